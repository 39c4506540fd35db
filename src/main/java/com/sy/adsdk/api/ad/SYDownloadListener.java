/*
 * Receives the stages of an app download started from an ad: start, progress as total and current
 * bytes, pause, failure, completion and installation. The nested abstract
 * SYDownloadListenerWrapper gives every method an empty body, so a subclass overrides only the
 * events it needs and can ignore the rest.
 */
package com.sy.adsdk.api.ad;

public interface SYDownloadListener {

    abstract class SYDownloadListenerWrapper implements SYDownloadListener{

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onDownloadUpdate(long totalBytes, long currBytes) {

        }

        @Override
        public void onDownloadPaused() {

        }

        @Override
        public void onDownloadFailed() {

        }

        @Override
        public void onDownloadCompleted() {

        }

        @Override
        public void onInstalled() {

        }
    }

    /**
     * 开始下载
     */
    void onDownloadStart();

    /**
     * 更新下载进度
     * @param totalBytes 总大小
     * @param currBytes 下载大小
     */
    void onDownloadUpdate(long totalBytes, long currBytes);

    /**
     * 下载暂停
     */
    void onDownloadPaused();

    /**
     * 下载失败
     */
    void onDownloadFailed();

    /**
     * 下载完成
     */
    void onDownloadCompleted();

    /**
     * 安装完
     */
    void onInstalled();

}
