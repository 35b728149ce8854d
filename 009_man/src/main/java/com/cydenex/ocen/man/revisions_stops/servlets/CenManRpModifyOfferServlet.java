package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet implementation class  for modify offer	
 */
public class CenManRpModifyOfferServlet extends CenManServlet {}
