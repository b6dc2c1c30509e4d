/*
 * Callback that delivers a single float value when it changes.
 */
package app.edit.callback;

/**
 * 浮点值回调接口。
 */
public interface FloatValueListener {
    void onFloatValueChanged(float value);
}
