package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtPlanifCalendar
{

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANIF_CALENDAR("
      + "ID_PLANIF_CALENDAR,"
      + "DIA,"
      + "COD_TIPO_ENTIDAD,"
      + "COD_ENTIDAD,"
      + "ID_RELA_CONFIG_TURNO,"
      + "ESTADO,"
      + "CREATE_DATE,"
      + "UPDATE_DATE,"
      + "UPDATE_USER,"
      + "UPDATE_PROGRAM,"
      + "HORA,"
      + "TURNO,"
      + "ID_TIPO_TURNO,"
      + "ID_USUARIO_TURNO,"
      + "HORAS_GENERACION,"
      + "OPTIMIST_LOCK"
      + ") VALUES("
      + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
      + ")";

  private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANIF_CALENDAR WHERE ID_PLANIF_CALENDAR=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENBDT_PLANIF_CALENDAR WHERE ID_PLANIF_CALENDAR=?";

  private long idPlanifCalendar;
  private boolean idPlanifCalendarNull = true;
  private boolean idPlanifCalendarModified = false;
  private Date dia;
  private boolean diaNull = true;
  private boolean diaModified = false;
  private String codTipoEntidad;
  private boolean codTipoEntidadNull = true;
  private boolean codTipoEntidadModified = false;
  private String codEntidad;
  private boolean codEntidadNull = true;
  private boolean codEntidadModified = false;
  private long idRelaConfigTurno;
  private boolean idRelaConfigTurnoNull = true;
  private boolean idRelaConfigTurnoModified = false;
  private String estado;
  private boolean estadoNull = true;
  private boolean estadoModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String hora;
  private boolean horaNull = true;
  private boolean horaModified = false;
  private String turno;
  private boolean turnoNull = true;
  private boolean turnoModified = false;
  private long idTipoTurno;
  private boolean idTipoTurnoNull = true;
  private boolean idTipoTurnoModified = false;
  private long idUsuarioTurno;
  private boolean idUsuarioTurnoNull = true;
  private boolean idUsuarioTurnoModified = false;
  private String horasGeneracion;
  private boolean horasGeneracionNull = true;
  private boolean horasGeneracionModified = false;

  public long getIdPlanifCalendar()
  {
    return idPlanifCalendar;
  }

  public void setIdPlanifCalendar(long _idPlanifCalendar)
  {
    this.idPlanifCalendar = _idPlanifCalendar;
    idPlanifCalendarModified = true;
    idPlanifCalendarNull = false;
  }

  public void setNullIdPlanifCalendar()
  {
    idPlanifCalendar = 0;
    idPlanifCalendarModified = true;
    idPlanifCalendarNull = true;
  }

  public static double sumIdPlanifCalendar(Connection _connection, String _where)
      throws SQLException
  {

    return sumByCriteria(_connection, _where, "ID_PLANIF_CALENDAR");
  }

  public boolean isNullIdPlanifCalendar()
  {
    return idPlanifCalendarNull;
  }

  public Date getDia()
  {
    return dia;
  }

  public void setDia(Date _dia)
  {
    this.dia = SQLLanguageHelper.simpleDateWithoutTime(_dia); // Elimino las horas de la fecha
    diaModified = true;
    diaNull = (dia == null);
  }

  public void setDiaExtended(Date _dia)
  {
    this.dia = _dia;
    diaModified = true;
    diaNull = (dia == null);
  }

  public void setNullDia()
  {
    dia = null;
    diaModified = true;
    diaNull = true;
  }

  public boolean isNullDia()
  {
    return diaNull;
  }

  public String getCodTipoEntidad()
  {
    if (codTipoEntidad == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullCodTipoEntidad
    }
    if (codTipoEntidad.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullCodTipoEntidad
    }
    return codTipoEntidad;
  }

  public void setCodTipoEntidad(String _codTipoEntidad)
  {
    this.codTipoEntidad = _codTipoEntidad;
    codTipoEntidadModified = true;
    codTipoEntidadNull = (codTipoEntidad == null);
  }

  public void setNullCodTipoEntidad()
  {
    codTipoEntidad = null;
    codTipoEntidadModified = true;
    codTipoEntidadNull = true;
  }

  public boolean isNullCodTipoEntidad()
  {
    return codTipoEntidadNull;
  }

  public String getCodEntidad()
  {
    if (codEntidad == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullCodEntidad
    }
    if (codEntidad.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullCodEntidad
    }
    return codEntidad;
  }

  public void setCodEntidad(String _codEntidad)
  {
    this.codEntidad = _codEntidad;
    codEntidadModified = true;
    codEntidadNull = (codEntidad == null);
  }

  public void setNullCodEntidad()
  {
    codEntidad = null;
    codEntidadModified = true;
    codEntidadNull = true;
  }

  public boolean isNullCodEntidad()
  {
    return codEntidadNull;
  }

  public long getIdRelaConfigTurno()
  {
    return idRelaConfigTurno;
  }

  public void setIdRelaConfigTurno(long _idRelaConfigTurno)
  {
    this.idRelaConfigTurno = _idRelaConfigTurno;
    idRelaConfigTurnoModified = true;
    idRelaConfigTurnoNull = false;
  }

  public void setNullIdRelaConfigTurno()
  {
    idRelaConfigTurno = 0;
    idRelaConfigTurnoModified = true;
    idRelaConfigTurnoNull = true;
  }

  public static double sumIdRelaConfigTurno(Connection _connection, String _where)
      throws SQLException
  {

    return sumByCriteria(_connection, _where, "ID_RELA_CONFIG_TURNO");
  }

  public boolean isNullIdRelaConfigTurno()
  {
    return idRelaConfigTurnoNull;
  }

  public String getEstado()
  {
    if (estado == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullEstado
    }
    if (estado.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullEstado
    }
    return estado;
  }

  public void setEstado(String _estado)
  {
    this.estado = _estado;
    estadoModified = true;
    estadoNull = (estado == null);
  }

  public void setNullEstado()
  {
    estado = null;
    estadoModified = true;
    estadoNull = true;
  }

  public boolean isNullEstado()
  {
    return estadoNull;
  }

  public Date getCreateDate()
  {
    return createDate;
  }

  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); // Elimino las horas de la fecha
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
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

  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); // Elimino las horas de la fecha
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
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

  public String getUpdateUser()
  {
    if (updateUser == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullUpdateUser
    }
    if (updateUser.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullUpdateUser
    }
    return updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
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

  public String getUpdateProgram()
  {
    if (updateProgram == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullUpdateProgram
    }
    if (updateProgram.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullUpdateProgram
    }
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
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

  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException
  {

    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getHora()
  {
    if (hora == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullHora
    }
    if (hora.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullHora
    }
    return hora;
  }

  public void setHora(String _hora)
  {
    this.hora = _hora;
    horaModified = true;
    horaNull = (hora == null);
  }

  public void setNullHora()
  {
    hora = null;
    horaModified = true;
    horaNull = true;
  }

  public boolean isNullHora()
  {
    return horaNull;
  }

  public String getTurno()
  {
    if (turno == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullTurno
    }
    if (turno.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullTurno
    }
    return turno;
  }

  public void setTurno(String _turno)
  {
    this.turno = _turno;
    turnoModified = true;
    turnoNull = (turno == null);
  }

  public void setNullTurno()
  {
    turno = null;
    turnoModified = true;
    turnoNull = true;
  }

  public boolean isNullTurno()
  {
    return turnoNull;
  }

  public long getIdTipoTurno()
  {
    return idTipoTurno;
  }

  public void setIdTipoTurno(long _idTipoTurno)
  {
    this.idTipoTurno = _idTipoTurno;
    idTipoTurnoModified = true;
    idTipoTurnoNull = false;
  }

  public void setNullIdTipoTurno()
  {
    idTipoTurno = 0;
    idTipoTurnoModified = true;
    idTipoTurnoNull = true;
  }

  public static double sumIdTipoTurno(Connection _connection, String _where)
      throws SQLException
  {

    return sumByCriteria(_connection, _where, "ID_TIPO_TURNO");
  }

  public boolean isNullIdTipoTurno()
  {
    return idTipoTurnoNull;
  }

  public long getIdUsuarioTurno()
  {
    return idUsuarioTurno;
  }

  public void setIdUsuarioTurno(long _idUsuarioTurno)
  {
    this.idUsuarioTurno = _idUsuarioTurno;
    idUsuarioTurnoModified = true;
    idUsuarioTurnoNull = false;
  }

  public void setNullIdUsuarioTurno()
  {
    idUsuarioTurno = 0;
    idUsuarioTurnoModified = true;
    idUsuarioTurnoNull = true;
  }

  public static double sumIdUsuarioTurno(Connection _connection, String _where)
      throws SQLException
  {

    return sumByCriteria(_connection, _where, "ID_USUARIO_TURNO");
  }

  public boolean isNullIdUsuarioTurno()
  {
    return idUsuarioTurnoNull;
  }

  public String getHorasGeneracion()
  {
    if (horasGeneracion == null) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullHorasGeneracion
    }
    if (horasGeneracion.equals("null")) {
      return ""; // Que devuelva una cadena vacía remitiéndome a isNullHorasGeneracion
    }
    return horasGeneracion;
  }

  public void setHorasGeneracion(String _horasGeneracion)
  {
    this.horasGeneracion = _horasGeneracion;
    horasGeneracionModified = true;
    horasGeneracionNull = (horasGeneracion == null);
  }

  public void setNullHorasGeneracion()
  {
    horasGeneracion = null;
    horasGeneracionModified = true;
    horasGeneracionNull = true;
  }

  public boolean isNullHorasGeneracion()
  {
    return horasGeneracionNull;
  }

  /**
   * Create a new CenbdtPlanifCalendar object with the data of the current one.
   * @return a new instance of CenbdtPlanifCalendar with the same data.
   */
  public CenbdtPlanifCalendar copy()
  {
    CenbdtPlanifCalendar newObj = new CenbdtPlanifCalendar();

    if (idPlanifCalendarNull) {
      newObj.setNullIdPlanifCalendar();
    } else {
      newObj.setIdPlanifCalendar(getIdPlanifCalendar());
    }

    if (diaNull) {
      newObj.setNullDia();
    } else {
      newObj.setDia(getDia());
    }

    if (codTipoEntidadNull) {
      newObj.setNullCodTipoEntidad();
    } else {
      newObj.setCodTipoEntidad(getCodTipoEntidad());
    }

    if (codEntidadNull) {
      newObj.setNullCodEntidad();
    } else {
      newObj.setCodEntidad(getCodEntidad());
    }

    if (idRelaConfigTurnoNull) {
      newObj.setNullIdRelaConfigTurno();
    } else {
      newObj.setIdRelaConfigTurno(getIdRelaConfigTurno());
    }

    if (estadoNull) {
      newObj.setNullEstado();
    } else {
      newObj.setEstado(getEstado());
    }

    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }

    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    }

    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }

    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (horaNull) {
      newObj.setNullHora();
    } else {
      newObj.setHora(getHora());
    }

    if (turnoNull) {
      newObj.setNullTurno();
    } else {
      newObj.setTurno(getTurno());
    }

    if (idTipoTurnoNull) {
      newObj.setNullIdTipoTurno();
    } else {
      newObj.setIdTipoTurno(getIdTipoTurno());
    }

    if (idUsuarioTurnoNull) {
      newObj.setNullIdUsuarioTurno();
    } else {
      newObj.setIdUsuarioTurno(getIdUsuarioTurno());
    }

    if (horasGeneracionNull) {
      newObj.setNullHorasGeneracion();
    } else {
      newObj.setHorasGeneracion(getHorasGeneracion());
    }

    return newObj;
  }

  /**
   * Resets the flags of modified values
   */
  protected void resetModifiedFlags()
  {
    idPlanifCalendarModified = false;
    diaModified = false;
    codTipoEntidadModified = false;
    codEntidadModified = false;
    idRelaConfigTurnoModified = false;
    estadoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    horaModified = false;
    turnoModified = false;
    idTipoTurnoModified = false;
    idUsuarioTurnoModified = false;
    horasGeneracionModified = false;
  }

  /**
   * Sets all the flags of modified values
   */
  protected void setModifiedFlags()
  {
    idPlanifCalendarModified = true;
    diaModified = true;
    codTipoEntidadModified = true;
    codEntidadModified = true;
    idRelaConfigTurnoModified = true;
    estadoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    horaModified = true;
    turnoModified = true;
    idTipoTurnoModified = true;
    idUsuarioTurnoModified = true;
    horasGeneracionModified = true;
  }

  /**
   * Permite insertar en base de datos el objeto actual con SQL.
   *
   * @param _connection Conexión de datos válida.
   * @return Devuelve un boolean indicando el éxito de la operación.
   * @throws SQLException Cuando ocurre algún error en la base de datos.
   * @see #insertAll(Connection)
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(236);
    StringBuffer strValues = new StringBuffer(48);
    char cFirstTime = 0x20; // space

    if (idPlanifCalendarModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANIF_CALENDAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (diaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codTipoEntidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codEntidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idRelaConfigTurnoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RELA_CONFIG_TURNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (estadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (horaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (turnoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TURNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idTipoTurnoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TIPO_TURNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idUsuarioTurnoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_USUARIO_TURNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (horasGeneracionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("HORAS_GENERACION");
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

    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_PLANIF_CALENDAR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idPlanifCalendarModified) {
        if (idPlanifCalendarNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idPlanifCalendar);
        }
        iIndex++;
      }

      if (diaModified) {
        if (diaNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(dia.getTime()));
        }
        iIndex++;
      }

      if (codTipoEntidadModified) {
        if (codTipoEntidadNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTipoEntidad);
        }
        iIndex++;
      }

      if (codEntidadModified) {
        if (codEntidadNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codEntidad);
        }
        iIndex++;
      }

      if (idRelaConfigTurnoModified) {
        if (idRelaConfigTurnoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idRelaConfigTurno);
        }
        iIndex++;
      }

      if (estadoModified) {
        if (estadoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, estado);
        }
        iIndex++;
      }

      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }

      if (horaModified) {
        if (horaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, hora);
        }
        iIndex++;
      }

      if (turnoModified) {
        if (turnoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, turno);
        }
        iIndex++;
      }

      if (idTipoTurnoModified) {
        if (idTipoTurnoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idTipoTurno);
        }
        iIndex++;
      }

      if (idUsuarioTurnoModified) {
        if (idUsuarioTurnoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idUsuarioTurno);
        }
        iIndex++;
      }

      if (horasGeneracionModified) {
        if (horasGeneracionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, horasGeneracion);
        }
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Permite insertar en base de datos el objeto actual con SQL.
   *
   * @param _connection Conexión de datos válida.
   * @return <code>true</code> dixo carrexo do rexistro dunha maneira satisfactoria.
   * @throws SQLException Cando ocorre un erro interno da BDI.
   * @see #insert(Connection)
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idPlanifCalendarNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idPlanifCalendar);
      }
      iIndex++;

      if (diaNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(dia.getTime()));
      }
      iIndex++;

      if (codTipoEntidadNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoEntidad);
      }
      iIndex++;

      if (codEntidadNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codEntidad);
      }
      iIndex++;

      if (idRelaConfigTurnoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idRelaConfigTurno);
      }
      iIndex++;

      if (estadoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, estado);
      }
      iIndex++;

      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;

      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;

      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;

      if (horaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, hora);
      }
      iIndex++;

      if (turnoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, turno);
      }
      iIndex++;

      if (idTipoTurnoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idTipoTurno);
      }
      iIndex++;

      if (idUsuarioTurnoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idUsuarioTurno);
      }
      iIndex++;

      if (horasGeneracionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, horasGeneracion);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Permite actualizar en base de datos el objeto actual con SQL.
   *
   * @param _connection Conexión de datos válida.
   * @return Devuelve un boolean indicando el éxito de la operación.
   * @throws SQLException Cuando ocurre algún error en la base de datos.
   * @throws GcgcCorruptedRegisterException Excepción lanzada cuando no se ha producido error pero no ha actualizado ningún registro.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(268);
    char cFirstTime = 0x20; // space
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idPlanifCalendarModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANIF_CALENDAR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (diaModified) {
      strSet.append(cFirstTime);
      strSet.append("DIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codTipoEntidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codEntidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idRelaConfigTurnoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_RELA_CONFIG_TURNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (estadoModified) {
      strSet.append(cFirstTime);
      strSet.append("ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (horaModified) {
      strSet.append(cFirstTime);
      strSet.append("HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (turnoModified) {
      strSet.append(cFirstTime);
      strSet.append("TURNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idTipoTurnoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TIPO_TURNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idUsuarioTurnoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_USUARIO_TURNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (horasGeneracionModified) {
      strSet.append(cFirstTime);
      strSet.append("HORAS_GENERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENBDT_PLANIF_CALENDAR SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PLANIF_CALENDAR=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idPlanifCalendarModified) {
          if (idPlanifCalendarNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idPlanifCalendar);
          }
          iIndex++;
        }

        if (diaModified) {
          if (diaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dia.getTime()));
          }
          iIndex++;
        }

        if (codTipoEntidadModified) {
          if (codTipoEntidadNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTipoEntidad);
          }
          iIndex++;
        }

        if (codEntidadModified) {
          if (codEntidadNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codEntidad);
          }
          iIndex++;
        }

        if (idRelaConfigTurnoModified) {
          if (idRelaConfigTurnoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idRelaConfigTurno);
          }
          iIndex++;
        }

        if (estadoModified) {
          if (estadoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, estado);
          }
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }

        if (horaModified) {
          if (horaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, hora);
          }
          iIndex++;
        }

        if (turnoModified) {
          if (turnoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, turno);
          }
          iIndex++;
        }

        if (idTipoTurnoModified) {
          if (idTipoTurnoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idTipoTurno);
          }
          iIndex++;
        }

        if (idUsuarioTurnoModified) {
          if (idUsuarioTurnoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idUsuarioTurno);
          }
          iIndex++;
        }

        if (horasGeneracionModified) {
          if (horasGeneracionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, horasGeneracion);
          }
          iIndex++;
        }
        // The optimistic lock counter wraps back to 1 after 99
        if (optimistLock < 99L) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        psUpdate.setLong(iIndex, idPlanifCalendar);
        iIndex++;

        psUpdate.setLong(iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_CALENDAR");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Elimina un rexistro da BDI usando o método delete.
   *
   * @param _connection Conexión de datos válida.
   * @return <code>true</code> dixo borrado o rexistro dunha maneira satisfactoria.
   * @throws SQLException Cando ocorre un erro interno da BDI.
   * @throws GcgcCorruptedRegisterException Cando non se borrou ningún rexistro.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(CenbdtPlanifCalendar.SQL_DELETE);
      ps.setLong(iIndex, idPlanifCalendar);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_CALENDAR");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Reads a register in data base and creates its representation object.
   *
   * @param _connection Conexión de datos válida.
   * @param _idPlanifCalendar identificador obrigado.
   * @return the loaded object if the register exists, <code>null</code> otherwise.
   * @throws SQLException if an internal error has occurred.
   */
  public static CenbdtPlanifCalendar read(Connection _connection, long _idPlanifCalendar) throws SQLException
  {
    CenbdtPlanifCalendar refCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(CenbdtPlanifCalendar.SQL_READ);
    ps.setLong(iIndex, _idPlanifCalendar);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtPlanifCalendar.loadResultSet(rs);
    } else {
      refCenbdtPlanifCalendar = null;
    }
    ps.close();
    return refCenbdtPlanifCalendar;
  }

  /**
   * Allows load the contents of the current ResultSet row.<br>
   * NOTE: it is important to take account than contents present may not be valid and only the client of this method must know when it is use.
   *
   * @param _rs <code>ResultSet</code> with the query results for a table obtained by an SQL query which has SELECT command on CENBDT_PLANIF_CALENDAR table.
   * @exception SQLException if an internal error has occurred.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idPlanifCalendar = _rs.getLong("ID_PLANIF_CALENDAR");

    idPlanifCalendarNull = _rs.wasNull();

    if (_rs.getDate("DIA") != null) {
      dia = new Date(_rs.getDate("DIA").getTime());
    } else {
      dia = null;
    }
    diaNull = _rs.wasNull();

    codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");

    codTipoEntidadNull = _rs.wasNull();

    codEntidad = _rs.getString("COD_ENTIDAD");

    codEntidadNull = _rs.wasNull();

    idRelaConfigTurno = _rs.getLong("ID_RELA_CONFIG_TURNO");

    idRelaConfigTurnoNull = _rs.wasNull();

    estado = _rs.getString("ESTADO");

    estadoNull = _rs.wasNull();

    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");

    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");

    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");

    optimistLockNull = _rs.wasNull();

    hora = _rs.getString("HORA");

    horaNull = _rs.wasNull();

    turno = _rs.getString("TURNO");

    turnoNull = _rs.wasNull();

    idTipoTurno = _rs.getLong("ID_TIPO_TURNO");

    idTipoTurnoNull = _rs.wasNull();

    idUsuarioTurno = _rs.getLong("ID_USUARIO_TURNO");

    idUsuarioTurnoNull = _rs.wasNull();

    horasGeneracion = _rs.getString("HORAS_GENERACION");

    horasGeneracionNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Permite procurar rexistros na BDI que cumpran unhas condicións.
   *
   * @param _connection Conexión de datos válida.
   * @param _where Condicións de procura e quenda as apertenezan (por exemplo: "NOMBRE='Juan' or EDAD>'25'"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "where".
   * @param _sort Criterios de orde dos rexistros resultantes (por exemplo: "APELLIDO,NOMBRE"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "order by".
   * @return Todas as entidades CenbdtPlanifCalendar que ten un rexistro coincidente na base de datos.
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_PLANIF_CALENDAR ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtPlanifCalendares = new Vector();
    while (ls_rs.next()) {
      CenbdtPlanifCalendar myCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
      myCenbdtPlanifCalendar.loadResultSet(ls_rs);
      myCenbdtPlanifCalendares.addElement(myCenbdtPlanifCalendar);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtPlanifCalendares;
  }

  /**
   * Permite procurar rexistros na BDI que cumpran unhas condicións.
   *
   * @param _connection Conexión de datos válida.
   * @param _where Condicións de procura e quenda as apertenezan (por exemplo: "NOMBRE='Juan' or EDAD>'25'"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "where".
   * @param _sort Criterios de orde dos rexistros resultantes (por exemplo: "APELLIDO,NOMBRE"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "order by".
   * @return An iterator of all CenbdtPlanifCalendar register that matches query.
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws SQLException
  {
    String query = "SELECT * FROM CENBDT_PLANIF_CALENDAR ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtPlanifCalendares = new SQLIterator(ls_rs);
    return itCenbdtPlanifCalendares;
  }

  /**
   * Counts the register in table CENBDT_PLANIF_CALENDAR that fulfills the search criteria.
   *
   * @param _connection Conexión de datos válida.
   * @param _where Criterios de búsqueda (por ejemplo: "NOMBRE='Juan' or EDAD>'25'"). Si es <code>null</code>, el efecto es el mismo que si careciera de cláusula "where".
   * @return Número de registros.
   * @throws SQLException Cuando ocurre algún error en los datos proporcionados.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANIF_CALENDAR ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * Permite facer a sumatoria mediante unha función da BDI dos valores dunha columna nunha serie de rexistros que coincidan contra unha cláusula &quot;WHERE&quot;.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANIF_CALENDAR ";

    if ((_where != null) && (_where.trim().length() > 0)) {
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

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANIF_CALENDAR ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else {
        if (obj_result instanceof Timestamp) {
          obj_result = new Date(((Timestamp) obj_result).getTime());
        }
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Permite facer a función MAX na BDI dos valores dunha columna nunha serie de rexistros que coincidan contra una cláusula &quot;WHERE&quot;.<br />
   * Os valores numéricos devólvense como <i>Double</i> e as datas como <i>Date</i>.
   *
   * @param _connection Conexión de datos válida.
   * @param _where Condicións de procura e quenda as apertenezan (por exemplo: "NOMBRE='Juan' or EDAD>'25'"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "where".
   * @param _columnName Nome da columna das que obter o máximo.
   * @return Devolve o máximo valor de <i>_columnName</i> na taboa CENBDT_PLANIF_CALENDAR ou <code>null</code> se non há rexistros.
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Permite facer a función MIN na BDI dos valores dunha columna nunha serie de rexistros que coincidan contra una cláusula &quot;WHERE&quot;.<br />
   * Os valores numéricos devólvense como <i>Double</i> e as datas como <i>Date</i>.
   *
   * @param _connection Conexión de datos válida.
   * @param _where Condicións de procura e quenda as apertenezan (por exemplo: "NOMBRE='Juan' or EDAD>'25'"). Se é <code>null</code> ou está baleiro, o efecto é o mesmo que se carecese de clausula "where".
   * @param _columnName Nome da columna das que obter o mínimo.
   * @return Devolve o mínimo valor de <i>_columnName</i> na taboa CENBDT_PLANIF_CALENDAR ou <code>null</code> se non há rexistros.
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Estabelece un novo ID para o obxecto actual, tomando o valor seguinte da secuencia CENBDT_SEQ_PLANIF_CALENDAR do xerador por defecto.
   *
   * @param _connection Conexión de datos válida.
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdPlanifCalendar(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PLANIF_CALENDAR", getClass().getName(), _connection));
  }

  /**
   * Estabelece un novo ID para o obxecto actual, usando unha conexión do pool.
   *
   * @throws SQLException Cando ocorre algún erro nos datos proporcionado.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

 
  /**
   *
   * To search Cenbdt register using <code>isf.persistence.ISQLIterator</code> for the iteration through the recordset.
   *
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /**
   * Constructor.
   *
   * @param _rs The resultSet to iterate through.
   * @exception SQLException if an internal error has occurred.
   */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
   * Returns <code>true</code> if the iteration has more elements. (In other words, returns <code>true</code> if next would return an element rather than throwing an exception.) 
   *
   * @return <code>true</code> if the iteration has more elements.
   * @exception SQLException if an internal error has occurred.
   */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
   * Returns the next element in the iteration.
   *
   * @return the next element in the iteration.
   * @exception NoSuchElementException if the iteration has no more elements.
   * @exception SQLException if an internal error has occurred.
   */
    public Object next() throws SQLException
    {
      if (hasNext()) {
        CenbdtPlanifCalendar myCenbdtPlanifCalendar = new CenbdtPlanifCalendar();
        myCenbdtPlanifCalendar.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtPlanifCalendar;
      }

      throw new NoSuchElementException();
    }

    /**
   * Releases the resources associated with the iterator.
   *
   * @exception SQLException if an internal error has occurred.
   */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
