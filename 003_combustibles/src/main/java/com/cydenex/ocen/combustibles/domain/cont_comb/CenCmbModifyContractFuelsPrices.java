/*
 * Applies one request that modifies, deletes or adds fuel contracts and frame contracts, then
 * rewrites their price rows, all inside a single database transaction. execute builds a localized
 * error bundle and hands off to modifyContractFuelsPrices. That method validates the request and
 * walks the contract list, choosing the plain or frame helpers by whether NContMarcoComb is zero
 * and clearing each element's existing price rows. It then records the contract-level VarPrecios
 * flag and inserts the price list. Every helper shares the one Connection opened there with
 * auto-commit off; a false return or exception anywhere ends in one rollback, and only full
 * success commits. The static syncFuelPriceByQuota stands apart: it uses the caller's connection
 * to move or delete the prices tied to one contract entity detail.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneratePriceFormulaElems;
import com.cydenex.ocen.combustibles.persistence.common.CencmbContPriceFormElems;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractFuelsPricesRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsPricesRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Keeps no per-request state in fields: everything lives in locals of modifyContractFuelsPrices
 * and is passed to the helpers as arguments.
 */
public class CenCmbModifyContractFuelsPrices implements Service {


	/**
	 * Used only by syncFuelPriceByQuota when updating a price's dates fails; the same string is
	 * both the code given to CenBusinessRuleException and the key looked up in the bundle for its
	 * message.
	 */
	private static final String ERR_UPDATE_REGISTER = "errUpdateRegister";
	/**
	 * Used only by syncFuelPriceByQuota when deleting a formula element or a price fails, serving
	 * as both error code and bundle key.
	 */
	private static final String ERR_DELETE_REGISTER = "errDeletingRegister";


	/**
	 * The locale comes from the request's language and country codes. Exceptions from the worker
	 * propagate unchanged; on success the request's method is stamped on the result.
	 */
	public Result execute(Request request) throws Exception {
		ResultDOMImpl	rs             = new ResultDOMImpl();
		ResourceBundle   errorBundle    = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
	                                     new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// The ResultDOMImpl created above is replaced here. The worker returns an empty result on
		// success, since errors are signalled only by exceptions.
		rs = modifyContractFuelsPrices (request, errorBundle);
		rs.setMethod(request.getMethod());
		return rs;
	}


