/*
 * Static helpers that ask other modules whether a document may be cancelled, which documents an
 * update affects, and whether an association may be inserted or deleted, or notify them of one.
 * Each method first builds a CenBdiGestDocumData holding the document and entity identifiers and
 * wraps it with the header's connection into parallel value and name lists. It then looks up an
 * action id by its COD_ACCION code in CenbdtAcciones and runs it through
 * CenBdiActionHelper.executeAction. Finally it reads each module's reply from its "arr_DataOutput"
 * slot. Nothing is shared between calls except the constant keys and action codes.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiGestDocumData;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

 public class InterfaceDocHelper {
	/**
	 * Keys looked up in the supplied bundle, which is cast to CenBdiResourceBundle, to build the
	 * messages of the BusinessRuleExceptions thrown below.
	 */
	private final static String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";	
	private final static String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";	
	private final static String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
	/**
	 * COD_ACCION values searched in CenbdtAcciones; each method resolves one of them to the
	 * numeric id that executeAction expects.
	 */
	private final static String COD_ACTION_CHECK_CANCELLATION = "ACC-026";
	private final static String COD_ACTION_UPDATE_ASSOCIATION = "ACC-027";
	private final static String COD_ACTION_INSERT_ASSOCIATION = "ACC-028";
	private final static String COD_ACTION_DELETE_ASSOCIATION = "ACC-029";
	private final static String COD_ACTION_CHECK_INSERT_CANCELLATION = "ACC-030";
	private final static String COD_ACTION_CHECK_DELETE_CANCELLATION = "ACC-031";
	
	
	/**
	 * Returns 1 when cancelling document idDocum is accepted and 0 when at least one responding
	 * module answers 0 in the first slot of its "arr_DataOutput". SQL errors become a
	 * BusinessRuleException with code -100. A reply with two or fewer elements is rejected with
	 * code 100.
	 */
	public static int checkCancellation (CenRqHeaderData header, long idDocum, ResourceBundle bundle)
										 throws BusinessRuleException {
		Log logInstance = null;
		String miModulo = "BDI";
		// Starts at 1, so the document counts as cancellable when no module answers or the action
		// cannot run.
		int res = 1;
		// Stays 0 when no row matches the action code, and executeAction is then called with id 0.
		long action = 0;								 	
		ArrayList vValores = new ArrayList();
	  	ArrayList vNomArgumentos = new ArrayList();
	  	ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiGestDocumData cenBdiGestDocumData = new CenBdiGestDocumData();
		Vector lstResults = new Vector();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData =  new  CenbdtAcciones();
		boolean cancellation = true;
		logInstance = Log.getInstance();
		try {
			// Cargamos el Array de Argumentos
			ArrayList arrayIdDocum = new ArrayList();
			// The document id goes in as a one-element list because the shared data object carries
			// a list of document ids.
			arrayIdDocum.add(new Long (idDocum));
			cenBdiGestDocumData.setlistIdDocum(arrayIdDocum);
			lstInterfases.add(cenBdiGestDocumData);
			// Values and names are matched by position, so the connection and "conn" must stay
			// first and the input list and "arr_DataInput" second.
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			//Hay que Obrener el id_accion a partir de la tabla Cenbdt_accioens...
			lstActions = CenbdtAcciones.search(header.getConn(),"COD_ACCION IN '" + COD_ACTION_CHECK_CANCELLATION + "'", null);
			if (lstActions.size() == 0){
			 
			}else{
			accionData = (CenbdtAcciones)lstActions.elementAt(0);
			action = accionData.getIdAccion();			
			}
			try {
				resultInterfaz = CenBdiActionHelper.executeAction(header,action, miModulo, vValores, vNomArgumentos);
			}
			catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion 'ACC-026' no esta implementada]");
			}
			catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion 'ACC-026' no esta definida]");
			}
			catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion 'ACC-026' no esta permitida]");
			}
			catch (BusinessRuleException e) {
				logInstance.trace("[Se ha producido un error al anular un documento: '" + e.getMessage() + "']");
				throw e;
			}
			if (!resultInterfaz.isEmpty()) {
				for (int a = 0; a < resultInterfaz.size(); a++ ) {
					ArrayList aResultado = (ArrayList) resultInterfaz.get(a);
					// A reply must have more than two elements; element 0 holds the output values
					// and element 1 the matching output names.
					if ((aResultado.isEmpty()) || (aResultado.size() <= 2)){
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW), 100L);
					}
					ArrayList aResultValues = (ArrayList)aResultado.get(0);
					ArrayList aResultNames = (ArrayList)aResultado.get(1);
					if (aResultValues.size() == 0){
						res = 1;
					} else {
					// Array found variable
						boolean bFound = false;
						// Scans the names for "arr_DataOutput" and stops at the first match; the
						// value at the same index is a list whose first element is the Integer
						// verdict.
						for (int iCount = 0; ((iCount < aResultNames.size()) && (bFound == false)); iCount++) {
							 if (((String)aResultNames.get(iCount)).equals("arr_DataOutput")) {
								ArrayList validateArray = (ArrayList)aResultValues.get(iCount);
								Integer validate = (Integer)validateArray.get(0);
								res = validate.intValue();
								bFound = true;
								lstResults.add(validate);
							}
						}
						if (!bFound) {
							res = 1;
						}
					}
				}
				// Es Necesario hacer una Iteración sobre todos los elementos....
				if (!lstResults.isEmpty()){
				// The loop stops at the first 0. For example, verdicts 1, 0, 1 give cancellation
				// false and res 0, while 1, 1 give res 1. This overrides whatever res the
				// per-reply loop left behind.
				for (int x=0; (x < lstResults.size()) && (cancellation==true); x++){
					 Integer v = (Integer)lstResults.elementAt(x);
					if (v.intValue() == 0){
						// AQUI HAY QUE SALIR!!!!!!!!!
						cancellation = false;
					}
				}
				if (cancellation == true){
					res=1;				
				}else{
					res=0;
				}
			  }		 	
			} else {
				res =  1;
			}
		} catch (SQLException e) {
			// The SQL exception text is passed as the message argument of the database error
			// entry.
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores), -100L);
		}catch (BusinessRuleException e) {
			throw e;
		}
		return res;
	}
	
	/**
	 * Runs ACC-027 for document idDocum and returns every document id reported by the responding
	 * modules, without duplicates and in first-seen order. The list is empty when nothing is
	 * returned or the action cannot run.
	 */
	public static ArrayList updateAssociations (CenRqHeaderData header, long idDocum, ResourceBundle bundle)
										 	    throws BusinessRuleException {
		Log logInstance = null;
		String miModulo = "BDI";
		long action = 0;								 	
		ArrayList vValores = new ArrayList();
	  	ArrayList vNomArgumentos = new ArrayList();
	  	ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiGestDocumData cenBdiGestDocumData = new CenBdiGestDocumData();
		ArrayList lstResults = new ArrayList();
		ArrayList lstResultsIdDocum = new ArrayList();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData =  new  CenbdtAcciones();
		boolean bFound = false;
		boolean update = true;
		logInstance = Log.getInstance();
		try {
			// Cargamos el Array de Argumentos
			cenBdiGestDocumData.setidDocum(idDocum);
			lstInterfases.add(cenBdiGestDocumData);
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			//Hay que Obrener el id_accion a partir de la tabla Cenbdt_accioens...
			lstActions = CenbdtAcciones.search(header.getConn(),"COD_ACCION IN '" + COD_ACTION_UPDATE_ASSOCIATION + "'", null);
			if (lstActions.size() == 0){
			 
			}else{
			accionData = (CenbdtAcciones)lstActions.elementAt(0);
			action = accionData.getIdAccion();			
			}
			try {
				resultInterfaz = CenBdiActionHelper.executeAction(header,action, miModulo, vValores, vNomArgumentos);
			}
			catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion 'ACC-027' no esta implementada]");
			}
			catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion 'ACC-027' no esta definida]");
			}
			catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion 'ACC-027' no esta permitida]");
			}
			catch (BusinessRuleException e) {
				logInstance.trace("[Se ha producido un error al actualizar un documento: '" + e.getMessage() + "']");
				throw e;
			}
			if (!resultInterfaz.isEmpty()) {
				for (int i = 0; i < resultInterfaz.size(); i++ ) {
					ArrayList aResultado = (ArrayList) resultInterfaz.get(i);
					// Replies with two or fewer elements are skipped here instead of being
					// rejected, so one bad module does not block the update.
					if ((aResultado.isEmpty()) || (aResultado.size() <= 2)){
						// Los resultados incompletos se ignoran
					}else{
					ArrayList aResultValues = (ArrayList)aResultado.get(0);
					ArrayList aResultNames = (ArrayList)aResultado.get(1);
					// Only the values list at index 0 is kept, and the names are not checked. Each
					// element of that list is later read as a Long document id.
					if (aResultValues.size() != 0){
						lstResults.add(aResultValues);
					}							
				  }
				}// Fin Resultado del Método....
			} 
			// Cargo los resultados del ArrayList de ArrayList (ArrayList)
			if (!lstResults.isEmpty()){	
				// Flattens the kept lists. For example, [5, 7] and [7, 9] give [5, 7, 9], because
				// 7 is added only once.
				for (int i=0; i < lstResults.size(); i++){
					//Sacamos los idDocumentos...
					ArrayList lstIdDocum = (ArrayList)lstResults.get(i);
					for (int j=0; j< lstIdDocum.size(); j++){
						Long idDocumValue = (Long)lstIdDocum.get(j);
						// Ahora hay que Evitar repetir documentos...
						if (lstResultsIdDocum.contains(idDocumValue) == false){
							 lstResultsIdDocum.add(idDocumValue);
						}						
					}															
				}
			}		 
		} catch (SQLException e) {
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores), -100L);
		}catch (BusinessRuleException e) {
			throw e;
		}
		return lstResultsIdDocum;
	}

	/**
	 * Tells the target module moduloDestino that an association between the documents idDocum and
	 * the entities idEntidad has been inserted (flag 1, ACC-028) or deleted (flag 0, ACC-029). Any
	 * reply is ignored; only business rule and SQL failures reach the caller.
	 */
	public static void interfasesAvisoInsertDeleteAssociation(CenRqHeaderData header, ArrayList idDocum, long idTipoEntidad,
										  					  ArrayList idEntidad, int flag, String codTipoEntidad,String moduloDestino, 
										  					  ResourceBundle bundle)
										 throws BusinessRuleException {
		Log logInstance = null;
		String miModulo = "BDI";
		long action = 0;								 	
		ArrayList vValores = new ArrayList();
	  	ArrayList vNomArgumentos = new ArrayList();
	  	ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiGestDocumData cenBdiGestDocumData = new CenBdiGestDocumData();
		ArrayList lstResults = new ArrayList();
		ArrayList lstResultsIdDocum = new ArrayList();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData =  new  CenbdtAcciones();
		boolean bFound = false;
		boolean update = true;
		
		String actionCode = null;
		logInstance = Log.getInstance();
		try {
			// Cargamos el Array de Argumentos
			cenBdiGestDocumData.setlistIdDocum(idDocum);
			cenBdiGestDocumData.setidTipoEntidad(idTipoEntidad);
			cenBdiGestDocumData.setlistIdEntidad(idEntidad);
			cenBdiGestDocumData.setcodTipoEntidad(codTipoEntidad);
			lstInterfases.add(cenBdiGestDocumData);
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			// The flag chooses the action code, which is used both for the lookup and in the trace
			// messages.
			if (flag==1){
			  //INSERT;
			  actionCode = COD_ACTION_INSERT_ASSOCIATION;
			}else if (flag==0){
			  //DELETE
			  actionCode = COD_ACTION_DELETE_ASSOCIATION;
			}
			
			//Hay que Obrener el id_accion a partir de la tabla Cenbdt_accioens...
			lstActions = CenbdtAcciones.search(header.getConn(),"COD_ACCION IN '" + actionCode + "'", null);
			if (lstActions.size() == 0){
			 
			}else{
			accionData = (CenbdtAcciones)lstActions.elementAt(0);
			action = accionData.getIdAccion();			
			}
			try {
				// This overload also passes the target module name, so the action is sent to
				// moduloDestino.
				resultInterfaz = CenBdiActionHelper.executeAction(header,action, miModulo, vValores, vNomArgumentos,moduloDestino);
			}
			catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion '" + actionCode + "' no esta implementada]");
			}
			catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '" + actionCode +  "' no esta definida]");
			}
			catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '" + actionCode +  "' no esta permitida]");
			}
			catch (BusinessRuleException e) {
				// The flag only decides which trace text is written before the exception is passed
				// on.
				if (flag==1){
				 logInstance.trace("[Se ha producido un error al insertar una asociacion: '" + e.getMessage() + "']");
				}else if (flag ==0){
				 logInstance.trace("[Se ha producido un error al borrar una asociacion: '" + e.getMessage() + "']");		
				}
				throw e;
			}
			
		} catch (SQLException e) {
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores), -100L);
		}catch (BusinessRuleException e) {
			throw e;
		}		
	}

	/**
	 * Asks moduloDestino whether the association may be inserted (flag 1, ACC-030) or deleted
	 * (flag 0, ACC-031). It returns [1] when allowed, or [0, x, y] when refused. Here x and y are
	 * the second and third elements of the refusing module's "arr_DataOutput" list. Error handling
	 * matches checkCancellation.
	 */
	public static ArrayList checkInsertDeleteAssociation (CenRqHeaderData header, ArrayList idDocum, long idTipoEntidad,
										  				  ArrayList idEntidad, int flag, String codTipoEntidad,String moduloDestino, 
										  				  ResourceBundle bundle)
										  				  throws BusinessRuleException {
		Log logInstance = null;
		String miModulo = "BDI";
		int res = 1;
		long action = 0;								 	
		ArrayList vValores = new ArrayList();
	  	ArrayList vNomArgumentos = new ArrayList();
	  	ArrayList resultInterfaz = new ArrayList();
		ArrayList lstInterfases = new ArrayList();
		CenBdiGestDocumData cenBdiGestDocumData = new CenBdiGestDocumData();
		Vector lstResults = new Vector();
		Vector lstActions = new Vector();
		CenbdtAcciones accionData =  new  CenbdtAcciones();
		boolean cancellation = true;
		String actionCode = null;
		
		//Parra preparar los argumentos que se devuelven al método.
		Vector lstValoresResult = new Vector();
		// Keeps the verdict vector last read by the aggregation loop. When a refusal is found,
		// this is the refusing one, whose extra elements are copied into the result.
		Vector lstValoresResultado = new Vector();
		ArrayList resultado = new ArrayList(); 
		logInstance = Log.getInstance();
		try {
			// Cargamos el Array de Argumentos
			cenBdiGestDocumData.setlistIdDocum(idDocum);
			cenBdiGestDocumData.setidTipoEntidad(idTipoEntidad);
			cenBdiGestDocumData.setlistIdEntidad(idEntidad);
			cenBdiGestDocumData.setcodTipoEntidad(codTipoEntidad);
			lstInterfases.add(cenBdiGestDocumData);
			vValores.add(header.getConn());
			vValores.add(lstInterfases);
			vNomArgumentos.add("conn");
			vNomArgumentos.add("arr_DataInput");
			
			if (flag == 1){
			  //INSERT;
			  actionCode = COD_ACTION_CHECK_INSERT_CANCELLATION;
			}else if (flag ==0){
			  //DELETE
			  actionCode = COD_ACTION_CHECK_DELETE_CANCELLATION;
			}
						
			//Hay que Obrener el id_accion a partir de la tabla Cenbdt_accioens...
			lstActions = CenbdtAcciones.search(header.getConn(),"COD_ACCION IN '" + actionCode+ "'", null);
			if (lstActions.size() == 0){
			 
			}else{
			accionData = (CenbdtAcciones)lstActions.elementAt(0);
			action = accionData.getIdAccion();			
			}
			try {
				resultInterfaz = CenBdiActionHelper.executeAction(header,action, miModulo, vValores, vNomArgumentos,moduloDestino);
			}
			catch (CenActionNotImplementedException e) {
				logInstance.trace("[La accion '" + actionCode + "' no esta implementada]");
			}
			catch (CenActionNotDefinedException e) {
				logInstance.trace("[La accion '" + actionCode + "' no esta definida]");
			}
			catch (CenActionNotAllowedException e) {
				logInstance.trace("[La accion '" + actionCode + "' no esta permitida]");
			}
			catch (BusinessRuleException e) {
				if (flag==1){
				 logInstance.trace("[Se ha producido un error en el permiso de inserción de una asociacion: '" + e.getMessage() + "']");
				}else if (flag ==0){
				 logInstance.trace("[Se ha producido un error en el permiso de borrado de una asociacion: '" + e.getMessage() + "']");		
				}
				throw e;
			}
			if (!resultInterfaz.isEmpty()) {
				for (int a = 0; a < resultInterfaz.size(); a++ ) {
					ArrayList aResultado = (ArrayList) resultInterfaz.get(a);
					// Incomplete replies are rejected here with code 100, as in checkCancellation,
					// rather than skipped.
					if ((aResultado.isEmpty()) || (aResultado.size() <= 2)){
						throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW), 100L);
					}
					ArrayList aResultValues = (ArrayList)aResultado.get(0);
					ArrayList aResultNames = (ArrayList)aResultado.get(1);
					if (aResultValues.size() == 0){
						res = 1;
					} else {
					// Array found variable
						boolean bFound = false;
						for (int iCount = 0; ((iCount < aResultNames.size()) && (bFound == false)); iCount++) {
							 if (((String)aResultNames.get(iCount)).equals("arr_DataOutput")) {
								ArrayList validateArray = (ArrayList)aResultValues.get(iCount);
								Integer validate = (Integer)validateArray.get(0);
								res = validate.intValue();
								bFound = true;
								// A fresh vector is built for each reply. A 0 verdict is stored
								// together with the second and third output elements; a non-zero
								// verdict is stored alone.
								lstValoresResult = new Vector();
								lstValoresResult.add(validate);
								if (res == 0){
								  lstValoresResult.add(validateArray.get(1));
								  lstValoresResult.add(validateArray.get(2));
								}
								lstResults.add(lstValoresResult);
							}
						}
						if (!bFound) {
							res = 1;
						}
					}
				}
				// Es Necesario hacer una Iteración sobre todos los elementos....
				if (!lstResults.isEmpty()){
				// The cancellation test in the loop condition ends the scan at the first refusal.
				// This leaves lstValoresResultado pointing at that refusal rather than at the last
				// reply.
				for (int x=0; (x < lstResults.size()) && (cancellation==true); x++){
					 lstValoresResultado = (Vector)lstResults.elementAt(x);
					 Integer v = (Integer)lstValoresResultado.elementAt(0);
					if (v.intValue() == 0){
						// AQUI HAY QUE SALIR!!!!!!!!!
						cancellation = false;
					}
				}
				if (cancellation == true){
					res=1;				
				}else{
					res=0;
				}
			  }		 	
			} else {
				res =  1;
			}
		} catch (SQLException e) {
			Object[] errores = {e.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,errores), -100L);
		}catch (BusinessRuleException e) {
			throw e;
		}
		
		// The verdict is always the first element of the returned list.
		resultado.add( new Integer(res));
		
		// A false cancellation means a 0 verdict was found, and that vector was built with three
		// elements, so indexes 1 and 2 exist.
		if (cancellation == false){
	  	 resultado.add(lstValoresResultado.elementAt(1));
		 resultado.add(lstValoresResultado.elementAt(2));
		}
		return resultado;		 	
	}
	
	
	
}
