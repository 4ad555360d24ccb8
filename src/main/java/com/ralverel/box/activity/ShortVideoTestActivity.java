/*
 * Lets the user paste a share link, choose whether it is a video post or an image set, fetch media
 * links for it from a remote photo-info endpoint, then list the links with open, copy and download
 * actions per row. The floating button starts either path, and both send the same JSON POST with
 * the photoId taken from the link. The video path splits the raw response text on "http", checks
 * each fragment on its own thread and posts rows back to the UI thread through ItemAddTask. The
 * image-set path reads the atlas cdn and list arrays and swaps in a two-column grid adapter. Both
 * paths share listmap as the row store, and both dismiss the loading dialog shown when parsing
 * starts.
 */
package com.ralverel.box.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.box.BrowserActivity;
import com.ralverel.box.R;
import com.ralverel.box.adapter.AtlasParseAdapter;
import com.ralverel.box.adapter.ParseAdapter;
import com.ralverel.box.base.BaseActivity;
import com.ralverel.box.databinding.ActivityShortVideoTestBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import client.ApiClient;
import client.ApiRequest;
import linkparser.LinkUtils;
import okhttp3.MediaType;
import request.RequestParams;
import utils.FileUtils;
import utils.ResponseCallback;
import utils.Utils;

public class ShortVideoTestActivity extends BaseActivity<ActivityShortVideoTestBinding> {

    /**
     * Row store shared by both adapters. Each row maps 链接 to the link and 类型 to image, audio or
     * video. Only video-path rows also map 文件名 to a name guessed from the link.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * List adapter for video-path rows, built in initActivity. The image-set path replaces it on
     * the RecyclerView, and fetchVideoInfo attaches it again.
     */
    private ParseAdapter adapter;

    /**
     * Moves the fixed link from the background pool onto the UI thread, where fetchVideoInfo
     * builds and enqueues the request.
     */
    private class ParseInputTask implements Runnable {
        private final String url;


