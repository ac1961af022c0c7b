/*
 * Ships a prebuilt SQLite file in the app's assets and opens it by path instead of letting
 * SQLiteOpenHelper create a schema, which is why onCreate and onUpgrade are empty. Callers run
 * initDatabase first, which copies the asset into the databases directory when no database file is
 * found. They then call openDatabase, which opens that copied file directly.
 */
package com.velreria.exchangerate.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RateSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Static, so each constructor call overwrites it for every instance; it ends with a slash
     * because file names are appended directly.
     */
    private static String databasePath = "/databases/";
    private final Context context;

    public RateSQLiteHelper(Context context) {
        super(context, "xcurrency19.db", null, 1);

        if (android.os.Build.VERSION.SDK_INT >= 4.2) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Any IOException during the copy becomes an Error, so a missing asset aborts the app instead
     * of leaving it without a database.
     */
    public void initDatabase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            try {
                File folder = new File(databasePath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(databasePath + "xcurrency19.db");
                if (file.exists()) {
                    file.delete();
                }
                copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("database create fail");
            }
        }
    }

    private boolean databaseExists() {
        File dbFile = context.getDatabasePath("xcurrency19.db");
        return dbFile.exists();
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = context.getAssets().open("xcurrency19.db");

        String outFileName = databasePath + "xcurrency19.db";

        OutputStream myOutput = new FileOutputStream(outFileName);

        // read returns -1 at end of stream, ending the loop, and only the bytes actually read are
        // written.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public SQLiteDatabase openDatabase() {
        String url = databasePath + "xcurrency19.db";
        SQLiteDatabase db = null;
        try {
            // Returns null when the file cannot be opened, with the exception printed, so callers
            // must check the result before use.
            db = SQLiteDatabase.openDatabase(url, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return db;
    }
}
