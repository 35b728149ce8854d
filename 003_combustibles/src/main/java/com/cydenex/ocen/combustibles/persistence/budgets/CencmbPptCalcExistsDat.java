package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptCalcExistsDat
{
  /** INSERT en CENCMB_PPT_CALC_EXISTS_DAT */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CALC_EXISTS_DAT(ID_CALC_EXISTS_DAT,ID_CALC_EXISTS,FECHA,CANTIDAD,VALOR,N_USUARIO,FEC_HOR_ACT,CANTIDAD_UE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /** DELETE en CENCMB_PPT_CALC_EXISTS_DAT */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CALC_EXISTS_DAT WHERE ID_CALC_EXISTS_DAT=? AND OPTIMIST_LOCK=?" ;

  /** SELECT en CENCMB_PPT_CALC_EXISTS_DAT */
  private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CALC_EXISTS_DAT WHERE ID_CALC_EXISTS_DAT=?";

  /** Campo: ID_CALC_EXISTS_DAT (clave) **/
  private long idCalcExistsDat;
  private boolean idCalcExistsDatNull = true;
  private boolean idCalcExistsDatModified = false;


  /** Campo: ID_CALC_EXISTS **/
  private long idCalcExists;
  private boolean idCalcExistsNull = true;
  private boolean idCalcExistsModified = false;


  /** Campo: FECHA **/
  private Date fecha;
  private boolean fechaNull = true;
  private boolean fechaModified = false;


  /** Campo: CANTIDAD **/
  private double cantidad;
  private boolean cantidadNull = true;
  private boolean cantidadModified = false;


  /** Campo: VALOR **/
  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;


  /** Campo: N_USUARIO **/
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;


  /** Campo: FEC_HOR_ACT **/
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;


  /** Campo: OPTIMIST_LOCK (control optimista) **/
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  /** Campo: CANTIDAD_UE **/
  private double cantidadUe;
  private boolean cantidadUeNull = true;
  private boolean cantidadUeModified = false;


  /** Constructor de la clase */
  public CencmbPptCalcExistsDat() {
  }

  /**
  Obtiene el atributo idCalcExistsDat
  @return long idCalcExistsDat
  */
  public long getIdCalcExistsDat()
  {
    return this.idCalcExistsDat;
  }

 /**
  Modifica los valores del atributo idCalcExistsDat
  @param _idCalcExistsDat nuevo valor de idCalcExistsDat
  */
  public void setIdCalcExistsDat(long _idCalcExistsDat)
  {
    this.idCalcExistsDat = _idCalcExistsDat;
    this.idCalcExistsDatModified = true;
    this.idCalcExistsDatNull = false;
  }
  
  public void setNullIdCalcExistsDat() {
    this.idCalcExistsDat = 0;
    this.idCalcExistsDatModified = true;
    this.idCalcExistsDatNull = true;
  }
  
  /**
  Obtiene la suma del atributo idCalcExistsDat
  @return idCalcExistsDat La suma de los idCalcExistsDat de las filas seleccionadas
  */
  public static double sumIdCalcExistsDat(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CALC_EXISTS_DAT");
  }

  public boolean isNullIdCalcExistsDat() {
    return this.idCalcExistsDatNull;
  }


  /**
  Obtiene el atributo idCalcExists
  @return long idCalcExists
  */
  public long getIdCalcExists()
  {
    return this.idCalcExists;
  }

 /**
  Modifica los valores del atributo idCalcExists
  @param _idCalcExists nuevo valor de idCalcExists
  */
  public void setIdCalcExists(long _idCalcExists)
  {
    this.idCalcExists = _idCalcExists;
    this.idCalcExistsModified = true;
    this.idCalcExistsNull = false;
  }
  
  public void setNullIdCalcExists() {
    this.idCalcExists = 0;
    this.idCalcExistsModified = true;
    this.idCalcExistsNull = true;
  }
  
  /**
  Obtiene la suma del atributo idCalcExists
  @return idCalcExists La suma de los idCalcExists de las filas seleccionadas
  */
  public static double sumIdCalcExists(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CALC_EXISTS");
  }

  public boolean isNullIdCalcExists() {
    return this.idCalcExistsNull;
  }


  /**
  Obtiene el atributo fecha
  @return Date fecha
  */
  public Date getFecha()
  {
    return this.fecha;
  }

 /**
  Modifica los valores del atributo fecha
  @param _fecha nuevo valor de fecha (sin hora)
  */
  public void setFecha(Date _fecha)
  {
    this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null) ;
  }
  
    /**
  Modifica los valores del atributo fecha con milisegundos
  @param _fecha nuevo valor de fecha
  */
  public void setFechaExtended(Date _fecha)
  {
    this.fecha = _fecha;
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null) ;
  }
  
  public void setNullFecha() {
    this.fecha = null;
    this.fechaModified = true;
    this.fechaNull = true;
  }
  
  public boolean isNullFecha() {
    return this.fechaNull;
  }


  /**
  Obtiene el atributo cantidad
  @return double cantidad
  */
  public double getCantidad()
  {
    return this.cantidad;
  }

 /**
  Modifica los valores del atributo cantidad
  @param _cantidad nuevo valor de cantidad
  */
  public void setCantidad(double _cantidad)
  {
    this.cantidad = _cantidad;
    this.cantidadModified = true;
    this.cantidadNull = false;
  }
  
  public void setNullCantidad() {
    this.cantidad = 0;
    this.cantidadModified = true;
    this.cantidadNull = true;
  }
  
  /**
  Obtiene la suma del atributo cantidad
  @return cantidad La suma de los cantidad de las filas seleccionadas
  */
  public static double sumCantidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }

  public boolean isNullCantidad() {
    return this.cantidadNull;
  }


  /**
  Obtiene el atributo valor
  @return double valor
  */
  public double getValor()
  {
    return this.valor;
  }

 /**
  Modifica los valores del atributo valor
  @param _valor nuevo valor de valor
  */
  public void setValor(double _valor)
  {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = false;
  }
  
  public void setNullValor() {
    this.valor = 0;
    this.valorModified = true;
    this.valorNull = true;
  }
  
  /**
  Obtiene la suma del atributo valor
  @return valor La suma de los valor de las filas seleccionadas
  */
  public static double sumValor(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR");
  }

  public boolean isNullValor() {
    return this.valorNull;
  }


  /**
  Obtiene el atributo nUsuario
  @return long nUsuario
  */
  public long getNUsuario()
  {
    return this.nUsuario;
  }

 /**
  Modifica los valores del atributo nUsuario
  @param _nUsuario nuevo valor de nUsuario
  */
  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }
  
  public void setNullNUsuario() {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }
  
  /**
  Obtiene la suma del atributo nUsuario
  @return nUsuario La suma de los nUsuario de las filas seleccionadas
  */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return this.nUsuarioNull;
  }


  /**
  Obtiene el atributo fecHorAct
  @return Date fecHorAct
  */
  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }

 /**
  Modifica los valores del atributo fecHorAct
  @param _fecHorAct nuevo valor de fecHorAct
  */
  public void setFecHorAct(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null) ;
  }
  
    /**
  Modifica los valores del atributo fecHorAct con milisegundos
  @param _fecHorAct nuevo valor de fecHorAct
  */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null) ;
  }
  
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }
  
  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }


  /**
  Obtiene el atributo optimistLock
  @return long optimistLock
  */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }

 /**
  Modifica los valores del atributo optimistLock
  @param _optimistLock nuevo valor de optimistLock
  */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  
  /**
  Obtiene la suma del atributo optimistLock
  @return optimistLock La suma de los optimistLock de las filas seleccionadas
  */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }


  /**
  Obtiene el atributo cantidadUe
  @return double cantidadUe
  */
  public double getCantidadUe()
  {
    return this.cantidadUe;
  }

 /**
  Modifica los valores del atributo cantidadUe
  @param _cantidadUe nuevo valor de cantidadUe
  */
  public void setCantidadUe(double _cantidadUe)
  {
    this.cantidadUe = _cantidadUe;
    this.cantidadUeModified = true;
    this.cantidadUeNull = false;
  }
  
  public void setNullCantidadUe() {
    this.cantidadUe = 0;
    this.cantidadUeModified = true;
    this.cantidadUeNull = true;
  }
  
  /**
  Obtiene la suma del atributo cantidadUe
  @return cantidadUe La suma de los cantidadUe de las filas seleccionadas
  */
  public static double sumCantidadUe(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_UE");
  }

  public boolean isNullCantidadUe() {
    return this.cantidadUeNull;
  }

  
  /**
  Obtiene una copia del CencmbPptCalcExistsDat
  @return CencmbPptCalcExistsDat Copia del CencmbPptCalcExistsDat
  */
  public CencmbPptCalcExistsDat copy() {

    CencmbPptCalcExistsDat newObj = new CencmbPptCalcExistsDat();
    if (this.idCalcExistsDatNull) {
       newObj.setNullIdCalcExistsDat();
    } else {
       newObj.setIdCalcExistsDat(this.getIdCalcExistsDat());
    }
    if (this.idCalcExistsNull) {
       newObj.setNullIdCalcExists();
    } else {
       newObj.setIdCalcExists(this.getIdCalcExists());
    }
    if (this.fechaNull) {
       newObj.setNullFecha();
    } else {
       newObj.setFecha(this.getFecha());
    }
    if (this.cantidadNull) {
       newObj.setNullCantidad();
    } else {
       newObj.setCantidad(this.getCantidad());
    }
    if (this.valorNull) {
       newObj.setNullValor();
    } else {
       newObj.setValor(this.getValor());
    }
    if (this.nUsuarioNull) {
       newObj.setNullNUsuario();
    } else {
       newObj.setNUsuario(this.getNUsuario());
    }
    if (this.fecHorActNull) {
       newObj.setNullFecHorAct();
    } else {
       newObj.setFecHorAct(this.getFecHorAct());
    }
    if (this.optimistLockNull) {
       newObj.setNullOptimistLock();
    } else {
       newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.cantidadUeNull) {
       newObj.setNullCantidadUe();
    } else {
       newObj.setCantidadUe(this.getCantidadUe());
    }

    return newObj;
  }


  /**
   * Inicializa los flags relativos a los cambios de los miembros desde la
   * snapshot
   */
  protected void resetModifiedFlags() {
    idCalcExistsDatModified = false;
    idCalcExistsModified = false;
    fechaModified = false;
    cantidadModified = false;
    valorModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    cantidadUeModified = false;

  }


  /**
   * Pone todos los flags de los miembros en modo cambiado
   */
  protected void setModifiedFlags() {
    idCalcExistsDatModified = true;
    idCalcExistsModified = true;
    fechaModified = true;
    cantidadModified = true;
    valorModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    cantidadUeModified = true;

  }


  /**
    Describe el método insert
  @param _connection Connection en la que se inserta
  @return boolean que indica si la inserción va bien
  @exception SQLException en caso de error
  */
  public boolean insert(Connection _connection) throws SQLException {
 	  StringBuffer strColumns = new StringBuffer(121);
    StringBuffer strValues = new StringBuffer(27);
    char cFirstTime = ' ';
    if (!this.fecHorActModified){
      this.setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (this.idCalcExistsDatModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CALC_EXISTS_DAT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idCalcExistsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CALC_EXISTS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.cantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.cantidadUeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_UE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PPT_CALC_EXISTS_DAT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

  	PreparedStatement ps = null;
 		int iIndex = 1;
    try {
      ps  = _connection.prepareStatement(strSentence.toString());

      if (this.idCalcExistsDatModified) {
        if (this.idCalcExistsDatNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idCalcExistsDat);
        }
        iIndex++;
      }
      if (this.idCalcExistsModified) {
        if (this.idCalcExistsNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idCalcExists);
        }
        iIndex++;
      }
      if (this.fechaModified) {
        if (this.fechaNull) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
        }
        iIndex++;
      }
      if (this.cantidadModified) {
        if (this.cantidadNull) {
          ps.setNull(iIndex,Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.cantidad);
        }
        iIndex++;
      }
      if (this.valorModified) {
        if (this.valorNull) {
          ps.setNull(iIndex,Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.valor);
        }
        iIndex++;
      }
      if (this.nUsuarioModified) {
        if (this.nUsuarioNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nUsuario);
        }
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.cantidadUeModified) {
        if (this.cantidadUeNull) {
          ps.setNull(iIndex,Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.cantidadUe);
        }
        iIndex++;
      }

      ps.setLong(iIndex,1);
      this.setOptimistLock(1);


      ps.executeUpdate();

    } finally {
      if(ps != null) { ps.close(); }
    }
    resetModifiedFlags();
    return true;
  }


  /**
    Describe el método insertAll
  @param _connection Connection en la que se inserta
  @return boolean que indica si la inserción va bien
  @exception SQLException en caso de error
  */
  public boolean insertAll(Connection _connection) throws SQLException {
 	  PreparedStatement ps = null;
 		int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.idCalcExistsDatNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idCalcExistsDat);
      }
      iIndex++;
      if (this.idCalcExistsNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idCalcExists);
      }
      iIndex++;
      if (this.fechaNull) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
      }
      iIndex++;
      if (this.cantidadNull) {
        ps.setNull(iIndex,Types.DOUBLE);
      } else {
        ps.setDouble(iIndex,cantidad);
      }
      iIndex++;
      if (this.valorNull) {
        ps.setNull(iIndex,Types.DOUBLE);
      } else {
        ps.setDouble(iIndex,valor);
      }
      iIndex++;
      if (this.nUsuarioNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,nUsuario);
      }
      iIndex++;
      if (this.fecHorActNull) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.cantidadUeNull) {
        ps.setNull(iIndex,Types.DOUBLE);
      } else {
        ps.setDouble(iIndex,cantidadUe);
      }
      iIndex++;

      ps.setLong(iIndex,1);
      this.setOptimistLock(1);


      ps.executeUpdate();

    } finally {
      if(ps != null) { ps.close(); }
    }
    resetModifiedFlags();
    return true;
  }


  /**
    Describe el método update
  @param _connection Connection en la que se actualiza
  @return boolean que indica si la actualización va bien
  @exception SQLException en caso de error
  @exception GcgcCorruptedRegisterException en caso de error de control optimista
  */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(139);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (!this.fecHorActModified){
      this.setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (this.idCalcExistsDatModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CALC_EXISTS_DAT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idCalcExistsModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CALC_EXISTS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantidadModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantidadUeModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_UE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    //Si hay algo que actualizar, lo actualizamos
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENCMB_PPT_CALC_EXISTS_DAT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CALC_EXISTS_DAT=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.idCalcExistsDatModified) {
          if (this.idCalcExistsDatNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idCalcExistsDat);
          }
          iIndex++;
        }
        if (this.idCalcExistsModified) {
          if (this.idCalcExistsNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idCalcExists);
          }
          iIndex++;
        }
        if (this.fechaModified) {
          if (this.fechaNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
          }
          iIndex++;
        }
        if (this.cantidadModified) {
          if (this.cantidadNull) {
            psUpdate.setNull(iIndex,Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.cantidad);
          }
          iIndex++;
        }
        if (this.valorModified) {
          if (this.valorNull) {
            psUpdate.setNull(iIndex,Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.valor);
          }
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nUsuario);
          }
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.cantidadUeModified) {
          if (this.cantidadUeNull) {
            psUpdate.setNull(iIndex,Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.cantidadUe);
          }
          iIndex++;
        }
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        psUpdate.setLong(iIndex,idCalcExistsDat);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);

        if (psUpdate.executeUpdate() == 0) {          // 0 means the executed query affects 0 rows.
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_EXISTS_DAT");
        }
      } finally {
        if(psUpdate != null) { psUpdate.close(); }
      }
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }


  /**
    Describe el método delete
  @param _connection Connection de la que borrar (igualar objetos)
  @return boolean que indica si el borrado va bien
  @exception SQLException en caso de error
  @exception GcgcCorruptedRegisterException en caso de error de control optimista
  */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex,idCalcExistsDat);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);

      if (ps.executeUpdate() == 0) {          // 0 means the executed query affects 0 rows.
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_EXISTS_DAT");
      }
    } finally {
      if(ps != null) { ps.close(); }
    }
    this.setModifiedFlags();
    return true;
  }


  /**
    Describe el método read
  @param _connection Connection de la que leer (igualar objetos)
  @param _idCalcExistsDat Clave primaria de CENCMB_PPT_CALC_EXISTS_DAT
  @return CencmbPptCalcExistsDat con el objeto leido, o null si no existe
  @exception SQLException en caso de error
  */
  public static CencmbPptCalcExistsDat read(Connection _connection, long _idCalcExistsDat) throws SQLException {
    CencmbPptCalcExistsDat refCencmbPptCalcExistsDat = new CencmbPptCalcExistsDat ();

 	  PreparedStatement ps = null;
 		int iIndex = 1;

	  ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idCalcExistsDat);
    iIndex++;

		ResultSet rs = ps.executeQuery();

    if(rs.next()){
      refCencmbPptCalcExistsDat.loadResultSet(rs);
    } else {
      refCencmbPptCalcExistsDat = null;
    }
    ps.close();
    return refCencmbPptCalcExistsDat;
  }


  /**
    Describe el método loadResultSet
  @param _rs cursor con los resultados
  @exception SQLException en caso de error
  */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idCalcExistsDat = _rs.getLong("ID_CALC_EXISTS_DAT");
    this.idCalcExistsDatNull = _rs.wasNull();
    this.idCalcExists = _rs.getLong("ID_CALC_EXISTS");
    this.idCalcExistsNull = _rs.wasNull();
    if (_rs.getDate("FECHA")!=null) {
      this.fecha = new Date(_rs.getDate("FECHA").getTime());
    } else {
      this.fecha = null;
    }
    this.fechaNull = _rs.wasNull();
    this.cantidad = _rs.getDouble("CANTIDAD");
    this.cantidadNull = _rs.wasNull();
    this.valor = _rs.getDouble("VALOR");
    this.valorNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT")!=null) {
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.cantidadUe = _rs.getDouble("CANTIDAD_UE");
    this.cantidadUeNull = _rs.wasNull();
    this.resetModifiedFlags();
  }


  /**
    Describe el método search
  @param _connection Connection de la que seleccionar (igualar objetos)
  @param _where String where de la selección
  @param _sort String orden de la selección
  @return Vector con los objetos seleccionados
  @exception SQLException en caso de error
  */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_PPT_CALC_EXISTS_DAT ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort !=null && _sort.trim().length() >0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbPptCalcExistsDates = new Vector();
    while(ls_rs.next()) {
      CencmbPptCalcExistsDat myCencmbPptCalcExistsDat = new  CencmbPptCalcExistsDat();
      myCencmbPptCalcExistsDat.loadResultSet(ls_rs);
      myCencmbPptCalcExistsDates.addElement(myCencmbPptCalcExistsDat);
    }

    ls_rs.close();
    myStatement.close();

    return myCencmbPptCalcExistsDates;
  }


  /**
    Describe el método searchIterator
  @param _connection Connection de la que seleccionar (igualar objetos)
  @param _where String, clausula where de la selección
  @param _sort String, orden de la selección
  @return ISQLIterator, objetos seleccionados
  @exception SQLException en caso de error
  */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_PPT_CALC_EXISTS_DAT ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort !=null && _sort.trim().length() >0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbPptCalcExistsDates = new SQLIterator(ls_rs);
    return itCencmbPptCalcExistsDates;
  }


  /**
    Describe el método countByCriteria
  @param _connection Connection de la que seleccionar (igualar objetos)
  @param _where String, clausula WHERE
  @return long, la cuenta de las filas seleccionadas
  @exception SQLException en caso de error
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_EXISTS_DAT ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }


  /**
  Calcula la suma de un campo de las filas seleccionadas
  @param _columnName Campo a sumar
  @return double La suma de los _columnName de las filas seleccionadas
  @exception java.sql.SQLException En caso de error de conexion
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PPT_CALC_EXISTS_DAT ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }


  /**
  Calcula una funcion de un campo de las filas seleccionadas
  @param _connection Conexion
  @param _where Clausula where
  @param _columnName Campo de la funcion
  @param _function Funcion a utilizar
  @return Objeto con el resultado
  @exception java.sql.SQLException En caso de error de conexion
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function +"("+_columnName+") AS CALCULATION FROM CENCMB_PPT_CALC_EXISTS_DAT ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }


  /**
  Calcula el maximo de un campo de las filas seleccionadas
  @param _connection Conexion
  @param _where Clausula where
  @param _columnName Campo de la funcion
  @return Objeto con el resultado
  @exception java.sql.SQLException En caso de error de conexion
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
  Calcula el minimo de un campo de las filas seleccionadas
  @param _connection Conexion
  @param _where Clausula where
  @param _columnName Campo de la funcion
  @return Objeto con el resultado
  @exception java.sql.SQLException En caso de error de conexion
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Asigna a idCalcExistsDat un nuevo valor de la secuencia
   * CENCMB_SEQ_PPT_CALC_EXISTS_DAT usando la conexion indicada.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdCalcExistsDat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CALC_EXISTS_DAT",
      this.getClass().getName(), _connection));
  }

  /**
   * Asigna a idCalcExistsDat un nuevo valor de la secuencia usando una
   * conexion del pool.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) { refPool.freeConnection(conn); }
    }
  }


    /**
   * Clase iteradora interna
  */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbPptCalcExistsDat myCencmbPptCalcExistsDat = new  CencmbPptCalcExistsDat();
        myCencmbPptCalcExistsDat.loadResultSet(rs);
        ne = rs.next();
        return myCencmbPptCalcExistsDat;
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
