package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosData;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Servlet que genera el reporte Escila en formato Excel.
 */
public class CenCmbReportEscila extends HttpServlet {

	/** Constant ID serial version */
	private static final long serialVersionUID = 1L;

	/**
	 * Method doGet
	 *
	 * @param req Parametro de la petición HttpServletRequest
	 * @param res Parametro de la respuesta HttpServletResponse
	 * @throws IOException
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		doPost(req, res);
	}

	/**
	 * Method doPost
	 *
	 * @param req Parametro de la petición HttpServletRequest
	 * @param res Parametro de la respuesta HttpServletResponse
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		try {
			synchronized (CenCmbReportEscila.class) {
				generateReport(req, res);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (!res.isCommitted())
				res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * Method generateReport
	 *
	 * @param req
	 * @param res
	 * @throws CenBusinessRuleException
	 */
	private void generateReport(HttpServletRequest req, HttpServletResponse res) throws CenBusinessRuleException {
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;

		log.trace("START method CenCmbReportEscila");
		Locale localeDefault = Locale.getDefault();
		Locale.setDefault(req.getLocale());
		try {
			// Obtener la conexión a la BD
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			// Fecha
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			Date monthQuery = new Date(format.parse(req.getParameter("monthQuery")).getTime());
			String strDateQuery = CenCmbDate.getDateString(monthQuery, "MMMM yyyy");

			long userId = Long.parseLong(req.getParameter("userId"));
			//Obtenemos el usuario
			long idCompany = 0;
			GcssUser gcsUser = GcssUser.read(conn, userId);
			if (gcsUser != null)
				idCompany = gcsUser.getCompanyId();
			CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
			String central = req.getParameter("central");

			//Capturar datos de la cabecera
			CenRqHeaderData rqHeader = completeHeaderData(conn, userId);
			res = completeResponse(rqHeader, res);
			ServletOutputStream servletOutputStream = res.getOutputStream();
			getConstants(rqHeader.getConn(), rqHeader.getErrBundle(), userId);

			//Inicializacion del libro de Excel
			HSSFWorkbook bookEx = new HSSFWorkbook();
			HSSFSheet sheetEx = bookEx.createSheet(nameSheet + "_" + strDateQuery);
			setFontCell(bookEx);

			//Obtenemos datos de excila
			Map<String, List<CenCmbRatiosData>> mapDatasCentrals = getCentralFuels(rqHeader, bdiElements, central,
					monthQuery);

			//Metodo principal de creacion del Excel
			bookEx = generateReportExcel(rqHeader, bookEx, sheetEx, mapDatasCentrals, bdiElements);

			//Response de salida
			bookEx.write(servletOutputStream);
			servletOutputStream.flush();
			servletOutputStream.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw (new CenBusinessRuleException(1, e.getMessage(), e.getMessage()));
		} catch (Exception e) {
			e.printStackTrace();
			throw (new CenBusinessRuleException(100, "1", e.getMessage()));
		} finally {
			// Restaurar el Locale
			if (localeDefault != null)
				Locale.setDefault(localeDefault);

			// Cerrar conexiones
			try {
				if (conn != null) {
					// Deshacer los cambios pendientes
					conn.rollback();

					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw (new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage()));
			}
		}
		log.trace("END method CenCmbReportEscila");
	}

