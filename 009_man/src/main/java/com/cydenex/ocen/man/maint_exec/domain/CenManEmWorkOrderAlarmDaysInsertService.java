/*
 * Changes the amber and red delay-day values of one work order inside a single transaction. The
 * order is loaded by id, the caller's optimistic-lock value is placed on it, and each day count is
 * set or cleared. When a general parameter holds the "responsible any change" value, a
 * state-history row is also inserted. That row copies the order's current motive and state and
 * names the requesting user as responsible. The result returns the order id and its lock value as
 * they stand after the update, and the connection goes back to the pool on every exit.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderAlarmDaysInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderAlarmDaysInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderAlarmDaysInsertResult;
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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmWorkOrderAlarmDaysInsertService
extends CenManTraceService
{
	/**
	 * Pool profile name. It is passed both when the connection is taken and when it is freed, so
	 * the two calls must keep the same value.
	 */
	private static final String DB_PROFILE="dbcenman";

	public CenManEmWorkOrderAlarmDaysInsertService()
	{
	}

	public Result executeMaintenanceBusiness (Request request)
	throws BusinessRuleException,
				 SQLException,
				 InvalidRequest,
				 InvalidResult,
				 GcgcCorruptedRegisterException,
				 MissingMandatoryFieldException,
				 InvalidValueFormatException,
				 DeviceException
	{

		Connection conn = null;
		ICenManEmWorkOrderAlarmDaysInsertResult rsCenManEmWorkOrderAlarmDaysInsert = null;
		ICenManEmWorkOrderAlarmDaysInsertRequest rqCenManEmWorkOrderAlarmDaysInsert = null;
		ICenManEmWorkOrderAlarmDaysInsertResult.CenManEmWorkOrderAlarmDays rsCenManEmWorkOrderAlarmDays = new ICenManEmWorkOrderAlarmDaysInsertResult.CenManEmWorkOrderAlarmDays();
		ICenManEmWorkOrderAlarmDaysInsertRequest.CenManEmWorkOrderAlarmDays rqCenManEmWorkOrderAlarmDays = null;

		CenManEmWorkOrderAlarmDaysInsertResultDOMImpl result;
		result = new CenManEmWorkOrderAlarmDaysInsertResultDOMImpl();

		// The request must be the alarm-days insert type, or the cast throws before any connection
		// is taken.
		rqCenManEmWorkOrderAlarmDaysInsert = (ICenManEmWorkOrderAlarmDaysInsertRequest)request;
		// Check for mandatory fields are set
			rqCenManEmWorkOrderAlarmDaysInsert.validateMandatoryFields();

		ResourceBundle resourceBundle = null;
			// The locale comes from the request's language and country codes. The bundle is used
			// here only for the error message in readParameter.
			resourceBundle = ResourceBundle.getBundle(
						 "com.cydenex.ocen.util.bundle.CenManResourceBundle",
						 new Locale(request.getLanguage().getLanguageCode(),
							request.getCountry().getCountryCode()));

		// The connection is taken before the try block, so a failure here leaves nothing to roll
		// back or free.
		conn = Pool.getInstance().getConnection(DB_PROFILE,getClass().getName());

			// Auto-commit is switched off, so the optional state-row insert and the work order
			// update are committed together at conn.commit().
			try
			{
				//SetAutoCommit = false
				conn.setAutoCommit(false);
				rqCenManEmWorkOrderAlarmDays = rqCenManEmWorkOrderAlarmDaysInsert.getCenManEmWorkOrderAlarmDays();

				Long loIdOt = rqCenManEmWorkOrderAlarmDays.getIdOt();
				// This is the client-supplied lock value. It overwrites the value read from the
				// database before the update.
				Long loOptimistLock = rqCenManEmWorkOrderAlarmDays.getOptimistLock();
				Long loNumDiasAma = rqCenManEmWorkOrderAlarmDays.getNumDiasAma();
				Long loNumDiasRoj = rqCenManEmWorkOrderAlarmDays.getNumDiasRoj();
				// The user id is converted to text and stored as the responsible on the
				// state-history row.
				String str_codResponsable = "" + (request.getUser().getId() );
				//leemos OT
				CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo= null;
				pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
				//verificamos el optimistlock
				pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);

				// A null count clears the column rather than keeping the stored value. For
				// example, a null NumDiasAma calls setNullDiasRetrAma, while 5 stores 5.
				if( loNumDiasAma == null ){
					pCenmanEmOrdenTrabajo.setNullDiasRetrAma();
				}else{
					pCenmanEmOrdenTrabajo.setDiasRetrAma(loNumDiasAma);
				}

				if( loNumDiasRoj == null ){
					pCenmanEmOrdenTrabajo.setNullDiasRetrRoj();
				}else{
					pCenmanEmOrdenTrabajo.setDiasRetrRoj(loNumDiasRoj);
				}

				//Estado de OT
				String Str_parameterValue = readParameter(CenManShared.getManChangeLogInOt(),conn,resourceBundle);
				// readParameter throws when the parameter has no value, which aborts the whole
				// operation so the finally block discards the work. Any value other than the "any
				// change" one skips the history row.
				if (Str_parameterValue.equals(CenManShared.getResponsableAnyChangeValue()))
				{
					// The order's state is not changed here, so the new row records the current
					// motive and state at the time of this edit.
					CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
	   				pCenmanEmOtEstados.newId( conn );
					// The create and update dates are built from separate clock reads.
					pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
					pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanEmOtEstados.setUpdateUser(""+request.getUser().getId());
					pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
	
					//crear estado
					pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
					pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
					pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
					pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
					pCenmanEmOtEstados.setCodResponsable(str_codResponsable);
					pCenmanEmOtEstados.insert(conn);
			
				}
				
				// The update runs after the optional insert, so both share the one transaction
				// committed below.
				pCenmanEmOrdenTrabajo.update(conn);
				
				
				// Echoing the lock after the update gives the caller the value to send with its
				// next change.
				rsCenManEmWorkOrderAlarmDays.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdOt()));
				rsCenManEmWorkOrderAlarmDays.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));

				conn.commit();


				result.setCenManEmWorkOrderAlarmDays(rsCenManEmWorkOrderAlarmDays);
				return result;

			} catch ( SQLException sqle)
		   	{
		   		// The error is logged and the transaction is rolled back before the same exception
		   		// is rethrown unchanged.
		   		Log.getInstance().error(sqle.toString());
				conn.rollback();
				throw sqle;
		   	}
			finally
			{
				// This runs on every exit. After a successful commit nothing is pending, but for
				// non-SQL exceptions, such as a missing parameter, this rollback discards the
				// changes before the connection returns to the pool.
				conn.rollback();
				Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
			}
   	}


   	/** Method that reads parameter from CenmanParametrizacionGeneral table
   	 * @param Str_codParam code of parameter to read
   	 * @param conn connection to BBDD
   	 * @param resourceBundle idioma
   	 * @return parameter value
   	 */
   	public String readParameter(String Str_codParam, Connection conn, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException
   	{

   		// Placeholder instance. It is checked below when the search finds no row.
   		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
  		Vector vec_parametros = new Vector();
		String str_resultado = "";
		// Single quotes are doubled for the SQL literal, so code A'B becomes COD_PARAMETRO='A''B'.
		// A null code concatenates as the text null.
		String Str_condicion = " COD_PARAMETRO='"+(Str_codParam == null ? null : Str_codParam.replaceAll("'", "''"))+"'";

		//leemos el parametro. Pojo CenmanParametrizacionGeneral
		vec_parametros = CenmanParametrizacionGeneral.search(conn,Str_condicion,"");
		// Only the first matching row is used, and any further matches are ignored.
		if(vec_parametros != null && vec_parametros.size()>0)
		{
			pCenmanParametrizacionGeneral =(CenmanParametrizacionGeneral) vec_parametros.elementAt(0);
		}

		// A null value, or no matching row, raises a BusinessRuleException with code -100 and the
		// localized ErrorParametroNoEsta text.
		if (!pCenmanParametrizacionGeneral.isNullValor())
		{
			str_resultado = pCenmanParametrizacionGeneral.getValor();
		}else{
			throw new BusinessRuleException( resourceBundle.getString("ErrorParametroNoEsta") ,-100L);
		}

		return str_resultado;
	}

} // END CLASS
