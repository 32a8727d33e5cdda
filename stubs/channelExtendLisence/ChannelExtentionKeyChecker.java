// Stand-in for the channel extension licence. It always refuses.
package channelExtendLisence;

public class ChannelExtentionKeyChecker {
    public int getMaxChannelNumber() throws Exception {
        throw new Exception("Channel extension lisence is not found.");
    }
}
