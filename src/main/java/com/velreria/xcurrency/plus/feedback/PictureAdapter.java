/*
 * Shows a grid of picture paths for a feedback form. In edit mode every picture gets a delete
 * button and one trailing slot holds an add button, while preview mode shows only the pictures.
 * onBindViewHolder decides for each position whether the trailing add button may show,
 * updateItemView sets the visibilities, and bindPicture draws the image; click listeners are
 * attached on every bind. Add and picture taps start activities for result on activity and report
 * the request code to the listener, while delete taps report the position. The list changes only
 * through setPictures, which also redraws.
 */
package com.velreria.xcurrency.plus.feedback;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ImageBrowseActivity;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.qiniu.image.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private boolean showAddButton = true;
    Activity activity;
    ArrayList<String> pictures;
    OnPictureActionListener listener;
    String currentPath;
    boolean previewMode = false;

    /**
     * One shared instance serves every add button because it needs no item position.
     */
    private View.OnClickListener addClickListener = new AddClickListener(this);

    public PictureAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        pictures = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Edit mode counts one slot past the pictures for the add button, so 2 pictures give 3
        // items and an empty list gives 1; preview mode counts the pictures alone.
        if (previewMode) {
            return pictures.size();
        } else {
            if (pictures.size() == 0) {
                return 1;
            } else {
                return (pictures.size() + 1);
            }
        }
    }


    /**
     * Preview loads the file through Glide. Edit mode decodes the file on the calling thread and
     * applies the rotation BitmapUtils.readExifRotation reports for that path.
     */
    private void bindPicture(ViewHolder holder, int position) {
        String picturePath = pictures.get(position);
        if (previewMode) {
            Glide.with(holder.itemView.getContext())
                    .load(picturePath).into(holder.pictureImg);
        } else {
            holder.pictureImg
                    .setImageBitmap(BitmapUtils.rotateBitmap(
                            BitmapUtils.readExifRotation(holder.itemView.getContext(), picturePath),
                            BitmapUtils.decodeSampledBitmap(holder.itemView.getContext(), picturePath))
                    );
        }
    }

    private void updateItemView(ViewHolder holder, int position) {
        if (previewMode) {
            holder.pictureImg.setVisibility(View.VISIBLE);
            holder.deleteImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.GONE);
            bindPicture(holder, position);
        } else {
            // In edit mode the last position is the add slot and never a picture, so bindPicture
            // is not called for it.
            if (getItemCount() - 1 == position) {
                if (showAddButton) {
                    holder.pictureImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.addImg.setVisibility(View.VISIBLE);
                } else {
                    holder.pictureImg.setVisibility(View.GONE);
                    holder.deleteImg.setVisibility(View.GONE);
                    holder.addImg.setVisibility(View.GONE);
                }
            } else {
                holder.pictureImg.setVisibility(View.VISIBLE);
                holder.deleteImg.setVisibility(View.VISIBLE);
                holder.addImg.setVisibility(View.GONE);
                bindPicture(holder, position);
            }
        }
    }

    public String getCurrentPath(){
        return currentPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = inflater.inflate(
                LayoutIds.adapter_picture, viewGroup, false);
        return new ViewHolder(rootView);
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the argument do not show
     * until this is called again.
     */
    public void setPictures(List<String> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the item count and layouts change once the adapter is notified, for
     * example by setPictures.
     */
    public void setPreviewMode(boolean preview) {
        this.previewMode = preview;
    }

    public void setOnPictureActionListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add slot shows only while its position is below 3. With 2 pictures the slot sits at
        // position 2 and shows; with 3 pictures it sits at 3 and is hidden, which caps additions
        // at three. The flag must be set here before updateItemView reads it.
        showAddButton = 3 > position;
        updateItemView(holder, position);
        bindClickListeners(holder);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.picture_img)
        RoundedImageView pictureImg;
        @BindView(ViewIds.add_img)
        RoundedImageView addImg;
        @BindView(ViewIds.delete_img)
        ImageView deleteImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindClickListeners(ViewHolder holder) {
        holder.addImg.setOnClickListener(addClickListener);
        // New listeners on each bind keep the holder, so the position is read from
        // getAdapterPosition at tap time and stays right after items move.
        holder.pictureImg.setOnClickListener(new PictureClickListener(this,holder));
        holder.deleteImg.setOnClickListener(new DeleteClickListener(this,holder));
    }

    /**
     * After this the adapter cannot be bound again, since getItemCount and the listeners read the
     * nulled fields.
     */
    public void release() {
        activity = null;
        inflater = null;
        pictures = null;
        listener = null;
    }

    /**
     * onPictureSelected receives a request code, 1005 or 1007, not a position; onPictureRemoved
     * receives the adapter position of the tapped item.
     */
    public interface OnPictureActionListener {
        void onPictureSelected(int position);

        void onPictureRemoved(int position);
    }

    /**
     * Opens the gallery to add a picture (request 1005).
     */
    static class AddClickListener implements View.OnClickListener {
        private final PictureAdapter adapter;

        AddClickListener(PictureAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            adapter.activity.startActivityForResult(intent, 1005);
            if (adapter.listener != null) {
                adapter.listener.onPictureSelected(1005);
            }
        }
    }

    /**
     * Shows the pictures in the image browser from the tapped one (request 1007); the browser
     * hands the list back.
     */
    static class PictureClickListener implements View.OnClickListener {
        private final PictureAdapter adapter;
        private final ViewHolder holder;

        PictureClickListener(PictureAdapter adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.activity, ImageBrowseActivity.class);
            // The browser gets the adapter's own list, with the tapped position as the start
            // index.
            intent.putStringArrayListExtra("extra_images", adapter.pictures);
            intent.putExtra("extra_index", holder.getAdapterPosition());
            adapter.activity.startActivityForResult(intent, 1007);
            if (adapter.listener != null) {
                adapter.listener.onPictureSelected(1007);
            }
        }
    }

    /**
     * Tells the listener which picture to remove.
     */
    static class DeleteClickListener implements View.OnClickListener {
        private final PictureAdapter adapter;
        private final ViewHolder holder;

        DeleteClickListener(PictureAdapter adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                // The adapter does not drop the picture itself; its list stays as it is until
                // setPictures is called.
                adapter.listener.onPictureRemoved(holder.getAdapterPosition());
            }
        }
    }
}
