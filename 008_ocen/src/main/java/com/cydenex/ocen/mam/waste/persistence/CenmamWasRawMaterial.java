package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * OCen Library Persistance Object
 * Tabla: CENMAM_WAS_RAW_MATERIAL- Raw materials used for waste material (Class)
 *
 */
public class CenmamWasRawMaterial {

  //- Constants-------------------------------------------------------------------------------
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_RAW_MATERIAL(ID_W_RAW_MATERIAL,ID_W_PROCESS_ACCR,DESCRIPTION,CNBS,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_RAW_MATERIAL WHERE ID_W_RAW_MATERIAL=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_RAW_MATERIAL WHERE ID_W_RAW_MATERIAL=?";

  //- Instance attributes---------------------------------------------------------------------
  /** Variable asociada al campo: ID_W_RAW_MATERIAL */
  private long idWRawMaterial;
  /** Indicates if the variable has a null value */
  private boolean idWRawMaterialNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean idWRawMaterialModified = false;
  /** Variable asociada al campo: ID_W_PROCESS_ACCR */
  private long idWProcessAccr;
  /** Indicates if the variable has a null value */
  private boolean idWProcessAccrNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean idWProcessAccrModified = false;
  /** Variable asociada al campo: DESCRIPTION */
  private String description;
  /** Indicates if the variable has a null value */
  private boolean descriptionNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean descriptionModified = false;
  /** Variable asociada al campo: CNBS */
  private String cnbs;
  /** Indicates if the variable has a null value */
  private boolean cnbsNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean cnbsModified = false;
  /** Variable asociada al campo: QUANTITY */
  private double quantity;
  /** Indicates if the variable has a null value */
  private boolean quantityNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean quantityModified = false;
  /** Variable asociada al campo: CREATE_DATE */
  private Date createDate;
  /** Indicates if the variable has a null value */
  private boolean createDateNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean createDateModified = false;
  /** Variable asociada al campo: UPDATE_DATE */
  private Date updateDate;
  /** Indicates if the variable has a null value */
  private boolean updateDateNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean updateDateModified = false;
  /** Variable asociada al campo: UPDATE_USER */
  private String updateUser;
  /** Indicates if the variable has a null value */
  private boolean updateUserNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean updateUserModified = false;
  /** Variable asociada al campo: UPDATE_PROGRAM */
  private String updateProgram;
  /** Indicates if the variable has a null value */
  private boolean updateProgramNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean updateProgramModified = false;
  /** Variable asociada al campo: OPTIMIST_LOCK */
  private long optimistLock;
  /** Indicates if the variable has a null value */
  private boolean optimistLockNull = true;
  /** Indicates if the variable has had any assignment */
  private boolean optimistLockModified = false;

  //-- Public methods---------------------------------------------------------------------------
  /**
   * Getter: ID_W_RAW_MATERIAL
   * @return ID_W_RAW_MATERIAL
   */
  public long getIdWRawMaterial() {
    return idWRawMaterial;
  }

  /**
   * Setter: ID_W_RAW_MATERIAL
   * @param _idWRawMaterial Nuevo valor asignado a la variable
   */
  public void setIdWRawMaterial( long _idWRawMaterial ) {
    this.idWRawMaterial = _idWRawMaterial;
    idWRawMaterialModified = true;
    idWRawMaterialNull = false;
  }

  /**
   * Asigna NULL a ID_W_RAW_MATERIAL
   */
  public void setNullIdWRawMaterial() {
    this.idWRawMaterial = 0;
    idWRawMaterialModified = true;
    idWRawMaterialNull = true;
  }

  /**
   * Inquiry for ID_W_RAW_MATERIAL
   * @return sumatory for every record of ID_W_RAW_MATERIAL
   * @param _connection DB's connection
   * @param _where string querier
   * @throws SQLException ocurrirs if there is an error with DB's respond
   */
  public static double sumIdWRawMaterial(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_W_RAW_MATERIAL");
  }

  /**
   * Comprueba si el valor de ID_W_RAW_MATERIAL es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullIdWRawMaterial() {
    return idWRawMaterialNull;
  }

  /**
   * Getter: ID_W_PROCESS_ACCR
   * @return ID_W_PROCESS_ACCR
   */
  public long getIdWProcessAccr() {
    return idWProcessAccr;
  }

  /**
   * Setter: ID_W_PROCESS_ACCR
   * @param _idWProcessAccr Nuevo valor asignado a la variable
   */
  public void setIdWProcessAccr( long _idWProcessAccr ) {
    this.idWProcessAccr = _idWProcessAccr;
    idWProcessAccrModified = true;
    idWProcessAccrNull = false;
  }

  /**
   * Asigna NULL a ID_W_PROCESS_ACCR
   */
  public void setNullIdWProcessAccr() {
    this.idWProcessAccr = 0;
    idWProcessAccrModified = true;
    idWProcessAccrNull = true;
  }

  /**
   * Inquiry for ID_W_PROCESS_ACCR
   * @return sumatory for every record of ID_W_PROCESS_ACCR
   * @param _connection DB's connection
   * @param _where string querier
   * @throws SQLException ocurrirs if there is an error with DB's respond
   */
  public static double sumIdWProcessAccr(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_W_PROCESS_ACCR");
  }

  /**
   * Comprueba si el valor de ID_W_PROCESS_ACCR es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullIdWProcessAccr() {
    return idWProcessAccrNull;
  }

  /**
   * Getter: DESCRIPTION
   * @return DESCRIPTION
   */
  public String getDescription() {
    if ( description == null ) return "";
    else if ( description.equals("null") ) return "";
    return description;
  }

  /**
   * Setter: DESCRIPTION
   * @param _description Nuevo valor asignado a la variable
   */
  public void setDescription( String _description ) {
    this.description = _description;
    descriptionModified = true;
    descriptionNull = ( this.description == null )?true:false;
  }

  /**
   * Asigna NULL a DESCRIPTION
   */
  public void setNullDescription() {
    this.description = null;
    descriptionModified = true;
    descriptionNull = true;
  }

  /**
   * Comprueba si el valor de DESCRIPTION es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullDescription() {
    return descriptionNull;
  }

  /**
   * Getter: CNBS
   * @return CNBS
   */
  public String getCnbs() {
    if ( cnbs == null ) return "";
    else if ( cnbs.equals("null") ) return "";
    return cnbs;
  }

  /**
   * Setter: CNBS
   * @param _cnbs Nuevo valor asignado a la variable
   */
  public void setCnbs( String _cnbs ) {
    this.cnbs = _cnbs;
    cnbsModified = true;
    cnbsNull = ( this.cnbs == null )?true:false;
  }

  /**
   * Asigna NULL a CNBS
   */
  public void setNullCnbs() {
    this.cnbs = null;
    cnbsModified = true;
    cnbsNull = true;
  }

  /**
   * Comprueba si el valor de CNBS es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullCnbs() {
    return cnbsNull;
  }

  /**
   * Getter: QUANTITY
   * @return QUANTITY
   */
  public double getQuantity() {
    return quantity;
  }

  /**
   * Setter: QUANTITY
   * @param _quantity Nuevo valor asignado a la variable
   */
  public void setQuantity( double _quantity ) {
    this.quantity = _quantity;
    quantityModified = true;
    quantityNull = false;
  }

  /**
   * Asigna NULL a QUANTITY
   */
  public void setNullQuantity() {
    this.quantity = 0;
    quantityModified = true;
    quantityNull = true;
  }

  /**
   * Inquiry for QUANTITY
   * @return sumatory for every record of QUANTITY
   * @param _connection DB's connection
   * @param _where string querier
   * @throws SQLException ocurrirs if there is an error with DB's respond
   */
  public static double sumQuantity(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"QUANTITY");
  }

