/*
 * Annuls a pre-bill and reverses what it did to rights, deviations, history, payment forecasts and
 * SAP movements. execute validates the request, opens a pooled connection with autocommit off,
 * runs annulPrebill, and commits or rolls back. annulPrebill reads the pre-bill and releases the
 * rights periods it consumed. It annuls the rights it generated, sets state "ANU", and handles
 * linked or earlier-version pre-bills. It then writes history, saves the record and refreshes
 * supply-unit and Bocamina data. annulScoredPrebill is a stricter path that accepts only version
 * 1, books a negative deviation, updates forecasts and sends the annulment to SAP. Apart from
 * execute, no method here commits, so callers own the transaction around them.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAnnulProcess;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbGeneratePreBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.us.CenCmbServiceUSHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriod;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriodDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulPreBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Stateless service; the static log is the only shared member and is also used by the static
 * helpers below.
 */
public class CenCmbAnnulPreBill implements Service {
	static Log log = Log.getInstance();

	/**
	 * The returned result carries only the request method; the annulment itself is a side effect
	 * on the database.
	 */
	public Result execute(Request _request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {

		Result rs = new ResultDOMImpl();
		Method method = _request.getMethod();
		long lon_idPrefactura=0;
		long lon_optimistLock=0;
		// Messages are looked up in a bundle whose locale is built from the request language and
		// country, so errors come back in the caller's language.
		ResourceBundle _resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_request.getLanguage().getLanguageCode(), _request.getCountry().getCountryCode()));
		rs.setMethod(method);

		// The cast requires the request to be an AnnulPreBillRequestDOMImpl; any other type fails
		// here, before validation or any database access.
		AnnulPreBillRequestDOMImpl rq = (AnnulPreBillRequestDOMImpl)_request;
		
		try {
			// Both validation failures are logged and rethrown as BusinessRuleException with code
			// 1, so a malformed request never opens a connection.
			rq.validateMandatoryFields();
		} catch(MissingMandatoryFieldException e) {
			log.error(e.toString());
			throw new BusinessRuleException(_resourceBundle.getString("MissingMandatoryFieldInRequestXML"),1);
		} catch(InvalidValueFormatException e) {
			log.error(e.toString());
			throw new BusinessRuleException(_resourceBundle.getString("InvalidRequestXMLFormat"),1);
		}


		lon_idPrefactura = rq.getIdPrefactura();
		lon_optimistLock = rq.getOptimistLock();

		long lon_idUsuario = _request.getUser().getId();


