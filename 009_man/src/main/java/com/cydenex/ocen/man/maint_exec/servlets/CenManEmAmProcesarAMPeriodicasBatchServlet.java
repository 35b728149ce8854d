/*
 * Declares a servlet whose whole behavior is inherited from CenManServlet; it adds only an empty
 * public constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;

public class CenManEmAmProcesarAMPeriodicasBatchServlet extends CenManServlet {

    /** Creates a new instance of CenManEmAmProcesarAMPeriodicasBatchServlet */
    public CenManEmAmProcesarAMPeriodicasBatchServlet() {
    }

}
