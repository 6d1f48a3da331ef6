/*
 * Holds the streaming screen state in LiveData and replaces it with a new snapshot on each
 * broadcast update.
 */
package com.lorvemex.wijangsongkofm.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StreamingViewModel extends ViewModel {

/**
 * Seeded with a default snapshot so getValue is non-null from the start; uiState exposes the same
 * object as read-only LiveData.
 */
private final MutableLiveData<StreamingUiState> _uiState = new MutableLiveData<>(new StreamingUiState());
public final LiveData<StreamingUiState> uiState = _uiState;

/**
 * A null songTitle keeps the previous title, while both flags are always overwritten. For example,
 * with title A, a call with null, false, true yields title A, visualizer hidden, loading. setValue
 * must run on the main thread.
 */
public void processBroadcastData(String songTitle, boolean showVisualizer, boolean isLoading) {
StreamingUiState currentState = _uiState.getValue();
if (currentState == null) {
currentState = new StreamingUiState();
}

// 1. Determine New Title
        String newTitle = (songTitle != null) ? songTitle : currentState.mainRadioTitle;

// 2. Create NEW state object based ONLY on incoming data
        StreamingUiState newState = new StreamingUiState(
        isLoading,
        newTitle,
        showVisualizer
        );

// 3. Post the new state
        _uiState.setValue(newState);
        }
        }
