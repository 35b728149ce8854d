/*
 * Maps one row of table CENMAN_ML_FICHA_CARACT to a mutable object with fourteen columns, each
 * held as a value, a null flag and a modified flag. Setters mark a column modified. insert and
 * update send only the modified columns, insertAll sends all of them, and loadResultSet and a
 * successful write clear the flags again. Writes treat OPTIMIST_LOCK as a version counter: inserts
 * store 1, update and delete match the row on both key and the current counter, and update
 * advances it. Static helpers run caller-supplied WHERE and ORDER BY text to list, iterate, count,
 * sum or take MAX/MIN, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Each instance holds the last version counter it read or wrote, and update and delete compare
 * against it, so an object must come from read, search, searchIterator or an insert before those
 * calls can match a row.
 */
public class CenmanMlFichaCaract {
   
  /**
   * Lists all fourteen columns in a fixed order; insertAll binds positions 1 to 14 in exactly this
   * order with OPTIMIST_LOCK last, so a column moved here must be moved there too.
   */
  private static final String  SQL_INSERT_ALL            = "INSERT INTO CENMAN_ML_FICHA_CARACT(ID_ML_FICHA_CARACT,ID_REGL_TIPO_EQUIPO,ID_ML_CARACT,ID_ML_CARACT_VAL,DES_CARACT_NO_TAB,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,VALOR_NUMERICO,VALOR_FECHA,TIPO,VALOR_ALFANUMERICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Both conditions must hold, so a row whose counter was advanced by another writer since this
   * object loaded it is not deleted and executeUpdate reports zero rows.
   */
  private static final String  SQL_DELETE                = "DELETE FROM CENMAN_ML_FICHA_CARACT WHERE ID_ML_FICHA_CARACT=? AND OPTIMIST_LOCK=?";             
  /**
   * Selects by key only, so at most one row is expected and read loads just the first.
   */
  private static final String  SQL_READ                  = "SELECT * FROM CENMAN_ML_FICHA_CARACT WHERE ID_ML_FICHA_CARACT=?"; 

  /**
   * Every column uses the same three fields: the value, a Null flag that starts true so a new
   * object stands for an all-null row, and a Modified flag that starts false and decides whether
   * insert and update include the column.
   */
  private long idMlFichaCaract;
  private boolean idMlFichaCaractNull = true;
  private boolean idMlFichaCaractModified = false;
  
  private long idReglTipoEquipo;
  private boolean idReglTipoEquipoNull = true;
  private boolean idReglTipoEquipoModified = false;
  
  private long idMlCaract;
  private boolean idMlCaractNull = true;
  private boolean idMlCaractModified = false;
  
  private long idMlCaractVal;
  private boolean idMlCaractValNull = true;
  private boolean idMlCaractValModified = false;
  
  private String desCaractNoTab;
  private boolean desCaractNoTabNull = true;
  private boolean desCaractNoTabModified = false;
  
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  
  /**
   * Version counter; insert and insertAll set it to 1 and update moves it up by one, wrapping from
   * 99 back to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  private double valorNumerico;
  private boolean valorNumericoNull = true;
  private boolean valorNumericoModified = false;
  
  private Date valorFecha;
  private boolean valorFechaNull = true;
  private boolean valorFechaModified = false;
  
  private String tipo;
  private boolean tipoNull = true;
  private boolean tipoModified = false;
  
  private String valorAlfanumerico;
  private boolean valorAlfanumericoNull = true;
  private boolean valorAlfanumericoModified = false;
  
  public CenmanMlFichaCaract(){
    super();
  }
  
  
  /**
   * GETTER and SETTER methods
   */

  public long getIdMlFichaCaract() {
    return idMlFichaCaract;
  }
  
  /**
   * Stores the value, clears the null flag and marks the column modified, so the next insert or
   * update sends it.
   */
  public void setIdMlFichaCaract(long _idMlFichaCaract) {
    idMlFichaCaract = _idMlFichaCaract;
    idMlFichaCaractModified = true;
    idMlFichaCaractNull = false;
  }
  
  /**
   * Sets the inner field "idMlFichaCaract" to null.
   * idMlFichaCaract!=null will be false, and idMlFichaCaract==null will be true.
   */
  
  public void setNullIdMlFichaCaract() {
    // A long cannot hold null, so 0 is stored and only the flag records null; the getter then
    // returns 0, the same as a real 0, unless isNullIdMlFichaCaract is checked.
    idMlFichaCaract = 0;
    idMlFichaCaractModified = true;
    idMlFichaCaractNull = true;
  }
  
  /**
   * Returns the sum of the field "idMlFichaCaract".
   */

