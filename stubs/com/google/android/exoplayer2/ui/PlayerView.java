// Stand-in for the app's variant of ExoPlayer's PlayerView. It draws no video: it holds the overlay
// frame and a controller bar whose "Lock" and "Rotate" buttons fire the custom events. A tap toggles
// the controller and tells the visibility listener; while locked no controller shows.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.exoplayer2.I;
import com.google.android.exoplayer2.z;

public class PlayerView extends FrameLayout {
  /** The lock and rotate controls. */
  public interface CustomEvents {
    void onLock();

    void onRotate();
  }

  private final FrameLayout overlayFrameLayout;
  private final LinearLayout controller;
  private CustomEvents customEvents;
  private PlayerControlView.b_2 visibilityListener;
  private boolean locked;

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    overlayFrameLayout = new FrameLayout(context);
    addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    controller = new LinearLayout(context);
    controller.setVisibility(GONE);
    controller.setBackgroundColor(0x99000000);
    addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    addButton("Lock").setOnClickListener(v -> customEvents.onLock());
    addButton("Rotate").setOnClickListener(v -> customEvents.onRotate());
  }

  private Button addButton(String text) {
    Button button = new Button(getContext());
    button.setText(text);
    controller.addView(button);
    return button;
  }

  /** Shows the controller, as the real view does for a new player. */
  public void setPlayer(I player) { setControllerVisible(true); }

  /**
   * Ignored here; the real view hands the preparer to its controller, which calls it when play is
   * pressed while idle.
   */
  public void setPlaybackPreparer(z playbackPreparer) {}

  public FrameLayout getOverlayFrameLayout() { return overlayFrameLayout; }

  public void setCustomEvents(CustomEvents customEvents) { this.customEvents = customEvents; }

  public void setControllerVisibilityListener(PlayerControlView.b_2 listener) { visibilityListener = listener; }

  /**
   * Ignored here; the real view passes the mode to its aspect-ratio frame to fit, zoom or stretch
   * the video.
   */
  public void setResizeMode(int resizeMode) {}

  /** Whether the screen is locked. */
  public boolean b() { return locked; }

  public void setLocked(boolean locked) {
    this.locked = locked;
    if (locked) setControllerVisible(false);
  }

  public void setControllerVisible(boolean visible) {
    int visibility = visible ? VISIBLE : GONE;
    if (controller.getVisibility() == visibility) return;
    controller.setVisibility(visibility);
    if (visibilityListener != null) visibilityListener.b(visibility);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && !locked) {
      setControllerVisible(controller.getVisibility() != VISIBLE);
    }
    return true;
  }
}
