/*
 * Maps one row of the CENBDT_INFORME_CONFIGURACION table to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise both flags, loadResultSet fills the values from a row and clears the modified flags, and
 * insert and update write only the columns whose modified flag is set before clearing the flags
 * again. OPTIMIST_LOCK acts as a row version: inserts start it at 1, update and delete require the
 * stored value in their WHERE clause and throw GcgcCorruptedRegisterException when no row matches,
 * and update advances it from 1 up to 99 and then back to 1. Static helpers read, search, count,
 * sum and take MIN or MAX over rows chosen by caller-supplied WHERE text, and newId draws the next
 * key from a database sequence, on a given connection or on one borrowed from the pool.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

// CenbdtInformeConfiguracion - Clase para la persistencia de la tabla CENBDT_INFORME_CONFIGURACION
public class CenbdtInformeConfiguracion {
    
  /**
   * Used only by insertAll, which binds its sixteen markers in exactly this column order, with
   * OPTIMIST_LOCK in sixteenth place; reordering the columns here means reordering the bindings
   * there too.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CONFIGURACION(ID_INFORME_CONF,DESCRIPCION,ID_SECUENCIAL_ELEMENTOS,VERTICAL,LOGO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MODULO,COD_TIPO_INFORME,ID_DOCUM_LOGO,EMAIL_FROM,ACTIVE,COD_AGRE_FIS,COD_AGRE_TEM,NUM_PAGE_COMPLEX,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 

  /**
   * The first marker takes the key and the second the lock value held by this object, so the row
   * is removed only if nobody has changed its OPTIMIST_LOCK since this object last read or wrote
   * it.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CONFIGURACION WHERE ID_INFORME_CONF=? AND OPTIMIST_LOCK=?"; 

  /**
   * Used by read with the key as its only parameter; the full row is mapped by loadResultSet
   * through column names, not positions.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CONFIGURACION WHERE ID_INFORME_CONF=?"; 

  /**
   * Every column is kept as three fields: the value, a Null flag, and a Modified flag. Primitive
   * values cannot hold SQL NULL, so for those columns the Null flag is the only way to tell NULL
   * from 0 or false.
   */
  private long idInformeConf;
  /**
   * Null flags start true, so a new object treats every column as NULL until a setter or
   * loadResultSet gives it a value.
   */
  private boolean idInformeConfNull = true;
  /**
   * Modified flags start false and decide which columns insert and update put in their statements.
   * resetModifiedFlags clears them after each successful write or load.
   */
  private boolean idInformeConfModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  private boolean vertical;
  private boolean verticalNull = true;
  private boolean verticalModified = false;
  private boolean logo;
  private boolean logoNull = true;
  private boolean logoModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Row version used by update and delete in their WHERE clauses. insert and insertAll always
   * write 1 here and update writes the next value, whatever optimistLockModified says.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String codModulo;
  private boolean codModuloNull = true;
  private boolean codModuloModified = false;
  private String codTipoInforme;
  private boolean codTipoInformeNull = true;
  private boolean codTipoInformeModified = false;
  private long idDocumLogo;
  private boolean idDocumLogoNull = true;
  private boolean idDocumLogoModified = false;
  private String emailFrom;
  private boolean emailFromNull = true;
  private boolean emailFromModified = false;
  private boolean active;
  private boolean activeNull = true;
  private boolean activeModified = false;
  private String codAgreFis;
  private boolean codAgreFisNull = true;
  private boolean codAgreFisModified = false;
  private String codAgreTem;
  private boolean codAgreTemNull = true;
  private boolean codAgreTemModified = false;
  private boolean numPageComplex;
  private boolean numPageComplexNull = true;
  private boolean numPageComplexModified = false;

  // ID_INFORME_CONF
  public long getIdInformeConf() {
    return idInformeConf; 
  }

  /**
   * Every primitive setter follows this pattern: it stores the value, marks the column modified so
   * the next insert or update binds it, and clears the Null flag.
   */
  public void setIdInformeConf(long _idInformeConf) {
    this.idInformeConf = _idInformeConf; 
    this.idInformeConfModified = true;
    this.idInformeConfNull = false;
  }


  /**
   * Setting a column to null still marks it modified, so the next insert or update binds SQL NULL
   * rather than leaving the column out of the statement. The field is reset to 0 only so the
   * getter returns a defined value.
   */
  public void setNullIdInformeConf() {
    this.idInformeConf = 0; 
    this.idInformeConfModified = true;
    this.idInformeConfNull = true;
  }


  /**
   * Sums delegate to sumByCriteria, so the result is a double. It comes back as 0.0 both when no
   * row matches and when every matching value is NULL.
   */
  public static double sumIdInformeConf(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_INFORME_CONF"); 
  }

  public boolean isNullIdInformeConf() {
    return this.idInformeConfNull; 
  }

  // DESCRIPCION
  public String getDescripcion() {
    // Returns an empty string both for a Java null and for the four-letter text "null", so callers
    // never receive null. isNullDescripcion still reports the real null state.
    if( this.descripcion == null ) { return "";  }
    if( descripcion.equals("null")) { return "";  }
    else { return this.descripcion; } 
  }

  public void setDescripcion(String _descripcion) {
    this.descripcion = _descripcion; 
    this.descripcionModified = true;
    // Unlike the primitive setters, a null argument here makes the column NULL. The value is still
    // marked modified, so it is written as SQL NULL.
    this.descripcionNull = descripcion == null;
  }


  public void setNullDescripcion() {
    this.descripcion = null; 
    this.descripcionModified = true;
    this.descripcionNull = true;
  }


  public boolean isNullDescripcion() {
    return this.descripcionNull; 
  }

  // ID_SECUENCIAL_ELEMENTOS
  public long getIdSecuencialElementos() {
    return idSecuencialElementos; 
  }

  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    this.idSecuencialElementos = _idSecuencialElementos; 
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = false;
  }


  public void setNullIdSecuencialElementos() {
    this.idSecuencialElementos = 0; 
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = true;
  }


  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS"); 
  }

  public boolean isNullIdSecuencialElementos() {
    return this.idSecuencialElementosNull; 
  }

  // VERTICAL
  public boolean getVertical() {
    return vertical; 
  }

  /**
   * Boolean columns are written as 1 or 0 by insert and update and read back with getBoolean.
   */
  public void setVertical(boolean _vertical) {
    this.vertical = _vertical; 
    this.verticalModified = true;
    this.verticalNull = false;
  }


  public void setNullVertical() {
    // The value drops to false while the Null flag goes up, so getVertical alone cannot tell a
    // NULL column from a stored 0.
    this.vertical = false; 
    this.verticalModified = true;
    this.verticalNull = true;
  }


  /**
   * The column holds 1 or 0, so the sum counts true rows. For example, three matching rows holding
   * 1, 0 and 1 give 2.0.
   */
  public static double sumVertical(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VERTICAL"); 
  }

  public boolean isNullVertical() {
    return this.verticalNull; 
  }

  // LOGO
  public boolean getLogo() {
    return logo; 
  }

  public void setLogo(boolean _logo) {
    this.logo = _logo; 
    this.logoModified = true;
    this.logoNull = false;
  }


  public void setNullLogo() {
    this.logo = false; 
    this.logoModified = true;
    this.logoNull = true;
  }


  public static double sumLogo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "LOGO"); 
  }

  public boolean isNullLogo() {
    return this.logoNull; 
  }

  // FEC_HOR_ACT
  public Date getFecHorAct() {
    return fecHorAct; 
  }

  public void setFecHorAct(Date _fecHorAct) {
    // The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
    // Null flag follows whatever that helper returns. setFecHorActExtended below stores the
    // argument unchanged instead.
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct); 
    this.fecHorActModified = true;
    this.fecHorActNull = fecHorAct == null;
  }

  public void setFecHorActExtended(Date _fecHorAct) {
    // Keeps the Date exactly as given. Insert and update bind it as a Timestamp built from
    // getTime(), so any time part the Date carries reaches the statement.
    this.fecHorAct = _fecHorAct; 
    this.fecHorActModified = true;
    this.fecHorActNull = fecHorAct == null;
  }


  public void setNullFecHorAct() {
    this.fecHorAct = null; 
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }


  public boolean isNullFecHorAct() {
    return this.fecHorActNull; 
  }

  // COD_USUARIO_ACT
  public String getCodUsuarioAct() {
    if( this.codUsuarioAct == null ) { return "";  }
    if( codUsuarioAct.equals("null")) { return "";  }
    else { return this.codUsuarioAct; } 
  }

  public void setCodUsuarioAct(String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct; 
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = codUsuarioAct == null;
  }


  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null; 
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }


  public boolean isNullCodUsuarioAct() {
    return this.codUsuarioActNull; 
  }

  // OPTIMIST_LOCK
  public long getOptimistLock() {
    return optimistLock; 
  }

  /**
   * insert, insertAll and update set this field themselves after writing, so a value set here only
   * counts as the expected version in the WHERE clauses of update and delete.
   */
  public void setOptimistLock(long _optimistLock) {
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
   * Adds up the version counters of the matching rows. Each counter lies between 1 and 99 for rows
   * written by this class.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); 
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull; 
  }

  // COD_MODULO
  public String getCodModulo() {
    if( this.codModulo == null ) { return "";  }
    if( codModulo.equals("null")) { return "";  }
    else { return this.codModulo; } 
  }

  public void setCodModulo(String _codModulo) {
    this.codModulo = _codModulo; 
    this.codModuloModified = true;
    this.codModuloNull = codModulo == null;
  }


  public void setNullCodModulo() {
    this.codModulo = null; 
    this.codModuloModified = true;
    this.codModuloNull = true;
  }


  public boolean isNullCodModulo() {
    return this.codModuloNull; 
  }

  // COD_TIPO_INFORME
  public String getCodTipoInforme() {
    if( this.codTipoInforme == null ) { return "";  }
    if( codTipoInforme.equals("null")) { return "";  }
    else { return this.codTipoInforme; } 
  }

  public void setCodTipoInforme(String _codTipoInforme) {
    this.codTipoInforme = _codTipoInforme; 
    this.codTipoInformeModified = true;
    this.codTipoInformeNull = codTipoInforme == null;
  }


  public void setNullCodTipoInforme() {
    this.codTipoInforme = null; 
    this.codTipoInformeModified = true;
    this.codTipoInformeNull = true;
  }


  public boolean isNullCodTipoInforme() {
    return this.codTipoInformeNull; 
  }

  // ID_DOCUM_LOGO
  public long getIdDocumLogo() {
    return idDocumLogo; 
  }

  public void setIdDocumLogo(long _idDocumLogo) {
    this.idDocumLogo = _idDocumLogo; 
    this.idDocumLogoModified = true;
    this.idDocumLogoNull = false;
  }


  public void setNullIdDocumLogo() {
    this.idDocumLogo = 0; 
    this.idDocumLogoModified = true;
    this.idDocumLogoNull = true;
  }


  public static double sumIdDocumLogo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM_LOGO"); 
  }

  public boolean isNullIdDocumLogo() {
    return this.idDocumLogoNull; 
  }

  // EMAIL_FROM
  public String getEmailFrom() {
    if( this.emailFrom == null ) { return "";  }
    if( emailFrom.equals("null")) { return "";  }
    else { return this.emailFrom; } 
  }

  public void setEmailFrom(String _emailFrom) {
    this.emailFrom = _emailFrom; 
    this.emailFromModified = true;
    this.emailFromNull = emailFrom == null;
  }


  public void setNullEmailFrom() {
    this.emailFrom = null; 
    this.emailFromModified = true;
    this.emailFromNull = true;
  }


  public boolean isNullEmailFrom() {
    return this.emailFromNull; 
  }

  // ACTIVE
  public boolean getActive() {
    return active; 
  }

  public void setActive(boolean _active) {
    this.active = _active; 
    this.activeModified = true;
    this.activeNull = false;
  }


  public void setNullActive() {
    this.active = false; 
    this.activeModified = true;
    this.activeNull = true;
  }


  /**
   * As with the other boolean columns, the result is the number of matching rows whose ACTIVE is
   * 1.
   */
  public static double sumActive(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ACTIVE"); 
  }

  public boolean isNullActive() {
    return this.activeNull; 
  }

  // COD_AGRE_FIS
  public String getCodAgreFis() {
    if( this.codAgreFis == null ) { return "";  }
    if( codAgreFis.equals("null")) { return "";  }
    else { return this.codAgreFis; } 
  }

  public void setCodAgreFis(String _codAgreFis) {
    this.codAgreFis = _codAgreFis; 
    this.codAgreFisModified = true;
    this.codAgreFisNull = codAgreFis == null;
  }


  public void setNullCodAgreFis() {
    this.codAgreFis = null; 
    this.codAgreFisModified = true;
    this.codAgreFisNull = true;
  }


  public boolean isNullCodAgreFis() {
    return this.codAgreFisNull; 
  }

  // COD_AGRE_TEM
  public String getCodAgreTem() {
    if( this.codAgreTem == null ) { return "";  }
    if( codAgreTem.equals("null")) { return "";  }
    else { return this.codAgreTem; } 
  }

  public void setCodAgreTem(String _codAgreTem) {
    this.codAgreTem = _codAgreTem; 
    this.codAgreTemModified = true;
    this.codAgreTemNull = codAgreTem == null;
  }


  public void setNullCodAgreTem() {
    this.codAgreTem = null; 
    this.codAgreTemModified = true;
    this.codAgreTemNull = true;
  }


  public boolean isNullCodAgreTem() {
    return this.codAgreTemNull; 
  }

  // NUM_PAGE_COMPLEX
  public boolean getNumPageComplex() {
    return numPageComplex; 
  }

  public void setNumPageComplex(boolean _numPageComplex) {
    this.numPageComplex = _numPageComplex; 
    this.numPageComplexModified = true;
    this.numPageComplexNull = false;
  }


  public void setNullNumPageComplex() {
    this.numPageComplex = false; 
    this.numPageComplexModified = true;
    this.numPageComplexNull = true;
  }


  
  /**
   * NUM_PAGE_COMPLEX is stored as 1 or 0 despite its name, so this returns the count of rows where
   * it is true.
   */
  public static double sumNumPageComplex(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NUM_PAGE_COMPLEX"); 
  }


  public boolean isNullNumPageComplex() {
    return this.numPageComplexNull; 
  }


  /**
   * Builds a detached copy by calling a setter or setNull for each column. The copy therefore ends
   * with every Modified flag true, and an insert of it writes all sixteen columns.
   */
  public CenbdtInformeConfiguracion copy()  {

    CenbdtInformeConfiguracion newObj = new  CenbdtInformeConfiguracion();

  
    // Each column is copied according to its Null flag, so a NULL column stays NULL in the copy
    // instead of turning into 0, false or an empty string.
    if ( idInformeConfNull )
      newObj.setNullIdInformeConf();
    else
      newObj.setIdInformeConf( getIdInformeConf() ); 


    // The value is taken through getDescripcion, so a stored text "null" arrives in the copy as an
    // empty string. The other string columns below behave the same way.
    if ( descripcionNull )
      newObj.setNullDescripcion();
    else
      newObj.setDescripcion( getDescripcion() ); 


    if ( idSecuencialElementosNull )
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos( getIdSecuencialElementos() ); 


    if ( verticalNull )
      newObj.setNullVertical();
    else
      newObj.setVertical( getVertical() ); 


    if ( logoNull )
      newObj.setNullLogo();
    else
      newObj.setLogo( getLogo() ); 


    // The date is copied through setFecHorAct, so it passes through
    // SQLLanguageHelper.simpleDateWithoutTime again rather than being taken over as stored.
    if ( fecHorActNull )
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct( getFecHorAct() ); 


    if ( codUsuarioActNull )
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct( getCodUsuarioAct() ); 


    // The version is copied too, so an update or delete made through the copy checks the same
    // OPTIMIST_LOCK as the source.
    if ( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( getOptimistLock() ); 


    if ( codModuloNull )
      newObj.setNullCodModulo();
    else
      newObj.setCodModulo( getCodModulo() ); 


    if ( codTipoInformeNull )
      newObj.setNullCodTipoInforme();
    else
      newObj.setCodTipoInforme( getCodTipoInforme() ); 


    if ( idDocumLogoNull )
      newObj.setNullIdDocumLogo();
    else
      newObj.setIdDocumLogo( getIdDocumLogo() ); 


    if ( emailFromNull )
      newObj.setNullEmailFrom();
    else
      newObj.setEmailFrom( getEmailFrom() ); 


    if ( activeNull )
      newObj.setNullActive();
    else
      newObj.setActive( getActive() ); 


    if ( codAgreFisNull )
      newObj.setNullCodAgreFis();
    else
      newObj.setCodAgreFis( getCodAgreFis() ); 


    if ( codAgreTemNull )
      newObj.setNullCodAgreTem();
    else
      newObj.setCodAgreTem( getCodAgreTem() ); 


    if ( numPageComplexNull )
      newObj.setNullNumPageComplex();
    else
      newObj.setNumPageComplex( getNumPageComplex() ); 


    return newObj;
}

/**
 * Ponemos todos los flags a false
 */
  protected void resetModifiedFlags() {

    // Called after a successful insert, insertAll or update and at the end of loadResultSet. The
    // flags therefore describe changes made since the object last matched the database.
    this.idInformeConfModified = false;
    this.descripcionModified = false;
    this.idSecuencialElementosModified = false;
    this.verticalModified = false;
    this.logoModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.codModuloModified = false;
    this.codTipoInformeModified = false;
    this.idDocumLogoModified = false;
    this.emailFromModified = false;
    this.activeModified = false;
    this.codAgreFisModified = false;
    this.codAgreTemModified = false;
    this.numPageComplexModified = false;
  }


  /**
   * Only delete calls this in the code shown. After a delete, every column counts as modified, so
   * a following insert writes all column values, NULLs included.
   */
  protected void setModifiedFlags() {

    this.idInformeConfModified = true;
    this.descripcionModified = true;
    this.idSecuencialElementosModified = true;
    this.verticalModified = true;
    this.logoModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.codModuloModified = true;
    this.codTipoInformeModified = true;
    this.idDocumLogoModified = true;
    this.emailFromModified = true;
    this.activeModified = true;
    this.codAgreFisModified = true;
    this.codAgreTemModified = true;
    this.numPageComplexModified = true;
  }


  /**
 * Insertamos el objeto.
 * @param _connection la conexión con la base de datos.
 * @returns true si el objeto ha sido insertado correctamente.
 */

  public boolean insert(Connection _connection) throws SQLException    {

  // Montamos la sentencia prepara dependiendo de las columnas 
  StringBuffer strColumns = new StringBuffer(243); 
  // The numbers passed to the two buffers are only starting capacities; StringBuffer grows when
  // the column list is longer.
  StringBuffer strValues = new StringBuffer(48);
  
  // Montamos las columnas separadas por comas. 


  // Por defecto no va delante la coma 
  char cFirstTime = ' ' ;

  // Each block appends the quoted column name and a matching "?" placeholder. cFirstTime starts as
  // a space and becomes a comma after the first hit. For example, with only DESCRIPCION and ACTIVE
  // modified, the columns read ' "DESCRIPCION","ACTIVE"' and the values read ' ?,?'.
  if ( this.idInformeConfModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "ID_INFORME_CONF" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.descripcionModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "DESCRIPCION" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.idSecuencialElementosModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "ID_SECUENCIAL_ELEMENTOS" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.verticalModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "VERTICAL" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.logoModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "LOGO" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.fecHorActModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "FEC_HOR_ACT" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.codUsuarioActModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "COD_USUARIO_ACT" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.codModuloModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "COD_MODULO" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.codTipoInformeModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "COD_TIPO_INFORME" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.idDocumLogoModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "ID_DOCUM_LOGO" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.emailFromModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "EMAIL_FROM" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.activeModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "ACTIVE" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.codAgreFisModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "COD_AGRE_FIS" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.codAgreTemModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "COD_AGRE_TEM" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }
  if ( this.numPageComplexModified ) {
   
     strColumns.append( cFirstTime );
     strColumns.append( '"' );   
     strColumns.append( "NUM_PAGE_COMPLEX" );
     strColumns.append( '"' );   

     strValues.append( cFirstTime );
     strValues.append( '?' );   

     cFirstTime = ',' ;
   
  }

  // Siempre se incluye OPTIMIST_LOCK
    strColumns.append( cFirstTime );
    // Because the lock column is added whether or not any other column was modified, the statement
    // is never empty. An object with no modified column still inserts a row holding only
    // OPTIMIST_LOCK.
    strColumns.append( '"' );   
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append( '"' );   

    strValues.append( cFirstTime );
    strValues.append( '?' );   

    cFirstTime = ',' ;

  // 52 is the length of the fixed text: 41 characters for the INSERT prefix including its opening
  // parenthesis, 10 for ") VALUES (", and 1 for the closing parenthesis.
  StringBuffer strSentence = new StringBuffer( 52 + strColumns.length() + strValues.length() );

  strSentence.append( "INSERT INTO CENBDT_INFORME_CONFIGURACION(" );
  strSentence.append( strColumns );
  strSentence.append( ") VALUES (" );
  strSentence.append( strValues );
  strSentence.append( ")" );

  PreparedStatement ps = null;
  // Placeholders are numbered from 1, and iIndex must advance in the same column order used to
  // build strColumns above, or values will land in the wrong columns.
  int iIndex = 1;

  try {


    ps = _connection.prepareStatement( strSentence.toString() );

    // The binding blocks check the same Modified flags in the same order as the column blocks. For
    // the DESCRIPCION and ACTIVE example, index 1 takes the description, index 2 takes 1 or 0, and
    // index 3 takes the lock value 1.
    if ( this.idInformeConfModified ) {
      if ( idInformeConfNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
        ps.setLong(iIndex, idInformeConf );
      }
      iIndex++;


    }
    if ( this.descripcionModified ) {
      if ( descripcionNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, descripcion );
      }
      iIndex++;


    }
    if ( this.idSecuencialElementosModified ) {
      if ( idSecuencialElementosNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
        ps.setLong(iIndex, idSecuencialElementos );
      }
      iIndex++;


    }
    if ( this.verticalModified ) {
      if ( verticalNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
  // Booleans are bound as the integers 1 and 0, matching the NUMERIC type given to setNull in the
  // branch above.
  if ( vertical )
     ps.setInt(iIndex, 1);
  else
     ps.setInt(iIndex, 0);
 }
      iIndex++;


    }
    if ( this.logoModified ) {
      if ( logoNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
  if ( logo )
     ps.setInt(iIndex, 1);
  else
     ps.setInt(iIndex, 0);
 }
      iIndex++;


    }
    if ( this.fecHorActModified ) {
      if ( fecHorActNull ) 
        ps.setNull(iIndex, java.sql.Types.DATE);
      else {
            // The Date is converted to a Timestamp from its millisecond value. The NULL branch
            // uses the DATE type code.
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;


    }
    if ( this.codUsuarioActModified ) {
      if ( codUsuarioActNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, codUsuarioAct );
      }
      iIndex++;


    }
    if ( this.codModuloModified ) {
      if ( codModuloNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, codModulo );
      }
      iIndex++;


    }
    if ( this.codTipoInformeModified ) {
      if ( codTipoInformeNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, codTipoInforme );
      }
      iIndex++;


    }
    if ( this.idDocumLogoModified ) {
      if ( idDocumLogoNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
        ps.setLong(iIndex, idDocumLogo );
      }
      iIndex++;


    }
    if ( this.emailFromModified ) {
      if ( emailFromNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, emailFrom );
      }
      iIndex++;


    }
    if ( this.activeModified ) {
      if ( activeNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
  if ( active )
     ps.setInt(iIndex, 1);
  else
     ps.setInt(iIndex, 0);
 }
      iIndex++;


    }
    if ( this.codAgreFisModified ) {
      if ( codAgreFisNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, codAgreFis );
      }
      iIndex++;


    }
    if ( this.codAgreTemModified ) {
      if ( codAgreTemNull ) 
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else {
        ps.setString(iIndex, codAgreTem );
      }
      iIndex++;


    }
    if ( this.numPageComplexModified ) {
      if ( numPageComplexNull ) 
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else {
  if ( numPageComplex )
     ps.setInt(iIndex, 1);
  else
     ps.setInt(iIndex, 0);
 }
      iIndex++;


    }

    // OPTIMIST_LOCK siempre empieza en 1
    ps.setLong(iIndex, 1);
    // The object takes version 1 before the statement runs, so after a successful insert its lock
    // matches the stored row. If executeUpdate throws, the field has already been set to 1.
    this.setOptimistLock( 1 );




    // The row count is not checked here; a failure reaches the caller only as an SQLException.
    ps.executeUpdate();



  }
  finally {
    // The statement is closed on every path, including when preparing or executing throws.
    if ( ps != null )
       ps.close();
  }

  // Reached only when executeUpdate did not throw, so a failed insert keeps its Modified flags and
  // can be retried with the same column set.
  this.resetModifiedFlags();
  // The method either returns true or throws; it never returns false.
  return true;
    
}


  /**
 * Insertamos todos los campos del objeto.
 * @param _connection la conexión con la base de datos.
 * @returns true si el objeto se ha insertado correctamente.
 */
  public boolean insertAll(Connection _connection) throws SQLException    {


  PreparedStatement ps = null;
  int iIndex = 1;

  try {


    // Unlike insert, every column is bound whether or not it was modified, with NULL wherever the
    // Null flag is set.
    ps = _connection.prepareStatement( SQL_INSERT_ALL );

    // Each value goes into the next placeholder of SQL_INSERT_ALL, so this sequence must follow
    // that column order exactly.
    if ( idInformeConfNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong( iIndex, idInformeConf );
    iIndex++;

    if ( descripcionNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, descripcion );
    iIndex++;

    if ( idSecuencialElementosNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong( iIndex, idSecuencialElementos );
    iIndex++;

    // vertical ? 1 : 0 stores the boolean as an integer, the same way insert does with its
    // if/else.
    if ( verticalNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setInt(iIndex, vertical ? 1 : 0);
    iIndex++;

    if ( logoNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setInt(iIndex, logo ? 1 : 0);
    iIndex++;

    if ( fecHorActNull )
      ps.setNull(iIndex, java.sql.Types.DATE);
    else
      ps.setTimestamp(iIndex, new java.sql.Timestamp( fecHorAct.getTime() ));
    iIndex++;

    if ( codUsuarioActNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, codUsuarioAct );
    iIndex++;

    if ( codModuloNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, codModulo );
    iIndex++;

    if ( codTipoInformeNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, codTipoInforme );
    iIndex++;

    if ( idDocumLogoNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong( iIndex, idDocumLogo );
    iIndex++;

    if ( emailFromNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, emailFrom );
    iIndex++;

    if ( activeNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setInt(iIndex, active ? 1 : 0);
    iIndex++;

    if ( codAgreFisNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, codAgreFis );
    iIndex++;

    if ( codAgreTemNull )
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString( iIndex, codAgreTem );
    iIndex++;

    if ( numPageComplexNull )
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setInt(iIndex, numPageComplex ? 1 : 0);
    iIndex++;

    // OPTIMIST_LOCK siempre empieza en 1
    ps.setLong(iIndex, 1);
    // As in insert, the object takes version 1 before executeUpdate runs.
    this.setOptimistLock( 1 );




    ps.executeUpdate();



  }
  finally {
    if ( ps != null )
       ps.close();
  }

  // Clears every Modified flag even though this method never read them, so the object then counts
  // as matching the stored row.
  this.resetModifiedFlags();
  return true;
    
}


  /**
 * Actualizamos el objeto.
 * @param _connection la conexión con la base de datos.
 * @returns true si el objeto ha sido actualizado correctamente.
 */


  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException    {

  // Montamos la sentencia prepara dependiendo de las columnas 
  StringBuffer strSet = new StringBuffer(275); 
  // Montamos las columnas separadas por comas. 

  // Por defecto no va delante la coma 
  char cFirstTime = ' ' ;
  // Records whether any data column was added. Without one, no UPDATE is run at all, even though
  // the lock column is always appended below.
  boolean hasColumnToUpdate = false;
  // Holds the version the row will have after the update. It is copied into optimistLock only once
  // the statement has changed a row.
  long lNextOptimistLock = 1;


  // Same pattern as in insert, except that entries take the form 'COLUMN=?' and no quotes are
  // added around the column name.
  if ( this.idInformeConfModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "ID_INFORME_CONF" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.descripcionModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "DESCRIPCION" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.idSecuencialElementosModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "ID_SECUENCIAL_ELEMENTOS" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.verticalModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "VERTICAL" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.logoModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "LOGO" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.fecHorActModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "FEC_HOR_ACT" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.codUsuarioActModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "COD_USUARIO_ACT" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.codModuloModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "COD_MODULO" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.codTipoInformeModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "COD_TIPO_INFORME" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.idDocumLogoModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "ID_DOCUM_LOGO" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.emailFromModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "EMAIL_FROM" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.activeModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "ACTIVE" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.codAgreFisModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "COD_AGRE_FIS" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.codAgreTemModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "COD_AGRE_TEM" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


  if ( this.numPageComplexModified ){
   
     strSet.append( cFirstTime );
     strSet.append( "NUM_PAGE_COMPLEX" );
     strSet.append( "=?" );   

     cFirstTime = ',' ;
     hasColumnToUpdate = true;   
  }


   // Siempre hay que incrementar OPTIMIST_LOCK
   strSet.append( cFirstTime );
   // The lock is always the last SET entry, so its placeholder comes right after the data columns
   // and just before the two WHERE placeholders.
   strSet.append( "OPTIMIST_LOCK" );
   strSet.append( "=?" );   


  // With no modified column, nothing is sent to the database, the lock stays as it was, and the
  // method still returns true.
  if ( hasColumnToUpdate ) {
    
    // 84 is the length of the fixed text: 40 characters for "UPDATE CENBDT_INFORME_CONFIGURACION
    // SET " and 44 for the WHERE clause.
    StringBuffer strSentence = new StringBuffer( 84 + strSet.length());

    strSentence.append( "UPDATE CENBDT_INFORME_CONFIGURACION SET " );
    strSentence.append( strSet );
    strSentence.append( " WHERE ID_INFORME_CONF=? AND OPTIMIST_LOCK=?" );

    PreparedStatement psUpdate = null;
    int iIndex = 1;

  try {


      // The placeholders come in order: the modified data columns, then the new lock, then the
      // key, then the old lock.
      psUpdate = _connection.prepareStatement( strSentence.toString() );

      // These flag checks must mirror the SET blocks above one for one, since each hit takes the
      // next placeholder.
      if ( idInformeConfModified ) {
        if ( idInformeConfNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
          psUpdate.setLong(iIndex, idInformeConf );
        }
        iIndex++;


      }
      if ( descripcionModified ) {
        if ( descripcionNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, descripcion );
        }
        iIndex++;


      }
      if ( idSecuencialElementosModified ) {
        if ( idSecuencialElementosNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
          psUpdate.setLong(iIndex, idSecuencialElementos );
        }
        iIndex++;


      }
      if ( verticalModified ) {
        if ( verticalNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
    if ( vertical )
       psUpdate.setInt(iIndex, 1);
    else
       psUpdate.setInt(iIndex, 0);
   }
        iIndex++;


      }
      if ( logoModified ) {
        if ( logoNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
    if ( logo )
       psUpdate.setInt(iIndex, 1);
    else
       psUpdate.setInt(iIndex, 0);
   }
        iIndex++;


      }
      if ( fecHorActModified ) {
        if ( fecHorActNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( fecHorAct.getTime()));
        }
        iIndex++;


      }
      if ( codUsuarioActModified ) {
        if ( codUsuarioActNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, codUsuarioAct );
        }
        iIndex++;


      }
      if ( codModuloModified ) {
        if ( codModuloNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, codModulo );
        }
        iIndex++;


      }
      if ( codTipoInformeModified ) {
        if ( codTipoInformeNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, codTipoInforme );
        }
        iIndex++;


      }
      if ( idDocumLogoModified ) {
        if ( idDocumLogoNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
          psUpdate.setLong(iIndex, idDocumLogo );
        }
        iIndex++;


      }
      if ( emailFromModified ) {
        if ( emailFromNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, emailFrom );
        }
        iIndex++;


      }
      if ( activeModified ) {
        if ( activeNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
    if ( active )
       psUpdate.setInt(iIndex, 1);
    else
       psUpdate.setInt(iIndex, 0);
   }
        iIndex++;


      }
      if ( codAgreFisModified ) {
        if ( codAgreFisNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, codAgreFis );
        }
        iIndex++;


      }
      if ( codAgreTemModified ) {
        if ( codAgreTemNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else {
          psUpdate.setString(iIndex, codAgreTem );
        }
        iIndex++;


      }
      if ( numPageComplexModified ) {
        if ( numPageComplexNull ) 
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else {
    if ( numPageComplex )
       psUpdate.setInt(iIndex, 1);
    else
       psUpdate.setInt(iIndex, 0);
   }
        iIndex++;


      }


      // OPTIMIST_LOCK vuelve a 1 al llegar a 99
      if( optimistLock < 99 )
         lNextOptimistLock = optimistLock + 1;
      else
         lNextOptimistLock = 1;

      // Example: a stored lock of 42 becomes 43, and a stored lock of 99 becomes 1 rather than
      // 100, so the value always stays between 1 and 99.
      psUpdate.setLong( iIndex, lNextOptimistLock );
      iIndex++;
      // The key bound in the WHERE clause is the current field value, so the row searched for is
      // the one whose ID_INFORME_CONF equals what this object holds now.
      psUpdate.setLong( iIndex, idInformeConf );
      iIndex++;
      // The WHERE clause needs the version this object last saw. If another writer advanced it in
      // the meantime, no row matches.
      psUpdate.setLong( iIndex, optimistLock );


      // Zero rows means the key is missing or the lock moved on. The exception skips the code
      // after the finally block, so the object keeps its old lock and its Modified flags.
      if( psUpdate.executeUpdate() == 0 )
         throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CONFIGURACION");
   }
   finally {
      if ( psUpdate != null )
          psUpdate.close();
   }
             
      // The new version is copied into the object only after a row really changed, so a following
      // update or delete sends the value now stored.
      this.setOptimistLock( lNextOptimistLock );
      // The flags are cleared only inside this branch, so they are left as they were when no
      // column was modified.
      this.resetModifiedFlags();
  }
  return true;
}


  /**
 * Borramos el objeto.
 * @param _connection la conexión con la base de datos.
 * @returns true si el objeto se ha borrado correctamente.
 */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

    // Deletes by key and version only; the Modified flags play no part in choosing the row.
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      // Parameter 1 is the key, and parameter 2 is the version the object currently holds.
      ps.setLong(iIndex ,idInformeConf);
      iIndex++;
      ps.setLong(iIndex ,optimistLock);


      // Zero affected rows means the row is gone or its lock no longer matches, which is reported
      // as GcgcCorruptedRegisterException rather than returned as false.
      if( ps.executeUpdate() == 0 )
         throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CONFIGURACION");
    }
    finally {
      if ( ps != null )
        ps.close();
    }

    // Marking every column modified lets the same object be written back with insert, which would
    // then include every column.
    this.setModifiedFlags();
    return true;
  }



  /**
 * Lee de la tabla el registro cuya clave se pasa como parámetro.
 * @param _connection la conexión con la base de datos.
 * @param _idInformeConf la clave primaria del registro a leer.
 * @returns un objeto CenbdtInformeConfiguracion si el objeto se ha encontrado, null en otro caso.
 */
  public static CenbdtInformeConfiguracion read(Connection _connection, long _idInformeConf) throws SQLException {

    // Starts with a new object and swaps it for null when the key finds no row. Callers must check
    // for null before use.
    CenbdtInformeConfiguracion refCenbdtInformeConfiguracion = new  CenbdtInformeConfiguracion();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

      ps = _connection.prepareStatement( SQL_READ );

      ps.setLong( iIndex ,  _idInformeConf);
      iIndex++;

      // The key is the primary key, so at most the first row is read.
      rs = ps.executeQuery();

      // loadResultSet fills every field from the current row and clears the Modified flags, so a
      // fresh read has nothing pending to write.
      if ( rs.next() ) {
        refCenbdtInformeConfiguracion.loadResultSet( rs );
      }
      else
        refCenbdtInformeConfiguracion = null;
      
      // Under JDBC, closing the statement also closes the result set taken from it.
      ps.close();

    return refCenbdtInformeConfiguracion;
  }


  /**
 * Cargamos el objeto con el contenido de un resultset.
 * @param _rs el resultset del que vamos a cargar los datos.
 */
  public void loadResultSet(ResultSet _rs) throws SQLException {


    // Each getter call is followed at once by wasNull, because wasNull only reports on the most
    // recent read. Placing another read between the two would give the wrong Null flag.
    this.idInformeConf=_rs.getLong( "ID_INFORME_CONF" );
    idInformeConfNull = _rs.wasNull();
    this.descripcion=_rs.getString( "DESCRIPCION" );
    descripcionNull = _rs.wasNull();
    this.idSecuencialElementos=_rs.getLong( "ID_SECUENCIAL_ELEMENTOS" );
    idSecuencialElementosNull = _rs.wasNull();
    // Numeric 1 and 0 columns are read with getBoolean. For a SQL NULL the value is false and the
    // Null flag records the difference.
    this.vertical=_rs.getBoolean( "VERTICAL" );
    verticalNull = _rs.wasNull();
    this.logo=_rs.getBoolean( "LOGO" );
    logoNull = _rs.wasNull();
  // getDate is called twice here. In both branches the last call read FEC_HOR_ACT, so the wasNull
  // that follows still reports on this column.
  if( _rs.getDate( "FEC_HOR_ACT" ) != null )
    this.fecHorAct=new Date(_rs.getDate( "FEC_HOR_ACT" ).getTime());
  else
    this.fecHorAct=null;
    // A null date sets fecHorAct to null and fecHorActNull to true together, keeping both
    // consistent with what the setters would do.
    fecHorActNull = _rs.wasNull();
    this.codUsuarioAct=_rs.getString( "COD_USUARIO_ACT" );
    codUsuarioActNull = _rs.wasNull();
    // Loads the version that update and delete will later put in their WHERE clauses.
    this.optimistLock=_rs.getLong( "OPTIMIST_LOCK" );
    optimistLockNull = _rs.wasNull();
    this.codModulo=_rs.getString( "COD_MODULO" );
    codModuloNull = _rs.wasNull();
    this.codTipoInforme=_rs.getString( "COD_TIPO_INFORME" );
    codTipoInformeNull = _rs.wasNull();
    this.idDocumLogo=_rs.getLong( "ID_DOCUM_LOGO" );
    idDocumLogoNull = _rs.wasNull();
    this.emailFrom=_rs.getString( "EMAIL_FROM" );
    emailFromNull = _rs.wasNull();
    this.active=_rs.getBoolean( "ACTIVE" );
    activeNull = _rs.wasNull();
    this.codAgreFis=_rs.getString( "COD_AGRE_FIS" );
    codAgreFisNull = _rs.wasNull();
    this.codAgreTem=_rs.getString( "COD_AGRE_TEM" );
    codAgreTemNull = _rs.wasNull();
    this.numPageComplex=_rs.getBoolean( "NUM_PAGE_COMPLEX" );
    numPageComplexNull = _rs.wasNull();

      // The object now matches the stored row, so nothing counts as modified.
      this.resetModifiedFlags();
  }

  /**
 * Preparamos una lista de objetos CenbdtInformeConfiguracion con el criterio proporcionado.
 * Hay que tener en cuenta que es muy costoso recorrer la lista de esta forma. Por favor,
 * si la lista va a ser grande, emplear el cursor o interfaz Iterator.
 * @param _connection la conexión con la base de datos.
 * @param _where Cláusula WHERE.
 * @param _sort Campo por el que se quiere ordenar.
 * @returns Un Vector que contiene objetos CenbdtInformeConfiguracion.
 */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

    // Loads every matching row into memory. _where and _sort are appended to the SQL text as
    // given, so they must be valid SQL for this table, written without the WHERE and ORDER BY
    // keywords.
    String query = "SELECT * FROM CENBDT_INFORME_CONFIGURACION ";

    // Montamos la claúsula WHERE.
    if ( _where != null && _where.trim().length() > 0 ) {
      // A null or blank _where leaves the query without a WHERE clause, so every row of the table
      // is returned.
      query = query + "WHERE " + _where + " ";
    }
    // Ordenación
    if ( _sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";

    // A plain Statement is used because the criteria arrive as ready-made SQL text with no
    // parameters to bind.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

    Vector myCenbdtInformeConfiguraciones = new Vector();
    // Each row becomes a new object with its Modified flags cleared. An empty result gives an
    // empty Vector, never null.
    while( ls_rs.next() ) {
      CenbdtInformeConfiguracion myCenbdtInformeConfiguracion  = new  CenbdtInformeConfiguracion();
      myCenbdtInformeConfiguracion.loadResultSet( ls_rs );
      myCenbdtInformeConfiguraciones.addElement(myCenbdtInformeConfiguracion );
    }
    // The result set and statement are closed here, after all rows have been copied into the
    // Vector.
    ls_rs.close();
    myStatement.close();

    return myCenbdtInformeConfiguraciones;
  }

