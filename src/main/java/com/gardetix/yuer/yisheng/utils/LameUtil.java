/*
 * Encodes a raw PCM recording file into an MP3 file on the calling thread. It reads whole samples,
 * encodes them buffer by buffer and appends the encoder's final flush. The volatile released flag
 * lets release() called from another thread stop the loop. Once set, the flag stays set, so every
 * later convertToMp3 on this instance ends with success false. The listener hears the outcome only
 * after both files and the encoder are closed.
 */
package com.gardetix.yuer.yisheng.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * 录音转MP3（jump3r，纯Java的LAME）。输入为录音写出的原始PCM：16kHz、单声道、16位、大端
 */
public class LameUtil {

    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;

    private volatile boolean released;

    /**
     * 同步转换，结束后回调（listener可为null）
     */
    public void convertToMp3(String inPath, String outPath, OnConvertListener listener) {
        // The input must match this format: signed, big-endian, 16-bit mono at 16000 Hz. It is
        // encoded at 32 kbit/s.
        LameEncoder encoder = new LameEncoder(new AudioFormat(SAMPLE_RATE, 16, 1, true, true), BIT_RATE,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        InputStream input = null;
        OutputStream output = null;
        boolean success = false;
        try {
            input = new BufferedInputStream(new FileInputStream(inPath));
            // The output file is created or truncated here even when released is already set.
            output = new BufferedOutputStream(new FileOutputStream(outPath));
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int read;
            // The loop ends at end of input, when readSamples returns 0, or as soon as another
            // thread calls release.
            while (!released && (read = readSamples(input, pcm)) > 0) {
                output.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            // The final flush is written only on a run that was not released. A released
            // conversion leaves a partial file and reports false.
            if (!released) {
                output.write(mp3, 0, encoder.encodeFinish(mp3));
                success = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            encoder.close();
        }
        if (listener != null) {
            listener.onConvertFinished(success, outPath);
        }
    }

    /**
     * 停止进行中的转换，之后的转换不再执行
     */
    public void release() {
        released = true;
    }

    /**
     * 读满缓冲区或读到文件尾，返回读到的字节数（整样本，偶数）
     */
    private int readSamples(InputStream input, byte[] buffer) throws IOException {
        int total = 0;
        int read;
        // Loops because a single read may return fewer bytes than asked for. It stops when the
        // buffer is full or when read returns -1 at end of stream.
        while (total < buffer.length && (read = input.read(buffer, total, buffer.length - total)) > 0) {
            total += read;
        }
        // Drops a trailing odd byte so the encoder never receives half of a 16-bit sample: 7 bytes
        // read gives 6.
        return total - total % 2;
    }

    public interface OnConvertListener {
        void onConvertFinished(boolean success, String mp3Path);
    }
}
