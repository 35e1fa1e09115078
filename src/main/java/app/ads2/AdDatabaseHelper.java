/*
 * Thin SQLiteOpenHelper subclass that passes context, file name, cursor factory and version to the
 * platform helper; its create and upgrade hooks run no statements, so it defines no tables.
 */
package app.ads2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AdDatabaseHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }
}
