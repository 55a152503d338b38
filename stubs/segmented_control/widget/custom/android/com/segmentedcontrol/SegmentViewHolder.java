// Stand-in for the segment holder type of the segmented control library
// (segmented_control.widget.custom.android.com.segmentedcontrol), which is not served here.
// It carries a segment's data, position and view to OnSegmentSelectedListener.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.widget.TextView;

public class SegmentViewHolder<D>
{
	private final D segmentData;
	private final int column;
	private final int row;
	private final TextView view;
	private boolean selected;

	SegmentViewHolder(D segmentData, int column, int row, TextView view)
	{
		this.segmentData = segmentData;
		this.column = column;
		this.row = row;
		this.view = view;
	}

	public D getSegmentData()
	{
		return segmentData;
	}

	/** The segment's column; the stand-in lays all segments out in one row. */
	public int getColumn()
	{
		return column;
	}

	public int getRow()
	{
		return row;
	}

	public TextView getView()
	{
		return view;
	}

	public boolean isSelected()
	{
		return selected;
	}

	void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
