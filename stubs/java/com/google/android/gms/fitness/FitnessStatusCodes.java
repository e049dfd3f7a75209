package com.google.android.gms.fitness;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Stand-in for Google Fit's status codes: the one the face compares against. */
public class FitnessStatusCodes extends CommonStatusCodes {
    public static final int SUCCESS_ALREADY_SUBSCRIBED = -5001;
}
