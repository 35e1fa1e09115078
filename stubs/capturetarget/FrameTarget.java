// Stand-in for a frame-capture target.
package capturetarget;

public class FrameTarget {
}
