/*
 * Maps rows of the CENBDT_INFORME table to objects and back over JDBC. Each column has a value
 * field, a null flag and a modified flag. Setters mark a column modified, and loadResultSet fills
 * all three from a row and then clears the modified flags. insert and update build their SQL only
 * from the columns marked modified. OPTIMIST_LOCK works as a version counter: inserts write 1,
 * while update and delete match the current value in their WHERE clause, and update advances it
 * and throws GcgcCorruptedRegisterException when no row matches. Static helpers run searches,
 * counts and aggregates from caller-supplied WHERE text, and newId fills COD_INFORME from a named
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row and is not bound to a connection, so every persistence method takes
 * the Connection to use; nothing here commits, rolls back or closes that connection.
 */
public class CenbdtInforme {

	/**
	 * Fixed statement for insertAll with all fifteen columns; the order of the placeholders here
	 * is the binding order insertAll follows, ending with OPTIMIST_LOCK.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME(COD_INFORME,FEC_HOR_ACT,COD_USUARIO_ACT,COD_USUARIO,NOMBRE_PANEL,TITULO_PANEL,NOMBRE_DW_CTRL,DES_INFORME,PRIVADO,ORIENTACION_INFORME,DETAIL_HEIGHT,DEFECTO,DEFECTO_PUBLIC,PROCESSING,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version match, so a row whose version was advanced
	 * since this object was loaded is left in place and delete sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME WHERE COD_INFORME=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so loadResultSet can read each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME WHERE COD_INFORME=?";

	/**
	 * Value, null flag and modified flag for COD_INFORME; the same triplet repeats for every
	 * column below. Null flags start true and modified flags start false, so insert on a fresh
	 * object writes only OPTIMIST_LOCK.
	 */
	private long codInforme;
	private boolean codInformeNull = true; 
	private boolean codInformeModified = false;
	public long getCodInforme() {
		return codInforme;
	}
	/**
	 * Also clears the null flag; this value is the key that update and delete use in their WHERE
	 * clauses.
	 */
	public void setCodInforme(long _codInforme) {
		codInforme = _codInforme;
		codInformeModified = true;
		codInformeNull = false;
	}
	/**
	 * The primitive field cannot hold null, so it is set to 0 and the null flag decides what
	 * insert and update bind.
	 */
	public void setNullCodInforme() {
		codInforme = 0;
		codInformeModified = true;
		codInformeNull = true;
	}
	/**
	 * Sums the column over the rows matching _where; sumByCriteria describes how the text is used
	 * and what an empty match returns.
	 */
	public static double sumCodInforme(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_INFORME");
	}
	public boolean isNullCodInforme() {
		return codInformeNull;
	}

