/*
 * Adapter that shows SKU items as horizontal cards in a RecyclerView. submitList replaces the
 * whole backing list and redraws every row. Each view holder fills in the title, price and an
 * optional price description. Items flagged as most sold get a gold stroke and a pulsing badge.
 * Each card's click listener is built from this adapter, which carries the callback, and the bound
 * item.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.databinding.SkuItemHorizontalBinding;
import io.cynolin.android.app.model.dto.SkuDTO;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class SkuListAdapter extends RecyclerView.Adapter<SkuListAdapter.SkuViewHolder> {
    /**
     * Set once at construction; the adapter holding it is passed to each card's click listener.
     */
    public final Function1<? super SkuDTO, ?> callback;
    /**
     * Backing list owned by the adapter; only submitList changes it.
     */
    public final ArrayList<SkuDTO> items;

    public SkuListAdapter(final Function1<? super SkuDTO, ?> callback) {
        super();
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
        SkuDTO item = this.items.get(position);
        holder.bind(item);
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SkuViewHolder(SkuItemHorizontalBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list
     * show only after another submit; an empty list clears every row.
     */
    public final void submitList(List<SkuDTO> list) {
        this.items.clear();
        this.items.addAll(list);
        // Refreshes all rows because no per-item difference is computed.
        notifyDataSetChanged();
    }

    public final class SkuViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final SkuItemHorizontalBinding binding;
        /**
         * Kept per holder so a recycled row can stop its previous pulse before it is bound to
         * another item.
         */
        public ObjectAnimator mostSoldAnimator;

        public SkuViewHolder(SkuItemHorizontalBinding skuItemHorizontalBinding) {
            super(skuItemHorizontalBinding.getRoot());
            this.binding = skuItemHorizontalBinding;
        }

        public final void bind(SkuDTO skuDTO) {
            this.binding.skuItemTitle.setText(skuDTO.getTitle());
            this.binding.skuItemPrice.setText(skuDTO.getPrice());
            String priceDescription = skuDTO.getPriceDescription();
            this.binding.skuPriceDesc.setText(priceDescription);
            // GONE rather than INVISIBLE, so an empty description takes no layout space.
            this.binding.skuPriceDesc.setVisibility(priceDescription.length() > 0 ? View.VISIBLE : View.GONE);
            // Only a value of exactly 1 counts as most sold; any other value gets the plain style.
            if (skuDTO.getMostSold() == 1) {
                this.binding.skuItemMostSold.setVisibility(View.VISIBLE);
                this.binding.cardContainer.setStrokeWidth(6);
                this.binding.cardContainer.setStrokeColor(Color.parseColor("#FFD700"));
                TextView textView = this.binding.skuItemMostSold;
                // An INFINITE animator never ends by itself, so without this cancel a rebound row
                // would run two animators on the same badge.
                Animator animator = this.mostSoldAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(textView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f), PropertyValuesHolder.ofFloat("alpha", 0.7f, 1.0f)});
                ofPropertyValuesHolder.setDuration(1000);
                // The badge grows to 110% and goes from 0.7 to full alpha over 1000 ms, then back.
                ofPropertyValuesHolder.setRepeatCount(ValueAnimator.INFINITE);
                ofPropertyValuesHolder.setRepeatMode(ValueAnimator.REVERSE);
                ofPropertyValuesHolder.start();
                this.mostSoldAnimator = ofPropertyValuesHolder;
            } else {
                Animator animator2 = this.mostSoldAnimator;
                if (animator2 != null) {
                    animator2.cancel();
                }
                // Cancel leaves the badge at whatever scale and alpha it had reached, so these
                // values are reset by hand.
                this.binding.skuItemMostSold.setScaleX(1.0f);
                this.binding.skuItemMostSold.setScaleY(1.0f);
                this.binding.skuItemMostSold.setAlpha(1.0f);
                // INVISIBLE keeps the badge's space, so rows with and without it keep the same
                // layout.
                this.binding.skuItemMostSold.setVisibility(View.INVISIBLE);
                this.binding.cardContainer.setStrokeWidth(2);
                this.binding.cardContainer.setStrokeColor(Color.parseColor("#26FFFFFF"));
            }
            // Rebuilt on each bind so the listener refers to the item now shown, not the one from
            // a recycled row.
            this.binding.cardContainer.setOnClickListener(new ClickDispatcher(20, SkuListAdapter.this, skuDTO));
        }
    }
}
