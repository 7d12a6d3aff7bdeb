/*
 * Describes one farmer profile image. The server path passed to the constructor gives both a local
 * file name under the app's private files directory and a download URL built from the upload base
 * URL in GlobalUtils. isImageExist tells whether the local copy is already on disk.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import java.io.File;
import java.io.Serializable;

public class FarmerImageInfo implements Serializable {

    /**
     * Needs a non-null Context, because its files directory is read before the try block. For
     * "a/b/c.jpg" the name is "c.jpg"; a path with no "/" is kept whole.
     */
    public FarmerImageInfo(String serverImagePath, Context context) {
        this.serverImagePath = serverImagePath;
        this.basePath = context.getFilesDir().getPath();
        try {
            this.setFileName(serverImagePath.substring(serverImagePath.lastIndexOf("/") + 1));
        } catch (Exception ex) {
            this.setFileName(System.currentTimeMillis() + EXT);
        }

        this.setFileUrl(this.serverImagePath);
    }

    private static final long serialVersionUID = 3328021286404289529L;
    private String fileName;

    private final String EXT = ".jpg";
    private String fileUrl;

    private String serverImagePath;

    private String basePath ;

    private String directoryName="FarmerProfileImages";

    public String getFilePath()
    {
        return basePath  + "/"+ directoryName+"/"+ getFileName();
    }

    public String getDirectoryPath()
    {
        return basePath  + "/"+ directoryName+"/";
    }

    private FarmerImageInfo setFileUrl(String serverImagePath) {
        // Null or empty input gives an empty URL rather than the bare upload base URL.
        if(serverImagePath != null && serverImagePath.length() > 0) {
            this.fileUrl = GlobalUtils.getInstance().getUploadImageUrl() + serverImagePath;
        }
        else {
            this.fileUrl = "";
        }

        return this;
    }

    public boolean isImageExist() {
        // Any failure while checking the file, not only a missing file, makes this return false.
        boolean isExist = false;
        try {
            isExist = (new File(getFilePath())).exists();
        }
        catch (Exception ex) {
            isExist = false;
        }

        return isExist;
    }

    private FarmerImageInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getEXT() {
        return EXT;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }


}
