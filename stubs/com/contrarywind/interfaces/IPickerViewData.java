package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's IPickerViewData: an option that names the text its wheel row shows. */
public interface IPickerViewData {

    String getPickerViewText();
}
