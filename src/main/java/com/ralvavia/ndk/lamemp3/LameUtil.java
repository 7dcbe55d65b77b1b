package com.ralvavia.ndk.lamemp3;

/**
 * 调用相应方法
 */
public class LameUtil {
	/**
	 * 最高质量
	 */
	public static final int QUALITY_HIGH = 7;
	/**
	 * 中等质量
	 */
	public static final int QUALITY_MEDIUM = 5;
	/**
	 * 低质量
	 */
	public static final int QUALITY_LOW = 3;

	static {
		// Runs once, when the class is first used. If the native library cannot be loaded, this
		// throws UnsatisfiedLinkError and the class cannot be initialized, so none of the native
		// methods can be called.
		System.loadLibrary("lamemp3");
	}

	/**
	 * 获取libmp3lame版本
	 * 
	 * @return libmp3lame版本号
	 */
	public  static native String getVersion();

	/**
	 * 转码为MP3
	 * 
	 * @param source
	 *            PCM文件路径到LAME
	 * @param isStereo
	 *            是立体声
	 * @param out
	 *            mp3 path
	 */
	public static native void pcm2mp3(String source, boolean isStereo,String out);

	/**
	 * 转码为MP3
	 * 
	 * @param source
	 *            PCM文件路径到LAME
	 * @param isStereo
	 *            是立体声
	 * @param inSamplerate
	 *            输入采样
	 * @param outChannel
	 *            输出通道
	 * @param outSamplerate
	 *            输出采样率
	 * @param quality
	 *            质量
	 * @param out
	 *            mp3 path
	 */
	public static native void pcm2mp3withParm(String source,
			boolean isStereo, String out, int inSamplerate, int outChannel,
			int outSamplerate, int quality);

}
