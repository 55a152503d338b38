/*
 * Shows the note passed in the "note" intent extra in a multi-line editor. On save, it hands the
 * edited text to Holder.textEditCompleted and then leaves the screen.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class TextEditActivity : AppCompatActivity() {

    private var editNote : EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_text_edit)

        val toolbar: Toolbar = findViewById(R.id.toolbar_notes)
        toolbar.setNavigationIcon(R.drawable.notestoolbar);

        // Null when the launching intent carries no "note" extra.
        val note = intent.getStringExtra("note")

        editNote = findViewById(R.id.editTextMultiLine)
        editNote!!.setText(note)

        val btSaveNote = findViewById<Button>(R.id.btSaveNote)
        btSaveNote.setOnClickListener {
            // The callback runs before onBackPressed, so it receives the text while this activity
            // is still open.
            Holder.textEditCompleted.invoke(editNote!!.text.toString())
            onBackPressed()
        }


    }



}
