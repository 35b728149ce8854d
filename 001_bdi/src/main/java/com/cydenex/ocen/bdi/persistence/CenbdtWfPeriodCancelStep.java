/*
 * Maps one row of table CENBDT_WF_PERIOD_CANCEL_STEP to an object and reads and writes it over a
 * JDBC Connection that the caller supplies. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, insert and update write only flagged columns,
 * and loading a row or a successful write clears the flags. OPTIMIST_LOCK acts as a version
 * counter: inserts start it at 1, update and delete require the stored value to match, and update
 * advances it. Static search, count, sum and min/max helpers paste WHERE and ORDER BY text from
 * the caller into the SQL, and newId fills the key from a named sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtWfPeriodCancelStep
{

// ---- ATRIBUTOS ----
	
	// idPeriodCancelStep: PK
	private long idPeriodCancelStep;
	/**
	 * Every column uses the same three fields: the value, a null flag, and a modified flag that
	 * decides whether insert and update write the column. The null flag starts true, so a fresh
	 * object reads as all-null. For the long columns the value field holds 0 when null, so callers
	 * must check the isNull method rather than the value.
	 */
	private boolean idPeriodCancelStepNull = true;
	/**
	 * Starts false, so a new object that gets only a few setters inserts only those columns.
	 * Setters, setNull methods, copy (on the new object), delete and setModifiedFlags raise it;
	 * resetModifiedFlags clears it.
	 */
	private boolean idPeriodCancelStepModified = false;

	// createDate
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	// updateDate
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	// updateUser
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	// updateProgram
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	// optimistLock
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// idPeriod
	private long idPeriod;
	private boolean idPeriodNull = true;
	private boolean idPeriodModified = false;

	// cancelStep
	private String cancelStep;
	private boolean cancelStepNull = true;
	private boolean cancelStepModified = false;