  public static double sumIdMlFichaCaract(Connection _connection, String _where) throws SQLException {
    // Delegates to sumByCriteria, which places the caller's WHERE text into the query as given.
    return sumByCriteria(_connection, _where, "ID_ML_FICHA_CARACT");
  }
  
  /**
   * Tells if the value stored in the inner field "idMlFichaCaract" is null
   */

  public boolean isNullIdMlFichaCaract() {
    return idMlFichaCaractNull;
  }
  
  public long getIdReglTipoEquipo() {
    return idReglTipoEquipo;
  }
  
  public void setIdReglTipoEquipo(long _idReglTipoEquipo) {
    idReglTipoEquipo = _idReglTipoEquipo;
    idReglTipoEquipoModified = true;
    idReglTipoEquipoNull = false;
  }
  
  /**
   * Sets the inner field "idReglTipoEquipo" to null.
   * idReglTipoEquipo!=null will be false, and idReglTipoEquipo==null will be true.
   */
  
  public void setNullIdReglTipoEquipo() {
    idReglTipoEquipo = 0;
    idReglTipoEquipoModified = true;
    idReglTipoEquipoNull = true;
  }
  
  /**
   * Returns the sum of the field "idReglTipoEquipo".
   */

  public static double sumIdReglTipoEquipo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_REGL_TIPO_EQUIPO");
  }
  
  /**
   * Tells if the value stored in the inner field "idReglTipoEquipo" is null
   */

  public boolean isNullIdReglTipoEquipo() {
    return idReglTipoEquipoNull;
  }
  
  public long getIdMlCaract() {
    return idMlCaract;
  }
  
  public void setIdMlCaract(long _idMlCaract) {
    idMlCaract = _idMlCaract;
    idMlCaractModified = true;
    idMlCaractNull = false;
  }
  
  /**
   * Sets the inner field "idMlCaract" to null.
   * idMlCaract!=null will be false, and idMlCaract==null will be true.
   */
  
  public void setNullIdMlCaract() {
    idMlCaract = 0;
    idMlCaractModified = true;
    idMlCaractNull = true;
  }
  
  /**
   * Returns the sum of the field "idMlCaract".
   */

  public static double sumIdMlCaract(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ML_CARACT");
  }
  
  /**
   * Tells if the value stored in the inner field "idMlCaract" is null
   */

  public boolean isNullIdMlCaract() {
    return idMlCaractNull;
  }
  
  public long getIdMlCaractVal() {
    return idMlCaractVal;
  }
  
  public void setIdMlCaractVal(long _idMlCaractVal) {
    idMlCaractVal = _idMlCaractVal;
    idMlCaractValModified = true;
    idMlCaractValNull = false;
  }
  
  /**
   * Sets the inner field "idMlCaractVal" to null.
   * idMlCaractVal!=null will be false, and idMlCaractVal==null will be true.
   */
  
  public void setNullIdMlCaractVal() {
    idMlCaractVal = 0;
    idMlCaractValModified = true;
    idMlCaractValNull = true;
  }
  
  /**
   * Returns the sum of the field "idMlCaractVal".
   */

  public static double sumIdMlCaractVal(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ML_CARACT_VAL");
  }
  
  /**
   * Tells if the value stored in the inner field "idMlCaractVal" is null
   */

  public boolean isNullIdMlCaractVal() {
    return idMlCaractValNull;
  }
  
  public String getDesCaractNoTab() {
    // Both null and the literal text "null" come back as an empty string, so the getter cannot
    // tell them from a stored empty string; isNullDesCaractNoTab is the way to test for null.
    if (desCaractNoTab==null)
      return "";
    else if(desCaractNoTab.equals("null"))
      return "";
    else
    		return desCaractNoTab;
  }
  
  public void setDesCaractNoTab(String _desCaractNoTab) {
    desCaractNoTab = _desCaractNoTab;
    desCaractNoTabModified = true;
    // The null flag follows the argument, so passing null has the same effect as
    // setNullDesCaractNoTab.
    desCaractNoTabNull = desCaractNoTab==null;
  }
  
  /**
   * Sets the inner field "desCaractNoTab" to null.
   * desCaractNoTab!=null will be false, and desCaractNoTab==null will be true.
   */
  
  public void setNullDesCaractNoTab() {
    desCaractNoTab = null;
    desCaractNoTabModified = true;
    desCaractNoTabNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "desCaractNoTab" is null
   */

  public boolean isNullDesCaractNoTab() {
    return desCaractNoTabNull;
  }
  
  public Date getUpdateDate() {
    return updateDate;
  }
  
  public void setUpdateDate(Date _updateDate) {
    // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, cast back to java.sql.Date;
    // setUpdateDateExtended below stores the argument without that call.
    updateDate = (Date)SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate==null;
  }
  
  /**
   * Keeps the argument exactly as passed, skipping the helper that setUpdateDate applies.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = (Date)_updateDate;
    updateDateModified = true;
    updateDateNull = updateDate==null;
  }
  
  /**
   * Sets the inner field "updateDate" to null.
   * updateDate!=null will be false, and updateDate==null will be true.
   */
  
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "updateDate" is null
   */

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }
  
  public String getUpdateProgram() {
    if (updateProgram==null)
      return "";
    else if(updateProgram.equals("null"))
      return "";
    else
    		return updateProgram;
  }
  
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram==null;
  }
  
  /**
   * Sets the inner field "updateProgram" to null.
   * updateProgram!=null will be false, and updateProgram==null will be true.
   */
  
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "updateProgram" is null
   */

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }
  
  public String getUpdateUser() {
    if (updateUser==null)
      return "";
    else if(updateUser.equals("null"))
      return "";
    else
    		return updateUser;
  }
  
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser==null;
  }
  
  /**
   * Sets the inner field "updateUser" to null.
   * updateUser!=null will be false, and updateUser==null will be true.
   */
  
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "updateUser" is null
   */

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  
  public Date getCreateDate() {
    return createDate;
  }
  
  public void setCreateDate(Date _createDate) {
    createDate = (Date)SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate==null;
  }
  
  public void setCreateDateExtended(Date _createDate) {
    createDate = (Date)_createDate;
    createDateModified = true;
    createDateNull = createDate==null;
  }
  
  /**
   * Sets the inner field "createDate" to null.
   * createDate!=null will be false, and createDate==null will be true.
   */
  
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "createDate" is null
   */

  public boolean isNullCreateDate() {
    return createDateNull;
  }
  
  public long getOptimistLock() {
    return optimistLock;
  }
  
  /**
   * The value set here becomes the counter that update and delete put in their WHERE clause, so
   * setting it by hand changes which row version they will match.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * Sets the inner field "optimistLock" to null.
   * optimistLock!=null will be false, and optimistLock==null will be true.
   */
  
  public void setNullOptimistLock() {
    // With the flag set and the value 0, a following update binds 0 in WHERE and writes 1 as the
    // next counter.
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  /**
   * Returns the sum of the field "optimistLock".
   */

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  /**
   * Tells if the value stored in the inner field "optimistLock" is null
   */

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  public double getValorNumerico() {
    return valorNumerico;
  }
  
  /**
   * Any double is accepted, including NaN and infinities; the flag is cleared so the value is sent
   * as given.
   */
  public void setValorNumerico(double _valorNumerico) {
    valorNumerico = _valorNumerico;
    valorNumericoModified = true;
    valorNumericoNull = false;
  }
  
  /**
   * Sets the inner field "valorNumerico" to null.
   * valorNumerico!=null will be false, and valorNumerico==null will be true.
   */
  
  public void setNullValorNumerico() {
    valorNumerico = 0;
    valorNumericoModified = true;
    valorNumericoNull = true;
  }
  
  /**
   * Returns the sum of the field "valorNumerico".
   */

  public static double sumValorNumerico(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR_NUMERICO");
  }
  
  /**
   * Tells if the value stored in the inner field "valorNumerico" is null
   */

  public boolean isNullValorNumerico() {
    return valorNumericoNull;
  }
  
  public Date getValorFecha() {
    return valorFecha;
  }
  
  public void setValorFecha(Date _valorFecha) {
    valorFecha = (Date)SQLLanguageHelper.simpleDateWithoutTime(_valorFecha);
    valorFechaModified = true;
    valorFechaNull = valorFecha==null;
  }
  
  public void setValorFechaExtended(Date _valorFecha) {
    valorFecha = (Date)_valorFecha;
    valorFechaModified = true;
    valorFechaNull = valorFecha==null;
  }
  
  /**
   * Sets the inner field "valorFecha" to null.
   * valorFecha!=null will be false, and valorFecha==null will be true.
   */
  
  public void setNullValorFecha() {
    valorFecha = null;
    valorFechaModified = true;
    valorFechaNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "valorFecha" is null
   */

  public boolean isNullValorFecha() {
    return valorFechaNull;
  }
  
  public String getTipo() {
    if (tipo==null)
      return "";
    else if(tipo.equals("null"))
      return "";
    else
    		return tipo;
  }
  
  public void setTipo(String _tipo) {
    tipo = _tipo;
    tipoModified = true;
    tipoNull = tipo==null;
  }
  
  /**
   * Sets the inner field "tipo" to null.
   * tipo!=null will be false, and tipo==null will be true.
   */
  
  public void setNullTipo() {
    tipo = null;
    tipoModified = true;
    tipoNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "tipo" is null
   */

  public boolean isNullTipo() {
    return tipoNull;
  }
  
  public String getValorAlfanumerico() {
    if (valorAlfanumerico==null)
      return "";
    else if(valorAlfanumerico.equals("null"))
      return "";
    else
    		return valorAlfanumerico;
  }
  
  public void setValorAlfanumerico(String _valorAlfanumerico) {
    valorAlfanumerico = _valorAlfanumerico;
    valorAlfanumericoModified = true;
    valorAlfanumericoNull = valorAlfanumerico==null;
  }
  
  /**
   * Sets the inner field "valorAlfanumerico" to null.
   * valorAlfanumerico!=null will be false, and valorAlfanumerico==null will be true.
   */
  
  public void setNullValorAlfanumerico() {
    valorAlfanumerico = null;
    valorAlfanumericoModified = true;
    valorAlfanumericoNull = true;
  }
  
  /**
   * Tells if the value stored in the inner field "valorAlfanumerico" is null
   */

  public boolean isNullValorAlfanumerico() {
    return valorAlfanumericoNull;
  }
  
  /**
   * Builds the copy by replaying each column through its setter or setNull method, so every column
   * of the copy is marked modified whatever this object's flags were. String columns pass through
   * their getters, so a stored text "null" arrives in the copy as an empty string. Date columns
   * pass through setUpdateDate-style setters, which apply the helper again instead of the Extended
   * variants.
   */
  public CenmanMlFichaCaract copy() {
      CenmanMlFichaCaract newObj = new CenmanMlFichaCaract();
       if (idMlFichaCaractNull) newObj.setNullIdMlFichaCaract();
      else newObj.setIdMlFichaCaract(getIdMlFichaCaract());
    
       if (idReglTipoEquipoNull) newObj.setNullIdReglTipoEquipo();
      else newObj.setIdReglTipoEquipo(getIdReglTipoEquipo());
    
       if (idMlCaractNull) newObj.setNullIdMlCaract();
      else newObj.setIdMlCaract(getIdMlCaract());
    
       if (idMlCaractValNull) newObj.setNullIdMlCaractVal();
      else newObj.setIdMlCaractVal(getIdMlCaractVal());
    
       if (desCaractNoTabNull) newObj.setNullDesCaractNoTab();
      else newObj.setDesCaractNoTab(getDesCaractNoTab());
    
       if (updateDateNull) newObj.setNullUpdateDate();
      else newObj.setUpdateDate(getUpdateDate());
    
       if (updateProgramNull) newObj.setNullUpdateProgram();
      else newObj.setUpdateProgram(getUpdateProgram());
    
       if (updateUserNull) newObj.setNullUpdateUser();
      else newObj.setUpdateUser(getUpdateUser());
    
       if (createDateNull) newObj.setNullCreateDate();
      else newObj.setCreateDate(getCreateDate());
    
       if (optimistLockNull) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());
    
       if (valorNumericoNull) newObj.setNullValorNumerico();
      else newObj.setValorNumerico(getValorNumerico());
    
       if (valorFechaNull) newObj.setNullValorFecha();
      else newObj.setValorFecha(getValorFecha());
    
       if (tipoNull) newObj.setNullTipo();
      else newObj.setTipo(getTipo());
    
       if (valorAlfanumericoNull) newObj.setNullValorAlfanumerico();
      else newObj.setValorAlfanumerico(getValorAlfanumerico());
    
      return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * object then counts as in step with the row and the next update sends only later changes.
   */
  protected void resetModifiedFlags() {
    idMlFichaCaractModified=false;
    idReglTipoEquipoModified=false;
    idMlCaractModified=false;
    idMlCaractValModified=false;
    desCaractNoTabModified=false;
    updateDateModified=false;
    updateProgramModified=false;
    updateUserModified=false;
    createDateModified=false;
    optimistLockModified=false;
    valorNumericoModified=false;
    valorFechaModified=false;
    tipoModified=false;
    valorAlfanumericoModified=false;
  }
  
  /**
   * delete calls this after removing the row, so a later insert of the same object names every
   * column; insert adds OPTIMIST_LOCK on its own regardless of this flag.
   */
  protected void setModifiedFlags() {
    idMlFichaCaractModified=true;
    idReglTipoEquipoModified=true;
    idMlCaractModified=true;
    idMlCaractValModified=true;
    desCaractNoTabModified=true;
    updateDateModified=true;
    updateProgramModified=true;
    updateUserModified=true;
    createDateModified=true;
    optimistLockModified=true;
    valorNumericoModified=true;
    valorFechaModified=true;
    tipoModified=true;
    valorAlfanumericoModified=true;
  }
	
  /**
   * Builds an INSERT that names only modified columns and then binds them in the same order, so
   * the column list, the placeholder list and the binding sequence below must stay in step.
   * OPTIMIST_LOCK is always added last and bound to 1, whatever optimistLock held. The method
   * returns true or throws; it never returns false.
   */
  public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(231);
      StringBuffer strValues = new StringBuffer(42);
      // Separator written before each entry: a space before the first and a comma after that, so
      // no trailing comma has to be removed. With only TIPO modified, the columns read '
      // "TIPO","OPTIMIST_LOCK"' and the values ' ?,?'.
      char cFirstTime = ' ';
      if(idMlFichaCaractModified){
        strColumns.append(cFirstTime);
        // Column names are written as double-quoted identifiers here, while update writes them
        // bare; under standard SQL quoted names match case-sensitively, so these uppercase
        // spellings must match the table's stored names.
        strColumns.append('\"');
        strColumns.append("ID_ML_FICHA_CARACT");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(idReglTipoEquipoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_REGL_TIPO_EQUIPO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(idMlCaractModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_ML_CARACT");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(idMlCaractValModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_ML_CARACT_VAL");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(desCaractNoTabModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("DES_CARACT_NO_TAB");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(updateDateModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(updateProgramModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(updateUserModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_USER");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(createDateModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CREATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(valorNumericoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("VALOR_NUMERICO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(valorFechaModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("VALOR_FECHA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(tipoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("TIPO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      if(valorAlfanumericoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("VALOR_ALFANUMERICO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
      }
      // Runs even when no column was modified, so the shortest statement inserts OPTIMIST_LOCK
      // alone, preceded by a space instead of a comma.
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      // 46 is the exact length of the fixed text appended below: 35 characters for the INSERT INTO
      // prefix, 10 for ") VALUES (" and 1 for the closing parenthesis. It only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(
        46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_ML_FICHA_CARACT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1; each bound column moves the index on by one so the
        // next value lands on the next placeholder.
        int iIndex = 1;

        try {
          ps = _connection.prepareStatement(strSentence.toString());
          // Walks the same flags in the same order as the column list built above; skipping or
          // reordering one here would shift every later value onto the wrong placeholder.
          if(idMlFichaCaractModified){
            if (idMlFichaCaractNull)
              ps.setNull(iIndex, Types.NUMERIC);
            else
              ps.setLong(iIndex, idMlFichaCaract);
            iIndex++;
          }
          if(idReglTipoEquipoModified){
            if (idReglTipoEquipoNull)
              ps.setNull(iIndex, Types.NUMERIC);
            else
              ps.setLong(iIndex, idReglTipoEquipo);
            iIndex++;
          }
          if(idMlCaractModified){
            if (idMlCaractNull)
              ps.setNull(iIndex, Types.NUMERIC);
            else
              ps.setLong(iIndex, idMlCaract);
            iIndex++;
          }
          if(idMlCaractValModified){
            if (idMlCaractValNull)
              ps.setNull(iIndex, Types.NUMERIC);
            else
              ps.setLong(iIndex, idMlCaractVal);
            iIndex++;
          }
          if(desCaractNoTabModified){
            if (desCaractNoTabNull)
              ps.setNull(iIndex, Types.VARCHAR);
            else
              ps.setString(iIndex, desCaractNoTab);
            iIndex++;
          }
          // Dates are bound as a Timestamp built from the millisecond value, so any time-of-day
          // part the java.sql.Date carries reaches the driver; a null date is sent as Types.DATE.
          if(updateDateModified){
            if (updateDateNull)
              ps.setNull(iIndex, Types.DATE);
            else
            		ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
          }
          if(updateProgramModified){
            if (updateProgramNull)
              ps.setNull(iIndex, Types.VARCHAR);
            else
              ps.setString(iIndex, updateProgram);
            iIndex++;
          }
          if(updateUserModified){
            if (updateUserNull)
              ps.setNull(iIndex, Types.VARCHAR);
            else
              ps.setString(iIndex, updateUser);
            iIndex++;
          }
          if(createDateModified){
            if (createDateNull)
              ps.setNull(iIndex, Types.DATE);
            else
            		ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
          }
          // The numeric value column is the only one bound as DOUBLE; the key columns use NUMERIC
          // and setLong.
          if(valorNumericoModified){
            if (valorNumericoNull)
              ps.setNull(iIndex, Types.DOUBLE);
            else
              ps.setDouble(iIndex, valorNumerico);
            iIndex++;
          }
          if(valorFechaModified){
            if (valorFechaNull)
              ps.setNull(iIndex, Types.DATE);
            else
            		ps.setTimestamp(iIndex, new Timestamp(valorFecha.getTime()));
            iIndex++;
          }
          if(tipoModified){
            if (tipoNull)
              ps.setNull(iIndex, Types.VARCHAR);
            else
              ps.setString(iIndex, tipo);
            iIndex++;
          }
          if(valorAlfanumericoModified){
            if (valorAlfanumericoNull)
              ps.setNull(iIndex, Types.VARCHAR);
            else
              ps.setString(iIndex, valorAlfanumerico);
            iIndex++;
          }
          // The version gets position iIndex, one past the last modified column, so it is 3 when
          // two columns were modified and 1 when none were.
          ps.setLong(iIndex, 1);
          // The counter is set before executeUpdate, so if the insert throws the object already
          // holds 1 while its modified flags stay set.
          setOptimistLock(1);
          ps.executeUpdate();
        } finally {
         if (ps != null ) ps.close();   
        }
        // Reached only after executeUpdate returned normally, so a failed insert leaves every flag
        // as it was and the same call can be repeated.
        resetModifiedFlags();
        return true;
        }

  /**
   * Writes every column through SQL_INSERT_ALL and ignores the modified flags, so unset columns go
   * in as NULL. Like insert it stores 1 as the version and sets the object's counter to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(CenmanMlFichaCaract.SQL_INSERT_ALL);
        // Positions are fixed here: 1 for the key, 13 for VALOR_ALFANUMERICO and 14 for
        // OPTIMIST_LOCK, matching the column order of SQL_INSERT_ALL.
        if (idMlFichaCaractNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlFichaCaract);
        iIndex++;
        if (idReglTipoEquipoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idReglTipoEquipo);
        iIndex++;
        if (idMlCaractNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlCaract);
        iIndex++;
        if (idMlCaractValNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlCaractVal);
        iIndex++;
        if (desCaractNoTabNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, desCaractNoTab);
        iIndex++;
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
        		ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
        		ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
        if (valorNumericoNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, valorNumerico);
        iIndex++;
        if (valorFechaNull)
          ps.setNull(iIndex, Types.DATE);
        else
        		ps.setTimestamp(iIndex, new Timestamp(valorFecha.getTime()));
        iIndex++;
        if (tipoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, tipo);
        iIndex++;
        if (valorAlfanumericoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, valorAlfanumerico);
        iIndex++;
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
        ps.executeUpdate();
      } finally {
        if (ps != null ) ps.close();  
      }
      resetModifiedFlags();
      return true;
  }

  /**
   * Builds an UPDATE whose SET clause lists the modified columns plus OPTIMIST_LOCK, matched on
   * key and current counter. If nothing besides the counter is modified, no statement is sent and
   * true is still returned. Zero affected rows raises GcgcCorruptedRegisterException, which
   * happens when the key is absent or another writer has advanced the counter since this object
   * last read or wrote it.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(259);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 so the value is defined even when no statement is run; it is replaced by the
    // wrapped counter before binding.
    long lNextOptimistLock = 1;
    // When the key is modified it is written in SET, and the WHERE clause below binds the same
    // idMlFichaCaract field, so the row is looked up by the key value the object holds now.
    if(idMlFichaCaractModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_FICHA_CARACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idReglTipoEquipoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_REGL_TIPO_EQUIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idMlCaractModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_CARACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idMlCaractValModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_CARACT_VAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(desCaractNoTabModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_CARACT_NO_TAB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(valorNumericoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_NUMERICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(valorFechaModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(tipoModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(valorAlfanumericoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_ALFANUMERICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // Always appended, but it does not set hasColumnToUpdate, and optimistLockModified is never
    // read here, so changing only the counter sends nothing.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    if ( hasColumnToUpdate ) {
      // 81 is the exact length of the fixed pieces: 34 characters of "UPDATE
      // CENMAN_ML_FICHA_CARACT SET ", 7 of " WHERE " and 40 of the key-and-version condition. It
      // only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENMAN_ML_FICHA_CARACT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      strSentence.append("ID_ML_FICHA_CARACT=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        // Binding follows the same flag order as the SET list above, so each modified column takes
        // the next position.
        psUpdate = _connection.prepareStatement(strSentence.toString());
    
        if (idMlFichaCaractModified) {
          if (idMlFichaCaractNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idMlFichaCaract);
          }
          iIndex++;
        }
        if (idReglTipoEquipoModified) {
          if (idReglTipoEquipoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idReglTipoEquipo);
          }
          iIndex++;
        }
        if (idMlCaractModified) {
          if (idMlCaractNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idMlCaract);
          }
          iIndex++;
        }
        if (idMlCaractValModified) {
          if (idMlCaractValNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idMlCaractVal);
          }
          iIndex++;
        }
        if (desCaractNoTabModified) {
          if (desCaractNoTabNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, desCaractNoTab);
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
          			psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
          			psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (valorNumericoModified) {
          if (valorNumericoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, valorNumerico);
          }
          iIndex++;
        }
        if (valorFechaModified) {
          if (valorFechaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
          			psUpdate.setTimestamp(iIndex, new Timestamp(valorFecha.getTime()));
          }
          iIndex++;
        }
        if (tipoModified) {
          if (tipoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipo);
          }
          iIndex++;
        }
        if (valorAlfanumericoModified) {
          if (valorAlfanumericoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, valorAlfanumerico);
          }
          iIndex++;
        }
        // Values up to 98 step up by one and 99 or more goes back to 1: 5 becomes 6, 98 becomes 99
        // and 99 becomes 1.
        if ( optimistLock < 99 ) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        // The last three placeholders are, in order, the new counter in SET, then the key and the
        // old counter in WHERE.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idMlFichaCaract);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // executeUpdate reports how many rows changed; 0 means the key-and-counter pair matched
        // nothing, and the exception leaves the object's counter and flags unchanged.
        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_FICHA_CARACT");
     } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
    // The object takes the new counter only after the row changed, so after a failed update it
    // still holds the old value that the row was matched against.
    setOptimistLock(lNextOptimistLock);
    resetModifiedFlags();
    }
    return true;
  }
  
  /**
   * Removes the row matched by key and counter; zero rows affected raises
   * GcgcCorruptedRegisterException with the same message update uses. The field values stay as
   * they were, and every column is then marked modified.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(CenmanMlFichaCaract.SQL_DELETE);
      ps.setLong(iIndex, idMlFichaCaract);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_FICHA_CARACT");
    } finally {
      if (ps != null)
        ps.close();   
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a loaded object for the given key, or null when no row has that key, so callers must
   * check for null before use.
   */
  public static CenmanMlFichaCaract read(Connection _connection, long _idMlFichaCaract) throws SQLException {
    CenmanMlFichaCaract refCenmanMlFichaCaract = new CenmanMlFichaCaract();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement(CenmanMlFichaCaract.SQL_READ);
    ps.setLong(iIndex, _idMlFichaCaract);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is loaded; with a single-key SELECT there is at most one.
    if ( rs.next() ) {
      refCenmanMlFichaCaract.loadResultSet(rs);
    } else {
      refCenmanMlFichaCaract = null;
    }
    // Closing the PreparedStatement also closes its ResultSet under JDBC.
    ps.close();
    return refCenmanMlFichaCaract;
  }
  
  /**
   * Copies the current row by column name into every field, taking each null flag from wasNull
   * right after that column's own get, then clears all modified flags. The cursor must already be
   * on a row; this method does not move it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
      idMlFichaCaract = _rs.getLong("ID_ML_FICHA_CARACT");
      // wasNull refers to the last get call, so each flag must be read straight after its own
      // column; putting another get in between would copy the wrong flag.
      idMlFichaCaractNull = _rs.wasNull();
      idReglTipoEquipo = _rs.getLong("ID_REGL_TIPO_EQUIPO");
      idReglTipoEquipoNull = _rs.wasNull();
      idMlCaract = _rs.getLong("ID_ML_CARACT");
      idMlCaractNull = _rs.wasNull();
      idMlCaractVal = _rs.getLong("ID_ML_CARACT_VAL");
      idMlCaractValNull = _rs.wasNull();
      desCaractNoTab = _rs.getString("DES_CARACT_NO_TAB");
      desCaractNoTabNull = _rs.wasNull();
       // getDate runs twice for a non-null value and once for a null one; either way the last call
       // was for this column, so wasNull on the flag line still matches it.
       if (_rs.getDate("UPDATE_DATE")!=null) {
        // Builds a new java.sql.Date from the milliseconds, so the field does not share the object
        // the driver returned.
        updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
        updateDate = null;
      }
      updateDateNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
       if (_rs.getDate("CREATE_DATE")!=null) {
        createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
        createDate = null;
      }
      createDateNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      valorNumerico = _rs.getDouble("VALOR_NUMERICO");
      valorNumericoNull = _rs.wasNull();
       if (_rs.getDate("VALOR_FECHA")!=null) {
        valorFecha = new java.sql.Date(_rs.getDate("VALOR_FECHA").getTime());
      } else {
        valorFecha = null;
      }
      valorFechaNull = _rs.wasNull();
      tipo = _rs.getString("TIPO");
      tipoNull = _rs.wasNull();
      valorAlfanumerico = _rs.getString("VALOR_ALFANUMERICO");
      valorAlfanumericoNull = _rs.wasNull();
      // Runs last, so the loaded object counts as unchanged and a following update sends only
      // columns set after loading.
      resetModifiedFlags();
  }
  
  /**
   * Builds SELECT * and appends the caller's WHERE and ORDER BY text as given, skipping either one
   * when it is null or blank. With _where "TIPO='A'" and _sort "ID_ML_CARACT" the query becomes
   * "SELECT * FROM CENMAN_ML_FICHA_CARACT WHERE TIPO='A'  ORDER BY ID_ML_CARACT ". Both strings
   * are SQL fragments, so they must be valid SQL for this table.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENMAN_ML_FICHA_CARACT ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    if ((_sort!=null)&&(_sort.trim().length()>0)){
      query+=" ORDER BY "+_sort+" ";
    }
    // The whole result is loaded into memory before returning, unlike searchIterator, which reads
    // row by row.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The Vector is empty when no row matches; it is never null.
    Vector myCenmanMlFichaCaractes = new Vector();
    while (ls_rs.next()) {
      CenmanMlFichaCaract myCenmanMlFichaCaract = new CenmanMlFichaCaract();
      myCenmanMlFichaCaract.loadResultSet(ls_rs);
      myCenmanMlFichaCaractes.addElement(myCenmanMlFichaCaract);
    }
    // These closes run only when the loop finishes; if executeQuery or loadResultSet throws, the
    // method leaves without reaching them.
    ls_rs.close();
    myStatement.close();
    return myCenmanMlFichaCaractes;
  }
  
  /**
   * Builds the query the same way as search but hands back an iterator that loads one object per
   * next call. The Statement stays open until the iterator's close runs, which reaches it through
   * the ResultSet.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENMAN_ML_FICHA_CARACT ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    if ((_sort!=null)&&(_sort.trim().length()>0)){
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already advances to the first row, so an empty result gives
    // hasNext false straight away.
    ISQLIterator itCenmanMlFichaCaractes = new SQLIterator(ls_rs);
    return itCenmanMlFichaCaractes;
  }
  
  /**
   * Counts rows matching the caller's WHERE text, or all rows when it is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_FICHA_CARACT ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always returns exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  
  /**
   * Private; reached through the typed sumXxx methods, which pass fixed column names.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_FICHA_CARACT ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows yields SQL NULL, which getDouble returns as 0, so an empty match
    // and a true total of 0 both give 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the named aggregate to the column and normalises the driver's result type: BigDecimal
   * becomes Double and Timestamp becomes java.sql.Date, while other types pass through unchanged.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query="SELECT " + _function +"(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_FICHA_CARACT ";
    if ((_where!=null)&&(_where.trim().length()>0)){
      query+="WHERE "+_where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result=null;
    // Aggregates without GROUP BY return one row; a SQL NULL result, as for MAX over no rows,
    // comes back from getObject as Java null.
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
  /**
   * Returns null when no row matches, and otherwise a Double, a java.sql.Date or whatever type the
   * driver gives for the column.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Asks the default sequence generator for the next value of CENMAN_SEQ_ML_FICHA_CARACT, passing
   * this class's name, and stores it as the key, which marks the key modified so insert includes
   * it.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdMlFichaCaract(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ML_FICHA_CARACT", getClass().getName(), _connection));
  }

  /**
   * Borrows a pooled connection just for the sequence call and hands it back in finally, even when
   * the call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether the cursor sits on an unread row, so hasNext needs no
   * database call and next loads the current row before advancing.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return ne;
    }
    
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanMlFichaCaract myCenmanMlFichaCaract = new CenmanMlFichaCaract();
        myCenmanMlFichaCaract.loadResultSet(rs);
        // Advances after loading, so ne describes the next row before the loaded object is
        // returned.
        ne = rs.next();
        return myCenmanMlFichaCaract;
      } else
        throw new NoSuchElementException();
    }
    
    /**
     * Must be called once iteration ends, because nothing else closes the Statement that
     * searchIterator created.
     */
    public void close() throws SQLException {
      // Under JDBC, closing the Statement also closes its ResultSet, so the following close acts
      // on a ResultSet that is already closed and has no further effect.
      rs.getStatement().close();
      rs.close();
    }
  }  // end of inner class  
}  // end of class CenmanMlFichaCaract
