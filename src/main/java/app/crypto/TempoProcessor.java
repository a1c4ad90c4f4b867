/*
 * Changes the tempo and pitch of interleaved 16-bit PCM. fillInput appends frames and calls
 * processInput, which finds a pitch period by comparing the signal with itself one period later,
 * then drops or repeats whole periods joined by crossfades. When pitch times the input-to-output
 * rate ratio isn't 1, the frames just produced are moved to resampleBuffer and linearly
 * interpolated back into outputBuffer, and drainTo copies them out from there. Each buffer counts
 * whole frames, grows through ensureCapacity and keeps its unconsumed frames at the start between
 * calls. flush pads with silence to push out the last input, and clear resets the counters and
 * pitch history.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdy;

import java.nio.ShortBuffer;
import java.util.Arrays;

public final class TempoProcessor {
    /**
     * Ratio of the input sample rate to the output rate; multiplied by pitch it gives the
     * resampling factor. For example, 44100 in and 48000 out gives about 0.919.
     */
    public final float scale;

    // Values set by the constructor.
    public final int channels;
    public final float tempo;
    public final float pitch;
    public final int sampleRate;
    public final int minPeriod;
    public final int maxPeriod;
    public final int windowSize;
    /** Buffer holding the input averaged over groups of frames, used for the period search. */
    public final short[] downsampled;
    // Internal buffers.
    public short[] inputBuffer;
    /**
     * The size fields count frames, not samples; sample i of frame f sits at index f * channels +
     * i.
     */
    public int inputSizeFrames;
    public short[] outputBuffer;
    public int outputSizeFrames;
    public short[] resampleBuffer;
    public int resampleSizeFrames;
    /**
     * phaseIndex counts resampler input frames and phaseOffset counts output frames within one
     * cycle of oldRate input frames; both return to 0 together.
     */
    public int phaseIndex;
    public int phaseOffset;

    /** Number of input frames still to be copied unchanged to the output. */
    public int frameCount;

    public int pitchConfidence = 0;

    public TempoProcessor(int sampleRate, int channels, float tempo, float pitch, int outputRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;
        this.scale = ((float) sampleRate) / outputRate;
        // Highest frequency, 400 Hz
        this.minPeriod = sampleRate / 400;
        // Lowest frequency, 65 Hz
        this.maxPeriod = sampleRate / 65;
        // Two full periods.
        windowSize = maxPeriod + maxPeriod;
        // At 44100 Hz, minPeriod is 110, maxPeriod is 678 and windowSize is 1356 frames; each
        // buffer starts with room for one window of interleaved frames.
        downsampled = new short[windowSize];
        inputBuffer = new short[(downsampled.length * channels)];
        outputBuffer = new short[(downsampled.length * channels)];
        resampleBuffer = new short[(downsampled.length * channels)];
    }

    /**
     * Blends count frames linearly from in1 to in2 for each channel, with offsets given in frames.
     * With count 4, frame 0 is all in1 and frame 2 is half of each. A count of 0 writes nothing
     * and never divides.
     */
    public static void crossfade(int count, int channels, short[] out, int outOffset, short[] in1, int in1Offset, short[] in2, int in2Offset) {
        for (int i = 0; i < channels; i++) {
            int po = outOffset * channels + i;
            int p1 = in1Offset * channels + i;
            int p2 = in2Offset * channels + i;
            for (int j = 0; j < count; j++) {
                out[po] = (short) ((((count - j) * in1[p1]) + (j * in2[p2])) / count);
                po += channels;
                p1 += channels;
                p2 += channels;
            }
        }
    }

    /** Copies as much of the output buffer to the given buffer as will fit. */
    public void drainTo(ShortBuffer buffer) {
        // Only whole frames are taken, limited by both the destination's free space and the frames
        // available; 1000 free shorts in stereo take at most 500 frames.
        int frames = Math.min(buffer.remaining() / channels, outputSizeFrames);
        buffer.put(outputBuffer, 0, frames * channels);
        // remove consumed samples
        outputSizeFrames -= frames;
        // Shifting the rest to the front keeps pending output starting at index 0, where
        // appendOutput and processInput expect it.
        System.arraycopy(outputBuffer, frames * channels, outputBuffer, 0, outputSizeFrames * channels);
    }

    public void appendOutput(short[] sourceBuffer, int sourceOffset, int count) {
        outputBuffer = ensureCapacity(outputBuffer, outputSizeFrames, count);
        System.arraycopy(sourceBuffer, sourceOffset * channels, outputBuffer, outputSizeFrames * channels,
                channels * count);
        outputSizeFrames += count;
    }

    /** Appends all whole frames remaining in the given buffer to the input buffer and processes them. */
    public void fillInput(ShortBuffer buffer) {
        // A trailing partial frame stays unread in the buffer.
        int n = buffer.remaining() / channels;
        inputBuffer = ensureCapacity(inputBuffer, inputSizeFrames, n);
        // The length expression works out to n * channels samples.
        buffer.get(inputBuffer, inputSizeFrames * channels,
                ((n * channels) + (n * channels)) / 2);
        inputSizeFrames += n;
        processInput();
    }

    /**
     * Returns the period in [minPeriod..maxPeriod] whose samples differ least, on average, from the samples
     * one period later, starting at {@code startOffset}. The smallest and largest average differences found
     * are stored in {@link #pitchPeriod} and {@link #pitchConfidence}.
     */
    public int findPeriod(short[] buffer, int startOffset, int minPeriod, int maxPeriod) {
        // The average differences diff/period are compared by cross-multiplying, which avoids
        // division. These starting values make the first period pass the minimum test and the
        // first nonzero difference pass the maximum test.
        int minDiff = 1;
        int minPeriod_l = 0;
        int maxDiff = 0;
        int maxPeriod_l = 255;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            int diff = 0;
            int b1 = (startOffset * channels) + 0;
            int b2 = (startOffset * channels) + period;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(buffer[b1 + i] - buffer[b2 + i]);
            }
            // Found a more accurate match for this pitch.
            if (diff * minPeriod_l < minDiff * period) {
                minDiff = diff;
                minPeriod_l = period;
            }
            if (diff * maxPeriod_l > maxDiff * period) {
                maxDiff = diff;
                maxPeriod_l = period;
            }
        }
        // These are integer averages; a best diff of 550 over period 110 stores 5.
        pitchPeriod = minDiff / minPeriod_l;
        pitchConfidence = maxDiff / maxPeriod_l;
        return minPeriod_l;
    }

    /**
     * pitchPeriod holds the smallest average difference from the last findPeriod call.
     * prevMinPeriod keeps the previous round's pitchPeriod, and minPeriodPrevious keeps the
     * previous round's search result.
     */
    public int pitchPeriod;
    public int prevMinPeriod;
    public int minPeriodPrevious;

    public void processInput() {
        // Stretch or compress time by whole pitch periods, then resample the new output if the rate differs.
        final int prevOutputSizeFrames = outputSizeFrames;
        final float speed = tempo / pitch;
        final float resampleRate = scale * pitch;
        // Speeds within 0.00001 of 1 count as unchanged, so float rounding alone doesn't start the
        // period search.
        final boolean speedChanged = tempo / pitch > 1.00001 || tempo / pitch < 0.99999;
        if (!speedChanged) {
            // same speed, copy the input unchanged
            appendOutput(inputBuffer, 0, inputSizeFrames);
            inputSizeFrames = 0;
        } else if (inputSizeFrames >= windowSize) {
            int pos = 0;

            do {
                // Frames owed by an earlier step are copied straight through, at most one window
                // per pass.
                if (frameCount > 0) {
                    int id = Math.min(windowSize, frameCount);
                    appendOutput(inputBuffer, pos, id);
                    frameCount -= id;
                    pos += id;
                } else {
                    // Above 4000 Hz the first search runs on frames averaged in groups of b. At
                    // 44100 Hz, b is 11 and the coarse range is 10..61.
                    int b = sampleRate > 4000 ? sampleRate / 4000 : 1;
                    int pos2;
                    if ((channels == 1) && (b == 1)) {
                        pos2 = findPeriod(inputBuffer, pos, minPeriod, maxPeriod);
                    } else {
                        downsample(inputBuffer, pos, b);
                        pos2 = findPeriod(downsampled, 0, minPeriod / b, maxPeriod / b);
                        if (b != 1) {
                            // Refine the coarse period on the full-rate input around its position.
                            int pos4 = pos2 * b;
                            int max = b * 4;
                            int min = pos4 - max;
                            int max_l = pos4 + max;
                            min = min < minPeriod ? minPeriod : min;
                            max_l = max_l > maxPeriod ? maxPeriod : max_l;
                            if (channels == 1) {
                                pos2 = findPeriod(inputBuffer, pos, min, max_l);
                            } else {
                                // A factor of 1 only mixes each frame's channels down to one
                                // sample for the search.
                                downsample(inputBuffer, pos, 1);
                                pos2 = findPeriod(downsampled, 0, min, max_l);
                            }
                        }
                    }
                    // Keep the previous period when the current match is weak compared to the previous one.
                    final int minPeriod_2 = pitchPeriod;
                    final int maxDiff2 = pitchConfidence;
                    int pitch_l;
                    // The new period is used when either difference is zero, when there is no
                    // previous period, when the largest difference exceeds three times the
                    // smallest, or when twice the smallest is at most three times the previous
                    // smallest. Otherwise the previous period is reused.
                    if ((minPeriod_2 == 0)
                            || (minPeriodPrevious == 0)
                            || (maxDiff2 > minPeriod_2 * 3)
                            || (minPeriod_2 + minPeriod_2 <= prevMinPeriod * 3)) {
                        pitch_l = pos2;
                    } else {
                        pitch_l = minPeriodPrevious;
                    }

                    // Remember this round's values for the next period choice.
                    prevMinPeriod = minPeriod_2;
                    minPeriodPrevious = pos2;

                    if (tempo / pitch > 1.0) {
                        // Speed up: skip a period while crossfading over it.
                        int val2;
                        if (speed >= 2.0f) {
                            // At speed 2 or more only a shortened crossfade is output; period 100
                            // at speed 3 gives 50 output frames for 150 input frames.
                            val2 = (int) (pitch_l / (-1.0f + speed));
                        } else {
                            // Below speed 2 a full-period crossfade is followed by frameCount
                            // copied frames. Period 100 at speed 1.5 gives a frameCount of 100, so
                            // 300 input frames yield 200 output frames.
                            frameCount = (int) (pitch_l * (2.0f - speed) / (-1.0f + speed));
                            val2 = pitch_l;
                        }
                        outputBuffer = ensureCapacity(outputBuffer, outputSizeFrames, val2);
                        crossfade(
                                val2,
                                channels,
                                outputBuffer,
                                outputSizeFrames,
                                inputBuffer,
                                pos,
                                inputBuffer,
                                pos + pitch_l);
                        outputSizeFrames += val2;
                        pos += pitch_l + val2;
                    } else {
                        // Slow down: copy a period, then repeat it crossfaded.
                        int val2;
                        if (speed < 0.5f) {
                            // Below speed 0.5 the period is copied and then followed by a shorter
                            // crossfade, consuming only val2 input frames. Period 100 at speed
                            // 0.25 gives 133 output frames for 33 input frames.
                            val2 = (int) (pitch_l * speed / (1.0f - speed));
                        } else {
                            // From speed 0.5 up, the copied period is followed by a full-period
                            // crossfade and then frameCount copied frames. Period 100 at speed
                            // 0.75 gives a frameCount of 200, so 300 input frames yield 400 output
                            // frames.
                            frameCount = (int) (pitch_l * (speed + speed + -1.0f) / (1.0f - speed));
                            val2 = pitch_l;
                        }
                        int val1 = pitch_l + val2;
                        outputBuffer = ensureCapacity(outputBuffer, outputSizeFrames, val1);
                        System.arraycopy(inputBuffer, pos * channels, outputBuffer, outputSizeFrames * channels,
                                channels * pitch_l);
                        // Blends from the frames one period ahead toward the frames at pos, and
                        // appends the result after the copied period.
                        crossfade(
                                val2,
                                channels,
                                outputBuffer,
                                outputSizeFrames + pitch_l,
                                inputBuffer,
                                pos + pitch_l,
                                inputBuffer,
                                pos);
                        outputSizeFrames += val1;

                        // Only val2 frames are consumed, so the next pass starts inside the period
                        // that was just output.
                        pos += val2;
                    }
                }
            } while (windowSize + pos <= inputSizeFrames);
            // Copy the remaining input to the beginning of the input buffer
            int remains = inputSizeFrames - pos;
            // Unprocessed frames move to the front so the next call continues from them.
            System.arraycopy(inputBuffer, pos * channels, inputBuffer, 0, remains * channels);
            inputSizeFrames = remains;
        }

        // Resampling covers only the frames produced in this call and is skipped when none were
        // produced.
        if (resampleRate != 1.0f && outputSizeFrames != prevOutputSizeFrames) {
            int oldRate = sampleRate;
            // For example, 44100 Hz with output at 48000 and pitch 1 gives a newRate of 48000.
            int newRate = (int) (oldRate / resampleRate);
            // Set these values to help with the integer math
            while (newRate > 16384 || oldRate > 16384) {
                // Halving both rates keeps their ratio while keeping products like (phaseIndex +
                // 1) * newRate small; 44100/48000 becomes 11025/12000.
                newRate /= 2;
                oldRate /= 2;
            }
            int adv1 = outputSizeFrames - prevOutputSizeFrames;
            resampleBuffer = ensureCapacity(resampleBuffer, resampleSizeFrames, adv1);
            System.arraycopy(outputBuffer, prevOutputSizeFrames * channels, resampleBuffer,
                    resampleSizeFrames * channels, adv1 * channels);
            // The new frames are moved out and outputBuffer is rewound, so the interpolated frames
            // take their place.
            outputSizeFrames = prevOutputSizeFrames;
            resampleSizeFrames += adv1;
            int position = 0;
            // The last frame stays unconsumed because each interpolation also reads the frame
            // after position.
            for (position = 0; position < resampleSizeFrames - 1; position++) {
                // Emits output frames while the next output time falls before the next input
                // frame, weighting the two neighbouring frames by distance. The two weights sum to
                // newRate, which is why the result is divided by it.
                while ((phaseIndex + 1) * newRate
                        > phaseOffset * oldRate) {
                    outputBuffer = ensureCapacity(outputBuffer, outputSizeFrames, 1);
                    for (int i = 0; i < channels; i++) {
                        outputBuffer[outputSizeFrames * channels + i] =
                                (short)
                                        ((resampleBuffer[position * channels + i]
                                                * (((phaseIndex + 1) * newRate) - (phaseOffset * oldRate))
                                                + resampleBuffer[(position + 1) * channels + i]
                                                * ((phaseOffset * oldRate) - (phaseIndex * newRate)))
                                                / newRate);
                    }
                    phaseOffset++;
                    outputSizeFrames++;
                }
                phaseIndex++;
                // After oldRate input frames, both counters restart, which keeps them small;
                // zzdy.novel receives whether phaseOffset reached newRate.
                if (phaseIndex == oldRate) {
                    phaseIndex = 0;
                    zzdy.novel(phaseOffset == newRate);
                    phaseOffset = 0;
                }
            }
            // Consumed frames are shifted out, and the final frame is kept for the next call's
            // first interpolation.
            if (position != 0) {
                System.arraycopy(
                        resampleBuffer,
                        position * channels,
                        resampleBuffer,
                        0,
                        (resampleSizeFrames - position) * channels);
                resampleSizeFrames -= position;
            }
        }
    }

    /**
     * Returns the same array when the frames fit. Otherwise it returns a copy sized to 1.5 times
     * the current frame capacity plus the extra frames, so callers must store the result. With
     * capacity 1356, 1300 used and 100 more needed, the new size is 2134 frames.
     */
    public short[] ensureCapacity(short[] resizableShortArray, int usedFrames, int additionalFrames) {
        int capacityFrames = resizableShortArray.length / channels;
        if (usedFrames + additionalFrames <= capacityFrames) {
            return resizableShortArray;
        }
        return Arrays.copyOf(resizableShortArray, ((capacityFrames * 3) / 2 + additionalFrames) * channels);
    }

    /** Averages groups of frames of {@code input}, starting at {@code frame}, into {@link #downsampled}. */
    public void downsample(short[] input, int frame, int downsamplingFactor) {
        // Each output sample averages downsamplingFactor frames across all channels; stereo at
        // factor 11 sums 22 samples.
        int length = windowSize / downsamplingFactor;
        int factor = channels * downsamplingFactor;
        int offset = frame * channels;

        for (int i = 0; i < length; i++) {
            // Average the (downsamplingFactor * channels) points to the one frame
            int sum = 0;
            for (int j = 0; j < factor; j++) {
                sum += input[offset + i * factor + j];
            }
            short sample = (short) (sum / factor);
            downsampled[i] = sample;
        }
    }

    public void flush() {
        // Expected final length is the pending input divided by speed, plus the pending resample
        // frames, divided by the resample factor and rounded. For example, 1000 input frames at
        // speed 2 with factor 1 add 500 frames.
        int outputFrames = outputSizeFrames + (int) ((inputSizeFrames / (tempo / pitch)
                + resampleSizeFrames)
                / (scale * pitch)
                + 0.5f);

        // Flush intermediate buffers and output with some silence.
        inputBuffer = ensureCapacity(inputBuffer, inputSizeFrames, windowSize + windowSize + inputSizeFrames);

        // Two windows of silence let the processing loop reach every real input frame, since it
        // only advances while a full window remains.
        for (int i = 0; i < (windowSize + windowSize) * channels; i++) {
            inputBuffer[inputSizeFrames * channels + i] = (short) 0;
        }

        inputSizeFrames += (windowSize + windowSize);

        processInput();

        // Drop output beyond the expected length.
        if (outputSizeFrames > outputFrames) {
            outputSizeFrames = outputFrames;
        }
        // Leftover silence, owed copies and unresampled frames are discarded; phase counters and
        // pitch history are kept.
        inputSizeFrames = 0;
        frameCount = 0;
        resampleSizeFrames = 0;
    }

    public int outputBytes() {
        // Each sample is a 16-bit short, hence 2 bytes.
        return 2 * (outputSizeFrames * channels);
    }

    public int inputBytes() {
        return 2 * (inputSizeFrames * channels);
    }

    /**
     * Resets counters and pitch history but keeps the allocated buffers and their capacity.
     */
    public void clear() {
        inputSizeFrames = 0;
        outputSizeFrames = 0;
        resampleSizeFrames = 0;
        phaseIndex = 0;
        phaseOffset = 0;
        frameCount = 0;
        minPeriodPrevious = 0;
        prevMinPeriod = 0;
        pitchPeriod = 0;
        pitchConfidence = 0;
    }
}
