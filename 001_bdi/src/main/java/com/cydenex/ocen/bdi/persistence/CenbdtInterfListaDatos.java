package com.cydenex.ocen.bdi.persistence;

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
 * Clase de persistencia de la tabla <b>CENBDT_INTERF_LISTA_DATOS</b>
 * Datos recibidos del BDI.
 */
public class CenbdtInterfListaDatos {
  //------------------------------------------------------------------------
  // Una instruccion SQL para cada uno de los metodos que actuan
  // sobre la base de datos
  //------------------------------------------------------------------------

  /**
   * Instruccion SQL para el metodo <i>insertAll</i> 
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERF_LISTA_DATOS(ID_DATO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,DATO,DATOS_ASOCIADOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

  /**
   * Instruccion SQL para el metodo <i>delete</i> 
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO=? AND ORDEN=? AND OPTIMIST_LOCK=?";

  /**
   * Instruccion SQL para el metodo <i>read</i> 
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_INTERF_LISTA_DATOS WHERE ID_DATO=? AND ORDEN=?";

  //------------------------------------------------------------------------
  // Un miembro para cada una de las columnas de la tabla
  //------------------------------------------------------------------------

  /**
   * Miembro para almacenar el atributo <i>idDato</i> 
   */
  private long idDato;

  /**
   * Miembro para almacenar si idDato es nulo 
   */
  private boolean idDatoNull = true;

  /**
   * Miembro para almacenar si idDato ha sido modificado 
   */
  private boolean idDatoModified = false;

  /**
   * Miembro para almacenar el atributo <i>orden</i> 
   */
  private long orden;

  /**
   * Miembro para almacenar si orden es nulo 
   */
  private boolean ordenNull = true;

  /**
   * Miembro para almacenar si orden ha sido modificado 
   */
  private boolean ordenModified = false;

  /**
   * Miembro para almacenar el atributo <i>fecHorAct</i> 
   */
  private Date fecHorAct;

  /**
   * Miembro para almacenar si fecHorAct es nulo 
   */
  private boolean fecHorActNull = true;

  /**
   * Miembro para almacenar si fecHorAct ha sido modificado 
   */
  private boolean fecHorActModified = false;

  /**
   * Miembro para almacenar el atributo <i>codUsuarioAct</i> 
   */
  private String codUsuarioAct;

  /**
   * Miembro para almacenar si codUsuarioAct es nulo 
   */
  private boolean codUsuarioActNull = true;

  /**
   * Miembro para almacenar si codUsuarioAct ha sido modificado 
   */
  private boolean codUsuarioActModified = false;

  /**
   * Miembro para almacenar el atributo <i>optimistLock</i> 
   */
  private long optimistLock;

  /**
   * Miembro para almacenar si optimistLock es nulo 
   */
  private boolean optimistLockNull = true;

  /**
   * Miembro para almacenar si optimistLock ha sido modificado 
   */
  private boolean optimistLockModified = false;

  /**
   * Miembro para almacenar el atributo <i>dato</i> 
   */
  private String dato;

  /**
   * Miembro para almacenar si dato es nulo 
   */
  private boolean datoNull = true;

  /**
   * Miembro para almacenar si dato ha sido modificado 
   */
  private boolean datoModified = false;

  /**
   * Miembro para almacenar el atributo <i>datosAsociados</i> 
   */
  private long datosAsociados;

  /**
   * Miembro para almacenar si datosAsociados es nulo 
   */
  private boolean datosAsociadosNull = true;

  /**
   * Miembro para almacenar si datosAsociados ha sido modificado 
   */
  private boolean datosAsociadosModified = false;

  //------------------------------------------------------------------------
  // Un par de accesores (get/set) para cada una de las columnas
  //------------------------------------------------------------------------

  /**
   * Devuelve el campo <b>idDato</b> de Este registro.
   * - Campo ID correspondiente al mensaje aceptado 
   * @return Valor del campo
   */
  public long getIdDato(){
    return idDato;
  }

