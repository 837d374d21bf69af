/*
 * Plain holder of counters and a SequenceTracker, with no logic.
 */
package com.miterix.swsdk.channel;

public class SoundStats {
    public long totalCount;
    public long headerCount;
    public int readyCount;
    public SequenceTracker tracker;
}
