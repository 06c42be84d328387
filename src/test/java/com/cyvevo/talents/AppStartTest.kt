package com.cyvevo.talents

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app as a user opens it: server stand-in started, MyApp created, the launcher activity
 * launched. Also the README's start command: it writes target/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun freshInstallOpensMainWithWorkbenchAndMine() {
        TestSupport.server()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idleUntil { true }
        val texts = TestSupport.texts(activity.window.decorView)
        shot(activity.window.decorView)
        println("Texts on screen: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("工作台", "我的", "人事", "招聘", "妙记", "审批")))

        activity.findViewById<View>(R.id.rbKnowledgeBaseList)!!.performClick()
        TestSupport.idleUntil { true }
        assertTrue("未登录" in TestSupport.texts(activity.window.decorView))

        activity.findViewById<View>(R.id.rbRecruit)!!.performClick()
        TestSupport.idleUntil { true }
        val tile = TestSupport.find(activity.window.decorView, TextView::class.java) { it.text == "招聘" }
        (tile.parent as View).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun shot(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
