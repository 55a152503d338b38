/*
 * Restricts int values annotated with EzAlign to the three alignment codes START, CENTER and END,
 * checked by lint at compile time.
 */
package com.calvetro.spank;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({EzAlign.START, EzAlign.CENTER, EzAlign.END})
public @interface EzAlign
{
	int START = 0;
	int CENTER = 1;
	int END = 2;
}
