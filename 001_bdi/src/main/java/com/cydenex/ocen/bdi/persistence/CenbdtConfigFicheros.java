/*
 * Maps one row of the CENBDT_CONFIG_FICHEROS table, keyed by ID_FICHERO, to a mutable object in
 * which every column has a value field, a null flag and a modified flag. Setters raise the
 * modified flag. insert and update build their SQL from the modified columns only, bind parameters
 * in that same column order, and clear the flags afterwards, while insertAll always writes every
 * column. OPTIMIST_LOCK serves as a row version: inserts write 1, and update and delete match the
 * row on ID_FICHERO plus the version held in memory, throwing when no row matches. The static
 * read, search, searchIterator and aggregate helpers fill instances through loadResultSet, which
 * clears the modified flags, and newId takes ID_FICHERO from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Implementation of the Database Object CenbdtConfigFicheros.
 */
public class CenbdtConfigFicheros {
    /** Table name: CENBDT_CONFIG_FICHEROS */
    /** Constraint PK_CENBDT_CONFIG_FICHEROS: ID_FICHERO */


    /** ID_FICHERO: Java type long */
    private long idFichero;
    /**
     * Returns 0 both for a stored 0 and for a null column, because setNullIdFichero and the JDBC
     * getLong in loadResultSet both leave 0 in the field; isNullIdFichero tells the two cases
     * apart.
     */
    public long getIdFichero(){
      return idFichero;
    }
    /**
     * Raising the modified flag puts ID_FICHERO into the column list of the next insert and into
     * the SET list of the next update, where it is bound from the same field that the WHERE clause
     * uses as the key.
     */
    public void setIdFichero(long _idFichero){
      idFichero=_idFichero;
      idFicheroModified=true;
      idFicheroNull=false;
    }
    /**
     * Leaves 0 in the field. insert and update then bind SQL NULL typed NUMERIC for the column,
     * but update and delete still bind this 0 as the key in their WHERE clauses, because those
     * bindings ignore the null flag.
     */
    public void setNullIdFichero(){
      idFichero=0;
      idFicheroModified=true;
      idFicheroNull=true;
    }
    /**
     * Delegates to sumByCriteria with a fixed column name. The _where text is appended verbatim
     * after WHERE, so it must be a complete SQL condition such as ENVIO_FTP=1; null or blank sums
     * the whole table.
     */
    public static double sumIdFichero (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_FICHERO");
    }
    /**
     * Starts true, so a newly constructed object reports every column as null until a setter, copy
     * or loadResultSet runs; the same initial value is used for every column in this class.
     */
    private boolean idFicheroNull=true;
    public boolean isNullIdFichero(){
      return idFicheroNull;
    }
    /**
     * Starts false. Setters, copy and setModifiedFlags raise it, and insert, insertAll, a
     * successful update and loadResultSet clear it; only insert and update read it to decide which
     * columns to send.
     */
    private boolean idFicheroModified=false;

    /** NOMBRE_FICHERO: Java type String */
    private String nombreFichero;
    /**
     * Maps both a null reference and the literal text "null" to an empty string, so a caller
     * cannot tell those apart from a stored empty value; isNullNombreFichero reports only true
     * nulls, and stays false for the text "null".
     */
    public String getNombreFichero(){
      if(nombreFichero==null) return "";
      if(nombreFichero.equals("null")) return "";
      return nombreFichero;
    }
    /**
     * The null flag follows the argument, so passing null has the same effect as
     * setNullNombreFichero; any non-null string, including an empty one, is written as a value.
     */
    public void setNombreFichero(String _nombreFichero){
      nombreFichero=_nombreFichero;
      nombreFicheroModified=true;
      nombreFicheroNull=nombreFichero==null;
    }
    public void setNullNombreFichero(){
      nombreFichero=null;
      nombreFicheroModified=true;
      nombreFicheroNull=true;
    }
    private boolean nombreFicheroNull=true;
    public boolean isNullNombreFichero(){
      return nombreFicheroNull;
    }
    private boolean nombreFicheroModified=false;

    /** EXTENSION: Java type String */
    private String extension;
    /**
     * copy reads through this getter, so a stored text "null" reaches the copy as an empty string
     * that is not flagged null, and an insert of the copy writes "" rather than "null".
     */
    public String getExtension(){
      if(extension==null) return "";
      if(extension.equals("null")) return "";
      return extension;
    }
    /**
     * Marks the column for the next insert or update even when the new value equals the old one;
     * no comparison is made.
     */
    public void setExtension(String _extension){
      extension=_extension;
      extensionModified=true;
      extensionNull=extension==null;
    }
    public void setNullExtension(){
      extension=null;
      extensionModified=true;
      extensionNull=true;
    }
    private boolean extensionNull=true;
    public boolean isNullExtension(){
      return extensionNull;
    }
    private boolean extensionModified=false;

    /** ENVIO_FTP: Java type boolean */
    private boolean envioFtp;
    /**
     * Holds false both for a stored 0 and for a null column; isNullEnvioFtp separates them.
     */
    public boolean getEnvioFtp(){
      return envioFtp;
    }
    /**
     * The flag is bound as the integer 1 or 0 by insert, insertAll and update, and loadResultSet
     * reads it back with getBoolean, which maps those numbers to true and false.
     */
    public void setEnvioFtp(boolean _envioFtp){
      envioFtp=_envioFtp;
      envioFtpModified=true;
      envioFtpNull=false;
    }
    public void setNullEnvioFtp(){
      envioFtp=false;
      envioFtpModified=true;
      envioFtpNull=true;
    }
    /**
     * Because true is stored as 1 and false as 0, the sum counts matching rows with the flag set,
     * and SQL SUM skips nulls. Example: rows holding 1, 0, 1 and null give 2.0.
     */
    public static double sumEnvioFtp (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ENVIO_FTP");
    }
    private boolean envioFtpNull=true;
    public boolean isNullEnvioFtp(){
      return envioFtpNull;
    }
    private boolean envioFtpModified=false;

    /** RUTA: Java type String */
    private String ruta;
    public String getRuta(){
      if(ruta==null) return "";
      if(ruta.equals("null")) return "";
      return ruta;
    }
    /**
     * Only a null argument sets the null flag; any other string, an empty one included, is bound
     * with setString on the next write.
     */
    public void setRuta(String _ruta){
      ruta=_ruta;
      rutaModified=true;
      rutaNull=ruta==null;
    }
    public void setNullRuta(){
      ruta=null;
      rutaModified=true;
      rutaNull=true;
    }
    private boolean rutaNull=true;
    public boolean isNullRuta(){
      return rutaNull;
    }
    private boolean rutaModified=false;

    /** NOMBRE_MAQUINA: Java type String */
    private String nombreMaquina;
    public String getNombreMaquina(){
      if(nombreMaquina==null) return "";
      if(nombreMaquina.equals("null")) return "";
      return nombreMaquina;
    }
    public void setNombreMaquina(String _nombreMaquina){
      nombreMaquina=_nombreMaquina;
      nombreMaquinaModified=true;
      nombreMaquinaNull=nombreMaquina==null;
    }
    public void setNullNombreMaquina(){
      nombreMaquina=null;
      nombreMaquinaModified=true;
      nombreMaquinaNull=true;
    }
    private boolean nombreMaquinaNull=true;
    public boolean isNullNombreMaquina(){
      return nombreMaquinaNull;
    }
    private boolean nombreMaquinaModified=false;

