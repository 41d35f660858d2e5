/*
 * Parses a raw result string of semicolon-separated key={value} parts into status, result and
 * memo, and pulls an order number out of the result text.
 */
package com.tencent.tmgp.galasports.basketball;

import android.text.TextUtils;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String orderId;

    //支付宝返回的结果需要用分号来分割,并一一解析
    public PayResult(String rawResult) {
        // An empty or null input leaves every field null.
        if (TextUtils.isEmpty(rawResult))
            return;
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
                // The result value is split on "&"; the first pair starting with out_trade_no
                // supplies the order number and later pairs are ignored.
                String[] results = result.split("&");
                for (String res : results) {
                    if (res.startsWith("out_trade_no")) {
                        orderId = getQuotedValue(res, "out_trade_no");
                        break;
                    }
                }
            }
            if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    public String getOrderID() {
        return orderId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * Returns the text between prefix=" and the last double quote, e.g. out_trade_no="A1" with
     * prefix out_trade_no gives A1.
     */
    private String getQuotedValue(String content, String prefix) {
        prefix = prefix + "=\"";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("\""));
    }


    /**
     * Returns the text between the first prefix={ and the last closing brace, e.g. memo={ok} with
     * prefix memo gives ok.
     */
    private String getValue(String content, String prefix) {
        prefix = prefix + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
