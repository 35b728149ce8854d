/*
 * Maps rows of the CENMAN_FORM_BASE_RELACION table to mutable objects and reads and writes them
 * over a JDBC connection supplied by the caller. Each column has a value field, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update write only the modified
 * columns before clearing the flags. An OPTIMIST_LOCK counter guards against concurrent edits:
 * inserts start it at 1, and each update or delete requires the stored value to match the one held
 * in memory, with update advancing it. Static helpers run free-text WHERE and ORDER BY fragments
 * for lists, a lazy iterator, counts and aggregates, and newId draws the key from a named
 * sequence.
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

/**
 * Table : CENMAN_FORM_BASE_RELACION
 */
public class CenmanFormBaseRelacion
{
	/**
	 * Column order here fixes the bind order in insertAll: the data columns follow field order,
	 * except that LISTA_ID_PROTECT_PICT comes before OPTIMIST_LOCK, which is always the tenth
	 * placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_FORM_BASE_RELACION(ID_FORM_BASE_RELACION,ID_RIESGO_PICT,ID_RIESGO_PREV,ID_NODO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,LISTA_ID_PROTECT_PICT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both key and lock means that a row whose lock has moved on since it was read is
	 * not deleted; delete then sees zero affected rows and throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_FORM_BASE_RELACION WHERE ID_FORM_BASE_RELACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Used only by read; selecting every column lets loadResultSet fetch each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_FORM_BASE_RELACION WHERE ID_FORM_BASE_RELACION=?";

	// Fields
	private long idFormBaseRelacion;
	/**
	 * Null flags start true and modified flags start false, so a fresh object stands for an
	 * all-NULL row with nothing to write. The primitive long cannot hold SQL NULL, so nullness is
	 * tracked here instead of in the value.
	 */
	private boolean idFormBaseRelacionNull = true;
	/**
	 * Insert and update include this column only when this flag is set. Every setter raises it,
	 * including setNull, and it is cleared after a successful insert, update or load.
	 */
	private boolean idFormBaseRelacionModified = false;

	private long idRiesgoPict;
	private boolean idRiesgoPictNull = true;
	private boolean idRiesgoPictModified = false;

	private long idRiesgoPrev;
	private boolean idRiesgoPrevNull = true;
	private boolean idRiesgoPrevModified = false;

	private long idNodo;
	private boolean idNodoNull = true;
	private boolean idNodoModified = false;

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Version counter read from the row. Insert and update compute the value they write
	 * themselves, and update sends the current value in its WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String listaIdProtectPict;
	private boolean listaIdProtectPictNull = true;
	private boolean listaIdProtectPictModified = false;

	// Accessors and mutators

	public long getIdFormBaseRelacion()
	{
		return idFormBaseRelacion;
	}

	public void setIdFormBaseRelacion(long _idFormBaseRelacion)
	{
		idFormBaseRelacion = _idFormBaseRelacion;
		idFormBaseRelacionModified = true;
		idFormBaseRelacionNull = false;
	}

	public void setNullIdFormBaseRelacion()
	{
		// The value is zeroed so the getter returns 0 while isNull reports true; the modified flag
		// is still raised so insert and update send an explicit NULL.
		idFormBaseRelacion = 0;
		idFormBaseRelacionModified = true;
		idFormBaseRelacionNull = true;
	}

