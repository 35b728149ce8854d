package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Keeps the internal documents linked to a round in step with the list in the request. Missing
 * links are inserted and links left out are deleted. When the change-log parameter asks for it, a
 * state row is also logged, all on one connection.
 */
public class CenManEmRoundDocumentInternalUpdateService extends CenManTraceService {
	/** DB_PROFILE const */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Add here the Business Logic then build the Result.
	 * 
	 * @param request
	 * @return Result
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		/** Instance of database connection */
		Connection conn = null;
		/** Instance of CenmanEmOtDocumentoInt response */
		ICenManEmOtDocumentInternalResult.DocumentInternal rCenmanEmOtDocumentInternal = null;
		/** Instance of the internal document update Request */
		ICenManEmOtDocumentInternalUpdateRequest updateRequest = null;
		/** Instance of the internal document Response */
		ICenManEmOtDocumentInternalResult result = new CenManEmOtDocumentInternalResultDOMImpl();
		/** Instance of Locale Bundle */
		ResourceBundle resourceBundle = null;
		/** Instance of CenmanEmRondas body */
		CenmanEmRondas pCenmanEmRonda = null;
		/** Instance of CenmanEmRondaDocInt body */
		CenmanEmRondaDocInt pCenmanEmRondaDocInt = null;
		/** Instance of CenmanEmDocumentoInt body */
		CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
		
		
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
		
		CenmanEmRondaEstados		pCenmanEmRondaEstados	   = null;
		/** Identifiers of the round and the document */
		Long loIdRound	= null;
		Long loIdDocumento	= null;
				
		/** Instance of Vector to contain the general parameters read */
		Vector vecCenmanParGeneral = new Vector();
		
		Hashtable listOfDocumentsSended = new Hashtable();
		/** Instance of a CenmanEmOtDocumentoInt parameter */
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal cenmanEmOtDocumentInternalUpdateGlobal = null;
		/** Instance of a CenmanEmOtDocumentoInt parameter */
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec cenmanEmOtDocumentInternalSec = null;
		/** Instance of a CenmanEmOtDocumentoInt parameter */
		ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec.DocumentInternalNodo cenmanEmOtDocumentInternalNodo = null;

		updateRequest = (ICenManEmOtDocumentInternalUpdateRequest) request;

		// Validate the remaining mandatory fields (except validateMandatoryFields if it has several subfields and can continue when some of them is missing ...
		updateRequest.validateMandatoryFields();

		// Error messages come from this bundle in the caller's language and country, so every key
		// used below must exist in it.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		/** Instance of Pool */
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try {
			// All inserts and deletes below form one transaction. An exception before the commit
			// leaves none of them applied.
			conn.setAutoCommit(false); // disable auto commit

			cenmanEmOtDocumentInternalUpdateGlobal = updateRequest.getDocumentInternalUpdateGlobal();
			
			cenmanEmOtDocumentInternalSec = cenmanEmOtDocumentInternalUpdateGlobal.getDocumentInternalSec();

			// update the business Instance
			pCenmanEmRondaDocInt = new CenmanEmRondaDocInt();

			pCenmanEmRonda = new CenmanEmRondas();

			pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();

			loIdRound = cenmanEmOtDocumentInternalUpdateGlobal.getIdOt();
			// read object
			pCenmanEmRonda = CenmanEmRondas.read(conn, loIdRound);
			// The round must exist before any document is touched. Otherwise the request fails
			// with a business error and nothing is written.
			if(pCenmanEmRonda == null)
				throw new BusinessRuleException(resourceBundle.getString("ErrorNotOtExits"), -100);
			// number of elements on response in the parameter
			int nElementSize = cenmanEmOtDocumentInternalSec.getDocumentInternalNodoCount();
			// With zero nodes no document is recorded as sent, so the cleanup below removes every
			// document link of the round.
			if (nElementSize > 0) {				
				for (int nCount = 0; nCount < nElementSize; nCount++) {
					
					cenmanEmOtDocumentInternalNodo = cenmanEmOtDocumentInternalSec.getDocumentInternalNodo(nCount);
					// Instance primary key
					loIdDocumento = cenmanEmOtDocumentInternalNodo.getIdDocumento();
					// Every sent document must exist. One unknown id aborts the whole request,
					// including links already inserted earlier in this loop.
					pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, loIdDocumento);
					if(pCenmanEmDocumentoInt == null)
						throw new BusinessRuleException(resourceBundle.getString("ErrorNotDocumentExits"), -100);
					
					// Existing links are kept as they are and only a missing round/document pair
					// is inserted, so resending the same list inserts nothing new.
					pCenmanEmRondaDocInt = CenmanEmRondaDocInt.read(conn, loIdRound, loIdDocumento);
					if(pCenmanEmRondaDocInt == null)
					{
						//si no existe el documento atachado a la ot lo inserto
						pCenmanEmRondaDocInt = new CenmanEmRondaDocInt();
						pCenmanEmRondaDocInt.setIdRonda(loIdRound);					
						pCenmanEmRondaDocInt.setIdDocumento(loIdDocumento);
						/* Add creation date */
						pCenmanEmRondaDocInt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
						/* Add Update Date */
						pCenmanEmRondaDocInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
						/** Add User who update the table */
						pCenmanEmRondaDocInt.setUpdateUser("" + request.getUser().getId());
						/** Add name program */
						pCenmanEmRondaDocInt.setUpdateProgram(this.getClass().getName());
						// insert class
						pCenmanEmRondaDocInt.insert(conn);
					}
					// Key and value are the same id, so the set of sent documents can be checked
					// by either.
					listOfDocumentsSended.put(new Long(pCenmanEmRondaDocInt.getIdDocumento()), new Long(pCenmanEmRondaDocInt.getIdDocumento()));

					// create object response with field data table
					rCenmanEmOtDocumentInternal = new ICenManEmOtDocumentInternalResult.DocumentInternal();
					// set the document id
					rCenmanEmOtDocumentInternal.setIdDocumento(new Long(pCenmanEmRondaDocInt.getIdDocumento()));
					// add the object to the response
					result.addDocumentInternal(rCenmanEmOtDocumentInternal);
				}
			}
			
