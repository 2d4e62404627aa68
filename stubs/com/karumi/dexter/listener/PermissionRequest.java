// Stand-in for Dexter's PermissionRequest (Karumi Dexter), under the name the app uses.
package com.karumi.dexter.listener;

public class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
