package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiWfWorkflowClass;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Define el servicio para modificar el estado de una solicitud de trabajo.
 *  
 */
public class CenManEmSolChangeStepStatus{

   
    /**
     * Step codes. Only STEP_RECH is checked here, and it forces a rejection comment.
     */
    protected static final String STEP_SOL = "STEP_SOL";
    protected static final String STEP_ACCEP = "STEP_ACCEP";
    protected static final String STEP_RECH = "STEP_RECH";
    protected static final String STEP_OTCRE = "STEP_OTCRE";
    
    //Estados internos de la solicitud de trbajo
    protected static final String ACEPT = "ACEPT";
    protected static final String DENEG = "DENEG";
    protected static final String OTCRE = "OTCRE";
    protected static final String SOLIC = "SOLIC";
    


    
    /**
     * Actualiza el estado y las observaciones de la solicitud de trabajo
     * asociada al workitem.
     * 
     * @param workitem
     */
    static public void executeAction(CenBdiWfWorkflowClass workitem) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        
    	String profileDB = CenManBatchRequestsHelper.getProfileDB();
    	// The class name passed here only tags the connection in the pool.
    	String strOwner = new CenmanEmInterfInsertOtsPlantilla().getClass().getName();
    	Connection conn = Pool.getInstance().getConnection(profileDB, strOwner);
    	try {
    	
    	CenmanEmSolicitudTrabajo solicitud = CenmanEmSolicitudTrabajo.read(conn, workitem.getIdEntity());
    	String observaciones = solicitud.getObservaciones();
    	
    	// The state is set before validation. A failed check throws before update, so nothing is
    	// written.
    	solicitud.setCodEstado(workitem.getCodNextStep());
    	
    	//En caso de que se trate de un rechazo, se obliga a al usuario a indicar un motivo
    	if (workitem.getCodNextStep().equals(STEP_RECH) && (null == workitem.getComments() || workitem.getComments().equals(""))) {
    		// Only null or "" fail; a comment of blanks passes.
    		throw new  BusinessRuleException("No ha especificado el motivo del rechazo", -1L);    
    	}
    	
        //Actualizamos observaciones
    	observaciones  = ((null == observaciones ? "" : observaciones) + " " + (null == workitem.getComments() ? "" : workitem.getComments())).trim();    	  	
    	// The comment is appended and trimmed: "Obs" plus "ok" gives "Obs ok", and empty
    	// observations give "ok".
    	solicitud.setObservaciones(observaciones);
    	
    	solicitud.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));

        if (null == workitem.getSession().getMethod().getMethodName()) {
            // A null method name needs the explicit null setter.
            solicitud.setNullUpdateProgram();
        } else {
            solicitud.setUpdateProgram(workitem.getSession().getMethod().getMethodName());
        }
        solicitud.setUpdateUser(Long.toString(workitem.getSession().getUser().getId()));

        solicitud.update(conn);
    	} finally {
    		Pool.getInstance().freeConnection(profileDB, strOwner, conn);
    	}
    }
        
    	
    
}
