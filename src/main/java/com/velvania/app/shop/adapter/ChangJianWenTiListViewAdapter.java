/*
 * Shows question-and-answer pairs from a list of ChangJianWenTiData, one pair per row. Rows are
 * inflated once and reused through a ViewHolder tag. The list is held by reference and can be
 * replaced with setChangJianWenTiDataList.
 */
package com.velvania.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.ChangJianWenTiData;

import java.util.ArrayList;

/**
 * 常见问题数据源管理类
 *
 */
public class ChangJianWenTiListViewAdapter extends BaseAdapter {
    private Context context; //上下文对象
    private ArrayList<ChangJianWenTiData> changJianWenTiDataList;

    /**
     * 构造方法
     *
     * @param context        应用上下文
     */
    public ChangJianWenTiListViewAdapter(Context context, ArrayList<ChangJianWenTiData> changJianWenTiDataList) {
        super();
        this.context = context;
        this.changJianWenTiDataList = changJianWenTiDataList;
    }

    /**
     * Only the reference changes; rows update after notifyDataSetChanged is called.
     */
    public void setChangJianWenTiDataList(ArrayList<ChangJianWenTiData> changJianWenTiDataList) {
        this.changJianWenTiDataList = changJianWenTiDataList;
    }

    @Override
    public int getCount() {
        // The list must be non-null whenever ListView asks for the count, because size() is called
        // on it directly.
        return changJianWenTiDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return changJianWenTiDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder in its tag, so only a new row is inflated
        // and looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.changjianwenti_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChangJianWenTiData changJianWenTiData = changJianWenTiDataList.get(position);
        // Both fields are set on every bind, so a recycled row shows only the current entry.
        viewHolder.txt_question.setText(changJianWenTiData.getQuestion());
        viewHolder.txt_answer.setText(changJianWenTiData.getAnswer());
        return convertView;
    }

    public class ViewHolder {
        protected TextView txt_question;
        protected TextView txt_answer;
        public ViewHolder(View view) {
            txt_question = view.findViewById(R.id.txt_question);
            txt_answer = view.findViewById(R.id.txt_answer);
        }
    }
}
