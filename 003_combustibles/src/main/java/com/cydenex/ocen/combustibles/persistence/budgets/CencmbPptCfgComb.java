/*
 * Holds one row of table CENCMB_PPT_CFG_COMB as an object, keeping a value, a null flag and a
 * modified flag for each column. Setters and setNull methods mark a column modified; insert and
 * update build their SQL only from modified columns and then clear the modified flags, while
 * loadResultSet fills all values from a query row and clears them too. OPTIMIST_LOCK works as a
 * row version: inserts store 1, and update and delete match the current version in their WHERE
 * clause, throwing GcgcCorruptedRegisterException when no row matches. Static helpers search,
 * count, sum, max and min with a caller-supplied condition, and newId takes the key from a named
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every column flagged null and unmodified, so calling insert on it writes
 * only FEC_HOR_ACT, filled with the current time, and OPTIMIST_LOCK, set to 1.
 */
public class CencmbPptCfgComb 
{

  //------------- CRUD Operations SQL Statements

  private static final String SQL_INSERT_ALL= "INSERT INTO "+
    "CENCMB_PPT_CFG_COMB(ID_CFG_COMB,FLAG_COMPLETO,ID_TIPO,ID_SUBTIPO,ID_COMBUSTIBLE,EXIST_MIN,ID_UNIDAD_COMBUS,PCI_COMPRA,PCI_CONSUMO,FACTOR_C_E,FLAG_VALORAR_MONEDA,ID_UNIDAD_C_E,N_USUARIO,FEC_HOR_ACT,ID_CFG_UNID_PRESUP,ID_UNIDAD_PCI_COMPRA,ID_UNIDAD_PCI_CONSUMO,TIPO_ENTREGAS,CANT_ENTREGAS,ID_UNIDAD_ENTREGAS,OPTIMIST_LOCK) "+
    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Used by delete. A row is removed only if both its key and its version still equal the values
   * held by the object, so a row rewritten by another update since loading is left alone and zero
   * rows are reported.
   */
  private static final String SQL_DELETE= "DELETE FROM CENCMB_PPT_CFG_COMB WHERE ID_CFG_COMB=? AND OPTIMIST_LOCK=?";

  /**
   * Reads every column of the row with the given key. loadResultSet fetches columns by name, so
   * the column order that SELECT * returns does not matter.
   */
  private static final String SQL_READ= "SELECT * FROM CENCMB_PPT_CFG_COMB WHERE ID_CFG_COMB=?";

  //------------- Properties
  
  private long idCfgComb;

  /**
   * Each column has three fields: the value, a Null flag and a Modified flag. The Null flag starts
   * true, so a new object treats every column as SQL NULL while its value field holds 0, false or
   * null.
   */
  private boolean idCfgCombNull=true;

  /**
   * A Modified flag decides whether insert and update include that column. It starts false, any
   * setter or setNull call sets it, and a successful write or a load clears it.
   */
  private boolean idCfgCombModified=false;

  /**
   * Boolean columns are stored in the database as 1 or 0 and sent as NUMERIC NULL when null; see
   * the binding in insert, insertAll and update.
   */
  private boolean flagCompleto;

  private boolean flagCompletoNull=true;

  private boolean flagCompletoModified=false;

  private long idTipo;

  private boolean idTipoNull=true;

  private boolean idTipoModified=false;

  private long idSubtipo;

  private boolean idSubtipoNull=true;

  private boolean idSubtipoModified=false;

  private long idCombustible;

  private boolean idCombustibleNull=true;

  private boolean idCombustibleModified=false;

  /**
   * Double columns are bound with setDouble and nulled with Types.DOUBLE, whereas long and boolean
   * columns use Types.NUMERIC for NULL.
   */
  private double existMin;

  private boolean existMinNull=true;

  private boolean existMinModified=false;

  private long idUnidadCombus;

  private boolean idUnidadCombusNull=true;

  private boolean idUnidadCombusModified=false;

  private double pciCompra;

  private boolean pciCompraNull=true;

  private boolean pciCompraModified=false;

  private double pciConsumo;

  private boolean pciConsumoNull=true;

  private boolean pciConsumoModified=false;

  private double factorCE;

  private boolean factorCENull=true;

  private boolean factorCEModified=false;

  private boolean flagValorarMoneda;

  private boolean flagValorarMonedaNull=true;

  private boolean flagValorarMonedaModified=false;

  /**
   * For String columns the Null flag follows whether the value is null. Numeric columns differ:
   * for them the flag is a separate state that sits next to a value of 0.
   */
  private String idUnidadCE;

  private boolean idUnidadCENull=true;

  private boolean idUnidadCEModified=false;

  private long nUsuario;

  private boolean nUsuarioNull=true;

  private boolean nUsuarioModified=false;

  /**
   * Held as a java.sql.Date but written as a Timestamp built from its milliseconds. insert and
   * update set it to the current time when it has not been marked modified.
   */
  private java.sql.Date fecHorAct;

  private boolean fecHorActNull=true;

  private boolean fecHorActModified=false;

  /**
   * Row version compared in the WHERE clause of update and delete. insert sets it to 1, and each
   * successful update advances it, wrapping from 99 back to 1.
   */
  private long optimistLock;

  private boolean optimistLockNull=true;

  private boolean optimistLockModified=false;

  private long idCfgUnidPresup;

  private boolean idCfgUnidPresupNull=true;

  private boolean idCfgUnidPresupModified=false;

  private long idUnidadPciCompra;

  private boolean idUnidadPciCompraNull=true;

  private boolean idUnidadPciCompraModified=false;

  private long idUnidadPciConsumo;

  private boolean idUnidadPciConsumoNull=true;

  private boolean idUnidadPciConsumoModified=false;

  /**
   * Second String column; getTipoEntregas hides null in the same way as getIdUnidadCE.
   */
  private String tipoEntregas;

  private boolean tipoEntregasNull=true;

  private boolean tipoEntregasModified=false;

  private double cantEntregas;

  private boolean cantEntregasNull=true;

  private boolean cantEntregasModified=false;

  private long idUnidadEntregas;

  private boolean idUnidadEntregasNull=true;

  private boolean idUnidadEntregasModified=false;

  //------------- Access Methods

  public long getIdCfgComb(){
    // Returns 0 when the key is null; isNullIdCfgComb is the only way to tell a null key from a
    // stored 0.
    return idCfgComb;
  }

  /**
   * Also used by newId and copy. Marking the key modified makes insert list ID_CFG_COMB and makes
   * update put it in the SET clause.
   */
  public void setIdCfgComb(long _idCfgComb){
    this.idCfgComb=_idCfgComb;
    idCfgCombModified=true;
    idCfgCombNull=false;
  }


  /**
   * Resets the value to 0 and flags it modified, so the next insert or update sends SQL NULL for
   * ID_CFG_COMB rather than 0.
   */
  public void setNullIdCfgComb(){
    idCfgComb=0;
    idCfgCombModified=true;
    idCfgCombNull=true;
  }

