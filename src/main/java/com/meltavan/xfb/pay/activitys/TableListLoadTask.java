/*
 * Loads one page of store organizations for a TableListActivity, reading its storeCode, pageIndex,
 * pageSize and isRefresh fields and writing the result back to httpResult. A non-null result posts
 * message 1 on refresh or 2 otherwise, and a PayException posts 18. TableListLoadDoneTask then
 * runs on the UI thread in every case.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;

class TableListLoadTask implements Runnable {


    final TableListActivity tableListActivity;

    TableListLoadTask(
            TableListActivity tableListActivity) {
        this.tableListActivity = tableListActivity;
    }

    @Override
    public void run() {

        tableListActivity.isFirstPage = false;
        try{
            tableListActivity.httpResult=tableListActivity.payService.listStoreOrganizations("0",tableListActivity.storeCode,tableListActivity.pageIndex+"",tableListActivity.pageSize+"");
            Logger.debug("storecode++++++"+tableListActivity.storeCode);
            // A null result posts no message, but the finally block still runs.
            if(tableListActivity.httpResult != null){
                Logger.info("isRefresh ======================= >"+ tableListActivity.isRefresh);
                if(tableListActivity.isRefresh){
                    tableListActivity.sendHandlerMessage(1,null);
                }else {
                    tableListActivity.sendHandlerMessage(2,null);
                }
            }
        }catch (PayException e){
            // 加载失败时页码退回
            if(!tableListActivity.isRefresh && tableListActivity.pageIndex > 1){
                // Example: a failed non-refresh load at pageIndex 3 leaves it at 2, and page 1 is
                // never decremented.
                tableListActivity.pageIndex--;
            }
            tableListActivity.sendHandlerMessage(18, null);
            tableListActivity.handleServiceException(e);
            e.printStackTrace();
        } finally {
            tableListActivity.runOnUiThread(new TableListLoadDoneTask(this));
        }
    }
}
