package com.example.jxky.myapplication.Util;

import java.util.Map;

/**
 * The map the Alipay auth call returns: "resultStatus", and "result", a string of
 * key=value pairs joined by "&" that holds result_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets true when the values in the result string are wrapped in quotes
     *                       that must be taken off
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a "result" entry, resultCode stays null.
        if (result == null) {
            return;
        }
        // If result_code appears more than once, the last one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // The length check keeps a lone quote from being stripped. For example, "200" in
                // quotes becomes 200.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
