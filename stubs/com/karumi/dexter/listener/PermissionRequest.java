// Stand-in for Dexter's PermissionRequest (Karumi Dexter), under the name the app uses.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
