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

public final class VodDetailData extends GeneratedMessageLite<VodDetailData, VodDetailData.Builder> implements VodDetailDataOrBuilder {
    private static final VodDetailData DEFAULT_INSTANCE;
    public static final int PLAYERS_FIELD_NUMBER = 17;
    private static volatile Parser PARSER = null;
    public static final int TYPE_ID_FIELD_NUMBER = 15;
    public static final int TYPE_NAME_FIELD_NUMBER = 16;
    public static final int VOD_ACTOR_FIELD_NUMBER = 10;
    public static final int VOD_AREA_FIELD_NUMBER = 8;
    public static final int VOD_BLURB_FIELD_NUMBER = 5;
    public static final int VOD_CLASS_FIELD_NUMBER = 9;
    public static final int VOD_CONTENT_FIELD_NUMBER = 6;
    public static final int VOD_DIRECTOR_FIELD_NUMBER = 11;
    public static final int VOD_DOUBAN_PIC_FIELD_NUMBER = 18;
    public static final int VOD_DOUBAN_SCORE_FIELD_NUMBER = 14;
    public static final int VOD_ID_FIELD_NUMBER = 1;
    public static final int VOD_NAME_FIELD_NUMBER = 2;
    public static final int VOD_PIC_FIELD_NUMBER = 3;
    public static final int VOD_PLAY_FROM_FIELD_NUMBER = 12;
    public static final int VOD_PLAY_URL_FIELD_NUMBER = 13;
    public static final int VOD_REMARKS_FIELD_NUMBER = 4;
    public static final int VOD_YEAR_FIELD_NUMBER = 7;
    private int typeId_;
    private int vodId_;
    private String vodName_ = "";
    private String vodPic_ = "";
    private String vodRemarks_ = "";
    private String vodBlurb_ = "";
    private String vodContent_ = "";
    private String vodYear_ = "";
    private String vodArea_ = "";
    private String vodClass_ = "";
    private String vodActor_ = "";
    private String vodDirector_ = "";
    private String vodPlayFrom_ = "";
    private String vodPlayUrl_ = "";
    private String vodDoubanScore_ = "";
    private String typeName_ = "";
    private Internal.ProtobufList players_ = GeneratedMessageLite.emptyProtobufList();
    private String vodDoubanPic_ = "";

    static {
        VodDetailData vodDetailData = new VodDetailData();
        DEFAULT_INSTANCE = vodDetailData;
        GeneratedMessageLite.registerDefaultInstance(VodDetailData.class, vodDetailData);
    }

    private VodDetailData() {
    }

    private void addAllPlayers(Iterable<? extends PlayerConfig> iterable) {
        ensurePlayersIsMutable();
        AbstractMessageLite.addAll(iterable, this.players_);
    }

    private void addPlayers(int index, PlayerConfig playerConfig) {
        playerConfig.getClass();
        ensurePlayersIsMutable();
        this.players_.add(index, playerConfig);
    }

    private void addPlayers(PlayerConfig playerConfig) {
        playerConfig.getClass();
        ensurePlayersIsMutable();
        this.players_.add(playerConfig);
    }

