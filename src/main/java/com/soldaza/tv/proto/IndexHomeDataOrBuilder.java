/*
 * Read-only accessors shared by IndexHomeData and its Builder for three repeated lists:
 * categories, hot search entries and recommended videos, each readable by index, count or whole
 * list.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IndexHomeDataOrBuilder extends MessageLiteOrBuilder {
    CategoryItem getCategories(int i);

    int getCategoriesCount();

    List<CategoryItem> getCategoriesList();

     MessageLite getDefaultInstanceForType();

    HotSearchItem getHotSearch(int i);

    int getHotSearchCount();

    List<HotSearchItem> getHotSearchList();

    VideoItem getRecommend(int i);

    int getRecommendCount();

    /**
     * The Builder returns this as an unmodifiable view, so change entries through its add, set and
     * remove methods.
     */
    List<VideoItem> getRecommendList();

    boolean isInitialized();
}
