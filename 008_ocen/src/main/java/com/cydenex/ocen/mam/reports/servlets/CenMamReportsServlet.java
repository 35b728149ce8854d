package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

/**
 *
 * <h2>CenMamServlet (permite la comunicación con la BD)</h2>
 * <p>
 * <b>Propósito:</b> Definir el servlet que se comunica con la BD para insertar, modificar, y obtener datos de las tablas del esquema CEN_MAM.
 * </p>
 */
public class CenMamReportsServlet extends CenMamServlet {}
