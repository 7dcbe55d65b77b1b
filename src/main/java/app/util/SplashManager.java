/*
 * Holds one process-wide flag, reached through a lazily created singleton, telling whether the
 * splash flow has finished; it stays set until setLaunched(false) or the process ends.
 */
package app.util;

/**
 * 启动页状态：本次进程中启动页是否已经走完（隐私确认后跳转主页或登录页）
 */
public class SplashManager {

    private static SplashManager instance;

    private boolean launched = false;

    public static synchronized SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }

    public boolean isLaunched() {
        return launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }
}
