package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * This class provides persistence for CENCMB_PREVISION_COMBUSTIBLES table.
*/
public class CencmbPrevisionCombustibles {
  //SQL statements
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREVISION_COMBUSTIBLES(N_PREVISION_COMBUSTIBLES,N_USUARIO,FEC_HOR_ACT,NOMBRE_FICHERO,COD_CENTRAL,COD_GRUPO,COD_TAG_GRUPO,SOCIEDAD,DIRECCIONES,CUERPO_CORREO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENCMB_PREVISION_COMBUSTIBLES WHERE N_PREVISION_COMBUSTIBLES=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_PREVISION_COMBUSTIBLES WHERE N_PREVISION_COMBUSTIBLES=?";

  // Column values of CENCMB_PREVISION_COMBUSTIBLES table
  private long nPrevisionCombustibles;
  private boolean nPrevisionCombustiblesNull=true;
  private boolean nPrevisionCombustiblesModified=false;
  private long nUsuario;
  private boolean nUsuarioNull=true;
  private boolean nUsuarioModified=false;
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  private String nombreFichero;
  private boolean nombreFicheroNull=true;
  private boolean nombreFicheroModified=false;
  private long codCentral;
  private boolean codCentralNull=true;
  private boolean codCentralModified=false;
  private long codGrupo;
  private boolean codGrupoNull=true;
  private boolean codGrupoModified=false;
  private String codTagGrupo;
  private boolean codTagGrupoNull=true;
  private boolean codTagGrupoModified=false;
  private String sociedad;
  private boolean sociedadNull=true;
  private boolean sociedadModified=false;
  private String direcciones;
  private boolean direccionesNull=true;
  private boolean direccionesModified=false;
  private String cuerpoCorreo;
  private boolean cuerpoCorreoNull=true;
  private boolean cuerpoCorreoModified=false;
  
  /**
   * Get the value of NPrevisionCombustibles.
   @return Value of NPrevisionCombustibles.
   */
  public long getNPrevisionCombustibles() {
    return nPrevisionCombustibles;
  }
  
  /**
   * Set the value of NPrevisionCombustibles.
   @param _nPrevisionCombustibles Value to assign to NPrevisionCombustibles.
   */
  public void setNPrevisionCombustibles(long _nPrevisionCombustibles) {
    this.nPrevisionCombustibles = _nPrevisionCombustibles;
    nPrevisionCombustiblesModified = true;
    nPrevisionCombustiblesNull = false;
  }
  
  /**
   * Set null the value of NPrevisionCombustibles.
   */
  public void setNullNPrevisionCombustibles() {
    this.nPrevisionCombustibles = 0;
    nPrevisionCombustiblesModified = true;
    nPrevisionCombustiblesNull = true;
  }
  
  /**
   * Sum of NPrevisionCombustibles column.
   @param _connection Connection to use during the operation.
   @param _where Conditions clause to filter records (optional)
   @return Sum of NPrevisionCombustibles column
   @throws java.sql.SQLException
   */
  public static double sumNPrevisionCombustibles(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_PREVISION_COMBUSTIBLES");
  }
  
  /**
   * Is NPrevisionCombustibles null?.
   @return true is NPrevisionCombustibles is null, otherwise false.
   */
  public boolean isNullNPrevisionCombustibles() {
    return nPrevisionCombustiblesNull;
  }
  
  /**
   * Get the value of NUsuario.
   @return Value of NUsuario.
   */
  public long getNUsuario() {
    return nUsuario;
  }
  
  /**
   * Set the value of NUsuario.
   @param _nUsuario Value to assign to NUsuario.
   */
  public void setNUsuario(long _nUsuario) {
    this.nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }
  
  /**
   * Set null the value of NUsuario.
   */
  public void setNullNUsuario() {
    this.nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }
  
  /**
   * Sum of NUsuario column.
   @param _connection Connection to use during the operation.
   @param _where Conditions clause to filter records (optional)
   @return Sum of NUsuario column
   @throws java.sql.SQLException
   */
  public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  
  /**
   * Is NUsuario null?.
   @return true is NUsuario is null, otherwise false.
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  
  /**
   * Get the value of FecHorAct.
   @return Value of FecHorAct.
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }
  
  /**
   * Set the value of FecHorAct.
   @param _fecHorAct Value to assign to FecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct==null;
  }
  
  /**
   * Extended Set the value of FecHorAct.
   @param _fecHorAct Value to assign to FecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct==null;
  }
  
  /**
   * Set null the value of FecHorAct.
   */
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  
  /**
   * Is FecHorAct null?.
   @return true is FecHorAct is null, otherwise false.
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  /**
   * Get the value of OptimistLock.
   @return Value of OptimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }
  
  /**
   * Set the value of OptimistLock.
   @param _optimistLock Value to assign to OptimistLock.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * Set null the value of OptimistLock.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  /**
   * Sum of OptimistLock column.
   @param _connection Connection to use during the operation.
   @param _where Conditions clause to filter records (optional)
   @return Sum of OptimistLock column
   @throws java.sql.SQLException
   */
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  
  /**
   * Is OptimistLock null?.
   @return true is OptimistLock is null, otherwise false.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  /**
   * Get the value of NombreFichero.
   @return Value of NombreFichero.
   */
  public String getNombreFichero() {
    if(nombreFichero == null){
          return "";
    }else{
        if("null".equals(nombreFichero)){
            return "";
        }else{
            return nombreFichero;
        }
    }
  }
  
  /**
   * Set the value of NombreFichero.
   @param _nombreFichero Value to assign to NombreFichero.
   */
  public void setNombreFichero(String _nombreFichero) {
    this.nombreFichero = _nombreFichero;
    nombreFicheroModified = true;
    nombreFicheroNull = nombreFichero==null;
  }
  
  /**
   * Set null the value of NombreFichero.
   */
  public void setNullNombreFichero() {
    this.nombreFichero = null;
    nombreFicheroModified = true;
    nombreFicheroNull = true;
  }
  
  /**
   * Is NombreFichero null?.
   @return true is NombreFichero is null, otherwise false.
   */
  public boolean isNullNombreFichero() {
    return nombreFicheroNull;
  }
  
  /**
   * Get the value of CodCentral.
   @return Value of CodCentral.
   */
  public long getCodCentral() {
    return codCentral;
  }
  
  /**
   * Set the value of CodCentral.
   @param _codCentral Value to assign to CodCentral.
   */
  public void setCodCentral(long _codCentral) {
    this.codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = false;
  }
  
  /**
   * Set null the value of CodCentral.
   */
  public void setNullCodCentral() {
    this.codCentral = 0;
    codCentralModified = true;
    codCentralNull = true;
  }
  
  /**
   * Sum of CodCentral column.
   @param _connection Connection to use during the operation.
   @param _where Conditions clause to filter records (optional)
   @return Sum of CodCentral column
   @throws java.sql.SQLException
   */
  public static double sumCodCentral(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_CENTRAL");
  }
  
  /**
   * Is CodCentral null?.
   @return true is CodCentral is null, otherwise false.
   */
  public boolean isNullCodCentral() {
    return codCentralNull;
  }
  
  /**
   * Get the value of CodGrupo.
   @return Value of CodGrupo.
   */
  public long getCodGrupo() {
    return codGrupo;
  }
  
  /**
   * Set the value of CodGrupo.
   @param _codGrupo Value to assign to CodGrupo.
   */
  public void setCodGrupo(long _codGrupo) {
    this.codGrupo = _codGrupo;
    codGrupoModified = true;
    codGrupoNull = false;
  }
  
  /**
   * Set null the value of CodGrupo.
   */
  public void setNullCodGrupo() {
    this.codGrupo = 0;
    codGrupoModified = true;
    codGrupoNull = true;
  }
  
  /**
   * Sum of CodGrupo column.
   @param _connection Connection to use during the operation.
   @param _where Conditions clause to filter records (optional)
   @return Sum of CodGrupo column
   @throws java.sql.SQLException
   */
  public static double sumCodGrupo(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_GRUPO");
  }
  
  /**
   * Is CodGrupo null?.
   @return true is CodGrupo is null, otherwise false.
   */
  public boolean isNullCodGrupo() {
    return codGrupoNull;
  }
  
  /**
   * Get the value of CodTagGrupo.
   @return Value of CodTagGrupo.
   */
  public String getCodTagGrupo() {
    if(codTagGrupo == null){
          return "";
    }else{
        if("null".equals(codTagGrupo)){
            return "";
        }else{
            return codTagGrupo;
        }
    }
  }
  
  /**
   * Set the value of CodTagGrupo.
   @param _codTagGrupo Value to assign to CodTagGrupo.
   */
  public void setCodTagGrupo(String _codTagGrupo) {
    this.codTagGrupo = _codTagGrupo;
    codTagGrupoModified = true;
    codTagGrupoNull = codTagGrupo==null;
  }
  
  /**
   * Set null the value of CodTagGrupo.
   */
  public void setNullCodTagGrupo() {
    this.codTagGrupo = null;
    codTagGrupoModified = true;
    codTagGrupoNull = true;
  }
  
  /**
   * Is CodTagGrupo null?.
   @return true is CodTagGrupo is null, otherwise false.
   */
  public boolean isNullCodTagGrupo() {
    return codTagGrupoNull;
  }
  
  /**
   * Get the value of Sociedad.
   @return Value of Sociedad.
   */
  public String getSociedad() {
    if(sociedad == null){
          return "";
    }else{
        if("null".equals(sociedad)){
            return "";
        }else{
            return sociedad;
        }
    }
  }
  
  /**
   * Set the value of Sociedad.
   @param _sociedad Value to assign to Sociedad.
   */
  public void setSociedad(String _sociedad) {
    this.sociedad = _sociedad;
    sociedadModified = true;
    sociedadNull = sociedad==null;
  }
  
  /**
   * Set null the value of Sociedad.
   */
  public void setNullSociedad() {
    this.sociedad = null;
    sociedadModified = true;
    sociedadNull = true;
  }
  
  /**
   * Is Sociedad null?.
   @return true is Sociedad is null, otherwise false.
   */
  public boolean isNullSociedad() {
    return sociedadNull;
  }
  
  /**
   * Get the value of Direcciones.
   @return Value of Direcciones.
   */
  public String getDirecciones() {
    if(direcciones == null){
          return "";
    }else{
        if("null".equals(direcciones)){
            return "";
        }else{
            return direcciones;
        }
    }
  }
  
  /**
   * Set the value of Direcciones.
   @param _direcciones Value to assign to Direcciones.
   */
  public void setDirecciones(String _direcciones) {
    this.direcciones = _direcciones;
    direccionesModified = true;
    direccionesNull = direcciones==null;
  }
  
  /**
   * Set null the value of Direcciones.
   */
  public void setNullDirecciones() {
    this.direcciones = null;
    direccionesModified = true;
    direccionesNull = true;
  }
  
  /**
   * Is Direcciones null?.
   @return true is Direcciones is null, otherwise false.
   */
  public boolean isNullDirecciones() {
    return direccionesNull;
  }
  
  /**
   * Get the value of CuerpoCorreo.
   @return Value of CuerpoCorreo.
   */
  public String getCuerpoCorreo() {
    if(cuerpoCorreo == null){
          return "";
    }else{
        if("null".equals(cuerpoCorreo)){
            return "";
        }else{
            return cuerpoCorreo;
        }
    }
  }
  
  /**
   * Set the value of CuerpoCorreo.
   @param _cuerpoCorreo Value to assign to CuerpoCorreo.
   */
  public void setCuerpoCorreo(String _cuerpoCorreo) {
    this.cuerpoCorreo = _cuerpoCorreo;
    cuerpoCorreoModified = true;
    cuerpoCorreoNull = cuerpoCorreo==null;
  }
  
  /**
   * Set null the value of CuerpoCorreo.
   */
  public void setNullCuerpoCorreo() {
    this.cuerpoCorreo = null;
    cuerpoCorreoModified = true;
    cuerpoCorreoNull = true;
  }
  
  /**
   * Is CuerpoCorreo null?.
   @return true is CuerpoCorreo is null, otherwise false.
   */
  public boolean isNullCuerpoCorreo() {
    return cuerpoCorreoNull;
  }
  
  /**
   * Make a copy of this object.
   @return A clone of this object.
   */
  public CencmbPrevisionCombustibles copy(){
    CencmbPrevisionCombustibles newObj = new CencmbPrevisionCombustibles();
    
    //Primary key field
    
    if(nPrevisionCombustiblesNull)
      newObj.setNullNPrevisionCombustibles();
    else
      newObj.setNPrevisionCombustibles(getNPrevisionCombustibles());
    
    //Non primary key fields
    
    if(nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    
    
    if(fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    
    
    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    
    
    if(nombreFicheroNull)
      newObj.setNullNombreFichero();
    else
      newObj.setNombreFichero(getNombreFichero());
    
    
    if(codCentralNull)
      newObj.setNullCodCentral();
    else
      newObj.setCodCentral(getCodCentral());
    
    
    if(codGrupoNull)
      newObj.setNullCodGrupo();
    else
      newObj.setCodGrupo(getCodGrupo());
    
    
    if(codTagGrupoNull)
      newObj.setNullCodTagGrupo();
    else
      newObj.setCodTagGrupo(getCodTagGrupo());
    
    
    if(sociedadNull)
      newObj.setNullSociedad();
    else
      newObj.setSociedad(getSociedad());
    
    
    if(direccionesNull)
      newObj.setNullDirecciones();
    else
      newObj.setDirecciones(getDirecciones());
    
    
    if(cuerpoCorreoNull)
      newObj.setNullCuerpoCorreo();
    else
      newObj.setCuerpoCorreo(getCuerpoCorreo());
    
    
    return newObj;
  }
  
  /**
   * Reset the modified flags of all columns of table
   */
  protected void resetModifiedFlags(){
    nPrevisionCombustiblesModified=false;
    nUsuarioModified=false;
    fecHorActModified=false;
    optimistLockModified=false;
    nombreFicheroModified=false;
    codCentralModified=false;
    codGrupoModified=false;
    codTagGrupoModified=false;
    sociedadModified=false;
    direccionesModified=false;
    cuerpoCorreoModified=false;
  }
  
  /**
   * Set the modified flags of all columns of table
   */
  protected void setModifiedFlags(){
    nPrevisionCombustiblesModified=true;
    nUsuarioModified=true;
    fecHorActModified=true;
    optimistLockModified=true;
    nombreFicheroModified=true;
    codCentralModified=true;
    codGrupoModified=true;
    codTagGrupoModified=true;
    sociedadModified=true;
    direccionesModified=true;
    cuerpoCorreoModified=true;
  }
  
  /**
   * Do INSERT dinamic statement.
   @param _connection Connection to be used.
   @return True when record was inserted.
   @throws java.sql.SQLException
   */
  public boolean insert(Connection _connection) throws SQLException{
    StringBuffer strColumns = new StringBuffer(169);
    StringBuffer strValues = new StringBuffer(33);
    char cFirstTime = ' ';

    if(!fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    if(nPrevisionCombustiblesModified){
      strColumns.append(cFirstTime).append('"').append("N_PREVISION_COMBUSTIBLES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(nUsuarioModified){
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(fecHorActModified){
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(nombreFicheroModified){
      strColumns.append(cFirstTime).append('"').append("NOMBRE_FICHERO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(codCentralModified){
      strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(codGrupoModified){
      strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(codTagGrupoModified){
      strColumns.append(cFirstTime).append('"').append("COD_TAG_GRUPO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(sociedadModified){
      strColumns.append(cFirstTime).append('"').append("SOCIEDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(direccionesModified){
      strColumns.append(cFirstTime).append('"').append("DIRECCIONES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if(cuerpoCorreoModified){
      strColumns.append(cFirstTime).append('"').append("CUERPO_CORREO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    //Construccion de la sentencia
    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PREVISION_COMBUSTIBLES(").append(strColumns).append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps=null;
    int iIndex=1;
    try{
      ps = _connection.prepareStatement(strSentence.toString());
      if(nPrevisionCombustiblesModified){
        if(nPrevisionCombustiblesNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nPrevisionCombustibles);
        iIndex++;
      }
      if(nUsuarioModified){
        if(nUsuarioNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nUsuario);
        iIndex++;
      }
      if(fecHorActModified){
        if(fecHorActNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if(nombreFicheroModified){
        if(nombreFicheroNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, nombreFichero);
        iIndex++;
      }
      if(codCentralModified){
        if(codCentralNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codCentral);
        iIndex++;
      }
      if(codGrupoModified){
        if(codGrupoNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codGrupo);
        iIndex++;
      }
      if(codTagGrupoModified){
        if(codTagGrupoNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codTagGrupo);
        iIndex++;
      }
      if(sociedadModified){
        if(sociedadNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, sociedad);
        iIndex++;
      }
      if(direccionesModified){
        if(direccionesNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, direcciones);
        iIndex++;
      }
      if(cuerpoCorreoModified){
        if(cuerpoCorreoNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, cuerpoCorreo);
        iIndex++;
      }
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }finally{
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Do INSERT complete statement.
   @param _connection Connection to be used.
   @return True when record was inserted.
   @throws java.sql.SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException{
    PreparedStatement ps=null;
    int iIndex=1;
    try{
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(nPrevisionCombustiblesNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nPrevisionCombustibles);
      iIndex++;
      if(nUsuarioNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nUsuario);
      iIndex++;
      if(fecHorActNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if(nombreFicheroNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, nombreFichero);
      iIndex++;
      if(codCentralNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codCentral);
      iIndex++;
      if(codGrupoNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, codGrupo);
      iIndex++;
      if(codTagGrupoNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codTagGrupo);
      iIndex++;
      if(sociedadNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, sociedad);
      iIndex++;
      if(direccionesNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, direcciones);
      iIndex++;
      if(cuerpoCorreoNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, cuerpoCorreo);
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }finally{
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Do update dinamic statement.
   @param _connection Connection to be used.
   @return True when the update finished.
   @throws java.sql.SQLException
   @throws isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
    StringBuffer strSet = new StringBuffer(191);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if(!fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    if(nPrevisionCombustiblesModified){
      strSet.append(cFirstTime).append("N_PREVISION_COMBUSTIBLES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(nUsuarioModified){
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(fecHorActModified){
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(nombreFicheroModified){
      strSet.append(cFirstTime).append("NOMBRE_FICHERO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codCentralModified){
      strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codGrupoModified){
      strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codTagGrupoModified){
      strSet.append(cFirstTime).append("COD_TAG_GRUPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(sociedadModified){
      strSet.append(cFirstTime).append("SOCIEDAD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(direccionesModified){
      strSet.append(cFirstTime).append("DIRECCIONES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(cuerpoCorreoModified){
      strSet.append(cFirstTime).append("CUERPO_CORREO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if(hasColumnToUpdate){
      //Construccion de la sentencia
      StringBuffer strSentence = new StringBuffer(94 + strSet.length());
      strSentence.append("UPDATE CENCMB_PREVISION_COMBUSTIBLES SET ").append(strSet).append(" WHERE N_PREVISION_COMBUSTIBLES=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex=1;
      try{
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if(nPrevisionCombustiblesModified){
          if(nPrevisionCombustiblesNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nPrevisionCombustibles);
          iIndex++;
        }
        if(nUsuarioModified){
          if(nUsuarioNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nUsuario);
          iIndex++;
        }
        if(fecHorActModified){
          if(fecHorActNull)
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if(nombreFicheroModified){
          if(nombreFicheroNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, nombreFichero);
          iIndex++;
        }
        if(codCentralModified){
          if(codCentralNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codCentral);
          iIndex++;
        }
        if(codGrupoModified){
          if(codGrupoNull)
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codGrupo);
          iIndex++;
        }
        if(codTagGrupoModified){
          if(codTagGrupoNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codTagGrupo);
          iIndex++;
        }
        if(sociedadModified){
          if(sociedadNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, sociedad);
          iIndex++;
        }
        if(direccionesModified){
          if(direccionesNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, direcciones);
          iIndex++;
        }
        if(cuerpoCorreoModified){
          if(cuerpoCorreoNull)
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, cuerpoCorreo);
          iIndex++;
        }
        if(optimistLock<99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,nPrevisionCombustibles);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if(psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVISION_COMBUSTIBLES");
      }finally{
        if(psUpdate!=null) psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Do delete static statement adding OptimistLock control for record.
   @param _connection Connection to be used.
   @return True when record was deleted.
   @throws java.sql.SQLException
   @throws isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
    PreparedStatement ps=null;
    int iIndex=1;
    try{
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,nPrevisionCombustibles);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVISION_COMBUSTIBLES");
    }finally{
      if(ps!=null) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Read a CencmbPrevisionCombustibles from database given his primary key.
   @param _connection Connection to be used.
   @param _nPrevisionCombustibles Value of primary key N_PREVISION_COMBUSTIBLES field.
   @return Return a CencmbPrevisionCombustibles with readed data, or null if not found.
   @throws java.sql.SQLException
   */
  public static CencmbPrevisionCombustibles read(Connection _connection, long _nPrevisionCombustibles) throws SQLException{
    CencmbPrevisionCombustibles refCencmbPrevisionCombustibles = new CencmbPrevisionCombustibles();

    PreparedStatement ps=null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nPrevisionCombustibles);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if(rs.next()){
      refCencmbPrevisionCombustibles.loadResultSet(rs);
    }else{
      refCencmbPrevisionCombustibles = null;
    }
    ps.close();
    return refCencmbPrevisionCombustibles;
  }

  /**
   * Copy in this a ResultSet reading. This CencmbPrevisionCombustibles modified flags are reseted.
   @param _rs ResultSet to copy data in this.
   @throws java.sql.SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException{
      nPrevisionCombustibles= _rs.getLong("N_PREVISION_COMBUSTIBLES");
      nPrevisionCombustiblesNull= _rs.wasNull();
      nUsuario= _rs.getLong("N_USUARIO");
      nUsuarioNull= _rs.wasNull();
      if(_rs.getDate("FEC_HOR_ACT") != null){
          fecHorAct= new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      }else{
          fecHorAct = null;
      }
      fecHorActNull= _rs.wasNull();
      optimistLock= _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull= _rs.wasNull();
      nombreFichero= _rs.getString("NOMBRE_FICHERO");
      nombreFicheroNull= _rs.wasNull();
      codCentral= _rs.getLong("COD_CENTRAL");
      codCentralNull= _rs.wasNull();
      codGrupo= _rs.getLong("COD_GRUPO");
      codGrupoNull= _rs.wasNull();
      codTagGrupo= _rs.getString("COD_TAG_GRUPO");
      codTagGrupoNull= _rs.wasNull();
      sociedad= _rs.getString("SOCIEDAD");
      sociedadNull= _rs.wasNull();
      direcciones= _rs.getString("DIRECCIONES");
      direccionesNull= _rs.wasNull();
      cuerpoCorreo= _rs.getString("CUERPO_CORREO");
      cuerpoCorreoNull= _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Get a Vector of CencmbPrevisionCombustibles search on the DB using provided criteria.
   @param _connection Connection to be used.
   @param _where Conditions clause to filter records (optional)
   @param _sort Sort clause of query (optional)
   @return If founded, a Vector of CencmbPrevisionCombustibles instances. If not returns a zero-length vector.
   @throws java.sql.SQLException
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
    // Construc the sentence
    String query = "SELECT * FROM CENCMB_PREVISION_COMBUSTIBLES ";
    if(_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    if(_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";

    // Make the query of DB
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Read resultset and anotate it in an vector
    Vector myCencmbPrevisionCombustibleses = new Vector();

    while(ls_rs.next()){
      CencmbPrevisionCombustibles myCencmbPrevisionCombustibles = new CencmbPrevisionCombustibles();
      myCencmbPrevisionCombustibles.loadResultSet(ls_rs);
      myCencmbPrevisionCombustibleses.addElement(myCencmbPrevisionCombustibles);
    }

    // Close and return the vector
    ls_rs.close();
    myStatement.close();

    return myCencmbPrevisionCombustibleses;
  }

  /**
   * Get a Iterator of CencmbPrevisionCombustibles search on the DB using provided criteria.
   @param _connection Connection to be used.
   @param _where Conditions clause to filter records (optional)
   @param _sort Sort clause of query (optional)
   @return If founded, a SQLIterator of CencmbPrevisionCombustibles instances. If not returns a zero-length iterator.
   @throws java.sql.SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
    // Construc the sentence
    String query = "SELECT * FROM CENCMB_PREVISION_COMBUSTIBLES ";
    if(_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";
    if(_sort!=null && _sort.trim().length()>0)
      query = query + " ORDER BY " + _sort + " ";

    // Make the query of DB
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // Wrap the resultset in an iterator
    ISQLIterator itCencmbPrevisionCombustibleses = new SQLIterator(ls_rs);

    return itCencmbPrevisionCombustibleses;
  }

  /**
   * Count the entries that matches the given criteria.
   @param _connection Connection to be used.
   @param _where Conditions clause for filter rows.
   @return Number of records that matches criteria
   @throws java.sql.SQLException
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException{
    // Construc the sentence
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVISION_COMBUSTIBLES ";
    if(_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    // Make the query of DB
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // count the records
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    // Close and return the count
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Calculate the sumatory of a desired column of CencmbPrevisionCombustibles table given a criteria
   @param _connection Connection to be used.
   @param _where Conditions clause for row filter.
   @param _columnName Number column name which wants to calculate the sumatory of values.
   @return Sumatory of desired column
   @throws java.sql.SQLException
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
    // Construc the sentence
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVISION_COMBUSTIBLES ";
    if(_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    // Make the query of DB
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // read the sumatory
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    // Close and return the sumatory
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Execute a function with a desired column of CencmbPrevisionCombustibles table given a criteria
   @param _connection Connection to be used.
   @param _where Conditions clause for row filter.
   @param _columnName Column name the function is applied to.
   @param _function SQL aggregate function to apply.
   @return Result of the function, or null if there is no row
   @throws java.sql.SQLException
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
    // Construc the sentence
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVISION_COMBUSTIBLES ";
    if(_where!=null && _where.trim().length()>0)
      query = query + "WHERE " + _where + " ";

    // Make the query of DB
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // read the result
    Object obj_result=null;
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal){
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }else if(obj_result instanceof Timestamp){
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    // Close and return the result
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Get the maximum value of a column.
   @param _connection Connection to be used.
   @param _where Conditions clause for row filter.
   @param _columnName Column field name.
   @return The maximum value.
   @throws java.sql.SQLException
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Get the minimum value of a column.
   @param _connection Connection to be used.
   @param _where Conditions clause for row filter.
   @param _columnName Column field name.
   @return The minimum value.
   @throws java.sql.SQLException
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Set a new value to NPrevisionCombustibles field from system sequence using SequenceGeneratorManager.
   @param _connection Database connection for exclusive use.
   @throws java.sql.SQLException
   */
   public void newId(Connection _connection) throws SQLException{
     setNPrevisionCombustibles(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREVISION_COMBUSTIB",this.getClass().getName(),_connection));
   }

  /**
    * Set a new value to NPrevisionCombustibles field from system sequence.
    @throws java.sql.SQLException
    */
   public void newId() throws SQLException{
     //Make a database connection
     Pool refPool = Pool.getInstance();
     Connection conn = null;
     try{
       conn = refPool.getConnection();
       newId(conn);
     }finally{
       if(conn != null)
         refPool.freeConnection(conn);
     }
   }
  
  /**
   * CencmbPrevisionCombustibles SQLIterator
   */
  protected static class SQLIterator implements ISQLIterator{
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException{
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException{
      return ne;
    }

    public Object next() throws SQLException{
      if(hasNext()){
        CencmbPrevisionCombustibles myCencmbPrevisionCombustibles = new CencmbPrevisionCombustibles();
        myCencmbPrevisionCombustibles.loadResultSet(rs);
        ne = rs.next();
        return myCencmbPrevisionCombustibles;
      }else{
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException{
      rs.getStatement().close();
      rs.close();
    }
  }
}
