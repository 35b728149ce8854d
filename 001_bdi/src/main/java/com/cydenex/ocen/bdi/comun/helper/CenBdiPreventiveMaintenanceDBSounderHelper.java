package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Helper for POI workbooks. Each method has an XSSF overload and a generic overload, and null
 * workbooks, sheets or rows are handled differently in each group.
 */
public class CenBdiPreventiveMaintenanceDBSounderHelper {
	/**
	 * Obtencion de una hoja Excel por su Nombre.
	 * 
	 * @param wb XSSFWorkbook a la que pertenece la hoja a obtener.
	 * @param strName Nombre de la hoja a obtener.
	 * @param bCreate boolean con el valor de create New Sheet si no existe.
	 * @return XSSFSheet hoja obtenida o creada.
	 * @throws Exception
	 */
	public XSSFSheet getSheetByName(XSSFWorkbook wb, String strName,
			boolean bCreate) throws Exception {
		XSSFSheet sheet = null;

		// A null workbook gives a null sheet without logging anything.
		if (wb != null) {
			try {
				sheet = wb.getSheet(strName);
			} catch (Exception e) {
				Log.getInstance().warning(
						"Unable to retrieve Sheet [" + strName + "]");
				Log.getInstance().error(
						Exception_helper.getStackTrace(e));
			}

			// A new sheet is attempted when the lookup finds none or throws. Errors from creating
			// it are logged, not thrown, so the result may still be null.
			if (sheet == null && bCreate) {
				try {
					sheet = createNewSheetByName(wb, strName);
				} catch (Exception ex) {
					Log.getInstance().warning(
							"Unable to create New Sheet [" + strName + "]");
					Log.getInstance().error(
							Exception_helper.getStackTrace(ex));
				}
			}
		}

		return sheet;
	}

	/**
	 * Obtencion de una hoja Excel por su Nombre.
	 * 
	 * @param wb Workbook a la que pertenece la hoja a obtener.
	 * @param strName Nombre de la hoja a obtener.
	 * @param bCreate boolean con el valor de create New Sheet si no existe.
	 * @return Sheet hoja obtenida o creada.
	 * @throws Exception
	 */
	public Sheet getSheetByName(Workbook wb, String strName, boolean bCreate)
			throws Exception {
		Sheet sheet = null;

		if (wb != null) {
			try {
				sheet = wb.getSheet(strName);

				// Creation happens inside the same try block, so a failed create is logged as a
				// failed retrieval and null is returned.
				if (sheet == null && bCreate) {
					sheet = createNewSheetByName(wb, strName);
				}

			} catch (Exception e) {
				Log.getInstance().warning(
						"Unable to retrieve Sheet [" + strName + "]");
				Log.getInstance().error(
						Exception_helper.getStackTrace(e));
			}
		}

		return sheet;
	}

	/**
	 * Obtencion de una hoja Excel por su INDICE.
	 * 
	 * @param wb XSSFWorkbook a la que pertenece la hoja a obtener.
	 * @param iIndex Indice de la hoja a obtener.
	 * @param bCreate boolean con el valor de create New Sheet si no existe.
	 * @return XSSFSheet hoja obtenida o creada.
	 * @throws Exception
	 */
	public XSSFSheet getSheetByIndex(XSSFWorkbook wb, int iIndex,
			boolean bCreate) throws Exception {
		XSSFSheet sheet = null;

		if (wb != null) {
			try {
				sheet = wb.getSheetAt(iIndex);
			} catch (Exception e) {
				Log.getInstance().warning(
						"Unable to retrieve Sheet at INDEX [" + iIndex + "]");
				Log.getInstance().error(
						Exception_helper.getStackTrace(e));

				try {
					if (bCreate) {
						// The new sheet is appended with a default name. It is not placed at
						// iIndex, so a second call with the same index may still fail.
						sheet = createNewSheet(wb);
					}

				} catch (Exception ex) {
					Log.getInstance().warning("Unable to create New Sheet");
					Log.getInstance().error(
							Exception_helper.getStackTrace(ex));
				}
			}
		}

		return sheet;
	}

