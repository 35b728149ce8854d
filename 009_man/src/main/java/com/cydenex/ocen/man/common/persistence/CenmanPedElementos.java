package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanPedElementos {

  /**
   * This SQL object is a INSERT of the table 'CENMAN_PED_ELEMENTOS'.
   * It loads all data fields.
   */
  private static final String SQL_INSERT_ALL=
    "INSERT INTO CENMAN_PED_ELEMENTOS(ID_PED_ELEMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PEDIDO,ID_OT,ID_ACCION_MTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * This SQL object is a DELETE of the table 'CENMAN_PED_ELEMENTOS' that deletes
   * the record that accomplishes with the specified filter in the fields
   * <code> ID_PED_ELEMENTO,OPTIMIST_LOCK </code>
   */
  private static final String SQL_DELETE=
    "DELETE FROM CENMAN_PED_ELEMENTOS WHERE ID_PED_ELEMENTO=? AND OPTIMIST_LOCK=?";

  /**
   * This SQL object is a READ of the table 'CENMAN_PED_ELEMENTOS'.
   * It reads all data fields.
   * The filters uses in the SQL sentence are: <code> ID_PED_ELEMENTO </code>.
   */
  private static final String SQL_READ=
    "SELECT * FROM CENMAN_PED_ELEMENTOS WHERE ID_PED_ELEMENTO=?";

  /**
   * This object stores the value for the field ID_PED_ELEMENTO
   * <br>Filters will use the field with the name <code>IdPedElemento</code>.
   */
  private long idPedElemento;

  /**
   * This object stores the value for the field CREATE_DATE
   * <br>Filters will use the field with the name <code>CreateDate</code>.
   */
  private java.sql.Date createDate;

  /**
   * This object stores the value for the field UPDATE_DATE
   * <br>Filters will use the field with the name <code>UpdateDate</code>.
   */
  private java.sql.Date updateDate;

  /**
   * This object stores the value for the field UPDATE_USER
   * <br>Filters will use the field with the name <code>UpdateUser</code>.
   */
  private String updateUser;

  /**
   * This object stores the value for the field UPDATE_PROGRAM
   * <br>Filters will use the field with the name <code>UpdateProgram</code>.
   */
  private String updateProgram;

  /**
   * This object stores the value for the field OPTIMIST_LOCK
   * <br>Filters will use the field with the name <code>OptimistLock</code>.
   */
  private long optimistLock;

  /**
   * This object stores the value for the field ID_PEDIDO
   * <br>Filters will use the field with the name <code>IdPedido</code>.
   */
  private long idPedido;

  /**
   * This object stores the value for the field ID_OT
   * <br>Filters will use the field with the name <code>IdOt</code>.
   */
  private long idOt;

  /**
   * This object stores the value for the field ID_ACCION_MTO
   * <br>Filters will use the field with the name <code>IdAccionMto</code>.
   */
  private long idAccionMto;

  private short __flagsNul, __flagsMod;

  /**
   * Constructor by default; the integer atributes defaults 0, and
   * the string ones defaults null. In case a no-null string attribute,
   * you must fill it.
   */
  public CenmanPedElementos() {
    __flagsNul=(short)(0xFFFF);
    __flagsMod=0x0000;      
  }

  /**
   * Get idPedElemento
   * @return long
   */
  public long getIdPedElemento() {
    return idPedElemento;
  }

  /**
   * Set idPedElemento
   * @param _idPedElemento
   */
  public void setIdPedElemento(long _idPedElemento) {
    this.idPedElemento = _idPedElemento;
    this.__flagsMod |= 0x0001;
    this.__flagsNul &= 0xFFFE;
  }

  /**
   * Set null for idPedElemento
   */
  public void setNullIdPedElemento() {
    this.idPedElemento = 0L;
    this.__flagsMod |= 0x0001;
    this.__flagsNul |= 0x0001;
  }

  static public double sumIdPedElemento(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PED_ELEMENTO");
  }

  /**
   * Return true if idPedElemento has a null value
   * @return boolean
   */
  public boolean isNullIdPedElemento() {
    return ((this.__flagsNul & 0x0001)!=0);
  }

  /**
   * Get createDate
   * @return java.sql.Date
   */
  public java.sql.Date getCreateDate() {
    return createDate;
  }

  /**
   * Set createDate
   * @param _createDate
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.__flagsMod |= 0x0002;
    this.__flagsNul=(short)(
    ((this.createDate==null)?(this.__flagsNul|0x0002):(this.__flagsNul&0xFFFD)));
  }
    
  /**
   * Set createDate with time values
   * @param _createDate
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {        
        this.createDate = _createDate;
        this.__flagsMod |= 0x0002;
        this.__flagsNul=(short)(
        ((this.createDate==null)?(this.__flagsNul|0x0002):(this.__flagsNul&0xFFFD)));
  }
    
    /**
   * Set null for createDate
   */
  public void setNullCreateDate() {
    this.createDate = null;
    this.__flagsMod |= 0x0002;
    this.__flagsNul |= 0x0002;
  }

  /**
   * Return true if createDate has a null value
   * @return boolean
   */
  public boolean isNullCreateDate() {
    return ((this.__flagsNul & 0x0002)!=0);
  }

  /**
   * Get updateDate
   * @return java.sql.Date
   */
  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Set updateDate
   * @param _updateDate
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.__flagsMod |= 0x0004;
    this.__flagsNul=(short)(
    ((this.updateDate==null)?(this.__flagsNul|0x0004):(this.__flagsNul&0xFFFB)));
  }
    
  /**
   * Set updateDate with time values
   * @param _updateDate
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.__flagsMod |= 0x0004;
        this.__flagsNul=(short)(
        ((this.updateDate==null)?(this.__flagsNul|0x0004):(this.__flagsNul&0xFFFB)));
  }
    
  /**
   * Set null for updateDate
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.__flagsMod |= 0x0004;
    this.__flagsNul |= 0x0004;
  }

  /**
   * Return true if updateDate has a null value
   * @return boolean
   */
  public boolean isNullUpdateDate() {
    return ((this.__flagsNul & 0x0004)!=0);
  }

  /**
   * Get updateUser
   * @return String
   */
  public String getUpdateUser() {
      if(this.updateUser==null) return "";
      if(this.updateUser.equals("null")) return "";
      return this.updateUser;
  }

  /**
   * Set updateUser
   * @param _updateUser
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.__flagsMod |= 0x0008;
    this.__flagsNul=(short)(
    ((this.updateUser==null)?(this.__flagsNul|0x0008):(this.__flagsNul&0xFFF7)));
  }

  /**
   * Set null for updateUser
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.__flagsMod |= 0x0008;
    this.__flagsNul |= 0x0008;
  }

  /**
   * Return true if updateUser has a null value
   * @return boolean
   */
  public boolean isNullUpdateUser() {
    return ((this.__flagsNul & 0x0008)!=0);
  }

  /**
   * Get updateProgram
   * @return String
   */
  public String getUpdateProgram() {
      if(this.updateProgram==null) return "";
      if(this.updateProgram.equals("null")) return "";
      return this.updateProgram;
  }

  /**
   * Set updateProgram
   * @param _updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.__flagsMod |= 0x0010;
    this.__flagsNul=(short)(
    ((this.updateProgram==null)?(this.__flagsNul|0x0010):(this.__flagsNul&0xFFEF)));
  }

  /**
   * Set null for updateProgram
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.__flagsMod |= 0x0010;
    this.__flagsNul |= 0x0010;
  }

  /**
   * Return true if updateProgram has a null value
   * @return boolean
   */
  public boolean isNullUpdateProgram() {
    return ((this.__flagsNul & 0x0010)!=0);
  }

  /**
   * Get optimistLock
   * @return long
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Set optimistLock
   * @param _optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.__flagsMod |= 0x0020;
    this.__flagsNul &= 0xFFDF;
  }

  /**
   * Set null for optimistLock
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0L;
    this.__flagsMod |= 0x0020;
    this.__flagsNul |= 0x0020;
  }

  static public double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /**
   * Return true if optimistLock has a null value
   * @return boolean
   */
  public boolean isNullOptimistLock() {
    return ((this.__flagsNul & 0x0020)!=0);
  }

  /**
   * Get idPedido
   * @return long
   */
  public long getIdPedido() {
    return idPedido;
  }

  /**
   * Set idPedido
   * @param _idPedido
   */
  public void setIdPedido(long _idPedido) {
    this.idPedido = _idPedido;
    this.__flagsMod |= 0x0040;
    this.__flagsNul &= 0xFFBF;
  }

  /**
   * Set null for idPedido
   */
  public void setNullIdPedido() {
    this.idPedido = 0L;
    this.__flagsMod |= 0x0040;
    this.__flagsNul |= 0x0040;
  }

  static public double sumIdPedido(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PEDIDO");
  }

  /**
   * Return true if idPedido has a null value
   * @return boolean
   */
  public boolean isNullIdPedido() {
    return ((this.__flagsNul & 0x0040)!=0);
  }

  /**
   * Get idOt
   * @return long
   */
  public long getIdOt() {
    return idOt;
  }

  /**
   * Set idOt
   * @param _idOt
   */
  public void setIdOt(long _idOt) {
    this.idOt = _idOt;
    this.__flagsMod |= 0x0080;
    this.__flagsNul &= 0xFF7F;
  }

  /**
   * Set null for idOt
   */
  public void setNullIdOt() {
    this.idOt = 0L;
    this.__flagsMod |= 0x0080;
    this.__flagsNul |= 0x0080;
  }

  static public double sumIdOt(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_OT");
  }

  /**
   * Return true if idOt has a null value
   * @return boolean
   */
  public boolean isNullIdOt() {
    return ((this.__flagsNul & 0x0080)!=0);
  }

  /**
   * Get idAccionMto
   * @return long
   */
  public long getIdAccionMto() {
    return idAccionMto;
  }

  /**
   * Set idAccionMto
   * @param _idAccionMto
   */
  public void setIdAccionMto(long _idAccionMto) {
    this.idAccionMto = _idAccionMto;
    this.__flagsMod |= 0x0100;
    this.__flagsNul &= 0xFEFF;
  }

  /**
   * Set null for idAccionMto
   */
  public void setNullIdAccionMto() {
    this.idAccionMto = 0L;
    this.__flagsMod |= 0x0100;
    this.__flagsNul |= 0x0100;
  }

  static public double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
  }

  /**
   * Return true if idAccionMto has a null value
   * @return boolean
   */
  public boolean isNullIdAccionMto() {
    return ((this.__flagsNul & 0x0100)!=0);
  }

  public CenmanPedElementos copy() {
    CenmanPedElementos newObj = new CenmanPedElementos();
    /**
     * Copy data field: idPedElemento of type long
     */
    if((this.__flagsNul & 0x0001)!=0) {
      newObj.setNullIdPedElemento();
    } else {
      newObj.setIdPedElemento(this.getIdPedElemento());
    }
    /**
     * Copy data field: createDate of type java.sql.Date
     */
    if((this.__flagsNul & 0x0002)!=0) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());
    }
    /**
     * Copy data field: updateDate of type java.sql.Date
     */
    if((this.__flagsNul & 0x0004)!=0) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    /**
     * Copy data field: updateUser of type String
     */
    if((this.__flagsNul & 0x0008)!=0) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    /**
     * Copy data field: updateProgram of type String
     */
    if((this.__flagsNul & 0x0010)!=0) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    /**
     * Copy data field: optimistLock of type long
     */
    if((this.__flagsNul & 0x0020)!=0) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    /**
     * Copy data field: idPedido of type long
     */
    if((this.__flagsNul & 0x0040)!=0) {
      newObj.setNullIdPedido();
    } else {
      newObj.setIdPedido(this.getIdPedido());
    }
    /**
     * Copy data field: idOt of type long
     */
    if((this.__flagsNul & 0x0080)!=0) {
      newObj.setNullIdOt();
    } else {
      newObj.setIdOt(this.getIdOt());
    }
    /**
     * Copy data field: idAccionMto of type long
     */
    if((this.__flagsNul & 0x0100)!=0) {
      newObj.setNullIdAccionMto();
    } else {
      newObj.setIdAccionMto(this.getIdAccionMto());
    }
    return newObj;
  }

  /**
   * This method initializes the atributes that detects changes in fields included in DB
   */
  protected void resetModifiedFlags() {
    this.__flagsMod &= 0xFFFE;
    this.__flagsMod &= 0xFFFD;
    this.__flagsMod &= 0xFFFB;
    this.__flagsMod &= 0xFFF7;
    this.__flagsMod &= 0xFFEF;
    this.__flagsMod &= 0xFFDF;
    this.__flagsMod &= 0xFFBF;
    this.__flagsMod &= 0xFF7F;
    this.__flagsMod &= 0xFEFF;
  }
  /**
   * This method marks all the fields included in DB as modified
   */
  protected void setModifiedFlags() {
    this.__flagsMod |= 0x0001;
    this.__flagsMod |= 0x0002;
    this.__flagsMod |= 0x0004;
    this.__flagsMod |= 0x0008;
    this.__flagsMod |= 0x0010;
    this.__flagsMod |= 0x0020;
    this.__flagsMod |= 0x0040;
    this.__flagsMod |= 0x0080;
    this.__flagsMod |= 0x0100;
  }

  /**
   * Stores the record based on the data field that have values (are included in the modified flags).
   * @param _connection the connection to the database
   *
   * @return always true.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(129);
    StringBuffer strValues = new StringBuffer(27);
    char cFirstTime = ' ';
    if((this.__flagsMod & 0x0001) != 0) {
      strColumns.append(cFirstTime).append('\"').append("ID_PED_ELEMENTO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0002) != 0) {
      strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0004) != 0) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0008) != 0) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0010) != 0) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0040) != 0) {
      strColumns.append(cFirstTime).append('\"').append("ID_PEDIDO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0080) != 0) {
      strColumns.append(cFirstTime).append('\"').append("ID_OT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    if((this.__flagsMod & 0x0100) != 0) {
      strColumns.append(cFirstTime).append('\"').append("ID_ACCION_MTO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    } // End if any column to insert
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_PED_ELEMENTOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if((this.__flagsMod & 0x0001) != 0) {
        if((this.__flagsNul & 0x0001)!=0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idPedElemento);
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0002) != 0) {
        if((this.__flagsNul & 0x0002)!=0) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0004) != 0) {
        if((this.__flagsNul & 0x0004)!=0) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0008) != 0) {
        if((this.__flagsNul & 0x0008)!=0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0010) != 0) {
        if((this.__flagsNul & 0x0010)!=0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0040) != 0) {
        if((this.__flagsNul & 0x0040)!=0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idPedido);
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0080) != 0) {
        if((this.__flagsNul & 0x0080)!=0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idOt);
        }
        iIndex++;
      }
      if((this.__flagsMod & 0x0100) != 0) {
        if((this.__flagsNul & 0x0100)!=0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idAccionMto);
        }
        iIndex++;
      }
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Stores the record based on all the data fields.
   * @param _connection the connection to the database
   *
   * @return always true.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if((this.__flagsNul & 0x0001)!=0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idPedElemento);
      }
      iIndex++;
      if((this.__flagsNul & 0x0002)!=0) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if((this.__flagsNul & 0x0004)!=0) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if((this.__flagsNul & 0x0008)!=0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      if((this.__flagsNul & 0x0010)!=0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if((this.__flagsNul & 0x0040)!=0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idPedido);
      }
      iIndex++;
      if((this.__flagsNul & 0x0080)!=0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idOt);
      }
      iIndex++;
      if((this.__flagsNul & 0x0100)!=0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idAccionMto);
      }
      iIndex++;
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Update the record based on the modified flag fields.
   * @param _connection the connection to the database
   *
   * @return always true.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(147);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if((this.__flagsMod & 0x0001) != 0) {
      strSet.append(cFirstTime).append("ID_PED_ELEMENTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0002) != 0) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0004) != 0) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0008) != 0) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0010) != 0) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0040) != 0) {
      strSet.append(cFirstTime).append("ID_PEDIDO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0080) != 0) {
      strSet.append(cFirstTime).append("ID_OT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    if((this.__flagsMod & 0x0100) != 0) {
      strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // End if any column to update
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if(hasColumnToUpdate){
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENMAN_PED_ELEMENTOS SET ").append(strSet).append(" WHERE ID_PED_ELEMENTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex=1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if((this.__flagsMod & 0x0001) != 0) {
          if((this.__flagsNul & 0x0001)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idPedElemento);
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0002) != 0) {
          if((this.__flagsNul & 0x0002)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0004) != 0) {
          if((this.__flagsNul & 0x0004)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0008) != 0) {
          if((this.__flagsNul & 0x0008)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0010) != 0) {
          if((this.__flagsNul & 0x0010)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0040) != 0) {
          if((this.__flagsNul & 0x0040)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idPedido);
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0080) != 0) {
          if((this.__flagsNul & 0x0080)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idOt);
          }
          iIndex++;
        }
        if((this.__flagsMod & 0x0100) != 0) {
          if((this.__flagsNul & 0x0100)!=0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idAccionMto);
          }
          iIndex++;
        }
        if(this.optimistLock<99L) {
          lNextOptimistLock = this.optimistLock+1L;
        } else {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,this.idPedElemento);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        if(psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_ELEMENTOS");
        }
      } finally {
        if(psUpdate!=null) psUpdate.close();
      } //End try/finally
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();      
    } // End if (hasColumnToUpdate)
    return true;
  }

  /**
   * Deletes the record from the database, based on the key data fields.
   * @param _connection the connection to the database
   *
   * @return always true.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idPedElemento);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if(ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_ELEMENTOS");
      }
    } finally {
      if(ps!=null) ps.close();
    } // End try/finally
    setModifiedFlags();
    return true;
  }

  public static CenmanPedElementos read(Connection _connection,long _idPedElemento) throws SQLException {
    CenmanPedElementos refCenmanPedElementos = new CenmanPedElementos();
    PreparedStatement ps = null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idPedElemento);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next()) {
      refCenmanPedElementos.loadResultSet(rs);
    } else {
	  refCenmanPedElementos=null;
	}
    ps.close();
	return refCenmanPedElementos;
  }

  public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
      this.idPedElemento = _rs.getLong("ID_PED_ELEMENTO");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0001) : (this.__flagsNul & 0xFFFE) );
      if(_rs.getDate("CREATE_DATE")!=null) {
        this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
        this.createDate = null;
      }
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0002) : (this.__flagsNul & 0xFFFD) );
      if(_rs.getDate("UPDATE_DATE")!=null) {
        this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
        this.updateDate = null;
      }
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0004) : (this.__flagsNul & 0xFFFB) );
      this.updateUser = _rs.getString("UPDATE_USER");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0008) : (this.__flagsNul & 0xFFF7) );
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0010) : (this.__flagsNul & 0xFFEF) );
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0020) : (this.__flagsNul & 0xFFDF) );
      this.idPedido = _rs.getLong("ID_PEDIDO");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0040) : (this.__flagsNul & 0xFFBF) );
      this.idOt = _rs.getLong("ID_OT");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0080) : (this.__flagsNul & 0xFF7F) );
      this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
      this.__flagsNul=(short) ( _rs.wasNull() ? (this.__flagsNul | 0x0100) : (this.__flagsNul & 0xFEFF) );
      resetModifiedFlags();
  }

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException  {
    String query = "SELECT * FROM CENMAN_PED_ELEMENTOS ";
    if(_where!=null && _where.trim().length()>0){
      query = query + "WHERE " + _where + " ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanPedElementoses = new Vector();
    while(ls_rs.next()) {
      CenmanPedElementos myCenmanPedElementos = new CenmanPedElementos();
      myCenmanPedElementos.loadResultSet(ls_rs);
      myCenmanPedElementoses.addElement(myCenmanPedElementos);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanPedElementoses;
  }

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException  {
    String query = "SELECT * FROM CENMAN_PED_ELEMENTOS ";
    if(_where!=null && _where.trim().length()>0){
      query = query + "WHERE " + _where + " ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanPedElementoses = new SQLIterator(ls_rs);
    return itCenmanPedElementoses;
  }

  public static long countByCriteria(Connection _connection, String _where) throws SQLException  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PED_ELEMENTOS ";
    if(_where!=null && _where.trim().length()>0){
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

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PED_ELEMENTOS ";
    if(_where!=null && _where.trim().length()>0){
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

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PED_ELEMENTOS ";
     if(_where!=null && _where.trim().length()>0){
      query = query + "WHERE " + _where + " ";
    }
	Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
	  if(obj_result instanceof BigDecimal){
	    obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	  }else	if(obj_result instanceof Timestamp){
	  	  obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
	return obj_result;
  }
  
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
	return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
	return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws SQLException {
      this.setIdPedElemento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PED_ELEMENTOS",getClass().getName(),_connection));
  }

  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn!=null) refPool.freeConnection(conn);
    }
  }

  protected static class SQLIterator implements ISQLIterator {

    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if(hasNext()) {
        CenmanPedElementos myCenmanPedElementos = new CenmanPedElementos();
        myCenmanPedElementos.loadResultSet(rs);
        ne = rs.next();
        return myCenmanPedElementos;
      }
      throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
