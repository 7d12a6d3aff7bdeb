package com.renvenix.ma.maapplicationfinalAmul.webapi;

import java.util.Map;

/**
 * One form call: the API name (appended to WSHandler's base URL), its parameters and headers, and
 * what the reply should be parsed as. requestCode comes back on the PSResponse.
 */
public class PSRequest {

    private final String apiName;
    private boolean addDefaultParam;
    private Map<String, String> header;
    private int jsonType;
    private Map<String, String> param;
    private int requestCode;

    public PSRequest(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public boolean isAddDefaultParam() {
        return addDefaultParam;
    }

    /**
     * When set, WSHandler adds the token and language parameters, for callers that pass none.
     */
    public void setAddDefaultParam(boolean addDefaultParam) {
        this.addDefaultParam = addDefaultParam;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public int getJsonType() {
        return jsonType;
    }

    public void setJsonType(int jsonType) {
        this.jsonType = jsonType;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