	/**
	 * Obtencion de una hoja Excel por su INDICE.
	 * 
	 * @param wb Workbook a la que pertenece la hoja a obtener.
	 * @param iIndex Indice de la hoja a obtener.
	 * @param bCreate boolean con el valor de create New Sheet si no existe.
	 * @return Sheet hoja obtenida o creada.
	 * @throws Exception
	 */
	public Sheet getSheetByIndex(Workbook wb, int iIndex, boolean bCreate)
			throws Exception {
		Sheet sheet = null;

		if (wb != null) {
			try {
				sheet = wb.getSheetAt(iIndex);
			} catch (Exception e) {
				Log.getInstance().warning(
						"Unable to retrieve Sheet at INDEX [" + iIndex + "]");
				Log.getInstance().error(
						Exception_helper.getStackTrace(e));

				try {
					if (bCreate) {
						sheet = createNewSheet(wb);
					}

				} catch (Exception ex) {
					Log.getInstance().warning("Unable to create New Sheet");
					Log.getInstance().error(
							Exception_helper.getStackTrace(ex));
				}
			}
		}

		return sheet;
	}

	/**
	 * Crear Hoja Nueva.
	 * 
	 * @param wb libro excel al que pertenece la hoja.
	 * @return XSSFSheet hoja excel nueva.
	 * @throws Exception
	 */
	public XSSFSheet createNewSheet(XSSFWorkbook wb) throws Exception {
		XSSFSheet sh = null;

		if (wb != null) {
			sh = wb.createSheet();
		}

		return sh;

	}

	/**
	 * Crear Hoja Nueva.
	 * 
	 * @param wb libro excel al que pertenece la hoja.
	 * @return Sheet hoja excel nueva.
	 * @throws Exception
	 */
	public Sheet createNewSheet(Workbook wb) throws Exception {
		Sheet sheet = null;

		if (wb != null) {
			sheet = wb.createSheet();
		}

		return sheet;
	}

	/**
	 * Crear Hoja Nueva con Nombre.
	 * 
	 * @param wb libro excel al que pertenece la hoja.
	 * @param strName Nombre de la Hoja.
	 * @return XSSFSheet hoja excel nueva.
	 * @throws Exception
	 */
	public XSSFSheet createNewSheetByName(XSSFWorkbook wb, String strName)
			throws Exception {
		XSSFSheet sh = null;

		if (wb != null) {
			sh = wb.createSheet(strName);
		}

		return sh;
	}

	/**
	 * Crear Hoja Nueva con Nombre.
	 * 
	 * @param wb libro excel al que pertenece la hoja.
	 * @param strName Nombre de la Hoja.
	 * @return Sheet hoja excel nueva.
	 * @throws Exception
	 */
	public Sheet createNewSheetByName(Workbook wb, String strName)
			throws Exception {
		Sheet sheet = null;

		if (wb != null) {
			sheet = wb.createSheet(strName);
		}

		return sheet;
	}

	/**
	 * Obtencion de una Fila por indice.
	 * 
	 * @param sheet Hoja excel a la que pertenece la Fila.
	 * @param iIndex indice de la fila.
	 * @param bCreate boolean que indica si hay que crear la fila si no existe.
	 * @return XSSFRow devuelve la fila
	 * @throws Exception
	 */
	public XSSFRow getRow(XSSFSheet sheet, int iIndex, boolean bCreate)
			throws Exception {
		// sheet must not be null here. Unlike createRow, there is no guard, so a null sheet throws
		// NullPointerException.
		XSSFRow row = sheet.getRow(iIndex);

		if (row == null && bCreate) {
			row = sheet.createRow(iIndex);
		}

		return row;
	}

	/**
	 * Obtencion de una Fila por indice.
	 * 
	 * @param sheet Hoja excel a la que pertenece la Fila.
	 * @param iIndex indice de la fila.
	 * @param bCreate boolean que indica si hay que crear la fila si no existe.
	 * @return Row devuelve la fila
	 * @throws Exception
	 */
	public Row getRow(Sheet sheet, int iIndex, boolean bCreate)
			throws Exception {
		Row row = sheet.getRow(iIndex);

		if (row == null && bCreate) {
			row = createRow(sheet, iIndex);
		}

		return row;
	}

	/**
	 * Crear una nueva fila.
	 * 
	 * @param sheet Hoja excel a la que pertenece la fila.
	 * @param iIndex indice en el que se creará la fila.
	 * @return XSSFRow fila excel creada.
	 * @throws Exception
	 */
	public XSSFRow createRow(XSSFSheet sheet, int iIndex) throws Exception {
		XSSFRow row = null;

		if (sheet != null) {
			row = sheet.createRow(iIndex);
		}

		return row;
	}

