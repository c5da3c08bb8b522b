/*
 * Launches MainTabActivity and prints to standard output its header, its tab labels and each row
 * of the current tab's list with name and like count. Its only check is the wait, which ends once
 * the list has no footer view; the tests take that as the sign that loading is done.
 */
package com.lin;

import android.widget.*;

import com.lin.activity.MainTabActivity;
import com.lin.entity.RomEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start (README): the launcher screen against the stand-in server, printed. */
public class StartApp extends AppTest {
	@Test
	public void start() {
		MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		System.out.println("Header: " + ((TextView) activity.findViewById(R.id.title)).getText());
		TabWidget tabs = activity.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("Tab " + i + ": " + ((TextView) tabs.getChildTabViewAt(i)).getText());
		ListView list = (ListView) activity.getTabHost().getCurrentView().findViewById(R.id.list);
		waitFor(() -> list.getFooterViewsCount() == 0);
		System.out.println("Rows of tab " + activity.getTabHost().getCurrentTabTag() + ":");
		for (int i = 0; i < list.getCount(); i++) {
			RomEntity rom = (RomEntity) list.getItemAtPosition(i);
			System.out.println("  " + rom.name + ", " + rom.up + " likes");
		}
	}
}
