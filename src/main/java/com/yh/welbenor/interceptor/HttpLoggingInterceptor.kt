/*
 * Logs OkHttp traffic at a level that can be changed at runtime. intercept hands the request to
 * logForRequest, times chain.proceed, then passes the response to logForResponse, which returns it
 * unchanged. Each logger collects lines in a StringBuilder and writes them as one debug entry
 * under tag. The END marker is appended in a finally block, so output appears even when formatting
 * throws. Bodies are printed only for types that isPlaintext accepts, and response bodies are read
 * from a cloned buffer so the caller still gets the whole body.
 */
package com.yh.welbenor.interceptor

import com.yh.welbenor.utils.logD
import com.yh.welbenor.utils.logE
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer

class HttpLoggingInterceptor(private val tag: String) : Interceptor {
    /**
     * NONE skips all logging, HEADERS logs the start line and headers, and BODY also logs text
     * bodies.
     */
    enum class Level {
        NONE, HEADERS, BODY
    }

    /**
     * Volatile, so a level set from one thread is seen by requests running on other threads; each
     * logging step reads it again.
     */
    @Volatile
    private var printLevel: Level = Level.NONE


    fun setPrintLevel(level: Level) {
        this.printLevel = level
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private const val LOG_SPACE = "  "
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // At NONE the request passes through with no timing and no logging.
        if (printLevel == Level.NONE) {
            return chain.proceed(originalRequest)
        }

        logForRequest(originalRequest, chain.connection())

        // The timing covers only chain.proceed, meaning later interceptors and the network, not
        // the logging itself.
        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(originalRequest)
        } catch (e: Exception) {
            "<-- HTTP FAILED:".logE(tag, e)
            // The failure is logged and rethrown, so callers see the same exception they would see
            // without this interceptor.
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        return logForResponse(response, tookMs)
    }

    private fun logForRequest(request: Request, connection: Connection?) {
        val logBody = printLevel == Level.BODY
        val logHeaders = logBody || printLevel == Level.HEADERS
        val requestBody = request.body
        val hasRequestBody = requestBody != null
        // connection is null for an application interceptor, so the log then shows HTTP/1.1 as the
        // protocol.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        val logBuilder = StringBuilder()
        try {
            logBuilder.append("--> " + request.method + " " + request.url + " " + protocol).append("\n")

            // 请求日志拦截
            if (logHeaders) {
                if (hasRequestBody) {
                    // 请求体类型
                    if (requestBody?.contentType() != null) {
                        logBuilder.append(LOG_SPACE)
                        logBuilder.append("Content-Type: " + requestBody.contentType()).append("\n")
                    }

                    // 请求体长度
                    if (-1L == requestBody?.contentLength()) {
                        // skip
                    } else {
                        // Reached only when the length is known, since a length of -1 means
                        // unknown and is left out.
                        logBuilder.append(LOG_SPACE)
                        logBuilder.append("Content-Length: ${requestBody?.contentLength()}").append("\n")
                    }
                }

                // 请求头
                request.headers.forEach { pair ->
                    val name = pair.first
                    val value = pair.second

                    // Content-Type and Content-Length were already printed from the body, so
                    // headers with those names are skipped to avoid printing them twice.
                    if (!"Content-Type".equals(name, ignoreCase = true) && !"Content-Length".equals(
                            name,
                            ignoreCase = true
                        )
                    ) {
                        logBuilder.append(LOG_SPACE)
                        logBuilder.append("$name: $value").append("\n")
                    }
                }

                // 请求体
                if (logBody && hasRequestBody) {
                    logBuilder.append("\n")
                    if (requestBody != null) {
                        logBuilder.requestBodyToString(requestBody)
                    }
                }
            }
        } catch (e: Exception) {
            "logForRequest".logE(this.tag, e)
        } finally {
            // Runs even after an exception, so the partial log and its END marker are always
            // written.
            logBuilder.append("--> END ${request.method}").logD(this.tag)
        }

    }


    private fun StringBuilder.requestBodyToString(requestBody: RequestBody) {
        try {
            if (requestBody.contentType().isPlaintext()) {
                val buffer = Buffer()
                // The body is written into a separate Buffer and decoded from there, using the
                // content type's charset or UTF-8.
                requestBody.writeTo(buffer)
                val charset = requestBody.contentType().getCharset()
                append("$LOG_SPACE" + "BODY:\n$LOG_SPACE" + buffer.readString(charset ?: UTF8)).append("\n")
            } else {
                append(LOG_SPACE).append("body: maybe [binary body], omitted!").append("\n")
            }
        } catch (e: Exception) {
            append("bodyToString: $e").append("\n")
        }
    }


    private fun logForResponse(response: Response, tookMs: Long): Response {
        val logBody = printLevel == Level.BODY
        val logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS
        val stringBuilder = StringBuilder()

        try {
            // 响应码和网络请求的URL
            stringBuilder.append("<-- ${response.code} ${response.message} ${response.request.url} ($tookMs" + "ms）")
                .append("\n")

            if (logHeaders) {
                // 响应头
                for ((name, value) in response.headers) {
                    stringBuilder.append(LOG_SPACE)
                    stringBuilder.append("$name: $value").append("\n")
                }

                // 响应数据
                if (logBody && response.promisesBody()) {
                    // promisesBody is false for responses that carry no body by HTTP rules, such
                    // as replies to HEAD or status 204 and 304.
                    stringBuilder.responseBodyToString(response)
                }
            }
        } catch (e: Exception) {
            "logForResponse".logE(this.tag, e)
        } finally {
            stringBuilder.append("<-- END HTTP").logD(this.tag)
        }
        // Returned as is, because the body was only read through a copy.
        return response
    }

    private fun StringBuilder.responseBodyToString(response: Response) {
        // With no body, the whole body section is skipped, including its blank line.
        val responseBody = response.body ?: run {
            return
        }

        append("\n")
        if (responseBody.contentType().isPlaintext()) {
            // Buffer the entire body.
            val source = responseBody.source()
            // Pulls the entire body into the source's buffer, so a large body is held completely
            // in memory.
            source.request(Long.MAX_VALUE)
            // Reading the clone leaves the source buffer intact, so the application can still read
            // the full body afterwards.
            val buffer = source.buffer.clone()
            val charset = responseBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            val resultString = buffer.readString(charset)
            buffer.close()
            append(LOG_SPACE).append("BODY:").append("\n")
                .append(LOG_SPACE).append(LOG_SPACE).append(resultString).append("\n")
        } else {
            append(LOG_SPACE).append("body: maybe [binary body], omitted!").append("\n")
        }
    }


    private fun MediaType?.getCharset(): Charset {
        return (this?.charset(UTF8) ?: UTF8)
    }

    private fun MediaType?.isPlaintext(): Boolean {
        if (this == null) {
            return false
        }

        // For example, text/plain is accepted here, and application/json; charset=utf-8 is
        // accepted through its subtype json; image/png and a null type return false.
        if (type == "text") {
            return true
        }

        var subtype = subtype
        subtype = subtype.lowercase(Locale.getDefault())
        return subtype.contains("x-www-form-urlencoded") ||
                subtype.contains("json") ||
                subtype.contains("xml") ||
                subtype.contains("html")
    }
}
