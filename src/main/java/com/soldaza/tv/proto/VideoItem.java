package com.soldaza.tv.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VideoItem extends GeneratedMessageLite<VideoItem, VideoItem.Builder> implements VideoItemOrBuilder {
    private static final VideoItem DEFAULT_INSTANCE;
    private static volatile Parser<VideoItem> PARSER;
    private int bitField0_;
    public static final int VOD_ID_FIELD_NUMBER = 1;
    private int vodId_;
    public static final int VOD_NAME_FIELD_NUMBER = 2;
    private String vodName_ = "";
    public static final int VOD_PIC_FIELD_NUMBER = 3;
    private String vodPic_ = "";
    public static final int VOD_REMARKS_FIELD_NUMBER = 4;
    private String vodRemarks_ = "";
    public static final int VOD_DOUBAN_SCORE_FIELD_NUMBER = 5;
    private String vodDoubanScore_ = "";
    public static final int VOD_YEAR_FIELD_NUMBER = 6;
    private String vodYear_ = "";
    public static final int VOD_AREA_FIELD_NUMBER = 7;
    private String vodArea_ = "";
    public static final int VOD_CLASS_FIELD_NUMBER = 8;
    private String vodClass_ = "";
    public static final int VOD_ACTOR_FIELD_NUMBER = 9;
    private String vodActor_ = "";
    public static final int VOD_DIRECTOR_FIELD_NUMBER = 10;
    private String vodDirector_ = "";
    public static final int VOD_DOUBAN_PIC_FIELD_NUMBER = 11;
    private String vodDoubanPic_ = "";

    private VideoItem() {
    }

    public static void applyClearVodActor(VideoItem videoItem) {
        videoItem.clearVodActor();
    }

    public static void applyClearVodArea(VideoItem videoItem) {
        videoItem.clearVodArea();
    }

    public static void applyClearVodClass(VideoItem videoItem) {
        videoItem.clearVodClass();
    }

    public static void applyClearVodDirector(VideoItem videoItem) {
        videoItem.clearVodDirector();
    }

    public static void applyClearVodDoubanPic(VideoItem videoItem) {
        videoItem.clearVodDoubanPic();
    }

    public static void applyClearVodDoubanScore(VideoItem videoItem) {
        videoItem.clearVodDoubanScore();
    }

    public static void applyClearVodId(VideoItem videoItem) {
        videoItem.clearVodId();
    }

    public static void applyClearVodName(VideoItem videoItem) {
        videoItem.clearVodName();
    }

    public static void applyClearVodPic(VideoItem videoItem) {
        videoItem.clearVodPic();
    }

    public static void applyClearVodRemarks(VideoItem videoItem) {
        videoItem.clearVodRemarks();
    }

    public static void applyClearVodYear(VideoItem videoItem) {
        videoItem.clearVodYear();
    }

    public static void applyVodActor(VideoItem videoItem, String str) {
        videoItem.setVodActor(str);
    }

    public static void applyVodActorBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodActorBytes(value);
    }

    public static void applyVodArea(VideoItem videoItem, String str) {
        videoItem.setVodArea(str);
    }

    public static void applyVodAreaBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodAreaBytes(value);
    }

    public static void applyVodClass(VideoItem videoItem, String str) {
        videoItem.setVodClass(str);
    }

    public static void applyVodClassBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodClassBytes(value);
    }

    public static void applyVodDirector(VideoItem videoItem, String str) {
        videoItem.setVodDirector(str);
    }

    public static void applyVodDirectorBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodDirectorBytes(value);
    }

    public static void applyVodDoubanPic(VideoItem videoItem, String str) {
        videoItem.setVodDoubanPic(str);
    }

    public static void applyVodDoubanPicBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodDoubanPicBytes(value);
    }

    public static void applyVodDoubanScore(VideoItem videoItem, String str) {
        videoItem.setVodDoubanScore(str);
    }

    public static void applyVodDoubanScoreBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodDoubanScoreBytes(value);
    }

    public static void applyVodId(int i, VideoItem videoItem) {
        videoItem.setVodId(i);
    }

    public static void applyVodName(VideoItem videoItem, String str) {
        videoItem.setVodName(str);
    }

    public static void applyVodNameBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodNameBytes(value);
    }

    public static void applyVodPic(VideoItem videoItem, String str) {
        videoItem.setVodPic(str);
    }

    public static void applyVodPicBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodPicBytes(value);
    }

    public static void applyVodRemarks(VideoItem videoItem, String str) {
        videoItem.setVodRemarks(str);
    }

    public static void applyVodRemarksBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodRemarksBytes(value);
    }

    public static void applyVodYear(VideoItem videoItem, String str) {
        videoItem.setVodYear(str);
    }

    public static void applyVodYearBytes(VideoItem videoItem, ByteString value) {
        videoItem.setVodYearBytes(value);
    }

    private void clearVodActor() {
        this.bitField0_ &= -17;
        this.vodActor_ = getDefaultInstance().getVodActor();
    }

    private void clearVodArea() {
        this.bitField0_ &= -5;
        this.vodArea_ = getDefaultInstance().getVodArea();
    }

    private void clearVodClass() {
        this.bitField0_ &= -9;
        this.vodClass_ = getDefaultInstance().getVodClass();
    }

    private void clearVodDirector() {
        this.bitField0_ &= -33;
        this.vodDirector_ = getDefaultInstance().getVodDirector();
    }

    private void clearVodDoubanPic() {
        this.bitField0_ &= -65;
        this.vodDoubanPic_ = getDefaultInstance().getVodDoubanPic();
    }

    private void clearVodDoubanScore() {
        this.bitField0_ &= -2;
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

    private void clearVodRemarks() {
        this.vodRemarks_ = getDefaultInstance().getVodRemarks();
    }

    private void clearVodYear() {
        this.bitField0_ &= -3;
        this.vodYear_ = getDefaultInstance().getVodYear();
    }

    public static VideoItem defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VideoItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static VideoItem parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideoItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<VideoItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setVodActor(String str) {
        str.getClass();
        this.bitField0_ |= 16;
        this.vodActor_ = str;
    }

    private void setVodActorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodActor_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setVodArea(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.vodArea_ = str;
    }

    private void setVodAreaBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodArea_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setVodClass(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.vodClass_ = str;
    }

    private void setVodClassBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodClass_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    private void setVodDirector(String str) {
        str.getClass();
        this.bitField0_ |= 32;
        this.vodDirector_ = str;
    }

    private void setVodDirectorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodDirector_ = value.toStringUtf8();
        this.bitField0_ |= 32;
    }

    private void setVodDoubanPic(String str) {
        str.getClass();
        this.bitField0_ |= 64;
        this.vodDoubanPic_ = str;
    }

    private void setVodDoubanPicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodDoubanPic_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void setVodDoubanScore(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.vodDoubanScore_ = str;
    }

    private void setVodDoubanScoreBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodDoubanScore_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setVodId(int i) {
        this.vodId_ = i;
    }

    private void setVodName(String str) {
        str.getClass();
        this.vodName_ = str;
    }

    private void setVodNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodName_ = value.toStringUtf8();
    }

    private void setVodPic(String str) {
        str.getClass();
        this.vodPic_ = str;
    }

    private void setVodPicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodPic_ = value.toStringUtf8();
    }

    private void setVodRemarks(String str) {
        str.getClass();
        this.vodRemarks_ = str;
    }

    private void setVodRemarksBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodRemarks_ = value.toStringUtf8();
    }

    private void setVodYear(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.vodYear_ = str;
    }

    private void setVodYearBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.vodYear_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\u0001\u0001\u000b\u000b\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u1208\0\u0006\u1208\u0001\u0007\u1208\u0002\b\u1208\u0003\t\u1208\u0004\n\u1208\u0005\u000b\u1208\u0006", new Object[]{"bitField0_", "vodId_", "vodName_", "vodPic_", "vodRemarks_", "vodDoubanScore_", "vodYear_", "vodArea_", "vodClass_", "vodActor_", "vodDirector_", "vodDoubanPic_"});
            case 3:
                return new VideoItem();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<VideoItem> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getVodActor() {
        return this.vodActor_;
    }

    public ByteString getVodActorBytes() {
        return ByteString.copyFromUtf8(this.vodActor_);
    }

    public String getVodArea() {
        return this.vodArea_;
    }

    public ByteString getVodAreaBytes() {
        return ByteString.copyFromUtf8(this.vodArea_);
    }

    public String getVodClass() {
        return this.vodClass_;
    }

    public ByteString getVodClassBytes() {
        return ByteString.copyFromUtf8(this.vodClass_);
    }

    public String getVodDirector() {
        return this.vodDirector_;
    }

    public ByteString getVodDirectorBytes() {
        return ByteString.copyFromUtf8(this.vodDirector_);
    }

    public String getVodDoubanPic() {
        return this.vodDoubanPic_;
    }

    public ByteString getVodDoubanPicBytes() {
        return ByteString.copyFromUtf8(this.vodDoubanPic_);
    }

    public String getVodDoubanScore() {
        return this.vodDoubanScore_;
    }

    public ByteString getVodDoubanScoreBytes() {
        return ByteString.copyFromUtf8(this.vodDoubanScore_);
    }

    public int getVodId() {
        return this.vodId_;
    }

    public String getVodName() {
        return this.vodName_;
    }

    public ByteString getVodNameBytes() {
        return ByteString.copyFromUtf8(this.vodName_);
    }

    public String getVodPic() {
        return this.vodPic_;
    }

    public ByteString getVodPicBytes() {
        return ByteString.copyFromUtf8(this.vodPic_);
    }

    public String getVodRemarks() {
        return this.vodRemarks_;
    }

    public ByteString getVodRemarksBytes() {
        return ByteString.copyFromUtf8(this.vodRemarks_);
    }

    public String getVodYear() {
        return this.vodYear_;
    }

    public ByteString getVodYearBytes() {
        return ByteString.copyFromUtf8(this.vodYear_);
    }

    public boolean hasVodActor() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasVodArea() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasVodClass() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasVodDirector() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasVodDoubanPic() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasVodDoubanScore() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasVodYear() {
        return (this.bitField0_ & 2) != 0;
    }

    static {
        VideoItem videoItem = new VideoItem();
        DEFAULT_INSTANCE = videoItem;
        GeneratedMessageLite.registerDefaultInstance(VideoItem.class, videoItem);
    }

    public static Builder newBuilder(VideoItem videoItem) {
        return DEFAULT_INSTANCE.createBuilder(videoItem);
    }

    public static VideoItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VideoItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static VideoItem parseFrom(ByteString value) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, value);
    }

    public static VideoItem parseFrom(ByteString value, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, value, extensionRegistry);
    }

    public static VideoItem parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static VideoItem parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static VideoItem parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideoItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static VideoItem parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VideoItem, Builder> implements VideoItemOrBuilder {
        public Builder(int i) {
            this();
        }

        public Builder clearVodActor() {
            copyOnWrite();
            VideoItem.applyClearVodActor((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodArea() {
            copyOnWrite();
            VideoItem.applyClearVodArea((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodClass() {
            copyOnWrite();
            VideoItem.applyClearVodClass((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodDirector() {
            copyOnWrite();
            VideoItem.applyClearVodDirector((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodDoubanPic() {
            copyOnWrite();
            VideoItem.applyClearVodDoubanPic((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodDoubanScore() {
            copyOnWrite();
            VideoItem.applyClearVodDoubanScore((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodId() {
            copyOnWrite();
            VideoItem.applyClearVodId((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodName() {
            copyOnWrite();
            VideoItem.applyClearVodName((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodPic() {
            copyOnWrite();
            VideoItem.applyClearVodPic((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodRemarks() {
            copyOnWrite();
            VideoItem.applyClearVodRemarks((VideoItem) this.instance);
            return this;
        }

        public Builder clearVodYear() {
            copyOnWrite();
            VideoItem.applyClearVodYear((VideoItem) this.instance);
            return this;
        }

        public String getVodActor() {
            return ((VideoItem) this.instance).getVodActor();
        }

        public ByteString getVodActorBytes() {
            return ((VideoItem) this.instance).getVodActorBytes();
        }

        public String getVodArea() {
            return ((VideoItem) this.instance).getVodArea();
        }

        public ByteString getVodAreaBytes() {
            return ((VideoItem) this.instance).getVodAreaBytes();
        }

        public String getVodClass() {
            return ((VideoItem) this.instance).getVodClass();
        }

        public ByteString getVodClassBytes() {
            return ((VideoItem) this.instance).getVodClassBytes();
        }

        public String getVodDirector() {
            return ((VideoItem) this.instance).getVodDirector();
        }

        public ByteString getVodDirectorBytes() {
            return ((VideoItem) this.instance).getVodDirectorBytes();
        }

        public String getVodDoubanPic() {
            return ((VideoItem) this.instance).getVodDoubanPic();
        }

        public ByteString getVodDoubanPicBytes() {
            return ((VideoItem) this.instance).getVodDoubanPicBytes();
        }

        public String getVodDoubanScore() {
            return ((VideoItem) this.instance).getVodDoubanScore();
        }

        public ByteString getVodDoubanScoreBytes() {
            return ((VideoItem) this.instance).getVodDoubanScoreBytes();
        }

        public int getVodId() {
            return ((VideoItem) this.instance).getVodId();
        }

        public String getVodName() {
            return ((VideoItem) this.instance).getVodName();
        }

        public ByteString getVodNameBytes() {
            return ((VideoItem) this.instance).getVodNameBytes();
        }

        public String getVodPic() {
            return ((VideoItem) this.instance).getVodPic();
        }

        public ByteString getVodPicBytes() {
            return ((VideoItem) this.instance).getVodPicBytes();
        }

        public String getVodRemarks() {
            return ((VideoItem) this.instance).getVodRemarks();
        }

        public ByteString getVodRemarksBytes() {
            return ((VideoItem) this.instance).getVodRemarksBytes();
        }

        public String getVodYear() {
            return ((VideoItem) this.instance).getVodYear();
        }

        public ByteString getVodYearBytes() {
            return ((VideoItem) this.instance).getVodYearBytes();
        }

        public boolean hasVodActor() {
            return ((VideoItem) this.instance).hasVodActor();
        }

        public boolean hasVodArea() {
            return ((VideoItem) this.instance).hasVodArea();
        }

        public boolean hasVodClass() {
            return ((VideoItem) this.instance).hasVodClass();
        }

        public boolean hasVodDirector() {
            return ((VideoItem) this.instance).hasVodDirector();
        }

        public boolean hasVodDoubanPic() {
            return ((VideoItem) this.instance).hasVodDoubanPic();
        }

        public boolean hasVodDoubanScore() {
            return ((VideoItem) this.instance).hasVodDoubanScore();
        }

        public boolean hasVodYear() {
            return ((VideoItem) this.instance).hasVodYear();
        }

        public Builder setVodActor(String str) {
            copyOnWrite();
            VideoItem.applyVodActor((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodActorBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodActorBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodArea(String str) {
            copyOnWrite();
            VideoItem.applyVodArea((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodAreaBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodAreaBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodClass(String str) {
            copyOnWrite();
            VideoItem.applyVodClass((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodClassBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodClassBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodDirector(String str) {
            copyOnWrite();
            VideoItem.applyVodDirector((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodDirectorBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodDirectorBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodDoubanPic(String str) {
            copyOnWrite();
            VideoItem.applyVodDoubanPic((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodDoubanPicBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodDoubanPicBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodDoubanScore(String str) {
            copyOnWrite();
            VideoItem.applyVodDoubanScore((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodDoubanScoreBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodDoubanScoreBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodId(int i) {
            copyOnWrite();
            VideoItem.applyVodId(i, (VideoItem) this.instance);
            return this;
        }

        public Builder setVodName(String str) {
            copyOnWrite();
            VideoItem.applyVodName((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodNameBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodNameBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodPic(String str) {
            copyOnWrite();
            VideoItem.applyVodPic((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodPicBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodPicBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodRemarks(String str) {
            copyOnWrite();
            VideoItem.applyVodRemarks((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodRemarksBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodRemarksBytes((VideoItem) this.instance, value);
            return this;
        }

        public Builder setVodYear(String str) {
            copyOnWrite();
            VideoItem.applyVodYear((VideoItem) this.instance, str);
            return this;
        }

        public Builder setVodYearBytes(ByteString value) {
            copyOnWrite();
            VideoItem.applyVodYearBytes((VideoItem) this.instance, value);
            return this;
        }

        private Builder() {
            super(VideoItem.defaultInstance());
        }
    }
}
