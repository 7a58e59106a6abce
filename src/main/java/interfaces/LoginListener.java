/*
 * Callers branch on the status string first; the other three arguments all come from the same
 * server answer.
 */
package interfaces;

import model.LoginInfo;
import model.LoginResult;

/**
 * Callback of a panel login (LoginTask): onStart runs before the request; onLoginSuccess gets
 * the status ("1" signed in, "0" refused or failed), the account and server parts of the answer,
 * and the stream formats the account may use (allowed_output_formats, comma-joined).
 */
public interface LoginListener {
    void onStart();

    void onLoginSuccess(String status, LoginResult user, LoginInfo server, String allowedFormats);
}
