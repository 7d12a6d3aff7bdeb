/*
 * Holds SQL text for the newer local schema as interface constants: one drop statement and five
 * create statements for the farmer, culture, culture text, item and unit-of-measure tables. Each
 * create statement uses IF NOT EXISTS, so running it on a database that already has the table
 * leaves that table as it is.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

public interface TableQueriesNew extends TableKeyNew {

    /**
     * Running this and then CREATE_TABLE_FARMER rebuilds the farmer table empty.
     */
    String DROP_TABLE_FARMER="DROP TABLE IF EXISTS tbl_farmer;";
    /**
     * No column is declared a key, so rows with the same FarmerId are all accepted.
     */
    String CREATE_TABLE_FARMER ="CREATE TABLE IF NOT EXISTS tbl_farmer(" +
            "FarmerId VARCHAR," +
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
            "BankAccountNo VARCHAR" +

            ");";


    String CREATE_TABLE_CULTURE="CREATE TABLE IF NOT EXISTS tbl_culture(" +
            "cId VARCHAR," +
            "cCode VARCHAR," +
            "cName VARCHAR," +
            "cDesc VARCHAR" +
            ");";

    String CREATE_TABLE_CULTURE_TEXT="CREATE TABLE IF NOT EXISTS tbl_culture_text(" +
            "cId VARCHAR," +
            "cCode VARCHAR," +
            "cKey VARCHAR," +
            "cValue VARCHAR" +
            ");";

    /**
     * UomId has the same name as the tbl_uom column, but no foreign key is declared, so SQLite
     * does not check that the two match.
     */
    String CREATE_TABLE_ITEMS="CREATE TABLE IF NOT EXISTS tbl_items(" +
            "ItemId VARCHAR," +
            "ItemCode VARCHAR," +
            "ItemName VARCHAR," +
            "UomId VARCHAR" +
            ");";

    String CREATE_TABLE_UOM="CREATE TABLE IF NOT EXISTS tbl_uom(" +
            "UomId VARCHAR," +
            "UomName VARCHAR" +
            ");";

}
