package com.cydenex.ocen.bdi.docum.servlets;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * Servlet general del módulo DOCUMENTOS
 * 
 */
public class CenBdiDocGeneralServlet extends CenBdiServlet {

}
