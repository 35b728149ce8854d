package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet implementation class  for insert or update simulation	
 */
public class CenManRpInsertUpdateSimulationServlet extends CenManServlet {}
