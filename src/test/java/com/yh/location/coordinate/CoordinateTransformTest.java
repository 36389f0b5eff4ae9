/*
 * Checks the conversions between WGS-84, GCJ-02 and BD-09 on a fixed point in Beijing. The forward
 * shift must land within 2e-4 degrees of known values, and round trips must return to their start.
 * A point outside China must pass through unchanged.
 */
package com.yh.location.coordinate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordinateTransformTest {

    private static final double LNG = 116.391349;
    private static final double LAT = 39.907375;

    /** GPS coordinates in Beijing move a few hundred metres east/north on the GCJ-02 map. */
    @Test
    public void wgs84ToGcj02ShiftsInChina() {
        Point gcj = CoordinateTransform.wgs84ToGcj02(LNG, LAT);
        assertEquals(116.397590, gcj.getLng(), 2e-4);
        assertEquals(39.908776, gcj.getLat(), 2e-4);
    }

    /** Each conversion has its inverse, so a point survives WGS-84 -> BD-09 -> WGS-84. */
    @Test
    public void conversionsInvert() {
        Point bd = CoordinateTransform.wgs84ToBd09(LNG, LAT);
        Point back = CoordinateTransform.bd09ToWgs84(bd.getLng(), bd.getLat());
        // 2e-5 degrees is about two metres of latitude, looser than the 1e-6 allowed between BD-09
        // and GCJ-02.
        assertEquals(LNG, back.getLng(), 2e-5);
        assertEquals(LAT, back.getLat(), 2e-5);
        Point gcj = CoordinateTransform.bd09ToGcj02(bd.getLng(), bd.getLat());
        Point bd2 = CoordinateTransform.gcj02ToBd09(gcj.getLng(), gcj.getLat());
        assertEquals(bd.getLng(), bd2.getLng(), 1e-6);
        assertEquals(bd.getLat(), bd2.getLat(), 1e-6);
    }

    /** GCJ-02 has no offset outside China. */
    @Test
    public void outsideChinaUnchanged() {
        Point paris = CoordinateTransform.wgs84ToGcj02(2.3522, 48.8566);
        // A delta of 0 demands exactly the input back.
        assertEquals(2.3522, paris.getLng(), 0);
        assertEquals(48.8566, paris.getLat(), 0);
    }
}
