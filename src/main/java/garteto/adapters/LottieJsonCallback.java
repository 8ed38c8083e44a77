package garteto.adapters;

import androidx.annotation.NonNull;

import com.renlenex.studio.renlenex.profile.view.AutoPlayLottieAnimationView;

import java.io.InputStream;

import garteto.callables.StreamCallable;
import garteto.listeners.ChangeListener;
import garteto.runnables.CloseRunnable;
import garteto.tasks.ResultListener;
import garteto.tasks.TaskFactory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LottieJsonCallback implements Callback<ResponseBody> {
    public final AutoPlayLottieAnimationView lottieView;

    public LottieJsonCallback(AutoPlayLottieAnimationView autoPlayLottieAnimationView) {
        lottieView = autoPlayLottieAnimationView;
    }

    /**
     * A failed request is ignored, and the view keeps whatever it showed before.
     */
    @Override
    public final void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable th) {
    }

    @Override
    public final void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // Only a successful response with a body is read. The same stream goes to the reading
        // callable and to the CloseRunnable, and the result is delivered to the Lottie view
        // through ChangeListener.
        if (response.isSuccessful() && body != null) {
            InputStream byteStream = body.byteStream();
            ChangeListener changeListener = new ChangeListener(lottieView, 4);
            ResultListener resultListener = new ResultListener(changeListener);
            TaskFactory.cache(null, new StreamCallable(6, byteStream, null), new CloseRunnable(byteStream, 25)).addListener(resultListener);
        }
    }
}
