/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn): not served by any registry. Plain: opens its own service screen, no service connection. */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/** Where the user came from when opening customer service. */
public class ConsultSource implements Serializable {
    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
