package app.playback;

import java.util.ArrayList;

/**
 * Stand-in for the legacy MediaSessionCompat of a Media3 session: target holds its
 * MediaSessionCompatHolder and list the callbacks still waiting for the session to be ready.
 */
public class SessionCompat {

    public Object target;
    public final ArrayList<Object> list = new ArrayList<>();
}
