package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.BaseServlet;

/**
 * Servlet general del post de solicitudes al módulo Documentos
 *
 */
public class CenBdiDocumServlet extends BaseServlet {
}
