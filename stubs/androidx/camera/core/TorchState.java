// Stand-in for CameraX (not served here; the camera is a device): the torch states CameraInfo reports.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
