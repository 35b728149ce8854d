/*
 * Maps one row of table CENMAN_EM_ASIGNACION_CASO to an object with one field per column, and
 * provides JDBC insert, update, delete, read, search and aggregate queries over that table. Two
 * 16-bit masks share one bit per column: __flagsNul records which columns hold SQL NULL, and
 * __flagsMod records which were set since the last load or successful write. Setters set the
 * modified bit and set or clear the null bit. loadResultSet fills the fields and clears every
 * modified bit. insert and update list only the modified columns and bind their parameters in the
 * same fixed column order. OPTIMIST_LOCK is a version number handled by the write methods
 * themselves: inserts store 1, updates and deletes require the held value in their WHERE clause,
 * and updates advance it.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Column bits used by both masks: 1 ID_CASO, 2 CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 16
 * UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 COD_CASO, 128 ID_SECUENCIAL_ELEMENTO, 256 FEC_ASIGNACION,
 * 512 CAN_OCURRENCIAS, 1024 FEC_TRATAMIENTO, 2048 COD_ESTADO. The Connection passed to each method
 * belongs to the caller and is never closed here.
 */
public class CenmanEmAsignacionCaso
{
	/**
	 * Lists all twelve columns in the order insertAll binds them, with OPTIMIST_LOCK last, so
	 * reordering the columns here means reordering the binds there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_ASIGNACION_CASO(ID_CASO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CASO,ID_SECUENCIAL_ELEMENTO,FEC_ASIGNACION,CAN_OCURRENCIAS,FEC_TRATAMIENTO,COD_ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Requires both the key and the held version to match, so a row whose version changed since it
	 * was read or written is not deleted and delete reports it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_ASIGNACION_CASO WHERE ID_CASO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by ID_CASO; read loads only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_ASIGNACION_CASO WHERE ID_CASO=?";

	private long idCaso;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private String codCaso;
	private long idSecuencialElemento;
	private Date fecAsignacion;
	private double canOcurrencias;
	private Date fecTratamiento;
	private String codEstado;
	/**
	 * Starts at -1, with every bit set, so a new object reports every column as NULL until a
	 * setter or loadResultSet clears that column's bit.
	 */
	private short __flagsNul = -1;
	/**
	 * Starts at 0, so insert on a new object writes only OPTIMIST_LOCK, and update writes nothing.
	 */
	private short __flagsMod = 0;

	public long getIdCaso()
	{
		return idCaso;
	}

	public void setIdCaso(long _idCaso)
	{
		idCaso = _idCaso;
		// Marks the column modified and not null. The mask 0xFFFE clears bit 1 alone, and the
		// compound assignment narrows the int result back to short.
		__flagsMod |= 1;
		__flagsNul &= 0xFFFE;
	}

	public void setNullIdCaso()
	{
		// A long cannot be null, so the value is zeroed and only the null bit tells SQL NULL apart
		// from a real 0.
		idCaso = 0;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}

	public static double sumIdCaso(Connection _connection, String _where) throws SQLException
	{
		// Adds ID_CASO over the rows matching _where; sumByCriteria describes the no-match case.
		return sumByCriteria(_connection, _where, "ID_CASO");
	}

