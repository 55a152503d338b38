// Stand-in for com.baoyz.actionsheet.ActionSheet (the action sheet library, not served here).
// It has the members SetupIngridientActivity calls: createBuilder(context, fragmentManager) with
// setCancelButtonTitle, setOtherButtonTitles, setCancelableOnTouchOutside, setListener and show(),
// and the ActionSheetListener interface. The sheet is a DialogFragment showing a list dialog at
// the bottom of the screen: each other-button title is a clickable item that calls
// onOtherButtonClick(sheet, index), and the cancel button closes it; onDismiss(sheet, isCancel)
// follows every close, isCancel being false only after an item was clicked.
package com.baoyz.actionsheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ActionSheet extends DialogFragment
{
	private static final String ARG_CANCEL_TITLE = "cancel_button_title";
	private static final String ARG_OTHER_TITLES = "other_button_titles";
	private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";
	private static final String TAG = "actionSheet";

	private ActionSheetListener listener;
	private boolean itemClicked;

	public interface ActionSheetListener
	{
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager)
	{
		return new Builder(context, fragmentManager);
	}

	/** Public and argument-free so the fragment manager can recreate the sheet. */
	public ActionSheet()
	{
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		// After a recreation the listener given to the builder is gone; the hosting activity
		// stands in when it is a listener itself.
		if (listener == null && context instanceof ActionSheetListener)
		{
			listener = (ActionSheetListener) context;
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
	{
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		String cancelTitle = args.getString(ARG_CANCEL_TITLE);
		String[] otherTitles = args.getStringArray(ARG_OTHER_TITLES);
		boolean cancelableOnTouchOutside = args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true);

		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
				.setItems(otherTitles != null ? otherTitles : new String[0], (dialog, which) -> {
					// The list dialog dismisses itself after the click.
					itemClicked = true;
					if (listener != null)
					{
						listener.onOtherButtonClick(this, which);
					}
				});
		if (cancelTitle != null)
		{
			builder.setNegativeButton(cancelTitle, (dialog, which) -> dialog.cancel());
		}
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		Window window = dialog.getWindow();
		if (window != null)
		{
			window.setGravity(Gravity.BOTTOM);
		}
		return dialog;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog)
	{
		super.onDismiss(dialog);
		if (listener != null)
		{
			listener.onDismiss(this, !itemClicked);
		}
	}

	public static class Builder
	{
		private final Context context;
		private final FragmentManager fragmentManager;
		private String cancelButtonTitle;
		private String[] otherButtonTitles;
		private boolean cancelableOnTouchOutside = true;
		private ActionSheetListener listener;

		public Builder(Context context, FragmentManager fragmentManager)
		{
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title)
		{
			cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles)
		{
			otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable)
		{
			cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener)
		{
			this.listener = listener;
			return this;
		}

		/** Shows the sheet at once (the fragment is added synchronously) and returns it. */
		public ActionSheet show()
		{
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
			args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
			ActionSheet sheet = new ActionSheet();
			sheet.setArguments(args);
			sheet.listener = listener;
			sheet.showNow(fragmentManager, TAG);
			return sheet;
		}
	}
}
