/*
 * Helpers for Robolectric plan tests. loggedInMain saves a login against the given TalentServer
 * and builds MainActivity. tapTile opens a screen from a RecyclerView row found by its label.
 * confirmInput and confirm answer the newest dialog after idling the main looper. A test logs in
 * first, then opens screens, then answers their dialogs.
 */
package com.cyvevo.talents.plan

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.UserSession
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TalentServer

/** Plan tests' steps: log in as the HR user, reach screens from MainActivity, work dialogs. */
object PlanSteps {
    /** A token the server issued for user 1 (张敏), saved as a login would; MainActivity fetches the user. */
    fun loggedInMain(server: TalentServer): MainActivity {
        TestSupport.login(server, 1, profile = false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returning only once getUserData() is non-null means the screens opened next already find
        // the logged-in user in the session.
        TestSupport.idleUntil { UserSession.getUserData() != null }
        return main
    }

    /** Taps the workbench tile showing [label] and starts the activity it asks for. */
    fun <T : Activity> tapTile(from: Activity, label: String, type: Class<T>): T {
        val tile = TestSupport.find(from.window.decorView, TextView::class.java) { it.text.toString() == label }
        var v: View = tile
        // The label is a TextView somewhere inside a row's layout; climbing parents until the next
        // parent is the RecyclerView reaches the row view itself, which is what gets clicked.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    fun shown(a: Activity) = TestSupport.texts(a.window.decorView)

    /** Types [text] into the latest input dialog and taps its right (confirm) button. */
    fun confirmInput(text: String) {
        shadowOf(android.os.Looper.getMainLooper()).idle() // the dialog is a DialogFragment
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_dialog_input)!!.setText(text)
        confirm()
    }

    fun confirm() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_right_button)!!.performClick()
    }
}
