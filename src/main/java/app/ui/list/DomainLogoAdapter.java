/*
 * Shows a list of domain strings in a RecyclerView, one row per element, with the string as title
 * and an icon resource that getLogoRes picks from the string and siteType. Every row is inflated
 * from one layout into an ItemViewHolder, and each bound row gets a TabClickListener built from
 * its position, the constant 2 and this adapter. A null list counts as zero rows, so binding never
 * reads it.
 */
package app.ui.list;

import app.home.TabClickListener;

import app.util.Preconditions2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class DomainLogoAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the branch in getLogoRes: only 11 and 12 look at the string; any other value gives
     * every row the fallback icon.
     */
    public final int siteType;
    /**
     * Each element must be a String, since binding casts it to both CharSequence and String.
     */
    public final List items;
    public DomainLogoListener listener;

    public DomainLogoAdapter(List items, int siteType) {
        this.items = items;
        this.siteType = siteType;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    // Picks a flag icon from the store domain; 11 is Amazon, 12 is eBay.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        TextView textView = itemViewHolder.titleView;
        List list = this.items;
        textView.setText((CharSequence) list.get(position));
        // When siteType is 11 or 12, a null element makes getLogoRes throw NullPointerException
        // from contains.
        String str = (String) list.get(position);
        itemViewHolder.iconView.setImageResource(getLogoRes(str, siteType));
        // The listener gets the position at bind time, so a row moved without rebinding keeps
        // reporting its old index.
        itemViewHolder.itemView.setOnClickListener(new TabClickListener(position, 2, this));
    }

    public static int getLogoRes(String str, int type) {
        int iconRes;
        if (type == 11) {
            if (str.contains("amazon.ca")) {
                iconRes = 2131165398;
            } else if (str.contains("amazon.com.au")) {
                iconRes = 2131165395;
            } else if (str.contains("amazon.it")) {
                iconRes = 2131165409;
            } else if (str.contains("amazon.com.mx")) {
                iconRes = 2131165411;
            } else if (str.contains("amazon.co.uk")) {
                iconRes = 2131165404;
            } else if (str.contains("amazon.fr")) {
                iconRes = 2131165403;
            } else if (str.contains("amazon.in")) {
                iconRes = 2131165408;
            } else if (str.contains("amazon.de")) {
                iconRes = 2131165400;
            } else if (str.contains("amazon.com.br")) {
                iconRes = 2131165397;
            } else if (str.contains("amazon.eg")) {
                iconRes = 2131165401;
            } else if (str.contains("amazon.co.jp")) {
                iconRes = 2131165410;
            } else if (str.contains("amazon.nl")) {
                iconRes = 2131165413;
            } else if (str.contains("amazon.pl")) {
                iconRes = 2131165415;
            } else if (str.contains("amazon.sa")) {
                iconRes = 2131165417;
            } else if (str.contains("amazon.sg")) {
                iconRes = 2131165419;
            } else if (str.contains("amazon.es")) {
                iconRes = 2131165402;
            } else if (str.contains("amazon.se")) {
                iconRes = 2131165418;
            } else if (str.contains("amazon.com.tr")) {
                iconRes = 2131165421;
            } else if (str.contains("amazon.ae")) {
                iconRes = 2131165393;
            } else if (str.equalsIgnoreCase("amazon.com")) {
                iconRes = 2131165422;
            } else {
                // All three branches end in this same fallback resource.
                iconRes = 2131165405;
            }
        } else if (type != 12) {
            iconRes = 2131165405;
        } else if (str.contains("ebay.com.au")) {
            // Country suffixes shared with the type-11 branch map to the same resource ids, as the
            // .com.au, .ca, .it and .de entries show.
            iconRes = 2131165395;
        } else if (str.contains("ebay.ie")) {
            iconRes = 2131165407;
        } else if (str.contains("ebay.com.sg")) {
            iconRes = 2131165419;
        } else if (str.contains("ebay.at")) {
            iconRes = 2131165394;
        } else if (str.contains("ebay.it")) {
            iconRes = 2131165409;
        } else if (str.contains("ebay.es")) {
            iconRes = 2131165402;
        } else if (str.contains("ebay.be")) {
            iconRes = 2131165396;
        } else if (str.contains("ebay.ca")) {
            iconRes = 2131165398;
        } else if (str.contains("ebay.com.my")) {
            iconRes = 2131165412;
        } else if (str.contains("ebay.ch")) {
            iconRes = 2131165399;
        } else if (str.contains("ebay.fr")) {
            iconRes = 2131165403;
        } else if (str.contains("ebay.nl")) {
            iconRes = 2131165413;
        } else if (str.contains("ebay.co.th")) {
            iconRes = 2131165420;
        } else if (str.contains("ebay.de")) {
            iconRes = 2131165400;
        } else if (str.contains("ebay.ph")) {
            iconRes = 2131165414;
        } else if (str.contains("ebay.com.hk")) {
            iconRes = 2131165406;
        } else if (str.contains("ebay.pl")) {
            iconRes = 2131165415;
        } else if (str.contains("ebay.co.uk")) {
            iconRes = 2131165404;
        } else if (str.contains("ebay.in")) {
            iconRes = 2131165408;
        } else if (str.contains("ebay.ru")) {
            iconRes = 2131165416;
        } else if (str.contains("ebay.vn")) {
            iconRes = 2131165423;
        } else if (str.equalsIgnoreCase("ebay.com")) {
            iconRes = 2131165422;
        } else {
            iconRes = 2131165405;
        }
        return iconRes;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row is built from one layout; the view type argument is not consulted.
        View view = Preconditions2.inflate(viewGroup, 2131493131, viewGroup, false);
        return new ItemViewHolder(view);
    }
}
