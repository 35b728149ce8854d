/*
 * Maps one row of table CENMAN_AC_MEJORA_INDISP to an object and runs the SQL for it. Each column
 * is held as a value, a null flag and a modified flag. Insert and update use the modified flags to
 * pick which columns go into the statement, then clear them. OPTIMIST_LOCK holds a row version:
 * inserts store 1, update writes the next value while matching the old one, and delete matches it
 * too. An object must therefore hold the current version before changing the row. Static methods
 * read, search, count, sum, and take MAX or MIN over rows chosen by caller-supplied WHERE text.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The no-argument constructor is the only one, so rows from the database are filled in later
 * through loadResultSet.
 */
public class CenmanAcMejoraIndisp  {
	/**
	 * Lists all eight columns in the order insertAll binds parameters 1 to 8, so changing one
	 * means changing the other.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_AC_MEJORA_INDISP(ID_AC_MEJORA_INDISP,ID_AC_MEJORA,ID_INDISPONIBILIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * A row is deleted only when both its key and its version match; delete binds the key first,
	 * then the lock.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_AC_MEJORA_INDISP WHERE ID_AC_MEJORA_INDISP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_AC_MEJORA_INDISP WHERE ID_AC_MEJORA_INDISP=?";
    /**
     * Each column has three fields. The first is the value. The Null flag says whether the column
     * stands for SQL NULL. The Modified flag makes insert and update include the column. For long
     * columns the value is 0 while the Null flag is set.
     */
    private long idAcMejoraIndisp;
    private boolean idAcMejoraIndispNull;
	private boolean idAcMejoraIndispModified;
    private long idAcMejora;
    private boolean idAcMejoraNull;
	private boolean idAcMejoraModified;
    private long idIndisponibilidad;
    private boolean idIndisponibilidadNull;
	private boolean idIndisponibilidadModified;
    private Date createDate;
    private boolean createDateNull;
	private boolean createDateModified;
    private Date updateDate;
    private boolean updateDateNull;
	private boolean updateDateModified;
    private String updateUser;
    private boolean updateUserNull;
	private boolean updateUserModified;
    private String updateProgram;
    private boolean updateProgramNull;
	private boolean updateProgramModified;
    /**
     * Row version from the last read or write. Update compares it in its WHERE clause and then
     * replaces it with the next value in the 1..99 cycle.
     */
    private long optimistLock;
    private boolean optimistLockNull;
	private boolean optimistLockModified;
	
    public CenmanAcMejoraIndisp()
    {
    	// A fresh object has every column null and none modified, so insert on it sends only
    	// OPTIMIST_LOCK.
    	idAcMejoraIndispNull = true;
		idAcMejoraIndispModified = false;
    	idAcMejoraNull = true;
		idAcMejoraModified = false;
    	idIndisponibilidadNull = true;
		idIndisponibilidadModified = false;
    	createDateNull = true;
		createDateModified = false;
    	updateDateNull = true;
		updateDateModified = false;
    	updateUserNull = true;
		updateUserModified = false;
    	updateProgramNull = true;
		updateProgramModified = false;
    	optimistLockNull = true;
		optimistLockModified = false;
    }
    public long getIdAcMejoraIndisp()
    {
        return idAcMejoraIndisp;
    }
    
    /**
     * Marks the key as set and modified. Update and delete also bind this same field in their
     * WHERE clauses.
     */
    public void setIdAcMejoraIndisp(long _idAcMejoraIndisp)
    {
        idAcMejoraIndisp = _idAcMejoraIndisp;
        idAcMejoraIndispModified = true;
        idAcMejoraIndispNull = false;
    }
    
    /**
     * Stores 0 but flags the column as NULL; insert and update then bind SQL NULL, not the 0.
     */
    public void setNullIdAcMejoraIndisp()
    {
        idAcMejoraIndisp = 0;
        idAcMejoraIndispModified = true;
        idAcMejoraIndispNull = true;
    }
    
    /**
     * Sums the column over the rows matching _where, which is added to the SQL as text; a null or
     * blank _where sums the whole table.
     */
    public static double sumIdAcMejoraIndisp(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_AC_MEJORA_INDISP");
    }
    	
