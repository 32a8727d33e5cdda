/*
 * Declares a native method whose code comes from the WindowsInformation library, loaded once when
 * the class initializes.
 */
package com.agcc.dbmaker;

/**
 * <p>Title: </p>
 * <p>Description: インストールフォルダをレジストリから取得するネイティブライブラリの呼び出し</p>
 */
public class WindowsInformation {
    static {
        System.loadLibrary("WindowsInformation");
    }

    public native String getPleasureInstallFolder();
}
