/*
 * Read-only accessors for a video's detail record: its identity, play source and play URL strings,
 * description fields, category id and name, and a repeated list of PlayerConfig entries.
 */
package com.soldaza.tv.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface VodDetailDataOrBuilder extends MessageLiteOrBuilder {
  public int getVodId();
  public String getVodName();
  public ByteString getVodNameBytes();
  public String getVodPlayFrom();
  public ByteString getVodPlayFromBytes();
  public String getVodPlayUrl();
  public ByteString getVodPlayUrlBytes();
  public String getVodPic();
  public ByteString getVodPicBytes();
  public String getVodContent();
  public ByteString getVodContentBytes();
  /**
   * Players is the only repeated message field here, and getPlayers(i) and getPlayersCount() index
   * into the players list.
   */
  public List<PlayerConfig> getPlayersList();
  public PlayerConfig getPlayers(int i);
  public int getPlayersCount();
  public String getTypeName();
  public ByteString getTypeNameBytes();
  public int getTypeId();
  public String getVodActor();
  public ByteString getVodActorBytes();
  public String getVodArea();
  public ByteString getVodAreaBytes();
  public String getVodBlurb();
  public ByteString getVodBlurbBytes();
  public String getVodClass();
  public ByteString getVodClassBytes();
  public String getVodDirector();
  public ByteString getVodDirectorBytes();
  public String getVodRemarks();
  public ByteString getVodRemarksBytes();
  /**
   * Unlike VideoItemOrBuilder, no field here has a has-method, so an unset year, area or score
   * cannot be told from an empty string.
   */
  public String getVodYear();
  public ByteString getVodYearBytes();
  public String getVodDoubanPic();
  public ByteString getVodDoubanPicBytes();
  public String getVodDoubanScore();
  public ByteString getVodDoubanScoreBytes();
  @Override
  public MessageLite getDefaultInstanceForType();
  @Override
  public boolean isInitialized();
}
