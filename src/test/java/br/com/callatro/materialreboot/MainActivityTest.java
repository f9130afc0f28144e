/*
 * Drives MainActivity through its list and menu. Opening it must start the service, paint the two
 * color views and list four actions. Each tapped row must then leave a visible effect: a root
 * command line in the SU_LOG file, a toast or a started activity. Deleting the log before each
 * test keeps commands from earlier tests out of comandosRoot(). confereMenu is shared with
 * RebootTest because both screens expose the same menu.
 */
package br.com.callatro.materialreboot;

import static br.com.callatro.materialreboot.Telas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void limparComandos() {
        SU_LOG.delete();
    }

    @Test
    public void abrirApp_iniciaServicoPintaCoresEListaAcoes() {
        MainActivity main = abrirApp();

        assertEquals(AtivarBotaoPower.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        // With no color saved in preferences, these are the colors both background views must
        // show; SelectColorTest checks how they change after a pick.
        assertEquals(0xFFFF4081, fundo(main, R.id.padraoMain));
        assertEquals(0xFF3F51B5, fundo(main, R.id.destaqueMain));
        assertNotNull(main.toolbar.getMenu().findItem(R.id.action_settings));
        confereLinhas(main.list, "Shutdown", R.drawable.ic_power, "Reboot", R.drawable.ic_restart,
                "Screenshot", R.drawable.ic_screenshot, "Airplane Mode", R.drawable.ic_air);
    }

    @Test
    public void shutdown_rodaRebootPeloSu() throws Exception {
        // Row 0 is Shutdown, and the single expected log line "reboot -p" shows the action goes
        // through su.
        tocarLinha(abrirApp().list, 0);

        assertEquals(Arrays.asList("reboot -p"), comandosRoot());
    }

    @Test
    public void shutdown_semSu_avisa() throws Exception {
        // O PATH da JVM de teste é só stubs/: sem o stand-in executável, nenhum su é achado.
        File su = new File(System.getenv("PATH"), "su");
        // These two checks guard the premise. If su were not executable, or were found elsewhere,
        // clearing its execute bit would not make the shutdown fail for the reason under test.
        assertTrue(su.canExecute());
        assertEquals(su.getParentFile().getCanonicalPath(), new File("stubs").getCanonicalPath());
        su.setExecutable(false, false);
        try {
            tocarLinha(abrirApp().list, 0);
        } finally {
            su.setExecutable(true, false);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro ao executar a ação, "));
        assertTrue(comandosRoot().isEmpty());
    }

    @Test
    public void screenshot_avisaProximaVersao() {
        tocarLinha(abrirApp().list, 2);

        assertEquals("Disponível na próxima versão.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modoAviao_abreConfiguracaoDoSistema() {
        MainActivity main = abrirApp();
        tocarLinha(main.list, 3);

        assertEquals(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS,
                shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void menu_abreConfiguracoesContatoESobre() {
        confereMenu(abrirApp());
    }

    /** O menu é o mesmo na tela inicial e no Reboot. */
    static void confereMenu(android.app.Activity tela) {
        shadowOf(tela).clickMenuItem(R.id.action_settings);
        assertEquals(Settings.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());

        shadowOf(tela).clickMenuItem(R.id.action_contato);
        Intent seletor = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, seletor.getAction());
        Intent email = seletor.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"contato@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contato - App Material Reboot", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes startActivity fail for intents no activity resolves, so the
        // second tap takes the no-email-app toast path.
        shadowOf(tela.getApplication()).checkActivities(true);
        shadowOf(tela).clickMenuItem(R.id.action_contato);
        assertEquals("Não há aplicativo de email instalado. ", ShadowToast.getTextOfLatestToast());

        shadowOf(tela).clickMenuItem(R.id.action_about);
        Dialog sobre = ShadowDialog.getLatestDialog();
        assertTrue(sobre.isShowing());
        assertEquals("Sobre", ((TextView) sobre.findViewById(R.id.alertTitle)).getText().toString());
    }
}
