/*
 * Maps rows of the CENBDT_FOR_TP_POSIBLES table, keyed by COD_SUB_ELEM and COD_ELEM, to objects
 * and writes them back with SQL text built by string concatenation. Each column is held as a value
 * plus a null flag and a modified flag. Setters and setNull methods raise the modified flag, and
 * insert and update write only the columns whose flag is up. read, search and loadResultSet fill
 * values and null flags without touching the modified flags. OPTIMIST_LOCK holds a version number:
 * insert sets it to 1, and update and delete first count rows matching both keys and the held
 * lock, and throw when none match. Static helpers run count, sum, max and min queries over WHERE
 * fragments supplied by the caller.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so calling insert on it right away writes
 * only OPTIMIST_LOCK=1.
 */
public class CenbdtForTpPosibles
{

  /**
   * Each column uses the same three fields: the value, a null flag that starts true and a modified
   * flag that starts false. The null flag, not the value, decides whether insert and update write
   * SQL null; for the long columns a null is held as 0.
   */
  private long codSubElem;
  private boolean codSubElemNull=true;
  private boolean codSubElemModified=false;
  private long codElem;
  private boolean codElemNull=true;
  private boolean codElemModified=false;
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull=true;
  private boolean codUsuarioActModified=false;
  /**
   * Version counter that update and delete compare against the table and that update advances;
   * insert always sets it to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  private String perAnadir;
  private boolean perAnadirNull=true;
  private boolean perAnadirModified=false;
  private String perInsertar;
  private boolean perInsertarNull=true;
  private boolean perInsertarModified=false;
  private String perSustituir;
  private boolean perSustituirNull=true;
  private boolean perSustituirModified=false;

  public long getCodSubElem()
  {
    return codSubElem;
  }

  /**
   * Part of the key used by read, update and delete; changing it on a loaded object makes update's
   * lock check and WHERE target the row with the new value.
   */
  public void setCodSubElem
    (
    long _codSubElem
    )
  {
    codSubElem=_codSubElem;
    codSubElemModified=true;
    codSubElemNull=false;
  }

  /**
   * Stores 0 and raises the null flag; update and delete still put that 0 into their WHERE text,
   * because they read the value and not the flag.
   */
  public void setNullCodSubElem()
  {
    codSubElem=0;
    codSubElemModified=true;
    codSubElemNull=true;
  }


  /**
   * Delegates to sumByCriteria with the COD_SUB_ELEM column; the sum comes back as a double.
   */
  public static double sumCodSubElem
      (
      Connection _connection,
      String _where
      )
      throws SQLException
  {
    return sumByCriteria(_connection,_where, "COD_SUB_ELEM");
  }



  public boolean isNullCodSubElem()
  {
    return codSubElemNull;
  }

  public long getCodElem()
  {
    return codElem;
  }

  public void setCodElem
    (
    long _codElem
    )
  {
    codElem=_codElem;
    codElemModified=true;
    codElemNull=false;
  }

  public void setNullCodElem()
  {
    codElem=0;
    codElemModified=true;
    codElemNull=true;
  }


  public static double sumCodElem
      (
      Connection _connection,
      String _where
      )
      throws SQLException
  {
    return sumByCriteria(_connection,_where, "COD_ELEM");
  }