	private Date fecHorAct;
	private boolean fecHorActNull = true; 
	private boolean fecHorActModified = false;
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Stores the reference as given; insert and update later send its millisecond time as a
	 * Timestamp.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// The null flag follows the argument, so setFecHorAct(null) has the same effect as
		// setNullFecHorAct.
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true; 
	private boolean codUsuarioActModified = false;
	/**
	 * Returns "" both for a null field and for the literal text "null", so the result alone does
	 * not show which case applies; isNullCodUsuarioAct reports only a real null.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}
	/**
	 * A null argument sets the null flag, so insert and update bind SQL NULL rather than an empty
	 * string.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = _codUsuarioAct == null;
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	 * Version counter used by update and delete in their WHERE clauses; insert sets it to 1 and
	 * update advances it. The setters mark it modified, but the write methods add this column on
	 * their own without checking that flag.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true; 
	private boolean optimistLockModified = false;
	/**
	 * Returns 0 when the column is null; isNullOptimistLock tells the two cases apart.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	private long codUsuario;
	private boolean codUsuarioNull = true; 
	private boolean codUsuarioModified = false;
	public long getCodUsuario() {
		return codUsuario;
	}
	public void setCodUsuario(long _codUsuario) {
		codUsuario = _codUsuario;
		codUsuarioModified = true;
		codUsuarioNull = false;
	}
	public void setNullCodUsuario() {
		codUsuario = 0;
		codUsuarioModified = true;
		codUsuarioNull = true;
	}
	public static double sumCodUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_USUARIO");
	}
	public boolean isNullCodUsuario() {
		return codUsuarioNull;
	}

	private String nombrePanel;
	private boolean nombrePanelNull = true; 
	private boolean nombrePanelModified = false;
	public String getNombrePanel() {
		if (nombrePanel == null) {
			return "";
		}
		if (nombrePanel.equals("null")) {
			return "";
		}
		return nombrePanel;
	}
	public void setNombrePanel(String _nombrePanel) {
		nombrePanel = _nombrePanel;
		nombrePanelModified = true;
		nombrePanelNull = _nombrePanel == null;
	}
	public void setNullNombrePanel() {
		nombrePanel = null;
		nombrePanelModified = true;
		nombrePanelNull = true;
	}
	public boolean isNullNombrePanel() {
		return nombrePanelNull;
	}

	private String tituloPanel;
	private boolean tituloPanelNull = true; 
	private boolean tituloPanelModified = false;
	public String getTituloPanel() {
		if (tituloPanel == null) {
			return "";
		}
		if (tituloPanel.equals("null")) {
			return "";
		}
		return tituloPanel;
	}
	public void setTituloPanel(String _tituloPanel) {
		tituloPanel = _tituloPanel;
		tituloPanelModified = true;
		tituloPanelNull = _tituloPanel == null;
	}
	public void setNullTituloPanel() {
		tituloPanel = null;
		tituloPanelModified = true;
		tituloPanelNull = true;
	}
	public boolean isNullTituloPanel() {
		return tituloPanelNull;
	}

	private String nombreDwCtrl;
	private boolean nombreDwCtrlNull = true; 
	private boolean nombreDwCtrlModified = false;
	public String getNombreDwCtrl() {
		if (nombreDwCtrl == null) {
			return "";
		}
		if (nombreDwCtrl.equals("null")) {
			return "";
		}
		return nombreDwCtrl;
	}
	public void setNombreDwCtrl(String _nombreDwCtrl) {
		nombreDwCtrl = _nombreDwCtrl;
		nombreDwCtrlModified = true;
		nombreDwCtrlNull = _nombreDwCtrl == null;
	}
	public void setNullNombreDwCtrl() {
		nombreDwCtrl = null;
		nombreDwCtrlModified = true;
		nombreDwCtrlNull = true;
	}
	public boolean isNullNombreDwCtrl() {
		return nombreDwCtrlNull;
	}

	private String desInforme;
	private boolean desInformeNull = true; 
	private boolean desInformeModified = false;
	public String getDesInforme() {
		if (desInforme == null) {
			return "";
		}
		if (desInforme.equals("null")) {
			return "";
		}
		return desInforme;
	}
	public void setDesInforme(String _desInforme) {
		desInforme = _desInforme;
		desInformeModified = true;
		desInformeNull = _desInforme == null;
	}
	public void setNullDesInforme() {
		desInforme = null;
		desInformeModified = true;
		desInformeNull = true;
	}
	public boolean isNullDesInforme() {
		return desInformeNull;
	}

	/**
	 * Booleans are written as the numbers 1 or 0 and read back with getBoolean.
	 */
	private boolean privado;
	private boolean privadoNull = true; 
	private boolean privadoModified = false;
	/**
	 * Returns false both when the column is null and when it holds 0; isNullPrivado separates the
	 * two.
	 */
	public boolean getPrivado() {
		return privado;
	}
	public void setPrivado(boolean _privado) {
		privado = _privado;
		privadoModified = true;
		privadoNull = false;
	}
	public void setNullPrivado() {
		privado = false;
		privadoModified = true;
		privadoNull = true;
	}
	/**
	 * Rows written by this class hold 1 or 0 here, so the sum counts the matching rows where the
	 * flag is set. For example, three matching rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumPrivado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PRIVADO");
	}
	public boolean isNullPrivado() {
		return privadoNull;
	}

	private String orientacionInforme;
	private boolean orientacionInformeNull = true; 
	private boolean orientacionInformeModified = false;
	public String getOrientacionInforme() {
		if (orientacionInforme == null) {
			return "";
		}
		if (orientacionInforme.equals("null")) {
			return "";
		}
		return orientacionInforme;
	}
	public void setOrientacionInforme(String _orientacionInforme) {
		orientacionInforme = _orientacionInforme;
		orientacionInformeModified = true;
		orientacionInformeNull = _orientacionInforme == null;
	}
	public void setNullOrientacionInforme() {
		orientacionInforme = null;
		orientacionInformeModified = true;
		orientacionInformeNull = true;
	}
	public boolean isNullOrientacionInforme() {
		return orientacionInformeNull;
	}

	/**
	 * Stored as a whole number; a null column reads as 0 with the null flag set.
	 */
	private long detailHeight;
	private boolean detailHeightNull = true; 
	private boolean detailHeightModified = false;
	public long getDetailHeight() {
		return detailHeight;
	}
	public void setDetailHeight(long _detailHeight) {
		detailHeight = _detailHeight;
		detailHeightModified = true;
		detailHeightNull = false;
	}
	public void setNullDetailHeight() {
		detailHeight = 0;
		detailHeightModified = true;
		detailHeightNull = true;
	}
	public static double sumDetailHeight(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DETAIL_HEIGHT");
	}
	public boolean isNullDetailHeight() {
		return detailHeightNull;
	}

