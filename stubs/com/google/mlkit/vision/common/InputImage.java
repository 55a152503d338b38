/*
 * Stand-in for com.google.mlkit.vision.common.InputImage (ML Kit needs Google Play services and
 * native Android libraries, which cannot run here). Only what Finder calls: fromBitmap(bitmap,
 * rotation), fromByteBuffer(buffer, width, height, rotation, IMAGE_FORMAT_NV21) and
 * fromMediaImage(image, rotation), plus getWidth/getHeight/getRotationDegrees.
 *
 * The image is turned at once into an 8-bit grey picture (what the text recognition stand-in
 * hands to tesseract): a bitmap's pixels are read with getPixel (this works in every Robolectric
 * graphics mode) and composed over white, so transparent pixels read as paper; an NV21 buffer's
 * first width*height bytes already are the grey (Y) plane; a media image's Y plane is planes[0].
 * The rotation is kept as given (the app always passes 0); the grey picture is not turned.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {

    /** The NV21 format, the value of android.graphics.ImageFormat.NV21. */
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;

    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final byte[] grey;

    private InputImage(int width, int height, int rotationDegrees, byte[] grey) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.grey = grey;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * The picture as width*height grey bytes, row by row, 0 black to 255 white. Not part of the
     * library's API: the text recognition stand-in reads it.
     */
    public byte[] getGreyPixels() {
        return grey;
    }

    private static void checkRotation(int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees
                    + " (only 0, 90, 180 or 270 degrees)");
        }
    }

    private static void checkSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid image size: " + width + "x" + height);
        }
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        checkRotation(rotationDegrees);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        checkSize(width, height);
        byte[] grey = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grey[y * width + x] = (byte) greyOverWhite(bitmap.getPixel(x, y));
            }
        }
        return new InputImage(width, height, rotationDegrees, grey);
    }

    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height,
                                            int rotationDegrees, int format) {
        checkRotation(rotationDegrees);
        checkSize(width, height);
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Unsupported image format: " + format
                    + " (this stand-in reads IMAGE_FORMAT_NV21 only)");
        }
        int size = width * height;
        if (byteBuffer.limit() < size) {
            throw new IllegalArgumentException("The buffer holds " + byteBuffer.limit()
                    + " bytes, fewer than the " + size + " of a " + width + "x" + height + " Y plane");
        }
        byte[] grey = new byte[size];
        for (int i = 0; i < size; i++) {
            grey[i] = byteBuffer.get(i);
        }
        return new InputImage(width, height, rotationDegrees, grey);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        checkRotation(rotationDegrees);
        int width = image.getWidth();
        int height = image.getHeight();
        checkSize(width, height);
        Image.Plane[] planes = image.getPlanes();
        if (planes == null || planes.length == 0) {
            throw new IllegalArgumentException("The image has no planes to read");
        }
        Image.Plane yPlane = planes[0];
        ByteBuffer buffer = yPlane.getBuffer();
        int rowStride = yPlane.getRowStride();
        int pixelStride = yPlane.getPixelStride();
        if (rowStride <= 0) {
            rowStride = width * Math.max(pixelStride, 1);
        }
        if (pixelStride <= 0) {
            pixelStride = 1;
        }
        byte[] grey = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grey[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new InputImage(width, height, rotationDegrees, grey);
    }

    /** The colour's luminance (0..255), composed over a white background by its alpha. */
    private static int greyOverWhite(int argb) {
        int a = (argb >>> 24) & 0xff;
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        int luminance = (299 * r + 587 * g + 114 * b + 500) / 1000;
        return (luminance * a + 255 * (255 - a) + 127) / 255;
    }
}
