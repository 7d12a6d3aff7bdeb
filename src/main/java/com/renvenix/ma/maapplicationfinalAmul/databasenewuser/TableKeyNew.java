/*
 * Holds the table and column names that PSDatabaseHandlerNew uses to build SQL for the language,
 * language-text, farmer, item and unit tables; the handler reaches them by implementing this
 * interface.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

/**
 * Every constant is implicitly public static final; uomId, declared under tbl_items, also names
 * the id column of tbl_uom.
 */
public interface TableKeyNew {
    // Table
    String TABLE_CULTURE = "tbl_culture";
    /**
     * Holds per-language key and text rows, linked to tbl_culture through the shared cId column.
     */
    String TABLE_CULTURE_TEXT = "tbl_culture_text";

    // tbl_culture
    String cID = "cId";
    String cCode = "cCode";
    String cName = "cName";
    String cDesc = "cDesc";

    // tbl_culture_text
    String cKEY = "cKey";
    String cVALUE = "cValue";

    // Table
    String TABLE_FARMER = "tbl_farmer";

    // tbl_farmer
    String farmerId = "FarmerId";
    /**
     * getFarmerId searches this column as well as FarmerId, so a lookup value can match either
     * one.
     */
    String farmerCode = "FarmerCode";
    String farmerName = "FarmerName";
    String imagePath = "imagepath";
    String isMember = "IsMember";
    String address = "Address";
    String mobileNo = "MobileNo";
    String bankName = "BankName";
    String  bankBranchCode= "BankBranchCode";
    String  ifscCode= "IFSCCode";
    String  bankAccountNo= "BankAccountNo";
    String  societyCode= "SocietyCode";
    String  societyName= "SocietyName";
    String  unionName= "UnionName";
    String  unionCode= "UnionCode";
    String  whatsAppNo= "WhatsAppNo";
    String email = "Email";
    String cattleBuySellGuid = "CattleBuySellGuid";
    /**
     * Latitude and longitude are written with bindDouble and read back with getDouble.
     */
    String fLatitude = "Latitude";
    String fLongitude = "Longitude";

    // Table
    String TABLE_ITEMS = "tbl_items";

    //tbl_items
    String itemId = "ItemId";
    String itemCode = "ItemCode";
    String itemName = "ItemName";
    String uomId = "UomId";

    // Table
    String TABLE_UOM = "tbl_uom";

    //tbl_uom
    String uomName = "UomName";
}
