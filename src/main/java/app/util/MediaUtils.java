/*
 * Media helpers built on Android's MediaExtractor, MediaMuxer and MediaPlayer, plus lookups over
 * AudioPlayItem lists. mergeVideoAndAudio and extractVideoTrack copy encoded samples into a new
 * MPEG-4 file without re-encoding. Each one measures the gap between two early video samples and
 * uses it as a fixed timestamp step per frame. The duration helpers open a MediaPlayer only to
 * read its length in milliseconds. The muxing methods print IOExceptions instead of rethrowing
 * them, so callers get no signal that a merge failed.
 */
package app.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ralviLia.aidl.AudioPlayItem;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 音频 视频  辅助类
 * 
 */
public class MediaUtils {

	/**
	 * @attention 合并的两者时长应该是一样长
	 * @param videoPath
	 *            该路径下的视频文件不会有音频
	 * @param audioPath
	 * @param outputPath
	 */
	public static void mergeVideoAndAudio(String videoPath, String audioPath,
			String outputPath) {
		MediaExtractor videoExtractor = new MediaExtractor();

		try {
			videoExtractor.setDataSource(videoPath);
			int trackCount = videoExtractor.getTrackCount();
			int videoIndex = -1;
			MediaFormat videoFormat = null;
			// Takes the first track whose MIME starts with video/. If none matches, videoIndex
			// stays -1 and videoFormat holds the last track's format.
			for (int i = 0; i < trackCount; i++) { // 遍历得到视频Index 赋值
				videoFormat = videoExtractor.getTrackFormat(i);
				if (videoFormat.getString(MediaFormat.KEY_MIME).startsWith(
						"video/")) {
					videoIndex = i;
					break;
				}
			}

			int audioIndex = -1;
			MediaFormat audioFormat = null;
			MediaExtractor audioExtractor = new MediaExtractor();
			audioExtractor.setDataSource(audioPath);

			trackCount = audioExtractor.getTrackCount();
			for (int i = 0; i < trackCount; i++) { // 遍历得到音频Index 赋值
				audioFormat = audioExtractor.getTrackFormat(i);
				if (audioFormat.getString(MediaFormat.KEY_MIME).startsWith(
						"audio/")) {
					audioIndex = i;
					break;
				}
			}

			// A track must be selected before readSampleData returns its samples.
			videoExtractor.selectTrack(videoIndex);
			audioExtractor.selectTrack(audioIndex);

			MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
			MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();

			MediaMuxer muxer = new MediaMuxer(outputPath,
					MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4); // 合并后的音视频文件

			// 配置合并后的文件信息
			int videoTrackIndex = muxer.addTrack(videoFormat);
			// MediaMuxer needs every track added before start(). The returned indices route each
			// sample in writeSampleData.
			int audioTrackIndex = muxer.addTrack(audioFormat);

			muxer.start();

			// Each sample is read whole into this 500*1024-byte buffer, so no single encoded
			// sample may be larger.
			ByteBuffer buffer = ByteBuffer.allocate(500 * 1024);
			videoExtractor.readSampleData(buffer, 0);

			// Measures the frame interval. A leading sync frame is skipped, then the timestamps of
			// the next two samples are subtracted. At 25 fps with samples at 40000 and 80000 µs,
			// videoDuration is 40000.
			if (videoExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
				videoExtractor.advance();
			}

			videoExtractor.readSampleData(buffer, 0);
			// skip first I frame
			long firstVideoPTS = videoExtractor.getSampleTime();
			videoExtractor.advance();

			long SecondVideoPTS = videoExtractor.getSampleTime();
			long videoDuration = Math.abs(SecondVideoPTS - firstVideoPTS);
			videoExtractor.unselectTrack(videoIndex);

			videoExtractor.selectTrack(videoIndex);

			while (true) {
				int sampleSize = videoExtractor.readSampleData(buffer, 0);
				if (sampleSize < 0) {
					break;
				}

				videoInfo.size = sampleSize;
				// Video timestamps are computed, not copied. BufferInfo starts at 0, so the first
				// written sample gets videoDuration, the second 2×videoDuration and so on, which
				// assumes a constant frame rate.
				videoInfo.presentationTimeUs += videoDuration;
				videoInfo.offset = 0;
				videoInfo.flags = videoExtractor.getSampleFlags();

				muxer.writeSampleData(videoTrackIndex, buffer, videoInfo);
				videoExtractor.advance();
			}

			// All video samples are written before any audio. Audio keeps the extractor's own
			// timestamps.
			while (true) {
				int sampleSize = audioExtractor.readSampleData(buffer, 0);
				if (sampleSize < 0) {
					break;
				}

				audioInfo.size = sampleSize;
				audioInfo.presentationTimeUs = audioExtractor.getSampleTime();
				audioInfo.offset = 0;
				audioInfo.flags = audioExtractor.getSampleFlags();

				muxer.writeSampleData(audioTrackIndex, buffer, audioInfo);
				audioExtractor.advance();
			}

			// stop() finalizes the MPEG-4 file, and it must come before release().
			muxer.stop();
			muxer.release();
			videoExtractor.release();
			audioExtractor.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定路径的文件
	 * 
	 * @param context
	 * @param filePath
	 *            文件路径
	 * @return boolean 是否删除成功
	 */
	public static boolean deleteFile(Context context, String filePath) {
		boolean result = false;
		File file = new File(filePath);
		try {
			// File.delete returns false for a missing file, and a thrown exception such as
			// SecurityException also yields false. context is not used.
			result = file.delete();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取媒体文件的时长
	 * 
	 * @param context
	 * @param file
	 * @return
	 */
	public static final int getAudioDuration(Context context, File file) {
		// The result stays 3 when file is null or MediaPlayer.create returns null. Otherwise it is
		// the player's duration in milliseconds.
		int duration = 3;
		if (file != null) {
			Uri uri = Uri.fromFile(file);
			MediaPlayer player = MediaPlayer.create(context, uri);
			if (player != null) {
				duration = player.getDuration();
				player.release();
			} else {
				String path = file.getAbsolutePath();
				Logger.logInfo("############ file:" + path);
			}
		}
		return duration;
	}

	/**
	 * 获取媒体文件的时长
	 * 
	 * @param context
	 * @param file
	 *            视频文件
	 * @return int
	 */
	public static final int getMediaDurationFromFile(Context context, File file) {
		int duration = 0;
		try {
			// prepare() runs synchronously on the caller's thread. Any exception, including one
			// from a null file, makes the result -1, which differs from getAudioDuration's
			// fallback of 3.
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(file.getAbsolutePath());
			mp.prepare();
			mp.getDuration();
			duration = mp.getDuration();
			mp.release();
		} catch (Exception e) {
			duration = -1;
			e.printStackTrace();
		}
		return duration;
	}
	
	/**
     * 从视频中提取出视频轨道
     *
     * @param srcPath
     * @param desPath
     */

    public static void extractVideoTrack(String srcPath, String desPath) {

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(srcPath);
            int trackCount = extractor.getTrackCount();
            int videoTrackIndex = -1;

            // This loop has no break, so when there are several video tracks the last one wins.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoTrackIndex = i;
                }
            }

            extractor.selectTrack(videoTrackIndex);

            MediaFormat inputFormat = extractor.getTrackFormat(videoTrackIndex);
            MediaMuxer muxer = new MediaMuxer(desPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            int dstIndex = muxer.addTrack(inputFormat); // 添加要提取的视频轨道，其他轨道忽略
            ByteBuffer inputBuffer = ByteBuffer.allocate(500 * 1024);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            muxer.start();
            // Same interval measurement as mergeVideoAndAudio: a leading sync frame is skipped,
            // then the next two sample times are subtracted.
            extractor.readSampleData(inputBuffer, 0);
            // skip first I frame
            if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                extractor.advance();
            }
            extractor.readSampleData(inputBuffer, 0);
            long firstVideoPTS = extractor.getSampleTime();
            extractor.advance();
            extractor.readSampleData(inputBuffer, 0);
            long SecondVideoPTS = extractor.getSampleTime();
            long videoDuration = Math.abs(SecondVideoPTS - firstVideoPTS);

            extractor.unselectTrack(videoTrackIndex);
            extractor.selectTrack(videoTrackIndex);

            while (true) {
                int chunkSize = extractor.readSampleData(inputBuffer, 0);
                if (chunkSize < 0) {
                    break;
                }
                bufferInfo.size = chunkSize;
                bufferInfo.offset = 0;
                bufferInfo.flags = extractor.getSampleFlags();
                // Each written sample moves the timestamp forward from 0 by the fixed interval.
                bufferInfo.presentationTimeUs += videoDuration;
                muxer.writeSampleData(dstIndex, inputBuffer, bufferInfo);
                extractor.advance();
            }
            muxer.stop();
            extractor.release();
            muxer.release();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return;
    }
    

    /**
     * Linear search that returns the index of the first item whose audio name equals audioName. It
     * returns -1 for a null name, a null list or no match. Because equals is called on audioName,
     * items with a null name are passed over rather than throwing.
     */
    public static int findPlayItemIndex(List<AudioPlayItem> mItems,String audioName){
		
		int pos = -1;
		if(audioName == null){
			return -1;
		}
		
		if(mItems != null){
			for (int i = 0; i < mItems.size(); i++) {
				if(audioName.equals(mItems.get(i).getAudioName())){
					return i;
				}
			}	
		}
		
		
		return pos;
	} 
    /**
     * Same search, keyed on the audio URL instead of the name.
     */
    public static int findPlayItemIndexByValue(List<AudioPlayItem> mItems,String audioUrl){

        int pos = -1;
        if(audioUrl == null){
            return -1;
        }

        if(mItems != null){
            for (int i = 0; i < mItems.size(); i++) {
                if(audioUrl.equals(mItems.get(i).getAudioUrl())){
                    return i;
                }
            }
        }


        return pos;
    } 
}
