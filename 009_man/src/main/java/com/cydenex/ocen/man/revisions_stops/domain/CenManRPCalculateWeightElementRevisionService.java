/*
 * Saves a new weight (Peso) for each element listed in the request, then commits and returns one
 * lock value. executeBusinessImpl calls calculateWeightElements, which walks the list from the end
 * and passes each entry to saveWeightRegisterElement. That method reads the CenmanRpElementos
 * record, sets the weight, audit fields and the request's lock value, and updates it. getResult
 * returns the result that executeBusinessImpl stored on the ExecuteObject.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPCalculateWeightElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPCalculateWeightElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPCalculateWeightElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManRPCalculateWeightElementRevisionService extends CenManStandardService
{
    /**
     * Sole format argument of the InvalidXMLFormat message built when a request getter throws
     * InvalidRequest.
     */
    private final static int _INPUT = 0;
    /**
     * Error code attached to every converted business exception in this class.
     */
    private final static int _ERROR_BUSSINES_CODE = -100;
    
    private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private final static String _CANT_MAKE_ACTION_IN_TABLE ="CantMakeTheActionInTable";
    /**
     * Table name shown as the second argument of the CantMakeTheActionInTable message on SQL
     * failures.
     */
    private final static String _TABLE_NAME = "CenmanMlFichaCaract";

    private final static String _INSERT = "Insert";
    private final static String _CORRUPTED_REGISTER = "CorruptedRegister";

    
    protected void executeBusiness (final ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }


    /**
     * The commit comes after every element has been saved, so all weight updates in one request
     * are committed together.
     */
    private void executeBusinessImpl (final ExecuteObject object) throws CenBusinessRuleException
    {
        final ICenManRPCalculateWeightElementRevisionRequest REQUEST =
            (ICenManRPCalculateWeightElementRevisionRequest) ((ICenManRPCalculateWeightElementRevisionRequest) object.getRequest());

       	CenmanRpElementos pCenmanRpElementos=null;
        Long loOptimistLock = null;        

        try
        {
        	pCenmanRpElementos=calculateWeightElements(REQUEST, object);
        	object.commit();
	        // An empty element list leaves the record null, and the result then carries a null
	        // lock instead of failing.
	        if (pCenmanRpElementos != null)
	        	loOptimistLock = new Long(pCenmanRpElementos.getOptimistLock());

			// Only one lock value is returned, that of the last record saved, which is the first
			// element of the list.
			ICenManRPCalculateWeightElementRevisionResult result = new CenManRPCalculateWeightElementRevisionResultDOMImpl();
	        result.setOptimistLockElement(loOptimistLock);
	        object.setBusinessObject(result);
        }
        catch (InvalidResult e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);      
        }
    }

    /**
     * Returns the record from the last call in the loop, or null when the list is empty.
     */
    private CenmanRpElementos calculateWeightElements (final ICenManRPCalculateWeightElementRevisionRequest rq,
            final ExecuteObject object) throws CenBusinessRuleException
    {
        CenmanRpElementos pCenmanRpElementos=null;
       
        try
        {
			ICenManRPCalculateWeightElementRevisionRequest.ListElement.Element ste_element= null;
        	ICenManRPCalculateWeightElementRevisionRequest.ListElement stl_listElementos=rq.getListElement();
			int NELEMENTS = stl_listElementos.getElementCount();

			if( NELEMENTS > 0)
			{
			    // The loop runs from the last index down to 0; with three elements it saves
			    // indices 2, 1, then 0, so the returned record belongs to index 0.
			    for( int k = NELEMENTS - 1;k >= 0; k-- )
			    {
			        ste_element = stl_listElementos.getElement(k);
					// Each element's own lock value from the request is passed through, so every
					// record is checked against the version the client holds.
					pCenmanRpElementos = saveWeightRegisterElement (ste_element.getPeso(), ste_element.getIdElemento(), ste_element.getOptimistLock(),object);
				}// fin for
			}// fin if NELEMENTS > 0
        }
        catch (InvalidRequest e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }        
        return pCenmanRpElementos;
    }

    /**
     * Reads the element by id, overwrites its weight with douPeso, stamps audit fields and updates
     * it on the shared connection.
     */
    private CenmanRpElementos saveWeightRegisterElement (double douPeso, long lon_idElemento,
              long lon_optimistLock, final ExecuteObject object) throws CenBusinessRuleException
    {
    	CenmanRpElementos pCenmanRpElementos=null;
        try
        {
            Connection conn = object.getConnection();
            // The user id becomes text by concatenation with an empty string before going into the
            // audit column.
            String strUserId=""+object.getRequest().getUser().getId();
            String strClassName= this.getClass().getName();

			pCenmanRpElementos = CenmanRpElementos.read(conn, lon_idElemento );
			pCenmanRpElementos.setPeso(douPeso);
			
            pCenmanRpElementos.setUpdateDate(new Date(new java.util.Date().getTime()));
	       	pCenmanRpElementos.setUpdateUser(strUserId);
	       	pCenmanRpElementos.setUpdateProgram(strClassName);
   			// The lock value comes from the caller's request entry, not from the record just read.
   			pCenmanRpElementos.setOptimistLock(lon_optimistLock);
   			pCenmanRpElementos.update(conn);			
        } catch (SQLException e)
        {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_NAME);
            // SQL failures during read or update share one message built from _INSERT and
            // _TABLE_NAME.
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (InvalidRequest e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
		catch (GcgcCorruptedRegisterException e)
		{
	        // Raised when the stored record cannot be read back correctly; reported with the
	        // CorruptedRegister text.
	        final String KEY = _CORRUPTED_REGISTER;
	        final String MESSAGE = object.getBundleValue(KEY);
	        Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}        
        
        return pCenmanRpElementos;
    
        
    }

    /**
     * Returns the result stored by executeBusinessImpl; the cast requires executeBusiness to have
     * run first on this ExecuteObject.
     */
    protected Result getResult (final ExecuteObject object) throws CenBusinessRuleException
    {
        final ICenManRPCalculateWeightElementRevisionResult result =
                (ICenManRPCalculateWeightElementRevisionResult) object.getBusinessObject();
        return result;
    }
} // End of the CenManRPCalculateWeightElementRevisionService class
