/*
 * Builds a grouped table inside an inflated container. Callers add items and then call
 * layoutGroups, which splits the list at separator items and, for each item, inflates a top,
 * middle, bottom or single row layout by its place in its group. It then binds the item and
 * appends the row to buttonsContainer, with a holder view between groups. rowPosition counts every
 * appended view, holders included, and is the tag passed to the click listener, so rows in later
 * groups report one extra position per holder above them.
 */
package com.welvoria.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoria.ui.table.TableCustomItem;
import com.welvoria.ui.table.TableItem;
import com.welvoria.ui.table.TableStandardItem;
import com.velvador.R;

import java.util.ArrayList;
import java.util.List;

public class UITableView extends LinearLayout{

	private LayoutInflater inflater;
	private List<TableItem> items;
	private LinearLayout container;
	private Context context;

	public UITableView(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.context=context;
		
		items = new ArrayList<TableItem>();

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    // The layout is inflated without a root, so its own layout params are dropped and the
	    // fill-parent params below are used instead.
	    container = (LinearLayout) inflater.inflate(R.layout.list_container, null);
	    addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    
	    // Every row is appended to this view, so list_container must contain the buttonsContainer
	    // id.
	    buttonsContainer = (LinearLayout) container.findViewById(R.id.buttonsContainer);

	}

	private int rowPosition = 0;
	private LinearLayout buttonsContainer;//按钮项容器
	public static interface OnItemClickListener{
		void onItemClick(int position);
	}
	private OnItemClickListener listener;
	
	private void bindStandardItem(View view,TableStandardItem item,final int position){
		
		// A resource id of 0 or above is applied; a negative id keeps the layout's own icon.
		if(item.getImageResId()>-1)//设置条目图标资源
			view.findViewById(R.id.image).setBackgroundResource(item.getImageResId());
		//设置标题、子标题
		if(item.getSubtitle()!=null){
			((TextView)view.findViewById(R.id.subtitle)).setText(item.getSubtitle());
		}else{
			// A null subtitle hides the subtitle view so the title stands alone.
			view.findViewById(R.id.subtitle).setVisibility(View.GONE);
		}
		((TextView)view.findViewById(R.id.title)).setText(item.getTitle());
		
		 //设置标题颜色
		if(item.getTextColor()>-1)
			((TextView)view.findViewById(R.id.title)).setTextColor(item.getTextColor());
		
		 //设置条目点击事件、或关闭条目右侧的箭头符号
		view.setTag(position);
		// Clickable rows read their tag when clicked; other rows hide the chevron instead of
		// getting a listener.
		if(item.isClickable()){
			view.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The listener field is read at click time, so setClickListener also works
					// after layoutGroups.
					if(listener!=null)
						listener.onItemClick((Integer) v.getTag());
				}
			});
		}else{ 
			view.findViewById(R.id.chevron).setVisibility(View.GONE);
		}
									
	}
	
	/**
	 * 设置指定数据项与所给的条目视图相匹配
	 * @param view
	 * @param item
	 * @param position
	 */
	private void bindItem(View view, TableItem item, final int position) {

		// Items of any other type leave the inflated row unbound.
		if (item instanceof TableStandardItem)
			bindStandardItem(view, (TableStandardItem) item, rowPosition);
		else if (item instanceof TableCustomItem)
			bindCustomItem(view, (TableCustomItem) item, rowPosition);
	}

	private void bindCustomItem(View view, TableCustomItem item,final int position) {
		// With no custom view, the layout's own itemContainer content stays as it is.
		if(item.getCustomView()!=null){
			
			LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.itemContainer);
			// Placeholder children are removed so only the custom view remains.
			itemContainer.removeAllViews();
			itemContainer.addView(item.getCustomView());
			
			if(item.isClickable()){
				
				itemContainer.setTag(position);
				itemContainer.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						if(listener!=null)
							listener.onItemClick((Integer) v.getTag());
					}
				});
			}
		}
	}

	/**
	 * 根据项在组中的位置设置组
	 * @param group
	 */
	private void setupGroup(List<TableItem> group) {

		// An empty group, as from a leading, trailing or doubled separator, adds no rows.
		if (group.size() > 1) {
			
			int ii = 0;

			for (TableItem item : group) {
				
				View itemView;

			    // The layout depends on index: a group of 3 gives top, middle, bottom, and a group
			    // of 2 gives top, bottom.
			    if (ii == 0) {
					itemView = inflater.inflate(R.layout.list_item_top, null);
				} else if (ii == group.size() - 1) {
					itemView = inflater.inflate(R.layout.list_item_bottom, null);
				} else { // middle
					itemView = inflater.inflate(R.layout.list_item_middle, null);
				}

				bindItem(itemView, item, rowPosition);

				// The row view's own clickable flag follows the item, independent of any listener
				// set during binding.
				itemView.setClickable(item.isClickable());

				buttonsContainer.addView(itemView);

				rowPosition++;

				ii++;
			}
		} else if (group.size() == 1) {
			
			View itemView = inflater.inflate(R.layout.list_item_single, null);
			TableItem item = group.get(0);

			bindItem(itemView, item, rowPosition);

			itemView.setClickable(item.isClickable());

			buttonsContainer.addView(itemView);
			
			rowPosition++;
		}
	}

	/**
	 * 分组条目数据
	 */
	public void layoutGroups() {
		
		// Positions restart at 0 on each layout. Rows already shown are not removed here; clear
		// removes them along with the items.
		rowPosition = 0;

		//分隔符项作为任意组的分隔边界，项列表中不断添加项数据直到遇到下一个分隔符项
		
		List<List<TableItem>> groups = new ArrayList<List<TableItem>>();
		List<TableItem> group = new ArrayList<TableItem>();

		// For example, A, separator, B, C gives groups [A] and [B, C].
		for (TableItem item : items) {
			
			if (!item.isSeparator()) {
				group.add(item);
			} else {
				groups.add(group);
				group = new ArrayList<TableItem>();
			}
		}

		// The last group is always added, even if empty, so groups holds at least one list and the
		// single-group branch covers lists without separators.
		groups.add(group);

		if (groups.size() == 1){
			setupGroup(groups.get(0));
		}else if (groups.size() > 1) {//如果有分隔符，则 根据项类型设置组、加入间隔条目
			
			int i = 0;
			
			for (List<TableItem> g : groups) {
				
				setupGroup(g);
				
				// A holder goes after every group but the last, even after an empty group, and
				// takes a position of its own.
				if (i != groups.size() - 1) {
					View itemView = inflater.inflate(R.layout.list_item_holder, null);
					buttonsContainer.addView(itemView);
					rowPosition++;
				}
				
				i++;
			}
		}
	}

	/**
	 * Only standard items can be added through this method.
	 */
	public void addItem(TableStandardItem item){
		items.add(item);
	}
	
	public void clear() {
		items.clear();
		buttonsContainer.removeAllViews();
	}

	public int getCount() {
		return items.size();
	}

	public void setClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}
