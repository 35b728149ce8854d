/*
 * Runs the receiving basic step of the maintenance-action inactivation batch. The constructor
 * registers the inactivation domain class name, user id 68, user, profile and program with the
 * base. It then sets request_ to a request over an empty content document and domain_ to an
 * inactivation service instance. treatResult maps the numeric result to ANOMALO for zero and OK
 * otherwise, logging the non-zero value.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.maint_exec.domain.CenmanEmAccionMantenimientoInactivationService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationRequestDOMImpl;

import isf.domain.gcwa.GcwaBasicActivity;
import isf.domain.gcwa.GcwaBasicActivityResult;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import org.w3c.dom.Document;

/**
 * Implementación para la actividad recepcionable del proceso Batch
 * de Inactivación de Acciones de Mantenimiento.
 */
public class CenmanEmInactivarAMsBasicActivity extends GcwaBasicActivity
{
    private long targetActivityCode_ = 0;
    private static final String str_XML =
         "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <content />";
    
    // Constantes para la definición de los datos necesarios
    private static final long LON_ACTIVITYID = 2057;
    private static final int USER_ID = 68;
    private static final String USER = "Operator_batch";
    private static final int PROFILE = 1;
    private static final String PROGRAM = "PruebaBatch";
    private static final String DOMAIN_CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmAccionMantenimientoInactivationService";
    private static final String REQUEST_CLASS_NAME = "com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationRequestDOMImpl";
    private static final String OK = "OK";
    private static final String ANOMALO = "ANOMALO";
    private static final String BORRAR = "BORRAR";
    
    /**
     * 
     * Crea un Objeto CenmanEmInactivarAMsBasicActivity.
     * @exception Exception
     */
    public CenmanEmInactivarAMsBasicActivity() throws Exception {
        super
        (
            DOMAIN_CLASS_NAME,
            USER_ID,
            USER,
            PROFILE,
            PROGRAM
        );
        // The self-closing content element gives the request a parsable document with no data in
        // it.
        Document _document =  DOMHelper.stringToDOM(str_XML);
        request_ = new CenManEmAmInactivationRequestDOMImpl(_document);
        domain_ = new CenmanEmAccionMantenimientoInactivationService();
    }
    
    public GcwaBasicActivityResult treatResult(Long _result){
        GcwaBasicActivityResult _resultado = null;
        // The Long is truncated to int before the zero test. For example, 4294967296 has an
        // intValue of 0 and so yields ANOMALO. A null argument throws NullPointerException.
        int int_resultado = _result.intValue();
        if (int_resultado == 0)
        {
            _resultado = new GcwaBasicActivityResult(ANOMALO);
        
        } else
        {
            // Only non-zero results are traced, with their raw int value, before OK is returned.
            Log.getInstance().trace("CenmanEmInactivarAmsBasicActivity.RESULT: "+ int_resultado);
            _resultado = new GcwaBasicActivityResult(OK);
        }
        return _resultado;
    }
    
}
