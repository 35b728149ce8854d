package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmOtDocInt {
	//--------------------------------------------------------------------------
	// 		C O N S T A N T S
	//--------------------------------------------------------------------------

	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_OT_DOC_INT(CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,ID_DOCUMENTO,FLG_ENVIAR_MOBILE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT=? AND ID_DOCUMENTO=?";

	//--------------------------------------------------------------------------
	// 		F I E L D S
	//--------------------------------------------------------------------------

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;

	private long idDocumento;
	private boolean idDocumentoNull = true;
	private boolean idDocumentoModified = false;

	private boolean flgEnviarMobile;
	private boolean flgEnviarMobileNull = true;
	private boolean flgEnviarMobileModified = false;

	//--------------------------------------------------------------------------
	// 		P R O P E R T I E S
	//--------------------------------------------------------------------------

	/**
	 * 	Indica la fecha de creaci&oacute;n del registro
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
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

	/**
	 * 	Campo de auditoria. Indica la fecha de la &uacute;ltima actualizaci&oacute;n del registro
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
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

	/**
	 * 	Campo de auditoria. Identifica al usuario que realiz&oacute; la &uacute;ltima actualizaci&oacute;n del registro
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * 	Campo de auditoria. Identifica al programa o proceso que realiz&oacute; la &uacute;ltima actualizaci&oacute;n del registro
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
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

	/**
	 * 	Columna para garantizar acceso exclusivo a los registros de datos, para propositos de concurrencia.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 *	Returns the SUM(OPTIMIST_LOCK) column according to the filter specified.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * 	ID de la Orden de Trabajo integrada.
	 */
	public long getIdOt() {
		return idOt;
	}

	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	public void setNullIdOt() {
		idOt = 0L;
		idOtModified = true;
		idOtNull = true;
	}
	/**
	 *	Returns the SUM(ID_OT) column according to the filter specified.
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}
	public boolean isNullIdOt() {
		return idOtNull;
	}

	public long getIdDocumento() {
		return idDocumento;
	}

	public void setIdDocumento(long _idDocumento) {
		idDocumento = _idDocumento;
		idDocumentoModified = true;
		idDocumentoNull = false;
	}
	public void setNullIdDocumento() {
		idDocumento = 0L;
		idDocumentoModified = true;
		idDocumentoNull = true;
	}
	/**
	 *	Returns the SUM(ID_DOCUMENTO) column according to the filter specified.
	 */
	public static double sumIdDocumento(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}
	public boolean isNullIdDocumento() {
		return idDocumentoNull;
	}

	public boolean getFlgEnviarMobile() {
		return flgEnviarMobile;
	}

	public void setFlgEnviarMobile(boolean _flgEnviarMobile) {
		flgEnviarMobile = _flgEnviarMobile;
		flgEnviarMobileModified = true;
		flgEnviarMobileNull = false;
	}
	public void setNullFlgEnviarMobile() {
		flgEnviarMobile = false;
		flgEnviarMobileModified = true;
		flgEnviarMobileNull = true;
	}
	/**
	 *	Returns the SUM(FLG_ENVIAR_MOBILE) column according to the filter specified.
	 */
	public static double sumFlgEnviarMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ENVIAR_MOBILE");
	}
	public boolean isNullFlgEnviarMobile() {
		return flgEnviarMobileNull;
	}

	/**
	 * 	Creates a new CenmanEmOtDocInt with the same field values as this instance. All the fields of the new
	 * 	instance are flagged as modified. This instance will not be modified.
	 *
	 * 	@return the new instance
	 */
	public CenmanEmOtDocInt copy() {
		CenmanEmOtDocInt newObj = new CenmanEmOtDocInt();

		//	Primary key and lock fields
		//	optimistLock
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		//	idOt
		if (this.idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(this.getIdOt());
		}
		//	idDocumento
		if (this.idDocumentoNull) {
			newObj.setNullIdDocumento();
		} else {
			newObj.setIdDocumento(this.getIdDocumento());
		}
		//	Non primary key fields
		//	createDate
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		//	updateDate
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		//	updateUser
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		//	updateProgram
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		//	flgEnviarMobile
		if (this.flgEnviarMobileNull) {
			newObj.setNullFlgEnviarMobile();
		} else {
			newObj.setFlgEnviarMobile(this.getFlgEnviarMobile());
		}
		return newObj;
	}

	//--------------------------------------------------------------------------
	// 		P E R S I S T E N C E   M E T H O D S
	//--------------------------------------------------------------------------

	/**
	* 	Sets the field modified flags to false.
	*/
	protected void resetModifiedFlags() {
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idOtModified = false;
		idDocumentoModified = false;
		flgEnviarMobileModified = false;
	}

	/**
	* 	Sets the field modified flags to true. It is used to force a full row update.
	*/
	protected void setModifiedFlags() {
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idOtModified = true;
		idDocumentoModified = true;
		flgEnviarMobileModified = true;
	}

	/**
	* 	Creates a row for this CenmanEmOtDocInt. The columns that will inserted are only those that have modified flag in true.
	* 	It is recomended to set the value of the fields in the correct type via the get/set methods, required when the 
	*   column has a default value and you don't want to insert the default.
	* 
	* 	@param _connection	 Connection the connection where the statement is executed
	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(118);
		StringBuffer strValues = new StringBuffer(24);
		char firstTime = ' ';
		if (createDateModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (updateDateModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (updateUserModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (updateProgramModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (idOtModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (idDocumentoModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		if (flgEnviarMobileModified == true) {
			strColumns.append(firstTime);
			strColumns.append('"');
			strColumns.append("FLG_ENVIAR_MOBILE");
			strColumns.append('"');
			strValues.append(firstTime);
			strValues.append('?');
			firstTime = ',';
		}
		strColumns.append(firstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(firstTime);
		strValues.append('?');
		firstTime = ',';
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_DOC_INT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int index = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (createDateModified == true) {
				if (createDateNull == true) {
					ps.setNull(index, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(index, new Timestamp(createDate.getTime()));
				}
				index++;
			}
			if (updateDateModified == true) {
				if (updateDateNull == true) {
					ps.setNull(index, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(index, new Timestamp(updateDate.getTime()));
				}
				index++;
			}
			if (updateUserModified == true) {
				if (updateUserNull == true) {
					ps.setNull(index, java.sql.Types.VARCHAR);
				} else {
					ps.setString(index, updateUser);
				}
				index++;
			}
			if (updateProgramModified == true) {
				if (updateProgramNull == true) {
					ps.setNull(index, java.sql.Types.VARCHAR);
				} else {
					ps.setString(index, updateProgram);
				}
				index++;
			}
			if (idOtModified == true) {
				if (idOtNull == true) {
					ps.setNull(index, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(index, idOt);
				}
				index++;
			}
			if (idDocumentoModified == true) {
				if (idDocumentoNull == true) {
					ps.setNull(index, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(index, idDocumento);
				}
				index++;
			}
			if (flgEnviarMobileModified == true) {
				if (flgEnviarMobileNull == true) {
					ps.setNull(index, java.sql.Types.NUMERIC);
				} else {
					if (flgEnviarMobile == true) {
						ps.setInt(index, 1);
					} else {
						ps.setInt(index, 0);
					}
				}
				index++;
			}
			// A new row always starts with optimistic lock 1
			ps.setLong(index, 1L);
			setOptimistLock(1L);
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
	* 	Creates a row for this CenmanEmOtDocInt. All the columns will be inserted no matter if any column has been modified.
	* 	This method is not too efficient as insert, but can be required when the column has a default value and you want
	* 	to insert this value.
	* 
	* 	@param _connection	 Connection the connection where the statement is executed
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int index = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (createDateNull == true) {
				ps.setNull(index, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(index, new Timestamp(createDate.getTime()));
			}
			index++;
			if (updateDateNull == true) {
				ps.setNull(index, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(index, new Timestamp(updateDate.getTime()));
			}
			index++;
			if (updateUserNull == true) {
				ps.setNull(index, java.sql.Types.VARCHAR);
			} else {
				ps.setString(index, updateUser);
			}
			index++;
			if (updateProgramNull == true) {
				ps.setNull(index, java.sql.Types.VARCHAR);
			} else {
				ps.setString(index, updateProgram);
			}
			index++;
			if (idOtNull == true) {
				ps.setNull(index, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(index, idOt);
			}
			index++;
			if (idDocumentoNull == true) {
				ps.setNull(index, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(index, idDocumento);
			}
			index++;
			if (flgEnviarMobileNull == true) {
				ps.setNull(index, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(index, (flgEnviarMobile == true)?1:0);
			}
			index++;
			// A new row always starts with optimistic lock 1
			ps.setLong(index, 1L);
			setOptimistLock(1L);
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
	* 	Updates a row for this CenmanEmOtDocInt. The columns that will be updated are only those that have modified flag in
	* 	true. It uses the primary key to identify the row.
	* 
	* 	@param _connection	 Connection the connection where the statement is executed
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(134);
		char firstTime = ' ';
		boolean hasColumnToUpdate = false;
		long nextOptimistLock = 1L;
		if (createDateModified == true) {
			strSet.append(firstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified == true) {
			strSet.append(firstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified == true) {
			strSet.append(firstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified == true) {
			strSet.append(firstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idOtModified == true) {
			strSet.append(firstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDocumentoModified == true) {
			strSet.append(firstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgEnviarMobileModified == true) {
			strSet.append(firstTime);
			strSet.append("FLG_ENVIAR_MOBILE");
			strSet.append("=?");
			firstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(firstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate == true) {
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_DOC_INT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_OT=? AND ID_DOCUMENTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int index = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (createDateModified == true) {
					if (createDateNull == true) {
						psUpdate.setNull(index, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(index, new Timestamp(createDate.getTime()));
					}
					index++;
				}
				if (updateDateModified == true) {
					if (updateDateNull == true) {
						psUpdate.setNull(index, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(index, new Timestamp(updateDate.getTime()));
					}
					index++;
				}
				if (updateUserModified == true) {
					if (updateUserNull == true) {
						psUpdate.setNull(index, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(index, updateUser);
					}
					index++;
				}
				if (updateProgramModified == true) {
					if (updateProgramNull == true) {
						psUpdate.setNull(index, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(index, updateProgram);
					}
					index++;
				}
				if (idOtModified == true) {
					if (idOtNull == true) {
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(index, idOt);
					}
					index++;
				}
				if (idDocumentoModified == true) {
					if (idDocumentoNull == true) {
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(index, idDocumento);
					}
					index++;
				}
				if (flgEnviarMobileModified == true) {
					if (flgEnviarMobileNull == true) {
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					} else {
						if (flgEnviarMobile == true) {
							psUpdate.setInt(index, 1);
						} else {
							psUpdate.setInt(index, 0);
						}
					}
					index++;
				}
				// The optimistic lock cycles from 1 to 99
				if (optimistLock < 99l) {
					nextOptimistLock = optimistLock + 1l;
				} else {
					nextOptimistLock = 1l;
				}
				psUpdate.setLong(index, nextOptimistLock);
				index++;
				psUpdate.setLong(index, idOt);
				index++;
				psUpdate.setLong(index, idDocumento);
				index++;
				psUpdate.setLong(index, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_INT");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(nextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	* 	Deletes a row for this CenmanEmOtDocInt, using the primary key to identify the row. The optimistic lock is checked.
	* 	After this operation all the fields of this instance are flagged as modified.
	* 
	* 	@param _connection	 Connection the connection where the statement is executed
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int index = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(index, idOt);
			index++;
			ps.setLong(index, idDocumento);
			index++;
			ps.setLong(index, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_INT");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	* 	Retrieves the CenmanEmOtDocInt data selected by the primary key. If there is no row for the primary key, it will return
	* 	null.
	* 
	* 	@param _connection	 Connection the connection where the statement is executed
	* 	@param _idOt	ID of the parameter
	* 	@param _idDocumento	ID of the parameter
	*/
	public static CenmanEmOtDocInt read(Connection _connection, long _idOt, long _idDocumento) throws SQLException {
		CenmanEmOtDocInt obj = new CenmanEmOtDocInt();
		PreparedStatement ps = null;
		int index = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(index, _idOt);
		index++;
		ps.setLong(index, _idDocumento);
		index++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			obj.loadResultSet(rs);
		} else {
			obj = null;
		}
		ps.close();
		return obj;
	}

	/**
	* 	Loads all the data of the current row of the ResultSet into this CenmanEmOtDocInt.
	* 
	* 	@param _rs	 ResultSet the data
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		if (_rs.getDate("CREATE_DATE") != null) {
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
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		idDocumento = _rs.getLong("ID_DOCUMENTO");
		idDocumentoNull = _rs.wasNull();
		flgEnviarMobile = _rs.getBoolean("FLG_ENVIAR_MOBILE");
		flgEnviarMobileNull = _rs.wasNull();
		resetModifiedFlags();
	}

	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_DOC_INT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet resultSet = myStatement.executeQuery(query);
		Vector list = new Vector();
		while (resultSet.next()) {
			CenmanEmOtDocInt obj = new CenmanEmOtDocInt();
			obj.loadResultSet(resultSet);
			list.addElement(obj);
		}
		resultSet.close();
		myStatement.close();
		return list;
	}

	/**
	 *	Returns an iterator to traverse the instances of this class. The instances will be retrieved according to the filter 
	 * specified. You can use this iterator in order to avoid huge collections in memory when the objects are too big or the 
	 * query will return a large number of instances.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
		{
		String query = "SELECT * FROM CENMAN_EM_OT_DOC_INT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet resultSet = myStatement.executeQuery(query);
		ISQLIterator iterator = new SQLIterator(resultSet);
		return iterator;
	}

	/**
	* 	Returns the total of rows of CENMAN_EM_OT_DOC_INT that matches the condition of the filter.
	* 
	* 	@param _connection	 Connection Connection to be used for the query
	* 	@param _where	 String filter to apply to the query. Must contains the SQL sentence with the filter conditions
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DOC_INT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet resultSet = myStatement.executeQuery(query);
		resultSet.next();
		long recordCount = resultSet.getLong("RECORD_COUNT");
		resultSet.close();
		myStatement.close();
		return recordCount;
	}

	/**
	 *	Returns the sum of the values of the column specified for the rows that match the filter.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_DOC_INT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet resultSet = myStatement.executeQuery(query);
		resultSet.next();
		double sumatory = resultSet.getDouble("SUMATORY");
		resultSet.close();
		myStatement.close();
		return sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
		{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_DOC_INT ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet resultSet = myStatement.executeQuery(query);
		Object result = null;
		if (resultSet.next()) {
			result = resultSet.getObject("CALCULATION");
			if (result instanceof BigDecimal) {
				result = new Double(((BigDecimal)result).doubleValue());
			} else if (result instanceof Timestamp) {
				result = new java.sql.Date(((Timestamp)result).getTime());
			}
		}
		resultSet.close();
		myStatement.close();
		return result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Sets to the instance an unique primary key not used yet in the table.
	* 
	* @param _connection	 Connection Connection to be used for the query
	*/
	public void newId(Connection _connection) throws SQLException {
	}

	/**
	* Sets to the instance an unique primary key not used yet in the table.
	*/
	public void newId() throws SQLException {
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

	/**
	* Iterator to traverse a query result.
	*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs = null;
		boolean nextAvailable;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			nextAvailable = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return nextAvailable;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtDocInt obj = new CenmanEmOtDocInt();
				obj.loadResultSet(rs);
				nextAvailable = rs.next();
				return obj;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
