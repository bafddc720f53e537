package com.paytm.matka.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.R;
import com.paytm.matka.model.GameType;
import com.paytm.matka.model.MatkaGameInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lists a market's sessions (open first, then close) in the game type picker. A tap hands the
 * session to the owner through GameTypeClick.
 */
public class AdapterGameType extends RecyclerView.Adapter<AdapterGameType.DataHolder> {

    Context mContext;
    ArrayList<GameType> gameTypeArrayList;
    GameTypeClick gameTypeClick;
    MatkaGameInfo matkaGameInfo;
    String bettingDate;

    public interface GameTypeClick {
        void onGameTypeClick(GameType gameType);
    }

    public AdapterGameType(Context mContext, ArrayList<GameType> gameTypeArrayList, GameTypeClick gameTypeClick, MatkaGameInfo matkaGameInfo, String bettingDate) {
        this.mContext = mContext;
        this.gameTypeArrayList = gameTypeArrayList;
        this.gameTypeClick = gameTypeClick;
        this.matkaGameInfo = matkaGameInfo;
        // The dd/MM/yyyy date the bids are for, as shown on the betting screen.
        this.bettingDate = bettingDate;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_game_type, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        GameType gameType = gameTypeArrayList.get(position);
        holder.tvGameTypeName.setText(gameType.getName());
        holder.llGameType.setOnClickListener(view -> {
            // Same rule as the betting screen's date check: once the market's default game is
            // "close", the open session (row 0) cannot be picked for today's date.
            String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().getTime());
            if (position == 0 && matkaGameInfo.getDefault_bidding_game().equals("close") && bettingDate.equals(today)) {
                Toast.makeText(mContext, "Bidding is closed for today", Toast.LENGTH_SHORT).show();
            } else {
                gameTypeClick.onGameTypeClick(gameType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameTypeArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_game_type)
        LinearLayout llGameType;
        @BindView(R.id.tv_game_type_name)
        TextView tvGameTypeName;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
