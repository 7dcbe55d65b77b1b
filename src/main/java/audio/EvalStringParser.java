/*
 * Turns an oral evaluation result into an EvalString. Each scored word is found in the content
 * text and given a span [start, end) colored by its pronunciation accuracy.
 */
package audio;

import com.ralviLia.model.EvalSpan;
import com.ralviLia.model.EvalString;
import com.ralviLia.model.EvaluationConfig;
import com.ralviLia.model.EvaluationConfigCell;
import com.ralviLia.speech.EvaluationManagerKt;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIOralEvaluationWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测结果转为带颜色的评测文本：每个单词按其得分所在分数段着色
 * (分数段与颜色取评分标准 EvaluationManagerKt.loadConfig()，未取得时用默认的三段)
 */
public class EvalStringParser {

    public static final String COLOR_GOOD = "#1BB66F";
    public static final String COLOR_FAIR = "#FF9A1F";
    public static final String COLOR_POOR = "#F23A3A";

    public static EvalString parse(TAIOralEvaluationRet result, String content) {
        String text = content == null ? "" : content;
        List<EvalSpan> spans = new ArrayList<>();
        if (result != null && result.words != null) {
            String lower = text.toLowerCase();
            // Each search resumes after the previous match, so repeated words map to successive
            // places. For "Good good" with the words good and good, the spans are [0,4) and [5,9).
            int cursor = 0;
            for (TAIOralEvaluationWord word : result.words) {
                if (word.word == null || word.word.isEmpty()) {
                    continue;
                }
                int start = lower.indexOf(word.word.toLowerCase(), cursor);
                // Empty words and words not found are skipped without moving the cursor.
                if (start < 0) {
                    continue;
                }
                int end = start + word.word.length();
                spans.add(new EvalSpan(start, end, colorOf(word.pronAccuracy)));
                cursor = end;
            }
        }
        return new EvalString(text, spans);
    }

    public static String colorOf(double score) {
        // The config is loaded on every call, and the first cell whose inclusive min to max range
        // holds the score gives the color. A score in no cell, or a missing config, falls back to
        // the defaults: 85 gives COLOR_GOOD, 70 gives COLOR_FAIR and 59.5 gives COLOR_POOR.
        EvaluationConfig config = EvaluationManagerKt.INSTANCE.loadConfig();
        if (config != null && config.getData() != null) {
            for (EvaluationConfigCell cell : config.getData()) {
                if (score >= cell.getMin() && score <= cell.getMax()) {
                    return cell.getColorCode();
                }
            }
        }
        if (score >= 80) {
            return COLOR_GOOD;
        }
        return score >= 60 ? COLOR_FAIR : COLOR_POOR;
    }
}
