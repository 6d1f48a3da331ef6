/*
 * Immutable snapshot of the streaming screen state. The with methods return a copy with one field
 * replaced, so an instance held by a reader never changes.
 */
package com.lorvemex.wijangsongkofm.models;

public class StreamingUiState {
     /**
      * Public and final, so readers access the fields directly and no setter can alter a shared
      * instance.
      */
     public final boolean isLoading;
     public final String mainRadioTitle;
     public final boolean showVisualizer;

    public StreamingUiState(boolean isLoading, String mainRadioTitle, boolean showVisualizer) {
        this.isLoading = isLoading;
        this.mainRadioTitle = mainRadioTitle;
        this.showVisualizer = showVisualizer;
    }

    // Helper methods for clean UI updates
    public StreamingUiState  withIsLoading(boolean loading) {
        return new StreamingUiState (loading, this.mainRadioTitle, this.showVisualizer);
    }

    public StreamingUiState withMainRadioTitle(String title) {
        return new StreamingUiState (this.isLoading, title, this.showVisualizer);
    }

    public StreamingUiState withShowVisualizer(boolean show) {
        return new StreamingUiState (this.isLoading, this.mainRadioTitle, show);
    }

    // Initial state
    public StreamingUiState() {
        // Starts not loading, with a null title meaning none received yet, and with the visualizer
        // hidden.
        this.isLoading = false;
        this.mainRadioTitle = null;
        this.showVisualizer = false;
    }
}
