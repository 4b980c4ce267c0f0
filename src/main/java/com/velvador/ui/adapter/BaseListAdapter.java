package com.velvador.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Base for list adapters whose subclasses build each row in createItemView; the list passed in is
 * kept by reference, so changes to it show after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
    public List<T> items = null;  
    public Context context = null;
    public LayoutInflater inflater = null;
    
    public BaseListAdapter(Context context,List<T> data) 
    {  
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;  
    }  
    
    public abstract View createItemView(LayoutInflater inflater,int position, View convertView, ViewGroup parent);
    
    @Override  
    public int getCount()    
    {  
        // Throws if the adapter was built with a null list.
        return items.size();  
    }  
      
    @Override  
    public T getItem(int position)   
    {  
        return items.get(position);  
    }  
  
    @Override  
    public long getItemId(int position)    
    {  
        // Ids are just positions, so they change whenever rows are inserted or removed.
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent)
    {  
        return  createItemView(inflater,position,convertView,parent);  
    }

    /**
     * A null text hides the view but keeps its space (INVISIBLE, not GONE); an empty string is
     * shown as empty.
     */
    protected void setHtmlText(TextView textView, String text) {
        if (text != null) {
            textView.setText(Html.fromHtml(text));
            textView.setVisibility(TextView.VISIBLE);
        } else {
            textView.setVisibility(TextView.INVISIBLE);
        }
    }
}
