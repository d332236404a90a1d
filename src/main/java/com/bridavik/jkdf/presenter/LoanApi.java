/*
 * Wraps the lending service's HTTP endpoints for the app's screens. Each public method sends at
 * most one asynchronous OkHttpUtils request and passes a successfully parsed model to the held
 * BaseView through loadSuccess. Submit methods that take form input first run the model class's
 * checkData. A nonzero result is used as a string resource id, shown through loadFailed, and no
 * request is sent. JSON bodies are built with ParamsManager's chained setParams, while image and
 * face methods send Files as form parameters; applyLoan alone reads and resets shared preferences.
 */
package com.bridavik.jkdf.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.bridavik.jkdf.R;
import com.bridavik.jkdf.base.ApiCallback;
import com.bridavik.jkdf.base.BasePresenter;
import com.bridavik.jkdf.base.BaseView;
import com.bridavik.jkdf.manager.ParamsManager;
import com.bridavik.jkdf.model.ApplyLoanModel;
import com.bridavik.jkdf.model.BankInfo;
import com.bridavik.jkdf.model.BizToken;
import com.bridavik.jkdf.model.ContactInfo;
import com.bridavik.jkdf.model.FaceVerifyResult;
import com.bridavik.jkdf.model.ApiResponse;
import com.bridavik.jkdf.model.IdCardInfo;
import com.bridavik.jkdf.model.IdCardOcrResult;
import com.bridavik.jkdf.model.PersonInfo;
import com.bridavik.jkdf.model.SocialAccount;
import com.bridavik.jkdf.model.StFaceVerifyResult;
import com.bridavik.jkdf.model.TaxCard;
import com.bridavik.jkdf.model.UploadImageResult;
import com.bridavik.jkdf.model.WorkInfo;
import com.bridavik.jkdf.model.WorkProof;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SharedPrefUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every callback reports to the one view given at construction, so a screen receives results from
 * all the calls it starts through the same loadSuccess method, as different model types.
 */
public class LoanApi extends BasePresenter<BaseView>{

    /**
     * Target of loadSuccess, loadFailed, loadBefore and loadAfter from the callbacks below.
     */
    private BaseView view;
    /**
     * Used to resolve validation message ids, read and write SharedPreferences, show toasts and
     * loading dialogs, and as the first argument of most ApiCallback constructors.
     */
    private Context context;

    /**
     * Only stores both references; nothing is requested until a method is called.
     */
    public LoanApi(Context context,BaseView view){
        this.context=context;
        this.view=view;
    }

    /**
     * Sends a loan application for the chosen product and period, together with the apply_source
     * preference; that preference reads as 0 when it was never written.
     */
    public void applyLoan(int product, int period){

        // apply_source is read when the call is made, so a value stored just before this call is
        // the one sent.
        String parms=ParamsManager.getParams()
                .setParams("product",product)
                .setParams("period",period)
                .setParams("apply_source",SharedPrefUtils.getInt(context,"apply_source",0))
                .build();
        // The three-argument ApiCallback form, with context, result class and true, is the one
        // most methods here use.
        OkHttpUtils.post("https://service.lending.example/index/apply").postJson(parms).execute(new ApiCallback<ApplyLoanModel>(context,ApplyLoanModel.class,true) {

            @Override
            public void onAfter(boolean isFromCache, ApplyLoanModel applyLoanModel, Call call, Response response, Exception e) {
                // The superclass step runs first, then loadAfter, so the screen is told the
                // request has ended. Because this hook also receives any exception, loadAfter is
                // not tied to a successful parse.
                super.onAfter(isFromCache, applyLoanModel, call, response, e);
                view.loadAfter();
            }

            @Override
            public void onResponse(boolean isFromCache, ApplyLoanModel applyLoanModel, Request request, Response response) {
                // A null model skips both preference writes and loadSuccess, so a retry sends the
                // same apply_source as before.
                if (applyLoanModel!=null){
                    // Both preferences are reset only after a parsed reply. Example: stored source
                    // 3, reply parsed, so the next application sends 0 unless something writes the
                    // preference again.
                    SharedPrefUtils.putBoolean(context,"is_modify_data",false);
                    SharedPrefUtils.putInt(context,"apply_source",0);
                    view.loadSuccess(applyLoanModel);
                }
            }
        });
    }

