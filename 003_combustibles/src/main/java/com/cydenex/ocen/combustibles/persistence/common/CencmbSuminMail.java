/*
 * Maps one row of table CENCMB_SUMIN_MAIL onto an object and runs its inserts, updates, deletes,
 * reads, searches and aggregate queries over JDBC. Each column has a value field plus a Null flag
 * and a Modified flag; setters raise both flags, and insert and update build SQL from only the
 * columns whose Modified flag is set, then clear every flag once the statement succeeds.
 * OPTIMIST_LOCK is an optimistic-lock counter: inserts start it at 1, each update moves it from 1
 * up to 99 and back to 1, and update and delete match the row on both N_SUMIN_MAIL and the lock
 * value held in memory, failing when no row matches. Static search methods build a CencmbSuminMail
 * from each result row with loadResultSet, and the nested iterator does the same lazily, one row
 * at a time.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Represents table CENCMB_SUMIN_MAIL
 */
public class CencmbSuminMail
{
  /**
   * Names all 18 columns in the order insertAll binds its parameters, with OPTIMIST_LOCK last, so
   * adding or reordering a column means changing both this text and insertAll.
   */
  private static final String SQL_INSERT_ALL =
            "INSERT INTO CENCMB_SUMIN_MAIL(N_SUMIN_MAIL,N_USUARIO,FEC_HOR_ACT,DIR_EMAIL,N_SUMIN,COD_CENTRAL,RENOMINAR,INFORME_LINEAS_ERM,NOMINAR,PROGRAMAR,REPROGRAMAR,N_UNIDAD_SUMIN_AGRUP,NOMBRE,ID_CORREO_ELECTRONICO,ENVIAR,AVISO_REGULARIZACION,CALCULADO_CP_CENTRAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches on the key and the lock value together, so a row whose lock was moved on by another
   * update is not deleted and the delete reports zero rows.
   */
  private static final String SQL_DELETE =
            "DELETE FROM CENCMB_SUMIN_MAIL WHERE N_SUMIN_MAIL=? AND OPTIMIST_LOCK=?";
  /**
   * Fetches at most one row because N_SUMIN_MAIL is the primary key.
   */
  private static final String SQL_READ =
            "SELECT * FROM CENCMB_SUMIN_MAIL WHERE N_SUMIN_MAIL=?";

  /**
   * Each column keeps three fields: the value, a Null flag that starts true, and a Modified flag
   * that starts false; a new object therefore reads as all-null and unmodified until a setter
   * runs.
   */
  private long nSuminMail;
  private boolean nSuminMailNull = true;
  private boolean nSuminMailModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Kept in memory so update and delete can match the row they expect; insert, insertAll and
   * update overwrite it after they run.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * May hold null when the column is null; the getter hides null and the literal text "null"
   * behind an empty string, so use isNullDirEmail to tell them apart.
   */
  private String dirEmail;
  private boolean dirEmailNull = true;
  private boolean dirEmailModified = false;
  private long nSumin;
  private boolean nSuminNull = true;
  private boolean nSuminModified = false;
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;
  /**
   * Boolean columns are written as the integers 1 and 0 and read back with getBoolean, so a stored
   * 0 reads as false and any other stored number as true.
   */
  private boolean renominar;
  private boolean renominarNull = true;
  private boolean renominarModified = false;
  private boolean informeLineasErm;
  private boolean informeLineasErmNull = true;
  private boolean informeLineasErmModified = false;
  private boolean nominar;
  private boolean nominarNull = true;
  private boolean nominarModified = false;
  private boolean programar;
  private boolean programarNull = true;
  private boolean programarModified = false;
  private boolean reprogramar;
  private boolean reprogramarNull = true;
  private boolean reprogramarModified = false;
  private long nUnidadSuminAgrup;
  private boolean nUnidadSuminAgrupNull = true;
  private boolean nUnidadSuminAgrupModified = false;
  private String nombre;
  private boolean nombreNull = true;
  private boolean nombreModified = false;
  private long idCorreoElectronico;
  private boolean idCorreoElectronicoNull = true;
  private boolean idCorreoElectronicoModified = false;
  private boolean enviar;
  private boolean enviarNull = true;
  private boolean enviarModified = false;
  private boolean avisoRegularizacion;
  private boolean avisoRegularizacionNull = true;
  private boolean avisoRegularizacionModified = false;
  private boolean calculadoCpCentral;
  private boolean calculadoCpCentralNull = true;
  private boolean calculadoCpCentralModified = false;

