// Stand-in for CameraX (not served here; the camera is a device): the torch and zoom state the
// camera reports; it starts with the torch off and no zoom.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CameraInfo {
    final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(0f));

    CameraInfo() {
    }

    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }
}
