/*
 * Holds two helpers that set a layout's background to a drawable resource. Both do exactly the
 * same thing, and screens choose one by name.
 */
package com.VelvoZa;

import android.app.Application;
import android.widget.LinearLayout;

/**
 * The application object that every screen casts getApplication() to. It sets the screens'
 * backgrounds.
 */
public class VelvoZaApp extends Application {

	public void setMainBackground(LinearLayout layout, int drawable) {
		layout.setBackgroundResource(drawable);
	}

	public void setBlackBackground(LinearLayout layout, int drawable) {
		layout.setBackgroundResource(drawable);
	}
}
