/*
 * Holds the settings of one HTTP request and, after it runs, its outcome. Callers set the URL,
 * optional form parameters and headers, then call executeGet or executePost. Either method builds
 * a request from those fields, sends it with a new DefaultHttpClient, and stores the status code,
 * reason phrase and response entity in public fields. Settings persist between calls, so the same
 * object can be executed again.
 */
package com.britenex.share.utils;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.share.BaseApplication;

public class HttpRequest
{
    private String url;
    private List<NameValuePair> formParams;
    private String[][] headers;
    private StringEntity stringBody;
    private ByteArrayEntity byteBody;

    /**
     * Left for the caller to read; it stays null when execution throws before a response arrives.
     */
    public HttpEntity responseEntity;
    public int statusCode;
    public String statusMessage;

    public boolean enabled = false; // not used by this class

    public String encodeFormParams()
    {
        if (formParams == null) return null;

        return URLEncodedUtils.format(formParams, "utf-8");
    }

    /**
     *
     * @param aParams: format [][], e.g., { {"name","value"}, {"name","value"}, ... }
     */
    public void setFormParams(String[][] aParams)
    {
        if (aParams == null || aParams.length == 0) return;

        formParams = new ArrayList<NameValuePair>(aParams.length);
        for (int m = 0, len = aParams.length; m < len; m++)
        {
            formParams.add(new BasicNameValuePair(aParams[m][0], aParams[m][1]));
        }
    }

    public void setHeaders(String[][] aHeaders)
    {
        if (aHeaders == null || aHeaders.length == 0) return;

        headers = aHeaders;
    }

    public void setUrl(String aUrl)
    {
        url = aUrl;
    }

    public void executeGet() throws IOException
    {
        // 999 and an empty message mark that no response has arrived yet, so if execute throws,
        // the fields do not show the previous request's result.
        statusCode = 999;
        statusMessage = "";
        responseEntity = null;

        String requestUrl = url;
        if (formParams != null && formParams.size() > 0)
        {
            String params = encodeFormParams();

            // A "?" is added unless the URL already ends with one, so "/search" plus q=x becomes
            // "/search?q=x".
            if (!requestUrl.endsWith("?")) requestUrl =  requestUrl + "?";

            requestUrl = requestUrl + params;
        }

        HttpGet request = new HttpGet(requestUrl);

        if (headers != null && headers.length > 0)
        {
            for (int m = 0, len = headers.length; m < len; m++)
            {
                // Headers are added in array order; addHeader keeps duplicate names instead of
                // replacing them.
                request.addHeader(headers[m][0], headers[m][1]);
            }
        }

        HttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(request);

        StatusLine status = response.getStatusLine();
        statusCode = status.getStatusCode();
        statusMessage = status.getReasonPhrase();
        responseEntity = response.getEntity();

        if (BaseApplication.debugEnabled) Log.e("HttpUtils", toString());
    }

    public void executePost() throws IOException
    {
        statusCode = 999;
        statusMessage = "";
        responseEntity = null;

        HttpPost postRequest = new HttpPost(url);

        if (BaseApplication.debugEnabled) Log.e("HttpUtils", "mEndpoint: " + url);

        if (headers != null && headers.length > 0)
        {
            for (int m = 0, len = headers.length; m < len; m++)
            {
                postRequest.addHeader(headers[m][0], headers[m][1]);
            }
            if (BaseApplication.debugEnabled) Log.e("HttpUtils", "mHeader: " + headers.length);
        }

        if (formParams != null && formParams.size() > 0)
        {
            postRequest.setEntity(new UrlEncodedFormEntity(formParams, "utf-8"));
            if (BaseApplication.debugEnabled) Log.e("HttpUtils", "mParam: " + formParams.size());
        }

        // Each setEntity replaces the previous body, so a byte body wins over a string body, which
        // wins over form parameters.
        if (stringBody != null)
        {
            postRequest.setEntity(stringBody);
        }

        if (byteBody != null)
        {
            postRequest.setEntity(byteBody);
        }

        HttpClient client = new DefaultHttpClient();
        HttpResponse response = client.execute(postRequest);

        response.getEntity();

        StatusLine status = response.getStatusLine();
        statusCode = status.getStatusCode();
        statusMessage = status.getReasonPhrase();
        this.responseEntity = response.getEntity();

        if (BaseApplication.debugEnabled) Log.e("HttpUtils", toString());
    }

    /**
     * Used for debug logging after each execute.
     */
    @Override
    public String toString()
    {
        return "mUrl: " + url + "\nmStatCode: " + statusCode + "\nmStatDesc: " + statusMessage + "\n";
    }

}
