/*
 * Empty BaseServlet subclass; every behaviour it has is inherited from BaseServlet.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.BaseServlet;

public class CenCmbLoadFormatServlet extends BaseServlet
{

}
