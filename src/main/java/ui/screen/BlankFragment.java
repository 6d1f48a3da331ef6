/*
 * Fragment that shows a fixed layout and nothing else. onCreateView inflates it without attaching
 * it to the container, so the fragment manager attaches the returned view.
 */
package ui.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.radio.LayoutIds;

public class BlankFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.BLANK_FRAGMENT, container, false);
    }
}
