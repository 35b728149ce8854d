/*
 * Maps one row of CENMAN_EM_CONFIG_KPI to an object, with insert, delete, loading and search but
 * no update or single-row read. Each column carries a value, a Null flag and a Modified flag, and
 * insert writes only the modified columns plus OPTIMIST_LOCK, which starts at 1. delete matches on
 * both ID_CONFIG and the current lock. search builds objects through loadResultSet, which clears
 * the Modified flags, and newId fills the key from a database sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmConfigKpi
{
	/**
	 * A row is removed only when its ID_CONFIG and OPTIMIST_LOCK both equal this object's values.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CONFIG_KPI WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CONFIG_KPI WHERE ID_CONFIG=?";

	/**
	 * Same layout as the other columns: a value, a Null flag and a Modified flag, with the
	 * trailing number giving the column's binding position.
	 */
	private long idConfig;                          //0
	/**
	 * The Null flags start as true, so columns never set are written as NULL if their Modified
	 * flag is raised.
	 */
	private boolean idConfigNull = true;                //0
	private boolean idConfigModified = false;           //0
	private String codServEjec;                     //1
	private boolean codServEjecNull = true;             //1
	private boolean codServEjecModified = false;        //1
	private long idSecuencialElementos;             //2
	private boolean idSecuencialElementosNull = true;   //2
	private boolean idSecuencialElementosModified = false; //2
	private Date createDate;                        //3
	private boolean createDateNull = true;              //3
	private boolean createDateModified = false;         //3
	private Date updateDate;                        //4
	private boolean updateDateNull = true;              //4
	private boolean updateDateModified = false;         //4
	private String updateUser;                      //5
	private boolean updateUserNull = true;              //5
	private boolean updateUserModified = false;         //5
	private String updateProgram;                   //6
	private boolean updateProgramNull = true;           //6
	private boolean updateProgramModified = false;      //6
	private long optimistLock;                      //7
	private boolean optimistLockNull = true;            //7
	private boolean optimistLockModified = false;       //7

	public long getIdConfig()
	{
		return idConfig; 
	}
	public void setIdConfig(long _idConfig)
	{
		idConfig = _idConfig;
		idConfigModified = true;
		idConfigNull = false;
	}
	public void setNullIdConfig()
	{
		idConfig = 0;
		idConfigModified = true;
		idConfigNull = true;
	}
	public boolean isNullIdConfig()
	{
		return idConfigNull;
	}
	/**
	 * A null value and the text "null" both come back as an empty string, while isNullCodServEjec
	 * reports whether the column is actually NULL.
	 */
	public String getCodServEjec()
	{
		if( codServEjec == null )
			return "";

		if( codServEjec.equals("null") )
			return "";

		return codServEjec; 
	}
	/**
	 * Passing null also marks the column as NULL for the next insert.
	 */
	public void setCodServEjec(String _codServEjec)
	{
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}
	public void setNullCodServEjec()
	{
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}
	public boolean isNullCodServEjec()
	{
		return codServEjecNull;
	}
	/**
	 * Returns 0 when the column is NULL, so check isNullIdSecuencialElementos before trusting a
	 * zero.
	 */
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos; 
	}
	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}
	public Date getCreateDate()
	{
		return createDate; 
	}
	/**
	 * The Date goes through SQLLanguageHelper.simpleDateWithoutTime, and setCreateDateExtended is
	 * the variant that stores it unchanged.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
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
		updateDateNull = updateDate == null;
	}
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	public String getUpdateUser()
	{
		if( updateUser == null )
			return "";

		if( updateUser.equals("null") )
			return "";

		return updateUser; 
	}
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	public String getUpdateProgram()
	{
		if( updateProgram == null )
			return "";

		if( updateProgram.equals("null") )
			return "";

		return updateProgram; 
	}
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	public long getOptimistLock()
	{
		return optimistLock; 
	}
	/**
	 * insert sets this to 1 and loadResultSet reads it from the row, and delete depends on it
	 * matching the stored value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Runs after a successful insert and after loading, so later setter calls are the only pending
	 * changes.
	 */
	protected void resetModifiedFlags()
	{
		idConfigModified = false;
		codServEjecModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	/**
	 * Runs after delete so that a following insert writes every column.
	 */
	protected void setModifiedFlags()
	{
		idConfigModified = true;
		codServEjecModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Columns are listed and their values bound in the same fixed order, each guarded by its
	 * Modified flag, so both passes must be changed together. For example, with idConfig and
	 * codServEjec set, the SQL is INSERT INTO CENMAN_EM_CONFIG_KPI(
	 * "ID_CONFIG","COD_SERV_EJEC","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(129);
		StringBuffer strValues = new StringBuffer(16);
		char cFirstTime = ' ';

		if( idConfigModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONFIG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( codServEjecModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( idSecuencialElementosModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column is added whether or not it was modified, so every insert writes a lock
		// value.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');

		// 44 covers the fixed INSERT text and is only a starting capacity for the buffer.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_CONFIG_KPI(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// The key is not generated here, so call newId or setIdConfig before inserting, or
			// ID_CONFIG is left out of the column list.
			ps = _connection.prepareStatement(strSentence.toString());
			if( idConfigModified )
			{
				if( idConfigNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idConfig);
				iIndex++;
			}
			if( codServEjecModified )
			{
				if( codServEjecNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codServEjec);
				iIndex++;
			}
			if( idSecuencialElementosModified )
			{
				if( idSecuencialElementosNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idSecuencialElementos);
				iIndex++;
			}
			if( createDateModified )
			{
				if( createDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if( updateDateModified )
			{
				if( updateDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if( updateUserModified )
			{
				if( updateUserNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if( updateProgramModified )
			{
				if( updateProgramNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			// New rows start with lock 1, and the object is updated to match so that delete finds
			// the row.
			ps.setLong(iIndex,1);setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// This is skipped if the statement throws, so the changes stay marked for a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Throws GcgcCorruptedRegisterException when no row has this key and lock, for example when
	 * the row was removed or its lock changed after this object was loaded.
	 */
	public boolean delete(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConfig);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONFIG_KPI");
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// All columns are marked modified, so inserting the same object again writes every value.
		setModifiedFlags();
		return true;
	}

	/**
	 * wasNull reflects only the last column read, so each check must follow its own getter
	 * directly.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idConfig = _rs.getLong("ID_CONFIG");
		idConfigNull = _rs.wasNull();
		codServEjec = _rs.getString("COD_SERV_EJEC");
		codServEjecNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		// Of the two getDate calls, the second one is what createDateNull's wasNull check reports
		// on.
		if (_rs.getDate("CREATE_DATE") != null) 
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); 
		else 
		createDate = null; 
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) 
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); 
		else 
		updateDate = null; 
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Clearing the flags keeps the loaded values from counting as pending changes.
		resetModifiedFlags();
	}

	/**
	 * The where and sort texts are added to the SQL exactly as given and are skipped when null or
	 * blank. The result is a Vector in result order, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_CONFIG_KPI ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " " ;
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmConfigKpi myCenmanEmConfigKpi;
		Vector myCenmanEmConfigKpies = new Vector();
		while( ls_rs.next() )
		{
			myCenmanEmConfigKpi = new CenmanEmConfigKpi();
			myCenmanEmConfigKpi.loadResultSet(ls_rs);
			myCenmanEmConfigKpies.addElement(myCenmanEmConfigKpi);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmConfigKpies;
	}

	/**
	 * Fills ID_CONFIG from the sequence CENMAN_SEQ_CONFIG_KPI through setIdConfig, which marks the
	 * key modified so that insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdConfig(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONFIG_KPI",getClass().getName(),_connection));
	}

}
