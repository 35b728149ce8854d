/*
 * Maps rows of the CENBDT_INF_PLAN_CONCEPTO table to objects and runs the table's inserts,
 * updates, deletes, reads and aggregate queries. Each column keeps a value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their SQL from only
 * the flagged columns, then clear the flags. loadResultSet fills the fields from a row and also
 * clears them. Update and delete match both ID_CONCEPTO and OPTIMIST_LOCK, so they need an object
 * filled by read, search or the iterator. Before insert, newId can take a key from a database
 * sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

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

/**
 * Each instance holds one row. A column's Null flag records SQL NULL apart from its Java value,
 * and its Modified flag records whether insert and update should write that column.
 */
public class CenbdtInfPlanConcepto
{
	private long idConcepto;
	/**
	 * Starts true, so a new object reports every column as null until a setter or loadResultSet
	 * runs.
	 */
	private boolean idConceptoNull = true;
	/**
	 * Starts false, so a fresh object has nothing pending for insert or update until a setter is
	 * called.
	 */
	private boolean idConceptoModified = false;
	private long codInformePlantilla;
	private boolean codInformePlantillaNull = true;
	private boolean codInformePlantillaModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter for the row. Insert writes 1, update writes the next value, and both update
	 * and delete require the stored value to equal this field.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdConcepto()
	{
		return idConcepto;
	}

	public void setIdConcepto(long _idConcepto)
	{
		idConcepto = _idConcepto;
		idConceptoModified = true;
		idConceptoNull = false;
	}

	/**
	 * Sets the primitive to 0 and still marks the column modified, so insert and update bind SQL
	 * NULL for it rather than 0.
	 */
	public void setNullIdConcepto()
	{
		idConcepto = 0l;
		idConceptoModified = true;
		idConceptoNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the column name fixed. _where is placed as SQL text after
	 * WHERE, and a null or blank _where sums the whole table.
	 */
	public static double sumIdConcepto(Connection _connection,
									   String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CONCEPTO");
	}

	public boolean isNullIdConcepto()
	{
		return idConceptoNull;
	}

	public long getCodInformePlantilla()
	{
		return codInformePlantilla;
	}

	public void setCodInformePlantilla(long _codInformePlantilla)
	{
		codInformePlantilla = _codInformePlantilla;
		codInformePlantillaModified = true;
		codInformePlantillaNull = false;
	}

	public void setNullCodInformePlantilla()
	{
		codInformePlantilla = 0l;
		codInformePlantillaModified = true;
		codInformePlantillaNull = true;
	}

	public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
	}

	public boolean isNullCodInformePlantilla()
	{
		return codInformePlantillaNull;
	}

	/**
	 * Both a null field and the literal text "null" come back as "", so this getter cannot tell
	 * them apart from empty text; isNullDescripcion reports only the null flag.
	 */
	public String getDescripcion()
	{
		if(descripcion == null)
		{
			return "";
		}
		else if(descripcion.equals("null"))
		{
			return "";
		}
		else
		{
			return descripcion;
		}
	}

	public void setDescripcion(String _descripcion)
	{
		descripcion = _descripcion;
		descripcionModified = true;
		// A null argument sets the null flag, so setDescripcion(null) has the same effect as
		// setNullDescripcion.
		descripcionNull = descripcion == null;
	}

