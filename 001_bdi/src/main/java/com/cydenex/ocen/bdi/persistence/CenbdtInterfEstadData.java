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
import java.util.Vector;

/**
 * Class for handling access to the Data_Model table: CENBDT_INTERF_ESTAD_DATA
 */
public class CenbdtInterfEstadData {
private static final String SQL_INSERT_ALL =
		  "INSERT INTO CENBDT_INTERF_ESTAD_DATA"
		+ "(ID_DATO,ORDEN,DATO,VALOR_DATO,CREATE_DATE,"
		+ "UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES"
		+ "(?,?,?,?,?,?,?,?,?)"
	;
	
	private static final String SQL_DELETE =
		  "DELETE FROM CENBDT_INTERF_ESTAD_DATA "
		+ "WHERE ID_DATO=? AND ORDEN=? AND OPTIMIST_LOCK=?"
	;
	
	private static final String SQL_READ =
		  "SELECT * FROM CENBDT_INTERF_ESTAD_DATA "
		+ "WHERE ID_DATO=? AND ORDEN=?"
	;
	
/**
 * Field CENBDT_INTERF_ESTAD_DATA.ID_DATO
 */
	private long				idDato;
	private boolean				idDatoNull		= true;
	private boolean				idDatoModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.ORDEN
 */
	private long				orden;
	private boolean				ordenNull		= true;
	private boolean				ordenModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.DATO
 */
	private String				dato;
	private boolean				datoNull		= true;
	private boolean				datoModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.VALOR_DATO
 */
	private String				valorDato;
	private boolean				valorDatoNull		= true;
	private boolean				valorDatoModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.CREATE_DATE
 */
	private Date				createDate;
	private boolean				createDateNull		= true;
	private boolean				createDateModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.UPDATE_DATE
 */
	private Date				updateDate;
	private boolean				updateDateNull		= true;
	private boolean				updateDateModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.UPDATE_PROGRAM
 */
	private String				updateProgram;
	private boolean				updateProgramNull		= true;
	private boolean				updateProgramModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.UPDATE_USER
 */
	private String				updateUser;
	private boolean				updateUserNull		= true;
	private boolean				updateUserModified	= false;

/**
 * Field CENBDT_INTERF_ESTAD_DATA.OPTIMIST_LOCK
 */
	private long				optimistLock;
	private boolean				optimistLockNull		= true;
	private boolean				optimistLockModified	= false;

/**
 * Field accessors methods
 */
		/**
		 * Getter method for attribute ID_DATO
		 * @return long
		 */
		public long getIdDato() {
			return idDato;
		}

		/**
		 * Setter method for attribute ID_DATO
		 * @param _idDato
		 */
		public void setIdDato(long _idDato) {
			idDato = _idDato;
			idDatoModified = true;
			idDatoNull = false;
		}

		/**
		 * Setter method for nullifying the attribute ID_DATO
		 */
		public void setNullIdDato() {
			this.idDato = 0L;
			idDatoModified = true;
			idDatoNull = true;
		}
		
		/**
		 * Getter method for attribute sumatory ID_DATO
		 * @param _connection
		 * @param _where
		 * @return double
		 */
		public static double sumIdDato(Connection _connection, String _where) throws SQLException{
			return sumByCriteria(_connection, _where, "ID_DATO");
		}
	
		/**
		 * Determines if the attribute ID_DATO is null
		 * @return boolean
		 */
		public boolean isNullIdDato(){
			return idDatoNull;
		}

		/**
		 * Getter method for attribute ORDEN
		 * @return long
		 */
		public long getOrden() {
			return orden;
		}

		/**
		 * Setter method for attribute ORDEN
		 * @param _orden
		 */
		public void setOrden(long _orden) {
			orden = _orden;
			ordenModified = true;
			ordenNull = false;
		}

		/**
		 * Setter method for nullifying the attribute ORDEN
		 */
		public void setNullOrden() {
			this.orden = 0L;
			ordenModified = true;
			ordenNull = true;
		}
		
