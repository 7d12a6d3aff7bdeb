package com.renvenix.ma.maapplicationfinalAmul.webapi;

/**
 * One file for DownloadFile: the URL it is fetched from and the local path it is saved to.
 */
public class DownloadFileInfo {

    private String url;
    private String filePath;

    public DownloadFileInfo() {
    }

    public DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
