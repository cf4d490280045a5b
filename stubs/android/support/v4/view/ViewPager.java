/*
 * Stand-in for the support library's ViewPager under the letter names the app's code uses (the
 * listener interface e, the field e). The real class is left out of the build; this small pager
 * of its own works with the real PagerAdapter and FragmentStatePagerAdapter: it keeps the current
 * page and its neighbours instantiated, shows the current one and moves one page a swipe.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup
{
	/** Page-change listener: a(state) on state changes, a(position, offset) while moving, b(position) on selection. */
	public interface e
	{
		void a(int state);

		void a(int position, float offset);

		void b(int position);
	}

	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAGGING = 1;

	/** Set by callers; the pager itself does not read it. */
	public Object e;

	private PagerAdapter adapter;
	private e listener;
	private int current;
	private int selected = -1;
	private int pageMargin;
	private boolean populatePending;
	private Parcelable restoredAdapterState;
	private final SparseArray<Object> items = new SparseArray<>();
	private final int touchSlop;
	private float downX;
	private boolean dragging;

	public ViewPager(Context context)
	{
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter)
	{
		this.adapter = adapter;
		current = 0;
		populatePending = true;
		requestLayout();
	}

	public void setOnPageChangeListener(e listener)
	{
		this.listener = listener;
	}

	public void setPageMargin(int margin)
	{
		pageMargin = margin;
		requestLayout();
	}

	public int getCurrentItem()
	{
		return current;
	}

	public void setCurrentItem(int item, boolean smoothScroll)
	{
		if (adapter == null || adapter.getCount() == 0)
		{
			return;
		}
		current = Math.max(0, Math.min(item, adapter.getCount() - 1));
		populatePending = true;
		requestLayout();
	}

	/** Instantiates the current page and its neighbours, destroys the others, reports a new selection. */
	private void populate()
	{
		populatePending = false;
		if (adapter == null)
		{
			return;
		}
		if (restoredAdapterState != null)
		{
			adapter.restoreState(restoredAdapterState, getClass().getClassLoader());
			restoredAdapterState = null;
		}
		adapter.startUpdate(this);
		for (int i = items.size() - 1; i >= 0; i--)
		{
			int position = items.keyAt(i);
			if (Math.abs(position - current) > 1)
			{
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		for (int position = Math.max(0, current - 1); position <= Math.min(adapter.getCount() - 1, current + 1); position++)
		{
			if (items.get(position) == null)
			{
				items.put(position, adapter.instantiateItem(this, position));
			}
		}
		adapter.setPrimaryItem(this, current, items.get(current));
		adapter.finishUpdate(this);
		if (selected != current)
		{
			selected = current;
			if (listener != null)
			{
				listener.b(current);
			}
		}
	}

	private int pageWidth()
	{
		return getWidth() + pageMargin;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		if (populatePending)
		{
			populate();
		}
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			for (int k = 0; k < items.size(); k++)
			{
				if (adapter.isViewFromObject(child, items.valueAt(k)))
				{
					int left = items.keyAt(k) * pageWidth();
					child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				}
			}
		}
		if (!dragging)
		{
			scrollTo(current * pageWidth(), 0);
			if (listener != null && adapter != null)
			{
				listener.a(current, 0f);
			}
		}
	}

	private void startDrag()
	{
		dragging = true;
		if (listener != null)
		{
			listener.a(STATE_DRAGGING);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			downX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
				&& Math.abs(ev.getX() - downX) > touchSlop)
		{
			startDrag();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (adapter == null || adapter.getCount() == 0 || getWidth() == 0)
		{
			return false;
		}
		float dx = downX - ev.getX();
		switch (ev.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(dx) > touchSlop)
				{
					startDrag();
				}
				if (dragging)
				{
					int max = (adapter.getCount() - 1) * pageWidth();
					int x = Math.max(0, Math.min(max, current * pageWidth() + (int) dx));
					scrollTo(x, 0);
					if (listener != null)
					{
						listener.a(x / pageWidth(), (x % pageWidth()) / (float) pageWidth());
					}
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging)
				{
					dragging = false;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP)
					{
						setCurrentItem(current + (dx > 0 ? 1 : -1), true);
					}
					scrollTo(current * pageWidth(), 0);
					if (listener != null)
					{
						listener.a(STATE_IDLE);
					}
				}
				break;
		}
		return true;
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = current;
		state.adapterState = adapter != null ? adapter.saveState() : null;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		restoredAdapterState = saved.adapterState;
		setCurrentItem(saved.position, false);
	}

	static class SavedState extends BaseSavedState
	{
		int position;
		Parcelable adapterState;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader)
		{
			super(in);
			position = in.readInt();
			adapterState = in.readParcelable(loader);
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>()
		{
			@Override
			public SavedState createFromParcel(Parcel in, ClassLoader loader)
			{
				return new SavedState(in, loader);
			}

			@Override
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in, null);
			}

			@Override
			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}
}
