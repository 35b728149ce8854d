/*
 * Looks up work orders for a list of ItemF values. It gathers the ItemF of every requested order,
 * runs one named query through GcqsQuerySystem on the execution object's connection, and copies
 * each returned row into the output list. The result is stored as the execution object's business
 * object, and getResult reads it back from there. Request-format, query-system and SQL failures
 * become CenBusinessRuleException with code -100. Once a ResultSet has been obtained, it is closed
 * on every path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCheckWoAliveOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCheckWoAliveInRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCheckWoAliveOutResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase que implementa el servicio de 'EmCheckWoAlive' (Maintenance)
 *
 * @see isf.servlets.Result
 * @see isf.servlets.Request
 */
public class CenManEmCheckWoAliveService extends CenManStandardService {

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Serves both as the index of the first entry in the query results and as the number inserted
	 * into the invalid-format message.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code given to every CenBusinessRuleException this service raises.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Hook que llama a la ejecución del Service ya standarizada
	 * @param object objeto de ejecución del servicio
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmCheckWoAliveInRequest request =
			(ICenManEmCheckWoAliveInRequest) ((ICenManEmCheckWoAliveInRequest) object.getRequest());

		ICenManEmCheckWoAliveInRequest.ListaOts.DatosOt rqDatosOt = null;
		ICenManEmCheckWoAliveOutResult.ListaOts.DatosOt rsDatosOt = null;
		ICenManEmCheckWoAliveOutResult.ListaOts rsListaOts = null;
	    ICenManEmCheckWoAliveOutResult result = null;

		Vector vecResults = null; 
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;

		Vector vecAux = new Vector();
		ResultSet rs = null;
		String[] strListaItemF = null;

		try {

			result = new CenManEmCheckWoAliveOutResultDOMImpl();
			rsListaOts = new ICenManEmCheckWoAliveOutResult.ListaOts ();

			// The count sets the array size, so with zero requested orders the query still runs,
			// with an empty ItemF array.
			int lTam = request.getListaOts().getDatosOtCount();
			strListaItemF = new String[lTam];
			
			//Realizamos el recorrido de la lista de ITEM F
	    	for (int i=0; i<lTam; i++) {
	    		rqDatosOt= request.getListaOts().getDatosOt(i);
	    		strListaItemF[i] = rqDatosOt.getItemF();
	    	}		
	    	
			//Definicion de los argumentos de la consulta
			vecArgumentsForQuery = new Vector(3);
			// Argument order matters to the named query: the ItemF array comes first, then the
			// closed and cancelled status codes from CenManShared.
			vecArgumentsForQuery.add(strListaItemF);
		    vecArgumentsForQuery.add(CenManShared.getManOtEstadoCerr());
		    vecArgumentsForQuery.add(CenManShared.getManOtEstadoCanc());

			
			// The three arguments are nested as the only element of the outer vector handed to
			// GcqsQuerySystem.
			vecArgumentsValues = new Vector(1);
			vecArgumentsValues.add(vecArgumentsForQuery);
			
			querySystem = new GcqsQuerySystem ("CENMAN_EM_GETS_WO_ALIVE_BY_ITEMF_METHOD",
												  vecArgumentsValues,
												  request.getUser().getId(),
												  request.getUser().getName(),
												  request.getProfile().getId(),
												  request.getLanguage().toString(),
												  request.getCountry().toString()
												 );
			// The connection must be set before execute so that the query runs on the service's
			// own connection.
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
			vecResults = querySystem.getResults();

			// Element 0 of the results is itself a vector, and its element 1 is the ResultSet read
			// below.
			vecAux = (Vector)vecResults.elementAt(_INPUT);
			rs = (ResultSet)vecAux.elementAt(1);

			// Each row becomes one DatosOt, appended in the order the query returns rows;
			// DES_TRABAJO maps to DescOt and DESC_ESTADO maps to Estado.
			while (rs.next()) {
				rsDatosOt = new ICenManEmCheckWoAliveOutResult.ListaOts.DatosOt();

			    rsDatosOt.setIdOt(rs.getLong("ID_OT"));
			    rsDatosOt.setNumOt(rs.getLong("NUM_OT"));
			    rsDatosOt.setItemF(rs.getString("ITEM_F"));
			    rsDatosOt.setCodFuncional(rs.getString("COD_FUNCIONAL"));
			    rsDatosOt.setNomFuncional(rs.getString("NOM_FUNCIONAL"));
			    rsDatosOt.setDescOt(rs.getString("DES_TRABAJO"));
			    rsDatosOt.setEstado(rs.getString("DESC_ESTADO"));
			    
				rsListaOts.addDatosOt(rsDatosOt);
            }

			result.setListaOts(rsListaOts);
		    // getResult returns exactly this stored object.
		    object.setBusinessObject(result);

		} catch (isf.servlets.InvalidRequest e) {
			String strKEY = _INVALID_XML_FORMAT;
			// The invalid-format message is formatted with _INPUT, which is 0.
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		} catch (InvalidResult e) {
			String strKEY = _INVALID_XML_FORMAT;
			String strMESSAGE = object.getBundleValue(strKEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		} catch (GcqsQuerySystemException e) {
			String strKEY = "ErrorWhileOperatingDatabase";
			// Query-system and SQL failures share one message key, formatted with this class's
			// name.
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		} catch (SQLException e) {
			String strKEY = "ErrorWhileOperatingDatabase";
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		} finally {
			// rs stays null if the failure came before the query returned a ResultSet. A failure
			// while closing is only logged, so it cannot replace the exception already being
			// thrown.
			if (rs != null) {
				try {
					rs.close(); 
				} catch (SQLException ex) {
					Log.getInstance().info("Error al cerrar ResultSet:" + ex.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * Devuelve el resultado de la ejecución de la lógica de negocio
	 * a partir de la información obtenida de la base de datos.
	 * @param object objeto de ejecución que contiene el Business Object
	 * @return result Dom implementation of the result
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// The cast requires the stored business object to be an ICenManEmCheckWoAliveOutResult.
		ICenManEmCheckWoAliveOutResult result = (ICenManEmCheckWoAliveOutResult)object.getBusinessObject();
		return result;
	}

}
