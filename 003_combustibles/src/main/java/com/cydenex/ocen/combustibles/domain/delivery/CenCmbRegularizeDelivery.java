/*
 * Regularizes fuel deliveries and sales. For each delivery in the request it closes the current
 * version and writes a corrected one, or edits a version in place. It then carries the change into
 * lots, quality results and samples, store existences, the CDG table for the GN fuel, delivery and
 * lot status, payment commitments and prebills. execute builds the error bundle, and the private
 * regularizeDelivery locks the central and then either runs the work on the caller's connection
 * and commits it, or hands it to a background thread with its own connection for mass
 * regularization. The public regularizeDelivery does the work in ordered passes over the same
 * delivery list, and records progress and errors through a second connection tagged with the
 * execution id in lSequence.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCalculateCompPenPerBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbRegulComPayBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbRegulPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbCalculateExistences;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbRegularizeMassNominations;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.IRegularizeDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.RegularizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenCmbRegularizeDelivery implements Service {
	Log log = Log.getInstance();
	private Request _Request=null;
	/**
	 * Execution id that tags the process messages written by guardarErrorProc. It is drawn again
	 * from CENCMB_SEQ_ID_EJEC at the start of every public regularizeDelivery call, so it holds
	 * the id of the latest run on this instance.
	 */
	private long lSequence;
	private long lSequence2;
	/**
	 * Timeout handed as a string to lockRegister each time lockCentral locks a central.
	 */
	private static final String TIME_OUT_LOCK = "10800000";
	private static final String CMB_MODULE = "CMB";
	/**
	 * Service entry point. It reads language and country from the request, loads the common
	 * resource bundle for that locale and delegates to the private regularizeDelivery, returning
	 * its result unchanged; exceptions from that method reach the caller as thrown.
	 */
	public Result execute(Request request)
		throws	BusinessRuleException,
				InvalidResult,
				InvalidRequest,
				InvalidValueFormatException,
				MissingMandatoryFieldException,
				Exception{

			_Request=request;
			Result rs = null;
			ResourceBundle errorBundle = null;
			String language=request.getLanguage().getLanguageCode();
			String country=request.getCountry().getCountryCode();

			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

			rs = regularizeDelivery(request, errorBundle, language, country);

		return rs;
	}

	/**
	 * Opens a pooled connection with auto-commit off and locks the central named in the request.
	 * It then either runs the regularization synchronously on that connection, or, when the
	 * request flags mass regularization with "S", starts a background thread and returns at once.
	 * Any exception is rolled back on the connection and rethrown: business rule and
	 * corrupted-register exceptions as they are, anything else replaced by the generic
	 * deliveryErrRegul message, so the text of other failures only reaches the log.
	 */
	private Result regularizeDelivery(Request request, ResourceBundle _errorBundle, String _language, String _country)
				throws	InvalidResult,
						InvalidRequest,
						InvalidValueFormatException,
						MissingMandatoryFieldException,
						BusinessRuleException,
						Exception{

			log.trace("BEGIN regularizeDelivery");
			Pool dbPool = null;
			Connection conn = null;

			Result rs = new ResultDOMImpl();

			try{
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);
				Language language = request.getLanguage();
				Country country = request.getCountry();


				// The request must be the DOM implementation. Any other Request type fails this
				// cast, and the resulting exception reaches the outer catch, where it is reported
				// as deliveryErrRegul.
				RegularizeDeliveryRequestDOMImpl rq = (RegularizeDeliveryRequestDOMImpl)request;

				String regularizacionMasiva = rq.getListEntregas().getRegularizacionMasiva();
				// A missing central gives null, and lockCentral and unlockCentral then do nothing,
				// so the run goes ahead without a lock.
				String sCentral = rq.getListEntregas().getCentral()!=null ? rq.getListEntregas().getCentral().toString() : null;
				long nUserId = rq.getUser().getId();
				String sUserName = rq.getUser().getName();
				Locale locale = new Locale(language.getLanguageCode(), country.getCountryCode());
				ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle",locale );
				ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);

				// lockCentral returns false only when the lock service reports indLocked "false",
				// that is, another run holds this central. The run is then refused with a fixed
				// message before any data is touched.
				if (!lockCentral(sCentral, nUserId, sUserName, "AjusteMassivoEntregasConsumos", locale, resourcebundleLock))
					throw new BusinessRuleException("Error en regularización de entrega /s: El proceso esta bloqueado porque está en ejecución. Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado.", 1);

				// In mass mode the caller gets back the empty result created above. The outcome is
				// visible only through the process messages and the log, and the thread, not this
				// method, releases the lock.
				if(regularizacionMasiva.equals("S")){
					// Mass regularization runs in the background with its own connections and releases the lock when done
					class batchThread extends Thread{

						/**
						 * Runs the whole regularization on connLock and commits it only if the
						 * public regularizeDelivery returns normally. Any exception rolls that
						 * connection back and is only printed, never passed to anyone. The class
						 * reads rq, the bundles, sCentral and the user id from the enclosing
						 * method.
						 */
						public void run(){
							Pool dbPoolLock = null;
							Connection connLock = null;

							Pool dbPool = null;
							Connection connProces = null;
							try{

								dbPoolLock = Pool.getInstance();
								dbPool = Pool.getInstance();
								connLock = dbPoolLock.getConnection("dbcencom", this.getClass().getName());
								connProces = dbPoolLock.getConnection("dbcencom", this.getClass().getName());
								connLock.setAutoCommit(false);
								connProces.setAutoCommit(false);
								CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), CMB_MODULE);
								long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa());
								// Each run draws its own regularization code from
								// CENCMB_SEQ_COD_REGUL. It is stamped as CodRegul on the delivery
								// and lot versions this run closes, and on the service prebills.
								long longSecuence = dbPoolLock.getSequence("CENCMB_SEQ_COD_REGUL");
								// The Result returned here is discarded; only the commit or
								// rollback that follows matters.
								regularizeDelivery(dbPoolLock, connLock, rq, resourceBundle, language.getLanguageCode(), country.getCountryCode(), longSecuence);

								connLock.commit();

							}catch(Exception ex){
								ex.printStackTrace();
								try{
									log.trace ("Rollback");
									connLock.rollback();
								}catch(Exception e){
									log.error(e.getMessage());
								}
							}finally{
								try {
									if (connProces != null)
										connProces.close();
									if (connLock != null)
										connLock.close();
									// Unlock runs in finally, after the connections are closed, so
									// the lock is released whether the batch succeeded or failed;
									// errors from close or unlock are only printed.
									unlockCentral(sCentral, nUserId, resourcebundleLock);

								} catch (SQLException e) {
									e.printStackTrace();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

							
						}
					}
					// start returns immediately. The outer finally then frees conn, which the
					// thread never uses because it opened connLock for itself.
					new batchThread().start();
				}else{
					try{
						// Synchronous path: the work runs on conn and is committed here. An
						// exception skips the commit and is rolled back in the outer catch.
						long longSecuence = dbPool.getSequence("CENCMB_SEQ_COD_REGUL");
						rs = regularizeDelivery(dbPool, conn, request, _errorBundle, _language, _country, longSecuence);
						conn.commit();
						log.trace ("Commit");

					}catch(Exception e){
						throw e;

					}finally{
						try {
							// The lock is released after both success and failure of the
							// synchronous run. An unlock failure is printed and does not replace
							// the original exception.
							unlockCentral(sCentral, nUserId, resourcebundleLock);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				}
			}catch(Exception e){
				log.error(e.getMessage());

				try{
					log.trace ("Rollback");
					conn.rollback();
				}catch(Exception e2){
					log.error(e2.getMessage());
				}

				// Only these two types keep their message for the caller. For example, a
				// SQLException from the persistence layer becomes a BusinessRuleException with
				// code 1 and the bundle text deliveryErrRegul.
				if (e instanceof BusinessRuleException  || e instanceof GcgcCorruptedRegisterException){
					throw e;
				}else{
					throw new BusinessRuleException(_errorBundle.getString("deliveryErrRegul"), 1);
				}

			}finally{
				// The pooled connection is returned in every case, including mass mode, where the
				// thread works on connections of its own.
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			}

log.trace("END regularizeDelivery");
		return rs;
	}

	/**
	 * Performs the regularization on the given connection without committing; the caller commits
	 * or rolls back conn. It needs a RegularizeDeliveryRequestDOMImpl and a regularization code
	 * already drawn. The passes run in this order: version each listed delivery and update
	 * existences and CDG; recalculate quality, punishment, status and real existences on the
	 * resulting versions; handle lot quality and rejection; handle payment commitments and
	 * prebills; update sales that inherit quality. The first failing check throws and leaves
	 * everything written so far on conn to the caller's rollback.
	 */
	public Result regularizeDelivery(Pool dbPool, Connection conn, Request request, ResourceBundle bundle, String strLanguage, String strCountry, long longSecuenceRegul)
				throws	Exception{

			log.trace("BEGIN regularizeDelivery");
			Pool dbPoolLock = null;
			Connection connProces = null;
			dbPoolLock = Pool.getInstance();
			// Both ids come from CENCMB_SEQ_ID_EJEC; lSequence tags every process message of this
			// run.
			lSequence = dbPoolLock.getSequence("CENCMB_SEQ_ID_EJEC");
			lSequence2 = dbPoolLock.getSequence("CENCMB_SEQ_ID_EJEC");
			// Separate connection used to record process messages independently of the main transaction
			connProces = dbPoolLock.getConnection("dbcencom", this.getClass().getName());
			connProces.setAutoCommit (false);
			List pendientesRegularizacion = new ArrayList();
			// The company element sequence of the user is stored with every process message
			// written in this run.
			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(), CMB_MODULE);
			long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa());

			// Quality values from the request, keyed by parameter code. The three tables are
			// filled from each entry whose quality was modified and are not cleared between
			// entries. A parameter sent for an earlier delivery but not for a later one therefore
			// keeps the earlier value when the later delivery's results are written.
			Hashtable hasResults 		= new Hashtable();
			Hashtable hasOptimistLock 	= new Hashtable();
			Hashtable hasFactors 		= new Hashtable();
			CencmbEntregasLotes objEntregasLotes = new CencmbEntregasLotes();
			long lonNEntregasLote = 0;
			long lonCodVersionLoteReg = 0;
			long lonOptimistLockLote = 0;
			boolean booHayLote = false;
			Date datFecRegul = null;
			Date datLastClosedMonth = null;
			User user = null;
			CenRqHeaderData st = new CenRqHeaderData();
			Language language = null;
			Country country = null;
			Result rs = new ResultDOMImpl();

			RegularizeDeliveryRequestDOMImpl rq = (RegularizeDeliveryRequestDOMImpl)request;

			// Here a missing central defaults to "1", so service prebills are handled; only an
			// explicit central "0" skips getPreinvoicePaymentComp and regularizeServicePrebill
			// below.
			String sCentral="1";
			if(rq.getListEntregas().getCentral()!=null)
				sCentral = rq.getListEntregas().getCentral().toString();

			List listPrefacServices = new ArrayList();
			String actFuncionalidadVentas = ""; 
			String updateSaleQualityAfterRegul = "";

			try{
				rq.validateMandatoryFields();
				st.setConn(conn);
				user = rq.getUser();
				st.setUser(user);
				language = rq.getLanguage();
				st.setLanguage(language);
				country = rq.getCountry();
				st.setCountry(country);
				st.setErrBundle(bundle);
				st.setProfile(rq.getProfile());
				st.setLog(log);
				long lonNUsuario = rq.getUser().getId();
				GcssUser datUser = GcssUser.read(conn, lonNUsuario);
				long lIdcompany = datUser.getCompanyId();
				
				// Company parameters are read once per run, and each defaults to "N" when absent
				// or empty. MEJ_REGUL_PF_ASOCIADA decides whether deliveryAssociatedToBill can
				// block a delivery, which happens only when it is "N". FUNCIONALIDAD_VENTAS
				// changes the wording of the process messages, and together with
				// UPDATE_SALE_QUALITY_AFTER_REGUL it enables the final pass that pushes new
				// quality to sales.
				String regulDespuesAsociar=CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "MEJ_REGUL_PF_ASOCIADA", bundle);
				// Fuel id whose deliveries also update the CDG table through
				// updateRegulDeliveriesCDG.
				long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", bundle);
				if(regulDespuesAsociar==null || regulDespuesAsociar.equals("")){
					regulDespuesAsociar="N";
				}
				actFuncionalidadVentas=CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "FUNCIONALIDAD_VENTAS", bundle);
				if(actFuncionalidadVentas==null || actFuncionalidadVentas.equals(""))
					actFuncionalidadVentas="N";

				updateSaleQualityAfterRegul=CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "UPDATE_SALE_QUALITY_AFTER_REGUL", bundle);
				if(updateSaleQualityAfterRegul==null || updateSaleQualityAfterRegul.equals(""))
					updateSaleQualityAfterRegul="N";

				String regularizacionMasiva = rq.getListEntregas().getRegularizacionMasiva();

				IRegularizeDeliveryRequest.ListEntregas listEntregas = rq.getListEntregas();
				int entregasCount = listEntregas.getEntregaCount();

				// The start message is recorded only in mass mode, while the finally block below
				// records an end message on every run.
				if(regularizacionMasiva.equals("S")){
					if(actFuncionalidadVentas.equals("S"))
						CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "INICIO regularización masiva de entregas/ventas.", lIdSecuencialElementos, "CON", lSequence);
					else
						CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "INICIO regularización masiva de entregas.", lIdSecuencialElementos, "CON", lSequence);
				}

				CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "MANUAL_REGULARIZE_COMMITMENT", bundle);

				String rejectDelivery = CenCmbParamFuncComb.getParamStringByCompany(conn, lIdcompany, "ALLOW_REJECT_DELIVERY_REGULARIZE", bundle);
				// With ALLOW_REJECT_DELIVERY_REGULARIZE set to "S", three things change: open
				// deliveries of the requested lots that the request leaves out are regularized
				// first, quality rejection no longer aborts the run, and lots get a status update
				// instead of the rejection check. datFecRegul is still null here;
				// regulAllNotDeliveriesListed takes its date from the request entries.
				if("S".equals(rejectDelivery)){
					regulAllNotDeliveriesListed(conn, bundle, longSecuenceRegul, listEntregas, hasResults, hasFactors, lonNUsuario, datFecRegul);
				}
				// First pass, one entry at a time in request order. A failure on any entry throws
				// and aborts the whole request, including entries already written earlier in this
				// loop.
				for (int entregasCont=0; entregasCont<entregasCount; entregasCont++){
					IRegularizeDeliveryRequest.ListEntregas.Entrega entrega=listEntregas.getEntrega(entregasCont);
					// Mode "N" creates a new version. The entry's CodVersion is the version to
					// create, and CodVersion-1 is the current version, which gets closed: for
					// example CodVersion 4 reads version 3, stamps it with the regularization date
					// and inserts version 4. Any other mode edits version CodVersion in place.
					boolean booAlta = entrega.getModo().equals("N");
					Date datToday = new Date(new java.util.Date().getTime());
					long lonNEntregas = entrega.getNEntregas();
					long lonCodVersionReg = entrega.getCodVersion();
					// datFecRegul is reassigned for every entry and, after this loop, holds the
					// last entry's date; the later passes read the date again from each entry.
					datFecRegul = new Date (entrega.getFecRegul().getTime());
					boolean booCalidadModif = entrega.getCalidadModificada();
					Long lonNContratosComb = entrega.getNContratosComb();
					if (booAlta){
						// Checked only for new versions, against the current version CodVersion-1.
						// In mass mode the reference of the refused delivery or sale is recorded
						// before throwing, since the thrown message does not name it.
						if(!deliveryCanBeRegularize(conn, lonNEntregas, lonCodVersionReg-1, bundle)){
							if(regularizacionMasiva.equals("S")){
								CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1 );
								if(objEntregas.getCodTipoMovimiento().equals("VEN"))
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la venta cuya referencia es "+objEntregas.getCodReferencia()+" y version es "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								else
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la entrega cuya referencia es "+objEntregas.getCodReferencia()+" y version es "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
							}
							throw new BusinessRuleException(bundle.getString("deliveryErrRegulNotPossible"), 101);
						}
						
						CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1 );
						// A sale whose delivery frame has the output origin configured in
						// CMB_ORIGIN_OUTPUT_SU_FRAME cannot be regularized. Unlike the other
						// checks, its process message is written in every mode, not only in mass
						// mode.
						if (objEntregas.getCodTipoMovimiento().equals("VEN")) {
							String outPutUSME = CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_SU_FRAME", bundle);
							CencmbMarcosEntrega cmbMEVenta = CencmbMarcosEntrega.read(conn, objEntregas.getNMarcosEntrega());
							if (cmbMEVenta.getOrigenSalida().equals(outPutUSME)) {
								CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "No es posible regularizar la Venta porque tiene origen US ME, "+objEntregas.getCodReferencia()+" y version es "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								throw new BusinessRuleException("No es posible regularizar la Venta porque tiene origen en otra  US con Marco Entrega Origen o Intermedio ", 101);
							}
						}
					}

					// Only entries with modified quality contribute. A null result, optimistic
					// lock or factor puts nothing, so any value stored for that parameter by an
					// earlier entry stays.
					if (booCalidadModif){
						IRegularizeDeliveryRequest.ListEntregas.Entrega.ParamList objParamList=entrega.getParamList();
						int intNumParams=objParamList.getParamCount();
						for (int i=0; i<intNumParams; i++){
							IRegularizeDeliveryRequest.ListEntregas.Entrega.ParamList.Param objParam=objParamList.getParam(i);
							Double douResult=objParam.getResultado();
							if (douResult!=null){
								hasResults.put(objParam.getCodParametro(), douResult);
							}
							Long lonOptimistLock=objParam.getOptimistLock();
							if (lonOptimistLock!=null){
								hasOptimistLock.put(objParam.getCodParametro(), lonOptimistLock);
							}
							douResult=objParam.getFactor();
							if (douResult!=null){
								hasFactors.put(objParam.getCodParametro(), douResult);
							}
						}
					}

					// Rejection is evaluated against the contract's limits only when quality
					// changed. If rejection is not allowed, the run aborts with
					// deliveryErrRegulRec. If it is allowed, the entry continues, and in mass mode
					// a message notes the automatic state change.
					if (booCalidadModif && checkRejectionDelivery(conn, lonNContratosComb, hasResults, lonNEntregas, lonCodVersionReg, bundle)){
						if(!"S".equals(rejectDelivery)){
							if(regularizacionMasiva.equals("S")){
								CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1 );
								if(objEntregas.getCodTipoMovimiento().equals("VEN"))
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la venta cuya referencia es "+objEntregas.getCodReferencia()+" y version es "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								else
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la entrega cuya referencia es "+objEntregas.getCodReferencia()+" y version es "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
							}
							throw new BusinessRuleException(bundle.getString("deliveryErrRegulRec"), 1);
						}else{
							if(regularizacionMasiva.equals("S")){
								StringBuffer sbOut = new StringBuffer(100);
								CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1 );
								if(objEntregas.getCodTipoMovimiento().equals("VEN"))
									sbOut.append(bundle.getString("changeStateAutomatic")).append(" referencia de la venta:").append(objEntregas.getCodReferencia()).append(" y version es ").append(objEntregas.getCodVersion()).append('.');
								else
									sbOut.append(bundle.getString("changeStateAutomatic")).append(" referencia de la entrega:").append(objEntregas.getCodReferencia()).append(" y version es ").append(objEntregas.getCodVersion()).append('.');
								CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), sbOut.toString(), lIdSecuencialElementos, "CON", lSequence);
							}
						}
					}

					// The lot values are declared outside the loop and are not reset, so an entry
					// without a lot keeps booHayLote and the lot numbers of the last entry that
					// had one. For a new version the lot version to create is the request's lot
					// version plus one; for example, lot version 2 leads to version 3.
					if (entrega.getNEntregasLote()!=null){
						booHayLote = true;
						lonNEntregasLote=entrega.getNEntregasLote();
						lonOptimistLockLote=entrega.getOptimistLockLote();
						if (booAlta){
							lonCodVersionLoteReg=entrega.getCodVersionLote()+1;
						}
						else {
							lonCodVersionLoteReg=entrega.getCodVersionLote();
						}
					}
					CencmbEntregas objEntregas = null;


					if (booAlta){
						if(booHayLote){
							try{
								// Closes the current lot version and returns an open lot version,
								// either found or newly created. The new delivery is pointed at
								// lonCodVersionLoteReg below, while the returned lot feeds the
								// history entry and the lot quantity update. In mass mode a
								// failure is recorded before it is rethrown.
								objEntregasLotes=duplicateLotDelivery(conn,
															 		  lonNEntregasLote,
															 		  lonCodVersionLoteReg,
															 		  datFecRegul,
															 		  lonOptimistLockLote,
															 		  lonNUsuario,
															 		  datToday,
															 		  bundle,
															 		  longSecuenceRegul);
							}catch(Exception e){
								if(regularizacionMasiva.equals("S")){
									CencmbEntregas objEntregas1 = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1 );
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al duplicar el lote para la entrega cuya referencia es "+objEntregas1.getCodReferencia()+" y version "+objEntregas1.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								}
								throw e;
							}

							// duplicateLotDelivery returns null only when the optimistic lock sent
							// in the request no longer matches and no reusable open version
							// exists; no lot history entry is written then.
							if (objEntregasLotes!=null){
								CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,conn,"LOT",objEntregasLotes.getCodEstado(),
																   datFecRegul,bundle.getString("deliveryRegul"),
																   lonNEntregasLote,
																   lonNUsuario,
																   lonCodVersionLoteReg);
							}
						}

						try{
							// Creates the new delivery version with the request's quantities (last
							// argument true), then recalculates the lot quantities.
							objEntregas=createRegulDeliveryDetail(conn,
																  lonNEntregas,
																  lonCodVersionReg,
																  lonCodVersionLoteReg,
																  datFecRegul,
																  lonNUsuario,
																  booCalidadModif,
																  entrega,
																  datToday,
																  bundle,
																  longSecuenceRegul,
																  true);

							Vector vEntregasLotes = new Vector(1);
							vEntregasLotes.add(objEntregasLotes);

							CenCmbCommonDeliveryProcess comon = new CenCmbCommonDeliveryProcess();
							comon.updateQuantityLote(conn, vEntregasLotes, lonNUsuario, strLanguage, strCountry);
						}catch(Exception e){
							if(regularizacionMasiva.equals("S")){
								CencmbEntregas objEntregas1 = CencmbEntregas.read(conn, lonNEntregas,lonCodVersionReg-1);
								if(objEntregas1.getCodTipoMovimiento().equals("VEN")){
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la venta cuya referencia es "+objEntregas1.getCodReferencia()+" y version es "+objEntregas1.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								}else{
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la entrega cuya referencia es "+objEntregas1.getCodReferencia()+" y version "+objEntregas1.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								}
							}
							throw e;
						}

						Date datMaxRateDate = null;
						Date datRecalculo = null;
						// createRegulDeliveryDetail set the recalculation date to the
						// regularization date. If the unit has a max rate date, that date is
						// replaced by calculaFecha applied to firstDay of the max rate date, with
						// unit MEN and amount 1. Deliveries in state TRA keep their date, and the
						// regularization date stays when no max rate date exists.
						datMaxRateDate=CenCmbOpenMonth.getMaxRateDate(conn, objEntregas.getNUnidadSumin(),2, lonNUsuario, rq.getUser().getName(), rq.getProfile().getId(), strLanguage, strCountry, objEntregas.getCodEmpresa(), bundle);
						if(datMaxRateDate!=null)
						{
							datRecalculo = CenCmbDate.calculaFecha(CenCmbDate.firstDay(datMaxRateDate),"MEN",1);
							if (!objEntregas.getCodEstado().equals("TRA")){
								objEntregas.setFechaRecalculo(datRecalculo);
								objEntregas.update(conn);
							}
						}

						try{
							// The delivery-means row of the closed version is copied to the new
							// version; a missing row aborts the run with errRegisterNotFound.
							duplicateWayDelivery(conn,
												 lonNEntregas,
												 lonCodVersionReg,
												 lonNUsuario,
												 datToday,
												 bundle);
						}catch(Exception e){
							if(regularizacionMasiva.equals("S")){
								if(objEntregas.getCodTipoMovimiento().equals("VEN"))
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "ERROR: al duplicar el medio de entrega para la venta cuya referencia es "+objEntregas.getCodReferencia()+" y version "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
								else
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "ERROR: al duplicar el medio de entrega para la entrega cuya referencia es "+objEntregas.getCodReferencia()+" y version "+objEntregas.getCodVersion()+".", lIdSecuencialElementos, "CON", lSequence);
							}
							throw e;
						}

						// Quality results and samples are copied from the closed version. With
						// modified quality, the copied results take their values from the shared
						// tables.
						createDeliveryQualityResults(conn,
													 lonNEntregas,
													 lonCodVersionReg,
													 lonNUsuario,
													 datToday,
													 booCalidadModif,
													 hasResults,
													 hasFactors);

						duplicateQualitySamples(conn,
												  lonNEntregas,
												  lonCodVersionReg,
												  lonNUsuario,
												  datToday);

						// When MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_INTERMEDIO is "S" and the request
						// asks to regularize the port, the same quality is also written as a new
						// version of the open delivery on the unit's intermediate frame. The
						// parameter is read again for every entry.
						if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), lIdcompany, "MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_INTERMEDIO",  st.getErrBundle()))  && listEntregas.getRegularizarPuerto()){
							copyQualityOrigenToIntermedium(conn,
							  		  objEntregas.getNUnidadSumin(),
							  		  lonNUsuario,
							  		  dbPool,
							  		  booCalidadModif,
							  		  hasResults,
							  		  hasFactors,
							  		  longSecuenceRegul,
							  		  datToday,
							  		  booAlta,
							  		  datFecRegul,
							  		  bundle, 
							  		  entrega, 
							  		  rq.getProfile(), 
							  		  rq.getLanguage().getLanguageCode(), 
							  		  rq.getCountry().getCountryCode(), 
							  		  rq.getUser().getName());
						}

						// In the same way, MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_VENTAS copies the
						// quality to every open sale shipped from this delivery's unit into the
						// store of the sales central.
						if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), lIdcompany, "MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_VENTAS",  st.getErrBundle()))  && listEntregas.getRegularizarPuerto()){

							copyQualityOrigenToVentas(conn,
					  		  objEntregas,
					  		  lonNUsuario,
					  		  dbPool,
					  		  booCalidadModif,
					  		  hasResults,
					  		  hasFactors,
					  		  longSecuenceRegul,
					  		  datToday,
					  		  booAlta,
					  		  datFecRegul,
					  		  bundle,
					  		  entrega,
					  		  rq.getProfile(), 
					  		  rq.getLanguage().getLanguageCode(), 
					  		  rq.getCountry().getCountryCode(), 
					  		  rq.getUser().getName());
						}

						// The history entry for the new version records its movement type, state,
						// recalculation date and the observations from the request.
						CenCmbSaveHistoric.saveHistoricWithVersion( dbPool,
																	conn,
																	objEntregas.getCodTipoMovimiento(),
																	objEntregas.getCodEstado(),
																	objEntregas.getFechaRecalculo(),
																	entrega.getObservaciones(),
																	lonNEntregas,
																	lonNUsuario,
																	lonCodVersionReg);

						// Stores the regularization quantity data for the new version; the edit
						// path below does the same for the edited version.
						CenCmbModifyDelHistQuantities.createNewRegularizationData(conn,
								lonNEntregas,
								lonCodVersionReg,
								lonNUsuario);

					}
					else{
						// Edit path: the version named in the request is updated in place, with
						// its optimistic lock taken from the request. No lot, means, quality or
						// sample copies are made.
						objEntregas=modifyRegulDeliveryDetail(conn,
															  lonNEntregas,
															  lonCodVersionReg,
															  lonNUsuario,
															  booCalidadModif,
															  entrega,
															  datToday,
															  bundle);

						CenCmbModifyDelHistQuantities.createNewRegularizationData(conn,
								lonNEntregas,
								lonCodVersionReg,
								lonNUsuario);

						// Results are updated in place only when quality changed, each with the
						// optimistic lock that the request sent for its parameter.
						if (booCalidadModif){
							modifyDeliveryQualityResults(conn,
														 lonNEntregas,
														 lonCodVersionReg,
														 lonNUsuario,
														 datToday,
														 booCalidadModif,
														 hasResults,
														 hasFactors,
														 hasOptimistLock);
						}
					}

					// From here on lIdcompany is the company of the delivery just processed. The
					// billing steps after the loop therefore use the company of the last entry,
					// not the user's company.
					lIdcompany=objEntregas.getCodEmpresa();

					// The check runs after the new version has been written, so a refusal relies
					// on the caller's rollback to undo those writes. With MEJ_REGUL_PF_ASOCIADA
					// other than "N" it never blocks.
					if (deliveryAssociatedToBill(conn, objEntregas, regulDespuesAsociar)){
						if(regularizacionMasiva.equals("S")){
							if(objEntregas.getCodTipoMovimiento().equals("VEN"))
								CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la venta con referencia = "+objEntregas.getCodReferencia()+" y version = "+(lonCodVersionReg-1)+". La entrega está sociada a una factura.", lIdSecuencialElementos, "CON", lSequence);
							else
								CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la entrega con referencia = "+objEntregas.getCodReferencia()+" y version = "+(lonCodVersionReg-1)+". La entrega está sociada a una factura.", lIdSecuencialElementos, "CON", lSequence);
						}
						throw new BusinessRuleException(bundle.getString("billErrDeliveryBillAssociated"), 1);
					}


					// Last closed month for service prebills: the unit's max rate date, or the
					// regularization date when the unit has none. Only the value from the last
					// entry reaches regularizeServicePrebill after the loop.
					datLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, objEntregas.getNUnidadSumin(),2, lonNUsuario, rq.getUser().getName(), rq.getProfile().getId(), strLanguage, strCountry, lIdcompany, bundle);
					if (datLastClosedMonth==null){
						Date dOpenMonth = datFecRegul;
						datLastClosedMonth = datFecRegul;
					}
					else
					{
						Date dOpenMonth = CenCmbDate.calculaFecha(CenCmbDate.firstDay(datLastClosedMonth),"MEN",1);
					}

					// Unless the central is "0", service prebills tied to this delivery are
					// collected into listPrefacServices and regularized after all entries.
					if(!"0".equals(sCentral)){
						CenCmbRegularizeMassNominations.getPreinvoicePaymentComp(st, objEntregas, "ENT", listPrefacServices,true);
					}

					// Existences move on the delivery's store only when the entry asks for it and
					// the store code is not 0. The request's previous quantity is the value to
					// subtract and the delivery's new quantity the value to add, on the
					// regularization date. Otherwise a sale goes through updateExistSales, which
					// works on the shipping store.
					if ((entrega.getActualizarExistencias()) && (objEntregas.getCodAlmacen()!=0)){
						updateExistences(conn,
										 new Long(objEntregas.getCodAlmacen()),
										 new Long(objEntregas.getCodElemAlmac()),
										 datFecRegul,
										 entrega.getCantidadExistAnt(),
										 new Double(objEntregas.getCantidadExist()),
										 entrega.getCodUnidadExist(),
										 entrega.getCodTermEnCon(),
										 strLanguage,
										 strCountry,
										 lonNUsuario);
					}
					else if (objEntregas.getCodTipoMovimiento().equals("VEN"))
					{
						updateExistSales(conn,
								   bundle,
								   objEntregas,
									 datFecRegul,
									 entrega.getCantidadExistAnt(),
									 objEntregas.getCantidadExist(),
									 entrega.getCodUnidadExist(),
									 entrega.getCodTermEnCon(),
									 strLanguage,
									 strCountry,
									 lonNUsuario);
					}
					Date datFecCDG = null; 
					Date datFecAlta = null; 
					Date datFecFirstOpenDay = null;
					// Only deliveries of the GN fuel touch the CDG table. The first open day is
					// calculaFecha applied to the max rate date with MEN and 1. The CDG date is
					// the delivery date when there is no first open day or the delivery date is
					// after it; otherwise, including when the two are equal, it is the first open
					// day.
					if (objEntregas.getNCombustible()==combusGN){

						Date datMaxRateDateGN = CenCmbOpenMonth.getMaxRateDate(conn, objEntregas.getNUnidadSumin(),2, lonNUsuario, rq.getUser().getName(), rq.getProfile().getId(), strLanguage, strCountry, lIdcompany, bundle);
						if (datMaxRateDateGN != null){
							datFecFirstOpenDay = CenCmbDate.calculaFecha(datMaxRateDateGN, "MEN", 1);
						}
						datFecAlta = CenCmbDate.getDate(objEntregas.getFecHorEntregaTs());

						if (datFecFirstOpenDay == null || datFecAlta.after(datFecFirstOpenDay)){
							datFecCDG = datFecAlta;
						}else{
							datFecCDG = datFecFirstOpenDay;
						}
						updateRegulDeliveriesCDG(conn,
								 objEntregas.getNUnidadSumin(),
								 datFecCDG,
								 entrega.getCantidadExistAnt(),
								 objEntregas.getCantidadExist(),
								 entrega.getCodUnidadExist(),
								 strLanguage,
								 strCountry,
								 lonNUsuario,
								 request);
					}
				}
				// Second pass, after every entry has its version written. Quality, punishment and
				// status are recalculated on version CodVersion, which is the new version for
				// created entries and the edited version otherwise.
				HashMap mapLots = new HashMap(100);
				HashMap mapFuelContract = new HashMap(100);
				boolean permitirExistNega = false;
				for (int entregasCont=0; entregasCont<entregasCount; entregasCont++){
					IRegularizeDeliveryRequest.ListEntregas.Entrega entrega=listEntregas.getEntrega(entregasCont);
					boolean booCalidadModif = entrega.getCalidadModificada();
					CencmbEntregas objEntregas = CencmbEntregas.read(conn, entrega.getNEntregas(), entrega.getCodVersion());
					datFecRegul = new Date (entrega.getFecRegul().getTime());
					Long lonNContratosComb = entrega.getNContratosComb();				
					// Contract per delivery number, used by the lot pass to choose the contract
					// for each lot's rejection check.
					mapFuelContract.put(entrega.getNEntregas(), lonNContratosComb);
					if (objEntregas==null){
						throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
					}
					if (booCalidadModif){
						CenCmbCommonQualityDeliveryProcess objQualityLot = new CenCmbCommonQualityDeliveryProcess(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), strLanguage, strCountry, lonNUsuario);
						objQualityLot.recalculateDeliveryQuality();
					}
					
					// One delivery per lot is kept, the last one in request order, so each lot is
					// recalculated once below.
					if( !(objEntregas.isNullNEntregasLote()) ){
						mapLots.put(new Long(objEntregas.getNEntregasLote()), objEntregas);	
					}
					// Punishment with condition PUN is computed for every entry, whether or not
					// quality changed, under the user stored on the delivery.
					CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), "PUN", strLanguage, strCountry, objEntregas.getNUsuario());
					CenCmbCommonStatusDeliveryProcess pStatus = new CenCmbCommonStatusDeliveryProcess(
							conn,
							objEntregas.getNEntregas(),
							objEntregas.getCodVersion(),
							strLanguage,
							strCountry,
							lonNUsuario);
					pStatus.deliveryStatusUpdate();
					// Real existences are recalculated from the delivery's recalculation date when
					// the regularization date is later, with negative existences not allowed.
					if (datFecRegul.after(objEntregas.getFechaRecalculo())){
						CenCmbCalculateExistences cmbCalExist = new CenCmbCalculateExistences();
						cmbCalExist.calculateRealExistences(conn, objEntregas.getFechaRecalculo(), objEntregas.getCodAlmacen(), objEntregas.getCodElemAlmac(), objEntregas.getCodUnidadExist(), objEntregas.getCodTermEnEnt(), lonNUsuario, Log.getInstance(), bundle, permitirExistNega);
					}
				}

				// Lot pass. For each lot touched, lot quality is recalculated and lot punishment
				// computed. The lot then either gets a status update, when rejection is allowed,
				// or is checked against the contract's lot rejection limits, and the run aborts
				// when a limit is met.
				Iterator iterator = mapLots.values().iterator();
				while (iterator.hasNext()) {
					CencmbEntregas objEntregas = (CencmbEntregas)iterator.next();
					objEntregasLotes = CencmbEntregasLotes.read (conn, objEntregas.getNEntregasLote(), objEntregas.getCodVersionLote() );
					Long lonNContratosComb = (Long)mapFuelContract.get(new Long(objEntregas.getNEntregas()));

					if (objEntregasLotes==null){
						throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
					}
					CenCmbCommonQualityDeliveryProcess objQualityLot = new CenCmbCommonQualityDeliveryProcess(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), strLanguage, strCountry, lonNUsuario);
					objQualityLot.recalculateLoteQuality();

					CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, objEntregasLotes.getNEntregasLote(), objEntregasLotes.getCodVersion(), "LOT", strLanguage, strCountry, objEntregas.getNUsuario());
					CenCmbCommonStatusDeliveryProcess pStatus = new CenCmbCommonStatusDeliveryProcess(
							conn,
							objEntregas.getNEntregas(),
							objEntregas.getCodVersion(),
							strLanguage,
							strCountry,
							lonNUsuario);
					if("S".equals(rejectDelivery)){
						pStatus.LotStatusUpdate(objEntregas.getNEntregasLote(),objEntregas.getNUnidadSumin(),false);

					}else{
						if (checkRejectionLot(conn,
												  objEntregasLotes.getNEntregasLote(),
												  objEntregasLotes.getCodVersion(),
												  lonNContratosComb,
											      bundle)){

							if(regularizacionMasiva.equals("S")){
								if(objEntregas.getCodTipoMovimiento().equals("VEN"))		
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la venta con referencia '"+ objEntregas.getCodReferencia() + "' y version '"+ (objEntregas.getCodVersion() - 1)+"'.", lIdSecuencialElementos, "CON", lSequence);
								else
									CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error al regularizar la entrega con referencia '"+ objEntregas.getCodReferencia() + "' y version '"+ (objEntregas.getCodVersion() - 1)+"'.", lIdSecuencialElementos, "CON", lSequence);
							}

							throw new BusinessRuleException(bundle.getString("deliveryErrRegulRec"), 1);
						}
					}



					// The lot's quality billing factors are computed after status and rejection
					// are settled.
					CenCmbCommonQualityDeliveryProcess.calculateFactLotQuality(conn, objEntregas.getNEntregasLote(), strLanguage, strCountry, lonNUsuario);

				}

				// Third pass, which builds the billing work list from the regularized versions.
				// Entries are compared with StructEntregas.equals, so only the first entry per
				// payment commitment or prebill is kept. For example, deliveries A and B on
				// commitment 7 and C on prebill 9 give the list [A, C].
				for (int entregasCont=0; entregasCont<entregasCount; entregasCont++){
					IRegularizeDeliveryRequest.ListEntregas.Entrega entrega=listEntregas.getEntrega(entregasCont);
					Long lonNContratosComb = entrega.getNContratosComb();
					CencmbEntregas objEntregas = CencmbEntregas.read(conn, entrega.getNEntregas(), entrega.getCodVersion());
					StructEntregas structEntrega = new StructEntregas();
					structEntrega.setEntrega(objEntregas);
					structEntrega.setNContratosComb(lonNContratosComb);
					structEntrega.setDOpenMonth(objEntregas.getFechaRecalculo());
					structEntrega.setDatFecRegul(new Date (entrega.getFecRegul().getTime()));
					// This flag tells regularizarCompromisosPagoPrefacturas whether a billable
					// quantity was regularized, which decides whether a prebill billed by billable
					// quantity is redone.
					if(entrega.existsCantidadFacturableRegul()){
						structEntrega.setCantidadFacturableRegul(entrega.getCantidadFacturableRegul());
					}
					if (!pendientesRegularizacion.contains(structEntrega)){
						pendientesRegularizacion.add(structEntrega);
					}
				}
				// Service prebills collected in the first pass are stamped with this run's
				// regularization code and regularized up to datLastClosedMonth, under the company
				// of the last entry.
				if(!"0".equals(sCentral)){
					for(int j=0; j< listPrefacServices.size();j++){
						CencmbPrefacturas cmbPrefac = (CencmbPrefacturas)listPrefacServices.get(j);
						cmbPrefac.setCodRegul(longSecuenceRegul);
						CenCmbRegulPreBill  objRegulPrebill = new CenCmbRegulPreBill();
						objRegulPrebill.regularizeServicePrebill(dbPool, st, cmbPrefac, datLastClosedMonth, false, 0.0D, lIdcompany);
					}
				}


				// Commitments and prebills are handled only when the list is not empty. Their
				// failure is recorded in every mode before it is rethrown.
				if (!pendientesRegularizacion.isEmpty()){
					if(regularizacionMasiva.equals("S")){
						CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Inicio regularización compromisos de pago / prefacturas asociadas a entrega.", lIdSecuencialElementos, "CON", lSequence);
					}
					try{
						regularizarCompromisosPagoPrefacturas(dbPool,
								                              request,
								                              pendientesRegularizacion,
								                              st,
								                              lIdcompany,
								                              longSecuenceRegul);
					}catch(Exception e){
						CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "Error en la regularización el/los compromiso/s de pago ó prefactura/s asociado/s a las entregas que se desean regularizar.", lIdSecuencialElementos, "CON", lSequence);
						throw e;
					}

					if(regularizacionMasiva.equals("S")){
						CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "FIN regularización compromisos de pago / prefacturas asociadas a entrega.", lIdSecuencialElementos, "CON", lSequence);
					}
				}
				// When both sales parameters are "S", each entry with modified quality pushes its
				// request parameters to the sales that inherited quality from that delivery, read
				// at version CodVersion.
				if(actFuncionalidadVentas.equals("S") && updateSaleQualityAfterRegul.equals("S") ){
					for (int entregasCont=0; entregasCont<entregasCount; entregasCont++){
						List<CencmbCalidadResultados> lstCalResEntrega = new ArrayList<CencmbCalidadResultados>() ;
						IRegularizeDeliveryRequest.ListEntregas.Entrega entrega=listEntregas.getEntrega(entregasCont);
						if (entrega.getCalidadModificada()){
							long nEntregas = entrega.getNEntregas();
							long codVersion = entrega.getCodVersion();
							CencmbEntregas cmbEntrega = CencmbEntregas.read(conn, nEntregas, codVersion);
							IRegularizeDeliveryRequest.ListEntregas.Entrega.ParamList objParamList=entrega.getParamList();
							int intNumParams=objParamList.getParamCount();
							for (int i=0; i<intNumParams; i++){
								IRegularizeDeliveryRequest.ListEntregas.Entrega.ParamList.Param objParam=objParamList.getParam(i);
								CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
									cmbCalidadResultados.setCodParametro(objParam.getCodParametro()); 
									cmbCalidadResultados.setResultado(objParam.getResultado()); 
									cmbCalidadResultados.setFactorHumedad(objParam.getFactor());
								lstCalResEntrega.add(cmbCalidadResultados);
							}
							log.trace("Comprobamos si hay Ventas que heredasen la Calidad de la Entrega " + nEntregas);
							CenCmbManagementSampleDelivery.updateSamplesSales(conn, cmbEntrega, lstCalResEntrega, rq.getUser().getId(), bundle);
						}
					}
				}

			}catch(Exception e){
				// The error text is recorded through the process connection. A failure while
				// recording is only printed, so the exception rethrown is the original one.
				e.printStackTrace();
				try{
					CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "ERROR: "+e.getMessage(), lIdSecuencialElementos, "CON", lSequence);
				}catch(Exception ex){
					ex.printStackTrace();
				}
				log.trace ("ERROR al regularizar la entrega");
				throw e;

			}finally{
				// The end message is written on every run, whether it succeeded or failed and
				// whether or not it is a mass run. The process connection is then returned to the
				// pool.
				if(actFuncionalidadVentas.equals("S")){
					CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "FIN: Regularización masiva de entregas/ventas.", lIdSecuencialElementos, "CON", lSequence); 
				}else{
					CenCmbGeneralCalc.guardarErrorProc(connProces, rq.getUser().getId(), "FIN: Regularización masiva de entregas.", lIdSecuencialElementos, "CON", lSequence);
				}
				dbPoolLock.freeConnection("dbcencom", this.getClass().getName(), connProces);
			}

			log.trace("END regularizeDelivery");
		return rs;
	}
	/**
	 * Handles existences for a regularized sale whose entry did not update a store directly. Only
	 * a sale whose frame origin equals CMB_ORIGIN_OUTPUT_ELEMENT changes existences, on the
	 * frame's shipping store and element.
	 */
	private void updateExistSales(Connection conn,ResourceBundle bundle,
								  CencmbEntregas cmbEntrega,Date datFecRegul,
								  double cantAnt,double cantNew,long codUnit,
								  String codTerm,String strLanguage,String strCountry,
								  long nUser)throws Exception{
		Log log = Log.getInstance();
		log.trace("Init updateExistSales ");
		String outPutElem = CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_ELEMENT", bundle);
		// The quantities are passed the other way round from a delivery: the new quantity is the
		// value to subtract and the old one the value to add. For example, old 100 and new 80 send
		// 80 to subtract and 100 to add on the shipping store.
		CencmbMarcosEntrega cmbMEVenta = CencmbMarcosEntrega.read(conn, cmbEntrega.getNMarcosEntrega());
		// A sale leaving from a storage element reverses the quantities on the shipping store
		if(cmbMEVenta.getOrigenSalida().equals(outPutElem))
			updateExistences(conn, 
					new Long(cmbMEVenta.getCodAlmacenExped()), 
					new Long(cmbMEVenta.getCodElemAlmacExp()), 
				    datFecRegul, 
				    cantNew, 
				    cantAnt, 
				    codUnit, 
					 codTerm, 
					 strLanguage, 
					 strCountry, 
					 nUser);
		log.trace("Fin updateExistSales ");
	}
	/**
	 * Carries a quality regularization over to the open delivery on the unit's intermediate frame,
	 * which is the first delivery without a regularization date on the first frame of type IN for
	 * the unit. That delivery gets a new version one above its current one, keeping its own
	 * quantities and taking the quality from the shared tables. Lot, means, quality, samples,
	 * history and regularization data then follow as in the main path. Nothing happens when the
	 * unit has no such frame or the frame has no open delivery.
	 */
	private void copyQualityOrigenToIntermedium(Connection conn,
												long nUnidadSumin, 
												long lUsuario,
												Pool dbPool,
												boolean bCalidadModif, 
												Hashtable hmCalidad, 
												Hashtable hmFactor,
												long lSecuenceRegul,
												Date datToday,
												boolean bAlta,
												Date datFecRegul,
												ResourceBundle errorBundle,
												IRegularizeDeliveryRequest.ListEntregas.Entrega entrega,
												Profile profile,
												String language,
												String country,
												String userName) throws Exception{

		List lstMarcos = null;
		List lstEntregas = null;
		boolean booHayLote = false;
		long lNEntregasLote = 0;
		long lOptimistLockLote = 0;
		long lCodVersionLote = 0;
		long lCodVersionLoteReg = 0;
		CencmbEntregasLotes objEntregasLotes = new CencmbEntregasLotes();
		CencmbEntregas objEntregasRegul = null;
		lstMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND COD_TIPO_MARCO = '" +
													 "IN" + "'", null);
		if(!lstMarcos.isEmpty()){
			CencmbMarcosEntrega objMarco = (CencmbMarcosEntrega)lstMarcos.get(0);
			lstEntregas = CencmbEntregas.search(conn, "N_MARCOS_ENTREGA = " + objMarco.getNMarcosEntrega() + " AND FEC_REGUL IS NULL", null);
			if(!lstEntregas.isEmpty()){
				CencmbEntregas objEntregas = (CencmbEntregas)lstEntregas.get(0);
				long lVersionRegul = objEntregas.getCodVersion() + 1;
				// A lot number of 0 means no lot. The lot version to create depends on bAlta,
				// which is true at the only call site.
				if(objEntregas.getNEntregasLote() != 0){
					booHayLote = true;
					lNEntregasLote = objEntregas.getNEntregasLote();
					lCodVersionLote = objEntregas.getCodVersionLote();
					CencmbEntregasLotes objEntLote = CencmbEntregasLotes.read(conn, lNEntregasLote, lCodVersionLote);
					if(objEntLote != null){
						lOptimistLockLote = objEntLote.getOptimistLock();
						if(bAlta){
							lCodVersionLoteReg = objEntLote.getCodVersion() + 1;
						}else{
							lCodVersionLoteReg = objEntLote.getCodVersion();
						}
					}
				}

				if(booHayLote){
					objEntregasLotes = duplicateLotDelivery(conn,
															lNEntregasLote,
															lCodVersionLoteReg,
															datFecRegul,
															lOptimistLockLote,
															lUsuario,
															datToday,
															errorBundle,
															lSecuenceRegul);

								if (objEntregasLotes!=null){
									CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
																			conn,
																			"LOT",
																			objEntregasLotes.getCodEstado(),
																			datFecRegul,
																			errorBundle.getString("deliveryRegul"),
																			lNEntregasLote,
																			lUsuario,
																			lCodVersionLoteReg);
								}
				}
				// Passing false keeps the intermediate delivery's quantities; only the versions,
				// dates and quality type change.
				objEntregasRegul = createRegulDeliveryDetail(conn,
															  objEntregas.getNEntregas(),
															  lVersionRegul,
															  lCodVersionLoteReg,
															  datFecRegul,
															  lUsuario,
															  bCalidadModif,
															  entrega,
															  datToday,
															  errorBundle,
															  lSecuenceRegul,
															  false);
				Vector vEntregasLotes = new Vector(1);
				vEntregasLotes.add(objEntregasLotes);
				CenCmbCommonDeliveryProcess common = new CenCmbCommonDeliveryProcess();
				common.updateQuantityLote(conn,
										  vEntregasLotes,
										  lUsuario,
										  language,
										  country);
				Date datMaxRateDate = null;
				Date datRecalculo = null;
				datMaxRateDate=CenCmbOpenMonth.getMaxRateDate(conn,  objEntregasRegul.getNUnidadSumin(),2, lUsuario, userName, profile.getId(), language, country, objEntregasRegul.getCodEmpresa(), errorBundle);
				if(datMaxRateDate!=null)
				{
					datRecalculo = CenCmbDate.calculaFecha(CenCmbDate.firstDay(datMaxRateDate),"MEN",1);
					if (!objEntregasRegul.getCodEstado().equals("TRA")){
						objEntregasRegul.setFechaRecalculo(datRecalculo);
						objEntregasRegul.update(conn);
					}
				}
				duplicateWayDelivery(conn,
									 objEntregas.getNEntregas(),
									 lVersionRegul,
									 lUsuario,
									datToday,
									errorBundle);
				createDeliveryQualityResults(conn,
											 objEntregas.getNEntregas(),
											 lVersionRegul,
											 lUsuario,
											 datToday,
											 bCalidadModif,
											 hmCalidad,
											 hmFactor);
				duplicateQualitySamples(conn,
										  objEntregas.getNEntregas(),
										  lVersionRegul,
										  lUsuario,
										  datToday);

				// The history observation is the request's observations followed by a suffix that
				// marks a quality regularization at origin.
				CenCmbSaveHistoric.saveHistoricWithVersion( dbPool,
															conn,
															objEntregasRegul.getCodTipoMovimiento(),
															 objEntregasRegul.getCodEstado(),
															objEntregasRegul.getFechaRecalculo(),
															entrega.getObservaciones() + " (Por regularización calidad en origen)",
															objEntregas.getNEntregas(),
															lUsuario,
															lVersionRegul);

				CenCmbModifyDelHistQuantities.createNewRegularizationData(conn,
						objEntregas.getNEntregas(),
						lVersionRegul,
						lUsuario);
			}
		}
	}

	/**
	 * Same propagation as copyQualityOrigenToIntermedium, but for sales. The frame is found
	 * through the origin delivery's unit as shipping unit and the store of the sales central,
	 * taken as the first store of the central in CMB_CENTRAL_VENTAS. Every open delivery on that
	 * frame is regularized, not just the first.
	 */
	private void copyQualityOrigenToVentas(Connection conn,
												CencmbEntregas objEntregaOrigen, 
												long lUsuario,
												Pool dbPool,
												boolean bCalidadModif, 
												Hashtable hmCalidad, 
												Hashtable hmFactor,
												long lSecuenceRegul,
												Date datToday,
												boolean bAlta,
												Date datFecRegul,
												ResourceBundle errorBundle,
												IRegularizeDeliveryRequest.ListEntregas.Entrega entrega,
												Profile profile,
												String language,
												String country,
												String userName) throws Exception{

		List lstMarcos = null;
		List lstEntregas = null;
		boolean booHayLote = false;
		long lNEntregasLote = 0;
		long lOptimistLockLote = 0;
		long lCodVersionLote = 0;
		long lCodVersionLoteReg = 0;
		CencmbEntregasLotes objEntregasLotes = new CencmbEntregasLotes();
		CencmbEntregas objEntregasRegul = null;
		long lStoreIdVentas = 0;
		String codCentralVentas = CenCmbShared.getGlobalCteString(conn, "CMB_CENTRAL_VENTAS", errorBundle);
		
		CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(objEntregaOrigen.getCodEmpresa());
		// When the central has no store, lStoreIdVentas stays 0 and the frame search uses store 0.
		List lstStores = bdi.getStoresByCentral(Long.parseLong(codCentralVentas));
		if(!lstStores.isEmpty())
			lStoreIdVentas = ((CenCmbStores)lstStores.get(0)).getNCodAlmacen();
		
		// Only the first frame found is used.
		lstMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN_EXPED = " + objEntregaOrigen.getNUnidadSumin() + " AND COD_ALMACEN_ENTREGAS = " + lStoreIdVentas, null);
		if(!lstMarcos.isEmpty()){
			CencmbMarcosEntrega objMarco = (CencmbMarcosEntrega)lstMarcos.get(0);
			lstEntregas = CencmbEntregas.search(conn, "N_MARCOS_ENTREGA = " + objMarco.getNMarcosEntrega() + " AND FEC_REGUL IS NULL", null);
			// The lot values are declared outside the loop, so a sale without a lot keeps the lot
			// values of an earlier sale in the same call.
			for(int i=0; i<lstEntregas.size(); i++){
				CencmbEntregas objEntregas = (CencmbEntregas)lstEntregas.get(i);
				long lVersionRegul = objEntregas.getCodVersion() + 1;
				if(objEntregas.getNEntregasLote() != 0){
					booHayLote = true;
					lNEntregasLote = objEntregas.getNEntregasLote();
					lCodVersionLote = objEntregas.getCodVersionLote();
					CencmbEntregasLotes objEntLote = CencmbEntregasLotes.read(conn, lNEntregasLote, lCodVersionLote);
					if(objEntLote != null){
						lOptimistLockLote = objEntLote.getOptimistLock();
						if(bAlta){
							lCodVersionLoteReg = objEntLote.getCodVersion() + 1;
						}else{
							lCodVersionLoteReg = objEntLote.getCodVersion();
						}
					}
				}
				if(booHayLote){
					objEntregasLotes = duplicateLotDelivery(conn,
															lNEntregasLote,
															lCodVersionLoteReg,
															datFecRegul,
															lOptimistLockLote,
															lUsuario,
															datToday,
															errorBundle,
															lSecuenceRegul);
	
								if (objEntregasLotes!=null){
									CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
																			conn,
																			"LOT",
																			objEntregasLotes.getCodEstado(),
																			datFecRegul,
																			errorBundle.getString("deliveryRegul"),
																			lNEntregasLote,
																			lUsuario,
																			lCodVersionLoteReg);
								}
				}
				objEntregasRegul = createRegulDeliveryDetail(conn,
															  objEntregas.getNEntregas(),
															  lVersionRegul,
															  lCodVersionLoteReg,
															  datFecRegul,
															  lUsuario,
															  bCalidadModif,
															  entrega,
															  datToday,
															  errorBundle,
															  lSecuenceRegul,
															  false);
				Vector vEntregasLotes = new Vector(1);
				vEntregasLotes.add(objEntregasLotes);
				CenCmbCommonDeliveryProcess common = new CenCmbCommonDeliveryProcess();
				common.updateQuantityLote(conn,
										  vEntregasLotes,
										  lUsuario,
										  language,
										  country);
				Date datMaxRateDate = null;
				Date datRecalculo = null;
				datMaxRateDate=CenCmbOpenMonth.getMaxRateDate(conn,  objEntregasRegul.getNUnidadSumin(),2, lUsuario, userName, profile.getId(), language, country, objEntregasRegul.getCodEmpresa(), errorBundle);
				if(datMaxRateDate!=null)
				{
					datRecalculo = CenCmbDate.calculaFecha(CenCmbDate.firstDay(datMaxRateDate),"MEN",1);
					if (!objEntregasRegul.getCodEstado().equals("TRA")){
						objEntregasRegul.setFechaRecalculo(datRecalculo);
						objEntregasRegul.update(conn);
					}
				}
				duplicateWayDelivery(conn,
									 objEntregas.getNEntregas(),
									 lVersionRegul,
									 lUsuario,
									datToday,
									errorBundle);
				createDeliveryQualityResults(conn,
											 objEntregas.getNEntregas(),
											 lVersionRegul,
											 lUsuario,
											 datToday,
											 bCalidadModif,
											 hmCalidad,
											 hmFactor);
				duplicateQualitySamples(conn,
										  objEntregas.getNEntregas(),
										  lVersionRegul,
										  lUsuario,
										  datToday);
	
				CenCmbSaveHistoric.saveHistoricWithVersion( dbPool,
															conn,
															objEntregasRegul.getCodTipoMovimiento(),
															 objEntregasRegul.getCodEstado(),
															objEntregasRegul.getFechaRecalculo(),
															entrega.getObservaciones() + " (Por regularización calidad en origen)",
															objEntregas.getNEntregas(),
															lUsuario,
															lVersionRegul);
	
				CenCmbModifyDelHistQuantities.createNewRegularizationData(conn,
						objEntregas.getNEntregas(),
						lVersionRegul,
						lUsuario);
			}
		}
	}

	/**
	 * Closes version lonCodVersionReg-1 of a delivery and inserts version lonCodVersionReg as its
	 * copy. The closed row keeps its data but gets the regularization date, code, user and
	 * timestamp. The new row has no regularization date or code and a fresh optimistic lock, and
	 * it carries the given lot version when the delivery is in a lot. It is also marked as not
	 * accounted and has no consumption ratio. Throws errRegisterNotFound when the current version
	 * does not exist.
	 */
	private CencmbEntregas createRegulDeliveryDetail(Connection conn, long lonNEntregas,
										   		  long lonCodVersionReg, long lonCodVersionLoteReg,
										   		  Date datFecRegul, long lonNUsuario, boolean booCalidadModif,
										   		  IRegularizeDeliveryRequest.ListEntregas.Entrega entrega,
										   		  Date datToday, ResourceBundle errorBundle, long codRegul,
										   		  boolean duplicarCantidades)
		throws  SQLException,
				BusinessRuleException,
				GcgcCorruptedRegisterException,
				InvalidRequest{

			log.trace("BEGIN createRegulDeliveryDetail");
			CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas, lonCodVersionReg-1);
			if (objEntregas==null){
				throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
			}
			// Close the previous version and insert the regularized one as a new version
			objEntregas.setNUsuario(lonNUsuario);
			objEntregas.setFecHorActExtended(datToday);
			objEntregas.setFecRegul(datFecRegul);
			objEntregas.setCodRegul(codRegul);
			objEntregas.update(conn);

			// The copy is taken after the update, so it carries the user and timestamp just set;
			// its regularization fields are cleared below.
			objEntregas=objEntregas.copy();
			objEntregas.setFecHorActExtended(datToday);
			objEntregas.setNullOptimistLock();
			objEntregas.setCodVersion(lonCodVersionReg);
			if (!objEntregas.isNullNEntregasLote()){
				objEntregas.setCodVersionLote(lonCodVersionLoteReg);
			}

			// Deliveries in state TRA keep their recalculation date, while all others restart it
			// at the regularization date.
			if (!objEntregas.getCodEstado().equals("TRA")){
				objEntregas.setFechaRecalculo(datFecRegul);
			}
			objEntregas.setNullFecRegul();
			objEntregas.setNullCodRegul();
			// Quantities come from the request only when duplicarCantidades is true. A null
			// request value clears the field rather than keeping the copied one.
			if(duplicarCantidades){
				Double douValue=entrega.getCantidadEntregaReg();
				if (douValue==null){
					objEntregas.setNullCantidadEntrega();
				}
				else{
					objEntregas.setCantidadEntrega(douValue);
				}
				douValue=entrega.getCantidadEntregaFacturableReg();

				// A billable quantity is written only if one was sent and billableQuantityMarcoEnt
				// returns true for the frame; otherwise the copied value remains.
				if(douValue!=null){
					if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, 
																	objEntregas.getNMarcosEntrega(), 
																	objEntregas.getCodEmpresa(), 
																	errorBundle)){
						objEntregas.setCantidadFacturable(douValue);
					}
				}
				Long lonValue=entrega.getCodUnidadEnt();
				if (lonValue==null){
					objEntregas.setNullCodUnidadEnt();
				}
				else{
					objEntregas.setCodUnidadEnt(lonValue);
				}
				douValue=entrega.getCantidadAlbaranReg();
				if (douValue==null){
					objEntregas.setNullCantidadAlbaran();
				}
				else{
					objEntregas.setCantidadAlbaran(douValue);
				}
				douValue=entrega.getCantidadEntPagoReg();
				if (douValue==null){
					objEntregas.setNullCantidadEntPago();
				}
				else
				{
					objEntregas.setCantidadEntPago(douValue);
				}
				douValue=entrega.getFactorConvExistReg();
				if (douValue==null){
					objEntregas.setNullFactorConvExist();
				}
				else
				{
					objEntregas.setFactorConvExist(douValue);
				}
				douValue=entrega.getCantidadExistReg();
				if (douValue==null){
					objEntregas.setNullCantidadExist();
				}
				else{
					objEntregas.setCantidadExist(douValue);
				}
				lonValue=entrega.getCodUnidadExist();
				if (lonValue==null){
					objEntregas.setNullCodUnidadExist();
				}
				else
				{
					objEntregas.setCodUnidadExist(lonValue);
				}
				douValue=entrega.getCantidadReferReg();
				if (douValue==null){
					objEntregas.setNullCantidadRefer();
				}
				else
				{
					objEntregas.setCantidadRefer(douValue);
				}
			}
			// Modified quality marks the new version with quality type INM.
			if (booCalidadModif){
				objEntregas.setCodTipoCalidad("INM");
			}

			objEntregas.setContabilizada("0");
			objEntregas.setNullNRatiosConsumos();
			objEntregas.insert(conn);

			log.trace("END createRegulDeliveryDetail");
			return objEntregas;
	}


	/**
	 * Edits an existing version in place with the request's quantities and optimistic lock, where
	 * a null lock clears it. A null quantity clears its field, as in createRegulDeliveryDetail.
	 * Throws errRegisterNotFound when the version is missing.
	 */
	private CencmbEntregas modifyRegulDeliveryDetail(Connection conn, long nEntregas,
										   		  long codVersion, long nUsuario, boolean booCalidadModif,
										   		  IRegularizeDeliveryRequest.ListEntregas.Entrega entrega,
										   		  Date datToday, ResourceBundle bundle)
											throws  SQLException,
														BusinessRuleException, 
														InvalidRequest, 
														GcgcCorruptedRegisterException{

			log.trace("BEGIN modifyRegulDeliveryDetail");
			CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
			if (cmbEntregas==null){
				throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
			}
			cmbEntregas.setNUsuario(nUsuario);
			cmbEntregas.setFecHorActExtended(datToday);
			Long lonValue=entrega.getOptimistLockReg();
			if (lonValue==null){
				cmbEntregas.setNullOptimistLock();
			}
			else
			{
				cmbEntregas.setOptimistLock(lonValue);
			}
			Double douValue=entrega.getCantidadEntregaReg();
			if (douValue==null){
				cmbEntregas.setNullCantidadEntrega();
			}
			else
			{
				cmbEntregas.setCantidadEntrega(douValue);
			}
			douValue=entrega.getCantidadEntregaFacturableReg();
			// Here the billable quantity is written only when billableQuantityMarcoEnt returns
			// false, the opposite condition to createRegulDeliveryDetail.
			if(douValue!=null){
				if(!CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, cmbEntregas.getNMarcosEntrega(), cmbEntregas.getCodEmpresa(), bundle)){
					cmbEntregas.setCantidadFacturable(douValue);
				}
			}
			lonValue=entrega.getCodUnidadEnt();
			if (lonValue==null){
				cmbEntregas.setNullCodUnidadEnt();
			}
			else
			{
				cmbEntregas.setCodUnidadEnt(lonValue);
			}
			douValue=entrega.getCantidadAlbaranReg();	
			if (douValue==null){
				cmbEntregas.setNullCantidadAlbaran();
			}
			else
			{
				cmbEntregas.setCantidadAlbaran(douValue);
			}
			douValue=entrega.getCantidadEntPagoReg();
			if (douValue==null){
				cmbEntregas.setNullCantidadEntPago();
			}
			else
			{
				cmbEntregas.setCantidadEntPago(douValue);
			}
			douValue=entrega.getFactorConvExistReg();
			if (douValue==null){
				cmbEntregas.setNullFactorConvExist();
			}
			else
			{
				cmbEntregas.setFactorConvExist(douValue);
			}
			douValue=entrega.getCantidadExistReg();
			if (douValue==null){
				cmbEntregas.setNullCantidadExist();
			}
			else
			{
				cmbEntregas.setCantidadExist(douValue);
			}
			lonValue=entrega.getCodUnidadExist();
			if (lonValue==null){
				cmbEntregas.setNullCodUnidadExist();
			}
			else
			{
				cmbEntregas.setCodUnidadExist(lonValue);
			}
			douValue=entrega.getCantidadReferReg();
			if (douValue==null){
				cmbEntregas.setNullCantidadRefer();
			}
			else
			{
				cmbEntregas.setCantidadRefer(douValue);
			}
			if (booCalidadModif){
				cmbEntregas.setCodTipoCalidad("INM");
			}

			cmbEntregas.update(conn);

			log.trace("END modifyRegulDeliveryDetail");
			return cmbEntregas;
	}

	/**
	 * Copies the first delivery-means row of version lonCodVersionReg-1 to version
	 * lonCodVersionReg, with a new id and a fresh optimistic lock. Only that one row is copied
	 * even if the search returns more, and no row aborts with errRegisterNotFound.
	 */
	private void duplicateWayDelivery(Connection conn, long lonNEntregas,
									  long lonCodVersionReg, long lonNUsuario,
									  Date datToday, ResourceBundle errorBundle)
			throws 	SQLException,
					BusinessRuleException{

		log.trace("BEGIN duplicateWayDelivery");
		String strSearch = "N_ENTREGAS=" + lonNEntregas + " AND COD_VERSION=" +(lonCodVersionReg-1);
		Vector vecSearch = CencmbMedioEntrega.search(conn, strSearch,null);
		if (vecSearch.isEmpty()){
			throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
		}
		CencmbMedioEntrega objMedioEntrega = (CencmbMedioEntrega)vecSearch.get(0);

		CencmbMedioEntrega objMedioEntregaUpdated = objMedioEntrega.copy();
		objMedioEntregaUpdated.newId(conn);
		objMedioEntregaUpdated.setNUsuario(lonNUsuario);
		objMedioEntregaUpdated.setFecHorActExtended(datToday);
		objMedioEntregaUpdated.setNullOptimistLock();
		objMedioEntregaUpdated.setCodVersion(lonCodVersionReg);
		objMedioEntregaUpdated.insert(conn);

		log.trace("END duplicateWayDelivery");
	}

	/**
	 * Copies every quality result of version codVersionReg-1 to codVersionReg with new ids. With
	 * booCalidadModif, each copy is marked as measured and takes its result and factor from the
	 * tables by parameter code; a missing result becomes null and a missing factor becomes 1.0.
	 * For example, tables holding only parameter 10 with 2.5 give row 10 the result 2.5 and factor
	 * 1.0, and row 11 a null result and factor 1.0. Without modified quality the rows are copied
	 * unchanged.
	 */
	private void createDeliveryQualityResults(Connection conn, long nEntregas,
									  long codVersionReg, long nUsuario,
									  Date datToday, boolean booCalidadModif,
									  Hashtable hasResults, Hashtable hasFactors)
			throws 	SQLException{

		log.trace("BEGIN createDeliveryQualityResults");
		String strSearch = "N_ENTREGAS=" + nEntregas + " AND COD_VERSION=" +(codVersionReg-1);
		CencmbCalidadResultados cmbCalidadResultados = null;
		Vector vecCalidadResultados = CencmbCalidadResultados.search(conn, strSearch, null);
		int intRowsResults=vecCalidadResultados.size();
		for (int i=0; i<intRowsResults; i++){
			cmbCalidadResultados = (CencmbCalidadResultados)vecCalidadResultados.get(i);
			CencmbCalidadResultados cmbCalidadResultadosUpdated = cmbCalidadResultados.copy();
			cmbCalidadResultadosUpdated.newId(conn);
			cmbCalidadResultadosUpdated.setNUsuario(nUsuario);
			cmbCalidadResultadosUpdated.setFecHorActExtended(datToday);
			cmbCalidadResultadosUpdated.setNullOptimistLock();
			cmbCalidadResultadosUpdated.setCodVersion(codVersionReg);
			if (booCalidadModif){
				cmbCalidadResultadosUpdated.setCalidadEstimada(false);
				Long lonCodParametro = new Long(cmbCalidadResultadosUpdated.getCodParametro());
				Double douResultado = (Double)hasResults.get(lonCodParametro);
				if (douResultado==null)
					cmbCalidadResultadosUpdated.setNullResultado();
				else
					cmbCalidadResultadosUpdated.setResultado(douResultado);
				Double douFactorHumedad = (Double)hasFactors.get(lonCodParametro);
				if (douFactorHumedad==null)
					cmbCalidadResultadosUpdated.setFactorHumedad(1.0);
				else
					cmbCalidadResultadosUpdated.setFactorHumedad(douFactorHumedad);
			}
			cmbCalidadResultadosUpdated.insert(conn);
		}

		log.trace("END createDeliveryQualityResults");
	}

	/**
	 * Updates every result of version codVersion in place. The result, factor and optimistic lock
	 * all come from the tables, whatever booCalidadModif says: a parameter missing from a table
	 * gets a null result, factor 1.0 or a null optimistic lock. booCalidadModif only clears the
	 * estimated flag.
	 */
	private void modifyDeliveryQualityResults(Connection conn, long nEntregas,
									  long codVersion, long nUsuario,
									  Date datToday, boolean booCalidadModif,
									  Hashtable hasResults, Hashtable hasFactors,
									  Hashtable hasOptimistLock)
			throws 	SQLException,GcgcCorruptedRegisterException {

		log.trace("BEGIN modifyDeliveryQualityResults");
		String strSearch = "N_ENTREGAS=" + nEntregas + " AND COD_VERSION=" +(codVersion);
		CencmbCalidadResultados objCalidadResultados = null;
		Vector vecCalidadResultados = CencmbCalidadResultados.search(conn, strSearch, null);
		int intRowsResults=vecCalidadResultados.size();
		for (int i=0; i<intRowsResults; i++){
			objCalidadResultados = (CencmbCalidadResultados)vecCalidadResultados.get(i);
			objCalidadResultados.setNUsuario(nUsuario);
			objCalidadResultados.setFecHorActExtended(datToday);
			if (booCalidadModif){
				objCalidadResultados.setCalidadEstimada(false);
			}
			Long lonCodParametro = new Long(objCalidadResultados.getCodParametro());
			Long lonOptimistLock = (Long)hasOptimistLock.get(lonCodParametro);
			if (lonOptimistLock==null)
				objCalidadResultados.setNullOptimistLock();
			else
				objCalidadResultados.setOptimistLock(lonOptimistLock);
			Double douResultado = (Double)hasResults.get(lonCodParametro);
			if (douResultado==null)
				objCalidadResultados.setNullResultado();
			else
				objCalidadResultados.setResultado(douResultado);
			Double douFactorHumedad = (Double)hasFactors.get(lonCodParametro);
			if (douFactorHumedad==null)
				objCalidadResultados.setFactorHumedad(1.0);
			else
				objCalidadResultados.setFactorHumedad(douFactorHumedad);
			objCalidadResultados.update(conn);
		}

		log.trace("END modifyDeliveryQualityResults");
	}

	/**
	 * Closes lot version codVersionLoteReg-1 and returns the open lot version to work on. A newer
	 * open version, numbered codVersionLoteReg or higher and without a regularization date, is
	 * reused, highest first, unless a delivery on it is accounted. If the stored optimistic lock
	 * equals optimistLockLote, the old version is stamped with the regularization date and code.
	 * The method then returns the reusable version, or inserts a copy as codVersionLoteReg with
	 * copies of the old lot results. If the locks differ, nothing is written and the reusable
	 * version or null is returned.
	 */
	private CencmbEntregasLotes duplicateLotDelivery(Connection conn,
													 long nEntregasLote,
									  				 long codVersionLoteReg,
									  				 Date datFecRegul,
									  				 long optimistLockLote,
									  				 long nUsuario,
									  				 Date datToday,
									  				 ResourceBundle bundle,
									  				 long codRegul)
			throws 	SQLException,
					BusinessRuleException,
					GcgcCorruptedRegisterException{

		log.trace("BEGIN duplicateLotDelivery");
		CencmbEntregasLotes objEntregasLotes = CencmbEntregasLotes.read(conn, nEntregasLote,codVersionLoteReg -1);
		if (objEntregasLotes==null){
			throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
		}

		// Reuse an already open newer version of the lot unless it has accounted deliveries
		StringBuffer sbWhere = new StringBuffer(100);
		sbWhere.append("N_ENTREGAS_LOTE=").append(nEntregasLote)
			   .append(" AND COD_VERSION >=").append(codVersionLoteReg)
			   .append(" AND FEC_REGUL IS NULL");
		List vLots = CencmbEntregasLotes.search(conn, sbWhere.toString(), "COD_VERSION DESC");
		CencmbEntregasLotes existLote = null;
		if (!vLots.isEmpty()){
			existLote = (CencmbEntregasLotes)vLots.get(0);
			sbWhere = new StringBuffer(100);
			sbWhere.append("N_ENTREGAS_LOTE=").append(existLote.getNEntregasLote())
				   .append(" AND COD_VERSION_LOTE=").append(existLote.getCodVersion())
				   .append(" AND CONTABILIZADA=1");
			// An accounted delivery (CONTABILIZADA=1) on the open version rules that version out,
			// so a fresh version is created instead.
			long count = CencmbEntregas.countByCriteria(conn, sbWhere.toString());
			if (count>0){
				existLote = null;
			}
		}
		if (objEntregasLotes.getOptimistLock()==optimistLockLote){
			objEntregasLotes.setNUsuario(nUsuario);
			objEntregasLotes.setFecHorActExtended(datToday);
			objEntregasLotes.setOptimistLock(optimistLockLote);
			objEntregasLotes.setFecRegul(datFecRegul);
			objEntregasLotes.setCodRegul(codRegul);
			objEntregasLotes.update(conn);
			if (existLote==null){
	
				// The new version inherits the closed version's data but not its optimistic lock,
				// regularization date or code.
				CencmbEntregasLotes objEntregasLotesUpdated = objEntregasLotes.copy();
				objEntregasLotesUpdated.setNullOptimistLock();
				objEntregasLotesUpdated.setCodVersion(codVersionLoteReg);
				objEntregasLotesUpdated.setNullFecRegul();
				objEntregasLotesUpdated.setNullCodRegul();
				objEntregasLotesUpdated.insert(conn);
				objEntregasLotes=objEntregasLotesUpdated;
				// Only the lot-level results are copied here; the delivery results are copied by
				// the delivery helpers.
				String strSearch = "N_ENTREGAS_LOTE=" + nEntregasLote + " AND COD_VERSION=" +(codVersionLoteReg-1);
				Vector vecCalidadResultados = CencmbCalidadResultados.search(conn, strSearch, null);
				int intRowsResults=vecCalidadResultados.size();
				for (int i=0; i<intRowsResults; i++){
					CencmbCalidadResultados objCalidadResultados = (CencmbCalidadResultados)vecCalidadResultados.get(i);
					CencmbCalidadResultados objCalidadResultadosUpdated = objCalidadResultados.copy();
					objCalidadResultadosUpdated.newId(conn);
					objCalidadResultadosUpdated.setNUsuario(nUsuario);
					objCalidadResultadosUpdated.setFecHorActExtended(datToday);
					objCalidadResultadosUpdated.setNullOptimistLock();
					objCalidadResultadosUpdated.setCodVersion(codVersionLoteReg);
					objCalidadResultadosUpdated.insert(conn);
				}	
			}	
			else{
				objEntregasLotes=existLote;
			}	
	
			log.trace("END duplicateLotDelivery");
			return objEntregasLotes;	
		}	
		else{	
			log.trace("END duplicateLotDelivery");
			// Without a matching lock the current version stays open, and the caller gets the
			// reusable open version or null.
			return existLote;	
		}
	}
	/**
	 * Copies every sample of version codVersionReg-1 to codVersionReg with new ids. For each
	 * sample it also copies the results attached to it by sample id and points the copies at the
	 * new sample.
	 */
	private void duplicateQualitySamples(Connection conn, long nEntregas,
									  long codVersionReg, long nUsuario,
									  Date datToday)
			throws 	SQLException{

		log.trace("BEGIN duplicateQualitySamples");
		String strSearch = "N_ENTREGAS=" + nEntregas + " AND COD_VERSION=" +(codVersionReg-1);
		CencmbCalidadMuestras cmbCalidadMuestras = null;
		Vector vecCalidadMuestras = CencmbCalidadMuestras.search(conn, strSearch, null);
		int intRowsSamples=vecCalidadMuestras.size();
		for (int i=0; i<intRowsSamples; i++){
			cmbCalidadMuestras = (CencmbCalidadMuestras)vecCalidadMuestras.get(i);
			long nCalidadMuestrasOld = cmbCalidadMuestras.getNCalidadMuestras();
			CencmbCalidadMuestras cmbCalidadMuestrasUpdated = cmbCalidadMuestras.copy();
			cmbCalidadMuestrasUpdated.newId(conn);
			cmbCalidadMuestrasUpdated.setNUsuario(nUsuario);
			cmbCalidadMuestrasUpdated.setFecHorActExtended(datToday);
			cmbCalidadMuestrasUpdated.setNullOptimistLock();
			cmbCalidadMuestrasUpdated.setCodVersion(codVersionReg);
			cmbCalidadMuestrasUpdated.insert(conn);

			// nCalidadMuestrasOld was saved before newId, so the results of the original sample
			// can still be found.
			strSearch = "N_CALIDAD_MUESTRAS=" + nCalidadMuestrasOld;
			CencmbCalidadResultados cmbCalidadResultados = null;
			Vector vecCalidadResultados = CencmbCalidadResultados.search(conn, strSearch, null);
			int intRowsResults=vecCalidadResultados.size();
			for (int j=0; j<intRowsResults; j++){
				cmbCalidadResultados = (CencmbCalidadResultados)vecCalidadResultados.get(j);
				CencmbCalidadResultados cmbCalidadResultadosUpdated = cmbCalidadResultados.copy();
				cmbCalidadResultadosUpdated.newId(conn);
				cmbCalidadResultadosUpdated.setNUsuario(nUsuario);
				cmbCalidadResultadosUpdated.setFecHorActExtended(datToday);
				cmbCalidadResultadosUpdated.setNullOptimistLock();
				// Only the sample link changes on these copies; COD_VERSION and all other fields
				// stay as in the originals.
				cmbCalidadResultadosUpdated.setNCalidadMuestras(cmbCalidadMuestrasUpdated.getNCalidadMuestras());
				cmbCalidadResultadosUpdated.insert(conn);
			}
		}
		log.trace("END duplicateQualitySamples");
	}

	/**
	 * Tells whether the request's quality values reach a rejection limit of the contract. Each
	 * limit of type RE for condition PUN is checked through setRejectCicleProcess with its detail
	 * rows and total-calculation flag, and the loop stops at the first limit that rejects.
	 * nContratosComb must not be null, and a contract without such limits gives false.
	 */
	private boolean checkRejectionDelivery(Connection conn, Long nContratosComb,
									  Hashtable hasResults, long nEntregas,
									  long codVersion, ResourceBundle bundle)
			throws 	InvalidRequest,
					SQLException,
					BusinessRuleException,
					GcgcCorruptedRegisterException{

		log.trace("BEGIN checkRejectionDelivery");
		String strSearch = new StringBuilder().append("N_CONTRATOS_COMB=").append(nContratosComb.toString())
											.append(" AND COD_TIPO_LIMITE='").append("RE").append("'")
											.append(" AND COD_COND_CALIDAD='").append("PUN").append("'")
											.toString();
		Vector vecLimits = CencmbContcalLimites.search(conn, strSearch, null);
		CencmbContcalLimites cmbContcalLimites = null;
		Vector vecDetailLim;
		int size=vecLimits.size();
		boolean booResult=false;
		for (int i=0; i<size && !booResult; i++){
			cmbContcalLimites = (CencmbContcalLimites)vecLimits.get(i);
			strSearch = "N_CONTCAL_LIMITES=" + cmbContcalLimites.getNContcalLimites();
			vecDetailLim = CencmbContcalLimDetalle.search(conn, strSearch, null);
			if (CenCmbCommonStatusDeliveryProcess.setRejectCicleProcess(vecDetailLim,
					  					hasResults,
										cmbContcalLimites.getCalculoTotal(),
										nEntregas,
										codVersion,
										conn,
										bundle)){
				booResult=true;
			}
		}

		log.trace("END checkRejectionDelivery");
		return booResult;
	}

	/**
	 * Lot form of the rejection check. The values come from the results stored for the lot
	 * version, not from the request, and the limits are those of condition LOT. -1 is passed as
	 * delivery number and version because no single delivery is involved.
	 */
	private boolean checkRejectionLot(Connection conn, long nEntregasLote,
									  long codVersionLote, Long nContratosComb,
									  ResourceBundle bundle)
			throws 	InvalidRequest,
					SQLException,
					BusinessRuleException,
					GcgcCorruptedRegisterException{

		log.trace("BEGIN checkRejectionLot");
		Hashtable hasResults = new Hashtable();
		String strSearch = "N_ENTREGAS_LOTE=" + nEntregasLote + " AND COD_VERSION=" + codVersionLote;
		Vector vecSearch = CencmbCalidadResultados.search(conn, strSearch, null);
		int size=vecSearch.size();
		CencmbCalidadResultados cmbCalidadResultados;
		int i;
		for (i=0; i<size; i++){
			cmbCalidadResultados = (CencmbCalidadResultados)vecSearch.get(i);
			Long lonCodParametro = new Long(cmbCalidadResultados.getCodParametro());
			// If a parameter appears twice among the lot results, the last value read wins.
			Double douResultado = new Double(cmbCalidadResultados.getResultado());
			hasResults.put(lonCodParametro, douResultado);
		}

		strSearch  = new StringBuilder().append("N_CONTRATOS_COMB=").append(nContratosComb.toString())
										.append(" AND COD_TIPO_LIMITE='").append("RE").append("'")
										.append(" AND COD_COND_CALIDAD='").append("LOT").append("'")
										.toString();
		vecSearch = CencmbContcalLimites.search(conn, strSearch, null);
		CencmbContcalLimites cmbContcalLimites = null;
		Vector vecDetailLim;
		size=vecSearch.size();
		boolean booResult=false;
		for (i=0; i<size && !booResult; i++){
			cmbContcalLimites = (CencmbContcalLimites)vecSearch.get(i);
			strSearch = "N_CONTCAL_LIMITES=" + cmbContcalLimites.getNContcalLimites();
			vecDetailLim = CencmbContcalLimDetalle.search(conn, strSearch, null);
			if (CenCmbCommonStatusDeliveryProcess.setRejectCicleProcess(vecDetailLim,
					  														hasResults,
																			cmbContcalLimites.getCalculoTotal(),
																			-1,
																			-1,
																			conn,
																			bundle)){
				booResult=true;
			}
		}

		log.trace("END checkRejectionLot");
		return booResult;
	}

	/**
	 * Moves one regularization on a store element for a single day, with from and to both set to
	 * datFecRegul. The old quantity is the value to subtract and the new one the value to add,
	 * with regularization type 0 and negative existences not allowed.
	 */
	private void updateExistences(Connection conn,Long lonCodAlmacen,Long lonCodElemAlmac,Date datFecRegul,
				Double douCantidadExistOld,Double douCantidadExistNew,Long lonCodUnidad,String strCodTermEnCon,
				String language,String country,long lonNUsuario)throws	Exception{

		log.trace("BEGIN updateExistences");
		CenCmbUpdateExistences objUpdateExist = new CenCmbUpdateExistences(language, country);
		ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences objRegulExist =
			new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
		objRegulExist.setNCodAlmacen(lonCodAlmacen);
		objRegulExist.setNCodElemAlmacen(lonCodElemAlmac);
		objRegulExist.setFFechaDesde(datFecRegul);
		objRegulExist.setFFechaHasta(datFecRegul);
		objRegulExist.setDValorResta(douCantidadExistOld);
		objRegulExist.setDValorSuma(douCantidadExistNew);
		objRegulExist.setNCodUnidad(lonCodUnidad);
		objRegulExist.setSCodTermEn(strCodTermEnCon);
		objRegulExist.setLTipoRegul(new Long(0));

		boolean permitirExistNega = false;
				
		objUpdateExist.updateRegulExistences(objRegulExist, conn, log, lonNUsuario, permitirExistNega);

		log.trace("END updateExistences");
	}

	/**
	 * Adds the difference of new minus old quantity to the regularization column of the CDG row
	 * for the unit, or its group, on datFecCDG. CenCmbCalculateCdg then recalculates from that
	 * date. For example, an existing value of 10 with old 100 and new 120 becomes 30.
	 */
	private void updateRegulDeliveriesCDG(Connection conn, long nUnidadSumin, Date datFecCDG,
										  double cantidadExistOld, double cantidadExistNew,
										  long codUnidad, String language, String country,
										  long nUsuario, Request request)
			throws 	InvalidResult,
					SQLException,
					GcgcCorruptedRegisterException,
					InvalidRequest,
					GcqsQuerySystemException,
					BusinessRuleException{

		log.trace("BEGIN updateRegulDeliveriesCDG");
		long lonNUnidadSuminAgrup=0;
		long lonNUnidadSumin=0;
		String strWhere="";
		CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();

		strWhere="N_UNIDAD_SUMIN = " + (new Long(nUnidadSumin)).toString();
		Vector listCencmbUnidadSumin = cencmbUnidadSumin.search(conn, strWhere, "");
		// A grouped unit is tracked by its group id with unit id 0, and an ungrouped unit by its
		// own id with group id 0. If the search does not return exactly one row, both ids stay 0.
		if (listCencmbUnidadSumin.size()==1)
		{
			// A grouped supply unit is tracked by its group instead of by itself
			cencmbUnidadSumin = (CencmbUnidadSumin)listCencmbUnidadSumin.get(0);
			if (!cencmbUnidadSumin.isNullNUnidadSuminAgrup() && cencmbUnidadSumin.getNUnidadSuminAgrup() != 0)
					{
						lonNUnidadSuminAgrup=cencmbUnidadSumin.getNUnidadSuminAgrup();
						lonNUnidadSumin=0;
					}
					else
					{
						lonNUnidadSuminAgrup=0;
						lonNUnidadSumin=cencmbUnidadSumin.getNUnidadSumin();
					}
		}

		Vector vecCdg = null;
		CencmbCdg objCdg = null;
		boolean booNew;
		Date datFecHorAct = new java.sql.Date((new java.util.Date()).getTime());
		// Each filter is switched off when its id is 0, because 0 = 0 is then true. Unit 55
		// without a group filters by n_unidad_sumin 55 only; with both ids 0, every row on that
		// date matches and the first one found is taken.
		strWhere = "(n_unidad_sumin = "+ lonNUnidadSumin +" or 0 = "+ lonNUnidadSumin +") and " +
				   "(n_unidad_sumin_agrup = "+ lonNUnidadSuminAgrup +" or 0 = "+ lonNUnidadSuminAgrup +") and "+
		           "fecha_cdg = to_date('"  + CenCmbDate.getDateString(datFecCDG) + "','YYYY-MM-DD')";

		CencmbCdg cencmbCdg = new CencmbCdg();

		vecCdg = cencmbCdg.search(conn, strWhere, null);
		if (vecCdg.size() > 0) {
			objCdg = (CencmbCdg) vecCdg.get(0);
			booNew =  false;
			if (objCdg.isNullRegulEntregasConsumos()) objCdg.setRegulEntregasConsumos((double)0);
			objCdg.setRegulEntregasConsumos(objCdg.getRegulEntregasConsumos() + (cantidadExistNew - cantidadExistOld ));
		} else {
			objCdg = new CencmbCdg();
			objCdg.newId(conn);
			booNew = true;
			objCdg.setFechaCdg(datFecCDG);
			objCdg.setNUnidadSumin(lonNUnidadSumin);
			objCdg.setNUnidadSuminAgrup(lonNUnidadSuminAgrup);
			objCdg.setCdgAcumulado((double)0);
			objCdg.setCdgRelativo((double)0);
			objCdg.setCodUnidad(codUnidad);
			// A new row starts with zero accumulated and relative CDG, so its regularization
			// column holds just this difference.
			objCdg.setRegulEntregasConsumos(cantidadExistNew- cantidadExistOld);
		}
		objCdg.setNUsuario(nUsuario);
		objCdg.setFecHorActExtended(datFecHorAct);

		if (booNew){
			objCdg.insert(conn);
		}else{
			objCdg.update(conn);
		}

		ResourceBundle errorBundle = null;
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));

		CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
		// The bundle is rebuilt from language and country because this method does not receive
		// one.
		cencmbCalculateCdg.recalculateCDG(conn, errorBundle, log, lonNUnidadSumin, lonNUnidadSuminAgrup, codUnidad, datFecCDG, request);

		log.trace("END updateRegulDeliveriesCDG");
	}


	/**
	 * Acts only when regulDespuesAsociar is "N". It returns true if the delivery's payment
	 * commitment has an open version in a deviation group of type PAS, or else if its prebill has
	 * one. Any other parameter value returns false without querying.
	 */
	private boolean deliveryAssociatedToBill(Connection conn,
			CencmbEntregas objEntregas, 
			String regulDespuesAsociar) throws SQLException {

		String strWhere;
		boolean booResult=false;

		log.trace("BEGIN deliveryAssociatedToBill");

			if(regulDespuesAsociar.equals("N")){
	
	
				if (!objEntregas.isNullNComprPago()){
					strWhere = new StringBuilder().append("N_COMPR_VERSION=").append(objEntregas.getNComprPago())
													.append(" AND FEC_REGUL IS NULL")
													.append(" AND N_GRUPO_DESVIOS IN")
													.append(" (SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS WHERE TIPO_DESVIO='").append("PAS").append("')")
													.toString();
					if (CencmbComprPago.countByCriteria(conn, strWhere)>0)
						booResult=true;
				}
				if (!booResult) {
					if (!objEntregas.isNullNPrefacturas()){
						strWhere = new StringBuilder().append("N_PREFAC_VERSION=").append(objEntregas.getNPrefacturas())
														.append(" AND FEC_REGUL IS NULL")
														.append(" AND N_GRUPO_DESVIOS IN")
														.append(" (SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS WHERE TIPO_DESVIO='").append("PAS").append("')")
														.toString();
						if (CencmbPrefacturas.countByCriteria(conn, strWhere)>0)
							booResult=true;
					}
				}
			}

		log.trace("END deliveryAssociatedToBill");
		return booResult;
	}

	/**
	 * Decides on the given version, and only when isFirstFrame holds; otherwise it returns false.
	 */
	private boolean deliveryCanBeRegularize(Connection conn, long lonNEntregas, long lonCodVersion,
										  ResourceBundle errorBundle) throws Exception{

			CencmbEntregas objEntregas = null;
			CencmbUnidadSumin objUnidadSumin = null;
			boolean booReturn = false;
			log.trace("BEGIN deliveryCanBeRegularize");
			if (CenCmbCommonDeliveryProcess.isFirstFrame(conn, lonNEntregas, lonCodVersion, errorBundle)){
				objEntregas = CencmbEntregas.read(conn, lonNEntregas, lonCodVersion);
				// First rule: a delivery with a store element, accounted ("1") and in state NOR,
				// CON or LEV, on a unit whose state is neither CER nor CFI.
				if (!objEntregas.isNullCodElemAlmac() && "1".equals(objEntregas.getContabilizada()) && 
						("NOR".equals(objEntregas.getCodEstado()) ||
								"CON".equals(objEntregas.getCodEstado()) ||
								"LEV".equals(objEntregas.getCodEstado()))){
					objUnidadSumin= CencmbUnidadSumin.read(conn, objEntregas.getNUnidadSumin());
					if (!"CER".equals(objUnidadSumin.getCodEstado()) &&
						!"CFI".equals(objUnidadSumin.getCodEstado()))
						booReturn=true;
				}
				// Second rule, which can only turn the result to true. Because && binds tighter
				// than ||, it applies to an accounted delivery in state TRA, or to any sale, and
				// requires the unit to be in state CUR or CFI. For example, an unaccounted sale on
				// a CUR unit passes.
				if ("1".equals(objEntregas.getContabilizada()) && "TRA".equals(objEntregas.getCodEstado() ) ||
					"VEN".equals(objEntregas.getCodTipoMovimiento())){
					objUnidadSumin= CencmbUnidadSumin.read(conn, objEntregas.getNUnidadSumin());
					if ("CUR".equals(objUnidadSumin.getCodEstado()) ||
						"CFI".equals(objUnidadSumin.getCodEstado()))
						booReturn=true;
				}
			}


			log.trace("END deliveryCanBeRegularize");
			return booReturn;
	}

	/**
	 * Locks the central under the resource CENCMB_Regularizacion_Anulacion_Masiva for this user
	 * and method. A null central, or one that is "0" after trimming, is not locked and counts as
	 * success. The result is false only when the lock service answers indLocked "false".
	 */
	public static boolean lockCentral(String sCentral, long nUserId, String sUserName, String sMethodName, Locale locale, ResourceBundle resourcebundleLock) throws Exception {
		boolean boDev = true;
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
		String sResultLock = "";

		if (sCentral != null && !"0".equals(sCentral.trim()) ) {
			rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister("CENCMB_Regularizacion_Anulacion_Masiva", sCentral, TIME_OUT_LOCK, Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);
			Document docDocumentXml = rsLock.getDocument();
			sResultLock = DOMHelper.getValueFromNode(docDocumentXml, "indLocked");
			if (sResultLock.equals("false")) {
				boDev = false;
			} else {
				boDev = true;
			}
		}
		return boDev;
	}

	/**
	 * Releases the lock taken by lockCentral for the same central and user, skipping null and "0"
	 * in the same way.
	 */
	public static void unlockCentral(String sCentral, long nUserId, ResourceBundle bundle) throws Exception {
		GclsRegisterBlock gcls = new GclsRegisterBlock();

		if (sCentral != null && !"0".equals(sCentral.trim()) ) {
			gcls.unlockRegister("CENCMB_Regularizacion_Anulacion_Masiva", sCentral, Long.toString(nUserId), bundle);
		}
	}