  /**
   * Asigna el campo <b>idDato</b> de Este registro.
   * - Campo ID correspondiente al mensaje aceptado 
   * @param _idDato Valor del campo
   */
  public void setIdDato(long _idDato) {
    this.idDato = _idDato;
    idDatoModified = true;
    idDatoNull = false;
  }

  /**
   * Asigna el valor nulo al campo <b>idDato</b> de Este registro.
   * - Campo ID correspondiente al mensaje aceptado 
   */
  public void setNullIdDato() {
    idDato = 0;
    idDatoModified = true;
    idDatoNull = true;
  }

  /**
   * Calcula la suma de la columna <b>idDato</b>
   * @param _connection Conexión con la BBDD
   * @param _where Condicion de busqueda
   * @exception SQLException Error de SQL
   */
  public static double sumIdDato(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DATO");
  }

  /**
   * Devuelve si el campo <b>idDato</b> es nulo o no
   * - Campo ID correspondiente al mensaje aceptado 
   * @return true si el campo es nulo
   */
  public boolean isNullIdDato() {
    return idDatoNull;
  }

  /**
   * Devuelve el campo <b>orden</b> de Este registro.
   * - Campo para ordenar los datos. Orden alfabético de los estados. 
   * @return Valor del campo
   */
  public long getOrden() {
    return orden;
  }

  /**
   * Asigna el campo <b>orden</b> de Este registro.
   * - Campo para ordenar los datos. Orden alfabético de los estados. 
   * @param _orden Valor del campo
   */
  public void setOrden(long _orden) {
    this.orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  /**
   * Asigna el valor nulo al campo <b>orden</b> de Este registro.
   * - Campo para ordenar los datos. Orden alfabético de los estados. 
   */
  public void setNullOrden() {
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }

  /**
   * Calcula la suma de la columna <b>orden</b>
   * @param _connection Conexión con la BBDD
   * @param _where Condicion de busqueda
   * @exception SQLException Error de SQL
   */
  public static double sumOrden(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  /**
   * Devuelve si el campo <b>orden</b> es nulo o no
   * - Campo para ordenar los datos. Orden alfabético de los estados. 
   * @return true si el campo es nulo
   */
  public boolean isNullOrden() {
    return ordenNull;
  }

  /**
   * Devuelve el campo <b>fecHorAct</b> de Este registro.
   * &nbsp; 
   * @return Valor del campo
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Asigna el campo <b>fecHorAct</b> de Este registro.
   * &nbsp; 
   * @param _fecHorAct Valor del campo
   */
  public void setFecHorAct(Date _fecHorAct) {
    // La fecha ha de salvarse sin las horas/minutos/segundos
    // Cuando se lee la informacion debera tomarse asi mismo
    // sin las horas/minutos/segundos (no tiene sentido mostrarlos)
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Asigna el campo <b>fecHorAct</b> de Este registro conservando la hora.
   * &nbsp; 
   * @param _fecHorAct Valor del campo
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Asigna el valor nulo al campo <b>fecHorAct</b> de Este registro.
   * &nbsp; 
   */
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Devuelve si el campo <b>fecHorAct</b> es nulo o no
   * &nbsp; 
   * @return true si el campo es nulo
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Devuelve el campo <b>codUsuarioAct</b> de Este registro.
   * &nbsp; 
   * Este campo <em>nunca</em> devolvera un valor nulo ("" si lo es).
   * @return Valor del campo o "" si es nulo
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) {
      return "";
    }
    if(codUsuarioAct.equals("null")) {
      return "";
    }
    return codUsuarioAct;
  }

  /**
   * Asigna el campo <b>codUsuarioAct</b> de Este registro.
   * &nbsp; 
   * @param _codUsuarioAct Valor del campo
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (this.codUsuarioAct == null);
  }

  /**
   * Asigna el valor nulo al campo <b>codUsuarioAct</b> de Este registro.
   * &nbsp; 
   */
  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  /**
   * Devuelve si el campo <b>codUsuarioAct</b> es nulo o no
   * &nbsp; 
   * @return true si el campo es nulo
   */
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }

