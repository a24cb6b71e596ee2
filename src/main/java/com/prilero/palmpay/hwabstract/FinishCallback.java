/*
 * Its presence lets command -2 responses post message 8.
 */
package com.prilero.palmpay.hwabstract;

public interface FinishCallback{
}