	/**
	 * Phases run in a fixed order: validation before any connection is taken, then the contract
	 * loop, then VarPrecios, then the price loop. Price rows are cleared per contract in the first
	 * loop and written again in the second, so prices not repeated in the price list are gone
	 * after commit unless the clear left them in place.
	 */
	private ResultDOMImpl modifyContractFuelsPrices (Request request, ResourceBundle errorBundle) throws Exception {
		Log              ilog               = Log.getInstance();
		ilog.trace("Inicio modifyContractFuelsPrices");
		
		boolean          		booResultado          = false;
		// Overwritten on every element, so after the loop it reflects only the last contract
		// element; the price loop uses that single value to choose frame or plain writes for every
		// price row.
		boolean          		booIsFrame          = false;
		// Starts true and turns false as soon as any element reports BCompletoPrecios 0; e.g.
		// flags 1, 0, 1 give false.
		boolean          		booComplete         = true;
		// Maps the NContMarcoComb sent for a frame element with action N to the id generated on
		// insert, so price rows carrying that sent id can be attached to the real record.
		Hashtable 				hshContracts		= new Hashtable();
		IModifyContractFuelsPricesRequest.PriceDetailList   objPriceDetailList    = null;
		IModifyContractFuelsPricesRequest.ContractFuelList  objContractFuelList   = null;
		Pool             		       dbPool             = null;
		Connection       			conn               = null;
		ResultDOMImpl	rs             = new ResultDOMImpl();
		// The cast throws ClassCastException for any other Request implementation; it is needed
		// for the typed list accessors below.
		ModifyContractFuelsPricesRequestDOMImpl  		   rq                   = (ModifyContractFuelsPricesRequestDOMImpl) request;

        //obtiene las entidades de la peticion
		objContractFuelList    = rq.getContractFuelList();
		objPriceDetailList     = rq.getPriceDetailList();
		
	        //Valida los campos mandatorios
		try {
			// Both validation failures become a BusinessRuleException with code 1 and the
			// localized message, while the original detail only goes to the log. This runs before
			// a connection is taken, so nothing needs rolling back.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			ilog.error(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField")+ e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			ilog.error(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat")+ e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
		}

		try {
			//conecta con la base de datos. Comienza la transaccion
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",getClass().getName());
			// With auto-commit off, every write by the helpers stays pending until the single
			// commit at the end or the rollback in the catch.
			conn.setAutoCommit(false);

			int contractFuelDataCount = objContractFuelList.getContractFuelDataCount();
			int priceDetailDataCount = objPriceDetailList.getPriceDetailDataCount();
			//chequea que existan datos
			if (contractFuelDataCount==0) {
				// An empty contract list is rejected before any write; an empty price list is only
				// checked after the contract writes and relies on the rollback.
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorEmptyContractList"), 1);
			}
			//para cada uno de los elementos recibidos en el documento xml
			for (int posicion=0; posicion < contractFuelDataCount; posicion++) {

				IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData objContractFuelData =
				objContractFuelList.getContractFuelData(posicion);

				// An NContMarcoComb of zero marks a plain contract handled through
				// CencmbContratosComb; any other value, negative ones included, routes to the
				// frame helpers over CencmbContmarcoComb.
				if(objContractFuelData.getNContMarcoComb().longValue()==0) {
					booIsFrame = false;
					// Each code is tested separately: M and D write, N only logs, and any other
					// non-null code writes nothing. A null action is handled as a modify in the
					// else branch.
					if (objContractFuelData.getSAction() != null){
						if (objContractFuelData.getSAction().equals("M")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogModifyAction"));
							booResultado = bUpdateContractFuel(conn, objContractFuelData, errorBundle);
							if(!booResultado){
				   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorUpdatedContract"), 1);
							}
						}
						if (objContractFuelData.getSAction().equals("D")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogDeleteAction"));
							booResultado = bDeleteContractFuel(conn, objContractFuelData, errorBundle);
							if(!booResultado){
				   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletedContract"), 1);
				            }
						}
						// For plain contracts N creates no contract row; only the price clear
						// below and the later price inserts apply.
						if (objContractFuelData.getSAction().equals("N")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogNewAction"));
						}
					}
					else{
						booResultado = bUpdateContractFuel(conn, objContractFuelData, errorBundle);
						if(!booResultado){
			   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorUpdatedContract"), 1);
			   			}
					}
					// Runs for every plain element whatever its action, including D after its
					// contract row was deleted, so old price rows are cleared before the price
					// loop writes them again. The long id is narrowed to int here.
					booResultado = bDeleteAllPriceDetail(conn, (int) objContractFuelData.getNContratosComb().longValue());
					if(!booResultado){
						throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletedAllPrice"), 1);
					}
				}
				else{	
					booIsFrame = true;
					if (objContractFuelData.getSAction() != null){
						if (objContractFuelData.getSAction().equals("M")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogModifyAction"));
							booResultado = bUpdateContractFuelFrame(conn, objContractFuelData, errorBundle);
							if(!booResultado){
				   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorUpdatedContract"), 1);
							}
						}
						if (objContractFuelData.getSAction().equals("D")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogDeleteAction"));
							booResultado = bDeleteContractFuelFrame(conn, objContractFuelData, errorBundle);
							if(!booResultado){
				   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletedContract"), 1);
				            }
						}
						if (objContractFuelData.getSAction().equals("N")) {
							ilog.trace(CenCmbError.getString(errorBundle,"LogNewAction"));
							// The new frame's id comes from the persistence layer; a result of
							// zero or less means a missing field or a failed insert.
							int codContmarcoComb = iInsertContractFuelFrame(conn, objContractFuelData, errorBundle, request.getUser().getId());
							if(codContmarcoComb<=0){
				   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertedContract"), 1);
							}
							else{
								// Keyed by the id object as sent. For example, if -1 maps to a
								// generated 4021, a price row sent with NContratosComb -1 is
								// stored under 4021.
								hshContracts.put(objContractFuelData.getNContMarcoComb(), new Integer(codContmarcoComb));
							}
						}
					}
					else{
						booResultado = bUpdateContractFuelFrame(conn, objContractFuelData, errorBundle);
						if(!booResultado){
			   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorUpdatedContract"), 1);
			   			}
					}
					// Clears by the NContMarcoComb as sent; for an N element that is the sent
					// value, not the id just generated.
					booResultado = bDeleteAllPriceDetailFrame(conn, (int) objContractFuelData.getNContMarcoComb().longValue());
					if(!booResultado){
		   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorDeletedAllPrice"), 1);
		   			}
				}

		
				if (objContractFuelData.getBCompletoPrecios().longValue()==0){
					booComplete=false;
				}
			}
			// VarPrecios is written only on the contract reached through the NContratosComb of the
			// first element that is not a plain contract deleted above.
			int posVarPrecios = 0;
			// The bound contractFuelDataCount - 1 stops the scan at the last element even if it is
			// a deleted plain contract. With [plain D, plain D] posVarPrecios ends at 1; with
			// [plain D, frame M, plain M] it also ends at 1. "D".equals tolerates a null action.
			while (posVarPrecios < contractFuelDataCount - 1
					&& objContractFuelList.getContractFuelData(posVarPrecios).getNContMarcoComb().longValue()==0
					&& "D".equals(objContractFuelList.getContractFuelData(posVarPrecios).getSAction())) {
				posVarPrecios++;
			}
			IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData objContractFuelData =
				objContractFuelList.getContractFuelData(posVarPrecios);
			// bUpdateVarPrecios reads CencmbContratosComb through this element's NContratosComb,
			// so a frame element chosen here must still carry a valid NContratosComb, otherwise
			// the not-found rule fires.
			booResultado = bUpdateVarPrecios(conn, booComplete, objContractFuelData, errorBundle);
			if(!booResultado){
   		   		throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorUpdatedVarPrecios"), 1);
			}

			//chequea que existan datos
			if (priceDetailDataCount==0) {
				// Throwing inside the try means the contract updates, deletes and inserts above
				// are rolled back with everything else.
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorEmptyPriceList"), 1);
			}
			//para cada uno de los elementos recibidos en el documento xml
			for (int posicion=0; posicion < priceDetailDataCount; posicion++) {
	   			IModifyContractFuelsPricesRequest.PriceDetailList.PriceDetailData objPriceDetailData =
				objPriceDetailList.getPriceDetailData(posicion);
	   			
	   			if(booIsFrame){
	   				int codContmarcoComb;
	   				//los identificadores negativos corresponden a contratos marco recien insertados
	   				if(objPriceDetailData.getNContratosComb()<0){
	   					// A negative id with no entry in hshContracts makes get return null and
	   					// the unboxing throw NullPointerException, which the catch below turns
	   					// into a rollback.
	   					codContmarcoComb = ((Integer)hshContracts.get(objPriceDetailData.getNContratosComb())).intValue();
	   				}
	   				else{
	   					// Non-negative ids are taken as existing CencmbContmarcoComb keys,
	   					// narrowed to int.
	   					codContmarcoComb = (int)objPriceDetailData.getNContratosComb().longValue();
	   				}
					booResultado = bInsertPriceDetailFrame(conn, objPriceDetailData, codContmarcoComb, errorBundle, request.getUser().getId());
					if(!booResultado){
						throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertedPrice"), 1);
					}
	   			}
	   			else{
					// Plain price rows carry their own NContratosComb, so no id mapping is needed.
					booResultado = bInsertPriceDetail(conn, objPriceDetailData, errorBundle,   request.getUser().getId());
					if(!booResultado){
						throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInsertedPrice"), 1);
					}
	   			}
			}
			//hace commit de toda la transaccion
			conn.commit();
		}
		catch (Exception e) {
			// Every exception, business rule or SQL, is logged, the transaction rolled back and
			// the exception rethrown unchanged to execute. A failing rollback is only printed, so
			// the caller still sees the original exception.
			ilog.error(e.getMessage());
			e.printStackTrace();
			//hace rollback de todos las operaciones hechas con la base de datos
			try{
				conn.rollback();
			}catch(Exception e2){
				e2.printStackTrace();
			}
			throw e;
		}
		finally {
			//libera la conexion
	 		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		ilog.trace("Fin modifyContractFuelsPrices");
		return rs;
	}

	/**
	 * Reads the row, checks the optimistic lock, copies the fields and updates. A missing row or a
	 * lock mismatch throws, e.g. stored lock 7 against sent lock 6. A null price type or time
	 * condition returns false, which the caller turns into ErrorUpdatedContract, and since update
	 * is never reached no row changes.
	 */
	private boolean bUpdateContractFuel(Connection conn, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData, ResourceBundle errorBundle)
	throws SQLException, InvalidRequest , BusinessRuleException,GcgcCorruptedRegisterException{
		Log ilog = Log.getInstance();
		ilog.trace("Inicio bUpdateContractFuel");
		boolean booResultado = false;
		CencmbContratosComb    objContratosComb        = null;

   		//recupera los datos de la base de datos con que realiza la modificacion
		objContratosComb = CencmbContratosComb.read(conn, contractFuelData.getNContratosComb());
		if (objContratosComb == null) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"), 1);
		}
		//chequea que el valor de optimistlock recibido sea el mismo que el de la base de datos
		if (objContratosComb.getOptimistLock() != contractFuelData.getNOptimistLock().longValue()) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"), 1);
		}

