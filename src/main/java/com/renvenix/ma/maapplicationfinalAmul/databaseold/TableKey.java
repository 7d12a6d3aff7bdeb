/*
 * Holds the table and column names of the older SQLite database as string constants.
 * PSDatabaseHandler implements this interface to use them unqualified in its SQL. TableQueries
 * extends it to build CREATE TABLE statements. A constant's Java name does not always match the
 * column text it holds, so any SQL built from these constants uses the values.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

/**
 * Declare all old database tables and table columns.
 */
public interface TableKey {
    /*
    Farmer table key
    */
    String TABLE_FARMER   = "farmer";
    String sId            = "sid";
    String sName          = "name";
    /**
     * The Java name sabhasadId holds the column name id; getFarmerId searches this column
     * alongside sid.
     */
    String sabhasadId     = "id";
    String imagePath      = "imagepath";
    String mandliName     = "mandliname";
    String mandliCode     = "mandalicode";
    String unionName      = "unionname";
    String bankName       = "bankname";
    String branchCode     = "branchcode";
    String ifscCode       = "ifsccode";
    String address        = "address";
    String accountNo      = "accountno";
    String mobileNo       = "mobileno";
    String isMember       = "isMember";
    String societyId      = "societyId";

    String TABLE_LANGAUGES          = "tbl_language";
    String TABLE_LANGAUGES_TEXT     = "tbl_language_text";
    /*languages*/
    String lID                      = "lId";
    String lNAME                    = "lName";
    String lFULLNAME                = "lFullName";
    /*Language text*/
    String lKEY                     = "lkey";
    String lDATA                    = "ldata";

    String TABLE_LANGUAGE_TRA       = "tralanguage";
    String TABLE_NOTIFICATION2      = "notification2";
    String TABLE_NOTIFICATION      = "notification";
    /**
     * KEY_ID1 and KEY_ID12 hold the same value, orignal, and KEY_NAME1 and KEY_NAME12 both hold
     * translated, so tralanguage and notification2 use identical names for these columns.
     */
    String KEY_ID1                  = "orignal";

    String TABLE_LANGUAGE_PHOTO     = "photo";

    String KEY_FID                  = "fid";
    String KEY_PHOTO                = "fphoto";
    String KEY_MOBILE               = "fmobile";

    String KEY_ID12                 = "orignal";
    String KEY_NAME12               = "translated";
    String KEY_NDATE                = "ndate";
    String KEY_NSHIFT               = "shift";
    String KEY_NICODE               = "icode";
    String KEY_NSLIPNO              = "slipno";
    String KEY_NNDATE               = "nndate";
    String KEY_NNSHIFT              = "nshift";
    String KEY_NNICODE              = "nicode";
    String KEY_NNSLIPNO             = "nslipno";
    String KEY_SEQUENCE             = "sequencetab";
    String KEY_TYPE                 = "type";
    String KEY_NOTIID               = "notiid";
    String KEY_NAME1                = "translated";
    String LAST_MODIFIED_DATE       = "lastModifiedDate";
    /**
     * Its value SId differs from sId only in letter case; SQLite compares column names without
     * regard to case. Here it names a column in notification2, not in the farmer table.
     */
    String KEY_FARMERID             = "SId";
    String KEY_FARMERID2            = "farmerid1";

}
