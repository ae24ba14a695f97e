/*
 * Read-only accessors shared by DecodeUrlResponse and its Builder, so code, msg and data read
 * alike from either.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DecodeUrlResponseOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    String getData();

    /**
     * Implementations return data's UTF-8 encoding as a fresh copy.
     */
    ByteString getDataBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getMsg();

    ByteString getMsgBytes();

    @Override
    boolean isInitialized();
}
