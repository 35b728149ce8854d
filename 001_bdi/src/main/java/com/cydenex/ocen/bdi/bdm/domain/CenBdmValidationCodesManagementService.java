/*
 * Applies a batch request of validation code entries to the CENBDM_VALIDATION_CODES table and
 * builds a result that gives the id and lock value of each saved row. executeBusiness hands the
 * ExecuteObject to executeBusinessImpl, which loops over the request entries and calls manageVC
 * for each one. manageVC chooses delete, updateVC or insertVC from the entry's id and delete flag.
 * Updates and inserts first call verifyExistPriority, which rejects a priority already held by
 * another row. All database work goes through the ExecuteObject's connection, and commit runs only
 * after every entry has gone through; every error is rethrown as a CenBusinessRuleException with
 * code -100.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmValidationCodesUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmValidationCodesUpdateRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmValidationCodesUpdateResult;
import com.cydenex.ocen.bdi.persistence.CenbdmValidationCodes;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public final class CenBdmValidationCodesManagementService extends CenBdiStandardService {

private static final String _ERROR_XML = "InvalidRequestXMLFormat";
private static final int _INPUT = 0;
/**
 * Every CenBusinessRuleException raised by this service carries this code, whatever the cause.
 */
private static final int _ERROR_BUSSINES_CODE = -100;
private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
private static final String _OPERATION = "";
/**
 * Passed with _OPERATION as format arguments into the bundle messages, so error texts can name the
 * table.
 */
private static final String _TABLE_NAME = "CENBDM_VALIDATION_CODES";
private static final String _ERROR_DELETING_VC = "ErrorDeletingVC";
private static final String _ERROR_PRIORITY_VALUE_VC = "ErrorPriorityValueVC";

public String toString() {
	
	return ObjectAnalyzer.toString(this, false , true);
}

/**
 * Entry point from the base service; all of the work and the storing of the result happen in
 * executeBusinessImpl.
 */
protected void executeBusiness(final ExecuteObject object)
throws CenBusinessRuleException {
	
	executeBusinessImpl(object);
}


/**
 * <code>executeBusinessImpl</code>
 * @param object 
 * @throws CenBusinessRuleException
 *
 */
