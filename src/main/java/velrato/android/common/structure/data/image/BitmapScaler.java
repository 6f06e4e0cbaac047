package velrato.android.common.structure.data.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Fits the image inside 500 by 500 and keeps the aspect ratio. For example, 1000x600
        // becomes 500x300, and 100x50 is enlarged to 500x250.
        RectF inRect = new RectF(0, 0, w, h);
        RectF outRect = new RectF(0, 0, 500, 500);
        Matrix m = new Matrix();
        m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        // The input bitmap is recycled unless it is returned, so callers must use only the returned bitmap after this call.
        if (scaledBitmap != bitmap) bitmap.recycle();

        return scaledBitmap;
    }
}
