/*
 * Read-only accessors for one video entry in the protobuf-lite OrBuilder style, where each text
 * field comes both as a String and in ByteString form.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoItemOrBuilder extends MessageLiteOrBuilder {
  public int getVodId();
  public String getVodName();
  public ByteString getVodNameBytes();
  public String getVodPic();
  public ByteString getVodPicBytes();
  public String getVodRemarks();
  public ByteString getVodRemarksBytes();
  /**
   * Only the fields from year onward have has-methods, so only they can tell an absent value from
   * an empty string; id, name, pic and remarks cannot.
   */
  public boolean hasVodYear();
  public String getVodYear();
  public ByteString getVodYearBytes();
  public boolean hasVodArea();
  public String getVodArea();
  public ByteString getVodAreaBytes();
  public boolean hasVodClass();
  public String getVodClass();
  public ByteString getVodClassBytes();
  public boolean hasVodDirector();
  public String getVodDirector();
  public ByteString getVodDirectorBytes();
  public boolean hasVodActor();
  public String getVodActor();
  public ByteString getVodActorBytes();
  public boolean hasVodDoubanPic();
  public String getVodDoubanPic();
  public ByteString getVodDoubanPicBytes();
  public boolean hasVodDoubanScore();
  public String getVodDoubanScore();
  public ByteString getVodDoubanScoreBytes();
  /**
   * This is declared with the base MessageLite type, so callers must cast to reach the concrete
   * default instance.
   */
  @Override
  public MessageLite getDefaultInstanceForType();
  @Override
  public boolean isInitialized();
}
