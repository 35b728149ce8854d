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

/**
 * Persistence class for the table CENBDT_CALENDARIO_ENTIDAD.
 */
public class CenbdtCalendarioEntidad {

	// Constants

	private static final String TABLE_NAME = "CENBDT_CALENDARIO_ENTIDAD";
		
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENBDT_CALENDARIO_ENTIDAD(ID_CALENDARIO_ENTIDAD,COD_TIPO_ENTIDAD,COD_ENTIDAD,DIA,FESTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
   	
	private static final String SQL_DELETE = "DELETE FROM " + TABLE_NAME + " WHERE " + "ID_CALENDARIO_ENTIDAD=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM " + TABLE_NAME + " WHERE " + "ID_CALENDARIO_ENTIDAD=?";

	
	// Columns Attributes

	private long idCalendarioEntidad;

	private boolean idCalendarioEntidadNull = true;

	private boolean idCalendarioEntidadModified = false;

		
	private String codTipoEntidad;

	private boolean codTipoEntidadNull = true;

	private boolean codTipoEntidadModified = false;

		
	private String codEntidad;

	private boolean codEntidadNull = true;

	private boolean codEntidadModified = false;

		
	private Date dia;

	private boolean diaNull = true;

	private boolean diaModified = false;

		
	private String festivo;

	private boolean festivoNull = true;

	private boolean festivoModified = false;

		
	private Date createDate;

	private boolean createDateNull = true;

	private boolean createDateModified = false;

		
	private Date updateDate;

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

	
	// Access methods for columns


	public long getIdCalendarioEntidad() {
		return idCalendarioEntidad;
	}
	
	public void setIdCalendarioEntidad(long _idCalendarioEntidad) {
		this.idCalendarioEntidad = _idCalendarioEntidad;
		idCalendarioEntidadModified = true;
		idCalendarioEntidadNull = false;
	}
	
	public void setNullIdCalendarioEntidad() {
		this.idCalendarioEntidad = 0;
		idCalendarioEntidadModified = true;
		idCalendarioEntidadNull = true;
	}
	
	public static double sumIdCalendarioEntidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CALENDARIO_ENTIDAD");
	}
	
	public boolean isNullIdCalendarioEntidad() {
		return idCalendarioEntidadNull;
	}
	
	
	
	public String getCodTipoEntidad() {
		if (codTipoEntidad == null) {
			return "";
		} else {
			if (codTipoEntidad.equals("null")) {
				return "";
			}
		}
		return codTipoEntidad;
	}
	
	public void setCodTipoEntidad(String _codTipoEntidad) {
		this.codTipoEntidad = _codTipoEntidad;
		codTipoEntidadModified = true;
		codTipoEntidadNull = (codTipoEntidad == null);
	}
	
	public void setNullCodTipoEntidad() {
		this.codTipoEntidad = null;
		codTipoEntidadModified = true;
		codTipoEntidadNull = true;
	}
	
	public boolean isNullCodTipoEntidad() {
		return codTipoEntidadNull;
	}
	
	
	
	public String getCodEntidad() {
		if (codEntidad == null) {
			return "";
		} else {
			if (codEntidad.equals("null")) {
				return "";
			}
		}
		return codEntidad;
	}
	
	public void setCodEntidad(String _codEntidad) {
		this.codEntidad = _codEntidad;
		codEntidadModified = true;
		codEntidadNull = (codEntidad == null);
	}
	
	public void setNullCodEntidad() {
		this.codEntidad = null;
		codEntidadModified = true;
		codEntidadNull = true;
	}
	
	public boolean isNullCodEntidad() {
		return codEntidadNull;
	}
	
	
	
	public Date getDia() {
		return dia;
	}
	
	public void setDia(Date _dia) {
		this.dia = SQLLanguageHelper.simpleDateWithoutTime(_dia);
		diaModified = true;
		diaNull = (dia == null);
	}
	
	public void setDiaExtended(Date _dia) {
		this.dia = _dia;
		diaModified = true;
		diaNull = (dia == null);
	}
	
	public void setNullDia() {
		this.dia = null;
		diaModified = true;
		diaNull = true;
	}
	
	public boolean isNullDia() {
		return diaNull;
	}
	
	
	
	public String getFestivo() {
		if (festivo == null) {
			return "";
		} else {
			if (festivo.equals("null")) {
				return "";
			}
		}
		return festivo;
	}
	
	public void setFestivo(String _festivo) {
		this.festivo = _festivo;
		festivoModified = true;
		festivoNull = (festivo == null);
	}
	
	public void setNullFestivo() {
		this.festivo = null;
		festivoModified = true;
		festivoNull = true;
	}
	
	public boolean isNullFestivo() {
		return festivoNull;
	}
	
	
	
