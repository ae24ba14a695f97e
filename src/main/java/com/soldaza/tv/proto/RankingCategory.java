package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * 分类（榜单）映射
 */
public  final class RankingCategory extends
    GeneratedMessageLite<RankingCategory, RankingCategory.Builder> implements
    RankingCategoryOrBuilder {
  private RankingCategory() {
    typeName_ = "";
    typeEn_ = "";
    videos_ = emptyProtobufList();
  }
  public static final int TYPE_ID_FIELD_NUMBER = 1;
  private int typeId_;
  /**
   * <pre>
   * 分类id
   * </pre>
   *
   * <code>int32 type_id = 1;</code>
   * @return The typeId.
   */
  @Override
  public int getTypeId() {
    return typeId_;
  }
  /**
   * <pre>
   * 分类id
   * </pre>
   *
   * <code>int32 type_id = 1;</code>
   * @param value The typeId to set.
   */
  private void setTypeId(int value) {
    
    typeId_ = value;
  }
  /**
   * <pre>
   * 分类id
   * </pre>
   *
   * <code>int32 type_id = 1;</code>
   */
  private void clearTypeId() {
    
    typeId_ = 0;
  }

  public static final int TYPE_NAME_FIELD_NUMBER = 2;
  private String typeName_;
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @return The typeName.
   */
  @Override
  public String getTypeName() {
    return typeName_;
  }
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @return The bytes for typeName.
   */
  @Override
  public ByteString
      getTypeNameBytes() {
    return ByteString.copyFromUtf8(typeName_);
  }
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @param value The typeName to set.
   */
  private void setTypeName(
      String value) {
    value.getClass();
  
    typeName_ = value;
  }
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   */
  private void clearTypeName() {
    
    typeName_ = getDefaultInstance().getTypeName();
  }
  /**
   * <pre>
   * 分类名字
   * </pre>
   *
   * <code>string type_name = 2;</code>
   * @param value The bytes for typeName to set.
   */
  private void setTypeNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    typeName_ = value.toStringUtf8();
  }

  public static final int TYPE_EN_FIELD_NUMBER = 3;
  private String typeEn_;
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @return The typeEn.
   */
  @Override
  public String getTypeEn() {
    return typeEn_;
  }
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @return The bytes for typeEn.
   */
  @Override
  public ByteString
      getTypeEnBytes() {
    return ByteString.copyFromUtf8(typeEn_);
  }
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @param value The typeEn to set.
   */
  private void setTypeEn(
      String value) {
    value.getClass();
  
    typeEn_ = value;
  }
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   */
  private void clearTypeEn() {
    
    typeEn_ = getDefaultInstance().getTypeEn();
  }
  /**
   * <pre>
   * 分类英文
   * </pre>
   *
   * <code>string type_en = 3;</code>
   * @param value The bytes for typeEn to set.
   */
  private void setTypeEnBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    typeEn_ = value.toStringUtf8();
  }

  public static final int TYPE_SORT_FIELD_NUMBER = 4;
  private int typeSort_;
  /**
   * <pre>
   * 顺序
   * </pre>
   *
   * <code>int32 type_sort = 4;</code>
   * @return The typeSort.
   */
  @Override
  public int getTypeSort() {
    return typeSort_;
  }
  /**
   * <pre>
   * 顺序
   * </pre>
   *
   * <code>int32 type_sort = 4;</code>
   * @param value The typeSort to set.
   */
  private void setTypeSort(int value) {
    
    typeSort_ = value;
  }
  /**
   * <pre>
   * 顺序
   * </pre>
   *
   * <code>int32 type_sort = 4;</code>
   */
  private void clearTypeSort() {
    
    typeSort_ = 0;
  }

  public static final int VIDEOS_FIELD_NUMBER = 5;
  private Internal.ProtobufList<VideoItem> videos_;
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  @Override
  public List<VideoItem> getVideosList() {
    return videos_;
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  public List<? extends VideoItemOrBuilder>
      getVideosOrBuilderList() {
    return videos_;
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  @Override
  public int getVideosCount() {
    return videos_.size();
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  @Override
  public VideoItem getVideos(int index) {
    return videos_.get(index);
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  public VideoItemOrBuilder getVideosOrBuilder(
      int index) {
    return videos_.get(index);
  }
  private void ensureVideosIsMutable() {
    Internal.ProtobufList<VideoItem> tmp = videos_;
    if (!tmp.isModifiable()) {
      videos_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  private void setVideos(
      int index, VideoItem value) {
    value.getClass();
    ensureVideosIsMutable();
    videos_.set(index, value);
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  private void addVideos(VideoItem value) {
    value.getClass();
    ensureVideosIsMutable();
    videos_.add(value);
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  private void addVideos(
      int index, VideoItem value) {
    value.getClass();
    ensureVideosIsMutable();
    videos_.add(index, value);
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  private void addAllVideos(
      Iterable<? extends VideoItem> values) {
    ensureVideosIsMutable();
    AbstractMessageLite.addAll(
        values, videos_);
  }
  /**
   * <code>repeated VideoItem videos = 5;</code>
   */
  private void removeVideos(int index) {
    ensureVideosIsMutable();
    videos_.remove(index);
  }

  public static RankingCategory parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RankingCategory parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RankingCategory parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RankingCategory parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RankingCategory parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RankingCategory parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RankingCategory parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RankingCategory parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RankingCategory parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static RankingCategory parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RankingCategory parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RankingCategory parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RankingCategory prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 分类（榜单）映射
   * </pre>
   */
  public static final class Builder
      extends GeneratedMessageLite.Builder<
        RankingCategory, Builder> implements
      RankingCategoryOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 分类id
     * </pre>
     *
     * <code>int32 type_id = 1;</code>
     * @return The typeId.
     */
    @Override
    public int getTypeId() {
      return instance.getTypeId();
    }
    /**
     * <pre>
     * 分类id
     * </pre>
     *
     * <code>int32 type_id = 1;</code>
     * @param value The typeId to set.
     * @return This builder for chaining.
     */
    public Builder setTypeId(int value) {
      copyOnWrite();
      instance.setTypeId(value);
      return this;
    }
    /**
     * <pre>
     * 分类id
     * </pre>
     *
     * <code>int32 type_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTypeId() {
      copyOnWrite();
      instance.clearTypeId();
      return this;
    }

    /**
     * <pre>
     * 分类名字
     * </pre>
     *
     * <code>string type_name = 2;</code>
     * @return The typeName.
     */
    @Override
    public String getTypeName() {
      return instance.getTypeName();
    }
    /**
     * <pre>
     * 分类名字
     * </pre>
     *
     * <code>string type_name = 2;</code>
     * @return The bytes for typeName.
     */
    @Override
    public ByteString
        getTypeNameBytes() {
      return instance.getTypeNameBytes();
    }
    /**
     * <pre>
     * 分类名字
     * </pre>
     *
     * <code>string type_name = 2;</code>
     * @param value The typeName to set.
     * @return This builder for chaining.
     */
    public Builder setTypeName(
        String value) {
      copyOnWrite();
      instance.setTypeName(value);
      return this;
    }
    /**
     * <pre>
     * 分类名字
     * </pre>
     *
     * <code>string type_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearTypeName() {
      copyOnWrite();
      instance.clearTypeName();
      return this;
    }
    /**
     * <pre>
     * 分类名字
     * </pre>
     *
     * <code>string type_name = 2;</code>
     * @param value The bytes for typeName to set.
     * @return This builder for chaining.
     */
    public Builder setTypeNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTypeNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * 分类英文
     * </pre>
     *
     * <code>string type_en = 3;</code>
     * @return The typeEn.
     */
    @Override
    public String getTypeEn() {
      return instance.getTypeEn();
    }
    /**
     * <pre>
     * 分类英文
     * </pre>
     *
     * <code>string type_en = 3;</code>
     * @return The bytes for typeEn.
     */
    @Override
    public ByteString
        getTypeEnBytes() {
      return instance.getTypeEnBytes();
    }
    /**
     * <pre>
     * 分类英文
     * </pre>
     *
     * <code>string type_en = 3;</code>
     * @param value The typeEn to set.
     * @return This builder for chaining.
     */
    public Builder setTypeEn(
        String value) {
      copyOnWrite();
      instance.setTypeEn(value);
      return this;
    }
    /**
     * <pre>
     * 分类英文
     * </pre>
     *
     * <code>string type_en = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTypeEn() {
      copyOnWrite();
      instance.clearTypeEn();
      return this;
    }
    /**
     * <pre>
     * 分类英文
     * </pre>
     *
     * <code>string type_en = 3;</code>
     * @param value The bytes for typeEn to set.
     * @return This builder for chaining.
     */
    public Builder setTypeEnBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTypeEnBytes(value);
      return this;
    }

    /**
     * <pre>
     * 顺序
     * </pre>
     *
     * <code>int32 type_sort = 4;</code>
     * @return The typeSort.
     */
    @Override
    public int getTypeSort() {
      return instance.getTypeSort();
    }
    /**
     * <pre>
     * 顺序
     * </pre>
     *
     * <code>int32 type_sort = 4;</code>
     * @param value The typeSort to set.
     * @return This builder for chaining.
     */
    public Builder setTypeSort(int value) {
      copyOnWrite();
      instance.setTypeSort(value);
      return this;
    }
    /**
     * <pre>
     * 顺序
     * </pre>
     *
     * <code>int32 type_sort = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearTypeSort() {
      copyOnWrite();
      instance.clearTypeSort();
      return this;
    }

    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    @Override
    public List<VideoItem> getVideosList() {
      return Collections.unmodifiableList(
          instance.getVideosList());
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    @Override
    public int getVideosCount() {
      return instance.getVideosCount();
    }/**
     * <code>repeated VideoItem videos = 5;</code>
     */
    @Override
    public VideoItem getVideos(int index) {
      return instance.getVideos(index);
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder setVideos(
        int index, VideoItem value) {
      copyOnWrite();
      instance.setVideos(index, value);
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder setVideos(
        int index, VideoItem.Builder builderForValue) {
      copyOnWrite();
      instance.setVideos(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder addVideos(VideoItem value) {
      copyOnWrite();
      instance.addVideos(value);
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder addVideos(
        int index, VideoItem value) {
      copyOnWrite();
      instance.addVideos(index, value);
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder addVideos(
        VideoItem.Builder builderForValue) {
      copyOnWrite();
      instance.addVideos(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder addVideos(
        int index, VideoItem.Builder builderForValue) {
      copyOnWrite();
      instance.addVideos(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder addAllVideos(
        Iterable<? extends VideoItem> values) {
      copyOnWrite();
      instance.addAllVideos(values);
      return this;
    }
    /**
     * <code>repeated VideoItem videos = 5;</code>
     */
    public Builder removeVideos(int index) {
      copyOnWrite();
      instance.removeVideos(index);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RankingCategory();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "typeId_",
            "typeName_",
            "typeEn_",
            "typeSort_",
            "videos_",
            VideoItem.class,
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u0208\u0004\u0004\u0005\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<RankingCategory> parser = PARSER;
        if (parser == null) {
          synchronized (RankingCategory.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<RankingCategory>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final RankingCategory DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RankingCategory();
    GeneratedMessageLite.registerDefaultInstance(RankingCategory.class, DEFAULT_INSTANCE);
  }

  public static RankingCategory getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<RankingCategory> PARSER;

  public static Parser<RankingCategory> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
