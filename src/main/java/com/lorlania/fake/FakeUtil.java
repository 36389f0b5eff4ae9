package com.lorlania.fake;

import java.nio.charset.Charset;

/**
 * FakeData encodes each constant's text with this charset when the constant is created.
 */
public class FakeUtil {
    /** Charset used to encode fake data. */
    protected static final Charset PROTOCOL_CHARSET = Charset.forName("utf-8");
}
