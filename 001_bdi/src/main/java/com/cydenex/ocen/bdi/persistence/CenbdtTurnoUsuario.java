package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;

/**
* Persistent bean of <code>CENBDT_TURNO_USUARIO</code>.
*/
public class CenbdtTurnoUsuario 
{

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TURNO_USUARIO(ID_TURNO_USUARIO,ID_RELA_CONFIG_TURNO,ID_PERSONAL,ID_SECUENCIAL_ELEMENTOS,COD_TIPO_ENTIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_TURNO_USUARIO WHERE ID_TURNO_USUARIO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_TURNO_USUARIO WHERE ID_TURNO_USUARIO=?";

  /** Instance variable for <code>id_turno_usuario</code> */
  private long    idTurnoUsuario;
  private boolean idTurnoUsuarioNull = true;
  private boolean idTurnoUsuarioModified = false;
  /** Instance variable for <code>id_rela_config_turno</code> */
  private long    idRelaConfigTurno;
  private boolean idRelaConfigTurnoNull = true;
  private boolean idRelaConfigTurnoModified = false;
  /** Instance variable for <code>id_personal</code> */
  private long    idPersonal;
  private boolean idPersonalNull = true;
  private boolean idPersonalModified = false;
  /** Instance variable for <code>id_secuencial_elementos</code> */
  private long    idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  /** Instance variable for <code>cod_tipo_entidad</code> */
  private String  codTipoEntidad;
  private boolean codTipoEntidadNull = true;
  private boolean codTipoEntidadModified = false;
  /** Instance variable for <code>create_date</code> */
  private Date    createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  /** Instance variable for <code>update_date</code> */
  private Date    updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  /** Instance variable for <code>update_user</code> */
  private String  updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  /** Instance variable for <code>update_program</code> */
  private String  updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /** Instance variable for <code>optimist_lock</code> */
  private long    optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;




  /** 
  * Sets the value of <code>idTurnoUsuario</code>
  *
  * @param _idTurnoUsuario the value to be setted.
  */
  public void setIdTurnoUsuario( long _idTurnoUsuario ) 
  {
    idTurnoUsuario = _idTurnoUsuario;
    // set the indicator
    idTurnoUsuarioModified = true;
    idTurnoUsuarioNull = false;
  }

  /** 
  * Sets <code>idTurnoUsuario</code> to null
  */
  public void setNullIdTurnoUsuario() 
  {
    idTurnoUsuario = 0;
    // set the indicator
    idTurnoUsuarioModified = true;
    idTurnoUsuarioNull = true;
  }

  /**
  * Gets the value of <code>idTurnoUsuario</code>
  *
  * @return the value of <code>idTurnoUsuario</code>.
  */
  public long getIdTurnoUsuario() 
  {
    return idTurnoUsuario;
  }

  /** @see #idTurnoUsuario */
  public static double sumIdTurnoUsuario( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    return sumByCriteria( _connection, _where, "ID_TURNO_USUARIO" );
  }

  /**
  * Asks if a value of <code>idTurnoUsuario</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullIdTurnoUsuario() 
  {
    return this.idTurnoUsuarioNull;
  }

  /** 
  * Sets the value of <code>idRelaConfigTurno</code>
  *
  * @param _idRelaConfigTurno the value to be setted.
  */
  public void setIdRelaConfigTurno( long _idRelaConfigTurno ) 
  {
    idRelaConfigTurno = _idRelaConfigTurno;
    // set the indicator
    idRelaConfigTurnoModified = true;
    idRelaConfigTurnoNull = false;
  }

  /** 
  * Sets <code>idRelaConfigTurno</code> to null
  */
  public void setNullIdRelaConfigTurno() 
  {
    idRelaConfigTurno = 0;
    // set the indicator
    idRelaConfigTurnoModified = true;
    idRelaConfigTurnoNull = true;
  }

  /**
  * Gets the value of <code>idRelaConfigTurno</code>
  *
  * @return the value of <code>idRelaConfigTurno</code>.
  */
  public long getIdRelaConfigTurno() 
  {
    return idRelaConfigTurno;
  }

  /** @see #idRelaConfigTurno */
  public static double sumIdRelaConfigTurno( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    return sumByCriteria( _connection, _where, "ID_RELA_CONFIG_TURNO" );
  }

  /**
  * Asks if a value of <code>idRelaConfigTurno</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullIdRelaConfigTurno() 
  {
    return this.idRelaConfigTurnoNull;
  }

  /** 
  * Sets the value of <code>idPersonal</code>
  *
  * @param _idPersonal the value to be setted.
  */
  public void setIdPersonal( long _idPersonal ) 
  {
    idPersonal = _idPersonal;
    // set the indicator
    idPersonalModified = true;
    idPersonalNull = false;
  }

  /** 
  * Sets <code>idPersonal</code> to null
  */
  public void setNullIdPersonal() 
  {
    idPersonal = 0;
    // set the indicator
    idPersonalModified = true;
    idPersonalNull = true;
  }

  /**
  * Gets the value of <code>idPersonal</code>
  *
  * @return the value of <code>idPersonal</code>.
  */
  public long getIdPersonal() 
  {
    return idPersonal;
  }

  /** @see #idPersonal */
  public static double sumIdPersonal( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    return sumByCriteria( _connection, _where, "ID_PERSONAL" );
  }

  /**
  * Asks if a value of <code>idPersonal</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullIdPersonal() 
  {
    return this.idPersonalNull;
  }

  /** 
  * Sets the value of <code>idSecuencialElementos</code>
  *
  * @param _idSecuencialElementos the value to be setted.
  */
  public void setIdSecuencialElementos( long _idSecuencialElementos ) 
  {
    idSecuencialElementos = _idSecuencialElementos;
    // set the indicator
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  /** 
  * Sets <code>idSecuencialElementos</code> to null
  */
  public void setNullIdSecuencialElementos() 
  {
    idSecuencialElementos = 0;
    // set the indicator
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }

  /**
  * Gets the value of <code>idSecuencialElementos</code>
  *
  * @return the value of <code>idSecuencialElementos</code>.
  */
  public long getIdSecuencialElementos() 
  {
    return idSecuencialElementos;
  }

  /** @see #idSecuencialElementos */
  public static double sumIdSecuencialElementos( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS" );
  }

  /**
  * Asks if a value of <code>idSecuencialElementos</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullIdSecuencialElementos() 
  {
    return this.idSecuencialElementosNull;
  }

  /** 
  * Sets the value of <code>codTipoEntidad</code>
  *
  * @param _codTipoEntidad the value to be setted.
  */
  public void setCodTipoEntidad( String _codTipoEntidad ) 
  {
    codTipoEntidad = _codTipoEntidad;
    // set the indicator
    codTipoEntidadModified = true;
    codTipoEntidadNull = (codTipoEntidad == null);
  }

  /**
  * Sets <code>codTipoEntidad</code> to null
  */
  public void setNullCodTipoEntidad() 
  {
    codTipoEntidad = null;
    // set the indicator
    codTipoEntidadModified = true;
    codTipoEntidadNull = true;
  }

  /**
  * Gets the value of <code>codTipoEntidad</code>
  *
  * @return the value of <code>codTipoEntidad</code>.
  */
  public String getCodTipoEntidad() 
  {
    if( codTipoEntidad == null ) {
      return "";
    } else if( codTipoEntidad.equals("null") 
              ) {
      return "";
    } else {
      return codTipoEntidad;
    }
  }

  /**
  * Asks if a value of <code>codTipoEntidad</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullCodTipoEntidad() 
  {
    return this.codTipoEntidadNull;
  }

  /** 
  * Sets the value of <code>createDate</code>
  *
  * @param _createDate the value to be setted.
  */
  public void setCreateDate( Date _createDate ) 
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    // set the indicator
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /** 
  * Sets the value of <code>createDate</code> with its time included.
  * Set it carefully, because there is no time zone conversion 
  * from client to database inclusion!
  *
  * @param _createDate the value to be setted.
  */
  public void setCreateDateExtended( Date _createDate ) 
  {
    createDate = _createDate;
    // set the indicator
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
  * Sets <code>createDate</code> to null
  */
  public void setNullCreateDate() 
  {
    createDate = null;
    // set the indicator
    createDateModified = true;
    createDateNull = true;
  }

  /**
  * Gets the value of <code>createDate</code>
  *
  * @return the value of <code>createDate</code>.
  */
  public Date getCreateDate() 
  {
    return createDate;
  }

  /**
  * Asks if a value of <code>createDate</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullCreateDate() 
  {
    return this.createDateNull;
  }

  /** 
  * Sets the value of <code>updateDate</code>
  *
  * @param _updateDate the value to be setted.
  */
  public void setUpdateDate( Date _updateDate ) 
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    // set the indicator
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /** 
  * Sets the value of <code>updateDate</code> with its time included.
  * Set it carefully, because there is no time zone conversion 
  * from client to database inclusion!
  *
  * @param _updateDate the value to be setted.
  */
  public void setUpdateDateExtended( Date _updateDate ) 
  {
    updateDate = _updateDate;
    // set the indicator
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
  * Sets <code>updateDate</code> to null
  */
  public void setNullUpdateDate() 
  {
    updateDate = null;
    // set the indicator
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
  * Gets the value of <code>updateDate</code>
  *
  * @return the value of <code>updateDate</code>.
  */
  public Date getUpdateDate() 
  {
    return updateDate;
  }

  /**
  * Asks if a value of <code>updateDate</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullUpdateDate() 
  {
    return this.updateDateNull;
  }

  /** 
  * Sets the value of <code>updateUser</code>
  *
  * @param _updateUser the value to be setted.
  */
  public void setUpdateUser( String _updateUser ) 
  {
    updateUser = _updateUser;
    // set the indicator
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
  * Sets <code>updateUser</code> to null
  */
  public void setNullUpdateUser() 
  {
    updateUser = null;
    // set the indicator
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
  * Gets the value of <code>updateUser</code>
  *
  * @return the value of <code>updateUser</code>.
  */
  public String getUpdateUser() 
  {
    if( updateUser == null ) {
      return "";
    } else if( updateUser.equals("null") 
              ) {
      return "";
    } else {
      return updateUser;
    }
  }

  /**
  * Asks if a value of <code>updateUser</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullUpdateUser() 
  {
    return this.updateUserNull;
  }

  /** 
  * Sets the value of <code>updateProgram</code>
  *
  * @param _updateProgram the value to be setted.
  */
  public void setUpdateProgram( String _updateProgram ) 
  {
    updateProgram = _updateProgram;
    // set the indicator
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
  * Sets <code>updateProgram</code> to null
  */
  public void setNullUpdateProgram() 
  {
    updateProgram = null;
    // set the indicator
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
  * Gets the value of <code>updateProgram</code>
  *
  * @return the value of <code>updateProgram</code>.
  */
  public String getUpdateProgram() 
  {
    if( updateProgram == null ) {
      return "";
    } else if( updateProgram.equals("null") 
              ) {
      return "";
    } else {
      return updateProgram;
    }
  }

  /**
  * Asks if a value of <code>updateProgram</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullUpdateProgram() 
  {
    return this.updateProgramNull;
  }

  /** 
  * Sets the value of <code>optimistLock</code>
  *
  * @param _optimistLock the value to be setted.
  */
  public void setOptimistLock( long _optimistLock ) 
  {
    optimistLock = _optimistLock;
    // set the indicator
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /** 
  * Sets <code>optimistLock</code> to null
  */
  public void setNullOptimistLock() 
  {
    optimistLock = 0;
    // set the indicator
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
  * Gets the value of <code>optimistLock</code>
  *
  * @return the value of <code>optimistLock</code>.
  */
  public long getOptimistLock() 
  {
    return optimistLock;
  }

  /** @see #optimistLock */
  public static double sumOptimistLock( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  /**
  * Asks if a value of <code>optimistLock</code> is null.
  *
  * @return true if it is null; false if it is not null.
  */
  public boolean isNullOptimistLock() 
  {
    return this.optimistLockNull;
  }

  /**
  * Returns a copy of the current <code>CenbdtTurnoUsuario</code> instance.
  * 
  * @return an instance of <code>cenbdt_turno_usuario</code> with the same values of the current instance.
  */
  public CenbdtTurnoUsuario copy()
  {
    CenbdtTurnoUsuario newObj = new CenbdtTurnoUsuario();
    if( idTurnoUsuarioNull ) {
      newObj.setNullIdTurnoUsuario();
    } else {
      newObj.setIdTurnoUsuario( getIdTurnoUsuario() );
    }
    if( idRelaConfigTurnoNull ) {
      newObj.setNullIdRelaConfigTurno();
    } else {
      newObj.setIdRelaConfigTurno( getIdRelaConfigTurno() );
    }
    if( idPersonalNull ) {
      newObj.setNullIdPersonal();
    } else {
      newObj.setIdPersonal( getIdPersonal() );
    }
    if( idSecuencialElementosNull ) {
      newObj.setNullIdSecuencialElementos();
    } else {
      newObj.setIdSecuencialElementos( getIdSecuencialElementos() );
    }
    if( codTipoEntidadNull ) {
      newObj.setNullCodTipoEntidad();
    } else {
      newObj.setCodTipoEntidad( getCodTipoEntidad() );
    }
    if( createDateNull ) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate( getCreateDate() );
    }
    if( updateDateNull ) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate( getUpdateDate() );
    }
    if( updateUserNull ) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser( getUpdateUser() );
    }
    if( updateProgramNull ) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram( getUpdateProgram() );
    }
    if( optimistLockNull ) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock( getOptimistLock() );
    }
    return newObj;
  }

  /** 
  * Resets all the <code>modified</code> flags of the current instance.
  */
  protected void resetModifiedFlags() {
    idTurnoUsuarioModified = false;
    idRelaConfigTurnoModified = false;
    idPersonalModified = false;
    idSecuencialElementosModified = false;
    codTipoEntidadModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }
  /** 
  * Sets all the <code>modified</code> flags of the current instance.
  */
  protected void setModifiedFlags() {
    idTurnoUsuarioModified = true;
    idRelaConfigTurnoModified = true;
    idPersonalModified = true;
    idSecuencialElementosModified = true;
    codTipoEntidadModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }
  /**
  * Inserts an instance of <code>CENBDT_TURNO_USUARIO</code>
  * using only its modified fields.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @return true at the end.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public boolean insert( java.sql.Connection _connection )
    throws java.sql.SQLException
  {
    java.sql.PreparedStatement ps = null;
    StringBuffer strColumns = new StringBuffer( 22*8 );
    StringBuffer strValues = new StringBuffer( 30 );
    int iIndex = 1;
    char cFirstTime = ' ';
    if( idTurnoUsuarioModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("ID_TURNO_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( idRelaConfigTurnoModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("ID_RELA_CONFIG_TURNO");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( idPersonalModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("ID_PERSONAL");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( idSecuencialElementosModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( codTipoEntidadModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("COD_TIPO_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( createDateModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( updateDateModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( updateUserModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if( updateProgramModified ) {
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
      strColumns.append(cFirstTime);strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer( 44 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENBDT_TURNO_USUARIO(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );
      // set each column
      if( idTurnoUsuarioModified ) {
        if( idTurnoUsuarioNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        } else {
          ps.setLong( iIndex, this.idTurnoUsuario );
        }
        iIndex++;
      }
      if( idRelaConfigTurnoModified ) {
        if( idRelaConfigTurnoNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        } else {
          ps.setLong( iIndex, this.idRelaConfigTurno );
        }
        iIndex++;
      }
      if( idPersonalModified ) {
        if( idPersonalNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        } else {
          ps.setLong( iIndex, this.idPersonal );
        }
        iIndex++;
      }
      if( idSecuencialElementosModified ) {
        if( idSecuencialElementosNull ) {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        } else {
          ps.setLong( iIndex, this.idSecuencialElementos );
        }
        iIndex++;
      }
      if( codTipoEntidadModified ) {
        if( codTipoEntidadNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        } else {
          ps.setString( iIndex, this.codTipoEntidad );
        }
        iIndex++;
      }
      if( createDateModified ) {
        if( createDateNull ) {
          ps.setNull( iIndex, java.sql.Types.DATE );
        } else {
          ps.setTimestamp( iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
        }
        iIndex++;
      }
      if( updateDateModified ) {
        if( updateDateNull ) {
          ps.setNull( iIndex, java.sql.Types.DATE );
        } else {
          ps.setTimestamp( iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
        }
        iIndex++;
      }
      if( updateUserModified ) {
        if( updateUserNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        } else {
          ps.setString( iIndex, this.updateUser );
        }
        iIndex++;
      }
      if( updateProgramModified ) {
        if( updateProgramNull ) {
          ps.setNull( iIndex, java.sql.Types.VARCHAR );
        } else {
          ps.setString( iIndex, this.updateProgram );
        }
        iIndex++;
      }
      ps.setLong( iIndex, 1 );
      setOptimistLock(1L); // only to the current instance
      ps.executeUpdate();
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }

    // reset the indicators to the new values
    resetModifiedFlags();
    return true;
  }

  /**
  * Inserts an instance of <code>CENBDT_TURNO_USUARIO</code>.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @return true at the end.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public boolean insertAll( java.sql.Connection _connection )
    throws java.sql.SQLException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      // set each column
      if( idTurnoUsuarioNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      } else {
        ps.setLong( iIndex, this.idTurnoUsuario );
      }
      iIndex++;
      if( idRelaConfigTurnoNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      } else {
        ps.setLong( iIndex, this.idRelaConfigTurno );
      }
      iIndex++;
      if( idPersonalNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      } else {
        ps.setLong( iIndex, this.idPersonal );
      }
      iIndex++;
      if( idSecuencialElementosNull ) {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      } else {
        ps.setLong( iIndex, this.idSecuencialElementos );
      }
      iIndex++;
      if( codTipoEntidadNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      } else {
        ps.setString( iIndex, this.codTipoEntidad );
      }
      iIndex++;
      if( createDateNull ) {
        ps.setNull( iIndex, java.sql.Types.DATE );
      } else {
        ps.setTimestamp( iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
      }
      iIndex++;
      if( updateDateNull ) {
        ps.setNull( iIndex, java.sql.Types.DATE );
      } else {
        ps.setTimestamp( iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
      }
      iIndex++;
      if( updateUserNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      } else {
        ps.setString( iIndex, this.updateUser );
      }
      iIndex++;
      if( updateProgramNull ) {
        ps.setNull( iIndex, java.sql.Types.VARCHAR );
      } else {
        ps.setString( iIndex, this.updateProgram );
      }
      iIndex++;
      ps.setLong( iIndex, 1 );
      setOptimistLock(1L); // only to the current instance
      ps.executeUpdate();
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }

    // reset the indicators to the new values
    resetModifiedFlags();
    return true;
  }

  /**
  * Updates the modified fields of an instance of <code>CENBDT_TURNO_USUARIO</code>.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @return true at the end.
  * @exception java.sql.SQLException
  * Any SQL error.
  * @exception GcgcCorruptedRegisterException
  * The update process identifies that the register has been modified.
  */
  public boolean update( java.sql.Connection _connection )
    throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement psUpdate = null;
    // create the SET and WHERE stuff
    StringBuffer strSet = new StringBuffer( 196 );
    char cFirstTime = ' ';
    boolean ab_hasColumnToUpdate = false;
    if( idTurnoUsuarioModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_TURNO_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( idRelaConfigTurnoModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_RELA_CONFIG_TURNO");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( idPersonalModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERSONAL");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( idSecuencialElementosModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( codTipoEntidadModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( createDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( updateDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( updateUserModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
    if( updateProgramModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      ab_hasColumnToUpdate = true;
    }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
    // Is there some field to update?
    if( ab_hasColumnToUpdate ) {
      StringBuffer strSentence = new StringBuffer( 77 + strSet.length() );
      strSentence.append( "UPDATE CENBDT_TURNO_USUARIO SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_TURNO_USUARIO=? AND OPTIMIST_LOCK=?" );
      int iIndex = 1;
      long lNextOptimistLock = 1L;
      try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        // set each column
        if( idTurnoUsuarioModified ) {
          if( idTurnoUsuarioNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          } else {
            psUpdate.setLong( iIndex, this.idTurnoUsuario );
          }
          iIndex++;
        }
        if( idRelaConfigTurnoModified ) {
          if( idRelaConfigTurnoNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          } else {
            psUpdate.setLong( iIndex, this.idRelaConfigTurno );
          }
          iIndex++;
        }
        if( idPersonalModified ) {
          if( idPersonalNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          } else {
            psUpdate.setLong( iIndex, this.idPersonal );
          }
          iIndex++;
        }
        if( idSecuencialElementosModified ) {
          if( idSecuencialElementosNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          } else {
            psUpdate.setLong( iIndex, this.idSecuencialElementos );
          }
          iIndex++;
        }
        if( codTipoEntidadModified ) {
          if( codTipoEntidadNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, this.codTipoEntidad );
          }
          iIndex++;
        }
        if( createDateModified ) {
          if( createDateNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          } else {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(this.createDate.getTime()) );
          }
          iIndex++;
        }
        if( updateDateModified ) {
          if( updateDateNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          } else {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(this.updateDate.getTime()) );
          }
          iIndex++;
        }
        if( updateUserModified ) {
          if( updateUserNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, this.updateUser );
          }
          iIndex++;
        }
        if( updateProgramModified ) {
          if( updateProgramNull ) {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          } else {
            psUpdate.setString( iIndex, this.updateProgram );
          }
          iIndex++;
        }
        if( this.optimistLock < 99 ) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;

        // restriction
        psUpdate.setLong( iIndex, this.idTurnoUsuario );
        iIndex++;

        psUpdate.setLong( iIndex, this.optimistLock );
        if( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_TURNO_USUARIO" );
        }
      } finally {
        if( psUpdate != null ) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      // reset the indicators to the new values
      resetModifiedFlags();
    }
    return true;
  }

  /**
  * Deletes this instance of <code>CENBDT_TURNO_USUARIO</code>.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @return true at the end.
  * @exception java.sql.SQLException
  * Any SQL error.
  * @exception GcgcCorruptedRegisterException
  * The delete process identifies that the register has been modified.
  */
  public boolean delete( java.sql.Connection _connection )
    throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      // set the key and the lock
      ps.setLong( iIndex, this.idTurnoUsuario );
      iIndex++;
      ps.setLong( iIndex, this.optimistLock );
      if( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_TURNO_USUARIO" );
      }
    } finally {
      if( ps != null ) {
        ps.close();
      }
    }

    // mark every field as modified
    setModifiedFlags();
    return true;
  }

  /**
  * Reads an instance of <code>CENBDT_TURNO_USUARIO</code>.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _idTurnoUsuario an <code>long</code> value to compose the instance's key.
  * @return The instance found or null otherwise.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static CenbdtTurnoUsuario read( java.sql.Connection _connection
                ,long _idTurnoUsuario
                 )
    throws java.sql.SQLException
  {
    CenbdtTurnoUsuario refCenbdtTurnoUsuario = new CenbdtTurnoUsuario();
    java.sql.PreparedStatement ps = null;
    java.sql.ResultSet rs = null;
    int iIndex = 1;
    // Get a recordSet
    ps = _connection.prepareStatement( SQL_READ );
    // set each column of the key
    ps.setLong( iIndex, _idTurnoUsuario );
    iIndex++;

    rs = ps.executeQuery();
    if( rs.next() ) {
      refCenbdtTurnoUsuario.loadResultSet(rs);
    } else {
      refCenbdtTurnoUsuario = null;
    }
    ps.close();
    return refCenbdtTurnoUsuario;
  }

  /**
  * Loads all the fields from the current <code>ResultSet</code>
  * 
  * @param _rs a <code>ResultSet</code> with the current <code>CENBDT_TURNO_USUARIO</code>'s data.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public void loadResultSet( java.sql.ResultSet _rs )
    throws java.sql.SQLException
  {
    idTurnoUsuario = _rs.getLong("ID_TURNO_USUARIO");
    idTurnoUsuarioNull = _rs.wasNull();
    idRelaConfigTurno = _rs.getLong("ID_RELA_CONFIG_TURNO");
    idRelaConfigTurnoNull = _rs.wasNull();
    idPersonal = _rs.getLong("ID_PERSONAL");
    idPersonalNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
    codTipoEntidadNull = _rs.wasNull();
    if( _rs.getDate("CREATE_DATE") != null ) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if( _rs.getDate("UPDATE_DATE") != null ) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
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

    resetModifiedFlags();
  }

  /**
  * Loads a vector with all the instances found, fulfilling the conditions
  * specified in <code>_where</code> and ordered by the <code>_sort</code> criteria.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _sort the order by clause, as a <code>String</code>. 
  * @return A <code>Vector</code> with all the instances found, fulfilling
  * the conditions specified in <code>_where</code> and ordered by the <code>_sort</code> criteria.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static java.util.Vector search( java.sql.Connection _connection, String _where, String _sort )
    throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENBDT_TURNO_USUARIO ";
    // add the where clause
    if( (_where != null) && (_where.trim().length() > 0) ) {
      query = query + "WHERE " + _where + " ";
    }
    // add the order by clause
    if( (_sort != null) && (_sort.trim().length() > 0) ) {
      query = query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    // fulfill the vector
    java.util.Vector myCenbdtTurnoUsuarioes = new java.util.Vector();
    while( ls_rs.next() ) {
      CenbdtTurnoUsuario myCenbdtTurnoUsuario = new CenbdtTurnoUsuario();
      myCenbdtTurnoUsuario.loadResultSet(ls_rs);
      myCenbdtTurnoUsuarioes.addElement( myCenbdtTurnoUsuario );
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTurnoUsuarioes;
  }

  /**
  * Returns an Iterator of <code>CenbdtTurnoUsuario</code> with all the instances found, fulfilling the conditions
  * specified in <code>_where</code> and ordered by the <code>_sort</code> criteria.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _sort the order by clause, as a <code>String</code>. 
  * @return An Iterator of <code>CenbdtTurnoUsuario</code> with all the instances found, fulfilling
  * the conditions specified in <code>_where</code> and ordered by the <code>_sort</code> criteria.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static isf.persistence.ISQLIterator searchIterator( java.sql.Connection _connection, String _where, String _sort )
    throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENBDT_TURNO_USUARIO ";
    // add the where clause
    if( (_where != null) && (_where.trim().length() > 0) ) {
      query = query + "WHERE " + _where + " ";
    }
    // add the order by clause
    if( (_sort != null) && (_sort.trim().length() > 0) ) {
      query = query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    isf.persistence.ISQLIterator itCenbdtTurnoUsuarioes = new CenbdtTurnoUsuario.SQLIterator( ls_rs );
    return itCenbdtTurnoUsuarioes;
  }

  /** 
  * Returns the total number of instances stored, using the <code>_where</code> parameter as a filter.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @return the total number of instances stored, using the <code>_where</code> parameter as a filter.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static long countByCriteria( java.sql.Connection _connection, String _where )
    throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TURNO_USUARIO ";
    // add the where clause
    if( (_where != null) && (_where.trim().length() > 0) ) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /** 
  * Sums a numeric column, using the <code>_where</code> parameter as a filter.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _columnName the name of the numeric column to sum.
  * @return the sumatory value of the numeric column.
  * @exception java.sql.SQLException
  * Any SQL error.
  * @see #sumOptimistLock
  * @see #sumIdTurnoUsuario
  * @see #sumIdRelaConfigTurno
  * @see #sumIdPersonal
  * @see #sumIdSecuencialElementos
  */
  private static double sumByCriteria( java.sql.Connection _connection, String _where, String _columnName )
    throws java.sql.SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TURNO_USUARIO ";
    // add the where clause
    if( (_where != null) && (_where.trim().length() > 0) ) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** 
  * Does a column functional evaluation, using the <code>_where</code> parameter as a filter.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _columnName the name of the column to evaluate.
  * @param _function the function name for the evaluation.
  * @return an <code>Object</code> with the functional result.
  * The column which result from evaluation function ("MAX(COLUMN)" for example),
  * should be a SQL standard datatype value.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  private static Object functionByCriteria( java.sql.Connection _connection, String _where, String _columnName, String _function )
    throws java.sql.SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TURNO_USUARIO ";
    // add the where clause
    if( (_where != null) && (_where.trim().length() > 0) ) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() )  {
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof java.math.BigDecimal )  {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if( obj_result instanceof java.sql.Timestamp )  {
        obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** 
  * Evaluates the MAX number of a specific column, using the <code>_where</code> parameter as a filter.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _columnName the name of the column to evaluate.
  * @return an <code>Object</code> with the maximum value.
  * The column which result from evaluation function ("MAX(COLUMN)" for example),
  * should be a SQL standard datatype value.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static Object maxByCriteria( java.sql.Connection _connection, String _where, String _columnName )
    throws java.sql.SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  /** 
  * Evaluates the MIN number of a specific column, using the <code>_where</code> parameter as a filter.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @param _where the complete filter clause, as a <code>String</code>. 
  * If there is no filter clause, just pass null.
  * The <code>where</code> parameter should compose a valid SQL statement.
  * @param _columnName the name of the column to evaluate.
  * @return an <code>Object</code> with the minimum value.
  * The column which result from evaluation function ("MIN(COLUMN)" for example),
  * should be a SQL standard datatype value.
  * @exception java.sql.SQLException
  * Any SQL error.
  */
  public static Object minByCriteria( java.sql.Connection _connection, String _where, String _columnName )
    throws java.sql.SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

  /**
  * Stores a new Id for the current instance.
  * 
  * @param _connection an opened connection to send SQL statements to the database.
  * @exception SQLException
  * Any SQL error.
  */
  public void newId( java.sql.Connection _connection )
    throws java.sql.SQLException
  {
    java.sql.ResultSet rs = null;
    java.sql.Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_TURNO_USUARIO.NEXTVAL FROM DUAL");
      if( rs.next() ) {
        this.setIdTurnoUsuario(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if( st != null )
        st.close();
    }
  }

  /**
  * Stores a new Id for the current instance.
  * This method will create a new connection to do its task.
  * 
  * @exception SQLException
  * Any SQL error.
  */
  public void newId( )
    throws java.sql.SQLException
  {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    java.sql.Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if( conn != null )
        refPool.freeConnection(conn);
    }
  }

  /**
  * Implementation of a <code>isf.persistence.ISQLIterator</code>.
  */
  protected static class SQLIterator implements isf.persistence.ISQLIterator
  {
    java.sql.ResultSet rs;
    boolean ne;

    /**
    * Prepare the iteration.
    */
    public SQLIterator( java.sql.ResultSet _rs )
      throws java.sql.SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
    * Returns true if the iteration has more elements.
    */
    public boolean hasNext()
      throws java.sql.SQLException
    {
      return ne;
    }

    /**
    * Returns the next element in the iteration.
    */
    public Object next()
      throws java.sql.SQLException
    {
      if( hasNext() ) {
        CenbdtTurnoUsuario myCenbdtTurnoUsuario = new CenbdtTurnoUsuario();
        myCenbdtTurnoUsuario.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtTurnoUsuario;
      } else {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
    * Closes the iteration.
    */
    public void close()
      throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
