/*
 * Holds one account's six strings, all fixed at construction. The full constructor sets each one
 * directly, while the short one fills in the id and the display name itself, so both kinds of
 * account share one shape.
 */
package model;

import java.io.Serializable;

/**
 * A panel account: a stored user (table users) or one handed out by the relay for a device id or
 * activation code. userType is "xui" (Xtream panel) or "stream" (playlist).
 */
public class UserAccount implements Serializable {
    public final String id;
    public final String name;
    public final String userName;
    public final String userPass;
    public final String userUrl;
    public final String userType;

    public UserAccount(String id, String name, String userName, String userPass, String userUrl, String userType) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.userPass = userPass;
        this.userUrl = userUrl;
        this.userType = userType;
    }

    /** A relay account: it has no row id yet, and its user name stands as its display name. */
    public UserAccount(String userType, String userName, String userPass, String userUrl) {
        // Example: ("xui", "demo", "pw", url) gives id "", name "demo", userName "demo", userPass
        // "pw" and userType "xui".
        this("", userName, userName, userPass, userUrl, userType);
    }
}
