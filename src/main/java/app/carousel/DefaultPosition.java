/*
 * Concrete Position that adds nothing, so instances carry only the inherited start and end values.
 */
package app.carousel;

public final class DefaultPosition extends Position {}
