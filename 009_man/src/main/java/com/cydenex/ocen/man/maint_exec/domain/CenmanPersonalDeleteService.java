package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanPersonalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service used to delete <code>CenmanPersonal<code> entity
 * from DataBase. The request format for this process is:
 * <BR><code>
 *  <!DOCTYPE CenmanPersonalDeleteRequest SYSTEM '.../CenmanPersonalDeleteRequest.dtd'>
 *  <CenmanPersonalDeleteRequest>
 * 		 <CenmanPersonal>
 *     		<IdPersonal 				Size="" Scale = "0">-1</IdPersonal>
 *     		<OptimistLock 				Size="" Scale = "0">-1</OptimistLock>
 *     	</CenmanPersonal>
 *  </CenmanPersonalDeleteRequest>
 *  </code>
 * <br> Where:
 * <ul>
 *   <li> <b>IdPersonal</b> is the Unique identifier for <code>CenmanPersonal</code> entity.
 *   <li> <b>OptimistLock</b> identifies each time the record is &quot;modified&quot; in DB.
 *   </ul>
 *
 * If the process ends fine, the system returns specific data for <code>CenmanPersonal</code>
 * entity. Response format is:
 * <BR><code>
 *  <!DOCTYPE CenmanPersonalResult SYSTEM '.../CenmanPersonalResult.dtd'>
 *  <CenmanPersonalResult>
 * 		 <CenmanPersonal>
 *     		<IdPersonal 				Size="" Scale = "0">0</IdPersonal>
 *     	</CenmanPersonal>
 *  </CenmanPersonalResult>
 *  </code><br>
 * If some business error occurr the system returns a
 * <code>CenBusinessRuleException</code> exception.
 * </p>
 */

public class CenmanPersonalDeleteService extends CenManTraceService
{
	/* Private constants */
	private static final String	DB_PROFILE	= "dbcenman";
	/**
	 * SQL error code that the catch below turns into the childRecordFoundError message; every
	 * other code gets the generic database message.
	 */
	private static final int	_ERROR_CODE	= 2292;
	private static final String	_ERROR_SQL	= "ErrorWhileOperatingDatabase";

	/**
	 * <code>executeMaintenanceBusiness</code> method. Deletes the
	 * <code>CenmanPersonal</code> entity together with its
	 * <code>CenmanPersNodo</code> records.
	 * <p>
	 * @return <code>Result</code> with the result of
	 * <code>CenmanPersonal</code> entity Delete.
	 * @throws CenBusinessRuleException
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			DeviceException
	{
		//Database Connection
		Connection conn = null;
		
		ICenmanPersonalResult.CenmanPersonal rCenmanPersonal = null;
		ICenmanPersonalDeleteRequest deleteRequest = null;
		ICenmanPersonalResult result = new CenmanPersonalResultDOMImpl();
		
		//Tablas principales
		CenmanPersonal pCenmanPersonal = null; 
		CenmanPersNodo pCenmanPersNodo = null;
		
		
		//Princial keys
		Long loIdPersonal = null;
		
		Long loOptimistLock = null;
			
		ICenmanPersonalDeleteRequest.CenmanPersonal cenmanPersonal = null;		
		Vector vecCenmanPersNodo = new Vector();
		ResourceBundle resourceBundle = null; 
		
		// Error messages come from this bundle in the request's language and country.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
		new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		
		deleteRequest = (ICenmanPersonalDeleteRequest) request;
		deleteRequest.validateMandatoryFields();
			
		// Taken before the try; after that, the finally always returns it to the pool under the
		// same profile and class name.
		conn = (Pool.getInstance()).getConnection(DB_PROFILE, getClass().getName());
		
		try
		{
			// The child deletes and the parent delete commit together or not at all.
			conn.setAutoCommit(false);			
		
			cenmanPersonal = deleteRequest.getCenmanPersonal();
					
			loIdPersonal = cenmanPersonal.getIdPersonal();		
			loOptimistLock = cenmanPersonal.getOptimistLock();
		
			pCenmanPersonal = CenmanPersonal.read(conn,loIdPersonal);
			
			if (null == pCenmanPersonal)
			{
				// A missing record is reported as CantFindEntity with code -100.
				throw new  BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L);
			}
					
			// The lock value from the request replaces the one just read, null included, before
			// the delete.
			if (null == loOptimistLock)
				pCenmanPersonal.setNullOptimistLock();
			else
				pCenmanPersonal.setOptimistLock(loOptimistLock);
			
			String strCodigoEstado = pCenmanPersonal.getCodEstado();
			// Personnel whose upper-cased state code equals CenManShared.getManUpPersonalState()
			// cannot be deleted (ErrorPersonnelInUse). A null state code does not
			// match.
			if (null != strCodigoEstado && strCodigoEstado.toUpperCase().equals(CenManShared.getManUpPersonalState()))
			{
				throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelInUse"), -100L);
			}
			
			/**
			 * Eliminando los registro de la tabla relacionada CenmanPersNodo<P>
			 * debido a la integridad referencial, los eliminamos de la tabla 
			 * hijo primero 
			 */
			vecCenmanPersNodo = CenmanPersNodo.search(conn, "id_personal="+ loIdPersonal.longValue(),"");
			if ( ! vecCenmanPersNodo.isEmpty() )
			{
				for (int intCont = 0; intCont < vecCenmanPersNodo.size(); intCont++)
				{
					pCenmanPersNodo = (CenmanPersNodo) vecCenmanPersNodo.elementAt(intCont);
					pCenmanPersNodo.delete(conn);					
				}
			}
			
			// The parent is deleted only after all of its CenmanPersNodo rows.
			pCenmanPersonal.delete(conn);
			rCenmanPersonal = new ICenmanPersonalResult.CenmanPersonal();
			rCenmanPersonal.setIdPersonal(new Long(pCenmanPersonal.getIdPersonal()));			
			result.setCenmanPersonal(rCenmanPersonal);
						
			conn.commit ();
			// The return happens inside the try, so the finally still runs before the caller gets
			// the result.
			return result;		
		}
		
		catch(SQLException sqle)
		{
			sqle.printStackTrace();
			// Rolled back before the error is mapped, so nothing stays pending when the connection
			// goes back to the pool.
			conn.rollback(); 
			if (sqle.getErrorCode() == _ERROR_CODE)
			{
				throw new CenBusinessRuleException (-100, resourceBundle.getString("childRecordFoundError"), resourceBundle.getString("childRecordFoundError"));
			}
			else
			{
				// Unlike the child-record case, the driver message is kept as the second argument.
				throw new CenBusinessRuleException (-100, resourceBundle.getString(_ERROR_SQL), sqle.getMessage());
			}
		}		
		finally
		{
			// Runs on every exit, including business errors, which are not caught above; the
			// connection always goes back to the pool.
			conn.rollback();
			(Pool.getInstance()).freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
	}
	
}
