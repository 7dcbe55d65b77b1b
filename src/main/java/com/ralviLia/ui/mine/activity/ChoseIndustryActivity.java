/*
 * Shows the industry list fetched from the server as a single-choice list, saves the chosen
 * industry to the user's profile, then opens the home screen and finishes. loadIndustries fills
 * the industries field. The inner adapter reads that field directly, so replacing the list and
 * calling notifyDataSetChanged is enough to redraw it. The row click listener keeps the chosen
 * flag on the tapped row only, and submitIndustry reads that flag back to decide what to send.
 */
package com.ralviLia.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.ralviLia.R;
import com.ralviLia.base.BaseActivity;
import com.ralviLia.databinding.ActivityChoseIndustryBinding;
import com.ralviLia.model.IndustryItem;
import com.ralviLia.ui.HomeMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;

/**
 * 首次登录设置密码后选择所在行业，保存后进入首页
 */
public class ChoseIndustryActivity extends BaseActivity<ActivityChoseIndustryBinding> {

    /**
     * Replaced as a whole by loadIndustries. It stays empty if the request fails or returns a
     * nonzero code, and then submitting only shows the choose-an-industry toast.
     */
    public List<IndustryItem> industries = new ArrayList<>();
    /**
     * A non-static inner class, so getCount and getView read the current industries field even
     * after loadIndustries reassigns it.
     */
    public IndustryAdapter adapter = new IndustryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Sets the flag on the tapped position and clears it on every other row, so a tap
            // leaves exactly one item chosen; tapping position 2 of 5 leaves only index 2 true.
            for (int i = 0; i < industries.size(); i++) {
                industries.get(i).setChosed(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        binding.submitBtn.setText("进入首页");
        binding.submitBtn.setOnClickListener(v -> submitIndustry());
        loadIndustries();
    }

    public final void loadIndustries() {
        BusinessAPI.okHttpGetIndustries(new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                ToastUtils.show(ChoseIndustryActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code 0 counts as success; a reply without a code reads as -1 and falls
                    // through to a toast with the server's msg.
                    if (json.optInt("code", -1) == 0) {
                        industries = JsonUtils.parseList(json.optString("data"), IndustryItem.class);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(ChoseIndustryActivity.this, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void submitIndustry() {
        IndustryItem chosen = null;
        // Scans the whole list without breaking, so if several items carry the flag, the last one
        // is the one sent.
        for (IndustryItem item : industries) {
            if (item.isChosed()) {
                chosen = item;
            }
        }
        if (chosen == null) {
            ToastUtils.show(this, "请选择所在行业");
            return;
        }
        // The loading dialog is dismissed first in both callbacks, before the reply is parsed, so
        // a JSON error still closes it.
        LoadingDialogHelper.getInstance().show(this, "保存数据中...");
        // Only the third argument carries a value, the chosen dictDataId as text;
        // UserActivity.saveUserInfo passes its industry value in the same slot.
        BusinessAPI.okHttpChangeUserSelf("", -1, String.valueOf(chosen.getDictDataId()), "", "", "", new OKHttpManager.FuncString() {
            @Override
            public void onError(Exception e) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show(ChoseIndustryActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(String response) {
                LoadingDialogHelper.getInstance().dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code", -1) == 0) {
                        startActivity(new Intent(ChoseIndustryActivity.this, HomeMainActivity.class));
                        // Finishing removes this screen from the back stack, so back from the home
                        // screen does not return to the industry choice.
                        finish();
                    } else {
                        ToastUtils.show(ChoseIndustryActivity.this, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class IndustryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return industries.size();
        }

        @Override
        public Object getItem(int position) {
            return industries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the text, selected state and colour are set on every call to
            // overwrite whatever the previous row left.
            View view = convertView;
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.item_industry, null);
            }
            IndustryItem item = industries.get(position);
            TextView name = view.findViewById(R.id.dictDataName_tv);
            name.setText(item.getDictDataName());
            name.setSelected(item.isChosed());
            name.setTextColor(ContextCompat.getColor(parent.getContext(),
                    item.isChosed() ? R.color.color_178AF8 : R.color.text_black4));
            return view;
        }
    }
}
