package model;

import java.io.Serializable;

/** A remote account that signs in by device: a name, the panel URL and its code. */
public class DeviceItem implements Serializable {
    public final String name;
    public final String url;
    public final String code;

    public DeviceItem(String name, String url, String code) {
        this.name = name;
        this.url = url;
        this.code = code;
    }
}
