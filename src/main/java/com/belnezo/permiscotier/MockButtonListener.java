/*
 * Sets up one of three exam modes in saved preferences, then starts the questionnaire.
 */
package com.belnezo.permiscotier;

import android.view.View;

// Description: Boutons du mode Examen : 0 examen blanc, 1 avec correction immédiate, 2 avec correction sur le thème VHF
public final class MockButtonListener implements View.OnClickListener {

    public static final String VHF_CATEGORY = "CRR Radio VHF ASN";

    public final int mode;

    public final ConfigMockActivity activity;

    public MockButtonListener(int mode, ConfigMockActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Modes map to "filtre_on" and "checkUserAnswer" as 0: false, false; 1: false, true; 2:
        // true, true.
        boolean filterOn = mode == 2;
        ConfigMockActivity.saveBooleanOf(activity, "filtre_on", filterOn);
        ConfigMockActivity.saveBooleanOf(activity, "checkUserAnswer", mode != 0);
        // Modes 0 and 1 leave the per-category flags as they were.
        if (filterOn) {
            // With the filter on, only the VHF category is kept.
            for (String category : activity.getBank().collectCategoryKeys()) {
                // Every category key gets a flag: true only for VHF_CATEGORY, false for all the
                // rest.
                ConfigMockActivity.saveBooleanOf(activity, category, category.equals(VHF_CATEGORY));
            }
        }
        // All flags are saved before the questionnaire is started.
        activity.startQuestionnaire();
    }
}
