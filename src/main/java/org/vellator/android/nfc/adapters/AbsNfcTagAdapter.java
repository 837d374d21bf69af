/*
 * Base adapter that keeps the tag technology and UID given at construction and forwards connection
 * calls to that technology; subclasses supply getTag and getTech.
 */
package org.vellator.android.nfc.adapters;

import android.nfc.tech.TagTechnology;

import java.io.IOException;

public abstract class AbsNfcTagAdapter<T> implements NfcTagAdapter<T> {
	private final TagTechnology tag;
	private final byte[] uid;
	public AbsNfcTagAdapter(TagTechnology tag, byte[] uid) {
		this.tag = tag;
		this.uid = uid;
	}

	@Override
	public byte[] getUid() {
		return uid;
	}

	@Override
	public boolean isConnected() {
		return tag.isConnected();
	}

	@Override
	public void connect() throws IOException {
		tag.connect();
	}

	@Override
	public void close() {
		// Any error while closing is swallowed, so close never throws.
		try {
			tag.close();
		} catch (Throwable ignored) {

		}
	}
}
