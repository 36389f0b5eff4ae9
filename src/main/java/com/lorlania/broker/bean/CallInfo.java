/*
 * Serializable call payment summary plus the list of audio recordings. The coin values are kept as
 * strings.
 */
package com.lorlania.broker.bean;

import java.io.Serializable;
import java.util.List;

public class CallInfo implements Serializable {
    public String consumeType;  //是否需要付费标志
    public String starCoinCount; //总共需要扣费星币数
    public String payCoin;      //付费后剩余星币数

    public List<FSAudio> audioArray;
}
