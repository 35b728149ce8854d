package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

/***************************************************************************
 * This class maps the CENBDT_CARACTERES_NO_UTF_8 table.
 *
 ***************************************************************************/
public class CenbdtCaracteresNoUtf8
{
  /*******************************
   * SQL standard sentences used
   *******************************/

  /** Standard SQL sentence for inserting a CenbdtCaracteresNoUtf8 object */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CARACTERES_NO_UTF_8(ID_CARACTER,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE_TS,UPDATE_DATE_TS,CARACTER_ORIGINAL,CARACTER_REEMPLAZO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

  /** Standard SQL sentence for deleting a CenbdtCaracteresNoUtf8 object */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_CARACTERES_NO_UTF_8 WHERE ID_CARACTER=? AND OPTIMIST_LOCK=?";

  /** Standard SQL sentence for reading a CenbdtCaracteresNoUtf8 object */
  private static final String SQL_READ = "SELECT * FROM CENBDT_CARACTERES_NO_UTF_8 WHERE ID_CARACTER=?";


  /***************************************************
   * Attributes and flags for each database column
   ***************************************************/

   /** Attribute for the ID_CARACTER table column */
   private long idCaracter;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean idCaracterNull = true;

   /** flag to indicate if ID_CARACTER has been modified */
   private boolean idCaracterModified = false;

   /** Attribute for the UPDATE_PROGRAM table column */
   private String updateProgram;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean updateProgramNull = true;

   /** flag to indicate if UPDATE_PROGRAM has been modified */
   private boolean updateProgramModified = false;

   /** Attribute for the UPDATE_USER table column */
   private String updateUser;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean updateUserNull = true;

   /** flag to indicate if UPDATE_USER has been modified */
   private boolean updateUserModified = false;

   /** Attribute for the CREATE_DATE_TS table column */
   private Timestamp createDateTs;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean createDateTsNull = true;

   /** flag to indicate if CREATE_DATE_TS has been modified */
   private boolean createDateTsModified = false;

   /** Attribute for the UPDATE_DATE_TS table column */
   private Timestamp updateDateTs;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean updateDateTsNull = true;

   /** flag to indicate if UPDATE_DATE_TS has been modified */
   private boolean updateDateTsModified = false;

   /** Attribute for the OPTIMIST_LOCK table column */
   private long optimistLock;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean optimistLockNull = true;

   /** flag to indicate if OPTIMIST_LOCK has been modified */
   private boolean optimistLockModified = false;

   /** Attribute for the CARACTER_ORIGINAL table column */
   private String caracterOriginal;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean caracterOriginalNull = true;

   /** flag to indicate if CARACTER_ORIGINAL has been modified */
   private boolean caracterOriginalModified = false;

   /** Attribute for the CARACTER_REEMPLAZO table column */
   private String caracterReemplazo;

   /** flag to indicate if this value has been read from (or assigned to) the database or it is empty (is null) */
   private boolean caracterReemplazoNull = true;

   /** flag to indicate if CARACTER_REEMPLAZO has been modified */
   private boolean caracterReemplazoModified = false;


  /**********
   * Methods
   **********/

  /** Retrieves the value of the ID_CARACTER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public long getIdCaracter()
  {
    return this.idCaracter;

  } //  End of getIdCaracter()


  /** Sets a value to the ID_CARACTER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setIdCaracter(long _idCaracter)
  {
    this.idCaracter = _idCaracter;
    this.idCaracterModified = true;
    this.idCaracterNull = false;

  } //  End of setIdCaracter(long _idCaracter)


  /** Sets a NULL value to the ID_CARACTER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullIdCaracter()
  {
    this.idCaracter = 0L;
    this.idCaracterModified = true;
    this.idCaracterNull = true;

  } //  End of setNullIdCaracter()


  /**

  * Executes a 'sum' function over the column ID_CARACTER
  * of the table CENBDT_CARACTERES_NO_UTF_8 using 'where' like clause

  */
  public static double sumIdCaracter(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CARACTER");

  } //  End of sumIdCaracter(Connection _connection, String _where)


  /** Tells if the current value of the ID_CARACTER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullIdCaracter(){
    return idCaracterNull;

  } //  End of the isNullIdCaracter()


  /** Retrieves the value of the UPDATE_PROGRAM column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public String getUpdateProgram()
  {
      if (this.updateProgram == null) {
          return "";
      } else if (this.updateProgram.equals("null")) {
          return "";
      } else {
        return this.updateProgram;
      }

  } //  End of getUpdateProgram()


  /** Sets a value to the UPDATE_PROGRAM column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);

  } //  End of setUpdateProgram(String _updateProgram)


  /** Sets a NULL value to the UPDATE_PROGRAM column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;

  } //  End of setNullUpdateProgram()


  /** Tells if the current value of the UPDATE_PROGRAM column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullUpdateProgram(){
    return updateProgramNull;

  } //  End of the isNullUpdateProgram()


  /** Retrieves the value of the UPDATE_USER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public String getUpdateUser()
  {
      if (this.updateUser == null) {
          return "";
      } else if (this.updateUser.equals("null")) {
          return "";
      } else {
        return this.updateUser;
      }

  } //  End of getUpdateUser()


  /** Sets a value to the UPDATE_USER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);

  } //  End of setUpdateUser(String _updateUser)


  /** Sets a NULL value to the UPDATE_USER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;

  } //  End of setNullUpdateUser()


  /** Tells if the current value of the UPDATE_USER column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullUpdateUser(){
    return updateUserNull;

  } //  End of the isNullUpdateUser()


  /** Retrieves the value of the CREATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public Timestamp getCreateDateTs()
  {
    return this.createDateTs;

  } //  End of getCreateDateTs()


  /** Sets a value to the CREATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setCreateDateTs(Timestamp _createDateTs)
  {
    this.createDateTs = _createDateTs;
    this.createDateTsModified = true;
    this.createDateTsNull = (this.createDateTs == null);

  } //  End of setCreateDateTs(Timestamp _createDateTs)


  /** Sets a NULL value to the CREATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullCreateDateTs()
  {
    this.createDateTs = null;
    this.createDateTsModified = true;
    this.createDateTsNull = true;

  } //  End of setNullCreateDateTs()


  /** Tells if the current value of the CREATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullCreateDateTs(){
    return createDateTsNull;

  } //  End of the isNullCreateDateTs()


  /** Retrieves the value of the UPDATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public Timestamp getUpdateDateTs()
  {
    return this.updateDateTs;

  } //  End of getUpdateDateTs()


  /** Sets a value to the UPDATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setUpdateDateTs(Timestamp _updateDateTs)
  {
    this.updateDateTs = _updateDateTs;
    this.updateDateTsModified = true;
    this.updateDateTsNull = (this.updateDateTs == null);

  } //  End of setUpdateDateTs(Timestamp _updateDateTs)


  /** Sets a NULL value to the UPDATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullUpdateDateTs()
  {
    this.updateDateTs = null;
    this.updateDateTsModified = true;
    this.updateDateTsNull = true;

  } //  End of setNullUpdateDateTs()


  /** Tells if the current value of the UPDATE_DATE_TS column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullUpdateDateTs(){
    return updateDateTsNull;

  } //  End of the isNullUpdateDateTs()


  /** Retrieves the value of the OPTIMIST_LOCK column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public long getOptimistLock()
  {
    return this.optimistLock;

  } //  End of getOptimistLock()


  /** Sets a value to the OPTIMIST_LOCK column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;

  } //  End of setOptimistLock(long _optimistLock)


  /** Sets a NULL value to the OPTIMIST_LOCK column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;

  } //  End of setNullOptimistLock()


  /**

  * Executes a 'sum' function over the column OPTIMIST_LOCK
  * of the table CENBDT_CARACTERES_NO_UTF_8 using 'where' like clause

  */
  public static double sumOptimistLock(Connection _connection, String _where)
  throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

  } //  End of sumOptimistLock(Connection _connection, String _where)


