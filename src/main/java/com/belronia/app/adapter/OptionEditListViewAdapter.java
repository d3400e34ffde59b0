/*
 * Shows editable options as rows with a two-step delete: one button arms or disarms a row, and
 * only an armed row's delete button is enabled. Row state lives on the views themselves: the code
 * TextView's tag holds "1" (armed) or "0", the toggle's tag holds the row holder, and the delete
 * button's tag holds the Option it removes. Pressing delete starts a UserOptionTask for that
 * option's code, and its callback removes the option from the database manager and from the list
 * given to the constructor, then redraws the rows.
 */
package com.belronia.app.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.UserOptionResult;
import com.belronia.app.common.UIHelper;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.UserOptionTask;

import java.util.List;

/**
 * 自定义选项编辑列表adapater
 * 
 */
public class OptionEditListViewAdapter extends BaseAdapter {

	/**
	 * Used both to start the delete task and to show the toast when the task reports a failure.
	 */
	private AppContext mAppContext;
	private LayoutInflater listContainer;
	/**
	 * This is the caller's own list object, so a successful delete shrinks it directly.
	 */
	private List<Option> listItems;// 数据集合
	private int itemViewResource;// 自定义项视图源
	private Option.OptionDBManager dbManager;
	
	
	public interface EventHandler {
		public void update();
	}

	private class ListItemView { // 自定义控件集合
		public Button del;
		public Button del_button;
		public TextView name;
		public TextView code;
	}

	public OptionEditListViewAdapter(AppContext mAppContext, Context context,
			List<Option> listItems, int itemViewResource, Option.OptionDBManager dbManager, final EventHandler mEventHandler) {
		this.mAppContext = mAppContext;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.itemViewResource = itemViewResource;
		this.listItems = listItems;
		this.dbManager = dbManager;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return listItems.get(position);
	}

	/**
	 * Ids are positions, so after a delete every later row's id moves down by one.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A holder is inflated and cached only for a new row; a recycled row reuses the holder in its
	 * tag, and every tag and listener is set again below so nothing carries over from the option
	 * it showed before.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		ListItemView listItemView = null;
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(this.itemViewResource, null);
			listItemView = new ListItemView();
			// 获取控件对象
			listItemView.del = (Button) convertView.findViewById(R.id.option_edit_item_del);
			listItemView.del_button = (Button) convertView.findViewById(R.id.option_edit_item_del_button);
			listItemView.name = (TextView) convertView.findViewById(R.id.option_edit_item_name);
			listItemView.code = (TextView) convertView.findViewById(R.id.option_edit_item_code);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		
		Option option = listItems.get(position);
		// 设置文字和图片
		listItemView.name.setText(option.getName());
		listItemView.code.setText(option.getCode());
		listItemView.del.setTag(listItemView);
		listItemView.del.setBackgroundResource(R.drawable.widget_del_1);
		listItemView.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The holder is read from the button's tag, set just above, so the toggle always
				// acts on the row it belongs to.
				ListItemView listItemView = (ListItemView)v.getTag();
				// Any tag other than "1" counts as disarmed. A press flips the state: "0" becomes
				// "1", the toggle shows widget_del_2 and the delete button is enabled with its
				// background.
				boolean status = "1".equals(listItemView.code.getTag());
				if(status) {
					listItemView.code.setTag("0");
					v.setBackgroundResource(R.drawable.widget_del_1);
					listItemView.del_button.setEnabled(false);
					listItemView.del_button.setBackgroundDrawable(null);
				} else {
					listItemView.code.setTag("1");
					v.setBackgroundResource(R.drawable.widget_del_2);
					listItemView.del_button.setEnabled(true);
					listItemView.del_button.setBackgroundResource(R.drawable.widget_del_button);
				}
			}
		});
		// The Option rides on the button's tag, so the click deletes whatever option was bound
		// last to this row, even after recycling moved it to another position.
		listItemView.del_button.setTag(option);
		// Each bind starts disarmed, the delete button disabled and without background; only the
		// toggle turns it on.
		listItemView.code.setTag("0");
		listItemView.del_button.setEnabled(false);
		listItemView.del_button.setBackgroundDrawable(null);
		listItemView.del_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Option o = (Option) v.getTag();
				if (o != null) {
					// The callback receives this exact Option instance, so it removes the same
					// object once the task answers.
					UserOptionTask uot = new UserOptionTask(mAppContext, o.getCode(), 2, new UserOptionDelTaskCallBackEventHandler(o));
					uot.start();
				}
			}
		});
		
		return convertView;
	}
	
	private class UserOptionDelTaskCallBackEventHandler implements CallBackEventHandler {

		private Option option;
		
		public UserOptionDelTaskCallBackEventHandler(Option option) {
			this.option = option;
		}
		
		@Override
		public void call(Message msg) {
			// msg.obj is cast to UserOptionResult. Status "0" takes the removal path; any other
			// status shows the result's reason and leaves the row in place.
			UserOptionResult result = (UserOptionResult)msg.obj;
			if("0".equals(result.getStatus())) {
				// The store is updated before the in-memory list, and notifyDataSetChanged must
				// come after the list removal so getCount and getView see the shorter list.
				dbManager.delete(option);
				listItems.remove(option);
				OptionEditListViewAdapter.this.notifyDataSetChanged();
			} else {
				UIHelper.ToastMessage(mAppContext, result.getReason());
			}
		}

	} 

}
