package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabParameterDependences
{

	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENLAB_PARAMETER_DEPENDENCES" +
		"("+
		"ID_DEPENDENCE," +
		"ID_PARAMETER," +
		"ID_PARAMETER_DEP," +
		"CREATE_DATE," +
		"UPDATE_DATE," +
		"UPDATE_PROGRAM," +
		"UPDATE_USER," +
		"OPTIMIST_LOCK" +
		") VALUES(?,?,?,?,?,?,?,?)"; 

	private static final String SQL_DELETE =
		"DELETE FROM CENLAB_PARAMETER_DEPENDENCES WHERE " +
		"ID_DEPENDENCE=? AND " +
		"OPTIMIST_LOCK=?";

	private static final String SQL_READ =
		"SELECT * FROM CENLAB_PARAMETER_DEPENDENCES WHERE " +
		"ID_DEPENDENCE=?";

	/**
	 * Attribute idDependence Variable to save Id Dependences of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private long idDependence;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean idDependenceModified;
	/**
	 * Attribute idDependenceNull Variable to save if Id Dependences is NULL
	 */
	private boolean idDependenceNull;
	/**
	 * Attribute idParameter Variable to save Id Parameter of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private long idParameter;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean idParameterModified;
	/**
	 * Attribute idParameterNull Variable to save if Id Parameter is NULL
	 */
	private boolean idParameterNull;
	/**
	 * Attribute idParameterDep Variable to save Id Parameter Dep of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private long idParameterDep;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean idParameterDepModified;
	/**
	 * Attribute idParameterDepNull Variable to save if Id Parameter Dep is NULL
	 */
	private boolean idParameterDepNull;
	/**
	 * Attribute createDate Variable to save Create Date of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private java.sql.Date createDate;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean createDateModified;
	/**
	 * Attribute createDateNull Variable to save if Create Date is NULL
	 */
	private boolean createDateNull;
	/**
	 * Attribute updateDate Variable to save Update Date of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private java.sql.Date updateDate;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean updateDateModified;
	/**
	 * Attribute updateDateNull Variable to save if Update Date is NULL
	 */
	private boolean updateDateNull;
	/**
	 * Attribute updateProgram Variable to save Update Program of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private String updateProgram;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean updateProgramModified;
	/**
	 * Attribute updateProgramNull Variable to save if Update Program is NULL
	 */
	private boolean updateProgramNull;
	/**
	 * Attribute updateUser Variable to save Update User of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private String updateUser;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean updateUserModified;
	/**
	 * Attribute updateUserNull Variable to save if Update User is NULL
	 */
	private boolean updateUserNull;
	/**
	 * Attribute optimistLock Variable to save Optimist Lock of table CENLAB_PARAMETER_DEPENDENCES
	 */
	private long optimistLock;
	/**
	 * Attribute modified Variable to save if value have been modified
	 * and maybe it is necessary its database actualization
	 */
	private boolean optimistLockModified;
	/**
	 * Attribute optimistLockNull Variable to save if Optimist Lock is NULL
	 */
	private boolean optimistLockNull;

	/**
	 * CenlabParameterDependences constructor.
	 */
	public CenlabParameterDependences()
	{
		super();

		idDependence = 0;
		idDependenceNull = true;
		idDependenceModified = false;
		idParameter = 0;
		idParameterNull = true;
		idParameterModified = false;
		idParameterDep = 0;
		idParameterDepNull = true;
		idParameterDepModified = false;
		createDate = null;
		createDateNull = true;
		createDateModified = false;
		updateDate = null;
		updateDateNull = true;
		updateDateModified = false;
		updateProgram = null;
		updateProgramNull = true;
		updateProgramModified = false;
		updateUser = null;
		updateUserNull = true;
		updateUserModified = false;
		optimistLock = 0;
		optimistLockNull = true;
		optimistLockModified = false;
	}


	/**
	 * Method getIdDependence to return the idDependence property value.
	 * Id Dependences
	 * @return Value of property: idDependence
	 */
	public long getIdDependence()
	{
		return idDependence;
	}
	/**
	 * Method setIdDependence to set the idDependence property value.
	 * Id Dependences
	 * @param _idDependence Value to assign to => property: idDependence
	 */
	public void setIdDependence(long _idDependence)
	{
		idDependence = _idDependence;
		idDependenceModified = true;
		idDependenceNull = false;
	}
	/**
	 * Method setNullIdDependence to set to NULL the idDependence property value.
	 * Id Dependences
	 */
	public void setNullIdDependence()
	{
		idDependence = 0L;
		idDependenceModified = true;
		idDependenceNull = true;
	}
	/**
	 * Method sumIdDependence to return the SUM(idDependence) in a query.
	 * Id Dependences
	 */
	public static double sumIdDependence(Connection _connection,String _where)throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_DEPENDENCE" );
	}
	/**
	 * Method isNullIdDependence to return true/false if
	 * the idDependence property is NULL or not.
	 * Id Dependences
	 * @return true/false - Null/Not null
	 */
	public boolean isNullIdDependence()
	{
		return idDependenceNull;
	}
	/**
	 * Method getIdParameter to return the idParameter property value.
	 * Id Parameter
	 * @return Value of property: idParameter
	 */
	public long getIdParameter()
	{
		return idParameter;
	}
	/**
	 * Method setIdParameter to set the idParameter property value.
	 * Id Parameter
	 * @param _idParameter Value to assign to => property: idParameter
	 */
	public void setIdParameter(long _idParameter)
	{
		idParameter = _idParameter;
		idParameterModified = true;
		idParameterNull = false;
	}
	/**
	 * Method setNullIdParameter to set to NULL the idParameter property value.
	 * Id Parameter
	 */
	public void setNullIdParameter()
	{
		idParameter = 0L;
		idParameterModified = true;
		idParameterNull = true;
	}
	/**
	 * Method sumIdParameter to return the SUM(idParameter) in a query.
	 * Id Parameter
	 */
	public static double sumIdParameter(Connection _connection,String _where)throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARAMETER" );
	}
	/**
	 * Method isNullIdParameter to return true/false if
	 * the idParameter property is NULL or not.
	 * Id Parameter
	 * @return true/false - Null/Not null
	 */
	public boolean isNullIdParameter()
	{
		return idParameterNull;
	}
	/**
	 * Method getIdParameterDep to return the idParameterDep property value.
	 * Id Parameter Dep
	 * @return Value of property: idParameterDep
	 */
	public long getIdParameterDep()
	{
		return idParameterDep;
	}
	/**
	 * Method setIdParameterDep to set the idParameterDep property value.
	 * Id Parameter Dep
	 * @param _idParameterDep Value to assign to => property: idParameterDep
	 */
	public void setIdParameterDep(long _idParameterDep)
	{
		idParameterDep = _idParameterDep;
		idParameterDepModified = true;
		idParameterDepNull = false;
	}
	/**
	 * Method setNullIdParameterDep to set to NULL the idParameterDep property value.
	 * Id Parameter Dep
	 */
	public void setNullIdParameterDep()
	{
		idParameterDep = 0L;
		idParameterDepModified = true;
		idParameterDepNull = true;
	}
	/**
	 * Method sumIdParameterDep to return the SUM(idParameterDep) in a query.
	 * Id Parameter Dep
	 */
	public static double sumIdParameterDep(Connection _connection,String _where)throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PARAMETER_DEP" );
	}
	/**
	 * Method isNullIdParameterDep to return true/false if
	 * the idParameterDep property is NULL or not.
	 * Id Parameter Dep
	 * @return true/false - Null/Not null
	 */
	public boolean isNullIdParameterDep()
	{
		return idParameterDepNull;
	}
	/**
	 * Method getCreateDate to return the createDate property value.
	 * Create Date
	 * @return Value of property: createDate
	 */
	public Date getCreateDate()
	{
		return createDate;
	}
	/**
	 * Method setCreateDate to set the createDate property value,
	 * but setting hours, minutes and seconds to zero.
	 * Create Date
	 * @param _createDate Value to assign to => property: createDate
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Method setCreateDateExtended to set the createDate property value,
	 * keeping hours, minutes and seconds.
	 * Create Date
	 * @param _createDate Value to assign to => property: createDate
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Method setNullCreateDate to set to NULL the createDate property value.
	 * Create Date
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/**
	 * Method isNullCreateDate to return true/false if
	 * the createDate property is NULL or not.
	 * Create Date
	 * @return true/false - Null/Not null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	/**
	 * Method getUpdateDate to return the updateDate property value.
	 * Update Date
	 * @return Value of property: updateDate
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	/**
	 * Method setUpdateDate to set the updateDate property value,
	 * but setting hours, minutes and seconds to zero.
	 * Update Date
	 * @param _updateDate Value to assign to => property: updateDate
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Method setUpdateDateExtended to set the updateDate property value,
	 * keeping hours, minutes and seconds.
	 * Update Date
	 * @param _updateDate Value to assign to => property: updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Method setNullUpdateDate to set to NULL the updateDate property value.
	 * Update Date
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/**
	 * Method isNullUpdateDate to return true/false if
	 * the updateDate property is NULL or not.
	 * Update Date
	 * @return true/false - Null/Not null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	 * Method getUpdateProgram to return the updateProgram property value.
	 * Update Program
	 * @return Value of property: updateProgram
	 */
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
	/**
	 * Method setUpdateProgram to set the updateProgram property value.
	 * Update Program
	 * @param _updateProgram Value to assign to => property: updateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/**
	 * Method setNullUpdateProgram to set to NULL the updateProgram property value.
	 * Update Program
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/**
	 * Method isNullUpdateProgram to return true/false if
	 * the updateProgram property is NULL or not.
	 * Update Program
	 * @return true/false - Null/Not null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	/**
	 * Method getUpdateUser to return the updateUser property value.
	 * Update User
	 * @return Value of property: updateUser
	 */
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
	/**
	 * Method setUpdateUser to set the updateUser property value.
	 * Update User
	 * @param _updateUser Value to assign to => property: updateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/**
	 * Method setNullUpdateUser to set to NULL the updateUser property value.
	 * Update User
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/**
	 * Method isNullUpdateUser to return true/false if
	 * the updateUser property is NULL or not.
	 * Update User
	 * @return true/false - Null/Not null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	 * Method getOptimistLock to return the optimistLock property value.
	 * Optimist Lock
	 * @return Value of property: optimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	 * Method setOptimistLock to set the optimistLock property value.
	 * Optimist Lock
	 * @param _optimistLock Value to assign to => property: optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Method setNullOptimistLock to set to NULL the optimistLock property value.
	 * Optimist Lock
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Method sumOptimistLock to return the SUM(optimistLock) in a query.
	 * Optimist Lock
	 */
	public static double sumOptimistLock(Connection _connection,String _where)throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK" );
	}
	/**
	 * Method isNullOptimistLock to return true/false if
	 * the optimistLock property is NULL or not.
	 * Optimist Lock
	 * @return true/false - Null/Not null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/**
	 * Method copy to return a CenlabParameterDependences copy of the actual one.
	 * @return Copy of the actual CenlabParameterDependences.
	 */
	public CenlabParameterDependences copy()
	{
		CenlabParameterDependences newObj;

		newObj = new CenlabParameterDependences();
		if (idDependenceNull)
			newObj.setNullIdDependence();
		else
			newObj.setIdDependence(getIdDependence());
		if (idParameterNull)
			newObj.setNullIdParameter();
		else
			newObj.setIdParameter(getIdParameter());
		if (idParameterDepNull)
			newObj.setNullIdParameterDep();
		else
			newObj.setIdParameterDep(getIdParameterDep());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	} // End of copy method.



	/**
	 * Method resetModifiedFlags : Reset modified attributes flags
	 */
	protected void resetModifiedFlags()
	{
		idDependenceModified = false;
		idParameterModified = false;
		idParameterDepModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}


	/**
	 * Method setModifiedFlags : Set modified attributes flags to true
	 */
	protected void setModifiedFlags()
	{
		idDependenceModified = true;
		idParameterModified = true;
		idParameterDepModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}


	/**
	 * Method insert.
	 *
	 * @param _connection Object of type Connection
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(125);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if(idDependenceModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_DEPENDENCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idParameterModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PARAMETER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idParameterDepModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PARAMETER_DEP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(52+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENLAB_PARAMETER_DEPENDENCES(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idDependenceModified)
			{
				if(idDependenceNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idDependence);
				}
				iIndex++;
			}
			if(idParameterModified)
			{
				if(idParameterNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idParameter);
				}
				iIndex++;
			}
			if(idParameterDepModified)
			{
				if(idParameterDepNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idParameterDep);
				}
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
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
	} // End of insert method.

	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idDependenceNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idDependence);
			}
			iIndex++;
			if(idParameterNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idParameter);
			}
			iIndex++;
			if(idParameterDepNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idParameterDep);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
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
	} // End of insertAll method

	/**
	 * Method update.
	 *
	 * @param _connection Object of type Connection
	 *
	 * @exception SQLException, GcgcCorruptedRegisterException
	 *
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(141);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idDependenceModified)
		{
			strSet.append(cFirstTime).append("ID_DEPENDENCE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idParameterModified)
		{
			strSet.append(cFirstTime).append("ID_PARAMETER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idParameterDepModified)
		{
			strSet.append(cFirstTime).append("ID_PARAMETER_DEP").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(82+strSet.length());
			strSentence.append("UPDATE CENLAB_PARAMETER_DEPENDENCES SET ");
			strSentence.append(strSet).append(" WHERE ID_DEPENDENCE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idDependenceModified)
				{
					if(idDependenceNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idDependence);
					}
					iIndex++;
				}
				if(idParameterModified)
				{
					if(idParameterNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idParameter);
					}
					iIndex++;
				}
				if(idParameterDepModified)
				{
					if(idParameterDepNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idParameterDep);
					}
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idDependence);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PARAMETER_DEPENDENCES");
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
	} // End of update method.


	/**
	 * Method delete.
	 *
	 * @param _connection Object of type Connection
	 *
	 * @exception SQLException, GcgcCorruptedRegisterException
	 *
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idDependence);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PARAMETER_DEPENDENCES");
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
	} // End of delete method.

	/**
	 * Method read.
	 *
	 * @param _connection Object of type Connection
	 * @param _idDependence Id of the dependence to read
	 *
	 * @return The read object, or null if not found.
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public static CenlabParameterDependences read(Connection _connection
			,long _idDependence
	) throws SQLException
	{
		CenlabParameterDependences refCenlabParameterDependences = new CenlabParameterDependences();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idDependence);
			iIndex++;
			ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenlabParameterDependences.loadResultSet(rs);
		}
		else
		{
			refCenlabParameterDependences = null;
		}
		ps.close();
		return refCenlabParameterDependences;
	} // End of read method.


	/**
	 * Method loadResultSet.
	 *
	 * @param _rs Object of type ResultSet
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		//Columns loading
		idDependence = _rs.getLong("ID_DEPENDENCE");
		idDependenceNull = _rs.wasNull();
		idParameter = _rs.getLong("ID_PARAMETER");
		idParameterNull = _rs.wasNull();
		idParameterDep = _rs.getLong("ID_PARAMETER_DEP");
		idParameterDepNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		//Once loaded all attributes, reset modified flags
		resetModifiedFlags();
	} // End of loadResultSet method.


	/**
	 * Method search.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _sort String to assign to => Sort order
	 *
	 * @return Vector with results.
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection
			, String _where
			, String _sort
			) throws SQLException
	{
		String query;

		query = "SELECT * FROM CENLAB_PARAMETER_DEPENDENCES ";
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
		Vector myCenlabParameterDependenceses = new Vector();
		while(ls_rs.next())
		{
			CenlabParameterDependences myCenlabParameterDependences = new CenlabParameterDependences();
			myCenlabParameterDependences.loadResultSet(ls_rs);
			myCenlabParameterDependenceses.addElement(myCenlabParameterDependences);
		}
		ls_rs.close();
		myStatement.close();
		return myCenlabParameterDependenceses;
	} // End of search method.


	/**
	 * Method searchIterator.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _sort String to assign to => Sort order
	 *
	 * @return Iterator over the results.
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection
			, String _where
			, String _sort
			) throws SQLException
	{
		String query;

		query = "SELECT * FROM CENLAB_PARAMETER_DEPENDENCES ";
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
		ISQLIterator itCenlabParameterDependenceses = new SQLIterator(ls_rs);
		return itCenlabParameterDependenceses;
	} // End of searchIterator method.


	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;


		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}


		public boolean hasNext() throws SQLException
		{
			return ne;
		}


		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenlabParameterDependences myCenlabParameterDependences = new CenlabParameterDependences();
				myCenlabParameterDependences.loadResultSet(rs);
				ne = rs.next();
				return myCenlabParameterDependences;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}


		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	} // End of SQLIterator class.


	/**
	 * Method countByCriteria.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 *
	 * @return Number of matching records.
	 *
	 * @exception SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		long ll_recordCount;
		String query;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_PARAMETER_DEPENDENCES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * Method sumByCriteria.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _columnName String to assign to => Column name to calculate sumatory
	 *
	 * @return Calculated sum as a double value.
	 *
	 * @exception SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		double ld_sumatory;
		String query;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_PARAMETER_DEPENDENCES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Method functionByCriteria.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _columnName String to assign to => Column name to calculate function
	 * @param _function String to assign to => Function to calculate (maybe MIN|MAX|SUM ...)
	 *
	 * @return Calculated value by function to a Object.
	 *
	 * @exception SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		Object obj_result;
		String query;

		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_PARAMETER_DEPENDENCES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Method maxByCriteria.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _columnName String to assign to => Column name to calculate maximum value
	 *
	 * @return Calculated value by function to a Object.
	 *
	 * @exception SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX" );
	}


	/**
	 * Method minByCriteria.
	 *
	 * @param _connection Object of type Connection
	 * @param _where String to assign to => SQL search exprecion
	 * @param _columnName String to assign to => Column name to calculate minimum value
	 *
	 * @return Calculated value by function to a Object.
	 *
	 * @exception SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN" );
	}


	/**
	 * Method newId.
	 *
	 * @param _connection Object of type Connection
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENLAB_SEQ_PARAMETER_DEP.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				setIdDependence(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if(st != null)
			{
				st.close();
			}
		}
	} // End of newId method.


	/**
	 * Method newId.
	 *
	 * @exception SQLException
	 *
	 * @throws SQLException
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
			if(conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	} // End of newId method.


}
