/*
 * Runs the animal buy and sell web portal inside a WebView and connects it to native features.
 * onCreate reads the pending ad, notification and user ids from preferences and then clears them.
 * If a notification id was present, it reports that notification as read. initView then picks a
 * start URL from the saved user, device and ad ids, sets up the WebView and loads the page. A file
 * input in the page goes through onShowFileChooser, which keeps the page's callback in
 * filePathCallback and launches a chooser through mStartForResult; the launcher's result answers
 * that callback and clears it. The back key, back press and close icon all share one check: any
 * page other than the dashboard leads back to the dashboard, and the dashboard asks for
 * confirmation before the activity finishes.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Act_AnimalBuy extends BaseActivity implements View.OnClickListener {
    /**
     * PICK_FROM_CAMERA is the value openCamara stores in requestCode before it launches the
     * camera.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    /**
     * Static, so it is shared by every instance; openCamara sets it to the path of the app-private
     * temp_avatar.jpg.
     */
    public static String camera_image_file_path = "";
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until mStartForResult
     * or a permission denial answers it. It is set to null after a value is delivered, so one
     * chooser request gets only one answer.
     */
    private static ValueCallback<Uri[]> filePathCallback;
    /**
     * Set from the FromLauncher intent extra; the close icon and the back key use it to decide
     * whether confirming exit also starts Act_Main.
     */
    boolean fromLauncher;
    ImageView imgCross;
    /**
     * openCamara sets this to the camera's FileProvider output uri, and the photo picker callback
     * sets it to the chosen item.
     */
    Uri mImageCaptureUri;
    private WebView webViewAnimalBuy;
    /**
     * Holds file: plus the absolute path of the temp image made for the chooser's camera option;
     * the result handler returns it when the result carries neither clip data nor a data string.
     */
    private String cam_path = "";
    String url = "";
    /**
     * adId, serverNotificatoinId and systemUserId are loaded from preferences in onCreate, and an
     * AdId intent extra overrides adId.
     */
    String adId = "";
    String serverNotificatoinId = "";
    String systemUserId = "";
    /**
     * Computed only on Android 13 and later; below that it keeps its current value, which is false
     * on first use and selects the splash URL that carries the ad id.
     */
    boolean notificationGranted = false;
    int requestCode = -1;
    // Hands the picked or captured files back to the pending WebView file chooser
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    GlobalUtils.getInstance().log("@API", "ActivityResultLauncher - " + filePathCallback);
                    // On success the result is built in this order: with no clip data and no data
                    // string, the camera wrote to cam_path's file, so that uri is used. Clip data,
                    // from a multi-select, gives one uri per item. Otherwise one uri comes from
                    // the data string or from a saved thumbnail. For example, picking two images
                    // gives clipData.getItemCount() of 2 and a results array of length 2.
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getResultCode() == RESULT_OK) {
                            // With no pending page callback there is nothing to deliver to, so the
                            // result is dropped.
                            if (filePathCallback == null) return;
                            Uri results[] = null;
                            ClipData clipData = null;
                            String dataString = null;
                            // A camera result with EXTRA_OUTPUT can come back without a data
                            // Intent. The lookup then throws, both values stay null and the
                            // cam_path branch below is taken.
                            try {
                                clipData = result.getData().getClipData();
                                dataString = result.getData().getDataString();
                            } catch (Exception e) {
                                clipData = null;
                            }
                            if (clipData == null && dataString == null && cam_path != null) {
                                results = new Uri[]{Uri.parse(cam_path)};
                            } else {
                                if (clipData != null) {
                                    GlobalUtils.getInstance().log("@API", "clipData:- " + clipData);
                                    results = new Uri[clipData.getItemCount()];
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        results[i] = clipData.getItemAt(i).getUri();
                                    }
                                } else {
                                    // dataString is replaced only when the extras hold a thumbnail
                                    // Bitmap under "data". For a plain picked file the lookup
                                    // fails, the exception is swallowed and the picked uri string
                                    // is kept.
                                    try {

                                        Bitmap photo = (Bitmap) result.getData().getExtras().get("data");
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        // insertImage saves the bitmap to the shared image store
                                        // and returns the new entry's content uri as a string.
                                        dataString = MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null);
                                    } catch (Exception e) {

                                    }

                                    results = new Uri[]{Uri.parse(dataString)};
                                }
                            }

                            // The callback is cleared after delivery so a later result is not sent
                            // to a request that has already been answered.
                            filePathCallback.onReceiveValue(results);
                            filePathCallback = null;
                        }
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        // Passing null tells the page that no file was chosen; WebView expects an
                        // answer to every onShowFileChooser it accepted.
                        try {
                            if (filePathCallback != null)
                                filePathCallback.onReceiveValue(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                }
            });
    /**
     * Photo picker used by farmerProfilePhotoClick; the chosen uri is only stored in
     * mImageCaptureUri, and a null uri means the user closed the picker.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), mImageCaptureUri -> {
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (mImageCaptureUri != null) {
            this.mImageCaptureUri = mImageCaptureUri;
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ids are read from preferences and then blanked, so a later launch
        // without extras does not reopen the same ad or report the same notification again; an
        // AdId extra still wins over the stored value.
        super.onCreate(savedInstanceState);

        // sets decor fits to false for this window to achieve edge-to-edge design
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.act_animal_buy);


        Bundle extras = getIntent().getExtras();
        // extras is read only after hasExtra succeeds, which means getExtras() returned a bundle.
        if (getIntent().hasExtra("FromLauncher")) {
            fromLauncher = extras.getBoolean("FromLauncher");
        }

        adId = com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_AD_ID");
        serverNotificatoinId = PreferenceHelper.getString("PREF_ANIMAL_SERVER_NOTIFICATION_ID");
        systemUserId = PreferenceHelper.getString("PREF_ANIMAL_SYSTEM_USER_ID");
        com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.putString("PREF_ANIMAL_AD_ID", "");
        PreferenceHelper.putString("PREF_ANIMAL_SERVER_NOTIFICATION_ID", "");
        PreferenceHelper.putString("PREF_ANIMAL_SYSTEM_USER_ID", "");
        if (getIntent().hasExtra("AdId")) {

            adId = extras.getString("AdId");
        }


        // initView must run before initOnClick because imgCross is only found there. If parseInt
        // fails on an empty or non-numeric user id, control jumps to the catch, the message is
        // logged and initOnClick does not run.
        try {
            initView();

            GlobalUtils.getInstance().log("@FCM", "SystemUserId:" + systemUserId);
            GlobalUtils.getInstance().log("@FCM", "Notification id:" + serverNotificatoinId);
            // For example, with a notification id of "57" and a user id of "12", this sends device
            // type 1, notification 57, user 12 and the saved mobile number.
            if (!serverNotificatoinId.isEmpty()) {
                sendUnReadNotificationUpdate(1, Integer.parseInt(serverNotificatoinId), Integer.parseInt(systemUserId),
                        com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("MobileNo", ""));
            }
            initOnClick();

        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Act_AnimalBuy", ex.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        GlobalUtils.getInstance().log("@API - Act_AnimalBuy", "onPause");
    }

    /**
     * Shows a localized loading dialog through the inherited customProgressDialog field;
     * hideDialog is its counterpart.
     */
    private void initVariables() {
        customProgressDialog = new CustomProgressDialog(this, getLocalizationText("Loading") + "...");
        customProgressDialog.show();
    }

    private void initOnClick() {
        imgCross.setOnClickListener(this);
    }


    private void hideDialog() {
        hideRequestDialog();
    }

    /**
     * Runs from onCreate and onNewIntent and does nothing without a connection. With no ad id it
     * loads the splash page with user and device id segments. With an ad id and notification
     * permission it opens that ad's detail page. Otherwise it loads the splash page with user id,
     * device id, ad id and the flag appended, for example u1/d1/42/false.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initView() {

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationGranted = getContext().checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            Log.e("TAG", "Notification Permission Val: " + notificationGranted);
        }
        webViewAnimalBuy = (WebView) findViewById(R.id.webViewAnimalBuy);
        imgCross = (ImageView) findViewById(R.id.imgCross);
        if (checkInternetConnection(this)) {

            if (adId.isEmpty()) {
                url = "https://web.portal.example/splashscreen/" + PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");
            } else {
                if (notificationGranted) {
                    url = "https://api.portal.example/myAnimalDetails/myads/" + adId;
                    // The stored ad id is blanked again so that only this open shows the ad.
                    com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.putString("PREF_ANIMAL_AD_ID", "");
                } else {
                    url = "https://web.portal.example/splashscreen/" + PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID") + "/" + adId + "/" + notificationGranted;
                    com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.putString("PREF_ANIMAL_AD_ID", "");
                }
            }

            try {
                webViewAnimalBuy.setVerticalScrollBarEnabled(true);


                //WEBVIEW - ENABLE
                WebSettings webSettings = webViewAnimalBuy.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setGeolocationEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
                // Pages loaded from file URLs cannot read other file URLs or reach other origins,
                // though the WebView may still open local files and content uris.
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setMediaPlaybackRequiresUserGesture(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                // Along with clearCache and clearHistory below, this makes each setup fetch fresh
                // pages and start with an empty back history.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());


                webViewAnimalBuy.setHorizontalScrollBarEnabled(true);
                webViewAnimalBuy.getSettings().setBuiltInZoomControls(true);
                webViewAnimalBuy.clearCache(true);
                webViewAnimalBuy.clearHistory();
                webViewAnimalBuy.clearFocus();

                GlobalUtils.getInstance().log("@api", "Animal Dashboard URL ==> " + url);
                try {
                    runOnUiThread(() -> {
                        webViewAnimalBuy.loadUrl(url);
                    });
                } catch (Exception e) {
                }

                // xWebViewClient decides which links leave the WebView, and the chrome client
                // below handles location prompts and file inputs.
                webViewAnimalBuy.setWebViewClient(new xWebViewClient());
                webViewAnimalBuy.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                        // Only the portal's own pages get the location, not pages that its links lead to
                        String host = Uri.parse(origin).getHost();
                        // The last argument, false, means the decision is not remembered, so every
                        // new location request from the page runs this host check again.
                        callback.invoke(origin, "web.portal.example".equals(host) || "api.portal.example".equals(host), false);
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // Stored in the shared field so mStartForResult can answer it later;
                        // returning true below tells WebView this app will answer the request.
                        Act_AnimalBuy.this.filePathCallback = filePathCallback;
                        // API 33 and later ask for READ_MEDIA_IMAGES in place of the external
                        // storage read and write permissions; the rest of the flow is the same in
                        // both branches.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            checkRunTimePermission(new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.CAMERA,
                            }, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean granted) {
                                    if (granted) {
                                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                                        File photoFile = null;
                                        // If the temp file cannot be created, takePicture becomes
                                        // null below and the chooser offers only the file picker.
                                        try {
                                            photoFile = create_image();
                                            takePicture.putExtra("PhotoPath", cam_path);
                                        } catch (IOException ex) {
                                            GlobalUtils.getInstance().log("@API", "Image file creation failed. " + ex);
                                        }
                                        Uri uri = null;

                                        if (photoFile != null) {
                                            // The authority is the package name plus ".provider"
                                            // and must match the provider declared for the app.
                                            // cam_path keeps a file: uri to the same file so the
                                            // result handler can return it when the camera sends
                                            // back no data.
                                            uri = FileProvider.getUriForFile(Act_AnimalBuy.this, getPackageName() + ".provider", photoFile);
                                            cam_path = "file:" + photoFile.getAbsolutePath();
                                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                        } else {
                                            takePicture = null;
                                        }


                                        // Any openable file type can be picked; the camera intent,
                                        // when present, is offered next to it as an extra choice
                                        // in the system chooser.
                                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                        contentSelectionIntent.setType("*/*");

                                        Intent[] intentArray;
                                        if (takePicture != null) {
                                            intentArray = new Intent[]{takePicture};
                                        } else {
                                            intentArray = new Intent[0];
                                        }

                                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                                        mStartForResult.launch(chooserIntent);

                                    } else {
                                        // On denial the page gets null at once, so its file input
                                        // is released and can be used again.
                                        filePathCallback.onReceiveValue(null);
                                        Act_AnimalBuy.this.filePathCallback = null;
                                    }
                                }
                            });
                        } else {
                            // Same camera-plus-picker flow as above, with the storage permissions
                            // needed before API 33.
                            checkRunTimePermission(new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                            }, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean granted) {
                                    if (granted) {
                                        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                                        File photoFile = null;
                                        try {
                                            photoFile = create_image();
                                            takePicture.putExtra("PhotoPath", cam_path);
                                        } catch (IOException ex) {
                                            GlobalUtils.getInstance().log("@API", "Image file creation failed. " + ex);
                                        }
                                        Uri uri = null;
                                        if (photoFile != null) {
                                            uri = FileProvider.getUriForFile(Act_AnimalBuy.this, getPackageName() + ".provider", photoFile);
                                            cam_path = "file:" + photoFile.getAbsolutePath();
                                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                        } else {
                                            takePicture = null;
                                        }


                                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                        contentSelectionIntent.setType("*/*");

                                        Intent[] intentArray;
                                        if (takePicture != null) {
                                            intentArray = new Intent[]{takePicture};
                                        } else {
                                            intentArray = new Intent[0];
                                        }

                                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                                        mStartForResult.launch(chooserIntent);

                                    } else {
                                        filePathCallback.onReceiveValue(null);
                                        Act_AnimalBuy.this.filePathCallback = null;
                                    }
                                }
                            });
                        }
                        // True is returned even before permissions are settled, because the
                        // callback is answered later, from onChecked or the result launcher.
                        return true;
                    }
                });

            } catch (Exception ex) {


            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("AdId")) {
            adId = intent.getStringExtra("AdId");
        }
        initView();
    }

    /**
     * The name is img_ plus a timestamp and an underscore; createTempFile adds a unique number and
     * .jpg, so repeated shots do not collide. It writes to the public Pictures directory and
     * throws IOException when it cannot, which callers catch.
     */
    private File create_image() throws IOException {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File image_file = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        return image_file;
    }

    /**
     * The toolbar's up arrow goes through the same handling as a back press.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Does nothing offline. The options are matched by their exact text, so a label and its equals
     * check must change together; a missing photo picker app is caught and ignored.
     */
    private void farmerProfilePhotoClick() {
        if (checkInternetConnection(this)) {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(Act_AnimalBuy.this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {


                    if (items[item].equals("Take Photo")) {
                        openCamara(true);
                    } else if (items[item].equals("Choose from Gallery")) {

                        try {
                            // Launch the photo picker and let the user choose only images.
                            pickMedia.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                        } catch (ActivityNotFoundException anfe) {
                        }

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }

    }

    /**
     * Each capture goes to the same temp_avatar.jpg in internal storage, overwriting the last one.
     * The read and write grant flags let the camera app write through the FileProvider uri, whose
     * fixed authority string must match the declared provider. The result comes back through
     * mStartForResult, which only acts if a page file request is pending.
     */
    public void openCamara(boolean fromCamera) {
        try {
            File photoFile = null;
            File mediaStorageDir = null;
            mediaStorageDir = new File(getFilesDir() + File.separator, "temp_avatar.jpg");
            try {
                photoFile = mediaStorageDir;
                camera_image_file_path = photoFile.getPath();
                Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode = PICK_FROM_CAMERA;
                mImageCaptureUri = FileProvider.getUriForFile(Act_AnimalBuy.this,
                        "com.renvenix.ma.maapplicationfinalAmul.provider", photoFile);
                intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                intentTakePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentTakePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intentTakePhoto.putExtra("return-data", true);
                mStartForResult.launch(intentTakePhoto);
            } catch (ActivityNotFoundException exception) {
                GlobalUtils.getInstance().logStacktrace(exception);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    /**
     * super.onBackPressed runs first. Away from the dashboard, for example on an ad's detail page,
     * the dashboard is then loaded with the user and device id segments. On the dashboard a
     * confirmation is shown, and OK here starts Act_Main in a new task whatever fromLauncher
     * holds, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if ((webViewAnimalBuy.getUrl() != null && webViewAnimalBuy.getUrl().length() > 0) && !webViewAnimalBuy.getUrl().contains("https://web.portal.example/mobiledashboard"))
        {
            String url = "https://web.portal.example/mobiledashboard/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");
            webViewAnimalBuy.loadUrl(url);



        } else {
            PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"), "" + getLocalizationText("wanttoexit"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {

                @Override
                public void onPositive() {
                    startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }

                @Override
                public void onNegative() {

                }

            });
        }

    }


    @Override
    public void onClick(View v) {
        // Uses the same dashboard check as back navigation; confirming exit starts Act_Main only
        // when the screen was opened from the launcher, then finishes.
        if (v.getId() == R.id.imgCross) {

            if ((webViewAnimalBuy.getUrl() != null && webViewAnimalBuy.getUrl().length() > 0) && !webViewAnimalBuy.getUrl().contains("https://web.portal.example/mobiledashboard"))
            {
                String url = "https://web.portal.example/mobiledashboard/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");
                webViewAnimalBuy.loadUrl(url);


            } else {
                PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"), "" + getLocalizationText("wanttoexit"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {

                    @Override
                    public void onPositive() {
                        if (fromLauncher) {
                            startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }

                });
            }
        }
    }


    /**
     * Sends a body such as notificationId 57, systemUserId 12 and the mobile number to the
     * read-notification endpoint through the inherited postDataAnimalBuySell. On success it blanks
     * the stored notification and user ids; on error it shows the localized no-data toast.
     */
    private void sendUnReadNotificationUpdate(int deviceTypeId, int notificatonId, int systemUserId, String mobileNumber) {
        if (checkInternetConnection(this)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("notificationId", notificatonId);
                jsonObject.put("systemUserId", systemUserId);
                jsonObject.put("mobileNo", mobileNumber);
                postDataAnimalBuySell("https://api.portal.example/v1/api/", "Notification/SetReadNotification", jsonObject, "", false, true, false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject object) {
                        try {
                            PreferenceHelper.putString("PREF_ANIMAL_SERVER_NOTIFICATION_ID", "");
                            PreferenceHelper.putString("PREF_ANIMAL_SYSTEM_USER_ID", "");
                            Log.e("LOG", "RESPONSE-> " + object.toString());


                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int status, Object message) {
                        GlobalUtils.showToast(getLocalizationText("nodatamessage"));
                    }


                }, null);


            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);

            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this check is true on every call, so the back key is handled below and
        // consumed by returning true; all other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_BACK) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if ((webViewAnimalBuy.getUrl() != null && webViewAnimalBuy.getUrl().length() > 0) && !webViewAnimalBuy.getUrl().contains("https://web.portal.example/mobiledashboard")) {

                        String url = "https://web.portal.example/mobiledashboard/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_USER_ID") + "/" + com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");
                        webViewAnimalBuy.loadUrl(url);


                    } else {
                        PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"), "" + getLocalizationText("wanttoexit"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {

                            @Override
                            public void onPositive() {
                                if (fromLauncher) {
                                    startActivity(new Intent(Act_AnimalBuy.this, Act_Main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                                finish();
                            }

                            @Override
                            public void onNegative() {

                            }

                        });
                    }
                }
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs each page start and routes some link types to other apps instead of loading them.
     */
    private class xWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            GlobalUtils.getInstance().log("@API", "On Page Started:- " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlss) {
            webViewAnimalBuy.stopLoading();
            GlobalUtils.getInstance().log("@API", "WebView URL:- " + urlss);
            // The messaging app's own scheme and its web link hosts are opened with ACTION_VIEW in
            // that app; if no app can take them, a toast is shown and the WebView still stays put.
            if (urlss.startsWith("whatsapp://") || urlss.startsWith("whatsapp:")
                    || urlss.startsWith("https://api.whatsapp.com/") || urlss.startsWith("https://wa.me/")) {
                try {
                    webViewAnimalBuy.stopLoading();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse(urlss));

                    startActivity(sendIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Act_AnimalBuy.this, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (urlss.startsWith("https://tinyurl.com/")) {
                // Share short links instead of loading them
                webViewAnimalBuy.stopLoading();
                // The link is offered as plain text through the system share sheet, and returning
                // true keeps the WebView on its current page.
                Intent SendIntent = new Intent();
                SendIntent.setAction(Intent.ACTION_SEND);
                SendIntent.putExtra(Intent.EXTRA_TEXT, urlss);
                SendIntent.setType("text/plain");
                Intent ShareIntent = Intent.createChooser(SendIntent, null);
                startActivity(ShareIntent);
                return true;
            }
            // All other links return false, so the WebView loads them itself.
            return false;
        }
    }
}
