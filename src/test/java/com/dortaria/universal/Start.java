/*
 * Drives MainActivity through Robolectric's create, start and resume steps, calls settle, then
 * logs each non-empty TextView under frameFull as its id's entry name and text.
 */
package com.dortaria.universal;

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
        settle(5);
        for (TextView view : textViews(activity.findViewById(R.id.frameFull))) {
            if (view.length() > 0) {
                // getResourceEntryName throws for a view with no id, so every TextView that shows
                // text needs an id or the run stops here.
                System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + view.getText());
            }
        }
    }
}
