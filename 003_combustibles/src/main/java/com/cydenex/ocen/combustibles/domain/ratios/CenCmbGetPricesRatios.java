/*
 * Loads closing prices for one or more centrals from an uploaded Excel workbook and writes them
 * into the unit-price rows held in CENCMB_CC_PRECIOS_UNITARIOS for the closing month. The request
 * names the file, an optional central, the closing date, company, user and node; the workbook is
 * saved to the configured interfaces folder and opened with Apache POI. CENCMB_PRECIOS_CIERRES
 * says, for each central, supplier, operation and optional group, which sheet cell or fixed value
 * gives the price and which adjustments apply (factor, power weighting, amount over quantity).
 * Data reads and price updates go through one connection, committed once at the end. Progress and
 * error messages go through a second connection, all tagged with one execution sequence.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGetPurchaseTollAcc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbSavePurchaseTollAcc;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbERMLinesUtil;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbExcelUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbPreciosCierres;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbPurchaseAccountingExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.MultipartRequest;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Servlet entry point; both GET and POST run the same price load and write nothing to the response
 * body.
 */
public class CenCmbGetPricesRatios extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * Name of the request parameter holding the uploaded file name; the same name is used to save
	 * the file, to choose the Excel format and to match NOMBRE_EXCEL in the price configuration.
	 */
	private static final String PARAM_NAME_FILE = "file_name";
	/**
	 * Request parameter for the central code; 0 means every central configured for the file, any
	 * other value restricts the configuration search to that central.
	 */
	private static final String PARAM_CENTRAL = "cod_central"; 
	private static final String PARAM_DATE = "date_close"; 
	private static final String PARAM_COMPANY = "company";
	private static final String PARAM_USER = "id_user";
	private static final String PARAM_NODE = "id_nodo";
	/**
	 * Process label passed with every message this servlet records, so all of a run's messages
	 * share it together with the execution sequence.
	 */
	private static final String PROCESS_PRICES = "PRECIOS";
	
    public void doGet(HttpServletRequest req, HttpServletResponse res)throws IOException {
        doPost(req, res);
    }
    
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        getPrices(req, res);
    }
    
    @SuppressWarnings("rawtypes")
	private void getPrices(HttpServletRequest req, HttpServletResponse res) throws IOException {
    	Log log = Log.getInstance();
        log.trace("Inicio CenCmbGetPricesRatios");
        Pool dbPool = null;
        Connection conn = null;
        Connection connProcess = null;
        long idUser = 0;
        long lIdSecCompany = 0;
        long lSequence = 0;
		try	{
			dbPool = Pool.getInstance();
			// Two separate pooled connections are opened: conn carries price reads and updates,
			// connProcess carries only the log messages written by guardarErrorProc.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
			connProcess.setAutoCommit(false);
			// Obtenemos la empresa con el modulo
	        CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(idUser, "CMB");
	        lIdSecCompany = objBdi.getIdSecuencialElementosEmpresa();
	        
	        String strNameFile = req.getParameter(PARAM_NAME_FILE);
	        long codCentral = Long.valueOf(req.getParameter(PARAM_CENTRAL));
	        long idCompany = Long.valueOf(req.getParameter(PARAM_COMPANY));
	        idUser = Long.valueOf(req.getParameter(PARAM_USER));
	        // The date parameter must be in yyyy-MM-dd form; a malformed value raises
	        // ParseException, which is reported as a date format error. strDateClose renders the
	        // same date as MM-yyyy for messages only.
	        java.sql.Date dateClose = CenCmbDate.getDate(req.getParameter(PARAM_DATE), "yyyy-MM-dd");
	        String strDateClose = CenCmbDate.getDateString(dateClose, "MM-yyyy");
	        long idNodo = Long.valueOf(req.getParameter(PARAM_NODE));
	        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
	        // The header wraps conn, so every later call through rqHeader.getConn() (configuration
	        // searches and price updates) shares the transaction committed at the end of this
	        // method.
	        CenRqHeaderData rqHeader = getHeader(conn, idUser);
	    		// Centrales para el nodo pasado
	        List<Long> listCenNode = CenCmbERMLinesUtil.getCentralsNodeConexion(rqHeader, idNodo);
	        // Logueamos en el proceso
	        lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
	        String strMessage;
	        if (codCentral == 0) {
	        	strMessage = "INICIO CARGA PRECIOS [" + strNameFile + "] para todas las centrales " + " para el mes " + strDateClose;
	        } else {
	        	strMessage = "INICIO CARGA PRECIOS [" + strNameFile + "] para la central " + bdiElements.getCentral(codCentral).getSDescripcion()
	        	+ " para el mes " + strDateClose;
	        }
	        CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
	        // getWorkbook returns null when the file name escapes the interfaces folder or the
	        // file is not a recognised Excel type; it has already logged the reason, so only the
	        // closing message follows.
	        Workbook workBook = getWorkbook(connProcess, req, strNameFile, idUser, lIdSecCompany, lSequence); 
	        if (workBook != null) {
	        	// One formula evaluator is created per workbook and reused for every formula cell
	        	// read in getPriceExcel.
	        	FormulaEvaluator evaluator = workBook.getCreationHelper().createFormulaEvaluator();
	        	// The file name is quote-escaped before it goes inside the SQL literal; with a
	        	// central given, only that central's configuration rows are loaded.
	        	String strWhere = "NOMBRE_EXCEL = '" + escapeSql(strNameFile) + "'"; 
		        if (codCentral != 0) {
		        	strWhere += " AND COD_CENTRAL = " + codCentral;
		        }
		        List listPreciosCierres = CencmbPreciosCierres.search(conn, strWhere, "");
		        if (listPreciosCierres.isEmpty()) {
		        	strMessage = "El fichero no est\u00e1 parametrizado en la tabla CENCMB_PRECIOS_CIERRES"; 
		        	CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
		        } else {
	        		// Obtención de las centrales del Excel 
		        	List<Long> listCentrals = getCentrals(connProcess, idUser, lIdSecCompany, lSequence, listPreciosCierres, listCenNode, bdiElements); 
		        	// for por las centrales (listCentrals)
		        	for (int i=0; i<listCentrals.size(); i++) {
		        		long idCentral = listCentrals.get(i);
		        		// Comprobar si la fecha ha cerrado para la central
		        		if (CenCmbOpenMonth.isOpenMonth(conn, idCentral, "CON", dateClose)) {
		        			// Returns the stored unit-price rows for the central and date, or
		        			// generates them when none exist yet; an empty list means nothing
		        			// could be produced.
		        			List<CencmbCcPreciosUnitarios> listCCPrecios = callDatasRatios(conn, idUser, idCentral, dateClose, idCompany, rqHeader.getErrBundle());
		        			if (listCCPrecios.isEmpty()) {
		        				strMessage = "No existen datos en CENCMB_CC_PRECIOS_UNITARIOS para la central " + bdiElements.getCentral(idCentral).getSDescripcion();
		        				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
		        			}else {
		        				// setPrices changes the valor of the same objects held in
		        				// listCCPrecios, so the recalculation on the next line works with
		        				// the new prices. Reversing the two calls would recalculate with
		        				// the old values.
		        				setPrices(rqHeader, connProcess, workBook, idCentral, idUser, lIdSecCompany, lSequence, 
		        						evaluator, strNameFile, bdiElements, listCCPrecios, dateClose);
		        				CenCmbSavePurchaseTollAcc.realculatePriceGN(conn, listCCPrecios, idCentral, dateClose, rqHeader.getErrBundle());
		        				strMessage = "Se han cargado precios para la central: " + bdiElements.getCentral(idCentral).getSDescripcion();
		        				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
		        			}
		        		} else {
		        			strMessage = "No se pueden cargar precios, el mes est\u00e1 cerrado. " + bdiElements.getCentral(idCentral).getSDescripcion();
		        			CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
		        		}
		        	}
		        }
	        }
	        if (codCentral == 0) {
	        	strMessage = "FIN CARGA PRECIOS [" + strNameFile + "] para todas las centrales " + " para el mes " + strDateClose;
	        } else {
	        	strMessage = "FIN CARGA PRECIOS [" + strNameFile + "] para la central " + bdiElements.getCentral(codCentral).getSDescripcion()
	        	+ " para el mes " + strDateClose;
	        }
	        CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
			// Only conn is committed; price updates become permanent here and nowhere earlier in
			// this method.
			conn.commit();
		}catch(ParseException e1) {
			e1.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "Error formato fecha", lIdSecCompany, PROCESS_PRICES, lSequence);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "Error conexi\u00f3n BD", lIdSecCompany, PROCESS_PRICES, lSequence);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch (CenBusinessRuleException e1) {
			e1.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "Error gen\u00e9rico", lIdSecCompany, PROCESS_PRICES, lSequence);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		} catch(Exception e1) {
			e1.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "Error gen\u00e9rico", lIdSecCompany, PROCESS_PRICES, lSequence);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			// Rolling back after the commit discards only work done since then; on the error paths
			// it undoes every price update of the run. Both connections then go back to the pool.
			try {
				if (conn != null) {
	                conn.rollback();
	            }
				if (connProcess != null) {
	                connProcess.rollback();
	            }
			}catch(Exception e1) {
				e1.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        conn = null;
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
	        connProcess = null;
		}
		log.trace("Fin CenCmbGetPricesRatios");
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private void setPrices(CenRqHeaderData rqHeader, Connection connProcess, Workbook workBook, long codCentral, long idUser, long lIdSecCompany, long lSequence,
    		FormulaEvaluator evaluator, String strNameFile, CenCmbBdiElements bdiElements, List<CencmbCcPreciosUnitarios> listCCPrecios, java.sql.Date dateClose) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio setPrices ");
		CencmbCcPreciosUnitarios cmbCCPrecios;
		double price = 0;
		for (int i=0; i<listCCPrecios.size(); i++) {
			cmbCCPrecios = (CencmbCcPreciosUnitarios)listCCPrecios.get(i);
			price = getPriceExcel(rqHeader, connProcess, workBook, codCentral, cmbCCPrecios.getCodGrupo(), 
					cmbCCPrecios.getNSumin(), cmbCCPrecios.getConcepto(), evaluator, strNameFile, idUser,
					lIdSecCompany, lSequence, bdiElements, dateClose);
			cmbCCPrecios.setValor(ComparatorDouble.round(price, 6));
			cmbCCPrecios.update(rqHeader.getConn());
		}
		log.trace("Fin setPrices ");
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	private double getPriceExcel(CenRqHeaderData rqHeader, Connection connProcess, Workbook workBook, long codCentral, 
    		long codGrupo, long nSumin, String concepto, FormulaEvaluator evaluator, String strNameFile, 
    		long idUser, long lIdSecCompany, long lSequence, CenCmbBdiElements bdiElements, 
    		java.sql.Date dateClose) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio getPriceExcel[" + codCentral + "][" + codGrupo + "][" + nSumin + "][" + concepto + "]");
    	double price = 0;
    	boolean imporPonDivCant = false;
    	double importePon = 0;
    	double cantidad = 0;
    	StringBuffer strWhere = new StringBuffer(500);
    	strWhere.append("NOMBRE_EXCEL = '").append(escapeSql(strNameFile))
    			.append("' AND COD_CENTRAL = ").append(codCentral)
    			.append(" AND N_SUMIN = ").append(nSumin)
    			.append(" AND TIPO_OPERACION = '").append(escapeSql(concepto))
    			.append("' ");
    	// A group code of 0 means the configuration is matched without a group condition.
    	if (codGrupo != 0) {
    		strWhere.append(" AND COD_GRUPO = ").append(codGrupo);
    	}
    	List listPreciosCierres = CencmbPreciosCierres.search(rqHeader.getConn(), strWhere.toString(), "");
    	if (listPreciosCierres.isEmpty()) {
    		// No configuration row: a message is logged and the price stays 0. The state message
    		// at the end is still written.
    		String strError = "No existe parametrizaci\u00f3n en CENCMB_PRECIOS_CIERRES para la central=" + codCentral + " suministrador=" + nSumin
    				+ " concepto=" + concepto;
    		if (codGrupo != 0) {
    			strError += " y grupo=" + codGrupo;
    		}
    		try {
	    		CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strError, lIdSecCompany, PROCESS_PRICES, lSequence);
    		}catch(Exception ex) {
    			ex.printStackTrace();
    		}
    	} else {
    		// Only the first matching configuration row is used when several match.
    		CencmbPreciosCierres cmbPreciosCierres = (CencmbPreciosCierres)listPreciosCierres.get(0);
	    	// A fixed value in the configuration overrides the workbook, and the sheet is not
	    	// consulted at all.
	    	if (cmbPreciosCierres.isNullValorFijo()) {
		    	String nameSheet = cmbPreciosCierres.getNombreHoja();
		    	Sheet sheet = workBook.getSheet(nameSheet);
		    	if (sheet == null) {
		    		try {
		    			CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "No existe hoja Excel con nombre ["+ nameSheet +"]", lIdSecCompany, PROCESS_PRICES, lSequence);
		    		}catch(Exception ex) {
		    			ex.printStackTrace();
		    		}
		    	} else {
					// Configured row and column are 1-based, as a spreadsheet user sees them, and
					// are shifted to POI's 0-based indexes. Example: fila 3, columna 2 reads cell
					// (2, 1), which is B3.
					int row = Integer.parseInt(String.valueOf(cmbPreciosCierres.getFila()));
		    		int column = Integer.parseInt(String.valueOf(cmbPreciosCierres.getColumna()));
	    			Cell cell = CenCmbExcelUtil.getCell(sheet, row - 1, column - 1);
	    			// Numeric cells are read directly and formula cells are evaluated. Any other
	    			// cell type, or a missing cell, logs a message and leaves the price at 0.
	    			if (cell != null && cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
		    			price = cell.getNumericCellValue();
	    			} else if (cell != null && cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
	    				try {
		    				CellValue cellValue = evaluator.evaluate(cell);
		    				price = cellValue.getNumberValue();
	    				} catch (Exception e) {
	    					log.trace("ERROR al evaluar la f\u00f3rmula: " + e.getMessage());
	    					e.printStackTrace();
			    			try {
			    				String strMessage = "No se calcula bien la f\u00f3rmula de la celda columna[" + column + "] fila [" + row + "] en la hoja [" + nameSheet + "]";
			    				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
			    			}catch(Exception ex) {
			    				ex.printStackTrace();
			    			}
	    				}
	    			} else {
		    			try {
		    				String strMessage = "La celda columna[" + column + "] fila [" + row + "] NO es num\u00e9rica en la hoja [" + nameSheet + "]";
		    				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
		    			}catch(Exception e) {
		    				e.printStackTrace();
		    			}
	    			}
		    	}
	    	} else {
	    		price = cmbPreciosCierres.getValorFijo();
	    	}
	    	// The factor multiplies whatever price was obtained, including a fixed value or a 0
	    	// left by an error.
	    	if (!cmbPreciosCierres.isNullFactor()) {
	    		price = price * cmbPreciosCierres.getFactor();
	    	}
	    	if (cmbPreciosCierres.getPonderarPotencia()) {
	    		// Power weighting turns the central-wide price into this group's share; see
	    		// getPowerWeightedPrice.
	    		price = getPowerWeightedPrice(rqHeader, bdiElements, codCentral, codGrupo, price);
	    	}
	    	// When set, the price becomes a weighted amount divided by the authorised plus
	    	// estimated quantity for the month. Example: amount 5000 over quantity 250 gives 20.
	    	// The value passed in has already had the factor and, if flagged, power weighting
	    	// applied, and getImporPowerDivQuantity weights it by power once more.
	    	if (cmbPreciosCierres.getConsImporPot()) {
	    		imporPonDivCant = true;
	    		List<Double> listDatas = new ArrayList<Double>(2);
	    		listDatas = getImporPowerDivQuantity(rqHeader, connProcess, bdiElements, codCentral, codGrupo, price, idUser, dateClose, lIdSecCompany, lSequence);
	    		importePon = (Double)listDatas.get(0);
	    		cantidad = (Double)listDatas.get(1);
	    		// If either value is zero, the price is forced to 0 and the breakdown flag is
	    		// cleared so the state message omits it. A zero quantity is reported first, even
	    		// when the amount is zero as well.
	    		if (cantidad != 0.0 && importePon != 0.0) {
	    			price = importePon / cantidad;
	    		} else {
	    			imporPonDivCant = false;
	    			price = 0.0;
	    			try {
	    				String strMessage = "";
	    				if (cantidad == 0.0) {
	    					strMessage = "No existe cantidad (autorizada + estimada) para ";
	    				} else {
	    					strMessage = "El importe ponderado es cero para ";
	    				}
	    				strMessage += bdiElements.getGroup(codGrupo).getSDescripcion() + " en " + CenCmbDate.getDateString(dateClose, "MM-yyyy");
	    				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
	    			}catch(Exception ex) {
	    				ex.printStackTrace();
	    			}
	    		}
	    	}
    	}
		// Runs for every call, including configuration or cell errors, so the process log shows
		// the final price for each supplier and operation.
		showStateProcess(rqHeader.getConn(), connProcess, idUser, price, imporPonDivCant, importePon, cantidad, 
				codGrupo, bdiElements, codCentral, nSumin, concepto, lSequence, lIdSecCompany, rqHeader.getErrBundle());

		log.trace("Fin getPriceExcel = " + price);
    	return price;
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private void showStateProcess(Connection conn, Connection connProcess, long idUser, double price, 
			boolean imporPonDivCant, double importePon, double cantidad, long codGrupo, CenCmbBdiElements bdiElem,
			long codCentral, long nSumin, String concepto, long lSequence, long lIdSecCompany, ResourceBundle errorBundle) {
    	try {
	        String strCoin = CenCmbSapUtil.getCurrencyIsoCode(1L, conn);
	        String strUnit = CenCmbConsumeUtil.getDescriptionUnit(conn, CenCmbConsumeUtil.getUnitCodeGN(conn, errorBundle));
	        
	        StringBuffer strMessage = new StringBuffer(200);
		    // Values are rounded for display only: the price to six decimals, amount and quantity
		    // to three. getDoubleStr adds grouping separators.
		    strMessage.append("Precio [").append(getDoubleStr(ComparatorDouble.round(price, 6))).append(" ")
		    	.append(strCoin).append("/").append(strUnit).append("] ");
		    if (imporPonDivCant) {
		    	strMessage.append("[").append(getDoubleStr(ComparatorDouble.round(importePon, 3))).append(" ")
		    		.append(strCoin).append(" / ").append(getDoubleStr(ComparatorDouble.round(cantidad, 3))).append(" ")
		    		.append(strUnit).append("] ");
		    }
		    // Group code 0 means the price applies to the whole central, so the central's
		    // description is shown instead of a group's.
		    if (codGrupo == 0) {
		    	strMessage.append(bdiElem.getCentral(codCentral).getSDescripcion());
		    } else {
		    	strMessage.append(bdiElem.getGroup(codGrupo).getSDescripcion());
		    }
		    strMessage.append(", suministrador [").append(CenCmbSapUtil.getSupplierDescription(conn, nSumin)).append("] y operaci\u00f3n [")
		    	.append(CenCmbSapUtil.getOperationDescription(conn, concepto)).append("] ");
		    CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage.toString(), lIdSecCompany, PROCESS_PRICES, lSequence);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private List<Double> getImporPowerDivQuantity(CenRqHeaderData rqHeader, Connection connProcess, CenCmbBdiElements bdiElem, 
			long codCentral, long codGrupo, double importeExcel, long idUser, java.sql.Date dateClose, 
			long lIdSecCompany, long lSequence) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio getImporPowerDivQuantity " + codGrupo + " " + importeExcel);
		List<Double> listDatas = new ArrayList<Double>(2);
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		double importePon = getPowerWeightedPrice(rqHeader, bdiElem, codCentral, codGrupo, importeExcel);
		double cantidad = CenCmbConsumeUtil.getConsAutoEstCloseCont(rqHeader, bdiElem, codGrupo, dateClose, tipoGN, subtipoGN, combusGN);
		listDatas.add(importePon);
		listDatas.add(cantidad);
		log.trace("Fin getImporPowerDivQuantity " + codGrupo + " [" + importePon + "/" + cantidad + "]" );
		return listDatas;
	}

	/**
	 * Gives a group its share of a central-wide price, using the power percentage of each group of
	 * the technology type named by the global constant CMB_COD_TIPO_GRUPO_CC. Example: price 12.5
	 * with the group at 40 percent gives 12.5 × 40 / 100 = 5.0.
	 */
	private double getPowerWeightedPrice(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElements, long codCentral, long codGrupo, 
			double price) throws BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getPowerWeightedPrice " + codGrupo + " " + price);
		double priceWeighted = 0;
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
		List listGroups = bdiElements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
		// With a single group, or a zero price, the price is returned unchanged and no percentages
		// are computed.
		if (listGroups.size() == 1 || price == 0) {
    		priceWeighted = price;
    	} else {
    		Map<Long, Double> mapPotenGrupo = CenCmbCommonProcessRatios.getPorcenPotencia(listGroups);
    		// A group absent from the percentage map keeps priceWeighted at 0, so its price
    		// becomes 0.
    		if (mapPotenGrupo.containsKey(codGrupo)) {
		    	double porcentaje = mapPotenGrupo.get(codGrupo).doubleValue();
		    	if (porcentaje == 0) {
		    		priceWeighted = 0;
		    	} else {
		    		priceWeighted = (price*porcentaje)/100;
		    	}
		    }
    	}
		log.trace("Fin getPowerWeightedPrice " + codGrupo + " " + price + " " + priceWeighted);
    	return priceWeighted;
    }
	
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private List<Long> getCentrals
    		(Connection connProcess, long idUser, long lIdSecCompany, long lSequence, 
    			List<CencmbPreciosCierres> listPreciosCierres, 
    			List<Long> listCenNode, 
    			CenCmbBdiElements bdiElements) throws Exception {
    	
    	List<Long> listCenSinPermisos = new ArrayList<Long>();
    	List<Long> listCentrals = new ArrayList<Long>();
    	CencmbPreciosCierres cmbPrecios;
    	for (int i=0; i<listPreciosCierres.size(); i++) {
    		cmbPrecios = (CencmbPreciosCierres)listPreciosCierres.get(i);
    		if (!listCentrals.contains(cmbPrecios.getCodCentral())) {
    			if (listCenNode.contains(cmbPrecios.getCodCentral())) {
    				listCentrals.add(cmbPrecios.getCodCentral());
    			} else {
    				if (!listCenSinPermisos.contains(cmbPrecios.getCodCentral())) {
    					listCenSinPermisos.add(cmbPrecios.getCodCentral());
    				}
    			}
    		}
    	}
    	String strMessage;
    	for (int i=0; i<listCenSinPermisos.size(); i++) {
    		strMessage = "El usuario no tiene permisos para actualizar la central " + bdiElements.getCentral(listCenSinPermisos.get(i)).getSDescripcion();
    		CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, strMessage, lIdSecCompany, PROCESS_PRICES, lSequence);
    	}
    	
    	return listCentrals;
    }
    
    /**
     * Saves the uploaded file into the interfaces folder, then opens it as a POI workbook. Returns
     * null after logging when the name would resolve outside that folder or the type is neither
     * code 1 nor 2.
     */
    private Workbook getWorkbook(Connection connProcess, HttpServletRequest req, String strNameFile, 
    		long idUser, long lIdSecCompany, long lSequence) throws Exception {
    	String szLocalPath = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
    	// The containment check runs before anything is written, so a name such as ../x.xls never
    	// reaches the save step.
    	if (strNameFile != null && !isInsideFolder(szLocalPath, strNameFile)) {
    		CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "El nombre del fichero a cargar no es v\u00e1lido", lIdSecCompany, PROCESS_PRICES, lSequence);
    		return null;
    	}
    	MultipartRequest mpr = new MultipartRequest(req, true, szLocalPath+"/", strNameFile);
    	mpr.saveFileData(szLocalPath + "/", strNameFile);
		
		if (mpr != null) {
			mpr.closeAll();
		}
		File objFile = new File(szLocalPath, strNameFile);
		
		// The input stream is closed in finally whether or not the workbook builds. Code 1 opens
		// the binary .xls format (HSSFWorkbook) and code 2 the .xlsx format (XSSFWorkbook).
		FileInputStream fileInput = new FileInputStream(objFile);
		Workbook o = null;
		try {
			int typeExcel = CenCmbExcelUtil.getExcelType(strNameFile);
			if (typeExcel == 1) {
				o = new HSSFWorkbook(fileInput);
			}else if (typeExcel == 2) {
				o = new XSSFWorkbook(fileInput);
			}else {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, idUser, "El fichero a cargar no es Excel", lIdSecCompany, PROCESS_PRICES, lSequence);
			}
		} finally {
			fileInput.close();
		}
		return o;
    }
    
    /**
     * Returns the unit prices of the plant for the closing date, generating them
     * when none are stored yet.
     * 
     * @param idUser User that launches the process
     * @param codCentral Used as a filter
     * @param dateCierre Used as a filter
     * @param idCompany Company of the plant
     * @throws SQLException
     * @throws BusinessRuleException
     */
    @SuppressWarnings("rawtypes")
	private List<CencmbCcPreciosUnitarios> callDatasRatios (Connection conn, long idUser, long codCentral, java.sql.Date dateCierre, long idCompany, ResourceBundle errorBundle)
    	throws SQLException, BusinessRuleException {
    	Log log = Log.getInstance();
        log.trace("Inicio callDatasRatios");
    	List<CencmbCcPreciosUnitarios> listCCPrecios = new ArrayList<CencmbCcPreciosUnitarios>();
    	long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
    	StringBuffer strWhere = new StringBuffer(200);
    	strWhere.append("COD_CENTRAL = ").append(codCentral)
    		.append(" AND FEC_CONTABLE = TO_DATE('")
    		.append(CenCmbDate.getDateString(dateCierre))
    		.append("', 'YYYY-MM-DD') ");

    	listCCPrecios = CencmbCcPreciosUnitarios.search(conn, strWhere.toString(), "");
    	
    	if (listCCPrecios.isEmpty()) {
    		try{
    			CenCmbGetPurchaseTollAcc m_getPurchase;			
    			
    			// Get the default country
    	        CenCmbBdiProperties objBdiProperties = CenCmbBdiProperties.getInstance();
    			   
    	    	Country objCountry = new Country();
    	        Language objLanguage = new Language();
    	        Profile objProfile = new Profile();
    	        User objUser = new User(idUser);
    			
    	        String countryCode = objBdiProperties.getCountry();
    	        objCountry.setCountryCode(countryCode);

    			//  Get Language Code
    	        String languageCode = objBdiProperties.getLanguage();
    			
    	        objLanguage.setLanguageCode(languageCode);
    			// Get Profile Code
    			long profileCode = 1;
    			objProfile.setId(profileCode);
    			
    	        // Build a session for rest of the process
    	        Method method = new Method();
    	        method.setMethodName("CenCmbGetPurchaseTollAcc");
    	        Session session = new Session(objUser, objCountry, objLanguage, objProfile, method);
    	        
    	        // Generate the DOM request document for the Purchases Prices
    			DocumentFactoryDOMImpl objDocumentFactoryDOMImpl = new DocumentFactoryDOMImpl();
    			Document docDocumentDOM = objDocumentFactoryDOMImpl.createNewDocument(session);
    			
    			// Get the content node to populate it with the parameters
    			docDocumentDOM.createElement("content");
    			// The content element is located by key in the new document; the user, language,
    			// country and method attributes and the filter children are attached to it, and
    			// generateDataNew reads them from the request.
    			Node myNode = DOMHelper.getNodeByKey(docDocumentDOM,"content");
    	    	
    	        DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(idUser));
    			DOMHelper.insertNewAttribute((Element) myNode, "userName", " ");
    			DOMHelper.insertNewAttribute((Element) myNode, "language", objLanguage.getLanguageCode());
    			DOMHelper.insertNewAttribute((Element) myNode, "country", objCountry.getCountryCode());
    			DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
    			DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "1");
    			DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");
    			
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "codCentral", Long.toString(codCentral));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "type", Long.toString(tipoGN));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "subType", Long.toString(subtipoGN));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "fuel", Long.toString(combusGN));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "date", CenCmbDate.getDateString(dateCierre, "yyyy-MM-dd"));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "company", Long.toString(idCompany));
    			DOMHelper.insertNewChildElementEscaped((Element) myNode, "refresh", "1");
    			    			
    			m_getPurchase = new CenCmbGetPurchaseTollAcc();
    			
    			listCCPrecios = m_getPurchase.generateDataNew(conn, new CenCmbPurchaseAccountingExtendedRequestDOMImpl(docDocumentDOM));
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    	}
        log.trace("Fin callDatasRatios");
    	return listCCPrecios;
    }
    
    /**
     * Builds the request header around the given connection with the configured country and
     * language, profile 1, and the error resource bundle for that language and country. Later
     * calls take both the connection and the bundle from this header.
     */
    private CenRqHeaderData getHeader(Connection conn, long idUser) throws Exception {
        CenCmbBdiProperties objBdiProperties = CenCmbBdiProperties.getInstance();
        Country objCountry = new Country();
        Language objLanguage = new Language();
        Profile objProfile = new Profile();
        User objUser = new User(idUser);

        objCountry.setCountryCode(objBdiProperties.getCountry());
        objLanguage.setLanguageCode(objBdiProperties.getLanguage());

        objProfile.setId(1L);

        CenRqHeaderData rqHeader = new CenRqHeaderData(conn, objUser, objProfile, objLanguage, objCountry);

        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
                                                              new Locale(objLanguage.getLanguageCode(), objCountry.getCountryCode()));
        rqHeader.setErrBundle(errorBundle);
        
        return rqHeader;
    }
        
    /**
     * Formats with grouping separators and up to six decimals, dropping trailing zeros, using the
     * default locale's symbols. Example: 1234567.5 becomes 1,234,567.5 in an English locale.
     */
    private String getDoubleStr(double valorDou) {
    	StringBuffer strValor = new StringBuffer();
    	DecimalFormat formateador = new DecimalFormat("#,###,###.######");
        String cadena=formateador.format(valorDou);
        strValor.append(cadena);
		return strValor.toString();
    }

    // Checks that the file name resolves to a location inside the given folder
    private static boolean isInsideFolder(String folder, String name) throws IOException {
    	String base = new File(folder, ".").getCanonicalPath();
    	String target = new File(folder, name).getCanonicalPath();
    	return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeSql(String value) {
    	return value == null ? null : value.replace("'", "''");
    }
}
