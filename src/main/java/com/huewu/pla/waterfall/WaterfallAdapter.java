/*
 * Binds a list of image items to rows of a scrolling Android view. Each row shows a thumbnail
 * loaded through Universal Image Loader, a description with fallback text, and an optional tag
 * cloud. Rows are recycled: a ViewHolder is built once per inflated row, filled by annotation
 * injection, and stored as the row's tag. Tapping a row opens PhotoViewActivity with the full
 * image URL, or the thumbnail URL if the full one is empty. Tapping a tag shows its text in a
 * toast.
 */
package com.huewu.pla.waterfall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.huewu.pla.lib.ScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvador.R;
import com.velvador.ui.PhotoViewActivity;
import com.velvador.util.StringUtils;

import java.util.List;

import me.next.tagview.TagCloudView;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class WaterfallAdapter extends BaseAdapter {
	private List<ImageItem> items;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions imageOptions;


	/**
	 * The list is kept by reference, so getCount and getView always read the caller's current
	 * contents.
	 */
	public WaterfallAdapter(Context context, List<ImageItem> items) {
		this.items = items;
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(context);
		// RGB_565 uses 2 bytes per pixel instead of 4, which halves cached bitmap memory. EXIF
		// orientation is honoured, and empty or failed URIs both fall back to the avatar
		// placeholder.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_activity_pic_loading)
		.showImageForEmptyUri(R.drawable.ic_avatar_loading).showImageOnFail(R.drawable.ic_avatar_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
		@ViewInject(id = R.id.activity_picture)
		ScaleImageView pictureView;
		@ViewInject(id = R.id.activity_desc)
		TextView descView;
        @ViewInject(id=R.id.tag_cloud)
        TagCloudView tagCloud;
		/**
		 * Injection looks up each annotated field by id inside convertView; getView relies on
		 * these fields being set.
		 */
		ViewHolder(View convertView) {
            FinalActivity.initInjectedView(this, convertView);
		}
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("ImageGridAdapter", "position = " + position);
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.waterfall_item_layout, null);
			view.setTag(new ViewHolder(view));
		}
        // The tag is always a ViewHolder, because only the inflate branch above sets it.
        final ViewHolder holder = (ViewHolder) view.getTag();
		final ImageItem item = items.get(position);
		// An empty description shows the placeholder text "nothing written~".
		if (StringUtils.isEmpty(item.description)) {
			holder.descView.setText("什么也没写~");
		} else {
			holder.descView.setText(item.description);
		}

		ImageLoader.getInstance().displayImage(item.thumbUrl,holder.pictureView,imageOptions);

		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		// The listener is replaced on every bind, so a recycled row captures the item now at this
		// position rather than an old one.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PhotoViewActivity.class);
				if(StringUtils.isEmpty(item.imageUrl)){
					intent.putExtra("path", item.thumbUrl);
				}else{
					intent.putExtra("path", item.imageUrl);
				}
                context.startActivity(intent);
			}
		});

        // Both branches set visibility, so a recycled row that had tags hides its cloud when the
        // new item has none.
        if(item.tags!=null&&item.tags.size()>0){
            holder.tagCloud.setVisibility(View.VISIBLE);
            holder.tagCloud.setTags(item.tags);
            holder.tagCloud.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                @Override
                public void onTagClick(int index) {
                    // An index of -1 is ignored before get(index) is called.
                    if(index!=-1)
                    Toast.makeText(context, item.tags.get(index).getText(), Toast.LENGTH_SHORT).show();
                }
            });
        }else{
        holder.tagCloud.setVisibility(View.GONE);
        }
		return view;
	}

	public static class ImageItem {
		public String thumbUrl;
		public String imageUrl;
		public String description;
        public List<me.next.tagview.Tag> tags;
        public Object extra;
    }
}
