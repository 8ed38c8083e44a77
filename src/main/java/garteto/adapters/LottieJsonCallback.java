package garteto.adapters;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieCompositionFactory;
import com.renlenex.studio.renlenex.profile.view.AutoPlayLottieAnimationView;

import java.io.InputStream;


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
        // Only a successful response with a body is read. Lottie reads and closes the stream, and
        // the animation is delivered to the Lottie view.
        if (response.isSuccessful() && body != null) {
            InputStream byteStream = body.byteStream();
            LottieCompositionFactory.fromJsonInputStream(byteStream, null).addListener(lottieView::setComposition);
        }
    }
}
