/*
 * Maps one row of table CENMAN_EM_OT_DOC_EXT_TAR, keyed by ID_TAREA and ID_DOCUM, to an object and
 * writes it back through JDBC. Each column is held as a value, a Null flag and a Modified flag.
 * Setters raise both flags. loadResultSet and each successful insert, insertAll or update clear
 * the Modified flags, and delete raises them all. insert and update build their SQL from the
 * modified columns only, while insertAll writes every column. OPTIMIST_LOCK works as a version
 * counter: inserts write 1, update and delete only match a row still holding the value this object
 * last saw, and update advances it. Static methods run caller-supplied WHERE and ORDER BY text
 * against the table and return objects, an iterator, a count or a single aggregate.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenmanEmOtDocExtTar
{
	/**
	 * Column order here must match the bind order in insertAll, which sets nine data columns and
	 * then OPTIMIST_LOCK as the tenth placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_DOC_EXT_TAR(ID_TAREA,ID_DOCUM,FLG_CUMPLIM,FLG_AUTORIZADO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FIRMAS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches the row only while its OPTIMIST_LOCK still equals the value this object holds, so a
	 * row changed by another writer is left alone.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_TAREA=? AND ID_DOCUM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_TAREA=? AND ID_DOCUM=?";
	/**
	 * Every column follows the same triplet pattern: the value, a Null flag that starts true and a
	 * Modified flag that starts false. For long columns the Null flag is the only way to tell SQL
	 * NULL from 0, because the getters return 0 in both cases.
	 */
	private long idTarea;
	private boolean idTareaNull=true;
	private boolean idTareaModified=false;
	private long idDocum;
	private boolean idDocumNull=true;
	private boolean idDocumModified=false;
	private long flgCumplim;
	private boolean flgCumplimNull=true;
	private boolean flgCumplimModified=false;
	private long flgAutorizado;
	private boolean flgAutorizadoNull=true;
	private boolean flgAutorizadoModified=false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private long updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	/**
	 * Set from the row by loadResultSet, set to 1 by insert and insertAll, and advanced by update.
	 * Its current value goes into the WHERE clause of update and delete.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String firmas;
	private boolean firmasNull=true;
	private boolean firmasModified=false;
	public CenmanEmOtDocExtTar()
	{
	}
	public long getIdTarea()
	{
		return idTarea;
	}
	/**
	 * Marking the column modified is what makes insert and update include it in the generated SQL.
	 */
	public void setIdTarea(long _idTarea)
	{
		idTarea = _idTarea;
		idTareaModified = true;
		idTareaNull = false;
	}
	/**
	 * Stores 0 and marks the value null, so getIdTarea returns 0 afterwards; callers must use
	 * isNullIdTarea to see the difference.
	 */
	public void setNullIdTarea()
	{
		idTarea = 0L;
		idTareaModified = true;
		idTareaNull = true;
	}
	/**
	 * Returns the SUM of ID_TAREA over the rows that match _where; the text is placed into the
	 * query as given.
	 */
	public static double sumIdTarea(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TAREA");
	}
	public boolean isNullIdTarea()
	{
		return idTareaNull;
	}
	public long getIdDocum()
	{
		return idDocum;
	}
	public void setIdDocum(long _idDocum)
	{
		idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}
	public void setNullIdDocum()
	{
		idDocum = 0L;
		idDocumModified = true;
		idDocumNull = true;
	}
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}
	public boolean isNullIdDocum()
	{
		return idDocumNull;
	}
	public long getFlgCumplim()
	{
		return flgCumplim;
	}
	public void setFlgCumplim(long _flgCumplim)
	{
		flgCumplim = _flgCumplim;
		flgCumplimModified = true;
		flgCumplimNull = false;
	}
	public void setNullFlgCumplim()
	{
		flgCumplim = 0L;
		flgCumplimModified = true;
		flgCumplimNull = true;
	}
	public static double sumFlgCumplim(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_CUMPLIM");
	}
	public boolean isNullFlgCumplim()
	{
		return flgCumplimNull;
	}
	public long getFlgAutorizado()
	{
		return flgAutorizado;
	}
	public void setFlgAutorizado(long _flgAutorizado)
	{
		flgAutorizado = _flgAutorizado;
		flgAutorizadoModified = true;
		flgAutorizadoNull = false;
	}
	public void setNullFlgAutorizado()
	{
		flgAutorizado = 0L;
		flgAutorizadoModified = true;
		flgAutorizadoNull = true;
	}
	public static double sumFlgAutorizado(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_AUTORIZADO");
	}
	public boolean isNullFlgAutorizado()
	{
		return flgAutorizadoNull;
	}
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime first, and the Null flag
	 * is taken from that helper's result rather than from the argument.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	/**
	 * Stores the argument as given, without the helper used by setCreateDate; a null argument
	 * marks the column null.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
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
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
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
	 * Returns "" both for a null value and for the literal text "null", so the result cannot tell
	 * these apart; isNullUpdateProgram reports the flag instead.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram==null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}
	/**
	 * The Null flag follows the argument, so passing null has the same effect as
	 * setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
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
	public void setUpdateUser(long _updateUser)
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
	public static double sumUpdateUser(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "UPDATE_USER");
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	public long getOptimistLock()
	{
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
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
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 * Same rule as getUpdateProgram: null or the text "null" comes back as "".
	 */
	public String getFirmas()
	{
		if (firmas==null)
		{
			return "";
		}
		if (firmas.equals("null"))
		{
			return "";
		}
		return firmas;
	}
	public void setFirmas(String _firmas)
	{
		firmas = _firmas;
		firmasModified = true;
		firmasNull = (firmas==null);
	}
	public void setNullFirmas()
	{
		firmas = null;
		firmasModified = true;
		firmasNull = true;
	}
	public boolean isNullFirmas()
	{
		return firmasNull;
	}
	/**
	 * Builds the copy through the public setters, so every field of the copy ends up marked
	 * modified whatever the source's flags are, and an insert of the copy lists every column.
	 * Dates go through setCreateDate and setUpdateDate, not the Extended variants, so they pass
	 * through the helper again. Strings are read through the getters, so a stored "null" text
	 * becomes "" in the copy and is no longer flagged null.
	 */
	public CenmanEmOtDocExtTar copy()
	{
		com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExtTar newObj = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExtTar();
		if (idTareaNull)
		{
			newObj.setNullIdTarea();
		}
		else
		{
			newObj.setIdTarea(getIdTarea());
		}
		if (idDocumNull)
		{
			newObj.setNullIdDocum();
		}
		else
		{
			newObj.setIdDocum(getIdDocum());
		}
		if (flgCumplimNull)
		{
			newObj.setNullFlgCumplim();
		}
		else
		{
			newObj.setFlgCumplim(getFlgCumplim());
		}
		if (flgAutorizadoNull)
		{
			newObj.setNullFlgAutorizado();
		}
		else
		{
			newObj.setFlgAutorizado(getFlgAutorizado());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (firmasNull)
		{
			newObj.setNullFirmas();
		}
		else
		{
			newObj.setFirmas(getFirmas());
		}

		return newObj;
	}
	/**
	 * Called after loading a row and after a successful write, so that a later update sends only
	 * the changes made since then.
	 */
	protected void resetModifiedFlags()
	{
		idTareaModified = false;
		idDocumModified = false;
		flgCumplimModified = false;
		flgAutorizadoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		firmasModified = false;
	}
	/**
	 * Called by delete so that every column counts as changed again.
	 */
	protected void setModifiedFlags()
	{
		idTareaModified = true;
		idDocumModified = true;
		flgCumplimModified = true;
		flgAutorizadoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		firmasModified = true;
	}
	/**
	 * Builds a column list and a placeholder list from the modified columns, with one separator
	 * character shared by both: a space before the first entry, then commas. For example, with
	 * only the two keys set the SQL is INSERT INTO CENMAN_EM_OT_DOC_EXT_TAR(
	 * "ID_TAREA","ID_DOCUM","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(137);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if (idTareaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TAREA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDocumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCumplimModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CUMPLIM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgAutorizadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_AUTORIZADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (firmasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FIRMAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flag says and is later bound to 1. After it the
		// separator is always a comma, even when no data column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The numbers are initial capacity estimates only; the StringBuffer grows as needed.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_DOC_EXT_TAR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Placeholders are bound by walking the columns in the same order and under the same
		// conditions used to build the column list. Changing the order in one walk but not the
		// other would put values under the wrong columns.
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idTareaModified)
			{
				if (idTareaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idTarea);
				}
				iIndex++;
			}
			if (idDocumModified)
			{
				if (idDocumNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idDocum);
				}
				iIndex++;
			}
			if (flgCumplimModified)
			{
				if (flgCumplimNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,flgCumplim);
				}
				iIndex++;
			}
			if (flgAutorizadoModified)
			{
				if (flgAutorizadoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,flgAutorizado);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// Dates are bound as a Timestamp built from the millisecond value, so any time
					// part held in the field is sent; nulls are bound with type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,updateUser);
				}
				iIndex++;
			}
			if (firmasModified)
			{
				if (firmasNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,firmas);
				}
				iIndex++;
			}
			// After the loop iIndex points at the OPTIMIST_LOCK placeholder. The field is set to 1
			// before executeUpdate runs, so it already reads 1 even if the insert then throws.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
			{
				ps.close();
			}
		}
		// Reached only when the statement succeeded; on an exception the flags stay raised, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Binds all ten placeholders of SQL_INSERT_ALL in their fixed order, ignoring the Modified
	 * flags; null columns are bound with setNull of the matching SQL type.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idTareaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTarea);
			}
			iIndex++;
			if (idDocumNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idDocum);
			}
			iIndex++;
			if (flgCumplimNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,flgCumplim);
			}
			iIndex++;
			if (flgAutorizadoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,flgAutorizado);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,updateUser);
			}
			iIndex++;
			if (firmasNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,firmas);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * The SET list holds the modified data columns plus OPTIMIST_LOCK. hasColumnToUpdate is raised
	 * only by the nine data columns, so when none of them is modified no statement runs, the lock
	 * is left as it is, and the method still returns true.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(157);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Only a default; it is recomputed from optimistLock before it is bound.
		long lNextOptimistLock = 1L;
		if (idTareaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TAREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDocumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgCumplimModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_CUMPLIM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgAutorizadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_AUTORIZADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (firmasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FIRMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_DOC_EXT_TAR SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the current idTarea, idDocum and optimistLock field values,
			// which appear after the SET values in the placeholder order.
			strSentence.append(" WHERE ID_TAREA=? AND ID_DOCUM=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idTareaModified)
				{
					if (idTareaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idTarea);
					}
					iIndex++;
				}
				if (idDocumModified)
				{
					if (idDocumNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idDocum);
					}
					iIndex++;
				}
				if (flgCumplimModified)
				{
					if (flgCumplimNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,flgCumplim);
					}
					iIndex++;
				}
				if (flgAutorizadoModified)
				{
					if (flgAutorizadoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,flgAutorizado);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,updateUser);
					}
					iIndex++;
				}
				if (firmasModified)
				{
					if (firmasNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,firmas);
					}
					iIndex++;
				}
				// the lock counter cycles through 1..99
				if (optimistLock < 99)
				{
					// For example, a held value of 98 becomes 99, 99 wraps to 1, and an object
					// still holding 0 because it was never loaded writes 1.
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				// Bind order after the SET columns: the new lock, then the two key fields, then
				// the old lock for the WHERE match.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idTarea);
				iIndex++;
				psUpdate.setLong(iIndex,idDocum);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key and the held lock, for instance after
				// another writer advanced OPTIMIST_LOCK or removed the row. The exception leaves
				// the fields and flags untouched, so the caller can reload with read.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_EXT_TAR");
				}
			}
			finally
			{
				if (psUpdate!=null)
				{
					psUpdate.close();
				}
			}
			// The new lock value and the cleared flags are stored only after the row was actually
			// updated.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by the two key fields plus the held lock. A count of zero raises
	 * GcgcCorruptedRegisterException, just as in update.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idTarea);
			iIndex++;
			ps.setLong(iIndex,idDocum);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_EXT_TAR");
			}
		}
		finally
		{
			if (ps!=null)
			{
				ps.close();
			}
		}
		// Raising every flag means a following insert of this same object writes every column.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given key pair; otherwise returns a new object filled from
	 * the first row, with no columns marked modified. The statement is closed before returning.
	 */
	public static CenmanEmOtDocExtTar read(java.sql.Connection _connection, long _idTarea, long _idDocum) throws java.sql.SQLException
	{
		CenmanEmOtDocExtTar refCenmanEmOtDocExtTar = new CenmanEmOtDocExtTar();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idTarea);
		iIndex++;
		ps.setLong(iIndex,_idDocum);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanEmOtDocExtTar.loadResultSet(rs);
		}
		else
		{
			refCenmanEmOtDocExtTar = null;
		}
		ps.close();
		return refCenmanEmOtDocExtTar;
	}
	/**
	 * Reads the current row by column name. Each wasNull call sits directly after its getter
	 * because wasNull only reports on the last value read.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		idTarea = _rs.getLong("ID_TAREA");
		idTareaNull = _rs.wasNull();
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		flgCumplim = _rs.getLong("FLG_CUMPLIM");
		flgCumplimNull = _rs.wasNull();
		flgAutorizado = _rs.getLong("FLG_AUTORIZADO");
		flgAutorizadoNull = _rs.wasNull();
		// The column is read twice, and the Null flag at the next step comes from the second read.
		// The field gets a new Date built from the driver's millisecond value.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		firmas = _rs.getString("FIRMAS");
		firmasNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an immediate update runs no statement.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are placed into the SQL as given, and a null or blank argument drops its
	 * clause. The result is a Vector with one loaded object per row in result order, empty when
	 * nothing matches.
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_DOC_EXT_TAR ";
		if ((_where!=null)&&(_where.trim().length()>0))
			query += "WHERE "+ _where + " ";
		if ((_sort!=null)&&(_sort.trim().length()>0))
			query += " ORDER BY "+ _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtDocExtTares = new Vector();
		while(ls_rs.next())
		{
			CenmanEmOtDocExtTar myCenmanEmOtDocExtTar = new CenmanEmOtDocExtTar();
			myCenmanEmOtDocExtTar.loadResultSet(ls_rs);
			myCenmanEmOtDocExtTares.addElement(myCenmanEmOtDocExtTar);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtDocExtTares;
	}
	/**
	 * Unlike search, this leaves the statement and result set open. The caller must call close on
	 * the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_DOC_EXT_TAR ";
		if ((_where!=null)&&(_where.trim().length()>0))
			query += "WHERE "+ _where + " ";
		if ((_sort!=null)&&(_sort.trim().length()>0))
			query += " ORDER BY "+ _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtDocExtTares = new CenmanEmOtDocExtTar.SQLIterator(ls_rs);
		return itCenmanEmOtDocExtTares;
	}
	/**
	 * COUNT(*) always yields one row, so the result of next() is not checked; _where follows the
	 * same rule as in search.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DOC_EXT_TAR ";
		if ((_where!=null)&&(_where.trim().length()>0))
			query += "WHERE "+ _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM over no rows, or over only NULL values, is SQL NULL, and getDouble returns 0 for it.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM("+ _columnName+") AS SUMATORY FROM CENMAN_EM_OT_DOC_EXT_TAR ";
		if ((_where!=null)&&(_where.trim().length()>0))
			query += "WHERE "+ _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Both the function name and the column name go into the SQL text. A BigDecimal result is
	 * turned into a Double and a Timestamp into a java.sql.Date; any other type is returned as the
	 * driver gives it. The result is null when the aggregate is NULL, for example MAX over no
	 * matching rows.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT "+ _function+"("+ _columnName+") AS CALCULATION FROM CENMAN_EM_OT_DOC_EXT_TAR ";
		if ((_where!=null)&&(_where.trim().length()>0))
			query += "WHERE "+ _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Runs MAX(_columnName) through functionByCriteria, so the result types follow its
	 * conversions.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Runs MIN(_columnName) through functionByCriteria with the same result conversions.
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
	}
	/**
	 * Borrows a connection from the shared pool for the call to newId(Connection) and returns it
	 * in the finally block, so it goes back to the pool even when that call throws.
	 */
	public void newId() throws java.sql.SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn=null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn!=null) refPool.freeConnection(conn);
		}
	}
	/**
	 * Wraps an open result set as a look-ahead iterator, turning each row into a loaded
	 * CenmanEmOtDocExtTar.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;
		/**
		 * Moves to the first row at once so that hasNext is correct before any call to next.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row and then moves ahead to refresh the look-ahead. After the last row
		 * has been returned, further calls throw NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException
		{
			if (hasNext())
			{
				CenmanEmOtDocExtTar myCenmanEmOtDocExtTar = new CenmanEmOtDocExtTar();
				myCenmanEmOtDocExtTar.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtDocExtTar;
			}
			throw new java.util.NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself.
		 */
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
