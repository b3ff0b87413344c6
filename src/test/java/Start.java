/*
 * Reads system properties and runs one screen under Robolectric. open() prepares the environment,
 * builds the activity or fragment host, replays the actions and saves the image. intent() and
 * value() turn the JSON extras into Intent extras. settle() runs the main looper between steps,
 * and the two print methods report the activity state and the visible text tree. Order matters:
 * the backend must be started before intent() substitutes {butler.host}, and each step is settled
 * before printing so that posted and network work has shown up.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import backend.TestBackend;

/**
 * Screen launcher (not a test): opens -Dscreen=<activity class> with -Dextras=<JSON object> (or
 * hosts -Dfragment=<fragment class> with them as arguments), optionally after running
 * -Dservice=<class> with -DserviceExtras and with -Doffline=true, does
 * -Dactions=click:<id>;type:<id>=<text>;... on it, prints the texts on screen after each step and
 * saves target/screen.png. Without -Dbutler.host it starts the server stand-in in-process.
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dscreen=... -Dextras='{...}'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void open() throws Exception {
        // TestBackend.get() also sets butler.host, which intent() later puts in place of
        // {butler.host}.
        if (System.getProperty("butler.host") == null) {
            TestBackend.get();
        }
        // Boolean.getBoolean is true only for a property equal to "true", ignoring case; a null
        // active network makes the connectivity manager report no connection.
        if (Boolean.getBoolean("offline")) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        if (System.getProperty("service") != null) {
            Class<? extends Service> service = Class.forName(System.getProperty("service")).asSubclass(Service.class);
            // Runs onCreate and then one onStartCommand with flags 0 and start id 1; the service
            // is not destroyed afterwards.
            Robolectric.buildService(service, intent(service, System.getProperty("serviceExtras", "{}"))).create().startCommand(0, 1);
            settle();
        }
        Activity activity;
        if (System.getProperty("fragment") != null) {
            // The fragment class needs a public no-argument constructor; the extras go through an
            // Intent only to reuse intent() and take its Bundle as the arguments.
            Fragment fragment = Class.forName(System.getProperty("fragment")).asSubclass(Fragment.class).getDeclaredConstructor().newInstance();
            fragment.setArguments(intent(Fragment.class, System.getProperty("extras", "{}")).getExtras());
            // commitNow attaches the fragment to the content view synchronously, before the settle
            // below.
            activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else {
            // Without -Dfragment, -Dscreen must be set and must name an Activity subclass, or
            // asSubclass throws ClassCastException.
            Class<?> screen = Class.forName(System.getProperty("screen"));
            activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent(screen, System.getProperty("extras", "{}"))).setup().get();
        }
        settle();
        print(activity, "opened");
        // Empty entries, from an unset property or doubled semicolons, are skipped below.
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.isEmpty()) {
                continue;
            }
            // Each action needs a colon. Example: "type:et_name=Li" gives parts ["type",
            // "et_name=Li"] and target ["et_name", "Li"]; "click:btn_ok" gives target ["btn_ok"]
            // only.
            String[] parts = action.split(":", 2);
            String[] target = parts[1].split("=", 2);
            // The id is looked up by resource name in the activity's package. Any verb other than
            // click is treated as typing, so the view must be an EditText.
            View view = activity.findViewById(activity.getResources().getIdentifier(target[0], "id", activity.getPackageName()));
            if (parts[0].equals("click")) {
                view.performClick();
            } else {
                ((EditText) view).setText(target[1]);
            }
            settle();
            print(activity, action);
        }
        View root = activity.getWindow().getDecorView();
        // Both sizes are clamped to at least 1 because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** An intent for the class with the JSON object's values as extras ({butler.host}: the server's URL). */
    private static Intent intent(Class<?> cls, String extras) throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The host substitution is plain text replacement on the raw JSON, done before parsing.
        // Example: {"id":3,"name":"x"} gives an int extra id=3 and a String extra name="x".
        for (Map.Entry<String, JsonElement> extra : JsonParser.parseString(extras.replace("{butler.host}", System.getProperty("butler.host"))).getAsJsonObject().entrySet()) {
            Object value = value(extra.getValue());
            // Parcelable is tested first, so an object that is both Parcelable and Serializable is
            // put as Parcelable.
            if (value instanceof Parcelable) {
                intent.putExtra(extra.getKey(), (Parcelable) value);
            } else if (value instanceof String) {
                intent.putExtra(extra.getKey(), (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (boolean) (Boolean) value);
            } else {
                // Lists from JSON arrays end up here as Serializable ArrayLists; a value of any
                // other type must be Serializable.
                intent.putExtra(extra.getKey(), (Serializable) value);
            }
        }
        return intent;
    }

    private static Object value(JsonElement json) throws ClassNotFoundException {
        // An object with an "@class" member is turned by Gson into an instance of the named class;
        // the class must be on the test classpath.
        if (json.isJsonObject() && json.getAsJsonObject().has("@class")) {
            JsonObject object = json.getAsJsonObject();
            return new Gson().fromJson(object, Class.forName(object.get("@class").getAsString()));
        }
        if (json.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(value(element));
            }
            return list;
        }
        // A JSON object without "@class", or a JSON null, is not a primitive, so
        // getAsJsonPrimitive throws for it.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        // Every JSON number becomes an Integer and is put as an int extra.
        return primitive.isNumber() ? (Object) primitive.getAsInt() : primitive.getAsString();
    }

    /** Lets the main looper and the network work for a while. */
    private static void settle() throws InterruptedException {
        // With the default of 150 rounds, each idle followed by a 10 ms sleep, this waits about
        // 1.5 seconds; -Dwait sets the round count. The real sleep gives background threads time
        // to post their results to the main looper.
        for (int i = 0; i < Integer.getInteger("wait", 150); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void print(Activity activity, String step) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        // peek does not consume the queued intent, so a started screen is reported again after
        // every later step.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started " + next.getComponent() + " " + next.getExtras());
        }
        // The latest toast persists across steps, so once shown it is printed after each later
        // step too.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print an empty name; each level of depth adds one space of
            // indent.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
