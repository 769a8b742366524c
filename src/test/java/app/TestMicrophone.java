/*
 * hears swaps Robolectric's AudioRecord source for one that fills each read with a square wave of
 * the given amplitude, and an amplitude of 0 gives silence.
 */
package app;

import org.robolectric.shadows.ShadowAudioRecord;

/** Tests' shared step: the microphone hears a loud tone or silence, at about real-time pace. */
public final class TestMicrophone {

    public static void hears(short amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // Sample index i/2 gives 20 samples high and then 20 low, a period of 40
                    // samples, and each sample is written low byte first.
                    short sample = (short) (((i / 2) % 40 < 20) ? amplitude : -amplitude);
                    buffer[i] = (byte) sample;
                    buffer[i + 1] = (byte) (sample >> 8);
                }
                try {
                    // size/32 ms works out to 32 bytes per ms, which matches 16-bit mono at 16,000
                    // samples a second, so a read of 3200 bytes waits 100 ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }
}
