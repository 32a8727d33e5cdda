package agcc.tools.csvDirect3;

/**
 * <p>Title: </p>
 * <p>Description: CSVDirectの起動オプション</p>
 */
public class Property {
    /**
     * These static flags are shared by every panel; the tests reset them after each case.
     */
    public static boolean isKeihinMigakiIta = false; //マイグリードオプション
    public static boolean isDBWriteOff = false; //DB更新しないオプション
    public static boolean isMemoryLogSave = false; //通過ログをファイルにも保存する
}
