package com.cydenex.ocen.combustibles.persistence.consume;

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
 * Tabla: CENCMB_CONSUMOS_MODIFICADOS
 */

public class CencmbConsumosModificados {
  private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CONSUMOS_MODIFICADOS(N_CONSUMOS_MODIF,N_USUARIO,FEC_HOR_ACT,N_CONSUMOS,COD_CONSUMO,FEC_HOR_CONSUMO,COD_GRUPO,CANTIDAD,COD_ELEM_ALMAC_SIMPLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE="DELETE FROM CENCMB_CONSUMOS_MODIFICADOS WHERE N_CONSUMOS_MODIF=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ="SELECT * FROM CENCMB_CONSUMOS_MODIFICADOS WHERE N_CONSUMOS_MODIF=?";
  /**
   * Número autogenerado
   */
  private long nConsumosModif;
  private boolean nConsumosModifNull=true;
  private boolean nConsumosModifModified=false;
  /**
   * Numero de usuario según Seguridad
   */
  private long nUsuario;
  private boolean nUsuarioNull=true;
  private boolean nUsuarioModified=false;
  /**
   * Fecha de acutalización
   */
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  /**
   * Bloqueo optimista
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  /**
   * Número de consumo de CENCMB_CONSUMOS
   */
  private long nConsumos;
  private boolean nConsumosNull=true;
  private boolean nConsumosModified=false;
  /**
   * Código de consumo
   */
  private String codConsumo;
  private boolean codConsumoNull=true;
  private boolean codConsumoModified=false;
  /**
   * Fecha y Hora Del Consumo
   */
  private java.sql.Date fecHorConsumo;
  private boolean fecHorConsumoNull=true;
  private boolean fecHorConsumoModified=false;
  /**
   * Código del grupo de equipos
   */
  private long codGrupo;
  private boolean codGrupoNull=true;
  private boolean codGrupoModified=false;
  /**
   * Cantidad del consumo.
   */
  private double cantidad;
  private boolean cantidadNull=true;
  private boolean cantidadModified=false;
  /**
   * Codigo del equipo
   */
  private String codElemAlmacSimple;
  private boolean codElemAlmacSimpleNull=true;
  private boolean codElemAlmacSimpleModified=false;
  /** Getter nConsumosModif
   * @return long
   */
  public long getNConsumosModif() {
      return nConsumosModif;
  }
  /** Setter nConsumosModif
   * @param _nConsumosModif
   */
  public void setNConsumosModif(long _nConsumosModif) {
      nConsumosModif=_nConsumosModif;
      nConsumosModifModified=true;
      nConsumosModifNull=false;
  }
  /** Set to null nConsumosModif
   */
  public void setNullNConsumosModif() {
      nConsumosModif=0;
      nConsumosModifModified=true;
      nConsumosModifNull=true;
  }
  /**
   * Sum all the field nConsumosModif in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<b>
   * @exception java.sql.SQLException
   */
   public static double sumNConsumosModif(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"N_CONSUMOS_MODIF");
  }
  /** isNull nConsumosModif
   * @return boolean
   */
  public boolean isNullNConsumosModif() {
      return nConsumosModifNull;
  }
  /** Getter nUsuario
   * @return long
   */
  public long getNUsuario() {
      return nUsuario;
  }
  /** Setter nUsuario
   * @param _nUsuario
   */
  public void setNUsuario(long _nUsuario) {
      nUsuario=_nUsuario;
      nUsuarioModified=true;
      nUsuarioNull=false;
  }
  /** Set to null nUsuario
   */
  public void setNullNUsuario() {
      nUsuario=0;
      nUsuarioModified=true;
      nUsuarioNull=true;
  }
  /**
   * Sum all the field nUsuario in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<b>
   * @exception java.sql.SQLException
   */
   public static double sumNUsuario(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  /** isNull nUsuario
   * @return boolean
   */
  public boolean isNullNUsuario() {
      return nUsuarioNull;
  }
  /** Getter fecHorAct
   * @return Date
   */
  public java.sql.Date getFecHorAct() {
      return fecHorAct;
  }
  /** Setter fecHorAct
   * @param _fecHorAct
   */
  public void setFecHorAct(java.sql.Date _fecHorAct) {
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
  }
  /** Extended setter fecHorAct
   * @param _fecHorAct
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct) {
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
  }
  /** Set to null fecHorAct
   */
  public void setNullFecHorAct() {
      fecHorAct=null;
      fecHorActModified=true;
      fecHorActNull=true;
  }
  /** isNull fecHorAct
   * @return boolean
   */
  public boolean isNullFecHorAct() {
      return fecHorActNull;
  }
  /** Getter optimistLock
   * @return long
   */
  public long getOptimistLock() {
    return optimistLock;
  }
  /** Setter optimistLock
   * @param _optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
  }
  /** Set to null optimistLock
   */
  public void setNullOptimistLock() {
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
  }
  /**
   * Sum all the field optimistLock in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<br>
   * @exception java.sql.SQLException
   */
   public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  /** isNull optimistLock
   * @return boolean
   */
  public boolean isNullOptimistLock() {
      return optimistLockNull;
  }
  /** Getter nConsumos
   * @return long
   */
  public long getNConsumos() {
      return nConsumos;
  }
  /** Setter nConsumos
   * @param _nConsumos
   */
  public void setNConsumos(long _nConsumos) {
      nConsumos=_nConsumos;
      nConsumosModified=true;
      nConsumosNull=false;
  }
  /** Set to null nConsumos
   */
  public void setNullNConsumos() {
      nConsumos=0;
      nConsumosModified=true;
      nConsumosNull=true;
  }
  /**
   * Sum all the field nConsumos in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<b>
   * @exception java.sql.SQLException
   */
   public static double sumNConsumos(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"N_CONSUMOS");
  }
  /** isNull nConsumos
   * @return boolean
   */
  public boolean isNullNConsumos() {
      return nConsumosNull;
  }
  /** Getter codConsumo
   * @return String
   */
  public String getCodConsumo() {
    if (codConsumo==null) {
      return "";
    }
    if (codConsumo.equals("null")) {
      return "";
    }
      return codConsumo;
  }
  /** Setter codConsumo
   * @param _codConsumo
   */
  public void setCodConsumo(String _codConsumo) {
      codConsumo=_codConsumo;
      codConsumoModified=true;
      codConsumoNull=(codConsumo==null);
  }
  /** Set to null codConsumo
   */
  public void setNullCodConsumo() {
      codConsumo=null;
      codConsumoModified=true;
      codConsumoNull=true;
  }
  /** isNull codConsumo
   * @return boolean
   */
  public boolean isNullCodConsumo() {
      return codConsumoNull;
  }
  /** Getter fecHorConsumo
   * @return Date
   */
  public java.sql.Date getFecHorConsumo() {
      return fecHorConsumo;
  }
  /** Setter fecHorConsumo
   * @param _fecHorConsumo
   */
  public void setFecHorConsumo(java.sql.Date _fecHorConsumo) {
      fecHorConsumo=SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
      fecHorConsumoModified=true;
      fecHorConsumoNull=(fecHorConsumo==null);
  }
  /** Extended setter fecHorConsumo
   * @param _fecHorConsumo
   */
  public void setFecHorConsumoExtended(java.sql.Date _fecHorConsumo) {
      fecHorConsumo=_fecHorConsumo;
      fecHorConsumoModified=true;
      fecHorConsumoNull=(fecHorConsumo==null);
  }
  /** Set to null fecHorConsumo
   */
  public void setNullFecHorConsumo() {
      fecHorConsumo=null;
      fecHorConsumoModified=true;
      fecHorConsumoNull=true;
  }
  /** isNull fecHorConsumo
   * @return boolean
   */
  public boolean isNullFecHorConsumo() {
      return fecHorConsumoNull;
  }
  /** Getter codGrupo
   * @return long
   */
  public long getCodGrupo() {
      return codGrupo;
  }
  /** Setter codGrupo
   * @param _codGrupo
   */
  public void setCodGrupo(long _codGrupo) {
      codGrupo=_codGrupo;
      codGrupoModified=true;
      codGrupoNull=false;
  }
  /** Set to null codGrupo
   */
  public void setNullCodGrupo() {
      codGrupo=0;
      codGrupoModified=true;
      codGrupoNull=true;
  }
  /**
   * Sum all the field codGrupo in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<b>
   * @exception java.sql.SQLException
   */
   public static double sumCodGrupo(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"COD_GRUPO");
  }
  /** isNull codGrupo
   * @return boolean
   */
  public boolean isNullCodGrupo() {
      return codGrupoNull;
  }
  /** Getter cantidad
   * @return double
   */
  public double getCantidad() {
      return cantidad;
  }
  /** Setter cantidad
   * @param _cantidad
   */
  public void setCantidad(double _cantidad) {
      cantidad=_cantidad;
      cantidadModified=true;
      cantidadNull=false;
  }
  /** Set to null cantidad
   */
  public void setNullCantidad() {
      cantidad=0;
      cantidadModified=true;
      cantidadNull=true;
  }
  /**
   * Sum all the field cantidad in a table.<br>
   * This method is recomended only for decimal type colums and under controlled conditions
   * @param _connection
   * @param _where
   * @return The value of the sumatory calculated<b>
   * @exception java.sql.SQLException
   */
   public static double sumCantidad(java.sql.Connection _connection,String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection,_where,"CANTIDAD");
  }
  /** isNull cantidad
   * @return boolean
   */
  public boolean isNullCantidad() {
      return cantidadNull;
  }
  /** Getter codElemAlmacSimple
   * @return String
   */
  public String getCodElemAlmacSimple() {
    if (codElemAlmacSimple==null) {
      return "";
    }
    if (codElemAlmacSimple.equals("null")) {
      return "";
    }
      return codElemAlmacSimple;
  }
  /** Setter codElemAlmacSimple
   * @param _codElemAlmacSimple
   */
  public void setCodElemAlmacSimple(String _codElemAlmacSimple) {
      codElemAlmacSimple=_codElemAlmacSimple;
      codElemAlmacSimpleModified=true;
      codElemAlmacSimpleNull=(codElemAlmacSimple==null);
  }
  /** Set to null codElemAlmacSimple
   */
  public void setNullCodElemAlmacSimple() {
      codElemAlmacSimple=null;
      codElemAlmacSimpleModified=true;
      codElemAlmacSimpleNull=true;
  }
  /** isNull codElemAlmacSimple
   * @return boolean
   */
  public boolean isNullCodElemAlmacSimple() {
      return codElemAlmacSimpleNull;
  }
  /** Returns a copy of this object
   * @return this Object's cloned object
   */
  public CencmbConsumosModificados copy() {
      CencmbConsumosModificados newObj=new CencmbConsumosModificados();
      if (nConsumosModifNull) {
          newObj.setNullNConsumosModif();
      }
      else {
          newObj.setNConsumosModif(getNConsumosModif());
      }
      if (nUsuarioNull) {
          newObj.setNullNUsuario();
      }
      else {
          newObj.setNUsuario(getNUsuario());
      }
      if (fecHorActNull) {
          newObj.setNullFecHorAct();
      }
      else {
          newObj.setFecHorAct(getFecHorAct());
      }
      if (optimistLockNull) {
          newObj.setNullOptimistLock();
      }
      else {
          newObj.setOptimistLock(getOptimistLock());
      }
      if (nConsumosNull) {
          newObj.setNullNConsumos();
      }
      else {
          newObj.setNConsumos(getNConsumos());
      }
      if (codConsumoNull) {
          newObj.setNullCodConsumo();
      }
      else {
          newObj.setCodConsumo(getCodConsumo());
      }
      if (fecHorConsumoNull) {
          newObj.setNullFecHorConsumo();
      }
      else {
          newObj.setFecHorConsumo(getFecHorConsumo());
      }
      if (codGrupoNull) {
          newObj.setNullCodGrupo();
      }
      else {
          newObj.setCodGrupo(getCodGrupo());
      }
      if (cantidadNull) {
          newObj.setNullCantidad();
      }
      else {
          newObj.setCantidad(getCantidad());
      }
      if (codElemAlmacSimpleNull) {
          newObj.setNullCodElemAlmacSimple();
      }
      else {
          newObj.setCodElemAlmacSimple(getCodElemAlmacSimple());
      }
      return newObj;
  }
  protected void resetModifiedFlags() {
      nConsumosModifModified=false;
      nUsuarioModified=false;
      fecHorActModified=false;
      optimistLockModified=false;
      nConsumosModified=false;
      codConsumoModified=false;
      fecHorConsumoModified=false;
      codGrupoModified=false;
      cantidadModified=false;
      codElemAlmacSimpleModified=false;
  }
  protected void setModifiedFlags() {
      nConsumosModifModified=true;
      nUsuarioModified=true;
      fecHorActModified=true;
      optimistLockModified=true;
      nConsumosModified=true;
      codConsumoModified=true;
      fecHorConsumoModified=true;
      codGrupoModified=true;
      cantidadModified=true;
      codElemAlmacSimpleModified=true;
  }
  /**
   * Insert this object in database.<br>
   * @param _connection
   * @return true if the insert was right (allways true)
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps=null;
        int iIndex=1;
        StringBuffer strColumns=new StringBuffer(17+136);
        StringBuffer strValues=new StringBuffer(30);
        char cFirstTime=' ';
        if (nConsumosModifModified) {
            strColumns.append(cFirstTime).append('"').append("N_CONSUMOS_MODIF").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (nConsumosModified) {
            strColumns.append(cFirstTime).append('"').append("N_CONSUMOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codConsumoModified) {
            strColumns.append(cFirstTime).append('"').append("COD_CONSUMO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (fecHorConsumoModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_CONSUMO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codGrupoModified) {
            strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        if (codElemAlmacSimpleModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ELEM_ALMAC_SIMPLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';
        StringBuffer strSentence=new StringBuffer(27+24+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO ").append("CENCMB_CONSUMOS_MODIFICADOS").append("(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nConsumosModifModified) {
                if (nConsumosModifNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nConsumosModif);
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nConsumosModified) {
                if (nConsumosNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nConsumos);
                iIndex++;
            }
            if (codConsumoModified) {
                if (codConsumoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,codConsumo);
                iIndex++;
            }
            if (fecHorConsumoModified) {
                if (fecHorConsumoNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorConsumo.getTime()));
                iIndex++;
            }
            if (codGrupoModified) {
                if (codGrupoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,codGrupo);
                iIndex++;
            }
            if (cantidadModified) {
                if (cantidadNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,cantidad);
                iIndex++;
            }
            if (codElemAlmacSimpleModified) {
                if (codElemAlmacSimpleNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,codElemAlmacSimple);
                iIndex++;
            }
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
          }
        finally {
          if (ps!=null)
          ps.close();
        }
        resetModifiedFlags();
        return true;
  }
  /**
   * Insert all the fields of this object in database.<br>
   * @param _connection
   * @return true if the insert was right (allways true)
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps=null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nConsumosModifNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nConsumosModif);
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nConsumosNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,nConsumos);
            iIndex++;
            if (codConsumoNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,codConsumo);
            iIndex++;
            if (fecHorConsumoNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorConsumo.getTime()));
            iIndex++;
            if (codGrupoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,codGrupo);
            iIndex++;
            if (cantidadNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex,cantidad);
            iIndex++;
            if (codElemAlmacSimpleNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
            ps.setString(iIndex,codElemAlmacSimple);
            iIndex++;
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
          }
        finally {
          if (ps!=null)
          ps.close();
        }
        resetModifiedFlags();
        return true;
  }
  /**
   * Update this object in database.<br>
   * @param _connection
   * @return true if the update was right (allways true)
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
        PreparedStatement psUpdate=null;
        int iIndex=1;
        long lNextOptimistLock=1;
        StringBuffer strSet=new StringBuffer(17+156);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;

        if (nConsumosModifModified) {
            strSet.append(cFirstTime).append("N_CONSUMOS_MODIF").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (nConsumosModified) {
            strSet.append(cFirstTime).append("N_CONSUMOS").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codConsumoModified) {
            strSet.append(cFirstTime).append("COD_CONSUMO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (fecHorConsumoModified) {
            strSet.append(cFirstTime).append("FEC_HOR_CONSUMO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codGrupoModified) {
            strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime).append("CANTIDAD").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codElemAlmacSimpleModified) {
            strSet.append(cFirstTime).append("COD_ELEM_ALMAC_SIMPLE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence=new StringBuffer(84+strSet.length());
            strSentence.append("UPDATE ").append("CENCMB_CONSUMOS_MODIFICADOS").append(" SET ").append(strSet);
            strSentence.append(" WHERE N_CONSUMOS_MODIF=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                if (nConsumosModifModified) {
                    if (nConsumosModifNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nConsumosModif);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (nConsumosModified) {
                    if (nConsumosNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nConsumos);
                    iIndex++;
                }
                if (codConsumoModified) {
                    if (codConsumoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codConsumo);
                    iIndex++;
                }
                if (fecHorConsumoModified) {
                    if (fecHorConsumoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorConsumo.getTime()));
                    iIndex++;
                }
                if (codGrupoModified) {
                    if (codGrupoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codGrupo);
                    iIndex++;
                }
                if (cantidadModified) {
                    if (cantidadNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,cantidad);
                    iIndex++;
                }
                if (codElemAlmacSimpleModified) {
                    if (codElemAlmacSimpleNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codElemAlmacSimple);
                    iIndex++;
                }
                if (optimistLock<99) {
                  lNextOptimistLock=optimistLock+1;
                } else {
                  lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,nConsumosModif);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);

                if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONSUMOS_MODIFICADOS");
            }
            finally {
                if (psUpdate!=null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
  }
  /**
   * Delete this object in database.<br>
   * @param _connection
   * @return true if the delete was right (allways true)
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps=null;
        int iIndex=1;
        try {
          ps = _connection.prepareStatement(SQL_DELETE);
          ps.setLong(iIndex,nConsumosModif);
          iIndex++;
          ps.setLong(iIndex,optimistLock);
          if (ps.executeUpdate()==0)
              throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONSUMOS_MODIFICADOS");
        }
        finally {
          if (ps!=null)
          ps.close();
        }
        setModifiedFlags();
        return true;
  }
  /**
   * Read the database and load the data in a this object.<br>
   * @param _connection
   * @return a CencmbConsumosModificados object if there is a row with this filter or null if not
   */
  public static CencmbConsumosModificados read(java.sql.Connection _connection,
      long _nConsumosModif) throws java.sql.SQLException {
        CencmbConsumosModificados refCencmbConsumosModificados=new CencmbConsumosModificados();
        PreparedStatement ps=null;
        int iIndex=1;
        ResultSet rs=null;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nConsumosModif);
        iIndex++;
        rs=ps.executeQuery();
        if (rs.next()) {
            refCencmbConsumosModificados.loadResultSet(rs);
        }
        else {
            refCencmbConsumosModificados=null;
        }
        ps.close();
        return refCencmbConsumosModificados;
  }
  /**
   * Load the data from a ResultSet.<br>
   * @param _rs a ResultSet object with the mapping to a database table
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
          nConsumosModif=_rs.getLong("N_CONSUMOS_MODIF");
          nConsumosModifNull=_rs.wasNull();
          nUsuario=_rs.getLong("N_USUARIO");
          nUsuarioNull=_rs.wasNull();
          if (_rs.getDate("FEC_HOR_ACT")!=null) {
            fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
          } else {
            fecHorAct=null;
          }
          fecHorActNull=_rs.wasNull();
          optimistLock=_rs.getLong("OPTIMIST_LOCK");
          optimistLockNull=_rs.wasNull();
          nConsumos=_rs.getLong("N_CONSUMOS");
          nConsumosNull=_rs.wasNull();
          codConsumo=_rs.getString("COD_CONSUMO");
          codConsumoNull=_rs.wasNull();
          if (_rs.getDate("FEC_HOR_CONSUMO")!=null) {
            fecHorConsumo=new java.sql.Date(_rs.getDate("FEC_HOR_CONSUMO").getTime());
          } else {
            fecHorConsumo=null;
          }
          fecHorConsumoNull=_rs.wasNull();
          codGrupo=_rs.getLong("COD_GRUPO");
          codGrupoNull=_rs.wasNull();
          cantidad=_rs.getDouble("CANTIDAD");
          cantidadNull=_rs.wasNull();
          codElemAlmacSimple=_rs.getString("COD_ELEM_ALMAC_SIMPLE");
          codElemAlmacSimpleNull=_rs.wasNull();
          resetModifiedFlags();
  }
  /**
   * Read the database and load the data in a vector.
   * @param _connection
   * @param _where is the string to concatenate to the WHERE statement
   * @param _sort
   * @return a Vector with the rows that match the where clause
   */
  public static Vector search(java.sql.Connection _connection,String _where,
      String _sort) throws java.sql.SQLException {
      String ls_sql;
      ResultSet ls_rs;
      CencmbConsumosModificados myCencmbConsumosModificados;
      java.sql.Statement myStatement;
      Vector myCencmbConsumosModificadoses;

      ls_sql="SELECT * FROM "+"CENCMB_CONSUMOS_MODIFICADOS ";
      if (_where!=null && _where.trim().length()>0) {
        ls_sql+="WHERE "+_where+" ";
      }
      if (_sort!=null && _sort.trim().length()>0) {
        ls_sql+=" ORDER BY "+_sort+" ";
      }
      myStatement=_connection.createStatement();
      ls_rs=myStatement.executeQuery(ls_sql);
      myCencmbConsumosModificadoses=new Vector();
      while (ls_rs.next()) {
        myCencmbConsumosModificados=new CencmbConsumosModificados();
        myCencmbConsumosModificados.loadResultSet(ls_rs);
        myCencmbConsumosModificadoses.addElement(myCencmbConsumosModificados);
      }
      ls_rs.close();
      myStatement.close();
      return myCencmbConsumosModificadoses;
  }
  /**
   * Read a database and give an Iterator on it to manipulate the result.
   * @param _connection
   * @param _where is the string to concatenate to the WHERE statement
   * @param _sort
   * @return a ISQLIterator object with the rows that match the where clause
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection,
      String _where,String _sort) throws java.sql.SQLException {
      String ls_sql;
      ISQLIterator itCencmbConsumosModificadoses;
      ResultSet ls_rs;
      java.sql.Statement myStatement;

      ls_sql="SELECT * FROM "+"CENCMB_CONSUMOS_MODIFICADOS ";
      if (_where!=null && _where.trim().length()>0) {
        ls_sql+="WHERE "+_where+" ";
      }
      if (_sort!=null && _sort.trim().length()>0) {
        ls_sql+=" ORDER BY "+_sort+" ";
      }
      myStatement=_connection.createStatement();
      ls_rs=myStatement.executeQuery(ls_sql);
      itCencmbConsumosModificadoses=new SQLIterator(ls_rs);
      return itCencmbConsumosModificadoses;
  }
  /**
   * Read the database and returns the rows in the table that satisfy the filter
   * @param _connection
   * @param _where is the string to concatenate to the WHERE statement
   * @return the number of rows
   */
  public static long countByCriteria(java.sql.Connection _connection,
      String _where) throws java.sql.SQLException {
      long ll_recordCount;
      String ls_sql;
      ResultSet ls_rs;
      java.sql.Statement myStatement;

      ls_sql="SELECT COUNT(*) AS RECORD_COUNT"+" FROM "+"CENCMB_CONSUMOS_MODIFICADOS ";
      if (_where!=null && _where.trim().length()>0) {
        ls_sql+="WHERE "+_where+" ";
      }
      myStatement=_connection.createStatement();
      ls_rs=myStatement.executeQuery(ls_sql);
      ls_rs.next();
      ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
  }
  /**
   * @param _connection
   * @param _where
   * @param _columnName
   * @return the value of the sumatory required
   */
  private static double sumByCriteria(java.sql.Connection _connection,
      String _where,String _columnName) throws java.sql.SQLException {
      double ld_sumatory;
      String ls_sql;
      ResultSet ls_rs;
      java.sql.Statement myStatement;

      ls_sql="SELECT SUM(" + _columnName + ") AS SUMATORY"+" FROM "+"CENCMB_CONSUMOS_MODIFICADOS ";
      if (_where!=null && _where.trim().length()>0) {
        ls_sql+="WHERE "+_where+" ";
      }
      myStatement=_connection.createStatement();
      ls_rs=myStatement.executeQuery(ls_sql);
      ls_rs.next();
      ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
  }
  /**
   * @param _connection
   * @param _where
   * @param _columnName
   * @param _function
   * @return the value of the function required
   */
  private static Object functionByCriteria(java.sql.Connection _connection,
      String _where,String _columnName,String _function) throws java.sql.SQLException {
      Object obj_result;
      String ls_sql;
      ResultSet ls_rs;
      java.sql.Statement myStatement;

      ls_sql="SELECT " + _function + "(" + _columnName + ") AS CALCULATION"+" FROM "+"CENCMB_CONSUMOS_MODIFICADOS ";
      if (_where!=null && _where.trim().length()>0) {
        ls_sql+="WHERE "+_where+" ";
      }
      myStatement=_connection.createStatement();
      ls_rs=myStatement.executeQuery(ls_sql);
      obj_result=null;
      if (ls_rs.next()) {
        obj_result=ls_rs.getObject("CALCULATION");
        if (obj_result instanceof java.math.BigDecimal) {
          obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
        } else if (obj_result instanceof java.sql.Timestamp) {
          obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
  }
  /**
   * @param _connection
   * @param _where
   * @param _columnName
   * @return the value of the function required
   */
  public static Object maxByCriteria(java.sql.Connection _connection,
      String _where,String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  /**
   * @param _connection
   * @param _where
   * @param _columnName
   * @return the value of the function required
   */
  public static Object minByCriteria(java.sql.Connection _connection,
      String _where,String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  /**
   * Set the value to nConsumosModif with a value got from a sequence.<br>
   * @param _connection is a JDBC connection to use
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    setNConsumosModif(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_MODIF",getClass().getName(), _connection));
  }
  /**
   * Set the value to nConsumosModif with a value got from a sequence.<br>
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool=Pool.getInstance();
    java.sql.Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn!=null)
        refPool.freeConnection(conn);
    }
  }
  /**
   * Convert a database result to an Iterator.<br>
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws java.sql.SQLException {
      return ne;
    }

    public Object next() throws java.sql.SQLException {
      CencmbConsumosModificados myCencmbConsumosModificados;

      if (hasNext()) {
        myCencmbConsumosModificados=new CencmbConsumosModificados();
        myCencmbConsumosModificados.loadResultSet(rs);
        ne=rs.next();
      } else {
        throw new java.util.NoSuchElementException();
      }
      return myCencmbConsumosModificados;
    }

    public void close() throws java.sql.SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
