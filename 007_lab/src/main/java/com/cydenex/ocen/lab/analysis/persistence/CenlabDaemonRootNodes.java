/*
 * Maps one row of table CENLAB_DAEMON_ROOT_NODES to an object and moves it to and from the
 * database over JDBC. Each column is held as a value, a null flag and a modified flag. Setters
 * raise the modified flag, insert and update write only flagged columns and then clear the flags,
 * and loadResultSet fills every field from a row and clears them too. OPTIMIST_LOCK carries a row
 * version: inserts write 1, update and delete match on it in WHERE, and update advances it. Static
 * helpers run searches, counts and aggregates, and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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

public class CenlabDaemonRootNodes
{
	/**
	 * Column order here is the bind order insertAll follows, fifteen placeholders with
	 * OPTIMIST_LOCK last; adding a column means changing this list and insertAll's bindings
	 * together.
	 */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENLAB_DAEMON_ROOT_NODES("+
			"ID_ROOT,ID_SECUENCIAL_ELEMENTS,REMOTE_IP,REMOTE_DIRECTORY,USER_FTP,PASSWORD_FTP,LOAD_FILE_FTP,LOCAL_DIRECTORY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PREF_NAME,DATE_NEXT_ACQ_H_TS,OPTIMIST_LOCK) VALUES("+
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version match, so a row changed by another writer
	 * since it was read is left alone and delete reports zero rows.
	 */
	private static final String SQL_DELETE =
			"DELETE FROM CENLAB_DAEMON_ROOT_NODES WHERE ID_ROOT=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up a single row by its key; read binds the one placeholder.
	 */
	private static final String SQL_READ =
			"SELECT * FROM CENLAB_DAEMON_ROOT_NODES WHERE ID_ROOT=?";
	/**
	 * Every column follows the same three-field pattern: the value, a Null flag that starts true
	 * so a new object reads as all NULL, and a Modified flag that starts false. For primitive
	 * columns the value field holds 0 or false whenever the Null flag is true.
	 */
	private long idRoot;
	private boolean idRootNull = true;
	private boolean idRootModified = false;
	private long idSecuencialElements;
	private boolean idSecuencialElementsNull = true;
	private boolean idSecuencialElementsModified = false;
	private String remoteIp;
	private boolean remoteIpNull = true;
	private boolean remoteIpModified = false;
	private String remoteDirectory;
	private boolean remoteDirectoryNull = true;
	private boolean remoteDirectoryModified = false;
	private String userFtp;
	private boolean userFtpNull = true;
	private boolean userFtpModified = false;
	private String passwordFtp;
	private boolean passwordFtpNull = true;
	private boolean passwordFtpModified = false;
	private boolean loadFileFtp;
	private boolean loadFileFtpNull = true;
	private boolean loadFileFtpModified = false;
	private String localDirectory;
	private boolean localDirectoryNull = true;
	private boolean localDirectoryModified = false;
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
	private String prefName;
	private boolean prefNameNull = true;
	private boolean prefNameModified = false;
	private Timestamp dateNextAcqHTs;
	private boolean dateNextAcqHTsNull = true;
	private boolean dateNextAcqHTsModified = false;

	public CenlabDaemonRootNodes()
	{
	}

	/**
	 * Returns 0 both for a stored 0 and for NULL; isNullIdRoot is the only way to tell them apart.
	 */
	public long getIdRoot()
	{
		return idRoot;
	}

	public void setIdRoot(long _idRoot)
	{
		idRoot = _idRoot;
		idRootModified = true;
		idRootNull = false;
	}

	/**
	 * Stores 0 but marks the column modified, so the next insert or update binds SQL NULL for
	 * ID_ROOT rather than skipping it.
	 */
	public void setNullIdRoot()
	{
		idRoot = 0;
		idRootModified = true;
		idRootNull = true;
	}

	/**
	 * Sums ID_ROOT over the rows matching the raw WHERE text, through sumByCriteria.
	 */
	public static double sumIdRoot(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ROOT");
	}

	public boolean isNullIdRoot()
	{
		return idRootNull;
	}

	public long getIdSecuencialElements()
	{
		return idSecuencialElements;
	}

	/**
	 * Marks the column both set and changed, so insert and update include it in their column
	 * lists.
	 */
	public void setIdSecuencialElements(long _idSecuencialElements)
	{
		idSecuencialElements = _idSecuencialElements;
		idSecuencialElementsModified = true;
		idSecuencialElementsNull = false;
	}

	public void setNullIdSecuencialElements()
	{
		idSecuencialElements = 0;
		idSecuencialElementsModified = true;
		idSecuencialElementsNull = true;
	}

	public static double sumIdSecuencialElements(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTS");
	}

	public boolean isNullIdSecuencialElements()
	{
		return idSecuencialElementsNull;
	}

	/**
	 * Returns the empty string for a Java null and also for the literal text "null", so callers
	 * get "" in both cases; isNullRemoteIp reports the real null flag.
	 */
	public String getRemoteIp()
	{
		if (remoteIp == null)
		{
			return "";
		}
		if (remoteIp.equals("null"))
		{
			return "";
		}
		return remoteIp;
	}

	/**
	 * Passing null here has the same effect as setNullRemoteIp, because the null flag is derived
	 * from the argument.
	 */
	public void setRemoteIp(String _remoteIp)
	{
		remoteIp = _remoteIp;
		remoteIpModified = true;
		remoteIpNull = remoteIp == null;
	}

	public void setNullRemoteIp()
	{
		remoteIp = null;
		remoteIpModified = true;
		remoteIpNull = true;
	}

	public boolean isNullRemoteIp()
	{
		return remoteIpNull;
	}

	public String getRemoteDirectory()
	{
		if (remoteDirectory == null)
		{
			return "";
		}
		if (remoteDirectory.equals("null"))
		{
			return "";
		}
		return remoteDirectory;
	}

	public void setRemoteDirectory(String _remoteDirectory)
	{
		remoteDirectory = _remoteDirectory;
		remoteDirectoryModified = true;
		remoteDirectoryNull = remoteDirectory == null;
	}

	public void setNullRemoteDirectory()
	{
		remoteDirectory = null;
		remoteDirectoryModified = true;
		remoteDirectoryNull = true;
	}

	public boolean isNullRemoteDirectory()
	{
		return remoteDirectoryNull;
	}

	public String getUserFtp()
	{
		if (userFtp == null)
		{
			return "";
		}
		if (userFtp.equals("null"))
		{
			return "";
		}
		return userFtp;
	}

	public void setUserFtp(String _userFtp)
	{
		userFtp = _userFtp;
		userFtpModified = true;
		userFtpNull = userFtp == null;
	}

	public void setNullUserFtp()
	{
		userFtp = null;
		userFtpModified = true;
		userFtpNull = true;
	}

	public boolean isNullUserFtp()
	{
		return userFtpNull;
	}

	/**
	 * Same rule as the other string getters: null and the text "null" both come back as "".
	 */
	public String getPasswordFtp()
	{
		if (passwordFtp == null)
		{
			return "";
		}
		if (passwordFtp.equals("null"))
		{
			return "";
		}
		return passwordFtp;
	}

	public void setPasswordFtp(String _passwordFtp)
	{
		passwordFtp = _passwordFtp;
		passwordFtpModified = true;
		passwordFtpNull = passwordFtp == null;
	}

	public void setNullPasswordFtp()
	{
		passwordFtp = null;
		passwordFtpModified = true;
		passwordFtpNull = true;
	}

	public boolean isNullPasswordFtp()
	{
		return passwordFtpNull;
	}

	/**
	 * Returns false when the column is NULL; check isNullLoadFileFtp to distinguish NULL from a
	 * stored false.
	 */
	public boolean getLoadFileFtp()
	{
		return loadFileFtp;
	}

	public void setLoadFileFtp(boolean _loadFileFtp)
	{
		loadFileFtp = _loadFileFtp;
		loadFileFtpModified = true;
		loadFileFtpNull = false;
	}

	/**
	 * Stores false and marks the column modified so the next write sends SQL NULL.
	 */
	public void setNullLoadFileFtp()
	{
		loadFileFtp = false;
		loadFileFtpModified = true;
		loadFileFtpNull = true;
	}

	/**
	 * Writes from this class bind this column as 1 or 0, so over such rows the sum equals the
	 * number of rows holding true.
	 */
	public static double sumLoadFileFtp(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "LOAD_FILE_FTP");
	}

	public boolean isNullLoadFileFtp()
	{
		return loadFileFtpNull;
	}

	public String getLocalDirectory()
	{
		if (localDirectory == null)
		{
			return "";
		}
		if (localDirectory.equals("null"))
		{
			return "";
		}
		return localDirectory;
	}

	public void setLocalDirectory(String _localDirectory)
	{
		localDirectory = _localDirectory;
		localDirectoryModified = true;
		localDirectoryNull = localDirectory == null;
	}

	public void setNullLocalDirectory()
	{
		localDirectory = null;
		localDirectoryModified = true;
		localDirectoryNull = true;
	}

	public boolean isNullLocalDirectory()
	{
		return localDirectoryNull;
	}

	/**
	 * Returns the stored Date reference itself, so changes made through it alter this object's
	 * value without touching its flags.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Stores the argument exactly as setCreateDate does; both mark the column modified and derive
	 * the null flag from the argument.
	 */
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

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
	 * the null flag follows the helper's result rather than the argument; setUpdateDateExtended
	 * stores the argument unchanged.
	 */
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

	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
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

	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "";
		}
		if (updateUser.equals("null"))
		{
			return "";
		}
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

	/**
	 * Holds the version read from the row or set by the last insert or update; update and delete
	 * send this value in their WHERE clause.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Raises the modified flag, but insert, insertAll and update bind OPTIMIST_LOCK themselves
	 * whatever this flag says.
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

	/**
	 * Sums OPTIMIST_LOCK over rows matching the raw WHERE text.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getPrefName()
	{
		if (prefName == null)
		{
			return "";
		}
		if (prefName.equals("null"))
		{
			return "";
		}
		return prefName;
	}

	public void setPrefName(String _prefName)
	{
		prefName = _prefName;
		prefNameModified = true;
		prefNameNull = prefName == null;
	}

	public void setNullPrefName()
	{
		prefName = null;
		prefNameModified = true;
		prefNameNull = true;
	}

	public boolean isNullPrefName()
	{
		return prefNameNull;
	}

	public Timestamp getDateNextAcqHTs()
	{
		return dateNextAcqHTs;
	}

	/**
	 * Stores the Timestamp reference as given; insert and update bind this same object.
	 */
	public void setDateNextAcqHTs(Timestamp _dateNextAcqHTs)
	{
		dateNextAcqHTs = _dateNextAcqHTs;
		dateNextAcqHTsModified = true;
		dateNextAcqHTsNull = dateNextAcqHTs == null;
	}

	public void setNullDateNextAcqHTs()
	{
		dateNextAcqHTs = null;
		dateNextAcqHTsModified = true;
		dateNextAcqHTsNull = true;
	}

	public boolean isNullDateNextAcqHTs()
	{
		return dateNextAcqHTsNull;
	}

	/**
	 * Builds the copy through the public setters, so every column in the result is marked modified
	 * whatever the source flags were, and an insert of the copy writes all columns. String values
	 * pass through the getters, so a stored text "null" becomes "" in the copy, and updateDate
	 * passes through setUpdateDate and its helper. The createDate and dateNextAcqHTs objects are
	 * shared with the source, not duplicated.
	 */
	public CenlabDaemonRootNodes copy()
	{
		CenlabDaemonRootNodes newObj = new CenlabDaemonRootNodes();
		if (idRootNull)
		{
			newObj.setNullIdRoot();
		}
		else
		{
			newObj.setIdRoot(getIdRoot());
		}
		if (idSecuencialElementsNull)
		{
			newObj.setNullIdSecuencialElements();
		}
		else
		{
			newObj.setIdSecuencialElements(getIdSecuencialElements());
		}
		if (remoteIpNull)
		{
			newObj.setNullRemoteIp();
		}
		else
		{
			newObj.setRemoteIp(getRemoteIp());
		}
		if (remoteDirectoryNull)
		{
			newObj.setNullRemoteDirectory();
		}
		else
		{
			newObj.setRemoteDirectory(getRemoteDirectory());
		}
		if (userFtpNull)
		{
			newObj.setNullUserFtp();
		}
		else
		{
			newObj.setUserFtp(getUserFtp());
		}
		if (passwordFtpNull)
		{
			newObj.setNullPasswordFtp();
		}
		else
		{
			newObj.setPasswordFtp(getPasswordFtp());
		}
		if (loadFileFtpNull)
		{
			newObj.setNullLoadFileFtp();
		}
		else
		{
			newObj.setLoadFileFtp(getLoadFileFtp());
		}
		if (localDirectoryNull)
		{
			newObj.setNullLocalDirectory();
		}
		else
		{
			newObj.setLocalDirectory(getLocalDirectory());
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
		if (prefNameNull)
		{
			newObj.setNullPrefName();
		}
		else
		{
			newObj.setPrefName(getPrefName());
		}
		if (dateNextAcqHTsNull)
		{
			newObj.setNullDateNextAcqHTs();
		}
		else
		{
			newObj.setDateNextAcqHTs(getDateNextAcqHTs());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the next update sends only columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idRootModified = false;
		idSecuencialElementsModified = false;
		remoteIpModified = false;
		remoteDirectoryModified = false;
		userFtpModified = false;
		passwordFtpModified = false;
		loadFileFtpModified = false;
		localDirectoryModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		prefNameModified = false;
		dateNextAcqHTsModified = false;
	}

	/**
	 * Called after a successful delete so that a later insert on the same object writes every
	 * column again.
	 */
	protected void setModifiedFlags()
	{
		idRootModified = true;
		idSecuencialElementsModified = true;
		remoteIpModified = true;
		remoteDirectoryModified = true;
		userFtpModified = true;
		passwordFtpModified = true;
		loadFileFtpModified = true;
		localDirectoryModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		prefNameModified = true;
		dateNextAcqHTsModified = true;
	}

	/**
	 * Builds an INSERT naming only modified columns plus OPTIMIST_LOCK, then binds values in the
	 * same order. Example: with only setIdRoot and setRemoteIp called, the columns become
	 * "ID_ROOT","REMOTE_IP","CREATE_DATE","OPTIMIST_LOCK" with four placeholders, because
	 * CREATE_DATE is stamped automatically. Returns true once executeUpdate completes; SQL errors
	 * propagate as SQLException.
	 */
	public boolean insert(Connection _connection)
			throws SQLException
	{
		// Create dynamic sql columns and values
		StringBuffer strColumns = new StringBuffer(234);
		StringBuffer strValues = new StringBuffer(45);
		// Starts as a space so the first column and placeholder are preceded by a space and each
		// later one by a comma.
		char cFirstTime = ' ';
		// Stamps the current time when the caller has not set a create date, which puts
		// CREATE_DATE in every insert built here; an explicit setNullCreateDate counts as modified
		// and is kept as NULL.
		if (!createDateModified)
		{
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if (idRootModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ROOT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (remoteIpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REMOTE_IP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (remoteDirectoryModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REMOTE_DIRECTORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userFtpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_FTP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (passwordFtpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PASSWORD_FTP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (loadFileFtpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOAD_FILE_FTP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (localDirectoryModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOCAL_DIRECTORY");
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
		if (prefNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREF_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dateNextAcqHTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_NEXT_ACQ_H_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended without a flag check, so the column list is never empty even
		// when nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Create the dynamic sql sentence
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		// Assembles INSERT INTO CENLAB_DAEMON_ROOT_NODES( columns ) VALUES ( placeholders ), with
		// column names in double quotes.
		strSentence.append("INSERT INTO CENLAB_DAEMON_ROOT_NODES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The binding blocks below must test the modified flags in exactly the order the column
		// blocks above did, otherwise values land in the wrong placeholders.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRootModified)
			{
				if (idRootNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idRoot);
				}
				iIndex++;
			}
			if (idSecuencialElementsModified)
			{
				if (idSecuencialElementsNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idSecuencialElements);
				}
				iIndex++;
			}
			if (remoteIpModified)
			{
				if (remoteIpNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, remoteIp);
				}
				iIndex++;
			}
			if (remoteDirectoryModified)
			{
				if (remoteDirectoryNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, remoteDirectory);
				}
				iIndex++;
			}
			if (userFtpModified)
			{
				if (userFtpNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, userFtp);
				}
				iIndex++;
			}
			if (passwordFtpModified)
			{
				if (passwordFtpNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, passwordFtp);
				}
				iIndex++;
			}
			if (loadFileFtpModified)
			{
				// The boolean is stored as the number 1 or 0, with NULL typed as NUMERIC to match.
				if (loadFileFtpNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else if (loadFileFtp)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (localDirectoryModified)
			{
				if (localDirectoryNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, localDirectory);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// The java.sql.Date is rebound as a Timestamp built from its milliseconds, so
					// any time-of-day part it carries is sent as well.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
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
					ps.setNull(iIndex, Types.VARCHAR);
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
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (prefNameModified)
			{
				if (prefNameNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, prefName);
				}
				iIndex++;
			}
			if (dateNextAcqHTsModified)
			{
				if (dateNextAcqHTsNull)
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, dateNextAcqHTs);
				}
				iIndex++;
			}
			// The version is always 1 for a new row, and the in-memory field is set to match
			// before the statement runs so a following update sends 1 in its WHERE clause.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate returned normally; on an exception the modified flags
		// stay set.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all fifteen columns through the fixed SQL_INSERT_ALL, ignoring modified flags and
	 * using only the null flags. Unlike insert it does not stamp a create date, so an unset
	 * createDate is written as NULL.
	 */
	public boolean insertAll(Connection _connection)
			throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRootNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idRoot);
			}
			iIndex++;
			if (idSecuencialElementsNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idSecuencialElements);
			}
			iIndex++;
			if (remoteIpNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, remoteIp);
			}
			iIndex++;
			if (remoteDirectoryNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, remoteDirectory);
			}
			iIndex++;
			if (userFtpNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, userFtp);
			}
			iIndex++;
			if (passwordFtpNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, passwordFtp);
			}
			iIndex++;
			if (loadFileFtpNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				// Same 1 or 0 encoding of the boolean as in insert.
				ps.setInt(iIndex, loadFileFtp ? 1 : 0);
			}
			iIndex++;
			if (localDirectoryNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, localDirectory);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (prefNameNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, prefName);
			}
			iIndex++;
			if (dateNextAcqHTsNull)
			{
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else
			{
				// Binds a new Timestamp built from the stored millisecond value, where insert and
				// update bind the stored object itself.
				ps.setTimestamp(iIndex, new Timestamp(dateNextAcqHTs.getTime()));
			}
			iIndex++;
			// Version starts at 1, as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Builds an UPDATE whose SET list holds only modified columns plus the new version, and whose
	 * WHERE matches the key and the version held in memory. When no column is modified, no
	 * statement runs and it still returns true. A match of zero rows throws
	 * GcgcCorruptedRegisterException and leaves the object's version and flags untouched, so the
	 * caller can reread the row.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		// Create dynamic sql columns and values
		StringBuffer strSet = new StringBuffer(264);
		char cFirstTime = ' ';
		// Only data columns set this; the OPTIMIST_LOCK entry added after the loop does not, so an
		// object with nothing changed is never written just to bump its version.
		boolean hasColumnToUpdate = false;
		// Placeholder value, replaced before binding by the increment rule further down.
		long lNextOptimistLock = 1L;
		// The WHERE clause also binds the current idRoot field, so when ID_ROOT is changed the row
		// matched is the one whose key equals the new value held now.
		if (idRootModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ROOT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (remoteIpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("REMOTE_IP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (remoteDirectoryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("REMOTE_DIRECTORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userFtpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USER_FTP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (passwordFtpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PASSWORD_FTP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (loadFileFtpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LOAD_FILE_FTP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (localDirectoryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LOCAL_DIRECTORY");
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
		if (prefNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PREF_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateNextAcqHTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_NEXT_ACQ_H_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is always the last SET entry, preceded by a comma or, if nothing else
		// were modified, a space.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Create the dynamic sql sentence
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENLAB_DAEMON_ROOT_NODES SET ");
			strSentence.append(strSet);
			// The two trailing placeholders take the key and the version as read, so the update
			// succeeds only if no other write advanced the version meanwhile.
			strSentence.append(" WHERE ID_ROOT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Binding order must mirror the order of the SET entries built above.
			int iIndex = 1;
			try
			{
				// Create the prepared statement "update" with setted values
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRootModified)
				{
					if (idRootNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idRoot);
					}
					iIndex++;
				}
				if (idSecuencialElementsModified)
				{
					if (idSecuencialElementsNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idSecuencialElements);
					}
					iIndex++;
				}
				if (remoteIpModified)
				{
					if (remoteIpNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, remoteIp);
					}
					iIndex++;
				}
				if (remoteDirectoryModified)
				{
					if (remoteDirectoryNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, remoteDirectory);
					}
					iIndex++;
				}
				if (userFtpModified)
				{
					if (userFtpNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, userFtp);
					}
					iIndex++;
				}
				if (passwordFtpModified)
				{
					if (passwordFtpNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, passwordFtp);
					}
					iIndex++;
				}
				if (loadFileFtpModified)
				{
					if (loadFileFtpNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (loadFileFtp)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (localDirectoryModified)
				{
					if (localDirectoryNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, localDirectory);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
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
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (prefNameModified)
				{
					if (prefNameNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, prefName);
					}
					iIndex++;
				}
				if (dateNextAcqHTsModified)
				{
					if (dateNextAcqHTsNull)
					{
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, dateNextAcqHTs);
					}
					iIndex++;
				}
				// The version cycles through 1 to 99: for example 5 becomes 6, 98 becomes 99, and
				// 99 wraps to 1. Values below 99, including 0 or negatives, simply add one.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				// Final three bindings in order: the new version for SET, then the key and the old
				// version for WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRoot);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this version, either because another
				// writer advanced the version or because the row is gone; the exception is thrown
				// inside try so the statement is still closed.
				if(psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_DAEMON_ROOT_NODES");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The new version is stored only after the row was actually written, keeping the
			// object in step with the database.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching the in-memory key and version, ignoring modified flags. Zero rows
	 * affected throws GcgcCorruptedRegisterException. On success all columns are flagged modified
	 * so insert would rewrite the full row from this object.
	 */
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRoot);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_DAEMON_ROOT_NODES");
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
	 * Returns a fully loaded object with its modified flags cleared, or null when no row has the
	 * given key.
	 */
	public static CenlabDaemonRootNodes read(Connection _connection, long _idRoot)
			throws SQLException
	{
		CenlabDaemonRootNodes refCenlabDaemonRootNodes = new CenlabDaemonRootNodes();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRoot);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// The key selects at most one row, so only the first result is read.
		if (rs.next())
		{
			refCenlabDaemonRootNodes.loadResultSet(rs);
		}
		else
		{
			refCenlabDaemonRootNodes = null;
		}
		ps.close();
		return refCenlabDaemonRootNodes;
	}

	/**
	 * Reads the current row by column name; the caller must already have moved the cursor onto a
	 * row. Each value is followed by wasNull, which reports on the last column read, so the null
	 * flags track SQL NULL even for primitives that read back as 0 or false.
	 */
	public void loadResultSet(ResultSet _rs)
			throws SQLException
	{
		idRoot = _rs.getLong("ID_ROOT");
		idRootNull = _rs.wasNull();
		idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
		idSecuencialElementsNull = _rs.wasNull();
		remoteIp = _rs.getString("REMOTE_IP");
		remoteIpNull = _rs.wasNull();
		remoteDirectory = _rs.getString("REMOTE_DIRECTORY");
		remoteDirectoryNull = _rs.wasNull();
		userFtp = _rs.getString("USER_FTP");
		userFtpNull = _rs.wasNull();
		passwordFtp = _rs.getString("PASSWORD_FTP");
		passwordFtpNull = _rs.wasNull();
		// getBoolean turns the stored number into a boolean, so the 1 written by this class reads
		// back as true and 0 as false.
		loadFileFtp = _rs.getBoolean("LOAD_FILE_FTP");
		loadFileFtpNull = _rs.wasNull();
		localDirectory = _rs.getString("LOCAL_DIRECTORY");
		localDirectoryNull = _rs.wasNull();
		// In both branches the last call on the result set read CREATE_DATE, so wasNull below
		// still refers to this column.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// Loading the version here is what lets a following update or delete match the row.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		prefName = _rs.getString("PREF_NAME");
		prefNameNull = _rs.wasNull();
		// As with the dates, the last read before wasNull is this column in either branch.
		if (_rs.getTimestamp("DATE_NEXT_ACQ_H_TS") != null)
		{
			dateNextAcqHTs = _rs.getTimestamp("DATE_NEXT_ACQ_H_TS");
		}
		else
		{
			dateNextAcqHTs = null;
		}
		dateNextAcqHTsNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so update sends nothing until a setter is
		// called.
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort to the query as raw SQL text, so they must be valid fragments
	 * written with the table's column names; null or blank values drop the clause. Returns a
	 * Vector of loaded objects, empty when nothing matches, and closes its result set and
	 * statement itself.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENLAB_DAEMON_ROOT_NODES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabDaemonRootNodeses = new Vector();
		while (ls_rs.next())
		{
			CenlabDaemonRootNodes myCenlabDaemonRootNodes = new CenlabDaemonRootNodes();
			myCenlabDaemonRootNodes.loadResultSet(ls_rs);
			myCenlabDaemonRootNodeses.addElement(myCenlabDaemonRootNodes);
		}
		ls_rs.close();
		myStatement.close();
		return myCenlabDaemonRootNodeses;
	}

	/**
	 * Builds the same query as search but returns rows lazily through SQLIterator; the statement
	 * and result set stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		String query = "SELECT * FROM CENLAB_DAEMON_ROOT_NODES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabDaemonRootNodeses = new SQLIterator(ls_rs);
		return itCenlabDaemonRootNodeses;
	}

	/**
	 * COUNT(*) always yields exactly one row, which is why the result of next is not checked
	 * before reading RECORD_COUNT.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_DAEMON_ROOT_NODES ";
		if (_where != null && _where.trim().length() > 0)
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

	/**
	 * The column name is spliced into the SQL text; the public sum methods pass only fixed column
	 * names. SUM always yields one row, and when no row matches it is SQL NULL, which getDouble
	 * returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_DAEMON_ROOT_NODES ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Runs an arbitrary aggregate such as MAX or MIN over the named column. BigDecimal results are
	 * returned as Double, and Timestamp results as java.sql.Date keeping the same milliseconds;
	 * other types come back as the driver gives them. Returns null when no row comes back or the
	 * aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_DAEMON_ROOT_NODES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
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
			else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Takes the column name from the caller and splices it into the SQL, so it must be a valid
	 * column or expression on this table.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of sequence CENLAB_SEQ_DAEMON_ROOT_NODES and stores it through
	 * setIdRoot, which marks ID_ROOT modified for the following insert. If the query returns no
	 * row, idRoot keeps its previous value.
	 */
	public void newId(Connection _connection)
			throws SQLException
	{
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENLAB_SEQ_DAEMON_ROOT_NODES.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdRoot(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for a single sequence fetch and hands it back in
	 * finally, whether or not the fetch succeeds.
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
	 * Read-ahead iterator over a search result: it always holds the next row in the cursor before
	 * it is asked for, so hasNext needs no database call.
	 */
	protected static class SQLIterator
			implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that has not yet been returned by next.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs)
				throws SQLException
		{
			rs = _rs;
			// Advancing once here lets hasNext answer correctly before the first call to next,
			// including for an empty result.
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
			// Loads the current row into a new object, then advances so the flag describes the
			// following row.
			if (hasNext())
			{
				CenlabDaemonRootNodes myCenlabDaemonRootNodes = new CenlabDaemonRootNodes();
				myCenlabDaemonRootNodes.loadResultSet(rs);
				ne = rs.next();
				return myCenlabDaemonRootNodes;
			}
			else
			{
				// Raised when the rows are used up, as the java.util iterator convention expects.
				throw new java.util.NoSuchElementException();
			}
		}

		public void close()
				throws SQLException
		{
			// Closing the statement also closes its result set under JDBC, so the rs.close that
			// follows has no further effect; the iterator must not be used after this call.
			rs.getStatement().close();
			rs.close();
		}
	}

}
