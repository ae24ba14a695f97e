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

public final class ExternalSearchResult extends GeneratedMessageLite<ExternalSearchResult, ExternalSearchResult.Builder> implements ExternalSearchResultOrBuilder {
    public static final int COUNT_FIELD_NUMBER = 4;
    private static final ExternalSearchResult DEFAULT_INSTANCE;
    private static volatile Parser<ExternalSearchResult> PARSER = null;
    public static final int RESULTS_FIELD_NUMBER = 3;
    public static final int SITE_KEY_FIELD_NUMBER = 2;
    public static final int SITE_NAME_FIELD_NUMBER = 1;
    private int count_;
    private String siteName_ = "";
    private String siteKey_ = "";
    private Internal.ProtobufList results_ = emptyProtobufList();

    static {
        ExternalSearchResult externalSearchResult = new ExternalSearchResult();
        DEFAULT_INSTANCE = externalSearchResult;
        GeneratedMessageLite.registerDefaultInstance(ExternalSearchResult.class, externalSearchResult);
    }

    private ExternalSearchResult() {
    }

    private void addAllResults(Iterable<? extends VideoItem> iterable) {
        ensureResultsIsMutable();
        AbstractMessageLite.addAll(iterable, this.results_);
    }

    private void addResults(VideoItem videoItem) {
        videoItem.getClass();
        ensureResultsIsMutable();
        this.results_.add(videoItem);
    }

    private void clearCount() {
        this.count_ = 0;
    }

    private void clearResults() {
        this.results_ = emptyProtobufList();
    }

    private void clearSiteKey() {
        this.siteKey_ = getDefaultInstance().getSiteKey();
    }

    private void clearSiteName() {
        this.siteName_ = getDefaultInstance().getSiteName();
    }

    public static void addAllResultsTo(ExternalSearchResult result, Iterable iterable) {
        result.addAllResults(iterable);
    }

    private void ensureResultsIsMutable() {
        Internal.ProtobufList list = this.results_;
        if (list.isModifiable()) {
            return;
        }
        this.results_ = GeneratedMessageLite.mutableCopy(list);
    }

    public static void addResultAt(ExternalSearchResult result, int index, VideoItem videoItem) {
        result.addResults(index, videoItem);
    }

    public static void addResultTo(ExternalSearchResult result, VideoItem videoItem) {
        result.addResults(videoItem);
    }

    public static ExternalSearchResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearCountOf(ExternalSearchResult result) {
        result.clearCount();
    }

    public static void clearResultsOf(ExternalSearchResult result) {
        result.clearResults();
    }

    public static void clearSiteKeyOf(ExternalSearchResult result) {
        result.clearSiteKey();
    }

    public static void clearSiteNameOf(ExternalSearchResult result) {
        result.clearSiteName();
    }

    public static void removeResultAt(int index, ExternalSearchResult result) {
        result.removeResults(index);
    }

    public static void setCountOf(int count, ExternalSearchResult result) {
        result.setCount(count);
    }

    public static void setResultAt(ExternalSearchResult result, int index, VideoItem videoItem) {
        result.setResults(index, videoItem);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSiteKeyOf(ExternalSearchResult result, String value) {
        result.setSiteKey(value);
    }

    public static void setSiteKeyBytesOf(ExternalSearchResult result, ByteString bytes) {
        result.setSiteKeyBytes(bytes);
    }

    public static ExternalSearchResult parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ExternalSearchResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ExternalSearchResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setSiteNameOf(ExternalSearchResult result, String value) {
        result.setSiteName(value);
    }

    public static void setSiteNameBytesOf(ExternalSearchResult result, ByteString bytes) {
        result.setSiteNameBytes(bytes);
    }

    private void removeResults(int index) {
        ensureResultsIsMutable();
        this.results_.remove(index);
    }

    public static ExternalSearchResult getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void setCount(int count) {
        this.count_ = count;
    }

    private void setResults(int index, VideoItem videoItem) {
        videoItem.getClass();
        ensureResultsIsMutable();
        this.results_.set(index, videoItem);
    }

    private void setSiteKey(String value) {
        value.getClass();
        this.siteKey_ = value;
    }

    private void setSiteKeyBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.siteKey_ = bytes.toStringUtf8();
    }

    private void setSiteName(String value) {
        value.getClass();
        this.siteName_ = value;
    }

