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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtLogTraceLevel {
  
  //Sentences
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_LOG_TRACE_LEVEL(CODE,FEC_HOR_ACT,COD_USUARIO_ACT,TRACE_LEVEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
  private static final String SQL_DELETE     = "DELETE FROM CENBDT_LOG_TRACE_LEVEL WHERE CODE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ       = "SELECT * FROM CENBDT_LOG_TRACE_LEVEL WHERE CODE=?";

  //Table columns
  
  private String code;
  private boolean codeNull = true;
  private boolean codeModified = false;

  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  private long traceLevel;
  private boolean traceLevelNull = true;
  private boolean traceLevelModified = false;

  /**
   * Get-Set methods */
  
  /**
   * 
   * This getter returns the column value in string format.
   * Returns an empty string ("") if value is null
   * @return String 
   */
  public String getCode()
  {
    if(code == null)
    {
      return "";
    }
    else if(code.equals("null"))
    {
      return "";
    }
    else
    {
      return code;
    }
  }
  
  /**
   * 
   * This setter receives a string as a parameter to set the column value.
   */
  public void setCode(String _code)
  {
    code = _code;
    codeModified = true;
    
    if (code == null)
    {
      codeNull = true;
    }
    else
    {
      codeNull = false;
    }
  }
  
  /**
   * 
   * If the column value is null then must be set using this
   */
  public void setNullCode()
  {
    code              = null;
    codeModified = true;
    codeNull             = true;
  }
  
  /**
   * 
   * Returns true if the column value is null
   */
  public boolean isNullCode()
  {
    return codeNull;
  }

  
  /**
   * 
   * This getter returns the column value.
   * @return Date 
   */
  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }
  
  /**
   * 
   * This setter receives a date as a parameter to set the column value.
   * @param _fecHorAct   Date to be set
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    
    if (fecHorAct == null)
    {
      fecHorActNull = true;
    }
    else
    {
      fecHorActNull = false;
    }
  }

  /**
   * 
   * This setter receives a date as a parameter to set the column value.
   * Extended precission (milliseonds) is always kept
   * @param _fecHorAct   Date to be set
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    
    if (fecHorAct == null)
    {
      fecHorActNull = true;
    }
    else
    {
      fecHorActNull = false;
    }
  }
  
  /**
   * 
   * If the column value is null then must be set using this
   */
  public void setNullFecHorAct()
  {
    fecHorAct              = null;
    fecHorActModified = true;
    fecHorActNull             = true;
  }
  
  /**
   * 
   * Returns true if the column value is null
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  
  /**
   * 
   * This getter returns the column value in string format.
   * Returns an empty string ("") if value is null
   * @return String 
   */
  public String getCodUsuarioAct()
  {
    if(codUsuarioAct == null)
    {
      return "";
    }
    else if(codUsuarioAct.equals("null"))
    {
      return "";
    }
    else
    {
      return codUsuarioAct;
    }
  }
  
  /**
   * 
   * This setter receives a string as a parameter to set the column value.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    
    if (codUsuarioAct == null)
    {
      codUsuarioActNull = true;
    }
    else
    {
      codUsuarioActNull = false;
    }
  }
  
  /**
   * 
   * If the column value is null then must be set using this
   */
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct              = null;
    codUsuarioActModified = true;
    codUsuarioActNull             = true;
  }
  
  /**
   * 
   * Returns true if the column value is null
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  
  /**
   * 
   * This getter returns the column value.
   * @return long 
   */
  public long getOptimistLock()
  {
  	return optimistLock;
  }
  
  /**
   * 
   * This setter receives a long as a parameter to set the column value.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * 
   * If the column value is null then must be set using this
   */
  public void setNullOptimistLock()
  {
    optimistLock              = 0;
    optimistLockModified = true;
    optimistLockNull          = true;
  }
  
  /**
   * 
   * Calculates the sumatory of a column value
   */
  public static double sumOptimistLock(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
    
  /**
   * 
   * Returns true if the column value is null
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  
  /**
   * 
   * This getter returns the column value.
   * @return long 
   */
  public long getTraceLevel()
  {
  	return traceLevel;
  }
  
  /**
   * 
   * This setter receives a long as a parameter to set the column value.
   */
  public void setTraceLevel(long _traceLevel)
  {
    traceLevel = _traceLevel;
    traceLevelModified = true;
    traceLevelNull = false;
  }
  
  /**
   * 
   * If the column value is null then must be set using this
   */
  public void setNullTraceLevel()
  {
    traceLevel              = 0;
    traceLevelModified = true;
    traceLevelNull          = true;
  }
  
  /**
   * 
   * Calculates the sumatory of a column value
   */
  public static double sumTraceLevel(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "TRACE_LEVEL");
  }
  
    
  /**
   * 
   * Returns true if the column value is null
   */
  public boolean isNullTraceLevel()
  {
    return traceLevelNull;
  }
  
  
  /**
   * 
   * Duplicates this object using a deep copy
   */
  public CenbdtLogTraceLevel copy()
  {
    CenbdtLogTraceLevel newObj = new CenbdtLogTraceLevel();
    
    if (codeNull)
    {
      newObj.setNullCode();
    }
    else
    {
      newObj.setCode(getCode());
    }
    
    if (fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(getFecHorAct());
    }
    
    if (codUsuarioActNull)
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    
    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    
    if (traceLevelNull)
    {
      newObj.setNullTraceLevel();
    }
    else
    {
      newObj.setTraceLevel(getTraceLevel());
    }
    
    return newObj;
  }
  
  protected void resetModifiedFlags()
  {
    codeModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    traceLevelModified = false;
  }
  
  protected void setModifiedFlags()
  {
    codeModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    traceLevelModified = true;
  }
  
  /**
   * 
   * Inserts this object into database creating the sentence
   * dinamically with all the modified fields
   * @param _connection Database connection
   * @return true if inserted
   */
  public boolean insert(Connection _connection)
  throws SQLException
  {
    final char COL_LEFT_WRAP = '"';
    final char COL_RIGHT_WRAP = '"';
    
    StringBuffer strColumns = new StringBuffer(69);
    StringBuffer strValues  = new StringBuffer(15);
    char cFirstTime = 0x20;
    
    if (codeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append(COL_LEFT_WRAP + "CODE" + COL_RIGHT_WRAP);
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
     
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append(COL_LEFT_WRAP + "FEC_HOR_ACT" + COL_RIGHT_WRAP);
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append(COL_LEFT_WRAP + "COD_USUARIO_ACT" + COL_RIGHT_WRAP);
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    
    
    	if (traceLevelModified)
    	{
    		strColumns.append(cFirstTime);
    		strColumns.append(COL_LEFT_WRAP + "TRACE_LEVEL" + COL_RIGHT_WRAP);
    		strValues.append(cFirstTime);
    		strValues.append('?');
    		cFirstTime = ',';
    	}
    	    
    strColumns.append(cFirstTime);
    strColumns.append(COL_LEFT_WRAP + "OPTIMIST_LOCK" + COL_RIGHT_WRAP);
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    
    StringBuffer strSentence = 
      new StringBuffer(46 + strColumns.length() + strValues.length());
      
    strSentence.append("INSERT INTO CENBDT_LOG_TRACE_LEVEL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
  
      ps = _connection.prepareStatement(strSentence.toString());
      
      if (codeModified)
      {
        if ( codeNull )
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, code);
        }
        iIndex++;
      }
       
      if (fecHorActModified)
      {
        if ( fecHorActNull )
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
        	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        } 
        iIndex++;
      }
      
      if (codUsuarioActModified)
      {
        if ( codUsuarioActNull )
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }

      
      
      
      if (traceLevelModified)
      {
    	  if ( traceLevelNull )
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, traceLevel);
        }
        iIndex++;
      }
      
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
   * 
   * Inserts this object into database executing the precompiled
   * sentence
   * @param _connection Database connection
   * @return true if inserted
   */
  public boolean insertAll(Connection _connection)
  throws SQLException
  {
    PreparedStatement ps = null;
    
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL); 

      if ( codeNull )
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, code);
      }
      iIndex++;
       
      if ( fecHorActNull )
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
      	ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      } 
      iIndex++;

      
      if ( codUsuarioActNull )
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;

      
      
      if ( traceLevelNull )
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, traceLevel);
      }
      iIndex++;
      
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
   * 
   * Updates this object into database creating the sentence
   * dinamically with all the modified fields
   * @param _connection Database connection
   * @return true if updated
   */
  public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(79);
    char cFirstTime = 0x20;
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    
    if (codeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
     
    
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    
    	if (traceLevelModified)
    	{
    		strSet.append(cFirstTime);
    		strSet.append("TRACE_LEVEL");
    		strSet.append("=?");
    		cFirstTime = ',';
    		hasColumnToUpdate = true;
    	}
    
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = 
        new StringBuffer(67 + strSet.length());
      strSentence.append("UPDATE CENBDT_LOG_TRACE_LEVEL SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      strSentence.append("CODE=? AND OPTIMIST_LOCK=?");  
      

      PreparedStatement psUpdate = null;
      
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        
        if ( codeModified )
          {
            if ( codeNull )
            {
              psUpdate.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, code);
            }
            iIndex++;
          }
          
         
          
        if ( fecHorActModified )
          {
            if ( fecHorActNull )
            {
              psUpdate.setNull(iIndex, Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
          }
          
        if ( codUsuarioActModified )
          {
            if ( codUsuarioActNull )
            {
              psUpdate.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
          }

        
        	if ( traceLevelModified )
          {
        		if ( traceLevelNull )
            {
              psUpdate.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
              psUpdate.setLong(iIndex, traceLevel);
            }
            iIndex++;
          }
        
        if ( optimistLock < 99 )
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
          
        psUpdate.setString(iIndex, code);
        iIndex++;
        
        psUpdate.setLong(iIndex, optimistLock);
        
        int rowsModified = psUpdate.executeUpdate();
        
        if (rowsModified == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_TRACE_LEVEL");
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
   * 
   * Deletes this object from database executing the precompiled
   * sentence
   * @param _connection Database connection
   * @return true if deleted
   */  
  public boolean delete(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE); 

      ps.setString(iIndex, code);
      iIndex++;
      
      ps.setLong(iIndex, optimistLock);
      
      int rowsModified = ps.executeUpdate();
      
      if (rowsModified == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_TRACE_LEVEL");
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
   * 
   * Reads one CenbdtLogTraceLevel by its key
   * @param _connection Database connection
   * @return one CenbdtLogTraceLevel object, or null if not found
   */
  public static CenbdtLogTraceLevel read(
    Connection _connection,
     
      String _code)
  throws SQLException
  {
    CenbdtLogTraceLevel refCenbdtLogTraceLevel = new CenbdtLogTraceLevel();
    
    PreparedStatement ps = null;
    int iIndex = 1;
      
      ps = _connection.prepareStatement(SQL_READ);
                      
      ps.setString(iIndex,  _code);
      iIndex++;
      
      ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
        refCenbdtLogTraceLevel.loadResultSet(rs);
      }
      else
      {
        refCenbdtLogTraceLevel = null;
      }
      ps.close();
      
    return refCenbdtLogTraceLevel;
  }
  
  
  /**
   * 
   * Loads a CenbdtLogTraceLevel with the getted information from result Set
   */
  public void loadResultSet(ResultSet _rs)
  throws SQLException
  {
    code         = _rs.getString("CODE");
    codeNull     = _rs.wasNull();
    
    if(_rs.getDate("FEC_HOR_ACT") != null)
    {
      fecHorAct             = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct             = null;
    }
    fecHorActNull          = _rs.wasNull();
    codUsuarioAct         = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull     = _rs.wasNull();
    optimistLock          = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull      = _rs.wasNull();
    
    
    
    traceLevel                = _rs.getLong("TRACE_LEVEL");
    traceLevelNull            = _rs.wasNull();

    
    resetModifiedFlags();
  }
  
  /**
   * 
   * Returns a list of CenbdtLogTraceLevel objects that matches
   * with the where clause (null to return all the records)
   * in the sort sequence
   * @param _connection Database connection
   * @return one Vector with the list of CenbdtLogTraceLevel objects
   */
  public static Vector search(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_LOG_TRACE_LEVEL ";
    
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    
    if (_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }

    
    Statement  myStatement = _connection.createStatement();
    ResultSet  ls_rs       = myStatement.executeQuery(query);
    
    Vector myCenbdtLogTraceLeveles = new Vector();
    
    while(ls_rs.next())
    {
      CenbdtLogTraceLevel myCenbdtLogTraceLevel = new CenbdtLogTraceLevel();
      
      myCenbdtLogTraceLevel.loadResultSet(ls_rs);
            (myCenbdtLogTraceLeveles).addElement(myCenbdtLogTraceLevel);
    }
    
    ls_rs.close();
    myStatement.close();
    
    return myCenbdtLogTraceLeveles;
  }
  
   
  
  
 /**
  * 
  * Returns an ISQLIterator object with the resulting list of CenbdtLogTraceLevel
  * that matches with the where clause in the sort sequence
  * @param _connection Database connection
  * @return one ISQLIterator object with the CenbdtLogTraceLevel list
  */
 public static ISQLIterator searchIterator(Connection _connection,
                                           String _where,
                                           String _sort)
 throws SQLException
 {
   String query = "SELECT * FROM CENBDT_LOG_TRACE_LEVEL ";
   
   if (_where != null && _where.trim().length() > 0)
   {
     query += "WHERE " + _where + " ";
   }
   
   if (_sort != null && _sort.trim().length() > 0)
   {
     query += " ORDER BY " + _sort + " ";
   }

   
   Statement  myStatement = _connection.createStatement();
   ResultSet  ls_rs       = myStatement.executeQuery(query);
   
   ISQLIterator itCenbdtLogTraceLeveles = new CenbdtLogTraceLevel.SQLIterator(ls_rs);
   
   return itCenbdtLogTraceLeveles;
 }
 
 
 /**
  * 
  * Returns the number of records that matches the where clause
  * @param _connection Database connection
  * @return the number of records that matches the where clause
  */
 public static long countByCriteria(Connection _connection, String _where)
 throws SQLException
 {
   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOG_TRACE_LEVEL ";
   
   if (_where != null && _where.trim().length() > 0)
   {
     query += "WHERE " + _where + " ";
   }
   
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs       = myStatement.executeQuery(query);
   
   ls_rs.next();
   long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
   
   ls_rs.close();
   myStatement.close();
   
   return ll_recordCount;
 }
 
 
 /**
  * 
  * Returns the sumatory of a column given the where clause
  * @param _connection Database connection
  * @param _where SQL where clause
  * @param _columnName Column used in the calculation
  * @return the sumatory of a column given the where clause
  */
 private static double sumByCriteria(Connection _connection,
                                     String _where,
                                     String _columnName)
 throws SQLException
 {
   String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_LOG_TRACE_LEVEL ";
   
   if (_where != null && _where.trim().length() > 0)
   {
     query += "WHERE " + _where + " ";
   }
   
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs       = myStatement.executeQuery(query);
   
   ls_rs.next();
   double ld_sumatory = ls_rs.getDouble("SUMATORY");
   
   ls_rs.close();
   myStatement.close();
   
   return ld_sumatory;
 }
 
 
 /**
  * 
  * Returns a function value of a column given the where clause
  * @param _connection Database connection
  * @param _where SQL where clause
  * @param _columnName Column used in the calculation
  * @return a function value of a column given the where clause
  */
 private static Object functionByCriteria(Connection _connection,
                                          String _where,
                                          String _columnName,
                                          String _function)
 throws SQLException
 {
   String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_LOG_TRACE_LEVEL ";
   
   if (_where != null && _where.trim().length() > 0)
   {
     query += "WHERE " + _where + " ";
   }
   
   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs       = myStatement.executeQuery(query);

   Object obj_result  = null;
   
   if (ls_rs.next())
   {
     obj_result = ls_rs.getObject("CALCULATION");
     if (obj_result instanceof BigDecimal)
     {
       obj_result = new Double(((BigDecimal)obj_result).doubleValue());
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
  * 
  * Returns the max value found in the column for all
  * the records that matches the where clause
  * @param _connection Database connection
  * @return the max value found in the column for all
  *  the records that matches the where clause
  */
 public static Object maxByCriteria(Connection _connection,
                                    String _where,
                                    String _columnName)
 throws SQLException
 {
   return functionByCriteria(_connection, _where, _columnName, "MAX");
 }
 
 
 /**
  * 
  * Returns the min value found in the column for all
  * the records that matches the where clause
  * @param _connection Database connection
  * @return the min value found in the column for all
  *  the records that matches the where clause
  */
 public static Object minByCriteria(Connection _connection,
                                    String _where,
                                    String _columnName)
 throws SQLException
 {
   return functionByCriteria(_connection, _where, _columnName, "MIN");
 }
  
 /**
  * 
  * Performs additional work for table CENBDT_LOG_TRACE_LEVEL in order to
  * identify the next ID to be used
  * @param _connection Database connection
  */
 public void newId(Connection _connection)
 throws SQLException
 {
   
 }
  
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
  
  
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs)
    throws SQLException
    {
      rs = _rs;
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
        CenbdtLogTraceLevel myCenbdtLogTraceLevel = new CenbdtLogTraceLevel();
        
        myCenbdtLogTraceLevel.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtLogTraceLevel;
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }
    
    public void close()
    throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
  
 
}
