/*
 * Callback type whose subclasses must supply onFinish, its only method.
 */
package com.gardetix.yuer.yisheng.ui.base;

@SuppressWarnings("unused")
public abstract class ImResponseHandler {

    public abstract void onFinish();
}
