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

public final class FilterVodResponse extends GeneratedMessageLite<FilterVodResponse, FilterVodResponse.Builder> implements FilterVodResponseOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final FilterVodResponse DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int LIMIT_FIELD_NUMBER = 6;
    public static final int MSG_FIELD_NUMBER = 2;
    public static final int PAGE_COUNT_FIELD_NUMBER = 7;
    public static final int PAGE_FIELD_NUMBER = 5;
    private static volatile Parser<FilterVodResponse> PARSER = null;
    public static final int TOTAL_FIELD_NUMBER = 4;
    private int code_;
    private ProtobufList<VideoItem> data_ = emptyProtobufList();
    private int limit_;
    private String msg_ = "";
    private int pageCount_;
    private int page_;
    private int total_;

    private FilterVodResponse() {
    }

    @Override
    public List<VideoItem> getDataList() {
        return this.data_;
    }

    public List<? extends VideoItemOrBuilder> getDataOrBuilderList() {
        return this.data_;
    }

    @Override
    public int getDataCount() {
        return this.data_.size();
    }

    @Override
    public VideoItem getData(int i) {
        return (VideoItem) this.data_.get(i);
    }

    public VideoItemOrBuilder getDataOrBuilder(int i) {
        return (VideoItemOrBuilder) this.data_.get(i);
    }

    private void ensureDataIsMutable() {
        if (!this.data_.isModifiable()) {
            this.data_ = GeneratedMessageLite.mutableCopy(this.data_);
        }
    }

    private void setData(int i, VideoItem videoItem) {
        if (videoItem != null) {
            ensureDataIsMutable();
            this.data_.set(i, videoItem);
            return;
        }
        throw new NullPointerException();
    }

    private void addData(VideoItem videoItem) {
        if (videoItem != null) {
            ensureDataIsMutable();
            this.data_.add(videoItem);
            return;
        }
        throw new NullPointerException();
    }

    private void addData(int i, VideoItem videoItem) {
        if (videoItem != null) {
            ensureDataIsMutable();
            this.data_.add(i, videoItem);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllData(Iterable<? extends VideoItem> iterable) {
        ensureDataIsMutable();
        AbstractMessageLite.addAll(iterable, this.data_);
    }

    private void clearData() {
        this.data_ = emptyProtobufList();
    }

    private void removeData(int i) {
        ensureDataIsMutable();
        this.data_.remove(i);
    }

    @Override
    public int getCode() {
        return this.code_;
    }

    private void setCode(int i) {
        this.code_ = i;
    }

    private void clearCode() {
        this.code_ = 0;
    }

    @Override
    public String getMsg() {
        return this.msg_;
    }

    @Override
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    private void setMsg(String str) {
        if (str != null) {
            this.msg_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void setMsgBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.msg_ = byteString.toStringUtf8();
    }

    @Override
    public int getTotal() {
        return this.total_;
    }

    private void setTotal(int i) {
        this.total_ = i;
    }

    private void clearTotal() {
        this.total_ = 0;
    }

    @Override
    public int getPage() {
        return this.page_;
    }

    private void setPage(int i) {
        this.page_ = i;
    }

    private void clearPage() {
        this.page_ = 0;
    }

    @Override
    public int getLimit() {
        return this.limit_;
    }

    private void setLimit(int i) {
        this.limit_ = i;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    @Override
    public int getPageCount() {
        return this.pageCount_;
    }

    private void setPageCount(int i) {
        this.pageCount_ = i;
    }

    private void clearPageCount() {
        this.pageCount_ = 0;
    }

    public static FilterVodResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static FilterVodResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static FilterVodResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FilterVodResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static FilterVodResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static FilterVodResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static FilterVodResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FilterVodResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FilterVodResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (FilterVodResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FilterVodResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FilterVodResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static FilterVodResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FilterVodResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static Builder newBuilder(FilterVodResponse filterVodResponse) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(filterVodResponse));
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FilterVodResponse();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004", new Object[]{"code_", "msg_", "data_", VideoItem.class, "total_", "page_", "limit_", "pageCount_"});
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FilterVodResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FilterVodResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        FilterVodResponse filterVodResponse = new FilterVodResponse();
        DEFAULT_INSTANCE = filterVodResponse;
        GeneratedMessageLite.registerDefaultInstance(FilterVodResponse.class, filterVodResponse);
    }

    public static FilterVodResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FilterVodResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the Builder reaches the private mutators.
    public static FilterVodResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addData2(FilterVodResponse filterVodResponse, VideoItem videoItem) {
        filterVodResponse.addData(videoItem);
    }

    public static void addData3(FilterVodResponse filterVodResponse, int i, VideoItem videoItem) {
        filterVodResponse.addData(i, videoItem);
    }

    public static void addAllData2(FilterVodResponse filterVodResponse, Iterable iterable) {
        filterVodResponse.addAllData(iterable);
    }

    public static void removeData2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.removeData(i);
    }

    public static void clearCode2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearCode();
    }

    public static void setMsg2(FilterVodResponse filterVodResponse, String str) {
        filterVodResponse.setMsg(str);
    }

    public static void clearMsg2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearMsg();
    }

    public static void setMsgBytes2(FilterVodResponse filterVodResponse, ByteString byteString) {
        filterVodResponse.setMsgBytes(byteString);
    }

    public static void setData2(FilterVodResponse filterVodResponse, int i, VideoItem videoItem) {
        filterVodResponse.setData(i, videoItem);
    }

    public static void setCode2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.setCode(i);
    }

    public static void setTotal2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.setTotal(i);
    }

    public static void clearTotal2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearTotal();
    }

    public static void setPage2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.setPage(i);
    }

    public static void clearPage2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearPage();
    }

    public static void setLimit2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.setLimit(i);
    }

    public static void clearLimit2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearLimit();
    }

    public static void setPageCount2(FilterVodResponse filterVodResponse, int i) {
        filterVodResponse.setPageCount(i);
    }

    public static void clearPageCount2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearPageCount();
    }

    public static void clearData2(FilterVodResponse filterVodResponse) {
        filterVodResponse.clearData();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FilterVodResponse, Builder> implements FilterVodResponseOrBuilder {
        private Builder() {
            super(FilterVodResponse.defaultInstance());
        }

        @Override
        public List<VideoItem> getDataList() {
            return Collections.unmodifiableList(((FilterVodResponse) this.instance).getDataList());
        }

        @Override
        public int getDataCount() {
            return ((FilterVodResponse) this.instance).getDataCount();
        }

        @Override
        public VideoItem getData(int i) {
            return ((FilterVodResponse) this.instance).getData(i);
        }

        public Builder setData(int i, VideoItem videoItem) {
            copyOnWrite();
            FilterVodResponse.setData2((FilterVodResponse) this.instance, i, videoItem);
            return this;
        }

        public Builder setData(int i, VideoItem.Builder builder) {
            copyOnWrite();
            FilterVodResponse.setData2((FilterVodResponse) this.instance, i, (VideoItem) builder.build());
            return this;
        }

        public Builder addData(VideoItem videoItem) {
            copyOnWrite();
            FilterVodResponse.addData2((FilterVodResponse) this.instance, videoItem);
            return this;
        }

        public Builder addData(int i, VideoItem videoItem) {
            copyOnWrite();
            FilterVodResponse.addData3((FilterVodResponse) this.instance, i, videoItem);
            return this;
        }

        public Builder addData(VideoItem.Builder builder) {
            copyOnWrite();
            FilterVodResponse.addData2((FilterVodResponse) this.instance, (VideoItem) builder.build());
            return this;
        }

        public Builder addData(int i, VideoItem.Builder builder) {
            copyOnWrite();
            FilterVodResponse.addData3((FilterVodResponse) this.instance, i, (VideoItem) builder.build());
            return this;
        }

        public Builder addAllData(Iterable<? extends VideoItem> iterable) {
            copyOnWrite();
            FilterVodResponse.addAllData2((FilterVodResponse) this.instance, iterable);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            FilterVodResponse.clearData2((FilterVodResponse) this.instance);
            return this;
        }

        public Builder removeData(int i) {
            copyOnWrite();
            FilterVodResponse.removeData2((FilterVodResponse) this.instance, i);
            return this;
        }

        @Override
        public int getCode() {
            return ((FilterVodResponse) this.instance).getCode();
        }

        public Builder setCode(int i) {
            copyOnWrite();
            FilterVodResponse.setCode2((FilterVodResponse) this.instance, i);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            FilterVodResponse.clearCode2((FilterVodResponse) this.instance);
            return this;
        }

        @Override
        public String getMsg() {
            return ((FilterVodResponse) this.instance).getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return ((FilterVodResponse) this.instance).getMsgBytes();
        }

        public Builder setMsg(String str) {
            copyOnWrite();
            FilterVodResponse.setMsg2((FilterVodResponse) this.instance, str);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            FilterVodResponse.clearMsg2((FilterVodResponse) this.instance);
            return this;
        }

        public Builder setMsgBytes(ByteString byteString) {
            copyOnWrite();
            FilterVodResponse.setMsgBytes2((FilterVodResponse) this.instance, byteString);
            return this;
        }

        @Override
        public int getTotal() {
            return ((FilterVodResponse) this.instance).getTotal();
        }

        public Builder setTotal(int i) {
            copyOnWrite();
            FilterVodResponse.setTotal2((FilterVodResponse) this.instance, i);
            return this;
        }

        public Builder clearTotal() {
            copyOnWrite();
            FilterVodResponse.clearTotal2((FilterVodResponse) this.instance);
            return this;
        }

        @Override
        public int getPage() {
            return ((FilterVodResponse) this.instance).getPage();
        }

        public Builder setPage(int i) {
            copyOnWrite();
            FilterVodResponse.setPage2((FilterVodResponse) this.instance, i);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            FilterVodResponse.clearPage2((FilterVodResponse) this.instance);
            return this;
        }

        @Override
        public int getLimit() {
            return ((FilterVodResponse) this.instance).getLimit();
        }

        public Builder setLimit(int i) {
            copyOnWrite();
            FilterVodResponse.setLimit2((FilterVodResponse) this.instance, i);
            return this;
        }

        public Builder clearLimit() {
            copyOnWrite();
            FilterVodResponse.clearLimit2((FilterVodResponse) this.instance);
            return this;
        }

        @Override
        public int getPageCount() {
            return ((FilterVodResponse) this.instance).getPageCount();
        }

        public Builder setPageCount(int i) {
            copyOnWrite();
            FilterVodResponse.setPageCount2((FilterVodResponse) this.instance, i);
            return this;
        }

        public Builder clearPageCount() {
            copyOnWrite();
            FilterVodResponse.clearPageCount2((FilterVodResponse) this.instance);
            return this;
        }
    }
}
