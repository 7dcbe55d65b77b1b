/*
 * Copies files and reads whole text files into strings using 8 KB buffered loops. Failures are
 * logged through Logger and returned as false or null rather than thrown, so callers must check
 * the result. readFile and readAssetToString share readStream, which decodes everything collected
 * as UTF-8 at once.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件复制与读取
 */
public class FileCopier {

    /**
     * @return 是否复制成功
     */
    public static boolean copyFile(String src, String dst) {
        File target = new File(dst);
        // Missing parent directories are created so a copy into a new folder works; the mkdirs
        // result is not checked, and a failure shows up as an IOException when the target is
        // opened.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // An existing target is truncated and overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // If closing a stream throws after this return, try-with-resources hands that
            // IOException to the catch below, and the result becomes false.
            return true;
        } catch (IOException e) {
            Logger.logError("copy " + src + " failed", e);
            return false;
        }
    }

    /**
     * 读取文本文件（UTF-8），失败时为 null
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            Logger.logError("read " + path + " failed", e);
            return null;
        }
    }

    /**
     * 读取 assets 中的文本文件，失败时为 null
     */
    public static String readAssetToString(Context context, String name) {
        // name is relative to the assets root, for example "data/a.json".
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        } catch (IOException e) {
            Logger.logError("read asset " + name + " failed", e);
            return null;
        }
    }

    /**
     * Collecting all bytes before decoding keeps multi-byte UTF-8 characters split across 8 KB
     * chunks intact; the whole file must fit in memory.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