// ---- MÉTODOS GET Y SET ----
	
	// idPeriodCancelStep: PK
	/**
	 * Returns the idPeriodCancelStep.
	 * @return  long
	 */
	public long getIdPeriodCancelStep()
      {
        return idPeriodCancelStep;
      }
	/**
	 * Sets the idPeriodCancelStep.
	 * @param _idPeriodCancelStep The idPeriodCancelStep to set
	 */
	public void setIdPeriodCancelStep(long _idPeriodCancelStep)
      {
        // Any call, even with the current value, marks the column modified and not null, so the
        // next insert or update writes it.
        idPeriodCancelStep = _idPeriodCancelStep;
        idPeriodCancelStepModified = true;
        idPeriodCancelStepNull = false;
      }
	/**
	 * Sets idPeriodCancelStep to null.
	 */
	public void setNullIdPeriodCancelStep()
      {
        // Zero is only a placeholder; the null flag makes insert and update bind SQL NULL for this
        // column.
        idPeriodCancelStep = 0;
        idPeriodCancelStepModified = true;
        idPeriodCancelStepNull = true;
      }
	/**
	 * Sums the key column over the rows matching _where through sumByCriteria; _where is raw SQL
	 * text and goes into the query as given.
	 */
	public static double sumIdPeriodCancelStep(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where, "ID_PERIOD_CANCEL_STEP");
      }
	/**
	 * Returns the nullIdPeriodCancelStep flag.
	 * @return boolean
	 */
	public boolean isNullIdPeriodCancelStep()
      {
        return idPeriodCancelStepNull;
      }

	// createDate
	/**
	 * Returns the createDate.
	 * @return  Date
	 */
	public Date getCreateDate()
      {
        return createDate;
      }
	/**
	 * Sets the createDate.
	 * @param _createDate The createDate to set
	 */
	public void setCreateDate(Date _createDate)
      {
        // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
        // the null flag follows the stored result, so a null argument leaves the column marked
        // both modified and null. Use setCreateDateExtended to keep the value exactly as given.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
      }
	/**
	 * Sets the createDate. (Use it only if you want to save time, too).
	 * @param _createDate The createDate to set
	 */
	public void setCreateDateExtended(Date _createDate)
      {
        // Stores the argument unchanged; insert and update bind it as a Timestamp built from its
        // milliseconds, so any time part reaches the database.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
      }
	/**
	 * Sets createDate to null.
	 */
	public void setNullCreateDate()
      {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
      }
	/**
	 * Returns the nullCreateDate flag.
	 * @return boolean
	 */
	public boolean isNullCreateDate()
      {
        return createDateNull;
      }

	// updateDate
	/**
	 * Returns the updateDate.
	 * @return  Date
	 */
	public Date getUpdateDate()
      {
        return updateDate;
      }
	/**
	 * Sets the updateDate.
	 * @param _updateDate The updateDate to set
	 */
	public void setUpdateDate(Date _updateDate)
      {
        // Same handling as setCreateDate: the value goes through simpleDateWithoutTime, and null
        // input marks the column null.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
      }
	/**
	 * Sets the updateDate. (Use it only if you want to save time, too).
	 * @param _updateDate The updateDate to set
	 */
	public void setUpdateDateExtended(Date _updateDate)
      {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
      }
	/**
	 * Sets updateDate to null.
	 */
	public void setNullUpdateDate()
      {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
      }
	/**
	 * Returns the nullUpdateDate flag.
	 * @return boolean
	 */
	public boolean isNullUpdateDate()
      {
        return updateDateNull;
      }

	// updateUser
	/**
	 * Returns the updateUser.
	 * @return  String
	 */
	public String getUpdateUser()
      {
    	// Both null and the literal text "null" come back as an empty string, so this getter
    	// cannot tell them apart. isNullUpdateUser reports only the flag, and that flag is false
    	// for the text "null".
    	if (updateUser==null) return "";
    	if (updateUser.equals("null")) return "";
    	  
        return updateUser;
      }
	/**
	 * Sets the updateUser.
	 * @param _updateUser The updateUser to set
	 */
	public void setUpdateUser(String _updateUser)
      {
        // The text "null" is stored and written as that text with the null flag false; only a real
        // null marks the column null.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
      }
	/**
	 * Sets updateUser to null.
	 */
	public void setNullUpdateUser()
      {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
      }
	/**
	 * Returns the nullUpdateUser flag.
	 * @return boolean
	 */
	public boolean isNullUpdateUser()
      {
        return updateUserNull;
      }

	// updateProgram
	/**
	 * Returns the updateProgram.
	 * @return  String
	 */
	public String getUpdateProgram()
      {
    	// Same mapping as getUpdateUser: null or the text "null" returns an empty string.
    	if (updateProgram==null) return "";
    	if (updateProgram.equals("null")) return "";
    	  
        return updateProgram;
      }
	/**
	 * Sets the updateProgram.
	 * @param _updateProgram The updateProgram to set
	 */
	public void setUpdateProgram(String _updateProgram)
      {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
      }
	/**
	 * Sets updateProgram to null.
	 */
	public void setNullUpdateProgram()
      {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
      }
	/**
	 * Returns the nullUpdateProgram flag.
	 * @return boolean
	 */
	public boolean isNullUpdateProgram()
      {
        return updateProgramNull;
      }

	// optimistLock
	/**
	 * Returns the optimistLock.
	 * @return  long
	 */
	public long getOptimistLock()
      {
        return optimistLock;
      }
	/**
	 * Sets the optimistLock.
	 * @param _optimistLock The optimistLock to set
	 */
	public void setOptimistLock(long _optimistLock)
      {
        // Callers normally leave this value to insert, update and read. Update and delete match
        // the row on it, so setting it by hand changes which version they expect. Raising its
        // modified flag alone never makes update run.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
      }
	/**
	 * Sets optimistLock to null.
	 */
	public void setNullOptimistLock()
      {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
      }
	/**
	 * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
      }
	/**
	 * Returns the nullOptimistLock flag.
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
      {
        return optimistLockNull;
      }

	// idPeriod
	/**
	 * Returns the idPeriod.
	 * @return  long
	 */
	public long getIdPeriod()
      {
        return idPeriod;
      }
	/**
	 * Sets the idPeriod.
	 * @param _idPeriod The idPeriod to set
	 */
	public void setIdPeriod(long _idPeriod)
      {
        idPeriod = _idPeriod;
        idPeriodModified = true;
        idPeriodNull = false;
      }
	/**
	 * Sets idPeriod to null.
	 */
	public void setNullIdPeriod()
      {
        idPeriod = 0;
        idPeriodModified = true;
        idPeriodNull = true;
      }
	/**
	 * Sums ID_PERIOD over the rows matching the raw _where text through sumByCriteria.
	 */
	public static double sumIdPeriod(Connection _connection, String _where) throws SQLException
      {
        return sumByCriteria(_connection,_where, "ID_PERIOD");
      }
	/**
	 * Returns the nullIdPeriod flag.
	 * @return boolean
	 */
	public boolean isNullIdPeriod()
      {
        return idPeriodNull;
      }

	// cancelStep
	/**
	 * Returns the cancelStep.
	 * @return  String
	 */
	public String getCancelStep()
      {
    	// Same null and "null" to empty-string mapping as the other string getters.
    	if (cancelStep==null) return "";
    	if (cancelStep.equals("null")) return "";
    	  
        return cancelStep;
      }
	/**
	 * Sets the cancelStep.
	 * @param _cancelStep The cancelStep to set
	 */
	public void setCancelStep(String _cancelStep)
      {
        cancelStep = _cancelStep;
        cancelStepModified = true;
        cancelStepNull = (cancelStep == null);
      }
	/**
	 * Sets cancelStep to null.
	 */
	public void setNullCancelStep()
      {
        cancelStep = null;
        cancelStepModified = true;
        cancelStepNull = true;
      }
	/**
	 * Returns the nullCancelStep flag.
	 * @return boolean
	 */
	public boolean isNullCancelStep()
      {
        return cancelStepNull;
      }
