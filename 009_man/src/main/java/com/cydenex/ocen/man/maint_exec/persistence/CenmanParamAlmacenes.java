package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanParamAlmacenes
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAM_ALMACENES" +
			"(ID_PARAM_ALMACENES,COD_CAMPO,VALOR,CREATE_DATE,UPDATE_DATE," +
			"UPDATE_PROGRAM,UPDATE_USER,COD_TIPO_TRANSAC,OPTIMIST_LOCK) VALUES" +
			"(?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAM_ALMACENES WHERE ID_PARAM_ALMACENES=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_PARAM_ALMACENES WHERE ID_PARAM_ALMACENES=?";

	private long idParamAlmacenes;
	private boolean idParamAlmacenesNull = true;
	private boolean idParamAlmacenesModified = false;
	private String codCampo;
	private boolean codCampoNull = true;
	private boolean codCampoModified = false;
	private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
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
	private String codTipoTransac;
	private boolean codTipoTransacNull = true;
	private boolean codTipoTransacModified = false;

	public long getIdParamAlmacenes()
	{
		return idParamAlmacenes;
	}

	public void setIdParamAlmacenes(long _idParamAlmacenes)
	{
		idParamAlmacenes = _idParamAlmacenes;
		idParamAlmacenesModified = true;
		idParamAlmacenesNull = false;
	}

	/**
	 * Sets a NULL value to the column ID_PARAM_ALMACENES.
	 */
	public void setNullIdParamAlmacenes()
	{
		idParamAlmacenes = 0L;
		idParamAlmacenesModified = true;
		idParamAlmacenesNull = true;
	}

	/**
	 * Sums the field ID_PARAM_ALMACENES
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @return The calculated value
	 */
	public static double sumIdParamAlmacenes(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARAM_ALMACENES");
	}

	/**
	 * Is the column ID_PARAM_ALMACENES NULL?
	 */
	public boolean isNullIdParamAlmacenes()
	{
		return idParamAlmacenesNull;
	}

	public String getCodCampo()
	{
		if (codCampo == null)
		{
			return "";
		}
		else
			if (codCampo.equals("null"))
			{
				return "";
			}
			else
			{
				return codCampo;
			}
	}

	public void setCodCampo(String _codCampo)
	{
		codCampo = _codCampo;
		codCampoModified = true;
		codCampoNull = (codCampo == null);
	}

	/**
	 * Sets a NULL value to the column COD_CAMPO.
	 */
	public void setNullCodCampo()
	{
		codCampo = null;
		codCampoModified = true;
		codCampoNull = true;
	}

	/**
	 * Is the column COD_CAMPO NULL?
	 */
	public boolean isNullCodCampo()
	{
		return codCampoNull;
	}

	public String getValor()
	{
		if (valor == null)
		{
			return "";
		}
		else
			if (valor.equals("null"))
			{
				return "";
			}
			else
			{
				return valor;
			}
	}

	public void setValor(String _valor)
	{
		valor = _valor;
		valorModified = true;
		valorNull = (valor == null);
	}

	/**
	 * Sets a NULL value to the column VALOR.
	 */
	public void setNullValor()
	{
		valor = null;
		valorModified = true;
		valorNull = true;
	}

	/**
	 * Is the column VALOR NULL?
	 */
	public boolean isNullValor()
	{
		return valorNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets a NULL value to the column CREATE_DATE.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Is the column CREATE_DATE NULL?
	 */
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
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets a NULL value to the column UPDATE_DATE.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Is the column UPDATE_DATE NULL?
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		else
			if (updateProgram.equals("null"))
			{
				return "";
			}
			else
			{
				return updateProgram;
			}
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Sets a NULL value to the column UPDATE_PROGRAM.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Is the column UPDATE_PROGRAM NULL?
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "";
		}
		else
			if (updateUser.equals("null"))
			{
				return "";
			}
			else
			{
				return updateUser;
			}
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Sets a NULL value to the column UPDATE_USER.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Is the column UPDATE_USER NULL?
	 */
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

	/**
	 * Sets a NULL value to the column OPTIMIST_LOCK.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the field OPTIMIST_LOCK
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @return The calculated value
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is the column OPTIMIST_LOCK NULL?
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getCodTipoTransac()
	{
		if (codTipoTransac == null)
		{
			return "";
		}
		else
			if (codTipoTransac.equals("null"))
			{
				return "";
			}
			else
			{
				return codTipoTransac;
			}
	}

	public void setCodTipoTransac(String _codTipoTransac)
	{
		codTipoTransac = _codTipoTransac;
		codTipoTransacModified = true;
		codTipoTransacNull = (codTipoTransac == null);
	}

	/**
	 * Sets a NULL value to the column COD_TIPO_TRANSAC.
	 */
	public void setNullCodTipoTransac()
	{
		codTipoTransac = null;
		codTipoTransacModified = true;
		codTipoTransacNull = true;
	}

	/**
	 * Is the column COD_TIPO_TRANSAC NULL?
	 */
	public boolean isNullCodTipoTransac()
	{
		return codTipoTransacNull;
	}

	/**
	 * Creates an identic copy of this type. The following data is not copied: flags, persistence engine
	 */
	public CenmanParamAlmacenes copy()
	{
		CenmanParamAlmacenes newObj = new CenmanParamAlmacenes();
		if (idParamAlmacenesNull)
		{
			newObj.setNullIdParamAlmacenes();
		}
		else
		{
			newObj.setIdParamAlmacenes(getIdParamAlmacenes());
		}
		if (codCampoNull)
		{
			newObj.setNullCodCampo();
		}
		else
		{
			newObj.setCodCampo(getCodCampo());
		}
		if (valorNull)
		{
			newObj.setNullValor();
		}
		else
		{
			newObj.setValor(getValor());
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
		if (codTipoTransacNull)
		{
			newObj.setNullCodTipoTransac();
		}
		else
		{
			newObj.setCodTipoTransac(getCodTipoTransac());
		}

		return newObj;
	}

	/**
	 * Unmarks all modification flags
	 */
	protected void resetModifiedFlags()
	{
		idParamAlmacenesModified = false;
		codCampoModified = false;
		valorModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		codTipoTransacModified = false;
	}

	/**
	 * Marks all modification flags. They are all modified
	 */
	protected void setModifiedFlags()
	{
		idParamAlmacenesModified = true;
		codCampoModified = true;
		valorModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		codTipoTransacModified = true;
	}

	/**
	 * Inserts the row in the data base
	 * 
	 * @param _connection
	 *            the DB connection
	 * @return true, if the insert has been done ok
	 */
	public boolean insert(java.sql.Connection _connection)
			throws java.sql.SQLException
	{

		StringBuffer strColumns = new StringBuffer(135);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (idParamAlmacenesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARAM_ALMACENES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (codCampoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CAMPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (valorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}
		if (codTipoTransacModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_TRANSAC");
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

		StringBuffer strSentence = new StringBuffer(46
				+ strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PARAM_ALMACENES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//Preparo el resto de datos de la sentencia
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			//Preparo la sentencia insert
			ps = _connection
					.prepareStatement(strSentence.toString());

			//Seteo los campos
			if (idParamAlmacenesModified)
			{
				if (idParamAlmacenesNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idParamAlmacenes);
				}
				iIndex++;
			}
			if (codCampoModified)
			{
				if (codCampoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codCampo);
				}
				iIndex++;
			}
			if (valorModified)
			{
				if (valorNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, valor);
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
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (codTipoTransacModified)
			{
				if (codTipoTransacNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codTipoTransac);
				}
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			//Insertamos el registro
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		//Marco todos los campos como no modificados
		this.resetModifiedFlags();

		return true;

	}

	/**
	 * Inserts all data in the DB
	 * 
	 * @param _connection
	 *            the DB connection
	 * @return true, if the insert has been done ok
	 */
	public boolean insertAll(java.sql.Connection _connection)
			throws java.sql.SQLException
	{

		//Prepara el resto de datos de la sentencia
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			//Preparo la sentencia insert
			ps = _connection
					.prepareStatement(SQL_INSERT_ALL);

			//Seteo los campos
			if (idParamAlmacenesNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idParamAlmacenes);
			}
			iIndex++;
			if (codCampoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codCampo);
			}
			iIndex++;
			if (valorNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, valor);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (codTipoTransacNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTipoTransac);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			//Insertamos el registro
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		//Marco todos los campos como no modificados
		this.resetModifiedFlags();

		return true;

	}

	/**
	 * Updates the modified columns in the data base
	 * 
	 * @param _connection
	 *            the DB connection
	 * @return true, if the update has been done ok
	 */
	public boolean update(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		//Creamos un buffer para la sentencia SET
		StringBuffer strSet = new StringBuffer(153);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idParamAlmacenesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARAM_ALMACENES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCampoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CAMPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR");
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
		if (codTipoTransacModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_TRANSAC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//Esta columna se actualiza siempre
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENMAN_PARAM_ALMACENES SET ");
			strSentence.append(strSet);
			strSentence
					.append(" WHERE ID_PARAM_ALMACENES=? AND OPTIMIST_LOCK=?");

			//Preparo el resto de datos de la sentencia
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				//Preparo la sentencia update
				psUpdate = _connection
						.prepareStatement(strSentence.toString());

				//Seteo los campos
				if (idParamAlmacenesModified)
				{
					if (idParamAlmacenesNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idParamAlmacenes);
					}
					iIndex++;
				}
				if (codCampoModified)
				{
					if (codCampoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codCampo);
					}
					iIndex++;
				}
				if (valorModified)
				{
					if (valorNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, valor);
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
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate
								.getTime()));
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
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate
								.getTime()));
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
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (codTipoTransacModified)
				{
					if (codTipoTransacNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codTipoTransac);
					}
					iIndex++;
				}
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//Seteo en la sentencia la clausula where
				psUpdate.setLong(iIndex, idParamAlmacenes);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int ret = psUpdate.executeUpdate();
				if (ret == 0)
				{
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENMAN_PARAM_ALMACENES");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			//Marco todos los campos como no modificados,
			//pero con el optimistlock actualizado
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;

	}

	/**
	 * Deletes the DB row
	 * 
	 * @param _connection
	 *            the DB connection
	 * @return true, if the delete has been done ok
	 */
	public boolean delete(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection
					.prepareStatement(SQL_DELETE);
			//Seteo en la sentencia la clausula where
			ps.setLong(iIndex, idParamAlmacenes);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int ret = ps.executeUpdate();
			if (ret == 0)
			{
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_PARAM_ALMACENES");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		//Marco todos los campos como modificados
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Gets the information from the DB
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _idParamAlmacenes
	 * @return The value type or null if the value is not found
	 */
	public static CenmanParamAlmacenes read(java.sql.Connection _connection,
			long _idParamAlmacenes) throws java.sql.SQLException
	{
		CenmanParamAlmacenes refCenmanParamAlmacenes = new CenmanParamAlmacenes();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		//Seteo en la sentencia la clausula where
		ps.setLong(iIndex, _idParamAlmacenes);
		iIndex++;

		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanParamAlmacenes.loadResultSet(rs);
		}
		else
		{
			refCenmanParamAlmacenes = null;
		}

		ps.close();
		return refCenmanParamAlmacenes;
	}

	/**
	 * Loads the information from the recordset, and unmarks the modifications flags.
	 * 
	 * @param _rs
	 *            the result set
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
			throws java.sql.SQLException
	{
		this.idParamAlmacenes = _rs.getLong("ID_PARAM_ALMACENES");
		this.idParamAlmacenesNull = _rs.wasNull();
		this.codCampo = _rs.getString("COD_CAMPO");
		this.codCampoNull = _rs.wasNull();
		this.valor = _rs.getString("VALOR");
		this.valorNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null)
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codTipoTransac = _rs.getString("COD_TIPO_TRANSAC");
		this.codTipoTransacNull = _rs.wasNull();

		//unmark flags
		this.resetModifiedFlags();
	}

	/**
	 * Execute a query based on the criteria. The result is a vector of DB objects
	 * 
	 * @param _connection
	 *            the data base connection
	 * @param _where
	 *            la clausula where
	 * @param _sort
	 *            la clausula sort
	 * @return The objects found
	 */
	public static Vector search(java.sql.Connection _connection, String _where,
			String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_PARAM_ALMACENES ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += ("WHERE " + _where + " ");
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += (" ORDER BY " + _sort + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanParamAlmaceneses = new Vector();
		while (ls_rs.next())
		{
			CenmanParamAlmacenes myCenmanParamAlmacenes = new CenmanParamAlmacenes();
			myCenmanParamAlmacenes.loadResultSet(ls_rs);
			myCenmanParamAlmaceneses.addElement(myCenmanParamAlmacenes);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmanParamAlmaceneses;
	}

	/**
	 * Execute a query based on the criteria. The result is an iterator for the objects.
	 * 
	 * @param _connection
	 *            the data base connection
	 * @param _where
	 *            la clausula where
	 * @param _sort
	 *            la clausula sort
	 * @return The objects found
	 */
	public static ISQLIterator searchIterator(
			java.sql.Connection _connection, String _where, String _sort)
			throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENMAN_PARAM_ALMACENES ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += ("WHERE " + _where + " ");
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += (" ORDER BY " + _sort + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanParamAlmaceneses = new SQLIterator(ls_rs);
		return itCenmanParamAlmaceneses;
	}

	/**
	 * Retrieves the number of rows that the give condition would return if the query was launched
	 * 
	 * @param _connection
	 *            the data base connection
	 * @param _where
	 *            la clausula where
	 * @return The numbers of records that meet the condition
	 */
	public static long countByCriteria(java.sql.Connection _connection,
			String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAM_ALMACENES ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += ("WHERE " + _where + " ");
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
	 * Sums the field given by _columnName
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @param _columnName
	 *            the column name
	 * @return The calculated value
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENMAN_PARAM_ALMACENES ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += ("WHERE " + _where + " ");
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
	 * Gets the condition given by _columnName, using the function _function
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @param _columnName
	 *            the column name
	 * @param _function
	 *            the function
	 * @return The calculated value
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
			String _where, String _columnName, String _function)
			throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENMAN_PARAM_ALMACENES ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += ("WHERE " + _where + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else
				if (obj_result instanceof java.sql.Timestamp)
				{
					obj_result = new java.sql.Date(
							((java.sql.Timestamp) obj_result).getTime());
				}

		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Gets the maximun value for a column, using the same criteria.
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @param _columnName
	 *            the column name
	 * @return The maximun value
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Gets the minimun value for a column, using the same criteria.
	 * 
	 * @param _connection
	 *            the DB connection
	 * @param _where
	 *            the where clause
	 * @param _columnName
	 *            the column name
	 * @return The minimun value
	 */
	public static Object minByCriteria(java.sql.Connection _connection,
			String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets ID_PARAM_ALMACENES to a new value taken from the sequence CENMAN_SEQ_PARAM_ALMACENES.
	 * 
	 * @param _connection
	 *            the data base connection
	 */
	public void newId(java.sql.Connection _connection)
			throws java.sql.SQLException
	{
		this.setIdParamAlmacenes(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence(
						"CENMAN_SEQ_PARAM_ALMACENES", this.getClass()
								.getName(), _connection));
	}

	/**
	 * Sets ID_PARAM_ALMACENES to a new value taken from the sequence CENMAN_SEQ_PARAM_ALMACENES, using a
	 * connection obtained from the pool.
	 */
	public void newId() throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * This class can be used to iterate through the object fetched from the DB.
	 * <BR>
	 * It doesn't build a vector of objects, so it is a lot faster if the result is big<BR>
	 * An example of use could be: <BR>
	 * <code>
	 * String strWhere = ...; <BR>
	 * String strOrderBy = ...; <BR>
	 * ISQLIterator it = this.searchIterator( connection, strWhere, strOrderBy ); <BR>
	 * while( it.hasNext() ) <BR>
	 * { <BR>
	 * 	&nbsp;&nbsp;CenmanParamAlmacenes obj = (CenmanParamAlmacenes)it.next(); <BR>
	 * 	&nbsp;&nbsp;do_something_with_this_object(obj); <BR>
	 * } <BR>
	 * it.close(); <BR>
	 * </code>
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * The result set
		 */
		ResultSet rs;

		/**
		 * Is there a new value
		 */
		boolean ne;

		/**
		 * Creates a new iterator for the given result set
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * True if there is more values
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Return the next object, fetched from the DB.
		 * 
		 * @return
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanParamAlmacenes myCenmanParamAlmacenes = new CenmanParamAlmacenes();
				myCenmanParamAlmacenes.loadResultSet(rs);
				ne = rs.next();
				return myCenmanParamAlmacenes;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the iterator.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
