/*
 * Arranges field injection for a MagnifierActivity. The constructor registers a listener so that
 * inject() runs once the activity's context becomes available, and inject() then hands this object
 * to the component's MagnifierActivity injector.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MagnifierActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MagnifierActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag lets injection happen at most once, even if inject() is also reached from another
    // path.
    if (!injected) {
      injected = true;
      ((MagnifierActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMagnifierActivity((MagnifierActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
