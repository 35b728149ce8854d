/*
 * Creates or updates an SRF header together with its detail lines, then commits once on the
 * ExecuteObject's connection. When the request's general info carries an SRF number, the stored
 * header is read, overwritten field by field and updated, and all its detail rows are deleted and
 * rebuilt from the request. Otherwise a new header gets a fresh id and a count taken from a
 * sequence kept for each work order, is inserted, and its details are inserted after it. On
 * success the result, holding the SRF number as its code, is stored on the ExecuteObject for
 * getResult to return. Each caught failure is handed to
 * Exception_helper.convertToCenBusinessRuleException with code -100 and a message looked up by
 * key.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDetailSrf;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMasterSrf;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAddSrfServiceRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAddSrfServiceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAddSrfServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * <p>Title: CenmanAddSRF </p>
 * <p>Description: Alta o modificacion de una SRF con su detalle</p>
 */
public class CenmanAddSRF
extends CenManStandardService {

	/**
	 * Value passed to String_helper.format for the InvalidXMLFormat message when an InvalidRequest
	 * is caught; the other handlers use the bundle text unformatted.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Business error code passed with every converted exception.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * toString
	 * @return String
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * executeBusiness
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * The request must be a CenManAddSrfServiceRequestDOMImpl, or the cast throws
	 * ClassCastException before the try block. All reads and writes share object.getConnection(),
	 * so they belong to the one commit at the end.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		CenManAddSrfServiceRequestDOMImpl request =
		  (CenManAddSrfServiceRequestDOMImpl) (CenManAddSrfServiceRequestDOMImpl) object.getRequest();
		ICenManAddSrfServiceResult result = null;
			Log logInstance = Log.getInstance();
			// Only the insert branch assigns this, so an update reports -1 as the result code.
			int srfNumber = -1;

		

		try {

			// Runs first, so a request that lacks mandatory fields fails before anything is read
			// or written.
			request.validateMandatoryFields();
			if (request.getInfGeneral().existsSrfNumber()){
				CenmanEmOtMasterSrf masterSrf=CenmanEmOtMasterSrf.read(object.getConnection(),request.getInfGeneral().getSrfNumber().intValue());
				// Only the update date, program and user are refreshed on this branch; no creation
				// date is set here.
				masterSrf.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				
				masterSrf.setUpdateProgram(this.getClass().getName());
				masterSrf.setUpdateUser(String.valueOf(request.getUser().getId()));
				masterSrf.setApplicant(request.getInfGeneral().getApplicant());
					masterSrf.setApplicantGroup(request.getInfGeneral().getApplicantGroup());	
					// Each optional field is either copied or explicitly set to null, so a value
					// left out of the request clears the stored one.
					if (request.getInfGeneral().existsIssueTo())
				{
					masterSrf.setIssueTo(request.getInfGeneral().getIssueTo());
				}else{
					masterSrf.setNullIssueTo();
				}
				
					masterSrf.setPurpose(request.getInfGeneral().getPurpose());	
				if (request.getInfGeneral().existsRecommendedVendor())
				{
					masterSrf.setRecomendedVendor(request.getInfGeneral().getRecommendedVendor());
				}else{
					masterSrf.setNullRecomendedVendor();
				}
				
					masterSrf.setRequestType(request.getInfGeneral().getRequestType());	
					// The work order must be present in the request, since intValue is called on
					// it.
					masterSrf.setWorkOrder((int)request.getInfGeneral().getWorkOrder().intValue());	
				masterSrf.setState(request.getInfGeneral().getStatus());	
				masterSrf.update(object.getConnection());
				// The details are replaced as a whole. Every row whose SN equals this header's
				// number is deleted, and the loop below inserts the request's lines with new ids.
				Vector<CenmanEmOtDetailSrf> deletDet= CenmanEmOtDetailSrf.search(object.getConnection(),"SN = "+ masterSrf.getSrfNumber(),null);
				for (int j = 0; j < deletDet.size(); j++)
				{
					deletDet.get(j).delete(object.getConnection());
				}
				
				
				// This loop maps detail lines the same way as the loop in the create branch, so a
				// change to the mapping has to be made in both places.
				for (int i = 0; i < request.getSrfDetailList().getSrfDetailCount(); i++) 
				{	
					CenmanEmOtDetailSrf detailSRF = new CenmanEmOtDetailSrf();
					detailSRF.newId(object.getConnection());

					if (request.getSrfDetailList().getSrfDetail(i).existsBalance())
					{
						detailSRF.setBalance(request.getSrfDetailList().getSrfDetail(i).getBalance().doubleValue());
					}else{
						// A missing balance is stored as 0.0, while a missing received value or
						// remark is stored as null.
						detailSRF.setBalance(0.0);
					}
					
					detailSRF.setCurrency(request.getSrfDetailList().getSrfDetail(i).getCurrency());	
					detailSRF.setDescription(request.getSrfDetailList().getSrfDetail(i).getDescription());	
					detailSRF.setEstimatedUnitPrice(request.getSrfDetailList().getSrfDetail(i).getEstimatedUnitPrice());
					detailSRF.setQty(request.getSrfDetailList().getSrfDetail(i).getQty());
	
					if (request.getSrfDetailList().getSrfDetail(i).existsReceived())
					{
						detailSRF.setReceived(request.getSrfDetailList().getSrfDetail(i).getReceived());
					}else{
						detailSRF.setNullReceived();
					}
					
					if (request.getSrfDetailList().getSrfDetail(i).existsRemarks())
					{
						detailSRF.setRemarks(request.getSrfDetailList().getSrfDetail(i).getRemarks());
					}else{
						detailSRF.setNullRemarks();
					}
					
					detailSRF.setSn(masterSrf.getSrfNumber());
					detailSRF.setTotal(request.getSrfDetailList().getSrfDetail(i).getTotal());
					detailSRF.setUnit(request.getSrfDetailList().getSrfDetail(i).getUnit());
					// getOrden must be non-null for every line, since intValue is called on it.
					detailSRF.setOrden(request.getSrfDetailList().getSrfDetail(i).getOrden().intValue());
					detailSRF.insert(object.getConnection());
				}
			}else{

				Pool myPool = Pool.getInstance();	
				CenmanEmOtMasterSrf masterSrf = new CenmanEmOtMasterSrf();

				// The header gets its id before any field is set and is inserted before its
				// details. Each detail row then takes its SN from this header's getSrfNumber.
				masterSrf.newId(object.getConnection());
				masterSrf.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				masterSrf.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				
				masterSrf.setUpdateProgram(this.getClass().getName());
				masterSrf.setUpdateUser(String.valueOf(request.getUser().getId()));
				masterSrf.setState(request.getInfGeneral().getStatus());
				masterSrf.setApplicant(request.getInfGeneral().getApplicant());
					masterSrf.setApplicantGroup(request.getInfGeneral().getApplicantGroup());	
					if (request.getInfGeneral().existsIssueTo())
				{
					masterSrf.setIssueTo(request.getInfGeneral().getIssueTo());
				}else{
					masterSrf.setNullIssueTo();
				}
				
					masterSrf.setPurpose(request.getInfGeneral().getPurpose());	
				if (request.getInfGeneral().existsRecommendedVendor())
				{
					masterSrf.setRecomendedVendor(request.getInfGeneral().getRecommendedVendor());
				}else{
					masterSrf.setNullRecomendedVendor();
				}
				
					masterSrf.setRequestType(request.getInfGeneral().getRequestType());	
					masterSrf.setWorkOrder((int)request.getInfGeneral().getWorkOrder().intValue());	

				// The sequence name ends with the work order value, so each work order keeps its
				// own count. For example, work order 345 reads SRFNumberCount345.
				long loSrfCount = myPool.getSequence("SRFNumberCount"+request.getInfGeneral().getWorkOrder());
				String strNuevoNumeroOt;
				// Counts below ten are padded to two digits: 7 becomes "07", while 12 stays "12"
				// and 123 stays "123".
				if (loSrfCount < 10L){
					strNuevoNumeroOt = (String)"0"+loSrfCount;
				} else {
					strNuevoNumeroOt = (String)String.valueOf(loSrfCount);
				}		
			
				masterSrf.setSrfCount(strNuevoNumeroOt);
				masterSrf.insert(object.getConnection());

				for (int i = 0; i < request.getSrfDetailList().getSrfDetailCount(); i++) 
				{	
					CenmanEmOtDetailSrf detailSRF = new CenmanEmOtDetailSrf();
					detailSRF.newId(object.getConnection());

					if (request.getSrfDetailList().getSrfDetail(i).existsBalance())
					{
						detailSRF.setBalance(request.getSrfDetailList().getSrfDetail(i).getBalance().doubleValue());
					}else{
						detailSRF.setBalance(0.0);
					}
					
					detailSRF.setCurrency(request.getSrfDetailList().getSrfDetail(i).getCurrency());	
					detailSRF.setDescription(request.getSrfDetailList().getSrfDetail(i).getDescription());	
					detailSRF.setEstimatedUnitPrice(request.getSrfDetailList().getSrfDetail(i).getEstimatedUnitPrice());
					detailSRF.setQty(request.getSrfDetailList().getSrfDetail(i).getQty());
	
					if (request.getSrfDetailList().getSrfDetail(i).existsReceived())
					{
						detailSRF.setReceived(request.getSrfDetailList().getSrfDetail(i).getReceived());
					}else{
						detailSRF.setNullReceived();
					}
					
					if (request.getSrfDetailList().getSrfDetail(i).existsRemarks())
					{
						detailSRF.setRemarks(request.getSrfDetailList().getSrfDetail(i).getRemarks());
					}else{
						detailSRF.setNullRemarks();
					}
					
					detailSRF.setSn(masterSrf.getSrfNumber());
					detailSRF.setTotal(request.getSrfDetailList().getSrfDetail(i).getTotal());
					detailSRF.setUnit(request.getSrfDetailList().getSrfDetail(i).getUnit());
					detailSRF.setOrden(request.getSrfDetailList().getSrfDetail(i).getOrden().intValue());
					detailSRF.insert(object.getConnection());
				}
				// Only this branch copies the new header's number into the result code.
				srfNumber = (int)masterSrf.getSrfNumber();
			}
			// The commit runs once, after the header and every detail are written. Any exception
			// thrown earlier skips it.
			object.commit();
			result = new CenManAddSrfServiceResultDOMImpl();
			result.setCodRes(srfNumber);
			object.setBusinessObject(result);


		} catch (InvalidResult e) {
			// This is the same key as in the InvalidRequest handler, but the message is not
			// formatted with _INPUT.
			String key = "InvalidXMLFormat";
			String message = object.getBundleValue(key);
			Exception_helper.convertToCenBusinessRuleException(
			  e,
			  _ERROR_BUSSINES_CODE,
			  key,
			  message);
		} catch (MissingMandatoryFieldException e) {
			// Missing fields, database errors and corrupted registers are logged with a timestamp
			// before conversion; the format and result errors are converted without logging.
			logInstance.error(
				  "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error ["
					+ e.toString()
					+ "]");
			String key = "MissingMandatoryFieldInRequestXML";
			String message = object.getBundleValue(key);
			Exception_helper.convertToCenBusinessRuleException(
			  e,
			  _ERROR_BUSSINES_CODE,
			  key,
			  message);			  
		} catch (InvalidValueFormatException e) {
			String key = "InvalidRequestXMLFormat";
			String message = object.getBundleValue(key);
			Exception_helper.convertToCenBusinessRuleException(
			  e,
			  _ERROR_BUSSINES_CODE,
			  key,
			  message);		
		} catch (InvalidRequest e) {
			String key = "InvalidXMLFormat";
			// The bundle text passes through String_helper.format with _INPUT, which is 0.
			String message =
			  String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(
			  e,
			  _ERROR_BUSSINES_CODE,
			  key,
			  message);			  
		} catch (SQLException e) {
			logInstance.error(
				  "["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error ["
					+ e.toString()
					+ "]");
			String key = "ErrorWhileOperatingDatabase";
			String message = object.getBundleValue(key);
			Exception_helper.convertToCenBusinessRuleException(
			  e,
			  _ERROR_BUSSINES_CODE,
			  key,
			  message);			  
		} catch (GcgcCorruptedRegisterException e) {
			
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error ["
					+ e.toString()
					+ "]");
			
				
				String sKEY = "CorruptedRegister";
				String sMESSAGE = object.getBundleValue(sKEY);
				Exception_helper.convertToCenBusinessRuleException(
				  e,
				  _ERROR_BUSSINES_CODE,
				  sKEY,
				  sMESSAGE);
			
		}
		
	}

	/**
	 * getResult
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 * @return Result
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Casts the object that executeBusinessImpl stores, which it sets only after a successful
		// commit.
		return (ICenManAddSrfServiceResult) object.getBusinessObject();
	}

}
