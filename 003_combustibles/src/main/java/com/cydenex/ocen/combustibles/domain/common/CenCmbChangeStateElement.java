/*
 * Changes the state of one business document: fuel or service contract, fuel request or
 * nomination, supply unit, bill, payment commitment, prebill, deviation or provision. The handler
 * is chosen by the document type code in the request's history block. Each handler takes a pooled
 * "dbcencom" connection with autocommit off, validates the request, reads and lock-checks the row,
 * updates it and writes history. It then re-reads the row to fill the result and commits. Any
 * exception rolls back, and the connection is freed in finally. Fuel requests also save a first
 * version on "ENV", can move nominations on from consumption rows, can rebuild CDG rows and sync
 * mail recipient rows before a report mail. Type codes that match no handler give an empty result.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbAnnulAgreement;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulDeviation;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulPreBill;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbDuplicateContractFuels;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbModifyDetailRequestFuel;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbStateChangeRequest;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportEmail;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbProvisiones;
import com.cydenex.ocen.combustibles.persistence.common.CencmbContratosFirmas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombVersion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IChangeStateElementExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.common.IChangeStateElementRequest;
import com.cydenex.ocen.combustibles.util.CenCmbContractGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/** class <b>CenCmbChangeStateElement</b>
  */
public class CenCmbChangeStateElement implements Service{

