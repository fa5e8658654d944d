package app.image.decode;

/**
 * The thumbnail lookup an ImageDecoderContext is built with. Its users call none of its members
 * yet.
 */
public interface ImageQuery {
}
