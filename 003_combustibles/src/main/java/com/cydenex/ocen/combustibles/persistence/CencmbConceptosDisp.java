/*
 * Maps rows of table CENCMB_CONCEPTOS_DISP to objects and back with plain JDBC, keyed by
 * N_CONCEPTOS_DISP. Each column is held in three fields: the value, a null flag and a modified
 * flag. Setters raise the modified flag, insert and update build their SQL from the modified
 * columns only, and the flags are then cleared. OPTIMIST_LOCK works as a row version: insert
 * stores 1, and update and delete put the in-memory version in their WHERE clause and throw
 * GcgcCorruptedRegisterException when no row matches. Static methods read one row by key, search
 * with a caller's WHERE and ORDER BY text, count and aggregate columns, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence;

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

/**
 * Instances hold no connection of their own; every database method takes an open Connection from
 * the caller, except newId() without arguments, which borrows one from Pool.
 */
public class CencmbConceptosDisp 
{
  /**
   * The column order here fixes the bind order in insertAll; OPTIMIST_LOCK comes last, so its
   * value is the 13th parameter.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONCEPTOS_DISP(N_CONCEPTOS_DISP,COD_CONCEPTO_DISP,COD_CONCEPTO_CALC,COD_FORMULA,FECHA_DESDE,COD_DESVIACION,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,F_ACTIVO,F_GENER_REG,F_MED_BASE_CALC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * A row is removed only when both key and version match; delete turns a zero row count into
   * GcgcCorruptedRegisterException.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONCEPTOS_DISP WHERE N_CONCEPTOS_DISP=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column by key; loadResultSet reads columns by name, so the table's column order
   * does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONCEPTOS_DISP WHERE N_CONCEPTOS_DISP=?";

  
    /**
     * Primary key column N_CONCEPTOS_DISP; update and delete also use its current value in their
     * WHERE clause.
     */
    private long nConceptosDisp;
    /**
     * Null flags start true and modified flags start false, so a new instance reads as all-null
     * and insert writes only OPTIMIST_LOCK until setters are called.
     */
    private boolean nConceptosDispNull=true;
    private boolean nConceptosDispModified=false;
  
    private long codConceptoDisp;
    private boolean codConceptoDispNull=true;
    private boolean codConceptoDispModified=false;
  
    private long codConceptoCalc;
    private boolean codConceptoCalcNull=true;
    private boolean codConceptoCalcModified=false;
  
    private long codFormula;
    private boolean codFormulaNull=true;
    private boolean codFormulaModified=false;
  
    /**
     * Date columns are kept as java.sql.Date, but insert, insertAll and update bind them as
     * Timestamp built from the same milliseconds.
     */
    private java.sql.Date fechaDesde;
    private boolean fechaDesdeNull=true;
    private boolean fechaDesdeModified=false;
  
    private long codDesviacion;
    private boolean codDesviacionNull=true;
    private boolean codDesviacionModified=false;
  
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;
  
    private long codUsuarioAct;
    private boolean codUsuarioActNull=true;
    private boolean codUsuarioActModified=false;
  
    /**
     * Row version; insert and insertAll store 1 whatever this field holds, and update replaces it
     * with the next value after a successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
  
    private java.sql.Date fechaHasta;
    private boolean fechaHastaNull=true;
    private boolean fechaHastaModified=false;
  
    /**
     * Text flag columns; their getters turn both null and the literal text "null" into an empty
     * string, while the null flag keeps the real state.
     */
    private String fActivo;
    private boolean fActivoNull=true;
    private boolean fActivoModified=false;
  
    private String fGenerReg;
    private boolean fGenerRegNull=true;
    private boolean fGenerRegModified=false;
  
    private String fMedBaseCalc;
    private boolean fMedBaseCalcNull=true;
    private boolean fMedBaseCalcModified=false;
   
  /**
   * Default Constructor
   */
  public CencmbConceptosDisp()
  {
  }

  
  
  
/**
 * Returns 0 when the column is null, because the setNull method stores 0; use isNullNConceptosDisp
 * to tell a real zero from null.
 */
public long getNConceptosDisp() {
        return nConceptosDisp;
    }

    /**
     * Any value, 0 included, clears the null flag and marks the column for the next insert or
     * update.
     */
    public void setNConceptosDisp(long _nConceptosDisp) {
        this.nConceptosDisp = _nConceptosDisp;
        nConceptosDispModified = true;
        nConceptosDispNull = false;
    }