	/**
	 * Crear una nueva fila.
	 * 
	 * @param sheet Hoja excel a la que pertenece la fila.
	 * @param iIndex indice en el que se creará la fila.
	 * @return Row fila excel creada.
	 * @throws Exception
	 */
	public Row createRow(Sheet sheet, int iIndex) throws Exception {
		Row row = null;

		if (sheet != null) {
			row = sheet.createRow(iIndex);
		}

		return row;
	}

	/**
	 * Obtencion del numero de filas con datos.
	 * 
	 * @param sheet Hoja de la fila.
	 * @return int numero de filas fisicas
	 * @throws Exception
	 */
	public int getLastPhysictRow(XSSFSheet sheet) throws Exception {
		// -1 marks a null sheet, so callers can tell it apart from an empty sheet, which gives 0.
		int iResult = -1;

		if (sheet != null) {
			// This counts defined rows, not the last index. With only rows 0 and 5 defined, the
			// result is 2, not 6.
			iResult = sheet.getPhysicalNumberOfRows();
		}

		return iResult;
	}

	/**
	 * Obtencion del numero de filas con datos.
	 * 
	 * @param sheet Hoja de la fila.
	 * @return int numero de filas fisicas
	 * @throws Exception
	 */
	public int getLastPhysictRow(Sheet sheet) throws Exception {
		int iResult = -1;

		if (sheet != null) {
			iResult = sheet.getPhysicalNumberOfRows();
		}

		return iResult;
	}

	/**
	 * obtencion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a obtener.
	 * @param iIndex indice que indica la posicion de la celda en la fila.
	 * @param bCreate boolean que indica si hay que crear la celda en caso de no
	 *            existir.
	 * @return XSSFCell devuelve la celda.
	 * @throws Exception
	 */
	public XSSFCell getCell(XSSFRow row, int iIndex, boolean bCreate)
			throws Exception {
		// row must not be null. A cell that exists is returned untouched, even if bCreate is true.
		XSSFCell cell = row.getCell(iIndex);

		if (cell == null && bCreate) {
			cell = row.createCell(iIndex);
		}

		return cell;
	}

	/**
	 * obtencion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a obtener.
	 * @param iIndex indice que indica la posicion de la celda en la fila.
	 * @param bCreate boolean que indica si hay que crear la celda en caso de no
	 *            existir.
	 * @param cMirror Celda origen a copiar en la celda nueva
	 * @return Cell devuelve la celda.
	 * @throws Exception
	 */
	public Cell getCell(Row row, int iIndex, boolean bCreate, Cell cMirror)
			throws Exception {
		Cell cell = row.getCell(iIndex);

		// Mirroring only applies to a newly created cell. An existing cell is never overwritten
		// from cMirror.
		if (cell == null && bCreate) {

			cell = row.createCell(iIndex);

			if (cMirror != null && cell != null) {
				cell = mirroringCells(null, cell, cMirror, null);
			}
		}

		return cell;
	}

	/**
	 * obtencion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a obtener.
	 * @param iIndex indice que indica la posicion de la celda en la fila.
	 * @param bCreate boolean que indica si hay que crear la celda en caso de no
	 *            existir.
	 * @param cMirror Celda origen a copiar en la celda nueva
	 * @param hStyles Hashmap de los estilos.
	 * @return Cell devuelve la celda.
	 * @throws Exception
	 */
	public Cell getCellwStyles(Workbook wb, Row row, int iIndex,
			boolean bCreate, Cell cMirror, HashMap<Integer, CellStyle> hStyles)
			throws Exception {
		Cell cell = row.getCell(iIndex);

		if (cell == null && bCreate) {

			cell = row.createCell(iIndex);

			if (cMirror != null && cell != null) {
				cell = mirroringCells(wb, cell, cMirror, hStyles);
			}
		}

		return cell;
	}

