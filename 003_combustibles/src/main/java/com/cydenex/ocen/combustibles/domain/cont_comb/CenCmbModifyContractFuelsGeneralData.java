/*
 * Applies one request that creates a fuel contract or changes one, all inside a single database
 * transaction. The request is validated first. A pooled connection with auto-commit turned off is
 * then handed through the private helpers in a fixed order: general contract data, maximum
 * quantity, PDF URL, fuel deletions, fuel inserts and updates with their delivery means, store
 * deletions, and store inserts. Before the general data is written, flag values are worked out
 * from whether fuels or stores changed. A change of validity dates can delete or move prices and
 * deliveries, and can ask, through a one-element array, that every fuel's deliveries be marked
 * incomplete. The work is committed only after every step succeeds; any exception rolls it all
 * back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregasMed;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractFuelsGeneralDataRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsGeneralDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsGeneralDataResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbContractGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point for the modify-contract-fuels operation; it keeps no state between calls,
 * and every value it needs is passed from method to method.
 */
public class CenCmbModifyContractFuelsGeneralData implements Service
{
	/**
	 * Builds the error message bundle from the request's language and country so that every
	 * BusinessRuleException raised below carries a localized text, then delegates all the work.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest
	{
		// This placeholder result is always replaced by the value returned from the delegate call.
		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT modifyContractFuelsGeneralData.");
		ResourceBundle errorBundle =
		    ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
		        new Locale(request.getLanguage().getLanguageCode(),
		            request.getCountry().getCountryCode()));
		// The request passed in must be a ModifyContractFuelsGeneralDataRequestDOMImpl, because
		// the delegate casts it to that type.
		rs = modifyContractFuelsGeneralData(request, errorBundle, log);
		log.trace("END modifyContractFuelsGeneralData.");
		return rs;
	}

	/**
	 * Runs the whole modification on one connection taken from the "dbcencom" pool. The action
	 * code of the general data chooses the path. "N" creates a contract and takes its new number
	 * from setGeneralData. "M" modifies the contract whose number comes in the request. A null
	 * action only touches the general data when fuels or stores changed. Returns a result that
	 * holds the contract number that was worked on.
	 */
	private ResultDOMImpl modifyContractFuelsGeneralData(Request request,
			ResourceBundle errorBundle, Log log)
			throws InvalidResult, InvalidRequest, BusinessRuleException,
			                                                                                       Exception {
		Pool dbPool =                                                                             null;
		Connection conn =                                                                         null;
		String codTypeContracts =                                                                 null;
		String codTypeGestion =                                                                   null;
		CencmbContratos cmbContratos =                                                            null;
		// Set true when any fuel changed its fuel code or the request carries stores; when the
		// action is null, this decides whether setGeneralData runs at all.
		boolean booVarModified =                                                                  false;
		// Stays true only when setGeneralData is skipped; in that case the company list is written
		// straight onto the contract that was read, further below.
		boolean updateContractComp =                                                              true;
		// A one-element array used as an out parameter: the validity-date logic sets element 0 to
		// true, and setFuelList later reads it to reset completoEntregas on every fuel of the
		// contract.
		boolean[] booAllCompletoEntFieldsToFalse =                                                new boolean[1];
		booAllCompletoEntFieldsToFalse[0] =                                                       false;
		IModifyContractFuelsGeneralDataRequest.CantMaxCcSuministro cmcsCantMaxCcSumin =           null;
		Long lonNContratos =                                                                      null;
		Long lonIdOptimistLock =                                                                  null;

		// Typed result object; only the contract number is placed in it, and only after a
		// successful commit.
		ModifyContractFuelsGeneralDataResultDOMImpl rs =                                            new ModifyContractFuelsGeneralDataResultDOMImpl();

		// The cast fixes the request type this service accepts; any other Request implementation
		// fails here with a ClassCastException.
		ModifyContractFuelsGeneralDataRequestDOMImpl rq =                                          (ModifyContractFuelsGeneralDataRequestDOMImpl) request;

		/////////////////////////////////////////////////////////////////
		try
		{
			// Checks the request before a connection is taken, so a bad request never opens a
			// transaction; both failure kinds become a BusinessRuleException with code 1 and a
			// localized message.
			rq.validateMandatoryFields();
		}
		catch (final MissingMandatoryFieldException mmfe)
		{
			mmfe.printStackTrace();
			final String errorDes =
			    CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField");
			log.error(errorDes + ".Captured Error->:" + " " + mmfe.getMessage());
			// The original exception is only logged; the caller receives the localized business
			// error instead.
			final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
			throw br;
		}
		catch (final InvalidValueFormatException ivfe)
		{
			ivfe.printStackTrace();
			final String errorDes =
			    CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat");
			log.error(errorDes + ".Captured Error->:" + " " + ivfe.getMessage());
			final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
			throw br;
		}
		/////////////////////////////////////////////////////////////////
		try
		{
			// From here on, every exception leads to a rollback in the catch block and to the
			// connection being returned in finally.
			dbPool = Pool.getInstance();

			conn =
			    dbPool.getConnection("dbcencom", this.getClass().getName());

			// With auto-commit off, all inserts, updates and deletes made by the helpers stay in
			// one transaction until the single commit at the end.
			conn.setAutoCommit(false);

			/////////////////////////////
			// Get the data from the request
			final String strGeneralDataAction = rq.getActionGeneralData();
			final IModifyContractFuelsGeneralDataRequest.FuelList flsFuelList =
			    rq.getFuelList();
			final IModifyContractFuelsGeneralDataRequest.StoreList stlStoreList =
			    rq.getStoreList();
			/////////////////////////////////////////////////////////////////
			if (strGeneralDataAction == null || strGeneralDataAction.equals("M"))
			{
				// For modify, or for no action, the contract must already exist; its contract type
				// and management type are read now so the flag rules below can use them.
				lonNContratos = rq.getNContratos();

				lonIdOptimistLock =                                                          rq.getIdOptimistLock();
				// A missing contract number or a missing row is not checked here, so the getters
				// on the next two lines need a contract that exists.
				cmbContratos =                                                               CencmbContratos.read(conn, lonNContratos);
				codTypeContracts =                                                              cmbContratos.getCodTipoContrato();
				codTypeGestion =                                                                cmbContratos.getTipoGestion();

			}
			// Null in one of these flags means "leave the stored value as it is"; setGeneralData
			// only writes the flags that are not null.
			Boolean booVarEntregas =                                                               null;
			Boolean booVarCalidad =                                                                null;
			Boolean booVarSolicitudes =                                                            null;
			Boolean booVarPrecios =                                                                null;
			Boolean booVarPagos =                                                                  null;
			Boolean booVarCantidad =                                                               null;

			// The flags are worked out only for modify or no action; a new contract ("N") keeps
			// all six of them null.
			if (strGeneralDataAction == null || strGeneralDataAction.equals("M"))
			{
				// One fuel whose fuel code changed is enough to reset all six var flags to false,
				// because setFuelList will delete that fuel record and insert it again under a new
				// identifier.
				if (flsFuelList != null && flsFuelList.getFuelCount() > 0)
				{

					booVarModified = false;
					for (int t = 0; t < flsFuelList.getFuelCount(); t++)
					{
						final IModifyContractFuelsGeneralDataRequest.FuelList.Fuel fleFuel
						= flsFuelList.getFuel(t);
						if (fleFuel.getNCombustibleModified())
						{
							booVarModified = true;
						}
					}
					// The check runs after the loop has seen every fuel, so it does not matter
					// which fuel changed or how many did.
					if (booVarModified)
					{
						booVarEntregas =                                                         new Boolean(false);
						booVarCalidad =                                                          new Boolean(false);
						booVarSolicitudes =                                                      new Boolean(false);
						booVarPrecios =                                                          new Boolean(false);
						booVarPagos =                                                            new Boolean(false);
						booVarCantidad =                                                         new Boolean(false);
					}
				}

				/////////////////////////////////////////////////////////////////
				if (stlStoreList != null && stlStoreList.getStoreCount() > 0)
				{
					// A non-empty store list counts as a modification even when no fuel changed,
					// so a request with a null action still goes through setGeneralData.
					booVarModified =                                                             true;
					// The requests flag keeps the value already stored on the contract; for
					// example, a stored true is passed on as true, which overrides any false set
					// by the fuel loop above.
					if (cmbContratos.getVarSolicitudes())
					{
						booVarSolicitudes =                                                      new Boolean(true);
					}
					else
					{
						booVarSolicitudes =                                                      new Boolean(false);
					}
					// For contracts of type "MAR", a store change also resets the prices flag to
					// false.
					if (codTypeContracts.equals("MAR"))
					{
						booVarPrecios =                                                          new Boolean(false);
					}
				}
			}

			// The general data is written for "M" and "N" always, and for a null action only if
			// fuels or stores changed; for a null action with nothing changed, the contract is
			// left to the company-list step below.
			if ((strGeneralDataAction == null && booVarModified) ||
			    (strGeneralDataAction != null && strGeneralDataAction.equals("M")) ||
			    (strGeneralDataAction != null && strGeneralDataAction.equals("N")))
			{
				/////////////////////////////
				// Get the data from the request
				IModifyContractFuelsGeneralDataRequest.GeneralData gndGeneralData;
				// With a null action there is no general data block to read, so setGeneralData
				// gets null and applies only flags, the lock value and companies.
				if (strGeneralDataAction != null)
				{
					gndGeneralData =                                                             rq.getGeneralData();
				}
				else
					gndGeneralData =                                                             null;

				IModifyContractFuelsGeneralDataRequest.CompanyList companyList;
				// A missing company list is passed as null, and setGeneralData then clears the
				// company list stored on the contract.
				if (rq.getCompanyList() != null)
				{
					companyList =                                                                rq.getCompanyList();
				}
				else
					companyList =                                                                null;

				// For "N", the return value is the number of the contract just inserted, and every
				// later step uses it; for the other actions it is the number from the request.
				lonNContratos =                                                          setGeneralData(
				    gndGeneralData,
				    strGeneralDataAction,
				    lonNContratos,
				    lonIdOptimistLock,
				    rq.getUser().getId(),
				    booVarEntregas,
				    booVarCalidad,
				    booVarSolicitudes,
				    booVarPrecios,
				    booVarPagos,
				    booVarCantidad,
				    booAllCompletoEntFieldsToFalse,
				    conn,
				    dbPool,
				    errorBundle,
				    companyList);
				// Marks the contract as already saved with its companies, so the direct update
				// below is skipped.
				updateContractComp = false;
			}

			// This block can only do any work for a null action with no changes, because every
			// other path through here has already run setGeneralData.
			if ((strGeneralDataAction == null) || (strGeneralDataAction.equals("M")))
			{
				
				// The company list is written onto the contract object read at the start, and then
				// saved on its own.
				if (updateContractComp)
				{
					// The list of informed companies is copied onto the contract when present, and
					// cleared otherwise.
					if (rq.getCompanyList().getCompanies()!=null)
					{
						cmbContratos.setListEmpInf(rq.getCompanyList().getCompanies());
					}
					else
					{
						cmbContratos.setNullListEmpInf();
					}
					cmbContratos.update(conn);
				
				}	
		    }
			/////////////////////////////////////////////////////////////////
			// Maximum quantity of the supply contract
			cmcsCantMaxCcSumin =                                                            rq.getCantMaxCcSuministro();
			// Every request ends up here. The maximum quantity step, and the PDF URL step right
			// after it, each read the contract afresh, so they work on the row as the earlier
			// steps left it within this transaction.
			setCantMaxCcSumin(cmcsCantMaxCcSumin, lonNContratos, conn, errorBundle);
			/////////////////////////////////////////////////////////////////
			// Update UrlCcPdf
			
			ofSetUrlCcPdf (errorBundle, conn , lonNContratos, rq);
			
			/////////////////////////////////////////////////////////////////
			// Delete the fuels to delete
			if (rq.getFuelListDelete() != null)
			{
				// Fuel records listed for deletion are removed before the fuel list is processed.
				deleteFuelsListDelete(rq.getFuelListDelete(), conn, errorBundle);
			}

			/////////////////////////////////////////////////////////////////
			// Set the fuels list
			setFuelList(flsFuelList,
			    rq,
			    lonNContratos,
			    booAllCompletoEntFieldsToFalse,
			    rq.getUser().getId(),
			    conn,
			    errorBundle);

			/////////////////////////////////////////////////////////////////
			// Delete the stores to delete
			if (rq.getStoreListDelete() != null)
			{
				// Store deletions come after fuels and before the store list is saved, and each
				// one also removes the requests tied to that store.
				deleteStoreListDelete(rq.getStoreListDelete(),
				    conn,
				    errorBundle,
				    log);
			}

			/////////////////////////////////////////////////////////////////
			// Set the store list
			setStoreList(stlStoreList,
			    lonNContratos,
			    rq.getUser().getId(),
			    conn,
			    errorBundle);

			// Reached only when every step above finished without an exception; the contract
			// number goes into the result only after the commit.
			conn.commit();
			rs.setNContratos(lonNContratos);
			log.trace("Commit");

		}
		catch (final Exception e)
		{
			// Whatever the cause, the transaction is rolled back and the same exception is
			// rethrown to the service caller.
			e.printStackTrace();
			log.error(e.getMessage());
			try
			{
				log.trace("Rollback");
				// A failure during rollback is only printed, so that the original exception still
				// reaches the caller.
				conn.rollback();
			}
			catch (final Exception ri)
			{
				ri.printStackTrace();
			}
			// The rethrown exception keeps its type, so business errors raised by the helpers
			// reach the caller unchanged.
			throw  e;
		}
		finally
		{
			// Runs on success and on failure, so the connection always goes back to the pool under
			// this class's name.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn =                                                           null;
		}
		return rs;
	}