  /** Tells if the current value of the OPTIMIST_LOCK column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullOptimistLock(){
    return optimistLockNull;

  } //  End of the isNullOptimistLock()


  /** Retrieves the value of the CARACTER_ORIGINAL column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public String getCaracterOriginal()
  {
      if (this.caracterOriginal == null) {
          return "";
      } else if (this.caracterOriginal.equals("null")) {
          return "";
      } else {
        return this.caracterOriginal;
      }

  } //  End of getCaracterOriginal()


  /** Sets a value to the CARACTER_ORIGINAL column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setCaracterOriginal(String _caracterOriginal)
  {
    this.caracterOriginal = _caracterOriginal;
    this.caracterOriginalModified = true;
    this.caracterOriginalNull = (this.caracterOriginal == null);

  } //  End of setCaracterOriginal(String _caracterOriginal)


  /** Sets a NULL value to the CARACTER_ORIGINAL column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullCaracterOriginal()
  {
    this.caracterOriginal = null;
    this.caracterOriginalModified = true;
    this.caracterOriginalNull = true;

  } //  End of setNullCaracterOriginal()


  /** Tells if the current value of the CARACTER_ORIGINAL column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullCaracterOriginal(){
    return caracterOriginalNull;

  } //  End of the isNullCaracterOriginal()


  /** Retrieves the value of the CARACTER_REEMPLAZO column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public String getCaracterReemplazo()
  {
      if (this.caracterReemplazo == null) {
          return "";
      } else if (this.caracterReemplazo.equals("null")) {
          return "";
      } else {
        return this.caracterReemplazo;
      }

  } //  End of getCaracterReemplazo()


  /** Sets a value to the CARACTER_REEMPLAZO column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setCaracterReemplazo(String _caracterReemplazo)
  {
    this.caracterReemplazo = _caracterReemplazo;
    this.caracterReemplazoModified = true;
    this.caracterReemplazoNull = (this.caracterReemplazo == null);

  } //  End of setCaracterReemplazo(String _caracterReemplazo)


  /** Sets a NULL value to the CARACTER_REEMPLAZO column of this row of the table CENBDT_CARACTERES_NO_UTF_8 */
  public void setNullCaracterReemplazo()
  {
    this.caracterReemplazo = null;
    this.caracterReemplazoModified = true;
    this.caracterReemplazoNull = true;

  } //  End of setNullCaracterReemplazo()


