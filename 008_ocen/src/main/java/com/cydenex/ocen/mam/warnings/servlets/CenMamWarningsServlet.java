/*
 * Inherits all request handling from CenMamServlet and adds no members.
 */
package com.cydenex.ocen.mam.warnings.servlets;

import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

public class CenMamWarningsServlet extends CenMamServlet {

}
