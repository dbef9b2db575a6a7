// Stand-in for CameraX (not served here; the camera is a device): a zoom ratio range of 1.0 to 8.0;
// linear zoom 0..1 shrinks the crop width linearly, so the ratio is 1 / (1 + l * (1/8 - 1)).
package androidx.camera.core;

public final class ZoomState {
    private static final float MIN_RATIO = 1f;
    private static final float MAX_RATIO = 8f;
    private final float linearZoom;

    ZoomState(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public float getLinearZoom() {
        return linearZoom;
    }

    public float getZoomRatio() {
        return 1f / (1f / MIN_RATIO + linearZoom * (1f / MAX_RATIO - 1f / MIN_RATIO));
    }
}
