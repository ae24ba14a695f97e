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

public final class InternalSearchAggregateResponse extends GeneratedMessageLite<InternalSearchAggregateResponse, InternalSearchAggregateResponse.Builder> implements InternalSearchAggregateResponseOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final InternalSearchAggregateResponse DEFAULT_INSTANCE = new InternalSearchAggregateResponse();
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser<InternalSearchAggregateResponse> PARSER;
    private int bitField0_;
    private int code_;
    private InternalSearchAggregateData data_;
    private String msg_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<InternalSearchAggregateResponse, Builder> implements InternalSearchAggregateResponseOrBuilder {
        @Override
        public int getCode() {
            return ((InternalSearchAggregateResponse) this.instance).getCode();
        }

        @Override
        public String getMsg() {
            return ((InternalSearchAggregateResponse) this.instance).getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return ((InternalSearchAggregateResponse) this.instance).getMsgBytes();
        }

        @Override
        public boolean hasData() {
            return ((InternalSearchAggregateResponse) this.instance).hasData();
        }

        @Override
        public InternalSearchAggregateData getData() {
            return ((InternalSearchAggregateResponse) this.instance).getData();
        }

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(InternalSearchAggregateResponse.defaultInstance());
        }

        public Builder setCode(int value) {
            copyOnWrite();
            InternalSearchAggregateResponse.setCodeOf((InternalSearchAggregateResponse) this.instance, value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            InternalSearchAggregateResponse.clearCodeOf((InternalSearchAggregateResponse) this.instance);
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            InternalSearchAggregateResponse.setMsgOf((InternalSearchAggregateResponse) this.instance, value);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            InternalSearchAggregateResponse.clearMsgOf((InternalSearchAggregateResponse) this.instance);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            InternalSearchAggregateResponse.setMsgBytesOf((InternalSearchAggregateResponse) this.instance, value);
            return this;
        }

        public Builder setData(InternalSearchAggregateData value) {
            copyOnWrite();
            InternalSearchAggregateResponse.setDataOf((InternalSearchAggregateResponse) this.instance, value);
            return this;
        }

        public Builder setData(InternalSearchAggregateData.Builder builderForValue) {
            copyOnWrite();
            InternalSearchAggregateResponse.setDataOf((InternalSearchAggregateResponse) this.instance, (InternalSearchAggregateData) builderForValue.build());
            return this;
        }

        public Builder mergeData(InternalSearchAggregateData value) {
            copyOnWrite();
            InternalSearchAggregateResponse.mergeDataInto((InternalSearchAggregateResponse) this.instance, value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            InternalSearchAggregateResponse.clearDataOf((InternalSearchAggregateResponse) this.instance);
            return this;
        }
    }

    private InternalSearchAggregateResponse() {
    }

    @Override
    public int getCode() {
        return this.code_;
    }

    private void setCode(int value) {
        this.code_ = value;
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

    private void setMsg(String value) {
        value.getClass();
        this.msg_ = value;
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void setMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    @Override
    public boolean hasData() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public InternalSearchAggregateData getData() {
        InternalSearchAggregateData internalSearchAggregateData = this.data_;
        return internalSearchAggregateData == null ? InternalSearchAggregateData.getDefaultInstance() : internalSearchAggregateData;
    }

    private void setData(InternalSearchAggregateData value) {
        value.getClass();
        this.data_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeData(InternalSearchAggregateData value) {
        value.getClass();
        InternalSearchAggregateData internalSearchAggregateData = this.data_;
        if (internalSearchAggregateData == null || internalSearchAggregateData == InternalSearchAggregateData.getDefaultInstance()) {
            this.data_ = value;
        } else {
            this.data_ = (InternalSearchAggregateData) ((InternalSearchAggregateData.Builder) InternalSearchAggregateData.newBuilder(this.data_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearData() {
        this.data_ = null;
        this.bitField0_ &= -2;
    }

    public static void clearCodeOf(InternalSearchAggregateResponse response) {
        response.clearCode();
    }

    public static void clearDataOf(InternalSearchAggregateResponse response) {
        response.clearData();
    }

    public static void clearMsgOf(InternalSearchAggregateResponse response) {
        response.clearMsg();
    }

    public static void mergeDataInto(InternalSearchAggregateResponse response, InternalSearchAggregateData value) {
        response.mergeData(value);
    }

    public static void setCodeOf(InternalSearchAggregateResponse response, int value) {
        response.setCode(value);
    }

    public static void setDataOf(InternalSearchAggregateResponse response, InternalSearchAggregateData value) {
        response.setData(value);
    }

    public static void setMsgOf(InternalSearchAggregateResponse response, String value) {
        response.setMsg(value);
    }

    public static void setMsgBytesOf(InternalSearchAggregateResponse response, ByteString value) {
        response.setMsgBytes(value);
    }

    public static InternalSearchAggregateResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static InternalSearchAggregateResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InternalSearchAggregateResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InternalSearchAggregateResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InternalSearchAggregateResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InternalSearchAggregateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InternalSearchAggregateResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InternalSearchAggregateResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InternalSearchAggregateResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InternalSearchAggregateResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InternalSearchAggregateResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InternalSearchAggregateResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InternalSearchAggregateResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InternalSearchAggregateResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InternalSearchAggregateResponse prototype) {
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
                Object[] objArr = new Object[]{"bitField0_", "code_", "msg_", "data_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0208\u0003\u1009\0", objArr);
            case 3:
                return new InternalSearchAggregateResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<InternalSearchAggregateResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (InternalSearchAggregateResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<InternalSearchAggregateResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static InternalSearchAggregateResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InternalSearchAggregateResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(InternalSearchAggregateResponse.class, DEFAULT_INSTANCE);
    }

}
