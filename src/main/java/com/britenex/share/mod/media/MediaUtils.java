/*
 * Media helpers: decodeSampledBitmap loads an image file downsampled toward a maximum side length,
 * and getMediaDuration asks a MediaPlayer for a file's duration. Each one swallows its I/O
 * failures and returns a marker value instead, null or -1.
 */
package com.britenex.share.mod.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Log;

import com.share.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public abstract class MediaUtils {

	public static Bitmap decodeSampledBitmap(File file, int maxSize){
		Bitmap bitmap = null;
		try{
			if(BaseApplication.debugEnabled) Log.e("AbsMultimedia", "decodeFile: maxSize: "+maxSize);
			
			BitmapFactory.Options options;
			int scale = 1;
            
            options = new BitmapFactory.Options();
            // The first pass decodes only the bounds, filling outWidth and outHeight without
            // allocating pixels, so the file is opened twice.
            options.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
   
            //Find the correct scale value
            while(true){
            	// scale grows while both halved, scaled dimensions still reach maxSize, using
            	// integer division. Example: 4000x3000 with maxSize 500 passes at scale 1, 2 and
            	// 3. At scale 4, 4000/4/2 is 500 but 3000/4/2 is 375, so the loop stops with scale
            	// 4.
            	if ((options.outWidth/scale/2 >= maxSize) && (options.outHeight/scale/2 >= maxSize)) scale++;
                else break;
            }
            
            //Decode with inSampleSize
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The decoder rounds a sample size that is not a power of two down to one, so a scale
            // of 3 acts as 2.
            options2.inSampleSize = scale;
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options2);
            fis.close();
            if(BaseApplication.debugEnabled) Log.e("AbsMultimedia", "decodeFile: final inSampleSize: "+scale);
		}
		catch (IOException e) {}
		// null when the file cannot be opened or read, or when the stream cannot be decoded.
		return bitmap;
	}
	
	public static int getMediaDuration(String path){
		 MediaPlayer player = new MediaPlayer();
		 int duration = -1;
		 try{
			 player.setDataSource(path);
			 // prepare blocks the calling thread until the source is ready; the duration is in
			 // milliseconds.
			 player.prepare();
			 duration = player.getDuration();
		 }
		 catch(IllegalArgumentException e){}
		 catch(IOException e){}
		 finally{
			 // The player is released whether or not the source could be prepared, and -1 stays
			 // the result when setup fails.
			 player.release();
		 }
		 return duration;
	}
}
