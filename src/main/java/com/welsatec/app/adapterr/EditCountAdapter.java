/*
 * Adapts a list of items to a view where, while the item count is below maxCount, one extra
 * trailing cell serves as an "add" slot. getCount adds that slot and convert sends it to
 * convertAddItem, while every other position goes to convertNormal. Subclasses therefore supply
 * both renderings.
 */
package com.welsatec.app.adapterr;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * <可编辑数量的ListView适配器>
 */
public abstract class EditCountAdapter<T> extends QuickAdapter<T> {
	
	/**最大数量**/
	private int maxCount = 9;
	
	public EditCountAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
		
	}

	public EditCountAdapter(Context context, int layoutResId, List<T> data) {
		super(context, layoutResId, data);
		
	}
	
	/**获取item最大数量**/
	public  int getMaxCount(){
		return maxCount;
	}
	
	/**
	 * 设置item最大数量
	 * @param maxCount 最大数量
	 */
	public void setMaxCount(int maxCount){
		this.maxCount = maxCount;
	}
	
	@Override
	protected void convert(BaseAdapterHelper helper, T item) {
		int itemPosition = helper.getPosition();
		if (reachMax() || itemPosition != getCount() - 1) {  //达最大数量或不是"添加" ，则执行子类convert方法
			convertNormal(helper, item);
		}else {
			convertAddItem(helper);  //"添加”按钮item
		}
	}
	
	 
	@Override
	public int getCount() {
		// With maxCount 9 and 3 items this returns 4, the fourth cell being the add slot; at 9
		// items it returns 9 and no add slot is shown.
		return reachMax()? maxCount : data.size()+1;
	}
	
	
	/**判断是否达到最大数量**/
	public boolean reachMax(){
		if (data.size() == maxCount) {
			return true;
		}else {
			return false;
		}
	}
	

	/**
	 * "添加”按钮
	 * @param helper
	 */
	protected abstract void convertAddItem(BaseAdapterHelper helper);
	
	/**
	 * 正常显示的item
	 * @param helper
	 * @param item
	 */
	protected abstract void convertNormal(BaseAdapterHelper helper, T item);
	
	@Override
	public int getItemViewType(int position) {
		// One view type is reported for both the add slot and normal items, so each convert method
		// must set every view it uses on a recycled cell.
		return 0;
	}

}
