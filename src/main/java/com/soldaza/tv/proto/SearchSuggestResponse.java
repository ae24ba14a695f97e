package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/* Protobuf */
public final class SearchSuggestResponse extends GeneratedMessageLite<SearchSuggestResponse, SearchSuggestResponse.Builder> implements SearchSuggestResponseOrBuilder {
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  public static final int MSG_FIELD_NUMBER = 2;
  private String msg_ = "";
  public static final int DATA_FIELD_NUMBER = 3;
  private Internal.ProtobufList data_;

  private SearchSuggestResponse() {
    data_ = GeneratedMessageLite.emptyProtobufList();
  }
  private static final SearchSuggestResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SearchSuggestResponse();
    GeneratedMessageLite.registerDefaultInstance(SearchSuggestResponse.class, DEFAULT_INSTANCE);
  }
  public static SearchSuggestResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  private static volatile Parser PARSER;
  @Override
  public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
    // Cases follow the ordinals of MethodToInvoke.
    switch (method.ordinal()) {
      case 0: {
        final byte isInitialized = (byte) 1;
        return isInitialized;
      }
      case 1: {
        return null;
      }
      case 2: {
        final Object[] objects = new Object[] {"code_","msg_","data_"};
        final String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u021a";
        final MessageLite defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.newMessageInfo(defaultInstance, info, objects);
      }
      case 3: {
        return new SearchSuggestResponse();
      }
      case 4: {
        return new Builder(0);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser tmp;
        if ((tmp = PARSER) == null) {
          synchronized (SearchSuggestResponse.class) {
            if ((tmp = PARSER) == null) {
              tmp = (PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE));
            }
          }
        }
        return tmp;
      }
    }
    throw new UnsupportedOperationException();
  }
  public int getCode() {
    return code_;
  }
  private void setCode(int v) {
    code_ = v;
  }
  @SuppressWarnings("unused")
  private void clearCode() {
    code_ = 0;
  }
  public String getMsg() {
    return msg_;
  }
  public ByteString getMsgBytes() {
    return ByteString.copyFromUtf8(msg_);
  }
  private void setMsg(String v) {
    v.getClass();
    msg_ = v;
  }
  private void clearMsg() {
    msg_ = getDefaultInstance().getMsg();
  }
  @SuppressWarnings("unused")
  private void setMsgBytes(ByteString v) {
    AbstractMessageLite.checkByteStringIsUtf8(v);
    msg_ = v.toStringUtf8();
  }
  public List<String> getDataList() {
    return data_;
  }
  public int getDataCount() {
    return data_.size();
  }
  public String getData(int i) {
    return (String) data_.get(i);
  }
  public ByteString getDataBytes(int i) {
    return ByteString.copyFromUtf8((String) data_.get(i));
  }
  private void ensureDataIsMutable() {
    final Internal.ProtobufList tmp = data_;
    if (!tmp.isModifiable()) {
      data_ = GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  private void setData(int i, String v) {
    v.getClass();
    ensureDataIsMutable();
    data_.set(i, v);
  }
  @SuppressWarnings("unused")
  private void addData(String v) {
    v.getClass();
    ensureDataIsMutable();
    data_.add(v);
  }
  private void addAllData(Iterable<String> v) {
    ensureDataIsMutable();
    AbstractMessageLite.addAll(v, data_);
  }
  private void clearData() {
    data_ = GeneratedMessageLite.emptyProtobufList();
  }
  @SuppressWarnings("unused")
  private void addDataBytes(ByteString v) {
    AbstractMessageLite.checkByteStringIsUtf8(v);
    ensureDataIsMutable();
    data_.add(v.toStringUtf8());
  }
  public static SearchSuggestResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SearchSuggestResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchSuggestResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SearchSuggestResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchSuggestResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static SearchSuggestResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchSuggestResponse parseFrom(final InputStream input) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SearchSuggestResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchSuggestResponse parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SearchSuggestResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchSuggestResponse parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static SearchSuggestResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SearchSuggestResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(final SearchSuggestResponse prototype) {
    return (Builder) DEFAULT_INSTANCE
        .createBuilder(prototype);
  }
  public static SearchSuggestResponse defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static Parser<SearchSuggestResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  public static void resetCode(final SearchSuggestResponse instance) {
    instance.clearCode();
  }
  public static void assignCode(final SearchSuggestResponse instance, final int value) {
    instance.setCode(value);
  }
  public static void resetMsg(final SearchSuggestResponse instance) {
    instance.clearMsg();
  }
  public static void assignMsg(final SearchSuggestResponse instance, final String value) {
    instance.setMsg(value);
  }
  public static void assignMsgBytes(final SearchSuggestResponse instance, final ByteString value) {
    instance.setMsgBytes(value);
  }
  public static void resetData(final SearchSuggestResponse instance) {
    instance.clearData();
  }
  public static void assignDataAt(final SearchSuggestResponse instance, final int index, final String value) {
    instance.setData(index, value);
  }
  public static void appendData(final SearchSuggestResponse instance, final String value) {
    instance.addData(value);
  }
  public static void appendDataBytes(final SearchSuggestResponse instance, final ByteString value) {
    instance.addDataBytes(value);
  }
  public static void appendAllData(final SearchSuggestResponse instance, final Iterable value) {
    instance.addAllData(value);
  }
  public static final class Builder extends GeneratedMessageLite.Builder<SearchSuggestResponse, Builder> implements SearchSuggestResponseOrBuilder {
    private Builder() {
      super(SearchSuggestResponse.defaultInstance());
    }
    public int getCode() {
      return ((SearchSuggestResponse)instance).getCode();
    }
    public Builder setCode(final int value) {
      copyOnWrite();
      SearchSuggestResponse.assignCode((SearchSuggestResponse) instance, value);
      return this;
    }
    public Builder clearCode() {
      copyOnWrite();
      SearchSuggestResponse.resetCode((SearchSuggestResponse) instance);
      return this;
    }
    public String getMsg() {
      return ((SearchSuggestResponse)instance).getMsg();
    }
    public ByteString getMsgBytes() {
      return ((SearchSuggestResponse)instance).getMsgBytes();
    }
    public Builder setMsg(final String value) {
      copyOnWrite();
      SearchSuggestResponse.assignMsg((SearchSuggestResponse) instance, value);
      return this;
    }
    public Builder setMsgBytes(final ByteString value) {
      copyOnWrite();
      SearchSuggestResponse.assignMsgBytes((SearchSuggestResponse) instance, value);
      return this;
    }
    public Builder clearMsg() {
      copyOnWrite();
      SearchSuggestResponse.resetMsg((SearchSuggestResponse) instance);
      return this;
    }
    public List<String> getDataList() {
      return Collections.unmodifiableList(((SearchSuggestResponse)instance).getDataList());
    }
    public int getDataCount() {
      return ((SearchSuggestResponse)instance).getDataCount();
    }
    public String getData(final int index) {
      return ((SearchSuggestResponse)instance).getData(index);
    }
    public ByteString getDataBytes(final int index) {
      return ((SearchSuggestResponse)instance).getDataBytes(index);
    }
    public Builder setData(final int index, final String value) {
      copyOnWrite();
      SearchSuggestResponse.assignDataAt((SearchSuggestResponse) instance, index, value);
      return this;
    }
    public Builder addData(final String value) {
      copyOnWrite();
      SearchSuggestResponse.appendData((SearchSuggestResponse) instance, value);
      return this;
    }
    public Builder addAllData(final Iterable<String> values) {
      copyOnWrite();
      SearchSuggestResponse.appendAllData((SearchSuggestResponse) instance, values);
      return this;
    }
    public Builder clearData() {
      copyOnWrite();
      SearchSuggestResponse.resetData((SearchSuggestResponse) instance);
      return this;
    }
    public Builder addDataBytes(final ByteString value) {
      copyOnWrite();
      SearchSuggestResponse.appendDataBytes((SearchSuggestResponse) instance, value);
      return this;
    }
    public Builder(final int i) {
      this();
    }
  }
}
