package com.cydenex.ocen.man.web.persistence;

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

public class CenmanContratistasLogin 
{
	private  static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CONTRATISTAS_LOGIN(ID_CONTRATISTAS_LOGIN,COD_CONTRATISTA,LOGIN,PASSWORD,ID_SECUENCIAL_ELEMENTOS,UPDATE_USER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_CONTRATISTAS_LOGIN WHERE ID_CONTRATISTAS_LOGIN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_CONTRATISTAS_LOGIN WHERE ID_CONTRATISTAS_LOGIN=?";

	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.ID_CONTRATISTAS_LOGIN 
	*/
	private long idContratistasLogin;
 	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA 
	*/
	private long codContratista;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.LOGIN 
	*/
	private java.lang.String login;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.PASSWORD 
	*/
	private java.lang.String password;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.ID_SECUENCIAL_ELEMENTOS 
	*/
	private long idSecuencialElementos;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.UPDATE_USER 
	*/
	private java.lang.String updateUser;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.CREATE_DATE 
	*/
	private java.sql.Date createDate;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.UPDATE_DATE 
	*/
	private java.sql.Date updateDate;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.OPTIMIST_LOCK 
	*/
	private long optimistLock;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN.UPDATE_PROGRAM 
	*/
	private java.lang.String updateProgram;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN to achieve that each instance can manage its own null values
	*/
	private short __flagsNul=-1;
	/**
	* Attribute for table CENMAN_CONTRATISTAS_LOGIN to achieve that each instance can manage its own modified fields
	*/
	private short __flagsMod = 0;
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.ID_CONTRATISTAS_LOGIN 
	*/
	public long getIdContratistasLogin()
	{ 
		return idContratistasLogin;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.ID_CONTRATISTAS_LOGIN 
	*/
	public void setIdContratistasLogin(long _idContratistasLogin)
	{ 
		idContratistasLogin = _idContratistasLogin;
		__flagsMod |= 1;
		__flagsNul &= ~1;
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.ID_CONTRATISTAS_LOGIN as null
	*/
	public void setNullIdContratistasLogin ()
	{
		idContratistasLogin= 0;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}
	/**
	* Sum IdContratistasLogin from table CENMAN_CONTRATISTAS_LOGIN with the given criteria
	* 
	* @param _connection the connection object to database where the query is executed
	* @param _where the where clause to execute with the sentence of sum
	* 
	* @return the sum value from table CENMAN_CONTRATISTAS_LOGIN
	* 
	* @throws java.sql.SQLException
	*/
	static public double sumIdContratistasLogin(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_CONTRATISTAS_LOGIN");
	}
	/**
	* Assert if IdContratistasLogin is null
 	*/
	public boolean isNullIdContratistasLogin()
	{ 
		return (__flagsNul & 1) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA 
	*/
	public long getCodContratista()
	{ 
		return codContratista;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA 
	*/
	public void setCodContratista(long _codContratista)
	{ 
		codContratista = _codContratista;
		__flagsMod |= 2;
		__flagsNul &= ~2;
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA as null
	*/
	public void setNullCodContratista ()
	{
		codContratista= 0;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}
	/**
	* Sum CodContratista from table CENMAN_CONTRATISTAS_LOGIN with the given criteria
	* 
	* @param _connection the connection object to database where the query is executed
	* @param _where the where clause to execute with the sentence of sum
	* 
	* @return the sum value from table CENMAN_CONTRATISTAS_LOGIN
	* 
	* @throws java.sql.SQLException
	*/
	static public double sumCodContratista(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"COD_CONTRATISTA");
	}
	/**
	* Assert if CodContratista is null
 	*/
	public boolean isNullCodContratista()
	{ 
		return (__flagsNul & 2) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.LOGIN 
	*/
	public java.lang.String getLogin()
	{ 
		if (login==null)
		{
			return "";
		}
		else if (login.equals("null"))
		{
			return "";
		}
		else
		{
			return login;
		}
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.LOGIN 
	*/
	public void setLogin(java.lang.String _login)
	{ 
		login = _login;
		__flagsMod |= 4;
		__flagsNul = (short) ((login == null) ? __flagsNul | 4 : __flagsNul & ~4);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.LOGIN as null
	*/
	public void setNullLogin ()
	{
		login= null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}
	/**
	* Assert if Login is null
 	*/
	public boolean isNullLogin()
	{ 
		return (__flagsNul & 4) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.PASSWORD 
	*/
	public java.lang.String getPassword()
	{ 
		if (password==null)
		{
			return "";
		}
		else if (password.equals("null"))
		{
			return "";
		}
		else
		{
			return password;
		}
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.PASSWORD 
	*/
	public void setPassword(java.lang.String _password)
	{ 
		password = _password;
		__flagsMod |= 8;
		__flagsNul = (short) ((password == null) ? __flagsNul | 8 : __flagsNul & ~8);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.PASSWORD as null
	*/
	public void setNullPassword ()
	{
		password= null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}
	/**
	* Assert if Password is null
 	*/
	public boolean isNullPassword()
	{ 
		return (__flagsNul & 8) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.ID_SECUENCIAL_ELEMENTOS 
	*/
	public long getIdSecuencialElementos()
	{ 
		return idSecuencialElementos;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.ID_SECUENCIAL_ELEMENTOS 
	*/
	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{ 
		idSecuencialElementos = _idSecuencialElementos;
		__flagsMod |= 16;
		__flagsNul &= ~16;
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.ID_SECUENCIAL_ELEMENTOS as null
	*/
	public void setNullIdSecuencialElementos ()
	{
		idSecuencialElementos= 0;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}
	/**
	* Sum IdSecuencialElementos from table CENMAN_CONTRATISTAS_LOGIN with the given criteria
	* 
	* @param _connection the connection object to database where the query is executed
	* @param _where the where clause to execute with the sentence of sum
	* 
	* @return the sum value from table CENMAN_CONTRATISTAS_LOGIN
	* 
	* @throws java.sql.SQLException
	*/
	static public double sumIdSecuencialElementos(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}
	/**
	* Assert if IdSecuencialElementos is null
 	*/
	public boolean isNullIdSecuencialElementos()
	{ 
		return (__flagsNul & 16) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_USER 
	*/
	public java.lang.String getUpdateUser()
	{ 
		if (updateUser==null)
		{
			return "";
		}
		else if (updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return updateUser;
		}
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_USER 
	*/
	public void setUpdateUser(java.lang.String _updateUser)
	{ 
		updateUser = _updateUser;
		__flagsMod |= 32;
		__flagsNul = (short) ((updateUser == null) ? __flagsNul | 32 : __flagsNul & ~32);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.UPDATE_USER as null
	*/
	public void setNullUpdateUser ()
	{
		updateUser= null;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}
	/**
	* Assert if UpdateUser is null
 	*/
	public boolean isNullUpdateUser()
	{ 
		return (__flagsNul & 32) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.CREATE_DATE 
	*/
	public java.sql.Date getCreateDate()
	{ 
		return createDate;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.CREATE_DATE 
	*/
	public void setCreateDate(java.sql.Date _createDate)
	{ 
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 64;
		__flagsNul = (short) ((createDate == null) ? __flagsNul | 64 : __flagsNul & ~64);
	}
	/**
	* Assign the extended date to the createDate field
	*/
	public void setCreateDateExtended(java.sql.Date _createDate)
	{ 
		createDate=_createDate;
		__flagsMod |= 64;
		__flagsNul = (short) ((createDate == null) ? __flagsNul | 64 : __flagsNul & ~64);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.CREATE_DATE as null
	*/
	public void setNullCreateDate ()
	{
		createDate= null;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}
	/**
	* Assert if CreateDate is null
 	*/
	public boolean isNullCreateDate()
	{ 
		return (__flagsNul & 64) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_DATE 
	*/
	public java.sql.Date getUpdateDate()
	{ 
		return updateDate;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_DATE 
	*/
	public void setUpdateDate(java.sql.Date _updateDate)
	{ 
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 128;
		__flagsNul = (short) ((updateDate == null) ? __flagsNul | 128 : __flagsNul & ~128);
	}
	/**
	* Assign the extended date to the updateDate field
	*/
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{ 
		updateDate=_updateDate;
		__flagsMod |= 128;
		__flagsNul = (short) ((updateDate == null) ? __flagsNul | 128 : __flagsNul & ~128);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.UPDATE_DATE as null
	*/
	public void setNullUpdateDate ()
	{
		updateDate= null;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}
	/**
	* Assert if UpdateDate is null
 	*/
	public boolean isNullUpdateDate()
	{ 
		return (__flagsNul & 128) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.OPTIMIST_LOCK 
	*/
	public long getOptimistLock()
	{ 
		return optimistLock;
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.OPTIMIST_LOCK 
	*/
	public void setOptimistLock(long _optimistLock)
	{ 
		optimistLock = _optimistLock;
		__flagsMod |= 256;
		__flagsNul &= ~256;
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.OPTIMIST_LOCK as null
	*/
	public void setNullOptimistLock ()
	{
		optimistLock= 0;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}
	/**
	* Sum OptimistLock from table CENMAN_CONTRATISTAS_LOGIN with the given criteria
	* 
	* @param _connection the connection object to database where the query is executed
	* @param _where the where clause to execute with the sentence of sum
	* 
	* @return the sum value from table CENMAN_CONTRATISTAS_LOGIN
	* 
	* @throws java.sql.SQLException
	*/
	static public double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	* Assert if OptimistLock is null
 	*/
	public boolean isNullOptimistLock()
	{ 
		return (__flagsNul & 256) != 0;
	}
	/**
	* Read method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_PROGRAM 
	*/
	public java.lang.String getUpdateProgram()
	{ 
		if (updateProgram==null)
		{
			return "";
		}
		else if (updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
	}
	/**
	* Writer method for CENMAN_CONTRATISTAS_LOGIN.UPDATE_PROGRAM 
	*/
	public void setUpdateProgram(java.lang.String _updateProgram)
	{ 
		updateProgram = _updateProgram;
		__flagsMod |= 512;
		__flagsNul = (short) ((updateProgram == null) ? __flagsNul | 512 : __flagsNul & ~512);
	}
	/**
	* Set the value of CENMAN_CONTRATISTAS_LOGIN.UPDATE_PROGRAM as null
	*/
	public void setNullUpdateProgram ()
	{
		updateProgram= null;
		__flagsMod |= 512;
		__flagsNul |= 512;
	}
	/**
	* Assert if UpdateProgram is null
 	*/
	public boolean isNullUpdateProgram()
	{ 
		return (__flagsNul & 512) != 0;
	}
	/**
	* Copy all attributes to new object.
	* Does not recurse through Foreign Key references 
	*/
	public CenmanContratistasLogin copy()
	{
		CenmanContratistasLogin newObj = new CenmanContratistasLogin();
		if ((__flagsNul & 1) != 0)
		{
			newObj.setNullIdContratistasLogin();
		}
		else
		{
			newObj.setIdContratistasLogin(getIdContratistasLogin());
		}
	 
		if ((__flagsNul & 2) != 0)
		{
			newObj.setNullCodContratista();
		}
		else
		{
			newObj.setCodContratista(getCodContratista());
		}
	 
		if ((__flagsNul & 4) != 0)
		{
			newObj.setNullLogin();
		}
		else
		{
			newObj.setLogin(getLogin());
		}
	 
		if ((__flagsNul & 8) != 0)
		{
			newObj.setNullPassword();
		}
		else
		{
			newObj.setPassword(getPassword());
		}
	 
		if ((__flagsNul & 16) != 0)
		{
			newObj.setNullIdSecuencialElementos();
		}
		else
		{
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
	 
		if ((__flagsNul & 32) != 0)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
	 
		if ((__flagsNul & 64) != 0)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
	 
		if ((__flagsNul & 128) != 0)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
	 
		if ((__flagsNul & 256) != 0)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
	 
		if ((__flagsNul & 512) != 0)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
	 
		return newObj;
	}
	/**
	* Reset the modified flags
	*/
	protected void resetModifiedFlags()
	{
		this.__flagsMod&=~(1);
		this.__flagsMod&=~(2);
		this.__flagsMod&=~(4);
		this.__flagsMod&=~(8);
		this.__flagsMod&=~(16);
		this.__flagsMod&=~(32);
		this.__flagsMod&=~(64);
		this.__flagsMod&=~(128);
		this.__flagsMod&=~(256);
		this.__flagsMod&=~(512);
	}
	/**
	* Set all the modified flags
	*/
	protected void setModifiedFlags()
	{
		this.__flagsMod|=1;
		this.__flagsMod|=2;
		this.__flagsMod|=4;
		this.__flagsMod|=8;
		this.__flagsMod|=16;
		this.__flagsMod|=32;
		this.__flagsMod|=64;
		this.__flagsMod|=128;
		this.__flagsMod|=256;
		this.__flagsMod|=512;
	}
	/**
	* Insert bean to database
	* 
	* @param _connection Database connection
	* @return <code>true</code> once the bean has been inserted
	* @throws SQLException in the failed sql operation.
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer (162);
		StringBuffer strValues = new StringBuffer (30);
		char cFirstTime = ' ';
		if ((__flagsMod & 1) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONTRATISTAS_LOGIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOGIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PASSWORD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 16) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 32) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 64) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 128) != 0)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 512) != 0)
		{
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
		StringBuffer strSentence = new StringBuffer (49+ strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_CONTRATISTAS_LOGIN(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex=1;
		try 
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 1) != 0)
			{
				if ((__flagsNul & 1) != 0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idContratistasLogin);
				}
				iIndex++;
			}
			if ((__flagsMod & 2) != 0)
			{
				if ((__flagsNul & 2) != 0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,codContratista);
				}
				iIndex++;
			}
			if ((__flagsMod & 4) != 0)
			{
				if ((__flagsNul & 4) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,login);
				}
				iIndex++;
			}
			if ((__flagsMod & 8) != 0)
			{
				if ((__flagsNul & 8) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,password);
				}
				iIndex++;
			}
			if ((__flagsMod & 16) != 0)
			{
				if ((__flagsNul & 16) != 0)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idSecuencialElementos);
				}
				iIndex++;
			}
			if ((__flagsMod & 32) != 0)
			{
				if ((__flagsNul & 32) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 64) != 0)
			{
				if ((__flagsNul & 64) != 0)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 128) != 0)
			{
				if ((__flagsNul & 128) != 0)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 512) != 0)
			{
				if ((__flagsNul & 512) != 0)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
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
	* Insert bean to database
	* 
	* @param _connection Database connection
	* @return <code>true</code> once the bean has been inserted
	* @throws SQLException in the failed sql operation.
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try 
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 1) != 0)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idContratistasLogin);
			}
			iIndex++;
			if ((__flagsNul & 2) != 0)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,codContratista);
			}
			iIndex++;
			if ((__flagsNul & 4) != 0)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,login);
			}
			iIndex++;
			if ((__flagsNul & 8) != 0)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,password);
			}
			iIndex++;
			if ((__flagsNul & 16) != 0)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idSecuencialElementos);
			}
			iIndex++;
			if ((__flagsNul & 32) != 0)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if ((__flagsNul & 64) != 0)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 128) != 0)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 512) != 0)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1);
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
	* Update bean in database
	* 
	* @param _connection Database connection
	* @return <code>true</code> once the update has finished
	* @throws SQLException in the failed sql operation.
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet  = new StringBuffer (182);
		char cFirstTime = ' ';
		boolean bDirtyFields = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 1) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CONTRATISTAS_LOGIN");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 2) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATISTA");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 4) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("LOGIN");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 8) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("PASSWORD");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 16) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 32) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 64) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 128) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		if ((__flagsMod & 512) != 0)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			bDirtyFields = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (bDirtyFields)
		{
			StringBuffer strSentence = new StringBuffer (87+strSet.length());
			strSentence.append("UPDATE CENMAN_CONTRATISTAS_LOGIN SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONTRATISTAS_LOGIN=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try 
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 1) != 0)
				{
					if ((__flagsNul & 1) != 0)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idContratistasLogin);
					}
					iIndex++;
				}
				if ((__flagsMod & 2) != 0)
				{
					if ((__flagsNul & 2) != 0)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,codContratista);
					}
					iIndex++;
				}
				if ((__flagsMod & 4) != 0)
				{
					if ((__flagsNul & 4) != 0)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,login);
					}
					iIndex++;
				}
				if ((__flagsMod & 8) != 0)
				{
					if ((__flagsNul & 8) != 0)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,password);
					}
					iIndex++;
				}
				if ((__flagsMod & 16) != 0)
				{
					if ((__flagsNul & 16) != 0)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idSecuencialElementos);
					}
					iIndex++;
				}
				if ((__flagsMod & 32) != 0)
				{
					if ((__flagsNul & 32) != 0)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if ((__flagsMod & 64) != 0)
				{
					if ((__flagsNul & 64) != 0)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 128) != 0)
				{
					if ((__flagsNul & 128) != 0)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 512) != 0)
				{
					if ((__flagsNul & 512) != 0)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idContratistasLogin);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if( psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONTRATISTAS_LOGIN");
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
	* Delete bean in database
	* 
	* @param _connection Database connection
	* @return <code>true</code> once the bean has been deleted
	* @throws SQLException in the failed sql operation.
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try 
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idContratistasLogin);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if( ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONTRATISTAS_LOGIN");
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
	* Read a CenmanContratistasLogin from database
	* 
	* @param _connection Database connection
	* @param _idContratistasLogin idContratistasLogin 
	* @return CenmanContratistasLogin loaded or null if it doens't exists
	* @throws SQLException in the failed sql operation.
	*/
	public static CenmanContratistasLogin read(Connection _connection,long _idContratistasLogin) throws SQLException
	{
		CenmanContratistasLogin refCenmanContratistasLogin = new CenmanContratistasLogin();
		PreparedStatement ps = null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idContratistasLogin);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanContratistasLogin.loadResultSet(rs);
		}
		else
		{
			refCenmanContratistasLogin = null;
		}
		ps.close();
		return refCenmanContratistasLogin;
	}
	/**
	* Load the current row of a result set into the bean
	* 
	* @param _rs ResultSet to load the data
	* @throws SQLException in the failed sql operation.
	*/
	public void loadResultSet(ResultSet _rs)  throws SQLException
	{
		idContratistasLogin = _rs.getLong("ID_CONTRATISTAS_LOGIN");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 1 : __flagsNul & ~1);
		codContratista = _rs.getLong("COD_CONTRATISTA");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 2 : __flagsNul & ~2);
		login = _rs.getString("LOGIN");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 4 : __flagsNul & ~4);
		password = _rs.getString("PASSWORD");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 8 : __flagsNul & ~8);
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 16 : __flagsNul & ~16);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 32 : __flagsNul & ~32);
		if (_rs.getDate("CREATE_DATE")!=null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 64 : __flagsNul & ~64);
		if (_rs.getDate("UPDATE_DATE")!=null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 128 : __flagsNul & ~128);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 256 : __flagsNul & ~256);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 512 : __flagsNul & ~512);
		this.resetModifiedFlags();
	}
	/**
	* Load from CENMAN_CONTRATISTAS_LOGIN table a Vector of CenmanContratistasLogines
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _sort the Sort Attributes to order the results
	*
	* @return Vector whit every record of type CenmanContratistasLogin
	*
	* @throws java.sql.SQLException
	*/
	public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENMAN_CONTRATISTAS_LOGIN ";
		if (_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length()>0 )
		{
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanContratistasLogines = new Vector();
		while (ls_rs.next())
		{
			CenmanContratistasLogin myCenmanContratistasLogin = new  CenmanContratistasLogin();
			myCenmanContratistasLogin.loadResultSet(ls_rs);
			myCenmanContratistasLogines.addElement(myCenmanContratistasLogin);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanContratistasLogines;
	}
		/**
	* Load from CENMAN_CONTRATISTAS_LOGIN table an iterator of CenmanContratistasLogines
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _sort the Sort Attributes to order the results
	*
	* @return Iterator whit every record of type CenmanContratistasLogin
	*
	* @throws java.sql.SQLException
	*/
	public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENMAN_CONTRATISTAS_LOGIN ";
		if (_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length()>0 )
		{
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanContratistasLogines = new SQLIterator(ls_rs);
		return itCenmanContratistasLogines;
	}
	/**
	* COUNT records from CENMAN_CONTRATISTAS_LOGIN table
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	*
	* @return load the number of records COUNT into table CENMAN_CONTRATISTAS_LOGIN
	*
	* @throws java.sql.SQLException
	*/
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONTRATISTAS_LOGIN ";
		if (_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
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
	* Return de SUM of a field from CENMAN_CONTRATISTAS_LOGIN table
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _columnName the name of the column to be summarized
	*
	* @return sum value of the column whit a specified criteria
	*
	* @throws java.sql.SQLException
	*/
	private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws  java.sql.SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_CONTRATISTAS_LOGIN ";
		if (_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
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
	* Returns the result of an aggregate function from table CENMAN_CONTRATISTAS_LOGIN
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _columnName the name of the column to be applied
	* @param _function aggregate function name
	*
	* @return the calculated value
	*
	* @throws java.sql.SQLException
	*/
	private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName, String _function) throws  java.sql.SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_CONTRATISTAS_LOGIN ";
		if (_where!=null && _where.trim().length()>0)
		{
			query+="WHERE "+_where+" ";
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
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date (((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	* Returns the maximum value of the specified column from table CENMAN_CONTRATISTAS_LOGIN
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _columnName the name of the column to be applied
	*
	* @return the calculated value
	*
	* @throws java.sql.SQLException
	*/
	public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	/**
	* Returns the minimum value of the specified column from table CENMAN_CONTRATISTAS_LOGIN
	*
	* @param _connection the connection object to database
	* @param _where the Where Clause used to build the SQL Sentence
	* @param _columnName the name of the column to be applied
	*
	* @return the calculated value
	*
	* @throws java.sql.SQLException
	*/
	public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	* Sets a new identifier for this bean from the CENMAN_SEQ_CONTRATISTAS_LOGIN sequence. 
	*/
	public void newId(Connection _connection) throws SQLException 
	{
		setIdContratistasLogin(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONTRATISTAS_LOGIN",this.getClass().getName(), _connection));
	}
	/**
	* Sets a new identifier for this bean using a pooled connection. 
	*/
	public void newId() throws SQLException 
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
	* Implements ISQLIterator to iterate query over CENMAN_CONTRATISTAS_LOGIN table
	*/
	static protected class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		/**
		* Constructor from a ResultSet
		* 
		* @param _rs ResultSet from search query
		*/
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		/**
		* Return true if has more elements, false in other case
		* 
		* @return true if has more elements, false in other case
		*/
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		* Return an object of type CenmanContratistasLogin
		* 
		* @return object of type CenmanContratistasLogin
		*/
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmanContratistasLogin myCenmanContratistasLogin = new CenmanContratistasLogin();
				myCenmanContratistasLogin.loadResultSet(rs);
				ne = rs.next();
				return myCenmanContratistasLogin;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		/**
		* Close resources associated with this iterator
		* 
		*/
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
