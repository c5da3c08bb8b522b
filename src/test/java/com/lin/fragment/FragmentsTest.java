package com.lin.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.*;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.lin.*;
import com.lin.activity.*;
import com.lin.db.RomDatabase;
import com.lin.entity.*;
import com.lin.util.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.InetSocketAddress;

public class FragmentsTest extends AppTest {
	private RouteActivity page;
	private CommentFragment rom;
	/**
	 * Built at construction but not created. savedGrid runs setup on it, and later calls pause and
	 * resume the same controller.
	 */
	private final ActivityController<ActivitySaveRoms> savedTab = Robolectric.buildActivity(ActivitySaveRoms.class);

	private static RouteActivity route(Intent intent) {
		return Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
	}

	private static RouteActivity route(String uri) {
		return route(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(FragmentActivity activity) {
		// Each screen is expected to host its fragment in the content view. The cast is unchecked,
		// so a wrong type fails only where the result is used.
		return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private static ListView list(FragmentActivity activity) {
		// Works only for fragments that extend BaseListFragment.
		return ((BaseListFragment<?>) fragment(activity)).getPullListLayout().getListView();
	}

	/** Opens a ROM's page from its row in the list of all ROMs. */
	private void open(String name) {
		RouteActivity romList = route("nesrom://romlist");
		ListView list = list(romList);
		waitFor(() -> list.getCount() == 15);
		// Scans from row 0 until the name matches. Because of the ||, performItemClick runs only
		// on the matching row, and the loop stops there once the click is handled. The name must
		// be among the 15 loaded rows.
		for (int i = 0; !((RomEntity) list.getItemAtPosition(i)).name.equals(name) || !list.performItemClick(null, i, i); i++)
			;
		// Robolectric records started activities without launching them, so the recorded intent is
		// used to build a new RouteActivity.
		page = route(shadowOf(romList).getNextStartedActivity());
		rom = fragment(page);
		// Waits until the page's first load has finished, which is marked by isFirst turning
		// false.
		waitFor(() -> !rom.getLoader().getLoaderModel().isFirst);
	}

	/**
	 * Creates an empty ROM file in AppPaths.romDir and stores a RomEntity for it in RomDatabase
	 * under the given id. Screens that look up that id then find a saved file.
	 */
	private static File save(int id, String name) throws IOException {
		File file = new File(AppPaths.romDir, name + ".nes");
		file.createNewFile();
		RomEntity rom = new RomEntity();
		rom.id = id;
		rom.name = name;
		rom.icon = "http://203.0.113.10/icon/" + id + ".png";
		rom.fname = file.getPath();
		RomDatabase.init(RuntimeEnvironment.getApplication());
		RomDatabase.save(rom);
		return file;
	}

	private boolean shown(int id) {
		return page.findViewById(id).isShown();
	}

	private String likes() {
		return rom.upCountText.getText().toString();
	}

	private GridView savedGrid(int count) {
		GridView grid = (GridView) savedTab.setup().get().findViewById(R.id.grid);
		// For a count of 0 the first condition holds at once. The loading-view check keeps the
		// wait going until the load has really ended.
		waitFor(() -> grid.getCount() == count && !((RomGridFragment) fragment(savedTab.get())).getLoadingView().isShown());
		return grid;
	}

	@Test
	public void webTabOpensCategoryList() {
		ActivityType activity = Robolectric.buildActivity(ActivityType.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.grid);
		// The server lists 4 categories. Item 1 is Puzzle, with typeId 3, so the click builds a
		// romlist URI that carries both.
		waitFor(() -> grid.getCount() == 4);
		assertFalse(((TypeGridFragment) fragment(activity)).getLoadingView().isShown());
		grid.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("nesrom://romlist?typeId=3&title=Puzzle"), intent.getData());
		RouteActivity romList = route(intent);
		assertEquals("Puzzle", romList.getTitle().toString());
	}

	@Test
	public void refusedCategoriesCloseWebTab() throws Exception {
		// A separate server that answers every request with result 0. ActivityType is expected to
		// finish when it gets that answer.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// 12 is the byte length of the JSON body written next.
			exchange.sendResponseHeaders(200, 12);
			exchange.getResponseBody().write("{\"result\":0}".getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("api.host", "127.0.0.1:" + server.getAddress().getPort());
		// Uses isFinishing as the wait condition. The wait fails if the activity has not finished
		// within 10 s.
		waitFor(Robolectric.buildActivity(ActivityType.class).setup().get()::isFinishing);
		// api.host still names this stopped server; AppTest's @Before sets it back before the next
		// test.
		server.stop(0);
	}

	@Test
	public void romListPagesThroughAllWithoutType() {
		ListView list = list(route("nesrom://romlist"));
		waitFor(() -> list.getCount() == 15);
		// The first page has 15 rows, and there are 18 after the second page loads.
		scrollToEnd(list, 18);
	}

	@Test
	public void searchItemOpensSearchOfTypedWord() {
		RouteActivity romList = route("nesrom://romlist");
		// The search item starts a search screen, itself a RouteActivity, which first lists all 15
		// ROMs.
		shadowOf(romList).clickMenuItem(R.id.action_search);
		RouteActivity search = route(shadowOf(romList).getNextStartedActivity());
		ListView list = list(search);
		waitFor(() -> list.getCount() == 15);
		EditText edit = (EditText) search.getSupportActionBar().getCustomView().findViewById(R.id.search_edit);
		edit.setText("ninja");
		// IME_ACTION_SEARCH runs the search for the typed word, and two ROM names contain "ninja".
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getCount() == 2);
		// A blank word sent through the menu item is expected to leave the previous key, "ninja",
		// in the loader's parameters.
		edit.setText(" ");
		shadowOf(search).clickMenuItem(R.id.action_search);
		assertEquals("ninja", ((SearchFragment) fragment(search)).getLoader().getLoaderModel().params.get("key"));
	}

	@Test
	public void romRowOpensRomPage() {
		RouteActivity romList = route("nesrom://romlist?typeId=4");
		ListView list = list(romList);
		waitFor(() -> list.getCount() == 4);
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(romList).getNextStartedActivity();
		// Row 1 of type 4 is Desert Rally. The URI carries its title with the space
		// percent-encoded, and the RomEntity travels as a serializable extra.
		assertEquals(Uri.parse("nesrom://rom?title=Desert%20Rally"), intent.getData());
		assertEquals("Desert Rally", ((RomEntity) intent.getSerializableExtra("rom")).name);
	}

	@Test
	public void blankFragmentShowsItsLayout() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BlankFragment blank = new BlankFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, blank).commitNow();
		assertTrue(blank.getView().isShown());
	}

