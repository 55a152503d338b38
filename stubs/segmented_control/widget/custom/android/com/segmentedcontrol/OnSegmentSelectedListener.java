// Stand-in for the listener type of the segmented control library
// (segmented_control.widget.custom.android.com.segmentedcontrol), which is not served here.
// Only what MainActivity uses: a lambda (segmentViewHolder, isSelected, isReselected) -> Unit.
package segmented_control.widget.custom.android.com.segmentedcontrol;

/**
 * Told when a segment is tapped: the tapped segment's holder, whether it is now selected, and
 * whether it was already the selected one.
 */
public interface OnSegmentSelectedListener<D>
{
	void onSegmentSelected(SegmentViewHolder<D> segmentViewHolder, boolean isSelected, boolean isReselected);
}