/**
 * Regularizes the payment commitments and prebills behind the regularized deliveries. A commitment
 * is handled once per call, tracked in listNCompromisosPago: it is either recalculated with its
 * penalties or, with MANUAL_REGULARIZE_COMMITMENT "S", only announced by mail. A prebill gets its
 * prices recalculated and is regularized, unless it is billed by billable quantity and that
 * quantity was not regularized. booAlta is fixed to true, and the list passed in is modified.
 */
private void regularizarCompromisosPagoPrefacturas(Pool dbPool,
		                                       Request request,
		                                       List listStructEntregas,
		                                       CenRqHeaderData st,
		                                       long lIdcompany,
		                                       long codRegul)throws Exception{
	boolean booAlta = true;
	boolean booEstaRegularizado=false;
	long lonNUsuario = request.getUser().getId();
	Date datToday = new Date(new java.util.Date().getTime());
	List listNCompromisosPago = new ArrayList();
	List listNPrefacturas = new ArrayList();
	Vector vEntregasPF = new Vector();
	long nComprVersion =0;
	if(!listStructEntregas.isEmpty()){

		for (int i=0;i<listStructEntregas.size();i++){
			StructEntregas structEntrega = (StructEntregas)listStructEntregas.get(i);
			CencmbEntregas objEntregas = structEntrega.getEntrega();
			if (!objEntregas.isNullNPrefacturas() || !objEntregas.isNullNComprPago()){
				Long lonNContratosComb = structEntrega.getNContratosComb();
				Date dOpenMonth = structEntrega.getDOpenMonth();
				Date datFecRegul = structEntrega.getDatFecRegul();
				Vector vSearch = null;
				// Both ends of the billing period default to the delivery's recalculation date.
				// They are replaced by the commitment's from and to dates only on the commitment
				// branch below.
				Date fechaIniFac = objEntregas.getFechaRecalculo();
				Date fechaFinFac = objEntregas.getFechaRecalculo();
				boolean booHayLote = false;
				if (objEntregas.isNullNEntregasLote()){
					booHayLote = false;
				}else{
					booHayLote = true;
				}
				// booEstaRegularizado is reset only on this branch, so for a delivery with a
				// prebill it keeps the value left by the previous entry, and that value also
				// drives the commitment branches below.
				if (objEntregas.isNullNPrefacturas()){
					booEstaRegularizado = false;
					for (int j=0;j<listNCompromisosPago.size();j++){
						Long nComprPago = (Long)listNCompromisosPago.get(j);
						if(nComprPago.intValue()==objEntregas.getNComprPago()){
							booEstaRegularizado=true;
						}
					}
					if (!booEstaRegularizado){
						listNCompromisosPago.add(new Long(objEntregas.getNComprPago()));
						vSearch = CencmbComprPago.search(st.getConn(),
												"FEC_REGUL IS NULL AND N_COMPR_VERSION = "+objEntregas.getNComprPago(),
												null);
						if(vSearch.size()>0){
							CencmbComprPago cmbComprPago = (CencmbComprPago)vSearch.get(0);
							fechaIniFac = cmbComprPago.getFecDesde();
							fechaFinFac = cmbComprPago.getFecHasta();
							// nComprVersion keeps the version of the first open commitment found,
							// which updateComprPago uses at the end.
							if(nComprVersion==0){
								nComprVersion=cmbComprPago.getNComprVersion();
							}
						}
					}
				}else{
					// Group the remaining deliveries of the same prebill and drop them from the pending list
					vEntregasPF = new Vector();
					vEntregasPF.add(objEntregas);
					// Later entries with the same prebill join vEntregasPF and are removed from
					// the list. j advances only when nothing is removed, because remove shifts the
					// next entry into position j, and the outer loop then sees the shorter list.
					for(int j=i+1;j<listStructEntregas.size();){
						CencmbEntregas cmbEntregas = ((StructEntregas)listStructEntregas.get(j)).getEntrega();
						if(cmbEntregas.getNPrefacturas()==objEntregas.getNPrefacturas()){
							vEntregasPF.add(cmbEntregas);
							listStructEntregas.remove(j);
						}else{
							j++;
						}
					}
				}
				String manualRegulCommitment = CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), lIdcompany, "MANUAL_REGULARIZE_COMMITMENT", st.getErrBundle());
				// Automatic mode: the commitment is regularized, and penalty prices are computed
				// on its open lots if it has any, otherwise on its open deliveries. The periodic
				// penalties are then calculated and priced the same way. The first contract and
				// the first open commitment version found are the ones used.
				if (!objEntregas.isNullNComprPago() && !booEstaRegularizado && !"S".equals(manualRegulCommitment)) {
					CenCmbRegulComPayBill objRegulPayAgreement = new CenCmbRegulComPayBill();
					objRegulPayAgreement.regulPaymentAgreement(dbPool,
																	   st.getConn(),
																	   booHayLote,
																	   booAlta,
																	   objEntregas.getNComprPago(),
																	   lonNContratosComb.longValue(),
																	   objEntregas.getFechaRecalculo(),
																	   objEntregas,
																	   request,
																	   datToday,
																	   st.getErrBundle(),true, codRegul);
					String strSearch = "N_CONTRATOS IN (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE "+
			                           "N_CONTRATOS_COMB = " + lonNContratosComb.longValue() + ")";
					Vector vecAux = CencmbContratos.search(st.getConn(), strSearch, null);
					CencmbContratos objContratos = (CencmbContratos)vecAux.get(0);
					Vector vEntregas = CencmbEntregas.search(st.getConn(),
							 "FEC_REGUL IS NULL AND N_COMPR_PAGO="+objEntregas.getNComprPago(),
	                         "");
					strSearch = "FEC_REGUL IS NULL AND N_ENTREGAS_LOTE IN (SELECT DISTINCT(N_ENTREGAS_LOTE) FROM " +
					            "CENCMB_ENTREGAS WHERE FEC_REGUL IS NULL AND N_COMPR_PAGO = " +objEntregas.getNComprPago()+ ")";
					Vector vLotes = CencmbEntregasLotes.search(st.getConn(), strSearch, "");
					int sizeLotes = vLotes.size();
					if (sizeLotes >0){
						CenCmbCalculatePriceBill.getPenaltiespriceLot(
								vLotes, 
								lonNContratosComb.longValue(), 
								objContratos.getCodTipoContrato(), 
								true,
								fechaIniFac,
								fechaFinFac,
								lonNUsuario,
								st.getErrBundle(),
								st.getConn(),
								st);
					}else{
						CenCmbCalculatePriceBill.getPenaltiespriceDelivery(
								vEntregas, 
								lonNContratosComb.longValue(), 
								objContratos.getCodTipoContrato(), 
								true,
								st,
								fechaIniFac,
								fechaFinFac);
					}
					Vector vCompr = CencmbComprPago.search(st.getConn(),
							"N_COMPR_VERSION = "+objEntregas.getNComprPago()+" AND FEC_REGUL IS NULL",
							"");
					CencmbComprPago comp = (CencmbComprPago)vCompr.get(0);
					Vector vComprs=new Vector();
					CenCmbCalculateCompPenPerBill.CalculateCompPenPer(comp.getNComprPago(),
								  lonNContratosComb, objEntregas.getNUnidadSumin(), vComprs, false, lonNUsuario,st.getConn(),
								  st.getErrBundle());
					if (sizeLotes >0){
						CenCmbCalculatePriceBill.getPenaltiesPricePeriodicLot(comp, vLotes, lonNContratosComb, objContratos.getCodTipoContrato(), 
								lIdcompany, lonNUsuario, st.getErrBundle(),st.getConn());
					}else{
						CenCmbCalculatePriceBill.getPenaltiesPricePeriodicDel(comp, vEntregas, lonNContratosComb, objContratos.getCodTipoContrato(), st);
					}
				}else if (!objEntregas.isNullNComprPago() && !booEstaRegularizado && "S".equals(manualRegulCommitment)) {
					// Manual mode: only notify the configured recipients that the payment agreement must be regenerated
					try {
						Vector vCompr = CencmbComprPago.search(st.getConn(), "N_COMPR_VERSION = " + objEntregas.getNComprPago() + " AND FEC_REGUL IS NULL", "");
						if (!vCompr.isEmpty()) {
							CencmbComprPago comp = (CencmbComprPago) vCompr.get(0);
							String[] arguments = { "", "" };
							String[] arguments2 = { "" };
							arguments[0] = comp.getCodCompPago();
							arguments[1] = objEntregas.getCodReferencia();
							arguments2[0] = comp.getCodCompPago();
							String AVISO_REGULARIZACION = "1";
							List lstDestinations = new ArrayList();
							List lstSuminMail = null;
							// The recipients are all mail entries flagged with
							// AVISO_REGULARIZACION = 1. Failures of the search or the mail are
							// printed and do not stop the run.
							lstSuminMail = CencmbSuminMail.search(st.getConn(), "AVISO_REGULARIZACION = " + AVISO_REGULARIZACION, null);
							for (int k = 0; k < lstSuminMail.size(); k++)
								lstDestinations.add(((CencmbSuminMail) lstSuminMail.get(k)).getDirEmail());
							CenCmbGeneralCalc.sendMessageMail(MessageFormat.format(st.getErrBundle().getString("MustGeneratePaymentAgreement"), arguments), 
									st.getConn(), st.getErrBundle(), lstDestinations, 
									MessageFormat.format(st.getErrBundle().getString("GeneratePaymentAgreement"), arguments2), null, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// vEntregasPF holds this delivery and the later entries that share its prebill,
				// gathered above.
				if (!objEntregas.isNullNPrefacturas()) {
					
					CenCmbCalculatePriceBill.calculatePricesDeliveryOrLot(vEntregasPF,
							lonNContratosComb.longValue(), st, fechaIniFac,
							fechaFinFac, true);
					// A prebill billed by billable quantity is left unchanged when the entry did
					// not regularize that quantity, and the trace records the skip.
					if(CenCmbCommonPreBill.billableQuantityMarcoEnt(st.getConn(), objEntregas.getNMarcosEntrega(), lIdcompany, st.getErrBundle()) && !structEntrega.isCantidadFacturableRegul()){
						Log.getInstance().trace("No se regulariza la PF pues se trata de un combustible facturable y no se regularizó cantidad facturable.");
					}else{
						CenCmbRegulPreBill objRegulPrebill = new CenCmbRegulPreBill();
						objRegulPrebill.regularizePrebill(dbPool, st.getConn(),
								booHayLote, booAlta, datFecRegul, dOpenMonth,
								objEntregas.getNPrefacturas(),
								lonNContratosComb, objEntregas, request,
								datToday, codRegul, st.getErrBundle());
					}
				}
			}	
		}
		
		// With UPDATE_CP_AFTER_REGUL and MEJ_FRANQUICIA_CP_CARBON_AUTOCTONO both "S", the first
		// open commitment version found above is updated once more. nComprVersion stays 0 when no
		// commitment was reached.
		String updatCpAfterRegul=CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), lIdcompany, "UPDATE_CP_AFTER_REGUL", st.getErrBundle());
		String franquicia = CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), lIdcompany, "MEJ_FRANQUICIA_CP_CARBON_AUTOCTONO", st.getErrBundle());
		if("S".equals(updatCpAfterRegul) && "S".equals(franquicia) && nComprVersion>0)
			CenCmbRegulComPayBill.updateComprPago(st.getConn(), nComprVersion);
	}
}