		/**
		 * Getter method for attribute sumatory ORDEN
		 * @param _connection
		 * @param _where
		 * @return double
		 */
		public static double sumOrden(Connection _connection, String _where) throws SQLException{
			return sumByCriteria(_connection, _where, "ORDEN");
		}
	
		/**
		 * Determines if the attribute ORDEN is null
		 * @return boolean
		 */
		public boolean isNullOrden(){
			return ordenNull;
		}

		/**
		 * Getter method for attribute DATO
		 * @return String
		 */
		public String getDato() {
			return dato == null 
				? ""
				: dato.equals("null") ? "" : dato;
		}

		/**
		 * Setter method for attribute DATO
		 * @param _dato
		 */
		public void setDato(String _dato) {
			dato = _dato; 
			datoModified = true;
			datoNull = dato == null;
		}

	
		/**
		 * Setter method for nullifying the attribute DATO
		 */
		public void setNullDato() {
			this.dato = null;
			datoModified = true;
			datoNull = true;
		}

		/**
		 * Determines if the attribute DATO is null
		 * @return boolean
		 */
		public boolean isNullDato(){
			return datoNull;
		}

		/**
		 * Getter method for attribute VALOR_DATO
		 * @return String
		 */
		public String getValorDato() {
			return valorDato == null 
				? ""
				: valorDato.equals("null") ? "" : valorDato;
		}

		/**
		 * Setter method for attribute VALOR_DATO
		 * @param _valorDato
		 */
		public void setValorDato(String _valorDato) {
			valorDato = _valorDato; 
			valorDatoModified = true;
			valorDatoNull = valorDato == null;
		}

	
		/**
		 * Setter method for nullifying the attribute VALOR_DATO
		 */
		public void setNullValorDato() {
			this.valorDato = null;
			valorDatoModified = true;
			valorDatoNull = true;
		}

		/**
		 * Determines if the attribute VALOR_DATO is null
		 * @return boolean
		 */
		public boolean isNullValorDato(){
			return valorDatoNull;
		}

		/**
		 * Getter method for attribute CREATE_DATE
		 * @return Date
		 */
		public Date getCreateDate() {
			return createDate;
		}

		/**
		 * Setter method for attribute CREATE_DATE
		 * @param _createDate
		 */
		public void setCreateDate(Date _createDate) {
			createDate = _createDate;
			createDateModified = true;
			createDateNull = createDate == null;
		}
		
		public void setCreateDateExtended(Date _createDate) {
			createDate = _createDate;
			createDateModified = true;
			createDateNull = createDate == null;
		}

		/**
		 * Setter method for nullifying the attribute CREATE_DATE
		 */
		public void setNullCreateDate() {
			this.createDate = null;
			createDateModified = true;
			createDateNull = true;
		}

		/**
		 * Determines if the attribute CREATE_DATE is null
		 * @return boolean
		 */
		public boolean isNullCreateDate(){
			return createDateNull;
		}

		/**
		 * Getter method for attribute UPDATE_DATE
		 * @return Date
		 */
		public Date getUpdateDate() {
			return updateDate;
		}

		/**
		 * Setter method for attribute UPDATE_DATE
		 * @param _updateDate
		 */
		public void setUpdateDate(Date _updateDate) {
			updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
			updateDateModified = true;
			updateDateNull = updateDate == null;
		}
		
		public void setUpdateDateExtended(Date _updateDate) {
			updateDate = _updateDate;
			updateDateModified = true;
			updateDateNull = updateDate == null;
		}

	
		/**
		 * Setter method for nullifying the attribute UPDATE_DATE
		 */
		public void setNullUpdateDate() {
			this.updateDate = null;
			updateDateModified = true;
			updateDateNull = true;
		}

		/**
		 * Determines if the attribute UPDATE_DATE is null
		 * @return boolean
		 */
		public boolean isNullUpdateDate(){
			return updateDateNull;
		}

