/*
 * Stand-in for com.google.mlkit.vision.text.TextRecognition (ML Kit needs Google Play services and
 * native Android libraries, which cannot run here). Only what Finder calls: getClient(options).
 *
 * The recognition is real: the client writes the image's grey picture to a temporary PGM file and
 * runs Debian's tesseract on it (`tesseract <file> stdout -l eng`, packages tesseract-ocr and
 * tesseract-ocr-eng), on a background thread. Its standard output becomes the Text. A failure
 * (the command missing, a non-zero exit, an I/O error, a time-out) fails the Task with an
 * IOException carrying the reason, which reaches the failure listener. As with ML Kit, listeners
 * added without an executor run on the main thread (under Robolectric's paused looper a test
 * waits for the Task, then idles the main looper).
 *
 * The system property "mlkit.tesseract.command" names another command to run instead of
 * "tesseract" (a test may point it at a missing one to see the failure path).
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TextRecognition {

    /** The property naming the command to run; "tesseract" when unset. */
    public static final String COMMAND_PROPERTY = "mlkit.tesseract.command";

    private static final long TIMEOUT_SECONDS = 120;

    private static final AtomicInteger THREAD_NUMBER = new AtomicInteger();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "text-recognition-" + THREAD_NUMBER.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        final String language = options == null ? "eng" : options.getTesseractLanguage();
        return image -> {
            if (image == null) {
                throw new IllegalArgumentException("image is null");
            }
            final TaskCompletionSource<Text> result = new TaskCompletionSource<>();
            EXECUTOR.execute(() -> {
                try {
                    result.setResult(new Text(runTesseract(image, language)));
                } catch (Exception e) {
                    result.setException(e);
                }
            });
            return result.getTask();
        };
    }

    private static String runTesseract(InputImage image, String language) throws IOException, InterruptedException {
        File pgm = File.createTempFile("text-recognition-", ".pgm");
        File errors = File.createTempFile("text-recognition-", ".err");
        try {
            writePgm(image, pgm);
            String command = System.getProperty(COMMAND_PROPERTY, "tesseract");
            List<String> args = new ArrayList<>();
            args.add(command);
            args.add(pgm.getAbsolutePath());
            args.add("stdout");
            args.add("-l");
            args.add(language);
            ProcessBuilder builder = new ProcessBuilder(args);
            builder.redirectError(errors);
            builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            if (!builder.environment().containsKey("OMP_THREAD_LIMIT")) {
                // tesseract's OpenMP threads slow it down when several run at once.
                builder.environment().put("OMP_THREAD_LIMIT", "1");
            }
            Process process = builder.start();
            String output;
            try (InputStream in = process.getInputStream()) {
                output = readAll(in);
            }
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IOException(command + " did not finish within " + TIMEOUT_SECONDS + " seconds");
            }
            int exit = process.exitValue();
            if (exit != 0) {
                String message = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new IOException(command + " failed with exit code " + exit
                        + (message.isEmpty() ? "" : ": " + message));
            }
            return clean(output);
        } finally {
            pgm.delete();
            errors.delete();
        }
    }

    /** Writes the image's grey picture as a binary PGM (P5), which tesseract reads. */
    private static void writePgm(InputImage image, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            String header = "P5\n" + image.getWidth() + " " + image.getHeight() + "\n255\n";
            out.write(header.getBytes(StandardCharsets.US_ASCII));
            out.write(image.getGreyPixels());
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            bytes.write(chunk, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Drops the page separator (form feed) and trailing blank lines tesseract ends a page with. */
    private static String clean(String output) {
        String text = output.replace("\f", "").replace("\r\n", "\n");
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }
}
