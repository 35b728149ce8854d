/*
 * An empty subclass of BaseServlet that adds no fields or methods.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.BaseServlet;

public class CenBbiDocGeneralServlet
        extends BaseServlet
{
}
