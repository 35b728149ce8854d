package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtLogBatchControl
{
	// INSERT COMMAND
	private static final String SQL_INSERT_ALL
			= "INSERT INTO CENBDT_LOG_BATCH_CONTROL(CODE,FEC_HOR_ACT,COD_USUARIO_ACT,WAIT_COMMAND,OPTIMIST_LOCK)"
			+ " VALUES(?,?,?,?,?)"
			;


	// DELETE COMMAND
	private static final String SQL_DELETE
			= "DELETE FROM CENBDT_LOG_BATCH_CONTROL WHERE CODE=? AND OPTIMIST_LOCK=?"
			;


	// READ COMMAND
	private static final String SQL_READ
			= "SELECT * FROM CENBDT_LOG_BATCH_CONTROL WHERE CODE=?"
			;


	// ATTRIBUTES
	private String code;
	private boolean codeNull = true;
	private boolean codeModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String waitCommand;
	private boolean waitCommandNull = true;
	private boolean waitCommandModified = false;


	/**
	 * Use this methods to get the value of the atribute Code in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 */
	public String getCode()
	{
		if(code == null)
		{
			return "";
		}
		else
		{
			if(code.equals("null"))
			{
				return "";
			}
			else
			{
				return code;
			}
		}
	}


	/**
	 * Use this methods to set the value of the atribute Code in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 * @param _code Is the attribute Code value.
	 */
	public void setCode(String _code)
	{
		code = _code;
		codeModified = true;
		codeNull = (code == null);
	}


	/**
	 * Use this methods to set the value of null to the atribute Code in
	 * the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public void setNullCode()
	{
		code = null;
		codeModified = true;
		codeNull = true;
	}


	/**
	 * Use this methods to know when the atribute value is null
	 * (Not defined) in the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public boolean isNullCode()
	{
		return codeNull;
	}


	/**
	 * Use this methods to get the value of the atribute FecHorAct in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}


	/**
	 * Use this methods to set the value of the atribute FecHorAct in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 * @param _fecHorAct Is the attribute FecHorAct value.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		// delete time SQL compatibility
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}


	/**
	 * Use this methods to set the value of the atribute FecHorAct in the
	 * table CENBDT_LOG_BATCH_CONTROL. This is a variation to be used with extreme care,
	 * the input date is not formatted and time is not truncate to be
	 * SQL compatibility.
	 * @param _fecHorAct Is the attribute FecHorAct value.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}


	/**
	 * Use this methods to set the value of null to the atribute FecHorAct in
	 * the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}


	/**
	 * Use this methods to know when the atribute value is null
	 * (Not defined) in the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}


	/**
	 * Use this methods to get the value of the atribute CodUsuarioAct in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 */
	public String getCodUsuarioAct()
	{
		if(codUsuarioAct == null)
		{
			return "";
		}
		else
		{
			if(codUsuarioAct.equals("null"))
			{
				return "";
			}
			else
			{
				return codUsuarioAct;
			}
		}
	}


	/**
	 * Use this methods to set the value of the atribute CodUsuarioAct in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 * @param _codUsuarioAct Is the attribute CodUsuarioAct value.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}


	/**
	 * Use this methods to set the value of null to the atribute CodUsuarioAct in
	 * the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}


	/**
	 * Use this methods to know when the atribute value is null
	 * (Not defined) in the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}


	/**
	 * Use this methods to get the value of the OPTIMIST_LOCK count control field.
	 * This control is to implement the optimist lock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}


	/**
	 * Use this methods to set the value of the OPTIMIST_LOCK count control field.
	 * This control is to implement the optimist lock.
	 * @param _optimistLock Is the attribute OptimistLock value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}


	/**
	 * Use this methods to set the value of null to the OPTIMIST_LOCK count control field.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}


	/**
	 * Use this method to get the result of sum of OPTIMIST_LOCK field using a sentence
	 */
	public static double sumOptimistLock(Connection _connection , String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	/**
	 * Use this methods to know when the OPTIMIST_LOCK count control field value is null
	 * (Not defined) . This control is to implement the optimist lock.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 * Use this methods to get the value of the atribute WaitCommand in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 */
	public String getWaitCommand()
	{
		if(waitCommand == null)
		{
			return "";
		}
		else
		{
			if(waitCommand.equals("null"))
			{
				return "";
			}
			else
			{
				return waitCommand;
			}
		}
	}


	/**
	 * Use this methods to set the value of the atribute WaitCommand in the
	 * table CENBDT_LOG_BATCH_CONTROL.
	 * @param _waitCommand Is the attribute WaitCommand value.
	 */
	public void setWaitCommand(String _waitCommand)
	{
		waitCommand = _waitCommand;
		waitCommandModified = true;
		waitCommandNull = (waitCommand == null);
	}


	/**
	 * Use this methods to set the value of null to the atribute WaitCommand in
	 * the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public void setNullWaitCommand()
	{
		waitCommand = null;
		waitCommandModified = true;
		waitCommandNull = true;
	}


	/**
	 * Use this methods to know when the atribute value is null
	 * (Not defined) in the table CENBDT_LOG_BATCH_CONTROL.
	 */
	public boolean isNullWaitCommand()
	{
		return waitCommandNull;
	}


	/**
	 * This methods create a new CenbdtLogBatchControl object identical to this instance
	 */
	public CenbdtLogBatchControl copy()
	{
		CenbdtLogBatchControl newObj = new CenbdtLogBatchControl();
		if(codeNull)
		{
			newObj.setNullCode();
		}
		else
		{
			newObj.setCode(getCode());
		}
		if(fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if(codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(waitCommandNull)
		{
			newObj.setNullWaitCommand();
		}
		else
		{
			newObj.setWaitCommand(getWaitCommand());
		}
		return newObj;
	}


	/**
	 * Use this method to set a flag stating that there are not modified attributes.
	 * This method is used for internal control of the object
	 */
	protected void resetModifiedFlags()
	{
		codeModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		waitCommandModified = false;
	}


	/**
	 * Use this method to set a flag stating that all the attributes of this object are modified.
	 * This method is used for internal control of the object
	 */
	protected void setModifiedFlags()
	{
		codeModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		waitCommandModified = true;
	}


	/**
	 * This method insert a new register to the DB.
	 * This control is to implement the optimistLock.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(70);
		StringBuffer strValues = new StringBuffer(15);
		char cFirstTime = ' ';
		if(codeModified)
		{
			strColumns.append(cFirstTime).append('"').append("CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(waitCommandModified)
		{
			strColumns.append(cFirstTime).append('"').append("WAIT_COMMAND").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_LOG_BATCH_CONTROL(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(codeModified)
			{
				if(codeNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,code);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			if(waitCommandModified)
			{
				if(waitCommandNull)
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,waitCommand);
				}
				iIndex++;
			}
			// optimist lock is not defined
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			// do sentence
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
	 * This method insert a new register to the DB with all fields(including nulls).
	 * This control is to implement the optimistLock.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// pk
			if(codeNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,code);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(codUsuarioActNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			if(waitCommandNull)
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,waitCommand);
			}
			iIndex++;
			// optimist lock is not defined
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			// do sentence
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
	 * This method change the status of the object in the DB.
	 * This control is to implement the optimistLock
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(80);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(codeModified)
		{
			strSet.append(cFirstTime).append("CODE").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(waitCommandModified)
		{
			strSet.append(cFirstTime).append("WAIT_COMMAND").append("=").append("?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=").append("?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_LOG_BATCH_CONTROL SET ").append(strSet).append(" WHERE CODE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// update columns
				if(codeModified)
				{
					if(codeNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,code);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if(waitCommandModified)
				{
					if(waitCommandNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,waitCommand);
					}
					iIndex++;
				}
				if(optimistLock < 99)
				{
					// look for overflow
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					// point to the First record TO SOLVE the overflow problem.
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// where with the pk
				psUpdate.setString(iIndex,code);
				iIndex++;
				// optimist lock
				psUpdate.setLong(iIndex,optimistLock);
				// do sentence
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_BATCH_CONTROL");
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
		// else nothing to update
		return true;
	}


	/**
	 * Use this method to delete a register in the DB associated this object
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setString(iIndex,code);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_BATCH_CONTROL");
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
	 * Use this method to read a register from the DB and returns a new instance
	 */
	public static CenbdtLogBatchControl read(Connection _connection , String _code)
		throws SQLException
	{
		CenbdtLogBatchControl refCenbdtLogBatchControl
				= new CenbdtLogBatchControl();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex,_code);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtLogBatchControl.loadResultSet(rs);
		}
		else
		{
			refCenbdtLogBatchControl = null;
		}
		ps.close();
		return refCenbdtLogBatchControl;
	}


	/**
	 * Sets the attribute values from the result set to this
	 * object. This method is used for internal control of the
	 * object.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// direct set
		code = _rs.getString("CODE");
		codeNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		// direct set
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// direct set
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// direct set
		waitCommand = _rs.getString("WAIT_COMMAND");
		waitCommandNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Returns a vector of objects from the DB according the search criteria and sort criteria
	 */
	public static Vector search(Connection _connection , String _where , String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LOG_BATCH_CONTROL ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query +  " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtLogBatchControl myCenbdtLogBatchControl;
		Vector myCenbdtLogBatchControles = new Vector();
		while(ls_rs.next())
		{
			myCenbdtLogBatchControl = new CenbdtLogBatchControl();
			myCenbdtLogBatchControl.loadResultSet(ls_rs);
			myCenbdtLogBatchControles.addElement(myCenbdtLogBatchControl);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtLogBatchControles;
	}


	/**
	 * Returns an iterator of objects from the DB according the search criteria and sort criteria,
	 * this iterator must be closed, do not use unless you really need it
	 */
	public static ISQLIterator searchIterator(Connection _connection , String _where , String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LOG_BATCH_CONTROL ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query +  " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtLogBatchControles = new SQLIterator(ls_rs);
		return itCenbdtLogBatchControles;
	}


	/**
	 * Implementation of ISQLIterator for select iteration, this iterator must be closed, do not use unless you really need it
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext()
			throws SQLException
		{
			return ne;
		}
		
		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				CenbdtLogBatchControl myCenbdtLogBatchControl;
				myCenbdtLogBatchControl = new CenbdtLogBatchControl();
				myCenbdtLogBatchControl.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtLogBatchControl;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


	/**
	 * Returns the count of register in the DB according the search criteria
	 */
	public static long countByCriteria(Connection _connection , String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOG_BATCH_CONTROL ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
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
	 * Returns the sum of the column.
	 */
	private static double sumByCriteria(Connection _connection , String _where,String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName+ ") AS SUMATORY FROM CENBDT_LOG_BATCH_CONTROL ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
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
	 * Returns the function in the especific column.
	 */
	private static Object functionByCriteria(Connection _connection , String _where , String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function  +"(" + _columnName + ") AS CALCULATION FROM CENBDT_LOG_BATCH_CONTROL ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else
			{
				if(obj_result instanceof Timestamp)
				{
					obj_result = new Date(((Timestamp)obj_result).getTime());
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Returns the max value of the column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/**
	 * Returns the min value of the column.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}


	/**
	 * Acquires a new PK, this method is virtual and must be implemented in
	 * this class to use a specific algoritm
	 */
	public void newId(java.sql.Connection _connection)
		throws java.sql.SQLException
	{
	}


	/**
	 * Acquires a new PK, this method uses the virtual newId(Connection)
	 */
	public void newId()
		throws java.sql.SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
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


}
