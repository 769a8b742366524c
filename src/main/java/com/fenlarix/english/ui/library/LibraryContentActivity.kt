package com.fenlarix.english.ui.library

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.api.ApiService
import app.network.client.RetrofitClient
import app.network.model.ApiResponse
import app.network.observer.ApiResultObserver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlarix.component.mvvm.BaseActivity
import com.fenlarix.english.R
import com.fenlarix.english.ui.library.adapter.LibraryContentListAdapter
import com.fenlarix.english.ui.library.bean.LibraryContentBean
import ui.touch.effect.ButtonEffects

/**
 * The "/app/library/content" screen: the topics of one library category (its id in the
 * "common_id" extra), each with its row of resources.
 */
@Route(path = "/app/library/content")
class LibraryContentActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "common_id")
    var catalogueId: Long = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_library_content
    }

    override fun initData() {
        ButtonEffects.setDrawableImage(findViewById<ImageView>(R.id.iv_nav_back), R.drawable.en_co_nav_back,
            R.drawable.en_co_nav_back_press) { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        val params = HashMap<String, Any>()
        params["catalogueId"] = catalogueId
        RetrofitClient.getInstance().create(ApiService::class.java).getLibraryResourceList(params)
            .compose(RetrofitClient.getInstance().rxTransformer())
            .subscribe(object : ApiResultObserver<ApiResponse<LibraryContentBean>>() {
                override fun handleSuccess(response: ApiResponse<LibraryContentBean>?) {
                    list.adapter = LibraryContentListAdapter(response?.data?.topicList?.toMutableList())
                }

                override fun handleResult(response: ApiResponse<LibraryContentBean>?) {
                }
            })
    }
}
