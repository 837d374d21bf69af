/*
 * Accumulates bytes in a list of byte chunks, filling the last chunk before appending another.
 * Chunks come from a static pool shared by every buffer; consumers take them with removeFirstChunk
 * and return them with recycle, which keeps only a soft reference so idle chunks can still be
 * collected. write locks the buffer, then the pool.
 */
package com.cyrobex.lib_cyrobex.net;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.ListIterator;

class ChunkedBuffer {
    private LinkedList<Chunk> chunks = new LinkedList<Chunk>();
    /**
     * Cleared soft references from the pool are enqueued here so purgeCollected can drop them.
     */
    private final static ReferenceQueue<Chunk> refQueue = new ReferenceQueue<Chunk>();
    private final static LinkedList<SoftReference<Chunk>> pool = new LinkedList<SoftReference<Chunk>>();

    public static class Chunk {
        public byte[] data;
        public int used;

        public Chunk(int maxSize) {
            data = new byte[maxSize];
            used = 0;
        }

        public void recycle() {
            used = 0;
            synchronized (pool) {
                pool.offer(new SoftReference<Chunk>(this, refQueue));
                pool.notifyAll();
            }
        }
    }

    private Chunk obtainChunk(int pSize) {
        // New chunks hold at least 8 KiB, but a pooled chunk is reused whatever its length.
        int size = Math.max(pSize, 8 * 1024);
        synchronized (pool) {
            purgeCollected();
            if (!pool.isEmpty()) {
                SoftReference<Chunk> ref = pool.removeFirst();
                Chunk data = ref.get();
                // A cleared reference is discarded and a new chunk allocated.
                if (data != null)
                    return data;
            }
            return new Chunk(size);
        }
    }

    // Drops pool entries whose chunks have been garbage collected
    private void purgeCollected() {
        Reference<? extends Chunk> ref;
        while (null != (ref = refQueue.poll()))
            pool.remove(ref);
    }

    /**
     * Returns null when empty; otherwise the caller now owns the chunk and may recycle it.
     */
    public synchronized Chunk removeFirstChunk() {
        if (chunks.isEmpty()) {
            return null;
        }
        return chunks.removeFirst();
    }

    public synchronized void write(byte[] inData, int offset, int size){
        try {
            while (size > 0) {
                Chunk buf;
                if (chunks.isEmpty()) {
                    buf = obtainChunk(size);
                    chunks.addLast(buf);
                } else {
                    // 查看最后一个
                    buf = chunks.getLast();
                    if (buf.used == buf.data.length) {
                        buf = obtainChunk(size);
                        chunks.addLast(buf);
                    }
                }
                // E.g. with 100 bytes in an 8192-byte chunk, writing 10000 copies 8092 here, then
                // loops to a new chunk for the remaining 1908.
                int remain = buf.data.length - buf.used;
                int len = size > remain ? remain : size;
                System.arraycopy(inData, offset, buf.data, buf.used, len);
                buf.used += len;
                size -= len;
                offset += len;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized int size(){
        int size = 0;
        ListIterator<Chunk> listIterator = chunks.listIterator();
        while (listIterator.hasNext()){
            Chunk next = listIterator.next();
            size += next.used;
        }
        return size;
    }
}
