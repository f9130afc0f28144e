/*
 * Reboot menu opened from the main screen: it colours itself from the shared preferences and lists
 * four restart targets. The second target is labelled and run as bootloader or download, depending
 * on the saved "opcaoboot" value. A tap's row index goes to funcaoRoot, which maps it to a shell
 * command, and reiniciar runs that command as root. For safe mode, reiniciar chains a plain reboot
 * after the property is set. The options menu mirrors the main screen's.
 */
package br.com.callatro.materialreboot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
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

public class Reboot extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";
    ListView listReboot;
    /**
     * Read once in onCreate and reused in funcaoRoot, so the label shown at index 1 and the
     * command it runs always agree.
     */
    String opcao;

    Integer[] imageId = {
            R.drawable.ic_restart,
            R.drawable.ic_download,
            R.drawable.ic_recovery,
            R.drawable.ic_safe
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reboot);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        String Cor = settings.getString("cor", "#FFFF4081");
        String destaque = settings.getString("destaque", "#3F51B5");
        opcao = settings.getString("opcaoboot", "BootLoader");

        String OpcaoMenu = "";
        // Only an exact match with "BootLoader" gives the bootloader entry; every other stored
        // value gives Download.
        if(opcao.equals("BootLoader")) {
            OpcaoMenu = "Bootloader";
        }else {
            OpcaoMenu = "Download";
        }

        // Order matters: indices here line up with imageId and with the cases in funcaoRoot.
        String[] web = {"Reboot", OpcaoMenu,"Recovery", "Safe Mode"} ;


        LinearLayout padraoReboot = (LinearLayout)findViewById(R.id.padraoReboot);
        padraoReboot.setBackgroundColor(Color.parseColor(Cor));

        CoordinatorLayout destaqueReboot = (CoordinatorLayout)findViewById(R.id.destaqueReboot);
        destaqueReboot.setBackgroundColor(Color.parseColor(destaque));

        Toolbar toolbarReboot = (Toolbar) findViewById(R.id.toolbarReboot);
        setSupportActionBar(toolbarReboot);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar is non-null here only because the toolbar was just installed as the
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Reboot Menu");

        Adapter adapter = new Adapter(Reboot.this, web, imageId);
        listReboot=(ListView)findViewById(R.id.listReboot);
        listReboot.setAdapter(adapter);

        listReboot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                funcaoRoot(position);

            }
        });

    }



    /**
     * Opc is a row index; an index outside 0 to 3 matches no case and does nothing. The second
     * argument to reiniciar only matters when it is 3.
     */
    public void funcaoRoot(int Opc){
        switch (Opc) {
            case 0://Reboot
                reiniciar("reboot",0);
                break;
            case 1: //Bootloader ou Download
                if(opcao.equals("BootLoader")){
                    reiniciar("reboot bootloader",1);
                }else{
                   reiniciar("reboot download",1);
                }

                break;
            case 2://Recovery
                reiniciar("reboot recovery",2);
                break;
            case 3: //Safe mode
                // Setting the persistent safemode property does not restart the device by itself.
                // reiniciar sees opc 3 and follows with a plain reboot, so the device comes back
                // in safe mode.
                reiniciar("setprop persist.sys.safemode 1",3);
                break;
        }
    }

    public void reiniciar(String txtOpc, int opc) {
        try {
            // The whole command string goes to su -c as one shell line, and waitFor blocks the UI
            // thread until it finishes.
            Process processo = Runtime.getRuntime().exec(new String[] {"su", "-c", txtOpc});
            processo.waitFor();
            // The recursive call passes opc 0, so it runs once and stops. If the setprop step
            // throws, the catch is reached before this check and no reboot is attempted.
            if(opc == 3) {
              reiniciar("reboot",0);
            }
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


        // Each branch is an independent if, and all of them fall through to super for the return
        // value.
        if (id == R.id.action_settings) {
            Intent config = new Intent(this, Settings.class);
            startActivity(config);
        }

        if (id == R.id.action_contato) {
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

            builder.setMessage(Html.fromHtml("App desenvolvido por <b>Fulano Exemplo</b> <br> Website: <a href='http://developer.example'> developer.example</a> <br><br> Caso queira ajuda, tirar dúvidas ou sugestões, favor enviar mensagem através do menu contato."));

            AlertDialog alert = builder.create();
            alert.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
