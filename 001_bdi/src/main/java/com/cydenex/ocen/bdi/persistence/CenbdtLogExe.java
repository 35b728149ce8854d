/*
 * Maps one row of table CENBDT_LOG_EXE to an object and adds static helpers that query the table.
 * Each setter records both the column value and whether it changed. insert and update build their
 * SQL from the changed columns only, add OPTIMIST_LOCK every time, and clear the change flags once
 * the statement succeeds. The LOG column is written in two steps: the insert or update stores an
 * empty LOB, and insertBlob then selects the row FOR UPDATE and streams the bytes into it. update
 * and delete match on both ID_LOG_EXE and OPTIMIST_LOCK, and they throw
 * GcgcCorruptedRegisterException when no row matches. read, search and SQLIterator all fill
 * objects through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

/**
 * Each column is kept in three fields: the value, a Null flag for SQL NULL, and a Modified flag
 * that decides whether insert and update include the column. A new instance has every column null
 * and unmodified.
 */
public class CenbdtLogExe
{
	/**
	 * The ten placeholders are bound by insertAll in exactly this column order, so a change to the
	 * order here needs the same change to the binds there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_LOG_EXE"
		+ "(ID_LOG_EXE,FEC_HOR_ACT,ID_LOG_CONFIG,INI_DATE_TS,END_DATE_TS,"
		+ "STATE,F_LOG,LOG,HOST,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the key means an object whose counter no longer equals the
	 * stored one deletes nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_LOG_EXE "
		+ "WHERE ID_LOG_EXE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_LOG_EXE "
		+ "WHERE ID_LOG_EXE=?";
	/**
	 * The row lock lets insertBlob write through the LOB locator that this query returns.
	 */
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM "
		+ "CENBDT_LOG_EXE WHERE ID_LOG_EXE=? FOR UPDATE";
	private long idLogExe;
	/**
	 * For primitive columns the value stays 0 or false while the Null flag is true, so only isNull
	 * can tell SQL NULL apart from a real zero.
	 */
	private boolean idLogExeNull = true;
	private boolean idLogExeModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * This is the version counter compared by update and delete. insert sets it to 1, and update
	 * advances it within the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idLogConfig;
	private boolean idLogConfigNull = true;
	private boolean idLogConfigModified = false;
	private Timestamp iniDateTs;
	private boolean iniDateTsNull = true;
	private boolean iniDateTsModified = false;
	private Timestamp endDateTs;
	private boolean endDateTsNull = true;
	private boolean endDateTsModified = false;
	private String state;
	private boolean stateNull = true;
	private boolean stateModified = false;
	/**
	 * It is stored in the database as NUMERIC 1 or 0 and read back with getBoolean.
	 */
	private boolean fLog;
	private boolean fLogNull = true;
	private boolean fLogModified = false;
	/**
	 * setLog and getLog pass this array reference as it is, so editing the caller's array before
	 * insert or update changes the bytes that are written.
	 */
	private byte[] log;
	private boolean logNull = true;
	private boolean logModified = false;
	private String host;
	private boolean hostNull = true;
	private boolean hostModified = false;
	
	public long getIdLogExe()
	{
		return idLogExe;
	}
	
	public void setIdLogExe(long _idLogExe)
	{
		this.idLogExe = _idLogExe;
		this.idLogExeModified = true;
		this.idLogExeNull = false;
	}
	
	public void setNullIdLogExe()
	{
		this.idLogExe = 0;
		this.idLogExeModified = true;
		this.idLogExeNull = true;
	}
	
	/**
	 * It delegates to sumByCriteria, so _where is raw SQL text and an empty match gives 0.
	 */
	public static double sumIdLogExe(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_LOG_EXE");
	}
	
	public boolean isNullIdLogExe()
	{
		return this.idLogExeNull;
	}
	
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Its body is the same as setFecHorAct's: null input also sets the Null flag.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}
	
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	
	public long getIdLogConfig()
	{
		return idLogConfig;
	}
	
	public void setIdLogConfig(long _idLogConfig)
	{
		this.idLogConfig = _idLogConfig;
		this.idLogConfigModified = true;
		this.idLogConfigNull = false;
	}
	
