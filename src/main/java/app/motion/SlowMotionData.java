package app.motion;

import android.os.Parcel;
import android.os.Parcelable;

import app.metadata.Builder;
import app.metadata.Entry;
import app.metadata.Format;
import app.parcel.ParcelCreator;
import app.util.Assertions;

import java.util.ArrayList;

/**
 * List of slow motion segments that must be in time order and must not overlap.
 */
public final class SlowMotionData implements Entry {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new ParcelCreator(6);
    public final ArrayList segments;

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    /**
     * The list reference is stored as given. Changes made to it afterwards are never rechecked.
     */
    public SlowMotionData(ArrayList arrayList) {
        this.segments = arrayList;
        // Each segment must start no earlier than the previous one ends.
        boolean overlapping = false;
        // An empty list passes. Touching segments pass, such as [0, 1000) followed by [1000,
        // 2000). A start of 900 after an end of 1000 fails.
        if (!arrayList.isEmpty()) {
            long previousEndTimeMs = ((SlowMotionSegment) arrayList.get(0)).endTimeMs;
            int i = 1;
            while (true) {
                if (i >= arrayList.size()) {
                    break;
                } else if (((SlowMotionSegment) arrayList.get(i)).startTimeMs < previousEndTimeMs) {
                    overlapping = true;
                    break;
                } else {
                    previousEndTimeMs = ((SlowMotionSegment) arrayList.get(i)).endTimeMs;
                    i++;
                }
            }
        }
        Assertions.checkArgument(!overlapping);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Written as a generic list, so the element order is kept. equals and hashCode depend on
        // that order.
        parcel.writeList(this.segments);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionData.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionData) obj).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final void populateMediaMetadata(Builder builder) {
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
