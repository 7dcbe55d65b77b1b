/*
 * Scores recorded answers in the background, one at a time, through a shared oral evaluation
 * engine. It then uploads each recording and saves a ListenRecord for every answer that passes
 * both steps. addAction queues an answer and, unless a round is already running, starts one
 * through evaluate. The round's worker thread keeps picking answers from pending that it hasn't
 * tried yet, so answers added mid-round are picked up too. Successful answers leave pending and
 * raise evaluated, while failed ones stay for the next round; the listener hears how many untried
 * answers remain after each answer, and a final 0 when the round ends.
 */
package m6;

import android.content.Context;

import com.ralviLia.model.ListenActionItem;
import com.ralviLia.model.ListenQuestionItem;
import com.ralviLia.speech.EvaluationManagerKt;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.db.ListenRecord;
import app.db.StudyDataManager;
import app.player.OssUploader;
import app.player.UserSession;
import app.util.NumberUtils;

/**
 * 试卷录音题的评分：每题录完（addAction）即在后台把录音（WAV，AudioRecorder 所录）交给口语评测，
 * 以题目的评测文本打分，并把录音上传阿里云；得分（按题目分值折算）和录音地址存入该题的 ListenRecord
 * （录完时存的 -2 分即“待评分”）。
 * 评分或上传失败的题留待 evaluate 重评；提交试卷时要等本轮评完（ScoreListener.onEvaluated(0)）。
 */
public class ScoreEvaluator {

    /**
     * Bounds each wait for the evaluation callback and for the upload callback, so one answer can
     * block the worker for up to two minutes.
     */
    private static final long TIMEOUT_SECONDS = 60;

    private static ScoreEvaluator instance;

    private final Context context;
    /**
     * One engine is shared by all answers, and its listener is replaced for each answer. This
     * works because only one worker thread runs at a time.
     */
    private final TAIOralEvaluation oralEvaluation = new TAIOralEvaluation();
    /** 还没评好的题（含失败的） */
    private final List<ListenActionItem> pending = new ArrayList<>();
    /**
     * Counts every added answer. evaluated counts the successful ones, and only clear() resets
     * either count.
     */
    private int total;
    private int evaluated;
    /**
     * True from evaluate until the worker finds nothing left to try. It is the guard that limits
     * scoring to a single worker thread.
     */
    private boolean evaluating;
    private ScoreListener listener;

    private ScoreEvaluator(Context context) {
        this.context = context;
    }

