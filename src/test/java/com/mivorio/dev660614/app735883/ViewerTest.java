/*
 * Tests the viewer activity. Each test opens it the way a user would: it clicks an index thumbnail
 * and builds the viewer from the intent that Robolectric recorded. The tests check the page shown,
 * a swipe to the next page, and that the caption toggle survives recreation. The helpers treat a
 * page as a group whose child 0 is a PhotoView and child 1 a SlidingPanel, and they find the shown
 * page by its left edge. The colour checks sample the decoded bitmap rather than the screen.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest
{
	@Before
	public void mountStorage()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Taps the index's thumbnail at position and returns the viewer started from the recorded intent. */
	static ActivityController<Gallery125602_Content> openFromIndex(int position) throws Exception
	{
		Gallery125602 index = Robolectric.buildActivity(Gallery125602.class).setup().get();
		RecyclerView grid = index.findViewById(R.id.recycler);
		// The child index equals the adapter position here only because the freshly laid-out grid
		// is unscrolled.
		grid.getChildAt(position).performClick();
		// Robolectric records the start instead of launching it, and the same intent then builds
		// the viewer, so the viewer gets exactly what the index sent.
		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery125602_Content.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Gallery125602_Content.class, intent).setup();
	}

	/** The page that the pager shows: the child laid out at its scroll position. */
	static View shownPage(PhotoViewPager pager)
	{
		for (int i = 0; i < pager.getChildCount(); i++)
		{
			View child = pager.getChildAt(i);
			// Pages that are not laid out have zero width and are skipped. A page counts as shown
			// when its left edge equals scrollX: with 480 px pages, page 1 at left 480 is shown
			// once scrollX is 480. Null is returned when no page lines up, such as mid-scroll.
			if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX())
			{
				return child;
			}
		}
		return null;
	}

	static PhotoView photoOf(View page)
	{
		return (PhotoView) ((ViewGroup) page).getChildAt(0);
	}

	static SlidingPanel panelOf(View page)
	{
		return (SlidingPanel) ((ViewGroup) page).getChildAt(1);
	}

	static int centreColour(View page) throws Exception
	{
		TestSupport.waitForImages(page);
		Bitmap bitmap = ((BitmapDrawable) photoOf(page).getDrawable()).getBitmap();
		// Samples the middle column two-thirds of the way down, for example (50, 60) in a 100 by
		// 90 bitmap.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() * 2 / 3);
	}

	@Test
	public void tapOnThumbnailOpensThatPhoto() throws Exception
	{
		Gallery125602_Content viewer = openFromIndex(1).get();
		PhotoViewPager pager = viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		TestSupport.assertColourNear(0x388E3C, centreColour(shownPage(pager)));
		assertEquals(View.GONE, panelOf(shownPage(pager)).getVisibility());
	}

	@Test
	public void swipeSelectsTheNextPageAndKeepsNeighbours() throws Exception
	{
		Gallery125602_Content viewer = openFromIndex(0).get();
		PhotoViewPager pager = viewer.findViewById(R.id.pager);
		// At position 0 the pager holds two pages; after the swipe it is expected to hold three.
		assertEquals(2, pager.getChildCount());

		// The test gives e a non-null value, so the later assertNull shows that the swipe cleared
		// it.
		pager.e = "pending";
		long t = SystemClock.uptimeMillis();
		int y = pager.getHeight() / 2;
		// Down at x 250, moves at 230, 200, 170, 140 and 110 timed t+30 to t+150, then up at 100
		// at t+200: a 150 px drag to the left within 200 ms.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
		for (int x = 230; x >= 100; x -= 30)
		{
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 260 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
		// frames, in which the pager's page scroll runs to its end
		View window = viewer.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++)
		{
			// Each draw gives the pager a frame in which to advance its scroll. idleFor moves the
			// clock a second, so the scroll and any posted work can finish.
			window.draw(frame);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}

		assertEquals(1, pager.getCurrentItem());
		assertNull(pager.e);
		assertEquals(3, pager.getChildCount());
		TestSupport.assertColourNear(0x388E3C, centreColour(shownPage(pager)));
	}

	@Test
	public void captionStateSurvivesRecreation() throws Exception
	{
		ActivityController<Gallery125602_Content> controller = openFromIndex(2);
		controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		// recreate destroys the activity and builds a new one from its saved state, so the caption
		// toggle and the position must survive through that state.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		PhotoViewPager pager = controller.get().findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, panelOf(shownPage(pager)).getVisibility());
		TestSupport.assertColourNear(0x1976D2, centreColour(shownPage(pager)));
	}
}