		/**
		 * Getter method for attribute UPDATE_PROGRAM
		 * @return String
		 */
		public String getUpdateProgram() {
			return updateProgram == null 
				? ""
				: updateProgram.equals("null") ? "" : updateProgram;
		}

		/**
		 * Setter method for attribute UPDATE_PROGRAM
		 * @param _updateProgram
		 */
		public void setUpdateProgram(String _updateProgram) {
			updateProgram = _updateProgram; 
			updateProgramModified = true;
			updateProgramNull = updateProgram == null;
		}

	
		/**
		 * Setter method for nullifying the attribute UPDATE_PROGRAM
		 */
		public void setNullUpdateProgram() {
			this.updateProgram = null;
			updateProgramModified = true;
			updateProgramNull = true;
		}

		/**
		 * Determines if the attribute UPDATE_PROGRAM is null
		 * @return boolean
		 */
		public boolean isNullUpdateProgram(){
			return updateProgramNull;
		}

		/**
		 * Getter method for attribute UPDATE_USER
		 * @return String
		 */
		public String getUpdateUser() {
			return updateUser == null 
				? ""
				: updateUser.equals("null") ? "" : updateUser;
		}

		/**
		 * Setter method for attribute UPDATE_USER
		 * @param _updateUser
		 */
		public void setUpdateUser(String _updateUser) {
			updateUser = _updateUser; 
			updateUserModified = true;
			updateUserNull = updateUser == null;
		}

	
		/**
		 * Setter method for nullifying the attribute UPDATE_USER
		 */
		public void setNullUpdateUser() {
			this.updateUser = null;
			updateUserModified = true;
			updateUserNull = true;
		}

		/**
		 * Determines if the attribute UPDATE_USER is null
		 * @return boolean
		 */
		public boolean isNullUpdateUser(){
			return updateUserNull;
		}

		/**
		 * Getter method for attribute OPTIMIST_LOCK
		 * @return long
		 */
		public long getOptimistLock() {
			return optimistLock;
		}

		/**
		 * Setter method for attribute OPTIMIST_LOCK
		 * @param _optimistLock
		 */
		public void setOptimistLock(long _optimistLock) {
			optimistLock = _optimistLock;
			optimistLockModified = true;
			optimistLockNull = false;
		}

		/**
		 * Setter method for nullifying the attribute OPTIMIST_LOCK
		 */
		public void setNullOptimistLock() {
			this.optimistLock = 0L;
			optimistLockModified = true;
			optimistLockNull = true;
		}
		
		/**
		 * Getter method for attribute sumatory OPTIMIST_LOCK
		 * @param _connection
		 * @param _where
		 * @return double
		 */
		public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
			return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}
	
		/**
		 * Determines if the attribute OPTIMIST_LOCK is null
		 * @return boolean
		 */
		public boolean isNullOptimistLock(){
			return optimistLockNull;
		}

