/*
 * Shows a bottom-anchored picker with three linked wheels for province, city and area, filled from
 * a Gson-parsed JSON asset, and reports the chosen place as one joined string. Selecting a
 * province swaps the city and area lists to that province's first city. Selecting a city swaps
 * only the area list. The current names live in fields that the wheel listeners update and that
 * the confirm button reads. The callback receives the text, and the dialog is then dismissed.
 */
package com.ralviLia.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralviLia.R
import com.ralviLia.adapter.city.AreaWheelAdapter
import com.ralviLia.adapter.city.CityWheelAdapter
import com.ralviLia.adapter.city.ProvinceWheelAdapter
import com.ralviLia.model.Area
import com.ralviLia.model.City
import com.ralviLia.model.Province
import app.util.DensityUtils
import app.util.FileCopier

class PersonCitySetDialog(context: Context, private val dialogCallback: DialogCallback, themeResId: Int = 0) :
    Dialog(context, themeResId), View.OnClickListener {
    /**
     * Province wheel. wheelView2 holds cities and wheelView3 holds areas.
     */
    private lateinit var wheelView: WheelView
    private lateinit var wheelView2: WheelView
    private lateinit var wheelView3: WheelView
    /**
     * The current selections. A wheel change rewrites them, and confirm joins them together.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String = ""
    private var cityInfo: String? = null
    /**
     * cities and areas always hold the lists for the current province and city, so the listeners'
     * positions index into them.
     */
    private lateinit var provinces: List<Province>
    private lateinit var cities: List<City>
    private lateinit var areas: List<Area>

    /**
     * Runs during construction, so the views and the data are ready before show is called.
     */
    init {
        init()
    }

    fun init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setWindowAnimations(R.style.dialog_anim)
            setGravity(Gravity.BOTTOM)
            // A ColorDrawable with colour 0 is fully transparent, so only the layout's own
            // background shows.
            setBackgroundDrawable(ColorDrawable(0))
        }
        setContentView(R.layout.dialog_person_set)
        findViewById<TextView>(R.id.tv_dialog_person_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dialog_person_confirm).setOnClickListener(this)
        wheelView = findViewById(R.id.wheelview)
        wheelView2 = findViewById(R.id.wheelview2)
        wheelView3 = findViewById(R.id.wheelview3)
        // Province / city / area data bundled with the app
        val json: String = FileCopier.readAssetToString(context, "BRCity.json")
        val type = object : TypeToken<List<Province>>() {}.type
        provinces = Gson().fromJson(json, type)
        // The asset needs at least one province, and its first city needs at least one area.
        // Otherwise these get(0) calls throw during construction.
        province = provinces.get(0).name
        cities = provinces.get(0).cityList
        city = cities.get(0).name
        areas = cities.get(0).areaList
        area = areas.get(0).name
        wheelView2.setVisibility(View.VISIBLE)
        wheelView3.setVisibility(View.VISIBLE)
        wheelView.setTextSize(16f)
        wheelView.setCyclic(false)
        wheelView.setAlphaGradient(true)
        wheelView.setLineSpacingMultiplier(2.5f)
        wheelView2.setTextSize(16f)
        wheelView2.setCyclic(false)
        wheelView2.setAlphaGradient(true)
        wheelView2.setLineSpacingMultiplier(2.5f)
        wheelView3.setTextSize(16f)
        wheelView3.setCyclic(false)
        wheelView3.setAlphaGradient(true)
        wheelView3.setLineSpacingMultiplier(2.5f)
        wheelView.setAdapter(ProvinceWheelAdapter(provinces))
        wheelView.setOnItemSelectedListener(
            OnItemSelectedListener { position ->
                try {
                    province = provinces[position].name
                    cities = provinces[position].cityList
                    // A province without cities leaves city empty. Confirm then skips the city
                    // part.
                    if (cities.isNotEmpty()) {
                        city = cities[0].name
                        areas = cities[0].areaList
                        // An empty area list gives an empty area, so no area text is appended.
                        area = if (areas.isNotEmpty()) areas[0].name else ""
                        wheelView3.setAdapter(AreaWheelAdapter(areas))
                        wheelView3.setCurrentItem(0)
                    } else {
                        city = ""
                        areas = emptyList()
                        area = ""
                        wheelView3.setAdapter(AreaWheelAdapter(areas))
                    }
                    // The city wheel is rebuilt for the new province and reset to its first entry,
                    // which matches city set above.
                    wheelView2.setAdapter(CityWheelAdapter(cities))
                    wheelView2.setCurrentItem(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        wheelView2.setAdapter(CityWheelAdapter(cities))
        wheelView2.setOnItemSelectedListener(
            OnItemSelectedListener { position ->
                try {
                    // Only the area list follows a city change. The province stays as it was.
                    areas = cities[position].areaList
                    area = if (areas.isNotEmpty()) areas[0].name else ""
                    wheelView3.setAdapter(AreaWheelAdapter(areas))
                    wheelView3.setCurrentItem(0)
                    city = cities[position].name
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        wheelView3.setAdapter(AreaWheelAdapter(areas))
        wheelView3.setOnItemSelectedListener(OnItemSelectedListener { position ->
            try {
                area = areas[position].name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // Starting every wheel at position 0 matches the first-element values loaded above.
        wheelView.setCurrentItem(0)
        wheelView2.setCurrentItem(0)
        wheelView3.setCurrentItem(0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dialog_person_cancel -> {
                this.cancel()
            }
            R.id.tv_dialog_person_confirm -> {
                // TextUtils.isEmpty treats null and "" the same. Example: province "A", city "",
                // area "C" gives "AC". City "B" with an empty area gives "AB".
                cityInfo = if (TextUtils.isEmpty(city)) {
                    province
                } else {
                    province + city
                }
                cityInfo = if (TextUtils.isEmpty(area)) {
                    cityInfo
                } else {
                    cityInfo + area
                }
                // The callback fires before dismiss, and only on confirm. Cancel never calls it.
                dialogCallback.getString(cityInfo)
                this.dismiss()
            }
        }
    }

    /**
     * The window width is set to the full screen width before super.show(), so the sheet spans the
     * screen.
     */
    override fun show() {
        window?.apply {
            val params = attributes
            params.width = DensityUtils.getScreenWidth(context)
            attributes = params
        }
        super.show()
    }

    /**
     * A fun interface, so a lambda can serve as the callback.
     */
    fun interface DialogCallback {
        fun getString(info: String?)
    }
}
