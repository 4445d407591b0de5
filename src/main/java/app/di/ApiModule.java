package app.di;

import com.google.gson.Gson;

import app.network.ApiService;
import app.network.ApiUrlBuilder;
import app.network.ContentApiService;
import app.network.HttpClientProvider;
import app.network.IpLocaleApi;
import app.network.PaytmApi;
import app.network.PincodeApi;
import app.network.TrueCallerAuthApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network graph: one Retrofit on the API root with the app's Gson, and the service interfaces
 * made from it. The app's own services resolve their paths against that root; each outside service
 * (pincode, IP locale, Paytm, Truecaller) against a base path of its own under it.
 */
public class ApiModule {

    String baseUrl() {
        return ApiUrlBuilder.createBaseUriBuilder().toString() + "/";
    }

    Gson gson() {
        return HttpClientProvider.getGson();
    }

    Retrofit retrofit(Gson gson, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    ContentApiService contentApiService(Retrofit client) {
        return client.create(ContentApiService.class);
    }

    ApiService apiService(Retrofit client) {
        return client.create(ApiService.class);
    }

    PincodeApi pincodeApi(Retrofit client) {
        return under(client, "pincode/").create(PincodeApi.class);
    }

    IpLocaleApi ipLocaleApi(Retrofit client) {
        return under(client, "ip-api/").create(IpLocaleApi.class);
    }

    PaytmApi paytmApi(Retrofit client) {
        return under(client, "paytm/").create(PaytmApi.class);
    }

    TrueCallerAuthApi trueCallerAuthApi(Retrofit client) {
        return under(client, "truecaller/").create(TrueCallerAuthApi.class);
    }

    private Retrofit under(Retrofit client, String path) {
        return client.newBuilder().baseUrl(client.baseUrl().resolve(path)).build();
    }
}
