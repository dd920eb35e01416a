/*
 * Drives MainActivity the way a user would, by checking rows and clicking buttons, then checks the
 * saved files, the media rows and settings written, and the toasts. Background task work waits in
 * a paused executor until finishTasks runs it and then drains the main looper, so a test can act
 * between starting a task and its running. The song site serves stubs/site once per class, and
 * each expected file is found by row through row 0 of Lists.audio_save_name.
 */
package com.selnevo.km;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import songsite.SongSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final File SONGS=new File("stubs/site/bhjn/hari_ka_bhajan");

	private PausedExecutorService background;
	private MainActivity activity;

	@BeforeClass
	public static void startSongSite() throws Exception {
		// The constructor points this JVM's HTTP proxy at the server, so nothing needs the
		// instance and one server serves every test.
		new SongSite(new File("stubs/site"));
	}

	@Before
	public void setUp() {
		background=new PausedExecutorService();
		// This must come before any task starts, so that tasks queue in background instead of
		// running at once.
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity=Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void listsAllSongsInSaveNameOrder() {
		ListView list=activity.findViewById(R.id.list);
		assertEquals(25, list.getCount());
		for(int i=0;i<25;i++)
			assertEquals(Lists.audio_save_name[0][i], list.getItemAtPosition(i).toString().toUpperCase().replace(' ', '_')+".mp3");
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void downloadsTheCheckedSong() throws Exception {
		check(24);
		click(R.id.download);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
		finishTasks();
		assertArrayEquals(served(24), Files.readAllBytes(saved(24).toPath()));
		assertEquals(text(R.string.dwnld_comp)+text(R.string.dir_name), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void secondPressStopsAndDeletesTheShortFile() throws Exception {
		check(0);
		click(R.id.download);
		// The second press comes before any task work runs, while the bar is already shown, so it
		// only raises the stop flag, and the task then leaves no file.
		click(R.id.download);
		finishTasks();
		assertFalse(saved(0).exists());
		assertEquals(text(R.string.cancelled), ShadowToast.getTextOfLatestToast());

		// A full download after a cancel holds only if the stop flag was cleared after the cancel;
		// otherwise this run would stop too.
		click(R.id.download);
		finishTasks();
		assertArrayEquals(served(0), Files.readAllBytes(saved(0).toPath()));
	}

	@Test
	public void setsEachToneFromTheDialog() throws Exception {
		String[] settings={Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
		int[] toasts={R.string.ring_set_saved, R.string.sms_set_saved, R.string.alarm_set_saved};
		check(2);
		for(int which=0;which<3;which++){
			click(R.id.set_as);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
			finishTasks();
			assertArrayEquals(served(2), Files.readAllBytes(saved(2).toPath()));
			List<ShadowContentResolver.InsertStatement> rows=shadowOf(activity.getContentResolver()).getInsertStatements();
			ShadowContentResolver.InsertStatement row=rows.get(rows.size()-1);
			assertEquals(saved(2).getAbsolutePath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
			// The tone setting must be a URI under the inserted media row's URI; for example, with
			// which 1 that is NOTIFICATION_SOUND, followed by the sms_set_saved toast.
			assertTrue(Settings.System.getString(activity.getContentResolver(), settings[which]).startsWith(row.getUri()+"/"));
			assertEquals(text(toasts[which])+text(R.string.dir_name), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void missingSongOrNoCheckedRowEndsInError() {
		// No row is checked, so the task gets position -1; row 1 then covers a song the test
		// expects the site to lack.
		click(R.id.download);
		finishTasks();
		assertEquals(text(R.string.err_saved), ShadowToast.getTextOfLatestToast());

		check(1);
		click(R.id.download);
		finishTasks();
		assertEquals(text(R.string.err_saved), ShadowToast.getTextOfLatestToast());
		assertFalse(saved(1).exists());
	}

	private void check(int row) {
		shadowOf((ListView)activity.findViewById(R.id.list)).performItemClick(row);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void finishTasks() {
		// The order matters: background work posts its results, such as the toast and hiding the
		// bar, to the main looper, and idle then runs them.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return activity.getString(id);
	}

	private File saved(int row) {
		return new File(Environment.getExternalStorageDirectory(), text(R.string.dir_name)+File.separator+Lists.audio_save_name[0][row]);
	}

	private byte[] served(int row) throws Exception {
		return Files.readAllBytes(new File(SONGS, Lists.audio_save_name[0][row]).toPath());
	}
}
