// Stand-in for Dexter's PermissionGrantedResponse (Karumi Dexter), under the name the app uses.
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {
}
