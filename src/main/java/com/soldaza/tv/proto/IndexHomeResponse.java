package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IndexHomeResponse extends GeneratedMessageLite<IndexHomeResponse, IndexHomeResponse.Builder> implements IndexHomeResponseOrBuilder {
    private static final IndexHomeResponse DEFAULT_INSTANCE;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int code_;
    private IndexHomeData data_;
    private String msg_ = "";

    private void clearCode() {
        this.code_ = 0;
    }

    public static void clearCodeOf(IndexHomeResponse instance) {
        instance.clearCode();
    }

    private void clearData() {
        this.data_ = null;
        this.bitField0_ &= -2;
    }

    public static void clearDataOf(IndexHomeResponse instance) {
        instance.clearData();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    public static void clearMsgOf(IndexHomeResponse instance) {
        instance.clearMsg();
    }

    public static IndexHomeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeDataOf(IndexHomeResponse instance, IndexHomeData value) {
        instance.mergeData(value);
    }

    public static void setCodeOf(IndexHomeResponse instance, int value) {
        instance.setCode(value);
    }

    public static void setDataOf(IndexHomeResponse instance, IndexHomeData value) {
        instance.setData(value);
    }

    public static void setMsgOf(IndexHomeResponse instance, String value) {
        instance.setMsg(value);
    }

    public static void setMsgBytesOf(IndexHomeResponse instance, ByteString value) {
        instance.setMsgBytes(value);
    }

    public static IndexHomeResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeData(IndexHomeData value) {
        value.getClass();
        IndexHomeData indexHomeData = this.data_;
        if (indexHomeData == null || indexHomeData == IndexHomeData.getDefaultInstance()) {
            this.data_ = value;
        } else {
            this.data_ = (IndexHomeData) ((IndexHomeData.Builder) IndexHomeData.newBuilder(this.data_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IndexHomeResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<IndexHomeResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode(int value) {
        this.code_ = value;
    }

    private void setData(IndexHomeData value) {
        value.getClass();
        this.data_ = value;
        this.bitField0_ |= 1;
    }

    private void setMsg(String value) {
        value.getClass();
        this.msg_ = value;
    }

    private void setMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser parser;
        // Cases follow the ordinal order of MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0208\u0003\u1009\0", new Object[]{"bitField0_", "code_", "msg_", "data_"});
            case 3:
                return new IndexHomeResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser tmp = PARSER;
                if (tmp != null) {
                    return tmp;
                }
                synchronized (IndexHomeResponse.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getCode() {
        return this.code_;
    }

    @Override
    public IndexHomeData getData() {
        IndexHomeData indexHomeData = this.data_;
        return indexHomeData == null ? IndexHomeData.getDefaultInstance() : indexHomeData;
    }

    @Override
    public String getMsg() {
        return this.msg_;
    }

    @Override
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    @Override
    public boolean hasData() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(IndexHomeResponse indexHomeResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(indexHomeResponse);
    }

    public static IndexHomeResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IndexHomeResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IndexHomeResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IndexHomeResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IndexHomeResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IndexHomeResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IndexHomeResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        IndexHomeResponse indexHomeResponse = new IndexHomeResponse();
        DEFAULT_INSTANCE = indexHomeResponse;
        GeneratedMessageLite.registerDefaultInstance(IndexHomeResponse.class, indexHomeResponse);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IndexHomeResponse, Builder> implements IndexHomeResponseOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(IndexHomeResponse.defaultInstance());
        }

        @Override
        public int getCode() {
            return ((IndexHomeResponse) this.instance).getCode();
        }

        public Builder setCode(int value) {
            copyOnWrite();
            IndexHomeResponse.setCodeOf((IndexHomeResponse) this.instance, value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            IndexHomeResponse.clearCodeOf((IndexHomeResponse) this.instance);
            return this;
        }

        @Override
        public String getMsg() {
            return ((IndexHomeResponse) this.instance).getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return ((IndexHomeResponse) this.instance).getMsgBytes();
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            IndexHomeResponse.setMsgOf((IndexHomeResponse) this.instance, value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            IndexHomeResponse.setMsgBytesOf((IndexHomeResponse) this.instance, value);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            IndexHomeResponse.clearMsgOf((IndexHomeResponse) this.instance);
            return this;
        }

        @Override
        public boolean hasData() {
            return ((IndexHomeResponse) this.instance).hasData();
        }

        @Override
        public IndexHomeData getData() {
            return ((IndexHomeResponse) this.instance).getData();
        }

        public Builder setData(IndexHomeData value) {
            copyOnWrite();
            IndexHomeResponse.setDataOf((IndexHomeResponse) this.instance, value);
            return this;
        }

        public Builder setData(IndexHomeData.Builder builderForValue) {
            copyOnWrite();
            IndexHomeResponse.setDataOf((IndexHomeResponse) this.instance, (IndexHomeData) builderForValue.build());
            return this;
        }

        public Builder mergeData(IndexHomeData value) {
            copyOnWrite();
            IndexHomeResponse.mergeDataOf((IndexHomeResponse) this.instance, value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            IndexHomeResponse.clearDataOf((IndexHomeResponse) this.instance);
            return this;
        }
    }
}