    private void clearPlayers() {
        this.players_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTypeId() {
        this.typeId_ = 0;
    }

    private void clearTypeName() {
        this.typeName_ = getDefaultInstance().getTypeName();
    }

    private void clearVodActor() {
        this.vodActor_ = getDefaultInstance().getVodActor();
    }

    private void clearVodArea() {
        this.vodArea_ = getDefaultInstance().getVodArea();
    }

    private void clearVodBlurb() {
        this.vodBlurb_ = getDefaultInstance().getVodBlurb();
    }

    private void clearVodClass() {
        this.vodClass_ = getDefaultInstance().getVodClass();
    }

    private void clearVodContent() {
        this.vodContent_ = getDefaultInstance().getVodContent();
    }

    private void clearVodDirector() {
        this.vodDirector_ = getDefaultInstance().getVodDirector();
    }

    private void clearVodDoubanPic() {
        this.vodDoubanPic_ = getDefaultInstance().getVodDoubanPic();
    }

    private void clearVodDoubanScore() {
        this.vodDoubanScore_ = getDefaultInstance().getVodDoubanScore();
    }

    private void clearVodId() {
        this.vodId_ = 0;
    }

    private void clearVodName() {
        this.vodName_ = getDefaultInstance().getVodName();
    }

    private void clearVodPic() {
        this.vodPic_ = getDefaultInstance().getVodPic();
    }

    private void clearVodPlayFrom() {
        this.vodPlayFrom_ = getDefaultInstance().getVodPlayFrom();
    }

    private void clearVodPlayUrl() {
        this.vodPlayUrl_ = getDefaultInstance().getVodPlayUrl();
    }

    private void clearVodRemarks() {
        this.vodRemarks_ = getDefaultInstance().getVodRemarks();
    }

    private void clearVodYear() {
        this.vodYear_ = getDefaultInstance().getVodYear();
    }

    private void ensurePlayersIsMutable() {
        Internal.ProtobufList current = this.players_;
        if (!current.isModifiable()) {
            this.players_ = GeneratedMessageLite.mutableCopy(current);
        }
    }

    public static VodDetailData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VodDetailData defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VodDetailData data) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(data);
    }

    public static VodDetailData parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VodDetailData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void removePlayers(int index) {
        ensurePlayersIsMutable();
        this.players_.remove(index);
    }

    private void setPlayers(int index, PlayerConfig playerConfig) {
        playerConfig.getClass();
        ensurePlayersIsMutable();
        this.players_.set(index, playerConfig);
    }

    private void setTypeId(int value) {
        this.typeId_ = value;
    }

    private void setTypeName(String str) {
        str.getClass();
        this.typeName_ = str;
    }

    private void setTypeNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.typeName_ = bytes.toStringUtf8();
    }

    private void setVodActor(String str) {
        str.getClass();
        this.vodActor_ = str;
    }

    private void setVodActorBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodActor_ = bytes.toStringUtf8();
    }

    private void setVodArea(String str) {
        str.getClass();
        this.vodArea_ = str;
    }

    private void setVodAreaBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodArea_ = bytes.toStringUtf8();
    }

    private void setVodBlurb(String str) {
        str.getClass();
        this.vodBlurb_ = str;
    }

    private void setVodBlurbBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodBlurb_ = bytes.toStringUtf8();
    }

    private void setVodClass(String str) {
        str.getClass();
        this.vodClass_ = str;
    }

    private void setVodClassBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodClass_ = bytes.toStringUtf8();
    }

    private void setVodContent(String str) {
        str.getClass();
        this.vodContent_ = str;
    }

    private void setVodContentBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodContent_ = bytes.toStringUtf8();
    }

    private void setVodDirector(String str) {
        str.getClass();
        this.vodDirector_ = str;
    }

    private void setVodDirectorBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodDirector_ = bytes.toStringUtf8();
    }

    private void setVodDoubanPic(String str) {
        str.getClass();
        this.vodDoubanPic_ = str;
    }

    private void setVodDoubanPicBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodDoubanPic_ = bytes.toStringUtf8();
    }

    private void setVodDoubanScore(String str) {
        str.getClass();
        this.vodDoubanScore_ = str;
    }

    private void setVodDoubanScoreBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodDoubanScore_ = bytes.toStringUtf8();
    }

    private void setVodId(int value) {
        this.vodId_ = value;
    }

    private void setVodName(String str) {
        str.getClass();
        this.vodName_ = str;
    }

    private void setVodNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodName_ = bytes.toStringUtf8();
    }

    private void setVodPic(String str) {
        str.getClass();
        this.vodPic_ = str;
    }

    private void setVodPicBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodPic_ = bytes.toStringUtf8();
    }

    private void setVodPlayFrom(String str) {
        str.getClass();
        this.vodPlayFrom_ = str;
    }

    private void setVodPlayFromBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodPlayFrom_ = bytes.toStringUtf8();
    }

    private void setVodPlayUrl(String str) {
        str.getClass();
        this.vodPlayUrl_ = str;
    }

    private void setVodPlayUrlBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodPlayUrl_ = bytes.toStringUtf8();
    }

    private void setVodRemarks(String str) {
        str.getClass();
        this.vodRemarks_ = str;
    }

    private void setVodRemarksBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodRemarks_ = bytes.toStringUtf8();
    }

    private void setVodYear(String str) {
        str.getClass();
        this.vodYear_ = str;
    }

    private void setVodYearBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.vodYear_ = bytes.toStringUtf8();
    }

    public static Parser<VodDetailData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names in schema order; the repeated players field is followed by its message class
                Object[] objects = {"vodId_", "vodName_", "vodPic_", "vodRemarks_", "vodBlurb_", "vodContent_", "vodYear_", "vodArea_", "vodClass_", "vodActor_", "vodDirector_", "vodPlayFrom_", "vodPlayUrl_", "vodDoubanScore_", "typeId_", "typeName_", "players_", PlayerConfig.class, "vodDoubanPic_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0012\0\0\u0001\u0012\u0012\0\u0001\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0004\u0010\u0208\u0011\u001b\u0012\u0208", objects);
            case 3:
                return new VodDetailData();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VodDetailData.class) {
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

    @Override
    public PlayerConfig getPlayers(int index) {
        return (PlayerConfig) this.players_.get(index);
    }

    @Override
    public int getPlayersCount() {
        return this.players_.size();
    }

    @Override
    public List<PlayerConfig> getPlayersList() {
        return this.players_;
    }

    public PlayerConfigOrBuilder getPlayersOrBuilder(int index) {
        return (PlayerConfigOrBuilder) this.players_.get(index);
    }

    public List<? extends PlayerConfigOrBuilder> getPlayersOrBuilderList() {
        return this.players_;
    }

    @Override
    public int getTypeId() {
        return this.typeId_;
    }

    @Override
    public String getTypeName() {
        return this.typeName_;
    }

    @Override
    public ByteString getTypeNameBytes() {
        return ByteString.copyFromUtf8(this.typeName_);
    }

    @Override
    public String getVodActor() {
        return this.vodActor_;
    }

    @Override
    public ByteString getVodActorBytes() {
        return ByteString.copyFromUtf8(this.vodActor_);
    }

    @Override
    public String getVodArea() {
        return this.vodArea_;
    }

    @Override
    public ByteString getVodAreaBytes() {
        return ByteString.copyFromUtf8(this.vodArea_);
    }

    @Override
    public String getVodBlurb() {
        return this.vodBlurb_;
    }

    @Override
    public ByteString getVodBlurbBytes() {
        return ByteString.copyFromUtf8(this.vodBlurb_);
    }

    @Override
    public String getVodClass() {
        return this.vodClass_;
    }

    @Override
    public ByteString getVodClassBytes() {
        return ByteString.copyFromUtf8(this.vodClass_);
    }

    @Override
    public String getVodContent() {
        return this.vodContent_;
    }

    @Override
    public ByteString getVodContentBytes() {
        return ByteString.copyFromUtf8(this.vodContent_);
    }

    @Override
    public String getVodDirector() {
        return this.vodDirector_;
    }

    @Override
    public ByteString getVodDirectorBytes() {
        return ByteString.copyFromUtf8(this.vodDirector_);
    }

    @Override
    public String getVodDoubanPic() {
        return this.vodDoubanPic_;
    }

    @Override
    public ByteString getVodDoubanPicBytes() {
        return ByteString.copyFromUtf8(this.vodDoubanPic_);
    }

    @Override
    public String getVodDoubanScore() {
        return this.vodDoubanScore_;
    }

    @Override
    public ByteString getVodDoubanScoreBytes() {
        return ByteString.copyFromUtf8(this.vodDoubanScore_);
    }

    @Override
    public int getVodId() {
        return this.vodId_;
    }

    @Override
    public String getVodName() {
        return this.vodName_;
    }

    @Override
    public ByteString getVodNameBytes() {
        return ByteString.copyFromUtf8(this.vodName_);
    }

    @Override
    public String getVodPic() {
        return this.vodPic_;
    }

    @Override
    public ByteString getVodPicBytes() {
        return ByteString.copyFromUtf8(this.vodPic_);
    }

    @Override
    public String getVodPlayFrom() {
        return this.vodPlayFrom_;
    }

    @Override
    public ByteString getVodPlayFromBytes() {
        return ByteString.copyFromUtf8(this.vodPlayFrom_);
    }

    @Override
    public String getVodPlayUrl() {
        return this.vodPlayUrl_;
    }

    @Override
    public ByteString getVodPlayUrlBytes() {
        return ByteString.copyFromUtf8(this.vodPlayUrl_);
    }

    @Override
    public String getVodRemarks() {
        return this.vodRemarks_;
    }

    @Override
    public ByteString getVodRemarksBytes() {
        return ByteString.copyFromUtf8(this.vodRemarks_);
    }

    @Override
    public String getVodYear() {
        return this.vodYear_;
    }

    @Override
    public ByteString getVodYearBytes() {
        return ByteString.copyFromUtf8(this.vodYear_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VodDetailData, Builder> implements VodDetailDataOrBuilder {
        private Builder() {
            super(VodDetailData.defaultInstance());
        }

        public Builder addAllPlayers(Iterable<? extends PlayerConfig> iterable) {
            copyOnWrite();
            appendAllPlayers((VodDetailData) this.instance, iterable);
            return this;
        }

        public Builder addPlayers(int index, PlayerConfig playerConfig) {
            copyOnWrite();
            insertPlayers((VodDetailData) this.instance, index, playerConfig);
            return this;
        }

        public Builder clearPlayers() {
            copyOnWrite();
            resetPlayers((VodDetailData) this.instance);
            return this;
        }

        public Builder clearTypeId() {
            copyOnWrite();
            resetTypeId((VodDetailData) this.instance);
            return this;
        }

        public Builder clearTypeName() {
            copyOnWrite();
            resetTypeName((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodActor() {
            copyOnWrite();
            resetVodActor((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodArea() {
            copyOnWrite();
            resetVodArea((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodBlurb() {
            copyOnWrite();
            resetVodBlurb((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodClass() {
            copyOnWrite();
            resetVodClass((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodContent() {
            copyOnWrite();
            resetVodContent((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodDirector() {
            copyOnWrite();
            resetVodDirector((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodDoubanPic() {
            copyOnWrite();
            resetVodDoubanPic((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodDoubanScore() {
            copyOnWrite();
            resetVodDoubanScore((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodId() {
            copyOnWrite();
            resetVodId((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodName() {
            copyOnWrite();
            resetVodName((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodPic() {
            copyOnWrite();
            resetVodPic((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodPlayFrom() {
            copyOnWrite();
            resetVodPlayFrom((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodPlayUrl() {
            copyOnWrite();
            resetVodPlayUrl((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodRemarks() {
            copyOnWrite();
            resetVodRemarks((VodDetailData) this.instance);
            return this;
        }

        public Builder clearVodYear() {
            copyOnWrite();
            resetVodYear((VodDetailData) this.instance);
            return this;
        }

        @Override
        public PlayerConfig getPlayers(int index) {
            return ((VodDetailData) this.instance).getPlayers(index);
        }

        @Override
        public int getPlayersCount() {
            return ((VodDetailData) this.instance).getPlayersCount();
        }

        @Override
        public List<PlayerConfig> getPlayersList() {
            return Collections.unmodifiableList(((VodDetailData) this.instance).getPlayersList());
        }

        @Override
        public int getTypeId() {
            return ((VodDetailData) this.instance).getTypeId();
        }

        @Override
        public String getTypeName() {
            return ((VodDetailData) this.instance).getTypeName();
        }

        @Override
        public ByteString getTypeNameBytes() {
            return ((VodDetailData) this.instance).getTypeNameBytes();
        }

        @Override
        public String getVodActor() {
            return ((VodDetailData) this.instance).getVodActor();
        }

        @Override
        public ByteString getVodActorBytes() {
            return ((VodDetailData) this.instance).getVodActorBytes();
        }

        @Override
        public String getVodArea() {
            return ((VodDetailData) this.instance).getVodArea();
        }

        @Override
        public ByteString getVodAreaBytes() {
            return ((VodDetailData) this.instance).getVodAreaBytes();
        }

        @Override
        public String getVodBlurb() {
            return ((VodDetailData) this.instance).getVodBlurb();
        }

        @Override
        public ByteString getVodBlurbBytes() {
            return ((VodDetailData) this.instance).getVodBlurbBytes();
        }

        @Override
        public String getVodClass() {
            return ((VodDetailData) this.instance).getVodClass();
        }

        @Override
        public ByteString getVodClassBytes() {
            return ((VodDetailData) this.instance).getVodClassBytes();
        }

        @Override
        public String getVodContent() {
            return ((VodDetailData) this.instance).getVodContent();
        }

        @Override
        public ByteString getVodContentBytes() {
            return ((VodDetailData) this.instance).getVodContentBytes();
        }

        @Override
        public String getVodDirector() {
            return ((VodDetailData) this.instance).getVodDirector();
        }

        @Override
        public ByteString getVodDirectorBytes() {
            return ((VodDetailData) this.instance).getVodDirectorBytes();
        }

        @Override
        public String getVodDoubanPic() {
            return ((VodDetailData) this.instance).getVodDoubanPic();
        }

        @Override
        public ByteString getVodDoubanPicBytes() {
            return ((VodDetailData) this.instance).getVodDoubanPicBytes();
        }

        @Override
        public String getVodDoubanScore() {
            return ((VodDetailData) this.instance).getVodDoubanScore();
        }

        @Override
        public ByteString getVodDoubanScoreBytes() {
            return ((VodDetailData) this.instance).getVodDoubanScoreBytes();
        }

        @Override
        public int getVodId() {
            return ((VodDetailData) this.instance).getVodId();
        }

        @Override
        public String getVodName() {
            return ((VodDetailData) this.instance).getVodName();
        }

        @Override
        public ByteString getVodNameBytes() {
            return ((VodDetailData) this.instance).getVodNameBytes();
        }

        @Override
        public String getVodPic() {
            return ((VodDetailData) this.instance).getVodPic();
        }

        @Override
        public ByteString getVodPicBytes() {
            return ((VodDetailData) this.instance).getVodPicBytes();
        }

        @Override
        public String getVodPlayFrom() {
            return ((VodDetailData) this.instance).getVodPlayFrom();
        }

        @Override
        public ByteString getVodPlayFromBytes() {
            return ((VodDetailData) this.instance).getVodPlayFromBytes();
        }

        @Override
        public String getVodPlayUrl() {
            return ((VodDetailData) this.instance).getVodPlayUrl();
        }

        @Override
        public ByteString getVodPlayUrlBytes() {
            return ((VodDetailData) this.instance).getVodPlayUrlBytes();
        }

        @Override
        public String getVodRemarks() {
            return ((VodDetailData) this.instance).getVodRemarks();
        }

        @Override
        public ByteString getVodRemarksBytes() {
            return ((VodDetailData) this.instance).getVodRemarksBytes();
        }

        @Override
        public String getVodYear() {
            return ((VodDetailData) this.instance).getVodYear();
        }

        @Override
        public ByteString getVodYearBytes() {
            return ((VodDetailData) this.instance).getVodYearBytes();
        }

        public Builder removePlayers(int index) {
            copyOnWrite();
            removePlayersAt((VodDetailData) this.instance, index);
            return this;
        }

        public Builder setPlayers(int index, PlayerConfig playerConfig) {
            copyOnWrite();
            applyPlayers((VodDetailData) this.instance, index, playerConfig);
            return this;
        }

        public Builder setTypeId(int value) {
            copyOnWrite();
            applyTypeId((VodDetailData) this.instance, value);
            return this;
        }

        public Builder setTypeName(String str) {
            copyOnWrite();
            applyTypeName((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setTypeNameBytes(ByteString bytes) {
            copyOnWrite();
            applyTypeNameBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodActor(String str) {
            copyOnWrite();
            applyVodActor((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodActorBytes(ByteString bytes) {
            copyOnWrite();
            applyVodActorBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodArea(String str) {
            copyOnWrite();
            applyVodArea((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodAreaBytes(ByteString bytes) {
            copyOnWrite();
            applyVodAreaBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodBlurb(String str) {
            copyOnWrite();
            applyVodBlurb((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodBlurbBytes(ByteString bytes) {
            copyOnWrite();
            applyVodBlurbBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodClass(String str) {
            copyOnWrite();
            applyVodClass((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodClassBytes(ByteString bytes) {
            copyOnWrite();
            applyVodClassBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodContent(String str) {
            copyOnWrite();
            applyVodContent((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodContentBytes(ByteString bytes) {
            copyOnWrite();
            applyVodContentBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodDirector(String str) {
            copyOnWrite();
            applyVodDirector((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodDirectorBytes(ByteString bytes) {
            copyOnWrite();
            applyVodDirectorBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodDoubanPic(String str) {
            copyOnWrite();
            applyVodDoubanPic((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodDoubanPicBytes(ByteString bytes) {
            copyOnWrite();
            applyVodDoubanPicBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodDoubanScore(String str) {
            copyOnWrite();
            applyVodDoubanScore((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodDoubanScoreBytes(ByteString bytes) {
            copyOnWrite();
            applyVodDoubanScoreBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodId(int value) {
            copyOnWrite();
            applyVodId((VodDetailData) this.instance, value);
            return this;
        }

        public Builder setVodName(String str) {
            copyOnWrite();
            applyVodName((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodNameBytes(ByteString bytes) {
            copyOnWrite();
            applyVodNameBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodPic(String str) {
            copyOnWrite();
            applyVodPic((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodPicBytes(ByteString bytes) {
            copyOnWrite();
            applyVodPicBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodPlayFrom(String str) {
            copyOnWrite();
            applyVodPlayFrom((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodPlayFromBytes(ByteString bytes) {
            copyOnWrite();
            applyVodPlayFromBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodPlayUrl(String str) {
            copyOnWrite();
            applyVodPlayUrl((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodPlayUrlBytes(ByteString bytes) {
            copyOnWrite();
            applyVodPlayUrlBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodRemarks(String str) {
            copyOnWrite();
            applyVodRemarks((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodRemarksBytes(ByteString bytes) {
            copyOnWrite();
            applyVodRemarksBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder setVodYear(String str) {
            copyOnWrite();
            applyVodYear((VodDetailData) this.instance, str);
            return this;
        }

        public Builder setVodYearBytes(ByteString bytes) {
            copyOnWrite();
            applyVodYearBytes((VodDetailData) this.instance, bytes);
            return this;
        }

        public Builder(int unused) {
            this();
        }

        public Builder addPlayers(PlayerConfig playerConfig) {
            copyOnWrite();
            appendPlayers((VodDetailData) this.instance, playerConfig);
            return this;
        }

        public Builder setPlayers(int index, PlayerConfig.Builder builder) {
            copyOnWrite();
            applyPlayers((VodDetailData) this.instance, index, (PlayerConfig) builder.build());
            return this;
        }

        public Builder addPlayers(PlayerConfig.Builder builder) {
            copyOnWrite();
            appendPlayers((VodDetailData) this.instance, (PlayerConfig) builder.build());
            return this;
        }

        public Builder addPlayers(int index, PlayerConfig.Builder builder) {
            copyOnWrite();
            insertPlayers((VodDetailData) this.instance, index, (PlayerConfig) builder.build());
            return this;
        }
    }

    public static void applyVodId(VodDetailData vodDetailData, int value) {
        vodDetailData.setVodId(value);
    }

    public static void applyVodName(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodName(str);
    }

    public static void applyVodNameBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodNameBytes(bytes);
    }

    public static void applyVodPic(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodPic(str);
    }

    public static void applyVodPicBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodPicBytes(bytes);
    }

    public static void applyVodRemarks(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodRemarks(str);
    }

    public static void applyVodRemarksBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodRemarksBytes(bytes);
    }

    public static void applyVodBlurb(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodBlurb(str);
    }

    public static void applyVodBlurbBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodBlurbBytes(bytes);
    }

    public static void applyVodContent(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodContent(str);
    }

    public static void applyVodContentBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodContentBytes(bytes);
    }

    public static void applyVodYear(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodYear(str);
    }

    public static void applyVodYearBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodYearBytes(bytes);
    }

    public static void applyVodArea(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodArea(str);
    }

    public static void applyVodAreaBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodAreaBytes(bytes);
    }

    public static void applyVodClass(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodClass(str);
    }

    public static void applyVodClassBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodClassBytes(bytes);
    }

    public static void applyVodActor(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodActor(str);
    }

    public static void applyVodActorBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodActorBytes(bytes);
    }

    public static void applyVodDirector(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodDirector(str);
    }

    public static void applyVodDirectorBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodDirectorBytes(bytes);
    }

    public static void applyVodPlayFrom(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodPlayFrom(str);
    }

    public static void applyVodPlayFromBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodPlayFromBytes(bytes);
    }

    public static void applyVodPlayUrl(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodPlayUrl(str);
    }

    public static void applyVodPlayUrlBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodPlayUrlBytes(bytes);
    }

    public static void applyVodDoubanScore(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodDoubanScore(str);
    }

    public static void applyVodDoubanScoreBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodDoubanScoreBytes(bytes);
    }

    public static void applyTypeId(VodDetailData vodDetailData, int value) {
        vodDetailData.setTypeId(value);
    }

    public static void applyTypeName(VodDetailData vodDetailData, String str) {
        vodDetailData.setTypeName(str);
    }

    public static void applyTypeNameBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setTypeNameBytes(bytes);
    }

    public static void appendPlayers(VodDetailData vodDetailData, PlayerConfig playerConfig) {
        vodDetailData.addPlayers(playerConfig);
    }

    public static void applyVodDoubanPic(VodDetailData vodDetailData, String str) {
        vodDetailData.setVodDoubanPic(str);
    }

    public static void applyVodDoubanPicBytes(VodDetailData vodDetailData, ByteString bytes) {
        vodDetailData.setVodDoubanPicBytes(bytes);
    }

    public static void applyPlayers(VodDetailData vodDetailData, int index, PlayerConfig playerConfig) {
        vodDetailData.setPlayers(index, playerConfig);
    }

    public static void removePlayersAt(VodDetailData vodDetailData, int index) {
        vodDetailData.removePlayers(index);
    }

    public static void resetVodId(VodDetailData vodDetailData) {
        vodDetailData.clearVodId();
    }

    public static void resetVodName(VodDetailData vodDetailData) {
        vodDetailData.clearVodName();
    }

    public static void resetVodPic(VodDetailData vodDetailData) {
        vodDetailData.clearVodPic();
    }

    public static void resetVodRemarks(VodDetailData vodDetailData) {
        vodDetailData.clearVodRemarks();
    }

    public static void resetVodBlurb(VodDetailData vodDetailData) {
        vodDetailData.clearVodBlurb();
    }

    public static void resetVodContent(VodDetailData vodDetailData) {
        vodDetailData.clearVodContent();
    }

    public static void resetVodYear(VodDetailData vodDetailData) {
        vodDetailData.clearVodYear();
    }

    public static void resetVodArea(VodDetailData vodDetailData) {
        vodDetailData.clearVodArea();
    }

    public static void resetVodClass(VodDetailData vodDetailData) {
        vodDetailData.clearVodClass();
    }

    public static void resetVodActor(VodDetailData vodDetailData) {
        vodDetailData.clearVodActor();
    }

    public static void resetVodDirector(VodDetailData vodDetailData) {
        vodDetailData.clearVodDirector();
    }

    public static void resetVodPlayFrom(VodDetailData vodDetailData) {
        vodDetailData.clearVodPlayFrom();
    }

    public static void resetVodPlayUrl(VodDetailData vodDetailData) {
        vodDetailData.clearVodPlayUrl();
    }

    public static void resetVodDoubanScore(VodDetailData vodDetailData) {
        vodDetailData.clearVodDoubanScore();
    }

    public static void resetTypeId(VodDetailData vodDetailData) {
        vodDetailData.clearTypeId();
    }

    public static void resetTypeName(VodDetailData vodDetailData) {
        vodDetailData.clearTypeName();
    }

    public static void insertPlayers(VodDetailData vodDetailData, int index, PlayerConfig playerConfig) {
        vodDetailData.addPlayers(index, playerConfig);
    }

    public static void resetVodDoubanPic(VodDetailData vodDetailData) {
        vodDetailData.clearVodDoubanPic();
    }

    public static void appendAllPlayers(VodDetailData vodDetailData, Iterable iterable) {
        vodDetailData.addAllPlayers(iterable);
    }

    public static void resetPlayers(VodDetailData vodDetailData) {
        vodDetailData.clearPlayers();
    }

    public static VodDetailData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VodDetailData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static VodDetailData parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static VodDetailData parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static VodDetailData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VodDetailData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VodDetailData parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VodDetailData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VodDetailData parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VodDetailData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
