/*
 * Defers one of several callback deliveries to a later run, choosing by kind which target and
 * payload types to cast and which call to make. Each instance carries a target, a payload and an
 * int argument. Depending on the kind, that argument is a request code, an index, an error or
 * reason code, or a notification id. The constructors differ only in parameter order and all fill
 * the same fields, so the caller must match the order the chosen kind expects. A mismatch surfaces
 * as a ClassCastException when run is called.
 */
package resultreceiver;

import app.proto.DeviceInfo;

import futures.CombinedFuture;
import futures.FutureUtils;

import fonts.FontCallback;

import dispatch.ResultDispatcher;

import permissions.PermissionCallbacks;

import results.ResultHolder;

import camera.CameraStateHolder;
import camera.CaptureHolder;

import registry.ResultEntry;
import registry.ResultRegistry;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.activity.f_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackRunnable implements Runnable {
    public final int kind;

    public final Object target, payload;
    public final int arg;

    /**
     * Takes the target first and the int second; the fields end up the same as with the other
     * constructors.
     */
    public CallbackRunnable(Object callback, int entityId, Object result, int kind) {
        this.kind = kind;
        this.target = callback;
        this.arg = entityId;
        this.payload = result;
    }

    public CallbackRunnable(Object target, Object payload, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    // Payload comes first here; the last argument only tells this overload apart.
    public CallbackRunnable(Object payload, Object target, int arg, int kind, int ignored) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        final Object target = this.target, payload = this.payload;
        final int arg = this.arg;

        // Kind 3, and any kind not listed, falls through to the default branch that posts a
        // notification.
        switch (kind) {
            case 1: {
                ResultRegistry registry = (f_2) target;
                Object result = ((ResultHolder) payload).value;
                final int requestCode = arg;
                // A request code with no registered key is dropped silently.
                String key = (String) registry.keys.get(requestCode);
                if (key != null) {
                    ResultEntry mapping = (ResultEntry) registry.entries.get(key);
                    if (mapping != null && mapping.run != null) {
                        // Delivers only if the key was still pending, so a result reaches the
                        // callback at most once.
                        if (registry.pendingCallbacks.remove(key)) {
                            mapping.run.onResult(result);
                        }
                    } else {
                        // With no live callback, the result is parked in pendingResults under its
                        // key for a later consumer.
                        registry.keysInFlight.remove(key);
                        registry.pendingResults.put(key, result);
                    }
                }
                break;
            }
            // Passes arg and result code 0, with an Intent whose action and extra carry the
            // IntentSender failure.
            case 2: {
                ((f_2) target).dispatchResult(arg, 0,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                        (IntentSender.SendIntentException) payload));
                break;
            }
            case 4: {
                ((CaptureHolder) target).callback.onCaptureSequenceAborted((CameraCaptureSession) payload, arg);
                break;
            }
            case 5: {
                ((CameraStateHolder) target).callback.onError((CameraDevice) payload, arg);
                break;
            }
            case 6: {
                CombinedFuture combinedFuture = (CombinedFuture) target;
                ListenableFuture inputFuture = (ListenableFuture) payload;
                final int index = arg;
                AtomicInteger remaining = combinedFuture.remaining;
                ArrayList oldValues = combinedFuture.values;
                boolean done = combinedFuture.isDone();
                boolean shouldPropagateCancellation = combinedFuture.shouldPropagateCancellation;
                // Only a combined future that is still running and still has a values list accepts
                // this input's value, stored at slot index.
                if (!done && oldValues != null) {
                    try {
                        try {
                            DeviceInfo.check(inputFuture.isDone(), "Tried to set value from future which is not done");
                            oldValues.set(index, FutureUtils.getDone(inputFuture));
                        } catch (CancellationException e) {
                            // Cancellation, execution failures and runtime exceptions fail the
                            // combined future only when shouldPropagateCancellation is set;
                            // otherwise the slot keeps its old value. An Error always fails it.
                            if (shouldPropagateCancellation) combinedFuture.cancel(false);
                        } catch (ExecutionException e) {
                            if (shouldPropagateCancellation)
                                combinedFuture.setter.setException(e.getCause());
                        } catch (RuntimeException e) {
                            if (shouldPropagateCancellation) combinedFuture.setter.setException(e);
                        } catch (Error e) {
                            combinedFuture.setter.setException(e);
                        }
                    } finally {
                        // The finally block counts this input down whether it succeeded or not.
                        // With three inputs, the third decrement reaches 0 and completes the
                        // future with a copy of values.
                        int newRemaining = remaining.decrementAndGet();
                        DeviceInfo.check(newRemaining >= 0, "Less than 0 remaining futures");
                        if (newRemaining == 0) {
                            ArrayList finalValues = combinedFuture.values;
                            if (finalValues != null) {
                                combinedFuture.setter.set(new ArrayList(finalValues));
                            } else {
                                // If values is null when the count reaches zero, the future must
                                // already be complete, which the check asserts.
                                DeviceInfo.check(combinedFuture.isDone(), null);
                            }
                        }
                    }
                } else {
                    // Future was done before all dependencies completed
                    DeviceInfo.check(
                            shouldPropagateCancellation,
                            "Future was done before all dependencies completed");
                }
                break;
            }
            case 7: {
                String[] permissions = (String[]) payload;
                // Answers a permission request without showing a prompt. Each permission gets its
                // current grant state from PackageManager, and the callback receives the request
                // code in arg. An empty array still triggers the callback, with empty results.
                int[] results = new int[permissions.length];
                Activity activity = (Activity) target;
                PackageManager packageManager = activity.getPackageManager();
                String packageName = activity.getPackageName();
                for (int index = 0; index < permissions.length; index++) {
                    results[index] = packageManager.checkPermission(permissions[index], packageName);
                }
                ((PermissionCallbacks) activity).onRequestPermissionsResult(arg, permissions, results);
                break;
            }
            case 8: {
                FontCallback fontCallback = (FontCallback) ((androidx.appcompat.view.menu.h_2) payload).b;
                // A null callback makes this a no-op; otherwise arg is passed as the failure
                // reason.
                if (fontCallback != null) fontCallback.onFontRetrievalFailed(arg);
                break;
            }
            case 9: {
                ((ResultDispatcher) payload).dispatch(arg, (Intent) target);
                break;
            }
            default: {
                ((SystemForegroundService) target).e.notify(arg, (Notification) payload);
                break;
            }
        }
    }
}
