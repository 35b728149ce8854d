package com.cydenex.ocen.mam.reports.persistence;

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
 * Class mapping into database table CENMAM_REPORT_CONF_MEASURES.
 */
public class CenmamReportConfMeasures
{

/** Table SQL sentences definition.
 * */
  static private final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CONF_MEASURES(ID_REP_MEASURES,ID_REP_ELEMENT,ID_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  static private final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CONF_MEASURES WHERE ID_REP_MEASURES=? AND OPTIMIST_LOCK=?";
  static private final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CONF_MEASURES WHERE ID_REP_MEASURES=?";

/** Fields definition
 */
  private long idRepMeasures;
  private boolean idRepMeasuresNull = true;
  private boolean idRepMeasuresModified = false;

  private long idRepElement;
  private boolean idRepElementNull = true;
  private boolean idRepElementModified = false;

  private long idMeasure;
  private boolean idMeasureNull = true;
  private boolean idMeasureModified = false;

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

/**
 * idRepMeasures property getter method.
 * @return idRepMeasures value.
 */
  public long getIdRepMeasures()
  {
    return this.idRepMeasures;
  }

/**
 * idRepMeasures property setter method.
 * @param _idRepMeasures Value to store in idRepMeasures property.
 */
  public void setIdRepMeasures(long _idRepMeasures)
  {
    this.idRepMeasures = _idRepMeasures;
    this.idRepMeasuresModified = true;
    this.idRepMeasuresNull = false;
  }

/**
 * idRepMeasures property nullifier method.
 */
  public void setNullIdRepMeasures()
  {
    this.idRepMeasures = 0;
    this.idRepMeasuresModified = true;
    this.idRepMeasuresNull = true;
  }

/**
 * SQL function "SUM" of idRepMeasures attribute.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @return returns the result of the "SUM" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  public static double sumIdRepMeasures(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_REP_MEASURES");
  }

/**
 * idRepMeasures property is null method.
 * @return true if idRepMeasures's value is null.
 */
  public boolean isNullIdRepMeasures()
  {
    return idRepMeasuresNull;
  }

/**
 * idRepElement property getter method.
 * @return idRepElement value.
 */
  public long getIdRepElement()
  {
    return this.idRepElement;
  }

/**
 * idRepElement property setter method.
 * @param _idRepElement Value to store in idRepElement property.
 */
  public void setIdRepElement(long _idRepElement)
  {
    this.idRepElement = _idRepElement;
    this.idRepElementModified = true;
    this.idRepElementNull = false;
  }

/**
 * idRepElement property nullifier method.
 */
  public void setNullIdRepElement()
  {
    this.idRepElement = 0;
    this.idRepElementModified = true;
    this.idRepElementNull = true;
  }

/**
 * SQL function "SUM" of idRepElement attribute.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @return returns the result of the "SUM" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  public static double sumIdRepElement(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
  }

/**
 * idRepElement property is null method.
 * @return true if idRepElement's value is null.
 */
  public boolean isNullIdRepElement()
  {
    return idRepElementNull;
  }

/**
 * idMeasure property getter method.
 * @return idMeasure value.
 */
  public long getIdMeasure()
  {
    return this.idMeasure;
  }

/**
 * idMeasure property setter method.
 * @param _idMeasure Value to store in idMeasure property.
 */
  public void setIdMeasure(long _idMeasure)
  {
    this.idMeasure = _idMeasure;
    this.idMeasureModified = true;
    this.idMeasureNull = false;
  }

/**
 * idMeasure property nullifier method.
 */
  public void setNullIdMeasure()
  {
    this.idMeasure = 0;
    this.idMeasureModified = true;
    this.idMeasureNull = true;
  }

/**
 * SQL function "SUM" of idMeasure attribute.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @return returns the result of the "SUM" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  public static double sumIdMeasure(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MEASURE");
  }

/**
 * idMeasure property is null method.
 * @return true if idMeasure's value is null.
 */
  public boolean isNullIdMeasure()
  {
    return idMeasureNull;
  }

/**
 * createDate property getter method.
 * @return createDate value.
 */
  public Date getCreateDate()
  {
    return this.createDate;
  }

/**
 * createDate property setter method.
 * @param _createDate Value to store in createDate property.
 */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = ( this.createDate == null );
  }

