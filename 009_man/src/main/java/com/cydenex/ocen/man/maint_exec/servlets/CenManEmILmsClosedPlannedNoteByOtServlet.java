package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * Gestion de vales de trabajo planificados segun las Plantillas (LMS) - Cierre del vale de
 * trabajo.
 */
public class CenManEmILmsClosedPlannedNoteByOtServlet extends CenManServlet {
}
