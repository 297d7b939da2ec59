package com.jaldetia.valmevo

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.IntentSender
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Process
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.abs
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock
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
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.system.exitProcess
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.backend.BackendServer
import stubs.bledevice.Family
import stubs.bledevice.Peripheral

/**
 * The README's start command. The host's part only: Robolectric starts the app as a phone does
 * (the manifest's Application, then its LAUNCHER activity) and a person drives it by typed lines:
 * tap <text or #n>, type <text> [into <label or n>], check (the first check box), back, open <uri>, allow, deny, signin <email>,
 * swipe <left|right|up|down> [on <text>] (left or right drags the slider the text names or stands beside), pick <file>,
 * wait <ms>, shot <file.png>, quit; the phone around it: token <t>, push key=value…, background, notifications, tap notification <n> [button],
 * broadcast <action> [key=value…], locale <tag>, offline, online, work, time +<n>m|+<n>h; the backend: changed <entry>.
 * After each line it prints the texts the topmost window (a dialog over its activity) draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// androidx.work runs on the phone's clock, which `time` moves on
@Config(qualifiers = "w360dp-h740dp-xhdpi", instrumentedPackages = ["androidx.work"])
class AppLaunch {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var answered: Any? = null
    private val pages = mutableMapOf<WebView, String>()
    private val played = mutableMapOf<Player, Uri?>()

    @Test
    fun run() {
        app.connectToInternet(validated = true)
        // frames come with the clock as on a phone; else an endless animation (the connect screen's loader) spins the looper
        ShadowChoreographer.setPaused(true)
        // a phone starts the manifest's content providers (Firebase, androidx.startup) with the app; Robolectric doesn't
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(launcher.setClassName(app, info.name))
        settle(1500)
        videos()
        printScreen()
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            if (line == "quit") break
            // a failing step (of the app or of a command) is printed and the run goes on
            runCatching { command(line); settle(500); browse(); videos() }.onFailure { println("! ${it.message}") }
            printScreen()
        }
    }

    private fun command(line: String) {
        val verb = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "")
        if (line.startsWith("tap notification ")) return tapNotification(line.removePrefix("tap notification "))
        when (verb) {
            "token" -> token(arg)
            "push" -> push(arg)
            "background" -> background()
            "notifications" -> notifications()
            "broadcast" -> broadcast(arg)
            "locale" -> locale(arg)
            "offline" -> offline()
            "online" -> online()
            "work" -> work()
            "time" -> time(arg)
            "tap" -> tap(arg)
            "type" -> type(arg)
            "check" -> tapAt(find { it.config.contains(SemanticsProperties.ToggleableState) } ?: error("no check box on screen"))
            "back" -> signInScreen?.let { answerSignIn(Activity.RESULT_CANCELED, null) } ?: (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top().finish()
            "open" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName))
            "swipe" -> swipe(arg)
            "pick" -> pick(File(arg))
            "allow" -> answerPermissions(granted = true)
            "deny" -> answerPermissions(granted = false)
            "signin" -> signIn(arg)
            "wait" -> settle(arg.toLong())
            "shot" -> shot(File(arg))
            "device" -> device(arg)
            "changed" -> changed(arg)
            else -> error("unknown command: $verb")
        }
    }

    /** A finger's tap on what shows the text (or on the n-th unnamed button for #n): a disabled target takes no tap. */
    private fun tap(arg: String) {
        val node = if (arg.matches(Regex("#\\d+"))) unnamed().getOrNull(arg.drop(1).toInt() - 1)
        // one on screen first: a pager also lays out the pages beside the one shown
        else find { it.texts().any { text -> text.equals(arg, true) } && it.offering(SemanticsActions.OnClick) != null && !it.boundsInWindow.isEmpty }
            ?: find { it.texts().any { text -> text.equals(arg, true) } && it.offering(SemanticsActions.OnClick) != null } ?: find { it.texts().any { text -> text.equals(arg, true) } }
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

    /** A finger on the topmost window: down at the first point, moving through the others, up at the last (or once [lifted]). */
    private fun touch(points: List<PointF>, lifted: () -> Boolean = { false }) {
        val window = window()
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, point ->
            val up = i == points.lastIndex || i > 0 && lifted()
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (up) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.x, point.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            window.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (up) return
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

    /**
     * A finger's swipe (left, right, up, down) across the screen, or across the list or pager around a text; left or right
     * on a slider (the one the text names, or the nearest one beside the text, before any list around it) drags its thumb.
     */
    private fun swipe(arg: String) {
        val (dx, dy) = when (arg.substringBefore(" on ")) { "left" -> -1 to 0; "right" -> 1 to 0; "up" -> 0 to -1; "down" -> 0 to 1; else -> error("swipe left, right, up or down") }
        val text = arg.substringAfter(" on ", "")
        val node = if (" on " in arg) find { it.texts().any { t -> t.equals(text, true) } } ?: find { it.texts().any { t -> t.contains(text, true) } } ?: error("no \"$text\" on screen") else null
        val around = node?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.contains(SemanticsActions.ScrollBy) || dx != 0 && n.sliders().isNotEmpty() } }
        around?.takeIf { dx != 0 }?.sliders()?.minByOrNull { (it.boundsInWindow.center - node.boundsInWindow.center).getDistance() }?.let { return drag(it, dx) }
        // left or right on a text in a row of a list that scrolls up and down goes across that row, at the text's height
        val area = (around ?: node)?.boundsInWindow?.let { if (dx != 0 && around?.config?.contains(SemanticsProperties.VerticalScrollAxisRange) == true) it.copy(top = node!!.boundsInWindow.top, bottom = node.boundsInWindow.bottom) else it } ?: window().let { androidx.compose.ui.geometry.Rect(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        touch((0..10).map { step -> PointF(area.center.x + dx * area.width * (step / 10f - 0.5f) * 0.5f, area.center.y + dy * area.height * (step / 10f - 0.5f) * 0.5f) })
    }

    /** The sliders in and below this node: a slider tells its value's range and takes a value set. */
    private fun SemanticsNode.sliders(): List<SemanticsNode> = listOf(this).filter { it.config.contains(SemanticsActions.SetProgress) } + children.flatMap { it.sliders() }

    /** A slider's value in its range, as the print shows it (nothing for other nodes). */
    private fun SemanticsNode.slider(): List<String> =
        if (config.contains(SemanticsActions.SetProgress)) with(config[SemanticsProperties.ProgressBarRangeInfo]) { listOf("[slider $current of $range]") } else emptyList()

    /**
     * A finger down on the slider's thumb, moving toward [dx] a dp at a time until the value has gone half a step (a tick,
     * or a whole number where it has none), then up: the slider settles on its next step (or stays at its end).
     */
    private fun drag(slider: SemanticsNode, dx: Int) {
        fun range() = (nodes().firstOrNull { it.id == slider.id } ?: slider).config[SemanticsProperties.ProgressBarRangeInfo]
        val from = range()
        val span = from.range.endInclusive - from.range.start
        val step = if (from.steps > 0) span / (from.steps + 1) else 1f
        val bounds = slider.boundsInWindow
        // the thumb's place along the track, whose ends lie half the slider's height in
        val x = bounds.left + bounds.height / 2 + (bounds.width - bounds.height) * (from.current - from.range.start) / span
        val dp = app.resources.displayMetrics.density
        touch((0..(window().width / dp).toInt()).map { PointF(x + dx * it * dp, bounds.center.y) }) { abs(range().current - from.current) >= step / 2 }
    }

    /**
     * Answers the other app the top activity last opened for a result (the image picker or the camera, not a permission request)
     * with [file]: a picker hands back a document; a camera writes the picture where the app asked (EXTRA_OUTPUT) and hands back its uri.
     */
    private fun pick(file: File) {
        val request = generateSequence { shadowOf(top()).nextStartedActivityForResult }
            .firstOrNull { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS } ?: error("no other app is asked for a file")
        request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)?.let { output ->
            File(output.path!!).outputStream().use { file.inputStream().copyTo(it) }
            return shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(output))
        }
        val document = Uri.parse("content://com.android.providers.media.documents/document/image%3A${file.name}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(document) { file.inputStream() }
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
    }

    /**
     * Web views: the URL each loads is printed; a page of the backend stand-in is fetched as the web view would (with the
     * headers the app gave) and its redirect is handed to the app's WebViewClient. The host has no web engine for others.
     */
    private fun browse() {
        windows().flatMap { views(it) }.filterIsInstance<WebView>().forEach { view ->
            val url = shadowOf(view).lastLoadedUrl ?: return@forEach
            if (pages[view] == url) return@forEach
            pages[view] = url
            println("(web view loads $url)")
            if (!url.startsWith(System.getProperty("valmevo.baseUrl"))) return@forEach
            val page = (URL(url).openConnection() as HttpURLConnection).apply {
                instanceFollowRedirects = false
                shadowOf(view).lastAdditionalHttpHeaders.orEmpty().forEach { (name, value) -> setRequestProperty(name, value) }
            }
            val next = page.getHeaderField("Location") ?: return@forEach
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(next)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (!view.webViewClient.shouldOverrideUrlLoading(view, request)) view.loadUrl(next)
            settle(500)
        }
    }

    /** Each video a player on screen has loaded, once: its tracks, and where this host has no decoder for them, that it shows none. */
    private fun videos() {
        windows().flatMap { views(it) }.filterIsInstance<PlayerView>().mapNotNull { it.player }.forEach { player ->
            val uri = player.currentMediaItem?.localConfiguration?.uri
            val tracks = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
            if (tracks.isEmpty() || played[player] == uri) return@forEach
            played[player] = uri
            println("(video $uri loaded: ${tracks.joinToString { it.getTrackFormat(0).sampleMimeType.toString() }}" +
                if (tracks.none { it.isSupported }) "; this host has no decoder for it, so no picture shows)" else ")")
        }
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

    /** Where the family switched on last begins in [devices]: its first unit (the controller) hears `device error`. */
    private var switchedOn = 0

    /** device <family> [units | firmware <version>] | battery <n> | charger 0|1 | level <n> | error <code> | off: the device stand-in (stubs/ble-device). */
    private fun device(arg: String) {
        val (what, value) = arg.split(' ').let { it[0] to it.getOrNull(1) }
        when (what) {
            "battery" -> devices.forEach { it.family.battery(it, value!!.toInt()) }
            "charger" -> devices.forEach { it.family.charger(it, value == "1") }
            "level" -> devices.forEach { it.family.level(it, value!!.toInt()) }
            "error" -> devices[switchedOn].let { it.family.error(it, value!!.toInt()) }
            "off" -> devices.forEach { it.off() }.also { devices.clear() }
            else -> devices += Peripheral.units(app, Family.all[what.lowercase()] ?: error("families: ${Family.all.keys}"), value?.toIntOrNull() ?: 1, devices.size)
                .also { switchedOn = devices.size }
                .onEach { if (value == "firmware") it.family.firmware(it, arg.substringAfterLast(' ')) }
        }
    }

    private fun start(intent: Intent) {
        if (opensSignIn(intent)) return
        // another app's screen (a browser, the system settings) is only named
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return println("(leaves the app: $intent)")
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        }
        stack.lastOrNull()?.pause()?.stop()
        // the first activity of the task is its root; one started over others is not (as isTaskRoot tells the app)
        stack.addLast(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).also { shadowOf(it.get()).setIsTaskRoot(stack.isEmpty()) }.setup())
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

    /** Google's and Facebook's sign-in screens aren't rebuilt: the one the app opens waits for `signin <email>` or `back`. */
    private var signInScreen: Intent? = null

    private fun opensSignIn(intent: Intent): Boolean =
        (intent.component?.className in listOf(SignInHubActivity::class.java.name, FacebookActivity::class.java.name)).also {
            if (it) signInScreen = intent.also { println("(sign-in screen ${it.component?.className?.substringAfterLast('.')}: signin <email> or back)") }
        }

    /** Answers the open sign-in screen as the service does for the account [email]: Google with an account carrying a server auth code, Facebook with an access token. */
    private fun signIn(email: String) {
        val screen = signInScreen ?: error("no sign-in screen open")
        val request = screen.getBundleExtra(LoginFragment.REQUEST_KEY)?.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)
        answerSignIn(Activity.RESULT_OK, if (request != null) {
            val token = AccessToken(email, request.applicationId, email.hashCode().toString(), request.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        } else {
            // the library's own stored form of a signed-in account
            val account = JSONObject().put("email", email).put("serverAuthCode", email).put("obfuscatedIdentifier", email)
                .put("expirationTime", "${System.currentTimeMillis() / 1000 + 3600}").put("grantedScopes", JSONArray(listOf("email", "openid")))
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()))
        })
    }

    private fun answerSignIn(resultCode: Int, data: Intent?) {
        shadowOf(top()).receiveResult(signInScreen, resultCode, data)
        signInScreen = null
    }

    /** Runs the main looper for [ms] of clock time while background work (network, database) goes on. */
    private fun settle(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
            greetNetworkCallbacks()
            // Robolectric hands back the latest first; they start in the order the app started them
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { start(it) }
            generateSequence { shadowOf(app).nextStartedService }.forEach { started(it) }
            while (stack.size > 1 && top().isFinishing) {
                stack.removeLast().pause().stop().destroy()
                stack.last().restart().resume()
            }
        }
    }

    /**
     * A service the app starts, named with what it gets. As the phone's system, the start reaches the app's own services: onStartCommand
     * on the instance the app binds (Robolectric's real binding keeps it), created there where it isn't yet. A library's service, such
     * as Nordic's DFU service under FirmwareUpdateService, is only named: its transfer is the device's.
     */
    private fun started(intent: Intent) {
        println("(starts ${intent.component?.className}: ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()})")
        val component = intent.component ?: return
        if (generateSequence(Class.forName(component.className)) { it.superclass }.takeWhile { it != Service::class.java }.any { !it.name.startsWith(app.packageName) }) return
        shadowOf(Looper.getMainLooper()).idle() // the bind the app asked for beside the start creates its instance
        val records = ReflectionHelpers.getField<MutableMap<ComponentName, Any>>(ReflectionHelpers.getField(shadowOf(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records")
        val record = records.getOrPut(component) {
            ReflectionHelpers.callConstructor(Class.forName("org.robolectric.shadows.RealBoundServices\$ServiceRecord"), ClassParameter.from(ComponentName::class.java, component))
                .also { ReflectionHelpers.callInstanceMethod<Unit>(it, "create") }
        }
        ReflectionHelpers.getField<Service>(record, "service").onStartCommand(intent, 0, ++starts)
    }

    private var starts = 0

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

    /** key=value pairs; a value runs on to the next key, so it may hold spaces. */
    private fun fields(arg: String): Map<String, String> =
        Regex("""(\S+?)=(.*?)(?=\s+\S+?=|$)""").findAll(arg).associate { it.groupValues[1] to it.groupValues[2].trim() }

    /** Firebase hands the manifest's messaging service an event, as Play services does: created, the event handled off the main thread, destroyed. */
    private fun messaging(event: Intent) {
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).first().serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name) as Class<Service>, event).create()
        var failure: Throwable? = null
        thread { runCatching { (service.get() as FirebaseMessagingService).handleIntent(event) }.onFailure { failure = it } }.join()
        service.destroy()
        failure?.let { throw it }
    }

    /** Firebase hands the app a new push token: kept where FirebaseMessaging.getInstance().token finds it, then the NEW_TOKEN event. */
    private fun token(token: String) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*",
            JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString()).commit()
        messaging(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))
    }

    /** A push arrives (RECEIVE): its key=value pairs are the data; title, body and image also make its notification part. */
    private fun push(arg: String) {
        val data = fields(arg)
        val event = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "push-${System.nanoTime()}")
        data.forEach { (key, value) -> event.putExtra(key, value) }
        data.filterKeys { it in setOf("title", "body", "image") }.forEach { (key, value) -> event.putExtra("gcm.n.e", "1").putExtra("gcm.n.$key", value) }
        messaging(event)
    }

    /** The person goes to the home screen: the app's screen stops and its process leaves the foreground. */
    private fun background() {
        stack.lastOrNull()?.pause()?.stop()
        inForeground(false)
    }

    private fun inForeground(foreground: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName)).apply {
            importance = if (foreground) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.sortedBy { it.postTime }

    /** A notification's buttons: the clickable texts of its expanded view, or its actions. */
    private fun buttons(notification: Notification): Map<String, () -> Unit> {
        // a tapped button sends its PendingIntent as the system does
        val context = object : ContextWrapper(app) {
            override fun startIntentSender(intent: IntentSender, fillIn: Intent?, mask: Int, values: Int, extra: Int, options: Bundle?) = intent.sendIntent(app, 0, fillIn, null, null)
        }
        fun clickable(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) } else listOf(view).filter { it.hasOnClickListeners() }
        val views = (notification.bigContentView ?: notification.contentView)?.let { clickable(it.apply(context, FrameLayout(context))) }.orEmpty()
        return views.filterIsInstance<TextView>().associate { it.text.toString() to { it.performClick(); Unit } } +
            notification.actions.orEmpty().associate { it.title.toString() to { it.actionIntent.send() } }
    }

    /** The posted notifications, numbered: channel, title, text and buttons. */
    private fun notifications() = posted().forEachIndexed { i, posted ->
        val extras = posted.notification.extras
        println("${i + 1}. [${posted.notification.channelId}] ${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)} | buttons: ${buttons(posted.notification).keys.joinToString(", ")}")
    }

    /** The person taps notification n (its content) or one of its buttons; an auto-cancel notification goes away. */
    private fun tapNotification(arg: String) {
        val posted = posted().getOrNull(arg.substringBefore(' ').toInt() - 1) ?: error("no notification $arg")
        inForeground(true)
        val button = arg.substringAfter(' ', "")
        if (button.isNotEmpty()) return (buttons(posted.notification).entries.firstOrNull { it.key.equals(button, true) } ?: error("no button \"$button\"")).value()
        posted.notification.contentIntent.send()
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) app.getSystemService(NotificationManager::class.java)!!.cancel(posted.tag, posted.id)
    }

    /** The system broadcasts an action with key=value extras to the manifest's receivers. */
    private fun broadcast(arg: String) {
        val intent = Intent(arg.substringBefore(' '))
        fields(arg.substringAfter(' ', "")).forEach { (key, value) -> intent.putExtra(key, value) }
        app.sendBroadcast(intent)
    }

    /** The person picks another language: the configuration changes (the app, then its screen), then the system broadcasts LOCALE_CHANGED. */
    private fun locale(tag: String) {
        Locale.setDefault(Locale.forLanguageTag(tag))
        RuntimeEnvironment.setQualifiers("+$tag")
        app.onConfigurationChanged(app.resources.configuration)
        stack.lastOrNull()?.configurationChange(app.resources.configuration)?.visible()
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
    }

    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)!!
    private val network by lazy { connectivity.activeNetwork!! }
    private val connected by lazy { connectivity.activeNetworkInfo!! }
    private val heard = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** As a phone does, a newly registered network callback hears of the network there is. */
    private fun greetNetworkCallbacks() {
        val capabilities = connectivity.getNetworkCapabilities(network)?.takeIf { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) } ?: return
        (shadowOf(connectivity).networkCallbacks - heard).forEach { heard += it; it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
    }

    /** The phone loses its network: the network reports no internet, and the apps' callbacks hear it is lost. */
    private fun offline() {
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, connected.type, connected.subtype, false, NetworkInfo.State.DISCONNECTED))
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
    }

    /** The network comes back, with internet; the apps' callbacks hear of it. */
    private fun online() {
        shadowOf(connectivity).setActiveNetworkInfo(connected)
        app.connectToInternet(validated = true)
        heard.clear()
        greetNetworkCallbacks()
    }

    /** The work the app has handed WorkManager and not yet done: worker, state, minutes until it may run. */
    private fun work() = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get().forEach {
        println("${it.tags.firstOrNull { tag -> '.' in tag }?.substringAfterLast('.') ?: it.id} ${it.state} in ${maxOf(0, it.nextScheduleTimeMillis - ShadowSystem.currentTimeMillis()) / 60_000} min ${it.constraints.requiredNetworkType}")
    }

    /** The backend's content changes: it sets that entry's time to now under functionalities/backendDataChanges in Firebase's database, whose listeners hear it (e.g. `changed routine`). */
    private fun changed(entry: String) = FirebaseDatabase.getInstance().getReference("functionalities/backendDataChanges/$entry/lastChanged").setValue(System.currentTimeMillis())

    /** The clock moves on (+<n>m or +<n>h): timers and WorkManager's delays fall due, and the work then due runs. */
    private fun time(arg: String) {
        val amount = arg.removePrefix("+").dropLast(1).toLong()
        ShadowSystemClock.advanceBy(if (arg.endsWith("h")) Duration.ofHours(amount) else Duration.ofMinutes(amount))
        settle(2000)
    }

    /** The node itself or the nearest parent that offers [action]. */
    private fun SemanticsNode.offering(action: SemanticsPropertyKey<*>): SemanticsNode? = generateSequence(this) { it.parent }.firstOrNull { it.config.contains(action) }

    private fun SemanticsNode.fields(): Sequence<SemanticsNode> =
        (if (config.contains(SemanticsActions.SetText)) sequenceOf(this) else emptySequence()) + children.asSequence().flatMap { it.fields() }

    private fun find(test: (SemanticsNode) -> Boolean): SemanticsNode? = nodes().firstOrNull(test)

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Prints what the topmost window draws (drawn first, so lists and pages are laid out), unnamed buttons as [#n], sliders with their values. */
    private fun printScreen() {
        draw()
        val unnamed = unnamed().map { it.id }
        val texts = nodes().flatMap { node -> if (node.id in unnamed) listOf("[#${unnamed.indexOf(node.id) + 1}]") else node.texts() + node.slider() } +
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
