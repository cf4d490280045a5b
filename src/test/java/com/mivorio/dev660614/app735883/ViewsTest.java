/*
 * Builds two custom views from attribute sets. TintableImageView must turn tintColor into a SRC_IN
 * colour filter, including a colour state list whose filter changes when pressed. SlidingPanel
 * must use slideDuration for both its show and hide animations, pin itself to the parent's bottom,
 * and end GONE after hiding.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest
{
	@Test
	public void layoutAttributesTintTheImageAndTimeThePanel()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Gallery125602 activity = Robolectric.buildActivity(Gallery125602.class).setup().get();

		TintableImageView red = new TintableImageView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#ffff0000").build());
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

		TintableImageView stateful = new TintableImageView(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "@color/abc_tint_edittext").build());
		PorterDuffColorFilter normal = (PorterDuffColorFilter) stateful.getColorFilter();
		stateful.setPressed(true);
		TypedValue accent = new TypedValue();
		// With resolveRefs true, accent.data holds the final colour int.
		activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
		assertEquals(new PorterDuffColorFilter(accent.data, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
		assertTrue(!normal.equals(stateful.getColorFilter()));

		RelativeLayout parent = new RelativeLayout(activity);
		activity.setContentView(parent);
		SlidingPanel panel = new SlidingPanel(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "500").build());
		panel.addView(new TextView(activity));
		((TextView) panel.getChildAt(0)).setText("Caption");
		parent.addView(panel);
		panel.setVisibility(View.GONE);

		panel.setVisibleAnimated(true, true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Showing is expected to add the align-parent-bottom rule to the panel's layout params.
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(500, panel.getAnimation().getDuration());
		// 600 ms covers the 500 ms slide, after which the panel's bottom edge meets the parent's.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(parent.getHeight(), panel.getBottom());

		panel.setVisibleAnimated(false, true);
		// Hiding keeps the panel visible while it slides out; only once the animation ends does it
		// become GONE.
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(500, panel.getAnimation().getDuration());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, panel.getVisibility());
	}
}
