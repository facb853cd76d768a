/*
 * Checks the home screen against the sample content. Each test starts MainActivity, waits on the
 * looper until a view shows loaded data, then compares it with the JSON that sample reads. The
 * failure tests first call serve to remove or replace answers, then settle so late callbacks have
 * run before asserting what stayed empty. labels finds a section's label ids by building their
 * names, and picture reads the bitmap Picasso placed.
 */
package com.dortaria.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the home screen loads from the content service (ticker, ads, menu, sections and visitor
 * counts), and its own fallbacks when a request fails.
 */
public class HomeLoadingTest extends AppTest {

    /** Each section's endpoint and title key, in screen order. */
    static final String[][] SECTIONS = {{"resalahs", "restitle"}, {"researchbooks", "bookname"},
            {"latestbooks", "bookname"}, {"writtenbooks", "bookname"}, {"articles", "articletitle"},
            {"magbooks", "bookname"}, {"latestfatwas", "fatwatitle"}};

    /** The texts of the five labels of a section, counted from 0: txt_one to txt_07_five. */
    static List<String> labels(MainActivity activity, int section) {
        List<String> labels = new ArrayList<>();
        for (String number : new String[]{"one", "two", "three", "four", "five"}) {
            // Section 0 has no number in its names, and later sections add their number plus one
            // after a zero. For example, section 2 gives txt_03_two and section 6 gives
            // txt_07_five, so the scheme covers sections 0 to 8.
            String name = "txt_" + (section == 0 ? "" : "0" + (section + 1) + "_") + number;
            // Looks the id up by name at run time, since the name is built from the section
            // number.
            labels.add(text(activity, activity.getResources().getIdentifier(name, "id", activity.getPackageName())));
        }
        return labels;
    }

    static Bitmap picture(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns null until the ImageView holds a BitmapDrawable, which the waits treat as the
        // sign that Picasso has delivered.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void tickerSlidesShowTheTitlesAndCycleEveryTenSeconds() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // The slider gets its adapter only once the ticker answer arrives; the failed-ticker test
        // shows it staying null.
        waitUntil(() -> slider.getAdapter() != null);

        JSONArray ticker = sample("api/latestnewsticker");
        assertEquals(ticker.length(), slider.getAdapter().getCount());
        for (int i = 0; i < ticker.length(); i++) {
            // Starting at slide 0, each ten-second idle must move exactly one slide, and after the
            // last slide the slider wraps to 0.
            assertEquals(i, slider.getCurrentItem());
            assertTrue(texts(slider).contains(ticker.getJSONObject(i).getString("articletitle")));
            // Advances only the looper clock, so the slider's timer fires without a real
            // ten-second wait.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void carouselHasOneItemPerAdShowingItsPicture() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView carousel = activity.findViewById(R.id.carouselView);
        // Also waits for the first ad's bitmap, because children exist before their images arrive.
        waitUntil(() -> carousel.getChildCount() > 0 && picture(carousel.getChildAt(0).findViewById(R.id.img_ads)) != null);

        assertEquals(sample("api/ads").length(), carousel.getAdapter().getItemCount());
        Bitmap picture = picture(carousel.getChildAt(0).findViewById(R.id.img_ads));
        // Compares width and height as one list, so a failure reports both numbers.
        assertEquals(Arrays.asList(160, 60), Arrays.asList(picture.getWidth(), picture.getHeight()));
    }

    @Test
    public void menuGridShowsEachItemWithItsImageOrThePlaceholder() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvHomes);
        JSONArray menu = sample("apps/home/homescreen.json");
        // Counts laid-out children, not adapter items, so every menu item must be on screen. The
        // first item's bitmap marks that images have loaded.
        waitUntil(() -> grid.getChildCount() == menu.length() && picture(grid.getChildAt(0).findViewById(R.id.imgItem)) != null);

