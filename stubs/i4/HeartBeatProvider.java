package i4;

/** Stand-in for Firebase's HeartBeatController component type under an invented name. */
public class HeartBeatProvider {
}
