/*
 * Playback screen that mirrors streaming state into a title, a loading shimmer over the cover
 * image and a VU meter. Two inputs feed it. One is the activity-scoped StreamingViewModel's
 * uiState, observed from onViewCreated. The other is local broadcasts received between onStart and
 * onStop, which are handed to the view model rather than applied to views. applyUiState then
 * drives setLoading, setTitle and animateVisualizer. visualizerVisible is the shared state that
 * suppresses repeated visibility animations, and it is reset whenever a new view is inflated.
 */
package ui.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvemex.wijangsongkofm.HorizontalVUMeterView;
import com.lorvemex.wijangsongkofm.StreamingService2;
import com.lorvemex.wijangsongkofm.models.StreamingUiState;
import com.lorvemex.wijangsongkofm.models.StreamingViewModel;

import app.radio.LayoutIds;
import app.radio.ShimmerEffect;
import app.radio.ViewIds;

public class MainFragment extends Fragment {

    private View controlsView;
    private TextView titleText;
    private ImageView coverImage;
    private HorizontalVUMeterView vuMeter;
    /**
     * Bound to the cover image of the current view; it stays null until the first onCreateView
     * runs.
     */
    private ShimmerEffect loadingIndicator;
    /**
     * Null until the first visualizer update of each view, so the first call always applies, even
     * when it hides the meter.
     */
    private Boolean visualizerVisible = null;
    /**
     * Obtained through ViewModelProvider on the host activity, so it outlives this fragment's
     * views and is the same instance other fragments of that activity get.
     */
    private StreamingViewModel viewModel;

    // ================= LIFECYCLE =================

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(LayoutIds.MAIN_FRAGMENT, container, false);
        controlsView  = view.findViewById(ViewIds.CONTROLS_VIEW);
        vuMeter = view.findViewById(ViewIds.VU_METER);
        titleText = view.findViewById(ViewIds.TITLE_TEXT);
        coverImage = view.findViewById(ViewIds.COVER_IMAGE);
        // A new indicator is created for each view so it never points at the cover image of a
        // destroyed view.
        loadingIndicator = new ShimmerEffect(coverImage);
        // Without this reset, a recreated view would keep the old flag and skip its first
        // animateVisualizer call, leaving the new meter in its default state.
        visualizerVisible = null;

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(StreamingViewModel.class);
    }

    // ================= OBSERVER =================

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is set in onCreate; while it is null, no state is observed and broadcast data is
        // dropped.
        if (viewModel != null) {
            // Observing with the view lifecycle owner stops updates when the view is destroyed,
            // and on each new view LiveData delivers the latest state again.
            viewModel.uiState.observe(
                    getViewLifecycleOwner(),
                    this::applyUiState
            );
        }
        // When the service singleton reports active streaming, the meter is switched on after 300
        // ms, independent of uiState.
        if (StreamingService2.getInstance() != null && StreamingService2.getInstance().isStreaming()) {
            Log.d("MainScreen", "Masih Streaming Animasi di start ulang");

            // A Handler built without a Looper uses the current thread's looper, here the main
            // thread, so the runnable runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If uiState has already shown the meter, visualizerVisible is true and this
                    // call returns without animating.
                    animateVisualizer(true);
                }
            }, 300);

        }
    }

    private void applyUiState(StreamingUiState state) {
        // Null states are ignored rather than clearing the screen.
        if (state == null) return;

        // Loading is applied first, on every non-null update, independent of the title and the
        // visualizer.
        setLoading(state.isLoading);

        // A null title leaves the current text in place instead of clearing it.
        if (state.mainRadioTitle != null) {
            setTitle(state.mainRadioTitle);
        }

        // Repeated showVisualizer values are filtered inside animateVisualizer, so every update
        // can pass the value through.
        animateVisualizer(state.showVisualizer);
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop; the two must stay paired so the receiver is
        // neither registered twice nor left registered.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(streamReceiver,
                        new IntentFilter("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(streamReceiver);
    }



    // ================= UI PUBLIC =================



    public void setTitle(String text) {
        // Precondition: onCreateView has run, because titleText is only assigned there; before
        // that, this call throws NullPointerException.
        titleText.setText(text);
    }

    // ================= LOADING (AMAN) =================

    /**
     * Loading TIDAK mengganggu apapun.
     * Hanya ON / OFF.
     */
    private void setLoading(boolean isLoading) {
        // No-op until the view, and with it the indicator, exists.
        if (loadingIndicator == null) return;

        // Runs on every uiState update, so the indicator gets start or stop even when the loading
        // flag has not changed.
        if (isLoading) {
            loadingIndicator.start();
        } else {
            loadingIndicator.stop();
        }
    }

    // ================= VISUALIZER (AMAN) =================

    /**
     * VU meter HANYA mengikuti state dari Service.
     * Tidak mengatur stop / start stream.
     */
    private void animateVisualizer(boolean show) {
        // Hindari animasi berulang dengan state yang sama
        if (visualizerVisible != null && visualizerVisible == show) return;

        // The flag is recorded before the null check on vuMeter, so a missing meter still counts
        // as applied and later calls with the same value are skipped.
        visualizerVisible = show;

        // Animate alpha untuk smooth transition
        if (vuMeter != null) {
            // Example: show true twice in a row makes the second call return at the guard; a
            // following false fades the meter to 0 over 300 ms and stops it.
            if (show) {
                // The 300 ms fade and the meter's own startAnimation are issued together, and the
                // hide branch mirrors this with a fade to 0 and stopAnimation.
                vuMeter.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start();
                vuMeter.startAnimation();
            } else {
                vuMeter.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .start();
                vuMeter.stopAnimation();
            }
        }

        Log.d("MainScreen", "updateVisualizer: " + show);
    }

    //==================BroadcastReceiver untuk Data Broadcasting==================

    private final BroadcastReceiver streamReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            // The action is checked again here, so only the streaming update is handled even if
            // the receiver is registered with a wider filter.
            if ("com.lorvemex.wijangsongkofm.ACTION_STREAMING_UPDATE".equals(action)) {
                String title = intent.getStringExtra("mainTrack");
                // Missing boolean extras default to false, and a missing mainTrack extra gives a
                // null title.
                boolean vuMeterView = intent.getBooleanExtra("vuMeterView", false);
                boolean isBuffering = intent.getBooleanExtra("isBuffer", false);

                if (viewModel != null){
                    // No view is touched here; the data is handed to the view model, and the
                    // screen changes only through applyUiState.
                    viewModel.processBroadcastData(title, vuMeterView, isBuffering);
                }
            }
        }

    };



}
