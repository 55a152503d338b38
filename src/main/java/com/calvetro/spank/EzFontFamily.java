/*
 * Restricts String values annotated with EzFontFamily to five system font family names, the kind
 * of name Typeface.create accepts.
 */
package com.calvetro.spank;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only lint enforces this, so any other string still compiles and runs.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
		EzFontFamily.SANS_SERIF,
		EzFontFamily.SANS_SERIF_CONDENSED,
		EzFontFamily.SANS_SERIF_LIGHT,
		EzFontFamily.SERIF,
		EzFontFamily.MONOSPACE
		}
)
public @interface EzFontFamily
{
	String SANS_SERIF = "sans-serif";
	String SANS_SERIF_CONDENSED = "sans-serif-condensed";
	String SANS_SERIF_LIGHT = "sans-serif-light";
	String SERIF = "serif";
	String MONOSPACE = "monospace";
}
