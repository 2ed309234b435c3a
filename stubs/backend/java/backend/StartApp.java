/*
 * The README's start command: Robolectric stands in for the device. It starts the app as the
 * launcher would, from the manifest's MAIN/LAUNCHER activity, with the stand-in backend serving
 * the app's data, accepts the consent, follows the app to the list it opens and prints its rows.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + Backend.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        System.out.println("launcher activity: " + launcher);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class),
                launch.setClassName(context, launcher)).setup().get();

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("consent dialog: " + shadowOf(consent).getTitle());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity current = activity;
        Backend.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("opened: " + next.getComponent().getClassName() + " with main_link " + next.getStringExtra("main_link"));
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();

        ListView list = activity.findViewById(R.id.listView);
        Backend.idleUntil(() -> list.getAdapter().getCount() > 0);
        ListAdapter rows = list.getAdapter();
        System.out.println("country list:");
        for (int i = 0; i < rows.getCount(); i++) {
            TextView name = rows.getView(i, null, list).findViewById(R.id.baslik);
            System.out.println("  " + name.getText());
        }
    }
}
