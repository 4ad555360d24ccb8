/*
 * Shows avatar categories fetched from a remote JSON endpoint. Setup styles the system bars around
 * the toolbar and prepares the RecyclerView. Unless a loading dialog is already showing, it shows
 * one and requests the category list. The callback closes that dialog on success and on failure.
 * On success it unwraps the JSON in stages to reach the category array and gives that array to a
 * new adapter.
 */
package com.ralverel.box.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.box.adapter.AvatarOneAdapter;
import com.ralverel.box.base.BaseActivity;
import com.ralverel.box.base.BaseAdapter;
import com.ralverel.box.databinding.ActivityAvatarOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequest;
import listener.ItemClickListener;
import util.RequestCallback;
import util.Utils;

public class AvatarOneActivity extends BaseActivity<ActivityAvatarOneBinding> {

    /**
     * Holds the parsed top-level object, then is reassigned to its "res" member during parsing.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * One map per category; each successful parse replaces the whole list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is the night-mode UI mode; dark bar icons are used only outside of it
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("头像大全");
        binding.ctl.setSubtitle("多种分类高质量头像");

        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));

        Utils.setupRecyclerView(binding.rv, 10);
        // Keeps up to 999 off-screen item views, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(999);

        // Skipping the request while a loading dialog is showing prevents stacked dialogs and
        // duplicate fetches.
        if (!Utils.isLoading()) {
            Utils.showLoading(context);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "http://m.adesk.com/v1/avatar/category";
            httpRequest.build().enqueue(new RequestCallback(2) {
                @Override
                public final void onSuccess(Object response) {
                    String responseBody = (String) response;
                    Utils.loadingDialog.dismiss();
                    try {
                        // Each level is re-serialized and parsed again so it becomes the declared
                        // HashMap or ArrayList type. For {"res":{"category":[...]}}, listmap ends
                        // up as that array.
                        map = new Gson().fromJson(responseBody, new TypeToken<HashMap<String, Object>>() {}.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("category")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new AvatarOneAdapter(listmap);
                        adapter.setOnItemClickListener(new ItemClickListener(2, this));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "解析失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public final void onFailure(Exception errorResponse) {
                    // On failure the list stays empty; only the dialog is closed.
                    Utils.loadingDialog.dismiss();
                }
            });
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
