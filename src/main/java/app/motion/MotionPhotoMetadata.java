package app.motion;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.JsonParser;
import app.metadata.Builder;
import app.metadata.Entry;
import app.metadata.Format;
import app.parcel.ParcelCreator;

/**
 * Holds the photo and video byte ranges and the photo's presentation time for one motion photo
 * file. It carries no wrapped metadata and adds nothing to the media metadata builder.
 */
public final class MotionPhotoMetadata implements Entry {
    public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new ParcelCreator(5);
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Reordering one side without the
     * other swaps values silently.
     */
    public MotionPhotoMetadata(Parcel parcel) {
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout and must match the Parcel constructor.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so an object of another class with equal fields is never equal.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public final int hashCode() {
        long photoStart = this.photoStartPosition;
        long photoBytes = this.photoSize;
        long presentationTimestamp = this.photoPresentationTimestampUs;
        long videoStart = this.videoStartPosition;
        long videoBytes = this.videoSize;
        // Standard 31-multiplier hash seeded with 17 (17 * 31 = 527). Field order matters:
        // swapping two fields changes the result.
        return ((((((((JsonParser.hashLong(photoStart) + 527) * 31) + JsonParser.hashLong(photoBytes)) * 31) + JsonParser.hashLong(presentationTimestamp)) * 31) + JsonParser.hashLong(videoStart)) * 31) + JsonParser.hashLong(videoBytes);
    }

    /**
     * Intentionally empty; nothing from this entry is copied into the builder.
     */
    @Override
    public final void populateMediaMetadata(Builder builder) {
    }

    @Override
    public final String toString() {
        long photoStart = this.photoStartPosition;
        long photoBytes = this.photoSize;
        long presentationTimestamp = this.photoPresentationTimestampUs;
        long videoStart = this.videoStartPosition;
        long videoBytes = this.videoSize;
        return "Motion photo metadata: photoStartPosition=" + photoStart + ", photoSize=" + photoBytes + ", photoPresentationTimestampUs=" + presentationTimestamp + ", videoStartPosition=" + videoStart + ", videoSize=" + videoBytes;
    }
}
