package m6;

/**
 * 试卷评分进度（ScoreEvaluator 在评分线程回调）
 */
public interface ScoreListener {

    /**
     * 评完一题
     *
     * @param evaluatedCount 本轮还要评的题数；0 为本轮已结束（失败的题见 getFailedQuestions()）
     */
    void onEvaluated(int evaluatedCount);
}
