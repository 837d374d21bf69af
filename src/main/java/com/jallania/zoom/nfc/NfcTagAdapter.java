/*
 * Common contract for tag wrappers: connection lifecycle plus a type code, CPU (0) or M1 (1), and
 * a factory pairing a TagTechnology class with adapter creation.
 */
package com.jallania.zoom.nfc;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

import java.io.IOException;

public interface NfcTagAdapter {

    int CPU = 0, M1 = 1;

    /**
     * 是否已经连接上NFC
     *
     * @return
     */
    boolean isConnected();

    /**
     * 连接NFC
     *
     * @throws IOException
     */
    void connect() throws IOException;

    /**
     * 关闭连接
     */
    void close();

    /**
     * NFC 类型
     *
     * @return
     */
    int getType();

    interface TagAdapterFactory<T extends NfcTagAdapter> {

        Class<? extends TagTechnology> getTagTechnology();

        /**
         * The factories shown here return null when the Tag lacks their technology.
         */
        T createTagAdapter(Tag tag);

    }
}