    /** PUERTO_FTP: Java type long */
    private long puertoFtp;
    /**
     * Held as a long with no range check, so any value given to setPuertoFtp reaches the
     * PUERTO_FTP column unchanged.
     */
    public long getPuertoFtp(){
      return puertoFtp;
    }
    public void setPuertoFtp(long _puertoFtp){
      puertoFtp=_puertoFtp;
      puertoFtpModified=true;
      puertoFtpNull=false;
    }
    /**
     * Leaves 0 in the field; getPuertoFtp then returns 0 and only isNullPuertoFtp shows that the
     * column is null.
     */
    public void setNullPuertoFtp(){
      puertoFtp=0;
      puertoFtpModified=true;
      puertoFtpNull=true;
    }
    /**
     * Sums PUERTO_FTP over the rows matching _where, returning 0.0 when no row matches or every
     * matching value is null.
     */
    public static double sumPuertoFtp (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "PUERTO_FTP");
    }
    private boolean puertoFtpNull=true;
    public boolean isNullPuertoFtp(){
      return puertoFtpNull;
    }
    private boolean puertoFtpModified=false;

    /** USUARIO_ACCESO: Java type String */
    private String usuarioAcceso;
    public String getUsuarioAcceso(){
      if(usuarioAcceso==null) return "";
      if(usuarioAcceso.equals("null")) return "";
      return usuarioAcceso;
    }
    public void setUsuarioAcceso(String _usuarioAcceso){
      usuarioAcceso=_usuarioAcceso;
      usuarioAccesoModified=true;
      usuarioAccesoNull=usuarioAcceso==null;
    }
    public void setNullUsuarioAcceso(){
      usuarioAcceso=null;
      usuarioAccesoModified=true;
      usuarioAccesoNull=true;
    }
    private boolean usuarioAccesoNull=true;
    public boolean isNullUsuarioAcceso(){
      return usuarioAccesoNull;
    }
    private boolean usuarioAccesoModified=false;

    /** PASSWORD_ACCESO: Java type String */
    private String passwordAcceso;
    /**
     * Returns the value held in memory; insert, insertAll and update bind it as given as a VARCHAR
     * parameter, and loadResultSet fills it with getString.
     */
    public String getPasswordAcceso(){
      if(passwordAcceso==null) return "";
      if(passwordAcceso.equals("null")) return "";
      return passwordAcceso;
    }
    public void setPasswordAcceso(String _passwordAcceso){
      passwordAcceso=_passwordAcceso;
      passwordAccesoModified=true;
      passwordAccesoNull=passwordAcceso==null;
    }
    public void setNullPasswordAcceso(){
      passwordAcceso=null;
      passwordAccesoModified=true;
      passwordAccesoNull=true;
    }
    private boolean passwordAccesoNull=true;
    public boolean isNullPasswordAcceso(){
      return passwordAccesoNull;
    }
    private boolean passwordAccesoModified=false;

    /** NUM_CAMPOS: Java type long */
    private long numCampos;
    /**
     * Returns 0 when the column is null, the same as a stored 0; check isNullNumCampos before
     * treating 0 as a count.
     */
    public long getNumCampos(){
      return numCampos;
    }
    /**
     * No check ties this count to separadorCampos or to any other field; the value is stored and
     * written as given.
     */
    public void setNumCampos(long _numCampos){
      numCampos=_numCampos;
      numCamposModified=true;
      numCamposNull=false;
    }
    public void setNullNumCampos(){
      numCampos=0;
      numCamposModified=true;
      numCamposNull=true;
    }
    /**
     * Adds NUM_CAMPOS over the matching rows; the result is a double even though the column is
     * held here as a long.
     */
    public static double sumNumCampos (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "NUM_CAMPOS");
    }
    private boolean numCamposNull=true;
    public boolean isNullNumCampos(){
      return numCamposNull;
    }
    private boolean numCamposModified=false;

    /** SEPARADOR_CAMPOS: Java type String */
    private String separadorCampos;
    public String getSeparadorCampos(){
      if(separadorCampos==null) return "";
      if(separadorCampos.equals("null")) return "";
      return separadorCampos;
    }
    /**
     * Stored as text of any length, with no check that it is a single character; the null flag
     * follows the argument.
     */
    public void setSeparadorCampos(String _separadorCampos){
      separadorCampos=_separadorCampos;
      separadorCamposModified=true;
      separadorCamposNull=separadorCampos==null;
    }
    public void setNullSeparadorCampos(){
      separadorCampos=null;
      separadorCamposModified=true;
      separadorCamposNull=true;
    }
    private boolean separadorCamposNull=true;
    public boolean isNullSeparadorCampos(){
      return separadorCamposNull;
    }
    private boolean separadorCamposModified=false;

    /** BORRAR_FICHERO_ORIGINAL: Java type boolean */
    private boolean borrarFicheroOriginal;
    /**
     * Returns false for a null column too, since setNullBorrarFicheroOriginal and loadResultSet
     * leave false in the field.
     */
    public boolean getBorrarFicheroOriginal(){
      return borrarFicheroOriginal;
    }
    public void setBorrarFicheroOriginal(boolean _borrarFicheroOriginal){
      borrarFicheroOriginal=_borrarFicheroOriginal;
      borrarFicheroOriginalModified=true;
      borrarFicheroOriginalNull=false;
    }
    public void setNullBorrarFicheroOriginal(){
      borrarFicheroOriginal=false;
      borrarFicheroOriginalModified=true;
      borrarFicheroOriginalNull=true;
    }
    /**
     * Counts the matching rows whose flag is stored as 1, since false is written as 0 and SQL SUM
     * skips nulls.
     */
    public static double sumBorrarFicheroOriginal (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "BORRAR_FICHERO_ORIGINAL");
    }
    private boolean borrarFicheroOriginalNull=true;
    public boolean isNullBorrarFicheroOriginal(){
      return borrarFicheroOriginalNull;
    }
    private boolean borrarFicheroOriginalModified=false;

    /** RENOMBRAR_FICHERO_ORIGINAL: Java type boolean */
    private boolean renombrarFicheroOriginal;
    public boolean getRenombrarFicheroOriginal(){
      return renombrarFicheroOriginal;
    }
    /**
     * Raises the modified flag and clears the null flag, so even a false value is written as 0 on
     * the next insert or update.
     */
    public void setRenombrarFicheroOriginal(boolean _renombrarFicheroOriginal){
      renombrarFicheroOriginal=_renombrarFicheroOriginal;
      renombrarFicheroOriginalModified=true;
      renombrarFicheroOriginalNull=false;
    }
    public void setNullRenombrarFicheroOriginal(){
      renombrarFicheroOriginal=false;
      renombrarFicheroOriginalModified=true;
      renombrarFicheroOriginalNull=true;
    }
    public static double sumRenombrarFicheroOriginal (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "RENOMBRAR_FICHERO_ORIGINAL");
    }
    private boolean renombrarFicheroOriginalNull=true;
    public boolean isNullRenombrarFicheroOriginal(){
      return renombrarFicheroOriginalNull;
    }
    private boolean renombrarFicheroOriginalModified=false;

    /** PREFIJO_RENOMBRAR: Java type String */
    private String prefijoRenombrar;
    /**
     * Like the other text getters, maps null and the text "null" to an empty string, so callers
     * can append the result without a null check.
     */
    public String getPrefijoRenombrar(){
      if(prefijoRenombrar==null) return "";
      if(prefijoRenombrar.equals("null")) return "";
      return prefijoRenombrar;
    }
    public void setPrefijoRenombrar(String _prefijoRenombrar){
      prefijoRenombrar=_prefijoRenombrar;
      prefijoRenombrarModified=true;
      prefijoRenombrarNull=prefijoRenombrar==null;
    }
    public void setNullPrefijoRenombrar(){
      prefijoRenombrar=null;
      prefijoRenombrarModified=true;
      prefijoRenombrarNull=true;
    }
    private boolean prefijoRenombrarNull=true;
    public boolean isNullPrefijoRenombrar(){
      return prefijoRenombrarNull;
    }
    private boolean prefijoRenombrarModified=false;

    /** SUFIJO_RENOMBRAR: Java type String */
    private String sufijoRenombrar;
    public String getSufijoRenombrar(){
      if(sufijoRenombrar==null) return "";
      if(sufijoRenombrar.equals("null")) return "";
      return sufijoRenombrar;
    }
    public void setSufijoRenombrar(String _sufijoRenombrar){
      sufijoRenombrar=_sufijoRenombrar;
      sufijoRenombrarModified=true;
      sufijoRenombrarNull=sufijoRenombrar==null;
    }
    public void setNullSufijoRenombrar(){
      sufijoRenombrar=null;
      sufijoRenombrarModified=true;
      sufijoRenombrarNull=true;
    }
    private boolean sufijoRenombrarNull=true;
    public boolean isNullSufijoRenombrar(){
      return sufijoRenombrarNull;
    }
    private boolean sufijoRenombrarModified=false;

    /** FEC_HOR_ACT: Java type Date */
    private Date fecHorAct;
    /**
     * Returns the stored Date instance itself, so changes the caller makes to it alter this
     * object's value without raising the modified flag.
     */
    public Date getFecHorAct(){
      return this.fecHorAct;
    }
    /**
     * Stores the reference as given, exactly as setFecHorActExtended does; both setters have the
     * same body.
     */
    public void setFecHorAct(Date _fecHorAct){
      this.fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=fecHorAct==null;
    }
    /**
     * setFecHorActExtended does not make a copy of the arrived instance, so
     * any modification of the Date instance will affect the one stored.
     */
    public void setFecHorActExtended(Date _fecHorAct){
      this.fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=fecHorAct==null;
    }
    /**
     * After this, insert and update bind SQL NULL typed DATE for FEC_HOR_ACT.
     */
    public void setNullFecHorAct(){
      fecHorAct=null;
      fecHorActModified=true;
      fecHorActNull=true;
    }
    private boolean fecHorActNull=true;
    public boolean isNullFecHorAct(){
      return fecHorActNull;
    }
    private boolean fecHorActModified=false;

    /** COD_USUARIO_ACT: Java type String */
    private String codUsuarioAct;
    public String getCodUsuarioAct(){
      if(codUsuarioAct==null) return "";
      if(codUsuarioAct.equals("null")) return "";
      return codUsuarioAct;
    }
    public void setCodUsuarioAct(String _codUsuarioAct){
      codUsuarioAct=_codUsuarioAct;
      codUsuarioActModified=true;
      codUsuarioActNull=codUsuarioAct==null;
    }
    public void setNullCodUsuarioAct(){
      codUsuarioAct=null;
      codUsuarioActModified=true;
      codUsuarioActNull=true;
    }
    private boolean codUsuarioActNull=true;
    public boolean isNullCodUsuarioAct(){
      return codUsuarioActNull;
    }
    private boolean codUsuarioActModified=false;

    /** OPTIMIST_LOCK: Java type long */
    private long optimistLock;
    /**
     * Holds the row version last read, inserted or written by this object; update and delete
     * compare it with the stored OPTIMIST_LOCK.
     */
    public long getOptimistLock(){
      return optimistLock;
    }
    /**
     * Changing this by hand changes the version that update and delete put in their WHERE clause,
     * so a value differing from the row's makes them find no row and throw
     * GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock){
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
    }
    /**
     * The 0 left here is what update and delete then match in their WHERE clauses, because they
     * bind optimistLock without looking at the null flag.
     */
    public void setNullOptimistLock(){
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
    }
    public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    private boolean optimistLockNull=true;
    public boolean isNullOptimistLock(){
      return optimistLockNull;
    }
    private boolean optimistLockModified=false;

    /** PERIODICIDAD: Java type String */
    private String periodicidad;
    public String getPeriodicidad(){
      if(periodicidad==null) return "";
      if(periodicidad.equals("null")) return "";
      return periodicidad;
    }
    public void setPeriodicidad(String _periodicidad){
      periodicidad=_periodicidad;
      periodicidadModified=true;
      periodicidadNull=periodicidad==null;
    }
    public void setNullPeriodicidad(){
      periodicidad=null;
      periodicidadModified=true;
      periodicidadNull=true;
    }
    private boolean periodicidadNull=true;
    public boolean isNullPeriodicidad(){
      return periodicidadNull;
    }
    private boolean periodicidadModified=false;

    /** FECHA_ENVIO: Java type String */
    private String fechaEnvio;
    /**
     * FECHA_ENVIO is held and bound as text, not as a date, so its format is whatever the caller
     * stores; loadResultSet reads it with getString.
     */
    public String getFechaEnvio(){
      if(fechaEnvio==null) return "";
      if(fechaEnvio.equals("null")) return "";
      return fechaEnvio;
    }
    public void setFechaEnvio(String _fechaEnvio){
      fechaEnvio=_fechaEnvio;
      fechaEnvioModified=true;
      fechaEnvioNull=fechaEnvio==null;
    }
    public void setNullFechaEnvio(){
      fechaEnvio=null;
      fechaEnvioModified=true;
      fechaEnvioNull=true;
    }
    private boolean fechaEnvioNull=true;
    public boolean isNullFechaEnvio(){
      return fechaEnvioNull;
    }
    private boolean fechaEnvioModified=false;

    /** SEPARADOR_DECIMALES: Java type String */
    private String separadorDecimales;
    public String getSeparadorDecimales(){
      if(separadorDecimales==null) return "";
      if(separadorDecimales.equals("null")) return "";
      return separadorDecimales;
    }
    public void setSeparadorDecimales(String _separadorDecimales){
      separadorDecimales=_separadorDecimales;
      separadorDecimalesModified=true;
      separadorDecimalesNull=separadorDecimales==null;
    }
    public void setNullSeparadorDecimales(){
      separadorDecimales=null;
      separadorDecimalesModified=true;
      separadorDecimalesNull=true;
    }
    private boolean separadorDecimalesNull=true;
    public boolean isNullSeparadorDecimales(){
      return separadorDecimalesNull;
    }
    private boolean separadorDecimalesModified=false;

    /** SEPARADOR_GRUPOS: Java type String */
    private String separadorGrupos;
    public String getSeparadorGrupos(){
      if(separadorGrupos==null) return "";
      if(separadorGrupos.equals("null")) return "";
      return separadorGrupos;
    }
    public void setSeparadorGrupos(String _separadorGrupos){
      separadorGrupos=_separadorGrupos;
      separadorGruposModified=true;
      separadorGruposNull=separadorGrupos==null;
    }
    public void setNullSeparadorGrupos(){
      separadorGrupos=null;
      separadorGruposModified=true;
      separadorGruposNull=true;
    }
    private boolean separadorGruposNull=true;
    public boolean isNullSeparadorGrupos(){
      return separadorGruposNull;
    }
    private boolean separadorGruposModified=false;

    /** CODE_FICHERO: Java type String */
    private String codeFichero;
    public String getCodeFichero(){
      if(codeFichero==null) return "";
      if(codeFichero.equals("null")) return "";
      return codeFichero;
    }
    public void setCodeFichero(String _codeFichero){
      codeFichero=_codeFichero;
      codeFicheroModified=true;
      codeFicheroNull=codeFichero==null;
    }
    public void setNullCodeFichero(){
      codeFichero=null;
      codeFicheroModified=true;
      codeFicheroNull=true;
    }
    private boolean codeFicheroNull=true;
    public boolean isNullCodeFichero(){
      return codeFicheroNull;
    }
    private boolean codeFicheroModified=false;

    /** PROCESO: Java type String */
    private String proceso;
    public String getProceso(){
      if(proceso==null) return "";
      if(proceso.equals("null")) return "";
      return proceso;
    }
    public void setProceso(String _proceso){
      proceso=_proceso;
      procesoModified=true;
      procesoNull=proceso==null;
    }
    public void setNullProceso(){
      proceso=null;
      procesoModified=true;
      procesoNull=true;
    }
    private boolean procesoNull=true;
    public boolean isNullProceso(){
      return procesoNull;
    }
    private boolean procesoModified=false;

    /**
     * Returns a copy of this object, with the same values and null flags;
     * every field of the copy is marked as modified.
     */
    public CenbdtConfigFicheros copy(){
      // Starting from a fresh instance means every flag begins null and unmodified; each pair
      // below then calls either the null setter or the value setter, and both raise the modified
      // flag.
      CenbdtConfigFicheros newObj=new CenbdtConfigFicheros();
      // Testing the null flag first keeps a null column null in the copy instead of turning it
      // into 0, false or an empty string through the getter.
      if(idFicheroNull) newObj.setNullIdFichero();
      else newObj.setIdFichero(getIdFichero());
      if(nombreFicheroNull) newObj.setNullNombreFichero();
      else newObj.setNombreFichero(getNombreFichero());
      if(extensionNull) newObj.setNullExtension();
      else newObj.setExtension(getExtension());
      if(envioFtpNull) newObj.setNullEnvioFtp();
      else newObj.setEnvioFtp(getEnvioFtp());
      if(rutaNull) newObj.setNullRuta();
      else newObj.setRuta(getRuta());
      if(nombreMaquinaNull) newObj.setNullNombreMaquina();
      else newObj.setNombreMaquina(getNombreMaquina());
      if(puertoFtpNull) newObj.setNullPuertoFtp();
      else newObj.setPuertoFtp(getPuertoFtp());
      if(usuarioAccesoNull) newObj.setNullUsuarioAcceso();
      else newObj.setUsuarioAcceso(getUsuarioAcceso());
      if(passwordAccesoNull) newObj.setNullPasswordAcceso();
      else newObj.setPasswordAcceso(getPasswordAcceso());
      if(numCamposNull) newObj.setNullNumCampos();
      else newObj.setNumCampos(getNumCampos());
      if(separadorCamposNull) newObj.setNullSeparadorCampos();
      else newObj.setSeparadorCampos(getSeparadorCampos());
      if(borrarFicheroOriginalNull) newObj.setNullBorrarFicheroOriginal();
      else newObj.setBorrarFicheroOriginal(getBorrarFicheroOriginal());
      if(renombrarFicheroOriginalNull) newObj.setNullRenombrarFicheroOriginal();
      else newObj.setRenombrarFicheroOriginal(getRenombrarFicheroOriginal());
      if(prefijoRenombrarNull) newObj.setNullPrefijoRenombrar();
      else newObj.setPrefijoRenombrar(getPrefijoRenombrar());
      if(sufijoRenombrarNull) newObj.setNullSufijoRenombrar();
      else newObj.setSufijoRenombrar(getSufijoRenombrar());
      // The copy receives the same Date reference, since setFecHorAct stores it without copying,
      // so changing that Date object affects both instances.
      if(fecHorActNull) newObj.setNullFecHorAct();
      else newObj.setFecHorAct(getFecHorAct());
      if(codUsuarioActNull) newObj.setNullCodUsuarioAct();
      else newObj.setCodUsuarioAct(getCodUsuarioAct());
      // The version is copied as well, so update or delete on the copy match the same row version
      // as the original.
      if(optimistLockNull) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());
      if(periodicidadNull) newObj.setNullPeriodicidad();
      else newObj.setPeriodicidad(getPeriodicidad());
      if(fechaEnvioNull) newObj.setNullFechaEnvio();
      else newObj.setFechaEnvio(getFechaEnvio());
      if(separadorDecimalesNull) newObj.setNullSeparadorDecimales();
      else newObj.setSeparadorDecimales(getSeparadorDecimales());
      if(separadorGruposNull) newObj.setNullSeparadorGrupos();
      else newObj.setSeparadorGrupos(getSeparadorGrupos());
      if(codeFicheroNull) newObj.setNullCodeFichero();
      else newObj.setCodeFichero(getCodeFichero());
      if(procesoNull) newObj.setNullProceso();
      else newObj.setProceso(getProceso());
      // Because every field is marked modified, insert on the copy writes all columns, ID_FICHERO
      // included; calling newId first gives the copy its own key, and without it the insert
      // carries the original's ID_FICHERO.
      return newObj;
    }
  
    /**
     * Lists 24 columns with OPTIMIST_LOCK last, after PROCESO; insertAll binds its parameters in
     * exactly this order, so a change to the column order here needs the same change there.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_CONFIG_FICHEROS(ID_FICHERO,NOMBRE_FICHERO,EXTENSION,ENVIO_FTP,RUTA,NOMBRE_MAQUINA,PUERTO_FTP,USUARIO_ACCESO,PASSWORD_ACCESO,NUM_CAMPOS,SEPARADOR_CAMPOS,BORRAR_FICHERO_ORIGINAL,RENOMBRAR_FICHERO_ORIGINAL,PREFIJO_RENOMBRAR,SUFIJO_RENOMBRAR,FEC_HOR_ACT,COD_USUARIO_ACT,PERIODICIDAD,FECHA_ENVIO,SEPARADOR_DECIMALES,SEPARADOR_GRUPOS,CODE_FICHERO,PROCESO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching on the version as well as the key means a row whose version has moved on since this
     * object last read or wrote it is not deleted, and delete throws instead.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDT_CONFIG_FICHEROS WHERE ID_FICHERO=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column of the single row with the given key; loadResultSet then reads each
     * column by name.
     */
    private static final String SQL_READ="SELECT * FROM CENBDT_CONFIG_FICHEROS WHERE ID_FICHERO=?";

    /**
     * Resets all the modification flags.
     */
    protected void resetModifiedFlags(){
      // Called after a successful insert, insertAll or update and at the end of loadResultSet, so
      // a later update sends only the columns changed afterwards.
      idFicheroModified=false;
      nombreFicheroModified=false;
      extensionModified=false;
      envioFtpModified=false;
      rutaModified=false;
      nombreMaquinaModified=false;
      puertoFtpModified=false;
      usuarioAccesoModified=false;
      passwordAccesoModified=false;
      numCamposModified=false;
      separadorCamposModified=false;
      borrarFicheroOriginalModified=false;
      renombrarFicheroOriginalModified=false;
      prefijoRenombrarModified=false;
      sufijoRenombrarModified=false;
      fecHorActModified=false;
      codUsuarioActModified=false;
      optimistLockModified=false;
      periodicidadModified=false;
      fechaEnvioModified=false;
      separadorDecimalesModified=false;
      separadorGruposModified=false;
      codeFicheroModified=false;
      procesoModified=false;
    }
    /**
     * Sets all the modification flags.
     */
    protected void setModifiedFlags(){
      // Called only by delete in this class, so after a delete every column counts as modified and
      // a following insert writes the object back in full.
      idFicheroModified=true;
      nombreFicheroModified=true;
      extensionModified=true;
      envioFtpModified=true;
      rutaModified=true;
      nombreMaquinaModified=true;
      puertoFtpModified=true;
      usuarioAccesoModified=true;
      passwordAccesoModified=true;
      numCamposModified=true;
      separadorCamposModified=true;
      borrarFicheroOriginalModified=true;
      renombrarFicheroOriginalModified=true;
      prefijoRenombrarModified=true;
      sufijoRenombrarModified=true;
      fecHorActModified=true;
      codUsuarioActModified=true;
      optimistLockModified=true;
      periodicidadModified=true;
      fechaEnvioModified=true;
      separadorDecimalesModified=true;
      separadorGruposModified=true;
      codeFicheroModified=true;
      procesoModified=true;
    }
  
    /**
     * Inserts the contents of this instance in the table CENBDT_CONFIG_FICHEROS.
     */
    public boolean insert(Connection _connection) throws SQLException{
      // The capacities only pre-size the buffers; StringBuffer grows past them when needed.
      StringBuffer strColumns=new StringBuffer(395);
      StringBuffer strValues=new StringBuffer(72);
      // cFirstTime is a space before the first column and a comma after it, so the lists read like
      // ' "ID_FICHERO","RUTA"' and ' ?,?' with no leading comma.
      char cFirstTime=' ';
      if(idFicheroModified){
        strColumns.append(cFirstTime);
        // Column names are wrapped in double quotes here, unlike in update and read. In standard
        // SQL an unquoted name folds to upper case, so these quoted upper-case names denote the
        // same columns.
        strColumns.append('"');
        strColumns.append("ID_FICHERO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(nombreFicheroModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("NOMBRE_FICHERO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(extensionModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("EXTENSION");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(envioFtpModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ENVIO_FTP");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(rutaModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("RUTA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(nombreMaquinaModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("NOMBRE_MAQUINA");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(puertoFtpModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PUERTO_FTP");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(usuarioAccesoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("USUARIO_ACCESO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(passwordAccesoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PASSWORD_ACCESO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(numCamposModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("NUM_CAMPOS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(separadorCamposModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("SEPARADOR_CAMPOS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(borrarFicheroOriginalModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("BORRAR_FICHERO_ORIGINAL");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(renombrarFicheroOriginalModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("RENOMBRAR_FICHERO_ORIGINAL");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(prefijoRenombrarModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PREFIJO_RENOMBRAR");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(sufijoRenombrarModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("SUFIJO_RENOMBRAR");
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
      if(codUsuarioActModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("COD_USUARIO_ACT");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(periodicidadModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PERIODICIDAD");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(fechaEnvioModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FECHA_ENVIO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(separadorDecimalesModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("SEPARADOR_DECIMALES");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(separadorGruposModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("SEPARADOR_GRUPOS");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(codeFicheroModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CODE_FICHERO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if(procesoModified){
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("PROCESO");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }

        // OPTIMIST_LOCK is appended on every call outside any flag check, so the statement always
        // has a column; with nothing modified it becomes INSERT INTO CENBDT_CONFIG_FICHEROS(
        // "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';      
      // 46 is the fixed text: 35 characters for the INSERT prefix with its opening parenthesis, 10
      // for ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENBDT_CONFIG_FICHEROS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps=null;
      // iIndex walks the placeholders in the order the column list was built; both passes test the
      // same flags in the same sequence, which keeps each value bound to its own column.
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(strSentence.toString());
        if(idFicheroModified){
          if(idFicheroNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex,idFichero);
          iIndex++;
        }
        if(nombreFicheroModified){
          if(nombreFicheroNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,nombreFichero);
          iIndex++;
        }
        if(extensionModified){
          if(extensionNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,extension);
          iIndex++;
        }
        // Booleans are bound as the integer 1 or 0, and a null one as SQL NULL typed NUMERIC.
        if(envioFtpModified){
          if(envioFtpNull) ps.setNull(iIndex,Types.NUMERIC);
          else if(envioFtp) ps.setInt(iIndex,1);
          else ps.setInt(iIndex,0);
          iIndex++;
        }
        if(rutaModified){
          if(rutaNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,ruta);
          iIndex++;
        }
        if(nombreMaquinaModified){
          if(nombreMaquinaNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,nombreMaquina);
          iIndex++;
        }
        if(puertoFtpModified){
          if(puertoFtpNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex,puertoFtp);
          iIndex++;
        }
        if(usuarioAccesoModified){
          if(usuarioAccesoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,usuarioAcceso);
          iIndex++;
        }
        if(passwordAccesoModified){
          if(passwordAccesoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,passwordAcceso);
          iIndex++;
        }
        if(numCamposModified){
          if(numCamposNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex,numCampos);
          iIndex++;
        }
        if(separadorCamposModified){
          if(separadorCamposNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,separadorCampos);
          iIndex++;
        }
        if(borrarFicheroOriginalModified){
          if(borrarFicheroOriginalNull) ps.setNull(iIndex,Types.NUMERIC);
          else if(borrarFicheroOriginal) ps.setInt(iIndex,1);
          else ps.setInt(iIndex,0);
          iIndex++;
        }
        if(renombrarFicheroOriginalModified){
          if(renombrarFicheroOriginalNull) ps.setNull(iIndex,Types.NUMERIC);
          else if(renombrarFicheroOriginal) ps.setInt(iIndex,1);
          else ps.setInt(iIndex,0);
          iIndex++;
        }
        if(prefijoRenombrarModified){
          if(prefijoRenombrarNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,prefijoRenombrar);
          iIndex++;
        }
        if(sufijoRenombrarModified){
          if(sufijoRenombrarNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,sufijoRenombrar);
          iIndex++;
        }
        if(fecHorActModified){
          // The java.sql.Date is widened to a Timestamp from its milliseconds, so any time of day
          // it holds is passed to the driver; a null uses Types.DATE.
          if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
          else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if(codUsuarioActModified){
          if(codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,codUsuarioAct);
          iIndex++;
        }
        if(periodicidadModified){
          if(periodicidadNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,periodicidad);
          iIndex++;
        }
        if(fechaEnvioModified){
          if(fechaEnvioNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,fechaEnvio);
          iIndex++;
        }
        if(separadorDecimalesModified){
          if(separadorDecimalesNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,separadorDecimales);
          iIndex++;
        }
        if(separadorGruposModified){
          if(separadorGruposNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,separadorGrupos);
          iIndex++;
        }
        if(codeFicheroModified){
          if(codeFicheroNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,codeFichero);
          iIndex++;
        }
        if(procesoModified){
          if(procesoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex,proceso);
          iIndex++;
        }
        // The last placeholder is OPTIMIST_LOCK, always bound to 1, so a new row starts at version
        // 1 whatever optimistLock held.
        ps.setLong(iIndex,1);
        // This runs before executeUpdate, so if the statement throws, the object already holds
        // version 1 and its modified flags stay raised, with OPTIMIST_LOCK now among them.
        setOptimistLock(1);
        ps.executeUpdate();
      }finally{
        // The statement is closed whether executeUpdate succeeded or threw.
        if(ps!=null)ps.close();
      }
      // Reached only after executeUpdate returns, so a failed insert keeps the flags and can be
      // retried with the same column set.
      resetModifiedFlags();
      // Returns true on every path that does not throw; a failure surfaces only as SQLException.
      return true;
    }
  
    /**
     * Inserts the contents of this instance in the table CENBDT_CONFIG_FICHEROS.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
      // Unlike insert, every column is written whatever the modified flags say, so columns never
      // set go in as SQL NULL rather than being left out of the statement.
      PreparedStatement ps=null;
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(SQL_INSERT_ALL);
        if(idFicheroNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,idFichero);
        iIndex++;
        if(nombreFicheroNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,nombreFichero);
        iIndex++;
        if(extensionNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,extension);
        iIndex++;
        // Same 1 or 0 encoding as in insert, written with a conditional expression.
        if(envioFtpNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setInt(iIndex,envioFtp?1:0);
        iIndex++;
        if(rutaNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,ruta);
        iIndex++;
        if(nombreMaquinaNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,nombreMaquina);
        iIndex++;
        if(puertoFtpNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,puertoFtp);
        iIndex++;
        if(usuarioAccesoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,usuarioAcceso);
        iIndex++;
        if(passwordAccesoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,passwordAcceso);
        iIndex++;
        if(numCamposNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex,numCampos);
        iIndex++;
        if(separadorCamposNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,separadorCampos);
        iIndex++;
        if(borrarFicheroOriginalNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setInt(iIndex,borrarFicheroOriginal?1:0);
        iIndex++;
        if(renombrarFicheroOriginalNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setInt(iIndex,renombrarFicheroOriginal?1:0);
        iIndex++;
        if(prefijoRenombrarNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,prefijoRenombrar);
        iIndex++;
        if(sufijoRenombrarNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,sufijoRenombrar);
        iIndex++;
        if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        iIndex++;
        if(codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,codUsuarioAct);
        iIndex++;
        if(periodicidadNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,periodicidad);
        iIndex++;
        if(fechaEnvioNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,fechaEnvio);
        iIndex++;
        if(separadorDecimalesNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,separadorDecimales);
        iIndex++;
        if(separadorGruposNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,separadorGrupos);
        iIndex++;
        if(codeFicheroNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,codeFichero);
        iIndex++;
        if(procesoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex,proceso);
        iIndex++;
        // After 23 increments iIndex is 24, the OPTIMIST_LOCK placeholder, which is always bound
        // to 1.
        ps.setLong(iIndex,1);
        setOptimistLock(1);
        ps.executeUpdate();
      }finally{
        if(ps!=null)ps.close();
      }
      // Clears the flags only after success, so an object written by insertAll then behaves like
      // one read from the database.
      resetModifiedFlags();
      return true;
    }
    /**
     * Updates the table CENBDT_CONFIG_FICHEROS with the contents of this instance.
     */
    public boolean update(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException{
      // 443 only pre-sizes the buffer; the SET list grows as needed.
      StringBuffer strSet=new StringBuffer(443);
      char cFirstTime=' ';
      // Raised only by data columns, not by OPTIMIST_LOCK, so with no modified field no statement
      // runs, the version is not bumped, and the method still returns true.
      boolean hasColumnToUpdate=false;
      // Initialised to 1 but overwritten before use whenever a statement is built.
      long lNextOptimistLock=1;
      if(idFicheroModified){
        strSet.append(cFirstTime);
        strSet.append("ID_FICHERO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(nombreFicheroModified){
        strSet.append(cFirstTime);
        strSet.append("NOMBRE_FICHERO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(extensionModified){
        strSet.append(cFirstTime);
        strSet.append("EXTENSION");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(envioFtpModified){
        strSet.append(cFirstTime);
        strSet.append("ENVIO_FTP");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(rutaModified){
        strSet.append(cFirstTime);
        strSet.append("RUTA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(nombreMaquinaModified){
        strSet.append(cFirstTime);
        strSet.append("NOMBRE_MAQUINA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(puertoFtpModified){
        strSet.append(cFirstTime);
        strSet.append("PUERTO_FTP");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(usuarioAccesoModified){
        strSet.append(cFirstTime);
        strSet.append("USUARIO_ACCESO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(passwordAccesoModified){
        strSet.append(cFirstTime);
        strSet.append("PASSWORD_ACCESO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(numCamposModified){
        strSet.append(cFirstTime);
        strSet.append("NUM_CAMPOS");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(separadorCamposModified){
        strSet.append(cFirstTime);
        strSet.append("SEPARADOR_CAMPOS");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(borrarFicheroOriginalModified){
        strSet.append(cFirstTime);
        strSet.append("BORRAR_FICHERO_ORIGINAL");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(renombrarFicheroOriginalModified){
        strSet.append(cFirstTime);
        strSet.append("RENOMBRAR_FICHERO_ORIGINAL");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(prefijoRenombrarModified){
        strSet.append(cFirstTime);
        strSet.append("PREFIJO_RENOMBRAR");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(sufijoRenombrarModified){
        strSet.append(cFirstTime);
        strSet.append("SUFIJO_RENOMBRAR");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(fecHorActModified){
        strSet.append(cFirstTime);
        strSet.append("FEC_HOR_ACT");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(codUsuarioActModified){
        strSet.append(cFirstTime);
        strSet.append("COD_USUARIO_ACT");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(periodicidadModified){
        strSet.append(cFirstTime);
        strSet.append("PERIODICIDAD");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(fechaEnvioModified){
        strSet.append(cFirstTime);
        strSet.append("FECHA_ENVIO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(separadorDecimalesModified){
        strSet.append(cFirstTime);
        strSet.append("SEPARADOR_DECIMALES");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(separadorGruposModified){
        strSet.append(cFirstTime);
        strSet.append("SEPARADOR_GRUPOS");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(codeFicheroModified){
        strSet.append(cFirstTime);
        strSet.append("CODE_FICHERO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if(procesoModified){
        strSet.append(cFirstTime);
        strSet.append("PROCESO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      // OPTIMIST_LOCK is always the last SET item, placed just ahead of the two WHERE parameters.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if(hasColumnToUpdate){
        // 73 is the fixed text: 34 characters for "UPDATE CENBDT_CONFIG_FICHEROS SET " and 39 for
        // the WHERE clause.
        StringBuffer strSentence=new StringBuffer(73+strSet.length());
        strSentence.append("UPDATE CENBDT_CONFIG_FICHEROS SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_FICHERO=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate=null;
        int iIndex=1;
        try{
          // Parameters are bound in the order the SET list was built: modified columns first, then
          // the new version, the key and the old version.
          psUpdate=_connection.prepareStatement(strSentence.toString());
          if(idFicheroModified){
            if(idFicheroNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex,idFichero);
            iIndex++;
          }
          if(nombreFicheroModified){
            if(nombreFicheroNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,nombreFichero);
            iIndex++;
          }
          if(extensionModified){
            if(extensionNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,extension);
            iIndex++;
          }
          if(envioFtpModified){
            if(envioFtpNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else if(envioFtp) psUpdate.setInt(iIndex,1);
            else psUpdate.setInt(iIndex,0);
            iIndex++;
          }
          if(rutaModified){
            if(rutaNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,ruta);
            iIndex++;
          }
          if(nombreMaquinaModified){
            if(nombreMaquinaNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,nombreMaquina);
            iIndex++;
          }
          if(puertoFtpModified){
            if(puertoFtpNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex,puertoFtp);
            iIndex++;
          }
          if(usuarioAccesoModified){
            if(usuarioAccesoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,usuarioAcceso);
            iIndex++;
          }
          if(passwordAccesoModified){
            if(passwordAccesoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,passwordAcceso);
            iIndex++;
          }
          if(numCamposModified){
            if(numCamposNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex,numCampos);
            iIndex++;
          }
          if(separadorCamposModified){
            if(separadorCamposNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,separadorCampos);
            iIndex++;
          }
          if(borrarFicheroOriginalModified){
            if(borrarFicheroOriginalNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else if(borrarFicheroOriginal) psUpdate.setInt(iIndex,1);
            else psUpdate.setInt(iIndex,0);
            iIndex++;
          }
          if(renombrarFicheroOriginalModified){
            if(renombrarFicheroOriginalNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else if(renombrarFicheroOriginal) psUpdate.setInt(iIndex,1);
            else psUpdate.setInt(iIndex,0);
            iIndex++;
          }
          if(prefijoRenombrarModified){
            if(prefijoRenombrarNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,prefijoRenombrar);
            iIndex++;
          }
          if(sufijoRenombrarModified){
            if(sufijoRenombrarNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,sufijoRenombrar);
            iIndex++;
          }
          if(fecHorActModified){
            if(fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
            else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
            iIndex++;
          }
          if(codUsuarioActModified){
            if(codUsuarioActNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,codUsuarioAct);
            iIndex++;
          }
          if(periodicidadModified){
            if(periodicidadNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,periodicidad);
            iIndex++;
          }
          if(fechaEnvioModified){
            if(fechaEnvioNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,fechaEnvio);
            iIndex++;
          }
          if(separadorDecimalesModified){
            if(separadorDecimalesNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,separadorDecimales);
            iIndex++;
          }
          if(separadorGruposModified){
            if(separadorGruposNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,separadorGrupos);
            iIndex++;
          }
          if(codeFicheroModified){
            if(codeFicheroNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,codeFichero);
            iIndex++;
          }
          if(procesoModified){
            if(procesoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex,proceso);
            iIndex++;
          }
          // The version cycles from 1 to 99: a held version of 5 writes 6, while 99 or more wraps
          // to 1, and 0 becomes 1.
          if(optimistLock<99)lNextOptimistLock=optimistLock+1;
          else lNextOptimistLock=1;
          psUpdate.setLong(iIndex,lNextOptimistLock);
          iIndex++;
          // The key bound here is the current idFichero, so if setIdFichero changed it, the WHERE
          // clause matches the new value rather than the key the row was loaded with.
          psUpdate.setLong(iIndex,idFichero);
          iIndex++;
          // The WHERE clause compares against the version held before the increment, so if another
          // writer has already bumped the row, this matches nothing.
          psUpdate.setLong(iIndex,optimistLock);
          // Zero affected rows, from a stale version or a missing key, becomes
          // GcgcCorruptedRegisterException; the finally block still closes the statement, and the
          // held version and flags stay unchanged.
          if(psUpdate.executeUpdate()==0)
             throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_FICHEROS");
        }finally{
          if(psUpdate!=null) psUpdate.close();
        }
        // The new version is stored only after success, so this object can update again without
        // reloading; setOptimistLock raises a modified flag that the next line clears.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
      }
      return true;
    }
  
    /**
     * Deletes the row from the table CENBDT_CONFIG_FICHEROS with the contents of this instance.
     */
    public boolean delete(Connection _connection) throws SQLException,
                                                         GcgcCorruptedRegisterException{
      PreparedStatement ps=null;
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(SQL_DELETE);
        // Only the key and the held version are bound, with no null-flag checks, so a null key or
        // version is bound as 0.
        ps.setLong(iIndex,idFichero);
        iIndex++;
        ps.setLong(iIndex,optimistLock);
        // No affected row means the key is missing or the version differs, and the exception stops
        // the flags from being raised.
        if(ps.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_FICHEROS");
      }finally{
        if(ps!=null)ps.close();
      }
      // The field values are kept and every flag is raised, so insert can write the same data back
      // as a new row.
      setModifiedFlags();
      return true;
    }

    /**
     * Returns the contents of the row from the table CENBDT_CONFIG_FICHEROS with the PK passed as parameter in a new instance.
     */
    public static CenbdtConfigFicheros read(Connection _connection,
                                            long _idFichero) throws SQLException{
      CenbdtConfigFicheros refCenbdtConfigFicheros=new CenbdtConfigFicheros();
      PreparedStatement ps=null;
      int iIndex=1;
      // The key is the only parameter, at index 1.
      ps=_connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idFichero);
      iIndex++;
      ResultSet rs=ps.executeQuery();
      // Only the first row is read; with ID_FICHERO as the primary key there is at most one.
      if(rs.next()){
        refCenbdtConfigFicheros.loadResultSet(rs);
      }else refCenbdtConfigFicheros=null;
      // Closing the statement also closes its ResultSet, as JDBC specifies.
      ps.close();
      // Null when no row has the key; otherwise a loaded instance whose modified flags are all
      // cleared.
      return refCenbdtConfigFicheros;
    }
    /**
     * Sets the contents of the fields for this instance with the state of the row under the ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
      // Each wasNull call must directly follow the getter for the same column, because it reports
      // on the most recently read value; adding a read between a pair would set the wrong null
      // flag.
      idFichero=_rs.getLong("ID_FICHERO");
      idFicheroNull=_rs.wasNull();
      nombreFichero=_rs.getString("NOMBRE_FICHERO");
      nombreFicheroNull=_rs.wasNull();
      extension=_rs.getString("EXTENSION");
      extensionNull=_rs.wasNull();
      // getBoolean turns the 1 or 0 written by insert back into true or false; a null column gives
      // false with the null flag set.
      envioFtp=_rs.getBoolean("ENVIO_FTP");
      envioFtpNull=_rs.wasNull();
      ruta=_rs.getString("RUTA");
      rutaNull=_rs.wasNull();
      nombreMaquina=_rs.getString("NOMBRE_MAQUINA");
      nombreMaquinaNull=_rs.wasNull();
      puertoFtp=_rs.getLong("PUERTO_FTP");
      puertoFtpNull=_rs.wasNull();
      usuarioAcceso=_rs.getString("USUARIO_ACCESO");
      usuarioAccesoNull=_rs.wasNull();
      passwordAcceso=_rs.getString("PASSWORD_ACCESO");
      passwordAccesoNull=_rs.wasNull();
      numCampos=_rs.getLong("NUM_CAMPOS");
      numCamposNull=_rs.wasNull();
      separadorCampos=_rs.getString("SEPARADOR_CAMPOS");
      separadorCamposNull=_rs.wasNull();
      borrarFicheroOriginal=_rs.getBoolean("BORRAR_FICHERO_ORIGINAL");
      borrarFicheroOriginalNull=_rs.wasNull();
      renombrarFicheroOriginal=_rs.getBoolean("RENOMBRAR_FICHERO_ORIGINAL");
      renombrarFicheroOriginalNull=_rs.wasNull();
      prefijoRenombrar=_rs.getString("PREFIJO_RENOMBRAR");
      prefijoRenombrarNull=_rs.wasNull();
      sufijoRenombrar=_rs.getString("SUFIJO_RENOMBRAR");
      sufijoRenombrarNull=_rs.wasNull();
      // When the column has a value it is read twice, and a new Date is built from its
      // milliseconds so this object does not share the driver's instance; wasNull below reports on
      // the last read.
      if(_rs.getDate("FEC_HOR_ACT")!=null)fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else fecHorAct=null;
      fecHorActNull=_rs.wasNull();
      codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull=_rs.wasNull();
      // The version read here is what a later update or delete from this object matches in its
      // WHERE clause.
      optimistLock=_rs.getLong("OPTIMIST_LOCK");
      optimistLockNull=_rs.wasNull();
      periodicidad=_rs.getString("PERIODICIDAD");
      periodicidadNull=_rs.wasNull();
      fechaEnvio=_rs.getString("FECHA_ENVIO");
      fechaEnvioNull=_rs.wasNull();
      separadorDecimales=_rs.getString("SEPARADOR_DECIMALES");
      separadorDecimalesNull=_rs.wasNull();
      separadorGrupos=_rs.getString("SEPARADOR_GRUPOS");
      separadorGruposNull=_rs.wasNull();
      codeFichero=_rs.getString("CODE_FICHERO");
      codeFicheroNull=_rs.wasNull();
      proceso=_rs.getString("PROCESO");
      procesoNull=_rs.wasNull();
      // Clearing the flags last means a freshly loaded object sends nothing on update until a
      // setter runs.
      resetModifiedFlags();
    }

    /**
     * Returns the contents of the rows from the table CENBDT_CONFIG_FICHEROS that satisfies _where.
     */
    public static Vector search(Connection _connection,
                                String _where,
                                String _sort) throws SQLException{
      // _where and _sort are pasted into the SQL text as given, so they are fragments such as
      // ENVIO_FTP=1 and ID_FICHERO DESC; a null or blank value leaves its clause out.
      String query="SELECT * FROM CENBDT_CONFIG_FICHEROS ";
      if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
      // Example: _where "ENVIO_FTP=1" with _sort "ID_FICHERO" gives SELECT * FROM
      // CENBDT_CONFIG_FICHEROS WHERE ENVIO_FTP=1  ORDER BY ID_FICHERO.
      if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+ _sort + " ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // Every matching row is loaded into memory before returning; searchIterator instead loads
      // one row per call to next.
      Vector myCenbdtConfigFicheroses=new Vector();
      while(ls_rs.next()){
        CenbdtConfigFicheros myCenbdtConfigFicheros=new CenbdtConfigFicheros();
        myCenbdtConfigFicheros.loadResultSet(ls_rs);
        myCenbdtConfigFicheroses.addElement(myCenbdtConfigFicheros);
      }
      // The result set and statement are released here; any earlier SQLException propagates to the
      // caller.
      ls_rs.close();
      myStatement.close();
      return myCenbdtConfigFicheroses;
    }
  
    /**
     * Returns the contents of the rows from the table CENBDT_CONFIG_FICHEROS that satisfies _where.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort) throws SQLException{
      String query="SELECT * FROM CENBDT_CONFIG_FICHEROS ";
      if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
      if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+ _sort + " ";
      // The statement and result set stay open after this method returns; the caller releases them
      // through the iterator's close.
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // The iterator constructor already moves to the first row, so an empty result is known
      // before the caller's first hasNext.
      ISQLIterator itCenbdtConfigFicheroses=new SQLIterator(ls_rs);
      return itCenbdtConfigFicheroses;
    }
  
    /**
     * Returns the count of rows from the table CENBDT_CONFIG_FICHEROS that satisfies _where.
     */
    public static long countByCriteria(Connection _connection,
                                          String _where) throws SQLException{
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_FICHEROS ";
      if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // COUNT(*) without GROUP BY always yields exactly one row, so the result of next is not
      // checked; no match gives 0.
      ls_rs.next();
      long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
    }
    /**
     * Returns an aggregation for a column for the rows that satisfies _where.
     */
    private static double sumByCriteria(Connection _connection,
                                          String _where,
                                          String _columnName) throws SQLException{
      // _columnName is spliced into SUM(...) as text; the public sum methods pass only fixed
      // column names of this table.
      String query="SELECT SUM(" +_columnName + ") AS SUMATORY FROM CENBDT_CONFIG_FICHEROS ";
      if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      // When no row matches, SUM yields SQL NULL and getDouble returns 0, so callers get 0.0 both
      // for an empty match and for a true zero sum.
      double ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
    }

    /**
     * Returns an aggregation for a column for the rows that satisfies _where.
     */
    private static Object functionByCriteria(Connection _connection,
                                          String _where,
                                          String _columnName,
                                          String _function
                                         ) throws SQLException{
      // Both _function and _columnName are inserted as text; maxByCriteria and minByCriteria pass
      // MAX and MIN, and _where follows the same rules as in search.
      String query="SELECT " + _function + "(" +_columnName + ") AS CALCULATION FROM CENBDT_CONFIG_FICHEROS ";
      if(_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Object obj_result=null;
      // obj_result stays null when no row comes back; when a row comes back but the aggregate is
      // SQL NULL, getObject also returns null.
      if(ls_rs.next()){
        obj_result=ls_rs.getObject("CALCULATION");
        // A numeric result returned as BigDecimal becomes Double, and a Timestamp becomes a
        // java.sql.Date with the same milliseconds; other types pass through unchanged. Example: a
        // MAX of NUM_CAMPOS returned as BigDecimal 12 comes back as Double 12.0.
        if(obj_result instanceof BigDecimal) obj_result=new Double(((BigDecimal)obj_result).doubleValue());
        else if(obj_result instanceof Timestamp) obj_result=new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
    }
    /**
     * Returns an aggregation for a column for the rows that satisfies _where.
     */
    public static Object maxByCriteria(Connection _connection,
                                          String _where, 
                                          String _columnName
                                         ) throws SQLException{
      // _columnName may be any column of the table; the returned object's type depends on the
      // driver and on the conversions in functionByCriteria.
      return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Same as maxByCriteria but with MIN, and subject to the same result conversions.
     */
    public static Object minByCriteria(Connection _connection,
                                          String _where, 
                                          String _columnName
                                         ) throws SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the next value of the CENBDT_SEQ_CFG_FICHEROS sequence from the default generator,
     * passing this class's name, and stores it through setIdFichero, so the key is marked modified
     * for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
      setIdFichero(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CFG_FICHEROS",this.getClass().getName(), _connection));
    }
    /**
     * Borrows a connection from Pool for the lookup and always hands it back in the finally block,
     * even when the sequence call throws.
     */
    public void newId() throws SQLException{
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try{
        conn=refPool.getConnection();
        newId(conn);
      }finally{
        if(conn!=null)refPool.freeConnection(conn);
      }
    }
    /**
     * Wraps an open ResultSet and reads one row ahead, so hasNext answers from memory without a
     * database call.
     */
    protected static class SQLIterator implements ISQLIterator {
      /**
       * rs is the cursor that next advances and close releases.
       */
      ResultSet rs;
      /**
       * ne records whether rs is positioned on a row not yet returned.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException {
        rs = _rs;
        // Advancing here means an empty result makes hasNext false from the start.
        ne = rs.next();
      }

      public boolean hasNext() throws SQLException { return ne; }

      public Object next() throws SQLException {
        if(hasNext()) {
          CenbdtConfigFicheros myCenbdtConfigFicheros = new CenbdtConfigFicheros();
          // The row is loaded before the cursor moves, since loadResultSet reads the row the
          // cursor is currently on.
          myCenbdtConfigFicheros.loadResultSet(rs);
          // Looks ahead to the following row, so the next hasNext call is already answered.
          ne = rs.next();
          return myCenbdtConfigFicheros;
        }
        // Calling next after the last row throws NoSuchElementException rather than returning
        // null.
        throw new NoSuchElementException();
      }
      public void close() throws SQLException {
         // The statement is fetched from the result set before anything is closed; closing it also
         // closes rs under JDBC, so the rs.close that follows acts on an already closed set, which
         // JDBC treats as a no-op.
         rs.getStatement().close();
         rs.close();
      }
    }  
}
