/*
 * Declares access to a ModuleEntry array, a parent ModuleBridge and a Class.
 */
package app.module.bridge;

import lib.module.bridge.ModuleEntry;

public interface ModuleBridge {
    ModuleEntry[] getEntries();

    ModuleBridge getParent();

    Class<?> getType();
}
