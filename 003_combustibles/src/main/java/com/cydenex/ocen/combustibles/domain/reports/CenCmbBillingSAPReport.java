/*
 * Builds a spreadsheet report of invoice postings sent to the economic system, mails it as an
 * attachment and returns the workbook. generateReport drives the flow: getDatasExcel turns each
 * posting into a six-string row, resolving provider, concept and payment date through database
 * lookups. It also records which rows belong to a multiconcept parent so those rows can be grouped
 * under it. generateReportExcel then writes a header row and the data rows, and sendReport saves
 * the file, emails it and deletes it. The fonts are static fields, so setFontCell must run on the
 * current workbook before any row is written.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataCodigos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class CenCmbBillingSAPReport {

	/**
	 * Column widths passed to CenCmbExcelUtil.setCellValue, one for each of the six report
	 * columns.
	 */
	private static int widthProveedor			= 40;	
	private static int widthReferencia			= 17;
	private static int widthImporteEUR			= 16;	
	private static int widthImporteUSD			= 16;	
	private static int widthConcepto			= 68;
	private static int widthFechaPago			= 13;	
	
	/**
	 * Fonts belong to the workbook that created them; setFontCell rebuilds them for each report,
	 * and every report run shares these static fields.
	 */
	private static HSSFFont fontBoldBlack;
	private static HSSFFont fontBoldBigBlack;
	private static HSSFFont fontBlack;

	/**
	 * Cell formats: text columns use the empty string, the two amount columns use the numeric
	 * pattern, and the payment-date column uses the date pattern.
	 */
	private static String formatString = "";
	private static String formatDate = "d-m-yy";
	private static String formatNumber = "#,##0.00";	

	/**
	 * Runs the report from the command line with a fixed profile, user, language and country, on a
	 * connection taken from the pool.
	 */
	public static void main(String[] args) {

		Connection conn = null;
		Pool dbPool = null;
		dbPool = Pool.getInstance();
		Log log = Log.getInstance();		
		conn = dbPool.getConnection("dbcencom", new CenCmbBillingSAPReport().getClass().getName());

		try {

			Profile profile = new Profile();
			profile.setId(1);
			
			User user = new User(1640,"CONFIGUR");
			Language language = new Language("ES");
			Country country = new Country("es");
	        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(),country.getCountryCode()));
			
			// Selects postings of both invoice document types from a fixed date onward;
			// getDatasExcel filters them again against the configured type codes.
			List listSAPNotes = CencmbEnviosSistemaEconDet.search(conn,"FEC_HOR_ACT >= '01/06/2013' AND COD_TIPO_DOCUMENTO in ('FACTURA', 'FACTMCPT')", "");
			
			System.out.println(" ************* PRUEBA INICIADA");
            // Autocommit is turned off before the header data is built, and nothing in this method
            // commits.
            conn.setAutoCommit(false);
            CenRqHeaderData objHeaderData = new CenRqHeaderData();            
            objHeaderData.setConn(conn);            
            objHeaderData.setCountry(country);
            objHeaderData.setErrBundle(errorBundle);
            objHeaderData.setLanguage(language);
            objHeaderData.setLog(log);
            objHeaderData.setProfile(profile);
            objHeaderData.setUser(user);

            generateReport(objHeaderData, listSAPNotes);
            System.out.println(" ************* PRUEBA FINALIZADA");
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Returns the workbook after it has been mailed, so callers get the same content that was
	 * attached. The default locale is switched for the whole build and send and is restored even
	 * if sending throws.
	 */
	public static HSSFWorkbook generateReport(CenRqHeaderData rqHeader, List listSAPNotes) throws NestableException, SQLException, IOException, PathNotFoundException, BusinessRuleException {
		
        Log log = Log.getInstance();
        log.trace("START method CenCmbBillingSAPReport.generateReport()");
        
        HSSFWorkbook bookEx = new HSSFWorkbook();
        HSSFSheet sheetEx = bookEx.createSheet();
        // Must run before generateReportExcel, which reads the static fonts this call creates.
        setFontCell(bookEx);
        
        Locale localeES = new Locale("ES", "es");
        Locale localeDefault = Locale.getDefault();
        // The previous default is kept in localeDefault so the finally block can restore it.
        Locale.setDefault(localeES);
        		        		
        Hashtable htGroupRows = new Hashtable();
        // Puts the group summary row above its detail rows, so the child invoices fold up under
        // the multiconcept row that precedes them.
        sheetEx.setRowSumsBelow(false);
        
        // Fills htGroupRows as a side effect, mapping the 1-based count of the last row before a
        // group to the count of the group's last row.
        List listDatasExcel = getDatasExcel(rqHeader.getConn(), listSAPNotes, rqHeader.getErrBundle(), htGroupRows);
        
        bookEx = generateReportExcel(bookEx, sheetEx, listDatasExcel);
        
        //Agrupación de las Facturas asociadas a una Factura Multiconcepto
        int numRowsStart = 2;
        // The offset of 2 turns those counts into sheet row indexes so that each group covers only
        // the child rows. Example: a parent counted as row 3 with two children is stored as 3→5,
        // so rows 5 to 6 are grouped.
        Iterator iterRows = htGroupRows.keySet().iterator();      
        while(iterRows.hasNext()){
        	int row = ((Integer)iterRows.next()).intValue();
        	sheetEx.groupRow(row + numRowsStart, ((Integer)htGroupRows.get(row)).intValue() + numRowsStart - 1);
        }
              
        try{
        	//Envia el correo con el Excel adjunto del Informe de Facturación
        	sendReport(rqHeader, bookEx);
        }finally{
        	// Restores the caller's default locale even when the mail step fails.
        	Locale.setDefault(localeDefault);
        }
        
        Locale.setDefault(localeDefault);
        
        log.trace("END method CenCmbBillingSAPReport.generateReport()");
        
        return bookEx;
		
	}	
	
	
	/**
	 * Builds one six-string list per report row, in column order: provider, reference, EUR amount,
	 * USD amount, concept, payment date. numRows counts the rows added so far and gives the
	 * positions stored in htGroupRows.
	 */
	@SuppressWarnings("unchecked")
	private static List getDatasExcel(Connection conn, List listSAPNotes, ResourceBundle errorBundle, Hashtable htGroupRows) throws SQLException, BusinessRuleException{
		
		List listDatasExcel = new ArrayList();
		List listDatas = new ArrayList();
		Log log = Log.getInstance();
		CencmbEnviosSistemaEconDet noteSap;
		int numRows = 0;
		
		log.trace("Start getDatasExcel(), apuntes=" + listSAPNotes.size());
		
		// The two document type codes come from global constants; a posting whose type matches
		// neither is only logged and skipped.
		String factura     = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_factura", errorBundle);
		String factMulti   = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_fact_mtcp", errorBundle);
		
		noteSap = null;
		
		for (int i = 0; i < listSAPNotes.size();i++) {

			noteSap = (CencmbEnviosSistemaEconDet) listSAPNotes.get(i);
			
			// Postings of any other document type are skipped and add no row.
			if (!noteSap.getCodTipoDocumento().equals(factura) && !noteSap.getCodTipoDocumento().equals(factMulti)) {
				log.trace("El apunte [" + (i+1) + "] N_ENVIOS_SISTEMA_ECON_DET = " + noteSap.getNEnvioSistemaEconDet() + " no es una factura, no se trata en este proceso.");
			} else {
				
				boolean insertFactura = false;
				
				if (noteSap.getCodTipoDocumento().equals(factura)) {
					CencmbFacturas cmbFactura = CencmbFacturas.read(conn, noteSap.getNEntidad());
					// A plain invoice is listed only if it can be read and has no
					// N_FACT_HIJA_VERSION. Child invoices of a multiconcept are emitted by
					// getDatasFactHijas under their parent instead.
					if (cmbFactura != null && cmbFactura.isNullNFactHijaVersion()) {
						insertFactura = true;
					}	
				} else {
					//FACT_MULTI
					insertFactura = true;					
				}
				
				if (insertFactura) {
					
					log.trace("Tratando apunte [" + (i+1) + "] de " + listSAPNotes.size() + " N_ENVIOS_SISTEMA_ECON_DET = " + noteSap.getNEnvioSistemaEconDet() );				
					
					// Incremented before the parent row is added, so for a multiconcept posting
					// numRows is the parent's own position when getDatasFactHijas runs.
					numRows++;
					listDatas = new ArrayList();
					
					//COD_PROVEEDOR_EXT
					listDatas.add(getProveedor(conn, noteSap.getCodProveedorExt(), noteSap.getNConceptosMarco(), 0));
					
					//REFERENCIA
					listDatas.add(noteSap.getReferencia());
					
					//IMPORTE EUR
					listDatas.add(getImporteEUR(noteSap));
					
					//IMPORTE USD
					listDatas.add(getImporteUSD(noteSap));
					
					//CONCEPTO
					if (noteSap.getCodTipoDocumento().equals(factura)) {
						// Only plain invoices get a concept; the multiconcept parent row leaves
						// this column empty.
						listDatas.add(getConcepto(conn, noteSap.getNUnidadSumin(), noteSap.getNConceptosMarco(), noteSap.getReferencia()));
					} else {
						//FACT_MULTI
						listDatas.add("");
					}
					
					//FECHA DE PAGO					
					listDatas.add(CenCmbDate.getDateString(getFechaPago(conn,noteSap.getFecFactura(), noteSap.getCodCondicionPago()),"dd/MM/yyyy"));
					// The payment date is formatted as text here; createRow writes it with the
					// date format.
					listDatasExcel.add(listDatas);						
					
				}
				
				// Runs even when the parent row was added just above, so the children always
				// directly follow their parent in listDatasExcel.
				if (noteSap.getCodTipoDocumento().equals(factMulti)) {
					List listFact = getDatasFactHijas(conn, listDatasExcel, noteSap.getNEntidad(), htGroupRows, numRows);
					listDatasExcel = (List)listFact.get(0);
					htGroupRows = (Hashtable)listFact.get(1);
					numRows = (Integer)listFact.get(2);					
				}
				
			}
				
		}	
		
		log.trace("End getDatasExcel()");
		
		return listDatasExcel;
		
	}
	
	
	/**
	 * Appends one row per child invoice of the multiconcept parent, ordered by COD_FACTURA. It
	 * returns a three-item list of the row list, the group table and the updated row count, which
	 * the caller unpacks by index. If the parent cannot be read, nothing is added and numRows is
	 * returned unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static List getDatasFactHijas(Connection conn, List listDatasExcel, long nFactMultiPadre, Hashtable htGroupRows, int numRows) throws SQLException {
		
		Log log = Log.getInstance();
		
		log.trace("Inicio getDatasFactHijas = " + nFactMultiPadre);		
		
		CencmbFactMulticoncPadre cmbFactPadre = CencmbFactMulticoncPadre.read(conn,nFactMultiPadre);
		
		if (cmbFactPadre != null) {
			
			StringBuffer strWhere = new StringBuffer(200);
			strWhere
					.append("N_FACT_HIJA_VERSION IN ")
					.append(" (SELECT N_FACT_HIJA_VERSION FROM CENCMB_FACT_MULTICONC_HIJA ")
					.append(" WHERE N_FACT_MULTICONC_VERSION = " + cmbFactPadre.getNFactMulticoncVersion() + ") ");			
			// Child invoices are found through CENCMB_FACT_MULTICONC_HIJA, keyed by the parent's
			// version number.
			List<CencmbFacturas> listFacturas = CencmbFacturas.search(conn, strWhere.toString(), "COD_FACTURA");
			
			if (listFacturas.size() > 0) {
				// Registers a group only when there are children. Example: numRows 3 with two
				// children stores 3→5 and advances numRows to 5.
				htGroupRows.put(numRows, numRows + listFacturas.size());
				numRows += listFacturas.size();
			}
			
			for (CencmbFacturas cmbFactura : listFacturas) {
				
				List listDatas = new ArrayList();
				
				//COD_PROVEEDOR_EXT
				listDatas.add(getProveedor(conn, "", cmbFactura.getNConceptosMarco(), cmbFactura.getNSumin()));
				
				//REFERENCIA
				listDatas.add(cmbFactura.getCodFactura());
				
				//IMPORTE EUR
				listDatas.add(Double.toString(cmbFactura.getImpFactSist()));
				
				//IMPORTE USD
				if (cmbFactura.getImpFact2() == cmbFactura.getImpFact()) {
					// The USD column stays blank when the two amounts are exactly equal as
					// doubles. Otherwise it shows ImpFact, while the EUR column shows ImpFactSist.
					listDatas.add("");
				} else {
					listDatas.add(Double.toString(cmbFactura.getImpFact()));	
				}
				
				//CONCEPTO
				listDatas.add(getConcepto(conn, cmbFactura.getNUnidadSumin(), cmbFactura.getNConceptosMarco(), cmbFactura.getCodFactura()));		
				
				//FECHA DE PAGO
				listDatas.add("");
				
				// Child rows carry no payment date, and their provider comes from the contract
				// lookup because no external code is passed.
				listDatasExcel.add(listDatas);
				
			}
			
		}
		
		log.trace("Fin getDatasFactHijas = " + nFactMultiPadre);
		
		// Order matters: the caller reads index 0 as rows, 1 as groups and 2 as the count.
		List listReturn = new ArrayList(3);
		listReturn.add(listDatasExcel);
		listReturn.add(htGroupRows);
		listReturn.add(numRows);
		return listReturn;
		
	}
	
	
	//Calcula la Fecha de Pago
	private static Date getFechaPago (Connection conn, Date fecFactura, String strCondicionPago) throws SQLException {
		
		// Without a payment condition, or with no matching C43 table row, the payment date is the
		// invoice date itself.
		Date fechaPago = fecFactura;
		
		if (strCondicionPago != null && !strCondicionPago.equals("")) {
			String strWhere = "IDTAB = 'C43' AND COD = '" + escapeSql(strCondicionPago) + "'";
			List listTabla = CenbdtTabla.search(conn, strWhere, "");
			if (!listTabla.isEmpty()) {
				CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(0);
				// DES_LARGA of the C43 row must be an integer; a non-numeric value throws
				// NumberFormatException. Example: "30" moves the invoice date by 30 units of
				// "DIA".
				int condicionPago = Integer.parseInt( bdtTabla.getDesLarga() );
				fechaPago = CenCmbDate.calculaFecha(fechaPago, "DIA",  condicionPago);				
			}
		}
		
		return fechaPago;
		
	}		
	
	
	/**
	 * Returns the posting amount as a string, negated whenever a sign value is present. Example:
	 * 100.0 with a sign becomes "-100.0".
	 */
	private static String getImporteEUR (CencmbEnviosSistemaEconDet noteSap) {
		
		double importe = 0.0;
		
		importe = noteSap.getImporte();
		
		// Only the presence of a sign is checked, not its value.
		if (!noteSap.isNullSigno()) {
			importe = importe * (-1);
		}		
		
		return Double.toString(importe);
		
	}
	
	
	/**
	 * Yields an empty string when the posting and document currencies match; otherwise it gives
	 * the document-currency amount, negated like the EUR amount when a sign is present.
	 */
	private static String getImporteUSD (CencmbEnviosSistemaEconDet noteSap) {
		
		String importe = "";
		
		double importeUSD = 0.0;
				
		if (!noteSap.getDsMoneda().equals(noteSap.getDsMonedaDoc())) {
			
			importeUSD = noteSap.getImporteDoc();
			if (!noteSap.isNullSigno()) {
				importeUSD = importeUSD * (-1);
			}
			importe = Double.toString(importeUSD);
			
		}	
		
		return importe;
		
	}	
	

	/**
	 * Builds the concept text as fuel or supply-unit name, then "-" and the delivery warehouse
	 * name, optionally "-" and a concept name for service concepts, then a space and the
	 * accounting month.
	 */
	private static String getConcepto(Connection conn, long nUnidadSumin,
			long nConceptosMarco, String referencia) throws SQLException {
		
		String strConcepto = "";
		String nombreCombus = "";
		String nombreAlmacenPuerto = "";
		String strWhere = "";
		
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
		
		strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND NUM_NIVEL = 2 AND NUM_NODO = 1";
		List listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
		
		// Expects a level-2, node-1 delivery frame for the supply unit; an empty result makes
		// get(0) throw IndexOutOfBoundsException.
		CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);

		// "EC" frames and "LI" concepts are named after the fuel; if the fuel row is missing, the
		// name is empty and the text starts with "-".
		if (cmbMarco.getCodTipoMarco().equals("EC") || cmbConcepto.getCodTipoConcepto().equals("LI")) {
			
			CenbdtCombustible bdtCombustible = CenbdtCombustible.read(conn, cmbUnidadSumin.getNCombustible());
			
			if(bdtCombustible != null)
				nombreCombus = bdtCombustible.getDescripcion();
			
			strConcepto = nombreCombus;		
			
		} else {						
			
			strConcepto = cmbUnidadSumin.getNomUdSumin();
			
		}

		// The warehouse name is always appended, even when the first part is empty.
		CenbdeElementos bdeElementos = CenbdeElementos.read(conn, cmbMarco.getCodAlmacenEntregas());
		nombreAlmacenPuerto = bdeElementos.getNomFuncional();
		strConcepto = strConcepto + "-" + nombreAlmacenPuerto;				
		
		// For "CS" concepts, the name comes from table C0A (long description) for "CON" payment
		// conditions, from table C09 (short description) for "GEN", and is taken as is otherwise.
		if (cmbConcepto.getCodTipoConcepto().equals("CS")) {
			
			CencmbContServicios cmbContServicio = CencmbContServicios.read(conn, cmbConcepto.getNContServicios());
			
			if (cmbContServicio.getCodCondPagos().equals("CON")) {
				strWhere = "IDTAB = 'C0A' AND COD = '" + escapeSql(cmbConcepto.getNomConcepto()) + "'";
				List listNamesConcepts = CenbdtTabla.search(conn, strWhere, "");
				if (!listNamesConcepts.isEmpty()) {
					CenbdtTabla bdtTabla = (CenbdtTabla)listNamesConcepts.get(0);
					strConcepto = strConcepto + "-" + bdtTabla.getDesLarga();
				}	
			} else if(cmbContServicio.getCodCondPagos().equals("GEN")) {
				strWhere = "IDTAB = 'C09' AND COD = '" + escapeSql(cmbConcepto.getNomConcepto()) + "'";
				List listNamesConcepts = CenbdtTabla.search(conn, strWhere, "");
				if (!listNamesConcepts.isEmpty()) {
					CenbdtTabla bdtTabla = (CenbdtTabla)listNamesConcepts.get(0);
					strConcepto = strConcepto + "-" + bdtTabla.getDes();
				}
			} else {
				strConcepto = strConcepto + "-" + cmbConcepto.getNomConcepto();
			}
			
		}	
		
		// The month text may be empty, which leaves a trailing space.
		strConcepto = strConcepto + " " + fechaContable(conn, nUnidadSumin, referencia);
		
		return strConcepto;
		
	}	
	
	
	/**
	 * Finds the invoice by supply unit and reference and returns the month of its deviation
	 * group's period, with the first letter capitalised. A payment voucher for the group takes
	 * precedence over the prebill because it is checked second and overwrites the value. Returns
	 * "" when no invoice or no period is found.
	 */
	private static String fechaContable(Connection conn, long nUnidadSumin, String referencia) throws SQLException {
		
		String fecha = "";
		long nGrupoDesvios = 0;
		String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND COD_FACTURA = '" + escapeSql(referencia) + "'";
		
		List listBills = CencmbFacturas.search(conn,strWhere,"");		
		
		if (!listBills.isEmpty()) {
			
			CencmbFacturas cmbFactura = (CencmbFacturas)listBills.get(0);
			
			nGrupoDesvios =  cmbFactura.getNGrupoDesvios();
			strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			
			List listPrebills = CencmbPrefacturas.search(conn,strWhere,"");						
			
			if (!listPrebills.isEmpty()) {
				
				CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas)listPrebills.get(0);
				fecha = CenCmbDate.getDateString(cmbPrefactura.getFecDesde(),"MMMM yyyy");
				// Capitalises only the first character, for example "june 2013" becomes "June
				// 2013"; the length check avoids substring on an empty string.
				if(fecha.length()>0){
					fecha = fecha.substring(0,1).toUpperCase()+fecha.substring(1,fecha.length());
				}
			}
			strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			
			List listComprPago = CencmbComprPago.search(conn,strWhere,"");
			
			if (!listComprPago.isEmpty()) {
				CencmbComprPago cmbComprPago = (CencmbComprPago)listComprPago.get(0);				
				fecha = CenCmbDate.getDateString(cmbComprPago.getFecDesde(),"MMMM yyyy");
				if(fecha.length()>0){
					fecha = fecha.substring(0,1).toUpperCase()+fecha.substring(1,fecha.length());
				}
			}
			
		}
		
		return fecha;
		
	}		
	
	
	/**
	 * Returns the provider code followed by "-" and the contract company description, or just the
	 * code when no company row matches. Example: "P1" with company "ACME" gives "P1-ACME".
	 */
	private static String getProveedor(Connection conn, String codProvExterno, long nConceptosMarco, long nSumin) throws SQLException {
		
		String strProveedor = codProvExterno;
		
		if (strProveedor == null || strProveedor.equals("")) {
			strProveedor = getProveedorExterno(conn, nSumin);
		}				
		
		long codContrata = nSumin;
		CencmbConceptosMarco cmbConceptoMarco = CencmbConceptosMarco.read(conn, nConceptosMarco);
		if (cmbConceptoMarco != null && !cmbConceptoMarco.isNullNSumin()) {
			codContrata = cmbConceptoMarco.getNSumin();
		}
		
		// Falls back to the external code when neither the concept nor nSumin gives a contract.
		// This uses the code as passed in, not the one resolved from nSumin.
		if (codContrata == 0) {
			List listBdtCC = CenbdtContrataCodigos.search(conn, "COD_EXTERNO = '" + escapeSql(codProvExterno) + "'", "");
			if (!listBdtCC.isEmpty()) {
				CenbdtContrataCodigos bdtCC = (CenbdtContrataCodigos)listBdtCC.get(0);
				codContrata = bdtCC.getCodContrata();
			}			
		}
		
		List listContratas = CenbdtContrataEmpresa.search(conn, "COD_CONTRATA = " + codContrata, "");
		
		if (!listContratas.isEmpty()) {
			
			CenbdtContrataEmpresa bdtContrata = (CenbdtContrataEmpresa)listContratas.get(0);
			// The company description is taken from the first match only.
			strProveedor = strProveedor + "-" + bdtContrata.getEmpDesContrata();
			
		}
		
		return strProveedor;
		
	}			
	
	
	/**
	 * Returns the first external code of contract nSumin whose type is flagged 'S' in table T04,
	 * or "" if there is none.
	 */
	private static String getProveedorExterno(Connection conn, long nSumin) throws SQLException {
		
		String codProvExt = "";
		
		StringBuffer strWhere = new StringBuffer(200);
		
		strWhere
				.append("COD_CONTRATA = ").append(nSumin)
				.append(" AND TIPO_EXTERNO IN (SELECT COD FROM CENBDT_TABLA WHERE IDTAB = 'T04' AND DES_LARGA = 'S')");
		
		List listContratas = CenbdtContrataCodigos.search(conn, strWhere.toString(), "");
		
		if (!listContratas.isEmpty()) {
			CenbdtContrataCodigos bdtContrata = (CenbdtContrataCodigos)listContratas.get(0);
			codProvExt = bdtContrata.getCodExterno();
		}
		
		return codProvExt;
		
	}
	
	
	//Duplica las comillas simples para usar el valor como literal SQL
	private static String escapeSql(String value) {
		// A null value is returned as null, and the caller then concatenates it into the filter.
		return value == null ? null : value.replace("'", "''");
	}
		
	
	/**
	 * Writes the header row and then one row per list entry, appended after the current last row
	 * so the sheet order follows listBills.
	 */
	private static HSSFWorkbook generateReportExcel(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listBills) throws NestableException{
				
		Log log = Log.getInstance();
		log.trace("Start generateReportExcel");		
		
		// The same thin-border list is shared by every data cell; it holds four entries.
		List listBorders = new ArrayList(4);
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		
		List listDataBill = new ArrayList();
		long listBillsSize= listBills.size(); 
		
		// The header must be written first so that data rows land after it, as the grouping offset
		// in generateReport expects.
		bookEx = createRowHead(bookEx, sheetEx);
		
		for(int i=0; i<listBillsSize; i++){
			
			listDataBill = (List) listBills.get(i); 							
			
			bookEx = createRow(bookEx, sheetEx, listDataBill, listBorders);
			
		}
		
		log.trace("End generateReportExcel");
				
		return bookEx;
		
	}	
	
	@SuppressWarnings("unchecked")
	private static HSSFWorkbook createRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listDataBill, List listBorders){
				
		// Each entry must hold six String values at indexes 0 to 5, or the casts and get calls
		// fail.
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		
		//COD_PROVEEDOR_EXT
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 0,(String)listDataBill.get(0), listBorders, widthProveedor, (short)1, (short)0,1, formatString, (short)9);		
		
		//REFERENCIA
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 1,(String)listDataBill.get(1), listBorders, widthReferencia, (short)2, (short)0,1, formatString, (short)9);		
		
		//IMPORTE EUR
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 2,(String)listDataBill.get(2), listBorders, widthImporteEUR, (short)3, (short)1,0, formatNumber, (short)9);
		
		//IMPORTE USD
		if (listDataBill.get(3) != null && !((String)listDataBill.get(3)).equals("")) {
			// A non-empty USD value is written with the numeric format.
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 3,(String)listDataBill.get(3), listBorders, widthImporteUSD, (short)3, (short)1,0, formatNumber, (short)9);			
		} else {
			// A blank USD value is written as an empty text cell so the column keeps its borders
			// and width.
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 3,"", listBorders, widthImporteUSD, (short)3, (short)1,1, formatString, (short)9);
		}	
		
		//CONCEPTO
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 4,(String)listDataBill.get(4), listBorders, widthConcepto, (short)1, (short)1, 1, formatString, (short)9);		
		
		//FECHA DE PAGO
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBlack,rowEx.getRowNum(), 5,(String)listDataBill.get(5), listBorders, widthFechaPago, (short)2, (short)1, 1, formatDate, (short)9);
		
		return bookEx;
		
	}		
	
	
	/**
	 * Writes the bold header labels on a new row after the last one, with the same widths as the
	 * data columns.
	 */
	@SuppressWarnings("unchecked")
	private static HSSFWorkbook createRowHead(HSSFWorkbook bookEx, HSSFSheet sheetEx){
		
		String formatData = "";
		
		List listBorders = new ArrayList(4);
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		listBorders.add(new Short(HSSFCellStyle.BORDER_THIN));
		
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		
		//COD_PROVEEDOR_EXT
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 0,"COD_PROVEEDOR_EXT", listBorders, widthProveedor, (short)2, (short)1,1, formatData, (short)9);
		
		//REFERENCIA
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 1,"REFERENCIA", listBorders, widthReferencia, (short)2, (short)1,1, formatData, (short)9);
		
		//IMPORTE EUR
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 2,"IMPORTE (EUR)", listBorders, widthImporteEUR, (short)2, (short)1,1, formatData, (short)9);		
		
		//IMPORTE USD
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 3,"IMPORTE (USD)", listBorders, widthImporteUSD, (short)2, (short)1,1, formatData, (short)9);
		
		//CONCEPTO
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 4,"CONCEPTO", listBorders, widthConcepto, (short)2, (short)1,1, formatData, (short)9);
		
		//FECHA DE PAGO
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx,fontBoldBlack,rowEx.getRowNum(), 5,"FECHA PAGO", listBorders, widthFechaPago, (short)2, (short)1,1, formatData, (short)9);
		
		return bookEx;
		
	}
					
	
	/**
	 * Writes the workbook to a dated .xls file in the configured interface path, mails it and then
	 * deletes the file. Recipients come either from a mail group or from global constants. Nothing
	 * is sent when the recipient list is empty, which is then logged as an error.
	 */
	@SuppressWarnings("unchecked")
	private static void sendReport(CenRqHeaderData rqHeader, HSSFWorkbook wb) throws PathNotFoundException, IOException, BusinessRuleException, SQLException{
		
		List listAttachFile = new ArrayList();
		List lstDestinatarios = new ArrayList();
		String sTemp = "";
		boolean lbResult = false;
		File fileSend = null;

		Log log = Log.getInstance();        
		log.trace("Start sendReport");		
		
		String strPath = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		String mejGruposCorreoEON = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "GRUPOS_CORREO_EON", rqHeader.getErrBundle());
		String mailSubjectPrefix = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MAIL_SUBJECT_PREFIX_BILLING_AND_CLOSING", rqHeader.getErrBundle());
		Date today = new Date(new java.util.Date().getTime());
		// The file name carries today's date as ddMMyyyy, so two runs on the same day write to the
		// same file.
		String strFileName = "Informe Facturación " + CenCmbDate.getDateString(today, "ddMMyyyy") + ".xls";
		
		fileSend = new File(strPath,strFileName);
		
		OutputStream out= new FileOutputStream(fileSend);	
		wb.write(out);	
		out.flush();
		out.close();		
			
		String subject = "Interfaz de Facturación";
		// The prefix is skipped when it is null or a single space, and is otherwise put in front
		// of the fixed subject.
		if(mailSubjectPrefix!=null && !" ".equals(mailSubjectPrefix))subject = mailSubjectPrefix.concat(subject);
		String message = "Adjunto se envía el Informe de Facturación del día " + CenCmbDate.getDateString(today, "dd/MM/yyyy");

		// "S" selects the mail group named by a global constant; any other value reads the
		// addresses from constants.
		if("S".equals(mejGruposCorreoEON)){
			lstDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader,rqHeader.getErrBundle(),CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_MAIL_GROUP_BILLING_REPORT", rqHeader.getErrBundle()));
		} else {
			StringBuffer sBufferDestinatarios = new StringBuffer();
			// Values of all constants whose name starts with CMB_EMAIL_BILLING_REPORT are joined
			// with no separator and split on ";". For example, "A;" and "B" give the two
			// recipients A and B, so each value should end with ";".
			List<CenbdtGlobalCte> lstGlobalCte = CenbdtGlobalCte.search(rqHeader.getConn(),"GLOBAL_CTE LIKE 'CMB_EMAIL_BILLING_REPORT" + '%' + "'",null);
			if (!lstGlobalCte.isEmpty()) {
				for (CenbdtGlobalCte bdtGlobalCte : lstGlobalCte) {
					sBufferDestinatarios.append( (bdtGlobalCte).getValor());
				}
			}
			StringTokenizer sbufDestin = new StringTokenizer(sBufferDestinatarios.toString()  ,";");
			while (sbufDestin.hasMoreTokens()) {
				sTemp = sbufDestin.nextToken();
				lstDestinatarios.add(sTemp);
			}
		}
		
		listAttachFile.add(fileSend);	
		
		if(!lstDestinatarios.isEmpty()){
			// lbResult stays false when no recipients were found, because the send step is
			// skipped.
			lbResult = CenCmbGeneralCalc.sendMessageMailWithAttachmentAuthenticate(message, rqHeader.getConn(),rqHeader.getErrBundle(),lstDestinatarios,subject,listAttachFile);		
		}
		
		// The file is deleted whether or not the mail was sent.
		if(fileSend.exists()){
			fileSend.delete();
		}
		
		if(lbResult){
			log.trace("Fichero enviado correctamente: " + strPath + strFileName);
		}else{
			log.trace("Error al enviar el informe de facturación.");
		}
		
		log.trace("End sendReport");
		
	}
	
	
	/**
	 * Creates the three fonts on the given workbook and stores them in the static fields used by
	 * the row writers; fontBoldBigBlack differs from fontBoldBlack only by its 12-point height.
	 */
	private static void setFontCell(HSSFWorkbook bookEx){
		
		fontBoldBlack = bookEx.createFont();
		fontBoldBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldBlack.setColor(HSSFColor.BLACK.index);
		
		fontBoldBigBlack = bookEx.createFont();
		fontBoldBigBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldBigBlack.setFontHeightInPoints((short)12);
		fontBoldBigBlack.setColor(HSSFColor.BLACK.index);
		
		fontBlack = bookEx.createFont();
		fontBlack.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		fontBlack.setColor(HSSFColor.BLACK.index);
		
	}	

}
