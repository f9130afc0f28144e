/*
 * Checks AtivarBotaoPower end to end. The service is built from the intent MainActivity really
 * starts, system-dialog broadcasts with different reasons are sent, and the activities the
 * application started are read back. Only the "globalactions" reason may open a screen, and
 * destroying the service must stop any further reaction.
 */
package br.com.callatro.materialreboot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AtivarBotaoPowerTest {

    static void fecharDialogosDoSistema(String motivo) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", motivo));
        // Broadcast delivery is queued on the main looper, so idling it runs the receiver before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuDoBotaoPower_abreATelaDeOpcoes() {
        // Taking the intent MainActivity actually started ties the test to how the app launches
        // the service.
        Intent servico = shadowOf(Telas.abrirApp()).getNextStartedService();
        ServiceController<AtivarBotaoPower> controle =
                Robolectric.buildService(AtivarBotaoPower.class, servico).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();

        fecharDialogosDoSistema("homekey");
        assertNull(shadowOf(app).getNextStartedActivity());

        fecharDialogosDoSistema("globalactions");
        Intent tela = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tela.getComponent().getClassName());
        assertTrue((tela.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Destroy unregisters the receiver, so the same "globalactions" broadcast afterwards must
        // start nothing.
        controle.destroy();
        fecharDialogosDoSistema("globalactions");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