  public boolean isNullCodElem()
  {
    return codElemNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  /**
   * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored; copy also
   * uses this setter, so a copy gets the helper's result rather than the Date held here.
   */
  public void setFecHorAct
    (
    Date _fecHorAct
    )
  {
    fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified=true;
    fecHorActNull=false;
  }

  /**
   * Stores the Date exactly as given, without the helper that setFecHorAct applies; insert and
   * update later format it with simpleDateToFullString for TO_DATE.
   */
  public void setFecHorActExtended
    (
    Date _fecHorAct
    )
  {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=false;
  }

  public void setNullFecHorAct()
  {
    fecHorAct=null;
    fecHorActModified=true;
    fecHorActNull=true;
  }

  

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Returns an empty string both for a Java null and for the literal text "null", so only
   * isNullCodUsuarioAct tells whether the column is SQL null. Example: after loadResultSet reads
   * the text "null", this returns "" while the null flag stays false.
   */
  public String getCodUsuarioAct()
  {
  if ( codUsuarioAct == null )
  {
    return "";
  }
  else if ( codUsuarioAct.compareTo("null") == 0 )
  {
    return "";
  }
  else
  {
    return codUsuarioAct;
  }
  }

  /**
   * A Java null passed here still clears the null flag, so insert and update take their non-null,
   * quoted branch for this column.
   */
  public void setCodUsuarioAct
    (
    String _codUsuarioAct
    )
  {
    codUsuarioAct=_codUsuarioAct;
    codUsuarioActModified=true;
    codUsuarioActNull=false;
  }

  public void setNullCodUsuarioAct()
  {
    codUsuarioAct=null;
    codUsuarioActModified=true;
    codUsuarioActNull=true;
  }


  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  public void setOptimistLock
    (
    long _optimistLock
    )
  {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  public void setNullOptimistLock()
  {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }


  public static double sumOptimistLock
      (
      Connection _connection,
      String _where
      )
      throws SQLException
  {
    return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
  }



  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Same empty-string mapping as getCodUsuarioAct: a Java null or the text "null" both come back
   * as "".
   */
  public String getPerAnadir()
  {
  if ( perAnadir == null )
  {
    return "";
  }
  else if ( perAnadir.compareTo("null") == 0 )
  {
    return "";
  }
  else
  {
    return perAnadir;
  }
  }

  public void setPerAnadir
    (
    String _perAnadir
    )
  {
    perAnadir=_perAnadir;
    perAnadirModified=true;
    perAnadirNull=false;
  }

  public void setNullPerAnadir()
  {
    perAnadir=null;
    perAnadirModified=true;
    perAnadirNull=true;
  }


  public boolean isNullPerAnadir()
  {
    return perAnadirNull;
  }

  public String getPerInsertar()
  {
  if ( perInsertar == null )
  {
    return "";
  }
  else if ( perInsertar.compareTo("null") == 0 )
  {
    return "";
  }
  else
  {
    return perInsertar;
  }
  }

  public void setPerInsertar
    (
    String _perInsertar
    )
  {
    perInsertar=_perInsertar;
    perInsertarModified=true;
    perInsertarNull=false;
  }

  public void setNullPerInsertar()
  {
    perInsertar=null;
    perInsertarModified=true;
    perInsertarNull=true;
  }


  public boolean isNullPerInsertar()
  {
    return perInsertarNull;
  }

  public String getPerSustituir()
  {
  if ( perSustituir == null )
  {
    return "";
  }
  else if ( perSustituir.compareTo("null") == 0 )
  {
    return "";
  }
  else
  {
    return perSustituir;
  }
  }

  public void setPerSustituir
    (
    String _perSustituir
    )
  {
    perSustituir=_perSustituir;
    perSustituirModified=true;
    perSustituirNull=false;
  }

  public void setNullPerSustituir()
  {
    perSustituir=null;
    perSustituirModified=true;
    perSustituirNull=true;
  }


  public boolean isNullPerSustituir()
  {
    return perSustituirNull;
  }

  /**
   * Builds a new object by replaying each column through its setter or setNull method, so every
   * column of the copy is flagged modified even where this object's was not. String columns are
   * read through their getters, which turn the text "null" into "", and the date goes through
   * setFecHorAct.
   */
  public CenbdtForTpPosibles copy()
  {
    CenbdtForTpPosibles newObj=new CenbdtForTpPosibles();
    if ( codSubElemNull )
    {
      newObj.setNullCodSubElem();
    }
    else
    {
      newObj.setCodSubElem(getCodSubElem());
    }
    if ( codElemNull )
    {
      newObj.setNullCodElem();
    }
    else
    {
      newObj.setCodElem(getCodElem());
    }
    if ( fecHorActNull )
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(getFecHorAct());
    }
    if ( codUsuarioActNull )
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if ( optimistLockNull )
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    if ( perAnadirNull )
    {
      newObj.setNullPerAnadir();
    }
    else
    {
      newObj.setPerAnadir(getPerAnadir());
    }
    if ( perInsertarNull )
    {
      newObj.setNullPerInsertar();
    }
    else
    {
      newObj.setPerInsertar(getPerInsertar());
    }
    if ( perSustituirNull )
    {
      newObj.setNullPerSustituir();
    }
    else
    {
      newObj.setPerSustituir(getPerSustituir());
    }
    return newObj;
  }

  /**
   * Builds matching column and value lists from the modified columns only, always adds
   * OPTIMIST_LOCK=1, and runs one INSERT. Returns true once the statement runs and rethrows any
   * SQLException after closing the statement. Example: on a new object with only setCodElem(7) and
   * setPerAnadir("S") called, the columns become COD_ELEM,OPTIMIST_LOCK,PER_ANADIR and the values
   * 7,1,'S'.
   */
  public boolean insert
    (
    Connection _connection
    ) throws SQLException
  {
    String ls_columns=new String();
    String ls_values=new String();
    // true hasta que se añade la primera columna
    boolean lb_FirstTime=true;

  // Each block adds a leading comma only after the first column, so both lists stay aligned in the
  // same column order.
  if(codSubElemModified)
  {
    if(lb_FirstTime)
    {
      ls_columns=ls_columns+"COD_SUB_ELEM";
    if(codSubElemNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+codSubElem;
    }
    else
    {
      ls_columns=ls_columns+",COD_SUB_ELEM";
      if(codSubElemNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+(codSubElem);
    }
    lb_FirstTime=false;
  }
  if(codElemModified)
  {
    if(lb_FirstTime)
    {
      ls_columns=ls_columns+"COD_ELEM";
    if(codElemNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+codElem;
    }
    else
    {
      ls_columns=ls_columns+",COD_ELEM";
      if(codElemNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+(codElem);
    }
    lb_FirstTime=false;
  }
  if(fecHorActModified)
  {
    if(lb_FirstTime)
    {
      // Dates are sent as TO_DATE text with the 'YYYY-MM-DD HH24:MI:SS' mask, so
      // simpleDateToFullString must produce text in that layout.
      ls_columns=ls_columns+"FEC_HOR_ACT";
    if(fecHorActNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+"TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(fecHorAct)+"' ,'YYYY-MM-DD HH24:MI:SS')";
    }
    else
    {
      ls_columns=ls_columns+",FEC_HOR_ACT";
      if(fecHorActNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+("TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(fecHorAct)+"' ,'YYYY-MM-DD HH24:MI:SS')");
    }
    lb_FirstTime=false;
  }
  if(codUsuarioActModified)
  {
    if(lb_FirstTime)
    {
      // String values pass through SQLLanguageHelper.escapeQuote and are wrapped in single quotes.
      ls_columns=ls_columns+"COD_USUARIO_ACT";
    if(codUsuarioActNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+"'"+SQLLanguageHelper.escapeQuote(codUsuarioAct)+"'";
    }
    else
    {
      ls_columns=ls_columns+",COD_USUARIO_ACT";
      if(codUsuarioActNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+("'"+SQLLanguageHelper.escapeQuote(codUsuarioAct)+"'");
    }
    lb_FirstTime=false;
  }
  // optimistlock =1 al insertar
  setOptimistLock(1);
  // setOptimistLock just above also clears the null flag, so this branch writes 1. The lock column
  // is added whether or not any other column was modified.
  if(lb_FirstTime)
  {
     lb_FirstTime=false;
     ls_columns=ls_columns+"OPTIMIST_LOCK";
    if(optimistLockNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+optimistLock;
  }
  else
  {
    ls_columns=ls_columns+",OPTIMIST_LOCK";
    if(optimistLockNull)
    {
      ls_values=ls_values+",null";
    }
    else
      ls_values=ls_values+","+(optimistLock);
  }
  if(perAnadirModified)
  {
    if(lb_FirstTime)
    {
      ls_columns=ls_columns+"PER_ANADIR";
    if(perAnadirNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+"'"+SQLLanguageHelper.escapeQuote(perAnadir)+"'";
    }
    else
    {
      ls_columns=ls_columns+",PER_ANADIR";
      if(perAnadirNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+("'"+SQLLanguageHelper.escapeQuote(perAnadir)+"'");
    }
    lb_FirstTime=false;
  }
  if(perInsertarModified)
  {
    if(lb_FirstTime)
    {
      ls_columns=ls_columns+"PER_INSERTAR";
    if(perInsertarNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+"'"+SQLLanguageHelper.escapeQuote(perInsertar)+"'";
    }
    else
    {
      ls_columns=ls_columns+",PER_INSERTAR";
      if(perInsertarNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+("'"+SQLLanguageHelper.escapeQuote(perInsertar)+"'");
    }
    lb_FirstTime=false;
  }
  if(perSustituirModified)
  {
    if(lb_FirstTime)
    {
      ls_columns=ls_columns+"PER_SUSTITUIR";
    if(perSustituirNull)
    {
      ls_values=ls_values+"null";
    }
    else
      ls_values=ls_values+"'"+SQLLanguageHelper.escapeQuote(perSustituir)+"'";
    }
    else
    {
      ls_columns=ls_columns+",PER_SUSTITUIR";
      if(perSustituirNull)
      {
         ls_values=ls_values+",null";
      }
      else
        ls_values=ls_values+","+("'"+SQLLanguageHelper.escapeQuote(perSustituir)+"'");
    }
    lb_FirstTime=false;
  }
    // Si no hay nada que insertar
    if(lb_FirstTime==true)
    {
       return(false);
    }
    
    Statement myStatement=null;

    try
    {
      myStatement=_connection.createStatement();
      // The in-memory lock already equals 1, matching what is written, so an update run right
      // after insert passes its lock check.
      myStatement.executeUpdate("INSERT INTO CENBDT_FOR_TP_POSIBLES ("+ls_columns+") VALUES ("+ls_values+")");
      myStatement.close();
    }
    catch ( SQLException e )
    {
      if ( myStatement != null )
      {
        myStatement.close();
      }
      throw e;
    }
    // Modified flags are not cleared after the statement, so a later update on this object writes
    // the same columns again.
    return true;
  }

  /**
   * Checks that the row with both keys still holds the in-memory OPTIMIST_LOCK, then writes the
   * modified columns plus the advanced lock in one UPDATE keyed by COD_SUB_ELEM and COD_ELEM.
   * Returns true after the statement runs and throws GcgcCorruptedRegisterException when the check
   * finds no row.
   */
  public boolean update
    (
    Connection _connection
    ) throws SQLException, GcgcCorruptedRegisterException
  {
    String ls_setValues=new String();
    String ls_where=new String();
    // true hasta que se añade la primera columna
    boolean lb_FirstTime=true;

ResultSet ls_rs=null;
    Statement myStatement=null;
    long ll_recordCount=0;
    try
    {
      myStatement=_connection.createStatement();
      // The check uses the current field values, including a key changed by a setter since
      // loading. Example: the object was loaded with lock 4 and another writer has since moved the
      // row to 5, so this count is 0 and the update is refused.
      ls_where="COD_SUB_ELEM"+" = "+codSubElem+" AND "+"COD_ELEM"+" = "+codElem+" AND "+"OPTIMIST_LOCK"+" = "+(optimistLock);
      ls_rs=myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_TP_POSIBLES WHERE "+ls_where);
      ls_rs.next();
      ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
    }
    catch ( SQLException e )
    {
      // A failure in the count query is not rethrown; ll_recordCount stays 0, and the check below
      // then throws GcgcCorruptedRegisterException.
      if ( ls_rs != null )
      {
        ls_rs.close();
      }
      if ( myStatement != null )
      {
        myStatement.close();
      }
    }
    // Cleared so that the final WHERE is rebuilt from the keys alone, without the lock condition.
    ls_where="";
    if ( ll_recordCount == 0 )
    {
      // The message asks the user to fetch the record again; delete throws the same text.
      throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
    }
  // SET pairs are built in the same column order and with the same value formats as insert.
  if(codSubElemModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"COD_SUB_ELEM";
    if(codSubElemNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+codSubElem;
    }
    else
    {
    ls_setValues=ls_setValues+","+"COD_SUB_ELEM";
    if(codSubElemNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+codSubElem;
    }
    lb_FirstTime=false;
  }
  if(codElemModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"COD_ELEM";
    if(codElemNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+codElem;
    }
    else
    {
    ls_setValues=ls_setValues+","+"COD_ELEM";
    if(codElemNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+codElem;
    }
    lb_FirstTime=false;
  }
  if(fecHorActModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"FEC_HOR_ACT";
    if(fecHorActNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(fecHorAct)+"' ,'YYYY-MM-DD HH24:MI:SS')");
    }
    else
    {
    ls_setValues=ls_setValues+","+"FEC_HOR_ACT";
    if(fecHorActNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(fecHorAct)+"' ,'YYYY-MM-DD HH24:MI:SS')");
    }
    lb_FirstTime=false;
  }
  if(codUsuarioActModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"COD_USUARIO_ACT";
    if(codUsuarioActNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(codUsuarioAct)+"'");
    }
    else
    {
    ls_setValues=ls_setValues+","+"COD_USUARIO_ACT";
    if(codUsuarioActNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(codUsuarioAct)+"'");
    }
    lb_FirstTime=false;
  }
    // incrementar optimistlock: de 99 pasa a 0, los demás suman 1
    if(lb_FirstTime)
  {
     lb_FirstTime=false;
     ls_setValues=ls_setValues+"OPTIMIST_LOCK";
   // A null-flagged lock is written as SQL null and is not advanced.
   if(optimistLockNull)
   {
      ls_setValues=ls_setValues+"=null";
   }
    else
    {
      // The lock cycles from 0 to 99: 99 becomes 0 and any other value gains one. Example: a held
      // value of 5 puts OPTIMIST_LOCK=6 in the SET list.
      if(optimistLock==99)
      {        
        setOptimistLock((long)0);
      }
      else
      {
        setOptimistLock(optimistLock+1);
      }
      // The new value is stored in the field before the UPDATE runs and stays there whether or not
      // the statement succeeds, so the next update or delete checks against it.
      ls_setValues=ls_setValues+"="+optimistLock;
    }
  }
  else
  {
    ls_setValues=ls_setValues+","+"OPTIMIST_LOCK";
   if(optimistLockNull)
   {
      ls_setValues=ls_setValues+"=null";
   }
    else
    {
      if(optimistLock==99)
      {
        setOptimistLock((long)0);
      }
      else
      {
        setOptimistLock(optimistLock+1);
      }
      ls_setValues=ls_setValues+"="+optimistLock;
    }
  }
  if(perAnadirModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"PER_ANADIR";
    if(perAnadirNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perAnadir)+"'");
    }
    else
    {
    ls_setValues=ls_setValues+","+"PER_ANADIR";
    if(perAnadirNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perAnadir)+"'");
    }
    lb_FirstTime=false;
  }
  if(perInsertarModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"PER_INSERTAR";
    if(perInsertarNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perInsertar)+"'");
    }
    else
    {
    ls_setValues=ls_setValues+","+"PER_INSERTAR";
    if(perInsertarNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perInsertar)+"'");
    }
    lb_FirstTime=false;
  }
  if(perSustituirModified)
  {
    if(lb_FirstTime)
    {
    ls_setValues=ls_setValues+"PER_SUSTITUIR";
    if(perSustituirNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perSustituir)+"'");
    }
    else
    {
    ls_setValues=ls_setValues+","+"PER_SUSTITUIR";
    if(perSustituirNull)
      ls_setValues=ls_setValues+"=null";
    else
      ls_setValues=ls_setValues+"="+("'"+SQLLanguageHelper.escapeQuote(perSustituir)+"'");
    }
    lb_FirstTime=false;
  }
    // Si no hay nada que actualizar
    if(lb_FirstTime==true)
    {
       return(false);
    }
    // The WHERE is rebuilt from the two key fields only, and the branches below always yield
    // COD_SUB_ELEM=<value> AND COD_ELEM=<value>.
    lb_FirstTime=true;
  if(lb_FirstTime)
  {
  ls_where=ls_where+"COD_SUB_ELEM";
    ls_where=ls_where+"="+(codSubElem);
  }
  else
  {
    ls_where=ls_where+" AND "+"COD_SUB_ELEM";
    ls_where=ls_where+"="+(codSubElem);
  }
  lb_FirstTime=false;
  if(lb_FirstTime)
  {
  ls_where=ls_where+"COD_ELEM";
    ls_where=ls_where+"="+(codElem);
  }
  else
  {
    ls_where=ls_where+" AND "+"COD_ELEM";
    ls_where=ls_where+"="+(codElem);
  }
  lb_FirstTime=false;
    
    // sentencia update a ejecutar
    try
    {
      myStatement=_connection.createStatement();
      // The lock was checked by the earlier query, so this statement does not compare
      // OPTIMIST_LOCK itself.
      myStatement.executeUpdate("UPDATE CENBDT_FOR_TP_POSIBLES SET "+ls_setValues+" WHERE "+ls_where);
      myStatement.close();
    }
    catch ( SQLException e )
    {
      if ( myStatement != null )
      {
        myStatement.close();
      }
      throw e;
    }
    return(true);
  }

  /**
   * Runs the same lock check as update, then deletes the row matching both keys. Returns true once
   * the DELETE runs, even if it removes no row, and throws GcgcCorruptedRegisterException when the
   * check finds no match.
   */
  public boolean delete
    (
    Connection _connection
    ) throws SQLException, GcgcCorruptedRegisterException
  {
    String ls_where=new String();
    // true hasta que se añade la primera columna
    boolean lb_FirstTime=true;
ResultSet ls_rs=null;
    Statement myStatement=null;
    long ll_recordCount=0;
    try
    {
      myStatement=_connection.createStatement();
      // Uses the held lock unchanged; delete never advances it.
      ls_where="COD_SUB_ELEM"+" = "+codSubElem+" AND "+"COD_ELEM"+" = "+codElem+" AND "+"OPTIMIST_LOCK"+" = "+(optimistLock);
      ls_rs=myStatement.executeQuery("SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_TP_POSIBLES WHERE "+ls_where);
      ls_rs.next();
      ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
    }
    catch ( SQLException e )
    {
      // As in update, a failed count query leaves ll_recordCount at 0, which becomes
      // GcgcCorruptedRegisterException below.
      if ( ls_rs != null )
      {
        ls_rs.close();
      }
      if ( myStatement != null )
      {
        myStatement.close();
      }
    }
    ls_where="";
    if ( ll_recordCount == 0 )
    {
      throw new GcgcCorruptedRegisterException("Se ha modificado el registro que está intentando actualizar, vuelva a obtenerlo de nuevo.");
    }
  // Same key-only WHERE as update: COD_SUB_ELEM=<value> AND COD_ELEM=<value>.
  if(lb_FirstTime)
  {
  ls_where=ls_where+"COD_SUB_ELEM";
    ls_where=ls_where+"="+(codSubElem);
  }
  else
  {
    ls_where=ls_where+" AND "+"COD_SUB_ELEM";
    ls_where=ls_where+"="+(codSubElem);
  }
  lb_FirstTime=false;
  if(lb_FirstTime)
  {
  ls_where=ls_where+"COD_ELEM";
    ls_where=ls_where+"="+(codElem);
  }
  else
  {
    ls_where=ls_where+" AND "+"COD_ELEM";
    ls_where=ls_where+"="+(codElem);
  }
  lb_FirstTime=false;
    
    try
    {
      myStatement=_connection.createStatement();
      myStatement.executeUpdate("DELETE CENBDT_FOR_TP_POSIBLES WHERE "+ls_where);
      myStatement.close();
    }
    catch ( SQLException e )
    {
      if ( myStatement != null )
      {
        myStatement.close();
      }
      throw e;
    }
    return(true);
  }

  /**
   * Loads the row with both keys, or returns null when there is none; if several rows match, only
   * the first is loaded. The returned object has no modified flags set, so an update right after
   * it writes only the advanced OPTIMIST_LOCK.
   */
  public static CenbdtForTpPosibles read
    (
    Connection _connection,
    long _codSubElem
  ,
    long _codElem
    )
    throws SQLException
  {
    String ls_where= new String();
    CenbdtForTpPosibles ls_CenbdtForTpPosibles=new CenbdtForTpPosibles();
    
    ls_where="COD_SUB_ELEM"+" = "+_codSubElem+" AND "+"COD_ELEM"+" = "+_codElem;
     
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery("SELECT * FROM CENBDT_FOR_TP_POSIBLES WHERE "+ls_where);
    if ( ls_rs.next() )
    {
      ls_CenbdtForTpPosibles.loadResultSet(ls_rs);
    }
    else
    {
      ls_CenbdtForTpPosibles=null;
    }
    ls_rs.close();
    myStatement.close();
    return ls_CenbdtForTpPosibles;
  }

  
  /**
   * Reads the current row of _rs by column name into the fields and takes each null flag from
   * wasNull straight after the matching getter. Modified flags are left as they were, so loading
   * never marks a column for writing.
   */
  public void loadResultSet
    (
    ResultSet _rs
    )
    throws SQLException
  {
  codSubElem=_rs.getLong("COD_SUB_ELEM");
  codSubElemNull=_rs.wasNull();
  codElem=_rs.getLong("COD_ELEM");
  codElemNull=_rs.wasNull();
  // getDate is called twice here, and wasNull below refers to the second call. A non-null result
  // is copied into a new java.sql.Date through getTime.
  if(_rs.getDate("FEC_HOR_ACT")!=null)
  {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
  }
  else
  {
      fecHorAct  = null;
  }
  fecHorActNull=_rs.wasNull();
  codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
  codUsuarioActNull=_rs.wasNull();
  optimistLock=_rs.getLong("OPTIMIST_LOCK");
  optimistLockNull=_rs.wasNull();
  perAnadir=_rs.getString("PER_ANADIR");
  perAnadirNull=_rs.wasNull();
  perInsertar=_rs.getString("PER_INSERTAR");
  perInsertarNull=_rs.wasNull();
  perSustituir=_rs.getString("PER_SUSTITUIR");
  perSustituirNull=_rs.wasNull();
  }

  /**
   * Runs a SELECT over the table with optional WHERE and ORDER BY fragments. Each fragment is
   * inserted as given and skipped when null or blank. Returns a Vector of loaded objects in result
   * order, or an empty Vector when no rows match. Example: _where "COD_ELEM = 7" and _sort
   * "COD_SUB_ELEM" give SELECT * FROM CENBDT_FOR_TP_POSIBLES WHERE COD_ELEM = 7  ORDER BY
   * COD_SUB_ELEM.
   */
  public static Vector search
    (
    Connection _connection,
    String _where,
    String _sort
    ) throws SQLException
  {
    String query="SELECT * FROM CENBDT_FOR_TP_POSIBLES ";
    if ( _where != null && _where.trim().compareTo("") != 0 )
    {
      query+="WHERE "+_where+" ";
    }
    if ( _sort != null && _sort.trim().compareTo("") != 0 )
    {
      query+=" ORDER BY "+_sort+" ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenbdtForTpPosibleses=new Vector();
    while ( ls_rs.next() )
    {
      CenbdtForTpPosibles myCenbdtForTpPosibles=new CenbdtForTpPosibles();
      myCenbdtForTpPosibles.loadResultSet(ls_rs);
      myCenbdtForTpPosibleses.addElement(myCenbdtForTpPosibles);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtForTpPosibleses;
  }

  /**
   * COUNT(*) always yields one row, so next() is called without checking its result; when no rows
   * match, the method returns 0.
   */
  public static long countByCriteria
    (
    Connection _connection,
    String _where
    ) throws SQLException
  {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_TP_POSIBLES ";
    if ( _where != null && _where.trim().compareTo("") != 0 )
    {
      query+="WHERE "+_where+" ";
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
   * Sums _columnName over the matching rows; getDouble turns an SQL null sum, as when no rows
   * match, into 0.0.
   */
  private static double sumByCriteria
    (
    Connection _connection,
    String _where,
    String _columnName
    ) throws SQLException
  {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_FOR_TP_POSIBLES ";
    if ( _where != null && _where.trim().compareTo("") != 0 )
    {
      query+="WHERE "+_where+" ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function to _columnName, both inserted unquoted into the SQL.
   * A BigDecimal result comes back as a Double and a Timestamp as a java.sql.Date with the same
   * milliseconds. Other types are returned as the driver gives them, and the result is null when
   * there is no row or the aggregate is SQL null.
   */
  private static Object functionByCriteria
    (
    Connection _connection,
    String _where,
    String _columnName,
    String _function
    ) throws SQLException
  {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_FOR_TP_POSIBLES ";
    if ( _where != null && _where.trim().compareTo("") != 0 )
    {
      query+="WHERE "+_where+" ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        if(obj_result instanceof BigDecimal)
        {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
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
   * Passes "MAX" to functionByCriteria, so result types follow that method's conversions.
   */
  public static Object maxByCriteria
    (
    Connection _connection,
    String _where,
    String _columnName
    ) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  /**
   * Passes "MIN" to functionByCriteria, with the same result conversions as maxByCriteria.
   */
  public static Object minByCriteria
    (
    Connection _connection,
    String _where,
    String _columnName
    ) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Fills both key columns from Pool's sequence named after this class's full name, calling it
   * once for each key, and flags both as modified so a following insert includes them.
   */
  public void newId()
      throws SQLException
  {
    Pool myPool=Pool.getInstance();
    setCodSubElem(myPool.getSequence(getClass().getName()));
    setCodElem(myPool.getSequence(getClass().getName()));
  }
}
