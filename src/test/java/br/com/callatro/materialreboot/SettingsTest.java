/*
 * Opens Settings from MainActivity's menu and checks its initial state. It then saves the Download
 * boot option and follows its effect through the "opcaoboot" preference, the snackbar and its
 * action back to MainActivity. Reboot's second row must then read Download and send "reboot
 * download". A second test shows that a saved value preselects ckDown.
 */
package br.com.callatro.materialreboot;

import static br.com.callatro.materialreboot.Telas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void limparComandos() {
        SU_LOG.delete();
    }

    static Settings abrirSettings() {
        MainActivity main = abrirApp();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return proximaTela(main, Settings.class);
    }

    /**
     * Reads the fill of sample 1 (main color) from the static views Settings exposes; any id other
     * than 1 reads sample 2 (accent).
     */
    static int corDaAmostra(int id) {
        return ((GradientDrawable) (id == 1 ? Settings.opcColorPadrao : Settings.opcColorDestaque).getBackground())
                .getColor().getDefaultColor();
    }

    @Test
    public void salvarDownload_mudaOMenuReboot() throws Exception {
        Settings settings = abrirSettings();
        assertEquals("Configurações", settings.getSupportActionBar().getSubtitle());
        confereSetaParaInicio(settings);
        assertEquals(0xFFFF4081, fundo(settings, R.id.padraoSetting));
        assertEquals(0xFFFF4081, corDaAmostra(1));
        assertEquals(0xFF3F51B5, corDaAmostra(2));
        assertEquals(0xFF3F51B5, Settings.fab.getBackgroundTintList().getDefaultColor());
        assertTrue(((RadioButton) settings.findViewById(R.id.ckBoot)).isChecked());

        settings.findViewById(R.id.ckDown).performClick();
        Settings.fab.performClick();
        // Idling the main looper lets work posted by the save finish before the preference and
        // snackbar are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download", prefs().getString("opcaoboot", null));
        assertEquals("CONFIGURAÇÕES SALVAS",
                ((TextView) settings.findViewById(R.id.snackbar_text)).getText().toString());

        settings.findViewById(R.id.snackbar_action).performClick();
        Intent inicio = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity by clearing what sits above
        // it, instead of stacking another copy.
        assertTrue((inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Reboot reboot = RebootTest.abrirReboot();
        assertEquals("Download", ((TextView) reboot.listReboot.getChildAt(1).findViewById(R.id.textoItem)).getText());
        tocarLinha(reboot.listReboot, 1);
        assertEquals(Arrays.asList("reboot download"), comandosRoot());
    }

    @Test
    public void downloadSalvo_marcaCkDown() {
        // commit writes synchronously, so the value is in place before Settings reads it on
        // opening.
        prefs().edit().putString("opcaoboot", "Download").commit();

        Settings settings = abrirSettings();

        assertTrue(((RadioButton) settings.findViewById(R.id.ckDown)).isChecked());
    }
}
