/*
 * Reaches Reboot the way a user does, by tapping row 1 of MainActivity and opening the activity it
 * requested. It then checks the screen's title, colors, four rows and the root commands each row
 * sends.
 */
package br.com.callatro.materialreboot;

import static br.com.callatro.materialreboot.Telas.*;
import static org.junit.Assert.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RebootTest {

    @Before
    public void limparComandos() {
        SU_LOG.delete();
    }

    /**
     * Shared with SettingsTest, which reopens Reboot after saving a boot option.
     */
    static Reboot abrirReboot() {
        MainActivity main = abrirApp();
        tocarLinha(main.list, 1);
        return proximaTela(main, Reboot.class);
    }

    @Test
    public void menuReboot_listaERodaAsQuatroOpcoes() throws Exception {
        Reboot reboot = abrirReboot();

        assertEquals("Reboot Menu", reboot.getSupportActionBar().getTitle());
        assertEquals(0xFFFF4081, fundo(reboot, R.id.padraoReboot));
        assertEquals(0xFF3F51B5, fundo(reboot, R.id.destaqueReboot));
        confereLinhas(reboot.listReboot, "Reboot", R.drawable.ic_restart, "Bootloader", R.drawable.ic_download,
                "Recovery", R.drawable.ic_recovery, "Safe Mode", R.drawable.ic_safe);
        // Tapping rows 0 to 3 in order yields five log lines, because the last row sends a setprop
        // line followed by a plain reboot.
        for (int linha = 0; linha < 4; linha++) {
            tocarLinha(reboot.listReboot, linha);
        }
        assertEquals(Arrays.asList("reboot", "reboot bootloader", "reboot recovery",
                "setprop persist.sys.safemode 1", "reboot"), comandosRoot());

        confereSetaParaInicio(reboot);
    }

    @Test
    public void menu_abreConfiguracoesContatoESobre() {
        MainActivityTest.confereMenu(abrirReboot());
    }
}
