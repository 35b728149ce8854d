package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Class CenmanEmDetDocumento.
 */

public class CenmanEmDetDocumento {
	
	/** The Constant SQL_INSERT_ALL. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_DET_DOCUMENTO(ID_DET_DOCUM,ID_DOCUMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_OT,ID_DOC_TAREA,ISDONE,COMENTARIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/** The Constant SQL_DELETE. */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_DET_DOCUMENTO WHERE ID_DET_DOCUM=? AND OPTIMIST_LOCK=?";

	/** The Constant SQL_READ. */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_DET_DOCUMENTO WHERE ID_DET_DOCUM=?";

	/** The id det docum. */
	private long idDetDocum;

	/** The id det docum null. */
	private boolean idDetDocumNull = true;

	/** The id det docum modified. */
	private boolean idDetDocumModified = false;

	/** The id documento. */
	private long idDocumento;

	/** The id documento null. */
	private boolean idDocumentoNull = true;

	/** The id documento modified. */
	private boolean idDocumentoModified = false;

	/** The create date. */
	private Date createDate;

	/** The create date null. */
	private boolean createDateNull = true;

	/** The create date modified. */
	private boolean createDateModified = false;

	/** The update date. */
	private Date updateDate;

	/** The update date null. */
	private boolean updateDateNull = true;

	/** The update date modified. */
	private boolean updateDateModified = false;

	/** The update user. */
	private String updateUser;

	/** The update user null. */
	private boolean updateUserNull = true;

	/** The update user modified. */
	private boolean updateUserModified = false;

	/** The update program. */
	private String updateProgram;

	/** The update program null. */
	private boolean updateProgramNull = true;

	/** The update program modified. */
	private boolean updateProgramModified = false;

	/** The optimist lock. */
	private long optimistLock;

	/** The optimist lock null. */
	private boolean optimistLockNull = true;

	/** The optimist lock modified. */
	private boolean optimistLockModified = false;

	/** The num ot. */
	private long numOt;

	/** The num ot null. */
	private boolean numOtNull = true;

	/** The num ot modified. */
	private boolean numOtModified = false;

	/** The id doc tarea. */
	private long idDocTarea;

	/** The id doc tarea null. */
	private boolean idDocTareaNull = true;

	/** The id doc tarea modified. */
	private boolean idDocTareaModified = false;

	/** The isdone. */
	private long isdone;

	/** The isdone null. */
	private boolean isdoneNull = true;

	/** The isdone modified. */
	private boolean isdoneModified = false;

	/** The comentarios. */
	private String comentarios;

	/** The comentarios null. */
	private boolean comentariosNull = true;

	/** The comentarios modified. */
	private boolean comentariosModified = false;

	/**
	 * Gets the id det docum.
	 *
	 * @return the id det docum
	 */
	public long getIdDetDocum() {
		return idDetDocum;
	}

	/**
	 * Sets the id det docum.
	 *
	 * @param _idDetDocum the new id det docum
	 */
	public void setIdDetDocum(long _idDetDocum) {
		this.idDetDocum = _idDetDocum;
		this.idDetDocumModified = true;
		this.idDetDocumNull = false;
	}

	/**
	 * Sets the null id det docum.
	 */
	public void setNullIdDetDocum() {
		this.idDetDocum = 0;
		this.idDetDocumModified = true;
		this.idDetDocumNull = true;
	}

	/**
	 * Sum id det docum.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumIdDetDocum(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DET_DOCUM");
	}

	/**
	 * Checks if is null id det docum.
	 *
	 * @return true, if is null id det docum
	 */
	public boolean isNullIdDetDocum() {
		return idDetDocumNull;
	}

	/**
	 * Gets the id documento.
	 *
	 * @return the id documento
	 */
	public long getIdDocumento() {
		return idDocumento;
	}

	/**
	 * Sets the id documento.
	 *
	 * @param _idDocumento the new id documento
	 */
	public void setIdDocumento(long _idDocumento) {
		this.idDocumento = _idDocumento;
		this.idDocumentoModified = true;
		this.idDocumentoNull = false;
	}

	/**
	 * Sets the null id documento.
	 */
	public void setNullIdDocumento() {
		this.idDocumento = 0;
		this.idDocumentoModified = true;
		this.idDocumentoNull = true;
	}

	/**
	 * Sum id documento.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumIdDocumento(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}

	/**
	 * Checks if is null id documento.
	 *
	 * @return true, if is null id documento
	 */
	public boolean isNullIdDocumento() {
		return idDocumentoNull;
	}

