/*
 * Gives each thread its own value. ThreadLocal calls initialValue, and with it the stored
 * Supplier, on that thread's first get unless set ran first, and again after remove.
 */
package app.util.supplier;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {

    public final Supplier supplier;

    public SupplierThreadLocal(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override // java.lang.ThreadLocal
    protected Object initialValue() {
        return this.supplier.get();
    }
}
