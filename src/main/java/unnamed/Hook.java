/*
 * Interface with no methods, plus a shared NONE instance that adds nothing.
 */
package unnamed;

public interface Hook {
    Hook NONE = new Hook() {
    };
}
