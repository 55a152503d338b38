package com.calvetro.spank;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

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
	// Values equal the android.text.Spanned SPAN_* flags of the same names; keep them in sync.
	int INCLUSIVE_INCLUSIVE = 18;
	int INCLUSIVE_EXCLUSIVE = 17;
	int EXCLUSIVE_EXCLUSIVE = 33;
	int EXCLUSIVE_INCLUSIVE = 34;
}
