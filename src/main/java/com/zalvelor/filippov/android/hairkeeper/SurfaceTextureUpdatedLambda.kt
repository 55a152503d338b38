/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package com.zalvelor.filippov.android.hairkeeper

internal val SurfaceTextureUpdatedLambda: (Boolean) -> Unit = { _ -> }
