package com.google.android.gms.fitness.data;

/** Stand-in for Google Fit's Field: the steps field the face reads. */
public class Field {
    public static final Field FIELD_STEPS = new Field();
}
