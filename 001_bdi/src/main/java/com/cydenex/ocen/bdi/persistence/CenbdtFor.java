/*
 * Maps one row of table CENBDT_FOR to an object and moves it between memory and the database
 * through JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the modified flag, loadResultSet fills values from a row and clears the modified flags, and
 * insert and update write only the flagged columns before clearing the flags again. The
 * OPTIMIST_LOCK column carries a version number: inserts store 1, update and delete match the
 * in-memory number in their WHERE clause, and update advances it. Static helpers run SELECT,
 * COUNT, SUM, MAX and MIN queries with caller-supplied WHERE and ORDER BY text, and newId draws
 * the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Instances hold no connection of their own; every database method takes the Connection to use,
 * except newId() without arguments, which borrows one from the Pool.
 */
public class CenbdtFor {
	/**
	 * Lists all fifteen columns in the exact order insertAll binds its parameters, with
	 * OPTIMIST_LOCK last; adding or reordering a column here needs the same change in the bindings
	 * of insertAll.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_FOR("
		+"COD_FOR,FEC_HOR_ACT,COD_USUARIO_ACT,DES_FOR,COD_FOR_MOD,FINALIZADA,VALIDADA,COMPROBADA,DES_IDI_SQL,DES_IDI_STR,DES_TECNICA,IGNORA_NULOS,PRIORIDAD,PERIODICIDAD,OPTIMIST_LOCK) "
		+"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the stored version match, so a row whose version has
	 * moved on since it was read stays in place and the statement reports zero rows.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDT_FOR WHERE COD_FOR=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; selecting every column lets loadResultSet pick them by name whatever their
	 * order in the table.
	 */
	private static final String SQL_READ="SELECT * FROM CENBDT_FOR WHERE COD_FOR=?";
/**
 * Each column below is kept as three fields: the value, a Null flag that starts true and a
 * Modified flag that starts false; insert and update use the Modified flag to choose columns and
 * the Null flag to bind SQL NULL instead of the value.
 */
private long codFor;
	private boolean codForNull=true;
	private boolean codForModified=false;
	/**
	 * 	Clave primaria
	 *  La fuente de la secuencia se llama CENBDT_SEQ_FOR
	*/
	public long getCodFor() {
		return codFor;
	}
	/**
	 * 	Clave primaria
	 *  La fuente de la secuencia se llama CENBDT_SEQ_FOR
	*/
	public void setCodFor(long _codFor) {
		codFor=_codFor;
		codForModified=true;
		// A primitive setter always clears the null flag, so even a value of 0 is written as a
		// real number.
		codForNull=false;
	}
	/**
	 * 	Clave primaria
	 *  La fuente de la secuencia se llama CENBDT_SEQ_FOR
	*/
	public void setNullCodFor() {
		// The primitive is reset to 0, so getCodFor returns 0 afterwards; only isNullCodFor tells
		// a NULL key apart from a key of 0.
		codFor=0;
		codForModified=true;
		codForNull=true;
	}
	/**
	 * 	Clave primaria
	 *  La fuente de la secuencia se llama CENBDT_SEQ_FOR
	*/
	public static double sumCodFor(Connection _connection, String _where) throws SQLException{
		// Sums COD_FOR over the rows matching _where through sumByCriteria, which yields 0 when no
		// row matches.
		return sumByCriteria(_connection, _where, "COD_FOR");
	}
	/**
	 * 	Clave primaria
	 *  La fuente de la secuencia se llama CENBDT_SEQ_FOR
	*/
	public boolean isNullCodFor() {
		return codForNull;
	}
/**
 * Stored as java.sql.Date but bound as a Timestamp built from its milliseconds, so any time-of-day
 * part held in the value reaches the column.
 */
private java.sql.Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		// Passing null is accepted and marks the column as NULL instead of failing.
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * Performs exactly the same three assignments as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	public String getCodUsuarioAct() {
		// Both a Java null and the stored text "null" come back as an empty string, so this getter
		// never returns null; isNullCodUsuarioAct still reports the flag as stored.
		if (codUsuarioAct==null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
		codUsuarioActNull=(codUsuarioAct==null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
/**
 * Version counter for optimistic locking: insert sets it to 1, update moves it up to 99 and then
 * back to 1, and update and delete send it in their WHERE clause.
 */
private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
private String desFor;
	private boolean desForNull=true;
	private boolean desForModified=false;
	public String getDesFor() {
		if (desFor==null) {
			return "";
		}
		if (desFor.equals("null")) {
			return "";
		}
		return desFor;
	}
	public void setDesFor(String _desFor) {
		desFor=_desFor;
		desForModified=true;
		desForNull=(desFor==null);
	}
	public void setNullDesFor() {
		desFor=null;
		desForModified=true;
		desForNull=true;
	}
	public boolean isNullDesFor() {
		return desForNull;
	}
private long codForMod;
	private boolean codForModNull=true;
	private boolean codForModModified=false;
	public long getCodForMod() {
		return codForMod;
	}
	public void setCodForMod(long _codForMod) {
		codForMod=_codForMod;
		codForModModified=true;
		codForModNull=false;
	}
	public void setNullCodForMod() {
		codForMod=0;
		codForModModified=true;
		codForModNull=true;
	}
	public static double sumCodForMod(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "COD_FOR_MOD");
	}
	public boolean isNullCodForMod() {
		return codForModNull;
	}
private String finalizada;
	private boolean finalizadaNull=true;
	private boolean finalizadaModified=false;
	public String getFinalizada() {
		if (finalizada==null) {
			return "";
		}
		if (finalizada.equals("null")) {
			return "";
		}
		return finalizada;
	}
	public void setFinalizada(String _finalizada) {
		finalizada=_finalizada;
		finalizadaModified=true;
		finalizadaNull=(finalizada==null);
	}
	public void setNullFinalizada() {
		finalizada=null;
		finalizadaModified=true;
		finalizadaNull=true;
	}
	public boolean isNullFinalizada() {
		return finalizadaNull;
	}
private String validada;
	private boolean validadaNull=true;
	private boolean validadaModified=false;
	public String getValidada() {
		if (validada==null) {
			return "";
		}
		if (validada.equals("null")) {
			return "";
		}
		return validada;
	}
	public void setValidada(String _validada) {
		validada=_validada;
		validadaModified=true;
		validadaNull=(validada==null);
	}
	public void setNullValidada() {
		validada=null;
		validadaModified=true;
		validadaNull=true;
	}
	public boolean isNullValidada() {
		return validadaNull;
	}
private String comprobada;
	private boolean comprobadaNull=true;
	private boolean comprobadaModified=false;
	public String getComprobada() {
		if (comprobada==null) {
			return "";
		}
		if (comprobada.equals("null")) {
			return "";
		}
		return comprobada;
	}
	public void setComprobada(String _comprobada) {
		comprobada=_comprobada;
		comprobadaModified=true;
		comprobadaNull=(comprobada==null);
	}
	public void setNullComprobada() {
		comprobada=null;
		comprobadaModified=true;
		comprobadaNull=true;
	}
	public boolean isNullComprobada() {
		return comprobadaNull;
	}
private String desIdiSql;
	private boolean desIdiSqlNull=true;
	private boolean desIdiSqlModified=false;
	public String getDesIdiSql() {
		if (desIdiSql==null) {
			return "";
		}
		if (desIdiSql.equals("null")) {
			return "";
		}
		return desIdiSql;
	}
	public void setDesIdiSql(String _desIdiSql) {
		desIdiSql=_desIdiSql;
		desIdiSqlModified=true;
		desIdiSqlNull=(desIdiSql==null);
	}
	public void setNullDesIdiSql() {
		desIdiSql=null;
		desIdiSqlModified=true;
		desIdiSqlNull=true;
	}
	public boolean isNullDesIdiSql() {
		return desIdiSqlNull;
	}
private String desIdiStr;
	private boolean desIdiStrNull=true;
	private boolean desIdiStrModified=false;
	public String getDesIdiStr() {
		if (desIdiStr==null) {
			return "";
		}
		if (desIdiStr.equals("null")) {
			return "";
		}
		return desIdiStr;
	}
	public void setDesIdiStr(String _desIdiStr) {
		desIdiStr=_desIdiStr;
		desIdiStrModified=true;
		desIdiStrNull=(desIdiStr==null);
	}
	public void setNullDesIdiStr() {
		desIdiStr=null;
		desIdiStrModified=true;
		desIdiStrNull=true;
	}
	public boolean isNullDesIdiStr() {
		return desIdiStrNull;
	}
private String desTecnica;
	private boolean desTecnicaNull=true;
	private boolean desTecnicaModified=false;
	public String getDesTecnica() {
		if (desTecnica==null) {
			return "";
		}
		if (desTecnica.equals("null")) {
			return "";
		}
		return desTecnica;
	}
	public void setDesTecnica(String _desTecnica) {
		desTecnica=_desTecnica;
		desTecnicaModified=true;
		desTecnicaNull=(desTecnica==null);
	}
	public void setNullDesTecnica() {
		desTecnica=null;
		desTecnicaModified=true;
		desTecnicaNull=true;
	}
	public boolean isNullDesTecnica() {
		return desTecnicaNull;
	}
/**
 * Held as a Java boolean but written as the number 1 or 0 and read back with getBoolean.
 */
private boolean ignoraNulos;
	private boolean ignoraNulosNull=true;
	private boolean ignoraNulosModified=false;
	public boolean getIgnoraNulos() {
		return ignoraNulos;
	}
	public void setIgnoraNulos(boolean _ignoraNulos) {
		ignoraNulos=_ignoraNulos;
		ignoraNulosModified=true;
		ignoraNulosNull=false;
	}
	public void setNullIgnoraNulos() {
		// Clearing the value to false means getIgnoraNulos cannot tell NULL from false;
		// isNullIgnoraNulos has to be checked.
		ignoraNulos=false;
		ignoraNulosModified=true;
		ignoraNulosNull=true;
	}
	public static double sumIgnoraNulos(Connection _connection, String _where) throws SQLException{
		// Because the column holds 1 or 0, the sum counts matching rows with the flag set; for
		// example three rows holding 1, 0 and 1 give 2.0, and NULL rows are left out by SUM.
		return sumByCriteria(_connection, _where, "IGNORA_NULOS");
	}
	public boolean isNullIgnoraNulos() {
		return ignoraNulosNull;
	}
private long prioridad;
	private boolean prioridadNull=true;
	private boolean prioridadModified=false;
	public long getPrioridad() {
		return prioridad;
	}
	public void setPrioridad(long _prioridad) {
		prioridad=_prioridad;
		prioridadModified=true;
		prioridadNull=false;
	}
	public void setNullPrioridad() {
		prioridad=0;
		prioridadModified=true;
		prioridadNull=true;
	}
	public static double sumPrioridad(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "PRIORIDAD");
	}
	public boolean isNullPrioridad() {
		return prioridadNull;
	}
private long periodicidad;
	private boolean periodicidadNull=true;
	private boolean periodicidadModified=false;
	public long getPeriodicidad() {
		return periodicidad;
	}
	public void setPeriodicidad(long _periodicidad) {
		periodicidad=_periodicidad;
		periodicidadModified=true;
		periodicidadNull=false;
	}
	public void setNullPeriodicidad() {
		periodicidad=0;
		periodicidadModified=true;
		periodicidadNull=true;
	}
	public static double sumPeriodicidad(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "PERIODICIDAD");
	}
	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}
	/**
	 * Builds the new object through the public setters, so every column of the copy ends up marked
	 * modified and a later insert on it writes all of them; string columns pass through their
	 * getters, so a stored "null" text arrives in the copy as an empty string.
	 */
	public CenbdtFor copy() {
		CenbdtFor newObj=new CenbdtFor();
		// The null flag, not the value, decides between setNull and the value, which keeps a NULL
		// numeric column from turning into a real 0 in the copy.
		if (codForNull) {
			newObj.setNullCodFor();
		}
		else {
			newObj.setCodFor(getCodFor());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (desForNull) {
			newObj.setNullDesFor();
		}
		else {
			newObj.setDesFor(getDesFor());
		}
		if (codForModNull) {
			newObj.setNullCodForMod();
		}
		else {
			newObj.setCodForMod(getCodForMod());
		}
		if (finalizadaNull) {
			newObj.setNullFinalizada();
		}
		else {
			newObj.setFinalizada(getFinalizada());
		}
		if (validadaNull) {
			newObj.setNullValidada();
		}
		else {
			newObj.setValidada(getValidada());
		}
		if (comprobadaNull) {
			newObj.setNullComprobada();
		}
		else {
			newObj.setComprobada(getComprobada());
		}
		if (desIdiSqlNull) {
			newObj.setNullDesIdiSql();
		}
		else {
			newObj.setDesIdiSql(getDesIdiSql());
		}
		if (desIdiStrNull) {
			newObj.setNullDesIdiStr();
		}
		else {
			newObj.setDesIdiStr(getDesIdiStr());
		}
		if (desTecnicaNull) {
			newObj.setNullDesTecnica();
		}
		else {
			newObj.setDesTecnica(getDesTecnica());
		}
		if (ignoraNulosNull) {
			newObj.setNullIgnoraNulos();
		}
		else {
			newObj.setIgnoraNulos(getIgnoraNulos());
		}
		if (prioridadNull) {
			newObj.setNullPrioridad();
		}
		else {
			newObj.setPrioridad(getPrioridad());
		}
		if (periodicidadNull) {
			newObj.setNullPeriodicidad();
		}
		else {
			newObj.setPeriodicidad(getPeriodicidad());
		}
		return newObj;
	}
	/**
	 * Called after a successful write and after loading a row, so the object then reports no
	 * pending changes; optimistLockModified is cleared too, though insert and update do not
	 * consult it.
	 */
	protected void resetModifiedFlags() {
		codForModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		desForModified=false;
		codForModModified=false;
		finalizadaModified=false;
		validadaModified=false;
		comprobadaModified=false;
		desIdiSqlModified=false;
		desIdiStrModified=false;
		desTecnicaModified=false;
		ignoraNulosModified=false;
		prioridadModified=false;
		periodicidadModified=false;
	}
	/**
	 * Marks every column as pending; delete calls it so that inserting the same object again
	 * writes every column.
	 */
	protected void setModifiedFlags() {
		codForModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		desForModified=true;
		codForModModified=true;
		finalizadaModified=true;
		validadaModified=true;
		comprobadaModified=true;
		desIdiSqlModified=true;
		desIdiStrModified=true;
		desTecnicaModified=true;
		ignoraNulosModified=true;
		prioridadModified=true;
		periodicidadModified=true;
	}
	/**
	 * 	Inserta las columnas modificadas. El bloqueo optimista se
	 * inicializa a 1 en el propio insert y se actualiza en el objeto
	 * en memoria
	*/	
	public boolean insert(Connection _connection)
		throws java.sql.SQLException {
		// Construir la sentencia
		StringBuffer strColumns=new StringBuffer(203);
		StringBuffer strValues=new StringBuffer(45);
		// cFirstTime is a space before the first item and a comma after it, which separates items
		// without a trailing comma; the same character goes into both buffers so each column stays
		// paired with its placeholder.
		char cFirstTime=' ';
		// Columns are appended in a fixed order and the binding code below visits the flags in
		// that same order; the two sequences must stay aligned or values land in the wrong
		// columns.
		if (codForModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (desForModified) {
			strColumns.append(cFirstTime).append('"').append("DES_FOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (codForModModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FOR_MOD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (finalizadaModified) {
			strColumns.append(cFirstTime).append('"').append("FINALIZADA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (validadaModified) {
			strColumns.append(cFirstTime).append('"').append("VALIDADA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (comprobadaModified) {
			strColumns.append(cFirstTime).append('"').append("COMPROBADA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (desIdiSqlModified) {
			strColumns.append(cFirstTime).append('"').append("DES_IDI_SQL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (desIdiStrModified) {
			strColumns.append(cFirstTime).append('"').append("DES_IDI_STR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (desTecnicaModified) {
			strColumns.append(cFirstTime).append('"').append("DES_TECNICA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (ignoraNulosModified) {
			strColumns.append(cFirstTime).append('"').append("IGNORA_NULOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (prioridadModified) {
			strColumns.append(cFirstTime).append('"').append("PRIORIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (periodicidadModified) {
			strColumns.append(cFirstTime).append('"').append("PERIODICIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is always appended whatever its flag, so the statement has at least one
		// column even with nothing modified; with only desFor modified the text becomes INSERT
		// INTO CENBDT_FOR( "DES_FOR","OPTIMIST_LOCK") VALUES ( ?,?).
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		// The buffer is sized to 34, the length of the fixed text around the two lists, plus the
		// length of both built parts.
		final String SQL_INSERT=
			(new StringBuffer(34+strColumns.length()+strValues.length())).
			append("INSERT INTO CENBDT_FOR(").
			append(strColumns).
			append(") VALUES (").
			append(strValues).
			append(")").toString();
		//Declaraciones
		PreparedStatement ps=null;
		// JDBC parameter positions start at 1; iIndex advances only for modified columns so it
		// keeps step with the placeholder list.
		int iIndex=1;
		try {
			//Construir el preparedStatement
			ps=_connection.prepareStatement(SQL_INSERT);
			//Asignar los valores
			if (codForModified) {
				if (codForNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codFor);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (desForModified) {
				if (desForNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desFor);
				}
				iIndex++;
			}
			if (codForModModified) {
				if (codForModNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codForMod);
				}
				iIndex++;
			}
			if (finalizadaModified) {
				if (finalizadaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, finalizada);
				}
				iIndex++;
			}
			if (validadaModified) {
				if (validadaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, validada);
				}
				iIndex++;
			}
			if (comprobadaModified) {
				if (comprobadaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, comprobada);
				}
				iIndex++;
			}
			if (desIdiSqlModified) {
				if (desIdiSqlNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desIdiSql);
				}
				iIndex++;
			}
			if (desIdiStrModified) {
				if (desIdiStrNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desIdiStr);
				}
				iIndex++;
			}
			if (desTecnicaModified) {
				if (desTecnicaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, desTecnica);
				}
				iIndex++;
			}
			if (ignoraNulosModified) {
				if (ignoraNulosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (ignoraNulos) {
						// true is sent as 1 and false as 0.
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (prioridadModified) {
				if (prioridadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, prioridad);
				}
				iIndex++;
			}
			if (periodicidadModified) {
				if (periodicidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, periodicidad);
				}
				iIndex++;
			}
			//El Optimisk LOCK
			ps.setLong(iIndex, 1);
			// The in-memory version is set to 1 before executeUpdate runs, so if the insert
			// throws, the object already holds 1 while its modified flags stay set.
			setOptimistLock(1);
			//Continuar con la insercion
			ps.executeUpdate();
		} finally {
			// The statement is closed whether the insert succeeded or threw.
			if (ps!=null) {
				ps.close();
			}
		}
		//Aqui se resetean los campos modificados
		resetModifiedFlags();
		// Always returns true; failures reach the caller only as SQLException.
		return true;
	}
	/**
	 * 	Inserta todas las columnas. El bloqueo optimista se
	 * inicializa a 1 en el propio insert y se actualiza en el objeto
	 * en memoria
	*/	
	public boolean insertAll(Connection _connection)
		throws java.sql.SQLException {
		//Declaraciones
		PreparedStatement ps=null;
		// Every column is bound in the fixed order of SQL_INSERT_ALL whatever the modified flags
		// say, with SQL NULL wherever the null flag is set.
		int iIndex=1;
		try {
			//Construir el preparedStatement
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			//Asignar los valores
			if (codForNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codFor);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (desForNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desFor);
			}
			iIndex++;
			if (codForModNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codForMod);
			}
			iIndex++;
			if (finalizadaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, finalizada);
			}
			iIndex++;
			if (validadaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, validada);
			}
			iIndex++;
			if (comprobadaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, comprobada);
			}
			iIndex++;
			if (desIdiSqlNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desIdiSql);
			}
			iIndex++;
			if (desIdiStrNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desIdiStr);
			}
			iIndex++;
			if (desTecnicaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, desTecnica);
			}
			iIndex++;
			if (ignoraNulosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, ignoraNulos?1:0);
			}
			iIndex++;
			if (prioridadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, prioridad);
			}
			iIndex++;
			if (periodicidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, periodicidad);
			}
			iIndex++;
			//El Optimisk LOCK
			ps.setLong(iIndex, 1);
			// As in insert, the version 1 is written to the row and mirrored in memory before the
			// statement runs.
			setOptimistLock(1);
			//Continuar con la insercion
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		//Aqui se resetean los campos modificados
		resetModifiedFlags();
		return true;
	}
	/**
	 * 	Emplea de forma implicita el optimistic lock
	*/	
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		// Construir la sentencia
		StringBuffer strSet=new StringBuffer(233);
		char cFirstTime=' ';
		// Tracks whether any data column is pending; OPTIMIST_LOCK alone never counts, so an
		// object with nothing modified sends no statement.
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if (codForModified) {
			strSet.append(cFirstTime).append("COD_FOR").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desForModified) {
			strSet.append(cFirstTime).append("DES_FOR").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codForModModified) {
			strSet.append(cFirstTime).append("COD_FOR_MOD").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (finalizadaModified) {
			strSet.append(cFirstTime).append("FINALIZADA").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (validadaModified) {
			strSet.append(cFirstTime).append("VALIDADA").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (comprobadaModified) {
			strSet.append(cFirstTime).append("COMPROBADA").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desIdiSqlModified) {
			strSet.append(cFirstTime).append("DES_IDI_SQL").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desIdiStrModified) {
			strSet.append(cFirstTime).append("DES_IDI_STR").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desTecnicaModified) {
			strSet.append(cFirstTime).append("DES_TECNICA").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (ignoraNulosModified) {
			strSet.append(cFirstTime).append("IGNORA_NULOS").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (prioridadModified) {
			strSet.append(cFirstTime).append("PRIORIDAD").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (periodicidadModified) {
			strSet.append(cFirstTime).append("PERIODICIDAD").append('=').append('?');
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The lock column is always added to SET, so each update writes a new version along with
		// the changed columns.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append('=').append('?');
		// With no modified column the method skips the database entirely and returns true with the
		// version and flags unchanged.
		if (hasColumnToUpdate) {
			// 58 is the length of the fixed UPDATE text and WHERE clause around the SET list.
			final String SQL_UPDATE=
				(new StringBuffer(58+strSet.length())).
				append("UPDATE CENBDT_FOR SET ").
				append(strSet).
				append(" WHERE COD_FOR=? AND OPTIMIST_LOCK=?").toString();
			//Declaraciones
			PreparedStatement psUpdate=null;
			// Parameters follow the SET list, then the new version, the key and the old version;
			// with only DES_FOR modified the four parameters are desFor, the next version, codFor
			// and the current version.
			int iIndex=1;
			try {
				//Construir el preparedStatement
				psUpdate=_connection.prepareStatement(
					SQL_UPDATE);
				//Asignar los valores
				if (codForModified) {
					if (codForNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codFor);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (desForModified) {
					if (desForNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desFor);
					}
					iIndex++;
				}
				if (codForModModified) {
					if (codForModNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codForMod);
					}
					iIndex++;
				}
				if (finalizadaModified) {
					if (finalizadaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, finalizada);
					}
					iIndex++;
				}
				if (validadaModified) {
					if (validadaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, validada);
					}
					iIndex++;
				}
				if (comprobadaModified) {
					if (comprobadaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, comprobada);
					}
					iIndex++;
				}
				if (desIdiSqlModified) {
					if (desIdiSqlNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desIdiSql);
					}
					iIndex++;
				}
				if (desIdiStrModified) {
					if (desIdiStrNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desIdiStr);
					}
					iIndex++;
				}
				if (desTecnicaModified) {
					if (desTecnicaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desTecnica);
					}
					iIndex++;
				}
				if (ignoraNulosModified) {
					if (ignoraNulosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (ignoraNulos) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (prioridadModified) {
					if (prioridadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, prioridad);
					}
					iIndex++;
				}
				if (periodicidadModified) {
					if (periodicidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, periodicidad);
					}
					iIndex++;
				}
				// The version stays within 1 to 99: a stored 5 becomes 6, while a stored 99
				// becomes 1 instead of 100.
				if (optimistLock<99) {
					lNextOptimistLock=optimistLock+1;
				}
				else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//Campos clave
				psUpdate.setLong(iIndex, codFor);
				// The key parameter comes from the in-memory codFor, so after setCodFor the WHERE
				// looks for the new key value; the version read earlier is bound last.
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				//Continuar con la actualizacion
				if (psUpdate.executeUpdate()==0) {
					// Zero rows means the key is absent or the stored version differs from the one
					// held here, for example because another update advanced it; the exception
					// leaves this object's version and flags as they were.
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR");
				}
			} finally {
				if (psUpdate!=null) {
					psUpdate.close();
				}
			}
			// The new version is copied into memory only after the row was updated, so the next
			// update or delete matches what the table now holds.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codFor);
			iIndex++;
			// Matches on both key and in-memory version, so delete needs the version as left by
			// the last read, insert or update.
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0) {
				// Zero rows deleted, whether from a missing key or a differing version, raises the
				// exception and leaves the modified flags unchanged.
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR");
			}
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		//Marcar todos los campos como modificados
		setModifiedFlags();
		return true;
	}
	/**
	 * 	Realiza una lectura de la tabla por clave primaria.
	 *  Si no encuentra el registro retorna null
	*/
	public static CenbdtFor read(Connection _connection,long _codFor)
		throws SQLException {
		//Declaraciones
		CenbdtFor refCenbdtFor=new CenbdtFor();
		PreparedStatement ps=null;
		ResultSet rs;
		int iIndex=1;
		//Construir la preparedStatement
		ps=_connection.prepareStatement(SQL_READ);
		//Asignar la clave primaria de busqueda 
		ps.setLong(iIndex, _codFor);
		iIndex++;
		//Continuar con la busqueda
		rs=ps.executeQuery();
		// For a primary key at most one row is expected; only the first is loaded, and an empty
		// result makes the method return null instead of an empty object.
		if (rs.next()) {
			refCenbdtFor.loadResultSet(rs);
		}
		else {
			refCenbdtFor=null;
		}
		ps.close();
		return refCenbdtFor;
	}
	/**
	 * 	Carga el ResultSet actual leido con la sentencia SQL en el objeto
	*/
	public void loadResultSet(ResultSet _rs)
		throws SQLException {
		//Leer las columnas de la tabla
		codFor=_rs.getLong("COD_FOR");
		// wasNull must follow directly after the matching get, since it reports on the last column
		// read; the same pairing repeats for every column below.
		codForNull=_rs.wasNull();
		// When the date is present getDate is called twice, and fecHorActNull then comes from
		// wasNull after the second call.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct=null;
		}
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		desFor=_rs.getString("DES_FOR");
		desForNull=_rs.wasNull();
		codForMod=_rs.getLong("COD_FOR_MOD");
		codForModNull=_rs.wasNull();
		finalizada=_rs.getString("FINALIZADA");
		finalizadaNull=_rs.wasNull();
		validada=_rs.getString("VALIDADA");
		validadaNull=_rs.wasNull();
		comprobada=_rs.getString("COMPROBADA");
		comprobadaNull=_rs.wasNull();
		desIdiSql=_rs.getString("DES_IDI_SQL");
		desIdiSqlNull=_rs.wasNull();
		desIdiStr=_rs.getString("DES_IDI_STR");
		desIdiStrNull=_rs.wasNull();
		desTecnica=_rs.getString("DES_TECNICA");
		desTecnicaNull=_rs.wasNull();
		// The 1 or 0 written by insert and update comes back through getBoolean, where 1 reads as
		// true and 0 as false.
		ignoraNulos=_rs.getBoolean("IGNORA_NULOS");
		ignoraNulosNull=_rs.wasNull();
		prioridad=_rs.getLong("PRIORIDAD");
		prioridadNull=_rs.wasNull();
		periodicidad=_rs.getLong("PERIODICIDAD");
		periodicidadNull=_rs.wasNull();
		//Resetear los flags de modificado
		resetModifiedFlags();
	}
	/**
	 * 	Realiza una busqueda en la tabla por la condicion especificada
	 * en _where, y ordena por la cadena _sort. Se puen concatenar por comas
	 * todos los campos que se desean
	*/
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException  {
		// Construir la sentencia
		String query="SELECT * FROM CENBDT_FOR ";
		// _where and _sort are pasted into the SQL text as given, so they must be valid SQL
		// fragments over CENBDT_FOR columns; a null or blank value leaves the clause out.
		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";
		// For example _where "PRIORIDAD > 2" and _sort "DES_FOR" give SELECT * FROM CENBDT_FOR
		// WHERE PRIORIDAD > 2  ORDER BY DES_FOR with the trailing spaces kept.
		if (_sort!=null)
			if (_sort.trim().length()>0)
				query=query + " ORDER BY " + _sort + " ";
		// Constuir el Statement
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// Cargar el vector de cenbdt fores
		CenbdtFor myCenbdtFor=null;
		Vector myCenbdtFores=new Vector();
		// Each row becomes a new object with no pending modifications; when nothing matches the
		// method returns an empty Vector, not null.
		while (ls_rs.next()) {
			myCenbdtFor=new CenbdtFor();
			myCenbdtFor.loadResultSet(ls_rs);
			myCenbdtFores.addElement(myCenbdtFor);
		}
		// Cerrar
		ls_rs.close();
		myStatement.close();
		return myCenbdtFores;
	}
	/**
	 * 	Realiza una busqueda en la tabla por la condicion especificada
	 * en _where, y ordena por la cadena _sort. Se puen concatenar por comas
	 * todos los campos que se desean
	*/
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException  {
		// Construir la sentencia
		String query="SELECT * FROM CENBDT_FOR ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";
		if (_sort!=null)
			if (_sort.trim().length()>0)
				query=query + " ORDER BY " + _sort + " ";
		// Constuir el Statement
		Statement myStatement=_connection.createStatement();
		// Neither the statement nor the result set is closed here; both stay open until the caller
		// calls close on the returned iterator, which reaches the statement through the result
		// set.
		ResultSet ls_rs=myStatement.executeQuery(query);
		// Construir el iterator de cenbdt fores
		ISQLIterator itCenbdtFores=new SQLIterator(ls_rs);
		return itCenbdtFores;
	}
	/**
	 *  Obtiene el numero total de filas de la tabla
	 *  que verifican la condicion _where
	*/
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		// Crear el Statement necesario
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR ";
		if (_where!=null)
			if (_where.trim().length()>0)
				query=query + "WHERE " + _where + " ";
		// Constuir el Statement
		Statement myStatement=_connection.createStatement();
		// Obtener el apuntador al ResultSet
		ResultSet ls_rs=myStatement.executeQuery(query);
		// COUNT(*) returns exactly one row even when nothing matches, so the single next call
		// always lands on a row and the count can be 0.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		//Cerrar estructuras
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 *  Realiza funciones de sumatorio sobre una columna
	 *  de la tabla. Si la fila es nula, el resultado
	 *  sera nullo o 0
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		// Crear el Statement necesario
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FOR ";
		if (_where!=null) {
			if (_where.trim().length()>0) {
				query=query + "WHERE " + _where + " ";
			}
		}
		// Constuir el Statement
		Statement myStatement=_connection.createStatement();
		// Obtener el apuntador al ResultSet
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble returns 0 for SQL NULL, so a sum over no rows or over only NULL values comes
		// back as 0.0, the same as a real zero total.
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		//Cerrar estructuras
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 *  Realiza funciones de calculo sobre una columna
	 *  de la tabla. Si la fila es nula, el resultado
	 *  sera nullo. Se devuelve siempre como un Object
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException {
		// Crear el Statement necesario
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FOR ";
		if (_where!=null) {
			if (_where.trim().length()>0) {
				query=query + "WHERE " + _where + " ";
			}
		}
		// Constuir el Statement
		Statement myStatement=_connection.createStatement();
		// Obtener el apuntador al ResultSet
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		// When no row or a SQL NULL comes back, the result stays null.
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, so a
			// MAX over FEC_HOR_ACT is returned as a Date; other types pass through unchanged.
			if (obj_result instanceof BigDecimal) {
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		//Cerrar estructuras
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 *  Realiza funciones de maximo calculo sobre una columna
	 *  de la tabla. Si la fila es nula, el resultado
	 *  sera nullo. Se devuelve siempre como un Object
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		// _columnName may name any column, unlike the sum methods, which are tied to fixed
		// columns.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 *  Realiza funciones de minimo calculo sobre una columna
	 *  de la tabla. Si la fila es nula, el resultado
	 *  sera nullo. Se devuelve siempre como un Object
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * 	Rellena el campo COD_FOR
	 * con una clave nueva de la secuencia
	 * de la base de datos.
	 * El nombre de la secuencia es CENBDT_SEQ_FOR
	 * Se utiliza la _connection recibida
	*/
	public void newId(Connection _connection) throws SQLException {
		//Rellenar el id leyendo de la secuencia
		setCodFor(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FOR", getClass().getName(),_connection));
	}
	/**
	 * 	Rellena el campo COD_FOR
	 * con una clave nueva de la secuencia
	 * de la base de datos.
	 * El nombre de la secuencia es CENBDT_SEQ_FOR
	 * Se realiza automaticamente la conexion con
	 * la base de datos
	*/
	public void newId() throws SQLException {
		//Realizar la lectura de la secuencia
		//Hay que realizar la conexion a la base de datos
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			//Obtener la conexion
			conn=refPool.getConnection();
			newId(conn);
		} finally {
			//Liberar la conexion
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * 	La clase básica de un iterador. El iterador debe
	 * tener en cuenta que hay que ejecutar el método
	 * close para liberar el ResultSet y el statement
	 * asociado
	*/
	protected static class SQLIterator  implements ISQLIterator {
			/**
			 * Positioned on the row that next will return; the iterator owns it until close.
			 */
			ResultSet rs;
			/**
			 * Records whether the current position holds a row; it is refreshed after each row is
			 * consumed.
			 */
			boolean ne;
			public SQLIterator(ResultSet _rs)
				throws SQLException {
				rs = _rs;
				// Moving to the first row here makes hasNext a plain field read, so it can be
				// called any number of times without skipping rows.
				ne = rs.next();
			}
			public boolean hasNext()
				throws SQLException {
				return ne;
			}
			public Object next()
				throws SQLException {
				// The current row is loaded before the cursor advances, so each row is returned
				// once; a call after the last row throws NoSuchElementException.
				if (hasNext()) {
					CenbdtFor myCenbdtFor = new CenbdtFor();
					myCenbdtFor.loadResultSet(rs);
					ne = rs.next();
					return myCenbdtFor;
				}
				else
					throw new java.util.NoSuchElementException();
			}
			public void close()
				throws SQLException {
				// The statement is closed first; under JDBC that also closes its current result
				// set, and closing an already closed result set again has no effect.
				rs.getStatement().close();
				rs.close();
			}
		}
}
