/*
 * Runs as a background work item that generates ratios for every central in the ratios-central
 * table, in ascending ORDEN order. It takes two pooled connections: conn reads the central list,
 * and connProc receives the start, per-central and end messages that guardarErrorProc writes under
 * execution ids from the CENCMB_SEQ_ID_EJEC sequence. For each central it takes a ratio lock,
 * builds an XML request in generateRatio, hands it to
 * CenCmbEconomicValueBuyRatios.EconomicValueBuy and then releases the lock. A failure for one
 * central is logged and the loop moves on, while a failure outside the loop ends the run with an
 * error message.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosCentral;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbEconomicValueBuyRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.GenerateRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbGenerateRatiosThread implements IWork{
	
	/**
	 * Holds the user, locale, company, date, currency, ratio type and value criteria; run reads it
	 * and passes it whole to generateRatio for each central.
	 */
	final private GenerateRatiosRequestDOMImpl rq;

	public CenCmbGenerateRatiosThread(GenerateRatiosRequestDOMImpl rqRatios){
		this.rq = rqRatios;
	}

	@Override
	public boolean isDaemon() {
		return false;
	}

	@Override
	public void release() {
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run(){
		// Both connections start as null so the finally block can check whether each one was
		// obtained.
		Connection conn = null;
		Connection connProc = null;
		Pool dbPool = null;
		
		Log log = Log.getInstance();
		log.trace("EJECUTANDO EL THREAD " + "CenCmbGenerateRatiosThread");
		// Declared outside the try so the catch and finally blocks can still write messages with
		// the same user and element sequence; if the failure comes before they are set, those
		// messages carry zero values.
		long idSecElem = 0L;
		long lSequenceIni = 0;
		long lSequenceFin = 0;
		long idUser = 0;
		String userName = "";
		
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			
			connProc = dbPool.getConnection("dbcencom", this.getClass().getName());
			connProc.setAutoCommit(false);
			
			idUser = rq.getUser().getId();
			userName = rq.getUser().getName();
			
			// obtengo elementos BDI
			CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(rq.getCodEmpresa());

			// get resource bundle
			Locale locale = new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);
			ResourceBundle bundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);

			// obtengo elementos del usuario BDI
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(idUser, "CMB");
			// The user's element sequence for the CMB module tags every message written for this
			// run.
			idSecElem = new Long(userData.getIdSecuencialElementosEmpresa());
			// One execution id groups the start message, the blocked and no-store messages and any
			// error message; the end message gets a fresh id from the same sequence in the finally
			// block.
			lSequenceIni = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
			
			String texto = "INICIO GENERAR RATIOS " + CenCmbDate.getDateString(rq.getFecha(), "MM/yyyy");
			CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
			
			// obtengo todas las centrales con ratios a generar
			List<CencmbRatiosCentral> listCentrals = CencmbRatiosCentral.search(conn, "", "ORDEN ASC");
			if(listCentrals.isEmpty()) {
				log.trace("No se generan ratios porque no existen datos en CENCMB_RATIOS_CENTRAL");
			}else {
				for(CencmbRatiosCentral cmbCentral : listCentrals) {
					// The lock is keyed by central and ratio type; when it is refused, a "blocked"
					// message is written and that central is skipped.
					boolean lockRatios = CenCmbEconomicValueBuyRatios.lockRatio(cmbCentral.getCodCentral(), rq.getTipoRatios(), idUser, userName, "CenCmbEconomicValueBuyRatios", locale, bundleLock);
					if(lockRatios) {
						try {
							// Exceptions are caught per central, so one failing central does not
							// stop the others, and the lock is released in finally either way.
							generateRatio(cmbCentral.getCodCentral(), rq, bdiElements, errorBundle, idSecElem, connProc, lSequenceIni);
						} catch (Exception e) {
							CenCmbCentrals descCentral = bdiElements.getCentral(cmbCentral.getCodCentral());
							log.trace("No es posible genera ratios central " + descCentral.getSDescripcion());
							e.printStackTrace();
						} finally {
							// liberar el bloqueo
							CenCmbEconomicValueBuyRatios.unlockRatio(cmbCentral.getCodCentral(), rq.getTipoRatios(), idUser, bundleLock);
						}
					}else {
						texto = "No es posible generar ratio para esta central, el proceso está bloqueado";
						CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
					}
				}
			}
			
			// This commit covers only conn, which is used here just for the central search.
			conn.commit();

		} catch (Exception e) {
			// Reached when the failure happens outside the per-central try, for example while
			// getting connections, bundles, user info or the sequence; the message embeds
			// e.getMessage().
			e.printStackTrace();
			String texto = "";
			try {
				texto = "ERROR GENERAR RATIOS [" + e.getMessage() + "]";
				CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
		} finally {
			try {
				// The end message is written whether the run succeeded or failed.
				String texto = "FIN GENERAR RATIOS " + CenCmbDate.getDateString(rq.getFecha(), "MM/yyyy");
				lSequenceFin = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
				CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceFin);
				
				// After a successful commit this rollback has nothing left to undo; after a
				// failure it drops whatever was not committed on each connection.
				if (conn != null)
					conn.rollback();
				if(connProc != null)
					connProc.rollback();
			}catch(Exception e2) {
				e2.printStackTrace();
			}
			// Reached even if a rollback throws, because that exception is caught just above.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			dbPool.freeConnection("dbcencom", this.getClass().getName(), connProc);
			conn = null;
			connProc = null;
		}
		log.trace("FIN THREAD " + "CenCmbGenerateRatiosThread");
	}
	
	/**
	 * Builds the request document for one central and runs EconomicValueBuy synchronously, so its
	 * exceptions reach the per-central catch in run. A central with no stores gets a message and
	 * returns without calling the calculation.
	 */
	private static void generateRatio(long codCentral, GenerateRatiosRequestDOMImpl rq, CenCmbBdiElements bdiElements, 
			ResourceBundle errorBundle, long idSecElem, Connection connProc, long lSequenceIni) throws Exception {

		Log log = Log.getInstance();
		log.trace("Inicio generateRatio " + codCentral);
		
		// verifico que tenga almacenes disponibles
		List<CenCmbStores> listAlmac = bdiElements.getStoresByCentral(codCentral);
		
		if(listAlmac.isEmpty()) {
			String texto = "No es posible generar el ratio para la central "+bdiElements.getCentral(codCentral).getSDescripcion()+" porque no tiene almacenes.";
			CenCmbGeneralCalc.guardarErrorProc(connProc, rq.getUser().getId(), texto, idSecElem, "RAT", lSequenceIni);
			return;
		}
			
		// create session
		Method method = new Method();
		method.setMethodName("CenCmbGenerateRatios");
		Session session = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), method);

		// create document
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement("content");
		Node myNode = DOMHelper.getNodeByKey(document, "content");
		DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(rq.getUser().getId()));
		DOMHelper.insertNewAttribute((Element) myNode, "userName", rq.getUser().getName());
		DOMHelper.insertNewAttribute((Element) myNode, "language", rq.getLanguage().getLanguageCode());
		DOMHelper.insertNewAttribute((Element) myNode, "country", rq.getCountry().getCountryCode());
		DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
		DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "1");
		DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");

		// The request date goes out as yyyy-MM-dd, while the log texts use MM/yyyy.
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Fecha", CenCmbDate.getDateString(rq.getFecha(), "yyyy-MM-dd"));
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Cod_Moneda", rq.getCodMoneda().toString());
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Cod_Empresa", rq.getCodEmpresa().toString());
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Tipo_Ratios", rq.getTipoRatios());
 
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Central", Long.toString(codCentral));
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Cod_Tipo_Valor_Cons", rq.getCodTipoValorCons());
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Cod_Tipo_Valor_Exist", rq.getCodTipoValorExist());
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Criterio_Calidad_Consumos", rq.getCriterioCalidadConsumos());
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Criterio_Calidad_Existencias", rq.getCriterioCalidadExistencias());

		// PARA N ALMACENES
		Node almacList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "AlmacList", null);
		// All store codes become repeated Cod_Almacen children of a single Almac element; stores
		// 10 and 12 give Almac holding Cod_Almacen 10 and Cod_Almacen 12.
		Node almac = DOMHelper.insertNewChildElementEscaped((Element) almacList, "Almac", null);
		for( CenCmbStores cmbStore : listAlmac)
			DOMHelper.insertNewChildElementEscaped((Element) almac, "Cod_Almacen", Long.toString(cmbStore.getNCodAlmacen()));
		
		// Precios_Libres is added with no value.
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "Precios_Libres", null);

		// creo request DOMImpl
		CenCmbEconomicValueBuyRatiosRequestDOMImpl requestRatio = new CenCmbEconomicValueBuyRatiosRequestDOMImpl(document);

		// llamo al metodo EconomicValueBuy
		CenCmbEconomicValueBuyRatios economicRatios = new CenCmbEconomicValueBuyRatios();
		economicRatios.EconomicValueBuy(requestRatio, errorBundle, rq.getLanguage(), rq.getCountry(), rq.getProfile(), rq.getUser(), idSecElem);
		
		log.trace("Fin generateRatio " + codCentral);
		
	}

}