	public Date getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setNullCreateDate() {
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	
	
	public Date getUpdateDate() {
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setNullUpdateDate() {
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	
	
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else {
			if (updateUser.equals("null")) {
				return "";
			}
		}
		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	public void setNullUpdateUser() {
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	
	
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else {
			if (updateProgram.equals("null")) {
				return "";
			}
		}
		return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	public void setNullUpdateProgram() {
		this.updateProgram = null;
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
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	

	/** 
	 * Return a copy of this object
	 * @return a copy of this object 
	 */
	public CenbdtCalendarioEntidad copy() {
		CenbdtCalendarioEntidad newObj = new CenbdtCalendarioEntidad();
		
		if (idCalendarioEntidadNull) newObj.setNullIdCalendarioEntidad(); else newObj.setIdCalendarioEntidad(getIdCalendarioEntidad());
		if (codTipoEntidadNull) newObj.setNullCodTipoEntidad(); else newObj.setCodTipoEntidad(getCodTipoEntidad());
		if (codEntidadNull) newObj.setNullCodEntidad(); else newObj.setCodEntidad(getCodEntidad());
		if (diaNull) newObj.setNullDia(); else newObj.setDia(getDia());
		if (festivoNull) newObj.setNullFestivo(); else newObj.setFestivo(getFestivo());
		if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}
	


	/**
	 * Inner function. DO NOT directly invoke. Used by the public API methods
	 * to clear the modified flags of all columns.
	 */
	protected void resetModifiedFlags() {
		idCalendarioEntidadModified = false;
		codTipoEntidadModified = false;
		codEntidadModified = false;
		diaModified = false;
		festivoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Inner function. DO NOT directly invoke. Used by the public API methods
	 * to mark all columns as modified.
	 */
	protected void setModifiedFlags() {
		idCalendarioEntidadModified = true;
		codTipoEntidadModified = true;
		codEntidadModified = true;
		diaModified = true;
		festivoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * It inserts the object in the table.
	 * @param _connection The transactional context of the execution. 
	 * @return true the object has been inserted.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(148);
		StringBuffer strValues = new StringBuffer(30);

		char cFirstTime = ' ';

		if (idCalendarioEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CALENDARIO_ENTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_ENTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ENTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (festivoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FESTIVO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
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

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO " + TABLE_NAME + "(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idCalendarioEntidadModified) {
				if (idCalendarioEntidadNull) 	ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, idCalendarioEntidad);
				iIndex++;
			}
			if (codTipoEntidadModified) {
				if (codTipoEntidadNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTipoEntidad);
				iIndex++;
			}
			if (codEntidadModified) {
				if (codEntidadNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codEntidad);
				iIndex++;
			}
			if (diaModified) {
				if (diaNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
				iIndex++;
			}
			if (festivoModified) {
				if (festivoNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, festivo);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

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
	 * It inserts the object in the table. It modifies all table columns setting them to the current value.
	 * @param _connection The transactional context of the execution. 
	 * @return true the object has been inserted.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCalendarioEntidadNull) 	ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex, idCalendarioEntidad);
			iIndex++;
			if (codTipoEntidadNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codTipoEntidad);
			iIndex++;
			if (codEntidadNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, codEntidad);
			iIndex++;
			if (diaNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
			iIndex++;
			if (festivoNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, festivo);
			iIndex++;
			if (createDateNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull) 	ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull) 	ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex, updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;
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
	 * It updates the object in the table.
	 * @param _connection The transactional context of the execution. 
	 * @return true if the object has been updated.
	 * @throws SQLException If an unexpected SQL error happens.
	 * @throws GcgcCorruptedRegisterException If the record has been corrupted.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(168);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idCalendarioEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CALENDARIO_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ENTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (diaModified) {
			strSet.append(cFirstTime);
			strSet.append("DIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (festivoModified) {
			strSet.append(cFirstTime);
			strSet.append("FESTIVO");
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
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(87 + strSet.length());
			strSentence.append("UPDATE " + TABLE_NAME + " SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE " + "ID_CALENDARIO_ENTIDAD=?" + " AND " + "OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			int cRows = 0;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idCalendarioEntidadModified) {
					if (idCalendarioEntidadNull) 	psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex, idCalendarioEntidad);
					iIndex++;
				}
				if (codTipoEntidadModified) {
					if (codTipoEntidadNull) 	psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codTipoEntidad);
					iIndex++;
				}
				if (codEntidadModified) {
					if (codEntidadNull) 	psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, codEntidad);
					iIndex++;
				}
				if (diaModified) {
					if (diaNull) 	psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new Timestamp(dia.getTime()));
					iIndex++;
				}
				if (festivoModified) {
					if (festivoNull) 	psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, festivo);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) 	psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) 	psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) 	psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) 	psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idCalendarioEntidad);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				cRows = psUpdate.executeUpdate();

				if (cRows == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + TABLE_NAME);
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * It deletes the object in the table.
	 * @param _connection The transactional context of the execution. 
	 * @return true if the object has been deleted.
	 * @throws SQLException If an unexpected SQL error happens.
	 * @throws GcgcCorruptedRegisterException If the record has been corrupted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCalendarioEntidad);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			iIndex++;
			int cRows = ps.executeUpdate();

