/*
 * Forwards process ON_START events to AppOpenManager.onStart, so an app-open ad is offered each
 * time the app returns to the foreground; calls made for any event are ignored, and when a logger
 * is given, the call happens only if the logger approves it.
 */
package com.ixvarix.cutewallpapers.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter that calls the appOpenManager's onStart when the app comes back from background
 *
 */

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  final AppOpenManager owner;

  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        owner.onStart();
      }
    }
  }


}
