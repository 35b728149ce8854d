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

public class CenmanEmParteRrhhPropio {
	
    // ------------ SQL commands ------------
   
	private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAN_EM_PARTE_RRHH_PROPIO(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PARTE,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,FEC_INICIO_TS,FEC_FIN_TS,ID_TAREA,FLG_ANULACION,FLG_NOT_FINAL,MOTIVO_DESVIACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
           
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE ID_RECURSO=?";

  // ------------ Variables ------------

	  /**
	   * PK. Column code: <b>ID_RECURSO</b>. <b>Not null</b> column.
	   * 
	   */
	  private long idRecurso;
	  private boolean idRecursoNull = true;
	  private boolean idRecursoModified = false;

	  /**
	   * Column code: <b>CREATE_DATE</b>. 
	   * 
	   */
	  private Date createDate;
	  private boolean createDateNull = true;
	  private boolean createDateModified = false;

	  /**
	   * Column code: <b>UPDATE_DATE</b>. 
	   * 
	   */
	  private Date updateDate;
	  private boolean updateDateNull = true;
	  private boolean updateDateModified = false;

	  /**
	   * Column code: <b>UPDATE_USER</b>. 
	   * 
	   */
	  private String updateUser;
	  private boolean updateUserNull = true;
	  private boolean updateUserModified = false;

	  /**
	   * Column code: <b>UPDATE_PROGRAM</b>. 
	   * 
	   */
	  private String updateProgram;
	  private boolean updateProgramNull = true;
	  private boolean updateProgramModified = false;

	  /**
	   * Optimistic lock column  code: <b>OPTIMIST_LOCK</b>. <b>Not null</b> column.
	   * 
	   */
	  private long optimistLock;
	  private boolean optimistLockNull = true;
	  private boolean optimistLockModified = false;

	  /**
	   * Column code: <b>ID_PARTE</b>. 
	   * 
	   */
	  private long idParte;
	  private boolean idParteNull = true;
	  private boolean idParteModified = false;

	  /**
	   * Column code: <b>COD_CATEGORIA</b>. 
	   * 
	   */
	  private String codCategoria;
	  private boolean codCategoriaNull = true;
	  private boolean codCategoriaModified = false;

	  /**
	   * Column code: <b>TIPO_HORA</b>. 
	   * 
	   */
	  private String tipoHora;
	  private boolean tipoHoraNull = true;
	  private boolean tipoHoraModified = false;

	  /**
	   * Column code: <b>ID_PERSONAL</b>. 
	   * 
	   */
	  private long idPersonal;
	  private boolean idPersonalNull = true;
	  private boolean idPersonalModified = false;

	  /**
	   * Column code: <b>NUM_PERSONAS</b>. 
	   * 
	   */
	  private long numPersonas;
	  private boolean numPersonasNull = true;
	  private boolean numPersonasModified = false;

	  /**
	   * Column code: <b>NUM_HORAS</b>. 
	   * 
	   */
	  private double numHoras;
	  private boolean numHorasNull = true;
	  private boolean numHorasModified = false;

	  /**
	   * Column code: <b>IMP_HORA</b>. 
	   * 
	   */
	  private double impHora;
	  private boolean impHoraNull = true;
	  private boolean impHoraModified = false;

	  /**
	   * Column code: <b>OBSERVACIONES</b>. 
	   * 
	   */
	  private String observaciones;
	  private boolean observacionesNull = true;
	  private boolean observacionesModified = false;

	  /**
	   * Column code: <b>FEC_INICIO_TS</b>. 
	   * 
	   */
	  private Timestamp fecInicioTs;
	  private boolean fecInicioTsNull = true;
	  private boolean fecInicioTsModified = false;

	  /**
	   * Column code: <b>FEC_FIN_TS</b>. 
	   * 
	   */
	  private Timestamp fecFinTs;
	  private boolean fecFinTsNull = true;
	  private boolean fecFinTsModified = false;
  private long idTarea;
  private boolean idTareaNull = true;
  private boolean idTareaModified = false;
  private boolean flgAnulacion;
  private boolean flgAnulacionNull = true;
  private boolean flgAnulacionModified = false;
  private boolean flgNotFinal;
  private boolean flgNotFinalNull = true;
  private boolean flgNotFinalModified = false;
  private String motivoDesviacion;
  private boolean motivoDesviacionNull = true;
  private boolean motivoDesviacionModified = false;


  // ------------ Methods ------------
    
  //////////////////////////////////////////////////////////////////
  // Methods for column--> ID_RECURSO <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>ID_RECURSO</b> column value.
   * PK. <b>Not null</b> column.
   * 
   * @return <b>long</b>
   */
  public long getIdRecurso() {
    return idRecurso;
  }

  /**
   * Sets the <b>ID_RECURSO</b> column value.
   * PK. <b>Not null</b> column.
   * 
   * @param _idRecurso long
   */
  public void setIdRecurso(long _idRecurso) {
    idRecurso = _idRecurso;
    idRecursoModified = true;
    idRecursoNull = false;
  }

  /**
   * Sets the <b>ID_RECURSO</b> column value to <b>null</b>.
   * PK. <b>Not null</b> column.
   * 
   */
  public void setNullIdRecurso() {
    idRecurso = 0;
    idRecursoModified = true;
    idRecursoNull = true;
  }

  /**
   * Calculates the total sum of a column <b>ID_RECURSO</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumIdRecurso(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "ID_RECURSO");
  }

  /**
   * Check if the column <b>ID_RECURSO</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullIdRecurso() {
    return idRecursoNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> CREATE_DATE <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>CREATE_DATE</b> column value.
   * 
   * @return <b>Date</b>
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Sets the <b>CREATE_DATE</b> column value.
   * 
   * @param _createDate Date
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
  }

	/**
	 * Sets the <b>CREATE_DATE</b> column value.
	 * This may be used to set hours, mins, ...
	 * 
	 * @param _createDate Date
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

  /**
   * Sets the <b>CREATE_DATE</b> column value to <b>null</b>.
   * 
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Check if the column <b>CREATE_DATE</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> UPDATE_DATE <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>UPDATE_DATE</b> column value.
   * 
   * @return <b>Date</b>
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Sets the <b>UPDATE_DATE</b> column value.
   * 
   * @param _updateDate Date
   */
  public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
  }

