/*
 * Downloads one track from Lists.audio_links into a folder on external storage on a background
 * thread, then, on the UI thread, either reports completion or registers the file as the default
 * ringtone, notification or alarm sound. The genre and track indices select matching entries in
 * Lists.audio_links and Lists.audio_save_name. The shared static flag MainActivity.stopDwnld stops
 * the copy loop, and onPostExecute sets it back to false afterwards. The err field carries a
 * failure from doInBackground to onPostExecute, and the three tone setters follow one recipe that
 * differs only in MediaStore flags and RingtoneManager type.
 */
package com.selnevo.km;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes no input, never publishes progress strings, and its String result is always null.
 */
public class SaveToSDTask extends AsyncTask<Void,String,String> {
    	
        /**
         * Set only in getFile's catch block and read in onPostExecute, where it outranks
         * cancellation.
         */
        private boolean err=false;
	private boolean set_ringtone=false;

        private int genre_index;
	private int aud_index;
	/**
	 * 0 selects ringtone, 1 notification, 2 alarm; any other value installs nothing and shows no
	 * toast.
	 */
	private int choice;

	/**
	 * Updated from the background thread in getFile with a percentage from 0 to 100.
	 */
	ProgressBar mProgress;
	private ImageButton download;

	private TextView tv;
	private Context context;


        public SaveToSDTask(Context context, int genre_index, int aud_index, ProgressBar mProgress, boolean set_ringtone, ImageButton download, int choice){
        this.genre_index = genre_index;
        this.aud_index = aud_index; 
        this.context=context;
	this.mProgress = mProgress;
	this.set_ringtone=set_ringtone;
	this.download=download;
	this.choice=choice;
            }
        
        
        @Override
        protected String doInBackground(Void... params) {  
        // The return value is unused; outcome is passed through err and the cancel flag.
        getFile();
           return null;
        }
        