	public void setNullIdLogConfig()
	{
		this.idLogConfig = 0;
		this.idLogConfigModified = true;
		this.idLogConfigNull = true;
	}
	
	public static double sumIdLogConfig(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_LOG_CONFIG");
	}
	
	public boolean isNullIdLogConfig()
	{
		return this.idLogConfigNull;
	}
	
	public Timestamp getIniDateTs()
	{
		return iniDateTs;
	}
	
	public void setIniDateTs(Timestamp _iniDateTs)
	{
		this.iniDateTs = _iniDateTs;
		this.iniDateTsModified = true;
		this.iniDateTsNull = (this.iniDateTs == null);
	}
	
	public void setNullIniDateTs()
	{
		this.iniDateTs = null;
		this.iniDateTsModified = true;
		this.iniDateTsNull = true;
	}
	
	public boolean isNullIniDateTs()
	{
		return this.iniDateTsNull;
	}
	
	public Timestamp getEndDateTs()
	{
		return endDateTs;
	}
	
	public void setEndDateTs(Timestamp _endDateTs)
	{
		this.endDateTs = _endDateTs;
		this.endDateTsModified = true;
		this.endDateTsNull = (this.endDateTs == null);
	}
	
	public void setNullEndDateTs()
	{
		this.endDateTs = null;
		this.endDateTsModified = true;
		this.endDateTsNull = true;
	}
	
	public boolean isNullEndDateTs()
	{
		return this.endDateTsNull;
	}
	
	/**
	 * Both null and the literal text "null" come back as "", so use isNullState to detect SQL
	 * NULL.
	 */
	public String getState()
	{
		if (this.state == null)
		{
			return "";
		}
		else if (this.state.equals("null"))
		{
			return "";
		}
		return this.state;
	}
	
	public void setState(String _state)
	{
		this.state = _state;
		this.stateModified = true;
		// A null argument works the same as setNullState, because the Null flag is derived from
		// the reference.
		this.stateNull = (this.state == null);
	}
	
	public void setNullState()
	{
		this.state = null;
		this.stateModified = true;
		this.stateNull = true;
	}
	
	public boolean isNullState()
	{
		return this.stateNull;
	}
	
	public boolean getFLog()
	{
		return fLog;
	}
	
	public void setFLog(boolean _fLog)
	{
		this.fLog = _fLog;
		this.fLogModified = true;
		this.fLogNull = false;
	}
	
	public void setNullFLog()
	{
		this.fLog = false;
		this.fLogModified = true;
		this.fLogNull = true;
	}
	
