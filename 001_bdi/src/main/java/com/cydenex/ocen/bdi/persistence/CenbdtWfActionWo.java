/*
 * Maps one row of table CENBDT_WF_ACTION_WO to an object that keeps, for each column, a value
 * field plus a null flag and a modified flag. It runs single-row insert, update, delete and read,
 * and table-wide search, count, sum, min and max queries. Setters mark a column modified. Insert
 * and update write only the modified columns and then clear the flags; loadResultSet fills every
 * field from the current row and also clears them. OPTIMIST_LOCK acts as a row version: insert
 * writes 1, update and delete match the row on ID_ACTION_WO plus the in-memory lock, update
 * advances it, and a zero row count raises GcgcCorruptedRegisterException.
 */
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

public class CenbdtWfActionWo
{
  /**
   * Lists all nine columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly this
   * order (COD_ACTION before ID_SECTOR), so any change here needs the same change to that binding
   * sequence.
   */
  private final static String SQL_INSERT_ALL="INSERT INTO CENBDT_WF_ACTION_WO(ID_ACTION_WO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACTION,ID_SECTOR,ID_RECORD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * delete binds the key first and the in-memory lock second, so a row whose stored lock has moved
   * on is not matched and no row is removed.
   */
  private final static String SQL_DELETE="DELETE FROM CENBDT_WF_ACTION_WO WHERE ID_ACTION_WO=? AND OPTIMIST_LOCK=?";

  /**
   * loadResultSet reads columns by name, so the column order returned by SELECT * does not matter.
   */
  private final static String SQL_READ="SELECT * FROM CENBDT_WF_ACTION_WO WHERE ID_ACTION_WO=?";



	/**
	 * Each column has three fields: the value, a null flag starting true so a new object treats
	 * every column as SQL NULL, and a modified flag starting false so nothing is written until a
	 * setter runs. For long columns a value of 0 cannot tell null from zero; only the null flag
	 * can.
	 */
	private long idActionWo;	//	ID_ACTION_WO	(Primary Key)
	private boolean idActionWoNull=true;
	private boolean idActionWoModified=false;

	private Date createDate;	//	CREATE_DATE	
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;	//	UPDATE_DATE	
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateUser;	//	UPDATE_USER	
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private String updateProgram;	//	UPDATE_PROGRAM	
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	/**
	 * Version counter for the row: insert sets it to 1, and update moves it through 1 to 99 and
	 * back to 1.
	 */
	private long optimistLock;	//	OPTIMIST_LOCK	
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private String codAction;	//	COD_ACTION	
	private boolean codActionNull=true;
	private boolean codActionModified=false;

	private long idSector;	//	ID_SECTOR	
	private boolean idSectorNull=true;
	private boolean idSectorModified=false;

	private long idRecord;	//	ID_RECORD	
	private boolean idRecordNull=true;
	private boolean idRecordModified=false;



	/**
	 * getIdActionWo
	 *
	 */ 
	public long getIdActionWo()
	{
		return idActionWo;

	} // end of getIdActionWo



	/**
	 * setIdActionWo
	 *
	 */ 
	public void setIdActionWo(long _idActionWo)
	{
		// Marking the column modified and not null makes the next insert or update bind this
		// value.
		idActionWo=_idActionWo;
		idActionWoModified=true;
		idActionWoNull=false;

	} // end of setIdActionWo



    /**
     *
     * setNullIdActionWo
     *
     */
    public void setNullIdActionWo()
    {
      // The value is zeroed, but the modified and null flags make insert and update bind SQL NULL
      // of type NUMERIC rather than 0.
      idActionWo=0;
      idActionWoModified=true;
      idActionWoNull=true;

    } // end of setNullIdActionWo


    /**
     * Summatory of idActionWo for this criteria.
     * @param _connection jdbcConnection
     * @param _where  Criteria
     * @return double Summatory
     */
	  public static double sumIdActionWo(Connection _connection,String _where)
	    throws SQLException
	  {
	  	// Delegates to sumByCriteria, which returns 0 both when no row matches and when every
	  	// matching value is NULL.
	  	return sumByCriteria(_connection, _where, "ID_ACTION_WO");

	  } // end of sumIdActionWo

	
	
