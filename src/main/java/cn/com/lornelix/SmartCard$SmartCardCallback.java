/*
 * Two notification methods for card insertion and removal; SmartCard keeps one only for slot 0.
 */
package cn.com.lornelix;

public interface SmartCard$SmartCardCallback {
    public void onCardInsert();
    public void onCardRemove();
}
