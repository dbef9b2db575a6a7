// Stand-in for CameraX (not served here; the camera is a device): what the provider binds.
// onBound is this stand-in's own hook, called by ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public abstract class UseCase {
    public void onBound() {
    }
}
