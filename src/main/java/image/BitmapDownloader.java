/*
 * Encodes a string as a QR code with ZXing's QRCodeWriter and copies the resulting bit matrix,
 * module by module, into an ARGB_8888 bitmap.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * Draws the QR code of a text (ZXing core), black on white, size x size pixels.
 */
public final class BitmapDownloader {

    private BitmapDownloader() {
    }

    /**
     * Returns null when the text cannot be encoded.
     */
    public static Bitmap download(String content, int size) {
        try {
            // The UTF-8 hint lets non-ASCII text be encoded.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // Uses the matrix's own size rather than size, since the writer may return a larger
            // matrix when the code needs more room than size allows.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with a width of 200, the module at x 3, y 2 lands at index
                    // 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
