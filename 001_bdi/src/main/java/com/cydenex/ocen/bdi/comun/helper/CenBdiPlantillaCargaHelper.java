package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmPlantillaCargaMed;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoPlantillaCarga;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;

/**
 * Plantillas de carga: lee su configuracion de BD (CENBDT_PLANTILLA_CARGA, su tipo y sus campos),
 * recorre las hojas del fichero segun el formato del tipo de plantilla, recoge los errores de la
 * carga y los comunica por correo.
 */
public class CenBdiPlantillaCargaHelper {

	/** Formato en el que se entregan a las interfaces las fechas leidas. */
	private static final String FORMATO_FECHA = "yyyyMMdd HH:mm:ss";

	private static final String SEPARADOR_CORREOS = ",";

	/** Campos activos de una plantilla con la definicion de su tipo de campo. */
	private static final String SQL_CAMPOS = "SELECT TPC.CODIGO, TPC.CAMPO, TPC.TIPO_DATO, TPC.DETALLE_DATO, TPC.OBLIGATORIO,"
		+ " PC.COD_ENTIDAD, PC.HOJA, PC.COLUMNA, PC.CABECERA"
		+ " FROM CENBDT_PLANTILLA_CAMPOS PC, CENBDT_TIPO_PLANTILLA_CAMPOS TPC"
		+ " WHERE PC.ID_PLANTILLA_CARGA = ? AND PC.ID_TIPO_CAMPO = TPC.ID_TIPO_CAMPO AND PC.ACTIVO = 1"
		+ " ORDER BY PC.ID_TIPO_CAMPO";

	/** Campo configurado de la plantilla con lo que hace falta para leerlo. */
	private static class Campo extends CenBdiPlantillaCargaDataCampos {
		private String codigo;
		private String nombre;
		private String tipoDato;
		private String detalleDato;
		private boolean obligatorio;
		private long codEntidad;
		/** Indice de columna y, si la columna fija la celda (p.ej. "B3"), indice de fila (-1 si no). */
		private int iCol;
		private int iFila = -1;
	}

