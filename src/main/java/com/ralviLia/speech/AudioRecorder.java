/*
 * Records microphone audio as 16 kHz, 16-bit mono PCM on its own thread, passing each chunk to an
 * optional listener and saving everything as a WAV file. getInstance hands out one shared
 * recorder. start opens the AudioRecord and launches a thread that runs record, while release only
 * clears the volatile recording flag that the loop polls between reads. record reserves 44 header
 * bytes, appends samples, then seeks back to write the real header before freeing the device and
 * calling the callback.
 */
package com.ralviLia.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：16kHz 16位单声道 PCM，边录边交给 RecordListener，并存为 WAV 文件；停止后回调 RecordCallback
 */
public class AudioRecorder {

    public static final int SAMPLE_RATE = 16000;
    /** 每次读取 20ms 的数据 */
    public static final int CHUNK_BYTES = SAMPLE_RATE * 2 / 50;

    public interface RecordListener {
        void onData(byte[] buffer, int readSize);
    }

    public interface RecordCallback {
        void onRecordComplete();
    }

    private static AudioRecorder instance;

    public volatile boolean recording;
    private Thread recordThread;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * 开始录音到 file；录音设备不可用时返回 false
     */
    public synchronized boolean start(final String file, final RecordListener listener, final RecordCallback callback) {
        // Refused while recording is true instead of replacing the running session.
        if (recording) {
            return false;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord;
        try {
            // The buffer is the larger of the device minimum and four chunks (2560 bytes).
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, CHUNK_BYTES * 4));
        } catch (RuntimeException e) {
            return false;
        }
        // Construction may return an unusable recorder without throwing, so the state is checked
        // and the device freed before reporting failure.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return false;
        }
        audioRecord.startRecording();
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, file, listener, callback);
            }
        });
        recordThread.start();
        return true;
    }

    /**
     * 停止录音（录音线程写完文件后回调 onRecordComplete）
     */
    public void release() {
        recording = false;
    }

    private void record(AudioRecord audioRecord, String file, RecordListener listener, RecordCallback callback) {
        byte[] buffer = new byte[CHUNK_BYTES];
        int total = 0;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            // Header sizes are unknown until the end, so zeros hold the place.
            out.write(new byte[44]);
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                total += read;
                if (listener != null) {
                    // The buffer is reused by the next read, so the listener must use or copy the
                    // bytes before returning.
                    listener.onData(buffer, read);
                }
            }
            out.seek(0);
            // For example, 3 s of audio gives total 96000, so the header records 96000 data bytes
            // and a RIFF size of 96036.
            out.write(wavHeader(total));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            synchronized (this) {
                // Only a thread still registered as the current session clears the flag, so an
                // older thread finishing late cannot end a newer recording.
                if (recordThread == Thread.currentThread()) {
                    recording = false;
                }
            }
            audioRecord.stop();
            audioRecord.release();
        }
        // Called even after an IOException, once the device has been released.
        if (callback != null) {
            callback.onRecordComplete();
        }
    }

    /** WAV 文件头（PCM 16位单声道） */
    public static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        writeString(h, 0, "RIFF");
        writeInt(h, 4, 36 + dataLength);
        writeString(h, 8, "WAVEfmt ");
        writeInt(h, 16, 16);
        // Audio format 1 (PCM) and one channel; upper bytes stay zero from array creation.
        h[20] = 1;
        h[22] = 1;
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        writeString(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeString(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void writeInt(byte[] h, int at, int v) {
        h[at] = (byte) v;
        h[at + 1] = (byte) (v >> 8);
        h[at + 2] = (byte) (v >> 16);
        h[at + 3] = (byte) (v >> 24);
    }
}
