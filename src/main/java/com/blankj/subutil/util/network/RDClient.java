/*
 * Builds one Retrofit instance lazily and hands out service proxies from it, so every service
 * shares the same OkHttp client, base url and converters. getService is the only public entry and
 * calls getRetrofit, which uses double-checked locking on the class so that concurrent first
 * callers build the instance once. String request bodies go through the plain-text converter, and
 * every other type falls through to Gson.
 */
package com.blankj.subutil.util.network;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit client for the app's file server; services are created from it on demand.
 */
public class RDClient {
    private static final String BASE_URL = "http://files.example/";

    /**
     * volatile, so a thread that reads it as non-null outside the lock also sees the fully built
     * instance.
     */
    private static volatile Retrofit retrofit;

    private RDClient() {
    }

    /**
     * Each call creates a new proxy for the interface, and all of them share the one client and
     * base url.
     */
    public static <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RDClient.class) {
                // Second check inside the lock, because another thread may have built the instance
                // while this one waited.
                if (retrofit == null) {
                    // Uploads of long recordings can take a while.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.MINUTES)
                            .writeTimeout(5, TimeUnit.MINUTES)
                            .build();
                    // Factories are asked in the order they are added, so the plain-text one gets
                    // String parts, such as the upload form fields, before Gson does.
                    retrofit = new Retrofit.Builder()
                            .client(client)
                            .baseUrl(BASE_URL)
                            .addConverterFactory(new PlainTextConverterFactory())
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Sends String parts as plain text; Gson would send them as quoted JSON strings.
     */
    private static class PlainTextConverterFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null tells Retrofit to ask the next factory, which is Gson here.
            if (type != String.class) {
                return null;
            }
            return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
        }
    }
}
