/*
 * Maps one row of the CENBDM_MEDIDAS_DISP table to an object and back, using JDBC statements for
 * insert, update, delete and lookup. The lookup, update and delete all match on COD_MEDIDA_DISP,
 * COD_MEDIDA_CALC, FECHA_DESDE and COD_DESVIACION. Each column is held as a value plus a null flag
 * and a modified flag. Setters raise these flags, insert and update build their SQL from the
 * modified flags, and loadResultSet fills the values and null flags from a query row.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, update and delete match the held
 * value, and update advances it. Static helpers run free-form searches, counts, sums and MAX/MIN
 * over the table, and newId draws a value from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Each instance holds one row's values. An instance made with the no-argument constructor has
 * every column null and unmodified, so calling insert on it writes only OPTIMIST_LOCK.
 */
public class CenbdmMedidasDisp {
	/**
	 * Lists all eleven columns in a fixed order. insertAll binds parameters one to eleven in that
	 * same sequence, so a column added here must also be bound at the matching position there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_DISP(COD_MEDIDA_DISP,COD_MEDIDA_CALC,FECHA_DESDE,COD_DESVIACION,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,F_ACTIVO,F_GENER_REG,F_MED_BASE_CALC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches the four key columns plus the version, so a row whose version has changed since it
	 * was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_DISP WHERE COD_MEDIDA_DISP=? AND COD_MEDIDA_CALC=? AND FECHA_DESDE=? AND COD_DESVIACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Matches on the four key columns only; read uses it without checking the version.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_DISP WHERE COD_MEDIDA_DISP=? AND COD_MEDIDA_CALC=? AND FECHA_DESDE=? AND COD_DESVIACION=?";

	/**
	 * Every column follows the same triple. The value comes first. The Null flag stays true until
	 * a value is set or loaded. The Modified flag stays false until a setter runs, and it decides
	 * whether insert and update include the column.
	 */
	private long codMedidaDisp;		
	private boolean codMedidaDispNull = true;
	private boolean codMedidaDispModified = false;
	
	private long codMedidaCalc;		
	private boolean codMedidaCalcNull = true;
	private boolean codMedidaCalcModified = false;
	
	/**
	 * Date columns are held as java.sql.Date but are written and read as Timestamp, so a time part
	 * can reach the column when the Extended setter is used.
	 */
	private Date fechaDesde;		
	private boolean fechaDesdeNull = true;
	private boolean fechaDesdeModified = false;
	
	private long codDesviacion;		
	private boolean codDesviacionNull = true;
	private boolean codDesviacionModified = false;
	
	private Date fecHorAct;		
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;		
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	/**
	 * Version counter for optimistic locking. Insert sets it to 1, and each successful update
	 * moves it through the range 1 to 99.
	 */
	private long optimistLock;		
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private Date fechaHasta;		
	private boolean fechaHastaNull = true;
	private boolean fechaHastaModified = false;
	
	private String fActivo;		
	private boolean fActivoNull = true;
	private boolean fActivoModified = false;
	
	private String fGenerReg;		
	private boolean fGenerRegNull = true;
	private boolean fGenerRegModified = false;
	
	private String fMedBaseCalc;		
	private boolean fMedBaseCalcNull = true;
	private boolean fMedBaseCalcModified = false;
	
	
	public long getCodMedidaDisp() {
		return codMedidaDisp;
	}
	/**
	 * Marks the column modified and non-null, so the next insert or update binds this value.
	 */
	public void setCodMedidaDisp(long _codMedidaDisp) {
		codMedidaDisp = _codMedidaDisp;
		codMedidaDispModified = true;
		codMedidaDispNull = false;
	}
	
	/**
	 * The held value becomes 0, but the Null flag makes insert and update bind SQL NULL instead of
	 * 0.
	 */
	public void setNullCodMedidaDisp() {
	    codMedidaDisp = 0l;
	    codMedidaDispModified = true;
	    codMedidaDispNull = true;
	}
	/**
	 * Sums the column over rows matching the given SQL condition; see sumByCriteria for what comes
	 * back when no rows match.
	 */
	public static double sumCodMedidaDisp(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA_DISP");
	}

