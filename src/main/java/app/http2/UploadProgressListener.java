/*
 * Forwards upload progress reported while a request body is written into the subject that
 * ApiClient.uploadMultipart combines with the response; each update becomes onNext and finishing
 * completes the subject.
 */
package app.http2;

import io.github.lizhangqu.coreprogress.ProgressListener;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class UploadProgressListener extends ProgressListener {

    public final ApiClient apiClient;
    public final PublishSubject subject;

    public UploadProgressListener(ApiClient apiClient, PublishSubject subject) {
        this.apiClient = apiClient;
        this.subject = subject;
    }

    @Override
    public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        subject.onNext(percent);
    }

    @Override
    public void onProgressFinish() {
        subject.onComplete();
    }
}
