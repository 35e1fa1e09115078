/*
 * Pairs a required provider with an optional config; equals, hashCode and toString all use both
 * fields, so two instances match only when both fields compare equal.
 */
package app.tasks;

import com.google.common.base.MoreObjects;
import com.google.common.base.MoreObjects.ToStringHelper;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

final public class ProviderConfig {

    public final bg.x0_2 provider;
    public final Object config;

    public ProviderConfig(bg.x0_2 provider, Object config) {
        // A null provider throws NullPointerException with message "provider"; config is stored as
        // given and may be null.
        this.provider = Preconditions.checkNotNull(provider, "provider");
        this.config = config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ProviderConfig.class == o.getClass()) {
            ProviderConfig that = (ProviderConfig)o;
            // Objects.equal treats two null configs as equal.
            return Objects.equal(this.provider, that.provider) && Objects.equal(this.config, that.config);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.provider, this.config);
    }

    @Override
    public String toString() {
        ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("provider", provider);
        helper.add("config", config);
        return helper.toString();
    }
}
