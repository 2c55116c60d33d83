package com.meltavan.xfb.pay.activitys;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

/**
 * 选择企业类型：列表来自调用者传入的 companytype，选中后返回 data 和 index
 */
public class CompanyTypeActivity extends BaseActivity {

    private TitleBar titleBar;

    private ListView listView;

    /** 企业类型 */
    ArrayList<String> companyTypes = new ArrayList<String>();

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_company_type);

        titleBar = (TitleBar) findViewById(R.id.company_type_title_bar);
        listView = (ListView) findViewById(R.id.company_type_list);
    }

    @Override
    protected void loadData() {
        super.loadData();
        titleBar.setTitle("企业类型");
        bindTitleBar(titleBar);

        // The extra is read as a raw list and each element is turned into text. A missing extra
        // leaves the list empty.
        ArrayList types = (ArrayList) getIntent().getSerializableExtra("companytype");
        if (types != null) {
            for (Object type : types) {
                // A null element shows as "null", since String.valueOf prints it that way.
                companyTypes.add(String.valueOf(type));
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, companyTypes));
        // List positions follow the order of companyTypes, which is the caller's order.
        listView.setOnItemClickListener(new CompanyTypeItemClickListener(this));
    }
}
