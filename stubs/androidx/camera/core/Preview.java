// Stand-in for CameraX (not served here; the camera is a device): once bound, it asks its surface
// provider for a surface to show the stream on.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;
    private boolean bound;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (bound) requestSurface();
    }

    @Override
    public void onBound() {
        bound = true;
        requestSurface();
    }

    private void requestSurface() {
        if (surfaceProvider != null) surfaceProvider.onSurfaceRequested(new SurfaceRequest());
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