  /**
   * Devuelve el campo <b>optimistLock</b> de Este registro.
   * - Campo para impedir que dos o más usuarios modifiquen un registro simultáneamente.  
   * @return Valor del campo
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Asigna el campo <b>optimistLock</b> de Este registro.
   * - Campo para impedir que dos o más usuarios modifiquen un registro simultáneamente.  
   * @param _optimistLock Valor del campo
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Asigna el valor nulo al campo <b>optimistLock</b> de Este registro.
   * - Campo para impedir que dos o más usuarios modifiquen un registro simultáneamente.  
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Calcula la suma de la columna <b>optimistLock</b>
   * @param _connection Conexión con la BBDD
   * @param _where Condicion de busqueda
   * @exception SQLException Error de SQL
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Devuelve si el campo <b>optimistLock</b> es nulo o no
   * - Campo para impedir que dos o más usuarios modifiquen un registro simultáneamente.  
   * @return true si el campo es nulo
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Devuelve el campo <b>dato</b> de Este registro.
   * - Dato enviado por las entidades suministradoras (CT y OM) al BDI. 
   * Para una número elevado de datos, éstos se concatenan en un único valor. 
   * No pueden enviarse dos registros con el mismo valor en ID_DATO, habiendose de aplicar en tal caso, el orden para una correcta identificación.  
   * @return Valor del campo
   */
  public String getDato() {
    if (dato == null) {
      return "";
    }
    if(dato.equals("null")) {
      return "";
    }
    return dato;
  }

  /**
   * Asigna el campo <b>dato</b> de Este registro.
   * - Dato enviado por las entidades suministradoras (CT y OM) al BDI. 
   * Para una número elevado de datos, éstos se concatenan en un único valor. 
   * No pueden enviarse dos registros con el mismo valor en ID_DATO, habiendose de aplicar en tal caso, el orden para una correcta identificación.  
   * @param _dato Valor del campo
   */
  public void setDato(String _dato) {
    this.dato = _dato;
    datoModified = true;
    datoNull = (this.dato == null);
  }

  /**
   * Asigna el valor nulo al campo <b>dato</b> de Este registro.
   * - Dato enviado por las entidades suministradoras (CT y OM) al BDI. 
   * Para una número elevado de datos, éstos se concatenan en un único valor. 
   * No pueden enviarse dos registros con el mismo valor en ID_DATO, habiendose de aplicar en tal caso, el orden para una correcta identificación.  
   */
  public void setNullDato() {
    this.dato = null;
    datoModified = true;
    datoNull = true;
  }

  /**
   * Devuelve si el campo <b>dato</b> es nulo o no
   * - Dato enviado por las entidades suministradoras (CT y OM) al BDI. 
   * Para una número elevado de datos, éstos se concatenan en un único valor. 
   * No pueden enviarse dos registros con el mismo valor en ID_DATO, habiendose de aplicar en tal caso, el orden para una correcta identificación.  
   * @return true si el campo es nulo
   */
  public boolean isNullDato() {
    return datoNull;
  }

  /**
   * Devuelve el campo <b>datosAsociados</b> de Este registro.
   * - Identificador de la infraestructura a la que le corresponde el dato. En función de la naturaleza del valor, este campo definirá: 
   * - El [CUP] 
   * - El [CIL]  
   * - Los [CUR] -Las [CLV] 
   * - Los [CUPF] 
   * - Los [CGE]  
   * - Los [CUV] 
   * - La [OM]  
   * El identificador ha de coincidir con el existente en la base de datos Siteftp. Para el PFC, solo podrán usarse los [CUV] de los CUP que han de formar parte del mismo en el contrato en vigor. 
   * @return Valor del campo
   */
  public long getDatosAsociados() {
    return datosAsociados;
  }

