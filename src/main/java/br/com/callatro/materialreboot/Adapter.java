package br.com.callatro.materialreboot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Adapter das listas de ações (MainActivity e Reboot). web e imageId são paralelos: a linha i
 * mostra o texto web[i] com o ícone imageId[i].
 */
public class Adapter extends ArrayAdapter<String> {

    private final Integer[] imageId;

    public Adapter(Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.item_lista, R.id.textoItem, web);
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View linha = super.getView(position, convertView, parent);
        ImageView icone = (ImageView) linha.findViewById(R.id.iconeItem);
        icone.setImageResource(imageId[position]);
        return linha;
    }
}
