/*
 * Builds a URL-encoded form entity from a string map, one name/value pair per key in the map's
 * iteration order.
 */
package com.cyrobex.lib_cyrobex.net;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class FormEncoder {

    public static UrlEncodedFormEntity encodeForm(Map<String, String> params,
                                                  String contentEncoding){
        // A null encoding defaults to UTF-8; a null map yields an empty form.
        if (contentEncoding == null){
            contentEncoding = "UTF-8";
        }

        List<NameValuePair> formValues = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                formValues.add(new BasicNameValuePair(key, value));
            }
        }

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formValues,
                    contentEncoding);

            return entity;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
