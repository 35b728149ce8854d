/*
 * Serves an HTTP GET or POST by streaming an Excel workbook that lists invoice payments and
 * charges for a date range. generateReport takes a pooled connection and builds a request header
 * from the request's locale and a userId parameter. It then loads column titles and widths into
 * static fields, runs a named query through getPaymentsCharges, and renders the rows with
 * createRowHead, createRow and createTotalRow before writing the workbook to the response. Each
 * row's description comes from getDescription and fechaContable, which make further lookups on the
 * same connection. Column settings, fonts and the JVM default locale are shared state, so every
 * report runs under a lock on the class, and getConstants and setFontCell must run before any row
 * is written.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Servlet whose only state is the static column settings and fonts below; each request refreshes
 * them and the row builders read them.
 */
public class CenCmbReportPaymentesCharges extends HttpServlet {

	private static final long serialVersionUID = 1L;
	/**
	 * Title and width pairs for the 11 report columns. getConstants fills them from per-user
	 * parameters, and createRowHead, createRow and createTotalRow read them. Because they are
	 * static they are shared by every request, which is why doPost serializes report generation.
	 */
	private static String nameAcreedor = "";
	private static int widthAcreedor = 0;
	private static String nameFechaRegistro = "";
	private static int widthFechaRegistro = 0;
	private static String nameNFactura = "";
	private static int widthNFactura = 0;
	private static String nameFechaVencimiento = "";
	private static int widthFechaVencimiento = 0;
	private static String nameImporte = "";
	private static int widthImporte = 0;
	private static String nameMoneda = "";
	private static int widthMoneda = 0;
	private static String nameDescripcion = "";
	private static int widthDescripcion = 0;
	private static String nameCombustible = "";
	private static int widthCombustible = 0;
	private static String nameConcepto = "";
	private static int widthConcepto = 0;
	/**
	 * Fonts created by setFontCell inside the current request's workbook; a POI font belongs to
	 * the workbook that created it, so they are recreated for every report.
	 */
	private static HSSFFont fontBoldYellow;
	private static HSSFFont fontBoldBlack;
	private static HSSFFont fontBlack;
	/**
	 * Cell format strings passed to the cell helper: an empty one for text cells, a date pattern
	 * for the three date columns and a two-decimal thousands pattern for the amounts.
	 */
	private static String formatString = "";
	private static String formatDate = "d-m-yy";
	private static String formatNumber = "#,##0.00";
	private static String nameImporteSinIVA = "";
	private static int widthImporteSinIVA = 0;
	private static String nameFecCompensacion = "";
	private static int widthFecCompensacion = 0; 

    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        // GET is handled exactly like POST, so the same request parameters drive both.
        doPost(req, res);
    }
    
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
      try
      {
        // The class lock keeps two reports from overwriting each other's static column settings
        // and fonts. It also stops them from racing on Locale.setDefault, which changes the locale
        // for the whole JVM.
        synchronized (CenCmbReportPaymentesCharges.class)
        {
          generateReport(req, res);
        }
      }
      catch (Exception ex)
      {
        // Every failure ends here, including the CenBusinessRuleException that wraps errors from
        // generateReport. A 500 is sent only if nothing has been committed to the client yet,
        // because headers cannot change once output has started.
        ex.printStackTrace();
        if (!res.isCommitted())
          res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    }
    /**
     * 
     * @param req
     * @param res
     * @throws CenBusinessRuleException
     */
    
    private void generateReport(HttpServletRequest req, HttpServletResponse res) throws CenBusinessRuleException {
    	
        // These steps must keep their order: the default locale is switched before
        // completeHeaderData reads it, response headers are set before the output stream is taken,
        // and column settings and fonts are loaded before any row is built.
        Connection conn = null;
        Log log = Log.getInstance();
        Pool dbPool = null;
        log.trace("START method CenCmbReportPaymentesCharges");
		Locale localeDefault = Locale.getDefault();
		// The request's locale becomes the JVM default, so the resource bundle, the language and
		// country codes and the month names in descriptions follow the client. The finally block
		// restores the previous default.
		Locale.setDefault(req.getLocale());
		
        try {

        	dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Autocommit is off and the finally block always rolls back, so nothing done on this
            // connection during the report is kept.
            conn.setAutoCommit(false);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Both dates must arrive as yyyyMMdd strings. A missing or malformed fechaDesde,
            // fechaHasta or userId throws, and the general catch below rethrows it as a
            // CenBusinessRuleException with code 100.
            java.sql.Date fromDate = new java.sql.Date(format.parse(req.getParameter("fechaDesde")).getTime());
            java.sql.Date toHasta = new java.sql.Date(format.parse(req.getParameter("fechaHasta")).getTime());
            long userId = Long.parseLong(req.getParameter("userId"));
            CenRqHeaderData rqHeader = completeHeaderData(conn, userId);
            // completeResponse returns the same response object it was given, so this assignment
            // does not change which response receives the workbook.
            res = completeResponse(rqHeader, res);
            ServletOutputStream servletOutputStream = res.getOutputStream();
            getConstants(rqHeader.getConn(), rqHeader.getErrBundle(), userId);
            HSSFWorkbook bookEx = new HSSFWorkbook();
            HSSFSheet sheetEx = bookEx.createSheet();
            setFontCell(bookEx);
    		// java.sql.Date.toString yields the yyyy-mm-dd form, so the query receives the range
    		// bounds in that form rather than as they arrived.
    		List listBills = getPaymentsCharges(rqHeader, fromDate.toString(), toHasta.toString());
    		bookEx = generateReportExcel(rqHeader, bookEx, sheetEx, listBills);
    		// The whole workbook is built in memory before this write, so nothing reaches the
    		// client until every row has succeeded.
    		bookEx.write(servletOutputStream);
    		servletOutputStream.flush();
    		servletOutputStream.close();
        
    	} catch (SQLException e) {
    		// SQL errors are rethrown with code 1 and their message; every other exception,
    		// including the unchecked ones from getPaymentsCharges, becomes code 100.
    		e.printStackTrace();
			throw new CenBusinessRuleException(1, 
					e.getMessage(),	e.getMessage());
        } catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100,
					"1", e.getMessage());
        } finally {
			if(null != localeDefault)
				Locale.setDefault(localeDefault);

		    // If the rollback or the release fails, the exception thrown here replaces any
		    // exception already propagating from the try block.
		    try {
			    if (null != conn)
                {
			        // Se deshace la transacción y se devuelve la conexión al pool
			        conn.rollback();
			        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			        conn = null; 
			    }
		    } catch (SQLException sqle) {
		    	log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, 
						sqle.getMessage(),	sqle.getMessage());
		    }
	    }
        log.trace("END method CenCmbReportPaymentesCharges");
    }
    
    
	/**
	 * Builds the context that the parameter and query lookups need from the connection and the
	 * user id. Language, country and the resource bundle come from the current default locale, so
	 * this must run after generateReport switches it. The user has an empty name and the profile
	 * id is fixed at 1.
	 */
	private CenRqHeaderData completeHeaderData(Connection conn, long userId){
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				Locale.getDefault());
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		User user = new User(userId, "");
		rqHeader.setConn(conn);
		rqHeader.setCountry(new Country(Locale.getDefault().getCountry()));
		rqHeader.setErrBundle(bundle);
		rqHeader.setLanguage(new Language(Locale.getDefault().getLanguage()));
		rqHeader.setLog(Log.getInstance());
		Profile profile = new Profile();
		profile.setId(1L);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);

		return rqHeader;
	}
	
	/**
	 * Reads the download name from the per-user parameter nameFilePaymentChargesReport and sets
	 * no-cache headers, the Excel content type and an inline disposition; a value of X is offered
	 * as X.xls. It must run before anything is written to the output stream.
	 */
	private HttpServletResponse completeResponse(CenRqHeaderData rqHeader, HttpServletResponse res)
			throws BusinessRuleException, SQLException {
		String nameFile = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser()
				.getId(), "nameFilePaymentChargesReport", rqHeader.getErrBundle()); 
		res.setHeader("expires", "0"); 
	    res.setHeader("Pragma", "public");
		res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0"); 
		res.setHeader("max-age", "0"); 
		res.setContentType("application/vnd.ms-excel");
		res.setHeader("Content-Disposition", "inline; filename=" + nameFile + ".xls");
		return res; 
	}
    
	/**
	 * Método que forma el objeto con los datos de la factura devuelto por una consulta
	 * definida
	 * @param rqHeader
	 * @param dateBegin
	 * @param dateEnd
	 * @return
	 * @throws BusinessRuleException 
	 */
	
	public static List getPaymentsCharges (CenRqHeaderData rqHeader, String dateBegin, String dateEnd) throws BusinessRuleException {

		// Runs CENCMB_PAYMENTS_CHARGES_REPORT and returns one 14-element list per result row.
		// createRow reads these lists by position: 3 creditor, 4 registration date, 5 invoice
		// code, 6 due date, 7 amount, 8 currency, 9 fuel subtype, 10 concept, 11 description, 12
		// amount without VAT, 13 compensation date. Positions 0 to 2 hold the ids. Reordering the
		// adds below breaks those reads.
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Vector vArgumentsList = new Vector();
		Vector vArgumentsQuery1 = new Vector();
		List listBills = new ArrayList(); 
		List listDatasBill = new ArrayList();
		Log log = Log.getInstance();
		log.trace("INIT getPaymentsCharges " + dateBegin + " " + dateEnd);

		try {
			
			// The eight query arguments are positional: five global constants, then the
			// upper-cased language code, then the start and end dates. Their order must match the
			// query definition.
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_fuel", rqHeader.getErrBundle())); //Combustible
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle())); //LIBRE
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle())); //Servicio
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle())); //General
			vArgumentsQuery1.add(rqHeader.getLanguage().getLanguageCode().toUpperCase());
			vArgumentsQuery1.add(dateBegin);
			vArgumentsQuery1.add(dateEnd);
			vArgumentsList.add(vArgumentsQuery1);
			querySystem = new GcqsQuerySystem("CENCMB_PAYMENTS_CHARGES_REPORT", vArgumentsList,
					rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
			querySystem.setConnection(rqHeader.getConn());
			querySystem.execute();
			// The result set is fetched by its own name, which differs from the query name used to
			// build the query system.
			rset = querySystem.getResultSet("CENCMB_GET_PAYMENTS_CHARGES_REPORT");
	
			while (rset.next()) {
				listDatasBill = new ArrayList();
				listDatasBill.add(rset.getLong("N_FACTURAS"));
				listDatasBill.add(rset.getLong("N_UNIDAD_SUMIN"));
				listDatasBill.add(rset.getLong("N_CONCEPTOS_MARCO"));
				listDatasBill.add(rset.getString("ACREEDOR"));
				listDatasBill.add(rset.getDate("FECHA_REGISTRO"));
				listDatasBill.add(rset.getString("COD_FACTURA"));
				listDatasBill.add(rset.getDate("FECHA_VENCIMIENTO"));
				// getDouble returns 0 for SQL NULL, so both amounts are always non-null Doubles;
				// createRow relies on that when it calls toString.
				listDatasBill.add(new Double(rset.getDouble("IMPORTE")));
				listDatasBill.add(rset.getString("MONEDA"));
				listDatasBill.add(rset.getString("SUBTIPO_COMBUSTIBLE"));
				listDatasBill.add(rset.getString("CONCEPTO"));
				// Each row triggers several more reads on the same connection while this result
				// set is still open, so report time grows with the number of rows.
				listDatasBill.add(getDescription(rqHeader.getConn(), rset.getLong("N_FACTURAS"), rset.getLong("N_UNIDAD_SUMIN"),
												rset.getLong("N_CONCEPTOS_MARCO")));
				listDatasBill.add(new Double(rset.getDouble("IMPORTE_SIN_IVA")));
				listDatasBill.add(rset.getDate("FEC_COMPENSACION"));
				listBills.add(listDatasBill); 
			}

		} catch (GcqsQuerySystemException e) {
			// Query and SQL errors are wrapped in unchecked exceptions, which the general catch in
			// generateReport turns into code 100.
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				// Statements and the result set are closed whether the loop finished or failed. A
				// close error is only printed, so it cannot replace the original exception.
				if (querySystem != null) {
					querySystem.closeStatements();
					querySystem = null;
				}
				if (rset != null)
					rset.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		log.trace("END getPaymentsCharges " + dateBegin + " " + dateEnd);
		return (listBills);

	}
	
	/**
	 * Forma la descripción de la línea: combustible o nombre de la unidad de suministro,
	 * nombre funcional del almacén de entregas, nombre del concepto (para conceptos de
	 * servicio) y el mes de la fecha contable.
	 */
	
	private static String getDescription(Connection conn, long nFacturas, long nUnidadSumin, long nConceptosMarco) throws SQLException  {
		
		// Builds "<fuel or supply unit>-<warehouse>-<concept text> <month year>", adding each
		// middle part only when its lookup succeeds. The accounting month from fechaContable is
		// always appended, even when it is empty. If the supply unit or the concept cannot be
		// read, the result is just a space followed by that month.
		String strConcepto = "";
		String nombreCombus = "" ;
		String nombreAlmacenPuerto = "";
		String strWhere = "";
		Log log = Log.getInstance();
		
		log.trace("INI Obtener descripción N_FACTURAS = " + nFacturas);
		
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
		 
		if (cmbUnidadSumin != null && cmbConcepto != null) {
			
			//BUSCAMOS EL MARCO ENTREGAS DE INICIO
			strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND NUM_NIVEL = " + 2 + " AND NUM_NODO = " + 1;
			// The starting delivery frame is the supply unit's frame at level 2, node 1; only the
			// first match is used.
			List listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);
			
		    // Para marcos EC o conceptos LI ponemos como descripción el combustible
			if (cmbMarco.getCodTipoMarco().equals("EC") || cmbConcepto.getCodTipoConcepto().equals("LI")) {
			   
			    // EC frames and LI concepts show the fuel description, which stays empty if the
			    // fuel is not found; every other case shows the supply unit name instead.
			    CenbdtCombustible bdtCombustible = CenbdtCombustible.read(conn, cmbUnidadSumin.getNCombustible());

			    if (bdtCombustible != null) {
			    		nombreCombus = bdtCombustible.getDescripcion();
			    } 
			    strConcepto = nombreCombus;
			} else {
			    strConcepto = cmbUnidadSumin.getNomUdSumin();
			    
			}
			//PARA MARCOS EO BUSCAMOS EL MARCO ENTREGA DE TIPO IN
			if (cmbMarco.getCodTipoMarco().equals("EO")) {
				// For EO frames the warehouse is taken from the first IN frame of the same unit
				// when one exists; otherwise the starting frame is kept.
				strWhere =  "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND COD_TIPO_MARCO = '" + "IN" + "'";
				List listME = CencmbMarcosEntrega.search(conn, strWhere, "");
				if (!listME.isEmpty()) {
					cmbMarco = (CencmbMarcosEntrega) listME.get(0);
				}
			}

			// Buscamos el almacen de entregas 
			CenbdeElementos bdeElementos = CenbdeElementos.read(conn, cmbMarco.getCodAlmacenEntregas());
			if (bdeElementos != null) {
				nombreAlmacenPuerto = bdeElementos.getNomFuncional();
				strConcepto += "-" + nombreAlmacenPuerto;
			}
			
			// Only CS concepts add a concept part, chosen by the service contract's payment
			// condition. CON looks up the concept name in table C0A and adds its long text. GEN
			// looks it up in C09 and adds its short text. Any other condition adds the raw concept
			// name, and a missing table entry adds nothing.
			if( cmbConcepto.getCodTipoConcepto().equals("CS")) {
					CencmbContServicios cmbContServicio = CencmbContServicios.read(conn, cmbConcepto.getNContServicios());
					if (cmbContServicio.getCodCondPagos().equals("CON")) {
				    	// The concept name is placed inside a quoted SQL literal, so its single
				    	// quotes are doubled first.
				    	strWhere = "IDTAB = 'C0A' AND COD = '" + escapeSql(cmbConcepto.getNomConcepto()) + "'";
			    		List listNamesConcepts = CenbdtTabla.search(conn, strWhere, "");
			    		if (!listNamesConcepts.isEmpty()) {
			    			CenbdtTabla bdtTabla = (CenbdtTabla) listNamesConcepts.get(0);
			    			strConcepto += "-" + bdtTabla.getDesLarga();
			    	
			    		}
				    } else if (cmbContServicio.getCodCondPagos().equals("GEN")) {
				    		strWhere = "IDTAB = 'C09' AND COD = '" + escapeSql(cmbConcepto.getNomConcepto()) + "'";
			    			List listNamesConcepts = CenbdtTabla.search(conn, strWhere, "");
			    			if (!listNamesConcepts.isEmpty()) {
			    				CenbdtTabla bdtTabla = (CenbdtTabla) listNamesConcepts.get(0);
			    				strConcepto += "-" + bdtTabla.getDes();
			    			}
			    	} else {
			    		strConcepto += "-" + cmbConcepto.getNomConcepto();
			    	}
				}
		}
		
		// Concatenamos la fecha Contable.
		strConcepto += " " + fechaContable(conn, nFacturas);
		log.trace("FIN Obtener descripción N_FACTURAS = " + nFacturas + " = " +  strConcepto);
		return strConcepto;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote so the value can sit inside a quoted SQL literal; for example
		// a'b becomes a''b. Null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Calculo de la fecha contable (mes y año) a partir de la prefactura o,
	 * si existe, del comprobante de pago
	 * @param conn
	 * @param nFacturas
	 * @return
	 * @throws SQLException 
	 */
	private static String fechaContable (Connection conn, long nFacturas) throws SQLException {
		// Returns the month and year for the invoice's deviation group. It first takes them from
		// the group's first pre-invoice, then overwrites them with the first payment voucher when
		// one exists, so the voucher wins. The result is empty if the invoice is missing or
		// neither record exists.
		String fecha = "";
		long nGrupoDesvios = 0L;
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);
		
		if ( cmbFactura != null) {
			nGrupoDesvios = cmbFactura.getNGrupoDesvios();
		
			// PREFACTURA (FEC_DESDE)
			String strWhere =  "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			List listPrebills = CencmbPrefacturas.search(conn, strWhere, "");
		
			if (!listPrebills.isEmpty()) {
				CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas)listPrebills.get(0);
				fecha = CenCmbDate.getDateString(cmbPrefactura.getFecDesde(), "MMMM yyyy");
				if (fecha.length() > 0) {
					// Only the first character is upper-cased, so a lower-case month name such as
					// "enero" becomes "Enero". The length check keeps substring from failing on an
					// empty string.
					fecha = fecha.substring(0,1).toUpperCase() + fecha.substring(1,fecha.length());
				}
			}
			
			// COMPROBANTE DE PAGO (FEC_DESDE)
			strWhere =  "N_GRUPO_DESVIOS = " + nGrupoDesvios;
			List listComprPago = CencmbComprPago.search(conn, strWhere, "");
			
			if (!listComprPago.isEmpty()) {
				CencmbComprPago cmbComprPago = (CencmbComprPago) listComprPago.get(0);
				fecha = CenCmbDate.getDateString(cmbComprPago.getFecDesde(), "MMMM yyyy");
				if (fecha.length() > 0) {
					fecha = fecha.substring(0,1).toUpperCase() + fecha.substring(1,fecha.length());
				}
			}
		}
		
		return fecha;
	}
	
	

	/**
	 * 
	 * Método que crea el fichero excel con los datos de las facturas obtenidos
	 * 
	 * @param rqHeader
	 * @param bookEx
	 * @param sheetEx
	 * @param listBills
	 * @return bookEx
	 * @throws NestableException
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	private HSSFWorkbook generateReportExcel(CenRqHeaderData rqHeader, HSSFWorkbook bookEx, HSSFSheet sheetEx,
			List listBills) throws NestableException, BusinessRuleException, SQLException {

		// Writes the header row, then one row per bill, then a total row when there is at least
		// one bill, and returns the same workbook it was given.
		Log log = Log.getInstance();
		log.trace("INICIO generateReportExcel ");

		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		List listDataBill = new ArrayList();
		bookEx = createRowHead(bookEx, sheetEx);
		long listBillsSize = listBills.size();
		for (int i=0; i < listBillsSize; i++) {
			listDataBill = (List)listBills.get(i);
			bookEx = createRow(bookEx, sheetEx,  listDataBill, listBorders);
		}
		// After the loop listDataBill holds the last bill's list. It stays the initial empty list
		// when there are no bills, so this test is true exactly when listBills is non-empty.
		if (!listDataBill.isEmpty()) {
			String total = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser()
					.getId(), "ReportPayCharges_TOTAL", rqHeader.getErrBundle());
			bookEx = createTotalRow(bookEx, sheetEx, listBorders, total, listBillsSize);
			// Merges columns 0 to 4 of the total row so the total text spans the creditor, date
			// and code columns.
			CenCmbExcelUtil.insertMergedInRow(sheetEx, sheetEx.getLastRowNum (), sheetEx.getLastRowNum (), 0, 4); //Proveedor Fila de Sumatorio
		}
		log.trace("FIN generateReportExcel ");
		return bookEx;

	}
	
	
	/**
	 * 
	 * Creación de la fila con los totales
	 * 
	 * @param bookEx
	 * @param sheetEx
	 * @param listBorders
	 * @return bookEx
	 */ 
	private HSSFWorkbook createTotalRow (HSSFWorkbook bookEx, HSSFSheet sheetEx, List<Short> listBorders, String strTexto, long numBills) {

		// Appends the totals row under the data and keeps the same 11-column order as the header.
		int column = 0;
		String strCell = "";
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);

		//Texto Total
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx.getRowNum(), column++, strTexto, listBorders, widthAcreedor, (short)3, (short) 0,1, formatString, (short)9);
		//Fecha Registro
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthFechaRegistro, (short)1,(short) 1,1, formatString, (short)9);
		//Código Factura
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthNFactura, (short)2,(short) 1,1, formatString, (short)9);
		//Fecha Compensación
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthFecCompensacion, (short)1,(short) 1,1, formatString, (short)9);
		//Fecha Vencimiento
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthFechaVencimiento, (short)1,(short) 1,1, formatString, (short)9);
		//Importe sin IVA
		strCell = CenCmbExcelUtil.getColumnName(6L).toString() + 3
				+ ":" + CenCmbExcelUtil.getColumnName(6L).toString()
				+ (numBills + 2L) ;	
		// Header row index 1 is spreadsheet row 2, and data starts at index 2, which is
		// spreadsheet row 3, so n bills occupy rows 3 to n + 2. With 4 bills the sums cover rows 3
		// to 6 and this row is row 7. The ranges from getColumnName(6L) and (7L) must keep
		// addressing the sixth and seventh cells that createRow writes.
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack,rowEx.getRowNum(), column++, "ROUND(SUM("+strCell+"),2)",
						listBorders, widthImporteSinIVA, (short)3, (short)1, 2,
						formatNumber, (short)9);
		//Importe
		strCell = CenCmbExcelUtil.getColumnName(7L).toString() + 3
				+ ":" + CenCmbExcelUtil.getColumnName(7L).toString()
				+ (numBills + 2L) ;
									
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack,rowEx.getRowNum(), column++, "ROUND(SUM("+strCell+"),2)",
									listBorders, widthImporte, (short)3, (short)1, 2,
									formatNumber, (short)9);
		//Moneda
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthMoneda, (short)1,(short) 2,1, formatString, (short)9);
		//Descripción
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthDescripcion, (short)1,(short) 2,1, formatString, (short)9);
		//Combustible
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthCombustible, (short)1,(short) 2,1, formatString, (short)9);
		//Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, "", listBorders, widthConcepto, (short)1,(short) 2,1, formatString, (short)9);
					
		return (bookEx);

	}
	
	/**
	 * Metodo para crear las filas de la tabla
	 * 
	 * @param bookEx
	 * @param sheetEx
	 * @param listDataBill
	 * @param listBorders
	 * @return bookEx
	 */
	private HSSFWorkbook createRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listDataBill, List<Short> listBorders) {

		// Appends one data row after the current last row, writing 11 cells in the same order as
		// createRowHead.
		int column = 0;
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);

		//Proveedor
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(3), listBorders, widthAcreedor, (short)1,(short) 0,1, formatString, (short)9);
		//Fecha Registro
		String dateBill = "";
		// Each date is formatted as dd/MM/yyyy text and left as an empty string when the column
		// was null.
		if (listDataBill.get(4) != null) {
			dateBill = CenCmbDate.getDateString((Date)listDataBill.get(4), "dd/MM/yyyy");
		}
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, dateBill, listBorders, widthFechaRegistro, (short)2,(short) 1, 1, formatDate, (short)9);
		//Código Factura
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(5), listBorders, widthNFactura, (short)1,(short) 0,1, formatString, (short)9);
		//Fecha Compensación
		dateBill = "";
		if (listDataBill.get(13) != null) {
			dateBill = CenCmbDate.getDateString((Date)listDataBill.get(13), "dd/MM/yyyy");
		}
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, dateBill, listBorders, widthFecCompensacion, (short)2,(short) 1, 1, formatDate, (short)9);
		//Fecha Vencimiento
		dateBill = "";
		if (listDataBill.get(6) != null) {
			dateBill = CenCmbDate.getDateString((Date)listDataBill.get(6), "dd/MM/yyyy");
		}
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, dateBill, listBorders, widthFechaVencimiento, (short)2,(short) 1, 1, formatDate, (short)9);
		//Importe sin IVA
		Double importeBillSinIVA = (Double)listDataBill.get(12);
		// Amounts are passed as Double.toString text; for example 1234.5 gives "1234.5".
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack,rowEx.getRowNum(), column++, importeBillSinIVA.toString(),
										listBorders, widthImporteSinIVA, (short)3, (short)1, 0,
										formatNumber, (short)9);
		//Importe 
		Double importeBill = (Double)listDataBill.get(7);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack,rowEx.getRowNum(), column++, importeBill.toString(),
				listBorders, widthImporte, (short)3, (short)1, 0, formatNumber, (short)9);
		//Moneda
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(8), listBorders, widthMoneda, (short)2,(short) 1,1, formatString, (short)9);
		//Descripción
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(11), listBorders, widthDescripcion, (short)1,(short) 1,1, formatString, (short)9);
		//Combustible
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(9), listBorders, widthCombustible, (short)1,(short) 1,1, formatString, (short)9);
		//Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, (String)listDataBill.get(10), listBorders, widthConcepto, (short)1,(short) 1,1, formatString, (short)9);

		return (bookEx);

	}
	
	/**
	 * 
	 * Método que crea la cabecera del report
	 * 
	 * @param bookEx
	 * @param sheetEx
	 * @return
	 */
	private HSSFWorkbook createRowHead(HSSFWorkbook bookEx, HSSFSheet sheetEx) {

		// Writes the column titles into sheet row index 1, the second spreadsheet row, and leaves
		// the first row empty. Data and total rows follow through getLastRowNum, and the total
		// formulas assume this position.
		int column = 0;
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		HSSFRow rowEx = sheetEx.createRow(1);

		//Proveedor
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameAcreedor, listBorders, widthAcreedor, (short)2,(short) 1,1, formatString, (short)55);
		//Fecha Registro
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameFechaRegistro, listBorders, widthFechaRegistro, (short)2,(short) 1,1, formatString, (short)55);
		//Código Factura
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameNFactura, listBorders, widthNFactura, (short)2,(short) 1,1, formatString, (short)55);
		//Fecha Compensación
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameFecCompensacion, listBorders, widthFecCompensacion, (short)2,(short) 1,1, formatString, (short)55);
		//Fecha Vencimiento
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameFechaVencimiento, listBorders, widthFechaVencimiento, (short)2,(short) 1,1, formatString, (short)55);
		//Importe sin IVA
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameImporteSinIVA, listBorders, widthImporteSinIVA, (short)2,(short) 1,1, formatString, (short)55);
		//Importe
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameImporte, listBorders, widthImporte, (short)2,(short) 1,1, formatString, (short)55);
		//Moneda
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameMoneda, listBorders, widthMoneda, (short)2,(short) 1,1, formatString, (short)55);
		//Descripción
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameDescripcion, listBorders, widthDescripcion, (short)2,(short) 1,1, formatString, (short)55);
		//Combustible
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameCombustible, listBorders, widthCombustible, (short)2,(short) 1,1, formatString, (short)55);
		//Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), column++, nameConcepto, listBorders, widthConcepto, (short)2,(short) 1,1, formatString, (short)55);

		return (bookEx);

	}
	
	/**
	 * 
	 * Método que define el tipo de fuente de cada columna
	 * 
	 * @param bookEx
	 */
	private void setFontCell(HSSFWorkbook bookEx) {
		
		// Creates the three fonts in this workbook and stores them in the static fields the row
		// builders read. It must run after the workbook exists and before any row is written.
		fontBoldYellow = bookEx.createFont();
		fontBoldYellow.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldYellow.setColor((short)13);
		
		fontBoldBlack = bookEx.createFont();
		fontBoldBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldBlack.setColor((short)8);
		
		fontBlack = bookEx.createFont();
		fontBlack.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		fontBlack.setColor((short)8);
	}
	
	/**
	 * 
	 * Método que obtiene el valor de los parámetros que se tendran en cuenta para la generación del report
	 * 
	 * @param conn
	 * @param bundle
	 * @param userID
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private void getConstants(Connection conn, ResourceBundle bundle, long userID)
			throws BusinessRuleException, SQLException {

		// Loads each column's title and width from per-user parameters into the static fields. It
		// must run before createRowHead, and a failed lookup stops the whole report.
		nameAcreedor = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_SUMIN", bundle);
		widthAcreedor = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_SUMIN", bundle);
		nameFechaRegistro = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_FECHA", bundle);
		widthFechaRegistro = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_FECHA", bundle);
		nameNFactura = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_CODIGO", bundle);
		widthNFactura = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_CODIGO", bundle);
		nameFechaVencimiento = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_FECHA_VEN", bundle);
		widthFechaVencimiento = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_FECHA_VEN", bundle);
		nameImporte = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_IMPORTE", bundle);
		widthImporte = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_IMPORTE", bundle);
		nameImporteSinIVA = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_IMPORTE_SIN_IVA", bundle);
		widthImporteSinIVA = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_IMPORTE_SIN_IVA", bundle);
		nameFecCompensacion = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_FEC_COMPENSACION", bundle);
		widthFecCompensacion = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_FEC_COMPENSACION", bundle);
		nameMoneda = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_MONEDA", bundle);
		widthMoneda = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_MONEDA", bundle);
		nameDescripcion = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_DESC", bundle);
		widthDescripcion = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_DESC", bundle);
		nameCombustible = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_COMBUS", bundle);
		widthCombustible = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_COMBUS", bundle);
		nameConcepto = CenCmbParamFuncComb.getParamStringByUser(conn, userID,
				"ReportPayCharges_CONCEPTO", bundle);
		widthConcepto = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID,
				"ReportPayChargesWidth_CONCEPTO", bundle);
	}

}
