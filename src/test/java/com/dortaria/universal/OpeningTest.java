/*
 * Checks where taps on the loaded home lead. startLoaded waits until the grid, carousel, slider,
 * last section and visitor counts all show data. Each test then taps a view and either catches the
 * started intent and builds WordpressDetailActivity from it, or idles the looper and finds the
 * fragment placed in frameFull by its tag. Expected posts come from the WordPress stub's
 * posts.json, found by id or by title.
 */
package com.dortaria.universal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.universal.fragments.NewHomeFragment;
import com.dortaria.universal.providers.web.WebviewFragment;
import com.dortaria.universal.providers.woocommerce.ui.OrdersFragment;
import com.dortaria.universal.providers.woocommerce.ui.WooCommerceFragment;
import com.dortaria.universal.providers.wordpress.ui.WordpressDetailActivity;
import com.dortaria.universal.providers.wordpress.ui.WordpressFragment;
import com.smarteist.autoimageslider.SliderView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a tap on the home screen opens: posts from the ticker, the ads and the section labels in
 * the post screen, an ad's link and the menu's provider screens.
 */
public class OpeningTest extends AppTest {

    /**
     * The base URL MainActivity hands to the home; every post intent must carry it as apiurl.
     */
    static final String SITE = "https://wp-site.example/wp-json/wp/v2/";

