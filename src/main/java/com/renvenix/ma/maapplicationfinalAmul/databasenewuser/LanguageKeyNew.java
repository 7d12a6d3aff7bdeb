/*
 * Holds the text keys for localized labels and messages as String constants. Every field in an
 * interface is implicitly public, static and final, so a class can implement this interface or
 * refer to LanguageKeyNew.LK_x. Each value is a compile-time constant copied into the code that
 * uses it, so a changed value only takes effect in classes that are recompiled. Most values repeat
 * the constant's name without the LK_ prefix, but several do not, and the value, not the name, is
 * the key.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

/**
 * This interface contain the  language keys that contain the data from database
 */
public interface LanguageKeyNew {

    String LK_entermobilenumberlabel = "entermobilenumberlabel";
    String LK_entermobilenumbermessage = "entermobilenumbermessage";

    /**
     * Months appear both as full names and with a Short suffix; each form is a separate key, and
     * some full names are defined further down.
     */
    String LK_DateDiff = "DateDiff";
    String LK_Name = "Name";
    String LK_Id = "Id";
    String LK_Error = "Error";
    String LK_Success = "Success";
    String LK_Balance = "Balance";
    String LK_ClosingBalance = "ClosingBalance";
    String LK_AccountNumber = "AccountNumber";
    String LK_Passbook = "Passbook";
    String LK_Account = "Account";
    String LK_AmountShortLabel = "AmountShortLabel";
    String LK_Days = "Days";
    String LK_Week = "Week";
    String LK_Go = "Go";
    String LK_Last7Days = "Last7Days";
    String LK_Year = "Year";
    String LK_Detail = "Detail";
    String LK_MarchShort = "MarchShort";
    String LK_April = "April";
    String LK_AprilShort = "AprilShort";
    String LK_May = "May";
    String LK_MayShort = "MayShort";
    String LK_June = "June";
    String LK_JuneShort = "JuneShort";
    String LK_July = "July";
    String LK_JulyShort = "JulyShort";
    String LK_AugustShort = "AugustShort";
    String LK_SeptemberShort = "SeptemberShort";
    String LK_OctoberShort = "OctoberShort";
    String LK_NovemberShort = "NovemberShort";
    String LK_DecemberShort = "DecemberShort";
    String LK_JanuaryShort = "JanuaryShort";
    String LK_January = "January";
    String LK_FebruaryShort = "FebruaryShort";
    String LK_February = "February";
    String LK_October = "October";
    String LK_November = "November";
    /**
     * This value and the next contain a space, which an identifier cannot hold, so they differ
     * from their constants' names.
     */
    String LK_PromptSoftech = "Prompt Softech";
    String LK_Developed_by = "Developed by";
    String LK_Loading = "Loading";
    String LK_Credit = "Credit";
    String LK_Debit = "Debit";
    String LK_PassbookAsOn = "PassbookAsOn";
    String LK_AboutUs1 = "AboutUs1";
    String LK_AboutUs2 = "AboutUs2";
    String LK_DT = "DT";
    String LK_ReceiveVerificationCode = "ReceiveVerificationCode";
    String LK_Confirm = "Confirm";
    String LK_ConfirmPsw = "ConfirmPsw";
    String LK_EnterNewPsw = "EnterNewPsw";
    String LK_Amul = "Amul";
    String LK_AMCSApp = "AMCSApp";
    String LK_Back = "Back";
    String LK_AMULMilkProApp = "AMULMilkProApp";
    String LK_Facebook = "Facebook";
    String LK_Gujrati = "Gujrati";
    String LK_NewVDCSVersionAvail = "NewVDCSVersionAvail";
    String LK_Selectlang = "Selectlang";
    String LK_Changeyear = "Changeyear";
    String LK_Areyousurewanttosendfeedback = "Areyousurewanttosendfeedback";
    String LK_SuccessfullySend = "SuccessfullySend";
    String LK_Feedback = "Feedback";
    String LK_Pleaseenterfeedback = "Pleaseenterfeedback";
    String LK_SuretoSendFeedback = "SuretoSendFeedback";
    String LK_EnterEmail = "EnterEmail";
    String LK_EnterFeedback = "EnterFeedback";
    String LK_Message = "Message";
    String LK_Profilephotouploadedsuccessfully = "Profilephotouploadedsuccessfully";
    /**
     * The value is "no_", with a trailing underscore, and shares nothing with the constant's name;
     * code matching this key needs that exact text.
     */
    String LK_num = "no_";
    String LK_SabhasadId = "SabhasadId";
    String LK_BankInformation = "BankInformation";
    String LK_BankName = "BankName";
    String LK_BranchCode = "BranchCode";
    String LK_IFSCCode = "IFSCCode";
    String LK_UnionName = "UnionName";
    String LK_MandliName = "MandliName";
    String LK_MandliCode = "MandliCode";
    String LK_COWnEW = "COWnEW";
    String LK_file = "file";
    String LK_summary = "summary";
    String LK_daily = "daily";
    String LK_milktrend = "milktrend";
    /**
     * LK_1 to LK_9 and LK_0 hold bare digit strings as their keys.
     */
    String LK_1 = "1";
    String LK_2 = "2";
    String LK_3 = "3";
    String LK_4 = "4";
    String LK_5 = "5";
    String LK_6 = "6";
    String LK_7 = "7";
    String LK_8 = "8";
    String LK_9 = "9";
    String LK_10 = "1.0";
    String LK_0 = "0";
    String LK_appaccessmessage = "appaccessmessage";
    String LK_aboutus = "aboutus";
    String LK_date = "date";
    String LK_paymentamount = "paymentamount";
    String LK_morning = "morning";
    String LK_evening = "evening";
    String LK_quantity = "quantity";
    String LK_rate = "rate";
    String LK_fat = "fat";
    String LK_tryagain = "tryagain";
    String LK_verificationcodemessage = "verificationcodemessage";
    String LK_verificationcodenotreceivedlabel = "verificationcodenotreceivedlabel";
    String LK_resend = "resend";
    String LK_verificationcodereceivemessage = "verificationcodereceivemessage";
    String LK_verificationcodelabel = "verificationcodelabel";
    String LK_yes = "yes";
    String LK_no = "no";
    String LK_nodatamessage = "nodatamessage";
    String LK_old = "old";
    String LK_next = "next";
    String LK_registerdevice = "registerdevice";
    String LK_pendingsummary = "pendingsummary";
    String LK_redirect = "redirect";
    String LK_morninginitiallater = "morninginitiallater";
    String LK_eveninginitiallater = "eveninginitiallater";
    String LK_cowinitiallater = "cowinitiallater";
    String LK_buffaloinitiallater = "buffaloinitiallater";
    String LK_logout = "logout";
    String LK_dashboard = "dashboard";
    String LK_settings = "settings";
    String LK_report = "report";
    String LK_time = "time";
    String LK_deductionamount = "deductionamount";
    String LK_exitapp = "exitapp";
    /**
     * The value ends in a question mark, which a Java identifier cannot hold, so the constant's
     * name leaves it off.
     */
    String LK_exit = "exit?";
    String LK_wanttoexit = "wanttoexit";
    String LK_ok = "ok";
    String LK_later = "later";
    String LK_register = "register";
    String LK_passwordlenthmessage = "passwordlenthmessage";
    String LK_passwordnotmatchedmessage = "passwordnotmatchedmessage";
    String LK_currentpasswordlabel = "currentpasswordlabel";
    String LK_currentpasswordmessage = "currentpasswordmessage";
    String LK_confirmpasswordlabel = "confirmpasswordlabel";
    String LK_setpasswordlabel = "setpasswordlabel";
    /**
     * LK_logout1 is a separate key from LK_logout above.
     */
    String LK_logout1 = "logout1";
    String LK_notifications = "notifications";
    String LK_new = "new";
    String LK_nonotificationmessage = "nonotificationmessage";
    /**
     * LK_name holds "name" and LK_Name near the top holds "Name", two distinct keys that differ
     * only in case.
     */
    String LK_name = "name";
    String LK_usermanual = "usermanual";
    String LK_version = "version";
    String LK_user = "user";
    String LK_changelangaugelabel = "changelangaugelabel";
    String LK_forgotpassword = "forgotpassword";
    String LK_verify = "verify";
    String LK_shift = "shift";
    String LK_to = "to";
    String LK_login = "login";
    String LK_cancel = "cancel";
    String LK_clickhere = "clickhere";
    String LK_selectyear = "selectyear";
    String LK_selectpic = "selectpic";
    String LK_print = "print";
    String LK_address = "address";
    String LK_member = "member";
    String LK_somethingwrong = "somethingwrong";
    String LK_amount = "amount";
    String LK_description = "description";
    String LK_edits = "edits";
    String LK_memberinfo = "memberinfo";
    String LK_month = "month";
    String LK_sumulmilkproducerapplabel = "sumulmilkproducerapplabel";
    String LK_validnumberlabel = "validnumberlabel";
    String LK_enterpasswordlabel = "enterpasswordlabel";
    String LK_newpasswordlabel = "newpasswordlabel";
    String LK_invalidmobilenumbermessage = "invalidmobilenumbermessage";
    String LK_authenticateaccountlabel = "authenticateaccountlabel";
    String LK_cow = "cow";
    /**
     * A slash is not allowed in a Java identifier, so this constant and LK_kg_fat below use an
     * underscore where their values hold "/".
     */
    String LK_cow_buffshortlabel = "cow/buffshortlabel";
    String LK_buffaloshortlabel = "buffaloshortlabel";
    String LK_liter = "liter";
    String LK_demoabc = "demoabc";
    String LK_kg_fat = "kg/fat";
    String LK_differentshortlabel = "differentshortlabel";
    String LK_litershortlabel = "litershortlabel";
    String LK_yearlysummary = "yearlysummary";
    String LK_livemilkcollection = "livemilkcollection";
    String LK_milkeditregister = "milkeditregister";
    String LK_mobilenolabel = "mobilenolabel";
    String LK_imageupload = "imageupload";
    /**
     * This value and LK_evening_local's carry a _name suffix that the constants' names leave off.
     */
    String LK_morning_local = "morning_local_name";
    String LK_backaccountnumberlabel = "backaccountnumberlabel";
    String LK_checkinternetconnectionmessage = "checkinternetconnectionmessage";
    String LK_evening_local = "evening_local_name";
    String LK_filter = "filter";
    String LK_daycollectionsummary = "daycollectionsummary";
    String LK_lastsalarydetail = "lastsalarydetail";
    String LK_fromdate = "fromdate";
    String LK_todate = "todate";
    String LK_enterotplabel = "enterotplabel";
    String LK_code = "code";
    String LK_notsavepic = "notsavepic";
    String LK_farmerlist = "farmerlist";
    String LK_picnotupload = "picnotupload";
    String LK_farmers = "farmers";
    String LK_farmerdetails = "farmerdetails";
    String LK_currentdaycollection = "currentdaycollection";
    String LK_todaycollectionlabel = "todaycollectionlabel";
    String LK_milklastsubmittedonlabel = "milklastsubmittedonlabel";
    String LK_totalmilk = "totalmilk";
    String LK_farmernotsubmittedlabel = "farmernotsubmittedlabel";
    /**
     * From here to the end the constants are in ASCII order, capitalized keys before lowercase
     * ones, which is why the full names for August, December, March and September sit here and not
     * with the other months.
     */
    String LK_August = "August";
    String LK_December = "December";
    String LK_LanguageFullName = "LanguageFullName";
    String LK_March = "March";
    String LK_PersonalInformation = "PersonalInformation";
    String LK_September = "September";
    String LK_accountinformation = "accountinformation";
    String LK_all = "all";
    String LK_bank = "bank";
    String LK_buffalo = "buffalo";
    String LK_changepassword = "changepassword";
    String LK_contactadmin = "contactadmin";
    String LK_datanotavailable = "datanotavailable";
    String LK_enterdayslabel = "enterdayslabel";
    String LK_getfarmer = "getfarmer";
    String LK_milk = "milk";
    String LK_milkreceipt = "milkreceipt";
    String LK_milkslip = "milkslip";
    String LK_milktype = "milktype";
    String LK_monthly = "monthly";
    String LK_newversionmessage = "newversionmessage";
    String LK_notregisteredlabel = "notregisteredlabel";
    String LK_probleminupload = "probleminupload";
    String LK_purchasesummary = "purchasesummary";
    String LK_sample = "sample";
    String LK_send = "send";
    String LK_srnoshortlabel = "srnoshortlabel";
    String LK_update = "update";

}