	public boolean isNullCodMedidaDisp() {
		return codMedidaDispNull;
	}
	
	public long getCodMedidaCalc() {
		return codMedidaCalc;
	}
	public void setCodMedidaCalc(long _codMedidaCalc) {
		codMedidaCalc = _codMedidaCalc;
		codMedidaCalcModified = true;
		codMedidaCalcNull = false;
	}
	
	public void setNullCodMedidaCalc() {
	    codMedidaCalc = 0l;
	    codMedidaCalcModified = true;
	    codMedidaCalcNull = true;
	}
	public static double sumCodMedidaCalc(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA_CALC");
	}

	public boolean isNullCodMedidaCalc() {
		return codMedidaCalcNull;
	}
	
	public Date getFechaDesde() {
		return fechaDesde;
	}
	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. A null
	 * argument leaves the field null and flags the column as null.
	 */
	public void setFechaDesde(Date _fechaDesde) {
	    fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
		fechaDesdeModified = true;
		fechaDesdeNull = (fechaDesde == null);
	}
	
	/**
	 * Stores the date exactly as given, skipping the helper step that setFechaDesde applies.
	 */
	public void setFechaDesdeExtended(Date _fechaDesde) {
	    fechaDesde = _fechaDesde;
		fechaDesdeModified = true;
		fechaDesdeNull = (fechaDesde == null);
	}
	public void setNullFechaDesde() {
	    fechaDesde = null;
	    fechaDesdeModified = true;
	    fechaDesdeNull = true;
	}
	
	public boolean isNullFechaDesde() {
		return fechaDesdeNull;
	}
	
	public long getCodDesviacion() {
		return codDesviacion;
	}
	public void setCodDesviacion(long _codDesviacion) {
		codDesviacion = _codDesviacion;
		codDesviacionModified = true;
		codDesviacionNull = false;
	}
	
