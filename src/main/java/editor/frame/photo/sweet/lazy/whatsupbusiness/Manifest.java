/*
 * Holds one permission name as a string constant inside a nested permission class.
 */
package editor.frame.photo.sweet.lazy.whatsupbusiness;

public final class Manifest {
public static final class permission {
public static final String C2D_MESSAGE="com.whatup.business.free.permission.C2D_MESSAGE";
}
}
