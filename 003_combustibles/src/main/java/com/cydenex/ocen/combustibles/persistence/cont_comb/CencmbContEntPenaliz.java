/*
 * Maps one row of table CENCMB_CONT_ENT_PENALIZ to an object and moves it to and from the database
 * over plain JDBC. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update build their SQL from the modified columns only,
 * while insertAll writes every column. OPTIMIST_LOCK works as a row version: both inserts write 1,
 * update writes the next value and matches the old one in its WHERE clause, and delete matches it
 * too. Static helpers read by key, search, count, sum, take MAX or MIN with caller-supplied SQL
 * fragments, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CencmbContEntPenaliz {
  /**
   * Each column uses the same three fields: the Java value, a Null flag that tells SQL NULL apart
   * from the default 0 or null value, and a Modified flag that insert and update use to pick
   * columns. Null flags start true, so a new object reads as all-NULL. Modified flags start false
   * and nothing in this class clears them.
   */
  private long nContEntPenaliz;
  private boolean nContEntPenalizNull = true;
  private boolean nContEntPenalizModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Row version that update and delete put in their WHERE clauses; it is kept between 1 and 99 by
   * update and set to 1 by both inserts.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nContEntregas;
  private boolean nContEntregasNull = true;
  private boolean nContEntregasModified = false;
  private long nContSolicitudes;
  private boolean nContSolicitudesNull = true;
  private boolean nContSolicitudesModified = false;
  private long numPetConsec;
  private boolean numPetConsecNull = true;
  private boolean numPetConsecModified = false;
  private double limMax;
  private boolean limMaxNull = true;
  private boolean limMaxModified = false;
  private String codTipoPenaliz;
  private boolean codTipoPenalizNull = true;
  private boolean codTipoPenalizModified = false;
  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;
  private long codFormula;
  private boolean codFormulaNull = true;
  private boolean codFormulaModified = false;
  private String codCaractPenaliz;
  private boolean codCaractPenalizNull = true;
  private boolean codCaractPenalizModified = false;
  
  /**
   * Parameters are bound by position in insertAll, so the column order here must match the order
   * of the binding steps there, with OPTIMIST_LOCK as the twelfth and last parameter.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_ENT_PENALIZ(N_CONT_ENT_PENALIZ,N_USUARIO,FEC_HOR_ACT,N_CONT_ENTREGAS,N_CONT_SOLICITUDES,NUM_PET_CONSEC,LIM_MAX,COD_TIPO_PENALIZ,VALOR,COD_FORMULA,COD_CARACT_PENALIZ,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * The delete succeeds only when both the key and the stored version match the object's current
   * values.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_ENT_PENALIZ WHERE N_CONT_ENT_PENALIZ=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up a single row by its key; read takes only the first row returned.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_ENT_PENALIZ WHERE N_CONT_ENT_PENALIZ=?";

  // getters and setters
  public long getNContEntPenaliz() {
    return this.nContEntPenaliz;
  } 
  
  /**
   * Every value setter follows this pattern: store the value, mark the column modified so the next
   * insert or update writes it, and clear its null flag.
   */
  public void setNContEntPenaliz(long _nContEntPenaliz ) {
    this.nContEntPenaliz = _nContEntPenaliz;
    this.nContEntPenalizModified = true;
    this.nContEntPenalizNull = false;
  }
  
  /**
   * Every setNull method stores 0 (or null for objects) so the getter stays predictable, but the
   * null flag makes insert and update bind SQL NULL instead of that 0.
   */
  public void setNullNContEntPenaliz() {
    this.nContEntPenaliz = 0;
    this.nContEntPenalizModified = true;
    this.nContEntPenalizNull = true;
  }

  /**
   * Every sum method delegates to sumByCriteria with its column name; _where is raw SQL text and
   * may be null or blank to sum the whole table.
   */
  public static double sumNContEntPenaliz(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"N_CONT_ENT_PENALIZ");
  }

  public boolean isNullNContEntPenaliz() {
    return this.nContEntPenalizNull;
  }

  public long getNUsuario() {
    return this.nUsuario;
  } 
  
  public void setNUsuario(long _nUsuario ) {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }
  
  public void setNullNUsuario() {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return this.nUsuarioNull;
  }

  public Date getFecHorAct() {
    return this.fecHorAct;
  } 
  
  /**
   * Stores the date after it passes through SQLLanguageHelper.simpleDateWithoutTime, and takes the
   * null flag from the stored result rather than from the argument.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Stores the argument unchanged, with no helper call, so whatever time of day it carries reaches
   * the Timestamp bound by insert and update.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  public long getOptimistLock() {
    return this.optimistLock;
  } 
  
  /**
   * update reads this field as the version it expects to find in the row, so it should hold the
   * value last loaded or written before update or delete is called.
   */
  public void setOptimistLock(long _optimistLock ) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public long getNContEntregas() {
    return this.nContEntregas;
  } 
  
  public void setNContEntregas(long _nContEntregas ) {
    this.nContEntregas = _nContEntregas;
    this.nContEntregasModified = true;
    this.nContEntregasNull = false;
  }
  
  public void setNullNContEntregas() {
    this.nContEntregas = 0;
    this.nContEntregasModified = true;
    this.nContEntregasNull = true;
  }

  public static double sumNContEntregas(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"N_CONT_ENTREGAS");
  }

  public boolean isNullNContEntregas() {
    return this.nContEntregasNull;
  }

  public long getNContSolicitudes() {
    return this.nContSolicitudes;
  } 
  
  public void setNContSolicitudes(long _nContSolicitudes ) {
    this.nContSolicitudes = _nContSolicitudes;
    this.nContSolicitudesModified = true;
    this.nContSolicitudesNull = false;
  }
  
  public void setNullNContSolicitudes() {
    this.nContSolicitudes = 0;
    this.nContSolicitudesModified = true;
    this.nContSolicitudesNull = true;
  }

  public static double sumNContSolicitudes(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"N_CONT_SOLICITUDES");
  }

  public boolean isNullNContSolicitudes() {
    return this.nContSolicitudesNull;
  }

  public long getNumPetConsec() {
    return this.numPetConsec;
  } 
  
  public void setNumPetConsec(long _numPetConsec ) {
    this.numPetConsec = _numPetConsec;
    this.numPetConsecModified = true;
    this.numPetConsecNull = false;
  }
  
  public void setNullNumPetConsec() {
    this.numPetConsec = 0;
    this.numPetConsecModified = true;
    this.numPetConsecNull = true;
  }

  public static double sumNumPetConsec(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"NUM_PET_CONSEC");
  }

  public boolean isNullNumPetConsec() {
    return this.numPetConsecNull;
  }

  public double getLimMax() {
    return this.limMax;
  } 
  
  public void setLimMax(double _limMax ) {
    this.limMax = _limMax;
    this.limMaxModified = true;
    this.limMaxNull = false;
  }
  
  public void setNullLimMax() {
    this.limMax = 0;
    this.limMaxModified = true;
    this.limMaxNull = true;
  }

  public static double sumLimMax(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"LIM_MAX");
  }

  public boolean isNullLimMax() {
    return this.limMaxNull;
  }

  /**
   * Returns an empty string both for a Java null and for the literal text "null", so callers must
   * use isNullCodTipoPenaliz to tell a NULL column from an empty or "null" value.
   */
  public String getCodTipoPenaliz() {
    if (this.codTipoPenaliz == null)
      return "";
    if (this.codTipoPenaliz.equals("null")){
      return "";
    }
    return this.codTipoPenaliz;
  }
  
  /**
   * The null flag follows the argument, so passing null has the same effect as
   * setNullCodTipoPenaliz.
   */
  public void setCodTipoPenaliz(String _codTipoPenaliz) {
    this.codTipoPenaliz = _codTipoPenaliz;
    this.codTipoPenalizModified = true;
    this.codTipoPenalizNull = (this.codTipoPenaliz == null);
  }

  public void setNullCodTipoPenaliz() {
    this.codTipoPenaliz = null;
    this.codTipoPenalizModified = true;
    this.codTipoPenalizNull = true;
  }

  public boolean isNullCodTipoPenaliz() {
    return this.codTipoPenalizNull;
  }

  public double getValor() {
    return this.valor;
  } 
  
  public void setValor(double _valor ) {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = false;
  }
  
  public void setNullValor() {
    this.valor = 0;
    this.valorModified = true;
    this.valorNull = true;
  }

  public static double sumValor(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"VALOR");
  }

  public boolean isNullValor() {
    return this.valorNull;
  }

  public long getCodFormula() {
    return this.codFormula;
  } 
  
  public void setCodFormula(long _codFormula ) {
    this.codFormula = _codFormula;
    this.codFormulaModified = true;
    this.codFormulaNull = false;
  }
  
  public void setNullCodFormula() {
    this.codFormula = 0;
    this.codFormulaModified = true;
    this.codFormulaNull = true;
  }

  public static double sumCodFormula(Connection _connection, String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"COD_FORMULA");
  }

  public boolean isNullCodFormula() {
    return this.codFormulaNull;
  }

  /**
   * Maps Java null and the literal text "null" to an empty string in the same way as
   * getCodTipoPenaliz.
   */
  public String getCodCaractPenaliz() {
    if (this.codCaractPenaliz == null)
      return "";
    if (this.codCaractPenaliz.equals("null")){
      return "";
    }
    return this.codCaractPenaliz;
  }
  
  public void setCodCaractPenaliz(String _codCaractPenaliz) {
    this.codCaractPenaliz = _codCaractPenaliz;
    this.codCaractPenalizModified = true;
    this.codCaractPenalizNull = (this.codCaractPenaliz == null);
  }

  public void setNullCodCaractPenaliz() {
    this.codCaractPenaliz = null;
    this.codCaractPenalizModified = true;
    this.codCaractPenalizNull = true;
  }

  public boolean isNullCodCaractPenaliz() {
    return this.codCaractPenalizNull;
  }

  /**
   * Builds a fresh object through the public setters, so every column of the copy is marked
   * modified whatever the source's flags were, and a later insert on the copy writes all columns.
   */
  public CencmbContEntPenaliz copy() {
    CencmbContEntPenaliz newObj = new CencmbContEntPenaliz();
    if (this.nContEntPenalizNull) {
      newObj.setNullNContEntPenaliz();
    } else {
      newObj.setNContEntPenaliz(this.getNContEntPenaliz());
    }
    if (this.nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(this.getNUsuario());
    }
    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // Goes through setFecHorAct, so the copied date passes through
      // SQLLanguageHelper.simpleDateWithoutTime again instead of being stored as is.
      newObj.setFecHorAct(this.getFecHorAct());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.nContEntregasNull) {
      newObj.setNullNContEntregas();
    } else {
      newObj.setNContEntregas(this.getNContEntregas());
    }
    if (this.nContSolicitudesNull) {
      newObj.setNullNContSolicitudes();
    } else {
      newObj.setNContSolicitudes(this.getNContSolicitudes());
    }
    if (this.numPetConsecNull) {
      newObj.setNullNumPetConsec();
    } else {
      newObj.setNumPetConsec(this.getNumPetConsec());
    }
    if (this.limMaxNull) {
      newObj.setNullLimMax();
    } else {
      newObj.setLimMax(this.getLimMax());
    }
    if (this.codTipoPenalizNull) {
      newObj.setNullCodTipoPenaliz();
    } else {
      // Copies through the getter, so a source value of "null" arrives in the copy as "" and is
      // flagged not null.
      newObj.setCodTipoPenaliz(this.getCodTipoPenaliz());
    }
    if (this.valorNull) {
      newObj.setNullValor();
    } else {
      newObj.setValor(this.getValor());
    }
    if (this.codFormulaNull) {
      newObj.setNullCodFormula();
    } else {
      newObj.setCodFormula(this.getCodFormula());
    }
    if (this.codCaractPenalizNull) {
      newObj.setNullCodCaractPenaliz();
    } else {
      newObj.setCodCaractPenaliz(this.getCodCaractPenaliz());
    }

    return newObj;
  }
  
  /**
   * Builds the column list and the placeholder list together so their positions line up. For
   * example, with only nUsuario and valor modified the statement becomes INSERT INTO
   * CENCMB_CONT_ENT_PENALIZ( "N_USUARIO","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(191);
    StringBuffer strValues = new StringBuffer(36);
    // Separator for the next item: a space before the first column, then a comma before each later
    // one, which avoids a trailing comma.
    char cFirstTime = ' ';
    if (this.nContEntPenalizModified) {
      strColumns.append(cFirstTime).append('\"').append("N_CONT_ENT_PENALIZ").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nContEntregasModified) {
      strColumns.append(cFirstTime).append('\"').append("N_CONT_ENTREGAS").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nContSolicitudesModified) {
      strColumns.append(cFirstTime).append('\"').append("N_CONT_SOLICITUDES").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.numPetConsecModified) {
      strColumns.append(cFirstTime).append('\"').append("NUM_PET_CONSEC").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.limMaxModified) {
      strColumns.append(cFirstTime).append('\"').append("LIM_MAX").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codTipoPenalizModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_TIPO_PENALIZ").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.valorModified) {
      strColumns.append(cFirstTime).append('\"').append("VALOR").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codFormulaModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_FORMULA").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codCaractPenalizModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_CARACT_PENALIZ").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended whatever its flags hold, so even an object with no modified
    // column inserts a row holding only the version.
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    // The 47 only sizes the buffer to fit the fixed SQL text; it has no effect on the statement.
    StringBuffer strSentence = new StringBuffer(
		  47+
		  strColumns.length()+
		  strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONT_ENT_PENALIZ(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    PreparedStatement ps = null;
    int iIndex = 1;

    // Values must be bound in the same order and under the same Modified tests used to build the
    // column list, or parameters would shift onto the wrong columns.
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.nContEntPenalizModified) {
        if (this.nContEntPenalizNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nContEntPenaliz);
        iIndex++;
      }
      if (this.nUsuarioModified) {
        if (this.nUsuarioNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nUsuario);
        iIndex++;
      }
      if (this.fecHorActModified) {
        // Bound as a Timestamp built from the millisecond value, so any time part the date holds
        // is sent along; NULL is sent with type DATE.
        if (this.fecHorActNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
        iIndex++;
      }
      if (this.nContEntregasModified) {
        if (this.nContEntregasNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nContEntregas);
        iIndex++;
      }
      if (this.nContSolicitudesModified) {
        if (this.nContSolicitudesNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nContSolicitudes);
        iIndex++;
      }
      if (this.numPetConsecModified) {
        if (this.numPetConsecNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.numPetConsec);
        iIndex++;
      }
      if (this.limMaxModified) {
        if (this.limMaxNull)
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.limMax);
        iIndex++;
      }
      if (this.codTipoPenalizModified) {
        if (this.codTipoPenalizNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.codTipoPenaliz);
        iIndex++;
      }
      if (this.valorModified) {
        if (this.valorNull)
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.valor);
        iIndex++;
      }
      if (this.codFormulaModified) {
        if (this.codFormulaNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.codFormula);
        iIndex++;
      }
      if (this.codCaractPenalizModified) {
        if (this.codCaractPenalizNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.codCaractPenaliz);
        iIndex++;
      }
      // The last placeholder is OPTIMIST_LOCK, and a new row always starts at version 1.
      ps.setLong(iIndex,1);
      // Sets the in-memory version before executing, so it already reads 1 even if executeUpdate
      // throws.
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Writes all twelve columns whatever the Modified flags hold; a column never set goes in as NULL
   * because its null flag still holds its starting value true.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.nContEntPenalizNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nContEntPenaliz);
      iIndex++;
      if (this.nUsuarioNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nUsuario);
      iIndex++;
      if (this.fecHorActNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
      iIndex++;
      if (this.nContEntregasNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nContEntregas);
      iIndex++;
      if (this.nContSolicitudesNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nContSolicitudes);
      iIndex++;
      if (this.numPetConsecNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.numPetConsec);
      iIndex++;
      if (this.limMaxNull)
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.limMax);
      iIndex++;
      if (this.codTipoPenalizNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.codTipoPenaliz);
      iIndex++;
      if (this.valorNull)
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.valor);
      iIndex++;
      if (this.codFormulaNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.codFormula);
      iIndex++;
      if (this.codCaractPenalizNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.codCaractPenaliz);
      iIndex++;
      // Same as insert: the new row starts at version 1, and the object is set to match.
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }
  
  /**
   * Writes only the modified columns and bumps the version under an optimistic check. If the row's
   * OPTIMIST_LOCK no longer equals this object's value, no row matches and the method throws.
   * Because Modified flags stay set afterwards, a later update rewrites the same columns again.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(215);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Next version to write; it is computed from the current optimistLock just before binding.
    long lNextOptimistLock = 1;
    
    if (this.nContEntPenalizModified) {
      strSet.append(cFirstTime).append("N_CONT_ENT_PENALIZ").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContEntregasModified) {
      strSet.append(cFirstTime).append("N_CONT_ENTREGAS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContSolicitudesModified) {
      strSet.append(cFirstTime).append("N_CONT_SOLICITUDES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.numPetConsecModified) {
      strSet.append(cFirstTime).append("NUM_PET_CONSEC").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.limMaxModified) {
      strSet.append(cFirstTime).append("LIM_MAX").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTipoPenalizModified) {
      strSet.append(cFirstTime).append("COD_TIPO_PENALIZ").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified) {
      strSet.append(cFirstTime).append("VALOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codFormulaModified) {
      strSet.append(cFirstTime).append("COD_FORMULA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codCaractPenalizModified) {
      strSet.append(cFirstTime).append("COD_CARACT_PENALIZ").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, but it does not raise hasColumnToUpdate, so the
    // version alone never triggers a statement.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    // With no modified column the method sends nothing, leaves the version unchanged and still
    // returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(82+strSet.length());
      strSentence.append("UPDATE CENCMB_CONT_ENT_PENALIZ SET ").append(strSet).append(" WHERE N_CONT_ENT_PENALIZ=?"+" AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (this.nContEntPenalizModified) {
          if (this.nContEntPenalizNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.nContEntPenaliz);
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.nUsuario);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull)
            ps.setNull(iIndex,Types.DATE);
          else
            ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
          iIndex++;
        }
        if (this.nContEntregasModified) {
          if (this.nContEntregasNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.nContEntregas);
          iIndex++;
        }
        if (this.nContSolicitudesModified) {
          if (this.nContSolicitudesNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.nContSolicitudes);
          iIndex++;
        }
        if (this.numPetConsecModified) {
          if (this.numPetConsecNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.numPetConsec);
          iIndex++;
        }
        if (this.limMaxModified) {
          if (this.limMaxNull)
            ps.setNull(iIndex,Types.DOUBLE);
          else
            ps.setDouble(iIndex,this.limMax);
          iIndex++;
        }
        if (this.codTipoPenalizModified) {
          if (this.codTipoPenalizNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex,this.codTipoPenaliz);
          iIndex++;
        }
        if (this.valorModified) {
          if (this.valorNull)
            ps.setNull(iIndex,Types.DOUBLE);
          else
            ps.setDouble(iIndex,this.valor);
          iIndex++;
        }
        if (this.codFormulaModified) {
          if (this.codFormulaNull)
            ps.setNull(iIndex,Types.NUMERIC);
          else
            ps.setLong(iIndex,this.codFormula);
          iIndex++;
        }
        if (this.codCaractPenalizModified) {
          if (this.codCaractPenalizNull)
            ps.setNull(iIndex,Types.VARCHAR);
          else
            ps.setString(iIndex,this.codCaractPenaliz);
          iIndex++;
        }
        // The version counts up and wraps, from 5 to 6, or from 99 back to 1, so it always stays
        // between 1 and 99.
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        ps.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // The WHERE key is the key field's current value, so if nContEntPenaliz was changed with
        // its setter, the statement looks for the row holding the new key.
        ps.setLong(iIndex,nContEntPenaliz);
        iIndex++;
        ps.setLong(iIndex,this.optimistLock);
        // Zero rows means that the key was not found or the version has changed since this object
        // read it; that case is reported as GcgcCorruptedRegisterException.
        if (ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENT_PENALIZ");
      } finally {
        if (ps != null) ps.close();
      }
      // The in-memory version advances only after the row was updated, so a failed update leaves
      // the object holding the version it expected.
      this.setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Deletes the row with this object's key and version. A row changed elsewhere since it was read
   * no longer matches, and zero deleted rows raise GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.nContEntPenaliz);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENT_PENALIZ");
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Returns a fully loaded object for the given key, or null when no row has that key; the
   * returned object has no Modified flag set, so an update right after read sends nothing.
   */
  public static CencmbContEntPenaliz read(Connection _connection, long _nContEntPenaliz) throws SQLException {
    CencmbContEntPenaliz refCencmbContEntPenaliz = new CencmbContEntPenaliz();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nContEntPenaliz);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbContEntPenaliz.loadResultSet(rs);
    } else {
      refCencmbContEntPenaliz = null;
    }
    ps.close();
    return refCencmbContEntPenaliz;
  }

  /**
   * Fills every field from the current row of the result set. Each wasNull call must come straight
   * after the get of its own column, since it reports only the last value read. Modified flags are
   * not touched.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.nContEntPenaliz = _rs.getLong("N_CONT_ENT_PENALIZ");
    this.nContEntPenalizNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // getDate is called twice when the value is present, and wasNull below still refers to
    // FEC_HOR_ACT because that was the last column read.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else 
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nContEntregas = _rs.getLong("N_CONT_ENTREGAS");
    this.nContEntregasNull = _rs.wasNull();
    this.nContSolicitudes = _rs.getLong("N_CONT_SOLICITUDES");
    this.nContSolicitudesNull = _rs.wasNull();
    this.numPetConsec = _rs.getLong("NUM_PET_CONSEC");
    this.numPetConsecNull = _rs.wasNull();
    this.limMax = _rs.getDouble("LIM_MAX");
    this.limMaxNull = _rs.wasNull();
    this.codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
    this.codTipoPenalizNull = _rs.wasNull();
    this.valor = _rs.getDouble("VALOR");
    this.valorNull = _rs.wasNull();
    this.codFormula = _rs.getLong("COD_FORMULA");
    this.codFormulaNull = _rs.wasNull();
    this.codCaractPenaliz = _rs.getString("COD_CARACT_PENALIZ");
    this.codCaractPenalizNull = _rs.wasNull();
  }

  /**
   * Returns a Vector holding one loaded object per row, or an empty Vector when nothing matches.
   * _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be valid SQL
   * fragments, and a null or blank value drops that clause.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_CONT_ENT_PENALIZ ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbContEntPenalizes = new Vector();
    while (ls_rs.next()) {
      CencmbContEntPenaliz myCencmbContEntPenaliz = new CencmbContEntPenaliz();
      myCencmbContEntPenaliz.loadResultSet(ls_rs);
      myCencmbContEntPenalizes.addElement(myCencmbContEntPenaliz);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbContEntPenalizes;
  }
  
  /**
   * COUNT(*) always yields one row, so the single next call is enough; a null or blank _where
   * counts the whole table.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_ENT_PENALIZ ";
	if (_where != null && _where.trim().length() > 0)
	  query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
  }

  /**
   * Shared by the public sum methods. SUM over no rows gives SQL NULL, and getDouble turns that
   * into 0.0, so an empty match and a real total of zero both return 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_ENT_PENALIZ ";
	if (_where != null && _where.trim().length() > 0)
	  query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
  }
 
  /**
   * Runs an aggregate such as MAX or MIN over one column, with _function and _columnName placed
   * straight into the SQL text. Returns null when there is no row or when the aggregate is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_ENT_PENALIZ ";
	if (_where != null && _where.trim().length() > 0)
	  query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
	  obj_result = ls_rs.getObject("CALCULATION");
	  // Normalizes driver types: BigDecimal numbers come back as Double and Timestamps as
	  // java.sql.Date; any other type is returned as the driver gave it.
	  if (obj_result instanceof java.math.BigDecimal) 
		obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
	  else if (obj_result instanceof java.sql.Timestamp) 
		obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
  }
  
  /**
   * Returns the largest value of the named column among the matching rows, typed as
   * functionByCriteria converts it.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  
  /**
   * Returns the smallest value of the named column among the matching rows, typed as
   * functionByCriteria converts it.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  
  /**
   * Draws the next value of sequence CENCMB_SEQ_CONT_ENT_PENALIZ on the caller's connection and
   * stores it as the key, marking it modified so the next insert writes it.
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_ENT_PENALIZ.NEXTVAL FROM DUAL");
      // If the query returns no row the key is left as it was.
      if (rs.next()) this.setNContEntPenaliz(rs.getLong(1));
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /**
   * Same as newId(Connection), but borrows a connection from the shared Pool and hands it back in
   * finally, even when the query throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try { 
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
