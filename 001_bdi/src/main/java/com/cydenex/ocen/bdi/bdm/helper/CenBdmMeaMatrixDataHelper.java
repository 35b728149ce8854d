/*
 * Reads, saves and versions the cell values of measurement matrices, where each request item names
 * a panel, a node, a date and one or more tables. The three public entry points (current-data
 * query, history query and insert) share one resolution path: panel name to panel id, then panel
 * id, node and table name to matrix id, then matrix id and date to the stored data row, with
 * resolved ids written back into the request objects. Reads either load stored values or build
 * defaults from the cell configuration and live measurements. Inserts replace the current row for
 * a date and, when the panel asks for history, append a numbered version. Every database failure
 * surfaces as a business-rule exception.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrix;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixCell;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixCrit;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDat;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDatH;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDatV;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDatVH;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixPanel;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own: every method is static and works through the connection carried by
 * the request header, so all reads and writes of one call share that connection.
 */
public class CenBdmMeaMatrixDataHelper {

	/**
	 * Keys looked up in the header's error bundle to build exception messages; database and
	 * corrupted-register errors use code -100, configuration and version errors use code 100.
	 */
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private final static String CEN_ERR_CORRUPTED_REG = "CorruptedRegister";
	private final static String CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL = "MeaMatrixNotConfigPanel"; 
	private final static String CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES = "MeaMatrixNotConfigTables";
	private final static String CEN_ERR_MEA_MATRIX_WRONG_CONFIG_TABLES = "MeaMatrixWrongConfigTables";
	private final static String CEN_ERR_MEA_MATRIX_NON_EXISTING_VERSION = "MeaMatrixNonExistingVersion";

	// Escapa comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its literal, e.g. it's becomes it''s. A null
		// input returns null, which StringBuffer.append then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/*
	 * Consultas
	 */	
	public static List dataQuery(CenRqHeaderData header, List lstRequestData, CenBdmMeaMatrixDataOpt options) throws CenBusinessRuleException
	{

		// Fills each request item in place and returns the same list: ids are resolved if missing,
		// then each table is loaded from its stored row for the date or, when there is none, built
		// from the cell configuration. Version, document id, flags and criterion live on the item,
		// not the table, so with several tables they end up holding the values of the last table
		// processed.
		CenBdmMeaMatrixData datMatrix = null;
		CenBdmMeaMatrixData.Table datTable = null;
		String szPanel = null;
		Long lNode = null;
		Date dtDate = null;
		CenbdmMeaMatrixPanel pPanel = null;
		CenbdmMeaMatrix pTable = null;
		StringBuffer sbWhere = null;

		try
		{
			// Items are processed in list order; an exception on one item stops the loop, so
			// earlier items stay filled and later ones untouched.
			for (int i=0; i<lstRequestData.size(); i++) {

				datMatrix = (CenBdmMeaMatrixData) lstRequestData.get(i);

				szPanel = datMatrix.getPanel();  
				lNode = datMatrix.getNode();
				dtDate = datMatrix.getDate();

				// Compruebo si existe el panel/tabla/celda para el nodo con los datos indicados
				if (datMatrix.getIdMatrixPanel()==0) {

					// Runs only when the panel id is still 0; the id found is stored on the item,
					// so an item passed in again skips this lookup.
					sbWhere = new StringBuffer();
					sbWhere.append("PANEL = '");
					sbWhere.append(escapeSql(szPanel));
					sbWhere.append("' ");

					// When several panels share the name, the first row returned is used.
					List lstPanel = CenbdmMeaMatrixPanel.search(header.getConn(), sbWhere.toString(), null);
					if (lstPanel.isEmpty()) { 
						Log.getInstance().error("Non-existing panel: " + sbWhere.toString());
						throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL));
					}
					pPanel = (CenbdmMeaMatrixPanel)lstPanel.get(0);

					datMatrix.setIdMatrixPanel(pPanel.getIdMeaMatrixPanel());
				}

				// Tables are taken from the item's map values, so they are processed in that map's
				// iteration order.
				List lstTables = new ArrayList(datMatrix.getTables().values());
				for (int j=0; j<lstTables.size(); j++) {

					datTable = (CenBdmMeaMatrixData.Table) lstTables.get(j);

					// Compruebo si existe la tabla de matriz con los datos indicados
					if (datTable.getIdMatrix()==0) {

						// A matrix is identified by panel id, node and table name together; a node
						// without a matrix for that table raises the not-configured-tables error
						// rather than returning an empty table.
						sbWhere = new StringBuffer();
						sbWhere.append(" ID_MEA_MATRIX_PANEL = ");  sbWhere.append(datMatrix.getIdMatrixPanel());
						sbWhere.append(" AND NODE = ");  sbWhere.append(lNode);
						sbWhere.append(" AND TABLE_NAME = '");  sbWhere.append(escapeSql(datTable.getTableName())); sbWhere.append("' ");

						List lstTable = CenbdmMeaMatrix.search(header.getConn(), sbWhere.toString(), null);
						if (lstTable.isEmpty()) {
							Log.getInstance().error("Non-existing table: " + sbWhere.toString());
							throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES));
						}
						pTable = (CenbdmMeaMatrix)lstTable.get(0);

						datTable.setIdMatrix(pTable.getIdMeaMatrix());
					}

