package z4;

/**
 * Stand-in for Firebase in-app messaging's triggered message under an invented name: a the
 * message, b the event that triggered it.
 */
public final class m_2 {

    public Object a;
    public String b;
}
