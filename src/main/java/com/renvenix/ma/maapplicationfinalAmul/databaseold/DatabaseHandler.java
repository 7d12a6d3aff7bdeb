/*
 * Creates, migrates and runs raw SQL on the older local SQLite file farmerapp.db at schema version
 * 7. onCreate builds the tables directly, while onUpgrade replays numbered steps from the stored
 * version upward. Writes go through executeQuery and reads through rowQuery. Each of them opens
 * the writable database and closes it before returning. The record and table checks and clearTable
 * build SQL text and send it through those two methods on the shared instance.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * Open helper for the older farmerapp.db schema. Shared through getInstance; isRecordExist and
 * isTableNotEmpty use that static instance.
 */
public class DatabaseHandler extends SQLiteOpenHelper implements TableQueries{
    /**
     * Reassigned on every executeQuery and rowQuery call and holds the last database they opened.
     */
    private SQLiteDatabase db;
    private String TAG = DatabaseHandler.class.getName();
    /**
     * showErrormessage casts this to Activity, so it must be an Activity for error toasts to work.
     */
    private Context context;
    /**
     * Set only by getInstance, and isRecordExist, isTableNotEmpty and clearTable call through it,
     * so getInstance must run before any of them.
     */
    private static DatabaseHandler databaseHandler;
    public DatabaseHandler(Context context) {
        // A stored version below 7 triggers onUpgrade, and a new install triggers onCreate.
        super(context, "farmerapp.db", null, 7);
        this.context = context;
    }