  /**
   * Delegates to sumByCriteria with a fixed column name. The result is the SQL SUM over rows
   * matching _where, or 0.0 when no row matches.
   */
  public static double sumIdCfgComb(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_CFG_COMB");
  }

/**
 * True after construction, after setNullIdCfgComb, or when the loaded column was NULL.
 */
public boolean isNullIdCfgComb(){
  return idCfgCombNull;
}

  /**
   * Also returns false when the column is null; check isNullFlagCompleto to tell the two apart.
   */
  public boolean getFlagCompleto(){
    return flagCompleto;
  }

  public void setFlagCompleto(boolean _flagCompleto){
    this.flagCompleto=_flagCompleto;
    flagCompletoModified=true;
    flagCompletoNull=false;
  }


  /**
   * Sets the value to false and marks the column modified and null, so writes bind NUMERIC NULL
   * rather than 0.
   */
  public void setNullFlagCompleto(){
    flagCompleto=false;
    flagCompletoModified=true;
    flagCompletoNull=true;
  }

  /**
   * For rows written by this class the column holds 1 or 0, so the sum equals the number of
   * matching rows with the flag set. For example, three rows holding 1, 0 and 1 give 2.0, and NULL
   * rows are ignored by SUM.
   */
  public static double sumFlagCompleto(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"FLAG_COMPLETO");
  }

public boolean isNullFlagCompleto(){
  return flagCompletoNull;
}

  public long getIdTipo(){
    return idTipo;
  }

  public void setIdTipo(long _idTipo){
    this.idTipo=_idTipo;
    idTipoModified=true;
    idTipoNull=false;
  }


  public void setNullIdTipo(){
    idTipo=0;
    idTipoModified=true;
    idTipoNull=true;
  }

  public static double sumIdTipo(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_TIPO");
  }

public boolean isNullIdTipo(){
  return idTipoNull;
}

  public long getIdSubtipo(){
    return idSubtipo;
  }

  public void setIdSubtipo(long _idSubtipo){
    this.idSubtipo=_idSubtipo;
    idSubtipoModified=true;
    idSubtipoNull=false;
  }


  public void setNullIdSubtipo(){
    idSubtipo=0;
    idSubtipoModified=true;
    idSubtipoNull=true;
  }

  public static double sumIdSubtipo(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_SUBTIPO");
  }

public boolean isNullIdSubtipo(){
  return idSubtipoNull;
}

  public long getIdCombustible(){
    return idCombustible;
  }

  public void setIdCombustible(long _idCombustible){
    this.idCombustible=_idCombustible;
    idCombustibleModified=true;
    idCombustibleNull=false;
  }


  public void setNullIdCombustible(){
    idCombustible=0;
    idCombustibleModified=true;
    idCombustibleNull=true;
  }

  public static double sumIdCombustible(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_COMBUSTIBLE");
  }

public boolean isNullIdCombustible(){
  return idCombustibleNull;
}

  /**
   * Returns 0.0 when EXIST_MIN is null; isNullExistMin tells that apart from a stored zero.
   */
  public double getExistMin(){
    return existMin;
  }

  public void setExistMin(double _existMin){
    this.existMin=_existMin;
    existMinModified=true;
    existMinNull=false;
  }


  /**
   * The 0.0 written here only fills the field. The null flag is what makes insert and update bind
   * Types.DOUBLE NULL.
   */
  public void setNullExistMin(){
    existMin=0.0D;
    existMinModified=true;
    existMinNull=true;
  }

  /**
   * Sums EXIST_MIN over matching rows. SQL SUM skips NULL values, and a match that is empty or all
   * NULL gives 0.0.
   */
  public static double sumExistMin(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"EXIST_MIN");
  }

public boolean isNullExistMin(){
  return existMinNull;
}

  public long getIdUnidadCombus(){
    return idUnidadCombus;
  }

  public void setIdUnidadCombus(long _idUnidadCombus){
    this.idUnidadCombus=_idUnidadCombus;
    idUnidadCombusModified=true;
    idUnidadCombusNull=false;
  }


  public void setNullIdUnidadCombus(){
    idUnidadCombus=0;
    idUnidadCombusModified=true;
    idUnidadCombusNull=true;
  }

  public static double sumIdUnidadCombus(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_UNIDAD_COMBUS");
  }

public boolean isNullIdUnidadCombus(){
  return idUnidadCombusNull;
}

  public double getPciCompra(){
    return pciCompra;
  }

  public void setPciCompra(double _pciCompra){
    this.pciCompra=_pciCompra;
    pciCompraModified=true;
    pciCompraNull=false;
  }


  public void setNullPciCompra(){
    pciCompra=0.0D;
    pciCompraModified=true;
    pciCompraNull=true;
  }

  public static double sumPciCompra(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"PCI_COMPRA");
  }

public boolean isNullPciCompra(){
  return pciCompraNull;
}

  public double getPciConsumo(){
    return pciConsumo;
  }

  public void setPciConsumo(double _pciConsumo){
    this.pciConsumo=_pciConsumo;
    pciConsumoModified=true;
    pciConsumoNull=false;
  }


  public void setNullPciConsumo(){
    pciConsumo=0.0D;
    pciConsumoModified=true;
    pciConsumoNull=true;
  }

  public static double sumPciConsumo(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"PCI_CONSUMO");
  }

public boolean isNullPciConsumo(){
  return pciConsumoNull;
}

  public double getFactorCE(){
    return factorCE;
  }

  public void setFactorCE(double _factorCE){
    this.factorCE=_factorCE;
    factorCEModified=true;
    factorCENull=false;
  }


  public void setNullFactorCE(){
    factorCE=0.0D;
    factorCEModified=true;
    factorCENull=true;
  }

  public static double sumFactorCE(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"FACTOR_C_E");
  }

public boolean isNullFactorCE(){
  return factorCENull;
}

  /**
   * Like getFlagCompleto, returns false both for a stored 0 and for NULL.
   */
  public boolean getFlagValorarMoneda(){
    return flagValorarMoneda;
  }

  public void setFlagValorarMoneda(boolean _flagValorarMoneda){
    this.flagValorarMoneda=_flagValorarMoneda;
    flagValorarMonedaModified=true;
    flagValorarMonedaNull=false;
  }


  public void setNullFlagValorarMoneda(){
    flagValorarMoneda=false;
    flagValorarMonedaModified=true;
    flagValorarMonedaNull=true;
  }

  /**
   * Gives the number of matching rows where this class stored the flag as 1, returned as a double.
   */
  public static double sumFlagValorarMoneda(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"FLAG_VALORAR_MONEDA");
  }

public boolean isNullFlagValorarMoneda(){
  return flagValorarMonedaNull;
}

  /**
   * Never returns null: a null value and the literal text "null" both come back as an empty
   * string, while isNullIdUnidadCE still reports the stored state. For example, after
   * setIdUnidadCE("null") this returns "" but isNullIdUnidadCE is false.
   */
  public String getIdUnidadCE(){
    if (idUnidadCE==null) return "";
    if (idUnidadCE.equals("null")) return "";
    return idUnidadCE;
  }

  public void setIdUnidadCE(String _idUnidadCE){
    this.idUnidadCE=_idUnidadCE;
    idUnidadCEModified=true;
    // Passing null has the same effect as setNullIdUnidadCE: the flag becomes true and writes bind
    // VARCHAR NULL.
    idUnidadCENull=(idUnidadCE==null);
  }


  public void setNullIdUnidadCE(){
    idUnidadCE=null;
    idUnidadCEModified=true;
    idUnidadCENull=true;
  }

