// Stand-in for ExoPlayer's becoming-noisy receiver registration (context, receiver, registered flag).
package receivers;

public class ReceiverRegistration {
    public Object context;
    public Object receiver;
    public boolean registered;
}