	/**
	 * Brings the contract's PDF URL in line with the one in the request. It reads the contract,
	 * raises a BusinessRuleException if the row is missing, and updates the row only when the two
	 * values differ. A null URL in the request clears the stored one.
	 */
	private void ofSetUrlCcPdf (ResourceBundle bundle, Connection conn,
			Long nContratos, ModifyContractFuelsGeneralDataRequestDOMImpl rq) throws
			SQLException, BusinessRuleException,
			InvalidRequest, GcgcCorruptedRegisterException
	{
		CencmbContratos cmbContratos =                                                            null;
		String urlCdPdfRq =                                                                       "";
		String urlCcPdfCc =                                                                       "";

			// The contract is read again here and not taken from the caller, so this update starts
			// from the current state of the row within the transaction.
			cmbContratos =                                                                       CencmbContratos.read(conn, nContratos);
			if (cmbContratos == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorRegisterNotFoundInDatabase");
				throw new BusinessRuleException(errorDes, 1L);
			}
			// The test below is true when exactly one of the two values is null, or when both are
			// set but differ. For example, request null and stored "x" gives an update that clears
			// the URL; both null, or both "x", gives no update.
			urlCdPdfRq =                                                                         rq.getUrlCcPdf();
			urlCcPdfCc =                                                                         cmbContratos.getUrlCcPdf();

			// Only update when the requested URL differs from the stored one
			if (urlCdPdfRq != null && !urlCdPdfRq.equals(urlCcPdfCc) ||
			    urlCcPdfCc != null && !urlCcPdfCc.equals(urlCdPdfRq))
			{
				// A null value in the request is written as a null column and never as an empty
				// string.
				if (urlCdPdfRq == null)
					cmbContratos.setNullUrlCcPdf();
				else
					cmbContratos.setUrlCcPdf(urlCdPdfRq);

					// No update is sent when the values match, so an unchanged URL costs no write.
					cmbContratos.update(conn);

		}

	}

