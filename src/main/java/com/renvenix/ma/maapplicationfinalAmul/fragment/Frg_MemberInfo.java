/*
 * Shows the selected farmer's personal and bank details, lets a user who is not an old user edit a
 * WhatsApp number and register a location, and replaces the profile photo. onCreateView binds the
 * views and fills them from GlobalUtils' selected farmer. onFarmerChanged relabels the screen and,
 * for users who are not old users, reloads farmer records from the server into the local database.
 * A new photo comes from the camera or the photo picker through the two result launchers into
 * handleCropFailure, which resizes it into a temp file through createCompressFile.
 * AsyncProfilePhotoUpload then posts that file as multipart form data and, on success, moves it to
 * the server-given path, updates the database and selected farmer, and redraws the picture.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_RegisterLocation;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.LanguageKey;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppEditText;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.TrustEverythingTrustManager;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the profile photo, the WhatsApp send icon and the
 * register-location row, dispatching on the view id in onClick.
 */
public class Frg_MemberInfo extends Frg_Main implements View.OnClickListener, ApiKey, LanguageKey {
    // Attributes
    public final static String TAG = "Frg_Dashboard";

    /**
     * Each caption view (for example tvBankName) gets its localized label in initText, and its
     * matching Value view gets the farmer data in setFarmerInfoOnLable.
     */
    AppText tvFarmerName, tvFarmerNameValue, tvWhatsAppNo,tvSabhasadId, tvAccountNumber, tvAddress, tvMobileNumber, tvUnionName, tvMandliName, tvMandliCode,
            tvBankName, tvBranchCode, tvIFSCCode, tvSabhasadIdValue, tvAccountNumberValue, tvAddressValue, tvMobileNumberValue, tvBankNameValue, tvBranchCodeValue, tvIFSCCodeValue, tvUnionNameValue,
            tvMandliNameValue, tvMandliCodeValue, tvPersonalInfo, tvBankInfo, tvRegisterLocation;

    /**
     * Read by validation and sent by updateWhatsAppNumber. setFarmerInfoOnLable fills it from the
     * local database value for the selected farmer.
     */
    AppEditText edtWhatsAppNo;

    ImageView ivFarmerProfile,img_whatsAppNo;

    /**
     * Shared with the upload task: created in onPreExecute and dismissed in onPostExecute. The
     * response is handled only while this dialog is still showing.
     */
    CustomProgressDialog dialog;

    /**
     * Holds the FileProvider URI of the camera output, or the content URI returned by the picker.
     * saveGalleryPhoto queries it to find a file path.
     */
    Uri mImageCaptureUri;
    /**
     * requestCode is set to this value in openCamara before the camera launch, so mStartForResult
     * knows to take the camera branch.
     */
    private final static int PICK_FROM_CAMERA = 1;
    private final static int CROP_FROM_CAMERA = 2;
    /**
     * Matched by both result callbacks as the gallery branch, which reads the picked URI from the
     * result data.
     */
    private final static int PICK_FROM_FILE = 3;
    /**
     * Static and shared by all instances. openCamara writes the temp capture path here, and
     * saveCamaraPhoto reads it once the camera returns.
     */
    public static String camera_image_file_path = "";

    /**
     * Overwritten for every record in handleNewFarmerDetailJSON, so after the loop it holds the
     * FarmerId of the last record in the list.
     */
    private String farmerIdforCattleDetail = "";
    /**
     * Loaded in setFarmerInfoOnLable from the selected farmer. createCompressFile needs its
     * directory and extension, and onPostExecute needs its old file path. setFarmerInfoOnLable
     * must therefore have run with a selected farmer before any photo is processed.
     */
    private FarmerImageInfo farmerImageInfo;
    /**
     * newInstance sets this to the most recently created instance.
     */
    public static Frg_MemberInfo frg_memberInfo;

    /**
     * Hidden in initView for old users and shown otherwise.
     */
    private LinearLayout lvRegisterLocation;
    LinearLayout llWhatsAppNo;

    // Rotates the bitmap by the EXIF orientation of the given file; the angle argument is not used
    public static Bitmap rotateImage(Bitmap source, float angle, String imagePath) {
        // Starts at 0, so a missing or unreadable EXIF tag, or any orientation other than the
        // three listed, yields an unrotated copy.
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // The exception is only logged, so rotation stays at 0 and the bitmap is still copied.
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Filtering is on for the rotation. For example, a 640x480 source tagged ROTATE_90 comes
        // back as a 480x640 bitmap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Also stores the new instance in the static frg_memberInfo field.
     */
    public static Frg_MemberInfo newInstance(Bundle arguments) {
        Frg_MemberInfo frg_dashboard = new Frg_MemberInfo();
        frg_dashboard.setArguments(arguments);
        frg_memberInfo = frg_dashboard;
        return frg_dashboard;
    }

    // Overrides
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.frg_memberinfo, container, false);
        // Head
        getParent().setTopbar(getString(R.string.app_name));

        // The order matters because initView binds the fields that initText, initFont and
        // initOnClick use. An exception in any step logs only its message and skips the remaining
        // steps, but the inflated view is still returned.
        try {
            initView(v);
            initText();
            initFont();
            initOnClick();
        } catch(Exception ex) {
            GlobalUtils.getInstance().log("Frg_MemberInfo", ex.getMessage());
        }

