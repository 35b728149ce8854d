package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtInformeCriterioMedida {

	//
	// Constant values
	//

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CRITERIO_MEDIDA(ID_CRITERIO_MED,ID_CRITERIO,COD_MEDIDA,DESCRIPCION,CODIGO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CRITERIO_MEDIDA WHERE ID_CRITERIO_MED=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CRITERIO_MEDIDA WHERE ID_CRITERIO_MED=?";

	//
	// Private Attributes
	//

	private long idCriterioMed;
	private boolean idCriterioMedNull = true;
	private boolean idCriterioMedModified = false;
	private long idCriterio;
	private boolean idCriterioNull = true;
	private boolean idCriterioModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	//
	// Accessors
	//

	/**
	 * Returns the field IdCriterioMed
	 */
	public long getIdCriterioMed() {
		return idCriterioMed;
	}

	/**
	 * Sets a new value for the field IdCriterioMed
	 * @param _idCriterioMed The new value to assign
	 */
	public void setIdCriterioMed(long _idCriterioMed) {
		idCriterioMed = _idCriterioMed;
		this.idCriterioMedModified = true;
		this.idCriterioMedNull = false;
	}

	/**
	 * Marks as null the database IdCriterioMed attribute
	 */
	public void setNullIdCriterioMed() {
		idCriterioMed = 0;
		this.idCriterioMedModified = true;
		this.idCriterioMedNull = true;
	}

	/**
	 * Returns the sum of the field IdCriterioMed
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all
	 * @return The sum of the field IdCriterioMed
	 */
	public static double sumIdCriterioMed(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where,"ID_CRITERIO_MED");
	}

	/**
	 * Returns true if the database IdCriterioMed attribute is null
	 */
	public boolean isNullIdCriterioMed() {
		return this.idCriterioMedNull;
	}

	/**
	 * Returns the field IdCriterio
	 */
	public long getIdCriterio() {
		return idCriterio;
	}

	/**
	 * Sets a new value for the field IdCriterio
	 * @param _idCriterio The new value to assign
	 */
	public void setIdCriterio(long _idCriterio) {
		idCriterio = _idCriterio;
		this.idCriterioModified = true;
		this.idCriterioNull = false;
	}

	/**
	 * Marks as null the database IdCriterio attribute
	 */
	public void setNullIdCriterio() {
		idCriterio = 0;
		this.idCriterioModified = true;
		this.idCriterioNull = true;
	}

	/**
	 * Returns the sum of the field IdCriterio
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all
	 * @return The sum of the field IdCriterio
	 */
	public static double sumIdCriterio(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where,"ID_CRITERIO");
	}

	/**
	 * Returns true if the database IdCriterio attribute is null
	 */
	public boolean isNullIdCriterio() {
		return this.idCriterioNull;
	}

	/**
	 * Returns the field CodMedida
	 */
	public long getCodMedida() {
		return codMedida;
	}

	/**
	 * Sets a new value for the field CodMedida
	 * @param _codMedida The new value to assign
	 */
	public void setCodMedida(long _codMedida) {
		codMedida = _codMedida;
		this.codMedidaModified = true;
		this.codMedidaNull = false;
	}

	/**
	 * Marks as null the database CodMedida attribute
	 */
	public void setNullCodMedida() {
		codMedida = 0;
		this.codMedidaModified = true;
		this.codMedidaNull = true;
	}

	/**
	 * Returns the sum of the field CodMedida
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all
	 * @return The sum of the field CodMedida
	 */
	public static double sumCodMedida(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where,"COD_MEDIDA");
	}

	/**
	 * Returns true if the database CodMedida attribute is null
	 */
	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}

	/**
	 * Returns the field Descripcion
	 */
	public String getDescripcion() {
		if( descripcion == null) {
			return "";
		} else if( descripcion.equals("null") ) {
			return "";
		} else {
			return descripcion;
		}
	}

	/**
	 * Sets a new value for the field Descripcion
	 * @param _descripcion The new value to assign
	 */
	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = ( descripcion == null );
	}

	/**
	 * Marks as null the database Descripcion attribute
	 */
	public void setNullDescripcion() {
		descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	/**
	 * Returns true if the database Descripcion attribute is null
	 */
	public boolean isNullDescripcion() {
		return this.descripcionNull;
	}

	/**
	 * Returns the field Codigo
	 */
	public String getCodigo() {
		if( codigo == null) {
			return "";
		} else if( codigo.equals("null") ) {
			return "";
		} else {
			return codigo;
		}
	}

	/**
	 * Sets a new value for the field Codigo
	 * @param _codigo The new value to assign
	 */
	public void setCodigo(String _codigo) {
		codigo = _codigo;
		this.codigoModified = true;
		this.codigoNull = ( codigo == null );
	}

	/**
	 * Marks as null the database Codigo attribute
	 */
	public void setNullCodigo() {
		codigo = null;
		this.codigoModified = true;
		this.codigoNull = true;
	}

	/**
	 * Returns true if the database Codigo attribute is null
	 */
	public boolean isNullCodigo() {
		return this.codigoNull;
	}

	/**
	 * Returns the field CreateDate
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets a new value for the field CreateDate
	 * @param _createDate The new value to assign
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = ( createDate == null );
	}


	/**
	 * Sets a new value for the field CreateDate but keeping time values
	 * @param _createDate The new value to assign
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = ( createDate == null );
	}
	/**
	 * Marks as null the database CreateDate attribute
	 */
	public void setNullCreateDate() {
		createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Returns true if the database CreateDate attribute is null
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	/**
	 * Returns the field UpdateDate
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets a new value for the field UpdateDate
	 * @param _updateDate The new value to assign
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = ( updateDate == null );
	}


	/**
	 * Sets a new value for the field UpdateDate but keeping time values
	 * @param _updateDate The new value to assign
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = ( updateDate == null );
	}
	/**
	 * Marks as null the database UpdateDate attribute
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Returns true if the database UpdateDate attribute is null
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * Returns the field UpdateProgram
	 */
	public String getUpdateProgram() {
		if( updateProgram == null) {
			return "";
		} else if( updateProgram.equals("null") ) {
			return "";
		} else {
			return updateProgram;
		}
	}

	/**
	 * Sets a new value for the field UpdateProgram
	 * @param _updateProgram The new value to assign
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( updateProgram == null );
	}

	/**
	 * Marks as null the database UpdateProgram attribute
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Returns true if the database UpdateProgram attribute is null
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/**
	 * Returns the field UpdateUser
	 */
	public String getUpdateUser() {
		if( updateUser == null) {
			return "";
		} else if( updateUser.equals("null") ) {
			return "";
		} else {
			return updateUser;
		}
	}

	/**
	 * Sets a new value for the field UpdateUser
	 * @param _updateUser The new value to assign
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( updateUser == null );
	}

	/**
	 * Marks as null the database UpdateUser attribute
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Returns true if the database UpdateUser attribute is null
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Returns the field OptimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets a new value for the field OptimistLock
	 * @param _optimistLock The new value to assign
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Marks as null the database OptimistLock attribute
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Returns the sum of the field OptimistLock
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all
	 * @return The sum of the field OptimistLock
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns true if the database OptimistLock attribute is null
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	//
	// Clone method
	//
	public CenbdtInformeCriterioMedida copy() {
		// We clone the object and take the flags
		CenbdtInformeCriterioMedida newObj = new CenbdtInformeCriterioMedida();
		if ( idCriterioMedNull ) {
			newObj.setNullIdCriterioMed();
		} else {
			newObj.setIdCriterioMed(getIdCriterioMed());
		}
		if ( idCriterioNull ) {
			newObj.setNullIdCriterio();
		} else {
			newObj.setIdCriterio(getIdCriterio());
		}
		if ( codMedidaNull ) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(getCodMedida());
		}
		if ( descripcionNull ) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(getDescripcion());
		}
		if ( codigoNull ) {
			newObj.setNullCodigo();
		} else {
			newObj.setCodigo(getCodigo());
		}
		if ( createDateNull ) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if ( updateDateNull ) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if ( updateProgramNull ) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if ( updateUserNull ) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if ( optimistLockNull ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}
	
	//
	// Class utility methods
	//

	/**
	 * Resets all the modified flags
	 */
	protected void resetModifiedFlags() {
		idCriterioMedModified = false;
		idCriterioModified = false;
		codMedidaModified = false;
		descripcionModified = false;
		codigoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Revert modified flags to a delete like state
	 */
	protected void setModifiedFlags() {
		idCriterioMedModified = true;
		idCriterioModified = true;
		codMedidaModified = true;
		descripcionModified = true;
		codigoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	//
	// Persistent methods
	//

	/**
	 * Inserts the current object into the database
	 * @param _connection The connection being used
	 * @return Always true
	 */
	public boolean insert( java.sql.Connection _connection ) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(143);
		StringBuffer strValues  = new StringBuffer(30);
		char cFirstTime = ' ';
		if ( idCriterioMedModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CRITERIO_MED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idCriterioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CRITERIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codMedidaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( descripcionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codigoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_CRITERIO_MEDIDA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( idCriterioMedModified ) {
				if ( idCriterioMedNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCriterioMed);
				}
				iIndex++;
			}
			if ( idCriterioModified ) {
				if ( idCriterioNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCriterio);
				}
				iIndex++;
			}
			if ( codMedidaModified ) {
				if ( codMedidaNull ) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codMedida);
				}
				iIndex++;
			}
			if ( descripcionModified ) {
				if ( descripcionNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, descripcion);
				}
				iIndex++;
			}
			if ( codigoModified ) {
				if ( codigoNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codigo);
				}
				iIndex++;
			}
			if ( createDateModified ) {
				if ( createDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified ) {
				if ( updateDateNull ) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified ) {
				if ( updateProgramNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified ) {
				if ( updateUserNull ) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}
	

	/**
	 * Inserts the current object into the database using all columns
	 * @param _connection The connection being used
	 * @return Always true
	 */
	public boolean insertAll( java.sql.Connection _connection ) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idCriterioMedNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCriterioMed);
			}
			iIndex++;
			if ( idCriterioNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCriterio);
			}
			iIndex++;
			if ( codMedidaNull ) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codMedida);
			}
			iIndex++;
			if ( descripcionNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, descripcion);
			}
			iIndex++;
			if ( codigoNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codigo);
			}
			iIndex++;
			if ( createDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ( updateDateNull ) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ( updateProgramNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if ( updateUserNull ) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the current object into the database
	 * @param _connection The connection being used
	 * @return Always true; nothing is written if no column was modified
	 * @throws GcgcCorruptedRegisterException if the object is not already in the database
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(163);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( idCriterioMedModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_CRITERIO_MED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idCriterioModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_CRITERIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codMedidaModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( descripcionModified ) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codigoModified ) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if ( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(86+strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_CRITERIO_MEDIDA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CRITERIO_MED=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( idCriterioMedModified ) {
					if ( idCriterioMedNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCriterioMed);
					}
					iIndex++;
				}
				if ( idCriterioModified ) {
					if ( idCriterioNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCriterio);
					}
					iIndex++;
				}
				if ( codMedidaModified ) {
					if ( codMedidaNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codMedida);
					}
					iIndex++;
				}
				if ( descripcionModified ) {
					if ( descripcionNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}
				if ( codigoModified ) {
					if ( codigoNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codigo);
					}
					iIndex++;
				}
				if ( createDateModified ) {
					if ( createDateNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if ( updateDateModified ) {
					if ( updateDateNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if ( updateProgramModified ) {
					if ( updateProgramNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if ( updateUserModified ) {
					if ( updateUserNull ) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if ( this.optimistLock < 99 ) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idCriterioMed);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CRITERIO_MEDIDA");
				}
			} finally {
				if ( psUpdate != null ) {
					psUpdate.close();
				}
			}
			this.setOptimistLock( lNextOptimistLock );
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the current object from the database
	 * @param _connection The connection being used
	 * @return Always true
	 * @throws GcgcCorruptedRegisterException if the object is not already in the database
	 */
	public boolean delete( java.sql.Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCriterioMed);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CRITERIO_MEDIDA");
			}
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Retrieves the data associated to an object from the database
	 * @param _connection The connection being used
	 * @param _idCriterioMed The id_criterio_med argument
	 * @return The filled object if successful, null otherwise
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static CenbdtInformeCriterioMedida read( java.sql.Connection _connection, long _idCriterioMed ) throws java.sql.SQLException {
		CenbdtInformeCriterioMedida refCenbdtInformeCriterioMedida = new CenbdtInformeCriterioMedida();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idCriterioMed );
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if ( rs.next() ) {
			refCenbdtInformeCriterioMedida.loadResultSet( rs );
		} else {
			refCenbdtInformeCriterioMedida = null;
		}
		ps.close();
		return refCenbdtInformeCriterioMedida;
	}

	/**
	 * Fills the data of the object from a ResultSet
	 * @param _rs The rs argument
	 * @throws SQLException If something is wrong with the SQL
	 */
	public void loadResultSet(java.sql.ResultSet _rs ) throws java.sql.SQLException {
		idCriterioMed = _rs.getLong("ID_CRITERIO_MED");
		idCriterioMedNull = _rs.wasNull();
		idCriterio = _rs.getLong("ID_CRITERIO");
		idCriterioNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		if( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		this.resetModifiedFlags();
	}


	/**
	 * Searchs rows from the table
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _sort The column name that we would like to use to order by the results
	 * @return A vector with the found rows
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort ) throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CRITERIO_MEDIDA ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtInformeCriterioMedidaes = new java.util.Vector();
		while( ls_rs.next() ) { 
			CenbdtInformeCriterioMedida myCenbdtInformeCriterioMedida = new CenbdtInformeCriterioMedida();
			myCenbdtInformeCriterioMedida.loadResultSet(ls_rs);
			myCenbdtInformeCriterioMedidaes.addElement(myCenbdtInformeCriterioMedida);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeCriterioMedidaes;
	}

	/**
	 * Searchs rows from the table
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _sort The column name that we would like to use to order by the results
	 * @return An iterator over the found rows
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort ) throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CRITERIO_MEDIDA ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeCriterioMedidaes = new SQLIterator(ls_rs);
		return itCenbdtInformeCriterioMedidaes;
	}

	/**
	 * Counts the number of rows from the table using the criteria passed
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @return The number of rows
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where ) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CRITERIO_MEDIDA ";
		if( _where != null && _where.trim().length() > 0 ) {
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
	 * Sums the values from a specific column of the table using a criteria
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _columnName The name column
	 * @return The sum result
	 * @throws SQLException If something is wrong with the SQL
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CRITERIO_MEDIDA ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Returns the result of a function from a specific column of the table using a criteria
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _columnName The name column
	 * @param _function The SQL aggregate function to apply
	 * @return The result otherwise null
	 * @throws SQLException If something is wrong with the SQL
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CRITERIO_MEDIDA ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			}
			else if ( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum from a specific column of the table using a criteria
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _columnName The name column
	 * @return The result
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum from a specific column of the table using a criteria
	 * @param _connection The connection being used
	 * @param _where The where clause to use, null or empty string if all rows
	 * @param _columnName The name column
	 * @return The result
	 * @throws SQLException If something is wrong with the SQL
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	

	/**
	 * Assigns a new Id for the current object
	 * @param _connection The _connection being used
	 */
	public void newId( java.sql.Connection _connection ) throws java.sql.SQLException {
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st =_connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_CRITERIO_M.NEXTVAL FROM DUAL");
			if (rs.next()){
				setIdCriterioMed(rs.getLong(1));
			}
			rs.close();
		} finally {
			if ( st != null ) {
				st.close();
			}
		}
	}

	/**
	 * Assigns a new Id for the current object
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if ( conn != null ) {
				refPool.freeConnection( conn );
			}
		}
	}

	/**
	 * This internal class is used to iterate on the rows resulting of a SQL
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		/**
		 * Creates and initialize the iterator using a ResultSet with the objects
		 * @param _rs The result set passed
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs; ne = rs.next();
		}

		/**
		 * Returns the information about the existence of more objects
		 * @return If exists more objects
		 */
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Returns the current object and advances the iterator to the next object
		 * @return The current CENBDT_INFORME_CRITERIO_MEDIDA
		 */
		public Object next() throws java.sql.SQLException {
			if( hasNext() ) {
				CenbdtInformeCriterioMedida myCenbdtInformeCriterioMedida = new CenbdtInformeCriterioMedida();
				myCenbdtInformeCriterioMedida.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInformeCriterioMedida;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the iterator
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
