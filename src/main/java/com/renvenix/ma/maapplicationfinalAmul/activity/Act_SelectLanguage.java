/*
 * Lets the user pick an app language from a list read from the local database, then continue.
 * onCreate clears the notification values held in Act_Splash's static fields, fills the
 * RecyclerView through LanguageAdapter, and wires up the Next button. On Next, a selected language
 * id of 0 or more from GlobalUtils disables the button and runs setLanguageData and then
 * sentAuthenticate. Otherwise an alert asks the user to choose a language.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LanguageAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;

import java.util.ArrayList;

public class Act_SelectLanguage extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Act_SelectLanguage";

    private RelativeLayout relativeNext;
    private RecyclerView rvLanguage;
    private LanguageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_language);

        // Resets the notification flag and message so that a notification which opened an earlier
        // splash is not carried past this screen.
        Act_Splash.EXTRA_FOR_NOTI = false;
        Act_Splash.EXTRA_NOTI_MSG = "";

        try {

            initView();

            loardData();

            initOnClick();

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }


    private void initView() {
        relativeNext = findViewById(R.id.relativeNext);
        rvLanguage = findViewById(R.id.recyclerLanguage);
    }

    private void loardData() {
        // Rows come from psDatabaseHandler; the selection itself is read back later through
        // GlobalUtils.
        ArrayList<Culture> language = psDatabaseHandler.getLanguages();
        mAdapter = new LanguageAdapter(this, language);
        rvLanguage.setAdapter(mAdapter);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
    }


    private void initOnClick() {
        relativeNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relativeNext) {
            // An id below 0 counts as no selection.
            if (GlobalUtils.getInstance().getSelectedLanguageId() >= 0) {
                // Disabling the button first keeps a second tap from running language setup and
                // authentication twice.
                relativeNext.setEnabled(false);
                setLanguageData();
                GlobalUtils.getInstance().sentAuthenticate(this);
            } else {
                // The alert has no negative button title, and both callbacks are empty, so
                // dismissing it just returns to the list.
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"),
                        "" + getLocalizationText("Selectlang"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }
        }
    }
}
