/*
 * Stand-in for com.google.mlkit.vision.text.latin.TextRecognizerOptions (ML Kit needs Google Play
 * services and native Android libraries, which cannot run here). Only what Finder calls:
 * DEFAULT_OPTIONS, the Latin-script recogniser, which the stand-in maps to tesseract's English
 * data ("eng").
 */
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions("eng");

    private final String tesseractLanguage;

    private TextRecognizerOptions(String tesseractLanguage) {
        this.tesseractLanguage = tesseractLanguage;
    }

    /** The tesseract language data these options read with. Not part of the library's API. */
    public String getTesseractLanguage() {
        return tesseractLanguage;
    }
}
