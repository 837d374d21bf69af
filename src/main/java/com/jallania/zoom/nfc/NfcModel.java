/*
 * Drives NFC foreground dispatch for one Activity: onResume routes tag discoveries for the
 * factory's technology back to the same Activity, onPause turns that off, and the Activity passes
 * each new intent to onNewIntent. There the tag becomes an adapter, the previous adapter is closed
 * and replaced, and the event listener and then the adapter listener are told. On a device without
 * NFC, getDefaultAdapter returns null and the dispatch calls do nothing.
 */
package com.jallania.zoom.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;

/**
 * Foreground NFC dispatch for one activity: each discovered tag becomes an adapter of the
 * factory's technology and is handed to the listener. The adapter is not connected here.
 */
public class NfcModel {

    private final NfcTagAdapter.TagAdapterFactory<? extends NfcTagAdapter> factory;
    private final NfcAdapter nfcAdapter;
    private NfcAdapterListener adapterListener;
    private NfcEventListener eventListener;
    /**
     * The latest adapter; close leaves it set, destroy clears it.
     */
    private NfcTagAdapter adapter;
    private Intent intent;

    public NfcModel(Activity activity, NfcTagAdapter.TagAdapterFactory<? extends NfcTagAdapter> factory) {
        this.factory = factory;
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public void setAdapterListener(NfcAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setEventListener(NfcEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void onResume(Activity activity) {
        if (nfcAdapter == null) {
            return;
        }
        // SINGLE_TOP brings discoveries back to the running instance through onNewIntent instead
        // of starting a new one.
        Intent target = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From API 31 a PendingIntent must declare mutability, and it has to be mutable so the
        // system can add the tag extras.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, target, flags);
        IntentFilter[] filters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // Only tags offering the factory's technology class are dispatched.
        String[][] techLists = {{factory.getTagTechnology().getName()}};
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
    }

    public void onPause(Activity activity) {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * Takes the tag of a discovery intent; an intent without a tag, or a tag without the
     * factory's technology, is ignored.
     */
    public void onNewIntent(Intent intent) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        NfcTagAdapter created = factory.createTagAdapter(tag);
        if (created == null) {
            return;
        }
        // The previous adapter is closed only after a new one was created, so an ignored intent
        // keeps the old one open.
        close();
        this.intent = intent;
        this.adapter = created;
        if (eventListener != null) {
            eventListener.onNfcEvent(tag);
        }
        if (adapterListener != null) {
            adapterListener.onNfcAdapter(created);
        }
    }

    public Intent getIntent() {
        return intent;
    }

    public NfcTagAdapter getAdapter() {
        return adapter;
    }

    public void close() {
        if (adapter != null) {
            adapter.close();
        }
    }

    public void destroy() {
        close();
        adapter = null;
        intent = null;
        adapterListener = null;
        eventListener = null;
    }
}
