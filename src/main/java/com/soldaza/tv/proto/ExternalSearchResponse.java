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

public final class ExternalSearchResponse extends GeneratedMessageLite<ExternalSearchResponse, ExternalSearchResponse.Builder> implements ExternalSearchResponseOrBuilder {
   private static volatile Parser PARSER;
   private static final ExternalSearchResponse DEFAULT_INSTANCE = new ExternalSearchResponse();
   public static final int CODE_FIELD_NUMBER = 1;
   private int code_;
   public static final int MSG_FIELD_NUMBER = 2;
   private String msg_ = "";
   public static final int DATA_FIELD_NUMBER = 3;
   private Internal.ProtobufList data_;

   static {
      GeneratedMessageLite.registerDefaultInstance(ExternalSearchResponse.class, DEFAULT_INSTANCE);
   }

   private ExternalSearchResponse() {
      this.data_ = emptyProtobufList();
   }

   private void addAllData(Iterable<? extends ExternalSearchResult> values) {
      this.ensureDataIsMutable();
      AbstractMessageLite.addAll(values, this.data_);
   }

   private void addData(ExternalSearchResult result) {
      result.getClass();
      this.ensureDataIsMutable();
      this.data_.add(result);
   }

   private void clearCode() {
      this.code_ = 0;
   }

   private void clearData() {
      this.data_ = emptyProtobufList();
   }

   private void clearMsg() {
      this.msg_ = getDefaultInstance().getMsg();
   }

   public static void addAllDataTo(ExternalSearchResponse response, Iterable values) {
      response.addAllData(values);
   }

   private void ensureDataIsMutable() {
      Internal.ProtobufList current = this.data_;
      if (!current.isModifiable()) {
         this.data_ = mutableCopy(current);
      }

   }

   public static void addDataAt(ExternalSearchResponse response, int index, ExternalSearchResult result) {
      response.addData(index, result);
   }

   public static void addDataTo(ExternalSearchResponse response, ExternalSearchResult result) {
      response.addData(result);
   }

   public static ExternalSearchResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void resetCode(ExternalSearchResponse response) {
      response.clearCode();
   }

   public static void resetData(ExternalSearchResponse response) {
      response.clearData();
   }

   public static void resetMsg(ExternalSearchResponse response) {
      response.clearMsg();
   }

   public static void removeDataAt(ExternalSearchResponse response, int index) {
      response.removeData(index);
   }

   public static void setCodeOf(ExternalSearchResponse response, int code) {
      response.setCode(code);
   }

   public static void setDataAt(ExternalSearchResponse response, int index, ExternalSearchResult result) {
      response.setData(index, result);
   }