    public void getWorkInfo(){
        // GET on the same path that profileWork POSTs to; only a non-null WorkInfo reaches the
        // view.
        OkHttpUtils.get("https://service.lending.example/profile/work").execute(new ApiCallback<WorkInfo>(context, WorkInfo.class,true) {
            @Override
            public void onResponse(boolean isFromCache, WorkInfo workInfo, Request request, Response response) {
                if (workInfo!=null){
                    view.loadSuccess(workInfo);
                }
            }
        });
    }

    /**
     * Sends the file as a form parameter named image. The profile and proof submit methods take
     * URL strings rather than Files.
     */
    public void uploadIamge(File file){
        OkHttpUtils.post("https://service.lending.example/upload/image")
                .params("image",file)
                .execute(new ApiCallback<UploadImageResult>(context,UploadImageResult.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, UploadImageResult uploadImageResult, Request request, Response response) {
                        if (uploadImageResult!=null){
                            view.loadSuccess(uploadImageResult);
                        }
                    }
                });
    }

    public void profileWork(String identity,String company_name,String company_tel,String company_address,String entry_time,String month_income,
                            String payday,String province,String city,String district,String small_district,String certificate_url){
        // checkData returns 0 when every field passes. Any other value is taken as a string
        // resource id for the message.
        if (WorkInfo.checkData(identity,company_name,company_tel,company_address,entry_time,month_income,payday
                ,province,city,district,small_district,certificate_url)!=0){
            // The check is run a second time with identical arguments to obtain that id for
            // getString; both runs see the same values.
            view.loadFailed(context.getString(WorkInfo.checkData(identity,company_name,company_tel,company_address,entry_time,month_income,payday
                    ,province,city,district,small_district,certificate_url)));
            // Returning here means invalid input never reaches the network.
            return;
        }
        // Twelve keys, each named exactly as its parameter, in the same order as the method
        // signature.
        String param=ParamsManager.getParams()
                .setParams("identity",identity)
                .setParams("company_name",company_name)
                .setParams("company_tel",company_tel)
                .setParams("company_address",company_address)
                .setParams("entry_time",entry_time)
                .setParams("month_income",month_income)
                .setParams("payday",payday)
                .setParams("province",province)
                .setParams("city",city)
                .setParams("district",district)
                .setParams("small_district",small_district)
                .setParams("certificate_url",certificate_url)
                .build();
        // Same path as getWorkInfo: POST writes the profile, GET reads it back.
        OkHttpUtils.post("https://service.lending.example/profile/work")
                .postJson(param)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        // Every submit method here forwards the same ApiResponse type, so a screen
                        // that issues several submits cannot tell their replies apart by type
                        // alone.
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getContact(){
        // Only a non-null ContactInfo reaches the view.
        OkHttpUtils.get("https://service.lending.example/profile/contact")
                .execute(new ApiCallback<ContactInfo>(context,ContactInfo.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ContactInfo contactInfo, Request request, Response response) {
                        if (contactInfo!=null){
                            view.loadSuccess(contactInfo);
                        }
                    }
                });
    }

    /**
     * Sixteen fields: household size, home phone and address, three contacts with name, relation
     * and phone each, and four address levels.
     */
    public void profileContact(String families_number,String home_phone,String home_address,String contact_one_name,String contact_one_relation
            ,String contact_one_phone,String contact_two_name,String contact_two_relation,String contact_two_phone
            ,String contact_three_name,String contact_three_relation,String contact_three_phone
            ,String province,String city,String district,String small_district){

        // chechData, spelled as written, follows the same rule: 0 means valid, anything else is a
        // message resource id.
        if (ContactInfo.chechData(families_number,home_phone,home_address,contact_one_name,contact_one_relation
                ,contact_one_phone,contact_two_name,contact_two_relation,contact_two_phone
                ,contact_three_name,contact_three_relation,contact_three_phone
                ,province,city,district,small_district)!=0){
            // The validation runs again here only to fetch the message id; return below stops
            // before any request.
            view.loadFailed(context.getString(ContactInfo.chechData(families_number,home_phone,home_address,contact_one_name,contact_one_relation
                    ,contact_one_phone,contact_two_name,contact_two_relation,contact_two_phone
                    ,contact_three_name,contact_three_relation,contact_three_phone
                    ,province,city,district,small_district)));
            return;
        }

        // Keys match the parameter names one to one, so renaming a parameter does not change the
        // payload but renaming a key string does.
        String params=ParamsManager.getParams()

                .setParams("families_number",families_number)
                .setParams("home_phone",home_phone)
                .setParams("home_address",home_address)
                .setParams("contact_one_name",contact_one_name)
                .setParams("contact_one_relation",contact_one_relation)
                .setParams("contact_one_phone",contact_one_phone)
                .setParams("contact_two_name",contact_two_name)
                .setParams("contact_two_relation",contact_two_relation)
                .setParams("contact_two_phone",contact_two_phone)
                .setParams("contact_three_name",contact_three_name)
                .setParams("contact_three_relation",contact_three_relation)
                .setParams("contact_three_phone",contact_three_phone)
                .setParams("province",province)
                .setParams("city",city)
                .setParams("district",district)
                .setParams("small_district",small_district)
                .build();
        // POST to the same path getContact reads from.
        OkHttpUtils.post("https://service.lending.example/profile/contact")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getWorkProof(){
        // Only a non-null WorkProof reaches the view.
        OkHttpUtils.get("https://service.lending.example/raise/work_proof")
                .execute(new ApiCallback<WorkProof>(context,WorkProof.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, WorkProof workProof, Request request, Response response) {
                        if (workProof!=null){
                            view.loadSuccess(workProof);
                        }
                    }
                });
    }

    /**
     * Has no validation step, so both URL strings are sent exactly as given.
     */
    public void raiseWorkProof(String certificate_url,String staff_card_url){

        String params=ParamsManager.getParams()
                .setParams("certificate_url",certificate_url)
                .setParams("staff_card_url",staff_card_url)
                .build();

        // This callback is built from the class alone. The loading dialog is shown in onBefore and
        // dismissed in onResponse or onError.
        OkHttpUtils.post("https://service.lending.example/raise/work_proof")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(ApiResponse.class) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog appears before the request goes out, because this callback
                        // gets no context from its constructor.
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // Dismissing on error keeps the dialog from staying up after a failed
                        // request.
                        super.onError(isFromCache, call, response, e);
                        LoadingDialog.dismiss(context);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        // Dismissal comes before the null check, so the dialog closes even when no
                        // ApiResponse was parsed.
                        LoadingDialog.dismiss(context);
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getSocialAccount(){
        // Only a non-null SocialAccount reaches the view.
        OkHttpUtils.get("https://service.lending.example/raise/social")
                .execute(new ApiCallback<SocialAccount>(context,SocialAccount.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, SocialAccount socialAccount, Request request, Response response) {
                        if (socialAccount!=null){
                            view.loadSuccess(socialAccount);
                        }
                    }
                });
    }

    public void raiseSocialAccount(String whatsapp,String facebook,String instagram){

        // Three-field check under the same 0-means-valid rule; a nonzero id is resolved once more
        // for the message.
        if (SocialAccount.checkData(whatsapp,facebook,instagram)!=0){
            view.loadFailed(context.getString(SocialAccount.checkData(whatsapp,facebook,instagram)));
            return;
        }
        // The instagram argument goes out under the key instgram as written here; changing that
        // string changes what the server receives.
        String params=ParamsManager.getParams()
                .setParams("whatsapp",whatsapp)
                .setParams("facebook",facebook)
                .setParams("instgram",instagram)
                .build();

        // POST to the same path getSocialAccount reads from.
        OkHttpUtils.post("https://service.lending.example/raise/social")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getPersonInfo(){
        // Only a non-null PersonInfo reaches the view.
        OkHttpUtils.get("https://service.lending.example/profile/person_info")
                .execute(new ApiCallback<PersonInfo>(context,PersonInfo.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, PersonInfo personInfo, Request request, Response response) {
                        if (personInfo!=null){
                            view.loadSuccess(personInfo);
                        }
                    }
                });
    }

    /**
     * Thirteen fields covering identity, birth data, four address levels plus a street address,
     * and family, education and faith details.
     */
    public void profilePersonInfo(String real_name,String card_no,String gender,String birthday,String province,String city,String district,
                                  String small_district,String address,String marital,String fertility,String education,String faith){

        // Same validate-then-resolve pattern: the check runs once to test and once more to fetch
        // the message id.
        if (PersonInfo.checkData(real_name,card_no,gender,birthday,province,city,district,
                small_district,address,marital,fertility,education,faith)!=0){
            view.loadFailed(context.getString(PersonInfo.checkData(real_name,card_no,gender,birthday,province,city,district,
                    small_district,address,marital,fertility,education,faith)));
            return;
        }

        // All thirteen values are added as strings under keys equal to their parameter names.
        String params=ParamsManager.getParams()
                .setParams("real_name",real_name)
                .setParams("card_no",card_no)
                .setParams("gender",gender)
                .setParams("birthday",birthday)
                .setParams("province",province)
                .setParams("city",city)
                .setParams("district",district)
                .setParams("small_district",small_district)
                .setParams("address",address)
                .setParams("marital",marital)
                .setParams("fertility",fertility)
                .setParams("education",education)
                .setParams("faith",faith)
                .build();

        // POST to the same path getPersonInfo reads from.
        OkHttpUtils.post("https://service.lending.example/profile/person_info")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getBizToken(){
        // Uses the class-only callback form and manages its own dialog and error toast instead of
        // relying on constructor arguments.
        OkHttpUtils.get("https://service.lending.example/index/biz_token").execute(new ApiCallback<BizToken>(BizToken.class) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The loading dialog carries the get_token_permission text while the token is
                // fetched.
                LoadingDialog.show(context, R.string.get_token_permission);
            }

            @Override
            public void onAfter(boolean isFromCache, BizToken bizToken, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, bizToken, call, response, e);
                // Dismissing in onAfter covers both success and error, so onError does not need to
                // dismiss.
                LoadingDialog.dismiss(context);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                // Shows a fixed toast only; the view gets no loadFailed, so a screen waiting for a
                // token learns of the failure only through this toast.
                ToastUtils.showShort(context,"授权失败");
            }

            @Override
            public void onResponse(boolean isFromCache, BizToken bizToken, Request request, Response response) {
                // A null token skips the view, so only a parsed BizToken is delivered.
                if (bizToken!=null){
                    view.loadSuccess(bizToken);
                }
            }
        });
    }

    /**
     * Sends delta as a string and both images as files. image_ref goes out under the name
     * image_ref1.
     */
    public void faceVerify(String delta,File image_best,File image_ref){

        LogUtils.e("delta-->"+delta);
        // getAbsolutePath and length are called on both Files here, so a null File throws a
        // NullPointerException before any request starts.
        LogUtils.e("image_ref1-->"+image_ref.getAbsolutePath()+"   "+image_ref.length());
        LogUtils.e("image_best-->"+image_best.getAbsolutePath()+"   "+image_best.length());
        // Three form parameters on one POST, so the files are sent together with delta in a single
        // request.
        OkHttpUtils.post("https://service.lending.example/index/face_verify").params("delta",delta).params("image_best",image_best).params("image_ref1",image_ref)
                .execute(new ApiCallback<FaceVerifyResult>(context, FaceVerifyResult.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, FaceVerifyResult faceVerifyResult, Request request, Response response) {
                        // Only a non-null FaceVerifyResult reaches the view.
                        if (faceVerifyResult!=null){
                            view.loadSuccess(faceVerifyResult);
                        }
                    }
                });
    }

    public void stFaceVerify(String base64){
        // The argument is posted unchanged as the JSON body, so the caller must pass the complete
        // body text, not only the encoded image.
        OkHttpUtils.post("https://service.lending.example/index/st_face_verify")
                .postJson(base64)
                .execute(new ApiCallback<StFaceVerifyResult>(context,StFaceVerifyResult.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, StFaceVerifyResult stFaceVerifyResult, Request request, Response response) {
                        if (stFaceVerifyResult!=null){
                            view.loadSuccess(stFaceVerifyResult);
                        }
                    }
                });
    }

    public void profileIdcard(String front_url,String face_url){
        // Has no validation step; both URLs are sent as given.
        String params=ParamsManager.getParams()
                .setParams("front_url",front_url)
                .setParams("face_url",face_url)
                .build();
        // POST to the same path getIdCard reads from.
        OkHttpUtils.post("https://service.lending.example/profile/idcard")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(context, ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    public void getIdCard() {
        // Only a non-null IdCardInfo reaches the view.
        OkHttpUtils.get("https://service.lending.example/profile/idcard").execute(new ApiCallback<IdCardInfo>(context,IdCardInfo.class,true) {
            @Override
            public void onResponse(boolean isFromCache, IdCardInfo idCardInfo, Request request, Response response) {
                if (idCardInfo!=null){
                    view.loadSuccess(idCardInfo);
                }
            }
        });

    }

    public void getBankInfo() {
        // Only a non-null BankInfo reaches the view.
        OkHttpUtils.get("https://service.lending.example/profile/bank").execute(new ApiCallback<BankInfo>(context,BankInfo.class,true) {
            @Override
            public void onResponse(boolean isFromCache, BankInfo bankInfo, Request request, Response response) {
                if (bankInfo!=null){
                    view.loadSuccess(bankInfo);
                }
            }
        });
    }

    public void getTaxCard(){
        // Only a non-null TaxCard reaches the view.
        OkHttpUtils.get("https://service.lending.example/raise/tax_card")
                .execute(new ApiCallback<TaxCard>(context, TaxCard.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, TaxCard taxCard, Request request, Response response) {
                        if (taxCard!=null){
                            view.loadSuccess(taxCard);
                        }
                    }
                });
    }

    public void raiseTaxCard(String account,String password){
        // Two-field check under the same rule; a nonzero result becomes the loadFailed message and
        // stops the method.
        if (TaxCard.checkData(account,password)!=0){
            view.loadFailed(context.getString(TaxCard.checkData(account,password)));
            return;
        }
        // account and password are added under keys of the same names.
        String param=ParamsManager.getParams()
                .setParams("account",account)
                .setParams("password",password)
                .build();
        // POST to the same path getTaxCard reads from.
        OkHttpUtils.post("https://service.lending.example/raise/tax_card")
                .postJson(param)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    /**
     * 印尼ocr
     */
    public void ocrIdCard(String bizToken,File file){
        // The only request here that goes to an external OCR service rather than the lending host.
        // The reply comes back as raw text and is parsed locally, not by ApiCallback.
        OkHttpUtils.post("https://api-sgp.megvii.com/faceid/v3/indonesia_ocr_sdk/ocr")
                .params("biz_token",bizToken)
                .params("ocr_data",file)
                .execute(new StringCallback() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // StringCallback gets no context, so the dialog is shown here before
                        // sending.
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onAfter(boolean isFromCache, String result, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, result, call, response, e);
                        // onAfter dismisses on both outcomes, leaving onError to show only the
                        // toast.
                        LoadingDialog.dismiss(context);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Network failures produce a toast only; the view is not told.
                        ToastUtils.showShort(context,R.string.server_unconnect);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                        // There are three failure branches: an empty body, a body that parses to
                        // null, and a result code other than 1001. Each shows a toast and none
                        // calls loadFailed.
                        if (!StringUtils.isEmpty(result)){
                            // fastjson throws on malformed text rather than returning null, so the
                            // null branch below covers only bodies that parse to nothing.
                            IdCardOcrResult idCardOcrResult=JSON.parseObject(result,IdCardOcrResult.class);
                            if (idCardOcrResult!=null){
                                // Only result 1001 counts as success. For example, a parsed reply
                                // with result 1002 shows the id_card_fail toast instead of
                                // reaching the view.
                                if (idCardOcrResult.getResult()==1001){
                                    view.loadSuccess(idCardOcrResult);
                                }else{
                                    ToastUtils.showShort(context,R.string.id_card_fail);
                                }
                            }else{
                                ToastUtils.showShort(context,R.string.server_unconnect);
                            }
                        }else {
                            ToastUtils.showShort(context,R.string.server_unconnect);
                        }
                    }
                });
    }

    public void profileBank(String bank_name,String bank_number) {
        // Two-field check; a nonzero result is resolved a second time into the loadFailed message.
        if (BankInfo.checkData(bank_name,bank_number)!=0){
            view.loadFailed(context.getString(BankInfo.checkData(bank_name,bank_number)));
            return;
        }
        // bank_name and bank_number are sent under keys of the same names.
        String param=ParamsManager.getParams()
                .setParams("bank_name",bank_name)
                .setParams("bank_number",bank_number)
                .build();
        OkHttpUtils.post("https://service.lending.example/profile/bank")
                .postJson(param)
                .execute(new ApiCallback<ApiResponse>(ApiResponse.class) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Tells the view, with argument 1, that the bank submit has started. This
                        // callback overrides neither onAfter nor onError.
                        view.loadBefore(1);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        // Only a parsed ApiResponse is forwarded to the view.
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    /**
     * Sends a repayment certificate value and a remark with no prior validation, so both strings
     * go out as given.
     */
    public void submitCertificate(String certificate,String remark){
        String params=ParamsManager.getParams()
                .setParams("certificate",certificate)
                .setParams("remark",remark)
                .build();
        // The only call here under the user path; the reply is handled like the other submits.
        OkHttpUtils.post("https://service.lending.example/user/up_repayment_certificate")
                .postJson(params)
                .execute(new ApiCallback<ApiResponse>(context,ApiResponse.class,true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse!=null){
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }
}
