// Stands in for the Baidu location SDK's BDLocationListener: told each position found.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
