/*
 * Read-only accessors shared by CategoryItem and its Builder, so callers can read a category's id,
 * names, sort value and videos from either one.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

import java.util.List;

public interface CategoryItemOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    String getTypeEn();

    /**
     * CategoryItem encodes the stored String into fresh UTF-8 bytes on each call.
     */
    ByteString getTypeEnBytes();

    int getTypeId();

    String getTypeName();

    ByteString getTypeNameBytes();

    int getTypeSort();

    VideoItem getVideos(int i);

    int getVideosCount();

    List<VideoItem> getVideosList();

    @Override
    boolean isInitialized();
}
