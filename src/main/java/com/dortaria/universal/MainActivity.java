/*
 * Starts the app by adding the home fragment to frameFull with a one-element FRAGMENT_DATA array
 * holding the WordPress REST base URL. Menu screens later go into the same frame.
 */
package com.dortaria.universal;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortaria.universal.fragments.NewHomeFragment;

/**
 * Launcher activity: shows the home screen in frameFull. Screens opened from the home are added
 * above it in the same frame.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Bundle key for the string array a screen reads its data from. WebviewFragment loads entry 0
     * of it.
     */
    public static final String FRAGMENT_DATA = "transaction_data";
    public static final String FRAGMENT_PROVIDER = "transaction_provider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Adds the home only on a fresh start, because after recreation the fragment manager
        // restores it itself. Adding it again would stack a second home in frameFull.
        if (savedInstanceState == null) {
            Fragment fragment = new NewHomeFragment();
            Bundle args = new Bundle();
            args.putStringArray(FRAGMENT_DATA, new String[]{"https://wp-site.example/wp-json/wp/v2/"});
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.frameFull, fragment).commit();
        }
    }
}
