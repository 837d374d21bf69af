/*
 * Adapter for MIFARE Classic tags: its Factory turns a raw Tag into an adapter, and the adapter
 * keeps the typed MifareClassic handle alongside the base class's generic one.
 */
package org.vellator.android.nfc.adapters;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.TagTechnology;

public  class MifareOneTagAdapter extends AbsNfcTagAdapter<MifareClassic> {

	/**
	 * Typed reference to the same object passed to the superclass, so getTag needs no cast.
	 */
	private MifareClassic tag;
	public MifareOneTagAdapter(MifareClassic tagTechnology, byte[] uid) {
		super(tagTechnology, uid);
		this.tag = tagTechnology;
	}

	@Override
	public MifareClassic getTag() {
		return tag;
	}

	@Override
	public String getTech() {
		return "MifareClassic";
	}

	public static class Factory implements NfcTagAdapter.TagAdapterFactory<MifareOneTagAdapter>{

		@Override
		public MifareOneTagAdapter createTagAdapter(Tag brute) {
			MifareClassic tag = MifareClassic.get(brute);
			// MifareClassic.get returns null when the tag lacks this technology; returning null
			// signals that this factory cannot handle the tag.
			if(tag==null){
				return null;
			}
			byte[] uid = brute.getId();
			return new MifareOneTagAdapter(tag,uid);
		}

		@Override
		public Class<? extends TagTechnology> getTagTechnology() {
			return MifareClassic.class;
		}
	}
}