	/**
	 * obtencion de una celda clonando otra.
	 * 
	 * @param wb
	 * @param cNueva celda nueva
	 * @param cCopia celda original
	 * @param hStyles
	 * @return Cell devuelve la celda.
	 * @throws Exception
	 */
	private Cell mirroringCells(Workbook wb, Cell cNueva, Cell cCopia,
			HashMap<Integer, CellStyle> hStyles) throws Exception {
		// Only the type, value and comment are copied. The new cell keeps its own style.
		Integer iType = cCopia.getCellType();
		CellStyle style = null;

		HSSFDateUtil test = null;

		// The type is set first, so a blank source leaves the new cell blank even though the
		// switch copies nothing for it.
		cNueva.setCellType(cCopia.getCellType());

		switch (cCopia.getCellType()) {
		case Cell.CELL_TYPE_NUMERIC:
			cNueva.setCellValue(cCopia.getNumericCellValue());

			break;
		case Cell.CELL_TYPE_STRING:
			cNueva.setCellValue(cCopia.getStringCellValue());

			break;
		// The formula text is copied as is. Cell references are not shifted to the new position.
		case Cell.CELL_TYPE_FORMULA:
			cNueva.setCellFormula(cCopia.getCellFormula());

			break;
		case Cell.CELL_TYPE_BOOLEAN:
			cNueva.setCellValue(cCopia.getBooleanCellValue());
			break;
		case Cell.CELL_TYPE_ERROR:
			cNueva.setCellErrorValue(cCopia.getErrorCellValue());
			break;

		default:

			break;
		}

		// The comment is copied for every type, including blank cells.
		cNueva.setCellComment(cCopia.getCellComment());

		return cNueva;
	}

	/**
	 * Creacion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a crear.
	 * @param iIndex indice que indica la posicion de la celda en la fila.
	 * @return XSSFCell devuelve la celda.
	 * @throws Exception
	 */
	public XSSFCell createCell(XSSFRow row, int iIndex) throws Exception {
		XSSFCell cell = null;

		if (row != null) {
			cell = row.createCell(iIndex);
		}

		return cell;
	}

	/**
	 * Creacion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a crear.
	 * @param iIndex indice que indica la posicion de la celda en la fila.
	 * @return Cell devuelve la celda.
	 * @throws Exception
	 */
	public Cell createCell(Row row, int iIndex) throws Exception {
		Cell cell = null;

		if (row != null) {
			cell = row.createCell(iIndex);
		}

		return cell;
	}

	/**
	 * Creacion de una celda con validacion.
	 * 
	 * @param row fila a la que pertenece la celda a crear.
	 * @param iColIndex indice que indica la posicion de la celda en la fila.
	 * @param cMirror celda que se devuelve tras crear la nueva.
	 * @return Cell devuelve la celda.
	 * @throws Exception
	 */
	public Cell createCell(Row row, int iColIndex, Cell cMirror)
			throws Exception {

		Cell cell = null;

		// The created cell stays blank in the row. The caller gets cMirror itself back, not the
		// new cell.
		if (row != null && cMirror != null) {

			cell = row.createCell(iColIndex);

			cell = cMirror;
		}

		return cell;
	}

	/**
	 * obtencion del numero de celdas fisicas de la fila.
	 * 
	 * @param row fila de la que se cuentan las celdas.
	 * @return int con el numero de celdas de la fila
	 * @throws Exception
	 */
	public int getLastPhysicalCell(XSSFRow row) throws Exception {
		// -1 marks a null row. The value counts defined cells, so cells at columns 0 and 3 give 2.
		int iResult = -1;

		if (row != null) {
			iResult = row.getPhysicalNumberOfCells();
		}

		return iResult;
	}

	/**
	 * obtencion del numero de celdas fisicas de la fila.
	 * 
	 * @param row fila de la que se cuentan las celdas.
	 * @return int con el numero de celdas de la fila
	 * @throws Exception
	 */
	public int getLastPhysicalCell(Row row) throws Exception {
		int iResult = -1;

		if (row != null) {
			iResult = row.getPhysicalNumberOfCells();
		}

		return iResult;
	}

	/**
	 * obtencion de los estilos de una CELDA.
	 * 
	 * @param cell celda a la que se le obtienen los estilos.
	 * @return XSSFCellStyle estilos de la celda
	 * @throws Exception
	 */
	public XSSFCellStyle getCellStyle(XSSFCell cell) throws Exception {
		XSSFCellStyle cStyle = null;

		if (cell != null) {
			cStyle = cell.getCellStyle();
		}

		return cStyle;
	}

