/*
 * Read-only accessors for a response holding an integer code, a text message and an ordered list
 * of ranking categories, implemented by both the message and its builder.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RankingListResponseOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    RankingCategory getData(int i);

    int getDataCount();

    List<RankingCategory> getDataList();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    String getMsg();

    /**
     * Yields the message text encoded as UTF-8 bytes.
     */
    ByteString getMsgBytes();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
