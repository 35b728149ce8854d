/*
 * An alarms servlet type that inherits all behavior from CenMamServlet unchanged.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

public class CenMamAlarmsServlet extends CenMamServlet
{

}
