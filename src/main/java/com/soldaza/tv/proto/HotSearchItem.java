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

public final class HotSearchItem extends GeneratedMessageLite<HotSearchItem, HotSearchItem.Builder> implements HotSearchItemOrBuilder {
    public static final int VOD_ID_FIELD_NUMBER = 1;
    public static final int VOD_NAME_FIELD_NUMBER = 2;
    private static final HotSearchItem DEFAULT_INSTANCE = new HotSearchItem();
    private static volatile Parser<HotSearchItem> PARSER = null;
    private int vodId_;
    private String vodName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(HotSearchItem.class, DEFAULT_INSTANCE);
    }

    private HotSearchItem() {
    }

    public static void doClearVodId(HotSearchItem item) {
        item.clearVodId();
    }

    private void clearVodId() {
        this.vodId_ = 0;
    }

    public static void doClearVodName(HotSearchItem item) {
        item.clearVodName();
    }

    private void clearVodName() {
        this.vodName_ = getDefaultInstance().getVodName();
    }

    public static void doSetVodId(int value, HotSearchItem item) {
        item.setVodId(value);
    }

    private void setVodId(int value) {
        this.vodId_ = value;
    }

    public static void doSetVodName(HotSearchItem item, String value) {
        item.setVodName(value);
    }

    private void setVodName(String value) {
        value.getClass();
        this.vodName_ = value;
    }

    public static void doSetVodNameBytes(HotSearchItem item, ByteString value) {
        item.setVodNameBytes(value);
    }

    private void setVodNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodName_ = value.toStringUtf8();
    }

    @Override
    public int getVodId() {
        return this.vodId_;
    }

    @Override
    public String getVodName() {
        return this.vodName_;
    }

    @Override
    public ByteString getVodNameBytes() {
        return ByteString.copyFromUtf8(this.vodName_);
    }

    public static HotSearchItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HotSearchItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HotSearchItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HotSearchItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HotSearchItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HotSearchItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HotSearchItem parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HotSearchItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HotSearchItem parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HotSearchItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HotSearchItem parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HotSearchItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HotSearchItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HotSearchItem prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HotSearchItem, Builder> implements HotSearchItemOrBuilder {
        public Builder(int ignored) {
            this();
        }

        private Builder() {
            super(HotSearchItem.defaultInstance());
        }

        @Override
        public int getVodId() {
            return ((HotSearchItem) this.instance).getVodId();
        }

        public Builder setVodId(int value) {
            copyOnWrite();
            HotSearchItem.doSetVodId(value, (HotSearchItem) this.instance);
            return this;
        }

        public Builder clearVodId() {
            copyOnWrite();
            HotSearchItem.doClearVodId((HotSearchItem) this.instance);
            return this;
        }

        @Override
        public String getVodName() {
            return ((HotSearchItem) this.instance).getVodName();
        }

        @Override
        public ByteString getVodNameBytes() {
            return ((HotSearchItem) this.instance).getVodNameBytes();
        }

        public Builder setVodName(String value) {
            copyOnWrite();
            HotSearchItem.doSetVodName((HotSearchItem) this.instance, value);
            return this;
        }

        public Builder clearVodName() {
            copyOnWrite();
            HotSearchItem.doClearVodName((HotSearchItem) this.instance);
            return this;
        }

        public Builder setVodNameBytes(ByteString value) {
            copyOnWrite();
            HotSearchItem.doSetVodNameBytes((HotSearchItem) this.instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", new Object[]{"vodId_", "vodName_"});
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HotSearchItem> parser = PARSER;
                if (parser == null) {
                    synchronized (HotSearchItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<HotSearchItem>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case NEW_MUTABLE_INSTANCE:
                return new HotSearchItem();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static HotSearchItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HotSearchItem defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HotSearchItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
