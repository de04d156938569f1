/*
 * Plays a raw sound resource once per call. Each call makes its own MediaPlayer, so quick repeats
 * overlap.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class Music_Clicked {
    private Context context;

    public Music_Clicked(Context context) {
        this.context = context;
    }

    public void playSound(int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        //create gives null when the sound cannot be prepared
        if (mediaPlayer == null) {
            Log.d("json", "playSound: cannot play " + rawId);
            return;
        }
        // Each player releases itself when playback ends, and nothing else keeps a reference to
        // it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
