/*
 * Stand-in for the Yunding cloud client's NetRetrofitManager: no network. serverHost is kept but not used; the service
 * answers in-process from the account and cameras set in com.syrovan.api.HMSimulator.
 */
package com.yunding.library.retrofit;

import com.alibaba.fastjson.JSON;
import com.syrovan.api.HMSimulator;
import com.yunding.library.retrofit.model.CommonResp;
import com.yunding.library.retrofit.model.DeviceModel;
import com.yunding.library.retrofit.model.LoginModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetRetrofitManager {
    public static String serverHost;
    private static String token;
    /** The token the last accepted login issued. */
    private static String issued;

    public static NetRetrofitService getNetRetrofitService() {
        return new NetRetrofitService() {
            @Override
            public Call<CommonResp<HashMap<String, String>>> login(RequestBody body) {
                Buffer buffer = new Buffer();
                try {
                    body.writeTo(buffer);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                LoginModel m = JSON.parseObject(buffer.readUtf8(), LoginModel.class);
                if (!HMSimulator.ORGANISATION.equals(m.getOrganisation()) || !HMSimulator.USERNAME.equals(m.getUsername())
                        || !HMSimulator.PASSWORD.equals(m.getPassword())) {
                    return new Answer<>(null);
                }
                issued = UUID.randomUUID().toString();
                HashMap<String, String> data = new HashMap<>();
                data.put("token", issued);
                return new Answer<>(data);
            }

            @Override
            public Call<CommonResp<List<DeviceModel>>> getDevices(String filter1, String filter2, boolean flag1, boolean flag2, boolean flag3) {
                if (issued == null || !issued.equals(token)) {
                    return new Answer<>(null);
                }
                List<DeviceModel> devices = new ArrayList<>();
                for (HMSimulator.Camera c : HMSimulator.CAMERAS) {
                    // no NAT or relay server: the simulated device is reached in-process
                    Map<String, String> nat = new HashMap<>();
                    nat.put("natport1", "0");
                    nat.put("natport2", "0");
                    devices.add(new DeviceModel(c.sn, c.sn, c.name, null, c.key, nat, new DeviceModel.Connection(null, 0)));
                }
                return new Answer<>(devices);
            }
        };
    }

    public static RequestBody switchModelToBody(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(model));
    }

    public static void setToken(String token) {
        NetRetrofitManager.token = token;
    }

    /** A call that is answered at once with HTTP 200 and the given data. */
    private static class Answer<T> implements Call<CommonResp<T>> {
        private final T data;

        Answer(T data) {
            this.data = data;
        }

        @Override
        public Response<CommonResp<T>> execute() {
            return Response.success(new CommonResp<>(data));
        }

        @Override
        public void enqueue(Callback<CommonResp<T>> callback) {
            // Delivers the response at once on the calling thread, before enqueue returns, whereas
            // Retrofit's own calls run in the background and on Android post the callback to the
            // main thread.
            callback.onResponse(this, execute());
        }

        @Override
        public boolean isExecuted() {
            // Stays false even after execute or enqueue, and execute can be repeated, whereas a
            // Retrofit call reports true once run and refuses a second run.
            return false;
        }

        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<CommonResp<T>> clone() {
            return new Answer<>(data);
        }

        @Override
        public Request request() {
            // Throws, where a Retrofit call returns the OkHttp request it would send.
            throw new UnsupportedOperationException("no HTTP request: answered in-process");
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
