/*
 * Read-only accessors shared by ExternalSearchResponse and its Builder, so callers can read the
 * code, message text and result list from either.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ExternalSearchResponseOrBuilder extends MessageLiteOrBuilder {
   int getCode();

   ExternalSearchResult getData(int index);

   int getDataCount();

   List<ExternalSearchResult> getDataList();

   @Override
   MessageLite getDefaultInstanceForType();

   String getMsg();

   /**
    * In the shown implementation, built from the message string as UTF-8.
    */
   ByteString getMsgBytes();

   @Override
   boolean isInitialized();
}