        public ParseInputTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            fetchVideoInfo(url);
        }
    }

    /**
     * Same hand-off as ParseInputTask, but for the image-set request in fetchAtlasInfo.
     */
    private class ParseAtlasTask implements Runnable {
        private final String url;


        public ParseAtlasTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            fetchAtlasInfo(url);
        }
    }


    /**
     * Turns one fragment of the response, as split on "http", into a row if the fragment ends in a
     * known media extension.
     */
    private class ParseLinkTask implements Runnable {
        private String message;

        public ParseLinkTask(String url){
            // 片段一直延续到下一个 "http"，先截到结束其 JSON 字符串的引号为止
            this.message = url.split("\"")[0];
        }

        /**
         * Runs on its own thread, so rows are posted through ItemAddTask rather than added here.
         * An empty fragment yields just "http", which matches no extension and adds nothing.
         */
        @Override
        public void run() {
            try{
                // 链接按 "http" 拆分，需补回前缀
                String url = "http" + message;
                String fileName = URLUtil.guessFileName(url, null, null);
                // Matching is case-insensitive and looks only at the end of the link, so a link
                // with anything after the extension is dropped. Only jpg, png, mp3 and mp4 produce
                // a row.
                if (message.toLowerCase().endsWith(".jpg")||message.toLowerCase().endsWith(".png")){
                    HashMap<String,Object> item = new HashMap<>();
                    item.put("链接",url);
                    item.put("文件名",fileName);
                    item.put("类型","image");
                    runOnUiThread(new ItemAddTask(item));
                }else if (message.toLowerCase().endsWith(".mp3")){
                    HashMap<String,Object> item = new HashMap<>();
                    item.put("链接",url);
                    item.put("文件名",fileName);
                    item.put("类型","audio");
                    runOnUiThread(new ItemAddTask(item));
                }else if (message.toLowerCase().endsWith(".mp4")) {
                    HashMap<String,Object> item = new HashMap<>();
                    item.put("链接",url);
                    item.put("文件名",fileName);
                    item.put("类型","video");
                    runOnUiThread(new ItemAddTask(item));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies one row on the UI thread. Rows from the parallel fragment threads are queued by
     * runOnUiThread, so they arrive in the order the threads finish, not in the order they appear
     * in the response.
     */
    private class ItemAddTask implements Runnable {
        private final HashMap<String,Object> item;
        public ItemAddTask(HashMap<String,Object> map){
            this.item = map;
        }

        @Override
        public void run() {
            listmap.add(item);
            adapter.notifyDataSetChanged();
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        }
    }

    /**
     * Posts the photo-info request for an image-set link. On success it adds one image row per
     * entry of atlas.list and shows the rows in a grid.
     */
    private void fetchAtlasInfo(String url) {
        /*
         构建请求头请求
         */
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Cookie", "_did=web_DID_PLACEHOLDER; did=web_DID_PLACEHOLDER");
        headers.put("Origin", "https://m.gifshow.com");
        headers.put("Referer", url);
        headers.put("Content-Type", "application/json;charset=UTF-8");
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        // photoId is the text between photoId= and the next &, so ...?photoId=abc&x=1 gives abc.
        requestBodyMap.put("photoId", Utils.substringBetween(url,"photoId=", "&"));
        requestBodyMap.put("isLongVideo",false);
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.headers = headers;
            requestParams.body = new Gson().toJson(requestBodyMap);
            requestParams.url = "https://m.gifshow.com/rest/wd/photo/info?kpn=KUAISHOU&captchaToken=";
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException e) {
                // 无法识别时不设置类型
            }
            requestParams.mediaType = mediaType;
            ApiRequest apiRequest = new ApiRequest(requestParams.url, requestParams.method,
                    requestParams.headers, requestParams.body, requestParams.mediaType);
            ApiClient apiClient = new ApiClient(apiRequest);
            apiClient.enqueue(new ResponseCallback<String>(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(String result) {
                    Utils.loadingDialog.dismiss();
                    try {
                        // The response is read as loose maps. Nested values are re-serialized to
                        // reach them: first atlas, then its cdn host list and its list of image
                        // paths.
                        HashMap<String, Object> json = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType());
                        HashMap<String, Object> jsonp = new Gson().fromJson(new Gson().toJson(json.get("atlas")),new TypeToken<HashMap<String, Object>>() {}.getType());
                        ArrayList<String> cdn = new Gson().fromJson(new Gson().toJson(jsonp.get("cdn")), new TypeToken<ArrayList<String>>() {}.getType());
                        ArrayList<String> imgList = new Gson().fromJson(new Gson().toJson(jsonp.get("list")), new TypeToken<ArrayList<String>>() {}.getType());
                        for(String image : imgList){
                            HashMap<String,Object> item = new HashMap<>();
                            item.put("链接","https://"+cdn.get(0)+image);
                            item.put("类型","image");
                            listmap.add(item);
                        }
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // The grid adapter wraps the same listmap and replaces the list adapter.
                        // Rows were already added straight to listmap before it is attached.
                        AtlasParseAdapter mAdapter = new AtlasParseAdapter(listmap);
                        mAdapter.setOnItemClickListener((view, position, item) -> {
                            /*
                             构建列表弹窗
                             */
                            newItemDialog(view,item,position);
                        });
                        // The cache size equals the row count, so cells that scroll off are kept
                        // instead of being rebound.
                        binding.rv.setItemViewCacheSize(listmap.size());
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                        // With no gap handling, cells are not shifted between columns to fill
                        // empty space.
                        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        binding.rv.setLayoutManager(staggeredGridLayoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(mAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context,"解析失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Only the loading dialog is closed. No message is shown, and the list keeps
                    // whatever rows it had.
                    Utils.loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the per-row dialog, titled with the guessed file name and showing the link as its
     * message. The buttons are created with null listeners and wired in the show listener, because
     * getButton returns them only once the dialog is shown. The replaced handlers no longer
     * dismiss the dialog automatically, so each action dismisses it itself.
     */
    private void newItemDialog(View view, HashMap<String,Object> item, int position) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context).setNeutralButton("复制",null);
        AlertDialog alertDialog = materialAlertDialogBuilder
                .setNegativeButton("下载",null)
                .setPositiveButton("打开",null)
                .create();
        alertDialog.setTitle(URLUtil.guessFileName(String.valueOf(item.get("链接")),null,null));
        alertDialog.setMessage(String.valueOf(item.get("链接")));
        alertDialog.setOnShowListener(dialog -> {
            View btn1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            View btn2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            View btn3 = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            btn1.setOnClickListener(view1 -> browseLink(alertDialog,item,view1));
            btn2.setOnClickListener(view1 -> downloadItem(alertDialog,item,view1));
            btn3.setOnClickListener(view1 -> copyLinkToClipboard(alertDialog,item,view1));
        });
        alertDialog.show();
    }

    /**
     * Opens the row's link in the in-app browser screen through the url extra.
     */
    private void browseLink(AlertDialog alertDialog, HashMap<String, Object> item, View view) {
        alertDialog.dismiss();
        startActivity(new Intent(context, BrowserActivity.class)
                .putExtra("url", String.valueOf(item.get("链接"))));
    }

    private void copyLinkToClipboard(AlertDialog alertDialog, HashMap<String, Object> item, View view) {
        alertDialog.dismiss();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("clipboard", String.valueOf(item.get("链接"))));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Queues a download of the row's link with Aria into a per-type folder under the app's root,
     * named with a millisecond timestamp in the pattern yyyy-MM-dd-HH-mm-ss-SSS. Each row has a
     * single type, so exactly one of the contains checks below matches.
     */
    @SuppressLint("SimpleDateFormat")
    private void downloadItem(AlertDialog alertDialog,HashMap<String, Object> item, View view) {
        alertDialog.dismiss();
        // Aria 只写入已存在的文件夹
        for (String folder : new String[]{"图片", "视频", "音频"}) {
            // mkdirs returns false for a folder that already exists, and that result is ignored.
            new File(FileUtils.getRootDir() + "/" + getString(R.string.app_name) + "/" + folder).mkdirs();
        }
        if (String.valueOf(item.get("类型")).contains("image")){
            // Image rows are saved under a .png name whatever extension the link has. The extend
            // field holds the link here, but the folder name for video and audio.
            HttpBuilderTarget downloadTarget = Aria.download(context).load(String.valueOf(item.get("链接")));
            downloadTarget
                    .ignoreFilePathOccupy()
                    .setExtendField(String.valueOf(item.get("链接")))
                    .setFilePath(FileUtils.getRootDir()+"/"+ getString(R.string.app_name)+"/图片/Image-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".png")
                    .create();
        }
        if (String.valueOf(item.get("类型")).contains("video")){
            HttpBuilderTarget downloadTarget = Aria.download(context).load(String.valueOf(item.get("链接")));
            downloadTarget
                    .ignoreFilePathOccupy()
                    .setExtendField("视频")
                    .setFilePath(FileUtils.getRootDir()+"/"+ getString(R.string.app_name)+"/视频/Video-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".mp4")
                    .create();
        }
        if (String.valueOf(item.get("类型")).contains("audio")){
            HttpBuilderTarget downloadTarget = Aria.download(context).load(String.valueOf(item.get("链接")));
            downloadTarget
                    .ignoreFilePathOccupy()
                    .setExtendField("音频")
                    .setFilePath(FileUtils.getRootDir()+"/"+ getString(R.string.app_name)+"/音频/Audio-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date()) + ".mp3")
                    .create();
        }
        // Anchoring to the floating button keeps the snackbar above it. The action opens the
        // download list screen.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), "已添加到下载列表", Snackbar.LENGTH_LONG);
        snackbar.setAnchorView(binding.fab);
        snackbar.setAction("前往", v -> startActivity(new Intent(context,DownloadActivity.class)));
        snackbar.show();
    }

    /**
     * Sends the same request as fetchAtlasInfo, but treats the response as text and pulls media
     * links straight out of it.
     */
    private void fetchVideoInfo(String url) {
        //构建请求头请求
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Cookie", "_did=web_DID_PLACEHOLDER; did=web_DID_PLACEHOLDER");
        headers.put("Origin", "https://m.gifshow.com");
        headers.put("Referer", url);
        headers.put("Content-Type", "application/json;charset=UTF-8");
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("photoId", Utils.substringBetween(url,"photoId=", "&"));
        requestBodyMap.put("isLongVideo",false);
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.headers = headers;
            requestParams.body = new Gson().toJson(requestBodyMap);
            requestParams.url = "https://m.gifshow.com/rest/wd/photo/info?kpn=KUAISHOU&captchaToken=";
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException e) {
                // 无法识别时不设置类型
            }
            requestParams.mediaType = mediaType;
            ApiRequest apiRequest = new ApiRequest(requestParams.url, requestParams.method,
                    requestParams.headers, requestParams.body, requestParams.mediaType);
            ApiClient apiClient = new ApiClient(apiRequest);
            apiClient.enqueue(new ResponseCallback<String>(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(String result) {
                    Utils.loadingDialog.dismiss();
                    try {
                        // A response with no "http" anywhere has no links to extract, so it is
                        // reported as a failure.
                        if (result.contains("http")){
                            // Puts back the linear layout and the list adapter, because an earlier
                            // image-set parse may have swapped in the grid.
                            binding.rv.setLayoutManager(new LinearLayoutManager(context));
                            binding.rv.setAdapter(adapter);
                            String prefix = "http";
                            String suffix = "";
                            // Only the text between the "photo" and "photos" keys is searched. It
                            // is narrowed with prefix http and an empty suffix, then split on
                            // http, so each fragment begins just after one link's http.
                            String[] text = Utils.substringBetween(Utils.substringBetween(result,"\"photo\"","\"photos\""),prefix,suffix).split(prefix);
                            // Each fragment gets its own thread, and rows appear as ItemAddTask
                            // posts them.
                            for (String item:text){
                                new Thread(new ParseLinkTask(item)).start();
                            }
                        }else {
                            Toast.makeText(context,"解析失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context,"解析失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Utils.loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the bars, toolbar, input field and list, and wires the floating button that starts
     * parsing.
     */
    @Override
    @SuppressLint("SimpleDateFormat")
    public void initActivity(Bundle savedInstanceState) {
        // uiMode 为 33 时视为夜间模式
        ImmersionBar.with(this)
                .transparentBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        //设置ActionBar
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("快手作品解析");
        binding.ctl.setSubtitle("解析快手平台的视频/图集");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setupRecyclerView(binding.rv, 10);

        /*
         启用输入栏错误状态监听器
         */
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the empty-input error that the floating button sets.
                binding.textInputLayout.setErrorEnabled(false);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.textInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The search key is consumed with no action, so parsing starts only from the floating
            // button.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
            return false;
        });

        /*
         点击输入框尾部图标时粘贴剪贴板内容
         */
        binding.textInputLayout.setEndIconOnClickListener(v -> binding.textInputEditText.setText(Utils.getClipboardText(context)));

        // 使用数据初始化适配器
        adapter = new ParseAdapter(listmap);
        // 设置项目点击事件
        adapter.setOnItemClickListener((view, position, data) -> newItemDialog(view,data,position));
        binding.rv.setAdapter(adapter);

        /*
         * 选择作品类型后开始解析
         */
        binding.fab.setOnClickListener(v -> {
            // Empty input shows an error instead of the type dialog.
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
                String[] items = {"视频作品", "图集作品"};
                // The positive handler reads the checked choice from the dialog's list. Choice 0,
                // which is preselected, is video, and 1 is image set.
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton("确定",(dialog, which) -> {
                    ListView listView = ((AlertDialog)dialog).getListView();
                    int checkedItemPosition = listView.getCheckedItemPosition();
                    if (checkedItemPosition != ListView.INVALID_POSITION){
                        if (checkedItemPosition == 0){
                            Utils.showLoading(context);
                            adapter.removeDataAll();
                            // Link fixing runs on a pool thread, then the request setup returns to
                            // the UI thread through ParseInputTask.
                            Runnable videoTask = () -> {
                                String url = LinkUtils.fixLink(String.valueOf(binding.textInputEditText.getText()));
                                runOnUiThread(new ParseInputTask(url));
                            };
                            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                            cachedThreadPool.execute(videoTask);
                        }
                        if (checkedItemPosition == 1){
                            Utils.showLoading(context);
                            adapter.removeDataAll();
                            // Same hand-off as the video choice, but through ParseAtlasTask.
                            Runnable atlasTask = () -> {
                                String url = LinkUtils.fixLink(String.valueOf(binding.textInputEditText.getText()));
                                runOnUiThread(new ParseAtlasTask(url));
                            };
                            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
                            cachedThreadPool.execute(atlasTask);
                        }
                    }
                }).setNegativeButton("取消",null).setSingleChoiceItems(items,0,null).create();
                alertDialog.setTitle("作品类型");
                alertDialog.show();
            } else {
                binding.textInputLayout.setErrorEnabled(true);
                binding.textInputLayout.setError("输入不能为空");
            }
        });
    }
}
