package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ActionClickListener;

import com.telnoria.android.R;
import com.telnoria.android.model.LanguageModel;

import java.util.List;

/**
 * The language screen's list: each language by its own name, the one whose code is selectedLanguage checked. A tap
 * goes to ActionClickListener (action 1), which reads the screen from owner.b.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final List<LanguageModel> languages;
    public String selectedLanguage;
    public com.appsflyer.internal.c_2 owner;

    public LanguageAdapter(List<LanguageModel> languages, String selectedLanguage) {
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LanguageModel model = languages.get(position);
        holder.nameText.setText(model.localName);
        holder.checkImage.setSelected(model.language.equals(selectedLanguage));
        holder.itemView.setOnClickListener(new ActionClickListener(this, model, position, 1));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView checkImage;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.language_name_text);
            checkImage = view.findViewById(R.id.language_check_image);
        }
    }
}
