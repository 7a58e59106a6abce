/*
 * Mutable holder with no constructor: every field starts null and is filled from the reply. Even
 * counts and flags stay text, e.g. isTrial "0" and maxConnections "1".
 */
package model;

import java.io.Serializable;

/**
 * The user_info part of a panel login reply (player_api.php): the account's state and limits, kept
 * in the preferences on sign-in.
 */
public class LoginResult implements Serializable {
    public String username;
    public String password;
    public String message;
    public String auth;
    public String status;
    public String expDate;
    public String isTrial;
    public String activeCons;
    public String createdAt;
    public String maxConnections;
}
