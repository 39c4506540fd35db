package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenmedex.app.R;

public class SoundPlayer {

    public static SoundPool soundPool;

    public final int soundId;

    public SoundPlayer(Context context) {
        // The pool is static, so it is created once and shared by every instance's
        // playSound.
        if (SoundPlayer.soundPool == null) {
            SoundPlayer.soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        }
        this.soundId = SoundPlayer.soundPool.load(context, R.raw.click, 1);
    }

    public void playSound() {
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }
}
