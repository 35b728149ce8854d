/*
 * Builds an Excel workbook with Apache POI for one supply unit and streams it back as the servlet
 * response. The workbook follows fuel from origin, through port stock, to the centrals, month by
 * month. doPost sets the download headers and calls generateInforme, which reads the unit, derives
 * a month range and calls a fixed chain of complete* methods that each append a block of rows to a
 * single sheet. Most cells are spreadsheet formulas whose references are computed from row
 * numbers, so later blocks read row positions that earlier blocks saved in instance fields and two
 * maps keyed by central name. The call order is therefore binding, and a final pass rewrites a few
 * cells once every row they reference exists.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.util.log.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Instance fields hold Excel row numbers shared between the block builders of one report.
 * generateInforme is synchronized on the servlet instance, so concurrent requests cannot
 * interleave their writes to these fields. Each field must be written by the block that produces
 * it before a later block reads it.
 */
public class CenCmbReportUSTransitDetail extends HttpServlet {

	static final private long serialVersionUID = 1L;

	/**
	 * Maps a central name to the 1-based Excel row of its monthly tonnage row.
	 * completeQuantityTransport fills it, and the central cost, loss and amount blocks read it.
	 */
	private Map hmFilaCantTransCentral=new HashMap();
	/**
	 * Maps a central name to the zero-based index of its row in the second per-central block,
	 * which completeImporteCentral overwrites with amounts.
	 */
	private Map hmFilaImportesCentral=new HashMap();
	/**
	 * Excel row of the origin quantity row; the delivery-point row is this value plus 1.
	 */
	private long lFilaCantidadPort;
	/**
	 * Zero-based column of the PCI parameter within the quantity and quality rows.
	 */
	private long lColumnaPci;
	/**
	 * Ends as the Excel row of the euro total fuel cost; the two rows after it hold the euro per
	 * tonne cost and its running sum.
	 */
	private long lFilaValorFuel;
	/**
	 * Excel row of initial physical stock ('Iniciales (t)'), the divisor of every per-tonne
	 * formula.
	 */
	private int  lFilaTotalExit;
	/**
	 * Excel row of the accumulated fuel-plus-port unit cost, the multiplier for the central
	 * amounts.
	 */
	private long lFilaCosteUnitComPuerAcum;
	/**
	 * Excel row of the transport header and of the last tonnage row; the central tonnage rows run
	 * from lInicioCantTrans+1 to lFinCantTrans.
	 */
	private long lInicioCantTrans;
	private long lFinCantTrans;
	/**
	 * Same bounds for the second per-central block, which later holds amounts.
	 */
	private long lInicioImpTrans;
	private long lFinImpTrans;
	/**
	 * Zero-based index of the last month with a non-zero loss, or -1 when there is none;
	 * generateInforme resets it on each request.
	 */
	private int  mesMermas=-1;
	/**
	 * Excel row of the loss value row; the next row holds the total tonnage of all centrals.
	 */
	private long lFilaValorTotalMermas;
	/**
	 * Excel row of total loss tonnes, used when the loss is added back to the initial stock.
	 */
	private int lFilaMermas;
	/**
	 * Excel row of the monthly fuel-plus-port unit cost.
	 */
	private long lFilaCosteUnitCombPort;
	/**
	 * Excel row of the port logistics cost, read for the first month's initial euro stock.
	 */
	private int lFilaCosteLogPuerto;
	/**
	 * Excel row of 'Iniciales (€)', whose first-month cell is written by
	 * completExistIniEconomicPort.
	 */
	private int lFilaExisIniEco;
	/**
	 * Excel row of the monthly fuel-plus-port cost, added to the final euro stock.
	 */
	private int lFilaCosteCombMasPuerto;
	/**
	 * Excel row of 'Finales (€)', adjusted month by month in completeExistFinEconomicPort.
	 */
	private int lFilaExisFinEco;


