// Stand-in for the licence file check. No licence file is ever confirmed.
package pleasureLisence;

public class PleasureLisenceKeyChecker {
    public boolean isLisenced() {
        return false;
    }
}
