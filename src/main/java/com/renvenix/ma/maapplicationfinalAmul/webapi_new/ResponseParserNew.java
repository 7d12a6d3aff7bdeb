/*
 * Parses one JSON reply of the form {Status:{SC,SM}, Data:[...], Token, ServerDate, Version,
 * ConfigDays} in its constructor and keeps the result for the getters. An SC of 1 with a non-empty
 * Data array, or with any Data array for JSON_FULL, counts as success and copies the part chosen
 * by the response type into datajson. Any other code, empty data, or a failure while reading
 * Status or Data sets the error flag. As side effects it stores Token and ServerDate in
 * PreferenceHelper and also puts ServerDate in Constant.server_Date. The typed getters turn
 * datajson back into a value only for the type given at construction and return a fallback for any
 * other type.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParserNew {

    private final String TAG = "ResponseParser";
    /**
     * Response-type codes passed to the constructor. Each one selects what setData keeps: the Data
     * array, its first element as a string, boolean, int or object, or the whole reply for
     * JSON_FULL.
     */
    public static final int JSON_ARARY = 1;
    public static final int JSON_STRING = 2;
    public static final int JSON_BOOLEAN = 3;
    public static final int JSON_INT = 4;
    public static final int JSON_OBJECT = 5;
    public static final int JSON_FULL = 6;
    /**
     * Fallback for days whenever ConfigDays is missing, not a whole number, or the reply fails to
     * parse.
     */
    public static final int ERROR_DAYS = 100;

    /**
     * error is the flag callers test. dataError is set only inside setData, so it stays false when
     * Data is an empty array.
     */
    private boolean error, dataError;
    /**
     * Stays -1 when the reply never yields a Status code.
     */
    private int errorCode = -1;
    /**
     * datajson stays empty unless setData stores something; token is only ever written through
     * setToken.
     */
    private String errorMessage = "", datajson = "", token, datakey;
    private int datajsonType = -1;
    public String version;
    public int days;

    public ResponseParserNew(String json, int responseType) {
        this.error = false;
        this.dataError = false;
        // Every payload is read from the Data key.
        this.datakey = "Data";

        try {
            JSONObject jsonObject;
            this.version = "0.0";
            this.days = ERROR_DAYS;

            jsonObject = new JSONObject(json);
            // Status carries the result code and message. A missing Status or SC jumps to the
            // outer catch, leaving error set and an "Exception:" message.
            JSONObject jsonStatus = jsonObject.getJSONObject("Status");
            this.setErrorCode(jsonStatus.getInt("SC"));
            this.setErrorMessage(jsonStatus.optString("SM", ""));
            // Recorded before the code check so that the getters know the type even when no data
            // was stored.
            this.datajsonType = responseType;


            GlobalUtils.getInstance().log(TAG, "JSON: " + json);
            if (this.errorCode == 1) {
                this.setError(false);
                // getJSONArray throws, rather than returning null, when Data is absent or is not
                // an array. That lands in the outer catch, even for JSON_FULL, and skips the
                // Token, ServerDate, Version and ConfigDays steps below.
                JSONArray jObjData = jsonObject.getJSONArray(datakey);
                // Example: SC 1 with Data [] and type JSON_STRING sets error; the same reply with
                // JSON_FULL is accepted, and datajson becomes the whole reply.
                if ((jObjData != null && jObjData.length() > 0) || (this.datajsonType == JSON_FULL)) {
                    setData(this.datajsonType, jsonObject);
                } else {
                    this.setError(true);
                }
            } else {
                // Any SC other than 1 is an error, but the code and the SM message are kept for
                // the caller.
                this.setError(true);
            }

            // These steps run for both success and error codes whenever Status and Data were read
            // without throwing.
            try {

                // isNull is true for a missing key or a JSON null, so only a real Token value
                // overwrites the stored one.
                if (!jsonObject.isNull("Token")) {
                    PreferenceHelper.putString("Token", jsonObject.optString("Token", Constant.BLANK_GUID));
                }
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }

            if (!jsonObject.isNull("ServerDate")) {
                String strServerDate = jsonObject.optString("ServerDate", "");
                PreferenceHelper.putString("PREF_SERVER_DATE", strServerDate);
                Constant.server_Date = strServerDate;
            }


            try {
                // optString gives an empty string when Version is absent, so version then becomes
                // empty rather than keeping "0.0".
                this.version = jsonObject.optString("Version");
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                this.version = "0.0";
            }

            try {
                // Example: ConfigDays "7" gives 7. When ConfigDays is absent, optString gives an
                // empty string, parseInt throws NumberFormatException, and days falls back to 100.
                this.days = Integer.parseInt(jsonObject.optString("ConfigDays"));
            } catch (NumberFormatException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                this.days = ERROR_DAYS;
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                this.days = ERROR_DAYS;
            }
        } catch (Exception ex) {
            this.setError(true);
            // Keeps the code already read: a failure after Status was parsed keeps its SC, and one
            // before that leaves -1.
            this.setErrorCode(this.errorCode);

            // Replaces any SM text already read from the reply.
            this.setErrorMessage("Exception:" + ex.getMessage());
            GlobalUtils.getInstance().log(TAG, "Exception:" + ex.getMessage());
            GlobalUtils.getInstance().logStacktrace(ex);

            this.days = ERROR_DAYS;
            this.version = "0.0";
        }
    }

    /**
     * Called only from the success branch. Every failure path here sets both error and dataError,
     * which turns the reply into an error for callers. The returned string is always empty, and
     * the constructor ignores it.
     */
    private String setData(int jsonType, JSONObject jsonObject) {
        switch (jsonType) {
            case JSON_ARARY:
                try {
                    if (jsonObject.getJSONArray(datakey) != null) {
                        this.setDataError(false);
                        datajson = jsonObject.getJSONArray(datakey).toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            case JSON_STRING:
                try {
                    if (jsonObject.getString(datakey) != null) {
                        this.setDataError(false);
                        // Only the first element of Data is kept as the string.
                        datajson = jsonObject.getJSONArray(datakey).getString(0);
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            case JSON_OBJECT:
                try {
                    // The first element must be a JSON object; any other value throws and marks
                    // the reply as an error.
                    if (jsonObject.getJSONArray(datakey).getString(0) != null) {
                        this.setDataError(false);
                        datajson = jsonObject.getJSONArray(datakey).getJSONObject(0).toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            case JSON_BOOLEAN:
                try {
                    // Keeps the first element's text as it is; getDataBoolean interprets it later.
                    datajson = jsonObject.getJSONArray(datakey).getString(0) + "";
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            case JSON_INT:
                try {
                    // getInt accepts numbers and numeric strings; anything else throws and marks
                    // the reply as an error.
                    datajson = jsonObject.getJSONArray(datakey).getInt(0) + "";
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            case JSON_FULL:
                try {
                    if (jsonObject != null) {
                        this.setDataError(false);
                        // Keeps the whole reply, Status included.
                        datajson = jsonObject.toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;

            default:
                // Any other type stores nothing and leaves datajson empty without setting the
                // error flag.
                break;
        }
        return "";
    }

    public int getDataInt() {
        if (this.datajsonType == JSON_INT) {
            // datajson is still empty when nothing was stored, and parseInt then throws
            // NumberFormatException.
            return Integer.parseInt(this.datajson.trim());
        } else {
            return -1;
        }
    }

    public boolean getDataBoolean() {
        if (this.datajsonType == JSON_BOOLEAN) {
            // parseBoolean is true only for "true" in any letter case, so a first element of 1
            // reads as false.
            return Boolean.parseBoolean(this.datajson.trim());
        } else {
            return false;
        }
    }

    public JSONArray getDataJSONArray() {
        if (this.datajsonType == JSON_ARARY) {
            try {
                // Re-parses the stored text on every call.
                return new JSONArray(this.datajson.trim());
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                return null;
            }
        } else {
            return null;
        }
    }

    public JSONObject getDataJSONObject() {
        if (this.datajsonType == JSON_OBJECT) {
            try {
                return new JSONObject(this.datajson.trim());
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the value as text through the typed getter for the construction type, so arrays and
     * objects are parsed and printed again. Those getters return null when datajson does not
     * parse, including the empty text left after a failure, and toString would then throw
     * NullPointerException; this expects isError to be false.
     */
    public String getData() {
        switch (this.datajsonType) {
            case JSON_STRING:
                return this.getDataString().toString();

            case JSON_ARARY:
                return this.getDataJSONArray().toString();

            case JSON_OBJECT:
                return this.getDataJSONObject().toString();

            case JSON_BOOLEAN:
                return this.getDataBoolean() + "";

            case JSON_INT:
                return this.getDataInt() + "";

            case JSON_FULL:
                return this.datajson + "";

            default:
                // Unknown types give null.
                return null;
        }
    }

    public String getDataString() {
        if (this.datajsonType == JSON_STRING) {
            return this.datajson;
        } else {
            return "";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getResponseType() {
        return this.datajsonType;
    }

    /**
     * The constructor never sets token; this returns only what setToken stored.
     */
    public String getToken() {
        return token;
    }

    public boolean isDataError() {
        return dataError;
    }

    public boolean isError() {
        return error;
    }

    public void setDataError(boolean dataError) {
        this.dataError = dataError;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setToken(String jsonToken) {
        this.token = jsonToken;
    }
}
