/*
 * Creates or updates a labor units list and replaces its unit descriptions with those in the
 * request, in one transaction. executeBusiness wraps executeMaintenanceBusiness, rolls back on any
 * failure and converts each exception type into a CenBusinessRuleException.
 * executeMaintenanceBusiness picks update or insert from the header id, deletes every existing
 * description of the list, inserts the request's descriptions and stores the result on the
 * ExecuteObject before committing. A new list gets a code taken from the "LaborUnit" sequence,
 * zero-padded by formatField to four characters. getResult returns the stored business object.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLaborUnitDescription;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLaborUnitsList;
import com.cydenex.ocen.man.maint_exec.servlets.CenManLaborUnitsUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManLaborUnitsUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManLaborUnitsUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * CenmanLaborUnitsUpdateService
 * <P>
 */
public class CenmanLaborUnitsUpdateService extends CenManStandardService
{
	/* Private constants */
	private static final int	_ERROR_BUSSINES_CODE	= -100;
	/**
	 * Bundle keys for localized error texts; all mapped errors carry business code -100.
	 */
	private static final String	_INVALID_XML_FORMAT		= "InvalidXMLFormat";
	private static final String	_ERROR_SQL				= "ErrorWhileOperatingDatabase";
	private static final int	_iSize					= 4;
	/**
	 * Initial capacity of the buffer in formatField; longer results still work because
	 * StringBuffer grows.
	 */
	private static final int	_STRING_BUFFER_SIZE		= 500;

	/**
	 * <code>executeBusiness</code> method. Executes the business to be 
	 * carried out -for update or add a labor units list-.
	 * </BR>
	 * <pre>
	 * In : ExecuteObject   object               .
	 * </pre>
	 * @return void.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// Every catch branch rolls back before converting; a failed rollback throws its own
		// CenBusinessRuleException instead.
		try
		{
			executeMaintenanceBusiness(object);
		}
		catch (CenBusinessRuleException cexc)
		{
			// Business rule errors, such as a missing list, are rethrown unchanged.
			rollback(object);
			throw cexc;
		}
		catch (InvalidRequest e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch (InvalidResult e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = "CorruptedRegister";
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch (MissingMandatoryFieldException e)
		{
			rollback(object);
			e.printStackTrace();
			treatXmlFormatException(e, object);
		}
		catch (InvalidValueFormatException exc)
		{
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			// The invalid-XML text is formatted with 0 as its argument for value format errors
			// only.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}

		// Si ocurre un error de SQL -> CenBusinessRuleException!!!
		catch (SQLException exc)
		{
			rollback(object);
			// The SQL message is not exposed; the bundle text fills both the message and the
			// detail.
			throw new CenBusinessRuleException(
				_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue(_ERROR_SQL));
		}
		catch (GcqsQuerySystemException exc)
		{
			rollback(object);
			String strKey = "ErrorCallingQuerySystem";
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(strKey), object.getBundleValue(strKey));
		}
		catch (DeviceException e)
		{
			rollback(object);
			e.printStackTrace();
			// DeviceException and BusinessRuleException carry their own message into both fields
			// of the new exception.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		}
		catch (BusinessRuleException e)
		{
			rollback(object);
			e.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage());
		}
	}

	/**
	 * <code>executeMaintenanceBusiness</code> method. Executes the business,Update or Add a Labor unit
	 * </BR>
	 * @param object the execution context holding the request and the connection.
	 * @return Result created in this method.
	 */
	public Result executeMaintenanceBusiness(ExecuteObject object)
		throws SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, 
		MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, 
		DeviceException, BusinessRuleException
	
