/*
 * Read-only accessors shared by the message and its builder, so callers can read a code, text and
 * optional data from either.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface InternalSearchAggregateResponseOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    /**
     * Returns an empty default when unset, so check hasData to tell absence apart.
     */
    InternalSearchAggregateData getData();

    @Override
    MessageLite getDefaultInstanceForType();

    String getMsg();

    ByteString getMsgBytes();

    boolean hasData();

    @Override
    boolean isInitialized();
}
