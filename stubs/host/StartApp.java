/*
 * Stand-in for the phone: Robolectric hosts MainActivity with the song site stand-in serving, and
 * this prints what the screen shows. The README's start command runs it; -Dsong=N checks song N and
 * presses download, and -Dset=0, 1 or 2 then picks ringtone, notification or alarm tone instead.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.selnevo.km.MainActivity;
import com.selnevo.km.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import songsite.SongSite;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		new SongSite(new File("stubs/site"));
		PausedExecutorService background=new PausedExecutorService();
		// AsyncTask work goes to this paused executor and runs only when runAll is called, unlike
		// a phone, where it starts by itself; so the second show still prints the screen before
		// any download has run.
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity activity=Robolectric.setupActivity(MainActivity.class);
		ListView list=activity.findViewById(R.id.list);
		String song=System.getProperty("song"), set=System.getProperty("set");
		if(song!=null) shadowOf(list).performItemClick(Integer.parseInt(song)-1);
		show(activity);
		if(song==null) return;

		if(set==null) activity.findViewById(R.id.download).performClick();
		else {
			activity.findViewById(R.id.set_as).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(set));
		}
		show(activity);
		background.runAll();
		// Results that background tasks post to the main thread wait in the paused looper until
		// this idle, so the toast is read only after it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: "+ShadowToast.getTextOfLatestToast());
		File folder=new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.dir_name));
		for(File file : folder.exists() ? folder.listFiles() : new File[0])
			System.out.println("saved: "+file+" ("+file.length()+" bytes)");
		show(activity);
	}

	private static void show(MainActivity activity) {
		ListView list=activity.findViewById(R.id.list);
		StringBuilder screen=new StringBuilder("\n== "+activity.getString(R.string.app_name)+"\n");
		for(int i=0;i<list.getCount();i++)
			screen.append(list.isItemChecked(i) ? " (*) " : " ( ) ").append(i+1).append(". ").append(list.getItemAtPosition(i)).append('\n');
		View bar=activity.findViewById(R.id.progress);
		screen.append(bar.getVisibility()==View.VISIBLE ? " [progress bar shown]\n" : " [progress bar hidden]\n");
		ImageButton download=activity.findViewById(R.id.download);
		String image=activity.getResources().getResourceEntryName(shadowOf(download.getDrawable()).getCreatedFromResId());
		screen.append(" [").append(image).append("]  [").append(((Button)activity.findViewById(R.id.set_as)).getText()).append("]\n");
		System.out.println(screen);
	}
}
