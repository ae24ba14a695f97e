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

public final class InternalSearchAggregateData extends GeneratedMessageLite<InternalSearchAggregateData, InternalSearchAggregateData.Builder> implements InternalSearchAggregateDataOrBuilder {
    public static final int EXTERNAL_RESULTS_FIELD_NUMBER = 3;
    public static final int EXTERNAL_TOTAL_FIELD_NUMBER = 4;
    private static final InternalSearchAggregateData DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int SITE_RESULTS_FIELD_NUMBER = 1;
    public static final int SITE_TOTAL_FIELD_NUMBER = 2;
    private int externalTotal_;
    private int siteTotal_;
    private Internal.ProtobufList siteResults_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList externalResults_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<InternalSearchAggregateData, Builder> implements InternalSearchAggregateDataOrBuilder {
        private Builder() {
            super(InternalSearchAggregateData.getBuilderDefaultInstance());
        }


        public Builder addAllExternalResults(Iterable<? extends ExternalSearchResult> iterable) {
            copyOnWrite();
            InternalSearchAggregateData.addAllExternalResultsTo((InternalSearchAggregateData) this.instance, iterable);
            return this;
        }

        public Builder addAllSiteResults(Iterable<? extends VideoItem> iterable) {
            copyOnWrite();
            InternalSearchAggregateData.addAllSiteResultsTo((InternalSearchAggregateData) this.instance, iterable);
            return this;
        }

        public Builder addExternalResults(ExternalSearchResult externalSearchResult) {
            copyOnWrite();
            InternalSearchAggregateData.addExternalResultTo((InternalSearchAggregateData) this.instance, externalSearchResult);
            return this;
        }

        public Builder addSiteResults(VideoItem videoItem) {
            copyOnWrite();
            InternalSearchAggregateData.addSiteResultTo((InternalSearchAggregateData) this.instance, videoItem);
            return this;
        }

        public Builder clearExternalResults() {
            copyOnWrite();
            InternalSearchAggregateData.clearExternalResultsOf((InternalSearchAggregateData) this.instance);
            return this;
        }

        public Builder clearExternalTotal() {
            copyOnWrite();
            InternalSearchAggregateData.clearExternalTotalOf((InternalSearchAggregateData) this.instance);
            return this;
        }

        public Builder clearSiteResults() {
            copyOnWrite();
            InternalSearchAggregateData.clearSiteResultsOf((InternalSearchAggregateData) this.instance);
            return this;
        }

        public Builder clearSiteTotal() {
            copyOnWrite();
            InternalSearchAggregateData.clearSiteTotalOf((InternalSearchAggregateData) this.instance);
            return this;
        }

        @Override
        public ExternalSearchResult getExternalResults(int i) {
            return ((InternalSearchAggregateData) this.instance).getExternalResults(i);
        }

        @Override
        public int getExternalResultsCount() {
            return ((InternalSearchAggregateData) this.instance).getExternalResultsCount();
        }

        @Override
        public List<ExternalSearchResult> getExternalResultsList() {
            return Collections.unmodifiableList(((InternalSearchAggregateData) this.instance).getExternalResultsList());
        }

        @Override
        public int getExternalTotal() {
            return ((InternalSearchAggregateData) this.instance).getExternalTotal();
        }

        @Override
        public VideoItem getSiteResults(int i) {
            return ((InternalSearchAggregateData) this.instance).getSiteResults(i);
        }

        @Override
        public int getSiteResultsCount() {
            return ((InternalSearchAggregateData) this.instance).getSiteResultsCount();
        }

        @Override
        public List<VideoItem> getSiteResultsList() {
            return Collections.unmodifiableList(((InternalSearchAggregateData) this.instance).getSiteResultsList());
        }

        @Override
        public int getSiteTotal() {
            return ((InternalSearchAggregateData) this.instance).getSiteTotal();
        }

        public Builder removeExternalResults(int i) {
            copyOnWrite();
            InternalSearchAggregateData.removeExternalResultAt((InternalSearchAggregateData) this.instance, i);
            return this;
        }

        public Builder removeSiteResults(int i) {
            copyOnWrite();
            InternalSearchAggregateData.removeSiteResultAt((InternalSearchAggregateData) this.instance, i);
            return this;
        }

        public Builder setExternalResults(int i, ExternalSearchResult externalSearchResult) {
            copyOnWrite();
            InternalSearchAggregateData.setExternalResultAt((InternalSearchAggregateData) this.instance, i, externalSearchResult);
            return this;
        }

        public Builder setExternalTotal(int i) {
            copyOnWrite();
            InternalSearchAggregateData.setExternalTotalTo((InternalSearchAggregateData) this.instance, i);
            return this;
        }

        public Builder setSiteResults(int i, VideoItem videoItem) {
            copyOnWrite();
            InternalSearchAggregateData.setSiteResultAt((InternalSearchAggregateData) this.instance, i, videoItem);
            return this;
        }

        public Builder setSiteTotal(int i) {
            copyOnWrite();
            InternalSearchAggregateData.setSiteTotalTo((InternalSearchAggregateData) this.instance, i);
            return this;
        }

        public Builder(int i) {
            this();
        }

        public Builder addExternalResults(int i, ExternalSearchResult externalSearchResult) {
            copyOnWrite();
            InternalSearchAggregateData.addExternalResultAt((InternalSearchAggregateData) this.instance, i, externalSearchResult);
            return this;
        }

        public Builder addSiteResults(int i, VideoItem videoItem) {
            copyOnWrite();
            InternalSearchAggregateData.addSiteResultAt((InternalSearchAggregateData) this.instance, i, videoItem);
            return this;
        }

        public Builder setExternalResults(int i, ExternalSearchResult.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.setExternalResultAt((InternalSearchAggregateData) this.instance, i, (ExternalSearchResult) builder.build());
            return this;
        }

        public Builder setSiteResults(int i, com.soldaza.tv.proto.VideoItem.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.setSiteResultAt((InternalSearchAggregateData) this.instance, i, (VideoItem) builder.build());
            return this;
        }

        public Builder addExternalResults(ExternalSearchResult.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.addExternalResultTo((InternalSearchAggregateData) this.instance, (ExternalSearchResult) builder.build());
            return this;
        }

        public Builder addSiteResults(com.soldaza.tv.proto.VideoItem.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.addSiteResultTo((InternalSearchAggregateData) this.instance, (VideoItem) builder.build());
            return this;
        }

        public Builder addExternalResults(int i, ExternalSearchResult.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.addExternalResultAt((InternalSearchAggregateData) this.instance, i, (ExternalSearchResult) builder.build());
            return this;
        }

        public Builder addSiteResults(int i, com.soldaza.tv.proto.VideoItem.Builder builder) {
            copyOnWrite();
            InternalSearchAggregateData.addSiteResultAt((InternalSearchAggregateData) this.instance, i, (VideoItem) builder.build());
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new InternalSearchAggregateData();
        GeneratedMessageLite.registerDefaultInstance(InternalSearchAggregateData.class, DEFAULT_INSTANCE);
    }

    private InternalSearchAggregateData() {
    }

    private void addAllExternalResults(Iterable<? extends ExternalSearchResult> iterable) {
        ensureExternalResultsIsMutable();
        AbstractMessageLite.addAll(iterable, this.externalResults_);
    }

    private void addAllSiteResults(Iterable<? extends VideoItem> iterable) {
        ensureSiteResultsIsMutable();
        AbstractMessageLite.addAll(iterable, this.siteResults_);
    }

    private void addExternalResults(ExternalSearchResult externalSearchResult) {
        externalSearchResult.getClass();
        ensureExternalResultsIsMutable();
        this.externalResults_.add(externalSearchResult);
    }

    private void addSiteResults(VideoItem videoItem) {
        videoItem.getClass();
        ensureSiteResultsIsMutable();
        this.siteResults_.add(videoItem);
    }

    private void clearExternalResults() {
        this.externalResults_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearExternalTotal() {
        this.externalTotal_ = 0;
    }

    private void clearSiteResults() {
        this.siteResults_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSiteTotal() {
        this.siteTotal_ = 0;
    }

    private void ensureExternalResultsIsMutable() {
        Internal.ProtobufList list = this.externalResults_;
        if (!list.isModifiable()) {
            this.externalResults_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureSiteResultsIsMutable() {
        Internal.ProtobufList list = this.siteResults_;
        if (!list.isModifiable()) {
            this.siteResults_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static InternalSearchAggregateData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static InternalSearchAggregateData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<InternalSearchAggregateData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeExternalResults(int i) {
        ensureExternalResultsIsMutable();
        this.externalResults_.remove(i);
    }

    private void removeSiteResults(int i) {
        ensureSiteResultsIsMutable();
        this.siteResults_.remove(i);
    }

    private void setExternalResults(int i, ExternalSearchResult externalSearchResult) {
        externalSearchResult.getClass();
        ensureExternalResultsIsMutable();
        this.externalResults_.set(i, externalSearchResult);
    }

    private void setExternalTotal(int i) {
        this.externalTotal_ = i;
    }

    private void setSiteResults(int i, VideoItem videoItem) {
        videoItem.getClass();
        ensureSiteResultsIsMutable();
        this.siteResults_.set(i, videoItem);
    }

    private void setSiteTotal(int i) {
        this.siteTotal_ = i;
    }

    public static InternalSearchAggregateData getBuilderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllExternalResultsTo(InternalSearchAggregateData internalSearchAggregateData, Iterable iterable) {
        internalSearchAggregateData.addAllExternalResults(iterable);
    }

    public static void addAllSiteResultsTo(InternalSearchAggregateData internalSearchAggregateData, Iterable iterable) {
        internalSearchAggregateData.addAllSiteResults(iterable);
    }

    public static void addExternalResultAt(InternalSearchAggregateData internalSearchAggregateData, int i, ExternalSearchResult externalSearchResult) {
        internalSearchAggregateData.addExternalResults(i, externalSearchResult);
    }

    public static void addExternalResultTo(InternalSearchAggregateData internalSearchAggregateData, ExternalSearchResult externalSearchResult) {
        internalSearchAggregateData.addExternalResults(externalSearchResult);
    }

    public static void addSiteResultAt(InternalSearchAggregateData internalSearchAggregateData, int i, VideoItem videoItem) {
        internalSearchAggregateData.addSiteResults(i, videoItem);
    }

    public static void addSiteResultTo(InternalSearchAggregateData internalSearchAggregateData, VideoItem videoItem) {
        internalSearchAggregateData.addSiteResults(videoItem);
    }

    public static InternalSearchAggregateData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static void clearExternalResultsOf(InternalSearchAggregateData internalSearchAggregateData) {
        internalSearchAggregateData.clearExternalResults();
    }

    public static void clearExternalTotalOf(InternalSearchAggregateData internalSearchAggregateData) {
        internalSearchAggregateData.clearExternalTotal();
    }

    public static void clearSiteResultsOf(InternalSearchAggregateData internalSearchAggregateData) {
        internalSearchAggregateData.clearSiteResults();
    }

    public static void clearSiteTotalOf(InternalSearchAggregateData internalSearchAggregateData) {
        internalSearchAggregateData.clearSiteTotal();
    }

    public static void removeExternalResultAt(InternalSearchAggregateData internalSearchAggregateData, int i) {
        internalSearchAggregateData.removeExternalResults(i);
    }

    public static void removeSiteResultAt(InternalSearchAggregateData internalSearchAggregateData, int i) {
        internalSearchAggregateData.removeSiteResults(i);
    }

    public static void setExternalResultAt(InternalSearchAggregateData internalSearchAggregateData, int i, ExternalSearchResult externalSearchResult) {
        internalSearchAggregateData.setExternalResults(i, externalSearchResult);
    }

    public static void setExternalTotalTo(InternalSearchAggregateData internalSearchAggregateData, int i) {
        internalSearchAggregateData.setExternalTotal(i);
    }

    private void addExternalResults(int i, ExternalSearchResult externalSearchResult) {
        externalSearchResult.getClass();
        ensureExternalResultsIsMutable();
        this.externalResults_.add(i, externalSearchResult);
    }

    private void addSiteResults(int i, VideoItem videoItem) {
        videoItem.getClass();
        ensureSiteResultsIsMutable();
        this.siteResults_.add(i, videoItem);
    }

    public static InternalSearchAggregateData parseFrom(ByteString input) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static void setSiteResultAt(InternalSearchAggregateData internalSearchAggregateData, int i, VideoItem videoItem) {
        internalSearchAggregateData.setSiteResults(i, videoItem);
    }

    public static void setSiteTotalTo(InternalSearchAggregateData internalSearchAggregateData, int i) {
        internalSearchAggregateData.setSiteTotal(i);
    }

    public static InternalSearchAggregateData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u001b\u0002\u0004\u0003\u001b\u0004\u0004", new Object[]{"siteResults_", VideoItem.class, "siteTotal_", "externalResults_", ExternalSearchResult.class, "externalTotal_"});
            case 3:
                return new InternalSearchAggregateData();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (InternalSearchAggregateData.class) {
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

    @Override
    public ExternalSearchResult getExternalResults(int i) {
        return (ExternalSearchResult) this.externalResults_.get(i);
    }

    @Override
    public int getExternalResultsCount() {
        return this.externalResults_.size();
    }

    @Override
    public List<ExternalSearchResult> getExternalResultsList() {
        return this.externalResults_;
    }

    public ExternalSearchResultOrBuilder getExternalResultsOrBuilder(int i) {
        return (ExternalSearchResultOrBuilder) this.externalResults_.get(i);
    }

    public List<? extends ExternalSearchResultOrBuilder> getExternalResultsOrBuilderList() {
        return this.externalResults_;
    }

    @Override
    public int getExternalTotal() {
        return this.externalTotal_;
    }

    @Override
    public VideoItem getSiteResults(int i) {
        return (VideoItem) this.siteResults_.get(i);
    }

    @Override
    public int getSiteResultsCount() {
        return this.siteResults_.size();
    }

    @Override
    public List<VideoItem> getSiteResultsList() {
        return this.siteResults_;
    }

    public VideoItemOrBuilder getSiteResultsOrBuilder(int i) {
        return (VideoItemOrBuilder) this.siteResults_.get(i);
    }

    public List<? extends VideoItemOrBuilder> getSiteResultsOrBuilderList() {
        return this.siteResults_;
    }

    @Override
    public int getSiteTotal() {
        return this.siteTotal_;
    }

    public static Builder newBuilder(InternalSearchAggregateData internalSearchAggregateData) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(internalSearchAggregateData);
    }

    public static InternalSearchAggregateData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static InternalSearchAggregateData parseFrom(ByteString input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static InternalSearchAggregateData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InternalSearchAggregateData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static InternalSearchAggregateData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static InternalSearchAggregateData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static InternalSearchAggregateData parseFrom(CodedInputStream byteString) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static InternalSearchAggregateData parseFrom(CodedInputStream byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }
}