	/**
	 * obtencion del valor String de una celda segun su tipo.
	 * 
	 * @param cell celda a la que obtiene el valor string.
	 * @return String valor de la celda
	 * @throws Exception
	 */
	public String getCellStringValue(XSSFCell cell) throws Exception {
		// Blank cells and a null cell both return null.
		String strResult = null;
		int iTypeCell;

		if (cell != null) {
			iTypeCell = cell.getCellType();

			switch (iTypeCell) {
			case Cell.CELL_TYPE_BLANK:

				break;

			case Cell.CELL_TYPE_STRING:
				strResult = cell.getStringCellValue();
				break;

			case Cell.CELL_TYPE_NUMERIC:
				// Numbers come back in Java double form, so 5 becomes "5.0".
				strResult = String.valueOf(cell.getNumericCellValue());
				break;

			case Cell.CELL_TYPE_BOOLEAN:
				strResult = String.valueOf(cell.getBooleanCellValue());
				break;

			case Cell.CELL_TYPE_ERROR:
				strResult = cell.getErrorCellString();
				break;

			case Cell.CELL_TYPE_FORMULA:
				// This returns the formula text, not its result.
				strResult = cell.getCellFormula();
				break;

			default:
				strResult = cell.getStringCellValue();
				break;
			}
		}

		return strResult;

	}

	/**
	 * setea la celda con el valor String.
	 * 
	 * @param cell celda a la que le setea el valor
	 * @param strValue valor a setear sobre la celda.
	 * @throws Exception
	 */
	public void setStringCellValue(XSSFCell cell, String strValue)
			throws Exception {
		if (cell != null) {
			cell.setCellValue(strValue);
		} else {
			Log.getInstance().warning("NULL Cell!");
		}
	}

	/**
	 * Setear el valor de una celda.
	 * 
	 * @param cell celda a setear el valor.
	 * @param strValue string con el valor.
	 * @throws Exception
	 */
	public void setStringCellValue(Cell cell, String strValue) throws Exception {
		if (cell != null) {
			cell.setCellValue(strValue);
		} else {
			Log.getInstance().warning("NULL Cell!");
		}
	}

	/**
	 * Setear el valor de una celda con estilos.
	 * 
	 * @param cell celda a setear el valor.
	 * @param strValue string con el valor.
	 * @param sCellStyle estilos a aplicar sobre la celda
	 * @throws Exception
	 */
	public void setStringCellValue(XSSFCell cell, String strValue,
			XSSFCellStyle sCellStyle) throws Exception {
		if (cell != null) {
			cell.setCellValue(strValue);
			if (sCellStyle != null) {
				cell.setCellStyle(sCellStyle);
			}
		} else {
			Log.getInstance().warning("NULL Cell!");
		}
	}

	/**
	 * Obtencion cKey del String (saludo o fecha).
	 * 
	 * @param strValue cKEY a tratar.
	 * @return String con la cadena nueva.
	 * @throws Exception
	 */
	public String getStringTranslation(String strValue) throws Exception {
		String strResult = null;
		// A null input returns null, and no placeholders are replaced.
		if (strValue != null) {
			if (strValue.contains("$GREETINGS")) {
				// The hour comes from the default time zone of the JVM.
				int iHour = Integer.parseInt(new SimpleDateFormat("HH")
						.format(new Date()));
				// 06:00 through 12:59 counts as morning. Any other hour, including 00:00–05:59,
				// uses the afternoon greeting.
				if (iHour >= 6 && iHour <= 12) {
					// replace changes every occurrence of the placeholder, not just the first.
					strResult = strValue.replace("$GREETINGS", "Buenos días");
				} else {
					strResult = strValue.replace("$GREETINGS", "Buenas tardes");
				}
			} else {
				strResult = strValue;
			}

			// $FECHA is replaced in every string, whether or not it holds a greeting. The format
			// is day/month/four-digit year.
			strResult = strResult.replace("$FECHA",
					new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		}
		return strResult;
	}

	/**
	 * formateo del Body del mail a HTML.
	 * 
	 * @param lData List con la informacion.
	 * @return String con la cadena nueva.
	 * @throws Exception
	 */
	public String getHTMLStringFormat(List<String> lData) throws Exception {
		// lData must not be null. An empty list gives "<html><body></body></html>".
		StringBuffer strBuff = new StringBuffer(32);

		String strHTML = "html";
		String strBody = "body";
		String strParr = "p";

		strBuff.append("<" + strHTML + ">");
		strBuff.append("<" + strBody + ">");

		for (String i : lData) {
			strBuff.append("<" + strParr + ">");
			// Each entry becomes one paragraph, with its placeholders translated separately.
			strBuff.append(getStringTranslation(i));
			strBuff.append("</" + strParr + ">");
		}

		strBuff.append("</" + strBody + ">");
		strBuff.append("</" + strHTML + ">");

		return strBuff.toString();
	}

}
