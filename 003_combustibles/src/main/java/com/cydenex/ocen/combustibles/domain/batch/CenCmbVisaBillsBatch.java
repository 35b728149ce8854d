/*
 * Builds per-society text files listing bills whose history rows record a change to state VIS on a
 * single day, and mails each file to that society's mail group. Both start entry points read the
 * login, language and country from properties, open a pooled connection with auto-commit off, look
 * up the batch user, build a request header and hand it to sendVisaBills; they differ only in how
 * the day is chosen. The day lives in the static field sFecha as ddMMyyyy text, which is shared by
 * both start methods, the history query and the file names, so it must be set before sendVisaBills
 * reads it. getSociety resolves each bill's society from its frame type or from the SAP
 * configuration, and an empty result leaves that bill out of every mail.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Batch process for verify the visa bills. It sends mail with a .txt file attached
 * with the bills visaded.
 */
public class CenCmbVisaBillsBatch extends CenCmbBatchProcessInterface {

	/**
	 * main method
	 * <br><br>
	 * @param args (String)         Data entry.
	 */
	public static void main(String[] args) {
		CenCmbVisaBillsBatch objVisaBillsBatch = new CenCmbVisaBillsBatch();
		// Runs the argument-driven start, so a first command-line argument fixes the visa day;
		// with no argument the day before today is used.
		objVisaBillsBatch.start(args);
	}

