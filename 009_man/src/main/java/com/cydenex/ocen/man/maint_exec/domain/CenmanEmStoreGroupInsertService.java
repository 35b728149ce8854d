/*
 * Creates a store group and its list of member stores in one transaction, and turns every checked
 * failure into a CenBusinessRuleException. executeBusiness calls executeMaintenanceBusiness. That
 * method reads the request held by the ExecuteObject and rejects a group code already used on the
 * given node or its ancestors. It then inserts the group row, plus one list row per requested
 * store linked to the new group id. The built result is stored on the ExecuteObject before commit,
 * and getResult later reads it back from there, so getResult only has something to return after
 * executeBusiness succeeded.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanGrupoAlmacenLista;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmStoreGroupInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupInsertResult;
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
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmStoreGroupInsertService extends CenManStandardService {
    /**
     * Single error code shared by every business exception this class raises; failures are told
     * apart by their bundle key and message, not by the code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle keys: each is looked up for its localized text and is also passed on as the error key
     * of the converted exception.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * executeBusiness.
     * Execute the behavior of the service. This operation call information of a
     * persistence sender within the attributes of the request. Finally a
     * Result or Exception object will be constructed and passed to the functional
     * layer.
     *
     * @param po ExecuteObject
	 * @exception CenBusinessRuleException
     */
	protected void executeBusiness(ExecuteObject po) throws CenBusinessRuleException {
		// The Result returned here is ignored; it reaches getResult through po.setBusinessObject
		// instead. A CenBusinessRuleException thrown inside, such as the duplicate-code rejection,
		// is not caught below and reaches the caller unchanged.
		try {
			executeMaintenanceBusiness(po);
		} catch (InvalidResult ir) {
            ir.printStackTrace();
            String msg = null;
            msg = _INVALID_XML_FORMAT;
            // The key is swapped for its localized text while the raw key is still passed
            // separately, and po.rollback runs before the throw so the request's pending work is
            // discarded.
            msg = po.getBundleValue(msg);
            po.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(ir,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, msg);
		} catch (InvalidRequest ir) {
            String msg = null;
            msg = _INVALID_XML_FORMAT;
            msg = po.getBundleValue(msg);
            po.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(ir,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, msg);
		} catch (java.sql.SQLException se) {
			se.printStackTrace();
            // Database failures get the same localized text for both exception arguments, and the
            // original SQLException is not passed on.
            String msg = _CANT_MAKE_ACTION_IN_TABLE;
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                po.getBundleValue(msg), po.getBundleValue(msg));
		} catch (MissingMandatoryFieldException ie) {
			ie.printStackTrace();
			// Missing mandatory fields reuse the invalid-format handling; treatXmlFormatException
			// always throws, so control never leaves this catch normally.
			treatXmlFormatException(ie, po);
		} catch (InvalidValueFormatException ibe) {
			ibe.printStackTrace();
			Log.getInstance().error(ibe.toString());
            String msg = _INVALID_XML_FORMAT;
            // The invalid-format text is used as a pattern and formatted by String_helper with the
            // single argument 0.
            msg = String_helper.format(po.getBundleValue(msg), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(ibe,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, msg);
		} catch (GcgcCorruptedRegisterException ec) {
			ec.printStackTrace();
            String msg = "CorruptedRegister";
			msg = po.getBundleValue(msg);
            throw Exception_helper.convertToCenBusinessRuleException(ec,
                    _ERROR_BUSSINES_CODE, "CorruptedRegister", msg);

		} catch (GcqsQuerySystemException gcqe) {
            // Query-system failures map to the ErrorCallingQuerySystem text for both arguments,
            // without wrapping the original exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                po.getBundleValue("ErrorCallingQuerySystem"),
                po.getBundleValue("ErrorCallingQuerySystem"));
        }
	}

	/**
	 *
	 * @param po ExecuteObject
	 * @return Result
	 * @exception CenBusinessRuleException
	 * @exception InvalidValueFormatException
	 * @exception MissingMandatoryFieldException
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception InvalidResult
	 */
	public Result executeMaintenanceBusiness(ExecuteObject po) throws
		CenBusinessRuleException,
		SQLException,
		InvalidRequest,
		InvalidResult,
		GcgcCorruptedRegisterException,
		MissingMandatoryFieldException,
		InvalidValueFormatException,
        GcqsQuerySystemException {

		//---------------------------------------------------------------------
	    //--- Declaracion de variables
	    //---------------------------------------------------------------------
		//result
		ICenManEmStoreGroupInsertResult rCenManEmStoreGroupInsertResultDOM = null;
		ICenManEmStoreGroupInsertResult.GrupoAlmacen rCenManEmStoreGrupoAlmacen = null;
		ICenManEmStoreGroupInsertResult.AlmacenGlobal rCenManEmStoreAlmacenGlobal = null;
		ICenManEmStoreGroupInsertResult.AlmacenGlobal.Almacen rAlmacen = null;
		//request
		ICenManEmStoreGroupInsertRequest pCenManEmStoreGroupInsertRequestDOM = null;
	    //---------------------------------------------------------------------

	    try {
	    // Mandatory fields are validated inside the try before any database work, so a malformed
	    // request fails without inserting anything.
	    rCenManEmStoreGroupInsertResultDOM = new CenManEmStoreGroupInsertResultDOMImpl();
		pCenManEmStoreGroupInsertRequestDOM = (ICenManEmStoreGroupInsertRequest)po.getRequest();
		pCenManEmStoreGroupInsertRequestDOM.validateMandatoryFields();
		ResourceBundle sBundle = null;
		// This bundle follows the request's language and country codes and supplies the
		// ErrorCodStoreGroup text; executeBusiness instead resolves its texts through
		// po.getBundleValue.
		sBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					po.getRequest().getLanguage().getLanguageCode(),
					po.getRequest()
						.getCountry()
						.getCountryCode()));

		CenmanGrupoAlmacen pCenmanGrupoAlmacen = null;
		CenmanGrupoAlmacenLista pCenmanGrupoAlmacenLista = null;
		//Request
		Long loIdNodo;
		Long loIdAlmacen;
		Long loIdGrupoAlmacen;
		String strCodGrupo;
		String strDesGrupo;
		//vars
		String strBuffer = null;
		Vector vecGrupoAlmacen = null;
		//objects
		ICenManEmStoreGroupInsertRequest.Header cenmanEmStoreGroupHeader = null;
		ICenManEmStoreGroupInsertRequest.AlmacenGlobal cenmanEmAlmacenGlobal = null;
		ICenManEmStoreGroupInsertRequest.AlmacenGlobal.Almacen cenmanEmAlmacen = null;
	    //---------------------------------------------------------------------

		//---------------------------------------------------------------------
	    //--- PASOS PREVIOS
		//---------------------------------------------------------------------
		    po.getConnection().setAutoCommit(false);

			// Auto-commit was switched off just above, so the group and list inserts stay pending
			// until the commit near the end, and the finally block's rollback discards them if
			// anything throws first.
			cenmanEmStoreGroupHeader = pCenManEmStoreGroupInsertRequestDOM.getHeader();
			cenmanEmAlmacenGlobal = pCenManEmStoreGroupInsertRequestDOM.getAlmacenGlobal();
		pCenmanGrupoAlmacen = null;
		pCenmanGrupoAlmacenLista = null;
		strCodGrupo = cenmanEmStoreGroupHeader.getCodGrupoAlmacen();
		strDesGrupo = cenmanEmStoreGroupHeader.getDesGrupoAlmacen();
		loIdNodo = cenmanEmStoreGroupHeader.getIdNodo();

		//check
  		//1º check dependency attributes
		if (loIdNodo != null) {
			// The duplicate check runs only when both a node id and a group code are given;
			// otherwise the vector stays null and the insert goes ahead unchecked. CONNECT BY
			// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the start element up through
			// its parents, so groups with this code on the node or any ancestor match. Example:
			// code A'B on node 42 gives COD_GRUPO = 'A''B' AND ID_NODO IN (SELECT ... START WITH
			// ID_SECUENCIAL_ELEMENTOS = 42 CONNECT BY ...).
			if (null != strCodGrupo) {
				// single quotes are doubled so the code stays inside the SQL literal
				strBuffer = "COD_GRUPO = '" + strCodGrupo.replace("'", "''") + "' AND ";
				strBuffer +=  "ID_NODO IN ";
				strBuffer += "(SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS ";
				strBuffer += "FROM CENBDE_V_ELEMENTOS START WITH ";
				strBuffer += "ID_SECUENCIAL_ELEMENTOS = "+loIdNodo.longValue();
				strBuffer += " CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL)";
				// The criterion is logged only after search returns, so a search that throws
				// leaves no SQL line in the log.
				vecGrupoAlmacen = CenmanGrupoAlmacen.search(po.getConnection(), strBuffer, "");
				Log.getInstance().info("SQL:" + strBuffer);
			} else {
				vecGrupoAlmacen = null;
			}
		} else {
			vecGrupoAlmacen = null;
		}
		// A single match is enough to reject the request, and this happens before anything is
		// inserted.
		if (vecGrupoAlmacen != null && !vecGrupoAlmacen.isEmpty()) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, sBundle.getString("ErrorCodStoreGroup"), sBundle.getString("ErrorCodStoreGroup"));
		}

	    //---------------------------------------------------------------------
		//--- Creacion del nuevo elemento Grupo de Almacen
		//---------------------------------------------------------------------
	    pCenmanGrupoAlmacen = new CenmanGrupoAlmacen();
	    // newId must run before insert so the group carries its id; that id is read back below for
	    // every list row and for the result.
	    pCenmanGrupoAlmacen.newId(po.getConnection());
	    pCenmanGrupoAlmacen.setCodGrupo(strCodGrupo);
	    pCenmanGrupoAlmacen.setDesGrupoAlmacen(strDesGrupo);
	    pCenmanGrupoAlmacen.setIdNodo(loIdNodo);
	    pCenmanGrupoAlmacen.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
	    pCenmanGrupoAlmacen.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
	    // The audit user is the request user's id turned into a string, and the audit program is
	    // this class's fully qualified name.
	    pCenmanGrupoAlmacen.setUpdateUser(String.valueOf(po.getRequest().getUser().getId()));
	    pCenmanGrupoAlmacen.setUpdateProgram(getClass().getName());
	    pCenmanGrupoAlmacen.insert(po.getConnection());

	    // With zero stores the loop does not run and only the group row is inserted;
	    // rCenManEmStoreAlmacenGlobal then stays null, so the result's AlmacenGlobal is set to
	    // null rather than to an empty list.
	    int nElementSize = cenmanEmAlmacenGlobal.getAlmacenCount();
        loIdGrupoAlmacen = new Long(pCenmanGrupoAlmacen.getIdGrupoAlmacen());

	    	for(int j=0; j < nElementSize ; j++) {
			cenmanEmAlmacen = cenmanEmAlmacenGlobal.getAlmacen(j);

			loIdAlmacen = cenmanEmAlmacen.getIdAlmacen();
			//---------------------------------------------------------------------
			//--- Creacion del nuevo elemento Lista Almacenes
			//---------------------------------------------------------------------
			pCenmanGrupoAlmacenLista = new CenmanGrupoAlmacenLista();
			// Each list row gets its own id and is tied to the new group through loIdGrupoAlmacen;
			// a store id absent from the request is written as an explicit null.
			pCenmanGrupoAlmacenLista.newId(po.getConnection());

			if (null == loIdGrupoAlmacen) {
				pCenmanGrupoAlmacenLista.setNullIdGrupoAlmacen();
			} else {
				pCenmanGrupoAlmacenLista.setIdGrupoAlmacen(loIdGrupoAlmacen);
			}
			if (null == loIdAlmacen) {
				pCenmanGrupoAlmacenLista.setNullIdAlmacen();
			} else {
				pCenmanGrupoAlmacenLista.setIdAlmacen(loIdAlmacen);
			}
			pCenmanGrupoAlmacenLista.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanGrupoAlmacenLista.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanGrupoAlmacenLista.setUpdateUser(String.valueOf(po.getRequest().getUser().getId()));
			pCenmanGrupoAlmacenLista.setUpdateProgram(getClass().getName());
			pCenmanGrupoAlmacenLista.insert(po.getConnection());

			// The result container is created on the first store only, which is why it can remain
			// null.
			if (rCenManEmStoreAlmacenGlobal == null) {
				rCenManEmStoreAlmacenGlobal = new ICenManEmStoreGroupInsertResult.AlmacenGlobal();
			}
			rAlmacen = new ICenManEmStoreGroupInsertResult.AlmacenGlobal.Almacen();
			// Each result entry carries the new list row's id and its optimistic-lock value read
			// after insert, in request order.
			rAlmacen.setIdGrupoAlmacenLista(new Long(pCenmanGrupoAlmacenLista.getIdGrupoAlmacenLista()));
			rAlmacen.setOptimistLock(new Long(pCenmanGrupoAlmacenLista.getOptimistLock()));
			rCenManEmStoreAlmacenGlobal.addAlmacen(rAlmacen);

		    } //for(int j=0; j < nElementSize ; j++)

		//---------------------------------------------------------------------
		//--- respuesta
		//---------------------------------------------------------------------
		rCenManEmStoreGrupoAlmacen = new ICenManEmStoreGroupInsertResult.GrupoAlmacen();
		rCenManEmStoreGrupoAlmacen.setIdGrupoAlmacen(new Long(pCenmanGrupoAlmacen.getIdGrupoAlmacen()));
		rCenManEmStoreGrupoAlmacen.setOptimistLock(new Long(pCenmanGrupoAlmacen.getOptimistLock()));
		rCenManEmStoreGroupInsertResultDOM.setGrupoAlmacen(rCenManEmStoreGrupoAlmacen);
		rCenManEmStoreGroupInsertResultDOM.setAlmacenGlobal(rCenManEmStoreAlmacenGlobal);

		// The result is stored on po before the commit, and getResult reads it from there.
		po.setBusinessObject(rCenManEmStoreGroupInsertResultDOM);
		// Commit comes only after every insert succeeded, so the group and all its list rows are
		// saved together or not at all.
		po.getConnection().commit();

	    } catch (SQLException sqle) {
	        sqle.printStackTrace();
	        // The SQLException is rethrown unchanged, and executeBusiness maps it to the
	        // CantMakeTheActionInTable message.
	        throw sqle;
	    } finally {
	        // Rollback runs on every exit; after a successful commit nothing is pending, and after
	        // an exception it discards the partial inserts.
	        po.getConnection().rollback();
	    } // try - catch - finally

		return rCenManEmStoreGroupInsertResultDOM;
	}


    /**
     * treatXmlFormatException.
     *
     * @param exc Exception
     * @param po ExecuteObject
     */
    private static void treatXmlFormatException(Exception exc, ExecuteObject po) throws CenBusinessRuleException  {
        // Always throws. It rolls back po and converts the exception with the invalid-format key
        // and its localized text, so the method never returns normally.
        String msg = null;
        msg = _INVALID_XML_FORMAT;
        msg = po.getBundleValue(msg);
        po.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(exc,
            _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, msg);
    }


	/**
	 * getResult.
	 *
	 * @param po ExecuteObject
	 * @return Result
	 */
    protected Result getResult(ExecuteObject po) throws CenBusinessRuleException {


		// Casts whatever executeMaintenanceBusiness stored with setBusinessObject; nothing is
		// recomputed here.
		ICenManEmStoreGroupInsertResult sCenManEmStoreGroupInsertResultDOM = (ICenManEmStoreGroupInsertResult)po.getBusinessObject();

		return sCenManEmStoreGroupInsertResultDOM;
	}

}
