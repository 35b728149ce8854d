package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.BaseServlet;

/**
 * This class is an alias for BaseServlet class.
*/
public class CenBdiAdminServlet extends BaseServlet
{}
