/*
 * Holds one star coin entry as three display strings set together in the constructor: a title, a
 * frozen time and a coin count.
 */
package com.lorlania.broker.bean;

public class FStarCoinCount {
    public String title;
    public String frozenTime;
    public String starCoinCount;


    public FStarCoinCount(String title, String frozenTime, String starCoinCount) {
        this.title = title;
        this.frozenTime = frozenTime;
        this.starCoinCount = starCoinCount;
    }
}