	public void setNullDescripcion()
	{
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and takes the null flag from that result; setCreateDateExtended stores the argument
	 * unchanged.
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Keeps the Date exactly as passed, and insert and update then bind its full millisecond value
	 * as a Timestamp.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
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

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Goes through the same helper as setCreateDate, while setUpdateDateExtended keeps the
	 * argument as given.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate)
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
		if(updateProgram == null)
		{
			return "";
		}
		else if(updateProgram.equals("null"))
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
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
		if(updateUser == null)
		{
			return "";
		}
		else if(updateUser.equals("null"))
		{
			return "";
		}
		else
		{
			return updateUser;
		}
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

	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0l;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,
										 String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Each column is copied through its setter or setNull method, so the copy has all eight
	 * modified flags set and an insert of it writes every column. Strings come through the
	 * getters, so a stored "null" text becomes "" in the copy. Dates go through setCreateDate and
	 * setUpdateDate, not the Extended setters.
	 */
	public CenbdtInfPlanConcepto copy()
	{
		CenbdtInfPlanConcepto newObj = new CenbdtInfPlanConcepto();
		if(idConceptoNull)
		{
			newObj.setNullIdConcepto();
		}
		else
		{
			newObj.setIdConcepto(getIdConcepto());
		}
		if(codInformePlantillaNull)
		{
			newObj.setNullCodInformePlantilla();
		}
		else
		{
			newObj.setCodInformePlantilla(getCodInformePlantilla());
		}
		if(descripcionNull)
		{
			newObj.setNullDescripcion();
		}
		else
		{
			newObj.setDescripcion(getDescripcion());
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
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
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
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update writes only changes made after that point.
	 */
	protected void resetModifiedFlags()
	{
		idConceptoModified = false;
		codInformePlantillaModified = false;
		descripcionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	
	/**
	 * Called after a successful delete, so a later insert of the same object writes every column
	 * again.
	 */
	protected void setModifiedFlags()
	{
		idConceptoModified = true;
		codInformePlantillaModified = true;
		descripcionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Used only by insertAll; its eight placeholders follow the order in which insertAll binds the
	 * fields.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INF_PLAN_CONCEPTO("
																		+ "ID_CONCEPTO,COD_INFORME_PLANTILLA,"
																		+ "DESCRIPCION,CREATE_DATE,UPDATE_DATE,"
																		+ "UPDATE_PROGRAM,UPDATE_USER,"
																		+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,"
																								+ "?,?,?)";
	/**
	 * Builds the column list and placeholder list from the modified flags. cFirstTime puts a space
	 * before the first entry and a comma before each later one. With only idConcepto and
	 * descripcion modified, the columns are "ID_CONCEPTO","DESCRIPCION","OPTIMIST_LOCK" and the
	 * values are ?,?,?. Column names are double-quoted here but not in update.
	 */
	public boolean insert(Connection _connection)throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(127);
	    StringBuffer strValues = new StringBuffer(24);
	    char cFirstTime = ' ';
	    if (idConceptoModified)
	    {
	      strColumns.append(cFirstTime);
	      strColumns.append('"');
	      strColumns.append("ID_CONCEPTO");
	      strColumns.append('"');
	      strValues.append(cFirstTime);
	      strValues.append('?');
	      cFirstTime = ',';
	    }
	    if (codInformePlantillaModified)
	    {
	      strColumns.append(cFirstTime);
	      strColumns.append('"');
	      strColumns.append("COD_INFORME_PLANTILLA");
	      strColumns.append('"');
	      strValues.append(cFirstTime);
	      strValues.append('?');
	      cFirstTime = ',';
	    }
	    if (descripcionModified)
	    {
	      strColumns.append(cFirstTime);
	      strColumns.append('"');
	      strColumns.append("DESCRIPCION");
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
	
	    // OPTIMIST_LOCK is appended whatever the flags say, so even with no modified column the
	    // statement inserts a row holding only the lock, with the value list " ?".
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
	    strColumns.append("OPTIMIST_LOCK");
	    strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	
	    StringBuffer strSentence = new StringBuffer(48
	                                                + strColumns.length()
	                                                + strValues.length());
	    strSentence.append("INSERT INTO CENBDT_INF_PLAN_CONCEPTO(");
	    strSentence.append(strColumns);
	    strSentence.append(") VALUES (");
	    strSentence.append(strValues);
	    strSentence.append(")");
	    PreparedStatement ps = null;
	    // The bindings below must test the same flags in the same order as the column list above.
	    // Otherwise a value lands in the wrong column or a placeholder is left unbound.
	    int iIndex = 1;
	    try
	    {
	      ps = _connection.prepareStatement(strSentence.toString());
	      if (idConceptoModified)
	      {
	        if (idConceptoNull)
	        {
	          ps.setNull(iIndex, Types.NUMERIC);
	        }
	        else
	        {
	          ps.setLong(iIndex, idConcepto);
	        }
	        iIndex++;
	      }
	      if (codInformePlantillaModified)
	      {
	        if (codInformePlantillaNull)
	        {
	          ps.setNull(iIndex, Types.NUMERIC);
	        }
	        else
	        {
	          ps.setLong(iIndex, codInformePlantilla);
	        }
	        iIndex++;
	      }
	      if (descripcionModified)
	      {
	        if (descripcionNull)
	        {
	          ps.setNull(iIndex, Types.VARCHAR);
	        }
	        else
	        {
	          ps.setString(iIndex, descripcion);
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
	          // The date is bound as a Timestamp built from its milliseconds, so any time of day
	          // it carries is sent as well.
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
	      // The lock is always inserted as 1, whatever the field held before.
	      ps.setLong(iIndex, 1l);
	      // The field is set before executeUpdate, so it already reads 1 if the insert then
	      // throws. In that case the modified flags are not reset.
	      setOptimistLock(1l);
	      ps.executeUpdate();
	    }
	    finally
	    {
	      if (ps != null)
	      {
	        ps.close();
	      }
	    }
	    // Reached only when executeUpdate did not throw. setOptimistLock above raised the lock's
	    // modified flag, and this clears it along with the others.
	    resetModifiedFlags();
	    return true;
	}

	/**
	 * Writes all eight columns whatever the modified flags say, binding null-flagged columns as
	 * SQL NULL. Like insert, it forces the lock to 1.
	 */
	public boolean insertAll(Connection _connection)throws SQLException
	{
		PreparedStatement ps = null;
	    int iIndex = 1;
	    try
	    {
	      ps = _connection.prepareStatement(SQL_INSERT_ALL);
	      if (idConceptoNull)
	      {
	        ps.setNull(iIndex, Types.NUMERIC);
	      }
	      else
	      {
	        ps.setLong(iIndex, idConcepto);
	      }
	      iIndex++;
	      if (codInformePlantillaNull)
	      {
	        ps.setNull(iIndex, Types.NUMERIC);
	      }
	      else
	      {
	        ps.setLong(iIndex, codInformePlantilla);
	      }
	      iIndex++;
	      if (descripcionNull)
	      {
	        ps.setNull(iIndex, Types.VARCHAR);
	      }
	      else
	      {
	        ps.setString(iIndex, descripcion);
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
	      ps.setLong(iIndex, 1l);
	      setOptimistLock(1l);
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
	 * The SET clause covers the modified columns plus OPTIMIST_LOCK. The WHERE clause matches the
	 * current idConcepto and optimistLock fields, so another writer's change to the lock makes
	 * this update find no row.
	 */
	public boolean update(Connection _connection) throws SQLException,
	  GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(143);
	    char cFirstTime = ' ';
	
	    boolean hasColumnToUpdate = false;
	    long lNextOptimistLock = 1l;
	    if (idConceptoModified)
	    {
	      strSet.append(cFirstTime);
	      strSet.append("ID_CONCEPTO");
	      strSet.append("=?");
	      cFirstTime = ',';
	      hasColumnToUpdate = true;
	    }
	    if (codInformePlantillaModified)
	    {
	      strSet.append(cFirstTime);
	      strSet.append("COD_INFORME_PLANTILLA");
	      strSet.append("=?");
	      cFirstTime = ',';
	      hasColumnToUpdate = true;
	    }
	    if (descripcionModified)
	    {
	      strSet.append(cFirstTime);
	      strSet.append("DESCRIPCION");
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
	
	    // The lock is always appended, but the statement runs only when hasColumnToUpdate is true.
	    // A change made only through setOptimistLock therefore sends nothing, and the method
	    // returns true without touching the database.
	    strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");
	
	    if (hasColumnToUpdate)
	    {
	      // Sized for the fixed UPDATE and WHERE text plus the SET list, so the buffer should not
	      // need to grow.
	      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
	      strSentence.append("UPDATE CENBDT_INF_PLAN_CONCEPTO SET ");
	      strSentence.append(strSet);
	      strSentence.append(" WHERE ID_CONCEPTO=? AND OPTIMIST_LOCK=?");
	      PreparedStatement psUpdate = null;
	      int iIndex = 1;
	      try
	      {
	        psUpdate = _connection.prepareStatement(strSentence.toString());
	        if (idConceptoModified)
	        {
	          if (idConceptoNull)
	          {
	            psUpdate.setNull(iIndex, Types.NUMERIC);
	          }
	          else
	          {
	            psUpdate.setLong(iIndex, idConcepto);
	          }
	          iIndex++;
	        }
	        if (codInformePlantillaModified)
	        {
	          if (codInformePlantillaNull)
	          {
	            psUpdate.setNull(iIndex, Types.NUMERIC);
	          }
	          else
	          {
	            psUpdate.setLong(iIndex, codInformePlantilla);
	          }
	          iIndex++;
	        }
	        if (descripcionModified)
	        {
	          if (descripcionNull)
	          {
	            psUpdate.setNull(iIndex, Types.VARCHAR);
	          }
	          else
	          {
	            psUpdate.setString(iIndex, descripcion);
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
	            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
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
	            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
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
	        // the lock counter wraps back to 1 after 99
	        if(optimistLock < 99l)
	        {
	          // Values below 99 go up by one: a stored lock of 5 is written as 6, and 98 as 99.
	          lNextOptimistLock = optimistLock + 1l;
	        }
	        else
	        {
	          // Any value of 99 or more, such as 150, is written as 1.
	          lNextOptimistLock = 1l;
	        }
	        psUpdate.setLong(iIndex, lNextOptimistLock);
	        iIndex++;
	        // Binds the idConcepto field as it is now. After setIdConcepto has changed the key,
	        // the WHERE clause looks for a row with the new key.
	        psUpdate.setLong(iIndex, idConcepto);
	        iIndex++;
	        // The old lock value goes into the WHERE clause, while lNextOptimistLock went into the
	        // SET clause.
	        psUpdate.setLong(iIndex, optimistLock);
	        // Zero rows means no row had this key and lock. The exception leaves the field and the
	        // flags unchanged, and finally still closes the statement.
	        if (psUpdate.executeUpdate() == 0)
	        {
	          throw new GcgcCorruptedRegisterException(
	              "No rows updated in table CENBDT_INF_PLAN_CONCEPTO");
	        }
	      }
	      finally
	      {
	        if (psUpdate != null)
	        {
	          psUpdate.close();
	        }
	      }
	      // Runs only after a successful update, so the object holds the lock now stored and a
	      // second update on the same object can match it.
	      setOptimistLock(lNextOptimistLock);
	      resetModifiedFlags();
	    }
	    return true;
	}

	private static final String SQL_DELETE = "DELETE FROM CENBDT_INF_PLAN_CONCEPTO "
																		+ "WHERE ID_CONCEPTO=? AND "
																				+ "OPTIMIST_LOCK=?";
	  /**
	   * Deletes by key and current lock, and throws when no row matched. On success,
	   * setModifiedFlags readies the object for a fresh insert.
	   */
	  public boolean delete(Connection _connection) throws SQLException,
	                                                       GcgcCorruptedRegisterException
	  {
	    PreparedStatement ps = null;
	    int iIndex = 1;
	    try
	    {
	      ps = _connection.prepareStatement(SQL_DELETE);
	      ps.setLong(iIndex, idConcepto);
	      iIndex++;
	      ps.setLong(iIndex, optimistLock);
	      if (ps.executeUpdate() == 0)
	      {
	        throw new GcgcCorruptedRegisterException(
	            "No rows updated in table CENBDT_INF_PLAN_CONCEPTO");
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

	  private static final String SQL_READ = "SELECT * FROM CENBDT_INF_PLAN_CONCEPTO "
																				+ "WHERE ID_CONCEPTO=?";
	  /**
	   * Returns null when no row has the key. Otherwise it returns a new object loaded from the
	   * first row with its flags cleared.
	   */
	  public static CenbdtInfPlanConcepto read(Connection _connection,
	                                           long _idConcepto) throws SQLException
	  {
	    CenbdtInfPlanConcepto refCenbdtInfPlanConcepto = new CenbdtInfPlanConcepto();
	
	    PreparedStatement ps = null;
	    int iIndex = 1;
	
	    ps = _connection.prepareStatement(SQL_READ);
	    ps.setLong(iIndex, _idConcepto);
	    iIndex++;
	
	    ResultSet rs = ps.executeQuery();
	    if (rs.next())
	    {
	      // loadResultSet reads the row the cursor now points at, which is why rs.next() has to
	      // succeed first.
	      refCenbdtInfPlanConcepto.loadResultSet(rs);
	    }
	    else
	    {
	      refCenbdtInfPlanConcepto = null;
	    }
	    ps.close();
	
	    return refCenbdtInfPlanConcepto;
	  }

	  /**
	   * Reads each column by name from the row the caller has positioned the cursor on. wasNull is
	   * checked right after each getter, because it reports on the most recent read only.
	   */
	  public void loadResultSet(ResultSet _rs) throws SQLException
	  {
	    idConcepto = _rs.getLong("ID_CONCEPTO");
	    idConceptoNull = _rs.wasNull();
	    codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
	    codInformePlantillaNull = _rs.wasNull();
	    descripcion = _rs.getString("DESCRIPCION");
	    descripcionNull = _rs.wasNull();
	    // getDate is called a second time when the value is present, and the value is copied into
	    // a new java.sql.Date from its milliseconds. wasNull below then reflects the last read of
	    // this column.
	    if (_rs.getDate("CREATE_DATE") != null)
	    {
	      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	    }
	    else
	    {
	      createDate = null;
	    }
	    createDateNull = _rs.wasNull();
	    if (_rs.getDate("UPDATE_DATE") != null)
	    {
	      updateDate =
	        new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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
	    // Clears the modified flags so loaded values are not treated as pending changes by update.
	    resetModifiedFlags();
	  }

	/**
	 * _where and _sort go into the SQL text verbatim after WHERE and ORDER BY, and a null or blank
	 * one is left out. All matching rows are loaded into a Vector of new objects, and the result
	 * set and statement are closed before returning.
	 */
	public static Vector search(Connection _connection,
								String _where,
								String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_INF_PLAN_CONCEPTO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
          query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
          query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfPlanConceptoes = new Vector();
        while (ls_rs.next())
        {
          CenbdtInfPlanConcepto myCenbdtInfPlanConcepto =
            new CenbdtInfPlanConcepto();
          myCenbdtInfPlanConcepto.loadResultSet(ls_rs);
          myCenbdtInfPlanConceptoes.addElement(myCenbdtInfPlanConcepto);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfPlanConceptoes;
	}

	/**
	 * Builds the same query as search but leaves the Statement and ResultSet open. The returned
	 * iterator loads rows one at a time, and its close method releases both.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
											  String _where,
											  String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_INF_PLAN_CONCEPTO ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
          query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
          query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInfPlanConceptoes =
          new SQLIterator(ls_rs);
        return itCenbdtInfPlanConceptoes;
	}

	/**
	 * COUNT(*) always yields one row, so next() is called without checking its result. _where
	 * follows the same rules as in search.
	 */
	public static long countByCriteria(Connection _connection,
									   String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_CONCEPTO ";
	    if ((_where != null) && (_where.trim().length() > 0))
	    {
	      query = query + "WHERE " + _where + " ";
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
	 * Backs the three sum methods. getDouble returns 0 for a NULL SUM, so when no row matches the
	 * result is 0.0 rather than null.
	 */
	private static double sumByCriteria(Connection _connection,
										String _where,
										String _columnName) throws SQLException
	{
		String query = "SELECT SUM("
							  + _columnName
							  + ") AS SUMATORY FROM CENBDT_INF_PLAN_CONCEPTO ";
	    if ((_where != null) && (_where.trim().length() > 0))
	    {
	      query = query + "WHERE " + _where + " ";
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
	 * Runs an aggregate function named by _function over _columnName, with both inserted as SQL
	 * text. A BigDecimal result becomes a Double, a Timestamp becomes a java.sql.Date with the
	 * same milliseconds, and any other type is returned unchanged. The result is null when there
	 * is no row or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,
							                 String _where,
							                 String _columnName,
							                 String _function) throws SQLException
	{
		String query = "SELECT "
							  + _function
							  + "("
							  + _columnName
							  + ") AS CALCULATION FROM CENBDT_INF_PLAN_CONCEPTO ";
	    if ((_where != null) && (_where.trim().length() > 0))
	    {
	      query = query + "WHERE " + _where + " ";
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
	 * Returns the result of MAX through functionByCriteria, so numbers arrive as Double and
	 * timestamps as Date.
	 */
	public static Object maxByCriteria(Connection _connection,
									   String _where,
									   String _columnName) throws SQLException
	{
		 return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the result of MIN through functionByCriteria, with the same type conversions as
	 * maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection,
									   String _where,
									   String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches NEXTVAL from the CENBDT_SEQ_INF_PLAN_CONCEPTO sequence using Oracle's DUAL table.
	 * setIdConcepto marks the key modified, so a following insert includes ID_CONCEPTO. If no row
	 * is returned, the key is left as it was.
	 */
	public void newId(Connection _connection)throws SQLException
	{
		ResultSet rs = null;
	    Statement st = null;
	
	    try
	    {
	      st = _connection.createStatement();
	      rs =
			st.executeQuery("SELECT CENBDT_SEQ_INF_PLAN_CONCEPTO.NEXTVAL FROM DUAL");
	      if (rs.next())
	      {
	        setIdConcepto(rs.getLong(1));
	      }
	      // This closes the result set only on the normal path; the finally block closes the
	      // statement in every case.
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
	   * Borrows a connection from Pool.getInstance() for the sequence query, and finally hands it
	   * back through freeConnection even when the query throws.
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
	   * Reads one row ahead. The constructor already advances the cursor, so hasNext needs no
	   * database call, and each next() loads the current row before moving on.
	   */
	  protected static class SQLIterator implements ISQLIterator
	  {
	    ResultSet rs;
	    /**
	     * Holds the result of the latest rs.next() call, and hasNext returns it.
	     */
	    boolean ne;
	
	    public SQLIterator(ResultSet _rs)throws SQLException
	    {
	      rs = _rs;
	      ne = rs.next();
	    }
	
	    public boolean hasNext()throws SQLException
	    {
	      return ne;
	    }
	
	    /**
	     * Loads the current row into a new object, then advances the cursor. Once the rows run out
	     * it throws NoSuchElementException.
	     */
	    public Object next()throws SQLException
	    {
	      if(hasNext())
	      {
	        CenbdtInfPlanConcepto myCenbdtInfPlanConcepto = new CenbdtInfPlanConcepto();
	        myCenbdtInfPlanConcepto.loadResultSet(rs);
	        ne = rs.next();
	        return myCenbdtInfPlanConcepto;
	      }
	      else
	      {
	        throw(new NoSuchElementException());
	      }
	    }
	
	    public void close() throws SQLException
	    {
	      // The statement is taken from the result set and closed first, then the result set
	      // itself is closed.
	      rs.getStatement().close();
	      rs.close();
	    }
	  }
}
