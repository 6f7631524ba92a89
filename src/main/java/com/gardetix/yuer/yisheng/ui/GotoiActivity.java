/*
 * A WelcomeActivity under another name that adds no behaviour of its own.
 */
package com.gardetix.yuer.yisheng.ui;

import android.os.Bundle;

public class GotoiActivity extends WelcomeActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