		/**
		 * Instance logger used by the handlers to record errors before rethrowing; the catch
		 * blocks log only the exception's toString, while most of them also print the stack trace.
		 */
		Log miLog = Log.getInstance();
	/**	Execute method
	  *
	  * @return Result
	  * @exception BusinessRuleException
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	public Result  execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {

		// This first result object is replaced by whatever changeState returns, so the response is
		// always the handler's result with the request method added.
		ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();

		java.util.ResourceBundle errorBundle =null;
		// The bundle is picked from the request's language and country and passed to every handler
		// for localized BusinessRuleException texts; ResourceBundle.getString throws
		// MissingResourceException if a key is absent from it.
		errorBundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new java.util.Locale(language.getLanguageCode(),country.getCountryCode()));

		rs = changeState(request,errorBundle);

		// The request's method is copied onto the result so the response carries the same method
		// as the call it answers.
		rs.setMethod(method);
		return rs;
	}
	/**	changeState method - según el tipo de documeto que enviemos, actualizamos su estado
	  *
	  * @return Result
	  * @exception BusinessRuleException
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeState(Request request,java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
		// Default result: if the history type code matches none of the codes below, this empty
		// result is returned with no database work done.
		ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();

		// The cast requires the incoming Request to be a ChangeStateElementRequestDOMImpl; any
		// other implementation fails here with ClassCastException before any handler runs.
		ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;
		
		// Si han pedido cambio de estado a contratos de combustibles
		if ("CCO".equals(rq.getHistoricos().getCodTipoDocumento())) {
			// The checks are separate ifs rather than else-ifs, but a code can equal only one
			// literal, so at most one handler runs per request.
			rs = changeStateContFuel(request,errorBundle);
		}
		// Si han pedido cambio de estado a contrato de servicio.
		if ("CSE".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStateContServ(request,errorBundle);
		}
		// Si han pedido cambio de estado a peticion de combustible.
		if ("PCO".equals(rq.getHistoricos().getCodTipoDocumento())) {
			// "PCO", "PRO" and "NOM" all go to the same fuel-request handler; it tells them apart
			// later through the type code it reads from the history block, with "NOM" taking the
			// nomination-only branches.
			rs = changeStateReqFuel(request,errorBundle);
		}

		// Si han pedido cambio de estado a una propuesta de aprobarse
		if ("PRO".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStateReqFuel(request,errorBundle);
		}

		// Si han pedido cambio de estado a una nominacion
		if ("NOM".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStateReqFuel(request,errorBundle);
		}
		// Si han pedido cambio de estado a una unidad de suminstro
		if ("USU".equals(rq.getHistoricos().getCodTipoDocumento())) {
			// Supply units are handed to CenCmbStateChangeSupplyUnit, which does its own state
			// handling; this class only wraps it in a transaction and builds the result.
			rs = changeStateUnitSupply(request,errorBundle);
		}
		// Si han pedido cambio de estado a una factura
		if ("FAC".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStateBill(request,errorBundle);
		}
		// Si han pedido cambio de estado a un compromiso de pago
		if ("CPA".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStatePayComp(request,errorBundle);
		}
		// Si han pedido cambio de estado a una prefactura
		if ("PRE".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStatePrebill(request,errorBundle);
		}
		// Si han pedido cambio de estado a una desviacion
		if ("DES".equals(rq.getHistoricos().getCodTipoDocumento())) {
			rs = changeStateDeviation(request,errorBundle);
		}

		// Si han pedido cambio de estado a una provision
		if ("PROV".equals(rq.getHistoricos().getCodTipoDocumento())) {
			// The provision handler takes no bundle, so its request validation errors surface as
			// the raw validation exceptions instead of localized BusinessRuleExceptions.
			rs = changeStateProvision(request);
		}

		// Returns either the selected handler's result or the empty default when no type code
		// matched.
		return rs;
	}

	/**	changeStateContFuel - executed in changeState method. update state and fecha_firma and update and save historic
	  *
	  * The result document contais the update element
	  * - request DOM for document manipulation
	  *
	  * @return Result of Change State operation
	  * @exception BusinessRuleException
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStateContFuel(Request request,java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    // booResult carries the outcome of the row update and, when history is written, of the history
    // insert; when history is skipped it still holds the update's true, so the later check passes.
    boolean               booResult   = false;
    // A single timestamp taken at entry, used for the contract row and the signature row so both
    // carry the same modification time.
    java.sql.Date 	      datActualTime = new java.sql.Date(new java.util.Date().getTime());
    // Id of the acting user; it is stored as the modifying user on the contract, the signature row
    // and the history entry.
    long                  nUser       = request.getUser().getId();

    CencmbContratos       cmbTabla    = null;
	  Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

    // Validation runs before any connection is taken, so these failures need no rollback; both
    // kinds become BusinessRuleException with code 1 and a bundle message.
    try {
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      throw new BusinessRuleException(
              errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
    } catch (InvalidValueFormatException e)  {
      throw new BusinessRuleException(
              errorBundle.getString("InvalidRequestXMLFormat"),1);
    }

    try {
      // perform update in DB.
      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      // Autocommit off groups the contract update, signature insert, history insert and
      // supply-unit change into one transaction committed at the end or rolled back in the catch.
      conn.setAutoCommit(false);

      // The pre-signed state code comes from a global constant rather than a literal, so the
      // signature and history-skip checks below follow whatever the configuration holds.
      String strStatePresigned =CenCmbShared.getGlobalCteString(conn,"CMB_fuel_contracts_state_pre_signed",errorBundle);
      // Parametro de usuario para multiples firmas de contratos
			String mejMultiplesFirmasContratos  = CenCmbParamFuncComb.getParamStringByUser(conn,rq.getUser().getId(),"MEJ_MULTIPLES_FIRMAS_CONTRATOS",errorBundle);
      
      // User parameter read here only to be passed to the annulment path; the non-"RES" path does
      // not use it.
      String funcionalidadVentas = CenCmbParamFuncComb.getParamStringByUser(conn,rq.getUser().getId(),"FUNCIONALIDAD_VENTAS",errorBundle);
      
      // Paso a RES: se anulan los contratos
      if ( "RES".equals(rq.getHistoricos().getCodEstado()) ){
 		  	// Target "RES" is delegated wholly to annulContractsFuels: no contract read, lock
 		  	// check, history or supply-unit step happens in this method for that case, and its
 		  	// result is returned as is.
 		  	CenCmbStateChangeContractsFuels ccChcf = new CenCmbStateChangeContractsFuels( 
      	conn,
      	rq.getHistoricos().getNElement(),
      	rq.getUser().getId(),
      	rq.getUser().getName(),
      	rq.getProfile().getId(),
      	errorBundle,
      	request.getLanguage().getLanguageCode(),
        request.getCountry().getCountryCode()
        );

        rs = ccChcf.annulContractsFuels(rq.getHistoricos().getObservaciones(),rq.getElement().getCodTipo(),funcionalidadVentas);
      } else{

	      // Element id from the history block is the contract's primary key; a null read means the
	      // contract does not exist and aborts before anything is written.
	      cmbTabla = CencmbContratos.read(conn, rq.getHistoricos().getNElement() );
				if (cmbTabla == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","fuelConErr"),1);
				}
	
				// Checking optimist lock.
				// If locks differ, someone else has modified the item.
				if (cmbTabla.getOptimistLock() != rq.getElement().getOptimistLock()) {
					throw new BusinessRuleException(
							 errorBundle.getString("RegisterWasModified"),1);
				}
	
				//Si el contrato esta en borrador, se genera un nuevo cod_contrato.
				String codContrato = cmbTabla.getCodContrato();
				// A contract still in "BOR" gets a new code from the target state, the fuel type's
				// short description, the validity start date and a prefix: "CC" when the pre-type
				// is "COM", "CV" otherwise. Contracts in any other state keep their code.
				if (cmbTabla.getCodEstado().equals("BOR") ) {
	          
					Language language = request.getLanguage();
					Country country = request.getCountry();
					Method method = request.getMethod();
					Profile profile = request.getProfile();
					User user = request.getUser();
					// A Session is built from the request's parts only because the fuel-type
					// description lookup needs one; it is not used afterwards.
					Session ssSession = new Session( user, country, language, profile, method );
	
					String fuelTypeShortDescription =
					CenCmbDuplicateContractFuels.getShortDescriptionFuelType( conn, cmbTabla.getCodTipoCombustible(), ssSession );
					if( cmbTabla.getCodPretipoContrato().equals("COM") ) {
						codContrato = CenCmbContractGenerals.getNewCodeFuelsContract( rq.getHistoricos().getCodEstado(),
						fuelTypeShortDescription, cmbTabla.getFecVigenciaDesde(), "CC" );
					} else {
						codContrato = CenCmbContractGenerals.getNewCodeFuelsContract( rq.getHistoricos().getCodEstado(),
						fuelTypeShortDescription, cmbTabla.getFecVigenciaDesde(), "CV" );
					}
				} 	    	
	
				//// CencmbContratosFirmas
	    	/** Se inserta la firma en la tabla cencmb_contratos_firmas.
	      	El n_usuario que insertaremos será quien realiza la modificación.
	      	N_contratos no será nulo y n_cont_servicios será nulo y rellenamos el n_usuario_firma como dato adicional.
	      	El numero de firma cojemos de la nueva area de datos de la request.
	      	Para la observacion, recogemos la del campos historicos.
	      	Para la fecha de firma cojemos la fecha de cambio del historico. */
				if ( "S".equals(mejMultiplesFirmasContratos) ) {
					// A signature row is added only when the user's multi-signature parameter is
					// "S" and the target is the pre-signed state or "FIR"; it points to the fuel
					// contract with the service contract left null, so each signer leaves one row.
					if ( strStatePresigned.equals(rq.getHistoricos().getCodEstado()) || "FIR".equals(rq.getHistoricos().getCodEstado()) ) {
						CencmbContratosFirmas objContratosFirmas = new CencmbContratosFirmas();//es nuevo porque es una insercion
						// newId draws the key through the same connection, so the insert belongs
						// to the open transaction.
						objContratosFirmas.newId(conn);//id
						objContratosFirmas.setFecHorActExtended(datActualTime);	// se usa la misma fecha que el update del estado del contrato
						objContratosFirmas.setNUsuario(nUser);
						objContratosFirmas.setNContratos(cmbTabla.getNContratos());
						objContratosFirmas.setNullNContServicios();
						objContratosFirmas.setNUsuarioFirma(nUser);
						objContratosFirmas.setNumFirma(rq.getHistoricos().getNumeroFirma());
						objContratosFirmas.setFechaFirma(new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()));
						objContratosFirmas.setObservaciones(rq.getHistoricos().getObservaciones());
						objContratosFirmas.insert(conn);
					}
				}
				
				// No generar historico si ya esta pre-firmado y se vuelve a pre-firmar
				boolean insertHistoric = true;
				// When both current and target state are the pre-signed state, the history entry
				// is skipped, yet the contract update and signature insert above still happen.
				// Several signers pre-signing in turn therefore leave one history row and several
				// signature rows.
				if ( cmbTabla.getCodEstado().equals(strStatePresigned) && 
						 rq.getHistoricos().getCodEstado().equals(strStatePresigned) ) {
					insertHistoric = false;	
				}
				
				// The contract code is set to either the newly generated code or the unchanged one
				// read above.
				cmbTabla.setCodContrato(codContrato);
				cmbTabla.setCodEstado(rq.getHistoricos().getCodEstado());
				cmbTabla.setFecHorActExtended(datActualTime);
				//Para multiples firmas de contratos, mantener fecha de firma del primer firmante
				if ( cmbTabla.getFecFirma()==null ) {
					// The signing date is set only while empty, so with several signers the
					// contract keeps the first signer's date taken from the history change date.
					cmbTabla.setFecFirma(new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()));
				}
				cmbTabla.setNUsuario(nUser);
				// update returning false is turned into a localized error and rolls back
				// everything done so far, including any signature row.
				booResult = cmbTabla.update(conn);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","fuelConErr"),1);
				}

		    // save historical
		    if(insertHistoric){
		    	// History uses the connection and pool of this transaction; its result overwrites
		    	// booResult, which the next check tests.
		    	booResult = CenCmbSaveHistoric.saveHistoric(dbPool,conn,
						rq.getHistoricos().getCodTipoDocumento(),
                                        	rq.getHistoricos().getCodEstado(),
                                        	rq.getHistoricos().getFecCambio(),
                                        	rq.getHistoricos().getObservaciones(),
                                        	rq.getHistoricos().getNElement(),nUser);
		 }

      if (!booResult) {
        throw new BusinessRuleException(
                CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
      }
      
      // Se proveen las unidades de suministro asociadas al contrato
      if ( "FIR".equals(rq.getHistoricos().getCodEstado()) ) {
      	// On "FIR", the first supply unit linked through the contract's fuel rows is moved from
      	// "BOR" to "ABI" inside this same transaction.
      	changeStateUS(conn, cmbTabla.getNContratos(), rq, errorBundle);
      }
      
      // Re-read after the update so the result carries the lock, signing date and code as now
      // stored, which the client must send back on its next change.
      cmbTabla = CencmbContratos.read(conn, rq.getHistoricos().getNElement());
      
      rs.setOptimistLock(cmbTabla.getOptimistLock());
      rs.setFecCambio(cmbTabla.getFecFirma());
      rs.setCodElement(cmbTabla.getCodContrato());

      }
			// Commit covers both branches: the "RES" annulment and the regular update path.
			conn.commit();             
      
   } catch (Exception e) {
   		// Rollback failures are printed and swallowed so that the original exception, not the
   		// rollback one, is logged and rethrown.
   		e.printStackTrace();
      try {
        conn.rollback();
      } catch (Exception e2) {e2.printStackTrace();}
			miLog.error(e.toString());
      throw e;
    } finally {
      // The connection is returned to the pool on success and failure alike.
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }                   

		return rs;
  }
	
	/** METHOD CHANGE STATE US CONTRACT 		
	* Método para proveer las unidades de suministro asociadas al contrato
	*
	* @exception Exception
	**/ 		
	private void changeStateUS(Connection conn, long nContratos, ChangeStateElementRequestDOMImpl rq, java.util.ResourceBundle bundle) throws Exception {
		// Timestamp passed to the supply-unit process as its change date.
		java.sql.Date 	datActualTime = new java.sql.Date(new java.util.Date().getTime());
    // Numeric id concatenated straight into the where clause; the result lists every fuel row of
    // this contract.
    String strWhere = "N_CONTRATOS = "+nContratos;
    List listNContratosComb = CencmbContratosComb.search(conn, strWhere, null);
    if (!listNContratosComb.isEmpty()) {
      //se coge el primer nContratosComb por si hubiera varios, puesto que tienen que estar asociados al mismo contrato
      CencmbContratosComb cmbContratosComb = (CencmbContratosComb) listNContratosComb.get(0);
      strWhere =  "N_CONTRATOS_COMB = "+cmbContratosComb.getNContratosComb();
      // Only the first fuel row is followed and only the first supply unit found for it is looked
      // at; further supply units are left untouched.
      List listUS = CencmbUnidadSumin.search(conn, strWhere, null);
      if(!listUS.isEmpty()) {
      	CencmbUnidadSumin cmbUS = (CencmbUnidadSumin) listUS.get(0);
      	// Only a supply unit in "BOR" is moved; in any other state it is left as it is and no
      	// error is raised.
      	if ( cmbUS.getCodEstado().equals("BOR") ){
	      	// The process gets the request's language, country, user, profile and observations,
	      	// with the supply unit's own id as the element and an empty final string.
	      	CenCmbStateChangeSupplyUnit cmbStateChangeUS = new CenCmbStateChangeSupplyUnit(
						conn,
						cmbUS.getNUnidadSumin(),
						rq.getLanguage().getLanguageCode(),
						rq.getCountry().getCountryCode(),
						rq.getUser().getId(),
						rq.getUser().getName(),
						rq.getProfile().getId(),
						bundle,
						datActualTime, 
						rq.getHistoricos().getObservaciones(),
					  ""
        );
					
				// Target state "ABI" is set with empty document type and type code, unlike
				// changeStateUnitSupply which passes "USU" and the request's type code.
				cmbStateChangeUS.setState_supplyUnit(conn, "ABI", "", "");
      	}
      }
    }
	}

	/**	changeStateContServ - executed in changeState method. update state and fecha_firma and update and save historic
	  *
	  * The result document contais the update element
	  * - request DOM for document manipulation
	  *
	  * @return Result of Change State operation
	  * @exception BusinessRuleException
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStateContServ(Request request,java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    boolean               booResult   = false;
    // Timestamp shared by the service-contract update and its signature row.
    java.sql.Date 	      datActualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    CencmbContServicios   cmbTabla    = null;
	  Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

    // Same validation mapping as the fuel contract path: failures become BusinessRuleException
    // code 1 before any connection is opened.
    try {
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      throw new BusinessRuleException(
              errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
    } catch (InvalidValueFormatException e)  {
      throw new BusinessRuleException(
              errorBundle.getString("InvalidRequestXMLFormat"),1);
    }

    try {
      // perform update in DB.
      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      // One transaction for contract update, signature row and history; committed at the end or
      // rolled back in the catch.
      conn.setAutoCommit(false);
      // Pre-signed state code read from configuration; it drives both the signature insert and the
      // history skip below.
      String strStatePresigned =CenCmbShared.getGlobalCteString(conn,"CMB_fuel_contracts_state_pre_signed",errorBundle);
      // Parametro de usuario para multiples firmas de contratos
			String mejMultiplesFirmasContratos  = CenCmbParamFuncComb.getParamStringByUser(conn,rq.getUser().getId(),"MEJ_MULTIPLES_FIRMAS_CONTRATOS",errorBundle);
      
      // Service contracts are read by the element id; there is no "RES" annulment branch here,
      // every target state takes the update path.
      cmbTabla = CencmbContServicios.read(conn, rq.getHistoricos().getNElement() );
			if (cmbTabla == null) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","servConErr"),1);
			}

			// Checking optimist lock.
			// If locks differ, someone else has modified the item.
			if (cmbTabla.getOptimistLock() != rq.getElement().getOptimistLock()) {
				throw new BusinessRuleException(
						 errorBundle.getString("RegisterWasModified"),1);
			}
			
			//Si el contrato esta en borrador, se genera un nuevo cod_contrato.
			String codContrato = cmbTabla.getCodContrato();
			// A service contract in "BOR" gets a new code built from the target state, the type
			// code sent in the request (not the stored one) and the validity start date.
			if (cmbTabla.getCodEstado().equals("BOR") ) {
				codContrato = CenCmbContractGenerals.getNewCodeServiceContract( rq.getHistoricos().getCodEstado(),
					rq.getElement().getCodTipo(), cmbTabla.getFecVigenciaDesde() );
    	} 
    	
			// Se inserta la firma en la tabla cencmb_contratos_firmas.
      // El n_usuario que insertaremos será quien realiza la modificación.
      // N_contratos será nulo y n_cont_servicios no será nulo y rellenamos el n_usuario_firma como dato adicional.
      // El numero de firma cojemos de la nueva area de datos de la request.
      // Para la observacion, recogemos la del campos historicos.
      // Para la fecha de firma cojemos la fecha de cambio del historico.
			if ( "S".equals(mejMultiplesFirmasContratos) ) {
				// Signature row for service contracts: same conditions as for fuel contracts, but
				// the fuel contract id is null and the service contract id is set.
				if ( strStatePresigned.equals(rq.getHistoricos().getCodEstado()) || "FIR".equals(rq.getHistoricos().getCodEstado()) ) {
					CencmbContratosFirmas objContratosFirmas = new CencmbContratosFirmas();//es nuevo porque es una insercion
					objContratosFirmas.newId(conn);//id
					objContratosFirmas.setFecHorActExtended(datActualTime);
					objContratosFirmas.setNUsuario(nUser);
					objContratosFirmas.setNullNContratos();
					objContratosFirmas.setNContServicios(cmbTabla.getNContServicios());
					objContratosFirmas.setNUsuarioFirma(nUser);
					objContratosFirmas.setNumFirma(rq.getHistoricos().getNumeroFirma());
					objContratosFirmas.setFechaFirma(new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()));
					objContratosFirmas.setObservaciones(rq.getHistoricos().getObservaciones());
					objContratosFirmas.insert(conn);
				}
			}
			
			// No generar historico si ya esta pre-firmado y se vuelve a pre-firmar
			boolean insertHistoric = true;
			// Re-pre-signing an already pre-signed contract skips history, leaving booResult at
			// the update's value for the check below.
			if ( cmbTabla.getCodEstado().equals(strStatePresigned) && 
					 rq.getHistoricos().getCodEstado().equals(strStatePresigned) ) {
				insertHistoric = false;	
			}

			cmbTabla.setCodContrato(codContrato);
			cmbTabla.setCodEstado(rq.getHistoricos().getCodEstado());
			cmbTabla.setFecHorActExtended(datActualTime);
			// The signing date is only filled when empty, keeping the first signer's date across
			// several signatures.
			if (cmbTabla.getFecFirma()==null) {
			 cmbTabla.setFecFirma(new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()));
			}
			cmbTabla.setNUsuario(nUser);
			// A false update aborts with the service-contract error text and rolls back the
			// signature row too.
			booResult = cmbTabla.update(conn);
			if (!booResult) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","servConErr"),1);
			}

      // save historical
      if(insertHistoric){
    	  	// History entry for the service contract, written in the same transaction with the
    	  	// request's type, state, date and observations.
    	  	booResult = CenCmbSaveHistoric.saveHistoric(dbPool,conn,
						rq.getHistoricos().getCodTipoDocumento(),
                                        	rq.getHistoricos().getCodEstado(),
                                        	rq.getHistoricos().getFecCambio(),
                                        	rq.getHistoricos().getObservaciones(),
                                        	rq.getHistoricos().getNElement(),nUser);
     }
     
      if (!booResult) {
        throw new BusinessRuleException(
                CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
      }

      // Re-read so the result returns the stored lock, signing date and contract code; there is no
      // supply-unit step for service contracts.
      cmbTabla = CencmbContServicios.read(conn, rq.getHistoricos().getNElement());
      rs.setOptimistLock(cmbTabla.getOptimistLock());
      rs.setFecCambio(cmbTabla.getFecFirma());
      rs.setCodElement(cmbTabla.getCodContrato());

			conn.commit();
   } catch (Exception e) {
   		e.printStackTrace();
      try {
        conn.rollback();
      } catch (Exception e2) {e2.printStackTrace();}
			miLog.error(e.toString());
      throw e;
    } finally {
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }

		return rs;
  }
	/**
	 * Saves a version snapshot of a fuel request, only when the target state is "ENV". A version
	 * row with process "ENV" is inserted only if the request has no version rows yet, so only the
	 * first send stores one and later sends store nothing.
	 */
	public void saveVersion(Connection conn,
			long lNPeticionesComb,
			String sCodEstado,
			String sObserva,
			java.util.ResourceBundle errorBundle
			)
			throws Exception {

		CencmbPeticionesComb cmbPeticionesComb = null;
		String strWhere = "";

		if (("ENV").equals(sCodEstado)) {
			cmbPeticionesComb = new CencmbPeticionesComb();
			// The freshly built object is discarded; the row read here is what gets stored as the
			// version.
			cmbPeticionesComb = CencmbPeticionesComb.read(conn, lNPeticionesComb);
			strWhere = "N_PETICIONES_COMB = " + lNPeticionesComb;
			// Existence check over every version row of this request; any row at all suppresses
			// the insert.
			java.util.Vector listPeticCombPer = CencmbPeticCombVersion.search(conn, strWhere, "");
			if (listPeticCombPer.isEmpty()) {
				String strProceso = ("ENV").toString();
				// The version is written through the caller's connection, so it commits or rolls
				// back with the state change.
				CenCmbModifyDetailRequestFuel.insertPeticCombVersion(cmbPeticionesComb,
						sObserva,
						strProceso,
						errorBundle,
						conn,
						null);
			}
		} // end if
	} // end saveVersion

	/**
	 * Handles recipients and the report mail after a fuel-request state change. Recipient rows may
	 * be saved first, then the send flags are raised, the report is sent and the flags are lowered
	 * again.
	 */
	public void processEmail(ChangeStateElementRequestDOMImpl rq, Connection conn, Pool dbPool) throws Exception{
		// These values are taken from the original request before it may be replaced by the
		// rebuilt one from modifyCencmbSuminMail.
		String strDesCentral = rq.getHistoricos().getDesCentral();
		long lNPeticionesComb = rq.getHistoricos().getNElement();
		String strObservaciones = rq.getHistoricos().getObservaciones();

		// A value of 2 asks for the recipient list to be saved; the returned request can carry new
		// mail ids for newly inserted recipients, which the send step below needs.
		if ( (rq.getHistoricos().getSalvarDestinatarios()).intValue() == 2) {
			rq = this.modifyCencmbSuminMail(dbPool, rq, conn);
		} // end if

		// Email flag 1 triggers the send; otherwise recipients may have been saved but nothing is
		// sent and no send flags are touched.
		if ( rq.getHistoricos().getEmail() == 1){

			// setearCencmbSuminMail returns true in every path, so when the email flag is 1 the
			// report is always sent after the flags are set.
			if (setearCencmbSuminMail(conn, rq, true)) {
				// Positional list for sendReportMail: request id, central description,
				// observations, central code, breakdown, supply code, supply description, sending
				// central code, language, country, profile, user; order and count must match what
				// the mailer reads.
				java.util.List lstDatas = new java.util.ArrayList();
				lstDatas.add(new Long(lNPeticionesComb));
				lstDatas.add(strDesCentral);
				lstDatas.add(strObservaciones);
				lstDatas.add(rq.getHistoricos().getCodCentral());
				lstDatas.add(new Long(rq.getHistoricos().getDesgloseCentral()));
				lstDatas.add(rq.getHistoricos().getCodSumin());
				lstDatas.add(rq.getHistoricos().getDesSumin());
				lstDatas.add(rq.getHistoricos().getCodCentralEnv());
				lstDatas.add(rq.getLanguage());
				lstDatas.add(rq.getCountry());
				lstDatas.add(rq.getProfile());
				lstDatas.add(rq.getUser());

				CenCmbNominationReportEmail.sendReportMail(conn, lstDatas);
			}

			// Called again with false so that every listed recipient row ends with its send flag
			// cleared once the report is out.
			setearCencmbSuminMail(conn, rq, false);
		} // end if
	} // end processEmail

	/**	updateChangeStateElementRequestDOMImpl method
	  *
	  * @return ChangeStateElementRequestDOMImpl
	  * @exception Exception
	  */
	public static ChangeStateElementRequestDOMImpl updateChangeStateElementRequestDOMImpl(int row, long lonNSuminMail, ChangeStateElementRequestDOMImpl rq) throws Exception{
		// Builds a copy of the request as an extended-request DOM in which the email at index row
		// gets the mail id lonNSuminMail, then wraps that document as a normal request. Only the
		// fields copied below survive; the element is marked massive.
		Method                      method                                = new Method();
		Session                     session                               = null;
		DocumentFactoryDOMImpl 	    documentFactoryDOMImpl                = new DocumentFactoryDOMImpl();
		Document                    objDocument                           = null;

		ChangeStateElementExtendedRequestDOMImpl rqChangeStateElementEx = null;
		IChangeStateElementExtendedRequest.ListEmail objListEmailEx     = null;
		IChangeStateElementExtendedRequest.Accion objAccionEx           = null;
		IChangeStateElementRequest.Accion objAccion                     = null;
		IChangeStateElementExtendedRequest.ListBorrados objListBorradosEx = null;
		IChangeStateElementExtendedRequest.Element objElementEx           = null;
		IChangeStateElementExtendedRequest.Historicos objHistoricosEx     = null;

		// The method name "changeState" and a session from the request's user, country, language
		// and profile are needed to create the new DOM document.
		method.setMethodName("changeState");
		session = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), method );
		objDocument = documentFactoryDOMImpl.createNewDocument(session);
		// The extended request writes into objDocument, so the document taken back at the end
		// holds everything set below.
		rqChangeStateElementEx = new ChangeStateElementExtendedRequestDOMImpl( objDocument );


		// Borrados
		objListBorradosEx = getListBorradosEx(rq);
		rqChangeStateElementEx.setListBorrados(objListBorradosEx);

		// Accion
		objAccion = rq.getAccion();
		// Only the executed action is carried over from the original action block.
		objAccionEx = new IChangeStateElementExtendedRequest.Accion();
		objAccionEx.setAccionEjecutada(objAccion.getAccionEjecutada());
		rqChangeStateElementEx.setAccion(objAccionEx);

		// Element
		objElementEx = getElementEx(rq);
		rqChangeStateElementEx.setElement(objElementEx);

		// Borrados
		objListBorradosEx = getListBorradosEx(rq);
		rqChangeStateElementEx.setListBorrados(objListBorradosEx);

		// Historicos
		objHistoricosEx = getHistoricosEx(rq);
		// History block copied field by field so the rebuilt request still carries the state,
		// type, element id and email flag that later steps read.
		rqChangeStateElementEx.setHistoricos(objHistoricosEx);

		// Email
		objListEmailEx = getListEmailEx(row, lonNSuminMail, rq);
		// Email list copied with the given row receiving the new mail id.
		rqChangeStateElementEx.setListEmail(objListEmailEx);

		objDocument = rqChangeStateElementEx.getDocument();

		// The caller gets a new request object over the rebuilt document; the original request
		// object is not modified.
		return new ChangeStateElementRequestDOMImpl(objDocument);
	}

	/**	getElementEx method
	  *
	  * @return IChangeStateElementExtendedRequest.Element
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private static IChangeStateElementExtendedRequest.Element getElementEx(final ChangeStateElementRequestDOMImpl rq)
	throws InvalidRequest, InvalidResult{

		// Copies type code and optimistic lock and always sets isMassive to TRUE, whatever the
		// original request held.
		IChangeStateElementRequest.Element objElement = rq.getElement();
		IChangeStateElementExtendedRequest.Element elemEx = new IChangeStateElementExtendedRequest.Element();
		elemEx.setCodTipo(objElement.getCodTipo());
		elemEx.setOptimistLock(objElement.getOptimistLock());
		elemEx.setIsMassive(Boolean.TRUE);

		return elemEx;
	}

	/**	getHistoricosEx method
	  *
	  * @return IChangeStateElementExtendedRequest.Historicos
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private static IChangeStateElementExtendedRequest.Historicos getHistoricosEx(final ChangeStateElementRequestDOMImpl rq)
	throws InvalidRequest, InvalidResult{

		IChangeStateElementExtendedRequest.Historicos objHistoricosEx = null;
		IChangeStateElementRequest.Historicos objHistoricos = null;

		// Straight field-by-field copy; fields not listed here are absent from the rebuilt history
		// block.
		objHistoricos = rq.getHistoricos();
		objHistoricosEx = new IChangeStateElementExtendedRequest.Historicos();
		objHistoricosEx.setCodCentral(objHistoricos.getCodCentral());
		objHistoricosEx.setCodCentralEnv(objHistoricos.getCodCentralEnv());
		objHistoricosEx.setCodEstado(objHistoricos.getCodEstado());
		objHistoricosEx.setCodSumin(objHistoricos.getCodSumin());
		objHistoricosEx.setCodTipoDocumento(objHistoricos.getCodTipoDocumento());
		objHistoricosEx.setCodUnidadsuminagrup(objHistoricos.getCodUnidadsuminagrup());
		objHistoricosEx.setDesCentral(objHistoricos.getDesCentral());
		objHistoricosEx.setDesgloseCentral(objHistoricos.getDesgloseCentral());
		objHistoricosEx.setDesSumin(objHistoricos.getDesSumin());
		objHistoricosEx.setEmail(objHistoricos.getEmail());
		objHistoricosEx.setFecCambio(objHistoricos.getFecCambio());
		objHistoricosEx.setNCombustible(objHistoricos.getNCombustible());
		objHistoricosEx.setNElement(objHistoricos.getNElement());
		objHistoricosEx.setObservaciones(objHistoricos.getObservaciones());
		objHistoricosEx.setSalvarDestinatarios(objHistoricos.getSalvarDestinatarios());

		return objHistoricosEx;
	}

	/**	getListBorradosEx method
	  *
	  * @return IChangeStateElementExtendedRequest.ListBorrados
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private static IChangeStateElementExtendedRequest.ListBorrados getListBorradosEx(final ChangeStateElementRequestDOMImpl rq)
	throws InvalidRequest, InvalidResult{

		  IChangeStateElementRequest.ListBorrados objListBorrados = null;
			IChangeStateElementRequest.ListBorrados.Borrados objBorrados = null;

			IChangeStateElementExtendedRequest.ListBorrados objListBorradosEx = null;
			IChangeStateElementExtendedRequest.ListBorrados.Borrados objBorradosEx = null;

			objListBorrados = rq.getListBorrados();
			objListBorradosEx = new IChangeStateElementExtendedRequest.ListBorrados();

			// Each deletion entry is reduced to its mail id; an empty list gives an empty extended
			// list.
			for (int i = 0; i < objListBorrados.getBorradosCount(); i++){
				objBorrados = objListBorrados.getBorrados(i);
				objBorradosEx = new IChangeStateElementExtendedRequest.ListBorrados.Borrados();
				objBorradosEx.setNSuminMail(objBorrados.getNSuminMail());
				objListBorradosEx.addBorrados(objBorradosEx);
			}

		return objListBorradosEx;
	}

	/**	getListEmailEx method
	  *
	  * @return IChangeStateElementExtendedRequest.ListEmail
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private static IChangeStateElementExtendedRequest.ListEmail getListEmailEx(int row,
			long lonNSuminMail,
			final ChangeStateElementRequestDOMImpl rq)
	throws InvalidRequest, InvalidResult{

		IChangeStateElementExtendedRequest.ListEmail objListEmailEx   = null;
		IChangeStateElementExtendedRequest.ListEmail.Email objEmailEx = null;
		IChangeStateElementRequest.ListEmail objListEmail             = null;
		IChangeStateElementRequest.ListEmail.Email objEmail           = null;

		objListEmail = rq.getListEmail();
		objListEmailEx = new IChangeStateElementExtendedRequest.ListEmail();
		// Every email entry is copied with all its fields; only the one at index row gets a
		// replaced mail id.
		for ( int i = 0; i < objListEmail.getEmailCount(); i++ ){
			objEmail = rq.getListEmail().getEmail(i);
			objEmailEx = new IChangeStateElementExtendedRequest.ListEmail.Email();
			objEmailEx.setCodCentral(objEmail.getCodCentral());
			objEmailEx.setDirEmail(objEmail.getDirEmail());
			objEmailEx.setFecHorAct(objEmail.getFecHorAct());
			objEmailEx.setIdCorreoElectronico(objEmail.getIdCorreoElectronico());
			objEmailEx.setNombre(objEmail.getNombre());
			objEmailEx.setNominar(objEmail.getNominar());
			objEmailEx.setNSumin(objEmail.getNSumin());
			objEmailEx.setNUsuario(objEmail.getNUsuario());
			objEmailEx.setOptimistLock(objEmail.getOptimistLock());
			objEmailEx.setProgramar(objEmail.getProgramar());
			objEmailEx.setRenominar(objEmail.getRenominar());
			objEmailEx.setReprogramar(objEmail.getReprogramar());
			objEmailEx.setEnviar(objEmail.getEnviar());
			// Example: row 2 and id 57 give the third entry mail id 57 while the others keep their
			// own; a row outside the list changes nothing.
			if ( i==row ) {
				objEmailEx.setNSuminMail(new Long(lonNSuminMail));
			} else {
				objEmailEx.setNSuminMail(objEmail.getNSuminMail());
			}

			objListEmailEx.addEmail(objEmailEx);
		}

		return objListEmailEx;
	}

	/**	setearCencmbSuminMail method
	  *
	  * @return boolean
	  * @exception Exception
	  */
	public static boolean  setearCencmbSuminMail( Connection conn, ChangeStateElementRequestDOMImpl rq, boolean bCeroValue) throws Exception {
		// Sets the send flag of every stored recipient listed in the request. The flag becomes
		// true only when the request entry's Enviar is 1 and bCeroValue is true, so a call with
		// false clears them all.
		int intNumberOfRows = 0;
		CencmbSuminMail cencmbSuminMail = null;

		intNumberOfRows = rq.getListEmail().getEmailCount();
		if(intNumberOfRows>0){
			for(int i=0; i < intNumberOfRows; i++) {
				// Entries without a mail id, and ids not found in the table, are skipped without
				// error.
				if(rq.getListEmail().getEmail(i).getNSuminMail() != null) {
					cencmbSuminMail = CencmbSuminMail.read(conn, rq.getListEmail().getEmail(i).getNSuminMail());
					if (cencmbSuminMail != null) {
						cencmbSuminMail.setEnviar(false);
						// Example: Enviar 1 with bCeroValue true stores true; Enviar 1 with false
						// stores false; Enviar 0 stores false in both calls.
						cencmbSuminMail.setEnviar(rq.getListEmail().getEmail(i).getEnviar().intValue() == 1 && bCeroValue);
						cencmbSuminMail.update(conn);
					}
				}
			}
		}
  		// Returns true in every path, including an empty email list.
  		return true;
	}

	/**	changeStateReqFuel method
	  */
	private ChangeStateElementResultDOMImpl changeStateReqFuel(Request request,java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

	  // Handles "PCO", "PRO" and "NOM". Several steps run in one transaction: the state change,
	  // the first-send version, recipient sync and mail, and a re-read for the result.
	  CencmbPeticionesComb  cmbTabla    = null;
	  Pool                  dbPool      = null;
	  Connection            conn        = null;
	  ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
	  ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

		// Same validation mapping as the other handlers, with the caught and the thrown message
		// both logged.
		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException( errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
		} catch (InvalidValueFormatException e)  {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException( errorBundle.getString("InvalidRequestXMLFormat"),1);
		}

		try {
			dbPool = Pool.getInstance();
			conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Autocommit off so that any failure in the state change, versioning or mail step
			// rolls back all of them together.
			conn.setAutoCommit(false);

			// Request values are pulled out once and passed to the core method, which is also
			// public and callable with values from elsewhere.
			String strCodEstado = rq.getHistoricos().getCodEstado();
			long lonNPeticionesComb = rq.getHistoricos().getNElement();
			long lonUserId = rq.getUser().getId();
			String strObservaciones = rq.getHistoricos().getObservaciones();
			long lonOptimistLock = rq.getElement().getOptimistLock();
			// The change date is converted to java.sql.Date for the state-change date column and
			// history.
			java.sql.Date datFecCambio = new java.sql.Date(rq.getHistoricos().getFecCambio().getTime());
			String strTipoDocumento = rq.getHistoricos().getCodTipoDocumento();

			// Core change; the state it finally stores can differ from the requested one
			// (automatic nomination moves, refused sends).
			changeStateReqFuel(dbPool, conn, rq, strCodEstado, lonNPeticionesComb, lonUserId, strObservaciones, lonOptimistLock, datFecCambio, strTipoDocumento, errorBundle);
			// Version snapshot only acts when the requested state is "ENV".
			saveVersion(conn, lonNPeticionesComb, strCodEstado, strObservaciones, errorBundle);

			// Recipients and mail run last, inside the transaction, so an exception from them also
			// undoes the state change.
			processEmail(rq, conn, dbPool);

			// Re-read gives the stored lock, state-change date and request code after all steps.
			cmbTabla = CencmbPeticionesComb.read(conn, rq.getHistoricos().getNElement());
			rs.setOptimistLock(cmbTabla.getOptimistLock());
			rs.setFecCambio(cmbTabla.getFecCambioEstado());
			rs.setCodElement(cmbTabla.getCodPeticion());

			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				conn.rollback();
			} catch (Exception e2) {e2.printStackTrace();}
				miLog.error(e.toString());
				throw e;
			} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		return rs;
  }
	/**	existConsumForAllGroups method
	  *
	  * @return boolean
	  * @exception SQLException
	  * @exception InvalidRequest
	  */
	private boolean existConsumForAllGroups ( Request rq,
			Connection conn,
			Log log,
			CencmbPeticionesComb  objPeticionesComb,
			java.sql.Date fecConsumo,
			String[] sCodEstado,
			Vector[] vConsumos,
			Vector[] vGroups)
	throws SQLException,  InvalidRequest{
		// Checks whether each distinct consumption group of the request's supply unit or grouping
		// has a consumption row on fecConsumo. Outputs go back through one-element arrays: the
		// proposed state in sCodEstado[0], the found rows in vConsumos[0] and an undeduplicated
		// copy of the groups in vGroups[0].
		boolean booResult = true;
		long lonSize = 0;      //number of groups
		long numGroups = 0; //number of consumes in that groups
		Vector vecGroups = null;

		log.trace("BEGIN existConsumForAllGroups");
		// A non-zero supply unit id selects the groups of that supply unit; zero falls back to the
		// groups of the supply-unit grouping.
		if (objPeticionesComb.getNUnidadSumin() != 0L ) {
			vecGroups = CenCmbGeneralCalc.getCentralsAndGroupsofUS(conn,
					rq,
					objPeticionesComb.getNUnidadSumin());
		} else {
			vecGroups = CenCmbGeneralCalc.getCentralsAndGroupsofGroup(conn,
					rq,
					objPeticionesComb.getNUnidadSuminAgrup());
		}
		
		// A null group list is treated as empty, which leads to the no-groups branch at the end.
		if (vecGroups==null) vecGroups = new Vector();
		
		// Se guarda una copia de los grupos antes de eliminar los repetidos.
		if (!vecGroups.isEmpty()) {
			// The copy is taken before deduplication so each row keeps its N_UNIDAD_SUMIN, which
			// updateDeliverys needs later.
			vGroups[0] = (Vector)vecGroups.clone();
		}
		

		//first, to simplify the sentence sql
		CenCmbGeneralCalc.clean_repeat_string(vecGroups,"COD_GRUPO");
		// After removing repeated COD_GRUPO values, this is the count of distinct groups that each
		// need a consumption row.
		lonSize = vecGroups.size();

		// construct search sentence
		String strWhere = "cod_grupo in (";
		// Builds a comma list without a trailing comma; for groups 10 and 20 the clause is
		// "cod_grupo in (10,20) and fec_hor_consumo=to_date(...)" with the date formatted for the
		// 'YYYY-MM-DD' mask.
		for (int i = 0; i < lonSize; i++) {
			Hashtable htGroup = (Hashtable) vecGroups.get(i);
			if (i == (lonSize - 1)) {
				strWhere = strWhere + htGroup.get("COD_GRUPO");
			} else {
				strWhere = strWhere + htGroup.get("COD_GRUPO") + ",";
			}
		} // end for
		strWhere = strWhere + ") and fec_hor_consumo=to_date('" 
		+ CenCmbDate.getDateString(fecConsumo)
		+ "','YYYY-MM-DD')";

		// The search only runs when there is at least one group, so the empty "in ()" string built
		// above is never used.
		if (lonSize > 0) {                    //there are groups
			vConsumos[0] =  CencmbConsumos.search(conn,strWhere,null);
			if (vConsumos[0] != null) {
				numGroups = vConsumos[0].size();
			} else {
				numGroups = 0;
			}
			// Compares distinct groups with consumption rows found. Example: 3 groups and 3 rows
			// give "CER" and true; 3 groups and 2 rows give "REC" and false; 3 groups and 0 rows
			// give "ACE" and false.
			if (lonSize != numGroups) {
				// not exist all of the consumes for this day for all groups or for any group
				booResult = false;
				sCodEstado[0] = "REC";
				if (numGroups ==0 ) {
					sCodEstado[0] = "ACE";
				}
			} else {
				// exist all of the consumes for this day for all groups
				sCodEstado[0] = "CER";
				booResult = true;
			} // end if

		} else {    //there isn't any group
			// With no groups the state proposed is "ACE" and both output vectors are set empty, so
			// callers can call size() on them.
			sCodEstado[0] = "ACE";
			vConsumos[0] = new Vector();
			vGroups[0] = new Vector();
			booResult = false;
		}// end if

		vecGroups = null;
		log.trace("END existConsumForAllGroups");
		return booResult;
	} // end existConsumForAllGroups

	/**	updateDeliverys method
	  *
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception GcgcCorruptedRegisterException
	  */
	private void updateDeliverys(Pool dbPool,
			  Connection conn,
			  CencmbPeticionesComb  objPeticionesComb,
			  Vector[] vConsumos,
			  Vector[] vGroups,
			  long userId,
			  java.util.ResourceBundle bundle)
	throws SQLException,
	BusinessRuleException,
	GcgcCorruptedRegisterException {

		// Links delivery rows to the fuel request. It takes those whose consumption is among
		// vConsumos[0] and whose supply unit is among the groups in vGroups[0]. Null arrays or
		// null contents give size 0 and nothing happens.
		int iSizeConsumos = 0;
		int iSizeGroups = 0;
		Hashtable hFila = null;
		CencmbConsumos objConsumo = null;
		CencmbEntregas objEntrega = null;
		java.util.Vector vEntregas = null;
		long lnPeticionesComb = 0;
		java.sql.Date datActualTime = new java.sql.Date(new java.util.Date().getTime());

		if ((vConsumos!=null)) {
			if ((vConsumos[0] != null)) {
				iSizeConsumos = (int)vConsumos[0].size();
			} else {
				iSizeConsumos = 0;
			} // end if
		} // end if
		if ((vGroups!=null)) {
			if ((vGroups[0] != null)) {
				// Deduplicates the caller's group vector in place by N_UNIDAD_SUMIN so each supply
				// unit appears once in the IN list.
				CenCmbGeneralCalc.clean_repeat_string(vGroups[0],"N_UNIDAD_SUMIN");
				iSizeGroups = (int)vGroups[0].size();
			} else {
				iSizeGroups = 0;
			}
		} // end if

		// Both lists must be non-empty, or the generated IN clauses would be empty.
		if ((iSizeConsumos > 0) && (iSizeGroups > 0)) {
			// Example: consumptions 5 and 8 with supply units 3 and 4 give "N_CONSUMOS IN (5,8)
			// AND N_UNIDAD_SUMIN IN (3,4)".
			String strWhere = "N_CONSUMOS IN (";
			for (int i = 0; i < iSizeConsumos; i++) {
				objConsumo = (CencmbConsumos)vConsumos[0].get(i);
				if (i == (iSizeConsumos - 1)) {
					strWhere = strWhere + objConsumo.getNConsumos();
				} else {
					strWhere = strWhere + objConsumo.getNConsumos() + ",";
				}
			}

			strWhere = strWhere + ")";

			strWhere = strWhere + " AND N_UNIDAD_SUMIN IN (";
			for (int i = 0; i < iSizeGroups; i++) {
				hFila = (Hashtable)vGroups[0].get(i);
				String nUnidadSumin = (String)hFila.get("N_UNIDAD_SUMIN");
				if (i == iSizeGroups - 1) {
					strWhere = strWhere + nUnidadSumin;
				} else {
					strWhere = strWhere + nUnidadSumin + ",";
				} // end if
			} // end for
			strWhere = strWhere + ")";
			vEntregas = CencmbEntregas.search(conn,strWhere,null);

			// Every matching delivery gets this request's id, the current time and the user;
			// consumption dates on the deliveries are not touched.
			lnPeticionesComb = objPeticionesComb.getNPeticionesComb();
			for (int k = 0; k < vEntregas.size(); k++) {
				objEntrega = (CencmbEntregas) vEntregas.get(k);
				objEntrega.setNPeticionesComb(lnPeticionesComb);
				// en cencmb_entregas no se actualizan las fechas de los consumos
				objEntrega.setFecHorActExtended(datActualTime);
				objEntrega.setNUsuario(userId);
				// A failed update aborts with a BusinessRuleException, which rolls back the whole
				// state change in the caller.
				boolean booResult = objEntrega.update(conn);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(bundle,"errUpdating","fuelConErr"),1);
				} // end if
			} // end for
		} // end if
	} // end updateDeliverys


	/**	changeAutomaticOfStateOfNominationByConsumes method
	  *
	  * Cuando está en estado ACEPTADA por unidad de suministro:
	  * Comprobamos los consumos de todos los grupos
	  * Si existen todos para ese día, lo pasamos a CERRADA por unidad de sum.
	  * En otro caso, pasamos a ACEPTADA una unidad de sum. (sólo si no está en estado ACE)
	  *
	  * @return String
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception InvalidRequest
	  * @exception GcgcCorruptedRegisterException
	  */
	 public String changeAutomaticOfStateOfNominationByConsumes(Request rq,
					Pool dbPool,
			Connection conn,
			CencmbPeticionesComb  cmbPeticComb,
			CencmbContSolicitudes objContSolicitudes,
			String sCodStateIni,
			long userId,
			String strObserv,
			java.sql.Date fecCambio,
			java.util.ResourceBundle bundle)
	throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {

		// Decides which state an accepted nomination should really take, writing the intermediate
		// history rows on the way, and returns that state.
		String sCodState = null;
		String[] asCodState = new String[1];
		Vector[] vConsumos = new Vector[1];
		Vector[] vGroups = new Vector[1];
		boolean booResult = false;
		Log log = Log.getInstance();

		sCodState = sCodStateIni;

		// When no contract request is passed, it is read through the fuel request's contract link,
		// but only if the request id is non-zero.
		if (objContSolicitudes == null) {
			if (cmbPeticComb.getNPeticionesComb() != 0L) {
				objContSolicitudes =
				CencmbContSolicitudes.read(conn, cmbPeticComb.getNPeticContrato());
			}
		}

		// The sending periodicity of the contract request decides below whether daily consumption
		// checks apply.
		String strPeriodicidad = objContSolicitudes.getCodPeriodicidadEnvio();
		// For "ACE" with an earlier "CER" in history, history rows "ACE" then "REC" are written at
		// that close date. The result becomes "CER", which skips the daily check below and makes
		// the caller close the request again.
		if ("ACE".equals(sCodState)) {
			java.sql.Date datCloseDate = getLastDateCloseNomination(conn, cmbPeticComb.getNPeticionesComb());
			if (datCloseDate != null) {
				java.sql.Date datFecCambio = datCloseDate;
				// se pasa al estado REC y posteriormente a CER desde la fecha de cerrado
				booResult = CenCmbSaveHistoric.saveHistoric(
													dbPool, conn,
													cmbPeticComb.getTipoSolicitud(),
													"ACE", datFecCambio,
													strObserv,
													cmbPeticComb.getNPeticionesComb(),
													userId);

				// The && makes the "REC" entry depend on the "ACE" entry having succeeded; either
				// failing raises the history error.
				booResult = booResult && CenCmbSaveHistoric.saveHistoric(
													dbPool, conn,
													cmbPeticComb.getTipoSolicitud(),
													"REC", datFecCambio,
													strObserv,
													cmbPeticComb.getNPeticionesComb(),
													userId);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(bundle,"errUpdating","histErr"),1);
				} // end if
				sCodState = "CER";
			}
		}
		// Only still-"ACE" requests with periodicity "DIA" are checked against consumption rows
		// for the request's start date.
		if ("ACE".equals(sCodState) && "DIA".equals(strPeriodicidad)) {
			java.sql.Date fecConsumo = cmbPeticComb.getFecInicio();
			if (existConsumForAllGroups(rq,
					conn,
					log,
					cmbPeticComb,
					fecConsumo,
					asCodState,
					vConsumos,
					vGroups)) {
				// All groups have consumption: history "ACE" then "REC" at the request's change
				// date, result "CER", and the deliveries of those consumptions are linked to the
				// request.
				booResult = CenCmbSaveHistoric.saveHistoric(
							dbPool, conn,
							cmbPeticComb.getTipoSolicitud(),
							"ACE", fecCambio,
							strObserv,
							cmbPeticComb.getNPeticionesComb(),
							userId);
				booResult = booResult && CenCmbSaveHistoric.saveHistoric(
							dbPool, conn,
							cmbPeticComb.getTipoSolicitud(),
							"REC", fecCambio,
							strObserv,
							cmbPeticComb.getNPeticionesComb(),
							userId);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(bundle,"errUpdating","histErr"),1);
				} // end if
				sCodState = "CER";
				updateDeliverys(dbPool, conn,
						cmbPeticComb, vConsumos,
						vGroups, userId,
						bundle);
			} else {
				// Partial or no consumption. "ACE" history is written only when the computed state
				// is not "ACE". Example: 3 groups with 1 row gives "ACE" history and result "REC";
				// 0 rows gives no extra history and result "ACE".
				if (! asCodState[0].equals("ACE")) {
					booResult = CenCmbSaveHistoric.saveHistoric(
							dbPool, conn,
							cmbPeticComb.getTipoSolicitud(),
							"ACE", fecCambio,
							strObserv,
							cmbPeticComb.getNPeticionesComb(),
							userId);
					if (!booResult) {
						throw new BusinessRuleException(CenCmbError.getString(bundle,"errUpdating","histErr"),1);
					} // end if
				} // end if
				sCodState = asCodState[0];
				// Deliveries are linked even for partial consumption, as long as at least one
				// consumption row was found.
				if (vConsumos[0].size() > 0) {
					updateDeliverys(dbPool, conn,
							cmbPeticComb, vConsumos,
							vGroups, userId,
							bundle);
				} // end if
			} // end if
		} // end if

		return sCodState;
	}



	/**	changeStateReqFuel method
	  *
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception GcgcCorruptedRegisterException
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	public void changeStateReqFuel(Pool dbPool, Connection conn, Request request, String str_cod_estado, long lon_n_peticiones_comb,
	long lon_user_id, String str_observaciones, long lon_optimist_lock, java.sql.Date dat_fec_cambio, String str_tipo_documento,
	java.util.ResourceBundle errorBundle)
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult, InvalidRequest, Exception {

		// Core state change for a fuel request or nomination. "CER" closes the request through
		// CenCmbStateChangeRequest; other states update the row after a lock check with send rules
		// and history, then CDG rows may be recalculated.
		boolean               boo_result  = false;
		java.sql.Date             dat_actualTime       = new java.sql.Date(new java.util.Date().getTime());
		CencmbPeticionesComb  cmb_tabla   = null;
		ChangeStateElementRequestDOMImpl rq = null;
		// Massive changes are flagged on the element; only requests of the DOM type are inspected,
		// and a null flag counts as false.
		boolean lbIsMassive                 = false; // Indicador de cambio de estado masivo
		if ( request instanceof ChangeStateElementRequestDOMImpl ){

			rq = (ChangeStateElementRequestDOMImpl)request;
			if ( rq.getElement().getIsMassive() != null ){
				lbIsMassive = rq.getElement().getIsMassive();
			}
		}

		// The request row must exist; the later update and the CDG step both work on this object.
		cmb_tabla = CencmbPeticionesComb.read(conn, lon_n_peticiones_comb);
		if (cmb_tabla == null) {
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","petitionErr"),1);
		}


		if ("NOM".equals(str_tipo_documento)) {

			//  Si en los parametros de usuario está activo 'REG_SEND_NOM_INTO_REGOPE',
			//  escribimos lo que hay que insertar para cada nominación en el regope.
			//  Si no se activa, no debe hacerse nada más.

			String strActive= CenCmbParamFuncComb.getParamStringByUser(conn,
			request.getUser().getId(), "REG_SEND_NOM_INTO_REGOPE", errorBundle);
			// With the user parameter "REG_SEND_NOM_INTO_REGOPE" set to "S", the nomination is
			// written to the operations record book through a header built from the request's
			// user, profile, language and country.
			if ("S".equals(strActive)) {

				com.cydenex.ocen.util.CenRqHeaderData header = new com.cydenex.ocen.util.CenRqHeaderData(conn,
				request.getUser(),request.getProfile(),request.getLanguage(),request.getCountry());
				header.setErrBundle(errorBundle);
				CenCmbRegRecordBookOpe.writeNomInOpeRecordBook(conn,header,cmb_tabla.getNPeticionesComb());
			}
			
			// Cuando está en estado ACEPTADA se comprueban los consumos
			if ("ACE".equals(str_cod_estado)) {
				// For "ACE" the target may become "ACE", "REC" or "CER" depending on history and
				// consumption, and that value drives the rest of the method.
				str_cod_estado = changeAutomaticOfStateOfNominationByConsumes(request,
				dbPool, conn, cmb_tabla, null, str_cod_estado, lon_user_id, str_observaciones,
				dat_fec_cambio, errorBundle);
			}

		}

		// False means a send was refused and the state left as it was; it suppresses the normal
		// history entry and the CDG recalculation.
		boolean lbChangeState = true;
		// Keeps the target as decided so far, before a refused send resets str_cod_estado; used
		// for the optional history entry of a refused send.
		String strCodStateNew =str_cod_estado;



		// cierre de la peticion
		if ("CER".equals(str_cod_estado)) {

			// The "CER" path does no optimistic lock check and no direct row update here;
			// close_request does the closing with a null date.
			CenCmbStateChangeRequest ccChr = new CenCmbStateChangeRequest(conn,
			lon_n_peticiones_comb,
			lon_user_id,
			errorBundle);
			java.util.Date fecha = null;
			ccChr.close_request(
			str_observaciones,
			fecha
			);
			// Re-read so the CDG check at the end sees the row as closed.
			cmb_tabla = CencmbPeticionesComb.read(conn, lon_n_peticiones_comb);

		} else {

			// Non-closing changes need the client's lock to match the stored one, or nothing is
			// changed.
			if ( cmb_tabla.getOptimistLock() != lon_optimist_lock ) {
				throw new BusinessRuleException(
				errorBundle.getString("RegisterWasModified"),1);
			}


			// Al reenviar una peticion cerrada se crea o reinicia el registro CDG de su fecha
			String strCodEstadoOld = cmb_tabla.getCodEstado();
			// For non-nomination types, re-sending a request from "CER" to "ENV" resets the CDG
			// row for its start date, or creates one.
			if (!"NOM".equals(str_tipo_documento)) {
				if (strCodEstadoOld.equals("CER") && str_cod_estado.equals("ENV")) {

					// obtenemos el registro CDG que se corresponde con la fecha, la unidad de suministro y agrup
					String strWhere = "(n_unidad_sumin = "+(new Long(cmb_tabla.getNUnidadSumin())).toString()+
					" or 0 = "+(new Long(cmb_tabla.getNUnidadSumin())).toString()+") and (n_unidad_sumin_agrup = "+
					(new Long(cmb_tabla.getNUnidadSuminAgrup())).toString()+" or 0 = "+
					(new Long(cmb_tabla.getNUnidadSuminAgrup())).toString()+")"+
					" and fecha_cdg = to_date('"+
					CenCmbDate.getDateString(cmb_tabla.getFecInicio())+
					"','YYYY-MM-DD')";

					// The "or 0 = X" terms make a zero id match any value. Example: supply unit 0
					// and grouping 12 give "(n_unidad_sumin = 0 or 0 = 0) and
					// (n_unidad_sumin_agrup = 12 or 0 = 12)", which filters on the grouping only.
					java.util.Vector vecCdg = CencmbCdg.search(conn,strWhere,null);
					CencmbCdg objCdg = new CencmbCdg();

					boolean booNew = false;
					// The first matching CDG row is reused and only its nominated quantity is
					// zeroed; its accumulated and relative values stay.
					if (!vecCdg.isEmpty()) {
						// Existe ese registro para esa fecha, centra y unidad de suministro
						objCdg = (CencmbCdg) vecCdg.get(0);
						booNew = false;
						objCdg.setCantNominaciones(0.0);
					} else {        // No existe ese registro
						// A new CDG row starts with zero accumulated, relative and nominated
						// values, the request's supply unit, grouping and unit, and the request's
						// creation date as CDG date.
						objCdg = new CencmbCdg();
						objCdg.newId(conn);
						booNew = true;
						objCdg.setFechaCdg(cmb_tabla.getFecAlta());
						objCdg.setNUnidadSumin(cmb_tabla.getNUnidadSumin());
						objCdg.setNUnidadSuminAgrup(cmb_tabla.getNUnidadSuminAgrup());
						objCdg.setCdgAcumulado(0.0);
						objCdg.setCdgRelativo(0.0);
						objCdg.setCodUnidad(cmb_tabla.getCodUnidad());
						objCdg.setCantNominaciones(0.0);
					}
					// User and timestamp are set for both the insert and the update case.
					objCdg.setNUsuario(request.getUser().getId());
					java.sql.Date datFecHorAct = new java.sql.Date(new java.util.Date().getTime());
					objCdg.setFecHorActExtended(datFecHorAct);

					// determinaremos si hay que insertar o modificar
					if (booNew) {
						objCdg.insert(conn);
					} else {
						objCdg.update(conn);
					} // end if
				} // insertar o modificar

			} else {
				// Parametro que permite enviar nominaciones en estado AUT
				String strAuthorizeNomination= CenCmbParamFuncComb.getParamStringByUser(conn,
				request.getUser().getId(), "AUTHORIZE_NOMINATION", errorBundle);

				// For nominations, "ENV" is allowed from "NUE", or from "AUT" when
				// "AUTHORIZE_NOMINATION" is "S". Example: "AUT" with the parameter "N" is refused;
				// "ACE" is refused whatever the parameter.
				if (!strCodEstadoOld.equals("NUE") && (!"S".equals(strAuthorizeNomination)||!strCodEstadoOld.equals("AUT"))) {
					// A refused send keeps the current state and clears lbChangeState; no error is
					// raised, the row is still updated with new dates and user.
					if (str_cod_estado.equals("ENV")) {
						// no podemos permitir que se envíe una nominación que no está en estado NUEVA
						str_cod_estado = strCodEstadoOld;
						lbChangeState = false;
					} // end if
				} // end if
			} // end if
			// Writes the target state, which after a refused send equals the current one.
			cmb_tabla.setCodEstado(str_cod_estado);
			// Annulling a request also clears its renewal flag when set.
			if (str_cod_estado.equals("ANU")) {
				if (cmb_tabla.getRenovacion()) {
					cmb_tabla.setRenovacion(false);
				} // end if
			} // end if
			// Modification time is now, while the state-change date is the one sent in the
			// request.
			cmb_tabla.setFecHorActExtended(dat_actualTime);
			cmb_tabla.setFecCambioEstado(dat_fec_cambio);

			cmb_tabla.setNUsuario(lon_user_id);
			// A false update aborts the whole transaction through the exception below.
			boo_result = cmb_tabla.update(conn);

			if (!boo_result)
			{
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"fuelConErr","histErr"),1);
			}

			// guardar peticion como historico
			if(strCodEstadoOld.equals("PAP") && str_tipo_documento.equals("PCO") && str_cod_estado.equals("ACE")) {
				// A "PCO" request going from "PAP" to "ACE" gets three history rows "APR", "ENV",
				// "ACE" with the same date; each later row is written only if the earlier one
				// succeeded.
				boo_result = CenCmbSaveHistoric.saveHistoric(dbPool, conn, str_tipo_documento, "APR", dat_fec_cambio,
							str_observaciones, lon_n_peticiones_comb, lon_user_id);
				boo_result = boo_result && CenCmbSaveHistoric.saveHistoric(dbPool, conn, str_tipo_documento, "ENV", dat_fec_cambio,
							str_observaciones, lon_n_peticiones_comb, lon_user_id);
				boo_result = boo_result && CenCmbSaveHistoric.saveHistoric(dbPool, conn, str_tipo_documento, "ACE", dat_fec_cambio,
				str_observaciones, lon_n_peticiones_comb, lon_user_id);
			}   else {
				// Normal case: one history row for the state just stored.
				if (lbChangeState) {
					boo_result = CenCmbSaveHistoric.saveHistoric(dbPool,conn,str_tipo_documento,str_cod_estado,
					dat_fec_cambio,str_observaciones,lon_n_peticiones_comb,lon_user_id);
				} else {
					// Refused send: a history row for the state that was asked for is written only
					// when the global constant holds "1"; otherwise boo_result keeps the update's
					// true.
					String activHistoricChange="";
					activHistoricChange = CenCmbShared.getGlobalCteString(conn,"CMB_ACTIVATE_SAVE_HISTORIC_SEND_NO_FIRST_TIME",errorBundle);
					if("1".equals(activHistoricChange)) {
						boo_result = CenCmbSaveHistoric.saveHistoric(dbPool,conn,str_tipo_documento,strCodStateNew,
						dat_fec_cambio,str_observaciones,lon_n_peticiones_comb,lon_user_id);
					}
				}
			}

			// Any failed history insert rolls the state change back.
			if (!boo_result) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
			}
		} // end if
		// No recalcular CDG si el cambio de estado es masivo.
		if (lbChangeState && !lbIsMassive)
		{
			// Comprobamos si hay que recalcular los CDG
			CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
			// Runs for both the closing and the update path, unless the change was refused or
			// massive. When needed, the CDG table's nomination figures are updated first and the
			// recalculation runs after, in that order.
			if (cencmbCalculateCdg.needRecalculateCDG(conn,cmb_tabla)){
				// Si hay que recalcular modificamos la tabla CDG
				CenCmbGeneralCalc.updateTableCDGNominations(conn,
				lon_user_id,
				cmb_tabla);
				// Ahora recalculamos el CDG
				cencmbCalculateCdg.recalculateCDG(conn,
				errorBundle,
				miLog,
				request,
				cmb_tabla,
				lon_user_id);

			}

		}

	}

	/**	getLastDateCloseNomination method
	  *
	  * @exception SQLException
	  */
	private java.sql.Date getLastDateCloseNomination(Connection conn, long nPeticionesComb)
	throws SQLException {
		// Returns the change date of this request's "CER" history row with the highest
		// N_HISTORICO, or null when it was never in "CER".
		java.sql.Date dateChangeDate = null;
		String sWhere = "N_PETICIONES_COMB="+nPeticionesComb+
		" AND COD_ESTADO='"+"CER"+"'";
		// maxByCriteria returns the maximum as a Double, which is turned back into the long key
		// for the read.
		Double nHistorico = (Double)CencmbHistoricos.maxByCriteria(conn,sWhere,"N_HISTORICO");
		if (nHistorico!=null) {
			CencmbHistoricos cmbHistorico = CencmbHistoricos.read(conn, nHistorico.longValue());
			dateChangeDate = cmbHistorico.getFecCambio();
		} // end if
		return dateChangeDate;
	}


	/**	changeStateUnitSupply method
	  *
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStateUnitSupply(Request request,java.util.ResourceBundle errorBundle)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

	  // The supply-unit handler performs no lock check or history of its own here; both are left
	  // to CenCmbStateChangeSupplyUnit.
	  long              nUser         = request.getUser().getId();
	  CencmbUnidadSumin cmbUnidadSumin= null;
	  
	 
	  CenCmbStateChangeSupplyUnit	cmbProcess = null;

	  Pool                 dbPool      = null;
	  Connection           conn        = null;
	  ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
	  ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException( errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
		} catch (InvalidValueFormatException e)  {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException( errorBundle.getString("InvalidRequestXMLFormat"),1);
		}

		try {
			dbPool = Pool.getInstance();
			conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
			// One transaction for the supply-unit process and the re-read; committed only if both
			// finish.
			conn.setAutoCommit(false);
			
			// The process gets the request's change date, observations and waste-quantity flag,
			// with a null in place of a final string that changeStateUS passes as empty.
			cmbProcess = new CenCmbStateChangeSupplyUnit( 
								conn, 
								rq.getHistoricos().getNElement(), 
								rq.getLanguage().getLanguageCode(),
								rq.getCountry().getCountryCode(),
								nUser, 
								rq.getUser().getName(), 
								rq.getProfile().getId(),
							  errorBundle,
							  rq.getHistoricos().getFecCambio(),
							  rq.getHistoricos().getObservaciones(),
							  null,
							  rq.getHistoricos().getUtilizarCantidadMermas()
			        );
			// Document type "USU" and the request's type code go with the target state to the
			// process.
			cmbProcess.setState_supplyUnit(conn, rq.getHistoricos().getCodEstado(),"USU", rq.getElement().getCodTipo()   );

			// The result returns the supply unit's modification time as change date, with its lock
			// and code.
			cmbUnidadSumin = CencmbUnidadSumin.read(conn,rq.getHistoricos().getNElement());
			rs.setOptimistLock(cmbUnidadSumin.getOptimistLock());
			rs.setFecCambio(cmbUnidadSumin.getFecHorAct());
			rs.setCodElement(cmbUnidadSumin.getCodUdSumin());
	
			conn.commit();
		} catch (Exception e) {
			// This catch does not print the stack trace; it only rolls back, logs and rethrows.
			try {
				conn.rollback();
			} catch (Exception e2) {e2.printStackTrace();}
				miLog.error(e.toString());
				throw e;
			} finally {
	      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
	      conn = null;
    	}
		return rs;

	}


	/**	changeStateBill method
	  *
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStateBill(Request request,java.util.ResourceBundle errorBundle)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    boolean               booResult   = false;
    java.sql.Date               datActualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    CencmbFacturas        cmbTabla    = null;
    String                strWhere    = null;
    java.util.Vector      vector      = null;
	  Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

    try {
      rq.validateMandatoryFields();
    } catch (MissingMandatoryFieldException e) {
      throw new BusinessRuleException(
              errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
    } catch (InvalidValueFormatException e)  {
      throw new BusinessRuleException(
              errorBundle.getString("InvalidRequestXMLFormat"),1);
    }

    try {
      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false);
      long nKeyElement = rq.getHistoricos().getNElement();
			// The bill is read by element id before branching; on the "ANU" path this row, read
			// before annulment, is what feeds the result.
			cmbTabla = CencmbFacturas.read(conn, nKeyElement);
			
			
			// Annulment is delegated to annulBill with the client's lock, observations and change
			// date.
			if (rq.getHistoricos().getCodEstado().equals("ANU") ){
				
				CenCmbAnnulBill.annulBill( rq.getHistoricos().getNElement(),
					rq.getElement().getOptimistLock(),
					conn,
					errorBundle,
					rq,
					miLog,
					rq.getHistoricos().getObservaciones(),
					new java.sql.Date( rq.getHistoricos().getFecCambio().getTime() )
				);
			}else{
				
				 // Outside annulment the element id is matched against N_FACT_VERSION, so the
				 // request then carries a bill version id and the first matching bill is used.
				 strWhere = "N_FACT_VERSION = " + rq.getHistoricos().getNElement();
				 vector = CencmbFacturas.search(conn, strWhere, "");
		
				if (vector.size() == 0 ){ 
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrBills"),1) ;
				}
		
				cmbTabla = (CencmbFacturas) vector.elementAt(0);
				if (cmbTabla == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrBills"),1);
				}
		
				// Checking optimist lock.
				// If locks differ, someone else has modified the item.
				if (cmbTabla.getOptimistLock() != rq.getElement().getOptimistLock()) {
					// The compared lock is the one on the bill found through the version id.
					throw new BusinessRuleException(
							 errorBundle.getString("RegisterWasModified"),1);
				}

				// State, modification time and user are the only fields changed on the bill.
				cmbTabla.setCodEstado(rq.getHistoricos().getCodEstado());
				cmbTabla.setFecHorActExtended(datActualTime);
				cmbTabla.setNUsuario(nUser);
				booResult = cmbTabla.update(conn);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrBills"),1);
				}
		
				// save historical
				booResult = CenCmbSaveHistoric.saveHistoricWithVersion(
																	conn,
																	rq.getHistoricos().getCodTipoDocumento(),
																	rq.getHistoricos().getCodEstado(),
																	new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()),
																	rq.getHistoricos().getObservaciones(),
																	"",
																	rq.getHistoricos().getNElement(),
																	nUser,
																	cmbTabla.getCodVersion()
				);
	
				// History is saved with the bill's version code and an empty extra field, checked
				// here like every other history write.
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
				}
				nKeyElement = cmbTabla.getNFacturas();
			}
			
			// The result carries the bill's lock only when existPrevPay is true for its supply
			// unit; otherwise it carries -2.
			if (cmbTabla != null && existPrevPay(conn,cmbTabla.getNUnidadSumin(), errorBundle)) {
				rs.setOptimistLock(cmbTabla.getOptimistLock());
			}else{
				rs.setOptimistLock(-2);
			}
			// The change date returned is the one sent in the request, not a stored value.
			rs.setFecCambio(rq.getHistoricos().getFecCambio());
			rs.setCodElement(cmbTabla.getCodFactura());
			
			conn.commit();
			
    } catch (Exception e) {
    	e.printStackTrace();
      try {
        conn.rollback();
      } catch (Exception e1) {}
			miLog.error(e.toString());
      throw e;
    } finally {
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }

		return rs;

	}


	/**	existPrevPay method - para facturas
	  *
	  * @return boolean
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception InvalidResult
	  */
	private boolean existPrevPay(Connection _conn,long _nUnidadSumin,java.util.ResourceBundle rsBundle)
	throws SQLException, BusinessRuleException, InvalidResult {
		List vPrevPago = null;
		CencmbPrevisPago pCencmbPrevisPago = null;
		boolean lb_result = false;
		// Looks only at the first payment forecast of the supply unit; no forecast means false.
		String strWhere = "N_UNIDAD_SUMIN = " + _nUnidadSumin;

		vPrevPago = CencmbPrevisPago.search(_conn,strWhere,"");

	    if (vPrevPago.size()>0) {
			// All four compared values are global constants read through the same connection.
			String strMonthlyRevision = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_TIPO_REVISION_MONTHLY",rsBundle);
			String strWithOutRevision = CenCmbShared.getGlobalCteString(_conn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION",rsBundle);
			String strTipoEnviosSistEcon =	CenCmbShared.getGlobalCteString (_conn, "CMB_TIPO_ENVIOS_SIST_ECON",rsBundle);
			String strTipoEnviosSistEconDetail = CenCmbShared.getGlobalCteString(_conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL",rsBundle);
			
	        pCencmbPrevisPago = (CencmbPrevisPago) vPrevPago.get(0);
	        Log.getInstance().trace( pCencmbPrevisPago.getCodTipoRevision());

			// True when the revision type differs from the monthly one, and either differs from
			// the without-revision one or the two sending-type constants differ ignoring case.
			// Example: type equal to the without-revision constant with equal sending types gives
			// false.
			lb_result = !strMonthlyRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) &&
			(!strWithOutRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) ||
			!strTipoEnviosSistEconDetail.toLowerCase().equals(strTipoEnviosSistEcon.toLowerCase()));

		  } // if

      return lb_result;
	}

	/**	changeStatePayComp method
	  *
	  * @exception Exception
	  */
	private ChangeStateElementResultDOMImpl changeStatePayComp(Request request,java.util.ResourceBundle errorBundle)
	throws Exception{

    boolean               booResult   = false;
    java.sql.Date               actualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    CencmbComprPago       cmbComprPago= null;
    String                strWhere    = null;
    java.util.Vector      vectorAux   = null;
	  Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException( errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
		} catch (InvalidValueFormatException e)  {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException( errorBundle.getString("InvalidRequestXMLFormat"),1);
		}

		try {
      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false);

      long nKeyElement;
      // Annulment is delegated to annulAgreement, after which the element id itself is used to
      // re-read the commitment.
      if (rq.getHistoricos().getCodEstado().equals("ANU") ){
				
				CenCmbAnnulAgreement.annulAgreement( rq.getHistoricos().getNElement(), 
					rq.getElement().getOptimistLock(),
					conn,
					errorBundle,
					rq,
					miLog,
					rq.getHistoricos().getObservaciones(),
					new java.sql.Date( rq.getHistoricos().getFecCambio().getTime() )
				);
				nKeyElement=rq.getHistoricos().getNElement();
			}else{		
			
				// Other states find the commitment through N_COMPR_VERSION, so the element id is a
				// commitment version id on this path.
				strWhere = "N_COMPR_VERSION = "+rq.getHistoricos().getNElement();
				
				vectorAux = CencmbComprPago.search(conn, strWhere, "");
				if (vectorAux.size() == 0) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrCompromises"),1);
				}
				cmbComprPago = (CencmbComprPago) vectorAux.elementAt(0);
				
				if (cmbComprPago == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrCompromises"),1);
				}
				
				// Checking optimist lock.
				// If locks differ, someone else has modified the item.
				if (cmbComprPago.getOptimistLock() != rq.getElement().getOptimistLock()) {
					throw new BusinessRuleException(
							 errorBundle.getString("RegisterWasModified"),1);
				}

				// State, time and user are the only changes; history follows with the commitment's
				// version code.
				cmbComprPago.setCodEstado(rq.getHistoricos().getCodEstado());
				cmbComprPago.setFecHorActExtended(actualTime);
				cmbComprPago.setNUsuario(nUser);
				booResult = cmbComprPago.update(conn);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrCompromises"),1);
				}

				// save historical
				booResult = CenCmbSaveHistoric.saveHistoricWithVersion(
															conn,
															rq.getHistoricos().getCodTipoDocumento(),
															rq.getHistoricos().getCodEstado(),
															new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()),
															rq.getHistoricos().getObservaciones(),
															"",
															rq.getHistoricos().getNElement(),
															nUser,
															cmbComprPago.getCodVersion() );
	
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
				}	
				
				// The re-read uses the commitment's own id from the row found by version.
				nKeyElement = cmbComprPago.getNComprPago();
			} 
			// Re-read in both paths so the result carries the lock and code as stored after the
			// change.
			cmbComprPago=CencmbComprPago.read(conn,nKeyElement);
			rs.setOptimistLock(cmbComprPago.getOptimistLock());
			rs.setFecCambio(rq.getHistoricos().getFecCambio());
			rs.setCodElement(cmbComprPago.getCodCompPago());
	
			conn.commit();
		} catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception e2) {e2.printStackTrace();}
				miLog.error(e.toString());
				throw e;
			} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		return rs;

	}


	/**	changeStatePrebill method
	  *
	  * @exception SQLException
	  * @exception BusinessRuleException
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStatePrebill(Request request,java.util.ResourceBundle errorBundle)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    boolean               booResult   = false;
    java.sql.Date               datActualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    CencmbPrefacturas     cmbPrefac   = null;
    String                strWhere    = null;
    java.util.Vector      _vector      = null;
	  Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;

		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException( errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
		} catch (InvalidValueFormatException e)  {
			miLog.error("Error capturado: " + e.toString());
			miLog.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException( errorBundle.getString("InvalidRequestXMLFormat"),1 );
		}

		try {
			dbPool = Pool.getInstance();
			conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false);

			long nKeyElement;
			
      // For annulment the element id is the prebill's own key, not a version id as in the other
      // path.
      if (rq.getHistoricos().getCodEstado().equals( "ANU" ) ){
				nKeyElement = rq.getHistoricos().getNElement();
				cmbPrefac = CencmbPrefacturas.read( conn, nKeyElement );			
	      	
	      if( cmbPrefac == null ) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrPreBills"),1);
	      }
	      
	      // No se permite anular una nota ya enviada al sistema economico si el parametro esta activo.
	      String chechPFSendSAP  = CenCmbParamFuncComb.getParamStringByUser(conn,nUser,"CHECK_NOTES_SEND_SAP_TO_ANNUL",errorBundle);
		    // With "CHECK_NOTES_SEND_SAP_TO_ANNUL" set to "S", a prebill whose sent flag is
		    // non-null and true cannot be annulled; the error text itself is the user parameter
		    // "MESSAGE_NOT_ANNUL_PF".
		    if("S".equals(chechPFSendSAP) && !cmbPrefac.isNullFlagEnvioSistEcon() && cmbPrefac.getFlagEnvioSistEcon()){
		    	throw new BusinessRuleException( CenCmbParamFuncComb.getParamStringByUser(conn,nUser,"MESSAGE_NOT_ANNUL_PF",errorBundle),1);
		    }
		    
				// A prebill in "CON" goes to the scored-prebill annulment, any other state to the
				// plain one; the two calls take their arguments in different orders.
				if ( cmbPrefac.getCodEstado().equals("CON") ){
					// CASO Prefactura puntuada
					CenCmbAnnulPreBill.annulScoredPrebill( rq.getHistoricos().getNElement(),
						rq.getElement().getOptimistLock(),
						conn,
						errorBundle,
						request,
						miLog,
						rq.getHistoricos().getObservaciones(),
						new java.sql.Date( rq.getHistoricos().getFecCambio().getTime() )
					);
				}else{
					CenCmbAnnulPreBill.annulPrebill( rq.getHistoricos().getNElement(),
						rq.getElement().getOptimistLock(),
						request,
						conn,
						errorBundle,
						nUser,
						miLog,
						rq.getHistoricos().getObservaciones(),
						new java.sql.Date( rq.getHistoricos().getFecCambio().getTime() )  
					);
				}
						
      }else{
				// Non-annul changes look the prebill up by N_PREFAC_VERSION and use the first
				// match.
				strWhere = "N_PREFAC_VERSION = "+rq.getHistoricos().getNElement();
				_vector = CencmbPrefacturas.search(conn, strWhere, "");
	
				if (_vector.size()==0) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrPreBills"),1);
				}
				cmbPrefac = (CencmbPrefacturas) _vector.elementAt(0);
	
				if (cmbPrefac == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrPreBills"),1);
				}			
				// Checking optimist lock.
				// If locks differ, someone else has modified the item.
				if (cmbPrefac.getOptimistLock() != rq.getElement().getOptimistLock()) {
					throw new BusinessRuleException(
							 errorBundle.getString("RegisterWasModified"),1);
				}
				// State, time and user are set; history then records the prebill's version code.
				cmbPrefac.setCodEstado(rq.getHistoricos().getCodEstado());
				cmbPrefac.setFecHorActExtended(datActualTime);
				cmbPrefac.setNUsuario(nUser);
				booResult = cmbPrefac.update(conn);
	
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrPreBills"),1);
				}
	
				// save historical
				booResult = CenCmbSaveHistoric.saveHistoricWithVersion(
																	conn,
																	rq.getHistoricos().getCodTipoDocumento(),
																	rq.getHistoricos().getCodEstado(),
																	new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()),
																	rq.getHistoricos().getObservaciones(),
																	"",
																	rq.getHistoricos().getNElement(),
																	nUser,
																	cmbPrefac.getCodVersion()
				);
	
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
				}
				// The re-read key switches to the prebill's own id found through the version row.
				nKeyElement = cmbPrefac.getNPrefacturas();
			} 
			// Re-read in both paths for the lock and code returned.
			cmbPrefac = CencmbPrefacturas.read( conn, nKeyElement );
			rs.setOptimistLock(cmbPrefac.getOptimistLock());
			rs.setFecCambio(rq.getHistoricos().getFecCambio());
			rs.setCodElement(cmbPrefac.getCodPrefac());
	
			conn.commit();
		}catch (Exception e) {
			try {
				conn.rollback();
			} catch (Exception e2) {e2.printStackTrace();}
				miLog.error(e.toString());
				throw e;
		} finally {
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }   

		return rs;

	}


	/**	changeStateProvision method
	  *
	  * @exception Exception
	  */
	private ChangeStateElementResultDOMImpl changeStateProvision(Request request) throws Exception{
		Log log = Log.getInstance();
		log.trace("Inicio changeStateProvision");
    java.sql.Date               datActualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    Pool                  dbPool      = null;
    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;
		// Validation runs outside the try, so its exceptions propagate unchanged with no rollback
		// needed.
		rq.validateMandatoryFields();

    try {

      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false);

      // Provision read by element id; state, time and user are taken from the request.
      CencmbProvisiones cmbProvision = CencmbProvisiones.read(conn,
			      rq.getHistoricos().getNElement());

      cmbProvision.setFecHorActExtended(datActualTime);
			cmbProvision.setNUsuario(nUser);
			cmbProvision.setCodEstado(rq.getHistoricos().getCodEstado());

		// The request's lock value is set on the row instead of being compared with the stored
		// one.
		cmbProvision.setOptimistLock(rq.getElement().getOptimistLock());

      // After the update, history is written as "ANU" with a fixed observation text and the
      // current time, whatever target state and change date the request held.
      cmbProvision.update(conn);

			// Se guarda el historico de anulacion de la provision
			CenCmbSaveHistoric.saveHistoric(conn,"PROV",
				"ANU", datActualTime,
				"Cambio de estado Anulada", cmbProvision.getNProvisiones(), nUser);
      rs.setOptimistLock(cmbProvision.getOptimistLock());
      rs.setFecCambio(rq.getHistoricos().getFecCambio());
      rs.setCodElement(cmbProvision.getCodigo());

			conn.commit();
   } catch (Exception e) {
   	 try
   	 {
   	 	e.printStackTrace();
       conn.rollback();
     } catch (Exception e2) {e2.printStackTrace();}
			 miLog.error(e.toString());
       throw e;
    } finally {
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }

		log.trace("Fin changeStateProvision");
		return rs;
  }


	/**	changeStateDeviation method
	  *
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	private ChangeStateElementResultDOMImpl changeStateDeviation(Request request,java.util.ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    boolean               booResult   = false;
    java.sql.Date               datActualTime = new java.sql.Date(new java.util.Date().getTime());
    long                  nUser       = request.getUser().getId();

    CencmbGrupoDesvios    cmbTabla    = null;
	  Pool                  dbPool      = null;

    Connection            conn        = null;
    ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();
    ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;
		// Validation outside the try as in the provision handler; its exceptions are not turned
		// into BusinessRuleException.
		rq.validateMandatoryFields();
    try {
      dbPool = Pool.getInstance();
      conn   = dbPool.getConnection("dbcencom",this.getClass().getName());
      conn.setAutoCommit(false);
			
			if ( rq.getHistoricos().getCodEstado().equals("ANU") ){
				// No se permite anular si hay notas enviadas al sistema economico y el parametro esta activo.
				String checkNotesSendSAP  = CenCmbParamFuncComb.getParamStringByUser(conn,nUser,"CHECK_NOTES_SEND_SAP_TO_ANNUL",errorBundle);
				// With "CHECK_NOTES_SEND_SAP_TO_ANNUL" set to "S", annulment is refused when
				// checkNotesSendSap finds sent notes; the message is the user parameter
				// "MESSAGE_NOT_ANNUL_DEVIATION".
				if("S".equals(checkNotesSendSAP) && checkNotesSendSap(conn, rq.getHistoricos().getNElement(),rq.getElement().getCodTipo(),errorBundle)){
					throw new BusinessRuleException(CenCmbParamFuncComb.getParamStringByUser(conn,nUser,"MESSAGE_NOT_ANNUL_DEVIATION",errorBundle),1);
				}
				// Annulment receives the current date instead of the request's change date, plus
				// the request's type code and observations.
				CenCmbAnnulDeviation.annulDeviationPublic( dbPool, conn,
					errorBundle, rq, miLog,
					rq.getHistoricos().getNElement(),
					rq.getElement().getOptimistLock(),
					new java.sql.Date( new java.util.Date().getTime() ),
					rq.getElement().getCodTipo(),
					rq.getHistoricos().getObservaciones()
				);
			}else{
				// Non-annul changes read the deviation group directly by element id and check its
				// lock.
				cmbTabla = CencmbGrupoDesvios.read(conn, rq.getHistoricos().getNElement() );

				if (cmbTabla == null) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errNotFound","billErrDeviation"),1);
				} // end if

				// Checking optimist lock.
				// If locks differ, someone else has modified the item.
				if (cmbTabla.getOptimistLock() != rq.getElement().getOptimistLock()) {
					throw new BusinessRuleException(
						errorBundle.getString("RegisterWasModified"),1);
				} // end if
	
				// Only state, time and user change; history follows with version 0.
				cmbTabla.setCodEstado(rq.getHistoricos().getCodEstado());
				cmbTabla.setFecHorActExtended( datActualTime );
				cmbTabla.setNUsuario(nUser);
				booResult = cmbTabla.update(conn);

				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrDeviation"),1);
				} // end if
	
				// save historical
				booResult = CenCmbSaveHistoric.saveHistoricWithVersion( conn,
				rq.getHistoricos().getCodTipoDocumento(),
				rq.getHistoricos().getCodEstado(),
				new java.sql.Date(rq.getHistoricos().getFecCambio().getTime()),
				rq.getHistoricos().getObservaciones(),
				"",
				rq.getHistoricos().getNElement(),
				nUser,
				0
				);
				if (!booResult) {
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);
				} // end if
			} // end if
			// Re-read in both paths so the result carries the stored lock and deviation code.
			cmbTabla = CencmbGrupoDesvios.read(conn, rq.getHistoricos().getNElement());
			rs.setOptimistLock(cmbTabla.getOptimistLock());
			rs.setFecCambio(rq.getHistoricos().getFecCambio());
			rs.setCodElement(cmbTabla.getCodDesvio());

			conn.commit();
   } catch (Exception e) {
   	 try
   	 {
   	 	e.printStackTrace();
       conn.rollback();
     } catch (Exception e2) {e2.printStackTrace();}
			 miLog.error(e.toString());
       throw e;
    } finally {
      dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
      conn = null;
    }

	 return rs;

}
	
		/**
		 * Comprueba si la desviacion tiene notas enviadas al sistema economico.
		 * 
		 * @return true si existen notas enviadas
		 * @throws SQLException
		 */
		private boolean checkNotesSendSap(Connection conn, long nGrupoDesvios, String typeBill, ResourceBundle bundle) throws SQLException{
			// True only for a deviation of type "PAS" that has rows with flag FLAG_ENVIO_SIST_ECON
			// = 1. Commitments are counted for type "CP", prebills for any other type, and bills
			// in every case. Example: "CP", no commitments, one bill gives true.
			boolean notesSendSap = false;
			
			CencmbGrupoDesvios cmbDesvio = CencmbGrupoDesvios.read(conn, nGrupoDesvios);
			// An unknown deviation id gives false, leaving the annulment to proceed to its own
			// checks.
			if(cmbDesvio != null){
				String typeDeviation = cmbDesvio.getTipoDesvio();
				
				String strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios + " AND FLAG_ENVIO_SIST_ECON = 1";
				// Solo se comprueban las desviaciones de tipo PAS
				if(typeDeviation.equals("PAS")){
					if(typeBill.equals("CP")){
						long nCPagos = CencmbComprPago.countByCriteria(conn, strWhere);
						if(nCPagos > 0){
							notesSendSap = true;
						}
					}else{
						long nPrefacturas = CencmbPrefacturas.countByCriteria(conn, strWhere);
						if(nPrefacturas > 0){
							notesSendSap = true;
						}
					}
					
					long count = CencmbFacturas.countByCriteria(conn, strWhere);
					if(count > 0){
						notesSendSap= true;
					}
				}
			}
			return notesSendSap;
		}

	/**	modifyCencmbSuminMail method to do a insert or update
	  *
	  * @return ChangeStateElementRequestDOMImpl
	  * @exception Exception
	  * @exception InvalidResult
	  * @exception InvalidRequest
	  */
	public static ChangeStateElementRequestDOMImpl modifyCencmbSuminMail(	Pool dbPoolsuminmail,
		Request request,
		Connection connsuminmail)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		// Synchronises recipient rows with the request in two passes. The first applies the
		// deletion list per executed action; the second updates or inserts each listed email.
		// Newly inserted ids are written back into a rebuilt request when mail is to be sent. It
		// works on the caller's connection and never commits.
		List listSuminMail                                       				= null;
		long longNumberOfRows                                     			= 0;
		Log milog                                                  				= Log.getInstance();
		milog.trace("BEGIN - Actualizamos (Insert/Update) la tabla cencmbsuminmail con los nuevos datos.");
		//la variable resourceBundle nos permite conocer el idioma del servicio
		java.util.ResourceBundle resourceBundle                   				= java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
		new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));


		//la variable rq es de tipo request DOM que es la utilizada por el servlet para llamadas externas
		ChangeStateElementRequestDOMImpl rq = (ChangeStateElementRequestDOMImpl)request;
		//la variable rqDel es de tipo request DOM que es la utilizada por el servlet para llamadas externas
		ChangeStateElementRequestDOMImpl rqDel = (ChangeStateElementRequestDOMImpl)request;
		CencmbSuminMail sumEmailRegistroDelbd                   			= null;
		/** Parametros "UseSameRecipientsToNomRenom" y "UseSameRecipientsToProgReprog":
		  * Si valen 1, "Nominar" y "Renominar" (o "Programar" y "Reprogramar") se dan de baja a la vez.
		  * En otro caso se dan de baja por separado.
		  * */
		Long lUseSameDestNomRenom                                             	= new Long(CenCmbParamFuncComb.getParamLongByCompany(connsuminmail, rq.getElement().getCodCompany(), "UseSameRecipientsToNomRenom", resourceBundle));
		// Company parameters: value 1 makes nominate/renominate, or program/reprogram, be removed
		// together; other values remove them separately.
		Long lUseSameDestProgReprog                                             = new Long(CenCmbParamFuncComb.getParamLongByCompany(connsuminmail, rq.getElement().getCodCompany(), "UseSameRecipientsToProgReprog", resourceBundle));
		// Set when a row has been deleted in this iteration so the following update is skipped.
		boolean lbDeleted = false;
		try{
			//comenzamos con el borrado antes de pasar a modificar o dar de alta.----------------------------------------------------------------------------------
			//Borrado------------------------------------------------------------------------------------------------------------------------------------
			longNumberOfRows = rqDel.getListBorrados().getBorradosCount();

			// Each deletion entry clears the flag of the executed action on the stored row, or
			// deletes the row when no other flag would remain.
			if (longNumberOfRows > 0) {
				for (int i = 0; i < longNumberOfRows; i++) {
					lbDeleted = false;
					sumEmailRegistroDelbd = null;
					java.util.Vector vecDatosSuminMailDel = null;
					// Entries without a mail id are skipped; an id with no stored row aborts with
					// an error.
					if (rq.getListBorrados().getBorrados(i).getNSuminMail() != null) {
						vecDatosSuminMailDel = CencmbSuminMail.search(connsuminmail, "N_SUMIN_MAIL = " + rq.getListBorrados().getBorrados(i).getNSuminMail(), "");
						if (vecDatosSuminMailDel.size() > 0) {
							sumEmailRegistroDelbd = (CencmbSuminMail)vecDatosSuminMailDel.get(0);
						}else{
							throw new BusinessRuleException(resourceBundle.getString("ErrorRegisterNotFoundInDatabase"),1);
						}
						
						//accion ejecutada de la request
						long llAccionEjecutada;
						// A missing action counts as 0, which matches none of the cases 1 to 4, so
						// the row is left unchanged.
						if(rqDel.getAccion() == null || rqDel.getAccion().getAccionEjecutada() == null){
							llAccionEjecutada = 0;
						}else{
							llAccionEjecutada = rqDel.getAccion().getAccionEjecutada().longValue();
						}

						//Accion Ejecutada Nominar
						if(llAccionEjecutada == 1){
							// Action 1: the row is deleted when no other flag is set. Otherwise
							// nominar is cleared, and with the paired parameter at 1 renominar
							// goes too, or the row is deleted if only those two were set. Example:
							// nominar and renominar with parameter 1 deletes it.
							if (!(sumEmailRegistroDelbd.getProgramar() || sumEmailRegistroDelbd.getRenominar() || sumEmailRegistroDelbd.getReprogramar() || sumEmailRegistroDelbd.getInformeLineasErm())){
								if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
									milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
								}
							}else{
								sumEmailRegistroDelbd.setNominar(false);
								//1 indica que se dan de baja los dos juntos.
								if(lUseSameDestNomRenom.intValue() == 1){
									//comprobamos que hay que borrarlo o solo actualizarlo.
									if (!(sumEmailRegistroDelbd.getProgramar() || sumEmailRegistroDelbd.getReprogramar() || sumEmailRegistroDelbd.getInformeLineasErm())){
										if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
											milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
											throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
										}
										lbDeleted = true;
									}else{
										sumEmailRegistroDelbd.setRenominar(false);
									}
								}
								// The update is skipped for a deleted row; a failed update raises
								// the modification error.
								if(!lbDeleted && !(sumEmailRegistroDelbd.update(connsuminmail))){
									milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorModifingRegister"),1);
								}else{
									//el lbDeleted se ha de poner a false sino en la siguiente iteración no se modificará el row.
									lbDeleted = false;
								}
							}
						}
						//Accion Ejecutada Programar
						if(llAccionEjecutada == 2){
							// Action 2 works like action 1 for programar, paired with reprogramar
							// under the program parameter.
							if (!(sumEmailRegistroDelbd.getNominar() || sumEmailRegistroDelbd.getRenominar() || sumEmailRegistroDelbd.getReprogramar() || sumEmailRegistroDelbd.getInformeLineasErm())){
								if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
									milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
								}
							}else{
								sumEmailRegistroDelbd.setProgramar(false);
								if(lUseSameDestProgReprog.intValue() == 1){
									if (!(sumEmailRegistroDelbd.getNominar() || sumEmailRegistroDelbd.getRenominar() || sumEmailRegistroDelbd.getInformeLineasErm())){
									if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
										milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
										throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorDeletingRegister"),1);
									}
									lbDeleted = true;
									}else{
										sumEmailRegistroDelbd.setReprogramar(false);
									}
								}
								if (!lbDeleted && !(sumEmailRegistroDelbd.update(connsuminmail))){
									milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorModifingRegister"),1);
								}else{
									//el lbDeleted se ha de poner a false sino en la siguiente iteración no se modificará el row.
									lbDeleted = false;
								}
							}
						}
						//Accion Ejecutada Renominar
						if(llAccionEjecutada == 3){
							// Action 3 clears renominar, paired with nominar under the nominate
							// parameter, deleting the row when nothing else would remain.
							if (!(sumEmailRegistroDelbd.getProgramar() || sumEmailRegistroDelbd.getNominar() || sumEmailRegistroDelbd.getReprogramar() || sumEmailRegistroDelbd.getInformeLineasErm())){
								if( !sumEmailRegistroDelbd.delete(connsuminmail) ){
									milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
								}
							}else{
								sumEmailRegistroDelbd.setRenominar(false);
								if(lUseSameDestNomRenom.intValue() == 1){
									if (!(sumEmailRegistroDelbd.getProgramar() || sumEmailRegistroDelbd.getReprogramar() || sumEmailRegistroDelbd.getInformeLineasErm())){
										if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
											milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
											throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorDeletingRegister"),1);
										}
										lbDeleted = true;
									}else{
										sumEmailRegistroDelbd.setNominar(false);
									}
								}
								if (!lbDeleted && !(sumEmailRegistroDelbd.update(connsuminmail))){
									milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorModifingRegister"),1);
								}else{
									//el lbDeleted se ha de poner a false sino en la siguiente iteración no se modificará el row.
									lbDeleted = false;
								}
							}
						}
						//Accion Ejecutada Reprogramar
						if(llAccionEjecutada == 4){
							// Action 4 clears reprogramar, paired with programar under the program
							// parameter.
							if (!(sumEmailRegistroDelbd.getProgramar() || sumEmailRegistroDelbd.getRenominar() || sumEmailRegistroDelbd.getNominar() || sumEmailRegistroDelbd.getInformeLineasErm())){
								if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
									milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
								}
							}else{
								sumEmailRegistroDelbd.setReprogramar(false);
								if(lUseSameDestProgReprog.intValue() == 1){
									if (!(sumEmailRegistroDelbd.getRenominar() || sumEmailRegistroDelbd.getNominar() || sumEmailRegistroDelbd.getInformeLineasErm())){
										if( !(sumEmailRegistroDelbd.delete(connsuminmail)) ){
											milog.trace("Error al eliminar en CENCMB_SUMIN_MAIL");
											throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorDeletingRegister"),1);
										}
										lbDeleted = true;
									}else{
										sumEmailRegistroDelbd.setProgramar(false);
									}
								}
								if (!lbDeleted && !(sumEmailRegistroDelbd.update(connsuminmail))){
									milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorModifingRegister"),1);
								}else{
									//el lbDeleted se ha de poner a false sino en la siguiente iteración no se modificará el row.
									lbDeleted = false;
								}
							}
						}
					}
				}
			}
			//fin del borrado----------------------------------------------------------------------------------------------------------------------------------


			//modificación/inserción de las direcciones de correo-----------------------------------------------------------------------------------------------------
			longNumberOfRows = 0;
			// Second pass: each request email either updates its stored row (id given) or is
			// matched or inserted (no id).
			longNumberOfRows = rq.getListEmail().getEmailCount();
			IChangeStateElementRequest.ListEmail.Email rqMail = null;
			CencmbSuminMail rqEmailRegister = null;
			if (longNumberOfRows > 0) {
				for (int i = 0; i < longNumberOfRows; i++) {
					rqMail = rq.getListEmail().getEmail(i);
					// The request entry becomes a row object in which missing fields stay unset
					// and flags sent as 999 are left unset.
					rqEmailRegister = getRqEmailRegister(rqMail);
					// With a mail id, the stored row is updated; if the id is not found, the entry
					// is passed over.
					if(!rqEmailRegister.isNullNSuminMail()) {
						//Hacemos un update a la tabla
						java.util.Vector vecDatosSuminMail = CencmbSuminMail.search(connsuminmail,"N_SUMIN_MAIL = "+rq.getListEmail().getEmail(i).getNSuminMail(),"");
						CencmbSuminMail sumEmailRegistroEnBD = new CencmbSuminMail();
						if ( vecDatosSuminMail.size() > 0 ) {
							sumEmailRegistroEnBD = (CencmbSuminMail)vecDatosSuminMail.get(0);
							//Comprobamos si hay cambios
							long lRqIdCorreo;
							// -999 stands in for a null mail-account id on both sides so two nulls
							// compare equal.
							if(rqEmailRegister.isNullIdCorreoElectronico()){
								lRqIdCorreo = -999;
							}else{
								lRqIdCorreo = rqEmailRegister.getIdCorreoElectronico();
							}

							long lRegIdCorreo;
							if(sumEmailRegistroEnBD.isNullIdCorreoElectronico()){
								lRegIdCorreo = -999;
							}else{
								lRegIdCorreo = sumEmailRegistroEnBD.getIdCorreoElectronico();
							}
							// Trazas si cambian diremail o nombre
							if ( !(sumEmailRegistroEnBD.isNullDirEmail()) && !(sumEmailRegistroEnBD.getDirEmail().equals(rqEmailRegister.getDirEmail())) ){
									milog.trace("diremail");
							}
							if ( !(sumEmailRegistroEnBD.isNullNombre()) && !(sumEmailRegistroEnBD.getNombre().equals(rqEmailRegister.getNombre()) ) ){
									milog.trace("nombre");
							}

							// The stored row is only rewritten when one of these fields differs;
							// the send flag and the report flag are not compared.
							if(		(sumEmailRegistroEnBD.getCodCentral() != rqEmailRegister.getCodCentral())			||
							!(sumEmailRegistroEnBD.getDirEmail().equals(rqEmailRegister.getDirEmail()))			||
							!(lRegIdCorreo                      == lRqIdCorreo)                   ||
							!(sumEmailRegistroEnBD.getNombre().equals(rqEmailRegister.getNombre()))       		||
							(sumEmailRegistroEnBD.getNSumin() != rqEmailRegister.getNSumin())										||
							(sumEmailRegistroEnBD.getNominar()     		!= rqEmailRegister.getNominar())						||
							(sumEmailRegistroEnBD.getProgramar() 				!= rqEmailRegister.getProgramar())					||
							(sumEmailRegistroEnBD.getRenominar()      != rqEmailRegister.getRenominar())          ||
							(sumEmailRegistroEnBD.getReprogramar() 		!= rqEmailRegister.getReprogramar())
							){
								milog.trace("cod_central = "+rqEmailRegister.getCodCentral());
								milog.trace(rqEmailRegister.getDirEmail());
								//Comprobamos el optimisLock y actualizamos el registro
								if( sumEmailRegistroEnBD.getOptimistLock() != rqEmailRegister.getOptimistLock() ){
									// The lock is checked only once a difference is found, so an
									// unchanged entry with an old lock passes without error.
									throw new BusinessRuleException( CenCmbError.getString(resourceBundle,"ErrorRegisterModifiedByOtherProcess") ,1);
								}
								if( !(rqEmailRegister.isNullCodCentral()) ){
									sumEmailRegistroEnBD.setCodCentral(rqEmailRegister.getCodCentral());
								}else{
									sumEmailRegistroEnBD.setNullCodCentral();
								}
								// An email address is required for an update; a missing one raises
								// InvalidRequest.
								if(rqEmailRegister.isNullDirEmail()){
									throw new InvalidRequest(resourceBundle.getString("ErrorInvalidValueFormat")+" diremail");
								}else{
									sumEmailRegistroEnBD.setDirEmail(rqEmailRegister.getDirEmail());
								}
								sumEmailRegistroEnBD.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
								if( rqEmailRegister.isNullIdCorreoElectronico()){
									sumEmailRegistroEnBD.setNullIdCorreoElectronico();
								}else{
									sumEmailRegistroEnBD.setIdCorreoElectronico(rqEmailRegister.getIdCorreoElectronico());
								}
								if( !(rqEmailRegister.isNullNombre()) ){
									sumEmailRegistroEnBD.setNombre(rqEmailRegister.getNombre());
								}else{
									sumEmailRegistroEnBD.setNullNombre();
								}

								if(!rqEmailRegister.isNullNSumin()){
									sumEmailRegistroEnBD.setNSumin(rqEmailRegister.getNSumin());
								}else{
									sumEmailRegistroEnBD.setNullNSumin();
								}

								// The modifying user comes from the request entry, not from the
								// session.
								sumEmailRegistroEnBD.setNUsuario(rqEmailRegister.getNUsuario());
								if ( !(sumEmailRegistroEnBD.update(connsuminmail))){
									milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
									throw new BusinessRuleException(CenCmbError.getString(resourceBundle,"ErrorModifingRegister"),1);
								}
							}
						}
					}

					// Without a mail id, a stored row is looked for by mail-account id or else by
					// name and address, restricted to the grouping when one is given.
					if(rqEmailRegister.isNullNSuminMail()){
						CencmbSuminMail sumemailregistro = rqEmailRegister.copy();
						String strWhere = "";
						if (rq.getHistoricos().getCodUnidadsuminagrup() != null) {
							strWhere = "n_unidad_sumin_agrup = "+rq.getHistoricos().getCodUnidadsuminagrup()+" and ";
						}
						if ( !(rqEmailRegister.isNullIdCorreoElectronico()) ) {
							strWhere = strWhere+"id_correo_electronico = "+rqEmailRegister.getIdCorreoElectronico();
						} else {
							// Se escapan las comillas simples de los valores de texto
							if( !(rqEmailRegister.isNullNombre()) ){
								// Single quotes in name and address are doubled before being
								// placed in the SQL text.
								strWhere = strWhere+"nombre = '"+rqEmailRegister.getNombre().replace("'", "''");
							}
							if( !(rqEmailRegister.isNullDirEmail()) ){
								strWhere = strWhere+"' and dir_email = '"+rqEmailRegister.getDirEmail().replace("'", "''")+"'";
							}
						}

						listSuminMail = null;
						listSuminMail = CencmbSuminMail.search(connsuminmail, strWhere, "");

						boolean bInsert = false;
						boolean bUpdate = false;
						// No match gives a new row with a new id; a match means that stored row is
						// updated, not the request's copy.
						if (listSuminMail.isEmpty()) {
							sumemailregistro.newId(connsuminmail);
							bInsert = true;
						} else {
							sumemailregistro = (CencmbSuminMail)listSuminMail.get(0);
							bUpdate = true;
						}


						// Grouping, timestamp and the four action flags are set on either row
						// before insert or update.
						sumemailregistro.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

						if (rq.getHistoricos().getCodUnidadsuminagrup() == null) {
							sumemailregistro.setNullNUnidadSuminAgrup();
						} else {
							sumemailregistro.setNUnidadSuminAgrup(rq.getHistoricos().getCodUnidadsuminagrup());
						}
						// Each flag is set true whenever its request value differs from 999, even
						// when it is 0; flags are never cleared in this pass.
						if (rq.getListEmail().getEmail(i).getNominar().longValue()!=999) {
							sumemailregistro.setNominar(true);
						}
						if (rq.getListEmail().getEmail(i).getRenominar().longValue()!=999) {
							sumemailregistro.setRenominar(true);
						}
						if (rq.getListEmail().getEmail(i).getProgramar().longValue()!=999) {
							sumemailregistro.setProgramar(true);
						}
						if (rq.getListEmail().getEmail(i).getReprogramar().longValue()!=999) {
							sumemailregistro.setReprogramar(true);
						}
						// Insert or update according to the match above; a false return raises the
						// matching error.
						if ( bInsert && !sumemailregistro.insert(connsuminmail)) {
							milog.trace("Error al insertar en CENCMB_SUMIN_MAIL");
							throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorInsertingRegister"),1);
						}

						if( bUpdate && !sumemailregistro.update(connsuminmail) ){
							milog.trace("Error al modificar en CENCMB_SUMIN_MAIL");
							throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorModifingRegister"),1);
						}
						// Envio de correo: se actualiza la request con el nuevo n_sumin_mail
						if ( rq.getHistoricos().getEmail() == 1L ){
							// With email flag 1, the request is rebuilt so entry i carries the new
							// or matched mail id, which the later send-flag pass needs to find the
							// row.
							rq = updateChangeStateElementRequestDOMImpl(i, sumemailregistro.getNSuminMail(), rq);
						}
					}
					milog.trace("END - Actualizamos (Insert/Update) la tabla cencmbsuminmail con los nuevos datos.");
				}
			}
			// Returns the possibly rebuilt request; the caller must use it instead of the one it
			// passed in.
			return rq;
		} catch (Exception e) {
			// No rollback here; the exception goes back to the caller, whose transaction handles
			// it.
			e.printStackTrace();
			milog.error(e.toString());
			throw e;
		}
	}
	/**	getRqEmailRegister method
	  *
	  * @return CencmbSuminMail
	  * @exception InvalidRequest
	  */
	private static CencmbSuminMail getRqEmailRegister(IChangeStateElementRequest.ListEmail.Email rqMail)throws InvalidRequest{

		// A null entry gives an empty row object with every field unset.
		CencmbSuminMail result = new CencmbSuminMail();
		if(rqMail != null){
			if(rqMail.getNSuminMail() != null) result.setNSuminMail(rqMail.getNSuminMail());
			if(rqMail.getCodCentral() != null) result.setCodCentral(rqMail.getCodCentral());
			if(rqMail.getDirEmail() != null) result.setDirEmail(rqMail.getDirEmail());
			if(rqMail.getIdCorreoElectronico() != null) result.setIdCorreoElectronico(rqMail.getIdCorreoElectronico());
			if(rqMail.getNombre() != null) result.setNombre(rqMail.getNombre());
			// Flag values: 999 leaves the flag unset, 1 gives true, any other value gives false;
			// for example 2 gives false.
			if(rqMail.getNominar() != null && rqMail.getNominar().longValue()!=999) result.setNominar((rqMail.getNominar().longValue() == 1));
			if(rqMail.getRenominar() != null && rqMail.getRenominar().longValue()!=999) result.setRenominar(rqMail.getRenominar().longValue() == 1);
			if(rqMail.getProgramar() != null && rqMail.getProgramar().longValue()!=999) result.setProgramar(rqMail.getProgramar().longValue() == 1);
			if(rqMail.getReprogramar() != null && rqMail.getReprogramar().longValue()!=999) result.setReprogramar(rqMail.getReprogramar().longValue() == 1);
			if(rqMail.getNSumin() != null) result.setNSumin(rqMail.getNSumin());
			if(rqMail.getOptimistLock() != null) result.setOptimistLock(rqMail.getOptimistLock());
			if(rqMail.getNUsuario() != null) result.setNUsuario(rqMail.getNUsuario());
		}
		return result;
	}

}
