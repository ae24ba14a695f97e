package com.soldaza.tv.proto;

import com.google.protobuf.j1_2;
import com.google.protobuf.k1_2;
import com.google.protobuf.l_2;

import java.util.List;

/**
 * Read-only view shared by CategoryItem and its Builder, so the same getters work on a built
 * message or one under construction.
 */
public interface CategoryItemOrBuilder extends k1_2 {
    @Override
    j1_2 getDefaultInstanceForType();

    String getTypeEn();

    l_2 getTypeEnBytes();

    int getTypeId();

    String getTypeName();

    l_2 getTypeNameBytes();

    int getTypeSort();

    VideoItem getVideos(int i);

    int getVideosCount();

    List<VideoItem> getVideosList();

    @Override
    boolean isInitialized();
}
