package app.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws [payload] as a black-on-white QR code of [size] x [size] pixels. */
fun createQrBitmap(payload: String, size: Int = 400): Bitmap {
    // MARGIN 1 keeps a one-module quiet zone around the code, narrower than ZXing's default
    // border.
    val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    // Row-major order, as createBitmap reads it: at size 400, index 401 is column 1, row 1.
    val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
