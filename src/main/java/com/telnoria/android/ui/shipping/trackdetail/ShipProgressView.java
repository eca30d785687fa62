/*
 * Animates a progress bar from 0 up to the public progress value each time the view is attached to
 * a window. progress is read when the posted runnable runs, so later changes take effect only on
 * the next attachment.
 */
package com.telnoria.android.ui.shipping.trackdetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnoria.android.R;

public class ShipProgressView
        extends FrameLayout {

    public final ProgressBar progressBar;
    public final ImageView progressIcon;

    public int progress;

    public ShipProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ship_progress, this);
        progressBar = rootView.findViewById(R.id.shipping_progress_bar);
        progressIcon = rootView.findViewById(R.id.shipping_progress_icon);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers creating the animator to a later turn of the UI thread's message loop,
        // after attachment has finished.
        progressBar.post(() -> {
            // The animator drives the bar's progress property by name and restarts from 0 on every
            // attachment.
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
            // The duration is 20 ms per progress unit: 50 gives 1000 ms, and 0 or a negative (pending)
            // status gives an instant, zero-length animation.
            animator.setDuration(Math.max(progress, 0) * 20L);
            animator.start();
        });
    }

}