	/**
	 * Method called to start this process.
	 * 
	 * @param args (String[])   Launch process arguments.
	 */
	@Override
	public void start(String[] args) {
	
		Pool dbPool = null;
		Connection conn = null;
		long lonIdBatchUser = 0;
		User objBatchUser = null;
		CenRqHeaderData rqHeader = null;
		Language objLanguage = null;
		Country objCountry = null;
		Profile objProfile = null;
		ResourceBundle errorBundle = null;
		Log log = Log.getInstance();
	
		log.trace("INIT CenCmbVisaBillsBatch.start");
		try {
			// Opens a monitored execution; the try ends it with endExecutionOK and the catch with
			// endExecutionNOK, so the monitor is closed on both outcomes.
			CenBdiLogMonitor.initExecution("OCENCBIE");
			
			// An argument is taken as is and must follow ddMMyyyy, because sendVisaBills parses it
			// with that pattern and the query compares it through TO_DATE 'DDMMYYYY'; any other
			// form raises ParseException, which ends in the catch below.
			if(args.length > 0) {
				this.sFecha = args[0];
				log.trace("BUSCANDO PARA FECHA DE VISADO PASADA POR ARGUMENTO: " + this.sFecha);
			} else {
				// Takes the current time, moves it back one day and formats it as ddMMyyyy text.
				this.sFecha = CenCmbDate.getDateString(CenCmbDate.calculaFecha(new Date(new java.util.Date().getTime()), "DIA", -1), "ddMMyyyy");
				log.trace("BUSCANDO PARA FECHA DE VISADO: " + this.sFecha);
			}
			
			String sPathProperties = this.getPathProperties();
	
			CenCmbProperties objProperties = new CenCmbProperties();
	
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
			String sLanguage = objProperties.getProperty(sPathProperties, "languageCode");
			String sCountry = objProperties.getProperty(sPathProperties, "countryCode");
	
			// The language and country from the properties build the locale of the error bundle,
			// which the header carries to the helpers for their messages.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));
	
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			// With auto-commit off, the rollback in the catch can undo whatever the helpers
			// changed on this connection before a failure.
			conn.setAutoCommit(false);
	
			// The login name is placed straight into the filter; only the first matching user is
			// used, and an empty result aborts the run with BusinessRuleException code 1.
			List vUser = GcssUser.search(conn,  "LOGIN_NAME = '" + sLoginName + "'", "");
			if (vUser.isEmpty()) {
				throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist", 1L);
			}
			lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
	
			objBatchUser = new User();
			objBatchUser.setId(lonIdBatchUser);
			objBatchUser.setName(sLoginName);
			objLanguage = new Language();
			objLanguage.setLanguageCode(sLanguage);
			objCountry = new Country();
			objCountry.setCountryCode(sCountry);
			objProfile = new Profile();
			// Every run uses profile id 1, whatever the batch user's real profiles are.
			objProfile.setId(1L);
	
			rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(objCountry);
			rqHeader.setLanguage(objLanguage);
			rqHeader.setProfile(objProfile);
			rqHeader.setUser(objBatchUser);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			rqHeader.setLog(log);
	
			// Passing false keeps the sFecha set above from the argument or from yesterday.
			this.sendVisaBills(false, rqHeader);
		
			CenBdiLogMonitor.endExecutionOK();
		} catch(Exception e) {
			e.printStackTrace();
			// Every exception, including a missing batch user, is logged to the monitor as a
			// failed run and then swallowed, so the method returns normally to its caller.
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			try {
				log.trace("Rollback processBillDatas");
				// If the failure came before a connection was obtained, conn is null and this call
				// throws, which the inner catch only logs.
				conn.rollback();
			} catch(Exception ex) {
				log.trace("**** FAILED ROLLBACK ****");
			}
		} finally {
			// The connection goes back to the pool under the same pool name and owner label that
			// were used to get it.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		log.trace("END CenCmbVisaBillsBatch.stop");
	}

	/**
	 * Task to be carried out during the time slot.
	 * <br><br>
	 */
	@Override
	public void start() {
	
		Pool dbPool = null;
		Connection conn = null;
		long lonIdBatchUser = 0;
		User objBatchUser = null;
		CenRqHeaderData rqHeader = null;
		Language objLanguage = null;
		Country objCountry = null;
		Profile objProfile = null;
		ResourceBundle errorBundle = null;
		Log log = Log.getInstance();
	
		log.trace("INIT CenCmbVisaBillsBatch.start()");
		try {
			CenBdiLogMonitor.initExecution("OCENCBIE"); 
			// The steps up to sendVisaBills mirror start(String[]), but this method never sets
			// sFecha; the date is left to sendVisaBills.
			String sPathProperties = this.getPathProperties();
	
			CenCmbProperties objProperties = new CenCmbProperties();
	
			String sLoginName = objProperties.getProperty(sPathProperties, "loginName");
			String sLanguage = objProperties.getProperty(sPathProperties, "languageCode");
			String sCountry = objProperties.getProperty(sPathProperties, "countryCode");
	
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(sLanguage, sCountry));
	
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			conn.setAutoCommit(false);
	
			// User batch
			List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + sLoginName + "'", "");
			if (vUser.isEmpty()) {
				throw new BusinessRuleException("Batch User " + sLoginName + " doesn't exist", 1L);
			}
			lonIdBatchUser = ((GcssUser)vUser.get(0)).getUserId();
	
			objBatchUser = new User();
			objBatchUser.setId(lonIdBatchUser);
			objBatchUser.setName(sLoginName);
	
			// Request provisory
			objLanguage = new Language();
			objLanguage.setLanguageCode(sLanguage);
			objCountry = new Country();
			objCountry.setCountryCode(sCountry);
			objProfile = new Profile();
			objProfile.setId(1L);
	
			rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(objCountry);
			rqHeader.setLanguage(objLanguage);
			rqHeader.setProfile(objProfile);
			rqHeader.setUser(objBatchUser);
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			rqHeader.setLog(log);
	
			// Passing true makes sendVisaBills take the day before today as the visa date.
			this.sendVisaBills(true, rqHeader);
		
	
			CenBdiLogMonitor.endExecutionOK();
		} catch(Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			try {
				log.trace("Rollback processBillDatas");
				conn.rollback();
			} catch(Exception ex) {
				log.trace("**** FAILED ROLLBACK ****");
			}
		} finally {
			// The connection is released here on both the success path and the failure path.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		log.trace("END CenCmbVisaBillsBatch.stop START()");
	}
	
