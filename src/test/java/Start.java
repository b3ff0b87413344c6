import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import backend.TestBackend;

/**
 * Screen launcher (not a test): opens -Dscreen=<activity class> with -Dextras=<JSON object>, does
 * -Dactions=click:<id>;type:<id>=<text>;... on it, prints the texts on screen after each step and
 * saves target/screen.png. Without -Dbutler.host it starts the server stand-in in-process.
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dscreen=... -Dextras='{...}'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void open() throws Exception {
        if (System.getProperty("butler.host") == null) {
            TestBackend.get();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("screen")));
        for (Map.Entry<String, JsonElement> extra : JsonParser.parseString(System.getProperty("extras", "{}")).getAsJsonObject().entrySet()) {
            Object value = value(extra.getValue());
            if (value instanceof Parcelable) {
                intent.putExtra(extra.getKey(), (Parcelable) value);
            } else if (value instanceof String) {
                intent.putExtra(extra.getKey(), (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (boolean) (Boolean) value);
            } else {
                intent.putExtra(extra.getKey(), (Serializable) value);
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(System.getProperty("screen")).asSubclass(Activity.class), intent).setup().get();
        settle();
        print(activity, "opened");
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.isEmpty()) {
                continue;
            }
            String[] parts = action.split(":", 2);
            String[] target = parts[1].split("=", 2);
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static Object value(JsonElement json) throws ClassNotFoundException {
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
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return primitive.isNumber() ? (Object) primitive.getAsInt() : primitive.getAsString();
    }

    /** Lets the main looper and the network work for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < Integer.getInteger("wait", 150); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void print(Activity activity, String step) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started " + next.getComponent() + " " + next.getExtras());
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
