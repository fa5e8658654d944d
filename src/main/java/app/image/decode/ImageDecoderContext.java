/*
 * Holds the inputs an image decode step reads: header parsers, an ImageQuery, a Glide array pool
 * and a content resolver, all fixed at construction.
 */
package app.image.decode;

import android.content.ContentResolver;

import cache.ImageCache;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageDecoderContext {
    /**
     * One static instance, shared by every ImageDecoderContext, since the constructor takes no
     * cache argument.
     */
    public static final ImageCache DEFAULT_CACHE = new ImageCache();
    public final ImageCache cache;
    public final ImageQuery loader;
    public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;

    public ImageDecoderContext(List<ImageHeaderParser> parsers, ImageQuery loader,
            com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bitmapPool, ContentResolver resolver) {
        this.cache = DEFAULT_CACHE;
        this.loader = loader;
        this.bitmapPool = bitmapPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
