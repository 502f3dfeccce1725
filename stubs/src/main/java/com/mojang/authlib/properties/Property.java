/** Stand-in for authlib: a signed profile property. */
package com.mojang.authlib.properties;

public class Property {

    /**
     * Unlike authlib's Property, this stub has no getName for it.
     */
    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value) {
        this(name, value, null);
    }

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }

    public boolean hasSignature() {
        return signature != null;
    }

    @Override
    public String toString() {
        return "Property{" + name + "=" + value + "}";
    }
}
