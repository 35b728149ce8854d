package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de vales de trabajo planificados segun las Plantillas (LMS) - Generacion de vales
 * planificados.
 */
public class CenManEmILmsGenerationPlannedNoteServlet extends CenManServlet {
}
