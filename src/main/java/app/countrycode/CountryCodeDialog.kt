/*
 * Shows a full-screen, untitled dialog that lists country mobile codes. onViewCreated connects a
 * RecyclerView to a CityListAdapter over countryCodes, then asks ApiClient for the code list, with
 * requestCallback as the handler. The adapter, its CityItemListener and the CityGroupLoader behind
 * requestCallback all share the same countryCodes instance. listener is a public CodePickListener
 * slot that this file only declares. ListResponse is the Gson shape of the reply, carrying a hot
 * list and a full list.
 */
package app.countrycode

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.imageloader.ApiUrl
import common.util.ApiClient
import app.net.request.response.ApiResponse
import app.resource.ViewIds
import com.google.gson.annotations.SerializedName
import com.drarotix.arith.R
import com.drarotix.arith.activity.base.BaseActivity

class CountryCodeDialog : DialogFragment() {

    @JvmField var listener: CodePickListener? = null
    /**
     * Because this is a val it is never replaced, so the adapter, the item listener and the loader
     * keep pointing at one list, and data reaches the screen only by changing its contents.
     */
    @JvmField val countryCodes = ArrayList<CityGroup>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestFeature must run before the dialog's content view is set, and DialogFragment sets
        // it inside super.onActivityCreated, so this call has to come first or the window throws.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // ColorDrawable(0) is fully transparent, so the default dialog frame background
        // disappears.
        dialog.window.setBackgroundDrawable(ColorDrawable(0))
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.layout_i_code, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cancelView = view.findViewById<TextView>(ViewIds.tv_cancel)
        cancelView.setOnClickListener(DismissClickListener(this))

        val context = this.context

        // When the fragment is not attached, context is null and the list is skipped, but the
        // request below is still sent.
        if (context != null) {
            val recyclerview = view.findViewById<RecyclerView>(ViewIds.recyclerView)
            recyclerview?.layoutManager = LinearLayoutManager(context)
            val cityAdapter = CityListAdapter(context, countryCodes)
            cityAdapter.dialogListener = CityItemListener(this, countryCodes)
            recyclerview?.adapter = cityAdapter
        }
        // load country code
        val params = ApiUrl("/v1/tool/get_country_mobile_code_list", false)
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        ApiClient.request(this.activity as BaseActivity, params, requestCallback, false)
    }

    /**
     * Property initializers run at construction, so this handler already exists when onViewCreated
     * uses it, even though it is declared below that method.
     */
    val requestCallback = CityGroupLoader(this)

    /**
     * Returns null before the view is created or after it is destroyed, because view is null then.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Both lists are nullable, so readers must handle null as well as empty.
     */
    data class ListResponse(
        @SerializedName("hot_mobile_code_list")
        var hotMobileCodeList: List<CityItem>? = emptyList(),

        @SerializedName("mobile_code_list")
        var mobileCodeList: List<CityItem>? = emptyList()
    ) : ApiResponse()
}
