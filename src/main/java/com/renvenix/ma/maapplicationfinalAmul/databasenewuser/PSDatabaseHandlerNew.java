/*
 * Reads and writes the app's local SQLite tables for languages, their text entries, farmers, items
 * and units of measure, all through one shared instance obtained with getInstance. Saving a batch
 * of languages or farmers first asks DatabaseHandlerNew whether each id already exists. New rows
 * then go through a prepared INSERT and existing rows through a prepared UPDATE, and each batch
 * runs in its own transaction, after which the database is closed. Item and unit lists are
 * inserted with no such check. Readers build SELECT text, run it through rowQuery and map each
 * cursor row by column name into model objects, and the clear methods empty whole tables.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.ItemDetails;
import com.renvenix.ma.maapplicationfinalAmul.model.UomDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements TableKeyNew only so its table and column constants can be used without qualification;
 * all database access is delegated to the DatabaseHandlerNew singleton.
 */
public class PSDatabaseHandlerNew implements TableKeyNew {

    /**
     * The one shared instance, created on the first getInstance call and kept from then on.
     */
    private static PSDatabaseHandlerNew psDatabaseHandler;
    private DatabaseHandlerNew databaseHandler;
    /**
     * Context from the first getInstance call; contexts passed in later calls are ignored because
     * the instance already exists by then.
     */
    private Context context;
    /**
     * Scratch field that lookup methods overwrite with the SQL they build; because the instance is
     * shared, it holds only the most recent query text.
     */
    private String query = "";

    private PSDatabaseHandlerNew(Context context) {
        this.context = context;
        databaseHandler = DatabaseHandlerNew.getInstance(context);
    }

    /**
     * Creates the instance only when none exists; it is reached only from getInstance, whose lock
     * covers this check.
     */
    private static void init(Context context) {
        if (psDatabaseHandler == null)
            psDatabaseHandler = new PSDatabaseHandlerNew(context);
    }

    /**
     * Synchronized so two threads calling at the same moment cannot both see null and build two
     * instances.
     */
    public static synchronized PSDatabaseHandlerNew getInstance(Context context) {
        if (psDatabaseHandler == null)
            init(context);

        return psDatabaseHandler;
    }

    /**
     * Upserts languages by cId: each id that isRecordExist finds goes to the update batch, and the
     * rest go to the insert batch. Inserts run first, but only updateLanguage's result is
     * returned; insertLanguage's result is not passed on. An empty list returns true, since both
     * helpers treat an empty batch as success.
     */
    public boolean addCultureList(ArrayList<Culture> cultureDbList) {
        ArrayList<Culture> toBeInserted = new ArrayList<>();
        ArrayList<Culture> toBeUpdated = new ArrayList<>();

        for (Culture culture : cultureDbList) {
            // The numeric id is turned into text with + "" because isRecordExist takes the value
            // as a String.
            if (databaseHandler.isRecordExist(TABLE_CULTURE, cID, culture.getcId() + ""))
                toBeUpdated.add(culture);
            else
                toBeInserted.add(culture);
        }

        insertLanguage(toBeInserted);
        return updateLanguage(toBeUpdated);
    }

