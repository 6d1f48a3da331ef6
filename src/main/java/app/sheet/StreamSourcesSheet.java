/*
 * Shows one row per stream source from the StreamResponse given at construction, with a mount
 * label, the server description and an up or down indicator, and passes the tapped source's listen
 * URL and mount to a listener before dismissing. onCreateView inflates the empty list layout, and
 * onViewCreated fills it. onStart sizes the sheet: in landscape the window is 60% of screen width
 * and full height, expanded and hideable; otherwise it wraps content, collapsed and not hideable.
 * The listener is read only at tap time, so setListener may be called any time before a tap.
 */
package app.sheet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.radio.DrawableIds;
import app.radio.LayoutIds;
import app.radio.ViewIds;
import util.WindowInsetsHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorvemex.wijangsongkofm.models.StreamResponse;
import com.lorvemex.wijangsongkofm.models.StreamSource;

public class StreamSourcesSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
	private final StreamResponse response;
	private SourceListener listener;

	public StreamSourcesSheet(StreamResponse response) {
		this.response = response;
	}

	@Override
	public void onStart() {
		super.onStart();

		var dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) requireDialog();
		var bottomSheet = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

		if (bottomSheet != null) {
			var behavior = BottomSheetBehavior.from(bottomSheet);

			// Check orientation
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Limit the width to 60% of the screen width
				DisplayMetrics displayMetrics = new DisplayMetrics();
				requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int width = displayMetrics.widthPixels;
				int height = displayMetrics.heightPixels;

				// For example, a 1920 px wide screen gives (int) (1920 * 0.6) = 1152 px; the
				// height is the full display height.
				dialog.getWindow().setLayout((int) (width * 0.6), height);

				// Adjust bottom sheet's layout parameters for wrap_content
				ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
				// Unlike the menu sheet, landscape here keeps wrap_content, so a short source list
				// does not fill the screen height.
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				behavior.setHideable(true);
			} else {
				bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				behavior.setHideable(false);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LinearLayout sourceList = view.findViewById(ViewIds.sourceListId);

		// With a null response or a null stream no rows are added, but the transparent background
		// and insets below are still applied.
		if (this.response != null && this.response.getStream() != null) {
			// Rows follow the order getSources returns, and each click lambda captures its own
			// source.
			for (StreamSource source : this.response.getStream().getSources()) {
				// The list is passed as parent only for layout params; attachToRoot is false
				// because addView below attaches the row.
				View sourceItemView = LayoutInflater.from(getContext()).inflate(LayoutIds.sourceItemLayout, sourceList, false);

				View streamIndicator = sourceItemView.findViewById(ViewIds.sourceIndicatorId);
				TextView mountPointText = sourceItemView.findViewById(ViewIds.mountPointTextId);
				TextView descriptionText = sourceItemView.findViewById(ViewIds.descriptionTextId);

				// The label is built in code as "Mount Point" plus two spaces, then the mount.
				mountPointText.setText("Mount Point  " + source.getMount());
				descriptionText.setText(source.getServerDescription());

				if (source.isStreamUp()) {
					streamIndicator.setBackgroundResource(DrawableIds.streamUpBackground);
				} else {
					streamIndicator.setBackgroundResource(DrawableIds.streamDownBackground);
				}
				sourceItemView.setOnClickListener(v -> onSourceClick(source, v));
				sourceList.addView(sourceItemView);
			}
		}
		// Ensure the dialog fragment's background is transparent
		((View) view.getParent()).setBackgroundResource(android.R.color.transparent);
		// apply the bottom sheet insets
		WindowInsetsHelper.applyWindowInsets(view.getContext(), view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.streamSourcesLayout, container, false);
	}

	private void onSourceClick(StreamSource source, View view) {
		// With no listener set, a tap only dismisses the sheet.
		if (listener != null) {
			// The listen URL is passed first, then the mount, matching the interface order.
			listener.onSourceSelected(source.getListenUrl(), source.getMount());
		}
		dismiss();
	}

	public void setListener(SourceListener listener) {
		this.listener = listener;
	}

	public interface SourceListener {
		void onSourceSelected(String url, String mount);
	}
}
