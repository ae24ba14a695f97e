package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RankingListResponse extends GeneratedMessageLite<RankingListResponse, RankingListResponse.Builder> implements RankingListResponseOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 3;
    public static final int MSG_FIELD_NUMBER = 2;
    private int code_;
    private Internal.ProtobufList data_ = GeneratedMessageLite.emptyProtobufList();
    private String msg_ = "";
    private static final RankingListResponse DEFAULT_INSTANCE = new RankingListResponse();
    private static volatile Parser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(RankingListResponse.class, DEFAULT_INSTANCE);
    }

    private RankingListResponse() {
    }

    private void addAllData(Iterable<? extends RankingCategory> iterable) {
        ensureDataIsMutable();
        AbstractMessageLite.addAll(iterable, this.data_);
    }

    private void addData(RankingCategory rankingCategory) {
        rankingCategory.getClass();
        ensureDataIsMutable();
        this.data_.add(rankingCategory);
    }

    private void clearCode() {
        this.code_ = 0;
    }

    private void clearData() {
        this.data_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    public static void appendAllData(RankingListResponse rankingListResponse, Iterable iterable) {
        rankingListResponse.addAllData(iterable);
    }

    private void ensureDataIsMutable() {
        Internal.ProtobufList protobufList = this.data_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.data_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static void insertData(RankingListResponse rankingListResponse, int i, RankingCategory rankingCategory) {
        rankingListResponse.addData(i, rankingCategory);
    }

    public static void appendData(RankingListResponse rankingListResponse, RankingCategory rankingCategory) {
        rankingListResponse.addData(rankingCategory);
    }

    public static RankingListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void resetCode(RankingListResponse rankingListResponse) {
        rankingListResponse.clearCode();
    }

    public static void resetData(RankingListResponse rankingListResponse) {
        rankingListResponse.clearData();
    }

    public static void resetMsg(RankingListResponse rankingListResponse) {
        rankingListResponse.clearMsg();
    }

    public static void removeDataAt(RankingListResponse rankingListResponse, int i) {
        rankingListResponse.removeData(i);
    }

    public static void setCodeField(RankingListResponse rankingListResponse, int i) {
        rankingListResponse.setCode(i);
    }

    public static void setDataAt(RankingListResponse rankingListResponse, int i, RankingCategory rankingCategory) {
        rankingListResponse.setData(i, rankingCategory);
    }

    public static void setMsgField(RankingListResponse rankingListResponse, String str) {
        rankingListResponse.setMsg(str);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setMsgBytesField(RankingListResponse rankingListResponse, ByteString byteString) {
        rankingListResponse.setMsgBytes(byteString);
    }

    public static RankingListResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RankingListResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<RankingListResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeData(int i) {
        ensureDataIsMutable();
        this.data_.remove(i);
    }

    private void setCode(int i) {
        this.code_ = i;
    }

    private void setData(int i, RankingCategory rankingCategory) {
        rankingCategory.getClass();
        ensureDataIsMutable();
        this.data_.set(i, rankingCategory);
    }

    private void setMsg(String str) {
        str.getClass();
        this.msg_ = str;
    }

    private void setMsgBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.msg_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b", new Object[]{"code_", "msg_", "data_", RankingCategory.class});
            case 3:
                return new RankingListResponse();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RankingListResponse.class) {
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

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public int getCode() {
        return this.code_;
    }

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public RankingCategory getData(int i) {
        return (RankingCategory) this.data_.get(i);
    }

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public int getDataCount() {
        return this.data_.size();
    }

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public List<RankingCategory> getDataList() {
        return this.data_;
    }

    public RankingCategoryOrBuilder getDataOrBuilder(int i) {
        return (RankingCategoryOrBuilder) this.data_.get(i);
    }

    public List<? extends RankingCategoryOrBuilder> getDataOrBuilderList() {
        return this.data_;
    }

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public String getMsg() {
        return this.msg_;
    }

    @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RankingListResponse, Builder> implements RankingListResponseOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder addAllData(Iterable<? extends RankingCategory> iterable) {
            copyOnWrite();
            RankingListResponse.appendAllData((RankingListResponse) this.instance, iterable);
            return this;
        }

        public Builder addData(RankingCategory rankingCategory) {
            copyOnWrite();
            RankingListResponse.appendData((RankingListResponse) this.instance, rankingCategory);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            RankingListResponse.resetCode((RankingListResponse) this.instance);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            RankingListResponse.resetData((RankingListResponse) this.instance);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            RankingListResponse.resetMsg((RankingListResponse) this.instance);
            return this;
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public int getCode() {
            return ((RankingListResponse) this.instance).getCode();
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public RankingCategory getData(int i) {
            return ((RankingListResponse) this.instance).getData(i);
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public int getDataCount() {
            return ((RankingListResponse) this.instance).getDataCount();
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public List<RankingCategory> getDataList() {
            return Collections.unmodifiableList(((RankingListResponse) this.instance).getDataList());
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public String getMsg() {
            return ((RankingListResponse) this.instance).getMsg();
        }

        @Override // com.soldaza.tv.proto.RankingListResponseOrBuilder
        public ByteString getMsgBytes() {
            return ((RankingListResponse) this.instance).getMsgBytes();
        }

        public Builder removeData(int i) {
            copyOnWrite();
            RankingListResponse.removeDataAt((RankingListResponse) this.instance, i);
            return this;
        }

        public Builder setCode(int i) {
            copyOnWrite();
            RankingListResponse.setCodeField((RankingListResponse) this.instance, i);
            return this;
        }

        public Builder setData(int i, RankingCategory rankingCategory) {
            copyOnWrite();
            RankingListResponse.setDataAt((RankingListResponse) this.instance, i, rankingCategory);
            return this;
        }

        public Builder setMsg(String str) {
            copyOnWrite();
            RankingListResponse.setMsgField((RankingListResponse) this.instance, str);
            return this;
        }

        public Builder setMsgBytes(ByteString byteString) {
            copyOnWrite();
            RankingListResponse.setMsgBytesField((RankingListResponse) this.instance, byteString);
            return this;
        }

        private Builder() {
            super(RankingListResponse.defaultInstance());
        }

        public Builder addData(int i, RankingCategory rankingCategory) {
            copyOnWrite();
            RankingListResponse.insertData((RankingListResponse) this.instance, i, rankingCategory);
            return this;
        }

        public Builder setData(int i, RankingCategory.Builder builder) {
            copyOnWrite();
            RankingListResponse.setDataAt((RankingListResponse) this.instance, i, (RankingCategory) builder.build());
            return this;
        }

        public Builder addData(RankingCategory.Builder builder) {
            copyOnWrite();
            RankingListResponse.appendData((RankingListResponse) this.instance, (RankingCategory) builder.build());
            return this;
        }

        public Builder addData(int i, RankingCategory.Builder builder) {
            copyOnWrite();
            RankingListResponse.insertData((RankingListResponse) this.instance, i, (RankingCategory) builder.build());
            return this;
        }
    }

    public static RankingListResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RankingListResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RankingListResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RankingListResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RankingListResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankingListResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (RankingListResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Builder newBuilder(RankingListResponse rankingListResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(rankingListResponse);
    }

    private void addData(int i, RankingCategory rankingCategory) {
        rankingCategory.getClass();
        ensureDataIsMutable();
        this.data_.add(i, rankingCategory);
    }
}
