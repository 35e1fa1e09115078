// Stand-in for the ad SDK's application-context holder.
package appcontext;

import com.bumptech.glide.manager.m_2;

public final class AppContext {
    public static m_2 holder;
}
