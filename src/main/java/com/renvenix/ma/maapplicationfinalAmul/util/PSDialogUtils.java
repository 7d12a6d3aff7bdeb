/*
 * Shows and hides one progress dialog and one custom alert dialog at a time for the whole app,
 * holding both in a lazily created singleton. Every UI step is posted with runOnUiThread on the
 * activity GlobalUtils reports as the base activity, so the methods may be called from any thread
 * but take effect later, in posting order. The alert view comes from the dialog_psutil layout with
 * the selected language typeface applied, and button taps report through onAlertCallbackListener
 * before the dialog closes. Exceptions are logged or swallowed, never rethrown.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;

public class PSDialogUtils {

    /**
     * Created on first getInstance; the synchronized init and getInstance keep two threads from
     * building separate instances.
     */
    private static PSDialogUtils mInstance;
    /**
     * The one progress dialog tracked; set inside the posted runnables and cleared to null after a
     * failure.
     */
    private CustomProgressDialog progressDialog;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Last alert shown; the button handlers dismiss whatever this field holds when tapped, and a
     * new showAlertDialog dismisses it before replacing it.
     */
    AlertDialog alertDialog;

    public static synchronized void init() {
        mInstance = new PSDialogUtils();
    }

    public static synchronized PSDialogUtils getInstance() {
        if (mInstance == null) {
            init();
        }
        return mInstance;
    }

    /**
     * Shows a progress dialog with the given message unless one is already showing, in which case
     * the call does nothing and the visible message is not changed.
     */
    public void showProgressDialog(final Context context, final String messgae) {
        try {
            GlobalUtils.getInstance()
                    .getBaseActivity()
                    .runOnUiThread(

                            new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // Checking isShowing rather than only null lets a
                                        // dismissed dialog be replaced by a new one on the next
                                        // call.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            return;
                                        } else {
                                            progressDialog = new CustomProgressDialog(context, messgae);
                                            progressDialog.show();
                                        }

                                    } catch (Exception ex) {
                                        GlobalUtils.getInstance().logStacktrace(ex);
                                        // Dropping the reference after a failed show makes the
                                        // next call build a fresh dialog.
                                        progressDialog = null;
                                    }
                                }
                            });

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            progressDialog = null;
        }
    }

    /**
     * Dismisses the current progress dialog if it is showing. The reference is kept, and since it
     * no longer shows, the next showProgressDialog builds a new one. Errors here are not logged;
     * the reference is only cleared.
     */
    public void hideProgressDialog() {
        try {
            GlobalUtils.getInstance()
                    .getBaseActivity()
                    .runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    } catch (Exception exception) {
                                        progressDialog = null;
                                    }
                                }
                            });
        } catch (Exception exception) {
            progressDialog = null;
        }
    }

    /**
     * A null or empty title leaves the title view as the layout set it. Each button gets its
     * label, font and click handler and is made visible only when its label is non-empty.
     * isCancelable decides whether the dialog can be cancelled without a button.
     */
    public void showAlertDialog(final Context context, final String title, final String msg, final String posBtn, final String negBtn, boolean isCancelable, final onAlertCallbackListener listener) {
        try {
            GlobalUtils.getInstance()
                    .getBaseActivity()
                    .runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                    alertDialogBuilder = new AlertDialog.Builder(context);
                                    // The view is inflated with the base activity's inflater while
                                    // the builder uses the passed context; the root is null
                                    // because the view has no parent until setView hands it to the
                                    // dialog.
                                    LayoutInflater factory = GlobalUtils.getInstance().getBaseActivity().getLayoutInflater();
                                    final View dialogView = factory.inflate(R.layout.dialog_psutil, null);
                                    TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvPsUtilTitle);
                                    TextView tvMsg = (TextView) dialogView.findViewById(R.id.tvPsUtilMsg);
                                    Button btnCancle = (Button) dialogView.findViewById(R.id.btnCancle);
                                    Button btnOK = (Button) dialogView.findViewById(R.id.btnOk);
                                    setLocalizationFont(tvTitle);
                                    setLocalizationFont(tvMsg);

                                    if (title != null && title.length() != 0) {
                                        tvTitle.setText("" + title);
                                    }
                                    // A null msg shows as empty text.
                                    tvMsg.setText(msg == null ? "" : msg);
                                    alertDialogBuilder.setCancelable(isCancelable);
                                    if (posBtn != null && posBtn.length() != 0) {
                                        btnOK.setVisibility(View.VISIBLE);
                                        setLocalizationFont(btnOK);
                                        btnOK.setText("" + posBtn);
                                        btnOK.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The listener runs before dismissal, so it still
                                                // sees the dialog open; with a null listener the tap
                                                // only closes the dialog.
                                                if (listener != null) {
                                                    listener.onPositive();
                                                }
                                                alertDialog.dismiss();
                                            }
                                        });
                                    }
                                    if (negBtn != null && negBtn.length() != 0) {
                                        btnCancle.setVisibility(View.VISIBLE);
                                        setLocalizationFont(btnCancle);
                                        btnCancle.setText("" + negBtn);
                                        btnCancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (listener != null) {
                                                    listener.onNegative();
                                                }
                                                alertDialog.dismiss();
                                            }
                                        });
                                    }
                                    alertDialogBuilder.setView(dialogView);
                                    // An earlier alert still on screen is closed before the field
                                    // is overwritten, so only one alert stays visible and the
                                    // field points at it.
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                    //showDialog ALertDialog
                                    alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    } catch (Exception ex) {
                                        GlobalUtils.getInstance().logStacktrace(ex);
                                    }
                                }
                            });


        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Applies the typeface GlobalUtils gives for the chosen language when one is set; otherwise
     * the view keeps its current font. A null view is logged, not thrown.
     */
    public void setLocalizationFont(final TextView view) {
        try {
            if ((GlobalUtils.getInstance().getSelectedLangTypeFace() != null)) {
                view.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

}
