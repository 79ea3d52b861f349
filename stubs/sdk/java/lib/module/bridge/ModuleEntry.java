// Stand-in for the module library's entry type that app.module.bridge.ModuleBridge lists (not served).
package lib.module.bridge;

public interface ModuleEntry {
}
