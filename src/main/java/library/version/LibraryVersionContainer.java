/*
 * Joins a set of library versions into space-separated "name/version" text once, at construction.
 * Each describe call then appends the versions currently held in the owning adapter's set, which
 * it reads through MultiUseAdapter.snapshot.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionContainer {
    public final MultiUseAdapter owner;
    public final String versionsText;

    public LibraryVersionContainer(Set<LibraryVersion> versions, MultiUseAdapter owner) {
        this.versionsText = joinVersions(versions);
        this.owner = owner;
    }

    /**
     * Entries follow the set's iteration order with one space between them: {a/1, b/2} gives "a/1
     * b/2", and an empty set gives "".
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            stringBuilder.append(version.libraryName)
                    .append('/')
                    .append(version.version);
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public String describe() {
        Set<LibraryVersion> platformVersions = owner.snapshot();
        // An empty owner set returns the stored text unchanged, so no trailing space is added.
        if (platformVersions.isEmpty()) {
            return versionsText;
        } else {
            return versionsText + " " + joinVersions(platformVersions);
        }
    }
}
