package com.agcc.dbmaker;

/**
 * <p>Title: </p>
 * <p>Description: JDBMakerの設定</p>
 */
public class Property {
    public static boolean isEncodeDesignate = false; //ファイルエンコードの指定あり
    /**
     * Read only when isEncodeDesignate is true.
     */
    public static String fileEncoding; //指定されたファイルエンコード
    public static int maxMeasuringPointNumber = 1000; //最大計測点数
}
