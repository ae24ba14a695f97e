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

public final class VodDetailResponse extends GeneratedMessageLite<VodDetailResponse, VodDetailResponse.Builder> implements VodDetailResponseOrBuilder {
    private static final VodDetailResponse DEFAULT_INSTANCE;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private int code_;
    private VodDetailData data_;
    private String msg_ = "";

    private void clearCode() {
        this.code_ = 0;
    }

    public static void clearCodeOf(VodDetailResponse instance) {
        instance.clearCode();
    }

    private void clearData() {
        this.data_ = null;
        this.bitField0_ &= -2;
    }

    public static void clearDataOf(VodDetailResponse instance) {
        instance.clearData();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    public static void clearMsgOf(VodDetailResponse instance) {
        instance.clearMsg();
    }

    public static VodDetailResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void mergeDataOf(VodDetailResponse instance, VodDetailData value) {
        instance.mergeData(value);
    }

    public static void setCodeOf(VodDetailResponse instance, int value) {
        instance.setCode(value);
    }

    public static void setDataOf(VodDetailResponse instance, VodDetailData value) {
        instance.setData(value);
    }

    public static void setMsgOf(VodDetailResponse instance, String value) {
        instance.setMsg(value);
    }

    public static void setMsgBytesOf(VodDetailResponse instance, ByteString value) {
        instance.setMsgBytes(value);
    }

    public static VodDetailResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeData(VodDetailData value) {
        value.getClass();
        VodDetailData vodDetailData = this.data_;
        if (vodDetailData == null || vodDetailData == VodDetailData.getDefaultInstance()) {
            this.data_ = value;
        } else {
            this.data_ = (VodDetailData) ((VodDetailData.Builder) VodDetailData.newBuilder(this.data_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VodDetailResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VodDetailResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<VodDetailResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCode(int value) {
        this.code_ = value;
    }

    private void setData(VodDetailData value) {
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
                return new VodDetailResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser tmp = PARSER;
                if (tmp != null) {
                    return tmp;
                }
                synchronized (VodDetailResponse.class) {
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
    public VodDetailData getData() {
        VodDetailData vodDetailData = this.data_;
        return vodDetailData == null ? VodDetailData.getDefaultInstance() : vodDetailData;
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

    public static Builder newBuilder(VodDetailResponse vodDetailResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(vodDetailResponse);
    }

    public static VodDetailResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VodDetailResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VodDetailResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VodDetailResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VodDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VodDetailResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VodDetailResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VodDetailResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VodDetailResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VodDetailResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        VodDetailResponse vodDetailResponse = new VodDetailResponse();
        DEFAULT_INSTANCE = vodDetailResponse;
        GeneratedMessageLite.registerDefaultInstance(VodDetailResponse.class, vodDetailResponse);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VodDetailResponse, Builder> implements VodDetailResponseOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(VodDetailResponse.defaultInstance());
        }

        @Override
        public int getCode() {
            return ((VodDetailResponse) this.instance).getCode();
        }

        public Builder setCode(int value) {
            copyOnWrite();
            VodDetailResponse.setCodeOf((VodDetailResponse) this.instance, value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            VodDetailResponse.clearCodeOf((VodDetailResponse) this.instance);
            return this;
        }

        @Override
        public String getMsg() {
            return ((VodDetailResponse) this.instance).getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return ((VodDetailResponse) this.instance).getMsgBytes();
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            VodDetailResponse.setMsgOf((VodDetailResponse) this.instance, value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            VodDetailResponse.setMsgBytesOf((VodDetailResponse) this.instance, value);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            VodDetailResponse.clearMsgOf((VodDetailResponse) this.instance);
            return this;
        }

        @Override
        public boolean hasData() {
            return ((VodDetailResponse) this.instance).hasData();
        }

        @Override
        public VodDetailData getData() {
            return ((VodDetailResponse) this.instance).getData();
        }

        public Builder setData(VodDetailData value) {
            copyOnWrite();
            VodDetailResponse.setDataOf((VodDetailResponse) this.instance, value);
            return this;
        }

        public Builder setData(VodDetailData.Builder builderForValue) {
            copyOnWrite();
            VodDetailResponse.setDataOf((VodDetailResponse) this.instance, (VodDetailData) builderForValue.build());
            return this;
        }

        public Builder mergeData(VodDetailData value) {
            copyOnWrite();
            VodDetailResponse.mergeDataOf((VodDetailResponse) this.instance, value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            VodDetailResponse.clearDataOf((VodDetailResponse) this.instance);
            return this;
        }
    }
}