    static MainActivity startLoaded() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvHomes);
        RecyclerView carousel = activity.findViewById(R.id.carouselView);
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // Waits on every area at once, so each tap target used below exists and holds its data.
        waitUntil(() -> grid.getChildCount() > 0 && carousel.getChildCount() > 0 && slider.getChildCount() > 0
                && !text(activity, R.id.txt_07_five).isEmpty() && !text(activity, R.id.txt_total_visitors).isEmpty());
        return activity;
    }

    /** The post of stubs/wordpress/posts.json whose field has the given value. */
    static JSONObject post(String field, Object value) throws Exception {
        // Reads stubs/wordpress rather than SAMPLE, because posts live in that separate stub.
        JSONArray posts = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/wordpress/posts.json")),
                StandardCharsets.UTF_8));
        for (int i = 0; i < posts.length(); i++) {
            // equals needs matching Java types: a small id parses as Integer, so it must be passed
            // as an int, and a title as a String.
            if (posts.getJSONObject(i).get(field).equals(value)) {
                return posts.getJSONObject(i);
            }
        }
        // Fails the test instead of returning null, so a missing post is reported by field and
        // value.
        throw new AssertionError("no post with " + field + " " + value);
    }

    /** Waits for the post screen to be started and checks that it shows the given post. */
    static void assertOpensPost(MainActivity activity, JSONObject post) throws Exception {
        // Peeks without removing, so the intent is still there for getNextStartedActivity below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordpressDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SITE, intent.getStringExtra("apiurl"));

        // Builds the post screen from the very intent the home sent, so the check covers what was
        // passed along.
        WordpressDetailActivity detail = Robolectric.buildActivity(WordpressDetailActivity.class, intent).setup().get();
        assertEquals(post.getString("title"), text(detail, R.id.txtTitle));
        // Strips tags from the stub content and trims the screen text, because Html.fromHtml drops
        // tags and can add line breaks after blocks.
        assertEquals(post.getString("content").replaceAll("<[^>]+>", ""), text(detail, R.id.txtContent).trim());
    }

    static Fragment shown(MainActivity activity, String tag) {
        // Fragment transactions commit on the looper, so it must idle first or the tag lookup
        // finds nothing yet.
        shadowOf(activity.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void sectionLabelAndTickerSlideOpenTheirPostById() throws Exception {
        MainActivity activity = startLoaded();

        // txt_03_two is section 2's second label, so its post is item 1 of latestbooks.
        activity.findViewById(R.id.txt_03_two).performClick();
        assertOpensPost(activity, post("id", sample("api/latestbooks").getJSONObject(1).getInt("wp_post_id")));

        ((SliderView) activity.findViewById(R.id.imageSlider)).getChildAt(0).performClick();
        assertOpensPost(activity, post("id", sample("api/latestnewsticker").getJSONObject(0).getInt("wp_post_id")));
    }

    @Test
    public void adWithArticleTitleOpensThePostFoundByTitle() throws Exception {
        MainActivity activity = startLoaded();
        RecyclerView carousel = activity.findViewById(R.id.carouselView);

        carousel.getChildAt(0).findViewById(R.id.img_ads).performClick();
        // Ad 0 has an article_title, and its post is found by that title, not by id.
        assertOpensPost(activity, post("title", sample("api/ads").getJSONObject(0).getString("article_title")));
    }

    @Test
    public void adWithoutArticleTitleOpensItsLinkInTheWebview() throws Exception {
        MainActivity activity = startLoaded();
        RecyclerView carousel = activity.findViewById(R.id.carouselView);
        // A RecyclerView holds views only for laid-out items, so it scrolls first and waits for
        // the holder.
        carousel.scrollToPosition(2);
        waitUntil(() -> carousel.findViewHolderForAdapterPosition(2) != null);

        carousel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_ads).performClick();
        // The webview fragment goes into frameFull over the home, under the tag WebviewFragment.
        Fragment webview = shown(activity, "WebviewFragment");
        assertTrue(webview instanceof WebviewFragment);
        assertEquals(R.id.frameFull, webview.getId());
        // The URL loaded must be ad 2's adlink.
        assertEquals(sample("api/ads").getJSONObject(2).getString("adlink"),
                shadowOf((WebView) webview.getView()).getLastLoadedUrl());
    }

    @Test
    public void menuItemOpensItsProviderScreenAndBackShowsTheHome() throws Exception {
        MainActivity activity = startLoaded();
        RecyclerView grid = activity.findViewById(R.id.rvHomes);
        JSONObject item = sample("apps/home/homescreen.json").getJSONObject(0);

        grid.getChildAt(0).performClick();
        Fragment screen = shown(activity, "WordpressFragment");
        assertTrue(screen instanceof WordpressFragment);
        assertEquals(R.id.frameFull, screen.getId());
        Bundle args = screen.getArguments();
        // Only the menu item's first argument is passed, as a one-element array.
        assertArrayEquals(new String[]{item.getJSONArray("arguments").getString(0)},
                args.getStringArray(MainActivity.FRAGMENT_DATA));
        assertEquals(item.getString("provider"), args.getString(MainActivity.FRAGMENT_PROVIDER));
        // Screens opened from the home menu carry HOME set to true.
        assertTrue(args.getBoolean("HOME"));

        // Back removes the menu screen, so it was on the back stack, and the home is again the
        // fragment found in frameFull.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(shown(activity, "WordpressFragment"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameFull) instanceof NewHomeFragment);

        // Asserts that sample item 2's first argument is "orders", so the tap below tests that
        // case.
        assertEquals("orders", sample("apps/home/homescreen.json").getJSONObject(2).getJSONArray("arguments").get(0));
        grid.getChildAt(2).performClick();
        assertTrue(shown(activity, "OrdersFragment") instanceof OrdersFragment);
    }

    @Test
    public void unknownPostOpensNothingShopWithoutArgumentsOpensAndUnknownProviderThrows() throws Exception {
        // Replaces fatwa 4 with a post id that opens nothing, menu item 0 with an unknown
        // provider, and item 1 with a shop that has no arguments.
        serve("api/latestfatwas", sample("api/latestfatwas").put(4, new JSONObject().put("fatwatitle", "gone")
                        .put("wp_post_id", 999)).toString(),
                "apps/home/homescreen.json", sample("apps/home/homescreen.json").put(0, new JSONObject()
                        .put("title", "x").put("image", "").put("provider", "unknown").put("arguments", new JSONArray()))
                        .put(1, new JSONObject().put("title", "Shop").put("image", "").put("provider", "woocommerce")
                        .put("arguments", new JSONArray())).toString());
        MainActivity activity = startLoaded();
        settle();

        activity.findViewById(R.id.txt_07_five).performClick();
        // Tapping the label shows a dialog while the post is looked up, and the dialog must close
        // on its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitUntil(() -> !dialog.isShowing());
        settle();
        // No post screen starts when no post matches the id.
        assertNull(shadowOf(activity).getNextStartedActivity());

        View unknown = ((RecyclerView) activity.findViewById(R.id.rvHomes)).getChildAt(0);
        // The unknown provider fails at tap time, on the main thread, with this message.
        assertEquals("Invalid type specified for tab", assertThrows(RuntimeException.class, unknown::performClick).getMessage());

        ((RecyclerView) activity.findViewById(R.id.rvHomes)).getChildAt(1).performClick();
        // An empty arguments list still opens the shop screen.
        assertTrue(shown(activity, "WooCommerceFragment") instanceof WooCommerceFragment);
    }
}
