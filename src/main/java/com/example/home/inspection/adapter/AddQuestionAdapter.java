/*
 * Shows each AddQuestionsDto as an item_add_question row with its name, its questions' names
 * joined by 、, and its remark. The data and getItem come from BaseRecyclerAdapter. The delete
 * button is shown only when a listener is set. Tapping it removes the row from the data, refreshes
 * the list and then tells the listener which position was removed.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.home.inspection.R;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.QuestionItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The raised questions: place, question names and remark; with a delete listener each row can be
 * deleted.
 */
public class AddQuestionAdapter extends BaseRecyclerAdapter<AddQuestionsDto, AddQuestionAdapter.QuestionHolder> {
    private OnDeleteListener onDeleteListener;

    public AddQuestionAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.item_add_question, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AddQuestionsDto item = getItem(position);
        holder.tvName.setText(item.getName());
        // A null question list gives an empty line rather than an error.
        List<String> names = new ArrayList<>();
        if (item.getQuestions() != null) {
            for (QuestionItemDto question : item.getQuestions()) {
                names.add(question.getName());
            }
        }
        holder.tvQuestion.setText(TextUtils.join("、", names));
        holder.tvRemark.setText(item.getCheckRemark());
        // Set on every bind because holders are reused between rows.
        holder.tvDelete.setVisibility(onDeleteListener == null ? View.GONE : View.VISIBLE);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's position is read when the tap happens, because the position passed
                // to onBindViewHolder goes stale once earlier rows are removed.
                int at = holder.getLayoutPosition();
                data.remove(at);
                notifyDataSetChanged();
                // The listener gets the position the row had before removal; by then the data has
                // already shrunk by one.
                onDeleteListener.onDelete(view, at);
            }
        });
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvQuestion, tvRemark, tvDelete;

        public QuestionHolder(View item) {
            super(item);
            tvName = item.findViewById(R.id.tvName);
            tvQuestion = item.findViewById(R.id.tvQuestion);
            tvRemark = item.findViewById(R.id.tvRemark);
            tvDelete = item.findViewById(R.id.tvDelete);
        }
    }

    /**
     * Called after the row has been removed and the list refreshed.
     */
    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
