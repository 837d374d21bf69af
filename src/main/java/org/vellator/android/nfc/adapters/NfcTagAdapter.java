/*
 * Common contract for wrapped NFC tags: a typed technology handle, a technology name, the UID and
 * connection control, plus a factory interface that builds adapters from a raw Tag.
 */
package org.vellator.android.nfc.adapters;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

import java.io.IOException;

/**
 * @param <BasicTagTechnology>
 */
public interface NfcTagAdapter<BasicTagTechnology> {
	BasicTagTechnology getTag();
	String getTech();
	byte[] getUid();
	boolean isConnected();

	void connect() throws IOException;

	void close();

	public interface  TagAdapterFactory<T extends NfcTagAdapter>{
		T createTagAdapter(Tag brute);
		/**
		 * Names the technology class the factory handles.
		 */
		Class<? extends TagTechnology> getTagTechnology();
	}
}
