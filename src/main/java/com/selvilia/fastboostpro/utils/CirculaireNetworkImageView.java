/*
 * Draws the loaded image itself instead of calling the parent's onDraw. The bitmap fills a circle
 * through a BitmapShader scaled to the view, and an optional ring is stroked around it. The shader
 * is rebuilt only when the bitmap changes, but its matrix is reset on every draw so a resized view
 * still fits.
 */
package com.selvilia.fastboostpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView drawn as a circle inside a ring of the given width and colour.
 */
public class CirculaireNetworkImageView extends NetworkImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private Bitmap shaderBitmap;
    private int borderWidth = 0;

    public CirculaireNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side, so a 100 by 80 view gets radius 40 around the centre (50, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Drawable drawable = getDrawable();
        // A drawable that is not a bitmap draws no image here; neither does a border as wide as
        // the radius.
        if (radius > borderWidth && drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != shaderBitmap) {
                shaderBitmap = bitmap;
                imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            // The shader scales the image to the view instead of a scaled copy made on every draw.
            imageMatrix.setScale(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            // Each axis is scaled on its own, so a 200 by 100 bitmap in a 100 by 100 view gets
            // factors 0.5 and 1.
            imagePaint.getShader().setLocalMatrix(imageMatrix);
            canvas.drawCircle(cx, cy, radius - borderWidth, imagePaint);
        }
        if (borderWidth > 0) {
            // A stroke is centred on its path, so this radius puts the ring exactly between the
            // image circle and the edge. With radius 40 and border 4, the ring spans 36 to 40.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
