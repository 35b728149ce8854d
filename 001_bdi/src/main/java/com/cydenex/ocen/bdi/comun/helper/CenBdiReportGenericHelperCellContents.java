package com.cydenex.ocen.bdi.comun.helper;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Table;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValuesCell;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValuesInterface;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgColumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgSubcolumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeContenido;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.awt.Point;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Builds a PDF table with the column headers in the first row and the subcolumn headers in the
 * second. The data cells follow, each placed at an explicit position.
 */
public class CenBdiReportGenericHelperCellContents {
	private CenbdtInformeContenido pCenbdtInformeContenido;

	/**
	 * Border values are bit flags added together, matching the iText Rectangle sides: up 1, down
	 * 2, left 4, right 8. A combination is the sum, so _DOWN_RIGHT is 2 + 8 = 10 and _BOX, all
	 * four sides, is 1 + 2 + 4 + 8 = 15.
	 */
	private static final int _NO_BORDER = 0;
	private static final int _UP = 1;
	private static final int _DOWN = 2;
	private static final int _DOWN_UP = 3;
	private static final int _LEFT = 4;
	private static final int _UP_LEFT = 5;
	private static final int _DOWN_LEFT = 6;
	private static final int _DOWN_UP_LEFT = 7;
	private static final int _RIGHT = 8;
	private static final int _RIGHT_UP = 9;
	private static final int _DOWN_RIGHT = 10;
	private static final int _DOWN_RIGHT_UP = 11;
	private static final int _RIGHT_LEFT = 12;
	private static final int _RIGHT_UP_LEFT = 13;
	private static final int _DOWN_RIGHT_LEFT = 14;
	private static final int _BOX = 15;

	private CenbdtInformeContenido getCenbdtInformeContenido() {
		return pCenbdtInformeContenido;
	}

	private void setCenbdtInformeContenido(CenbdtInformeContenido oCenbdtInformeContenido) {
		pCenbdtInformeContenido = oCenbdtInformeContenido;
	}

	/**
	 * Crea la tabla de tipo cell con sus encabezados y valores y la añade al documento si tiene filas
	 * @param conn
	 * @param pInfContent
	 * @param vColumnas
	 * @param hmpSubcols
	 * @param intNumSubcols
	 * @param doc
	 * @param codModuloDestino
	 * @param fechaInicio
	 * @param fechaFin
	 * @param idNodoRef
	 * @param idGraFam
	 * @param desGraFam
	 * @throws DocumentException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	protected void createCellTable(Connection conn, CenbdtInformeContenido pInfContent, List vColumnas,
			HashMap hmpSubcols, int intNumSubcols, Document doc, String codModuloDestino, Date fechaInicio, Date fechaFin,
			long idNodoRef, long idGraFam, String desGraFam, Hashtable htTreeContents, String codFunGru)
			throws DocumentException, SQLException, CenBusinessRuleException {
		Table tabla = null;
		List vValues = null;
		/** Número de filas de la tabla */
		int iNumberOfRows = 0;
		/** Total de porcentaje ancho subcolumnas */
		int[] widths = null;

		setCenbdtInformeContenido(pInfContent);

		int intColsTabla = vColumnas.size();

		// With subcolumns the table has one physical column per subcolumn, and each column header
		// spans its subcolumns. intNumSubcols must equal the total subcolumn count across all
		// columns, or the widths array will not fit.
		if (intNumSubcols != 0) {
			intColsTabla = intNumSubcols;
		}

		tabla = CenBdiReportGenericHelper.createTable(intColsTabla, 0, 1, 0);

		long lWidth = 100;
		// A missing or zero width percentage falls back to the full width, 100.
		if (!pInfContent.isNullPorcentajeAncho() && (pInfContent.getPorcentajeAncho() != 0)) {
			lWidth = pInfContent.getPorcentajeAncho();
		}
		tabla.setWidth(lWidth);
		tabla.setAlignment(Table.ALIGN_LEFT);

