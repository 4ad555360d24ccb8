/*
 * Shows a paged grid of wallpapers for the category whose id comes in the intent's "id" extra,
 * switching between a three-column vertical feed and a two-column wallpaper feed served from two
 * different hosts. initActivity fetches the first vertical page behind a loading dialog and routes
 * the refresh layout's pull-to-refresh and load-more to refreshList and loadMoreList. Those
 * methods share the fields: ye is the skip offset, sort the order, vertical picks the feed, and
 * listmap holds the rows on screen. A refresh rebuilds the adapter from page one, and a load-more
 * appends the next 30 rows. The two toggle groups only set sort or vertical and then trigger a
 * refresh, which reads them.
 */
package com.ralverel.box.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.box.adapter.WallpaperThreeAdapter;
import com.ralverel.box.adapter.WallpaperTwoAdapter;
import com.ralverel.box.base.BaseActivity;
import com.ralverel.box.base.BaseAdapter;
import com.ralverel.box.databinding.ActivityWallpaperTwoBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callbacks.InitialVerticalItemClick;
import callbacks.RefreshVerticalItemClick;
import callbacks.RefreshWallpaperItemClick;
import common.AppUtils;
import common.HttpCallback;
import http.RequestBuilder;
import network.RequestCall;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {
    /**
     * Scratch map reused by every callback: it first holds the whole parsed response and is then
     * overwritten by its "res" object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows currently in the grid. A refresh or the first load replaces it with a new list, and
     * load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * The page most recently fetched by load-more. Its size gives the count and start position of
     * the rows to insert.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Skip offset sent with each request. It moves in steps of 30 to match limit=30, so it stays a
     * multiple of 30.
     */
    private int ye = 0;
    /**
     * True selects the vertical feed (picasso host, three columns); false selects the wallpaper
     * feed (aibizhi host, two columns).
     */
    private boolean vertical = true;
    /**
     * Value of the order query parameter. The sort toggle sets it to "new" or "hot", and it
     * carries over when the orientation changes.
     */
    private String sort = "new";

    /**
     * Reloads page one of whichever feed vertical selects and replaces the adapter. The refresh
     * layout calls it directly, and the toggles reach it through autoRefresh.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        if (vertical) {
            // While a load is in progress it returns before touching ye or sending anything.
            if (AppUtils.isLoading()) return;
            // Every refresh starts again from the first page, so a later load-more continues from
            // skip=30. A failed refresh keeps the pages shown, and their offset.
            int shown = ye;
            ye = 0;
            RequestCall call;
            RequestBuilder request = new RequestBuilder();
            // Because ye was just reset, this always asks for skip=0. The order comes from the
            // current sort, so a sort change takes effect here.
            request.url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id") + "/vertical?limit=30&adult=false&skip=" + ye + "&order=" + sort;
            call = request.build();
            call.enqueue(new HttpCallback(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object result) {
                    // The refresh indicator is stopped before parsing, so it ends even when the
                    // body fails to parse.
                    binding.srl.finishRefresh(true);
                    try {
                        String body = (String) result;
                        // 解析JSON数据
                        map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                        // The nested "res" value comes back as a plain Object, so it is serialized
                        // to JSON again and parsed with a typed token to get a HashMap. If "res"
                        // or "vertical" is missing, a later get or size call throws a
                        // NullPointerException, which the catch below swallows and the old grid
                        // stays.
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

                        binding.rv.setItemViewCacheSize(listmap.size());
                        // 添加过渡动效
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new adapter replaces the old one instead of appending. Setting the
                        // layout manager again lets a switch between the two feeds change the
                        // column count from 2 to 3.
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        // Here `this` is the enclosing HttpCallback, not the activity.
                        adapter.setOnItemClickListener(new RefreshVerticalItemClick(10, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    ye = shown;
                    binding.srl.finishRefresh(false);
                }
            });
        } else {
            if (AppUtils.isLoading()) return;
            int shown = ye;
            ye = 0;
            RequestCall call;
            RequestBuilder request = new RequestBuilder();
            // This feed uses a different host and endpoint, and its rows come back under
            // "wallpaper" rather than "vertical".
            request.url = "http://service.aibizhi.adesk.com/v1/wallpaper/category/" + getIntent().getStringExtra("id") + "/wallpaper?limit=30&adult=false&skip=" + ye + "&order=" + sort;
            // Only this feed sends explicit Host and User-Agent headers; the vertical requests
            // send none.
            request.addHeader("Host", "service.aibizhi.adesk.com");
            request.addHeader("User-Agent", "picasso,285,nearme");

            call = request.build();
            call.enqueue(new HttpCallback(2) {
                @SuppressLint("SimpleDateFormat")
                @Override

                public final void onSuccess(Object result) {

                    binding.srl.finishRefresh(true);


                    try {
                        String body = (String) result;

                        // 解析JSON数据
                        map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("wallpaper")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());


                        binding.rv.setItemViewCacheSize(listmap.size());
                        // 添加过渡动效
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallpaperThreeAdapter(listmap);
                        adapter.setOnItemClickListener(new RefreshWallpaperItemClick(4, this));
                        // Two columns for this feed, against three for the vertical one.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonSyntaxException | NullPointerException e) {
                        // 处理异常
                        e.printStackTrace();
                    }

                }


                @Override
                public final void onFailure(Exception e) {
                    ye = shown;
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    /**
     * Fetches the page after the one last shown, for whichever feed vertical selects, and appends
     * it to the existing grid without replacing the adapter.
     */
    private void loadMoreList(RefreshLayout refreshLayout) {
        if (vertical) {
            if (AppUtils.isLoading()) return;
            // The offset advances by the page size before the request is sent, so after a refresh
            // the first load-more asks for skip=30, the next for skip=60. It only moves once
            // isLoading has let the call through, and steps back if the request fails.
            ye += 30;
            RequestCall call;
            RequestBuilder request = new RequestBuilder();
            request.url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id") + "/vertical?limit=30&adult=false&skip=" + ye + "&order=" + sort;
            call = request.build();
            call.enqueue(new HttpCallback(2) {

                @Override
                public final void onSuccess(Object result) {
                    // The load-more indicator stops before parsing, so a bad body still ends it.
                    binding.srl.finishLoadMore(true);
                    try {

                        String body = (String) result;


                        // 解析JSON数据
                        map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());


                        // Worked example: with 30 rows shown and 30 more received, the list grows
                        // to 60. The insert then starts at 60 - 30 = 30 and covers 30 items.
                        listmap.addAll(listmap1);
                        binding.rv.setItemViewCacheSize(listmap.size());
                        // If no adapter has been set yet, for example because the first load
                        // failed, requireNonNull throws. The catch below absorbs that, and the
                        // rows stay added to listmap without being shown.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // 处理异常
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    ye -= 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        } else {
            if (AppUtils.isLoading()) return;
            // Offset handling is the same as in the vertical branch, but this feed parses the
            // "wallpaper" array.
            ye += 30;
            RequestCall call;
            RequestBuilder request = new RequestBuilder();
            request.url = "http://service.aibizhi.adesk.com/v1/wallpaper/category/" + getIntent().getStringExtra("id") + "/wallpaper?limit=30&adult=false&skip=" + ye + "&order=" + sort;
            request.addHeader("Host", "service.aibizhi.adesk.com");
            request.addHeader("User-Agent", "picasso,285,nearme");

            call = request.build();
            call.enqueue(new HttpCallback(2) {

                @Override
                public final void onSuccess(Object result) {
                    binding.srl.finishLoadMore(true);
                    try {

                        String body = (String) result;


                        // 解析JSON数据
                        map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap1 = new Gson().fromJson(new Gson().toJson(map.get("wallpaper")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());


                        listmap.addAll(listmap1);
                        // The view cache grows with the list, so every loaded item keeps its view.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // 处理异常
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    ye -= 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        }
    }


    /**
     * Sets up the status bar and toolbar, loads the first vertical page, then wires refresh,
     * load-more and both toggle groups.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // transparentBar and titleBar make the toolbar sit under a see-through status bar. None of
        // these settings take effect until init() is called.
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // The title is the "bt" extra with "壁纸" appended. A missing extra makes Java concatenation
        // put "null" in front.
        binding.ctl.setTitle(getIntent().getStringExtra("bt") + "壁纸");

        binding.toolbar.setNavigationOnClickListener(this::goBack);
        AppUtils.setupRecyclerView(binding.rv, 10);
        // The first page is fetched only when no load is running. Otherwise the grid stays empty
        // until the user refreshes.
        if (!AppUtils.isLoading()) {
            AppUtils.showLoading(context);
            String url = "http://service.picasso.adesk.com/v1/vertical/category/" + getIntent().getStringExtra("id") + "/vertical?limit=30&adult=false&skip=" + ye + "&order=" + sort;
            RequestBuilder request = new RequestBuilder();
            request.url = url;
            request.build().enqueue(new HttpCallback(2) {

                @SuppressLint("SimpleDateFormat")
                @Override

                public final void onSuccess(Object result) {

                    // The dialog is dismissed before parsing, so it closes even if parsing throws.
                    AppUtils.loadingDialog.dismiss();

                    try {
                        String body = (String) result;

                        // 解析JSON数据
                        map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {}.getType());
                        map = new Gson().fromJson(new Gson().toJson(map.get("res")), new TypeToken<HashMap<String, Object>>() {}.getType());
                        listmap = new Gson().fromJson(new Gson().toJson(map.get("vertical")), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());


                        binding.rv.setItemViewCacheSize(listmap.size());
                        // 添加过渡动效
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallpaperTwoAdapter(listmap);
                        // This first adapter gets a different click handler and argument than the
                        // one refreshList installs for the same feed.
                        adapter.setOnItemClickListener(new InitialVerticalItemClick(4, this));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // 处理异常
                        e.printStackTrace();
                    }

                }

                @Override

                public final void onFailure(Exception e) {
                    AppUtils.loadingDialog.dismiss();
                }
            });

        }
        // Both listeners take a RefreshLayout, so the two private methods fit as method
        // references.
        binding.srl.setOnRefreshListener(this::refreshList);
        binding.srl.setOnLoadMoreListener(this::loadMoreList);

        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // checkedId is compared against two fixed id values. The isChecked guard makes only
            // the newly selected button act, not the one being unselected, so each switch
            // refreshes once.
            if (checkedId == 2131230824) {
                if (isChecked) {
                    // sort must be set before autoRefresh, because the refresh it starts builds
                    // its URL from this field.
                    sort = "new";
                    binding.srl.autoRefresh();
                }
            }
            if (checkedId == 2131230825) {
                if (isChecked) {
                    sort = "hot";
                    binding.srl.autoRefresh();
                }
            }
        });

        binding.toggle2.addOnButtonCheckedListener(this::applyOrientation);

    }

    /**
     * Takes a View so it matches the navigation click listener signature, then delegates to
     * onBackPressed.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Sets vertical before calling autoRefresh, so refreshList picks the matching endpoint,
     * adapter, click handler and column count. That refresh also resets ye to 0.
     */
    private void applyOrientation(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == 2131230826) {
            if (isChecked) {
                vertical = true;
                binding.srl.autoRefresh();
            }
        }
        // Matches the second fixed id and, only when that button becomes checked, switches to the
        // two-column wallpaper feed.
        if (checkedId == 2131230827) {
            if (isChecked) {
                vertical = false;
                binding.srl.autoRefresh();
            }
        }
    }
}
