// Stands in for the Aliyun OSS SDK's ServiceException: an error answered by the storage service.
// The local stand-in store never answers one.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
