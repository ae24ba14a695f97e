package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class IndexHomeData extends GeneratedMessageLite<IndexHomeData, IndexHomeData.Builder> implements IndexHomeDataOrBuilder {
    public static final int CATEGORIES_FIELD_NUMBER = 3;
    private static final IndexHomeData DEFAULT_INSTANCE = new IndexHomeData();
    public static final int HOT_SEARCH_FIELD_NUMBER = 2;
    private static volatile Parser<IndexHomeData> PARSER = null;
    public static final int RECOMMEND_FIELD_NUMBER = 1;
    private ProtobufList<CategoryItem> categories_ = GeneratedMessageLite.emptyProtobufList();
    private ProtobufList<HotSearchItem> hotSearch_ = GeneratedMessageLite.emptyProtobufList();
    private ProtobufList<VideoItem> recommend_ = GeneratedMessageLite.emptyProtobufList();

    private IndexHomeData() {}

    public static final class Builder extends GeneratedMessageLite.Builder<IndexHomeData, Builder> implements IndexHomeDataOrBuilder {
        public Builder addAllCategories(Iterable<? extends CategoryItem> values) {
            copyOnWrite();
            IndexHomeData.addAllCategories2((IndexHomeData) this.instance, values);
            return this;
        }

        public Builder addAllHotSearch(Iterable<? extends HotSearchItem> values) {
            copyOnWrite();
            IndexHomeData.addAllHotSearch2((IndexHomeData) this.instance, values);
            return this;
        }

        public Builder addAllRecommend(Iterable<? extends VideoItem> values) {
            copyOnWrite();
            IndexHomeData.addAllRecommend2((IndexHomeData) this.instance, values);
            return this;
        }

        public Builder addCategories(CategoryItem value) {
            copyOnWrite();
            IndexHomeData.addCategories2((IndexHomeData) this.instance, value);
            return this;
        }

        public Builder addHotSearch(HotSearchItem value) {
            copyOnWrite();
            IndexHomeData.addHotSearch2((IndexHomeData) this.instance, value);
            return this;
        }

        public Builder addRecommend(VideoItem value) {
            copyOnWrite();
            IndexHomeData.addRecommend2((IndexHomeData) this.instance, value);
            return this;
        }

        public Builder clearCategories() {
            copyOnWrite();
            IndexHomeData.clearCategories2((IndexHomeData) this.instance);
            return this;
        }

        public Builder clearHotSearch() {
            copyOnWrite();
            IndexHomeData.clearHotSearch2((IndexHomeData) this.instance);
            return this;
        }

        public Builder clearRecommend() {
            copyOnWrite();
            IndexHomeData.clearRecommend2((IndexHomeData) this.instance);
            return this;
        }

        public CategoryItem getCategories(int index) {
            return ((IndexHomeData) this.instance).getCategories(index);
        }

        public int getCategoriesCount() {
            return ((IndexHomeData) this.instance).getCategoriesCount();
        }

        public List<CategoryItem> getCategoriesList() {
            return Collections.unmodifiableList(((IndexHomeData) this.instance).getCategoriesList());
        }

        public HotSearchItem getHotSearch(int index) {
            return ((IndexHomeData) this.instance).getHotSearch(index);
        }

        public int getHotSearchCount() {
            return ((IndexHomeData) this.instance).getHotSearchCount();
        }

        public List<HotSearchItem> getHotSearchList() {
            return Collections.unmodifiableList(((IndexHomeData) this.instance).getHotSearchList());
        }

        public VideoItem getRecommend(int index) {
            return ((IndexHomeData) this.instance).getRecommend(index);
        }

        public int getRecommendCount() {
            return ((IndexHomeData) this.instance).getRecommendCount();
        }

        public List<VideoItem> getRecommendList() {
            return Collections.unmodifiableList(((IndexHomeData) this.instance).getRecommendList());
        }

        public Builder removeCategories(int index) {
            copyOnWrite();
            IndexHomeData.removeCategories2((IndexHomeData) this.instance, index);
            return this;
        }

        public Builder removeHotSearch(int index) {
            copyOnWrite();
            IndexHomeData.removeHotSearch2((IndexHomeData) this.instance, index);
            return this;
        }

        public Builder removeRecommend(int index) {
            copyOnWrite();
            IndexHomeData.removeRecommend2((IndexHomeData) this.instance, index);
            return this;
        }

        public Builder setCategories(int index, CategoryItem value) {
            copyOnWrite();
            IndexHomeData.setCategories2((IndexHomeData) this.instance, index, value);
            return this;
        }

        public Builder setHotSearch(int index, HotSearchItem value) {
            copyOnWrite();
            IndexHomeData.setHotSearch2((IndexHomeData) this.instance, index, value);
            return this;
        }

        public Builder setRecommend(int index, VideoItem value) {
            copyOnWrite();
            IndexHomeData.setRecommend2((IndexHomeData) this.instance, index, value);
            return this;
        }

        // Used by dynamicMethod; the argument is ignored.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(IndexHomeData.DEFAULT_INSTANCE);
        }

        public Builder addCategories(int index, CategoryItem value) {
            copyOnWrite();
            IndexHomeData.addCategoriesAt((IndexHomeData) this.instance, index, value);
            return this;
        }

        public Builder addHotSearch(int index, HotSearchItem value) {
            copyOnWrite();
            IndexHomeData.addHotSearchAt((IndexHomeData) this.instance, index, value);
            return this;
        }

        public Builder addRecommend(int index, VideoItem value) {
            copyOnWrite();
            IndexHomeData.addRecommendAt((IndexHomeData) this.instance, index, value);
            return this;
        }

        public Builder setCategories(int index, com.soldaza.tv.proto.CategoryItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.setCategories2((IndexHomeData) this.instance, index, (CategoryItem) builderForValue.build());
            return this;
        }

        public Builder setHotSearch(int index, com.soldaza.tv.proto.HotSearchItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.setHotSearch2((IndexHomeData) this.instance, index, (HotSearchItem) builderForValue.build());
            return this;
        }

        public Builder setRecommend(int index, com.soldaza.tv.proto.VideoItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.setRecommend2((IndexHomeData) this.instance, index, (VideoItem) builderForValue.build());
            return this;
        }

        public Builder addCategories(com.soldaza.tv.proto.CategoryItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addCategories2((IndexHomeData) this.instance, (CategoryItem) builderForValue.build());
            return this;
        }

        public Builder addHotSearch(com.soldaza.tv.proto.HotSearchItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addHotSearch2((IndexHomeData) this.instance, (HotSearchItem) builderForValue.build());
            return this;
        }

        public Builder addRecommend(com.soldaza.tv.proto.VideoItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addRecommend2((IndexHomeData) this.instance, (VideoItem) builderForValue.build());
            return this;
        }

        public Builder addCategories(int index, com.soldaza.tv.proto.CategoryItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addCategoriesAt((IndexHomeData) this.instance, index, (CategoryItem) builderForValue.build());
            return this;
        }

        public Builder addHotSearch(int index, com.soldaza.tv.proto.HotSearchItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addHotSearchAt((IndexHomeData) this.instance, index, (HotSearchItem) builderForValue.build());
            return this;
        }

        public Builder addRecommend(int index, com.soldaza.tv.proto.VideoItem.Builder builderForValue) {
            copyOnWrite();
            IndexHomeData.addRecommendAt((IndexHomeData) this.instance, index, (VideoItem) builderForValue.build());
            return this;
        }
    }

    public int getRecommendCount() {
        return this.recommend_.size();
    }

    public VideoItem getRecommend(int index) {
        return (VideoItem) this.recommend_.get(index);
    }

    public List<VideoItem> getRecommendList() {
        return this.recommend_;
    }

    public VideoItemOrBuilder getRecommendOrBuilder(int index) {
        return (VideoItemOrBuilder) this.recommend_.get(index);
    }

    public List<? extends VideoItemOrBuilder> getRecommendOrBuilderList() {
        return this.recommend_;
    }

    public int getHotSearchCount() {
        return this.hotSearch_.size();
    }

    public HotSearchItem getHotSearch(int index) {
        return (HotSearchItem) this.hotSearch_.get(index);
    }

    public List<HotSearchItem> getHotSearchList() {
        return this.hotSearch_;
    }

    public HotSearchItemOrBuilder getHotSearchOrBuilder(int index) {
        return (HotSearchItemOrBuilder) this.hotSearch_.get(index);
    }

    public List<? extends HotSearchItemOrBuilder> getHotSearchOrBuilderList() {
        return this.hotSearch_;
    }

    public int getCategoriesCount() {
        return this.categories_.size();
    }

    public CategoryItem getCategories(int index) {
        return (CategoryItem) this.categories_.get(index);
    }

    public List<CategoryItem> getCategoriesList() {
        return this.categories_;
    }

    public CategoryItemOrBuilder getCategoriesOrBuilder(int index) {
        return (CategoryItemOrBuilder) this.categories_.get(index);
    }

    public List<? extends CategoryItemOrBuilder> getCategoriesOrBuilderList() {
        return this.categories_;
    }

    private void ensureRecommendIsMutable() {
        ProtobufList<VideoItem> tmp = this.recommend_;
        // Copy the list before writing when it is no longer mutable.
        if (!tmp.isModifiable()) {
            this.recommend_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRecommend(int index, VideoItem value) {
        value.getClass();
        ensureRecommendIsMutable();
        this.recommend_.set(index, value);
    }

    private void addRecommend(VideoItem value) {
        value.getClass();
        ensureRecommendIsMutable();
        this.recommend_.add(value);
    }

    private void addRecommend(int index, VideoItem value) {
        value.getClass();
        ensureRecommendIsMutable();
        this.recommend_.add(index, value);
    }

    private void addAllRecommend(Iterable<? extends VideoItem> values) {
        ensureRecommendIsMutable();
        AbstractMessageLite.addAll(values, this.recommend_);
    }

    private void clearRecommend() {
        this.recommend_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeRecommend(int index) {
        ensureRecommendIsMutable();
        this.recommend_.remove(index);
    }

    private void ensureHotSearchIsMutable() {
        ProtobufList<HotSearchItem> tmp = this.hotSearch_;
        if (!tmp.isModifiable()) {
            this.hotSearch_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setHotSearch(int index, HotSearchItem value) {
        value.getClass();
        ensureHotSearchIsMutable();
        this.hotSearch_.set(index, value);
    }

    private void addHotSearch(HotSearchItem value) {
        value.getClass();
        ensureHotSearchIsMutable();
        this.hotSearch_.add(value);
    }

    private void addHotSearch(int index, HotSearchItem value) {
        value.getClass();
        ensureHotSearchIsMutable();
        this.hotSearch_.add(index, value);
    }

    private void addAllHotSearch(Iterable<? extends HotSearchItem> values) {
        ensureHotSearchIsMutable();
        AbstractMessageLite.addAll(values, this.hotSearch_);
    }

    private void clearHotSearch() {
        this.hotSearch_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeHotSearch(int index) {
        ensureHotSearchIsMutable();
        this.hotSearch_.remove(index);
    }

    private void ensureCategoriesIsMutable() {
        ProtobufList<CategoryItem> tmp = this.categories_;
        if (!tmp.isModifiable()) {
            this.categories_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setCategories(int index, CategoryItem value) {
        value.getClass();
        ensureCategoriesIsMutable();
        this.categories_.set(index, value);
    }

    private void addCategories(CategoryItem value) {
        value.getClass();
        ensureCategoriesIsMutable();
        this.categories_.add(value);
    }

    private void addCategories(int index, CategoryItem value) {
        value.getClass();
        ensureCategoriesIsMutable();
        this.categories_.add(index, value);
    }

    private void addAllCategories(Iterable<? extends CategoryItem> values) {
        ensureCategoriesIsMutable();
        AbstractMessageLite.addAll(values, this.categories_);
    }

    private void clearCategories() {
        this.categories_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeCategories(int index) {
        ensureCategoriesIsMutable();
        this.categories_.remove(index);
    }

    // Static entry points through which the Builder reaches the private mutators.
    public static void addAllCategories2(IndexHomeData data, Iterable values) {
        data.addAllCategories(values);
    }

    public static void addAllHotSearch2(IndexHomeData data, Iterable values) {
        data.addAllHotSearch(values);
    }

    public static void addAllRecommend2(IndexHomeData data, Iterable values) {
        data.addAllRecommend(values);
    }

    public static void addCategoriesAt(IndexHomeData data, int index, CategoryItem value) {
        data.addCategories(index, value);
    }

    public static void addCategories2(IndexHomeData data, CategoryItem value) {
        data.addCategories(value);
    }

    public static void addHotSearchAt(IndexHomeData data, int index, HotSearchItem value) {
        data.addHotSearch(index, value);
    }

    public static void addHotSearch2(IndexHomeData data, HotSearchItem value) {
        data.addHotSearch(value);
    }

    public static void addRecommendAt(IndexHomeData data, int index, VideoItem value) {
        data.addRecommend(index, value);
    }

    public static void addRecommend2(IndexHomeData data, VideoItem value) {
        data.addRecommend(value);
    }

    public static void clearCategories2(IndexHomeData data) {
        data.clearCategories();
    }

    public static void clearHotSearch2(IndexHomeData data) {
        data.clearHotSearch();
    }

    public static void clearRecommend2(IndexHomeData data) {
        data.clearRecommend();
    }

    public static void removeCategories2(IndexHomeData data, int index) {
        data.removeCategories(index);
    }

    public static void removeHotSearch2(IndexHomeData data, int index) {
        data.removeHotSearch(index);
    }

    public static void removeRecommend2(IndexHomeData data, int index) {
        data.removeRecommend(index);
    }

    public static void setCategories2(IndexHomeData data, int index, CategoryItem value) {
        data.setCategories(index, value);
    }

    public static void setHotSearch2(IndexHomeData data, int index, HotSearchItem value) {
        data.setHotSearch(index, value);
    }

    public static void setRecommend2(IndexHomeData data, int index, VideoItem value) {
        data.setRecommend(index, value);
    }

    public static IndexHomeData defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IndexHomeData parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IndexHomeData parseFrom(java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IndexHomeData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IndexHomeData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeData parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IndexHomeData parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IndexHomeData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IndexHomeData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IndexHomeData prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\u0003\0\u0001\u001b\u0002\u001b\u0003\u001b", new Object[]{"recommend_", VideoItem.class, "hotSearch_", HotSearchItem.class, "categories_", CategoryItem.class});
            case 3:
                return new IndexHomeData();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IndexHomeData> parser = PARSER;
                if (parser == null) {
                    synchronized (IndexHomeData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IndexHomeData.class, DEFAULT_INSTANCE);
    }

    public static IndexHomeData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IndexHomeData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
