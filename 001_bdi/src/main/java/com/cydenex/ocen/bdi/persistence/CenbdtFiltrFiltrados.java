/*
 * Maps one row of table CENBDT_FILTR_FILTRADOS to an object and holds the JDBC code to insert,
 * update, delete, read and query such rows. Each column has a value field plus a Null flag and a
 * Modified flag. Setters raise Modified, while loadResultSet and each successful write clear it,
 * and insert() and update() send only the modified columns. OPTIMIST_LOCK works as a row version:
 * inserts write 1, update() advances it within 1..99 and matches the old value in its WHERE, and
 * delete() matches it too. A zero-row update or delete raises GcgcCorruptedRegisterException. The
 * static search, count, sum, max and min helpers paste the caller's WHERE and ORDER BY text into
 * the SQL as given.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtFiltrFiltrados
{
	// vbls. registro
	private long idFiltrFiltrado;
	/**
	 * Each Null flag starts true, so a new object has every column null. A primitive long holding
	 * 0 cannot tell null from zero, hence the separate flag.
	 */
	private boolean idFiltrFiltradoNull   = true;
	/**
	 * Modified flags decide which columns insert() and update() put into their SQL. They start
	 * false, so a fresh object's update() writes nothing.
	 */
	private boolean idFiltrFiltradoModified = false;
	private String createUser;
	private boolean createUserNull   = true;
	private boolean createUserModified = false;
	private String updateUser;
	private boolean updateUserNull   = true;
	private boolean updateUserModified = false;
	private Date createDate;
	private boolean createDateNull   = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull   = true;
	private boolean updateDateModified = false;
	private long optimistLock;
	private boolean optimistLockNull   = true;
	private boolean optimistLockModified = false;
	private long idPantalla;
	private boolean idPantallaNull   = true;
	private boolean idPantallaModified = false;
	private String desFiltrado;
	private boolean desFiltradoNull   = true;
	private boolean desFiltradoModified = false;
	private boolean publico;
	private boolean publicoNull   = true;
	private boolean publicoModified = false;
	private boolean defecto;
	private boolean defectoNull   = true;
	private boolean defectoModified = false;
	private long userAsignada;
	private boolean userAsignadaNull   = true;
	private boolean userAsignadaModified = false;

	// sentencias SQL en bloque
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FILTR_FILTRADOS" +
"(ID_FILTR_FILTRADO,CREATE_USER,UPDATE_USER,CREATE_DATE,UPDATE_DATE," +
"ID_PANTALLA,DES_FILTRADO,PUBLICO,DEFECTO,USER_ASIGNADA,OPTIMIST_LOCK) "+
"VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Delete also matches OPTIMIST_LOCK, so deleting from a stale copy touches zero rows and
	 * delete() throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_FILTR_FILTRADOS WHERE ID_FILTR_FILTRADO=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up a single row by key; read() binds the key and loadResultSet maps the columns by
	 * name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_FILTR_FILTRADOS WHERE ID_FILTR_FILTRADO=?";

// tipo clave
	public long getIdFiltrFiltrado()
	{
		return idFiltrFiltrado;
	}

	public void setIdFiltrFiltrado(long _idFiltrFiltrado)
	{
		idFiltrFiltrado = _idFiltrFiltrado;
		idFiltrFiltradoModified = true;
		idFiltrFiltradoNull = false;
	}

	public void setNullIdFiltrFiltrado()
	{
		// The value is zeroed only to keep it defined; isNullIdFiltrFiltrado is what reports null,
		// and the bind code writes SQL NULL from the flag.
		idFiltrFiltrado = (long)0;
		idFiltrFiltradoModified = true;
		idFiltrFiltradoNull = true;
	}

	/**
	 * Sums the column over rows matching the raw _where text; a blank or null _where sums the
	 * whole table.
	 */
	public static double sumIdFiltrFiltrado(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FILTR_FILTRADO");
	}

	public boolean isNullIdFiltrFiltrado()
	{
		return idFiltrFiltradoNull;
	}

