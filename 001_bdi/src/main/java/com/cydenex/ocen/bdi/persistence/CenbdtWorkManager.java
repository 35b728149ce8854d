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
 * DAO class for table CENBDT_WORK_MANAGER
 */
public class CenbdtWorkManager
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WORK_MANAGER(ID_WORK_MANAGER,NAME,MAX_WORKS,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_WORK_MANAGER WHERE ID_WORK_MANAGER=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_WORK_MANAGER WHERE ID_WORK_MANAGER=?";

	private long idWorkManager;
	private boolean idWorkManagerNull = true;
	private boolean idWorkManagerModified = false;

	private String name;
	private boolean nameNull = true;
	private boolean nameModified = false;

	private long maxWorks;
	private boolean maxWorksNull = true;
	private boolean maxWorksModified = false;

	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
 	* Returns idWorkManager
 	* @return the value of idWorkManager
 	*/
	public long getIdWorkManager()
	{
		return idWorkManager;
	}

	/**
	 * Modifies the value of idWorkManager
	 * @param _idWorkManager the new value of idWorkManager
	 */	
	public void setIdWorkManager(long _idWorkManager)
	{
		idWorkManager =  _idWorkManager;
		idWorkManagerModified = true;
		idWorkManagerNull = false;
	}

	/**
	 * Sets Id Work Manager to null
	 */
	public void setNullIdWorkManager()
	{
		idWorkManager = 0;
		idWorkManagerModified = true;
		idWorkManagerNull = true;
	}

	/** 
	 * Sum function for idWorkManager
	 * @param	_connection <code>Connection</code> to the database
	 * @param	_where <code>String</code> with WHERE clause to use
	 * @return the sum of idWorkManager
	 */	
	public static double sumIdWorkManager(Connection _connection,String _where)	throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_WORK_MANAGER");
	}

	/**
	 * Returns idWorkManagerNull value
	 * @return TRUE if idWorkManager hasn't value or FALSE in other case
	 */
	public boolean isNullIdWorkManager()
	{
		return idWorkManagerNull;
	}

	/**
 	* Returns name
 	* @return the value of name
 	*/
	public String getName()
	{
		if (name == null)
		{
			return "";
		}
		if (name.equals("null"))
		{
			return "";
		}
		return name;
	}

	/**
	 * Modifies the value of name
	 * @param _name the new value of name
	 */	
	public void setName(String _name)
	{
		name =  _name;
		nameModified = true;
		nameNull = (name == null);
	}

	/**
	 * Sets Name to null
	 */
	public void setNullName()
	{
		name = null;
		nameModified = true;
		nameNull = true;
	}

	/**
	 * Returns nameNull value
	 * @return TRUE if name hasn't value or FALSE in other case
	 */
	public boolean isNullName()
	{
		return nameNull;
	}

	/**
 	* Returns maxWorks
 	* @return the value of maxWorks
 	*/
	public long getMaxWorks()
	{
		return maxWorks;
	}

	/**
	 * Modifies the value of maxWorks
	 * @param _maxWorks the new value of maxWorks
	 */	
	public void setMaxWorks(long _maxWorks)
	{
		maxWorks =  _maxWorks;
		maxWorksModified = true;
		maxWorksNull = false;
	}

	/**
	 * Sets Max Works to null
	 */
	public void setNullMaxWorks()
	{
		maxWorks = 0;
		maxWorksModified = true;
		maxWorksNull = true;
	}

	/** 
	 * Sum function for maxWorks
	 * @param	_connection <code>Connection</code> to the database
	 * @param	_where <code>String</code> with WHERE clause to use
	 * @return the sum of maxWorks
	 */	
	public static double sumMaxWorks(Connection _connection,String _where)	throws SQLException
	{
		return sumByCriteria(_connection,_where,"MAX_WORKS");
	}

	/**
	 * Returns maxWorksNull value
	 * @return TRUE if maxWorks hasn't value or FALSE in other case
	 */
	public boolean isNullMaxWorks()
	{
		return maxWorksNull;
	}

	/**
 	* Returns fecHorCreacion
 	* @return the value of fecHorCreacion
 	*/
	public Date getFecHorCreacion()
	{
		return fecHorCreacion;
	}

	/**
	 * Modifies the value of fecHorCreacion
	 * @param _fecHorCreacion the new value of fecHorCreacion
	 */	
	public void setFecHorCreacion(Date _fecHorCreacion)
	{
		fecHorCreacion =  SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * Modifies the value of fecHorCreacion
	 * @param _fecHorCreacion the new value of fecHorCreacion
	 */	
	public void setFecHorCreacionExtended(Date _fecHorCreacion)
	{
		fecHorCreacion =  _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * Sets Fechor Creacion to null
	 */
	public void setNullFecHorCreacion()
	{
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	/**
	 * Returns fecHorCreacionNull value
	 * @return TRUE if fecHorCreacion hasn't value or FALSE in other case
	 */
	public boolean isNullFecHorCreacion()
	{
		return fecHorCreacionNull;
	}

	/**
 	* Returns fecHorAct
 	* @return the value of fecHorAct
 	*/
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Modifies the value of fecHorAct
	 * @param _fecHorAct the new value of fecHorAct
	 */	
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct =  _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Modifies the value of fecHorAct
	 * @param _fecHorAct the new value of fecHorAct
	 */	
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct =  _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Sets Fechor Act to null
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Returns fecHorActNull value
	 * @return TRUE if fecHorAct hasn't value or FALSE in other case
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
 	* Returns codUsuarioAct
 	* @return the value of codUsuarioAct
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
	 * Modifies the value of codUsuarioAct
	 * @param _codUsuarioAct the new value of codUsuarioAct
	 */	
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct =  _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	 * Sets CodUsuario Act to null
	 */
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * Returns codUsuarioActNull value
	 * @return TRUE if codUsuarioAct hasn't value or FALSE in other case
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	/**
 	* Returns optimistLock
 	* @return the value of optimistLock
 	*/
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Modifies the value of optimistLock
	 * @param _optimistLock the new value of optimistLock
	 */	
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock =  _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets Optimist Lock to null
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** 
	 * Sum function for optimistLock
	 * @param	_connection <code>Connection</code> to the database
	 * @param	_where <code>String</code> with WHERE clause to use
	 * @return the sum of optimistLock
	 */	
	public static double sumOptimistLock(Connection _connection,String _where)	throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns optimistLockNull value
	 * @return TRUE if optimistLock hasn't value or FALSE in other case
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns <code>CenbdtWorkManager</code> with data copied
	 * @return this object cloned
	 */
	public CenbdtWorkManager copy()
	{
		CenbdtWorkManager newObj = new CenbdtWorkManager();

		if (idWorkManagerNull)
		{
			newObj.setNullIdWorkManager();
		}
		else
		{
			newObj.setIdWorkManager(getIdWorkManager());
		}
		if (nameNull)
		{
			newObj.setNullName();
		}
		else
		{
			newObj.setName(getName());
		}
		if (maxWorksNull)
		{
			newObj.setNullMaxWorks();
		}
		else
		{
			newObj.setMaxWorks(getMaxWorks());
		}
		if (fecHorCreacionNull)
		{
			newObj.setNullFecHorCreacion();
		}
		else
		{
			newObj.setFecHorCreacion(getFecHorCreacion());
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
		return newObj;
	}

	/**
	 * Resets all the flags to not modified used when the object is loaded from
	 * a query or the object has been inserted in the database
	 */	
	protected void resetModifiedFlags()
	{
		idWorkManagerModified = false;
		nameModified = false;
		maxWorksModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}

	/**
	 * Sets all the flags to modified
	 */	
	protected void setModifiedFlags()
	{
		idWorkManagerModified = true;
		nameModified = true;
		maxWorksModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}

	/**
 	* Inserts this object in the database
 	* @param _connection <code>Connection</code> to the database to use
 	* @return a boolean indicating if the insert has been executed
 	*/
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(104);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		
		if(!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idWorkManagerModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_WORK_MANAGER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (maxWorksModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MAX_WORKS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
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
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_WORK_MANAGER(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idWorkManagerModified)
			{
				if (idWorkManagerNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idWorkManager);
				}
				iIndex++;
			}
			if (nameModified)
			{
				if (nameNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, name);
				}
				iIndex++;
			}
			if (maxWorksModified)
			{
				if (maxWorksNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, maxWorks);
				}
				iIndex++;
			}
			if (fecHorCreacionModified)
			{
				if (fecHorCreacionNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
 	* Inserts this object in the database inserting all the columns
 	* @param _connection <code>Connection</code> to the database to use
 	* @return a boolean indicating if the insert has been executed
 	*/
	public boolean insertAll(Connection _connection) throws SQLException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idWorkManagerNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idWorkManager);
			}
			iIndex++;

			if (nameNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, name);
			}
			iIndex++;

			if (maxWorksNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, maxWorks);
			}
			iIndex++;

			if (fecHorCreacionNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;

			if (fecHorActNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codUsuarioActNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;

			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
 	* Updates an object in the database with the modified columns
 	* @param _connection <code>Connection</code> to the database to use
 	* @return a boolean indicating if the update has been executed
 	*/
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(118);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (idWorkManagerModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_WORK_MANAGER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NAME");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (maxWorksModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MAX_WORKS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(75+strSet.length());
			strSentence.append("UPDATE CENBDT_WORK_MANAGER SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_WORK_MANAGER=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try 
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idWorkManagerModified)
				{
					if (idWorkManagerNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idWorkManager);
					}
					iIndex++;
				}
				if (nameModified)
				{
					if (nameNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,name);
					}
					iIndex++;
				}
				if (maxWorksModified)
				{
					if (maxWorksNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,maxWorks);
					}
					iIndex++;
				}
				if (fecHorCreacionModified)
				{
					if (fecHorCreacionNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codUsuarioAct);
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
				
				psUpdate.setLong(iIndex,idWorkManager);
				iIndex++;
				
				psUpdate.setLong(iIndex,optimistLock);
				
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WORK_MANAGER");
				}
			}
			finally
			{
				if(psUpdate != null)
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
 	* Deletes an object in the database 
 	* @param _connection <code>Connection</code> to the database to use
 	* @return a boolean indicating if the Delete has been executed
 	*/
	public boolean delete(Connection _connection) 
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex, idWorkManager);
			iIndex++;
			
			ps.setLong(iIndex, optimistLock);
			
			if (ps.executeUpdate() == 0) 
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WORK_MANAGER");
			}
		}
		finally 
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();	
		return true;
	}

	/**
 	* Returns an object reading it from the database using the primary key
 	* @param _connection <code>Connection</code> to the database to use
 	* @param _idWorkManager the primary key to look for
 	* @return a new object with data loaded from the database or null if not found
 	*/
	public static CenbdtWorkManager read(Connection _connection,long _idWorkManager)
		throws SQLException
	{
		CenbdtWorkManager refCenbdtWorkManager = new CenbdtWorkManager();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		
		ps.setLong(iIndex, _idWorkManager);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtWorkManager.loadResultSet(rs);
		} 
		else
		{
			refCenbdtWorkManager = null;
		}
		ps.close();
		return refCenbdtWorkManager;
	}

	/**
 	* Loads this <code>CenbdtWorkManager</code> object from the ResultSet passed as parameter
 	* @param _rs <code>ResultSet</code> with the data
 	* @throws <code>SQLException</code> if the <code>ResultSet</code> can't be read  
 	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idWorkManager = _rs.getLong("ID_WORK_MANAGER");
		idWorkManagerNull = _rs.wasNull();
		name = _rs.getString("NAME");
		nameNull = _rs.wasNull();
		maxWorks = _rs.getLong("MAX_WORKS");
		maxWorksNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_CREACION") != null)
		{
			fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		}
		else
		{
			fecHorCreacion = null;	
		}
		fecHorCreacionNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_ACT") != null)
		{	
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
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
		resetModifiedFlags();
	}
	
	/**
	 * Returns a list of <code>CenbdtWorkManager</code> objects loaded from the table CENBDT_WORK_MANAGER
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the SELECT
	 * @param _sort String with the sort clause (without ORDER BY)
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query="SELECT * FROM CENBDT_WORK_MANAGER ";

		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}

		if(_sort != null && _sort.trim().length()>0)
		{
			query+=" ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Vector myCenbdtWorkManageres=new Vector();
		while(ls_rs.next())
		{
			CenbdtWorkManager myCenbdtWorkManager = new CenbdtWorkManager();
			myCenbdtWorkManager.loadResultSet(ls_rs);
			myCenbdtWorkManageres.addElement(myCenbdtWorkManager);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWorkManageres;
	}

	/**
	 * Returns an iterator of <code>CenbdtWorkManager</code> objects loaded from the table CENBDT_WORK_MANAGER
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the SELECT
	 * @param _sort String with the sort clause (without ORDER BY)
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query="SELECT * FROM CENBDT_WORK_MANAGER ";

		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}

		if(_sort != null && _sort.trim().length()>0)
		{
			query+=" ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ISQLIterator itCenbdtWorkManageres=new SQLIterator(ls_rs);
		return itCenbdtWorkManageres;
	}
	
	/**
	 * Returns the number of records for the given criteria
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the count
	 */
	public static long countByCriteria(Connection _connection,String _where)
		throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WORK_MANAGER ";

		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
		
	/**
	 * Returns the sum of the column id given for all the records that fulfill 
	 * the give criteria
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the sum
	 * @param _columnName String with the column to sum
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WORK_MANAGER ";

		if(_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Allows to do a query with the give function 
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the query
	 * @param _columnName String with the column to preform the function
	 * @param _function String with the name of the function to use
	 */
	@SuppressWarnings("deprecation")
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WORK_MANAGER ";

		if(_where!=null && _where.trim().length()>0)
		{
		query+="WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
			obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum of the given column 
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the query
	 * @param _columnName String with the column to preform the function
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the minimum of the given column 
	 * @param _connection <code>Connection</code> to the database
	 * @param _where String with WHERE clause to add in the query
	 * @param _columnName String with the column to preform the function
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	* Generates a new identifier of idWorkManager 
	* and assigns it to the idWorkManager of this object
	*/
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdWorkManager(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WORK_MANAGER", getClass().getName(), _connection));
	}

	/**
	 * Generates a new identifier of idWorkManager 
	 * and assigns it to the idWorkManager of this object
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

	/**
	 * Implements an <code>ISQLIterator</code> for the class <code>CenbdtWorkManager</code>
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		* Builds an iterator using the given ResultSet    
		* @param _rs the ResultSet where the data is located
		*/
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
        
		/**
		* Says if there is any element to return
		*/
		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}

		/**
		 * Returns a <code>CenbdtWorkManager</code> object which current record is
		 * pointed by the <code>ResultSet</code> that implements the table 
		 */
		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				CenbdtWorkManager myCenbdtWorkManager = new CenbdtWorkManager();
				myCenbdtWorkManager.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWorkManager;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
        
		/**
		 * Closes the ResultSet and its Statement and frees the resources
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
