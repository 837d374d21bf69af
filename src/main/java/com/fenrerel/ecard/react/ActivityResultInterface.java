/*
 * Package-private callback contract that receives an activity's request code, result code and
 * intent.
 */
package com.fenrerel.ecard.react;

import android.content.Intent;

interface ActivityResultInterface {
    void callback(int requestCode, int resultCode, Intent data);
}
