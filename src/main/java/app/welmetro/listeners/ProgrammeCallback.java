package app.welmetro.listeners;

/**
 * The type of the catch-up programme list's listener in MixedAdapter; EpgActivityHolder is the
 * one that implements it.
 */
public interface ProgrammeCallback {
}
