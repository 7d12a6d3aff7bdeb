/*
 * Builds the CREATE TABLE statements for the older database from the TableKey names, so each table
 * and column name is defined in one place. Every statement uses IF NOT EXISTS, so running it
 * against a database that already has the table leaves that table and its rows unchanged. Columns
 * are declared VARCHAR, which SQLite stores with text affinity.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

/**
 * Queries to manage different tables.
 */
public interface TableQueries extends TableKey {

    /*
        Create Table Farmer
        */
    String CREATE_TABLE_FARMER = "CREATE TABLE IF NOT EXISTS " + TABLE_FARMER
            + "(" + sId + " VARCHAR,"
            + sName + " VARCHAR,"
            + sabhasadId + " VARCHAR,"
            + imagePath + " VARCHAR,"
            + mandliName + " VARCHAR,"
            + mandliCode + " VARCHAR,"
            + unionName + " VARCHAR,"
            + bankName + " VARCHAR,"
            + branchCode + " VARCHAR,"
            + ifscCode + " VARCHAR,"
            + address + " VARCHAR,"
            + accountNo + " VARCHAR,"
            + mobileNo + " VARCHAR);";

    /*
         Create tables languages
         */
    String CREATE_TABLE_LANGUAGES = "CREATE TABLE IF NOT EXISTS " + TABLE_LANGAUGES
            + "(" + lID + " VARCHAR,"
            + lNAME + " VARCHAR,"
            + lFULLNAME + " VARCHAR);";

    /**
     * Language text rows are plain key/value pairs with no key constraint, so the same lkey can be
     * stored more than once.
     */
    String CREATE_TABLE_LANGAUGES_TEXT = "CREATE TABLE IF NOT EXISTS " + TABLE_LANGAUGES_TEXT
            + "(" + lKEY + " VARCHAR,"
            + lDATA + " VARCHAR);";

    String CREATE_TABLE_LANGUAGE_TRA = "CREATE TABLE IF NOT EXISTS " + TABLE_LANGUAGE_TRA
            + "(" + KEY_ID1 + " VARCHAR,"
            + KEY_NAME1 + " VARCHAR);";

    /**
     * sequencetab is the only primary key declared in these statements, and AUTOINCREMENT gives
     * each notification row a rising number that SQLite does not reuse after deletes. The farmer
     * and other tables declare no key, so duplicates there are avoided only by callers' own
     * checks, as addFarmerDataList does for sid.
     */
    String CREATE_TABLE_NOTIFICATION2 = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION2
            + "(" + KEY_SEQUENCE + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_ID12 + " VARCHAR,"
            + KEY_NAME12 + " VARCHAR,"
            + KEY_NDATE + " VARCHAR,"
            + KEY_NSHIFT + " VARCHAR,"
            + KEY_NICODE + " VARCHAR,"
            + KEY_NSLIPNO + " VARCHAR,"
            + KEY_NNDATE + " VARCHAR,"
            + KEY_NNSHIFT + " VARCHAR,"
            + KEY_NNICODE + " VARCHAR,"
            + KEY_NNSLIPNO + " VARCHAR,"
            + KEY_TYPE + " VARCHAR,"
            + KEY_NOTIID + " VARCHAR,"
            + KEY_FARMERID + " VARCHAR,"
            + KEY_FARMERID2 + " VARCHAR);";


    /**
     * The photo table is keyed by nothing; fid, fphoto and fmobile are stored as text values.
     */
    String CREATE_TABLE_PHOTO = "CREATE TABLE IF NOT EXISTS " + TABLE_LANGUAGE_PHOTO
            + "(" + KEY_FID + " VARCHAR,"
            + KEY_PHOTO + " VARCHAR,"
            + KEY_MOBILE + " VARCHAR);";


}
