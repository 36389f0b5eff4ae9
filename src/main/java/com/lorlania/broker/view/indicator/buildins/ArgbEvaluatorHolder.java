/*
 * Splits both colours into four 8-bit channels, interpolates each channel linearly and packs the
 * results back into one int.
 */
package com.lorlania.broker.view.indicator.buildins;

/**
 * Colour between two ARGB colours, each channel moved by the fraction (0 gives the start colour,
 * 1 the end colour).
 */
public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set, as it is for
        // opaque colours.
        int a = channel(fraction, startValue >>> 24, endValue >>> 24);
        int r = channel(fraction, (startValue >> 16) & 0xff, (endValue >> 16) & 0xff);
        int g = channel(fraction, (startValue >> 8) & 0xff, (endValue >> 8) & 0xff);
        int b = channel(fraction, startValue & 0xff, endValue & 0xff);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(float fraction, int start, int end) {
        // The cast truncates toward zero. With fraction 0.5, going from 0 to 255 gives 127, and
        // going from 255 to 0 gives 255 + (int) -127.5 = 128.
        return start + (int) (fraction * (end - start));
    }
}