  /**
   * Comprueba si el valor de QUANTITY es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullQuantity() {
    return quantityNull;
  }

  /**
   * Getter: CREATE_DATE
   * @return CREATE_DATE
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Setter: CREATE_DATE
   * @param _createDate Nuevo valor asignado a la variable
   */
  public void setCreateDate( Date _createDate ) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = ( this.createDate == null )?true:false;
  }

  /**
   * Setter: CREATE_DATE
   * La función setCreateDate del objecto DATE convierte automáticamente la función en simpleDate,
   * prescindiendo de las hh:mm:ss. En determinadas ocasiones necesitaremos mantener su valor original
   * con el cual, usaremos la función setCreateDateExtended.
   * @param _createDate Nuevo valor asignado a la variable
   */
  public void setCreateDateExtended( Date _createDate ) {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = ( this.createDate == null )?true:false;
  }

  /**
   * Asigna NULL a CREATE_DATE
   */
  public void setNullCreateDate() {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Comprueba si el valor de CREATE_DATE es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Getter: UPDATE_DATE
   * @return UPDATE_DATE
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Setter: UPDATE_DATE
   * @param _updateDate Nuevo valor asignado a la variable
   */
  public void setUpdateDate( Date _updateDate ) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = ( this.updateDate == null )?true:false;
  }

  /**
   * Setter: UPDATE_DATE
   * La función setUpdateDate del objecto DATE convierte automáticamente la función en simpleDate,
   * prescindiendo de las hh:mm:ss. En determinadas ocasiones necesitaremos mantener su valor original
   * con el cual, usaremos la función setUpdateDateExtended.
   * @param _updateDate Nuevo valor asignado a la variable
   */
  public void setUpdateDateExtended( Date _updateDate ) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( this.updateDate == null )?true:false;
  }

  /**
   * Asigna NULL a UPDATE_DATE
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Comprueba si el valor de UPDATE_DATE es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Getter: UPDATE_USER
   * @return UPDATE_USER
   */
  public String getUpdateUser() {
    if ( updateUser == null ) return "";
    else if ( updateUser.equals("null") ) return "";
    return updateUser;
  }

  /**
   * Setter: UPDATE_USER
   * @param _updateUser Nuevo valor asignado a la variable
   */
  public void setUpdateUser( String _updateUser ) {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( this.updateUser == null )?true:false;
  }

  /**
   * Asigna NULL a UPDATE_USER
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Comprueba si el valor de UPDATE_USER es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Getter: UPDATE_PROGRAM
   * @return UPDATE_PROGRAM
   */
  public String getUpdateProgram() {
    if ( updateProgram == null ) return "";
    else if ( updateProgram.equals("null") ) return "";
    return updateProgram;
  }

  /**
   * Setter: UPDATE_PROGRAM
   * @param _updateProgram Nuevo valor asignado a la variable
   */
  public void setUpdateProgram( String _updateProgram ) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( this.updateProgram == null )?true:false;
  }

  /**
   * Asigna NULL a UPDATE_PROGRAM
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Comprueba si el valor de UPDATE_PROGRAM es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Getter: OPTIMIST_LOCK
   * @return OPTIMIST_LOCK
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Setter: OPTIMIST_LOCK
   * @param _optimistLock Nuevo valor asignado a la variable
   */
  public void setOptimistLock( long _optimistLock ) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Asigna NULL a OPTIMIST_LOCK
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Inquiry for OPTIMIST_LOCK
   * @return sumatory for every record of OPTIMIST_LOCK
   * @param _connection DB's connection
   * @param _where string querier
   * @throws SQLException ocurrirs if there is an error with DB's respond
   */
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /**
   * Comprueba si el valor de OPTIMIST_LOCK es de tipo NULL
   * @return true si el campo es de tipo la palabra reservada NULL
   *         false si el campo no es de tipo la palabra reservada NULL
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Copia.
   * @return CenmamWasRawMaterial del objecto copia
   */
  public CenmamWasRawMaterial copy() {
    CenmamWasRawMaterial newObj = new CenmamWasRawMaterial();

    //ID
    if ( idWRawMaterialNull ) newObj.setNullIdWRawMaterial();
    else newObj.setIdWRawMaterial( getIdWRawMaterial() );
    if ( idWProcessAccrNull ) newObj.setNullIdWProcessAccr();
    else newObj.setIdWProcessAccr( getIdWProcessAccr() );
    //Instance
    if ( descriptionNull ) newObj.setNullDescription();
    else newObj.setDescription( getDescription() );
    if ( cnbsNull ) newObj.setNullCnbs();
    else newObj.setCnbs( getCnbs() );
    if ( quantityNull ) newObj.setNullQuantity();
    else newObj.setQuantity( getQuantity() );
    if ( createDateNull ) newObj.setNullCreateDate();
    else newObj.setCreateDate( getCreateDate() );
    if ( updateDateNull ) newObj.setNullUpdateDate();
    else newObj.setUpdateDate( getUpdateDate() );
    if ( updateUserNull ) newObj.setNullUpdateUser();
    else newObj.setUpdateUser( getUpdateUser() );
    if ( updateProgramNull ) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram( getUpdateProgram() );
    if ( optimistLockNull ) newObj.setNullOptimistLock();
    else newObj.setOptimistLock( getOptimistLock() );

    return newObj;
  }

  /**
   * Inserta el registro en la base de datos.
   * @param _connection Conexion a la base de datos.
   * @return Si el registro se ha insertado correctamente.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer( 147 );
    StringBuffer strValues = new StringBuffer( 30 );
    char cFirstTime = ' ';

    //idWRawMaterial
    if ( this.idWRawMaterialModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "ID_W_RAW_MATERIAL" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //idWProcessAccr
    if ( this.idWProcessAccrModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "ID_W_PROCESS_ACCR" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //description
    if ( this.descriptionModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "DESCRIPTION" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //cnbs
    if ( this.cnbsModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "CNBS" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //quantity
    if ( this.quantityModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "QUANTITY" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //createDate
    if ( this.createDateModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "CREATE_DATE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //updateDate
    if ( this.updateDateModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "UPDATE_DATE" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //updateUser
    if ( this.updateUserModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "UPDATE_USER" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //updateProgram
    if ( this.updateProgramModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append( "UPDATE_PROGRAM" );
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //optimistLock is always inserted
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer( 47 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENMAM_WAS_RAW_MATERIAL(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement( strSentence.toString() );

      //ID
      if ( this.idWRawMaterialModified ) {
        if ( idWRawMaterialNull ) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idWRawMaterial);
        iIndex++;
      }
      if ( this.idWProcessAccrModified ) {
        if ( idWProcessAccrNull ) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idWProcessAccr);
        iIndex++;
      }
      //instance
      if ( this.descriptionModified ) {
        if ( descriptionNull ) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,description);
        iIndex++;
      }
      if ( this.cnbsModified ) {
        if ( cnbsNull ) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,cnbs);
        iIndex++;
      }
      if ( this.quantityModified ) {
        if ( quantityNull ) ps.setNull(iIndex,Types.DOUBLE);
        else ps.setDouble(iIndex,quantity);
        iIndex++;
      }
      if ( this.createDateModified ) {
        if ( createDateNull ) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if ( this.updateDateModified ) {
        if ( updateDateNull ) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if ( this.updateUserModified ) {
        if ( updateUserNull ) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,updateUser);
        iIndex++;
      }
      if ( this.updateProgramModified ) {
        if ( updateProgramNull ) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,updateProgram);
        iIndex++;
      }
      ps.setLong(iIndex,1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    } finally {
      if ( ps != null  ) ps.close();
    }
    return true;
  }

  /**
   * Inserta todos los campos del registro en la base de datos.
   * @param _connection Conexion a la base de datos.
   * @return Si el registro se ha insertado correctamente.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement( "INSERT INTO CENMAM_WAS_RAW_MATERIAL(ID_W_RAW_MATERIAL,ID_W_PROCESS_ACCR,DESCRIPTION,CNBS,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)" );

      //ID
      if ( idWRawMaterialNull ) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idWRawMaterial);
      iIndex++;
      if ( idWProcessAccrNull ) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex,idWProcessAccr);
      iIndex++;
      //instance
      if ( descriptionNull ) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,description);
      iIndex++;
      if ( cnbsNull ) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,cnbs);
      iIndex++;
      if ( quantityNull ) ps.setNull(iIndex,Types.DOUBLE);
      else ps.setDouble(iIndex,quantity);
      iIndex++;
      if ( createDateNull ) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      iIndex++;
      if ( updateDateNull ) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      iIndex++;
      if ( updateUserNull ) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,updateUser);
      iIndex++;
      if ( updateProgramNull ) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex,updateProgram);
      iIndex++;
      ps.setLong(iIndex,1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    } finally {
      if ( ps != null  ) ps.close();
    }
    return true;
  }

  /**
   * Actualiza el registro en la base de datos.
   * @param _connection Conexion a la base de datos.
   * @return Si el registro se ha actualizado correctamente.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   * @throws GcgcCorruptedRegisterException Si el registro no existe en la base de datos.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer( 147 + 10 + 10 );
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;

    long lNextOptimistLock = 1;

    //idWRawMaterial
    if ( this.idWRawMaterialModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_RAW_MATERIAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //idWProcessAccr
    if ( this.idWProcessAccrModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_PROCESS_ACCR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //description
    if ( this.descriptionModified ) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //cnbs
    if ( this.cnbsModified ) {
      strSet.append(cFirstTime);
      strSet.append("CNBS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //quantity
    if ( this.quantityModified ) {
      strSet.append(cFirstTime);
      strSet.append("QUANTITY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //createDate
    if ( this.createDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //updateDate
    if ( this.updateDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //updateUser
    if ( this.updateUserModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //updateProgram
    if ( this.updateProgramModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //optimistLock is always updated
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if ( hasColumnToUpdate ) {

      StringBuffer strSentence = new StringBuffer( 81 + strSet.length() );
      strSentence.append( "UPDATE CENMAM_WAS_RAW_MATERIAL SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_W_RAW_MATERIAL=? AND OPTIMIST_LOCK=?" );

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement( strSentence.toString() );

        if ( this.idWRawMaterialModified ) {
          if ( idWRawMaterialNull ) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex,idWRawMaterial);
          iIndex++;
        }
        if ( this.idWProcessAccrModified ) {
          if ( idWProcessAccrNull ) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex,idWProcessAccr);
          iIndex++;
        }
        //instance
        if ( this.descriptionModified ) {
          if ( descriptionNull ) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,description);
          iIndex++;
        }
        if ( this.cnbsModified ) {
          if ( cnbsNull ) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,cnbs);
          iIndex++;
        }
        if ( this.quantityModified ) {
          if ( quantityNull ) ps.setNull(iIndex,Types.DOUBLE);
          else ps.setDouble(iIndex,quantity);
          iIndex++;
        }
        if ( this.createDateModified ) {
          if ( createDateNull ) ps.setNull(iIndex,Types.DATE);
          else ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ( this.updateDateModified ) {
          if ( updateDateNull ) ps.setNull(iIndex,Types.DATE);
          else ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if ( this.updateUserModified ) {
          if ( updateUserNull ) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,updateUser);
          iIndex++;
        }
        if ( this.updateProgramModified ) {
          if ( updateProgramNull ) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,updateProgram);
          iIndex++;
        }

        // Lock counter cycles from 1 to 99
        if ( optimistLock < 99 ) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        ps.setLong(iIndex,lNextOptimistLock);
        iIndex++;

        //Keys
        ps.setLong(iIndex,idWRawMaterial);
        iIndex++;
        ps.setLong(iIndex,optimistLock);

        if ( ps.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_RAW_MATERIAL");
        }
      } finally {
        if ( ps != null  ) ps.close();
      }
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Borra el registro en la base de datos.
   * @param _connection Conexion a la base de datos.
   * @return Si el registro se ha borrado correctamente.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   * @throws GcgcCorruptedRegisterException Si el registro no existe en la base de datos.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( "DELETE FROM CENMAM_WAS_RAW_MATERIAL WHERE ID_W_RAW_MATERIAL=? AND OPTIMIST_LOCK=?" );

      //Keys
      ps.setLong(iIndex,idWRawMaterial);
      iIndex++;
      ps.setLong(iIndex,optimistLock);

      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_RAW_MATERIAL");
      }

    } finally {
      if ( ps != null  ) ps.close();
    }
    return true;
  }

  /**
   * Obtiene un CenmamWasRawMaterial con los datos de la base de datos.
   * @param _connection Conexion a la base de datos.
   * @param _idWRawMaterial Primara Key.
   * @return Un CenmamWasRawMaterial con los datos de la base de datos.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public static CenmamWasRawMaterial read(Connection _connection, long _idWRawMaterial) throws SQLException {

    CenmamWasRawMaterial refCenmamWasRawMaterial = new CenmamWasRawMaterial();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement( "SELECT * FROM CENMAM_WAS_RAW_MATERIAL WHERE ID_W_RAW_MATERIAL=?" );

    ps.setLong(iIndex,_idWRawMaterial);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if ( rs.next() ) refCenmamWasRawMaterial.loadResultSet(rs);
    else refCenmamWasRawMaterial = null;

    ps.close();
    return refCenmamWasRawMaterial;
  }

  /**
   * Carga los datos del resulset, en los atributos del objeto.
   * @param _rs Resultset a cargar.
   * @throws SQLException Si existen problemas al leer el resulset.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    //ID
    idWRawMaterial = _rs.getLong( "ID_W_RAW_MATERIAL" );
    idWRawMaterialNull = _rs.wasNull();
    idWProcessAccr = _rs.getLong( "ID_W_PROCESS_ACCR" );
    idWProcessAccrNull = _rs.wasNull();
    //instanse
    description = _rs.getString( "DESCRIPTION" );
    descriptionNull = _rs.wasNull();
    cnbs = _rs.getString( "CNBS" );
    cnbsNull = _rs.wasNull();
    quantity = _rs.getDouble( "QUANTITY" );
    quantityNull = _rs.wasNull();
    if ( _rs.getDate( "CREATE_DATE" )!=null ) {
      Date d = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
      createDate = d;
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if ( _rs.getDate( "UPDATE_DATE" )!=null ) {
      Date d = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
      updateDate = d;
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString( "UPDATE_USER" );
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString( "UPDATE_PROGRAM" );
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
    optimistLockNull = _rs.wasNull();
  }

  /**
   * Busca los registros existentes en la base de datos.
   * @param _connection Conexion a la base de datos.
   * @param _where Sentencia SQL where.
   * @param _sort Ordenación.
   * @return Vector de CenmamWasRawMateriales.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {

    //query = SELECT STRING
    String query = "SELECT * FROM CENMAM_WAS_RAW_MATERIAL ";

    //query = query + where
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " " ;
    }

    //query = query + order by
    if ( _sort != null && _sort.trim().length() > 0 ) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmamWasRawMateriales = new Vector();

    while ( ls_rs.next() ) {
      CenmamWasRawMaterial myCenmamWasRawMaterial = new CenmamWasRawMaterial();
      myCenmamWasRawMaterial.loadResultSet(ls_rs);
      myCenmamWasRawMateriales.addElement(myCenmamWasRawMaterial);
    }
    ls_rs.close();
    myStatement.close();

    return myCenmamWasRawMateriales;
  }

  /**
   * Cuenta los registros.
   * @param _connection Conexion a la base de datos.
   * @param _where Sentencia SQL where.
   * @return Número de registros.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    //query = SELECT STRING
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_RAW_MATERIAL ";

    //query = query + where
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " " ;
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
   * Suma de las ocurrencias a una columna.
   * @param _columnName Nombre de la columna a sumar.
   * @param _connection Conexion a la base de datos.
   * @param _where Sentencia SQL where.
   * @return Suma.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    //query = SELECT STRING
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_RAW_MATERIAL ";

    //query = query + where
    if ( _where != null && _where.trim().length() > 0 ) {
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
   * Obtiene el máximo/mínimo.
   * @param _where Sentencia SQL where.
   * @param _connection Conexion a la base de datos.
   * @param _columnName Nombre de la columna a mínimo / máximo.
   * @param _function MAX / MIN.
   * @return Máximo / Mínimo.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {

    //query = SELECT STRING
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_RAW_MATERIAL ";

    //query = query + where
    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof BigDecimal ) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if ( obj_result instanceof Timestamp ) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Obtiene el máximo de la columna.
   * @param _connection Conexion a la base de datos.
   * @param _columnName Nombre de la columna a máximo.
   * @param _where Sentencia SQL where.
   * @return Máximo.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Obtiene el mínimo de la columna.
   * @param _connection Conexion a la base de datos.
   * @param _columnName Nombre de la columna a mínimo.
   * @param _where Sentencia SQL where.
   * @return Mínimo.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Obtiene un id nuevo de la secuencia, si tiene algún campo de tipo secuencia, obteniendola de la base de datos.
   * @param _connection Conexion a la base de datos.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;

    // PRIMARY KEY
    try {
      st = _connection.createStatement();
      // Get the next id
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_RAW_MATERIAL.NEXTVAL FROM DUAL");
      if (rs.next()) {
        this.setIdWRawMaterial(rs.getLong(1));
      }
      rs.close();
    } finally {
      if ( st != null  ) st.close();
    }
  }

  /**
   * Obtiene un id nuevo de la secuencia, si tiene algún campo de tipo secuencia, obteniendola de la base de datos.
   * @throws SQLException Si existe algún problema con las tablas de la base de datos.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if ( conn != null  ) refPool.freeConnection(conn);
    }
  }

}
