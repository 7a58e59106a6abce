package com.onesignal.user.internal.properties;

/**
 * Stand-in for OneSignal's store of the user properties model.
 */
public class PropertiesModelStore {

    private final PropertiesModel model = new PropertiesModel();

    public PropertiesModel getModel() {
        return model;
    }
}
