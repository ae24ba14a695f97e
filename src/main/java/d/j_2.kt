package d

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * 携带 IntentSender、可选填充 Intent 与两个整型参数的可序列化请求。
 */
class j_2(
    @JvmField val h: IntentSender,
    @JvmField val i_2: Intent?,
    @JvmField val j: Int,
    @JvmField val k: Int
) : Parcelable {

    /**
     * 不含文件描述符等特殊对象。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 按字段顺序写入 Parcel。
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the order CREATOR reads in, or unparceling misreads the
        // fields.
        dest.writeParcelable(h, flags)
        dest.writeParcelable(i_2, flags)
        dest.writeInt(j)
        dest.writeInt(k)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<j_2> = a.c_2(11) as Parcelable.Creator<j_2>
    }
}
