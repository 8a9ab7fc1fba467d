/*
 * Detects shaking from the accelerometer and calls a listener when it happens. The constructor
 * registers at game rate right away; stop unregisters and start can register again. Each reading
 * taken at least 500 ms after the last checked one is compared with that reading, and a fast
 * enough change fires onShake.
 */
package com.jalbedor.module.three.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerHelper implements SensorEventListener {

    private final int SPEED_THRESHOLD = 500; // 摇晃监测阈值，越大越不灵敏
    private final int UPDATE_INTERVAL_TIME = 500; // 两次检测的时间间隔
    private SensorManager sensorManager;  // 传感器管理
    private Sensor sensor;    // 传感器
    private long lastUpdateTime;  // 用于记录时间
    private float lastX; // 上一次检测时，加速度在x、y、z方向上的分量，用于和当前的加速度分量进行比较
    private float lastY;
    private float lastZ;
    private OnShakeListener onShakeListener;  // 摇晃监听
    private Context context;
    public interface OnShakeListener {
        void onShake(); // 摇晃检测回调
    }

    public SensorManagerHelper(Context context) {
        this.context = context;
        start();
    }

    /**
     * 开始检测
     */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  // 获取加速度传感器
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);  // 根据给定的速率注册加速度监听
        }
    }

    /**
     * 停止检测
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;  // 时间间隔
        // Readings that arrive within 500 ms of the last check are dropped without updating the
        // stored values, so every delta spans at least 500 ms.
        if (timeInterval < UPDATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];  // 当前加速度在各个方向上的分量
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;  // 记录本次检测的加速度分量，为下次对比做基准
        lastY = y;
        lastZ = z;
        // 加速度变化量的模除以时间间隔，乘以10^4放大后与阈值比较
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_THRESHOLD && onShakeListener != null) {  // 当该值大于阈值，视为摇晃，回调接口
            onShakeListener.onShake();
        }
    }

    /**
     * Accuracy changes play no part in shake detection.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