					// Compruebo si existe la matriz con los datos indicados
					sbWhere = new StringBuffer();
					// The date is turned into SQL text by CenBdmDateInterval.getDateSql, and the
					// same conversion is used everywhere a date is matched, so reads, inserts and
					// version counting select the same rows.
					sbWhere.append(" ID_MEA_MATRIX = "); sbWhere.append(datTable.getIdMatrix());
					sbWhere.append(" AND DATE_TS = "); sbWhere.append(CenBdmDateInterval.getDateSql(dtDate));

					List lstTableData = CenbdmMeaMatrixDat.search(header.getConn(), sbWhere.toString(), null);
					// No stored row for the date means the matrix was never saved then, so
					// defaults are built; otherwise the first stored row is read.
					if (lstTableData.isEmpty()) buildMatrixData(header, datMatrix, datTable);
					else queryMatrixData(header, datMatrix, datTable, (CenbdmMeaMatrixDat)lstTableData.get(0), options);
				}

				// Pongo descriptivo del nodo
				datMatrix.setNodeDesc(getNodeDesc(header, datMatrix.getNode()));

				Log.getInstance().detail("Version queried:" + datMatrix.toString());
			}
		}
		catch (SQLException e)
		{
			// The SQL error text is passed as the message parameter, and the stack trace goes
			// along with the business exception.
			Object errores[] = {e.toString()};
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errores), Exception_helper.getStackTrace(e));
		}

		return lstRequestData;
	}

	/**
	 * Copies the stored header fields and every stored cell value onto the item and table. The
	 * version shown is the highest history version for the matrix and date, or 0 when there is
	 * none, not a field of the stored row. With forced reading, stored numbers in measurement
	 * cells are replaced by values read now.
	 */
	private static void queryMatrixData(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable, CenbdmMeaMatrixDat pData, CenBdmMeaMatrixDataOpt options) throws SQLException {

		CenbdmMeaMatrixDatV pValue = null;
		CenbdmMeaMatrixCell pCell = null;
		List lstValues = null;
		CenBdmMeaMatrixData.Value datValue = null;
		List lstCells = null;

		HashMap mapMeaValues = new HashMap();
		String mapKey = null;
		Double doMeaValue = null;
		
		// A null options object means stored values are returned as they are.
		boolean bForceReadMea = (options!=null && options.getForceReadMeasurements());
		
		if (bForceReadMea) {
			// Leo datos de celdas de medidas
			lstCells = CenbdmMeaMatrixCell.search(header.getConn(), 
					"ID_MEA_MATRIX = " + datTable.getIdMatrix() + " AND TYPE = '" + "MEA" + "'", 
					null);

			// Para cada celda de medida, leo el valor y lo guardo en un mapa por col-row
			for (int i=0; i<lstCells.size(); i++) {
				// Only cells of type MEA are read; each gets one measurement lookup for the item's
				// date.
				pCell = (CenbdmMeaMatrixCell) lstCells.get(i);
				doMeaValue = readMeasurementFromDB(header, pCell.getCodMedida(), datMatrix.getDate());
				// Column and row form the key, e.g. column 3, row 5 gives "3-5"; the same form is
				// built again below to match stored values.
				mapKey = pCell.getColNumber() + "-" + pCell.getRowNumber();
				mapMeaValues.put(mapKey, doMeaValue);
			}
		}

		// Recupero los datos de la matriz
		datMatrix.setVersion(new Long(getMatrixDataLastVersion(header, datTable.getIdMatrix(), datMatrix.getDate())));
		datMatrix.setIdDocum(pData.isNullIdDocum() ? null : new Long(pData.getIdDocum())); 
		// Boolean flags become Long 1 or 0 here, the reverse of the conversion done on insert.
		datMatrix.setFlagValid(pData.getFlagValid() ? new Long(1) : new Long(0));
		datMatrix.setFlagBlock(pData.getFlagBlock() ? new Long(1) : new Long(0));
		datMatrix.setFlag1(pData.getFlag1());
		datMatrix.setCrit1(pData.getCrit1());      
		
		// Recupero cada valor de la matriz
		lstValues = CenbdmMeaMatrixDatV.search(header.getConn(), "ID_MEA_MATRIX_DAT = " + pData.getIdMeaMatrixDat(), null);
		// Each stored value triggers one read of its cell to recover column and row, so a matrix
		// with n stored values costs n extra reads.
		for (int i=0; i<lstValues.size(); i++) {
			pValue = (CenbdmMeaMatrixDatV)(lstValues.get(i));
			pCell = CenbdmMeaMatrixCell.read(header.getConn(), pValue.getIdMeaMatrixCell());

			datValue = new CenBdmMeaMatrixData.Value();
			datValue.setCol(pCell.getColNumber());
			datValue.setRow(pCell.getRowNumber());
			datValue.setStringValue(pValue.getStringVal());
			datValue.setNumericValue(pValue.isNullNumericVal() ? null : new Double(pValue.getNumericVal()));

			if (bForceReadMea) {
				mapKey = pCell.getColNumber() + "-" + pCell.getRowNumber();
				// containsKey is checked rather than a non-null value, so a measurement that could
				// not be read replaces the stored number with null. Measurement cells with no
				// stored value row are not added at all, since this loop runs only over stored
				// values.
				if (mapMeaValues.containsKey(mapKey)) datValue.setNumericValue((Double)mapMeaValues.get(mapKey));
			}
			datTable.addValue(datValue);
		}
	}

	/**
	 * Fills an item that has nothing saved for the date: version 0, no document, both flags 0, no
	 * flag1, and the configured default criterion; the table gets one value per configured cell.
	 */
	private static void buildMatrixData(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable) throws SQLException {

		List lstCells = null;
		CenbdmMeaMatrixCell pCell = null;
		String szCellType = null;
		CenBdmMeaMatrixData.Value datValue = null;

		// Seteo información general de la matriz
		datMatrix.setVersion(new Long(0));
		datMatrix.setIdDocum(null);
		datMatrix.setFlagValid(new Long(0));
		datMatrix.setFlagBlock(new Long(0));
		datMatrix.setFlag1(null);
		// The criterion id is passed as "crit_1"; the lookup compares it upper-cased.
		datMatrix.setCrit1(getDefaultCriteria(header, datMatrix, datTable, "crit_1"));
		
		// Recupero cada celda de la matriz
		lstCells = CenbdmMeaMatrixCell.search(header.getConn(), 
				"ID_MEA_MATRIX = " + datTable.getIdMatrix(), null);

		// Every configured cell adds a value, including cells whose content is empty, so the
		// client always receives the full column and row layout.
		for (int i=0; i<lstCells.size(); i++) {

			pCell = (CenbdmMeaMatrixCell)lstCells.get(i);

			datValue = new CenBdmMeaMatrixData.Value();
			datValue.setCol(pCell.getColNumber());
			datValue.setRow(pCell.getRowNumber());

			szCellType = pCell.getType();
			// STR cells take their configured text, NUM cells their configured number and MEA
			// cells a measurement for the item's date; an unknown type or a null configured field
			// leaves both values unset.
			if ( "STR".equals(szCellType) && !pCell.isNullStringValue())
				datValue.setStringValue(pCell.getStringValue());
			else if ( "NUM".equals(szCellType) && !pCell.isNullNumericValue())
				datValue.setNumericValue(new Double(pCell.getNumericValue()));
			else if ( "MEA".equals(szCellType) && !pCell.isNullCodMedida())
				datValue.setNumericValue(readMeasurementFromDB(header, pCell.getCodMedida(), datMatrix.getDate()));

			datTable.addValue(datValue);
		}
	}

	/**
	 * Returns the code of the default row (DEF = 1) for the given criterion, panel, node and
	 * table, or null when no row matches. Rows with a null node or table name act as wildcards
	 * that match any node or table.
	 */
	private static String getDefaultCriteria(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable, String idCrit) throws SQLException {
		StringBuffer sbWhere = null;
		List lstDefCrit = null;
		String szDefault = null;
		sbWhere = new StringBuffer();
		
		sbWhere.append(" ID_MEA_MATRIX_PANEL = ");
		sbWhere.append(datMatrix.getIdMatrixPanel());
		// Both sides are upper-cased, so "crit_1" matches an ID_CRIT stored as CRIT_1 or crit_1.
		sbWhere.append(" AND UPPER(ID_CRIT) = '"); sbWhere.append(idCrit.toUpperCase());
		sbWhere.append("' AND (NODE IS NULL OR NODE = ");  sbWhere.append(datMatrix.getNode());
		sbWhere.append(") AND (TABLE_NAME IS NULL OR TABLE_NAME = '");  sbWhere.append(escapeSql(datTable.getTableName()));
		sbWhere.append("') AND DEF = 1");
		// The ordering puts the most specific row first: with rows for (table T, node N), (table
		// T, any node) and (any table, any node), the first is taken; a row naming the table wins
		// over one naming only the node.
		lstDefCrit = CenbdmMeaMatrixCrit.search(header.getConn(), sbWhere.toString(), "TABLE_NAME NULLS LAST, NODE NULLS LAST");
		if(!lstDefCrit.isEmpty()){
			szDefault = ((CenbdmMeaMatrixCrit)lstDefCrit.get(0)).getCod();
		}
		return szDefault;
	}
	
	/**
	 * Looks up one measurement value for a day and returns null when the measure is unknown or has
	 * no value that day; only the unknown-measure case is logged as a warning, a missing value
	 * only at detail level.
	 */
	private static Double readMeasurementFromDB(CenRqHeaderData header, long lCodMedida, Date dtDate) throws SQLException {

		CenbdmMedidas pMedida = null;
		CenbdmMedicionS pMedicionS = null;
		CenbdmMedicionC pMedicionC = null;
		long lCodPartMesAgr = 0;
		Double dMeaValue = null;

		pMedida = CenbdmMedidas.read(header.getConn(), lCodMedida);
		// A missing measure definition is not an error: the caller gets null and the cell stays
		// empty.
		if (pMedida==null) Log.getInstance().warning("Non-existing measure: " + lCodMedida);
		else {

			// Measures whose calendar management is "S" are read from the C measurement table,
			// with an extra trailing argument of 0; all others come from the S table.
			if ("S".equals(pMedida.getGestionCalendario())) {

				// Both branches derive the same partition code from the measure's aggregate
				// partition and the date before reading, so the date picks the partition as well
				// as the day.
				lCodPartMesAgr = CenBdiMeasurementHelper.getCodPartMesAgr(pMedida.getCodPartAgr(), new Timestamp(dtDate.getTime()));
				pMedicionC = CenbdmMedicionC.read(header.getConn(), lCodPartMesAgr, 
						lCodMedida, 
						new java.sql.Date(dtDate.getTime()), 
						0);
				if (pMedicionC!=null) dMeaValue = new Double(pMedicionC.getValor());
				else  Log.getInstance().detail("No measurement:[C][" + lCodMedida + "][" + new Timestamp(dtDate.getTime()) + "]");

			} else {

				lCodPartMesAgr = CenBdiMeasurementHelper.getCodPartMesAgr(pMedida.getCodPartAgr(), new Timestamp(dtDate.getTime()));
				pMedicionS = CenbdmMedicionS.read(header.getConn(), lCodPartMesAgr, 
						lCodMedida, 
						new java.sql.Date(dtDate.getTime()));
				if (pMedicionS!=null) dMeaValue = new Double(pMedicionS.getValor());
				else  Log.getInstance().detail("No measurement:[S][" + lCodMedida + "][" + new Timestamp(dtDate.getTime()) + "]");
			}			    
		}

		return dMeaValue;
	}
	

	/*
	 * Consultas para histórico
	 */	
	public static List dataHisQuery(CenRqHeaderData header, List lstRequestData) throws CenBusinessRuleException
	{

		// Same resolution path as the current-data query, but it reads one stored history version
		// chosen by the version on each item; a missing version is an error instead of falling
		// back to defaults.
		CenBdmMeaMatrixData datMatrix = null;
		CenBdmMeaMatrixData.Table datTable = null;
		String szPanel = null;
		Long lNode = null;
		Date dtDate = null;
		Long lVersion = null;
		CenbdmMeaMatrixPanel pPanel = null;
		CenbdmMeaMatrix pTable = null;
		StringBuffer sbWhere = null;

		try
		{
			for (int i=0; i<lstRequestData.size(); i++) {

				datMatrix = (CenBdmMeaMatrixData) lstRequestData.get(i);

				szPanel = datMatrix.getPanel();  
				lNode = datMatrix.getNode();
				dtDate = datMatrix.getDate();
				// The version must already be set on the item; it is written directly into the
				// condition below.
				lVersion = datMatrix.getVersion();

				// Compruebo si existe el panel/tabla/celda para el nodo con los datos indicados
				if (datMatrix.getIdMatrixPanel()==0) {

					sbWhere = new StringBuffer();
					sbWhere.append("PANEL = '");
					sbWhere.append(escapeSql(szPanel));
					sbWhere.append("' ");

					List lstPanel = CenbdmMeaMatrixPanel.search(header.getConn(), sbWhere.toString(), null);
					if (lstPanel.isEmpty()) { 
						Log.getInstance().error("Non-existing panel: " + sbWhere.toString());
						throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL));
					}
					pPanel = (CenbdmMeaMatrixPanel)lstPanel.get(0);

					datMatrix.setIdMatrixPanel(pPanel.getIdMeaMatrixPanel());
				}

				List lstTables = new ArrayList(datMatrix.getTables().values());
				for (int j=0; j<lstTables.size(); j++) {

					datTable = (CenBdmMeaMatrixData.Table) lstTables.get(j);

					// Compruebo si existe la tabla de matriz con los datos indicados
					if (datTable.getIdMatrix()==0) {

						sbWhere = new StringBuffer();
						sbWhere.append(" ID_MEA_MATRIX_PANEL = ");  sbWhere.append(datMatrix.getIdMatrixPanel());
						sbWhere.append(" AND NODE = ");  sbWhere.append(lNode);
						sbWhere.append(" AND TABLE_NAME = '");  sbWhere.append(escapeSql(datTable.getTableName())); sbWhere.append("' ");

						List lstTable = CenbdmMeaMatrix.search(header.getConn(), sbWhere.toString(), null);
						if (lstTable.isEmpty()) {
							Log.getInstance().error("Non-existing table: " + sbWhere.toString());
							throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES));
						}
						pTable = (CenbdmMeaMatrix)lstTable.get(0);

						datTable.setIdMatrix(pTable.getIdMeaMatrix());
					}

					// Compruebo si existe la matriz con los datos indicados
					sbWhere = new StringBuffer();
					sbWhere.append(" ID_MEA_MATRIX = "); sbWhere.append(datTable.getIdMatrix());
					sbWhere.append(" AND DATE_TS = "); sbWhere.append(CenBdmDateInterval.getDateSql(dtDate));
					// Date and version together select one history row for the matrix.
					sbWhere.append(" AND VERSION = "); sbWhere.append(lVersion);

					List lstTableDataH = CenbdmMeaMatrixDatH.search(header.getConn(), sbWhere.toString(), null);
					// Any table without that version stops the whole call, even if other tables of
					// the item have it.
					if (lstTableDataH.isEmpty()) throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NON_EXISTING_VERSION, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NON_EXISTING_VERSION));
					else queryMatrixDataH(header, datMatrix, datTable, (CenbdmMeaMatrixDatH)lstTableDataH.get(0));
				}

				// Pongo descriptivo del nodo
				datMatrix.setNodeDesc(getNodeDesc(header, datMatrix.getNode()));

				Log.getInstance().detail("Version queried:" + datMatrix.toString());
			}
		}
		catch (SQLException e)
		{
			Object errores[] = {e.toString()};
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errores), Exception_helper.getStackTrace(e));
		}

		return lstRequestData;
	}

	/**
	 * Copies a history row and its values onto the item and table; unlike the current-data read it
	 * also returns who changed it and when, and it never replaces values with live measurements.
	 */
	private static void queryMatrixDataH(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable, CenbdmMeaMatrixDatH pDataH) throws SQLException {

		CenbdmMeaMatrixDatVH pValueH = null;
		CenbdmMeaMatrixCell pCell = null;
		List lstValuesH = null;
		CenBdmMeaMatrixData.Value datValue = null;

		// Recupero los datos de la versión
		datMatrix.setDateModif(pDataH.getDateModifTs());
		// The user id is kept alongside a display name; a user that cannot be found yields an
		// empty name.
		datMatrix.setUserModif(new Long(pDataH.getUserModif()));
		datMatrix.setUserModifDesc(getUserName(header,pDataH.getUserModif()) );
		datMatrix.setIdDocum(pDataH.isNullIdDocum() ? null : new Long(pDataH.getIdDocum())); 
		datMatrix.setFlagValid(pDataH.getFlagValid() ? new Long(1) : new Long(0));
		datMatrix.setFlagBlock(pDataH.getFlagBlock() ? new Long(1) : new Long(0));	
		datMatrix.setFlag1(pDataH.getFlag1());
		datMatrix.setCrit1(pDataH.getCrit1());        

		// Recupero cada valor de la matriz
		lstValuesH = CenbdmMeaMatrixDatVH.search(header.getConn(), "ID_MEA_MATRIX_DAT_H = " + pDataH.getIdMeaMatrixDatH(), null);
		for (int i=0; i<lstValuesH.size(); i++) {
			pValueH = (CenbdmMeaMatrixDatVH)(lstValuesH.get(i));
			pCell = CenbdmMeaMatrixCell.read(header.getConn(), pValueH.getIdMeaMatrixCell());

			datValue = new CenBdmMeaMatrixData.Value();
			datValue.setCol(pCell.getColNumber());
			datValue.setRow(pCell.getRowNumber());
			datValue.setStringValue(pValueH.getStringVal());
			datValue.setNumericValue(pValueH.isNullNumericVal() ? null : new Double(pValueH.getNumericVal()));
			datTable.addValue(datValue);
		}
	}



	/**
	 * Returns the functional name of the element with the node's id, or an empty string when there
	 * is no such element, so callers never get null from a missing node.
	 */
	private static String getNodeDesc(CenRqHeaderData header, Long lNode) throws SQLException {

		CenbdeElementos pElem = null;
		String szElemDesc = null;

		pElem = CenbdeElementos.read(header.getConn(), lNode);
		szElemDesc = (pElem==null) ? "" : pElem.getNomFuncional();

		return szElemDesc;
	}
	
	
	/**
	 * Returns the user's name, or an empty string when no user has that id.
	 */
	private static String getUserName(CenRqHeaderData header, long lUserId) throws SQLException {
		GcssUser pUser = null;
		String szUserName = null;

		pUser = GcssUser.read(header.getConn(), lUserId);
		szUserName = (pUser==null) ? "" : pUser.getName();

		return szUserName;
	}


	/*
	 * Inserción de datos
	 */	
	public static List dataInsert(CenRqHeaderData header, List lstRequestData) throws CenBusinessRuleException
	{

		// Saves each item's tables as the current data for its date, replacing anything stored
		// before, and, when the panel has history enabled, also writes a new numbered version. The
		// version number, node description and resolved ids are written back onto the request
		// items.
		CenBdmMeaMatrixData datMatrix = null;
		CenBdmMeaMatrixData.Table datTable = null;
		String szPanel = null;
		Long lNode = null;
		Date dtDate = null;
		CenbdmMeaMatrixPanel pPanel = null;
		CenbdmMeaMatrix pTable = null;
		StringBuffer sbWhere = null;
		// Set again for each item from that item's panel, so one panel's setting never carries
		// over to the next item.
		boolean bFHistoric = false;

		try
		{
			for (int i=0; i<lstRequestData.size(); i++) {

				datMatrix = (CenBdmMeaMatrixData) lstRequestData.get(i);

				szPanel = datMatrix.getPanel();  
				lNode = datMatrix.getNode();
				dtDate = datMatrix.getDate();

				// Compruebo si existe el panel con los datos indicados
				if (datMatrix.getIdMatrixPanel()==0) {
					List lstPanel = CenbdmMeaMatrixPanel.search(header.getConn(), "PANEL = '" + escapeSql(szPanel) + "'", null);
					if (lstPanel.isEmpty()) throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_PANEL));
					pPanel = (CenbdmMeaMatrixPanel)lstPanel.get(0);
					datMatrix.setIdMatrixPanel(pPanel.getIdMeaMatrixPanel());
					// The history flag is taken from the panel resolved here.
					bFHistoric = pPanel.getFHistoric();
				} else {
					// Panel already resolved: its history flag is read by id.
					pPanel = CenbdmMeaMatrixPanel.read(header.getConn(), datMatrix.getIdMatrixPanel());
					// A panel id that no longer exists turns history off for the item rather than
					// failing.
					bFHistoric = pPanel != null && pPanel.getFHistoric();
				}

				List lstTables = new ArrayList(datMatrix.getTables().values());
				for (int j=0; j<lstTables.size(); j++) {

					datTable = (CenBdmMeaMatrixData.Table) lstTables.get(j);

					// Compruebo si existe la tabla de matriz con los datos indicados
					if (datTable.getIdMatrix()==0) {

						sbWhere = new StringBuffer();
						sbWhere.append(" ID_MEA_MATRIX_PANEL = ");  sbWhere.append(datMatrix.getIdMatrixPanel());
						sbWhere.append(" AND NODE = ");  sbWhere.append(lNode);
						sbWhere.append(" AND TABLE_NAME = '");  sbWhere.append(escapeSql(datTable.getTableName())); sbWhere.append("' ");

						List lstTable = CenbdmMeaMatrix.search(header.getConn(), sbWhere.toString(), null);
						if (lstTable.isEmpty()) throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_NOT_CONFIG_TABLES));
						pTable = (CenbdmMeaMatrix)lstTable.get(0);

						datTable.setIdMatrix(pTable.getIdMeaMatrix());
					}

					// Compruebo si existe la matriz con los datos indicados
					sbWhere = new StringBuffer();
					sbWhere.append(" ID_MEA_MATRIX = "); sbWhere.append(datTable.getIdMatrix());
					sbWhere.append(" AND DATE_TS = "); sbWhere.append(CenBdmDateInterval.getDateSql(dtDate));

					List lstTableData = CenbdmMeaMatrixDat.search(header.getConn(), sbWhere.toString(), null);
					// Only the first stored row for the matrix and date is deleted before the new
					// one is inserted, so saving twice for the same date leaves one current row.
					if (!lstTableData.isEmpty()) deleteMatrixData(header, (CenbdmMeaMatrixDat)lstTableData.get(0));

					// The insert runs whether or not a row was deleted, so the first save for a
					// date and a later overwrite take the same path.
					insertMatrixData(header, datMatrix, datTable);

					// Guardo en histórico si es necesario
					if (bFHistoric) insertMatrixDataHis(header, datMatrix, datTable);
				}

				// Pongo descriptivo del nodo
				datMatrix.setNodeDesc(getNodeDesc(header, datMatrix.getNode()));

				Log.getInstance().detail("Version inserted:" + datMatrix.toString());
			}
		}
		catch (SQLException e)
		{
			Object errores[] = {e.toString()};
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errores), Exception_helper.getStackTrace(e));
		}

		return lstRequestData;
	}
	
	/**
	 * Writes one current-data row from the item's header fields and one value row for each table
	 * value, each linked to the new row's id and to the cell for its column and row. Either value
	 * field left null on the request item is left unset in the database.
	 */
	private static void insertMatrixData(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable) throws SQLException, CenBusinessRuleException {
		CenBdmMeaMatrixData.Value datValue = null;
		CenbdmMeaMatrixDat pData = null;
		CenbdmMeaMatrixDatV pValue = null;
		long lIdCell = 0;
		List lstValues = null;

		// Inserto los datos de la matriz
		pData = new CenbdmMeaMatrixDat();
		// The new id must be assigned before the values are inserted, since each value row takes
		// it as its parent id.
		pData.newId(header.getConn());
		pData.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pData.setIdMeaMatrix(datTable.getIdMatrix());
		pData.setDateTs(new Timestamp(datMatrix.getDate().getTime()));
		if (datMatrix.getIdDocum()!=null) pData.setIdDocum(datMatrix.getIdDocum());
		// Only a flag of exactly 1 is stored as true; null, 0 or any other number is stored as
		// false.
		pData.setFlagValid(datMatrix.getFlagValid()==null ? false : datMatrix.getFlagValid().longValue()==1);
		pData.setFlagBlock(datMatrix.getFlagBlock()==null ? false : datMatrix.getFlagBlock().longValue()==1);
		pData.setFlag1(datMatrix.getFlag1());
		pData.setCrit1(datMatrix.getCrit1());
		pData.insert(header.getConn());

		// Inserto cada valor de la matriz
		lstValues = new ArrayList(datTable.getValues().values());
		for (int i=0; i<lstValues.size(); i++) {
			datValue = (CenBdmMeaMatrixData.Value) lstValues.get(i);

			// A column and row with no configured cell raises the wrong-config error partway
			// through, after the data row and earlier values have been inserted on this
			// connection.
			lIdCell = getIdCellValue(header, datTable, datValue); 				
			if (lIdCell!=0) {

				pValue = new CenbdmMeaMatrixDatV();
				pValue.newId(header.getConn());
				pValue.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				pValue.setIdMeaMatrixDat(pData.getIdMeaMatrixDat());
				pValue.setIdMeaMatrixCell(lIdCell);
				if (datValue.getStringValue()!=null) pValue.setStringVal(datValue.getStringValue());
				if (datValue.getNumericValue()!=null) pValue.setNumericVal(datValue.getNumericValue());
				pValue.insert(header.getConn());
			}
		}
	}

	/**
	 * Appends a history version for the item: the next number after the current highest for the
	 * matrix and date, with the modification date and user taken from the request item, followed
	 * by a copy of every table value.
	 */
	private static void insertMatrixDataHis(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenBdmMeaMatrixData.Table datTable) throws SQLException, CenBusinessRuleException {
		CenBdmMeaMatrixData.Value datValue = null;
		CenbdmMeaMatrixDatH pDataH = null;
		CenbdmMeaMatrixDatVH pValueH = null;
		long lIdCell = 0;
		long lVersion = 0;
		List lstValues = null;

		// Inserto los datos de la versión
		lVersion = getMatrixDataLastVersion(header, datTable.getIdMatrix(), datMatrix.getDate())+1;
		// The new number is written back to the item, so the response reports the version just
		// created; e.g. with versions 1 to 3 stored, this writes 4.
		datMatrix.setVersion(new Long(lVersion));
		pDataH = new CenbdmMeaMatrixDatH();
		pDataH.newId(header.getConn());
		pDataH.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pDataH.setIdMeaMatrix(datTable.getIdMatrix());
		pDataH.setDateTs(new Timestamp(datMatrix.getDate().getTime()));
		pDataH.setVersion(lVersion);
		// The modification date comes from the request item, not from the server clock.
		pDataH.setDateModifTs(new Timestamp(datMatrix.getDateModif().getTime()));
		pDataH.setUserModif(datMatrix.getUserModif());
		if (datMatrix.getIdDocum()!=null) pDataH.setIdDocum(datMatrix.getIdDocum());
		pDataH.setFlagValid(datMatrix.getFlagValid()==null ? false : datMatrix.getFlagValid().longValue()==1);
		pDataH.setFlagBlock(datMatrix.getFlagBlock()==null ? false : datMatrix.getFlagBlock().longValue()==1);
		pDataH.setFlag1(datMatrix.getFlag1());
		pDataH.setCrit1(datMatrix.getCrit1());
		pDataH.insert(header.getConn());

		// Inserto cada valor de la matriz
		lstValues = new ArrayList(datTable.getValues().values());
		for (int i=0; i<lstValues.size(); i++) {
			datValue = (CenBdmMeaMatrixData.Value) lstValues.get(i);

			// Cell ids were cached on each value by the current-data insert just before, so these
			// calls normally return without a query.
			lIdCell = getIdCellValue(header, datTable, datValue);
			if (lIdCell!=0) {
				pValueH = new CenbdmMeaMatrixDatVH();
				pValueH.newId(header.getConn());
				pValueH.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				pValueH.setIdMeaMatrixDatH(pDataH.getIdMeaMatrixDatH());
				pValueH.setIdMeaMatrixCell(lIdCell);
				if (datValue.getStringValue()!=null) pValueH.setStringVal(datValue.getStringValue());
				if (datValue.getNumericValue()!=null) pValueH.setNumericVal(datValue.getNumericValue());
				pValueH.insert(header.getConn());
			}
		}        
	}	
	

	/**
	 * Returns the highest history version stored for a matrix and date, or 0 when there is none;
	 * callers add 1 to number a new version, so the first version is 1.
	 */
	private static long getMatrixDataLastVersion(CenRqHeaderData header, long lIdMeaMatrix, Date dtDate) throws SQLException {

		StringBuffer sbWhere = new StringBuffer();
		Double dMaxVersion = null;
		long lVersion = 0;

		sbWhere = new StringBuffer();
		sbWhere.append("ID_MEA_MATRIX = "); sbWhere.append(lIdMeaMatrix);
		sbWhere.append(" AND DATE_TS = "); sbWhere.append(CenBdmDateInterval.getDateSql(dtDate));
		// The maximum comes back as a Double and is truncated to long; an empty result is null,
		// which counts as version 0.
		dMaxVersion = (Double)CenbdmMeaMatrixDatH.maxByCriteria(header.getConn(), sbWhere.toString(), "VERSION");
		if (dMaxVersion==null) lVersion = 0; else lVersion = dMaxVersion.longValue();

		return lVersion;
	}
	
	
	/**
	 * Finds the configured cell id for a value's column and row in its matrix, caching it on the
	 * value so later calls for the same value skip the query. A value whose cell id is already set
	 * is trusted as it is, without checking the column and row.
	 */
	private static long getIdCellValue(CenRqHeaderData header, CenBdmMeaMatrixData.Table datTable, CenBdmMeaMatrixData.Value datValue) throws SQLException, CenBusinessRuleException {
		StringBuffer sbWhere = null;
		List lstCells = null;
		long lIdCell = 0;

		// Zero means the id is unknown; any non-zero id already on the value is used without a
		// query.
		if (datValue.getIdCell()!=0) lIdCell = datValue.getIdCell();
		else {
			sbWhere = new StringBuffer();
			sbWhere.append("ID_MEA_MATRIX = "); sbWhere.append(datTable.getIdMatrix());
			sbWhere.append(" AND COL_NUMBER = "); sbWhere.append(datValue.getCol());
			sbWhere.append(" AND ROW_NUMBER = "); sbWhere.append(datValue.getRow());

			lstCells = CenbdmMeaMatrixCell.search(header.getConn(), sbWhere.toString(), null);
			if (lstCells.isEmpty()) {
				Log.getInstance().error("Non-existing cell: " + sbWhere.toString());
				// A value placed outside the configured cells is treated as a wrong table
				// configuration.
				throw new CenBusinessRuleException(100, CEN_ERR_MEA_MATRIX_WRONG_CONFIG_TABLES, header.getErrBundle().getString(CEN_ERR_MEA_MATRIX_WRONG_CONFIG_TABLES));
			}

			lIdCell = ((CenbdmMeaMatrixCell)lstCells.get(0)).getIdMeaMatrixCell();
			datValue.setIdCell(lIdCell);
		}
		return lIdCell;
	}

	/**
	 * Removes a current-data row together with all its value rows; the corrupted-register error
	 * from the persistence layer becomes a business exception with code -100.
	 */
	private static void deleteMatrixData(CenRqHeaderData header, CenbdmMeaMatrixDat pData) throws SQLException, CenBusinessRuleException {

		List lstValues = null;
		CenbdmMeaMatrixDatV pValue = null;

		try {
			lstValues = CenbdmMeaMatrixDatV.search(header.getConn(), "ID_MEA_MATRIX_DAT = " + pData.getIdMeaMatrixDat(), null);
			for (int i=0; i<lstValues.size(); i++) {
				pValue = (CenbdmMeaMatrixDatV)(lstValues.get(i));
				// Value rows are deleted before their parent row, so no value is left pointing at
				// a removed parent id.
				pValue.delete(header.getConn());
			}
			pData.delete(header.getConn());
		}
		catch (GcgcCorruptedRegisterException e) { 
			throw new CenBusinessRuleException(-100, CEN_ERR_CORRUPTED_REG, header.getErrBundle().getString(CEN_ERR_CORRUPTED_REG), Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Public wrapper over the history copy that turns SQL errors into the same -100 business
	 * exception the other entry points throw; the created history row is not returned to the
	 * caller.
	 */
	public static void dataDuplicate(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenbdmMeaMatrixDat pData) throws CenBusinessRuleException
	{
		try
		{
			dataToHis(header, datMatrix, pData);
		}
		catch (SQLException e)
		{
			Object errores[] = {e.toString()};
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB, errores), Exception_helper.getStackTrace(e));
		}

	}

	/**
	 * Copies a stored current-data row and all its values into a new history version numbered one
	 * past the current highest for its matrix and date. Unlike the insert path it takes the data
	 * from the database row, not from the request item, and it does not set the version on the
	 * item.
	 */
	public static CenbdmMeaMatrixDatH dataToHis(CenRqHeaderData header, CenBdmMeaMatrixData datMatrix, CenbdmMeaMatrixDat pData) throws SQLException {

		CenbdmMeaMatrixDatV pValue = null;
		List lstValues = null;

		CenbdmMeaMatrixDatH pDataH = null;
		CenbdmMeaMatrixDatVH pValueH = null;

		// Recupero los valores de la matriz
		lstValues = CenbdmMeaMatrixDatV.search(header.getConn(), "ID_MEA_MATRIX_DAT = " + pData.getIdMeaMatrixDat(), null);

		// Inserto la nueva versión
		pDataH = new CenbdmMeaMatrixDatH();
		pDataH.newId(header.getConn());
		pDataH.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pDataH.setIdMeaMatrix(pData.getIdMeaMatrix());
		pDataH.setDateTs(pData.getDateTs());
		// Numbering is scoped to matrix and date: versions of other dates never affect the next
		// number here.
		pDataH.setVersion(getMatrixDataLastVersion(header, pData.getIdMeaMatrix(), pData.getDateTs())+1);
		pDataH.setDateModifTs(new Timestamp(datMatrix.getDateModif().getTime()));
		// The modifying user is always the user making the request, while the modification date
		// still comes from the item.
		pDataH.setUserModif(header.getUser().getId());
		pDataH.setIdDocum(pData.getIdDocum());
		pDataH.setFlagValid(pData.getFlagValid());
		pDataH.setFlagBlock(pData.getFlagBlock());
		pDataH.setFlag1(pData.getFlag1());
		pDataH.setCrit1(pData.getCrit1());
		pDataH.insert(header.getConn());

		// Inserto cada valor de la nueva versión
		for (int i=0; i<lstValues.size(); i++) {
			pValue = (CenbdmMeaMatrixDatV)(lstValues.get(i));

			pValueH = new CenbdmMeaMatrixDatVH();            
			pValueH.newId(header.getConn());
			pValueH.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pValueH.setIdMeaMatrixDatH(pDataH.getIdMeaMatrixDatH());
			pValueH.setIdMeaMatrixCell(pValue.getIdMeaMatrixCell());

			// Null checks on the source value keep each empty field empty in the copy instead of
			// writing a default.
			if (!pValue.isNullStringVal()) pValueH.setStringVal(pValue.getStringVal());
			if (!pValue.isNullNumericVal()) pValueH.setNumericVal(pValue.getNumericVal());
			pValueH.insert(header.getConn());
		}

		// The returned row already holds its new id and version, so a caller can refer to the
		// version just created.
		return pDataH;
	}
}
