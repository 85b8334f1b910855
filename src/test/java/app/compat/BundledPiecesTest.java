/*
 * Robolectric tests for bundled helpers: colour state list caching and permission checks through
 * ContextCompat, CAM16 colour round trips, per-thread Random sources, and the observer given to
 * fragments with awaited tags.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import attach.TagsAwaitingAttach;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import privodex.CamColor;
import privodex.ViewingConditions;

import random.IntSource;
import random.ThreadLocalRandomSource;

@RunWith(RobolectricTestRunner.class)
public class BundledPiecesTest {
    @Test
    public void colorStateListsAreInflatedAndCachedWhileTheConfigurationHolds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // primary_text_light is a stateful selector, so this checks inflation; the second call
        // must then return the same object from the cache.
        ColorStateList list = ContextCompat.getColorStateList(activity, android.R.color.primary_text_light);
        assertTrue(list.isStateful());
        assertSame(list, ContextCompat.getColorStateList(activity, android.R.color.primary_text_light));
        // Switching to landscape changes the configuration, so the cached entry no longer matches
        // and a new list is expected.
        RuntimeEnvironment.setQualifiers("+land");
        assertNotSame(list, ContextCompat.getColorStateList(activity, android.R.color.primary_text_light));
        // A plain colour resource still yields a list whose default colour is that colour.
        assertEquals(Color.BLACK, ContextCompat.getColorStateList(activity, android.R.color.black).getDefaultColor());
    }

    @Test
    public void permissionsAreAnsweredForThisProcess() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // -1 and 0 are PackageManager.PERMISSION_DENIED and PERMISSION_GRANTED; the shadow grants
        // the permission for the test process.
        assertEquals(-1, ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS));
        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(0, ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void camColorRoundTripsEachColor() {
        for (int color : new int[] {Color.RED, Color.GREEN, Color.BLUE, 0xFF336699, Color.WHITE, Color.BLACK}) {
            CamColor cam = CamColor.fromInt(color);
            // Hue must lie in 0 to 360. Both paths back to ARGB must land within one step per
            // channel: from the CamColor itself, and from one rebuilt from its lightness, chroma
            // and hue.
            assertTrue(cam.hue >= 0 && cam.hue < 360);
            assertWithinOneStep(color, cam.toInt(ViewingConditions.DEFAULT));
            assertWithinOneStep(color, CamColor.fromJch(cam.lightness, cam.chroma, cam.hue).toInt(ViewingConditions.DEFAULT));
        }
    }

    static void assertWithinOneStep(int expected, int actual) {
        // Shifts 0, 8 and 16 select blue, green and red, so alpha is not compared; 0xFF336699
        // against 0xFF33669A passes, because blue differs by 1.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((actual >> shift & 0xFF) - (expected >> shift & 0xFF)) <= 1);
        }
    }

    @Test
    public void randomIntsComeFromARandomOfEachThread() throws InterruptedException {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.getRandom();
        // The same thread gets the same Random on each call, and another thread gets a different
        // one.
        assertSame(mine, source.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.getRandom()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; i < 4; i++) ints.add(IntSource.delegatingSource.nextInt());
        // The check fails only when all four draws equal the first.
        assertNotEquals(List.of(ints.get(0), ints.get(0), ints.get(0), ints.get(0)), ints);
    }

    @Test
    public void restoredFragmentGetsTheObserverOnceForItsTag() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> created = new ArrayList<>();
        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                created.add(((Fragment) owner).getTag());
            }
        };
        TagsAwaitingAttach owner = new TagsAwaitingAttach(activity.getSupportFragmentManager(), observer, "watched");
        // The test expects only the first watched fragment to reach onCreate, and the tag set to
        // be empty afterwards; the other tag and the repeated watched tag produce no entries.
        for (String tag : new String[] {"other", "watched", "watched"}) {
            activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), tag).commitNow();
        }
        assertEquals(List.of("watched"), created);
        assertTrue(owner.tags.isEmpty());
    }
}