        for (int i = 0; i < menu.length(); i++) {
            // An item's title is the first TextView in its view tree.
            assertEquals(menu.getJSONObject(i).getString("title"), texts(grid.getChildAt(i)).get(0));
        }
        assertEquals(48, picture(grid.getChildAt(0).findViewById(R.id.imgItem)).getWidth());
        ImageView noImage = grid.getChildAt(1).findViewById(R.id.imgItem);
        // Asserts that sample item 1 has an empty image string, so the placeholder check below
        // means something.
        assertEquals("", menu.getJSONObject(1).getString("image"));
        // getCreatedFromResId reports which resource made the drawable, so this proves noimage was
        // set for the empty URL.
        assertEquals(R.drawable.noimage, shadowOf(noImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachSectionShowsItsFirstFiveTitles() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits only on sections 6 and 0, so the loop below also needs the middle sections to be
        // done by then.
        waitUntil(() -> !labels(activity, 6).contains("") && !labels(activity, 0).contains(""));

        for (int section = 0; section < SECTIONS.length; section++) {
            JSONArray items = sample("api/" + SECTIONS[section][0]);
            List<String> titles = new ArrayList<>();
            // Takes the first five items, so each section's sample needs at least five entries or
            // getJSONObject throws.
            for (int i = 0; i < 5; i++) {
                titles.add(items.getJSONObject(i).getString(SECTIONS[section][1]));
            }
            assertEquals(titles, labels(activity, section));
        }
    }

    @Test
    public void visitorCountsShowTheStats() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The total count label fills only when the stats answer arrives.
        waitUntil(() -> !text(activity, R.id.txt_total_visitors).isEmpty());

        // The stats answer is an array whose first object holds both counts, which are compared as
        // strings.
        JSONObject stats = sample("api/visitor_stats").getJSONObject(0);
        assertEquals(stats.getString("current_visitors"), text(activity, R.id.txt_current_visitors));
        assertEquals(stats.getString("total_visits"), text(activity, R.id.txt_total_visitors));
    }

    @Test
    public void failedTickerStillLoadsMenuAndShortOrEmptyAnswersLeaveLabelsUnfilledAndInert() throws Exception {
        // Makes three changes at once: no ticker file, four resalahs where five labels exist, and
        // an empty stats array.
        serve("api/latestnewsticker", null,
                "api/resalahs", "[{\"restitle\":\"a\",\"wp_post_id\":101},{\"restitle\":\"b\",\"wp_post_id\":102},"
                        + "{\"restitle\":\"c\",\"wp_post_id\":103},{\"restitle\":\"d\",\"wp_post_id\":104}]",
                "api/visitor_stats", "[]");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvHomes);
        // Waits on the menu adapter and the last section, then settles so the failed and short
        // answers have been handled too.
        waitUntil(() -> grid.getAdapter() != null && !text(activity, R.id.txt_07_one).isEmpty());
        settle();

        assertEquals(sample("apps/home/homescreen.json").length(), grid.getAdapter().getItemCount());
        // The slider has no adapter after the ticker fails, while the menu above still loaded.
        assertNull(((SliderView) activity.findViewById(R.id.imageSlider)).getAdapter());
        // With four items, the fifth label stays empty rather than throwing.
        assertEquals(Arrays.asList("a", "b", "c", "d", ""), labels(activity, 0));
        assertEquals("", text(activity, R.id.txt_current_visitors));
        assertEquals("", text(activity, R.id.txt_total_visitors));

        // Tapping the unfilled fifth label must start no post screen.
        activity.findViewById(R.id.txt_five).performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedMenuStillLoadsTheOtherSectionsAndTheVisitorCounts() throws Exception {
        // Removes both the menu and the first section, so txt_one stays empty while every other
        // section fills.
        serve("apps/home/homescreen.json", null, "api/resalahs", null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> !text(activity, R.id.txt_07_five).isEmpty() && !text(activity, R.id.txt_total_visitors).isEmpty());
        settle();

        assertEquals("", text(activity, R.id.txt_one));
        for (int section = 1; section < SECTIONS.length; section++) {
            assertFalse(labels(activity, section).contains(""));
        }
        // A failed menu leaves the grid with no adapter, not an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvHomes)).getAdapter());
        // The progress dialog from startup must be closed even though a request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuEntryMissingAKeyLeavesTheGridEmpty() throws Exception {
        // The entry has no image key, and the whole menu is dropped, not just that entry.
        serve("apps/home/homescreen.json", "[{\"title\":\"Articles\",\"provider\":\"wordpress\",\"arguments\":[]}]");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits on a section instead of the grid, because the grid never fills here.
        waitUntil(() -> !text(activity, R.id.txt_07_one).isEmpty());
        settle();

        assertNull(((RecyclerView) activity.findViewById(R.id.rvHomes)).getAdapter());
    }
}
