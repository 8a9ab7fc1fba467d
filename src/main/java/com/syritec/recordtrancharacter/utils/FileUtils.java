package com.syritec.recordtrancharacter.utils;

import android.os.Environment;

import com.syritec.recordtrancharacter.bean.FileBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * File listing for the file picker: the folders where WeChat and QQ keep received files, and
 * the files under a folder that end in one of the wanted suffixes.
 */
public class FileUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Where WeChat saves files received in chats.
     */
    public static String getWeiXinPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/MicroMsg/Download";
    }

    /**
     * Where QQ saves files received in chats.
     */
    public static String getQQPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/QQfile_recv";
    }

    /**
     * Every file under dir, sub-folders included, whose name ends in one of types (compared
     * without case), as FileBeans with path, name and suffix filled.
     */
    public static List<FileBean> getFiles(String dir, String[] types) {
        List<FileBean> list = new ArrayList<>();
        collect(new File(dir), types, list);
        return list;
    }

    private static void collect(File dir, String[] types, List<FileBean> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, types, out);
                continue;
            }
            String name = file.getName().toLowerCase();
            for (String type : types) {
                if (name.endsWith("." + type.toLowerCase())) {
                    FileBean bean = new FileBean();
                    bean.setFilePath(file.getAbsolutePath());
                    bean.setFileName(file.getName());
                    bean.setType(type);
                    out.add(bean);
                    break;
                }
            }
        }
    }

    /**
     * Size of the file, or of everything in the folder, in the unit sizeType (SIZETYPE_B ..
     * SIZETYPE_GB), rounded to two decimals; 0 when the path does not exist.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        long size = file.isDirectory() ? getFolderSize(file) : file.length();
        return formatFileSize(size, sizeType);
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    private static double formatFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            default:
                value = size;
                break;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
