package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
*
*
* Persist class for table CENEMI_DEAL_RECALC.
* Available methods: 
* read(Connection,long), insert(Connection), delete(Connection) and update(Connection).
* Finders: search, searchIterator, maxByCriteria(Connection,String,String) and minByCriteria(Connection,String,String).
*
*/



public class CenemiDealRecalc
{


	private static final  String SQL_INSERT_ALL = "INSERT INTO CENEMI_DEAL_RECALC(ID_DEAL_RECALC,ID_DEAL,TOTAL,STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final  String SQL_DELETE = "DELETE FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC=? AND OPTIMIST_LOCK=?";
	private static final  String SQL_READ = "SELECT * FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC=?";

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException 
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}
		public Object next() throws java.sql.SQLException
		{
			if (this.hasNext())
			{
				CenemiDealRecalc myCenemiDealRecalc = new CenemiDealRecalc();
				myCenemiDealRecalc.loadResultSet(rs);
				ne = rs.next();
				return myCenemiDealRecalc;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}


	//ID_DEAL_RECALC 
	private long idDealRecalc;
	private boolean idDealRecalcNull = true;
	private boolean idDealRecalcModified = false;
	
	//ID_DEAL 
	private long idDeal;
	private boolean idDealNull = true;
	private boolean idDealModified = false;
	
	//TOTAL 
	private boolean total;
	private boolean totalNull = true;
	private boolean totalModified = false;
	
	//STATUS 
	private String status;
	private boolean statusNull = true;
	private boolean statusModified = false;
	
	//CREATE_DATE 
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	//UPDATE_DATE 
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	//UPDATE_PROGRAM 
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	//UPDATE_USER 
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	//OPTIMIST_LOCK 
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


	/**
	* Getter method for the field IdDealRecalc.
	* Java type: long
	*/
	public long getIdDealRecalc()
	{
		return idDealRecalc;
	}
	/**
	* Setter method for the field IdDealRecalc.
	* Java type: long
	*/
	public void setIdDealRecalc(long _idDealRecalc)
	{
		this.idDealRecalc = _idDealRecalc;
		idDealRecalcModified=true;
		idDealRecalcNull = false;
	}
	/**
	* Set to null method for the field IdDealRecalc.
	* Java type: long
	*/
	public void setNullIdDealRecalc()
	{
		this.idDealRecalc = 0;
		idDealRecalcModified=true;
		idDealRecalcNull = true;
	}
	/**
	* Aggregate SUM method for the field IdDealRecalc.
	* Java type: long
	*/
	public static double sumIdDealRecalc(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_DEAL_RECALC");
	}
	/**
	* Is null method for the field IdDealRecalc.
	* Java type: long
	*/
	public boolean isNullIdDealRecalc()
	{
		return idDealRecalcNull;
	}
	/**
	* Getter method for the field IdDeal.
	* Java type: long
	*/
	public long getIdDeal()
	{
		return idDeal;
	}
	/**
	* Setter method for the field IdDeal.
	* Java type: long
	*/
	public void setIdDeal(long _idDeal)
	{
		this.idDeal = _idDeal;
		idDealModified=true;
		idDealNull = false;
	}
	/**
	* Set to null method for the field IdDeal.
	* Java type: long
	*/
	public void setNullIdDeal()
	{
		this.idDeal = 0;
		idDealModified=true;
		idDealNull = true;
	}
	/**
	* Aggregate SUM method for the field IdDeal.
	* Java type: long
	*/
	public static double sumIdDeal(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_DEAL");
	}
	/**
	* Is null method for the field IdDeal.
	* Java type: long
	*/
	public boolean isNullIdDeal()
	{
		return idDealNull;
	}
	/**
	* Getter method for the field Total.
	* Java type: boolean
	*/
	public boolean getTotal()
	{
		return total;
	}
	/**
	* Setter method for the field Total.
	* Java type: boolean
	*/
	public void setTotal(boolean _total)
	{
		this.total = _total;
		totalModified=true;
		totalNull = false;
	}
	/**
	* Set to null method for the field Total.
	* Java type: boolean
	*/
	public void setNullTotal()
	{
		this.total = false;
		totalModified=true;
		totalNull = true;
	}
	/**
	* Aggregate SUM method for the field Total.
	* Java type: boolean
	*/
	public static double sumTotal(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "TOTAL");
	}
	/**
	* Is null method for the field Total.
	* Java type: boolean
	*/
	public boolean isNullTotal()
	{
		return totalNull;
	}
	/**
	* Getter method for the field Status.
	* Java type: String
	*/
	public String getStatus()
	{
	   if (status!=null) return status.equals("null") ? "" : status;
	   else
	      return "";
	}
	/**
	* Setter method for the field Status.
	* Java type: String
	*/
	public void setStatus(String _status)
	{
		this.status = _status;
		statusModified=true;
		statusNull = (status == null);
	}
	/**
	* Set to null method for the field Status.
	* Java type: String
	*/
	public void setNullStatus()
	{
		this.status = null;
		statusModified=true;
		statusNull = true;
	}
	/**
	* Is null method for the field Status.
	* Java type: String
	*/
	public boolean isNullStatus()
	{
		return statusNull;
	}
	/**
	* Getter method for the field CreateDate.
	* Java type: java.sql.Date
	*/
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}
	/**
	* Setter method for the field CreateDate.
	* Only the Date (Year, Month, and Day) fields can be set. 
	* A method is provided to handle the time information. (setCreateDateExtended)
	* Java type: java.sql.Date
	*/
	public void setCreateDate(java.sql.Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull = (createDate == null);
	}
	/**
	* Extended setter method for the field CreateDate,
	* can set all time related fields.
	* Java type: java.sql.Date
	*/
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		this.createDate = _createDate;
		createDateModified=true;
		createDateNull = (createDate == null);
	}
	/**
	* Set to null method for the field CreateDate.
	* Java type: java.sql.Date
	*/
	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified=true;
		createDateNull = true;
	}
	/**
	* Is null method for the field CreateDate.
	* Java type: java.sql.Date
	*/
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	/**
	* Getter method for the field UpdateDate.
	* Java type: java.sql.Date
	*/
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}
	/**
	* Setter method for the field UpdateDate.
	* Only the Date (Year, Month, and Day) fields can be set. 
	* A method is provided to handle the time information. (setUpdateDateExtended)
	* Java type: java.sql.Date
	*/
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull = (updateDate == null);
	}
	/**
	* Extended setter method for the field UpdateDate,
	* can set all time related fields.
	* Java type: java.sql.Date
	*/
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		this.updateDate = _updateDate;
		updateDateModified=true;
		updateDateNull = (updateDate == null);
	}
	/**
	* Set to null method for the field UpdateDate.
	* Java type: java.sql.Date
	*/
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified=true;
		updateDateNull = true;
	}
	/**
	* Is null method for the field UpdateDate.
	* Java type: java.sql.Date
	*/
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	/**
	* Getter method for the field UpdateProgram.
	* Java type: String
	*/
	public String getUpdateProgram()
	{
	   if (updateProgram!=null) return updateProgram.equals("null") ? "" : updateProgram;
	   else
	      return "";
	}
	/**
	* Setter method for the field UpdateProgram.
	* Java type: String
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified=true;
		updateProgramNull = (updateProgram == null);
	}
	/**
	* Set to null method for the field UpdateProgram.
	* Java type: String
	*/
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified=true;
		updateProgramNull = true;
	}
	/**
	* Is null method for the field UpdateProgram.
	* Java type: String
	*/
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	/**
	* Getter method for the field UpdateUser.
	* Java type: String
	*/
	public String getUpdateUser()
	{
	   if (updateUser!=null) return updateUser.equals("null") ? "" : updateUser;
	   else
	      return "";
	}
	/**
	* Setter method for the field UpdateUser.
	* Java type: String
	*/
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified=true;
		updateUserNull = (updateUser == null);
	}
	/**
	* Set to null method for the field UpdateUser.
	* Java type: String
	*/
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified=true;
		updateUserNull = true;
	}
	/**
	* Is null method for the field UpdateUser.
	* Java type: String
	*/
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	/**
	* Getter method for the field OptimistLock.
	* Java type: long
	*/
	public long getOptimistLock()
	{
		return optimistLock;
	}
	/**
	* Setter method for the field OptimistLock.
	* Java type: long
	*/
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull = false;
	}
	/**
	* Set to null method for the field OptimistLock.
	* Java type: long
	*/
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified=true;
		optimistLockNull = true;
	}
	/**
	* Aggregate SUM method for the field OptimistLock.
	* Java type: long
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	* Is null method for the field OptimistLock.
	* Java type: long
	*/
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	* This method creates a replica of the current object, be careful
	* for objects that have references.
	*/
	public CenemiDealRecalc copy()
	{
		CenemiDealRecalc newObj = new CenemiDealRecalc();
		if (idDealRecalcNull)
			newObj.setNullIdDealRecalc();
		else
			newObj.setIdDealRecalc(getIdDealRecalc());
		if (idDealNull)
			newObj.setNullIdDeal();
		else
			newObj.setIdDeal(getIdDeal());
		if (totalNull)
			newObj.setNullTotal();
		else
			newObj.setTotal(getTotal());
		if (statusNull)
			newObj.setNullStatus();
		else
			newObj.setStatus(getStatus());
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
	}

  /**
   *
   * This method is only for internal use.
   */
  protected void resetModifiedFlags()
  {
		idDealRecalcModified=false;
		idDealModified=false;
		totalModified=false;
		statusModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
  }

  /**
   *
   * This method is only for internal use.
   */
  protected void setModifiedFlags()
  {
		idDealRecalcModified=true;
		idDealModified=true;
		totalModified=true;
		statusModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
  }


	/**
	* Method to insert the current object into the database using a preparedStatement.
	* Only the modified fields are included, OPTIMIST_LOCK always.
	*/
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
      	StringBuffer strColumns = new StringBuffer(119);
      	StringBuffer strValues = new StringBuffer(27);
      	char cFirstTime=' ';
      	if ( idDealRecalcModified  ) {
      		strColumns.append(cFirstTime).append('"').append("ID_DEAL_RECALC").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( idDealModified  ) {
      		strColumns.append(cFirstTime).append('"').append("ID_DEAL").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( totalModified  ) {
      		strColumns.append(cFirstTime).append('"').append("TOTAL").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( statusModified  ) {
      		strColumns.append(cFirstTime).append('"').append("STATUS").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( createDateModified  ) {
      		strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( updateDateModified  ) {
      		strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( updateProgramModified  ) {
      		strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	if ( updateUserModified  ) {
      		strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      		strValues.append(cFirstTime).append('?');
      		cFirstTime=',';
      	}
      	strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      	strValues.append(cFirstTime).append('?');
      	cFirstTime=',';
      	StringBuffer strSentence = new StringBuffer( 42 + strColumns.length() + strValues.length());
      	strSentence.append("INSERT INTO CENEMI_DEAL_RECALC(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		java.sql.Timestamp dtTimeStamp;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idDealRecalcModified  ) {
				if (idDealRecalcNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idDealRecalc);
				}
				iIndex++;
			}
			if ( idDealModified  ) {
				if (idDealNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idDeal);
				}
				iIndex++;
			}
			if ( totalModified  ) {
				if (totalNull )
				{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					if (total)
						ps.setInt(iIndex,1);
					else
						ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if ( statusModified  ) {
				if (statusNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,status);
				}
				iIndex++;
			}
			if ( createDateModified  ) {
				if( createDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					dtTimeStamp = new java.sql.Timestamp(createDate.getTime());
					ps.setTimestamp(iIndex,dtTimeStamp);
				}
				iIndex++;
			}
			if ( updateDateModified  ) {
				if( updateDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					dtTimeStamp = new java.sql.Timestamp(updateDate.getTime());
					ps.setTimestamp(iIndex,dtTimeStamp);
				}
				iIndex++;
			}
			if ( updateProgramModified  ) {
				if (updateProgramNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified  ) {
				if (updateUserNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			// A new row always starts with OPTIMIST_LOCK 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps !=null) 
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	* Method to insert the current object into the database using a preparedStatement.
	* All the table fields are included, regardless of the modified flags.
	*/
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		java.sql.Timestamp dtTimeStamp;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDealRecalcNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idDealRecalc);
			}
			iIndex++;
			if (idDealNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idDeal);
			}
			iIndex++;
			if (totalNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex,total ? 1 : 0 );
			}
			iIndex++;
			if (statusNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,status);
			}
			iIndex++;
			if( createDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				dtTimeStamp = new java.sql.Timestamp(createDate.getTime());
				ps.setTimestamp(iIndex,dtTimeStamp);
			}
			iIndex++;
			if( updateDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				dtTimeStamp = new java.sql.Timestamp(updateDate.getTime());
				ps.setTimestamp(iIndex,dtTimeStamp);
			}
			iIndex++;
			if (updateProgramNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			// A new row always starts with OPTIMIST_LOCK 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps !=null) 
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	* Method to update the current object into the database with a preparedStatement.
	* Optimistic lock will be applied to the update.
	*/ 
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
      StringBuffer strSet = new StringBuffer( 137);
      boolean hasColumnToUpdate=false;
      long lNextOptimistLock=1;
      char cFirstTime=' ';
      if ( idDealRecalcModified  ) {
      	strSet.append(cFirstTime).append("ID_DEAL_RECALC").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( idDealModified  ) {
      	strSet.append(cFirstTime).append("ID_DEAL").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( totalModified  ) {
      	strSet.append(cFirstTime).append("TOTAL").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( statusModified  ) {
      	strSet.append(cFirstTime).append("STATUS").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( createDateModified  ) {
      	strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( updateDateModified  ) {
      	strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( updateProgramModified  ) {
      	strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      if ( updateUserModified  ) {
      	strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      	cFirstTime=',';
      	hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
      	StringBuffer strSentence = new StringBuffer( 73 + strSet.length());
      	strSentence.append("UPDATE CENEMI_DEAL_RECALC SET ").append(strSet).append(" WHERE ID_DEAL_RECALC=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate=null;
			int iIndex=1;
			java.sql.Timestamp dtTimeStamp;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( idDealRecalcModified  ) {
					if (idDealRecalcNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idDealRecalc);
					}
					iIndex++;
				}
				if ( idDealModified  ) {
					if (idDealNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idDeal);
					}
					iIndex++;
				}
				if ( totalModified  ) {
					if (totalNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						if (total)
							psUpdate.setInt(iIndex,1);
						else
							psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				if ( statusModified  ) {
					if (statusNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,status);
					}
					iIndex++;
				}
				if ( createDateModified  ) {
					if( createDateNull )
					{
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						dtTimeStamp = new java.sql.Timestamp(createDate.getTime());
						psUpdate.setTimestamp(iIndex,dtTimeStamp);
					}
					iIndex++;
				}
				if ( updateDateModified  ) {
					if( updateDateNull )
					{
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						dtTimeStamp = new java.sql.Timestamp(updateDate.getTime());
						psUpdate.setTimestamp(iIndex,dtTimeStamp);
					}
					iIndex++;
				}
				if ( updateProgramModified  ) {
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if ( updateUserModified  ) {
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idDealRecalc);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate()==0) throw new
					isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_DEAL_RECALC");
			} finally {
				if (psUpdate !=null) 
					psUpdate.close();
			}
			// Next optimist lock should be set with this update in case
			// another update is applied in the same instance.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	* If the object was deleted before, GcgcCorruptedRegisterException is thrown.
	* Optimist lock will be checked.
	*/
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
      java.sql.PreparedStatement ps=null;
      int iIndex=1;
      try 
      {
      		ps = _connection.prepareStatement( SQL_DELETE );
      		ps.setLong(iIndex,idDealRecalc);
      		iIndex++;
      		ps.setLong(iIndex,optimistLock);
      		if (ps.executeUpdate()==0) throw new
      			isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENEMI_DEAL_RECALC");
		} finally {
			if(ps !=null) 
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	* Method using PRIMARY KEY as a filter returning a single result.
	* Returns the object if found, otherwise null;
	* Read method can be used to check for existence. 
	*/
	public static CenemiDealRecalc read( Connection _connection, long _idDealRecalc ) throws java.sql.SQLException
	{
		CenemiDealRecalc refCenemiDealRecalc = new CenemiDealRecalc();

		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idDealRecalc );
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenemiDealRecalc.loadResultSet(rs);
		} else {
			refCenemiDealRecalc = null;
		}
		ps.close();
		return refCenemiDealRecalc;
	}



	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		idDealRecalc = _rs.getLong("ID_DEAL_RECALC");
		idDealRecalcNull = _rs.wasNull();
		idDeal = _rs.getLong("ID_DEAL");
		idDealNull = _rs.wasNull();
		total = _rs.getBoolean("TOTAL"); 
		totalNull = _rs.wasNull();
		status = _rs.getString("STATUS");
		statusNull = _rs.wasNull();
		if( _rs.getDate("CREATE_DATE") != null )
		{
			createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if( _rs.getDate("UPDATE_DATE") != null )
		{
			updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime());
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
		resetModifiedFlags();
	}


	/**
	* Using any criteria, build your own queries, it returns a Vector.
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENEMI_DEAL_RECALC ";
		if (_where!=null && _where.trim().length() > 0 )
			query += "WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length() > 0 )
			query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenemiDealRecalc myCenemiDealRecalc;
		Vector myCenemiDealRecalces = new Vector();
		while(ls_rs.next())
		{
			myCenemiDealRecalc = new CenemiDealRecalc();
			myCenemiDealRecalc.loadResultSet(ls_rs);
			myCenemiDealRecalces.addElement(myCenemiDealRecalc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiDealRecalces;
	}
	/**
	* Using any criteria, build your own queries, it returns an iterator.
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query="SELECT * FROM CENEMI_DEAL_RECALC ";
		if (_where!=null && _where.trim().length() > 0 )
			query += "WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length() > 0 )
			query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiDealRecalces = new SQLIterator(ls_rs);
		return itCenemiDealRecalces;
	}
	/**
	*
	* Returns the record count for a certain query.
	*/
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_DEAL_RECALC ";
		if (_where!=null && _where.trim().length() > 0 )
			query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	*
	* Returns the aggregate SUM for a certain query.
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENEMI_DEAL_RECALC ";
		if (_where!=null && _where.trim().length() > 0 )
			query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	*
	* Returns the aggregate for a certain query.
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENEMI_DEAL_RECALC ";
		if (_where!=null && _where.trim().length() > 0 )
			query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double (((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date (((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	*
	* Returns the aggregate MAX for a certain query.
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	*
	* Returns the aggregate MIN for a certain query.
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	* Using the connection, the sequence CENEMI_SEQ_DEAL_RECALC is called.
	*/
	public void newId(Connection _connection) throws java.sql.SQLException
	{
	   ResultSet rs = null;
	   Statement st = null;
	   try
	   {
         st=_connection.createStatement();
         rs=st.executeQuery("SELECT CENEMI_SEQ_DEAL_RECALC.NEXTVAL FROM DUAL");
         if (rs.next())
         {
    		 setIdDealRecalc(rs.getLong(1));
         }
         rs.close();
	   } finally {
	      if (st!=null) st.close();
	   }
	 }
	/**
	* Using a connection from the pool, the sequence CENEMI_SEQ_DEAL_RECALC is called.
	*/
	public void newId() throws java.sql.SQLException
	{
		 Pool refPool = Pool.getInstance();
		 Connection conn = null;
		 try
		 {
			 conn=refPool.getConnection();
			 this.newId(conn);
		 }
		 finally
		 {
			 if (conn!=null)
				 refPool.freeConnection(conn);
		 }
	 }

}
