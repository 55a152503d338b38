package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0
    private var displayRotation = 0



    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     * @param rotation Display rotation used when transforming the preview
     */
    fun setAspectRatio(
            width: Int,
            height: Int,
            rotation: Int
    ) {
        // Zero is allowed and means no ratio, so onMeasure uses the full spec size.
        require(!(width < 0 || height < 0)) { "Size cannot be negative." }
        ratioWidth = width
        ratioHeight = height
        displayRotation = rotation

        // Forces onMeasure and configureTransform to run again with the new ratio and rotation.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // If either part of the ratio is zero, the full spec size is used. This also avoids
        // dividing by zero below.
        if (0 == ratioWidth || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // Fits the ratio inside the spec with integer division. For example, with a 1080x1920
            // spec and a 3:4 ratio, 1920*3/4 = 1440 > 1080, so the view is measured as
            // 1080x(1080*4/3) = 1080x1440.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }

        }
        // Passes the spec sizes, not the measured ones. getWidth()/getHeight() inside
        // configureTransform still hold the previous layout's size.
        configureTransform(width,height)
    }


    private fun configureTransform( viewWidth: Int,  viewHeight: Int) {

        val matrix = Matrix()

        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Width and height are swapped here, so the buffer rect is the view size turned by 90
        // degrees.
        val bufferRect = RectF(0f, 0f, getHeight().toFloat(), getWidth().toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
        // Takes the larger of the two spec-to-current-size ratios, times 1.35, and applies it to
        // both axes around the center.
        val scale = 1.35f * Math.max(
                viewHeight / getHeight().toFloat(),
                viewWidth / getWidth().toFloat())
        matrix.postScale(scale, scale, centerX, centerY)
        // ROTATION_90 (1) turns by 90*(1-2) = -90 degrees and ROTATION_270 (3) by +90.
        // ROTATION_180 turns by 180, and ROTATION_0 adds no rotation.
        if (Surface.ROTATION_90 == displayRotation || Surface.ROTATION_270 == displayRotation) {
            matrix.postRotate((90 * (displayRotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == displayRotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        setTransform(matrix)

    }


}
