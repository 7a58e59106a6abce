package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform FormError (consent services can't be had here):
 * why a consent request or form failed.
 */
public final class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * No getErrorCode or getMessage here, unlike UMP's FormError.
     */
    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
