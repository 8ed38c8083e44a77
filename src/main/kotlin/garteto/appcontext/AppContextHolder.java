package garteto.appcontext;

import android.content.Context;

/** The context that a message is being built with; set for the time that it is built. Java, as it is read and cleared. */
public final class AppContextHolder {
    /**
     * Static, so a held Context stays reachable until the field is cleared.
     */
    public static Context context;

    private AppContextHolder() {
    }
}
