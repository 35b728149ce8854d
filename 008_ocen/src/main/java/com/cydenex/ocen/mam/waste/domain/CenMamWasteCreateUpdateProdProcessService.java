/*
 * Handles a request that creates or updates a waste production process together with its nested
 * accreditations, and under each accreditation its raw materials and final products.
 * executeBusinessImpl reads the validated request and picks insert or update for the process by
 * whether its id is -1. Each level repeats that choice for its children and passes down the parent
 * id that was read or newly generated. Every write goes through the connection of the
 * ExecuteObject, and the ids and lock values written are copied into a nested result tree that
 * mirrors the request. A commit is issued only when every step reported success, and getResult
 * hands back the result that executeBusinessImpl stored.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasFinalProduct;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProcessAccr;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdProcess;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasRawMaterial;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdProcessRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteCreateUpdateProdProcessResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdProcessRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdProcessRequest.CenMamProcess;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteCreateUpdateProdProcessResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Keeps no per-request state in fields: request data travels through the ExecuteObject and method
 * parameters, so getResult only sees what executeBusinessImpl stored on that object.
 */
public class CenMamWasteCreateUpdateProdProcessService extends CenMamStandardService
{
/**
*	Constant defining the result in case of error execution
*/
	private static final int _ERROR_BUSSINES_CODE = -100;
/**
*	Static with the normalized exception CorruptedRegister
*/
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	public String toString() 
	{
		// Delegates to ObjectAnalyzer with the flags false and true.
		return ObjectAnalyzer.toString(this, false, true);
	}

/**
*	Custom business implementation to process a waste create update request. It recivies an ExecuteObject with the inside params associated
*	
*	@param oReq The ExecuteObject with the params associated
*/
	protected void executeBusiness( ExecuteObject oReq )
		throws CenBusinessRuleException
	{
		// Adds nothing of its own; all work and all exception mapping happen in
		// executeBusinessImpl.
		executeBusinessImpl( oReq );
	}

/**
*	Custom business implementation to process a waste create update request. It recivies an ExecuteObject with the inside params associated
*	
*	@param oReq The ExecuteObject with the params associated
*/
	protected void executeBusinessImpl(ExecuteObject oReq)
		throws CenBusinessRuleException
	{
		ICenMamWasteCreateUpdateProdProcessRequest request = null;	
		ICenMamWasteCreateUpdateProdProcessRequest.CenMamProcess rqProcess = null;
		ICenMamWasteCreateUpdateProdProcessRequest.CenMamProcess.ProcessData updateProcess = null;

		ICenMamWasteCreateUpdateProdProcessResult result = null;
		ICenMamWasteCreateUpdateProdProcessResult.Result resultUpdate = null;

		boolean booWellDone=false;
			
		try
		{
			//Get the xml
			request	= (CenMamWasteCreateUpdateProdProcessRequestDOMImpl)oReq.getRequest();
			// Runs before any database access, so a missing field is raised as
			// MissingMandatoryFieldException and mapped below before anything is written.
			request.validateMandatoryFields();

			rqProcess = request.getCenMamProcess();
			updateProcess = rqProcess.getProcessData();
			
			//Init the result
			result	= new					CenMamWasteCreateUpdateProdProcessResultDOMImpl();
			result.setUser(request.getUser());
			resultUpdate = new ICenMamWasteCreateUpdateProdProcessResult.Result();
			
			//Insert or update depending on the process id
			long IdProcess = updateProcess.getIdProcess();
			// -1 is the marker for a new process; any other value, including other negatives, is
			// treated as an existing id and read from the database.
			if (IdProcess == -1)//insert
			{
				booWellDone = insertWasteProcess(updateProcess, resultUpdate, oReq);
			}
			else
			{//update
				booWellDone = updateWasteProcess(updateProcess, resultUpdate, oReq);
			}
				
			// The result is attached even when a step returned false, so the ids gathered up to
			// that point are still returned.
			result.setResult(resultUpdate);
			// Commits only when the process write and all child writes returned true; otherwise no
			// commit is issued here and the writes made on the connection stay uncommitted.
			if (booWellDone)
				oReq.commit();
			oReq.setBusinessObject(result);
							
			return;
		}

		catch (InvalidRequest e)
		{
			final String KEY = "InvalidXMLFormat";
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (SQLException e)
		{
			final String KEY = "ErrorWhileOperatingDatabase ";
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			final String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidResult e)
		{
			// InvalidResult shares the InvalidXMLFormat key with InvalidRequest, so both report
			// the same message.
			final String KEY = "InvalidXMLFormat";
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidValueFormatException e)
		{
			final String KEY = "InvalidRequestXMLFormat";
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(MissingMandatoryFieldException e)
		{
			final String KEY = "MissingMandatoryFieldInRequestXML";
			String MESSAGE = oReq.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}
	/**
	 * Updates the process row and then walks its accreditations. The returned value is false when
	 * the process update or any child update fails; a child failure also stops the loop.
	 */
	private boolean updateWasteProcess(CenMamProcess.ProcessData updateProcess,
					ICenMamWasteCreateUpdateProdProcessResult.Result resultUpdate, ExecuteObject oReq) throws InvalidRequest,CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException,
																InvalidResult{
		// Both flags start true; when read returns null the whole block is skipped, so nothing is
		// written and no accreditation is processed.
		boolean booResult = true;
		// Holds the number of accreditations in the request.
		int _NUMBER_OF_YEARS_ADD = 0;
		boolean booWellDone = true;
		long id_process = 0;
		//Read the process
		CenmamWasProdProcess cenmamWasProdProcess = CenmamWasProdProcess.read(oReq.getConnection(), updateProcess.getIdProcess());
		if (cenmamWasProdProcess!=null)
		{
			// Children are linked to the id of the stored row.
			id_process = cenmamWasProdProcess.getIdWProdProcess();
			// setFields stamps the update date, and it stamps the create date only if the
			// requested id is negative; on this path that means a negative id other than -1.
			setFields(updateProcess, cenmamWasProdProcess);
			// Copies the client's lock value from the request instead of keeping the value just
			// read; the insert paths start at 1 instead.
			cenmamWasProdProcess.setOptimistLock(updateProcess.getOptimistLock());//lock
			String strClassName = this.getClass().getName();
			cenmamWasProdProcess.setUpdateProgram(strClassName);
			// String concatenation turns the numeric user id into the text stored as the update
			// user.
			String userInsert = "" + oReq.getRequest().getUser().getId();
			cenmamWasProdProcess.setUpdateUser(userInsert);
			// As in setFields, a null order stores a null position rather than keeping the old
			// one.
			if ( updateProcess.getOrder() != null )
				cenmamWasProdProcess.setPosition ( updateProcess.getOrder() );
			else
				cenmamWasProdProcess.setNullPosition ();
			// This outcome does not stop the accreditation loop; only child failures do, and it is
			// combined into the return value at the end.
			booResult = cenmamWasProdProcess.update(oReq.getConnection());
			
			/*RESULT*/
			resultUpdate.setIdProcess(new Long(cenmamWasProdProcess.getIdWProdProcess()));
			// Reports the lock value held by the object after update returns.
			resultUpdate.setOptimistLock(new Long(cenmamWasProdProcess.getOptimistLock()));
			//PROCESS ACCR
			_NUMBER_OF_YEARS_ADD = updateProcess.getCenMamProcessAccrCount();
			CenMamProcess.ProcessData.CenMamProcessAccr elementACCR = null;
			// The non-short-circuit & still evaluates both booleans; the loop ends at the first
			// accreditation that returns false, and later ones are left untouched.
			for(int i = 0; i < _NUMBER_OF_YEARS_ADD & booWellDone; i++)
			{
				elementACCR = updateProcess.getCenMamProcessAccr(i);
				ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr = null;
				resultAccr = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr();
				// -1 selects insert for the accreditation; any other id is read and updated.
				if (elementACCR.getIdProcessAccr().longValue() == -1)//insert
				{
					booWellDone = insertWasteProcessACCR(id_process, elementACCR, resultUpdate, resultAccr, oReq);
				}
				else
				{//update
					booWellDone = updateWasteProcessACCR(id_process, elementACCR, resultUpdate, resultAccr, oReq);
				}
			}
		}
		return booResult && booWellDone;
	}
	
	/**
	 * Creates a new process row with a fresh id and lock 1, places it after the last process of
	 * its center, then handles the accreditations in request order under the new id.
	 */
	private boolean insertWasteProcess(CenMamProcess.ProcessData updateProcess,
					ICenMamWasteCreateUpdateProdProcessResult.Result resultUpdate, ExecuteObject oReq) throws InvalidRequest,SQLException, CenBusinessRuleException, 
					GcgcCorruptedRegisterException, InvalidResult{
		boolean booResult = false;
		int _NUMBER_OF_YEARS_ADD = 0;
		boolean booWellDone = true;
		long id_process = 0;

		//Create the process
		CenmamWasProdProcess cenmamWasProdProcess = new CenmamWasProdProcess();
		// newId fills in the object's id before any field is set, and that id becomes the parent
		// id of every accreditation handled below.
		cenmamWasProdProcess.newId(oReq.getConnection());
		id_process = cenmamWasProdProcess.getIdWProdProcess();
		// setFields also sets a position from the request order, but the computed position below
		// overwrites it.
		setFields(updateProcess, cenmamWasProdProcess);

		cenmamWasProdProcess.setOptimistLock(1);//lock
		String strClassName = this.getClass().getName();
		cenmamWasProdProcess.setUpdateProgram(strClassName);
		String userInsert = "" + oReq.getRequest().getUser().getId();
		cenmamWasProdProcess.setUpdateUser(userInsert);
		
		// Reads the highest position among processes of the same center; the criteria string is
		// built from the center id that setFields just copied, so setFields must run first.
		Double almac = (Double)CenmamWasProdProcess.maxByCriteria(oReq.getConnection(), "id_w_prod_center = "+ 
				cenmamWasProdProcess.getIdWProdCenter() , "position");

		// A center with no process yet gives position 1; otherwise the new process follows the
		// maximum, e.g. a maximum of 3.0 gives 4.
		if ( almac == null )
			cenmamWasProdProcess.setPosition ( 1 );
		else
		{
			// The Double is truncated before the increment, so a maximum of 3.7 also yields 4.
			long maximo = (long)almac.longValue();
			maximo++;
			cenmamWasProdProcess.setPosition(maximo);
		}
		
		// The insert outcome only enters the return value; a false here does not stop the
		// accreditations.
		booResult = cenmamWasProdProcess.insert(oReq.getConnection());
		/*RESULT*/
		resultUpdate.setIdProcess(new Long(cenmamWasProdProcess.getIdWProdProcess()));
		resultUpdate.setOptimistLock(new Long(cenmamWasProdProcess.getOptimistLock()));
		//PROCESS ACCR
		_NUMBER_OF_YEARS_ADD = updateProcess.getCenMamProcessAccrCount();
		CenMamProcess.ProcessData.CenMamProcessAccr elementACCR = null;
		// Same loop as the update path, with the newly generated process id as parent.
		for(int i = 0; i < _NUMBER_OF_YEARS_ADD & booWellDone; i++)
		{
			elementACCR = updateProcess.getCenMamProcessAccr(i);
			ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr = null;
			resultAccr = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr();
			if (elementACCR.getIdProcessAccr().longValue() == -1)//insert
			{
				booWellDone = insertWasteProcessACCR(id_process, elementACCR, resultUpdate, resultAccr, oReq);
			}
			else
			{//update
				booWellDone = updateWasteProcessACCR(id_process, elementACCR, resultUpdate, resultAccr, oReq);
			}
		}
		
		return booResult && booWellDone;
	}

	/**
	 * Copies the request's center, description and order onto the process and stamps the current
	 * date as update date; a null order clears the position column.
	 */
	private static void setFields(CenMamProcess.ProcessData updateProcess, CenmamWasProdProcess cenmamWasProdProcess) 
								throws InvalidRequest,SQLException, CenBusinessRuleException{
		cenmamWasProdProcess.setUpdateDate(new Date(new java.util.Date().getTime()));
		// Any negative requested id stamps the create date; the insert path always arrives here
		// with -1.
		if ( updateProcess.getIdProcess() < 0 )
			cenmamWasProdProcess.setCreateDate((new Date(new java.util.Date().getTime())));
		cenmamWasProdProcess.setIdWProdCenter(updateProcess.getIdCenter());
		cenmamWasProdProcess.setDescription(updateProcess.getDescription());
		if ( updateProcess.getOrder() != null )
			cenmamWasProdProcess.setPosition ( updateProcess.getOrder() );
		else
			cenmamWasProdProcess.setNullPosition ();
		
	}

	/**
	 * Reads the accreditation by its requested id and updates it under the given process; if the
	 * row is missing it returns false and none of its raw materials or final products are touched.
	 */
	private boolean updateWasteProcessACCR(long id_process, CenMamProcess.ProcessData.CenMamProcessAccr elementACCR, 
				ICenMamWasteCreateUpdateProdProcessResult.Result resultUpdate, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ExecuteObject oReq) 
				throws CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, InvalidRequest,
				InvalidResult{
		long id_process_accr =0;
		boolean booWellDone = true;
		boolean booResult = true;
		//Read the accreditation
		CenmamWasProcessAccr cenmamWasProcessAccr = CenmamWasProcessAccr.read(oReq.getConnection(), elementACCR.getIdProcessAccr());
		
		int _NUMBER_OF_RAW_MATERIAL = 0;
		int _NUMBER_OF_FINAL_PRODUCT = 0;
		// When read returns null the else branch sets the flag false, so both child loops below
		// run zero times.
		if (cenmamWasProcessAccr !=null)
		{
			// The stored id, not the requested one, is passed down as the children's parent; it
			// stays 0 when the row is missing, but the loops are then skipped.
			id_process_accr = cenmamWasProcessAccr.getIdWProcessAccr();
			setFieldsACCR(id_process, elementACCR, cenmamWasProcessAccr);
			// The lock value comes from the request, as it does for the process.
			cenmamWasProcessAccr.setOptimistLock(elementACCR.getOptimistLock());//lock
			String strClassName = this.getClass().getName();
			cenmamWasProcessAccr.setUpdateProgram(strClassName);
			String userInsert = "" + oReq.getRequest().getUser().getId();
			cenmamWasProcessAccr.setUpdateUser(userInsert);
			
			// As at the process level, a false update does not stop the children; only their own
			// flags do.
			booResult = cenmamWasProcessAccr.update(oReq.getConnection());

			/*RESULT*/
			resultAccr.setIdProcessAccr(new Long (cenmamWasProcessAccr.getIdWProcessAccr()));
			resultAccr.setOptimistLock(new Long (cenmamWasProcessAccr.getOptimistLock()));
			// The accreditation result is attached to its parent before its children's results are
			// added to it.
			resultUpdate.addResultProcAccr(resultAccr);
		}
		else
			booWellDone = false;
		_NUMBER_OF_RAW_MATERIAL = elementACCR.getCenMamProcessRawMaterialCount();
		_NUMBER_OF_FINAL_PRODUCT = elementACCR.getCenMamProcessFinalProdCount();
		CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessRawMaterial elementRaw = null;
		CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessFinalProd elementFinal = null;
		//PROCESS ACCR RAW MATERIAL
		for(int i = 0; i < _NUMBER_OF_RAW_MATERIAL & booWellDone; i++)
		{
			elementRaw = elementACCR.getCenMamProcessRawMaterial(i);
			ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw resultRaw = null;
			resultRaw = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw();
			if (elementRaw.getIdProcessRawMaterial().longValue() == -1)//insert
			{
				booWellDone = insertWasRaw(id_process_accr, elementRaw, resultAccr, resultRaw, oReq);
			}
			else
			{//update
				booWellDone = updateWasRaw(id_process_accr, elementRaw, resultAccr, resultRaw, oReq);
			}
		}
		//PROCESS ACCR FINAL PRODUCT
		for(int i = 0; i < _NUMBER_OF_FINAL_PRODUCT & booWellDone; i++)
		{
			elementFinal = elementACCR.getCenMamProcessFinalProd(i);
			ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct resultProduct = null;
			resultProduct = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct();
			// -1 selects insert; any other id is read and updated.
			if (elementFinal.getIdProcessFinal().longValue() == -1)//insert
			{
				booWellDone = insertWasFinal(id_process_accr, elementFinal, resultAccr, resultProduct, oReq);
			}
			else
			{//update
				booWellDone = updateWasFinal(id_process_accr, elementFinal, resultAccr, resultProduct, oReq);
			}
		}
		return booResult && booWellDone;
	}

	/**
	 * Creates an accreditation with a fresh id and lock 1 under the given process and reports it
	 * in the result, then inserts or updates its raw materials and final products under the new
	 * id.
	 */
	private boolean insertWasteProcessACCR(long id_process, CenMamProcess.ProcessData.CenMamProcessAccr elementACCR, 
				ICenMamWasteCreateUpdateProdProcessResult.Result resultUpdate, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ExecuteObject oReq)
				throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest,
				InvalidResult{
		boolean booWellDone = true;
		boolean booResult = false;
		long id_process_accr = 0;
		CenmamWasProcessAccr cenmamWasProcessAccr = new CenmamWasProcessAccr();
		int _NUMBER_OF_RAW_MATERIAL = 0;
		int _NUMBER_OF_FINAL_PRODUCT = 0;
		// The new id must exist before setFieldsACCR and the child loops run, since they use it as
		// the parent id.
		cenmamWasProcessAccr.newId(oReq.getConnection());
		id_process_accr = cenmamWasProcessAccr.getIdWProcessAccr();
		// The requested id is -1 on this path, so setFieldsACCR also stamps the create date.
		setFieldsACCR(id_process, elementACCR, cenmamWasProcessAccr);
		
		cenmamWasProcessAccr.setOptimistLock(1);//lock
		String strClassName = this.getClass().getName();
		cenmamWasProcessAccr.setUpdateProgram(strClassName);
		String userInsert = "" + oReq.getRequest().getUser().getId();
		cenmamWasProcessAccr.setUpdateUser(userInsert);
		
		// The insert outcome only enters the return value; the children are processed even if it
		// is false.
		booResult = cenmamWasProcessAccr.insert(oReq.getConnection());
	
		/*RESULT*/
		resultAccr.setIdProcessAccr(new Long (cenmamWasProcessAccr.getIdWProcessAccr()));
		resultAccr.setOptimistLock(new Long (cenmamWasProcessAccr.getOptimistLock()));
		resultUpdate.addResultProcAccr(resultAccr);
		
		_NUMBER_OF_RAW_MATERIAL = elementACCR.getCenMamProcessRawMaterialCount();
		_NUMBER_OF_FINAL_PRODUCT = elementACCR.getCenMamProcessFinalProdCount();
		CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessRawMaterial elementRaw = null;
		CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessFinalProd elementFinal = null;
		//PROCESS ACCR RAW MATERIAL
		for(int i = 0; i < _NUMBER_OF_RAW_MATERIAL & booWellDone; i++)
		{
			elementRaw = elementACCR.getCenMamProcessRawMaterial(i);
			ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw resultRaw = null;
			resultRaw = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw();
			if (elementRaw.getIdProcessRawMaterial().longValue() == -1)//insert
			{
				booWellDone = insertWasRaw(id_process_accr, elementRaw, resultAccr, resultRaw, oReq);
			}
			else
			{//update
				booWellDone = updateWasRaw(id_process_accr, elementRaw, resultAccr, resultRaw, oReq);
			}
		}
		//PROCESS ACCR PRODUCT
		for(int i = 0; i < _NUMBER_OF_FINAL_PRODUCT & booWellDone; i++)
		{
			elementFinal = elementACCR.getCenMamProcessFinalProd(i);
			ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct resultProduct = null;
			resultProduct = new ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct();
			if (elementFinal.getIdProcessFinal().longValue() == -1)//insert
			{
				booWellDone = insertWasFinal(id_process_accr, elementFinal, resultAccr, resultProduct, oReq);
			}
			else
			{//update
				booWellDone = updateWasFinal(id_process_accr, elementFinal, resultAccr, resultProduct, oReq);
			}
		}
		return booResult && booWellDone;
	}

	/**
	 * Links the accreditation to the given process and copies its date, power and energy; a null
	 * power or energy clears the column rather than storing 0.
	 */
	private static void setFieldsACCR(long id_process, CenMamProcess.ProcessData.CenMamProcessAccr elementACCR, 
			CenmamWasProcessAccr cenmamWasProcessAccr) throws InvalidRequest,SQLException, CenBusinessRuleException{
			cenmamWasProcessAccr.setUpdateDate(new Date(new java.util.Date().getTime()));
			// Any negative requested id stamps the create date.
			if ( elementACCR.getIdProcessAccr() < 0 )
				cenmamWasProcessAccr.setCreateDate((new Date(new java.util.Date().getTime())));
			cenmamWasProcessAccr.setIdWProdProcess(id_process);
			// The accreditation date is converted without a null check, so the request must carry
			// it; a null date raises NullPointerException, which no catch in this class maps.
			cenmamWasProcessAccr.setDateAccrTs(new Timestamp(elementACCR.getDateAccr().getTime()));
			if ( elementACCR.getPower() != null )
				cenmamWasProcessAccr.setPower(elementACCR.getPower().longValue() );
			else
				cenmamWasProcessAccr.setNullPower();
			if ( elementACCR.getEnergy() != null )
				cenmamWasProcessAccr.setEnergy(elementACCR.getEnergy().longValue() );
			else
				cenmamWasProcessAccr.setNullEnergy();
	}

	/**
	 * Updates an existing raw material under the given accreditation; a missing row returns false,
	 * which ends the caller's raw-material and final-product loops, and adds nothing to the
	 * result.
	 */
	private boolean updateWasRaw(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessRawMaterial elementRaw, 
				ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw resultRaw, ExecuteObject oReq) 
				throws InvalidRequest,CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, 
				InvalidResult{
		boolean booResult = false;
		//Read the raw material
		CenmamWasRawMaterial cenmamWasRawMaterial = CenmamWasRawMaterial
										.read(oReq.getConnection(), elementRaw.getIdProcessRawMaterial());
		if (cenmamWasRawMaterial!=null)
		{
			setFieldsRaw(id_process_accr, elementRaw, cenmamWasRawMaterial);
			// The lock value comes from the request, not from the row just read.
			cenmamWasRawMaterial.setOptimistLock(elementRaw.getOptimistLock());//lock
			String strClassName = this.getClass().getName();
			cenmamWasRawMaterial.setUpdateProgram(strClassName);
			String userInsert = "" + oReq.getRequest().getUser().getId();
			cenmamWasRawMaterial.setUpdateUser(userInsert);
			
			booResult = cenmamWasRawMaterial.update(oReq.getConnection());
			/*RESULT*/
			resultRaw.setIdProcessRaw(new Long(cenmamWasRawMaterial.getIdWRawMaterial()));
			resultRaw.setOptimistLock(new Long(cenmamWasRawMaterial.getOptimistLock()));
			// The raw-material entry is added once update returns, whatever its outcome.
			resultAccr.addResultProcRaw(resultRaw);
		}
		return booResult;
	}

	/**
	 * Creates a raw material with a fresh id and lock 1 under the given accreditation and adds its
	 * entry to the result unless an exception is thrown; it returns the insert outcome.
	 */
	private boolean insertWasRaw(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessRawMaterial elementRaw, 
				ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcRaw resultRaw, ExecuteObject oReq) 
				throws InvalidRequest, CenBusinessRuleException, SQLException, InvalidResult{
		boolean booResult = false;
		//Create the raw material
		CenmamWasRawMaterial cenmamWasRawMaterial = new CenmamWasRawMaterial();
		// The id is generated before setFieldsRaw, so the object carries it when it is inserted
		// and reported.
		cenmamWasRawMaterial.newId(oReq.getConnection());
		setFieldsRaw(id_process_accr, elementRaw, cenmamWasRawMaterial);
		cenmamWasRawMaterial.setOptimistLock(1);//lock
		String strClassName = this.getClass().getName();
		cenmamWasRawMaterial.setUpdateProgram(strClassName);
		String userInsert = "" + oReq.getRequest().getUser().getId();
		cenmamWasRawMaterial.setUpdateUser(userInsert);
		
		booResult = cenmamWasRawMaterial.insert(oReq.getConnection());
	
		/*RESULT*/
		resultRaw.setIdProcessRaw(new Long(cenmamWasRawMaterial.getIdWRawMaterial()));
		resultRaw.setOptimistLock(new Long(cenmamWasRawMaterial.getOptimistLock()));
		resultAccr.addResultProcRaw(resultRaw);
		
		return booResult;
	}	

	/**
	 * Copies description and cnbs as given and converts the quantity to a long, storing null when
	 * the request has none.
	 */
	private static void setFieldsRaw(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessRawMaterial elementRaw, 
				CenmamWasRawMaterial cenmamWasRawMaterial) throws InvalidRequest,SQLException, CenBusinessRuleException{
		cenmamWasRawMaterial.setUpdateDate(new Date(new java.util.Date().getTime()));
		// The create date is set only for a negative requested id; the insert path always passes
		// -1.
		if ( elementRaw.getIdProcessRawMaterial() < 0 )
			cenmamWasRawMaterial.setCreateDate((new Date(new java.util.Date().getTime())));
		cenmamWasRawMaterial.setIdWProcessAccr(id_process_accr);
		cenmamWasRawMaterial.setDescription(elementRaw.getDescription());
		cenmamWasRawMaterial.setCnbs(elementRaw.getCnbs());
		if ( elementRaw.getQuantity()!=null )
			cenmamWasRawMaterial.setQuantity(elementRaw.getQuantity().longValue());
		else
			cenmamWasRawMaterial.setNullQuantity();
	}

	/**
	 * Updates an existing final product under the given accreditation; a missing row returns
	 * false, which ends the caller's final-product loop, and adds nothing to the result.
	 */
	private boolean updateWasFinal(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessFinalProd elementFinal,
				ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct resultProduct, ExecuteObject oReq) 
					throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException, 
				InvalidResult{
		boolean booResult = false;
		//Read the final product
		CenmamWasFinalProduct cenmamWasFinalProduct = CenmamWasFinalProduct
										.read(oReq.getConnection(), elementFinal.getIdProcessFinal());
		if (cenmamWasFinalProduct!=null)
		{
			setFieldsFinal(id_process_accr, elementFinal, cenmamWasFinalProduct);
			// The lock value comes from the request, as at every update level.
			cenmamWasFinalProduct.setOptimistLock(elementFinal.getOptimistLock());//lock
			String strClassName = this.getClass().getName();
			cenmamWasFinalProduct.setUpdateProgram(strClassName);
			String userInsert = "" + oReq.getRequest().getUser().getId();
			cenmamWasFinalProduct.setUpdateUser(userInsert);
			
			booResult = cenmamWasFinalProduct.update(oReq.getConnection());
	
			/*RESULT*/
			resultProduct.setIdProcessProduct(new Long(cenmamWasFinalProduct.getIdWFinalProduct()));
			resultProduct.setOptimistLock(new Long(cenmamWasFinalProduct.getOptimistLock()));
			// The product entry is added once update returns, whatever its outcome.
			resultAccr.addResultProcProduct(resultProduct);
		}		
		
		return booResult;
	}
	/**
	 * Creates a final product with a fresh id and lock 1 under the given accreditation, adds its
	 * entry to the result and returns the insert outcome.
	 */
	private boolean insertWasFinal(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessFinalProd elementFinal,
				ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr resultAccr, ICenMamWasteCreateUpdateProdProcessResult.Result.ResultProcAccr.ResultProcProduct resultProduct, ExecuteObject oReq)
					throws InvalidRequest,SQLException, CenBusinessRuleException, InvalidResult{
		boolean booResult = false;
		//Create the final product
		CenmamWasFinalProduct cenmamWasFinalProduct = new CenmamWasFinalProduct();
		// The id is generated before the fields are copied, so it is present for the insert and
		// for the result.
		cenmamWasFinalProduct.newId(oReq.getConnection());
		setFieldsFinal(id_process_accr, elementFinal, cenmamWasFinalProduct);
		cenmamWasFinalProduct.setOptimistLock(1);//lock
		String strClassName = this.getClass().getName();
		cenmamWasFinalProduct.setUpdateProgram(strClassName);
		String userInsert = "" + oReq.getRequest().getUser().getId();
		cenmamWasFinalProduct.setUpdateUser(userInsert);
		
		booResult = cenmamWasFinalProduct.insert(oReq.getConnection());
	
		/*RESULT*/
		resultProduct.setIdProcessProduct(new Long(cenmamWasFinalProduct.getIdWFinalProduct()));
		resultProduct.setOptimistLock(new Long(cenmamWasFinalProduct.getOptimistLock()));
		resultAccr.addResultProcProduct(resultProduct);
		
		return booResult;
	}
	
	/**
	 * Follows the same pattern as setFieldsRaw and adds the unit: units are passed through
	 * unconverted, and a null quantity or unit clears its column.
	 */
	private static void setFieldsFinal(long id_process_accr, CenMamProcess.ProcessData.CenMamProcessAccr.CenMamProcessFinalProd elementFinal, 
				CenmamWasFinalProduct cenmamWasFinalProduct)
		 throws InvalidRequest, SQLException, CenBusinessRuleException{
		cenmamWasFinalProduct.setUpdateDate(new Date(new java.util.Date().getTime()));
		// The create date is set only for a negative requested id.
		if ( elementFinal.getIdProcessFinal() < 0 )
			cenmamWasFinalProduct.setCreateDate((new Date(new java.util.Date().getTime())));
		cenmamWasFinalProduct.setIdWProcessAccr(id_process_accr);
		cenmamWasFinalProduct.setDescription(elementFinal.getDescription());
		cenmamWasFinalProduct.setCnbs(elementFinal.getCnbs());
		if ( elementFinal.getQuantity() != null)
			cenmamWasFinalProduct.setQuantity(elementFinal.getQuantity().longValue());
		else
			cenmamWasFinalProduct.setNullQuantity();
		if ( elementFinal.getUnits()!=null)
			cenmamWasFinalProduct.setIdUnit((elementFinal.getUnits()));
		else
			cenmamWasFinalProduct.setNullIdUnit();
	}

	protected Result getResult ( ExecuteObject oReq )
		throws CenBusinessRuleException
	{
		// Returns the object that executeBusinessImpl stored with setBusinessObject; the cast
		// fails if the ExecuteObject holds something other than a Result.
		Result result = (Result)oReq.getBusinessObject( );
		return result;
	}
	

}
