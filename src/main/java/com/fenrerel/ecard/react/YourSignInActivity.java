/*
 * Bare Activity subclass with no overrides, so only default Activity behavior applies.
 */
package com.fenrerel.ecard.react;

import android.app.Activity;

public class YourSignInActivity extends Activity {

}