    /**
    *
    * isNullIdActionWo
    *
    */
   public boolean isNullIdActionWo()
   {
     // Reflects only the flag, since a stored 0 can be a real key value.
     return idActionWoNull;
   } // end of isNullIdActionWo


	/**
	 * getCreateDate
	 *
	 */ 
	public Date getCreateDate()
	{
		return createDate;

	} // end of getCreateDate



	/**
	 * setCreateDate
	 *
	 */ 
	public void setCreateDate(Date _createDate)
	{
    // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument; the null
    // flag is computed from that result, not from the argument.
    createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate == null);

	} // end of setCreateDate




	/**
	 * setCreateDateExtended
	 *
	 */ 
	public void setCreateDateExtended(Date _createDate)
	{
    // Stores the argument as given, without the helper, so any time of day in it reaches the
    // Timestamp bound by insert and update; null marks the column null.
    createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate == null);

	} // end of setCreateDateExtended



    /**
     *
     * setNullCreateDate
     *
     */
    public void setNullCreateDate()
    {
      createDate=null;
      createDateModified=true;
      createDateNull=true;

    } // end of setNullCreateDate



    /**
    *
    * isNullCreateDate
    *
    */
   public boolean isNullCreateDate()
   {
     return createDateNull;
   } // end of isNullCreateDate


	/**
	 * getUpdateDate
	 *
	 */ 
	public Date getUpdateDate()
	{
		return updateDate;

	} // end of getUpdateDate



	/**
	 * setUpdateDate
	 *
	 */ 
	public void setUpdateDate(Date _updateDate)
	{
    updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate == null);

	} // end of setUpdateDate




	/**
	 * setUpdateDateExtended
	 *
	 */ 
	public void setUpdateDateExtended(Date _updateDate)
	{
    updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate == null);

	} // end of setUpdateDateExtended



    /**
     *
     * setNullUpdateDate
     *
     */
    public void setNullUpdateDate()
    {
      updateDate=null;
      updateDateModified=true;
      updateDateNull=true;

    } // end of setNullUpdateDate



    /**
    *
    * isNullUpdateDate
    *
    */
   public boolean isNullUpdateDate()
   {
     return updateDateNull;
   } // end of isNullUpdateDate


	/**
	 * getUpdateUser
	 *
	 */ 
	public String getUpdateUser()
	{
		// Returns an empty string both for null and for the literal text "null", so callers that
		// need to tell these apart must use isNullUpdateUser; insert and update bind the raw
		// field, not this result.
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;

	} // end of getUpdateUser



	/**
	 * setUpdateUser
	 *
	 */ 
	public void setUpdateUser(String _updateUser)
	{
		// Passing null here has the same effect as setNullUpdateUser.
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser == null);

	} // end of setUpdateUser



    /**
     *
     * setNullUpdateUser
     *
     */
    public void setNullUpdateUser()
    {
      updateUser=null;
      updateUserModified=true;
      updateUserNull=true;

    } // end of setNullUpdateUser



    /**
    *
    * isNullUpdateUser
    *
    */
   public boolean isNullUpdateUser()
   {
     return updateUserNull;
   } // end of isNullUpdateUser


	/**
	 * getUpdateProgram
	 *
	 */ 
	public String getUpdateProgram()
	{
		// As with getUpdateUser, both null and the text "null" come back as an empty string.
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;

	} // end of getUpdateProgram



	/**
	 * setUpdateProgram
	 *
	 */ 
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram == null);

	} // end of setUpdateProgram



    /**
     *
     * setNullUpdateProgram
     *
     */
    public void setNullUpdateProgram()
    {
      updateProgram=null;
      updateProgramModified=true;
      updateProgramNull=true;

    } // end of setNullUpdateProgram



    /**
    *
    * isNullUpdateProgram
    *
    */
   public boolean isNullUpdateProgram()
   {
     return updateProgramNull;
   } // end of isNullUpdateProgram


	/**
	 * getOptimistLock
	 *
	 */ 
	public long getOptimistLock()
	{
		return optimistLock;

	} // end of getOptimistLock



	/**
	 * setOptimistLock
	 *
	 */ 
	public void setOptimistLock(long _optimistLock)
	{
		// Also called by insert, insertAll and update to record the lock value just written to the
		// row.
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;

	} // end of setOptimistLock



    /**
     *
     * setNullOptimistLock
     *
     */
    public void setNullOptimistLock()
    {
      // A null lock is still written as a number: insert binds 1, and update treats the zero held
      // here as below 99 and writes 1.
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;

    } // end of setNullOptimistLock


    /**
     * Summatory of optimistLock for this criteria.
     * @param _connection jdbcConnection
     * @param _where  Criteria
     * @return double Summatory
     */
	  public static double sumOptimistLock(Connection _connection,String _where)
	    throws SQLException
	  {
	  	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

	  } // end of sumOptimistLock

	
	
    /**
    *
    * isNullOptimistLock
    *
    */
   public boolean isNullOptimistLock()
   {
     return optimistLockNull;
   } // end of isNullOptimistLock


	/**
	 * getCodAction
	 *
	 */ 
	public String getCodAction()
	{
		// Both null and the text "null" come back as an empty string; isNullCodAction tells them
		// apart.
		if (codAction == null)
			return "";
		if (codAction.equals("null"))
			return "";
		return codAction;

	} // end of getCodAction



	/**
	 * setCodAction
	 *
	 */ 
	public void setCodAction(String _codAction)
	{
		codAction=_codAction;
		codActionModified=true;
		codActionNull=(codAction == null);

	} // end of setCodAction



    /**
     *
     * setNullCodAction
     *
     */
    public void setNullCodAction()
    {
      codAction=null;
      codActionModified=true;
      codActionNull=true;

    } // end of setNullCodAction



    /**
    *
    * isNullCodAction
    *
    */
   public boolean isNullCodAction()
   {
     return codActionNull;
   } // end of isNullCodAction


	/**
	 * getIdSector
	 *
	 */ 
	public long getIdSector()
	{
		return idSector;

	} // end of getIdSector



	/**
	 * setIdSector
	 *
	 */ 
	public void setIdSector(long _idSector)
	{
		idSector=_idSector;
		idSectorModified=true;
		idSectorNull=false;

	} // end of setIdSector



    /**
     *
     * setNullIdSector
     *
     */
    public void setNullIdSector()
    {
      idSector=0;
      idSectorModified=true;
      idSectorNull=true;

    } // end of setNullIdSector


    /**
     * Summatory of idSector for this criteria.
     * @param _connection jdbcConnection
     * @param _where  Criteria
     * @return double Summatory
     */
	  public static double sumIdSector(Connection _connection,String _where)
	    throws SQLException
	  {
	  	return sumByCriteria(_connection, _where, "ID_SECTOR");

	  } // end of sumIdSector

	
	
    /**
    *
    * isNullIdSector
    *
    */
   public boolean isNullIdSector()
   {
     return idSectorNull;
   } // end of isNullIdSector


	/**
	 * getIdRecord
	 *
	 */ 
	public long getIdRecord()
	{
		return idRecord;

	} // end of getIdRecord



	/**
	 * setIdRecord
	 *
	 */ 
	public void setIdRecord(long _idRecord)
	{
		idRecord=_idRecord;
		idRecordModified=true;
		idRecordNull=false;

	} // end of setIdRecord



    /**
     *
     * setNullIdRecord
     *
     */
    public void setNullIdRecord()
    {
      idRecord=0;
      idRecordModified=true;
      idRecordNull=true;

    } // end of setNullIdRecord


    /**
     * Summatory of idRecord for this criteria.
     * @param _connection jdbcConnection
     * @param _where  Criteria
     * @return double Summatory
     */
	  public static double sumIdRecord(Connection _connection,String _where)
	    throws SQLException
	  {
	  	return sumByCriteria(_connection, _where, "ID_RECORD");

	  } // end of sumIdRecord

	
	
    /**
    *
    * isNullIdRecord
    *
    */
   public boolean isNullIdRecord()
   {
     return idRecordNull;
   } // end of isNullIdRecord

    /**
     *
     *
     * copy
     * Creates a new instance of CenbdtWfActionWo.
     * 
     */
    public CenbdtWfActionWo copy()
    {
	  	// Builds the copy through the setters, so every column in the copy is flagged modified and
	  	// an insert of it writes all columns. Dates pass through setCreateDate and setUpdateDate,
	  	// so they go through the helper again, and strings go through the getters: an updateUser
	  	// holding "null" with its null flag false is copied as "".
	  	CenbdtWfActionWo newObj=new CenbdtWfActionWo();
			if (idActionWoNull)
				newObj.setNullIdActionWo();
			else
		  	newObj.setIdActionWo(getIdActionWo());
			if (createDateNull)
				newObj.setNullCreateDate();
			else
		  	newObj.setCreateDate(getCreateDate());
			if (updateDateNull)
				newObj.setNullUpdateDate();
			else
		  	newObj.setUpdateDate(getUpdateDate());
			if (updateUserNull)
				newObj.setNullUpdateUser();
			else
		  	newObj.setUpdateUser(getUpdateUser());
			if (updateProgramNull)
				newObj.setNullUpdateProgram();
			else
		  	newObj.setUpdateProgram(getUpdateProgram());
			if (optimistLockNull)
				newObj.setNullOptimistLock();
			else
		  	newObj.setOptimistLock(getOptimistLock());
			if (codActionNull)
				newObj.setNullCodAction();
			else
		  	newObj.setCodAction(getCodAction());
			if (idSectorNull)
				newObj.setNullIdSector();
			else
		  	newObj.setIdSector(getIdSector());
			if (idRecordNull)
				newObj.setNullIdRecord();
			else
		  	newObj.setIdRecord(getIdRecord());
		  return newObj;
		} // end of copy



        /**
     *
     *
     * resetModifiedFlags
     * Set modified flags to false.
     * 
     */
    protected void resetModifiedFlags()
    {
	  	// Called after a successful insert, insertAll or update and after loadResultSet, so a
	  	// later update writes only the columns changed since then.
	  	idActionWoModified=false;
	  	createDateModified=false;
	  	updateDateModified=false;
	  	updateUserModified=false;
	  	updateProgramModified=false;
	  	optimistLockModified=false;
	  	codActionModified=false;
	  	idSectorModified=false;
	  	idRecordModified=false;
		} // end of resetModifiedFlags




        /**
     *
     *
     * setModifiedFlags
     * Set modified flags to true.
     * 
     */
    protected void setModifiedFlags()
    {
	  	// Called after delete, so inserting the same object again writes every column.
	  	idActionWoModified=true;
	  	createDateModified=true;
	  	updateDateModified=true;
	  	updateUserModified=true;
	  	updateProgramModified=true;
	  	optimistLockModified=true;
	  	codActionModified=true;
	  	idSectorModified=true;
	  	idRecordModified=true;
		} // end of setModifiedFlags


		// Métodos de persistencia

	  /**
	  *
	  *
	  *insert
	  *
	*/
	public boolean insert(Connection _connection)
	  throws SQLException
	{
	  // Column and placeholder lists cover only modified columns; cFirstTime starts as a space and
	  // becomes a comma, so separators appear only between entries.
	  StringBuffer strColumns=new StringBuffer(127);
	  StringBuffer strValues=new StringBuffer(27);
	  char cFirstTime=' ';

		// Construye la cadena de columnas y el VALUES
	
		if (idActionWoModified)
	  {
		  // Column names are wrapped in double quotes here, unlike the unquoted names in update
		  // and the constant SQL strings.
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_ACTION_WO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (createDateModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (updateDateModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (updateUserModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (updateProgramModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (codActionModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_ACTION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (idSectorModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SECTOR"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		if (idRecordModified)
	  {
		  strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_RECORD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=','; 
		}
			
		// OPTIMIST_LOCK is appended whatever its flags say. Example: with only idActionWo and
		// codAction set, the SQL becomes INSERT INTO CENBDT_WF_ACTION_WO(
		// "ID_ACTION_WO","COD_ACTION","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime=','; 
		// Construye la sentencia SQL.
		StringBuffer strSentence=new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACTION_WO("); strSentence.append(strColumns);
	  strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");

	  PreparedStatement ps=null;
		// JDBC parameter indexes start at 1; the binding blocks below must test the same flags in
		// the same order as the blocks that built the column list, or values land in the wrong
		// columns.
		int iIndex=1;

		try
		{
		 ps=_connection.prepareStatement(strSentence.toString());

		 if (idActionWoModified)
	   {
		  if (idActionWoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idActionWo);
		    iIndex++;
	    }
				
		 if (createDateModified)
	   {
		  if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		    iIndex++;
	    }
				
		 if (updateDateModified)
	   {
		  if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		    iIndex++;
	    }
				
		 if (updateUserModified)
	   {
		  if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
		    iIndex++;
	    }
				
		 if (updateProgramModified)
	   {
		  if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
		    iIndex++;
	    }
				
		 if (codActionModified)
	   {
		  if (codActionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codAction);
		    iIndex++;
	    }
				
		 if (idSectorModified)
	   {
		  if (idSectorNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSector);
		    iIndex++;
	    }
				
		 if (idRecordModified)
	   {
		  if (idRecordNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idRecord);
		    iIndex++;
	    }
				
			// The lock is always written as 1 and the object is set to match, so a following
			// update finds the row. Because this runs before executeUpdate, optimistLock already
			// reads 1 even if the statement then throws.
			ps.setLong(iIndex,1); setOptimistLock(1L);
		  ps.executeUpdate();

	  }
	  finally
	  {
	    if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw; on an exception the modified flags stay
		// set.
		resetModifiedFlags();
		return true;
  } // end of insert


	/**
	* insertAll
	*
*/
public boolean insertAll(Connection _connection)
	throws SQLException
{
  PreparedStatement ps=null;
	int iIndex=1;

	try
	{
	 // Unlike insert, binds all nine columns and ignores the modified flags; each null flag alone
	 // chooses between SQL NULL and the value.
	 ps=_connection.prepareStatement(SQL_INSERT_ALL);
		if (idActionWoNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idActionWo);

		iIndex++;
		if (createDateNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

		iIndex++;
		if (updateDateNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

		iIndex++;
		if (updateUserNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, updateUser);

		iIndex++;
		if (updateProgramNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, updateProgram);

		iIndex++;
		if (codActionNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, codAction);

		iIndex++;
		if (idSectorNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idSector);

		iIndex++;
		if (idRecordNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, idRecord);

		iIndex++;
		// As in insert, the ninth parameter is always 1 and the object's lock is set to 1.
		ps.setLong(iIndex,1); setOptimistLock(1L);

	 ps.executeUpdate();

  }
  finally
  {
    if (ps != null)
			ps.close();
	}
	resetModifiedFlags();
return true;
} // end of insertAll

/**
	 * update
	 *
	 */
	public boolean update(Connection _connection)
	  throws SQLException, GcgcCorruptedRegisterException
	{
	  StringBuffer strSet=new StringBuffer(145);
 	  char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Stays 1 unless the update statement is actually built and bound.
		long lNextOptimistLock=1L;

		// Construye la cadena de columnas y el SET.

 	  if (idActionWoModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("ID_ACTION_WO"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (createDateModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (updateDateModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (updateUserModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (updateProgramModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (codActionModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("COD_ACTION"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (idSectorModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("ID_SECTOR"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

 	  if (idRecordModified)
 	  {
		  strSet.append(cFirstTime); strSet.append("ID_RECORD"); strSet.append("=?");
			cFirstTime=','; hasColumnToUpdate=true;
	  }

		// OPTIMIST_LOCK always joins the SET list, but it does not set hasColumnToUpdate, so a
		// change to the lock alone runs no SQL.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    // With no modified data column the method runs no SQL, leaves the lock as it is and still
    // returns true.
    if (hasColumnToUpdate)
    {

		  // Construye la sentencia SQL.
  		StringBuffer strSentence=new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ACTION_WO SET "); strSentence.append(strSet); 
			// The key bound in this WHERE is the current idActionWo field, the same value written
			// to the SET list when the key was modified.
			strSentence.append(" WHERE ID_ACTION_WO=? AND OPTIMIST_LOCK=?"); 
			PreparedStatement psUpdate=null;
		  int iIndex=1;
		  try
		  {
		   psUpdate=_connection.prepareStatement(strSentence.toString());

	 	   if (idActionWoModified)
	 	   {
				if (idActionWoNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idActionWo);

				iIndex++;
	 	    }
				
	 	   if (createDateModified)
	 	   {
				if (createDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

				iIndex++;
	 	    }
				
	 	   if (updateDateModified)
	 	   {
				if (updateDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

				iIndex++;
	 	    }
				
	 	   if (updateUserModified)
	 	   {
				if (updateUserNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateUser);

				iIndex++;
	 	    }
				
	 	   if (updateProgramModified)
	 	   {
				if (updateProgramNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateProgram);

				iIndex++;
	 	    }
				
	 	   if (codActionModified)
	 	   {
				if (codActionNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codAction);

				iIndex++;
	 	    }
				
	 	   if (idSectorModified)
	 	   {
				if (idSectorNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idSector);

				iIndex++;
	 	    }
				
	 	   if (idRecordModified)
	 	   {
				if (idRecordNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idRecord);

				iIndex++;
	 	    }
				
				// Asigno la condición del WHERE.
				if (optimistLock < 99L)
			    lNextOptimistLock=(optimistLock + 1);
			  else
			    lNextOptimistLock=1L;

				// Binding order after the data columns: the new lock for the SET list, then the
				// key and the old lock for the WHERE clause.
				psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex,idActionWo); iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
 		    // Zero rows means no row with this key still holds the lock value this object last
 		    // saw, for example after another writer updated or deleted it. Because the throw
 		    // leaves the try block before setOptimistLock, the object keeps its old lock and
 		    // modified flags.
 		    if (psUpdate.executeUpdate() == 0)
		      throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_WO");

		  }
		  finally
		  {
		    if (psUpdate != null)
					psUpdate.close();
    	}
    	// The new lock is recorded only after the row was changed, so the next update or delete
    	// matches the value now stored.
    	setOptimistLock(lNextOptimistLock);
		  resetModifiedFlags();
		} // end of hasColumnsToBeUpdated

	  return true;

	} // end of update

 /**
  *
  *
  *delete
  *
  */
  public boolean delete(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
		int iIndex=1;

	  try
    {
     ps=_connection.prepareStatement(SQL_DELETE);

     // Only the key and lock are used; other fields and flags do not affect which row is deleted.
     ps.setLong(iIndex,idActionWo); iIndex++;
		 ps.setLong(iIndex,optimistLock);

			// Zero rows means the key is gone or its lock no longer equals this object's lock.
			if (ps.executeUpdate() == 0)
      throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_WO");

    }
    finally
    {
	    if (ps != null)
			ps.close();
		}
		// Leaves every column flagged, so the object can be inserted again in full.
		setModifiedFlags();
		return true;
  } // end of delete



 /**
  *
  *
  *read
  *
  */
  public static CenbdtWfActionWo read(Connection _connection, long _idActionWo)
   throws SQLException
  {
    // Returns a new object loaded from the row, or null when no row has this key.
    CenbdtWfActionWo refCenbdtWfActionWo=new CenbdtWfActionWo();
    PreparedStatement ps=null;
	  int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);

	  ps.setLong(iIndex,_idActionWo); 
		iIndex++;

	  ResultSet rs=ps.executeQuery();
			
		// Only the first row is loaded; the query is by key.
		if (rs.next())
			refCenbdtWfActionWo.loadResultSet(rs);

		else
    	refCenbdtWfActionWo=null;

	  // Closing the PreparedStatement also closes its ResultSet under JDBC rules.
	  ps.close();

	  return refCenbdtWfActionWo;

  } // end of read



	/**
	 * Fills every field from the current row of _rs without moving the cursor, so the caller must
	 * position it first. Each wasNull call follows the get just before it and sets the matching
	 * null flag; the modified flags are cleared at the end, so an update right after a load writes
	 * nothing.
	 */
	public void loadResultSet(ResultSet _rs)
	  throws SQLException
	{
			idActionWo=_rs.getLong("ID_ACTION_WO");
		idActionWoNull=_rs.wasNull();
			// getDate runs twice when the value is not null, and wasNull below then refers to the
			// second call; the value is copied into a new Date object.
			if (_rs.getDate("CREATE_DATE") != null)
				 this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
			else
			  this.createDate=null;
		createDateNull=_rs.wasNull();
			if (_rs.getDate("UPDATE_DATE") != null)
				 this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
			else
			  this.updateDate=null;
		updateDateNull=_rs.wasNull();
			updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
			updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
			optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
			codAction=_rs.getString("COD_ACTION");
		codActionNull=_rs.wasNull();
			idSector=_rs.getLong("ID_SECTOR");
		idSectorNull=_rs.wasNull();
			idRecord=_rs.getLong("ID_RECORD");
		idRecordNull=_rs.wasNull();

		resetModifiedFlags();
	} // end of loadResultSet



  /**
   * Search. This method read all the registers that
   * we match with the given criteria.
   * @param _connection JDBCConnection
   * @param _where  Criteria
   * @param _sort   Order
   * @return Vector of CenbdtWfActionWo objects
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    // A null or blank _where or _sort is skipped. Example: _where "ID_SECTOR=5" and _sort
    // "CREATE_DATE" give SELECT * FROM CENBDT_WF_ACTION_WO WHERE ID_SECTOR=5  ORDER BY
    // CREATE_DATE. Both strings are inserted into the SQL text unchanged.
    String query="SELECT * FROM CENBDT_WF_ACTION_WO ";

    if (_where != null && _where.trim().length()>0)
      query+="WHERE "+_where+" ";

    if (_sort != null && _sort.trim().length()>0)
      query+=" ORDER BY "+_sort+" ";

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);

    // Every matching row is loaded into memory; no match gives an empty Vector, never null.
    Vector myCenbdtWfActionWoes=new Vector();
    while (ls_rs.next())
    {
    	CenbdtWfActionWo myCenbdtWfActionWo=new CenbdtWfActionWo();
    	myCenbdtWfActionWo.loadResultSet(ls_rs);
      myCenbdtWfActionWoes.addElement(myCenbdtWfActionWo);

    } // end of while

    ls_rs.close();
    myStatement.close();

    return myCenbdtWfActionWoes;

  } // end of search



  /**
   * Read-ahead iterator: ne records whether the cursor currently rests on an unread row.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs=null;
		boolean ne=false;

    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs=_rs;
			// Advancing once here lets hasNext simply return the flag without touching the
			// ResultSet.
			ne=rs.next();

    } // end of constructor


    public boolean hasNext()
      throws SQLException
    {
			return ne;

  	} // end of hasNext


    public Object next()
      throws SQLException
    {
			// Loads the current row, then moves the cursor, so ne describes the following row.
			if (hasNext())
			{

				CenbdtWfActionWo myCenbdtWfActionWo=new CenbdtWfActionWo();
				myCenbdtWfActionWo.loadResultSet(rs);
        ne=rs.next();
				return myCenbdtWfActionWo;

			}

			// Thrown once all rows have been returned.
			throw new NoSuchElementException();
  	} // end of next


    public void close()
      throws SQLException
    {
 			// The statement is obtained through the ResultSet; the caller must call close, because
 			// searchIterator leaves both open.
 			rs.getStatement().close();
      rs.close();

  	} // end of close


  } // end of CenbdtWfActionWo.SQLIterator



	/**
	 *
	 * Search. This method read all the registers that
	 * we match with the given criteria.
	 * @param _connection JDBCConnection
	 * @param _where	Criteria
	 * @param _sort	 Order
	 * @return ISQLIterator over CenbdtWfActionWo objects
	 */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException
 	{
		String query="SELECT * FROM CENBDT_WF_ACTION_WO ";

		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";

		if (_sort != null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

	  // Rows are loaded one at a time as next is called; the Statement and ResultSet stay open
	  // until the iterator is closed.
	  ISQLIterator itCenbdtWfActionWoes= new  SQLIterator(ls_rs);

		return itCenbdtWfActionWoes;
	} // end of searchIterator

	/**
	 * countByCriteria. This method returns the number of registers
	 * that match with the given criteria.
	 * @param _connection JDBCConnection
	 * @param _where	Criteria
	 * @return long
	 */
  public static long countByCriteria(Connection _connection,String _where)
		throws SQLException
 	{
    long ll_recordCount=0L;
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_WO ";

		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

	  // COUNT(*) always yields exactly one row, so the result of next is not checked.
	  ls_rs.next();

	  ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	} // end of countByCriteria



  /**
  *
  * sumByCriteria
  *
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
 		double ld_sumatory=0D;
		// _columnName and _where are inserted into the SQL as given; a NULL sum reads as 0 through
		// getDouble.
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_ACTION_WO ";

		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

	  ls_rs.next();
	  ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
  } // end of sumByCriteria



  /**
  *
  * functionByCriteria
  *
   * @param _connection JDBCConexion
   * @param _where  Criteria
   * @param _columnName
   * @param _function Function to be calculated
   * @return Object value
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
		Object obj_result=null;
		// _function and _columnName are inserted into the SQL as given. BigDecimal results become
		// Double and Timestamp results become java.sql.Date (the imported Date); other types are
		// returned as the driver gives them, and null is returned when the aggregate is NULL.
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_ACTION_WO ";

		if (_where != null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		if (ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      else
        if (obj_result instanceof java.sql.Timestamp)
          obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());

    }
		ls_rs.close();
		myStatement.close();

		return obj_result;
  } // end of functionByCriteria



  /**
  *
  * maxByCriteria
  *
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    // _columnName is not checked against this table's columns.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  } // end of maxByCriteria



  /**
  *
  * minByCriteria
  *
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  } // end of minByCriteria



  /**
  *
  * newId
  *
  */
  public void newId(Connection _connection)
    throws SQLException
  {

    // Takes the next value of sequence CENBDT_SEQ_WF_ACTION_WO from the default generator, passing
    // this class name, and stores it through setIdActionWo, so the key is flagged modified for the
    // next insert.
    setIdActionWo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_WO", getClass().getName(), _connection));
  } // end of newId


  /**
  *
  * newId (it opens a connection for you)
  *
  */
  public void newId()
    throws SQLException
  {
		// Borrows a connection from Pool for a single sequence call and gives it back in finally,
		// even when the call throws.
		Pool refPool=Pool.getInstance();
		Connection conn=null;

	  try
	  {
	    conn=refPool.getConnection();
	    newId(conn);
    }
    finally
    {
      if (conn != null)
				refPool.freeConnection(conn);
		}
  } // end of newId

} // end of CenbdtWfActionWo