	{
		// Declared outside the try so the finally block can run before it is returned.
		ICenManLaborUnitsUpdateResult result = null;
		
		try
		{
		ICenManLaborUnitsUpdateResult.UnitsList rCenManEmLaborUnitsList = null;
			
		ICenManLaborUnitsUpdateRequest updateRequest = null;

		result = new CenManLaborUnitsUpdateResultDOMImpl();
		updateRequest = (ICenManLaborUnitsUpdateRequest) object.getRequest();
		// Throws MissingMandatoryFieldException when required fields are absent, before any
		// database work starts.
		updateRequest.validateMandatoryFields();
		CenmanLaborUnitsList pCenmanUnitsList = null;
		CenmanLaborUnitDescription pCenmanUnitDescription = null;

		//*Llave de la tabla*
		Long loIdLaborUnitsList = null;
		String strCodigo = null;
		String strDescripcion = null;
		String strTipo = null;
		Long loOptimistLock = null;

		//Datos tabla CENMAN_LABOR_UNIT_DESCRIPTION
		ICenManLaborUnitsUpdateRequest.Header header = null;
		ICenManLaborUnitsUpdateRequest.UnitsList cenmanEmUnitsList = null;
		ICenManLaborUnitsUpdateRequest.UnitsList.UnitDescription cenmanEmUnitDescription = null;

		//*Conexion de la base de Datos*
		Pool myPool = Pool.getInstance();

		//*Recuperando campos del mantenimiento*
		object.getConnection().setAutoCommit(false);
		
		//*Recuperando campos de Cenman Labor Units <P>
		header = updateRequest.getHeader();
		// Holds the unit descriptions that will replace the list's current ones.
		cenmanEmUnitsList = updateRequest.getUnitsList();

		loIdLaborUnitsList = header.getIdLaborUnitsList();
		strCodigo = header.getCode();
		strDescripcion = header.getDescripcion();
		strTipo = header.getTipo();
		loOptimistLock = header.getOptimistLock();

		// A non-null, non-negative id selects the update path; a null or negative id, e.g. -1,
		// creates a new list.
		if ((null != loIdLaborUnitsList) && (loIdLaborUnitsList.longValue() >= 0))
		{
			// A null return means no list has this id, which is reported as CantFindEntity.
			pCenmanUnitsList = pCenmanUnitsList.read(object.getConnection(), loIdLaborUnitsList);
			
			if (pCenmanUnitsList == null)
			{
				throw new CenBusinessRuleException(
					_ERROR_BUSSINES_CODE,
					object.getBundleValue("CantFindEntity"),
					object.getBundleValue("CantFindEntity"));
			}			
			// Code, description and type are overwritten with the header values, even if they are
			// null.
			pCenmanUnitsList.setCodigo(strCodigo);
			pCenmanUnitsList.setDescripcion(strDescripcion);
			pCenmanUnitsList.setTipo(strTipo);
			// Dates are built from the current time in milliseconds as java.sql.Date values.
			pCenmanUnitsList.setUpdateDate(new Date((new java.util.Date()).getTime()));
			// The audit user is the requesting user's id as text, and the audit program is this
			// class's name.
			pCenmanUnitsList.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanUnitsList.setUpdateProgram(getClass().getName());			
			// update writes the changed row on the same non-auto-commit connection.
			pCenmanUnitsList.update(object.getConnection());
		}
		else
		{
			pCenmanUnitsList = new CenmanLaborUnitsList();
			// newId assigns the new list's key before the fields are filled and the row is
			// inserted.
			pCenmanUnitsList.newId(object.getConnection());	
				
			//* CODIGO AUTOGENERADO LABOR UNIT*/
		   strCodigo = String.valueOf(myPool.getSequence("LaborUnit"));
			// Left-pads the sequence value with zeros to _iSize characters, e.g. "42" becomes
			// "0042".
			strCodigo = formatField(strCodigo, _iSize);
			pCenmanUnitsList.setCodigo(strCodigo);
			pCenmanUnitsList.setDescripcion(strDescripcion);
			pCenmanUnitsList.setTipo(strTipo);
			pCenmanUnitsList.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanUnitsList.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanUnitsList.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanUnitsList.setUpdateProgram(getClass().getName());
			// The optimistic lock value from the request is stored on the new row as given.
			pCenmanUnitsList.setOptimistLock(loOptimistLock);
						
			pCenmanUnitsList.insert(object.getConnection());					
		}
				
		// Taken from the persisted object so both the update and insert paths use the same key
		// below.
		loIdLaborUnitsList = new Long(pCenmanUnitsList.getIdLaborUnitsList());
		
		// The filter text is built from the id, e.g. id 42 gives "id_labor_units_list = 42".
		Vector vUnitsDes = pCenmanUnitDescription.search(object.getConnection(), 
		"id_labor_units_list = "+loIdLaborUnitsList.longValue(), "");
		
		// All current descriptions are deleted so that the request's list fully replaces them
		// rather than merging with them.
		if(!vUnitsDes.isEmpty())
		{
			for (int j = 0; j < vUnitsDes.size(); j++)
			{
				pCenmanUnitDescription = (CenmanLaborUnitDescription) vUnitsDes.elementAt(j);
				pCenmanUnitDescription.delete(object.getConnection());
		 	}
		}
							
		/*Datos tabla CENMAN_LABOR_UNIT_DESCRIPTION <P>*/
		long loNumElem = 0;
		// A count of zero leaves the list with no descriptions after the deletes above.
		loNumElem = cenmanEmUnitsList.getUnitDescriptionCount();

		// Each request description becomes a new row with its own key, linked to the list by
		// loIdLaborUnitsList.
		for (int i = 0; i < loNumElem; i++)
		{
			cenmanEmUnitDescription = cenmanEmUnitsList.getUnitDescription(i);
			pCenmanUnitDescription = new CenmanLaborUnitDescription();
			pCenmanUnitDescription.newId(object.getConnection());
			pCenmanUnitDescription.setCodCategoria(cenmanEmUnitDescription.getCodCategoria());
			pCenmanUnitDescription.setIdLaborUnitsList(loIdLaborUnitsList);
			pCenmanUnitDescription.setNumPersonas(cenmanEmUnitDescription.getNumPersonas());
			pCenmanUnitDescription.setCreateDate(new Date((new java.util.Date()).getTime()));
			pCenmanUnitDescription.setUpdateDate(new Date((new java.util.Date()).getTime()));
			pCenmanUnitDescription.setUpdateProgram(getClass().getName());
			pCenmanUnitDescription.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pCenmanUnitDescription.insert(object.getConnection());
		}
							
		/*llenando lo estructuras del rsponse*/
		
		//Lista de Labor Units //
		rCenManEmLaborUnitsList = new  ICenManLaborUnitsUpdateResult.UnitsList();
		rCenManEmLaborUnitsList.setIdLaborUnitsList(new Long(pCenmanUnitsList.getIdLaborUnitsList()));
		// The returned lock value is read from the object after update or insert, so callers get
		// the value now held for the list.
		rCenManEmLaborUnitsList.setOptimistLock(new Long(pCenmanUnitsList.getOptimistLock()));

		// seteando el response!!!
		result.setUnitsList(rCenManEmLaborUnitsList);

		//	seteando el business Object
		object.setBusinessObject(result);
		// The business object is set before the commit so getResult can return it afterwards.
		object.getConnection().commit();
		
		
		}catch(SQLException e)
		{
			// The SQL error is printed and rethrown so executeBusiness can map it to the database
			// error message.
			e.printStackTrace();
			throw e;
		}
		finally
		{
			// Runs on every exit; after a successful commit there is nothing left to undo, and on
			// an exception it discards uncommitted rows.
			object.getConnection().rollback();		
		}	
			// Reached only when no exception escaped, so the result is always the one built above.
			return result;
		}
	

