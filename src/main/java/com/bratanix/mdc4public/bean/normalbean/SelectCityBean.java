/*
 * Models a nested choice list for a picker: this entry's name, its list of cities, and for each
 * city a list of area names, so the data forms three levels.
 */
package com.bratanix.mdc4public.bean.normalbean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class SelectCityBean implements IPickerViewData{

    public String name;
    public List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker library calls this to label the entry, so the text shown is exactly name, or null
     * if none was set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up here.
     */
    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {

        public String name;
        public List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
