package com.jaldetia.valmevo

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.bledevice.Family
import stubs.bledevice.Peripheral

/**
 * The README's start command. The host's part only: Robolectric starts the app as a phone does
 * (the manifest's Application, then its LAUNCHER activity) and a person drives it by typed lines:
 * tap <text>, type <text> [into <label or n>], check (the first check box), back, open <uri>, wait <ms>, shot <file.png>, quit.
 * After each line it prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppLaunch {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    @Test
    fun run() {
        app.connectToInternet()
        // a phone starts the manifest's content providers (Firebase, androidx.startup) with the app; Robolectric doesn't
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(launcher.setClassName(app, info.name))
        settle(1500)
        printScreen()
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            if (line == "quit") break
            runCatching { command(line) }.onFailure { println("! ${it.message}") }
            settle(500)
            printScreen()
        }
    }

    private fun command(line: String) {
        val verb = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "")
        when (verb) {
            "tap" -> act(find { it.texts().any { text -> text.equals(arg, true) } && it.offering(SemanticsActions.OnClick) != null } ?: find { it.texts().any { text -> text.equals(arg, true) } }
                ?: find { it.texts().any { text -> text.contains(arg, true) } }
                ?: error("no \"$arg\" on screen"), SemanticsActions.OnClick)
            "type" -> {
                val text = arg.substringBefore(" into ")
                val label = arg.substringAfter(" into ")
                // the nearest field around the label's text, or the n-th field for a number
                val field = if (" into " in arg) label.toIntOrNull()?.let { n -> nodes().filter { it.config.contains(SemanticsActions.SetText) }.getOrNull(n - 1) }
                    ?: generateSequence(find { node -> node.texts().any { it.equals(label, true) } }) { it.parent }
                    .firstNotNullOfOrNull { around -> around.fields().firstOrNull() }
                else find { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: find { it.config.contains(SemanticsActions.SetText) }
                field ?: error("no field to type into")
                field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            }
            "check" -> act(find { it.config.contains(SemanticsProperties.ToggleableState) } ?: error("no check box on screen"), SemanticsActions.OnClick)
            "back" -> (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top().finish()
            "open" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName))
            "wait" -> settle(arg.toLong())
            "shot" -> shot(File(arg))
            "device" -> device(arg)
            else -> error("unknown command: $verb")
        }
    }

    private fun top(): Activity = stack.last().get()

    private val devices = mutableListOf<Peripheral>()

    /** device <family> [units] | battery <n> | charger 0|1 | error <code> | off: the device stand-in (stubs/ble-device). */
    private fun device(arg: String) {
        val (what, value) = arg.split(' ').let { it[0] to it.getOrNull(1) }
        when (what) {
            "battery" -> devices.forEach { it.family.battery(it, value!!.toInt()) }
            "charger" -> devices.forEach { it.family.charger(it, value == "1") }
            "error" -> devices.first().let { it.family.error(it, value!!.toInt()) }
            "off" -> devices.forEach { it.off() }.also { devices.clear() }
            else -> devices += Peripheral.units(app, Family.all[what.lowercase()] ?: error("families: ${Family.all.keys}"), value?.toInt() ?: 1, devices.size)
        }
    }

    private fun start(intent: Intent) {
        // another app's screen (a browser, the system settings) is only named
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return println("(leaves the app: $intent)")
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        }
        stack.lastOrNull()?.pause()?.stop()
        stack.addLast(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup())
    }

    /** A tapped link reaches the activity that declares it: a new one, or the running one for singleTask. */
    private fun open(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("no activity handles $intent")
        intent.setClassName(app, info.name)
        val running = stack.indexOfLast { it.get().javaClass.name == info.name }
        if (running >= 0 && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            while (stack.size > running + 1) stack.removeLast().pause().stop().destroy()
            stack.last().newIntent(intent).resume()
        } else start(intent)
    }

    /** Runs the main looper for [ms] of clock time while background work (network, database) goes on. */
    private fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { start(it) }
            while (stack.size > 1 && top().isFinishing) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
            }
        }
    }

    private fun nodes(): List<SemanticsNode> = top().window.decorView.semanticsNodes()

    /** The node itself or the nearest parent that offers [action]. */
    private fun SemanticsNode.offering(action: SemanticsPropertyKey<*>): SemanticsNode? = generateSequence(this) { it.parent }.firstOrNull { it.config.contains(action) }

    private fun SemanticsNode.fields(): Sequence<SemanticsNode> =
        (if (config.contains(SemanticsActions.SetText)) sequenceOf(this) else emptySequence()) + children.asSequence().flatMap { it.fields() }

    private fun find(test: (SemanticsNode) -> Boolean): SemanticsNode? = nodes().firstOrNull(test)

    private fun act(node: SemanticsNode, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        (node.offering(action) ?: error("\"${node.texts().firstOrNull()}\" can't be tapped")).config[action].action?.invoke()
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun viewTexts(view: View = top().window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printScreen() {
        val texts = (nodes().flatMap { it.texts() } + viewTexts()).filter { it.isNotBlank() }
        println("[${top().javaClass.simpleName}] " + texts.joinToString(" | "))
    }

    private fun shot(file: File) {
        val view = top().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    companion object {
        /** Starts the backend stand-in, points the app at it and runs the app. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendServer.start(0)
            System.setProperty("valmevo.baseUrl", backend.baseUrl())
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            System.setProperty("robolectric.bindRealServices", "true")
            val result = JUnitCore.runClasses(AppLaunch::class.java)
            result.failures.forEach { println(it.trace) }
            backend.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
