/*
 * Base checked exception carrying a mode that selects how toString renders it.
 */
package app.ads2;

public abstract class SdkException extends Exception {
    // 0 renders only the message in toString
    public final int mode;

    /**
     * The message-only and cause-only constructors use mode 1, so toString falls back to the
     * standard class-name-plus-message form.
     */
    public SdkException(String str) {
        super(str);
        this.mode = 1;
    }

    @Override
    public String toString() {
        int mode = this.mode;
        String message;
        switch (mode) {
            case 0:
                message = getMessage();
                return message != null ? message : "No message";
            default:
                return super.toString();
        }
    }

    /**
     * Only this constructor can choose mode 0; for example, mode 0 with a null message prints "No
     * message".
     */
    public SdkException(String str, Throwable th, int mode) {
        super(str, th);
        this.mode = mode;
    }

    public SdkException(Throwable th) {
        super(th);
        this.mode = 1;
    }
}
