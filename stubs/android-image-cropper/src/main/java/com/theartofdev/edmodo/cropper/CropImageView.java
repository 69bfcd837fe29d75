// Stand-in for the crop view of the image cropper library (com.theartofdev.edmodo:android-image-cropper,
// com.theartofdev.edmodo.cropper.CropImageView, which no registry serves): shows an image fitted into
// the view under a crop window that a finger moves (inside it) or resizes (at its corners), keeping
// the aspect ratio when it is fixed, and cuts the window's part out of the image. The enums d and j
// are the options' guideline and output-size choices.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    /** Whether the crop window shows its guidelines. */
    public enum d {
        ON,
        OFF
    }

    /** How the cropped image is brought to the requested size. */
    public enum j {
        /** kept at the size it was cut at */
        NONE,
        /** scaled down (keeping its ratio) to fit inside the requested width and height */
        RESIZE_INSIDE
    }

    private static final int NO_CORNER = -1;
    private static final int MOVE = 4;

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float touchRadius;
    private final float minSize;

    private Bitmap bitmap;
    private e options = new e();
    private int dragged = NO_CORNER;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.touchRadius = 24 * density;
        this.minSize = 48 * density;
        this.dimPaint.setColor(0x99000000);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * density);
        this.guidePaint.setColor(0x99FFFFFF);
        this.guidePaint.setStrokeWidth(density);
    }

    /** Shows the image with the crop window that the options ask for. */
    public void setImage(Bitmap bitmap, e options) {
        this.bitmap = bitmap;
        this.options = options;
        resetCropWindow();
        invalidate();
    }

    /** Turns the image by a quarter clockwise; the crop window starts anew. */
    public void rotateImage() {
        if (this.bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        resetCropWindow();
        invalidate();
    }

    /** The part of the image under the crop window, at the image's own resolution; null without an image. */
    public Bitmap getCroppedImage() {
        if (this.bitmap == null || this.imageRect.isEmpty()) {
            return null;
        }
        float scale = this.bitmap.getWidth() / this.imageRect.width();
        int x = clamp(Math.round((this.cropRect.left - this.imageRect.left) * scale), 0, this.bitmap.getWidth() - 1);
        int y = clamp(Math.round((this.cropRect.top - this.imageRect.top) * scale), 0, this.bitmap.getHeight() - 1);
        int width = clamp(Math.round(this.cropRect.width() * scale), 1, this.bitmap.getWidth() - x);
        int height = clamp(Math.round(this.cropRect.height() * scale), 1, this.bitmap.getHeight() - y);
        return Bitmap.createBitmap(this.bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropWindow();
    }

    /** Fits the image into the view and puts the crop window in its middle, as large as the margin allows. */
    private void resetCropWindow() {
        this.imageRect.setEmpty();
        this.cropRect.setEmpty();
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        float w = this.bitmap.getWidth() * scale;
        float h = this.bitmap.getHeight() * scale;
        this.imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cropW = w * (1 - 2 * this.options.G);
        float cropH = h * (1 - 2 * this.options.G);
        if (this.options.B) {
            cropW = Math.min(cropW, cropH * ratio());
            cropH = cropW / ratio();
        }
        this.cropRect.set(this.imageRect.centerX() - cropW / 2, this.imageRect.centerY() - cropH / 2,
                this.imageRect.centerX() + cropW / 2, this.imageRect.centerY() + cropH / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null || this.imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(this.bitmap, null, this.imageRect, this.imagePaint);
        RectF c = this.cropRect;
        RectF i = this.imageRect;
        canvas.drawRect(i.left, i.top, i.right, c.top, this.dimPaint);
        canvas.drawRect(i.left, c.bottom, i.right, i.bottom, this.dimPaint);
        canvas.drawRect(i.left, c.top, c.left, c.bottom, this.dimPaint);
        canvas.drawRect(c.right, c.top, i.right, c.bottom, this.dimPaint);
        if (this.options.e == d.ON) {
            for (int k = 1; k < 3; k++) {
                float x = c.left + c.width() * k / 3;
                float y = c.top + c.height() * k / 3;
                canvas.drawLine(x, c.top, x, c.bottom, this.guidePaint);
                canvas.drawLine(c.left, y, c.right, y, this.guidePaint);
            }
        }
        canvas.drawRect(c, this.borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragged = cornerAt(x, y);
                if (this.dragged == NO_CORNER && this.cropRect.contains(x, y)) {
                    this.dragged = MOVE;
                }
                this.lastX = x;
                this.lastY = y;
                if (this.dragged != NO_CORNER) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return this.dragged != NO_CORNER;
            case MotionEvent.ACTION_MOVE:
                if (this.dragged == MOVE) {
                    moveBy(x - this.lastX, y - this.lastY);
                } else if (this.dragged != NO_CORNER) {
                    resizeTo(this.dragged, x, y);
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragged = NO_CORNER;
                return true;
            default:
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or NO_CORNER. */
    private int cornerAt(float x, float y) {
        float[][] corners = {
                {this.cropRect.left, this.cropRect.top}, {this.cropRect.right, this.cropRect.top},
                {this.cropRect.right, this.cropRect.bottom}, {this.cropRect.left, this.cropRect.bottom}};
        for (int k = 0; k < corners.length; k++) {
            if (Math.abs(x - corners[k][0]) <= this.touchRadius && Math.abs(y - corners[k][1]) <= this.touchRadius) {
                return k;
            }
        }
        return NO_CORNER;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(this.imageRect.left - this.cropRect.left, Math.min(dx, this.imageRect.right - this.cropRect.right));
        dy = Math.max(this.imageRect.top - this.cropRect.top, Math.min(dy, this.imageRect.bottom - this.cropRect.bottom));
        this.cropRect.offset(dx, dy);
    }

    /** Moves the given corner towards (x, y), the opposite corner staying where it is. */
    private void resizeTo(int corner, float x, float y) {
        boolean right = corner == 1 || corner == 2;
        boolean bottom = corner == 2 || corner == 3;
        float anchorX = right ? this.cropRect.left : this.cropRect.right;
        float anchorY = bottom ? this.cropRect.top : this.cropRect.bottom;
        float maxW = right ? this.imageRect.right - anchorX : anchorX - this.imageRect.left;
        float maxH = bottom ? this.imageRect.bottom - anchorY : anchorY - this.imageRect.top;
        float w = Math.min(Math.max(right ? x - anchorX : anchorX - x, this.minSize), maxW);
        float h = Math.min(Math.max(bottom ? y - anchorY : anchorY - y, this.minSize), maxH);
        if (this.options.B) {
            w = Math.min(w, h * ratio());
            h = w / ratio();
        }
        this.cropRect.set(right ? anchorX : anchorX - w, bottom ? anchorY : anchorY - h,
                right ? anchorX + w : anchorX, bottom ? anchorY + h : anchorY);
    }

    /** The fixed aspect ratio, width to height. */
    private float ratio() {
        return (float) this.options.C / this.options.D;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
