// Stand-in for the share SDK's key/value pair (com.mob.tools), which can't be had here.
package com.mob.tools.network;

public class KVPair<T> {
    public final String name;
    public final T value;

    public KVPair(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
