/*
 * Shows one page per question in a ViewPager and turns the user's input on each page into an
 * answer for that question. The question's type code picks the page: 1 is an option list with one
 * marked row, 2 an option list whose rows toggle, 3 a text box, and 4 option rows scored on a
 * five-cell scale plus a comment box. instantiateItem creates a holder the first time a position
 * is shown, keeps it in the holders map and rebinds it on every call. Each bind writes the number
 * and title, then wires the input so a change fills the question's AnswerBean and hands it to
 * AnswerListener. Types 2 and 3 report a clear instead when their input becomes empty.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;

import core.app.base.ui.util.DrawableBuilder;
import app.ui.shape.SpanUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class QuestionAdapter extends PagerAdapter {

    /**
     * Used to inflate page layouts, build option layout managers and convert dp sizes for
     * backgrounds.
     */
    public Context                                     context;
    /**
     * Kept by reference. The page count and every bind read this list by position.
     */
    public List<QuestionLocalBean>                     questions;
    /**
     * May be null. Each input handler then returns before touching the answer, and the type 1 and
     * 2 handlers also skip marking the tapped option.
     */
    public AnswerListener                              listener;
    /**
     * Page holders keyed by position. This class never removes entries, so a page that was
     * destroyed and is shown again gets back the same views and per-page state.
     */
    public HashMap<Integer, QuestionItemHolder>        holders = new HashMap<>();

    /**
     * Gets the whole rebuilt AnswerBean of a page on every change, not just the difference from
     * the last one.
     */
    public interface AnswerListener {
        void onAnswerChanged(int position, QuestionLocalBean.AnswerBean answer);

        void onAnswerCleared(int position);
    }

    public QuestionAdapter(Context context, List<QuestionLocalBean> questions, AnswerListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      // instantiateItem returns the page's root view as its key object, so a reference comparison
      // is enough here.
      return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. The cached holder remains, and any per-page state remains with
        // it, such as ScoreViewHolder.answers.
        container.removeView(holders.get(position).getRootView());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The type code picks the holder class. The null check makes sure a holder, and its
        // inflated layout, is created only once per position.
        switch (questions.get(position).getType()) {

            case 1:
                if (holders.get(position) == null) {
                    holders.put(position, new SingleItemHolder());
                }
                bindSingleItem(position, (SingleItemHolder) holders.get(position));
                break;
            case 2:
                if (holders.get(position) == null) {
                    holders.put(position, new MultipleItemHolder());
                }
                bindMultipleItem(position, (MultipleItemHolder) holders.get(position));
                break;
            case 3:
                if (holders.get(position) == null) {
                    holders.put(position, new BlankItemHolder());
                }
                bindBlankItem(position, (BlankItemHolder) holders.get(position));
                break;
            case 4:
                if (holders.get(position) == null) {
                    holders.put(position, new ScoreViewHolder());
                }
                bindScoreItem(position, (ScoreViewHolder) holders.get(position));
                break;

        }
        // The same root view is added to the container and returned as the key, which keeps
        // isViewFromObject consistent.
        container.addView(holders.get(position).getRootView());

        return holders.get(position).getRootView();
    }

    private void bindSingleItem(final int position, SingleItemHolder holder) {
        final QuestionLocalBean bean = questions.get(position);

        // Numbering starts at 1, so the page at index 0 shows "1. ".
        holder.getPositionView().setText((position + 1) + ". ");

        // The displayed title is the title, a space and the description. The description and a
        // color are also passed to SpanUtils2.highlightHtml, which builds the text that is set.
        String title = bean.getTitle() + " " + bean.getDescription();
        holder.getTitleView().setText(SpanUtils2.highlightHtml(title, bean.getDescription(), "#BB9CFF"));

        // The option list cannot scroll vertically on its own.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Mode 1 makes the item adapter mark a row only by its selectedPosition, not by the
        // options' own flags.
        final QuestionSgMuItemAdapter adapter = new QuestionSgMuItemAdapter(R.layout.item_question_single_it, bean.getQustionBeans(), 1);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, itemPosition) -> {
            if (listener == null) return;
            adapter.setSelectedPosition(itemPosition);
            QuestionLocalBean.AnswerBean answer = bean.getAnswerBean();
            answer.setTitle(bean.getTitle());
            // The answer list is replaced by a single item holding the tapped option's text. The
            // bean's own AnswerBean is updated in place and then passed on.
            answer.setAnswers(Arrays.asList(new QuestionLocalBean.AnswerBean.AnswerItem(bean.getQustionBeans().get(itemPosition).getContent())));
            listener.onAnswerChanged(position, answer);
        });


    }


    private void bindMultipleItem(final int position, MultipleItemHolder holder) {
        final QuestionLocalBean bean = questions.get(position);

        holder.getPositionView().setText((position + 1) + ". ");

        String title = bean.getTitle() + " " + bean.getDescription();
        holder.getTitleView().setText(SpanUtils2.highlightHtml(title, bean.getDescription(), "#BB9CFF"));

        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        final QuestionSgMuItemAdapter adapter = new QuestionSgMuItemAdapter(R.layout.item_question_single_it, bean.getQustionBeans(), 2);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, itemPosition) -> {
            if (listener == null) return;
            // Flips the tapped option's stored flag, which the mode 2 item adapter reads when it
            // draws the row. Only that row is redrawn.
            bean.getQustionBeans().get(itemPosition).setSelected(!bean.getQustionBeans().get(itemPosition).isSelected());
            adapter.notifyItemChanged(itemPosition);
            // 收集回答
            QuestionLocalBean.AnswerBean answer = bean.getAnswerBean();
            List<QuestionLocalBean.AnswerBean.AnswerItem> answerIt = new ArrayList<>();
            answer.setTitle(bean.getTitle());
            // Answers follow option order. For example, options A, B and C with A and C selected
            // give the answers [A, C].
            for (QuestionLocalBean.OptionItem optionItem : bean.getQustionBeans()) {
                if (optionItem.isSelected()) {
                    answerIt.add(new QuestionLocalBean.AnswerBean.AnswerItem(optionItem.getContent()));
                }
            }
            // When no option is selected, only a clear is reported. The AnswerBean keeps whatever
            // answers it had before.
            if (answerIt.size() == 0) {
                listener.onAnswerCleared(position);
                return;
            }
            answer.setAnswers(answerIt);
            listener.onAnswerChanged(position, answer);
        });

    }


    private void bindBlankItem(final int position, BlankItemHolder holder) {
        final QuestionLocalBean bean = questions.get(position);

        holder.getPositionView().setText((position + 1) + ". ");

        String title = bean.getTitle() + " " + bean.getDescription();
        holder.getTitleView().setText(SpanUtils2.highlightHtml(title, bean.getDescription(), "#BB9CFF"));

        // Rounded 16dp border with a 1dp stroke, both converted to pixels for this context.
        holder.getEditText().setBackground(DrawableBuilder.builder().radius(AutoSizeUtils.dp2px(context, 16)).strokeWidth(AutoSizeUtils.dp2px(context, 1)).strokeColor(Color.parseColor("#ECEEF0")).build());

        holder.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener == null) return;
                // Text made only of whitespace counts as empty. For example, "  " reports
                // onAnswerCleared.
                if (TextUtils.isEmpty(holder.getEditText().getText().toString().trim())) {
                    listener.onAnswerCleared(position);
                    return;
                }
                QuestionLocalBean.AnswerBean answer = bean.getAnswerBean();
                answer.setTitle(bean.getTitle());
                QuestionLocalBean.AnswerBean.AnswerItem answerItem = new QuestionLocalBean.AnswerBean.AnswerItem();
                // The trimmed text is stored, so " cat " is reported as "cat".
                answerItem.setContent(holder.getEditText().getText().toString().trim());
                answer.setAnswers(Arrays.asList(answerItem));
                listener.onAnswerChanged(position, answer);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindScoreItem(final int position, ScoreViewHolder holder) {
        final QuestionLocalBean bean = questions.get(position);

        holder.mPosition.setText((position + 1) + ". ");

        String title = bean.getTitle() + " " + bean.getDescription();
        holder.mTitle.setText(SpanUtils2.highlightHtml(title, bean.getDescription(), "#BB9CFF"));

        // Gives the comment box the same rounded outline as the text box page.
        holder.mEt.setBackground(DrawableBuilder.builder().radius(AutoSizeUtils.dp2px(context, 16)).strokeWidth(AutoSizeUtils.dp2px(context, 1)).strokeColor(Color.parseColor("#ECEEF0")).build());

        holder.mRecy.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The score map lives in the cached holder, so row scores made earlier on this page are
        // still counted after it is rebound.
        HashMap<Integer, QuestionLocalBean.AnswerBean.AnswerItem> answers = holder.answers;
        // The callback gets the chosen score (1 to 5) and the index of the option row it belongs
        // to.
        final QuestionScoreItemAdapter adapter = new QuestionScoreItemAdapter(R.layout.item_question_score_it, bean.getQustionBeans(), (score, itemPosition) -> {
            if (listener == null) return;
            // put replaces any earlier score for the same row. For example, scoring rows 0 and 2
            // with 4 and 2, then rescoring row 0 with 5, leaves {0: 5, 2: 2}. Each item stores the
            // option text and the score as a string.
            answers.put(itemPosition, new QuestionLocalBean.AnswerBean.AnswerItem(bean.getQustionBeans().get(itemPosition).getContent(), String.valueOf(score)));

            QuestionLocalBean.AnswerBean answer = bean.getAnswerBean();
            answer.setTitle(bean.getTitle());
            // The comment is read only when a score is picked. Editing the comment alone sends
            // nothing to the listener.
            answer.setComment(holder.mEt.getText().toString().trim());
            answer.setAnswers(toAnswerList(answers));
            listener.onAnswerChanged(position, answer);
        });
        holder.mRecy.setAdapter(adapter);
    }

    /**
     * Copies the stored items into a new list in HashMap iteration order. The map itself does not
     * promise ascending row order.
     */
    private List<QuestionLocalBean.AnswerBean.AnswerItem> toAnswerList(HashMap<Integer, QuestionLocalBean.AnswerBean.AnswerItem> answers) {
        List<QuestionLocalBean.AnswerBean.AnswerItem> items = new ArrayList<>();
        for (Integer i : answers.keySet()) {
            QuestionLocalBean.AnswerBean.AnswerItem item = answers.get(i);
            items.add(item);
        }
        return items;
    }

    /**
     * createView inflates the text box layout without a parent and caches its three views.
     */
    public class BlankItemHolder extends QuestionItemHolder {

        public TextView positionView;
        public TextView titleView;
        public EditText editText;

        @Override
        public View createView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question_blank, null, false);
            positionView = view.findViewById(R.id.position);
            titleView = view.findViewById(R.id.title);
            editText = view.findViewById(R.id.et);
            return view;
        }

        public TextView getPositionView() {
            return positionView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public EditText getEditText() {
            return editText;
        }
    }

    /**
     * Same view set as SingleItemHolder, built from the multiple choice layout.
     */
    public class MultipleItemHolder extends QuestionItemHolder {


        public TextView     positionView;
        public TextView     titleView;
        public RecyclerView recyclerView;

        @Override
        public View createView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question_multiple, null, false);
            positionView = view.findViewById(R.id.position);
            titleView = view.findViewById(R.id.title);
            recyclerView = view.findViewById(R.id.recy);
            return view;
        }

        public TextView getPositionView() {
            return positionView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    public class SingleItemHolder extends QuestionItemHolder {

        public TextView     positionView;
        public TextView     titleView;
        public RecyclerView recyclerView;

        @Override
        public View createView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question_single, null, false);
            positionView = view.findViewById(R.id.position);
            titleView = view.findViewById(R.id.title);
            recyclerView = view.findViewById(R.id.recy);
            return view;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public TextView getPositionView() {
            return positionView;
        }
    }

    public class ScoreViewHolder extends QuestionItemHolder {

        @BindView (R.id.position)
        public TextView     mPosition;
        @BindView (R.id.title)
        public TextView     mTitle;
        @BindView (R.id.recy)
        public RecyclerView mRecy;
        @BindView (R.id.et)
        public EditText     mEt;
        // Row scores for this page, kept with the cached holder so they survive rebinding.
        public final HashMap<Integer, QuestionLocalBean.AnswerBean.AnswerItem> answers = new HashMap<>();

        @Override
        public View createView() {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question_score, null, false);
            mPosition = view.findViewById(R.id.position);
            mTitle = view.findViewById(R.id.title);
            mEt = view.findViewById(R.id.et);
            mRecy = view.findViewById(R.id.recy);
            return view;
        }

    }

    /**
     * A subclass inflates its page in createView, and each holder keeps that single root view for
     * its whole life.
     */
    public abstract class QuestionItemHolder {

        public final View rootView;

        public QuestionItemHolder() {
            // createView runs inside this constructor, before the subclass's field initializers.
            // So a subclass field with an initializer, such as ScoreViewHolder.answers, is still
            // null at this point, and a value assigned to it in createView would later be
            // overwritten.
            this.rootView = createView();

        }

        public abstract View createView();

        public View getRootView() {
            return rootView;
        }

    }


}
