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
 * This class have the information of the CenmanGrupoAlmacenListaes and give access to the database when you want to insert, update, delete or read.
 */
public class CenmanGrupoAlmacenLista {

  /** SQL Sentence to Insert all the columns in the database */
  private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_GRUPO_ALMACEN_LISTA(ID_GRUPO_ALMACEN_LISTA,ID_GRUPO_ALMACEN,ID_ALMACEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  
  /** SQL Sentence to Delete a CenmanGrupoAlmacenLista from the database */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN_LISTA=? AND OPTIMIST_LOCK=?";

  /** SQL Sentence to read a CenmanGrupoAlmacenLista* from the database */
  private static final String SQL_READ = "SELECT * FROM CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN_LISTA=?";

  /** attribute for the database column 'ID_GRUPO_ALMACEN_LISTA'. */
  private long idGrupoAlmacenLista;
  private boolean idGrupoAlmacenListaNull=true;
  private boolean idGrupoAlmacenListaModified=false;

  /** attribute for the database column 'ID_GRUPO_ALMACEN'. */
  private long idGrupoAlmacen;
  private boolean idGrupoAlmacenNull=true;
  private boolean idGrupoAlmacenModified=false;

  /** attribute for the database column 'ID_ALMACEN'. */
  private long idAlmacen;
  private boolean idAlmacenNull=true;
  private boolean idAlmacenModified=false;

  /** attribute for the database column 'CREATE_DATE'. */
  private Date createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;

  /** attribute for the database column 'UPDATE_DATE'. */
  private Date updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  /** attribute for the database column 'UPDATE_USER'. */
  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  /** attribute for the database column 'UPDATE_PROGRAM'. */
  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  /** attribute for the database column 'OPTIMIST_LOCK'. */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;


  /** This is the default and only constructor of the object. */
  public CenmanGrupoAlmacenLista() {
  }


  /**
   *  Method that obtains the value of the attribute idGrupoAlmacenLista.<BR><BR>
   * @return long : This is the representation of the column which refer to idGrupoAlmacenLista
   */
  public long getIdGrupoAlmacenLista() { return idGrupoAlmacenLista; }


  /**
   *  Method that sets the value of the attribute idGrupoAlmacenLista.<BR><BR>
   * @param long : This is the representation of the column which refer to idGrupoAlmacenLista
   */
  public void setIdGrupoAlmacenLista(long _idGrupoAlmacenLista) { 
    idGrupoAlmacenLista=_idGrupoAlmacenLista; 
    idGrupoAlmacenListaModified=true; idGrupoAlmacenListaNull=false; 
  }


  /**
   *  Method that sets the value of the attribute idGrupoAlmacenLista to null.<BR><BR>
   */
  public void setNullIdGrupoAlmacenLista() { 
    idGrupoAlmacenLista=0;
    idGrupoAlmacenListaModified=true; idGrupoAlmacenListaNull=true; 
  }

  /**
   *  Method that obtains the sum of the attribute idGrupoAlmacenLista from all
   *   of CenmanGrupoAlmacenListaes that fill the criterea.<BR>
   * @param _connection This is the connection to the database.
   * @param _where This is a String to know the criterea to filter the sum.
   * @return double : This is the sum of values of all CenmanGrupoAlmacenListaes that fill the criterea
   * @exception SQLException This exception is launched if there are an
   *                         error in the database connection.
   */
  public static double sumIdGrupoAlmacenLista(Connection _connection,String _where)
                            throws SQLException {
    return sumByCriteria(_connection,_where,"ID_GRUPO_ALMACEN_LISTA");
  }
  
  /**
   * Method that indicate if the attribute idGrupoAlmacenLista is setted to null.<BR>
   *
   * @return boolean : true if idGrupoAlmacenLista is setted to null.
   */
  public boolean isNullIdGrupoAlmacenLista() {
    return idGrupoAlmacenListaNull;
  }



  /**
   *  Method that obtains the value of the attribute idGrupoAlmacen.<BR><BR>
   * @return long : This is the representation of the column which refer to idGrupoAlmacen
   */
  public long getIdGrupoAlmacen() { return idGrupoAlmacen; }


  /**
   *  Method that sets the value of the attribute idGrupoAlmacen.<BR><BR>
   * @param long : This is the representation of the column which refer to idGrupoAlmacen
   */
  public void setIdGrupoAlmacen(long _idGrupoAlmacen) { 
    idGrupoAlmacen=_idGrupoAlmacen; 
    idGrupoAlmacenModified=true; idGrupoAlmacenNull=false; 
  }


  /**
   *  Method that sets the value of the attribute idGrupoAlmacen to null.<BR><BR>
   */
  public void setNullIdGrupoAlmacen() { 
    idGrupoAlmacen=0;
    idGrupoAlmacenModified=true; idGrupoAlmacenNull=true; 
  }

  /**
   *  Method that obtains the sum of the attribute idGrupoAlmacen from all
   *   of CenmanGrupoAlmacenListaes that fill the criterea.<BR>
   * @param _connection This is the connection to the database.
   * @param _where This is a String to know the criterea to filter the sum.
   * @return double : This is the sum of values of all CenmanGrupoAlmacenListaes that fill the criterea
   * @exception SQLException This exception is launched if there are an
   *                         error in the database connection.
   */
  public static double sumIdGrupoAlmacen(Connection _connection,String _where)
                            throws SQLException {
    return sumByCriteria(_connection,_where,"ID_GRUPO_ALMACEN");
  }
  
  /**
   * Method that indicate if the attribute idGrupoAlmacen is setted to null.<BR>
   *
   * @return boolean : true if idGrupoAlmacen is setted to null.
   */
  public boolean isNullIdGrupoAlmacen() {
    return idGrupoAlmacenNull;
  }



  /**
   *  Method that obtains the value of the attribute idAlmacen.<BR><BR>
   * @return long : This is the representation of the column which refer to idAlmacen
   */
  public long getIdAlmacen() { return idAlmacen; }


  /**
   *  Method that sets the value of the attribute idAlmacen.<BR><BR>
   * @param long : This is the representation of the column which refer to idAlmacen
   */
  public void setIdAlmacen(long _idAlmacen) { 
    idAlmacen=_idAlmacen; 
    idAlmacenModified=true; idAlmacenNull=false; 
  }


  /**
   *  Method that sets the value of the attribute idAlmacen to null.<BR><BR>
   */
  public void setNullIdAlmacen() { 
    idAlmacen=0;
    idAlmacenModified=true; idAlmacenNull=true; 
  }

  /**
   *  Method that obtains the sum of the attribute idAlmacen from all
   *   of CenmanGrupoAlmacenListaes that fill the criterea.<BR>
   * @param _connection This is the connection to the database.
   * @param _where This is a String to know the criterea to filter the sum.
   * @return double : This is the sum of values of all CenmanGrupoAlmacenListaes that fill the criterea
   * @exception SQLException This exception is launched if there are an
   *                         error in the database connection.
   */
  public static double sumIdAlmacen(Connection _connection,String _where)
                            throws SQLException {
    return sumByCriteria(_connection,_where,"ID_ALMACEN");
  }
  
  /**
   * Method that indicate if the attribute idAlmacen is setted to null.<BR>
   *
   * @return boolean : true if idAlmacen is setted to null.
   */
  public boolean isNullIdAlmacen() {
    return idAlmacenNull;
  }



  /**
   *  Method that obtains the value of the attribute createDate.<BR><BR>
   * @return Date : This is the representation of the column which refer to createDate
   */
  public Date getCreateDate() { return createDate; }


  /**
   *  Method that sets the value of the attribute createDate.<BR>
   *  The time are deleted.<BR><BR>
   * @param Date : This is the representation of the column which refer to createDate
   */
  public void setCreateDate(Date _createDate) { 
    createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified=true; createDateNull=(createDate==null); 
  }
  
  /**
   * Method that sets the value of the attribute createDate.<BR>
   * <BR>The time are conserved.<BR><BR>
   * @param Date : This is the representation of the column which refer to createDate
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate=_createDate;
    createDateModified=true; createDateNull=(createDate==null);
  }


  /**
   *  Method that sets the value of the attribute createDate to null.<BR><BR>
   */
  public void setNullCreateDate() { 
    createDate=null;
    createDateModified=true; createDateNull=true; 
  }


  /**
   * Method that indicate if the attribute createDate is setted to null.<BR>
   *
   * @return boolean : true if createDate is setted to null.
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }


  /**
   *  Method that obtains the value of the attribute updateDate.<BR><BR>
   * @return Date : This is the representation of the column which refer to updateDate
   */
  public Date getUpdateDate() { return updateDate; }


  /**
   *  Method that sets the value of the attribute updateDate.<BR>
   *  The time are deleted.<BR><BR>
   * @param Date : This is the representation of the column which refer to updateDate
   */
  public void setUpdateDate(Date _updateDate) { 
    updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified=true; updateDateNull=(updateDate==null); 
  }
  
  /**
   * Method that sets the value of the attribute updateDate.<BR>
   * <BR>The time are conserved.<BR><BR>
   * @param Date : This is the representation of the column which refer to updateDate
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate=_updateDate;
    updateDateModified=true; updateDateNull=(updateDate==null);
  }


  /**
   *  Method that sets the value of the attribute updateDate to null.<BR><BR>
   */
  public void setNullUpdateDate() { 
    updateDate=null;
    updateDateModified=true; updateDateNull=true; 
  }


  /**
   * Method that indicate if the attribute updateDate is setted to null.<BR>
   *
   * @return boolean : true if updateDate is setted to null.
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }


  /**
   *  Method that obtains the value of the attribute updateUser.<BR><BR>
   * @return String : This is the representation of the column which refer to updateUser
   */
  public String getUpdateUser() { 
    if (updateUser == null) {
      return "";
    } else if (updateUser.equals("null")) {
      return "";
    } else {  
      return updateUser;
    }
  }


  /**
   *  Method that sets the value of the attribute updateUser.<BR><BR>
   * @param String : This is the representation of the column which refer to updateUser
   */
  public void setUpdateUser(String _updateUser) { 
    updateUser=_updateUser;
    updateUserModified=true; updateUserNull=(updateUser==null);
  }


  /**
   *  Method that sets the value of the attribute updateUser to null.<BR><BR>
   */
  public void setNullUpdateUser() { 
    updateUser=null; 
    updateUserModified=true; updateUserNull=true; 
  }


  /**
   * Method that indicate if the attribute updateUser is setted to null.<BR>
   *
   * @return boolean : true if updateUser is setted to null.
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }


  /**
   *  Method that obtains the value of the attribute updateProgram.<BR><BR>
   * @return String : This is the representation of the column which refer to updateProgram
   */
  public String getUpdateProgram() { 
    if (updateProgram == null) {
      return "";
    } else if (updateProgram.equals("null")) {
      return "";
    } else {  
      return updateProgram;
    }
  }


  /**
   *  Method that sets the value of the attribute updateProgram.<BR><BR>
   * @param String : This is the representation of the column which refer to updateProgram
   */
  public void setUpdateProgram(String _updateProgram) { 
    updateProgram=_updateProgram;
    updateProgramModified=true; updateProgramNull=(updateProgram==null);
  }


  /**
   *  Method that sets the value of the attribute updateProgram to null.<BR><BR>
   */
  public void setNullUpdateProgram() { 
    updateProgram=null; 
    updateProgramModified=true; updateProgramNull=true; 
  }


  /**
   * Method that indicate if the attribute updateProgram is setted to null.<BR>
   *
   * @return boolean : true if updateProgram is setted to null.
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }



  /**
   *  Method that obtains the value of the attribute optimistLock.<BR><BR>
   * @return long : This is the representation of the column which refer to optimistLock
   */
  public long getOptimistLock() { return optimistLock; }


  /**
   *  Method that sets the value of the attribute optimistLock.<BR><BR>
   * @param long : This is the representation of the column which refer to optimistLock
   */
  public void setOptimistLock(long _optimistLock) { 
    optimistLock=_optimistLock; 
    optimistLockModified=true; optimistLockNull=false; 
  }


  /**
   *  Method that sets the value of the attribute optimistLock to null.<BR><BR>
   */
  public void setNullOptimistLock() { 
    optimistLock=0;
    optimistLockModified=true; optimistLockNull=true; 
  }

  /**
   *  Method that obtains the sum of the attribute optimistLock from all
   *   of CenmanGrupoAlmacenListaes that fill the criterea.<BR>
   * @param _connection This is the connection to the database.
   * @param _where This is a String to know the criterea to filter the sum.
   * @return double : This is the sum of values of all CenmanGrupoAlmacenListaes that fill the criterea
   * @exception SQLException This exception is launched if there are an
   *                         error in the database connection.
   */
  public static double sumOptimistLock(Connection _connection,String _where)
                            throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  
  /**
   * Method that indicate if the attribute optimistLock is setted to null.<BR>
   *
   * @return boolean : true if optimistLock is setted to null.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Method that return a copy of the object applied to this method.<BR>
   *
   * @return CenmanGrupoAlmacenLista : The Copy of this object.
   */
  public CenmanGrupoAlmacenLista copy() {
    CenmanGrupoAlmacenLista newObj = new CenmanGrupoAlmacenLista();
    if (idGrupoAlmacenListaNull)
      newObj.setNullIdGrupoAlmacenLista();
    else
      newObj.setIdGrupoAlmacenLista(getIdGrupoAlmacenLista());
    if (idGrupoAlmacenNull)
      newObj.setNullIdGrupoAlmacen();
    else
      newObj.setIdGrupoAlmacen(getIdGrupoAlmacen());
    if (idAlmacenNull)
      newObj.setNullIdAlmacen();
    else
      newObj.setIdAlmacen(getIdAlmacen());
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
    return newObj;
  }

  /**
   * Method that reset all the flags of modificated columns.<BR>
   */
  protected void resetModifiedFlags() {
    idGrupoAlmacenListaModified=false;
    idGrupoAlmacenModified=false;
    idAlmacenModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
    optimistLockModified=false;
  }
  
  /**
   * Method that set all the flags of modificated columns.<BR>
   */
  protected void setModifiedFlags() {
    idGrupoAlmacenListaModified=true;
    idGrupoAlmacenModified=true;
    idAlmacenModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
    optimistLockModified=true;
  }


  /**
   *  Method that generate the insert into the database, filling the
   *   columns that were setted by the developer, and put a default value to the
   *   columns that weren't filled.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @return boolean : This will return true if everything has been executed properly.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public boolean insert(Connection _connection)
                            throws SQLException {
    //Create buffers for composing the SQL Insertion Statement.
    StringBuffer strColumns = new StringBuffer(132);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    if (idGrupoAlmacenListaModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("ID_GRUPO_ALMACEN_LISTA");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idGrupoAlmacenModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("ID_GRUPO_ALMACEN");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idAlmacenModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("ID_ALMACEN");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      //Add the separator
      strColumns.append(cFirstTime);
      //Add the column name
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      //Add the separator
      strValues.append(cFirstTime);
      //Add the parameter indicador
      strValues.append('?');
      cFirstTime = ',';
    }

    //Add the columns, separator and information for optimistLock
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    //Create one buffer for the full SQL Statement and append the pieces
    StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_GRUPO_ALMACEN_LISTA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    int iIndex=1;//Indicate the number of parameter record
    try {
      ps=_connection.prepareStatement(strSentence.toString());
      // Fill the modified values into the prepared SQL statement
      if (idGrupoAlmacenListaModified) {
        if (idGrupoAlmacenListaNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,idGrupoAlmacenLista);
        iIndex++;
      }

      if (idGrupoAlmacenModified) {
        if (idGrupoAlmacenNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,idGrupoAlmacen);
        iIndex++;
      }

      if (idAlmacenModified) {
        if (idAlmacenNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,idAlmacen);
        iIndex++;
      }

      if (createDateModified) {
        if (createDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,updateUser);
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,updateProgram);
        iIndex++;
      }

      // Add the next number of Lock optiminst
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      // Execute the statement
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   *  Method that generate the insert into the database, filling all
   *  columns with the information setted by the developer, and it put a
   *  null value into the columns that weren't filled.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @return boolean : This will return true if everything has been executed properly.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public boolean insertAll(Connection _connection)
                            throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;//Indicate the number of parameter record
    try {
      // Prepare the Insert Statement
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      // Filling all the parameter values into de SQL Statement
      if (idGrupoAlmacenListaNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idGrupoAlmacenLista);
      iIndex++;

      if (idGrupoAlmacenNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idGrupoAlmacen);
      iIndex++;

      if (idAlmacenNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idAlmacen);
      iIndex++;

      if (createDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      iIndex++;

      if (updateDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      iIndex++;

      if (updateUserNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,updateUser);
      iIndex++;

      if (updateProgramNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,updateProgram);
      iIndex++;

      // Add the next number of Lock optiminst
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      // Execute the statement
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   *  Method that generate the update into the database, filling the
   *  modified columns with the information setted by the developer, based on the
   *  primary keys of the register.<BR>
   *  The OptimistLock value of the register is compared with the value into
   *  the database; if both values are differents, the register was
   *  previously updated by other user and an exception is launched.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @return boolean : This will return true if everything has been executed properly.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   * @exception GcgcCorruptedRegisterException This exception is launched if there
   *                                         are not any record to update, in the case that is nedded
   *                                         compare the optimistLock values or to evade to update a
   *                                         register that was not basa on the primary keys of the table.
   */
  public boolean update(Connection _connection)
                            throws SQLException,
                                   GcgcCorruptedRegisterException {
    //Generate the SET part of the UPDATE statement
    StringBuffer strSet = new StringBuffer(148);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate=false;

    long lNextOptimistLock=1;
    if (idGrupoAlmacenListaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GRUPO_ALMACEN_LISTA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (idGrupoAlmacenModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_GRUPO_ALMACEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (idAlmacenModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ALMACEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true; 
    }

    //Add the optimistLock column
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    //Add the where part and the concurrence part
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(89+strSet.length());
      strSentence.append("UPDATE CENMAN_GRUPO_ALMACEN_LISTA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GRUPO_ALMACEN_LISTA=? AND OPTIMIST_LOCK=?");
      //Execute the sentence
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try {
        // Compose the update Statement and prepare the resulted Statement
        psUpdate=_connection.prepareStatement(strSentence.toString());

        // Filling the modified values into the prepared SQL statement
        if (idGrupoAlmacenListaModified) {
          if (idGrupoAlmacenListaNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idGrupoAlmacenLista);
          iIndex++;
        }

        if (idGrupoAlmacenModified) {
          if (idGrupoAlmacenNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idGrupoAlmacen);
          iIndex++;
        }

        if (idAlmacenModified) {
          if (idAlmacenNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idAlmacen);
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if (optimistLock<99)
          lNextOptimistLock=optimistLock+1;
        else
          lNextOptimistLock=1;
        // and Add the primary Key values / Lock Optimist
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idGrupoAlmacenLista);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Execute the Statement
        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_ALMACEN_LISTA");
      }
      // CloseThe resources
      finally {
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
   *  Method that generate the delete into the database, based on the
   *  primary keys of the register and the OptimistLock value.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @return boolean : This will return true if everything has been executed properly.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   * @exception GcgcCorruptedRegisterException This exception is launched if there
   *                                         are not any record to delete, in the case that is nedded
   *                                         compare the optimistLock values or to evade to delete a
   *                                         register that was not basa on the primary keys of the table.
   */
  public boolean delete(Connection _connection)
                            throws SQLException,
                                   GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;//Indicate the number of parameter record
    try {
      // Prepare the delete Statement
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idGrupoAlmacenLista);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_ALMACEN_LISTA");
    }
    finally {
      if (ps!=null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }


  /**
   * Method that read a register from the database and put the values into
   * a new CenmanGrupoAlmacenLista object.<BR>
   *
   * @param long : This is the representation of the column which refer to idGrupoAlmacenLista
   * @param _connection This is a connection used to the SQL sentence.
   * @return CenmanGrupoAlmacenLista : This return the information of
   *                                         one CenmanGrupoAlmacenLista, or null if it is not found.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static CenmanGrupoAlmacenLista read(Connection _connection, long _idGrupoAlmacenLista)
                                       throws SQLException {
    CenmanGrupoAlmacenLista refCenmanGrupoAlmacenLista= new CenmanGrupoAlmacenLista();
    PreparedStatement ps=null;
    int iIndex=1;//Indicate the number of parameter record
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idGrupoAlmacenLista);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanGrupoAlmacenLista.loadResultSet(rs);
    } else {
      refCenmanGrupoAlmacenLista=null;
    }
    ps.close();
    return (refCenmanGrupoAlmacenLista);
  }

  public void loadResultSet(ResultSet _rs) throws SQLException {
    idGrupoAlmacenLista=_rs.getLong("ID_GRUPO_ALMACEN_LISTA");
    idGrupoAlmacenListaNull=_rs.wasNull();
    idGrupoAlmacen=_rs.getLong("ID_GRUPO_ALMACEN");
    idGrupoAlmacenNull=_rs.wasNull();
    idAlmacen=_rs.getLong("ID_ALMACEN");
    idAlmacenNull=_rs.wasNull();
    if (_rs.getDate("CREATE_DATE")!=null) { 
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate=null;
    }
    createDateNull=_rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null) { 
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
   * Method that search information into the database and
   * put the result in a vector of CenmanGrupoAlmacenListaes objects.<BR>
   *
   * @return Vector : This return a vector of objects  CenmanGrupoAlmacenLista objects.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static Vector search(Connection _connection,String _where, String _sort) 
                  throws SQLException {
    // Strings for composing the SQL Statement
    String query="SELECT * FROM CENMAN_GRUPO_ALMACEN_LISTA ";

    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    if (_sort!=null && _sort.trim().length()>0) {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    // Compose the list Strings of qualifier and ResultSet for retreive and
    // fill the retreived information
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmanGrupoAlmacenListaes= new Vector();
    CenmanGrupoAlmacenLista myCenmanGrupoAlmacenLista;
    while (ls_rs.next()) {
      myCenmanGrupoAlmacenLista = new CenmanGrupoAlmacenLista();
      myCenmanGrupoAlmacenLista.loadResultSet(ls_rs);
      // Add the new object into the vector for retreive them
      myCenmanGrupoAlmacenListaes.addElement(myCenmanGrupoAlmacenLista);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanGrupoAlmacenListaes;
  }

  /**
   * Method that search information into the database and
   * put the result in a iterator of CenmanGrupoAlmacenListaes objects.<BR>
   *
   * @return ISQLIterator : This return a iterator of objects  CenmanGrupoAlmacenLista objects.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) 
                  throws SQLException {
    // Strings for composing the SQL Statement
    String query="SELECT * FROM CENMAN_GRUPO_ALMACEN_LISTA ";

    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    if (_sort!=null && _sort.trim().length()>0) {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    // Compose the list Strings of qualifier and ResultSet for retreive and
    // fill the retreived information
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanGrupoAlmacenListaes= new SQLIterator(ls_rs);
    return itCenmanGrupoAlmacenListaes;
  }

  /**
   * Method that count the registers into the database and based on a 
   * criterea.<BR>
   *
   * @return long : This will return the number of resgisters into the database.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static long countByCriteria(Connection _connection,String _where)
                            throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_GRUPO_ALMACEN_LISTA ";

    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    // Compose the list Strings of qualifier and ResultSet for retreive and
    // fill the retreived information
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /* This function is private for the sumQuerie that execute a query for get the sum from a database colums,
   * _connection This is the connection to the database.
   * _where This is a String to know the criterea to filter the sum.
   * _columnName This is the String with the name of the database column that will execute the sumatory.
   * return double with function result.*/
  private static double sumByCriteria(Connection _connection,String _where,String _columnName)
                      throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_GRUPO_ALMACEN_LISTA ";
    
    if (_where != null && _where.trim().length()>0) 
      query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    // Here the ResultSet is fill of the sum result
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
  /**
   *  Method that calculate an aggregate function into the database over
   *   the registers that fill the criterea.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @param String  : Criterea where the function are applied.
   * @param String  : Columna that will be applied the function. 
   * @param String  : Name of the function to apply.
   * @return Object : This is the function result.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
                      throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_GRUPO_ALMACEN_LISTA ";
    
    if (_where != null && _where.trim().length()>0) 
      query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    // Here the ResultSet is fill of the function result
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof  java.sql.Timestamp) {
        obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      } 
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
  /**
   *  Method that calculate the MAX function into the database over
   *   the registers that fill the criterea.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @param String  : Criterea where the function are applied.
   * @param String  : Columna that will be applied the function. 
   * @return Object : This is the function result.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
                      throws SQLException {
   return functionByCriteria(_connection,_where,_columnName,"MAX"); 
  }
  
  /**
   *  Method that calculate the MIN function into the database over
   *   the registers that fill the criterea.<BR><BR>
   * @param _connection This is a connection used to the SQL sentence.
   * @param String  : Criterea where the function are applied.
   * @param String  : Columna that will be applied the function. 
   * @return Object : This is the function result.
   * @exception SQLException This exception is launched if there are a
   *                         problem in the database connection.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)
                      throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");  
  }

  /**
   *  Method that set a new value into the colunm id .<BR>
   * @return none.
   */
  public void newId(Connection _connection) throws SQLException  {
    setIdGrupoAlmacenLista(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_GRUPO_ALMACEN_LISTA" ,getClass().getName(), _connection));
  }
 
  public void newId() throws SQLException  {   
  Pool refPool = Pool.getInstance();
  Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null)
        refPool.freeConnection(conn);
    }
  }

  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanGrupoAlmacenLista myCenmanGrupoAlmacenLista = new CenmanGrupoAlmacenLista();
        myCenmanGrupoAlmacenLista.loadResultSet(rs);
        ne=rs.next();
        return myCenmanGrupoAlmacenLista;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
