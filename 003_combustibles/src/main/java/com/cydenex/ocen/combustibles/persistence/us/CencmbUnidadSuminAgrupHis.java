/*
 * Maps rows of table CENCMB_UNIDAD_SUMIN_AGRUP_HIS to Java objects and writes them back over JDBC.
 * Each column has three fields: a value, a Null flag and a Modified flag. Setters raise both
 * flags, loadResultSet fills the values and clears the Modified flags, and insert and update send
 * only the columns whose Modified flag is set. OPTIMIST_LOCK works as a version counter: inserts
 * store 1, while update and delete match on the held value and throw
 * GcgcCorruptedRegisterException when no row matches. Static finders build SELECT text from
 * caller-supplied WHERE and ORDER BY fragments, and newId draws the row key from a database
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.us;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * A new instance has every Null flag true and every Modified flag false. An insert on it therefore
 * writes only the FEC_HOR_ACT timestamp that insert fills in, plus OPTIMIST_LOCK.
 */
public class CencmbUnidadSuminAgrupHis
{
	/**
	 * Lists all twelve columns in the order insertAll binds them, with OPTIMIST_LOCK last to match
	 * the final setLong(iIndex, 1L).
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_UNIDAD_SUMIN_AGRUP_HIS(N_UNIDAD_SUMIN_AGRUP_HIS,N_USUARIO,FEC_HOR_ACT,COD_AGRUPACION,N_UNIDAD_SUMIN_AGRUP,COD_ESTADO,FEC_CAMBIO_ESTADO,FEC_CAMBIO_CDG,CDG_MINIMO,CDG_MAXIMO,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the held lock value, so a row whose lock has moved on since this
	 * object loaded it is left alone and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS WHERE N_UNIDAD_SUMIN_AGRUP_HIS=? AND OPTIMIST_LOCK=?";
	/**
	 * N_UNIDAD_SUMIN_AGRUP_HIS is also the column that update and delete match on; read uses this
	 * statement with that value as its only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS WHERE N_UNIDAD_SUMIN_AGRUP_HIS=?";

	/**
	 * Every column follows this triple: the value, a Null flag that stays true until a value is
	 * set or loaded, and a Modified flag that decides whether insert and update send the column.
	 */
	private long nUnidadSuminAgrupHis;
	/**
	 * For primitive columns, the Null flag is the only record of SQL NULL, because the value field
	 * then holds 0 or 0.0, which is also a legal value.
	 */
	private boolean nUnidadSuminAgrupHisNull = true;
	private boolean nUnidadSuminAgrupHisModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * The version counter for optimistic locking. Insert and update write it on every call
	 * whatever its Modified flag says, so this flag never decides anything in those methods.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codAgrupacion;
	private boolean codAgrupacionNull = true;
	private boolean codAgrupacionModified = false;

	private long nUnidadSuminAgrup;
	private boolean nUnidadSuminAgrupNull = true;
	private boolean nUnidadSuminAgrupModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private Date fecCambioEstado;
	private boolean fecCambioEstadoNull = true;
	private boolean fecCambioEstadoModified = false;

	private Date fecCambioCdg;
	private boolean fecCambioCdgNull = true;
	private boolean fecCambioCdgModified = false;

	private double cdgMinimo;
	private boolean cdgMinimoNull = true;
	private boolean cdgMinimoModified = false;

