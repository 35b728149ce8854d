package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Bean implementation for "CencmbVagones" table.
 * 
 */
public class CencmbVagones {
  private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_VAGONES(N_VAGONES,N_USUARIO,FEC_HOR_ACT,FECHA,ACTUALIZADA,NUMERACION,MATRICULA,TARA,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private final static String SQL_DELETE = "DELETE FROM CENCMB_VAGONES WHERE N_VAGONES=? AND OPTIMIST_LOCK=?";
  private final static String SQL_READ = "SELECT * FROM CENCMB_VAGONES WHERE N_VAGONES=?";
  
  /** 
   * Member variable bound to CENCMB_VAGONES.N_VAGONES
   */
  private long nVagones;
  private boolean nVagonesNull=true;
  private boolean nVagonesModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.N_USUARIO
   */
  private long nUsuario;
  private boolean nUsuarioNull=true;
  private boolean nUsuarioModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.FEC_HOR_ACT
   */
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.OPTIMIST_LOCK
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.FECHA
   */
  private java.sql.Date fecha;
  private boolean fechaNull=true;
  private boolean fechaModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.ACTUALIZADA
   */
  private boolean actualizada;
  private boolean actualizadaNull=true;
  private boolean actualizadaModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.NUMERACION
   */
  private long numeracion;
  private boolean numeracionNull=true;
  private boolean numeracionModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.MATRICULA
   */
  private String matricula;
  private boolean matriculaNull=true;
  private boolean matriculaModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.TARA
   */
  private double tara;
  private boolean taraNull=true;
  private boolean taraModified=false;

  /** 
   * Member variable bound to CENCMB_VAGONES.COD_UNIDAD
   */
  private long codUnidad;
  private boolean codUnidadNull=true;
  private boolean codUnidadModified=false;



  /**
   * Get the N_VAGONES
   */
  public long getNVagones() {
    return nVagones;
  }



  /**
   * Set the N_VAGONES
   */
  public void setNVagones(long _nVagones) {
    this.nVagones=_nVagones;
    this.nVagonesModified=true;
    this.nVagonesNull=false;
  }



  /**
   * Set to null the N_VAGONES
   */
  public void setNullNVagones() {
    this.nVagones=0;
    this.nVagonesModified=true;
    this.nVagonesNull=true;
  }

  /**
   * Sum the N_VAGONES by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumNVagones(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"N_VAGONES");
  }

  /**
   * Test it the N_VAGONES is null
   */
  public boolean isNullNVagones() {
    return nVagonesNull;
  }

  /**
   * Get the N_USUARIO
   */
  public long getNUsuario() {
    return nUsuario;
  }



  /**
   * Set the N_USUARIO
   */
  public void setNUsuario(long _nUsuario) {
    this.nUsuario=_nUsuario;
    this.nUsuarioModified=true;
    this.nUsuarioNull=false;
  }



  /**
   * Set to null the N_USUARIO
   */
  public void setNullNUsuario() {
    this.nUsuario=0;
    this.nUsuarioModified=true;
    this.nUsuarioNull=true;
  }

  /**
   * Sum the N_USUARIO by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumNUsuario(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"N_USUARIO");
  }

  /**
   * Test it the N_USUARIO is null
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * Get the FEC_HOR_ACT
   */
  public java.sql.Date getFecHorAct() {
    return fecHorAct;
  }



  /**
   * Set the FEC_HOR_ACT
   */
  public void setFecHorAct(java.sql.Date _fecHorAct) {
    this.fecHorAct=_fecHorAct;
    this.fecHorActModified=true;
    this.fecHorActNull=(this.fecHorAct==null);
  }



  /**
   * Set the FEC_HOR_ACT using an extended date.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct) {
    this.fecHorAct=_fecHorAct;
    this.fecHorActModified=true;
    this.fecHorActNull=(this.fecHorAct==null);
  }



  /**
   * Set to null the FEC_HOR_ACT
   */
  public void setNullFecHorAct() {
    this.fecHorAct=null;
    this.fecHorActModified=true;
    this.fecHorActNull=true;
  }

  /**
   * Test it the FEC_HOR_ACT is null
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Get the OPTIMIST_LOCK
   */
  public long getOptimistLock() {
    return optimistLock;
  }



  /**
   * Set the OPTIMIST_LOCK
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock=_optimistLock;
    this.optimistLockModified=true;
    this.optimistLockNull=false;
  }



  /**
   * Set to null the OPTIMIST_LOCK
   */
  public void setNullOptimistLock() {
    this.optimistLock=0;
    this.optimistLockModified=true;
    this.optimistLockNull=true;
  }

  /**
   * Sum the OPTIMIST_LOCK by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /**
   * Test it the OPTIMIST_LOCK is null
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Get the FECHA
   */
  public java.sql.Date getFecha() {
    return fecha;
  }



  /**
   * Set the FECHA
   */
  public void setFecha(java.sql.Date _fecha) {
    this.fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    this.fechaModified=true;
    this.fechaNull=(this.fecha==null);
  }



  /**
   * Set the FECHA using an extended date.
   */
  public void setFechaExtended(java.sql.Date _fecha) {
    this.fecha=_fecha;
    this.fechaModified=true;
    this.fechaNull=(this.fecha==null);
  }



  /**
   * Set to null the FECHA
   */
  public void setNullFecha() {
    this.fecha=null;
    this.fechaModified=true;
    this.fechaNull=true;
  }

  /**
   * Test it the FECHA is null
   */
  public boolean isNullFecha() {
    return fechaNull;
  }

  /**
   * Get the ACTUALIZADA
   */
  public boolean getActualizada() {
    return actualizada;
  }



  /**
   * Set the ACTUALIZADA
   */
  public void setActualizada(boolean _actualizada) {
    this.actualizada=_actualizada;
    this.actualizadaModified=true;
    this.actualizadaNull=false;
  }



  /**
   * Set to null the ACTUALIZADA
   */
  public void setNullActualizada() {
    this.actualizada=false;
    this.actualizadaModified=true;
    this.actualizadaNull=true;
  }

  /**
   * Sum the ACTUALIZADA by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumActualizada(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ACTUALIZADA");
  }

  /**
   * Test it the ACTUALIZADA is null
   */
  public boolean isNullActualizada() {
    return actualizadaNull;
  }

  /**
   * Get the NUMERACION
   */
  public long getNumeracion() {
    return numeracion;
  }



  /**
   * Set the NUMERACION
   */
  public void setNumeracion(long _numeracion) {
    this.numeracion=_numeracion;
    this.numeracionModified=true;
    this.numeracionNull=false;
  }



  /**
   * Set to null the NUMERACION
   */
  public void setNullNumeracion() {
    this.numeracion=0;
    this.numeracionModified=true;
    this.numeracionNull=true;
  }

  /**
   * Sum the NUMERACION by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumNumeracion(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"NUMERACION");
  }

  /**
   * Test it the NUMERACION is null
   */
  public boolean isNullNumeracion() {
    return numeracionNull;
  }

  /**
   * Get the MATRICULA
   */
  public String getMatricula() {
	 if(matricula==null) return "";
	 if(matricula.equals("null")) return "";
    return matricula;
  }



  /**
   * Set the MATRICULA
   */
  public void setMatricula(String _matricula) {
    this.matricula=_matricula;
    this.matriculaModified=true;
    this.matriculaNull=(this.matricula==null);
  }



  /**
   * Set to null the MATRICULA
   */
  public void setNullMatricula() {
    this.matricula=null;
    this.matriculaModified=true;
    this.matriculaNull=true;
  }

  /**
   * Test it the MATRICULA is null
   */
  public boolean isNullMatricula() {
    return matriculaNull;
  }

  /**
   * Get the TARA
   */
  public double getTara() {
    return tara;
  }



  /**
   * Set the TARA
   */
  public void setTara(double _tara) {
    this.tara=_tara;
    this.taraModified=true;
    this.taraNull=false;
  }



  /**
   * Set to null the TARA
   */
  public void setNullTara() {
    this.tara=0;
    this.taraModified=true;
    this.taraNull=true;
  }

  /**
   * Sum the TARA by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumTara(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"TARA");
  }

  /**
   * Test it the TARA is null
   */
  public boolean isNullTara() {
    return taraNull;
  }

  /**
   * Get the COD_UNIDAD
   */
  public long getCodUnidad() {
    return codUnidad;
  }



  /**
   * Set the COD_UNIDAD
   */
  public void setCodUnidad(long _codUnidad) {
    this.codUnidad=_codUnidad;
    this.codUnidadModified=true;
    this.codUnidadNull=false;
  }



  /**
   * Set to null the COD_UNIDAD
   */
  public void setNullCodUnidad() {
    this.codUnidad=0;
    this.codUnidadModified=true;
    this.codUnidadNull=true;
  }

  /**
   * Sum the COD_UNIDAD by criteria.
   * @param _connection The database connection.
   * @param _where The M-SQL where clause.
   */
  public static double sumCodUnidad(java.sql.Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"COD_UNIDAD");
  }

