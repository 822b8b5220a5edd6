/*
 * Single-method callback interface whose implementers receive a fragment tag string through
 * popFromFragment.
 */
package hk.torrenor.omni.general.interfaces;

public interface FragmentManagerCallback {
    void popFromFragment(String fragmentTag);
}