	/**
	 * Sets the <b>UPDATE_DATE</b> column value.
	 * This may be used to set hours, mins, ...
	 * 
	 * @param _updateDate Date
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

  /**
   * Sets the <b>UPDATE_DATE</b> column value to <b>null</b>.
   * 
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Check if the column <b>UPDATE_DATE</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> UPDATE_USER <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>UPDATE_USER</b> column value.
   * 
   * @return <b>String</b>
   */
  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    }
    else if (updateUser.equals("null")) {
      return "";
    }
    else {
      return updateUser;
    }
  }

  /**
   * Sets the <b>UPDATE_USER</b> column value.
   * 
   * @param _updateUser String
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }

  /**
   * Sets the <b>UPDATE_USER</b> column value to <b>null</b>.
   * 
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Check if the column <b>UPDATE_USER</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> UPDATE_PROGRAM <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>UPDATE_PROGRAM</b> column value.
   * 
   * @return <b>String</b>
   */
  public String getUpdateProgram() {
    if (updateProgram == null) {
      return "";
    }
    else if (updateProgram.equals("null")) {
      return "";
    }
    else {
      return updateProgram;
    }
  }

  /**
   * Sets the <b>UPDATE_PROGRAM</b> column value.
   * 
   * @param _updateProgram String
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  /**
   * Sets the <b>UPDATE_PROGRAM</b> column value to <b>null</b>.
   * 
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Check if the column <b>UPDATE_PROGRAM</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> OPTIMIST_LOCK <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>OPTIMIST_LOCK</b> column value.
   * Optimistic lock column. <b>Not null</b> column.
   * 
   * @return <b>long</b>
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets the <b>OPTIMIST_LOCK</b> column value.
   * Optimistic lock column. <b>Not null</b> column.
   * 
   * @param _optimistLock long
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets the <b>OPTIMIST_LOCK</b> column value to <b>null</b>.
   * Optimistic lock column. <b>Not null</b> column.
   * 
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Calculates the total sum of a column <b>OPTIMIST_LOCK</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Check if the column <b>OPTIMIST_LOCK</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> ID_PARTE <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>ID_PARTE</b> column value.
   * 
   * @return <b>long</b>
   */
  public long getIdParte() {
    return idParte;
  }

  /**
   * Sets the <b>ID_PARTE</b> column value.
   * 
   * @param _idParte long
   */
  public void setIdParte(long _idParte) {
    idParte = _idParte;
    idParteModified = true;
    idParteNull = false;
  }

  /**
   * Sets the <b>ID_PARTE</b> column value to <b>null</b>.
   * 
   */
  public void setNullIdParte() {
    idParte = 0;
    idParteModified = true;
    idParteNull = true;
  }

  /**
   * Calculates the total sum of a column <b>ID_PARTE</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumIdParte(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "ID_PARTE");
  }

  /**
   * Check if the column <b>ID_PARTE</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullIdParte() {
    return idParteNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> COD_CATEGORIA <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>COD_CATEGORIA</b> column value.
   * 
   * @return <b>String</b>
   */
  public String getCodCategoria() {
    if (codCategoria == null) {
      return "";
    }
    else if (codCategoria.equals("null")) {
      return "";
    }
    else {
      return codCategoria;
    }
  }

  /**
   * Sets the <b>COD_CATEGORIA</b> column value.
   * 
   * @param _codCategoria String
   */
  public void setCodCategoria(String _codCategoria) {
    codCategoria = _codCategoria;
    codCategoriaModified = true;
    codCategoriaNull = codCategoria == null;
  }

  /**
   * Sets the <b>COD_CATEGORIA</b> column value to <b>null</b>.
   * 
   */
  public void setNullCodCategoria() {
    codCategoria = null;
    codCategoriaModified = true;
    codCategoriaNull = true;
  }

  /**
   * Check if the column <b>COD_CATEGORIA</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullCodCategoria() {
    return codCategoriaNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> TIPO_HORA <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>TIPO_HORA</b> column value.
   * 
   * @return <b>String</b>
   */
  public String getTipoHora() {
    if (tipoHora == null) {
      return "";
    }
    else if (tipoHora.equals("null")) {
      return "";
    }
    else {
      return tipoHora;
    }
  }

  /**
   * Sets the <b>TIPO_HORA</b> column value.
   * 
   * @param _tipoHora String
   */
  public void setTipoHora(String _tipoHora) {
    tipoHora = _tipoHora;
    tipoHoraModified = true;
    tipoHoraNull = tipoHora == null;
  }

  /**
   * Sets the <b>TIPO_HORA</b> column value to <b>null</b>.
   * 
   */
  public void setNullTipoHora() {
    tipoHora = null;
    tipoHoraModified = true;
    tipoHoraNull = true;
  }

  /**
   * Check if the column <b>TIPO_HORA</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullTipoHora() {
    return tipoHoraNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> ID_PERSONAL <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>ID_PERSONAL</b> column value.
   * 
   * @return <b>long</b>
   */
  public long getIdPersonal() {
    return idPersonal;
  }

  /**
   * Sets the <b>ID_PERSONAL</b> column value.
   * 
   * @param _idPersonal long
   */
  public void setIdPersonal(long _idPersonal) {
    idPersonal = _idPersonal;
    idPersonalModified = true;
    idPersonalNull = false;
  }

  /**
   * Sets the <b>ID_PERSONAL</b> column value to <b>null</b>.
   * 
   */
  public void setNullIdPersonal() {
    idPersonal = 0;
    idPersonalModified = true;
    idPersonalNull = true;
  }

  /**
   * Calculates the total sum of a column <b>ID_PERSONAL</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumIdPersonal(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "ID_PERSONAL");
  }

  /**
   * Check if the column <b>ID_PERSONAL</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullIdPersonal() {
    return idPersonalNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> NUM_PERSONAS <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>NUM_PERSONAS</b> column value.
   * 
   * @return <b>long</b>
   */
  public long getNumPersonas() {
    return numPersonas;
  }

  /**
   * Sets the <b>NUM_PERSONAS</b> column value.
   * 
   * @param _numPersonas long
   */
  public void setNumPersonas(long _numPersonas) {
    numPersonas = _numPersonas;
    numPersonasModified = true;
    numPersonasNull = false;
  }

  /**
   * Sets the <b>NUM_PERSONAS</b> column value to <b>null</b>.
   * 
   */
  public void setNullNumPersonas() {
    numPersonas = 0;
    numPersonasModified = true;
    numPersonasNull = true;
  }

  /**
   * Calculates the total sum of a column <b>NUM_PERSONAS</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumNumPersonas(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "NUM_PERSONAS");
  }

  /**
   * Check if the column <b>NUM_PERSONAS</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullNumPersonas() {
    return numPersonasNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> NUM_HORAS <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>NUM_HORAS</b> column value.
   * 
   * @return <b>double</b>
   */
  public double getNumHoras() {
    return numHoras;
  }

  /**
   * Sets the <b>NUM_HORAS</b> column value.
   * 
   * @param _numHoras double
   */
  public void setNumHoras(double _numHoras) {
    numHoras = _numHoras;
    numHorasModified = true;
    numHorasNull = false;
  }

  /**
   * Sets the <b>NUM_HORAS</b> column value to <b>null</b>.
   * 
   */
  public void setNullNumHoras() {
    numHoras = 0.0d;
    numHorasModified = true;
    numHorasNull = true;
  }

  /**
   * Calculates the total sum of a column <b>NUM_HORAS</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumNumHoras(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "NUM_HORAS");
  }

  /**
   * Check if the column <b>NUM_HORAS</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullNumHoras() {
    return numHorasNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> IMP_HORA <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>IMP_HORA</b> column value.
   * 
   * @return <b>double</b>
   */
  public double getImpHora() {
    return impHora;
  }

  /**
   * Sets the <b>IMP_HORA</b> column value.
   * 
   * @param _impHora double
   */
  public void setImpHora(double _impHora) {
    impHora = _impHora;
    impHoraModified = true;
    impHoraNull = false;
  }

  /**
   * Sets the <b>IMP_HORA</b> column value to <b>null</b>.
   * 
   */
  public void setNullImpHora() {
    impHora = 0.0d;
    impHoraModified = true;
    impHoraNull = true;
  }

  /**
   * Calculates the total sum of a column <b>IMP_HORA</b>
   * filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @return <b>double</b> with the total sum.
   * @throws java.sql.SQLException 
   */
  public static double sumImpHora(Connection _connection, String _where) throws
      SQLException {
    return sumByCriteria(_connection, _where, "IMP_HORA");
  }

  /**
   * Check if the column <b>IMP_HORA</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullImpHora() {
    return impHoraNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> OBSERVACIONES <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>OBSERVACIONES</b> column value.
   * 
   * @return <b>String</b>
   */
  public String getObservaciones() {
    if (observaciones == null) {
      return "";
    }
    else if (observaciones.equals("null")) {
      return "";
    }
    else {
      return observaciones;
    }
  }

  /**
   * Sets the <b>OBSERVACIONES</b> column value.
   * 
   * @param _observaciones String
   */
  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = observaciones == null;
  }

  /**
   * Sets the <b>OBSERVACIONES</b> column value to <b>null</b>.
   * 
   */
  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  /**
   * Check if the column <b>OBSERVACIONES</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullObservaciones() {
    return observacionesNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> FEC_INICIO_TS <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>FEC_INICIO_TS</b> column value.
   * 
   * @return <b>Timestamp</b>
   */
  public Timestamp getFecInicioTs() {
    return fecInicioTs;
  }

  /**
   * Sets the <b>FEC_INICIO_TS</b> column value.
   * 
   * @param _fecInicioTs Timestamp
   */
  public void setFecInicioTs(Timestamp _fecInicioTs) {
    fecInicioTs = _fecInicioTs;
    fecInicioTsModified = true;
    fecInicioTsNull = fecInicioTs == null;
  }

  /**
   * Sets the <b>FEC_INICIO_TS</b> column value to <b>null</b>.
   * 
   */
  public void setNullFecInicioTs() {
    fecInicioTs = null;
    fecInicioTsModified = true;
    fecInicioTsNull = true;
  }

  /**
   * Check if the column <b>FEC_INICIO_TS</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullFecInicioTs() {
    return fecInicioTsNull;
  }


  //////////////////////////////////////////////////////////////////
  // Methods for column--> FEC_FIN_TS <--
  //////////////////////////////////////////////////////////////////

  /**
   * Gets the <b>FEC_FIN_TS</b> column value.
   * 
   * @return <b>Timestamp</b>
   */
  public Timestamp getFecFinTs() {
    return fecFinTs;
  }

  /**
   * Sets the <b>FEC_FIN_TS</b> column value.
   * 
   * @param _fecFinTs Timestamp
   */
  public void setFecFinTs(Timestamp _fecFinTs) {
    fecFinTs = _fecFinTs;
    fecFinTsModified = true;
    fecFinTsNull = fecFinTs == null;
  }

  /**
   * Sets the <b>FEC_FIN_TS</b> column value to <b>null</b>.
   * 
   */
  public void setNullFecFinTs() {
    fecFinTs = null;
    fecFinTsModified = true;
    fecFinTsNull = true;
  }

  /**
   * Check if the column <b>FEC_FIN_TS</b> is null.
   * 
   * @return <b>boolean</b>
   */
  public boolean isNullFecFinTs() {
    return fecFinTsNull;
  }


  // ------------ End of get/set methods ------------

  public long getIdTarea()
  {
    return idTarea;
  }

  public void setIdTarea(long _idTarea)
  {
    idTarea = _idTarea;
    idTareaModified = true;
    idTareaNull = false;
  }

  public void setNullIdTarea()
  {
    idTarea = 0L;
    idTareaModified = true;
    idTareaNull = true;
  }

  public boolean isNullIdTarea()
  {
    return idTareaNull;
  }

  public boolean getFlgAnulacion()
  {
    return flgAnulacion;
  }

  public void setFlgAnulacion(boolean _flgAnulacion)
  {
    flgAnulacion = _flgAnulacion;
    flgAnulacionModified = true;
    flgAnulacionNull = false;
  }

  public void setNullFlgAnulacion()
  {
    flgAnulacion = false;
    flgAnulacionModified = true;
    flgAnulacionNull = true;
  }

  public boolean isNullFlgAnulacion()
  {
    return flgAnulacionNull;
  }

  public boolean getFlgNotFinal()
  {
    return flgNotFinal;
  }

  public void setFlgNotFinal(boolean _flgNotFinal)
  {
    flgNotFinal = _flgNotFinal;
    flgNotFinalModified = true;
    flgNotFinalNull = false;
  }

  public void setNullFlgNotFinal()
  {
    flgNotFinal = false;
    flgNotFinalModified = true;
    flgNotFinalNull = true;
  }

  public boolean isNullFlgNotFinal()
  {
    return flgNotFinalNull;
  }

  public String getMotivoDesviacion()
  {
    if (motivoDesviacion == null || motivoDesviacion.equals("null"))
      return "";
    return motivoDesviacion;
  }

  public void setMotivoDesviacion(String _motivoDesviacion)
  {
    motivoDesviacion = _motivoDesviacion;
    motivoDesviacionModified = true;
    motivoDesviacionNull = motivoDesviacion == null;
  }

  public void setNullMotivoDesviacion()
  {
    motivoDesviacion = null;
    motivoDesviacionModified = true;
    motivoDesviacionNull = true;
  }

  public boolean isNullMotivoDesviacion()
  {
    return motivoDesviacionNull;
  }

  /**
   * Creates a copy of the CenmanEmParteRrhhPropio instance.
   */
  public CenmanEmParteRrhhPropio copy() {
    CenmanEmParteRrhhPropio newObj = new CenmanEmParteRrhhPropio();
    if (idRecursoNull) {
      newObj.setNullIdRecurso();
    }
    else {
      newObj.setIdRecurso(this.getIdRecurso());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(this.getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (idParteNull) {
      newObj.setNullIdParte();
    }
    else {
      newObj.setIdParte(this.getIdParte());
    }
    if (codCategoriaNull) {
      newObj.setNullCodCategoria();
    }
    else {
      newObj.setCodCategoria(this.getCodCategoria());
    }
    if (tipoHoraNull) {
      newObj.setNullTipoHora();
    }
    else {
      newObj.setTipoHora(this.getTipoHora());
    }
    if (idPersonalNull) {
      newObj.setNullIdPersonal();
    }
    else {
      newObj.setIdPersonal(this.getIdPersonal());
    }
    if (numPersonasNull) {
      newObj.setNullNumPersonas();
    }
    else {
      newObj.setNumPersonas(this.getNumPersonas());
    }
    if (numHorasNull) {
      newObj.setNullNumHoras();
    }
    else {
      newObj.setNumHoras(this.getNumHoras());
    }
    if (impHoraNull) {
      newObj.setNullImpHora();
    }
    else {
      newObj.setImpHora(this.getImpHora());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    }
    else {
      newObj.setObservaciones(this.getObservaciones());
    }
    if (fecInicioTsNull) {
      newObj.setNullFecInicioTs();
    }
    else {
      newObj.setFecInicioTs(this.getFecInicioTs());
    }
    if (fecFinTsNull) {
      newObj.setNullFecFinTs();
    }
    else {
      newObj.setFecFinTs(this.getFecFinTs());
    }
    if (idTareaNull)
      newObj.setNullIdTarea();
    else
      newObj.setIdTarea(getIdTarea());
    if (flgAnulacionNull)
      newObj.setNullFlgAnulacion();
    else
      newObj.setFlgAnulacion(getFlgAnulacion());
    if (flgNotFinalNull)
      newObj.setNullFlgNotFinal();
    else
      newObj.setFlgNotFinal(getFlgNotFinal());
    if (motivoDesviacionNull)
      newObj.setNullMotivoDesviacion();
    else
      newObj.setMotivoDesviacion(getMotivoDesviacion());
    return newObj;
  }

  /**
   * Sets the modified flag of all columns as false.
   */
  protected void resetModifiedFlags() {
    idRecursoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idParteModified = false;
    codCategoriaModified = false;
    tipoHoraModified = false;
    idPersonalModified = false;
    numPersonasModified = false;
    numHorasModified = false;
    impHoraModified = false;
    observacionesModified = false;
    fecInicioTsModified = false;
    fecFinTsModified = false;
    idTareaModified = false;
    flgAnulacionModified = false;
    flgNotFinalModified = false;
    motivoDesviacionModified = false;
  }

  /**
   * Sets the modified flag of all columns as true.
   */
  protected void setModifiedFlags() {
    idRecursoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idParteModified = true;
    codCategoriaModified = true;
    tipoHoraModified = true;
    idPersonalModified = true;
    numPersonasModified = true;
    numHorasModified = true;
    impHoraModified = true;
    observacionesModified = true;
    fecInicioTsModified = true;
    fecFinTsModified = true;
    idTareaModified = true;
    flgAnulacionModified = true;
    flgNotFinalModified = true;
    motivoDesviacionModified = true;
  }

  

  /**
   * Insert the current instance to the database.
   * 
   * @param _connection The conection to the database. 
   * @return <b>boolean</b> True if the operation is successfully
   * performed.
   * @see CenmanEmParteRrhhPropio#insertAll
   */
  public boolean insert(Connection _connection
                       ) throws java.sql.SQLException {
    char               cFirstTime = ' ';
    StringBuffer       strColumns = new StringBuffer(224);
    StringBuffer       strValues = new StringBuffer(48);

    if (idRecursoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RECURSO");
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
    if (idParteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCategoriaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CATEGORIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoHoraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPersonalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERSONAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numPersonasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_PERSONAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numHorasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_HORAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (impHoraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IMP_HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecInicioTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_INICIO_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecFinTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_FIN_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idTareaModified)
    {
      strColumns.append(cFirstTime).append('"').append("ID_TAREA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (flgAnulacionModified)
    {
      strColumns.append(cFirstTime).append('"').append("FLG_ANULACION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (flgNotFinalModified)
    {
      strColumns.append(cFirstTime).append('"').append("FLG_NOT_FINAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (motivoDesviacionModified)
    {
      strColumns.append(cFirstTime).append('"').append("MOTIVO_DESVIACION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(
        51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_PARTE_RRHH_PROPIO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idRecursoModified) {
        if (idRecursoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idRecurso);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (idParteModified) {
        if (idParteNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idParte);
        }
        iIndex++;
      }
      if (codCategoriaModified) {
        if (codCategoriaNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codCategoria);
        }
        iIndex++;
      }
      if (tipoHoraModified) {
        if (tipoHoraNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, tipoHora);
        }
        iIndex++;
      }
      if (idPersonalModified) {
        if (idPersonalNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idPersonal);
        }
        iIndex++;
      }
      if (numPersonasModified) {
        if (numPersonasNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, numPersonas);
        }
        iIndex++;
      }
      if (numHorasModified) {
        if (numHorasNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, numHoras);
        }
        iIndex++;
      }
      if (impHoraModified) {
        if (impHoraNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, impHora);
        }
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }
      if (fecInicioTsModified) {
        if (fecInicioTsNull) {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        }
        else {
          ps.setTimestamp(iIndex, fecInicioTs);
        }
        iIndex++;
      }
      if (fecFinTsModified) {
        if (fecFinTsNull) {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        }
        else {
          ps.setTimestamp(iIndex, fecFinTs);
        }
        iIndex++;
      }
      if (idTareaModified)
      {
        if (idTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idTarea);
        iIndex++;
      }
      if (flgAnulacionModified)
      {
        if (flgAnulacionNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setInt(iIndex, flgAnulacion ? 1 : 0);
        iIndex++;
      }
      if (flgNotFinalModified)
      {
        if (flgNotFinalNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setInt(iIndex, flgNotFinal ? 1 : 0);
        iIndex++;
      }
      if (motivoDesviacionModified)
      {
        if (motivoDesviacionNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, motivoDesviacion);
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts all columns of the current instance to the database.
   * 
   * @param _connection The conection to the database. 
   * @return <b>boolean</b> True if the operation is successfully
   * performed.
   * @see CenmanEmParteRrhhPropio#insert
   */
  public boolean insertAll(Connection _connection
                          ) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idRecursoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idRecurso);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (idParteNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idParte);
      }
      iIndex++;
      if (codCategoriaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codCategoria);
      }
      iIndex++;
      if (tipoHoraNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, tipoHora);
      }
      iIndex++;
      if (idPersonalNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idPersonal);
      }
      iIndex++;
      if (numPersonasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, numPersonas);
      }
      iIndex++;
      if (numHorasNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, numHoras);
      }
      iIndex++;
      if (impHoraNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, impHora);
      }
      iIndex++;
      if (observacionesNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;
      if (fecInicioTsNull) {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecInicioTs.getTime()));
      }
      iIndex++;
      if (fecFinTsNull) {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
      }
      iIndex++;
      if (idTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idTarea);
      iIndex++;
      if (flgAnulacionNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, flgAnulacion ? 1 : 0);
      iIndex++;
      if (flgNotFinalNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex, flgNotFinal ? 1 : 0);
      iIndex++;
      if (motivoDesviacionNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, motivoDesviacion);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Update the current instance in the database. The value of the
   * <b>optimistLock</b> column is increased by 1, going back to 1 after 99.
   * 
   * @param _connection The conection to the database. 
   * @return <b>boolean</b> True if the update operation is successful
   * or the register isn't modified.
   * @throws java.sql.SQLException 
   * @throws GcgcCorruptedRegisterException If the row existed in the database with a different <b>optimistLock</b> column value.
   */
  public boolean update(Connection _connection
                       ) throws java.sql.SQLException,
                                GcgcCorruptedRegisterException {
    StringBuffer   strSet = new StringBuffer(256);
    char           cFirstTime = ' ';
    boolean        hasColumnToUpdate = false;
    long           lNextOptimistLock = 1;

    if (idRecursoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_RECURSO");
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
    if (idParteModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCategoriaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CATEGORIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoHoraModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPersonalModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERSONAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numPersonasModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_PERSONAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numHorasModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_HORAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (impHoraModified) {
      strSet.append(cFirstTime);
      strSet.append("IMP_HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecInicioTsModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_INICIO_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecFinTsModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_FIN_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idTareaModified)
    {
      strSet.append(cFirstTime).append("ID_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flgAnulacionModified)
    {
      strSet.append(cFirstTime).append("FLG_ANULACION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flgNotFinalModified)
    {
      strSet.append(cFirstTime).append("FLG_NOT_FINAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (motivoDesviacionModified)
    {
      strSet.append(cFirstTime).append("MOTIVO_DESVIACION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_PARTE_RRHH_PROPIO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idRecursoModified) {
          if (idRecursoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idRecurso);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (idParteModified) {
          if (idParteNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idParte);
          }
          iIndex++;
        }
        if (codCategoriaModified) {
          if (codCategoriaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codCategoria);
          }
          iIndex++;
        }
        if (tipoHoraModified) {
          if (tipoHoraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, tipoHora);
          }
          iIndex++;
        }
        if (idPersonalModified) {
          if (idPersonalNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idPersonal);
          }
          iIndex++;
        }
        if (numPersonasModified) {
          if (numPersonasNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, numPersonas);
          }
          iIndex++;
        }
        if (numHorasModified) {
          if (numHorasNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, numHoras);
          }
          iIndex++;
        }
        if (impHoraModified) {
          if (impHoraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, impHora);
          }
          iIndex++;
        }
        if (observacionesModified) {
          if (observacionesNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }
        if (fecInicioTsModified) {
          if (fecInicioTsNull) {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          }
          else {
            psUpdate.setTimestamp(iIndex, fecInicioTs);
          }
          iIndex++;
        }
        if (fecFinTsModified) {
          if (fecFinTsNull) {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          }
          else {
            psUpdate.setTimestamp(iIndex, fecFinTs);
          }
          iIndex++;
        }
        if (idTareaModified)
        {
          if (idTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idTarea);
          iIndex++;
        }
        if (flgAnulacionModified)
        {
          if (flgAnulacionNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, flgAnulacion ? 1 : 0);
          iIndex++;
        }
        if (flgNotFinalModified)
        {
          if (flgNotFinalNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, flgNotFinal ? 1 : 0);
          iIndex++;
        }
        if (motivoDesviacionModified)
        {
          if (motivoDesviacionNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, motivoDesviacion);
          iIndex++;
        }
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock+1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idRecurso);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENMAN_EM_PARTE_RRHH_PROPIO");
        }
      }
      finally {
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
   * Delete the current instance from the database.
   * 
   * @param _connection The conection to the database. 
   * @return <b>boolean</b> True if the delete operation is successful.
   * @throws java.sql.SQLException 
   * @throws GcgcCorruptedRegisterException If the row existed in the database with a different <b>optimistLock</b> column value.
   */
  public boolean delete(Connection _connection
                       ) throws java.sql.SQLException,
                                GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idRecurso);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
                "No rows updated in table CENMAN_EM_PARTE_RRHH_PROPIO");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Instantiate a <b>CenmanEmParteRrhhPropio</b> instance by reading the
   * columns of a register of the CENMAN_EM_PARTE_RRHH_PROPIO table.
   * 
   * @param _connection The conection to the database. 
   * @param _idRecurso The primary key value of the CENMAN_EM_PARTE_RRHH_PROPIO table to be loaded.
   * @return <b>CenmanEmParteRrhhPropio</b>. Null if the register is not found.
   * @throws java.sql.SQLException 
   */
  public static CenmanEmParteRrhhPropio read(Connection _connection,
                                   long _idRecurso) throws SQLException {
    CenmanEmParteRrhhPropio refCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRecurso);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmParteRrhhPropio.loadResultSet(rs);
    }
    else {
      refCenmanEmParteRrhhPropio = null;
    }
    ps.close();
    return refCenmanEmParteRrhhPropio;
  }

  /**
   * Loads the result set values into the a CenmanEmParteRrhhPropio instance.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {

    idRecurso = _rs.getLong("ID_RECURSO");
    idRecursoNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idParte = _rs.getLong("ID_PARTE");
    idParteNull = _rs.wasNull();
    codCategoria = _rs.getString("COD_CATEGORIA");
    codCategoriaNull = _rs.wasNull();
    tipoHora = _rs.getString("TIPO_HORA");
    tipoHoraNull = _rs.wasNull();
    idPersonal = _rs.getLong("ID_PERSONAL");
    idPersonalNull = _rs.wasNull();
    numPersonas = _rs.getLong("NUM_PERSONAS");
    numPersonasNull = _rs.wasNull();
    numHoras = (double) _rs.getDouble("NUM_HORAS");
    numHorasNull = _rs.wasNull();
    impHora = (double) _rs.getDouble("IMP_HORA");
    impHoraNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_INICIO_TS") != null) {
      fecInicioTs = _rs.getTimestamp("FEC_INICIO_TS");
    }
    else {
      fecInicioTs = null;
    }
    fecInicioTsNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_FIN_TS") != null) {
      fecFinTs = _rs.getTimestamp("FEC_FIN_TS");
    }
    else {
      fecFinTs = null;
    }
    fecFinTsNull = _rs.wasNull();
    idTarea = _rs.getLong("ID_TAREA");
    idTareaNull = _rs.wasNull();
    flgAnulacion = _rs.getBoolean("FLG_ANULACION");
    flgAnulacionNull = _rs.wasNull();
    flgNotFinal = _rs.getBoolean("FLG_NOT_FINAL");
    flgNotFinalNull = _rs.wasNull();
    motivoDesviacion = _rs.getString("MOTIVO_DESVIACION");
    motivoDesviacionNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Gets the objects stored in the CENMAN_EM_PARTE_RRHH_PROPIO table matching with the
   * <code>_where</code> condition and sort by the <code>_sort</code>.
   * 
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _sort The columns used to sort the result.   
   * @return <b>Vector</b> with CenmanEmParteRrhhPropio objects.
   * @throws java.sql.SQLException 
   * @see CenmanEmParteRrhhPropio#searchIterator
   */
  public static Vector search(Connection _connection, 
                              String _where,
                              String _sort) throws SQLException {
    CenmanEmParteRrhhPropio myCenmanEmParteRrhhPropio;
    String query = "SELECT * FROM CENMAN_EM_PARTE_RRHH_PROPIO ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement             myStatement = _connection.createStatement();
    ResultSet             ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmParteRrhhPropioes = new Vector();

    while (ls_rs.next()) {
      myCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
      myCenmanEmParteRrhhPropio.loadResultSet(ls_rs);
      myCenmanEmParteRrhhPropioes.addElement(myCenmanEmParteRrhhPropio);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmParteRrhhPropioes;
  }

  /**
   * Retrieve an ISQLIterator containing all CenmanEmParteRrhhPropio matching with the 
   * <code>_where</code> condition and sort by the <code>_sort</code>.
   * 
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _sort The columns used to sort the result.   
   * @return <b>ISQLIterator</b> of CenmanEmParteRrhhPropio objects.
   * @throws java.sql.SQLException 
   * @see CenmanEmParteRrhhPropio#search
   */
  public static ISQLIterator searchIterator(Connection _connection, 
                                String _where,
                                String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_PARTE_RRHH_PROPIO ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement             myStatement = _connection.createStatement();
    ResultSet             ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmParteRrhhPropioes = new SQLIterator(ls_rs);

    return itCenmanEmParteRrhhPropioes;
  }

  /**
   * Count rows of the CENMAN_EM_PARTE_RRHH_PROPIO table.
   * 
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows to count. 
   * @return <b>long</b> with the result of executing a SELECT COUNT(*) query.
   * @throws java.sql.SQLException 
   */
  public static long countByCriteria(Connection _connection, 
                                     String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PARTE_RRHH_PROPIO ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement             myStatement = _connection.createStatement();
    ResultSet             ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Calculates the total sum of a column filtered by a condition.
   * 
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _columnName The column to execute the summatory.   
   * @return <b>double</b> with the summatory result.
   * @throws java.sql.SQLException 
   */
  private static double sumByCriteria(Connection _connection, 
                                      String _where,
                                      String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_PARTE_RRHH_PROPIO ";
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

  /**
   * Executes an aggregate function on a column filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _columnName The column to execute the summatory.   
   * @param _function The function to execute.   
   * @return <b>Object</b> with the result of the function (as a Double or a Date instance).
   * @throws java.sql.SQLException 
   */
  private static Object functionByCriteria(Connection _connection, 
                                           String _where,
                                           String _columnName,
                                           String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION "+
                   "FROM CENMAN_EM_PARTE_RRHH_PROPIO ";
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
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Fetch of the smallest value of a column of the CENMAN_EM_PARTE_RRHH_PROPIO table filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _columnName The column to compute of the smallest value.   
   * @return <b>Object</b> with the result of the MIN(column_name) function (as a Double or a Date instance).
   * @throws java.sql.SQLException 
   * @see CenmanEmParteRrhhPropio#maxByCriteria
   */
  public static Object minByCriteria(Connection _connection, 
                                     String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Fetch of the biggest value of a column of the CENMAN_EM_PARTE_RRHH_PROPIO table filtered by a condition.
   * @param _connection The conection to the database. 
   * @param _where The condition used to filter the rows. 
   * @param _columnName The column to compute of the biggest value of.   
   * @return <b>Object</b> with the result of the MAX(column_name) function (as a Double or a Date instance).
   * @throws java.sql.SQLException 
   * @see CenmanEmParteRrhhPropio#minByCriteria
   */
  public static Object maxByCriteria(Connection _connection, 
                                     String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

	  /**
	   * Assigns a new <b>ID_RECURSO</b> value taken from the
	   * CENMAN_SEQ_EM_PARTE_RRHH_PROPI sequence.
	   * @param _connection The conection to the database. 
	   * @throws java.sql.SQLException 
	   */
	  public void newId(Connection _connection) throws SQLException {
	    setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                getSequence("CENMAN_SEQ_EM_PARTE_RRHH_PROPI",
                getClass().
                getName(),
                _connection));

	  }

  /**
   * Assigns a new <b>ID_RECURSO</b> value using a connection taken
   * from the pool.
   * @throws java.sql.SQLException 
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Auxiliary class that implements the ISQLIterator interface.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean   ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmParteRrhhPropio myCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
        myCenmanEmParteRrhhPropio.loadResultSet(rs);

        ne = rs.next();
        return myCenmanEmParteRrhhPropio;
      }
      else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }

}
