/*
 * Immutable label and value pair; id is an int, so a choice is matched by its number rather than
 * by its text.
 */
package model;

import java.io.Serializable;

/** A radio choice of a settings list: a label and the value it stands for. */
public class Option implements Serializable {
    public final String label;
    public final int id;

    public Option(String label, int id) {
        this.label = label;
        this.id = id;
    }
}
