package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Servlet implementation class update Data Simulation
 */
public class CenManRpUpdateDataSimulationServlet extends CenManServlet {}
