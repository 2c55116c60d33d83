/*
 * Pairs a string with a size, where sizes outside 8 to 128 become 24.
 */
package cn.com.lornelix;

public class Intchar {
    int size;
    String data;

    public Intchar(String data, int size) {
        this.data = data;
        if (size < 8 || size > 128) {
            this.size = 24;
        } else {
            this.size = size;
        }
    }
}
