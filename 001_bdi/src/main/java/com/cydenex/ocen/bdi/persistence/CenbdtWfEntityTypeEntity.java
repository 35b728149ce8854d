package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**

 Persistence class which represents the CENBDT_WF_ENTITY_TYPE_ENTITY table

*/

public class CenbdtWfEntityTypeEntity {

	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_WF_ENTITY_TYPE_ENTITY("
		+"ID_ENTITY_TYPE_ENTITY,"
		+"ID_ENTITY_TYPE,"
		+"ID_ENTITY,"
		+"ID_GRAPH,"
		+"CREATE_DATE,"
		+"UPDATE_DATE,"
		+"UPDATE_USER,"
		+"UPDATE_PROGRAM,"
		+"OPTIMIST_LOCK)"
		+" VALUES(?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE="DELETE FROM CENBDT_WF_ENTITY_TYPE_ENTITY"
		+" WHERE ID_ENTITY_TYPE_ENTITY=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ="SELECT * FROM CENBDT_WF_ENTITY_TYPE_ENTITY"
		+" WHERE ID_ENTITY_TYPE_ENTITY=?";

	/**
	* Column ID_ENTITY_TYPE_ENTITY (primary key)
	*/
	private long idEntityTypeEntity;

	private boolean idEntityTypeEntityNull=true;

	private boolean idEntityTypeEntityModified=false;

	/**

    *   Returns the value of the attribute idEntityTypeEntity

	*   @return	long
	*/

	public long getIdEntityTypeEntity() {
		return idEntityTypeEntity;
	}

	/**
	*	Sets the value of the attribute idEntityTypeEntity

	*	@param	long idEntityTypeEntity
	*/
	public void setIdEntityTypeEntity  (long _idEntityTypeEntity) {
		idEntityTypeEntity=_idEntityTypeEntity;
		idEntityTypeEntityModified=true;
		idEntityTypeEntityNull=false;
	}

	/**
	*	Sets the attribute idEntityTypeEntity to null
	*/
	public void setNullIdEntityTypeEntity() {
		idEntityTypeEntity=0;
		idEntityTypeEntityModified=true;
		idEntityTypeEntityNull=true;
	}
	/**
	*	Returns the sum of all the values of the attribute idEntityTypeEntity

	*	@param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@return	double
	*/
	public static double sumIdEntityTypeEntity(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria (_connection,_where,"ID_ENTITY_TYPE_ENTITY");
	}
	/**
	*	Returns true if the attribute idEntityTypeEntity is null.
	*/
	public boolean isNullIdEntityTypeEntity() {
		return idEntityTypeEntityNull;
	}
	/**
	* Column ID_ENTITY_TYPE
	*/
	private String idEntityType;

	private boolean idEntityTypeNull=true;

	private boolean idEntityTypeModified=false;

	/**

    *   Returns the value of the attribute idEntityType

	*   @return	String
	*/

	public String getIdEntityType() {
		if (idEntityType == null) {
			return "";
		}
		if (idEntityType.equals("null")){
			return "";
		}
		return idEntityType;
	}

	/**
	*	Sets the value of the attribute idEntityType

	*	@param	String idEntityType
	*/
	public void setIdEntityType  (String _idEntityType) {
		idEntityType=_idEntityType;
		idEntityTypeModified=true;
		idEntityTypeNull=(idEntityType==null);
	}

	/**
	*	Sets the attribute idEntityType to null
	*/
	public void setNullIdEntityType() {
		idEntityType=null;
		idEntityTypeModified=true;
		idEntityTypeNull=true;
	}
	/**
	*	Returns true if the attribute idEntityType is null.
	*/
	public boolean isNullIdEntityType() {
		return idEntityTypeNull;
	}
	/**
	* Column ID_ENTITY
	*/
	private long idEntity;

	private boolean idEntityNull=true;

	private boolean idEntityModified=false;

	/**

    *   Returns the value of the attribute idEntity

	*   @return	long
	*/

	public long getIdEntity() {
		return idEntity;
	}

	/**
	*	Sets the value of the attribute idEntity

	*	@param	long idEntity
	*/
	public void setIdEntity  (long _idEntity) {
		idEntity=_idEntity;
		idEntityModified=true;
		idEntityNull=false;
	}

	/**
	*	Sets the attribute idEntity to null
	*/
	public void setNullIdEntity() {
		idEntity=0;
		idEntityModified=true;
		idEntityNull=true;
	}
	/**
	*	Returns the sum of all the values of the attribute idEntity

	*	@param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@return	double
	*/
	public static double sumIdEntity(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria (_connection,_where,"ID_ENTITY");
	}
	/**
	*	Returns true if the attribute idEntity is null.
	*/
	public boolean isNullIdEntity() {
		return idEntityNull;
	}
	/**
	* Column ID_GRAPH
	*/
	private long idGraph;

	private boolean idGraphNull=true;

	private boolean idGraphModified=false;

	/**

    *   Returns the value of the attribute idGraph

	*   @return	long
	*/

	public long getIdGraph() {
		return idGraph;
	}

	/**
	*	Sets the value of the attribute idGraph

	*	@param	long idGraph
	*/
	public void setIdGraph  (long _idGraph) {
		idGraph=_idGraph;
		idGraphModified=true;
		idGraphNull=false;
	}

	/**
	*	Sets the attribute idGraph to null
	*/
	public void setNullIdGraph() {
		idGraph=0;
		idGraphModified=true;
		idGraphNull=true;
	}
	/**
	*	Returns the sum of all the values of the attribute idGraph

	*	@param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@return	double
	*/
	public static double sumIdGraph(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria (_connection,_where,"ID_GRAPH");
	}
	/**
	*	Returns true if the attribute idGraph is null.
	*/
	public boolean isNullIdGraph() {
		return idGraphNull;
	}
	/**
	* Column CREATE_DATE
	*/
	private Date createDate;

	private boolean createDateNull=true;

	private boolean createDateModified=false;

	/**

    *   Returns the value of the attribute createDate

	*   @return	Date
	*/

	public Date getCreateDate() {
		return createDate;
	}

	/**
	*	Sets the value of the attribute createDate

	*	@param	Date createDate
	*/
	public void setCreateDate  (Date _createDate) {
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/**
	*	Sets the value of the attribute createDate
	*   <BR>Replaces setCreateDate method and does not truncate the hour.
	*	@param	Date createDate
	*/
	public void setCreateDateExtended  (Date _createDate) {
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/**
	*	Sets the attribute createDate to null
	*/
	public void setNullCreateDate() {
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	/**
	*	Returns true if the attribute createDate is null.
	*/
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/**
	* Column UPDATE_DATE
	*/
	private Date updateDate;

	private boolean updateDateNull=true;

	private boolean updateDateModified=false;

	/**

    *   Returns the value of the attribute updateDate

	*   @return	Date
	*/

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	*	Sets the value of the attribute updateDate

	*	@param	Date updateDate
	*/
	public void setUpdateDate  (Date _updateDate) {
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	/**
	*	Sets the value of the attribute updateDate
	*   <BR>Replaces setUpdateDate method and does not truncate the hour.
	*	@param	Date updateDate
	*/
	public void setUpdateDateExtended  (Date _updateDate) {
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	/**
	*	Sets the attribute updateDate to null
	*/
	public void setNullUpdateDate() {
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	/**
	*	Returns true if the attribute updateDate is null.
	*/
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	* Column UPDATE_USER
	*/
	private String updateUser;

	private boolean updateUserNull=true;

	private boolean updateUserModified=false;

	/**

    *   Returns the value of the attribute updateUser

	*   @return	String
	*/

	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")){
			return "";
		}
		return updateUser;
	}

	/**
	*	Sets the value of the attribute updateUser

	*	@param	String updateUser
	*/
	public void setUpdateUser  (String _updateUser) {
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	/**
	*	Sets the attribute updateUser to null
	*/
	public void setNullUpdateUser() {
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	/**
	*	Returns true if the attribute updateUser is null.
	*/
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	/**
	* Column UPDATE_PROGRAM
	*/
	private String updateProgram;

	private boolean updateProgramNull=true;

	private boolean updateProgramModified=false;

	/**

    *   Returns the value of the attribute updateProgram

	*   @return	String
	*/

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")){
			return "";
		}
		return updateProgram;
	}

	/**
	*	Sets the value of the attribute updateProgram

	*	@param	String updateProgram
	*/
	public void setUpdateProgram  (String _updateProgram) {
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	/**
	*	Sets the attribute updateProgram to null
	*/
	public void setNullUpdateProgram() {
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	/**
	*	Returns true if the attribute updateProgram is null.
	*/
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	* Column OPTIMIST_LOCK
	*/
	private long optimistLock;

	private boolean optimistLockNull=true;

	private boolean optimistLockModified=false;

	/**

    *   Returns the value of the attribute optimistLock

	*   @return	long
	*/

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	*	Sets the value of the attribute optimistLock

	*	@param	long optimistLock
	*/
	public void setOptimistLock  (long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	*	Sets the attribute optimistLock to null
	*/
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	*	Returns the sum of all the values of the attribute optimistLock

	*	@param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@return	double
	*/
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria (_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	*	Returns true if the attribute optimistLock is null.
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**
	* It makes a copy of the bean
	* @return Object CenbdtWfEntityTypeEntity
	*/

	public CenbdtWfEntityTypeEntity copy() {

		CenbdtWfEntityTypeEntity newObj=new CenbdtWfEntityTypeEntity();

		if (idEntityTypeEntityNull) {
			newObj.setNullIdEntityTypeEntity();
		} else {
			newObj.setIdEntityTypeEntity(getIdEntityTypeEntity());
		}

		if (idEntityTypeNull) {
			newObj.setNullIdEntityType();
		} else {
			newObj.setIdEntityType(getIdEntityType());
		}

		if (idEntityNull) {
			newObj.setNullIdEntity();
		} else {
			newObj.setIdEntity(getIdEntity());
		}

		if (idGraphNull) {
			newObj.setNullIdGraph();
		} else {
			newObj.setIdGraph(getIdGraph());
		}

		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}

		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}

		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}

		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		return newObj;
	}

	/**

		Sets to false all the modification flags.

	*/
	protected void resetModifiedFlags() {
		idEntityTypeEntityModified=false;
		idEntityTypeModified=false;
		idEntityModified=false;
		idGraphModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
	}
	/**

		Sets to true all the modification flags.

	*/
	protected void setModifiedFlags() {
		idEntityTypeEntityModified=true;
		idEntityTypeModified=true;
		idEntityModified=true;
		idGraphModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
	}

	/**

    *   Performs an INSERT into the CENBDT_WF_ENTITY_TYPE_ENTITY table. Only
    *   the modified attributes are inserted; OPTIMIST_LOCK is always set to 1.

	*   @param	Connection _connection
	*	@return	boolean

	*   @throws SQLException

	*/

	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns=new StringBuffer(139);
		StringBuffer strValues=new StringBuffer(27);
		char cFirstTime=' ';

		if (idEntityTypeEntityModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ENTITY_TYPE_ENTITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (idEntityTypeModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ENTITY_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (idEntityModified) {
			strColumns.append(cFirstTime).append('"').append("ID_ENTITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (idGraphModified) {
			strColumns.append(cFirstTime).append('"').append("ID_GRAPH").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}

		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';

		StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ENTITY_TYPE_ENTITY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		int iIndex=1;

		try {

			ps=_connection.prepareStatement(strSentence.toString());

		if (idEntityTypeEntityModified) {
			if (idEntityTypeEntityNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idEntityTypeEntity);
			}
			iIndex++;
		}

		if (idEntityTypeModified) {
			if (idEntityTypeNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,idEntityType);
			}
			iIndex++;
		}

		if (idEntityModified) {
			if (idEntityNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idEntity);
			}
			iIndex++;
		}

		if (idGraphModified) {
			if (idGraphNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idGraph);
			}
			iIndex++;
		}

		if (createDateModified) {
			if (createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
		}

		if (updateDateModified) {
			if (updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
		}

		if (updateUserModified) {
			if (updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
		}

		if (updateProgramModified) {
			if (updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
		}

			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps!=null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**

    *   Performs an INSERT into the CENBDT_WF_ENTITY_TYPE_ENTITY table using
    *   every column of the table; OPTIMIST_LOCK is always set to 1.

	*   @param	Connection _connection
	*	@return	boolean

	*   @throws SQLException

	*/


	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps=null;
		int iIndex=1;

		try {

			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if (idEntityTypeEntityNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idEntityTypeEntity);
			}
			iIndex++;

			if (idEntityTypeNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,idEntityType);
			}
			iIndex++;

			if (idEntityNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idEntity);
			}
			iIndex++;

			if (idGraphNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idGraph);
			}
			iIndex++;

			if (createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;

			if (updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;

			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps!=null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**

    *   Performs an UPDATE of the CENBDT_WF_ENTITY_TYPE_ENTITY table. Only the
    *   modified attributes are updated; the optimistic lock is checked and
    *   advanced (wrapping back to 1 after 99).

	*   @param	Connection _connection
	*	@return	boolean

	*   @throws SQLException
	*   @throws GcgcCorruptedRegisterException

	*/

	public boolean update(Connection _connection)
		throws SQLException,GcgcCorruptedRegisterException {

		StringBuffer strSet=new StringBuffer(157);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;

		if (idEntityTypeEntityModified) {
			strSet.append(cFirstTime).append("ID_ENTITY_TYPE_ENTITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (idEntityTypeModified) {
			strSet.append(cFirstTime).append("ID_ENTITY_TYPE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (idEntityModified) {
			strSet.append(cFirstTime).append("ID_ENTITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (idGraphModified) {
			strSet.append(cFirstTime).append("ID_GRAPH").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence=new StringBuffer(90+strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ENTITY_TYPE_ENTITY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ENTITY_TYPE_ENTITY=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;

			try {

				psUpdate=_connection.prepareStatement(strSentence.toString());

				if (idEntityTypeEntityModified) {
					if (idEntityTypeEntityNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idEntityTypeEntity);
					}
					iIndex++;
				}

				if (idEntityTypeModified) {
					if (idEntityTypeNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,idEntityType);
					}
					iIndex++;
				}

				if (idEntityModified) {
					if (idEntityNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idEntity);
					}
					iIndex++;
				}

				if (idGraphModified) {
					if (idGraphNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idGraph);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}

				if (optimistLock<99) {
					lNextOptimistLock=optimistLock+1;
				} else {
					lNextOptimistLock=1;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex,idEntityTypeEntity);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ENTITY_TYPE_ENTITY");
				}
			} finally {
				if (psUpdate!=null) {
					psUpdate.close();
				}
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**

    *   Performs a DELETE from the CENBDT_WF_ENTITY_TYPE_ENTITY table.

	*   @param	Connection _connection
	*	@return	boolean

	*   @throws SQLException
	*   @throws GcgcCorruptedRegisterException

	*/

	public boolean delete (Connection _connection)
		throws SQLException,GcgcCorruptedRegisterException {

		PreparedStatement ps=null;
		int iIndex=1;

		try {

			ps=_connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idEntityTypeEntity);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ENTITY_TYPE_ENTITY");
			}

		} finally {
			if (ps!=null) {
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/**

    *   Reads a register from the CENBDT_WF_ENTITY_TYPE_ENTITY table.

	*   @param	Connection _connection
	*	@return	CenbdtWfEntityTypeEntity, or null if no row matches
	*   @throws SQLException
	*/

	public static CenbdtWfEntityTypeEntity read(Connection _connection,long _idEntityTypeEntity)
		throws SQLException {

		CenbdtWfEntityTypeEntity refCenbdtWfEntityTypeEntity=new CenbdtWfEntityTypeEntity();
		PreparedStatement ps=null;
		int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idEntityTypeEntity);
		iIndex++;

		ResultSet rs=ps.executeQuery();

		if (rs.next()) {
			refCenbdtWfEntityTypeEntity.loadResultSet(rs);
		} else {
			refCenbdtWfEntityTypeEntity=null;
		}

		ps.close();

		return refCenbdtWfEntityTypeEntity;
	}

	/**

    *   Builds a CenbdtWfEntityTypeEntity from a ResultSet.
    *   It assumes that the ResultSet rs is positioned in a row.

	*   @param	ResultSet _rs
	*   @throws SQLException
	*/

	public void loadResultSet(ResultSet _rs) throws SQLException {

		idEntityTypeEntity=_rs.getLong("ID_ENTITY_TYPE_ENTITY");
		idEntityTypeEntityNull=_rs.wasNull();

		idEntityType=_rs.getString("ID_ENTITY_TYPE");
		idEntityTypeNull=_rs.wasNull();

		idEntity=_rs.getLong("ID_ENTITY");
		idEntityNull=_rs.wasNull();

		idGraph=_rs.getLong("ID_GRAPH");
		idGraphNull=_rs.wasNull();

		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate=null;
		}
		createDateNull=_rs.wasNull();

		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate=null;
		}
		updateDateNull=_rs.wasNull();

		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();

		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();

		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

		resetModifiedFlags();
	}
	/**

    *   Performs a search in the CENBDT_WF_ENTITY_TYPE_ENTITY table.

	*   @param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@param	String _sort ORDER BY clause without "ORDER BY"
	*	@return	Vector

	*   @throws SQLException

	*/

	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException {

		String query="SELECT * FROM CENBDT_WF_ENTITY_TYPE_ENTITY ";

		if (_where!=null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort!=null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		CenbdtWfEntityTypeEntity myCenbdtWfEntityTypeEntity;
		Vector myCenbdtWfEntityTypeEntityes=new Vector();

		while(ls_rs.next()) {
			myCenbdtWfEntityTypeEntity = new CenbdtWfEntityTypeEntity();
			myCenbdtWfEntityTypeEntity.loadResultSet(ls_rs);
			myCenbdtWfEntityTypeEntityes.addElement(myCenbdtWfEntityTypeEntity);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtWfEntityTypeEntityes;
	}
	/**

    *   Performs a search in the CENBDT_WF_ENTITY_TYPE_ENTITY table.

	*   @param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@param	String _sort ORDER BY clause without "ORDER BY"
	*	@return	ISQLIterator

	*   @throws SQLException

	*/

	public static ISQLIterator searchIterator(Connection _connection, String _where,
		String _sort) throws SQLException {

		String query="SELECT * FROM CENBDT_WF_ENTITY_TYPE_ENTITY ";

		if (_where!=null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort!=null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtWfEntityTypeEntityes = new SQLIterator(ls_rs);

		return itCenbdtWfEntityTypeEntityes;
	}
	/**

    *	Returns the number of rows of the CENBDT_WF_ENTITY_TYPE_ENTITY table.

	*	@param	Connection _connection
	*	@param	String _where WHERE clause without "WHERE"
	*	@return	long

	*   @throws SQLException

	*/

	public static long countByCriteria (Connection _connection, String _where)
		throws SQLException {

		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ENTITY_TYPE_ENTITY ";

		if (_where!=null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**

	Returns the value of the SUM of a column that matches the criteria used in the WHERE clause.

    @param  _connection
    @param	_where String with the criteria used in the WHERE clause
            without "WHERE"
    @param	_columnName String with the name of the column to be summarized
    @return double

	@throws SQLException

	*/

	private static double sumByCriteria (Connection _connection, String _where, String _columnName)
		throws SQLException {

		String query="SELECT SUM("+_columnName+") AS SUMATORY"
			+" FROM CENBDT_WF_ENTITY_TYPE_ENTITY ";

		if (_where!=null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}
	/**

	Returns the value of an aggregate function for a column
	that matches the criteria used in the WHERE clause.

    @param  _connection
    @param	_where String with the criteria used in the WHERE clause
            without "WHERE"
    @param	_columnName String with the name of the column to be summarized
    @param	_function String with the name of the function (MAX, MIN)
    @return Object

	@throws SQLException

	*/

	private static Object functionByCriteria (Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {

		String query="SELECT "+_function
			+"("+_columnName+") AS CALCULATION"
			+" FROM CENBDT_WF_ENTITY_TYPE_ENTITY ";

		if (_where!=null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result=null;

		if (ls_rs.next()) {

			obj_result=ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result=new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result=new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}
	/**

	@see functionByCriteria

	*/
	public static Object maxByCriteria (Connection _connection,
		String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	/**

	@see functionByCriteria

	*/
	public static Object minByCriteria (Connection _connection,
		String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**

   *   Retrieve a new generated key

	*   @param	Connection _connection
	*   @throws SQLException 
    *
	*/

	 public void newId (Connection _connection) throws SQLException {

		 ResultSet rs=null;
		 Statement st=null;

		 try {
			 st=_connection.createStatement();
			 rs=st.executeQuery("SELECT CENBDT_SEQ_WF_ENT_TYPE_ENT.NEXTVAL FROM DUAL");
			 if (rs.next()) {
				 setIdEntityTypeEntity(rs.getLong(1));
			 }
			 rs.close();
		 } finally {
			 if (st!=null) st.close();
		 }
	 }


	 /**

   *   Retrieve a new generated key

    *   @throws SQLException 
     *
     */
	  public void newId () throws SQLException {
		  Pool refPool=Pool.getInstance();
		  Connection conn=null;
		  try {
			  conn=refPool.getConnection();
			  newId(conn);
		  } finally {
			  if (conn!=null) refPool.freeConnection(conn);
		  }
	  }

	/**

		Iterator over the rows of a search result, building one
		CenbdtWfEntityTypeEntity per row.
	*/
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean hasNextRow;

		public SQLIterator (ResultSet _rs) throws SQLException {
			rs=_rs;
			hasNextRow=rs.next();
		}

		public boolean hasNext() throws SQLException {
			return hasNextRow;
		}

		public Object next() throws SQLException {

			Object objNext=null;
			if (hasNext()) {
				CenbdtWfEntityTypeEntity myCenbdtWfEntityTypeEntity = new CenbdtWfEntityTypeEntity();
				myCenbdtWfEntityTypeEntity.loadResultSet(rs);
				objNext=myCenbdtWfEntityTypeEntity;
				hasNextRow = rs.next();
			} else {
				throw new NoSuchElementException();
			}
			return objNext;
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
