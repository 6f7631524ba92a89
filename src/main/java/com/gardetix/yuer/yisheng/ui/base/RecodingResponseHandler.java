/*
 * Callback base whose onStart and onFinish hooks do nothing until a subclass overrides them.
 */
package com.gardetix.yuer.yisheng.ui.base;

public abstract class RecodingResponseHandler {

    public void onStart() {

    }

    public void onFinish(){

    }

}
