// Stand-in for the Rong chat SDK's IExtensionModule (not served): a chat page extension.
package io.rong.imkit;

public interface IExtensionModule {
}