  /**
   * Asigna el campo <b>datosAsociados</b> de Este registro.
   * - Identificador de la infraestructura a la que le corresponde el dato. En función de la naturaleza del valor, este campo definirá: 
   * - El [CUP] 
   * - El [CIL]  
   * - Los [CUR] -Las [CLV] 
   * - Los [CUPF] 
   * - Los [CGE]  
   * - Los [CUV] 
   * - La [OM]  
   * El identificador ha de coincidir con el existente en la base de datos Siteftp. Para el PFC, solo podrán usarse los [CUV] de los CUP que han de formar parte del mismo en el contrato en vigor. 
   * @param _datosAsociados Valor del campo
   */
  public void setDatosAsociados(long _datosAsociados) {
    this.datosAsociados = _datosAsociados;
    datosAsociadosModified = true;
    datosAsociadosNull = false;
  }

  /**
   * Asigna el valor nulo al campo <b>datosAsociados</b> de Este registro.
   * - Identificador de la infraestructura a la que le corresponde el dato. En función de la naturaleza del valor, este campo definirá: 
   * - El [CUP] 
   * - El [CIL]  
   * - Los [CUR] -Las [CLV] 
   * - Los [CUPF] 
   * - Los [CGE]  
   * - Los [CUV] 
   * - La [OM]  
   * El identificador ha de coincidir con el existente en la base de datos Siteftp. Para el PFC, solo podrán usarse los [CUV] de los CUP que han de formar parte del mismo en el contrato en vigor. 
   */
  public void setNullDatosAsociados() {
    this.datosAsociados = 0;
    datosAsociadosModified = true;
    datosAsociadosNull = true;
  }

  /**
   * Calcula la suma de la columna <b>datosAsociados</b>
   * @param _connection Conexión con la BBDD
   * @param _where Condicion de busqueda
   * @exception SQLException Error de SQL
   */
  public static double sumDatosAsociados(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DATOS_ASOCIADOS");
  }

  /**
   * Devuelve si el campo <b>datosAsociados</b> es nulo o no
   * - Identificador de la infraestructura a la que le corresponde el dato. En función de la naturaleza del valor, este campo definirá: 
   * - El [CUP] 
   * - El [CIL]  
   * - Los [CUR] -Las [CLV] 
   * - Los [CUPF] 
   * - Los [CGE]  
   * - Los [CUV] 
   * - La [OM]  
   * El identificador ha de coincidir con el existente en la base de datos Siteftp. Para el PFC, solo podrán usarse los [CUV] de los CUP que han de formar parte del mismo en el contrato en vigor. 
   * @return true si el campo es nulo
   */
  public boolean isNullDatosAsociados() {
    return datosAsociadosNull;
  }

  /**
   * Devuelve una copia de est objeto.
   */
  public CenbdtInterfListaDatos copy(){
    CenbdtInterfListaDatos newObj = new CenbdtInterfListaDatos();
    // si el valor en el objeto actual es nulo...
    if (idDatoNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullIdDato();
    } else {
      newObj.setIdDato(getIdDato());
    }
    // si el valor en el objeto actual es nulo...
    if (ordenNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullOrden();
    } else {
      newObj.setOrden(getOrden());
    }
    // si el valor en el objeto actual es nulo...
    if (fecHorActNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    // si el valor en el objeto actual es nulo...
    if (codUsuarioActNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    // si el valor en el objeto actual es nulo...
    if (optimistLockNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    // si el valor en el objeto actual es nulo...
    if (datoNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullDato();
    } else {
      newObj.setDato(getDato());
    }
    // si el valor en el objeto actual es nulo...
    if (datosAsociadosNull) {
      // ...nulo en el objeto nuevo
      newObj.setNullDatosAsociados();
    } else {
      newObj.setDatosAsociados(getDatosAsociados());
    }
    return newObj;
  }

  //------------------------------------------------------------------------
  // Los meodos publicos (insert, insertAll,...)
  // Las columnas que realmente se manejan vienen dadas por los miembros
  // modified, no por los valores actuales (null o no)
  //------------------------------------------------------------------------

  /**
   * Inserta este objeto en la base de datos. 
   * @param _connection Conexion a la base de datos 
   */
  public boolean insert(Connection _connection)
    throws SQLException{
    StringBuffer strColumns = new StringBuffer(91);
    StringBuffer strValues = new StringBuffer(21);

    char cFirstTime = ' ';
    if (idDatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (datoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (datosAsociadosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATOS_ASOCIADOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK debe estar en el insert
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_INTERF_LISTA_DATOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement (strSentence.toString());
      if (idDatoModified) {
        if (idDatoNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idDato);
        }
        iIndex++;
      }
      if (ordenModified) {
        if (ordenNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,orden);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex,codUsuarioAct);
        }
        iIndex++;
      }
      if (datoModified) {
        if (datoNull) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex,dato);
        }
        iIndex++;
      }
      if (datosAsociadosModified) {
        if (datosAsociadosNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex,datosAsociados);
        }
        iIndex++;
      }
      // OPTIMIST_LOCK debe estar en el insert
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Tondo ha ido bien: terminamos.
    return true;
  }
  
