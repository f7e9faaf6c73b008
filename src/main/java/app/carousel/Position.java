/*
 * Holds a start and an end coordinate as floats, both 0 until they are assigned.
 */
package app.carousel;

public abstract class Position {
    public float start;
    public float end;
}
