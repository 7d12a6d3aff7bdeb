/*
 * Stores and reads farmer records, language data, and the item and UOM tables, sending each call
 * to one of two stores. For farmer, item and UOM calls, it checks GlobalUtils.isOldUser() on every
 * call. Old users go to the SQLite tables reached through DatabaseHandler, and everyone else goes
 * to PSDatabaseHandlerNew. Culture and language calls always go to PSDatabaseHandlerNew. One
 * shared instance holds both helpers, built from the context of the first getInstance call. Farmer
 * lists are saved by updating rows whose sid already exists and inserting the rest, each batch in
 * its own transaction.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;

import java.util.ArrayList;
import java.util.Map;

/**
 * To manage all the operation of database.
 */

public class PSDatabaseHandler implements TableKey {

    /**
     * The one instance, created lazily by init and returned by getInstance; later calls ignore the
     * context they pass.
     */
    private static PSDatabaseHandler psDatabaseHandler = null;
    private Context                  context           = null;
    private DatabaseHandler          databaseHandler   = null;
    /**
     * Query text shared by getFarmerDetailList and getFarmerId, each of which overwrites it before
     * use; the insert and update methods declare their own local query instead.
     */
    private String                   query             = "";
    private PSDatabaseHandlerNew     psDatabaseHandlerNew = null;

    /**
     * private constructor.
     *
     * @param context Context of Activity
     */
    private PSDatabaseHandler(Context context) {
        this.context = context;
        // Both helpers are fetched once here, so whichever store isOldUser selects later is
        // already at hand.
        databaseHandler = DatabaseHandler.getInstance(context);
        psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(context);
    }

    /**
     * Initialize PsDatabaseHandler single-ton object.
     *
     * @param context Context of Activity
     */
    private static void init(Context context) {
        // Creates the instance only when none exists yet; it depends on getInstance being
        // synchronized to keep two threads from each building one.
        if (psDatabaseHandler == null) {
            psDatabaseHandler = new PSDatabaseHandler(context);
        }
    }

    /**
     * Returns the shared handler, creating it on first use from the given context.
     */
    public static synchronized PSDatabaseHandler getInstance(Context context) {
        if (psDatabaseHandler == null) {
            PSDatabaseHandler.init(context);
        }
        return psDatabaseHandler;
    }

    /**
     * Add farmers in the database.
     *
     * @param farmerDetailArrayList ArrayList<FarmerDetail> list of farmers
     * @return boolean true if successfully inserted , false otherwise.
     */
    public boolean addFarmerDataList(ArrayList<FarmerDetail> farmerDetailArrayList) {

		/* switching to new database*/
        if (!GlobalUtils.getInstance().isOldUser()) {
            GlobalUtils.getInstance().log("@db","addFarmerDataList NewUser");
            return psDatabaseHandlerNew.addFarmerDataList(farmerDetailArrayList);
        }

        // Old-user path: each farmer is sorted by whether its sid is already in the farmer table,
        // because that table declares no key that would block a second row with the same sid. For
        // example, with sids A and B stored and an incoming list of B and C, B goes to the update
        // batch and C to the insert batch.
        ArrayList<FarmerDetail> farmerDetailArrayListInsert = new ArrayList<FarmerDetail>();
        ArrayList<FarmerDetail> farmerDetailArrayListUpdate = new ArrayList<FarmerDetail>();
        for (FarmerDetail farmerDetail : farmerDetailArrayList) {
            if (databaseHandler.isRecordExist("farmer", "sid", "" + farmerDetail.getsId())) {
                farmerDetailArrayListUpdate.add(farmerDetail);
            } else {
                farmerDetailArrayListInsert.add(farmerDetail);
            }
        }
        // Inserts run before updates, and the value returned is the one updateFarmerData reports,
        // so an empty update batch yields true.
        insertFarmerData(farmerDetailArrayListInsert);
        return updateFarmerData(farmerDetailArrayListUpdate);
    }

