package com.cyvevo.talents.service

import android.app.Service
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.files.DateUtils2
import app.files.RecordingLogger
import app.files.RecordingStorage
import java.io.File
import java.io.RandomAccessFile

/**
 * Records the microphone (AudioRecord, 16 kHz mono PCM16) into audio.wav of the recording's
 * directory (RecordingStorage: <date>/<audioLogId>). Started so it outlives its screens, bound for
 * its state; start actions "pause_recording" / "resume_recording". State changes go out as the
 * local broadcasts RECORDING_STATE_CHANGED / RECORDING_STOPPED.
 */
class RecordingService : Service() {

    inner class RecordingBinder : Binder() {
        fun getService(): RecordingService = this@RecordingService
    }

    companion object {
        const val ACTION_PAUSE = "pause_recording"
        const val ACTION_RESUME = "resume_recording"
        const val STATE_CHANGED = "com.cyvevo.talents.RECORDING_STATE_CHANGED"
        const val STOPPED = "com.cyvevo.talents.RECORDING_STOPPED"
        private const val SAMPLE_RATE = 16000
        private const val BYTES_PER_SECOND = SAMPLE_RATE * 2
        private const val TAG = "RecordingService"
    }

    private val binder = RecordingBinder()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lock = Any()

    @Volatile private var recording = false
    @Volatile private var paused = false
    @Volatile private var pausedByError = false
    private var audioLogId: Long? = null
    private var createdAt: String? = null
    private var outputFile: File? = null
    private var output: RandomAccessFile? = null
    private var dataBytes = 0L
    @Volatile private var audioRecord: AudioRecord? = null
    private var readThread: Thread? = null
    private var elapsedBeforeMs = 0L
    private var resumedAt = 0L

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PAUSE -> pauseRecording()
            ACTION_RESUME -> resumeRecording()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopRecording()
        super.onDestroy()
    }

    fun isRecording(): Boolean = recording

    fun isPaused(): Boolean = paused

    fun isPausedByError(): Boolean = pausedByError

    fun getAudioLogId(): Long? = audioLogId

    /** Start of the recording, "yyyy-MM-dd HH:mm:ss". */
    fun getCreatedAt(): String? = createdAt

    fun getOutputFile(): File? = outputFile

    /** Recorded time without the pauses, "HH:mm:ss". */
    fun getElapsedTime(): String {
        val running = if (recording && !paused) SystemClock.elapsedRealtime() - resumedAt else 0L
        val s = (elapsedBeforeMs + running) / 1000
        return String.format("%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60)
    }

    /** Starts recording for the audio log; false when a recording runs or no directory is usable. */
    fun startRecording(logId: Long): Boolean {
        if (recording) return false
        val dir = RecordingStorage.getRecordDirectory(this, DateUtils2.formatNow("yyyyMMdd"), logId) ?: return false
        val file = File(dir, "audio.wav")
        output = RandomAccessFile(file, "rw").apply {
            setLength(0)
            write(ByteArray(44)) // WAV header, filled in on stop
        }
        dataBytes = 0L
        audioLogId = logId
        outputFile = file
        createdAt = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss")
        elapsedBeforeMs = 0L
        recording = true
        paused = false
        pausedByError = false
        startCapture()
        broadcastState(STATE_CHANGED)
        return true
    }

    fun pauseRecording() {
        if (!recording || paused) return
        stopCapture()
        paused = true
        broadcastState(STATE_CHANGED)
    }

    /** After an error pause the microphone is unusable, so resuming is refused. */
    fun resumeRecording() {
        if (!recording || !paused || pausedByError) return
        paused = false
        startCapture()
        broadcastState(STATE_CHANGED)
    }

    /** Ends the recording and returns its file (null when nothing was recording). */
    fun stopRecording(): File? {
        if (!recording) return null
        stopCapture()
        recording = false
        paused = false
        synchronized(lock) {
            output?.let { writeWavHeader(it, dataBytes) }
            output?.close()
            output = null
        }
        broadcastState(STOPPED)
        return outputFile
    }

    /** A recording that is running but whose microphone stopped is marked as paused by error. */
    fun syncRecordingState() {
        if (recording && !paused && audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            pauseByError()
        } else {
            broadcastState(STATE_CHANGED)
        }
    }

    private fun startCapture() {
        val bufferSize = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT), 4096)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            Log.e(TAG, "AudioRecord unavailable", e)
            null
        }
        if (record == null || record.state != AudioRecord.STATE_INITIALIZED) {
            record?.release()
            pauseByError()
            return
        }
        record.startRecording()
        if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            record.release()
            pauseByError()
            return
        }
        audioRecord = record
        resumedAt = SystemClock.elapsedRealtime()
        readThread = Thread({ readLoop(record, bufferSize) }, "RecordingService").apply { start() }
    }

    private fun readLoop(record: AudioRecord, bufferSize: Int) {
        val buffer = ByteArray(bufferSize)
        val start = SystemClock.elapsedRealtime()
        var segmentBytes = 0L
        while (record === audioRecord) {
            val n = record.read(buffer, 0, buffer.size)
            if (n < 0) {
                mainHandler.post { if (record === audioRecord) pauseByError() }
                return
            }
            synchronized(lock) {
                output?.write(buffer, 0, n)
                dataBytes += n
            }
            segmentBytes += n
            // A device's read blocks in real time; a source that answers at once is kept to that pace.
            val ahead = segmentBytes * 1000 / BYTES_PER_SECOND - (SystemClock.elapsedRealtime() - start)
            if (ahead > 0) Thread.sleep(ahead)
        }
    }

    private fun stopCapture() {
        val record = audioRecord ?: return
        audioRecord = null
        elapsedBeforeMs += SystemClock.elapsedRealtime() - resumedAt
        try {
            record.stop()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "stop failed", e)
        }
        readThread?.join(1000)
        readThread = null
        record.release()
    }

    private fun pauseByError() {
        if (!recording) return
        stopCapture()
        paused = true
        pausedByError = true
        broadcastState(STATE_CHANGED)
    }

    private fun writeWavHeader(file: RandomAccessFile, dataLength: Long) {
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt((36 + dataLength).toInt()).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE)
            .putInt(BYTES_PER_SECOND).putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(dataLength.toInt())
        file.seek(0)
        file.write(header.array())
    }

    private fun broadcastState(action: String) {
        RecordingLogger.logRecordingState(this, action.substringAfterLast('.'), recording, paused,
            elapsedBeforeMs, "pausedByError=$pausedByError", audioLogId?.toString())
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }
}
