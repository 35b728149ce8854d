package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet implementation class  for request offer	
 */
public class CenManRpRequestOfferServlet extends CenManServlet {}
