/*
 * A LinearLayout subclass with no added behavior, built only through the context-and-attributes
 * constructor used for XML inflation.
 */
package com.fenrerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabBar extends LinearLayout{
	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
