/*
 * Sends a notification mail about a workflow item moving to its next step. execute first runs four
 * lookups on the workitem's connection: the step named by the next-step code, the entity type
 * description, the graph and the recipient addresses. It then builds the subject and body from
 * their results and mails each address in turn. Each lookup logs a failed query and returns null
 * or an empty array instead of throwing, so a failed lookup leads to fewer mails or none rather
 * than to an exception.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraph;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiWfActionSendMail {

	private static final String CTE_LANGUAGE_CODE = "language_code";
	private static final String CTE_COUNTRY_CODE = "country_code";

	private static final String VACIO = "";

	public static void execute( CenBdiWfWorkflowClass workitem)
	{												
		CenbdtWfStep step = buscarPaso( workitem );		
		String entityType = buscarTipoEntidad( workitem );
		CenbdtWfStepGraph graph = buscarGrafico( workitem );
		// A failed query gives a zero-length array and no rows give a one-element array holding an
		// empty string; the loop below sends nothing in either case.
		String[] sListMail = buscarCorreos( workitem );
		String strAsunto = construirAsunto( step, entityType );
		// The body is null whenever the step or the graph lookup returned null, and a null body
		// blocks every send below.
		String strCuerpoMensaje = construirCuerpo( workitem, step, graph, entityType );
		
		ResourceBundle errorBundle = null;
		String bundleClass = null;
		bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(CTE_LANGUAGE_CODE, CTE_COUNTRY_CODE));
		
		CenMailHelper mailHelper = new CenMailHelper (errorBundle);
		
		// A BusinessRuleException for one recipient is logged and the loop moves on, so one bad
		// address does not stop mail to the rest.
		for (int i = 0; i < sListMail.length; i++) {
			
			String strDestinatario = sListMail[i];
			
			Log.getInstance().info("Enviando correo a: " + strDestinatario);
			try {						
				// The empty-string check skips the single empty element that split returns when no
				// address was found.
				if (strDestinatario != null && strCuerpoMensaje != null && !strDestinatario.equals(VACIO))
				mailHelper.sendMail(strDestinatario, strAsunto, strCuerpoMensaje);
			} catch (BusinessRuleException ex) {
				Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");							
			}
		}		
	}

	/**
	 * Returns the first graph whose ID_GRAPH equals the workitem's graph id, or null when none
	 * matches or the query throws SQLException.
	 */
	private static CenbdtWfStepGraph buscarGrafico( CenBdiWfWorkflowClass workitem )
	{
		Vector graphList = null;
		String where = "ID_GRAPH = " + workitem.getIdGraph();
		CenbdtWfStepGraph graph = null;
		
		try {
			graphList = CenbdtWfStepGraph.search( workitem.getConnection(), where, null);
			if (null != graphList && !graphList.isEmpty()) {
				graph = (CenbdtWfStepGraph) graphList.get(0);
			}
		} catch (SQLException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		return graph;
	}	
	
	/**
	 * Reads DESCRIPCION for the entity type whose CODIGO is the workitem's entity type id and
	 * takes the first row's string; each of the four query failures is logged and the method
	 * returns null.
	 */
	private static String buscarTipoEntidad( CenBdiWfWorkflowClass workitem )
	{		
		ArrayList listEntityType = null;
		RegOutBD reg = null;
		
		String query = "SELECT DESCRIPCION" +
		" FROM CENBDT_V_TIPO_ENTIDAD" +
		" WHERE CODIGO = " + workitem.getIdEntityTypeEntity();
		String entityType = null;
		
		try {
			listEntityType = DynamicQueryObject.executeTempSentence(workitem.getConnection(), query);
			if (null != listEntityType && !listEntityType.isEmpty()){
				reg = (RegOutBD) listEntityType.get(0);
				entityType = reg.getString();
			}
		} catch (SQLException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (CenDynamicQueryTooManyRowsException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (CenDynamicQueryTimeOutException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		} catch (CenDynamicQueryNoDataFoundException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		return entityType;
	}	
	
	/**
	 * Matches the workitem's next-step code against COD_DEVELOP, quoted as a string literal, and
	 * returns the first step found or null.
	 */
	private static CenbdtWfStep buscarPaso( CenBdiWfWorkflowClass workitem )
	{
		Vector stepList = null;
		String where = "COD_DEVELOP = '" + workitem.getCodNextStep() + "'";
		CenbdtWfStep step = null;
		
		try {
			stepList = CenbdtWfStep.search( workitem.getConnection(), where, null);
			if (null != stepList && !stepList.isEmpty()) {
				step = (CenbdtWfStep) stepList.get(0);
			}
		} catch (SQLException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");		
		}
		return step;
	}	
	
	/**
	 * getCodReceiverType is placed verbatim inside an IN clause, so it must already be a
	 * comma-separated list of mail ids. Rows whose address contains "desactivado" are left out and
	 * the rest come back ordered by NOMBRE_USUARIO.
	 */
	private static String[] buscarCorreos( CenBdiWfWorkflowClass workitem)
	{
		CenbdtCorreoElectronico aux;
		String pk = "ID_CORREO_ELECTRONICO";
		String orden = "NOMBRE_USUARIO";
		StringBuffer correos = new StringBuffer();
		String sep = ",";
		String where = pk + " IN (" + workitem.getCodReceiverType() + ")";
		where = where + " AND DIRECCION_CORREO not like '%desactivado%'";
		String[] sListMail = new String[0];
		try {
			Vector correosList = CenbdtCorreoElectronico.search(workitem.getConnection(), where, orden);
			if (null != correosList && !correosList.isEmpty()) {
				int correosListSize = correosList.size();
				for (int i = 0; i<correosListSize; i++){
					aux = (CenbdtCorreoElectronico)correosList.get(i);
					correos.append( aux.getDireccionCorreo() );
					// The separator goes only between entries: rows a@x and b@y give "a@x,b@y",
					// which splits back into two elements.
					if ((i< correosList.size()-1) ){
						correos.append(sep);
					}
				}
			}
			
			// With no rows the buffer is empty and "".split(",") returns one empty string, not an
			// empty array; on SQLException the zero-length array set above is returned instead.
			sListMail = correos.toString().split(sep); 
		} catch (SQLException e) {
			Log.getInstance().error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");		
		}
		return sListMail;
	}
	
	private static String construirAsunto( CenbdtWfStep step, String entityType )
	{
		// Null only when the step is null; for example, step type Revision and entity type Cliente
		// give "Cambio de paso a Revision para Cliente".
		return (step == null) ? null : "Cambio de paso" + " a " +  step.getNameType() + " para " + entityType;
	}	
	
	private static String construirCuerpo( CenBdiWfWorkflowClass workitem, CenbdtWfStep step, CenbdtWfStepGraph graph, String entityType )
	{
		if (step == null || graph == null) {
			return null;
		}
		// Needs both step and graph; the entity type and the entity id are concatenated as they
		// are.
		return "Se ha avanzado al paso " + step.getNameType() + " correspondiente al workflow " + graph.getGraphName() + " para la entidad " + entityType + " con código " + workitem.getIdEntity();
	}
	
}
