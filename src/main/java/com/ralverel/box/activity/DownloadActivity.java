/*
 * Lists Aria's download tasks by turning each task into a row map and reusing ParseAdapter to show
 * it. The list is read once, when the screen is created.
 */
package com.ralverel.box.activity;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ralverel.box.adapter.ParseAdapter;
import com.ralverel.box.base.BaseActivity;
import com.ralverel.box.databinding.ActivityDownloadBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.Utils;

/** Aria's download tasks, each with its file name, progress and where it is saved. */
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitle("下载列表");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setupRecyclerView(binding.rv, 10);
        ArrayList<HashMap<String, Object>> tasks = new ArrayList<>();
        List<DownloadEntity> entities = Aria.download(this).getTaskList();
        // No task list means the screen shows an empty list rather than failing.
        if (entities != null) {
            for (DownloadEntity entity : entities) {
                HashMap<String, Object> task = new HashMap<>();
                task.put("文件名", entity.getFileName());
                // The keys are the ones ParseAdapter shows, so the percent lands in the type
                // column, e.g. "45%", and the save path in the link column.
                task.put("类型", entity.getPercent() + "%");
                task.put("链接", entity.getFilePath());
                tasks.add(task);
            }
        }
        binding.rv.setAdapter(new ParseAdapter(tasks));
    }
}
