/*
 * Checks what MainActivity shows right after start: the home fragment with its base URL argument,
 * a progress dialog, and today's date in two calendars. Expected dates come from the system clock
 * at test time, through java.time.
 */
package com.dortaria.universal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

import com.dortaria.universal.fragments.NewHomeFragment;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Needs no waiting, because the views checked here are already set when setupActivity returns.
 */
public class MainActivityTest extends AppTest {

    /**
     * Arabic names of the twelve Hijri months, indexed by month number minus one.
     */
    static final String[] HIJRI_MONTHS = {"محرم", "صفر", "ربيع الأول", "ربيع الثاني", "جمادى الأولى",
            "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"};

    @Test
    public void startShowsHomeInFrameFullWithTheSiteUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frameFull);
        assertTrue(home instanceof NewHomeFragment);
        assertArrayEquals(new String[]{"https://wp-site.example/wp-json/wp/v2/"},
                home.getArguments().getStringArray(MainActivity.FRAGMENT_DATA));
        // The latest dialog after setup must be a ProgressDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void datesShowTodayInGregorianAndUmmAlQura() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Locale arabic = new Locale("ar");

        LocalDate today = LocalDate.now();
        // Locale.US keeps the digits Western while only the month name is Arabic. The day is
        // padded to two digits, so the 5th gives 05.
        String gregorian = String.format(Locale.US, "%02d %s %d", today.getDayOfMonth(),
                today.getMonth().getDisplayName(TextStyle.FULL, arabic), today.getYear());
        assertEquals(gregorian, text(activity, R.id.txt_datetimeenglish));

        // HijrahDate follows the Umm al-Qura calendar. Its day is written unpadded, unlike the
        // Gregorian label.
        HijrahDate hijri = HijrahDate.now();
        String expected = hijri.get(ChronoField.DAY_OF_MONTH) + " "
                + HIJRI_MONTHS[hijri.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + hijri.get(ChronoField.YEAR);
        assertEquals(expected, text(activity, R.id.txt_datetimeishlamic));
    }
}
