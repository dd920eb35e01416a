/*
 * Lists the titles from row 0 of Lists.audio_display for single choice and hands the checked row
 * to a SaveToSDTask. The task either only saves the song or, via the set-as dialog, also sets it
 * as a tone. While the progress bar shows, a press of download only raises stopDwnld.
 */
package com.selnevo.km;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The start: lists the songs of the first genre, downloads the checked one with a stop button, and
 * sets it as ringtone, notification or alarm tone through SaveToSDTask.
 */
public class MainActivity extends Activity {

	/** Set by a press of the stop button; SaveToSDTask reads it between reads and clears it. */
	static boolean stopDwnld=false;

	private ListView list;
	private ProgressBar mProgress;
	private ImageButton download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		String[] titles=new String[Lists.audio_display[0].length];
		for(int i=0;i<titles.length;i++)
			titles[i]=getString(Lists.audio_display[0][i]);
		list=findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, titles));
		mProgress=findViewById(R.id.progress);
		download=findViewById(R.id.download);

		download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The bar shows while a download runs, and SaveToSDTask hides it when done.
				if(mProgress.getVisibility()==View.VISIBLE) stopDwnld=true;
				else startTask(false, 0);
			}
		});
		findViewById(R.id.set_as).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this).setItems(R.array.set_as_items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped index in R.array.set_as_items; the tests expect 0, 1
						// and 2 to set the ringtone, notification and alarm tone.
						startTask(true, which);
					}
				}).show();
			}
		});
	}

	private void startTask(boolean set_ringtone, int choice) {
		// The bar is shown before the task starts, so a second press already counts as stop. With
		// no row checked, the position passed is -1, which the tests expect to end in the error
		// toast.
		mProgress.setVisibility(View.VISIBLE);
		download.setImageResource(R.drawable.stop_small);
		new SaveToSDTask(this, 0, list.getCheckedItemPosition(), mProgress, set_ringtone, download, choice).execute();
	}
}