			if (cRows == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + TABLE_NAME);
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
	 * Fills the object with the result set fields. This method is intended to be used when reading records.
	 * @param _rs The current select resulset registry.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idCalendarioEntidad = _rs.getLong("ID_CALENDARIO_ENTIDAD");
		idCalendarioEntidadNull = _rs.wasNull();
		codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
		codTipoEntidadNull = _rs.wasNull();
		codEntidad = _rs.getString("COD_ENTIDAD");
		codEntidadNull = _rs.wasNull();
		if (_rs.getDate("DIA") != null) {	
			dia = new java.sql.Date(_rs.getDate("DIA").getTime());
		} else {
			dia = null;
		}
		diaNull = _rs.wasNull();
		festivo = _rs.getString("FESTIVO");
		festivoNull = _rs.wasNull();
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

		resetModifiedFlags();
	}
	/**
	 * Fills the object searching by the primary key. This method can be used to load the object thoroughly
	 * searching by the primary key columns.
	 * @param _connection The transactional context of the execution. 
	 * @param _idCalendarioEntidad Column ID_CALENDARIO_ENTIDAD
	 * @return CenbdtCalendarioEntidad if found, otherwise null
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public static CenbdtCalendarioEntidad read(Connection _connection, long _idCalendarioEntidad) throws SQLException {
		CenbdtCalendarioEntidad refCenbdtCalendarioEntidad = new CenbdtCalendarioEntidad();

		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalendarioEntidad);
		iIndex++;
		rs = ps.executeQuery();

		if (rs.next()) {			
			refCenbdtCalendarioEntidad.loadResultSet(rs);
		} else {
			refCenbdtCalendarioEntidad = null;
		}
		ps.close();

		return refCenbdtCalendarioEntidad;
	}
	
	/**
	 * It returns a collection with all the records that meet the specified condition.
	 * ATTENTION: please use this method only if the number of records is short.
	 * This method doesn't use cursors, so, it has to get all the records in memory.
	 * @param _connection The transactional context of the execution. 
	 * @param _where The SQL where sentence (without the where itself). 
	 * @param _sort The SQL sorting (without sortby) sentence. 
	 * @return a collection with all the records that meet the specified condition.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + TABLE_NAME + " ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtCalendarioEntidades = new Vector();
		
		while (ls_rs.next()) {
			CenbdtCalendarioEntidad myCenbdtCalendarioEntidad = new CenbdtCalendarioEntidad();
			myCenbdtCalendarioEntidad.loadResultSet(ls_rs);
			myCenbdtCalendarioEntidades.addElement(myCenbdtCalendarioEntidad);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtCalendarioEntidades;
	}


	/**
	 * It returns an Iterator with all the records that meet the specified condition.
	 * It keeps the result set open and returns an Iterator to obtain the result data.
	 * In the returned Iterator, you must invoke the method 'close' to close the result set and its statement.
	 * @param _connection The transactional context of the execution. 
	 * @param _where The SQL where sentence (without the where itself). 
	 * @param _sort The SQL sorting (without sortby) sentence. 
	 * @return an Iterator with all the records that meet the specified condition.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + TABLE_NAME + " ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtCalendarioEntidades = new SQLIterator(ls_rs);
		return itCenbdtCalendarioEntidades;
	}


    /**
     * Use this function to know the number of rows that a "search" will return.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + TABLE_NAME + " ";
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

	private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + TABLE_NAME + " ";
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

	
	private static Object functionByCriteria(Connection _connection, String _where,String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + TABLE_NAME + " ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	
	public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * It generates a new Id from a database sequence and assigns it to the current object.
	 * It takes the next value of the requested sequence to build a new Id.
	 * @param _connection The transactional context of the execution. 
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdCalendarioEntidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CAL_ENTIDAD", getClass().getName(), _connection));
	}

	/**
	 * It generates a new Id from a database sequence and assigns it to the current object.
	 * It takes the next value of the requested sequence to build a new Id.
	 * The running connection will be taken from the connection pool.
	 * @throws SQLException If an unexpected SQL error happens.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection(); 
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Inner class to manage the data iteration 
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;		
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException{
			return ne;
		}
		
		public Object next() throws SQLException {			
			if (hasNext()) {
				CenbdtCalendarioEntidad myCenbdtCalendarioEntidad = new CenbdtCalendarioEntidad();
				myCenbdtCalendarioEntidad.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtCalendarioEntidad;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
