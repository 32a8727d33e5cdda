// Stand-in for the HASP dongle (a device). No key is attached here, so the check always fails.
package hasp;

public class HaspChecker {
    public void checkHasp(String devCode) throws Exception {
        throw new Exception("HASP key is not found.");
    }
}
