/*
 * Builds URL strings from a scheme, domain, path and name-value pairs. It percent-encodes the path
 * and query with URLEncoder, then adjusts that form-encoding output for use in URLs.
 */
package com.britenex.share.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder
{
    public static String buildHttpsUrl(String aDomain, String aServicePath, String[] queryParams)
    {
        return buildUrl("https", aDomain, aServicePath, queryParams);
    }

    public static String buildUrl(String aHttpOrsHttps, String aDomain, String aServicePath, String[] aQueryParams)
    {
        String result = null;

        if (!aServicePath.startsWith("/")) aServicePath = "/" + aServicePath;

        try
        {
            // URLEncoder also encodes slashes, so they are restored to keep the path segments. A
            // space becomes "+" here and is changed to %20 below.
            String encodedPath = URLEncoder.encode(aServicePath, "UTF-8").replace("%2F", "/");
            String queryString = "";

            if (aQueryParams != null && aQueryParams.length > 0)
            {
                queryString = "?" + buildQueryString(aQueryParams);
            }

            result = aHttpOrsHttps + "://" + aDomain + encodedPath + queryString;
            // This runs over the whole URL, so spaces in the query also become %20. A literal plus
            // was already encoded as %2B and is not affected.
            result = result.replace("+", "%20");
            result = result.replace("*", "%2A");
        }
        catch (UnsupportedEncodingException e)
        {
            // fall through, result = null
        }

        return result;
    }

    public static String buildQueryString(String[] aQueryParams)
    {
        String result = null;

        // Entries alternate name and value, so an odd count returns null. A pair with a null value
        // is skipped, so {"a","1","b",null} gives "a=1".
        if (aQueryParams.length % 2 != 0) return result;

        try
        {
            boolean first = true;
            result = "";

            for (int m = 0; m < aQueryParams.length; m += 2)
            {
                if (aQueryParams[m + 1] == null) continue;

                if (first)
                {
                    first = false;
                }
                else
                {
                    result += "&";
                }

                String encodedName = URLEncoder.encode(aQueryParams[m], "UTF-8");
                String encodedValue = URLEncoder.encode(aQueryParams[m + 1], "UTF-8");
                result += encodedName + "=" + encodedValue;
            }

            result = result.replace("*", "%2A");
        }
        catch (UnsupportedEncodingException e)
        {
            result = null;
        }

        return result;
    }

}
