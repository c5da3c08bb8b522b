/*
 * Checks the main tab screen: its header and three tabs, the folders it creates, the right
 * button's ad-list calls on GEInstance, the exit dialog shown on the back key, the first-start
 * step keyed on the "update" preference, and HeadLayout. The activity field is built when JUnit
 * constructs each test instance, which happens before AppTest's @Before method runs.
 */
package com.lin.activity;

import static com.lin.util.MarketConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.view.*;
import android.widget.*;

import com.androidemu.leo.R;
import com.lin.AppTest;
import com.lin.db.RomDbHelper;
import com.lin.inter.HeadLayout;
import com.mobile.app.main.GEInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;

public class MainTabActivityTest extends AppTest {
	private final MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();

	/**
	 * Sends a back-key down event straight to onKeyDown and returns its value. The tests expect
	 * false while the exit dialog is shown, and true once the "score" preference is set.
	 */
	private static boolean back(MainTabActivity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void opensWithHeaderAndTabs() {
		assertEquals("NES ROMs", title());
		TabWidget tabs = activity.getTabWidget();
		String[] labels = { "Native", "Web", "Saved" };
		for (int i = 0; i < 3; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i)).getText().toString());
			assertTrue(tabs.getChildTabViewAt(i).getBackground() instanceof StateListDrawable);
		}
		assertTrue(activity.getCurrentActivity() instanceof RomListActivity);
		assertTrue(activity.getTabHost().getCurrentView().findViewById(R.id.list).isShown());
	}

	@Test
	public void makesFolders() {
		for (String dir : new String[] { SDCARD, IMAGE_PATH, SAVE_ROMS, USE_ROMS, NATIVE_ROMS })
			assertTrue(dir, new File(dir).isDirectory());
	}

	@Test
	public void rightButtonAsksForAdList() {
		GEInstance ads = GEInstance.getInstance();
		// GEInstance is a process-wide singleton. The flag is set to true so the click can be seen
		// to clear it, and the load count is compared with the value read before the click.
		ads.openIntegralWall = true;
		int loads = ads.listAdLoads;
		activity.findViewById(R.id.rightBtn).performClick();
		assertFalse(ads.openIntegralWall);
		assertEquals(loads + 1, ads.listAdLoads);
		assertEquals("推荐", ads.listName);
	}

	@Test
	public void backOpensExitDialog() {
		// Item 2 closes the dialog without finishing the activity. Item 0 shows the "No app store
		// found" toast and finishes it. Item 1, used on a second activity, also finishes that
		// activity.
		assertFalse(back(activity));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(3, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(2);
		assertFalse(dialog.isShowing() || activity.isFinishing());
		back(activity);
		shadowOf(dialog).clickOnItem(0);
		assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		MainTabActivity other = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		back(other);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertTrue(other.isFinishing());
		// Clears the recorded latest dialog, so the null check below can only see a dialog opened
		// after this point.
		ShadowDialog.reset();
		// With "score" set to true, back is expected to be consumed without any dialog.
		activity.getSharedPreferences("config", 0).edit().putBoolean("score", true).commit();
		assertTrue(back(activity));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void firstStartStepRunsOnce() throws Exception {
		SharedPreferences config = activity.getSharedPreferences("config", 0);
		File db = activity.getDatabasePath(RomDbHelper.DATABASE_NAME);
		db.getParentFile().mkdirs();
		// Runs the start step with an old stored update value (3) and with the current one (4).
		// For 3 the step resets dpadDeadZone to 2 and deletes the database file; for 4 it leaves
		// both alone. In both cases "update" ends at 4.
		for (int update : new int[] { 3, 4 }) {
			config.edit().putInt("update", update).putInt("dpadDeadZone", 7).commit();
			// Recreated in each round so that its deletion can be observed.
			db.createNewFile();
			Robolectric.buildActivity(MainTabActivity.class).setup();
			assertEquals(update < 4 ? 2 : 7, config.getInt("dpadDeadZone", 0));
			assertEquals(update == 4, db.exists());
			assertEquals(4, config.getInt("update", 0));
		}
	}

	@Test
	public void headLayoutShowsLeftButtonAndChangesTitle() {
		HeadLayout head = new HeadLayout();
		head.initHead("Roms", activity, 0, true);
		head.changeText(R.string.msg_web);
		assertEquals("Web", title());
		View left = activity.findViewById(R.id.leftBtn);
		assertTrue(left.isShown());
		left.performClick();
		assertTrue(activity.isFinishing());
	}
}
