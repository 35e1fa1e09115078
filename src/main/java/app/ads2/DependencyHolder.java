/*
 * Holds five lazily built dependencies created through factory lambdas; nothing is built until a
 * field's getValue runs.
 */
package app.ads2;

import app.request.SwitchLambda;
import lazy.LazyFactory;
import lazy.LazyValue;

public final class DependencyHolder {
    public final LazyValue httpClient;
    public final LazyValue baseUrl;
    public final LazyValue cacheStore;
    public final LazyValue clock;
    public final LazyValue logger;

    /**
     * Arguments go only into factories: the cacheStore field's factory receives the baseUrl
     * argument, and the baseUrl field's factory receives the cacheStore argument.
     */
    public DependencyHolder(LazyValue baseUrl, LazyValue cacheStore, LazyValue clock) {
        this.httpClient = LazyFactory.create(new SwitchLambda(clock, this, cacheStore, 6));
        this.baseUrl = LazyFactory.create(new SingleArgLambda(cacheStore, 0));
        this.cacheStore = LazyFactory.create(new HolderArgLambda(baseUrl, this, 0));
        this.clock = LazyFactory.create(NoArgLambda.INSTANCE);
        this.logger = LazyFactory.create(new HolderArgLambda(cacheStore, this, 1));
    }

    public ReportSink getHttpClient() {
        return (ReportSink) httpClient.getValue();
    }
}