	/**
	 * Gets the create date.
	 *
	 * @return the create date
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the create date.
	 *
	 * @param _createDate the new create date
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Sets the create date extended.
	 *
	 * @param _createDate the new create date extended
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Sets the null create date.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Checks if is null create date.
	 *
	 * @return true, if is null create date
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Gets the update date.
	 *
	 * @return the update date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets the update date.
	 *
	 * @param _updateDate the new update date
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Sets the update date extended.
	 *
	 * @param _updateDate the new update date extended
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Sets the null update date.
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Checks if is null update date.
	 *
	 * @return true, if is null update date
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Gets the update user.
	 *
	 * @return the update user
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Sets the update user.
	 *
	 * @param _updateUser the new update user
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	/**
	 * Sets the null update user.
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Checks if is null update user.
	 *
	 * @return true, if is null update user
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Gets the update program.
	 *
	 * @return the update program
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Sets the update program.
	 *
	 * @param _updateProgram the new update program
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	/**
	 * Sets the null update program.
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Checks if is null update program.
	 *
	 * @return true, if is null update program
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Gets the optimist lock.
	 *
	 * @return the optimist lock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets the optimist lock.
	 *
	 * @param _optimistLock the new optimist lock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the null optimist lock.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum optimist lock.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Checks if is null optimist lock.
	 *
	 * @return true, if is null optimist lock
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Gets the num ot.
	 *
	 * @return the num ot
	 */
	public long getNumOt() {
		return numOt;
	}

	/**
	 * Sets the num ot.
	 *
	 * @param _numOt the new num ot
	 */
	public void setNumOt(long _numOt) {
		this.numOt = _numOt;
		this.numOtModified = true;
		this.numOtNull = false;
	}

	/**
	 * Sets the null num ot.
	 */
	public void setNullNumOt() {
		this.numOt = 0;
		this.numOtModified = true;
		this.numOtNull = true;
	}

	/**
	 * Sum num ot.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumNumOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_OT");
	}

	/**
	 * Checks if is null num ot.
	 *
	 * @return true, if is null num ot
	 */
	public boolean isNullNumOt() {
		return numOtNull;
	}

	/**
	 * Gets the id doc tarea.
	 *
	 * @return the id doc tarea
	 */
	public long getIdDocTarea() {
		return idDocTarea;
	}

	/**
	 * Sets the id doc tarea.
	 *
	 * @param _idDocTarea the new id doc tarea
	 */
	public void setIdDocTarea(long _idDocTarea) {
		this.idDocTarea = _idDocTarea;
		this.idDocTareaModified = true;
		this.idDocTareaNull = false;
	}

	/**
	 * Sets the null id doc tarea.
	 */
	public void setNullIdDocTarea() {
		this.idDocTarea = 0;
		this.idDocTareaModified = true;
		this.idDocTareaNull = true;
	}

	/**
	 * Sum id doc tarea.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumIdDocTarea(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOC_TAREA");
	}

	/**
	 * Checks if is null id doc tarea.
	 *
	 * @return true, if is null id doc tarea
	 */
	public boolean isNullIdDocTarea() {
		return idDocTareaNull;
	}

	/**
	 * Gets the isdone.
	 *
	 * @return the isdone
	 */
	public long getIsdone() {
		return isdone;
	}

	/**
	 * Sets the isdone.
	 *
	 * @param _isdone the new isdone
	 */
	public void setIsdone(long _isdone) {
		this.isdone = _isdone;
		this.isdoneModified = true;
		this.isdoneNull = false;
	}

	/**
	 * Sets the null isdone.
	 */
	public void setNullIsdone() {
		this.isdone = 0;
		this.isdoneModified = true;
		this.isdoneNull = true;
	}

	/**
	 * Sum isdone.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	public static double sumIsdone(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ISDONE");
	}

	/**
	 * Checks if is null isdone.
	 *
	 * @return true, if is null isdone
	 */
	public boolean isNullIsdone() {
		return isdoneNull;
	}

	/**
	 * Gets the comentarios.
	 *
	 * @return the comentarios
	 */
	public String getComentarios() {
		if (comentarios == null)
			return "";
		if (comentarios.equals("null"))
			return "";
		return comentarios;
	}

	/**
	 * Sets the comentarios.
	 *
	 * @param _comentarios the new comentarios
	 */
	public void setComentarios(String _comentarios) {
		this.comentarios = _comentarios;
		this.comentariosModified = true;
		this.comentariosNull = (this.comentarios == null);
	}

	/**
	 * Sets the null comentarios.
	 */
	public void setNullComentarios() {
		this.comentarios = null;
		this.comentariosModified = true;
		this.comentariosNull = true;
	}

