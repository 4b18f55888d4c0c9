// Stand-in for Fabric's kit base class: a kit is something Fabric.with is given to start.
package io.fabric.sdk.android;

public abstract class Kit {
}