    /**
     * Being synchronized stops two threads from both seeing null and building two helpers. Later
     * calls return the first instance whatever context they pass.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (databaseHandler == null) {
            databaseHandler = new DatabaseHandler(context);
        }
        return databaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
         GlobalUtils.getInstance().log("@DB", "OonCreate");

        // A fresh install runs only these statements, because onUpgrade is not called when the
        // file is created.
        String CREATE_TABLE_Travalanguage = "CREATE TABLE IF NOT EXISTS tralanguage(orignal VARCHAR,translated VARCHAR);";
        String CREATE_TABLE_notification2 = "CREATE TABLE IF NOT EXISTS notification2(sequencetab INTEGER PRIMARY KEY AUTOINCREMENT,orignal VARCHAR,translated VARCHAR,ndate VARCHAR,shift VARCHAR,icode VARCHAR,slipno VARCHAR,nndate VARCHAR,nshift VARCHAR,nicode VARCHAR,nslipno VARCHAR,type VARCHAR,notiid VARCHAR,SId VARCHAR,farmerid1 VARCHAR);";

        String CREATE_TABLE_FarmerPhoto= "CREATE TABLE IF NOT EXISTS photo(fid VARCHAR,fphoto VARCHAR,fmobile VARCHAR);";
        String CREATE_TABLE_farmer= "CREATE TABLE IF NOT EXISTS farmer(sid VARCHAR,name VARCHAR,id VARCHAR,imagepath VARCHAR," +
                "mandliname VARCHAR,mandalicode VARCHAR,unionname VARCHAR,bankname VARCHAR,branchcode VARCHAR,ifsccode VARCHAR,address VARCHAR,accountno VARCHAR," +
                "mobileno VARCHAR);";

        String CREATE_TABLE_languages= "CREATE TABLE IF NOT EXISTS tbl_language(lId VARCHAR,lName VARCHAR,lFullName VARCHAR);";

        String CREATE_TABLE_language_text= "CREATE TABLE IF NOT EXISTS tbl_language_text(lkey VARCHAR,ldata VARCHAR);";


        db.execSQL(CREATE_TABLE_Travalanguage);
        db.execSQL(CREATE_TABLE_notification2);
        db.execSQL(CREATE_TABLE_FarmerPhoto);
        db.execSQL(CREATE_TABLE_farmer);

        db.execSQL(CREATE_TABLE_languages);
        db.execSQL(CREATE_TABLE_language_text);


    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite keeps foreign key enforcement per connection and off by default, so it is set on
        // each writable open. The FOREIGN KEY message in executeQuery depends on this.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        GlobalUtils.getInstance().log("@DB","Oold:"+oldVersion+" new: "+newVersion);

        // Each block runs when the stored version is below its number, so the steps apply
        // cumulatively and in order. Example: with oldVersion 3, the <4 block drops notification
        // and creates notification2, <5 creates farmer, <6 creates the language tables and drops
        // photo and notification2, and <7 drops the language tables.
        if(oldVersion<2) {
            String CREATE_TABLE_FarmerPhoto = "CREATE TABLE IF NOT EXISTS photo(fid VARCHAR,fphoto VARCHAR,fmobile VARCHAR);";
            db.execSQL(CREATE_TABLE_FarmerPhoto);
        }
        if(oldVersion<4) {
            String DROP_TABLE_notification = "DROP TABLE IF EXISTS notification";
            String CREATE_TABLE_notification2 = "CREATE TABLE IF NOT EXISTS notification2(sequencetab INTEGER PRIMARY KEY AUTOINCREMENT,orignal VARCHAR,translated VARCHAR,ndate VARCHAR,shift VARCHAR,icode VARCHAR,slipno VARCHAR,nndate VARCHAR,nshift VARCHAR,nicode VARCHAR,nslipno VARCHAR,type VARCHAR,notiid VARCHAR,SId VARCHAR,farmerid1 VARCHAR);";
            db.execSQL(DROP_TABLE_notification);
            db.execSQL(CREATE_TABLE_notification2);
        }

        if(oldVersion<5){
            String CREATE_TABLE_farmer = "CREATE TABLE IF NOT EXISTS farmer(sid VARCHAR,name VARCHAR,id VARCHAR,imagepath VARCHAR,mandliname VARCHAR,mandalicode VARCHAR,unionname VARCHAR,bankname VARCHAR,branchcode VARCHAR,ifsccode " +
                    "VARCHAR,address VARCHAR,accountno VARCHAR," +
                    "mobileno VARCHAR);";
            db.execSQL(CREATE_TABLE_farmer);

        }

        if(oldVersion<6){
            String CREATE_TABLE_languages= "CREATE TABLE IF NOT EXISTS tbl_language(lId VARCHAR,lName VARCHAR,lFullName VARCHAR);";

            String CREATE_TABLE_language_text= "CREATE TABLE IF NOT EXISTS tbl_language_text(lkey VARCHAR,ldata VARCHAR);";

            String DROP_TABLE_photo = "DROP TABLE IF EXISTS photo";
            String DROP_TABLE_notification = "DROP TABLE IF EXISTS notification";
            String DROP_TABLE_notification2 = "DROP TABLE IF EXISTS notification2";

            db.execSQL(CREATE_TABLE_languages);
            db.execSQL(CREATE_TABLE_language_text);

            db.execSQL(DROP_TABLE_photo);
            db.execSQL(DROP_TABLE_notification);
            db.execSQL(DROP_TABLE_notification2);
        }


        if(oldVersion<7){

            String DROP_TABLE_languages= "DROP TABLE IF EXISTS tbl_language";
            String DROP_TABLE_language_text= "DROP TABLE IF EXISTS tbl_language_text";

            db.execSQL(DROP_TABLE_languages);
            db.execSQL(DROP_TABLE_language_text);
            GlobalUtils.getInstance().log("NEW VERSION DB=",newVersion+"");
        }

    }


    /**
     * Returns false on any SQL error and true otherwise. The database is closed in finally on both
     * paths.
     */
    public boolean executeQuery(String query) {
        GlobalUtils.getInstance().log("@DB", "OexecuteQuery");
        db = getWritableDatabase();
        try {
            db.execSQL(query);
        }catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            // Chooses the toast by matching SQLite's error text. Any other error returns false
            // with no message.
            if (e.toString().contains("UNIQUE constraint failed")) {
                showErrormessage("Record already exist");
            }
            else if (e.toString().contains("FOREIGN KEY constraint failed")) {
                showErrormessage("Record mapped with another entry");
            }
            return false;
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Returns a cursor already moved to its first row, or null when there are no rows. The caller
     * must close the returned cursor. The database is closed before returning.
     */
    public Cursor rowQuery(String query) {
        db = getWritableDatabase();
        Cursor mCursor = db.rawQuery(query, null);
        if (mCursor != null && mCursor.moveToFirst()) {
            db.close();
            return mCursor;
        } else {
            if (mCursor != null) {
                mCursor.close();
            }
            db.close();
            return null;
        }
    }

    public boolean isRecordExist(String tableName, String uniqueCol, String value) {
        // Double single quotes so the value cannot break out of the SQL literal
        String safeValue = value == null ? null : value.replace("'", "''");
        // Example: the value O'Neil becomes 'O''Neil' in the WHERE clause. A null value becomes
        // the text 'null'. tableName and uniqueCol are inserted as written, with no escaping.
        String selectQuery = "Select COUNT(*) from " + tableName + " where " + uniqueCol + " = " + "'" + safeValue + "'" + ";";
        Cursor mCurosr = databaseHandler.rowQuery(selectQuery);
        if (mCurosr != null) {
            // COUNT(*) returns exactly one row, so column 0 holds the number of matches.
            if (mCurosr.getInt(0) > 0) {
                mCurosr.close();
                return true;
            }
            else {
                mCurosr.close();
                return false;
            }
        }
        return false;
    }

    /**
     * runOnUiThread lets callers on any thread show the toast.
     */
    public void showErrormessage(final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                GlobalUtils.showToastNew(msg);

            }
        });
    }



    /**
     * The checks are case-sensitive and run in INSERT, UPDATE, DELETE order, so a lowercase query
     * gives N/A.
     */
    private String getQueryTypeName(String query) {
        String queryName = "N/A";
        if (query.contains("INSERT")) {
            queryName = "INSERT";
        } else if (query.contains("UPDATE")) {
            queryName = "UPDATE";
        } else if (query.contains("DELETE")) {
            queryName = "DELETE";
        }
        return queryName;
    }

    public SQLiteDatabase getWritableDataBase() {
        return getWritableDatabase();
    }

    /**
     * Returns true when COUNT(*) is above zero. A null cursor from rowQuery yields false.
     */
    public boolean isTableNotEmpty(String tableName){
        Cursor cursor = databaseHandler.rowQuery("SELECT COUNT(*) FROM "+tableName);
        if (cursor != null) {
            cursor.moveToFirst();
            if(cursor.getInt(0)>0){
                cursor.close();
                return true;
            }else {
                cursor.close();
                return false;
            }
        }
        return false;
    }

    /**
     * A DELETE with no WHERE clause removes every row but keeps the table. The result mirrors
     * executeQuery.
     */
    public boolean clearTable(String tableName){
        String deleteQuery = "DELETE FROM " + tableName;
        if (databaseHandler.executeQuery(deleteQuery)) return true;
        else return false;
    }

}
