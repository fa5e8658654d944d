package cache;

/**
 * The file cache every ImageDecoderContext shares (ImageDecoderContext.DEFAULT_CACHE). Its
 * users call none of its members yet.
 */
public final class ImageCache {
}
