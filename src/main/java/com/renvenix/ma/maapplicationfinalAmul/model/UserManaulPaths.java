/*
 * Builds file paths and holds the download URLs for the Gujarati and English user manual files,
 * using the external storage root captured in the constructor. Setters return this so calls can be
 * chained. The directory and file names must be set before the path getters are used.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import android.os.Environment;

import java.io.Serializable;

public class UserManaulPaths implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;

    private String basePath ;

    /**
     * Reads the external storage path once, so the stored base does not change after construction.
     */
    public UserManaulPaths()
    {
        this.basePath  = Environment.getExternalStorageDirectory().getPath();
    }
    private String directoryName;
    private String gujaratiFileUrl;
    private String englishFileUrl;
    private String gujaratiFileName;
    private String englishFileName;

    /**
     * A directory name that was never set is concatenated as the text "null". For example, a base
     * of "/storage" with setDirectoryName("Manuals") gives "/storage/Manuals/".
     */
    public String getDirectoryPath()
    {
        return basePath+ "/"+ directoryName+"/";
    }

    /**
     * Adds the Gujarati file name to the directory path. With the example above and a file name of
     * "guj.pdf", the result is "/storage/Manuals/guj.pdf".
     */
    public String getGujaratiFilePath()
    {
        return getDirectoryPath() + getGujaratiFileName();
    }

    public String getEnglishFilePath()
    {
        return getDirectoryPath() + getEnglishFileName();
    }

    public String getEnglishFileName() {
        return englishFileName;
    }

    public String getEnglishFileUrl() {
        return englishFileUrl;
    }

    public String getGujaratiFileName() {
        return gujaratiFileName;
    }

    public String getGujaratiFileUrl() {
        return gujaratiFileUrl;
    }

    /**
     * Returns this so the path setters can be chained, as in
     * setDirectoryName(...).setEnglishFileName(...).
     */
    public UserManaulPaths setDirectoryName(String directoryName) {
        this.directoryName = directoryName;

        return this;
    }

    public UserManaulPaths setEnglishFileName(String englishFileName) {
        this.englishFileName = englishFileName;
        return this;
    }

    public UserManaulPaths setEnglishFileUrl(String englishFileUrl) {
        this.englishFileUrl = englishFileUrl;
        return this;
    }

    public UserManaulPaths setGujaratiFileName(String gujaratiFileName) {
        this.gujaratiFileName = gujaratiFileName;
        return this;
    }

    public UserManaulPaths setGujaratiFileUrl(String gujaratiFileUrl) {
        this.gujaratiFileUrl = gujaratiFileUrl;
        return this;
    }
}
