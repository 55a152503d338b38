/*
 * Stand-in for com.google.mlkit.vision.text.TextRecognizer (ML Kit needs Google Play services and
 * native Android libraries, which cannot run here). Only what Finder calls: process(InputImage),
 * whose Task reaches the success listener with the Text or the failure listener with the error.
 * TextRecognition.getClient gives the implementation, which runs Debian's tesseract.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {

    Task<Text> process(InputImage image);
}
