/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

/** Press to record into a file in the cache folder; on release reports the seconds, path and name. */
public class AudioRecorderButton extends Button {

    public interface AduioFinishRecordeLister {
        void onFinish(float seconds, String filePath, String filename);
    }

    private AduioFinishRecordeLister listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAduioFinishRecordeLister(AduioFinishRecordeLister listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                finish(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        file = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    private void finish(boolean send) {
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        recorder.release();
        recorder = null;
        if (send && listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath(), file.getName());
        }
    }
}
