/*
 * Deletes a labor units list and all of its unit description rows in one transaction, then returns
 * the deleted list's id. executeBusiness runs executeBusinessImpl and maps each failure type to a
 * CenBusinessRuleException after rolling back the connection. executeBusinessImpl turns off
 * auto-commit, reads the list, deletes its descriptions and then the list, and stores the result
 * on the ExecuteObject before committing. getResult later reads that stored business object, so it
 * depends on executeBusinessImpl having completed first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLaborUnitDescription;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanLaborUnitsList;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmLaborUnitDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmLaborUnitDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmLaborUnitDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * CenmanLaborUnitsDeleteService
 * <P>
 */

public class CenmanLaborUnitsDeleteService extends CenManStandardService
{
	/* Private constants */
	private static final int	_ERROR_BUSSINES_CODE	= -100;
	/**
	 * Bundle keys used to look up localized error texts through object.getBundleValue; every
	 * mapped error uses the business code -100.
	 */
	private static final String	_INVALID_XML_FORMAT		= "InvalidXMLFormat";
	private static final String	_CORRUPTED_REGISTER		= "CorruptedRegister";
	private static final String	_ERROR_SQL				= "ErrorWhileOperatingDatabase";
	private static final String	_ERROR_CALLING_QS		= "ErrorCallingQuerySystem";
	/**
	 * Passed as the format argument when building the invalid-XML message for request-side
	 * failures.
	 */
	private static final int	_INPUT					= 0;
	


	/**
	 * <code>executeBusiness</code> method. Executes the business to be 
	 * carried out -for delete labor units-. 
	 * </BR>
	 * <pre>
	 * In : ExecuteObject   object               .
	 * </pre>
	 * @return void.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		// Every catch below rolls back first; if that rollback itself fails, the resulting
		// CenBusinessRuleException from rollback replaces the original error.
		try
		{
			executeBusinessImpl(object);
		}
		catch (CenBusinessRuleException cexc)
		{
			// Business rule failures, such as a missing list, are rethrown unchanged after the
			// rollback.
			rollback(object);
			throw cexc;
		}
		catch (InvalidRequest e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The bundle text for InvalidXMLFormat is formatted with _INPUT (0) as its argument,
			// while the InvalidResult branch uses the raw text.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch (InvalidResult e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}
		catch(MissingMandatoryFieldException e)
		{
			rollback(object);
			e.printStackTrace();
			// The helper also calls object.rollback(), so this path rolls back twice through two
			// different routes.
			treatXmlFormatException(e, object);
		}
		catch (InvalidValueFormatException exc)
		{
	    	rollback(object);
	    	exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
		}		
		 
		//-- Si ocurre un error de SQL -> CenBusinessRuleException!!!
		catch (SQLException exc)
		{
			rollback(object);
			// SQL failures lose their original message; the bundle text is used for both the
			// message and the detail.
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, 
				object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));	
		}
		catch(GcqsQuerySystemException exc)
		{
			rollback(object);
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, 
				object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));	
		}
	}

	/**
	 * <code>executeBusinessImpl</code> method. Executes the business,Delete Labor Units 
	 * </BR>
	 * @param object the execution context holding the request and the connection.
	 * @return Result out created in this method.
	 * <p>
	 * @throws CenBusinessRuleException
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException,
								InvalidRequest, InvalidResult,GcgcCorruptedRegisterException,
								MissingMandatoryFieldException, InvalidValueFormatException,
					   	 		GcqsQuerySystemException
	{

		ICenManEmLaborUnitDeleteResult					result	= null;
		ICenManEmLaborUnitDeleteResult.UnitList		rCenManUnitList=null;


		ICenManEmLaborUnitDeleteRequest				deleteRequest=null;

		result = new CenManEmLaborUnitDeleteResultDOMImpl();
		deleteRequest = (ICenManEmLaborUnitDeleteRequest)object.getRequest();
		deleteRequest.validateMandatoryFields();
		CenmanLaborUnitsList  pCenmanUnitList	= null;
		CenmanLaborUnitDescription pCenmanUnitDescription = null;
		
		Vector vecUnitsList = new Vector();


		//Llave de la tabla
		Long loIdLaborUnitsList = null;
		

		ICenManEmLaborUnitDeleteRequest.Header	header = null;

		// With auto-commit off, the description deletes, the list delete and the commit at the end
		// form one unit that the rollback helper can undo.
		object.getConnection().setAutoCommit(false);
		///Recuperando campos del mantenimiento<P>
		header = deleteRequest.getHeader();

		//Recuperando campos de Cenman Labor Units <P>
		loIdLaborUnitsList = header.getIdLaborUnitsList();
		// The list is looked up by the id from the request header; a null return means no such
		// row, handled just below.
		pCenmanUnitList = pCenmanUnitList.read(object.getConnection(), loIdLaborUnitsList);
		
		if ( null == pCenmanUnitList )
		{
			//no encontro el registro
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
			object.getBundleValue("CantFindEntity"),
			object.getBundleValue("CantFindEntity"));
		}

		/**
		*Borrando la descripcion de la unidad <p>
		*/
		 vecUnitsList = pCenmanUnitDescription.search(object.getConnection(), 
		"id_labor_units_list" + " =" + loIdLaborUnitsList.longValue(), "");
		
		// A returned vector, even an empty one, enters the loop; an empty vector simply deletes
		// nothing.
		if (vecUnitsList != null && vecUnitsList.size() >=  0)
		{
			// Child descriptions are removed before the parent list row is deleted at the end, so
			// none is left referring to a deleted list.
			for (int intCont = 0; intCont < vecUnitsList.size(); intCont++ )
			{
				pCenmanUnitDescription = (CenmanLaborUnitDescription)vecUnitsList.elementAt(intCont);
				pCenmanUnitDescription.delete(object.getConnection());				
			}
		}		
		
		
		pCenmanUnitList.delete(object.getConnection());

		/*llenando lo estructuras del rsponse*/
		
		//Lista de Labor Units //
		rCenManUnitList = new  ICenManEmLaborUnitDeleteResult.UnitList();
		// The id comes from the in-memory object, which still holds it after the row was deleted.
		rCenManUnitList.setIdLaborUnitsList(new Long(pCenmanUnitList.getIdLaborUnitsList()));
		result.setUnitList(rCenManUnitList);

		//seteando el business Object
		object.setBusinessObject(result);			
		// The business object is set before the commit so getResult can return it once
		// executeBusiness finishes.
		object.getConnection().commit();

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
		// Returns whatever executeBusinessImpl stored; the cast requires that object to be an
		// ICenManEmLaborUnitDeleteResult.
		ICenManEmLaborUnitDeleteResult result = (ICenManEmLaborUnitDeleteResult)object.getBusinessObject();

		return result;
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
			// Undoes every uncommitted change on the shared connection; a failure here becomes a
			// CenBusinessRuleException with the database error text.
			object.getConnection().rollback();
		}
		catch (SQLException e)
		{
			throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
	}

/**
 * <code>treatXmlFormatException</code> method. helper  <i>rollbak</i>.
 * <p>
 * @throws CenBusinessRuleException
 */
private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException
{
    // Looks up the InvalidXMLFormat text, rolls back through the ExecuteObject itself and converts
    // the exception with code -100.
    String strKeyErr = "";

    strKeyErr = _INVALID_XML_FORMAT;
    String strMessage = object.getBundleValue (strKeyErr);

    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);
}

	

}
