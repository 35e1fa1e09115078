// Stand-in for androidx.sqlite's SQLite error helper.
package androidx.sqlite;

import android.database.sqlite.SQLiteException;

public final class SQLite {
    public static Void throwSQLiteException(int errorCode, String errorMsg) {
        throw new SQLiteException("Error code: " + errorCode + (errorMsg != null ? ", message: " + errorMsg : ""));
    }
}
