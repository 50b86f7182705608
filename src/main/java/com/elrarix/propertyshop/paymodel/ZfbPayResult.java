/*
 * Copies the resultStatus and result entries out of a string map into fields read through getters.
 */
package com.elrarix.propertyshop.paymodel;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2返回的Map）
 */
public class ZfbPayResult {
    private String resultStatus;
    private String result;

    public ZfbPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing; a map missing a key likewise
        // gives null for that field through Map.get.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