    private void setSiteNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.siteName_ = bytes.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"siteName_", "siteKey_", "results_", VideoItem.class, "count_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u001b\u0004\u0004", objArr);
            case 3:
                return new ExternalSearchResult();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ExternalSearchResult> parser = PARSER;
                if (parser == null) {
                    synchronized (ExternalSearchResult.class) {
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

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public int getCount() {
        return this.count_;
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public VideoItem getResults(int index) {
        return (VideoItem) this.results_.get(index);
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public int getResultsCount() {
        return this.results_.size();
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public List<VideoItem> getResultsList() {
        return this.results_;
    }

    public VideoItemOrBuilder getResultsOrBuilder(int index) {
        return (VideoItemOrBuilder) this.results_.get(index);
    }

    public List<? extends VideoItemOrBuilder> getResultsOrBuilderList() {
        return this.results_;
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public String getSiteKey() {
        return this.siteKey_;
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public ByteString getSiteKeyBytes() {
        return ByteString.copyFromUtf8(this.siteKey_);
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public String getSiteName() {
        return this.siteName_;
    }

    @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
    public ByteString getSiteNameBytes() {
        return ByteString.copyFromUtf8(this.siteName_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ExternalSearchResult, Builder> implements ExternalSearchResultOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder addAllResults(Iterable<? extends VideoItem> iterable) {
            copyOnWrite();
            ExternalSearchResult.addAllResultsTo((ExternalSearchResult) this.instance, iterable);
            return this;
        }

        public Builder addResults(VideoItem videoItem) {
            copyOnWrite();
            ExternalSearchResult.addResultTo((ExternalSearchResult) this.instance, videoItem);
            return this;
        }

        public Builder clearCount() {
            copyOnWrite();
            ExternalSearchResult.clearCountOf((ExternalSearchResult) this.instance);
            return this;
        }

        public Builder clearResults() {
            copyOnWrite();
            ExternalSearchResult.clearResultsOf((ExternalSearchResult) this.instance);
            return this;
        }

        public Builder clearSiteKey() {
            copyOnWrite();
            ExternalSearchResult.clearSiteKeyOf((ExternalSearchResult) this.instance);
            return this;
        }

        public Builder clearSiteName() {
            copyOnWrite();
            ExternalSearchResult.clearSiteNameOf((ExternalSearchResult) this.instance);
            return this;
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public int getCount() {
            return ((ExternalSearchResult) this.instance).getCount();
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public VideoItem getResults(int index) {
            return ((ExternalSearchResult) this.instance).getResults(index);
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public int getResultsCount() {
            return ((ExternalSearchResult) this.instance).getResultsCount();
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public List<VideoItem> getResultsList() {
            return Collections.unmodifiableList(((ExternalSearchResult) this.instance).getResultsList());
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public String getSiteKey() {
            return ((ExternalSearchResult) this.instance).getSiteKey();
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public ByteString getSiteKeyBytes() {
            return ((ExternalSearchResult) this.instance).getSiteKeyBytes();
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public String getSiteName() {
            return ((ExternalSearchResult) this.instance).getSiteName();
        }

        @Override // com.soldaza.tv.proto.ExternalSearchResultOrBuilder
        public ByteString getSiteNameBytes() {
            return ((ExternalSearchResult) this.instance).getSiteNameBytes();
        }

        public Builder removeResults(int index) {
            copyOnWrite();
            ExternalSearchResult.removeResultAt(index, (ExternalSearchResult) this.instance);
            return this;
        }

        public Builder setCount(int count) {
            copyOnWrite();
            ExternalSearchResult.setCountOf(count, (ExternalSearchResult) this.instance);
            return this;
        }

        public Builder setResults(int index, VideoItem videoItem) {
            copyOnWrite();
            ExternalSearchResult.setResultAt((ExternalSearchResult) this.instance, index, videoItem);
            return this;
        }

        public Builder setSiteKey(String value) {
            copyOnWrite();
            ExternalSearchResult.setSiteKeyOf((ExternalSearchResult) this.instance, value);
            return this;
        }

        public Builder setSiteKeyBytes(ByteString bytes) {
            copyOnWrite();
            ExternalSearchResult.setSiteKeyBytesOf((ExternalSearchResult) this.instance, bytes);
            return this;
        }

        public Builder setSiteName(String value) {
            copyOnWrite();
            ExternalSearchResult.setSiteNameOf((ExternalSearchResult) this.instance, value);
            return this;
        }

        public Builder setSiteNameBytes(ByteString bytes) {
            copyOnWrite();
            ExternalSearchResult.setSiteNameBytesOf((ExternalSearchResult) this.instance, bytes);
            return this;
        }

        private Builder() {
            super(ExternalSearchResult.getDefaultInstanceForBuilder());
        }

        public Builder addResults(int index, VideoItem videoItem) {
            copyOnWrite();
            ExternalSearchResult.addResultAt((ExternalSearchResult) this.instance, index, videoItem);
            return this;
        }

        public Builder setResults(int index, VideoItem.Builder builder) {
            copyOnWrite();
            ExternalSearchResult.setResultAt((ExternalSearchResult) this.instance, index, builder.build());
            return this;
        }

        public Builder addResults(VideoItem.Builder builder) {
            copyOnWrite();
            ExternalSearchResult.addResultTo((ExternalSearchResult) this.instance, builder.build());
            return this;
        }

        public Builder addResults(int index, VideoItem.Builder builder) {
            copyOnWrite();
            ExternalSearchResult.addResultAt((ExternalSearchResult) this.instance, index, builder.build());
            return this;
        }
    }

    public static Builder newBuilder(ExternalSearchResult externalSearchResult) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(externalSearchResult);
    }

    public static ExternalSearchResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ExternalSearchResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    private void addResults(int index, VideoItem videoItem) {
        videoItem.getClass();
        ensureResultsIsMutable();
        this.results_.add(index, videoItem);
    }

    public static ExternalSearchResult parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ExternalSearchResult parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ExternalSearchResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ExternalSearchResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static ExternalSearchResult parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ExternalSearchResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ExternalSearchResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ExternalSearchResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
