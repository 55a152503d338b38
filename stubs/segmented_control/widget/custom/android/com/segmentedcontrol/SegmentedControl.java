// Stand-in for segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl,
// the segmented control library, which is not served here. It is a real view with the members
// MainActivity calls: one row of tappable text views, one per segment (its toString() is the
// label); the selected one is drawn with the selected colours, the others with the unselected
// ones, and a tap selects the segment and tells the listeners.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl<D> extends LinearLayout
{
	private final List<SegmentViewHolder<D>> segments = new ArrayList<>();
	private final List<OnSegmentSelectedListener<D>> listeners = new ArrayList<>();

	// Colours are set by the caller; these are only the starting values.
	private int selectedStrokeColor = Color.DKGRAY;
	private int unSelectedStrokeColor = Color.DKGRAY;
	private int selectedBackgroundColor = Color.LTGRAY;
	private int unSelectedBackgroundColor = Color.TRANSPARENT;
	private int selectedTextColor = Color.WHITE;
	private int unSelectedTextColor = Color.BLACK;

	private int selectedIndex = -1;

	public SegmentedControl(Context context)
	{
		this(context, null);
	}

	public SegmentedControl(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SegmentedControl(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
	}

	/** Adds one segment per item after the existing ones and shows them. */
	public void addSegments(D[] segmentData)
	{
		for (D data : segmentData)
		{
			addSegment(data);
		}
		applyConfig();
	}

	private void addSegment(D data)
	{
		TextView view = new TextView(getContext());
		view.setText(String.valueOf(data));
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		int padding = dp(8);
		view.setPadding(padding, padding, padding, padding);
		view.setClickable(true);
		view.setFocusable(true);
		addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		final int index = segments.size();
		SegmentViewHolder<D> holder = new SegmentViewHolder<>(data, index, 0, view);
		segments.add(holder);
		view.setOnClickListener(v -> onSegmentTapped(index));
	}

	public void setSelectedStrokeColor(int color)
	{
		selectedStrokeColor = color;
	}

	public void setUnSelectedStrokeColor(int color)
	{
		unSelectedStrokeColor = color;
	}

	public void setSelectedBackgroundColor(int color)
	{
		selectedBackgroundColor = color;
	}

	public void setSelectedTextColor(int color)
	{
		selectedTextColor = color;
	}

	public void setUnSelectedTextColor(int color)
	{
		unSelectedTextColor = color;
	}

	/**
	 * Selects the segment at this position (counted over all segments) without telling the
	 * listeners; an index out of range clears the selection.
	 */
	public void setSelectedSegment(int index)
	{
		selectedIndex = index >= 0 && index < segments.size() ? index : -1;
		applyConfig();
	}

	/** Redraws the segments with the colours set since. */
	public void notifyConfigIsChanged()
	{
		applyConfig();
	}

	public void addOnSegmentSelectListener(OnSegmentSelectedListener<D> listener)
	{
		listeners.add(listener);
	}

	/**
	 * {column, row} of the last selected segment; the stand-in has a single row, so the column is
	 * the segment's position. {-1, -1} while nothing is selected.
	 */
	public int[] getLastSelectedColumnAndRow()
	{
		if (selectedIndex < 0)
		{
			return new int[]{-1, -1};
		}
		SegmentViewHolder<D> holder = segments.get(selectedIndex);
		return new int[]{holder.getColumn(), holder.getRow()};
	}

	private void onSegmentTapped(int index)
	{
		boolean isReselected = index == selectedIndex;
		selectedIndex = index;
		applyConfig();
		SegmentViewHolder<D> holder = segments.get(index);
		for (OnSegmentSelectedListener<D> listener : new ArrayList<>(listeners))
		{
			listener.onSegmentSelected(holder, true, isReselected);
		}
	}

	private void applyConfig()
	{
		for (int i = 0; i < segments.size(); i++)
		{
			SegmentViewHolder<D> holder = segments.get(i);
			boolean selected = i == selectedIndex;
			holder.setSelected(selected);
			TextView view = holder.getView();
			view.setSelected(selected);
			view.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
			GradientDrawable background = new GradientDrawable();
			background.setColor(selected ? selectedBackgroundColor : unSelectedBackgroundColor);
			background.setStroke(dp(1), selected ? selectedStrokeColor : unSelectedStrokeColor);
			view.setBackground(background);
		}
	}

	private int dp(int value)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics()));
	}
}
