/*
 * Colour picker screen: it reads the caller's target from the "opc" extra and shows AdapterCor's
 * palette in a four-column grid. On destroy it saves whatever AdapterCor put into the static cor
 * and destaque fields.
 */
package br.com.callatro.materialreboot;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SelectColor extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Empty means no choice. The fields are static, so a value picked earlier in the process stays
     * set and is written again on later visits.
     */
    public static String cor = "";
    public static String destaque = "";
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_color);

        context = this;

        //Descobrir se veio da opção padrão ou destaque;
        int opc = getIntent().getExtras().getInt("opc");


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.palleteRecyler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        RecyclerView.Adapter adapter = new AdapterCor(opc);
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        salvarConfPadrao();
        context = null;
    }

    public void salvarConfPadrao() {
        // Uses the same file and keys that MainActivity, Reboot and Settings read; commit writes
        // synchronously before onDestroy returns.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        // Cores ainda não escolhidas mantêm o valor salvo
        if (!cor.isEmpty()) {
            editor.putString("cor", cor);
        }
        if (!destaque.isEmpty()) {
            editor.putString("destaque", destaque);
        }

        // Commit the edits!
        editor.commit();

    }
}
