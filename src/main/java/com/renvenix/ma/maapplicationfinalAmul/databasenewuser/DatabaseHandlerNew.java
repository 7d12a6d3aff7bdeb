/*
 * Keeps one SQLite file behind a shared helper. getInstance builds and keeps a single handler.
 * onCreate lays down the farmer, culture, culture text, item and unit-of-measure tables for new
 * installs, and onUpgrade steps older files forward block by block. Callers pass raw SQL strings:
 * executeQuery runs writes and reports failures as a toast through the stored context, and
 * rowQuery runs reads and returns a cursor already on its first row, or null. isRecordExist,
 * isTableNotEmpty and clearTable build SQL text and send it through those two methods on the
 * shared instance.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

public class DatabaseHandlerNew extends SQLiteOpenHelper implements TableQueriesNew {

    /**
     * Several helpers below call databaseHandler directly, so getInstance must run before
     * isRecordExist, isTableNotEmpty or clearTable.
     */
    private static DatabaseHandlerNew databaseHandler;
    /**
     * Set afresh by each executeQuery and rowQuery call, which close it before returning normally,
     * so code should not rely on it staying open between calls.
     */
    private SQLiteDatabase db;

    private String TAG = DatabaseHandlerNew.class.getName();
    private Context context;

    /**
     * Opens farmerappnew.db at schema version 4; a device holding a lower version gets onUpgrade
     * with its old number on the next open, while a fresh device gets onCreate.
     */
    public DatabaseHandlerNew(Context context) {
        super(context, "farmerappnew.db", null, 4);
        this.context = context;
    }

    /**
     * Get db instance from this class
     */
    public static synchronized DatabaseHandlerNew getInstance(Context context) {
        // Only the first call's context is kept; later calls get the same handler whatever context
        // they pass, and showErrormessage later casts that stored context to Activity.
        if (databaseHandler == null) {
            databaseHandler = new DatabaseHandlerNew(context);
        }
        return databaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        GlobalUtils.getInstance().log("@DB", "onCreate");
        // A fresh install runs only onCreate, not onUpgrade, so this must create the full current
        // schema on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_farmer(FarmerId VARCHAR," +
                "FarmerCode VARCHAR," +
                "FarmerName VARCHAR," +
                "imagepath VARCHAR," +
                "IsMember VARCHAR," +
                "Address VARCHAR," +
                "IFSCCode VARCHAR," +
                "MobileNo VARCHAR," +
                "SocietyCode VARCHAR," +
                "SocietyName VARCHAR," +
                "UnionName VARCHAR," +
                "UnionCode VARCHAR," +
                "Email VARCHAR," +
                "CattleBuySellGuid VARCHAR," +
                "WhatsAppNo VARCHAR," +
                "Latitude REAL," +
                "Longitude REAL," +
                "BankBranchCode VARCHAR," +
                "BankName VARCHAR," +
                "BankAccountNo VARCHAR);");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_culture(cId VARCHAR,cCode VARCHAR,cName VARCHAR,cDesc VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_culture_text(cId VARCHAR,cCode VARCHAR,cKey VARCHAR,cValue VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_items(ItemId VARCHAR,ItemCode VARCHAR,ItemName VARCHAR,UomId VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_uom(UomId VARCHAR,UomName VARCHAR);");
    }

    //enable foreign key supporting for the Database
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign-key enforcement in SQLite is a per-connection setting, so it is switched on at
        // each open rather than once in onCreate.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
            Log.d("GetDbVersion", "onCreate: DBVersion" + db.getVersion());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        GlobalUtils.getInstance().log("@DB", "old:" + oldVersion + " new: " + newVersion);

        // Each block runs when oldVersion is below its version, so a jump such as 1 to 4 runs every
        // later block in order.
        if (oldVersion < 2) {
            // Dropping the table discards every farmer row stored under version 1; the table comes
            // back empty with the columns below.
            db.execSQL("DROP TABLE IF EXISTS tbl_farmer;");
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_farmer(FarmerId VARCHAR," +
                    "FarmerCode VARCHAR," +
                    "FarmerName VARCHAR," +
                    "imagepath VARCHAR," +
                    "IsMember VARCHAR," +
                    "Address VARCHAR," +
                    "IFSCCode VARCHAR," +
                    "MobileNo VARCHAR," +
                    "SocietyCode VARCHAR," +
                    "SocietyName VARCHAR," +
                    "UnionName VARCHAR," +
                    "UnionCode VARCHAR," +
                    "Email VARCHAR," +
                    "CattleBuySellGuid VARCHAR," +
                    "WhatsAppNo VARCHAR," +
                    "Latitude REAL," +
                    "Longitude REAL," +
                    "BankBranchCode VARCHAR," +
                    "BankName VARCHAR," +
                    "BankAccountNo VARCHAR);");
        }


        // Going from 1 to 3 or 4 runs this after the block above, so tbl_farmer is dropped and
        // recreated a second time with the same columns; from 2 it runs alone.
        if (oldVersion < 3) {
            GlobalUtils.getInstance().log("@DB", "newVersion == 3");

            db.execSQL("DROP TABLE IF EXISTS tbl_farmer;");
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_farmer(FarmerId VARCHAR," +
                    "FarmerCode VARCHAR," +
                    "FarmerName VARCHAR," +
                    "imagepath VARCHAR," +
                    "IsMember VARCHAR," +
                    "Address VARCHAR," +
                    "IFSCCode VARCHAR," +
                    "MobileNo VARCHAR," +
                    "SocietyCode VARCHAR," +
                    "SocietyName VARCHAR," +
                    "UnionName VARCHAR," +
                    "UnionCode VARCHAR," +
                    "Email VARCHAR," +
                    "CattleBuySellGuid VARCHAR," +
                    "WhatsAppNo VARCHAR," +
                    "Latitude REAL," +
                    "Longitude REAL," +
                    "BankBranchCode VARCHAR," +
                    "BankName VARCHAR," +
                    "BankAccountNo VARCHAR);");
        }
        // IF NOT EXISTS keeps these statements harmless on a file that already has the tables.
        if (oldVersion < 4) {
            Log.d("GetDbVersion", "onUpgrade: " + newVersion);
            GlobalUtils.getInstance().log("@DB", "newVersion == 4");
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_items(ItemId VARCHAR,ItemCode VARCHAR,ItemName VARCHAR,UomId VARCHAR);");
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_uom(UomId VARCHAR,UomName VARCHAR);");
        }
    }

    /**
     * Returns true only when execSQL throws nothing. Failures are told apart by searching the
     * exception's text: a UNIQUE violation shows "Record already exist", a FOREIGN KEY violation
     * shows "Record mapped with another entry", and anything else is only logged. All three return
     * false, and the finally block closes the database on every path.
     */
    public boolean executeQuery(String query) {
        GlobalUtils.getInstance().log("@DB", "executeQuery");
        db = getWritableDatabase();
        try {
            db.execSQL(query);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            if (e.toString().contains("UNIQUE constraint failed")) {
                String msg = "Record already exist";
                showErrormessage(msg);
                return false;
            } else if (e.toString().contains("FOREIGN KEY constraint failed")) {
                showErrormessage("Record mapped with another entry");
                return false;
            }

            return false;
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Select Query
     */
    public Cursor rowQuery(String query) {
        // Returns a cursor only when the query yields at least one row, already moved to that row.
        // No rows and any exception both give null, so callers cannot tell an empty result from a
        // failed query. The caller must close a returned cursor.
        try {
            db = getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                db.close();
                return cursor;
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * return true if table contains certain record
     */
    public boolean isRecordExist(String table, String whereColumn, String value) {
        // Only value is escaped; table and whereColumn go into the SQL as written. For ("tbl_uom",
        // "UomId", "5") the text is Select COUNT(*) from tbl_uom where UomId = '5'; and a null
        // value becomes the literal 'null' through String.valueOf.
        String query = "Select COUNT(*) from " + table + " where " + whereColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + ";";
        Cursor cursor = databaseHandler.rowQuery(query);
        if (cursor != null) {
            // COUNT(*) always gives one row, and rowQuery has already moved to it, so column 0 is
            // read directly; a null cursor means the query failed and is reported as false.
            boolean exists = cursor.getInt(0) > 0;
            cursor.close();
            return exists;
        }
        return false;
    }

    /**
     * Toast Message
     */
    public void showErrormessage(final String message) {

        ((Activity) context).runOnUiThread(new Runnable() {
            // Posting to the UI thread lets executeQuery reach this from a worker thread; the
            // Activity cast above throws ClassCastException if the stored context is not an
            // Activity.
            @Override
            public void run() {
                GlobalUtils.showToastNew(message);
            }
        });
    }


    /**
     * Checks substrings in order and case-sensitively: "INSERT INTO x" and a query holding both
     * INSERT and UPDATE give the default INSERT, while "update x" gives N/A.
     */
    private String getQueryTypeName(String query) {
        String queryType = "INSERT";

        if (query.contains("INSERT")) {

        } else if (query.contains("UPDATE")) {
            queryType = "UPDATE";
        } else if (query.contains("DELETE")) {
            queryType = "DELETE";
        } else {
            queryType = "N/A";
        }
        return queryType;
    }


    /**
     * Differs from the inherited getWritableDatabase only by its capital B, and returns whatever
     * that method returns.
     */
    public SQLiteDatabase getWritableDataBase() {
        return this.getWritableDatabase();
    }


    /**
     * A null cursor, from a missing table or any query error, makes this return false, so such a
     * table reads as empty.
     */
    public boolean isTableNotEmpty(String tableName) {
        String countQuery = "SELECT COUNT(*) FROM " + tableName;
        Cursor cursor = databaseHandler.rowQuery(countQuery);
//greater than zero it means a non-empty table
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Delete all rows from a table
     */
    public boolean clearTable(String tableName) {
        // Removes rows but keeps the table; the result comes from executeQuery, so a missing table
        // or any other failure gives false.
        String query = "DELETE FROM " + tableName;
        return databaseHandler.executeQuery(query);
    }

}
