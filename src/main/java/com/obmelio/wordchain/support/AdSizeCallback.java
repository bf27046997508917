/*
 * Signals that the banner's laid-out height has just been recorded.
 */
package com.obmelio.wordchain.support;

public interface AdSizeCallback {
    public void onAdSized();
}
