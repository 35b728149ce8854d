/*
 * Maps one row of table CENCMB_CONT_ENT_DETALLE to a Java object and moves it between that object
 * and the database through JDBC. Each column has three fields: a value, a null flag and a modified
 * flag. Setters raise the modified flag, and loadResultSet fills the values and clears it. insert
 * and update then write only the flagged columns and clear the flags again. OPTIMIST_LOCK acts as
 * a version counter: insert writes 1, update writes the next value while matching the old one,
 * delete matches it, and a zero row count raises GcgcCorruptedRegisterException. Static methods
 * run SELECT, COUNT, SUM, MAX and MIN queries from caller text, and newId takes the key from a
 * named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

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
 * An instance holds the state of one row. A new instance has every null flag true and every
 * modified flag false. Calling insert on it straight away therefore writes only FEC_HOR_ACT,
 * stamped with the current time, and OPTIMIST_LOCK, set to 1.
 */
public class CencmbContEntDetalle {

   /**
    * Key column. update, delete and read all find the row by this value, so it must be set before
    * any of them is called.
    */
   private long nContEntDetalle; //N
   /**
    * Null flags start true, so a fresh object reads as all-NULL. While a flag is true, the value
    * field holds 0, 0.0, false or null, and the getter returns that placeholder.
    */
   private boolean nContEntDetalleNull=true;
   /**
    * Modified flags decide which columns insert and update put into their dynamically built
    * statements. A column whose flag is false is left out entirely; it is not written as NULL.
    */
   private boolean nContEntDetalleModified=false;
   
   private long nUsuario; //N
   private boolean nUsuarioNull=true;
   private boolean nUsuarioModified=false;
   
   /**
    * update and insert stamp this with the current time whenever no setter has touched it since
    * the last reset. So every row written through those two methods gets a fresh FEC_HOR_ACT
    * unless the caller supplies one.
    */
   private Date fecHorAct; //F
   private boolean fecHorActNull=true;
   private boolean fecHorActModified=false;
   
   /**
    * Version counter for optimistic locking. insert and insertAll store 1, update advances it and
    * wraps after 99, and update and delete use it in their WHERE clause. Its modified flag is
    * never consulted: the column is written on every insert and update.
    */
   private long optimistLock; //N
   private boolean optimistLockNull=true;
   private boolean optimistLockModified=false;
   
   private long nContEntregas; //N
   private boolean nContEntregasNull=true;
   private boolean nContEntregasModified=false;
   
   /**
    * Numeric columns are held as primitives. JDBC getDouble and getLong return 0 for SQL NULL, so
    * the separate null flag is what tells a stored zero from a NULL.
    */
   private double cantMaxima; //N
   private boolean cantMaximaNull=true;
   private boolean cantMaximaModified=false;
   
   private double cantMinima; //N
   private boolean cantMinimaNull=true;
   private boolean cantMinimaModified=false;
   
   /**
    * The only character column. Its getter hides null, so isNullCodTipoPeriodo is the way to tell
    * NULL from an empty value.
    */
   private String codTipoPeriodo; //C
   private boolean codTipoPeriodoNull=true;
   private boolean codTipoPeriodoModified=false;
   
   /**
    * Date-only column. The plain setter passes the value through
    * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setter stores it untouched.
    */
   private Date fecDesde; //F
   private boolean fecDesdeNull=true;
   private boolean fecDesdeModified=false;
   
   private Date fecHasta; //F
   private boolean fecHastaNull=true;
   private boolean fecHastaModified=false;
   
   private double limEntReales; //N
   private boolean limEntRealesNull=true;
   private boolean limEntRealesModified=false;
   
   private double limEntVirtuales; //N
   private boolean limEntVirtualesNull=true;
   private boolean limEntVirtualesModified=false;
   
   private double limAcumReales; //N
   private boolean limAcumRealesNull=true;
   private boolean limAcumRealesModified=false;
   
   private double limAutReales; //N
   private boolean limAutRealesNull=true;
   private boolean limAutRealesModified=false;
   
   private double limAutVirtuales; //N
   private boolean limAutVirtualesNull=true;
   private boolean limAutVirtualesModified=false;
   
   /**
    * Written to the database as the number 1 or 0, and read back with getBoolean.
    */
   private boolean opcional; //N
   private boolean opcionalNull=true;
   private boolean opcionalModified=false;
   
   private double cantMaximaHc; //N
   private boolean cantMaximaHcNull=true;
   private boolean cantMaximaHcModified=false;
   
   private double cantMinimaHc; //N
   private boolean cantMinimaHcNull=true;
   private boolean cantMinimaHcModified=false;
   
   private double limEntRealesHc; //N
   private boolean limEntRealesHcNull=true;
   private boolean limEntRealesHcModified=false;
   
   private double limAutRealesHc; //N
   private boolean limAutRealesHcNull=true;
   private boolean limAutRealesHcModified=false;
   
   private double limAcumRealesHc; //N
   private boolean limAcumRealesHcNull=true;
   private boolean limAcumRealesHcModified=false;
   

   /**
    * Fixed statement used by insertAll. It lists all 21 columns in a set order, with one
    * placeholder per column and OPTIMIST_LOCK last. insertAll binds values in exactly this order,
    * so adding or moving a column here requires the same change in the bindings.
    */
   private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CONT_ENT_DETALLE(N_CONT_ENT_DETALLE,N_USUARIO,FEC_HOR_ACT,N_CONT_ENTREGAS,CANT_MAXIMA,CANT_MINIMA,COD_TIPO_PERIODO,FEC_DESDE,FEC_HASTA,LIM_ENT_REALES,LIM_ENT_VIRTUALES,LIM_ACUM_REALES,LIM_AUT_REALES,LIM_AUT_VIRTUALES,OPCIONAL,CANT_MAXIMA_HC,CANT_MINIMA_HC,LIM_ENT_REALES_HC,LIM_AUT_REALES_HC,LIM_ACUM_REALES_HC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Matches both the key and the version. An object whose lock value no longer equals the stored
    * one deletes nothing, and delete then throws.
    */
   private static final String SQL_DELETE="DELETE FROM CENCMB_CONT_ENT_DETALLE WHERE N_CONT_ENT_DETALLE=? AND OPTIMIST_LOCK=?";
   /**
    * Lookup by key used by read; every column is selected so loadResultSet can read each one by
    * name.
    */
   private static final String SQL_READ="SELECT * FROM CENCMB_CONT_ENT_DETALLE WHERE N_CONT_ENT_DETALLE=?";


   /**
    * Returns 0 when the column is NULL; check isNullNContEntDetalle to distinguish.
    */
   public long getNContEntDetalle(){
      return nContEntDetalle;
   }
   /**
    * Because update binds this same field both in SET and in its WHERE clause, changing the key on
    * a loaded object makes update look for a row with the new key.
    */
   public void setNContEntDetalle(long _nContEntDetalle){
      nContEntDetalle = _nContEntDetalle;
      nContEntDetalleModified=true;
      nContEntDetalleNull=false;
   }
   /**
    * Marks the column modified while null, so insert and update bind an explicit SQL NULL instead
    * of leaving the column out.
    */
   public void setNullNContEntDetalle(){
      nContEntDetalle = 0;
      nContEntDetalleModified=true;
      nContEntDetalleNull=true;
   }
   /**
    * The caller gives the condition text without the WHERE keyword; a null or blank condition sums
    * over the whole table.
    */
   public static double sumNContEntDetalle(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "N_CONT_ENT_DETALLE");
   }
   public boolean isNullNContEntDetalle(){
      return nContEntDetalleNull;
   }
   
