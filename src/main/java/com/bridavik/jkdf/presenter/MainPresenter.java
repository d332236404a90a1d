/*
 * Sends the app's home, login, loan-progress, version, device-activation, order-cancel, loan-apply
 * and config requests, and hands the parsed results to the BaseView given at construction through
 * loadSuccess, loadFailed or loadAfter. Most calls start from ParamsManager.getParams(), add their
 * own fields and post the built JSON. Results arrive asynchronously through ApiCallback, or
 * through a raw StringCallback for activation. Calls share state through SPUtils preferences on
 * the context: the login token, the activation flag, apply_source, is_modify_data and the config
 * sections. Login also registers the token as a common Authorization header on the OkHttpUtils
 * singleton, so later requests carry it.
 */
package com.bridavik.jkdf.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridavik.jkdf.R;
import com.bridavik.jkdf.base.ApiCallback;
import com.bridavik.jkdf.base.BasePresenter;
import com.bridavik.jkdf.base.BaseView;
import com.bridavik.jkdf.manager.ParamsManager;
import com.bridavik.jkdf.model.AkLoginModel;
import com.bridavik.jkdf.model.ApiResponse;
import com.bridavik.jkdf.model.ApplyLoanModel;
import com.bridavik.jkdf.model.IndexMeModel;
import com.bridavik.jkdf.model.LoanProgressModel;
import com.bridavik.jkdf.model.MainIndexModel;
import com.bridavik.jkdf.model.VersionModel;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.model.HttpHeaders;
import com.wdjk.jrweidlib.utils.AppUtils;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.DeviceUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SPUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MainPresenter extends BasePresenter<BaseView> {

    /**
     * Used for string resources, SPUtils preferences, the device id and version name, and passed
     * to the ApiCallback constructors that take a context.
     */
    private Context context;

    /**
     * Receives every result, set only in the constructor.
     */
    private BaseView view;

    public MainPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts only the base parameters; there is no onError or onAfter override, so this method
     * reaches the view only with a non-null IndexMeModel.
     */
    public void IndexMe() {
        OkHttpUtils.<IndexMeModel>post("https://api.lendapp.example/index/me").postJson(ParamsManager.getParams().build()).execute(new ApiCallback<IndexMeModel>(IndexMeModel.class) {

            @Override
            public void onResponse(boolean isFromCache, IndexMeModel indexMeModel, Request
                    request, Response response) {
                if (null != indexMeModel) {
                    view.loadSuccess(indexMeModel);
                }
            }

        });
    }

    /**
     * The code is sent under the key code next to the base parameters, and the response is parsed
     * as AkLoginModel.
     */
    public void accountKitLogin(String code) {
        String param = ParamsManager.getParams()
                .setParams("code", code)
                .build();
        OkHttpUtils.<AkLoginModel>post("https://api.lendapp.example/auth/login_ak").postJson(param).execute(new ApiCallback<AkLoginModel>(context, AkLoginModel.class, true) {

            // a failed login is reported to the view; the one-time code is not sent again
            @Override
            public void onError(boolean isFromCache, Call call, Response response,
                                Exception e) {
                super.onError(isFromCache, call, response, e);
                // Runs after the default error handling, so the view gets the localized
                // server_unconnect text to show.
                view.loadFailed(context.getString(R.string.server_unconnect));
            }

            @Override
            public void onResponse(boolean isFromCache, AkLoginModel akLoginModel, Request request, Response response) {

                if (null != akLoginModel) {
                    // The token is kept in preferences under token so it outlives this presenter.
                    SPUtils.putString(context, "token", akLoginModel.getToken());

                    // The raw token, with no prefix, becomes the Authorization value; it is
                    // registered before loadSuccess so any request the view starts in response
                    // already carries it.
                    HttpHeaders headers = new HttpHeaders();
                    headers.put("Authorization", akLoginModel.getToken());
                    OkHttpUtils.getInstance().addCommonHeaders(headers);
                    view.loadSuccess(akLoginModel);
                } else {
                    // A refused code gives loadFailed(""), as a null model does in pullVirtualAccount.
                    view.loadFailed("");
                }
            }
        });
    }

    /**
     * show is passed straight to ApiCallback as its third argument; unlike the other calls, the
     * built parameters go out as a GET query value named data, not as a JSON body.
     */
    public void getIndex(boolean show) {


        OkHttpUtils.get("https://api.lendapp.example/index/index")
                .params("data", ParamsManager.getParams().build())
                .execute(new ApiCallback<MainIndexModel>(context, MainIndexModel.class, show) {

            @Override
            public void onResponse(boolean isFromCache,
                                   MainIndexModel mainIndexModel, Request request, Response response) {
                if (null != mainIndexModel) {
                    view.loadSuccess(mainIndexModel);
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response,
                                Exception e) {
                super.onError(isFromCache, call, response, e);

            }

            @Override
            public void onAfter(boolean isFromCache, MainIndexModel mainIndexModel, Call call,
                                Response response, Exception e) {
                super.onAfter(isFromCache, mainIndexModel, call, response, e);
                // Notifies the view once the request has finished, whether a model arrived or not,
                // after any loadSuccess from onResponse.
                view.loadAfter();
            }
        });

    }

    /**
     * Same flow as IndexMe, plus a loadAfter notification once the request ends.
     */
    public void getLoanProgress() {
        OkHttpUtils.<LoanProgressModel>post("https://api.lendapp.example/index/progress").postJson(ParamsManager.getParams().build()).execute(new ApiCallback<LoanProgressModel>(LoanProgressModel.class) {

            @Override
            public void onResponse(boolean isFromCache, LoanProgressModel loanProgressModel, Request
                    request, Response response) {
                if (null != loanProgressModel) {
                    view.loadSuccess(loanProgressModel);
                }
            }


            @Override
            public void onAfter(boolean isFromCache, LoanProgressModel loanProgressModel, Call call,
                                Response response, Exception e) {
                super.onAfter(isFromCache, loanProgressModel, call, response, e);
                view.loadAfter();
            }
        });
    }

    public void checkVersion() {
        // Sends the installed version name from AppUtils under the key version.
        String param = ParamsManager.getParams()
                .setParams("version",  AppUtils.getVersionName(context))
                .build();
        OkHttpUtils.<VersionModel>post("https://api.lendapp.example/index/check_version").postJson(param).execute(new ApiCallback<VersionModel>(VersionModel.class) {

            @Override
            public void onResponse(boolean isFromCache, VersionModel versionModel, Request request,
                                   Response response) {
                if (null != versionModel) {
                    view.loadSuccess(versionModel);
                }
            }
        });
    }

    /**
     * Uploads the device id at most until the server accepts it; once the is_upload_activation
     * flag is true, every later call returns here without a request.
     */
    public void activeDevice() {
        if (SPUtils.getBoolean(context, "is_upload_activation", false)) {
            return;
        }
        String params = ParamsManager.getParams()
                .setParams("device_id", DeviceUtils.getUniqueId(context))
                .build();

        // A plain StringCallback is used, so decrypting and parsing happen in this method and the
        // view is never told the outcome.
        OkHttpUtils.<String>post("https://api.lendapp.example/up/new_activation").postJson(params).execute(new StringCallback() {

            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                // the body is encrypted; on failure the raw body is used
                if (!StringUtils.isEmpty(s)) {
                    try {
                        s = CryptoUtils.decrypt(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                LogUtils.e("解密后--->" + s);
                // If parsing yields null, nothing is stored and the next call tries again.
                ApiResponse apiResponse = JSON.parseObject(s, ApiResponse.class);
                if (null == apiResponse) {
                    return;
                } else {
                    // Only code "0" sets the flag; for example, a reply with code "1" leaves it
                    // false, so activation is sent again on the next call.
                    if (apiResponse.getCode().equals("0")) {
                        SPUtils.putBoolean(context, "is_upload_activation", true);
                    }

                }
            }
        });

    }

    /**
     * Sends order_id with the base parameters; any non-null ApiResponse is forwarded unchanged, so
     * the view must read its code itself.
     */
    public void cancleOrder(String orderId) {

        String param = ParamsManager.getParams().setParams("order_id", orderId).build();
        OkHttpUtils.<ApiResponse>post("https://api.lendapp.example/index/cancel").postJson(param).execute(new ApiCallback<ApiResponse>(context, ApiResponse.class, true) {

            @Override
            public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                if (null != apiResponse) {
                    view.loadSuccess(apiResponse);
                }
            }

        });
    }

    public void applyLoan(int product, int periods) {
        // apply_source is read from preferences with a default of 0, so an application with no
        // stored source sends 0.
        String param = ParamsManager.getParams()
                .setParams("product", product)
                .setParams("period", periods)
                .setParams("apply_source", SPUtils.getInt(context, "apply_source", 0))
                .build();
        OkHttpUtils.<ApplyLoanModel>post("https://api.lendapp.example/index/apply").postJson(param).execute(new ApiCallback<ApplyLoanModel>(context, ApplyLoanModel.class, true) {
            @Override
            public void onResponse(boolean isFromCache, ApplyLoanModel applyLoanModel, Request request, Response response) {
                if (null != applyLoanModel) {
                    // After a successful application the modified-data flag is cleared and
                    // apply_source is reset to 0, so a later application sends 0 unless a new
                    // source is stored first.
                    SPUtils.putBoolean(context, "is_modify_data", false);
                    SPUtils.putInt(context, "apply_source", 0);
                    view.loadSuccess(applyLoanModel);
                }
            }
        });
    }

    public void getConfigData(final String version) {
        // Posts without a body; the version argument is not sent and is only stored as
        // config_version once a non-null response arrives.
        OkHttpUtils.<ApiResponse>post("https://api.lendapp.example/index/config").execute(new ApiCallback<ApiResponse>(ApiResponse.class) {
            @Override
            public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                if (null != apiResponse) {
                    LogUtils.e("data--->" + apiResponse.getData());
                    SPUtils.putString(context, "config_version", version);
                    // data is turned back into text with String.valueOf and reparsed, then five
                    // sections are each stored as a JSON string; fastjson's getString gives null
                    // for a key that is absent.
                    JSONObject configObject = JSONObject.parseObject(String.valueOf(apiResponse.getData()));
                    SPUtils.putString(context,"user_info",configObject.getString("user_info"));
                    SPUtils.putString(context,"work",configObject.getString("work"));
                    SPUtils.putString(context,"contact",configObject.getString("contact"));
                    SPUtils.putString(context,"bank",configObject.getString("bank"));
                    SPUtils.putString(context,"pay_bank",configObject.getString("pay_bank"));
                }
            }
        });
    }
}
