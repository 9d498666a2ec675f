/*
 * Declares an activity with no members, so it only inherits platform Activity behaviour.
 */
package editor.frame.photo.sweet.lazy.whatsupbusiness;

import android.app.Activity;

public class MainActivity extends Activity {
}
