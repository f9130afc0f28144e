/*
 * Settings screen: it loads the saved colours and boot option and paints the two colour swatches,
 * the header and the save button with them. It publishes the swatches through static fields so
 * AdapterCor can recolour them from the picker. Tapping a swatch opens SelectColor with opc 1 or
 * 2. The save button stores the checked radio button's label as "opcaoboot" and offers, through a
 * snackbar, to relaunch the app. A banner ad and an interstitial are also requested on creation.
 */
package br.com.callatro.materialreboot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * Static so AdapterCor can reach the swatches while this activity waits behind SelectColor;
     * they hold whatever views the latest onCreate found.
     */
    public static LinearLayout opcColorPadrao, opcColorDestaque, padraoSetting;
    /**
     * Read once in onCreate and not updated when the picker saves, so the snackbar colours use the
     * values from when this screen opened.
     */
    String Cor,destaque;
    public static FloatingActionButton fab;

    // Add adMob
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbarConfig = (Toolbar) findViewById(R.id.toolbarConfig);
        setSupportActionBar(toolbarConfig);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setSubtitle("Configurações");

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        Cor = settings.getString("cor", "#FFFF4081");
        destaque = settings.getString("destaque", "#3F51B5");
        String opcao = settings.getString("opcaoboot", "BootLoader");

        final RadioGroup grupoOpcoes = (RadioGroup)findViewById(R.id.GrupoOpcoes);
        RadioButton buttonBoot = (RadioButton)findViewById(R.id.ckBoot);
        RadioButton buttonDown = (RadioButton)findViewById(R.id.ckDown);

        // Checking a button here also ensures the group has a checked id when the save button
        // reads it.
        if(opcao.equals("BootLoader")) {
            grupoOpcoes.check(R.id.ckBoot);
        }else{
            grupoOpcoes.check(R.id.ckDown);
        }

        opcColorPadrao = (LinearLayout)findViewById(R.id.opcColorPadrao);
        // The background must be a GradientDrawable for this cast to succeed.
        GradientDrawable backgroundGradient = (GradientDrawable)opcColorPadrao.getBackground();
        backgroundGradient.setColor(Color.parseColor(Cor));

        opcColorDestaque = (LinearLayout) findViewById(R.id.opcColorDestaque);
        GradientDrawable backgroundGradient2 = (GradientDrawable)opcColorDestaque.getBackground();
        backgroundGradient2.setColor(Color.parseColor(destaque));

        padraoSetting = (LinearLayout) findViewById(R.id.padraoSetting);
        padraoSetting.setBackgroundColor(Color.parseColor(Cor));

        fab = (FloatingActionButton) findViewById(R.id.btnOkSetting);
        fab.setBackgroundTintList(ColorStateList.valueOf((Color.parseColor(destaque))));

        // Add Admob
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
        mAdView = (AdView) findViewById(R.id.ad_view);
        // DEVICE_ID_EMULATOR marks emulators as test devices, so they receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequestInter = new AdRequest.Builder().build();
        // The interstitial shows itself as soon as it loads, with no user action in between.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
            }
        });
        mInterstitialAd.loadAd(adRequestInter);

        opcColorPadrao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 and 2 reach AdapterCor as vlOpc: 1 targets the default colour, and any other
                // value targets the highlight colour.
                mostrarPaleta(1);
            }
        });

        opcColorDestaque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarPaleta(2);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = grupoOpcoes.getCheckedRadioButtonId();
                // The checked id is the view id of a radio button in grupoOpcoes, which is looked
                // up again to read its label.
                RadioButton opacao = (RadioButton)findViewById(selectedId);

                SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
                SharedPreferences.Editor editor = settings.edit();

                // The stored value is the button's visible text, and Reboot and this screen
                // compare it with "BootLoader", so that label text and the comparison string must
                // match.
                editor.putString("opcaoboot", opacao.getText().toString());
                editor.commit();

                Snackbar snackbar = Snackbar.make(coordinatorLayout, "CONFIGURAÇÕES SALVAS", Snackbar.LENGTH_LONG)
                        .setAction("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The app's launch intent with FLAG_ACTIVITY_CLEAR_TOP closes the
                                // activities above an existing entry screen and recreates it, so
                                // that screen reads the preferences again.
                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                snackbar.setActionTextColor(Color.parseColor(destaque));


                View sbView = snackbar.getView();
                TextView textView = (TextView)sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.parseColor(Cor));
                snackbar.show();




            }
        });
    }

    public void mostrarPaleta(int opc) {
        Intent selecionarCor = new Intent(this, SelectColor.class);
        selecionarCor.putExtra("opc", opc);
        startActivity(selecionarCor);
    }
}
