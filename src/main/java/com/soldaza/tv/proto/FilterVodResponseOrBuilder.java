/*
 * Read-only accessors shared by the response message and its builder, so callers can read the
 * status, message, items and paging values from either.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface FilterVodResponseOrBuilder extends MessageLiteOrBuilder {
    int getCode();

    VideoItem getData(int i);

    int getDataCount();

    /**
     * The builder returns this list wrapped as unmodifiable.
     */
    List<VideoItem> getDataList();

    @Override
    MessageLite getDefaultInstanceForType();

    int getLimit();

    String getMsg();

    ByteString getMsgBytes();

    int getPage();

    int getPageCount();

    int getTotal();

    @Override
    boolean isInitialized();
}
