package com.ellelor.communication.base.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.Log;

import java.io.ByteArrayOutputStream;

/**
 * The BG1's line through the audio jack: a frequency-shift modem. What the phone sends is played
 * as tones on the headset output; what the meter sends comes in on the headset microphone, is
 * decoded, and each burst (the bytes between two silences) goes to the attached receivers.
 * <p>
 * A byte goes as a start bit (0), eight data bits, least significant first, and a stop bit (1).
 * A bit lasts BIT_SAMPLES samples: a 1 is a tone of SAMPLE_RATE / 8 Hz, a 0 one of
 * SAMPLE_RATE / 16 Hz. A burst ends with silence.
 */
public class CommSound_new {
    public static final String TAG = "CommSound_new";
    /**
     * At this rate a 1 is a 5512.5 Hz tone and a 0 is a 2756.25 Hz tone.
     */
    public static final int SAMPLE_RATE = 44100;
    /**
     * One bit is about 0.73 ms, so a 10-bit byte takes 320 samples, about 7.3 ms.
     */
    public static final int BIT_SAMPLES = 32;
    public static final short AMPLITUDE = 16000;
    /**
     * Samples within plus or minus THRESHOLD count as silence, and AMPLITUDE is eight times this,
     * so tone peaks always clear it.
     */
    public static final int THRESHOLD = 2000;

    public final Context context;
    public final BG1_Command_Interface_Subject subject = new BG1_Command_Interface_Subject();
    public final Decoder decoder = new Decoder(subject);
    /** What sendCommand() plays. */
    public volatile byte[] command;
    public volatile boolean running;
    public Thread listener;
    public AudioTrack track;
    public AudioRecord record;

    public CommSound_new(Context context) {
        this.context = context;
    }

