/*
 * Static front end to one shared Volley request queue. init stores the application and builds the
 * queue. Each request or post variant wraps the caller's Callback in a ResponseHandler and builds
 * a JsonRequest or MultipartRequest. Most variants pass the parameters through mergeParams, so the
 * common parameters, a timestamp, a random number and a SHA-1 checksum travel with them. Most also
 * hand the request to setupHeadAndCookie, which runs absCookieHelper.onRequest on a new thread and
 * only then queues it, while the postNoSession pair queue directly. init and absCookieHelper must
 * therefore both be set before the first request.
 */
package com.lorlania.network.volley;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorlania.network.exception.TokenLoadException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class Network {
	/** using fake server */
	public static boolean ENABLE_FAKE = false;
	/**
	 * installs HTTPSTrustManager, which checks server certificates and host names as the platform does.
	 */
	public static boolean ALLOW_ALL_SSL = false;
	/**
	 * Set by init and read by getCommonPref and by ErrorHandler's ProtocolError toast, so both
	 * need init to have run.
	 */
	public static Application sContext;
	/**
	 * Copied first into every mergeParams result. A generated key or caller parameter with the
	 * same name replaces the common value but keeps its original position in the LinkedHashMap.
	 */
	public static Map<String, String> sCommonParameters = new LinkedHashMap<String, String>();
	/**
	 * Created by init and used by every variant to enqueue, so requests need init to run first.
	 */
	public static RequestQueue sRequestQueue;
	/**
	 * Must be assigned before any variant that goes through setupHeadAndCookie. If it is null, the
	 * resulting exception is caught there and the request fails with a TokenLoadException.
	 */
	public static AbsCookieHelper absCookieHelper;

	/** Default on-receive time out time for network operations */
	public static int NETWORK_TIME_OUT = 5000;

	public static void init(Application context) {
		sContext = context;
		if (ALLOW_ALL_SSL) {
			HTTPSTrustManager.allowAllSSL();
		}
		sRequestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Sends params exactly as given, with no mergeParams step, so the common parameters,
	 * timestamp, random and checksum are absent. Headers and cookies are still set up before the
	 * request is queued.
	 */
	public static JsonRequest requestnopub(String url, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback);
		JsonRequest jsonRequest = new JsonRequest(url, params, responseHandler);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		// Returned at once while the worker thread may still be running the cookie helper, so the
		// request may not be in the queue yet.
		return jsonRequest;
	}

	public static JsonRequest request(String url, Map<String, String> params, Callback
			callback) {
		return request(url, params, callback, null);
	}

	public static JsonRequest request(String url, Map<String, String> params, Callback
			callback, Object tag) {
		return request(url, params, callback, tag, false);
	}

	/**
	 * The tag is set only when it is non-null, so the request can later be matched by tag on the
	 * queue. ignoreNotCrashError is passed on to the ResponseHandler.
	 */
	public static JsonRequest request(String url, Map<String, String> params, Callback callback, Object tag, boolean ignoreNotCrashError) {
		ResponseHandler responseHandler = new ResponseHandler(callback,
				ignoreNotCrashError);
		JsonRequest jsonRequest = new JsonRequest(url, mergeParams(params),
				responseHandler);
		if (tag != null)
			jsonRequest.setTag(tag);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	public static JsonRequest requestSilently(String url, Map<String, String> params, Callback callback) {
		return requestSilently(url, params, callback, null);
	}

	/**
	 * Same flow as request, but the ResponseHandler is built with null as its second argument
	 * instead of an ignore flag.
	 */
	public static JsonRequest requestSilently(String url, Map<String, String> params, Callback callback, Object tag) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		JsonRequest jsonRequest = new JsonRequest(url, mergeParams(params), responseHandler);
		if (tag != null)
			jsonRequest.setTag(tag);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	/**
	 * Still runs through setupHeadAndCookie. Only the filter is forced to null, and bCookie is
	 * passed on to the JsonRequest.
	 */
	public static JsonRequest requestNoSessionNoFilter(String url, Map<String, String> params, Callback callback, boolean bCookie) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		JsonRequest jsonRequest = new JsonRequest(
				url,
				mergeParams(params),
				responseHandler,
				null,
				bCookie);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	/**
	 * Combines requestnopub's unmerged parameters with the null second ResponseHandler argument
	 * used by the silent variants.
	 */
	public static JsonRequest requestNoPubSilently(String url, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		JsonRequest jsonRequest = new JsonRequest(url, params, responseHandler);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	/**
	 * Same as request, but an explicit POST method is passed to JsonRequest.
	 */
	public static JsonRequest post(String url, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback);
		JsonRequest jsonRequest = new JsonRequest(Method.POST, url,
				mergeParams(params), responseHandler);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	public static JsonRequest post(String url, Map<String, String> params, Callback callback, Object tag, boolean ignoreNotCrashError) {
		ResponseHandler responseHandler = new ResponseHandler(callback, ignoreNotCrashError);
		JsonRequest jsonRequest = new JsonRequest(Method.POST, url,
				mergeParams(params), responseHandler);
		if (tag != null)
			jsonRequest.setTag(tag);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	public static JsonRequest postSilently(String url, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		JsonRequest jsonRequest = new JsonRequest(Method.POST, url, mergeParams(params), responseHandler);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}

	/**
	 * POST with merged parameters, and a null filter passed to the JsonRequest.
	 */
	public static JsonRequest postNotFilter(String url, Map<String, String> params, Callback callback, boolean ignoreNotCrashError) {
		ResponseHandler responseHandler = new ResponseHandler(callback, ignoreNotCrashError);
		JsonRequest jsonRequest = new JsonRequest(
				Method.POST,
				url,
				mergeParams(params),
				responseHandler,
				null);
		setupHeadAndCookie(jsonRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return jsonRequest;
	}
	/**
	 * Queues the request on the calling thread without setupHeadAndCookie, so absCookieHelper is
	 * never consulted and the request is already queued when returned. The caller's filter and
	 * bCookie go to the JsonRequest.
	 */
	public static JsonRequest postNoSession(String url, Map<String, String> params,
											Callback callback, Filter<JSONObject> filter, boolean ignoreNotCrashError, boolean bCookie) {
		ResponseHandler responseHandler = new ResponseHandler(callback,
				ignoreNotCrashError);
		JsonRequest jsonRequest = new JsonRequest(Method.POST, url,
				mergeParams(params), responseHandler, filter, bCookie);
		sRequestQueue.add(jsonRequest);
		return jsonRequest;
	}

	/**
	 * Like postNoSession, queued directly, but with a null filter and null as the second
	 * ResponseHandler argument.
	 */
	public static JsonRequest postNoSessionSilently(String url, Map<String, String> params,
													Callback callback, boolean bCookie) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		JsonRequest jsonRequest = new JsonRequest(Method.POST, url, mergeParams(params), responseHandler, null, bCookie);
		sRequestQueue.add(jsonRequest);
		return jsonRequest;
	}

	public static MultipartRequest postPhoto(String url, Map<String, String> params,
											 String photoParamName, File photo, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback);
		MultipartRequest multipartRequest = new MultipartRequest(url,
				mergeParams(params), responseHandler);
		// The part's content type comes from the photo's own file name.
		multipartRequest.addFile(photoParamName, determineType(photo.getName()),
				photo);
		setupHeadAndCookie(multipartRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return multipartRequest;
	}

	public static MultipartRequest postPhotoSilently(String url, Map<String, String> params,
													 String photoParamName, File photo, String fieName, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback, null);
		MultipartRequest multipartRequest = new MultipartRequest(url,
				mergeParams(params), responseHandler);
		// Both the content type and the file name sent with the part come from fieName rather than
		// the File's name, so the uploaded name can differ from the file on disk.
		multipartRequest.addFile(photoParamName, determineType(fieName),
				fieName, photo);
		setupHeadAndCookie(multipartRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return multipartRequest;
	}


	/**
	 * Checks only whether the lowercased name ends in "png". "A.PNG" gives image/png, while
	 * "scan.gif" or a name with no extension gives image/jpeg.
	 */
	private static String determineType(String fileName) {
		if (fileName.toLowerCase().endsWith("png")) {
			return "image/png";
		} else {
			return "image/jpeg";
		}
	}

	/**
	 * Private preferences file named "common", which needs sContext from init.
	 */
	public static SharedPreferences getCommonPref() {
		return sContext.getSharedPreferences("common", Context.MODE_PRIVATE);
	}

	private static void setupHeadAndCookie(
			final JsonRequest jsonRequest,
			final IReqReadyCallback iReqReadyCallback
	) {
		// One new thread per request keeps the cookie helper's work, which may block, off the
		// caller's thread. The request is queued only after onRequest returns.
		new Thread() {

			@Override
			public void run() {
				try {
					absCookieHelper.onRequest(jsonRequest);
					iReqReadyCallback.onReady(jsonRequest);
				} catch (Exception e) {
					// Any exception from the helper or from enqueueing is printed, then delivered
					// to the request as a TokenLoadException, which ErrorHandler shows as its
					// token-load failure message.
					e.printStackTrace();
					jsonRequest.deliverError(new TokenLoadException());
				}
			}
		}.start();
	}

	/** Secret of server signature */
	public static final String SECRET = "YOUR_SIGNATURE_SECRET";
	/**
	 * SecureRandom source for randomNumber.
	 */
	private static final Random sRandom = new SecureRandom();

	/**
	 * Order matters: common parameters go in first, then timestamp, random and checksum, then the
	 * caller's params, so later entries win on equal keys. With no common parameters, params
	 * {id=7} and a clock of 12345678 ms, the result is timestamp=12345, random=a 16-digit string
	 * r, checksum=sha1(SECRET + "12345" + r), id=7. A null params map yields only the common and
	 * generated entries.
	 */
	public static Map<String, String> mergeParams(Map<String, String> params) {
		LinkedHashMap<String, String> newParams = new LinkedHashMap<String, String>(
				sCommonParameters);
		String randomNumber = randomNumber();
		// Whole seconds since the epoch, used as checksum input and sent alongside the checksum.
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		newParams.put("timestamp", timestamp);
		newParams.put("random", randomNumber);
		newParams.put("checksum", sha1(SECRET + timestamp + randomNumber));
		if (params != null)
			newParams.putAll(params);
		return newParams;
	}

	public static String randomNumber() {
		// A uniform value from 0 to 2^53 - 1. Since 2^53 is 9007199254740992, it has at most 16
		// digits.
		String val = new BigInteger(53, sRandom).toString();
		// Left-pads with zeros to exactly 16 characters, so 42 becomes "0000000000000042".
		int len = 16 - val.length();
		if (len > 0) {
			char[] prefix = new char[len];
			Arrays.fill(prefix, '0');
			val = new String(prefix).concat(val);
		}
		return val;
	}

	public static String sha1(String text) {
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("SHA-1");
			// ISO-8859-1 maps each char below 256 to one byte; any other char becomes the
			// charset's replacement byte before hashing.
			byte[] bytes = text.getBytes("ISO-8859-1");
			digest.update(bytes, 0, bytes.length);
			bytes = digest.digest();
			// 每个字节的16进制表示
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			// %02x prints each byte as two lowercase hex digits and treats negative bytes as
			// unsigned, so the 20-byte digest yields 40 characters.
			for (byte b : bytes) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
		}
		// Reached only when SHA-1 or ISO-8859-1 is unavailable, in which case callers get null.
		return null;
	}

	/**
	 * Called by setupHeadAndCookie on its worker thread after the cookie helper succeeds. Every
	 * implementation here uses it to add the request to the queue.
	 */
	public interface IReqReadyCallback {
		void onReady(JsonRequest jsonRequest);
	}

	/**
	 * Supplied by the app through absCookieHelper. onRequest is called for each request routed
	 * through setupHeadAndCookie, off the caller's thread, before the request is queued.
	 */
	public static abstract class AbsCookieHelper {
		abstract public void onRequest(JsonRequest jsonRequest);

		abstract public void saveCookie(String domain, String cookie);
	}

	public static MultipartRequest postPhotos(String url, String filePartName, String fileName, List<String> paths, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback);
		MultipartRequest multipartRequest = new MultipartRequest(url,
				mergeParams(params), responseHandler);
		for (int i = 0; i < paths.size(); i++) {
			// Each part is named after the file plus its index, so two paths ending in x.png
			// become parts "x.png0" and "x.png1". The content type is judged from the full path,
			// and an empty list sends no file parts.
			multipartRequest.addFile(new File(paths.get(i)).getName() + i, determineType(paths.get(i)), new File(paths.get(i)).getName(), new File(paths.get(i)));
		}

		setupHeadAndCookie(multipartRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return multipartRequest;
	}

	public static MultipartRequest postPhotos(String url, List<File> files, Map<String, String> params, Callback callback) {
		ResponseHandler responseHandler = new ResponseHandler(callback);
		MultipartRequest multipartRequest = new MultipartRequest(url,
				mergeParams(params), responseHandler);
		for (int i = 0; i < files.size(); i++) {
			// Same naming as the path-based overload: the file name plus its index for the part
			// name, and the plain file name as the sent filename.
			multipartRequest.addFile(files.get(i).getName() + i, determineType(files.get(i).getName()), files.get(i).getName(), files.get(i));
		}

		setupHeadAndCookie(multipartRequest, new IReqReadyCallback() {
			@Override
			public void onReady(JsonRequest jsonRequest) {
				sRequestQueue.add(jsonRequest);
			}
		});
		return multipartRequest;
	}

}