// ---- FIN DE LOS MÉTODOS GET Y SET ---- 

// ---- MÉTODOS ESPECIALES ----

	public CenbdtWfPeriodCancelStep copy()
      {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified and a later insert writes them all. Because the getters are used, a string of
        // "null" arrives as an empty string. Dates go through setCreateDate and setUpdateDate, so
        // they pass through simpleDateWithoutTime.
        CenbdtWfPeriodCancelStep newObj = new CenbdtWfPeriodCancelStep();

        // Copy field value
        if (idPeriodCancelStepNull) newObj.setNullIdPeriodCancelStep(); else newObj.setIdPeriodCancelStep(getIdPeriodCancelStep());
        if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        if (idPeriodNull) newObj.setNullIdPeriod(); else newObj.setIdPeriod(getIdPeriod());
        if (cancelStepNull) newObj.setNullCancelStep(); else newObj.setCancelStep(getCancelStep());
        return newObj;
      }

	protected void resetModifiedFlags()
      {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet.
        // The object then matches the stored row, and a later update sends only new changes.
        idPeriodCancelStepModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idPeriodModified = false;
        cancelStepModified = false;
      }
	protected void setModifiedFlags()
      {
        // Called after a successful delete, so inserting the same object again writes every
        // column, including those still null.
        idPeriodCancelStepModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idPeriodModified = true;
        cancelStepModified = true;
      }

// ---- FIN DE LOS MÉTODOS ESPECIALES ---- 