	public void setNullCodDesviacion() {
	    codDesviacion = 0l;
	    codDesviacionModified = true;
	    codDesviacionNull = true;
	}
	public static double sumCodDesviacion(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection, _where, "COD_DESVIACION");
	}

	public boolean isNullCodDesviacion() {
		return codDesviacionNull;
	}
	
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Same helper step as setFechaDesde; use setFecHorActExtended to keep the value exactly as
	 * passed.
	 */
	public void setFecHorAct(Date _fecHorAct) {
	    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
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
	
	/**
	 * Returns an empty string both when the field is null and when it holds the literal text null.
	 * Use isNullCodUsuarioAct to tell a real SQL NULL apart from these.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	/**
	 * A null argument counts as setting the column to SQL NULL, the same as calling
	 * setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
	    codUsuarioAct = null;
	    codUsuarioActModified = true;
	    codUsuarioActNull = true;
	}
	
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * insert and update call this themselves. Setting it by hand changes which stored version the
	 * next update or delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
	    optimistLock = 0l;
	    optimistLockModified = true;
	    optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public Date getFechaHasta() {
		return fechaHasta;
	}
	/**
	 * Same helper step as setFechaDesde; setFechaHastaExtended keeps the value exactly as passed.
	 */
	public void setFechaHasta(Date _fechaHasta) {
	    fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
		fechaHastaModified = true;
		fechaHastaNull = (fechaHasta == null);
	}
	
	public void setFechaHastaExtended(Date _fechaHasta) {
	    fechaHasta = _fechaHasta;
		fechaHastaModified = true;
		fechaHastaNull = (fechaHasta == null);
	}
	public void setNullFechaHasta() {
	    fechaHasta = null;
	    fechaHastaModified = true;
	    fechaHastaNull = true;
	}
	
	public boolean isNullFechaHasta() {
		return fechaHastaNull;
	}
	
	/**
	 * Uses the same empty-string mapping as getCodUsuarioAct for null and for the literal text
	 * null.
	 */
	public String getFActivo() {
		if (fActivo == null)
			return "";
		if (fActivo.equals("null"))
			return "";
		return fActivo;
	}
	public void setFActivo(String _fActivo) {
		fActivo = _fActivo;
		fActivoModified = true;
		fActivoNull = (fActivo == null);
	}
	public void setNullFActivo() {
	    fActivo = null;
	    fActivoModified = true;
	    fActivoNull = true;
	}
	
	public boolean isNullFActivo() {
		return fActivoNull;
	}
	
	public String getFGenerReg() {
		if (fGenerReg == null)
			return "";
		if (fGenerReg.equals("null"))
			return "";
		return fGenerReg;
	}
	public void setFGenerReg(String _fGenerReg) {
		fGenerReg = _fGenerReg;
		fGenerRegModified = true;
		fGenerRegNull = (fGenerReg == null);
	}
	public void setNullFGenerReg() {
	    fGenerReg = null;
	    fGenerRegModified = true;
	    fGenerRegNull = true;
	}
	
	public boolean isNullFGenerReg() {
		return fGenerRegNull;
	}
	
	public String getFMedBaseCalc() {
		if (fMedBaseCalc == null)
			return "";
		if (fMedBaseCalc.equals("null"))
			return "";
		return fMedBaseCalc;
	}
	public void setFMedBaseCalc(String _fMedBaseCalc) {
		fMedBaseCalc = _fMedBaseCalc;
		fMedBaseCalcModified = true;
		fMedBaseCalcNull = (fMedBaseCalc == null);
	}
	public void setNullFMedBaseCalc() {
	    fMedBaseCalc = null;
	    fMedBaseCalcModified = true;
	    fMedBaseCalcNull = true;
	}
	
	public boolean isNullFMedBaseCalc() {
		return fMedBaseCalcNull;
	}
	
	/**
	 * Copy method.
	 * 
	 * @return CenbdmMedidasDisp the new object
	 */
	public CenbdmMedidasDisp copy() {
	    // Every column goes through a setter, so every Modified flag in the copy is true and an
	    // insert of the copy lists every column. String columns are read through the getters, so
	    // literal null text becomes an empty string in the copy. Dates go through the plain
	    // setters rather than the Extended ones, so they pass through
	    // SQLLanguageHelper.simpleDateWithoutTime.
	    CenbdmMedidasDisp newObj = new CenbdmMedidasDisp();
		if (codMedidaDispNull)
		    newObj.setNullCodMedidaDisp();
		else
		    newObj.setCodMedidaDisp(this.getCodMedidaDisp());
		
		if (codMedidaCalcNull)
		    newObj.setNullCodMedidaCalc();
		else
		    newObj.setCodMedidaCalc(this.getCodMedidaCalc());
		
		if (fechaDesdeNull)
		    newObj.setNullFechaDesde();
		else
		    newObj.setFechaDesde(this.getFechaDesde());
		
		if (codDesviacionNull)
		    newObj.setNullCodDesviacion();
		else
		    newObj.setCodDesviacion(this.getCodDesviacion());
		
		if (fecHorActNull)
		    newObj.setNullFecHorAct();
		else
		    newObj.setFecHorAct(this.getFecHorAct());
		
		if (codUsuarioActNull)
		    newObj.setNullCodUsuarioAct();
		else
		    newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		
		if (optimistLockNull)
		    newObj.setNullOptimistLock();
		else
		    newObj.setOptimistLock(this.getOptimistLock());
		
		if (fechaHastaNull)
		    newObj.setNullFechaHasta();
		else
		    newObj.setFechaHasta(this.getFechaHasta());
		
		if (fActivoNull)
		    newObj.setNullFActivo();
		else
		    newObj.setFActivo(this.getFActivo());
		
		if (fGenerRegNull)
		    newObj.setNullFGenerReg();
		else
		    newObj.setFGenerReg(this.getFGenerReg());
		
		if (fMedBaseCalcNull)
		    newObj.setNullFMedBaseCalc();
		else
		    newObj.setFMedBaseCalc(this.getFMedBaseCalc());
		
		return newObj;
	}


	/**
	 * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, then binds values
	 * in the same order. Example: with only codMedidaDisp and fActivo set, the columns are
	 * "COD_MEDIDA_DISP","F_ACTIVO","OPTIMIST_LOCK" and the values are ?,?,?.
	 */
	public boolean insert(Connection _connection)  throws SQLException {
		StringBuffer strColumns = new StringBuffer(172);
		StringBuffer strValues = new StringBuffer(33);
		// Separator written before each item. It is a space for the first item and a comma after
		// that, so there is never a trailing comma to trim.
		char cFirstTime = ' ';
		if (codMedidaDispModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("COD_MEDIDA_DISP"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaCalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("COD_MEDIDA_CALC"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaDesdeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FECHA_DESDE"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codDesviacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("COD_DESVIACION"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaHastaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("FECHA_HASTA"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fActivoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("F_ACTIVO"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fGenerRegModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("F_GENER_REG"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fMedBaseCalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'); strColumns.append("F_MED_BASE_CALC"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always written, so the statement stays valid even when no column was
		// modified.
		strColumns.append(cFirstTime);
		strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 43 is the length of the fixed text around the two lists: 32 characters before the
		// columns, 10 between the lists and 1 at the end. It only sizes the buffer.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_DISP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;			
		int iIndex = 1;
		try {
		 	ps = _connection.prepareStatement(strSentence.toString());
			// The binding checks must follow the same order and conditions as the column list
			// above, or values land in the wrong columns.
			if (codMedidaDispModified) {
				if (codMedidaDispNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codMedidaDisp);
				iIndex++;
			}
			if (codMedidaCalcModified) {
				if (codMedidaCalcNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codMedidaCalc);
				iIndex++;
			}
			// Non-null dates are bound as a Timestamp from the held milliseconds, while SQL NULL
			// is bound with the DATE type.
			if (fechaDesdeModified) {
				if (fechaDesdeNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
				iIndex++;
			}
			if (codDesviacionModified) {
				if (codDesviacionNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codDesviacion);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) 
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (fechaHastaModified) {
				if (fechaHastaNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHasta.getTime()));
				iIndex++;
			}
			if (fActivoModified) {
				if (fActivoNull) 
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fActivo);
				iIndex++;
			}
			if (fGenerRegModified) {
				if (fGenerRegNull) 
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fGenerReg);
				iIndex++;
			}
			if (fMedBaseCalcModified) {
				if (fMedBaseCalcNull) 
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, fMedBaseCalc);
				iIndex++;
			}
			// The new row's version starts at 1. The object is set to match, so a later update or
			// delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// Returns true whenever executeUpdate does not throw. Errors surface as SQLException,
			// and the statement is still closed in finally.
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		return true;
	}
	
	/**
	 * Writes every column regardless of the Modified flags, binding SQL NULL for any column whose
	 * Null flag is set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {			
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codMedidaDispNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codMedidaDisp);
			iIndex++;
			if (codMedidaCalcNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codMedidaCalc);
			iIndex++;
			if (fechaDesdeNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
			iIndex++;
			if (codDesviacionNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codDesviacion);
			iIndex++;
			if (fecHorActNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull) 
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (fechaHastaNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHasta.getTime()));
			iIndex++;
			if (fActivoNull) 
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fActivo);
			iIndex++;
			if (fGenerRegNull) 
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fGenerReg);
			iIndex++;
			if (fMedBaseCalcNull) 
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, fMedBaseCalc);
			iIndex++;
			// Same as insert: the stored version and the object's version both become 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		return true;
	}
	
	/**
	 * Builds an UPDATE whose SET list holds the modified columns plus the next version, and whose
	 * WHERE clause matches the key fields and the current version.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(194);
		char cFirstTime = ' ';
		// Tracks whether any data column is modified; OPTIMIST_LOCK alone does not count. With
		// nothing modified, no statement runs, true is returned and the version stays unchanged.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (codMedidaDispModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA_DISP"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaCalcModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA_CALC"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaDesdeModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_DESDE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDesviacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DESVIACION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaHastaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_HASTA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fActivoModified) {
			strSet.append(cFirstTime);
			strSet.append("F_ACTIVO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fGenerRegModified) {
			strSet.append(cFirstTime);
			strSet.append("F_GENER_REG"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fMedBaseCalcModified) {
			strSet.append(cFirstTime);
			strSet.append("F_MED_BASE_CALC"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (hasColumnToUpdate) {
			// Initial capacity for the fixed text around the SET list; it only sizes the buffer.
			StringBuffer strSentence = new StringBuffer(136 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEDIDAS_DISP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_MEDIDA_DISP=? AND COD_MEDIDA_CALC=? AND FECHA_DESDE=? AND COD_DESVIACION=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				// Bindings must follow the same order and conditions as the SET list built above.
				if (codMedidaDispModified) {
					if (codMedidaDispNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codMedidaDisp);
					iIndex++;
				}
				if (codMedidaCalcModified) {
					if (codMedidaCalcNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codMedidaCalc);
					iIndex++;
				}
				if (fechaDesdeModified) {
					if (fechaDesdeNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
					iIndex++;
				}
				if (codDesviacionModified) {
					if (codDesviacionNull)
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex, codDesviacion);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (fechaHastaModified) {
					if (fechaHastaNull)
						ps.setNull(iIndex, java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHasta.getTime()));
					iIndex++;
				}
				if (fActivoModified) {
					if (fActivoNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, fActivo);
					iIndex++;
				}
				if (fGenerRegModified) {
					if (fGenerRegNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, fGenerReg);
					iIndex++;
				}
				if (fMedBaseCalcModified) {
					if (fMedBaseCalcNull)
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex, fMedBaseCalc);
					iIndex++;
				}
				// The version cycles from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
				// wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE values come from the current fields and are bound after the SET
				// values. fechaDesde must be non-null here.
				ps.setLong(iIndex, codMedidaDisp);
				iIndex++;
				ps.setLong(iIndex, codMedidaCalc);
				iIndex++;
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
				iIndex++;
				ps.setLong(iIndex, codDesviacion);
				iIndex++;
				// The held version must still equal the stored one. Zero rows means the key
				// matched no row or the stored version differs, and GcgcCorruptedRegisterException
				// is thrown.
				ps.setLong(iIndex, optimistLock);
				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_DISP");
			} finally {
				if (ps != null)
					ps.close();
			}
			// The new version is kept only after the statement succeeds, so a failed update leaves
			// the object's version as it was.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}
	
	/**
	 * Deletes the row that matches the key fields and the held version. fechaDesde must be
	 * non-null, and GcgcCorruptedRegisterException is thrown when no row matched.
	 */
	public boolean delete(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codMedidaDisp);
			iIndex++;
			ps.setLong(iIndex, codMedidaCalc);
			iIndex++;
			ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
			iIndex++;
			ps.setLong(iIndex, codDesviacion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_DISP");
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}
	
	/**
	 * Returns null when no row matches. Otherwise it returns a new instance filled by
	 * loadResultSet, with all Modified flags false. _fechaDesde must not be null.
	 */
	public static CenbdmMedidasDisp read(Connection _connection, long _codMedidaDisp, long _codMedidaCalc, Date _fechaDesde, long _codDesviacion) throws SQLException {
		CenbdmMedidasDisp refCenbdmMedidasDisp = new CenbdmMedidasDisp();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codMedidaDisp);
		iIndex++;
		ps.setLong(iIndex, _codMedidaCalc);
		iIndex++;
		ps.setTimestamp(iIndex, new java.sql.Timestamp(_fechaDesde.getTime()));
		iIndex++;
		ps.setLong(iIndex, _codDesviacion);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is loaded.
		if (rs.next()) {
			refCenbdmMedidasDisp.loadResultSet(rs);
		} else {
			refCenbdmMedidasDisp = null;
		}			
		ps.close();
		return refCenbdmMedidasDisp;
	}
	
	/**
	 * Modified flags are left untouched, so a freshly loaded object writes nothing on update until
	 * a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	    // getLong returns 0 for SQL NULL, so only the wasNull flag right after each getter tells 0
	    // apart from NULL. Every read must be followed directly by its flag.
	    codMedidaDisp = _rs.getLong("COD_MEDIDA_DISP");
	    codMedidaDispNull = _rs.wasNull();
	    codMedidaCalc = _rs.getLong("COD_MEDIDA_CALC");
	    codMedidaCalcNull = _rs.wasNull();
	    // Whichever getTimestamp call runs last is the one wasNull below reports on. Both calls
	    // read the same column, so the flag is correct on either branch.
	    if (_rs.getTimestamp("FECHA_DESDE") != null)
	    	fechaDesde = new Date(_rs.getTimestamp("FECHA_DESDE").getTime());
	    else
	    	fechaDesde = null;
	    fechaDesdeNull = _rs.wasNull();
	    codDesviacion = _rs.getLong("COD_DESVIACION");
	    codDesviacionNull = _rs.wasNull();
	    if (_rs.getTimestamp("FEC_HOR_ACT") != null)
	    	fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
	    else
	    	fecHorAct = null;
	    fecHorActNull = _rs.wasNull();
	    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
	    codUsuarioActNull = _rs.wasNull();
	    optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    optimistLockNull = _rs.wasNull();
	    if (_rs.getTimestamp("FECHA_HASTA") != null)
	    	fechaHasta = new Date(_rs.getTimestamp("FECHA_HASTA").getTime());
	    else
	    	fechaHasta = null;
	    fechaHastaNull = _rs.wasNull();
	    fActivo = _rs.getString("F_ACTIVO");
	    fActivoNull = _rs.wasNull();
	    fGenerReg = _rs.getString("F_GENER_REG");
	    fGenerRegNull = _rs.wasNull();
	    fMedBaseCalc = _rs.getString("F_MED_BASE_CALC");
	    fMedBaseCalcNull = _rs.wasNull();
	}
	
	/**
	 * _where and _sort are pasted into the SQL text as given, each only when it is non-blank. The
	 * result is a Vector of loaded instances, empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEDIDAS_DISP ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		
		Statement ls_stmt = _connection.createStatement();
		ResultSet ls_rs = ls_stmt.executeQuery(query);
		
		Vector myCenbdmMedidasDispes = new Vector();
		while (ls_rs.next()) {
		    CenbdmMedidasDisp myCenbdmMedidasDisp = new CenbdmMedidasDisp();
			myCenbdmMedidasDisp.loadResultSet(ls_rs);
			myCenbdmMedidasDispes.addElement(myCenbdmMedidasDisp);
		}
		ls_rs.close();
		ls_stmt.close();
		return myCenbdmMedidasDispes;
	}
	
	/**
	 * COUNT(*) returns one row even when nothing matches, so next() is not checked and 0 comes
	 * back when there are no matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_DISP ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		Statement ls_stmt = _connection.createStatement();
		ResultSet ls_rs = ls_stmt.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		ls_stmt.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows yields SQL NULL, which getDouble returns as 0. An empty match and
	 * a real total of zero both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {		
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS_DISP ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		Statement ls_stmt = _connection.createStatement();
		ResultSet ls_rs = ls_stmt.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		ls_stmt.close();
		return ld_sumatory;
	}

	/**
	 * Runs the named SQL function over a column. BigDecimal results become Double, Timestamp
	 * results become java.sql.Date, and other types are returned as the driver gives them. A SQL
	 * NULL result comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {		
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS_DISP ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
			
		Statement ls_stmt = _connection.createStatement();
		ResultSet ls_rs = ls_stmt.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		ls_stmt.close();
		return obj_result;
	}

	/**
	 * Usually returns null when no row matches; see functionByCriteria for the result types.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * This method generates a new primary key from sequence CENBDM_SEQ_MEDIDAS_DISP
	 */
	public void newId(Connection _connection) throws SQLException {		
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			// Uses the caller's connection, which this method does not close.
			st = _connection.createStatement();
			// Reads the next sequence value and stores it through setCodDesviacion, so
			// COD_DESVIACION becomes modified and non-null. If no row comes back, nothing is set.
			rs = st.executeQuery("SELECT CENBDM_SEQ_MEDIDAS_DISP.NEXTVAL FROM DUAL");
			if (rs.next())
				setCodDesviacion(rs.getLong(1));			
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}
	/**
	 * This method generates a new primary key from sequence CENBDM_SEQ_MEDIDAS_DISP
	 */
	public void newId() throws SQLException {		
		// Borrows a connection from the shared Pool for the sequence read and returns it in
		// finally, even when newId(Connection) throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) 
				refPool.freeConnection(conn);
		}		
	}

}
