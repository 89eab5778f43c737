package com.belnezo.permiscotier;

import android.app.Activity;
import android.os.Bundle;

// Description: Classe d'affichage en cas de succès à l'examen
public final class YouWonActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen only shows the success layout; it holds no logic and returns no result.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youwon);
    }
}
