package com.jaldetia.valmevo

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentActivity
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
 * tap <text or #n>, type <text> [into <label or n>], check (the first check box), back, open <uri>, allow, deny, wait <ms>,
 * shot <file.png>, quit. After each line it prints the texts the topmost window (a dialog over its activity) draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppLaunch {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var answered: Any? = null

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
            "tap" -> tap(arg)
            "type" -> type(arg)
            "check" -> tapAt(find { it.config.contains(SemanticsProperties.ToggleableState) } ?: error("no check box on screen"))
            "back" -> (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top().finish()
            "open" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName))
            "allow" -> answerPermissions(granted = true)
            "deny" -> answerPermissions(granted = false)
            "wait" -> settle(arg.toLong())
            "shot" -> shot(File(arg))
            "device" -> device(arg)
            else -> error("unknown command: $verb")
        }
    }

    /** A finger's tap on what shows the text (or on the n-th unnamed button for #n): a disabled target takes no tap. */
    private fun tap(arg: String) {
        val node = if (arg.matches(Regex("#\\d+"))) unnamed().getOrNull(arg.drop(1).toInt() - 1)
        else find { it.texts().any { text -> text.equals(arg, true) } && it.offering(SemanticsActions.OnClick) != null } ?: find { it.texts().any { text -> text.equals(arg, true) } }
            ?: find { it.texts().any { text -> text.contains(arg, true) } }
        if (node == null) return tapView(arg)
        if (node.offering(SemanticsActions.OnClick)?.config?.contains(SemanticsProperties.Disabled) == true) return println("(\"$arg\" is disabled: the tap does nothing)")
        tapAt(node)
    }

    /** A tap on a View (a popup's button) that shows the text. */
    private fun tapView(text: String) {
        val view = views().firstOrNull { it is TextView && it.text.toString().equals(text, true) } ?: error("no \"$text\" on screen")
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        if (!target.isEnabled) return println("(\"$text\" is disabled: the tap does nothing)")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(listOf(PointF(at[0] + view.width / 2f, at[1] + view.height / 2f)).let { it + it })
    }

    private fun tapAt(node: SemanticsNode) {
        val bounds = node.boundsInWindow
        if (bounds.isEmpty) error("\"${node.texts().firstOrNull()}\" is off screen")
        touch(listOf(PointF(bounds.center.x, bounds.center.y)).let { it + it })
    }

    /** A finger on the topmost window: down at the first point, moving through the others, up at the last. */
    private fun touch(points: List<PointF>) {
        val window = window()
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, point ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.x, point.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            window.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    private fun type(arg: String) {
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

    /** Answers the pending permission request as the system dialog would: the grant is recorded and the activity gets the result. */
    private fun answerPermissions(granted: Boolean) {
        val request = shadowOf(top()).lastRequestedPermission?.takeIf { it !== answered } ?: error("no permission request pending")
        answered = request
        val permissions = request.requestedPermissions
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        top().onRequestPermissionsResult(request.requestCode, permissions,
            IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
    }

    private fun top(): Activity = stack.last().get()

    private val devices = mutableListOf<Peripheral>()

    /** device <family> [units | firmware <version>] | battery <n> | charger 0|1 | level <n> | error <code> | off: the device stand-in (stubs/ble-device). */
    private fun device(arg: String) {
        val (what, value) = arg.split(' ').let { it[0] to it.getOrNull(1) }
        when (what) {
            "battery" -> devices.forEach { it.family.battery(it, value!!.toInt()) }
            "charger" -> devices.forEach { it.family.charger(it, value == "1") }
            "level" -> devices.forEach { it.family.level(it, value!!.toInt()) }
            "error" -> devices.first().let { it.family.error(it, value!!.toInt()) }
            "off" -> devices.forEach { it.off() }.also { devices.clear() }
            else -> devices += Peripheral.units(app, Family.all[what.lowercase()] ?: error("families: ${Family.all.keys}"), value?.toIntOrNull() ?: 1, devices.size)
                .onEach { if (value == "firmware") it.family.firmware(it, arg.substringAfterLast(' ')) }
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
            generateSequence { shadowOf(app).nextStartedService }.forEach { started(it) }
            while (stack.size > 1 && top().isFinishing) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
            }
        }
    }

    /** A service the app starts (bound ones run as bound; a started one, e.g. Nordic's DFU service, is named with what it gets). */
    private fun started(intent: Intent) = println("(starts ${intent.component?.className}: ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()})")

    /** The windows from the top activity's up, as the window manager stacks them: dialogs and popups over their activity. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        return roots.drop(roots.indexOf(top().window.decorView).coerceAtLeast(0)).filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    /** The topmost window, the one a finger reaches. */
    private fun window(): View = windows().lastOrNull() ?: top().window.decorView

    private fun nodes(): List<SemanticsNode> = window().semanticsNodes()

    /** Tappable nodes with no text or description in them, numbered #1, #2... in the print. */
    private fun unnamed(): List<SemanticsNode> = nodes().filter { it.config.contains(SemanticsActions.OnClick) && !it.named() }

    private fun SemanticsNode.named(): Boolean = texts().isNotEmpty() || children.any { it.named() }

    private fun views(view: View = window()): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The node itself or the nearest parent that offers [action]. */
    private fun SemanticsNode.offering(action: SemanticsPropertyKey<*>): SemanticsNode? = generateSequence(this) { it.parent }.firstOrNull { it.config.contains(action) }

    private fun SemanticsNode.fields(): Sequence<SemanticsNode> =
        (if (config.contains(SemanticsActions.SetText)) sequenceOf(this) else emptySequence()) + children.asSequence().flatMap { it.fields() }

    private fun find(test: (SemanticsNode) -> Boolean): SemanticsNode? = nodes().firstOrNull(test)

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Prints what the topmost window draws (drawn first, so lists and pages are laid out), unnamed buttons as [#n]. */
    private fun printScreen() {
        draw()
        val unnamed = unnamed()
        val texts = nodes().flatMap { node -> if (node in unnamed) listOf("[#${unnamed.indexOf(node) + 1}]") else node.texts() } +
            views().filterIsInstance<TextView>().map { it.text.toString() }
        val over = if (window() != top().window.decorView) " > dialog" else ""
        println("[${top().javaClass.simpleName}$over] " + texts.filter { it.isNotBlank() }.joinToString(" | "))
        shadowOf(top()).lastRequestedPermission?.takeIf { it !== answered }?.let { println("(the system asks to allow ${it.requestedPermissions.joinToString()}: allow or deny)") }
    }

    /** The screen as a user sees it: each window drawn at its place, dimmed behind a dialog that asks for it. */
    private fun draw(): Bitmap {
        val screen = top().window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { view ->
            val params = view.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            val place = Rect()
            Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, place)
            canvas.save()
            canvas.translate(place.left.toFloat(), place.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun shot(file: File) {
        val bitmap = draw()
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
