/*
 * Integer helpers for check-digit arithmetic: turning digit characters into ints, forming a
 * weighted digit sum, and finding the amount needed to reach the next multiple.
 */
package com.meltavan.xfb.pay.util;

public class DigitMath {

    /**
     * Skips index 0, adds odd-index digits once and even-index digits from index 2 times three.
     * For example, {9,1,2,3} gives 1+3+2*3=10. Null or empty input gives 0.
     */
    public static int luhnSum(int[] digits){
        int sum = 0;
        int oddSum = 0;
        if(digits != null && digits.length != 0){
            for(int i = 1;i<digits.length;i++){
                if(i%2==0){
                    oddSum += digits[i]*3;

                }else
                    sum += digits[i];
            }
            sum += oddSum;
        }
        return sum;
    }
    /**
     * Values below multiple return multiple itself, and exact multiples return 0. For example,
     * (23,10) gives 7 and (5,10) gives 10.
     */
    public static int remainderToMultiple(int value,int multiple){
        int result = 0;
        if(value<multiple){
            result = multiple;
        }else if(value % multiple ==0){
            result = 0;
        }else
            result = multiple - value % multiple;
        return result;
    }
    /**
     * Subtracts '0' from each char, so non-digit characters give values outside 0–9; null or empty
     * input returns null.
     */
    public static int[] charsToDigits(char[] chs){
        int[] digits = null;
        if(chs != null && chs.length > 0){
          digits = new int[chs.length];
            for(int i=0;i<chs.length;i++)
                digits[i] = chs[i] - '0';
        }
        return digits;
    }
}