/**
 * Regularizes, without changing quantities or quality, every open delivery of the requested lots
 * that the request does not list, so these deliveries move to the new lot version along with the
 * listed ones. Each gets a new delivery version, a lot version from duplicateLotDelivery, copies
 * of means, results and samples, a history entry and regularization data. The date used is that of
 * the last entry whose lot contributed deliveries, and it overwrites the datFecRegul argument.
 */
private void regulAllNotDeliveriesListed(Connection _conn, ResourceBundle _errorBundle, long longSecuenceRegul, IRegularizeDeliveryRequest.ListEntregas listEntregas, Hashtable hasResults, Hashtable hasFactors, long lonNUsuario, Date datFecRegul) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException{
	IRegularizeDeliveryRequest.ListEntregas.Entrega rqEnt = null;
	CencmbEntregas cmbEnt = null;
	CencmbEntregasLotes cmbLot = null;
	StringBuffer sbWhere = null;
	List vDels=null;
	HashMap notDeliveriesListed = new HashMap(100);
	java.util.ArrayList lstLots = new java.util.ArrayList(50);

// Collect the open deliveries of the requested lots that are not part of the request
for(int entregasCont = 0; entregasCont<listEntregas.getEntregaCount(); entregasCont++){
	rqEnt = listEntregas.getEntrega(entregasCont);

	if(rqEnt.getNEntregasLote() != null){

		sbWhere = new StringBuffer(100);
		sbWhere.append("N_ENTREGAS_LOTE=").append(rqEnt.getNEntregasLote())
		.append(" AND COD_VERSION_LOTE=").append(rqEnt.getCodVersionLote())
		.append(" AND FEC_REGUL IS NULL");

		vDels = CencmbEntregas.search(_conn, sbWhere.toString(),"");

		// Each lot is scanned once. The delivery of the entry that opened the lot is skipped by
		// number, and the other listed deliveries are removed by the else branch.
		if( !vDels.isEmpty()  && !lstLots.contains(rqEnt.getNEntregasLote())){
			lstLots.add(rqEnt.getNEntregasLote());		

			datFecRegul = new Date(rqEnt.getFecRegul().getTime());					
			for( java.util.Iterator iterator = vDels.iterator(); iterator.hasNext();){
				cmbEnt = (CencmbEntregas)iterator.next();
				if(cmbEnt.getNEntregas() != rqEnt.getNEntregas().longValue())
					notDeliveriesListed.put(new Long(cmbEnt.getNEntregas()), cmbEnt);
			}				
		}
		else
		do
		{
			// For an entry whose lot was already scanned, or whose lot has no open deliveries, the
			// entry's own delivery is taken out of the map, so a listed delivery is never
			// regularized here. After one removal, remove returns null and the loop ends.
			cmbEnt = (CencmbEntregas)notDeliveriesListed.remove(rqEnt.getNEntregas());
		}while(cmbEnt != null);
	}			
}	

Date datToday = new Date(new java.util.Date().getTime());
for( java.util.Iterator iterator = notDeliveriesListed.values().iterator(); iterator.hasNext();){
	cmbEnt = (CencmbEntregas)iterator.next();
	
	cmbLot = CencmbEntregasLotes.read(_conn, cmbEnt.getNEntregasLote(), cmbEnt.getCodVersionLote());
	// The lot is read first and its own optimistic lock is passed, so the lock check compares the
	// lot with the value just read. The lot version to create is the delivery's lot version plus
	// one.
	cmbLot = duplicateLotDelivery(_conn, cmbEnt.getNEntregasLote(), cmbEnt.getCodVersionLote()+1, datFecRegul, cmbLot.getOptimistLock(), lonNUsuario, datToday, _errorBundle, longSecuenceRegul);
	CenCmbSaveHistoric.saveHistoricWithVersion(Pool.getInstance(), _conn, "LOT", cmbLot.getCodEstado(), datFecRegul, _errorBundle.getString("deliveryRegul"), cmbEnt.getNEntregasLote(), lonNUsuario, cmbEnt.getCodVersionLote()+1);			

	// Uses the overload without request data, so quantities are kept and quality is not marked as
	// modified. cmbEnt becomes the new version; the calls below pass its version and copy from the
	// one before it.
	cmbEnt = createRegulDeliveryDetail(_conn, cmbEnt.getNEntregas(), cmbEnt.getCodVersion()+1, cmbLot.getCodVersion(), datFecRegul, lonNUsuario, false, datToday, _errorBundle, longSecuenceRegul);

	duplicateWayDelivery(_conn, cmbEnt.getNEntregas(), cmbEnt.getCodVersion(), lonNUsuario, datToday, _errorBundle);

	createDeliveryQualityResults(_conn, cmbEnt.getNEntregas(), cmbEnt.getCodVersion(), lonNUsuario, datToday, false, hasResults, hasFactors);                

	duplicateQualitySamples(_conn, cmbEnt.getNEntregas(), cmbEnt.getCodVersion(), lonNUsuario, datToday);

	CenCmbSaveHistoric.saveHistoricWithVersion(Pool.getInstance(), _conn, cmbEnt.getCodTipoMovimiento(), cmbEnt.getCodEstado(), cmbEnt.getFechaRecalculo(), _errorBundle.getString("deliveryRegul"), cmbEnt.getNEntregas(), lonNUsuario, cmbEnt.getCodVersion());

	CenCmbModifyDelHistQuantities.createNewRegularizationData(_conn, cmbEnt.getNEntregas(), cmbEnt.getCodVersion(), lonNUsuario);			
  }	
}

