package editor.frame.photo.sweet.lazy.whatsupbusiness;

import android.app.Activity;

/**
 * The screen that each notification opens.
 */
public class MainActivity extends Activity {
}