  public boolean insertAll(Connection _connection)
    throws SQLException{
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idDatoNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idDato);
      }
      iIndex++;
      if (ordenNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,orden);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex,codUsuarioAct);
      }
      iIndex++;
      if (datoNull) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex,dato);
      }
      iIndex++;
      if (datosAsociadosNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex,datosAsociados);
      }
      iIndex++;
      // OPTIMIST_LOCK debe estar en el insert
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Tondo ha ido bien: terminamos.
    return true;
  }

  /**
   * Actualiza este objeto en la base de datos. 
   * @param _connection Conexion a la base de datos 
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException{
    StringBuffer strSet = new StringBuffer(105);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idDatoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (datoModified) {
      strSet.append(cFirstTime);
      strSet.append("DATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (datosAsociadosModified) {
      strSet.append(cFirstTime);
      strSet.append("DATOS_ASOCIADOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK debe estar siempre en el update
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Solo se actualiza si hay alguna columna modificada
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENBDT_INTERF_LISTA_DATOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_DATO=? AND ORDEN=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement (strSentence.toString());
        if (idDatoModified) {
          if (idDatoNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex,idDato);
          }
          iIndex++;
        }
        if (ordenModified) {
          if (ordenNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex,orden);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex,Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull) {
            ps.setNull(iIndex,Types.VARCHAR);
          } else {
            ps.setString(iIndex,codUsuarioAct);
          }
          iIndex++;
        }
        if (datoModified) {
          if (datoNull) {
            ps.setNull(iIndex,Types.VARCHAR);
          } else {
            ps.setString(iIndex,dato);
          }
          iIndex++;
        }
        if (datosAsociadosModified) {
          if (datosAsociadosNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex,datosAsociados);
          }
          iIndex++;
        }
        // OPTIMIST_LOCK debe estar siempre en el update
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Clave y bloqueo optimista para el WHERE
        ps.setLong(iIndex, idDato);
        iIndex++;
        ps.setLong(iIndex, orden);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_LISTA_DATOS");
        }
      } finally {
        if (ps != null) ps.close();
      }
      // Todo ha ido bien: terminamos actualizando
      // los miembros...
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Borra este objeto de la base de datos. 
   * @param _connection Conexion a la base de datos 
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException{
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idDato);
      iIndex++;
      ps.setLong(iIndex, orden);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERF_LISTA_DATOS");
      }
    } finally {
      if (ps != null) ps.close();
    }
    // Como no ha habido excepciones, terminamos...
    return true;
  }

  /**
   * Lee de la base de datos un registro con los valores de la PK y construye un
   * objeto con esos valores.
   * @param _connection Conexion a la base de datos 
   * @param _idDato ID_DATO de la tabla
   * @param _orden ORDEN de la tabla
   * @return Objeto de tipo CenbdtInterfListaDatos con los datos del 
   *         registro leido o <code>null</code> si no existe.
   */
  public static CenbdtInterfListaDatos read(Connection _connection, long _idDato, long _orden)
    throws SQLException{
    CenbdtInterfListaDatos refCenbdtInterfListaDatos = new CenbdtInterfListaDatos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idDato);
    iIndex++;
    ps.setLong(iIndex, _orden);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtInterfListaDatos.loadResultSet(rs);
    } else {
      refCenbdtInterfListaDatos = null;
    }
    ps.close();
    return refCenbdtInterfListaDatos;
  }

  /**
   * Carga los valores de la sentencia SQL ejecutada en este objeto
   * @param _rs ResultSet obtenido de la ejecucion de una sentencia
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException {
    idDato = _rs.getLong("ID_DATO");
    idDatoNull = _rs.wasNull();
    orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();
    // La fecha se lee con getDate
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    dato = _rs.getString("DATO");
    datoNull = _rs.wasNull();
    datosAsociados = _rs.getLong("DATOS_ASOCIADOS");
    datosAsociadosNull = _rs.wasNull();
  }

  //------------------------------------------------------------------------
  // Metodos publicos (de clase) (search,countByCriteria,newId,...)
  //------------------------------------------------------------------------

  /**
   * Busca en la base de datos y devuelve un vector con todos los objetos CenbdtInterfListaDatos
   * que coinciden con el criterio de busqueda.
   * @param _connection Conexion con la base de datos  
   * @param _where Condicion de busqueda
   * @param _sort Criterio de ordenacion de salida.
   * @return Vector de objetos del tipo CenbdtInterfListaDatos
   */
  public static Vector search(Connection _connection, String _where,String _sort)
    throws SQLException{
    String query = "SELECT * FROM CENBDT_INTERF_LISTA_DATOS ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Vector myCenbdtInterfListaDatoses = new Vector();
    CenbdtInterfListaDatos myCenbdtInterfListaDatos;
    while (ls_rs.next()) {
      myCenbdtInterfListaDatos = new CenbdtInterfListaDatos();
      myCenbdtInterfListaDatos.loadResultSet(ls_rs);
      myCenbdtInterfListaDatoses.addElement(myCenbdtInterfListaDatos);
    }
    ls_rs.close ();
    myStatement.close();
    return myCenbdtInterfListaDatoses;
  }

  /**
   * Permite obtener el numero de registros que coinciden con el criterio de
   * busqueda proporcionado
   * @param _connection Conexion a la base de datos 
   * @param _where Criterios de seleccion
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERF_LISTA_DATOS ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Metodo privado que calcula la suma de una columna
   * @param _connection Conexion a la base de datos
   * @param _where Condicion de busqueda
   * @param _columnName Nombre de la columna con la que calcular la suma
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException{
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERF_LISTA_DATOS ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Metodo privado que aplica una funcion a una columna
   * @param _connection Conexion a la base de datos
   * @param _where Condicion de busqueda
   * @param _columnName Nombre de la columna a la que aplicar la funcion
   * @param _function Funcion aplicada a la columna
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException{
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
         "FROM CENBDT_INTERF_LISTA_DATOS ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Ciertos tipos deben traducirse a Double o java.sql.Date
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double( ((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Calcula el maximo de la columna solicitada.
   * @param _connection Conexion a la base de datos
   * @param _where Condicion de busqueda
   * @param _columnName Nombre de la columna con la que calcular el maximo
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Calcula el minimo de la columna solicitada.
   * @param _connection Conexion a la base de datos 
   * @param _where Condicion de busqueda
   * @param _columnName Nombre de la columna con la que calcular el minimo
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Ejecuta la secuencia SQL asociada al id de esta tabla
   * Devuelve el nuevo valor de secuencia al objeto y a su id.
   * @param _connection Conexion a la base de datos 
   */
  public void newId(Connection _connection)
    throws SQLException{
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try{
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_INTERF_LISTA_DATOS.NEXTVAL FROM DUAL");
      if (rs.next()){
        setIdDato(rs.getLong(1));
      }
      rs.close();
    }finally{
      if (st != null) st.close();
    }
  }

  /**
   * Ejecuta la secuencia SQL asociada al id de esta tabla
   * Devuelve el nuevo valor de secuencia al objeto y a su id.
   * Usa una conexion del pool.
   */
  public void newId()
    throws SQLException{
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId(conn);
    }finally{
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
