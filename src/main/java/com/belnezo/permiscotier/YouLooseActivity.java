package com.belnezo.permiscotier;

import android.app.Activity;
import android.os.Bundle;

// Description: Classe d'affichage en cas d'échec à l'examen
public final class YouLooseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen only shows the failure layout; it holds no logic and returns no result.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youloose);
    }
}
