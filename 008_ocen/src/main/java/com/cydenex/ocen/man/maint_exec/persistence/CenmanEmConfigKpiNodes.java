/*
 * Maps one row of CENMAN_EM_CONFIG_KPI_NODES, keyed by ID_SECUENCIAL_ELEMENTOS and COD_INFORME, to
 * an object and runs inserts, updates, deletes and queries for it over JDBC. Each column is held
 * as a value plus a null flag and a modified flag. Setters raise the modified flag, insert and
 * update write only the modified columns, and resetModifiedFlags clears the flags after a
 * successful write or a load. loadResultSet fills every field from the current row and is shared
 * by read, search and the SQLIterator. OPTIMIST_LOCK works as a version number: inserts store 1,
 * update advances it, and update and delete both match on the value held in the object.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;

public class CenmanEmConfigKpiNodes {
	// static final
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_CONFIG_KPI_NODES(ID_SECUENCIAL_ELEMENTOS,COD_INFORME,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Delete matches both key columns and the version value, so it removes nothing if another
	 * writer has changed OPTIMIST_LOCK since this object was loaded.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CONFIG_KPI_NODES WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_INFORME=? AND OPTIMIST_LOCK=?";
	/**
	 * Lookup by the two-column key; read loads only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CONFIG_KPI_NODES WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_INFORME=?";

	// Attributes
	private long idSecuencialElementos;
	/**
	 * Every column keeps a null flag that starts true and a modified flag that starts false, so a
	 * new object writes nothing but OPTIMIST_LOCK until setters are called.
	 */
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private long codInforme;
	private boolean codInformeNull = true;
	private boolean codInformeModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// get,set,null and is Null
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		// A numeric column has no null value of its own, so 0 is stored and the null flag carries
		// the real state; callers must check isNullIdSecuencialElementos rather than test for 0.
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Sums the column over rows matching the raw where text; with no matching rows, SQL SUM yields
	 * NULL and getDouble turns it into 0.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public long getCodInforme() {
		return codInforme;
	}

	public void setCodInforme(long _codInforme) {
		codInforme = _codInforme;
		codInformeModified = true;
		codInformeNull = false;
	}

	public void setNullCodInforme() {
		codInforme = 0;
		codInformeModified = true;
		codInformeNull = true;
	}

	public static double sumCodInforme(Connection _connection, String _where) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.sumByCriteria(_connection, _where, "COD_INFORME");
	}

	public boolean isNullCodInforme() {
		return codInformeNull;
	}

	public String getDescripcion() {
		// Both a Java null and the literal text "null" come back as an empty string, so the getter
		// alone cannot tell these apart from a real empty value; isNullDescripcion can.
		if (descripcion == null)
			return "";
		if (descripcion.equals("null"))
			return "";
		return descripcion;
	}

	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		// Passing null here works like setNullDescripcion: the column is marked modified and will
		// be written as SQL NULL.
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate) {
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// while setCreateDateExtended keeps the date exactly as given; the null flag follows
		// whatever that helper returns.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the caller's Date object as is, with no call to SQLLanguageHelper, and marks the
	 * column modified.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
		// Same path as setCreateDate: the value is passed through
		// SQLLanguageHelper.simpleDateWithoutTime, and setUpdateDateExtended skips that step.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public long getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(long _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = false;
	}

	public void setNullUpdateUser() {
		updateUser = 0;
		updateUserModified = true;
		updateUserNull = true;
	}

	public static double sumUpdateUser(Connection _connection, String _where) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.sumByCriteria(_connection, _where, "UPDATE_USER");
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Builds a new object through the public setters, so every field of the copy is marked
	 * modified and an insert of the copy writes all columns.
	 */
	public CenmanEmConfigKpiNodes copy() {
		CenmanEmConfigKpiNodes newObj = new CenmanEmConfigKpiNodes();
		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		if (codInformeNull) {
			newObj.setNullCodInforme();
		} else {
			newObj.setCodInforme(getCodInforme());
		}
		if (descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			// The copy goes through getDescripcion, so a stored text "null" arrives in the copy as
			// an empty string with its null flag false.
			newObj.setDescripcion(getDescripcion());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			// Dates are copied through setCreateDate and setUpdateDate, so they pass through
			// SQLLanguageHelper.simpleDateWithoutTime even if the source used the Extended setter.
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the flags afterwards show only changes made since the object last matched the database.
	 */
	protected void resetModifiedFlags() {
		idSecuencialElementosModified = false;
		codInformeModified = false;
		descripcionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used only by delete: once the row is gone, every field counts as modified, so a following
	 * insert writes the whole object back.
	 */
	protected void setModifiedFlags() {
		idSecuencialElementosModified = true;
		codInformeModified = true;
		descripcionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, then binds the values
	 * in the same order. Returns true or throws; a SQL failure leaves the modified flags as they
	 * were.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(129);
		StringBuffer strValues = new StringBuffer(24);
		// The separator starts as a space and turns into a comma after the first column. For
		// example, with only COD_INFORME modified, the lists become '
		// "COD_INFORME","OPTIMIST_LOCK"' and ' ?,?'.
		char cFirstTime = ' ';
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInformeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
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
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always listed last and unconditionally, so the statement has at least
		// one column even when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_CONFIG_KPI_NODES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		// Placeholder indexes must be bound in exactly the order the column list was built; any
		// column added above needs a matching block at the same position here.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (codInformeModified) {
				if (codInformeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codInforme);
				}
				iIndex++;
			}
			if (descripcionModified) {
				if (descripcionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, descripcion);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			// The version starts at 1 both in the row and in the object; the object takes this
			// value before executeUpdate runs, so a failed insert still leaves it at 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns; if it throws, the finally block
		// closes the statement and the exception skips this reset.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns whatever the modified flags say, taking SQL NULL from each null
	 * flag, and forces OPTIMIST_LOCK to 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;
			if (codInformeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codInforme);
			}
			iIndex++;
			if (descripcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, descripcion);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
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
	 * Builds an UPDATE of the modified columns plus the next version value, guarded by the key and
	 * the current version. Throws GcgcCorruptedRegisterException when no row matches, meaning a
	 * wrong key or a changed version.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(145);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 only as a default; the real value is computed just before binding, from the
		// version currently held.
		long lNextOptimistLock = 1;
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInformeModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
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
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended to the SET list before the check below, but it does not set
		// hasColumnToUpdate on its own.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified columns, no statement runs, the version and flags stay as they are, and
		// the method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(108 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_CONFIG_KPI_NODES SET ");
			strSentence.append(strSet);
			// The key placeholders are bound from the current field values, so if a key field was
			// set since loading, the statement looks for a row with the new key.
			strSentence.append(" WHERE ID_SECUENCIAL_ELEMENTOS=? AND COD_INFORME=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if (codInformeModified) {
					if (codInformeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codInforme);
					}
					iIndex++;
				}
				if (descripcionModified) {
					if (descripcionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99: a held value of 5 writes 6, 98 writes 99,
				// and 99 wraps to 1. Any value below 99, including 0 or a negative one, just adds
				// one.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idSecuencialElementos);
				iIndex++;
				psUpdate.setLong(iIndex, codInforme);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means the key was not found or OPTIMIST_LOCK no longer
				// matches the held value, so the object is stale.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONFIG_KPI_NODES");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new version and cleared flags are applied only after a successful update, so
			// this object can be updated again without reloading.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching the held key and version; as in update, zero affected rows throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			ps.setLong(iIndex, codInforme);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONFIG_KPI_NODES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The field values stay in the object, now all marked modified, so insert can restore the
		// deleted row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row loaded into a new object, or null when no row has that key.
	 */
	public static CenmanEmConfigKpiNodes read(Connection _connection, long _idSecuencialElementos, long _codInforme) throws java.sql.SQLException {
		CenmanEmConfigKpiNodes refCenmanEmConfigKpiNodes = new CenmanEmConfigKpiNodes();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecuencialElementos);
		iIndex++;
		ps.setLong(iIndex, _codInforme);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmConfigKpiNodes.loadResultSet(rs);
		} else {
			refCenmanEmConfigKpiNodes = null;
		}
		// Closing the statement also closes its result set under JDBC, so rs needs no separate
		// close on this path.
		ps.close();
		return refCenmanEmConfigKpiNodes;
	}

	/**
	 * Reads every column by name from the result set's current row, sets each null flag from
	 * wasNull right after the read, then clears all modified flags.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		codInforme = _rs.getLong("COD_INFORME");
		codInformeNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// getDate is called a second time when the value is present, and wasNull on the next
		// statement reflects whichever call ran last; both reads return the same column, so the
		// flag is consistent.
		if (_rs.getDate("CREATE_DATE") != null) {
			// A new java.sql.Date is built from the millisecond value, so the object holds its own
			// Date instance.
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Pastes the where and sort text into the query as given, adding WHERE and ORDER BY only when
	 * the text is non-blank, and loads every row into a Vector of CenmanEmConfigKpiNodes objects.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_CONFIG_KPI_NODES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used because the where and sort text arrive as finished SQL; there
		// are no placeholders to bind.
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanEmConfigKpiNodeses = new java.util.Vector();
		while (ls_rs.next()) {
			CenmanEmConfigKpiNodes myCenmanEmConfigKpiNodes = new CenmanEmConfigKpiNodes();
			myCenmanEmConfigKpiNodes.loadResultSet(ls_rs);
			myCenmanEmConfigKpiNodeses.addElement(myCenmanEmConfigKpiNodes);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmConfigKpiNodeses;
	}

	/**
	 * Builds the same query as search but returns a lazy iterator; the statement stays open until
	 * the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_CONFIG_KPI_NODES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmConfigKpiNodeses = new SQLIterator(ls_rs);
		return itCenmanEmConfigKpiNodeses;
	}

	/**
	 * COUNT(*) always returns exactly one row, so the single unchecked next call is enough; with a
	 * blank where text the whole table is counted.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CONFIG_KPI_NODES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sum methods; the column name is pasted into the SQL, so it must be a column of
	 * this table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_CONFIG_KPI_NODES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// The result is read as a double, so a sum over long values above 2^53 may lose precision.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate function such as MAX or MIN over one column. Returns null when no row
	 * comes back or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_CONFIG_KPI_NODES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and become Double; timestamp results become
			// java.sql.Date with the same milliseconds. Other types are returned as the driver
			// gives them.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Largest value of the named column over the matching rows, converted as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Smallest value of the named column over the matching rows, converted as described in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return CenmanEmConfigKpiNodes.functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	// Hook to assign a key to the object; this table generates none.
	public void newId(Connection _connection) throws java.sql.SQLException {
	}

	// Assigns a key to the object using a pooled connection.
	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared pool and always returns it in the finally block,
		// even when newId(Connection) throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Wraps an open result set and reads one row ahead, so hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// The first row is fetched in the constructor; an empty result makes hasNext false
			// from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances the cursor. Calling it after the
		 * last row throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmConfigKpiNodes myCenmanEmConfigKpiNodes = new CenmanEmConfigKpiNodes();
				myCenmanEmConfigKpiNodes.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmConfigKpiNodes;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			// Closes the statement that produced the result set and then the set itself; this is
			// the only place that releases the statement opened by searchIterator.
			rs.getStatement().close();
			rs.close();
		}
	}
}
