package com.google.android.gms.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

/**
 * Stand-in for Google Fit's entry points (com.google.android.gms.fitness is served by no registry
 * here; Fit is a Google service and the step counter a device). HISTORY_API and RECORDING_API are
 * real Api objects that GoogleApiClient.Builder accepts; their client binds the Fit service like any
 * Play services client, and with no service on this machine the reads and subscriptions answer
 * "not connected".
 */
public class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", new FitClientBuilder(), new Api.ClientKey<FitClient>());
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API =
            new Api<>("Fitness.RECORDING_API", new FitClientBuilder(), new Api.ClientKey<FitClient>());

    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
            // This always answers with a failed not-connected result at once, even when the client
            // is connected; Google Fit's HistoryApi reads the day's total from the Fit service.
            return PendingResults.immediateFailedResult(new DailyTotalResult(notConnected(), null), client);
        }
    };

    public static final RecordingApi RecordingApi = new RecordingApi() {
        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            // This always gives a not-connected status, so callers never get SUCCESS or
            // SUCCESS_ALREADY_SUBSCRIBED; Google Fit's RecordingApi subscribes through the
            // service.
            return PendingResults.immediatePendingResult(notConnected(), client);
        }
    };

    private static Status notConnected() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not on this device");
    }

    public interface HistoryApi {
        PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType);
    }

    public interface RecordingApi {
        PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType);
    }

    private static class FitClientBuilder extends Api.AbstractClientBuilder<FitClient, Api.ApiOptions.NoOptions> {
        @Override
        public FitClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new FitClient(context, looper, settings, callbacks, failedListener);
        }
    }

    private static class FitClient extends GmsClient<IInterface> {
        FitClient(Context context, Looper looper, ClientSettings settings,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            super(context, looper, 0, settings, callbacks, failedListener);
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.fitness.GoogleFitnessService.START";
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.fitness.internal.IGoogleFitnessService";
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }
    }
}