    /**
     * Insert Farmer in the database table
     *
     * @param farmerDetailArrayList : ArrayList
     * @return boolean true if insertion completed , false otherwise.
     */
    private boolean insertFarmerData(ArrayList<FarmerDetail> farmerDetailArrayList) {

        // An empty list counts as success without opening the database; a null list falls through
        // to return false.
        if (farmerDetailArrayList != null && farmerDetailArrayList.size() == 0) {
            return true;
        }

        if (farmerDetailArrayList != null) {

            String query = "Insert into " + TABLE_FARMER + " (" +
                    sId + ", " +
                    sabhasadId + ", " +
                    imagePath + ", " +
                    sName + ", " +
                    accountNo + ", " +
                    address + ", " +
                    mobileNo + ", " +
                    unionName + ", " +
                    mandliName + ", " +
                    mandliCode + ", " +
                    bankName + ", " +
                    branchCode + ", " +
                    ifscCode +
                    " ) values (? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?);";

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            try {
                // All rows go in one transaction: if any bind or insert throws,
                // setTransactionSuccessful is never reached and endTransaction rolls back every
                // row of this batch.
                db.beginTransaction();
                // One statement is compiled and reused for every farmer; the placeholder numbers
                // follow the column order named in the query above, not the order in
                // CREATE_TABLE_FARMER.
                SQLiteStatement st = db.compileStatement(query);

                for (FarmerDetail farmerDetail : farmerDetailArrayList) {
                    // Android's bindString throws IllegalArgumentException on a null value, so a
                    // farmer with any null field sends the batch to the catch below and the method
                    // returns false.
                    st.bindString(1, farmerDetail.getsId());
                    st.bindString(2, farmerDetail.getSabhasadId());
                    st.bindString(3, farmerDetail.getImagePath());
                    st.bindString(4, farmerDetail.getName());
                    st.bindString(5, farmerDetail.getAccountNo());
                    st.bindString(6, farmerDetail.getAddress());
                    st.bindString(7, farmerDetail.getMobileNo());
                    st.bindString(8, farmerDetail.getUnionName());
                    st.bindString(9, farmerDetail.getMandliName());
                    st.bindString(10, farmerDetail.getMandliCode());
                    st.bindString(11, farmerDetail.getBankName());
                    st.bindString(12, farmerDetail.getBranchCode());
                    st.bindString(13, farmerDetail.getIfscCode());
                    st.executeInsert();
                    // Bindings are cleared so values from one farmer cannot carry over to the
                    // next.
                    st.clearBindings();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                return false;
            } finally {
                // Runs on success and failure alike, committing or rolling back and then closing
                // the database handle.
                db.endTransaction();
                db.close();
            }
            return true;
        }

        return false;
    }

    /**
     * Update Farmer in the database table
     *
     * @param farmerDetailArrayList : ArrayList
     * @return boolean true if updation completed , false otherwise.
     */
    private boolean updateFarmerData(ArrayList<FarmerDetail> farmerDetailArrayList) {

        if (farmerDetailArrayList != null && farmerDetailArrayList.size() == 0) {
            return true;
        }

        if (farmerDetailArrayList != null) {

            // Sets every column except sid, which is bound last as the WHERE value; a farmer whose
            // sid matches no row changes nothing and raises no error.
            String query = "UPDATE " + TABLE_FARMER + " SET " +
                    sabhasadId + " =  " + "? ," +
                    imagePath + " =  " + "? ," +
                    sName + " =  " + "? ," +
                    accountNo + " =  " + "? ," +
                    address + " =  " + "? ," +
                    mobileNo + " =  " + "? ," +
                    unionName + " =  " + "? ," +
                    mandliName + " =  " + "? ," +
                    mandliCode + " =  " + "? ," +
                    bankName + " =  " + "? ," +
                    branchCode + " =  " + "? ," +
                    ifscCode + " =  " + "? " +
                    " WHERE " + sId + " = ?;";

            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            try {
                // As with the insert, the whole batch is committed together or rolled back
                // together if any update throws.
                db.beginTransaction();
                SQLiteStatement st = db.compileStatement(query);

                for (FarmerDetail farmerDetail : farmerDetailArrayList) {
                    st.bindString(1, farmerDetail.getSabhasadId());
                    st.bindString(2, farmerDetail.getImagePath());
                    st.bindString(3, farmerDetail.getName());
                    st.bindString(4, farmerDetail.getAccountNo());
                    st.bindString(5, farmerDetail.getAddress());
                    st.bindString(6, farmerDetail.getMobileNo());
                    st.bindString(7, farmerDetail.getUnionName());
                    st.bindString(8, farmerDetail.getMandliName());
                    st.bindString(9, farmerDetail.getMandliCode());
                    st.bindString(10, farmerDetail.getBankName());
                    st.bindString(11, farmerDetail.getBranchCode());
                    st.bindString(12, farmerDetail.getIfscCode());
                    // Parameter 13 is the WHERE sid, matching the final placeholder of the query.
                    st.bindString(13, farmerDetail.getsId());
                    st.executeUpdateDelete();
                    st.clearBindings();
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                return false;
            } finally {
                db.endTransaction();
                db.close();
            }
            return true;
        }

        return false;
    }

    /**
     * To update image of Farmer by farmerId
     *
     * @param imagePath : String
     * @param farmerId  : String
     * @return boolean true if updated image path successfully , false otherwise.
     */
    public boolean updateFarmerImageInfo(String imagePath, String farmerId) {

        /* new users are served by the new database */
        if (!GlobalUtils.getInstance().isOldUser()) {
            return psDatabaseHandlerNew.updateFarmerImageInfo(imagePath, farmerId);
        }

        // single quotes are doubled so the values stay inside their SQL literals
        String query = "UPDATE " + TABLE_FARMER + " SET " +
                TableKey.imagePath + " =  " + "'" + String.valueOf(imagePath).replace("'", "''") + "'" +
                " WHERE " + sId + " = '" + String.valueOf(farmerId).replace("'", "''") + "';";

        return databaseHandler.executeQuery(query);
    }

    /**
     * To get List of Farmers in the database.
     *
     * @return : ArrayList List of Farmers
     */
    public ArrayList<FarmerDetail> getFarmerDetailList() {

        /* new users are served by the new database */
        if (!GlobalUtils.getInstance().isOldUser()) {
            return psDatabaseHandlerNew.getFarmerDetailList();
        }

        // Reads every row of the farmer table, with no filter or ordering.
        query = "Select * from " + TABLE_FARMER + ";";

        Cursor cursor = databaseHandler.rowQuery(query);
        ArrayList<FarmerDetail> farmerDetailArrayList = new ArrayList<FarmerDetail>();

        // A null cursor gives an empty list rather than null.
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                FarmerDetail farmerDetail = new FarmerDetail();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so
                // the farmer table must hold all thirteen columns read here.
                farmerDetail.setsId(cursor.getString(cursor.getColumnIndexOrThrow(sId)));
                farmerDetail.setSabhasadId(cursor.getString(cursor.getColumnIndexOrThrow(sabhasadId)));
                farmerDetail.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(imagePath)));
                farmerDetail.setName(cursor.getString(cursor.getColumnIndexOrThrow(sName)));
                farmerDetail.setAccountNo(cursor.getString(cursor.getColumnIndexOrThrow(accountNo)));
                farmerDetail.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(address)));
                farmerDetail.setMobileNo(cursor.getString(cursor.getColumnIndexOrThrow(mobileNo)));
                farmerDetail.setUnionName(cursor.getString(cursor.getColumnIndexOrThrow(unionName)));
                farmerDetail.setMandliName(cursor.getString(cursor.getColumnIndexOrThrow(mandliName)));
                farmerDetail.setMandliCode(cursor.getString(cursor.getColumnIndexOrThrow(mandliCode)));
                farmerDetail.setBankName(cursor.getString(cursor.getColumnIndexOrThrow(bankName)));
                farmerDetail.setBranchCode(cursor.getString(cursor.getColumnIndexOrThrow(branchCode)));
                farmerDetail.setIfscCode(cursor.getString(cursor.getColumnIndexOrThrow(ifscCode)));
                farmerDetailArrayList.add(farmerDetail);
            }
            cursor.close();
        }

        return farmerDetailArrayList;
    }

    /**
     * To Clear Farmer table
     */
    public void clearFarmers() {

        if (GlobalUtils.getInstance().isOldUser()) {
            // The literal matches the value of TABLE_FARMER.
            databaseHandler.clearTable("farmer");
        } else {
            psDatabaseHandlerNew.clearFarmers();
        }
    }

    /**
     * To add List of Culture data in the database.
     * Switched to new database
     *
     * @return : boolean true if completed successfully , false otherwise.
     */
    public boolean addCultureList(ArrayList<Culture> culturesList) {
        // Culture and language calls are not routed by isOldUser; they go to the new store for
        // every user.
        return psDatabaseHandlerNew.addCultureList(culturesList);
    }

    public boolean insertLanguageData(ArrayList<CultureData> trans) {
        return psDatabaseHandlerNew.insertLanguageData(trans);
    }

    public Map<String, String> getLanguagesData(Culture culture) {
        return psDatabaseHandlerNew.getLanguagesData(culture);
    }

    public Culture getLanguageById(int langId) {
        return psDatabaseHandlerNew.getLanguageById(langId);

    }

    public void clearLanguageData() {
        psDatabaseHandlerNew.clearLanguageData();
    }

    /**
     * To get List of Language available in the database.
     * Switched to new database
     *
     * @return : ArrayList<Culture></> List of available Language.
     */
    public ArrayList<Culture> getLanguages() {

        return psDatabaseHandlerNew.getLanguages();

    }

    /**
     * To get farmer id by id/sid.
     *
     * @param sId : String ,farmerId
     * @return String , farmer_id
     */
    public String getFarmerId(String sId) {

        if (!GlobalUtils.getInstance().isOldUser()) {
            return psDatabaseHandlerNew.getFarmerId(sId);
        }

        // The input is matched against both the sid column and the id column (sabhasadId), so
        // either identifier finds the farmer, and the sid of the first matching row is returned.
        // For example, a farmer stored with sid 12 and id 7 yields 12 for input 12 or 7.
        query = "SELECT " + TableKey.sId + " FROM " + TABLE_FARMER + " WHERE " + TableKey.sId + "=? OR " + TableKey.sabhasadId + "=?";
        SQLiteDatabase db = databaseHandler.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{sId, sId});
        String farmerId = null;
        // With no match, farmerId stays null, and that is what the caller receives.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            farmerId = cursor.getString(cursor.getColumnIndex(TableKey.sId));
        }
        if (cursor != null) {
            cursor.close();
        }
        return farmerId;
    }

    /**
     * Clear Items list.
     */
    public void clearItems() {

        if (GlobalUtils.getInstance().isOldUser()) {
            // Old users clear tbl_items directly; the table names in these clear methods are
            // literals, not TableKey constants.
            databaseHandler.clearTable("tbl_items");
        } else {
            psDatabaseHandlerNew.clearItems();
        }
    }

    /**
     * Clear UOM list.
     */
    public void clearUom() {

        if (GlobalUtils.getInstance().isOldUser()) {
            databaseHandler.clearTable("tbl_uom");
        } else {
            psDatabaseHandlerNew.clearUom();
        }

    }

}
