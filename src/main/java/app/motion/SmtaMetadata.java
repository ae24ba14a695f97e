package app.motion;

import android.os.Parcel;
import android.os.Parcelable;

import app.metadata.Builder;
import app.metadata.Entry;
import app.metadata.Format;
import app.parcel.ParcelCreator;

/**
 * Capture frame rate and temporal layer count of a slow motion recording.
 */
public final class SmtaMetadata implements Entry {
    public static final Parcelable.Creator<SmtaMetadata> CREATOR = new ParcelCreator(8);
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    /**
     * Reads the float and then the int, mirroring writeToParcel. Both sides must change together.
     */
    public SmtaMetadata(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.svcTemporalLayerCount = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SmtaMetadata.class != obj.getClass()) {
            return false;
        }
        SmtaMetadata smtaMetadata = (SmtaMetadata) obj;
        // Floats are compared with ==, which needs bitwise-identical values from the same source
        // to match.
        return this.captureFrameRate == smtaMetadata.captureFrameRate && this.svcTemporalLayerCount == smtaMetadata.svcTemporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Same 17/31 hash scheme as the other entries: (floatHash + 527) * 31 + layerCount.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.svcTemporalLayerCount;
    }

    @Override
    public final void populateMediaMetadata(Builder builder) {
    }

    @Override
    public final String toString() {
        float frameRate = this.captureFrameRate;
        int layerCount = this.svcTemporalLayerCount;
        return "smta: captureFrameRate=" + frameRate + ", svcTemporalLayerCount=" + layerCount;
    }
}
