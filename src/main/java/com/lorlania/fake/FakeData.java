package com.lorlania.fake;

public enum FakeData {

    NOTHING("")
    ;

    public byte[] metaData;

    /**
     * If you don't needed this data, Please handle on contructor;
     */
    FakeData(String data) {
        metaData = data.getBytes(FakeUtil.PROTOCOL_CHARSET);
    }
}