public boolean isNullIdUnidadCE(){
  return idUnidadCENull;
}

  public long getNUsuario(){
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario){
    this.nUsuario=_nUsuario;
    nUsuarioModified=true;
    nUsuarioNull=false;
  }


  public void setNullNUsuario(){
    nUsuario=0;
    nUsuarioModified=true;
    nUsuarioNull=true;
  }

  public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"N_USUARIO");
  }

public boolean isNullNUsuario(){
  return nUsuarioNull;
}

  /**
   * Unlike the String getters, this may return null. It returns the field's own Date object, so
   * changing that object changes the value this instance will write, without marking the column
   * modified.
   */
  public java.sql.Date getFecHorAct(){
    return fecHorAct;
  }

  public void setFecHorAct(java.sql.Date _fecHorAct){
    this.fecHorAct=_fecHorAct;
    fecHorActModified=true;
    // A null argument sets the null flag, so setFecHorAct(null) behaves like setNullFecHorAct and
    // stops insert or update from filling in the current time.
    fecHorActNull=(fecHorAct==null);
  }


  /**
   * Makes the same three assignments as setFecHorAct.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct){
    this.fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }


  /**
   * Because this marks the column modified, insert and update keep it NULL instead of stamping the
   * current time.
   */
  public void setNullFecHorAct(){
    fecHorAct=null;
    fecHorActModified=true;
    fecHorActNull=true;
  }

public boolean isNullFecHorAct(){
  return fecHorActNull;
}

  /**
   * Holds the version last read, inserted or updated; update and delete use it to match the row.
   */
  public long getOptimistLock(){
    return optimistLock;
  }

  /**
   * Setting this by hand changes which row version update and delete will match. insert and update
   * also call it themselves to record the version they wrote.
   */
  public void setOptimistLock(long _optimistLock){
    this.optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }


  public void setNullOptimistLock(){
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

public boolean isNullOptimistLock(){
  return optimistLockNull;
}

  public long getIdCfgUnidPresup(){
    return idCfgUnidPresup;
  }

  public void setIdCfgUnidPresup(long _idCfgUnidPresup){
    this.idCfgUnidPresup=_idCfgUnidPresup;
    idCfgUnidPresupModified=true;
    idCfgUnidPresupNull=false;
  }


  public void setNullIdCfgUnidPresup(){
    idCfgUnidPresup=0;
    idCfgUnidPresupModified=true;
    idCfgUnidPresupNull=true;
  }

  public static double sumIdCfgUnidPresup(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_CFG_UNID_PRESUP");
  }

public boolean isNullIdCfgUnidPresup(){
  return idCfgUnidPresupNull;
}

  public long getIdUnidadPciCompra(){
    return idUnidadPciCompra;
  }

  public void setIdUnidadPciCompra(long _idUnidadPciCompra){
    this.idUnidadPciCompra=_idUnidadPciCompra;
    idUnidadPciCompraModified=true;
    idUnidadPciCompraNull=false;
  }


  public void setNullIdUnidadPciCompra(){
    idUnidadPciCompra=0;
    idUnidadPciCompraModified=true;
    idUnidadPciCompraNull=true;
  }

  public static double sumIdUnidadPciCompra(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_UNIDAD_PCI_COMPRA");
  }

public boolean isNullIdUnidadPciCompra(){
  return idUnidadPciCompraNull;
}

  public long getIdUnidadPciConsumo(){
    return idUnidadPciConsumo;
  }

  public void setIdUnidadPciConsumo(long _idUnidadPciConsumo){
    this.idUnidadPciConsumo=_idUnidadPciConsumo;
    idUnidadPciConsumoModified=true;
    idUnidadPciConsumoNull=false;
  }


  public void setNullIdUnidadPciConsumo(){
    idUnidadPciConsumo=0;
    idUnidadPciConsumoModified=true;
    idUnidadPciConsumoNull=true;
  }

  public static double sumIdUnidadPciConsumo(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_UNIDAD_PCI_CONSUMO");
  }

public boolean isNullIdUnidadPciConsumo(){
  return idUnidadPciConsumoNull;
}

  /**
   * Same rule as getIdUnidadCE: null and the literal text "null" both read as an empty string.
   */
  public String getTipoEntregas(){
    if (tipoEntregas==null) return "";
    if (tipoEntregas.equals("null")) return "";
    return tipoEntregas;
  }

  public void setTipoEntregas(String _tipoEntregas){
    this.tipoEntregas=_tipoEntregas;
    tipoEntregasModified=true;
    // The null flag follows the argument, so passing null here equals setNullTipoEntregas.
    tipoEntregasNull=(tipoEntregas==null);
  }


  public void setNullTipoEntregas(){
    tipoEntregas=null;
    tipoEntregasModified=true;
    tipoEntregasNull=true;
  }

public boolean isNullTipoEntregas(){
  return tipoEntregasNull;
}

  public double getCantEntregas(){
    return cantEntregas;
  }

  public void setCantEntregas(double _cantEntregas){
    this.cantEntregas=_cantEntregas;
    cantEntregasModified=true;
    cantEntregasNull=false;
  }


  public void setNullCantEntregas(){
    cantEntregas=0.0D;
    cantEntregasModified=true;
    cantEntregasNull=true;
  }

  public static double sumCantEntregas(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"CANT_ENTREGAS");
  }

public boolean isNullCantEntregas(){
  return cantEntregasNull;
}

  public long getIdUnidadEntregas(){
    return idUnidadEntregas;
  }

  public void setIdUnidadEntregas(long _idUnidadEntregas){
    this.idUnidadEntregas=_idUnidadEntregas;
    idUnidadEntregasModified=true;
    idUnidadEntregasNull=false;
  }


  public void setNullIdUnidadEntregas(){
    idUnidadEntregas=0;
    idUnidadEntregasModified=true;
    idUnidadEntregasNull=true;
  }

  public static double sumIdUnidadEntregas(Connection _connection,String _where) throws SQLException{
    return sumByCriteria(_connection,_where,"ID_UNIDAD_ENTREGAS");
  }