	/**
	 * Checks if is null comentarios.
	 *
	 * @return true, if is null comentarios
	 */
	public boolean isNullComentarios() {
		return comentariosNull;
	}

	/**
	 * Copy.
	 *
	 * @return the cenman em det documento
	 */
	public CenmanEmDetDocumento copy() {
		CenmanEmDetDocumento newObj = new CenmanEmDetDocumento();
		if (this.idDetDocumNull) {
			newObj.setNullIdDetDocum();
		} else {
			newObj.setIdDetDocum(this.getIdDetDocum());
		}
		if (this.idDocumentoNull) {
			newObj.setNullIdDocumento();
		} else {
			newObj.setIdDocumento(this.getIdDocumento());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.numOtNull) {
			newObj.setNullNumOt();
		} else {
			newObj.setNumOt(this.getNumOt());
		}
		if (this.idDocTareaNull) {
			newObj.setNullIdDocTarea();
		} else {
			newObj.setIdDocTarea(this.getIdDocTarea());
		}
		if (this.isdoneNull) {
			newObj.setNullIsdone();
		} else {
			newObj.setIsdone(this.getIsdone());
		}
		if (this.comentariosNull) {
			newObj.setNullComentarios();
		} else {
			newObj.setComentarios(this.getComentarios());
		}
		return newObj;
	}

	/**
	 * Reset modified flags.
	 */
	protected void resetModifiedFlags() {
		this.idDetDocumModified = false;
		this.idDocumentoModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.numOtModified = false;
		this.idDocTareaModified = false;
		this.isdoneModified = false;
		this.comentariosModified = false;
	}

	/**
	 * Sets the modified flags.
	 */
	protected void setModifiedFlags() {
		this.idDetDocumModified = true;
		this.idDocumentoModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.numOtModified = true;
		this.idDocTareaModified = true;
		this.isdoneModified = true;
		this.comentariosModified = true;
	}

