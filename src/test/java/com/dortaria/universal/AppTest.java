/*
 * Base class for the Robolectric tests, which start the real activities on the main looper while
 * the app talks to local stub servers. serve swaps in an edited copy of the sample content by
 * repointing a symlink, and the @After hook points it back so the next test sees the sample again.
 * sample reads the same files the server serves, so tests compare the screen with data rather than
 * hard-coded text. waitUntil and settle advance the looper clock and real time together, so
 * network answers and delayed messages both get through.
 */
package com.dortaria.universal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as Android would, against the servers that stubs/servers.sh starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The unedited content tree. It is made absolute because a relative symlink target would
     * resolve against the link's own folder.
     */
    static final Path SAMPLE = Paths.get("stubs/content/data").toAbsolutePath();
    /**
     * The path the content service reads. point keeps it a symlink to whichever tree is current.
     */
    static final Path SERVED = Paths.get("stubs/run/content");
    /**
     * One looper step. 800 of them make waitUntil's twenty seconds, and 40 make one second of
     * settle.
     */
    static final Duration TICK = Duration.ofMillis(25);
    /**
     * Set by serve so that serveSampleContent relinks only after a test has edited the content.
     * The field is static because serve is static.
     */
    private static boolean changed;

    /** Android creates the manifest's providers before the app starts; Robolectric leaves it to us. */
    @Before
    public void createPicassoProvider() {
        ProviderInfo info = new ProviderInfo();
        // Creating the provider runs its onCreate, which Picasso needs before the home screen
        // requests any image.
        info.authority = "com.dortaria.universal.com.squareup.picasso";
        Robolectric.buildContentProvider(PicassoProvider.class).create(info);
    }

    @After
    public void serveSampleContent() throws IOException {
        // Skips the relink for tests that never called serve.
        if (changed) {
            point(SAMPLE);
            changed = false;
        }
    }

    /**
     * Has the content service serve a copy of the sample content in which each given path holds
     * the text after it, or is missing where that text is null.
     */
    static void serve(String... pathsAndTexts) throws IOException {
        // Makes a fresh folder on every call, so one test's edits never touch SAMPLE or another
        // test's copy.
        Path folder = Files.createTempDirectory("content");
        try (Stream<Path> files = Files.walk(SAMPLE)) {
            // The cast to Iterable lets the IOException thrown by copy leave the loop, which a
            // lambda inside forEach could not do.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    // relativize keeps each file's place under the tree; for example,
                    // SAMPLE/api/ads becomes folder/api/ads.
                    Path copy = folder.resolve(SAMPLE.relativize(file));
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy);
                }
            }
        }
        // Arguments come in pairs of path then text. An odd count reads past the end on the last
        // pair and throws.
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = folder.resolve(pathsAndTexts[i]);
            // Deletes first, so a null text leaves the file missing, which tests use to make that
            // request fail.
            Files.deleteIfExists(file);
            if (pathsAndTexts[i + 1] != null) {
                // The file's folder must already exist in the sample, because only folders of
                // copied files were created.
                Files.write(file, pathsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        point(folder);
        changed = true;
    }

    private static void point(Path folder) throws IOException {
        // Builds the new symlink beside SERVED and then renames it over SERVED atomically. This
        // way the service never meets a moment with no content.
        Path link = SERVED.resolveSibling("content.new");
        // Clears a leftover name from an earlier run, since createSymbolicLink fails if the name
        // exists.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, folder);
        Files.move(link, SERVED, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static JSONArray sample(String path) throws IOException, JSONException {
        // Always reads from SAMPLE, so a test that edits content must rebuild its expected values
        // from the same edit.
        return new JSONArray(new String(Files.readAllBytes(SAMPLE.resolve(path)), StandardCharsets.UTF_8));
    }

    /**
     * Lets the main looper run the app's callbacks until done holds, for at most twenty seconds.
     * Its clock keeps pace, so that delayed messages (Picasso's batches) come due.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs 800 rounds of 25 ms. idleFor advances the looper clock, and the sleep gives the
        // stub servers real time to answer.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(TICK);
            Thread.sleep(TICK.toMillis());
        }
        // Checks once more after the loop, so a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the main looper run for one more second, for answers that change nothing to be seen. */
    static void settle() throws InterruptedException {
        settle(1);
    }

    static void settle(int seconds) throws InterruptedException {
        // Runs 40 ticks per second; for example, settle(2) runs 80 ticks.
        for (int i = 0; i < 40 * seconds; i++) {
            shadowOf(getMainLooper()).idleFor(TICK);
            Thread.sleep(TICK.toMillis());
        }
    }

    static String text(Activity activity, int id) {
        // Throws if the id belongs to no view or to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The TextViews under a view, in the order of the view tree. */
    static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        // Walks depth first, parent before children, so index order follows the view tree.
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        // The instanceof check in the loop condition gives a plain View zero rounds without a
        // separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Keeps the same tree order, so index 0 is the first TextView under the view.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : textViews(view)) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }
}