    /**
     * GET is handled exactly like POST, so query-string parameters work as well.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
    	this.doPost(req, res);
    }

    /**
     * Any exception from generateInforme is printed and turned into HTTP 500, but only while the
     * response is still uncommitted. Once bytes have been sent, the servlet API no longer lets the
     * status change.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res)  throws IOException {
        boolean booGotError = false;
        String strExtendedMessage = " ";
        try
        {
            String strArchivo = "Informe de vida por Unidad de Suministro";

            // These headers ask clients and proxies not to reuse a cached copy, so each request
            // rebuilds the workbook from current data.
            res.setHeader("expires", "0");
            res.setHeader("Pragma", "public");
            res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("max-age", "0");
            res.setContentType("application/vnd.ms-excel");
            // The file name is the fixed title with .xls appended, whichever unit is requested.
            res.setHeader("Content-Disposition", "inline; filename=" + strArchivo + ".xls" );
            this.generateInforme(req, res);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            booGotError = true;
            strExtendedMessage = Exception_helper.getStackTrace(ex);
            if (!res.isCommitted()) {
                res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }

        }
    }

	/**
	 * Builds the whole sheet on one pooled connection and writes it to the response. Each
	 * complete* call receives the same workbook and sheet and returns the workbook it was given.
	 * An SQLException becomes CenBusinessRuleException code 1, and any other exception becomes
	 * code 100.
	 */
	private synchronized void generateInforme(HttpServletRequest req, HttpServletResponse res)
            throws CenBusinessRuleException {
        Connection conn = null;
		Log log = Log.getInstance();
		Map mapCantPort =new HashMap();
		Map mapCosteFuel =new HashMap();
		Pool dbPool = null;
		log.trace("START method informe");
		// -1 means no month with a loss, which makes the loss-dependent steps leave their month
		// cells empty.
		mesMermas=-1;
		Language language = new Language("ES");
		Country country = new Country("es");
		Profile profile = new Profile();
		profile.setId(1L);

		// Locale.setDefault changes the default for the whole JVM, so other threads see the
		// request locale until the finally block restores it.
		Locale localeDefault = Locale.getDefault();
		Locale.setDefault(req.getLocale());
		// sizeCell (60) and sizeCell/3 (20) are the two size values passed to every row helper,
		// and formatDate is the date pattern they receive.
		long sizeCell = 60;
		String formatDate = "mmm-yy";

        try {

            ResourceBundle errorBundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle",
			   new Locale(language.getLanguageCode(),country.getCountryCode()));
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Auto-commit is off and the finally block always rolls back, so nothing done on this
			// connection is kept.
			conn.setAutoCommit(false);
			ServletOutputStream servletOutputStream = res.getOutputStream();
			// Both request parameters go through Long.parseLong, so a missing or non-numeric value
			// raises NumberFormatException, which is reported as code 100.
			long company=Long.parseLong(req.getParameter("empresa"));
			String nUnidadSumin= req.getParameter("nUnidadSumin");
			HSSFWorkbook workbook=new HSSFWorkbook();
		    HSSFSheet sheet=workbook.createSheet();
		    HSSFFont fontBold=workbook.createFont();
		    fontBold.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		    CencmbUnidadSumin cmbUnidadSumin=CencmbUnidadSumin.read(conn, Long.parseLong(nUnidadSumin));
		    // The range starts on the first day of the unit's fecCurso month. It ends today, or on
		    // the accounting close date when one is set.
		    Date fechaDesde=CenCmbDate.firstDay(cmbUnidadSumin.getFecCurso());
			Date fechaHasta=new Date(new java.util.Date().getTime());
			if(!cmbUnidadSumin.isNullFecCierreContable()){
			    fechaHasta=cmbUnidadSumin.getFecCierreContable();
			}
			// numMonth fixes the sheet width. Column A holds labels, month i uses the zero-based
			// column pair 1+2i (value) and 2+2i (blank), and column 1+2*numMonth holds row totals.
			// With 3 months, the values sit in B, D and F, and the totals in H.
			int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
			// The order below is a dependency chain. Quantities set lFilaCantidadPort and
			// lColumnaPci, transport fills the central row maps, existences set lFilaTotalExit,
			// and the fuel and port costs set the unit-cost rows that the central, loss and amount
			// blocks build on.
			workbook= completeHead(conn, workbook,sheet, cmbUnidadSumin, sizeCell, fontBold, formatDate);
			CenCmbExcelUtil.createRowMergedTitle(workbook, sheet, "INFORMACIÓN GENERAL", numMonth*2+1, true, true, 4, sizeCell, fontBold);
			workbook= completeGeneralInformationUS(conn, errorBundle, workbook,sheet, cmbUnidadSumin, sizeCell, fontBold, fechaDesde, fechaHasta, formatDate);
			workbook= completeQuantityAndQuality(conn, cmbUnidadSumin, workbook,sheet, errorBundle, sizeCell, fontBold, mapCantPort,fechaDesde,fechaHasta, formatDate);
			CenCmbExcelUtil.createRowMergedTitle(workbook, sheet, "INFORMACIÓN MENSUAL", numMonth*2+1, true, true, -1, sizeCell, fontBold);
			workbook= completeQuantityTransport(conn,cmbUnidadSumin, workbook,sheet, sizeCell, fontBold, company, fechaDesde, fechaHasta, formatDate);
			workbook= completeExistencesPort(conn, workbook,sheet, sizeCell, fontBold, fechaDesde, fechaHasta, formatDate);
			workbook= completeCostesFuel(conn, cmbUnidadSumin, workbook,sheet, sizeCell, fontBold, fechaDesde, fechaHasta,mapCosteFuel, formatDate, errorBundle) ;
			workbook= completeCostesPort(conn, cmbUnidadSumin,workbook,sheet, sizeCell, fontBold, fechaDesde, fechaHasta, company, mapCosteFuel, mapCantPort,errorBundle, formatDate);
			workbook= completeCostesCentral(conn, cmbUnidadSumin,workbook,sheet, sizeCell, fontBold, company, fechaDesde, fechaHasta, formatDate);
			workbook= completeMermas(conn,cmbUnidadSumin,workbook,sheet, sizeCell, fontBold, fechaDesde, fechaHasta, formatDate);
			workbook= completeMermasByCentral(conn,cmbUnidadSumin,workbook,sheet, sizeCell, fontBold, company, fechaDesde, fechaHasta, formatDate);
			workbook=completeImporteCentral(conn,cmbUnidadSumin,workbook,sheet, sizeCell, fontBold, company, formatDate, fechaDesde, fechaHasta);
			// These three steps add no rows. They rewrite cells of the existences block whose
			// formulas need rows that only exist now: the loss tonnes, the fuel and port totals,
			// and the monthly fuel-plus-port cost.
			workbook=completeExistenciasConMermas(workbook, sheet, sizeCell, fontBold);
			workbook=completExistIniEconomicPort(workbook, sheet, sizeCell, fontBold);
			workbook=completeExistFinEconomicPort(workbook, sheet, sizeCell, fontBold, fechaDesde, fechaHasta);
		    // The workbook is serialized only after every block is built, so an earlier exception
		    // leaves the output stream empty.
		    workbook.write(servletOutputStream);
		    servletOutputStream.flush();
        	servletOutputStream.close();

        } catch (SQLException e) {
        	e.printStackTrace();
            throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());

        } catch (Exception e) {
        	e.printStackTrace();
           throw new CenBusinessRuleException(100,"1",e.getMessage());

        } finally {

            if (localeDefault != null){
                Locale.setDefault(localeDefault);
            }

           // The rollback and release run on success and on failure. A failing rollback throws
           // from finally, which replaces any exception already propagating.
           try {
	       		if (conn != null) {
	                   conn.rollback();
	                   dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
	                   conn = null;
	           	}
            }catch(SQLException sqle) {
	        	log.trace(sqle.getMessage());
	           throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
	       }
        }
        log.trace("END method informe");
	}

	/**
	 * Writes two bold title rows. The first is the port frame name and the unit name joined by ' -
	 * ', with the frame part dropped when getPortFrame returns 0 or the frame cannot be read. The
	 * second is the fuel subtype description in upper case.
	 */
	private HSSFWorkbook completeHead(Connection conn,HSSFWorkbook workbook, HSSFSheet sheet,
	        CencmbUnidadSumin cmbUnidadSumin, long sizeCell, HSSFFont fontBold, String formatDate) throws SQLException, NestableException {
	    List lstHead=new ArrayList();
	    StringBuffer sbHead=new StringBuffer(100);
	    int newRow=0;
	    boolean formulaFalse=false;
	   if (cmbUnidadSumin!=null){
	       long nMarcoPuerto=0;
	       sbHead=new StringBuffer(100);
	       nMarcoPuerto=CenCmbReportUSTransitCommon.getPortFrame(conn, cmbUnidadSumin.getNUnidadSumin());
	       if (nMarcoPuerto!=0){
	       CencmbMarcosEntrega objMarco=CencmbMarcosEntrega.read(conn,nMarcoPuerto);
	           if (objMarco!=null){
	           sbHead.append(objMarco.getNomMarco()).append(" - ");
	          }
	       }
			sbHead.append(cmbUnidadSumin.getNomUdSumin());
			lstHead.add(sbHead.toString());
	    }
		CenCmbExcelUtil.addRowBoldBorder(workbook, sheet, lstHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		lstHead=new ArrayList();
		lstHead.add(CenCmbSapUtil.getSubtypeFuelDescription(conn, cmbUnidadSumin.getCodSubtipoCombustible()).toUpperCase());
		CenCmbExcelUtil.addRowBoldBorder(workbook, sheet, lstHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
	    return workbook;
	}


	/**
	 * Writes one line that describes the unit: its code, name and supplier (element 1 of
	 * getSupplierData), then 2*numMonth empty cells and the arrival date from fecCurso as
	 * dd/MM/yyyy. Columns 0 through numMonth*2 of that row are then merged, and an empty merged
	 * title row separates it from the next block.
	 */
	private HSSFWorkbook completeGeneralInformationUS(Connection conn,ResourceBundle errorBundle,
            HSSFWorkbook workbook, HSSFSheet sheet, CencmbUnidadSumin cmbUnidadSumin, long sizeCell, HSSFFont fontBold,Date fechaDesde,Date fechaHasta, String formatDate) throws SQLException,
        	BusinessRuleException, NestableException {
		List lstResult=new ArrayList();
		StringBuffer sbHead=new StringBuffer(100000);
		int newRow=0;
	    boolean formulaFalse=false;
	    int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
	    if (cmbUnidadSumin!=null){
			// The runs of spaces inside the text space out the fields within the single merged
			// cell.
			sbHead.append("Unidad de Suministro                                                              ").append(cmbUnidadSumin.getCodUdSumin())
			.append("    ").append(cmbUnidadSumin.getNomUdSumin())
			.append("                             Suministrador        ")
			.append(CenCmbReportUSTransitCommon.getSupplierData(conn, cmbUnidadSumin.getNUnidadSumin(),errorBundle).get(1));
			lstResult.add(sbHead.toString());

	    	for (int i = 0; i < numMonth; i++) {
				lstResult.add("");
				lstResult.add("");
			}
		}
		lstResult.add("F.Llegada: "+CenCmbDate.getDateString(cmbUnidadSumin.getFecCurso(), "dd/MM/yyyy"));
		CenCmbExcelUtil.addRowBoldBorder(workbook, sheet, lstResult, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		CenCmbExcelUtil.insertMergedInRow(sheet, sheet.getLastRowNum(), 0, numMonth*2);
		CenCmbExcelUtil.createRowMergedTitle(workbook, sheet, "", numMonth*2+1, true, true, -1, sizeCell, fontBold);
        return workbook;
	}


	/**
	 * Writes a header, an origin row, a delivery-point row and a formula-only difference row.
	 * Column B holds tonnes, column C repeats the label, and each column from D on holds one
	 * quality parameter, in the key order of the origin quality map. It also records the origin
	 * row and the PCI column for the later per-energy costs.
	 */
	private HSSFWorkbook completeQuantityAndQuality(Connection conn,CencmbUnidadSumin cmbUnidadSumin,
            HSSFWorkbook bookEx,HSSFSheet sheetEx,ResourceBundle errorBundle, long sizeCell,HSSFFont fontBold,
            Map mapCantPort,Date fechaDesde,Date fechaHasta,String formatDate) throws Exception {
		List listHead=new ArrayList();
		List listEmpty=new ArrayList();
		List listQuantityFirstFrame=new ArrayList();
		List listQuantityInPort=new ArrayList();
		List listQuantityDiff=new ArrayList();
		boolean formulaTrue=true;
		boolean formulaFalse=false;
		List listData=new ArrayList();
		Map hmQualityFirstFrame, hmQualityInPort;
		double cantidadOrigen=0, cantidadPuerto=0, cantidadDifer=0, calidadOrigen=0, calidadPuerto=0, calidadDifer=0;
		int newRow=0;
		int numParam=0;
		String codParameterPci;
		// The PCI parameter is chosen from the fuel type and subtype. Its measure description is
		// compared with the quality map keys below, so lColumnaPci is set only when a key equals
		// that description.
		codParameterPci=CenbdmMedidas.read(conn, CenCmbReportUSTransitCommon.getCodParametroPCI(conn, cmbUnidadSumin.getCodTipoCombustible(),
				cmbUnidadSumin.getCodSubtipoCombustible())).getDesMedida();
		int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		// listData is positional: element 0 is the origin quality map, 1 the delivery-point
		// quality map, 2 the origin tonnes and 3 the delivery-point tonnes, both as Double.
		listData=CenCmbReportUSTransitCommon.getDeliveryDataSupplyUnit(conn, cmbUnidadSumin.getNUnidadSumin());
		hmQualityFirstFrame=((Map)listData.get(0));
		hmQualityInPort=((Map)listData.get(1));
		cantidadOrigen=((Double)listData.get(2)).doubleValue();
        cantidadPuerto=((Double)listData.get(3)).doubleValue();
        listHead.add("CANTIDAD(t)");
        listHead.add("");
        listHead.add("CALIDAD");
        for (Iterator iterator = hmQualityFirstFrame.keySet().iterator(); iterator.hasNext();) {
			String key =(String) iterator.next();
			listHead.add(key+" "+CenCmbReportUSTransitCommon.getDescUnitParam(conn, key));
		}
        listQuantityFirstFrame.add("Origen");
        listQuantityFirstFrame.add(new Double(cantidadOrigen));
        listQuantityFirstFrame.add("Origen");
        listQuantityInPort.add("Punto entrega");
        listQuantityInPort.add(new Double(cantidadPuerto));
        listQuantityInPort.add("Punto entrega");
        cantidadDifer = cantidadPuerto  - cantidadOrigen;
        listQuantityDiff.add("T(\"Diferencia Pto. Entrega - Origen\")");
        // getLastRowNum is zero-based, and no row of this block exists yet. The header will be
        // Excel row last+2, the origin row last+3 and the delivery-point row last+4. If the last
        // index is 10, the formula reads B13 and B14.
        String strRefOrigen=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+3);
    	String strRefPunto=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+4);
        // If the delivery-point cell is not a number, the difference cell shows the origin value
        // instead of delivery minus origin.
        listQuantityDiff.add("If(IsNumber("+strRefPunto+"),"+strRefPunto+" - "+strRefOrigen+","+strRefOrigen+")");
    	listQuantityDiff.add("T(\"Diferencia\")");

        for (Iterator iterator = hmQualityFirstFrame.keySet().iterator(); iterator.hasNext();) {
        	 String key = (String) iterator.next();
        	 numParam++;
        	 // A missing value leaves calidadOrigen or calidadPuerto at the value of the previous
        	 // parameter (0 before the first). A key that is absent from the delivery map counts
        	 // as missing.
        	 if (hmQualityFirstFrame.get(key)!=null)
        		 calidadOrigen=((Double)hmQualityFirstFrame.get(key)).doubleValue();
        	 listQuantityFirstFrame.add(new Double(calidadOrigen));
        	 if (hmQualityInPort.get(key)!=null)
        	 	calidadPuerto=((Double)hmQualityInPort.get(key)).doubleValue();
        	 listQuantityInPort.add(new Double(calidadPuerto));

        	 // Recorded as the zero-based position of the value just added, e.g. 3 when the PCI
        	 // parameter is the first quality key.
        	 if (codParameterPci.equals(key)){
        		 lColumnaPci=listQuantityInPort.size()-1;
        	 }


        	 // The n-th parameter sits in zero-based column 2+n, and getColumnName((1+n)+2) is one
        	 // higher. This matches the 1-based numbering of every formula reference here: the
        	 // first parameter is index 3, reference D.
        	 strRefOrigen=CenCmbExcelUtil.getColumnName((1 + numParam) + 2)+String.valueOf(sheetEx.getLastRowNum()+3);
        	 strRefPunto=CenCmbExcelUtil.getColumnName((1 + numParam) + 2)+String.valueOf(sheetEx.getLastRowNum()+4);
        	 listQuantityDiff.add("If(IsNumber("+strRefPunto+"),"+strRefPunto+" - "+strRefOrigen+","+strRefOrigen+")");

        	 // put runs once per parameter with the same key, so the map ends with one entry for
        	 // the unit, or none when the origin map is empty.
        	 mapCantPort.put(new Long(cmbUnidadSumin.getNUnidadSumin()), new Double(cantidadPuerto));
        	 listEmpty.add("");
        }
        CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
        CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listQuantityFirstFrame, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
        // Read after the origin row is added, so this is the origin row's Excel number.
        // completeMermas reads the delivery point at lFilaCantidadPort+1.
        lFilaCantidadPort=sheetEx.getLastRowNum()+1;
        CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listQuantityInPort, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
        CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, listQuantityDiff, sizeCell, sizeCell/3, fontBold, false,formulaTrue, formatDate, newRow);
        CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, "", numMonth*2+1, true, true, -1, sizeCell, fontBold);
		return bookEx;
	}


	/**
	 * Writes the 'SALIDAS PUERTO' header and two blocks of rows, one row per central in each. Each
	 * row holds the monthly tonnes from getQuantityCentral and a ROUND(SUM) total in the last
	 * column. The first block's rows are recorded in hmFilaCantTransCentral. The second block
	 * starts with the same tonnes, and completeImporteCentral later overwrites it with amounts.
	 * Each block queries every central once per month.
	 */
	private HSSFWorkbook completeQuantityTransport(Connection conn,CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx,HSSFSheet sheetEx, long sizeCell,HSSFFont fontBold,long company,Date fechaDesde,Date fechaHasta,
			String formatDate)throws SQLException, BusinessRuleException, NestableException {
		List  listSupplyUnit=new ArrayList();
		List listHead=new ArrayList();
		List listRowCentral=new ArrayList();
		int numMonth=0;
		String strCentral="";
		double quantityCentral=0;
		double totalQuantity=0;
		int newRow=0;
		boolean formulaFalse=false;
		CenCmbBdiElements cmbBdiElements=CenCmbBdiElements.getInstance(company);
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
        listSupplyUnit.add(cmbUnidadSumin);
        Map mapCentrals=CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
        List listEmpty=new ArrayList();
		listEmpty.add("");
        numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
    	listHead.add("SALIDAS PUERTO");
    	// Month names go into the value column as upper-case 'MMMM yy' text, followed by an empty
    	// partner column.
    	for (int i = 0; i < numMonth; i++) {
    		fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			fechaHastaAux=CenCmbDate.lastDay(fechaDesde);
			listHead.add(CenCmbDate.getDateString(fechaDesdeAux, "MMMM yy").toUpperCase());
			listHead.add("");
			listEmpty.add("");
			listEmpty.add("");
		}
    	listEmpty.add("");
    	listHead.add("CANTIDAD CT (t)");

		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
        // This is the header's Excel row; the central rows that existences and losses sum over
        // start one row below it.
        lInicioCantTrans=sheetEx.getLastRowNum()+1;
        for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();) {
        	 listRowCentral=new ArrayList();
        	 strCentral=(String)iterCentral.next();
        	 long codAlmacen=((Long)mapCentrals.get(strCentral)).longValue();
        	 listRowCentral.add(strCentral+" (t)");
        	 totalQuantity=0;
        	 // Month i runs from calculaFecha(fechaDesde, "MEN", i) to the last day of that month.
        	 // totalQuantity is summed here, but the row total shown is the sheet formula.
        	 for (int i = 0; i < numMonth; i++) {
     			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
     			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);
     			quantityCentral=CenCmbReportUSTransitCommon.getQuantityCentral(conn, cmbUnidadSumin.getNUnidadSumin(),codAlmacen,fechaDesdeAux,fechaHastaAux);
     			listRowCentral.add(new Double(quantityCentral));
     			totalQuantity +=quantityCentral;
     			listRowCentral.add("");
     		}
     		
     		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listRowCentral, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
     		// Later blocks look rows up by central name, so they do not depend on the order in
     		// which the map yields centrals.
     		hmFilaCantTransCentral.put(strCentral, new Integer(sheetEx.getLastRowNum()+1));

     		// The total covers getColumnName(2) through getColumnName(1+numMonth*2), i.e. every
     		// month column including the blanks, and is written into zero-based column
     		// 1+2*numMonth. For 3 months at Excel row 20, column H gets ROUND(SUM(B20:G20), 2).
     		String strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
     		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
     		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listRowCentral.size(), "ROUND(SUM("+strRef+"), 2)",
     				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
        }
        lFinCantTrans=sheetEx.getLastRowNum()+1;
        
        // The second block starts right after the last tonnage row, so lInicioImpTrans equals
        // lFinCantTrans.
        lInicioImpTrans=sheetEx.getLastRowNum()+1;
        for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();) {
       	 listRowCentral=new ArrayList();
       	 strCentral=(String)iterCentral.next();
       	 long codAlmacen=((Long)mapCentrals.get(strCentral)).longValue();
       	 listRowCentral.add(strCentral);
       	 totalQuantity=0;
       	 for (int i = 0; i < numMonth; i++) {
    			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
    			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);
    			quantityCentral=CenCmbReportUSTransitCommon.getQuantityCentral(conn, cmbUnidadSumin.getNUnidadSumin(),codAlmacen,fechaDesdeAux,fechaHastaAux);
    			listRowCentral.add(new Double(quantityCentral));
    			totalQuantity +=quantityCentral;
    			listRowCentral.add("");
    		}
    		
    		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listRowCentral, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
    		// Stores getLastRowNum() itself, the zero-based row index, which
    		// completeImporteCentral passes back as a row argument.
    		hmFilaImportesCentral.put(strCentral, new Integer(sheetEx.getLastRowNum()));

    		String strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
    		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
    		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listRowCentral.size(), "ROUND(SUM("+strRef+"), 2)",
    				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
       }
        lFinImpTrans=sheetEx.getLastRowNum()+1;
        CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, "", numMonth*2+1, true, true, -1, sizeCell, fontBold);
        // After the closing title row, last minus (2 × centrals + 1) is the header row. With 2
        // centrals, the merge starts 5 rows above the last.
        CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-(mapCentrals.size()*2+1), mapCentrals.size()*2+1, 2);
		return bookEx;
	}



	/**
	 * Writes 'EXISTENCIAS PUERTO' with four formula rows: initial tonnes, initial euros, final
	 * tonnes and final euros. Each month's final stock is its initial stock minus what the
	 * centrals took that month, and each later month starts from the previous month's final, so
	 * stock rolls forward across the columns. The rows saved here are read by the cost blocks and
	 * by the three closing passes.
	 */
	private HSSFWorkbook completeExistencesPort(Connection conn, HSSFWorkbook bookEx,
			HSSFSheet sheetEx, long sizeCell, HSSFFont fontBold,Date fechaDesde,Date fechaHasta,
			String formatDate) throws SQLException, BusinessRuleException, NestableException {
		List listHead=new ArrayList();
		int numMonth=0;
		String strRefCantPort="";
		String strRefExitIni="";
		Date fechaDesdeAux=fechaDesde;
		int newRow=0;
		List listExistIniFis=new ArrayList();
		listExistIniFis.add("T(\"Iniciales (t)\")");
		List listExistIniEco=new ArrayList();
		listExistIniEco.add("T(\"Iniciales (\u20ac)\")");
		List listExistFinFis=new ArrayList();
		listExistFinFis.add("T(\"Finales (t)\")");
		List listExistFinEco=new ArrayList();
		listExistFinEco.add("T(\"Finales (\u20ac)\")");
		boolean formulaFalse=false;
		numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
        listHead.add("EXISTENCIAS PUERTO");
        for (int i = 0; i < numMonth; i++) {
			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			listHead.add(CenCmbDate.getDateString(fechaDesdeAux, "MMMM yy").toUpperCase());
			listHead.add("");
			// The first month's initial tonnes are the origin tonnes in column B of
			// lFilaCantidadPort. Its initial euro cell stays an empty text formula until
			// completExistIniEconomicPort fills it.
			if(i==0){
				strRefCantPort=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCantidadPort);
				listExistIniFis.add(strRefCantPort);
				listExistIniFis.add("T(\"\")");
			}else{
				// With the header at Excel row last+2, the rows are: initial t at last+3, initial
				// € at last+4, final t at last+5 and final € at last+6. getColumnName(i*2) is the
				// previous month's value column, so month 2 reads D at last+5.
				String strRef=CenCmbExcelUtil.getColumnName(i*2)+String.valueOf(sheetEx.getLastRowNum()+5);
				listExistIniFis.add(strRef);
				listExistIniFis.add("T(\"\")");
			}
			if(i==0){
				listExistIniEco.add("T(\"\")");
				listExistIniEco.add("T(\"\")");
			}else{
				String strRef=CenCmbExcelUtil.getColumnName(i*2)+String.valueOf(sheetEx.getLastRowNum()+6);
				listExistIniEco.add(strRef);
				listExistIniEco.add("T(\"\")");
			}
			// Final tonnes are ROUND(initial − SUM of this month's column over the central tonnage
			// rows, 2). For example, 5000 initial with centrals taking 1200 and 800 gives 3000.
			String strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lInicioCantTrans+1)+":"+
			CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFinCantTrans);
			strRefExitIni=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+3);
			listExistFinFis.add("ROUND("+strRefExitIni+" - SUM("+strRef+"),2)");
			listExistFinFis.add("T(\"\")");

			// Final euros subtract the same month's column over the second per-central block,
			// which ends up holding the central amounts.
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lInicioImpTrans+1)+":"+
			CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFinImpTrans);
			strRefExitIni=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+4);
			listExistFinEco.add("ROUND("+strRefExitIni+" - SUM("+strRef+"),2)");
			listExistFinEco.add("T(\"\")");
		}
		listHead.add("");

		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		listExistIniFis.add("T(\"\")");
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listExistIniFis, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		// Every €/t formula divides by a month cell of this row, and completeExistenciasConMermas
		// adds the loss into one of its cells.
		lFilaTotalExit=sheetEx.getLastRowNum()+1;

		listExistIniEco.add("T(\"\")");
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listExistIniEco, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		lFilaExisIniEco=sheetEx.getLastRowNum()+1;

		listExistFinFis.add("T(\"\")");
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listExistFinFis, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		listExistFinEco.add("T(\"\")");
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listExistFinEco, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		lFilaExisFinEco=sheetEx.getLastRowNum()+1;
		CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, "", numMonth*2+1, true, true, -1, sizeCell, fontBold);
        CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-5 , 5, 2);
		return bookEx;
	}


	/**
	 * Adds a 'CENTRALES' header, then a block for each central. Each block has a name row, one row
	 * per cost concept with monthly amounts from getCentralCost, and four formula rows. These give
	 * the total cost, the services cost per tonne delivered to that central, the combined
	 * fuel+port+central €/t, and that figure divided by the PCI and multiplied by 100. It relies
	 * on hmFilaCantTransCentral, lFilaCantidadPort, lColumnaPci and on the rows just above its
	 * header.
	 */
	private HSSFWorkbook completeCostesCentral(Connection conn,CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx,HSSFSheet sheetEx, long sizeCell,HSSFFont fontBold,long company,
			Date fechaDesde ,Date fechaHasta,String formatDate)	throws SQLException, BusinessRuleException, NestableException {


		List  listSupplyUnit=new ArrayList();
		List listHead=new ArrayList();
		List listRowCentral=new ArrayList();
		List  lstRowCost=new ArrayList();
		Map hmConcepts=new HashMap();
		int numMonth=0;
		String strCentral="";
		int lNumRowCentral=0;
		double quantityCentral=0;
		long currentRowCentrales=0;
		long numRowTextCentrales=0;
		String strRef="";
		String strRefCost="";
		String strRefPci="";
		List lstTotalCostesCentral=new ArrayList();
		List lstTotalCostesUnitCentral=new ArrayList();
		List lstCosteUnitarioCombPortCen=new ArrayList();
		List lstCosteUnitarioCombPortCentCen=new ArrayList();
		int newRow=0;
		CenCmbBdiElements cmbBdiElements=CenCmbBdiElements.getInstance(company);
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
		boolean formulaFalse=false;
		listSupplyUnit.add(cmbUnidadSumin);
		// The centrals are fetched again here; rows from earlier blocks are matched by name, not
		// by position.
		Map mapCentrals=CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
		numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		listHead.add("CENTRALES");
        for (int i = 0; i < numMonth; i++) {
        	fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			listHead.add(CenCmbDate.getDateString(fechaDesdeAux, "MMMM yy").toUpperCase());
			listHead.add("");
		}
        listHead.add("TOTAL CENTRALES");

		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
        // This is the header's Excel row. Two rows up, past completeCostesPort's closing title, is
        // its accumulated fuel-plus-port unit cost row.
        numRowTextCentrales=sheetEx.getLastRowNum()+1;

    for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();) {
       	 listRowCentral=new ArrayList();
       	 strCentral=(String)iterCentral.next();
       	 long codAlmacen=((Long)mapCentrals.get(strCentral)).longValue();
       	 listRowCentral.add(strCentral.toUpperCase());

       	 lstTotalCostesCentral=new ArrayList();
       	 lstTotalCostesCentral.add("T(\"TOTAL COSTES CENTRAL\")");

       	 lstTotalCostesUnitCentral=new ArrayList();
   		 lstTotalCostesUnitCentral.add("T(\"COSTE UNITARIO Servicios (\u20ac/t)\")");

      	 lstCosteUnitarioCombPortCen=new ArrayList();
      	 lstCosteUnitarioCombPortCen.add("T(\"COSTE UNITARIO COMB + PUERTO + CENTRAL (\u20ac/t)\")");

      	 lstCosteUnitarioCombPortCentCen=new ArrayList();
      	 lstCosteUnitarioCombPortCentCen.add("T(\"COSTE UNITARIO COMB + PUERTO + CENTRAL (c\u20ac/te)\")");

         // Each concept description maps to a list of concept numbers. A null list gives a row
         // that holds only the label and the total formula.
         hmConcepts=CenCmbReportUSTransitCommon.getCentralConceptDesc(conn, listSupplyUnit, codAlmacen);
       	 Iterator iter = hmConcepts.keySet().iterator();

        for (int i = 0; i < numMonth; i++) {
        	listRowCentral.add("");
        	listRowCentral.add("");
		}
       	listRowCentral.add("");

       	CenCmbExcelUtil.addRowBoldBorderFirstColumn(bookEx, sheetEx, listRowCentral, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
        // Per central, with R as this name row and n concepts: concepts at R+1..R+n, total at
        // R+n+1, unit services at R+n+2, fuel+port+central at R+n+3 and its per-PCI version at
        // R+n+4. The formulas below depend on this order.
        currentRowCentrales=sheetEx.getLastRowNum()+1;
       	 while(iter.hasNext()){
       	        lstRowCost=new ArrayList();
       		 	String key=(String)iter.next();
       		 	lstRowCost.add(key);

       		 	if (hmConcepts.get(key) != null){
       		 		List lstNConceptosMarco = (List)hmConcepts.get(key);
		       		for (int i = 0; i < numMonth; i++) {
		       			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
		       			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);
		       			// One query per concept row and month, using the unit and the month's
		       			// first and last day.
		       			quantityCentral=CenCmbReportUSTransitCommon.getCentralCost(conn, lstNConceptosMarco, fechaDesdeAux, fechaHastaAux, cmbUnidadSumin.getNUnidadSumin());
		       			lstRowCost.add(new Double(quantityCentral));
		       			lstRowCost.add("");
		       		}
       		    }

   			    CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstRowCost, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
       			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
	     		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
	     		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstRowCost.size(), "ROUND(SUM("+strRef+"), 2)",
	     				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
       	}

       	for (int i = 0; i < numMonth; i++) {
	       	strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+1)+":"+
	     	CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+hmConcepts.size());
	     	// With no concepts, a plain "0" is written instead of a SUM over an empty row range.
	     	if(hmConcepts.isEmpty())
	     		lstTotalCostesCentral.add("0");
	     	else
	     		lstTotalCostesCentral.add("ROUND(SUM("+strRef+"), 2)");

       		// When the central has no tonnage row, lNumRowCentral keeps the value from an earlier
       		// central, or 0 at first.
       		if(hmFilaCantTransCentral.containsKey(strCentral)){
       			lNumRowCentral=((Integer)hmFilaCantTransCentral.get(strCentral)).intValue();
       		}
       		strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+1)+":"+
	     	CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+hmConcepts.size());
       		strRefCost=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lNumRowCentral);
	     	// Unit services cost is the SUM of the month's concept amounts divided by the tonnes
	     	// delivered to the central that month, or 0 when no tonnes were delivered. For
	     	// example, 6000 over 400 t gives 15.
	     	lstTotalCostesUnitCentral.add("ROUND(If("+strRefCost+" = 0,0,(SUM("+strRef+") / "+strRefCost+")), 2)");

       		// Adds the unit services cost (R+n+2) to the month's accumulated fuel-plus-port unit
       		// cost from the port block.
       		strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+hmConcepts.size()+2);
       		strRefCost=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(numRowTextCentrales-2);
	     	lstCosteUnitarioCombPortCen.add("ROUND(SUM("+strRef+","+strRefCost+"), 2)");

       		strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(currentRowCentrales+hmConcepts.size()+3);
       		// Divides the combined €/t at R+n+3 by the origin PCI cell and multiplies by 100. For
       		// example, 90 with a PCI of 6000 gives 1.5; a PCI of 0 gives 0.
       		strRefPci=CenCmbExcelUtil.getColumnName(1+lColumnaPci)+String.valueOf(lFilaCantidadPort);
	     	lstCosteUnitarioCombPortCentCen.add("ROUND(If("+strRefPci+" = 0,0,(("+strRef+" / "+strRefPci+")*100)), 2)");

	     	lstTotalCostesCentral.add("T(\"\")");
	     	lstTotalCostesUnitCentral.add("T(\"\")");
	     	lstCosteUnitarioCombPortCen.add("T(\"\")");
	     	lstCosteUnitarioCombPortCentCen.add("T(\"\")");
	     	// Only the total-cost row gets a figure in the totals column. With i = numMonth-1,
	     	// getColumnName(1+i*2+3) is 2*numMonth+2, the totals column reference.
	     	if(i==(numMonth-1)){
	     		strRef=CenCmbExcelUtil.getColumnName(1+i*2+3)+String.valueOf(currentRowCentrales+1)+":"+
		     	CenCmbExcelUtil.getColumnName(1+i*2+3)+String.valueOf(currentRowCentrales+hmConcepts.size());
		     	if(hmConcepts.isEmpty())
		     		lstTotalCostesCentral.add("0");
		     	else
		     		lstTotalCostesCentral.add("ROUND(SUM("+strRef+"), 2)");
	     	}
	     	
       	}
       	lstTotalCostesUnitCentral.add("T(\"\")");
       	lstCosteUnitarioCombPortCen.add("T(\"\")");
       	lstCosteUnitarioCombPortCentCen.add("T(\"\")");

       	 CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCostesCentral, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);

       	 CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCostesUnitCentral, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);
       	 CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstCosteUnitarioCombPortCen, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);

       	 CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstCosteUnitarioCombPortCentCen, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);

       	 // The merge start is the last row minus (n+6), passed together with that count, so it
       	 // grows with the central's concept count.
       	 CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-(hmConcepts.size()+6), hmConcepts.size()+6, 2);

       }

		return bookEx;
	}

	/**
	 * Writes the fuel cost block. Each month has a fuel valuation and up to two optional cost
	 * concepts, each in a euro row and a dollar row, followed by formula rows for the total, the
	 * cost per initial tonne and its running sum. The optional rows appear only when existConcept
	 * finds the concept for the unit, and they shift every later row, so the formula offsets
	 * depend on both flags. The euro valuation of each month goes into mapCosteFuel.
	 */
	private HSSFWorkbook completeCostesFuel(Connection conn, CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell,
			HSSFFont fontBold,Date fechaDesde ,Date fechaHasta,Map mapCosteFuel,
			String formatDate,ResourceBundle errorBundle) throws SQLException, BusinessRuleException, 
			NestableException, UnsupportedEncodingException {

		double totalValEuros=0, valEuros=0, totalValDolar=0, valDolar=0,
		totalPrecioEuros=0, totalPrecioDolar=0, precioDolar=0, precioEuros=0;
		boolean boldFalse=false;
		boolean boldTrue=true;
		double costeEnelTradeD=0, costeEnelTradeE=0, costeEETE=0, costeEETD=0;
		Log log = Log.getInstance();
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
		int newRow=0;
		boolean formulaFalse=false;
		// Each concept code comes from a global constant and is wrapped in single quotes before
		// being passed to existConcept and getCostePort.
		String codConceptEnelTrade="'"+CenCmbShared.getGlobalCteString(conn,"CMB_COSTE_ENEL_TRADE",errorBundle)+"'";
		boolean existEnelTrade=CenCmbReportUSTransitCommon.existConcept(conn, cmbUnidadSumin.getNUnidadSumin(), codConceptEnelTrade,errorBundle);
		String codConceptEET="'"+CenCmbShared.getGlobalCteString(conn,"CMB_COSTES_EET",errorBundle)+"'";
		boolean existEET=CenCmbReportUSTransitCommon.existConcept(conn, cmbUnidadSumin.getNUnidadSumin(), codConceptEET,errorBundle);
		List listHead=new ArrayList();
		int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		listHead.add("COSTES (\u20ac)");
		for (int i = 0; i < numMonth; i++) {
			listHead.add("");
			listHead.add("");
		}
		listHead.add("COSTES (\u20ac)");
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		CenCmbExcelUtil.insertMergedInRow(sheetEx, sheetEx.getLastRowNum(), 0, numMonth*2);
	
		List listFuel=new ArrayList();
		listFuel.add("COMBUSTIBLE");
		List listValoracionE=new ArrayList();
		listValoracionE.add("Combustible (\u20ac)");
		List listCosteEnelTradeE=new ArrayList();
		listCosteEnelTradeE.add("Costes Enel Trade (\u20ac)");
		List listCosteEETE=new ArrayList();
		listCosteEETE.add("Costes EET (\u20ac)");
	
		List listCostesE=new ArrayList();
		List listCostesD=new ArrayList();
		listCostesE.add("T(\"COSTE COMB (\u20ac)\")");
		listCostesD.add("T(\"COSTE COMB ($)\")");
		
		
		List listPrecioE=new ArrayList();
		listPrecioE.add("T(\"TOTAL COMB (\u20ac/t)\")");
		List listValoracionD=new ArrayList();
		listValoracionD.add("Combustible ($)");
		List listCosteEnelTradeD=new ArrayList();
		listCosteEnelTradeD.add("Costes Enel Trade ($)");
		List listCosteEETD=new ArrayList();
		listCosteEETD.add("Costes EET ($)");
		List listPrecioD=new ArrayList();
		listPrecioD.add("T(\"TOTAL COMB ($/t)\")");
		List listTotalCombAcumE=new ArrayList();
		listTotalCombAcumE.add("T(\"TOTAL COMB ACUMULADO (\u20ac/t)\")");
		List listTotalCombAcumD=new ArrayList();
		listTotalCombAcumD.add("T(\"TOTAL COMB ACUMULADO ($/t)\")");
	
		for (int i = 0; i < numMonth; i++) {
			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);
			listFuel.add("");
			listFuel.add("");
			List listCostes=CenCmbReportUSTransitCommon.getCostesFuel(conn, cmbUnidadSumin.getNUnidadSumin(), fechaDesdeAux, fechaHastaAux);
			valEuros = ((Double)listCostes.get(0)).doubleValue();
			precioEuros = ((Double)listCostes.get(1)).doubleValue();
			valDolar = ((Double)listCostes.get(2)).doubleValue();
			precioDolar = ((Double)listCostes.get(3)).doubleValue();
	
			// Each month keeps one currency. Equal euro and dollar values keep the euro figures
			// and zero the dollar ones; different values zero the euro side. So 100/100 gives €100
			// and $0, and 100/110 gives €0 and $110.
			if ( valEuros == valDolar) {
				valDolar = 0;
				precioDolar = 0;
			} else {
				valEuros = 0;
				precioEuros = 0;
			}
			listValoracionE.add(new Double(valEuros));
   			listValoracionE.add("");
    		totalValEuros += valEuros;
			// Keyed by the Long month index 0..numMonth-1, holding the euro valuation after the
			// currency rule.
			mapCosteFuel.put(new Long(i), new Double(valEuros));
			
			if(existEnelTrade){
				listCostes=CenCmbReportUSTransitCommon.getCostePort(conn, cmbUnidadSumin.getNUnidadSumin(), fechaDesdeAux, fechaHastaAux, codConceptEnelTrade, "LIB", log);
				costeEnelTradeE=((Double)listCostes.get(0)).doubleValue();
				costeEnelTradeD=((Double)listCostes.get(1)).doubleValue();
				// The same one-currency rule applies to the optional concepts, with element 0 as
				// euros and element 1 as dollars.
				if ( costeEnelTradeE == costeEnelTradeD) {
					costeEnelTradeD = 0;
				} else {
					costeEnelTradeE = 0;
				}
				listCosteEnelTradeE.add(new Double (costeEnelTradeE));
				listCosteEnelTradeE.add("");
			}
			
			if(existEET){
				listCostes=CenCmbReportUSTransitCommon.getCostePort(conn, cmbUnidadSumin.getNUnidadSumin(), fechaDesdeAux, fechaHastaAux, codConceptEET, "LIB", log);
				costeEETE=((Double)listCostes.get(0)).doubleValue();
				costeEETD=((Double)listCostes.get(1)).doubleValue();
				if ( costeEETE == costeEETD) {
					costeEETD = 0;
				} else {
					costeEETE = 0;
				}
				listCosteEETE.add(new Double (costeEETE));
				listCosteEETE.add("");
			}
			// Offsets from the header row L: COMBUSTIBLE at L+2, euro valuation at L+3, then the
			// optional euro rows, then the euro total. rowEnd is the last summed row and rowSuma
			// the total row: 3/4 with no optional rows, 4/5 with one, 5/6 with both.
			int rowSuma=4;
			int rowEnd=3;
			if(existEnelTrade || existEET){
				rowSuma=5;
				rowEnd=4;
				if (existEnelTrade && existEET){
					rowEnd=5;
					rowSuma=6;
				}
			}
			String strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+3)+":"+
			CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowEnd);
	
			listCostesE.add("ROUND(SUM("+strRef+"), 2)");
			listCostesE.add("T(\"\")");
			String strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
			// Euros per tonne of initial stock: the total at rowSuma divided by the month's
			// 'Iniciales (t)' cell, or 0 when that stock is 0.
			listPrecioE.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			listPrecioE.add("T(\"\")");
			totalPrecioEuros += precioEuros;

			if(i==0){
				strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
				strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
				listTotalCombAcumE.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			}else{
				// The running sum adds this month's €/t to the previous month's value (column
				// getColumnName(i*2)) in the accumulated row, two below the total. For example,
				// 12.5 followed by 3.2 gives 15.7.
				String strRefTotalAnt=CenCmbExcelUtil.getColumnName(i*2)+String.valueOf(sheetEx.getLastRowNum()+rowSuma+2);
				strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
				strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
				listTotalCombAcumE.add("ROUND("+strRefTotalAnt+" + If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			}
			listTotalCombAcumE.add("T(\"\")");
	
	
			listValoracionD.add(new Double(valDolar));
   			listValoracionD.add("");
    		totalValDolar += valDolar;

			if(existEnelTrade){
				listCosteEnelTradeD.add(new Double (costeEnelTradeD));
				listCosteEnelTradeD.add("");
			}
			
			if(existEET){
				listCosteEETD.add(new Double (costeEETD));
				listCosteEETD.add("");
			}
			// The dollar offsets continue after the three euro formula rows. The first dollar row
			// is at rowSuma+3 (7 with no optional rows), and each optional row adds one. With both
			// optional rows present, rowBegin is 9, rowEnd 11 and rowSuma 12.
			int rowBegin=rowSuma+3;
			rowEnd=rowBegin;
			rowSuma+=4;
			if(existEnelTrade || existEET){
				rowSuma+=1;
				rowEnd+=1;
				if (existEnelTrade && existEET){
					rowEnd+=1;
					rowSuma+=1;
				}
			}
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowBegin)+":"+
			CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowEnd);

			listCostesD.add("ROUND(SUM("+strRef+"), 2)");
			listCostesD.add("T(\"\")");
			strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
			listPrecioD.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			listPrecioD.add("T(\"\")");
			totalPrecioDolar += precioDolar;
			if(i==0){
				strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
				strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
				listTotalCombAcumD.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			}else{
				String strRefTotalAnt=CenCmbExcelUtil.getColumnName(i*2)+String.valueOf(sheetEx.getLastRowNum()+rowSuma+2);
				strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
				strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+rowSuma);
				listTotalCombAcumD.add("ROUND("+strRefTotalAnt+" + If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
			}
			listTotalCombAcumD.add("T(\"\")");
		}
	
		listFuel.add("COMBUSTIBLE");
	
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listFuel, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
	
		CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, listValoracionE, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		String strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		lFilaValorFuel=sheetEx.getLastRowNum()+1;
		if(existEnelTrade){
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEnelTradeE, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
			CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeE.size(), "ROUND(SUM("+strRef+"), 2)",
					false, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
		}
	
		if(existEET){
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEETE, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
			CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETE.size(), "ROUND(SUM("+strRef+"), 2)",
					false, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
		}
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCostesE, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
			CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesE.size(), "ROUND(SUM("+strRef+"), 2)",
					true, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
			// Reassigned to the euro total row. completeCostesPort reads this row and the next two
			// (€/t and accumulated €/t), so those rows must follow it directly.
			lFilaValorFuel=sheetEx.getLastRowNum()+1;
			listPrecioE.add("T(\"\")");
	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listPrecioE, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listTotalCombAcumE, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		String strRefCantPort=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaTotalExit);
		// The totals cell of the accumulated row divides the euro total's totals cell (Excel row
		// last−1, two rows up) by the first month's initial tonnes in column B.
		strRef=CenCmbExcelUtil.getColumnName(1+numMonth*2+1)+String.valueOf(sheetEx.getLastRowNum()-1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listTotalCombAcumE.size(), "ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listValoracionD, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
			CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "ROUND(SUM("+strRef+"), 2)",
					false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
			if (existEnelTrade) {
				CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEnelTradeD, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
				strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
				CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeD.size(), "ROUND(SUM("+strRef+"), 2)",
						false, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
			}
			if (existEET) {
				CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEETD, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
				strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
				CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETD.size(), "ROUND(SUM("+strRef+"), 2)",
						false, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
			}
			
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCostesD, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
			strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
			CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesD.size(), "ROUND(SUM("+strRef+"), 2)",
					true, false, false, true, true, sizeCell,  new Short((short)2), fontBold);
			listPrecioD.add("T(\"\")");
	
	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listPrecioD, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listTotalCombAcumD, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		strRefCantPort=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaTotalExit);
		strRef=CenCmbExcelUtil.getColumnName(1+numMonth*2+1)+String.valueOf(sheetEx.getLastRowNum()-1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listTotalCombAcumD.size(), "ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)",
				boldTrue, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);


		// The merge count is 10 with neither optional row, 11 when only the first exists, and 12
		// whenever the second exists.
		int initRow=10;
		if(existEnelTrade || existEET){
			if(existEnelTrade)
				initRow=11;
			if(existEET)
				initRow=12;
		}
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-initRow , initRow, 2);
	
		return bookEx;
	}

	/**
	 * Writes the port block. It holds the monthly services with and without VAT from getCostePort,
	 * their sum as logistics cost, that cost per initial tonne and its running sum. A TOTAL
	 * section then combines these with the fuel rows into fuel-plus-port cost, unit cost and
	 * accumulated unit cost. It records the rows that the central, loss and existence steps read.
	 */
	private HSSFWorkbook completeCostesPort(Connection conn, CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell,
			HSSFFont fontBold,Date fechaDesde ,Date fechaHasta ,long idCompany,Map mapCosteFuel,Map mapCantPort,
			ResourceBundle errorBundle,String formatDate)	throws SQLException, BusinessRuleException, NestableException {

		double totalCosteIVA = 0, costeIVA = 0, totalCosteSinIVA = 0, costeSinIVA = 0,
				costeEnelTrade=0, totalLogPuerto=0;
		boolean boldTrue=true;
		boolean boldFalse=false;
		long nUnidadSumin=0;
		Log log = Log.getInstance();
		int newRow=0;
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
		boolean formulaFalse=false;


		// The company parameter is a comma list turned into quoted codes, so A,B becomes 'A','B'.
		// An empty parameter leaves an empty string.
		StringTokenizer tokenWithIVA = new StringTokenizer(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "CONCEPTOS_SERVICIOS_CON_IVA", errorBundle), ",");
		String codeConceptsWithIVA = "";
		if (tokenWithIVA.hasMoreTokens()) {
			codeConceptsWithIVA = "'" + tokenWithIVA.nextToken() + "'";
		}
		while (tokenWithIVA.hasMoreTokens()) {
			codeConceptsWithIVA += ",'" + tokenWithIVA.nextToken() + "'";
		}
		StringTokenizer tokenWithOutIVA = new StringTokenizer(
				CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "CONCEPTOS_SERVICIOS_SIN_IVA", errorBundle), ",");
		String codeConceptsWithOutIVA = "";
		if (tokenWithOutIVA.hasMoreTokens()) {
			codeConceptsWithOutIVA = "'" + tokenWithOutIVA.nextToken() + "'";
		}
		while (tokenWithOutIVA.hasMoreTokens()) {
			codeConceptsWithOutIVA += ",'" + tokenWithOutIVA.nextToken() + "'";
		}

		List listHead=new ArrayList();
		int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		listHead.add("PUERTO");
		for (int i = 0; i < numMonth; i++) {
			listHead.add("");
			listHead.add("");
		}
		listHead.add("PUERTO");
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		CenCmbExcelUtil.insertMergedInRow(sheetEx, sheetEx.getLastRowNum(), 0, numMonth*2);

		List listCosteIVA=new ArrayList();
		listCosteIVA.add("Costes con IVA");
		List listCosteSinIVA=new ArrayList();
		listCosteSinIVA.add("Costes exentos IVA");

		List listCosteLogPort=new ArrayList();
		listCosteLogPort.add("T(\"COSTE LOGÍSTICA PORTUARIA (\u20ac)\")");
		List listCosteUnitLogPort=new ArrayList();
		listCosteUnitLogPort.add("T(\"COSTE UNIT LOG PORT (\u20ac/t)\")");
		List listCosteUnitLogPortAcum=new ArrayList();
		listCosteUnitLogPortAcum.add("T(\"COSTE UNIT LOG PORT ACUMULADO (\u20ac/t)\")");
		List listCosteCombPort=new ArrayList();
		listCosteCombPort.add("T(\"COSTES COMB + PUERTO (\u20ac)\")");
		List listCosteUnitCombPort=new ArrayList();
		listCosteUnitCombPort.add("T(\"COSTE UNITARIO COMB + PUERTO (\u20ac/t)\")");
		List listCosteUnitCombPortAcum=new ArrayList();
		listCosteUnitCombPortAcum.add("T(\"COSTE UNITARIO COMB + PUERTO ACUM (\u20ac/t)\")");
		List listTotal=new ArrayList();
		

		listTotal.add("TOTAL");
		for (int i = 0; i < numMonth; i++) {
			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);

			nUnidadSumin = cmbUnidadSumin.getNUnidadSumin();

			// Element 0 of each result is the month amount; the second call uses the exempt
			// concept list.
			List listCoste=CenCmbReportUSTransitCommon.getCostePort(conn, nUnidadSumin, fechaDesdeAux, fechaHastaAux, codeConceptsWithIVA,"SER",log);
			costeIVA = ((Double)listCoste.get(0)).doubleValue();
			listCosteIVA.add(new Double(costeIVA));
			listCosteIVA.add("");
    		totalCosteIVA += costeIVA;
			listCoste=CenCmbReportUSTransitCommon.getCostePort(conn, nUnidadSumin, fechaDesdeAux, fechaHastaAux, codeConceptsWithOutIVA,"SER",log);
			costeSinIVA = ((Double)listCoste.get(0)).doubleValue();
			listCosteSinIVA.add(new Double(costeSinIVA));
			listCosteSinIVA.add("");
    		totalCosteSinIVA += costeSinIVA;
    		totalLogPuerto +=costeIVA+costeSinIVA+costeEnelTrade;
    		
    		// Rows from header L: with VAT at L+2, exempt at L+3, logistics at L+4, unit at L+5,
    		// accumulated unit at L+6, TOTAL at L+7, fuel+port at L+8, its unit cost at L+9 and
    		// its accumulated cost at L+10. Logistics is SUM(L+2:L+3).
    		String strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+2)+":"+
            CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+3);
    		listCosteLogPort.add("ROUND(SUM("+strRef+"), 2)");
    		listCosteLogPort.add("T(\"\")");
   			String strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
   			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+4);
   			listCosteUnitLogPort.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
   			listCosteUnitLogPort.add("T(\"\")");

   			if(i==0){
	   			strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
	   			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+4);
	   			listCosteUnitLogPortAcum.add("ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")),2)");
	    	}else{
	    		// The running sum reads the previous month's value in the same row, L+6, in column
	    		// getColumnName(i*2).
	    		String strRefTotalAnt=CenCmbExcelUtil.getColumnName(i*2)+String.valueOf(sheetEx.getLastRowNum()+4+2);
    			strRefCantPort=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaTotalExit);
    			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+4);
    			listCosteUnitLogPortAcum.add("ROUND("+strRefTotalAnt+" + If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)");
	    	}
   			
			listCosteUnitLogPortAcum.add("T(\"\")");
			
			listTotal.add("");
			listTotal.add("");

			// Each combined row adds a port row to the matching fuel row. Logistics is added to
			// the fuel total (lFilaValorFuel), unit logistics to the fuel €/t (+1), and the
			// accumulated figure to the fuel accumulated figure (+2). For example, 2000 + 48000
			// gives 50000.
			String strRefValFuel=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaValorFuel);
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+4);
			listCosteCombPort.add("ROUND(("+strRef+" + "+strRefValFuel+"),2)");
			listCosteCombPort.add("T(\"\")");
			
			strRefValFuel=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaValorFuel+1);
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+5);
			listCosteUnitCombPort.add("ROUND(("+strRef+" + "+strRefValFuel+"), 2)");
			listCosteUnitCombPort.add("T(\"\")");

			strRefValFuel=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaValorFuel+2);
			strRef=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(sheetEx.getLastRowNum()+6);
			listCosteUnitCombPortAcum.add("ROUND(("+strRef+" + "+strRefValFuel+"), 2)");
			listCosteUnitCombPortAcum.add("T(\"\")");
		}

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteIVA, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
		String strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteIVA.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteSinIVA, sizeCell, sizeCell/3, fontBold, boldFalse,false, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteSinIVA.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteLogPort, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteLogPort.size(), "ROUND(SUM("+strRef+"), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		// Read by completExistIniEconomicPort for the first month's initial euro stock.
		lFilaCosteLogPuerto=sheetEx.getLastRowNum()+1;

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitLogPort, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitLogPort.size(), "ROUND(SUM("+strRef+"), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitLogPortAcum, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		String strRefCantPort=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaTotalExit);
		strRef=CenCmbExcelUtil.getColumnName(1+numMonth*2+1)+String.valueOf(sheetEx.getLastRowNum()-1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitLogPortAcum.size(), "ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-5, 5, 2);

		listTotal.add("");
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listTotal, sizeCell, sizeCell/3, fontBold, formulaFalse,  formatDate, newRow);

		CenCmbExcelUtil.insertMergedInRow(sheetEx, sheetEx.getLastRowNum(), 0, numMonth*2);
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteCombPort, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteCombPort.size(), "ROUND(SUM("+strRef+"), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		// Read by completeExistFinEconomicPort to add each month's cost to the final euro stock.
		lFilaCosteCombMasPuerto=sheetEx.getLastRowNum()+1;

		listCosteUnitCombPort.add("T(\"\")");
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitCombPort, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		// Read by completeMermas to price the lost tonnes.
		lFilaCosteUnitCombPort=sheetEx.getLastRowNum()+1;
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitCombPortAcum, sizeCell, sizeCell/3, fontBold, boldTrue,true, formatDate, newRow);
		strRefCantPort=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaTotalExit);
		strRef=CenCmbExcelUtil.getColumnName(1+numMonth*2+1)+String.valueOf(sheetEx.getLastRowNum()-1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitCombPortAcum.size(), "ROUND(If("+strRefCantPort+" = 0,0,( "+strRef+" / "+strRefCantPort+")), 2)",
				true, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		// Read by completeImporteCentral and, two rows below its header, by completeCostesCentral.
		lFilaCosteUnitComPuerAcum= sheetEx.getLastRowNum()+1;

		CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-2 , 2, 2);
		CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, "", numMonth*2+1, true, true, -1, sizeCell, fontBold);
		return bookEx;
	}


	/**
	 * Writes the loss block: total loss tonnes from getLoss, logistic loss, loss percentage, loss
	 * value, and total tonnes to the centrals. Formulas appear only in months with a non-zero
	 * loss; other months get empty text. mesMermas ends as the last such month, and lFilaMermas
	 * and lFilaValorTotalMermas record rows for the per-central losses and the stock adjustment.
	 */
	private HSSFWorkbook completeMermas(Connection conn, CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx, HSSFSheet sheetEx, long sizeCell,
			HSSFFont fontBold, Date fechaDesde, Date fechaHasta,String formatDate)
			throws SQLException, BusinessRuleException, NestableException,	UnsupportedEncodingException {

		List lstMermasTot=new ArrayList();
		List lstMermasLog=new ArrayList();
		List lstPorcentajeMerm = new ArrayList();
		List lstTotalMerm = new ArrayList();
		List lstTotalCantidadCent = new ArrayList();

		double quantityMerm=0;
		int numMonthWithMerm=0;
		int newRow=0;
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
		boolean formulaFalse=false;

		List listHead=new ArrayList();
		int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		listHead.add("CÁLCULO MERMAS");
		for (int i = 0; i < numMonth; i++) {
			listHead.add("");
			listHead.add("");
		}
		listHead.add("MERMAS");
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCell, sizeCell/3, fontBold, formulaFalse, formatDate, newRow);
		CenCmbExcelUtil.insertMergedInRow(sheetEx, sheetEx.getLastRowNum(), 0, numMonth*2);

		lstMermasTot.add("Cantidad mermas totales (t)");

		lstMermasLog.add("T(\"Cantidad mermas logísticas (t)\")");

		lstPorcentajeMerm.add("T(\"Porcentaje mermas totales\")");

		lstTotalMerm.add("T(\"VALOR TOTAL MERMAS (\u20ac)\")");

		lstTotalCantidadCent.add("T(\"TOTAL CANTIDAD CENTRALES (t)\")");

		for (int i = 0; i < numMonth; i++) {
			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);
			quantityMerm=CenCmbReportUSTransitCommon.getLoss(cmbUnidadSumin, conn,fechaDesdeAux ,fechaHastaAux);

			// Any non-zero value, negative ones included, marks a loss month.
			if(quantityMerm!=0){
					mesMermas = i;
					lstMermasTot.add(new Double(quantityMerm));
					lstMermasTot.add("");
					numMonthWithMerm=i;
					String strCantPuntoEntrega=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCantidadPort+1);
					String strRef=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(sheetEx.getLastRowNum()+6);
					// Rows from header L: total loss at L+2, logistic loss at L+3, percentage at
					// L+4, value at L+5 and centrals total at L+6. Logistic loss is the
					// delivery-point tonnes minus the centrals total of that month. For example,
					// 10000 − 9950 gives 50.
					lstMermasLog.add(strCantPuntoEntrega+"-"+strRef);
					lstMermasLog.add("T(\"\")");

					// The centrals total sums every month column of all central tonnage rows, so
					// each loss month shows the whole-period total.
					strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lInicioCantTrans+1)+":"+
					CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(lFinCantTrans);
					lstTotalCantidadCent.add("ROUND(SUM("+strRef+"), 2)");
					lstTotalCantidadCent.add("T(\"\")");

					// Loss value is the first month's fuel-plus-port unit cost (column B of
					// lFilaCosteUnitCombPort) times the total loss tonnes. For example, 50 t at
					// 120 gives 6000.
					strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCosteUnitCombPort);
					String strRefMerm=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(sheetEx.getLastRowNum()+2);
					lstTotalMerm.add("ROUND("+strRef+"*"+strRefMerm+",2)");
					lstTotalMerm.add("T(\"\")");
					// Each loss month writes the same value: L+5, the value row, with the centrals
					// total on the row after it.
					lFilaValorTotalMermas=sheetEx.getLastRowNum()+5;

					strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCantidadPort);
					strRefMerm=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(sheetEx.getLastRowNum()+2);
					// The percentage is the loss × 100 divided by the origin tonnes, or 0 when the
					// origin is 0. For example, 50 of 10000 gives 0.5.
					lstPorcentajeMerm.add("ROUND(If("+strRef+" = 0,0,( "+strRefMerm+"*100 / "+strRef+")),2)");
					lstPorcentajeMerm.add("T(\"\")");
			}else{
				lstMermasTot.add("");
				lstMermasTot.add("");
				lstMermasLog.add("T(\"\")");
				lstMermasLog.add("T(\"\")");
				lstTotalCantidadCent.add("T(\"\")");
				lstTotalCantidadCent.add("T(\"\")");
				lstTotalMerm.add("T(\"\")");
				lstTotalMerm.add("T(\"\")");
				lstPorcentajeMerm.add("T(\"\")");
				lstPorcentajeMerm.add("T(\"\")");
			}
		}
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstMermasTot, sizeCell, sizeCell/3, fontBold, false,false, formatDate, newRow);
		// Read by completeExistenciasConMermas to add the loss to that month's initial tonnes.
		lFilaMermas=sheetEx.getLastRowNum()+1;
		String strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasTot.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstMermasLog, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasLog.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstPorcentajeMerm, sizeCell, sizeCell/3, fontBold, false,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstPorcentajeMerm.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalMerm, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalMerm.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);
		
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCantidadCent, sizeCell, sizeCell/3, fontBold, true,true, formatDate, newRow);
		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalCantidadCent.size(), "ROUND(SUM("+strRef+"), 2)",
				false, false, true, true, true, sizeCell/3,  new Short((short)2), fontBold);
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-5 , 5, 2);
		return bookEx;
	}

	/**
	 * Adds three rows for each central: its tonnes over the whole period, those tonnes as a
	 * percentage of origin tonnes, and its share of the loss value. Figures appear only in the
	 * mesMermas column; with mesMermas at -1, every month is empty text. Offsets are taken from
	 * the last row when each central starts, so each group of three rows references its own
	 * tonnage row.
	 */
	private HSSFWorkbook completeMermasByCentral(Connection conn,CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell,HSSFFont fontBold,long company,
			Date fechaDesde,Date fechaHasta,String formatDate)	throws SQLException, BusinessRuleException, NestableException {

		List  listSupplyUnit=new ArrayList();
		List listRowCentral=new ArrayList();
		List lstCantCentral=new ArrayList();
		int numMonth=0;
		String strCentral="";
		double quantityMerm=0;
		String strRef="";
		String strRefMermTot="";
		String strValMermTot="";
		String strCantTotalCentrales="";
		List lstPorcentajeCantidad=new ArrayList();
		List lstValorMermas=new ArrayList();
		int lNumRowCentral=0;
		int numMonthWithMerm=0;
		int newRow=0;
		CenCmbBdiElements cmbBdiElements=CenCmbBdiElements.getInstance(company);
		Date fechaDesdeAux=fechaDesde;
		Date fechaHastaAux=fechaHasta;
		boolean formulaTrue=true;

        listSupplyUnit.add(cmbUnidadSumin);
        Map mapCentrals=CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
        List listEmpty=new ArrayList();
		listEmpty.add("");
        numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);

        for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();) {
        	 listRowCentral=new ArrayList();
        	 strCentral=(String)iterCentral.next();
        	 long codAlmacen=((Long)mapCentrals.get(strCentral)).longValue();
        	 listRowCentral.add(strCentral.toUpperCase());
        	 lstCantCentral=new ArrayList();
        	 lstCantCentral.add("T(\"Cantidad central "+strCentral.toUpperCase()+" (t)\")");
        	 lstPorcentajeCantidad=new ArrayList();
        	 lstPorcentajeCantidad.add("T(\"Porcentaje cantidad "+strCentral.toUpperCase()+"\")");
        	 lstValorMermas=new ArrayList();
        	 lstValorMermas.add("T(\"VALOR MERMAS "+strCentral.toUpperCase()+" (\u20ac)\")");

    		 for (int i = 0; i < numMonth; i++) {
     			fechaDesdeAux=CenCmbDate.calculaFecha(fechaDesde, "MEN", i);
     			fechaHastaAux=CenCmbDate.lastDay(fechaDesdeAux);

     			// Only the month that completeMermas recorded gets formulas.
     			if(i==mesMermas){
     				numMonthWithMerm=i;
	     			if(hmFilaCantTransCentral.containsKey(strCentral)){
	         			lNumRowCentral=((Integer)hmFilaCantTransCentral.get(strCentral)).intValue();
	         		}
	         		// The whole-period tonnes are the SUM across all month columns of the
	         		// central's tonnage row, found by name.
	         		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lNumRowCentral)+":"+
	         		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(lNumRowCentral);
	         		lstCantCentral.add("ROUND(SUM("+strRef+"),2)");
	     			lstCantCentral.add("T(\"\")");

	     			strRefMermTot=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCantidadPort);
					// None of this central's rows is written yet, so Excel row last+2 is its
					// tonnage row.
					strRef=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(sheetEx.getLastRowNum()+2);
					lstPorcentajeCantidad.add("ROUND(If("+strRefMermTot+" = 0,0,( "+strRef+"*100 / "+strRefMermTot+")),2)");
					lstPorcentajeCantidad.add("T(\"\")");

		         	strRef=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(sheetEx.getLastRowNum()+2);
		         	strValMermTot=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(lFilaValorTotalMermas);
		         	strCantTotalCentrales=CenCmbExcelUtil.getColumnName(1+numMonthWithMerm*2+1)+String.valueOf(lFilaValorTotalMermas+1);
		         	// The share is the total loss value × the central's tonnes divided by all
		         	// centrals' tonnes. For example, 6000 × 3000 / 9950 gives 1809.05, and a zero
		         	// divisor gives 0.
		         	lstValorMermas.add("ROUND(If("+strCantTotalCentrales+" = 0,0,( "+strValMermTot+"* "+strRef+" / "+strCantTotalCentrales+")),2)");
		         	lstValorMermas.add("T(\"\")");
     			}else{
	     			lstCantCentral.add("T(\"\")");
	     			lstCantCentral.add("T(\"\")");
	         		lstPorcentajeCantidad.add("T(\"\")");
	         		lstPorcentajeCantidad.add("T(\"\")");
	         		lstValorMermas.add("T(\"\")");
	         		lstValorMermas.add("T(\"\")");
     			}
    			listEmpty.add("");
    			listEmpty.add("");
    		 }

    		CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, lstCantCentral, sizeCell, sizeCell/3, fontBold, formulaTrue, formatDate, newRow);
    		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
    		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
    		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstCantCentral.size(), "ROUND(SUM("+strRef+"), 2)",
    				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

    		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstPorcentajeCantidad, sizeCell, sizeCell/3, fontBold, false, true, formatDate, newRow);
    		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
    		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
    		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstPorcentajeCantidad.size(), "ROUND(SUM("+strRef+"), 2)",
    				false, false, false, true, true, sizeCell/3,  new Short((short)2), fontBold);

    		CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, lstValorMermas, sizeCell, sizeCell/3, fontBold, true, formulaTrue, formatDate, newRow);
    		strRef=CenCmbExcelUtil.getColumnName(2)+String.valueOf(sheetEx.getLastRowNum()+1)+":"+
    		CenCmbExcelUtil.getColumnName(1+numMonth*2)+String.valueOf(sheetEx.getLastRowNum()+1);
    		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstValorMermas.size(), "ROUND(SUM("+strRef+"), 2)",
    				false, false, true, true, true, sizeCell/3,  new Short((short)2), fontBold);
    		// The merge is handed the first of the central's three rows and a count of 3.
    		CenCmbExcelUtil.createRowsMerged(sheetEx, 1 , numMonth, sheetEx.getLastRowNum()-2 , 3, 2);
        }
		return bookEx;
	}


	/**
	 * Overwrites the second per-central block from completeQuantityTransport with amounts. Each
	 * month is the central's tonnes that month times the accumulated fuel-plus-port unit cost of
	 * that month, or 0 when the tonnes are 0. A central with no entry in hmFilaImportesCentral
	 * gets no row.
	 */
	private HSSFWorkbook completeImporteCentral(Connection conn,CencmbUnidadSumin cmbUnidadSumin,
			HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell,HSSFFont fontBold,long company,
			String formatDate,Date fechaDesde, Date fechaHasta) throws SQLException{

		List  listSupplyUnit=new ArrayList();
		List listRowCentral=new ArrayList();
		int numMonth=0;
		int lNumRowCentral=0;
		String strCentral="";
		CenCmbBdiElements cmbBdiElements=CenCmbBdiElements.getInstance(company);
		listSupplyUnit.add(cmbUnidadSumin);
		numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		Map mapCentrals=CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);

		for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();) {
	       	 listRowCentral=new ArrayList();
	       	 strCentral=(String)iterCentral.next();
	       	 listRowCentral.add("T(\""+strCentral+" (\u20ac)"+"\")");
	       	 for (int i = 0; i < numMonth; i++) {
	       		 if(hmFilaCantTransCentral.containsKey(strCentral)){
		       		lNumRowCentral=((Integer)hmFilaCantTransCentral.get(strCentral)).intValue();
		       	 }
	       		 // This reads the tonnage row recorded for the central; when the name is missing,
	       		 // the value from the previous central remains.
	       		 String strRefCantCentral=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lNumRowCentral);
	       		 String strRefCosteAcum=CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaCosteUnitComPuerAcum);
	       		 // For example, 400 t at an accumulated 125 gives 50000.
	       		 listRowCentral.add("ROUND(If("+strRefCantCentral+" = 0,0,( "+strRefCosteAcum+" * "+strRefCantCentral+")), 2)");
		       	 listRowCentral.add("T(\"\")");
	     		}

	       	if (hmFilaImportesCentral.containsKey(strCentral)){
	       		 lNumRowCentral=((Integer)hmFilaImportesCentral.get(strCentral)).intValue();
	       		 // The stored zero-based index goes into the row argument that every other call
	       		 // leaves at 0, so the write targets the row reserved for this central.
	       		 CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listRowCentral, sizeCell, sizeCell/3, fontBold, false, true, formatDate, lNumRowCentral);
	       	}
		 }

		return bookEx;
	}

	/**
	 * Adds the loss to the initial tonnes of the loss month, turning the cell's formula F into
	 * If(IsNumber(loss), F + loss, F). Nothing changes when mesMermas is -1 or the cell holds no
	 * formula. The cell is addressed zero-based: row lFilaTotalExit-1, column 1+2*mesMermas.
	 */
	private HSSFWorkbook completeExistenciasConMermas(HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell, HSSFFont fontBold) {

		if(mesMermas>=0) {
			String strRefMerma = CenCmbExcelUtil.getColumnName(1+mesMermas*2+1)+String.valueOf(lFilaMermas);
			HSSFCell cell=CenCmbExcelUtil.getCell(sheetEx, lFilaTotalExit-1, 1+mesMermas*2);
			if(cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA)
			{
				String value="If(IsNumber("+strRefMerma+")," + cell.getCellFormula() +" + "+strRefMerma+","+ cell.getCellFormula()+")";
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, lFilaTotalExit-1, 1+mesMermas*2, value, false, true, true, true, true, sizeCell/3, new Short((short)2), fontBold);
			}
		}
		return bookEx;
	}

	/**
	 * Sets the first month's initial euro stock to the fuel total cost plus the port logistics
	 * cost, both taken from column B. Both cost blocks must have run first.
	 */
	private HSSFWorkbook completExistIniEconomicPort(HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell, HSSFFont fontBold) {

		String strRefCosteComb=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaValorFuel);
		String strRefCosteLog=CenCmbExcelUtil.getColumnName(2)+String.valueOf(lFilaCosteLogPuerto);
		String value="ROUND("+strRefCosteComb+" + "+strRefCosteLog+", 2)";
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, lFilaExisIniEco-1, 1, value, false, false, false, true, true, sizeCell/3, new Short((short)2), fontBold);
		return bookEx;
	}

	/**
	 * From the second month on, wraps each final euro cell's formula so it also adds that month's
	 * fuel-plus-port cost when that cell is a number.
	 */
	private HSSFWorkbook completeExistFinEconomicPort(HSSFWorkbook bookEx, HSSFSheet sheetEx,long sizeCell, HSSFFont fontBold,
			Date fechaDesde,Date fechaHasta) {
		int numMonth=CenCmbDate.getMonthsBetweenDates(fechaDesde, fechaHasta);
		for(int i=0; i<numMonth;i++){
			// The first month is skipped: its euro stock already starts from fuel and logistics
			// costs through the initial euro cell.
			if(i>0){
				String strRefCosteCombMasPuerto = CenCmbExcelUtil.getColumnName(1+i*2+1)+String.valueOf(lFilaCosteCombMasPuerto);
				HSSFCell cell=CenCmbExcelUtil.getCell(sheetEx, lFilaExisFinEco-1, 1+i*2);
				if(cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA)
				{
					String value="If(IsNumber("+strRefCosteCombMasPuerto+")," + cell.getCellFormula() +" + "+strRefCosteCombMasPuerto+","+ cell.getCellFormula()+")";
					CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, lFilaExisFinEco-1, 1+i*2, value, false, false, false, true, true, sizeCell/3, new Short((short)2), fontBold);
				}
			}
		}
		return bookEx;
	}

	/**
	 * Only constructs the servlet; no report is produced.
	 */
	public static void main(String[] args) {
		new CenCmbReportUSTransitDetail();
	}

}