/**
 * Makes a deep copy of this object.
 * @return CenbdtInterfEstadData, a new instance of this object as a deep copy
 */
	public CenbdtInterfEstadData copy() {
		CenbdtInterfEstadData newObj = new CenbdtInterfEstadData();
		if (this.idDatoNull) {
			newObj.setNullIdDato();
		} else {
			newObj.setIdDato(this.getIdDato());
		}
		if (this.ordenNull) {
			newObj.setNullOrden();
		} else {
			newObj.setOrden(this.getOrden());
		}
		if (this.datoNull) {
			newObj.setNullDato();
		} else {
			newObj.setDato(this.getDato());
		}
		if (this.valorDatoNull) {
			newObj.setNullValorDato();
		} else {
			newObj.setValorDato(this.getValorDato());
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
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}


/**
 * Inserts/Creates a record/data in table: cenbdt_interf_estad_data
 * only the columns set in this object
 * @param Connection Data base connection
 */
	public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(113);
	StringBuffer strValues = new StringBuffer(27);
	char cFirstTime = ' ';
		if (!createDateModified) {
			this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		if (idDatoModified) {
			strColumns.append(cFirstTime).append('"').append("ID_DATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (ordenModified) {
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (datoModified) {
			strColumns.append(cFirstTime).append('"').append("DATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (valorDatoModified) {
			strColumns.append(cFirstTime).append('"').append("VALOR_DATO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERF_ESTAD_DATA").append('(').append(strColumns).append(')')
		.append(" VALUES ").append('(').append(strValues).append(')');

		PreparedStatement ps = null;
		int	iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idDatoModified) {
				if (idDatoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDato);
				}
				iIndex++;
			}
			if (ordenModified) {
				if (ordenNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.orden);
				}
				iIndex++;
			}
			if (datoModified) {
				if (datoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.dato);
				}
				iIndex++;
			}
			if (valorDatoModified) {
				if (valorDatoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.valorDato);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

/**
 * Inserts a record/data in table: cenbdt_interf_estad_data.
 * copies evey filed of this object to the table
 * @param Connection	dbc	Data base connection
 */
	public	boolean		insertAll(Connection _connection)
	throws	SQLException
	{
		PreparedStatement	ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDatoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDato);
			}
			iIndex ++;
			if (ordenNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.orden);
			}
			iIndex ++;
			if (datoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.dato);
			}
			iIndex ++;
			if (valorDatoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.valorDato);
			}
			iIndex ++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex ++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex ++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex ++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex ++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

/**
 * Updates/Modifies a record/data in table: cenbdt_interf_estad_data
 * only the columns set in this object
 * @param Connection dbc Data base connection
 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(131);
	char cFirstTime = ' ';
	boolean	hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;
		if (idDatoModified) {
			strSet.append(cFirstTime).append("ID_DATO").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified) {
			strSet.append(cFirstTime).append("ORDEN").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (datoModified) {
			strSet.append(cFirstTime).append("DATO").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorDatoModified) {
			strSet.append(cFirstTime).append("VALOR_DATO").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=").append('?');
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=").append('?');
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENBDT_INTERF_ESTAD_DATA").append(" SET ").append(strSet)
			.append(" WHERE ").append(SQL_DELETE.substring(SQL_DELETE.indexOf("WHERE") + 6));

			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if (idDatoModified) {
					if (idDatoNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idDato);
					}
					iIndex ++;
				}
				if (ordenModified) {
					if (ordenNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.orden);
					}
					iIndex ++;
				}
				if (datoModified) {
					if (datoNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.dato);
					}
					iIndex ++;
				}
				if (valorDatoModified) {
					if (valorDatoNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.valorDato);
					}
					iIndex ++;
				}
				if (createDateModified) {
					if (createDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex ++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex ++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}
					iIndex ++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateUser);
					}
					iIndex ++;
				}
				// the lock counter wraps back to 1 after 99
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex ++;
				ps.setLong(iIndex, this.idDato);
				iIndex ++;
				ps.setLong(iIndex, this.orden);
				iIndex ++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_ESTAD_DATA");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

/**
 * Deletes current object from its corresponding table
 * @param Connection dbc
 */
	public	boolean		delete(Connection _connection)
	throws	SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement	ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idDato);
			iIndex ++;
			ps.setLong(iIndex, this.orden);
			iIndex ++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_ESTAD_DATA");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

/**
 * Selects from its corresponding table a CenbdtInterfEstadData object with the required key
 * @param Connection dbc			Data base connection
 * @param long		idDato
 * @param long		orden
 */
	public	static CenbdtInterfEstadData		read(Connection _connection, long _idDato, long _orden)
	throws	SQLException
	{
		CenbdtInterfEstadData	refCenbdtInterfEstadData = new CenbdtInterfEstadData();
		PreparedStatement				ps = null;
		ResultSet						rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDato);
		iIndex ++;
		ps.setLong(iIndex, _orden);
		iIndex ++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInterfEstadData.loadResultSet(rs);
		} else {
			refCenbdtInterfEstadData = null;
		}
		ps.close();
		return refCenbdtInterfEstadData;
	}