  /** Tells if the current value of the CARACTER_REEMPLAZO column of this row of the table CENBDT_CARACTERES_NO_UTF_8 is undefined */
  public boolean isNullCaracterReemplazo(){
    return caracterReemplazoNull;

  } //  End of the isNullCaracterReemplazo()


  /** Returns a copy of this table row */
  public CenbdtCaracteresNoUtf8 copy()
  {
    CenbdtCaracteresNoUtf8 newObj = new CenbdtCaracteresNoUtf8();

    if (this.idCaracterNull){
        newObj.setNullIdCaracter();
    }else{
        newObj.setIdCaracter(getIdCaracter());
    } //  End of if (this.idCaracterNull)

    if (this.updateProgramNull){
        newObj.setNullUpdateProgram();
    }else{
        newObj.setUpdateProgram(getUpdateProgram());
    } //  End of if (this.updateProgramNull)

    if (this.updateUserNull){
        newObj.setNullUpdateUser();
    }else{
        newObj.setUpdateUser(getUpdateUser());
    } //  End of if (this.updateUserNull)

    if (this.createDateTsNull){
        newObj.setNullCreateDateTs();
    }else{
        newObj.setCreateDateTs(getCreateDateTs());
    } //  End of if (this.createDateTsNull)

    if (this.updateDateTsNull){
        newObj.setNullUpdateDateTs();
    }else{
        newObj.setUpdateDateTs(getUpdateDateTs());
    } //  End of if (this.updateDateTsNull)

    if (this.optimistLockNull){
        newObj.setNullOptimistLock();
    }else{
        newObj.setOptimistLock(getOptimistLock());
    } //  End of if (this.optimistLockNull)

    if (this.caracterOriginalNull){
        newObj.setNullCaracterOriginal();
    }else{
        newObj.setCaracterOriginal(getCaracterOriginal());
    } //  End of if (this.caracterOriginalNull)

    if (this.caracterReemplazoNull){
        newObj.setNullCaracterReemplazo();
    }else{
        newObj.setCaracterReemplazo(getCaracterReemplazo());
    } //  End of if (this.caracterReemplazoNull)

      return newObj;

  } //  End of copy()