   public long getNUsuario(){
      return nUsuario;
   }
   public void setNUsuario(long _nUsuario){
      nUsuario = _nUsuario;
      nUsuarioModified=true;
      nUsuarioNull=false;
   }
   public void setNullNUsuario(){
      nUsuario = 0;
      nUsuarioModified=true;
      nUsuarioNull=true;
   }
   public static double sumNUsuario(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }
   public boolean isNullNUsuario(){
      return nUsuarioNull;
   }
   
   /**
    * May return null when the column is NULL or was never set.
    */
   public Date getFecHorAct(){
      return fecHorAct;
   }
   /**
    * A null argument sets the null flag, unlike the numeric setters, which always clear it. The
    * time of day is kept, because insert and update bind this field as a Timestamp.
    */
   public void setFecHorAct(Date _fecHorAct){
      fecHorAct = _fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }
   /**
    * Same effect as setFecHorAct.
    */
   public void setFecHorActExtended(Date _fecHorAct){
      fecHorAct = _fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }
   public void setNullFecHorAct(){
      fecHorAct = null;
      fecHorActModified=true;
      fecHorActNull=true;
   }
   public boolean isNullFecHorAct(){
      return fecHorActNull;
   }
   
   /**
    * Returns 0 for a new object until insert, insertAll, update or loadResultSet sets it.
    */
   public long getOptimistLock(){
      return optimistLock;
   }
   /**
    * Changing this alters which stored version update and delete will match. A wrong value makes
    * them affect no row and throw.
    */
   public void setOptimistLock(long _optimistLock){
      optimistLock = _optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
   }
   public void setNullOptimistLock(){
      optimistLock = 0;
      optimistLockModified=true;
      optimistLockNull=true;
   }
   /**
    * The caller supplies the condition text; blank or null means the whole table.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }
   public boolean isNullOptimistLock(){
      return optimistLockNull;
   }
   
   public long getNContEntregas(){
      return nContEntregas;
   }
   public void setNContEntregas(long _nContEntregas){
      nContEntregas = _nContEntregas;
      nContEntregasModified=true;
      nContEntregasNull=false;
   }
   public void setNullNContEntregas(){
      nContEntregas = 0;
      nContEntregasModified=true;
      nContEntregasNull=true;
   }
   public static double sumNContEntregas(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "N_CONT_ENTREGAS");
   }
   public boolean isNullNContEntregas(){
      return nContEntregasNull;
   }
   
   public double getCantMaxima(){
      return cantMaxima;
   }
   public void setCantMaxima(double _cantMaxima){
      cantMaxima = _cantMaxima;
      cantMaximaModified=true;
      cantMaximaNull=false;
   }
   public void setNullCantMaxima(){
      cantMaxima = 0.0;
      cantMaximaModified=true;
      cantMaximaNull=true;
   }
   public static double sumCantMaxima(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "CANT_MAXIMA");
   }
   public boolean isNullCantMaxima(){
      return cantMaximaNull;
   }
   
   public double getCantMinima(){
      return cantMinima;
   }
   public void setCantMinima(double _cantMinima){
      cantMinima = _cantMinima;
      cantMinimaModified=true;
      cantMinimaNull=false;
   }
   public void setNullCantMinima(){
      cantMinima = 0.0;
      cantMinimaModified=true;
      cantMinimaNull=true;
   }
   public static double sumCantMinima(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "CANT_MINIMA");
   }
   public boolean isNullCantMinima(){
      return cantMinimaNull;
   }
   
   /**
    * Returns an empty string both for a null field and for the four-character text "null". For
    * example, a field holding "null" with its null flag false still reads as "".
    */
   public String getCodTipoPeriodo(){
      if(codTipoPeriodo == null) return "";
      else if(codTipoPeriodo.equals("null")) return "";
      else return codTipoPeriodo;
   }
   /**
    * Stores the argument as given. A null argument sets the null flag; any other string, including
    * an empty one, is written as text.
    */
   public void setCodTipoPeriodo(String _codTipoPeriodo){
      codTipoPeriodo = _codTipoPeriodo;
      codTipoPeriodoModified=true;
      codTipoPeriodoNull=(codTipoPeriodo==null);
   }
   /**
    * Sets the field to Java null and marks it modified, so the next insert or update binds an SQL
    * NULL of type VARCHAR.
    */
   public void setNullCodTipoPeriodo(){
      codTipoPeriodo = null;
      codTipoPeriodoModified=true;
      codTipoPeriodoNull=true;
   }
   public boolean isNullCodTipoPeriodo(){
      return codTipoPeriodoNull;
   }
   
   public Date getFecDesde(){
      return fecDesde;
   }
   /**
    * Stores whatever simpleDateWithoutTime returns, and the null flag follows that result rather
    * than the raw argument.
    */
   public void setFecDesde(Date _fecDesde){
      fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
      fecDesdeModified=true;
      fecDesdeNull=(fecDesde==null);
   }
   /**
    * Keeps the argument as given, including any time of day, since insert and update bind it as a
    * Timestamp.
    */
   public void setFecDesdeExtended(Date _fecDesde){
      fecDesde = _fecDesde;
      fecDesdeModified=true;
      fecDesdeNull=(fecDesde==null);
   }
   public void setNullFecDesde(){
      fecDesde = null;
      fecDesdeModified=true;
      fecDesdeNull=true;
   }
   public boolean isNullFecDesde(){
      return fecDesdeNull;
   }
   
   public Date getFecHasta(){
      return fecHasta;
   }
   /**
    * Same handling as setFecDesde: the helper's result is stored and decides the null flag.
    */
   public void setFecHasta(Date _fecHasta){
      fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
      fecHastaModified=true;
      fecHastaNull=(fecHasta==null);
   }
   /**
    * Keeps any time of day on the value, unlike setFecHasta.
    */
   public void setFecHastaExtended(Date _fecHasta){
      fecHasta = _fecHasta;
      fecHastaModified=true;
      fecHastaNull=(fecHasta==null);
   }
   public void setNullFecHasta(){
      fecHasta = null;
      fecHastaModified=true;
      fecHastaNull=true;
   }
   public boolean isNullFecHasta(){
      return fecHastaNull;
   }
   
