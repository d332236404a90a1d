/*
 * Creates and fetches the user's virtual account for the BaseView given at construction.
 * createVirtualAccount posts payType, bankType and amount with the base parameters and forwards
 * any non-null ApiResponse. pullVirtualAccount posts with no body, reports a model through
 * loadSuccess or a null through loadFailed(""), and calls loadAfter when the request finishes.
 */
package com.bridavik.jkdf.presenter;

import android.content.Context;

import com.bridavik.jkdf.base.ApiCallback;
import com.bridavik.jkdf.base.BasePresenter;
import com.bridavik.jkdf.base.BaseView;
import com.bridavik.jkdf.manager.ParamsManager;
import com.bridavik.jkdf.model.ApiResponse;
import com.bridavik.jkdf.model.VirtualAccountModel;
import com.jrwd.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VirtualAccountPresenter extends BasePresenter<BaseView> {

    private Context context;

    private BaseView view;

    public VirtualAccountPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * All three values are sent as the given strings; amount is neither parsed nor checked here.
     */
    public void createVirtualAccount(String payType, String bankType, String amount) {

        String param = ParamsManager.getParams()
                .setParams("payType", payType)
                .setParams("bankType", bankType)
                .setParams("amount", amount)
                .build();

        OkHttpUtils.<ApiResponse>post("https://api.lendapp.example/user/create_va").postJson(param)
                .execute(new ApiCallback<ApiResponse>(context, ApiResponse.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request,
                                           Response response) {
                        if (null != apiResponse) {
                            view.loadSuccess(apiResponse);
                        }
                    }

                });

    }

    public void pullVirtualAccount() {

        // No postJson call, so the ParamsManager base parameters are not sent; the third
        // ApiCallback argument is false here, while create passes true.
        OkHttpUtils.<VirtualAccountModel>post("https://api.lendapp.example/user/virtual_account")
                .execute(new ApiCallback<VirtualAccountModel>(context, VirtualAccountModel.class, false) {

                    @Override
                    public void onResponse(boolean isFromCache, VirtualAccountModel virtualAccountModel, Request request,
                                           Response response) {
                        if (null != virtualAccountModel) {
                            view.loadSuccess(virtualAccountModel);
                        } else {
                            view.loadFailed("");
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, VirtualAccountModel virtualAccountModel, Call call,
                                        Response response, Exception e) {
                        super.onAfter(isFromCache, virtualAccountModel, call, response, e);

                        // Runs after onResponse, so the view sees loadSuccess or loadFailed first
                        // and then loadAfter.
                        view.loadAfter();
                    }
                });
    }
}