/**
 * Este método recupera un iterador para recorrer la lista de los elementos de CenbdtInformeConfiguracion.
 * Dentro del iterador cada uno de los elementos se recupera bajo demanda por cada next(), en vez de extraer la totalidad de la lista como
 * el método search.
 */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

    // Builds the same query as search, but rows are turned into objects one at a time as the
    // caller advances.
    String query = "SELECT * FROM CENBDT_INFORME_CONFIGURACION ";

    // Montamos la claúsula WHERE.
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }
    // Ordenación
    if ( _sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";

    // The statement is left open on purpose, because the returned iterator still reads from its
    // result set.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

    // The iterator takes over the result set and its statement. The caller must call close() on it
    // to release them.
    SQLIterator itCenbdtInformeConfiguraciones = new SQLIterator(ls_rs);

    return itCenbdtInformeConfiguraciones;
  }

  /**
 * Contamos el número de objetos CenbdtInformeConfiguracion que cumple el criterio proporcionado.
 * @param _connection la conexión con la base de datos.
 * @param _where Cláusula WHERE.
 * @returns un entero con el número de elementos.
 */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {

    // COUNT(*) always returns exactly one row, even when nothing matches, in which case its value
    // is 0.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CONFIGURACION ";

    // Montamos la claúsula WHERE.
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // Me posiciono en el primer registro
    ls_rs.next();
    // The row is read without checking next(), relying on COUNT always returning a row.
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
 * Hace la suma de la columna indicada.
 * @param _connection la conexión con la base de datos.
 * @param _where para el criterio de búsqueda.
 * @param _columnName nombre de la columna de la que queremos calcular la suma.
 * @returns un double con la suma solicitada.
 */
   private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException{

    // _columnName is placed into the SQL text directly. Within this class it is always one of the
    // fixed column names passed by the sumX methods.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CONFIGURACION ";

    // Montamos la claúsula WHERE.
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // Me posiciono en el primer registro
    ls_rs.next();
    // With no matching rows, SUM yields SQL NULL, and getDouble turns that into 0.0, so callers
    // get 0.0 rather than null.
    double  ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }


  /**
  * Calcula el función solicitada.
  * @param _connection la conexión con la base de datos.
  * @param _where para el criterio de búsqueda.
  * @param _columnName nombre de la columna de la que queremos calcular la función.
  * @param _function función SQL que queremos aplicar AVG-SUM-MIN-MAX
  * @returns Object la función solicitada.
  */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) throws SQLException {

    // Both _function and _columnName are joined into the SQL text. The callers shown pass only
    // "MAX" or "MIN" as the function.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CONFIGURACION ";

    // Montamos la cláusula WHERE.
    if ( _where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

    Object obj_result = null;
    // MIN and MAX over no rows still return one row holding NULL, so the result is null either
    // when that happens or when no row comes back at all.
    if( ls_rs.next() ) {
      obj_result = ls_rs.getObject( "CALCULATION" );
      // Numeric results come back as Double and timestamp results as java.sql.Date with the same
      // millisecond value. Other types, such as strings, are returned as the driver gives them.
      if ( obj_result instanceof BigDecimal)
        obj_result = new Double (((BigDecimal)obj_result).doubleValue());
      else if( obj_result instanceof Timestamp)
        obj_result = new Date( ((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
  * Calcula el máximo de la columna indicada.
  * @param _connection la conexión con la base de datos.
  * @param _where para el criterio de búsqueda.
  * @param _columnName nombre de la columna de la que queremos calcular el máximo.
  * @returns Object con el máximo solicitado.
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException{
    // Returns the largest value of the named column among the matching rows, as a Double, a
    // java.sql.Date or the driver's own type.
    return functionByCriteria( _connection, _where, _columnName, "MAX");
  }

  /**
  * Calcula el mínimo de la columna indicada.
  * @param _connection la conexión con la base de datos.
  * @param _where para el criterio de búsqueda.
  * @param _columnName nombre de la columna de la que queremos calcular el mínimo.
  * @returns Object con el mínimo solicitado.
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException{
    // Same as maxByCriteria, but applies MIN, so the result types and the null-on-empty case are
    // the same.
    return functionByCriteria( _connection, _where, _columnName, "MIN");
  }


  /**
  * Obtenemos una nueva clave para la tabla.
  * @param _connection la conexión con la base de datos.*/
  public void newId(Connection _connection) throws SQLException {

  // Sets the key only in memory. Because setIdInformeConf marks the column modified, a following
  // insert includes the new key.
  ResultSet rs = null;
  Statement st = null;

  try {
      st = _connection.createStatement();
      // Takes the next value of the sequence through DUAL, so each call uses up one sequence
      // number whether or not the row is later inserted.
      rs = st.executeQuery("SELECT CENBDT_SEQ_INF_CONFIG.NEXTVAL FROM DUAL" );

      // If the query returns no row, the current key is left unchanged.
      if ( rs.next() ) {
          this.setIdInformeConf( rs.getLong(1) );
      }
      rs.close();
   }
   finally {
     // Only the statement is closed here; under JDBC that also closes its result set if the
     // explicit close above was skipped by an exception.
     if ( st != null )
         st.close();
   }
}

  /**
  * Obtenemos una nueva clave para la tabla.*/
  public void newId() throws SQLException {

    // Borrows a connection from the shared pool for this single query.
    Pool refPool = Pool.getInstance();

    Connection conn = null;
    try {
        conn = refPool.getConnection();
        newId( conn );
    } finally {
        // The connection goes back to the pool even when the sequence query throws.
        if ( conn != null )
            refPool.freeConnection( conn );
     }
  }


  /**
  * Implementación del iterador de objetos CenbdtInformeConfiguracion
  */
  protected static class SQLIterator implements ISQLIterator {
    /**
     * The open result set of the query; its statement is reached through getStatement when the
     * iterator is closed.
     */
    ResultSet rs;
    /**
     * Look-ahead flag: true while rs sits on a row that next() has not yet returned.
     */
    boolean ne;

    /**
     * Moves to the first row straight away, so hasNext is correct before the first call to next.
     */
    public SQLIterator( ResultSet _rs ) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Builds an object from the current row, then advances rs so that ne says whether another row
     * follows.
     */
    public Object next() throws SQLException {
      if ( hasNext() ) {
        CenbdtInformeConfiguracion myCenbdtInformeConfiguracion =new  CenbdtInformeConfiguracion();
        myCenbdtInformeConfiguracion.loadResultSet(rs);

        // The cursor is advanced only after loadResultSet has read every column of the current
        // row.
        ne = rs.next();
        return myCenbdtInformeConfiguracion;
      }

      // Calling next past the last row throws NoSuchElementException instead of returning null.
      throw new NoSuchElementException();
    }

    public void close() throws SQLException{
      // Closing the statement first also closes the result set under JDBC, and closing an already
      // closed result set has no effect.
      rs.getStatement().close();
      rs.close();
    }
  }
}
