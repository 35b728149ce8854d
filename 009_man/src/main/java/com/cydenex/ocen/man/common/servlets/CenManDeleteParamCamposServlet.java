/*
 * A CenManServlet subtype that declares no members of its own.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManDeleteParamCamposServlet extends CenManServlet {
}
