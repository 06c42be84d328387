/*
 * startRecording opens the file with a 44-byte placeholder and starts capture; startCapture opens
 * the microphone and runs readLoop on its own thread, which appends PCM and counts dataBytes;
 * stopRecording ends capture, writes the real header and closes the file. Pausing and resuming
 * stop and restart capture on the same file, summing each segment's time. The read thread and
 * callers share output and dataBytes under lock, and the volatile audioRecord tells the loop when
 * to end. A microphone failure leads to pauseByError, after which only stopRecording finishes the
 * recording.
 */
package com.cyvevo.talents.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import app.files.DateUtils;
import app.files.RecordingLogger;
import app.files.RecordingStorage;
import app.files.UploadStateManager;
import com.cyvevo.talents.bean.CleverPlanBean;

/**
 * Records the microphone (AudioRecord, 16 kHz mono PCM16) into audio.wav of the recording's
 * directory (RecordingStorage: &lt;date&gt;/&lt;audioLogId&gt;). Started so it outlives its screens, bound
 * for its state; start actions "pause_recording" / "resume_recording". State changes go out as the
 * local broadcasts RECORDING_STATE_CHANGED / RECORDING_STOPPED.
 */
public class RecordingService extends Service {
    public static final String ACTION_PAUSE = "pause_recording";
    public static final String ACTION_RESUME = "resume_recording";
    public static final String STATE_CHANGED = "com.cyvevo.talents.RECORDING_STATE_CHANGED";
    public static final String STOPPED = "com.cyvevo.talents.RECORDING_STOPPED";
    /**
     * One 16-bit mono sample is 2 bytes, so 16000 samples give 32000 bytes per second, used for
     * pacing and for the header's byte rate.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    private static final String TAG = "RecordingService";

    public class RecordingBinder extends Binder {
        public RecordingService getService() {
            return RecordingService.this;
        }
    }

    private final RecordingBinder binder = new RecordingBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards output and dataBytes, which the read thread writes and stopRecording finishes.
     */
    private final Object lock = new Object();

