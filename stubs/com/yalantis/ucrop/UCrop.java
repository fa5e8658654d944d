// Stand-in for uCrop (not served here): crops without a screen. start() cuts the largest centred
// part of the source image with the asked aspect ratio, scales it down to the maximum result size,
// writes it to the destination and hands the result to the fragment's onActivityResult (posted to
// the main thread), as the crop screen would on "done".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The crop runs at once on the caller's thread: decode, cut, scale and compress all happen inside
 * start(). The real uCrop instead opens its crop activity and lets the user frame the image.
 */
public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private final Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        options.withAspectRatio(x, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        options.withMaxResultSize(width, height);
        return this;
    }

    /** Options given later replace the earlier ones they set. */
    public UCrop withOptions(Options other) {
        options.copyFrom(other);
        return this;
    }

    /**
     * An error result carries no extra here, so UCrop.getError would find no throwable, unlike the
     * real library's. RESULT_CANCELED is never sent, because no screen exists that a user could
     * back out of.
     */
    public void start(Context context, Fragment fragment) {
        int resultCode;
        Intent data = new Intent();
        try {
            crop();
            resultCode = Activity.RESULT_OK;
            data.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (IOException | RuntimeException e) {
            resultCode = RESULT_ERROR;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, code, data));
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private void crop() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) throw new IOException("can't read " + source);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        if (options.maxWidth > 0 && options.maxHeight > 0) {
            float scale = Math.min(1f, Math.min((float) options.maxWidth / width, (float) options.maxHeight / height));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
        }
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            if (!cropped.compress(options.format, options.quality, out)) throw new IOException("can't write " + destination);
        }
    }

    public static final class Options {
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private int quality = 90;
        private float aspectX;
        private float aspectY;
        private int maxWidth;
        private int maxHeight;
        private boolean formatSet, qualitySet, aspectSet, maxSizeSet;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
            formatSet = true;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
            qualitySet = true;
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
            aspectSet = true;
        }

        public void withMaxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            maxSizeSet = true;
        }

        /** Free-style cropping is a gesture on the crop screen, which the stand-in has not. */
        public void setFreeStyleCropEnabled(boolean enabled) {}

        /**
         * Ignored, since there is no toolbar or bottom control bar to configure.
         */
        public void setToolbarTitle(String title) {}

        public void setHideBottomControls(boolean hide) {}

        void copyFrom(Options other) {
            if (other.formatSet) setCompressionFormat(other.format);
            if (other.qualitySet) setCompressionQuality(other.quality);
            if (other.aspectSet) withAspectRatio(other.aspectX, other.aspectY);
            if (other.maxSizeSet) withMaxResultSize(other.maxWidth, other.maxHeight);
        }
    }
}
