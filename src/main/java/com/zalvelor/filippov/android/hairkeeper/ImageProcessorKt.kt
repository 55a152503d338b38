@file:JvmName("ImageProcessorKt")

package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Bitmap

// Scales to the given width while keeping the aspect ratio
fun Bitmap.resizeByWidth(width: Int): Bitmap =
    Bitmap.createScaledBitmap(
        this,
        width,
        Math.round(width / (this.width.toFloat() / this.height)),
        false
    )
