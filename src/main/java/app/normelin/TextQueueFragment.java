/*
 * Shows queued text messages one at a time in a dialog, sliding each in and out with two
 * ValueAnimators. Their listeners are TextQueueAnimListener and AnimUpdateListener. enqueueMessage
 * appends to pendingMessages, then either restarts the cycle in the visible dialog or adds this
 * fragment again through a transaction. onCreateView then starts the first slide-in. dismiss and
 * onDestroy detach every listener and empty the queue, so no callback reaches the fragment
 * afterwards and the next message starts from an empty queue.
 */
package app.normelin;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telnoria.android.R;

import util.DimenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TextQueueFragment extends DialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * The head is the message on screen. TextQueueAnimListener removes it when the slide-out ends.
     */
    public final ArrayList pendingMessages = new ArrayList();
    public TextView messageView;
    public ValueAnimator slideInAnimator;
    public ValueAnimator slideOutAnimator;

    /**
     * Removes the listeners of both animators and clears the queue before dismissing.
     */
    @Override
    public final void dismiss() {
        if (slideInAnimator != null) {
            slideInAnimator.removeAllListeners();
            slideInAnimator.removeAllUpdateListeners();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.removeAllUpdateListeners();
        }

        pendingMessages.clear();
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no title style
        setStyle(STYLE_NO_TITLE, R.style.LabelResultsDialog);

        //init slide in animator
        slideInAnimator = ValueAnimator.ofFloat(DimenUtils.dpToPx(50), 0);
        slideInAnimator.setDuration(500);
        slideInAnimator.setInterpolator(new LinearInterpolator());
        slideInAnimator.addListener(new TextQueueAnimListener(this, DEFAULT_MODE));
        slideInAnimator.addUpdateListener(new AnimUpdateListener(this, DEFAULT_MODE));

        slideOutAnimator = ValueAnimator.ofFloat(0, DimenUtils.dpToPx(50));
        slideOutAnimator.setDuration(500);
        slideOutAnimator.addListener(new TextQueueAnimListener(this, 1));
        slideOutAnimator.addUpdateListener(new AnimUpdateListener(this, 1));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_queue, container);

        messageView = view.findViewById(R.id.tvDescription);
        // This puts the view where the slide-in animator begins, before its first frame.
        messageView.setTranslationY(DimenUtils.dpToPx(50));

        // This needs the animator built in onCreate. The mode 0 start callback puts the first
        // queued message into messageView.
        slideInAnimator.start();

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.addFlags(24);
        return view;
    }

    @Override
    public final void onDestroy() {
        if (slideInAnimator != null) {
            slideInAnimator.removeAllListeners();
            slideInAnimator.removeAllUpdateListeners();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.removeAllListeners();
            slideOutAnimator.removeAllUpdateListeners();
        }

        pendingMessages.clear();
        super.onDestroy();
    }

    public final void enqueueMessage(FragmentManager manager, String message) {
        //if dialog is showing
        final Dialog fragmentDialog = getDialog();
        if (fragmentDialog != null && getDialog().isShowing() && !isRemoving() && slideInAnimator != null) {
            //just enqueue it
            pendingMessages.add(message);
            // A size of 1 means the queue was empty and the cycle had stopped, so it is restarted.
            // Otherwise the running cycle reaches this message on its own.
            if (pendingMessages.size() == 1) {
                slideInAnimator.start();
            }
        } else {
            //add the string to the queue
            pendingMessages.add(message);
            // A show is already pending for the earlier messages, so this one just waits in the queue.
            if (pendingMessages.size() > 1) {
                return;
            }

            //resets the dialog fragment's dismiss property
            try {
                // Both flags are private DialogFragment fields written by name through reflection.
                // If a field is missing, the exception is printed and the fragment is still added.
                resetDismissed();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            //resets the dialog fragment's show status
            try {
                resetShownByMe();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }

            //start showing fragment
            final String fragmentTAG = "2";
            // commitAllowingStateLoss lets the add proceed even after the host's state is saved,
            // though the add can be lost if that state is restored.
            manager.beginTransaction().add(this, fragmentTAG).commitAllowingStateLoss();
        }
    }

    private void resetDismissed() throws NoSuchFieldException, IllegalAccessException {
        final Field field = DialogFragment.class.getDeclaredField("mDismissed");
        field.setAccessible(true);
        field.set(this, false);
    }

    private void resetShownByMe() throws NoSuchFieldException, IllegalAccessException {
        final Field showByMe = DialogFragment.class.getDeclaredField("mShownByMe");
        showByMe.setAccessible(true);
        showByMe.set(this, true);
    }
}
