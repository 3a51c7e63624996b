/* Stand-in for the Tingyun APM agent's NBSSQLiteInstrumentation: hands the statement on to SQLiteDatabase; measures nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
