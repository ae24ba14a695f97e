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

public final class PlayerConfig extends GeneratedMessageLite<PlayerConfig, PlayerConfig.Builder> implements PlayerConfigOrBuilder {
    public static final int DECODE_STATUS_FIELD_NUMBER = 5;
    private static final PlayerConfig DEFAULT_INSTANCE = new PlayerConfig();
    public static final int FROM_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<PlayerConfig> PARSER = null;
    public static final int PARSE_API_FIELD_NUMBER = 6;
    public static final int SHOW_FIELD_NUMBER = 3;
    public static final int SORT_FIELD_NUMBER = 4;
    private String decodeStatus_;
    private String from_;
    private String name_;
    private String parseApi_;
    private boolean show_;
    private int sort_;

    static {
        GeneratedMessageLite.registerDefaultInstance(PlayerConfig.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlayerConfig, Builder> implements PlayerConfigOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearDecodeStatus() {
            copyOnWrite();
            PlayerConfig.clearDecodeStatusOf((PlayerConfig) this.instance);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            PlayerConfig.clearFromOf((PlayerConfig) this.instance);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            PlayerConfig.clearNameOf((PlayerConfig) this.instance);
            return this;
        }

        public Builder clearParseApi() {
            copyOnWrite();
            PlayerConfig.clearParseApiOf((PlayerConfig) this.instance);
            return this;
        }

        public Builder clearShow() {
            copyOnWrite();
            PlayerConfig.clearShowOf((PlayerConfig) this.instance);
            return this;
        }

        public Builder clearSort() {
            copyOnWrite();
            PlayerConfig.clearSortOf((PlayerConfig) this.instance);
            return this;
        }

        @Override
        public String getDecodeStatus() {
            return ((PlayerConfig) this.instance).getDecodeStatus();
        }

        @Override
        public ByteString getDecodeStatusBytes() {
            return ((PlayerConfig) this.instance).getDecodeStatusBytes();
        }

        @Override
        public String getFrom() {
            return ((PlayerConfig) this.instance).getFrom();
        }

        @Override
        public ByteString getFromBytes() {
            return ((PlayerConfig) this.instance).getFromBytes();
        }

        @Override
        public String getName() {
            return ((PlayerConfig) this.instance).getName();
        }

        @Override
        public ByteString getNameBytes() {
            return ((PlayerConfig) this.instance).getNameBytes();
        }

        @Override
        public String getParseApi() {
            return ((PlayerConfig) this.instance).getParseApi();
        }

        @Override
        public ByteString getParseApiBytes() {
            return ((PlayerConfig) this.instance).getParseApiBytes();
        }

        @Override
        public boolean getShow() {
            return ((PlayerConfig) this.instance).getShow();
        }

        @Override
        public int getSort() {
            return ((PlayerConfig) this.instance).getSort();
        }

        public Builder setDecodeStatus(String value) {
            copyOnWrite();
            PlayerConfig.setDecodeStatusOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setDecodeStatusBytes(ByteString value) {
            copyOnWrite();
            PlayerConfig.setDecodeStatusBytesOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            PlayerConfig.setFromOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            PlayerConfig.setFromBytesOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            PlayerConfig.setNameOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            PlayerConfig.setNameBytesOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setParseApi(String value) {
            copyOnWrite();
            PlayerConfig.setParseApiOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setParseApiBytes(ByteString value) {
            copyOnWrite();
            PlayerConfig.setParseApiBytesOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setShow(boolean value) {
            copyOnWrite();
            PlayerConfig.setShowOf((PlayerConfig) this.instance, value);
            return this;
        }

        public Builder setSort(int value) {
            copyOnWrite();
            PlayerConfig.setSortOf(value, (PlayerConfig) this.instance);
            return this;
        }

        private Builder() {
            super(PlayerConfig.defaultInstanceForBuilder());
        }
    }

    private PlayerConfig() {
        this.from_ = "";
        this.name_ = "";
        this.decodeStatus_ = "";
        this.parseApi_ = "";
    }

    private void clearDecodeStatus() {
        this.decodeStatus_ = getDefaultInstance().getDecodeStatus();
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearParseApi() {
        this.parseApi_ = getDefaultInstance().getParseApi();
    }

    private void clearShow() {
        this.show_ = false;
    }

    private void clearSort() {
        this.sort_ = 0;
    }

    public static void clearDecodeStatusOf(PlayerConfig instance) {
        instance.clearDecodeStatus();
    }

    public static void clearFromOf(PlayerConfig instance) {
        instance.clearFrom();
    }

    public static void clearNameOf(PlayerConfig instance) {
        instance.clearName();
    }

    public static PlayerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearParseApiOf(PlayerConfig instance) {
        instance.clearParseApi();
    }

    public static void clearShowOf(PlayerConfig instance) {
        instance.clearShow();
    }

    public static void clearSortOf(PlayerConfig instance) {
        instance.clearSort();
    }

    public static void setDecodeStatusOf(PlayerConfig instance, String value) {
        instance.setDecodeStatus(value);
    }

    public static void setDecodeStatusBytesOf(PlayerConfig instance, ByteString value) {
        instance.setDecodeStatusBytes(value);
    }

    public static void setFromOf(PlayerConfig instance, String value) {
        instance.setFrom(value);
    }

    public static void setFromBytesOf(PlayerConfig instance, ByteString value) {
        instance.setFromBytes(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setNameOf(PlayerConfig instance, String value) {
        instance.setName(value);
    }

    public static void setNameBytesOf(PlayerConfig instance, ByteString value) {
        instance.setNameBytes(value);
    }

    public static PlayerConfig parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<PlayerConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setParseApiOf(PlayerConfig instance, String value) {
        instance.setParseApi(value);
    }

    public static void setParseApiBytesOf(PlayerConfig instance, ByteString value) {
        instance.setParseApiBytes(value);
    }

    public static void setShowOf(PlayerConfig instance, boolean value) {
        instance.setShow(value);
    }

    private void setDecodeStatus(String value) {
        value.getClass();
        this.decodeStatus_ = value;
    }

    private void setDecodeStatusBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.decodeStatus_ = value.toStringUtf8();
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    private void setFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setParseApi(String value) {
        value.getClass();
        this.parseApi_ = value;
    }

    private void setParseApiBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.parseApi_ = value.toStringUtf8();
    }

    private void setShow(boolean value) {
        this.show_ = value;
    }

    private void setSort(int value) {
        this.sort_ = value;
    }

    public static void setSortOf(int value, PlayerConfig instance) {
        instance.setSort(value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases follow the declaration order of MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0007\u0004\u0004\u0005Ȉ\u0006Ȉ", new Object[]{"from_", "name_", "show_", "sort_", "decodeStatus_", "parseApi_"});
            case 3:
                return new PlayerConfig();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PlayerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayerConfig.class) {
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

    @Override
    public String getDecodeStatus() {
        return this.decodeStatus_;
    }

    @Override
    public ByteString getDecodeStatusBytes() {
        return ByteString.copyFromUtf8(this.decodeStatus_);
    }

    @Override
    public String getFrom() {
        return this.from_;
    }

    @Override
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    @Override
    public String getName() {
        return this.name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override
    public String getParseApi() {
        return this.parseApi_;
    }

    @Override
    public ByteString getParseApiBytes() {
        return ByteString.copyFromUtf8(this.parseApi_);
    }

    @Override
    public boolean getShow() {
        return this.show_;
    }

    @Override
    public int getSort() {
        return this.sort_;
    }

    public static Builder newBuilder(PlayerConfig prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlayerConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayerConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerConfig parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayerConfig parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayerConfig defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }
}