		//establece el nuevo valor de los campos
		if (contractFuelData.getSCodTipoPrecio() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return false;
		}
		else{
			objContratosComb.setCodTipoPrecio(contractFuelData.getSCodTipoPrecio().toString());
		}
		if (contractFuelData.getSCodCondTemporal() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return false;
		}
		else{
			objContratosComb.setCodCondTemporal(contractFuelData.getSCodCondTemporal().toString());
		}
		//INCOTERM
		if (contractFuelData.getSIncoterm() == null || contractFuelData.getSIncoterm().equals("")) {
			objContratosComb.setNullIncoterm();
		}
		else{
			objContratosComb.setIncoterm(contractFuelData.getSIncoterm().toString());
		}
		//franquicia
		if (contractFuelData.getFranquicia() == null ) {
			objContratosComb.setNullFranquicia();
		}
		else{
			objContratosComb.setFranquicia(contractFuelData.getFranquicia());
		
		}		
		// A null period leaves the stored CodPeriodoPre unchanged rather than clearing it.
		if (contractFuelData.getSCodPeriodoPre() == null) {
			ilog.trace("codPerioroPre is null");
		}
		else{
			objContratosComb.setCodPeriodoPre(contractFuelData.getSCodPeriodoPre().toString());
		}

		// Currency and unit are copied as sent, with no null check here.
		objContratosComb.setNMoneda(contractFuelData.getNMoneda());
		objContratosComb.setCodUnidad(contractFuelData.getNUnidad());
		if (contractFuelData.getSPciPcs() == null || contractFuelData.getSPciPcs().equals("")) {
			objContratosComb.setNullCodTermEn();
		}
		else{
			objContratosComb.setCodTermEn(contractFuelData.getSPciPcs());
		}
		// Any non-zero value counts as complete, e.g. 2 gives true.
		if (contractFuelData.getBCompletoPrecios()==0){
			objContratosComb.setCompletoPrecios(false);
		}
		else{
			objContratosComb.setCompletoPrecios(true);
		}
		