    public static synchronized ScoreEvaluator getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton doesn't keep an Activity alive.
            instance = new ScoreEvaluator(context.getApplicationContext());
        }
        return instance;
    }

    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    /**
     * 录完一题，加入评分（正在评分时排到本轮最后）
     *
     * @param evalMode 试卷的评测模式（submitEvalMode，即 TAI 的 evalMode）
     */
    public synchronized void addAction(ListenActionItem action, int evalMode) {
        pending.add(action);
        total++;
        // Runs with the lock held. If a round is running, evaluate returns at once and the running
        // loop finds this answer on its next scan.
        evaluate(evalMode);
    }

    /**
     * 评还没评好的题（失败的重评）；正在评分时不重复开始
     */
    public synchronized void evaluate(final int evalMode) {
        if (evaluating) {
            return;
        }
        evaluating = true;
        // Scoring blocks on network callbacks, so it runs on its own thread. The lock is released
        // as soon as the thread has started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                evaluateAll(evalMode);
            }
        }).start();
    }

    /** 正在评分（本轮未结束） */
    public synchronized boolean isEvaluated() {
        return evaluating;
    }

    /** 没评好的题（本轮结束后即评分失败的题） */
    public synchronized List<ListenActionItem> getFailedQuestions() {
        // Returns a copy, so callers can iterate it while the worker changes pending.
        return new ArrayList<>(pending);
    }

    public synchronized int getTotal() {
        return total;
    }

    public synchronized int getEvaluated() {
        return evaluated;
    }

    /** 试卷提交后清空 */
    public synchronized void clear() {
        // Does not stop a running round. An answer being scored when this runs is still saved, but
        // is not counted, because pending.remove then fails.
        pending.clear();
        total = 0;
        evaluated = 0;
    }

    private void evaluateAll(int evalMode) {
        // Per-round list of answers already attempted. Each answer is tried once per round, so a
        // failing answer stays in pending without the loop repeating it. A later evaluate call
        // starts a fresh list and retries it.
        List<ListenActionItem> tried = new ArrayList<>();
        while (true) {
            ListenActionItem action = null;
            synchronized (this) {
                for (ListenActionItem item : pending) {
                    if (!tried.contains(item)) {
                        action = item;
                        break;
                    }
                }
                if (action == null) {
                    // Cleared inside the same lock that found nothing to do. An addAction after
                    // this point therefore starts a new round instead of being missed.
                    evaluating = false;
                    break;
                }
                tried.add(action);
            }
            // Scored outside the lock, so addAction and the getters aren't blocked during the
            // network waits.
            boolean scored = score(action, evalMode);
            int left = 0;
            synchronized (this) {
                // Counted only if the answer is still pending; see clear().
                if (scored && pending.remove(action)) {
                    evaluated++;
                }
                for (ListenActionItem item : pending) {
                    if (!tried.contains(item)) {
                        left++;
                    }
                }
            }
            if (left > 0) {
                // Runs on the worker thread. With three answers where the first fails, the
                // listener gets 2, then 1, then the final 0, and getFailedQuestions returns the
                // first answer.
                notifyListener(left);
            }
        }
        notifyListener(0);
    }

    private void notifyListener(int left) {
        // Read once into a local, so a concurrent setListener(null) can't null it between the
        // check and the call.
        ScoreListener l = listener;
        if (l != null) {
            l.onEvaluated(left);
        }
    }

    /** 评一题：评测、上传录音、存分数；任一步失败返回 false */
    private boolean score(ListenActionItem action, int evalMode) {
        // Only the first question of the answer is scored.
        ListenQuestionItem question = action.getQuestionList().get(0);
        byte[] wav = readFile(action.getRecordFile());
        if (wav == null) {
            return false;
        }
        // Falls back to the question's answer when the evaluation text is null or blank.
        String refText = question.getEvalContent() == null || question.getEvalContent().trim().isEmpty()
                ? question.getAnswer() : question.getEvalContent();
        // Drops the 44-byte header of a canonical WAV file, so the engine receives raw PCM. A file
        // shorter than 44 bytes gives an empty array.
        TAIOralEvaluationRet ret = evaluate(refText, Arrays.copyOfRange(wav, Math.min(44, wav.length), wav.length), evalMode);
        if (ret == null) {
            return false;
        }
        // Uploading happens only after a successful evaluation, so a failed evaluation uploads
        // nothing. A failed upload discards the evaluation, which is redone in the next round.
        String audioUrl = upload(action.getRecordFile());
        if (audioUrl == null) {
            return false;
        }
        ListenRecord record = new ListenRecord();
        record.setUserName(UserSession.getInstance().getUserInfo().getUsername());
        record.setPaperId(action.getPaperId());
        record.setPartId(action.getPartId());
        record.setQuestionId(question.getId());
        record.setTaskId(action.getTaskId());
        record.setAllScore(question.getScore());
        record.setAnswer(question.getAnswer());
        // Scales the suggested score, out of 100, to the question's full score. For example, 5
        // points at 80 gives 5 × 80 / 100 = 4, which is then passed to NumberUtils.round.
        record.setScore(NumberUtils.round(question.getScore() * ret.suggestedScore / 100));
        record.setRecordAudio(action.getRecordFile());
        record.setWebRecordAudio(audioUrl);
        StudyDataManager.getInstance(context).saveListenRecord(record);
        return true;
    }

    private TAIOralEvaluationRet evaluate(String refText, byte[] pcm, int evalMode) {
        final TAIOralEvaluationRet[] result = new TAIOralEvaluationRet[1];
        final CountDownLatch done = new CountDownLatch(1);
        oralEvaluation.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret) {
                // The latch's countDown and await order this write before the read that follows
                // await.
                result[0] = ret;
                done.countDown();
            }

            @Override
            public void onEvaluationError(TAIError error) {
                // An error leaves the result null, which score treats as a failure, as it does a
                // timeout.
                done.countDown();
            }
        });
        TAIOralEvaluationParam param = new TAIOralEvaluationParam();
        param.sessionId = UUID.randomUUID().toString();
        param.refText = refText;
        param.evalMode = evalMode;
        TAIOralEvaluationData data = new TAIOralEvaluationData();
        data.seqId = 0;
        // The whole recording is sent as one final chunk with sequence id 0.
        data.bEnd = true;
        data.audio = pcm;
        oralEvaluation.oralEvaluation(param, data);
        try {
            // Returns after the callback or after the timeout. The await result is not checked, so
            // a timeout shows up as a null result.
            done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the thread's owner, and the method then returns
            // result[0] as it stands.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /** 上传录音，返回其地址；失败为 null */
    private String upload(String recordFile) {
        final String[] url = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        try {
            OssUploader.getInstance().uploadFile(recordFile, false, false, new OssUploader.UploadCallback() {
                @Override
                public void onSuccess2(PutObjectRequest request, PutObjectResult result) {
                    // Turns the uploaded object key into the address that is saved as
                    // WebRecordAudio.
                    url[0] = EvaluationManagerKt.INSTANCE.getOssUrl(request.getObjectKey());
                    done.countDown();
                }

                @Override
                public void onFailure2() {
                    done.countDown();
                }
            });
            done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (RuntimeException e) {
            // 没有 OSS 上传信息
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return url[0];
    }

    private static byte[] readFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // The array is sized from file.length(), which is 0 for a missing file. FileInputStream
        // then throws and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // If the file shrinks while it is being read, the rest of the array stays
                // zero-filled.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
