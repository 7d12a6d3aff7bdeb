/*
 * Shows a two-page tab screen for notifications. The first page is Frg_Notification and the second
 * is Frg_AnimalNotification, both hosted in a ViewPager kept in step with a TabLayout in both
 * directions. While this fragment is attached, Act_Main.isNotificationPageOpen is true; it is set
 * on attach and again when the view is created, and cleared on detach. Building the view also
 * clears Constant.NOTI_MESSAGE and copies any EXTRA_FROM_NOTI_MSG argument into message.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

public class Frg_NotificationAll extends BaseFragment {

    public static final String TAG = "Frg_NotificationAll";
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Static, so one value is shared by every instance. Only the two-argument newInstance assigns
     * it; the one-argument overload leaves whatever was stored before.
     */
    static FrameLayout notification_container;
    Bundle mBundle;
    MyViewPagerAdapter adapter;
    /**
     * Stays empty unless the arguments carry EXTRA_FROM_NOTI_MSG.
     */
    private String message = "";

    public static Frg_NotificationAll newInstance(Bundle args, FrameLayout notificationContainer) {
        Frg_NotificationAll f = new Frg_NotificationAll();
        notification_container = notificationContainer;
        f.setArguments(args);
        return f;
    }

    public static Frg_NotificationAll newInstance(Bundle args) {
        Frg_NotificationAll f = new Frg_NotificationAll();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalUtils.getInstance().log("@API", "onCreate call - ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notification_all, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // Set here as well as in onAttach, so the flag is true whenever this view is rebuilt.
        Act_Main.isNotificationPageOpen = true;
        GlobalUtils.getInstance().log("@API", "onCreateView call - ");
        // Any exception during setup is only logged, and the inflated view is still returned. A
        // failure part-way can therefore leave tabs or the pager unwired.
        try {
            // hooks up the ui object for manipulation (Java - XML)
            initView(view);
            initText();
            initOnClick();
            if (getArguments() != null) {
                // The lookup runs only when the key is present, and falls back to an empty string
                // if its value is missing.
                if (getArguments().containsKey(Act_Main.EXTRA_FROM_NOTI_MSG))
                    message = getArguments().getString(Act_Main.EXTRA_FROM_NOTI_MSG, "");
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Notification", e.getMessage());
        }
        return view;
    }

    private void initView(View view) {
        // The global notification message is reset to empty every time this view is built.
        Constant.NOTI_MESSAGE = "";
        mBundle = new Bundle();
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("notifications"));
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorPrimaryDark), getResources().getColor(R.color.white));
        // The page count is read from the TabLayout after inflation, so the tabs must already
        // exist in the layout XML. For example, two tabs give pages 0 and 1. Child fragment
        // manager is used because the pages are nested inside this fragment.
        adapter = new MyViewPagerAdapter(getActivity(), getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Pager swipes update the selected tab, and the listener below sends tab taps back to the
        // pager. Together they keep the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initText() {

    }

    private void initOnClick() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Act_Main.isNotificationPageOpen = true;
        GlobalUtils.getInstance().log("@API", "onAttach call - ");
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalUtils.getInstance().log("@API", "onResume call - ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared only here, so the flag reads true from attach until detach.
        Act_Main.isNotificationPageOpen = false;
    }

    /**
     * FragmentPagerAdapter calls getItem to create each page fragment, using totalTabs as the page
     * count.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        private Context myContext;
        int totalTabs;

        public MyViewPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
            super(fm);
            myContext = context;
            this.totalTabs = totalTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Only positions 0 and 1 map to pages; any other position yields null.
            switch (position) {
                case 0:
                    return new Frg_Notification();
                case 1:
                    return new Frg_AnimalNotification();

            }
            return null;

        }

        @Override
        public int getCount() {
            return totalTabs;
        }
    }
}
