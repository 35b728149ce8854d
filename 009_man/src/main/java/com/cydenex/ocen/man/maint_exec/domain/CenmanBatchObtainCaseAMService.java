/*
 * Runs a batch pass over maintenance actions for one reference date, using a single pooled
 * connection with auto-commit off. The request is validated first; then a raw UPDATE stamps that
 * date as the next generation date on every action whose case value has reached its generation
 * value, and bumps its optimistic lock. Next, the named query CENMAN_EM_BATCH_AmListGenCaso runs
 * with the same date; each returned action id goes into the result, and each action is loaded and
 * handed to CenManEmAcOtHelper.cargaIdAcciones. All of this is committed once. Any failure rolls
 * back, and the finally block always frees the connection. main is a manual driver that builds a
 * request from an XML file.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPrOtRrhhPropio;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Batch que actualiza la fecha de proxima generacion de las AMs (acciones de mantenimiento) de generacion por caso
 * cuyo valor actual alcanza el valor de generacion, y genera las AC y OT asociadas a las AMs obtenidas.
 *
 */
public class CenmanBatchObtainCaseAMService extends CenManTraceService {   
	/**
	 * Pool profile name; the same profile and class name must be used both to take the connection
	 * and to give it back.
	 */
	private static final String DB_PROFILE = "dbcenman";
	// AM
	CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
	// AC_MTO_MATERIAL
	CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
	// OT_PR_MATERIAL
	CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null;
	// ORDEN TRABAJO
	CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	// AC_MTO_REPUESTOS
	CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
	// OT_DOC_INT
	CenmanEmOtDocInt pCenmanEmOtDocInt = null;
	// OT_PR_REPUESTOS
	CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
	// OT_DOC_EXT
	CenmanEmOtDocExt pCenmanEmOtDocExt = null;
	// EM_AC_MTO_TOTAL_UUOO
	CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;
	// OT_HERRAMIENTAS
	CenmanEmOtHerramientas pCenmanEmOtHerramientas = null;
	// EM_OT_PR_RRHH_PROPIO
	CenmanEmPrOtRrhhPropio pCenmanEmPrOtRrhhPropio = null;
	// AC_MTO_UNIDADES_OBRA
	CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
	// AC_MTO_RRHH_PROPIO
	CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
	// OT_PR_UNIDADES_OBRA
	CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
	// OT_PR_RRHH_ADMIN
	CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
	// AC_MTO_TANTO_ALZADO
	CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
	// AC_MTO_RRHH_ADMIN
	CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
	// OT_PR_TANTO_ALZADO
	CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = null;
	// OT_PR_ADMIN
	CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;
	// EM_OT_PR_OTROS
	CenmanEmOtPrOtros pCenmanEmOtPrOtros = null;
	// EM_AC_MTO_OTROS
	CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
	// OT_ELEMENTOS
	CenmanEmOtElementos pCenmanEmOtElementos = null;
	//EM_AC_MTO_GEN_PERIOD
	CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
	//EM_AC_MTO_GEN_CONTADOR
	CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContad = null;
	//EM_AC_MTO_GEN_MEDIDA
	CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
	//EM_AC_MTO_COMPRENDIDAS
	CenmanEmAcMtoComprendidas pCenmanEmAcMtoComprendidas = null;
	   	
