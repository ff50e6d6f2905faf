// A small replacement for the MultiSpinnerSearch library (no registry serves it).
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface MultiSpinnerListener {
    // Receives every item with its isSelected flag.
    void onItemsSelected(List<KeyPairBoolData> items);
}
