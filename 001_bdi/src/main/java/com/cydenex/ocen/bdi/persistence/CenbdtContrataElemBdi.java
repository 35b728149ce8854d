/*
 * Maps one row of CENBDT_CONTRATA_ELEM_BDI, keyed by COD_DELEGACION and COD_MODULO, to an object.
 * Each column is kept as a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their SQL only from modified columns. OPTIMIST_LOCK works as a
 * version counter: insert writes 1, update writes the next value and requires the old one in its
 * WHERE, and delete also requires it, so a stale object gets GcgcCorruptedRegisterException. read
 * and search fill objects through loadResultSet, and static helpers count, sum, max or min over
 * caller-supplied WHERE text.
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
import java.sql.Types;
import java.util.Vector;

public class CenbdtContrataElemBdi
{
	/**
	 * Each column has three fields: the value, a Null flag that starts true and stays true until a
	 * setter or loadResultSet clears it, and a Modified flag that insert and update use to choose
	 * columns; primitive values hold 0 while null.
	 */
	private long codDelegacion;
	private boolean codDelegacionNull = true;
	private boolean codDelegacionModified = false;

	private String codModulo;
	private boolean codModuloNull = true;
	private boolean codModuloModified = false;

	private long codElemBdi;
	private boolean codElemBdiNull = true;
	private boolean codElemBdiModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String flagEmpresa;
	private boolean flagEmpresaNull = true;
	private boolean flagEmpresaModified = false;

	/**
	 * Column order here is the binding order insertAll relies on, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONTRATA_ELEM_BDI(COD_DELEGACION,COD_MODULO,COD_ELEM_BDI,FEC_HOR_ACT,COD_USUARIO_ACT,FLAG_EMPRESA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matching OPTIMIST_LOCK as well as the key makes the delete affect nothing if the stored
	 * version has moved on.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONTRATA_ELEM_BDI WHERE COD_DELEGACION=? AND COD_MODULO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONTRATA_ELEM_BDI WHERE COD_DELEGACION=? AND COD_MODULO=?";

	public CenbdtContrataElemBdi()
	{
	}

	///////////////////////////////////////////////
	// -- GETTER AND SETTERS METHODS FOR PROPERTIES
	///////////////////////////////////////////////

	public long getCodDelegacion()
	{
		return codDelegacion;
	}

	/**
	 * Clears the null flag and marks the column for insert and update; update and delete also bind
	 * this field in their WHERE clause.
	 */
	public void setCodDelegacion(long _codDelegacion)
	{
		this.codDelegacion = _codDelegacion;
		this.codDelegacionModified = true;
		this.codDelegacionNull = false;
	}

	/**
	 * The value becomes 0, so getCodDelegacion cannot tell a null from a real 0; only
	 * isNullCodDelegacion can.
	 */
	public void setNullCodDelegacion()
	{
		this.codDelegacion = 0;
		this.codDelegacionModified = true;
		this.codDelegacionNull = true;
	}

	/**
	 * Sums the column over rows matching _where; when no row matches, SUM is NULL and getDouble
	 * yields 0.0.
	 */
	public static double sumCodDelegacion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_DELEGACION");
	}

	public boolean isNullCodDelegacion()
	{
		return this.codDelegacionNull;
	}

	/**
	 * Both a Java null and the literal text "null" read back as "", so callers never get null from
	 * this getter.
	 */
	public String getCodModulo()
	{
		if (codModulo == null)
		{
			return "";
		}
		else if (codModulo.equals("null"))
		{
			return "";
		}
		else
		{
			return codModulo;
		}
	}

	/**
	 * The null flag follows the argument, so setCodModulo(null) has the same effect as
	 * setNullCodModulo.
	 */
	public void setCodModulo(String _codModulo)
	{
		this.codModulo = _codModulo;
		this.codModuloModified = true;
		this.codModuloNull = (codModulo == null);
	}

	public void setNullCodModulo()
	{
		this.codModulo = null;
		this.codModuloModified = true;
		this.codModuloNull = true;
	}

	public boolean isNullCodModulo()
	{
		return this.codModuloNull;
	}

	public long getCodElemBdi()
	{
		return codElemBdi;
	}

	public void setCodElemBdi(long _codElemBdi)
	{
		this.codElemBdi = _codElemBdi;
		this.codElemBdiModified = true;
		this.codElemBdiNull = false;
	}

	public void setNullCodElemBdi()
	{
		this.codElemBdi = 0;
		this.codElemBdiModified = true;
		this.codElemBdiNull = true;
	}

	public static double sumCodElemBdi(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ELEM_BDI");
	}

	public boolean isNullCodElemBdi()
	{
		return this.codElemBdiNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, while
	 * setFecHorActExtended keeps the argument as given.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
		{
			return "";
		}
		else if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		else
		{
			return codUsuarioAct;
		}
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert and update maintain this value; setting it by hand changes which stored version
	 * update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public String getFlagEmpresa()
	{
		if (flagEmpresa == null)
		{
			return "";
		}
		else if (flagEmpresa.equals("null"))
		{
			return "";
		}
		else
		{
			return flagEmpresa;
		}
	}

	public void setFlagEmpresa(String _flagEmpresa)
	{
		this.flagEmpresa = _flagEmpresa;
		this.flagEmpresaModified = true;
		this.flagEmpresaNull = (flagEmpresa == null);
	}

	public void setNullFlagEmpresa()
	{
		this.flagEmpresa = null;
		this.flagEmpresaModified = true;
		this.flagEmpresaNull = true;
	}

	public boolean isNullFlagEmpresa()
	{
		return this.flagEmpresaNull;
	}

	/**
	 * Devuelve un CenbdtContrataElemBdi nuevo con los mismos datos que este
	 */
	public CenbdtContrataElemBdi copy()
	{
		// Every branch calls a setter, so all seven modified flags of the copy are true and an
		// insert of the copy writes every column. Values go through the public getters and
		// setFecHorAct, so a "null" string copies as "" and the date comes out as the helper's
		// result.
		CenbdtContrataElemBdi newObj = new CenbdtContrataElemBdi();

		if (this.codDelegacionNull) newObj.setNullCodDelegacion(); else newObj.setCodDelegacion(this.getCodDelegacion());
		if (this.codModuloNull) newObj.setNullCodModulo(); else newObj.setCodModulo(this.getCodModulo());
		if (this.codElemBdiNull) newObj.setNullCodElemBdi(); else newObj.setCodElemBdi(this.getCodElemBdi());
		if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
		if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
		if (this.flagEmpresaNull) newObj.setNullFlagEmpresa(); else newObj.setFlagEmpresa(this.getFlagEmpresa());

		return newObj;
	}

	///////////////////////////////////////////////
	// -- INSERT,UPDATE,DELETE,READ METHODS
	///////////////////////////////////////////////

	public boolean insert(Connection _connection) throws SQLException
	{
		// cFirstTime starts as a space and becomes a comma after the first column, giving
		// separators without a trailing comma. With only COD_MODULO and FLAG_EMPRESA modified, the
		// result is INSERT INTO CENBDT_CONTRATA_ELEM_BDI(
		// "COD_MODULO","FLAG_EMPRESA","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer(108);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		if (this.codDelegacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DELEGACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codModuloModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codElemBdiModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ELEM_BDI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.flagEmpresaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whether or not it was modified, because every insert starts the
		// row at version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CONTRATA_ELEM_BDI(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		//PreparedStatement .close hace implicitamente un ResultSet.close() de los posibles ResultSets que tuviese abierto:
		// cerramos el PreparedStatement en el finally para que se cierre siempre haya o no excepcion.
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding must test the same flags in the same order as the column list above, or
			// values land in the wrong placeholders.
			if (this.codDelegacionModified)
			{
				if (this.codDelegacionNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,this.codDelegacion);
				iIndex++;
			}

			if (this.codModuloModified)
			{
				if (this.codModuloNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,this.codModulo);
				iIndex++;
			}

			if (this.codElemBdiModified)
			{
				if (this.codElemBdiNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,this.codElemBdi);
				iIndex++;
			}

			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			if (this.codUsuarioActModified)
			{
				if (this.codUsuarioActNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,this.codUsuarioAct);
				iIndex++;
			}

			if (this.flagEmpresaModified)
			{
				if (this.flagEmpresaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,this.flagEmpresa);
				iIndex++;
			}

			ps.setLong(iIndex,1);
			// The object takes version 1 before executeUpdate, so it holds 1 even if the insert
			// then fails.
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}

		// The result is always true; failures surface only as SQLException.
		return true;
	}

	/**
	 * Writes all seven columns whatever the modified flags say; a column never set is sent as NULL
	 * because its null flag starts true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (codDelegacionNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codDelegacion);
			iIndex++;

			if (codModuloNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codModulo);
			iIndex++;

			if (codElemBdiNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codElemBdi);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;

			if (flagEmpresaNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,flagEmpresa);
			iIndex++;

			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}

		return true;
	}

	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		// The SET list holds the modified columns plus OPTIMIST_LOCK, built with the same
		// space-then-comma separator as insert.
		StringBuffer strSet = new StringBuffer(122);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (this.codDelegacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_DELEGACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codModuloModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codElemBdiModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_BDI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.flagEmpresaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// If no data column was modified, nothing is executed, the version stays unchanged and the
		// method still returns true; a fresh object from read is in this state until a setter is
		// called.
		if (hasColumnToUpdate)
		{

			StringBuffer strSentence = new StringBuffer(96 + strSet.length());
			strSentence.append("UPDATE CENBDT_CONTRATA_ELEM_BDI SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_DELEGACION=? AND COD_MODULO=? AND OPTIMIST_LOCK=?");
			//PreparedStatement .close hace implicitamente un ResultSet.close() de los posibles ResultSets que tuviese abierto:
			// cerramos el PreparedStatement en el finally para que se cierre siempre haya o no excepcion.
			PreparedStatement ps = null;
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());

				if (this.codDelegacionModified)
				{
					if (this.codDelegacionNull)
						ps.setNull(iIndex,Types.NUMERIC);
					else
						ps.setLong(iIndex,this.codDelegacion);
					iIndex++;
				}

				if (this.codModuloModified)
				{
					if (this.codModuloNull)
						ps.setNull(iIndex,Types.VARCHAR);
					else
						ps.setString(iIndex,this.codModulo);
					iIndex++;
				}

				if (this.codElemBdiModified)
				{
					if (this.codElemBdiNull)
						ps.setNull(iIndex,Types.NUMERIC);
					else
						ps.setLong(iIndex,this.codElemBdi);
					iIndex++;
				}

				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
						ps.setNull(iIndex,Types.DATE);
					else
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}

				if (this.codUsuarioActModified)
				{
					if (this.codUsuarioActNull)
						ps.setNull(iIndex,Types.VARCHAR);
					else
						ps.setString(iIndex,this.codUsuarioAct);
					iIndex++;
				}

				if (this.flagEmpresaModified)
				{
					if (this.flagEmpresaNull)
						ps.setNull(iIndex,Types.VARCHAR);
					else
						ps.setString(iIndex,this.flagEmpresa);
					iIndex++;
				}

				// The version counts 1 to 99 and wraps, for example 5 becomes 6, and 99 or more
				// becomes 1.
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = this.optimistLock + 1;
				}

				else
				{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex ++;

				// The WHERE binds the current codDelegacion, codModulo and optimistLock fields,
				// after the SET parameters and the new version.
				ps.setLong(iIndex,this.codDelegacion);
				iIndex++;

				ps.setString(iIndex,this.codModulo);
				iIndex++;

				ps.setLong(iIndex,this.optimistLock);

				// Zero affected rows means no row has this key at the expected version, whether it
				// was deleted or another writer advanced it.
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_CONTRATA_ELEM_BDI");
				}
			}
			finally
			{
				if (ps!=null) ps.close();
			}
			// The local version advances only after a successful execute, so a failed update
			// leaves the object at its old version.
			this.setOptimistLock(lNextOptimistLock);

		}
		return true;
	}

	/**
	 * Ignores modified flags and removes the row only if its key and version match this object's
	 * fields, as last read or written.
	 */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		//PreparedStatement .close hace implicitamente un ResultSet.close() de los posibles ResultSets que tuviese abierto:
		// cerramos el PreparedStatement en el finally para que se cierre siempre haya o no excepcion.
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,this.codDelegacion);
			iIndex++;

			ps.setString(iIndex,this.codModulo);
			iIndex++;

			ps.setLong(iIndex,this.optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_CONTRATA_ELEM_BDI");
			}
		}
		finally
		{
			if (ps!=null) ps.close();
		}

		return true;
	}

	public static CenbdtContrataElemBdi read(Connection _connection, long _codDelegacion, String _codModulo)
	throws SQLException
	{
		// Returns null when no row matches; only the first row is loaded. The returned object has
		// every modified flag false, since loadResultSet does not touch them.
		CenbdtContrataElemBdi refCenbdtContrataElemBdi = new CenbdtContrataElemBdi();
		//PreparedStatement .close hace implicitamente un ResultSet.close() de los posibles ResultSets que tuviese abierto.
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_codDelegacion);
		iIndex ++;
		ps.setString(iIndex,_codModulo);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtContrataElemBdi.loadResultSet(rs);
		}
		else
		{
			refCenbdtContrataElemBdi = null;
		}
		// The statement is closed only on the normal path; an exception from the bind or query
		// leaves it open.
		ps.close();

		return refCenbdtContrataElemBdi;
	}

	///////////////////////////////////////////////
	// -- UTILITIES
	///////////////////////////////////////////////

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.codDelegacion = _rs.getLong("COD_DELEGACION");
		codDelegacionNull = _rs.wasNull();
		this.codModulo = _rs.getString("COD_MODULO");
		codModuloNull = _rs.wasNull();
		this.codElemBdi = _rs.getLong("COD_ELEM_BDI");
		codElemBdiNull = _rs.wasNull();

		// FEC_HOR_ACT is read as a Timestamp and turned into a Date with the same milliseconds.
		// The second getTimestamp call is the last read before wasNull, so the null flag reflects
		// this column.
		if (_rs.getTimestamp("FEC_HOR_ACT")!=null)
		{
			this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		this.flagEmpresa = _rs.getString("FLAG_EMPRESA");
		flagEmpresaNull = _rs.wasNull();
	}

	/**
	 * _where and _sort are placed into the SQL as given; a null or blank argument omits its
	 * clause. The Vector holds one loaded object per row, in result order, and is empty when
	 * nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CONTRATA_ELEM_BDI ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtContrataElemBdies = new Vector();
		while (ls_rs.next())
		{
			CenbdtContrataElemBdi myCenbdtContrataElemBdi = new CenbdtContrataElemBdi();
			myCenbdtContrataElemBdi.loadResultSet(ls_rs);
			myCenbdtContrataElemBdies.addElement(myCenbdtContrataElemBdi);
		}
		ls_rs.close();

		myStatement.close();
		return myCenbdtContrataElemBdies;
	}

	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		// COUNT(*) always returns one row, so the single next() call is enough.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONTRATA_ELEM_BDI ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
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

	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		// The column name is concatenated into the query text, which is why the public wrappers
		// pass fixed column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONTRATA_ELEM_BDI ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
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
	 * Runs an aggregate such as MAX or MIN over one column. A BigDecimal result is returned as a
	 * Double, a Timestamp as a Date, and any other type as the driver gave it. The result is null
	 * when the aggregate is NULL, for instance when no row matches.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONTRATA_ELEM_BDI ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				//Si es un BigDecimal lo convertimos a double.
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				//Si es un Timestamp lo convertimos a Date.
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The type of the result depends on the column and the driver, so callers must cast it.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the sequence and stores it through setCodDelegacion, which also
	 * marks that column as modified; if the query returns no row, the field is left unchanged.
	 */
	public void newId(Connection _connection)
	throws SQLException
	{
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
		{
        	st = _connection.createStatement();
        	rs = st.executeQuery("SELECT CENBDT_SEQ_CONTRATA_ELEM_BDI.NEXTVAL FROM DUAL");
        	if (rs.next())
        	{
        		this.setCodDelegacion(rs.getLong(1));
        	}
			rs.close();
        }
        finally
        {
        	if (st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence query and gives it back in
	 * finally, even when the query fails.
	 */
	public void newId()
	throws SQLException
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
			if (conn != null) refPool.freeConnection(conn);
		}
    }

}