	/**
	 * Seccion para capturar datos de CenRqHeaderData
	 * 
	 * @param conn
	 *            Conexion
	 * @param userId
	 *            id del usuario obtenido anteriormente
	 * @return CenRqHeaderData datos de cabecera
	 */
	private CenRqHeaderData completeHeaderData(Connection conn, long userId) {
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", Locale.getDefault());
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		User user = new User(userId, "");

		rqHeader.setConn(conn);
		rqHeader.setCountry(new Country(Locale.getDefault().getCountry()));
		rqHeader.setErrBundle(bundle);
		rqHeader.setLanguage(new Language(Locale.getDefault().getLanguage()));
		rqHeader.setLog(Log.getInstance());

		Profile profile = new Profile();
		profile.setId(1);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);
		return rqHeader;
	}

	/**
	 * Completa el contenido para iniciar generacion
	 * 
	 * @param rqHeader
	 *            header de la request
	 * @param res
	 *            response de la entrada
	 * @return nueva respuesta de salida
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private HttpServletResponse completeResponse(CenRqHeaderData rqHeader, HttpServletResponse res)
			throws BusinessRuleException, SQLException {
		String nameFile = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"ReportExcila_Name_File", rqHeader.getErrBundle());
		// Setear parametros del response para enviar el archivo
		res.setHeader("expires", "0");
		res.setHeader("Pragma", "public");
		res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
		res.setHeader("max-age", "0");
		res.setContentType("application/vnd.ms-excel");
		res.setHeader("Content-Disposition", "inline; filename=" + nameFile + ".xls");
		return res;
	}

	/**
	 * Metodo principal que estructura el archivo excel por centrales
	 * 
	 * @param rqHeader
	 *            header de la request
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param mapDatasCentrals
	 *            estructura de datos con central y su informacion
	 * @return libro excel con datos
	 * @throws NestableException
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private HSSFWorkbook generateReportExcel(CenRqHeaderData rqHeader, HSSFWorkbook bookEx, HSSFSheet sheetEx,
			Map<String, List<CenCmbRatiosData>> mapDatasCentrals, CenCmbBdiElements bdiElements)
			throws NestableException, BusinessRuleException, SQLException {

		Log log = Log.getInstance();
		log.trace("INICIO generateReportExcel ");
		//Recorremos los datos para pintarlos
		Iterator<String> iterCentrals = mapDatasCentrals.keySet().iterator();
		String desCentral;
		while (iterCentrals.hasNext()) {
			String codCentral = iterCentrals.next();
			desCentral = bdiElements.getCentral(Long.parseLong(codCentral)).getSDescripcion();

			log.trace("Dibujamos datos de la central " + desCentral);
			List<CenCmbRatiosData> listRatiosData = mapDatasCentrals.get(codCentral);
			//Ordenamos
			listRatiosData = orderByCodParam(listRatiosData);
			//Creacion cabecera del excel con nombre CENTRAL y combustibles
			bookEx = createRowHead(bookEx, sheetEx, listRatiosData, desCentral, rqHeader);
			//Creamos y creamos los datos de PCI uni/ener
			bookEx = createRowPCI(bookEx, sheetEx, listRatiosData, descRowPCI);
			//Creamos y creamos los datos de Consumos uni/ener
			bookEx = createRowConsumos(bookEx, sheetEx, listRatiosData, descRowConsumos);
			//Creamos y creamos los datos de Entregas uni/ener
			bookEx = createRowEntregas(bookEx, sheetEx, listRatiosData, descRowEntregas);
			//Creamos y creamos los datos de Existencias Iniciales uni/ener
			bookEx = createRowExistIni(bookEx, sheetEx, listRatiosData, descRowExistIni);
			//Creamos y creamos los datos de Existencias Finales uni/ener
			bookEx = createRowExistFin(bookEx, sheetEx, listRatiosData, descRowExistFin);
			//Linea de espacio
			sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		}
		log.trace("FIN generateReportExcel ");
		return bookEx;
	}

	/**
	 * Metodo para ordenar los datos por cabecera
	 * 
	 * @param listRatiosData
	 *            lista de datos
	 * @return lista ordenada por COD_PARAM_FUNC
	 */
	private static List<CenCmbRatiosData> orderByCodParam(List<CenCmbRatiosData> listRatiosData) {
		Collections.sort(listRatiosData, new Comparator<CenCmbRatiosData>() {
			@Override
			public int compare(CenCmbRatiosData g1, CenCmbRatiosData g2) {
				return g1.getDesCabecera().compareTo(g2.getDesCabecera());
			}
		});
		return listRatiosData;
	}

	/**
	 * Metodo para crear la cabecera del Reporte
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @param decCentral
	 *            nombre de la central actual
	 * @param rqHeader
	 *            header de la request
	 * @return libro excel con datos
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private HSSFWorkbook createRowHead(HSSFWorkbook bookEx, HSSFSheet sheetEx, List<CenCmbRatiosData> listRatiosData,
			String decCentral, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		int column = 0;
		String descFuel = "";
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre Central
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx.getRowNum(), column++, decCentral,
				listBorders, widthNameCentral, HSSFCellStyle.ALIGN_CENTER, HSSFCellStyle.VERTICAL_CENTER, 1,
				formatString, (short) 9);

		//Nombre Combustibles
		for (int i = 0; i < listRatiosData.size(); i++) {
			CenCmbRatiosData cmbData = listRatiosData.get(i);
			descFuel = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
					"DES_" + cmbData.getDesCabecera(), rqHeader.getErrBundle());
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descFuel,
					listBorders, widthFuel, HSSFCellStyle.ALIGN_CENTER, HSSFCellStyle.VERTICAL_CENTER, 1, formatString,
					HSSFFont.COLOR_RED);
		}
		return bookEx;
	}

	/**
	 * Metodo para crear la fila PCI UNI/ENER
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @param descPCI
	 *            descripcion de la fila PCI
	 * @return libro excel con datos
	 */
	private HSSFWorkbook createRowPCI(HSSFWorkbook bookEx, HSSFSheet sheetEx, List<CenCmbRatiosData> listRatiosData,
			String descPCI) {
		int column = 0;
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre PCI
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descPCI, listBorders,
				widthNameCentral, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 1, formatString,
				HSSFFont.COLOR_RED);

		//Datos PCI
		for (int i = 0; i < listRatiosData.size(); i++) {
			CenCmbRatiosData cmbData = listRatiosData.get(i);
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++,
					String.valueOf(cmbData.getPCI()), listBorders, widthFuel, HSSFCellStyle.ALIGN_RIGHT,
					HSSFCellStyle.VERTICAL_CENTER, 0, formatNumber, (short) 9);
		}
		return bookEx;
	}

	/**
	 * Metodo para crear la fila Consumos UNI/ENER
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @return libro excel con datos
	 */
	private HSSFWorkbook createRowConsumos(HSSFWorkbook bookEx, HSSFSheet sheetEx,
			List<CenCmbRatiosData> listRatiosData, String descConsumos) {
		int column = 0;
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre Consumos
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descConsumos,
				listBorders, widthNameCentral, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 1,
				formatString, HSSFFont.COLOR_RED);

		//Datos Consumos
		for (int i = 0; i < listRatiosData.size(); i++) {
			CenCmbRatiosData cmbData = listRatiosData.get(i);
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++,
					String.valueOf(cmbData.getConUniEner()), listBorders, widthFuel, HSSFCellStyle.ALIGN_RIGHT,
					HSSFCellStyle.VERTICAL_CENTER, 0, formatNumber, (short) 9);
		}
		return bookEx;
	}

	/**
	 * Metodo para crear la fila Entregas UNI/ENER
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @return libro excel con datos
	 */
	private HSSFWorkbook createRowEntregas(HSSFWorkbook bookEx, HSSFSheet sheetEx,
			List<CenCmbRatiosData> listRatiosData, String descEntregas) {
		int column = 0;
		String strCell = "";
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre Entregas
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descEntregas,
				listBorders, widthNameCentral, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 1,
				formatString, HSSFFont.COLOR_RED);

		//Datos Entregas
		for (int i = 0; i < listRatiosData.size(); i++) {
			//Formula: Existencias Finales - Existencias Iniciales + Consumos de la misma columna
			strCell = CenCmbExcelUtil.getColumnName((i + 2)) + (rowEx.getRowNum() + 3) + "-"
					+ CenCmbExcelUtil.getColumnName((i + 2)) + (rowEx.getRowNum() + 2) + "+"
					+ CenCmbExcelUtil.getColumnName((i + 2)) + (rowEx.getRowNum());
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++, strCell, listBorders,
					widthFuel, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 2, formatNumber,
					(short) 9);
		}
		return bookEx;
	}

	/**
	 * Metodo para crear la fila Existencias Iniciales UNI/ENER
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @return libro excel con datos
	 */
	private HSSFWorkbook createRowExistIni(HSSFWorkbook bookEx, HSSFSheet sheetEx,
			List<CenCmbRatiosData> listRatiosData, String descExistIni) {
		int column = 0;
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre Existencias Iniciales
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descExistIni,
				listBorders, widthNameCentral, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 1,
				formatString, HSSFFont.COLOR_RED);

		//Datos Existencias Iniciales
		for (int i = 0; i < listRatiosData.size(); i++) {
			CenCmbRatiosData cmbData = listRatiosData.get(i);
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), column++,
					String.valueOf(cmbData.getExisUniEnerIni()), listBorders, widthFuel, HSSFCellStyle.ALIGN_RIGHT,
					HSSFCellStyle.VERTICAL_CENTER, 0, formatNumber, (short) 9);
		}
		return bookEx;
	}

	/**
	 * Metodo para crear la fila Existencias Finales UNI/ENER
	 * 
	 * @param bookEx
	 *            libro excel
	 * @param sheetEx
	 *            hoja excel
	 * @param listRatiosData
	 *            datos de la central
	 * @return libro excel con datos
	 */
	private HSSFWorkbook createRowExistFin(HSSFWorkbook bookEx, HSSFSheet sheetEx,
			List<CenCmbRatiosData> listRatiosData, String descExistFin) {
		int column = 0;
		List<Short> listBorders = CenCmbExcelUtil.getBordersThin();
		//Crear fila
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		//Nombre Existencias Finales
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), column++, descExistFin,
				listBorders, widthNameCentral, HSSFCellStyle.ALIGN_RIGHT, HSSFCellStyle.VERTICAL_CENTER, 1,
				formatString, HSSFFont.COLOR_RED);

		//Datos Existencias Finales
		for (int i = 0; i < listRatiosData.size(); i++) {
			CenCmbRatiosData cmbData = listRatiosData.get(i);
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx.getRowNum(), column++,
					String.valueOf(cmbData.getExisUniEnerFin()), listBorders, widthFuel, HSSFCellStyle.ALIGN_RIGHT,
					HSSFCellStyle.VERTICAL_CENTER, 0, formatNumber, (short) 22);
		}
		return bookEx;
	}

	/**
	 * Metodo que setea las fuentes de escritura en celda Excel
	 * 
	 * @param bookEx
	 *            libro excel
	 */
	private void setFontCell(HSSFWorkbook bookEx) {
		fontBoldBlack = bookEx.createFont();
		fontBoldBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldBlack.setColor((short) 8);

		fontBlack = bookEx.createFont();
		fontBlack.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		fontBlack.setColor((short) 8);

		fontBoldWhite = bookEx.createFont();
		fontBoldWhite.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldWhite.setColor((short) 9);
	}

	/**
	 * Rellenado de constantes para la salida
	 * 
	 * @param conn
	 *            conexion
	 * @param bundle
	 *            archivo en uso
	 * @param userID
	 *            id del usuario actual
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private void getConstants(Connection conn, ResourceBundle bundle, long userID)
			throws BusinessRuleException, SQLException {
		// Leer parametros de configuración para el reporte de excila
		widthNameCentral = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID, "ReportExcila_Width_Central", bundle);
		widthFuel = CenCmbParamFuncComb.getParamIntegerByUser(conn, userID, "ReportExcila_Width_Fuel", bundle);
		descRowPCI = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_PCI", bundle);
		descRowConsumos = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_Consumos", bundle);
		descRowEntregas = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_Entregas", bundle);
		descRowExistIni = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_Exist_Ini", bundle);
		descRowExistFin = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_Exist_Fin", bundle);
		nameSheet = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "ReportExcila_Name_Sheet", bundle);
	}

	/**
	 * Metodo para obtener todos los datos utilizados para crear el reporte
	 * 
	 * @param rqHeader
	 *            header de la request
	 * @param bdiElements
	 *            elementos BDI de la compañía del usuario
	 * @param codCentral
	 *            central seleccionada
	 * @param dateRatio
	 *            fecha consultada
	 * @return Datos aglutinados por central
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	private static Map<String, List<CenCmbRatiosData>> getCentralFuels(CenRqHeaderData rqHeader,
			CenCmbBdiElements bdiElements, String codCentral, Date dateRatio) throws SQLException,
			GcqsQuerySystemException, InvalidRequest, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getCentralFuels");
		String strWhere = "";

		if (codCentral.equals(allCentrals)) {
			strWhere = "COD_PARAM_FUNC like 'ESCILA_%'";
		} else {
			strWhere = "COD_PARAM_FUNC like 'ESCILA_" + codCentral.replace("'", "''") + "_%'";
		}

		List<CencmbParamFuncComb> listParam = CencmbParamFuncComb.search(rqHeader.getConn(), strWhere,
				"N_PARAM_FUNC_COMB");
		log.trace(strWhere);

		Map<String, List<CenCmbRatiosData>> hmCentrales = new LinkedHashMap<String, List<CenCmbRatiosData>>();
		String strCentral = "";
		for (CencmbParamFuncComb cmbParam : listParam) {
			String codParam = cmbParam.getCodParamFunc();

			try {
				strCentral = codParam.substring(codParam.indexOf('_') + 1, codParam.lastIndexOf('_'));
			} catch (Exception e) {
				log.trace("No se puede tratar la central con variable " + codParam);
				strCentral = "";
			}
			if (!strCentral.equals("") && !hmCentrales.containsKey(cmbParam)) {
				// Combustibles del parametro separados por ';'
				String[] fuels = cmbParam.getCodValorParam().split(";");

				// Fila PCI (MWh PCI)
				double mwhPCICon = 0;
				double cantConsume = 0;
				for (int i = 0; i < fuels.length; i++) {
					mwhPCICon += CenCmbRatiosUtil.getMwhPCI(rqHeader, Long.parseLong(strCentral), dateRatio,
							Long.parseLong(fuels[i]));
					cantConsume += CenCmbRatiosUtil.getConsume(rqHeader.getConn(), Long.parseLong(strCentral), dateRatio,
							Long.parseLong(fuels[i]));
				}
				// Si hay cantidad de consumo, el PCI se calcula con el consumo. Si no, se calcula por mwhPCIExiFin/cantExistFin
				double pci = 0;
				if (cantConsume > 0) {
					pci = mwhPCICon / cantConsume;
				}

				// Fila EXIS INI (MWh PCI del mes anterior)
				Date dateInit = CenCmbDate.calculaFecha(dateRatio, "MEN", -1);

				double mwhPCIExiInit = 0;
				for (int i = 0; i < fuels.length; i++) {
					mwhPCIExiInit += CenCmbExistencesUtil.getMwhPCI(rqHeader, bdiElements, Long.parseLong(strCentral),
							dateInit, Long.parseLong(fuels[i]));
				}

				// Fila EXIS FIN (MWh PCI del mes consultado)
				double mwhPCIExiFin = 0;
				double cantExistFin = 0;

				for (int i = 0; i < fuels.length; i++) {
					mwhPCIExiFin += CenCmbExistencesUtil.getMwhPCI(rqHeader, bdiElements, Long.parseLong(strCentral),
							dateRatio, Long.parseLong(fuels[i]));
					// Cantidad de existencias, solo si no hay PCI de consumo
					if (pci == 0) {
						cantExistFin += CenCmbExistencesUtil.getExistence(rqHeader.getConn(), Long.parseLong(strCentral),
								dateRatio, Long.parseLong(fuels[i]));
					}
				}

				CenCmbRatiosData cmbRatiosData = new CenCmbRatiosData();
				cmbRatiosData.setFecha(dateRatio);
				cmbRatiosData.setCentral(Long.parseLong(strCentral));
				cmbRatiosData.setDesCentral(bdiElements.getCentral(Long.parseLong(strCentral)).getSDescripcion());

				cmbRatiosData.setConUniEner(mwhPCICon);
				cmbRatiosData.setExisUniEnerIni(mwhPCIExiInit);
				cmbRatiosData.setExisUniEnerFin(mwhPCIExiFin);
				cmbRatiosData.setDesCabecera(codParam);
				if (pci == 0 && cantExistFin > 0) {
					pci = mwhPCIExiFin / cantExistFin;
				}
				cmbRatiosData.setPCI(pci);
				List<CenCmbRatiosData> listData = new ArrayList<>();
				if (hmCentrales.containsKey(strCentral)) {
					listData = hmCentrales.get(strCentral);
				}
				listData.add(cmbRatiosData);
				hmCentrales.put(strCentral, listData);
			}
		}
		log.trace("Fin getCentralFuels");
		return hmCentrales;
	}

	private static String allCentrals = "Todas";
	private static int widthNameCentral = 0;
	private static int widthFuel = 0;
	private static HSSFFont fontBoldBlack;
	private static HSSFFont fontBlack;
	private static HSSFFont fontBoldWhite;
	private static String formatString = "";
	private static String formatNumber = "#,##0.00";
	private static String descRowPCI = "";
	private static String descRowConsumos = "";
	private static String descRowEntregas = "";
	private static String descRowExistIni = "";
	private static String descRowExistFin = "";
	private static String nameSheet = "";
}