  /**
   * createDate extended property setter method.
   * @param _createDate Value to store in createDate property.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = ( this.createDate == null );
  }

/**
 * createDate property nullifier method.
 */
  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }


/**
 * createDate property is null method.
 * @return true if createDate's value is null.
 */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

/**
 * updateDate property getter method.
 * @return updateDate value.
 */
  public Date getUpdateDate()
  {
    return this.updateDate;
  }

/**
 * updateDate property setter method.
 * @param _updateDate Value to store in updateDate property.
 */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = ( this.updateDate == null );
  }

  /**
   * updateDate extended property setter method.
   * @param _updateDate Value to store in updateDate property.
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = ( this.updateDate == null );
  }

/**
 * updateDate property nullifier method.
 */
  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }


/**
 * updateDate property is null method.
 * @return true if updateDate's value is null.
 */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

/**
 * updateProgram property getter method.
 * @return updateProgram value.
 */
  public String getUpdateProgram()
  {
    if ( this.updateProgram == null )
      return "";   // To avoid storing "null" strings
    if ( this.updateProgram.equals("null") )
      return "";   // To avoid storing "null" strings
    else
      return this.updateProgram;
  }

/**
 * updateProgram property setter method.
 * @param _updateProgram Value to store in updateProgram property.
 */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = ( this.updateProgram == null );
  }

/**
 * updateProgram property nullifier method.
 */
  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }


/**
 * updateProgram property is null method.
 * @return true if updateProgram's value is null.
 */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

/**
 * updateUser property getter method.
 * @return updateUser value.
 */
  public String getUpdateUser()
  {
    if ( this.updateUser == null )
      return "";   // To avoid storing "null" strings
    if ( this.updateUser.equals("null") )
      return "";   // To avoid storing "null" strings
    else
      return this.updateUser;
  }

/**
 * updateUser property setter method.
 * @param _updateUser Value to store in updateUser property.
 */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = ( this.updateUser == null );
  }

/**
 * updateUser property nullifier method.
 */
  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }


/**
 * updateUser property is null method.
 * @return true if updateUser's value is null.
 */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

/**
 * optimistLock property getter method.
 * @return optimistLock value.
 */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

/**
 * optimistLock property setter method.
 * @param _optimistLock Value to store in optimistLock property.
 */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

/**
 * optimistLock property nullifier method.
 */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

/**
 * SQL function "SUM" of optimistLock attribute.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @return returns the result of the "SUM" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

/**
 * optimistLock property is null method.
 * @return true if optimistLock's value is null.
 */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