  /**
   *
   * Field at position 0
   *   Native table id "N_SUMIN_MAIL"
   *   Is PrimaryKey
   */
  public long getNSuminMail() {
      return nSuminMail;
  }
  /**
   * Any key set here is written by insert only because its Modified flag is raised; update also
   * uses this in-memory key in its WHERE clause.
   */
  public void setNSuminMail( long _nSuminMail ) {
      nSuminMail = _nSuminMail;
      nSuminMailModified = true;
      nSuminMailNull = false;
  }
  /**
   * Zero goes into the value as a placeholder; the Null flag is what makes insert and update bind
   * SQL NULL.
   */
  public void setNullNSuminMail() {
      nSuminMail = 0;
      nSuminMailModified = true;
      nSuminMailNull = true;
  }
  /**
   * Calcula la suma de todos los N_SUMIN_MAIL de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumNSuminMail( Connection _connection,
          String _where )
      throws SQLException {
      // Delegates to sumByCriteria, which adds up the column over the rows that match the caller's
      // WHERE fragment; with no matching rows the result is 0.
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "N_SUMIN_MAIL" );
  }
  public boolean isNullNSuminMail() {
      return nSuminMailNull;
  }
  /**
   *
   * Field at position 1
   *   Native table id "N_USUARIO"
   *   Is Nullable
   */
  public long getNUsuario() {
      return nUsuario;
  }
  /**
   * Every primitive setter follows this pattern: store the value, mark it modified, and clear the
   * Null flag, so the next insert or update writes it.
   */
  public void setNUsuario( long _nUsuario ) {
      nUsuario = _nUsuario;
      nUsuarioModified = true;
      nUsuarioNull = false;
  }
  public void setNullNUsuario() {
      nUsuario = 0;
      nUsuarioModified = true;
      nUsuarioNull = true;
  }
  /**
   * Calcula la suma de todos los N_USUARIO de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumNUsuario( Connection _connection, String _where )
                             throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where, "N_USUARIO" );
  }
  public boolean isNullNUsuario() {
      return nUsuarioNull;
  }
  /**
   *
   * Field at position 2
   *   Native table id "FEC_HOR_ACT"
   *   Is Nullable
   */
  public java.sql.Date getFecHorAct() {
      return fecHorAct;
  }
  /**
   * Passing null is allowed and has the same effect as setNullFecHorAct; insert and update then
   * bind a DATE null instead of stamping the current date.
   */
  public void setFecHorAct( java.sql.Date _fecHorAct ) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct==null);
  }
  /**
   * Same as setFecHorAct.
   */
  public void setFecHorActExtended( java.sql.Date _fecHorAct ) {
      // Identical body to setFecHorAct: it stores the reference, marks it modified and derives the
      // Null flag from whether the value is null.
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct==null);
  }
  public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
  }
  public boolean isNullFecHorAct() {
      return fecHorActNull;
  }
  /**
   *
   * Field at position 3
   *   Native table id "OPTIMIST_LOCK"
   *   Is Nullable
   *   Is Optimistic Lock
   */
  public long getOptimistLock() {
      return optimistLock;
  }
  /**
   * Calling this before insert has no lasting effect, because insert and insertAll always write 1
   * and reset this field to 1.
   */
  public void setOptimistLock( long _optimistLock ) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
  }
  public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
  }
  /**
   * Calcula la suma de todos los OPTIMIST_LOCK de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumOptimistLock( Connection _connection,
          String _where )
      throws SQLException {
      // Sums the lock counters over matching rows; each counter lies between 1 and 99 for rows
      // written by the insert and update methods here.
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "OPTIMIST_LOCK" );
  }
  public boolean isNullOptimistLock() {
      return optimistLockNull;
  }
  /**
   *
   * Field at position 4
   *   Native table id "DIR_EMAIL"
   *   Is Nullable
   */
  public String getDirEmail() {
      // Maps both a Java null and the four-character string "null" to an empty string; the raw
      // field is still used when binding, so a stored "null" string is written back unchanged.
      if ( dirEmail==null )
          return "";
      if ( dirEmail.equals("null") )
          return "";
      return dirEmail;
  }
  public void setDirEmail( String _dirEmail ) {
      dirEmail = _dirEmail;
      dirEmailModified = true;
      // Unlike the primitive setters, the Null flag here comes from the argument, so
      // setDirEmail(null) marks the column both modified and null.
      dirEmailNull = (dirEmail==null);
  }
  public void setNullDirEmail() {
      dirEmail = null;
      dirEmailModified = true;
      dirEmailNull = true;
  }
  public boolean isNullDirEmail() {
      return dirEmailNull;
  }
  /**
   *
   * Field at position 5
   *   Native table id "N_SUMIN"
   *   Is Nullable
   */
  public long getNSumin() {
      return nSumin;
  }
  public void setNSumin( long _nSumin ) {
      nSumin = _nSumin;
      nSuminModified = true;
      nSuminNull = false;
  }
  public void setNullNSumin() {
      nSumin = 0;
      nSuminModified = true;
      nSuminNull = true;
  }
  /**
   * Calcula la suma de todos los N_SUMIN de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumNSumin( Connection _connection, String _where )
                           throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where, "N_SUMIN" );
  }
  public boolean isNullNSumin() {
      return nSuminNull;
  }
  /**
   *
   * Field at position 6
   *   Native table id "COD_CENTRAL"
   *   Is Nullable
   */
  public long getCodCentral() {
      return codCentral;
  }
  public void setCodCentral( long _codCentral ) {
      codCentral = _codCentral;
      codCentralModified = true;
      codCentralNull = false;
  }
  public void setNullCodCentral() {
      codCentral = 0;
      codCentralModified = true;
      codCentralNull = true;
  }
  /**
   * Calcula la suma de todos los COD_CENTRAL de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumCodCentral( Connection _connection, String _where )
                               throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "COD_CENTRAL" );
  }
  public boolean isNullCodCentral() {
      return codCentralNull;
  }
  /**
   *
   * Field at position 7
   *   Native table id "RENOMINAR"
   *   Is Nullable
   */
  public boolean getRenominar() {
      return renominar;
  }
  public void setRenominar( boolean _renominar ) {
      // Boolean setters store the flag only; the translation to 1 or 0 happens when insert,
      // insertAll or update binds parameters.
      renominar = _renominar;
      renominarModified = true;
      renominarNull = false;
  }
  public void setNullRenominar() {
      renominar = false;
      renominarModified = true;
      renominarNull = true;
  }
  /**
   * Calcula la suma de todos los RENOMINAR de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumRenominar( Connection _connection, String _where )
                              throws SQLException {
      // Because the column holds 1 or 0, the sum counts the matching rows marked true; for example
      // three matching rows holding 1, 0 and 1 give 2.0.
      return CencmbSuminMail.sumByCriteria( _connection, _where, "RENOMINAR" );
  }
  public boolean isNullRenominar() {
      return renominarNull;
  }
  /**
   *
   * Field at position 8
   *   Native table id "INFORME_LINEAS_ERM"
   *   Is Nullable
   */
  public boolean getInformeLineasErm() {
      return informeLineasErm;
  }
  public void setInformeLineasErm( boolean _informeLineasErm ) {
      informeLineasErm = _informeLineasErm;
      informeLineasErmModified = true;
      informeLineasErmNull = false;
  }
  public void setNullInformeLineasErm() {
      informeLineasErm = false;
      informeLineasErmModified = true;
      informeLineasErmNull = true;
  }
  /**
   * Calcula la suma de todos los INFORME_LINEAS_ERM de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumInformeLineasErm( Connection _connection,
          String _where )
      throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "INFORME_LINEAS_ERM" );
  }
  public boolean isNullInformeLineasErm() {
      return informeLineasErmNull;
  }
  /**
   *
   * Field at position 9
   *   Native table id "NOMINAR"
   *   Is Nullable
   */
  public boolean getNominar() {
      return nominar;
  }
  public void setNominar( boolean _nominar ) {
      nominar = _nominar;
      nominarModified = true;
      nominarNull = false;
  }
  public void setNullNominar() {
      nominar = false;
      nominarModified = true;
      nominarNull = true;
  }
  /**
   * Calcula la suma de todos los NOMINAR de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumNominar( Connection _connection, String _where )
                            throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where, "NOMINAR" );
  }
  public boolean isNullNominar() {
      return nominarNull;
  }
  /**
   *
   * Field at position 10
   *   Native table id "PROGRAMAR"
   *   Is Nullable
   */
  public boolean getProgramar() {
      return programar;
  }
  public void setProgramar( boolean _programar ) {
      programar = _programar;
      programarModified = true;
      programarNull = false;
  }
  public void setNullProgramar() {
      programar = false;
      programarModified = true;
      programarNull = true;
  }
  /**
   * Calcula la suma de todos los PROGRAMAR de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumProgramar( Connection _connection, String _where )
                              throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where, "PROGRAMAR" );
  }
  public boolean isNullProgramar() {
      return programarNull;
  }
  /**
   *
   * Field at position 11
   *   Native table id "REPROGRAMAR"
   *   Is Nullable
   */
  public boolean getReprogramar() {
      return reprogramar;
  }
  public void setReprogramar( boolean _reprogramar ) {
      reprogramar = _reprogramar;
      reprogramarModified = true;
      reprogramarNull = false;
  }
  public void setNullReprogramar() {
      reprogramar = false;
      reprogramarModified = true;
      reprogramarNull = true;
  }
  /**
   * Calcula la suma de todos los REPROGRAMAR de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumReprogramar( Connection _connection, String _where )
                                throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "REPROGRAMAR" );
  }
  public boolean isNullReprogramar() {
      return reprogramarNull;
  }
  /**
   *
   * Field at position 12
   *   Native table id "N_UNIDAD_SUMIN_AGRUP"
   *   Is Nullable
   */
  public long getNUnidadSuminAgrup() {
      return nUnidadSuminAgrup;
  }
  public void setNUnidadSuminAgrup( long _nUnidadSuminAgrup ) {
      nUnidadSuminAgrup = _nUnidadSuminAgrup;
      nUnidadSuminAgrupModified = true;
      nUnidadSuminAgrupNull = false;
  }
  public void setNullNUnidadSuminAgrup() {
      nUnidadSuminAgrup = 0;
      nUnidadSuminAgrupModified = true;
      nUnidadSuminAgrupNull = true;
  }
  /**
   * Calcula la suma de todos los N_UNIDAD_SUMIN_AGRUP de la tabla
   * CENCMB_SUMIN_MAIL que cumplan la condición dada.
   */
  public static double sumNUnidadSuminAgrup( Connection _connection,
          String _where )
      throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "N_UNIDAD_SUMIN_AGRUP" );
  }
  public boolean isNullNUnidadSuminAgrup() {
      return nUnidadSuminAgrupNull;
  }
  /**
   *
   * Field at position 13
   *   Native table id "NOMBRE"
   *   Is Nullable
   */
  public String getNombre() {
      // Same mapping as getDirEmail: null and the literal "null" come back as an empty string,
      // while isNullNombre still reports the real null state.
      if ( nombre==null )
          return "";
      if ( nombre.equals("null") )
          return "";
      return nombre;
  }
  public void setNombre( String _nombre ) {
      nombre = _nombre;
      nombreModified = true;
      // The Null flag follows the argument, so setNombre(null) writes SQL NULL on the next insert
      // or update.
      nombreNull = (nombre==null);
  }
  public void setNullNombre() {
      nombre = null;
      nombreModified = true;
      nombreNull = true;
  }
  public boolean isNullNombre() {
      return nombreNull;
  }
  /**
   *
   * Field at position 14
   *   Native table id "ID_CORREO_ELECTRONICO"
   *   Is Nullable
   */
  public long getIdCorreoElectronico() {
      return idCorreoElectronico;
  }
  public void setIdCorreoElectronico( long _idCorreoElectronico ) {
      idCorreoElectronico = _idCorreoElectronico;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = false;
  }
  public void setNullIdCorreoElectronico() {
      idCorreoElectronico = 0;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = true;
  }
  /**
   * Calcula la suma de todos los ID_CORREO_ELECTRONICO de la tabla
   * CENCMB_SUMIN_MAIL que cumplan la condición dada.
   */
  public static double sumIdCorreoElectronico( Connection _connection,
          String _where )
      throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "ID_CORREO_ELECTRONICO" );
  }
  public boolean isNullIdCorreoElectronico() {
      return idCorreoElectronicoNull;
  }
  /**
   *
   * Field at position 15
   *   Native table id "ENVIAR"
   *   Is Nullable
   */
  public boolean getEnviar() {
      return enviar;
  }
  public void setEnviar( boolean _enviar ) {
      enviar = _enviar;
      enviarModified = true;
      enviarNull = false;
  }
  public void setNullEnviar() {
      enviar = false;
      enviarModified = true;
      enviarNull = true;
  }
  /**
   * Calcula la suma de todos los ENVIAR de la tabla CENCMB_SUMIN_MAIL que
   * cumplan la condición dada.
   */
  public static double sumEnviar( Connection _connection, String _where )
                          throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where, "ENVIAR" );
  }
  public boolean isNullEnviar() {
      return enviarNull;
  }
  /**
   *
   * Field at position 16
   *   Native table id "AVISO_REGULARIZACION"
   *   Is Nullable
   */
  public boolean getAvisoRegularizacion() {
      return avisoRegularizacion;
  }
  public void setAvisoRegularizacion( boolean _avisoRegularizacion ) {
      avisoRegularizacion = _avisoRegularizacion;
      avisoRegularizacionModified = true;
      avisoRegularizacionNull = false;
  }
  public void setNullAvisoRegularizacion() {
      avisoRegularizacion = false;
      avisoRegularizacionModified = true;
      avisoRegularizacionNull = true;
  }
  /**
   * Calcula la suma de todos los AVISO_REGULARIZACION de la tabla
   * CENCMB_SUMIN_MAIL que cumplan la condición dada.
   */
  public static double sumAvisoRegularizacion( Connection _connection,
          String _where )
      throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "AVISO_REGULARIZACION" );
  }
  public boolean isNullAvisoRegularizacion() {
      return avisoRegularizacionNull;
  }
  /**
   *
   * Field at position 17
   *   Native table id "CALCULADO_CP_CENTRAL"
   *   Is Nullable
   */
  public boolean getCalculadoCpCentral() {
      return calculadoCpCentral;
  }
  public void setCalculadoCpCentral( boolean _calculadoCpCentral ) {
      calculadoCpCentral = _calculadoCpCentral;
      calculadoCpCentralModified = true;
      calculadoCpCentralNull = false;
  }
  public void setNullCalculadoCpCentral() {
      calculadoCpCentral = false;
      calculadoCpCentralModified = true;
      calculadoCpCentralNull = true;
  }
  /**
   * Calcula la suma de todos los CALCULADO_CP_CENTRAL de la tabla
   * CENCMB_SUMIN_MAIL que cumplan la condición dada.
   */
  public static double sumCalculadoCpCentral( Connection _connection,
          String _where )
      throws SQLException {
      return CencmbSuminMail.sumByCriteria( _connection, _where,
          "CALCULADO_CP_CENTRAL" );
  }
  public boolean isNullCalculadoCpCentral() {
      return calculadoCpCentralNull;
  }
  /**
   * Every branch calls a setter or a setNull method, and both raise the Modified flag, so a copy
   * has all columns marked modified and an insert of it writes every column.
   */
  public CencmbSuminMail copy() {
      CencmbSuminMail newObj = new CencmbSuminMail();

      if ( nSuminMailNull )
          newObj.setNullNSuminMail();
      else
          newObj.setNSuminMail( this.getNSuminMail() );
      if ( nUsuarioNull )
          newObj.setNullNUsuario();
      else
          newObj.setNUsuario( this.getNUsuario() );
      // The date goes through setFecHorAct, which stores the same Date reference, so the copy and
      // this object share one Date instance.
      if ( fecHorActNull )
          newObj.setNullFecHorAct();
      else
          newObj.setFecHorAct( this.getFecHorAct() );
      if ( optimistLockNull )
          newObj.setNullOptimistLock();
      else
          newObj.setOptimistLock( this.getOptimistLock() );
      // The string branches copy through the getters, so a value stored as the literal text "null"
      // arrives in the copy as an empty string.
      if ( dirEmailNull )
          newObj.setNullDirEmail();
      else
          newObj.setDirEmail( this.getDirEmail() );
      if ( nSuminNull )
          newObj.setNullNSumin();
      else
          newObj.setNSumin( this.getNSumin() );
      if ( codCentralNull )
          newObj.setNullCodCentral();
      else
          newObj.setCodCentral( this.getCodCentral() );
      if ( renominarNull )
          newObj.setNullRenominar();
      else
          newObj.setRenominar( this.getRenominar() );
      if ( informeLineasErmNull )
          newObj.setNullInformeLineasErm();
      else
          newObj.setInformeLineasErm( this.getInformeLineasErm() );
      if ( nominarNull )
          newObj.setNullNominar();
      else
          newObj.setNominar( this.getNominar() );
      if ( programarNull )
          newObj.setNullProgramar();
      else
          newObj.setProgramar( this.getProgramar() );
      if ( reprogramarNull )
          newObj.setNullReprogramar();
      else
          newObj.setReprogramar( this.getReprogramar() );
      if ( nUnidadSuminAgrupNull )
          newObj.setNullNUnidadSuminAgrup();
      else
          newObj.setNUnidadSuminAgrup( this.getNUnidadSuminAgrup() );
      if ( nombreNull )
          newObj.setNullNombre();
      else
          newObj.setNombre( this.getNombre() );
      if ( idCorreoElectronicoNull )
          newObj.setNullIdCorreoElectronico();
      else
          newObj.setIdCorreoElectronico( this.getIdCorreoElectronico() );
      if ( enviarNull )
          newObj.setNullEnviar();
      else
          newObj.setEnviar( this.getEnviar() );
      if ( avisoRegularizacionNull )
          newObj.setNullAvisoRegularizacion();
      else
          newObj.setAvisoRegularizacion( this.getAvisoRegularizacion() );
      if ( calculadoCpCentralNull )
          newObj.setNullCalculadoCpCentral();
      else
          newObj.setCalculadoCpCentral( this.getCalculadoCpCentral() );
      return newObj;
  }
  /**
   * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so only
   * setter calls made after that point are written by the next update.
   */
  protected void resetModifiedFlags() {
      nSuminMailModified = false;
      nUsuarioModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      dirEmailModified = false;
      nSuminModified = false;
      codCentralModified = false;
      renominarModified = false;
      informeLineasErmModified = false;
      nominarModified = false;
      programarModified = false;
      reprogramarModified = false;
      nUnidadSuminAgrupModified = false;
      nombreModified = false;
      idCorreoElectronicoModified = false;
      enviarModified = false;
      avisoRegularizacionModified = false;
      calculadoCpCentralModified = false;
  }
  /**
   * Called after a delete so that a later insert of the same object writes every column again
   * rather than only those changed since the last save.
   */
  protected void setModifiedFlags() {
      nSuminMailModified = true;
      nUsuarioModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      dirEmailModified = true;
      nSuminModified = true;
      codCentralModified = true;
      renominarModified = true;
      informeLineasErmModified = true;
      nominarModified = true;
      programarModified = true;
      reprogramarModified = true;
      nUnidadSuminAgrupModified = true;
      nombreModified = true;
      idCorreoElectronicoModified = true;
      enviarModified = true;
      avisoRegularizacionModified = true;
      calculadoCpCentralModified = true;
  }
  /**
   * Writes only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK; the column list and the
   * placeholder list are built side by side and bound in the same order below.
   */
  public boolean insert( Connection _connection )
                  throws SQLException {
      // The constructor arguments are only starting capacities; the buffers grow as needed when
      // appends exceed them.
      StringBuffer strColumns = new StringBuffer( 273 );
      StringBuffer strValues = new StringBuffer( 54 );
      // Holds a space before the first column and a comma afterwards, so the lists come out as "
      // a,b,c" with no leading comma.
      char cFirstTime = ' ';
      // Stamp the current date when the caller has not set one
      if ( !this.fecHorActModified )
          this.setFecHorAct( new java.sql.Date(System.currentTimeMillis()) );

      //Compose the sql sentence

      if ( nSuminMailModified ) {
          // Column names are wrapped in double quotes, making them quoted identifiers that must
          // match the table's column names exactly as written.
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "N_SUMIN_MAIL" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( nUsuarioModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "N_USUARIO" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( fecHorActModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "FEC_HOR_ACT" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( dirEmailModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "DIR_EMAIL" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( nSuminModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "N_SUMIN" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( codCentralModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "COD_CENTRAL" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( renominarModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "RENOMINAR" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( informeLineasErmModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "INFORME_LINEAS_ERM" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( nominarModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "NOMINAR" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( programarModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "PROGRAMAR" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( reprogramarModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "REPROGRAMAR" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( nUnidadSuminAgrupModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "N_UNIDAD_SUMIN_AGRUP" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( nombreModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "NOMBRE" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( idCorreoElectronicoModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "ID_CORREO_ELECTRONICO" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( enviarModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "ENVIAR" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( avisoRegularizacionModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "AVISO_REGULARIZACION" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }
      if ( calculadoCpCentralModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "CALCULADO_CP_CENTRAL" );
          strColumns.append( '"' );

          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime = ',';
      }

      // OPTIMIST_LOCK is added unconditionally and last, whatever its Modified flag; for example,
      // with only N_SUMIN_MAIL set the lists become "N_SUMIN_MAIL","FEC_HOR_ACT","OPTIMIST_LOCK"
      // and ?,?,? because the date is stamped above.
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "OPTIMIST_LOCK" );
      strColumns.append( '"' );

      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';

      // The fixed part added to the capacity only sizes the buffer; the text appended next decides
      // the final statement.
      StringBuffer strSentence = new StringBuffer( 41+strColumns.length()+
              strValues.length() );
      strSentence.append( "INSERT INTO CENCMB_SUMIN_MAIL(" ).
      append( strColumns );
      strSentence.append( ") VALUES (" ).append( strValues ).append( ")" );

      //Now address the statement to treat
      PreparedStatement ps = null;
      // JDBC parameter indexes start at 1 and advance only for columns that went into the
      // statement, keeping each value aligned with its placeholder.
      int iIndex = 1;

      try {
          ps = _connection.prepareStatement( strSentence.toString() );

          // These checks must visit the columns in the same order as the list-building block
          // above; if the orders differ, values are bound to the wrong columns.
          if ( nSuminMailModified ) {
              // A null numeric column is bound with the same type code that every long and boolean
              // column uses in this class.
              if ( nSuminMailNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, nSuminMail );
              iIndex++;
          }
          if ( nUsuarioModified ) {
              if ( nUsuarioNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, nUsuario );
              iIndex++;
          }
          if ( fecHorActModified ) {
              // The date is bound as a Timestamp built from its millisecond value, so any time of
              // day held in the Date object is passed to the driver.
              if ( fecHorActNull )
                  ps.setNull( iIndex,java.sql.Types.DATE );
              else
                  ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ) );
              iIndex++;
          }
          if ( dirEmailModified ) {
              if ( dirEmailNull )
                  ps.setNull( iIndex,12 );
              else
                  ps.setString( iIndex, dirEmail );
              iIndex++;
          }
          if ( nSuminModified ) {
              if ( nSuminNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, nSumin );
              iIndex++;
          }
          if ( codCentralModified ) {
              if ( codCentralNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, codCentral );
              iIndex++;
          }
          if ( renominarModified ) {
              // Booleans are bound as integers, true as 1 and false as 0, matching how the sum
              // methods and getBoolean read them back.
              if ( renominarNull )
                  ps.setNull( iIndex,2 );
              else
                if ( renominar )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( informeLineasErmModified ) {
              if ( informeLineasErmNull )
                  ps.setNull( iIndex,2 );
              else
                if ( informeLineasErm )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( nominarModified ) {
              if ( nominarNull )
                  ps.setNull( iIndex,2 );
              else
                if ( nominar )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( programarModified ) {
              if ( programarNull )
                  ps.setNull( iIndex,2 );
              else
                if ( programar )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( reprogramarModified ) {
              if ( reprogramarNull )
                  ps.setNull( iIndex,2 );
              else
                if ( reprogramar )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( nUnidadSuminAgrupModified ) {
              if ( nUnidadSuminAgrupNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, nUnidadSuminAgrup );
              iIndex++;
          }
          if ( nombreModified ) {
              if ( nombreNull )
                  ps.setNull( iIndex,12 );
              else
                  ps.setString( iIndex, nombre );
              iIndex++;
          }
          if ( idCorreoElectronicoModified ) {
              if ( idCorreoElectronicoNull )
                  ps.setNull( iIndex,2 );
              else
                  ps.setLong( iIndex, idCorreoElectronico );
              iIndex++;
          }
          if ( enviarModified ) {
              if ( enviarNull )
                  ps.setNull( iIndex,2 );
              else
                if ( enviar )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( avisoRegularizacionModified ) {
              if ( avisoRegularizacionNull )
                  ps.setNull( iIndex,2 );
              else
                if ( avisoRegularizacion )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          if ( calculadoCpCentralModified ) {
              if ( calculadoCpCentralNull )
                  ps.setNull( iIndex,2 );
              else
                if ( calculadoCpCentral )
                    ps.setInt( iIndex,1 );
                else
                    ps.setInt( iIndex,0 );
              iIndex++;
          }
          // Optimistic locking number is initialized
          ps.setLong( iIndex, 1 );
          // Updates the in-memory lock before executeUpdate; if the insert then fails, the object
          // already holds 1 while its Modified flags stay set.
          this.setOptimistLock( 1 );
          ps.executeUpdate();
      } finally {
          if ( ps != null )
              ps.close();
      }
      // Reached only when executeUpdate does not throw, so a failed insert keeps every Modified
      // flag and can be retried with the same column set.
      resetModifiedFlags();
      return true;
  }
  /**
   * Writes every column from its current value and Null flag, ignoring the Modified flags, and
   * unlike insert does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
   */
  public boolean insertAll( Connection _connection )
                     throws SQLException {

      //Now address the statement to treat
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
          // Binding order below must follow the column order in SQL_INSERT_ALL exactly, ending
          // with OPTIMIST_LOCK at index 18.
          ps = _connection.prepareStatement( SQL_INSERT_ALL );

          if ( nSuminMailNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, nSuminMail );
          iIndex++;
          if ( nUsuarioNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, nUsuario );
          iIndex++;
          // The Null flag alone chooses between NULL and the value here; with no date set,
          // fecHorActNull is still true from its initial value, so no null Date is dereferenced.
          if ( fecHorActNull )
              ps.setNull( iIndex,java.sql.Types.DATE );
          else
              ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ) );
          iIndex++;
          if ( dirEmailNull )
              ps.setNull( iIndex,12 );
          else
              ps.setString( iIndex, dirEmail );
          iIndex++;
          if ( nSuminNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, nSumin );
          iIndex++;
          if ( codCentralNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, codCentral );
          iIndex++;
          // Same 1/0 encoding as insert, written with a conditional expression instead of nested
          // ifs.
          if ( renominarNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,renominar ? 1 : 0 );
          iIndex++;
          if ( informeLineasErmNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,informeLineasErm ? 1 : 0 );
          iIndex++;
          if ( nominarNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,nominar ? 1 : 0 );
          iIndex++;
          if ( programarNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,programar ? 1 : 0 );
          iIndex++;
          if ( reprogramarNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,reprogramar ? 1 : 0 );
          iIndex++;
          if ( nUnidadSuminAgrupNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, nUnidadSuminAgrup );
          iIndex++;
          if ( nombreNull )
              ps.setNull( iIndex,12 );
          else
              ps.setString( iIndex, nombre );
          iIndex++;
          if ( idCorreoElectronicoNull )
              ps.setNull( iIndex,2 );
          else
              ps.setLong( iIndex, idCorreoElectronico );
          iIndex++;
          if ( enviarNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,enviar ? 1 : 0 );
          iIndex++;
          if ( avisoRegularizacionNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,avisoRegularizacion ? 1 : 0 );
          iIndex++;
          if ( calculadoCpCentralNull )
              ps.setNull( iIndex,2 );
          else
              ps.setInt( iIndex,calculadoCpCentral ? 1 : 0 );
          iIndex++;
          // Optimistic locking number is initialized
          ps.setLong( iIndex, 1 );
          // The in-memory lock starts at 1 to match the value bound for OPTIMIST_LOCK just above.
          this.setOptimistLock( 1 );
          ps.executeUpdate();
      } finally {
          if ( ps != null )
              ps.close();
      }
      // Clears the flags so a later update on this object writes only columns changed after this
      // insert.
      resetModifiedFlags();
      return true;
  }
  /**
   * Builds a SET list from the modified columns, bumps the lock and matches the row on key plus
   * the lock held in memory; a zero row count raises GcgcCorruptedRegisterException.
   */
  public boolean update( Connection _connection )
                  throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer( 309 );
      char cFirstTime = ' ';
      // Becomes true for any modified column; since FEC_HOR_ACT is stamped above whenever it was
      // not set, it is true by the time the check below runs.
      boolean hasColumnToUpdate = false;
      // Holds the lock value written by this update; it is computed just before binding and copied
      // into the object only after the statement succeeds.
      long lNextOptimistLock = 1;

      // Stamp the current date when the caller has not set one
      if ( !this.fecHorActModified )
          this.setFecHorAct( new java.sql.Date(System.currentTimeMillis()) );

      // Unlike insert, column names in the SET list are not quoted; the order of these blocks
      // fixes the order of the parameters bound later.
      if ( nSuminMailModified ) {
          strSet.append( cFirstTime );  strSet.append( "N_SUMIN_MAIL" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( nUsuarioModified ) {
          strSet.append( cFirstTime );  strSet.append( "N_USUARIO" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( fecHorActModified ) {
          strSet.append( cFirstTime );  strSet.append( "FEC_HOR_ACT" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( dirEmailModified ) {
          strSet.append( cFirstTime );  strSet.append( "DIR_EMAIL" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( nSuminModified ) {
          strSet.append( cFirstTime );  strSet.append( "N_SUMIN" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( codCentralModified ) {
          strSet.append( cFirstTime );  strSet.append( "COD_CENTRAL" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( renominarModified ) {
          strSet.append( cFirstTime );  strSet.append( "RENOMINAR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( informeLineasErmModified ) {
          strSet.append( cFirstTime );  strSet.append( "INFORME_LINEAS_ERM" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( nominarModified ) {
          strSet.append( cFirstTime );  strSet.append( "NOMINAR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( programarModified ) {
          strSet.append( cFirstTime );  strSet.append( "PROGRAMAR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( reprogramarModified ) {
          strSet.append( cFirstTime );  strSet.append( "REPROGRAMAR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( nUnidadSuminAgrupModified ) {
          strSet.append( cFirstTime );  strSet.append( "N_UNIDAD_SUMIN_AGRUP" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( nombreModified ) {
          strSet.append( cFirstTime );  strSet.append( "NOMBRE" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( idCorreoElectronicoModified ) {
          strSet.append( cFirstTime );  strSet.append( "ID_CORREO_ELECTRONICO" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( enviarModified ) {
          strSet.append( cFirstTime );  strSet.append( "ENVIAR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( avisoRegularizacionModified ) {
          strSet.append( cFirstTime );  strSet.append( "AVISO_REGULARIZACION" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if ( calculadoCpCentralModified ) {
          strSet.append( cFirstTime );  strSet.append( "CALCULADO_CP_CENTRAL" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK is always the last SET column, so every update moves the lock whether or not
      // setOptimistLock was called.
      strSet.append( cFirstTime );  strSet.append( "OPTIMIST_LOCK" );
      strSet.append( "=?" );

      if ( !hasColumnToUpdate )
          return true;

      StringBuffer strSentence = new StringBuffer( 70+strSet.length() );
      strSentence.append( "UPDATE CENCMB_SUMIN_MAIL SET " );
      strSentence.append( strSet );
      // The key and the old lock are the final two parameters, after every SET value.
      strSentence.append(
              " WHERE N_SUMIN_MAIL=? " +
              "AND OPTIMIST_LOCK=?" );

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
          psUpdate = _connection.prepareStatement( strSentence.toString() );

          // Binds in the same order the SET list was built, each modified column taking the next
          // index.
          if ( nSuminMailModified ) {
              if ( nSuminMailNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, nSuminMail );
              iIndex++;
          }
          if ( nUsuarioModified ) {
              if ( nUsuarioNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, nUsuario );
              iIndex++;
          }
          if ( fecHorActModified ) {
              if ( fecHorActNull )
                  psUpdate.setNull( iIndex,java.sql.Types.DATE );
              else
                  psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ) );
              iIndex++;
          }
          if ( dirEmailModified ) {
              if ( dirEmailNull )
                  psUpdate.setNull( iIndex,12 );
              else
                  psUpdate.setString( iIndex, dirEmail );
              iIndex++;
          }
          if ( nSuminModified ) {
              if ( nSuminNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, nSumin );
              iIndex++;
          }
          if ( codCentralModified ) {
              if ( codCentralNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, codCentral );
              iIndex++;
          }
          if ( renominarModified ) {
              if ( renominarNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( renominar )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( informeLineasErmModified ) {
              if ( informeLineasErmNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( informeLineasErm )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( nominarModified ) {
              if ( nominarNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( nominar )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( programarModified ) {
              if ( programarNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( programar )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( reprogramarModified ) {
              if ( reprogramarNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( reprogramar )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( nUnidadSuminAgrupModified ) {
              if ( nUnidadSuminAgrupNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, nUnidadSuminAgrup );
              iIndex++;
          }
          if ( nombreModified ) {
              if ( nombreNull )
                  psUpdate.setNull( iIndex,12 );
              else
                  psUpdate.setString( iIndex, nombre );
              iIndex++;
          }
          if ( idCorreoElectronicoModified ) {
              if ( idCorreoElectronicoNull )
                  psUpdate.setNull( iIndex,2 );
              else
                  psUpdate.setLong( iIndex, idCorreoElectronico );
              iIndex++;
          }
          if ( enviarModified ) {
              if ( enviarNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( enviar )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( avisoRegularizacionModified ) {
              if ( avisoRegularizacionNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( avisoRegularizacion )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          if ( calculadoCpCentralModified ) {
              if ( calculadoCpCentralNull )
                  psUpdate.setNull( iIndex,2 );
              else
                if ( calculadoCpCentral )
                    psUpdate.setInt( iIndex,1 );
                else
                    psUpdate.setInt( iIndex,0 );
              iIndex++;
          }
          //Updated with the next value of optimistlock
          if ( optimistLock < 99 )
              lNextOptimistLock = optimistLock + 1;
          else
              lNextOptimistLock = 1;
          // The counter runs from 1 to 99 and wraps; for example a lock of 98 becomes 99, 99
          // becomes 1, and a lock of 0 from a never-saved object becomes 1.
          psUpdate.setLong( iIndex, lNextOptimistLock );
          iIndex++;
          // The WHERE uses the current in-memory key, so after setNSuminMail the row is looked up
          // by the new key value.
          psUpdate.setLong( iIndex, nSuminMail );
          iIndex++;
          // The old lock must equal the stored one; if another update moved it on, zero rows match
          // and the exception below is thrown.
          psUpdate.setLong( iIndex, optimistLock );

          // A zero count means the row is gone or its lock differs; the object keeps its old lock
          // and Modified flags because the lines after the try are skipped.
          if ( psUpdate.executeUpdate() == 0 ) {
              throw new GcgcCorruptedRegisterException(
                  "No rows updated in table CENCMB_SUMIN_MAIL" );
          }
      } finally {
          if ( psUpdate != null )
              psUpdate.close();
      }
      // Copied only after success, so the object now holds the value the row was given and a
      // following update or delete matches it.
      this.setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
      return true;
  }
  /**
   * Deletes by key and current lock, and throws GcgcCorruptedRegisterException when no row matches
   * either because it does not exist or its lock moved on.
   */
  public boolean delete( Connection _connection )
                  throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;

      try {
          ps = _connection.prepareStatement( SQL_DELETE );
          // The key and lock are bound from the fields even when their Null flags are set, in
          // which case the placeholder value 0 is used.
          ps.setLong( iIndex, nSuminMail );
          iIndex++;
          ps.setLong( iIndex, optimistLock );

          // The message says updated but it is raised for a delete that removed no rows.
          if ( ps.executeUpdate() == 0 ) {
              throw new GcgcCorruptedRegisterException(
                  "No rows updated in table CENCMB_SUMIN_MAIL" );
          }
      } finally {
          if ( ps != null )
              ps.close();
      }
      // The object keeps its values after the delete and becomes fully modified, so calling insert
      // on it next writes every column back.
      setModifiedFlags();
      return true;
  }
  /**
   * Returns the row with the given key as a new object, or null when no row has that key.
   */
  public static CencmbSuminMail read( Connection _connection,
          long _nSuminMail )
      throws SQLException {
      CencmbSuminMail refCencmbSuminMail = new CencmbSuminMail();
      PreparedStatement ps = null;
      int iIndex = 1;

      // The statement is prepared and executed outside any try block, so it is closed below only
      // when the query and loading finish without throwing.
      ps = _connection.prepareStatement( SQL_READ );
      ps.setLong( iIndex, _nSuminMail );
      iIndex++;

      ResultSet rs = ps.executeQuery();
      // Only the first row is read; the primary key means there is at most one.
      if ( rs.next() ) {
          refCencmbSuminMail.loadResultSet( rs );
      } else {
          // Callers must check for null, since a missing row is reported this way rather than by
          // an exception.
          refCencmbSuminMail = null;
      }
      // Closing the statement also closes the result set opened from it, as JDBC defines.
      ps.close();
      return refCencmbSuminMail;
  }
  /**
   * Loads the fields from the current row of the result set.
   */
  public void loadResultSet( ResultSet _rs )
                      throws SQLException {
      nSuminMail = _rs.getLong( "N_SUMIN_MAIL" );
      // wasNull reports on the last getter call, so each Null flag must be read immediately after
      // its own column.
      nSuminMailNull = _rs.wasNull();

      nUsuario = _rs.getLong( "N_USUARIO" );
      nUsuarioNull = _rs.wasNull();

      // The column is read twice when non-null; the second getDate call is then the one wasNull
      // checks below, and when the first read is null wasNull refers to that read.
      if ( _rs.getDate( "FEC_HOR_ACT" ) != null ) {
          fecHorAct = new java.sql.Date(
                  _rs.getDate( "FEC_HOR_ACT" ).getTime() );
      } else
          fecHorAct = null;
      fecHorActNull = _rs.wasNull();

      optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
      optimistLockNull = _rs.wasNull();

      dirEmail = _rs.getString( "DIR_EMAIL" );
      dirEmailNull = _rs.wasNull();

      nSumin = _rs.getLong( "N_SUMIN" );
      nSuminNull = _rs.wasNull();

      codCentral = _rs.getLong( "COD_CENTRAL" );
      codCentralNull = _rs.wasNull();

      // getBoolean turns the stored 0 into false and any other number into true; a NULL reads as
      // false with the Null flag set.
      renominar = _rs.getBoolean( "RENOMINAR" );
      renominarNull = _rs.wasNull();

      informeLineasErm = _rs.getBoolean( "INFORME_LINEAS_ERM" );
      informeLineasErmNull = _rs.wasNull();

      nominar = _rs.getBoolean( "NOMINAR" );
      nominarNull = _rs.wasNull();

      programar = _rs.getBoolean( "PROGRAMAR" );
      programarNull = _rs.wasNull();

      reprogramar = _rs.getBoolean( "REPROGRAMAR" );
      reprogramarNull = _rs.wasNull();

      nUnidadSuminAgrup = _rs.getLong( "N_UNIDAD_SUMIN_AGRUP" );
      nUnidadSuminAgrupNull = _rs.wasNull();

      nombre = _rs.getString( "NOMBRE" );
      nombreNull = _rs.wasNull();

      idCorreoElectronico = _rs.getLong( "ID_CORREO_ELECTRONICO" );
      idCorreoElectronicoNull = _rs.wasNull();

      enviar = _rs.getBoolean( "ENVIAR" );
      enviarNull = _rs.wasNull();

      avisoRegularizacion = _rs.getBoolean( "AVISO_REGULARIZACION" );
      avisoRegularizacionNull = _rs.wasNull();

      calculadoCpCentral = _rs.getBoolean( "CALCULADO_CP_CENTRAL" );
      calculadoCpCentralNull = _rs.wasNull();

      // A freshly loaded object has nothing pending, so an update without setter calls writes only
      // the stamped FEC_HOR_ACT and the next lock value.
      resetModifiedFlags();
  }
  /**
   * Runs one query and loads every matching row into a Vector of CencmbSuminMail objects,
   * returning an empty Vector when nothing matches.
   */
  public static Vector search( Connection _connection,
          String _where, String _sort )
      throws SQLException {

      String query = "SELECT * FROM CENCMB_SUMIN_MAIL ";
      // The WHERE fragment is inserted verbatim and must be valid SQL against this table; null or
      // whitespace-only text leaves the query unfiltered.
      if ( ( ( _where != null ) && ( _where.trim().length() > 0 ) ) )
          query += ( "WHERE " + _where + " " );
      // The sort text is appended verbatim after ORDER BY; null or blank text leaves row order to
      // the database.
      if ( ( ( _sort != null ) && ( _sort.trim().length() > 0 ) ) )
          query += ( " ORDER BY " + _sort + " " );

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      Vector myCencmbSuminMailes = new Vector();

      // Each row becomes a separate object, and loadResultSet leaves it with all Modified flags
      // cleared.
      while ( ls_rs.next() ) {
          CencmbSuminMail myCencmbSuminMail = new CencmbSuminMail();
          myCencmbSuminMail.loadResultSet( ls_rs );
          myCencmbSuminMailes.addElement( myCencmbSuminMail );
      }

      // These closes run only after every row loads; a throw during loading skips them.
      ls_rs.close();
      myStatement.close();

      return myCencmbSuminMailes;
  }

  /**
   * Returns an iterator over the open result set instead of loading every row, so the statement
   * stays open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator( Connection _connection,
              String _where, String _sort )
              throws SQLException {

      String query = "SELECT * FROM CENCMB_SUMIN_MAIL ";
      if ( ( ( _where != null ) && ( _where.trim().length() > 0 ) ))
          query += ( "WHERE " + _where + " ");
      if ( (( _sort != null ) && ( _sort.trim().length() > 0) ) )
          query += ( " ORDER BY " + _sort + " " );

      Statement myStatement = _connection.createStatement();
      // The Statement is not held here; the iterator reaches it later through the result set's
      // getStatement.
      ResultSet ls_rs = myStatement.executeQuery( query );

      // The iterator's constructor advances to the first row at once, so an empty result is known
      // from hasNext before any row is read.
      ISQLIterator itCencmbSuminMailes = new SQLIterator( ls_rs );

      return itCencmbSuminMailes;
  }

  /**
   * Counts rows matching the optional WHERE fragment; COUNT(*) always returns exactly one row, so
   * reading it without checking next is sound.
   */
  public static long countByCriteria( Connection _connection, String _where )
                               throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SUMIN_MAIL ";
      if ( ( ( _where != null ) && ( _where.trim().length() > 0 ) ) )
          query += ( "WHERE " + _where + " " );

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      ls_rs.next();
      long ll_recordCount = (ls_rs.getLong( "RECORD_COUNT" ));

      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
  }
  /**
   * Shared body of every sum method; the column name is spliced into the SQL text, so only the
   * column names passed by this class are used.
   */
  private static double sumByCriteria( Connection _connection, String _where,
          String _columnName )
      throws SQLException {

      // SUM over no matching rows gives SQL NULL, which getDouble returns as 0, so an empty match
      // and a true total of zero look the same.
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SUMIN_MAIL ";
      if ( ( ( _where != null ) && ( _where.trim().length() > 0 ) ) )
          query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      ls_rs.next();
      // The result is read as a double whatever the column type, so long sums very large beyond
      // double precision lose their low digits.
      double ld_sumatory = (ls_rs.getDouble( "SUMATORY" ));

      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
  }
  /**
   * Runs an aggregate named by the caller, such as MAX or MIN, over one column and converts the
   * driver's result into Double or Date where it applies.
   */
  private static Object functionByCriteria( Connection _connection,
          String _where, String _columnName, String _function )
      throws SQLException {

      // Both the function name and the column name go into the SQL text unquoted, so they must be
      // valid identifiers for this table.
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SUMIN_MAIL ";
      if ( ( ( _where != null ) && ( _where.trim().length() > 0 ) ) )
          query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      Object obj_result = null;
      // An aggregate query returns one row; when no rows match, MAX and MIN yield SQL NULL and
      // getObject returns null, which is passed back unchanged.
      if ( ls_rs.next() ) {
          // Only BigDecimal and Timestamp results are converted; any other type the driver returns
          // is handed back as it came.
          obj_result = ls_rs.getObject( "CALCULATION" );
          // Numbers are returned as Double
          if ( obj_result instanceof BigDecimal )
              obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
          // Timestamps are returned as Date
          else if ( obj_result instanceof java.sql.Timestamp )
              obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
  }  /**
   * Returns the maximum value for "column" in a given criteria
   */
  public static Object maxByCriteria( Connection _connection,
          String _where, String _columnName )
                                    throws SQLException {
      // Returns null when no rows match, a Double for numeric columns and a Date for timestamp
      // results, following functionByCriteria.
      return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }  /**
   * Returns the minimum value for "column" in a given criteria
   */
  public static Object minByCriteria( Connection _connection,
          String _where, String _columnName )
      throws SQLException {
      // Same conversions and empty-match behaviour as maxByCriteria, using MIN instead.
      return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }
  /**
   * Assigns a new N_SUMIN_MAIL taken from the sequence.
   */
  public void newId( Connection _connection )
              throws SQLException {
      // Takes the next value from the named sequence through the default generator and stores it
      // with setNSuminMail, which marks the key for the next insert.
      setNSuminMail( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_SUMIN_MAIL", this.getClass().getName(),_connection ) );
  }
  /**
   * Overload for callers without a connection: it borrows one from the Pool and frees it in the
   * finally block even when the sequence call throws.
   */
  public void newId()
             throws SQLException {
      // Gets pool service
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
          // Gets Connection
          conn = refPool.getConnection();
          // Uses the borrowed connection only for the sequence call; it is not kept on the object
          // afterwards.
          newId( conn );
      } finally {
          // The null check covers a failure inside getConnection, when there is nothing to give
          // back to the pool.
          if ( conn != null )
              refPool.freeConnection( conn );
      }
  }
  /**
   * Walks a result set one row ahead: the constructor moves to the first row, and each next call
   * loads the current row, then advances so hasNext already knows whether more remain.
   */
  protected static class SQLIterator
          implements ISQLIterator {

      ResultSet rs;
      /**
       * True while the cursor sits on an unread row; it is set by each call to rs.next.
       */
      boolean ne;

      public SQLIterator( ResultSet _rs )
                   throws SQLException {
          rs = _rs;
          // Reading the first row here means the constructor can throw SQLException before the
          // caller gets an iterator.
          ne = rs.next();
      }

      public boolean hasNext() throws SQLException {
          return ne;
      }

      /**
       * Loads the current row into a new object, then advances; once the rows run out it throws
       * NoSuchElementException instead of returning null.
       */
      public Object next() throws SQLException {
          if ( hasNext() ) {
              CencmbSuminMail myCencmbSuminMail = new CencmbSuminMail();
              myCencmbSuminMail.loadResultSet( rs );
              // Advancing right after loading keeps the value in ne in step with the cursor for
              // the next hasNext call.
              ne = rs.next();

              return myCencmbSuminMail;
          } else
              throw new NoSuchElementException();
      }

      /**
       * Closes the statement that produced the result set and then the result set itself; callers
       * of searchIterator must call this to release them.
       */
      public void close() throws SQLException {
          rs.getStatement().close();
          rs.close();
      }
  }
}
