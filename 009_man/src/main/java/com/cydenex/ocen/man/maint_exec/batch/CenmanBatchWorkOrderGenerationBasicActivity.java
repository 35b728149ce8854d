/*
 * Runs one basic step of a batch. The constructor registers a domain class name, user id 68, user,
 * profile and program with the base. It then sets request_ to a request over an empty content
 * document and domain_ to a work-order generation service. treatResult turns a numeric result into
 * an ANOMALO or OK status.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderGenerationService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationRequestDOMImpl;

import isf.domain.gcwa.GcwaBasicActivity;
import isf.domain.gcwa.GcwaBasicActivityResult;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import org.w3c.dom.Document;

/**
 * Actividad básica del proceso batch de generación de órdenes de trabajo.
 */
public class CenmanBatchWorkOrderGenerationBasicActivity extends GcwaBasicActivity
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
     * Crea un nuevo CenmanBatchWorkOrderGenerationBasicActivity.
     * @exception Exception 
     */
    public CenmanBatchWorkOrderGenerationBasicActivity() throws Exception {
        super
        (
            DOMAIN_CLASS_NAME,
            USER_ID,
            USER,
            PROFILE,
            PROGRAM
        );
        // str_XML is a self-closing content element, so the request starts from a valid document
        // that carries no data.
        Document _document =  DOMHelper.stringToDOM(str_XML);
        request_ = new CenManEmAmInactivationRequestDOMImpl(_document);
        domain_ = new CenManEmWorkOrderGenerationService();
        
    }
 

	public GcwaBasicActivityResult treatResult(Long result) {
		GcwaBasicActivityResult _resultado = null;
		// con request_ se reobtiene la forma de acceso a _document
        Document documento = null;
        String Str_documento = "";
        documento = request_.getDocument();
        
        Str_documento = XMLHelper.getDocumentXML(documento);
        
		
        // A null result makes intValue throw NullPointerException. Values beyond int range are
        // truncated before the test.
        int int_resultado = result.intValue();
        // Only zero maps to ANOMALO. Any other value, negatives included, maps to OK: 0 gives
        // ANOMALO, while 5 or -1 give OK.
        if (int_resultado == 0) {
            _resultado = new GcwaBasicActivityResult(ANOMALO);
        
        } else {
            _resultado = new GcwaBasicActivityResult( OK );
        }
		return _resultado;
	}
}