public boolean isNullIdUnidadEntregas(){
  return idUnidadEntregasNull;
}

  //------------- Copy Method.

  public CencmbPptCfgComb copy(){
    // Builds the copy through the public setters, so every column of the copy is marked modified
    // whatever the source's flags were. Null columns stay null because the setNull methods are
    // used for them.
    CencmbPptCfgComb newObj=new CencmbPptCfgComb();
    if(idCfgCombNull){
      newObj.setNullIdCfgComb();
    } else {
      newObj.setIdCfgComb(getIdCfgComb());
    }
    if(flagCompletoNull){
      newObj.setNullFlagCompleto();
    } else {
      newObj.setFlagCompleto(getFlagCompleto());
    }
    if(idTipoNull){
      newObj.setNullIdTipo();
    } else {
      newObj.setIdTipo(getIdTipo());
    }
    if(idSubtipoNull){
      newObj.setNullIdSubtipo();
    } else {
      newObj.setIdSubtipo(getIdSubtipo());
    }
    if(idCombustibleNull){
      newObj.setNullIdCombustible();
    } else {
      newObj.setIdCombustible(getIdCombustible());
    }
    if(existMinNull){
      newObj.setNullExistMin();
    } else {
      newObj.setExistMin(getExistMin());
    }
    if(idUnidadCombusNull){
      newObj.setNullIdUnidadCombus();
    } else {
      newObj.setIdUnidadCombus(getIdUnidadCombus());
    }
    if(pciCompraNull){
      newObj.setNullPciCompra();
    } else {
      newObj.setPciCompra(getPciCompra());
    }
    if(pciConsumoNull){
      newObj.setNullPciConsumo();
    } else {
      newObj.setPciConsumo(getPciConsumo());
    }
    if(factorCENull){
      newObj.setNullFactorCE();
    } else {
      newObj.setFactorCE(getFactorCE());
    }
    if(flagValorarMonedaNull){
      newObj.setNullFlagValorarMoneda();
    } else {
      newObj.setFlagValorarMoneda(getFlagValorarMoneda());
    }
    if(idUnidadCENull){
      newObj.setNullIdUnidadCE();
    } else {
      // Copies through getIdUnidadCE, so a value that is the text "null" reaches the copy as an
      // empty string while the copy's null flag stays false.
      newObj.setIdUnidadCE(getIdUnidadCE());
    }
    if(nUsuarioNull){
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    if(fecHorActNull){
      newObj.setNullFecHorAct();
    } else {
      // The copy receives the same Date instance, not a new one.
      newObj.setFecHorAct(getFecHorAct());
    }
    if(optimistLockNull){
      newObj.setNullOptimistLock();
    } else {
      // The version is copied as well, so an update or delete on the copy targets the same row
      // version as the original.
      newObj.setOptimistLock(getOptimistLock());
    }
    if(idCfgUnidPresupNull){
      newObj.setNullIdCfgUnidPresup();
    } else {
      newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
    }
    if(idUnidadPciCompraNull){
      newObj.setNullIdUnidadPciCompra();
    } else {
      newObj.setIdUnidadPciCompra(getIdUnidadPciCompra());
    }
    if(idUnidadPciConsumoNull){
      newObj.setNullIdUnidadPciConsumo();
    } else {
      newObj.setIdUnidadPciConsumo(getIdUnidadPciConsumo());
    }
    if(tipoEntregasNull){
      newObj.setNullTipoEntregas();
    } else {
      newObj.setTipoEntregas(getTipoEntregas());
    }
    if(cantEntregasNull){
      newObj.setNullCantEntregas();
    } else {
      newObj.setCantEntregas(getCantEntregas());
    }
    if(idUnidadEntregasNull){
      newObj.setNullIdUnidadEntregas();
    } else {
      newObj.setIdUnidadEntregas(getIdUnidadEntregas());
    }
    // Because all Modified flags are set, a later insert or update of the copy writes every
    // column.
    return newObj;
  }


  //------------- Persistence Methods
  
  /**
   * Resets all modified flags.
   */
  protected void resetModifiedFlags(){ 
    // Clears only the Modified flags; values and Null flags stay. An object that was just written
    // or loaded therefore has nothing pending, and the next update sends only later changes.
    idCfgCombModified=false;
    flagCompletoModified=false;
    idTipoModified=false;
    idSubtipoModified=false;
    idCombustibleModified=false;
    existMinModified=false;
    idUnidadCombusModified=false;
    pciCompraModified=false;
    pciConsumoModified=false;
    factorCEModified=false;
    flagValorarMonedaModified=false;
    idUnidadCEModified=false;
    nUsuarioModified=false;
    fecHorActModified=false;
    optimistLockModified=false;
    idCfgUnidPresupModified=false;
    idUnidadPciCompraModified=false;
    idUnidadPciConsumoModified=false;
    tipoEntregasModified=false;
    cantEntregasModified=false;
    idUnidadEntregasModified=false;
  }

  /**
   * Sets all modified flags.
   */
  protected void setModifiedFlags(){
    // Used after delete, so that the object, which still holds its values, would write every
    // column, nulls included, if inserted again.
    idCfgCombModified=true;
    flagCompletoModified=true;
    idTipoModified=true;
    idSubtipoModified=true;
    idCombustibleModified=true;
    existMinModified=true;
    idUnidadCombusModified=true;
    pciCompraModified=true;
    pciConsumoModified=true;
    factorCEModified=true;
    flagValorarMonedaModified=true;
    idUnidadCEModified=true;
    nUsuarioModified=true;
    fecHorActModified=true;
    optimistLockModified=true;
    idCfgUnidPresupModified=true;
    idUnidadPciCompraModified=true;
    idUnidadPciConsumoModified=true;
    tipoEntregasModified=true;
    cantEntregasModified=true;
    idUnidadEntregasModified=true;
  }

  /**
   * Performs an <CODE>INSERT</CODE> into the database with all the modified
   * properties.<br>
   * @param _connection  Database connection to use
   * @return true if the operation was successful, false otherwise
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public boolean insert(Connection _connection)
      throws SQLException {
    PreparedStatement ps=null;
    // These are starting capacities only; the buffers grow if the lists get longer.
    StringBuffer strColumns=new StringBuffer(342);
    StringBuffer strValues=new StringBuffer(63);
    int iIndex=1;
    // Separator written before the next entry: a space before the first column and a comma after
    // that, so neither list starts with a comma.
    char cFirstTime=' ';
    // Stamps the current time only when the caller has not touched FEC_HOR_ACT. An explicit
    // setNullFecHorAct also counts as touched, so in that case NULL is kept.
    if(!fecHorActModified){
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // Each modified column adds its quoted name to the column list and one ? to the value list,
    // and the binding block below walks the same columns in the same order so the placeholders
    // line up. With only idTipo and nUsuario set, the lists become
    // "ID_TIPO","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and ?,?,?,?.
    if(idCfgCombModified){
        strColumns.append(cFirstTime);
        // Names are wrapped in double quotes, which SQL treats as exact-case identifiers; every
        // name used here is upper case.
        strColumns.append('"');
        strColumns.append("ID_CFG_COMB");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(flagCompletoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FLAG_COMPLETO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idTipoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_TIPO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idSubtipoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_SUBTIPO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idCombustibleModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_COMBUSTIBLE");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(existMinModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("EXIST_MIN");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idUnidadCombusModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_UNIDAD_COMBUS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(pciCompraModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PCI_COMPRA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(pciConsumoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PCI_CONSUMO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(factorCEModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FACTOR_C_E");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(flagValorarMonedaModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FLAG_VALORAR_MONEDA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idUnidadCEModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_UNIDAD_C_E");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(nUsuarioModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("N_USUARIO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(fecHorActModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_HOR_ACT");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idCfgUnidPresupModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_CFG_UNID_PRESUP");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idUnidadPciCompraModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_UNIDAD_PCI_COMPRA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idUnidadPciConsumoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_UNIDAD_PCI_CONSUMO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(tipoEntregasModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("TIPO_ENTREGAS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(cantEntregasModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CANT_ENTREGAS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    if(idUnidadEntregasModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_UNIDAD_ENTREGAS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended unconditionally and always last, so it always takes the final
    // parameter index.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    // 43 is exactly the length of the fixed text appended around the two lists.
    StringBuffer strSentence=new StringBuffer(
      43+ strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PPT_CFG_COMB(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    try{
      ps=_connection.prepareStatement(strSentence.toString());
      // iIndex advances only for modified columns, mirroring the lists built above. For example,
      // when ID_CFG_COMB is unmodified, a modified FLAG_COMPLETO binds at index 1.
      if(idCfgCombModified){
        if(idCfgCombNull){
          // A column that is modified but null is still listed and receives NULL; nullness never
          // removes a column from the statement.
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idCfgComb);
        }
        iIndex++;
      }
      if(flagCompletoModified){
        // A null boolean is sent as NUMERIC NULL; otherwise true becomes 1 and false becomes 0.
        if(flagCompletoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          if (flagCompleto) {
        ps.setInt(iIndex,1);
          } else {
            ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }
      if(idTipoModified){
        if(idTipoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idTipo);
        }
        iIndex++;
      }
      if(idSubtipoModified){
        if(idSubtipoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idSubtipo);
        }
        iIndex++;
      }
      if(idCombustibleModified){
        if(idCombustibleNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idCombustible);
        }
        iIndex++;
      }
      if(existMinModified){
        if(existMinNull){
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
        ps.setDouble(iIndex,existMin);
        }
        iIndex++;
      }
      if(idUnidadCombusModified){
        if(idUnidadCombusNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idUnidadCombus);
        }
        iIndex++;
      }
      if(pciCompraModified){
        if(pciCompraNull){
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
        ps.setDouble(iIndex,pciCompra);
        }
        iIndex++;
      }
      if(pciConsumoModified){
        if(pciConsumoNull){
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
        ps.setDouble(iIndex,pciConsumo);
        }
        iIndex++;
      }
      if(factorCEModified){
        if(factorCENull){
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
        ps.setDouble(iIndex,factorCE);
        }
        iIndex++;
      }
      if(flagValorarMonedaModified){
        if(flagValorarMonedaNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          if (flagValorarMoneda) {
        ps.setInt(iIndex,1);
          } else {
            ps.setInt(iIndex,0);
          }
        }
        iIndex++;
      }
      if(idUnidadCEModified){
        if(idUnidadCENull){
          // String columns use Types.VARCHAR for NULL and are otherwise bound as stored.
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
        ps.setString(iIndex,idUnidadCE);
        }
        iIndex++;
      }
      if(nUsuarioModified){
        if(nUsuarioNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,nUsuario);
        }
        iIndex++;
      }
      if(fecHorActModified){
        if(fecHorActNull){
          // A null date binds as Types.DATE NULL.
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
        // Sent as a Timestamp built from the same milliseconds, so the time of day held inside the
        // Date reaches the database.
        ps.setTimestamp(iIndex,
          new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if(idCfgUnidPresupModified){
        if(idCfgUnidPresupNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idCfgUnidPresup);
        }
        iIndex++;
      }
      if(idUnidadPciCompraModified){
        if(idUnidadPciCompraNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idUnidadPciCompra);
        }
        iIndex++;
      }
      if(idUnidadPciConsumoModified){
        if(idUnidadPciConsumoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idUnidadPciConsumo);
        }
        iIndex++;
      }
      if(tipoEntregasModified){
        if(tipoEntregasNull){
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
        ps.setString(iIndex,tipoEntregas);
        }
        iIndex++;
      }
      if(cantEntregasModified){
        if(cantEntregasNull){
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } else {
        ps.setDouble(iIndex,cantEntregas);
        }
        iIndex++;
      }
      if(idUnidadEntregasModified){
        if(idUnidadEntregasNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
        ps.setLong(iIndex,idUnidadEntregas);
        }
        iIndex++;
      }
      // The final parameter is always OPTIMIST_LOCK = 1, and the object's lock is set to match
      // before the statement runs. If executeUpdate throws, the object already holds 1 but its
      // Modified flags remain set.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      // Runs on success and on failure, so the statement is released either way.
      if(ps!=null) ps.close();
    }
    // Reached only on success. It clears pending changes so that a following update writes just
    // what changes next.
    resetModifiedFlags();
    // Returns true whenever it returns; failures surface as SQLException.
    return true;
  }

  /**
   * Writes every column from its value and Null flag through the fixed SQL_INSERT_ALL, ignoring
   * the Modified flags. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is inserted
   * as NULL.
   */
  public boolean insertAll(Connection _connection)
      throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;
    try{
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if(idCfgCombNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idCfgComb);
      }
      iIndex++;
      if(flagCompletoNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      // Same 1/0 encoding as insert, written as a conditional expression.
      ps.setInt(iIndex,(flagCompleto?1:0));
      }
      iIndex++;
      if(idTipoNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idTipo);
      }
      iIndex++;
      if(idSubtipoNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idSubtipo);
      }
      iIndex++;
      if(idCombustibleNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idCombustible);
      }
      iIndex++;
      if(existMinNull){
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
      ps.setDouble(iIndex,existMin);
      }
      iIndex++;
      if(idUnidadCombusNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idUnidadCombus);
      }
      iIndex++;
      if(pciCompraNull){
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
      ps.setDouble(iIndex,pciCompra);
      }
      iIndex++;
      if(pciConsumoNull){
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
      ps.setDouble(iIndex,pciConsumo);
      }
      iIndex++;
      if(factorCENull){
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
      ps.setDouble(iIndex,factorCE);
      }
      iIndex++;
      if(flagValorarMonedaNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setInt(iIndex,(flagValorarMoneda?1:0));
      }
      iIndex++;
      if(idUnidadCENull){
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
      // The stored text is bound as is, so a value of "null" is written as that text even though
      // the getter shows an empty string.
      ps.setString(iIndex,idUnidadCE);
      }
      iIndex++;
      if(nUsuarioNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,nUsuario);
      }
      iIndex++;
      if(fecHorActNull){
        ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
      // Same Timestamp conversion as insert; because nothing stamps the date here, an unset date
      // stays NULL.
      ps.setTimestamp(iIndex,
        new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if(idCfgUnidPresupNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idCfgUnidPresup);
      }
      iIndex++;
      if(idUnidadPciCompraNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idUnidadPciCompra);
      }
      iIndex++;
      if(idUnidadPciConsumoNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idUnidadPciConsumo);
      }
      iIndex++;
      if(tipoEntregasNull){
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
      ps.setString(iIndex,tipoEntregas);
      }
      iIndex++;
      if(cantEntregasNull){
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } else {
      ps.setDouble(iIndex,cantEntregas);
      }
      iIndex++;
      if(idUnidadEntregasNull){
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
      ps.setLong(iIndex,idUnidadEntregas);
      }
      iIndex++;
      // Parameter 21 is OPTIMIST_LOCK, fixed to 1 as in insert.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if(ps!=null) ps.close();
    }
    // Modified flags are cleared only after executeUpdate has succeeded.
    resetModifiedFlags();
    return true;
  }

  /**
   * Performs an <CODE>UPDATE</CODE> into the database with all the modified
   * properties (those CencmbPptCfgComb properties changed since the object was loaded, deleted and initilaitzed).<br>
   * @param _connection  Database connection to use
   * @return true if the operation was successful, false otherwise
   * @throws java.sql.SQLException Some error launched by the database engine
   * @throws isf.persistence.GcgcCorruptedRegisterException Optimist lock error
   */
  public boolean update(Connection _connection)
      throws SQLException,GcgcCorruptedRegisterException {
    // 384 is only the starting capacity of the SET list.
    StringBuffer strSet=new StringBuffer(384);
    int iIndex=1;
    // Same separator approach as insert: a space before the first assignment and commas after it.
    char cFirstTime=' ';
    // Set as soon as one column assignment is added ahead of OPTIMIST_LOCK.
    boolean hasColumnToUpdate = false;
    // The new version to store, computed from optimistLock just before binding.
    long lNextOptimistLock=1;

    // Because FEC_HOR_ACT is stamped here when untouched, every update writes it. Even an object
    // with no other change rewrites the timestamp and advances the version.
    if(!fecHorActModified){
        setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    // ID_CFG_COMB may appear in SET, but the WHERE clause binds the same field, so the row matched
    // is the one whose key equals the value the object holds now.
    if(idCfgCombModified){
      strSet.append(cFirstTime);
      strSet.append("ID_CFG_COMB");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(flagCompletoModified){
      strSet.append(cFirstTime);
      strSet.append("FLAG_COMPLETO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idTipoModified){
      strSet.append(cFirstTime);
      strSet.append("ID_TIPO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idSubtipoModified){
      strSet.append(cFirstTime);
      strSet.append("ID_SUBTIPO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idCombustibleModified){
      strSet.append(cFirstTime);
      strSet.append("ID_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(existMinModified){
      strSet.append(cFirstTime);
      strSet.append("EXIST_MIN");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idUnidadCombusModified){
      strSet.append(cFirstTime);
      strSet.append("ID_UNIDAD_COMBUS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(pciCompraModified){
      strSet.append(cFirstTime);
      strSet.append("PCI_COMPRA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(pciConsumoModified){
      strSet.append(cFirstTime);
      strSet.append("PCI_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(factorCEModified){
      strSet.append(cFirstTime);
      strSet.append("FACTOR_C_E");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(flagValorarMonedaModified){
      strSet.append(cFirstTime);
      strSet.append("FLAG_VALORAR_MONEDA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idUnidadCEModified){
      strSet.append(cFirstTime);
      strSet.append("ID_UNIDAD_C_E");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(nUsuarioModified){
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified){
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idCfgUnidPresupModified){
      strSet.append(cFirstTime);
      strSet.append("ID_CFG_UNID_PRESUP");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idUnidadPciCompraModified){
      strSet.append(cFirstTime);
      strSet.append("ID_UNIDAD_PCI_COMPRA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idUnidadPciConsumoModified){
      strSet.append(cFirstTime);
      strSet.append("ID_UNIDAD_PCI_CONSUMO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(tipoEntregasModified){
      strSet.append(cFirstTime);
      strSet.append("TIPO_ENTREGAS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(cantEntregasModified){
      strSet.append(cFirstTime);
      strSet.append("CANT_ENTREGAS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if(idUnidadEntregasModified){
      strSet.append(cFirstTime);
      strSet.append("ID_UNIDAD_ENTREGAS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK=? closes the SET list unconditionally and receives the next version.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate){
      // 71 is exactly the length of the fixed UPDATE and WHERE text wrapped around the SET list.
      StringBuffer strSentence=new StringBuffer(71+ strSet.length());
      strSentence.append("UPDATE CENCMB_PPT_CFG_COMB SET ");
      strSentence.append(strSet);
      // The last three parameters are therefore the new version, the key and the current version,
      // in that order.
      strSentence.append(" WHERE ID_CFG_COMB=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      try{
        psUpdate=_connection.prepareStatement(strSentence.toString());
        // Binding follows the same column order as the SET list above and advances iIndex only for
        // modified columns.
        if(idCfgCombModified){
          if(idCfgCombNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idCfgComb);
          }
          iIndex++;
        }
        if(flagCompletoModified){
          if(flagCompletoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            if (flagCompleto) {
          psUpdate.setInt(iIndex,1);
            } else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        if(idTipoModified){
          if(idTipoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idTipo);
          }
          iIndex++;
        }
        if(idSubtipoModified){
          if(idSubtipoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idSubtipo);
          }
          iIndex++;
        }
        if(idCombustibleModified){
          if(idCombustibleNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idCombustible);
          }
          iIndex++;
        }
        if(existMinModified){
          if(existMinNull){
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
          psUpdate.setDouble(iIndex,existMin);
          }
          iIndex++;
        }
        if(idUnidadCombusModified){
          if(idUnidadCombusNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idUnidadCombus);
          }
          iIndex++;
        }
        if(pciCompraModified){
          if(pciCompraNull){
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
          psUpdate.setDouble(iIndex,pciCompra);
          }
          iIndex++;
        }
        if(pciConsumoModified){
          if(pciConsumoNull){
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
          psUpdate.setDouble(iIndex,pciConsumo);
          }
          iIndex++;
        }
        if(factorCEModified){
          if(factorCENull){
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
          psUpdate.setDouble(iIndex,factorCE);
          }
          iIndex++;
        }
        if(flagValorarMonedaModified){
          if(flagValorarMonedaNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            if (flagValorarMoneda) {
          psUpdate.setInt(iIndex,1);
            } else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        if(idUnidadCEModified){
          if(idUnidadCENull){
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
          psUpdate.setString(iIndex,idUnidadCE);
          }
          iIndex++;
        }
        if(nUsuarioModified){
          if(nUsuarioNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,nUsuario);
          }
          iIndex++;
        }
        if(fecHorActModified){
          if(fecHorActNull){
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
          psUpdate.setTimestamp(iIndex,
            new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if(idCfgUnidPresupModified){
          if(idCfgUnidPresupNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idCfgUnidPresup);
          }
          iIndex++;
        }
        if(idUnidadPciCompraModified){
          if(idUnidadPciCompraNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idUnidadPciCompra);
          }
          iIndex++;
        }
        if(idUnidadPciConsumoModified){
          if(idUnidadPciConsumoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idUnidadPciConsumo);
          }
          iIndex++;
        }
        if(tipoEntregasModified){
          if(tipoEntregasNull){
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
          psUpdate.setString(iIndex,tipoEntregas);
          }
          iIndex++;
        }
        if(cantEntregasModified){
          if(cantEntregasNull){
            psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          } else {
          psUpdate.setDouble(iIndex,cantEntregas);
          }
          iIndex++;
        }
        if(idUnidadEntregasModified){
          if(idUnidadEntregasNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
          psUpdate.setLong(iIndex,idUnidadEntregas);
          }
          iIndex++;
        }
        // Versions run from 1 to 99 and wrap. For example, 5 becomes 6, 98 becomes 99, 99 becomes
        // 1, and an object whose lock was never set (0) writes 1.
        if(optimistLock < 99) {
          lNextOptimistLock=optimistLock+1;
        } else {
          lNextOptimistLock=1;
        }
        // After the SET values come the next version, then the key, then the version the row must
        // still have.
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idCfgComb);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means no row has this key with this version, for example because another
        // update advanced it or the row was deleted. The exception leaves the in-memory version
        // and the Modified flags unchanged, so the caller can reload.
        if (psUpdate.executeUpdate()==0){
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_COMB");
        }
      }
      finally{
        // Releases the statement whether or not the update matched.
        if(psUpdate!=null) psUpdate.close();
      }
      // The object adopts the new version only after a successful write, so its next update or
      // delete matches the row as it now stands.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    // Returns true whenever it returns; version conflicts surface as
    // GcgcCorruptedRegisterException.
    return true;
  }

  /**
   * Performs an <CODE>DELETE</CODE> into the database.<br>
   * Primary key is <CODE>idCfgComb</CODE> .
   * @param _connection  Database connection to use
   * @return true if the operation was successful, false otherwise
   * @throws java.sql.SQLException Some error launched by the database engine
   * @throws isf.persistence.GcgcCorruptedRegisterException Optimist lock error
   */
  public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;
    try{
      ps=_connection.prepareStatement(SQL_DELETE);
      // Key and version come from the object as last loaded, inserted or updated; a stale version
      // makes the delete match nothing.
      ps.setLong(iIndex,idCfgComb);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      // Zero affected rows is treated like a version conflict or a missing row and raises the same
      // exception as update.
      if(ps.executeUpdate()==0){
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_COMB");
      }
    } finally {
      if(ps!=null) ps.close();
    }
    // After deleting, the object keeps its values and marks every column modified, so a later
    // insert would recreate the row with all columns; only that insert resets its version to 1.
    setModifiedFlags();
    return true;
  }

  /**
   * Reads a CENCMB_PPT_CFG_COMB register from the database
   * Primary key is <CODE>idCfgComb</CODE>
   * @param _connection  Database connection to use
   * @param _idCfgComb  Key asked for.
   * @throws java.sql.SQLException Some error launched by the database engine
   * @return The correspondig object, or null if no record found for given id
   */
  public static CencmbPptCfgComb read(Connection _connection, long _idCfgComb)
   throws SQLException{
    // Starts with an instance and replaces it with null when the key is not found.
    CencmbPptCfgComb refCencmbPptCfgComb = new CencmbPptCfgComb();
    PreparedStatement ps=null;
    int iIndex=1;

    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idCfgComb);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    // Only the first row is loaded; any further rows are ignored.
    if (rs.next()){
      refCencmbPptCfgComb.loadResultSet(rs);
    } else {
      refCencmbPptCfgComb = null;
    }
    // Under JDBC rules, closing the statement also closes its ResultSet.
    ps.close();
    return refCencmbPptCfgComb;
  }

  /**
   * Loads all properties of CencmbPptCfgComb from the current row of a ResultSet
   * @param _rs  ResultSet containing the information about CencmbPptCfgComb
   * @throws java.sql.SQLException  Throws SQLException if some column not found in _rs
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each column is fetched by name and immediately followed by wasNull, which reports on the
    // last value fetched; moving a get away from its wasNull would attach the wrong null state.
    // The cursor must already be on a row.
    idCfgComb=_rs.getLong("ID_CFG_COMB");
    idCfgCombNull=_rs.wasNull();
    // The 1/0 values written by this class read back as true/false; NULL reads as false with the
    // null flag set.
    flagCompleto=_rs.getBoolean("FLAG_COMPLETO");
    flagCompletoNull=_rs.wasNull();
    idTipo=_rs.getLong("ID_TIPO");
    idTipoNull=_rs.wasNull();
    idSubtipo=_rs.getLong("ID_SUBTIPO");
    idSubtipoNull=_rs.wasNull();
    idCombustible=_rs.getLong("ID_COMBUSTIBLE");
    idCombustibleNull=_rs.wasNull();
    existMin=_rs.getDouble("EXIST_MIN");
    existMinNull=_rs.wasNull();
    idUnidadCombus=_rs.getLong("ID_UNIDAD_COMBUS");
    idUnidadCombusNull=_rs.wasNull();
    pciCompra=_rs.getDouble("PCI_COMPRA");
    pciCompraNull=_rs.wasNull();
    pciConsumo=_rs.getDouble("PCI_CONSUMO");
    pciConsumoNull=_rs.wasNull();
    factorCE=_rs.getDouble("FACTOR_C_E");
    factorCENull=_rs.wasNull();
    flagValorarMoneda=_rs.getBoolean("FLAG_VALORAR_MONEDA");
    flagValorarMonedaNull=_rs.wasNull();
    idUnidadCE=_rs.getString("ID_UNIDAD_C_E");
    idUnidadCENull=_rs.wasNull();
    nUsuario=_rs.getLong("N_USUARIO");
    nUsuarioNull=_rs.wasNull();
    // The column is fetched twice. Either way, the wasNull check below refers to FEC_HOR_ACT, and
    // a new Date is built from the fetched milliseconds.
    if (_rs.getDate("FEC_HOR_ACT")!=null){
      fecHorAct= new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct= null;
    }
    fecHorActNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    idCfgUnidPresup=_rs.getLong("ID_CFG_UNID_PRESUP");
    idCfgUnidPresupNull=_rs.wasNull();
    idUnidadPciCompra=_rs.getLong("ID_UNIDAD_PCI_COMPRA");
    idUnidadPciCompraNull=_rs.wasNull();
    idUnidadPciConsumo=_rs.getLong("ID_UNIDAD_PCI_CONSUMO");
    idUnidadPciConsumoNull=_rs.wasNull();
    tipoEntregas=_rs.getString("TIPO_ENTREGAS");
    tipoEntregasNull=_rs.wasNull();
    cantEntregas=_rs.getDouble("CANT_ENTREGAS");
    cantEntregasNull=_rs.wasNull();
    idUnidadEntregas=_rs.getLong("ID_UNIDAD_ENTREGAS");
    idUnidadEntregasNull=_rs.wasNull();
    // A loaded state counts as saved, so nothing is pending for the next update.
    resetModifiedFlags();
  }

  /**
   * Searchs in the table the records that fullfil _where condition. Order the
   * result by _sort. Send conditions and sort clause without the <CODE>WHERE</CODE>
   * and <CODE>ORDER BY</CODE> reserved words.<br>
   * @param _connection  Database connection to use
   * @param _where  Searching conditions clause
   * @param _sort  Sort criteria clause
   * @return A Vector object containing all records fullfiling search criteria
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public static Vector search(Connection _connection, String _where, String _sort)
   throws SQLException {
    // _where and _sort are appended as raw SQL without their keywords, and null or blank text is
    // skipped. For example, _where "ID_TIPO=3" with _sort "ID_SUBTIPO" gives SELECT * FROM
    // CENCMB_PPT_CFG_COMB WHERE ID_TIPO=3 ORDER BY ID_SUBTIPO.
    String query="SELECT * FROM CENCMB_PPT_CFG_COMB ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    if ((_sort!=null)&&(_sort.trim().length()>0)){
      query+=" ORDER BY "+_sort+" ";
    }
    // A plain Statement is used because the query text is assembled at runtime.
    Statement myStatement = _connection.createStatement( );

    //Execute Query
    ResultSet ls_rs = myStatement.executeQuery(query);

    //Process Result
    Vector myCencmbPptCfgCombes = new Vector();

    // Every matching row is loaded into memory at once. An empty result yields an empty Vector,
    // never null.
    while (ls_rs.next()) {
      CencmbPptCfgComb myCencmbPptCfgComb = new CencmbPptCfgComb();
      // loadResultSet clears the Modified flags, so each element is ready for a later update.
      myCencmbPptCfgComb.loadResultSet(ls_rs);
      myCencmbPptCfgCombes.addElement(myCencmbPptCfgComb);
    }

    //Close ResultSet
    ls_rs.close();
    myStatement.close();

    //return myCencmbPptCfgCombes vector
    return myCencmbPptCfgCombes;
  }

  /**
   * Searchs in the table the records .<br>
   * @param _connection  Database connection to use
   * @param _where  Searching conditions clause
   * @param _sort  Sort criteria clause
   * @return A SQLIterator object containing all records fullfiling search criteria
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
   throws SQLException {
    // Builds the same query as search but hands the open cursor to an iterator instead of loading
    // all rows.
    String query="SELECT * FROM CENCMB_PPT_CFG_COMB ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    if ((_sort!=null)&&(_sort.trim().length()>0)){
      query+=" ORDER BY "+_sort+" ";
    }
    // This statement stays open after the method returns. The iterator's close method closes it
    // through rs.getStatement(), so callers must call close when done.
    Statement myStatement = _connection.createStatement( );

    //Execute Query
    ResultSet ls_rs=myStatement.executeQuery(query);

    //Process Result
    ISQLIterator itCencmbPptCfgCombes = new SQLIterator(ls_rs);
    // The iterator has already moved to the first row, so hasNext is false at once when nothing
    // matches.
    return itCencmbPptCfgCombes;
  }

  /**
   * Counts the number of registers that match given criteria.<br>
   * @param _connection  Database connection to use
   * @param _where  Searching conditions clause
   * @return The number of records fullfiling search criteria
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
    // COUNT(*) without GROUP BY always returns exactly one row, so the next() below needs no
    // check; when nothing matches, the count is 0.
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_COMB ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    // create the java statement
    Statement myStatement = _connection.createStatement( );
    //Execute Query
    ResultSet ls_rs = myStatement.executeQuery(query);
    //Process Result
    ls_rs.next();
    // Read by its alias RECORD_COUNT.
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    //Close ResultSet
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  
  /**
   * _columnName is inserted into the SQL text, so it must be a valid column expression. Only the
   * sum methods above call this, each with a fixed column name.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
    // create the query
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_COMB ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    // create the java statement
    Statement myStatement = _connection.createStatement( );
    //Execute Query
    ResultSet ls_rs = myStatement.executeQuery(query);
    //Process Result
    ls_rs.next();
    // SUM over no rows or over only NULLs yields SQL NULL, which getDouble returns as 0.0, so an
    // empty match and a real total of zero look the same.
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    //Close ResultSet
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;  
  }
  
  /**
   * Runs the one-argument aggregate named by _function over _columnName and normalises the result
   * type: BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is
   * returned as the driver gave it.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
    // create the query
    String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_COMB ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    // create the java statement
    Statement myStatement = _connection.createStatement( );
    //Execute Query
    ResultSet ls_rs = myStatement.executeQuery(query);
    //Process Result
    Object obj_result=null;
    // Returns null when the aggregate is NULL, for example MAX over no matching rows.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION"); 
      if (obj_result instanceof BigDecimal) {
        // Example: a NUMERIC maximum of 12.50 comes back as the Double 12.5.
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        // The Date keeps the Timestamp's milliseconds, including the time of day.
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime()); 
      }
    }
    //Close ResultSet
    ls_rs.close();
    myStatement.close();
    return obj_result;  
  }
  
  /**
   * Unlike the sum helpers, here the caller chooses the column; the result is typed as
   * functionByCriteria describes.
   */
  public static Object maxByCriteria ( Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where,_columnName,"MAX");  
  }
  
  /**
   * Same as maxByCriteria but with MIN; returns null when nothing matches.
   */
  public static Object minByCriteria ( Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where,_columnName,"MIN");  
  }

  /**
   * Method to obtain the next id for the table checking the database in the same transaction.<br>
   * @param _connection  Database connection to use
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public void newId(Connection _connection)
      throws SQLException {
    // The sequence value is stored through setIdCfgComb, so the key becomes modified and non-null
    // and the next insert includes it; call this before insert for a new row. The class name is
    // passed to the default generator along with the sequence name.
    setIdCfgComb(
      SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
          "CENCMB_SEQ_PPT_CFG_COMB",
          getClass().getName(),
          _connection));
  }

  /**
   * Method to obtain the next id for the table checking the database in other transaction.<br>
   * @throws java.sql.SQLException Some error launched by the database engine
   */
  public void newId()
      throws SQLException {
    // Borrows a connection from the shared pool just for the sequence call.
    Pool refPool=Pool.getInstance( );
    Connection conn=null;
    
    try {
      conn=refPool.getConnection();
      newId(conn);
    }finally{
      // The pooled connection is returned even when newId(conn) throws.
      if (conn!=null) refPool.freeConnection(conn);
    }
  }


  //----------Internal Class for Iterator Pattern
  protected static class SQLIterator implements ISQLIterator {
    /**
     * Cursor of the query started by searchIterator; the iterator owns it and its statement.
     */
    ResultSet rs;
    /**
     * Whether the cursor currently sits on a row. It is read one step ahead of what next has
     * returned.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException{
      rs=_rs;
      // Moves to the first row at once, so hasNext can answer without touching the cursor.
      ne=rs.next();
    }
    public boolean hasNext() throws SQLException{
      return ne;
    }
    public Object next() throws SQLException {
      // Each call loads the current row and then advances, so the returned object is built before
      // the cursor moves. Past the end it throws NoSuchElementException.
      if(hasNext()){
        CencmbPptCfgComb myCencmbPptCfgComb = new CencmbPptCfgComb();
        myCencmbPptCfgComb.loadResultSet(rs);
        // Refreshes the look-ahead state for the next hasNext call.
        ne=rs.next();
        return myCencmbPptCfgComb;
      } else {
        throw new NoSuchElementException(); 
      }
    }  
    public void close() throws SQLException {
      // Under JDBC, closing the statement first also closes this ResultSet, and closing an already
      // closed ResultSet has no effect.
      rs.getStatement().close();
      rs.close();
    }
  }

}
