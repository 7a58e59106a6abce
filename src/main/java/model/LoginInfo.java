/*
 * Mutable holder with no constructor; every field is a String, port included, and stays null until
 * filled from the reply.
 */
package model;

import java.io.Serializable;

/** The server_info part of a panel login reply (player_api.php): where and how the panel serves. */
public class LoginInfo implements Serializable {
    public String url;
    public String port;
    public String httpsPort;
    public String serverProtocol;
    public String rtmpPort;
    public String timezone;
}