private void executeBusinessImpl(final ExecuteObject object)
throws CenBusinessRuleException {
	
	try
	{
		// The request must implement ICenBdmValidationCodesUpdateRequest, or the cast fails with
		// ClassCastException before any row is touched.
		ICenBdmValidationCodesUpdateRequest REQUEST =
			(ICenBdmValidationCodesUpdateRequest)(ICenBdmValidationCodesUpdateRequest)object.getRequest();	
		ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes cenMamVC
		 = REQUEST.getGlobal().getCenBdmValidationCodes();

		ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes.ValidationCode
			vC=null;
		ICenBdmValidationCodesUpdateResult result =
			new CenBdmValidationCodesUpdateResultDOMImpl();

		ICenBdmValidationCodesUpdateResult.Global rGlobal=
			new ICenBdmValidationCodesUpdateResult.Global();
		ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes rCenBdmVC
		 = new ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes();

		// With a count of zero the loop is skipped, and an empty result is still committed and
		// stored.
		long NUMELEMENT = cenMamVC.getValidationCodeCount();
		for(int li_aux=0;li_aux <NUMELEMENT;li_aux++)
		{
			vC = cenMamVC.getValidationCode(li_aux);
			ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes.ValidationCode
				rVC=
				new ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes.ValidationCode();
			// manageVC fills rVC in place. If any entry throws, the loop stops and neither the
			// commit nor setBusinessObject below is reached.
			manageVC(vC,rVC,object);
			rCenBdmVC.addValidationCode(rVC);
		}
		rGlobal.setCenBdmValidationCodes(rCenBdmVC);
		result.setGlobal(rGlobal);
		// Commit follows the loop, so the whole batch is committed together, and the result is
		// stored only after the commit succeeds.
		object.commit();
		object.setBusinessObject(result);		
	}
	catch (InvalidRequest e)
	{
		final String KEY = _ERROR_XML;
		// The bundle text for a malformed request is formatted with _INPUT (0) as its argument.
		// The InvalidResult branch below uses the raw bundle text.
		final String MESSAGE = String_helper.format(
			object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(
			e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

	}
	catch (InvalidResult e)
	{
		final String KEY = _ERROR_XML;
		final String MESSAGE = object.getBundleValue(_ERROR_XML);
		throw Exception_helper.convertToCenBusinessRuleException(
		e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
	}
}


/**
 * <code>manageVC</code>
 *
 * @param vC 
 * @param rVC 
 * @param object 
 * @throws CenBusinessRuleException
 *
 */
private void manageVC(
	ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes.ValidationCode
	vC,
	ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes.ValidationCode
	rVC, 
	final ExecuteObject object)
throws CenBusinessRuleException, InvalidRequest {

	// This empty instance is only kept on the insert path; when the entry has an id it is replaced
	// by the row read from the database.
	CenbdmValidationCodes pCmbVC= new CenbdmValidationCodes();
	Long loid_code = vC.getIdCode();
	
	final Connection conn = object.getConnection();
	
	try {

		// A null or zero id means a new row, so insertVC runs. For example, id 0 inserts, while id
		// 15 reads row 15 and then deletes or updates it.
		if (loid_code!=null && loid_code.longValue()!=0)
		{
			pCmbVC = CenbdmValidationCodes.read(conn, loid_code);
			// A delete flag of exactly 1 deletes and any other value updates. The flag must be
			// non-null when an id is given, since intValue is called on it directly.
			if (vC.getDeleteFlag().intValue()==1)
			{
				// Deletion is allowed only for rows whose allow-modify flag is set. Otherwise a
				// business error is thrown and the row stays.
				if (pCmbVC.getAllowModify())
				{
					try 
					{
						pCmbVC.delete(object.getConnection());
					}
					catch (SQLException e) 
					{
						final String KEY = _ERROR_DELETING_VC;
						final String MESSAGE = String_helper.format(
							object.getBundleValue(_ERROR_DELETING_VC),
							object.getBundleValue(_ERROR_DELETING_VC));
						throw Exception_helper.convertToCenBusinessRuleException(e, 
						_ERROR_BUSSINES_CODE, _ERROR_DELETING_VC, MESSAGE);
					}
				}
				else
				{
					final String KEY = _ERROR_DELETING_VC;
					final String MESSAGE = String_helper.format(
						object.getBundleValue(_ERROR_DELETING_VC), _OPERATION,_TABLE_NAME);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);		
				}
			}
			else
			{
				// On the delete path rVC is never filled, so a deleted entry still appears in the
				// result with no id or lock value.
				updateVC(vC,rVC,pCmbVC,object);
			}	
			
		}
		else
		{
			insertVC(vC,rVC,object);
		}
	}
	catch (SQLException be)
	{
		// This catch covers failures of the read above. The delete, updateVC and insertVC each
		// turn their own SQLExceptions into business errors.
		final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(
			object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(be, 
		_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
	}
	catch (GcgcCorruptedRegisterException e)	
	{
		final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE = (object.getBundleValue(_CORRUPTED_REGISTER));
		throw Exception_helper.convertToCenBusinessRuleException(e, 
		_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
	}
}


/**
 * <code>updateVC</code>
 *
 * @param vC,
 * @param rVC,
 * @param pCmbVC,
 * @param object 
 * @throws CenBusinessRuleException
 *
 */
private void updateVC(ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes.ValidationCode vC,
					  ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes.ValidationCode rVC,
					  CenbdmValidationCodes pCmbVC,
					  final ExecuteObject object)
throws CenBusinessRuleException, InvalidRequest
{
	try
	{
		// Each update is stamped with the current time, the requesting user's id as text and this
		// class's name as the program.
		pCmbVC.setUpdateDateExtended (new Date(new java.util.Date().getTime()));
		pCmbVC.setUpdateUser(""+object.getRequest().getUser().getId());
		pCmbVC.setUpdateProgram(this.getClass().getName());
		
		// A missing observation in the request clears the stored value rather than keeping the old
		// one.
		if(vC.getObservations()==null)
			pCmbVC.setNullObservations();
		else
			pCmbVC.setObservations(vC.getObservations());
			
		pCmbVC.setDescription(vC.getDescription());
		pCmbVC.setCode(vC.getCode());
		pCmbVC.setPriority(vC.getPriority());
		// The lock value sent by the client is copied onto the row before the update, so the
		// update works with the caller's version.
		pCmbVC.setOptimistLock(vC.getOptimistLock());
		
		//Verificar prioridad Existente.
		if (verifyExistPriority(object.getConnection(), vC))
		{
			final String KEY = _ERROR_PRIORITY_VALUE_VC;
			final String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_PRIORITY_VALUE_VC),_OPERATION,_TABLE_NAME);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
		}

		// The priority check runs before this write, so a clash leaves the stored row unchanged.
		pCmbVC.update(object.getConnection());
		// The id and lock value are read back from the row after the update, so the caller gets
		// the values as they stand after the write.
		rVC.setIdCode(new Long(pCmbVC.getIdCode()));
		rVC.setOptimistLock(new Long(pCmbVC.getOptimistLock()));
	}
	catch (SQLException e) 
	{
		final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(
			object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(e, 
		_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
	}
	catch (InvalidResult e){
		final String KEY = _ERROR_XML;
		final String MESSAGE = object.getBundleValue(_ERROR_XML);
		throw Exception_helper.convertToCenBusinessRuleException(
		e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
	}
	catch (GcgcCorruptedRegisterException e)	
	{
		final String KEY = _CORRUPTED_REGISTER;
		final String MESSAGE = (object.getBundleValue(_CORRUPTED_REGISTER));
		throw Exception_helper.convertToCenBusinessRuleException(e, 
		_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
	}
}

/**
 * <code>insertVC</code>
 *
 * @param vC,
 * @param rVC,
 * @param object 
 * @throws CenBusinessRuleException
 *
 */
private void insertVC(ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes.ValidationCode vC,
					  ICenBdmValidationCodesUpdateResult.Global.CenBdmValidationCodes.ValidationCode rVC,
					  final ExecuteObject object)
throws CenBusinessRuleException, InvalidRequest
{
	CenbdmValidationCodes pCmbVC= new CenbdmValidationCodes();
	final Connection conn = object.getConnection();
	
	try
	{
		// The new id is taken from the connection before any fields are set, and that id is what
		// the result returns.
		pCmbVC.newId(conn);			
		// Creation and update dates come from two separate clock reads, so they can differ by a
		// few milliseconds.
		pCmbVC.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		pCmbVC.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCmbVC.setUpdateUser(""+object.getRequest().getUser().getId());
		pCmbVC.setUpdateProgram(this.getClass().getName());
		if(vC.getObservations()==null)
		{
			pCmbVC.setNullObservations();
		}
		else
		{
			pCmbVC.setObservations(vC.getObservations());
		}
			
		pCmbVC.setDescription(vC.getDescription());
		pCmbVC.setCode(vC.getCode());
		// No lock value is copied from the request on insert. The result reports whatever lock
		// value the row holds after insert.
		pCmbVC.setPriority(vC.getPriority());
	
		//Verificar prioridad Existente.
		if (verifyExistPriority(object.getConnection(), vC))
		{
			final String KEY = _ERROR_PRIORITY_VALUE_VC;
			final String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_PRIORITY_VALUE_VC),_OPERATION,_TABLE_NAME);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
		}

		pCmbVC.insert(conn);			
		rVC.setIdCode(new Long(pCmbVC.getIdCode()));
		rVC.setOptimistLock(new Long(pCmbVC.getOptimistLock()));
	}
	catch(SQLException be)
	{
		final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(
			object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(be, 
		_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
	}
	catch (InvalidResult e){
		final String KEY = _ERROR_XML;
		final String MESSAGE = object.getBundleValue(_ERROR_XML);
		throw Exception_helper.convertToCenBusinessRuleException(
		e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
	}
}


/**
 * <code>verifyExistPriority</code>
 * Verifica si existe otro registro con la prioridad que se está
 * ingresando.  Este método solamente acepta prioridades
 * diferentes.
 * 
 * @param conn 
 * @param vC 
 *
 * @throws InvalidRequest,SQLException
 * @return boolean
 */  
private static boolean verifyExistPriority(
	final Connection conn,
	final ICenBdmValidationCodesUpdateRequest.Global.CenBdmValidationCodes.ValidationCode vC )
throws SQLException, InvalidRequest
{
	boolean	 booReturn = false;
	// -1 stands for an entry with no id, so every stored row counts as "another" row in the
	// comparison.
	long lIdCode = -1;
	if (vC.getIdCode()!=null) lIdCode = vC.getIdCode().longValue();
	// The priority is read into a long here, and verifyExistPriority compares it with each stored
	// row's priority.
	final long VALUE = vC.getPriority();

	// Every call reads the whole table, so each updated or inserted entry in a batch costs one
	// full read.
	final List list = getPrioritiesValidationCodes(conn);
	final int SIZE = list.size();
	

	CenbdmValidationCodes pCmbVC = new CenbdmValidationCodes();

	// The loop does not stop at the first match, but the answer is the same: any single clash
	// makes it true.
	for(int i=0; i<SIZE; i++)
	{
		pCmbVC = (CenbdmValidationCodes)list.get(i);
		final long LIST_ID_CODE = pCmbVC.getIdCode();
		final long LIST_VALUE = pCmbVC.getPriority();

		// A row matches only if it has the same priority and a different id. For example, request
		// id 7 with priority 3 ignores row 7 with priority 3 but matches row 9 with priority 3.
		if (LIST_ID_CODE!=lIdCode && VALUE==LIST_VALUE )
			booReturn = true;		
	}
	return booReturn;
}

/**
 * <code>getPrioritiesValidationCodes</code>
 *
 * @param conn
 * @throws SQLException
 *
 */

private static List getPrioritiesValidationCodes(Connection conn)
throws SQLException
{
	// Both filter arguments are null, which the inline note describes as selecting all records.
	// verifyExistPriority casts each list element to CenbdmValidationCodes.
	List vec_Elements = CenbdmValidationCodes.search(
		conn,null, null /*SQL con todos los registros*/);
	return vec_Elements;
}

protected Result getResult(final ExecuteObject object)
throws CenBusinessRuleException {

	// Returns the result object that executeBusinessImpl stored after its commit, cast back to the
	// update result type.
	final ICenBdmValidationCodesUpdateResult result = (ICenBdmValidationCodesUpdateResult)object.getBusinessObject();
	return result;
}

}