        Pool dbPool = null;
        Connection conn = null;
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Autocommit is off so every delete and update made by annulPrebill, including its
            // recursive calls, commits or rolls back as a single unit.
            conn.setAutoCommit(false);
			annulPrebill(lon_idPrefactura,lon_optimistLock,_request, conn, _resourceBundle, lon_idUsuario,log);
			// Commit happens only if annulPrebill returns without throwing.
			conn.commit();
        } 
        catch(Exception e) {
            log.error(e.toString());
			// A failed rollback is only logged; the original exception is rethrown so the caller
			// sees the business cause rather than the rollback error.
			try {
				conn.rollback();
				log.trace("rollback");
			} catch (Exception e2) {
				log.error(e2.toString());
			}
            throw e;

        } 
        finally {
			// The connection goes back to the pool under the same pool name and owner class used
			// when it was taken.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
            conn = null;
        }

		return rs;
	}
	
	/**
	 * Convenience overload that stamps the annulment with the current time as a java.sql.Date and
	 * uses an empty observation.
	 */
	public static void annulPrebill(long lon_idPrefactura,long lon_optimistLock,Request _request, Connection conn, ResourceBundle _errorBundle, long lon_idUsuario, isf.util.log.Log milog) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {		
		
		java.util.Date currentDate = new java.util.Date();
		long millis = currentDate.getTime();
		java.sql.Date Dat_current = new java.sql.Date(millis);
		
		annulPrebill(lon_idPrefactura,  lon_optimistLock,  _request,  conn,  _errorBundle,  lon_idUsuario, log,  "",Dat_current);						

	}
	/**
	 * Annuls one pre-bill using the connection's open transaction. Rights are released and
	 * generated rights annulled before the pre-bill itself changes. If generated rights were
	 * already used, the exception leaves earlier deletes uncommitted; in execute they are rolled
	 * back.
	 */
	public static void annulPrebill(		long lon_idPrefactura,
		long lon_optimistLock, 
		Request rq, 
		Connection conn, 
		ResourceBundle errorBundle, 
		long idUsuario, 
		isf.util.log.Log milog, 
		String observation,
		java.sql.Date date) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {		

			milog.trace("BEGIN annulPreBill ************");
			CencmbPrefacturas cpf_register=null;
			boolean boo_res=false;
			long lon_version = 0;
			long lon_idDesvio=0;
			String Str_message=new String();
			String Str_tipoDocumento= new String();

		
			// A missing pre-bill raises errNotFound before anything is modified.
			cpf_register = CencmbPrefacturas.read(conn, lon_idPrefactura);

			if ( cpf_register == null){
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errNotFound", "billErrPreBills"),1);
			}		
			
			// Used rights are released first; annulGeneratedRights can still throw afterwards,
			// which is why both must stay inside the same transaction.
			undoUsedRightsPrebill(conn,lon_idPrefactura,idUsuario,errorBundle);
			annulGeneratedRights(conn, lon_idPrefactura, idUsuario, errorBundle);


			// The version number decides the branch: version 1 cascades to associated pre-bills,
			// later versions revert the previous version's regularization.
			lon_version = cpf_register.getCodVersion();
			String Str_typePref = cpf_register.getCodTipoPref();

				// The state is changed only in memory here and is persisted by the update further
				// down, together with the caller's optimistic lock.
				cpf_register.setCodEstado("ANU");
	
				if (lon_version == 1) {
					milog.trace("annulPrebill:search for delete unbalance and period punishment prebills");
					// For a first-version "COM" pre-bill, each associated period-punishment
					// pre-bill is annulled through this same method, with its own id and lock but
					// the same request, observation and date. Each therefore runs the full flow,
					// including its own rights checks.
					if (Str_typePref.equals("COM")){

						Vector searchPeriodPre = CenCmbCommonAnnulProcess.getAsociatedPeriodPunishment(cpf_register.getNPrefacVersion(),true,conn);
						for (int index=0;index<searchPeriodPre.size();index++){
							CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas) searchPeriodPre.elementAt(index);
							annulPrebill(cmbPrefacturas.getNPrefacturas(),cmbPrefacturas.getOptimistLock(),rq,conn,errorBundle, idUsuario, milog,observation,date);
						}

					}

				}else{

					// For later versions, the penultimate version of the same pre-bill number gets
					// its deviation group and regularization date cleared.
					CenCmbCommonPreBill common = new CenCmbCommonPreBill();

					CencmbPrefacturas cpf_register_before = common.getPenultVersionPrebill(conn,cpf_register.getNPrefacVersion());

					if (cpf_register_before!=null){

						//Get the deviation group of the pre-invoice version before the version to be deleted
						long lon_NGrupoDesvio = cpf_register_before.getNGrupoDesvios();
						
						//The group of deviations of the pre-invoice is canceled
						cpf_register_before.setNullNGrupoDesvios();
						cpf_register_before.setNullFecRegul();
						cpf_register_before.setNUsuario(idUsuario);
						cpf_register_before.setFecHorActExtended(date);
						// The previous version is saved before its deviations are deleted; a false
						// result from update raises errUpdating.
						if (!cpf_register_before.update(conn))
						{
							throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "billErrPreBills"),1);
						}

						/*Eliminate deviations generated by the regularization of the deleted pre-invoice*/
						CenCmbDeletePreBill delPrebill = new com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeletePreBill();
						delPrebill.deleteDeviationRegulPrebill(conn, lon_NGrupoDesvio,errorBundle);


					}

				}
				
				

			Str_tipoDocumento="PRE";
			Str_message=" ";

			// A "PRE"/"ANU" history row is written with the pre-bill version number and version
			// code; a false result raises histErr.
			boo_res=CenCmbSaveHistoric.saveHistoricWithVersion(conn,Str_tipoDocumento,"ANU",date,observation,Str_message,cpf_register.getNPrefacVersion(),idUsuario,cpf_register.getCodVersion());
			if (boo_res==false)		{
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "histErr"),1);
			}
			milog.trace("annulPrebill:update prebill");
			cpf_register.setFecHorActExtended(date);
			// The lock value the caller supplied, not the one just read, is placed on the record
			// before update; a false result from update raises errUpdating.
			cpf_register.setOptimistLock(lon_optimistLock);
			cpf_register.setNUsuario(idUsuario);
			boo_res=cpf_register.update(conn);
					if (boo_res==false)					
					{
						throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errUpdating", "billErrPreBills"),1);
					}
			
			//Data of the supply point is obtained
			CencmbUnidadSumin CmbUS=null;
			CmbUS = CencmbUnidadSumin.read(conn, cpf_register.getNUnidadSumin());
			// The supply unit's service state is refreshed only when the unit state is "CUR" and
			// its type is "SE".
			if (CmbUS.getCodEstado().equals("CUR") && CmbUS.getCodTipoUdSumin().equals("SE")){
				//The status provided by US is updated
				CenCmbServiceUSHelper.updateStateUSService(cpf_register.getNUnidadSumin(),rq,conn,errorBundle); 
			}

			//Bocamina annulment during pre-invoice annulment
			CencmbUnidadSumin cmbUnidadSumin = null;
			// The unit is read again for the Bocamina step, and this time a null result simply
			// skips the step.
			cmbUnidadSumin = CencmbUnidadSumin.read(conn,cpf_register.getNUnidadSumin());

			if (cmbUnidadSumin!=null) {
				//Get the framework concept of the pre-invoice
				CencmbConceptosMarco cmbConceptosMarcoCP = CencmbConceptosMarco.read(conn,cpf_register.getNConceptosMarco());

				if (cmbConceptosMarcoCP!=null) {
					//Obtener el marco de entrega 
					CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, cmbConceptosMarcoCP.getNMarcosEntrega());

					// Negative Bocamina pre-bills are annulled only when all three hold: the unit
					// type is "AL", the concept type is "CC" and the framework type is "EC". The
					// pre-bill date range is passed so the helper can match the period.
					if (cmbMarcosEntrega!=null && cmbUnidadSumin.getCodTipoUdSumin().equals("AL") && 
						cmbConceptosMarcoCP.getCodTipoConcepto().equals("CC") && 
						cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {
						CenCmbCommonPreBill.anullNegativePfBocamina(conn, cmbConceptosMarcoCP, cpf_register.getFecDesde(), cpf_register.getFecHasta(), cmbUnidadSumin, errorBundle, rq, milog, observation, idUsuario,date);
					}

				}

			}


			milog.trace("Ends annulPreBill");
	}

	/**
	 * Annuls a scored pre-bill. Only version 1 is accepted; any other version raises
	 * notNullableScoredPreBill before anything is saved. Unlike annulPrebill, this path does not
	 * release or annul rights; it books a compensating deviation instead.
	 */
	public static void annulScoredPrebill(long lon_idPrefactura,long lon_optimistLock, Connection conn, ResourceBundle _erBundle,Request _rq, isf.util.log.Log milog, String _observation,java.sql.Date _date) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		milog.trace("BEGINING annulScoredPrebill ************");

		CencmbPrefacturas       cpf_register=null;
		CencmbGrupoDesvios      cencmbDesvio = null; 
		boolean boo_res=false;
		long lon_version = 0;
		String Str_message=new String(" ");
		String Str_tipoDocumento= new String();
		java.sql.Date _countableDate=null;
		CencmbUnidadSumin Us = null;

		// read the pre-invoice
		cpf_register = CencmbPrefacturas.read(conn, lon_idPrefactura);
		if ( cpf_register == null){
			throw new BusinessRuleException(CenCmbError.getString(_erBundle, "errNotFound", "billErrPreBills"),1);
		}		

		// The information of the US is obtained because it is necessary for later queries
		Us = CencmbUnidadSumin.read(conn, cpf_register.getNUnidadSumin());

		// The annullment is done
		lon_version = cpf_register.getCodVersion();
		String Str_typePref = cpf_register.getCodTipoPref();
		cpf_register.setCodEstado("ANU");
		if (lon_version == 1) 
		{
			milog.trace("annulScoredPrebill:searching unbalance and period punishment prebills, to delete them.");
			if (Str_typePref.equals("COM")){

				// Associated unbalance pre-bills and then period-punishment pre-bills are annulled
				// recursively through this method. Each therefore also has to be version 1, or the
				// whole annulment fails.
				Vector searchUnbalancePre = CenCmbCommonAnnulProcess.getAsociatedUnbalance(cpf_register.getNPrefacVersion(),true,conn);
				for (int index=0;index<searchUnbalancePre.size();index++){
					CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas) searchUnbalancePre.elementAt(index);
					annulScoredPrebill(cmbPrefacturas.getNPrefacturas(),cmbPrefacturas.getOptimistLock(),conn,_erBundle, _rq, milog,_observation,_date);
				}

				Vector searchPeriodPre = CenCmbCommonAnnulProcess.getAsociatedPeriodPunishment(cpf_register.getNPrefacVersion(),true,conn);
				for (int index=0;index<searchPeriodPre.size();index++){
					CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas) searchPeriodPre.elementAt(index);
					annulScoredPrebill(cmbPrefacturas.getNPrefacturas(),cmbPrefacturas.getOptimistLock(),conn,_erBundle, _rq, milog,_observation,_date);
				}

			}

			milog.trace("annulScoredPrebill:creating deviation with negative amount");
			// The accounting date starts from the supply unit's maximum rate date, queried with
			// argument 2. When one exists, it is taken to its first day and then shifted with
			// calculaFecha using "MEN" and 1. Otherwise the pre-bill end date is shifted first and
			// then taken to its first day.
			_countableDate = CenCmbOpenMonth.getMaxRateDate(conn, Us.getNUnidadSumin(), 2, _rq.getUser().getId(), _rq.getUser().getName(), _rq.getProfile().getId(),_rq.getLanguage().getLanguageCode(),_rq.getCountry().getCountryCode(),Us.getCodEmpresa(), _erBundle);
			if (_countableDate!=null) {
				_countableDate = CenCmbDate.calculaFecha(CenCmbDate.firstDay(_countableDate),"MEN",1);
			}else{
				_countableDate = CenCmbDate.firstDay(CenCmbDate.calculaFecha(cpf_register.getFecHasta(),"MEN",1));
			}

			// The deviation group carries the negated pre-bill amount ImpPrefact2, so 1500.0 is
			// booked as -1500.0, with codes "CAL" and "PAS" and the accounting date just computed.
			cencmbDesvio = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(conn,"CAL",(-1.0)*cpf_register.getImpPrefact2(),"PAS",_countableDate,_observation,_erBundle,_rq.getUser().getId());

			milog.trace("annulScoredPrebill:updating prebill");
			// Linking the new deviation group to the pre-bill is saved in the same update that
			// stores the "ANU" state and the caller's lock.
			cpf_register.setNGrupoDesvios(cencmbDesvio.getNGrupoDesvios());
			cpf_register.setFecHorActExtended(_date);
			cpf_register.setOptimistLock(lon_optimistLock);
			cpf_register.setNUsuario(_rq.getUser().getId());
			boo_res=cpf_register.update(conn);                       
			if (boo_res==false){
				throw new BusinessRuleException(CenCmbError.getString(_erBundle, "errUpdating", "billErrPreBills"),1);
			}


			Str_tipoDocumento="PRE";
			boo_res = CenCmbSaveHistoric.saveHistoricWithVersion(conn,Str_tipoDocumento,"ANU",_date,_observation,Str_message,cpf_register.getNPrefacVersion(),_rq.getUser().getId(),cpf_register.getCodVersion());
			if (boo_res==false)             {
				throw new BusinessRuleException(CenCmbError.getString(_erBundle, "errUpdating", "histErr"),1);                  
			}

			// A second history row, of type "DES", records the new deviation group with the state
			// it was created in.
			Str_tipoDocumento="DES";
			boo_res=CenCmbSaveHistoric.saveHistoric(conn,Str_tipoDocumento,cencmbDesvio.getCodEstado(),_date,_observation,cencmbDesvio.getNGrupoDesvios(),_rq.getUser().getId());                           
			if (boo_res==false)     {
				throw new BusinessRuleException(CenCmbError.getString(_erBundle, "errUpdating", "histErr"),1);                                          
			}

			// update PrevPay for MonthlyRev
			updatePrevPay_MonthlyRev(conn, cpf_register, Us.getCodEmpresa(), _countableDate, _rq, _erBundle);
			
			//Update the amount of the pre-payments per concepts.
			updatePrevPago_Conc(conn,cpf_register, _erBundle);

			//Send the annulment of the pre-invoice to SAP
			sendEconomicDataOfPreBill(cpf_register,_countableDate,conn,_erBundle, _rq);

		}else{
			throw new BusinessRuleException(CenCmbError.getString(_erBundle, "notNullableScoredPreBill", "billErrPreBills"),1);
		}
		milog.trace("ENDING annulScoredPrebill");
	}


	/**
	 * Sends the annulment to SAP only when getKeyForMovementSAP finds a key for the pre-bill. The
	 * newest matching send-detail row must exist and have its monthly close set; otherwise
	 * errRegisterNotFound is raised.
	 */
	private static void sendEconomicDataOfPreBill(CencmbPrefacturas cpf_register, java.sql.Date dat_mesContable,Connection _conn, ResourceBundle _erBundle, Request _rq) throws BusinessRuleException,InvalidRequest,java.sql.SQLException{
		String strCode = null;
		Long lgPrefactura = null;
		CencmbEnviosSistemaEconDet CMBEnvStEcnDet = null;
		List lData = null;
		String sWhere = null;
		String sSort = null;
		boolean lbError=false;
		
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(_rq.getCountry());
		rqHeader.setLanguage(_rq.getLanguage());
		rqHeader.setProfile(_rq.getProfile());
		rqHeader.setUser(_rq.getUser());
		rqHeader.setErrBundle(_erBundle);
		rqHeader.setConn(_conn);

		//Get the pre-bill document type
		strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_prefact",rqHeader.getErrBundle());
		lgPrefactura = new Long(cpf_register.getNPrefacturas());

		/* If the parameter SEND_TO_SAP_ANNUL_PREBILL_LAST_DAY is 'S', the annulment
		 * is sent to SAP with the last day of the accounting month. */
		String valueConstant = CenCmbParamFuncComb.getParamStringByUser(_conn, _rq.getUser().getId(), "SEND_TO_SAP_ANNUL_PREBILL_LAST_DAY", _erBundle);
		// With parameter value "S", the accounting date moves to the last day of its month, and
		// both the key lookup and the annul movement use that date.
		if("S".equals(valueConstant)) {
			dat_mesContable = CenCmbDate.lastDay(dat_mesContable);
		}

		//Get if the prediffact last was notified to SAP.
		Long lgCodeToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, lgPrefactura, dat_mesContable, rqHeader);
		if (lgCodeToSAP != null){
			// Only rows for this pre-bill with a null movement type and the pre-bill document code
			// qualify; sorting by detail id descending makes element 0 the latest.
			sWhere = "N_ENTIDAD"+"="+lgPrefactura.toString()+" AND "+
					 "TIPO_MOVIMIENTO"+" IS NULL "+" AND "+
					 "COD_TIPO_DOCUMENTO"+"='"+strCode+"'";
			sSort = "N_ENVIO_SISTEMA_ECON_DET"+" DESC";
			lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(), sWhere,sSort);

			// strCode is reassigned here, so the lookup above used the pre-bill code and
			// AnnulMovementSAP receives the annulment code from CMB_scheme_value_anupref.
			strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_anupref",rqHeader.getErrBundle());
			if(lData.size() >0){
				CMBEnvStEcnDet = (CencmbEnviosSistemaEconDet)lData.get(0);
				if(!CMBEnvStEcnDet.isNullCierreMensual()){
					CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode,lgPrefactura,lgCodeToSAP,dat_mesContable,rqHeader);
				}else{lbError=true;}
			}else{lbError=true;}
			if(lbError){throw new BusinessRuleException(_erBundle.getString("errRegisterNotFound"),1);}
		}

	}


	/**
	 * Undo the used rights because the prebill is being annulled
	 * - Delete the period details and periods associated with the prebill
	 * - Restore the final amounts of the remaining periods and recalculate the rights state
	 * @param conn
	 * @param lon_idPrefactura
	 * @param lon_idUsuario
	 * @param errorBundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void undoUsedRightsPrebill(Connection conn,	long lon_idPrefactura, long lon_idUsuario, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Vector vTopDerechosPeriodDet = null;
		Vector vTopDerechosPeriod = null;
		Vector vTopDerechosPeriodUpdating = null;
		Vector vTopDerechos = null;
		
		CencmbTopDerechosPeriodDet topDerechosPeriodDet = null;
		CencmbTopDerechosPeriod topDerechosPeriod = null;
		CencmbTopDerechosPeriod topDerechosPeriodUpdating = null;
		CencmbTopDerechos topDerechos = null;
		
		String sWhere = null;
		 
		double dCantidadFinalPeriodoDeleted = 0.0;
		double dCantidadPeriodoDeleted = 0.0;
		double dValorPeriodoDeleted = 0.0;
		double dCantidadFinalPeriodo = 0.0;
		double dValorFinalPeriodo = 0.0;
		double dSumCantidadPeriodo = 0.0;
		
		long lNTopDerechos = 0;
		long lNTopDerechosPeriod = 0;
		 
		java.util.Date currentDate = new java.util.Date();
		long millis = currentDate.getTime();
		// These updates are stamped with the current date, not with the date argument given to
		// annulPrebill.
		java.sql.Date today = new java.sql.Date(millis);

		// 1.- Look for the associated usage rights for the prefactura
		sWhere = "N_PREFACTURAS" + "=" + lon_idPrefactura;
		vTopDerechosPeriodDet = CencmbTopDerechosPeriodDet.search(conn, sWhere, null);
		
		//2.- Process associated usage rights for the prefactura 
		for (int i = 0; i < vTopDerechosPeriodDet.size(); i++){
			topDerechosPeriodDet = (CencmbTopDerechosPeriodDet)vTopDerechosPeriodDet.get(i);
			lNTopDerechosPeriod = topDerechosPeriodDet.getNTopDerechosPeriod();
			
			//Delete (the associated entity in the association)
			topDerechosPeriodDet.delete(conn);
			
			// Obtain the uded right period
			sWhere = "N_TOP_DERECHOS_PERIOD" + "=" + lNTopDerechosPeriod;
			vTopDerechosPeriod = CencmbTopDerechosPeriod.search(conn, sWhere, null);

			// 3.- Process output rights
			for (int j = 0; j < vTopDerechosPeriod.size(); j++){
				topDerechosPeriod = (CencmbTopDerechosPeriod)vTopDerechosPeriod.get(j);
				lNTopDerechos = topDerechosPeriod.getNTopDerechos();
				// The deleted period's final quantity, quantity and value are kept so they can be
				// added back to the periods that were consumed after it.
				dCantidadFinalPeriodoDeleted = topDerechosPeriod.getCantidadFinalPeriodo();
				dCantidadPeriodoDeleted = topDerechosPeriod.getCantidadPeriodo();
				dValorPeriodoDeleted = topDerechosPeriod.getValorPeriodo();
				
				//Delete (the associated entity in the relationship)
				topDerechosPeriod.delete(conn);
				
				//Update the remaining amounts more than out of right deleted period
				sWhere = "N_TOP_DERECHOS" + "=" + lNTopDerechos + " AND " +
						 "CANTIDAD_FINAL_PERIODO" + " < " + dCantidadFinalPeriodoDeleted;
				vTopDerechosPeriodUpdating = CencmbTopDerechosPeriod.search(conn, sWhere, null);
				
				topDerechosPeriodUpdating = null;
				for (int k = 0; k < vTopDerechosPeriodUpdating.size(); k++){
					topDerechosPeriodUpdating = (CencmbTopDerechosPeriod)vTopDerechosPeriodUpdating.get(k);
					
					// Example: if the deleted period had quantity 100, value 250 and final
					// quantity 400, a remaining period with final quantity 300 and final value 600
					// becomes 400 and 850.
					dCantidadFinalPeriodo = (topDerechosPeriodUpdating.getCantidadFinalPeriodo() + dCantidadPeriodoDeleted);
					dValorFinalPeriodo = topDerechosPeriodUpdating.getValorFinalPeriodo() + dValorPeriodoDeleted;
					
					topDerechosPeriodUpdating.setCantidadFinalPeriodo(dCantidadFinalPeriodo);
					topDerechosPeriodUpdating.setValorFinalPeriodo(dValorFinalPeriodo);
					
					topDerechosPeriodUpdating.setFecHorActExtended(today);
					topDerechosPeriodUpdating.setNUsuario(lon_idUsuario);
					topDerechosPeriodUpdating.update(conn);
				}
				
				//Set the status of the rights
				topDerechos = CencmbTopDerechos.read(conn,lNTopDerechos);

				sWhere = "N_TOP_DERECHOS" + "=" + lNTopDerechos;
				// The rights state is recomputed from the sum of the remaining period quantities.
				// A sum of exactly 0.0 gives CMB_top_state_dis, a sum below the origin quantity
				// gives CMB_top_state_cur, and any other sum gives CMB_top_state_ago.
				dSumCantidadPeriodo =  CencmbTopDerechosPeriod.sumCantidadPeriodo(conn,sWhere);
				
				if (dSumCantidadPeriodo == 0.0){
					topDerechos.setCodEstado(CenCmbShared.getGlobalCteString(conn,"CMB_top_state_dis",errorBundle));
				} else if (dSumCantidadPeriodo < topDerechos.getCantidadOrigen()){
					topDerechos.setCodEstado(CenCmbShared.getGlobalCteString(conn,"CMB_top_state_cur",errorBundle));
				} else {
					topDerechos.setCodEstado(CenCmbShared.getGlobalCteString(conn,"CMB_top_state_ago",errorBundle));
				}

				topDerechos.setFecHorActExtended(today);
				topDerechos.setNUsuario(lon_idUsuario);
				topDerechos.update(conn);
			}
		}
	}
	
	/**
	 * Annulate rights generated by a prebill
	 * 
	 * @param conn - Connection
	 * @param nPrefacturas - Prebill ID
	 * @param userId - User ID
	 * @param errorBundle - Error resource bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void annulGeneratedRights(Connection conn, long nPrefacturas, long userId, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		log.trace("BEGIN annulRights");
		
		String sCodStateAnnul;
		
		Vector vTopDerechos = null;
		
		CencmbTopDerechos cencmbTopDerechos = null;
		
		/*
		 * 1.- Check if some of the rights generated by the prebill has been used.
		 * If so, do not allow to annul the prebill.
		 */
		if (prebillRightsHasBeenUsed(conn, nPrefacturas, userId, errorBundle)) {
			final String KEY = "billErrAnnulRightsPrebill";
			final String MESSAGE = errorBundle.getString(KEY);
			
			throw new CenBusinessRuleException(-100,KEY,MESSAGE);
		}
		
		/* 2.- Annulment of each rights obtained by the prebill*/
		vTopDerechos = CencmbTopDerechos.search(conn,"N_PREFACTURAS=" + nPrefacturas,null);
		sCodStateAnnul = CenCmbShared.getGlobalCteString(conn,"CMB_top_state_anu",errorBundle);
		
		for (int i = 0; i < vTopDerechos.size(); i++) {
			cencmbTopDerechos = (CencmbTopDerechos)vTopDerechos.get(i);
			cencmbTopDerechos.setCodEstado(sCodStateAnnul);
			cencmbTopDerechos.update(conn);
		}
		
		log.trace("END annulRights");
	}
	
	/**
	 * Check if some of the rights generated by the prebill has been used
	 * 
	 * @param conn - Connection
	 * @param nPrefacturas - Prebill ID
	 * @param userId - User ID
	 * @param errorBundle - Error resource bundle
	 * @return TRUE if the query reports used rights
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static boolean prebillRightsHasBeenUsed(Connection conn, long nPrefacturas, long userId, ResourceBundle errorBundle) throws BusinessRuleException, SQLException {
		GcqsQuerySystem querySystem = null;
		Vector vArguments = null;
		Vector vArgQuery = null;
		ResultSet rs = null;
		
		long numRights = 0;
		
		log.trace("BEGIN prebillRightsHasBeenUsed");
		
		// Set the query parameters
		vArgQuery = new Vector();
		vArguments = new Vector();
		
		// The query takes a single argument, the pre-bill id as a string, wrapped in an outer
		// vector of argument lists.
		vArgQuery.add(Long.toString(nPrefacturas));
		vArguments.add(vArgQuery);
		
        try {
	        // ------ Execute the GCQS QUERY
			querySystem = new GcqsQuerySystem("CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP",vArguments,userId,"",0,errorBundle.getLocale().getLanguage(),errorBundle.getLocale().getCountry());
			querySystem.setConnection(conn); 
		    querySystem.execute();
		    rs = querySystem.getResultSet("CENCMB_GET_PAY_PREBILL_TOP_USED_RIGHTS_MAKE_UP_QUERY");
		    // Only the first row is read; when there is no row, the count stays 0 and the method
		    // returns false.
		    if (rs.next()) {
		    	numRights = rs.getLong("NUM_USED_RIGHTS");
		    }
        } catch (Exception e) {
        	e.printStackTrace();
            log.error("Error: " + e.getMessage());
            
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errReadingRegister"),1);
        } finally {
	       	if (rs != null) {
	       		rs.close();
	       	}
	        if (querySystem!=null){
	            querySystem.closeStatements();
	        	querySystem = null;
	        }
        }
		
		log.trace("END prebillRightsHasBeenUsed");
		
		return (numRights > 0);
	}
	
	/**
	 * Builds an update request from the empty XML template with three content fields. cod_empresa
	 * is always filled, but the unit and concept fields are set only when a payment forecast
	 * exists. Without a forecast, neither the update nor the monthly valuation runs.
	 */
	private static void updatePrevPay_MonthlyRev(Connection _conn,CencmbPrefacturas _cencmbPrefact, long _lon_company, Date _countableDate, Request _rq, ResourceBundle _erBundle) throws GcgcCorruptedRegisterException,
	InvalidRequest, InvalidResult,BusinessRuleException,SQLException {
		
		log.trace("BEGIN updatePrevPay_MonthlyRev");
		
		Document doc = CenCmbRegulMultiConceptBill.getEmptyXml(_rq);
	    Node node = isf.xml.DOMHelper.getNodeByKey(doc, "content");
	    
		DOMHelper.insertNewChildElement(node, "n_unidad_sumin", "");
	    DOMHelper.insertNewChildElement(node, "n_conceptos_marco", "");
	    DOMHelper.insertNewChildElement(node, "cod_empresa", Long.toString(_lon_company));

	    
	    UpdatePrevPayRequestDOMImpl request = null;
	    
	    CenCmbUpdatePrevPay updatePrevPay = new CenCmbUpdatePrevPay();
	    
	    // It is updated if exists previs_pago
		if (CenCmbUpdatePrevPay.existPrevPay(_conn, _cencmbPrefact.getNUnidadSumin())){
		    //N_UNIDAD_SUMIN
			node = isf.xml.DOMHelper.getNodeByKey(doc, "n_unidad_sumin");
			DOMHelper.setNodeValue(node, Long.toString(_cencmbPrefact.getNUnidadSumin()));
			
			//N_CONCEPTOS_MARCO
			node = isf.xml.DOMHelper.getNodeByKey(doc, "n_conceptos_marco");
			DOMHelper.setNodeValue(node, Long.toString(_cencmbPrefact.getNConceptosMarco()));

			request = new UpdatePrevPayRequestDOMImpl(doc);
			
		    updatePrevPay.updatePrevPay(request, _conn,_erBundle);
	    
		    //Calculate the MonthlyRev PrevPay.
		    CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(_lon_company,_cencmbPrefact.getNUnidadSumin(),null,_conn,_erBundle,_countableDate, _rq.getUser().getId());

		}

		log.trace("END updatePrevPay_MonthlyRev");
	}	
	
	
	
	
	/**
	 * Takes the first payment forecast of the pre-bill's supply unit. If the forecast has a
	 * concept row for the pre-bill's framework concept, that row is recalculated. The forecast's
	 * estimated cost is then rebuilt from its concept rows. Without a forecast, nothing is
	 * changed.
	 */
	private static void updatePrevPago_Conc(Connection conn, CencmbPrefacturas _cencmbPrefact, ResourceBundle _erBundle) throws GcgcCorruptedRegisterException,
	InvalidRequest, InvalidResult,BusinessRuleException,SQLException {
		
		log.trace("BEGIN updatePrevPago_Conc");
		
		String squery = null;
		double dbSumValConcepts = 0;
		
		// sum data from CENCMB_PREVPAGO_CONC
		
		squery = "N_UNIDAD_SUMIN" + " = " + _cencmbPrefact.getNUnidadSumin();
		Vector vPrevPago = CencmbPrevisPago.search(conn,squery,"");
		
		if (vPrevPago.size()>0) {
			CencmbPrevisPago prevPago  = (CencmbPrevisPago)vPrevPago.get(0);
						
			squery = "N_PREVIS_PAGO" +  " = " + prevPago.getNPrevisPago() + " AND " + "N_CONCEPTOS_MARCO" + " = " + _cencmbPrefact.getNConceptosMarco();
			Vector vPPConc = CencmbPrevpagoConc.search(conn, squery,"");
			
			if (vPPConc.size()>0){
				CencmbPrevpagoConc ppConc = (CencmbPrevpagoConc)vPPConc.get(0);

				// Any exception from the concept recalculation is logged and turned into
				// errUpdateRegister, which aborts the surrounding annulment.
				try {
					CenCmbGeneratePreBill.actualizaPrevConc(new Long(ppConc.getNPrevpagoConc()),_cencmbPrefact.getNUnidadSumin(), _cencmbPrefact.getNConceptosMarco(), conn, _erBundle);
				} catch(Exception e) {
					e.printStackTrace();
		            log.error("Error: " + e.getMessage());
		            throw new BusinessRuleException(CenCmbError.getString(_erBundle, "errUpdateRegister"),1);
		        }
								
			}
			
			
			// Update Coste Estimatado Ini field.
			
			squery = "N_PREVIS_PAGO" +  " = " + String.valueOf(prevPago.getNPrevisPago());
			// The sum covers every concept row of the forecast, not just the recalculated one, so
			// the stored total includes the updated amount.
			dbSumValConcepts = CencmbPrevpagoConc.sumCosteEstIni(conn,squery);			

			prevPago.setCosteEstimPrev(dbSumValConcepts);
			prevPago.update(conn);
			
		}
		
		log.trace("END updatePrevPago_Conc");

	}	

}