    /** The line: the headset's, or the simulated meter's when the setting names a BG1. */
    public static CommSound_new create(Context context) {
        String devices = System.getProperty(iHealthDevicesManager.SETTING_SIMULATED_DEVICES, "");
        if (devices.contains("BG1@")) {
            return new simulated.device.SimulatedSound(context, devices);
        }
        return new CommSound_new(context);
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    /** Plays the current command. */
    public void sendCommand() {
        // The field is read once, so a concurrent setCommand cannot swap the array between the
        // null check and the send.
        byte[] current = command;
        if (current != null) {
            send(current);
        }
    }

    /** Plays one message. */
    public synchronized void send(byte[] message) {
        if (running) {
            play(encode(message));
        }
    }

    /** Opens the line and listens to the meter until stop(). */
    public synchronized void start() {
        if (running) {
            return;
        }
        // This is set before the thread starts, or its loop would end at once.
        running = true;
        open();
        listener = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[1024];
                while (running) {
                    // With no recorder, read() sleeps 20 ms and returns 0, so this loop does not
                    // spin.
                    int n = read(buffer);
                    if (n > 0) {
                        // Receivers are called on this thread, inside the decoder's lock.
                        decoder.feed(buffer, n);
                    }
                }
            }
        }, "bg1-line");
        listener.start();
    }

    public synchronized void stop() {
        running = false;
        close();
    }

    public void open() {
        // getMinBufferSize returns a negative error code for an unsupported format, and the max
        // below still yields 4096 bytes.
        int out = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int in = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(out, 4096), AudioTrack.MODE_STREAM);
            track.play();
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(in, 4096));
            record.startRecording();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.w(TAG, "audio line: " + e);
        }
    }

    public void close() {
        if (track != null) {
            track.release();
            track = null;
        }
        if (record != null) {
            record.release();
            record = null;
        }
    }

    public void play(short[] pcm) {
        // Copied to a local so that close() on another thread cannot null it between the check and
        // the write.
        AudioTrack out = track;
        if (out != null) {
            out.write(pcm, 0, pcm.length);
        }
    }

    public int read(short[] buffer) {
        AudioRecord in = record;
        if (in == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return 0;
            }
            return 0;
        }
        return in.read(buffer, 0, buffer.length);
    }

    /** The tones of one message, and the silence that ends it. */
    public static short[] encode(byte[] message) {
        // This is ten bit times per byte plus two of zeros. The trailing silence makes the bit
        // after the last stop bit read -1, which ends the burst. An empty message gives 64 silent
        // samples.
        short[] pcm = new short[(message.length * 10 + 2) * BIT_SAMPLES];
        int at = 0;
        for (byte b : message) {
            at = tone(pcm, at, 0);
            for (int i = 0; i < 8; i++) {
                at = tone(pcm, at, (b >> i) & 1);
            }
            at = tone(pcm, at, 1);
        }
        return pcm;
    }

    public static int tone(short[] pcm, int at, int bit) {
        // Periods of 8 and 16 samples put 4 and 2 whole cycles in a bit, and every bit starts at
        // phase zero.
        int period = bit == 1 ? 8 : 16;
        for (int i = 0; i < BIT_SAMPLES; i++) {
            pcm[at + i] = (short) (AMPLITUDE * Math.sin(2 * Math.PI * i / period));
        }
        return at + BIT_SAMPLES;
    }

    /** The bit that the samples from at carry, by their sign changes: 1, 0, or -1 for silence. */
    public static int bit(short[] samples, int at) {
        int changes = 0;
        int sign = 0;
        for (int i = at; i < at + BIT_SAMPLES; i++) {
            // Quiet samples keep the last sign, so each crossing counts once, however many
            // near-zero samples it spans.
            int s = samples[i] > THRESHOLD ? 1 : samples[i] < -THRESHOLD ? -1 : 0;
            if (s != 0) {
                if (sign != 0 && s != sign) {
                    changes++;
                }
                sign = s;
            }
        }
        // A clean 1 gives 7 sign changes and a clean 0 gives 3; fewer than 2 means silence.
        return changes >= 6 ? 1 : changes >= 2 ? 0 : -1;
    }

    /** Turns the line's samples back into bursts of bytes. */
    public static class Decoder {
        public final BG1_Command_Interface_Notify receivers;
        public short[] samples = new short[4096];
        public int length;
        /** Where the current byte's start bit begins, or -1 while the line is silent. */
        public int start = -1;
        public final ByteArrayOutputStream burst = new ByteArrayOutputStream();

        public Decoder(BG1_Command_Interface_Notify receivers) {
            this.receivers = receivers;
        }

        /**
         * Appends n samples and decodes every byte they complete, keeping what cannot be decoded
         * yet for the next call.
         */
        public synchronized void feed(short[] buffer, int n) {
            if (length + n > samples.length) {
                short[] grown = new short[Math.max(samples.length * 2, length + n)];
                System.arraycopy(samples, 0, grown, 0, length);
                samples = grown;
            }
            System.arraycopy(buffer, 0, samples, length, n);
            length += n;
            int at = 0;
            while (true) {
                if (start < 0) {
                    int i = at;
                    while (i < length && Math.abs(samples[i]) <= THRESHOLD) {
                        i++;
                    }
                    if (i >= length) {
                        at = length;
                        break;
                    }
                    // A tone's first sample is 0, so the first loud sample is sample 1 of the
                    // start bit; this steps back one. It never steps before at, so a resync cannot
                    // fall back onto rejected samples.
                    start = Math.max(at, i - 1);
                }
                // A byte, and the bit after it that tells whether the burst goes on.
                if (start + 11 * BIT_SAMPLES > length) {
                    break;
                }
                int value = 0;
                for (int i = 0; i < 8; i++) {
                    if (bit(samples, start + (i + 1) * BIT_SAMPLES) == 1) {
                        value |= 1 << i;
                    }
                }
                boolean framed = bit(samples, start) == 0 && bit(samples, start + 9 * BIT_SAMPLES) == 1;
                int next = start + 10 * BIT_SAMPLES;
                if (!framed) {
                    // Noise: look for the next start from one bit further on.
                    at = start + BIT_SAMPLES;
                    start = -1;
                    // A framing error also drops the bytes already gathered for this burst.
                    burst.reset();
                    continue;
                }
                burst.write(value);
                // A 0 right after the stop bit is the next byte's start bit; a 1 or silence ends
                // the burst.
                if (bit(samples, next) == 0) {
                    start = next;
                } else {
                    start = -1;
                    at = next;
                    byte[] message = burst.toByteArray();
                    burst.reset();
                    receivers.notifyBytes(message);
                }
            }
            // The byte in progress, or else the point where scanning stopped, is shifted to the
            // front, and start moves with it.
            int keep = start >= 0 ? start : at;
            System.arraycopy(samples, keep, samples, 0, length - keep);
            length -= keep;
            if (start >= 0) {
                start -= keep;
            }
        }
    }
}
