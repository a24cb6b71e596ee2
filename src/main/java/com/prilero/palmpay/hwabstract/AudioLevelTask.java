/*
 * Runs once, three seconds after CardReaderManager.startTimer schedules it, and drives the
 * reader's retuning loop through the manager's shared static tables. It runs only while the
 * manager is still auto-adapting. Each run resets the device and resends a command with the next
 * interval, which schedules the next run through sendCommand. When the input volume reads 1 to
 * 199, it also applies the next audio level and restarts the timer.
 */
package com.prilero.palmpay.hwabstract;

import java.util.TimerTask;

final class AudioLevelTask extends TimerTask {

    private CardReaderManager reader;

    @Override
    public final void run() {
        int inputVolume;

        inputVolume = AudioIO.getInstance().audcom_getinputvolume();


        // A command-0 response clears autoAdapting, so the loop stops here instead of
        // rescheduling.
        if (!reader.autoAdapting) {
            reader.cancelTimer();
        } else {
            /*
             * 间隔时间
             */
            reader.currentInterval = CardReaderManager.INTERVAL_TABLE[CardReaderManager.intervalIndex];
            // The interval is read before the index moves, and the index wraps after the 13th
            // entry: index 12 sends 1, and the next run starts again at 20.
            if (CardReaderManager.intervalIndex < CardReaderManager.INTERVAL_TABLE.length - 1) {
                CardReaderManager.intervalIndex++;
            } else {
                CardReaderManager.intervalIndex = 0;
            }

            reader.device.reset();

            reader.sendCommand(reader.currentInterval);

            /*
             * 音频等级
             */
            if (inputVolume > 0 && inputVolume < 200) {
                byte sendAudioLevel;

                // Unlike the interval, the level index moves before it is read, so starting from 0
                // the first level applied here is AUDIO_LEVELS[1] = 7.
                if (CardReaderManager.audioLevelIndex < CardReaderManager.AUDIO_LEVELS.length - 1) {
                	CardReaderManager.audioLevelIndex++;
                } else {
                	CardReaderManager.audioLevelIndex = 0;
                }

                sendAudioLevel = CardReaderManager.AUDIO_LEVELS[CardReaderManager.audioLevelIndex];

                reader.setVolume(true, sendAudioLevel);
                // cancelTimer drops the timer that sendCommand just scheduled, so the restart
                // leaves one pending run, again 3000 ms out.
                reader.cancelTimer();
                reader.startTimer();
            }
        }
    }

    AudioLevelTask(CardReaderManager reader) {
        super();
        this.reader = reader;
    }
}
