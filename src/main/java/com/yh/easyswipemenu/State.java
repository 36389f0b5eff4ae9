/*
 * Three possible states: LEFTOPEN, RIGHTOPEN and CLOSE.
 */
package com.yh.easyswipemenu;

public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE
}
