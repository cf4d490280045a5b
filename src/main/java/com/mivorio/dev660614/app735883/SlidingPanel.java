package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Bottom panel that slides in and out; showing and hiding go through setVisibleAnimated.
 */
public class SlidingPanel extends LinearLayout {

  private int animationDuration = 300;
  /**
   * Holds the last requested state, not the real visibility, and starts false even when the layout
   * shows the panel.
   */
  private boolean visible = false;
  private Animation fadeAnimation = null;

  Animation.AnimationListener hideListener = new Animation.AnimationListener() {
    @Override
    public final void onAnimationEnd(Animation animation) {
      SlidingPanel.this.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
  };

  // Parcelable state of the panel
  static class SavedState extends BaseSavedState {
    int visibility;

    // called by CREATOR
    private SavedState(Parcel in) {
      super(in);
      // Must read in the order writeToParcel wrote: superclass state first, then visibility.
      this.visibility = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.visibility);
    }

    // standard creator code required for a Parcelable. this will instantiate
    // the SavedState if asked.
    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
  }

  /**
   * Constructor that is called when inflating a view from XML, supplying
   * the attributes that were specified in the XML file.
   *
   * @param context the Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public SlidingPanel(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Load attributes
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
    // The duration in milliseconds, 300 when the attribute is absent.
    animationDuration = attributes.getInt(R.styleable.SlidingPanel_slideDuration, 300);
    attributes.recycle();

    //the animation used to cross-fade this panel
    fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
  }

  public final void setVisibleAnimated(boolean visible, final boolean animated) {
    // A call with the current state does nothing, so a running animation is not restarted.
    if (visible == this.visible) {
      return;
    }

    // True when some part of the panel is on screen; a panel that is not on screen hides without
    // animating.
    boolean wasVisible = this.getLocalVisibleRect(new Rect());

    TranslateAnimation animation = null;
    //animate the panel
    AnimationSet as = new AnimationSet(true);
    this.visible = visible;
    if (this.visible) {
      // Replaces the layout params with RelativeLayout ones pinned to the parent's bottom, so the
      // panel is positioned only inside a RelativeLayout.
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      this.setLayoutParams(lp);
      this.setVisibility(View.VISIBLE);
      if (animated) {
        // slide in from below
        animation = new TranslateAnimation(0, 0, getHeight(), 0);
      }
    } else {
      //if we're asked to hide and we're really visible
      if (animated && wasVisible) {
        // slide out downwards and fade, hiding the panel at the end
        animation = new TranslateAnimation(0, 0, 0, getHeight());
        // A translation does not move the view itself, so without this listener setting GONE the
        // panel would reappear at the end.
        animation.setAnimationListener(hideListener);
        as.addAnimation(fadeAnimation);
      } else //...so we just go away.
      {
        this.setVisibility(View.GONE);
      }
    }

    // start animation only if it was requested and set above
    if (animated && animation != null) {
      as.addAnimation(animation);
      // The set's duration is applied to every child, including the fade loaded from resources.
      as.setDuration(animationDuration);
      as.setInterpolator(new AccelerateInterpolator(1.0f));
      startAnimation(as);
    }
  }
}
