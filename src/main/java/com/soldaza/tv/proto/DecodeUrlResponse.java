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

public final class DecodeUrlResponse extends GeneratedMessageLite<DecodeUrlResponse, DecodeUrlResponse.Builder> implements DecodeUrlResponseOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final DecodeUrlResponse DEFAULT_INSTANCE = new DecodeUrlResponse();
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private int code_;
    private String data_ = "";
    private String msg_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(DecodeUrlResponse.class, DEFAULT_INSTANCE);
    }

    private DecodeUrlResponse() {
    }

    private void clearCode() {
        this.code_ = 0;
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    public static void clearCodeOf(DecodeUrlResponse instance) {
        instance.clearCode();
    }

    public static void clearDataOf(DecodeUrlResponse instance) {
        instance.clearData();
    }

    public static void clearMsgOf(DecodeUrlResponse instance) {
        instance.clearMsg();
    }

    public static DecodeUrlResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void assignCode(DecodeUrlResponse instance, int value) {
        instance.setCode(value);
    }

    public static void assignData(DecodeUrlResponse instance, String value) {
        instance.setData(value);
    }

    public static void assignDataBytes(DecodeUrlResponse instance, ByteString value) {
        instance.setDataBytes(value);
    }

    public static void assignMsg(DecodeUrlResponse instance, String value) {
        instance.setMsg(value);
    }

    public static void assignMsgBytes(DecodeUrlResponse instance, ByteString value) {
        instance.setMsgBytes(value);
    }

    public static DecodeUrlResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DecodeUrlResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DecodeUrlResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<DecodeUrlResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode(int value) {
        this.code_ = value;
    }

    private void setData(String value) {
        if (value != null) {
            this.data_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDataBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.data_ = value.toStringUtf8();
    }

    private void setMsg(String value) {
        if (value != null) {
            this.msg_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208",
                        new Object[]{"code_", "msg_", "data_"});
            case 3:
                return new DecodeUrlResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DecodeUrlResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
    public int getCode() {
        return this.code_;
    }

    @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
    public String getData() {
        return this.data_;
    }

    @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(this.data_);
    }

    @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
    public String getMsg() {
        return this.msg_;
    }

    @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    public static Builder newBuilder(DecodeUrlResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DecodeUrlResponse, Builder> implements DecodeUrlResponseOrBuilder {
        private Builder() {
            super(DecodeUrlResponse.defaultInstance());
        }

        public Builder clearCode() {
            copyOnWrite();
            DecodeUrlResponse.clearCodeOf((DecodeUrlResponse) this.instance);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            DecodeUrlResponse.clearDataOf((DecodeUrlResponse) this.instance);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            DecodeUrlResponse.clearMsgOf((DecodeUrlResponse) this.instance);
            return this;
        }

        @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
        public int getCode() {
            return ((DecodeUrlResponse) this.instance).getCode();
        }

        @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
        public String getData() {
            return ((DecodeUrlResponse) this.instance).getData();
        }

        @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
        public ByteString getDataBytes() {
            return ((DecodeUrlResponse) this.instance).getDataBytes();
        }

        @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
        public String getMsg() {
            return ((DecodeUrlResponse) this.instance).getMsg();
        }

        @Override // com.soldaza.tv.proto.DecodeUrlResponseOrBuilder
        public ByteString getMsgBytes() {
            return ((DecodeUrlResponse) this.instance).getMsgBytes();
        }

        public Builder setCode(int value) {
            copyOnWrite();
            DecodeUrlResponse.assignCode((DecodeUrlResponse) this.instance, value);
            return this;
        }

        public Builder setData(String value) {
            copyOnWrite();
            DecodeUrlResponse.assignData((DecodeUrlResponse) this.instance, value);
            return this;
        }

        public Builder setDataBytes(ByteString value) {
            copyOnWrite();
            DecodeUrlResponse.assignDataBytes((DecodeUrlResponse) this.instance, value);
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            DecodeUrlResponse.assignMsg((DecodeUrlResponse) this.instance, value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            DecodeUrlResponse.assignMsgBytes((DecodeUrlResponse) this.instance, value);
            return this;
        }

        // The argument is ignored; it only distinguishes this constructor from the private one.
        public Builder(int ignored) {
            this();
        }
    }

    public static DecodeUrlResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DecodeUrlResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DecodeUrlResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DecodeUrlResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DecodeUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DecodeUrlResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DecodeUrlResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DecodeUrlResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DecodeUrlResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DecodeUrlResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
