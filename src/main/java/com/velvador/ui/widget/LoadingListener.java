/*
 * Callback pair for signalling when a loading operation starts and when it ends.
 */
package com.velvador.ui.widget;

public interface LoadingListener {

    public void onLoadingStart();

    public void onLoadingEnd();
}
