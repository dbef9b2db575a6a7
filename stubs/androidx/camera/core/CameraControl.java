// Stand-in for CameraX (not served here; the camera is a device): a back camera with a flash unit;
// torch and zoom calls change the state its CameraInfo reports and return completed futures.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private final CameraInfo info;

    CameraControl(CameraInfo info) {
        this.info = info;
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        info.torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
        return new CompletedFuture<>(null);
    }

    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        info.zoomState.setValue(new ZoomState(linearZoom));
        return new CompletedFuture<>(null);
    }
}
