/*
 * Runs the month-end closing of fuel consumption ratios: it reads a closing date, company and user
 * from an XML fragment, then gives each central of that company one ratio row per month, from the
 * month after its latest FEC_RATIO up to a cutoff month. The static entry point parses the request
 * into static fields and calls the instance method. That method works out the cutoff, writes
 * start, per-central and end log rows under one execution id, and commits every insert in a single
 * transaction. Because the run state lives in static fields, the entry point is synchronized so
 * concurrent calls cannot overwrite each other's date, user or company.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.ratios.GenerateClosingRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.IGenerateClosingRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbGenerateClosingProcess {
	
	/**
	 * Closing date text set by generateClosingProcess and parsed by generateClosing with the
	 * pattern yyyy-MM-dd.
	 */
	private static String sFecha;
	/**
	 * Cutoff month computed in generateClosing; closeCentral reads it as the date its loop stops
	 * at.
	 */
	private static Date sqldtFecha =  null;
	/**
	 * User and company from the request; being static, they are only consistent while the
	 * synchronized entry point holds the class lock.
	 */
	private static long lonUserId = 0;
	private static long lonCompanyId = 0;
	/**
	 * Replaced in each run by the user's element sequence for module CMB before any log row is
	 * written.
	 */
	private long lIdSecuencialElementos = 1;
	private static final String CMB_MODULE = "CMB";
	/**
	 * Execution id taken once per run from CENCMB_SEQ_ID_EJEC, so every log row of one run shares
	 * it.
	 */
	private static long lSequenceV = 0;
	private static final String SEQUENCE_ID_EJEC = "CENCMB_SEQ_ID_EJEC";
	  
	/**
	 * Returns a two-element list: an Integer status, then a Long count of closed centrals. The
	 * status is 0 on success and -1 when the generateClosing element is absent or anything throws.
	 * A non-numeric company or user id, or any failure inside generateClosing, lands in a catch
	 * and yields -1 with count 0.
	 */
	public static synchronized ArrayList generateClosingProcess(String strDatos){
		Log log = Log.getInstance();
		String strFecha = "";
		String xmlOut = "";
		Document docResult = null;
		GenerateClosingRequestDOMImpl result = null;
		ArrayList arrayResult = new ArrayList();
		long numCentralsClosed = 0;
		
		try {
			CenCmbBdiProperties bdiProperties = CenCmbBdiProperties.getInstance();

						
			Country bdiCountry = new Country();
			Language bdiLanguage =new Language();
			
			bdiCountry.setCountryCode(bdiProperties.getCountry());
			bdiLanguage.setLanguageCode(bdiProperties.getLanguage());
			
			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(  bdiLanguage.getLanguageCode(), 
								bdiCountry.getCountryCode()));
			
			// The fragment is wrapped in a content element so it parses as one document with a
			// single root.
			xmlOut = XMLHelper.getHeader() + "<content>"+ strDatos +"</content>";
			docResult = XMLHelper.stringToDOM(xmlOut);
			result = new GenerateClosingRequestDOMImpl(docResult);
			
			if(result != null){
				IGenerateClosingRequest.GenerateClosing generateClosing = result.getGenerateClosing();
				if (generateClosing != null){
					strFecha = generateClosing.getClosingDate();
					
				    lonCompanyId = Long.valueOf(generateClosing.getIdCompany()).longValue(); 
				    lonUserId = Long.valueOf(generateClosing.getUserId()).longValue();
				
					// A null or empty closing date falls back to today's date.
					if(strFecha != null && !strFecha.isEmpty()){
						sFecha=strFecha;
					}else{
						sFecha=CenCmbDate.getDateString(new Date(new java.util.Date().getTime()));
					}
					
					log.trace("Ejecutando Proceso de Cierre de Centrales PARA la fecha "+sFecha);
					CenCmbGenerateClosingProcess cmbGenerateClosingProcess = new CenCmbGenerateClosingProcess();
					// generateClosing rethrows its failures as RuntimeException, which reaches the
					// generic catch below.
					numCentralsClosed = cmbGenerateClosingProcess.generateClosing(errorBundle);
					arrayResult.add(new Integer(0));
					arrayResult.add(new Long(numCentralsClosed));
				}				
				else{
					arrayResult.add(new Integer(-1));
					arrayResult.add(new Long(numCentralsClosed));
				}
			}else{
				arrayResult.add(new Integer(-1));
				arrayResult.add(new Long(numCentralsClosed));
			}
		} catch (InvalidRequest e) {
			arrayResult.add(new Integer(-1));
			arrayResult.add(new Long(numCentralsClosed));
			e.printStackTrace();
			log.error("Invalid reponser Interfaz: " + e);
		} catch (Exception e) {
			arrayResult.add(new Integer(-1));
			arrayResult.add(new Long(numCentralsClosed));
			e.printStackTrace();
			log.trace("ERROR generateClosingProcess: " + e);
		}
		return arrayResult;
	}
	
	/**
	 * Returns the number of centrals that got rows. On any error it rolls back every insert and
	 * log row of the run and rethrows.
	 */
	private long generateClosing(ResourceBundle errorBundle){
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		long lonCodCentral = 0;
		long numCentralsClosed = 0;
		Date sqldtClosedDate = null;
		String strDestripcion = "";
		log.trace("Begin generateClosing CLOSING_CMB");
		try{
			dbPool = Pool.getInstance();			
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is off so that the per-central inserts and the log rows commit or roll
			// back together.
			conn.setAutoCommit(false);
			
		    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(lonUserId, CenCmbGenerateClosingProcess.CMB_MODULE);
		    lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
			
			lSequenceV = dbPool.getSequence(SEQUENCE_ID_EJEC);
			
			Long subtractNumMonths = CenCmbShared.getGlobalCteLong(conn,"CMB_SUBTRACT_NUM_MONTHS_TO_CLOSE", errorBundle);
			// The parsed date is moved by the configured number of MEN units and then truncated
			// with firstDay. Any day within the resulting month therefore gives the same cutoff.
			sqldtFecha=CenCmbDate.firstDay(
							CenCmbDate.calculaFecha(
									CenCmbDate.getDate(sFecha,"yyyy-MM-dd"),
									"MEN",
									subtractNumMonths.intValue()));
			
			log.trace("Ejecutando Cierre de Centrales HASTA la fecha "+sqldtFecha);

			strDestripcion = "INICIO PROCESO DE CIERRE - Fecha de cierre: " + sqldtFecha;				
			CenCmbGeneralCalc.guardarErrorProc(conn, lonUserId, strDestripcion, lIdSecuencialElementos,"CIERRE", lSequenceV);
			
	  		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCompanyId);
	  		List vCentrals = cmbBdiElements.getCentrals();
	  		Iterator iCen = vCentrals.iterator();
	  		
	  		// A central with no ratio row at all is logged and skipped, and it is not counted in
	  		// the result.
	  		while(iCen.hasNext()){
				lonCodCentral=((CenCmbCentrals)iCen.next()).getNCodCentral();
				sqldtClosedDate = getLastCloseDate(conn, errorBundle, lonCodCentral);

		  		if(sqldtClosedDate != null){			
					closeCentral(conn, errorBundle, lonCodCentral, sqldtClosedDate);
					strDestripcion = "PROCESO DE CIERRE - Cerrada Central: " + lonCodCentral;				
					CenCmbGeneralCalc.guardarErrorProc(conn, lonUserId, strDestripcion, lIdSecuencialElementos,"CIERRE", lSequenceV);
					numCentralsClosed++;
		  		}else{
		  			log.error("La central "+lonCodCentral+" no tiene ningún mes cerrado.");
		  		}
	  		}
			strDestripcion = "FIN PROCESO DE CIERRE - Centrales cerradas: " + numCentralsClosed;				
			CenCmbGeneralCalc.guardarErrorProc(conn, lonUserId, strDestripcion, lIdSecuencialElementos,"CIERRE", lSequenceV);
	  		// Commit happens only after every central is processed, so one failing central undoes
	  		// the whole run.
	  		conn.commit();
			conn.setAutoCommit(true);
			log.trace("End generateClosing CLOSING_CMB");
		}catch (Exception e) {
			try {
				conn.rollback();
				conn.setAutoCommit(true);
				e.printStackTrace();
				log.error("ROLLBACK generateClosing CLOSING_CMB");
				
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			throw new RuntimeException(e);
		}
		finally {
			// Runs on success and on failure, so the connection always goes back to the pool.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}		
		return numCentralsClosed;
	}
	
	/**
	 * Returns the latest FEC_RATIO stored for the central, or null when it has none.
	 */
	private Date getLastCloseDate(Connection conn, ResourceBundle errorBundle, long lonCodCentral)throws SQLException{
		String strWhere = "";
		Log log = Log.getInstance();
		strWhere =  "COD_CENTRAL = " + lonCodCentral;
		Date sqldtClose = (Date)CencmbRatiosConsumo.maxByCriteria(conn,strWhere, "FEC_RATIO");
		log.trace("Último mes cerrado de la central "+lonCodCentral+" : " + sqldtClose);
		return sqldtClose;
	}
	
	  // Inserts a closing ratio for every month after sqldtClose up to the closing date
	  private void closeCentral(
				  Connection conn, 
				  ResourceBundle errorBundle, 
				  long lonCodCentral,
				  Date sqldtClose )throws Exception{
		  Log log = Log.getInstance();
		  CencmbRatiosConsumo cmbRatiosConsumo = null;
		  // Steps one month at a time until the cursor equals the cutoff. For example, a last
		  // close of 2014-05-01 and a cutoff of 2014-08-01 insert rows for June, July and August.
		  // A central already at the cutoff gets nothing.
		  while (CenCmbDate.compareDate(sqldtFecha,sqldtClose) != 0) {
			  cmbRatiosConsumo = new CencmbRatiosConsumo();
			  // The cursor advances before the row is built, so the month that was already closed
			  // is not inserted again.
			  sqldtClose = CenCmbDate.calculaFecha(sqldtClose,"MEN",1);
			  cmbRatiosConsumo.newId(conn);
			  cmbRatiosConsumo.setCodCentral(Long.toString(lonCodCentral));
			  cmbRatiosConsumo.setCodTipoRatio("FIR");
			  cmbRatiosConsumo.setCodTipoValorExist("PMP");
			  cmbRatiosConsumo.setFecRatio(sqldtClose);
			  cmbRatiosConsumo.setCodEmpresa(lonCompanyId);
			  cmbRatiosConsumo.setNUsuario(lonUserId);
			  cmbRatiosConsumo.setFecHorActExtended(CenCmbDate.getCurrentDate());
			  // A new row starts with optimistic-lock version 1.
			  cmbRatiosConsumo.setOptimistLock(1L);
			  cmbRatiosConsumo.setFecGeneracion(CenCmbDate.getCurrentDate());
			  cmbRatiosConsumo.insert(conn);
			  log.trace("Cerrado el mes "+sqldtClose+" de la central "+lonCodCentral+".");
		  }
	  }
	  
	  /**
	   * Runs the process once with a fixed request: a closing date, user 1509 and company 1.
	   */
	  public static void main(String[] args) {
	  String xmlEntrada = "<generateClosing>/n"
	    .concat("<closingDate>2014-09-17</closingDate>/n")
	    .concat("<userId>1509</userId>/n")
	    .concat("<idCompany>1</idCompany>/n")
	    .concat("</generateClosing>");
	     
	  generateClosingProcess(xmlEntrada);  
	}
	  
    
}
