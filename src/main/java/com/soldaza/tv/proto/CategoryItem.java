package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CategoryItem extends GeneratedMessageLite<CategoryItem, CategoryItem.Builder> implements CategoryItemOrBuilder {
    private static final CategoryItem DEFAULT_INSTANCE;
    public static final int TYPE_EN_FIELD_NUMBER = 3;
    public static final int TYPE_ID_FIELD_NUMBER = 1;
    public static final int TYPE_NAME_FIELD_NUMBER = 2;
    public static final int TYPE_SORT_FIELD_NUMBER = 4;
    public static final int VIDEOS_FIELD_NUMBER = 5;
    private static volatile Parser PARSER;
    private int typeId_;
    private int typeSort_;
    private String typeName_ = "";
    private String typeEn_ = "";
    private Internal.ProtobufList videos_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<CategoryItem, Builder> implements CategoryItemOrBuilder {
        // The argument is ignored; this only exposes the default constructor.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(CategoryItem.DEFAULT_INSTANCE);
        }

        public Builder addAllVideos(Iterable<? extends VideoItem> iterable) {
            copyOnWrite();
            ((CategoryItem) this.instance).addAllVideos(iterable);
            return this;
        }

        public Builder addVideos(int i, VideoItem videoItem) {
            copyOnWrite();
            ((CategoryItem) this.instance).addVideos(i, videoItem);
            return this;
        }

        public Builder addVideos(VideoItem videoItem) {
            copyOnWrite();
            ((CategoryItem) this.instance).addVideos(videoItem);
            return this;
        }

        public Builder clearTypeEn() {
            copyOnWrite();
            ((CategoryItem) this.instance).clearTypeEn();
            return this;
        }

        public Builder clearTypeId() {
            copyOnWrite();
            ((CategoryItem) this.instance).clearTypeId();
            return this;
        }

        public Builder clearTypeName() {
            copyOnWrite();
            ((CategoryItem) this.instance).clearTypeName();
            return this;
        }

        public Builder clearTypeSort() {
            copyOnWrite();
            ((CategoryItem) this.instance).clearTypeSort();
            return this;
        }

        public Builder clearVideos() {
            copyOnWrite();
            ((CategoryItem) this.instance).clearVideos();
            return this;
        }

        @Override
        public String getTypeEn() {
            return ((CategoryItem) this.instance).getTypeEn();
        }

        @Override
        public ByteString getTypeEnBytes() {
            return ((CategoryItem) this.instance).getTypeEnBytes();
        }

        @Override
        public int getTypeId() {
            return ((CategoryItem) this.instance).getTypeId();
        }

        @Override
        public String getTypeName() {
            return ((CategoryItem) this.instance).getTypeName();
        }

        @Override
        public ByteString getTypeNameBytes() {
            return ((CategoryItem) this.instance).getTypeNameBytes();
        }

        @Override
        public int getTypeSort() {
            return ((CategoryItem) this.instance).getTypeSort();
        }

        @Override
        public VideoItem getVideos(int i) {
            return ((CategoryItem) this.instance).getVideos(i);
        }

        @Override
        public int getVideosCount() {
            return ((CategoryItem) this.instance).getVideosCount();
        }

        @Override
        public List<VideoItem> getVideosList() {
            return Collections.unmodifiableList(((CategoryItem) this.instance).getVideosList());
        }

        public Builder removeVideos(int i) {
            copyOnWrite();
            ((CategoryItem) this.instance).removeVideos(i);
            return this;
        }

        public Builder setTypeEn(String str) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeEn(str);
            return this;
        }

        public Builder setTypeEnBytes(ByteString bytes) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeEnBytes(bytes);
            return this;
        }

        public Builder setTypeId(int i) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeId(i);
            return this;
        }

        public Builder setTypeName(String str) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeName(str);
            return this;
        }

        public Builder setTypeNameBytes(ByteString bytes) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeNameBytes(bytes);
            return this;
        }

        public Builder setTypeSort(int i) {
            copyOnWrite();
            ((CategoryItem) this.instance).setTypeSort(i);
            return this;
        }

        public Builder setVideos(int i, VideoItem videoItem) {
            copyOnWrite();
            ((CategoryItem) this.instance).setVideos(i, videoItem);
            return this;
        }

        public Builder setVideos(int i, VideoItem.Builder builder) {
            copyOnWrite();
            ((CategoryItem) this.instance).setVideos(i, (VideoItem) builder.build());
            return this;
        }

        public Builder addVideos(VideoItem.Builder builder) {
            copyOnWrite();
            ((CategoryItem) this.instance).addVideos((VideoItem) builder.build());
            return this;
        }

        public Builder addVideos(int i, VideoItem.Builder builder) {
            copyOnWrite();
            ((CategoryItem) this.instance).addVideos(i, (VideoItem) builder.build());
            return this;
        }
    }

    static {
        CategoryItem categoryItem = new CategoryItem();
        DEFAULT_INSTANCE = categoryItem;
        GeneratedMessageLite.registerDefaultInstance(CategoryItem.class, categoryItem);
    }

    private CategoryItem() {
    }

    private void addAllVideos(Iterable<? extends VideoItem> iterable) {
        ensureVideosIsMutable();
        AbstractMessageLite.addAll(iterable, this.videos_);
    }

    private void addVideos(int i, VideoItem videoItem) {
        videoItem.getClass();
        ensureVideosIsMutable();
        this.videos_.add(i, videoItem);
    }

    private void addVideos(VideoItem videoItem) {
        videoItem.getClass();
        ensureVideosIsMutable();
        this.videos_.add(videoItem);
    }

    public static void appendAllVideos(CategoryItem categoryItem, Iterable iterable) {
        categoryItem.addAllVideos(iterable);
    }

    public static void appendVideo(CategoryItem categoryItem, VideoItem videoItem) {
        categoryItem.addVideos(videoItem);
    }

    public static void assignTypeEn(CategoryItem categoryItem, String str) {
        categoryItem.setTypeEn(str);
    }

    public static void assignTypeEnBytes(CategoryItem categoryItem, ByteString bytes) {
        categoryItem.setTypeEnBytes(bytes);
    }

    public static void assignTypeId(int i, CategoryItem categoryItem) {
        categoryItem.setTypeId(i);
    }

    public static void assignTypeName(CategoryItem categoryItem, String str) {
        categoryItem.setTypeName(str);
    }

    public static void assignTypeNameBytes(CategoryItem categoryItem, ByteString bytes) {
        categoryItem.setTypeNameBytes(bytes);
    }

    public static void assignTypeSort(int i, CategoryItem categoryItem) {
        categoryItem.setTypeSort(i);
    }

    public static void assignVideo(CategoryItem categoryItem, int i, VideoItem videoItem) {
        categoryItem.setVideos(i, videoItem);
    }

    private void clearTypeEn() {
        this.typeEn_ = getDefaultInstance().getTypeEn();
    }

    private void clearTypeId() {
        this.typeId_ = 0;
    }

    private void clearTypeName() {
        this.typeName_ = getDefaultInstance().getTypeName();
    }

    private void clearTypeSort() {
        this.typeSort_ = 0;
    }

    private void clearVideos() {
        this.videos_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureVideosIsMutable() {
        Internal.ProtobufList videos = this.videos_;
        if (!videos.isModifiable()) {
            this.videos_ = GeneratedMessageLite.mutableCopy(videos);
        }
    }

    public static CategoryItem getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static CategoryItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void insertVideo(CategoryItem categoryItem, int i, VideoItem videoItem) {
        categoryItem.addVideos(i, videoItem);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CategoryItem categoryItem) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(categoryItem);
    }

    public static CategoryItem parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CategoryItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CategoryItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CategoryItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static CategoryItem parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static CategoryItem parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static CategoryItem parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CategoryItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CategoryItem parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CategoryItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static CategoryItem parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CategoryItem parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Parser<CategoryItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void removeVideoAt(int i, CategoryItem categoryItem) {
        categoryItem.removeVideos(i);
    }

    public static void resetTypeEn(CategoryItem categoryItem) {
        categoryItem.clearTypeEn();
    }

    public static void resetTypeId(CategoryItem categoryItem) {
        categoryItem.clearTypeId();
    }

    public static void resetTypeName(CategoryItem categoryItem) {
        categoryItem.clearTypeName();
    }

    public static void resetTypeSort(CategoryItem categoryItem) {
        categoryItem.clearTypeSort();
    }

    public static void resetVideos(CategoryItem categoryItem) {
        categoryItem.clearVideos();
    }

    private void removeVideos(int i) {
        ensureVideosIsMutable();
        this.videos_.remove(i);
    }

    private void setTypeEn(String str) {
        str.getClass();
        this.typeEn_ = str;
    }

    private void setTypeEnBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.typeEn_ = bytes.toStringUtf8();
    }

    private void setTypeId(int i) {
        this.typeId_ = i;
    }

    private void setTypeName(String str) {
        str.getClass();
        this.typeName_ = str;
    }

    private void setTypeNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.typeName_ = bytes.toStringUtf8();
    }

    private void setTypeSort(int i) {
        this.typeSort_ = i;
    }

    private void setVideos(int i, VideoItem videoItem) {
        videoItem.getClass();
        ensureVideosIsMutable();
        this.videos_.set(i, videoItem);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            Object[] objects = {"typeId_", "typeName_", "typeEn_", "typeSort_", "videos_", VideoItem.class};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                    "\0\u0005\0\0\u0001\u0005\u0005\0\u0001\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u001b",
                    objects);
        }
        if (ordinal == 3) {
            return new CategoryItem();
        }
        if (ordinal == 4) {
            return new Builder();
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal != 6) {
            throw new UnsupportedOperationException();
        }
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (CategoryItem.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    @Override
    public String getTypeEn() {
        return this.typeEn_;
    }

    @Override
    public ByteString getTypeEnBytes() {
        return ByteString.copyFromUtf8(this.typeEn_);
    }

    @Override
    public int getTypeId() {
        return this.typeId_;
    }

    @Override
    public String getTypeName() {
        return this.typeName_;
    }

    @Override
    public ByteString getTypeNameBytes() {
        return ByteString.copyFromUtf8(this.typeName_);
    }

    @Override
    public int getTypeSort() {
        return this.typeSort_;
    }

    @Override
    public VideoItem getVideos(int i) {
        return (VideoItem) this.videos_.get(i);
    }

    @Override
    public int getVideosCount() {
        return this.videos_.size();
    }

    @Override
    public List<VideoItem> getVideosList() {
        return this.videos_;
    }

    public VideoItemOrBuilder getVideosOrBuilder(int i) {
        return (VideoItemOrBuilder) this.videos_.get(i);
    }

    public List<? extends VideoItemOrBuilder> getVideosOrBuilderList() {
        return this.videos_;
    }
}