/**
 * Form of createRegulDeliveryDetail for deliveries not in the request. It closes and copies the
 * versions in the same way but takes no quantity from a request entry.
 */
private CencmbEntregas createRegulDeliveryDetail(Connection conn, long lonNEntregas, 
			  long lonCodVersionReg, long lonCodVersionLoteReg, 
			  Date datFecRegul, long lonNUsuario, boolean booCalidadModif, 
			  Date datToday, ResourceBundle errorBundle, long codRegul)
		throws  BusinessRuleException, 
				SQLException,
				GcgcCorruptedRegisterException {

log.trace("BEGIN createRegulDeliveryDetail");
CencmbEntregas objEntregas = CencmbEntregas.read(conn, lonNEntregas, lonCodVersionReg-1);
if (objEntregas==null){
throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
}
objEntregas.setNUsuario(lonNUsuario);
objEntregas.setFecHorActExtended(datToday);
objEntregas.setFecRegul(datFecRegul);
objEntregas.setCodRegul(codRegul);
objEntregas.update(conn);

objEntregas=objEntregas.copy();
objEntregas.setFecHorActExtended(datToday);
objEntregas.setNullOptimistLock();
objEntregas.setCodVersion(lonCodVersionReg);

if (!objEntregas.isNullNEntregasLote()){
objEntregas.setCodVersionLote(lonCodVersionLoteReg);
}

if (!objEntregas.getCodEstado().equals("TRA")){
objEntregas.setFechaRecalculo(datFecRegul);
}
objEntregas.setNullFecRegul();
objEntregas.setNullCodRegul();

if (booCalidadModif){
		objEntregas.setCodTipoCalidad("INM");
}
objEntregas.setContabilizada("0");
objEntregas.setNullNRatiosConsumos();
objEntregas.insert(conn);

log.trace("END createRegulDeliveryDetail");
return objEntregas;
}

