/*
 * Read access to a search-suggest reply's code, msg and data strings, shared by the built message
 * and its Builder.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SearchSuggestResponseOrBuilder extends MessageLiteOrBuilder {
  public int getCode();
  public String getMsg();
  public ByteString getMsgBytes();
  /**
   * The Builder hands back an unmodifiable wrapper, while the message hands back its own list.
   */
  public List<String> getDataList();
  public int getDataCount();
  public String getData(int i);
  public ByteString getDataBytes(int i);
  @Override
  public MessageLite getDefaultInstanceForType();
  @Override
  public boolean isInitialized();
}
