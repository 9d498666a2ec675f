/*
 * Runs the messaging service under Robolectric and checks what it posts and where a tap leads. A
 * message with both a notification payload and data is delivered first, and the posted title, text
 * and icon are checked. Its content intent then launches MainActivity so the extras can be
 * checked. The same data is then sent without a notification payload.
 */
package editor.frame.photo.sweet.lazy.whatsupbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomFirebaseMessagingServiceTest {

    @Test
    public void messageIsPostedAndTapOpensMainActivityWithExtras() {
        // Each value can be overridden with a JVM system property, and the defaults let the test
        // run without any.
        String title = System.getProperty("title", "Sale");
        String body = System.getProperty("body", "Half price");
        String packageId = System.getProperty("packageId", "shop");
        String id = System.getProperty("id", "42");
        Map<String, String> data = new HashMap<>();
        data.put("packageId", packageId);
        data.put("id", id);
        // The data title and body differ from the notification payload, so the assertions show
        // which source the service used.
        data.put("title", "Note");
        data.put("body", "Data");

        CustomFirebaseMessagingService service = Robolectric.setupService(CustomFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender", data, new RemoteMessage.Notification(title, body)));

        Application app = RuntimeEnvironment.getApplication();
        // Reads the notification posted with id 0 through Robolectric's NotificationManager
        // shadow; the second delivery below reads the same id, so it has to replace this one.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        Bundle shown = notification.extras;
        System.out.println("Notification: " + shown);
        assertEquals(title, shown.getString(Notification.EXTRA_TITLE));
        assertEquals(body, shown.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getSmallIcon().loadDrawable(app));

        // The shadow of the PendingIntent exposes the Intent it wraps, so the tap target can be
        // checked without sending it.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        Bundle extras = Robolectric.buildActivity(MainActivity.class, tapped).setup().get().getIntent().getExtras();
        System.out.println("MainActivity extras: " + extras);
        assertEquals(title, extras.getString("title"));
        assertEquals(body, extras.getString("message"));
        assertEquals(packageId, extras.getString("packageId"));
        assertEquals(id, extras.getString(id));

        service.onMessageReceived(new RemoteMessage("sender", data, null));
        shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).extras;
        assertEquals("Note", shown.getString(Notification.EXTRA_TITLE));
        assertEquals("Data", shown.getString(Notification.EXTRA_TEXT));
    }
}
