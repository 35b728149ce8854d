/*
 * Applies one request's edits to a contract's fuel payment data inside a single database
 * transaction, and returns an empty ResultDOMImpl. execute builds a localized error bundle and
 * hands off to modifyContractFuelsPayment. That method validates the request, takes a "dbcencom"
 * connection with auto-commit off, and runs its steps in a fixed order: the invoicing-delete and
 * obligation-delete lists, then per-fuel detail and completeness updates through
 * setFuelListDetail, then the "M" updates and "N" inserts of the invoicing and obligation lists.
 * Every helper shares that connection, so any exception rolls back all earlier steps.
 * Optimistic-lock values from the request guard each modified record.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagosTipos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IModifyContractFuelsPaymentRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ModifyContractFuelsPaymentRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbModifyContractFuelsPayment implements Service {

	/**
	 * Builds the error bundle for the request's language and country, so every
	 * BusinessRuleException message produced downstream is localized. It then returns whatever
	 * modifyContractFuelsPayment produces, which replaces the ResultDOMImpl created first.
	 */
	public Result execute( Request request ) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		Result rs = new ResultDOMImpl();
		
		Log log = Log.getInstance();
		log.trace("INIT modifyContractFuelsPayment");
				
		// Lenguaje para los mensajes de error
		ResourceBundle errorBundle =  ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
				        
        rs = modifyContractFuelsPayment(request, errorBundle);
         
		log.trace("END modifyContractFuelsPayment");

		return rs;		
	}

  
	/**
	 * Returns a new ResultDOMImpl that nothing fills, so the caller sees success only as the
	 * absence of an exception. Every failure, business or SQL, is rethrown after the rollback
	 * below.
	 */
	private ResultDOMImpl modifyContractFuelsPayment(Request request, ResourceBundle bundle) throws Exception {
		
		boolean booResult = true;
	   
		CencmbContCombPagos   cmbContCombPagos     = null;
		CencmbContCombPagos   cmbContCombPagosAux  = null;
		List listContCombPagos                     = null; 
		Log log                                    = Log.getInstance();
		CencmbContCombPagosTipos cmbContCombPagosTipos          = null;
		CencmbContratosComb cmbContratosComb        = null;
		CencmbContratos cmbContratos               = null;
		Hashtable hashWhereAttributes              = new Hashtable();
		Hashtable hashOrderAttribute               = new Hashtable();
		
		
		// One timestamp is taken before any work, so all CencmbContCombPagos and
		// CencmbContCombPagosTipos rows touched here carry the same FecHorAct value.
		Date datActualTime    = new Date(new java.util.Date().getTime());
		
		// Obtenemos el id del usuario de la session.
		long	   nUsuario        = request.getUser().getId();
		 
    	Pool dbPool   = null;
    	Connection conn     = null;
        Long nContratos      = null;
	  	ResultDOMImpl rs    = new ResultDOMImpl();
	  	
//      Validate mandatory fields and type of entry
	    ModifyContractFuelsPaymentRequestDOMImpl rq = (ModifyContractFuelsPaymentRequestDOMImpl) request;
    	
        try{
        	
        	// Validation runs before a connection is taken, so a malformed request never reaches
        	// the database. Both failure kinds become a BusinessRuleException with code 1 and a
        	// bundle message, and the original detail is kept only in the log.
        	rq.validateMandatoryFields();   
        	
        }catch( MissingMandatoryFieldException e ) {
        	
        	e.printStackTrace();
			String errorDes = CenCmbError.getString( bundle, "ErrorMissingMandatoryField");
			log.error(errorDes + "." + "Captured Error->: " + e.getMessage());
			throw new BusinessRuleException( errorDes, 1L      );
			
 		}catch( InvalidValueFormatException e ) {
			
 			e.printStackTrace();
			String errorDes = CenCmbError.getString( bundle, "ErrorInvalidValueFormat");
			log.error(errorDes + "." + "Captured Error->: " + e.getMessage());
			throw new BusinessRuleException( errorDes, 1L      );
			
 		}
 	    // Get database connection
		try {
			dbPool=    Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	        // With auto-commit off, the deletes, updates and inserts below form one unit that is
	        // committed only at the end.
	        conn.setAutoCommit(false);
	                   			               
            // DELETING-FUELS_DATA_INVOICING
			IModifyContractFuelsPaymentRequest.FuelListInvoicingDelete fldFuelListInvoicingDelete =	rq.getFuelListInvoicingDelete();
			// An empty delete list skips the helper call; the obligation-delete list below uses
			// the same zero-count guard.
			int intElemInvoDeleteCount = fldFuelListInvoicingDelete.getFuelInvoicingDeleteCount();
			if(intElemInvoDeleteCount != 0){
				 deleteFuelsListInvoicingDelete(rq.getFuelListInvoicingDelete(), conn, bundle);
			}
			
			// DELETING-FUELS_OBLIGATION_DELETE
			IModifyContractFuelsPaymentRequest.FuelListObligationDelete fldFuelListObligationDelete =	rq.getFuelListObligationDelete();
			int intElemCountObligationDel = fldFuelListObligationDelete.getFuelObligationDeleteCount();
			if(intElemCountObligationDel != 0){
			    deleteFuelsListObligationDelete(rq.getFuelListObligationDelete(), conn, bundle);
			}
			
			// UPDATING-FUELS-LIST_COMPLET y FUELS-LIST_DETAIL
			IModifyContractFuelsPaymentRequest.FuelListComplet fldFuelListComplet =	rq.getFuelListComplet();
			int intElementCountCompletExe = fldFuelListComplet.getFuelCompletCount();
			IModifyContractFuelsPaymentRequest.FuelListDetail fldFuelListDetail =	rq.getFuelListDetail();
			int intElemCountDetail = fldFuelListDetail.getFuelDetailCount();
			String strIndProvisional = null;
			// setFuelListDetail is called when either the detail or the complet list has elements.
			// Its outer loop runs over the complet list, so details sent with an empty complet
			// list write nothing.
			if(  intElemCountDetail != 0 || intElementCountCompletExe != 0){
				if(intElemCountDetail != 0){
					IModifyContractFuelsPaymentRequest.FuelListDetail.FuelDetail fleFuelDetail = fldFuelListDetail.getFuelDetail(0);
					if(fleFuelDetail.getIndiceProvisional() != null)
					     strIndProvisional =  fleFuelDetail.getIndiceProvisional();
				}
				setFuelListDetail(rq.getFuelListDetail(), rq.getFuelListComplet(), rq.getUser().getId(), conn, bundle); 
			}
			
		long moneda          = 0;
		long monedaOtra      = 0;
		long monedaModificara     = 0;
		long monedaModificaraOtra = 0;
		long nContratosCombPagos  = 0;
		long lonContratosComb     = 0 ;
		// UPDATING-FUELS-LIST_INVOICING
		IModifyContractFuelsPaymentRequest.FuelListInvoicing lfFuelInvoicing = rq.getFuelListInvoicing();
		IModifyContractFuelsPaymentRequest.FuelListObligation lfFuelObligation = rq.getFuelListObligation();
		// Each invoicing row is handled by its action: "M" updates existing records, "N" inserts,
		// and any other value leaves the row untouched.
		if(lfFuelInvoicing != null){
			long numDivisas = lfFuelInvoicing.getFuelInvoicingCount();
			// Process all currencies
			for(long contador = 0; contador < numDivisas; contador++){
				IModifyContractFuelsPaymentRequest.FuelListInvoicing.FuelInvoicing lfFuelInvoicingData = 
				lfFuelInvoicing.getFuelInvoicing((int) contador);
				IModifyContractFuelsPaymentRequest.FuelListInvoicing.FuelInvoicing lfFuelInvoicingDataActual = lfFuelInvoicingData;
				/**
				 * UPDATE DATBASE
				 */
				if(lfFuelInvoicingData.getAction().equals("M")){
					// Check that such parent data exists
					cmbContCombPagos = CencmbContCombPagos.read(conn, lfFuelInvoicingData.getNContratosCombPagos());
					// An "M" row needs both its CencmbContCombPagos record and its
					// CencmbContCombPagosTipos record. If either read returns null, the whole
					// request fails with ErrorRegisterNotFoundInDatabase and is rolled back.
					cmbContCombPagosTipos =
					CencmbContCombPagosTipos.read(conn, lfFuelInvoicingData.getNContratosCombTiposPagos());
					if(cmbContCombPagos == null || cmbContCombPagosTipos == null){
							String errorDes = CenCmbError.getString( bundle,"ErrorRegisterNotFoundInDatabase");
							throw new BusinessRuleException( errorDes, 1L	);
					}
					long lonCombustible = 0;
					long lonCombustibleOtro = 0;
					monedaModificara = lfFuelInvoicingData.getMoneda();
                    lonCombustible = lfFuelInvoicingData.getNContratosComb();
					// Only the first row (index 0) always writes its CencmbContCombPagos record. A
					// later row writes it again only when the check below finds a change against
					// the tracked currency. Example: currencies 1, 1, 2 give writes for the first
					// and third rows, after which the tracked currency is 2.
					if(contador == 0){
						monedaModificaraOtra = monedaModificara;
						lonCombustibleOtro = lonCombustible;
						/**
						 * Base table
						 */
						// Check register's optimistic control
						if(cmbContCombPagos.getOptimistLock() != lfFuelInvoicingData.getIdOptimistLockPagos().longValue()){
								// A stored lock that differs from the request's
								// IdOptimistLockPagos means the record changed after the client
								// read it, so the request is refused with
								// ErrorRegisterModifiedByOtherProcess.
								String errorDes = CenCmbError.getString(bundle,"ErrorRegisterModifiedByOtherProcess");
								throw new BusinessRuleException( errorDes, 1L );
						}
					    // Update fields
						cmbContCombPagos.setNContCombPagos(lfFuelInvoicingData.getNContratosCombPagos());
						cmbContCombPagos.setNContratosComb(lfFuelInvoicingData.getNContratosComb());
						cmbContCombPagos.setNMoneda(lfFuelInvoicingData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelInvoicingData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update register optimistic control
						cmbContCombPagos.setOptimistLock(lfFuelInvoicingData.getIdOptimistLockPagos());
						// Update database
						booResult = booResult && cmbContCombPagos.update(conn);
						monedaModificaraOtra = monedaModificara;
                        lonCombustibleOtro   = lonCombustible;
						/**
						 * Base table
						 */
					}
					// The tracked fuel is set equal to this row's fuel just before the check, so
					// in this branch only a change of currency can trigger the second write.
					lonCombustibleOtro   = lonCombustible;
                    // UPDATE OF THE DATA IN THE LIST WITH OTHER CURRENCY
					if(monedaModificara != monedaModificaraOtra || lonCombustible !=  lonCombustibleOtro){

						// Check register's optimistic control
						if(cmbContCombPagos.getOptimistLock() != lfFuelInvoicingData.getIdOptimistLockPagos().longValue()){
								String errorDes = CenCmbError.getString(bundle,"ErrorRegisterModifiedByOtherProcess");
								throw new BusinessRuleException( errorDes, 1L );
						}
						// Update fields
						cmbContCombPagos.setNContCombPagos(lfFuelInvoicingData.getNContratosCombPagos());
						cmbContCombPagos.setNContratosComb(lfFuelInvoicingData.getNContratosComb());
						cmbContCombPagos.setNMoneda(lfFuelInvoicingData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelInvoicingData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update register optimistic control
						cmbContCombPagos.setOptimistLock(lfFuelInvoicingData.getIdOptimistLockPagos());
						// Update database
						booResult = cmbContCombPagos.update(conn);
						monedaModificaraOtra = monedaModificara;
                   }
				   // Check register's optimistic control
				   if(cmbContCombPagosTipos.getOptimistLock()
				   != lfFuelInvoicingData.getIdOptimistLockTiposPagos().longValue()){
						String errorDes = CenCmbError.getString(bundle,"ErrorRegisterModifiedByOtherProcess");
						throw new BusinessRuleException( errorDes, 1L );
				   }
				   // Update database
				   cmbContCombPagosTipos.setNContCombPagosTipos(lfFuelInvoicingData.getNContratosCombTiposPagos());
				   cmbContCombPagosTipos.setNContCombPagos(lfFuelInvoicingData.getNContratosCombPagos());
				   cmbContCombPagosTipos.setCodTipoPago(lfFuelInvoicingData.getTipoPago());
				   cmbContCombPagosTipos.setNumPeriodos(lfFuelInvoicingData.getNumeroPeriodos());
				   cmbContCombPagosTipos.setCodTipoPeriodo(lfFuelInvoicingData.getTipoPeriodo());
				   cmbContCombPagosTipos.setNUsuario( nUsuario );
				   cmbContCombPagosTipos.setPorcentaje(lfFuelInvoicingData.getPorCientoTipoPeriodo());
				   cmbContCombPagosTipos.setFecHorAct(datActualTime);
				   // Update optimistic control
				   cmbContCombPagosTipos.setOptimistLock(lfFuelInvoicingData.getIdOptimistLockTiposPagos());
				   // Every "M" row checks its CencmbContCombPagosTipos record against
				   // IdOptimistLockTiposPagos and updates it. This happens whether or not the
				   // CencmbContCombPagos write above took place.
				   booResult = booResult && cmbContCombPagosTipos.update(conn);
				   /**
					* UPDATE DATBASE
				    */
				}
				/**
				 * INSERT DATABASE
				 */
				if(lfFuelInvoicingData.getAction().equals("N")){
					// For an "N" row, an existing CencmbContCombPagos with the same currency and
					// contract fuel is reused instead of creating a second one. The search filter
					// is built by joining the two numeric values into the condition text.
					moneda = lfFuelInvoicingData.getMoneda();
                    lonContratosComb = lfFuelInvoicingData.getNContratosComb();
					CencmbContCombPagos pagos = cmbContCombPagos;
					Vector vecRe =
					CencmbContCombPagos.search(conn,"N_MONEDA='"+moneda+"' AND N_CONTRATOS_COMB='"+lonContratosComb+"'",null);
									
					// When nothing matches, a new CencmbContCombPagos gets its id from newId and
					// is inserted first, so that id is ready to link the new type row.
					if(vecRe.size() == 0){
						cmbContCombPagos = new CencmbContCombPagos();
						cmbContCombPagos.newId(conn);
			        	// Update fields
                        cmbContCombPagos.setNContratosComb(lonContratosComb);
						cmbContCombPagos.setNMoneda(lfFuelInvoicingData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelInvoicingData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update database
			            cmbContCombPagos.insert(conn);
					}
					// When one or more records match, only the id of the first returned record is
					// used.
					if(vecRe.size() > 0){
						nContratosCombPagos = ((CencmbContCombPagos)vecRe.elementAt(0)).getNContCombPagos();
					}
					// Every "N" row creates a new CencmbContCombPagosTipos, linked either to the
					// freshly inserted record or to the matched one. Two "N" rows with the same
					// currency and fuel therefore end up as two type rows under one
					// CencmbContCombPagos, since the second search runs on the same connection and
					// finds the first insert.
					cmbContCombPagosTipos = new CencmbContCombPagosTipos();
					cmbContCombPagosTipos.newId(conn);
					if(vecRe.size() == 0){
						// Update fields
						cmbContCombPagosTipos.setNContCombPagos(cmbContCombPagos.getNContCombPagos());
					}
					if(vecRe.size() > 0){
						// Update fields
						cmbContCombPagosTipos.setNContCombPagos(nContratosCombPagos);
					}

					cmbContCombPagosTipos.setCodTipoPago(lfFuelInvoicingData.getTipoPago());
					cmbContCombPagosTipos.setNumPeriodos(lfFuelInvoicingData.getNumeroPeriodos());
					cmbContCombPagosTipos.setCodTipoPeriodo(lfFuelInvoicingData.getTipoPeriodo());
					cmbContCombPagosTipos.setNUsuario( nUsuario );
					cmbContCombPagosTipos.setFecHorAct(datActualTime );
					cmbContCombPagosTipos.setPorcentaje(lfFuelInvoicingData.getPorCientoTipoPeriodo());
					// Update database
					cmbContCombPagosTipos.insert(conn);

				}
			}
		}
		
	    // The obligation list uses the same "M" and "N" actions but touches only
	    // CencmbContCombPagos. No CencmbContCombPagosTipos row is read, updated or created here.
	    if(lfFuelObligation != null){
			long numDivisas = lfFuelObligation.getFuelObligationCount();
			// Process all currencies
			for(long contador = 0; contador < numDivisas; contador++){
				IModifyContractFuelsPaymentRequest.FuelListObligation.FuelObligation lfFuelObligationData = 
				lfFuelObligation.getFuelObligation((int) contador);
				/**
				 * UPDATE DATABASE
				 */
				if(lfFuelObligationData.getAction().equals("M")){
					// Check that such parent data exists
					cmbContCombPagos = CencmbContCombPagos.read(conn, lfFuelObligationData.getNContratosCombPagos());
					
					// For "M", a missing CencmbContCombPagos aborts with
					// ErrorRegisterNotFoundInDatabase. As in the invoicing branch, the first row
					// always writes the record after its IdOptimistLockPagos check.
					if(cmbContCombPagos == null){
							String errorDes = CenCmbError.getString( bundle,"ErrorRegisterNotFoundInDatabase");
							throw new BusinessRuleException( errorDes, 1L	);
					}
					long lonCombustible = 0;
					long lonCombustibleOtro = 0;
					monedaModificara = lfFuelObligationData.getMoneda();
                    lonCombustible = lfFuelObligationData.getNContratosComb();
					if(contador == 0){
						monedaModificaraOtra = monedaModificara;
						lonCombustibleOtro = lonCombustible;
						/**
						 * Base table
						 */
						// Check register's optimistic control
						if(cmbContCombPagos.getOptimistLock() != lfFuelObligationData.getIdOptimistLockPagos().longValue()){
								String errorDes = CenCmbError.getString(bundle,"ErrorRegisterModifiedByOtherProcess");
								throw new BusinessRuleException( errorDes, 1L );
						}
					    // Update fields
						cmbContCombPagos.setNContCombPagos(lfFuelObligationData.getNContratosCombPagos());
						cmbContCombPagos.setNContratosComb(lfFuelObligationData.getNContratosComb());
						cmbContCombPagos.setNMoneda(lfFuelObligationData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelObligationData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update register optimistic control
						cmbContCombPagos.setOptimistLock(lfFuelObligationData.getIdOptimistLockPagos());
						// Update database
						booResult = booResult && cmbContCombPagos.update(conn);
						monedaModificaraOtra = monedaModificara;
                        lonCombustibleOtro   = lonCombustible;
						/**
						 * Base table
						 */
					}
                    // UPDATE OF THE DATA IN THE LIST WITH OTHER CURRENCY
					if(monedaModificara != monedaModificaraOtra || lonCombustible !=  lonCombustibleOtro){

						// Check register's optimistic control
						if(cmbContCombPagos.getOptimistLock() != lfFuelObligationData.getIdOptimistLockPagos().longValue()){
								String errorDes = CenCmbError.getString(bundle,"ErrorRegisterModifiedByOtherProcess");
								throw new BusinessRuleException( errorDes, 1L );
						}
						// Update fields
						cmbContCombPagos.setNContCombPagos(lfFuelObligationData.getNContratosCombPagos());
						cmbContCombPagos.setNContratosComb(lfFuelObligationData.getNContratosComb());
						cmbContCombPagos.setNMoneda(lfFuelObligationData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelObligationData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update register optimistic control
						cmbContCombPagos.setOptimistLock(lfFuelObligationData.getIdOptimistLockPagos());
						// Update database
						booResult = booResult && cmbContCombPagos.update(conn);
						monedaModificaraOtra = monedaModificara;
                   }
				   /**
					* UPDATE DATBASE
				    */
				}
				/**
				 * INSERT DATABASE
				 */
				if(lfFuelObligationData.getAction().equals("N")){
					moneda = lfFuelObligationData.getMoneda();
                    lonContratosComb = lfFuelObligationData.getNContratosComb();
					CencmbContCombPagos pagos = cmbContCombPagos;
					Vector vecRe =
					CencmbContCombPagos.search(conn,"N_MONEDA='"+moneda+"' AND N_CONTRATOS_COMB='"+lonContratosComb+"'",null);
									
					// For "N", a CencmbContCombPagos is inserted only when none exists for this
					// currency and contract fuel. When one exists, its id is looked up and nothing
					// else is written.
					if(vecRe.size() == 0){
						cmbContCombPagos = new CencmbContCombPagos();
						cmbContCombPagos.newId(conn);
			        	// Update fields
                        cmbContCombPagos.setNContratosComb(lonContratosComb);
						cmbContCombPagos.setNMoneda(lfFuelObligationData.getMoneda());
						cmbContCombPagos.setPorcentaje(lfFuelObligationData.getPorCientoMoneda());
						cmbContCombPagos.setNUsuario( nUsuario );
						cmbContCombPagos.setFecHorAct(datActualTime);
						// Update database
			            cmbContCombPagos.insert(conn);
					}
					if(vecRe.size() > 0){
						nContratosCombPagos = ((CencmbContCombPagos)vecRe.elementAt(0)).getNContCombPagos();
					}
					
				}
			}

		}
						
        // The commit comes only after every list has been processed, so a failure in a later list
        // also undoes the deletes done first.
        conn.commit();

        }catch( Exception e ) {
            	
    		// Any exception, including a BusinessRuleException from the helpers, is logged, rolled
    		// back and rethrown unchanged. A failing rollback is only printed, so the original
    		// exception still reaches the caller.
    		e.printStackTrace();
    		log.error(e.getMessage());
		    try {
			   conn.rollback();
			}catch(Exception e2) {
				e2.printStackTrace();			     
	        }
       		throw e;
                    		
            }finally{
                // The connection goes back to the pool under the same name and owner it was taken
                // with, on both the success and the failure path.
                dbPool.freeConnection("dbcencom", this.getClass().getName() , conn);
                conn = null;
      }
	    
	    return rs;
	    
  }
	 		
	/**
	 * For each entry, deletes the CencmbContCombPagosTipos record first, then deletes its
	 * CencmbContCombPagos record only if no other type row still points to it. Example: a record
	 * with two type rows survives the deletion of one; it is removed when the second goes, in the
	 * same request or a later one.
	 */
	private void deleteFuelsListInvoicingDelete(IModifyContractFuelsPaymentRequest.FuelListInvoicingDelete  fldFuelListInvoicingDelete
			, Connection conn
			, ResourceBundle bundle  )
throws Exception{
		Log log                           = Log.getInstance();
		CencmbContratosComb     cmbContratosComb = null;
        CencmbContCombPagos     cmbContCombPagos = null;
        CencmbContCombPagosTipos     cmbContCombPagosTipos = null;
        // A null NContratosCombTiposPagos in any entry aborts the whole request with
        // ErrorMissingMandatoryField.
        int intElemCountInvoDelete = fldFuelListInvoicingDelete.getFuelInvoicingDeleteCount();
        // Delete all fuel invoicing type data
        for (int i = 0; i < intElemCountInvoDelete; i++){
	    	Long lonContInvoDeletePagos = fldFuelListInvoicingDelete.getFuelInvoicingDelete(i).getNContratosCombPagos();
            Long lonContInvoDeleteTiposPagos = fldFuelListInvoicingDelete.getFuelInvoicingDelete(i).getNContratosCombTiposPagos();
            // Check mandatory element
            if(lonContInvoDeleteTiposPagos == null){
					String errorDes = CenCmbError.getString( bundle, "ErrorMissingMandatoryField");
					log.error(errorDes +"." + " element NContratosCombTiposPagos  is null");
					throw new BusinessRuleException( errorDes, 1L    );
	        }
			//  Read invoicing type to be deleted
	        cmbContCombPagosTipos = CencmbContCombPagosTipos.read(conn, lonContInvoDeleteTiposPagos);
            // Set optimistic control
	        cmbContCombPagosTipos.setOptimistLock(fldFuelListInvoicingDelete.getFuelInvoicingDelete(i).getIdOptimistLockTiposPagos());
			// Delete
	        cmbContCombPagosTipos.delete(conn);
            // Read invoicing to be deleted
	        cmbContCombPagos = CencmbContCombPagos.read(conn, lonContInvoDeletePagos);
	        // Only delete if it is not assigned to any type of invoices
	        CencmbContCombPagosTipos tipos = cmbContCombPagosTipos;
	        // This search runs after the type row was deleted on the same connection, so the
	        // deleted row is not counted.
	        Vector vecRe = CencmbContCombPagosTipos.search(conn
	        ,"N_CONT_COMB_PAGOS='"+lonContInvoDeletePagos.longValue()+"'",null);
	        if(vecRe.size() == 0){
			     //  Read invoicing to be deleted
		         cmbContCombPagos = CencmbContCombPagos.read(conn, lonContInvoDeletePagos);
	             // Set optimistic control
		         cmbContCombPagos.setOptimistLock(fldFuelListInvoicingDelete.getFuelInvoicingDelete(i).getIdOptimistLockPagos());
			     // Delete
		         cmbContCombPagos.delete(conn);
	        }
		} // end For
	} // end deleteFuelsListInvoicingDelete
	
	/**
	 * Deletes one CencmbContCombPagos per entry, after putting the entry's IdOptimistLock on the
	 * record just read. A null NContratosCombPagos aborts with ErrorMissingMandatoryField. Type
	 * rows are neither searched nor removed here.
	 */
	private void deleteFuelsListObligationDelete(IModifyContractFuelsPaymentRequest.FuelListObligationDelete  fldFuelListObligationDelete
			, Connection conn
			, ResourceBundle bundle  )
throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		Log log                           = Log.getInstance();
		CencmbContCombPagos     cmbContCombPagos = null;
        int intElemCounObligationDelete = fldFuelListObligationDelete.getFuelObligationDeleteCount();
        // Delete all fuel obligation data
        for (int i = 0; i < intElemCounObligationDelete; i++){
	    	Long lonContCombObligationDelPagos = fldFuelListObligationDelete.getFuelObligationDelete(i)
	    	.getNContratosCombPagos();
	    	// Check mandatory element
            if(lonContCombObligationDelPagos == null){
					String errorDes = CenCmbError.getString( bundle, "ErrorMissingMandatoryField");
					log.error(errorDes +"." + " element NContratosCombPagos for delete  is null");
					throw new BusinessRuleException( errorDes, 1L    );
	        }
            // Read payment to be deleted
	        cmbContCombPagos = CencmbContCombPagos.read(conn, lonContCombObligationDelPagos);
            // Set optimistic control
	        cmbContCombPagos.setOptimistLock(fldFuelListObligationDelete.getFuelObligationDelete(i).getIdOptimistLock());
			// Delete
	        cmbContCombPagos.delete(conn);
	    }	
	}
	
	/**
	 * Walks the complet list once, one entry per fuel. Each entry either creates a new
	 * CencmbContratosComb ("N") or reads an existing one along with its parent CencmbContratos. It
	 * then copies the matching detail entries onto the record, sets CompletoPagos, and inserts or
	 * updates it. After the loop, the last CencmbContratos read gets VarPagos set by whether every
	 * fuel reported complete.
	 */
	private void setFuelListDetail(IModifyContractFuelsPaymentRequest.FuelListDetail      flsFuelListDetail
			, IModifyContractFuelsPaymentRequest.FuelListComplet     flsFuelListComplet
			, long userId
			, Connection conn
			, ResourceBundle bundle  )
throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
	    Log log                           = Log.getInstance();
	    long lonCompletPagos              = 0;
	    CencmbContratosComb     cmbContratosComb = null;
	    CencmbContratos         cmbContratos     = null;
	    boolean booVarPagos              = false;
	    boolean booUpdateBien            = false;
	    boolean booUpdateBienContratos   = false;
	    long    lonCompletPagosTotal     = 0;
	    int intElementCountDetail        = flsFuelListDetail.getFuelDetailCount();
	    int intElementCountComplet       = flsFuelListComplet.getFuelCompletCount();

	    // Process all fuels of the contract
	    for (int i = 0; i < intElementCountComplet; i++){
			// Instantiate element and get data    	
	        IModifyContractFuelsPaymentRequest.FuelListComplet.FuelComplet fleFuelComplet = flsFuelListComplet.getFuelComplet(i);
	        // A null complet entry aborts the request before any record is created for it.
	        if(fleFuelComplet == null){
					String errorDes = CenCmbError.getString( bundle, "ErrorMissingMandatoryField");
					log.error(errorDes + "." + " element fuelComplet is null"    );
					throw new BusinessRuleException( errorDes, 1L        );
	        }
	        // A null or empty action counts as "M", so only an explicit "N" creates a new record.
	        String action = fleFuelComplet.getAction();
	    	if(action == null || action.equals(""))
	    	    action = "M";
	    	//N insert with database new line
	    	if(action.equals("N")){
	    		cmbContratosComb = new CencmbContratosComb();
	    		cmbContratosComb.newId(conn);
	  	    }
	    	//M or empty modificaciones con base de datos 
	    	else{
	    	   // Check mandatory elements
	    	   Long lonContCombDetail = fleFuelComplet.getNContratosComb();
	    	   // For "M", the entry must name its NContratosComb, and both that fuel record and
	    	   // its parent contract must exist. Otherwise the request aborts.
	    	   if(lonContCombDetail == null){
					String errorDes = CenCmbError.getString( bundle, "ErrorMissingMandatoryField");
					log.error(errorDes + "." + " Element n_contratos_comb  is null");
					throw new BusinessRuleException( errorDes, 1L );
		       }
	    	   //  Read parent table record
               cmbContratosComb = CencmbContratosComb.read(conn, lonContCombDetail);
        	   if(cmbContratosComb == null){
						String errorDes = CenCmbError.getString( bundle,"ErrorRegisterNotFoundInDatabase");
						throw new BusinessRuleException( errorDes, 1L );
			  }
               //  Read parent contract record CENCMB_CONTRATOS
               cmbContratos = CencmbContratos.read(conn, cmbContratosComb.getNContratos());

			  if(cmbContratos == null){
						String errorDes = CenCmbError.getString( bundle,"ErrorRegisterNotFoundInDatabase");
						throw new BusinessRuleException( errorDes, 1L );
			  }
	    	}	
			//  Process all detail data of this fuel
			for (int k = 0; k < intElementCountDetail; k++){
		 		// Instantiate element and get data
  			IModifyContractFuelsPaymentRequest.FuelListDetail.FuelDetail fleFuelDetail = 
  			flsFuelListDetail.getFuelDetail(k);
			// A detail is applied only to the complet entry with the same NContratosComb. A detail
			// matching no entry is ignored; when several details match, they are applied in order
			// and the last one wins.
			if(fleFuelDetail.getNContratosComb().longValue() == fleFuelComplet.getNContratosComb().longValue()){
				// For each of the four copied fields, a null detail value clears the column
				// through its setNull method rather than keeping the old value.
				String codFacturRealOld = cmbContratosComb.getCodFacturReal();
				if(fleFuelDetail.getCodFacturReal() != null)
					cmbContratosComb.setCodFacturReal(fleFuelDetail.getCodFacturReal())  ;    // FACTURACION REAL
				else
					cmbContratosComb.setNullCodFacturReal();
				String codFacturRealNew = cmbContratosComb.getCodFacturReal();
				String agrupacionEntregas = fleFuelDetail.getAgrupacionEntregas();
				if(fleFuelDetail.getAgrupacionEntregas() != null)
					cmbContratosComb.setCodAgrupEntPagos(fleFuelDetail.getAgrupacionEntregas());  // AGRUPACION DE ENTREGAS
				else
					cmbContratosComb.setNullCodAgrupEntPagos();
				String codAgrupEntPagosNew = cmbContratosComb.getCodAgrupEntPagos();
				//Condicion de pago modificacion
			    if(fleFuelDetail.getCodCondicionPago() != null)
			    	cmbContratosComb.setCodCondicionPago(fleFuelDetail.getCodCondicionPago());
			    else
			    	cmbContratosComb.setNullCodCondicionPago();
			    //Indice provisional modificacion
			    if(fleFuelDetail.getIndiceProvisional() != null)
			    	cmbContratosComb.setIndProvisional(fleFuelDetail.getIndiceProvisional());
			    else
			    	cmbContratosComb.setNullIndProvisional();
			}
		}	
			
			// Update complete field
			boolean booCompletPagos = false;
			// getCompleto is unboxed, so the entry must supply it. A value of 1 gives true; 0 and
			// any other value give false. The raw value is added to the running total used after
			// the loop.
			Long lonNCompletoPagos               = fleFuelComplet.getCompleto();
			lonCompletPagos = lonNCompletoPagos;
		    if(lonCompletPagos  == 1)
			    booCompletPagos = true;
		    if(lonCompletPagos  == 0)
			    booCompletPagos = false;
		    cmbContratosComb.setCompletoPagos(booCompletPagos) ;
			Long lonIdOptimistLockComplet  = fleFuelComplet.getIdOptimistLock();
		    // The request's lock value is applied only when it is present and the detail list is
		    // not empty. Otherwise the record keeps the lock value it was read with.
		    if(lonIdOptimistLockComplet != null && intElementCountDetail != 0){
			    cmbContratosComb.setOptimistLock(lonIdOptimistLockComplet) ;
			}
			// FIELDS OF THE SHARED TABLE
		    cmbContratosComb.setNUsuario(userId);     // ID_USUARIO
		    // Each fuel record gets its own fresh timestamp here, unlike the single time shared by
		    // the payment rows in the main method.
		    cmbContratosComb.setFecHorAct(new Date(new java.util.Date().getTime()));    // FEC_HR_ACT
		    // The action chosen above decides between insert and update; "N" records were given an
		    // id by newId before any fields were set.
		    if(action.equals("N")){
			    cmbContratosComb.insert(conn);
		    }
		    else{
			    cmbContratosComb.update(conn);
		    }
			// Update fields with the total of all the combustibles
	    	lonCompletPagosTotal += lonCompletPagos;
	} // end for all fuels complet TAG 'Complet'
	 // Update field complet Pagos with binary value
	if(cmbContratos == null){
		// No contract record was read, nothing to update
	}
	else if(lonCompletPagosTotal == intElementCountComplet){
	    // VarPagos becomes true only when the sum of the Completo values equals the number of
	    // complet entries. Example: three fuels with Completo 1, 1, 1 sum to 3 and set true; 1, 0,
	    // 1 sum to 2 and set false. If no CencmbContratos was read, as when every entry is "N",
	    // nothing is updated.
	    booVarPagos = true;
	    cmbContratos.getVarPagos();
	    cmbContratos.setVarPagos(true);
        booUpdateBienContratos = cmbContratos.update(conn);
	}
	else{
		booVarPagos = false;
	    cmbContratos.setVarPagos(false);
		booUpdateBienContratos = cmbContratos.update(conn);
	}
} // end	setFuelListDetail

}