    /**
     * Read from other threads, hence volatile; pausedByError is cleared only by startRecording.
     */
    private volatile boolean recording;
    private volatile boolean paused;
    private volatile boolean pausedByError;
    /**
     * Not reset by stopRecording, so the getters still describe the last recording after it ends.
     */
    private Long audioLogId;
    private String createdAt;
    private File outputFile;
    private RandomAccessFile output;
    private long dataBytes;
    /**
     * Cleared by stopCapture; readLoop runs only while it still equals its own record.
     */
    private volatile AudioRecord audioRecord;
    private Thread readThread;
    /**
     * elapsedBeforeMs sums the finished segments; resumedAt marks when the current one began.
     */
    private long elapsedBeforeMs;
    private long resumedAt;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PAUSE.equals(action)) {
            pauseRecording();
        } else if (ACTION_RESUME.equals(action)) {
            resumeRecording();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRecording();
        super.onDestroy();
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPausedByError() {
        return pausedByError;
    }

    public Long getAudioLogId() {
        return audioLogId;
    }

    /** Start of the recording, "yyyy-MM-dd HH:mm:ss". */
    public String getCreatedAt() {
        return createdAt;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /** Recorded time without the pauses, "HH:mm:ss". */
    public String getElapsedTime() {
        // While paused nothing is running. For example, 65000 ms of earlier segments plus 10500 ms
        // now make 75 s, shown as 00:01:15.
        long running = recording && !paused ? SystemClock.elapsedRealtime() - resumedAt : 0L;
        long s = (elapsedBeforeMs + running) / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /** Starts recording for the audio log; false when a recording runs or no directory is usable. */
    public boolean startRecording(long logId) {
        // Also refused while paused, since recording stays true until stop.
        if (recording) return false;
        File dir = RecordingStorage.INSTANCE.getRecordDirectory(this, DateUtils.INSTANCE.formatNow("yyyyMMdd"), logId);
        if (dir == null) return false;
        File file = new File(dir, "audio.wav");
        try {
            output = new RandomAccessFile(file, "rw");
            // setLength(0) drops earlier contents of an existing audio.wav, so the samples start
            // right after the placeholder.
            output.setLength(0);
            output.write(new byte[44]); // WAV header, filled in on stop
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
        dataBytes = 0L;
        audioLogId = logId;
        outputFile = file;
        createdAt = DateUtils.INSTANCE.formatNow("yyyy-MM-dd HH:mm:ss");
        elapsedBeforeMs = 0L;
        recording = true;
        paused = false;
        pausedByError = false;
        // Until stop hands the file to the uploader, the plan's row and detail offer no upload.
        UploadStateManager.INSTANCE.putPlan(logId, new CleverPlanBean(logId, null, null, null, null, null, null, null,
                null, null, null, null, null, null, "recording", null, null, null, logId, file.getAbsolutePath()));
        // If the microphone fails, startCapture leaves the recording paused by error and true is
        // still returned; recording must already be true, or pauseByError would do nothing.
        startCapture();
        broadcastState(STATE_CHANGED);
        return true;
    }

    public void pauseRecording() {
        if (!recording || paused) return;
        stopCapture();
        paused = true;
        broadcastState(STATE_CHANGED);
    }

    /** After an error pause the microphone is unusable, so resuming is refused. */
    public void resumeRecording() {
        if (!recording || !paused || pausedByError) return;
        // Cleared first so that a failing startCapture can set it again through pauseByError.
        paused = false;
        startCapture();
        broadcastState(STATE_CHANGED);
    }

    /** Ends the recording and returns its file (null when nothing was recording). */
    public File stopRecording() {
        if (!recording) return null;
        // Capture stops first, so the read thread has ended, or had one second to end, before the
        // header is written.
        stopCapture();
        recording = false;
        paused = false;
        // Under lock so a late write from the read thread cannot land between header and close;
        // output then becomes null, which readLoop checks before writing.
        synchronized (lock) {
            try {
                writeWavHeader(output, dataBytes);
                output.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot finish " + outputFile, e);
            }
            output = null;
        }
        UploadStateManager.INSTANCE.removePlan(audioLogId);
        broadcastState(STOPPED);
        return outputFile;
    }

    /** A recording that is running but whose microphone stopped is marked as paused by error. */
    public void syncRecordingState() {
        AudioRecord record = audioRecord;
        // Recording and not paused, yet with no AudioRecord or one that has left
        // RECORDSTATE_RECORDING, counts as a failure; otherwise the current state is simply sent
        // again.
        if (recording && !paused && (record == null || record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)) {
            pauseByError();
        } else {
            broadcastState(STATE_CHANGED);
        }
    }

    private void startCapture() {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            Log.e(TAG, "AudioRecord unavailable", e);
            record = null;
        }
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            if (record != null) record.release();
            pauseByError();
            return;
        }
        record.startRecording();
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            pauseByError();
            return;
        }
        // Published only after both checks, so readLoop never runs against a half-started record.
        audioRecord = record;
        resumedAt = SystemClock.elapsedRealtime();
        final AudioRecord started = record;
        readThread = new Thread(() -> readLoop(started, bufferSize), "RecordingService");
        readThread.start();
    }

    private void readLoop(AudioRecord record, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long start = SystemClock.elapsedRealtime();
        long segmentBytes = 0L;
        // Identity check: stopCapture nulls audioRecord and a later startCapture installs a new
        // one, so an old thread never writes into the next segment.
        while (record == audioRecord) {
            int n = record.read(buffer, 0, buffer.length);
            // A negative result is an error code; the error pause is posted to the main thread and
            // skipped there if capture was stopped or restarted meanwhile.
            if (n < 0) {
                mainHandler.post(() -> {
                    if (record == audioRecord) pauseByError();
                });
                return;
            }
            synchronized (lock) {
                try {
                    if (output != null) output.write(buffer, 0, n);
                    // Counted only after a successful write, so dataBytes matches the bytes in the
                    // file.
                    dataBytes += n;
                } catch (IOException e) {
                    Log.e(TAG, "write failed", e);
                }
            }
            segmentBytes += n;
            // A device's read blocks in real time; a source that answers at once is kept to that pace.
            long ahead = segmentBytes * 1000 / BYTES_PER_SECOND - (SystemClock.elapsedRealtime() - start);
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void stopCapture() {
        AudioRecord record = audioRecord;
        if (record == null) return;
        audioRecord = null;
        elapsedBeforeMs += SystemClock.elapsedRealtime() - resumedAt;
        try {
            record.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop failed", e);
        }
        try {
            // Waits at most one second for the loop before the record is released.
            if (readThread != null) readThread.join(1000);
        } catch (InterruptedException ignored) {
        }
        readThread = null;
        record.release();
    }

    private void pauseByError() {
        // recording stays true here, so stopRecording can still finish the file.
        if (!recording) return;
        stopCapture();
        paused = true;
        pausedByError = true;
        broadcastState(STATE_CHANGED);
    }

    /**
     * Little-endian PCM WAV header: RIFF size 36 plus data, a 16-byte fmt chunk (format 1, 1
     * channel, 16000 Hz, 32000 bytes per second, block align 2, 16 bits), then the data size;
     * 320000 data bytes give a RIFF size of 320036.
     */
    private static void writeWavHeader(RandomAccessFile file, long dataLength) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength))
                .put("WAVE".getBytes(StandardCharsets.US_ASCII));
        header.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(BYTES_PER_SECOND).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataLength);
        // Overwrites the zero placeholder written by startRecording.
        file.seek(0);
        file.write(header.array());
    }

    private void broadcastState(String action) {
        // Logs the part after the last dot, such as RECORDING_STOPPED, with the current flags.
        RecordingLogger.INSTANCE.logRecordingState(this, action.substring(action.lastIndexOf('.') + 1), recording,
                paused, elapsedBeforeMs, "pausedByError=" + pausedByError, audioLogId != null ? audioLogId.toString() : null);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }
}