        @Override
    protected void onPostExecute (String result) {
		// Checks run in order: error first, then cancellation, then tone install or completion
		// message.
		if(err)Toast.makeText(this.context,R.string.err_saved, Toast.LENGTH_SHORT).show();
		else if(MainActivity.stopDwnld == true)
		Toast.makeText(this.context,context.getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
		else {
		if(set_ringtone==true){
			switch(choice){
			case 0:
			set_ringtone();
			break;
			case 1:
			set_smstone();
			break;
			case 2:
			set_alarmtone();
			break;
			default:
			break;
			}}
		else Toast.makeText(this.context,context.getString(R.string.dwnld_comp)+context.getString(R.string.dir_name),Toast.LENGTH_SHORT).show();}

		// View reset runs on every outcome, including errors and cancellation.
		mProgress.setProgress(0);  
		mProgress.setVisibility(View.INVISIBLE);
		download.setImageResource(R.drawable.download_small);
		// Clearing the shared flag here keeps the next task from stopping at its first read.
		MainActivity.stopDwnld = false;
        super.onPostExecute(null);
    }
            
	private void getFile()
	{	InputStream input=null; OutputStream output=null; HttpURLConnection connection=null;
		try{ 
		URL url = new URL(Lists.audio_links[genre_index][aud_index]);
 		// This connection supplies the content length; the body is read through a separate request
 		// below.
 		connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // Returns -1 when the server sends no length.
                int lengthOfFile = connection.getContentLength();
		
                File file = new File(String.valueOf(Environment
                        .getExternalStorageDirectory())
                        + File.separator + context.getString(R.string.dir_name));
                // Creates any missing parent folders; returns false when the folder already
                // exists, which is fine because the result is ignored.
                file.mkdirs();

                // url.openStream opens a second connection to the same URL and reads the bytes
                // through an 8 KB buffer.
                input = new BufferedInputStream(url.openStream(), 8192);
                // An existing file with the same name is overwritten.
                output = new FileOutputStream(String.valueOf(Environment
                        .getExternalStorageDirectory())
                        + File.separator + context.getString(R.string.dir_name)
						+ File.separator
                        + Lists.audio_save_name[genre_index][aud_index]);

                byte data[] = new byte[1024];

                long total = 0;

                int count;
			while ((count = input.read(data)) != -1) {
					// The flag is checked before each chunk is written, so a cancel stops the copy
					// at the next read and that chunk is dropped.
					if(MainActivity.stopDwnld!=true)
					{
					total += count;
					// total is a long, so total*100 cannot overflow int; for example 1024000 bytes
					// of 2048000 gives 102400000/2048000 = 50.
					mProgress.setProgress((int) ((total * 100) / lengthOfFile));
					output.write(data, 0, count);
					}
					else break;
				
			}
		connection.disconnect();
          	output.flush();
          	output.close();     
          	input.close(); 
                // The partial file is deleted only when cancelled and the byte count differs from
                // the reported length; a cancel after the last chunk keeps the whole file.
                if(MainActivity.stopDwnld==true && total !=lengthOfFile)
		{
			File delfile = new File(String.valueOf(Environment.getExternalStorageDirectory())+ File.separator + context.getString(R.string.dir_name)
						+ File.separator+Lists.audio_save_name[genre_index][aud_index]);
			delfile.delete();
			} 
		}catch (Exception e) {
			// Any exception, from a malformed URL to a storage write failure, is logged and
			// flagged; a partly written file is not removed on this path.
			Log.e("saving.error",e.toString());
			 err=true;
		}finally{
			// Closes what a failure left open; a second close of a closed stream does nothing.
			try{ if(output!=null) output.close(); }catch (Exception e) {}
			try{ if(input!=null) input.close(); }catch (Exception e) {}
			if(connection!=null) connection.disconnect();
		}
	}
	
	/**
	 * Rebuilds the path exactly as getFile wrote it, registers the file with MediaStore flagged
	 * only as a ringtone, and makes it the default ringtone.
	 */
	public void set_ringtone(){
		
		 String ringFilePath = String.valueOf(Environment
                 .getExternalStorageDirectory())
                 + File.separator + context.getString(R.string.dir_name);
		 String ring_file_name=  Lists.audio_save_name[genre_index][aud_index];
					
		  File ringFile = new File(ringFilePath,ring_file_name);
		 ContentValues newValues = new ContentValues();
		 newValues.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
		 newValues.put(MediaStore.MediaColumns.TITLE,ring_file_name);
		 newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		 newValues.put(MediaStore.MediaColumns.ARTIST,context.getString(R.string.dir_name));        
		 newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		 newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		 newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
		 newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);
 		 try{
			 Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
			 // Deleting any row for the same path before inserting keeps repeated installs from
			 // adding duplicate entries.
			 context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringFile.getAbsolutePath() + "\"", null);       
			 Uri newUri = context.getContentResolver().insert(uri, newValues);     	
			 // Requires the inserted row's URI; every failure in this block ends in the error
			 // toast below.
			 RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
 			 Toast.makeText(context,context.getString(R.string.ring_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
			  } catch (Exception e) {
			  Log.e("saving.error",e.toString());
			  Toast.makeText(context,context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();
      		  }        
	}
	
	
	/**
	 * Same steps as set_ringtone, but the row is flagged as a notification sound and becomes the
	 * default notification tone.
	 */
	public void set_smstone(){
		
		String ringFilePath = String.valueOf(Environment
                .getExternalStorageDirectory())
                + File.separator + context.getString(R.string.dir_name);
		String ring_file_name= Lists.audio_save_name[genre_index][aud_index];
					
		File ringFile = new File(ringFilePath,ring_file_name);
		ContentValues newValues = new ContentValues();
		newValues.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
		 newValues.put(MediaStore.MediaColumns.TITLE,ring_file_name);
		 newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		 newValues.put(MediaStore.MediaColumns.ARTIST,context.getString(R.string.dir_name));      
		 newValues.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		 newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		 newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
		 newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);
		
		 try{
			 Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
			 // Removes an earlier row for this path so the insert below creates a single entry.
			 context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringFile.getAbsolutePath() + "\"", null);       
			 Uri newUri = context.getContentResolver().insert(uri, newValues);     	
			 RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
			 Toast.makeText(context,context.getString(R.string.sms_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e("saving.error",e.toString());
			Toast.makeText(context,context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();
      }        
}

/**
 * Same steps again, with the row flagged as an alarm and set as the default alarm sound.
 */
public void set_alarmtone(){
		 String ringFilePath = String.valueOf(Environment
                 .getExternalStorageDirectory())
                 + File.separator + context.getString(R.string.dir_name);
		String ring_file_name=Lists.audio_save_name[genre_index][aud_index];
					
		File ringFile = new File(ringFilePath,ring_file_name);
		 ContentValues newValues = new ContentValues();
		 newValues.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
		 newValues.put(MediaStore.MediaColumns.TITLE,ring_file_name);
		 newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		 newValues.put(MediaStore.MediaColumns.ARTIST,context.getString(R.string.dir_name));      
		 newValues.put(MediaStore.Audio.Media.IS_RINGTONE, false);
		 newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		 newValues.put(MediaStore.Audio.Media.IS_ALARM, true);
		 newValues.put(MediaStore.Audio.Media.IS_MUSIC, false);
		 try{
			 Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
			 // Removes an earlier row for this path before the new one is inserted.
			 context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringFile.getAbsolutePath() + "\"", null);       
			 Uri newUri = context.getContentResolver().insert(uri, newValues);     	
			 RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
			Toast.makeText(context,context.getString(R.string.alarm_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
					Log.e("saving.error",e.toString());
				    Toast.makeText(context,context.getString(R.string.err_ring_set), Toast.LENGTH_SHORT).show();
     	  }        
}
	
}
