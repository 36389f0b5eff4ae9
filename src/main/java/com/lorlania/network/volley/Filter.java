/*
 * Hook that turns a decoded body and its raw network response into a Volley response.
 */
package com.lorlania.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public interface Filter<T> {
	Response<T> filter(T data, NetworkResponse response);
}
