/*
 * Builds Retrofit clients that share one OkHttpClient with 120-second connect and read timeouts,
 * Gson conversion and a base URL taken from GlobalUtils.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private var okHttpClient: OkHttpClient = OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
        .connectTimeout(120, TimeUnit.SECONDS).build()

    /**
     * A new Retrofit is built on each call, so a changed itemOrderUrl takes effect at once;
     * Retrofit rejects a base URL that does not end in a slash.
     */
    fun getInstance(): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(GlobalUtils.getInstance().itemOrderUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return retrofit
    }
}