/**
 * Loads current ResultSet data into this object. That ResultSet is generated from a SelecteStatement,
 * so it have to have all columns needeed to create a CenbdtInterfEstadData object.
 * @param ResultSet	_rs	recordset previously loaded
 */
	public	void	loadResultSet(ResultSet _rs)
	throws	SQLException
	{
		this.idDato = _rs.getLong("ID_DATO");
		this.idDatoNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		this.dato = _rs.getString("DATO");
		this.datoNull = _rs.wasNull();
		this.valorDato = _rs.getString("VALOR_DATO");
		this.valorDatoNull = _rs.wasNull();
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
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}

/**
 * Returns all CenbdtInterfEstadData objects found in table accourding where condition
 * formatted with where reserved word included
 * @param Connection	_connection
 * @param String	_where
 * @param String	_sort
 */
	public	static	Vector	search(Connection _connection, String _where, String _sort)
	throws	SQLException
	{
		String	query = "SELECT * FROM CENBDT_INTERF_ESTAD_DATA ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += (" ORDER BY " + _sort + " ");
		}
	    Statement 	myStatement = _connection.createStatement();
	    ResultSet	ls_rs = myStatement.executeQuery(query);
	    Vector 		myCenbdtInterfEstadDataes = new Vector();
	    CenbdtInterfEstadData		myCenbdtInterfEstadData;
		while (ls_rs.next()) {
			myCenbdtInterfEstadData = new CenbdtInterfEstadData();
			myCenbdtInterfEstadData.loadResultSet(ls_rs);
			myCenbdtInterfEstadDataes.addElement(myCenbdtInterfEstadData);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInterfEstadDataes;
	}

/**
 * Returns records count for this table according a where condition
 * @param Connection _connection
 * @param String _where
 */
	public	static long countByCriteria(Connection _connection, String _where)
	throws	SQLException
	{
		String	query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERF_ESTAD_DATA ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
	    Statement 	myStatement = _connection.createStatement();
	    ResultSet	ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    long	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

/**
 * Returns sumatory for specified column in this table according a where condition
 * @param Connection _connection
 * @param String _where
 * @param String _columnName
 */
	private	static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws	SQLException
	{
		String	query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERF_ESTAD_DATA ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
	    Statement 	myStatement = _connection.createStatement();
	    ResultSet	ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    double	ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

/**
 * Returns the result of the given aggregate function for specified column in this table according a where condition
 * @param Connection _connection
 * @param String _where
 * @param String _columnName
 * @param String _function
 */
	private	static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws	SQLException
	{
		String	query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERF_ESTAD_DATA ";
		if (_where != null && _where.trim().length() > 0) {
			query += ("WHERE " + _where + " ");
		}
	    Statement 	myStatement = _connection.createStatement();
	    ResultSet	ls_rs = myStatement.executeQuery(query);
	    Object	obj_result = null;
	    if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

/**
 * Returns greateast value for specified column in this table according a where condition
 * @param Connection _connection
 * @param String _where
 * @param String _columnName
 */
	public 	static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws	SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

/**
 * Returns lowest value for specified column in this table according a where condition
 * @param Connection _connection
 * @param String _where
 * @param String _columnName
 */
	public 	static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws	SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

/** sets the primary key(s) for this table
 * taking the next value of the corresponding sequence
 * @param Connection conn object
 */
public void newId(Connection _connection) throws SQLException {
	Connection conn = null;
	ResultSet rs = null;
	Statement st = null;
	try {
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENBDT_SEQ_INTERF_ESTAD_DATA.NEXTVAL FROM DUAL");
		if (rs.next()) {
			setIdDato(rs.getLong(1));
		}
		rs.close();
	} finally {
		if (st != null) {
			st.close();
		}
	}
}

/** sets the primary key(s) for this table
 * taking the next value of the corresponding sequence
 * @param no parameters
 */
public void newId() throws SQLException {
	Pool		refPool = Pool.getInstance();
	Connection	conn = null;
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