    /**
     * Appends language text entries in one transaction, with no existence check before inserting.
     * A null list returns false and an empty list returns true.
     */
    public boolean insertLanguageData(ArrayList<CultureData> aCultureData) {
        if (aCultureData == null)
            return false;

        if (aCultureData.size() == 0)
            return true;

        // The writable handle is opened only after the null and empty checks, so those two cases
        // never touch the database.
        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "Insert into " + TABLE_CULTURE_TEXT + " (" +
                    cID + ", " +
                    cCode + ", " +
                    cKEY + ", " +
                    cVALUE + " )" +
                    " values (? , ? , ? , ?);";
            // Compiled once and reused for every row; clearBindings after each executeInsert
            // resets the four parameters before the next entry is bound.
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (CultureData cultureData : aCultureData) {
                sqLiteStatement.bindString(1, cultureData.getcId() + "");
                sqLiteStatement.bindString(2, cultureData.getcCode());
                sqLiteStatement.bindString(3, cultureData.getcKey());
                sqLiteStatement.bindString(4, cultureData.getcValue());

                sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
            }
            // Marking success is the last step in the try. If any insert throws, endTransaction in
            // finally rolls back every row of this batch, so the table receives all entries or
            // none.
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            // Returning here still runs the finally block, so the transaction is ended and the
            // database closed before false reaches the caller.
            return false;
        } finally {
            // endTransaction commits only when setTransactionSuccessful has run; the handle is
            // then closed, so each batch method opens and closes its own connection.
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Inserts new language rows (cId, cCode, cName, cDesc) in one all-or-nothing transaction;
     * addCultureList sends here only the ids that isRecordExist did not find.
     */
    private boolean insertLanguage(ArrayList<Culture> cultureDbList) {
        if (cultureDbList == null)
            return false;

        if (cultureDbList.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "Insert into " + TABLE_CULTURE + " (" +
                    cID + ", " +
                    cCode + ", " +
                    cName + ", " +
                    cDesc + " )" +
                    " values (? , ? , ? , ?);";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (Culture culture : cultureDbList) {
                sqLiteStatement.bindString(1, culture.getcId() + "");
                sqLiteStatement.bindString(2, culture.getcCode());
                sqLiteStatement.bindString(3, culture.getcName());
                sqLiteStatement.bindString(4, culture.getcDescription());

                sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Updates the code and name of existing languages matched by cId; the description column is
     * not in the SET list, so it keeps its stored value.
     */
    private boolean updateLanguage(ArrayList<Culture> cultureDbList) {
        if (cultureDbList == null)
            return false;

        if (cultureDbList.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "UPDATE " + TABLE_CULTURE + " SET " +
                    cCode + " =  ? ," +
                    cName + " = ? " +
                    " WHERE " + cID + " = ?;";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            // Bind positions follow the SQL: 1 and 2 for the SET values and 3 for the id in the
            // WHERE clause.
            for (Culture culture : cultureDbList) {
                sqLiteStatement.bindString(1, culture.getcCode());
                sqLiteStatement.bindString(2, culture.getcName());
                sqLiteStatement.bindString(3, culture.getcId() + "");

                // executeUpdateDelete changes zero rows when no row has the id, and that outcome
                // is not treated as an error.
                sqLiteStatement.executeUpdateDelete();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Uses the same split as addCultureList, keyed on each farmer's sId against the FarmerId
     * column, and writes one debug log line for each farmer already stored. Only the update batch
     * decides the returned value.
     */
    public boolean addFarmerDataList(ArrayList<FarmerDetail> farmerDetails) {
        ArrayList<FarmerDetail> toBeInserted = new ArrayList<>();
        ArrayList<FarmerDetail> toBeUpdated = new ArrayList<>();

        for (FarmerDetail farmerDetail : farmerDetails) {
            if (databaseHandler.isRecordExist(TABLE_FARMER, farmerId, farmerDetail.sId + "")) {
                GlobalUtils.getInstance().log("@db","isRecordExist");
                toBeUpdated.add(farmerDetail);
            }
            else
                toBeInserted.add(farmerDetail);
        }

        insertFarmerData(toBeInserted);
        return updateFarmerData(toBeUpdated);
    }

    /**
     * Inserts new farmers, twenty columns per row, in one transaction; the placeholder at position
     * n binds the nth column in the column list.
     */
    private boolean insertFarmerData(ArrayList<FarmerDetail> farmerDetails) {
        if (farmerDetails == null)
            return false;

        if (farmerDetails.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "Insert into " + TABLE_FARMER + " (" +
                    farmerId + ", " +
                    farmerName + ", " +
                    farmerCode + ", " +
                    imagePath + ", " +
                    isMember + ", " +
                    address + ", " +
                    ifscCode + ", " +
                    mobileNo + ", " +
                    bankBranchCode + ", " +
                    bankName + ", " +
                    societyCode + ", " +
                    societyName + ", " +
                    unionName + ", " +
                    unionCode + ", " +
                    email + ", " +
                    cattleBuySellGuid + ", " +
                    whatsAppNo + ", " +
                    fLatitude + ", " +
                    fLongitude + ", " +
                    bankAccountNo +
                    " )" +
                    " values (? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?, ?, ?, ?, ?);";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (FarmerDetail farmerDetail : farmerDetails) {
                // bindString rejects null, so a null text field in any farmer throws here; the
                // exception is caught, the whole batch is rolled back and false is returned.
                sqLiteStatement.bindString(1, farmerDetail.getsId());
                sqLiteStatement.bindString(2, farmerDetail.getName());
                sqLiteStatement.bindString(3, farmerDetail.getSabhasadId());
                sqLiteStatement.bindString(4, farmerDetail.getImagePath());
                sqLiteStatement.bindString(5, farmerDetail.getIsMember());
                sqLiteStatement.bindString(6, farmerDetail.getAddress());
                sqLiteStatement.bindString(7, farmerDetail.getIfscCode());
                sqLiteStatement.bindString(8, farmerDetail.getMobileNo());
                sqLiteStatement.bindString(9, farmerDetail.getBranchCode());
                sqLiteStatement.bindString(10, farmerDetail.getBankName());
                sqLiteStatement.bindString(11, farmerDetail.getMandliCode());
                sqLiteStatement.bindString(12, farmerDetail.getMandliName());
                sqLiteStatement.bindString(13, farmerDetail.getUnionName());
                sqLiteStatement.bindString(14, farmerDetail.getUnionCode());
                sqLiteStatement.bindString(15, farmerDetail.getEmail());
                sqLiteStatement.bindString(16, farmerDetail.getCattleBuySellGuid());
                sqLiteStatement.bindString(17, farmerDetail.getWhatsAppNo());
                // Latitude and longitude are bound as doubles; every other farmer field is bound
                // as a string.
                sqLiteStatement.bindDouble(18, farmerDetail.getfLatitude());
                sqLiteStatement.bindDouble(19, farmerDetail.getfLongitude());
                sqLiteStatement.bindString(20, farmerDetail.getAccountNo());

                sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Rewrites every stored column except the id for farmers that already exist, matching on
     * FarmerId.
     */
    private boolean updateFarmerData(ArrayList<FarmerDetail> farmerDetails) {
        if (farmerDetails == null)
            return false;

        if (farmerDetails.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "UPDATE " + TABLE_FARMER + " SET " +
                    farmerName + " =  ? ," +
                    farmerCode + " =  ? ," +
                    imagePath + " =  ? ," +
                    isMember + " =  ? ," +
                    address + " =  ? ," +
                    ifscCode + " =  ? ," +
                    mobileNo + " =  ? ," +
                    bankBranchCode + " =  ? ," +
                    bankName + " =  ? ," +
                    bankAccountNo + " =  ?, " +
                    societyCode + " =  ?, " +
                    societyName + " =  ?, " +
                    unionName + " =  ?, " +
                    unionCode + " =  ?, " +
                    email + " =  ?, " +
                    cattleBuySellGuid + " =  ?, " +
                    whatsAppNo + " =  ?, " +
                    fLatitude + " =  ?, " +
                    fLongitude + " =  ? " +
                    " WHERE " + farmerId + " = ?;";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (FarmerDetail farmerDetail : farmerDetails) {
                sqLiteStatement.bindString(1, farmerDetail.getName());
                sqLiteStatement.bindString(2, farmerDetail.getSabhasadId());
                sqLiteStatement.bindString(3, farmerDetail.getImagePath());
                sqLiteStatement.bindString(4, farmerDetail.getIsMember());
                sqLiteStatement.bindString(5, farmerDetail.getAddress());
                sqLiteStatement.bindString(6, farmerDetail.getIfscCode());
                sqLiteStatement.bindString(7, farmerDetail.getMobileNo());
                sqLiteStatement.bindString(8, farmerDetail.getBranchCode());
                sqLiteStatement.bindString(9, farmerDetail.getBankName());
                // The SET list puts the account number tenth, right after the bank name, so its
                // bind index here is 10 rather than the 20 the insert uses; the id moves to
                // position 20 for the WHERE clause.
                sqLiteStatement.bindString(10, farmerDetail.getAccountNo());
                sqLiteStatement.bindString(11, farmerDetail.getMandliCode());
                sqLiteStatement.bindString(12, farmerDetail.getMandliName());
                sqLiteStatement.bindString(13, farmerDetail.getUnionName());
                sqLiteStatement.bindString(14, farmerDetail.getUnionCode());
                sqLiteStatement.bindString(15, farmerDetail.getEmail());
                sqLiteStatement.bindString(16, farmerDetail.getCattleBuySellGuid());
                sqLiteStatement.bindString(17, farmerDetail.getWhatsAppNo());
                sqLiteStatement.bindDouble(18, farmerDetail.getfLatitude());
                sqLiteStatement.bindDouble(19, farmerDetail.getfLongitude());
                sqLiteStatement.bindString(20, farmerDetail.getsId());

                sqLiteStatement.executeUpdateDelete();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Sets one farmer's image path with a single statement run through executeQuery; because of
     * String.valueOf, a null argument becomes the four-letter text null.
     */
    public boolean updateFarmerImageInfo(String imageName, String farmerIdData) {
        // Quotes are doubled so the values stay inside their SQL string literals
        String sql = "UPDATE " + TABLE_FARMER + " SET " +
                imagePath + " =  '" + String.valueOf(imageName).replace("'", "''") + "' " +
                "WHERE " + farmerId + " = '" + String.valueOf(farmerIdData).replace("'", "''") + "';";
        return databaseHandler.executeQuery(sql);
    }
    /**
     * Uses the same pattern for the WhatsApp number; a farmer id that matches no row leaves the
     * table unchanged.
     */
    public boolean updateWhatsAppNumber(String newWhatsAppNumber, String farmerIdData) {
        String sql = "UPDATE " + TABLE_FARMER + " SET " +
                whatsAppNo + " =  '" + String.valueOf(newWhatsAppNumber).replace("'", "''") + "' " +
                "WHERE " + farmerId + " = '" + String.valueOf(farmerIdData).replace("'", "''") + "';";
        return databaseHandler.executeQuery(sql);
    }

    /**
     * Looks up a farmer by FarmerId and returns that row's WhatsApp number column, not the id. A
     * value is read only when exactly one row matches; zero matches or several matches give "N/A".
     */
    public String getFarmerIdById(String farmerIdData) {
        query = "Select * from " + TABLE_FARMER + " where " + farmerId + " = '" + String.valueOf(farmerIdData).replace("'", "''") + "' ;";

        Cursor cursor = databaseHandler.rowQuery(query);
        try {
            if (cursor != null && cursor.getCount() == 1) {
                return cursor.getString(cursor.getColumnIndex(whatsAppNo));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "N/A";
    }

    /**
     * Loads every farmer row into a new list; an empty table or a null cursor gives an empty list,
     * never null.
     */
    public ArrayList<FarmerDetail> getFarmerDetailList() {
        query = "Select * from " + TABLE_FARMER + ";";
        Cursor cursor = databaseHandler.rowQuery(query);
        ArrayList<FarmerDetail> farmerDetails = new ArrayList<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                // Rows are reached by absolute position, from 0 to getCount()-1, so the loop does
                // not depend on where the cursor starts.
                cursor.moveToPosition(i);
                FarmerDetail farmerDetail = FarmerDetail.empty();
                // Each column is looked up by name, so the physical order of columns in the table
                // does not matter.
                farmerDetail.sId = cursor.getString(cursor.getColumnIndex(farmerId));
                farmerDetail.name = cursor.getString(cursor.getColumnIndex(farmerName));
                farmerDetail.sabhasadId = cursor.getString(cursor.getColumnIndex(farmerCode));
                farmerDetail.imagePath = cursor.getString(cursor.getColumnIndex(imagePath));
                farmerDetail.isMember = cursor.getString(cursor.getColumnIndex(isMember));
                farmerDetail.address = cursor.getString(cursor.getColumnIndex(address));
                farmerDetail.mobileNo = cursor.getString(cursor.getColumnIndex(mobileNo));
                farmerDetail.branchCode = cursor.getString(cursor.getColumnIndex(bankBranchCode));
                farmerDetail.bankName = cursor.getString(cursor.getColumnIndex(bankName));
                farmerDetail.accountNo = cursor.getString(cursor.getColumnIndex(bankAccountNo));
                farmerDetail.ifscCode = cursor.getString(cursor.getColumnIndex(ifscCode));
                farmerDetail.mandliCode = cursor.getString(cursor.getColumnIndex(societyCode));
                farmerDetail.mandliName = cursor.getString(cursor.getColumnIndex(societyName));
                farmerDetail.unionName = cursor.getString(cursor.getColumnIndex(unionName));
                farmerDetail.unionCode = cursor.getString(cursor.getColumnIndex(unionCode));
                farmerDetail.email = cursor.getString(cursor.getColumnIndex(email));
                farmerDetail.cattleBuySellGuid = cursor.getString(cursor.getColumnIndex(cattleBuySellGuid));
                farmerDetail.whatsAppNo = cursor.getString(cursor.getColumnIndex(whatsAppNo));
                farmerDetail.fLatitude = cursor.getDouble(cursor.getColumnIndex(fLatitude));
                farmerDetail.fLongitude = cursor.getDouble(cursor.getColumnIndex(fLongitude));

                farmerDetails.add(farmerDetail);
            }
            cursor.close();
        }

        return farmerDetails;
    }

    /**
     * Returns every stored language, or an empty list when there are none.
     */
    public ArrayList<Culture> getLanguages() {
        query = "Select * from " + TABLE_CULTURE + ";";

        Cursor cursor = databaseHandler.rowQuery(query);
        ArrayList<Culture> cultureDbList = new ArrayList<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                Culture culture =
                        new Culture(cursor.getInt(cursor.getColumnIndex(cID)),
                                cursor.getString(cursor.getColumnIndex(cCode)),
                                cursor.getString(cursor.getColumnIndex(cName)),
                                cursor.getString(cursor.getColumnIndex(cDesc))
                        );

                cultureDbList.add(culture);
            }
            cursor.close();
        }
        return cultureDbList;
    }

    /**
     * Fetches one language by id, writing the int into the SQL as a quoted literal; for example, 3
     * becomes cId = '3'. If several rows match, the first one is used.
     */
    public Culture getLanguageById(int languageId) {
        query = "Select * from " + TABLE_CULTURE + " where " + cID + " = '" + languageId + "' ;";

        Cursor cursor = databaseHandler.rowQuery(query);
        Culture culture = null;
        if (cursor != null) {
            cursor.moveToFirst();
            culture =
                    new Culture(cursor.getInt(cursor.getColumnIndex(cID)),
                            cursor.getString(cursor.getColumnIndex(cCode)),
                            cursor.getString(cursor.getColumnIndex(cName)),
                            cursor.getString(cursor.getColumnIndex(cDesc))
                    );
            cursor.close();
        }
        return culture;
    }

    /**
     * Builds a key-to-text map for one language from its text rows. Rows are read in cursor order
     * and map.put overwrites, so when a key appears twice the later row's value wins.
     */
    public Map<String, String> getLanguagesData(Culture culture) {
        query = "Select * from " + TABLE_CULTURE_TEXT + " where " + cID + " = '" + culture.getcId() + "'";
        try {
            Cursor cursor = databaseHandler.rowQuery(query);
            String key, value;
            Map<String, String> map = new HashMap<>();
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);

                    key = "";
                    value = "";
                    // If reading a row fails, its value falls back to "N/A"; if reading the key
                    // itself failed, that row is stored under the empty-string key.
                    try {
                        key = cursor.getString(cursor.getColumnIndex(cKEY));
                        value = cursor.getString(cursor.getColumnIndex(cVALUE));
                    } catch (Exception e) {
                        GlobalUtils.getInstance().logStacktrace(e);
                        value = "N/A";
                    }

                    map.put(key, value);
                }
                cursor.close();
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the text for one key in one language only when exactly one row matches both
     * conditions; a missing or duplicated entry gives "N/A".
     */
    public String getLanguagesText(int cultureId, String key) {
        query = "Select * from " + TABLE_CULTURE_TEXT + " where " +
                " " + cKEY + "='" + String.valueOf(key).replace("'", "''") + "' and " + cID + " = '" + cultureId + "'";

        Cursor cursor = databaseHandler.rowQuery(query);
        try {
            if (cursor != null && cursor.getCount() == 1) {
                return cursor.getString(cursor.getColumnIndex(cVALUE));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "N/A";
    }

    /**
     * True only when both language tables hold at least one row, so a language list stored without
     * its text entries counts as no data.
     */
    public boolean hasLanguageData() {
        return databaseHandler.isTableNotEmpty(TABLE_CULTURE) && databaseHandler.isTableNotEmpty(TABLE_CULTURE_TEXT);
    }

    public void clearFarmers() {
        databaseHandler.clearTable(TABLE_FARMER);
    }

    /**
     * Clears both language tables together, so no text rows remain after their language list is
     * gone.
     */
    public void clearLanguageData() {
        databaseHandler.clearTable(TABLE_CULTURE);
        databaseHandler.clearTable(TABLE_CULTURE_TEXT);
    }

    /**
     * Resolves either a FarmerId or a FarmerCode to the stored FarmerId; for example, input that
     * matches a row's FarmerCode returns that row's FarmerId. Returns null when nothing matches,
     * and uses the first cursor row when several match.
     */
    public String getFarmerId(String providedId) {
        String farmerId = null;
        String escapedId = String.valueOf(providedId).replace("'", "''");
        // The local variable farmerId hides the interface constant, so the column names are
        // qualified with TableKeyNew here.
        query = "SELECT " + TableKeyNew.farmerId + " FROM " + TABLE_FARMER + " WHERE " + TableKeyNew.farmerId + " = '" + escapedId + "' OR " + TableKeyNew.farmerCode + " = '" + escapedId + "' ;";

        Cursor cursor = databaseHandler.rowQuery(query);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            farmerId = cursor.getString(cursor.getColumnIndex(TableKeyNew.farmerId));
        }
        if (cursor != null)
            cursor.close();
        return farmerId;
    }

    /**
     * Inserts the whole item list without checking for existing ids and logs the outcome. The size
     * log runs only on success, so a null list returns false before size is ever read.
     */
    public boolean addItemsData(ArrayList<ItemDetails> itemDetails)
    {
        boolean toBeInserted = insertAllItems(itemDetails);

        Log.d("AllItemInserted", "addGetAllItemsData: "+ toBeInserted);

        if (toBeInserted)
            Log.d("MasterItemInsertion","addGetAllItemsData: "+itemDetails.size() + " new data inserted");

        return toBeInserted;
    }

    /**
     * Writes item rows in one transaction; the UOM id is bound with bindDouble, and getItemsList
     * reads that column back with getInt.
     */
    private boolean insertAllItems(ArrayList<ItemDetails> itemDetails) {
        if (itemDetails == null)
            return false;

        if (itemDetails.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "Insert into " + TABLE_ITEMS + " (" +
                    itemId + ", " +
                    itemCode + ", " +
                    itemName + ", " +
                    uomId + " )" +
                    " values (? , ? , ? , ?);";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (ItemDetails items : itemDetails) {
                sqLiteStatement.bindString(1, items.getItemId());
                sqLiteStatement.bindString(2, items.getItemCode());
                sqLiteStatement.bindString(3, items.getItemName());
                sqLiteStatement.bindDouble(4, items.getUOMId());

                sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }



    /**
     * Inserts the unit list with no existence check and logs whether it succeeded; a null list
     * gives false and an empty list gives true.
     */
    public boolean addAllUom(ArrayList<UomDetails> uomDetails)
    {
        boolean isUomInserted = insertAllUom(uomDetails);

        Log.d("AllUomInserted", "addGetUomData: "+ isUomInserted);

        return isUomInserted;
    }

    private boolean insertAllUom(ArrayList<UomDetails> uomDetails) {
        if (uomDetails == null)
            return false;

        if (uomDetails.size() == 0)
            return true;

        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            String sql = "Insert into " + TABLE_UOM + " (" +
                    uomId + ", " +
                    uomName + ")" +
                    " values (? , ?);";
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(sql);
            for (UomDetails uom : uomDetails) {
                // The unit id is bound as text here, and getUOMFromDb matches it against a quoted
                // string literal.
                sqLiteStatement.bindString(1, uom.getUOMId());
                sqLiteStatement.bindString(2, uom.getUOMName());

                sqLiteStatement.executeInsert();
                sqLiteStatement.clearBindings();
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }
        return true;
    }

    /**
     * Returns all items in cursor order, each built from its id, code, name and integer UOM id, or
     * an empty list when there are none.
     */
    public ArrayList<ItemDetails> getItemsList() {
        query = "Select * from " + TABLE_ITEMS + ";";
        Cursor cursor = databaseHandler.rowQuery(query);
        ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ItemDetails itemDetails = new ItemDetails(
                        cursor.getString(cursor.getColumnIndex(itemId)),
                        cursor.getString(cursor.getColumnIndex(itemCode)),
                        cursor.getString(cursor.getColumnIndex(itemName)),
                        cursor.getInt(cursor.getColumnIndex(uomId))
                );
                itemDetailsArrayList.add(itemDetails);
            }
            cursor.close();
        }

        return itemDetailsArrayList;
    }

    /**
     * Looks up one unit by id, building the SQL in a local variable rather than the shared query
     * field; if several rows match, the first one is used.
     */
    public UomDetails getUOMFromDb(String uom_id) {
        String sql = "Select * from " + TABLE_UOM + " where " + uomId + " = '" + String.valueOf(uom_id).replace("'", "''") + "';";
        Cursor cursor = databaseHandler.rowQuery(sql);
        UomDetails uomDetails = null;
        if (cursor != null) {
            cursor.moveToFirst();
            uomDetails =
                    new UomDetails (cursor.getString(cursor.getColumnIndex(uomId)),
                            cursor.getString(cursor.getColumnIndex(uomName))
                    );
            cursor.close();
        }
        return uomDetails;
    }

    /**
     * Empties the item table only; the unit table is cleared separately by clearUom.
     */
    public void clearItems() {
        databaseHandler.clearTable(TABLE_ITEMS);
    }

    public void clearUom() {
        databaseHandler.clearTable(TABLE_UOM);
    }
}
