package com.cydenex.ocen.mam.measures.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamLabFuels {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_LAB_FUELS(COD_FUEL,DESCRIPTION,COD_FUEL_LAB,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAM_LAB_FUELS WHERE COD_FUEL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAM_LAB_FUELS WHERE COD_FUEL=?";

	private long codFuel;
	private boolean codFuelNull = true;
	private boolean codFuelModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private String codFuelLab;
	private boolean codFuelLabNull = true;
	private boolean codFuelLabModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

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

	/**
  * devuelve el valor del campo cod_fuel
  *
  * @return	valor del campo cod_fuel
  *
  * @see	#getCodFuel()
  */
	public long getCodFuel() {
		return codFuel;
	}

	/**
  * guarda el valor del campo cod_fuel
  *
  * @param	_codFuel valor a guardar en el campo cod_fuel
  *
  * @see	#getCodFuel()
  */
	public void setCodFuel(long _codFuel) {
		this.codFuel = _codFuel;
		this.codFuelModified = true;
		this.codFuelNull = false;
	}
	/**
  * pone a nulo el contenido del campo cod_fuel
  *
  * @see	#setCodFuel(long)
  */
	public void setNullCodFuel()

	{
		this.codFuel = 0;
		this.codFuelModified = true;
		this.codFuelNull = true;
	}
	/**
  * Suma los valores del campo cod_fuel
  *
  * @param	_connection conexion con la base de datos
  * @param	_where cadena con la clausula WHERE para filtrar los resultados
  * @return	Suma del campo cod_fuel
  * @throws	SQLException en caso de existir error externo.
  * @see	#getCodFuel()
  */
	public static double sumCodFuel(Connection _connection, String _where)
		throws SQLException {
		return CenmamLabFuels.sumByCriteria(_connection, _where, "COD_FUEL");
	}
	/**
  * devuelve <b>true</b> si el contenido del campo cod_fuel
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo cod_fuel
  * es nulo.
  *
  * @see	#getCodFuel()
  */
	public boolean isNullCodFuel() {
		return codFuelNull;
	}

	/**
  * devuelve el valor del campo description
  *
  * @return	valor del campo description
  *
  * @see	#getDescription()
  */
	public String getDescription() {
		if (description == null)
			return "";
		if (description.equals("null"))
			return "";
		return description;
	}

	/**
  * guarda el valor del campo description
  *
  * @param	_description valor a guardar en el campo description
  *
  * @see	#getDescription()
  */
	public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = (this.description == null);
	}
	/**
  * pone a nulo el contenido del campo description
  *
  * @see	#setDescription(String)
  */
	public void setNullDescription()

	{
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo description
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo description
  * es nulo.
  *
  * @see	#getDescription()
  */
	public boolean isNullDescription() {
		return descriptionNull;
	}

	/**
  * devuelve el valor del campo cod_fuel_lab
  *
  * @return	valor del campo cod_fuel_lab
  *
  * @see	#getCodFuelLab()
  */
	public String getCodFuelLab() {
		if (codFuelLab == null)
			return "";
		if (codFuelLab.equals("null"))
			return "";
		return codFuelLab;
	}

	/**
  * guarda el valor del campo cod_fuel_lab
  *
  * @param	_codFuelLab valor a guardar en el campo cod_fuel_lab
  *
  * @see	#getCodFuelLab()
  */
	public void setCodFuelLab(String _codFuelLab) {
		this.codFuelLab = _codFuelLab;
		this.codFuelLabModified = true;
		this.codFuelLabNull = (this.codFuelLab == null);
	}
	/**
  * pone a nulo el contenido del campo cod_fuel_lab
  *
  * @see	#setCodFuelLab(String)
  */
	public void setNullCodFuelLab()

	{
		this.codFuelLab = null;
		this.codFuelLabModified = true;
		this.codFuelLabNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo cod_fuel_lab
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo cod_fuel_lab
  * es nulo.
  *
  * @see	#getCodFuelLab()
  */
	public boolean isNullCodFuelLab() {
		return codFuelLabNull;
	}

	/**
  * devuelve el valor del campo optimist_lock
  *
  * @return	valor del campo optimist_lock
  *
  * @see	#getOptimistLock()
  */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
  * guarda el valor del campo optimist_lock
  *
  * @param	_optimistLock valor a guardar en el campo optimist_lock
  *
  * @see	#getOptimistLock()
  */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/**
  * pone a nulo el contenido del campo optimist_lock
  *
  * @see	#setOptimistLock(long)
  */
	public void setNullOptimistLock()

	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
  * Suma los valores del campo optimist_lock
  *
  * @param	_connection conexion con la base de datos
  * @param	_where cadena con la clausula WHERE para filtrar los resultados
  * @return	Suma del campo optimist_lock
  * @throws	SQLException en caso de existir error externo.
  * @see	#getOptimistLock()
  */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return CenmamLabFuels.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
  * devuelve <b>true</b> si el contenido del campo optimist_lock
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo optimist_lock
  * es nulo.
  *
  * @see	#getOptimistLock()
  */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
  * devuelve el valor del campo create_date
  *
  * @return	valor del campo create_date
  *
  * @see	#getCreateDate()
  */
	public Date getCreateDate() {
		return createDate;
	}

	/**
  * guarda el valor del campo create_date
  *
  * @param	_createDate valor a guardar en el campo create_date
  *
  * @see	#getCreateDate()
  */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
  * pone a nulo el contenido del campo create_date
  *
  * @see	#setCreateDate(Date)
  */
	public void setNullCreateDate()

	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo create_date
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo create_date
  * es nulo.
  *
  * @see	#getCreateDate()
  */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
  * devuelve el valor del campo update_date
  *
  * @return	valor del campo update_date
  *
  * @see	#getUpdateDate()
  */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
  * guarda el valor del campo update_date
  *
  * @param	_updateDate valor a guardar en el campo update_date
  *
  * @see	#getUpdateDate()
  */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
  * pone a nulo el contenido del campo update_date
  *
  * @see	#setUpdateDate(Date)
  */
	public void setNullUpdateDate()

	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo update_date
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo update_date
  * es nulo.
  *
  * @see	#getUpdateDate()
  */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
  * devuelve el valor del campo update_user
  *
  * @return	valor del campo update_user
  *
  * @see	#getUpdateUser()
  */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
  * guarda el valor del campo update_user
  *
  * @param	_updateUser valor a guardar en el campo update_user
  *
  * @see	#getUpdateUser()
  */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	/**
  * pone a nulo el contenido del campo update_user
  *
  * @see	#setUpdateUser(String)
  */
	public void setNullUpdateUser()

	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo update_user
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo update_user
  * es nulo.
  *
  * @see	#getUpdateUser()
  */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
  * devuelve el valor del campo update_program
  *
  * @return	valor del campo update_program
  *
  * @see	#getUpdateProgram()
  */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
  * guarda el valor del campo update_program
  *
  * @param	_updateProgram valor a guardar en el campo update_program
  *
  * @see	#getUpdateProgram()
  */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	/**
  * pone a nulo el contenido del campo update_program
  *
  * @see	#setUpdateProgram(String)
  */
	public void setNullUpdateProgram()

	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
  * devuelve <b>true</b> si el contenido del campo update_program
  * es nulo
  *
  * @return	<b>true</b> si el contenido del campo update_program
  * es nulo.
  *
  * @see	#getUpdateProgram()
  */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public CenmamLabFuels copy() {
		CenmamLabFuels newObj = new CenmamLabFuels();
		if (this.codFuelNull)
			newObj.setNullCodFuel();
		else
			newObj.setCodFuel(this.getCodFuel());
		if (this.descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(this.getDescription());
		if (this.codFuelLabNull)
			newObj.setNullCodFuelLab();
		else
			newObj.setCodFuelLab(this.getCodFuelLab());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		return newObj;
	}
	protected void resetModifiedFlags() {
		codFuelModified = false;
		descriptionModified = false;
		codFuelLabModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
	}
	protected void setModifiedFlags() {
		codFuelModified = true;
		descriptionModified = true;
		codFuelLabModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
	}

	/**
  * Inserta los datos de este objeto en la tabla CENMAM_LAB_FUELS de la base de datos
  *
  * @param   _connection conexion con la base de datos
  * @return  valor <b>true</b> si la operacion fue satisfactoria, <b>false</b> en caso contrario
  * @throws  SQLException en caso de existir error externo.
  *
  * @see	  #insertAll
  */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(115);
		StringBuffer strValues = new StringBuffer(6 * 4);
		char cFirstTime = ' ';
		if (codFuelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FUEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFuelLabModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FUEL_LAB");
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
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence =
			new StringBuffer(
				40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_LAB_FUELS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (codFuelModified) {
				if (codFuelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codFuel);
				}
				iIndex++;

			}
			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, description);
				}
				iIndex++;

			}
			if (codFuelLabModified) {
				if (codFuelLabNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFuelLab);
				}
				iIndex++;

			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;

			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;

			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;

			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;

			}
			ps.setLong(iIndex, (long) 1);
			setOptimistLock((long) 1);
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
  * Inserta los datos de este objeto en la tabla CENMAM_LAB_FUELS de la base de datos
  *
  * @param   _connection conexion con la base de datos
  * @return  valor <b>true</b> si la operacion fue satisfactoria, <b>false</b> en caso contrario
  * @throws  SQLException en caso de existir error externo.
  *
  * @see	  #insert
  */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codFuelNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codFuel);
			}
			iIndex++;

			if (descriptionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, description);
			}
			iIndex++;

			if (codFuelLabNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFuelLab);
			}
			iIndex++;

			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			ps.setLong(iIndex, (long) 1);
			setOptimistLock((long) 1);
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
  * Actualiza los datos de este objeto a la tabla CENMAM_LAB_FUELS de la base de datos
  *
  * @param   _connection conexion con la base de datos
  * @return  valor <b>true</b> si la operacion fue satisfactoria, <b>false</b> en caso contrario
  * @throws  SQLException en caso de existir error externo.
  * @throws  GcgcCorruptedRegisterException en caso de existir error de concurrencia.
  *
  * @see	  #update
  */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(131);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (codFuelModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFuelLabModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUEL_LAB");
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

		// Actualización de registro, toca actualizar
		if (hasColumnToUpdate) {
			StringBuffer strSentence =
				new StringBuffer(65 + strSet.length());
			strSentence.append("UPDATE CENMAM_LAB_FUELS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_FUEL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codFuelModified) {
					if (codFuelNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codFuel);
					}
					iIndex++;

				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					iIndex++;

				}
				if (codFuelLabModified) {
					if (codFuelLabNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codFuelLab);
					}
					iIndex++;

				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;

				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;

				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;

				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;

				}
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, codFuel);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_LAB_FUELS");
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
	 * Elimina los datos de este objeto de la tabla CENMAM_LAB_FUELS de la base de datos
	 *
	 * @param   _connection conexion con la base de datos
	 * @return  valor <b>true</b> si la operacion fue satisfactoria, <b>false</b> en caso contrario
	 * @throws  SQLException en caso de existir error externo.
	 * @throws  GcgcCorruptedRegisterException en caso de existir error de concurrencia.
	 *
	 * @see	  #delete
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codFuel);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_LAB_FUELS");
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
	 * Consulta los datos de la tabla CENMAM_LAB_FUELS de la base de datos en base del primary key y los carga en un nuevo objeto
	 *
	 * @param   _connection conexion con la base de datos
	 * @param   _codFuel valor del primary key
	 * @return  objeto leido, o <b>null</b> si no existe el registro
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #read
	 */
	public static CenmamLabFuels read(Connection _connection, long _codFuel) throws SQLException{
		CenmamLabFuels refCenmamLabFuels = new CenmamLabFuels();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codFuel);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamLabFuels.loadResultSet(rs);
		}else{
			refCenmamLabFuels = null;
		}
		ps.close();
		return refCenmamLabFuels;
	}

	/**
	 * Carga en el objeto actual los campos de un ResultSet
	 *
	 * @param   _rs ResultSet proveniente de una con SELECT
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #search
	 */
	@SuppressWarnings("deprecation")
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codFuel = _rs.getLong("COD_FUEL");
		this.codFuelNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		codFuelLab = _rs.getString("COD_FUEL_LAB");
		this.codFuelLabNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		this.updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * Extrae los datos de una busqueda y los almacena en un vector
	 *
	 * @param   _connection conexion con la base de datos
	 * @param	_where cadena con la clausula WHERE para filtrar los resultados
	 * @param	_sort cadena con la clausula ORDER BY para ordenar los resultados
	 * @return  vector con los objetos encontrados
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #searchIterator
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_LAB_FUELS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement =
			_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamLabFuelses = new Vector();
		while (ls_rs.next()) {
			CenmamLabFuels myCenmamLabFuels = new CenmamLabFuels();
			myCenmamLabFuels.loadResultSet(ls_rs);
			myCenmamLabFuelses.addElement(myCenmamLabFuels);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamLabFuelses;
	}

	/**
	 * Prepara un iterador para pasar por los datos
	 *
	 * @param   _connection conexion con la base de datos
	 * @param	_where cadena con la clausula WHERE para filtrar los resultados
	 * @param	_sort cadena con la clausula ORDER BY para ordenar los resultados
	 * @return  ISQLIterator o vector de este objeto
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #search
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_LAB_FUELS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement =
			_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamLabFuelses =
			new CenmamLabFuels.SQLIterator(ls_rs);
		return itCenmamLabFuelses;
	}

	/**
	 * Cuenta el número de registros de una sentencia SELECT
	 *
	 * @param   _connection conexion con la base de datos
	 * @param	_where cadena con la clausula WHERE para filtrar los resultados
	 * @return  número de registros filtrados
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #search
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query =
			"SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_LAB_FUELS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement =
			_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		String query =
			"SELECT SUM("
				+ _columnName
				+ ") AS SUMATORY FROM CENMAM_LAB_FUELS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement =
			_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException {
		String query =
			"SELECT "
				+ _function
				+ "("
				+ _columnName
				+ ") AS CALCULATION FROM CENMAM_LAB_FUELS ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement =
			_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Hace un MAX a una columna de la tabla
	 *
	 * @param	_connection conexion con la base de datos
	 * @param	_where cadena con la clausula WHERE para filtrar los resultados
	 * @param	_columnName nombre de la columa a la cual se le hace el MAX
	 * @return   Object con el maximo valor
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #minByCriteria
	 */
	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Hace un MIN a una columna de la tabla
	 *
	 * @param	_connection conexion con la base de datos
	 * @param	_where cadena con la clausula WHERE para filtrar los resultados
	 * @param	_columnName nombre de la columa a la cual se le hace el MIN
	 * @return   Object con el menor valor
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #maxByCriteria
	 */
	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Obtiene un nuevo identificador para este objeto
	 *
	 * @param	_connection conexion con la base de datos
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #newId
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_LAB_FUELS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setCodFuel(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}
	/**
	 * Obtiene un nuevo identificador para esta tabla
	 *
	 * @throws	SQLException en caso de existir error externo.
	 *
	 * @see	  #newId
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
	 * Iterador para los datos de un resultset
	 *
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Constructor del Iterator, cada objeto deberá tener un resultset
		 *
		 * Creates instance that represents at SQL iterator of a ResultSet.
		 * @param _rs ResultSet.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenmamLabFuels myCenmamLabFuels = new CenmamLabFuels();
				myCenmamLabFuels.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmamLabFuels;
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