// tipo String
	public String getCreateUser()
	{
		
		// Both a Java null and the literal text "null" read back as "", while isNullCreateUser
		// still reports the stored state. So a value of "null" counts as non-null yet reads as
		// empty.
		if (createUser == null)
		{
			return "";
		}
		if (createUser.equals("null"))
		{
			return "";
		}

		return createUser;
	}

	public void setCreateUser(String _createUser)
	{
		createUser = _createUser;
		createUserModified = true;
		// Unlike the long setters, a null argument here marks the column null, so
		// setCreateUser(null) behaves like setNullCreateUser().
		createUserNull = (createUser == null);
	}

	public void setNullCreateUser()
	{
		createUser = null;
		createUserModified = true;
		createUserNull = true;
	}

	public boolean isNullCreateUser()
	{
		return createUserNull;
	}

// tipo String
	public String getUpdateUser()
	{
		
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
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

// tipo Date
	public Date getCreateDate()
	{
		
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
		// follows that helper's result, not the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	public void setCreateDateExtended (Date _createDate)
	{
		// Stores the date exactly as given. This is the setter to use when the time part must
		// reach the database, since inserts bind dates as Timestamps.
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

// tipo Date
	public Date getUpdateDate()
	{
		
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setUpdateDateExtended (Date _updateDate)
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

// tipo Long
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert(), insertAll() and update() set this value themselves; callers rarely need it, except
	 * to rebuild an object for delete() or update() without reading it first.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = (long)0;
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

// tipo Long
	public long getIdPantalla()
	{
		return idPantalla;
	}

	public void setIdPantalla(long _idPantalla)
	{
		idPantalla = _idPantalla;
		idPantallaModified = true;
		idPantallaNull = false;
	}

	public void setNullIdPantalla()
	{
		idPantalla = (long)0;
		idPantallaModified = true;
		idPantallaNull = true;
	}

	public static double sumIdPantalla(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PANTALLA");
	}

	public boolean isNullIdPantalla()
	{
		return idPantallaNull;
	}

// tipo String
	public String getDesFiltrado()
	{
		
		if (desFiltrado == null)
		{
			return "";
		}
		if (desFiltrado.equals("null"))
		{
			return "";
		}

		return desFiltrado;
	}

	public void setDesFiltrado(String _desFiltrado)
	{
		desFiltrado = _desFiltrado;
		desFiltradoModified = true;
		desFiltradoNull = (desFiltrado == null);
	}

	public void setNullDesFiltrado()
	{
		desFiltrado = null;
		desFiltradoModified = true;
		desFiltradoNull = true;
	}

	public boolean isNullDesFiltrado()
	{
		return desFiltradoNull;
	}

// tipo boolean
	public boolean getPublico()
	{
		// A null column reads as false, so check isNullPublico to tell null apart from false.
		return publico;
	}

	public void setPublico(boolean _publico)
	{
		publico = _publico;
		publicoModified = true;
		publicoNull = false;
	}

	public void setNullPublico()
	{
		publico = false;
		publicoModified = true;
		publicoNull = true;
	}

	/**
	 * Inserts and updates store this flag as 1 or 0, so for rows written by this class the sum
	 * equals the number of matching rows marked public.
	 */
	public static double sumPublico(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PUBLICO");
	}

	public boolean isNullPublico()
	{
		return publicoNull;
	}

// tipo boolean
	public boolean getDefecto()
	{
		return defecto;
	}

	public void setDefecto(boolean _defecto)
	{
		defecto = _defecto;
		defectoModified = true;
		defectoNull = false;
	}

	public void setNullDefecto()
	{
		defecto = false;
		defectoModified = true;
		defectoNull = true;
	}

	public static double sumDefecto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DEFECTO");
	}

	public boolean isNullDefecto()
	{
		return defectoNull;
	}

// tipo Long
	public long getUserAsignada()
	{
		return userAsignada;
	}

	public void setUserAsignada(long _userAsignada)
	{
		userAsignada = _userAsignada;
		userAsignadaModified = true;
		userAsignadaNull = false;
	}

	public void setNullUserAsignada()
	{
		userAsignada = (long)0;
		userAsignadaModified = true;
		userAsignadaNull = true;
	}

	public static double sumUserAsignada(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "USER_ASIGNADA");
	}

	public boolean isNullUserAsignada()
	{
		return userAsignadaNull;
	}



// preparar el objeto para copiar campos a otro Objeto
	public CenbdtFiltrFiltrados copy () {
		// Builds the copy through the public setters, so every Modified flag of the new object is
		// true and its insert() writes all columns. The getters and date setters still apply: a
		// stored "null" string is copied as "", and dates pass through simpleDateWithoutTime
		// again.
		CenbdtFiltrFiltrados newObj = new CenbdtFiltrFiltrados();
		if (this.idFiltrFiltradoNull) {
			newObj.setNullIdFiltrFiltrado();
		} else {
			newObj.setIdFiltrFiltrado(getIdFiltrFiltrado());
		}
		if (this.createUserNull) {
			newObj.setNullCreateUser();
		} else {
			newObj.setCreateUser(getCreateUser());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (this.idPantallaNull) {
			newObj.setNullIdPantalla();
		} else {
			newObj.setIdPantalla(getIdPantalla());
		}
		if (this.desFiltradoNull) {
			newObj.setNullDesFiltrado();
		} else {
			newObj.setDesFiltrado(getDesFiltrado());
		}
		if (this.publicoNull) {
			newObj.setNullPublico();
		} else {
			newObj.setPublico(getPublico());
		}
		if (this.defectoNull) {
			newObj.setNullDefecto();
		} else {
			newObj.setDefecto(getDefecto());
		}
		if (this.userAsignadaNull) {
			newObj.setNullUserAsignada();
		} else {
			newObj.setUserAsignada(getUserAsignada());
		}

		return newObj;
	}



	/**
	 * Called after a load and after each successful write, so the next update() sends only the
	 * changes made since then.
	 */
	protected void resetModifiedFlags()
	{
		idFiltrFiltradoModified = false;
		createUserModified = false;
		updateUserModified = false;
		createDateModified = false;
		updateDateModified = false;
		optimistLockModified = false;
		idPantallaModified = false;
		desFiltradoModified = false;
		publicoModified = false;
		defectoModified = false;
		userAsignadaModified = false;
	}

	/**
	 * Used after delete() so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		idFiltrFiltradoModified = true;
		createUserModified = true;
		updateUserModified = true;
		createDateModified = true;
		updateDateModified = true;
		optimistLockModified = true;
		idPantallaModified = true;
		desFiltradoModified = true;
		publicoModified = true;
		defectoModified = true;
		userAsignadaModified = true;
	}

	/**
	 * Builds the column list and the placeholder list in one fixed column order. The binding block
	 * below must follow that same order, or values land in the wrong columns.
	 */
	public boolean insert (Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(157);
		StringBuffer strValues = new StringBuffer(33);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// with only the key and DES_FILTRADO modified, the lists become `
		// "ID_FILTR_FILTRADO","DES_FILTRADO","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';

		if (idFiltrFiltradoModified) {
			strColumns.append(cFirstTime);
			// Column names are written as quoted identifiers, which standard SQL matches
			// case-sensitively, so they stay in upper case.
			strColumns.append('"');
			strColumns.append("ID_FILTR_FILTRADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPantallaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PANTALLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desFiltradoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_FILTRADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (publicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PUBLICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (defectoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEFECTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userAsignadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ASIGNADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its Modified flag, so every inserted row starts at
		// version 1. The lists are therefore never empty, even when nothing was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The initial size is only a capacity hint; StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_FILTR_FILTRADOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (" );
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			// Parameter indexes advance only for modified columns, mirroring the column list built
			// above.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idFiltrFiltradoModified) {
				if (idFiltrFiltradoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
				ps.setLong (iIndex, idFiltrFiltrado);
				}
				iIndex ++;
			}
			if (createUserModified) {
				if (createUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
				ps.setString (iIndex, createUser);
				}
				iIndex ++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
				ps.setString (iIndex, updateUser);
				}
				iIndex ++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
				// Dates are bound as Timestamps built from getTime(), so any time part kept in the
				// field reaches the database. A null is sent with type DATE.
				ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex ++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex ++;
			}
			if (idPantallaModified) {
				if (idPantallaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
				ps.setLong (iIndex, idPantalla);
				}
				iIndex ++;
			}
			if (desFiltradoModified) {
				if (desFiltradoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
				ps.setString (iIndex, desFiltrado);
				}
				iIndex ++;
			}
			if (publicoModified) {
				if (publicoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
				// Booleans are stored as numeric 1 or 0.
				if (publico) {
					ps.setInt (iIndex, 1);
				} else {
				ps.setInt (iIndex, 0);
				}
				}
				iIndex ++;
			}
			if (defectoModified) {
				if (defectoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
				if (defecto) {
					ps.setInt (iIndex, 1);
				} else {
				ps.setInt (iIndex, 0);
				}
				}
				iIndex ++;
			}
			if (userAsignadaModified) {
				if (userAsignadaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
				ps.setLong (iIndex, userAsignada);
				}
				iIndex ++;
			}
			// The last placeholder is always OPTIMIST_LOCK with value 1. The field is set to 1
			// before executeUpdate, so it shows 1 even if the statement then throws.
			ps.setLong (iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Flags are cleared only when executeUpdate returns; an exception skips this, so a retry
		// sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns through the fixed SQL_INSERT_ALL, ignoring the Modified flags.
	 * Null flags turn into SQL NULL, and binding follows that statement's column order with
	 * OPTIMIST_LOCK last, fixed to 1.
	 */
	public boolean insertAll (Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(CenbdtFiltrFiltrados.SQL_INSERT_ALL);
			if (idFiltrFiltradoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, idFiltrFiltrado);
			}
			iIndex ++;
			if (createUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString (iIndex, createUser);
			}
			iIndex ++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString (iIndex, updateUser);
			}
			iIndex ++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex ++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex ++;
			if (idPantallaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, idPantalla);
			}
			iIndex ++;
			if (desFiltradoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString (iIndex, desFiltrado);
			}
			iIndex ++;
			if (publicoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt (iIndex, publico?1:0);
			}
			iIndex ++;
			if (defectoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt (iIndex, defecto?1:0);
			}
			iIndex ++;
			if (userAsignadaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, userAsignada);
			}
			iIndex ++;
			ps.setLong (iIndex, 1);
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
	 * Builds the SET clause from the modified columns in the same order as insert(), binds the new
	 * values, and then binds the key and the old lock for the WHERE clause.
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(179);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version written to the row; it is copied into the object only after the row is
		// really changed.
		long lNextOptimistLock = 1;

		if (idFiltrFiltradoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_FILTR_FILTRADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createUserModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPantallaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PANTALLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desFiltradoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_FILTRADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (publicoModified) {
			strSet.append(cFirstTime);
			strSet.append("PUBLICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (defectoModified) {
			strSet.append(cFirstTime);
			strSet.append("DEFECTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userAsignadaModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ASIGNADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, but it alone does not count as a change; see
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no column modified, this returns true without touching the database, and the lock
		// stays as it was.
		if ( ! hasColumnToUpdate ) {
			return true;
		}

		// The 80 is only a capacity hint for the fixed UPDATE and WHERE text.
		StringBuffer strSentence = new StringBuffer(80 + strSet.length());
		strSentence.append("UPDATE CENBDT_FILTR_FILTRADOS SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_FILTR_FILTRADO=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {

			psUpdate = _connection.prepareStatement (strSentence.toString());
			if (idFiltrFiltradoModified) {
				if (idFiltrFiltradoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idFiltrFiltrado);
				}
				iIndex ++;
			}
			if (createUserModified) {
				if (createUserNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, createUser);
				}
				iIndex ++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, updateUser);
				}
				iIndex ++;
			}
			if (createDateModified) {
				if (createDateNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex ++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex ++;
			}
			if (idPantallaModified) {
				if (idPantallaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idPantalla);
				}
				iIndex ++;
			}
			if (desFiltradoModified) {
				if (desFiltradoNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, desFiltrado);
				}
				iIndex ++;
			}
			if (publicoModified) {
				if (publicoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (publico) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex ++;
			}
			if (defectoModified) {
				if (defectoNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					if (defecto) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
				}
				iIndex ++;
			}
			if (userAsignadaModified) {
				if (userAsignadaNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, userAsignada);
				}
				iIndex ++;
			}
			// The version cycles from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 or
			// any larger value wraps to 1. A version of 0 (never loaded) becomes 1.
			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}
			psUpdate.setLong (iIndex, lNextOptimistLock);
			iIndex ++;
			// The WHERE binds the key field and the lock value the object currently holds, so only
			// the row version it last saw or wrote can match.
			psUpdate.setLong (iIndex, idFiltrFiltrado);
			iIndex ++;
			psUpdate.setLong(iIndex, optimistLock);
			// Zero rows means no row has this key with this version, because it was deleted or
			// updated elsewhere since it was read. The object's lock and flags are then left
			// unchanged.
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_FILTRADOS");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}

		// The new version is stored only after success, so a later update() or delete() on this
		// object matches the row again.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes by the key and lock fields as they stand; the Null flags are ignored here, so a null
	 * key or lock is bound as 0.
	 */
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(CenbdtFiltrFiltrados.SQL_DELETE);
			ps.setLong (iIndex, idFiltrFiltrado);
			iIndex ++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_FILTRADOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Marks every column modified so that insert() on the same object writes it back in full.
		// The lock field keeps its old value, but insert() writes 1 anyway.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has the key. The loaded object has all Modified
	 * flags cleared.
	 */
	public static CenbdtFiltrFiltrados read (Connection _connection,
	
	 long _idFiltrFiltrado
) throws SQLException {
		CenbdtFiltrFiltrados refCenbdtFiltrFiltrados = new CenbdtFiltrFiltrados();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenbdtFiltrFiltrados.SQL_READ);

		ps.setLong (iIndex, _idFiltrFiltrado);
		iIndex ++;


		ResultSet rs = ps.executeQuery();

		if ( rs.next()) {
			refCenbdtFiltrFiltrados.loadResultSet(rs);
		} else {
			refCenbdtFiltrFiltrados = null;
		}

		ps.close();
		return refCenbdtFiltrFiltrados;

	}

	/**
	 * Copies the current row of _rs by column name; the caller must have moved the cursor onto a
	 * row. wasNull() reports only the most recent get, so each flag must be read right after its
	 * own column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idFiltrFiltrado    = _rs.getLong ( "ID_FILTR_FILTRADO");
		idFiltrFiltradoNull = _rs.wasNull();
		createUser    = _rs.getString ( "CREATE_USER");
		createUserNull = _rs.wasNull();
		updateUser    = _rs.getString ( "UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// getDate is called twice here, so the wasNull() below refers to the second call. The
		// value is copied into a new java.sql.Date built from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate    = new Date ( _rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate    = new Date ( _rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		optimistLock    = _rs.getLong ( "OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idPantalla    = _rs.getLong ( "ID_PANTALLA");
		idPantallaNull = _rs.wasNull();
		desFiltrado    = _rs.getString ( "DES_FILTRADO");
		desFiltradoNull = _rs.wasNull();
		// getBoolean reads the numeric 1 or 0 written by this class as true or false.
		publico    = _rs.getBoolean ( "PUBLICO");
		publicoNull = _rs.wasNull();
		defecto    = _rs.getBoolean ( "DEFECTO");
		defectoNull = _rs.wasNull();
		userAsignada    = _rs.getLong ( "USER_ASIGNADA");
		userAsignadaNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so update() writes nothing until a
		// setter is called.
		resetModifiedFlags();
	}

	// despliegue de registros en vector -search
	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are added as raw SQL text; a null or blank value leaves that clause
		// out. Every matching row is loaded into memory, and the Statement is closed before
		// returning.
		String query = "SELECT * FROM CENBDT_FILTR_FILTRADOS ";
		Statement myStatement;
		ResultSet ls_rs;
		CenbdtFiltrFiltrados myCenbdtFiltrFiltrados;
		Vector myCenbdtFiltrFiltradoses;

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		myCenbdtFiltrFiltradoses = new Vector();

		// elementos del looping en tablas
		while (ls_rs.next()) {
			myCenbdtFiltrFiltrados = new CenbdtFiltrFiltrados();
			myCenbdtFiltrFiltrados.loadResultSet(ls_rs);
			myCenbdtFiltrFiltradoses.addElement(myCenbdtFiltrFiltrados);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtFiltrFiltradoses;

	}


	/**
	 * Unlike search, this leaves the Statement and ResultSet open inside the returned iterator.
	 * The caller must call its close() to release them.
	 */
	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_FILTR_FILTRADOS ";
		Statement myStatement;
		ResultSet ls_rs;
		ISQLIterator itCenbdtFiltrFiltradoses;

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		itCenbdtFiltrFiltradoses = new SQLIterator(ls_rs);

		return itCenbdtFiltrFiltradoses;

	}


	/**
	 * A look-ahead iterator: ne records whether the cursor is on a row that next() has not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so hasNext() can answer without moving the
			// cursor. An empty result gives false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances, so ne always describes the following row.
		 * Calling it after the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			CenbdtFiltrFiltrados myCenbdtFiltrFiltrados;
			if (hasNext()) {
				myCenbdtFiltrFiltrados = new CenbdtFiltrFiltrados();
				myCenbdtFiltrFiltrados.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtFiltrFiltrados;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// Closes the Statement that produced the result set, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	 * COUNT(*) always yields one row, even when nothing matches, so the result of next() need not
	 * be checked. _where is raw SQL text.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTR_FILTRADOS ";
		Statement myStatement;
		ResultSet ls_rs;
		long ll_recordCount;

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SUM over no rows gives SQL NULL, which getDouble returns as 0, so an empty match yields 0.0.
	 * _columnName goes into the SQL as given.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FILTR_FILTRADOS ";
		Statement myStatement;
		ResultSet ls_rs;
		double ld_sumatory;

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble ("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Returns null when there are no rows or the aggregate is NULL. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date; any other type is returned as the driver
	 * supplies it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FILTR_FILTRADOS ";
		Statement myStatement;
		ResultSet ls_rs;
		Object obj_result = null;

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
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
	 * Takes any column name as raw SQL, so the result type depends on that column; see
	 * functionByCriteria for the conversions.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where,  _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where,  _columnName, "MIN");
	}


	// asigna un nuevo id obtenido de la secuencia
	public void newId (Connection _connection)
		throws SQLException
	{
		// Takes the next value of CENBDT_SEQ_FILTR_FILTRADOS from the default generator, passing
		// this class name. The setter marks the key modified, so a following insert() includes it.
		setIdFiltrFiltrado(SequenceGeneratorManager.getInstance().
		getDefaultGenerator().getSequence("CENBDT_SEQ_FILTR_FILTRADOS", this.getClass().getName(), _connection));
	}

	// igual que newId(Connection), tomando la conexion del pool
	public void newId ()
		throws SQLException
	{
		// Borrows a pooled connection and returns it in the finally block, even when getting the
		// sequence value fails.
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
