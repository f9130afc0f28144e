/*
 * Helpers the tests share to act as a user and inspect results. Activities are built the way the
 * system would open them, started intents are read from Robolectric shadows, list rows are tapped
 * and the main looper then idled, and root commands are read from the log file. Screens chain
 * through proximaTela, which opens whatever the previous screen asked to start, so calls must
 * follow the app's own navigation order.
 */
package br.com.callatro.materialreboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Passos de usuário comuns aos testes: abrir telas como o app as abre, tocar linhas, ler o su. */
final class Telas {
    /**
     * The path comes from the SU_LOG environment variable; if it is unset, new File(null) throws
     * and Telas cannot load.
     */
    static final File SU_LOG = new File(System.getenv("SU_LOG"));

    static MainActivity abrirApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Abre a tela que a anterior pediu com startActivity, como o sistema faria. */
    static <T extends Activity> T proximaTela(Activity anterior, Class<T> tela) {
        Intent intent = shadowOf(anterior).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, 0);
    }

    static int fundo(Activity tela, int id) {
        return ((ColorDrawable) tela.findViewById(id).getBackground()).getColor();
    }

    static void tocarLinha(ListView lista, int linha) {
        // Passes the row's own view, with position and id both equal to the row index, as a real
        // tap on that row would.
        lista.performItemClick(lista.getChildAt(linha), linha, linha);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** textosEIcones: texto e id do ícone de cada linha, em ordem. */
    static void confereLinhas(ListView lista, Object... textosEIcones) {
        // Arguments come in pairs, so 8 entries expect 4 rows; an odd trailing entry is dropped by
        // the division.
        assertEquals(textosEIcones.length / 2, lista.getCount());
        for (int i = 0; i < lista.getCount(); i++) {
            TextView texto = (TextView) lista.getChildAt(i).findViewById(R.id.textoItem);
            ImageView icone = (ImageView) lista.getChildAt(i).findViewById(R.id.iconeItem);
            assertEquals(textosEIcones[2 * i], texto.getText().toString());
            assertEquals(textosEIcones[2 * i + 1], shadowOf(icone.getDrawable()).getCreatedFromResId());
        }
    }

    /** A seta "up" aparece e leva à MainActivity, a tela mãe declarada no manifesto. */
    static void confereSetaParaInicio(AppCompatActivity tela) {
        assertTrue((tela.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), tela.getSupportParentActivityIntent().getComponent().getClassName());
    }

    static List<String> comandosRoot() throws IOException {
        // A missing log means no command ran, so it reads as an empty list rather than an error.
        return SU_LOG.exists() ? Files.readAllLines(SU_LOG.toPath()) : Collections.<String>emptyList();
    }

    private Telas() {
    }
}