  /**
   * Test it the COD_UNIDAD is null
   */
  public boolean isNullCodUnidad() {
    return codUnidadNull;
  }


  /**
   * Make an exact copy os this object.
   */
  public CencmbVagones copy() {
    CencmbVagones newObj=new CencmbVagones();
    if (this.nVagonesNull)
      newObj.setNullNVagones();
    else 
      newObj.setNVagones(this.getNVagones());
    if (this.nUsuarioNull)
      newObj.setNullNUsuario();
    else 
      newObj.setNUsuario(this.getNUsuario());
    if (this.fecHorActNull)
      newObj.setNullFecHorAct();
    else 
      newObj.setFecHorAct(this.getFecHorAct());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else 
      newObj.setOptimistLock(this.getOptimistLock());
    if (this.fechaNull)
      newObj.setNullFecha();
    else 
      newObj.setFecha(this.getFecha());
    if (this.actualizadaNull)
      newObj.setNullActualizada();
    else 
      newObj.setActualizada(this.getActualizada());
    if (this.numeracionNull)
      newObj.setNullNumeracion();
    else 
      newObj.setNumeracion(this.getNumeracion());
    if (this.matriculaNull)
      newObj.setNullMatricula();
    else 
      newObj.setMatricula(this.getMatricula());
    if (this.taraNull)
      newObj.setNullTara();
    else 
      newObj.setTara(this.getTara());
    if (this.codUnidadNull)
      newObj.setNullCodUnidad();
    else 
      newObj.setCodUnidad(this.getCodUnidad());
    return newObj;
  }



