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

public final class SearchIndexResponse extends GeneratedMessageLite<SearchIndexResponse, SearchIndexResponse.Builder> implements SearchIndexResponseOrBuilder {
   public static final int CODE_FIELD_NUMBER = 1;
   private static final SearchIndexResponse DEFAULT_INSTANCE;
   public static final int DATA_FIELD_NUMBER = 3;
   public static final int LIMIT_FIELD_NUMBER = 6;
   public static final int MSG_FIELD_NUMBER = 2;
   public static final int PAGE_COUNT_FIELD_NUMBER = 7;
   public static final int PAGE_FIELD_NUMBER = 5;
   private static volatile Parser PARSER;
   public static final int TOTAL_FIELD_NUMBER = 4;
   private int code_;
   private Internal.ProtobufList data_;
   private int limit_;
   private String msg_;
   private int pageCount_;
   private int page_;
   private int total_;

   static {
      SearchIndexResponse defaultInstance = new SearchIndexResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(SearchIndexResponse.class, defaultInstance);
   }

   private SearchIndexResponse() {
      this.msg_ = "";
      this.data_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void addAllData(Iterable<? extends VideoItem> values) {
      this.ensureDataIsMutable();
      AbstractMessageLite.addAll(values, this.data_);
   }

   private void addData(VideoItem item) {
      item.getClass();
      this.ensureDataIsMutable();
      this.data_.add(item);
   }

   private void addData(int index, VideoItem item) {
      item.getClass();
      this.ensureDataIsMutable();
      this.data_.add(index, item);
   }

   private void clearCode() {
      this.code_ = 0;
   }

   private void clearData() {
      this.data_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void clearLimit() {
      this.limit_ = 0;
   }

   private void clearMsg() {
      this.msg_ = getDefaultInstance().getMsg();
   }

   private void clearPage() {
      this.page_ = 0;
   }

   private void clearPageCount() {
      this.pageCount_ = 0;
   }

   private void clearTotal() {
      this.total_ = 0;
   }

   private void ensureDataIsMutable() {
      Internal.ProtobufList list = this.data_;
      // A shared immutable list is copied before its first change.
      if (!list.isModifiable()) {
         this.data_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public static SearchIndexResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(SearchIndexResponse prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static SearchIndexResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static SearchIndexResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SearchIndexResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SearchIndexResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static SearchIndexResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SearchIndexResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static SearchIndexResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static SearchIndexResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SearchIndexResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static SearchIndexResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static SearchIndexResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static SearchIndexResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SearchIndexResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser<SearchIndexResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeData(int index) {
      this.ensureDataIsMutable();
      this.data_.remove(index);
   }

   private void setCode(int value) {
      this.code_ = value;
   }

   private void setData(int index, VideoItem item) {
      item.getClass();
      this.ensureDataIsMutable();
      this.data_.set(index, item);
   }

   private void setLimit(int value) {
      this.limit_ = value;
   }

   private void setMsg(String value) {
      value.getClass();
      this.msg_ = value;
   }

   private void setMsgBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.msg_ = value.toStringUtf8();
   }

   private void setPage(int value) {
      this.page_ = value;
   }

   private void setPageCount(int value) {
      this.pageCount_ = value;
   }

   private void setTotal(int value) {
      this.total_ = value;
   }

   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            arg0 = new Object[]{"code_", "msg_", "data_", VideoItem.class, "total_", "page_", "limit_", "pageCount_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004", (Object[]) arg0);
         case 3:
            return new SearchIndexResponse();
         case 4:
            return new Builder();
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            Parser result = parser;
            if (parser == null) {
               synchronized(SearchIndexResponse.class) {
                  result = PARSER;
                  if (result == null) {
                     result = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = result;
                  }
               }
            }

            return result;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public int getCode() {
      return this.code_;
   }

   public VideoItem getData(int index) {
      return (VideoItem)this.data_.get(index);
   }

   public int getDataCount() {
      return this.data_.size();
   }

   public List<VideoItem> getDataList() {
      return this.data_;
   }

   public VideoItemOrBuilder getDataOrBuilder(int index) {
      return (VideoItemOrBuilder)this.data_.get(index);
   }

   public List<? extends VideoItemOrBuilder> getDataOrBuilderList() {
      return this.data_;
   }

   public int getLimit() {
      return this.limit_;
   }

   public String getMsg() {
      return this.msg_;
   }

   public ByteString getMsgBytes() {
      return ByteString.copyFromUtf8(this.msg_);
   }

   public int getPage() {
      return this.page_;
   }

   public int getPageCount() {
      return this.pageCount_;
   }

   public int getTotal() {
      return this.total_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<SearchIndexResponse, Builder> implements SearchIndexResponseOrBuilder {
      private Builder() {
         super(DEFAULT_INSTANCE);
      }

      public Builder addAllData(Iterable<? extends VideoItem> values) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).addAllData(values);
         return this;
      }

      public Builder addData(int index, VideoItem item) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).addData(index, item);
         return this;
      }

      public Builder addData(int index, VideoItem.Builder builder) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).addData(index, (VideoItem)builder.build());
         return this;
      }

      public Builder addData(VideoItem.Builder builder) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).addData((VideoItem)builder.build());
         return this;
      }

      public Builder addData(VideoItem item) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).addData(item);
         return this;
      }

      public Builder clearCode() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearCode();
         return this;
      }

      public Builder clearData() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearData();
         return this;
      }

      public Builder clearLimit() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearLimit();
         return this;
      }

      public Builder clearMsg() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearMsg();
         return this;
      }

      public Builder clearPage() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearPage();
         return this;
      }

      public Builder clearPageCount() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearPageCount();
         return this;
      }

      public Builder clearTotal() {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).clearTotal();
         return this;
      }

      public int getCode() {
         return ((SearchIndexResponse)this.instance).getCode();
      }

      public VideoItem getData(int index) {
         return ((SearchIndexResponse)this.instance).getData(index);
      }

      public int getDataCount() {
         return ((SearchIndexResponse)this.instance).getDataCount();
      }

      public List<VideoItem> getDataList() {
         return Collections.unmodifiableList(((SearchIndexResponse)this.instance).getDataList());
      }

      public int getLimit() {
         return ((SearchIndexResponse)this.instance).getLimit();
      }

      public String getMsg() {
         return ((SearchIndexResponse)this.instance).getMsg();
      }

      public ByteString getMsgBytes() {
         return ((SearchIndexResponse)this.instance).getMsgBytes();
      }

      public int getPage() {
         return ((SearchIndexResponse)this.instance).getPage();
      }

      public int getPageCount() {
         return ((SearchIndexResponse)this.instance).getPageCount();
      }

      public int getTotal() {
         return ((SearchIndexResponse)this.instance).getTotal();
      }

      public Builder removeData(int index) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).removeData(index);
         return this;
      }

      public Builder setCode(int value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setCode(value);
         return this;
      }

      public Builder setData(int index, VideoItem.Builder builder) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setData(index, (VideoItem)builder.build());
         return this;
      }

      public Builder setData(int index, VideoItem item) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setData(index, item);
         return this;
      }

      public Builder setLimit(int value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setLimit(value);
         return this;
      }

      public Builder setMsg(String value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setMsg(value);
         return this;
      }

      public Builder setMsgBytes(ByteString value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setMsgBytes(value);
         return this;
      }

      public Builder setPage(int value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setPage(value);
         return this;
      }

      public Builder setPageCount(int value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setPageCount(value);
         return this;
      }

      public Builder setTotal(int value) {
         this.copyOnWrite();
         ((SearchIndexResponse)this.instance).setTotal(value);
         return this;
      }
   }
}
