/*
 * Tests RomListActivity against the WebServiceStub data: listing every ROM in pages, filtering by
 * the "type" extra, searching and clearing the search, reloading after a failed page, and dropping
 * a request when the activity is destroyed. open only creates the activity. names moves it to
 * visible and waits until the footer view is gone before reading the rows, so open must run before
 * names or search.
 */
package com.lin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.androidemu.leo.R;
import com.lin.AppTest;
import com.lin.entity.RomEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

public class RomListActivityTest extends AppTest {
	private ActivityController<RomListActivity> controller;
	private ListView list;

	private void open(String type) {
		controller = Robolectric.buildActivity(RomListActivity.class, new Intent().putExtra("type", type)).create();
		list = (ListView) controller.get().findViewById(R.id.list);
	}

	private List<String> names() {
		controller.start().resume().visible();
		waitFor(() -> list.getFooterViewsCount() == 0);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((RomEntity) list.getItemAtPosition(i)).name);
		return names;
	}

	private List<String> search(String word) {
		((TextView) controller.get().findViewById(R.id.txtSearch)).setText(word);
		controller.get().findViewById(R.id.btn_search).performClick();
		return names();
	}

	@Test
	public void listsEveryRomPageByPage() {
		open(null);
		// The first page has 15 rows. Scrolling to the last row loads the next page, for 18 rows
		// in all.
		assertEquals(15, names().size());
		scrollToEnd(list, 18);
	}

	@Test
	public void filtersByType() {
		open("1");
		assertEquals(List.of("Ninja Sky", "Dragon Gate", "Gem Swap", "Desert Rally", "Home Run"), names());
		open("3");
		assertEquals(List.of("Block Drop", "Gem Swap", "Maze Mouse", "Pipe Dream"), names());
	}

	@Test
	public void searchesAndRestoresOwnFilter() {
		open("1");
		assertEquals(List.of("Ninja Sky", "Iron Ninja"), search(" ninja"));
		// A blank word is expected to drop the search and bring back the activity's own type
		// filter, which gives the 5 ROMs of type 1.
		assertEquals(5, search("   ").size());
	}

	@Test
	public void reloadsFailedPageOnTap() throws Exception {
		String host = System.getProperty("api.host");
		// A closed port makes the first load fail, leaving a single TextView row. Once the host is
		// restored, clicking that row reloads the page.
		System.setProperty("api.host", deadHost());
		open("3");
		waitFor(() -> list.getCount() == 1 && list.getAdapter().getView(0, null, list) instanceof TextView);
		System.setProperty("api.host", host);
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals(4, names().size());
	}

	@Test
	public void leavingDropsPendingRequest() {
		open(null);
		// The activity is destroyed before the response is handled. After a second of looper runs
		// the list still holds its single initial entry, so no rows arrived.
		controller.destroy();
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;)
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
	}
}
