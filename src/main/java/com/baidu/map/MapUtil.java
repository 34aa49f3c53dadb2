/*
 * Turns a map zoom level into a scale distance in metres. Levels 4 to 21 each have a fixed value,
 * and anything outside that range is clamped to the nearest end.
 */
package com.baidu.map;

public class MapUtil {
    /**
     * 根据地图级别获取中心点的米
     */
    public static int getMetresByLevel(int level) {
        // The initial 1 is never returned. Every level from 4 to 21 has a case, and the two checks
        // below cover every other level.
        int metres = 1;
        switch (level) {
            case 4:
                metres = 1000000;
                break;
            case 5:
                metres = 500000;
                break;
            case 6:
                metres = 200000;
                break;
            case 7:
                metres = 100000;
                break;
            case 8:
                metres = 50000;
                break;
            case 9:
                metres = 25000;
                break;
            case 10:
                metres = 20000;
                break;
            case 11:
                metres = 10000;
                break;
            // For example, level 12 gives 5000. Each higher level gives a shorter distance.
            case 12:
                metres = 5000;
                break;
            case 13:
                metres = 2000;
                break;
            case 14:
                metres = 1000;
                break;
            case 15:
                metres = 500;
                break;
            case 16:
                metres = 200;
                break;
            case 17:
                metres = 100;
                break;
            case 18:
                metres = 50;
                break;
            case 19:
                metres = 20;
                break;
            case 20:
                metres = 10;
                break;
            case 21:
                metres = 5;
                break;
        }
        // Clamps to the finest value, so level 25 gives 5. Level 0 or a negative level falls to
        // the next check and gives 1000000.
        if (level > 21) {
            metres = 5;
        }
        if (level < 4) {
            metres = 1000000;
        }
        return metres;
    }

}