	/**
	 * <code>getResult</code> method.
	 * </BR>
	 * <pre>
	 * In : ExecuteObject   object               .
	 * </pre>
	 * @return Result.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the object stored by executeMaintenanceBusiness; the cast requires an
		// ICenManLaborUnitsUpdateResult.
		ICenManLaborUnitsUpdateResult result = (ICenManLaborUnitsUpdateResult) object.getBusinessObject();
		return result;
	}

	/**
	* <code>treatXmlFormatException</code> method. helper <i>rollbak</i>.
	* <p>
	* @throws CenBusinessRuleException
	*/
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException
	{
		// Rolls back through the ExecuteObject, then throws the converted exception with the
		// InvalidXMLFormat text and code -100.
		String strKeyErr = "";
		strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}
	/**
	 * <code>rollback</code> method.
	 * </BR>
	 * <pre>
	 * In : ExecuteObject   object               .
	 * </pre>
	 * @return nothing .
	 * <p>
	 * @throws CenBusinessRuleException
	 */
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException
	{
		try
		{
			// Discards all uncommitted work on the shared connection; a failure becomes a
			// CenBusinessRuleException with the database error text.
			object.getConnection().rollback();
		}
		catch (SQLException e)
		{
			throw new CenBusinessRuleException(
				_ERROR_BUSSINES_CODE,
				object.getBundleValue(_ERROR_SQL),
				object.getBundleValue(_ERROR_SQL));
		}
	}
	/**
	 * <code>formatField</code> method. Formatea cada posicion iniciando con ceros.
	 * </BR>
	 * @param strInput any string.
	 * @param intSize max. Number of characters desired in the resultant string.
	 * @return String formated
	 * <p>
	 * @throws CenBusinessRuleException
	 */
	private static String formatField(String strInput, int intSize) throws CenBusinessRuleException
	{
		// Prepends intSize minus the input length zeros; when the input is already that long or
		// longer, e.g. "12345" with size 4, the count is zero or negative and the input is
		// returned unchanged.
		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = 0;
		
		intFaltan = intSize - strInput.length();
		for (int liCont = 0; liCont < intFaltan; liCont++)
		{
			strBuff.append("0");
		}
			
		strBuff.append(strInput);
		
		return strBuff.toString();
	}
}
