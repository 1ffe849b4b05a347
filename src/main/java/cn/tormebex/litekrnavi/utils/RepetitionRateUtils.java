/*
 * Two string similarity measures. getSimilarityRatio turns a case-insensitive edit distance from
 * compare into a ratio from 0 to 1. isSimilar scores how many source characters can be found in
 * order in the other string, as a percentage of the source length. The class holds no state.
 */
package cn.tormebex.litekrnavi.utils;

import android.util.Log;

/**
 * Describe:判断两句话相似度
 */

public class RepetitionRateUtils {

    /**
     * Levenshtein distance: d[i][j] is the fewest single-character inserts, deletes or
     * substitutions that turn the first i chars of str into the first j chars of target. Example:
     * "kitten" vs "sitting" gives 3. If one string is empty, the result is the other's length.
     */
    private static int compare(String str, String target) {
        int result = 0;
//针对比较两个空字符串
        if (str.length() == 0 || target.length() == 0) {
            if (str.length() == 0 && target.length() == 0) {
                result = 0;
            } else if (str.length() == 0) {
                result = target.length();
            } else {
                result = str.length();
            }
            return result;
        }
        int[][] d;              // 矩阵
        int n = str.length();
        int m = target.length();
        int i;                  // 遍历str的
        int j;                  // 遍历target的
        char ch1;               // str的
        char ch2;               // target的
        int temp = 0;           // 记录相同字符,在某个矩阵位置值的增量,不是0就是1
        d = new int[n + 1][m + 1];
        for (i = 0; i <= n; i++) {            // 初始化第一列
            d[i][0] = i;
        }
        for (j = 0; j <= m; j++) {            // 初始化第一行
            d[0][j] = j;
        }
        for (i = 1; i <= n; i++) {              // 遍历str
            ch1 = str.charAt(i - 1);
            // 去匹配target
            for (j = 1; j <= m; j++) {
                ch2 = target.charAt(j - 1);
                // Letters differing only in case count as equal, so 'a' (97) and 'A' (65) match with no cost.
                if (ch1 == ch2 || Character.toLowerCase(ch1) == Character.toLowerCase(ch2)) {
                    temp = 0;
                } else {
                    temp = 1;
                }
                // 左边+1,上边+1, 左上角+temp取最小
                d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
            }
        }
        return d[n][m];
    }

    private static int min(int one, int two, int three) {
        int min = one;
        if (two < min) {
            min = two;
        }
        if (three < min) {
            min = three;
        }
        return min;
    }

    // 计算两个字符串的相似度
    public static float getSimilarityRatio(String str, String target) {
        // Example: distance 3 for "kitten" vs "sitting" with longer length 7 gives 1 - 3/7 ≈
        // 0.571. "Abc" vs "abc" gives 1, because case is ignored.
        return 1 - (float) compare(str, target) / Math.max(str.length(), target.length());
    }

    /**
     * For each start index in strSource, walks the remaining source chars and greedily matches
     * each one to the first equal char after the previous match in strCompared, skipping unmatched
     * chars. The best count over all starts is divided by strSource's length. Example: "abc" vs
     * "axbyc" matches a, b and c in order, so the score is 3*100/3 = 100.0. Unlike compare, case
     * matters here.
     */
    public static double isSimilar(String strSource, String strCompared) //接收传来的两个字符串
    {
        int count = strSource.length();//用来存储源字符串的长度
        int maxSameCount = 0;//用来存储最大的相同字符数
        int temp = 0;//存储的是当前相同的字符数
        int end = 0;
        for (int sourceBegin = 0; sourceBegin < count; sourceBegin++) {//循环控制源字符串遍历的索引
            temp = 0;//每次变换相同字符数清零
            end = 0;
            int comparedBegin = 0;//匹配字符串从头开始
            for (int i = sourceBegin; i < strSource.length() && comparedBegin < strCompared.length(); i++) {
                char charCurrentSource = strSource.charAt(i);//存储待匹配的字符
                for (int j = comparedBegin; j < strCompared.length(); j++) {
                    if (charCurrentSource == strCompared.charAt(j)) {//判断当前字符是否内嵌在目标字符中
                        temp++;//出现相同字符，相同字符数++
                        comparedBegin = j + 1;//下次匹配字符从存储在严格大于已找到的首个相同元素的索引后开始
                        end = comparedBegin;//备份此时待匹配的字符
                        break;
                    } else {
                        // comparedBegin only sets where the next source char starts searching;
                        // after a miss it stays just past the last match.
                        comparedBegin = end;//找不到对应字符时，下次待匹配字符从上一处的字符后面开始
                    }
                }
            }
            if (temp > maxSameCount) {//比较相同元素个数的最大值
                maxSameCount = temp;
            }
        }
        if (maxSameCount > count) {
            maxSameCount = count - (maxSameCount - count);
        }
        double same = (double) maxSameCount * 100 / (double) count;
        // Both inputs and the score are logged at error level on every call.
        Log.e("isSimilar ", same + "  maxSameCount" + maxSameCount + " count" + count);
        Log.e("isSimilar ", "  strSource" + strSource + " strCompared" + strCompared);
        return (double) maxSameCount * 100 / (double) count;
    }

}
