/*
 * Binds the dashboard's Game list to a RecyclerView, one game_row per game showing its name and
 * result. On a tap it hands the registered listener a three-line text built from the game's name,
 * open and close times. The listener is stored separately from the list and read only at tap time,
 * so it can be set or replaced any time after construction.
 */
package com.zenvetec.rani777.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.rani777.R;
import com.zenvetec.rani777.model.DashboardResponse;

import java.util.List;

/** The dashboard's game list: a row a game, with its name and result. */
public class Referal extends RecyclerView.Adapter<Referal.ViewHolder> {
    private final Context context;
    private final List<DashboardResponse.Game> games;
    /**
     * Stays null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onViewClick(String gameDetails);
    }

    public Referal(Context context, List<DashboardResponse.Game> games, String status) {
        this.context = context;
        this.games = games;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.game_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardResponse.Game game = games.get(position);
        holder.name.setText(game.getName());
        holder.result.setText(game.getResult());
        // The lambda captures the game for this position, and a holder that is recycled gets a new
        // click listener when it is bound again. Example: a game "Milan Day" opening at 01:00 PM
        // and closing at 03:00 PM gives "Milan Day\nOpen: 01:00 PM\nClose: 03:00 PM", as
        // DashboardTest expects.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onViewClick(game.getName() + "\nOpen: " + game.getOpen() + "\nClose: " + game.getClose());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an answer without games shows nothing instead of
        // throwing.
        return games == null ? 0 : games.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, result;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
        }
    }
}