	/**
	 * Throws only after rolling back. When no row qualifies, the result still carries one id,
	 * Integer.MAX_VALUE.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)   
		 throws BusinessRuleException, SQLException,   
			InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException, Exception   {

		// Define a Connection   
		Connection conn = null;
		// Define a CenManEmObtainIdsAmsResult
		ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms rCenManEmObtainIdsAms = null;
		// Define a ICenManEmObtainIdsAmsRequest
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		// Define a CenManEmObtainIdsAmsResultDOMImpl
		CenManEmObtainIdsAmsResultDOMImpl result = new CenManEmObtainIdsAmsResultDOMImpl();
		// Vector de Ids de las AMs
		Vector vecIdsAms = new Vector();
		// Define the FecReferencia
		java.sql.Date dateFecReferencia = null;
		// Define a ICenManEmObtainIdsAms object
		ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
		// Statement para realizar updates
		Statement myStatement = null;   
		// Define a Servlet   
		CenManServlet servlet = new CenManServlet();

		// Set the request.   
		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		// Validate the request   
		fechaRequest.validateMandatoryFields(); 
		// Get connection   
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());	
				
		// The bundle is loaded before the try block, so a lookup failure here never reaches the
		// rollback handlers below.
		ResourceBundle resourceBundle = null;
		// The locale is built from the request's language and country codes, so helper messages
		// follow the caller's locale.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle" , new Locale(request.getLanguage().getLanguageCode() , request.getCountry().getCountryCode()));
      
		GcqsQuerySystem querySystem = null;   
		// Everything from here to the commit is one transaction, so the UPDATE and the helper's
		// work succeed or are undone together.
		try{

			// Set auto commit to false
			conn.setAutoCommit(false);
	   	   
			// Get the reference date from the request
			cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
			// The conversion keeps only the instant. java.sql.Date.toString later prints it as
			// yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask in the UPDATE.
			dateFecReferencia = new java.sql.Date( ( cenmanEmObtainIdsAms.getFecReferencia ()).getTime());
	      
			//***************************************************
			// Primero se actualiza la Fecha de proxima generacion
			// de aquellas AM que aparezcan en la query y que cumplan:
			// VAL_ACTUAL no es nulo y es mayor o igual que VAL_GEN
			//***************************************************
		
			// Statement para realizar updates
			String strUpdate = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET OPTIMIST_LOCK = OPTIMIST_LOCK " +
								"+ 1 , FEC_PROXIMA_GEN=TO_DATE ('" + dateFecReferencia.toString() + "' , 'YYYY-MM-DD' ) " + 
								"where id_accion_mto in (select " +
								"id_accion_mto from CENMAN_EM_AC_MTO_GEN_CASO " +								
								" where val_Actual is not null AND val_actual>= " +
								"val_gen)";
			// Rows with a null val_actual are excluded. For example, val_actual 10 with val_gen 10
			// qualifies, while val_actual 9 does not.
			myStatement = conn.createStatement();			
			// The change is uncommitted until the commit below, and any rollback on this
			// connection discards it.
			myStatement.executeUpdate(strUpdate);					
			myStatement.close();

			// Name of the stored query definition that GcqsQuerySystem looks up and runs.
			String strMethodName = "CENMAN_EM_BATCH_AmListGenCaso";  
			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();  
			long loUserId = request.getUser().getId();
			long loProfileId = request.getProfile().getId();   
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();
		  
			//-- Se elige el tipo y la cantidad de variables de acuerdo a la tipologia de la query
			vec_ArgumentsForQuery1.addElement(dateFecReferencia+"");
			// The outer vector holds one argument list per query; here it holds one list
			// containing the reference date as a string.
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);	      
			//-- Se ejecuta la query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
			// The query runs on the same connection, so it sees the dates written by the
			// uncommitted UPDATE above.
			querySystem.setConnection(conn);
			querySystem.execute();
	      
			//-- Se obtienen los resultados
			vec_Results = querySystem.getResults();
			  
			// Set the response With the resulting rows
			rCenManEmObtainIdsAms = new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
					
		
			CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			
			// Collects the loaded actions in the order the result sets return them; this order is
			// the order the helper receives them.
			Vector vecAm = new Vector();
			CenmanEmAccionMantenimiento pAm = null;
			
			long loIdAM=0;
			long loOptimist=0;
			// Set by the first row of any result set, so it is false only when every result set is
			// empty.
			boolean booThereAreAM = false;
			
	      	//-- Primero se obtienen las AM para las que se va a calcular la Accion de activacion
			for (int i=0;i< vec_Results.size();i++){
				// Each result entry is a Vector holding the query name at index 0 and its open
				// ResultSet at index 1.
				Vector vec_Aux = (Vector)vec_Results.elementAt(i);
				String strQueryName = (String)vec_Aux.elementAt(0);
		  
				//-- Se obtiene el resultado de la query.
				ResultSet rs = ((ResultSet)vec_Aux.elementAt(1));
				while(rs.next()){						
					booThereAreAM = true;
					// Columns are read by name, so the query must expose ID_ACCION_MTO and
					// OPTIMIST_LOCK.
					loIdAM = rs.getLong("ID_ACCION_MTO");
					loOptimist = rs.getLong("OPTIMIST_LOCK");
					rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(loIdAM));
					pAm = new CenmanEmAccionMantenimiento();
					// Loads the full action row through the same connection, so the freshly
					// updated date and lock are visible.
					pAm = CenmanEmAccionMantenimiento.read(conn, loIdAM);					
					vecAm.addElement(pAm);
				}
			}
			
			if (!booThereAreAM){
				// Integer.MAX_VALUE is added as the only id, so the caller can tell "none found"
				// apart from an empty response.
				rCenManEmObtainIdsAms.addIdAccionMantenimiento(new Long(Integer.MAX_VALUE));	
			} 
			
			//-- Se cargan las acciones de las AMs
			long[][] lo_idAccionesOpLock = new long[0][0];
			
			Vector vec_amNoGeneradas = new Vector();
			// Receives the loaded actions, the reference date, this connection, the request, the
			// bundle, the batch process marker, an empty 0x0 array, an empty vector and null. Its
			// writes join the pending transaction.
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, conn, request, resourceBundle, CenManShared.getManProcessBatch(),lo_idAccionesOpLock,vec_amNoGeneradas, null);
			
			// Commits the UPDATE and the helper's changes together. A failure before this point
			// leaves nothing committed.
			conn.commit();
		
			
			// Set the result.
			result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);		
			
			// Return the result.   
			return result;
		}catch (SQLException sqle) {
			sqle.printStackTrace();
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			// Rethrows the same exception, so the caller sees the original cause after the
			// rollback.
			throw sqle;
		}catch (GcqsQuerySystemException gcqse) {
			gcqse.printStackTrace();
			Log.getInstance().error(gcqse.toString());
			conn.rollback();
			throw gcqse;
		}catch (Exception exUnknown) {
			// Catches everything else, including runtime exceptions, so those are also rolled back
			// and rethrown unchanged.
			exUnknown.printStackTrace();
			Log.getInstance().error(exUnknown.toString());
			conn.rollback();
			throw exUnknown;
		}finally{
			// querySystem stays null if the failure happened before the query was built, so
			// closing its statements is skipped then.
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// Runs on every path; after a successful commit there is no pending work left for it
			// to undo.
			conn.rollback();
			// Free Connection   
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);   
		}
	}
	
	/**
	 * Reads a request document from a fixed local file, runs the service through the inherited
	 * execute, and prints the result.
	 */
	public static void main(String Str_Param[]) throws Exception {
		
		// Obtiene documento XML suministro
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_alarmaOTS.xml";
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		
		try {
			FileInputStream fichero = new FileInputStream (Str_ficheroIN);
			BufferedReader in = new BufferedReader (new InputStreamReader (fichero));
			
			// The loop stops when readLine returns null at end of file. Lines are joined without
			// separators, so the XML must not depend on line breaks.
			while (linea != null) {
				linea = in.readLine();
				if (linea != null) SB_fichero.append(linea);
			}
			
			String Str_xml = SB_fichero.toString();
			System.out.println(Str_xml);
			// A parse failure here is not caught below and propagates out of main through its
			// throws clause.
			Document document = DOMHelper.stringToDOM(Str_xml);
			
			CenManEmObtainIdsAmsRequestDOMImpl request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
			
			CenmanBatchObtainCaseAMService dominio_ = new CenmanBatchObtainCaseAMService();
			Result result_ = null;
			// Calls execute rather than executeMaintenanceBusiness, going through the inherited
			// entry point of the service.
			result_ = dominio_.execute(request_);
			System.out.println(""+result_);
		}
		
		catch (FileNotFoundException e) {System.out.println("El fichero especificado no existe");}
		catch (IOException e) {System.out.println("Error leyendo el fichero");}
		
	}
}
