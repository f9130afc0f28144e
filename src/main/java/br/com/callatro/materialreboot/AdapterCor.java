/*
 * Shows a fixed palette of colour strings as a grid of swatches. When one is tapped, it applies
 * the colour to one of the two swatches on the Settings screen and records it in SelectColor's
 * static fields. vlOpc picks the target: 1 means the default colour, and any other value means the
 * highlight colour. The hosting activity is finished after the static field is set, so
 * SelectColor.onDestroy finds the choice already in place when it writes preferences.
 */
package br.com.callatro.materialreboot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterCor  extends RecyclerView.Adapter<AdapterCor.TextViewHolder>{

    /**
     * Each entry must be accepted by Color.parseColor; the last one uses the eight-digit #AARRGGBB
     * form and the others use #RRGGBB.
     */
    private List<String> lstCores;
    int vlOpc;

    public AdapterCor(int Opc){
        vlOpc = Opc;
        lstCores = new ArrayList<>();
        lstCores.add("#1abc9c");
        lstCores.add("#2ecc71");
        lstCores.add("#3498db");
        lstCores.add("#3F51B5");
        lstCores.add("#9b59b6");
        lstCores.add("#e67e22");
        lstCores.add("#e74c3c");
        lstCores.add("#FFFF4081");
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_palleta, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        String label = lstCores.get(position);
        // mutate gives this swatch its own drawable state. Swatches inflated from the same layout
        // share one state, so without it setColor would repaint every cell.
        GradientDrawable backgroundGradient = (GradientDrawable)holder.imagem.getBackground().mutate();
        backgroundGradient.setColor(Color.parseColor(label));
        holder.imagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cor = lstCores.get(position);
                final Context context = v.getContext();
                if(vlOpc == 1) {
                    // Settings.opcColorPadrao is assigned only in Settings.onCreate, so this
                    // relies on Settings having been opened first. Its drawable is recoloured in
                    // place, so the swatch already shows the choice when the user returns.
                    GradientDrawable backgroundGradient = (GradientDrawable) Settings.opcColorPadrao.getBackground();
                    backgroundGradient.setColor(Color.parseColor(cor));
                    SelectColor.cor = cor;
                    ((Activity) context).finish();
                }
                else {
                    GradientDrawable backgroundGradient = (GradientDrawable) Settings.opcColorDestaque.getBackground();
                    backgroundGradient.setColor(Color.parseColor(cor));
                    SelectColor.destaque = cor;
                    ((Activity) context).finish();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstCores.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder{
        public ImageView imagem;

        public TextViewHolder(View itemView) {
            super(itemView);
            imagem = (ImageView) itemView.findViewById(R.id.palleteCores);
        }
    }
}
