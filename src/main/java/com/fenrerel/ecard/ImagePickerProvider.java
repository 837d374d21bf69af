/*
 * Reuses FileProvider's behaviour unchanged under its own class name, adding no members.
 */
package com.fenrerel.ecard;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}
