package render;

/**
 * A view that can be asked to draw itself again on the next animation frame.
 */
public interface RedrawCallback {

    void requestRedraw();
}