		booResultado = objContratosComb.update(conn);

		ilog.trace("Fin bUpdateContractFuel");
		return booResultado;
	}

	/**
	 * Same steps as bUpdateContractFuel, but against the CencmbContmarcoComb row keyed by
	 * NContMarcoComb; the one extra rule is the IC reset below.
	 */
	private boolean bUpdateContractFuelFrame(Connection conn, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData, ResourceBundle errorBundle)
	throws SQLException, InvalidRequest , BusinessRuleException,GcgcCorruptedRegisterException{
		Log ilog = Log.getInstance();
		ilog.trace("Inicio bUpdateContractFuelFrame");
		boolean booResultado = false;
		CencmbContmarcoComb objContratosComb = null;

   		//recupera los datos de la base de datos con que realiza la modificacion
		objContratosComb = CencmbContmarcoComb.read(conn, contractFuelData.getNContMarcoComb());
		if (objContratosComb == null) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"), 1);
		}
		//chequea que el valor de optimistlock recibido sea el mismo que el de la base de datos
		if (objContratosComb.getOptimistLock() != contractFuelData.getNOptimistLock().longValue()) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"), 1);
		}

		//establece el nuevo valor de los campos
		if (contractFuelData.getSCodTipoPrecio() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return false;
		}
		else{
			objContratosComb.setCodTipoPrecio(contractFuelData.getSCodTipoPrecio().toString());
		}
		if (contractFuelData.getSCodCondTemporal() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return false;
		}
		else{
			objContratosComb.setCodCondTemporal(contractFuelData.getSCodCondTemporal().toString());
		}
		//INCOTERM
		if (contractFuelData.getSIncoterm() == null || contractFuelData.getSIncoterm().equals("")) {
			objContratosComb.setNullIncoterm();
		}
		else{
			objContratosComb.setIncoterm(contractFuelData.getSIncoterm().toString());
		}
		//franquicia
		if (contractFuelData.getFranquicia() == null ) {
			objContratosComb.setNullFranquicia();
		}
		else{
			objContratosComb.setFranquicia(contractFuelData.getFranquicia());
		}
		if (contractFuelData.getSCodPeriodoPre() == null) {
			ilog.trace("codPerioroPre is null");
		}
		else{
			objContratosComb.setCodPeriodoPre(contractFuelData.getSCodPeriodoPre().toString());
		}
		// Checked after the sent period is applied, so for time condition IC the period ends up
		// null whatever was sent. The time condition cannot be null here because a null one
		// already returned false.
		if(objContratosComb.getCodCondTemporal().equals("IC")){
			objContratosComb.setNullCodPeriodoPre();
		}

		objContratosComb.setNMoneda(contractFuelData.getNMoneda());
		objContratosComb.setCodUnidad(contractFuelData.getNUnidad());
		if (contractFuelData.getSPciPcs() == null || contractFuelData.getSPciPcs().equals("")) {
			objContratosComb.setNullCodTermEn();
		}
		else{
			objContratosComb.setCodTermEn(contractFuelData.getSPciPcs());
		}
		if (contractFuelData.getBCompletoPrecios()==0){
			objContratosComb.setCompletoPrecios(false);
		}
		else{
			objContratosComb.setCompletoPrecios(true);
		}

		booResultado = objContratosComb.update(conn);

		ilog.trace("Fin bUpdateContractFuelFrame");
		return booResultado;
	}

	/**
	 * Builds a new CencmbContmarcoComb from the element and inserts it. Returns the generated
	 * NContmarcoComb as int, or -1 on a null price type, a null time condition or a failed insert.
	 * Unlike the update helpers there is no read or lock check, and the user id and today's date
	 * are stamped on the row.
	 */
	private int iInsertContractFuelFrame(Connection conn, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData,
	                                     ResourceBundle errorBundle, long lonUser) throws SQLException, InvalidRequest{
		Log ilog = Log.getInstance();
		ilog.trace("Inicio iInsertContractFuelFrame");
		boolean booResultado = false;
		Date dateFechaHoy = new Date((new java.util.Date()).getTime());

		CencmbContmarcoComb    objContratosComb    = new CencmbContmarcoComb();

		// newId is called first so the id read back at the end is the one the inserted row
		// carries.
		objContratosComb.newId(conn);
		objContratosComb.setNContCombAlmac(contractFuelData.getNContCombAlmac());
		objContratosComb.setNContratosComb(contractFuelData.getNContratosComb());
		if (contractFuelData.getSCodTipoPrecio() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return -1;
		}
		else{
			objContratosComb.setCodTipoPrecio(contractFuelData.getSCodTipoPrecio().toString());
		}
		if (contractFuelData.getSCodCondTemporal() == null) {
			ilog.trace(CenCmbError.getString(errorBundle,"LogNullField"));
			return -1;
		}
		else{
			objContratosComb.setCodCondTemporal(contractFuelData.getSCodCondTemporal().toString());
		}
		//INCOTERM
		if (contractFuelData.getSIncoterm() == null || contractFuelData.getSIncoterm().equals("")) {
			objContratosComb.setNullIncoterm();
		}
		else{
			objContratosComb.setIncoterm(contractFuelData.getSIncoterm().toString());
		}
		//franquicia
		if (contractFuelData.getFranquicia() == null ) {
			objContratosComb.setNullFranquicia();
		}
		else{
			objContratosComb.setFranquicia(contractFuelData.getFranquicia());
		}
		if (contractFuelData.getSCodPeriodoPre() == null) {
			ilog.trace("codPerioroPre is null");
		}
		else{
			objContratosComb.setCodPeriodoPre(contractFuelData.getSCodPeriodoPre().toString());
		}
		// Same IC rule as in bUpdateContractFuelFrame: the period is cleared after being set.
		if(objContratosComb.getCodCondTemporal().equals("IC")){
			objContratosComb.setNullCodPeriodoPre();
		}
		objContratosComb.setCodUnidad(contractFuelData.getNUnidad());
		if (contractFuelData.getSPciPcs() == null || contractFuelData.getSPciPcs().equals("")) {
			objContratosComb.setNullCodTermEn();
		}
		else{
			objContratosComb.setCodTermEn(contractFuelData.getSPciPcs());
		}
		objContratosComb.setNMoneda(contractFuelData.getNMoneda());
		if (contractFuelData.getBCompletoPrecios()==0){
			objContratosComb.setCompletoPrecios(false);
		}
		else{
			objContratosComb.setCompletoPrecios(true);
		}
		objContratosComb.setNUsuario(lonUser);
		objContratosComb.setFecHorActExtended(dateFechaHoy);

		booResultado = objContratosComb.insert(conn);

		ilog.trace("Fin iInsertContractFuelFrame");
		if(!booResultado){
			return -1;
		}
		else{
			// The long id is narrowed to int; the caller treats values of zero or less as failure.
			return (int)objContratosComb.getNContmarcoComb();
		}
	}

	/**
	 * A row that is already missing counts as deleted and returns true, so deleting twice does not
	 * fail the request. A row that exists must match the sent optimistic lock before it is
	 * deleted.
	 */
	private boolean bDeleteContractFuel(Connection conn, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData, ResourceBundle errorBundle) 
	throws SQLException, InvalidRequest , BusinessRuleException,GcgcCorruptedRegisterException{
		Log log = Log.getInstance();
		log.trace("Inicio bDeleteContractFuel");
		boolean booResultado = false;
		CencmbContratosComb    objContratosComb        = null;

		//recupera los datos de la base de datos a borrar
		objContratosComb = CencmbContratosComb.read(conn, contractFuelData.getNContratosComb());
		if(objContratosComb!=null){
			//chequea que el valor de optimistlock recibido sea el mismo que el de la base de datos
			if (objContratosComb.getOptimistLock() != contractFuelData.getNOptimistLock().longValue()) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"), 1);
			}
			booResultado = objContratosComb.delete(conn);
		}
		else{
			booResultado = true;
		}
		log.trace("Fin bDeleteContractFuel");
		return booResultado;
	}

	/**
	 * Same rules as bDeleteContractFuel, applied to the CencmbContmarcoComb row keyed by
	 * NContMarcoComb.
	 */
	private boolean bDeleteContractFuelFrame(Connection conn, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData, ResourceBundle errorBundle) 
	throws SQLException, InvalidRequest , BusinessRuleException,GcgcCorruptedRegisterException{
		Log log = Log.getInstance();
		log.trace("Inicio bDeleteContractFuelFrame");
		boolean booResultado = false;
		CencmbContmarcoComb    objContratosComb        = null;

		//recupera los datos de la base de datos a borrar
		objContratosComb = CencmbContmarcoComb.read(conn, contractFuelData.getNContMarcoComb());
		if(objContratosComb!=null){
			//chequea que el valor de optimistlock recibido sea el mismo que el de la base de datos
			if (objContratosComb.getOptimistLock() != contractFuelData.getNOptimistLock().longValue()) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"), 1);
			}
			booResultado = objContratosComb.delete(conn);
		}
		else{
			booResultado = true;
		}
		log.trace("Fin bDeleteContractFuelFrame");
		return booResultado;
	}

	/**
	 * Loads the matching price rows and deletes them one by one. booResultado keeps only the last
	 * delete's result, so an earlier false is overwritten; with no matching rows it stays true.
	 */
	private boolean bDeleteAllPriceDetail(Connection conn, int nContratosComb) 
	throws SQLException,GcgcCorruptedRegisterException{
		Log log = Log.getInstance();
		log.trace("Inicio bDeleteAllPriceDetail");
		boolean           booResultado            = true;
		Vector                vecContCombPrecios      = null;
		CencmbContCombPrecios objContCombPrecios      = null;
		String          strWhere;
		int i=0;

		strWhere =
			"N_CONTRATOS_COMB=" +
			nContratosComb;
		
		//excluye los precios que tienen servicios asignados
		strWhere = strWhere + " AND N_CONT_COMB_PRECIOS NOT IN  (SELECT N_CONT_COMB_PRECIOS FROM CENCMB_PREVPAGO_SERV PPS  WHERE PPS.N_CONT_COMB_PRECIOS = N_CONT_COMB_PRECIOS)"; 

		vecContCombPrecios = CencmbContCombPrecios.search(conn,
		                                                  strWhere,
		                                                  new String());
		for(i=0; i<vecContCombPrecios.size();i++){
			objContCombPrecios = (CencmbContCombPrecios)vecContCombPrecios.elementAt(i);
			booResultado = objContCombPrecios.delete(conn);
		}

		log.trace("Fin bDeleteAllPriceDetail");
		return booResultado;
	}

	/**
	 * Same pattern over CencmbContCombPreciosMarco keyed by N_CONTMARCO_COMB, without excluding
	 * service-linked prices, and with the same last-result rule.
	 */
	private boolean bDeleteAllPriceDetailFrame(Connection conn, int nContMarcoComb) 
	throws SQLException,GcgcCorruptedRegisterException{
		Log log = Log.getInstance();
		log.trace("Inicio bDeleteAllPriceDetailFrame");
		boolean           booResultado            = true;
		Vector                vecContCombPrecios      = null;
		CencmbContCombPreciosMarco objContCombPrecios      = null;
		String          strWhere;
		
		strWhere =
			"N_CONTMARCO_COMB=" +
			nContMarcoComb;
		
		int i=0;
		vecContCombPrecios = CencmbContCombPreciosMarco.search(conn,
		                                                  strWhere,
		                                                  new String());
		for(i=0; i<vecContCombPrecios.size();i++){
			objContCombPrecios = (CencmbContCombPreciosMarco)vecContCombPrecios.elementAt(i);
			booResultado = objContCombPrecios.delete(conn);
		}
		log.trace("Fin bDeleteAllPriceDetailFrame");
		return booResultado;
	}

	/**
	 * Works as an upsert on CencmbContCombPrecios. Id 0, or an id no longer in the table, gets a
	 * new record with a fresh id; an existing id is updated in place. After the clear in the
	 * contract loop, only rows that clear left behind are still found and updated.
	 */
	private boolean bInsertPriceDetail(Connection conn, IModifyContractFuelsPricesRequest.PriceDetailList.PriceDetailData priceDetailData, ResourceBundle errorBundle, long lonUser) 
	throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio bInsertPriceDetail");
		boolean booResultado = false;
		Date dateFechaHoy = new Date((new java.util.Date()).getTime());
		CencmbContCombPrecios objContCombPrecios = new CencmbContCombPrecios();
		boolean insert = true;

		//si el precio ya existe se actualiza, si no se inserta uno nuevo
		long nContCombPrecios = priceDetailData.getNContCombPrecios();
		if (nContCombPrecios == 0) {
			objContCombPrecios.newId(conn);
		}
		else {
			objContCombPrecios = CencmbContCombPrecios.read(conn, nContCombPrecios);
			// The sent id is dropped here: e.g. a sent id 57 whose row was deleted earlier is
			// written under a newly generated id.
			if (objContCombPrecios == null) {
				objContCombPrecios = new CencmbContCombPrecios();
				objContCombPrecios.newId(conn);
			}
			else {
				insert = false;
			}
		}
		objContCombPrecios.setNContratosComb(priceDetailData.getNContratosComb());
		// A null Valor or CodFormula leaves the field as it was: unset on a new record, the stored
		// value on an update.
		if (priceDetailData.getNValor() == null) {
			log.trace("Valor is null");
		}
		else{
			objContCombPrecios.setValor(priceDetailData.getNValor());
		}
		if (priceDetailData.getNCodFormula() == null) {
			log.trace("CodFormula is null");
		}
		else{
			objContCombPrecios.setCodFormula(priceDetailData.getNCodFormula());
		}

		//High Costs
		if(priceDetailData.getNValorHC() != null) {
			objContCombPrecios.setValorHc(priceDetailData.getNValorHC());
		}
		if(priceDetailData.getNCodFormulaHC() != null){
			objContCombPrecios.setCodFormulaHc(priceDetailData.getNCodFormulaHC());
		}
		
		//id plantilla
		if (priceDetailData.getIdPlantilla() == null) {
			objContCombPrecios.setNullIdPlantilla();
		}
		else{
			objContCombPrecios.setIdPlantilla(priceDetailData.getIdPlantilla());
		}

		// A null date makes getTime throw NullPointerException, which rolls back the whole
		// request.
		objContCombPrecios.setFecDesde(new Date(priceDetailData.getDFecDesde().getTime()));
		objContCombPrecios.setFecHasta(new Date(priceDetailData.getDFecHasta().getTime()));
		objContCombPrecios.setNUsuario(lonUser);
		objContCombPrecios.setFecHorActExtended(dateFechaHoy);
		if (priceDetailData.getNPrecFijo() == null) {
			objContCombPrecios.setNullPrecFijo();
		} else {
			// Only 1 means fixed; 0 or any other value stores false.
			objContCombPrecios.setPrecFijo(priceDetailData.getNPrecFijo().longValue() == 1);
		}
		if (priceDetailData.getNContEntDetalle() == null) {
			objContCombPrecios.setNullNContEntDetalle();
		} else {
			objContCombPrecios.setNContEntDetalle(priceDetailData.getNContEntDetalle());
		}
		if (priceDetailData.getNombrePrecio() == null) {
			objContCombPrecios.setNullNombrePrecio();
		} else {
			objContCombPrecios.setNombrePrecio(priceDetailData.getNombrePrecio());
		}
		if (priceDetailData.getCantidad() == null) {
			objContCombPrecios.setNullCantidad();
		} else {
			objContCombPrecios.setCantidad(priceDetailData.getCantidad());
		}
		if (priceDetailData.getImporte() == null) {
			objContCombPrecios.setNullImporte();
		} else {
			objContCombPrecios.setImporte(priceDetailData.getImporte());
		}

		// Both insert and update report success as a boolean; the caller turns false into
		// ErrorInsertedPrice.
		if (insert) {
			booResultado = objContCombPrecios.insert(conn);
		} else {
			booResultado = objContCombPrecios.update(conn);
		}
		//sincroniza los elementos de formula del precio
		if (booResultado) {
			CenCmbGeneratePriceFormulaElems.syncFuelPriceFormulaElements(conn, errorBundle,
					priceDetailData.getNContCombPrecios(), objContCombPrecios.getNContCombPrecios(),
					priceDetailData.getNCodFormula());
		}

		log.trace("Fin bInsertPriceDetail");
		return booResultado;
	}

	/**
	 * Always inserts a new CencmbContCombPreciosMarco with a fresh id under the frame id resolved
	 * by the caller. Unlike the plain version there is no upsert and no high-cost, entity detail,
	 * name, quantity or amount fields. Formula elements are not synced either.
	 */
	private boolean bInsertPriceDetailFrame(Connection conn, IModifyContractFuelsPricesRequest.PriceDetailList.PriceDetailData priceDetailData, int nContmarcoComb, ResourceBundle errorBundle, long lonUser)
	throws SQLException, InvalidRequest{
		Log log = Log.getInstance();
		log.trace("Inicio bInsertPriceDetailFrame");
		boolean booResultado = false;
		Date dateFechaHoy = new Date((new java.util.Date()).getTime());
		CencmbContCombPreciosMarco objContCombPrecios      = new CencmbContCombPreciosMarco();


		objContCombPrecios.newId(conn);
		objContCombPrecios.setNContmarcoComb(nContmarcoComb);
		if (priceDetailData.getNValor() == null) {
			log.trace("NVALOR  is null");
		}
		else{
			objContCombPrecios.setValor(priceDetailData.getNValor());
		}
		if (priceDetailData.getNCodFormula() == null) {
			log.trace("codFormula  is null");
		}
		else{
			objContCombPrecios.setCodFormula(priceDetailData.getNCodFormula());
		}
		//id plantilla
		if (priceDetailData.getIdPlantilla() == null) {
			objContCombPrecios.setNullIdPlantilla();
		}
		else{
			objContCombPrecios.setIdPlantilla(priceDetailData.getIdPlantilla());
		}

		// As in the plain version, a null date throws NullPointerException and the request is
		// rolled back.
		objContCombPrecios.setFecDesde(new Date(priceDetailData.getDFecDesde().getTime()));
		objContCombPrecios.setFecHasta(new Date(priceDetailData.getDFecHasta().getTime()));
		objContCombPrecios.setNUsuario(lonUser);
		objContCombPrecios.setFecHorActExtended(dateFechaHoy);
		if (priceDetailData.getNPrecFijo() == null) {
			objContCombPrecios.setNullPrecFijo();
		} else {
			objContCombPrecios.setPrecFijo(priceDetailData.getNPrecFijo().longValue() == 1);
		}
		booResultado = objContCombPrecios.insert(conn);

		log.trace("Fin bInsertPriceDetailFrame");
		return booResultado;
	}

	/**
	 * Walks from the contract fuel row to its parent CencmbContratos through getNContratos and
	 * sets VarPrecios to the completeness computed over the whole request. A missing row at either
	 * step throws ErrorRegisterNotFoundInDatabase; neither row gets an optimistic-lock check.
	 */
	private boolean bUpdateVarPrecios(Connection conn, boolean complete, IModifyContractFuelsPricesRequest.ContractFuelList.ContractFuelData contractFuelData, ResourceBundle errorBundle)
	throws SQLException, InvalidRequest, BusinessRuleException,GcgcCorruptedRegisterException{
		 Log log = Log.getInstance();
		 log.trace("Inicio bUpdateVarPrecios");
		 boolean booResultado = false;
		       CencmbContratos        objContratos            = null;
		       CencmbContratosComb    objContratosComb        = null;

   		//recupera los datos de la base de datos con que realiza la modificacion
		objContratosComb = CencmbContratosComb.read(conn, contractFuelData.getNContratosComb());
		if (objContratosComb == null) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"), 1);
		}
		objContratos = CencmbContratos.read(conn, objContratosComb.getNContratos());
		if (objContratos == null) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"), 1);
		}
		//establece el nuevo valor de los campos
		objContratos.setVarPrecios(complete);

		booResultado = objContratos.update(conn);

		log.trace("Fin bUpdateVarPrecios");
		return booResultado;
	}


	//Actualiza las fechas de los precios asociados al detalle de contrato,
	//o los borra junto con sus elementos de formula.
	public static void syncFuelPriceByQuota(Connection pConn, ResourceBundle errorBundle,CencmbContEntDetalle pcmbContEntDetalle, boolean lbDelete) 
		throws SQLException,GcgcCorruptedRegisterException,CenBusinessRuleException{
		Log log = Log.getInstance();
		log.trace("Inicio syncFuelPriceByQuota");
		CencmbContCombPrecios pCmbContCombPrecios = new CencmbContCombPrecios();
		CencmbContPriceFormElems pDBPriceFormElem = null;
		List       vList              = null;
		List       vList2             = null;
		String sWhere = null;
		int i=0;
		int j=0;

		// Prices are found by N_CONT_ENT_DETALLE, the column bInsertPriceDetail fills from
		// NContEntDetalle.
		sWhere = "N_CONT_ENT_DETALLE = " +pcmbContEntDetalle.getNContEntDetalle();
		vList = CencmbContCombPrecios.search(pConn,
		                                     sWhere,
		                                     "");
		if (!vList.isEmpty()) {
			for (i=0;i<vList.size();i++){
				pCmbContCombPrecios = (CencmbContCombPrecios)vList.get(i);
				if(!lbDelete){
					// Only the date range is copied from the detail; value, formula and the other
					// price fields stay as they are.
					pCmbContCombPrecios.setFecDesde(pcmbContEntDetalle.getFecDesde());
					pCmbContCombPrecios.setFecHasta(pcmbContEntDetalle.getFecHasta());
					if (!pCmbContCombPrecios.update(pConn)) {
						throw new CenBusinessRuleException(
						            -100,
						            ERR_UPDATE_REGISTER,
						            errorBundle.getString(ERR_UPDATE_REGISTER));
					}
				}
				else{
					// A price's formula elements, keyed by N_CONT_COMB_PRECIOS, are deleted before
					// the price itself, so no element is left referring to a removed price id.
					sWhere = "N_CONT_COMB_PRECIOS = " +pCmbContCombPrecios.getNContCombPrecios();
					vList2 = CencmbContPriceFormElems.search(pConn,
					                                         sWhere,
					                                         "");

					if (!vList2.isEmpty()) {
						for (j=0;j<vList2.size();j++){
							pDBPriceFormElem = (CencmbContPriceFormElems)vList2.get(j);
							if (!pDBPriceFormElem.delete(pConn)) {
								throw new CenBusinessRuleException(
								            -100,
								            ERR_DELETE_REGISTER,
								            errorBundle.getString(ERR_DELETE_REGISTER));
							}
						}
					}
					if (!pCmbContCombPrecios.delete(pConn)) {
						throw new CenBusinessRuleException(
						            -100,
						            ERR_DELETE_REGISTER,
						            errorBundle.getString(ERR_DELETE_REGISTER));
					}
				}
			}
		}

		log.trace("Fin syncFuelPriceByQuota");
	}

}
