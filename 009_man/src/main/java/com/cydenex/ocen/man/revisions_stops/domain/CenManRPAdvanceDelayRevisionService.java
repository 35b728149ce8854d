/*
 * Shifts the planned dates of one revision, and of everything that depends on it, by the request's
 * NumDias days, then commits and returns the revision's new state. executeBusinessImpl loads a
 * locale bundle and calls four steps in a fixed order: the listed elements and work orders are
 * delegated to CenManRPAdvanceDelayHelper, and the revision and its orders (CenmanPedido) are
 * shifted here. All four steps share the ExecuteObject's connection, and a single commit follows
 * the last step. getResult hands back the result object that executeBusinessImpl stored on the
 * same ExecuteObject.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPAdvanceDelayRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAdvanceDelayRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAdvanceDelayRevisionResult;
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
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManRPAdvanceDelayRevisionService extends CenManStandardService
{
    /**
     * Passed as the only format argument of the InvalidXMLFormat message whenever a request getter
     * throws InvalidRequest.
     */
    private final static int _INPUT = 0;
    /**
     * Error code given to every CenBusinessRuleException built in this class, whatever the
     * original exception was.
     */
    private final static int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Bundle keys resolved through object.getBundleValue; _INSERT and _TABLE_NAME1 fill the two
     * placeholders of the CantMakeTheActionInTable message.
     */
    private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private final static String _CANT_MAKE_ACTION_IN_TABLE ="CantMakeTheActionInTable";
    private final static String _TABLE_NAME1 = "CenmanRpRevision";

    private final static String _INSERT = "Insert";
    private final static String _CORRUPTED_REGISTER = "CorruptedRegister";

    
    /**
     * Framework entry point; all the work is in executeBusinessImpl so the same ExecuteObject
     * carries connection, request and result.
     */
    protected void executeBusiness (final ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }


    private void executeBusinessImpl (final ExecuteObject object) throws CenBusinessRuleException
    {
        // The request arrives as the framework's generic type and must be this service's request
        // interface, or the cast fails before any update runs.
        final ICenManRPAdvanceDelayRevisionRequest REQUEST =
            (ICenManRPAdvanceDelayRevisionRequest) ((ICenManRPAdvanceDelayRevisionRequest) object.getRequest());

       	CenmanRpRevision pCenmanRpRevision=null;
        Long loOptimistLock = null;        

        try
        {
		      // CARGAR RECURSOS
				ResourceBundle resourceBundle = null;
				// Get user language and country code and initialize ResourceBundle
				resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
									new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));	
        	// Elements and work orders are shifted first, then the revision, then its orders; the
        	// same NumDias value is read from the request in each step, so every record moves by
        	// the same number of days.
        	modifyRevisionElements(REQUEST, object);
			modifyOTs(REQUEST, resourceBundle, object);
        	pCenmanRpRevision=modifyRevision(REQUEST, object);
        	modifyPedido(REQUEST, object);
        	// The only commit, reached only after all four steps have returned, so their updates
        	// are committed together.
        	object.commit();

	        // Read from the in-memory revision after update, so the client gets whatever lock
	        // value that record holds after the update.
	        loOptimistLock = new Long (pCenmanRpRevision.getOptimistLock());       

            // The result echoes the revision's lock and its shifted start and end dates, which the
            // client needs for its next edit of that revision.
            ICenManRPAdvanceDelayRevisionResult result = new CenManRPAdvanceDelayRevisionResultDOMImpl();
	        result.setOptimistLockRevision(loOptimistLock);
	        result.setFecPrevInic(pCenmanRpRevision.getFecPrevInicio());
	        result.setFecPrevFin(pCenmanRpRevision.getFecPrevFinal());
        	object.setBusinessObject(result);
        }
        catch (InvalidResult e)
        {
            // Raised by the result setters; reported with the bundle text alone, without format
            // arguments.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);      
        }
    }

    /**
     * Reads the revision by the request's id, moves each non-null planned date by NumDias days
     * with CenManMethodShared.addDaysDate, stamps audit fields and updates it on the shared
     * connection.
     */
    private CenmanRpRevision modifyRevision (final ICenManRPAdvanceDelayRevisionRequest rq,
            final ExecuteObject object) throws CenBusinessRuleException
    {
        CenmanRpRevision pCenmanRpRevision=null;
        
        try
        {
       		Connection conn = object.getConnection();
            // The user id is concatenated with an empty string to turn it into the text stored in
            // the audit column.
            String strUserId=""+object.getRequest().getUser().getId();
            String strClassName= this.getClass().getName();

	      	Long loOptimistLock = null;
			Long loIdRevision = null;
			Date dateAux = null;
			int NUMDIAS = 0;

        	// The lock value comes from the request, not from the record just read, so the update
        	// is tied to the version the client last saw.
        	loOptimistLock = rq.getRevisionOptimistLock();
			loIdRevision = rq.getIdRevision();
			NUMDIAS = rq.getNumDias();			

			// Trae el registro de la revision (FecPrevIni, FecPrevFin)
       		pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);
	       	//---- Cambiar fecha prevista inicio -----//
			if (!pCenmanRpRevision.isNullFecPrevInicio())
			{
				// A null date is left null rather than shifted; with NumDias 5, a set start date
				// and an empty end date, only the start moves, by 5 days.
				dateAux = CenManMethodShared.addDaysDate(pCenmanRpRevision.getFecPrevInicio(),NUMDIAS);
				pCenmanRpRevision.setFecPrevInicio(dateAux);
			}
			//---- Cambiar fecha prevista final -----//
			if (!pCenmanRpRevision.isNullFecPrevFinal())
			{
				dateAux = CenManMethodShared.addDaysDate(pCenmanRpRevision.getFecPrevFinal(),NUMDIAS);
				pCenmanRpRevision.setFecPrevFinal(dateAux);
			}
			// Actualizar datos de auditoria y FecPrevInic y FecPrevFin para CenmanRpRevision
            pCenmanRpRevision.setUpdateDate(new Date(new java.util.Date().getTime()));
	       	// Audit fields record the current time, the caller's user id and this class's fully
	       	// qualified name as the program.
	       	pCenmanRpRevision.setUpdateUser(strUserId);
	       	pCenmanRpRevision.setUpdateProgram(strClassName);
   			pCenmanRpRevision.setOptimistLock(loOptimistLock);
   			pCenmanRpRevision.update(conn);			
        }
        catch (SQLException e)
        {
            // Any SQL failure during read or update is reported with the same table-action
            // message.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_NAME1);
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
        // Returns the updated revision that executeBusinessImpl uses to fill the result.
        return pCenmanRpRevision;
    }

    /**
     * Moves the planned dates of every order whose ID_REVISION equals the request's revision id,
     * using the same null checks and audit stamps as modifyRevision.
     */
    private void modifyPedido (final ICenManRPAdvanceDelayRevisionRequest rq,
            final ExecuteObject object) throws CenBusinessRuleException
    {
        CenmanRpRevision pCenmanRpRevision=null;
        CenmanPedido pCenmanPedido=null;
        
        try
        {
       		Connection conn = object.getConnection();
            String strUserId=""+object.getRequest().getUser().getId();
            String strClassName= this.getClass().getName();

			Long loOptimistLock = null;
			Long loIdRevision = null;
			Date dateAux = null;
			Date date_ini = null;
			Date date_fin = null;

			String ls_where = new String();
			List list_pedidos = new Vector();

			int i = 0;
			int int_size = 0;
			int NUMDIAS = 0;

			loIdRevision = rq.getIdRevision();
			NUMDIAS = rq.getNumDias();			

			// Trae el registro de la revision
       		pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);

			// Buscar los pedidos asociados a la revision
			ls_where = "ID_REVISION=" + Long.toString(loIdRevision.longValue());
			// The filter is built from the numeric id, so only digits enter the text; an empty
			// second string is passed as the last argument, and no matching order means the loop
			// does nothing.
			list_pedidos = CenmanPedido.search(conn, ls_where, "");

			int_size = list_pedidos.size();
			//---- Recorrer la lista -----//
			for ( i = 0; i < int_size; i++ )
			{
				// Each order is shifted independently; an exception part way through leaves
				// earlier orders updated but not yet committed.
				pCenmanPedido = (CenmanPedido)list_pedidos.get(i);

				// Both dates are read up front but used only inside the matching null checks
				// below.
				date_ini = pCenmanPedido.getFecPrevInicio();
				date_fin = pCenmanPedido.getFecPrevFinal();
				//---- Cambiar fecha prevista inicio -----//
				if (!pCenmanPedido.isNullFecPrevInicio())
				{
					dateAux = CenManMethodShared.addDaysDate(date_ini, NUMDIAS);
					pCenmanPedido.setFecPrevInicio(dateAux);
				}
				//---- Cambiar fecha prevista final -----//
				if (!pCenmanPedido.isNullFecPrevFinal())
				{
					dateAux = CenManMethodShared.addDaysDate(date_fin,NUMDIAS);
					pCenmanPedido.setFecPrevFinal(dateAux);
				}
				// Actualizar datos de auditoria y FecPrevInic y FecPrevFin para cenmanPedido
	            pCenmanPedido.setUpdateDate(new Date(new java.util.Date().getTime()));
		       	pCenmanPedido.setUpdateUser(strUserId);
		       	pCenmanPedido.setUpdateProgram(strClassName);
	   			// No lock value from the request is applied here; each order keeps the one it was
	   			// read with.
	   			pCenmanPedido.update(conn);			
        	}// fin for

        }
        catch (SQLException e)
        {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_NAME1);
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
	        final String KEY = _CORRUPTED_REGISTER;
	        final String MESSAGE = object.getBundleValue(KEY);
	        Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
    }

    /**
     * Delegates each listed element to CenManRPAdvanceDelayHelper.modifyRegisterRE with its id,
     * its lock value from the request and NumDias; an empty list changes nothing.
     */
    private static void modifyRevisionElements (final ICenManRPAdvanceDelayRevisionRequest rq,
            final ExecuteObject object) throws CenBusinessRuleException
    {
		try{
			int NUMDIAS = rq.getNumDias();
			ICenManRPAdvanceDelayRevisionRequest.ListElementCalculateFecPrev.Element ste_element= null;
			ICenManRPAdvanceDelayRevisionRequest.ListElementCalculateFecPrev stl_listElementos=rq.getListElementCalculateFecPrev();
			int N_ELEMENTS = stl_listElementos.getElementCount();

			if( N_ELEMENTS > 0)
			{
			    for( int k = 0; k < N_ELEMENTS; k++ )
			    {
		            // Elements are processed in list order, each on the ExecuteObject's shared
		            // connection.
		            ste_element = stl_listElementos.getElement(k);
					//---------------------------- Desplazar fechas del elemento ----------------------------
					CenManRPAdvanceDelayHelper.modifyRegisterRE (ste_element.getIdElemento(), ste_element.getOptimistLock(), NUMDIAS, object);
				}// fin for
			}// fin if N_ELEMENTS > 0
		}

        catch (InvalidRequest e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

        
    }

    /**
     * Same pattern as modifyRevisionElements for work orders, also passing the locale bundle
     * loaded in executeBusinessImpl on to CenManRPAdvanceDelayHelper.modifyRegisterOT.
     */
    private static void modifyOTs (final ICenManRPAdvanceDelayRevisionRequest rq,					
					final ResourceBundle resourceBundle, 
					final ExecuteObject object) throws CenBusinessRuleException
					
    {
		try{
			int NUMDIAS = rq.getNumDias();
			ICenManRPAdvanceDelayRevisionRequest.ListOTCalculateFecPrev.Ot ste_element= null;
			ICenManRPAdvanceDelayRevisionRequest.ListOTCalculateFecPrev stl_listElementos = rq.getListOTCalculateFecPrev();
			// With zero work orders the guarded loop is skipped, so no delegate calls are made.
			int NELEMENTS = stl_listElementos.getOtCount();
			if( NELEMENTS > 0)
			{
			    for( int k = 0; k < NELEMENTS; k++ )
			    {
			        ste_element = stl_listElementos.getOt(k);
					//---------------------------- Desplazar fechas de la OT ----------------------------
			    	CenManRPAdvanceDelayHelper.modifyRegisterOT (ste_element.getIdOt(), ste_element.getOptimistLock(),
														  NUMDIAS, resourceBundle, object);
				}// fin for
			}// fin if NELEMENTS > 0
		}
        catch (InvalidRequest e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

        
    }

    /**
     * Returns the object stored by executeBusinessImpl; the cast requires that executeBusiness has
     * already run on this ExecuteObject.
     */
    protected Result getResult (final ExecuteObject object) throws CenBusinessRuleException
    {
        final ICenManRPAdvanceDelayRevisionResult result =
                (ICenManRPAdvanceDelayRevisionResult) object.getBusinessObject();
        return result;
    }
} // End of the CenManRPAdvanceDelayRevisionService class
