/*
 * Feeds the merchant tree adapter with pages of data from the pay service. loadMerchants fetches a
 * page of merchants and pushes the built lists to the adapter on the UI thread. loadChildren
 * fetches a page of sub-merchants for a menu code and turns each trade map into a
 * ThirdLevelMerchant. Both return null on a null reply or a PayException, which is passed to the
 * activity's error handling.
 */
package com.meltavan.xfb.pay.activitys;

import android.util.Log;

import com.meltavan.xfb.pay.adapter.MerchantDataSource;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.ApiResponse;
import com.meltavan.xfb.pay.model.ThirdLevelMerchant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MenuDataLoader implements MerchantDataSource {

        final MerchantThreeActivity activity;

        MenuDataLoader(MerchantThreeActivity activity) {
            this.activity = activity;
        }

        /**
         * Requests the given page with the activity's merchantPageSize.
         */
        @Override
        public List loadMerchants(int page) {
            List list = null;
            Log.e("xxxxx", "加载更多二级菜单。。。。");
            try {
                final ApiResponse response = activity.payService.listThreeMerchant(
                        page, activity.merchantPageSize);
                if (response != null) {
                    list = buildSecondLevelMenu(response);
                }

            } catch (PayException e) {
                e.printStackTrace();
                activity.handleServiceException(e);
            }

            return list;
        }

        /**
         * The reply's data must hold a numeric totalnumber; otherwise Integer.parseInt throws
         * NumberFormatException, which the PayException catch does not cover. The activity's
         * buildLists fills both lists, and both go to the adapter together with the total. When
         * responseItems is null, an empty list is returned and the adapter is left as it is.
         */
        private List buildSecondLevelMenu(ApiResponse apiResponse) {

            int totalNum = Integer.parseInt((String) apiResponse.getData()
                    .get("totalnumber"));
            ArrayList responseItems = apiResponse.getResponseItems();

            ArrayList list = new ArrayList();
            if (responseItems != null) {
                ArrayList merchantsList = new ArrayList();
                activity.buildLists(responseItems, list, merchantsList);

                activity.runOnUiThread(new MenuUpdateRunnable(this, list, merchantsList, totalNum));

            }
            return list;
        }

        /**
         * Uses replyPageSize as the page size, not merchantPageSize.
         */
        @Override
        public List loadChildren(String menuCode, int page) {
            List list = null;
            Log.e("xxxxx", "加载更多三级菜单。。。。");
            try {
                final ApiResponse response = activity.payService.listThreeSubmerchant(
                        menuCode, page, activity.replyPageSize);
                if (response != null) {

                    final ArrayList trades = response.getTrades();
                    list = parseMenuItems(trades);
                }

            } catch (PayException e) {
                e.printStackTrace();
                activity.handleServiceException(e);
            }

            return list;
        }

        /**
         * Returns null, not an empty list, when trades is null or empty. Otherwise the
         * threesubcname, threemobile and threeadddate of each trade become the name, mobile and
         * add date, so two trades yield two entries in the same order.
         */
        private List parseMenuItems(ArrayList trades) {

            List list = null;
            if (trades != null && trades.size() > 0) {
                list = new ArrayList();
                for (int i = 0; i < trades.size(); i++) {
                    HashMap tradeItem = (HashMap) trades.get(i);
                    ThirdLevelMerchant thirdLevelMerchant = new ThirdLevelMerchant();
                    thirdLevelMerchant.setMerchantName((String) tradeItem.get("threesubcname"));
                    thirdLevelMerchant.setMobile((String) tradeItem.get("threemobile"));
                    thirdLevelMerchant.setAddDate((String) tradeItem.get("threeadddate"));
                    list.add(thirdLevelMerchant);
                }
            }
            return list;
        }
    }