   public double getLimEntReales(){
      return limEntReales;
   }
   public void setLimEntReales(double _limEntReales){
      limEntReales = _limEntReales;
      limEntRealesModified=true;
      limEntRealesNull=false;
   }
   public void setNullLimEntReales(){
      limEntReales = 0.0;
      limEntRealesModified=true;
      limEntRealesNull=true;
   }
   public static double sumLimEntReales(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_ENT_REALES");
   }
   public boolean isNullLimEntReales(){
      return limEntRealesNull;
   }
   
   public double getLimEntVirtuales(){
      return limEntVirtuales;
   }
   public void setLimEntVirtuales(double _limEntVirtuales){
      limEntVirtuales = _limEntVirtuales;
      limEntVirtualesModified=true;
      limEntVirtualesNull=false;
   }
   public void setNullLimEntVirtuales(){
      limEntVirtuales = 0.0;
      limEntVirtualesModified=true;
      limEntVirtualesNull=true;
   }
   public static double sumLimEntVirtuales(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_ENT_VIRTUALES");
   }
   public boolean isNullLimEntVirtuales(){
      return limEntVirtualesNull;
   }
   
   public double getLimAcumReales(){
      return limAcumReales;
   }
   public void setLimAcumReales(double _limAcumReales){
      limAcumReales = _limAcumReales;
      limAcumRealesModified=true;
      limAcumRealesNull=false;
   }
   public void setNullLimAcumReales(){
      limAcumReales = 0.0;
      limAcumRealesModified=true;
      limAcumRealesNull=true;
   }
   public static double sumLimAcumReales(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_ACUM_REALES");
   }
   public boolean isNullLimAcumReales(){
      return limAcumRealesNull;
   }
   
   public double getLimAutReales(){
      return limAutReales;
   }
   public void setLimAutReales(double _limAutReales){
      limAutReales = _limAutReales;
      limAutRealesModified=true;
      limAutRealesNull=false;
   }
   public void setNullLimAutReales(){
      limAutReales = 0.0;
      limAutRealesModified=true;
      limAutRealesNull=true;
   }
   public static double sumLimAutReales(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_AUT_REALES");
   }
   public boolean isNullLimAutReales(){
      return limAutRealesNull;
   }
   
   public double getLimAutVirtuales(){
      return limAutVirtuales;
   }
   public void setLimAutVirtuales(double _limAutVirtuales){
      limAutVirtuales = _limAutVirtuales;
      limAutVirtualesModified=true;
      limAutVirtualesNull=false;
   }
   public void setNullLimAutVirtuales(){
      limAutVirtuales = 0.0;
      limAutVirtualesModified=true;
      limAutVirtualesNull=true;
   }
   public static double sumLimAutVirtuales(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_AUT_VIRTUALES");
   }
   public boolean isNullLimAutVirtuales(){
      return limAutVirtualesNull;
   }
   
