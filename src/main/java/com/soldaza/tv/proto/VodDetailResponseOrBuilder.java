/*
 * Read access shared by the response message and its builder. hasData separates a data field that
 * was set from the default instance getData returns when it is unset.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VodDetailResponseOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    VodDetailData getData();

    @Override
    MessageLite getDefaultInstanceForType();

    String getMsg();

    ByteString getMsgBytes();

    boolean hasData();

    @Override
    boolean isInitialized();
}
