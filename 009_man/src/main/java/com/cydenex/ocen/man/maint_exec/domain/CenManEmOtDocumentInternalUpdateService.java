/*
 * Synchronizes the internal documents linked to a work order with the list sent in the request,
 * all inside one transaction. executeMaintenanceBusiness checks that the order exists. It then
 * walks the requested documents, checking each exists, creating its link row when missing,
 * recording its id and adding it to the result. eliminateDocumentsNotSended then deletes every
 * link row of the order whose document id was not recorded. Last, when a general parameter asks
 * for it, a state-history row copying the order's current state and reason is inserted. All steps
 * share one pooled connection with auto-commit off, committed only at the end, so an exception
 * before that leaves nothing written.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtDocumentInternalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocumentInternalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocumentInternalUpdateRequest;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtDocumentInternalUpdateService extends CenManTraceService {

	/**
	 * Pool profile used both to take and to free the connection, so both calls must name the same
	 * profile.
	 */
	private static final String DB_PROFILE = "dbcenman"; // Change when necessary

	/**
	 * Execution of maintenance business.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException
	{
		Connection conn = null;
		// Result nodes --------------------------------
		ICenManEmOtDocumentInternalResult.DocumentInternal rCenmanEmOtDocumentInternal = null;

		ICenManEmOtDocumentInternalUpdateRequest updateRequest = null;
		ICenManEmOtDocumentInternalResult result = new CenManEmOtDocumentInternalResultDOMImpl();

		// A request of any other type fails here with a ClassCastException, before any connection
		// is taken.
		updateRequest = (ICenManEmOtDocumentInternalUpdateRequest) request;

		// Validation runs before the pool is touched, so a request with missing fields never holds
		// a connection.
		updateRequest.validateMandatoryFields();

		// Resource bundle -------------------------------
	    ResourceBundle resourceBundle = null;
	    // The locale comes from the request's language and country, and every
	    // BusinessRuleException message below is looked up in this bundle.
	    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		CenmanEmOtDocInt pCenmanEmOtDocInt = null;
		CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		Long loIdOt = null;
		Long loIdDocumento = null;
		Vector vec_listOfDocuments = new Vector();
		Vector vec_CenmanParGeneral = new Vector();
		Hashtable listOfDocumentsSended = new Hashtable();
		// Fields from ICenManEmOtDocumentInternalUpdateRequest
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal cenmanEmOtDocumentInternalUpdateGlobal = null;
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec cenmanEmOtDocumentInternalSec = null;
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec.DocumentInternalNodo cenmanEmOtDocumentInternalNodo = null;
		// Taken outside the try, so if getConnection itself fails the finally block never runs.
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		/** Body of the business */
		try
		{
			// Auto-commit is off so that link inserts, deletions and the history row succeed or
			// fail together.
			conn.setAutoCommit(false);
			cenmanEmOtDocumentInternalUpdateGlobal = updateRequest.getDocumentInternalUpdateGlobal();
			cenmanEmOtDocumentInternalSec = cenmanEmOtDocumentInternalUpdateGlobal.getDocumentInternalSec();

			pCenmanEmOtDocInt = new CenmanEmOtDocInt();
			pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
			pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();

			loIdOt = cenmanEmOtDocumentInternalUpdateGlobal.getIdOt();

			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

			// An unknown order aborts the whole request with code -100 before anything is written.
			if (pCenmanEmOrdenTrabajo == null)
                throw new BusinessRuleException(resourceBundle.getString("ErrorNotOtExits"), -100L);


			// With zero nodes the loop is skipped and the id table stays empty, so
			// eliminateDocumentsNotSended deletes every link of the order.
			int nElementSize = cenmanEmOtDocumentInternalSec.getDocumentInternalNodoCount();
			if (nElementSize>0)
			{
				for(int nCount = 0; nCount < nElementSize; nCount++)
				{
					cenmanEmOtDocumentInternalNodo = (cenmanEmOtDocumentInternalSec.getDocumentInternalNodo(nCount));

					loIdDocumento = cenmanEmOtDocumentInternalNodo.getIdDocumento();

					pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, loIdDocumento);

					// One unknown document aborts the whole request, and links already inserted in
					// earlier iterations are undone by the rollback in finally.
					if (pCenmanEmDocumentoInt == null)
		                throw new BusinessRuleException(resourceBundle.getString("ErrorNotDocumentExits"), -100L);

					pCenmanEmOtDocInt = CenmanEmOtDocInt.read(conn, loIdOt, loIdDocumento);

					// An existing link is kept as it is: its dates, user and flag are not touched.
					if (pCenmanEmOtDocInt == null)
					{
						/** pCenmanEmOtDocInt is null - directly insert the information */
						pCenmanEmOtDocInt = new CenmanEmOtDocInt();

						pCenmanEmOtDocInt.setIdOt(loIdOt);
						pCenmanEmOtDocInt.setIdDocumento(loIdDocumento);
						pCenmanEmOtDocInt.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
						pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
						pCenmanEmOtDocInt.setUpdateUser(request.getUser().getId() + "");
						pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());
						// The send-to-mobile flag is set only when the order is in neither the
						// execution state nor the waiting state; otherwise the new row keeps the
						// object's default.
						if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec()) || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
						{
							/** Do nothing **/
						}
						else
						{
							pCenmanEmOtDocInt.setFlgEnviarMobile (true);
						}
						pCenmanEmOtDocInt.insert(conn);
					}


					// The id is stored as both key and value because the later check uses
					// Hashtable.contains, which searches values. A repeated id just overwrites its
					// entry.
					listOfDocumentsSended.put(new Long (pCenmanEmOtDocInt.getIdDocumento()), new Long (pCenmanEmOtDocInt.getIdDocumento()));

					// The result lists each requested document in request order, both new and
					// already linked, and repeats an id sent twice.
					rCenmanEmOtDocumentInternal = new ICenManEmOtDocumentInternalResult.DocumentInternal();
					rCenmanEmOtDocumentInternal.setIdDocumento(new Long (pCenmanEmOtDocInt.getIdDocumento()));
					result.addDocumentInternal(rCenmanEmOtDocumentInternal);
				}
			}

			// elimination of the documents that don't appears in the Hashtable, for this OT.
			// call to function for obtain all the documents.
			eliminateDocumentsNotSended(conn, listOfDocumentsSended, loIdOt, resourceBundle);

			pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
			// Filter text is built by concatenating the parameter code; the second argument is
			// passed as an empty string.
			vec_CenmanParGeneral = CenmanParametrizacionGeneral.search(conn, "COD_PARAMETRO=" + CenManShared.getManChangeLogInOt(), "");

			// No matching parameter row means no state-history row is written.
			if ((vec_CenmanParGeneral==null) || (vec_CenmanParGeneral.size() == 0))
			{
				/** in this case don't have to write in the CenmanOtEstados */
			}
			else
			{
					// Only the first matching parameter row is consulted.
					pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral) vec_CenmanParGeneral.elementAt(0);

					// the state history is only written when the parameter value asks for it
					if (pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue()))
					{
						// write in the OT estado information
						pCenmanEmOtEstados = new CenmanEmOtEstados();
						pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
						// The order is read again, so the history row copies its state and reason
						// as stored now.
						pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

						pCenmanEmOtEstados.setIdOt(loIdOt);
						pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
						pCenmanEmOtEstados.setCodResponsable(request.getUser().getId() + "");
						// A null state or reason on the order is written as an explicit null
						// rather than skipped.
						if(pCenmanEmOrdenTrabajo.isNullCodEstado())
							pCenmanEmOtEstados.setNullCodEstado();
						else
							pCenmanEmOtEstados.setCodEstado (pCenmanEmOrdenTrabajo.getCodEstado());

						if(pCenmanEmOrdenTrabajo.isNullCodMotivo())
							pCenmanEmOtEstados.setNullCodMotivo();
						else
							pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());

						// The id is assigned on the connection before the row is filled in and
						// inserted.
						pCenmanEmOtEstados.newId(conn);

						pCenmanEmOtEstados.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
						pCenmanEmOtEstados.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
						pCenmanEmOtEstados.setUpdateUser(request.getUser().getId() + "");
						pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());

						pCenmanEmOtEstados.insert(conn);
					}
					else
					{
						// in this case don't have to write in the CenmanOtEstados
					}
			}
			conn.commit();
			return result;
		}
		catch(SQLException sqle)
		{
			// Only SQL errors are logged here. Business rule and other exceptions skip this catch,
			// but the finally block still rolls back.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally
		{
			// Runs on every path. After a successful commit there is nothing pending, so this only
			// undoes work when an exception escaped.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}


   /**
	* Deletes the documents of the OT that were not sent in the request.
	*/
	private void eliminateDocumentsNotSended(Connection conn, Hashtable listOfDocumentsSended, Long loIdOt, ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmOtDocInt pCenmanEmOtDocInt = null;
		Vector vec_listOfDocuments = null;
		long lo_numberOfDocuments = 0;
		long lo_IdDocument = 0;

		// Loads every link row of the order, including the ones just inserted in the calling loop.
		vec_listOfDocuments = CenmanEmOtDocInt.search(conn, "id_ot =" + loIdOt.longValue(), null);
		lo_numberOfDocuments = vec_listOfDocuments.size();

		for (int int_i = 0; int_i < lo_numberOfDocuments; int_i++)
		{
			pCenmanEmOtDocInt = (CenmanEmOtDocInt) vec_listOfDocuments.elementAt(int_i);
			lo_IdDocument = pCenmanEmOtDocInt.getIdDocumento();
			// Example: requested ids {5, 7} and stored links {5, 7, 9} — only the link for 9 is
			// deleted.
			if (!listOfDocumentsSended.contains(new Long (lo_IdDocument)))
				pCenmanEmOtDocInt.delete(conn);
		}

	}

}