    /**
     * Also marks the column modified, so the next update writes SQL NULL instead of leaving the
     * column out.
     */
    public void setNullNConceptosDisp() {
        this.nConceptosDisp = 0;
        this.nConceptosDispModified = true;
        this.nConceptosDispNull = true;
    }

    /**
     * Sums the column over the rows matching _where; sumByCriteria explains why no matching rows
     * gives 0.
     */
    public static double sumNConceptosDisp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_DISP");
    }

    public boolean isNullNConceptosDisp() {
        return nConceptosDispNull;
    }
    
    
    public long getCodConceptoDisp() {
        return codConceptoDisp;
    }

    public void setCodConceptoDisp(long _codConceptoDisp) {
        this.codConceptoDisp = _codConceptoDisp;
        codConceptoDispModified = true;
        codConceptoDispNull = false;
    }

    public void setNullCodConceptoDisp() {
        this.codConceptoDisp = 0;
        this.codConceptoDispModified = true;
        this.codConceptoDispNull = true;
    }

    public static double sumCodConceptoDisp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CONCEPTO_DISP");
    }

    public boolean isNullCodConceptoDisp() {
        return codConceptoDispNull;
    }
    
   
    public long getCodConceptoCalc() {
        return codConceptoCalc;
    }

    public void setCodConceptoCalc(long _codConceptoCalc) {
        this.codConceptoCalc = _codConceptoCalc;
        codConceptoCalcModified = true;
        codConceptoCalcNull = false;
    }

    public void setNullCodConceptoCalc() {
        this.codConceptoCalc = 0;
        this.codConceptoCalcModified = true;
        this.codConceptoCalcNull = true;
    }

    public static double sumCodConceptoCalc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CONCEPTO_CALC");
    }

    public boolean isNullCodConceptoCalc() {
        return codConceptoCalcNull;
    }
    
    
    public long getCodFormula() {
        return codFormula;
    }

    public void setCodFormula(long _codFormula) {
        this.codFormula = _codFormula;
        codFormulaModified = true;
        codFormulaNull = false;
    }

    public void setNullCodFormula() {
        this.codFormula = 0;
        this.codFormulaModified = true;
        this.codFormulaNull = true;
    }

    public static double sumCodFormula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_FORMULA");
    }

    public boolean isNullCodFormula() {
        return codFormulaNull;
    }
    
    
    public Date getFechaDesde() {
        return fechaDesde;
    }

    /**
     * Stores the date as given, with no call to SQLLanguageHelper.simpleDateWithoutTime, so it
     * behaves the same as setFechaDesdeExtended.
     */
    public void setFechaDesde(Date _fechaDesde) {
        this.fechaDesde = _fechaDesde;
        this.fechaDesdeModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullFechaDesde.
        this.fechaDesdeNull = (fechaDesde == null);
    }

    public void setFechaDesdeExtended(Date _fechaDesde) {
        this.fechaDesde = _fechaDesde;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = (fechaDesde == null);
    }
  
    public void setNullFechaDesde() {
        this.fechaDesde = null;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = true;
    }

    public boolean isNullFechaDesde() {
        return fechaDesdeNull;
    }
    
    
    public long getCodDesviacion() {
        return codDesviacion;
    }

    public void setCodDesviacion(long _codDesviacion) {
        this.codDesviacion = _codDesviacion;
        codDesviacionModified = true;
        codDesviacionNull = false;
    }

    public void setNullCodDesviacion() {
        this.codDesviacion = 0;
        this.codDesviacionModified = true;
        this.codDesviacionNull = true;
    }

    public static double sumCodDesviacion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_DESVIACION");
    }

    public boolean isNullCodDesviacion() {
        return codDesviacionNull;
    }
    
    
    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        // The value goes through SQLLanguageHelper.simpleDateWithoutTime first, and the null flag
        // is taken from what that call returns, not from the argument.
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the argument unchanged, without the helper call that setFecHorAct makes.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }
  
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    
    public long getCodUsuarioAct() {
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(long _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = false;
    }

    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = 0;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public static double sumCodUsuarioAct(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_USUARIO_ACT");
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    
    
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting the version by hand changes which row update and delete will match, since both put
     * this value in their WHERE clause.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    
    public Date getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(Date _fechaHasta) {
        // Uses the same helper call as setFecHorAct; setFechaHastaExtended keeps the value exactly
        // as passed.
        this.fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        this.fechaHastaModified = true;
        this.fechaHastaNull = (fechaHasta == null);
    }

    public void setFechaHastaExtended(Date _fechaHasta) {
        this.fechaHasta = _fechaHasta;
        this.fechaHastaModified = true;
        this.fechaHastaNull = (fechaHasta == null);
    }
  
    public void setNullFechaHasta() {
        this.fechaHasta = null;
        this.fechaHastaModified = true;
        this.fechaHastaNull = true;
    }

    public boolean isNullFechaHasta() {
        return fechaHastaNull;
    }
    
    
    /**
     * Example: a column that holds the text "null" reads back here as "", while isNullFActivo
     * still returns false.
     */
    public String getFActivo() {
        if( fActivo == null )
            return "";
        else if( fActivo.equals( "null" ) )
            return "";
            
        return fActivo;
    }

    /**
     * The null flag follows the argument; an empty string counts as a value and is written as
     * such.
     */
    public void setFActivo(String _fActivo) {
        this.fActivo = _fActivo;
        fActivoModified = true;
        fActivoNull = ( fActivo == null);
    }

    public void setNullFActivo() {
        this.fActivo = null;
        this.fActivoModified = true;
        this.fActivoNull = true;
    }

    public boolean isNullFActivo() {
        return fActivoNull;
    }
    
    
    public String getFGenerReg() {
        if( fGenerReg == null )
            return "";
        else if( fGenerReg.equals( "null" ) )
            return "";
            
        return fGenerReg;
    }

    public void setFGenerReg(String _fGenerReg) {
        this.fGenerReg = _fGenerReg;
        fGenerRegModified = true;
        fGenerRegNull = ( fGenerReg == null);
    }

    public void setNullFGenerReg() {
        this.fGenerReg = null;
        this.fGenerRegModified = true;
        this.fGenerRegNull = true;
    }

    public boolean isNullFGenerReg() {
        return fGenerRegNull;
    }
    
    
    public String getFMedBaseCalc() {
        if( fMedBaseCalc == null )
            return "";
        else if( fMedBaseCalc.equals( "null" ) )
            return "";
            
        return fMedBaseCalc;
    }

    public void setFMedBaseCalc(String _fMedBaseCalc) {
        this.fMedBaseCalc = _fMedBaseCalc;
        fMedBaseCalcModified = true;
        fMedBaseCalcNull = ( fMedBaseCalc == null);
    }

    public void setNullFMedBaseCalc() {
        this.fMedBaseCalc = null;
        this.fMedBaseCalcModified = true;
        this.fMedBaseCalcNull = true;
    }

    public boolean isNullFMedBaseCalc() {
        return fMedBaseCalcNull;
    }
    
  /**
   * Copy this instance to a new, unsaved one
   * @return the new instance that can be modified and saved to database
   */
  public CencmbConceptosDisp copy()
  {
    // Each column is copied through its setter or setNull method, so every modified flag of the
    // new object ends up raised and its insert writes every column. FEC_HOR_ACT and FECHA_HASTA
    // pass through simpleDateWithoutTime again on the way in. The version is copied too, but
    // insert binds 1 regardless.
    CencmbConceptosDisp newObj = new CencmbConceptosDisp();

    if(nConceptosDispNull)
      newObj.setNullNConceptosDisp();
    else
      newObj.setNConceptosDisp( getNConceptosDisp() );

    if(codConceptoDispNull)
      newObj.setNullCodConceptoDisp();
    else
      newObj.setCodConceptoDisp( getCodConceptoDisp() );

    if(codConceptoCalcNull)
      newObj.setNullCodConceptoCalc();
    else
      newObj.setCodConceptoCalc( getCodConceptoCalc() );

    if(codFormulaNull)
      newObj.setNullCodFormula();
    else
      newObj.setCodFormula( getCodFormula() );

    if(fechaDesdeNull)
      newObj.setNullFechaDesde();
    else
      newObj.setFechaDesde( getFechaDesde() );

    if(codDesviacionNull)
      newObj.setNullCodDesviacion();
    else
      newObj.setCodDesviacion( getCodDesviacion() );

    if(fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct( getFecHorAct() );

    if(codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct( getCodUsuarioAct() );

    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( getOptimistLock() );

    if(fechaHastaNull)
      newObj.setNullFechaHasta();
    else
      newObj.setFechaHasta( getFechaHasta() );

    if(fActivoNull)
      newObj.setNullFActivo();
    else
      newObj.setFActivo( getFActivo() );

    if(fGenerRegNull)
      newObj.setNullFGenerReg();
    else
      newObj.setFGenerReg( getFGenerReg() );

    if(fMedBaseCalcNull)
      newObj.setNullFMedBaseCalc();
    else
      newObj.setFMedBaseCalc( getFMedBaseCalc() );

    return newObj;
  }
  
  /**
   * Reset the modification flags of the attributes of this instance
   */
  protected void resetModifiedFlags()
  {
    // Called after a successful insert, insertAll or update and at the end of loadResultSet, so
    // the object then has no pending changes and a later update with no setter calls returns
    // without touching the database.
    nConceptosDispModified=false;
    codConceptoDispModified=false;
    codConceptoCalcModified=false;
    codFormulaModified=false;
    fechaDesdeModified=false;
    codDesviacionModified=false;
    fecHorActModified=false;
    codUsuarioActModified=false;
    optimistLockModified=false;
    fechaHastaModified=false;
    fActivoModified=false;
    fGenerRegModified=false;
    fMedBaseCalcModified=false;
  }

  /**
   * Set up the modification flags of the attributes of this instance
   */
  protected void setModifiedFlags()
  {
    // Used by delete so that a following insert on the same object writes every column, null ones
    // included.
    nConceptosDispModified=true;
    codConceptoDispModified=true;
    codConceptoCalcModified=true;
    codFormulaModified=true;
    fechaDesdeModified=true;
    codDesviacionModified=true;
    fecHorActModified=true;
    codUsuarioActModified=true;
    optimistLockModified=true;
    fechaHastaModified=true;
    fActivoModified=true;
    fGenerRegModified=true;
    fMedBaseCalcModified=true;
  }


  /**
   * Insert this new instance into the Database
   * @param _connection Connection to DB (open)
   * @return true if this register has been successfully inserted
   * @exception SQLException if a database communication error occur
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Column names and placeholders are built side by side so that the nth quoted column pairs
    // with the nth question mark.
    StringBuffer strColumns = new StringBuffer(209);
    StringBuffer strValues = new StringBuffer(39);
    
    // The separator starts as a space and turns into a comma after the first column, so no leading
    // comma appears. Example: with only codFormula and fActivo modified the lists become
    // "COD_FORMULA","F_ACTIVO","OPTIMIST_LOCK" and  ?,?,?.
    char cFirstTime='\u0020';

    if(nConceptosDispModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONCEPTOS_DISP");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(codConceptoDispModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CONCEPTO_DISP");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(codConceptoCalcModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CONCEPTO_CALC");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(codFormulaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FORMULA");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fechaDesdeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_DESDE");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(codDesviacionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_DESVIACION");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fechaHastaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_HASTA");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fActivoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("F_ACTIVO");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fGenerRegModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("F_GENER_REG");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    
    if(fMedBaseCalcModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("F_MED_BASE_CALC");
      strColumns.append('"');
      
      strValues.append(cFirstTime);
      strValues.append('?');
      
      cFirstTime = ',';
    }
    

    // OPTIMIST_LOCK is always appended last, without checking optimistLockModified, so an instance
    // with no modified columns still inserts a row holding only the version.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    
    strValues.append(cFirstTime);
    strValues.append('?');
    
    cFirstTime = ',';

    // The added 45 only sizes the buffer for the fixed text around the two lists.
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONCEPTOS_DISP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    PreparedStatement ps = null;
    int iIndex = 1;        
    
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // Binding repeats the column checks in the same order, and iIndex advances only for modified
      // columns, so each value lands on its own placeholder. A new column must be added to both
      // passes at the same position.
      if(nConceptosDispModified)
      {
        if(nConceptosDispNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nConceptosDisp );
          
        iIndex++;
      }
      
      if(codConceptoDispModified)
      {
        if(codConceptoDispNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codConceptoDisp );
          
        iIndex++;
      }
      
      if(codConceptoCalcModified)
      {
        if(codConceptoCalcNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codConceptoCalc );
          
        iIndex++;
      }
      
      if(codFormulaModified)
      {
        if(codFormulaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codFormula );
          
        iIndex++;
      }
      
      if(fechaDesdeModified)
      {
        if(fechaDesdeNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
        
        iIndex++;
      }
      
      if(codDesviacionModified)
      {
        if(codDesviacionNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codDesviacion );
          
        iIndex++;
      }
      
      if(fecHorActModified)
      {
        if(fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        
        iIndex++;
      }
      
      if(codUsuarioActModified)
      {
        if(codUsuarioActNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, codUsuarioAct );
          
        iIndex++;
      }
      
      if(fechaHastaModified)
      {
        if(fechaHastaNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaHasta.getTime()));
        
        iIndex++;
      }
      
      if(fActivoModified)
      {
        if(fActivoNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, fActivo );
          
        iIndex++;
      }
      
      if(fGenerRegModified)
      {
        if(fGenerRegNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, fGenerReg );
          
        iIndex++;
      }
      
      if(fMedBaseCalcModified)
      {
        if(fMedBaseCalcNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, fMedBaseCalc );
          
        iIndex++;
      }
      

      // The last placeholder is OPTIMIST_LOCK; a new row always starts at version 1, and the field
      // is set to match.
      ps.setLong(iIndex, 1L );
      setOptimistLock(1L);

      
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
        ps.close();
    }
    
    // Reached only when executeUpdate did not throw; on an exception the flags stay raised, so a
    // second call builds the same statement again.
    resetModifiedFlags();
    
    return true;
  }  


  /**
   * Insert this new instance into the Database (all fields)
   * @param _connection Connection to DB (open)
   * @return true if this register has been successfully inserted
   * @exception SQLException if a database communication error occur
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      // Every column is bound, null or not, in SQL_INSERT_ALL order; the modified flags play no
      // part in the statement.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if(nConceptosDispNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,nConceptosDisp);
        
      iIndex++;
      
      if(codConceptoDispNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,codConceptoDisp);
        
      iIndex++;
      
      if(codConceptoCalcNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,codConceptoCalc);
        
      iIndex++;
      
      if(codFormulaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,codFormula);
        
      iIndex++;
      
      if(fechaDesdeNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaDesde.getTime()));
        
      iIndex++;
      
      if(codDesviacionNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,codDesviacion);
        
      iIndex++;
      
      if(fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        
      iIndex++;
      
      if(codUsuarioActNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,codUsuarioAct);
        
      iIndex++;
      
      if(fechaHastaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaHasta.getTime()));
        
      iIndex++;
      
      if(fActivoNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,fActivo);
        
      iIndex++;
      
      if(fGenerRegNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,fGenerReg);
        
      iIndex++;
      
      if(fMedBaseCalcNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,fMedBaseCalc);
        
      iIndex++;
      

      // OPTIMIST_LOCK, the 13th parameter, starts at 1 as in insert.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
        ps.close();
    }
    
    resetModifiedFlags();
    
    return true;
  }  
  

  /**
   * Update this instance in the Database
   * @param _connection Connection to DB (open)
   * @return true if this register has been successfully updated or there was nothing to update
   * @exception GcgcCorruptedRegisterException when this register versions dont match
   * @exception SQLException if a database communication error occur
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // The SET list is built from modified columns only, with the same space-then-comma separator
    // as insert.
    StringBuffer strSet = new StringBuffer(235);
    char cFirstTime='\u0020';
    boolean hasColumnToUpdate = false;
    // Next version used when the current one is 99 or more.
    long lNextOptimistLock = 1;

    if(nConceptosDispModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONCEPTOS_DISP");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(codConceptoDispModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CONCEPTO_DISP");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(codConceptoCalcModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CONCEPTO_CALC");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(codFormulaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_FORMULA");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fechaDesdeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_DESDE");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(codDesviacionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_DESVIACION");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fechaHastaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_HASTA");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fActivoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("F_ACTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fGenerRegModified)
    {
      strSet.append(cFirstTime);
      strSet.append("F_GENER_REG");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    
    if(fMedBaseCalcModified)
    {
      strSet.append(cFirstTime);
      strSet.append("F_MED_BASE_CALC");
      strSet.append("=?");
      cFirstTime = ',';
      
      hasColumnToUpdate = true;
    }
    

    // OPTIMIST_LOCK=? is always appended last, but it does not set hasColumnToUpdate.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
 
    // With nothing modified the method returns true without preparing a statement, and the version
    // does not advance.
    if(!hasColumnToUpdate)
      return  true;

    StringBuffer strSentence = new StringBuffer(78 + strSet.length());
    strSentence.append("UPDATE CENCMB_CONCEPTOS_DISP SET ");
    strSentence.append(strSet);
    // Matching both key and version makes the write find no row when the stored version differs
    // from the one this object holds.
    strSentence.append(" WHERE N_CONCEPTOS_DISP=? AND OPTIMIST_LOCK=?");

    PreparedStatement psUpdate = null;
    int iIndex = 1;        
    
    try
    {
      psUpdate = _connection.prepareStatement(strSentence.toString());

      if(nConceptosDispModified)
      {
        if(nConceptosDispNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, nConceptosDisp );
          
        iIndex++;
      }
      
      if(codConceptoDispModified)
      {
        if(codConceptoDispNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codConceptoDisp );
          
        iIndex++;
      }
      
      if(codConceptoCalcModified)
      {
        if(codConceptoCalcNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codConceptoCalc );
          
        iIndex++;
      }
      
      if(codFormulaModified)
      {
        if(codFormulaNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codFormula );
          
        iIndex++;
      }
      
      if(fechaDesdeModified)
      {
        if(fechaDesdeNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaDesde.getTime()));
        
        iIndex++;
      }
      
      if(codDesviacionModified)
      {
        if(codDesviacionNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codDesviacion );
          
        iIndex++;
      }
      
      if(fecHorActModified)
      {
        if(fecHorActNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        
        iIndex++;
      }
      
      if(codUsuarioActModified)
      {
        if(codUsuarioActNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          psUpdate.setLong(iIndex, codUsuarioAct );
          
        iIndex++;
      }
      
      if(fechaHastaModified)
      {
        if(fechaHastaNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaHasta.getTime()));
        
        iIndex++;
      }
      
      if(fActivoModified)
      {
        if(fActivoNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, fActivo );
          
        iIndex++;
      }
      
      if(fGenerRegModified)
      {
        if(fGenerRegNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, fGenerReg );
          
        iIndex++;
      }
      
      if(fMedBaseCalcModified)
      {
        if(fMedBaseCalcNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          psUpdate.setString(iIndex, fMedBaseCalc );
          
        iIndex++;
      }
      

      // The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1, as does any
      // value above 99.
      if(optimistLock < 99)
        lNextOptimistLock = optimistLock+1;

      // After the SET values come the new version, then the key and the old version for the WHERE
      // clause, in that order.
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex++;
      psUpdate.setLong(iIndex, nConceptosDisp);iIndex++;
      psUpdate.setLong(iIndex, optimistLock);
      
      int iUpdates = psUpdate.executeUpdate();

      // Zero rows means no row had this key with this version; the in-memory version and flags are
      // left as they were.
      if(iUpdates == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_DISP");
    }
    finally
    {
      if(psUpdate != null)
        psUpdate.close();
    }

    // The object takes the new version only after success, so it can be updated again without
    // being read again.
    optimistLock = lNextOptimistLock;
    optimistLockNull = false;
    optimistLockModified = true;
    resetModifiedFlags();
    
    return true;
  }  


  /**
   * Delete this instance in the Database
   * @param _connection Connection to DB (open)
   * @return true if this register has been successfully deleted
   * @exception GcgcCorruptedRegisterException when this register versions dont match
   * @exception SQLException if a database communication error occur
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try
    {
      // Delete the register
      
      ps = _connection.prepareStatement(SQL_DELETE);

      // Key and version come from the fields, so the object must hold the values of the stored row
      // for the delete to match.
      ps.setLong(iIndex, nConceptosDisp);iIndex++;
      ps.setLong(iIndex, optimistLock);
      
      int iDeletes = ps.executeUpdate();

      if(iDeletes == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS_DISP");
      
    }
    finally
    {
      if(ps != null)
        ps.close();
    }
    
    // Once the row is gone, every column is flagged modified, so calling insert on this object
    // writes all of them back.
    setModifiedFlags();

    return true;
  }  


  /**
   * Read this instance from the Database
   * @param _connection Connection to DB (open)
   * @param _nConceptosDisp Key part
   * @return the CencmbConceptosDisp object or null if it is not found
   * @exception SQLException if a database communication error ocurrs
   */
  public static CencmbConceptosDisp read(Connection _connection,long _nConceptosDisp) throws SQLException
  {
    CencmbConceptosDisp refCencmbConceptosDisp = new  CencmbConceptosDisp();
    PreparedStatement ps = null;
    int iIndex = 1;
        
    // Closing the statement at the end also closes its ResultSet under JDBC.
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _nConceptosDisp );
    iIndex++;
    
    ResultSet rs = ps.executeQuery();

    // Only the first row is loaded; when the key matches no row the method returns null.
    if(rs.next())
      refCencmbConceptosDisp.loadResultSet(rs);
    else
      refCencmbConceptosDisp = null;
    
    ps.close();
    
    return refCencmbConceptosDisp;
  }


  /**
   * Load the attributes in the instance from the ResultSet
   * @param _rs fetched ResultSet from a query preparated by the search method
   * @exception SQLException if a database communication error occur
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Each getter is followed by wasNull, which reports on the most recent get call, so these
    // pairs must stay next to each other.
    nConceptosDisp = _rs.getLong("N_CONCEPTOS_DISP");
    nConceptosDispNull = _rs.wasNull();
    codConceptoDisp = _rs.getLong("COD_CONCEPTO_DISP");
    codConceptoDispNull = _rs.wasNull();
    codConceptoCalc = _rs.getLong("COD_CONCEPTO_CALC");
    codConceptoCalcNull = _rs.wasNull();
    codFormula = _rs.getLong("COD_FORMULA");
    codFormulaNull = _rs.wasNull();
    // For a non-null date getDate runs twice, and wasNull below then reports on the second call;
    // the field is a new java.sql.Date built from its milliseconds.
    if(_rs.getDate("FECHA_DESDE") != null)
      fechaDesde = new java.sql.Date( _rs.getDate("FECHA_DESDE").getTime() );
    else
      fechaDesde = null;
    fechaDesdeNull = _rs.wasNull();
    codDesviacion = _rs.getLong("COD_DESVIACION");
    codDesviacionNull = _rs.wasNull();
    if(_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new java.sql.Date( _rs.getDate("FEC_HOR_ACT").getTime() );
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getLong("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    if(_rs.getDate("FECHA_HASTA") != null)
      fechaHasta = new java.sql.Date( _rs.getDate("FECHA_HASTA").getTime() );
    else
      fechaHasta = null;
    fechaHastaNull = _rs.wasNull();
    fActivo = _rs.getString("F_ACTIVO");
    fActivoNull = _rs.wasNull();
    fGenerReg = _rs.getString("F_GENER_REG");
    fGenerRegNull = _rs.wasNull();
    fMedBaseCalc = _rs.getString("F_MED_BASE_CALC");
    fMedBaseCalcNull = _rs.wasNull();
            
    // Loaded values count as unchanged, so a following update writes only columns set after
    // loading.
    resetModifiedFlags();
  }

  /**
   * Search a database table for objects that meet especified criteria
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" or "ORDER BY" word
   * @param _sort Sort condition without the "WHERE" or "ORDER BY" word
   * @return a CencmbConceptosDisp Vector containing the selected objects from the database that match the specified criteria
   * @exception SQLException if a database communication error ocurrs
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // _where and _sort are appended as given, without the WHERE or ORDER BY keywords, so they must
    // be valid SQL fragments for this table.
    String query = "SELECT * FROM CENCMB_CONCEPTOS_DISP ";
    
    if(_where != null && _where.trim().length()>0)
      query = query+"WHERE "+_where+" ";
    
    if(_sort != null && _sort.trim().length() > 0)
      query = query+" ORDER BY "+_sort+" ";
    
    // The whole result is read into memory, each row as a loaded instance with cleared flags; no
    // matching rows gives an empty Vector.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbConceptosDispes = new Vector();

    while(ls_rs.next())
    {
      CencmbConceptosDisp myCencmbConceptosDisp = new CencmbConceptosDisp();

      myCencmbConceptosDisp.loadResultSet(ls_rs);

      myCencmbConceptosDispes.addElement(myCencmbConceptosDisp);
    }

    ls_rs.close();
    myStatement.close();

    return myCencmbConceptosDispes;
  }

  /**
   * Search a database table for objects that meet especified criteria
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" or "ORDER BY" word
   * @param _sort Sort condition without the "WHERE" or "ORDER BY" word
   * @return a ISQLIterator containig the ResultSet of the query.
   * When the method next is invoked, this method reads from the ResultSet and instances a CencmbConceptosDisp with the data in the current row.
   * @exception SQLException if a database communication error ocurrs
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CONCEPTOS_DISP ";
    
    if(_where != null && _where.trim().length() > 0)
      query = query+"WHERE "+_where+" ";
    
    if(_sort != null && _sort.trim().length() > 0)
      query = query+" ORDER BY "+_sort+" ";
    
    // Statement and ResultSet stay open for the returned iterator, and calling close on the
    // iterator releases both.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCencmbConceptosDispes = new SQLIterator(ls_rs);

    return itCencmbConceptosDispes;
  }

  /**
   * Count the number of registers in the database table
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" word
   * @return the number of registers in the table that satifies the criteria specified
   * @exception SQLException if a database communication error ocurrs
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONCEPTOS_DISP ";
    
    if(_where != null && _where.trim().length()>0)
      query = query+"WHERE "+_where+" ";
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always returns one row, even with no matches, so the result of next() is not
    // checked.
    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Sum every value of the supplied field over the registers of the database table
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" word
   * @param _columnName Name of the field that will be aggregated
   * @return the sumatory of the selected field in the table that satifies the criteria specified
   * @exception SQLException if a database communication error ocurrs
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // _columnName goes into the SQL as given. SUM over no rows is SQL NULL, which getDouble
    // returns as 0, so no matches and a true total of zero look the same.
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONCEPTOS_DISP ";
    
    if(_where != null && _where.trim().length()>0)
      query = query+"WHERE "+_where+" ";
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Apply a SQL aggregate function to a column over the registers of the database table
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" word
   * @param _columnName Name of the field that will be aggregated
   * @return the aggregate of the registers selected by the criteria specified over the column supplied
   * @exception SQLException if a database communication error ocurrs
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // Both _function and _columnName go straight into the SELECT, so any single-value aggregate of
    // this table can be computed.
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONCEPTOS_DISP ";
    
    if(_where != null && _where.trim().length()>0)
      query = query+"WHERE "+_where+" ";
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numbers that the driver returns as BigDecimal come back as Double, and Timestamp results
      // as java.sql.Date; other types pass through, and SQL NULL gives null, as does a query with
      // no row.
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      }
      else if(obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Gets the maximum value in a column over the registers of the database table
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" word
   * @param _columnName Name of the field that will be aggregated
   * @return the maximum of the selected field in the table that satifies the criteria specified
   * @exception SQLException if a database communication error ocurrs
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The result type depends on the column; functionByCriteria does the conversions.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Gets the minimum value in a column over the registers of the database table
   * @param _connection Connection to DB (open)
   * @param _where Where condition without the "WHERE" word
   * @param _columnName Name of the field that will be aggregated
   * @return the minimum of the selected field in the table that satifies the criteria specified
   * @exception SQLException if a database communication error ocurrs
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Sets a new Oracle Id for the primary key field
   */
  public void newId(Connection _connection) throws SQLException
  {
    // Reads the next value of sequence CENCMB_SEQ_CONCEPTOS_DISP and stores it as the key through
    // the setter, so insert includes it. If the query returns no row, the key stays as it was.
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      // DUAL and NEXTVAL are Oracle syntax, so this query needs an Oracle database.
      rs = st.executeQuery("SELECT CENCMB_SEQ_CONCEPTOS_DISP.NEXTVAL FROM DUAL");
      if(rs.next())
        setNConceptosDisp(rs.getLong(1));
      rs.close();
    }
    finally
    {
      //Close resources
      if(st != null)
        st.close();
    }

  }

  /**
   * Sets a new Oracle Id for the primary key field
   */
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared Pool and returns it in finally, even when the query
    // throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

  //Protected static inner class for jdbc iterator handling
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * ne records whether rs stands on a row not yet handed out, a one-row lookahead.
     */
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moving to the first row here lets hasNext answer without moving the cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      // Loads the current row before advancing, then records whether another row follows; calling
      // next after the last row throws NoSuchElementException.
      if(hasNext())
      {
        CencmbConceptosDisp myCencmbConceptosDisp = new CencmbConceptosDisp();
        myCencmbConceptosDisp.loadResultSet(rs);
        ne = rs.next();
        return myCencmbConceptosDisp;
      }
    
      throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // Closing the statement that searchIterator created also closes rs under JDBC, so the
      // rs.close() that follows has no further effect.
      rs.getStatement().close();
      rs.close();
    }
  }//SQLIterator
}//Class CencmbConceptosDisp
