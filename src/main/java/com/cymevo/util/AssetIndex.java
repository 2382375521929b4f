package com.cymevo.util;

import com.engine.core.Engine;
import com.engine.core.Randoms;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 资源目录与常用工具
 */
public class AssetIndex {
    /**
     * A whole number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return Randoms.between(min, max);
    }

    public static int toInt(float value) {
        return (int) value;
    }

    /**
     * The asset paths under dir whose names end with suffix.
     */
    public static String[] listScripts(String dir, String suffix) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (String name : Engine.context.getAssets().list(dir)) {
                if (name.endsWith(suffix)) {
                    paths.add(dir + "/" + name);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("asset folder " + dir, e);
        }
        return paths.toArray(new String[0]);
    }

    /**
     * The asset's lines, trimmed, without empty ones.
     */
    public static String[] readLines(String asset) {
        String text = Engine.resources.read(asset).trim();
        return text.isEmpty() ? new String[0] : text.split("\\s*\\n\\s*");
    }

    /**
     * The texture names of data/path.txt: its lines 0, 2, 4...
     */
    public static String[] listResources() {
        String[] lines = readLines("data/path.txt");
        String[] names = new String[lines.length / 2];
        for (int i = 0; i < names.length; i++) {
            names[i] = lines[i * 2];
        }
        return names;
    }
}
