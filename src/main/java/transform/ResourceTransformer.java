/*
 * Contract mapping one Resource to another under the given LoadOptions.
 */
package transform;

import options.LoadOptions;

import resource.Resource;

public interface ResourceTransformer {
    public Resource transform(Resource resource, LoadOptions loadOptions);
}
