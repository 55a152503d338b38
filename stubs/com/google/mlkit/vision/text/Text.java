/*
 * Stand-in for com.google.mlkit.vision.text.Text (ML Kit needs Google Play services and native
 * Android libraries, which cannot run here). Only what Finder calls: getText(), the whole
 * recognised text (Kotlin's visionText.text), here tesseract's output for the image.
 */
package com.google.mlkit.vision.text;

public class Text {

    private final String text;

    public Text(String text) {
        this.text = text == null ? "" : text;
    }

    /** All the text found, lines separated by '\n'; empty when nothing was found. */
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
