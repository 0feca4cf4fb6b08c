/*
 * Activity that, on a button click, builds a three-stage chain: download an archive, verify it
 * against an expected code, then unzip it inside the public Downloads directory. Each stage is
 * configured through a builder with its own callback, which only logs. The tasks are linked with
 * setNext and only the head is started. The head is kept in downloadTask so that the view handlers
 * onStop and onDelete can pause or cancel the run later.
 */
package com.lanlalin.file.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.file.R;
import com.lanlalin.file.handler.DownloadTask;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.DownloadLog;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.unzip.UnzipHandler;
import com.lanlalin.file.verify.VerifyDownloadTask;

public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {

    private Button downloadButton;
    private String downloadUrl = "https://downloads.example/release/res_v4.406.0.0_60.zip";
    /**
     * Null until the first click on the start button; afterwards it holds the head of the most
     * recent chain.
     */
    private DownloadTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        if (getIntent().getStringExtra("url") != null) {
            downloadUrl = getIntent().getStringExtra("url");
        }

        downloadButton = findViewById(R.id.button);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled here; other views with this listener are ignored.
        int id = v.getId();
        if(id == R.id.button){
            // 下载文件
            DownloadBuilder builder = new DownloadBuilder();
            // Auto-start is set on the download info, and the handler is also started explicitly
            // at the end of this method.
            builder.setDownloadInfo(new DownloadInfo<>().setUrl(downloadUrl).setAutoStart(true));
            builder.setCallback(new DownloadCallback() {
                @Override
                public void onSubscribe(Throwable d) {
                    DownloadLog.logError(this, d);
                }

                @Override
                public void onNext(Progress progress) {
                    // Logs only the formatted downloaded size on each progress update.
                    Log.d("testDownload Progress", progress.downloadSizeStr());
                }

                @Override
                public void onComplete(Progress progress) {
                    Log.d("testDownload", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("testDownload", "onError");
                }
            });
            DownloadTask downloadHandler = new DownloadHandler(builder);
            // 校验文件
            FileVerifier verifier = new FileVerifier();
            verifier.setVerifyInfo(new VerifyInfo<>()
                    .setFileName(downloadUrl.split("/")[downloadUrl.split("/").length - 1])
                    .setFileDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setCode("64bab7710fe781885618fc1308b98b76"));
            verifier.setCallback(new VerifyCallback() {
                @Override
                public void error(Throwable throwable) {
                    Log.d("VerifyHandler", "error");
                }

                @Override
                public void success() {
                    Log.d("VerifyHandler", "success");
                }
            });
            DownloadTask verifyTask = new VerifyDownloadTask(this, verifier);
            // 解压文件
            FileUnzipper unzipper = new FileUnzipper();
            // Source and target directories are the same, so the archive is expanded next to where
            // it sits in Downloads.
            unzipper.setUnzipInfo(new UnzipInfo<>()
                    .setFromDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setToDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setZipName(downloadUrl.split("/")[downloadUrl.split("/").length - 1]));
            unzipper.setCallback(new UnzipCallback() {
                @Override
                public void error(Throwable throwable) {
                    Log.d("UnzipHandler", "error");
                }

                @Override
                public void progress(Progress progress) {
                    // Progress is logged only when the total size is known, which also avoids
                    // dividing by zero.
                    if(progress.getTotalSize() != 0){
                        Log.d("UnzipHandler", progress.getDownloadSize() / progress.getTotalSize() + "");
                    }
                }

                @Override
                public void success() {
                    Log.d("UnzipHandler", "success");

                }
            });
            DownloadTask unzipTask = new UnzipHandler(this, unzipper);
            // 组装流程
            verifyTask.setNext(unzipTask);
            downloadHandler.setNext(verifyTask);

            // Keeps the head, not the last stage, so pause and cancel go to the handler that was
            // started.
            downloadTask = downloadHandler;
            // 开始工作
            downloadHandler.start();
        }
    }

    /**
     * Takes a View, so it is a view click handler, not a lifecycle method. Before any chain exists
     * it builds a fresh handler for the same URL and cancels that; otherwise it cancels the stored
     * head.
     */
    public void onDelete(View view) {
        if(downloadTask == null){
            DownloadBuilder builder = new DownloadBuilder();
            builder.setDownloadInfo(new DownloadInfo<>().setUrl(downloadUrl).setAutoStart(true));
            DownloadTask task = new DownloadHandler(builder);
            task.cancel();
        } else {
            downloadTask.cancel();
        }
    }

    /**
     * Takes a View, so it does not override the Activity lifecycle onStop. It does nothing until a
     * chain has been started.
     */
    public void onStop(View view) {
        if(downloadTask != null){
            downloadTask.pause();
        }
    }

}
