/*
 * Pairs background colors with readable text colors. Two fixed tables are kept: light backgrounds
 * with a darker text color, and saturated backgrounds with white text. Both are merged once into a
 * single lookup. getTextColor checks that merged map first and falls back to a channel-brightness
 * test for any color not in it. The raw tables are exposed so callers can list their keys.
 */
package com.jalbedor.module.three.data

import android.graphics.Color

object Colors {
    private val TextColorMap: MutableMap<Int, Int> = mutableMapOf(//浅色背景，深色字体
        Pair(0xffe5f5ff.toInt(), 0xff67a5cc.toInt()),
        Pair(0xfffdd8d8.toInt(), 0xffcc6767.toInt()),
        Pair(0xffffeada.toInt(), 0xffcc8d67.toInt()),
        Pair(0xffffe7c2.toInt(), 0xffcca467.toInt()),
        Pair(0xffdefbf9.toInt(), 0xff67c5cc.toInt()),
        Pair(0xffd7ffda.toInt(), 0xff82cc67.toInt()),
        Pair(0xffd4e3ff.toInt(), 0xff676ecc.toInt()),
        Pair(0xffe2dafe.toInt(), 0xffab67cc.toInt()),
        Pair(0xfffcd7fc.toInt(), 0xffcc67b0.toInt()),
        Pair(0xffc0deec.toInt(), 0xff24789f.toInt()),
        Pair(0xffc8bdac.toInt(), 0xff5c3f12.toInt()),
        Pair(0xffc8c4df.toInt(), 0xff262073.toInt()),
        Pair(0xff87c9e6.toInt(), 0xff2a80a6.toInt()),
        Pair(0xff87b8e6.toInt(), 0xff153b5f.toInt()),
        Pair(0xffabeacf.toInt(), 0xff1e7650.toInt()),
        Pair(0xffcfd4fd.toInt(), 0xff6f67cc.toInt()),
    )
    private val TextColorMap_2: MutableMap<Int, Int> = mutableMapOf(//深色背景，浅色字体
        Pair(0xffd1a5fe.toInt(), 0xffffffff.toInt()),
        Pair(0xffbaca62.toInt(), 0xffffffff.toInt()),
        Pair(0xff78b3f6.toInt(), 0xffffffff.toInt()),
        Pair(0xff9794ff.toInt(), 0xffffffff.toInt()),
        Pair(0xff8875e3.toInt(), 0xffffffff.toInt()),
        Pair(0xff3dc7ed.toInt(), 0xffffffff.toInt()),
        Pair(0xff62b7f7.toInt(), 0xffffffff.toInt()),
        Pair(0xff6574ff.toInt(), 0xffffffff.toInt()),
        Pair(0xff67cbd8.toInt(), 0xffffffff.toInt()),
        Pair(0xffffa287.toInt(), 0xffffffff.toInt()),
        Pair(0xffec7acc.toInt(), 0xffffffff.toInt()),
        Pair(0xff1ccb7f.toInt(), 0xffffffff.toInt()),
        Pair(0xffffb151.toInt(), 0xffffffff.toInt()),
        Pair(0xfffbdb32.toInt(), 0xffffffff.toInt()),
        Pair(0xffff5d5d.toInt(), 0xffffffff.toInt()),
        Pair(0xff91e368.toInt(), 0xffffffff.toInt()),
    )
    private val DefColor: Int = 0xffffffff.toInt()

    /**
     * Built once when the object initializes, as a separate map. Later changes made through
     * getTextColorMap or getTextColorMap_2 do not reach this map. TextColorMap_2 is put last, so a
     * key present in both tables would take its value.
     */
    private val TextColorMapAll = TextColorMap.let {
        val me: MutableMap<Int, Int> = mutableMapOf()
        me.putAll(it)
        me.putAll(TextColorMap_2)
        me
    }

    /**
     * These getters return the live mutable maps, not copies.
     */
    fun getTextColorMap() = TextColorMap
    fun getTextColorMap_2() = TextColorMap_2
    fun getDefColor() = DefColor
    fun getTextColorMapAll() = TextColorMapAll
    fun getTextColor(bgColor: Int): Int {
        // A known key returns its paired color directly, e.g. 0xffe5f5ff gives 0xff67a5cc. Only
        // unknown colors reach the brightness test.
        return TextColorMapAll.get(bgColor) ?: kotlin.run {
            //取alpha值和r,g,b值，得出是否为浅色背景
            val alpha = (bgColor and 0xFF000000.toInt()) shr 24
            val r = (bgColor and 0xFF0000) shr 16
            val g = (bgColor and 0xFF00) shr 8
            // shr and and are infix calls of equal precedence evaluated left to right, so this is
            // (bgColor shr 0) and 0xFF, the low byte.
            val b = bgColor shr 0 and 0xFF
            // Worked case: 0xFFE0E0E0 is not in the tables and has r = g = b = 224, so it takes
            // this branch. Any unknown color with a channel at or below 200 gets DefColor. Inside
            // the branch, the alpha value computed above picks between DefColor and Color.GRAY.
            if (r > 200 && g > 200 && b > 200) {
                if (alpha > 150) getDefColor() else Color.GRAY
            } else getDefColor()
        }
    }
}