	public boolean isNullIdCaso()
	{
		return (__flagsNul & 1) != 0;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Set the column value using only the date value.
	 */
	public void setCreateDate(Date _createDate)
	{
		// Unlike setCreateDateExtended, the value passes through
		// SQLLanguageHelper.simpleDateWithoutTime. The null bit follows that method's result, not
		// the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

		__flagsMod |= 2;
		__flagsNul = (short)(createDate==null ? (__flagsNul|2) : (__flagsNul&0xFFFD));
	}

	/**
	 * Set the column value using directly the value provided.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;

		__flagsMod |= 2;
		__flagsNul = (short)(createDate==null ? (__flagsNul|2) : (__flagsNul&0xFFFD));
	}

	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}

	public boolean isNullCreateDate()
	{
		return (__flagsNul & 2) != 0;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set the column value using only the date value.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

		__flagsMod |= 4;
		__flagsNul = (short)(updateDate==null ? (__flagsNul|4) : (__flagsNul&0xFFFB));
	}

	/**
	 * Set the column value using directly the value provided.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;

		__flagsMod |= 4;
		__flagsNul = (short)(updateDate==null ? (__flagsNul|4) : (__flagsNul&0xFFFB));
	}

	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}

	public boolean isNullUpdateDate()
	{
		return (__flagsNul & 4) != 0;
	}

	public String getUpdateUser()
	{
		// A real null and the literal text "null" both read back as an empty string, so this
		// getter cannot tell them apart. isNullUpdateUser reports only the null bit, and the write
		// methods bind the raw field, so a stored "null" text is written as is.
		if (updateUser == null)
		{
			return "";
		}
		if (updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 8;
		// Passing null has the same effect as setNullUpdateUser.
		__flagsNul = (short)(updateUser==null ? (__flagsNul|8) : (__flagsNul&0xFFF7));
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}

	public boolean isNullUpdateUser()
	{
		return (__flagsNul & 8) != 0;
	}

	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 16;
		__flagsNul = (short)(updateProgram==null ? (__flagsNul|16) : (__flagsNul&0xFFEF));
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}

	public boolean isNullUpdateProgram()
	{
		return (__flagsNul & 16) != 0;
	}

	/**
	 * Holds the version read from the row or set by the last successful write. update and delete
	 * match this value in their WHERE clause.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		// insert always writes 1, and update writes a value derived from this field, so the
		// modified bit 32 set here never adds a column on its own.
		optimistLock = _optimistLock;
		__flagsMod |= 32;
		__flagsNul &= 0xFFDF;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return (__flagsNul & 32) != 0;
	}

	public String getCodCaso()
	{
		if (codCaso == null)
		{
			return "";
		}
		if (codCaso.equals("null"))
		{
			return "";
		}
		return codCaso;
	}

	public void setCodCaso(String _codCaso)
	{
		codCaso = _codCaso;
		__flagsMod |= 64;
		__flagsNul = (short)(codCaso==null ? (__flagsNul|64) : (__flagsNul&0xFFBF));
	}

	public void setNullCodCaso()
	{
		codCaso = null;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}

	public boolean isNullCodCaso()
	{
		return (__flagsNul & 64) != 0;
	}

	public long getIdSecuencialElemento()
	{
		return idSecuencialElemento;
	}

	public void setIdSecuencialElemento(long _idSecuencialElemento)
	{
		idSecuencialElemento = _idSecuencialElemento;
		__flagsMod |= 128;
		__flagsNul &= 0xFF7F;
	}

	public void setNullIdSecuencialElemento()
	{
		idSecuencialElemento = 0;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}

	public static double sumIdSecuencialElemento(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTO");
	}

	public boolean isNullIdSecuencialElemento()
	{
		return (__flagsNul & 128) != 0;
	}

	/**
	 * Dates read through this getter may carry a time part when set through
	 * setFecAsignacionExtended or loaded from the database; the plain setter sends it through
	 * simpleDateWithoutTime.
	 */
	public Date getFecAsignacion()
	{
		return fecAsignacion;
	}

	/**
	 * Set the column value using only the date value.
	 */
	public void setFecAsignacion(Date _fecAsignacion)
	{
		fecAsignacion = SQLLanguageHelper.simpleDateWithoutTime(_fecAsignacion);

		__flagsMod |= 256;
		__flagsNul = (short)(fecAsignacion==null ? (__flagsNul|256) : (__flagsNul&0xFEFF));
	}

	/**
	 * Set the column value using directly the value provided.
	 */
	public void setFecAsignacionExtended(Date _fecAsignacion)
	{
		fecAsignacion = _fecAsignacion;

		__flagsMod |= 256;
		__flagsNul = (short)(fecAsignacion==null ? (__flagsNul|256) : (__flagsNul&0xFEFF));
	}

	public void setNullFecAsignacion()
	{
		fecAsignacion = null;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}

	public boolean isNullFecAsignacion()
	{
		return (__flagsNul & 256) != 0;
	}

	public double getCanOcurrencias()
	{
		return canOcurrencias;
	}

	public void setCanOcurrencias(double _canOcurrencias)
	{
		canOcurrencias = _canOcurrencias;
		__flagsMod |= 512;
		__flagsNul &= 0xFDFF;
	}

	public void setNullCanOcurrencias()
	{
		canOcurrencias = 0;
		__flagsMod |= 512;
		__flagsNul |= 512;
	}

	public static double sumCanOcurrencias(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CAN_OCURRENCIAS");
	}

	public boolean isNullCanOcurrencias()
	{
		return (__flagsNul & 512) != 0;
	}

	public Date getFecTratamiento()
	{
		return fecTratamiento;
	}

	/**
	 * Set the column value using only the date value.
	 */
	public void setFecTratamiento(Date _fecTratamiento)
	{
		fecTratamiento = SQLLanguageHelper.simpleDateWithoutTime(_fecTratamiento);

		__flagsMod |= 1024;
		__flagsNul = (short)(fecTratamiento==null ? (__flagsNul|1024) : (__flagsNul&0xFBFF));
	}

	/**
	 * Set the column value using directly the value provided.
	 */
	public void setFecTratamientoExtended(Date _fecTratamiento)
	{
		fecTratamiento = _fecTratamiento;

		__flagsMod |= 1024;
		__flagsNul = (short)(fecTratamiento==null ? (__flagsNul|1024) : (__flagsNul&0xFBFF));
	}

	public void setNullFecTratamiento()
	{
		fecTratamiento = null;
		__flagsMod |= 1024;
		__flagsNul |= 1024;
	}

	public boolean isNullFecTratamiento()
	{
		return (__flagsNul & 1024) != 0;
	}

	public String getCodEstado()
	{
		if (codEstado == null)
		{
			return "";
		}
		if (codEstado.equals("null"))
		{
			return "";
		}
		return codEstado;
	}

	public void setCodEstado(String _codEstado)
	{
		codEstado = _codEstado;
		__flagsMod |= 2048;
		__flagsNul = (short)(codEstado==null ? (__flagsNul|2048) : (__flagsNul&0xF7FF));
	}

	public void setNullCodEstado()
	{
		codEstado = null;
		__flagsMod |= 2048;
		__flagsNul |= 2048;
	}

	public boolean isNullCodEstado()
	{
		return (__flagsNul & 2048) != 0;
	}

	public CenmanEmAsignacionCaso copy()
	{
		// Every column goes through a setter, so the copy has all twelve modified bits set, and an
		// insert of the copy writes every column.
		CenmanEmAsignacionCaso newObj = new CenmanEmAsignacionCaso();

		if ((__flagsNul & 1) != 0) newObj.setNullIdCaso();
		else newObj.setIdCaso(getIdCaso());
		// Dates are copied through the plain setters, not the Extended ones, so each copied date
		// also passes through SQLLanguageHelper.simpleDateWithoutTime.
		if ((__flagsNul & 2) != 0) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 4) != 0) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		// String columns are copied through their getters, so a stored "null" text becomes an
		// empty, non-null string in the copy.
		if ((__flagsNul & 8) != 0) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 16) != 0) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 32) != 0) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 64) != 0) newObj.setNullCodCaso();
		else newObj.setCodCaso(getCodCaso());
		if ((__flagsNul & 128) != 0) newObj.setNullIdSecuencialElemento();
		else newObj.setIdSecuencialElemento(getIdSecuencialElemento());
		if ((__flagsNul & 256) != 0) newObj.setNullFecAsignacion();
		else newObj.setFecAsignacion(getFecAsignacion());
		if ((__flagsNul & 512) != 0) newObj.setNullCanOcurrencias();
		else newObj.setCanOcurrencias(getCanOcurrencias());
		if ((__flagsNul & 1024) != 0) newObj.setNullFecTratamiento();
		else newObj.setFecTratamiento(getFecTratamiento());
		if ((__flagsNul & 2048) != 0) newObj.setNullCodEstado();
		else newObj.setCodEstado(getCodEstado());

		return newObj;
	}

	protected void resetModifiedFlags()
	{
		// Called after each successful insert or update and at the end of loadResultSet, so the
		// object then counts as matching the stored row.
		__flagsMod &= 0xFFFE;
		__flagsMod &= 0xFFFD;
		__flagsMod &= 0xFFFB;
		__flagsMod &= 0xFFF7;
		__flagsMod &= 0xFFEF;
		__flagsMod &= 0xFFDF;
		__flagsMod &= 0xFFBF;
		__flagsMod &= 0xFF7F;
		__flagsMod &= 0xFEFF;
		__flagsMod &= 0xFDFF;
		__flagsMod &= 0xFBFF;
		__flagsMod &= 0xF7FF;
	}

	protected void setModifiedFlags()
	{
		// Called after a successful delete, so every value counts as unsaved again and a later
		// insert writes every column.
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
		__flagsMod |= 1024;
		__flagsMod |= 2048;
	}

	public boolean insert(Connection _connection) throws SQLException
	{
		// The two lists grow in step from the modified bits. cFirstTime starts as a space and
		// becomes a comma after the first entry, so no list starts with a comma. With only ID_CASO
		// and COD_CASO set, the columns become ` "ID_CASO","COD_CASO","OPTIMIST_LOCK"` and the
		// values become ` ?,?,?`.
		StringBuffer strColumns = new StringBuffer(187);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';

		if ((__flagsMod & 1) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_CASO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("CREATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_USER"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 16) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 32 (OPTIMIST_LOCK) is skipped between UPDATE_PROGRAM and COD_CASO and appended
		// unconditionally after the loop, so the lock column appears exactly once.
		if ((__flagsMod & 64) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_CASO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 128) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_SECUENCIAL_ELEMENTO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 256) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FEC_ASIGNACION"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 512) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("CAN_OCURRENCIAS"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 1024) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FEC_TRATAMIENTO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2048) != 0)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_ESTADO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// 49 is the length of the fixed text: 38 characters up to the opening parenthesis, 10 for
		// ") VALUES (" and 1 for the closing one. It only sizes the buffer.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_ASIGNACION_CASO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Binds under the same bit tests and in the same order as the column list above.
			// iIndex advances only for listed columns, so the two passes must stay in step or
			// values land in the wrong columns.
			if ((__flagsMod & 1) != 0)
			{
				if ((__flagsNul & 1) != 0) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,idCaso);
				iIndex++;
			}
			if ((__flagsMod & 2) != 0)
			{
				// A non-null date is handed to the driver as a Timestamp built from its
				// milliseconds, so any time part the field holds is passed along.
				if ((__flagsNul & 2) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 4) != 0)
			{
				if ((__flagsNul & 4) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 8) != 0)
			{
				if ((__flagsNul & 8) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if ((__flagsMod & 16) != 0)
			{
				if ((__flagsNul & 16) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 64) != 0)
			{
				if ((__flagsNul & 64) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,codCaso);
				iIndex++;
			}
			if ((__flagsMod & 128) != 0)
			{
				if ((__flagsNul & 128) != 0) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,idSecuencialElemento);
				iIndex++;
			}
			if ((__flagsMod & 256) != 0)
			{
				if ((__flagsNul & 256) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecAsignacion.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 512) != 0)
			{
				if ((__flagsNul & 512) != 0) ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex,canOcurrencias);
				iIndex++;
			}
			if ((__flagsMod & 1024) != 0)
			{
				if ((__flagsNul & 1024) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecTratamiento.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 2048) != 0)
			{
				if ((__flagsNul & 2048) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,codEstado);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, set to 1 for a new row. The field is
			// set to match before the statement runs.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate returned without throwing. On an exception the modified
		// bits stay set.
		resetModifiedFlags();
		// Returns true on every path that does not throw; failures surface only as SQLException.
		return true;
	}

	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul & 1) != 0) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,idCaso);
			iIndex++;
			if ((__flagsNul & 2) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 4) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 8) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,updateUser);
			iIndex++;
			if ((__flagsNul & 16) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,updateProgram);
			iIndex++;
			if ((__flagsNul & 64) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,codCaso);
			iIndex++;
			if ((__flagsNul & 128) != 0) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,idSecuencialElemento);
			iIndex++;
			if ((__flagsNul & 256) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fecAsignacion.getTime()));
			iIndex++;
			if ((__flagsNul & 512) != 0) ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex,canOcurrencias);
			iIndex++;
			if ((__flagsNul & 1024) != 0) ps.setNull(iIndex,java.sql.Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(fecTratamiento.getTime()));
			iIndex++;
			if ((__flagsNul & 2048) != 0) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,codEstado);
			iIndex++;
			// The twelfth placeholder is OPTIMIST_LOCK, written as 1 as in insert.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the modified columns, guarded by the version number: the WHERE clause needs both
	 * ID_CASO and the OPTIMIST_LOCK value this object holds.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		/* Build the SQL update statement */
		StringBuffer strSet = new StringBuffer(211);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ((__flagsMod & 1) != 0)
		{
			strSet.append(cFirstTime); strSet.append("ID_CASO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2) != 0)
		{
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4) != 0)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8) != 0)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 16) != 0)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 64) != 0)
		{
			strSet.append(cFirstTime); strSet.append("COD_CASO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 128) != 0)
		{
			strSet.append(cFirstTime); strSet.append("ID_SECUENCIAL_ELEMENTO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 256) != 0)
		{
			strSet.append(cFirstTime); strSet.append("FEC_ASIGNACION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 512) != 0)
		{
			strSet.append(cFirstTime); strSet.append("CAN_OCURRENCIAS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 1024) != 0)
		{
			strSet.append(cFirstTime); strSet.append("FEC_TRATAMIENTO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2048) != 0)
		{
			strSet.append(cFirstTime); strSet.append("COD_ESTADO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always appended but does not count by itself. hasColumnToUpdate stays
		// false unless some other column changed.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		// With no column modified, no statement runs, the version stays as it was, and the method
		// still returns true.
		if (hasColumnToUpdate)
		{
			// 73 is 37 characters of "UPDATE CENMAN_EM_ASIGNACION_CASO SET " plus 36 for the WHERE
			// clause; it only sizes the buffer.
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_ASIGNACION_CASO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CASO=? AND OPTIMIST_LOCK=?");

			/* Prepare the 'prepared statement' */
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				/* Bind the variables */
				if ((__flagsMod & 1) != 0)
				{
					if ((__flagsNul & 1) != 0) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,idCaso);
					iIndex++;
				}
				if ((__flagsMod & 2) != 0)
				{
					if ((__flagsNul & 2) != 0) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 4) != 0)
				{
					if ((__flagsNul & 4) != 0) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 8) != 0)
				{
					if ((__flagsNul & 8) != 0) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if ((__flagsMod & 16) != 0)
				{
					if ((__flagsNul & 16) != 0) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 64) != 0)
				{
					if ((__flagsNul & 64) != 0) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,codCaso);
					iIndex++;
				}
				if ((__flagsMod & 128) != 0)
				{
					if ((__flagsNul & 128) != 0) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex,idSecuencialElemento);
					iIndex++;
				}
				if ((__flagsMod & 256) != 0)
				{
					if ((__flagsNul & 256) != 0) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecAsignacion.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 512) != 0)
				{
					if ((__flagsNul & 512) != 0) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex,canOcurrencias);
					iIndex++;
				}
				if ((__flagsMod & 1024) != 0)
				{
					if ((__flagsNul & 1024) != 0) psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecTratamiento.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 2048) != 0)
				{
					if ((__flagsNul & 2048) != 0) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}
				// The version cycles within 1 to 99: 5 becomes 6, and 99 becomes 1. Any held value
				// of 99 or more restarts at 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key comes from the current idCaso field, so if ID_CASO was among the
				// modified columns, the WHERE clause looks for the new id rather than the one the
				// row was loaded with.
				psUpdate.setLong(iIndex,idCaso);
				iIndex++;
				// Matching the held version makes the update affect no row if the stored version
				// moved on since this object read or last wrote it.
				psUpdate.setLong(iIndex,optimistLock);

				/* Execute the SQL sentence */
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ASIGNACION_CASO");

			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Advanced only after a successful write, so the field now equals the stored version
			// and a second update in a row still matches.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds only the key and the version without consulting any null or modified bit, so
			// an id flagged NULL is bound as 0.
			ps.setLong(iIndex,idCaso);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ASIGNACION_CASO");
		} finally {
			if (ps != null) ps.close();
		}
		// The fields keep their values after the row is removed; only the modified bits change.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has this ID_CASO. If several rows match, only the first is loaded.
	 */
	public static CenmanEmAsignacionCaso read(Connection _connection, long _idCaso) throws SQLException
	{
		CenmanEmAsignacionCaso refCenmanEmAsignacionCaso = new CenmanEmAsignacionCaso();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idCaso);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanEmAsignacionCaso.loadResultSet(rs);
		} else {
			refCenmanEmAsignacionCaso = null;
		}
		// Under JDBC, closing the statement also closes its result set, so rs is not closed
		// separately.
		ps.close();
		return refCenmanEmAsignacionCaso;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each wasNull call refers to the getter called just before it, so every read must stay
		// directly followed by its flag update.
		idCaso = _rs.getLong("ID_CASO");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 1 : __flagsNul & 0xFFFE);
		// For a non-null date, getDate is called a second time, and wasNull then reports on that
		// later call. The value is copied into a new java.sql.Date with the milliseconds the
		// driver returned.
		if (_rs.getDate("CREATE_DATE")!=null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate=null;
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 2 : __flagsNul & 0xFFFD);
		if (_rs.getDate("UPDATE_DATE")!=null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate=null;
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 4 : __flagsNul & 0xFFFB);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 8 : __flagsNul & 0xFFF7);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 16 : __flagsNul & 0xFFEF);
		// getLong and getDouble return 0 for SQL NULL, so only the null bit set here marks the
		// column as NULL.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 32 : __flagsNul & 0xFFDF);
		codCaso = _rs.getString("COD_CASO");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 64 : __flagsNul & 0xFFBF);
		idSecuencialElemento = _rs.getLong("ID_SECUENCIAL_ELEMENTO");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 128 : __flagsNul & 0xFF7F);
		if (_rs.getDate("FEC_ASIGNACION")!=null) fecAsignacion = new Date(_rs.getDate("FEC_ASIGNACION").getTime());
		else fecAsignacion=null;
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 256 : __flagsNul & 0xFEFF);
		canOcurrencias = _rs.getDouble("CAN_OCURRENCIAS");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 512 : __flagsNul & 0xFDFF);
		if (_rs.getDate("FEC_TRATAMIENTO")!=null) fecTratamiento = new Date(_rs.getDate("FEC_TRATAMIENTO").getTime());
		else fecTratamiento=null;
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 1024 : __flagsNul & 0xFBFF);
		codEstado = _rs.getString("COD_ESTADO");
		__flagsNul = (short)(_rs.wasNull() ? __flagsNul | 2048 : __flagsNul & 0xF7FF);
		// A freshly loaded object has no modified columns, so update straight after loading writes
		// nothing until a setter runs.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended as raw SQL text, and null or blank values leave their clause
	 * out. For example, _where "COD_ESTADO='A'" with _sort "FEC_ASIGNACION" yields "SELECT * FROM
	 * CENMAN_EM_ASIGNACION_CASO WHERE COD_ESTADO='A'  ORDER BY FEC_ASIGNACION ".
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_ASIGNACION_CASO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Reads the whole result into memory. Each element is a loaded object with no modified
		// bits, and an empty result gives an empty Vector.
		Vector myCenmanEmAsignacionCasoes = new Vector();
		while (ls_rs.next())
		{
			CenmanEmAsignacionCaso myCenmanEmAsignacionCaso = new CenmanEmAsignacionCaso();
			myCenmanEmAsignacionCaso.loadResultSet(ls_rs);
			myCenmanEmAsignacionCasoes.addElement(myCenmanEmAsignacionCaso);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanEmAsignacionCasoes;
	}

	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_ASIGNACION_CASO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		// The statement and result set stay open after this method returns. The caller must call
		// close() on the iterator, which closes both.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Building the iterator already moves the result set onto its first row, if any.
		ISQLIterator itCenmanEmAsignacionCasoes = new SQLIterator(ls_rs);

		return itCenmanEmAsignacionCasoes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) always yields exactly one row, so the unchecked next() lands on it. With no
		// matches the count is 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_ASIGNACION_CASO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so no match and a
		// true zero sum look the same. _columnName goes into the SQL as given.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_ASIGNACION_CASO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// _function and _columnName go into the SQL as given; within this class, maxByCriteria and
		// minByCriteria are the callers, passing MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_ASIGNACION_CASO ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamps as java.sql.Date with the same
			// milliseconds. Other types pass through unchanged. A NULL aggregate, as MAX over no
			// rows, or an empty result gives null.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Unlike the sum methods, the caller chooses the column, and the result type depends on that
	 * column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of sequence CENMAN_SEQ_EM_ASIGNACION_CASO from the default
		// generator, passing this class's name as well. The value is stored through setIdCaso, so
		// the id counts as modified and non-null for the next insert.
		setIdCaso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_ASIGNACION_CASO",getClass().getName(),_connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a pooled connection just for the sequence call and hands it back in finally,
		// even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether rs is positioned on a row not yet handed out, set
	 * first by the constructor and then after each next().
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			// Does not touch the result set, so repeated calls give the same answer until next()
			// advances.
			return ne;
		}

		public Object next() throws SQLException
		{
			// Loads the current row into a new object, then advances. Once ne is false, next()
			// throws NoSuchElementException instead of reading.
			if (hasNext())
			{
				CenmanEmAsignacionCaso myCenmanEmAsignacionCaso = new CenmanEmAsignacionCaso();
				myCenmanEmAsignacionCaso.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAsignacionCaso;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			// Closes the statement reached through the result set first, then the result set. This
			// releases what searchIterator left open.
			rs.getStatement().close();
			rs.close();
		}
	}
}
