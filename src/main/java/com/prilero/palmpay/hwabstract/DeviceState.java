package com.prilero.palmpay.hwabstract;

/**
 * Reader states: none when unplugged, detecting after plug-in, idle, swiping.
 */
public enum DeviceState {
    STATE_NONE, STATE_DETECTING, STATE_IDLE, STATE_SWIPING, STATE_MAX
}