    public boolean isNullIdAcMejoraIndisp()
    {
        return idAcMejoraIndispNull;
    }
    
    public long getIdAcMejora()
    {
        return idAcMejora;
    }
    
    public void setIdAcMejora(long _idAcMejora)
    {
        idAcMejora = _idAcMejora;
        idAcMejoraModified = true;
        idAcMejoraNull = false;
    }
    
    public void setNullIdAcMejora()
    {
        idAcMejora = 0;
        idAcMejoraModified = true;
        idAcMejoraNull = true;
    }
    
    public static double sumIdAcMejora(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_AC_MEJORA");
    }
    	
    public boolean isNullIdAcMejora()
    {
        return idAcMejoraNull;
    }
    
    public long getIdIndisponibilidad()
    {
        return idIndisponibilidad;
    }
    
    public void setIdIndisponibilidad(long _idIndisponibilidad)
    {
        idIndisponibilidad = _idIndisponibilidad;
        idIndisponibilidadModified = true;
        idIndisponibilidadNull = false;
    }
    
    public void setNullIdIndisponibilidad()
    {
        idIndisponibilidad = 0;
        idIndisponibilidadModified = true;
        idIndisponibilidadNull = true;
    }
    
    public static double sumIdIndisponibilidad(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_INDISPONIBILIDAD");
    }
    	
    public boolean isNullIdIndisponibilidad()
    {
        return idIndisponibilidadNull;
    }
    
    public Date getCreateDate()
    {
        return createDate;
    }
    
    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime, while setCreateDateExtended
     * stores the argument as given. The null flag follows the stored result, so a null argument
     * makes the column NULL.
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
    
