/*
 * Loads the region tree over the network and flattens it into static parallel lists that a
 * three-level picker can index directly. Level one holds provinces, level two holds one list of
 * cities per province, and level three holds one list of districts per city. Names and ids are
 * kept in matching shapes, so the same [i][j][k] indexes both. addAreaData fills these lists
 * asynchronously and sets flag inside the callback, so the lists are not populated right after the
 * call returns.
 */
package com.elrarix.propertyshop.util;

import com.elrarix.propertyshop.bean.AreaBean;
import com.elrarix.propertyshop.retrofit.RetrofitHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaUtil {
    /**
     * Index i here lines up with index i in options1ItemsId, options2Items* and options3Items*;
     * every add below preserves that alignment.
     */
    public static ArrayList<String> options1ItemsName = new ArrayList<>();//一级名字
    public static ArrayList<Integer> options1ItemsId = new ArrayList<>();//一级Id
    public static ArrayList<ArrayList<String>> options2ItemsName = new ArrayList<>();//二级名字
    public static ArrayList<ArrayList<Integer>> options2ItemsId = new ArrayList<>();//二级id
    public static ArrayList<ArrayList<ArrayList<String>>> options3ItemsName = new ArrayList<>();//三级名字
    public static ArrayList<ArrayList<ArrayList<Integer>>> options3ItemsId = new ArrayList<>();//三级id
    /**
     * Set to 1 after a successful load and to 0 after a network failure; it keeps its default 0
     * until a callback runs, and a reply with a nonzero errCode leaves it unchanged.
     */
    public static int flag;

    public static void addAreaData() {
        // The lists are appended to and never cleared, so a second call adds a full second copy of
        // every level.
        RetrofitHelper.getArea(0, new Callback<AreaBean>() {
            @Override
            public void onResponse(Call<AreaBean> call, Response<AreaBean> response) {
                AreaBean areaBean = response.body();

                // A null body, a nonzero errCode or null data leaves every list untouched.
                if (areaBean != null && areaBean.getErrCode() == 0 && areaBean.getData() != null) {
                    flag = 1;
                    for (int i = 0; i < areaBean.getData().size(); i++) {

                        options1ItemsName.add(areaBean.getData().get(i).getArea_name());
                        options1ItemsId.add(areaBean.getData().get(i).getId());

                        ArrayList<String> cityNames = new ArrayList<>();
                        ArrayList<Integer> cityIds = new ArrayList<>();

                        // One inner list per city; these are added only after the city loop, so
                        // each province's entries at all three levels are appended together.
                        ArrayList<ArrayList<String>> districtNamesByCity = new ArrayList<>();
                        ArrayList<ArrayList<Integer>> districtIdsByCity = new ArrayList<>();
                        for (int j = 0; j < areaBean.getData().get(i).getChildren().size(); j++) {
                            String name = areaBean.getData().get(i).getChildren().get(j).getArea_name();
                            cityIds.add(areaBean.getData().get(i).getChildren().get(j).getId());
                            cityNames.add(name);//二级数据

                            ArrayList<String> districtNames = new ArrayList<>();
                            ArrayList<Integer> districtIds = new ArrayList<>();

                            // A city without districts still gets a one-entry list, so options3 at
                            // [i][j] is never empty here and picker index 0 is always valid.
                            if (areaBean.getData().get(i).getChildren().get(j).getArea_name() != null && areaBean.getData().get(i).getChildren().get(j).getChildren().size() != 0) {
                                for (int k = 0; k < areaBean.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                    districtNames.add(areaBean.getData().get(i).getChildren().get(j).getChildren().get(k).getArea_name());
                                    districtIds.add(areaBean.getData().get(i).getChildren().get(j).getChildren().get(k).getId());
                                }
                            } else {
                                //该二级无三级，添加一个空名字占位
                                districtNames.add("");
                                districtIds.add(0);
                            }
                            districtNamesByCity.add(districtNames);
                            districtIdsByCity.add(districtIds);
                        }

                        options2ItemsName.add(cityNames);
                        options2ItemsId.add(cityIds);
                        options3ItemsName.add(districtNamesByCity);
                        options3ItemsId.add(districtIdsByCity);
                    }

                }
            }

            @Override
            public void onFailure(Call<AreaBean> call, Throwable t) {
                flag=0;
            }
        });


    }
}