/**
 * Method to create exact copies of a CenmamReportConfMeasures object.
 * @return A new CenmamReportConfMeasures object with the exact contents of this object.
 */
  public CenmamReportConfMeasures copy()
  {
    CenmamReportConfMeasures newObj = new CenmamReportConfMeasures();

    if ( this.idRepMeasuresNull )
      newObj.setNullIdRepMeasures();
    else
      newObj.setIdRepMeasures(getIdRepMeasures());
    if ( this.idRepElementNull )
      newObj.setNullIdRepElement();
    else
      newObj.setIdRepElement(getIdRepElement());
    if ( this.idMeasureNull )
      newObj.setNullIdMeasure();
    else
      newObj.setIdMeasure(getIdMeasure());
    if ( this.createDateNull )
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if ( this.updateDateNull )
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if ( this.updateProgramNull )
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if ( this.updateUserNull )
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if ( this.optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    return newObj;
  }

/**
 * Routine to reset updating flags (Only to be used on read or insert operations if needed.
 * to avoid unnecesary updates).
 */
  protected void resetModifiedFlags()
  {
    this.idRepMeasuresModified = false; 
    this.idRepElementModified = false; 
    this.idMeasureModified = false; 
    this.createDateModified = false; 
    this.updateDateModified = false; 
    this.updateProgramModified = false; 
    this.updateUserModified = false; 
    this.optimistLockModified = false; 
  }

/* ***********************************************************************************************************************************
  * Marks every field as modified, so that all of them are written on the next insert or update.
  ************************************************************************************************************************************/
 protected void setModifiedFlags()
 {
    this.idRepMeasuresModified = true; 
    this.idRepElementModified = true; 
    this.idMeasureModified = true; 
    this.createDateModified = true; 
    this.updateDateModified = true; 
    this.updateProgramModified = true; 
    this.updateUserModified = true; 
    this.optimistLockModified = true; 
 }

/**
 * Method to insert a new reference to this object into the database, based on the only primary key (ID_REP_MEASURES) value.
 * Only the modified columns are written, plus the optimist lock.
 * @param _connection Connection to open the database on.
 * @return true once the row has been inserted.
 * @exception java.sql.SQLException Thrown on database error
 */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(123);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    if ( this.idRepMeasuresModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("ID_REP_MEASURES");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.idRepElementModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("ID_REP_ELEMENT");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.idMeasureModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("ID_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.createDateModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateDateModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateProgramModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateUserModified )
    {
      strColumns.append(cFirstTime);    // coma separator
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);    // placeholder for values
      strValues.append('?');
      cFirstTime = ',';
    }
    // The optimist lock column is always written when inserting
    strColumns.append(cFirstTime);    // coma separator
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);    // placeholder for values
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAM_REPORT_CONF_MEASURES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if ( this.idRepMeasuresModified )
      {
        if ( this.idRepMeasuresNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong(iIndex, this.idRepMeasures);
        iIndex++;
      }
      if ( this.idRepElementModified )
      {
        if ( this.idRepElementNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong(iIndex, this.idRepElement);
        iIndex++;
      }
      if ( this.idMeasureModified )
      {
        if ( this.idMeasureNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong(iIndex, this.idMeasure);
        iIndex++;
      }
      if ( this.createDateModified )
      {
        if ( this.createDateNull )
          ps.setNull(iIndex, java.sql.Types.DATE );
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if ( this.updateDateModified )
      {
        if ( this.updateDateNull )
          ps.setNull(iIndex, java.sql.Types.DATE );
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if ( this.updateProgramModified )
      {
        if ( this.updateProgramNull )
          ps.setNull(iIndex, java.sql.Types.VARCHAR );
        else
          ps.setString(iIndex, this.updateProgram);
        iIndex++;
      }
      if ( this.updateUserModified )
      {
        if ( this.updateUserNull )
          ps.setNull(iIndex, java.sql.Types.VARCHAR );
        else
          ps.setString(iIndex, this.updateUser);
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock( 1 );

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }

    this.resetModifiedFlags();
    return true;
  }

/**
 * Method to create a reference to this object into the database, based on the only primary key (ID_REP_MEASURES) value.
 * All columns are written.
 * @param _connection Connection to open the database on.
 * @return true once the row has been inserted.
 * @exception java.sql.SQLException Thrown on database error
 */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if ( this.idRepMeasuresNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong(iIndex, this.idRepMeasures);
      iIndex++;
      if ( this.idRepElementNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong(iIndex, this.idRepElement);
      iIndex++;
      if ( this.idMeasureNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong(iIndex, this.idMeasure);
      iIndex++;
      if ( this.createDateNull )
        ps.setNull(iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      iIndex++;
      if ( this.updateDateNull )
        ps.setNull(iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      iIndex++;
      if ( this.updateProgramNull )
        ps.setNull(iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString(iIndex, this.updateProgram);
      iIndex++;
      if ( this.updateUserNull )
        ps.setNull(iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString(iIndex, this.updateUser);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock( 1 );

      ps.executeUpdate();
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }

    this.resetModifiedFlags();
    return true;
  }

/**
 * Method to update the reference to this object into the database, based on the only primary key (ID_REP_MEASURES) value.
 * Nothing is written if no column other than the optimist lock was modified.
 * @param _connection Connection to open the database on.
 * @return true once the update process has finished.
 * @exception java.sql.SQLException Thrown on database error.
 * @exception GcgcCorruptedRegisterException Thrown if no row was updated (missing row or optimist lock mismatch).
 */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(139);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;


    if ( this.idRepMeasuresModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("ID_REP_MEASURES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.idRepElementModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("ID_REP_ELEMENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.idMeasureModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("ID_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.createDateModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateDateModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateProgramModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateUserModified )
    {
      strSet.append(cFirstTime);    // coma separator
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);    // coma separator
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");


    if ( hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer(83+strSet.length());
      strSentence.append("UPDATE CENMAM_REPORT_CONF_MEASURES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_REP_MEASURES=? AND OPTIMIST_LOCK=?");

      PreparedStatement  psUpdate = null;
      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Set new values to update
        if ( this.idRepMeasuresModified )
        {
          if ( this.idRepMeasuresNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong(iIndex, this.idRepMeasures);
          iIndex++;
        }
        if ( this.idRepElementModified )
        {
          if ( this.idRepElementNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong(iIndex, this.idRepElement);
          iIndex++;
        }
        if ( this.idMeasureModified )
        {
          if ( this.idMeasureNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong(iIndex, this.idMeasure);
          iIndex++;
        }
        if ( this.createDateModified )
        {
          if ( this.createDateNull )
            psUpdate.setNull(iIndex, java.sql.Types.DATE );
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if ( this.updateDateModified )
        {
          if ( this.updateDateNull )
            psUpdate.setNull(iIndex, java.sql.Types.DATE );
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if ( this.updateProgramModified )
        {
          if ( this.updateProgramNull )
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString(iIndex, this.updateProgram);
          iIndex++;
        }
        if ( this.updateUserModified )
        {
          if ( this.updateUserNull )
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString(iIndex, this.updateUser);
          iIndex++;
        }

        // Calculate New optimist lock F( optimistLock ) and make the update check
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,this.idRepMeasures);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);

        // End update
        if ( psUpdate.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_MEASURES");
        }
      }
      finally
      {
        if ( psUpdate != null )
        {
          psUpdate.close();
        }
      }

      // Update succeeded: keep the new lock value.
      setOptimistLock( lNextOptimistLock );
      this.resetModifiedFlags();
    }

    return true;
  }

/**
 * Method to delete this object from database, based on the only primary key (ID_REP_MEASURES) value.
 * @param _connection Connection to open the database on.
 * @return True if deleted values OK.
 * @exception java.sql.SQLException Thrown on database error
 * @exception GcgcCorruptedRegisterException Thrown if the row to be deleted had already been updated.
 */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idRepMeasures);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);

      if ( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_MEASURES");
      }
    }
    finally
    {
      if ( ps != null )
      {
        ps.close();
      }
    }

    this.setModifiedFlags();
    return true;
  }

/**
 * Method to read a reference to this object frm the database, based on the only primary key (ID_REP_MEASURES) value.
 * @param _connection Connection to open the database on.
 * @param _idRepMeasures First primary key corresponding to the element searched.
 * @return a new CenmamReportConfMeasures object if the reference exists on the database, null if it did not exist.
 * @exception java.sql.SQLException Thrown on database error.
 */
  static public CenmamReportConfMeasures read(Connection _connection, long _idRepMeasures) throws SQLException
  {
    CenmamReportConfMeasures refCenmamReportConfMeasures = new CenmamReportConfMeasures();

    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRepMeasures);
    iIndex++;

    rs = ps.executeQuery();

    if ( rs.next() )
    {
      refCenmamReportConfMeasures.loadResultSet(rs);
    }
    else
      refCenmamReportConfMeasures = null;

    ps.close();
    return refCenmamReportConfMeasures;
  }

/**
 * Routine to load this object's attributes with the data read from a ResultSet.
 * @param _rs a resultset with an open read cursor, positioned where a row that were to be read is.
 * @exception java.sql.SQLException Thrown on database error.
 */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idRepMeasures = _rs.getLong("ID_REP_MEASURES");
    this.idRepMeasuresNull = _rs.wasNull();
    this.idRepElement = _rs.getLong("ID_REP_ELEMENT");
    this.idRepElementNull = _rs.wasNull();
    this.idMeasure = _rs.getLong("ID_MEASURE");
    this.idMeasureNull = _rs.wasNull();
    if ( _rs.getDate("CREATE_DATE") != null )
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    this.createDateNull = _rs.wasNull();
    if ( _rs.getDate("UPDATE_DATE") != null )
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();

    resetModifiedFlags();
  }

/**
 * Search database for CenmamReportConfMeasures objects that comply with a given criteria.
 * @param _connection Open connection to perform the database search.
 * @param _where String to include on the WHERE clause. It must be null or "" if no WHERE clause is desired.
 * @param _sort String to include on the ORDER BY clause. It must be null or "" if no ORDERT BY clause is desired.
 * @return A Vector object containing CenmamReportConfMeasures objects that match the criteria.
 * @exception java.sql.SQLException Thrown on database error.
 */
  static public Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAM_REPORT_CONF_MEASURES ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0) )
      query = query +" ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmamReportConfMeasureses = new Vector();
    while (ls_rs.next())
    {
      CenmamReportConfMeasures myCenmamReportConfMeasures = new CenmamReportConfMeasures();
      myCenmamReportConfMeasures.loadResultSet(ls_rs);
      myCenmamReportConfMeasureses.addElement(myCenmamReportConfMeasures);
    }

    ls_rs.close();
    myStatement.close();

    return myCenmamReportConfMeasureses;
  }

/**
 * Search database for CenmamReportConfMeasures objects that comply with a given criteria.
 * @param _connection Open connection to perform the database search.
 * @param _where String to include on the WHERE clause. It must be null or "" if no WHERE clause is desired.
 * @param _sort String to include on the ORDER BY clause. It must be null or "" if no ORDERT BY clause is desired.
 * @return A SQLIterator object containing CenmamReportConfMeasures objects that match the criteria.
 * @exception java.sql.SQLException Thrown on database error.
 */
  static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAM_REPORT_CONF_MEASURES ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0) )
      query = query +" ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmamReportConfMeasureses = new SQLIterator(ls_rs);

    return itCenmamReportConfMeasureses;
  }

/**
 * SQL function "COUNT" matching a criteria.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @return returns the result of the "COUNT" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  static public long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_MEASURES ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

/**
 * SQL function "SUM" matching a criteria.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @param _columnName Name of the column where the "SUM" function will be applied.
 * @return returns the result of the "SUM" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_MEASURES ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

/**
 * SQL function calculation matching a criteria.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @param _columnName Name of the column where the aggregate function will be applied.
 * @param _function function name to apply to the column ("MAX", "MIN", "AVG", etc...)
 * @return returns the result of the aggregate function (numbers as Double, timestamps as Date), or null if there is no row.
 * @exception java.sql.SQLException Thrown on database error
 */
  static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENMAM_REPORT_CONF_MEASURES ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if ( ls_rs.next() )
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof BigDecimal )
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else
        if ( obj_result instanceof Timestamp )
          obj_result = new Date(((Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

/**
 * SQL function "MAX" matching a criteria.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @param _columnName Name of the column where the "MAX" function will be applied.
 * @return returns the result of the "MAX" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

/**
 * SQL function "MIN" matching a criteria.
 * @param _connection Connection to execute the query on.
 * @param _where WHERE clause of the query to aggregate function. Must be null or <> "" to be included in the query.
 * @param _columnName Name of the column where the "MIN" function will be applied.
 * @return returns the result of the "MIN" aggregate function.
 * @exception java.sql.SQLException Thrown on database error
 */
  static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

/**
 * Method to obtain a new ID_REP_MEASURES Sequence value.
 * @param conn Connection to open the database on.
 * @exception java.sql.SQLException Thrown on database error.
 */
  public void newId(Connection conn) throws SQLException
  {
    setIdRepMeasures(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REPORT_CONF_MEASUR", getClass().getName(), conn));
  }

/**
 * Method to obtain a new ID_REP_MEASURES Sequence value.
 * @exception java.sql.SQLException Thrown on database error.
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
      if ( conn != null )
        refPool.freeConnection(conn);
    }
  }

  static protected class SQLIterator implements ISQLIterator
  {
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws SQLException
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
      if ( hasNext() )
      {
        CenmamReportConfMeasures myCenmamReportConfMeasures = new CenmamReportConfMeasures();
        myCenmamReportConfMeasures.loadResultSet(rs);
        ne = rs.next();
        return myCenmamReportConfMeasures;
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
}
