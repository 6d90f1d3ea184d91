package nl.obleren.aquaworld;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
