/*
 * Abstract single-item converter whose list overloads build a new ArrayList in input order.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

import java.util.ArrayList;
import java.util.List;

abstract public class Mapper<T1, T2> {

    public List<T2> map(List<T1> from) {
        List<T2> to = new ArrayList<>();
        for (T1 t1: from) {
            to.add(map(t1));
        }
        return to;
    }

    /**
     * Nulls returned by map are dropped: three inputs that map to A, null and B give [A, B].
     */
    public List<T2> mapAndFilterMappedNulls(List<T1> from) {
        List<T2> to = new ArrayList<>();
        for (T1 t1: from) {
            T2 t2 = map(t1);
            if (t2 != null) {
                to.add(t2);
            }
        }
        return to;
    }

    public abstract T2 map(T1 from);

}