		// Creación de los encabezados de columna
		if (!vColumnas.isEmpty()) {
			// Column headers must be added before subcolumn headers. The column row becomes row 0
			// and the subcolumn row becomes row 1, which printCellValues relies on when it shifts
			// every data row down by 2.
			createCellTableColumns(conn, vColumnas, hmpSubcols, tabla, fechaInicio, fechaFin, htTreeContents, idNodoRef, codFunGru, desGraFam);
			// Creación de los encabezados de subcolumna
			widths = createCellTableSubcolumns(conn, vColumnas, hmpSubcols, tabla, intColsTabla, fechaInicio, fechaFin, htTreeContents, idNodoRef, codFunGru, desGraFam);
			// One relative width per physical column, in the order the subcolumns were added.
			tabla.setWidths(widths);

			//Obtención de los valores de las celdas de la tabla
			vValues = createCellValues(conn, codModuloDestino, fechaInicio, fechaFin, idNodoRef, idGraFam, desGraFam);

			// Creación de las filas con sus celdas
			iNumberOfRows = printCellValues(vValues, tabla);
			Log.getInstance().trace("[Generación PDF ] createColumnValues");

		}
		Log.getInstance().trace("[Generación PDF ] createCellTable");
		// Tables with no printed data cell are not added to the document. The same happens when
		// there are no columns at all.
		if (iNumberOfRows > 0) {
			doc.add(tabla);
		}
	}

	/**
	 * Creación de los encabezados de subcolumna de la tabla de tipo cell
	 * @param conn COnexion a la BD
     * @param vColumns
     * @param hmSubColumnas 
	 * @param tabla Objeto Table de la librería IText
	 * @param intNumSubcols Número de subcolumnas obtenidas para la tabla
	 * @throws DocumentException
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private int[] createCellTableSubcolumns(Connection conn, List vColumns, HashMap hmSubColumnas, Table tabla,
			int intNumSubcols, Date fechaInicio, Date fechaFin, Hashtable htTreeContents, long idNodoRef, String codFunGru, String desGraFam) throws DocumentException, CenBusinessRuleException, SQLException {
		int widths[] = new int[intNumSubcols];
		CenbdtInformeCfgSubcolumna subColumnasTabla = null;
		List vListSubcolumnas = null;
		// Taken once, so every header text in this pass resolves against the same instant.
		java.util.Date actualDate = new java.util.Date(new java.util.Date().getTime());
		// vCodigos must hold at least three codes. Entries 0, 1 and 2 are passed as the code
		// arguments of every header text.
		Vector vCodigos = CenBdiReportGenericHelper.getCodsCentralModuloGrupo(idNodoRef, htTreeContents);
		int colSize = vColumns.size();
		int iterator = 0;
		for (int k = 0; k < colSize; k++) {
			CenbdtInformeCfgColumna pColumn = (CenbdtInformeCfgColumna) vColumns.get(k);
			long idColumn = pColumn.getIdColumna();
			// Every column id needs a subcolumn list in the map. A missing key gives a
			// NullPointerException here.
			vListSubcolumnas = (List) hmSubColumnas.get(new Long(idColumn));
			int intNumSubCol = vListSubcolumnas.size();

			for (int i = 0; i < intNumSubCol; i++) {
				subColumnasTabla = (CenbdtInformeCfgSubcolumna) vListSubcolumnas.get(i);
				String strText = CenBdiReportGenericHelper.replaceValueInternalFunction(conn, subColumnasTabla.getTexto(), null, fechaInicio, fechaFin, actualDate, codFunGru, (String) vCodigos.get(0), (String) vCodigos.get(1), (String) vCodigos.get(2), desGraFam);
				Cell cell = CenBdiReportGenericHelper.createTextCell(strText, 1, subColumnasTabla.getIdEstilo());
				// iterator runs over the subcolumns of all columns in turn. With columns of 2 and
				// 3 subcolumns it fills widths[0] to widths[4].
				widths[iterator] = new Long(subColumnasTabla.getPorcentajeAncho()).intValue();
				iterator++;
				cell.setBorder(_BOX);
				tabla.addCell(cell);
			}
		}
		// Marks the two rows added so far as headers, which iText repeats when the table breaks
		// across pages.
		tabla.endHeaders();
		Log.getInstance().trace("[Generación PDF ] createCellTableSubcolumns");
		return widths;
	}

	/**
	 * Creación de los encabezados de columna de la tabla de tipo cell
     * @param conn
     * @param vColumnas
     * @param hmSubColumnas
     * @param tabla Objeto Table de la librería IText
     * @param fechaInicio
     * @param fechaFin
     * @param desGraFam
     * @throws DocumentException
     * @throws CenBusinessRuleException
     * @throws SQLException
	 */
	private void createCellTableColumns(Connection conn, List vColumnas, HashMap hmSubColumnas, Table tabla, Date fechaInicio, Date fechaFin, Hashtable htTreeContents, long idNodoRef, String codFunGru, String desGraFam)
			throws DocumentException, CenBusinessRuleException, SQLException {
		int intNumSubcolumns = 0;
		CenbdtInformeCfgColumna columnasTabla = null;

		int vSizeColumnas = vColumnas.size();
		java.util.Date actualDate = new java.util.Date(new java.util.Date().getTime());
		Vector vCodigos = CenBdiReportGenericHelper.getCodsCentralModuloGrupo(idNodoRef, htTreeContents);
		for (int j = 0; j < vSizeColumnas; j++) {
			columnasTabla = (CenbdtInformeCfgColumna) vColumnas.get(j);

			// The column header spans as many physical columns as the column has subcolumns, so
			// the header row lines up with the subcolumn row below it.
			intNumSubcolumns = countSubcolumnsCellTable(columnasTabla.getIdColumna(), hmSubColumnas);

			String strText = CenBdiReportGenericHelper.replaceValueInternalFunction(conn, columnasTabla.getTexto(), null, fechaInicio, fechaFin, actualDate, codFunGru, (String) vCodigos.get(0), (String) vCodigos.get(1), (String) vCodigos.get(2), desGraFam);
            Cell cell = CenBdiReportGenericHelper.createTextCell(strText, 
																 intNumSubcolumns, 
																 columnasTabla.getIdEstilo());
			cell.setBorder(_BOX);
			tabla.addCell(cell);
		}
		Log.getInstance().trace("[Generación PDF ] createCellTableColumns");
	}

	/**
	 * Number of subcolumns under the column. The column must have an entry in the map.
	 */
	protected static int countSubcolumnsCellTable(long idColumn, HashMap hmSubColumnas) {
		List vSubcolumns = (List) hmSubColumnas.get(new Long(idColumn));

		return vSubcolumns.size();
	}

	/**
	 * Obtiene los valores de las celdas del contenido actual
	 * @param codModuloDestino
	 * @param fechaInicio
	 * @param fechaFin
	 * @param idNodoRef
	 * @param idGraFam
	 * @param desGraFam
	 * @return lista de datos de las celdas
	 * @throws DocumentException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private List createCellValues(Connection conn, String codModuloDestino, Date fechaInicio, Date fechaFin,
			long idNodoRef, long idGraFam, String desGraFam) throws DocumentException, SQLException,
			CenBusinessRuleException {
		List vValuesReturn;
		List vListData = new Vector();
		CenBdiReportGenericValuesCell oCenBdiReportGenericValuesCell = new CenBdiReportGenericValuesCell();

		long idInformeContenido = (getCenbdtInformeContenido()).getIdInformeContenido();

		/*Carga los datos necesarios en el objeto para llamar a la función de obtención de datos*/
		oCenBdiReportGenericValuesCell.setIdInformeContenido(new Long(idInformeContenido));
		oCenBdiReportGenericValuesCell.setIdSecuencialElemento(new Long(idNodoRef));
		oCenBdiReportGenericValuesCell.setTsDateBegin(fechaInicio);
		oCenBdiReportGenericValuesCell.setTsDateEnd(fechaFin);
		oCenBdiReportGenericValuesCell.setIdGraFam(new Long(idGraFam));
		oCenBdiReportGenericValuesCell.setDesGraFam(desGraFam);

		/*La clase de obtención de datos necesita una lista en todos sus parametros*/
		vListData.add(oCenBdiReportGenericValuesCell);

		// The returned list holds CenBdiReportGenericRowData items, which is what printCellValues
		// casts them to.
		vValuesReturn = CenBdiReportGenericValuesInterface.obtainDataGenericReport(vListData, conn, codModuloDestino);
		Log.getInstance().trace("[Generación PDF ] obtainDataGenericReport");
		return vValuesReturn;

	}

	/**
	 * Añade a la tabla las celdas de datos que se deben imprimir
	 * @param vCols
	 * @param tabla
	 * @return fila de la última celda impresa, o 0 si no se imprime ninguna
	 * @throws DocumentException
	 * @throws CenBusinessRuleException
	 */
	protected static int printCellValues(List vCols, Table tabla) throws DocumentException, CenBusinessRuleException {
		int sizeColValues = 0;
		int fila = 0;
		int col = 0;
		String strValue = null;
		Cell subCell = null;

		if (!vCols.isEmpty()) {
			/*Si no está vacía la tabla de datos*/
			sizeColValues = vCols.size();
			for (int i = 0; i < sizeColValues; i++) {
				CenBdiReportGenericRowData oData = (CenBdiReportGenericRowData) vCols.get(i);
				if (oData.isPrint()) {
					// Cells are placed by their own row and column numbers, not by list order.
					// Items with isPrint false leave their position empty.
					fila = new Long(oData.getRowNum()).intValue();
					col = new Long(oData.getColNum()).intValue();
					strValue = oData.getRowValue();
					// A null value prints as an empty cell rather than being skipped.
					if (strValue == null) {
						strValue = "";
					}

					subCell = CenBdiReportGenericHelper.createTextCell(strValue, oData.getColSpan(), oData.getIdEstilo());
					/*Desplazamiento por las dos filas de encabezado (columnas y subcolumnas)*/
					fila += 2;
					subCell = createBorderCell(subCell, oData.getCodBorde());
					// iText Point carries the row in x and the column in y.
					tabla.addCell(subCell, new Point(fila, col));
				}
			}
		}

		Log.getInstance().trace("[Generación PDF ] printCellValues");
		// This is the row of the last printed item in list order, plus 2. It is not necessarily
		// the highest row, and createCellTable only tests it against 0.
		return fila;
	}

	/** Aplica a la celda el borde correspondiente al código indicado */
	protected static Cell createBorderCell(Cell celda, String codBorder) throws CenBusinessRuleException {
		// An unrecognised code leaves the border the cell already has. A null code throws
		// NullPointerException.
		if (codBorder.equals(CenBdiShared.getBorderNone()))
			celda.setBorder(_NO_BORDER);
		else if (codBorder.equals(CenBdiShared.getBorderDown()))
			celda.setBorder(_DOWN);
		else if (codBorder.equals(CenBdiShared.getBorderRight()))
			celda.setBorder(_RIGHT);
		else if (codBorder.equals(CenBdiShared.getBorderDownRight()))
			celda.setBorder(_DOWN_RIGHT);
		else if (codBorder.equals(CenBdiShared.getBorderUp()))
			celda.setBorder(_UP);
		else if (codBorder.equals(CenBdiShared.getBorderDownUp()))
			celda.setBorder(_DOWN_UP);
		else if (codBorder.equals(CenBdiShared.getBorderRightUp()))
			celda.setBorder(_RIGHT_UP);
		else if (codBorder.equals(CenBdiShared.getBorderDownUpLeft()))
			celda.setBorder(_DOWN_UP_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderLeft()))
			celda.setBorder(_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderDownLeft()))
			celda.setBorder(_DOWN_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderRightLeft()))
			celda.setBorder(_RIGHT_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderDownRightLeft()))
			celda.setBorder(_DOWN_RIGHT_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderUpLeft()))
			celda.setBorder(_UP_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderDownRightUp()))
			celda.setBorder(_DOWN_RIGHT_UP);
		else if (codBorder.equals(CenBdiShared.getBorderRightUpLeft()))
			celda.setBorder(_RIGHT_UP_LEFT);
		else if (codBorder.equals(CenBdiShared.getBorderDownRightUpLeft()))
			celda.setBorder(_BOX);

		return celda;
	}
}
