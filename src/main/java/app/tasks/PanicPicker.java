/*
 * Picker whose a method ignores its arguments and returns one result fixed at construction,
 * carrying a status built from the given throwable.
 */
package app.tasks;

import app.tasks.d4;

import com.google.common.base.MoreObjects;
import com.google.common.base.MoreObjects.ToStringHelper;
import com.google.common.base.Preconditions;

final public class PanicPicker extends bg.u0_2 {

    public final bg.r0_2 result;

    public PanicPicker(Throwable t) {
        bg.e2_2 status = bg.e2_2.n.h("Panic! This is a bug!").g(t);
        // Construction fails with IllegalArgumentException when status.f() is true, so every
        // instance holds a status for which f() is false.
        Preconditions.checkArgument(!status.f(), "drop status shouldn't be OK");
        this.result = new bg.r0_2(null, null, status, true);
    }

    @Override
    public bg.r0_2 a(d4 args) {
        return result;
    }

    @Override
    public String toString() {
        ToStringHelper helper = MoreObjects.toStringHelper(PanicPicker.class);
        helper.add("panicPickResult", result);
        return helper.toString();
    }

}
