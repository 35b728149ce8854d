/*
 * No members of its own; CenManServlet provides all behaviour.
 */
package com.cydenex.ocen.man.common.servlets;

public class CenManCfgTipoTbjoServlet extends CenManServlet {

}