   public static void setMsgOf(ExternalSearchResponse response, String msg) {
      response.setMsg(msg);
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setMsgBytesOf(ExternalSearchResponse response, ByteString bytes) {
      response.setMsgBytes(bytes);
   }

   public static ExternalSearchResponse defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ExternalSearchResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static ExternalSearchResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static Parser<ExternalSearchResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeData(int index) {
      this.ensureDataIsMutable();
      this.data_.remove(index);
   }

   private void setCode(int code) {
      this.code_ = code;
   }

   private void setData(int index, ExternalSearchResult result) {
      result.getClass();
      this.ensureDataIsMutable();
      this.data_.set(index, result);
   }

   private void setMsg(String msg) {
      msg.getClass();
      this.msg_ = msg;
   }

   private void setMsgBytes(ByteString bytes) {
      AbstractMessageLite.checkByteStringIsUtf8(bytes);
      this.msg_ = bytes.toStringUtf8();
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"code_", "msg_", "data_", ExternalSearchResult.class};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002Ȉ\u0003\u001b", objects);
      case 3:
         return new ExternalSearchResponse();
      case 4:
         return new Builder(0);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser current = parser;
         if (parser == null) {
            synchronized(ExternalSearchResponse.class) {
               current = PARSER;
               parser = current;
               if (current == null) {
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

   @Override
   public int getCode() {
      return this.code_;
   }

   @Override
   public ExternalSearchResult getData(int index) {
      return (ExternalSearchResult)this.data_.get(index);
   }

   @Override
   public int getDataCount() {
      return this.data_.size();
   }

   @Override
   public List<ExternalSearchResult> getDataList() {
      return this.data_;
   }

   public ExternalSearchResultOrBuilder getDataOrBuilder(int index) {
      return (ExternalSearchResultOrBuilder)this.data_.get(index);
   }

   public List<? extends ExternalSearchResultOrBuilder> getDataOrBuilderList() {
      return this.data_;
   }

   @Override
   public String getMsg() {
      return this.msg_;
   }

   @Override
   public ByteString getMsgBytes() {
      return ByteString.copyFromUtf8(this.msg_);
   }

   public static Builder newBuilder(ExternalSearchResponse prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static ExternalSearchResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ExternalSearchResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ExternalSearchResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   private void addData(int index, ExternalSearchResult result) {
      result.getClass();
      this.ensureDataIsMutable();
      this.data_.add(index, result);
   }

   public static ExternalSearchResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ExternalSearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ExternalSearchResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static ExternalSearchResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ExternalSearchResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static ExternalSearchResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ExternalSearchResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<ExternalSearchResponse, Builder> implements ExternalSearchResponseOrBuilder {
      private Builder() {
         super(ExternalSearchResponse.defaultInstance());
      }

      public Builder(int unused) {
         this();
      }

      public ExternalSearchResponse.Builder addAllData(Iterable<? extends ExternalSearchResult> values) {
         this.copyOnWrite();
         ExternalSearchResponse.addAllDataTo((ExternalSearchResponse)this.instance, values);
         return this;
      }

      public ExternalSearchResponse.Builder addData(int index, ExternalSearchResult result) {
         this.copyOnWrite();
         ExternalSearchResponse.addDataAt((ExternalSearchResponse)this.instance, index, result);
         return this;
      }

      public ExternalSearchResponse.Builder addData(ExternalSearchResult result) {
         this.copyOnWrite();
         ExternalSearchResponse.addDataTo((ExternalSearchResponse)this.instance, result);
         return this;
      }

      public ExternalSearchResponse.Builder clearCode() {
         this.copyOnWrite();
         ExternalSearchResponse.resetCode((ExternalSearchResponse)this.instance);
         return this;
      }

      public ExternalSearchResponse.Builder clearData() {
         this.copyOnWrite();
         ExternalSearchResponse.resetData((ExternalSearchResponse)this.instance);
         return this;
      }

      public ExternalSearchResponse.Builder clearMsg() {
         this.copyOnWrite();
         ExternalSearchResponse.resetMsg((ExternalSearchResponse)this.instance);
         return this;
      }

      @Override
      public int getCode() {
         return ((ExternalSearchResponse)this.instance).getCode();
      }

      @Override
      public ExternalSearchResult getData(int index) {
         return ((ExternalSearchResponse)this.instance).getData(index);
      }

      @Override
      public int getDataCount() {
         return ((ExternalSearchResponse)this.instance).getDataCount();
      }

      @Override
      public List<ExternalSearchResult> getDataList() {
         return Collections.unmodifiableList(((ExternalSearchResponse)this.instance).getDataList());
      }

      @Override
      public String getMsg() {
         return ((ExternalSearchResponse)this.instance).getMsg();
      }

      @Override
      public ByteString getMsgBytes() {
         return ((ExternalSearchResponse)this.instance).getMsgBytes();
      }

      public ExternalSearchResponse.Builder removeData(int index) {
         this.copyOnWrite();
         ExternalSearchResponse.removeDataAt((ExternalSearchResponse)this.instance, index);
         return this;
      }

      public ExternalSearchResponse.Builder setCode(int code) {
         this.copyOnWrite();
         ExternalSearchResponse.setCodeOf((ExternalSearchResponse)this.instance, code);
         return this;
      }

      public ExternalSearchResponse.Builder setData(int index, ExternalSearchResult result) {
         this.copyOnWrite();
         ExternalSearchResponse.setDataAt((ExternalSearchResponse)this.instance, index, result);
         return this;
      }

      public ExternalSearchResponse.Builder setMsg(String msg) {
         this.copyOnWrite();
         ExternalSearchResponse.setMsgOf((ExternalSearchResponse)this.instance, msg);
         return this;
      }

      public ExternalSearchResponse.Builder setMsgBytes(ByteString bytes) {
         this.copyOnWrite();
         ExternalSearchResponse.setMsgBytesOf((ExternalSearchResponse)this.instance, bytes);
         return this;
      }

      public ExternalSearchResponse.Builder addData(ExternalSearchResult.Builder builder) {
         this.copyOnWrite();
         ExternalSearchResponse.addDataTo((ExternalSearchResponse)this.instance, (ExternalSearchResult)builder.build());
         return this;
      }

      public ExternalSearchResponse.Builder addData(int index, ExternalSearchResult.Builder builder) {
         this.copyOnWrite();
         ExternalSearchResponse.addDataAt((ExternalSearchResponse)this.instance, index, (ExternalSearchResult)builder.build());
         return this;
      }

      public ExternalSearchResponse.Builder setData(int index, ExternalSearchResult.Builder builder) {
         this.copyOnWrite();
         ExternalSearchResponse.setDataAt((ExternalSearchResponse)this.instance, index, (ExternalSearchResult)builder.build());
         return this;
      }
   }
}
