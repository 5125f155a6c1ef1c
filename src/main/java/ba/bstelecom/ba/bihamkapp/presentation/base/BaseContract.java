/*
 * Marker view type and a presenter contract that is attached to one view and detached from it.
 */
package ba.bstelecom.ba.bihamkapp.presentation.base;

public class BaseContract {


    public interface View {

    }

    public interface Presenter<V extends View> {
        void attach(V view);
        void detach();
    }

}
