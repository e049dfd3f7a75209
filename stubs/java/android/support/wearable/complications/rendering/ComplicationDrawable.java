package android.support.wearable.complications.rendering;

/** Stand-in type for the Wear OS wearable support library's ComplicationDrawable; the face only declares it. */
public class ComplicationDrawable {
}
