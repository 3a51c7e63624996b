/* Stand-in for Pgyer's PgyCrashManager: register does nothing, so the app's own crash handler stays in place. */
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
