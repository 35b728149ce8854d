/*
 * Declares a servlet with no members, so all behaviour is inherited from CenManServlet.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManEmSincronizacionDatosConfirmServlet 
	   	extends CenManServlet
{
}
