package com.external.docutor.utils;

import java.io.File;

public class PathsUtils {

    public static String combine(String dir, String fileName) {
        return new File(dir, fileName).getPath();
    }
}