// ---- GESTIÓN DE INSERT, UPDATE, DELETE ----
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_PERIOD_CANCEL_STEP(ID_PERIOD_CANCEL_STEP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PERIOD,CANCEL_STEP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Delete, like the WHERE clause of update, matches key and lock together, so it skips a row
	 * whose lock another writer has changed since it was read.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_PERIOD_CANCEL_STEP WHERE ID_PERIOD_CANCEL_STEP=? AND OPTIMIST_LOCK=?";
   
    public boolean insert(Connection _connection) throws SQLException
      {
        // The column and placeholder lists are built in step. cFirstTime starts as a space and
        // becomes a comma after the first column, so each later entry is comma-separated. Column
        // names are wrapped in double quotes.
        StringBuffer strColumns = new StringBuffer(125);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';
        
        if (idPeriodCancelStepModified)
	        {
	          strColumns.append(cFirstTime);
	          strColumns.append('"');
	          strColumns.append("ID_PERIOD_CANCEL_STEP");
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
        if (idPeriodModified)
	        {
	          strColumns.append(cFirstTime);
	          strColumns.append('"');
	          strColumns.append("ID_PERIOD");
	          strColumns.append('"');
	          strValues.append(cFirstTime);
	          strValues.append('?');
	          cFirstTime = ',';
		    }
        if (cancelStepModified)
	        {
	          strColumns.append(cFirstTime);
	          strColumns.append('"');
	          strColumns.append("CANCEL_STEP");
	          strColumns.append('"');
	          strValues.append(cFirstTime);
	          strValues.append('?');
	          cFirstTime = ',';
		    }
          // OPTIMIST_LOCK is always added last, whatever its modified flag, so the statement has
          // at least one column even when nothing else was set.
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("OPTIMIST_LOCK");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';

        // 52 is the length of the fixed text: 41 characters up to and including the opening
        // parenthesis, 10 for ") VALUES (" and 1 for the closing one. Example: with only the key
        // and CANCEL_STEP modified, the statement is INSERT INTO CENBDT_WF_PERIOD_CANCEL_STEP(
        // "ID_PERIOD_CANCEL_STEP","CANCEL_STEP","OPTIMIST_LOCK") VALUES ( ?,?,?).
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());

    	strSentence.append("INSERT INTO CENBDT_WF_PERIOD_CANCEL_STEP(");
    	strSentence.append(strColumns);
    	strSentence.append(") VALUES (");
    	strSentence.append(strValues);
    	strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try
          {
            ps = _connection.prepareStatement(strSentence.toString());
            
            // Binding must follow the same column order and the same modified tests as the text
            // built above. iIndex counts placeholders, so a column added to one block and not the
            // other shifts every later parameter.
            if (idPeriodCancelStepModified)
               {
		        // A modified column whose null flag is set is bound as SQL NULL with the JDBC type
		        // shown, so the value field is never read for it.
		        if (idPeriodCancelStepNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idPeriodCancelStep);
		        iIndex++;
	           }
            if (createDateModified)
               {
		        // Dates are bound as Timestamps from their milliseconds, so whatever time part the
		        // stored Date carries is written too.
		        if (createDateNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
		        iIndex++;
	           }
            if (updateDateModified)
               {
		        if (updateDateNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
		        iIndex++;
	           }
            if (updateUserModified)
               {
		        if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,updateUser);
		        iIndex++;
	           }
            if (updateProgramModified)
               {
		        if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,updateProgram);
		        iIndex++;
	           }
            if (idPeriodModified)
               {
		        if (idPeriodNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idPeriod);
		        iIndex++;
	           }
            if (cancelStepModified)
               {
		        if (cancelStepNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,cancelStep);
		        iIndex++;
	           }

		    // The lock placeholder is always bound to 1, ignoring the in-memory optimistLock, and
		    // the field is set to 1 before executing. If executeUpdate throws, the field stays 1
		    // and the modified flags stay raised, because resetModifiedFlags is not reached.
		    ps.setLong(iIndex, 1);

		    setOptimistLock(1);

			ps.executeUpdate();
          } // End try
        finally
          {
            if (ps != null) ps.close();
          } // End finally

        // Clearing the flags after success means a following update on this object sends only the
        // columns changed afterwards.
        resetModifiedFlags();
        return true;
      } // End insert()
    
    /**
     * Writes every column with the fixed SQL_INSERT_ALL statement, ignoring the modified flags;
     * columns whose null flag is set are bound as SQL NULL. Placeholders follow that statement's
     * column order, with ID_PERIOD and CANCEL_STEP before OPTIMIST_LOCK, unlike the field order.
     */
    public boolean insertAll(Connection _connection) throws SQLException
      {

        PreparedStatement ps = null;
        int iIndex = 1;

        try
          {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
	        if (idPeriodCancelStepNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idPeriodCancelStep);
	        iIndex++;
 	        if (createDateNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
	        iIndex++;
 	        if (updateDateNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
	        iIndex++;
 	        if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,updateUser);
	        iIndex++;
 	        if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,updateProgram);
	        iIndex++;
 	        if (idPeriodNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idPeriod);
	        iIndex++;
 	        if (cancelStepNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,cancelStep);
	        iIndex++;
		    // As in insert, the lock starts at 1 in both the row and this object.
		    ps.setLong(iIndex, 1);

		    setOptimistLock(1);

			ps.executeUpdate();
          } // End try
        finally
          {
            if (ps != null) ps.close();
          } // End finally

        resetModifiedFlags();
        return true;
      } // End insertAll()
    
	/**
	 * Used by read; it selects all columns so loadResultSet can fetch each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_PERIOD_CANCEL_STEP WHERE ID_PERIOD_CANCEL_STEP=?";  

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
      {
        // The SET list is built from the modified columns with the same space-then-comma separator
        // as insert, but column names are not quoted here.
        StringBuffer strSet = new StringBuffer(141);
        char cFirstTime = ' ';
        // Only the data columns set this flag; the OPTIMIST_LOCK flag is never tested, so setting
        // only the lock never triggers a write.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idPeriodCancelStepModified)
           {
            strSet.append(cFirstTime);
            strSet.append("ID_PERIOD_CANCEL_STEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (createDateModified)
           {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (updateDateModified)
           {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (updateUserModified)
           {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (updateProgramModified)
           {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (idPeriodModified)
           {
            strSet.append(cFirstTime);
            strSet.append("ID_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if
        if (cancelStepModified)
           {
            strSet.append(cFirstTime);
            strSet.append("CANCEL_STEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
	       } // End if

		    // The lock column is always appended after the data columns, and its new value is
		    // bound right after theirs.
		    strSet.append(cFirstTime);
		    strSet.append("OPTIMIST_LOCK");
		    strSet.append("=?");

	    // With no modified data column, no statement runs, the lock and the flags stay as they
	    // are, and the method still returns true.
	    if (hasColumnToUpdate)
		    {
		      StringBuffer strSentence = new StringBuffer(90 + strSet.length());

			  strSentence.append("UPDATE CENBDT_WF_PERIOD_CANCEL_STEP SET ");
			  strSentence.append(strSet);
			  strSentence.append(" WHERE ID_PERIOD_CANCEL_STEP=? AND OPTIMIST_LOCK=?");
		
		        PreparedStatement psUpdate = null;
		        int iIndex = 1;

		        try
		          {
		            psUpdate = _connection.prepareStatement(strSentence.toString());
		            
		            if (idPeriodCancelStepModified)
		               {
				        if (idPeriodCancelStepNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex,idPeriodCancelStep);
				        iIndex++;
			           }
		            if (createDateModified)
		               {
				        if (createDateNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				        iIndex++;
			           }
		            if (updateDateModified)
		               {
				        if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				        iIndex++;
			           }
		            if (updateUserModified)
		               {
				        if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex,updateUser);
				        iIndex++;
			           }
		            if (updateProgramModified)
		               {
				        if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex,updateProgram);
				        iIndex++;
			           }
		            if (idPeriodModified)
		               {
				        if (idPeriodNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex,idPeriod);
				        iIndex++;
			           }
		            if (cancelStepModified)
		               {
				        if (cancelStepNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex,cancelStep);
				        iIndex++;
			           }

			  // Set the next value of the optimisticLock
			  if (optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
			  // The lock counts from 1 to 99 and then wraps: 5 becomes 6, 98 becomes 99, 99
			  // becomes 1. A row whose lock is 0, or was null and so held 0 in the field, moves to
			  // 1.
			  psUpdate.setLong(iIndex, lNextOptimistLock);
			  iIndex++;

	          // The WHERE clause binds the key and lock currently held in the fields. The update
	          // therefore reaches the row only if its stored lock still equals the value this
	          // object last read or wrote.
	          psUpdate.setLong(iIndex, idPeriodCancelStep);
	          iIndex++;
	          psUpdate.setLong(iIndex, optimistLock);

	          // Zero affected rows means no row with that key and lock exists, for example because
	          // another writer already advanced the lock. The exception leaves this object's lock
	          // and flags unchanged.
	          if (psUpdate.executeUpdate() == 0)
	        	  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD_CANCEL_STEP");
	          } // End try
		        finally
		          {
		            if (psUpdate != null) psUpdate.close();
		          } // End finally

	    	  // The object takes the new lock value only after a successful write, which keeps it
	    	  // in step with the row for the next update or delete.
	    	  setOptimistLock(lNextOptimistLock);
	    	  resetModifiedFlags();
	    	} // End if

        return true;
      }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
      {
		    // Deletes by key and current lock. A zero row count, whether the row is gone or its
		    // lock has moved on, raises GcgcCorruptedRegisterException and leaves the flags
		    // untouched. On success every modified flag is raised while the field values stay in
		    // memory.
		    PreparedStatement ps = null;
	        int iIndex = 1;

		    try
		      {
		        ps = _connection.prepareStatement(SQL_DELETE);
                ps.setLong(iIndex, idPeriodCancelStep);
                iIndex++;
	            ps.setLong(iIndex, optimistLock);
	            
	            if (ps.executeUpdate() == 0)
	            	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD_CANCEL_STEP");
		      } // End try
		    finally
		      {
		        if (ps != null) ps.close();
		      } // End finally

		    // Set all columns as modified
		    setModifiedFlags();
	        return true;
      }

    public static CenbdtWfPeriodCancelStep read(Connection _connection, long _idPeriodCancelStep) throws SQLException
      {
        // Returns null when no row has the key; otherwise it returns a new object loaded from the
        // first row, with all modified flags cleared.
        CenbdtWfPeriodCancelStep refCenbdtWfPeriodCancelStep = new CenbdtWfPeriodCancelStep();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPeriodCancelStep);
        iIndex++;
        rs = ps.executeQuery();

        // If a CenbdtWfPeriodCancelStep was read, load it.
        if (rs.next())
          {
            refCenbdtWfPeriodCancelStep.loadResultSet(rs);
          } // End if
        else
            refCenbdtWfPeriodCancelStep = null;

        // Only the statement is closed here, which under JDBC also closes its ResultSet. An
        // exception from executeQuery or loadResultSet skips this close.
        ps.close();
        return refCenbdtWfPeriodCancelStep;
      }

// ---- END OF INSERT, UPDATE, DELETE ---- 

// ---- BÚSQUEDAS ----

    public void loadResultSet(ResultSet _rs) throws SQLException
      {
        // idPeriodCancelStep: PK
        idPeriodCancelStep = _rs.getLong("ID_PERIOD_CANCEL_STEP");
        // wasNull reports only the last value fetched, so each flag line must come right after the
        // getter of its own column.
        idPeriodCancelStepNull = _rs.wasNull();
        // createDate
        if (_rs.getDate("CREATE_DATE") != null)
            createDate =new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        // In the non-null branch the last fetch is the second getDate, which is non-null, so the
        // flag is false. In the other branch the only fetch returned null, so it is true. The
        // stored Date is rebuilt from the fetched milliseconds.
        createDateNull = _rs.wasNull();
        // updateDate
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate =new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        updateDateNull = _rs.wasNull();
        // updateUser
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // updateProgram
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // optimistLock
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // idPeriod
        idPeriod = _rs.getLong("ID_PERIOD");
        idPeriodNull = _rs.wasNull();
        // cancelStep
        cancelStep = _rs.getString("CANCEL_STEP");
        // This is the last column. The flag reset that follows marks the object as matching the
        // stored row, so update writes nothing until a setter runs.
        cancelStepNull = _rs.wasNull();

        // Set all columns as not modified
        resetModifiedFlags();
      }

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
      {
        // _where and _sort are pasted into the SQL as given, so they must be valid SQL for this
        // table; null or all-blank values are skipped. Example: _where "ID_PERIOD=7" and _sort
        // "CREATE_DATE" give a WHERE ID_PERIOD=7 clause followed by ORDER BY CREATE_DATE.
        String query = "SELECT * FROM CENBDT_WF_PERIOD_CANCEL_STEP ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // All matching rows are loaded into memory at once; no match gives an empty Vector rather
        // than null.
        Vector myCenbdtWfPeriodCancelStepes = new Vector();
        while (ls_rs.next())
          {
            CenbdtWfPeriodCancelStep myCenbdtWfPeriodCancelStep = new CenbdtWfPeriodCancelStep();
            myCenbdtWfPeriodCancelStep.loadResultSet(ls_rs);
            myCenbdtWfPeriodCancelStepes.addElement(myCenbdtWfPeriodCancelStep);
          }
        ls_rs.close();
        myStatement.close();

        return myCenbdtWfPeriodCancelStepes;
      }
      
    /**
     * Walks a ResultSet one step ahead. ne holds whether a row is waiting, the constructor fetches
     * the first row, and next loads that row into a new object before advancing. The caller must
     * call close, which closes the owning statement and then the result set, because
     * searchIterator never does.
     */
    protected static class SQLIterator implements ISQLIterator
      {
        ResultSet rs;
        boolean ne;
        
        public SQLIterator(ResultSet _rs) throws SQLException
          {
            rs = _rs;
            ne = rs.next();
          } // End constructor
        
        public boolean hasNext() throws SQLException
          {
            return ne;
          }
          
        public Object next() throws SQLException
           {
              // Calling next with no waiting row throws NoSuchElementException instead of
              // returning null.
              if (hasNext())
                 {
                   CenbdtWfPeriodCancelStep myCenbdtWfPeriodCancelStep = new CenbdtWfPeriodCancelStep();
                   myCenbdtWfPeriodCancelStep.loadResultSet(rs);
                   ne = rs.next();
                   return (Object)myCenbdtWfPeriodCancelStep;
                 }
              else
                 throw new NoSuchElementException();
           }
           
        public void close() throws SQLException
          {
            rs.getStatement().close();
            rs.close();        
          }
      }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
      {
        String query = "SELECT * FROM CENBDT_WF_PERIOD_CANCEL_STEP ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        // Unlike search, the Statement stays open and rows are read lazily; it is released only
        // through the iterator's close.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtWfPeriodCancelStepes = new SQLIterator(ls_rs);
        return itCenbdtWfPeriodCancelStepes;
      }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException
      {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PERIOD_CANCEL_STEP ";

        if ((_where != null) && (_where.trim().length() > 0))
                  query += "WHERE " + _where + " ";

        // COUNT always yields one row, so next is called without checking, and zero matches give
        // 0.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
            
        return ll_recordCount;
      }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
        // _columnName and _where are concatenated into the query as given. When no row matches,
        // SUM returns SQL NULL and getDouble reads it as 0, so an empty match and a true zero sum
        // both give 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_PERIOD_CANCEL_STEP ";

        if ((_where != null) && (_where.trim().length() > 0))
                  query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
            
        return ld_sumatory;
      }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
      {
        // Builds SELECT _function(_columnName) AS CALCULATION. Within this class, only
        // maxByCriteria and minByCriteria call it, passing MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_PERIOD_CANCEL_STEP ";

        if ((_where != null) && (_where.trim().length() > 0))
                  query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next())
           {
        	 obj_result = ls_rs.getObject("CALCULATION");
             // Numeric results that arrive as BigDecimal become Double, and Timestamps become
             // java.sql.Date; other types pass through. No row, or an SQL NULL result, gives null.
             if (obj_result instanceof BigDecimal)
                 obj_result = new Double(((BigDecimal)obj_result).doubleValue());
             else if (obj_result instanceof Timestamp)
                 obj_result = new Date(((Timestamp)obj_result).getTime());
           }

        ls_rs.close();
        myStatement.close();
            
        return obj_result;
      }

    /**
     * Returns the largest value of _columnName among the matching rows, converted as in
     * functionByCriteria, or null when there is none.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where, _columnName, "MAX");
      }

    /**
     * Returns the smallest value of _columnName among the matching rows, with the same conversions
     * and null result as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
        return functionByCriteria(_connection,_where, _columnName, "MIN");
      }

// ---- END OF SEARCHES ---- 

// ---- SECUENCE LOGIC ----

    public void newId(Connection _connection) throws SQLException
      {
        // Asks the default generator of SequenceGeneratorManager for the next value of
        // CENBDT_SEQ_WF_PERIOD_CAN_STEP, passing this class name and the caller's connection. The
        // value is stored through setIdPeriodCancelStep, so the key is marked modified and the
        // next insert includes it.
        setIdPeriodCancelStep(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_PERIOD_CAN_STEP", this.getClass().getName(), _connection));
      }
    public void newId() throws SQLException
      {
        // Borrows a connection from the shared Pool for the sequence call and frees it in finally,
        // so it is returned even when getSequence throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
          {
            conn = refPool.getConnection();
            newId(conn);
          }
        finally
          {
            if (conn != null) refPool.freeConnection(conn);
          }
      }
// ---- END OF SEQUENCE LOGIC ----
    
}
