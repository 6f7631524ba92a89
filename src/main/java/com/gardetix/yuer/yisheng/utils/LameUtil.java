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

    private LameEncoder encoder;
    private boolean released;

    /**
     * 同步转换，完成后回调（listener可为null）
     */
    public void convertToMp3(String inPath, String outPath, OnConvertListener listener) {
        InputStream input = null;
        OutputStream output = null;
        synchronized (this) {
            if (released) {
                return;
            }
            encoder = new LameEncoder(new AudioFormat(SAMPLE_RATE, 16, 1, true, true), BIT_RATE,
                    LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        }
        boolean success = false;
        try {
            input = new BufferedInputStream(new FileInputStream(inPath));
            output = new BufferedOutputStream(new FileOutputStream(outPath));
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            int read;
            while (!released && (read = input.read(pcm)) > 0) {
                // The encoder takes whole 16-bit samples only.
                if (read % 2 != 0) {
                    int more = input.read();
                    if (more < 0) {
                        read--;
                    } else {
                        pcm[read++] = (byte) more;
                    }
                }
                int encoded = encoder.encodeBuffer(pcm, 0, read, mp3);
                output.write(mp3, 0, encoded);
            }
            int encoded = encoder.encodeFinish(mp3);
            output.write(mp3, 0, encoded);
            success = !released;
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
            closeEncoder();
        }
        if (listener != null) {
            listener.onConvertFinished(success, outPath);
        }
    }

    /**
     * 释放编码器，进行中的转换随之停止
     */
    public void release() {
        released = true;
        closeEncoder();
    }

    private synchronized void closeEncoder() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }

    public interface OnConvertListener {
        void onConvertFinished(boolean success, String mp3Path);
    }
}