  /**
   * Reset all the dirty flags.
   */
  protected void resetModifiedFlags() {
    this.nVagonesModified=false;
    this.nUsuarioModified=false;
    this.fecHorActModified=false;
    this.optimistLockModified=false;
    this.fechaModified=false;
    this.actualizadaModified=false;
    this.numeracionModified=false;
    this.matriculaModified=false;
    this.taraModified=false;
    this.codUnidadModified=false;
  }


   
  /**
   * Set all the dirty flags.
   */
  protected void setModifiedFlags() {
    this.nVagonesModified=true;
    this.nUsuarioModified=true;
    this.fecHorActModified=true;
    this.optimistLockModified=true;
    this.fechaModified=true;
    this.actualizadaModified=true;
    this.numeracionModified=true;
    this.matriculaModified=true;
    this.taraModified=true;
    this.codUnidadModified=true;
  }


   
  /**
   * Insert this bean to the database.
   * A dynamic SQL statment will be created in order to set only the modified fields in the database.
   * 
   * @param _connection The database connection.
   */
  public boolean insert(java.sql.Connection _connection) throws SQLException {
    StringBuffer strColumns=new StringBuffer(11*11);
    StringBuffer strValues=new StringBuffer(30);
    char cFirstTime=' ';
    java.sql.PreparedStatement ps=null;


    if ( !this.fecHorActModified ) 
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (this.nVagonesModified) {
      strColumns.append(cFirstTime).append('"').append("N_VAGONES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.fechaModified) {
      strColumns.append(cFirstTime).append('"').append("FECHA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.actualizadaModified) {
      strColumns.append(cFirstTime).append('"').append("ACTUALIZADA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.numeracionModified) {
      strColumns.append(cFirstTime).append('"').append("NUMERACION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.matriculaModified) {
      strColumns.append(cFirstTime).append('"').append("MATRICULA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.taraModified) {
      strColumns.append(cFirstTime).append('"').append("TARA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    if (this.codUnidadModified) {
      strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    }
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime=',';
    StringBuffer strSentence=new StringBuffer(12+14+1+strColumns.length()+10+strValues.length()+1);
      strSentence.append("INSERT INTO ").append("CENCMB_VAGONES").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(strSentence.toString());
      if (this.nVagonesModified) {
        if (this.nVagonesNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,this.nVagones);
        }
        iIndex++;
      }
      if (this.nUsuarioModified) {
        if (this.nUsuarioNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,this.nUsuario);
        }
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex,Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.fechaModified) {
        if (this.fechaNull) {
          ps.setNull(iIndex,Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
        }
        iIndex++;
      }
      if (this.actualizadaModified) {
        if (this.actualizadaNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
		  if(this.actualizada){
			 ps.setInt(iIndex,1);
		  }else{
			 ps.setInt(iIndex,0);
		  }
        }
        iIndex++;
      }
      if (this.numeracionModified) {
        if (this.numeracionNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,this.numeracion);
        }
        iIndex++;
      }
      if (this.matriculaModified) {
        if (this.matriculaNull) {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,this.matricula);
        }
        iIndex++;
      }
      if (this.taraModified) {
        if (this.taraNull) {
          ps.setNull(iIndex,Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex,this.tara);
        }
        iIndex++;
      }
      if (this.codUnidadModified) {
        if (this.codUnidadNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,this.codUnidad);
        }
        iIndex++;
      }
	  ps.setLong(iIndex,1);
	  this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally { if ( ps!= null ) ps.close(); }
    resetModifiedFlags();
    return true;
  }


   
  /**
   * Insert this bean to the database.
   * A static SQL statment will be used, all the fields will be set.
   * 
   * @param _connection The database connection.
   */
  public boolean insertAll(java.sql.Connection _connection) throws SQLException {
    java.sql.PreparedStatement ps=null;


    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if (this.nVagonesNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,this.nVagones);
      }
      iIndex++;
      if (this.nUsuarioNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,this.nUsuario);
      }
      iIndex++;
      if (this.fecHorActNull) {
        ps.setNull(iIndex,Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.fechaNull) {
        ps.setNull(iIndex,Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
      }
      iIndex++;
      if (this.actualizadaNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
            ps.setInt(iIndex,(this.actualizada==true?1:0));
      }
      iIndex++;
      if (this.numeracionNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,this.numeracion);
      }
      iIndex++;
      if (this.matriculaNull) {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,this.matricula);
      }
      iIndex++;
      if (this.taraNull) {
        ps.setNull(iIndex,Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex,this.tara);
      }
      iIndex++;
      if (this.codUnidadNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,this.codUnidad);
      }
      iIndex++;
	  ps.setLong(iIndex,1);
	  this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally { if ( ps!= null ) ps.close(); }
    resetModifiedFlags();
    return true;
  }


   
  /**
   * Update this bean in the database.
   * A dynamic SQL statment will be created in order to set only the modified fields in the database.
   * 
   * @param _connection The database connection.
   */
  public boolean update(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    StringBuffer strSet=new StringBuffer(141);
    char cFirstTime=' ';
    java.sql.PreparedStatement psUpdate=null;
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;

    if ( !this.fecHorActModified ) 
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (this.nVagonesModified) {
      strSet.append(cFirstTime).append("N_VAGONES").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.fechaModified) {
      strSet.append(cFirstTime).append("FECHA").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.actualizadaModified) {
      strSet.append(cFirstTime).append("ACTUALIZADA").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.numeracionModified) {
      strSet.append(cFirstTime).append("NUMERACION").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.matriculaModified) {
      strSet.append(cFirstTime).append("MATRICULA").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.taraModified) {
      strSet.append(cFirstTime).append("TARA").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (this.codUnidadModified) {
      strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence=new StringBuffer(64+strSet.length());
      strSentence.append("UPDATE ").append("CENCMB_VAGONES").append(" SET ").append(strSet).append(" WHERE ").append("N_VAGONES=?").append(" AND ").append("OPTIMIST_LOCK=?");
      int iIndex=1;
      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (this.nVagonesModified) {
          if (this.nVagonesNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,this.nVagones);
          }
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,this.nUsuario);
          }
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.fechaModified) {
          if (this.fechaNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecha.getTime()));
          }
          iIndex++;
        }
        if (this.actualizadaModified) {
          if (this.actualizadaNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
		    if(this.actualizada){
			   psUpdate.setInt(iIndex,1);
		    }else{
			   psUpdate.setInt(iIndex,0);
		    }
          }
          iIndex++;
        }
        if (this.numeracionModified) {
          if (this.numeracionNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,this.numeracion);
          }
          iIndex++;
        }
        if (this.matriculaModified) {
          if (this.matriculaNull) {
            psUpdate.setNull(iIndex,Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,this.matricula);
          }
          iIndex++;
        }
        if (this.taraModified) {
          if (this.taraNull) {
            psUpdate.setNull(iIndex,Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex,this.tara);
          }
          iIndex++;
        }
        if (this.codUnidadModified) {
          if (this.codUnidadNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,this.codUnidad);
          }
          iIndex++;
        }
        if ( this.optimistLock<99 )
          lNextOptimistLock=this.optimistLock+1;
        else 
          lNextOptimistLock=1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,this.nVagones);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VAGONES");
      }
      finally { if ( psUpdate != null ) psUpdate.close(); }
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }


   
  /**
   * Delete this bean from the database.
   * 
   * @param _connection The database connection.
   */
  public boolean delete(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    java.sql.PreparedStatement ps=null;


    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.nVagones);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_VAGONES");
    }
    finally { if ( ps!= null ) ps.close(); }
    setModifiedFlags();
    return true;
  }


   
  /**
   * Read this bean from the database.
   * @param _connection The database connection.
   */
  public static CencmbVagones read(java.sql.Connection _connection,long _nVagones) throws SQLException {
    CencmbVagones refCencmbVagones=new CencmbVagones();
    java.sql.PreparedStatement ps=null;

    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_nVagones);
      iIndex++;
      java.sql.ResultSet rs=ps.executeQuery();
      if ( rs.next() )
        refCencmbVagones.loadResultSet(rs);
      else
        refCencmbVagones=null;
      ps.close();
    return refCencmbVagones;
  }


   
  /**
   * Load in this object the result of a SQL query. The ResultSet must have all the fields, any of which
   * with the same name or alias as the one in the java attribute name.
   * For instance:
   * <pre>
   * select * from CENCMB_VAGONES where ....
   * </pre>
   * will work but
   * <pre>
   * select F1 as a, F2 as b from CENCMB_VAGONES where ....
   * </pre>
   * will fail to map the fields in the ResultSet with the object atributes.
   *
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.nVagones=_rs.getLong("N_VAGONES");
    this.nVagonesNull=_rs.wasNull();
    this.nUsuario=_rs.getLong("N_USUARIO");
    this.nUsuarioNull=_rs.wasNull();
    if ( _rs.getDate("FEC_HOR_ACT") != null )
      this.fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else 
      this.fecHorAct=null;
    this.fecHorActNull=_rs.wasNull();
    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();
    if ( _rs.getDate("FECHA") != null )
      this.fecha=new java.sql.Date(_rs.getDate("FECHA").getTime());
    else 
      this.fecha=null;
    this.fechaNull=_rs.wasNull();
    this.actualizada=_rs.getBoolean("ACTUALIZADA");
    this.actualizadaNull=_rs.wasNull();
    this.numeracion=_rs.getLong("NUMERACION");
    this.numeracionNull=_rs.wasNull();
    this.matricula=_rs.getString("MATRICULA");
    this.matriculaNull=_rs.wasNull();
    this.tara=_rs.getDouble("TARA");
    this.taraNull=_rs.wasNull();
    this.codUnidad=_rs.getLong("COD_UNIDAD");
    this.codUnidadNull=_rs.wasNull();
    resetModifiedFlags();
  }


   
  /**
   * Finds beans by the given filter.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _sort The sort order.
   */
  public static java.util.Vector search(java.sql.Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_VAGONES ";
    if ( _where != null && _where.trim().length()>0 )
      query+="WHERE "+_where+" ";
    if ( _sort != null && _sort.trim().length()>0 )
      query+=" ORDER BY "+_sort+" ";
    java.sql.Statement myStatement=_connection.createStatement();
    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    java.util.Vector myCencmbVagoneses=new java.util.Vector();
    CencmbVagones myCencmbVagones;
    while ( ls_rs.next() ) {
      myCencmbVagones=new CencmbVagones();
      myCencmbVagones.loadResultSet(ls_rs);
      myCencmbVagoneses.addElement(myCencmbVagones);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbVagoneses;
  }


   
  /**
   * Finds beans by the given filter returning an iterator.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _sort The sort order.
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_VAGONES ";
    if ( _where != null && _where.trim().length()>0 )
      query+="WHERE "+_where+" ";
    if ( _sort != null && _sort.trim().length()>0 )
      query+=" ORDER BY "+_sort+" ";
    java.sql.Statement myStatement=_connection.createStatement();
    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCencmbVagoneses=new SQLIterator(ls_rs);
    return itCencmbVagoneses;
  }


   
  /**
   * Count records by the given filter.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   */
  public static long countByCriteria(java.sql.Connection _connection,String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_VAGONES ";
    if ( _where != null && _where.trim().length()>0 )
      query+="WHERE "+_where+" ";
    java.sql.Statement myStatement=_connection.createStatement();
    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }


   
  /**
   * Sum one column filtered by criteria.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _columnName The column name to sum.
   */
  private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_VAGONES ";
    if ( _where != null && _where.trim().length()>0 )
      query+="WHERE "+_where+" ";
    java.sql.Statement myStatement=_connection.createStatement();
    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }


   
  /**
   * Calculates a function over one column filtered by criteria.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _columnName The column name.
   * @param _function The sql function.
   */
  private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,
                                    String _function) throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_VAGONES ";
    if ( _where != null && _where.trim().length()>0 )
      query+="WHERE "+_where+" ";
    java.sql.Statement myStatement=_connection.createStatement();
    java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if ( ls_rs.next() ) {
      obj_result=ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof BigDecimal )
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp ) 
        obj_result=new java.sql.Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


   
  /**
   * Get the max value of one colum filtered by criteria.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _columnName The column name.
   */
  public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }


   
  /**
   * Get the min value of one colum filtered by criteria.
   * @param _connection Database connection.
   * @param _where The M-Sql where clause.
   * @param _columnName The column name.
   */
  public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  
  /**
   * Get a new id from the table sequence.
   * @param _connection Database connection.
   */
  public void newId(Connection _connection) throws SQLException {
    setNVagones(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                              getSequence("CENCMB_SEQ_VAGONES",this.getClass().getName(),_connection));
  }


  /**
   * Get a new id from the table sequence using a pooled connection.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    java.sql.Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally { if (conn!=null) refPool.freeConnection(conn); }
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
      if ( hasNext() ) {
        CencmbVagones myCencmbVagones=new CencmbVagones();
        myCencmbVagones.loadResultSet(rs);
        ne=rs.next();
        return myCencmbVagones;
      }
      else {
        throw new java.util.NoSuchElementException();
      }
    }
    
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
    
  } // SQLIterator


}
