/*
 * Abstract BaseState subtype that adds no members; it serves as a shared ad-state supertype.
 */
package app.ads2;

import state.BaseState;

public abstract class AbstractAdState extends BaseState {
}
