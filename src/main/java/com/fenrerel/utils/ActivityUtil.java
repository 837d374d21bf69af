/*
 * Starts an Activity by class, copying an optional bundle into the intent.
 */
package com.fenrerel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}

	public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Starting from a non-Activity context such as the application needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform may refuse.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
