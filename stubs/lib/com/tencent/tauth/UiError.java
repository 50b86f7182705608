// Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves here.
// The error handed to an IUiListener.
package com.tencent.tauth;

/**
 * Only errorMessage; the QQ SDK's UiError also has errorCode and errorDetail.
 */
public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
