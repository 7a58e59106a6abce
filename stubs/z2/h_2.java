package z2;

/** Stand-in for a library object under an invented name, made from its two parts. */
public class h_2 {

    public h_2(V6.C_2 a, app.welmetro.listeners.UserLoginCallback b) {
    }
}
