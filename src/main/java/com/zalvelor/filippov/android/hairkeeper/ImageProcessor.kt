package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

// Scales to the given width while keeping the aspect ratio
fun Bitmap.resizeByWidth(width: Int): Bitmap =
    Bitmap.createScaledBitmap(
        this,
        width,
        Math.round(width / (this.width.toFloat() / this.height)),
        false
    )

/**
 * A 2048x1536 bitmap is stored at 1024x768.
 */
object ImageProcessor {
    public var databaseHelper:DatabaseHelper? = null


    // Resizes and stores the image off the main thread, then reports the resized bitmap
    fun saveImage(bitmap: Bitmap,scanItemID:String,isLeftImage:Boolean, onComplete:(Bitmap?) -> Unit)
    {
        doAsync {
            val toSave = bitmap.resizeByWidth(1024)
            if (toSave != null)
            {
                val stringBase64 = bitMapToString(toSave)
                // With no databaseHelper set nothing is stored, yet onComplete still gets the
                // resized bitmap.
                databaseHelper?.saveImage(scanItemID, stringBase64,isLeftImage)
                onComplete(toSave)
            } else
                onComplete (null)
        }.execute()
    }

    internal fun bitMapToString(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 80 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val bytes = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
