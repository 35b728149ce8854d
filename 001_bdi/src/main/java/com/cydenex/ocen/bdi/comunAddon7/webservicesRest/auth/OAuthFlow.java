/*
 * Four OAuth flow kinds, named as lowercase constants.
 */
package com.cydenex.ocen.bdi.comunAddon7.webservicesRest.auth;

public enum OAuthFlow {
    accessCode, 

    implicit, 

    password, 

    application
}
