package logging;

/** Stand-in for Firebase's heart beat log types under the app's name: codes 1 to 4 are none, SDK, global and combined (0 to 3). */
public final class LogTypes {

    public static int toCode(int heartBeatCode) {
        return heartBeatCode - 1;
    }
}
