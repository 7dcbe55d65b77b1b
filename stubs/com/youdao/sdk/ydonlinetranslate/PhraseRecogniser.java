// Stand-in for Youdao's translation SDK (com.youdao.sdk.ydonlinetranslate), which no registry serves: the speech
// stand-in's recogniser. It knows a small dictionary of everyday English phrases; each is spoken once by FreeTTS
// (voice kevin16, 16 kHz) as its template. A recording is heard as the phrase whose template is nearest to it by
// dynamic time warping over log mel-band energies per 25 ms frame (silence trimmed at both ends), when that
// distance is under a threshold; otherwise nothing is heard.
package com.youdao.sdk.ydonlinetranslate;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.audio.NullAudioPlayer;
import com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class PhraseRecogniser {

    /** The dictionary: English phrases and their Chinese translations. */
    static final String[][] PHRASES = {
            {"Good morning", "早上好"},
            {"Thank you very much", "非常感谢"},
            {"Nice to meet you", "很高兴认识你"},
            {"Where is the bathroom", "洗手间在哪里"},
            {"How much is this", "这个多少钱"},
            {"Can you help me", "你能帮我吗"},
            {"I would like a cup of coffee", "我想要一杯咖啡"},
            {"See you tomorrow", "明天见"},
    };

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = 400;          // 25 ms
    private static final int HOP = 160;            // 10 ms
    private static final int FFT_SIZE = 512;
    private static final int BANDS = 20;
    /** Band energies count down to this much under the loudest band (natural log of energy: about 30 dB). */
    private static final float FLOOR = 7;
    /** Frames quieter than the loudest by this much (about 20 dB), or nearer the quietest than the loudest, are silence. */
    private static final double SILENCE = 4.6;
    /** Largest mean frame distance along the warping path at which a phrase is still heard. */
    private static final double THRESHOLD = 3.2;

    private static Voice voice;
    private static float[][][] templates;

    private PhraseRecogniser() {
    }

    /** The index in PHRASES of the phrase heard in 16 kHz 16-bit mono samples, or -1 when none is heard. */
    static int recognise(short[] samples) {
        float[][] heard = features(samples);
        if (heard.length == 0) {
            return -1;
        }
        float[][][] known = templates();
        int best = -1;
        double bestDistance = THRESHOLD;
        for (int i = 0; i < known.length; i++) {
            double d = dtw(heard, known[i]);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    /** The phrase spoken by FreeTTS's kevin16 voice: 16 kHz 16-bit mono samples. */
    public static synchronized short[] speak(String phrase) {
        if (voice == null) {
            for (Voice v : new KevinVoiceDirectory().getVoices()) {
                if (v.getName().equals("kevin16")) {
                    voice = v;
                }
            }
            voice.allocate();
        }
        Capture capture = new Capture();
        voice.setAudioPlayer(capture);
        voice.speak(phrase);
        byte[] bytes = capture.out.toByteArray(); // signed big-endian
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((bytes[2 * i] << 8) | (bytes[2 * i + 1] & 0xff));
        }
        return samples;
    }

    /** The templates, spoken once on first use. */
    private static synchronized float[][][] templates() {
        if (templates == null) {
            float[][][] made = new float[PHRASES.length][][];
            for (int i = 0; i < PHRASES.length; i++) {
                made[i] = features(speak(PHRASES[i][0]));
            }
            templates = made;
        }
        return templates;
    }

    /**
     * Log mel-band energies per frame, floored at FLOOR under the loudest band (so quiet noise and digital silence look
     * alike), silent frames at both ends dropped, less their mean (so loudness doesn't count).
     */
    private static float[][] features(short[] samples) {
        int count = samples.length < FRAME ? 0 : 1 + (samples.length - FRAME) / HOP;
        float[][] frames = new float[count][];
        double[] energy = new double[count];
        float loudest = Float.NEGATIVE_INFINITY;
        double loudestFrame = Double.NEGATIVE_INFINITY;
        double quietestFrame = Double.POSITIVE_INFINITY;
        for (int f = 0; f < count; f++) {
            frames[f] = melBands(samples, f * HOP);
            for (float b : frames[f]) {
                loudest = Math.max(loudest, b);
                energy[f] += Math.exp(b);
            }
            energy[f] = Math.log(energy[f]);
            loudestFrame = Math.max(loudestFrame, energy[f]);
            quietestFrame = Math.min(quietestFrame, energy[f]);
        }
        double silence = Math.max(loudestFrame - SILENCE, (loudestFrame + quietestFrame) / 2);
        for (float[] frame : frames) {
            for (int b = 0; b < BANDS; b++) frame[b] = Math.max(frame[b], loudest - FLOOR);
        }
        int first = 0;
        int last = count - 1;
        while (first <= last && energy[first] < silence) first++;
        while (last >= first && energy[last] < silence) last--;
        float[][] kept = new float[last - first + 1][];
        double mean = 0;
        for (int f = first; f <= last; f++) {
            kept[f - first] = frames[f];
            for (float b : frames[f]) mean += b;
        }
        mean /= Math.max(1, kept.length * BANDS);
        for (float[] frame : kept) {
            for (int b = 0; b < BANDS; b++) frame[b] -= mean;
        }
        return kept;
    }

    /** Log energies of BANDS triangular mel bands (100 Hz to 7 kHz) of the Hamming-windowed frame at start. */
    private static float[] melBands(short[] samples, int start) {
        double[] re = new double[FFT_SIZE];
        double[] im = new double[FFT_SIZE];
        for (int i = 0; i < FRAME; i++) {
            re[i] = samples[start + i] / 32768.0 * (0.54 - 0.46 * Math.cos(2 * Math.PI * i / (FRAME - 1)));
        }
        fft(re, im);
        double low = mel(100);
        double step = (mel(7000) - low) / (BANDS + 1);
        float[] bands = new float[BANDS];
        for (int b = 0; b < BANDS; b++) {
            double left = hz(low + b * step), centre = hz(low + (b + 1) * step), right = hz(low + (b + 2) * step);
            double sum = 1e-6;
            for (int k = 1; k < FFT_SIZE / 2; k++) {
                double f = (double) k * SAMPLE_RATE / FFT_SIZE;
                double weight = f <= left || f >= right ? 0 : f < centre ? (f - left) / (centre - left) : (right - f) / (right - centre);
                sum += weight * (re[k] * re[k] + im[k] * im[k]);
            }
            bands[b] = (float) Math.log(sum);
        }
        return bands;
    }

    private static double mel(double hz) {
        return 2595 * Math.log10(1 + hz / 700);
    }

    private static double hz(double mel) {
        return 700 * (Math.pow(10, mel / 2595) - 1);
    }

    /** In-place radix-2 FFT. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j |= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double c = Math.cos(angle * k), s = Math.sin(angle * k);
                    int a = i + k, b = a + len / 2;
                    double xr = re[b] * c - im[b] * s, xi = re[b] * s + im[b] * c;
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
    }

    /** Dynamic time warping: the least sum of frame distances along a path through both, per step of the path. */
    private static double dtw(float[][] a, float[][] b) {
        double[][] cost = new double[a.length + 1][b.length + 1];
        int[][] steps = new int[a.length + 1][b.length + 1];
        for (double[] row : cost) Arrays.fill(row, Double.POSITIVE_INFINITY);
        cost[0][0] = 0;
        for (int i = 1; i <= a.length; i++) {
            for (int j = 1; j <= b.length; j++) {
                int pi = i - 1, pj = j - 1;
                if (cost[i - 1][j] < cost[pi][pj]) { pi = i - 1; pj = j; }
                if (cost[i][j - 1] < cost[pi][pj]) { pi = i; pj = j - 1; }
                double d = 0;
                for (int k = 0; k < BANDS; k++) {
                    double x = a[i - 1][k] - b[j - 1][k];
                    d += x * x;
                }
                cost[i][j] = cost[pi][pj] + Math.sqrt(d);
                steps[i][j] = steps[pi][pj] + 1;
            }
        }
        return cost[a.length][b.length] / steps[a.length][b.length];
    }

    /** Keeps what FreeTTS speaks in memory instead of playing it. */
    private static final class Capture extends NullAudioPlayer {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        @Override
        public boolean write(byte[] audio, int offset, int size) {
            out.write(audio, offset, size);
            return true;
        }
    }
}
