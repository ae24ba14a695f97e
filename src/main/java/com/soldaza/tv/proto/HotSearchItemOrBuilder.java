/*
 * Read-only accessors shared by HotSearchItem and its Builder for reading the integer id and the
 * name.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HotSearchItemOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getVodId();

    String getVodName();

    /**
     * The shown implementations re-encode the name string as UTF-8 on each call.
     */
    ByteString getVodNameBytes();

    @Override
    boolean isInitialized();
}
