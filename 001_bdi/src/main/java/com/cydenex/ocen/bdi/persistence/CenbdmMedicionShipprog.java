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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class that stands on the storage represented by table CENBDM_MEDICION_SHIPPROG .
 */
public class CenbdmMedicionShipprog
{

	// Prepared SQL sentences...
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_SHIPPROG(ID_MEDICION_SHIP,COD_MEDIDA,FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_SHIPPROG WHERE ID_MEDICION_SHIP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_SHIPPROG WHERE ID_MEDICION_SHIP=?";

	// Property attributes
	private long idMedicionShip;
	private boolean idMedicionShipNull = true;
	private boolean idMedicionShipModified = false;

	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;

	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	private long flag;
	private boolean flagNull = true;
	private boolean flagModified = false;

	/**
	 *	Getter method for idMedicionShip
	 */
	public long getIdMedicionShip()
	{
		return idMedicionShip;
	}

	/**
	 *	Setter method for idMedicionShip
	 *	@param _idMedicionShip idMedicionShip value
	 */
	public void setIdMedicionShip(long _idMedicionShip)
	{
		this.idMedicionShip = _idMedicionShip;
		idMedicionShipModified = true;
		idMedicionShipNull = false;
	}

	/**
	 * define idMedicionShip with null value
	 */
	public void setNullIdMedicionShip()
	{
		this.idMedicionShip = 0;
		idMedicionShipModified = true;
		idMedicionShipNull = true;
	}

	/**
	 * sum of ID_MEDICION_SHIP in rows met a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the sum
	 * @throws SQLException
	 * @return the sum of rows met a criteria
	 */
	public static double sumIdMedicionShip(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_MEDICION_SHIP");
	}

	/**
	 *	Does idMedicionShip is null ?
	 *	@return returns true if idMedicionShip is null , otherwise returns false
	 */
	public boolean isNullIdMedicionShip()
	{
		return idMedicionShipNull;
	}

	/**
	 *	Getter method for codMedida
	 */
	public long getCodMedida()
	{
		return codMedida;
	}

	/**
	 *	Setter method for codMedida
	 *	@param _codMedida codMedida value
	 */
	public void setCodMedida(long _codMedida)
	{
		this.codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}

	/**
	 * define codMedida with null value
	 */
	public void setNullCodMedida()
	{
		this.codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}

	/**
	 * sum of COD_MEDIDA in rows met a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the sum
	 * @throws SQLException
	 * @return the sum of rows met a criteria
	 */
	public static double sumCodMedida(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	/**
	 *	Does codMedida is null ?
	 *	@return returns true if codMedida is null , otherwise returns false
	 */
	public boolean isNullCodMedida()
	{
		return codMedidaNull;
	}

	/**
	 *	Getter method for fecha
	 */
	public java.sql.Date getFecha()
	{
		return fecha;
	}

	/**
	 *	Setter method for fecha
	 *	@param _fecha fecha value
	 */
	public void setFecha(java.sql.Date _fecha)
	{
		this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (this.fecha == null);
	}

	public void setFechaExtended(java.sql.Date _fecha)
	{
		this.fecha = _fecha;
		fechaModified = true;
		fechaNull = (this.fecha == null);
	}

	/**
	 * define fecha with null value
	 */
	public void setNullFecha()
	{
		this.fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	/**
	 *	Does fecha is null ?
	 *	@return returns true if fecha is null , otherwise returns false
	 */
	public boolean isNullFecha()
	{
		return fechaNull;
	}

	/**
	 *	Getter method for fecHorAct
	 */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 *	Setter method for fecHorAct
	 *	@param _fecHorAct fecHorAct value
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * define fecHorAct with null value
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 *	Does fecHorAct is null ?
	 *	@return returns true if fecHorAct is null , otherwise returns false
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 *	Getter method for codUsuarioAct
	 */
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
		{
			return "";
		}
		if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		return codUsuarioAct;
	}

	/**
	 *	Setter method for codUsuarioAct
	 *	@param _codUsuarioAct codUsuarioAct value
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (this.codUsuarioAct == null);
	}

	/**
	 * define codUsuarioAct with null value
	 */
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 *	Does codUsuarioAct is null ?
	 *	@return returns true if codUsuarioAct is null , otherwise returns false
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	/**
	 *	Getter method for optimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 *	Setter method for optimistLock
	 *	@param _optimistLock optimistLock value
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * define optimistLock with null value
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * sum of OPTIMIST_LOCK in rows met a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the sum
	 * @throws SQLException
	 * @return the sum of rows met a criteria
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 *	Does optimistLock is null ?
	 *	@return returns true if optimistLock is null , otherwise returns false
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 *	Getter method for valor
	 */
	public String getValor()
	{
		if (valor == null)
		{
			return "";
		}
		if (valor.equals("null"))
		{
			return "";
		}
		return valor;
	}

	/**
	 *	Setter method for valor
	 *	@param _valor valor value
	 */
	public void setValor(String _valor)
	{
		this.valor = _valor;
		valorModified = true;
		valorNull = (this.valor == null);
	}

	/**
	 * define valor with null value
	 */
	public void setNullValor()
	{
		this.valor = null;
		valorModified = true;
		valorNull = true;
	}

	/**
	 *	Does valor is null ?
	 *	@return returns true if valor is null , otherwise returns false
	 */
	public boolean isNullValor()
	{
		return valorNull;
	}

	/**
	 *	Getter method for flag
	 */
	public long getFlag()
	{
		return flag;
	}

	/**
	 *	Setter method for flag
	 *	@param _flag flag value
	 */
	public void setFlag(long _flag)
	{
		this.flag = _flag;
		flagModified = true;
		flagNull = false;
	}

	/**
	 * define flag with null value
	 */
	public void setNullFlag()
	{
		this.flag = 0;
		flagModified = true;
		flagNull = true;
	}

	/**
	 * sum of FLAG in rows met a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the sum
	 * @throws SQLException
	 * @return the sum of rows met a criteria
	 */
	public static double sumFlag(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLAG");
	}

	/**
	 *	Does flag is null ?
	 *	@return returns true if flag is null , otherwise returns false
	 */
	public boolean isNullFlag()
	{
		return flagNull;
	}

	/**
	 * Make a duplicate of this object. For each property copies its value.
	 * @return a heap allocated instance of CenbdmMedicionShipprog
	 */
	public CenbdmMedicionShipprog copy()
	{
		CenbdmMedicionShipprog newObj = new CenbdmMedicionShipprog();
		if (idMedicionShipNull)
		{
			newObj.setNullIdMedicionShip();
		}
		else
		{
			newObj.setIdMedicionShip(getIdMedicionShip());
		}
		if (codMedidaNull)
		{
			newObj.setNullCodMedida();
		}
		else
		{
			newObj.setCodMedida(getCodMedida());
		}
		if (fechaNull)
		{
			newObj.setNullFecha();
		}
		else
		{
			newObj.setFecha(getFecha());
		}
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (valorNull)
		{
			newObj.setNullValor();
		}
		else
		{
			newObj.setValor(getValor());
		}
		if (flagNull)
		{
			newObj.setNullFlag();
		}
		else
		{
			newObj.setFlag(getFlag());
		}
		return newObj;
	}

	/**
	 * Clear all modification flags
	 */
	protected void resetModifiedFlags()
	{
		idMedicionShipModified = false;
		codMedidaModified = false;
		fechaModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		valorModified = false;
		flagModified = false;
	}

	/**
	 * Set all modification flags
	 */
	protected void setModifiedFlags()
	{
		idMedicionShipModified = true;
		codMedidaModified = true;
		fechaModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		valorModified = true;
		flagModified = true;
	}

	/**
	 * Make a new insert command to database. Only added properties are considered.<br>
	 * This method use ID preassignment strategy.<br>
	 * When this method is executed, persist the object data to database.<br>
	 * The transaction is controlled outside this layer.
	 * @param _connection Connection
	 * @throws SQLException
	 * @return true once the row is inserted
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(103);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if (idMedicionShipModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEDICION_SHIP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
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
		if (flagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG");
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
		cFirstTime   = ',';		
	
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDICION_SHIPPROG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMedicionShipModified)
			{
				if (idMedicionShipNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idMedicionShip);
				}
				iIndex++;
			}
			if (codMedidaModified)
			{
				if (codMedidaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.codMedida);
				}
				iIndex++;
			}
			if (fechaModified)
			{
				if (fechaNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.codUsuarioAct);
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
					ps.setString(iIndex, this.valor);
				}
				iIndex++;
			}
			if (flagModified)
			{
				if (flagNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.flag);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1); // initial optimistLock 
			setOptimistLock(1); // initial optimistLock
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Make a new insert command to database. All properties are considered.<br>
	 * This method use ID preassignment strategy.<br>
	 * When this method is executed, persist the object data to database.<br>
	 * The transaction is controlled outside this layer.
	 * @param _connection Connection
	 * @throws SQLException
	 * @return true once the row is inserted
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idMedicionShipNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idMedicionShip);
			}
			iIndex++;
			if (codMedidaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.codMedida);
			}
			iIndex++;
			if (fechaNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;
			if (valorNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.valor);
			}
			iIndex++;
			if (flagNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.flag);
			}
			iIndex++;
			ps.setLong(iIndex, 1); // initial optimistLock 
			setOptimistLock(1); // initial optimistLock
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Make a new update command to database.
	 * Only modified properties are considered.
	 * When this method is executed, update the object data to database
	 * if there isn't an optimistic lock error.<br>
	 * The transaction is controlled outside this layer.
	 * @param _connection Connection
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if optimistic lock is done
	 * @return always true
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(119);
		char cFirstTime     = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idMedicionShipModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MEDICION_SHIP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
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
		if (flagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEDICION_SHIPPROG SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MEDICION_SHIP=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMedicionShipModified)
				{
					if (idMedicionShipNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idMedicionShip);
					}
					iIndex++;
				}
				if (codMedidaModified)
				{
					if (codMedidaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.codMedida);
					}
					iIndex++;
				}
				if (fechaModified)
				{
					if (fechaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.codUsuarioAct);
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
						psUpdate.setString(iIndex, this.valor);
					}
					iIndex++;
				}
				if (flagModified)
				{
					if (flagNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.flag);
					}
					iIndex++;
				}
				if (optimistLock < 99)
				{
					// calculate the next optimistLock lock
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idMedicionShip);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_SHIPPROG");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
	
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Make a new delete command to database.
	 * When this method is executed, delete the object data to database
	 * if there isn't an optimistic lock error.<br>
	 * The transaction is controlled outside this layer.
	 * @param _connection Connection
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if optimistic lock is done
	 * @return true when the row is deleted
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idMedicionShip);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_SHIPPROG");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Return a read instance of CenbdmMedicionShipprog
	 * @param _connection a valid connection to database
	 * @param _idMedicionShip pkey value for search
	 * From table CENBDM_MEDICION_SHIPPROG:<BR>
 	 * <I>Uniquely identifies the register.</I>
	 * @throws SQLException An Exception could occur in database
	 * @return an CenbdmMedicionShipprog if there is a row met conditions, null if otherwise
	 */
	public static CenbdmMedicionShipprog read(Connection _connection, long _idMedicionShip)
		throws SQLException
	{
		CenbdmMedicionShipprog refCenbdmMedicionShipprog = new CenbdmMedicionShipprog();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMedicionShip);
		iIndex++;
		ResultSet rs = ps.executeQuery();
	
		if(rs.next())
		{		
			refCenbdmMedicionShipprog.loadResultSet(rs);
		}
		else
		{
			refCenbdmMedicionShipprog = null;
		}
		ps.close();
		return refCenbdmMedicionShipprog;
	}

	/**
	 * Load attribute values from current ResultSet row.
	 * @param _rs resulset with cursor at right position
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		idMedicionShip = _rs.getLong("ID_MEDICION_SHIP");
		idMedicionShipNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		if (_rs.getDate("FECHA") != null)
		{
			fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
		}
		else
		{
			fecha = null;
		}
		fechaNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		valor = _rs.getString("VALOR");
		valorNull = _rs.wasNull();
		flag = _rs.getLong("FLAG");
		flagNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Returns a vector of CenbdmMedicionShipprog objects met by the criteria
	 * @param _connection a valid connection to database
	 * @param _where is a valid boolean expression for criteria. 
	 * Is a substring like ID=1001
	 * @param _sort is a valid sort expression for sort column specification. 
	 * Is a substring like "COLUMN1 ASC, COLUMN2 DESC"
	 * @throws SQLException
	 * @return a not null Vector<CenbdmMedicionShipprog> object
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDICION_SHIPPROG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMedicionShipproges = new Vector();
		while (ls_rs.next())
		{
			CenbdmMedicionShipprog myCenbdmMedicionShipprog = new CenbdmMedicionShipprog();
			myCenbdmMedicionShipprog.loadResultSet(ls_rs);
			myCenbdmMedicionShipproges.addElement(myCenbdmMedicionShipprog);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedicionShipproges;
	}

	/**
	 * Returns an iterator of CenbdmMedicionShipprog objects met by the criteria. To get next object, 
	 * invoke <CODE>hasNext()</CODE> and <CODE>next()</CODE> in sequence.
	 * To close iterator, invoque <CODE>close()</CODE> method.
	 * @param _connection a valid connection to database
	 * @param _where is a valid boolean expression for criteria. 
	 * Is a substring like ID=1001
	 * @param _sort is a valid sort expression for sort column specification. 
	 * Is a substring like "COLUMN1 ASC, COLUMN2 DESC"
	 * @throws SQLException
	 * @return a CenbdmMedicionShipprog IsfIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDICION_SHIPPROG ";
	
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedicionShipproges = new SQLIterator(ls_rs);
		// warning! ResultSet and Statement are unclosed!
		return itCenbdmMedicionShipproges;
	}

	/**
	 * Returns an long with rows counted based on a criteria
	 * @param _connection Connection 
	 * a valid connection to database
	 * @param _where a criteria used to get the sum
	 * @throws SQLException An Exception could occur in database
	 * @return a long representing the count of rows met a criteria
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_SHIPPROG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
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

	// ********** Private methods section ********** 

	/**
	 * Used to sum rows based on a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the sum
	 * @param _columnName column name used to do the sum
	 * @throws SQLException
	 * @return the sum of rows met a criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICION_SHIPPROG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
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
	 * Used to calculate an aggregate function over rows based on a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the aggregate function over rows
	 * @param _columnName column name used to do the function
	 * @param _function A valid aggregate function to be applied
	 * @throws SQLException
	 * @return what is the maximun, minimun, counting, etc... value met a criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDICION_SHIPPROG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else
			if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Used to found the maximum value based on a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the maximum value
	 * @param _columnName column name used to do the maximum function
	 * @throws SQLException
	 * @return the maximum value in the rows set met a criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Used to found the minimun value based on a criteria
	 * @param _connection a conection
	 * @param _where a criteria used to get the minimum value
	 * @param _columnName column name used to do the minimum function
	 * @throws SQLException
	 * @return the minimum value in the rows set met a criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Used to found a new id calling a sequence in database
	 * @param _connection a conection
	 * @throws SQLException
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdMedicionShip(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDICION_SHIPPROG", this.getClass().getName(), _connection));
	}

	/**
	 * Used to found a new id calling a sequence in database
	 * @throws SQLException
	 */
	public void newId()
		throws SQLException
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

	// ********** Private class section ********** 

	/**
	 * SQL Language iterator implementation for CenbdmMedicionShipprog objects
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;

		/**
		 * Constructor with a ResultSet
		 * @param _rs a ResultSet with cursor at first position
		 * @throws SQLException An exception could occur
		 */		
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Is there any element to read?
		 * @return true if there are more elements 
		 * @throws SQLException An exception could occur 
		 */		
		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}

		/**
		 * Read an element
		 * @exception SQLException An error could occur communicating with database
		 * @return a CenbdmMedicionShipprog object a heap allocated instance
		 */		
		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				CenbdmMedicionShipprog myCenbdmMedicionShipprog = new CenbdmMedicionShipprog();
				myCenbdmMedicionShipprog.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmMedicionShipprog;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Close the iterator and free the resources
		 * @throws SQLException An error could occur communicating with database
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}


	}

}
