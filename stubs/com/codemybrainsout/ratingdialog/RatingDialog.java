// Stand-in for com.codemybrainsout.ratingdialog.RatingDialog (com.codemybrainsout.rating:
// ratingdialog 1.0.8). The served 1.0.8 is built on the old support library
// (com.android.support:appcompat-v7 25.3.1), whose classes and resources (the same attribute and
// style names) clash with androidx appcompat 1.1.0, which the app uses; both can't be loaded
// and merged side by side here, so this plain android.app.Dialog with the builder members that
// MainActivity.setupRatingDialog calls takes its place.
//
// It shows the icon, the title, a RatingBar and the two buttons. A rating at or above the
// threshold opens the store address (ACTION_VIEW) and closes; a lower rating turns the dialog
// into the feedback form (title, text field with hint, submit and cancel), whose submit passes
// the text to the form listener. The negative button means "never again"; the positive one only
// closes. Colours are colour resource ids, as the builder is given them.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog
{
	private static final String PREFS = "RatingDialog";
	private static final String KEY_SESSION_COUNT = "session_count";
	private static final String KEY_SHOW_NEVER = "show_never";

	/** Told the feedback text when the form is submitted. */
	public interface RatingDialogFormListener
	{
		void onFormSubmitted(String feedback);
	}

	private final Builder builder;
	private final SharedPreferences preferences;

	private TextView titleView;
	private RatingBar ratingBar;
	private LinearLayout ratingButtons;
	private TextView formTitleView;
	private EditText feedbackView;
	private LinearLayout formButtons;

	private RatingDialog(Builder builder)
	{
		super(builder.context);
		this.builder = builder;
		this.preferences = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Context context = getContext();
		int padding = dp(16);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(padding, padding, padding, padding);

		if (builder.icon != null)
		{
			ImageView iconView = new ImageView(context);
			iconView.setImageDrawable(builder.icon);
			root.addView(iconView, new LinearLayout.LayoutParams(dp(64), dp(64)));
		}

		titleView = new TextView(context);
		titleView.setText(builder.title);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		applyTextColor(titleView, builder.titleTextColor);
		root.addView(titleView, wrap());

		ratingBar = new RatingBar(context);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1f);
		if (builder.ratingBarColor != 0)
		{
			ratingBar.setProgressTintList(ColorStateList.valueOf(context.getColor(builder.ratingBarColor)));
		}
		ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
		root.addView(ratingBar, wrap());

		ratingButtons = row(context);
		Button negative = button(context, builder.negativeButtonText,
				builder.negativeButtonTextColor, builder.negativeButtonBackgroundColor);
		negative.setOnClickListener(v -> {
			preferences.edit().putBoolean(KEY_SHOW_NEVER, true).apply();
			dismiss();
		});
		Button positive = button(context, builder.positiveButtonText,
				builder.positiveButtonTextColor, builder.positiveButtonBackgroundColor);
		positive.setOnClickListener(v -> dismiss());
		ratingButtons.addView(negative);
		ratingButtons.addView(positive);
		root.addView(ratingButtons, wrap());

		formTitleView = new TextView(context);
		formTitleView.setText(builder.formTitle);
		formTitleView.setGravity(Gravity.CENTER);
		formTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		applyTextColor(formTitleView, builder.titleTextColor);
		formTitleView.setVisibility(View.GONE);
		root.addView(formTitleView, wrap());

		feedbackView = new EditText(context);
		feedbackView.setHint(builder.formHint);
		feedbackView.setMinLines(3);
		feedbackView.setGravity(Gravity.TOP | Gravity.START);
		feedbackView.setVisibility(View.GONE);
		root.addView(feedbackView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		formButtons = row(context);
		Button cancel = button(context, builder.formCancelText, 0, 0);
		cancel.setOnClickListener(v -> dismiss());
		Button submit = button(context, builder.formSubmitText, 0, 0);
		submit.setOnClickListener(v -> submitForm());
		formButtons.addView(cancel);
		formButtons.addView(submit);
		formButtons.setVisibility(View.GONE);
		root.addView(formButtons, wrap());

		setContentView(root);
	}

	/**
	 * Shows the dialog once the number of calls (kept in shared preferences) reaches the
	 * builder's session, and never after the user declined, rated or sent feedback.
	 */
	@Override
	public void show()
	{
		if (preferences.getBoolean(KEY_SHOW_NEVER, false))
		{
			return;
		}
		int count = preferences.getInt(KEY_SESSION_COUNT, 0) + 1;
		preferences.edit().putInt(KEY_SESSION_COUNT, count).apply();
		if (count >= builder.session)
		{
			super.show();
		}
	}

	private void onRated(float rating)
	{
		if (rating <= 0)
		{
			return;
		}
		preferences.edit().putBoolean(KEY_SHOW_NEVER, true).apply();
		if (rating >= builder.threshold)
		{
			openStore();
			dismiss();
		}
		else
		{
			// Below the threshold: ask what to improve instead.
			titleView.setVisibility(View.GONE);
			ratingBar.setVisibility(View.GONE);
			ratingButtons.setVisibility(View.GONE);
			formTitleView.setVisibility(View.VISIBLE);
			feedbackView.setVisibility(View.VISIBLE);
			formButtons.setVisibility(View.VISIBLE);
		}
	}

	private void submitForm()
	{
		String feedback = feedbackView.getText().toString().trim();
		if (TextUtils.isEmpty(feedback))
		{
			feedbackView.setError(builder.formHint);
			return;
		}
		if (builder.formListener != null)
		{
			builder.formListener.onFormSubmitted(feedback);
		}
		dismiss();
	}

	private void openStore()
	{
		if (builder.playstoreUrl == null)
		{
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl));
		if (!(builder.context instanceof android.app.Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try
		{
			builder.context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// No browser or store on the device: nothing to open.
		}
	}

	private LinearLayout row(Context context)
	{
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.END);
		return row;
	}

	private Button button(Context context, String text, int textColorRes, int backgroundColorRes)
	{
		Button button = new Button(context);
		button.setText(text);
		applyTextColor(button, textColorRes);
		if (backgroundColorRes != 0)
		{
			button.setBackgroundColor(context.getColor(backgroundColorRes));
		}
		return button;
	}

	private void applyTextColor(TextView view, int colorRes)
	{
		if (colorRes != 0)
		{
			view.setTextColor(getContext().getColor(colorRes));
		}
	}

	private LinearLayout.LayoutParams wrap()
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(8);
		return params;
	}

	private int dp(int value)
	{
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics()));
	}

	public static class Builder
	{
		private final Context context;
		private Drawable icon;
		private int session = 1;
		private float threshold = 1;
		private String title;
		private int titleTextColor;
		private String positiveButtonText;
		private int positiveButtonTextColor;
		private int positiveButtonBackgroundColor;
		private String negativeButtonText;
		private int negativeButtonTextColor;
		private int negativeButtonBackgroundColor;
		private String formTitle;
		private String formHint;
		private String formSubmitText;
		private String formCancelText;
		private int ratingBarColor;
		private String playstoreUrl;
		private RatingDialogFormListener formListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder icon(Drawable icon)
		{
			this.icon = icon;
			return this;
		}

		/** The number of show() calls after which the dialog appears. */
		public Builder session(int session)
		{
			this.session = session;
			return this;
		}

		/** The lowest rating (of 5) that opens the store; a lower one opens the feedback form. */
		public Builder threshold(float threshold)
		{
			this.threshold = threshold;
			return this;
		}

		public Builder title(String title)
		{
			this.title = title;
			return this;
		}

		public Builder titleTextColor(int colorRes)
		{
			this.titleTextColor = colorRes;
			return this;
		}

		public Builder positiveButtonText(String text)
		{
			this.positiveButtonText = text;
			return this;
		}

		public Builder positiveButtonTextColor(int colorRes)
		{
			this.positiveButtonTextColor = colorRes;
			return this;
		}

		public Builder positiveButtonBackgroundColor(int colorRes)
		{
			this.positiveButtonBackgroundColor = colorRes;
			return this;
		}

		public Builder negativeButtonText(String text)
		{
			this.negativeButtonText = text;
			return this;
		}

		public Builder negativeButtonTextColor(int colorRes)
		{
			this.negativeButtonTextColor = colorRes;
			return this;
		}

		public Builder negativeButtonBackgroundColor(int colorRes)
		{
			this.negativeButtonBackgroundColor = colorRes;
			return this;
		}

		public Builder formTitle(String formTitle)
		{
			this.formTitle = formTitle;
			return this;
		}

		public Builder formHint(String formHint)
		{
			this.formHint = formHint;
			return this;
		}

		public Builder formSubmitText(String text)
		{
			this.formSubmitText = text;
			return this;
		}

		public Builder formCancelText(String text)
		{
			this.formCancelText = text;
			return this;
		}

		public Builder ratingBarColor(int colorRes)
		{
			this.ratingBarColor = colorRes;
			return this;
		}

		public Builder playstoreUrl(String playstoreUrl)
		{
			this.playstoreUrl = playstoreUrl;
			return this;
		}

		// The name's spelling is the one MainActivity calls.
		public Builder onRatingBarFormSumbit(RatingDialogFormListener listener)
		{
			this.formListener = listener;
			return this;
		}

		public RatingDialog build()
		{
			return new RatingDialog(this);
		}
	}
}