	/**
	 * It sends the mail with a .txt file attached with the bills visaded.
	 * 
	 * @param bManualExe (boolean)           Indicates that process is called manually or automatically.
	 * @param rqHeader (CenRqHeaderData)     RqHeader with the current locale and properties.
	 * 
	 * @throws SQLException if error on database
	 * @throws PathNotFoundException if failed path to send mail
	 * @throws IOException if error to send mail
	 * @throws BusinessRuleException if failed to use mail
	 * @throws ParseException if failed coversion to date
	 */	
	public void sendVisaBills(boolean bManualExe, CenRqHeaderData rqHeader) throws SQLException, PathNotFoundException, IOException, BusinessRuleException, ParseException {
	
		StringBuffer sbWhere = new StringBuffer();
		List lstHistory = null;
		CencmbHistoricos objHistory = null;
		List lstDestinations = new ArrayList();
		List listFilesDatas = new ArrayList();
		List lisFilesName = new ArrayList();
		StringBuffer sbDatas = new StringBuffer();
		// Lines end with the platform separator, so the attachment's line endings depend on the
		// machine that runs the batch.
		String eol = System.getProperty("line.separator");
		String strTemp = "";
	
		SimpleDateFormat formatDateMail = new SimpleDateFormat("ddMMyyyy");
		String strDateMail = null;
	
		Log log = Log.getInstance();

		Map hmFilesBySociety = new HashMap();
		String strSociety = "";

		log.trace("INIT sendVisaBills");
	
		// Only the argumentless start passes true, and then the date is always recomputed as the
		// day before today.
		if(bManualExe) {
			this.sFecha = CenCmbDate.getDateString(CenCmbDate.calculaFecha(new Date(new java.util.Date().getTime()), "DIA", -1), "ddMMyyyy");
			log.trace("BUSCANDO PARA FECHA DE VISADO: " + this.sFecha);
		}
	
		// Parses sFecha with ddMMyyyy and formats it again as dd/MM/yyyy for the mail subject and
		// body; malformed text raises ParseException here, before any query runs.
		strDateMail = CenCmbDate.getDateString(new java.sql.Date(formatDateMail.parse(this.sFecha).getTime()), "dd/MM/yyyy");
	
		//search for facturas & multiconcentrada las que están visadas en un día
		sbWhere.append("COD_ESTADO = '").append("VIS")
			.append("' AND (N_FACT_MULTICONC_VERSION IS NOT NULL OR N_FACTURAS IS NOT NULL)")
			.append(" AND FEC_CAMBIO = TO_DATE('").append(this.sFecha).append("', 'DDMMYYYY')");
	
		lstHistory = CencmbHistoricos.search(rqHeader.getConn(), sbWhere.toString(), null);
		// Each history row adds at most one line; strSociety and sbDatas are reset on every pass,
		// so a skipped row leaves nothing behind.
		for(int i = 0; i < lstHistory.size(); i++) {
			strSociety = "";
			sbDatas = new StringBuffer();
			objHistory = (CencmbHistoricos)lstHistory.get(i);
	
			// A nonzero bill key takes precedence; the multi-concentration branch runs only when
			// the bill key is zero.
			if(objHistory.getNFacturas() != 0) { //if bill
				// Only the first bill found for the version is used.
				List lstFacturas = CencmbFacturas.search(rqHeader.getConn(), "N_FACT_VERSION = " + objHistory.getNFacturas(), null);
				if(!lstFacturas.isEmpty()) {
					CencmbFacturas objFactura = (CencmbFacturas)lstFacturas.get(0);
					if(objFactura != null) {
						
						CencmbConceptosMarco objConcepto = CencmbConceptosMarco.read(rqHeader.getConn(), objFactura.getNConceptosMarco());
						// An empty society means no line is written for this bill.
						strSociety = getSociety(objConcepto.getNConceptosMarco(), rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser().getId());
						if(!"".equals(strSociety)) {
							// Fixed-width line: code left-aligned in 20 columns, invoice date in
							// 12, supplier description in 30, then the two amounts right-aligned
							// in 14 each and the due date right-aligned in 12, which gives 102
							// columns before the line end.
							sbDatas.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objFactura.getCodFactura(), ' ', 20))
								.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbDate.getDateString(objFactura.getFecFactura(), "dd/MM/yyyy"), ' ', 12))
								.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getSupplierDescription(rqHeader.getConn(), objConcepto.getNSumin()), ' ', 30))
								.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(this.getFormatValuationSapWithSeparator(objFactura.getImpFact2()), ' ', 14))
								.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(this.getFormatValuationSapWithSeparator(objFactura.getImpFactSist()), ' ', 14))
								.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbDate.getDateString(objFactura.getFecVencimiento(), "dd/MM/yyyy"), ' ', 12))
								.append(eol);
							// Appends the line to the society's accumulated text; the first line
							// for a society starts its entry.
							if(hmFilesBySociety.containsKey(strSociety)) {
								StringBuffer sbAux = new StringBuffer((String)hmFilesBySociety.get(strSociety));
								sbAux.append(sbDatas.toString());
								hmFilesBySociety.put(strSociety, sbAux.toString());
							} else {
								hmFilesBySociety.put(strSociety, sbDatas.toString());
							}
						}
					}
				}
			} else if(objHistory.getNFactMulticoncVersion() != 0) {	//if multiconcentrada
				// For a multi-concentration bill the parent supplies the printed data, but the
				// society comes from the first child and the first regular bill linked to it.
				List lstFacturas = CencmbFactMulticoncPadre.search(rqHeader.getConn(), "N_FACT_MULTICONC_VERSION = " + objHistory.getNFactMulticoncVersion(), null);
				if(!lstFacturas.isEmpty()) {
					CencmbFacturas objFact = null;
					CencmbFactMulticoncPadre objFactura = (CencmbFactMulticoncPadre)lstFacturas.get(0);
					if(objFactura != null) {

						List lstFacturaHija = CencmbFactMulticoncHija.search(rqHeader.getConn(), "N_FACT_MULTICONC_VERSION = " + objFactura.getNFactMulticoncVersion(), null);
						if(!lstFacturaHija.isEmpty()) {
							CencmbFactMulticoncHija objHija = (CencmbFactMulticoncHija)lstFacturaHija.get(0);
							List lstFactura = CencmbFacturas.search(rqHeader.getConn(), "N_FACT_HIJA_VERSION = " + objHija.getNFactHijaVersion(), null);
							if(!lstFactura.isEmpty()) {
								objFact = (CencmbFacturas)lstFactura.get(0);
								strSociety = getSociety(objFact.getNConceptosMarco(), rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser().getId());
							}
						}
						// Skips this history row when no child bill was found or no
						// society resolves for it.
						if("".equals(strSociety)) {
							continue;
						}

						// Same layout as the single bill line, except that the supplier comes from
						// the parent, the second amount is ImpFact2 plus ValorIva, and the
						// due-date column is left blank across its 12 columns.
						sbDatas.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objFactura.getCodFactura(), ' ', 20))
							.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbDate.getDateString(objFactura.getFecFactura(), "dd/MM/yyyy"), ' ', 12))
							.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getSupplierDescription(rqHeader.getConn(), objFactura.getNSumin()), ' ', 30))
							.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(this.getFormatValuationSapWithSeparator(objFactura.getImpFact2()), ' ', 14))
							.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(this.getFormatValuationSapWithSeparator(objFactura.getImpFact2() + objFactura.getValorIva()), ' ', 14))
							.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', 12))
							.append(eol);
						if(hmFilesBySociety.containsKey(strSociety)) {
							StringBuffer sbAux = new StringBuffer((String)hmFilesBySociety.get(strSociety));
							sbAux.append(sbDatas.toString());
							hmFilesBySociety.put(strSociety, sbAux.toString());
						} else {
							hmFilesBySociety.put(strSociety, sbDatas.toString());
						}
					}
				}
			}
		}

		// One mail is sent per society key; HashMap iteration order is unspecified, so the order
		// of the mails can vary between runs.
		Iterator iter = hmFilesBySociety.keySet().iterator();
		while(iter.hasNext()) {
			strSociety = (String)iter.next();
			sbDatas = new StringBuffer((String)hmFilesBySociety.get(strSociety));

			// The lists are rebuilt for each society so that every mail carries only its own file,
			// named FacturasVisadas, then the society, then sFecha, then .txt.
			if(!"".equals(sbDatas.toString())) {
				// Generate the txt file
				lisFilesName = new ArrayList();
				listFilesDatas = new ArrayList();
				lisFilesName.add(new String("FacturasVisadas" + strSociety + this.sFecha + ".txt"));
				listFilesDatas.add(sbDatas);
			}

			// Send mail with attached txt file
			String strMailGroup = "";
			strMailGroup = "CMB_MAIL_GROUP_VISA_BILLS";
			// The constant name is CMB_MAIL_GROUP_VISA_BILLS_ followed by the society; its value
			// is read from the global constants and expanded into the list of addressees.
			strMailGroup = strMailGroup.concat("_").concat(strSociety);
			lstDestinations = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle(), CenCmbShared.getGlobalCteString(rqHeader.getConn(), strMailGroup, rqHeader.getErrBundle()));
			log.trace("Recuperados " + lstDestinations.size() + " destinatarios para la sociedad " + strSociety);
			// Inside this loop the map holds at least the current key, so this test passes and
			// every society gets a mail.
			if(!hmFilesBySociety.isEmpty()) {
				CenCmbGeneralCalc.sendMessageMail("Se adjunta fichero(s) con el listado de las facturas que han sido Visadas en Ocen Combustibles el d\u00eda " + strDateMail, rqHeader.getConn(), rqHeader.getErrBundle(), lstDestinations,
					"Listado de facturas Visadas en Ocen Combustibles el d\u00eda " + strDateMail, lisFilesName, listFilesDatas);
			}
		}
		log.trace("END sendVisaBills");
    }
	
	/**
	 * Gets an amount of money as String in SAP format,
	 * without thousands separator and with the comma as decimal separator.
	 *
	 * @param douImporte (double)   Amount to format. 
	 * 
	 * @return Formatted amount.
	 */
	private String getFormatValuationSapWithSeparator(double douImporte) {
		String strImporte = "";
		// Uses a pattern with no grouping and Spanish symbols, so the decimal separator is a comma
		// and there are no thousands separators; a leading zero is always kept.
		DecimalFormat dcfFormatter = new DecimalFormat("##########0.00", new DecimalFormatSymbols(new Locale("es", "ES")));
		// Rounds the exact binary value of the double half-up to two decimals; for example 0.125
		// becomes 0.13 and prints as 0,13, and 1234.5 prints as 1234,50.
		BigDecimal bigDecimal =  new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP);
		strImporte = dcfFormatter.format(bigDecimal.doubleValue()).toString();
		return strImporte;
	}
	
	/**	
	 * Gets the society of the bill to which this concept corresponds.
	 *
	 * @param nConceptosMarco (long)          Concept of frame of the bill.
	 * @param conn (Connection)               Database connection.
	 * @param errorBundle (ResourceBundle)    Resource bundle.
	 * @param userId (long)                   User ID.
	 *
	 * @return Society of the bill to which this concept corresponds.
	 *
	 * @throws SQLException if error on database.
	 * @throws BusinessRuleException if difficulties with the central code.
	 */
	private static String getSociety(long nConceptosMarco, Connection conn, ResourceBundle errorBundle, long userId) throws SQLException, BusinessRuleException {
		
		String result = "";
		
		CenCmbBdiElements cmbBdiElements = null;
		List lstResult = null;
		StringBuffer sbCentrals = new StringBuffer();
		String comma = "";
		
		// Picks the element catalogue by the company code of the user's CMB module info, parsed as
		// a long; a non-numeric code throws NumberFormatException.
		cmbBdiElements = CenCmbBdiElements.getInstance(Long.parseLong(CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB").getCodEmpresa()));
		//Take the centrals with non SAP operations	
		List lstGlobalCte = CenbdtGlobalCte.search(conn, "GLOBAL_CTE LIKE '%CMB_CENTRAL_NOT_SAP%'", null);
		if(!lstGlobalCte.isEmpty()) {
			sbCentrals.append('(');
			for(int i = 0; i < lstGlobalCte.size(); i++) {
				sbCentrals.append(comma).append(((CenbdtGlobalCte)lstGlobalCte.get(i)).getValor());
				comma = ",";
			}
			sbCentrals.append(')');
		}
		
		// A missing concept or frame leaves the result as an empty string.
		CencmbConceptosMarco objConceptosMarco = CencmbConceptosMarco.read(conn, nConceptosMarco);
		if (objConceptosMarco != null) {
			CencmbMarcosEntrega objFrame = CencmbMarcosEntrega.read(conn, objConceptosMarco.getNMarcosEntrega());
			if(objFrame != null) {
				// These two frame types take the society straight from a global constant and
				// ignore the delivery store.
				if("IN".equals(objFrame.getCodTipoMarco()) || "EO".equals(objFrame.getCodTipoMarco())) {
					//Gas Natural
					result = CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", errorBundle);
				} else {
					// For other frame types the society depends on the store found under the
					// frame's delivery store code; an unknown store gives an empty result.
					CenCmbStores objStore = cmbBdiElements.getStore(objFrame.getCodAlmacenEntregas());
					if(objStore != null) {
						StringBuilder criteria = null;
						// Matches the store's central, minus the excluded centrals, the
						// consumption operation type from the constants and ratio FIR; if the
						// store's central is itself excluded, no row matches and the result stays
						// empty.
						criteria = new StringBuilder().append("COD_CENTRAL = ").append(objStore.getNCodCentral());
						if(sbCentrals.length() > 0) {
							criteria.append(" AND COD_CENTRAL NOT IN ").append((Object) sbCentrals);
						}
						criteria.append(" AND COD_TIPO_OPERACION = '").append(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle)).append("'")
									.append(" AND TIPO_RATIO = '").append("FIR").append("'");
						lstResult = CencmbSapConfig.search(conn, criteria.toString(), null);
						if (!lstResult.isEmpty()) {
							// When several configuration rows match, only the first one gives the
							// society.
							result = ((CencmbSapConfig)lstResult.get(0)).getSociedad();
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Static state is shared by all instances; it is written by start(String[]) and by
	 * sendVisaBills(true), and it is read for the query, the mail date and the file names.
	 */
	private static String sFecha = "";
}
