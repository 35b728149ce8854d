/*
 * An empty servlet class whose behaviour comes entirely from BaseServlet.
 */
package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.BaseServlet;

public class CenCorMeasuresServlet extends BaseServlet {

 }
