/*
 * A harness that plays the device and the user for Robolectric tests. It starts a local
 * StubServer, points the app at it through a system property, and keeps its own back stack of
 * ActivityControllers with a parallel list of request codes. launch and start push activities. run
 * advances the main looper in 100 ms steps and calls follow, which starts the activities the top
 * one asked for and pops finished ones, handing back results. tap, type and back act on views
 * found by id name, dialog first, and return the front activity once time has passed. close stops
 * the server.
 */
package com.qt.solarapk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.qt.solarapk.manager.PrefsUtils;
import stubserver.StubServer;

/**
 * The host's part, as a phone does it: starts the stub server and points the app at it, launches
 * activities, lets time pass, starts each activity that the app starts (and hands results back),
 * and passes the user's taps, typing and Back to the screen in front.
 */
public final class Phone {
    /**
     * Public so tests can read and edit the server's data between steps through server.data().
     */
    public final StubServer server;
    /**
     * Ordered bottom to top. Index i of stack and of requestCodes always describes the same
     * activity, and -1 means it was started without asking for a result.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    public Phone() {
        // each test is a new process: the app's cached preferences start empty
        try {
            // Clears the static preferences and editor fields of PrefsUtils by reflection, so
            // nothing cached by an earlier test in the same JVM is reused. A renamed field turns
            // into an AssertionError.
            for (String name : new String[] {"preferences", "editor"}) {
                java.lang.reflect.Field field = PrefsUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Port 0 lets the server take any free port. The property is set here, before any launch,
        // so every activity started later sees the stub server's address.
        server = StubServer.start(0);
        System.setProperty("solarapk.server", "http://127.0.0.1:" + server.port());
    }

    /** Consent given on an earlier start: the process starts with it stored. */
    public void agree() {
        // Writes the consent flag into the qtSolar preferences, then reruns Application.onCreate
        // so start-up code that reads the flag finds it already stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0).edit()
                .putBoolean("agree", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** A session as the app stores it after logging in: token, user, first plant, consent. */
    public void login(String account, String password) {
        agree();
        // Logs in over HTTP as the app would and takes the token and user id from the response's
        // data object. The session is then written into preferences directly, so tests never pass
        // through the login screen.
        JSONObject user = call("users/login", "username=" + account + "&password=" + password).getJSONObject("data");
        String token = user.getString("c_token");
        String userId = user.getString("c_user_id");
        // The first plant in the account's list becomes both the current plant and the refresh
        // plant.
        JSONObject plant = call("plants/stationlists", "token=" + token + "&userid=" + userId)
                .getJSONArray("data").getJSONObject(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0).edit()
                .putBoolean("agree", true).putString("username", account).putString("token", token)
                .putString("user_id", userId).putBoolean("isLogin", true)
                .putString("plant_id", plant.getString("plant_id"))
                .putString("refresh_plant_id", plant.getString("plant_id"))
                .putString("plant_name", plant.getString("name")).commit();
    }

    /** The photos that the phone holds: PNG files in its media store (MediaStore's provider), readable by the app. */
    public List<File> photos(String... names) throws IOException {
        List<File> files = new ArrayList<>();
        for (String name : names) {
            // Each photo is a blank 40×30 PNG under the app's external DCIM files directory. A
            // file with the same name is overwritten.
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
            try (FileOutputStream os = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            files.add(file);
        }
        // Creates a fresh MediaStoreProvider under the MediaStore authority and gives it this
        // call's files, so queries list only these photos. Storage read and write permissions are
        // then granted, so the app's permission checks pass.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY).get().files = files;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return files;
    }

    /** The phone's media store: a row per image file, the columns that are asked for. */
    public static final class MediaStoreProvider extends ContentProvider {
        List<File> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection must be non-null, because it supplies both the cursor's column names
            // and the width of each row. The uri, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = file.getParentFile().getName(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                        // DATE_ADDED is in seconds, so lastModified's milliseconds are divided by
                        // 1000. For example, 5500 ms gives 5.
                        case MediaStore.MediaColumns.DATE_ADDED: row[i] = file.lastModified() / 1000; break;
                        case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                        // Any other requested column reads as 0 for every file.
                        default: row[i] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A POST to the stub server, as the app sends it. */
    public JSONObject call(String path, String form) {
        try {
            // Builds the address as the stub server's port plus /index.php/ plus the path.
            // setDoOutput with a written body makes HttpURLConnection send a POST, here with the
            // form encoded as UTF-8.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/index.php/" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                // The whole body is parsed as one JSON object. An HTTP error status surfaces from
                // getInputStream as an IOException and is rethrown unchecked.
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        server.stop();
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        // The launcher intent comes from the package manager, so it follows whatever the manifest
        // names. -1 marks that no result is expected.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent, -1);
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Whatever component the intent held is replaced by cls, and the activity returned is cast
        // to it.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return cls.cast(start(intent, -1));
    }

    public Activity front() {
        // Null once every activity has finished and been removed from the stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets time pass (the app's clock and the network), following the activities that start and end. */
    public Activity run(long millis) {
        // The loop runs millis/100 + 1 steps: run(0) still steps once, and run(1500) steps 16
        // times. Each step advances the paused main looper by 100 ms and sleeps 30 ms of real time
        // so background threads can post their results. It then drains what they posted before
        // following activity changes.
        for (long t = 0; t <= millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
        return front();
    }

    /** Lets time pass until an activity of this class is in front (real time too: timers run on it). */
    public <T extends Activity> T waitFor(Class<T> cls) {
        // Gives up after 20 s of real time. Once the class is in front, one more second passes so
        // its first loads can finish, and the activity in front at that point is returned.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            if (cls.isInstance(run(100))) return cls.cast(run(1000));
        }
        throw new AssertionError("no " + cls.getSimpleName() + ", in front: " + front());
    }

    /** A configuration change: the activity in front is made anew from its saved state. */
    public Activity recreate() {
        // Recreates the top controller in place. The stack keeps the same controller, and its
        // get() then returns the new instance.
        stack.get(stack.size() - 1).recreate();
        return run(1500);
    }

    public Activity tap(String idName) {
        View view = find(idName);
        if (view == null) throw new AssertionError("no view " + idName + " on " + front());
        // performClick runs the listener directly, with no touch events. 1.5 s is then allowed for
        // whatever the click starts.
        view.performClick();
        return run(1500);
    }

    public Activity type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof TextView)) throw new AssertionError("no text field " + idName);
        ((TextView) view).setText(text);
        return run(100);
    }

    public Activity back() {
        Activity activity = front();
        // Both halves of the key press are sent, because Back is handled on the UP of a tracked
        // DOWN, as key events arrive on a device.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(500);
    }

    /** The view with this id name, in a showing dialog first, then in the activity in front. */
    public View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = dialog();
        // A view in the showing dialog wins over an activity view with the same id, because the
        // dialog is what sits on top.
        View view = dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
        return view != null ? view : front() == null ? null : front().findViewById(id);
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        // ShadowToast keeps the latest toast. For a toast with its own view, the text is every
        // visible non-empty TextView inside it, joined in child order.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return String.join("", texts);
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recently created dialog is considered, and only while it is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts on the screen in front: its dialog's, then the activity's. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Dialog texts come first, which is also the order screen() prints.
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), texts);
        if (front() != null) collect(front().getWindow().getDecorView(), texts);
        return texts;
    }

