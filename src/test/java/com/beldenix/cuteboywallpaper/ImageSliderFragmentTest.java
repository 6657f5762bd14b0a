/*
 * Checks the full-screen slider opened from the grid. It covers paging, the interstitial shown on
 * page changes, and the save, set-as and share buttons, which write the current wallpaper under
 * DCIM/NewFolder. Each test resets static state with premium on, launches MainActivity and taps a
 * cell, which opens the fragment tagged slideshow at that page. To make a write fail, a test
 * creates a directory at the target file's path. Storage permission is granted through the shadow
 * application.
 */
package com.beldenix.cuteboywallpaper;

import static com.beldenix.cuteboywallpaper.AppTestSupport.adLogs;
import static com.beldenix.cuteboywallpaper.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldenix.cuteboywallpaper.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageSliderFragmentTest {

    private MainActivity activity;
    private Fragment slider;
    private ViewPager pager;

    /** Opens the slider as a user does: a premium tap on the fourth cell of the grid. */
    @Before
    public void openSlider() throws Exception {
        AppTestSupport.resetAppState("admob");
        // Points the public-directory lookup at this test's storage root, so that folderFile and
        // the app resolve DCIM to the same place.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its roots statically; each Robolectric test has another storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // This comes after the reset, which turns premium off. Without it the tap opens no slider.
        j1.a_2.setPremiumForTest(true);
        activity = AppTestSupport.launchMain().get();
        // The pager opens on page 3, and the save button writes that page as a4.png.
        AppTestSupport.tap(AppTestSupport.grid(activity), 3);
        slider = activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        pager = slider.getView().findViewById(R.id.viewpager);
    }

    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void click(int button) {
        slider.getView().findViewById(button).performClick();
        idle();
    }

    private static File folderFile(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewFolder/"), name);
    }

    /**
     * Takes the next recorded start, checks that it is a chooser wrapping the given action, and
     * returns the wrapped intent. Calling it consumes that recorded start.
     */
    private Intent chosen(String action) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    @Test
    public void pagerPagesAllWallpapersAndEveryFourteenthChangeShowsAnInterstitial() {
        assertEquals(158, pager.getAdapter().getCount());
        // Opening on the tapped cell was the first page change.
        for (int change = 2; change <= 13; change++) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            idle();
        }
        assertEquals(0, adLogs("MobileAds", "interstitial shown"));
        // Twelve single steps from page 3 reach page 15. This jump is the fourteenth change, and
        // it shows one interstitial, because changes are counted rather than distance.
        pager.setCurrentItem(157, false);
        idle();
        assertEquals(157, pager.getCurrentItem());
        assertEquals(1, adLogs("MobileAds", "interstitial shown"));
    }

    @Test
    public void saveAsksForStorageThenWritesTheCurrentWallpaper() {
        click(R.id.save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Permission is not yet granted, so the first click only asks for it and writes nothing.
        assertFalse(folderFile("a4.png").exists());

        grantStorage();
        // With a directory named a4.png in the way, the write fails and the went_wrong toast is
        // shown.
        assertTrue(new File(folderFile("a4.png"), "taken").mkdirs());
        click(R.id.save);
        assertEquals(activity.getString(R.string.went_wrong), ShadowToast.getTextOfLatestToast());

        assertTrue(new File(folderFile("a4.png"), "taken").delete());
        click(R.id.save);
        assertTrue(folderFile("a4.png").length() > 0);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // The count covers all three save clicks, since opening the slider shows none.
        assertEquals(2, adLogs("MobileAds", "interstitial shown"));
    }

    @Test
    public void refusedWriteAsksForReadOnce() {
        click(R.id.save);
        ShadowActivity.PermissionsRequest write = shadowOf(activity).getLastRequestedPermission();
        // The shadow never answers permission requests itself, so the refusal is passed to the
        // activity by hand.
        activity.onRequestPermissionsResult(write.requestCode, write.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        ShadowActivity.PermissionsRequest read = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, read.requestedPermissions[0]);

        activity.onRequestPermissionsResult(read.requestCode, read.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // assertSame shows that no new request was recorded after read was refused, so read is
        // asked for only once.
        assertSame(read, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void setAsWritesTheTempFileAndOffersItThroughTheFileProvider() {
        grantStorage();
        // A directory at the temp path makes the write fail, so the failure toast appears and no
        // chooser is started.
        assertTrue(new File(folderFile("Newwalltemp.jpg"), "taken").mkdirs());
        click(R.id.set_as);
        assertEquals(activity.getString(R.string.went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(new File(folderFile("Newwalltemp.jpg"), "taken").delete());
        click(R.id.set_as);
        assertTrue(folderFile("Newwalltemp.jpg").length() > 0);
        // The wallpaper is offered as a content URI under the app's FileProvider authority rather
        // than as a file path.
        Uri uri = chosen(Intent.ACTION_ATTACH_DATA).getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.beldenix.cuteboywallpaper.provider", uri.getAuthority());
    }

    @Test
    public void shareSendsTheTempFileWithTheStoreLink() {
        grantStorage();
        click(R.id.share);
        assertTrue(folderFile("Newsharetemp.png").length() > 0);
        Intent send = chosen(Intent.ACTION_SEND);
        assertEquals("com.beldenix.cuteboywallpaper.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The share text ends with this package's store listing.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.beldenix.cuteboywallpaper"));
    }
}
