/*
 * Saves planned start and end dates for each entry in the request list, in request order. Entries
 * whose type equals the shared revision-element code get their planned dates written to the
 * element record and then checked against that element's real dates. Every other entry is treated
 * as a work order and only has its dates checked through the work order helper. All writes go
 * through the ExecuteObject connection and are committed once, after the loop. A result holding
 * the request user and the value 1 is then stored as the business object, which getResult returns.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPSaveGeneralPlanningRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveGeneralPlanningRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveGeneralPlanningRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Business implementation of the save general planning revision service
 */

public class CenManRPSaveGeneralPlanningRevisionService extends CenManStandardService {

	/**
	 * Request index
	 */
	private static final int _INPUT = 0;
	/**
	 * Stored as the update program of revision elements; unlike getClass().getName() it carries no
	 * package prefix.
	 */
	private static final String _CLASS_NAME = "CenManRPSaveGeneralPlanningRevisionService";


	/**
	 * Bussines error code
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * XML Format Invalid error
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";



	/**
	 * Cant make action in table
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Table name
	 */
	private static final String _TABLE_NAME = "CenmanMlFichaCaract";

	/**
	 * Insert action
	 */
	private static final String _INSERT = "Insert";


	/**
	 * Corrupted register
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


	/**
	 * Overrides the toString() method inherited from Object
	 * 
	 * @return A String object representing this object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Perform the service saving the general planning of the revision
	 * 
	 * @param object Execute Object
	 * @throws CenBusinessRuleException business exception
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Delegates to a static method, so no instance state takes part in the business logic.
		executeBusinessImpl(object);
	}
	
	/**
	 * Private auxiliary static method. Updates the planned dates of every element
	 * or work order in the request. Set the output in the object.
	 * 
	 * @param object
	 *            Execute Object
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// The request is cast without a check; a request of another type raises ClassCastException
		// here.
		ICenManRPSaveGeneralPlanningRevisionRequest REQUEST = (ICenManRPSaveGeneralPlanningRevisionRequest) object.getRequest();

		try {
			
			ICenManRPSaveGeneralPlanningRevisionRequest.ListElement stl_list = REQUEST.getListElement();
			ICenManRPSaveGeneralPlanningRevisionRequest.ListElement.Element ste_element = null;
			// The count is read once before the loop, and each entry is then fetched by its int
			// index from 0 to count - 1.
			long NUMELEMENT = stl_list.getElementCount();
			
			for (int li_aux = 0; li_aux < NUMELEMENT; li_aux++) {
				ste_element = stl_list.getElement(li_aux);
					
				// The type is compared by calling equals on the entry's own value, so a null type
				// raises NullPointerException. Any value other than the revision-element code,
				// including unknown ones, takes the work order branch.
				if (ste_element.getTipo().equals(CenManShared.getRpElement()))
					updateRevisionElement (ste_element.getIdElemento(), ste_element.getFecInicio(), 
							   			   ste_element.getFecFinal(), REQUEST, object);
				else
					
					updateOT (ste_element.getIdElemento (), ste_element.getFecInicio(),
							  ste_element.getFecFinal(), REQUEST, object);
				
			}
			//
			// Commit
			//
			object.commit();
			
			// The result is built only after the commit, so it reflects what was committed.
			ICenManRPSaveGeneralPlanningRevisionResult result = new CenManRPSaveGeneralPlanningRevisionResultDOMImpl();
			result.setUser(REQUEST.getUser());
			// A successful call always reports 1; failures are reported through the converted
			// exceptions instead.
			result.setResult (new Long (1));
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			String KEY = _INVALID_XML_FORMAT;
			// The invalid-format message is formatted with the request index 0.
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			// For an invalid result the bundle message is used as is, with no argument.
			String MESSAGE = object.getBundleValue(KEY);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} 

	}
	
	/**
	 * Updates the planned dates of a revision element and checks them
	 * against its real dates.
	 */
	private static void updateRevisionElement (Long 	 lon_idElemento,
			   	   			   		    	Date 		 dat_fecInicPrev,
			   	   			   		    	Date 		 dat_fecFinPrev,	
										    ICenManRPSaveGeneralPlanningRevisionRequest rq,
				   							ExecuteObject 		object)
			    throws CenBusinessRuleException {
		
		CenmanRpElementos pElementos = null;
		Date 			  dat_fecInicReal = null,
						  dat_fecFinReal = null;
		// The current time as a java.sql.Date, used as the element's update date.
		java.sql.Date	  _dat_today = new java.sql.Date (new java.util.Date().getTime());
		
		try {
			ResourceBundle resourceBundle 	= object.getBundle();

			Connection conn 				= object.getConnection();
			
			
			// Loads the revision element by the id sent in the request entry.
			pElementos = CenmanRpElementos.read (conn, lon_idElemento);
						
			
			// Each planned date is converted through getTime(), so a null planned date raises
			// NullPointerException before anything is written.
			pElementos.setFecPrevInicio (new java.sql.Date (dat_fecInicPrev.getTime()));
		    pElementos.setFecPrevFinal (new java.sql.Date(dat_fecFinPrev.getTime()));
		    
		    pElementos.setUpdateDate (_dat_today);
			pElementos.setUpdateProgram(_CLASS_NAME);

			// The write happens before the date check, so the check runs after the new planned
			// dates are already on the connection, though not yet committed.
			pElementos.update (conn);
			
			
			// Real dates stay null when their columns are null, so the check receives null for any
			// real date not yet recorded.
			if (!pElementos.isNullFecRealInicio())
				dat_fecInicReal = pElementos.getFecRealInicio();
			
			if (!pElementos.isNullFecRealFinal())
				dat_fecFinReal = pElementos.getFecRealFinal();
			
			// The element id, both planned dates, both real dates, the request, the bundle and the
			// connection are all passed to the shared helper, which applies the date rules.
			CenManEmWorkOrderHelper.checkRevisionDates( lon_idElemento,
														dat_fecInicPrev, dat_fecFinPrev, 
														dat_fecInicReal, dat_fecFinReal, rq, 
														resourceBundle, conn);
			
			
		} catch (SQLException e) {
			// The message is formatted with the fixed action and table-name constants, whatever
			// statement actually failed.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT,_TABLE_NAME);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} 
		
		
	}
	
	/**
	 * Checks the planned dates of a work order.
	 */
	private static void updateOT (Long 	 	  lon_idOT,
				   	   			   		    	Date 		 dat_fecInicPrev,
				   	   			   		    	Date 		 dat_fecFinPrev,	
											    ICenManRPSaveGeneralPlanningRevisionRequest rq,
					   							ExecuteObject 		object)
				    throws CenBusinessRuleException {
		
		// No record is read or written here; the work order is only validated.
		try {
			ResourceBundle resourceBundle 	= object.getBundle();

			Connection conn 				= object.getConnection();
			
			// Uses the helper overload that takes no real dates, unlike the element path.
			CenManEmWorkOrderHelper.checkRevisionDates( lon_idOT, 
														dat_fecInicPrev, dat_fecFinPrev, 
														rq, resourceBundle, conn);
			
			
		} catch (SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT,_TABLE_NAME);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} 
		
		
	}

	/**
	 * Override getResult
	 * 
	 * @return the result gotten
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever executeBusinessImpl stored, cast to Result.
		Result result = (Result) object.getBusinessObject();
		return result;
	}
}
