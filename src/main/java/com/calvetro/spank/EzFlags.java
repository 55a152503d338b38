/*
 * Restricts int values annotated with EzFlags to the four Spanned span flags. These flags decide
 * whether text inserted at a span's start or end boundary becomes part of the span.
 */
package com.calvetro.spank;

import android.text.Spanned;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With source retention the annotation exists only for lint checks and is absent from compiled
 * classes.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(
        {
                EzFlags.INCLUSIVE_INCLUSIVE,
                EzFlags.INCLUSIVE_EXCLUSIVE,
                EzFlags.EXCLUSIVE_EXCLUSIVE,
                EzFlags.EXCLUSIVE_INCLUSIVE
        }
)
public @interface EzFlags
{
	// The android.text.Spanned SPAN_* flags of the same names.
	int INCLUSIVE_INCLUSIVE = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
	int INCLUSIVE_EXCLUSIVE = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
	int EXCLUSIVE_EXCLUSIVE = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
	int EXCLUSIVE_INCLUSIVE = Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
}
