/*
 * Mutable holder with no constructor: both fields stay null until assigned.
 */
package model;

import java.io.Serializable;

/** A video file found on the device: its title and path. */
public class Genre implements Serializable {
    public String name;
    public String path;
}
