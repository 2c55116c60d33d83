/*
 * UI-thread step that appends one loaded page of merchants to the tree adapter, together with the
 * total count.
 */
package com.meltavan.xfb.pay.activitys;

import java.util.ArrayList;

class MenuUpdateRunnable implements Runnable {

            final ArrayList merchantsList;
            final ArrayList list;
            final int totalNum;
            final MenuDataLoader loader;

            /**
             * The fields are named the other way round from the arguments: merchantsList holds the
             * loader's list, and list holds the loader's merchantsList. run passes them in that
             * field order, so appendMerchants receives the loader's list first.
             */
            MenuUpdateRunnable(MenuDataLoader loader,ArrayList arraylist, ArrayList list1, int i) {
                this.loader = loader;
                merchantsList = arraylist;
                list = list1;
                totalNum = i;
            }

            @Override
			public void run() {
                // merchantPage is read when this step runs, not when it was created.
                this.loader.activity.adapter.appendMerchants(merchantsList, list,
                        this.loader.activity.merchantPage, totalNum);
            }
        }
