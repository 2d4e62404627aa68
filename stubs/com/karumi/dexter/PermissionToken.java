// Stand-in for Dexter's permission token (Karumi Dexter), under the name the app uses.
package com.karumi.dexter;

public interface PermissionToken {
}
