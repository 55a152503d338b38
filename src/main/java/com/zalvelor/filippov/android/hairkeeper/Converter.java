package com.zalvelor.filippov.android.hairkeeper;

import android.graphics.Bitmap;

public class Converter {

    byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled){
        int argb[] = new int[inputWidth * inputHeight];
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        int ySize = inputWidth * inputHeight;
        // One VU pair per 2x2 block, rounded up: 5x3 gives 2 * 2 * 3 = 12 bytes after 15 Y bytes.
        int uvSize = (int) Math.ceil(inputHeight / 2.0) * 2 * (int) Math.ceil(inputWidth / 2.0);
        byte[] nv21 = new byte[ySize + uvSize];
        encodeYUV420SP(nv21, argb, inputWidth, inputHeight);
        // Recycles the caller's bitmap, so it must not be used after this call.
        scaled.recycle();
        return nv21;
    }

    // y = r * .257 + g * .504 + b * .098 + 16
    // v = r * .439 - g * .368 - b * .071 + 128
    // u = -r * .148 - g * .291 + b * .439 + 128
    void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        for (int j = 0, index = 0; j < height; j++) {
            for (int i = 0; i < width; i++, index++) {

                final int a = (argb[index] & 0xff000000) >> 24; // a is not used obviously
                final int R = (argb[index] & 0xff0000) >> 16;
                final int G = (argb[index] & 0xff00) >> 8;
                final int B = (argb[index] & 0xff) >> 0;

                // well known RGB to YUV algorithm
                int y = ( (  66 * R + 129 * G +  25 * B + 128) >> 8) +  16;
                // Coefficients are scaled by 256 (66/256 ≈ .257); the added 128 rounds before the
                // shift.
                int v = ( ( 112 * R -  94 * G -  18 * B + 128) >> 8) + 128;
                int u = ( ( -38 * R -  74 * G + 112 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
                //    pixel AND every other scanline.
                y = y < 0 ? 0 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);

                yuv420sp[yIndex++] = (byte) y;

                // Only even rows at even indexes write chroma, V before U as NV21 requires.
                if ( (j % 2 == 0) && (index % 2 == 0) ) {
                    yuv420sp[uvIndex++] = (byte)v;
                    yuv420sp[uvIndex++] = (byte)u;
                }
            }
        }
    }

    // Clears the two lowest bits of the value.
    int roundDownToMultipleOf4(int value) {
        // For example, 13 becomes 12.
        return value - (value & 3);
    }
}
