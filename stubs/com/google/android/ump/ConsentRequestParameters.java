package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform ConsentRequestParameters (consent services can't
 * be had here): the options of a consent request; the app sets none.
 */
public final class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    /**
     * This stub has no setters, unlike the real Builder.
     */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
