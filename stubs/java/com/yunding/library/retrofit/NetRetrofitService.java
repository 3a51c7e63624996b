/* Stand-in for the Yunding cloud client's NetRetrofitService: the two cloud calls the project makes, as Retrofit calls. */
package com.yunding.library.retrofit;

import com.yunding.library.retrofit.model.CommonResp;
import com.yunding.library.retrofit.model.DeviceModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;

public interface NetRetrofitService {

    /** body is a LoginModel as JSON; data holds "token" when the account is right. */
    Call<CommonResp<HashMap<String, String>>> login(RequestBody body);

    /** The devices of the account whose token was set; the stand-in ignores the query arguments. */
    Call<CommonResp<List<DeviceModel>>> getDevices(String filter1, String filter2, boolean flag1, boolean flag2, boolean flag3);
}
