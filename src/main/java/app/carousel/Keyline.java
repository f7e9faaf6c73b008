package app.carousel;

/**
 * One keyline of the carousel, which CarouselDebugDecoration draws as a line.
 */
public final class Keyline {}