	/** Tipos de dato de las plantillas (constantes BDI_PLANTILLA_TIPO_*). */
	private static class Tipos {
		private final String numero = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_PLANTILLA_TIPO_NUMERO);
		private final String decimal = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_PLANTILLA_TIPO_NUMERO_DECIMAL);
		private final String medida = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_PLANTILLA_TIPO_MEDIDA);
		private final String fecha = CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_PLANTILLA_TIPO_FECHA);
		private final String horaN = CenBdiShared.getCteValueWithOutException("BDI_PLANTILLA_TIPO_HORAN");
		private final String horaN25 = CenBdiShared.getCteValueWithOutException("BDI_PLANTILLA_TIPO_HORAN25");

		private static boolean is(String tipo, String cte) {
			return tipo != null && cte != null && tipo.equals(cte);
		}
	}

	//---------------------------------------------------------------------
	// Configuracion
	//---------------------------------------------------------------------

	/**
	 * Plantillas activas que tocan en esta ejecucion: las diarias solo a su hora (HORA), el resto siempre.
	 */
	public static List getReports(CenRqHeaderData header) throws SQLException {
		List lstReports = new ArrayList();
		Vector vPlantillas = CenbdtPlantillaCarga.search(header.getConn(), "ACTIVO = 1", "ID_PLANTILLA_CARGA");
		int iHoraActual = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		for (int i = 0; i < vPlantillas.size(); i++) {
			CenbdtPlantillaCarga pCarga = (CenbdtPlantillaCarga) vPlantillas.get(i);
			if (tocaEjecutar(pCarga, iHoraActual)) {
				lstReports.add(loadReport(header.getConn(), pCarga));
			} else {
				Log.getInstance().trace("Plantilla " + pCarga.getIdPlantillaCarga() + " fuera de su hora: " + pCarga.getHora());
			}
		}
		return lstReports;
	}

	/**
	 * Plantilla pedida por su id (sea cual sea su periodicidad); null si no existe.
	 */
	public static CenBdiPlantillaCargaData getReports(CenRqHeaderData header, long idPlantillaCarga) throws SQLException {
		CenbdtPlantillaCarga pCarga = CenbdtPlantillaCarga.read(header.getConn(), idPlantillaCarga);
		if (pCarga == null) {
			return null;
		}
		return loadReport(header.getConn(), pCarga);
	}

	private static boolean tocaEjecutar(CenbdtPlantillaCarga pCarga, int iHoraActual) {
		boolean bToca = true;
		String stHora = pCarga.getHora();
		if (pCarga.getPeriodicidad() != null && pCarga.getPeriodicidad().equals(CenBdiShared.getCteValueWithOutException(CenBdiShared._BDI_PLANTILLA_DIARIO))
				&& stHora != null && stHora.trim().length() > 0) {
			try {
				int iPos = stHora.indexOf(':');
				int iHora = Integer.parseInt((iPos >= 0 ? stHora.substring(0, iPos) : stHora).trim());
				bToca = (iHora == iHoraActual);
			} catch (NumberFormatException e) {
				Log.getInstance().warning("Hora de plantilla no valida [" + stHora + "]: se procesa");
			}
		}
		return bToca;
	}

	private static CenBdiPlantillaCargaData loadReport(Connection conn, CenbdtPlantillaCarga pCarga) throws SQLException {
		CenBdiPlantillaCargaData data = new CenBdiPlantillaCargaData();
		data.setPCarga(pCarga);
		data.setTCarga(CenbdtTipoPlantillaCarga.read(conn, pCarga.getIdTipoPlantilla()));
		PreparedStatement ps = conn.prepareStatement(SQL_CAMPOS);
		try {
			ps.setLong(1, pCarga.getIdPlantillaCarga());
			ResultSet rs = ps.executeQuery();
			// Un campo sin columna toma la siguiente a la del campo anterior.
			int iSigCol = 0;
			while (rs.next()) {
				Campo campo = new Campo();
				campo.codigo = rs.getString("CODIGO");
				campo.nombre = rs.getString("CAMPO");
				campo.tipoDato = rs.getString("TIPO_DATO");
				campo.detalleDato = rs.getString("DETALLE_DATO");
				campo.obligatorio = rs.getLong("OBLIGATORIO") == 1;
				campo.codEntidad = rs.getLong("COD_ENTIDAD");
				campo.setHoja(rs.getString("HOJA"));
				campo.setColumna(rs.getString("COLUMNA"));
				campo.setCabecera(rs.getString("CABECERA"));
				String stColumna = campo.getColumna() == null ? "" : campo.getColumna().trim();
				if (stColumna.length() == 0) {
					campo.iCol = iSigCol;
				} else if (Character.isDigit(stColumna.charAt(stColumna.length() - 1))) {
					CellReference ref = new CellReference(stColumna);
					campo.iCol = ref.getCol();
					campo.iFila = ref.getRow();
				} else {
					campo.iCol = CellReference.convertColStringToIndex(stColumna);
				}
				iSigCol = campo.iCol + 1;
				data.addCampo(campo);
			}
			rs.close();
		} finally {
			ps.close();
		}
		return data;
	}

	//---------------------------------------------------------------------
	// Lectura de los ficheros
	//---------------------------------------------------------------------

	/**
	 * Formato por defecto: un unico registro, la primera fila de datos (o la celda que fije cada campo).
	 * @return lista con una fila (lista de CenBdiPlantillaCargaEntrada), vacia si no hay datos.
	 */
	public static List templateDefault(Workbook wb, CenBdiPlantillaCargaData reportConfig, List lstErrors, CenRqHeaderData header,
			HashMap hashTipoCampo, String nombreArchivo) {
		List data = new ArrayList();
		Tipos tipos = new Tipos();
		int iFila = getFirstDataRow(reportConfig);
		ArrayList row = readRow(wb, reportConfig, iFila, tipos, lstErrors, hashTipoCampo, nombreArchivo);
		if (row != null) {
			data.add(row);
		}
		return data;
	}

	/**
	 * Formato multidato: un registro por fila, desde la primera fila de datos hasta la ultima de la hoja;
	 * las filas vacias se saltan.
	 * @return lista de filas, cada una lista de CenBdiPlantillaCargaEntrada (una por campo).
	 */
	public static List templateDefaultMulti(Workbook wb, CenBdiPlantillaCargaData reportConfig, List lstErrors, CenRqHeaderData header,
			HashMap hashTipoCampo, String nombreArchivo) {
		List data = new ArrayList();
		Tipos tipos = new Tipos();
		int iUltima = getLastRow(wb, reportConfig);
		for (int i = getFirstDataRow(reportConfig); i <= iUltima; i++) {
			ArrayList row = readRow(wb, reportConfig, i, tipos, lstErrors, hashTipoCampo, nombreArchivo);
			if (row != null) {
				data.add(row);
			}
		}
		return data;
	}

	/**
	 * Formatos de fecha: cada fila es una fecha (campo de tipo fecha, con su hora en los campos de tipo
	 * HORAN/HORAN25) con los valores de las medidas de sus columnas (COD_ENTIDAD = codigo de medida).
	 * @return lista de CenBdmPlantillaCargaMed.
	 */
	public static List templateDateMulti(Workbook wb, CenBdiPlantillaCargaData reportConfig, List lstErrors, CenRqHeaderData header,
			HashMap hashTipoCampo, String nombreArchivo) {
		List data = new ArrayList();
		Tipos tipos = new Tipos();
		int iUltima = getLastRow(wb, reportConfig);
		for (int i = getFirstDataRow(reportConfig); i <= iUltima; i++) {
			ArrayList row = readRow(wb, reportConfig, i, tipos, lstErrors, hashTipoCampo, nombreArchivo);
			if (row == null) {
				continue;
			}
			CenBdmPlantillaCargaMed registro = new CenBdmPlantillaCargaMed();
			CenBdiPlantillaCargaEntrada entradaFecha = null;
			for (int j = 0; j < row.size(); j++) {
				CenBdiPlantillaCargaEntrada entrada = (CenBdiPlantillaCargaEntrada) row.get(j);
				String tipo = entrada.getTipoCampo();
				if (Tipos.is(tipo, tipos.fecha)) {
					entradaFecha = entrada;
					if (entrada.getValor() != null) {
						registro.setFecha(parseDate((String) entrada.getValor(), FORMATO_FECHA));
					}
				} else if (Tipos.is(tipo, tipos.horaN)) {
					registro.setIsHora(true);
					registro.setHoraN((Long) entrada.getValor());
				} else if (Tipos.is(tipo, tipos.horaN25)) {
					registro.setIsHora(true);
					registro.setHoraN25((Long) entrada.getValor());
				} else if (entrada.getValor() != null) {
					registro.addListMediciones(entrada);
				}
			}
			if (registro.getFecha() == null) {
				addError(lstErrors, entradaFecha, "", "Fila sin fecha", nombreArchivo, hashTipoCampo);
			} else {
				data.add(registro);
			}
		}
		return data;
	}

	/** Primera fila de datos (0 = primera de la hoja): tantas como filas de cabecera tenga el tipo. */
	private static int getFirstDataRow(CenBdiPlantillaCargaData reportConfig) {
		CenbdtTipoPlantillaCarga tCarga = reportConfig.getTCarga();
		if (tCarga == null || tCarga.isNullRowHeader()) {
			return 1;
		}
		return (int) tCarga.getRowHeader();
	}

	/** Ultima fila con datos de las hojas que usan los campos. */
	private static int getLastRow(Workbook wb, CenBdiPlantillaCargaData reportConfig) {
		int iUltima = -1;
		List campos = reportConfig.getCampos();
		for (int i = 0; i < campos.size(); i++) {
			Sheet sheet = getSheet(wb, (Campo) campos.get(i));
			if (sheet != null && sheet.getLastRowNum() > iUltima) {
				iUltima = sheet.getLastRowNum();
			}
		}
		return iUltima;
	}

	private static Sheet getSheet(Workbook wb, Campo campo) {
		if (campo.getHoja() != null && campo.getHoja().trim().length() > 0) {
			return wb.getSheet(campo.getHoja().trim());
		}
		return wb.getSheetAt(0);
	}

	/**
	 * Lee una fila: una CenBdiPlantillaCargaEntrada por campo, con su valor convertido al tipo del campo.
	 * Los valores no validos y los obligatorios vacios se anotan en lstErrors.
	 * @return la fila, o null si todas sus celdas estan vacias.
	 */
	private static ArrayList readRow(Workbook wb, CenBdiPlantillaCargaData reportConfig, int iFila, Tipos tipos,
			List lstErrors, HashMap hashTipoCampo, String nombreArchivo) {
		ArrayList row = new ArrayList();
		List lstRowErrors = new ArrayList();
		boolean bVacia = true;
		List campos = reportConfig.getCampos();
		for (int i = 0; i < campos.size(); i++) {
			Campo campo = (Campo) campos.get(i);
			Sheet sheet = getSheet(wb, campo);
			int iFilaCampo = campo.iFila >= 0 ? campo.iFila : iFila;
			CenBdiPlantillaCargaEntrada entrada = new CenBdiPlantillaCargaEntrada();
			entrada.setCodigo(campo.codigo);
			entrada.setCampo(campo.nombre);
			entrada.setTipoCampo(campo.tipoDato);
			entrada.setCodEntidad(campo.codEntidad);
			entrada.setNombreArchivo(nombreArchivo);
			entrada.setHoja(sheet == null ? campo.getHoja() : sheet.getSheetName());
			entrada.setFila(String.valueOf(iFilaCampo + 1));
			entrada.setColumna(CellReference.convertNumToColString(campo.iCol));
			row.add(entrada);
			if (sheet == null) {
				addError(lstRowErrors, entrada, "", "No existe la hoja " + campo.getHoja(), nombreArchivo, hashTipoCampo);
				continue;
			}
			Row fila = sheet.getRow(iFilaCampo);
			Cell cell = (fila == null) ? null : fila.getCell(campo.iCol);
			String stTexto = getText(cell);
			if (stTexto.length() == 0) {
				if (campo.obligatorio) {
					addError(lstRowErrors, entrada, "", "Campo obligatorio sin informar: " + campo.nombre, nombreArchivo, hashTipoCampo);
				}
				continue;
			}
			bVacia = false;
			try {
				entrada.setValor(convertValue(cell, stTexto, campo, tipos));
			} catch (IllegalArgumentException e) {
				addError(lstRowErrors, entrada, stTexto, "Valor no valido para el campo " + campo.nombre, nombreArchivo, hashTipoCampo);
			}
		}
		if (bVacia) {
			return null;
		}
		lstErrors.addAll(lstRowErrors);
		return row;
	}

	/** Texto de la celda tal como se ve (cadena vacia si no hay celda o esta en blanco). */
	private static String getText(Cell cell) {
		if (cell == null) {
			return "";
		}
		int iTipo = cell.getCellType();
		if (iTipo == Cell.CELL_TYPE_FORMULA) {
			iTipo = cell.getCachedFormulaResultType();
		}
		switch (iTipo) {
			case Cell.CELL_TYPE_STRING:
				return cell.getStringCellValue().trim();
			case Cell.CELL_TYPE_NUMERIC:
				if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
					return String.valueOf(cell.getNumericCellValue());
				}
				return new DataFormatter().formatCellValue(cell).trim();
			case Cell.CELL_TYPE_BOOLEAN:
				return String.valueOf(cell.getBooleanCellValue());
			default:
				return "";
		}
	}

	private static boolean isNumeric(Cell cell) {
		return cell.getCellType() == Cell.CELL_TYPE_NUMERIC
			|| (cell.getCellType() == Cell.CELL_TYPE_FORMULA && cell.getCachedFormulaResultType() == Cell.CELL_TYPE_NUMERIC);
	}

	/**
	 * Valor del campo segun su tipo: numero entero (y horas) Long, decimal y medida Double, fecha String
	 * yyyyMMdd HH:mm:ss (de una celda fecha o de un texto con el formato DETALLE_DATO), el resto String.
	 * @throws IllegalArgumentException si el valor no es del tipo del campo.
	 */
	private static Object convertValue(Cell cell, String stTexto, Campo campo, Tipos tipos) {
		String tipo = campo.tipoDato;
		if (Tipos.is(tipo, tipos.numero) || Tipos.is(tipo, tipos.horaN) || Tipos.is(tipo, tipos.horaN25)) {
			double dValor = isNumeric(cell) ? cell.getNumericCellValue() : Double.parseDouble(stTexto.replace(',', '.'));
			if (dValor != Math.floor(dValor)) {
				throw new IllegalArgumentException(stTexto);
			}
			return Long.valueOf((long) dValor);
		}
		if (Tipos.is(tipo, tipos.decimal) || Tipos.is(tipo, tipos.medida)) {
			return Double.valueOf(isNumeric(cell) ? cell.getNumericCellValue() : Double.parseDouble(stTexto.replace(',', '.')));
		}
		if (Tipos.is(tipo, tipos.fecha)) {
			Date dtFecha = null;
			if (isNumeric(cell)) {
				dtFecha = DateUtil.getJavaDate(cell.getNumericCellValue());
			} else {
				String stPatron = (campo.detalleDato != null && campo.detalleDato.trim().length() > 0) ? campo.detalleDato.trim() : FORMATO_FECHA;
				dtFecha = parseDate(stTexto, stPatron);
			}
			return convertDateToString(dtFecha, FORMATO_FECHA);
		}
		return stTexto;
	}

	private static Date parseDate(String stFecha, String stPatron) {
		SimpleDateFormat format = new SimpleDateFormat(stPatron);
		format.setLenient(false);
		try {
			return format.parse(stFecha);
		} catch (ParseException e) {
			throw new IllegalArgumentException(stFecha);
		}
	}

	/** Fecha como texto con el patron dado. */
	public static String convertDateToString(Date date, String stPattern) {
		return CenBdiDateFunctionsHelper.convertDateToString(date, stPattern);
	}

	//---------------------------------------------------------------------
	// Errores y avisos
	//---------------------------------------------------------------------

	/**
	 * Anota un error de la carga. Con entrada toma su campo y posicion; el valor que lo produjo va en valor;
	 * el fichero se cita en la descripcion cuando no hay entrada. La descripcion lleva el tipo del campo
	 * (segun CENBDT_V_PLANTILLA_TIPO_DATO) si se conoce.
	 */
	public static void addError(List lstErrors, CenBdiPlantillaCargaEntrada entrada, String valor, String descripcion, String nombreArchivo,
			HashMap hashTipoCampo) {
		CenBdiPlantillaCargaSalida error = (entrada == null) ? new CenBdiPlantillaCargaSalida() : new CenBdiPlantillaCargaSalida(entrada);
		String stDescripcion = descripcion;
		if (entrada != null && hashTipoCampo != null && hashTipoCampo.get(entrada.getTipoCampo()) != null) {
			stDescripcion = stDescripcion + " (" + hashTipoCampo.get(entrada.getTipoCampo()) + ")";
		}
		if (entrada == null && nombreArchivo != null && nombreArchivo.length() > 0) {
			stDescripcion = stDescripcion + " [" + nombreArchivo + "]";
		}
		error.setDescripcionError(stDescripcion);
		if (valor != null && valor.length() > 0) {
			error.setValor(valor);
		}
		lstErrors.add(error);
	}

	/**
	 * Envia los errores de la carga (lista de CenBdiPlantillaCargaSalida) a los correos de la plantilla (EMAIL).
	 * Los fallos del envio solo se registran.
	 */
	public static void sendError(List lstErrors, CenbdtPlantillaCarga pCarga, File file, CenRqHeaderData header) {
		StringBuffer sbTexto = new StringBuffer();
		sbTexto.append("<p>Errores en la carga de la plantilla <b>").append(pCarga.getCodigo()).append("</b> - ").append(pCarga.getDescripcion());
		if (file != null) {
			sbTexto.append("<br>Fichero: ").append(file.getName());
		}
		sbTexto.append("</p><table border='1'><tr><th>Error</th><th>Campo</th><th>Hoja</th><th>Fila</th><th>Columna</th><th>Valor</th></tr>");
		for (int i = 0; i < lstErrors.size(); i++) {
			CenBdiPlantillaCargaSalida error = (CenBdiPlantillaCargaSalida) lstErrors.get(i);
			sbTexto.append("<tr><td>").append(nvl(error.getDescripcionError())).append("</td><td>").append(nvl(error.getCampo()))
				.append("</td><td>").append(nvl(error.getHoja())).append("</td><td>").append(nvl(error.getFila()))
				.append("</td><td>").append(nvl(error.getColumna())).append("</td><td>").append(nvl(error.getValor())).append("</td></tr>");
		}
		sbTexto.append("</table>");
		sendMail(pCarga.getEmail(), "Errores en la carga de la plantilla " + pCarga.getCodigo(), sbTexto.toString(), header);
	}

	/**
	 * Confirma la carga correcta del fichero a los correos de aviso de la plantilla (EMAIL_INFO).
	 */
	public static void sendInfo(CenbdtPlantillaCarga pCarga, File file, CenRqHeaderData header) {
		String stTexto = "<p>Carga correcta de la plantilla <b>" + pCarga.getCodigo() + "</b> - " + pCarga.getDescripcion()
			+ (file != null ? "<br>Fichero: " + file.getName() : "") + "</p>";
		sendMail(pCarga.getEmailInfo(), "Carga de la plantilla " + pCarga.getCodigo(), stTexto, header);
	}

	private static void sendMail(String stCorreos, String stAsunto, String stTexto, CenRqHeaderData header) {
		if (stCorreos == null || stCorreos.trim().length() == 0) {
			Log.getInstance().trace("Plantilla sin correos: no se envia [" + stAsunto + "]");
			return;
		}
		try {
			CenMailHelper mailHelper = new CenMailHelper(header.getErrBundle());
			mailHelper.setBufTo(stCorreos.split(SEPARADOR_CORREOS));
			mailHelper.setSubject(stAsunto);
			mailHelper.setText(stTexto);
			mailHelper.sendMailHTML();
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	private static String nvl(String stValor) {
		return stValor == null ? "" : stValor;
	}
}
