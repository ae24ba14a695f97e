/*
 * Read-only accessors for the status code, message text, VideoItem list and paging counts, shared
 * by the message and its Builder so either can be read.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SearchIndexResponseOrBuilder extends MessageLiteOrBuilder {
   int getCode();

   VideoItem getData(int index);

   int getDataCount();

   List<VideoItem> getDataList();

   MessageLite getDefaultInstanceForType();

   int getLimit();

   String getMsg();

   /**
    * The message encodes msg as a fresh UTF-8 ByteString on each call.
    */
   ByteString getMsgBytes();

   int getPage();

   int getPageCount();

   int getTotal();

   boolean isInitialized();
}
