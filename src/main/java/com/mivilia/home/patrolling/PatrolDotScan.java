/*
 * Runs a Bluetooth LE scan and passes the address of each device it hears to a registered
 * listener. One instance is kept per Application. patrolStartScan and patrolStopScan share the
 * single ScanCallback and the mScanning flag, so a scan is started at most once until it is
 * stopped. A receiver, registered and removed with gattRegisterReceiver and
 * gattUnregisterReceiver, clears that flag when the adapter leaves the on state, so a later start
 * call can begin a new scan.
 */
package com.mivilia.home.patrolling;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 巡查点蓝牙扫描：低功耗蓝牙扫描到的设备地址（巡查点的 MAC）交给 IPatrolScanFind。
 * 蓝牙被关闭时停止扫描。
 */
@TargetApi(21)
public class PatrolDotScan {

    private static PatrolDotScan ourInstance;

    private Application mApplication;
    private IPatrolScanFind<String> mIPatrolScanFind;
    /**
     * True between a successful startScan and a stop call, or until the adapter leaves the on
     * state.
     */
    private boolean mScanning = false;
    private boolean mRegistered = false;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result != null && result.getDevice() != null && mIPatrolScanFind != null) {
                // The same device may be reported many times during one scan. Results are dropped
                // while no listener is set.
                mIPatrolScanFind.findScan(result.getDevice().getAddress());
            }
        }
    };

    /*蓝牙关闭时停止扫描*/
    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) != BluetoothAdapter.STATE_ON) {
                mScanning = false;
            }
        }
    };

    private PatrolDotScan() {
    }

    public static synchronized PatrolDotScan getInstance(Application application) {
        // A different Application yields a fresh instance with both flags reset and no listener.
        if (ourInstance == null || ourInstance.mApplication != application) {
            ourInstance = new PatrolDotScan();
            ourInstance.mApplication = application;
        }
        return ourInstance;
    }

    public void setIPatrolScanFind(IPatrolScanFind<String> iPatrolScanFind) {
        mIPatrolScanFind = iPatrolScanFind;
    }

    private BluetoothLeScanner getScanner() {
        BluetoothManager manager = (BluetoothManager) mApplication.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        // Null when there is no Bluetooth service, no adapter, or the adapter is disabled. In that
        // case start does nothing and stop only clears the flag.
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    /*开始扫描*/
    public void patrolStartScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null && !mScanning) {
            try {
                scanner.startScan(mScanCallback);
                mScanning = true;
            } catch (SecurityException e) {
                mScanning = false;
            }
        }
    }

    /*停止扫描*/
    public void patrolStopScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null && mScanning) {
            try {
                scanner.stopScan(mScanCallback);
            } catch (SecurityException ignored) {
            }
        }
        mScanning = false;
    }

    public void gattRegisterReceiver() {
        // The flag prevents registering twice and unregistering a receiver that is not registered,
        // which Android rejects with an exception.
        if (!mRegistered) {
            mApplication.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            mRegistered = true;
        }
    }

    public void gattUnregisterReceiver() {
        if (mRegistered) {
            mApplication.unregisterReceiver(mStateReceiver);
            mRegistered = false;
        }
    }

    public interface IPatrolScanFind<T> {
        void findScan(T item);
    }
}
