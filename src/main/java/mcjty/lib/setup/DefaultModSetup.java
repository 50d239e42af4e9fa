/*
 * Setup template whose init() runs only the subclass's setupModCompat() step.
 */
package mcjty.lib.setup;

public abstract class DefaultModSetup {

    public void init() {
        setupModCompat();
    }

    protected abstract void setupModCompat();
}
