/*
 * Serializable holder that pairs an API URL with an integer user type. The defaults are an empty
 * string and 0, and the plain setters accept any value, null included.
 */
package com.renvenix.ma.maapplicationfinalAmul.newModel;

public class GetApiModel extends BaseModel {
    /**
     * Current API Url
     */
    private String Url = "";
    /**
     * Current Usertype
     */
    private int UserType = 0;

    public String getUrl() {
        return this.Url;
    }

    public int getUserType() {
        return this.UserType;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
    }

}