	/**
	 * Creates or updates the contract's main record and returns its number. "N" builds a new
	 * record with a fresh identifier. Any other action reads the record given by nContratos and
	 * fails with a BusinessRuleException if the number is null or no row exists. When an action is
	 * present, every general field is copied from the request. A change of validity dates on "M"
	 * triggers the deletion or shifting of prices and deliveries, and the resulting flags override
	 * the ones passed in. The record is then inserted with a history entry for "N", or updated
	 * otherwise.
	 */
	private Long setGeneralData(
	    IModifyContractFuelsGeneralDataRequest.GeneralData gndGeneralData,
	    String generalDataAction, Long nContratos, Long idOptimistLock,
	    long userId, Boolean varEntregas, Boolean varCalidad,
	    Boolean varSolicitudes, Boolean varPrecios, Boolean varPagos,
	    Boolean varCantidad, boolean[] allCompletoEntFieldsToFalse,
	    Connection conn, Pool dbPool, ResourceBundle bundle,
	    IModifyContractFuelsGeneralDataRequest.CompanyList companyList)
	    throws Exception {
		Log log =                                                                                 Log.getInstance();
		CencmbContratos cmbContratos =                                                            null;
		Date fecFirma =                                                                           null;
		Date fecPrimVigencia =                                                                    null;
		String codeContract =                                                                     null;
		String state =                                                                            null;
		Date fecInicioVigencia =                                                                  null;
		Date fecFinVigencia =                                                                     null;
		Date fecAdjudicacion =                                                                    null;
		String shortDescFuel =                                                                    null;
		boolean valDateModified =                                                                 false;
		String codTipoContrato =                                                                  null;
		// Starts as an empty string so that the "VEN" test further down also works when there is
		// no general data to copy.
		String codPreTipoContrato =                                                               "";
		String codTipoGestion =                                                                   null;
		String puntoEntrega =                                                                     null;
		Boolean varPrecValDateChange =                                                            null;
		Boolean varEntValDateChange =                                                             null;
		// Out parameter for deletePricesDeliveryAfterValidityDateChange: element 0 receives the
		// prices flag and element 1 the deliveries flag; null means that kind of data was not
		// touched.
		final Boolean[] booVarFields =                                                            new Boolean[2];
		Long lonNumVigencia =                                                                     null;

		// A new contract gets its identifier from newId before any field is set, so the returned
		// number is known before the insert.
		if (generalDataAction != null && generalDataAction.equals("N"))
		{
			cmbContratos =                                                                       new CencmbContratos();
			cmbContratos.newId(conn);
			nContratos =                                                                         new Long(cmbContratos.getNContratos());
		}
		else
		{
			// Modify and no-action both need an existing contract number; without one the request
			// fails with the missing-field error.
			if (nContratos == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
				log.error(errorDes + ". Field N_CONTRATOS is null");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}


			// Reading into a fresh object means the update below writes every column from this
			// read combined with the request's values.
			cmbContratos =                                                                       CencmbContratos.read(conn, nContratos);

			if (cmbContratos == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorRegisterNotFoundInDatabase");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}

		}

		/////////////////////////////////
		// Managing all the modify data
		if (generalDataAction != null)
		{
			// Only a modify can mark the validity dates as changed; a new contract never triggers
			// the price and delivery clean-up.
			if (generalDataAction.equals("M"))
				if (gndGeneralData.getFecVigenciaModified())
				{
					valDateModified =                                                            true;
				}

			// The fields from here on are copied straight from the request; the dates are turned
			// into java.sql.Date, so each date the request gives must be non-null when it is used.
			codTipoContrato =                                                                    gndGeneralData.getCodTipoContrato();
			cmbContratos.setCodTipoContrato(codTipoContrato);

			codPreTipoContrato =                                                                 gndGeneralData.getCodPreTipoContrato();
			cmbContratos.setCodPretipoContrato(codPreTipoContrato);

			codTipoGestion =                                                                     gndGeneralData
			    .getCodTipoGestion();
			cmbContratos.setTipoGestion(codTipoGestion);

			state = gndGeneralData.getCodEstado();
			cmbContratos.setCodEstado(state);

			cmbContratos
			    .setCodTipoCombustible(gndGeneralData.getCodTipoCombustible());

			fecInicioVigencia =                                                                  gndGeneralData
			    .getFecInicioVigencia();
			cmbContratos.setFecVigenciaDesde(new java.sql.Date(fecInicioVigencia
			    .getTime()));

			////////////////////////////////////
			// Contract code. A new contract gets a code generated from the
			// state, the fuel short description and the beginning date of
			// validity; otherwise the given code is kept.


				shortDescFuel =                                                                   gndGeneralData
				    .getDesCortaCombustible();
				// New contracts get a generated code, with the prefix "CC" when the pre-type is
				// "COM" and "CV" for any other pre-type. Modified contracts keep the code sent by
				// the client.
				if (generalDataAction.equals("N"))
				{
					if (codPreTipoContrato.equals("COM"))
						codeContract =                                                          CenCmbContractGenerals
						    .getNewCodeFuelsContract(state, shortDescFuel,
						        fecInicioVigencia, "CC");
					else
						codeContract =                                                          CenCmbContractGenerals
						    .getNewCodeFuelsContract(state, shortDescFuel,
						        fecInicioVigencia, "CV");
					cmbContratos.setCodContrato(codeContract);
				}
				else
					cmbContratos.setCodContrato(gndGeneralData.getCodigo());

			fecFinVigencia =                                                                     gndGeneralData
			    .getFecFinVigencia();
			cmbContratos.setFecVigenciaHasta(new java.sql.Date(fecFinVigencia
			    .getTime()));

			boolean renoAutomatica;
			// Renewal is stored as a boolean, true only when the request holds exactly 1; any
			// other number, such as 0 or 2, gives false.
			if (gndGeneralData.getRenovacionAutomatica().longValue() == 1L)
				renoAutomatica =                                                                 true;
			else
				renoAutomatica =                                                                 false;
			cmbContratos.setRenovacion(renoAutomatica);

			lonNumVigencia =                                                                     gndGeneralData.getNumVigencia();
			// The optional fields follow one pattern: a value is written when present, and a null
			// clears the column.
			if (lonNumVigencia != null)
				cmbContratos.setNumRenov(lonNumVigencia);
			else
				cmbContratos.setNullNumRenov();

			fecPrimVigencia =                                                                    gndGeneralData
			    .getFecInicioPrimeraVigencia();
			if (fecPrimVigencia != null)
				cmbContratos.setFecPrimVigen(new java.sql.Date(fecPrimVigencia
				    .getTime()));
			else
				cmbContratos.setNullFecPrimVigen();

			cmbContratos.setNSumin(gndGeneralData.getCodSuministrador());

			cmbContratos.setDesContrato(gndGeneralData.getDescripcion());

			fecFirma = gndGeneralData.getFecFirma();
			if (fecFirma != null)
				cmbContratos.setFecFirma(new java.sql.Date(fecFirma.getTime()));
			else
				cmbContratos.setNullFecFirma();

			fecAdjudicacion =                                                                    gndGeneralData
			    .getFechaDeAdjudicacion();
			if (fecAdjudicacion != null)
				cmbContratos.setFechaAdjudicacion(new java.sql.Date(fecAdjudicacion
				    .getTime()));
			else
				cmbContratos.setNullFechaAdjudicacion();

			puntoEntrega =                                                                       gndGeneralData.getPuntoEntrega();
			// Unlike the other optional fields, a null delivery point leaves the stored value
			// untouched instead of clearing it.
			if (puntoEntrega != null)
				cmbContratos.setPuntoEntrega(puntoEntrega);

			cmbContratos.setCodEmpresa(gndGeneralData.getCodEmpresa());

			//////////////////////////
			// Standard Fields
			cmbContratos.setNUsuario(userId);
			// The user and timestamp are set again before the update further below, so these two
			// lines only matter for the insert of a new contract.
			cmbContratos.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
		}

		//////////////////////////
		// optimistlock
		if (idOptimistLock != null)
			cmbContratos.setOptimistLock(idOptimistLock);

		//////////////////////////
		// Validity dates changed? then delete or adjust the prices and deliveries
		if (valDateModified)
		{

			// Runs only when an existing contract's validity dates changed. It deletes or shifts
			// the price and delivery data of the contract's fuels to the new dates, fills
			// booVarFields, and can raise the shared reset signal for the fuels' completoEntregas.
			deletePricesDeliveryAfterValidityDateChange(
			    nContratos,
			    codTipoContrato,
			    fecInicioVigencia,
			    fecFinVigencia,
			    booVarFields,
			    allCompletoEntFieldsToFalse,
			    userId,
			    conn,
			    bundle);

			// These two values take precedence below over the flags worked out by the caller; when
			// they are null, the caller's values still apply.
			varPrecValDateChange =                                                               booVarFields[0];
			varEntValDateChange =                                                                booVarFields[1];

		}

		//////////////////////////
		// Updating the new data
		if (varEntValDateChange != null)
			cmbContratos.setVarEntregas(varEntValDateChange);
		else if (varEntregas != null)
			cmbContratos.setVarEntregas(varEntregas);

		// Each remaining flag is written only when not null, so flags the caller left null keep
		// their stored values.
		if (varCalidad != null)
			cmbContratos.setVarCalidad(varCalidad);

		if (varSolicitudes != null)
			cmbContratos.setVarSolicitudes(varSolicitudes);

		// Contracts with pre-type "VEN" always end up with the requests flag set to true, whatever
		// was worked out before.
		if (codPreTipoContrato.equals("VEN"))
			cmbContratos.setVarSolicitudes(true);

		// Prices follow the same precedence as deliveries: the result of the date change first,
		// then the caller's value.
		if (varPrecValDateChange != null)
			cmbContratos.setVarPrecios(varPrecValDateChange);
		else if (varPrecios != null)
			cmbContratos.setVarPrecios(varPrecios);

		if (varPagos != null)
			cmbContratos.setVarPagos(varPagos);

		if (varCantidad != null)
			cmbContratos.setVarCantidad(varCantidad);

		// The company list is always written, either replaced or cleared, so a request without
		// companies removes any that were stored.
		if (companyList != null && companyList.getCompanies()!=null)
		{
			cmbContratos.setListEmpInf(companyList.getCompanies());
		}
		else
		{
			cmbContratos.setNullListEmpInf();
		}
		//////////////////////////
		// Insert with history, or update
		if (generalDataAction != null && generalDataAction.equals("N"))
		{
			// A new contract is inserted once, with all fields set above, and a history entry
			// recording its initial state is then saved.
			cmbContratos.insert(conn);
			// For "N", the general data is always present, so the state is taken from it for the
			// history entry.
			historicalRegister(nContratos.longValue(), gndGeneralData
			    .getCodEstado(), userId, conn, dbPool, bundle);
		}
		else
		{
			// Updates always record the acting user and the current time, also on the no-action
			// path where no other standard fields were set.
			cmbContratos.setNUsuario(userId);
			cmbContratos.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
			cmbContratos.update(conn);
		}

		return nContratos;
	}

	/**
	 * Writes the maximum quantity and its unit onto the contract, after reading the row again and
	 * failing if it no longer exists. A null value in either field clears that column. The request
	 * must carry the CantMaxCcSuministro block, since its getters are called without a null check.
	 */
	private void setCantMaxCcSumin(
	    IModifyContractFuelsGeneralDataRequest.CantMaxCcSuministro cmcsCantMaxCcSumin,
	    Long lonNContratos, Connection conn, ResourceBundle bundle)
	    throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException  {
		Double cantidadMaxima =                                                                    null;
		Long codigoUnidad =                                                                        null;
		CencmbContratos cmbContratos =                                                             new CencmbContratos();


		// The new object created on the declaration line is replaced by this read; a null read
		// means the contract is missing.
		cmbContratos =                                                                            CencmbContratos.read(conn, lonNContratos);
		if (cmbContratos == null)
		{
			final String errorDes =                                                                CenCmbError.getString(bundle,
			    "ErrorRegisterNotFoundInDatabase");
			final BusinessRuleException br =                                                   new BusinessRuleException(errorDes, 1L);
			throw br;
		}
		cantidadMaxima =                                                                           cmcsCantMaxCcSumin
		    .getCantidadMaxima();
		// For example, a request with quantity 500.0 and no unit stores 500.0 and clears the unit
		// column.
		if (cantidadMaxima != null)
			cmbContratos.setCantMaxima(cantidadMaxima);
		else
			cmbContratos.setNullCantMaxima();

		codigoUnidad =                                                                             cmcsCantMaxCcSumin.getCodigoUnidad();
		if (codigoUnidad != null)
			cmbContratos.setCodUnidad(codigoUnidad);
		else
			cmbContratos.setNullCodUnidad();

			// The update runs every time, even when both values match the stored ones.
			cmbContratos.update(conn);
	}

	/**
	 * Deletes each contract fuel listed in the delete list, in request order. An entry without an
	 * identifier, or one whose row is gone, stops the loop with a BusinessRuleException, which
	 * makes the caller roll back every deletion already made.
	 */
	private void deleteFuelsListDelete(
	    IModifyContractFuelsGeneralDataRequest.FuelListDelete fuelListDelete,
	    Connection conn, ResourceBundle bundle) throws InvalidRequest,
	                                                                                               BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CencmbContratosComb cmbContratosComb =                                                    null;

		// With an empty list the loop does not run and nothing is deleted.
		final int elementCount =                                                                  fuelListDelete
		    .getFuelCount();
		for (int i =                                                                              0; i < elementCount; i++)
		{
			final Long nContratosComb =                                                            fuelListDelete.getFuel(i)
			    .getNContratosComb();
			// The identifier is checked first, so a missing identifier never reaches the read.
			if (nContratosComb == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
				final Log log = Log.getInstance();
				log.error(errorDes + ". element NContratosComb is null");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}

			// The row is read first so that a missing record can be reported with a business
			// error.
			cmbContratosComb =                                                                   CencmbContratosComb.read(conn,
			    nContratosComb);
			if (cmbContratosComb == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorRegisterNotFoundInDatabase");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}

			// The lock value from the request is put on the record before the delete, so the
			// delete refers to the version the client last saw.
			cmbContratosComb.setOptimistLock(fuelListDelete.getFuel(i)
			    .getIdOptimistLock());
				// Only the fuel row itself is deleted here; dependent rows are not touched by this
				// method.
				cmbContratosComb.delete(conn);
		}
	}

	/**
	 * Deletes each store linked to the contract that appears in the delete list, then deletes
	 * every request of that contract's fuels that pointed to the removed store. A missing
	 * identifier or a missing row raises a BusinessRuleException and ends the loop.
	 */
	private void deleteStoreListDelete(
	    IModifyContractFuelsGeneralDataRequest.StoreListDelete storeListDelete,
	    Connection conn, ResourceBundle bundle, Log log) throws Exception {
		CencmbContCombAlmac cmbContCombAlmac =                                                    null;

		final int elementCount =                                                                  storeListDelete
		    .getStoreCount();
		for (int i =                                                                              0; i < elementCount; i++)
		{
			// Each entry must carry the identifier of the contract-store link row.
			final Long nContCombAlmac =                                                            storeListDelete.getStore(i)
			    .getNContCombAlmac();
			if (nContCombAlmac == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
				log.error(errorDes + ". Element NContCombAlmac  is null");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}


			cmbContCombAlmac =                                                                   CencmbContCombAlmac.read(conn,
			    nContCombAlmac);

			if (cmbContCombAlmac == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorRegisterNotFoundInDatabase");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}

			// The store code and contract number are taken before the delete, because the request
			// clean-up needs both once the row is gone.
			final long nStore =                                                                    cmbContCombAlmac.getCodAlmacen();
			final long nContratos =                                                                cmbContCombAlmac.getNContratos();

			// Inside the loop elementCount is at least 1, so the request's lock value is always
			// put on the record.
			if (elementCount > 0)
			{
				cmbContCombAlmac.setOptimistLock(storeListDelete.getStore(i)
				    .getIdOptimistLock());
			}


				// The link row is deleted first, then the requests that named this store across
				// all fuels of the same contract.
				cmbContCombAlmac.delete(conn);

			// Remove the requests that referenced the deleted store
			deleteRequestsAfterStoreChange(nContratos, nStore, conn);
		}
	}

	/**
	 * Writes each fuel of the request to the contract. New fuels ("N") are inserted with a fresh
	 * identifier. Existing fuels are updated in place, unless their fuel code changed; then the
	 * old record and its delivery-means rows are deleted and a new record is inserted. After each
	 * fuel, its delivery means are synchronised. When the validity-date step asked for it,
	 * completoEntregas is finally set to false on every fuel of the contract.
	 */
	private void setFuelList(
	    IModifyContractFuelsGeneralDataRequest.FuelList flsFuelList,   ModifyContractFuelsGeneralDataRequestDOMImpl
	                                                                                                    rq, long nContrato,
	    boolean[] allCompletoEntFieldsToFalse, long userId, Connection conn,
	    ResourceBundle bundle) throws InvalidRequest,
	                                  BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
		// Holds the identifier handed to updateMediosEntrega for the current fuel; each branch
		// below assigns it before use.
		Long nContratosComb =                                                                     new Long(-1L);
		CencmbContratosComb cmbContratosComb =                                                    null;
		CencmbContEntregasMed cencmbContEntregasMed =                                             null;
		IModifyContractFuelsGeneralDataRequest.MedioentregaList.MedioEntrega rqMedioEntrega =    null;
		final Log log =                                                                           Log.getInstance();

		// The fuel list must not be null here, because its count is read without a check.
		final int elementCount =                                                                  flsFuelList.getFuelCount();
		for (int i =                                                                              0; i < elementCount; i++)
		{
			final IModifyContractFuelsGeneralDataRequest.FuelList.Fuel fleFuel =                   flsFuelList.getFuel(i);
			// A null fuel entry aborts the whole request with the missing-field error.
			if (fleFuel == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
				log.error(errorDes + ". element fuel is null");
				final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
				throw br;
			}

			/////////////////////////////////////////////////////////////////////////////
			// En el caso de que el combustible haya sido modificado
			// se borrará y volvera a introducir el ccmbContrato

			String strAction =                                                                     fleFuel.getAction();

			// An existing fuel whose fuel code changed is rebuilt: its delivery-means rows and the
			// fuel record are deleted, and a new record is created; the action is then switched to
			// "N" so that the record is inserted further down.
			if ((!strAction.equals("N")) && fleFuel.getNCombustibleModified())
			{

				// Here nContratosComb keeps the old identifier. As a result, updateMediosEntrega
				// matches request entries against the identifier the client knew, while the rows
				// it writes use the new record's identifier.
				nContratosComb =                                                                    fleFuel.getNContratosComb();

				cmbContratosComb =                                                                  CencmbContratosComb.read(
				    conn,
				    nContratosComb);
				if (cmbContratosComb == null)
				{
					final String errorDes =                                                           CenCmbError.getString(
					    bundle,
					    "ErrorRegisterNotFoundInDatabase");
					final BusinessRuleException br =                                              new BusinessRuleException(
						    errorDes,
					        1L);
						throw br;
				}

				// The delivery means belonging to the old record are found with a where clause on
				// its identifier, for example "N_CONTRATOS_COMB = 42".
				final StringBuffer strQuery =                                                       new StringBuffer("");
				strQuery.append("N_CONTRATOS_COMB = ");
				strQuery.append(cmbContratosComb.getNContratosComb());

				CencmbContEntregasMed pContEntregasMed =                                            null;
				// These rows are deleted before the fuel row itself, so that no delivery means are
				// left pointing at the removed record.
				final List lstContEntregasMed =                                                     CencmbContEntregasMed.search(conn,
				    strQuery.toString(),
				    null);

				final int contEntMedSize =lstContEntregasMed.size();
				for (int k =                                                                        0; k < contEntMedSize; k++)
				{
					pContEntregasMed =                                                              (CencmbContEntregasMed) lstContEntregasMed
					    .get(k);

					if (pContEntregasMed != null)
					{
							pContEntregasMed.delete(conn);
					}
				}
				// Delete the record and insert it again with a new ID
					cmbContratosComb.delete(conn);
					// The replacement record starts empty and gets a new identifier; all its
					// fields are set in the common code below.
					cmbContratosComb =                                                               new CencmbContratosComb();
					cmbContratosComb.newId(conn);
				// Rebuilt and new fuel records both start with the quality part marked complete.
				cmbContratosComb.setCompletoCalidad(true);

				// Switching the action makes the common code below insert this record instead of
				// updating it.
				strAction =                                                                         "N";

			}
			else if (strAction.equals("N"))
			{
				// A new fuel gets its identifier straight away, so the delivery-means step can use
				// it.
				cmbContratosComb =                                                                  new CencmbContratosComb();
				cmbContratosComb.newId(conn);
				cmbContratosComb.setCompletoCalidad(true);
				nContratosComb =                                                                    new Long(cmbContratosComb.getNContratosComb());

			}
			else
			{
				// Existing fuels with an unchanged fuel code are updated in place and need a valid
				// identifier that still exists in the database.
				nContratosComb =                                                                    fleFuel.getNContratosComb();
				if (nContratosComb == null)
				{
					final String errorDes =                                                           CenCmbError.getString(
					    bundle,
					    "ErrorMissingMandatoryField");
					log.error(errorDes + ". element  NContratosComb is null");
					final BusinessRuleException br =                                              new BusinessRuleException(
						    errorDes,
					        1L);
						throw br;
				}

				cmbContratosComb =                                                                  CencmbContratosComb.read(
				    conn,
				    nContratosComb);

				if (cmbContratosComb == null)
				{
					final String errorDes =                                                           CenCmbError.getString(
					    bundle,
					    "ErrorRegisterNotFoundInDatabase");
					log.error(errorDes);
					final BusinessRuleException br =                                              new BusinessRuleException(
						    errorDes,
					        1L);
						throw br;

				}

			}
			////////////////////////////////
			// Update or Insert properties
			cmbContratosComb.setNCombustible(fleFuel.getNCombustible());

			// All three paths meet here: the record is tied to this contract and gets the
			// request's fuel code.
			cmbContratosComb.setNContratos(nContrato);


				// The single delivery-means column is always cleared; delivery means are kept in
				// their own rows, handled by updateMediosEntrega.
				cmbContratosComb.setNullCodMedioEnt();

			// A null mine or loading port clears the column; any other value is written as given.
			if (fleFuel.getCodMina() == null)
			cmbContratosComb.setNullCodMina();
			else
			cmbContratosComb.setCodMina(fleFuel.getCodMina());

			if (fleFuel.getCodPuertoCarga() == null)
			cmbContratosComb.setNullCodPuertoCarga();
			else
			cmbContratosComb.setCodPuertoCarga(fleFuel.getCodPuertoCarga());

			//////////////////////////
			// Standard Fields
			cmbContratosComb.setNUsuario(userId);
			// The user and timestamp are stamped on every insert and update of a fuel.
			cmbContratosComb.setFecHorActExtended(new java.sql.Date(new Date().getTime()));

			//////////////////////////
			// Optimistic lock
			final Long idOptimistLock =                                                             fleFuel.getIdOptimistLock();
			// Without a lock value in the request, the record keeps whatever lock value it already
			// had.
			if (idOptimistLock != null)
			cmbContratosComb.setOptimistLock(idOptimistLock);

			//////////////////////////
			// Externals Fields ("-1" leaves the current value)
			final String tipoProveedor =                                                            fleFuel.getTipoProveedor();
			// Each external code follows the same rule: null clears the column, "-1" leaves it
			// unchanged, and any other value is stored. For example, tipoProveedor "-1" keeps the
			// stored supplier type, while null removes it.
			if (tipoProveedor != null){
				if (!tipoProveedor.equals("-1"))
					cmbContratosComb.setCodTipoProveedor(tipoProveedor);
			}else{
				cmbContratosComb.setNullCodTipoProveedor();
			}

			final String codProveedor =                                                             fleFuel.getCodProveedor();
			if (codProveedor != null){
				if (!codProveedor.equals("-1"))
					cmbContratosComb.setCodProveedorInf(codProveedor);
			}else{
					cmbContratosComb.setNullCodProveedorInf();
			}

			final String codCombustible =                                                           fleFuel.getCodCombustible();
			if (codCombustible != null){
				if (!codCombustible.equals("-1"))
					cmbContratosComb.setCodCombustibleInf(codCombustible);
			}else{
					cmbContratosComb.setNullCodCombustibleInf();
			}

			final String tipoProcedencia =                                                          fleFuel.getProcedencia();
			if (tipoProcedencia != null){
				if (!tipoProcedencia.equals("-1"))
					cmbContratosComb.setCodProcedencia(tipoProcedencia);
			}else{
					cmbContratosComb.setNullCodProcedencia();
			}

			final String tipoMercado =                                                              fleFuel.getTipoMercado();
			if (tipoMercado != null){
				if (!tipoMercado.equals("-1"))
					cmbContratosComb.setCodTipoMercado(tipoMercado);
			}else{
					cmbContratosComb.setNullCodTipoMercado();
			}

			///////////////////////////////////////////////
			// Update or Insert Depending to the
			// Action of the element
			if (strAction.equals("N"))
			{
					// Rebuilt and new fuels are inserted; every other fuel is updated.
					cmbContratosComb.insert(conn);
			}
			else
				cmbContratosComb.update(conn);

			// Delivery means are handled after the fuel row is written, so an inserted association
			// can refer to a fuel record that now exists.
			updateMediosEntrega(conn, rq, nContratosComb.longValue(), cmbContratosComb, userId);
		}

		// This is checked after the loop so that the reset also covers fuels inserted during this
		// call.
		if (allCompletoEntFieldsToFalse[0])
		{
				setAllCompletoEntregasFieldsToFalse(nContrato, conn);
		}

	}

	/**
	 * Goes through every delivery-means entry of the request, not only those of this fuel, and
	 * acts on the entries that belong to it. Entries whose NContMedio equals the given fuel
	 * identifier can be inserted, deleted or updated. Entries with no NContMedio can only be
	 * inserted, and only when their fuel code matches this record's fuel. For a new fuel, whose
	 * identifier the client could not know yet, only the second kind can match.
	 */
	private void updateMediosEntrega(Connection conn,  ModifyContractFuelsGeneralDataRequestDOMImpl rq,
			long nContratosComb,
			CencmbContratosComb cmbContratosComb, long userId) throws InvalidRequest,
			SQLException, GcgcCorruptedRegisterException
	{
		// Inserts, deletes or updates the delivery means of the request
		// that belong to the given contract fuel
		IModifyContractFuelsGeneralDataRequest.MedioentregaList.MedioEntrega rqMedioEntrega =    null;
		CencmbContEntregasMed cencmbContEntregasMed =                                             null;

		// The request must carry a delivery-means list, even an empty one, because its count is
		// read without a null check.
		final int numMedios =rq.getMedioentregaList().getMedioEntregaCount();

		for (int j =                                                                              0; j < numMedios; j++)
		{

			rqMedioEntrega =                                                                       rq.getMedioentregaList()
			    .getMedioEntrega(j);

			// NContMedio names the fuel record an entry belongs to. NContComb is the identifier of
			// an existing association, sent as text. Activo is 1 for keep or create and 0 for
			// remove.
			Long lNContMedio =                                                                     rqMedioEntrega.getNContMedio();
			String strNContComb =                                                                  rqMedioEntrega.getNContComb();
			long lActivo =                                                                         rqMedioEntrega.getActivo();
			Long lNCombustible =                                                                   rqMedioEntrega.getCodCmb();

			// For example, with fuel identifier 42, an entry with NContMedio 42, no NContComb,
			// Activo 1 and a matching fuel code is inserted; an entry with NContComb "7" and
			// Activo 0 deletes association 7.
			if (lNContMedio!=null && lNContMedio.longValue()==nContratosComb)
			{
				//Insertar asociación
				if (strNContComb==null && lActivo==1L && lNCombustible!=null && lNCombustible.longValue()==cmbContratosComb.getNCombustible())
				{
					// A new association gets its own identifier and a null lock value, and is
					// linked to the identifier of the record just written, which may be a rebuilt
					// record.
					cencmbContEntregasMed = new CencmbContEntregasMed();
					cencmbContEntregasMed.newId(conn);
					cencmbContEntregasMed.setNContratosComb(cmbContratosComb.getNContratosComb());
					cencmbContEntregasMed.setCodMedioEnt(rqMedioEntrega.getCodMedio());
					cencmbContEntregasMed.setNCombustible(rqMedioEntrega.getCodCmb());
					cencmbContEntregasMed.setNSubtipoCombustible(rqMedioEntrega.getCodSubCmb());
					cencmbContEntregasMed.setNTipoCombustible(rqMedioEntrega.getCodTipoCmb());
					cencmbContEntregasMed.setNUsuario(userId);
					cencmbContEntregasMed.setNullOptimistLock();
					cencmbContEntregasMed.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
					cencmbContEntregasMed.insert(conn);
				}
				else if (strNContComb!=null && lActivo==0L)
				{
					//Borrando (descarga asociación)
					cencmbContEntregasMed = CencmbContEntregasMed.read(conn,Long.parseLong(strNContComb));
					if (cencmbContEntregasMed!=null)
					{
						cencmbContEntregasMed.setOptimistLock(rqMedioEntrega.getOptimistLock());
						cencmbContEntregasMed.delete(conn);
					}
				}
				else if (strNContComb!=null && lActivo==1L)
				{
					// An active entry with a known association overwrites all of that row's
					// fields, moving it onto the current fuel record, and carries the client's
					// lock value.
					cencmbContEntregasMed = CencmbContEntregasMed.read(conn,Long.parseLong(strNContComb));
					if (cencmbContEntregasMed!=null)
					{
						cencmbContEntregasMed.setNContratosComb(cmbContratosComb.getNContratosComb());
						cencmbContEntregasMed.setCodMedioEnt(rqMedioEntrega.getCodMedio());
						cencmbContEntregasMed.setNCombustible(rqMedioEntrega.getCodCmb());
						cencmbContEntregasMed.setNSubtipoCombustible(rqMedioEntrega.getCodSubCmb());
						cencmbContEntregasMed.setNTipoCombustible(rqMedioEntrega.getCodTipoCmb());
						cencmbContEntregasMed.setOptimistLock(rqMedioEntrega.getOptimistLock());
						cencmbContEntregasMed.setNUsuario(userId);
						cencmbContEntregasMed.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
						cencmbContEntregasMed.update(conn);
					}
				}
			}
			else if (lNContMedio==null)
			{
				// An entry without a fuel identifier is attached to this record only when its fuel
				// code matches; otherwise it is left for the other fuels in the loop.
				if (lNCombustible!=null && lNCombustible.longValue()==cmbContratosComb.getNCombustible() &&
						strNContComb==null && lActivo==1L)
				{
					//Insertar asociación
					cencmbContEntregasMed = new CencmbContEntregasMed();
					cencmbContEntregasMed.newId(conn);
					cencmbContEntregasMed.setNContratosComb(cmbContratosComb.getNContratosComb());
					cencmbContEntregasMed.setCodMedioEnt(rqMedioEntrega.getCodMedio());
					cencmbContEntregasMed.setNCombustible(rqMedioEntrega.getCodCmb());
					cencmbContEntregasMed.setNSubtipoCombustible(rqMedioEntrega.getCodSubCmb());
					cencmbContEntregasMed.setNTipoCombustible(rqMedioEntrega.getCodTipoCmb());
					cencmbContEntregasMed.setNUsuario(userId);
					cencmbContEntregasMed.setNullOptimistLock();
					cencmbContEntregasMed.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
					cencmbContEntregasMed.insert(conn);
				}
			}


		}
	}

	/**
	 * Saves the contract's store list in two passes. The first pass deletes each store marked "M",
	 * together with the requests that referenced it. The second pass inserts a new link row for
	 * every entry in the list, so a modified store is in effect replaced. A sale contract ("VEN")
	 * that receives an empty list and has no stores gets a default store with code 0 instead.
	 */
	private void setStoreList(
	    IModifyContractFuelsGeneralDataRequest.StoreList stlStoreList, long nContrato, long userId,
	    Connection conn, ResourceBundle bundle) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException  {
		CencmbContCombAlmac cmbContCombAlmac =                                                    null;
		final Log log =                                                                           Log.getInstance();
		log.trace("Inicio setStoreList");
		/////////////////////////////////////////
		//  Borrado de la lista.
		final int elementCount =                                                                  stlStoreList.getStoreCount();
		// The index is shared by both loops and reset to 0 before each one.
		int i;
		// The store list must not be null here, because its count is read without a check.
		for (i =                                                                                  0; i < elementCount; i++)
		{
			final IModifyContractFuelsGeneralDataRequest.StoreList.Store steStore
			= stlStoreList.getStore(i);
			if (steStore == null)
			{
				final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
				log.error(errorDes + ". element store is null");
				final BusinessRuleException br =																				 new BusinessRuleException(errorDes, 1L);
				throw br;
			}

			// Only entries marked "M" are deleted in this pass; they are inserted again in the
			// second pass together with all the other entries.
			final String action =                                                                  steStore.getAction();
			//	 El borrado sólo se llevará a cabo si el usuario así lo ha indicado.
			if (action.equals("M"))
			{
				// Se utiliza el identificador del almacén del registro,
				// no el contenido en la petición

				final Long nContCombAlmac =                                                         steStore.getNContCombAlmac();
				// The link row is found by its own identifier, not by the store code sent in the
				// request.
				if (nContCombAlmac == null)
				{
					final String errorDes =                                                           CenCmbError.getString(bundle,
					    "ErrorMissingMandatoryField");
					log.error(errorDes + ". Element NContCombAlmac  is null");
					final BusinessRuleException br =                                              new BusinessRuleException(
						    errorDes,
					        1L);
						throw br;
				}

					cmbContCombAlmac =                                                              CencmbContCombAlmac.read(conn,
					    nContCombAlmac);

				if (cmbContCombAlmac == null)
				{
					final String errorDes =                                                           CenCmbError.getString(bundle,
					    "ErrorRegisterNotFoundInDatabase");
					final BusinessRuleException br =                                              new BusinessRuleException(
						    errorDes,
					        1L);
						throw br;
				}

				// The store code is read before the delete, so the requests naming it can still be
				// found afterwards.
				final long nStore =                                                                  cmbContCombAlmac.getCodAlmacen();
					// The same request clean-up as in deleteStoreListDelete, limited to the store
					// just removed.
					cmbContCombAlmac.delete(conn);

				// Remove the requests that referenced the deleted store
				deleteRequestsAfterStoreChange(nContrato, nStore, conn);


			}
		}

		// Sale contracts without stores get a default store 0
		CencmbContratos cmbContrato=            CencmbContratos.read(conn, nContrato);

		// The default-store case needs pre-type "VEN" and an empty list; any other case goes to
		// the insert pass below.
		if (cmbContrato.getCodPretipoContrato().equals("VEN")&& elementCount==0){
			// The count check stops a second default store from being added when the contract
			// already has a store row.
			if (CencmbContCombAlmac.countByCriteria(conn,"N_CONTRATOS = " +nContrato)==0L){
				final CencmbContCombAlmac		cmbContAlmac =                                              new CencmbContCombAlmac();

				cmbContAlmac.newId(conn);
				cmbContAlmac.setNContratos(nContrato);
				// Store code 0 is the default used when a sale contract lists no stores.
				cmbContAlmac.setCodAlmacen(0L);
				cmbContAlmac.setNUsuario(userId);
				cmbContAlmac.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
				cmbContAlmac.insert(conn);
			}
		}
		else{

			//////////////////////////////
			// Inserción
			for (i =                                                                                  0; i < elementCount; i++)
			{
				// Each entry is checked again for null, because the insert pass reads the list a
				// second time.
				final IModifyContractFuelsGeneralDataRequest.StoreList.Store steStore
		   = stlStoreList.getStore(i);
				if (steStore == null)
				{
					final String errorDes =                                                             CenCmbError
				    .getString(bundle, "ErrorMissingMandatoryField");
					log.error(errorDes + ". element store is null");
					final BusinessRuleException br =                                                new BusinessRuleException(errorDes, 1L);
					throw br;
				}

				////////////////////////////////
				// Insert properties
					cmbContCombAlmac =                                                               new CencmbContCombAlmac();
				// Every entry gets a new link row with a fresh identifier, whatever its action
				// was.
				cmbContCombAlmac.newId(conn);
				cmbContCombAlmac.setNContratos(nContrato);
				cmbContCombAlmac.setCodAlmacen(steStore.getNAlmacen());

				//////////////////////////
				// Standard Fields
				cmbContCombAlmac.setNUsuario(userId);
				cmbContCombAlmac.setFecHorActExtended(new java.sql.Date(new Date().getTime()));

				//////////////////////////
				// OptimisticLock
				final Long idOptimistLock =                                                           steStore.getIdOptimistLock();
				// The lock value is copied only when the request sends one.
				if (idOptimistLock != null)
					cmbContCombAlmac.setOptimistLock(idOptimistLock);

					// One insert per entry; for example, a list of two stores, one marked "M",
					// ends with the old "M" row deleted and two new rows inserted.
					cmbContCombAlmac.insert(conn);
			}

		}
		log.trace("End setStoreList");
	}

	/**
	 * Adjusts a contract's fuel data after its validity dates changed. For "SUM" and "PUN", prices
	 * are deleted for the temporal conditions "IG" and "IC" and moved to the new dates for "UN".
	 * For "SUM", every delivery also loses its distribution period and code, and its detail rows
	 * are deleted. For "MAR", the same price rules apply to each framework-fuel row. Results go
	 * back through varFields: false where prices or deliveries were reset, and null where they
	 * were not touched.
	 */
	private void deletePricesDeliveryAfterValidityDateChange(
	    long nContratos, String codTipoContrato, Date utilInitDateValidity,
	    Date utilEndDateValidity, Boolean[] varFields,
	    boolean[] allCompEntFieldsToFalse, long userId, Connection conn,
	    ResourceBundle bundle) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException    {

		CencmbContratosComb cmbContratosComb =                                                      new CencmbContratosComb();
		CencmbContCombPrecios cmbContCombPrecios =                                                  new CencmbContCombPrecios();
		CencmbContmarcoComb cmbContMarcoComb =                                                      new CencmbContmarcoComb();
		CencmbContCombPreciosMarco cmbContCombPreciosMarco =                                        new CencmbContCombPreciosMarco();
		CencmbContEntregas cmbContEntregas =                                                        new CencmbContEntregas();
		CencmbContEntDetalle cmbContEntDetalle =                                                    new CencmbContEntDetalle();
		Vector vecContratosComb =                                                                   new Vector();
		Vector vecContCombPrecios =                                                                 new Vector();
		Vector vecContMarcoComb =                                                                   new Vector();
		Vector vecContCombPreciosMarco =                                                            new Vector();
		Vector vecContEntregas =                                                                    new Vector();
		Vector vecContEntDetalle =                                                                  new Vector();
		Boolean booVarPrecios =                                                                     null;
		Boolean booVarEntregas =                                                                    null;
		// Both dates must be non-null, since they are converted to java.sql.Date before any check
		// is made.
		java.sql.Date dteInitDateValidity =                                                         new java.sql.Date(utilInitDateValidity.getTime());
		java.sql.Date dteEndDateValidity =                                                          new java.sql.Date(utilEndDateValidity.getTime());

		// Part 1, delete the prices and deliveries
		String strWhere =                                                                           new String("N_CONTRATOS = " + nContratos);
		String strSort =                                                                            new String("");
		// Every fuel of the contract is processed; with no fuels, both flags stay null and the
		// caller keeps its own values.
		vecContratosComb =                                                                          CencmbContratosComb.search(conn,
			    strWhere, strSort);
		for (int i =                                                                                0; i < vecContratosComb.size(); i++)
		{
			cmbContratosComb =                                                                     (CencmbContratosComb)
			    				vecContratosComb.elementAt(i);

			final long nContratosComb =                                                            cmbContratosComb.getNContratosComb();

			// Supply ("SUM") and one-off ("PUN") contracts share the price handling; only "SUM"
			// goes on to handle deliveries.
			if (codTipoContrato.equals("SUM") || codTipoContrato.equals("PUN"))
			{
				final String codCondTemporal =                                                      cmbContratosComb
				    .getCodCondTemporal();
				// A fuel with no temporal condition keeps its prices unchanged.
				if (codCondTemporal != null)
				{
					strWhere =                                                                     new String(
					    "N_CONTRATOS_COMB = " + nContratosComb);
					vecContCombPrecios =                                                           CencmbContCombPrecios.search(conn,
						    strWhere, strSort);
					// For "IG" or "IC", the prices are dropped completely: the fuel is marked as
					// having incomplete prices, its price period is cleared, every price row is
					// deleted, and so are the fuel's price formula elements.
					if (codCondTemporal.equals("IG") || codCondTemporal.equals("IC"))
					{
						booVarPrecios =                                                             new Boolean(false);
						// The fuel record is updated before its price rows are deleted.
						cmbContratosComb.setNullCodPeriodoPre();

						cmbContratosComb.setCompletoPrecios(false);
						cmbContratosComb.setNUsuario(userId);
						cmbContratosComb.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
						cmbContratosComb.update(conn);
						for (int k =                                                                0; k < vecContCombPrecios.size(); k++)
						{
							cmbContCombPrecios =                                                    (CencmbContCombPrecios)
							    					vecContCombPrecios.elementAt(k);
							// Each price row of this fuel is deleted.
							cmbContCombPrecios.delete(conn);
						}

						// The price formula elements of the fuel are deleted too
						CenCmbDeleteContractFuels.deleteFuelPriceFormulaElements(conn,
						    bundle,
						    nContratosComb);

					}
					else if (codCondTemporal.equals("UN"))
					{
						// For "UN", each price row is kept, but its from and to dates are set to
						// the contract's new validity dates.
						for (int k =                                                                0; k < vecContCombPrecios.size(); k++)
						{
							cmbContCombPrecios =                                                    (CencmbContCombPrecios)
							    					vecContCombPrecios.elementAt(k);
							cmbContCombPrecios.setFecDesde(dteInitDateValidity);
							cmbContCombPrecios.setFecHasta(dteEndDateValidity);
							cmbContCombPrecios.setNUsuario(userId);
							cmbContCombPrecios.setFecHorActExtended(new java.sql.Date(
							    new Date().getTime()));
							cmbContCombPrecios.update(conn);

						}
					}
				}

				// A supply contract resets its deliveries for every fuel, whatever the temporal
				// condition of its prices.
				if (codTipoContrato.equals("SUM"))
				{
					// The deliveries flag is set to false even when the fuel has no delivery rows.
					booVarEntregas =                                                               new Boolean(false);
					strWhere =                                                                     new String("N_CONTRATOS_COMB = " +
						    nContratosComb);
					strSort =                                                                      new String("");
					vecContEntregas =                                                              CencmbContEntregas.search(conn,
					    strWhere,
					    strSort);
					for (int k =                                                                   0; k < vecContEntregas.size(); k++)
					{
						cmbContEntregas =                                                          (CencmbContEntregas)
						    								vecContEntregas.elementAt(k);
						final long nContEntregas =                                                 cmbContEntregas.getNContEntregas();

						// Each delivery keeps its row but loses its distribution period and code.
						cmbContEntregas.setNullPerDistribEnt();
						cmbContEntregas.setNullCodDistribEnt();

						// completoEntregas of all the contract fuels is reset later
						allCompEntFieldsToFalse[0] =                                               true;

						// Setting the shared flag, as the line above does, asks setFuelList to set
						// completoEntregas to false on every fuel of the contract once all fuels
						// are saved.
						cmbContEntregas.setNUsuario(userId);
						cmbContEntregas.setFecHorActExtended(new java.sql.Date(new Date()
						    .getTime()));
						cmbContEntregas.update(conn);

						// Delete the delivery details
						strWhere =                                                                 new String(
						    "N_CONT_ENTREGAS = " + nContEntregas);
						strSort =                                                                  new String(
						    "");
						// The detail rows of each delivery are found by the delivery's identifier
						// and deleted.
						vecContEntDetalle =                                                        CencmbContEntDetalle.search(conn,
						    strWhere,
						    strSort);
						for (int j =                                                               0; j < vecContEntDetalle
						    .size(); j++) {
							cmbContEntDetalle =                                                    (CencmbContEntDetalle)
							    								vecContEntDetalle.elementAt(j);
							cmbContEntDetalle.delete(conn);
						}

					}
				}
			}
			else if (codTipoContrato.equals("MAR"))
			{
				// Part 2, delete the framework contract price elements
				strWhere =                                                                         new String("N_CONTRATOS_COMB = " +
					    nContratosComb);
				// Framework contracts keep their prices in framework-fuel rows linked to the
				// contract fuel, so the same temporal rules are applied one level deeper.
				vecContMarcoComb =                                                                 CencmbContmarcoComb.search(conn,
				    strWhere, strSort);
				for (int k =                                                                       0; k < vecContMarcoComb.size(); k++)
				{
					cmbContMarcoComb =                                                             (CencmbContmarcoComb)
					    							vecContMarcoComb.elementAt(k);

					final String codCondTemporal =                                                  cmbContMarcoComb.getCodCondTemporal();
					// As for supply contracts, rows without a temporal condition are left as they
					// are.
					if (codCondTemporal != null)
					{
						final long nContmarcoComb =                                                cmbContMarcoComb.getNContmarcoComb();
						strWhere =                                                                 new String(
						    "N_CONTMARCO_COMB = " + nContmarcoComb);
						vecContCombPreciosMarco =                                                  CencmbContCombPreciosMarco
						    .search(conn, strWhere, strSort);
						// For "IG" or "IC", the framework-fuel row is marked as having incomplete
						// prices, its price period is cleared, and all its framework price rows
						// are deleted.
						if (codCondTemporal.equals("IG") || codCondTemporal.equals("IC"))
						{
							booVarPrecios =                                                         new Boolean(false);
							cmbContMarcoComb.setCompletoPrecios(false);
							cmbContMarcoComb.setNullCodPeriodoPre();
							cmbContMarcoComb.setNUsuario(userId);
							cmbContMarcoComb.setFecHorActExtended(new java.sql.Date(
							    new Date().getTime()));
							cmbContMarcoComb.update(conn);

							for (int j =                                                            0; j < vecContCombPreciosMarco
							    .size(); j++) {
								cmbContCombPreciosMarco =                                           (CencmbContCombPreciosMarco)
								    		vecContCombPreciosMarco.elementAt(j);
								cmbContCombPreciosMarco.delete(conn);
							}
						}
						else if (codCondTemporal.equals("UN"))
						{
							// For "UN", the framework price rows are moved to the new validity
							// dates.
							for (int j =                                                            0; j < vecContCombPreciosMarco
							    .size(); j++) {
								cmbContCombPreciosMarco =                                           (CencmbContCombPreciosMarco)
								    		vecContCombPreciosMarco.elementAt(j);
								cmbContCombPreciosMarco.setFecDesde(dteInitDateValidity);
								cmbContCombPreciosMarco.setFecHasta(dteEndDateValidity);
								cmbContCombPreciosMarco.setNUsuario(userId);
								cmbContCombPreciosMarco.setFecHorActExtended(new java.sql.Date(
								    new Date().getTime()));
								cmbContCombPreciosMarco.update(conn);

							}
						}
					}
				}
			}
		}

		// The flags are written once, after all fuels, so one fuel that reset prices is enough to
		// return false for the whole contract.
		varFields[0] =                                                                              booVarPrecios;
		varFields[1] =                                                                              booVarEntregas;
	}

	/**
	 * Deletes the requests that name a given store, on every fuel of the given contract. It
	 * searches the contract's fuels first, then the requests of each fuel that match the store
	 * code, and deletes each one found.
	 */
	private static void deleteRequestsAfterStoreChange(long nContratos,
	                                                      long codAlmacen, Connection conn) throws SQLException, GcgcCorruptedRegisterException   {
		CencmbContratosComb cmbContratosComb =                                                      null;
		CencmbContSolicitudes cmbContSolicitudes =                                                  null;
		Vector vecContratosComb =                                                                   new Vector();
		Vector vecContSolicitudes =                                                                 new Vector();
		String strWhere =                                                                           null;
		String strSort =                                                                            null;

		strWhere = "n_contratos = " + nContratos;
		strSort = "";

		// The where clauses are built by joining long values into the text, for example
		// "n_contratos = 15".
		vecContratosComb =CencmbContratosComb.search(conn, strWhere, strSort);
		for (int i = 0; i < vecContratosComb.size(); i++)
		{
			cmbContratosComb =                                                                     (CencmbContratosComb)
			    				vecContratosComb.elementAt(i);
			// For example, fuel 42 and store 3 give "n_contratos_comb = 42 AND cod_almacen = 3".
			strWhere =                                                                             "n_contratos_comb = ";
			strWhere +=                                                                            cmbContratosComb
			    .getNContratosComb();
			strWhere +=                                                                            " AND cod_almacen = " +
				    codAlmacen;

			vecContSolicitudes =                                                                   CencmbContSolicitudes.search(conn,
			    strWhere, strSort);
			for (int j =                                                                           0; j < vecContSolicitudes.size(); j++)
			{
				cmbContSolicitudes =                                                               (CencmbContSolicitudes)
				    											vecContSolicitudes.elementAt(j);
				// Each matching request is deleted one at a time, inside the caller's transaction.
				cmbContSolicitudes.delete(conn);
			}

		}
	}

	/**
	 * Sets completoEntregas to false on every fuel record of the contract and updates each one,
	 * without changing the user or timestamp fields.
	 */
	private void setAllCompletoEntregasFieldsToFalse(long nContratos,
						 Connection conn)
						 throws SQLException, GcgcCorruptedRegisterException   {
		CencmbContratosComb cmbContratosComb =
		                                                                                               null;
		Vector vecContratosComb =
		                                                                                               new Vector();
		String strWhere =
		                                                                                               null;
		String strSort =
		                                                                                               null;

		strWhere =
		                                                                                               "n_contratos = " +
			    	nContratos;
		strSort =
		                                                                                               "";

		// A contract with no fuel records leads to no updates.
		vecContratosComb = CencmbContratosComb.search(conn,strWhere, strSort);
		for (int i = 0; i <vecContratosComb.size(); i++)
		{
			cmbContratosComb =
			                                                                                             (CencmbContratosComb)
			    											vecContratosComb.elementAt(i);
			// Each fuel is written back on its own, so the number of updates equals the number of
			// fuel rows found.
			cmbContratosComb.setCompletoEntregas(false);
			cmbContratosComb.update(conn);
		}
	}

	/**
	 * Records the creation of a new fuel contract in the history, using the shared connection so
	 * the entry is committed or rolled back together with the insert. A false result from the
	 * history save raises a BusinessRuleException.
	 */
	private void historicalRegister(long nContratos, String contractState,
			long nUser, Connection conn, Pool dbPool, ResourceBundle bundle) throws SQLException, BusinessRuleException {
		// "CCO" is the document type under which fuel-contract history entries are stored.
		String codTipoDocumento =                                                                  "CCO";
		final java.sql.Date changeDate =                                                           new java.sql.Date(new Date().getTime());
		// The entry carries the contract's initial state, today's date, a localized "new fuel
		// contract" text, the contract number and the acting user.
		final boolean booResult =                                                                  CenCmbSaveHistoric.saveHistoric(
		    dbPool,
		    conn,
		    codTipoDocumento,
		    contractState,
		    changeDate,
		    CenCmbError.getString(bundle, "InfoHistoricNewFuelContract"),
		    nContratos,
		    nUser);
		// A failed history save aborts the request, so the contract insert is rolled back as well.
		if (!booResult)
		{
			final String errorDes =                                                                 CenCmbError.getString(bundle,
			    "ErrorRegisteringHistorics");
			final BusinessRuleException br =                                                    new BusinessRuleException(errorDes, 1L);
			throw br;

		}

	}


}
