/*
 * Mutable holder for a page number plus start, delta and total vertical float values.
 */
package app.ui.refresh.base;

public class ScrollMetrics {
    public int pageNumber;
    public float startY;
    public float deltaY;
    public float totalHeight;
}