        return v;
    }

    @Override
    public void onFarmerChanged() {
        // Relabels first. The server refresh replies through a listener, while
        // setFarmerInfoOnLable reads the selected farmer and database as they are at the moment of
        // this call.
        initText();
        if(!GlobalUtils.getInstance().isOldUser()) {
            GetNewFarmerDetail();
        }
        setFarmerInfoOnLable();
    }

    private void initOnClick() {
        ivFarmerProfile.setOnClickListener(this);
        lvRegisterLocation.setOnClickListener(this);
        img_whatsAppNo.setOnClickListener(this);

        // Either the Enter key or the Done IME action validates and sends the number. Returning
        // false leaves the event unconsumed, so the keyboard still performs its default action.
        edtWhatsAppNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (validation()) {
                        updateWhatsAppNumber();
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View ref) {
        int viewId = ref.getId();
        if (viewId == R.id.imgViewProfile) {
            // On API 33 and above the chooser needs READ_MEDIA_IMAGES plus CAMERA; on older
            // versions it needs WRITE_EXTERNAL_STORAGE plus CAMERA. The chooser opens only when
            // the permissions are granted.
            if (Build.VERSION.SDK_INT >= 33) {
                getParent().checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if(isGranted){
                            farmerProfilePhotoClick();
                        }
                    }
                });
            }
            else {
                getParent().checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if(isGranted){
                            farmerProfilePhotoClick();
                        }
                    }
                });
            }
        } else if (viewId == R.id.img_whatsAppNo) {
            if (validation()) {
                updateWhatsAppNumber();
            }
        } else if (viewId == R.id.lvRegisterLocation) {
            // Both fine and coarse location permissions are requested. Act_RegisterLocation opens
            // only when they are granted.
            getParent().checkRunTimePermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new onPermissionChecked() {
                @Override
                public void onChecked(boolean isGranted) {
                    if (isGranted) {
                        openMapActivityIntent();
                    }
                }
            });
        }
    }

    /**
     * Set by validation and read later by updateWhatsAppNumber and by the success dialog's OK
     * handler, so validation has to run first.
     */
    String whatsapp_mobile_no;
    private boolean validation() {
        // When offline it returns false before reading the field, and this method shows no message
        // of its own.
        if (!checkInternetConnection(getActivity())) {
            return false;
        }
        boolean isValid = true;
        String message = "";

        // The trimmed text is checked in order. Empty text gives the entermobilenumbermessage
        // text, any length other than 10 gives invalidmobilenumbermessage, and "0000000000" gives
        // invalidmobilenumbermessage too. For example, "98765" fails the length rule.
        whatsapp_mobile_no = edtWhatsAppNo.getText().toString().trim();
        if (whatsapp_mobile_no == null || whatsapp_mobile_no.isEmpty()) {
            isValid = false;
            message = getLocalizationText("entermobilenumbermessage");
        } else if (whatsapp_mobile_no != null && whatsapp_mobile_no.length() != 10) {
            isValid = false;
            message = getLocalizationText("invalidmobilenumbermessage");
        } else if (whatsapp_mobile_no != null && whatsapp_mobile_no.equals("0000000000")) {
            isValid = false;
            message = getLocalizationText("invalidmobilenumbermessage");
        }

        if (!isValid) {
            showFailedMsg(message);
        }
        return isValid;
    }

    private void updateWhatsAppNumber() {
        try {

            // If no farmer is selected, the getCattleBuySellGuid call throws before anything is
            // posted, and the catch below logs it.
            FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
            JSONObject jBodyData = new JSONObject();
            JSONObject jPostData = new JSONObject();
            // CultureId, WhatsAppNo and CattleBuySellGuid go at the top level of the body, while
            // FarmerId is nested inside RequestData.
            jBodyData.put("CultureId", getParent().param_Culture());
            jBodyData.put("WhatsAppNo", whatsapp_mobile_no);
            jPostData.put("FarmerId", getParent().param_FarmerId());
            jBodyData.put("CattleBuySellGuid", farmerDetail.getCattleBuySellGuid());
            jBodyData.put("RequestData", jPostData);

            // Errors are ignored in onError, so a failed call shows nothing to the user.
            getParent().postData("UpdateWhatsAppNo", jBodyData, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject jData) throws JSONException {
                    handleWhatsAppNumberDataJSON(jData.toString());
                }

                @Override
                public void onError(int errCode, Object tData) {

                }
            });
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void handleWhatsAppNumberDataJSON(String jFarmerData) {

        try {
            JSONObject jObject = new JSONObject(jFarmerData);
            // Success is read as the boolean under Constant.DATA. A missing or non-boolean value
            // falls back to false and takes the error branch.
            boolean isStatus = jObject.optBoolean(Constant.DATA, false);
            if (isStatus) {

                PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("LK_WhatsApp_Number"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        // The local database keeps the new number only after the user taps OK on
                        // the success dialog.
                        psDatabaseHandlerNew.updateWhatsAppNumber(whatsapp_mobile_no,getParent().param_FarmerId());
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            } else {
                PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        // Tapping OK on the failure dialog clears the field the user typed into.
                        edtWhatsAppNo.setText("");
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }


    /**
     * Runs only when online. It posts CultureId to Constant.FARMERDETAIL; on error it reports
     * failure code 101 through onFailed.
     */
    private void GetNewFarmerDetail() {
        if (checkInternetConnection(getActivity())) {
            try {
                JSONObject jBodyData = new JSONObject();
                jBodyData.put("CultureId", getParent().param_Culture());

                getParent().postDataWithoutPopup(Constant.FARMERDETAIL, jBodyData, "", true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject jData) {
                        // The reply is parsed, and profile images are written to files, only after
                        // the media or storage permission is granted. If it is denied, the
                        // response is dropped.
                        if (Build.VERSION.SDK_INT >= 33) {
                            getParent().checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isGranted) {
                                    if (isGranted) {
                                        try {
                                            JSONArray jMemberList = jData.getJSONArray(Constant.DATA);
                                            handleNewFarmerDetailJSON(jMemberList);
                                        } catch (Exception e) {
                                            GlobalUtils.getInstance().logStacktrace(e);
                                        }
                                    }
                                }
                            });
                        } else {
                            getParent().checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isGranted) {
                                    if (isGranted) {
                                        try {
                                            JSONArray jMemberList = jData.getJSONArray(Constant.DATA);
                                            handleNewFarmerDetailJSON(jMemberList);
                                        } catch (Exception e) {
                                            GlobalUtils.getInstance().logStacktrace(e);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errCode, Object tData) {
                        onFailed("", Integer.parseInt("101"), 0);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }

    }

    /**
     * Converts each element into a FarmerDetail. Missing strings default to "", coordinates
     * default to 0, and IsMember is stored as the text "true" or "false". The whole list is then
     * stored with one addFarmerDataList call. A JSONException, for example from an element that is
     * not an object, stops the loop, and nothing is stored.
     */
    private void handleNewFarmerDetailJSON(JSONArray jMemberList) {
        try {

            JSONObject jMemberCurrentData;
            ArrayList<FarmerDetail> tempAllFarmerDataList = new ArrayList<FarmerDetail>();

            for (int j = 0; j < jMemberList.length(); j++) {
                FarmerDetail newFarmerDetail = FarmerDetail.empty();
                jMemberCurrentData = jMemberList.getJSONObject(j);
                farmerIdforCattleDetail = jMemberCurrentData.optString("FarmerId", "");
                String sabhasadId = jMemberCurrentData.optString("FarmerCode", "");
                String name = jMemberCurrentData.optString("FarmerName", "");
                boolean isOldFarmer = jMemberCurrentData.optBoolean("IsMember", false);
                String address = jMemberCurrentData.optString("Address", "");
                String email = jMemberCurrentData.optString("Email", "");
                String accountNo = jMemberCurrentData.optString("BankAccountNo", "");
                String ifscCode = jMemberCurrentData.optString("IFSCCode", "");
                String branchCode = jMemberCurrentData.optString("BankBranchCode", "");
                String bankName = jMemberCurrentData.optString("BankName", "");
                String cattleBuySellGuid = jMemberCurrentData.optString("CattleBuySellGuid", "");
                String whatsappNo = jMemberCurrentData.optString("WhatsAppNo", "");
                double fLatitude = jMemberCurrentData.optDouble("Latitude", 0);
                double fLongitude = jMemberCurrentData.optDouble("Longitude", 0);
                
                newFarmerDetail.setsId(farmerIdforCattleDetail);
                newFarmerDetail.setSabhasadId(sabhasadId);
                newFarmerDetail.setName(name);
                newFarmerDetail.setIsMember("" + isOldFarmer);
                newFarmerDetail.setAddress(address);
                newFarmerDetail.setEmail(email);
                newFarmerDetail.setAccountNo(accountNo);
                newFarmerDetail.setIfscCode(ifscCode);
                newFarmerDetail.setBranchCode(branchCode);
                newFarmerDetail.setBankName(bankName);
                newFarmerDetail.setCattleBuySellGuid(cattleBuySellGuid);
                newFarmerDetail.setWhatsAppNo(whatsappNo);
                newFarmerDetail.setfLatitude(fLatitude);
                newFarmerDetail.setfLongitude(fLongitude);
                // Starts empty, so a record whose image is absent or fails to save is still added,
                // with an empty image path.
                newFarmerDetail.setImagePath("");

                try {

                    // The image is saved only when the key is present, is not JSON null, and is
                    // not an empty string.
                    if (jMemberCurrentData.has("ProfileImage")
                            && !jMemberCurrentData.isNull("ProfileImage")
                            && !jMemberCurrentData.getString("ProfileImage").isEmpty()) {
                        // The image is saved under the record's FarmerCode. A decoding or writing
                        // failure is caught by the inner catch, so the rest of the list is
                        // unaffected.
                        String attathcmentPath = saveAttachmentFile(
                                base64toBitmap(jMemberCurrentData.getString("ProfileImage")), sabhasadId);
                        newFarmerDetail.setImagePath(attathcmentPath);
                    }

                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }

                tempAllFarmerDataList.add(newFarmerDetail);
            }

            psDatabaseHandler.addFarmerDataList(tempAllFarmerDataList);

        } catch (JSONException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null for bytes that are not an image, and saveAttachmentFile then fails on that null bitmap.
     */
    private Bitmap base64toBitmap(String base64) throws Exception {
        byte[] decodedString = android.util.Base64.decode(base64, Base64.NO_WRAP);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * FarmerImageInfo, built from "/" plus the id, decides both the directory and the file name.
     * The directory is created when missing, and an existing file is deleted before writing. The
     * bitmap is written as JPEG at quality 60, and the method returns the written file's path.
     */
    public String saveAttachmentFile(Bitmap profilePicSrc, String sId) throws Exception {
        FarmerImageInfo farmerImageInfo = new FarmerImageInfo("/" + sId, getParent());
        File fileDirectory = new File(farmerImageInfo.getDirectoryPath());
        if (!fileDirectory.exists()) {

            fileDirectory.mkdirs();
        }

        File compressedImstorageDir = new File(fileDirectory, farmerImageInfo.getFileName());
        if (compressedImstorageDir.exists()) {
            compressedImstorageDir.delete();

        }
        OutputStream outStream = new FileOutputStream(compressedImstorageDir);
        profilePicSrc.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
        outStream.flush();
        outStream.close();

        return compressedImstorageDir.getPath();
    }

    // Privates
    private void initView(View v) {
        ivFarmerProfile = (ImageView) v.findViewById(R.id.imgViewProfile);
        img_whatsAppNo = (ImageView) v.findViewById(R.id.img_whatsAppNo);

        tvPersonalInfo = (AppText) v.findViewById(R.id.txtPersonalInfo);
        tvFarmerName = (AppText) v.findViewById(R.id.txtName);
        tvFarmerNameValue = (AppText) v.findViewById(R.id.txtNameValue);
        tvWhatsAppNo = (AppText) v.findViewById(R.id.tvWhatsAppNo);
        edtWhatsAppNo = (AppEditText) v.findViewById(R.id.edtWhatsAppNo);
        tvSabhasadId = (AppText) v.findViewById(R.id.txtSabhasadId);
        tvSabhasadIdValue = (AppText) v.findViewById(R.id.txtSabhasadIdValue);
        tvAccountNumber = (AppText) v.findViewById(R.id.txtAccountNumber);
        tvAccountNumberValue = (AppText) v.findViewById(R.id.txtAccountNumberValue);
        tvAddress = (AppText) v.findViewById(R.id.txtAddress);
        tvAddressValue = (AppText) v.findViewById(R.id.txtAddressValue);
        tvMobileNumber = (AppText) v.findViewById(R.id.txtMobileNumber);
        tvMobileNumberValue = (AppText) v.findViewById(R.id.txtMobileNumberValue);
        tvUnionName = (AppText) v.findViewById(R.id.txtUnionName);
        tvUnionNameValue = (AppText) v.findViewById(R.id.txtUnionNameValue);
        tvMandliName = (AppText) v.findViewById(R.id.txtMandliName);
        tvMandliNameValue = (AppText) v.findViewById(R.id.txtMandliNameValue);
        tvMandliCode = (AppText) v.findViewById(R.id.txtMandliCode);
        tvMandliCodeValue = (AppText) v.findViewById(R.id.txtMandliCodeValue);
        tvBankInfo = (AppText) v.findViewById(R.id.txtBankInfo);
        tvBankName = (AppText) v.findViewById(R.id.txtBankName);
        tvBankNameValue = (AppText) v.findViewById(R.id.txtBankNameValue);
        tvBranchCode = (AppText) v.findViewById(R.id.txtBranchCode);
        tvBranchCodeValue = (AppText) v.findViewById(R.id.txtBranchCodeValue);
        tvIFSCCode = (AppText) v.findViewById(R.id.txtIFSCCode);
        tvIFSCCodeValue = (AppText) v.findViewById(R.id.txtIFSCCodeValue);

        tvRegisterLocation = (AppText) v.findViewById(R.id.txtRegisterLocation);
        lvRegisterLocation = (LinearLayout) v.findViewById(R.id.lvRegisterLocation);
        llWhatsAppNo = (LinearLayout) v.findViewById(R.id.llWhatsAppNo);

        // Location and WhatsApp sections are shown only for new users
        lvRegisterLocation.setVisibility(View.GONE);
        llWhatsAppNo.setVisibility(View.GONE);


        if(!GlobalUtils.getInstance().isOldUser()) {
            lvRegisterLocation.setVisibility(View.VISIBLE);
            llWhatsAppNo.setVisibility(View.VISIBLE);
        }

        // Run at the end of initView, so the views hold values when the screen is first shown.
        setFarmerInfoOnLable();
    }

    /**
     * Does nothing when no farmer is selected. Otherwise it fills every value view and loads the
     * profile picture.
     */
    private void setFarmerInfoOnLable() {
        FarmerDetail selectedFarmer = GlobalUtils.getInstance().getSelectedFarmer();

        if (selectedFarmer != null) {
            GlobalUtils.getInstance().log("@api", "Name - " + selectedFarmer.getName());
            GlobalUtils.getInstance().log("@api", "WhatsApp - " + psDatabaseHandlerNew.getFarmerIdById(selectedFarmer.sId));

            tvFarmerNameValue.setText(selectedFarmer.getName());
            // The value that getFarmerIdById returns is what fills the WhatsApp field. A stored
            // literal text "null" is shown as an empty field.
            if (psDatabaseHandlerNew.getFarmerIdById(selectedFarmer.sId).equals(null) || psDatabaseHandlerNew.getFarmerIdById(selectedFarmer.sId).equals("null")) {
                edtWhatsAppNo.setText("");
            } else {
                edtWhatsAppNo.setText(getLocalizeNumber(psDatabaseHandlerNew.getFarmerIdById(selectedFarmer.sId)));
            }

            // Only the Sabhasad id, the WhatsApp number and the login mobile number pass through
            // getLocalizeNumber; the other values are shown as stored. The mobile number comes
            // from the parent's parameters, not from the farmer record.
            tvSabhasadIdValue.setText(getLocalizeNumber(selectedFarmer.getSabhasadId()));
            tvAccountNumberValue.setText(selectedFarmer.getAccountNo());
            tvAddressValue.setText(selectedFarmer.getAddress());
            tvMobileNumberValue.setText(getLocalizeNumber(getParent().param_MobileNo()));
            tvUnionNameValue.setText(selectedFarmer.getUnionName());
            tvMandliNameValue.setText(selectedFarmer.getMandliName());
            tvMandliCodeValue.setText(selectedFarmer.getMandliCode());
            // As with the WhatsApp number, the bank name, branch code and IFSC code show as empty
            // when they are stored as the text "null".
            if (selectedFarmer.getBankName().equals(null) || selectedFarmer.getBankName().equals("null")) {
                tvBankNameValue.setText("");
            } else {

                tvBankNameValue.setText(selectedFarmer.getBankName());
            }

            if (selectedFarmer.getBranchCode().equals(null) || selectedFarmer.getBranchCode().equals("null")) {
                tvBranchCodeValue.setText("");
            } else {

                tvBranchCodeValue.setText(selectedFarmer.getBranchCode());
            }

            if (selectedFarmer.getIfscCode().equals(null) || selectedFarmer.getIfscCode().equals("null")) {
                tvIFSCCodeValue.setText("");
            } else {
                tvIFSCCodeValue.setText(selectedFarmer.getIfscCode());
            }


            // Kept in the farmerImageInfo field because the later photo upload needs its
            // directory, extension and old file path.
            farmerImageInfo = GlobalUtils.getInstance().getSelectedFarmerImageInfo();
            if (farmerImageInfo.isImageExist()) {
                try {
                    // decodeFile returns a downsampled, EXIF-rotated bitmap, or null. Null and
                    // exceptions both leave the default icon, or in the exception case the
                    // previous image.
                    Bitmap userPic = decodeFile(new File(farmerImageInfo.getFilePath()), farmerImageInfo.getFilePath());

                    if (userPic != null) {
                        ivFarmerProfile.setImageBitmap(userPic);
                    } else {
                        ivFarmerProfile.setImageResource(R.drawable.user_icon_small_inner);
                    }
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
            } else {
                ivFarmerProfile.setImageResource(R.drawable.user_icon_small_inner);
            }

        }
    }

    /**
     * Captions come from localization keys. The register-location label and the WhatsApp hint come
     * from string resources instead.
     */
    private void initText() {
        setLocalizationFontAndText(tvPersonalInfo, "PersonalInformation");
        setLocalizationFontAndText(tvFarmerName, "name");
        setLocalizationFontAndText(tvWhatsAppNo, "whatsAppNo");
        setLocalizationFontAndText(tvSabhasadId, "SabhasadId");
        setLocalizationFontAndText(tvAccountNumber, "AccountNumber");
        setLocalizationFontAndText(tvAddress, "address");
        setLocalizationFontAndText(tvMobileNumber, "mobilenolabel");
        setLocalizationFontAndText(tvUnionName, "UnionName");
        setLocalizationFontAndText(tvMandliName, "MandliName");
        setLocalizationFontAndText(tvMandliCode, "MandliCode");
        setLocalizationFontAndText(tvBankInfo, "BankInformation");
        setLocalizationFontAndText(tvBankName, "BankName");
        setLocalizationFontAndText(tvBranchCode, "BranchCode");
        setLocalizationFontAndText(tvIFSCCode, "IFSCCode");

        setLocalizationFont(tvRegisterLocation);
        tvRegisterLocation.setText(getString(R.string.lblRegisterLocation));

        setLocalizationFont(edtWhatsAppNo);
        edtWhatsAppNo.setHint(getString(R.string.LK_Enter_Mobile_Number));

    }

    /**
     * Applies the localized font to the value views, whose text comes from data rather than from
     * localization keys.
     */
    private void initFont() {
        setLocalizationFont(edtWhatsAppNo);
        setLocalizationFont(tvFarmerNameValue);
        setLocalizationFont(tvSabhasadIdValue);
        setLocalizationFont(tvAccountNumberValue);
        setLocalizationFont(tvAddressValue);
        setLocalizationFont(tvMobileNumberValue);
        setLocalizationFont(tvUnionNameValue);
        setLocalizationFont(tvMandliNameValue);
        setLocalizationFont(tvMandliCodeValue);
        setLocalizationFont(tvBankNameValue);
        setLocalizationFont(tvBranchCodeValue);
        setLocalizationFont(tvIFSCCodeValue);
    }

    private void openMapActivityIntent() {
        Intent mapActivityIntent = new Intent(getContext(), Act_RegisterLocation.class);
        getContext().startActivity(mapActivityIntent);
    }


    /**
     * Runs only when online. The dialog entries are matched by their displayed text, so renaming
     * an item also needs the matching equals check changed.
     */
    private void farmerProfilePhotoClick() {
        if (checkInternetConnection(getActivity())) {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (items[item].equals("Take Photo")) {
                        openCamara(true);
                    } else if (items[item].equals("Choose from Gallery")) {
                        try {
                            // The image-only picker returns through pickMedia. If no activity can
                            // handle it, the exception is ignored and nothing happens.
                            pickMedia.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());

                        } catch (ActivityNotFoundException e) {
                        }

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();

        }

    }

    public void openCamara(boolean isCaptureIntent) {
        try {
            // The capture target is temp_avatar.jpg in the app's internal files directory, shared
            // with the camera app through a FileProvider URI.
            File myDir = new File(getActivity().getFilesDir() + File.separator, "temp_avatar.jpg");
            try {
                camera_image_file_path = myDir.getPath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // StartActivityForResult carries no request code, so the code is stored in a field
                // for mStartForResult to switch on.
                requestCode = PICK_FROM_CAMERA;
                mImageCaptureUri = FileProvider.getUriForFile(getParent(), "com.renvenix.ma.maapplicationfinalAmul.provider", myDir);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

                // Set flags to give read and write permissions to the FileProvider
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                intent.putExtra("return-data", true);
                mStartForResult.launch(intent);
            } catch (ActivityNotFoundException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    private void saveCamaraPhoto() throws Exception {
        try {
            // Passes true, so createCompressFile deletes the camera temp file once it has been
            // copied. Failures are logged and rethrown so that handleCropFailure shows its toast.
            profileUploadFile(new File(camera_image_file_path), true);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            throw ex;
        }
    }

    private void saveGalleryPhoto() throws Exception {
        // Resolves the picked URI to a file path through the MediaStore DATA column. Any exception
        // from the query or the read propagates to handleCropFailure, which logs it and shows a
        // toast.
        Uri imageUri = mImageCaptureUri;
        String filePath = null;

            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = getParent().getContentResolver().query(imageUri, projection, null, null, null);
            try {
                cursor.moveToFirst();
                filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Passes false, so the user's original gallery file is never deleted.
            profileUploadFile(new File(filePath), false);

    }

    /**
     * Writes a resized copy to "temp_avatar" plus the image info's extension inside the farmer
     * image directory, recreating the file each time. If decoding yields null, saveBitmap writes
     * nothing, so the returned file has length 0, which profileUploadFile treats as a failure.
     * Exceptions are logged, and the method returns whatever filePath last held, possibly null.
     */
    private File createCompressFile(File uploadFileImg, boolean isCamara) {

        File filePath = null;
        try {
            Bitmap compressedBitmap = decodeFile(uploadFileImg, uploadFileImg.getPath());

            String fileName = "temp_avatar" + farmerImageInfo.getEXT();
            String mURLPath = farmerImageInfo.getDirectoryPath();
            filePath = new File(mURLPath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            filePath = new File(mURLPath, fileName);
            if (filePath.exists()) {
                filePath.delete();
            }
            filePath.createNewFile();

            saveBitmap(filePath, compressedBitmap);

            if (isCamara) {
                if (uploadFileImg != null && uploadFileImg.exists()) {
                    uploadFileImg.delete();
                }
            }

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        return filePath;

    }

    /**
     * Returns false for a null bitmap or on any exception. Otherwise it writes the bitmap as a
     * quality-100 JPEG, then runs Compressor with a 640x480 limit at quality 75.
     */
    private boolean saveBitmap(File filePath, Bitmap bm) {

        if (bm == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            File dBmName = new Compressor(getActivity())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToFile(filePath);

            // The file Compressor returns is used only for size logging. For example, 51200 bytes
            // logs "50 KB" through integer division.
            GlobalUtils.getInstance().log("@IMG", "Temp File: " + dBmName.getPath());
            long fileSize = dBmName.length();
            GlobalUtils.getInstance().log("@IMG", "Temp File Length: " + fileSize);
            GlobalUtils.getInstance().log("@IMG", "Temp Size : " + fileSize / 1024 + " KB");

            return true;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            GlobalUtils.getInstance().log("@IMG", "Temp Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Decodes the selected image at full size with no downsampling. A failed decode sets a null
     * bitmap on both the fragment's view and the parent's view.
     */
    public void setUserPic() {
        try {
            String selectedFilePath = GlobalUtils.getInstance().getSelectedFarmerImageInfo().getFilePath();
            Bitmap userPhoto = BitmapFactory.decodeFile(selectedFilePath);
            ivFarmerProfile.setImageBitmap(userPhoto);

            // Update the parent's profile photo too
            getParent().ivProfilePhoto.setImageBitmap(userPhoto);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Needs a connection. An empty or missing compressed file shows the probleminupload dialog;
     * otherwise the upload task starts. When offline it shows the checkinternetconnectionmessage
     * dialog instead.
     */
    private void profileUploadFile(File uploadFileImg, boolean isCamara) {
        // check Internet Connection
        if (checkInternetConnection(getParent())) {
            File temUploadFileImg = createCompressFile(uploadFileImg, isCamara);

            if (temUploadFileImg == null || temUploadFileImg.length() == 0) {
                PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("probleminupload"),
                        getLocalizationText("tryagain") + "...", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }

                        });
            } else {
                // do the upload
                AsyncProfilePhotoUpload asyncUpload = new AsyncProfilePhotoUpload(temUploadFileImg);
                asyncUpload.execute();
            }
        } else {
            PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"),
                    "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }

                    });
        }

    }

    /**
     * Returns null when the file is missing or not a regular file, when decoding yields null, or
     * on IOException. Other exceptions are not caught here.
     */
    public static Bitmap decodeFile(File f, String fileUrl) {
        try {

            //Decode image size
            if (f == null || !f.exists() || !f.isFile()) {
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the bounds into outWidth and outHeight and allocates no
            // pixels.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream fis = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(fis, null, o);
            } finally {
                fis.close();
            }

            int scale = 1;
            int REQUIRED_SIZE = 70;
            int width_tmp = o.outWidth / scale;
            int height_tmp = o.outHeight / scale;

            // Doubles scale while both halved sides stay at least 70. For example, bounds of
            // 560x420 halve to 280x210, then 140x105, and stop because 105/2 = 52 is below 70,
            // giving a scale of 4.
            while ((width_tmp / 2) >= REQUIRED_SIZE && (height_tmp / 2) >= REQUIRED_SIZE) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            Bitmap b;
            try {
                b = BitmapFactory.decodeStream(fis, null, o2);
            } finally {
                fis.close();
            }
            if (b == null) {
                return null;
            }
            // Rotation follows the EXIF data of fileUrl, which callers pass as the same file's
            // path.
            return rotateImage(b, 90, fileUrl);
        } catch (IOException e) {

            GlobalUtils.getInstance().logStacktrace(e);
            GlobalUtils.getInstance().log("BitmapDecode", "" + e.getMessage());
        }

        return null;

    }

    /**
     * Returns false without copying when the source is missing or not a file, when the destination
     * is null, or when both have the same absolute path. It copies in 1 KB chunks. When isMoved is
     * set, it deletes the source, falling back to deleteOnExit. It returns true once the bytes are
     * copied, even if the delete fails.
     */
    private boolean copyFile(File srcFilePath, File destnationPath,
                             boolean isMoved) {
        if (srcFilePath == null || !srcFilePath.isFile()
                || !srcFilePath.exists()) {
            return false;
        }
        if (destnationPath == null
                || srcFilePath.getAbsolutePath().equals(
                destnationPath.getAbsolutePath())) {
            return false;
        }
        boolean isCopied = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            if (!destnationPath.exists()) {
                destnationPath.createNewFile();
            }
            in = new FileInputStream(srcFilePath);
            out = new FileOutputStream(destnationPath);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            isCopied = true;

            if (isMoved) {

                if (!srcFilePath.delete()) {
                    srcFilePath.deleteOnExit();
                }
            }
        } catch (FileNotFoundException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        } catch (IOException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

        return isCopied;
    }


    @Override
    public void onResume() {
        super.onResume();
        GlobalUtils.getInstance().log("@api", "onResume");
    }

    /**
     * Starts at -1, which the result switch ignores. Only openCamara sets it, to PICK_FROM_CAMERA.
     */
    int requestCode = -1;
    /**
     * Chooses which save path handleCropFailure takes. Each callback sets it before calling
     * handleCropFailure.
     */
    boolean isFormCamera = false;
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A null URI means the user picked nothing, and it is only
     * logged.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                isFormCamera = false;
                if (uri != null) {
                    isFormCamera = false;
                    mImageCaptureUri = uri;
                    Log.d("PhotoPicker", "Selected URI: " + uri);
                    handleCropFailure();
                } else {
                    Log.d("PhotoPicker", "No media selected");
                }
            });

    /**
     * Switches on the stored requestCode. For the camera, only RESULT_OK proceeds, and the image
     * is read from camera_image_file_path rather than from the result data.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    switch (requestCode) {
                        case PICK_FROM_CAMERA:
                            isFormCamera = true;
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                handleCropFailure();
                            }
                            break;
                        case PICK_FROM_FILE:
                            isFormCamera = false;
                            if (result.getData() != null) {
                                isFormCamera = false;
                                mImageCaptureUri = result.getData().getData();
                                handleCropFailure();
                            }

                            break;
                        default:
                            break;
                    }
                }
            });

    /**
     * Handles results delivered through the older request-code API with the same branches as
     * mStartForResult, using the code passed in instead of the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                isFormCamera = true;
                if (resultCode == Activity.RESULT_OK) {
                    handleCropFailure();
                }
                break;
            case PICK_FROM_FILE:
                isFormCamera = false;
                if (data != null) {
                    isFormCamera = false;
                    mImageCaptureUri = data.getData();
                    handleCropFailure();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Dispatches to the camera or gallery save path according to isFormCamera. An exception from
     * either path is logged and shown as a toast.
     */
    private void handleCropFailure() {
        try {
            if (isFormCamera) {
                saveCamaraPhoto();
            } else {
                saveGalleryPhoto();
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            Toast.makeText(getParent(), "Problem in selecting photo, Please try again.", Toast.LENGTH_LONG).show();
        }

    }

    // Classes
    private class AsyncProfilePhotoUpload extends AsyncTask<String, Void, String> {

        // Attributes
        File uploadFileImg;
        /**
         * requestStream and request wrap the same connection output. Text parts go through the
         * buffered writer and file bytes go straight to requestStream, so the writer must be
         * flushed before raw bytes are written.
         */
        DataOutputStream requestStream;
        BufferedWriter request;

        // Constructors
        public AsyncProfilePhotoUpload(File uploadFileImg) {
            // Takes the compressed temp file, which onPostExecute moves to its final path after a
            // successful upload.
            super();
            this.uploadFileImg = uploadFileImg;
        }

        // Overrides


        @Override
        protected void onPreExecute() {
            // Stores the dialog in the fragment's field, where onPostExecute checks it before
            // handling the reply.
            super.onPreExecute();
            // Initialize the dialog object and show the dialog
            dialog = new CustomProgressDialog(getParent(), "");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The boundary is "----" plus the current milliseconds, and lines end with "\n".
                // Each part opens with "\n--" followed by the boundary.
                String twoHyphens = "--", boundary = "----" + System.currentTimeMillis(),
                        lineEnd = "\n";
                // Connect to the server
                String serverUrl = GlobalUtils.getInstance().getAPIBaseUrl() + "UploadImage";
                GlobalUtils.getInstance().log("@API", "Url: " + serverUrl);
                // The connection is wrapped by Firebase Performance Monitoring so the request is
                // recorded.
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(serverUrl)
                        .openConnection());
                // Trust Manager
                // create a trust manager that does not validate certificate
                // chains
                TrustManager[] trustAllCerts = new TrustManager[]{new TrustEverythingTrustManager()};
                // the context is initialised but never applied to the connection
                try {
                    SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, trustAllCerts, new SecureRandom());
                } catch (Exception e) {
                    GlobalUtils.getInstance().log("" + TAG, e.getMessage());
                    GlobalUtils.getInstance().logStacktrace(e);
                }

                // Allow Inputs
                urlConnection.setDoInput(true);

                // Disable caches
                urlConnection.setUseCaches(false);

                // Allow Outputs
                urlConnection.setDoOutput(true);

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Cache-Control", "no-cache");

                // Old users send pSystemType, pSabhasadId, pTokenNo from preferences,
                // pImageTimeStamp and the file as pUploadPhoto. Other users send the x-apiversion
                // and Bearer Authorization headers with FarmerId, ImageTimeStamp and the file as
                // UploadImage. With no selected farmer, the getsId call throws, and the general
                // catch returns null.
                if (GlobalUtils.getInstance().isOldUser()) {
                    urlConnection.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=" + boundary);

                    // Starts writing the parameters
                    requestStream = new DataOutputStream(urlConnection.getOutputStream());
                    request = new BufferedWriter(new OutputStreamWriter(requestStream));
                    //Set FormData
                    setFormData(lineEnd, twoHyphens, boundary, "pSystemType",
                            "" + GlobalUtils.getInstance().getSystemType());

                    setFormData(lineEnd, twoHyphens, boundary, "pSabhasadId", GlobalUtils
                            .getInstance().getSelectedFarmer().getsId());

                    // Token No
                    setFormData(lineEnd, twoHyphens, boundary, "pTokenNo",
                            PreferenceHelper.getString("Token", ""));
                    setFormData(lineEnd, twoHyphens, boundary, "pImageTimeStamp",
                            "" + System.currentTimeMillis());
                    setFormFileData(lineEnd, twoHyphens, boundary, "pUploadPhoto",
                            uploadFileImg);
                    setFormEndData(lineEnd, twoHyphens, boundary);
                } else {
                    urlConnection.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=" + boundary);

                    urlConnection.setRequestProperty("x-apiversion", "1.0.1");
                    urlConnection.setRequestProperty("Authorization", "Bearer " + GlobalUtils.getInstance().getAuthorization());

                    // Starts writing the parameters
                    requestStream = new DataOutputStream(urlConnection.getOutputStream());
                    request = new BufferedWriter(new OutputStreamWriter(requestStream));

                    //Set FormData
                    setFormData(lineEnd, twoHyphens, boundary, "FarmerId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                    setFormData(lineEnd, twoHyphens, boundary, "ImageTimeStamp", "" + System.currentTimeMillis());
                    setFormFileData(lineEnd, twoHyphens, boundary, "UploadImage", uploadFileImg);
                    setFormEndData(lineEnd, twoHyphens, boundary);
                }

                // writing the data to server
                request.flush();
                requestStream.flush();
                requestStream.close();
                request.close();

                // Get the response object
                BufferedReader mBufferReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder mSBData = new StringBuilder();
                String mLine = mBufferReader.readLine();
                while (mLine != null) {
                    mSBData.append(mLine + "\n");
                    mLine = mBufferReader.readLine();
                }

                mBufferReader.close();

                String responseBody = mSBData.toString();

                GlobalUtils.getInstance().log("@API", "Responce: " + responseBody);

                GlobalUtils.getInstance().log(TAG + "UploadFile", responseBody);
                return responseBody;
            } catch (FileNotFoundException ex) {
                GlobalUtils.getInstance().log("FileNotFoundEx", ex.getMessage());
            } catch (IOException ex) {
                GlobalUtils.getInstance().log("IOException", ex.getMessage());
            } catch (Exception ex) {
                GlobalUtils.getInstance().log("IOException", ex.getMessage());
            }

            // A null body reaches onPostExecute, where parsing it in checkResponce throws, and its
            // catch shows the picnotupload message.
            return null;
        }

        @Override
        protected void onPostExecute(String responseBody) {
            super.onPostExecute(responseBody);
            // The reply is handled only if the progress dialog is still showing; otherwise it is
            // ignored.
            if (dialog != null && dialog.isShowing()) {
                try {
                    // dismiss the dialog
                    dialog.dismiss();
                    String imgPath = checkResponce(responseBody);
                    if (imgPath == null) {
                        // checkResponce has already shown the user a message or redirected before
                        // returning null.
                        return;
                    }
                    try {
                        // Deletes the previous image file whenever the old image info has a
                        // non-empty URL. Errors are logged and the update continues.
                        if (farmerImageInfo.getFileUrl().length() != 0) {
                            String sSrc = farmerImageInfo.getFilePath();
                            File imgFile = new File(sSrc);
                            if (imgFile.exists()) {
                                imgFile.delete();
                            }
                        }
                    } catch (Exception ex) {
                        GlobalUtils.getInstance().logStacktrace(ex);
                    }

                    // This local variable shadows the fragment field, which keeps the old info
                    // until setFarmerInfoOnLable runs again. copyFile moves the temp file to the
                    // server-given path.
                    FarmerImageInfo farmerImageInfo = new FarmerImageInfo(imgPath, getActivity());
                    File compressedImgStorageDir = new File(farmerImageInfo.getFilePath());
                    copyFile(uploadFileImg, compressedImgStorageDir, true);

                    // The selected image info must be set before setUserPic, which decodes the
                    // path stored in GlobalUtils.
                    GlobalUtils.getInstance().setSelectedFarmerImageInfo(farmerImageInfo);
                    //Update Farmer DB Image
                    psDatabaseHandler.updateFarmerImageInfo(imgPath, GlobalUtils.getInstance().getSelectedFarmer().getsId());

                    FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
                    farmerDetail.setImagePath(imgPath);
                    GlobalUtils.getInstance().setSelectedFarmer(farmerDetail);

                    getParent().updateFarmer(GlobalUtils.getInstance().getSelectedFarmer());

                    setUserPic();

                    showMessage("" + getLocalizationText("Profilephotouploadedsuccessfully"));
                } catch (Exception ex) {
                    GlobalUtils.getInstance().log(TAG + "-Exception", ex.getMessage());
                    showMessage("" + getLocalizationText("picnotupload"));
                }
            }
        }

        // Privates
        private void showMessage(String tMsg) {
            // Shows an alert titled with the localized "Message" text and a single OK button whose
            // handler does nothing.
            PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"),
                    tMsg, "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }

                    });
        }

        /**
         * Returns the uploaded image path from the response, or null after handling a failure.
         *
         * @param responseBody
         * @throws Exception
         */
        private String checkResponce(String responseBody) throws Exception {
            // For old users, the reply is a failure when Data is empty, when it is "[]", or when
            // Status.SM is not "Success". A Status.SC of 4 then calls onRedirected(4); any other
            // code shows picnotupload.
            if (GlobalUtils.getInstance().isOldUser()) {
                // Get the JSONObject of response
                JSONObject jResponseBody = new JSONObject(responseBody);

                // Get the Data string and status code
                String mData = jResponseBody.getString("Data");

                // get the status
                String sTatus = jResponseBody.getJSONObject("Status").getString("SM");
                int code = jResponseBody.getJSONObject("Status").getInt("SC");

                // Check and process the result
                if (TextUtils.isEmpty(mData) || mData.equals("[]") || !sTatus.equals("Success")) {

                    if (code == 4) {
                        onRedirected(4);
                    } else {
                        showMessage("" + getLocalizationText("picnotupload"));
                    }

                } else {
                    // Data holds an array's JSON text, so trimming the brackets and dropping
                    // quotes yields the path. For example, ["img/p1.jpg"] becomes img/p1.jpg.
                    return mData.substring(1, mData.length() - 1).replace("\"", "");
                }
            } else {

                // Get the JSONObject of response
                JSONObject jResponseBody = new JSONObject(responseBody);
                // For other users, success needs a status code of 200 and a message equal to
                // Constant.SUCCESS. The DATA value, or null when it is absent, is returned as the
                // path.
                if (jResponseBody.getInt(Constant.STATUS_CODE) == 200 && jResponseBody.getString(Constant.MESSAGE).equals(Constant.SUCCESS)) {
                    return jResponseBody.optString(Constant.DATA, null);
                } else if (jResponseBody.getInt(Constant.STATUS_CODE) == 1008
                        || jResponseBody.getInt(Constant.STATUS_CODE) == 1009
                        || jResponseBody.getInt(Constant.STATUS_CODE) == 1027) {

                    PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"),
                            "" + jResponseBody.getString(Constant.MESSAGE), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {
                                    onRedirected(4);
                                }

                                @Override
                                public void onNegative() {

                                }

                            });

                } else {

                    PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"),
                            "" + jResponseBody.getString(Constant.MESSAGE), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }

                            });

                }

            }
            return null;

        }

        /**
         * Writes the part header and its value with no trailing newline. The next part's leading
         * newline, or the one from setFormEndData, ends the value.
         */
        private void setFormData(String pNewLine, String pTwoHyphens, String pBoundary, String pKey, String pValue) throws IOException {
            request.write(pNewLine + pTwoHyphens + pBoundary + pNewLine);
            request.write("Content-Disposition: form-data; name=\"" + pKey + "\"");
            request.write(pNewLine + pNewLine);
            request.write(pValue);
        }

        /**
         * Declares the file name and a text/plain content type. The writer is flushed before the
         * file bytes go to requestStream in 1 KB chunks, so the header comes first.
         */
        private void setFormFileData(String pNewLine, String pTwoHyphens, String pBoundary, String pKey, File pFile) throws IOException {

            request.write(pNewLine + pTwoHyphens + pBoundary + pNewLine);
            request.write("Content-Disposition: form-data; name=\"" + pKey
                    + "\"; filename=\"" + pFile.getName() + "\"" + pNewLine);
            request.write("Content-Type: text/plain");
            request.write(pNewLine + pNewLine);
            request.flush();

            FileInputStream fStream = new FileInputStream(pFile);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;

            try {
                while ((length = fStream.read(buffer)) != -1) {
                    requestStream.write(buffer, 0, length);
                }
            } finally {
                fStream.close();
            }
        }

        private void setFormEndData(String pNewLine, String pTwoHyphens, String pBoundary) throws IOException {
            // The closing boundary carries the extra trailing "--" that marks the end of the
            // multipart body.
            request.write(pNewLine + pTwoHyphens + pBoundary + pTwoHyphens + pNewLine);
        }

        private String convertStreamToString(DataOutputStream inputStream) {
            Scanner scanner = null;
            try {
                // The "\\A" delimiter matches only at the start of input, so the single token is
                // the whole input. Empty input throws NoSuchElementException, which returns "".
                scanner = new Scanner((Readable) inputStream).useDelimiter("\\A");
                String token = scanner.next();
                return token;
            } catch (NoSuchElementException e) {
                return "";
            }

        }


    }

}