	private boolean defecto;
	private boolean defectoNull = true; 
	private boolean defectoModified = false;
	public boolean getDefecto() {
		return defecto;
	}
	public void setDefecto(boolean _defecto) {
		defecto = _defecto;
		defectoModified = true;
		defectoNull = false;
	}
	public void setNullDefecto() {
		defecto = false;
		defectoModified = true;
		defectoNull = true;
	}
	public static double sumDefecto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DEFECTO");
	}
	public boolean isNullDefecto() {
		return defectoNull;
	}

	private boolean defectoPublic;
	private boolean defectoPublicNull = true; 
	private boolean defectoPublicModified = false;
	public boolean getDefectoPublic() {
		return defectoPublic;
	}
	public void setDefectoPublic(boolean _defectoPublic) {
		defectoPublic = _defectoPublic;
		defectoPublicModified = true;
		defectoPublicNull = false;
	}
	public void setNullDefectoPublic() {
		defectoPublic = false;
		defectoPublicModified = true;
		defectoPublicNull = true;
	}
	public static double sumDefectoPublic(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DEFECTO_PUBLIC");
	}
	public boolean isNullDefectoPublic() {
		return defectoPublicNull;
	}

	private String processing;
	private boolean processingNull = true; 
	private boolean processingModified = false;
	public String getProcessing() {
		if (processing == null) {
			return "";
		}
		if (processing.equals("null")) {
			return "";
		}
		return processing;
	}
	public void setProcessing(String _processing) {
		processing = _processing;
		processingModified = true;
		processingNull = _processing == null;
	}
	public void setNullProcessing() {
		processing = null;
		processingModified = true;
		processingNull = true;
	}
	public boolean isNullProcessing() {
		return processingNull;
	}

	/**
	 * Builds a detached duplicate through the public setters, so every column of the copy is
	 * marked modified and inserting the copy writes all of them, nulls included. String columns
	 * pass through their getters, so a stored "null" text reaches the copy as "".
	 */
	public CenbdtInforme copy() {
		CenbdtInforme newObj = new CenbdtInforme();
		if (codInformeNull) {
			newObj.setNullCodInforme();
		} else {
			newObj.setCodInforme(getCodInforme());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// The Date reference is shared with the copy, not cloned.
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codUsuarioNull) {
			newObj.setNullCodUsuario();
		} else {
			newObj.setCodUsuario(getCodUsuario());
		}
		if (nombrePanelNull) {
			newObj.setNullNombrePanel();
		} else {
			newObj.setNombrePanel(getNombrePanel());
		}
		if (tituloPanelNull) {
			newObj.setNullTituloPanel();
		} else {
			newObj.setTituloPanel(getTituloPanel());
		}
		if (nombreDwCtrlNull) {
			newObj.setNullNombreDwCtrl();
		} else {
			newObj.setNombreDwCtrl(getNombreDwCtrl());
		}
		if (desInformeNull) {
			newObj.setNullDesInforme();
		} else {
			newObj.setDesInforme(getDesInforme());
		}
		if (privadoNull) {
			newObj.setNullPrivado();
		} else {
			newObj.setPrivado(getPrivado());
		}
		if (orientacionInformeNull) {
			newObj.setNullOrientacionInforme();
		} else {
			newObj.setOrientacionInforme(getOrientacionInforme());
		}
		if (detailHeightNull) {
			newObj.setNullDetailHeight();
		} else {
			newObj.setDetailHeight(getDetailHeight());
		}
		if (defectoNull) {
			newObj.setNullDefecto();
		} else {
			newObj.setDefecto(getDefecto());
		}
		if (defectoPublicNull) {
			newObj.setNullDefectoPublic();
		} else {
			newObj.setDefectoPublic(getDefectoPublic());
		}
		if (processingNull) {
			newObj.setNullProcessing();
		} else {
			newObj.setProcessing(getProcessing());
		}
		return newObj;
	}

	/**
	 * Runs after each successful insert or update and at the end of loadResultSet, so the flags
	 * record only the changes made since the object last matched the database.
	 */
	protected void resetModifiedFlags() {
		codInformeModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codUsuarioModified = false;
		nombrePanelModified = false;
		tituloPanelModified = false;
		nombreDwCtrlModified = false;
		desInformeModified = false;
		privadoModified = false;
		orientacionInformeModified = false;
		detailHeightModified = false;
		defectoModified = false;
		defectoPublicModified = false;
		processingModified = false;
	}
	/**
	 * After delete every column counts as modified, so a later insert writes every value the
	 * object still holds.
	 */
	protected void setModifiedFlags() {
		codInformeModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codUsuarioModified = true;
		nombrePanelModified = true;
		tituloPanelModified = true;
		nombreDwCtrlModified = true;
		desInformeModified = true;
		privadoModified = true;
		orientacionInformeModified = true;
		detailHeightModified = true;
		defectoModified = true;
		defectoPublicModified = true;
		processingModified = true;
	}

	/**
	 * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which always gets
	 * 1. The column list and the binding block below walk the columns in the same order; a new
	 * column must be added to both at the same position or the placeholders shift. Always returns
	 * true; failures surface as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(225);
		StringBuffer strValues = new StringBuffer(45);
		// Separator placed before each column: a space before the first and a comma after that.
		// With only COD_INFORME and DES_INFORME modified, the columns become '
		// "COD_INFORME","DES_INFORME","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime= ' ';
		if (codInformeModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (fecHorActModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (codUsuarioActModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (codUsuarioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (nombrePanelModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (tituloPanelModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TITULO_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (nombreDwCtrlModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_DW_CTRL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (desInformeModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_INFORME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (privadoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRIVADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (orientacionInformeModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORIENTACION_INFORME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (detailHeightModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DETAIL_HEIGHT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (defectoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (defectoPublicModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEFECTO_PUBLIC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (processingModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROCESSING");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		// OPTIMIST_LOCK is appended outside any flag check, so the statement always has at least
		// this one column, even when nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime= ',';
		// 38 is a size hint for the fixed text around the two lists; StringBuffer grows if the
		// hint is short.
		StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The placeholder index advances only for columns that were included, mirroring the list
		// built above.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (codInformeModified == true) {
				if (codInformeNull == true) {
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, codInforme);
				}
				iIndex++;
			}
			if (fecHorActModified == true) {
				if (fecHorActNull == true) {
					ps.setNull(iIndex, Types.DATE); 
				} else {
					// Only the millisecond time of the Date is carried over, bound as a Timestamp.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified == true) {
				if (codUsuarioActNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (codUsuarioModified == true) {
				if (codUsuarioNull == true) {
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, codUsuario);
				}
				iIndex++;
			}
			if (nombrePanelModified == true) {
				if (nombrePanelNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, nombrePanel);
				}
				iIndex++;
			}
			if (tituloPanelModified == true) {
				if (tituloPanelNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, tituloPanel);
				}
				iIndex++;
			}
			if (nombreDwCtrlModified == true) {
				if (nombreDwCtrlNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, nombreDwCtrl);
				}
				iIndex++;
			}
			if (desInformeModified == true) {
				if (desInformeNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, desInforme);
				}
				iIndex++;
			}
			if (privadoModified == true) {
				if (privadoNull == true) {
					// Null booleans are bound as NUMERIC NULL, matching the 1/0 numbers used for
					// set values.
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					if (privado == true) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (orientacionInformeModified == true) {
				if (orientacionInformeNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, orientacionInforme);
				}
				iIndex++;
			}
			if (detailHeightModified == true) {
				if (detailHeightNull == true) {
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					ps.setLong(iIndex, detailHeight);
				}
				iIndex++;
			}
			if (defectoModified == true) {
				if (defectoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					if (defecto == true) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (defectoPublicModified == true) {
				if (defectoPublicNull == true) {
					ps.setNull(iIndex, Types.NUMERIC); 
				} else {
					if (defectoPublic == true) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (processingModified == true) {
				if (processingNull == true) {
					ps.setNull(iIndex, Types.VARCHAR); 
				} else {
					ps.setString(iIndex, processing);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK; the field is also set to 1 so the object
			// holds the new row's version.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		} 
		// Reached only when executeUpdate does not throw; after a failure the modified flags stay
		// set, so the same insert can be run again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all fifteen columns through the fixed SQL_INSERT_ALL, whatever the modified flags
	 * say. Columns whose null flag is set are sent as NULL explicitly, so they receive NULL rather
	 * than any column default.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codInformeNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codInforme);
			}
			iIndex++;
			if (fecHorActNull == true) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (codUsuarioNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUsuario);
			}
			iIndex++;
			if (nombrePanelNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nombrePanel);
			}
			iIndex++;
			if (tituloPanelNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, tituloPanel);
			}
			iIndex++;
			if (nombreDwCtrlNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nombreDwCtrl);
			}
			iIndex++;
			if (desInformeNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, desInforme);
			}
			iIndex++;
			if (privadoNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, privado ? 1 : 0);
			}
			iIndex++;
			if (orientacionInformeNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, orientacionInforme);
			}
			iIndex++;
			if (detailHeightNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, detailHeight);
			}
			iIndex++;
			if (defectoNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, defecto ? 1 : 0);
			}
			iIndex++;
			if (defectoPublicNull == true) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, defectoPublic ? 1 : 0);
			}
			iIndex++;
			if (processingNull == true) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, processing);
			}
			iIndex++;
			// Fifteenth placeholder: OPTIMIST_LOCK, always 1 for a new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		} 
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the columns marked modified on the row whose COD_INFORME and OPTIMIST_LOCK equal the
	 * fields, and moves OPTIMIST_LOCK to the next version. If nothing was modified, no SQL runs
	 * and the method still returns true. Zero affected rows, meaning the key is absent or the
	 * version no longer matches, raises GcgcCorruptedRegisterException and leaves the object's
	 * version and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(255);
		char cFirstTime= ' ';
		// Tracks whether any data column was listed; OPTIMIST_LOCK alone does not count.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (codInformeModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified == true) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (nombrePanelModified == true) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_PANEL");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (tituloPanelModified == true) {
			strSet.append(cFirstTime);
			strSet.append("TITULO_PANEL");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (nombreDwCtrlModified == true) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_DW_CTRL");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (desInformeModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DES_INFORME");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (privadoModified == true) {
			strSet.append(cFirstTime);
			strSet.append("PRIVADO");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (orientacionInformeModified == true) {
			strSet.append(cFirstTime);
			strSet.append("ORIENTACION_INFORME");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (detailHeightModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DETAIL_HEIGHT");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (defectoModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DEFECTO");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (defectoPublicModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DEFECTO_PUBLIC");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		if (processingModified == true) {
			strSet.append(cFirstTime);
			strSet.append("PROCESSING");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the last SET item, but the statement is built and run only when
		// hasColumnToUpdate is true.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate == true) {
			// 66 is a size hint covering the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(66 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME SET ");
			strSentence.append(strSet);
			// The SET values bind first, then the key and the current version for this WHERE, in
			// that order.
			strSentence.append(" WHERE COD_INFORME=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codInformeModified == true) {
					if (codInformeNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codInforme);
					}
					iIndex++;
				}
				if (fecHorActModified == true) {
					if (fecHorActNull == true) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified == true) {
					if (codUsuarioActNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (codUsuarioModified == true) {
					if (codUsuarioNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUsuario);
					}
					iIndex++;
				}
				if (nombrePanelModified == true) {
					if (nombrePanelNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nombrePanel);
					}
					iIndex++;
				}
				if (tituloPanelModified == true) {
					if (tituloPanelNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tituloPanel);
					}
					iIndex++;
				}
				if (nombreDwCtrlModified == true) {
					if (nombreDwCtrlNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nombreDwCtrl);
					}
					iIndex++;
				}
				if (desInformeModified == true) {
					if (desInformeNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desInforme);
					}
					iIndex++;
				}
				if (privadoModified == true) {
					if (privadoNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (privado == true) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (orientacionInformeModified == true) {
					if (orientacionInformeNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, orientacionInforme);
					}
					iIndex++;
				}
				if (detailHeightModified == true) {
					if (detailHeightNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, detailHeight);
					}
					iIndex++;
				}
				if (defectoModified == true) {
					if (defectoNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (defecto == true) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (defectoPublicModified == true) {
					if (defectoPublicNull == true) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (defectoPublic == true) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (processingModified == true) {
					if (processingNull == true) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, processing);
					}
					iIndex++;
				}
 				// The version wraps within 1..99: 5 becomes 6, 98 becomes 99 and 99 becomes 1. A
 				// lock of 0, as held after setNullOptimistLock, becomes 1.
 				if (optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key bound here is the current codInforme field. If COD_INFORME was itself
				// changed, the same new value appears in both SET and WHERE, so the row is looked
				// up by the new value.
				psUpdate.setLong(iIndex, codInforme);
				iIndex++;
				// Binds the old version rather than lNextOptimistLock, so the row matches only if
				// no other writer advanced it since this object read it.
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			} 
			// The field takes the new version only after a successful update; setOptimistLock
			// marks it modified, but resetModifiedFlags clears that right away.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes the row identified by codInforme and the current optimistLock; a mismatch on either
	 * gives zero rows and GcgcCorruptedRegisterException. The object keeps its field values
	 * afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codInforme); 
			iIndex++;
			ps.setLong(iIndex, optimistLock); 
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		} 
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Loads one row by COD_INFORME and returns null when the query finds none; if several rows
	 * come back, only the first is loaded.
	 */
	public static CenbdtInforme read(Connection _connection, long _codInforme) throws SQLException {
		CenbdtInforme refCenbdtInforme = new CenbdtInforme();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codInforme);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInforme.loadResultSet(rs);
		} else {
			refCenbdtInforme = null;
		}
		// Under JDBC rules, closing the statement also closes its ResultSet.
		ps.close();
		return refCenbdtInforme; /* Returns null if no rows found */
	}

	/**
	 * Reads the current row of _rs by column name. Each wasNull call must directly follow the get
	 * for its own column, because it reports on the last value read. Afterwards all modified flags
	 * are cleared, so update writes nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codInforme = _rs.getLong("COD_INFORME");
		codInformeNull = _rs.wasNull();
		// For a non-null value, getDate is called a second time, so the wasNull below still refers
		// to a FEC_HOR_ACT read. The value is rebuilt as a new Date from its millisecond time.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codUsuario = _rs.getLong("COD_USUARIO");
		codUsuarioNull = _rs.wasNull();
		nombrePanel = _rs.getString("NOMBRE_PANEL");
		nombrePanelNull = _rs.wasNull();
		tituloPanel = _rs.getString("TITULO_PANEL");
		tituloPanelNull = _rs.wasNull();
		nombreDwCtrl = _rs.getString("NOMBRE_DW_CTRL");
		nombreDwCtrlNull = _rs.wasNull();
		desInforme = _rs.getString("DES_INFORME");
		desInformeNull = _rs.wasNull();
		// getBoolean turns the stored number into a boolean; a NULL gives false with the null flag
		// set.
		privado = _rs.getBoolean("PRIVADO");
		privadoNull = _rs.wasNull();
		orientacionInforme = _rs.getString("ORIENTACION_INFORME");
		orientacionInformeNull = _rs.wasNull();
		detailHeight = _rs.getLong("DETAIL_HEIGHT");
		detailHeightNull = _rs.wasNull();
		defecto = _rs.getBoolean("DEFECTO");
		defectoNull = _rs.wasNull();
		defectoPublic = _rs.getBoolean("DEFECTO_PUBLIC");
		defectoPublicNull = _rs.wasNull();
		processing = _rs.getString("PROCESSING");
		processingNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	/**
	 * Returns every matching row as a Vector of CenbdtInforme, all loaded into memory before
	 * returning. _where and _sort are appended verbatim after WHERE and ORDER BY, so they must be
	 * SQL text written in terms of this table's columns. Null, empty or blank values leave the
	 * clause out.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME ";
		// trim is used only to test for blank text; the untrimmed value is what goes into the SQL.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; 
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformees = new Vector();
		while (ls_rs.next()) {
			CenbdtInforme myCenbdtInforme = new CenbdtInforme();
			myCenbdtInforme.loadResultSet(ls_rs);
			myCenbdtInformees.addElement(myCenbdtInforme);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformees;
	}
  
	/**
	 * Row-by-row alternative to search: it builds one object per next call and reads one row
	 * ahead, so hasNext can answer without touching the ResultSet.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moving to the first row here keeps ne true while an unread row sits under the
			// cursor.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row, then advances; a call after the last row throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInforme myCenbdtInforme = new CenbdtInforme();
				myCenbdtInforme.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInforme;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Also closes the statement that produced the result set; callers must call this, because
		 * searchIterator leaves the statement open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}	
  
	/**
	 * Builds the query the same way as search, but hands the open ResultSet to an SQLIterator; the
	 * statement stays open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; 
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformees = new CenbdtInforme.SQLIterator(ls_rs);
		return itCenbdtInformees;
	}
	/**
	 * COUNT(*) always yields one row, so next is called without a check; an empty match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; 
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Builds a SUM over _columnName with the optional WHERE text. With no matching rows SUM is
	 * NULL, and getDouble turns SQL NULL into 0.0, so an empty match and a real zero both read as
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; 
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}	
	
	/**
	 * Runs the single-argument aggregate named by _function on _columnName. BigDecimal results
	 * become Double and Timestamp results become java.sql.Date from their millisecond time; other
	 * types pass through unchanged. Null comes back when no row is returned or the aggregate is
	 * NULL, for example MAX over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " "; 
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) { // Numeric results are returned as Double
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * For example, maxByCriteria(conn, "PRIVADO = 1", "DETAIL_HEIGHT") runs SELECT
	 * MAX(DETAIL_HEIGHT) AS CALCULATION FROM CENBDT_INFORME WHERE PRIVADO = 1 and returns a Double
	 * when the driver reports a BigDecimal.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets the next value of the CENBDT_SEQ_INFORME sequence on the given connection, passing this
	 * class's name, and stores it through setCodInforme, so the key is marked modified and
	 * included by insert. Call it before insert when the key is not set by hand.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setCodInforme(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INFORME", this.getClass().getName(), _connection));
	}
	
	/**
	 * Borrows a connection from the Pool for the sequence call and returns it in the finally
	 * block, so it goes back even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;	
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}
	
}