			// Runs after every sent document is linked, so it only removes links the request left
			// out.
			eliminateDocumentsNotSended(conn, listOfDocumentsSended, loIdRound, resourceBundle);
					
			pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
			// The state row is written only when a parameter row for the change-log code exists
			// and its value matches the "responsible any change" value. With no row, nothing is
			// logged.
			vecCenmanParGeneral = CenmanParametrizacionGeneral.search(conn,"COD_PARAMETRO="+CenManShared.getManChangeLogInOt() , "");
			if (vecCenmanParGeneral != null && vecCenmanParGeneral.size() != 0)
				pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral)vecCenmanParGeneral.elementAt(0);
			if (vecCenmanParGeneral!= null && vecCenmanParGeneral.size() != 0 && (pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue())))
			{
				// insert into the round states log table
				
				pCenmanEmRondaEstados = new CenmanEmRondaEstados();
				pCenmanEmRonda = new CenmanEmRondas();
				// Read again so the log row copies the round's state as it stands at this point in
				// the transaction.
				pCenmanEmRonda = CenmanEmRondas.read(conn, loIdRound);
				
				pCenmanEmRondaEstados.setIdRonda(loIdRound);						
				pCenmanEmRondaEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
				pCenmanEmRondaEstados.setCodResponsable("" + request.getUser().getId());
				// A null state on the round stays null in the log row instead of getting a value.
				if(pCenmanEmRonda.isNullCodEstado())
					pCenmanEmRondaEstados.setNullCodEstado();
				else
					pCenmanEmRondaEstados.setCodEstado(pCenmanEmRonda.getCodEstado());
				if(pCenmanEmRonda.isNullCodMotivo())
					pCenmanEmRondaEstados.setNullCodMotivo();
				else
					pCenmanEmRondaEstados.setCodMotivo(pCenmanEmRonda.getCodMotivo());			
				
				// The id is assigned on the same connection before the insert, so it is taken
				// inside this transaction.
				pCenmanEmRondaEstados.newId(conn);
				pCenmanEmRondaEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmRondaEstados.setUpdateUser("" + request.getUser().getId());
			
				pCenmanEmRondaEstados.setUpdateProgram(this.getClass().getName());
				
				pCenmanEmRondaEstados.insert(conn);
				
			}
			// Committed only after the links and the optional log row are all written.
			conn.commit();
			return result;
		} catch (java.sql.SQLException sqle) {
			/* Logs the error */
			Log.getInstance().error(sqle.toString());
			// The caller gets the original exception after the changes are rolled back.
			conn.rollback();
			throw sqle;
		} finally {
			conn.rollback(); // discard all changes
			// The connection goes back to the pool on every path, business errors included.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
	}
	
	/**
	 * This method selects Documents of a Round Internal and then compare that list with a List with the sended Documents,
	 * and delete the Documents who are not on the sended List.
	 * @param conn
	 * @param listOfDocumentsSended
	 * @param loIdRound
	 * @param resourceBundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void eliminateDocumentsNotSended(Connection conn, Hashtable listOfDocumentsSended, Long loIdRound, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException 
	{
		//Instances of the classes.
		CenmanEmRondaDocInt pCenmanEmOtDocInt = null;
		
		//Instances of the vector.
		Vector vecListOfDocuments = null;
		
		//Instances of the long.
		long loNumberOfDocuments = 0;
		long loIdDocument = 0;
		
		//Get the documents of the Round selected.
		vecListOfDocuments = CenmanEmRondaDocInt.search(conn,"ID_RONDA =" + loIdRound.longValue(), null);	
		
		// number of elements on the vector
		loNumberOfDocuments = vecListOfDocuments.size();
		//Walks the documents of the Round.
		for(int int_i = 0; int_i <loNumberOfDocuments; int_i++)
		{
			// Each row here is a current link of the round, read on the same connection after this
			// request's inserts.
			pCenmanEmOtDocInt=(CenmanEmRondaDocInt)vecListOfDocuments.elementAt(int_i);
			loIdDocument = pCenmanEmOtDocInt.getIdDocumento();
			//Deletes the documents that were not sent.
			if(!listOfDocumentsSended.contains(new Long(loIdDocument)))
			{
				// Deleted through the same connection, so the removal commits or rolls back
				// together with the inserts.
				pCenmanEmOtDocInt.delete(conn);
			}
		}

	}
}