	@Test
	public void romPageShowsIconLikesAndDownload() {
		open("Castle Run");
		assertEquals("", likes());
		open("Iron Ninja");
		ImageView icon = (ImageView) page.findViewById(R.id.icon);
		// Checks the top-left pixel, so the wait ends only once the downloaded bitmap has replaced
		// whatever was shown before.
		waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(67, 160, 71));
		assertEquals("Likes: 5", likes());
		assertTrue(shown(R.id.tv_download) && !shown(R.id.btn_play));
	}

	@Test
	public void downloadSavesRom() {
		open("Robot Wars");
		// The URL is rewritten so that its path holds a folder-like prefix and a space. The saved
		// file is still expected to sit directly in AppPaths.romDir.
		String url = rom.rom.dUrl.replace("5.nes", "nesyouxi.net/file/Robot Wars.nes");
		rom.rom.dUrl = url;
		page.findViewById(R.id.btn_download).performClick();
		// A second click during the download is expected to change nothing: the loading bar stays
		// shown and dUrl keeps the rewritten value.
		page.findViewById(R.id.btn_download).performClick();
		assertTrue(shown(R.id.loading) && url.equals(rom.rom.dUrl));
		waitFor(() -> shown(R.id.btn_play));
		assertEquals(100, ((ProgressBar) page.findViewById(R.id.loading)).getProgress());
		assertTrue(!shown(R.id.loading) && !shown(R.id.tv_download) && AppState.romsChanged);
		File file = new File(RomDatabase.find(5).fname);
		assertEquals(new File(AppPaths.romDir), file.getParentFile());
		assertEquals(24592, file.length());
	}

	@Test
	public void failedDownloadCanBeTakenAgain() throws IOException {
		open("Dragon Gate");
		String url = rom.rom.dUrl;
		// A closed port makes the first attempt fail. The page must then offer the download again,
		// with nothing stored for id 4, and the real URL is expected to work afterwards.
		rom.rom.dUrl = "http://" + deadHost() + "/rom/4.nes";
		page.findViewById(R.id.btn_download).performClick();
		waitFor(() -> !shown(R.id.loading));
		assertTrue(shown(R.id.tv_download) && RomDatabase.find(4) == null);
		rom.rom.dUrl = url;
		page.findViewById(R.id.btn_download).performClick();
		waitFor(() -> shown(R.id.btn_play));
	}

	@Test
	public void playHandsSavedFileToEmulator() throws IOException {
		// The ROM is saved before the page opens, so the page is expected to show play rather than
		// download.
		File file = save(6, "Block Drop");
		open("Block Drop");
		assertTrue(shown(R.id.btn_play) && !shown(R.id.tv_download));
		// With a saved file, the same button starts an activity whose data is that file's URI.
		page.findViewById(R.id.btn_download).performClick();
		assertEquals(Uri.fromFile(file), shadowOf(page).getNextStartedActivity().getData());
	}

	@Test
	public void likeCountsOnce() {
		open("Gem Swap");
		// The expected text is computed from the count the page loaded, because AppTest's shared
		// server keeps like counts across tests.
		String liked = "Likes: " + (rom.rom.up + 1);
		page.findViewById(R.id.btn_up).performClick();
		waitFor(() -> likes().equals(liked));
		page.findViewById(R.id.btn_up).performClick();
		// A second like on the same ROM is refused on the device with a toast.
		assertEquals("Liked already", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentGoesOutAndStandsInList() {
		open("Maze Mouse");
		AppState.likedRomIds.add("8");
		page.findViewById(R.id.comment).performClick();
		// Runs the pending transaction so that the comment dialog fragment and its view exist.
		page.getSupportFragmentManager().executePendingTransactions();
		View dialog = page.getSupportFragmentManager().findFragmentByTag("comment").getView();
		((EditText) dialog.findViewById(R.id.comment_edit)).setText("Good one");
		dialog.findViewById(R.id.comment_send).performClick();
		// The server puts a new comment first in its list, so it appears as the loader's only
		// item.
		waitFor(() -> rom.getLoader().getCount() == 1);
		assertEquals("Good one", ((Comment) rom.getLoader().getItem(0)).content);
		// Reopening the page loads from the server again, and the comment is still there.
		open("Maze Mouse");
		assertEquals(1, rom.getLoader().getCount());
	}

	@Test
	public void commentsLoadPageByPage() {
		open("Ninja Sky");
		// Ninja Sky has 5 comments in its first page and 8 once the next page loads.
		assertEquals(5, rom.getLoader().getCount());
		scrollToEnd(rom.getPullListLayout().getListView(), 8);
	}

	@Test
	public void shareSendsNameAndIcon() {
		open("Pipe Dream");
		shadowOf(page).clickMenuItem(R.id.sendback);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals("Play Pipe Dream with me!", intent.getStringExtra(Intent.EXTRA_TEXT));
		// The stream extra must point at a file that exists, shared together with the text.
		assertTrue(new File(((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
	}

	@Test
	public void savedTabListsAndPlaysSavedRoms() throws IOException {
		// After two saves the grid shows Two at position 1, and clicking it starts an activity for
		// that file's URI.
		save(1, "One");
		File file = save(2, "Two");
		GridView grid = savedGrid(2);
		assertEquals("Two", ((RomEntity) grid.getItemAtPosition(1)).name);
		grid.performItemClick(null, 1, 1);
		assertEquals(Uri.fromFile(file), shadowOf(savedTab.get()).getNextStartedActivity().getData());
	}

	@Test
	public void downloadedRomShowsWhenSavedTabShowsAgain() {
		// Cleared so the test can see the download set it again.
		AppState.romsChanged = false;
		GridView grid = savedGrid(0);
		// Paused while the download runs on another screen. On resume the grid is expected to
		// reload because romsChanged is set, and the flag is expected to be cleared.
		savedTab.pause();
		open("Turbo Lane");
		page.findViewById(R.id.btn_download).performClick();
		waitFor(() -> AppState.romsChanged);
		savedTab.resume();
		waitFor(() -> grid.getCount() == 1);
		assertFalse(AppState.romsChanged);
	}
}
