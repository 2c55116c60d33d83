/*
 * Shows three linked wheels for picking a province, city and district, filled from the
 * "province_data.xml" asset. parseAddressData parses it with SAX into provinceNames plus three
 * name-keyed maps, and setupWheels fills the wheels from them. onChanged keeps the wheels in step:
 * a province change rebuilds the city wheel and then the district wheel, a city change rebuilds
 * the district wheel, and a district change records selectedDistrict. Callers open it for a result
 * through the two static starters.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.CityModel;
import com.meltavan.xfb.pay.model.DistrictModel;
import com.meltavan.xfb.pay.model.Province;
import com.meltavan.xfb.pay.scan.ProvinceXmlParser;
import com.meltavan.xfb.pay.view.wheel.widget.OnWheelChangedListener;
import com.meltavan.xfb.pay.view.wheel.widget.WheelView;
import com.meltavan.xfb.pay.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ChooseAddressActivityDialog extends Activity implements OnWheelChangedListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private TextView confirmButton;
    private TextView cancelButton;

    protected String[] provinceNames;
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedDistrict;
    /**
     * Maps a province name to its array of city names.
     */
    protected Map cityMap = new HashMap();
    /**
     * Maps a city name to its array of district names. Because the key is the city name alone,
     * cities with the same name in different provinces share one entry, and the one parsed last
     * wins.
     */
    protected Map districtMap = new HashMap();
    /**
     * Maps a district name to its zip code. Duplicate district names keep the code parsed last.
     */
    protected Map districtCodes = new HashMap();


    /**
     * The request code comes back to the caller's onActivityResult with whatever result the
     * confirm or cancel listener sets.
     */
    public static void startFromActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseAddressActivityDialog.class), requestCode);
    }

    public static void startFromFragment(Fragment fragment, int requestCode) {
        // getActivity() is used as the Context for the Intent.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ChooseAddressActivityDialog.class), requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address_dialog);
        bindViews();
        bindListeners();
        // Views must be found before listeners are attached, and the wheels are filled last.
        setupWheels();
    }

    private void setupWheels() {
        // Parsing has to come first because it is what fills provinceNames for the adapter.
        parseAddressData();
        // 添加省份数据
        provinceWheel.setViewAdapter(new ArrayWheelAdapter(this, provinceNames));
        provinceWheel.setVisibleItems(8);
        cityWheel.setVisibleItems(8);
        districtWheel.setVisibleItems(8);
        // Fills the city and district wheels for the province at the current position.
        updateCityWheel();
    }


    private void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];
        String[] cityArray = (String[]) ((String[]) this.cityMap
                .get(selectedProvince));
        // A single empty entry keeps the wheel non-empty for a province with no cities.
        if (cityArray == null) {
            cityArray = new String[]{""};
        }
        this.cityWheel.setViewAdapter(new ArrayWheelAdapter(this, cityArray));
        // The city wheel is reset to 0 so its position is a valid index into the new city list.
        this.cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    private void updateDistrictWheel() {
        int cCurrent = cityWheel.getCurrentItem();

        // selectedCity is taken from the province's city array at the wheel's current index.
        this.selectedCity = ((String[]) this.cityMap.get(selectedProvince))[cCurrent];
        String[] districtArray = (String[]) this.districtMap
                .get(selectedCity);
        if (districtArray == null) {
            districtArray = new String[]{""};
        }

        districtWheel.setViewAdapter(new ArrayWheelAdapter(this, districtArray));
        // The district wheel is reset to 0 for the new city's list.
        districtWheel.setCurrentItem(0);
    }

    private void bindListeners() {
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.districtWheel.addChangingListener(this);

        confirmButton.setOnClickListener(new ChooseAddressConfirmListener(this));
        cancelButton.setOnClickListener(new ChooseAddressCancelListener(this));
    }

    private void bindViews() {
        this.provinceWheel = ((WheelView) findViewById(R.id.province_wheel));
        this.cityWheel = ((WheelView) findViewById(R.id.city_wheel));
        this.districtWheel = ((WheelView) findViewById(R.id.district_wheel));
        this.confirmButton = (TextView) findViewById(R.id.confirmButton);
        this.cancelButton = (TextView) findViewById(R.id.cancelButton);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by object identity.
        if (wheel == this.provinceWheel) {
            updateCityWheel();
        } else if (wheel == this.cityWheel) {
            updateDistrictWheel();
        } else if (wheel == this.districtWheel) {
            // newValue indexes the district names of the currently selected city.
            this.selectedDistrict = ((String[]) this.districtMap
                    .get(this.selectedCity))[newValue];
        }
    }

    protected void parseAddressData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlParser handler = new ProvinceXmlParser();
            // The handler collects the parsed provinces, and the stream is closed once parsing
            // returns.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List provinceList = handler.getProvinces();

            // The first province, its first city and that city's first district become the
            // starting selections.
            if ((provinceList != null) && (!provinceList.isEmpty())) {
                this.selectedProvince = ((Province) provinceList.get(0)).getName();
                List cityList =  (List) ((Province) provinceList.get(0))
                        .getCities();
                if ((cityList != null) && (!cityList.isEmpty())) {
                    this.selectedCity = ((CityModel) cityList.get(0)).getName();
                    List districtList = ((CityModel) cityList.get(0))
                            .getDistricts();
                    this.selectedDistrict = ((DistrictModel) districtList.get(0))
                            .getName();
                }
            }
            // For example, a province with 2 cities, the first having 3 districts, gives cityMap
            // an entry of 2 names for that province and districtMap an entry of 3 names for that
            // first city.
            this.provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                this.provinceNames[i] = ((Province) provinceList.get(i))
                        .getName();
                List<CityModel> cityList =  (List) ((Province) provinceList
                        .get(i)).getCities();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List districtList = cityList.get(j)
                            .getDistricts();
                    String[] distrinctNameArror = new String[districtList
                            .size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList
                            .size()];

                    for (int k = 0; k < districtList.size(); k++) {
                        // Each district is copied into a new model, and its name-to-zip-code pair
                        // is recorded in districtCodes.
                        DistrictModel districtModel = new DistrictModel(((DistrictModel) districtList.get(k))
                                .getName(), ((DistrictModel) districtList.get(k)).getZipcode());
                        districtCodes.put(((DistrictModel) districtList.get(k)).getName(), ((DistrictModel) districtList.get(k)).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArror[k] = districtModel.getName();
                    }
                    this.districtMap.put(cityNames[j], distrinctNameArror);
                }
                this.cityMap.put(((Province) provinceList.get(i)).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    @Override
    public void finish() {
        super.finish();
        // This is called right after super.finish() so that it applies to this activity's exit
        // transition.
        overridePendingTransition(-1, -1);
    }
}
