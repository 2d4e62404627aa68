// Stand-in for Dexter's PermissionDeniedResponse (Karumi Dexter), under the name the app uses.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
}
