/*
 * Background job that annuls one consumption ratio type for one month across every central listed
 * in CENCMB_RATIOS_CENTRAL. `run` holds two pooled connections: `conn` for reading ratios, and
 * `connProc` for the process log rows written by `CenCmbGeneralCalc.guardarErrorProc` under one
 * execution sequence. For each central, `getCmbRatios` finds the matching ratio, and `annulRatio`
 * turns it into a synthetic CenCmbAnnulRatios request run in-process. A failure on one central is
 * logged and the loop moves on, and a FIN log entry is attempted on every exit path.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosCentral;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulAllRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * CenCmbAnnulAllRatiosThread. En este thread se lanza el proceso de anulacion de ratios de consumos masivo.
 */
public class CenCmbAnnulAllRatiosThread implements isf.util.timer.IWork {

	/**
	 * The originating request gives the user, company, locale, ratio type and ratio date for the
	 * whole run.
	 */
	private final AnnulAllRatiosRequestDOMImpl rq;
	
	public CenCmbAnnulAllRatiosThread(AnnulAllRatiosRequestDOMImpl rqRatios) {
		rq = rqRatios;
	}

	/**
	 * Returns false, so the work manager runs this as non-daemon work.
	 */
	public boolean isDaemon() { 
		return false;
	}

	public void release() {
	}

	public void run() {
		Connection conn = null;
		Connection connProc = null;
		Pool dbPool = null;
		Log log = Log.getInstance();
		log.trace("EJECUTANDO EL THREAD CenCmbAnnulAllRatiosThread");						
		String texto = "";
		long idSecElem = 0;
		long lSequenceIni = 0;
		long idUser = 0;
		
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);	
			// A second connection keeps the progress log writes apart from `conn`, which is rolled
			// back in the `finally` block.
			connProc = dbPool.getConnection("dbcencom", getClass().getName());
			connProc.setAutoCommit(false);

			idUser = rq.getUser().getId();
			CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(rq.getCompany());				
			Locale locale = new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",locale);
		
			// Objeto empleado para consultar los datos del usuario.
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(idUser, "CMB");
			idSecElem = new Long(userData.getIdSecuencialElementosEmpresa()).longValue();
			// One sequence value ties every log entry of this run together, from INICIO to FIN.
			lSequenceIni = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
							
			// Writes the INICIO log entry with the ratio type and the month, for example "INICIO
			// ANULAR RATIOS X 03/2015".
			texto = "INICIO ANULAR RATIOS " + rq.getTypeRatios() + " " + CenCmbDate.getDateString(rq.getDateRatios(), "MM/yyyy");
			CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
								
			long codCentral = 0;  
			Date dateRatio = new Date(rq.getDateRatios().getTime());		
			
			// Obtenemos las centrales a procesar.
			List<CencmbRatiosCentral> listCentrals = CencmbRatiosCentral.search(conn, "", "ORDEN DESC");
			
