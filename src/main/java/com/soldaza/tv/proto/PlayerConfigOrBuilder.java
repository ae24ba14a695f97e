/*
 * Read-only accessors for the six player config fields, implemented by both the message and its
 * builder, so callers can read either one the same way.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

public interface PlayerConfigOrBuilder extends MessageLiteOrBuilder {
    String getDecodeStatus();

    /**
     * The byte variants return the UTF-8 encoding of the matching string field.
     */
    ByteString getDecodeStatusBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    String getFrom();

    ByteString getFromBytes();

    String getName();

    ByteString getNameBytes();

    String getParseApi();

    ByteString getParseApiBytes();

    boolean getShow();

    int getSort();

    @Override
    boolean isInitialized();
}