/**
 * Billing work item: a regularized delivery version with its contract, open-month date (its
 * recalculation date), regularization date and whether a billable quantity was regularized.
 */
private class StructEntregas{
	private CencmbEntregas entrega ;
	private Long   nContratosComb ;
	private Date dOpenMonth;
	private Date datFecRegul;
	private boolean cantidadFacturableRegul;
	
	public CencmbEntregas getEntrega() {
		return entrega;
	}
	public void setEntrega(CencmbEntregas entrega) {
		this.entrega = entrega;
	}
	public Long getNContratosComb() {
		return nContratosComb;
	}
	public void setNContratosComb(Long contratosComb) {
		nContratosComb = contratosComb;
	}
	public Date getDOpenMonth() {
		return dOpenMonth;
	}
	public void setDOpenMonth(Date openMonth) {
		dOpenMonth = openMonth;
	}
	public Date getDatFecRegul() {
		return datFecRegul;
	}
	public void setDatFecRegul(Date datFecRegul) {
		this.datFecRegul = datFecRegul;
	}
	
	// Two entries are equal when they share the same payment commitment or the same prebill
	public boolean equals(Object obj){
		boolean result = false;
		StructEntregas local = null;
		if(obj instanceof StructEntregas){
			local = (StructEntregas)obj;
			// Equal when both deliveries have the same non-null commitment or the same non-null
			// prebill. An item whose delivery has neither is never equal to anything, not even to
			// itself.
			result = (this.entrega!=null && local.entrega!=null 
					&&(
					  (!this.entrega.isNullNComprPago()&& !local.entrega.isNullNComprPago() && this.entrega.getNComprPago()== local.entrega.getNComprPago())
					  || 
					  (!this.entrega.isNullNPrefacturas() && !local.entrega.isNullNPrefacturas() && this.entrega.getNPrefacturas()==local.entrega.getNPrefacturas())
					)
				   );
		}
		return result;
	}
	
	/**
	 * The hash is the commitment number when a delivery is set, and the identity hash otherwise.
	 * ArrayList.contains, the only lookup applied to these items here, relies on equals alone.
	 */
	public int hashCode(){
		long value = super.hashCode();
		if(this.entrega!=null){
			value = this.entrega.getNComprPago();
		}
		return (new Long(value)).intValue();
	}
	
	public boolean isCantidadFacturableRegul() {
		return cantidadFacturableRegul;
	}
	
	public void setCantidadFacturableRegul(boolean cantidadFacturableRegul) {
		this.cantidadFacturableRegul = cantidadFacturableRegul;
	}
}

}
