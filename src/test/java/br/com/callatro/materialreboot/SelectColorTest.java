/*
 * Follows the color flow from Settings. Tapping a sample starts SelectColor with an "opc" extra, 1
 * for the main color and 2 for the accent, and the palette is built from that intent. Tapping a
 * cell saves a hex string under "cor" or "destaque" and repaints the sample. Leaving with back
 * saves nothing, and a MainActivity opened afterwards paints its views with the saved colors.
 */
package br.com.callatro.materialreboot;

import static br.com.callatro.materialreboot.SettingsTest.abrirSettings;
import static br.com.callatro.materialreboot.SettingsTest.corDaAmostra;
import static br.com.callatro.materialreboot.Telas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectColorTest {

    /** Toca a amostra de Settings e abre a paleta com o intent que ela pediu. */
    static ActivityController<SelectColor> abrirPaleta(Settings settings, View amostra, int opc) {
        amostra.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectColor.class.getName(), intent.getComponent().getClassName());
        // Reading with default 0 means a missing extra fails here instead of matching either
        // option.
        assertEquals(opc, intent.getIntExtra("opc", 0));
        return Robolectric.buildActivity(SelectColor.class, intent).setup();
    }

    /** Toca a cor da posição dada; o sistema então destrói a paleta que se fechou. */
    static void escolher(ActivityController<SelectColor> paleta, int posicao) {
        RecyclerView grade = (RecyclerView) paleta.get().findViewById(R.id.palleteRecyler);
        grade.getChildAt(posicao).performClick();
        // The click must finish the palette; destroy then runs the teardown the system would
        // perform after that.
        assertTrue(paleta.get().isFinishing());
        paleta.destroy();
    }

    @Test
    public void escolherCores_salvaEPintaAsTelas() {
        Settings settings = abrirSettings();

        ActivityController<SelectColor> paleta = abrirPaleta(settings, Settings.opcColorPadrao, 1);
        RecyclerView grade = (RecyclerView) paleta.get().findViewById(R.id.palleteRecyler);
        assertEquals(4, ((GridLayoutManager) grade.getLayoutManager()).getSpanCount());
        assertEquals(8, grade.getChildCount());
        assertEquals(0xFF3498DB, ((GradientDrawable) grade.getChildAt(2).getBackground()).getColor().getDefaultColor());
        // Backing out without a pick must leave both keys unset, as checked below.
        paleta.get().onBackPressed();
        paleta.destroy();
        assertFalse(prefs().contains("cor"));
        assertFalse(prefs().contains("destaque"));

        // Position 1 saves "#2ecc71", and the sample must show the same value as an opaque int,
        // 0xFF2ECC71.
        escolher(abrirPaleta(settings, Settings.opcColorPadrao, 1), 1);
        assertEquals("#2ecc71", prefs().getString("cor", null));
        assertEquals(0xFF2ECC71, corDaAmostra(1));

        // The accent sample sends opc 2, so the pick at position 6 goes to "destaque" and repaints
        // sample 2.
        escolher(abrirPaleta(settings, Settings.opcColorDestaque, 2), 6);
        assertEquals("#e74c3c", prefs().getString("destaque", null));
        assertEquals(0xFFE74C3C, corDaAmostra(2));

        MainActivity main = abrirApp();
        assertEquals(0xFF2ECC71, fundo(main, R.id.padraoMain));
        assertEquals(0xFFE74C3C, fundo(main, R.id.destaqueMain));
    }
}
