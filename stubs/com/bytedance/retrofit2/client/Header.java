// Stand-in for ByteDance's Retrofit fork header (com.bytedance.retrofit2.client.Header). TTNet is not
// served by any registry.
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