	public static double sumFLog(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "F_LOG");
	}
	
	public boolean isNullFLog()
	{
		return this.fLogNull;
	}
	
	public byte[] getLog()
	{
		return log;
	}
	
	public void setLog(byte[] _log)
	{
		this.log = _log;
		this.logModified = true;
		this.logNull = (this.log == null);
	}
	
	public void setNullLog()
	{
		this.log = null;
		this.logModified = true;
		this.logNull = true;
	}
	
	public boolean isNullLog()
	{
		return this.logNull;
	}
	
	/**
	 * As with getState, null and the text "null" both give "", so isNullHost is the only reliable
	 * NULL test.
	 */
	public String getHost()
	{
		if (this.host == null)
		{
			return "";
		}
		else if (this.host.equals("null"))
		{
			return "";
		}
		return this.host;
	}
	
	public void setHost(String _host)
	{
		this.host = _host;
		this.hostModified = true;
		this.hostNull = (this.host == null);
	}
	
	public void setNullHost()
	{
		this.host = null;
		this.hostModified = true;
		this.hostNull = true;
	}
	
	public boolean isNullHost()
	{
		return this.hostNull;
	}
	
	/**
	 * The copy is built through setters, so every column in it is marked modified whatever the
	 * source's flags are. Inserting a copy therefore writes every column.
	 */
	public CenbdtLogExe copy()
	{
		CenbdtLogExe newObj = new CenbdtLogExe();
		if (this.idLogExeNull)
		{
			newObj.setNullIdLogExe();
		}
		else
		{
			newObj.setIdLogExe(this.getIdLogExe());
		}
		if (this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			// The Date reference is shared with the source and not duplicated, so mutating it
			// affects both objects. The same is true of the Timestamps.
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.idLogConfigNull)
		{
			newObj.setNullIdLogConfig();
		}
		else
		{
			newObj.setIdLogConfig(this.getIdLogConfig());
		}
		if (this.iniDateTsNull)
		{
			newObj.setNullIniDateTs();
		}
		else
		{
			newObj.setIniDateTs(this.getIniDateTs());
		}
		if (this.endDateTsNull)
		{
			newObj.setNullEndDateTs();
		}
		else
		{
			newObj.setEndDateTs(this.getEndDateTs());
		}
		if (this.stateNull)
		{
			newObj.setNullState();
		}
		else
		{
			// The value goes through getState, so a state holding the text "null" becomes "" in
			// the copy. getHost does the same to host below.
			newObj.setState(this.getState());
		}
		if (this.fLogNull)
		{
			newObj.setNullFLog();
		}
		else
		{
			newObj.setFLog(this.getFLog());
		}
		if (this.logNull)
		{
			newObj.setNullLog();
		}
		else
		{
			// The bytes are duplicated, so later edits to either array stay out of the other
			// object.
			byte[] aux = new byte[this.getLog().length];
			System.arraycopy(this.getLog(), 0, aux, 0, this.getLog().length);
			newObj.setLog(aux);
		}
		if (this.hostNull)
		{
			newObj.setNullHost();
		}
		else
		{
			newObj.setHost(this.getHost());
		}
		return newObj;
	}
	
	/**
	 * It is called after a successful insert, insertAll or update, and by loadResultSet, so the
	 * flags describe changes made since the last sync with the row.
	 */
	protected void resetModifiedFlags()
	{
		this.idLogExeModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.idLogConfigModified = false;
		this.iniDateTsModified = false;
		this.endDateTsModified = false;
		this.stateModified = false;
		this.fLogModified = false;
		this.logModified = false;
		this.hostModified = false;
	}
	
	/**
	 * delete calls it, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idLogExeModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.idLogConfigModified = true;
		this.iniDateTsModified = true;
		this.endDateTsModified = true;
		this.stateModified = true;
		this.fLogModified = true;
		this.logModified = true;
		this.hostModified = true;
	}
	
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// cFirstTime starts as a space and becomes a comma after the first column. For example, if
		// only ID_LOG_EXE and HOST are modified, this gives ` "ID_LOG_EXE","HOST","OPTIMIST_LOCK"`
		// and ` ?,?,?`.
		StringBuffer strColumns = new StringBuffer(116);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		// FEC_HOR_ACT gets the current time unless the caller touched it. An explicit
		// setNullFecHorAct counts as modified and keeps NULL.
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (this.idLogExeModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_LOG_EXE").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.idLogConfigModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_LOG_CONFIG").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.iniDateTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("INI_DATE_TS").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.endDateTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("END_DATE_TS").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.stateModified)
		{
			strColumns.append(cFirstTime).append('"').append("STATE").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fLogModified)
		{
			strColumns.append(cFirstTime).append('"').append("F_LOG").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.logModified)
		{
			strColumns.append(cFirstTime).append('"').append("LOG").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.hostModified)
		{
			strColumns.append(cFirstTime).append('"').append("HOST").
				append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always the last column and is bound to 1 further down.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").
			append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// The extra 38 sizes the buffer for the fixed SQL text; it only sets the initial capacity.
		StringBuffer strSentence = new StringBuffer(38 + strColumns.length() +
			strValues.length());
		strSentence.append("INSERT INTO CENBDT_LOG_EXE(").append(strColumns).
				append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// The binds below must advance iIndex in the same order and under the same conditions as
		// the columns appended above, or values go into the wrong placeholders.
		int iIndex = 1;
		try
		{
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idLogExeModified)
			{
				if (this.idLogExeNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idLogExe);
				}
				++iIndex;
			}
			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The java.sql.Date is bound as a Timestamp built from its milliseconds, so
					// any time of day held in the millis is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(
						this.fecHorAct.getTime()));
				}
				++iIndex;
			}
			if (this.idLogConfigModified)
			{
				if (this.idLogConfigNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idLogConfig);
				}
				++iIndex;
			}
			if (this.iniDateTsModified)
			{
				if (this.iniDateTsNull)
				{
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, this.iniDateTs);
				}
				++iIndex;
			}
			if (this.endDateTsModified)
			{
				if (this.endDateTsNull)
				{
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, this.endDateTs);
				}
				++iIndex;
			}
			if (this.stateModified)
			{
				if (this.stateNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.state);
				}
				++iIndex;
			}
			if (this.fLogModified)
			{
				if (this.fLogNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					if (this.fLog)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				++iIndex;
			}
			if (this.logModified)
			{
				if (this.logNull)
				{
					ps.setNull(iIndex, java.sql.Types.BLOB);
				}
				else
				{
					/*
					 * An empty LOB is inserted first; the binary data is
					 * written afterwards through a new SELECT ... FOR UPDATE
					 */
					createBlob = true;
					// Any non-null array, including a zero-length one, goes through the empty-LOB
					// path followed by insertBlob.
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				++iIndex;
			}
			if (this.hostModified)
			{
				if (this.hostNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.host);
				}
				++iIndex;
			}
			ps.setLong(iIndex, 1);
			// The object's lock is set to 1 before executeUpdate. If the statement throws, the
			// object keeps 1 and its modified flags.
			this.setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob)
			{
				// insertBlob finds the row through this.idLogExe, so the bytes are written only if
				// that field holds the key of the row just inserted.
				insertBlob(_connection);
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// The flags are cleared only on success. After an exception they remain, so calling again
		// sends the same columns.
		this.resetModifiedFlags();
		return true;
	}
	
	/**
	 * Unlike insert, it ignores the modified flags and does not default FEC_HOR_ACT. On a new
	 * object every column except OPTIMIST_LOCK is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idLogExeNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idLogExe);
			}
			++iIndex;
			if (this.fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			++iIndex;
			if (this.idLogConfigNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idLogConfig);
			}
			++iIndex;
			if (this.iniDateTsNull)
			{
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else
			{
				// Rebuilding from getTime keeps only millisecond precision, so nanoseconds below a
				// millisecond are dropped here. insert binds the Timestamp object directly.
				ps.setTimestamp(iIndex, new Timestamp(this.iniDateTs.getTime()));
			}
			++iIndex;
			if (this.endDateTsNull)
			{
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(this.endDateTs.getTime()));
			}
			++iIndex;
			if (this.stateNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.state);
			}
			++iIndex;
			if (this.fLogNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, (this.fLog ? 1 : 0));
			}
			++iIndex;
			if (this.logNull)
			{
				ps.setNull(iIndex, java.sql.Types.BLOB);
			}
			else
			{
				/*
				 * An empty LOB is inserted first; the binary data is written
				 * afterwards through a new SELECT ... FOR UPDATE
				 */
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			++iIndex;
			if (this.hostNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.host);
			}
			++iIndex;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob)
			{
				insertBlob(_connection);
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}
	
	/**
	 * It is shared by insert, insertAll and update, and runs on the caller's connection after
	 * their statement has executed.
	 */
	private void insertBlob(Connection _connection)
		throws SQLException
	{
		/*
		 * This method executes a new SQL statement to write the BLOB data
		 * of the row after it has been inserted or updated with an empty LOB
		 */
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setLong(index, this.idLogExe);
		++index;
		rs = (OracleResultSet)ps.executeQuery();
		// If no row has this.idLogExe, nothing is written and no error is raised.
		if (rs.next())
		{
			try
			{
				if (!this.logNull)
				{
					BLOB blob = rs.getBLOB("LOG");
					/*
					 * The next sentence deletes all existing binary data
					 * of the row.
					 */
					blob.trim(0);
					// The bytes go through the locator's output stream, and closing that stream
					// finishes the write into the locked row.
					OutputStream os = blob.getBinaryOutputStream();
					os.write(this.log);
					os.close();
				}
			}
			catch (IOException e)
			{
				// The IOException becomes an SQLException that carries only its message, so
				// callers see a single exception type.
				throw new SQLException(e.getMessage());
			}
		}
		if (rs != null)
		{
			rs.close();
		}
		if (ps != null)
		{
			ps.close();
		}
	}
	
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(136);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This holds the counter value written to the row. It is stored in the object only after
		// the statement succeeds.
		long lNextOptimistLock = 1;
		// This step always leaves FEC_HOR_ACT modified, so even an unchanged object runs an UPDATE
		// that sets the timestamp and advances the lock.
		if (!this.fecHorActModified)
		{
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (this.idLogExeModified)
		{
			strSet.append(cFirstTime).append("ID_LOG_EXE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idLogConfigModified)
		{
			strSet.append(cFirstTime).append("ID_LOG_CONFIG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.iniDateTsModified)
		{
			strSet.append(cFirstTime).append("INI_DATE_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.endDateTsModified)
		{
			strSet.append(cFirstTime).append("END_DATE_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.stateModified)
		{
			strSet.append(cFirstTime).append("STATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fLogModified)
		{
			strSet.append(cFirstTime).append("F_LOG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.logModified)
		{
			strSet.append(cFirstTime).append("LOG").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.hostModified)
		{
			strSet.append(cFirstTime).append("HOST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK always comes last in SET, and the two WHERE placeholders follow it in the
		// binds.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
			boolean createBlob = false;
			StringBuffer strSentence = new StringBuffer(65 + strSet.length());
			strSentence.append("UPDATE CENBDT_LOG_EXE SET ").append(strSet).
				append(" WHERE ID_LOG_EXE=?" + " AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idLogExeModified)
				{
					if (this.idLogExeNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idLogExe);
					}
					++iIndex;
				}
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.
							fecHorAct.getTime()));
					}
					++iIndex;
				}
				if (this.idLogConfigModified)
				{
					if (this.idLogConfigNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idLogConfig);
					}
					++iIndex;
				}
				if (this.iniDateTsModified)
				{
					if (this.iniDateTsNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, this.iniDateTs);
					}
					++iIndex;
				}
				if (this.endDateTsModified)
				{
					if (this.endDateTsNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, this.endDateTs);
					}
					++iIndex;
				}
				if (this.stateModified)
				{
					if (this.stateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.state);
					}
					++iIndex;
				}
				if (this.fLogModified)
				{
					if (this.fLogNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (this.fLog)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				if (this.logModified)
				{
					if (this.logNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.BLOB);
					}
					else
					{
						/*
						 * An empty LOB is set first; the binary data is
						 * written afterwards through a new SELECT ... FOR
						 * UPDATE
						 */
						createBlob = true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
					}
					++iIndex;
				}
				if (this.hostModified)
				{
					if (this.hostNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.host);
					}
					++iIndex;
				}
				// The counter wraps: 5 becomes 6, 98 becomes 99, and 99 or anything larger becomes
				// 1.
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = (this.optimistLock + 1);
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				// WHERE binds the key first and then the old counter, so a row whose counter was
				// changed by another update matches nothing.
				psUpdate.setLong(iIndex, this.idLogExe);
				++iIndex;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows also results when no row has this id, and both cases raise the same
				// exception.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_LOG_EXE");
				}
				if (createBlob)
				{
					insertBlob(_connection);
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Storing the new counter only after success keeps the object in step with the row for
			// the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// The statement binds this.idLogExe and this.optimistLock, so the object must hold the
			// values last read or written.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idLogExe);
			++iIndex;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDT_LOG_EXE");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Values are left as they are and all columns are marked modified, ready for a later
		// insert.
		this.setModifiedFlags();
		return true;
	}
	
	/**
	 * It returns null when no row has the given key.
	 */
	public static CenbdtLogExe read(Connection _connection, long _idLogExe)
		throws SQLException
	{
		CenbdtLogExe refCenbdtLogExe = new CenbdtLogExe();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idLogExe);
		++iIndex;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtLogExe.loadResultSet(rs);
		}
		else
		{
			refCenbdtLogExe = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenbdtLogExe;
	}
	
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		this.idLogExe = _rs.getLong("ID_LOG_EXE");
		// Each wasNull must follow the read of its own column. For FEC_HOR_ACT, the second getDate
		// is the last read before wasNull, so the check still applies to that column.
		this.idLogExeNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idLogConfig = _rs.getLong("ID_LOG_CONFIG");
		this.idLogConfigNull = _rs.wasNull();
		if (_rs.getTimestamp("INI_DATE_TS") != null)
		{
			this.iniDateTs = _rs.getTimestamp("INI_DATE_TS");
		}
		else
		{
			this.iniDateTs = null;
		}
		this.iniDateTsNull = _rs.wasNull();
		if (_rs.getTimestamp("END_DATE_TS") != null)
		{
			this.endDateTs = _rs.getTimestamp("END_DATE_TS");
		}
		else
		{
			this.endDateTs = null;
		}
		this.endDateTsNull = _rs.wasNull();
		this.state = _rs.getString("STATE");
		this.stateNull = _rs.wasNull();
		// Any nonzero number in F_LOG reads as true under JDBC getBoolean.
		this.fLog = _rs.getBoolean("F_LOG");
		this.fLogNull = _rs.wasNull();
		Blob blob = _rs.getBlob("LOG");
		this.logNull = _rs.wasNull();
		if (blob == null)
		{
			this.log = null;
		}
		else
		{
			// The whole LOB is read into one array. Its length is cast to int, and JDBC Blob
			// positions start at 1.
			this.log = blob.getBytes(1, (int)blob.length());
		}
		this.host = _rs.getString("HOST");
		this.hostNull = _rs.wasNull();
		// Clearing the flags means that a loaded object only writes the columns changed after
		// loading.
		this.resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are added as raw SQL fragments without WHERE or ORDER BY. Every row is
	 * loaded into the Vector before it returns, and no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LOG_EXE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtLogExees = new Vector();
		while (ls_rs.next())
		{
			CenbdtLogExe myCenbdtLogExe = new CenbdtLogExe();
			myCenbdtLogExe.loadResultSet(ls_rs);
			myCenbdtLogExees.addElement(myCenbdtLogExe);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtLogExees;
	}
	
	/**
	 * The statement and result set stay open until the caller calls close on the iterator. Rows
	 * are loaded only as next is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LOG_EXE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtLogExees = new SQLIterator(ls_rs);
		return itCenbdtLogExees;
	}
	
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOG_EXE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns one row, so the result of next is not checked.
		ls_rs.next();
		final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName +
			") AS SUMATORY FROM CENBDT_LOG_EXE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, and getDouble turns it into 0.
		final double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * _function and _columnName are placed straight into the SQL text. When no rows match, the
	 * aggregate's row holds NULL and the method returns null.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName +
			") AS CALCULATION FROM CENBDT_LOG_EXE ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				// Oracle NUMBER results come back as BigDecimal and are turned into Double;
				// Timestamps become java.sql.Date with the same millis.
				obj_result = new Double(((BigDecimal)obj_result).
					doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).
					getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * The key comes from the sequence generator's default source, which gets the sequence name and
	 * this class's name. The id is then marked modified so insert includes it.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdLogExe(SequenceGeneratorManager.getInstance().
			getDefaultGenerator().getSequence("CENBDT_SEQ_LOG_EXE",
			this.getClass().getName(), _connection));
	}
	
	/**
	 * The connection borrowed from Pool goes back in finally, even if generating the id throws.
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
	 * The iterator reads one row ahead: ne tells whether rs is positioned on a row that next has
	 * not returned yet.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			// Advancing in the constructor makes hasNext false right away for an empty result.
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
				final CenbdtLogExe myCenbdtLogExe = new CenbdtLogExe();
				myCenbdtLogExe.loadResultSet(rs);
				// The cursor moves only after the current row is loaded, which keeps ne accurate
				// for the next hasNext.
				ne = rs.next();
				return myCenbdtLogExe;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		
		public void close()
			throws SQLException
		{
			// It closes the Statement created in searchIterator as well as the result set.
			rs.getStatement().close();
			rs.close();
		}
	}
}
