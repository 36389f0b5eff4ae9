/*
 * Serializable reference to one call recording. The constructor takes broker name and call time
 * before the uuid, which differs from the field order.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;

public class FSAudio implements Serializable{
    public String call_uuid;//uuid
    public String brokerName;//经纪人姓名
    public String callTime;//通话时间

    public FSAudio(String brokerName, String callTime, String call_uuid) {
        this.brokerName = brokerName;
        this.callTime = callTime;
        this.call_uuid = call_uuid;
    }
}