	private double cdgMaximo;
	private boolean cdgMaximoNull = true;
	private boolean cdgMaximoModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	public long getNUnidadSuminAgrupHis() { return nUnidadSuminAgrupHis; }
	/**
	 * The setter clears the Null flag and marks the column modified. The next insert or update
	 * then binds the value with setLong instead of setNull.
	 */
	public void setNUnidadSuminAgrupHis(long _nUnidadSuminAgrupHis) { nUnidadSuminAgrupHis = _nUnidadSuminAgrupHis; nUnidadSuminAgrupHisModified = true; nUnidadSuminAgrupHisNull = false; }
	/**
	 * Stores 0L but sets the Null flag, and insert and update check that flag first. The 0 is
	 * therefore never written; SQL NULL is written instead.
	 */
	public void setNullNUnidadSuminAgrupHis() { nUnidadSuminAgrupHis = 0L; nUnidadSuminAgrupHisModified = true; nUnidadSuminAgrupHisNull = true; }
	/**
	 * Returns the SQL SUM of this column over the rows matching _where. With no matching rows, SUM
	 * yields NULL, which getDouble reports as 0.0.
	 */
	public static double sumNUnidadSuminAgrupHis(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "N_UNIDAD_SUMIN_AGRUP_HIS"); }
	public boolean isNullNUnidadSuminAgrupHis() { return nUnidadSuminAgrupHisNull; }

	public long getNUsuario() { return nUsuario; }
	public void setNUsuario(long _nUsuario) { nUsuario = _nUsuario; nUsuarioModified = true; nUsuarioNull = false; }
	public void setNullNUsuario() { nUsuario = 0L; nUsuarioModified = true; nUsuarioNull = true; }
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "N_USUARIO"); }
	public boolean isNullNUsuario() { return nUsuarioNull; }

	public Date getFecHorAct() { return fecHorAct; }
	/**
	 * A null argument marks the column null. This setter keeps the time part of the Date, and
	 * setFecHorActExtended behaves exactly the same.
	 */
	public void setFecHorAct(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }
	public void setFecHorActExtended(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }
	public void setNullFecHorAct(){ fecHorAct = null; fecHorActModified = true; fecHorActNull = true; }
	public boolean isNullFecHorAct() { return fecHorActNull; }

	public long getOptimistLock() { return optimistLock; }
	public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
	public void setNullOptimistLock() { optimistLock = 0L; optimistLockModified = true; optimistLockNull = true; }
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "OPTIMIST_LOCK"); }
	public boolean isNullOptimistLock() { return optimistLockNull; }

	/**
	 * Returns "" both for a null value and for the literal text "null", so the getter cannot tell
	 * these apart from a real empty string. Use isNullCodAgrupacion to test for SQL NULL.
	 */
	public String getCodAgrupacion() { if (codAgrupacion == null) return ""; if (codAgrupacion.equals("null")) return ""; return codAgrupacion; }
	/**
	 * The Null flag follows the argument, so passing null here has the same effect as
	 * setNullCodAgrupacion.
	 */
	public void setCodAgrupacion(String _codAgrupacion) { codAgrupacion = _codAgrupacion; codAgrupacionModified = true; codAgrupacionNull = (codAgrupacion == null); }
	public void setNullCodAgrupacion(){ codAgrupacion = null; codAgrupacionModified = true; codAgrupacionNull = true; }
	public boolean isNullCodAgrupacion() { return codAgrupacionNull; }

	public long getNUnidadSuminAgrup() { return nUnidadSuminAgrup; }
	public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup) { nUnidadSuminAgrup = _nUnidadSuminAgrup; nUnidadSuminAgrupModified = true; nUnidadSuminAgrupNull = false; }
	public void setNullNUnidadSuminAgrup() { nUnidadSuminAgrup = 0L; nUnidadSuminAgrupModified = true; nUnidadSuminAgrupNull = true; }
	public static double sumNUnidadSuminAgrup(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "N_UNIDAD_SUMIN_AGRUP"); }
	public boolean isNullNUnidadSuminAgrup() { return nUnidadSuminAgrupNull; }

	/**
	 * Same mapping as getCodAgrupacion: a null value and the text "null" both come back as "".
	 */
	public String getCodEstado() { if (codEstado == null) return ""; if (codEstado.equals("null")) return ""; return codEstado; }
	public void setCodEstado(String _codEstado) { codEstado = _codEstado; codEstadoModified = true; codEstadoNull = (codEstado == null); }
	public void setNullCodEstado(){ codEstado = null; codEstadoModified = true; codEstadoNull = true; }
	public boolean isNullCodEstado() { return codEstadoNull; }

	public Date getFecCambioEstado() { return fecCambioEstado; }
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * computes the Null flag from that result. setFecCambioEstadoExtended stores the argument
	 * unchanged.
	 */
	public void setFecCambioEstado(Date _fecCambioEstado) { fecCambioEstado = SQLLanguageHelper.simpleDateWithoutTime(_fecCambioEstado); fecCambioEstadoModified = true; fecCambioEstadoNull = (fecCambioEstado == null); }
	public void setFecCambioEstadoExtended(Date _fecCambioEstado) { fecCambioEstado = _fecCambioEstado; fecCambioEstadoModified = true; fecCambioEstadoNull = (fecCambioEstado == null); }
	public void setNullFecCambioEstado(){ fecCambioEstado = null; fecCambioEstadoModified = true; fecCambioEstadoNull = true; }
	public boolean isNullFecCambioEstado() { return fecCambioEstadoNull; }

	public Date getFecCambioCdg() { return fecCambioCdg; }
	/**
	 * Same pattern as setFecCambioEstado: the value is first passed through simpleDateWithoutTime,
	 * while the Extended setter stores it unchanged.
	 */
	public void setFecCambioCdg(Date _fecCambioCdg) { fecCambioCdg = SQLLanguageHelper.simpleDateWithoutTime(_fecCambioCdg); fecCambioCdgModified = true; fecCambioCdgNull = (fecCambioCdg == null); }
	public void setFecCambioCdgExtended(Date _fecCambioCdg) { fecCambioCdg = _fecCambioCdg; fecCambioCdgModified = true; fecCambioCdgNull = (fecCambioCdg == null); }
	public void setNullFecCambioCdg(){ fecCambioCdg = null; fecCambioCdgModified = true; fecCambioCdgNull = true; }
	public boolean isNullFecCambioCdg() { return fecCambioCdgNull; }

	public double getCdgMinimo() { return cdgMinimo; }
	/**
	 * Any double is accepted, including 0.0. Only setNullCdgMinimo makes the column NULL.
	 */
	public void setCdgMinimo(double _cdgMinimo) { cdgMinimo = _cdgMinimo; cdgMinimoModified = true; cdgMinimoNull = false; }
	public void setNullCdgMinimo() { cdgMinimo = 0.0; cdgMinimoModified = true; cdgMinimoNull = true; }
	public static double sumCdgMinimo(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "CDG_MINIMO"); }
	public boolean isNullCdgMinimo() { return cdgMinimoNull; }

	public double getCdgMaximo() { return cdgMaximo; }
	public void setCdgMaximo(double _cdgMaximo) { cdgMaximo = _cdgMaximo; cdgMaximoModified = true; cdgMaximoNull = false; }
	public void setNullCdgMaximo() { cdgMaximo = 0.0; cdgMaximoModified = true; cdgMaximoNull = true; }
	public static double sumCdgMaximo(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "CDG_MAXIMO"); }
	public boolean isNullCdgMaximo() { return cdgMaximoNull; }

	public long getCodUnidad() { return codUnidad; }
	public void setCodUnidad(long _codUnidad) { codUnidad = _codUnidad; codUnidadModified = true; codUnidadNull = false; }
	public void setNullCodUnidad() { codUnidad = 0L; codUnidadModified = true; codUnidadNull = true; }
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where, "COD_UNIDAD"); }
	public boolean isNullCodUnidad() { return codUnidadNull; }

	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and a later insert writes them all. Text columns go through their getters, so a
	 * stored "null" text arrives in the copy as "". The date columns fecCambioEstado and
	 * fecCambioCdg pass through simpleDateWithoutTime again.
	 */
	public CencmbUnidadSuminAgrupHis copy()
	{
		CencmbUnidadSuminAgrupHis newObj = new CencmbUnidadSuminAgrupHis();
		if (nUnidadSuminAgrupHisNull)
			newObj.setNullNUnidadSuminAgrupHis();
		else
			newObj.setNUnidadSuminAgrupHis(getNUnidadSuminAgrupHis());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		// The lock value is copied as well, so an update on the copy matches the same row version
		// as the source object.
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codAgrupacionNull)
			newObj.setNullCodAgrupacion();
		else
			newObj.setCodAgrupacion(getCodAgrupacion());
		if (nUnidadSuminAgrupNull)
			newObj.setNullNUnidadSuminAgrup();
		else
			newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());
		if (codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(getCodEstado());
		if (fecCambioEstadoNull)
			newObj.setNullFecCambioEstado();
		else
			newObj.setFecCambioEstado(getFecCambioEstado());
		if (fecCambioCdgNull)
			newObj.setNullFecCambioCdg();
		else
			newObj.setFecCambioCdg(getFecCambioCdg());
		if (cdgMinimoNull)
			newObj.setNullCdgMinimo();
		else
			newObj.setCdgMinimo(getCdgMinimo());
		if (cdgMaximoNull)
			newObj.setNullCdgMaximo();
		else
			newObj.setCdgMaximo(getCdgMaximo());
		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());
		return newObj;
	}

	/**
	 * Called after a successful write and after loadResultSet, so the next update sends only the
	 * changes made since then.
	 */
	protected void resetModifiedFlags()
	{
		nUnidadSuminAgrupHisModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codAgrupacionModified = false;
		nUnidadSuminAgrupModified = false;
		codEstadoModified = false;
		fecCambioEstadoModified = false;
		fecCambioCdgModified = false;
		cdgMinimoModified = false;
		cdgMaximoModified = false;
		codUnidadModified = false;
	}

	/**
	 * Used after delete so that every column counts as changed; inserting the same object again
	 * would then write all of its held values.
	 */
	protected void setModifiedFlags()
	{
		nUnidadSuminAgrupHisModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codAgrupacionModified = true;
		nUnidadSuminAgrupModified = true;
		codEstadoModified = true;
		fecCambioEstadoModified = true;
		fecCambioCdgModified = true;
		cdgMinimoModified = true;
		cdgMaximoModified = true;
		codUnidadModified = true;
	}

	/**
	 * Builds the column list and the placeholder list from the Modified flags. cFirstTime starts
	 * as a space and turns into a comma after the first column. For example, with only N_USUARIO
	 * set, the columns become ` "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values `
	 * ?,?,?`.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(198);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		// When the caller has not touched FEC_HOR_ACT, it is stamped with the current time. The
		// setter also marks it modified, so the column is always part of the insert.
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		// The order of these blocks fixes the placeholder order. The binding blocks below must
		// test the same flags in the same order, or values land in the wrong columns.
		if (nUnidadSuminAgrupHisModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("N_UNIDAD_SUMIN_AGRUP_HIS");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("N_USUARIO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("FEC_HOR_ACT");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAgrupacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("COD_AGRUPACION");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUnidadSuminAgrupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("N_UNIDAD_SUMIN_AGRUP");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("COD_ESTADO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCambioEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("FEC_CAMBIO_ESTADO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecCambioCdgModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("FEC_CAMBIO_CDG");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cdgMinimoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("CDG_MINIMO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cdgMaximoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("CDG_MAXIMO");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');strColumns.append("COD_UNIDAD");strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last. At this point cFirstTime is a comma,
		// because FEC_HOR_ACT has always been added before it.
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 53 is only an initial capacity hint for the buffer; the statement text grows as needed.
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_UNIDAD_SUMIN_AGRUP_HIS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex counts placeholders from 1 and advances only for the columns that were added to
		// the statement text above.
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nUnidadSuminAgrupHisModified)
			{
				if (nUnidadSuminAgrupHisNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUnidadSuminAgrupHis);
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified)
			{
				// Dates are bound as Timestamps built from getTime(), so the time of day in the
				// Java value is sent to the database.
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codAgrupacionModified)
			{
				if (codAgrupacionNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codAgrupacion);
				iIndex++;
			}
			if (nUnidadSuminAgrupModified)
			{
				if (nUnidadSuminAgrupNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUnidadSuminAgrup);
				iIndex++;
			}
			if (codEstadoModified)
			{
				if (codEstadoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codEstado);
				iIndex++;
			}
			if (fecCambioEstadoModified)
			{
				if (fecCambioEstadoNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioEstado.getTime()));
				iIndex++;
			}
			if (fecCambioCdgModified)
			{
				if (fecCambioCdgNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioCdg.getTime()));
				iIndex++;
			}
			if (cdgMinimoModified)
			{
				if (cdgMinimoNull) ps.setNull(iIndex, Types.DOUBLE); else ps.setDouble(iIndex, cdgMinimo);
				iIndex++;
			}
			if (cdgMaximoModified)
			{
				if (cdgMaximoNull) ps.setNull(iIndex, Types.DOUBLE); else ps.setDouble(iIndex, cdgMaximo);
				iIndex++;
			}
			if (codUnidadModified)
			{
				if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codUnidad);
				iIndex++;
			}
			// The last placeholder is the lock, always 1 for a new row. The object records 1 as
			// well, so a following update or delete can match the row just written.
			ps.setLong(iIndex, 1L); setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the flags stay set and
		// a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all twelve columns through SQL_INSERT_ALL whatever the Modified flags say, with NULL
	 * for each column whose Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so a
	 * null fecHorAct is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nUnidadSuminAgrupHisNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUnidadSuminAgrupHis);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codAgrupacionNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codAgrupacion);
			iIndex++;
			if (nUnidadSuminAgrupNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, nUnidadSuminAgrup);
			iIndex++;
			if (codEstadoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codEstado);
			iIndex++;
			if (fecCambioEstadoNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioEstado.getTime()));
			iIndex++;
			if (fecCambioCdgNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioCdg.getTime()));
			iIndex++;
			if (cdgMinimoNull) ps.setNull(iIndex, Types.DOUBLE); else ps.setDouble(iIndex, cdgMinimo);
			iIndex++;
			if (cdgMaximoNull) ps.setNull(iIndex, Types.DOUBLE); else ps.setDouble(iIndex, cdgMaximo);
			iIndex++;
			if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, codUnidad);
			iIndex++;
			ps.setLong(iIndex, 1L); setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the Modified flags and adds OPTIMIST_LOCK last. The WHERE clause
	 * matches the key and the lock value this object currently holds, so the statement succeeds
	 * only if nobody has updated the row since it was loaded or last written.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(222);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value to write. It is computed from optimistLock just before binding and
		// copied into the object only after the update succeeds.
		long lNextOptimistLock = 1L;
		// The same timestamp default as in insert: an update that does not set FEC_HOR_ACT records
		// the current time.
		if(!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (nUnidadSuminAgrupHisModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_AGRUP_HIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAgrupacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUnidadSuminAgrupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN_AGRUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCambioEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CAMBIO_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecCambioCdgModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_CAMBIO_CDG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cdgMinimoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CDG_MINIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cdgMaximoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CDG_MAXIMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// No comma test is needed before OPTIMIST_LOCK, because the FEC_HOR_ACT entry before it
		// always sets cFirstTime to a comma.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			// The WHERE text is a fixed tail, so the bind order is: the modified SET values, then
			// the new lock, then the key, then the old lock.
			StringBuffer strSentence = new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE CENCMB_UNIDAD_SUMIN_AGRUP_HIS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_UNIDAD_SUMIN_AGRUP_HIS=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nUnidadSuminAgrupHisModified)
				{
					if (nUnidadSuminAgrupHisNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nUnidadSuminAgrupHis);
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codAgrupacionModified)
				{
					if (codAgrupacionNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codAgrupacion);
					iIndex++;
				}
				if (nUnidadSuminAgrupModified)
				{
					if (nUnidadSuminAgrupNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, nUnidadSuminAgrup);
					iIndex++;
				}
				if (codEstadoModified)
				{
					if (codEstadoNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if (fecCambioEstadoModified)
				{
					if (fecCambioEstadoNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioEstado.getTime()));
					iIndex++;
				}
				if (fecCambioCdgModified)
				{
					if (fecCambioCdgNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecCambioCdg.getTime()));
					iIndex++;
				}
				if (cdgMinimoModified)
				{
					if (cdgMinimoNull) psUpdate.setNull(iIndex, Types.DOUBLE); else psUpdate.setDouble(iIndex, cdgMinimo);
					iIndex++;
				}
				if (cdgMaximoModified)
				{
					if (cdgMaximoNull) psUpdate.setNull(iIndex, Types.DOUBLE); else psUpdate.setDouble(iIndex, cdgMaximo);
					iIndex++;
				}
				if (codUnidadModified)
				{
					if (codUnidadNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}
				// the lock counter cycles through 1..99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1L;
				// Binds the new lock value. For example, a held lock of 5 writes 6 and matches on
				// 5, while a held lock of 99 writes 1 and matches on 99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key and the old lock fill the two WHERE placeholders, after all the SET
				// values.
				psUpdate.setLong(iIndex, nUnidadSuminAgrupHis);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is missing or the stored lock differs from the held one.
				// The exception leaves the object's lock and Modified flags as they were.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_AGRUP_HIS");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object adopts the written lock value, so the next update or delete matches the
			// row as it now stands.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and held lock only, without looking at the Modified flags. When no row
	 * matches, it throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nUnidadSuminAgrupHis);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_AGRUP_HIS");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// The field values are kept after the row is deleted. Marking them all modified lets
		// insert recreate the row from this object.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise it returns an object loaded from the
	 * first row, with its Modified flags cleared.
	 */
	public static CencmbUnidadSuminAgrupHis read(Connection _connection, long _nUnidadSuminAgrupHis) throws SQLException
	{
		CencmbUnidadSuminAgrupHis refCencmbUnidadSuminAgrupHis = new CencmbUnidadSuminAgrupHis();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nUnidadSuminAgrupHis);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCencmbUnidadSuminAgrupHis.loadResultSet(rs);
		else
			refCencmbUnidadSuminAgrupHis = null;
		ps.close();
		return refCencmbUnidadSuminAgrupHis;
	}

	/**
	 * Reads columns by name, so it works on any result set that carries these columns, such as the
	 * SELECT * queries here. Each wasNull call must come straight after the getter for its column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nUnidadSuminAgrupHis = _rs.getLong("N_UNIDAD_SUMIN_AGRUP_HIS");
		nUnidadSuminAgrupHisNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// For the date columns, getDate is called twice when the value is non-null. wasNull then
		// reports on the last call, which read the same column, so the Null flag is still right.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		 fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		 fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codAgrupacion = _rs.getString("COD_AGRUPACION");
		codAgrupacionNull = _rs.wasNull();
		nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
		nUnidadSuminAgrupNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if (_rs.getDate("FEC_CAMBIO_ESTADO") != null)
		 fecCambioEstado = new Date(_rs.getDate("FEC_CAMBIO_ESTADO").getTime());
		else
		 fecCambioEstado = null;
		fecCambioEstadoNull = _rs.wasNull();
		if (_rs.getDate("FEC_CAMBIO_CDG") != null)
		 fecCambioCdg = new Date(_rs.getDate("FEC_CAMBIO_CDG").getTime());
		else
		 fecCambioCdg = null;
		fecCambioCdgNull = _rs.wasNull();
		cdgMinimo = _rs.getDouble("CDG_MINIMO");
		cdgMinimoNull = _rs.wasNull();
		cdgMaximo = _rs.getDouble("CDG_MAXIMO");
		cdgMaximoNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		// Clearing the flags makes the loaded state the baseline: a later update sends only the
		// columns changed after loading.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted into the SQL text as given, after the keywords WHERE and ORDER
	 * BY; null or blank strings drop the clause. Every matching row is loaded into the returned
	 * Vector before the method returns.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS ";
		if(_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbUnidadSuminAgrupHises = new Vector();
		while(ls_rs.next())
		{
			CencmbUnidadSuminAgrupHis myCencmbUnidadSuminAgrupHis = new CencmbUnidadSuminAgrupHis();
			myCencmbUnidadSuminAgrupHis.loadResultSet(ls_rs);
			myCencmbUnidadSuminAgrupHises.addElement(myCencmbUnidadSuminAgrupHis);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbUnidadSuminAgrupHises;
	}


	/**
	 * The Statement is left open inside the returned iterator, which loads one row per next()
	 * call. Closing the iterator closes that Statement through rs.getStatement().
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS ";
		if(_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbUnidadSuminAgrupHises = new SQLIterator(ls_rs);
		return itCencmbUnidadSuminAgrupHises;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result.
	 * _where is handled as in search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS ";
		if(_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is placed directly into the SUM expression. The single result row is read as
	 * a double through the alias SUMATORY.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS ";
		if(_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Wraps the column in the given aggregate, such as MAX or MIN. BigDecimal results come back as
	 * Double and Timestamp results as java.sql.Date; other types are returned as the driver gives
	 * them. An aggregate over no rows yields NULL, so the result is then null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_UNIDAD_SUMIN_AGRUP_HIS ";
		if(_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns MAX of the named column over the rows matching _where, typed as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/**
	 * Returns MIN of the named column over the rows matching _where, with the same result types as
	 * maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Reads the next value of sequence CENCMB_SEQ_UNIDAD_SUMIN_AG_H and sets it as this object's
	 * key, which marks the key modified so insert includes it. It has to run before insert when
	 * the key comes from the sequence; if the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_UNIDAD_SUMIN_AG_H.NEXTVAL FROM DUAL");
			if (rs.next())
				setNUnidadSuminAgrupHis(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool to draw the key, and hands it back in finally even
	 * when the query throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row that next()
	 * has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row at once, so hasNext is correct from the start and an empty result
		 * gives false.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances. After the last row, hasNext
		 * returns false and a further call throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(!hasNext())
				throw new NoSuchElementException();
			CencmbUnidadSuminAgrupHis myCencmbUnidadSuminAgrupHis = new CencmbUnidadSuminAgrupHis();
			myCencmbUnidadSuminAgrupHis.loadResultSet(rs);
			ne = rs.next();
			return myCencmbUnidadSuminAgrupHis;
		}

		/**
		 * Closes the Statement that searchIterator left open, then the result set. Callers must
		 * call this once they are done iterating.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}
}
