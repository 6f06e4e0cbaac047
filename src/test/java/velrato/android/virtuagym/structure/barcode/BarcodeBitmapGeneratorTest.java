/*
 * Encodes "MEMBER 4711" as a 600 by 200 Code 39 bitmap, copies its pixels out and decodes them
 * with ZXing's Code 39 reader, so the check is on what a scanner would read, not on the bitmap's
 * internals.
 */
package velrato.android.virtuagym.structure.barcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code39Reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import velrato.android.common.structure.data.barcode.BarcodeType;

/**
 * Native graphics mode makes the bitmap hold real drawn pixels for the reader.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeBitmapGeneratorTest {

    @Test
    public void theCheckInBarcodeBitmapReadsBackAsItsData() throws Exception {
        Bitmap bitmap = new BarcodeBitmapGenerator().encodeBarcode("MEMBER 4711", BarcodeType.CODE_39, 600, 200);

        assertEquals(600, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        int[] pixels = new int[600 * 200];
        // The stride is the width, 600, so the rows sit end to end in the 120000-int array.
        bitmap.getPixels(pixels, 0, 600, 0, 0, 600, 200);
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(600, 200, pixels)));
        assertEquals("MEMBER 4711", new Code39Reader().decode(scanned).getText());
    }
}
