/*
 * Turns each incoming push message into a status-bar notification that opens MainActivity with the
 * title, body and optional package id as extras. onMessageReceived prefers the notification
 * payload and falls back to the data map, then passes the values to receiveNotification, which
 * builds the intent, pending intent and notification. The id read from the data map is kept in a
 * field between the two calls.
 */
package editor.frame.photo.sweet.lazy.whatsupbusiness;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    public static final String title_key = "title";
    public static final String message_key = "message";
    public static final String packageId = "packageId";

    private NotificationManager mNotificationManager;
    Random random = new Random();
    int m = random.nextInt(8999) + 1000;
    /**
     * Overwritten on every message by the data map's id entry, which is null if the sender leaves
     * it out.
     */
    private String recievedID = "0";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        Log.e(TAG, "Notification Message Body:  " + remoteMessage.getData().get("body"));

        recievedID = remoteMessage.getData().get("id");

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // For data-only messages, the title and body come from the data map and are null if those
        // keys are missing.
        String title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");
        String body = notification != null ? notification.getBody() : remoteMessage.getData().get("body");
        Log.e(TAG, "" + body);


        // The data map's values are all strings, so getString below returns them unchanged.
        JSONObject json = new JSONObject(remoteMessage.getData());


        Iterator<String> itr = json.keys();
        // Stays null unless the data has a packageId entry.
        String flag = null;
        while (itr.hasNext()) {
            String key = itr.next();

            if (key.equals(packageId)) {
                try {
                    flag = json.getString(key);
                    Log.e("PackageId", flag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            try {
                Log.d(TAG, "..." + key + " => " + json.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        receiveNotification(title, body, flag);

    }


    private void receiveNotification(String title, String message, String packageId) {

        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        notificationIntent.putExtra(title_key, title);
        notificationIntent.putExtra(message_key, message);
        notificationIntent.putExtra(CustomFirebaseMessagingService.packageId, packageId);
        notificationIntent.putExtra(recievedID, recievedID);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP brings an
        // existing MainActivity to the top instead of stacking another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A random request code gives each pending intent its own slot, so FLAG_UPDATE_CURRENT
        // does not overwrite an earlier notification's extras.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message)).setSound(defaultSoundUri).setAutoCancel(true)
                        .setContentText(message);

        mBuilder.setContentIntent(pendingNotificationIntent);

        // Because the id is fixed at 0, each new notification replaces the one shown before it.
        mNotificationManager.notify(0, mBuilder.build());

    }
}
