/*
 * Immutable pair set once by the constructor: title is the text shown, and base is the address
 * that goes with it.
 */
package model;

import java.io.Serializable;

/** A panel address offered at sign-in: a title and its base URL (tables tbl_dns_xui, tbl_dns_stream). */
public class DnsEntry implements Serializable {
    public final String title;
    public final String base;

    public DnsEntry(String title, String base) {
        this.title = title;
        this.base = base;
    }
}
