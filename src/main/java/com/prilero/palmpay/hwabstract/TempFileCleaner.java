/*
 * Deletes the sound file copied by playSound once MediaPlayer reports playback complete, if that
 * file still exists.
 */
package com.prilero.palmpay.hwabstract;

import android.media.MediaPlayer;

import java.io.File;

final class TempFileCleaner implements MediaPlayer.OnCompletionListener {
    private final File file;

    TempFileCleaner(File file) {
        this.file = file;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (file.exists()) {
            file.delete();
        }
    }
}
