package android.support.wearable.complications;

/** Stand-in type for the Wear OS wearable support library's ComplicationData; the face only declares it. */
public class ComplicationData {
}