    /**
     * Same pairing as the create date: this setter goes through simpleDateWithoutTime and the
     * Extended setter does not.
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
    
    /**
     * Returns an empty string both for a null field and for the literal text "null". Use
     * isNullUpdateUser to tell SQL NULL apart.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        if(updateUser.equals("null"))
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
     * Same mapping as getUpdateUser: null and the literal text "null" both come back as an empty
     * string.
     */
    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        if(updateProgram.equals("null"))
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
    
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    /**
     * insert, insertAll and update call this after writing, so the object tracks the version now
     * stored in the row.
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
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    	
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    
    /**
     * Builds the copy through the public setters, so every column of the copy is flagged modified
     * and inserting it writes all columns. Dates pass through setCreateDate and setUpdateDate, so
     * they go through simpleDateWithoutTime. Strings pass through the getters, so a stored "null"
     * text arrives as an empty string.
     */
    public CenmanAcMejoraIndisp copy()
    {
    	CenmanAcMejoraIndisp newObj = new CenmanAcMejoraIndisp();
        if(idAcMejoraIndispNull)
        {
            newObj.setNullIdAcMejoraIndisp();
		}
        else
        {
            newObj.setIdAcMejoraIndisp(getIdAcMejoraIndisp());
		}
        if(idAcMejoraNull)
        {
            newObj.setNullIdAcMejora();
		}
        else
        {
            newObj.setIdAcMejora(getIdAcMejora());
		}
        if(idIndisponibilidadNull)
        {
            newObj.setNullIdIndisponibilidad();
		}
        else
        {
            newObj.setIdIndisponibilidad(getIdIndisponibilidad());
		}
        if(createDateNull)
        {
            newObj.setNullCreateDate();
		}
        else
        {
            newObj.setCreateDate(getCreateDate());
		}
        if(updateDateNull)
        {
            newObj.setNullUpdateDate();
		}
        else
        {
            newObj.setUpdateDate(getUpdateDate());
		}
        if(updateUserNull)
        {
            newObj.setNullUpdateUser();
		}
        else
        {
            newObj.setUpdateUser(getUpdateUser());
		}
        if(updateProgramNull)
        {
            newObj.setNullUpdateProgram();
		}
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
		}
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
		}
        else
        {
            newObj.setOptimistLock(getOptimistLock());
		}
        return newObj;
    }

    /**
     * Called after a successful write or a load, so the object counts as matching the row; later
     * setters then mark only what changed.
     */
    protected void resetModifiedFlags()
    {
        idAcMejoraIndispModified = false;
        idAcMejoraModified = false;
        idIndisponibilidadModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete: with every flag raised, a later insert writes every column.
     */
    protected void setModifiedFlags()
    {
        idAcMejoraIndispModified = true;
        idAcMejoraModified = true;
        idIndisponibilidadModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    
    /**
     * Writes only the modified columns, then always appends OPTIMIST_LOCK bound to 1; column names
     * are double-quoted. Example: after setIdAcMejoraIndisp(5) and setIdAcMejora(7), the statement
     * names "ID_AC_MEJORA_INDISP","ID_AC_MEJORA","OPTIMIST_LOCK" with VALUES ( ?,?,?) bound to 5,
     * 7 and 1.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(134);
        StringBuffer strValues = new StringBuffer(24);
        // Separator written before each column: a space the first time, a comma after that, so the
        // list never needs trimming.
        char cFirstTime = ' ';
        if(idAcMejoraIndispModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AC_MEJORA_INDISP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(idAcMejoraModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AC_MEJORA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(idIndisponibilidadModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INDISPONIBILIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(createDateModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(updateDateModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(updateUserModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if(updateProgramModified)
        {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added unconditionally, which also keeps the statement valid when no
        // other column is modified.
        strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		// The fixed text length plus both lists gives the buffer's starting capacity; StringBuffer
		// grows if that falls short.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_AC_MEJORA_INDISP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
        PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
	       ps = _connection.prepareStatement(strSentence.toString());
	        // Parameters must be bound in the same order as the column list built above, and
	        // iIndex only advances for included columns.
	        if(idAcMejoraIndispModified)
			{
	            if(idAcMejoraIndispNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
	            else
	            {
	                ps.setLong(iIndex, idAcMejoraIndisp);
				}
				iIndex++;
			}
	        if(idAcMejoraModified)
			{
	            if(idAcMejoraNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
	            else
	            {
	                ps.setLong(iIndex, idAcMejora);
				}
				iIndex++;
			}
	        if(idIndisponibilidadModified)
			{
	            if(idIndisponibilidadNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
	            else
	            {
	                ps.setLong(iIndex, idIndisponibilidad);
				}
				iIndex++;
			}
	        if(createDateModified)
			{
	            if(createDateNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.DATE);
				}
	            else
	            {
	                // Dates are bound as Timestamps built from the millisecond value, so any time
	                // part held in the field is sent as well.
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
	        if(updateDateModified)
			{
	            if(updateDateNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.DATE);
				}
	            else
	            {
	                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
	        if(updateUserModified)
			{
	            if(updateUserNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
	            else
	            {
	                ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
	        if(updateProgramModified)
			{
	            if(updateProgramNull)
	            {
	                ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
	            else
	            {
	                ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
	        // The last parameter is the starting version 1, and the object's own version is set to
	        // match.
	        ps.setLong(iIndex, 1);
	        setOptimistLock(1);
	        ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
        // Flags are cleared only when the statement has completed; if it throws, they stay set and
        // a retry sends the same columns.
        resetModifiedFlags();
		return true;
    }
	
    /**
     * Writes all eight columns regardless of the modified flags, binding NULL for columns flagged
     * null. Any version held before is replaced by 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
	       ps = _connection.prepareStatement(SQL_INSERT_ALL);
	        if(idAcMejoraIndispNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
	        else
	        {
	            ps.setLong(iIndex, idAcMejoraIndisp);
			}
			iIndex++;
	        if(idAcMejoraNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
	        else
	        {
	            ps.setLong(iIndex, idAcMejora);
			}
			iIndex++;
	        if(idIndisponibilidadNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
	        else
	        {
	            ps.setLong(iIndex, idIndisponibilidad);
			}
			iIndex++;
	        if(createDateNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.DATE);
			}
	        else
	        {
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
	        if(updateDateNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.DATE);
			}
	        else
	        {
	            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
	        if(updateUserNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
	        else
	        {
	            ps.setString(iIndex, updateUser);
			}
			iIndex++;
	        if(updateProgramNull)
	        {
	            ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
	        else
	        {
	            ps.setString(iIndex, updateProgram);
			}
			iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
	        ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
        resetModifiedFlags();
		return true;
    }
	
    /**
     * Builds SET from the modified columns plus OPTIMIST_LOCK. When no other column is modified,
     * it runs nothing and still returns true. The WHERE clause matches the key and the held
     * version. Zero affected rows means no row has that key with that version, which raises
     * GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        
        StringBuffer strSet = new StringBuffer(150);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next version to write, computed from optimistLock once the statement is prepared.
        long lNextOptimistLock = 1L;
        
        if(idAcMejoraIndispModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_AC_MEJORA_INDISP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(idAcMejoraModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_AC_MEJORA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(idIndisponibilidadModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INDISPONIBILIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(createDateModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(updateDateModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(updateUserModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if(updateProgramModified == true)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
			// OPTIMIST_LOCK=? is appended even when nothing else is, but the hasColumnToUpdate
			// test keeps that case from running.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENMAN_AC_MEJORA_INDISP");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_AC_MEJORA_INDISP=? AND OPTIMIST_LOCK=?");
	        PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
		        psUpdate = _connection.prepareStatement(strSentence.toString());
	        	if(idAcMejoraIndispModified == true)
				{
		        	if(idAcMejoraIndispNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
		        	else
					{
			        	psUpdate.setLong(iIndex,idAcMejoraIndisp);
					}
					iIndex++;
				}
	        	if(idAcMejoraModified == true)
				{
		        	if(idAcMejoraNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
		        	else
					{
			        	psUpdate.setLong(iIndex,idAcMejora);
					}
					iIndex++;
				}
	        	if(idIndisponibilidadModified == true)
				{
		        	if(idIndisponibilidadNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
		        	else
					{
			        	psUpdate.setLong(iIndex,idIndisponibilidad);
					}
					iIndex++;
				}
	        	if(createDateModified == true)
				{
		        	if(createDateNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
		        	else
					{
			        	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
	        	if(updateDateModified == true)
				{
		        	if(updateDateNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
		        	else
					{
			        	psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
	        	if(updateUserModified == true)
				{
		        	if(updateUserNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
		        	else
					{
			        	psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
	        	if(updateProgramModified == true)
				{
		        	if(updateProgramNull)
					{
			        	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
		        	else
					{
			        	psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				// Versions cycle within 1..99. From 5 the next is 6, from 99 it wraps to 1, and a
				// null lock held as 0 becomes 1.
				if(optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
		        }
				else
				{
					lNextOptimistLock = 1L;
				}
	        	psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
	        	// The WHERE key is the field's current value, which is the same value bound in SET
	        	// when the key itself is modified.
	        	psUpdate.setLong(iIndex,idAcMejoraIndisp);
				iIndex++;
	        	psUpdate.setLong(iIndex,optimistLock);
		    	// executeUpdate returns the affected row count; 0 means the key-and-version pair
		    	// matched nothing.
		    	if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_AC_MEJORA_INDISP");
		    	}
			}
			finally
			{
				if(psUpdate != null) psUpdate.close();
			}
            // Only after success does the object take the new version and clear its flags; on
            // failure both stay as they were.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Removes the row matching the key and the held version, and raises the same exception as
     * update when none matches. Afterwards every column is flagged modified, so the object can be
     * inserted again in full.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        
        PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
	       ps = _connection.prepareStatement(SQL_DELETE);
	        ps.setLong(iIndex, idAcMejoraIndisp);
			iIndex++;
	        ps.setLong(iIndex, optimistLock);
	    	if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_AC_MEJORA_INDISP");
	    	}
		}
		finally
		{
			if(ps != null) ps.close();
		}
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key; otherwise it returns a loaded object with no column
     * flagged modified.
     */
    public static CenmanAcMejoraIndisp read(Connection _connection, long _idAcMejoraIndisp) throws SQLException
    {
		CenmanAcMejoraIndisp refCenmanAcMejoraIndisp = new CenmanAcMejoraIndisp();
        PreparedStatement ps = null;
		int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAcMejoraIndisp);
		iIndex++;
        // The ResultSet is not closed here itself; the statement is closed after loading.
        ResultSet rs = ps.executeQuery();
        if(rs.next())
        {
    		refCenmanAcMejoraIndisp.loadResultSet(rs);
        }
        else
        {
			refCenmanAcMejoraIndisp = null;
        }
        ps.close();
        return refCenmanAcMejoraIndisp;
    }

    /**
     * Reads the current row by column name. Each wasNull call must come directly after that
     * column's getter, since it reports on the last value read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idAcMejoraIndisp = _rs.getLong("ID_AC_MEJORA_INDISP");
        idAcMejoraIndispNull = _rs.wasNull();
        idAcMejora = _rs.getLong("ID_AC_MEJORA");
        idAcMejoraNull = _rs.wasNull();
        idIndisponibilidad = _rs.getLong("ID_INDISPONIBILIDAD");
        idIndisponibilidadNull = _rs.wasNull();
        // getDate is called twice for each date column; the second call is the last read before
        // wasNull, so the flag reflects this column. Dates are rebuilt as java.sql.Date from their
        // millisecond value.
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
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Loaded values count as matching the database, so nothing is flagged modified.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended as raw SQL text after WHERE and ORDER BY, and a null or blank
     * value leaves its clause out. Every matching row is loaded into the returned Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        //First argument CONNECTION is mandatory. Throws an exception if null or if it is closed.
        String query = "SELECT * FROM CENMAN_AC_MEJORA_INDISP ";

        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanAcMejoraIndispes = new Vector();
        while(ls_rs.next())
        {
            CenmanAcMejoraIndisp myCenmanAcMejoraIndisp = new CenmanAcMejoraIndisp();
            myCenmanAcMejoraIndisp.loadResultSet(ls_rs);
            myCenmanAcMejoraIndispes.addElement(myCenmanAcMejoraIndisp);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanAcMejoraIndispes;
    }

    /**
     * Returns an iterator over the still-open ResultSet. The caller must call its close method,
     * which closes both the Statement and the ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        //First argument CONNECTION is mandatory. Throws an exception if null or if it is closed.
        String query = "SELECT * FROM CENMAN_AC_MEJORA_INDISP ";

        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }

        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanAcMejoraIndispes = new SQLIterator(ls_rs);
        return itCenmanAcMejoraIndispes;
    }
    /**
     * COUNT(*) always yields exactly one row, so next() is called without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        //First argument CONNECTION is mandatory. Throws an exception if null or if it is closed.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_AC_MEJORA_INDISP ";

        if(_where != null && _where.trim().length() > 0)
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
     * SUM over no rows is SQL NULL, which getDouble returns as 0.0. So an empty match and a true
     * zero sum look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        //First argument CONNECTION is mandatory. Throws an exception if null or if it is closed.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_AC_MEJORA_INDISP ";

        if(_where != null && _where.trim().length() > 0)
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
	 * _function and _columnName are placed into the SQL text as given. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date. The result is null when no row comes back
	 * or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        //First argument CONNECTION is mandatory. Throws an exception if null or if it is closed.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_AC_MEJORA_INDISP ";

        if(_where != null && _where.trim().length() > 0)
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
        	else if(obj_result instanceof java.sql.Timestamp)
        	{
        		obj_result = new java.sql.Date(
        			((java.sql.Timestamp)obj_result).getTime());
        	}
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Any column name can be passed; for no matching rows the result is null, and numeric results
     * come back as Double.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_AC_MEJORA_INDISP from the default generator,
     * passing this class's name. It sets that value as the key, marked modified so insert writes
     * it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdAcMejoraIndisp(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENMAN_SEQ_AC_MEJORA_INDISP",
                getClass().getName(),
                _connection));
    }

    /**
     * Borrows a pool connection and returns it in finally, even when the sequence call throws.
     */
    public void newId() throws SQLException
    {
        //get connection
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
    }

    /**
     * Reads one row ahead: ne says whether a fetched row is waiting to be loaded.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so hasNext needs no database call.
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
                CenmanAcMejoraIndisp myCenmanAcMejoraIndisp = new CenmanAcMejoraIndisp();
                myCenmanAcMejoraIndisp.loadResultSet(rs);
                // Advances only after loading, so ne always describes the next unread row.
                ne = rs.next();
                return myCenmanAcMejoraIndisp;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException
        {
            // The Statement is reached through the ResultSet because searchIterator keeps no other
            // reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
