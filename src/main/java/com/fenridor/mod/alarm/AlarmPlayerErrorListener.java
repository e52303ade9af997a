/*
 * Media player error handler that stops and releases the failing player and sets AlarmAlert.player
 * to null. It returns true, which tells MediaPlayer the error was handled, so no completion
 * callback follows.
 */
package com.fenridor.mod.alarm;

import android.media.MediaPlayer;
import android.util.Log;

import com.fenridor.data.MyApp;

class AlarmPlayerErrorListener implements MediaPlayer.OnErrorListener {
  final AlarmAlert alert;
  
  AlarmPlayerErrorListener(AlarmAlert activity) {
    alert = activity;
  }
  
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    if(MyApp.debugEnabled) Log.e("AlarmAlert", "Error occurred while playing audio.");
    
    mp.stop();
    mp.release();
    alert.player = null;
    
    return true;
  }
}