	/**
	 * Sums the column over the rows matching the raw _where fragment; see sumByCriteria for how an
	 * empty match is reported.
	 */
	public static double sumIdFormBaseRelacion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FORM_BASE_RELACION");
	}

	public boolean isNullIdFormBaseRelacion()
	{
		return idFormBaseRelacionNull;
	}

	public long getIdRiesgoPict()
	{
		return idRiesgoPict;
	}

	public void setIdRiesgoPict(long _idRiesgoPict)
	{
		idRiesgoPict = _idRiesgoPict;
		idRiesgoPictModified = true;
		idRiesgoPictNull = false;
	}

	public void setNullIdRiesgoPict()
	{
		idRiesgoPict = 0;
		idRiesgoPictModified = true;
		idRiesgoPictNull = true;
	}

	public static double sumIdRiesgoPict(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RIESGO_PICT");
	}

	public boolean isNullIdRiesgoPict()
	{
		return idRiesgoPictNull;
	}

	public long getIdRiesgoPrev()
	{
		return idRiesgoPrev;
	}

	public void setIdRiesgoPrev(long _idRiesgoPrev)
	{
		idRiesgoPrev = _idRiesgoPrev;
		idRiesgoPrevModified = true;
		idRiesgoPrevNull = false;
	}

	public void setNullIdRiesgoPrev()
	{
		idRiesgoPrev = 0;
		idRiesgoPrevModified = true;
		idRiesgoPrevNull = true;
	}

	public static double sumIdRiesgoPrev(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RIESGO_PREV");
	}

	public boolean isNullIdRiesgoPrev()
	{
		return idRiesgoPrevNull;
	}

	public long getIdNodo()
	{
		return idNodo;
	}

	public void setIdNodo(long _idNodo)
	{
		idNodo = _idNodo;
		idNodoModified = true;
		idNodoNull = false;
	}

	public void setNullIdNodo()
	{
		idNodo = 0;
		idNodoModified = true;
		idNodoNull = true;
	}

	public static double sumIdNodo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_NODO");
	}

	public boolean isNullIdNodo()
	{
		return idNodoNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate)
	{
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
		// comes from that result, so a null argument marks the column NULL.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Setter that keeps the time part of the value.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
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

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Setter that keeps the time part of the value.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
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

	public String getUpdateProgram()
	{
		// Returns an empty string both for a Java null and for the literal text "null", so callers
		// never receive null; isNullUpdateProgram is the way to tell a real NULL apart.
		if (updateProgram == null)
		{
			return "";
		} // if

		if (updateProgram.equals("null"))
		{
			return "";
		} // if

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		// Unlike the numeric setters, this one accepts null, and a null argument marks the column
		// NULL.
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

	public void setUpdateUser(long _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = false;
	}

	public void setNullUpdateUser()
	{
		updateUser = 0;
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
		optimistLock = 0;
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

	public String getListaIdProtectPict()
	{
		// Same mapping as getUpdateProgram: null and the text "null" both come back as an empty
		// string.
		if (listaIdProtectPict == null)
		{
			return "";
		} // if

		if (listaIdProtectPict.equals("null"))
		{
			return "";
		} // if

		return listaIdProtectPict;
	}

	public void setListaIdProtectPict(String _listaIdProtectPict)
	{
		listaIdProtectPict = _listaIdProtectPict;
		listaIdProtectPictModified = true;
		// The null flag follows the argument, so passing null here has the same effect as
		// setNullListaIdProtectPict.
		listaIdProtectPictNull = (listaIdProtectPict == null);
	}

	public void setNullListaIdProtectPict()
	{
		listaIdProtectPict = null;
		listaIdProtectPictModified = true;
		listaIdProtectPictNull = true;
	}

	public boolean isNullListaIdProtectPict()
	{
		return listaIdProtectPictNull;
	}

	// Copy function
	public CenmanFormBaseRelacion copy()
	{
		CenmanFormBaseRelacion newObj;

		// The copy is built through the public setters, so every field of the copy is marked
		// modified and an insert of it writes every column. Dates go through setCreateDate and
		// setUpdateDate, which use the helper, not the Extended setters. Strings come through the
		// getters, so a stored text "null" becomes an empty string in the copy.
		newObj = new CenmanFormBaseRelacion();

		if (idFormBaseRelacionNull)
		{
			newObj.setNullIdFormBaseRelacion();
		}
		else
		{
			newObj.setIdFormBaseRelacion(this.getIdFormBaseRelacion());
		} // if - else

		if (idRiesgoPictNull)
		{
			newObj.setNullIdRiesgoPict();
		}
		else
		{
			newObj.setIdRiesgoPict(this.getIdRiesgoPict());
		} // if - else

		if (idRiesgoPrevNull)
		{
			newObj.setNullIdRiesgoPrev();
		}
		else
		{
			newObj.setIdRiesgoPrev(this.getIdRiesgoPrev());
		} // if - else

		if (idNodoNull)
		{
			newObj.setNullIdNodo();
		}
		else
		{
			newObj.setIdNodo(this.getIdNodo());
		} // if - else

		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		} // if - else

		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		} // if - else

		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		} // if - else

		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		} // if - else

		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		} // if - else

		if (listaIdProtectPictNull)
		{
			newObj.setNullListaIdProtectPict();
		}
		else
		{
			newObj.setListaIdProtectPict(this.getListaIdProtectPict());
		} // if - else

		return newObj;
	}

	/**
	 * Protected methods
	 */
	protected void resetModifiedFlags()
	{
		// Runs after a successful write or load so that the object counts as matching the row; a
		// later update then sends only the columns changed after that point.
		idFormBaseRelacionModified = false;
		idRiesgoPictModified = false;
		idRiesgoPrevModified = false;
		idNodoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		listaIdProtectPictModified = false;
	}

	protected void setModifiedFlags()
	{
		// Used by delete so that, once the row is gone, a later insert of the same object writes
		// every column again rather than only those changed since the last save.
		idFormBaseRelacionModified = true;
		idRiesgoPictModified = true;
		idRiesgoPrevModified = true;
		idNodoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		listaIdProtectPictModified = true;
	}

	// Insert method
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(167);
		StringBuffer strValues = new StringBuffer(30);
		// The separator is a space before the first entry and a comma after it, so neither list
		// ever starts with a comma.
		char cFirstTime = ' ';
		int iIndex;
		StringBuffer strSentence;
		PreparedStatement ps = null;

		// Example: with only idNodo and createDate modified, the lists become
		// "ID_NODO","CREATE_DATE","OPTIMIST_LOCK" and ?,?,? once the lock column is appended.
		// Column names are double-quoted here, unlike in update.
		if (idFormBaseRelacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_FORM_BASE_RELACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (idRiesgoPictModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RIESGO_PICT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (idRiesgoPrevModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RIESGO_PREV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (idNodoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NODO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		if (listaIdProtectPictModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LISTA_ID_PROTECT_PICT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // if

		// Add the optimist lock field
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is appended unconditionally, so even an object with no modified field
		// inserts a row with only the lock column set.
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 49 only sets the starting buffer capacity for the fixed text; an underestimate just
		// makes the buffer grow.
		strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_FORM_BASE_RELACION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		iIndex = 1;

		try
		{
			// Values must be bound in the same flag order used to build the column list above.
			// iIndex advances only for included columns, so each placeholder gets its own field.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idFormBaseRelacionModified)
			{
				if (idFormBaseRelacionNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idFormBaseRelacion);
				} // if - else

				iIndex++;
			} // if

			if (idRiesgoPictModified)
			{
				if (idRiesgoPictNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idRiesgoPict);
				} // if - else

				iIndex++;
			} // if

			if (idRiesgoPrevModified)
			{
				if (idRiesgoPrevNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idRiesgoPrev);
				} // if - else

				iIndex++;
			} // if

			if (idNodoModified)
			{
				if (idNodoNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idNodo);
				} // if - else

				iIndex++;
			} // if

			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// Bound as a Timestamp built from the millisecond value, so any time part the
					// Date carries is sent too. A NULL is declared with type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				} // if - else

				iIndex++;
			} // if

			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				} // if - else

				iIndex++;
			} // if

			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				} // if - else

				iIndex++;
			} // if

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, updateUser);
				} // if - else

				iIndex++;
			} // if

			if (listaIdProtectPictModified)
			{
				if (listaIdProtectPictNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, listaIdProtectPict);
				} // if - else

				iIndex++;
			} // if

			// Set the optimist lock to 1
			ps.setLong(iIndex, 1L);
			// The object's own lock is set to the same value of 1 that was just bound for the new
			// row.
			setOptimistLock(1L);

			ps.executeUpdate();
		} // try
		finally
		{
			if (ps != null)
			{
				// Closing in finally releases the statement even when executeUpdate throws. In
				// that case the modified flags stay set, because resetModifiedFlags runs only
				// after the try completes normally.
				ps.close();
			} // if
		} // finally
		// Reset the modified flags
		resetModifiedFlags();
		// Always returns true; any failure surfaces only as an SQLException.
		return true;
	}

	// Insert method
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Ignores the modified flags and binds all ten placeholders of SQL_INSERT_ALL, writing
			// NULL for every field whose null flag is set.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idFormBaseRelacionNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idFormBaseRelacion);
			} // if - else

			iIndex++;
			if (idRiesgoPictNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idRiesgoPict);
			} // if - else

			iIndex++;
			if (idRiesgoPrevNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idRiesgoPrev);
			} // if - else

			iIndex++;
			if (idNodoNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idNodo);
			} // if - else

			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			} // if - else

			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			} // if - else

			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			} // if - else

			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, updateUser);
			} // if - else

			iIndex++;
			// LISTA_ID_PROTECT_PICT is bound ninth here to follow the column order of
			// SQL_INSERT_ALL; reordering either side would shift values into the wrong columns.
			if (listaIdProtectPictNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, listaIdProtectPict);
			} // if - else

			iIndex++;
			// Set the optimist lock to 1
			ps.setLong(iIndex, 1L);
			// As in insert, the new row and this object both start with lock 1.
			setOptimistLock(1L);

			ps.executeUpdate();
		} // try
		finally
		{
			if (ps != null)
			{
				ps.close();
			} // if
		} // finally
		// Reset the modified flags
		resetModifiedFlags();
		return true;
	}

	// Update method
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(187);
		StringBuffer strSentence = null;
		PreparedStatement psUpdate = null;
		char cFirstTime = ' ';
		// The SET list always ends with OPTIMIST_LOCK, but the statement runs only if at least one
		// data column is modified. Otherwise nothing is sent, the lock is left as it is, and true
		// is returned.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		int iIndex;

		// Example: with only updateUser modified and a held lock of 5, the SET list becomes
		// UPDATE_USER=? and OPTIMIST_LOCK=?, and the values bound in order are the user, 6, the
		// key, and 5.
		if (idFormBaseRelacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FORM_BASE_RELACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (idRiesgoPictModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RIESGO_PICT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (idRiesgoPrevModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RIESGO_PREV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (idNodoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_NODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		if (listaIdProtectPictModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LISTA_ID_PROTECT_PICT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} // if

		// Add the optimist lock field
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			// The 87 only sets the starting buffer capacity; the WHERE text appended below does
			// not depend on it.
			strSentence = new StringBuffer(87 + strSet.length());
			strSentence.append("UPDATE CENMAN_FORM_BASE_RELACION SET ");
			strSentence.append(strSet);
			// SET and WHERE bind the same idFormBaseRelacion field, so the row is located by the
			// key currently held in the object, including a key changed through its setter.
			strSentence.append(" WHERE ID_FORM_BASE_RELACION=? AND OPTIMIST_LOCK=?");
			iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFormBaseRelacionModified)
				{
					if (idFormBaseRelacionNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idFormBaseRelacion);
					} // if - else

					iIndex++;
				} // if

				if (idRiesgoPictModified)
				{
					if (idRiesgoPictNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idRiesgoPict);
					} // if - else

					iIndex++;
				} // if

				if (idRiesgoPrevModified)
				{
					if (idRiesgoPrevNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idRiesgoPrev);
					} // if - else

					iIndex++;
				} // if

				if (idNodoModified)
				{
					if (idNodoNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idNodo);
					} // if - else

					iIndex++;
				} // if

				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					} // if - else

					iIndex++;
				} // if

				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					} // if - else

					iIndex++;
				} // if

				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					} // if - else

					iIndex++;
				} // if

				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, updateUser);
					} // if - else

					iIndex++;
				} // if

				if (listaIdProtectPictModified)
				{
					if (listaIdProtectPictNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, listaIdProtectPict);
					} // if - else

					iIndex++;
				} // if

				// increment optimist lock
				if (optimistLock < 99L)
				{
					// Lock values cycle through 1 to 99. A held 5 is written as 6, and a held 99
					// wraps to 1. A NULL lock, loaded as 0, also becomes 1.
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1L;
				} // if - else

				// Binds the new lock into SET, then the key and the old lock into WHERE.
				// optimistLock keeps the old value until the statement has succeeded.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idFormBaseRelacion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// execute the statement and check if it was able to update the
				// register
				if (psUpdate.executeUpdate() == 0)
				{
					// Zero rows means no row has this key, or its lock no longer equals the held
					// one. The throw skips the lock and flag updates below, so the object keeps
					// its pending changes.
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORM_BASE_RELACION");
				} // if
			} // try
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				} // if
			} // finally
			// Set the next optimist lock
			setOptimistLock(lNextOptimistLock);
			// Reset the modified flags
			resetModifiedFlags();
		} // if
		// Also returns true when nothing was modified and no statement ran.
		return true;
	}

	// Delete method
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and the lock held in memory. A lock that has moved on in the table
			// makes executeUpdate return 0 and triggers the exception.
			ps.setLong(iIndex, idFormBaseRelacion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// execute the statement and check if it was able to delete the
			// register
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORM_BASE_RELACION");
			} // if
		} // try
		finally
		{
			if (ps != null)
			{
				ps.close();
			} // if
		} // finally
		// Mark every field as modified
		setModifiedFlags();
		return true;
	}

	// Static Read method
	public static CenmanFormBaseRelacion read(Connection _connection, long _idFormBaseRelacion) throws SQLException
	{
		CenmanFormBaseRelacion refCenmanFormBaseRelacion;
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		refCenmanFormBaseRelacion = new CenmanFormBaseRelacion();
		// Returns null when no row has the key; otherwise the first row fetched is loaded. Closing
		// the statement releases its result set under JDBC rules.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idFormBaseRelacion);
		iIndex++;
		rs = ps.executeQuery();

		if (rs.next())
		{
			refCenmanFormBaseRelacion.loadResultSet(rs);
		}
		else
		{
			refCenmanFormBaseRelacion = null;
		} // if - else

		// Close the statement
		ps.close();
		return refCenmanFormBaseRelacion;
	}

	// Load result set
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Reads by column name, so the cursor must already sit on a row. Each wasNull must
		// directly follow the read of its own column, because it reports only the last value
		// fetched.
		idFormBaseRelacion = _rs.getLong("ID_FORM_BASE_RELACION");
		idFormBaseRelacionNull = _rs.wasNull();
		idRiesgoPict = _rs.getLong("ID_RIESGO_PICT");
		idRiesgoPictNull = _rs.wasNull();
		idRiesgoPrev = _rs.getLong("ID_RIESGO_PREV");
		idRiesgoPrevNull = _rs.wasNull();
		idNodo = _rs.getLong("ID_NODO");
		idNodoNull = _rs.wasNull();

		// getDate is called twice, but the wasNull below still reflects a CREATE_DATE read in both
		// branches, so the flag stays correct. The value is copied into a new java.sql.Date
		// instance.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		} // if - else

		createDateNull = _rs.wasNull();

		// Same pattern as CREATE_DATE, and the wasNull after it reads the UPDATE_DATE result.
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		} // if - else

		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		listaIdProtectPict = _rs.getString("LISTA_ID_PROTECT_PICT");
		listaIdProtectPictNull = _rs.wasNull();
		// Reset the modified flags
		resetModifiedFlags();
	}

	// Search method
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query;
		ResultSet ls_rs;
		Vector myCenmanFormBaseRelaciones;
		CenmanFormBaseRelacion myCenmanFormBaseRelacion;
		Statement myStatement;

		// _where and _sort are pasted into the SQL text as they are, so they must be valid SQL
		// fragments over this table's columns. A null or blank argument drops that clause.
		query = "SELECT * FROM CENMAN_FORM_BASE_RELACION ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		} // if

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		} // if

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		myCenmanFormBaseRelaciones = new Vector();

		// Every matching row is loaded into memory before returning; no match gives an empty
		// Vector, not null.
		while (ls_rs.next())
		{
			myCenmanFormBaseRelacion = new CenmanFormBaseRelacion();
			myCenmanFormBaseRelacion.loadResultSet(ls_rs);
			myCenmanFormBaseRelaciones.addElement(myCenmanFormBaseRelacion);
		} // while

		ls_rs.close();
		// Close the statement
		myStatement.close();
		return myCenmanFormBaseRelaciones;
	}

	// Search method
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query;
		ResultSet ls_rs;
		ISQLIterator itCenmanFormBaseRelaciones;
		Statement myStatement;

		query = "SELECT * FROM CENMAN_FORM_BASE_RELACION ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		} // if

		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		} // if

		// The statement and result set stay open after return. They are released only when the
		// caller calls close on the returned iterator, which reaches the statement through
		// rs.getStatement().
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		itCenmanFormBaseRelaciones = new SQLIterator(ls_rs);
		return itCenmanFormBaseRelaciones;
	}

	// Count the records meeting a criteria
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query;
		ResultSet ls_rs;
		long ll_recordCount;
		Statement myStatement;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_FORM_BASE_RELACION ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		} // if

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		// It will return only one register
		ls_rs.next();
		// COUNT(*) without GROUP BY yields exactly one row even when nothing matches, so a single
		// next() is enough; no matches gives 0.
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		// Close the statement
		myStatement.close();
		return ll_recordCount;
	}

	// Sum the columns meeting a criteria
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query;
		ResultSet ls_rs;
		double ld_sumatory;
		Statement myStatement;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_FORM_BASE_RELACION ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		} // if

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		// It will return only one register
		ls_rs.next();
		// SUM over no rows, or over only NULLs, returns SQL NULL, which getDouble reports as 0.0.
		// An empty match therefore looks the same as a true zero sum.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		// Close the statement
		myStatement.close();
		return ld_sumatory;
	}

	// Retrieve values depending on an aggregate function meeting a criteria
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function) throws SQLException
	{
		String query;
		ResultSet ls_rs;
		Object obj_result;
		Statement myStatement;

		// _function and _columnName are inserted as text; the methods here pass only MAX and MIN.
		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_FORM_BASE_RELACION ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		} // if

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalises driver types: BigDecimal becomes Double and Timestamp becomes
			// java.sql.Date. Other types pass through unchanged, as does null when the aggregate
			// is NULL, such as MAX over no rows.
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} /* endif */
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			} /* endif */
		} // if

		ls_rs.close();
		// Close the statement
		myStatement.close();
		return obj_result;
	}

	// Retrieve the maximum value meeting a criteria
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The result type depends on the column and driver after the conversion in
		// functionByCriteria, so callers must cast accordingly.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	// Retrieve the minimum value meeting a criteria
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Draws the next value from the sequence named CENMAN_SEQ_FORM_BASE_RELACION through the
		// default generator, also passing the class name. It stores the value with the setter, so
		// the key is marked modified and included by the next insert.
		setIdFormBaseRelacion(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_FORM_BASE_RELACION",
				getClass().getName(),
				_connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool and hands it back in finally, even when
		// sequence generation throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} // try
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			} // if
		} // finally
	}

	// Protected classes
	protected static class SQLIterator implements ISQLIterator {
		// Instance variables
		ResultSet rs;
		/**
		 * Holds whether the cursor currently sits on an unread row. The constructor sets it by
		 * advancing once, so hasNext needs no database call.
		 */
		boolean ne;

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
		 * Loads the current row and only then advances, so the iterator always looks one row
		 * ahead; calling it when nothing is left throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			CenmanFormBaseRelacion myCenmanFormBaseRelacion;
			if (hasNext())
			{
				myCenmanFormBaseRelacion = new CenmanFormBaseRelacion();
				myCenmanFormBaseRelacion.loadResultSet(rs);
				ne = rs.next();
				return myCenmanFormBaseRelacion;
			} // if
			else
			{
				throw new NoSuchElementException();
			} // if - else
		}
		public void close() throws SQLException
		{
			// Closes the statement opened in searchIterator first; under JDBC that also closes its
			// result set, and the call that follows leaves it closed.
			rs.getStatement().close();
			rs.close();
		}
	}
}
