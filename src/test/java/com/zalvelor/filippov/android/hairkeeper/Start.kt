/*
 * Runs the app's launcher activity under Robolectric with native graphics, so views really draw.
 * The test lets posted work run, prints the screen's visible texts in tree order and writes the
 * drawn window to a PNG file.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start: launches the activity that the manifest's launcher intent names, as Android
 * would, prints the texts on its screen and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent is null when the manifest declares no launcher activity, and then
        // the !! fails the test at once.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume, and the intent passes in as
        // the one it was started with; idling then runs work posted during those steps.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // The size comes from the layout done during setup; createBitmap throws if either side is
        // zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and the target directory must
        // already exist for the stream to open.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first in child order, so texts come out in the order the hierarchy holds them. A view
     * that is not VISIBLE hides its whole subtree, and a TextView contributes its text only if it
     * is not blank.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