    public String screen() {
        return String.join("\n", texts());
    }

    public File screenshot(File out) throws Exception {
        View root = front().getWindow().getDecorView();
        // Width and height are at least 1, because createBitmap rejects 0, and a view that has not
        // been laid out reports 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View decor = dialog().getWindow().getDecorView();
            // Draws the dialog centred over the activity. For example, a 1080×1920 root with an
            // 800×600 dialog shifts it by 140 and 660.
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        // Creates target/ and any other missing parent directories, then writes the PNG at full
        // quality.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped along with all their children. Groups are walked
        // depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private Activity start(Intent intent, int requestCode) {
        // The current top is paused and stopped first, as when a new activity covers it.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        Class<? extends Activity> cls;
        try {
            // Only explicit intents can be started: the component's class is loaded and must be an
            // Activity subclass.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        // setup creates, starts, resumes and shows the activity, so the one returned is already in
        // front.
        controller.setup();
        return controller.get();
    }

    private void follow() {
        // Limited to 20 rounds, so activities that keep starting or finishing one another cannot
        // hang a test. Each round handles starts first and looks for finished activities only when
        // nothing new was started.
        for (int guard = 0; guard < 20; guard++) {
            Activity top = front();
            if (top == null) return;
            // Robolectric hands out the last started first: start those started together (startActivities) in order
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            // Drains every pending start of the top activity. Intents with no component, such as
            // dial or install intents, are dropped because they name no class to start.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                // Example: if A and then B were started, Robolectric yields B and then A, and
                // add(0, …) rebuilds the order as A, B.
                if (next.intent.getComponent() != null) started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) start(next.intent, next.requestCode);
            // Each start pushes a new top, so the loop goes round again to serve that activity's
            // own starts before looking for finished ones.
            if (!started.isEmpty()) continue;
            // finished activities leave; the one below the top comes back, with the result it asked for
            boolean topGone = false;
            int topIndex = stack.size() - 1;
            // Walks from the top down, so removing index j leaves the lower indexes valid in both
            // lists.
            for (int j = topIndex; j >= 0; j--) {
                if (!stack.get(j).get().isFinishing()) continue;
                boolean isTop = j == topIndex;
                ActivityController<? extends Activity> gone = stack.remove(j);
                int code = requestCodes.remove(j);
                (isTop ? gone.pause().stop() : gone).destroy();
                // A result is handed to the activity now on top only when the finished one was the
                // top and had a request code of 0 or more. For example, code 3 with
                // setResult(RESULT_OK, data) delivers (3, RESULT_OK, data).
                if (isTop && j > 0 && code >= 0) {
                    shadowOf(stack.get(j - 1).get()).callOnActivityResult(code,
                            shadowOf(gone.get()).getResultCode(), shadowOf(gone.get()).getResultIntent());
                }
                topGone |= isTop;
            }
            // The uncovered activity is restarted and resumed after its onActivityResult, in the
            // same order as on a device. The next round then checks it for starts of its own.
            if (topGone && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            // Nothing was started and the top is still running, so the stack is settled.
            if (!topGone) return;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early, and the flag is set again for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
