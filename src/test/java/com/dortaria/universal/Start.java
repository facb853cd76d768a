package com.dortaria.universal;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app: MainActivity under Robolectric, its host here. It lets the home screen load for
 * a few seconds, then prints each text that the screen shows. Run with `mvn -q test -Dtest=Start`;
 * the test runs leave it out.
 */
public class Start extends AppTest {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(activity.findViewById(R.id.frameFull));
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
