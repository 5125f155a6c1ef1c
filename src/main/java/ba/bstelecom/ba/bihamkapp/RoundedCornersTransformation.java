/*
 * Picasso calls transform with a decoded bitmap, and the method paints it through a BitmapShader
 * onto a new, transparent ARGB_8888 bitmap of the same size, so only pixels inside the drawn shape
 * are kept. Picasso caches the result under key(), which includes all three settings, so
 * differently rounded copies of one image are kept apart.
 */
package ba.bstelecom.ba.bihamkapp;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of an image by a radius (px), inset by a margin
 * (px); cornerType picks which corners are rounded.
 */
public class RoundedCornersTransformation implements Transformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Inset by margin on every side: a 200x100 source with margin 10 is drawn over 10..190 by
        // 10..90, which leaves a transparent border.
        float right = width - margin;
        float bottom = height - margin;
        if (cornerType == CornerType.TOP) {
            // Rounded strip along the top, square rectangle for the rest.
            canvas.drawRoundRect(new RectF(margin, margin, right, Math.min(bottom, margin + 2f * radius)), radius, radius, paint);
            // This rectangle starts radius below the top of the rounded strip and covers that
            // strip's rounded bottom corners; with radius 8 and margin 0 the strip spans 0..16 and
            // this rectangle spans 8..bottom.
            canvas.drawRect(new RectF(margin, Math.min(bottom, margin + radius), right, bottom), paint);
        } else {
            canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        }

        // Picasso requires the source to be recycled when a new bitmap is returned, so callers
        // must not use the source afterwards.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
