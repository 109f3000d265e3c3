// Stand-in for the Rong chat SDK's DefaultExtensionModule (not served): the module the SDK starts with.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
