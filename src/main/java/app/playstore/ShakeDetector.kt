package app.playstore

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * Регистрирует слушатель акселерометра для обнаружения тряски устройства
 * и хранит получателя {@link Listener}.
 */
internal class ShakeDetector(context: Application) {

    /**
     * Интерфейс, используемый для уведомления получателей о тряске устройства.
     */
    interface Listener {
        /**
         * Вызывается, когда обнаружена тряска.
         */
        fun onShake()
    }

    /**
     * Both start at standard gravity, the reading of a device at rest.
     */
    var lastAcceleration = SensorManager.GRAVITY_EARTH
    var currentAcceleration = SensorManager.GRAVITY_EARTH
    var shakeThreshold = 0f
    /**
     * Holds a single receiver, so setting it replaces the previous one.
     */
    var listener: Listener? = null

    /**
     * Registers in the constructor, and nothing in this class unregisters the listener.
     */
    init {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(
            ShakeSensorListener(this),
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

}
