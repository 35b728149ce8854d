/*
 * Maps rows of table CENMAN_CONFIG_TIPOS to objects and runs JDBC reads, inserts, updates, deletes
 * and aggregate queries for them. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update use these flags to choose which columns
 * to write. loadResultSet and successful writes clear the flags again. OPTIMIST_LOCK acts as a
 * version counter: inserts write 1, update and delete match the in-memory value in their WHERE
 * clause, and update advances it in a cycle from 1 to 99. Static searches return loaded objects
 * either all at once in a Vector or one at a time through the nested SQLIterator.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanConfigTipos
{
	/**
	 * Used only by insertAll, whose eight bind calls follow this column order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CONFIG_TIPOS(ID_CONFIG_TIPOS,COD_TIPO,COD_TIPO_ENTIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row whose version changed since it was
	 * read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_CONFIG_TIPOS WHERE ID_CONFIG_TIPOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_CONFIG_TIPOS WHERE ID_CONFIG_TIPOS=?";


	/**
	 * Every column below uses the same three fields: the value, a flag for SQL NULL, and a flag
	 * telling insert and update to write it. All null flags start true and all modified flags
	 * start false.
	 */
	private long idConfigTipos;
	private boolean idConfigTiposNull = true;
	private boolean idConfigTiposModified = false;

	private String codTipo;
	private boolean codTipoNull = true;
	private boolean codTipoModified = false;

	private String codTipoEntidad;
	private boolean codTipoEntidadNull = true;
	private boolean codTipoEntidadModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;



	public long getIdConfigTipos()
	{
		return idConfigTipos;
	}

	/**
	 * A long cannot hold null, so clearing the null flag is what marks the key as present.
	 */
	public void setIdConfigTipos( long _idConfigTipos)
	{
		idConfigTipos = _idConfigTipos;
		idConfigTiposModified = true;
		idConfigTiposNull = false;
	}

	/**
	 * The 0 is only a placeholder; because the null flag is set, insert and update bind SQL NULL
	 * instead of it.
	 */
	public void setNullIdConfigTipos()
	{
		idConfigTipos = 0L;
		idConfigTiposModified = true;
		idConfigTiposNull = true;
	}

	/**
	 * Returns the SQL SUM of the column over the rows matching _where, computed by sumByCriteria;
	 * _where is raw SQL text placed after WHERE.
	 */
	public static double sumIdConfigTipos(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_CONFIG_TIPOS");
	}

	public boolean isNullIdConfigTipos()
	{
		return idConfigTiposNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null", so use isNullCodTipo to
	 * tell whether the column is SQL NULL.
	 */
	public String getCodTipo()
	{
		if (codTipo == null)
			return "";
		if (codTipo.equals("null"))
			return "";
		return codTipo;
	}

	/**
	 * Passing null has the same effect as setNullCodTipo, because the null flag is derived from
	 * the argument.
	 */
	public void setCodTipo( String _codTipo)
	{
		codTipo = _codTipo;
		codTipoModified = true;
		codTipoNull = (codTipo == null);
	}

	public void setNullCodTipo()
	{
		codTipo = null;
		codTipoModified = true;
		codTipoNull = true;
	}

	public boolean isNullCodTipo()
	{
		return codTipoNull;
	}


	public String getCodTipoEntidad()
	{
		if (codTipoEntidad == null)
			return "";
		if (codTipoEntidad.equals("null"))
			return "";
		return codTipoEntidad;
	}

	public void setCodTipoEntidad( String _codTipoEntidad)
	{
		codTipoEntidad = _codTipoEntidad;
		codTipoEntidadModified = true;
		codTipoEntidadNull = (codTipoEntidad == null);
	}

	public void setNullCodTipoEntidad()
	{
		codTipoEntidad = null;
		codTipoEntidadModified = true;
		codTipoEntidadNull = true;
	}

	public boolean isNullCodTipoEntidad()
	{
		return codTipoEntidadNull;
	}


	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and takes the null flag from that result; setCreateDateExtended stores the argument
	 * unchanged.
	 */
	public void setCreateDate( Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the given Date object as is, with no conversion.
	 */
	public void setCreateDateExtended( Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}


	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Works like setCreateDate: the stored value is the helper's result, not the argument.
	 */
	public void setUpdateDate( Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended( Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}


	/**
	 * Returns "" for both Java null and the text "null", as getCodTipo does.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram( String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}


	public long getUpdateUser()
	{
		return updateUser;
	}

	public void setUpdateUser( long _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = false;
	}

	public void setNullUpdateUser()
	{
		updateUser = 0L;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * SUM of UPDATE_USER over the rows matching _where, computed through sumByCriteria.
	 */
	public static double sumUpdateUser(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria( _connection, _where, "UPDATE_USER");
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Besides callers, insert, insertAll and a successful update also set this field, so after a
	 * write it holds the version now stored in the row.
	 */
	public void setOptimistLock( long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 * Builds the copy through the setters, so every column of the copy is marked modified whatever
	 * the source's flags were, and an insert of the copy writes all columns. Non-null strings are
	 * read through the getters, so a stored text "null" arrives as "". Dates pass through
	 * setCreateDate and setUpdateDate, not the Extended setters.
	 */
	public CenmanConfigTipos copy()
	{
		CenmanConfigTipos newObj = new CenmanConfigTipos();

		if (idConfigTiposNull)
			newObj.setNullIdConfigTipos();
		else
			newObj.setIdConfigTipos(getIdConfigTipos());

		if (codTipoNull)
			newObj.setNullCodTipo();
		else
			newObj.setCodTipo(getCodTipo());

		if (codTipoEntidadNull)
			newObj.setNullCodTipoEntidad();
		else
			newObj.setCodTipoEntidad(getCodTipoEntidad());

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	/**
	 * Called after loadResultSet and after each successful insert, insertAll or update, so a later
	 * update writes only the columns set since then.
	 */
	protected void resetModifiedFlags()
	{
		idConfigTiposModified = false;
		codTipoModified = false;
		codTipoEntidadModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete, so calling insert on the same object afterwards writes every column
	 * again.
	 */
	protected void setModifiedFlags()
	{
		idConfigTiposModified = true;
		codTipoModified = true;
		codTipoEntidadModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT that lists only the modified columns, followed by OPTIMIST_LOCK, which is
	 * always written. cFirstTime starts as a space and becomes a comma after the first column, so
	 * commas fall only between entries. Example: with only the key and codTipo set, the columns
	 * are ' "ID_CONFIG_TIPOS","COD_TIPO","OPTIMIST_LOCK"' and the values are ' ?,?,?'.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps;
		StringBuffer strSentence;
		StringBuffer strColumns = new StringBuffer(123);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';



		if (idConfigTiposModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_CONFIG_TIPOS");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TIPO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoEntidadModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_TIPO_ENTIDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// Because OPTIMIST_LOCK is always appended, an object with no modified column still
		// produces a valid INSERT that writes only the version.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO ");strSentence.append("CENMAN_CONFIG_TIPOS");strSentence.append("(");strSentence.append(strColumns);
		strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");

		ps = null;
		// iIndex advances only for columns added above. The binding blocks must test the same
		// flags in the same order as the list-building blocks, or the values go to the wrong
		// placeholders.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());



			if (idConfigTiposModified)
			{
				if (idConfigTiposNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, idConfigTipos);
				iIndex++;
			}
			if (codTipoModified)
			{
				if (codTipoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, codTipo);
				iIndex++;
			}
			if (codTipoEntidadModified)
			{
				if (codTipoEntidadNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoEntidad);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, updateUser);
				iIndex++;
			}
			// The version is bound as 1 whatever the field holds. The field is set to 1 before
			// executeUpdate runs, while the modified flags are cleared only after executeUpdate
			// returns.
			ps.setLong(iIndex, 1L);//optimistLock
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		// Reached only when executeUpdate did not throw. The method always returns true, and
		// failures reach the caller as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns through SQL_INSERT_ALL, whatever the modified flags say. The null
	 * flags choose setNull with the NUMERIC, VARCHAR or DATE type, and dates are bound as
	 * Timestamps built from getTime().
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps;

		ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idConfigTiposNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, idConfigTipos);
			iIndex++;
			if (codTipoNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, codTipo);
			iIndex++;
			if (codTipoEntidadNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoEntidad);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, updateUser);
			iIndex++;
			ps.setLong(iIndex, 1L);//optimistLock
			setOptimistLock(1L);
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
	 * Builds SET entries for the modified columns plus OPTIMIST_LOCK, and a WHERE clause on the
	 * key and the current version. When no data column is modified, nothing is sent to the
	 * database, the flags are kept, and the method still returns true. Example: with only codTipo
	 * modified, the SQL is "UPDATE CENMAN_CONFIG_TIPOS SET  COD_TIPO=?,OPTIMIST_LOCK=? WHERE
	 * ID_CONFIG_TIPOS=? AND OPTIMIST_LOCK=?".
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException

	{
		PreparedStatement psUpdate;
		StringBuffer strSet = new StringBuffer(139);
		StringBuffer strSentence;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idConfigTiposModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_CONFIG_TIPOS");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_TIPO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoEntidadModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_TIPO_ENTIDAD");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always appended, but hasColumnToUpdate does not look at
		// optimistLockModified, so a change to the version alone does not start an update.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (hasColumnToUpdate)
		{
			strSentence = new StringBuffer(75+strSet.length());
			strSentence.append("UPDATE ");strSentence.append("CENMAN_CONFIG_TIPOS");strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONFIG_TIPOS=? AND OPTIMIST_LOCK=?");

			psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idConfigTiposModified)
				{
					if (idConfigTiposNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idConfigTipos);
					iIndex++;
				}
				if (codTipoModified)
				{
					if (codTipoNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipo);
					iIndex++;
				}
				if (codTipoEntidadModified)
				{
					if (codTipoEntidadNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoEntidad);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, updateUser);
					iIndex++;
				}
				// The version cycles: 5 becomes 6, 98 becomes 99, and 99 or any larger value
				// becomes 1. A version of 0, for example one left null, also becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The last two parameters fill the WHERE clause with the in-memory key and the
				// version the object currently holds.
				psUpdate.setLong(iIndex,idConfigTipos);
				iIndex++;


				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key with this version. The exception is thrown
				// before the field is advanced, so the object keeps its old version and its
				// modified flags.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_CONFIG_TIPOS");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new version only after the row was updated.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current version and throws when no row matches. On success every modified
	 * flag is set, so a later insert on this object writes all columns.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps;

		ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idConfigTipos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_CONFIG_TIPOS");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a newly loaded object when a row has the given key, and null when none does.
	 */
	public static CenmanConfigTipos read(
		Connection _connection
,
		long _idConfigTipos)
			throws SQLException
	{
		CenmanConfigTipos refCenmanConfigTipos = new CenmanConfigTipos();
		PreparedStatement ps;
		ResultSet rs;

		ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idConfigTipos);
			iIndex++;
		rs = ps.executeQuery();

		if (rs.next())
		{
			refCenmanConfigTipos.loadResultSet(rs);
		}
		else
		{
			refCenmanConfigTipos = null;
		}
		ps.close();
		return refCenmanConfigTipos;
	}

	/**
	 * Reads the current row by column name and calls wasNull right after each read to set the null
	 * flags. Date columns are read with getDate and copied into new java.sql.Date values built
	 * from their milliseconds. Clearing the modified flags at the end means an update right after
	 * loading writes nothing.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{

		idConfigTipos = _rs.getLong("ID_CONFIG_TIPOS");
		idConfigTiposNull = _rs.wasNull();

		codTipo = _rs.getString("COD_TIPO");
		codTipoNull = _rs.wasNull();

		codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
		codTipoEntidadNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null)
			createDate =  new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		// wasNull refers to the last getDate call, which is the one in whichever branch ran above.
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate =  new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort verbatim after WHERE and ORDER BY, and leaves out either clause
	 * when it is null or blank. Example: _where "COD_TIPO='A'" and _sort "ID_CONFIG_TIPOS" give
	 * "SELECT * FROM CENMAN_CONFIG_TIPOS WHERE COD_TIPO='A'  ORDER BY ID_CONFIG_TIPOS ". The
	 * result is an empty Vector when no row matches.
	 */
	public static Vector search(
		Connection _connection,
		String _where,
		String _sort)
			throws SQLException
	{
		String query;
		ResultSet ls_rs;
		Statement myStatement;

		query = "SELECT * FROM CENMAN_CONFIG_TIPOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort  + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCenmanConfigTiposes = new Vector();
		while(ls_rs.next())
		{
			CenmanConfigTipos myCenmanConfigTipos = new CenmanConfigTipos();
			myCenmanConfigTipos.loadResultSet(ls_rs);
			myCenmanConfigTiposes.addElement(myCenmanConfigTipos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanConfigTiposes;
	}

	/**
	 * Builds the same query as search but leaves the statement and result set open inside the
	 * returned iterator. The caller must call close on the iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort)
			throws SQLException
	{
		String query;
		ResultSet ls_rs;
		Statement myStatement;

		query = "SELECT * FROM CENMAN_CONFIG_TIPOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort  + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanConfigTiposes = new SQLIterator(ls_rs);
		return itCenmanConfigTiposes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked before
	 * reading RECORD_COUNT.
	 */
	public static long countByCriteria(
		Connection _connection,
		String _where)
			throws SQLException
	{
		String query;
		ResultSet ls_rs;
		long ll_recordCount;
		Statement myStatement;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONFIG_TIPOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is inserted into the SQL as raw text. When no row matches, SUM gives NULL and
	 * getDouble returns 0.0, so an empty match and a true zero look the same to callers.
	 */
	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
			throws SQLException
	{
		String query;
		ResultSet ls_rs;
		double ld_sumatory;
		Statement myStatement;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CONFIG_TIPOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate over the column and returns what the driver gives, with two
	 * conversions: BigDecimal becomes Double and Timestamp becomes java.sql.Date. The result is
	 * null when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
			throws SQLException
	{
		String query;
		ResultSet ls_rs;
		Object obj_result;
		Statement myStatement;

		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CONFIG_TIPOS ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence "CENMAN_SEQ_CONFIG_TIPOS" from the default generator over
	 * the given connection and stores it as the key. The setter marks the key modified, so the
	 * next insert includes it.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdConfigTipos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONFIG_TIPOS", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the pool for the sequence call and hands it back in finally, so it
	 * is returned even when the call throws.
	 */
	public void newId()
		throws SQLException
	{
		Pool refPool;
		Connection conn = null;

		refPool = Pool.getInstance();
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
	 * Reads one row ahead: the constructor moves to the first row, and each next() loads the
	 * current row before advancing.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{
		ResultSet rs;


		/**
		 * True while rs is on a row that next() has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}

		/**
		 * Loads an object from the current row, then advances and records whether another row
		 * follows. Throws NoSuchElementException once the rows are used up.
		 */
		public Object next()
			throws SQLException
		{
			CenmanConfigTipos myCenmanConfigTipos;

			if (hasNext())
			{
				myCenmanConfigTipos = new CenmanConfigTipos();
				myCenmanConfigTipos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanConfigTipos;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself.
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	};

}
