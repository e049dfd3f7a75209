package com.google.android.gms.fitness.data;

import java.util.Map;

/** Stand-in for Google Fit's DataPoint: values by field. */
public class DataPoint {
    private final Map<Field, Value> mValues;

    public DataPoint(Map<Field, Value> values) {
        mValues = values;
    }

    public Value getValue(Field field) {
        return mValues.get(field);
    }
}
