package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderObservationInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderObservationInsertResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stores the observations text of a round in one transaction. Returns the round id and its lock
 * value after the update.
 */
public class CenManEmRoundObservationInsertService extends CenManTraceService {
	/** DB_PROFILE const */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Add here the Business Logic then build the Result
	 * 
	 * @param request
	 * @return Result
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
		/** Instance of database connection */
		Connection conn = null;
		/** Instance of CenManEmWorkOrderObservationInsertRequest */
		ICenManEmWorkOrderObservationInsertRequest rqCenManEmWorkOrderObservationInsert = null;
		/** Instance of CenManEmWorkOrderObservationInsertResult */
		ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation rsCenManEmWorkOrderObservation = new ICenManEmWorkOrderObservationInsertResult.CenManEmWorkOrderObservation();
		
		ICenManEmWorkOrderObservationInsertRequest.CenManEmWorkOrderObservation rqCenManEmWorkOrderObservation = null;
		CenManEmWorkOrderObservationInsertResultDOMImpl result = new CenManEmWorkOrderObservationInsertResultDOMImpl();

		rqCenManEmWorkOrderObservationInsert = (ICenManEmWorkOrderObservationInsertRequest) request;
	
		// Validate the remaining mandatory fields (except validateMandatoryFields if it has several subfields and can continue when some of them is missing ...
		rqCenManEmWorkOrderObservationInsert.validateMandatoryFields();

		/** Instance of Locale Bundle */
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()) );

		/** Instance of Pool */
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try {
			conn.setAutoCommit(false); // disable auto commit
			
			// read the observation data of the request
			rqCenManEmWorkOrderObservation = rqCenManEmWorkOrderObservationInsert.getCenManEmWorkOrderObservation();
		
			Long loIdOt = rqCenManEmWorkOrderObservation.getIdOt();
			// The lock value sent by the client replaces the one just read before the update.
			Long loOptimistLock	= rqCenManEmWorkOrderObservation.getOptimistLock();
			String Str_observaciones = rqCenManEmWorkOrderObservation.getObservaciones();
			String Str_codResponsable = "" + request.getUser().getId();
			
			//Atributes used on the method
			CenmanEmRondas pCenmanEmOrdenTrabajo = null;
			
			pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, loIdOt);
			pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
			pCenmanEmOrdenTrabajo.setObservaciones(Str_observaciones);
			
			// Fails with a business error before the round is updated when the change-log
			// parameter has no value.
			readParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);
			
			// Runs only after the parameter check has passed, so a failed check writes nothing.
			pCenmanEmOrdenTrabajo.update(conn);
			
			rsCenManEmWorkOrderObservation.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdRonda()));
			// Read after the update, so the response carries the lock value the update left on the
			// row object.
			rsCenManEmWorkOrderObservation.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));

			// Committed before the response is built. Any earlier exception leaves the rollback in
			// finally to discard the update.
			conn.commit();
			result.setCenManEmWorkOrderObservation(rsCenManEmWorkOrderObservation);
			return result;
		} catch (java.sql.SQLException sqle) {
			/* Logs the error */
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally {
			conn.rollback(); // discard all changes
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}
	/**
	 * This method search the values of the parameter that we sent on.
	 * @param Str_codParam
	 * @param conn
	 * @param resourceBundle
	 * @return the value of the parameter
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public String readParameter(String Str_codParam, Connection conn, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException{
		//Instances of object.
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral	= new CenmanParametrizacionGeneral();
		
		//Vector for read the values of the parameter.
		Vector vec_parametros = new Vector();
		
		// Returns the stored value of the given parameter code. A missing row or a null value ends
		// in a business error instead of a return.
		String str_resultado = "";
		//Set the condition.
		String Str_condicion = " COD_PARAMETRO='" + Str_codParam +"'";
		
		vec_parametros = CenmanParametrizacionGeneral.search(conn, Str_condicion, "");
    	// Only the first matching row is used when several share the code.
    	if (vec_parametros != null && vec_parametros.size() > 0)
        	pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral) vec_parametros.elementAt(0);
		
		//Checks if the value is not empty.
    	if(!pCenmanParametrizacionGeneral.isNullValor())
			str_resultado = pCenmanParametrizacionGeneral.getValor();
		else
			throw new BusinessRuleException (resourceBundle.getString("ErrorParametroNoEsta"), -100);
		//Returns str_resultado
		return str_resultado;
    }
}
