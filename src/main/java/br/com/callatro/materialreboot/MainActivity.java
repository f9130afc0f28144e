/*
 * Home screen: it starts a background service, colours its layouts from the saved "cor" and
 * "destaque" preferences, and lists four power actions. The list position selects what happens in
 * rebootOpcao. Shutdown runs a root shell command through funcaoRoot, reboot opens the Reboot
 * screen, airplane mode opens the system settings page, and the remaining entry only shows a
 * notice. The options menu opens Settings, an email chooser or an about dialog.
 */
package br.com.callatro.materialreboot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";
    ListView list;
    Toolbar toolbar;

    /**
     * Labels and imageId are matched by index, and their order must match the cases in
     * rebootOpcao: position 0 is shutdown and 3 is airplane mode.
     */
    String[] web = {"Shutdown","Reboot", "Screenshot", "Airplane Mode"};

    Integer[] imageId = {
            R.drawable.ic_power,
            R.drawable.ic_restart,
            R.drawable.ic_screenshot,
            R.drawable.ic_air

    };
    //Codigo para requisoitar permissão de acesso para tela draw
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Iniciar Serviço para abrir tela de opções
        startService(new Intent(getApplication(), AtivarBotaoPower.class));

        // Mode 0 is private mode. The file name and keys are the same ones that Reboot, Settings
        // and SelectColor read and write, and the defaults apply until SelectColor saves a choice.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String Cor = settings.getString("cor", "#FFFF4081");
        String destaque = settings.getString("destaque", "#3F51B5");


        LinearLayout padraoMain = (LinearLayout)findViewById(R.id.padraoMain);
        padraoMain.setBackgroundColor(Color.parseColor(Cor));

        CoordinatorLayout destaqueMain = (CoordinatorLayout)findViewById(R.id.destaqueMain);
        destaqueMain.setBackgroundColor(Color.parseColor(destaque));


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Adapter adapter = new Adapter(MainActivity.this, web, imageId);
        list=(ListView)findViewById(R.id.list);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is passed straight through, so it is read against the order of web.
                rebootOpcao(position);

            }
        });

    }

    public void rebootOpcao(int position) {

        switch (position) {
            case 0: //Shutdown
                // The command runs as root through su; "reboot -p" powers the device off instead
                // of restarting it.
                funcaoRoot("reboot -p");
                break;
            case 1: { // Reboot
                Intent rebootOpc = new Intent(this, Reboot.class);
                startActivity(rebootOpc);

            }
                break;
            case 2: //Screenshot
                Toast.makeText(this, "Disponível na próxima versão.", Toast.LENGTH_LONG).show();
                break;
            case 3: {// Modo Avião
                // Opens the system airplane mode screen rather than toggling the mode directly.
                Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                startActivity(intent);
            }
                break;
        }
    }

    public void funcaoRoot(String Opc){

        try{
            // su -c runs the whole string as one shell command line, and waitFor blocks the
            // calling thread, here the UI thread, until su exits. Only exceptions, such as su not
            // being found, reach the toast; the exit status is not read, so an su that starts but
            // fails shows nothing.
            Process processo = Runtime.getRuntime().exec(new String[] {"su", "-c", Opc});
            processo.waitFor();

        } catch(Exception e) {
            Toast.makeText(this, "Erro ao executar a ação, é necessário que seu aparelho tenha root para funcione corretamente", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The three checks are independent ifs, and every path still falls through to super, so
        // the return value comes from the superclass.
        if (id == R.id.action_settings) {
            Intent config = new Intent(this, Settings.class);
            startActivity(config);
        }

        if (id == R.id.action_contato) {
            // The message/rfc822 type limits the chooser to email apps, and the catch covers the
            // case where no app can handle the intent.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");

            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"contato@developer.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Contato - App Material Reboot");
            i.putExtra(Intent.EXTRA_TEXT, "");
            try {
                startActivity(Intent.createChooser(i, "Enviar email..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Não há aplicativo de email instalado. ", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.action_about) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Sobre");

            // Html.fromHtml turns the bold, line-break and anchor tags into styled text for the
            // dialog body.
            builder.setMessage(Html.fromHtml("App desenvolvido por <b>Fulano Exemplo</b> <br> Website: <a href='http://developer.example'> developer.example</a>. <br><br> Caso queira ajuda, tirar dúvidas ou sugestões, favor enviar mensagem através do menu contato. <br><br> É necessário que seu aparelho tenha <b>root</b> para funcione corretamente"));

            AlertDialog alert = builder.create();
            alert.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