  /** Sets all modified flags to false */
  protected void resetModifiedFlags()
  {
    this.idCaracterModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.createDateTsModified = false;
    this.updateDateTsModified = false;
    this.optimistLockModified = false;
    this.caracterOriginalModified = false;
    this.caracterReemplazoModified = false;

  } //  End of resetModifiedFlags()


  /** Sets all modified flags to true */
  protected void setModifiedFlags()
  {
    this.idCaracterModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.createDateTsModified = true;
    this.updateDateTsModified = true;
    this.optimistLockModified = true;
    this.caracterOriginalModified = true;
    this.caracterReemplazoModified = true;

  } //  End of setModifiedFlags()


  /****************************************************************************
   * This method is totally dynamic, so it builds the SQL query with only the
   * modified columns. It returns true if the row was inserted!
   ****************************************************************************/
  public boolean insert(Connection _connection)
  throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(136);
    StringBuffer strValues = new StringBuffer(24);

    char cFirstTime = ' ';
    if (this.idCaracterModified){
      strColumns.append(cFirstTime).append('"').append("ID_CARACTER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.idCaracterModified)
    if (this.updateProgramModified){
      strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.updateProgramModified)
    if (this.updateUserModified){
      strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.updateUserModified)
    if (this.createDateTsModified){
      strColumns.append(cFirstTime).append('"').append("CREATE_DATE_TS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.createDateTsModified)
    if (this.updateDateTsModified){
      strColumns.append(cFirstTime).append('"').append("UPDATE_DATE_TS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.updateDateTsModified)
    if (this.caracterOriginalModified){
      strColumns.append(cFirstTime).append('"').append("CARACTER_ORIGINAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.caracterOriginalModified)
    if (this.caracterReemplazoModified){
      strColumns.append(cFirstTime).append('"').append("CARACTER_REEMPLAZO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } //   End of if (this.caracterReemplazoModified)
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_CARACTERES_NO_UTF_8(")
               .append(strColumns).append(") VALUES (")
               .append(strValues).append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try{

        ps = _connection.prepareStatement(strSentence.toString());

        if (this.idCaracterModified){
            if (this.idCaracterNull){
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCaracter);
            } // End of if (this.idCaracterNull)
            iIndex++;
        }// End of if (this.idCaracterModified)
        if (this.updateProgramModified){
            if (this.updateProgramNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            } // End of if (this.updateProgramNull)
            iIndex++;
        }// End of if (this.updateProgramModified)
        if (this.updateUserModified){
            if (this.updateUserNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            } // End of if (this.updateUserNull)
            iIndex++;
        }// End of if (this.updateUserModified)
        if (this.createDateTsModified){
            if (this.createDateTsNull){
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, this.createDateTs);
            } // End of if (this.createDateTsNull)
            iIndex++;
        }// End of if (this.createDateTsModified)
        if (this.updateDateTsModified){
            if (this.updateDateTsNull){
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, this.updateDateTs);
            } // End of if (this.updateDateTsNull)
            iIndex++;
        }// End of if (this.updateDateTsModified)
        if (this.caracterOriginalModified){
            if (this.caracterOriginalNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.caracterOriginal);
            } // End of if (this.caracterOriginalNull)
            iIndex++;
        }// End of if (this.caracterOriginalModified)
        if (this.caracterReemplazoModified){
            if (this.caracterReemplazoNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.caracterReemplazo);
            } // End of if (this.caracterReemplazoNull)
            iIndex++;
        }// End of if (this.caracterReemplazoModified)
        ps.setLong(iIndex, 1L); // First value for the 'optimistLock' attribute
        setOptimistLock(1L);


        ps.executeUpdate();

    } finally {
        if (ps != null){
            ps.close();
        }
    }
        resetModifiedFlags();

    return true;

  } //  End of insert(Connection _connection)


  /*
   * This method inserts ALL THE COLUMNS in the table.
   * It returns true if the row is inserted!
   */
  public boolean insertAll(Connection _connection)
  throws SQLException
  {
      PreparedStatement ps = null;
      int iIndex = 1;

      try{

          ps = _connection.prepareStatement(SQL_INSERT_ALL);

          if (this.idCaracterNull){
              ps.setNull(iIndex, Types.NUMERIC);
          } else {
              ps.setLong(iIndex, this.idCaracter);
          } // End of if (this.idCaracterNull)
          iIndex++;

          if (this.updateProgramNull){
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, this.updateProgram);
          } // End of if (this.updateProgramNull)
          iIndex++;

          if (this.updateUserNull){
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, this.updateUser);
          } // End of if (this.updateUserNull)
          iIndex++;

          if (this.createDateTsNull){
              ps.setNull(iIndex, Types.TIMESTAMP);
          } else {
              ps.setTimestamp(iIndex, new Timestamp(this.createDateTs.getTime()));
          } // End of if (this.createDateTsNull)
          iIndex++;

          if (this.updateDateTsNull){
              ps.setNull(iIndex, Types.TIMESTAMP);
          } else {
              ps.setTimestamp(iIndex, new Timestamp(this.updateDateTs.getTime()));
          } // End of if (this.updateDateTsNull)
          iIndex++;

          if (this.caracterOriginalNull){
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, this.caracterOriginal);
          } // End of if (this.caracterOriginalNull)
          iIndex++;

          if (this.caracterReemplazoNull){
              ps.setNull(iIndex, Types.VARCHAR);
          } else {
              ps.setString(iIndex, this.caracterReemplazo);
          } // End of if (this.caracterReemplazoNull)
          iIndex++;

          ps.setLong(iIndex, 1L); // First value for the 'optimistLock' attribute
          setOptimistLock(1L);

          ps.executeUpdate();

      } finally {
          if (ps != null){
              ps.close();
          }
      }

      resetModifiedFlags();

      return true;

  } //   End of insertAll(Connection _connection)


  /*
   * This method is totally dynamic, so it builds the SQL query with only the
   * modified columns.
   * It returns true if the row was updated! and throws
   * a GcgcCorruptedRegisterException, if the optimistlock fails.
   */
  public boolean update(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(152);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if (this.idCaracterModified){
      strSet.append(cFirstTime).append("ID_CARACTER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.idCaracterModified)
    if (this.updateProgramModified){
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.updateProgramModified)
    if (this.updateUserModified){
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.updateUserModified)
    if (this.createDateTsModified){
      strSet.append(cFirstTime).append("CREATE_DATE_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.createDateTsModified)
    if (this.updateDateTsModified){
      strSet.append(cFirstTime).append("UPDATE_DATE_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.updateDateTsModified)
    if (this.caracterOriginalModified){
      strSet.append(cFirstTime).append("CARACTER_ORIGINAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.caracterOriginalModified)
    if (this.caracterReemplazoModified){
      strSet.append(cFirstTime).append("CARACTER_REEMPLAZO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End of if (this.caracterReemplazoModified)
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate){

        StringBuffer strSentence = new StringBuffer(78 + strSet.length());
        strSentence.append("UPDATE CENBDT_CARACTERES_NO_UTF_8 SET ")
                   .append(strSet)
                   .append(" WHERE ID_CARACTER=? AND ")
                   .append("OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;

        try{
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (this.idCaracterModified){
                if (this.idCaracterNull){
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idCaracter);
                } // End of if (this.idCaracterNull)
                iIndex++;
            } // End of if (this.idCaracterModified)
            if (this.updateProgramModified){
                if (this.updateProgramNull){
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.updateProgram);
                } // End of if (this.updateProgramNull)
                iIndex++;
            } // End of if (this.updateProgramModified)
            if (this.updateUserModified){
                if (this.updateUserNull){
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.updateUser);
                } // End of if (this.updateUserNull)
                iIndex++;
            } // End of if (this.updateUserModified)
            if (this.createDateTsModified){
                if (this.createDateTsNull){
                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    psUpdate.setTimestamp(iIndex, this.createDateTs);
                } // End of if (this.createDateTsNull)
                iIndex++;
            } // End of if (this.createDateTsModified)
            if (this.updateDateTsModified){
                if (this.updateDateTsNull){
                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    psUpdate.setTimestamp(iIndex, this.updateDateTs);
                } // End of if (this.updateDateTsNull)
                iIndex++;
            } // End of if (this.updateDateTsModified)
            if (this.caracterOriginalModified){
                if (this.caracterOriginalNull){
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.caracterOriginal);
                } // End of if (this.caracterOriginalNull)
                iIndex++;
            } // End of if (this.caracterOriginalModified)
            if (this.caracterReemplazoModified){
                if (this.caracterReemplazoNull){
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.caracterReemplazo);
                } // End of if (this.caracterReemplazoNull)
                iIndex++;
            } // End of if (this.caracterReemplazoModified)
            if (this.optimistLock < 99L){
                lNextOptimistLock = this.optimistLock + 1L;
            } else {
                lNextOptimistLock = 1L;
            } // End of if (this.optimistLock < 99L
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, this.idCaracter);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);

            if (psUpdate.executeUpdate() == 0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CARACTERES_NO_UTF_8");
            }// End of if (psUpdate.executeUpdate() == 0)

        } finally {
            if (psUpdate != null){
                psUpdate.close();
            }
        }

        setOptimistLock(lNextOptimistLock);

        resetModifiedFlags();


    } // End of if (hasColumnToUpdate

    return true;


  } //  End of update(Connection _connection)


  /**
   * This method deletes the current object from the database
   * It returns true if the delete has had success! and throws
   * a GcgcCorruptedRegisterException, if the optimistlock fails.
   */
  public boolean delete(Connection _connection)
  throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try{
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, this.idCaracter);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);

        if (ps.executeUpdate() == 0){
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CARACTERES_NO_UTF_8");
        } // End of if (ps.executeUpdate() == 0)

    } finally{
        if (ps != null){
            ps.close();
        }
    }

    setModifiedFlags();

    return true;

  } //  End of delete(Connection _connection)


  /** Creates a new CenbdtCaracteresNoUtf8 object and fill it with the desired row from the database */
  public static CenbdtCaracteresNoUtf8 read(Connection _connection, long _idCaracter)
  throws SQLException
  {
    CenbdtCaracteresNoUtf8 refCenbdtCaracteresNoUtf8 = new CenbdtCaracteresNoUtf8();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCaracter);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if (rs.next()){
        refCenbdtCaracteresNoUtf8.loadResultSet(rs);
    } else {
        refCenbdtCaracteresNoUtf8 = null;
    } // End of if (rs.next())
    ps.close();

    return refCenbdtCaracteresNoUtf8;

} //  End of read(Connection _connection, long _idCaracter)


  /** Loads this object from a result set */
  public void loadResultSet(ResultSet _rs)
  throws SQLException
  {
    this.idCaracter = _rs.getLong("ID_CARACTER");
    this.idCaracterNull = _rs.wasNull();

      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull();

      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull();

      if (_rs.getTimestamp("CREATE_DATE_TS") != null){
          this.createDateTs = _rs.getTimestamp("CREATE_DATE_TS");
      } else {
          this.createDateTs = null;
      } // End of if (_rs.getTimestamp("CREATE_DATE_TS") != null)
      this.createDateTsNull = _rs.wasNull();

      if (_rs.getTimestamp("UPDATE_DATE_TS") != null){
          this.updateDateTs = _rs.getTimestamp("UPDATE_DATE_TS");
      } else {
          this.updateDateTs = null;
      } // End of if (_rs.getTimestamp("UPDATE_DATE_TS") != null)
      this.updateDateTsNull = _rs.wasNull();

    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();

      this.caracterOriginal = _rs.getString("CARACTER_ORIGINAL");
      this.caracterOriginalNull = _rs.wasNull();

      this.caracterReemplazo = _rs.getString("CARACTER_REEMPLAZO");
      this.caracterReemplazoNull = _rs.wasNull();

    resetModifiedFlags();

  } //  End of loadResultSet(ResultSet _rs)


  /******************************************************************************
   * Returns a Vector array containing Objects of the CenbdtCaracteresNoUtf8 class
   * which satisfies the search criteria.
   ******************************************************************************/
  public static Vector search(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_CARACTERES_NO_UTF_8 ";

    if (_where != null && _where.trim().length() > 0){
        query += "WHERE " + _where + " ";
    } // End of if (_where != null && _where.trim().length() > 0)

    if (_sort != null && _sort.trim().length() > 0){
        query += " ORDER BY " + _sort + " ";
    } // End of if (_sort != null && _sort.trim().length() > 0)

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);

    Vector myCenbdtCaracteresNoUtf8es = new Vector();

    while(ls_rs.next()){
      CenbdtCaracteresNoUtf8 myCenbdtCaracteresNoUtf8 = new CenbdtCaracteresNoUtf8();
      myCenbdtCaracteresNoUtf8.loadResultSet(ls_rs);
      myCenbdtCaracteresNoUtf8es.addElement(myCenbdtCaracteresNoUtf8);
    } //  End of while(ls_rs.next())

    ls_rs.close();
    myStatement.close();

    return myCenbdtCaracteresNoUtf8es;

  } //  End of search(Connection _connection, String _where, String _sort)


