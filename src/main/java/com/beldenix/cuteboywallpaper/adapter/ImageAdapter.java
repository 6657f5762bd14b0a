/*
 * Fills the wallpaper grid and turns touches on it into tap and long-press callbacks. The adapter
 * keeps a reference to the caller's list rather than a copy, so its count and cells follow
 * whatever the list holds when RecyclerView next asks. Each cell's drawable is found by name while
 * the cell is bound. RecyclerItemTouchListener sits on the RecyclerView and feeds touches to a
 * GestureDetector, then reports the cell under the finger by adapter position.
 */
package com.beldenix.cuteboywallpaper.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.cuteboywallpaper.R;

import java.util.ArrayList;

/**
 * Grid cells for the wallpaper ids; id n shows the drawable named "b" + n. The list is shared
 * with the caller, which fills it and then notifies the adapter.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Integer> imageIds;

    public ImageAdapter(Context context, ArrayList<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gallery_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is built at bind time, so id 4 looks up the drawable b4. getIdentifier returns
        // 0 when no drawable has that name.
        int resId = context.getResources().getIdentifier("b" + imageIds.get(position), "drawable",
                context.getPackageName());
        holder.thumbnail.setImageResource(resId);
    }

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Reports a tap or a long press on a cell, with the cell's adapter position.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // A single detector serves the whole grid, and only two of its events are used: single
            // tap-up and long press.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here is what makes gestureDetector.onTouchEvent report true
                    // on the finger-up of a plain tap. For the other events it reports false,
                    // since SimpleOnGestureListener's defaults return false.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses fire from the detector's own timer, not from a touch call, so
                    // the cell is found again at the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Each event over a cell is fed to the detector, and only a true result, the end of a
            // single tap, counts as a click.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls as
            // usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