   /**
    * Returns false both when the column holds 0 and when it is NULL; isNullOpcional tells the two
    * apart.
    */
   public boolean getOpcional(){
      return opcional;
   }
   public void setOpcional(boolean _opcional){
      opcional = _opcional;
      opcionalModified=true;
      opcionalNull=false;
   }
   public void setNullOpcional(){
      opcional = false;
      opcionalModified=true;
      opcionalNull=true;
   }
   /**
    * For rows written by this class, where true is stored as 1 and false as 0, the sum equals the
    * number of rows with the flag set among those matching the condition.
    */
   public static double sumOpcional(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "OPCIONAL");
   }
   public boolean isNullOpcional(){
      return opcionalNull;
   }
   
   public double getCantMaximaHc(){
      return cantMaximaHc;
   }
   public void setCantMaximaHc(double _cantMaximaHc){
      cantMaximaHc = _cantMaximaHc;
      cantMaximaHcModified=true;
      cantMaximaHcNull=false;
   }
   public void setNullCantMaximaHc(){
      cantMaximaHc = 0.0;
      cantMaximaHcModified=true;
      cantMaximaHcNull=true;
   }
   public static double sumCantMaximaHc(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "CANT_MAXIMA_HC");
   }
   public boolean isNullCantMaximaHc(){
      return cantMaximaHcNull;
   }
   
   public double getCantMinimaHc(){
      return cantMinimaHc;
   }
   public void setCantMinimaHc(double _cantMinimaHc){
      cantMinimaHc = _cantMinimaHc;
      cantMinimaHcModified=true;
      cantMinimaHcNull=false;
   }
   public void setNullCantMinimaHc(){
      cantMinimaHc = 0.0;
      cantMinimaHcModified=true;
      cantMinimaHcNull=true;
   }
   public static double sumCantMinimaHc(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "CANT_MINIMA_HC");
   }
   public boolean isNullCantMinimaHc(){
      return cantMinimaHcNull;
   }
   
   public double getLimEntRealesHc(){
      return limEntRealesHc;
   }
   public void setLimEntRealesHc(double _limEntRealesHc){
      limEntRealesHc = _limEntRealesHc;
      limEntRealesHcModified=true;
      limEntRealesHcNull=false;
   }
   public void setNullLimEntRealesHc(){
      limEntRealesHc = 0.0;
      limEntRealesHcModified=true;
      limEntRealesHcNull=true;
   }
   public static double sumLimEntRealesHc(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_ENT_REALES_HC");
   }
   public boolean isNullLimEntRealesHc(){
      return limEntRealesHcNull;
   }
   
   public double getLimAutRealesHc(){
      return limAutRealesHc;
   }
   public void setLimAutRealesHc(double _limAutRealesHc){
      limAutRealesHc = _limAutRealesHc;
      limAutRealesHcModified=true;
      limAutRealesHcNull=false;
   }
   public void setNullLimAutRealesHc(){
      limAutRealesHc = 0.0;
      limAutRealesHcModified=true;
      limAutRealesHcNull=true;
   }
   public static double sumLimAutRealesHc(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_AUT_REALES_HC");
   }
   public boolean isNullLimAutRealesHc(){
      return limAutRealesHcNull;
   }
   
   public double getLimAcumRealesHc(){
      return limAcumRealesHc;
   }
   public void setLimAcumRealesHc(double _limAcumRealesHc){
      limAcumRealesHc = _limAcumRealesHc;
      limAcumRealesHcModified=true;
      limAcumRealesHcNull=false;
   }
   public void setNullLimAcumRealesHc(){
      limAcumRealesHc = 0.0;
      limAcumRealesHcModified=true;
      limAcumRealesHcNull=true;
   }
   public static double sumLimAcumRealesHc(Connection _connection, String _where) throws SQLException{
      return sumByCriteria(_connection, _where, "LIM_ACUM_REALES_HC");
   }
   public boolean isNullLimAcumRealesHc(){
      return limAcumRealesHcNull;
   }
   

   
   /**
    * Builds the copy through the public setters, so every column of the copy is marked modified.
    * An insert on the copy therefore writes every column, including the key and FEC_HOR_ACT,
    * rather than only the ones the source had changed. An update on the copy sets every column.
    */
   public CencmbContEntDetalle copy(){
      CencmbContEntDetalle newObj=new CencmbContEntDetalle();

      // Null columns are copied with setNull, so they stay modified. insert on the copy then binds
      // NULL explicitly rather than omitting the column.
      if (nContEntDetalleNull)
         newObj.setNullNContEntDetalle();
      else newObj.setNContEntDetalle(getNContEntDetalle());
      
      if (nUsuarioNull)
         newObj.setNullNUsuario();
      else newObj.setNUsuario(getNUsuario());
      
      // Because the copy's FEC_HOR_ACT is marked modified, a later insert or update keeps the
      // copied timestamp instead of stamping the current time.
      if (fecHorActNull)
         newObj.setNullFecHorAct();
      else newObj.setFecHorAct(getFecHorAct());
      
      // The copy carries the same lock value as the source, so an update through either object
      // matches the same stored version. Once one of them succeeds, the other no longer matches.
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());
      
      if (nContEntregasNull)
         newObj.setNullNContEntregas();
      else newObj.setNContEntregas(getNContEntregas());
      
      if (cantMaximaNull)
         newObj.setNullCantMaxima();
      else newObj.setCantMaxima(getCantMaxima());
      
      if (cantMinimaNull)
         newObj.setNullCantMinima();
      else newObj.setCantMinima(getCantMinima());
      
      // Copies through the getter, so a field holding the text "null" with its null flag false
      // arrives in the copy as an empty string.
      if (codTipoPeriodoNull)
         newObj.setNullCodTipoPeriodo();
      else newObj.setCodTipoPeriodo(getCodTipoPeriodo());
      
      // Uses the plain setters, not the Extended ones, so date values pass through
      // simpleDateWithoutTime again on the way into the copy.
      if (fecDesdeNull)
         newObj.setNullFecDesde();
      else newObj.setFecDesde(getFecDesde());
      
      if (fecHastaNull)
         newObj.setNullFecHasta();
      else newObj.setFecHasta(getFecHasta());
      
      if (limEntRealesNull)
         newObj.setNullLimEntReales();
      else newObj.setLimEntReales(getLimEntReales());
      
      if (limEntVirtualesNull)
         newObj.setNullLimEntVirtuales();
      else newObj.setLimEntVirtuales(getLimEntVirtuales());
      
      if (limAcumRealesNull)
         newObj.setNullLimAcumReales();
      else newObj.setLimAcumReales(getLimAcumReales());
      
      if (limAutRealesNull)
         newObj.setNullLimAutReales();
      else newObj.setLimAutReales(getLimAutReales());
      
      if (limAutVirtualesNull)
         newObj.setNullLimAutVirtuales();
      else newObj.setLimAutVirtuales(getLimAutVirtuales());
      
      // The boolean value is copied directly; a null source column becomes a null, modified column
      // in the copy.
      if (opcionalNull)
         newObj.setNullOpcional();
      else newObj.setOpcional(getOpcional());
      
      if (cantMaximaHcNull)
         newObj.setNullCantMaximaHc();
      else newObj.setCantMaximaHc(getCantMaximaHc());
      
      if (cantMinimaHcNull)
         newObj.setNullCantMinimaHc();
      else newObj.setCantMinimaHc(getCantMinimaHc());
      
      if (limEntRealesHcNull)
         newObj.setNullLimEntRealesHc();
      else newObj.setLimEntRealesHc(getLimEntRealesHc());
      
      if (limAutRealesHcNull)
         newObj.setNullLimAutRealesHc();
      else newObj.setLimAutRealesHc(getLimAutRealesHc());
      
      if (limAcumRealesHcNull)
         newObj.setNullLimAcumRealesHc();
      else newObj.setLimAcumRealesHc(getLimAcumRealesHc());
      

      // The copy shares no flags with the source; later setter calls on one do not affect the
      // other.
      return newObj;
   }

   /**
    * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
    * object then counts as unchanged. A later update without setter calls still writes FEC_HOR_ACT
    * and OPTIMIST_LOCK, because update stamps FEC_HOR_ACT itself.
    */
   protected void resetModifiedFlags() {
      nContEntDetalleModified=false;
      nUsuarioModified=false;
      fecHorActModified=false;
      optimistLockModified=false;
      nContEntregasModified=false;
      cantMaximaModified=false;
      cantMinimaModified=false;
      codTipoPeriodoModified=false;
      fecDesdeModified=false;
      fecHastaModified=false;
      limEntRealesModified=false;
      limEntVirtualesModified=false;
      limAcumRealesModified=false;
      limAutRealesModified=false;
      limAutVirtualesModified=false;
      opcionalModified=false;
      cantMaximaHcModified=false;
      cantMinimaHcModified=false;
      limEntRealesHcModified=false;
      limAutRealesHcModified=false;
      limAcumRealesHcModified=false;
   }

   /**
    * Used after delete, so inserting the same object again writes every column with its current
    * values rather than only the ones changed since the last load.
    */
   protected void setModifiedFlags() {
      nContEntDetalleModified=true;
      nUsuarioModified=true;
      fecHorActModified=true;
      optimistLockModified=true;
      nContEntregasModified=true;
      cantMaximaModified=true;
      cantMinimaModified=true;
      codTipoPeriodoModified=true;
      fecDesdeModified=true;
      fecHastaModified=true;
      limEntRealesModified=true;
      limEntVirtualesModified=true;
      limAcumRealesModified=true;
      limAutRealesModified=true;
      limAutVirtualesModified=true;
      opcionalModified=true;
      cantMaximaHcModified=true;
      cantMinimaHcModified=true;
      limEntRealesHcModified=true;
      limAutRealesHcModified=true;
      limAcumRealesHcModified=true;
   }

   /**
    * Builds the column list and the placeholder list from the modified flags, then binds values
    * with a second pass over the same flags in the same order. Both passes must stay in step:
    * skipping or reordering a block in one pass shifts every later value into the wrong column.
    */
   public boolean insert(Connection _connection) throws SQLException {
      // The buffer sizes are starting capacities only; the buffers grow as needed.
      StringBuffer strColumns=new StringBuffer(350);
      StringBuffer strValues=new StringBuffer(63);
      // Separator for the next item: a space before the first column and a comma after it. For
      // example, with only the key modified, the columns become `
      // "N_CONT_ENT_DETALLE","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values ` ?,?,?`.
      char cFirstTime=' ';
      // Stamps the current time through the setter, which also marks the column modified, so
      // FEC_HOR_ACT is always among the inserted columns.
      if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
      if (nContEntDetalleModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("N_CONT_ENT_DETALLE").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (nUsuarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("N_USUARIO").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("FEC_HOR_ACT").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (nContEntregasModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("N_CONT_ENTREGAS").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (cantMaximaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("CANT_MAXIMA").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (cantMinimaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("CANT_MINIMA").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (codTipoPeriodoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("COD_TIPO_PERIODO").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecDesdeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("FEC_DESDE").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecHastaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("FEC_HASTA").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limEntRealesModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_ENT_REALES").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limEntVirtualesModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_ENT_VIRTUALES").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limAcumRealesModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_ACUM_REALES").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limAutRealesModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_AUT_REALES").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limAutVirtualesModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_AUT_VIRTUALES").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (opcionalModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("OPCIONAL").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (cantMaximaHcModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("CANT_MAXIMA_HC").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (cantMinimaHcModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("CANT_MINIMA_HC").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limEntRealesHcModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_ENT_REALES_HC").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limAutRealesHcModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_AUT_REALES_HC").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (limAcumRealesHcModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"').append("LIM_ACUM_REALES_HC").append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      // OPTIMIST_LOCK is appended without checking any flag, so the column list is never empty
      // even when nothing else was set.
      strColumns.append(cFirstTime); //Optimistic lock column
      strColumns.append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      // 47 is the length of the fixed text: 36 for "INSERT INTO CENCMB_CONT_ENT_DETALLE(", 10 for
      // ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence=new StringBuffer(47+strColumns.length()+strValues.length());

      strSentence.append("INSERT INTO CENCMB_CONT_ENT_DETALLE(").append(strColumns).append(") VALUES (").append(strValues).append(")");
      PreparedStatement ps=null;
      // JDBC parameter indexes start at 1; each bound column advances this by one, so its final
      // value is the position of OPTIMIST_LOCK.
      int iIndex=1;
      try{
         ps=_connection.prepareStatement(strSentence.toString());
         // Same flag order as the column list above; each block binds one parameter.
         if(nContEntDetalleModified) {
            if (nContEntDetalleNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nContEntDetalle);
            iIndex++;
         }
         if(nUsuarioModified) {
            if (nUsuarioNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nUsuario);
            iIndex++;
         }
         if(fecHorActModified) {
            if (fecHorActNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
         }
         if(nContEntregasModified) {
            if (nContEntregasNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,nContEntregas);
            iIndex++;
         }
         if(cantMaximaModified) {
            if (cantMaximaNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,cantMaxima);
            iIndex++;
         }
         if(cantMinimaModified) {
            if (cantMinimaNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,cantMinima);
            iIndex++;
         }
         if(codTipoPeriodoModified) {
            if (codTipoPeriodoNull)
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,codTipoPeriodo);
            iIndex++;
         }
         if(fecDesdeModified) {
            if (fecDesdeNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
            iIndex++;
         }
         if(fecHastaModified) {
            if (fecHastaNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
            iIndex++;
         }
         if(limEntRealesModified) {
            if (limEntRealesNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limEntReales);
            iIndex++;
         }
         if(limEntVirtualesModified) {
            if (limEntVirtualesNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limEntVirtuales);
            iIndex++;
         }
         if(limAcumRealesModified) {
            if (limAcumRealesNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limAcumReales);
            iIndex++;
         }
         if(limAutRealesModified) {
            if (limAutRealesNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limAutReales);
            iIndex++;
         }
         if(limAutVirtualesModified) {
            if (limAutVirtualesNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limAutVirtuales);
            iIndex++;
         }
         // The boolean is sent as the integer 1 or 0, and a null flag sends a NUMERIC NULL.
         if(opcionalModified) {
            if (opcionalNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else {
               if (opcional) 
                  ps.setInt(iIndex, 1);
               else ps.setInt(iIndex, 0);
            }
            iIndex++;
         }
         if(cantMaximaHcModified) {
            if (cantMaximaHcNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,cantMaximaHc);
            iIndex++;
         }
         if(cantMinimaHcModified) {
            if (cantMinimaHcNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,cantMinimaHc);
            iIndex++;
         }
         if(limEntRealesHcModified) {
            if (limEntRealesHcNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limEntRealesHc);
            iIndex++;
         }
         if(limAutRealesHcModified) {
            if (limAutRealesHcNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limAutRealesHc);
            iIndex++;
         }
         if(limAcumRealesHcModified) {
            if (limAcumRealesHcNull)
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex,limAcumRealesHc);
            iIndex++;
         }
         // The last placeholder always receives 1. The object adopts 1 before the statement runs,
         // so it holds 1 even if executeUpdate throws.
         ps.setLong(iIndex, 1);//Optimistic lock
         setOptimistLock(1);
         ps.executeUpdate();
      }finally{
         // The statement is closed whether or not the insert succeeded.
         if(ps!=null)ps.close();
      }
      // Runs only after a successful insert. If an exception is thrown first, the flags stay set
      // and a retry writes the same columns.
      resetModifiedFlags();
      // Always returns true; failures surface as SQLException.
      return true;
   }


   /**
    * Writes all 21 columns using SQL_INSERT_ALL, ignoring the modified flags and binding NULL for
    * each null-flagged field. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset timestamp
    * is stored as NULL.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps=null;
      int iIndex=1;
      try{
         // Each block below binds one column in the order of SQL_INSERT_ALL; the index advances
         // unconditionally.
         ps=_connection.prepareStatement(SQL_INSERT_ALL);
         if(nContEntDetalleNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else ps.setLong(iIndex,nContEntDetalle);
         iIndex++;
         if(nUsuarioNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else ps.setLong(iIndex,nUsuario);
         iIndex++;
         if(fecHorActNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
         iIndex++;
         if(nContEntregasNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else ps.setLong(iIndex,nContEntregas);
         iIndex++;
         if(cantMaximaNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,cantMaxima);
         iIndex++;
         if(cantMinimaNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,cantMinima);
         iIndex++;
         if(codTipoPeriodoNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         else ps.setString(iIndex,codTipoPeriodo);
         iIndex++;
         if(fecDesdeNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
         iIndex++;
         if(fecHastaNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
         else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
         iIndex++;
         if(limEntRealesNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limEntReales);
         iIndex++;
         if(limEntVirtualesNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limEntVirtuales);
         iIndex++;
         if(limAcumRealesNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limAcumReales);
         iIndex++;
         if(limAutRealesNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limAutReales);
         iIndex++;
         if(limAutVirtualesNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limAutVirtuales);
         iIndex++;
         // True is sent as 1 and false as 0, matching insert and update.
         if(opcionalNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         else ps.setInt(iIndex,opcional?1:0);
         iIndex++;
         if(cantMaximaHcNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,cantMaximaHc);
         iIndex++;
         if(cantMinimaHcNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,cantMinimaHc);
         iIndex++;
         if(limEntRealesHcNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limEntRealesHc);
         iIndex++;
         if(limAutRealesHcNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limAutRealesHc);
         iIndex++;
         if(limAcumRealesHcNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         else ps.setDouble(iIndex,limAcumRealesHc);
         iIndex++;
         // Parameter 21, the last one, is the lock; the object then adopts the value 1.
         ps.setLong(iIndex, 1); //Optimistic lock
         setOptimistLock(1);
         ps.executeUpdate();
      }finally{
         if(ps!=null)ps.close();
      }
      // The flags are cleared only after a successful insert, leaving the object in the same state
      // as after insert.
      resetModifiedFlags();
      return true;
   }


   /**
    * Builds a SET list from the modified columns and always adds OPTIMIST_LOCK. It matches the row
    * by key and by the current lock value, and throws GcgcCorruptedRegisterException when no row
    * matches. On success the object adopts the new lock value and its flags are cleared.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet=new StringBuffer(392);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      // The lock value to be written; it is computed after the SET list is built.
      long lNextOptimistLock=1;
      // Marks FEC_HOR_ACT modified when the caller has not set it, so it is always part of the SET
      // list.
      if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
      if (nContEntDetalleModified) {
         strSet.append(cFirstTime);
         // Column names are unquoted here, while insert wraps them in double quotes.
         strSet.append("N_CONT_ENT_DETALLE").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (nUsuarioModified) {
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (nContEntregasModified) {
         strSet.append(cFirstTime);
         strSet.append("N_CONT_ENTREGAS").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (cantMaximaModified) {
         strSet.append(cFirstTime);
         strSet.append("CANT_MAXIMA").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (cantMinimaModified) {
         strSet.append(cFirstTime);
         strSet.append("CANT_MINIMA").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (codTipoPeriodoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_PERIODO").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fecDesdeModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_DESDE").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fecHastaModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HASTA").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limEntRealesModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_ENT_REALES").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limEntVirtualesModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_ENT_VIRTUALES").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limAcumRealesModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_ACUM_REALES").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limAutRealesModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_AUT_REALES").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limAutVirtualesModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_AUT_VIRTUALES").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (opcionalModified) {
         strSet.append(cFirstTime);
         strSet.append("OPCIONAL").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (cantMaximaHcModified) {
         strSet.append(cFirstTime);
         strSet.append("CANT_MAXIMA_HC").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (cantMinimaHcModified) {
         strSet.append(cFirstTime);
         strSet.append("CANT_MINIMA_HC").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limEntRealesHcModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_ENT_REALES_HC").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limAutRealesHcModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_AUT_REALES_HC").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (limAcumRealesHcModified) {
         strSet.append(cFirstTime);
         strSet.append("LIM_ACUM_REALES_HC").append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      // Appended after the flagged columns, so the lock's placeholder comes right after theirs and
      // before the two WHERE placeholders.
      strSet.append(cFirstTime); //Optimistic lock column
      strSet.append("OPTIMIST_LOCK").append("=?");
      // Because FEC_HOR_ACT is marked modified at the start of the method, this test is true on
      // every call. The flag and lock updates below therefore always run when no exception occurs.
      if(hasColumnToUpdate){
         // 82 is the fixed text length: 35 for "UPDATE CENCMB_CONT_ENT_DETALLE SET " plus 47 for
         // the WHERE clause with its two placeholders.
         StringBuffer strSentence=new StringBuffer(82+strSet.length());
         PreparedStatement psUpdate=null;
         strSentence.append("UPDATE CENCMB_CONT_ENT_DETALLE SET ").append(strSet).append(" WHERE N_CONT_ENT_DETALLE=? AND OPTIMIST_LOCK=?");
         // Parameters are numbered from 1 through the SET columns, then the new lock, the key and
         // the old lock.
         int iIndex=1;

         try{
         psUpdate=_connection.prepareStatement(strSentence.toString());
         // Same flag order as the SET list; each block binds one parameter.
         if(nContEntDetalleModified) {
            if (nContEntDetalleNull)
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,nContEntDetalle);
            iIndex++;
         }
         if(nUsuarioModified) {
            if (nUsuarioNull)
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,nUsuario);
            iIndex++;
         }
         if(fecHorActModified) {
            if (fecHorActNull)
               psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
         }
         if(nContEntregasModified) {
            if (nContEntregasNull)
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else psUpdate.setLong(iIndex,nContEntregas);
            iIndex++;
         }
         if(cantMaximaModified) {
            if (cantMaximaNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,cantMaxima);
            iIndex++;
         }
         if(cantMinimaModified) {
            if (cantMinimaNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,cantMinima);
            iIndex++;
         }
         if(codTipoPeriodoModified) {
            if (codTipoPeriodoNull)
               psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            else psUpdate.setString(iIndex,codTipoPeriodo);
            iIndex++;
         }
         if(fecDesdeModified) {
            if (fecDesdeNull)
               psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
            iIndex++;
         }
         if(fecHastaModified) {
            if (fecHastaNull)
               psUpdate.setNull(iIndex,java.sql.Types.DATE);
            else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
            iIndex++;
         }
         if(limEntRealesModified) {
            if (limEntRealesNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limEntReales);
            iIndex++;
         }
         if(limEntVirtualesModified) {
            if (limEntVirtualesNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limEntVirtuales);
            iIndex++;
         }
         if(limAcumRealesModified) {
            if (limAcumRealesNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limAcumReales);
            iIndex++;
         }
         if(limAutRealesModified) {
            if (limAutRealesNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limAutReales);
            iIndex++;
         }
         if(limAutVirtualesModified) {
            if (limAutVirtualesNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limAutVirtuales);
            iIndex++;
         }
         // The boolean is stored as 1 or 0, matching insert.
         if(opcionalModified) {
            if (opcionalNull)
               psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            else {
               if (opcional) 
                  psUpdate.setInt(iIndex, 1);
               else psUpdate.setInt(iIndex, 0);
            }
            iIndex++;
         }
         if(cantMaximaHcModified) {
            if (cantMaximaHcNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,cantMaximaHc);
            iIndex++;
         }
         if(cantMinimaHcModified) {
            if (cantMinimaHcNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,cantMinimaHc);
            iIndex++;
         }
         if(limEntRealesHcModified) {
            if (limEntRealesHcNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limEntRealesHc);
            iIndex++;
         }
         if(limAutRealesHcModified) {
            if (limAutRealesHcNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limAutRealesHc);
            iIndex++;
         }
         if(limAcumRealesHcModified) {
            if (limAcumRealesHcNull)
               psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
            else psUpdate.setDouble(iIndex,limAcumRealesHc);
            iIndex++;
         }
         // The counter cycles from 1 to 99. For example, a lock of 5 becomes 6, 99 becomes 1, and
         // an unset lock of 0 becomes 1.
         if(optimistLock<99)
            lNextOptimistLock=optimistLock+1;
         else lNextOptimistLock=1;
         // The new lock fills the last SET placeholder.
         psUpdate.setLong(iIndex,lNextOptimistLock);
         iIndex++;
         // The key and the old lock fill the WHERE clause, so the update only hits the row still
         // holding the version this object last saw.
         psUpdate.setLong(iIndex,nContEntDetalle);
         iIndex++;
         psUpdate.setLong(iIndex,optimistLock);
         // Zero affected rows means no row with this key still has this lock value. In that case
         // the exception leaves the object's lock and flags unchanged.
         if(psUpdate.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENT_DETALLE");

         }finally{
            if(psUpdate!=null)psUpdate.close();
         }
         // Adopts the new version only after success, so the next update or delete on this object
         // matches the row as now stored.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      } //If some column has been modified
      // Returns true on success; failures are reported only by exception.
      return true;
   }

   /**
    * Deletes the row with this key only if its stored lock still equals this object's lock. A zero
    * row count raises GcgcCorruptedRegisterException before any flags change.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

      PreparedStatement ps=null;
      int iIndex=1;
      try{
         ps=_connection.prepareStatement(SQL_DELETE);
         // Key first, then the lock, in the order of the placeholders in SQL_DELETE.
         ps.setLong(iIndex,nContEntDetalle);
         iIndex++;
         ps.setLong(iIndex,optimistLock);
         // Zero rows means the row is gone or was changed since this object's version was
         // recorded.
         if(ps.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENT_DETALLE");

      }finally{
         if(ps!=null)ps.close();
      }
      // Marks every column modified so that inserting this object again writes all its values.
      setModifiedFlags();
      return true;
   }



   /**
    * Loads one row by key, or returns null when no row has that key. If the query returned several
    * rows, only the first would be loaded.
    */
   public static CencmbContEntDetalle read(Connection _connection, long _nContEntDetalle)  throws SQLException{
      CencmbContEntDetalle refCencmbContEntDetalle=new CencmbContEntDetalle();
      PreparedStatement ps=null;
      int iIndex=1;
      ps=_connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_nContEntDetalle);
      iIndex++;
      ResultSet rs=ps.executeQuery();
      // The row is loaded only when the cursor reached one; otherwise the reference becomes null.
      boolean bFirst=rs.next();
      if(bFirst){
         refCencmbContEntDetalle.loadResultSet(rs);
      }else refCencmbContEntDetalle=null;

      // Closing the statement also closes its result set under JDBC rules.
      ps.close();
      return refCencmbContEntDetalle;
   }


   /**
    * Reads every column by name from the result set's current row; the caller must already have
    * advanced the cursor. After each get, wasNull records whether that column was SQL NULL. The
    * flags are cleared at the end, so the object counts as unchanged.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException{
      this.nContEntDetalle=_rs.getLong("N_CONT_ENT_DETALLE");
      this.nContEntDetalleNull=_rs.wasNull();
      this.nUsuario=_rs.getLong("N_USUARIO");
      this.nUsuarioNull=_rs.wasNull();
      // getDate is called a second time for a non-null value, so the following wasNull reflects
      // that second read. A new Date is built from its milliseconds.
      if(_rs.getDate("FEC_HOR_ACT")!=null)
         this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else this.fecHorAct=null;
      this.fecHorActNull=_rs.wasNull();
      this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull=_rs.wasNull();
      this.nContEntregas=_rs.getLong("N_CONT_ENTREGAS");
      this.nContEntregasNull=_rs.wasNull();
      this.cantMaxima=_rs.getDouble("CANT_MAXIMA");
      this.cantMaximaNull=_rs.wasNull();
      this.cantMinima=_rs.getDouble("CANT_MINIMA");
      this.cantMinimaNull=_rs.wasNull();
      // getString returns null for SQL NULL, so the null flag and the field agree here.
      this.codTipoPeriodo=_rs.getString("COD_TIPO_PERIODO");
      this.codTipoPeriodoNull=_rs.wasNull();
      if(_rs.getDate("FEC_DESDE")!=null)
         this.fecDesde=new Date(_rs.getDate("FEC_DESDE").getTime());
      else this.fecDesde=null;
      this.fecDesdeNull=_rs.wasNull();
      if(_rs.getDate("FEC_HASTA")!=null)
         this.fecHasta=new Date(_rs.getDate("FEC_HASTA").getTime());
      else this.fecHasta=null;
      this.fecHastaNull=_rs.wasNull();
      this.limEntReales=_rs.getDouble("LIM_ENT_REALES");
      this.limEntRealesNull=_rs.wasNull();
      this.limEntVirtuales=_rs.getDouble("LIM_ENT_VIRTUALES");
      this.limEntVirtualesNull=_rs.wasNull();
      this.limAcumReales=_rs.getDouble("LIM_ACUM_REALES");
      this.limAcumRealesNull=_rs.wasNull();
      this.limAutReales=_rs.getDouble("LIM_AUT_REALES");
      this.limAutRealesNull=_rs.wasNull();
      this.limAutVirtuales=_rs.getDouble("LIM_AUT_VIRTUALES");
      this.limAutVirtualesNull=_rs.wasNull();
      // getBoolean turns the stored 1 or 0 into true or false; a NULL reads as false, with the
      // flag set by wasNull.
      this.opcional=_rs.getBoolean("OPCIONAL");
      this.opcionalNull=_rs.wasNull();
      this.cantMaximaHc=_rs.getDouble("CANT_MAXIMA_HC");
      this.cantMaximaHcNull=_rs.wasNull();
      this.cantMinimaHc=_rs.getDouble("CANT_MINIMA_HC");
      this.cantMinimaHcNull=_rs.wasNull();
      this.limEntRealesHc=_rs.getDouble("LIM_ENT_REALES_HC");
      this.limEntRealesHcNull=_rs.wasNull();
      this.limAutRealesHc=_rs.getDouble("LIM_AUT_REALES_HC");
      this.limAutRealesHcNull=_rs.wasNull();
      this.limAcumRealesHc=_rs.getDouble("LIM_ACUM_REALES_HC");
      this.limAcumRealesHcNull=_rs.wasNull();
      // The loaded object counts as unchanged. An update called right away writes only FEC_HOR_ACT
      // and the lock.
      resetModifiedFlags();
   }

   /**
    * Runs a full-table SELECT with optional filter and ordering, and loads every matching row into
    * the returned Vector. The Vector is empty when nothing matches. The whole result is held in
    * memory; searchIterator reads rows one at a time instead.
    */
   public static Vector search(Connection _connection,  String _where, String _sort) throws SQLException{

      String query="SELECT * FROM CENCMB_CONT_ENT_DETALLE ";

      // The condition text is placed after WHERE exactly as given; null or blank text means no
      // filter. For example, "N_CONT_ENTREGAS=5" with sort "FEC_DESDE" yields "... WHERE
      // N_CONT_ENTREGAS=5  ORDER BY FEC_DESDE ".
      if (_where!=null && _where.trim().length()>0){
         query=query+"WHERE " +_where+ " ";
      }
      if (_sort!=null && _sort.trim().length()>0){
         query=query+" ORDER BY " +_sort+ " ";
      }

      // A plain Statement, since the query text is fully built before execution and has no
      // placeholders.
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Vector myCencmbContEntDetallees=new Vector();
      while (ls_rs.next()) {
         CencmbContEntDetalle myCencmbContEntDetalle=new CencmbContEntDetalle();
         myCencmbContEntDetalle.loadResultSet(ls_rs);
         // Each row gets its own object, loaded through loadResultSet, so every element starts
         // with cleared modified flags.
         myCencmbContEntDetallees.addElement(myCencmbContEntDetalle);

      }
      // Both the result set and the statement are closed once all rows are loaded.
      ls_rs.close();
      myStatement.close();
      return myCencmbContEntDetallees;
   }


   /**
    * Builds the same query as search but returns a cursor over the open result set. The statement
    * stays open until the caller calls close on the returned iterator.
    */
   public static ISQLIterator searchIterator(Connection _connection,  String _where, String _sort) throws SQLException{

      String query="SELECT * FROM CENCMB_CONT_ENT_DETALLE ";

      if (_where!=null && _where.trim().length()>0){
         query=query+"WHERE " +_where+ " ";
      }
      if (_sort!=null && _sort.trim().length()>0){
         query=query+" ORDER BY " +_sort+ " ";
      }

      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      // The iterator's constructor already moves to the first row.
      ISQLIterator itCencmbContEntDetallees=new SQLIterator(ls_rs);


      return itCencmbContEntDetallees;
   }


   /**
    * Wraps a result set and reads one row ahead, so hasNext can answer without moving the cursor.
    */
   protected static class SQLIterator implements ISQLIterator {

      ResultSet rs;
      /**
       * True while the cursor points at a row that next has not yet returned.
       */
      boolean ne;

      /**
       * Advances to the first row at once; on an empty result hasNext is false from the start.
       */
      public SQLIterator(ResultSet _rs) throws SQLException{
         rs=_rs;
         ne=rs.next();
      }

      public boolean hasNext()throws SQLException{
         return ne;
      }
      /**
       * Loads the current row into a new object, then moves the cursor so hasNext reflects the
       * following row. Past the end it throws NoSuchElementException.
       */
      public Object next()throws SQLException{
         if(hasNext()){
            CencmbContEntDetalle myCencmbContEntDetalle=new CencmbContEntDetalle();
            myCencmbContEntDetalle.loadResultSet(rs);
            ne=rs.next();
            return myCencmbContEntDetalle;
         } else throw new NoSuchElementException();
      }
      /**
       * Closes the statement obtained from the result set, then the result set itself.
       */
      public void close()throws SQLException{
         rs.getStatement().close();
         rs.close();
      }
   }


   /**
    * Counts matching rows, with the caller's condition placed after WHERE, or all rows when it is
    * null or blank. COUNT(*) always yields exactly one row, so the first next() is not checked.
    */
   public static long countByCriteria(Connection _connection,  String _where)  throws SQLException{

      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_ENT_DETALLE ";

      if (_where!=null && _where.trim().length()>0){
         query=query+"WHERE " +_where+ " ";
      }
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }



   /**
    * Sums one column over the matching rows; the column name is inserted into the SQL as given.
    * SUM over no rows yields NULL, which getDouble returns as 0.0. For example, a condition
    * matching nothing gives a sum of 0.0, not an error.
    */
   private static double sumByCriteria(Connection _connection,  String _where, String _columnName)  throws SQLException{

      String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_ENT_DETALLE ";

      if (_where!=null && _where.trim().length()>0){
         query=query+"WHERE " +_where+ " ";
      }
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }



   /**
    * Applies an aggregate function, such as MAX or MIN, to one column and returns the single
    * value. BigDecimal results become Double, and Timestamp results become java.sql.Date built
    * from the same milliseconds. Other types are returned as the driver gave them, and null is
    * returned when there is no row or the aggregate is NULL.
    */
   private static Object functionByCriteria(Connection _connection,  String _where, String _columnName, String _function)  throws SQLException{

      String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_ENT_DETALLE ";

      if (_where!=null && _where.trim().length()>0){
         query=query+"WHERE " +_where+ " ";
      }
      Statement myStatement=_connection.createStatement();
      ResultSet ls_rs=myStatement.executeQuery(query);
      Object obj_result=null;
      if(ls_rs.next()){
         obj_result=ls_rs.getObject("CALCULATION");
         // Numeric columns usually come back as BigDecimal, so callers receive a Double instead.
         if(obj_result instanceof BigDecimal) obj_result=new Double(((BigDecimal)obj_result).doubleValue());
         else if(obj_result instanceof Timestamp){
            obj_result=new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }


   /**
    * The returned type depends on the column, for example Double for numbers, Date for timestamps,
    * or String for COD_TIPO_PERIODO.
    */
   public static Object maxByCriteria(Connection _connection,  String _where, String _columnName) throws SQLException{
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }
   /**
    * Same conversions as maxByCriteria; null when no row matches.
    */
   public static Object minByCriteria(Connection _connection,  String _where, String _columnName) throws SQLException{
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of sequence CENCMB_SEQ_CONT_ENT_DETALLE through the default generator,
    * on the given connection. It stores the value with setNContEntDetalle, which marks the key
    * modified, so a following insert includes it.
    */
   public void newId(Connection _connection) throws SQLException{
      setNContEntDetalle(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_ENT_DETALLE",getClass().getName(),_connection));
   }
   /**
    * Borrows a connection from the shared pool for the sequence call and returns it in finally,
    * even when the call fails.
    */
   public void newId() throws SQLException{
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try{
         conn=refPool.getConnection();
         newId(conn);
      }finally{
         if(conn!=null)
            refPool.freeConnection(conn);
      }            
   }

}