			if(listCentrals.isEmpty()) {
				texto = "No se anulan ratios porque no existen datos en CENCMB_RATIOS_CENTRAL";
				CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
			}
			else {
								
				for(Iterator<CencmbRatiosCentral> it = listCentrals.iterator(); it.hasNext();) { 
					CencmbRatiosCentral cmbCentral = (CencmbRatiosCentral)it.next();
					codCentral = cmbCentral.getCodCentral();
					
					// Obtenemos los ratios.
					CencmbRatiosConsumo cmbRatios = getCmbRatios(conn, codCentral, dateRatio, rq.getTypeRatios());					

					// Obtenemos la descripción de la central.
					CenCmbCentrals descCentral = bdiElements.getCentral(codCentral);					
			    						    	
					// Los ratios podrían no existir a lo mejor para una central.
					if(cmbRatios == null) {		
				    	texto = "No existe el ratio para la central "+descCentral.getSDescripcion();
				    	CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
				    	// A central with no ratio for that date and type is logged and skipped; it
				    	// is not counted as an error.
				    	continue;
					}
						    		
				    // Anulamos los ratios		    	
					try{									
						annulRatio(cmbRatios, rq, errorBundle);
						texto = "Se ha anulado el ratio para la central "+descCentral.getSDescripcion();
						CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
					}
					catch(Exception e) {
						texto = "No es posible anular ratio central "+descCentral.getSDescripcion()+" --> "+e.getMessage() ;
						e.printStackTrace();
				    	CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
					}																						
				}
			}	
			conn.commit();			
		}
		catch(Exception e) {        	
			e.printStackTrace();
        	try {
        		// Failures outside the per-central loop, such as a failed connection or sequence
        		// lookup, are logged as a single ERROR entry.
        		String strMessage = "ERROR ANULAR RATIOS ["+e.getMessage()+"]";
    			CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, strMessage, idSecElem, "RAT", lSequenceIni);  
    		}
        	catch(Exception ex) {
				ex.printStackTrace();
			}			
		}        													
		finally{
			try{
				// The FIN entry is written whether the run succeeded or failed, before both
				// connections are rolled back and returned to the pool.
				texto = "FIN ANULAR RATIOS " + rq.getTypeRatios() + " " + CenCmbDate.getDateString(rq.getDateRatios(), "MM/yyyy");
				CenCmbGeneralCalc.guardarErrorProc(connProc, idUser, texto, idSecElem, "RAT", lSequenceIni);
				if(conn != null) {
					conn.rollback();
				}
				if(connProc != null) {
					connProc.rollback();
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			dbPool.freeConnection("dbcencom", getClass().getName(), connProc);
			conn = null;
			connProc = null;
		}
		
		log.trace("FIN THREAD CenCmbAnnulAllRatiosThread");
	} 
	
	// Obtenemos los ratios a partir de la central, fecha y tipo de ratio
	private static CencmbRatiosConsumo getCmbRatios(Connection conn, long codCentral, Date dateRatio, String ratioType) throws SQLException {
		
		Log log = Log.getInstance();
		log.trace("Inicio getCmbRatios ");
		CencmbRatiosConsumo cmbRatio = null;
		
		// Consulta (se escapan las comillas simples del tipo de ratio dentro del literal SQL)
		StringBuffer strWhere = new StringBuffer(200);
 		// Builds an exact match on central, day (passed as YYYY-MM-DD) and ratio type. Single
 		// quotes in the type are doubled, so "A'B" becomes 'A''B'.
 		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FEC_RATIO = TO_DATE('")
 				.append(CenCmbDate.getDateString(dateRatio)).append("', ").append("'YYYY-MM-DD') AND COD_TIPO_RATIO = '")
				.append(String.valueOf(ratioType).replace("'", "''")).append("' ");
		log.trace(strWhere.toString());
				
		List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "");
		if(!listRatios.isEmpty()) {
			// If several rows match, only the first one returned is used; with no match the method
			// returns null.
			cmbRatio = (CencmbRatiosConsumo)listRatios.get(0);
		}
		
		log.trace("Fin getCmbRatios ");
		return cmbRatio;
	}
	
	//Anulamos ratios de consumos por central, fecha y tipo de ratio
	private static void annulRatio(CencmbRatiosConsumo cmbRatios, AnnulAllRatiosRequestDOMImpl rq, ResourceBundle bundle) throws Exception {

		Log log = Log.getInstance();
		log.trace("Inicio annulRatio "+cmbRatios.getCodCentral());
		
		// CREAMOS EL DOCUMENTO XML CON LA CABECERA DEL AnnulRatiosRequestDOMImpl.
		Method method = new Method();
		// The synthetic request is addressed to CenCmbAnnulRatios and carries the original user,
		// country, language and profile.
		method.setMethodName("CenCmbAnnulRatios");
		Session session = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement("content");
		
		// Insertamos los parametros necesarios.
		Node myNode = DOMHelper.getNodeByKey(document, "content");
		DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(rq.getUser().getId()));
		DOMHelper.insertNewAttribute((Element)myNode, "userName", rq.getUser().getName());
		DOMHelper.insertNewAttribute((Element)myNode, "language", rq.getLanguage().getLanguageCode());
		DOMHelper.insertNewAttribute((Element)myNode, "country", rq.getCountry().getCountryCode());
		DOMHelper.insertNewAttribute((Element)myNode, "method", method.getMethodName());
		// Session and authority ids are fixed at "1", since this request is built in-process
		// rather than received from a client.
		DOMHelper.insertNewAttribute((Element)myNode, "sessionId", "1");
		DOMHelper.insertNewAttribute((Element)myNode, "authorityId", "1");

		DOMHelper.insertNewChildElementEscaped((Element)myNode, "n_ratios_consumo", String.valueOf(cmbRatios.getNRatiosConsumo()));
		// The stored optimistic-lock value is passed along, so the annulment acts on the row
		// version just read.
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "optimist_lock", String.valueOf(cmbRatios.getOptimistLock()));
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "central", String.valueOf(cmbRatios.getCodCentral()));
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_ratios", String.valueOf(cmbRatios.getCodTipoRatio()));
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "fecha", CenCmbDate.getDateString(cmbRatios.getFecRatio(), "yyyy-MM-dd"));
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "empresa", rq.getCompany().toString());
		// Asks for the ratio to be annulled with anular_apuntes set to "false".
		DOMHelper.insertNewChildElementEscaped((Element)myNode, "anular_apuntes", "false");
		
		// Request RATIOS.
		Request requestRatio = new AnnulRatiosRequestDOMImpl(document);		
		
		// Llamada a la clase de anulacion de ratios.
		CenCmbAnnulRatios annulRatios = new CenCmbAnnulRatios();
		// Runs the single-ratio annulment directly in this job's thread using the request's error
		// bundle; any exception goes up to the per-central catch in `run`.
		annulRatios.annulRatios(requestRatio, bundle);			
		
		log.trace("End annulRatio "+cmbRatios.getCodCentral());
	}
}
