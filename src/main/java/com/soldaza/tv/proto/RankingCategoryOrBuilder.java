package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its Builder; getters on a Builder read the builder's
 * current instance, so values can change between calls while building.
 */
public interface RankingCategoryOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Returns the shared default instance, whose strings are empty, number fields zero and video
   * list empty.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <pre>
   * 分类id
   * </pre>
   *
   * <code>int32 type_id = 1;</code>
   * @return The typeId.
   */
  int getTypeId();

  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @return The typeName.
   */
  String getTypeName();
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @return The bytes for typeName.
   */
  ByteString
      getTypeNameBytes();

  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @return The typeEn.
   */
  String getTypeEn();
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @return The bytes for typeEn.
   */
  ByteString
      getTypeEnBytes();

  /**
   * <pre>
   * 顺序
   * </pre>
   *
   * <code>int32 type_sort = 4;</code>
   * @return The typeSort.
   */
  int getTypeSort();

  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  List<VideoItem>
      getVideosList();
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  VideoItem getVideos(int index);
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  int getVideosCount();

  /**
   * Always true for this message, since it has no required fields.
   */
  @Override
  boolean isInitialized();
}
