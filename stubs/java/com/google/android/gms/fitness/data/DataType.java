package com.google.android.gms.fitness.data;

/** Stand-in for Google Fit's DataType: the step count type the face reads. */
public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();
}
