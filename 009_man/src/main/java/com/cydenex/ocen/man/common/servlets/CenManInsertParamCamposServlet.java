/*
 * Declares a CenManServlet subclass without members of its own.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManInsertParamCamposServlet extends CenManServlet {
}
