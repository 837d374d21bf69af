/*
 * Stand-in for the sound engine's native library ("MiteRixChannel", the code behind MultiDOS) with its Java
 * wrapper NativeSdk. The microphone and the decoder can't run here: a run hands detected codes in with feed(),
 * and they go to the MultiCallback that startRecording registered, as the decoder would call it. While
 * recording, the microphone counts as delivering buffers, so the last recording time is now. startPlay encodes
 * the text as a dynamic sequence (a head code on channel 00D0 holding the number of parts, then parts on channel
 * 00D1: an 8-bit index and 5 bytes of UTF-8 text each) and writes two-tone PCM for the codes to an AudioTrack.
 * encryptBytes encrypts with RSA (PKCS#1) under a key pair made in this process; loginPrivateKey() lets a
 * server replacement decrypt.
 */
package cn.miterix.sdk;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.miterix.swsdk.config.SoundSdkParams;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class NativeSdk {
    private static final NativeSdk instance = new NativeSdk();
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_BIT = 220;

    private static volatile MultiCallback receiver;
    private static volatile boolean recording;
    private static volatile long lastRecordTime;
    private static KeyPair keyPair;
    private static volatile AudioTrack track;

    public static NativeSdk getInstance() {
        return instance;
    }

    public static void load() {
    }

    public static void ensureLoaded() {
    }

    public static String getVersion() {
        return "java-1.0";
    }

    public static int getKeyVersion() {
        return 1;
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public static byte[] encryptBytes(String src) {
        try {
            return CommonSdkUtil.processData(src.getBytes(StandardCharsets.UTF_8), "RSA/ECB/PKCS1Padding",
                    keys().getPublic(), Cipher.ENCRYPT_MODE, 2048);
        } catch (Exception e) {
            return null;
        }
    }

    public static PrivateKey loginPrivateKey() {
        try {
            return keys().getPrivate();
        } catch (Exception e) {
            return null;
        }
    }

    /** The engine reports ready once a handler is set. */
    public static int setHandler(HANDLER handler) {
        if (handler == null) {
            return -3;
        }
        handler.Callback(System.currentTimeMillis(), null, null, null);
        return 0;
    }

    public static int startRecording(MultiCallback callback) {
        if (callback == null) {
            return -3;
        }
        receiver = callback;
        recording = true;
        lastRecordTime = System.currentTimeMillis();
        return 0;
    }

    public static int stopRecording() {
        recording = false;
        receiver = null;
        lastRecordTime = System.currentTimeMillis();
        return 0;
    }

    /** Codes the decoder detected in one frame; false when nothing is recording. */
    public static boolean feed(long[] codes, boolean isMulti) {
        MultiCallback callback = receiver;
        if (!recording || callback == null) {
            return false;
        }
        lastRecordTime = System.currentTimeMillis();
        callback.onReceive(codes, isMulti);
        return true;
    }

    public long getLastRecordTime() {
        return recording ? System.currentTimeMillis() : lastRecordTime;
    }

    public boolean isDebugMode() {
        return false;
    }

    public boolean isRecording() {
        return recording;
    }

    /** The dynamic sequence for a text: head, then the parts. */
    public static long[] encode(String info) {
        byte[] bytes = info.getBytes(StandardCharsets.UTF_8);
        int parts = (bytes.length + 4) / 5;
        List<Long> codes = new ArrayList<>();
        codes.add(((long) parts << 16) | 0x00D0);
        for (int i = 0; i < parts; i++) {
            long chunk = 0;
            for (int b = 0; b < 5; b++) {
                int at = i * 5 + b;
                chunk = (chunk << 8) | (at < bytes.length ? (bytes[at] & 0xFF) : 0);
            }
            codes.add(((((long) i << 40) | chunk) << 16) | 0x00D1);
        }
        long[] out = new long[codes.size()];
        for (int i = 0; i < out.length; i++) out[i] = codes.get(i);
        return out;
    }

    public static int startPlay(String info) {
        if (info == null || info.isEmpty()) {
            return -3;
        }
        long[] codes = encode(info);
        // The part index has 8 bits: at most 255 parts of 5 bytes.
        if (codes.length - 1 > 255) {
            return -3;
        }
        stopPlay();
        SoundSdkParams params = SoundSdkParams.getInstance();
        int loops = Math.max(0, params.getDynamicLoopCount()) + 1;
        double amplitude = 32767 * Math.min(1.0, Math.pow(10, (params.getDynamicDb() - 24) / 20.0));
        final ByteBuffer pcm = ByteBuffer.allocateDirect(loops * codes.length * 64 * SAMPLES_PER_BIT * 2)
                .order(ByteOrder.LITTLE_ENDIAN);
        for (int loop = 0; loop < loops; loop++) {
            for (long code : codes) {
                for (int bit = 63; bit >= 0; bit--) {
                    double freq = ((code >>> bit) & 1) == 1 ? 19000 : 18000;
                    for (int s = 0; s < SAMPLES_PER_BIT; s++) {
                        pcm.putShort((short) (amplitude * Math.sin(2 * Math.PI * freq * s / SAMPLE_RATE)));
                    }
                }
            }
        }
        pcm.flip();
        final AudioTrack audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(SAMPLE_RATE * 2)
                .build();
        track = audioTrack;
        audioTrack.play();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pcm.hasRemaining() && track == audioTrack) {
                    int n = audioTrack.write(pcm, Math.min(pcm.remaining(), SAMPLE_RATE), AudioTrack.WRITE_BLOCKING);
                    if (n <= 0) break;
                }
                if (track == audioTrack) stopPlay();
            }
        }).start();
        return 0;
    }

    public static synchronized int stopPlay() {
        AudioTrack audioTrack = track;
        track = null;
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (IllegalStateException ignored) {
            }
            audioTrack.release();
        }
        return 0;
    }
}
