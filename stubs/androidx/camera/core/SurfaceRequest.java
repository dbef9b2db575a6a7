// Stand-in for CameraX (not served here; the camera is a device): the camera's request for a
// surface to show its stream on.
package androidx.camera.core;

public final class SurfaceRequest {
    SurfaceRequest() {
    }
}