  /******************************************************************************
   * Returns a Iterator array containing Objects of the CenbdtCaracteresNoUtf8 class
   * which satisfies the search criteria.
   ******************************************************************************/
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM CENBDT_CARACTERES_NO_UTF_8 ";

    if (_where != null && _where.trim().length() > 0){
        query += "WHERE " + _where + " ";
    } // End of if (_where != null && _where.trim().length() > 0)

    if (_sort != null && _sort.trim().length() > 0){
        query += " ORDER BY " + _sort + " ";
    } // End of if (_sort != null && _sort.trim().length() > 0)

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);

    ISQLIterator itCenbdtCaracteresNoUtf8es = new CenbdtCaracteresNoUtf8.SQLIterator(ls_rs);

    return itCenbdtCaracteresNoUtf8es;

  } //  End of searchIterator(Connection _connection, String _where, String _sort)


  /** Executes a 'count' query using 'where' like clause */
  public static long countByCriteria(Connection _connection, String _where)
  throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CARACTERES_NO_UTF_8 ";

    if (_where != null && _where.trim().length() > 0){
        query += "WHERE " + _where + " ";
    } // End of if (_where != null && _where.trim().length() > 0)

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;

  } //  End of countByCriteria(Connection _connection, String _where)


  /** Executes a 'sum' query using 'where' like clause */
  private static double sumByCriteria(Connection _connection,
                                      String _where,
                                      String _columnName)
  throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CARACTERES_NO_UTF_8 ";

    if (_where != null && _where.trim().length() > 0){
        query += "WHERE " + _where + " ";
    } // End of if (_where != null && _where.trim().length() > 0)

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;

  } //  End of sumByCriteria(Connection _connection, String _where)


  /** Useful private method for some 'by criteria' methods */
  private static Object functionByCriteria(Connection _connection,
                                      String _where,
                                      String _columnName,
                                      String _function)
  throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CARACTERES_NO_UTF_8 ";

    if (_where != null && _where.trim().length() > 0){
        query += "WHERE " + _where + " ";
    } // End of if (_where != null && _where.trim().length() > 0)

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);

    Object obj_result = null;

    if (ls_rs.next()){
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal){
            // We apparently got a numeric result, so convert this result to Double type.
            obj_result = new Double(((BigDecimal) obj_result).doubleValue());
        } else if (obj_result instanceof Timestamp) {
            // We apparently got a datetime result, so convert this result to sql.Date type
            obj_result = new Date(((Timestamp) obj_result).getTime());
        } // End of if (obj_result instanceof BigDecimal)
    } // End of if (ls_rs.next())

    ls_rs.close();
    myStatement.close();

    return obj_result;

  } //  End of functionByCriteria(Connection _connection, String _where)


  /** Executes a 'max' query using 'where' like clause */
  public static Object maxByCriteria(Connection _connection,
                                      String _where,
                                      String _columnName)
  throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MAX");

  } //  End of maxByCriteria(Connection _connection, String _where)


  /** Executes a 'min' query using 'where' like clause */
  public static Object minByCriteria(Connection _connection,
                                      String _where,
                                      String _columnName)
  throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MIN");

  } //  End of minByCriteria(Connection _connection, String _where)


  /** Assigns an unique number value to the primary key column (ID_CARACTER
   * of the table CENBDT_CARACTERES_NO_UTF_8 )
   */
  public void newId(Connection _connection)
  throws SQLException
  {
      ResultSet rs = null;
      Statement st = null;

      try{
          st = _connection.createStatement();
          rs = st.executeQuery("SELECT CENBDT_SEQ_CARACTERES_NO_UTF_8.NEXTVAL FROM DUAL");
          if (rs.next()){
              setIdCaracter(rs.getLong(1));
          } // End of if (rs.next())
          rs.close();
      } finally {
          if (st != null){
              st.close();
          }
      }


  } //  End of newId(Connection _connection)


  /** Assigns an unique number value to the primary key column (ID_CARACTER
   * of the table CENBDT_CARACTERES_NO_UTF_8 )
   * This method gets a connection from the Pools
   */
  public void newId()
  throws SQLException
  {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
          conn = refPool.getConnection();
          newId(conn);
      } finally {
          if (conn != null){
              refPool.freeConnection(conn);
          } // End of if (conn != null){
      }

  } //  End of newId()



  /*****************************************************************************************
   * This class is used to iterate over the results of a query using Iterator paradigm
   * User MUST close the iterator!
   ****************************************************************************************/
  protected static class SQLIterator implements ISQLIterator
  {
   /** Attribute that stores the ResultSet to iterate over */
   ResultSet rs;

   /** Attribute that stores the 'next element' status */
   boolean ne;

   /** Public constructor */
   public SQLIterator(ResultSet _rs)
   throws SQLException
   {
    rs = _rs;
    ne = rs.next();

   } //  End of public SQLIterator(ResultSet _rs)

   /**
    * Method for checking if there is more rows available from
    * the ResultSet.
    */
   public boolean hasNext()
   throws SQLException
   {
    return ne;

   } //  End of public boolean hasNext()

   /**
    * Returns the next element from a iteration.
    */
   public Object next()
   throws SQLException
   {
    if (hasNext()){

        CenbdtCaracteresNoUtf8 myCenbdtCaracteresNoUtf8 = new CenbdtCaracteresNoUtf8();
        myCenbdtCaracteresNoUtf8.loadResultSet(rs);
        ne = rs.next();

        return myCenbdtCaracteresNoUtf8;

    } else {

        throw new NoSuchElementException();
    }

   } //  End of public Object next()

   /*
    * Close the objects associated with this iterator
    */
   public void close()
   throws SQLException
   {
    rs.getStatement().close();
    rs.close();

   } //  End of public void close()

  } //  End of protected static class SQLIterator

}
