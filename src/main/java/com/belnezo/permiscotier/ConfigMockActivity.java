package com.belnezo.permiscotier;

import app.quiz.RatingModel;
import app.quiz.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

// Description: Configuration du mode Examen
public final class ConfigMockActivity extends Activity {
    public HashMap viewCache;
    public RatingModel bank;

    public final void saveInt(String name, int value) {
        Intrinsics.checkNotNullParameter(name, "name");
        // commit() writes synchronously, so the value is stored when the method returns; its
        // success flag is ignored.
        SharedPreferences.Editor editor = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE).edit();
        Log.d("TAG", name + "=" + value);
        editor.putInt(name, value);
        editor.commit();
    }

    public final void saveBoolean(String name, boolean value) {

        // This is printed before the null check, so a null name is printed as "null" before the
        // method fails.
        System.out.println("saveBoolean " + name + "=" + value);
        Intrinsics.checkNotNullParameter(name, "name");

        SharedPreferences.Editor editor = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE).edit();
        Log.d("TAG", name + "=" + value);
        editor.putBoolean(name, value);
        editor.commit();
    }
    // Description: Sauvegarde une préférence booléenne pour l'activity donnée
    public static final void saveBooleanOf(ConfigMockActivity activity, String name, boolean value) {
        activity.saveBoolean(name, value);
    }

    public final RatingModel getBank() {
        return this.bank;
    }
    // Description: Method qui récupère une vue depuis le cache, sinon la vue est cherchée puis mise dans le cache et sera utilisée lors du prochain appel pour récupérer cette vue
    public View findCachedView(int _id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(_id);
        if (view == null) {
            view = this.findViewById(_id);
            this.viewCache.put(_id, view);
        }

        return view;
    }

    public ConfigMockActivity() {
        this.bank = new RatingModel();
    }

    /**
     * This screen is not finished, so it stays below the questionnaire in the back stack.
     */
    public final void startQuestionnaire() {
        Intent intent = new Intent(this, QuestionnaireActivity.class);
        this.startActivity(intent);
    }
    // Description: Method life cycle lors de la création de l'activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_mock_exam);
        // This runs on every creation and overwrites any earlier nombre_question_pref with 40.
        this.saveInt("nombre_question_pref", 40);
        Button mockButton = (Button)this.findCachedView(ViewIds.buttonMock);
        MockButtonListener listener = new MockButtonListener(0, this);
        mockButton.setOnClickListener(listener);

        Button perfButton = (Button)this.findCachedView(ViewIds.buttonMockPerf);
        listener = new MockButtonListener(1, this);
        perfButton.setOnClickListener(listener);

        Button vhfButton = (Button)this.findCachedView(ViewIds.buttonMockPerfVHF);
        listener = new MockButtonListener(2, this);
        vhfButton.setOnClickListener(listener);
    }
}
