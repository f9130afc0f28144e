package br.com.callatro.materialreboot;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Serviço iniciado pela MainActivity. Enquanto roda, abre a tela de opções quando o menu do botão
 * power (pressionado longamente) é aberto.
 */
public class AtivarBotaoPower extends Service {

    private final BroadcastReceiver receptor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // O sistema envia ACTION_CLOSE_SYSTEM_DIALOGS com reason "globalactions" ao abrir esse menu
            if ("globalactions".equals(intent.getStringExtra("reason"))) {
                Intent telaOpcoes = new Intent(context, MainActivity.class);
                telaOpcoes.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(telaOpcoes);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receptor, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receptor);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