	/**
	 * Insert.
	 *
	 * @param _connection the connection
	 * @return true, if successful
	 * @throws SQLException the SQL exception
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(152);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		if (this.idDetDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DET_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idDocumentoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.numOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idDocTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOC_TAREA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.isdoneModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ISDONE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.comentariosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMENTARIOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_DET_DOCUMENTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idDetDocumModified) {
				if (this.idDetDocumNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDetDocum);
				}
				iIndex++;
			}
			if (this.idDocumentoModified) {
				if (this.idDocumentoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDocumento);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.numOtModified) {
				if (this.numOtNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.numOt);
				}
				iIndex++;
			}
			if (this.idDocTareaModified) {
				if (this.idDocTareaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDocTarea);
				}
				iIndex++;
			}
			if (this.isdoneModified) {
				if (this.isdoneNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.isdone);
				}
				iIndex++;
			}
			if (this.comentariosModified) {
				if (this.comentariosNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.comentarios);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Insert all.
	 *
	 * @param _connection the connection
	 * @return true, if successful
	 * @throws SQLException the SQL exception
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_DET_DOCUMENTO(ID_DET_DOCUM,ID_DOCUMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_OT,ID_DOC_TAREA,ISDONE,COMENTARIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			if (this.idDetDocumNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDetDocum);
			}
			iIndex++;
			if (this.idDocumentoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDocumento);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.numOtNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.numOt);
			}
			iIndex++;
			if (this.idDocTareaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDocTarea);
			}
			iIndex++;
			if (this.isdoneNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.isdone);
			}
			iIndex++;
			if (this.comentariosNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.comentarios);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Update.
	 *
	 * @param _connection the connection
	 * @return true, if successful
	 * @throws SQLException the SQL exception
	 * @throws GcgcCorruptedRegisterException the gcgc corrupted register exception
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(174);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idDetDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DET_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idDocumentoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.numOtModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idDocTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOC_TAREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.isdoneModified) {
			strSet.append(cFirstTime);
			strSet.append("ISDONE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.comentariosModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_DET_DOCUMENTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DET_DOCUM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idDetDocumModified) {
					if (this.idDetDocumNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idDetDocum);
					}
					iIndex++;
				}
				if (this.idDocumentoModified) {
					if (this.idDocumentoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idDocumento);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.numOtModified) {
					if (this.numOtNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.numOt);
					}
					iIndex++;
				}
				if (this.idDocTareaModified) {
					if (this.idDocTareaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idDocTarea);
					}
					iIndex++;
				}
				if (this.isdoneModified) {
					if (this.isdoneNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.isdone);
					}
					iIndex++;
				}
				if (this.comentariosModified) {
					if (this.comentariosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.comentarios);
					}
					iIndex++;
				}
				if (this.optimistLock < 99) {
					lNextOptimistLock = (this.optimistLock + 1);
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idDetDocum);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DET_DOCUMENTO");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete.
	 *
	 * @param _connection the connection
	 * @return true, if successful
	 * @throws SQLException the SQL exception
	 * @throws GcgcCorruptedRegisterException the gcgc corrupted register exception
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_DET_DOCUMENTO WHERE ID_DET_DOCUM=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, this.idDetDocum);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DET_DOCUMENTO");
			}

		} finally {
			if (ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Read.
	 *
	 * @param _connection the connection
	 * @param _idDetDocum the id det docum
	 * @return the cenman em det documento
	 * @throws SQLException the SQL exception
	 */
	public static CenmanEmDetDocumento read(Connection _connection, long _idDetDocum) throws SQLException {
		CenmanEmDetDocumento refCenmanEmDetDocumento = new CenmanEmDetDocumento();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_DET_DOCUMENTO WHERE ID_DET_DOCUM=?");

		ps.setLong(iIndex, _idDetDocum);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmDetDocumento.loadResultSet(rs);
		} else {
			refCenmanEmDetDocumento = null;
		}
		ps.close();
		return refCenmanEmDetDocumento;
	}

	/**
	 * Load result set.
	 *
	 * @param _rs the rs
	 * @throws SQLException the SQL exception
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idDetDocum = _rs.getLong("ID_DET_DOCUM");
		this.idDetDocumNull = _rs.wasNull();
		this.idDocumento = _rs.getLong("ID_DOCUMENTO");
		this.idDocumentoNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.numOt = _rs.getLong("NUM_OT");
		this.numOtNull = _rs.wasNull();
		this.idDocTarea = _rs.getLong("ID_DOC_TAREA");
		this.idDocTareaNull = _rs.wasNull();
		this.isdone = _rs.getLong("ISDONE");
		this.isdoneNull = _rs.wasNull();
		this.comentarios = _rs.getString("COMENTARIOS");
		this.comentariosNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Search.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _sort the sort
	 * @return the vector
	 * @throws SQLException the SQL exception
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_DET_DOCUMENTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmDetDocumentoes = new Vector();
		CenmanEmDetDocumento myCenmanEmDetDocumento;
		while (ls_rs.next()) {
			myCenmanEmDetDocumento = new CenmanEmDetDocumento();
			myCenmanEmDetDocumento.loadResultSet(ls_rs);
			myCenmanEmDetDocumentoes.addElement(myCenmanEmDetDocumento);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmDetDocumentoes;
	}

	/**
	 * Search iterator.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _sort the sort
	 * @return the ISQL iterator
	 * @throws SQLException the SQL exception
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_DET_DOCUMENTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmDetDocumentoes = new SQLIterator(ls_rs);
		return itCenmanEmDetDocumentoes;
	}

	/**
	 * Count by criteria.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @return the long
	 * @throws SQLException the SQL exception
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_DET_DOCUMENTO ";
		if (_where != null && _where.trim().length() > 0) {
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

	/**
	 * Sum by criteria.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _columnName the column name
	 * @return the double
	 * @throws SQLException the SQL exception
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_DET_DOCUMENTO ";
		if (_where != null && _where.trim().length() > 0) {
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
	 * Function by criteria.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _columnName the column name
	 * @param _function the function
	 * @return the object
	 * @throws SQLException the SQL exception
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_DET_DOCUMENTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Max by criteria.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _columnName the column name
	 * @return the object
	 * @throws SQLException the SQL exception
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Min by criteria.
	 *
	 * @param _connection the connection
	 * @param _where the where
	 * @param _columnName the column name
	 * @return the object
	 * @throws SQLException the SQL exception
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assigns new id value.
	 *
	 * @param _connection the connection
	 * @throws SQLException the SQL exception
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdDetDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_DET_DOCUM", this.getClass().getName(), _connection));
	}

	/**
	 * Assigns new id value.
	 * @throws SQLException the SQL exception
	 */
	public void newId() throws SQLException {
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

	/**
	 * Class SQLIterator.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/** The rs. */
		ResultSet rs;

		/** The ne. */
		boolean ne;

		/**
		 * Instantiates a new SQL iterator.
		 *
		 * @param _rs the rs
		 * @throws SQLException the SQL exception
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#hasNext()
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#next()
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmDetDocumento myCenmanEmDetDocumento;
				myCenmanEmDetDocumento = new CenmanEmDetDocumento();
				myCenmanEmDetDocumento.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmDetDocumento;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#close()
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
