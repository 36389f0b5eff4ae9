// Stands in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr): a header or footer told when
// loading starts and ends.
package in.srain.cube.views.ptr;

/**
 * Only begin and complete are reported here. The library also has reset, prepare and
 * position-change callbacks.
 */
public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
