/*
 * Maps one row of the CENBDM_VALIDACION table to an object with one value per column, and runs
 * that row's inserts, updates, deletes and reads over JDBC. Each column keeps three pieces of
 * state: the value, a flag saying it is SQL NULL, and a flag saying it changed since the last load
 * or write. insert and update read the changed flags to build statements that touch only those
 * columns, while insertAll writes every column. insert, insertAll and update end by clearing the
 * flags. OPTIMIST_LOCK works as a version counter: insert writes 1, each update advances it, and
 * update and delete only match a row whose stored lock equals the in-memory one. Static helpers
 * read many rows or aggregates from caller-supplied WHERE and ORDER BY text, and newId draws the
 * key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

//--------------------------------------------------------------------------------
// Value object class definition for CENBDM_VALIDACION table
//--------------------------------------------------------------------------------
public class CenbdmValidacion
{
  // DATA:
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_VALIDACION(COD_VALIDACION,FEC_HOR_ACT,COD_USUARIO_ACT,DES_VALIDACION,VAL_FOR_MOD,VAL_FOR,SI_RECHAZAR,SI_FLAG,SI_CALC_FLAG,SI_FLAG_FOR_MOD,SI_FLAG_FOR,NO_RECHAZAR,NO_FLAG,NO_CALC_FLAG,NO_FLAG_FOR_MOD,NO_FLAG_FOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches the key and the lock value this object last read or wrote. If another writer has moved
   * the row's lock on since then, no row matches and delete throws instead of removing the newer
   * data.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column by key; loadResultSet then reads the columns by name, so column order in
   * the table does not matter here.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDM_VALIDACION WHERE COD_VALIDACION=?";

/**
 * Every column follows the same three-field pattern. The Null flag starts true, so a fresh object
 * treats every column as SQL NULL until a setter runs. The Modified flag starts false, so a fresh
 * object inserts only the lock column unless setters are called. Numeric columns hold 0 while
 * null.
 */
private long codValidacion;
  private boolean codValidacionNull = true;
  private boolean codValidacionModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  /**
   * Version counter for optimistic locking. insert and insertAll always write 1, and update moves
   * it through 1..99 and wraps. Its Modified flag is never read when SQL is built, because both
   * builders add the lock column unconditionally.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String desValidacion;
  private boolean desValidacionNull = true;
  private boolean desValidacionModified = false;

  private long valForMod;
  private boolean valForModNull = true;
  private boolean valForModModified = false;

  private long valFor;
  private boolean valForNull = true;
  private boolean valForModified = false;

  private String siRechazar;
  private boolean siRechazarNull = true;
  private boolean siRechazarModified = false;

  private String siFlag;
  private boolean siFlagNull = true;
  private boolean siFlagModified = false;

  private String siCalcFlag;
  private boolean siCalcFlagNull = true;
  private boolean siCalcFlagModified = false;

  private long siFlagForMod;
  private boolean siFlagForModNull = true;
  private boolean siFlagForModModified = false;

  private long siFlagFor;
  private boolean siFlagForNull = true;
  private boolean siFlagForModified = false;

  private String noRechazar;
  private boolean noRechazarNull = true;
  private boolean noRechazarModified = false;

  private String noFlag;
  private boolean noFlagNull = true;
  private boolean noFlagModified = false;

  private String noCalcFlag;
  private boolean noCalcFlagNull = true;
  private boolean noCalcFlagModified = false;

  private long noFlagForMod;
  private boolean noFlagForModNull = true;
  private boolean noFlagForModModified = false;

  private long noFlagFor;
  private boolean noFlagForNull = true;
  private boolean noFlagForModified = false;



 // METHODS:
  public long getCodValidacion()
  {
    return codValidacion;
  }

  /**
   * Besides setting the column, this is the key that update and delete put in their WHERE clause,
   * so it must hold the row's key before those calls.
   */
  public void setCodValidacion( long _codValidacion )
  {
    codValidacion = _codValidacion;
    codValidacionModified = true;
    codValidacionNull = false;
  }

  /**
   * Stores 0 as a placeholder and marks the column null. If the Modified flag is still set at
   * insert or update, SQL NULL is bound for it.
   */
  public void setNullCodValidacion()
  {
    codValidacion = 0;
    codValidacionModified = true;
    codValidacionNull = true;
  }

  /**
   * Static, so it ignores any instance state. It sums the column over all rows that match the raw
   * WHERE text; see sumByCriteria for the empty case.
   */
  public static double sumCodValidacion( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"COD_VALIDACION" );
  }

  public boolean isNullCodValidacion()
  {
    return codValidacionNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  public void setFecHorAct( Date _fecHorAct )
  {
    // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
    // argument, not the argument itself. setFecHorActExtended stores the argument untouched.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    // The null flag follows the stored result rather than the argument, so a null input (or a null
    // from the helper) marks the column as SQL NULL.
    fecHorActNull = (fecHorAct==null);
  }

  /**
   * Stores the date exactly as given. Insert and update turn it into a Timestamp from its
   * millisecond value, so any time of day it carries reaches the database.
   */
  public void setFecHorActExtended( Date _fecHorAct )
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct==null);
  }

  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  public String getCodUsuarioAct()
  {
    // Callers never get null from this getter. Both a null field and the four-letter text "null"
    // come back as "", so use isNullCodUsuarioAct to tell SQL NULL apart from an empty value.
    if( codUsuarioAct == null )
    {
      return "";
    }
    if( codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }

  public void setCodUsuarioAct( String _codUsuarioAct )
  {
     // Only a null argument marks the column as SQL NULL. An empty string stays non-null and is
     // written as an empty string.
     codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = ( codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Callers seldom need this. update sets the lock itself after a successful write, and the lock
   * value here decides which row version update and delete will match.
   */
  public void setOptimistLock( long _optimistLock )
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    // Zero never matches a lock written by insert or update, because those start at 1 and wrap
    // back to 1. So update or delete after this call finds no row unless the table holds a 0 lock.
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"OPTIMIST_LOCK" );
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getDesValidacion()
  {
    if( desValidacion == null )
    {
      return "";
    }
    if( desValidacion.equals("null")) return "";
    return desValidacion;
  }

  public void setDesValidacion( String _desValidacion )
  {
     desValidacion = _desValidacion;
    desValidacionModified = true;
    desValidacionNull = ( desValidacion == null);
  }

  public void setNullDesValidacion()
  {
    desValidacion = null;
    desValidacionModified = true;
    desValidacionNull = true;
  }

  public boolean isNullDesValidacion()
  {
    return desValidacionNull;
  }

  /**
   * Returns 0 both for a stored 0 and for SQL NULL. isNullValForMod is the only way to tell them
   * apart. The other long getters below work the same way.
   */
  public long getValForMod()
  {
    return valForMod;
  }

  public void setValForMod( long _valForMod )
  {
    valForMod = _valForMod;
    valForModModified = true;
    valForModNull = false;
  }

  public void setNullValForMod()
  {
    valForMod = 0;
    valForModModified = true;
    valForModNull = true;
  }

  public static double sumValForMod( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"VAL_FOR_MOD" );
  }

  public boolean isNullValForMod()
  {
    return valForModNull;
  }

  public long getValFor()
  {
    return valFor;
  }

  public void setValFor( long _valFor )
  {
    valFor = _valFor;
    valForModified = true;
    valForNull = false;
  }

  public void setNullValFor()
  {
    valFor = 0;
    valForModified = true;
    valForNull = true;
  }

  public static double sumValFor( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"VAL_FOR" );
  }

  public boolean isNullValFor()
  {
    return valForNull;
  }

  /**
   * The same rule as getCodUsuarioAct applies: null and the literal text "null" both read as "".
   * The other String getters below follow this pattern too.
   */
  public String getSiRechazar()
  {
    if( siRechazar == null )
    {
      return "";
    }
    if( siRechazar.equals("null")) return "";
    return siRechazar;
  }

  public void setSiRechazar( String _siRechazar )
  {
     siRechazar = _siRechazar;
    siRechazarModified = true;
    siRechazarNull = ( siRechazar == null);
  }

  public void setNullSiRechazar()
  {
    siRechazar = null;
    siRechazarModified = true;
    siRechazarNull = true;
  }

  public boolean isNullSiRechazar()
  {
    return siRechazarNull;
  }

  public String getSiFlag()
  {
    if( siFlag == null )
    {
      return "";
    }
    if( siFlag.equals("null")) return "";
    return siFlag;
  }

  public void setSiFlag( String _siFlag )
  {
     siFlag = _siFlag;
    siFlagModified = true;
    siFlagNull = ( siFlag == null);
  }

  public void setNullSiFlag()
  {
    siFlag = null;
    siFlagModified = true;
    siFlagNull = true;
  }

  public boolean isNullSiFlag()
  {
    return siFlagNull;
  }

  public String getSiCalcFlag()
  {
    if( siCalcFlag == null )
    {
      return "";
    }
    if( siCalcFlag.equals("null")) return "";
    return siCalcFlag;
  }

  public void setSiCalcFlag( String _siCalcFlag )
  {
     siCalcFlag = _siCalcFlag;
    siCalcFlagModified = true;
    siCalcFlagNull = ( siCalcFlag == null);
  }

  public void setNullSiCalcFlag()
  {
    siCalcFlag = null;
    siCalcFlagModified = true;
    siCalcFlagNull = true;
  }

  public boolean isNullSiCalcFlag()
  {
    return siCalcFlagNull;
  }

  public long getSiFlagForMod()
  {
    return siFlagForMod;
  }

  public void setSiFlagForMod( long _siFlagForMod )
  {
    siFlagForMod = _siFlagForMod;
    siFlagForModModified = true;
    siFlagForModNull = false;
  }

  public void setNullSiFlagForMod()
  {
    siFlagForMod = 0;
    siFlagForModModified = true;
    siFlagForModNull = true;
  }

  public static double sumSiFlagForMod( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"SI_FLAG_FOR_MOD" );
  }

  public boolean isNullSiFlagForMod()
  {
    return siFlagForModNull;
  }

  public long getSiFlagFor()
  {
    return siFlagFor;
  }

  public void setSiFlagFor( long _siFlagFor )
  {
    siFlagFor = _siFlagFor;
    siFlagForModified = true;
    siFlagForNull = false;
  }

  public void setNullSiFlagFor()
  {
    siFlagFor = 0;
    siFlagForModified = true;
    siFlagForNull = true;
  }

  public static double sumSiFlagFor( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"SI_FLAG_FOR" );
  }

  public boolean isNullSiFlagFor()
  {
    return siFlagForNull;
  }

  public String getNoRechazar()
  {
    if( noRechazar == null )
    {
      return "";
    }
    if( noRechazar.equals("null")) return "";
    return noRechazar;
  }

  public void setNoRechazar( String _noRechazar )
  {
     noRechazar = _noRechazar;
    noRechazarModified = true;
    noRechazarNull = ( noRechazar == null);
  }

  public void setNullNoRechazar()
  {
    noRechazar = null;
    noRechazarModified = true;
    noRechazarNull = true;
  }

  public boolean isNullNoRechazar()
  {
    return noRechazarNull;
  }

  public String getNoFlag()
  {
    if( noFlag == null )
    {
      return "";
    }
    if( noFlag.equals("null")) return "";
    return noFlag;
  }

  public void setNoFlag( String _noFlag )
  {
     noFlag = _noFlag;
    noFlagModified = true;
    noFlagNull = ( noFlag == null);
  }

  public void setNullNoFlag()
  {
    noFlag = null;
    noFlagModified = true;
    noFlagNull = true;
  }

  public boolean isNullNoFlag()
  {
    return noFlagNull;
  }

  public String getNoCalcFlag()
  {
    if( noCalcFlag == null )
    {
      return "";
    }
    if( noCalcFlag.equals("null")) return "";
    return noCalcFlag;
  }

  public void setNoCalcFlag( String _noCalcFlag )
  {
     noCalcFlag = _noCalcFlag;
    noCalcFlagModified = true;
    noCalcFlagNull = ( noCalcFlag == null);
  }

  public void setNullNoCalcFlag()
  {
    noCalcFlag = null;
    noCalcFlagModified = true;
    noCalcFlagNull = true;
  }

  public boolean isNullNoCalcFlag()
  {
    return noCalcFlagNull;
  }

  public long getNoFlagForMod()
  {
    return noFlagForMod;
  }

  public void setNoFlagForMod( long _noFlagForMod )
  {
    noFlagForMod = _noFlagForMod;
    noFlagForModModified = true;
    noFlagForModNull = false;
  }

  public void setNullNoFlagForMod()
  {
    noFlagForMod = 0;
    noFlagForModModified = true;
    noFlagForModNull = true;
  }

  public static double sumNoFlagForMod( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"NO_FLAG_FOR_MOD" );
  }

  public boolean isNullNoFlagForMod()
  {
    return noFlagForModNull;
  }

  public long getNoFlagFor()
  {
    return noFlagFor;
  }

  public void setNoFlagFor( long _noFlagFor )
  {
    noFlagFor = _noFlagFor;
    noFlagForModified = true;
    noFlagForNull = false;
  }

  public void setNullNoFlagFor()
  {
    noFlagFor = 0;
    noFlagForModified = true;
    noFlagForNull = true;
  }

  public static double sumNoFlagFor( Connection _connection ,String _where ) throws SQLException
  {
    return sumByCriteria( _connection , _where ,"NO_FLAG_FOR" );
  }

  public boolean isNullNoFlagFor()
  {
    return noFlagForNull;
  }



  /**
   * Builds the copy through the public setters, so each field of the new object, null or not, ends
   * up with its Modified flag set. Calling insert on the copy therefore writes every column.
   */
  public CenbdmValidacion copy()
  {
    CenbdmValidacion newObj =new CenbdmValidacion();
    if( this.codValidacionNull )
    {
      newObj.setNullCodValidacion();
    }
    else
    {
      newObj.setCodValidacion( this.getCodValidacion() );
    }
    if( this.fecHorActNull )
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      // Goes through setFecHorAct, so the copied date passes through simpleDateWithoutTime again,
      // even if the source value was stored with setFecHorActExtended.
      newObj.setFecHorAct( this.getFecHorAct() );
    }
    if( this.codUsuarioActNull )
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      // The value is taken through the getter, so a stored literal "null" arrives in the copy as
      // "" and is marked non-null. The other String columns are copied the same way.
      newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
    }
    if( this.optimistLockNull )
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock( this.getOptimistLock() );
    }
    if( this.desValidacionNull )
    {
      newObj.setNullDesValidacion();
    }
    else
    {
      newObj.setDesValidacion( this.getDesValidacion() );
    }
    if( this.valForModNull )
    {
      newObj.setNullValForMod();
    }
    else
    {
      newObj.setValForMod( this.getValForMod() );
    }
    if( this.valForNull )
    {
      newObj.setNullValFor();
    }
    else
    {
      newObj.setValFor( this.getValFor() );
    }
    if( this.siRechazarNull )
    {
      newObj.setNullSiRechazar();
    }
    else
    {
      newObj.setSiRechazar( this.getSiRechazar() );
    }
    if( this.siFlagNull )
    {
      newObj.setNullSiFlag();
    }
    else
    {
      newObj.setSiFlag( this.getSiFlag() );
    }
    if( this.siCalcFlagNull )
    {
      newObj.setNullSiCalcFlag();
    }
    else
    {
      newObj.setSiCalcFlag( this.getSiCalcFlag() );
    }
    if( this.siFlagForModNull )
    {
      newObj.setNullSiFlagForMod();
    }
    else
    {
      newObj.setSiFlagForMod( this.getSiFlagForMod() );
    }
    if( this.siFlagForNull )
    {
      newObj.setNullSiFlagFor();
    }
    else
    {
      newObj.setSiFlagFor( this.getSiFlagFor() );
    }
    if( this.noRechazarNull )
    {
      newObj.setNullNoRechazar();
    }
    else
    {
      newObj.setNoRechazar( this.getNoRechazar() );
    }
    if( this.noFlagNull )
    {
      newObj.setNullNoFlag();
    }
    else
    {
      newObj.setNoFlag( this.getNoFlag() );
    }
    if( this.noCalcFlagNull )
    {
      newObj.setNullNoCalcFlag();
    }
    else
    {
      newObj.setNoCalcFlag( this.getNoCalcFlag() );
    }
    if( this.noFlagForModNull )
    {
      newObj.setNullNoFlagForMod();
    }
    else
    {
      newObj.setNoFlagForMod( this.getNoFlagForMod() );
    }
    if( this.noFlagForNull )
    {
      newObj.setNullNoFlagFor();
    }
    else
    {
      newObj.setNoFlagFor( this.getNoFlagFor() );
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or loadResultSet. After that, the object
   * counts as matching the database, and a later update sends only columns changed since then.
   */
  protected void resetModifiedFlags()
  {
    this.codValidacionModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.desValidacionModified = false;
    this.valForModModified = false;
    this.valForModified = false;
    this.siRechazarModified = false;
    this.siFlagModified = false;
    this.siCalcFlagModified = false;
    this.siFlagForModModified = false;
    this.siFlagForModified = false;
    this.noRechazarModified = false;
    this.noFlagModified = false;
    this.noCalcFlagModified = false;
    this.noFlagForModModified = false;
    this.noFlagForModified = false;
  }

  /**
   * Used by delete. With every flag set, a later insert on the same object lists every column
   * instead of only those changed since loading.
   */
  protected void setModifiedFlags()
  {
    this.codValidacionModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.desValidacionModified = true;
    this.valForModModified = true;
    this.valForModified = true;
    this.siRechazarModified = true;
    this.siFlagModified = true;
    this.siCalcFlagModified = true;
    this.siFlagForModModified = true;
    this.siFlagForModified = true;
    this.noRechazarModified = true;
    this.noFlagModified = true;
    this.noCalcFlagModified = true;
    this.noFlagForModModified = true;
    this.noFlagForModified = true;
  }

  //----------------------------------------- BD Methods ------------------------------------
  public boolean insert( Connection _connection ) throws SQLException
  {
    // The column list and the placeholder list grow side by side, one entry per modified field.
    // The numbers passed in are only starting capacities; a StringBuffer grows past them as
    // needed.
    StringBuffer strColumns = new StringBuffer( 248 );
    StringBuffer strValues = new StringBuffer( 51 );

    // The separator is a space before the first column and a comma after it. With only
    // COD_VALIDACION and DES_VALIDACION modified, the lists become `
    // "COD_VALIDACION","DES_VALIDACION","OPTIMIST_LOCK"` and ` ?,?,?`.
    char cFirstTime = ' ';
    if( codValidacionModified )
    {
      // Insert quotes the column names in double quotes, while update writes them bare. Columns
      // that are not modified are left out entirely, so the database fills them in by its own
      // rules for omitted columns.
      strColumns.append( cFirstTime ).append( '"' ).append( "COD_VALIDACION" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( fecHorActModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "FEC_HOR_ACT" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( codUsuarioActModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "COD_USUARIO_ACT" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( desValidacionModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "DES_VALIDACION" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( valForModModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "VAL_FOR_MOD" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( valForModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "VAL_FOR" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( siRechazarModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "SI_RECHAZAR" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( siFlagModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "SI_FLAG" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( siCalcFlagModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "SI_CALC_FLAG" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( siFlagForModModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "SI_FLAG_FOR_MOD" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( siFlagForModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "SI_FLAG_FOR" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( noRechazarModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "NO_RECHAZAR" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( noFlagModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "NO_FLAG" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( noCalcFlagModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "NO_CALC_FLAG" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( noFlagForModModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "NO_FLAG_FOR_MOD" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if( noFlagForModified )
    {
      strColumns.append( cFirstTime ).append( '"' ).append( "NO_FLAG_FOR" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    // The lock column is added whatever the flags say, so the statement is never empty. With
    // nothing modified it becomes INSERT INTO CENBDM_VALIDACION( "OPTIMIST_LOCK") VALUES ( ?).
    strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
    strValues.append( cFirstTime ).append( '?' );
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer( 41 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENBDM_VALIDACION(" ).append( strColumns  ).append( ") VALUES (" ).append( strValues ).append(")");

    PreparedStatement ps = null;
    // JDBC parameters count from 1. The index moves only for columns that appeared in the text, so
    // binding has to follow the same flags in the same order as the text-building steps above.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );
      // The flags must not change between building the text and binding. If they did, parameter
      // positions would no longer match the placeholders.
      if( codValidacionModified )
      {
        if( codValidacionNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, codValidacion );
        }
        iIndex++;
      }
      if( fecHorActModified )
      {
        if( fecHorActNull )
        {
          ps.setNull( iIndex, java.sql.Types.DATE );
        }
        else
        {
          // Dates are bound as a Timestamp from the stored milliseconds. A null date is bound with
          // Types.DATE instead.
          ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if( codUsuarioActModified )
      {
        if( codUsuarioActNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, codUsuarioAct );
        }
        iIndex++;
      }
      if( desValidacionModified )
      {
        if( desValidacionNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, desValidacion );
        }
        iIndex++;
      }
      if( valForModModified )
      {
        if( valForModNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, valForMod );
        }
        iIndex++;
      }
      if( valForModified )
      {
        if( valForNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, valFor );
        }
        iIndex++;
      }
      if( siRechazarModified )
      {
        if( siRechazarNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, siRechazar );
        }
        iIndex++;
      }
      if( siFlagModified )
      {
        if( siFlagNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, siFlag );
        }
        iIndex++;
      }
      if( siCalcFlagModified )
      {
        if( siCalcFlagNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, siCalcFlag );
        }
        iIndex++;
      }
      if( siFlagForModModified )
      {
        if( siFlagForModNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, siFlagForMod );
        }
        iIndex++;
      }
      if( siFlagForModified )
      {
        if( siFlagForNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, siFlagFor );
        }
        iIndex++;
      }
      if( noRechazarModified )
      {
        if( noRechazarNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, noRechazar );
        }
        iIndex++;
      }
      if( noFlagModified )
      {
        if( noFlagNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, noFlag );
        }
        iIndex++;
      }
      if( noCalcFlagModified )
      {
        if( noCalcFlagNull )
        {
          ps.setNull( iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString( iIndex, noCalcFlag );
        }
        iIndex++;
      }
      if( noFlagForModModified )
      {
        if( noFlagForModNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, noFlagForMod );
        }
        iIndex++;
      }
      if( noFlagForModified )
      {
        if( noFlagForNull )
        {
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, noFlagFor );
        }
        iIndex++;
      }
      // The lock is the last placeholder because it was appended last. A new row always starts at
      // version 1.
      ps.setLong( iIndex, 1L );
      // The in-memory lock is set to 1 before the statement runs. If executeUpdate throws, the
      // object already holds 1 while its Modified flags stay set.
      setOptimistLock( 1L );
      ps.executeUpdate();
    }
    finally
    {
      // The finally closes the statement on both success and failure. Any SQLException still
      // propagates to the caller.
      if( ps != null )
        ps.close();
    }
    // Runs only when executeUpdate returned without throwing, so a failed insert keeps its flags
    // and can be retried with the same column set.
    resetModifiedFlags();
    return true;
  }



  /**
   * Ignores the Modified flags and writes all 17 columns through SQL_INSERT_ALL. The binding order
   * below must match that statement's column list exactly, and unset columns go in as SQL NULL
   * because their Null flags start true.
   */
  public boolean insertAll( Connection _connection ) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if( codValidacionNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, codValidacion );
      }
      iIndex++;
      if( fecHorActNull )
      {
        ps.setNull( iIndex, java.sql.Types.DATE );
      }
      else
      {
        // The date is bound as a Timestamp built from its millisecond value, the same way insert
        // and update bind it.
        ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if( codUsuarioActNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, codUsuarioAct );
      }
      iIndex++;
      if( desValidacionNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, desValidacion );
      }
      iIndex++;
      if( valForModNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, valForMod );
      }
      iIndex++;
      if( valForNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, valFor );
      }
      iIndex++;
      if( siRechazarNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, siRechazar );
      }
      iIndex++;
      if( siFlagNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, siFlag );
      }
      iIndex++;
      if( siCalcFlagNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, siCalcFlag );
      }
      iIndex++;
      if( siFlagForModNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, siFlagForMod );
      }
      iIndex++;
      if( siFlagForNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, siFlagFor );
      }
      iIndex++;
      if( noRechazarNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, noRechazar );
      }
      iIndex++;
      if( noFlagNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, noFlag );
      }
      iIndex++;
      if( noCalcFlagNull )
      {
        ps.setNull( iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString( iIndex, noCalcFlag );
      }
      iIndex++;
      if( noFlagForModNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, noFlagForMod );
      }
      iIndex++;
      if( noFlagForNull )
      {
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, noFlagFor );
      }
      iIndex++;
      // Position 17 is OPTIMIST_LOCK, the last column in SQL_INSERT_ALL, and a new row always
      // starts at version 1.
      ps.setLong( iIndex, 1L );
      setOptimistLock( 1L );
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }



  /**
   * Writes only the modified columns, plus the next lock value. The WHERE clause names both the
   * key and the current lock, so the write succeeds only if the row still carries the version this
   * object last saw. If no other column is modified, it sends nothing and returns true.
   */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer( 282 );

    // The same space-then-comma separator as insert. With only VAL_FOR modified, the clause
    // becomes ` VAL_FOR=?,OPTIMIST_LOCK=?`.
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Replaced before binding with the lock value that the row will hold after the update. It is
    // copied into the object only after the row has been written.
    long lNextOptimistLock = 1L;
    if( codValidacionModified )
    {
      strSet.append( cFirstTime ).append( "COD_VALIDACION" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( fecHorActModified )
    {
      strSet.append( cFirstTime ).append( "FEC_HOR_ACT" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( codUsuarioActModified )
    {
      strSet.append( cFirstTime ).append( "COD_USUARIO_ACT" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( desValidacionModified )
    {
      strSet.append( cFirstTime ).append( "DES_VALIDACION" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( valForModModified )
    {
      strSet.append( cFirstTime ).append( "VAL_FOR_MOD" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( valForModified )
    {
      strSet.append( cFirstTime ).append( "VAL_FOR" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( siRechazarModified )
    {
      strSet.append( cFirstTime ).append( "SI_RECHAZAR" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( siFlagModified )
    {
      strSet.append( cFirstTime ).append( "SI_FLAG" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( siCalcFlagModified )
    {
      strSet.append( cFirstTime ).append( "SI_CALC_FLAG" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( siFlagForModModified )
    {
      strSet.append( cFirstTime ).append( "SI_FLAG_FOR_MOD" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( siFlagForModified )
    {
      strSet.append( cFirstTime ).append( "SI_FLAG_FOR" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( noRechazarModified )
    {
      strSet.append( cFirstTime ).append( "NO_RECHAZAR" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( noFlagModified )
    {
      strSet.append( cFirstTime ).append( "NO_FLAG" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( noCalcFlagModified )
    {
      strSet.append( cFirstTime ).append( "NO_CALC_FLAG" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( noFlagForModModified )
    {
      strSet.append( cFirstTime ).append( "NO_FLAG_FOR_MOD" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( noFlagForModified )
    {
      strSet.append( cFirstTime ).append( "NO_FLAG_FOR" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock is always assigned, but it does not count toward hasColumnToUpdate. So a change to
    // the lock field alone still sends no statement.
    strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );

    // When nothing is modified, no statement runs and the lock and flags stay as they are.
    if( hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer( 72 + strSet.length() );
      // The first placeholders fill the SET clause. The last two carry the key and the expected
      // old lock, in that order.
      strSentence.append( "UPDATE CENBDM_VALIDACION SET " ).append( strSet  ).append( " WHERE COD_VALIDACION=? AND OPTIMIST_LOCK=?" );

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if( codValidacionModified )
        {
          if( codValidacionNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, codValidacion );
          }
          iIndex++;
        }
        if( fecHorActModified )
        {
          if( fecHorActNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          }
          else
          {
            psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if( codUsuarioActModified )
        {
          if( codUsuarioActNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, codUsuarioAct );
          }
          iIndex++;
        }
        if( desValidacionModified )
        {
          if( desValidacionNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, desValidacion );
          }
          iIndex++;
        }
        if( valForModModified )
        {
          if( valForModNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, valForMod );
          }
          iIndex++;
        }
        if( valForModified )
        {
          if( valForNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, valFor );
          }
          iIndex++;
        }
        if( siRechazarModified )
        {
          if( siRechazarNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, siRechazar );
          }
          iIndex++;
        }
        if( siFlagModified )
        {
          if( siFlagNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, siFlag );
          }
          iIndex++;
        }
        if( siCalcFlagModified )
        {
          if( siCalcFlagNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, siCalcFlag );
          }
          iIndex++;
        }
        if( siFlagForModModified )
        {
          if( siFlagForModNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, siFlagForMod );
          }
          iIndex++;
        }
        if( siFlagForModified )
        {
          if( siFlagForNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, siFlagFor );
          }
          iIndex++;
        }
        if( noRechazarModified )
        {
          if( noRechazarNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, noRechazar );
          }
          iIndex++;
        }
        if( noFlagModified )
        {
          if( noFlagNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, noFlag );
          }
          iIndex++;
        }
        if( noCalcFlagModified )
        {
          if( noCalcFlagNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString( iIndex, noCalcFlag );
          }
          iIndex++;
        }
        if( noFlagForModModified )
        {
          if( noFlagForModNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, noFlagForMod );
          }
          iIndex++;
        }
        if( noFlagForModified )
        {
          if( noFlagForNull )
          {
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, noFlagFor );
          }
          iIndex++;
        }
        // The lock counts from 1 to 99 and then wraps: a lock of 5 is written as 6, and a lock of
        // 99 is written as 1.
        if( optimistLock < 99 )
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        // The key bound here is the current field value. If setCodValidacion changed it, the WHERE
        // looks for a row with the new key, not the one that was loaded.
        psUpdate.setLong( iIndex, codValidacion );
        iIndex++;
        psUpdate.setLong( iIndex, optimistLock );
        // Zero matched rows means either that no row has this key or that the stored lock differs
        // from this object's. Both cases throw, and the object's lock and flags stay untouched.
        if( psUpdate.executeUpdate() == 0 )
        {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDM_VALIDACION" );
        }
      }
      finally
      {
        if( psUpdate != null )
          psUpdate.close();
      }
      // Runs only after the row was written, so the object now holds the same version as the
      // database and the next update expects it.
      setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return true;
  }



  /**
   * Removes the row only if the key and the lock both still match. If no row is removed, it throws
   * GcgcCorruptedRegisterException. The object's field values are kept afterwards.
   */
  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );
      // The key and lock are bound from the current fields, whatever their Null flags say. A null
      // key is therefore sent as 0.
      ps.setLong( iIndex, codValidacion );
      iIndex++;
      ps.setLong( iIndex, optimistLock );
      if( ps.executeUpdate() == 0 )
      {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDM_VALIDACION" );
      }
    }
    finally
    {
      if( ps != null )
        ps.close();
     }
    // Marks every column as modified, so a later insert from this object re-creates the whole row.
    this.setModifiedFlags();
    return true;
  }



  /**
   * Returns the row with the given key, loaded into a new object with all flags clear, or null
   * when no row matches. Only the first row returned is read.
   */
  public static CenbdmValidacion read( Connection _connection , long _codValidacion ) throws SQLException
  {
    CenbdmValidacion refCenbdmValidacion = new CenbdmValidacion();
    PreparedStatement ps = null;
    int iIndex = 1;
    // On success the statement is closed at the end. Closing a JDBC statement also closes its
    // result set.
    ps = _connection.prepareStatement( SQL_READ );
      ps.setLong( iIndex, _codValidacion );
      iIndex++;
    ResultSet rs = ps.executeQuery();
    if( rs.next() )
    {
      refCenbdmValidacion.loadResultSet( rs );
    }
    else
    {
      refCenbdmValidacion = null;
    }
    ps.close();
    return refCenbdmValidacion;
  }



  /**
   * Copies the current row of an already-positioned result set into this object, reading columns
   * by name. It does not move the cursor, which lets search and SQLIterator call it once per row.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException
  {
    this.codValidacion = _rs.getLong( "COD_VALIDACION" );
    this.codValidacionNull = _rs.wasNull();
    // The date column is read as a Timestamp and turned into a java.sql.Date that keeps its full
    // milliseconds. The column is fetched a second time for the conversion.
    if( _rs.getTimestamp( "FEC_HOR_ACT" ) != null )
      fecHorAct = new Date( _rs.getTimestamp( "FEC_HOR_ACT" ).getTime() );
    else
      fecHorAct = null;
    // wasNull reports on the most recent get. Each assignment therefore has to come straight after
    // its own column's read, and adding a read in between would break the null flag that follows
    // it.
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
    this.codUsuarioActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
    this.optimistLockNull = _rs.wasNull();
    this.desValidacion = _rs.getString( "DES_VALIDACION" );
    this.desValidacionNull = _rs.wasNull();
    this.valForMod = _rs.getLong( "VAL_FOR_MOD" );
    this.valForModNull = _rs.wasNull();
    this.valFor = _rs.getLong( "VAL_FOR" );
    this.valForNull = _rs.wasNull();
    this.siRechazar = _rs.getString( "SI_RECHAZAR" );
    this.siRechazarNull = _rs.wasNull();
    this.siFlag = _rs.getString( "SI_FLAG" );
    this.siFlagNull = _rs.wasNull();
    this.siCalcFlag = _rs.getString( "SI_CALC_FLAG" );
    this.siCalcFlagNull = _rs.wasNull();
    this.siFlagForMod = _rs.getLong( "SI_FLAG_FOR_MOD" );
    this.siFlagForModNull = _rs.wasNull();
    this.siFlagFor = _rs.getLong( "SI_FLAG_FOR" );
    this.siFlagForNull = _rs.wasNull();
    this.noRechazar = _rs.getString( "NO_RECHAZAR" );
    this.noRechazarNull = _rs.wasNull();
    this.noFlag = _rs.getString( "NO_FLAG" );
    this.noFlagNull = _rs.wasNull();
    this.noCalcFlag = _rs.getString( "NO_CALC_FLAG" );
    this.noCalcFlagNull = _rs.wasNull();
    this.noFlagForMod = _rs.getLong( "NO_FLAG_FOR_MOD" );
    this.noFlagForModNull = _rs.wasNull();
    this.noFlagFor = _rs.getLong( "NO_FLAG_FOR" );
    this.noFlagForNull = _rs.wasNull();
    // A freshly loaded object counts as unchanged, so an update right after it sends no statement
    // unless setters are called.
    resetModifiedFlags();
  }



  /**
   * Returns one new object per matching row, in the order the database returns them, or an empty
   * Vector when nothing matches. The two strings are pasted into the SQL text verbatim, so they
   * must be valid SQL fragments using column names.
   */
  public static Vector search( Connection _connection , String _where , String _sort ) throws SQLException
  {
    String query = "SELECT * FROM CENBDM_VALIDACION ";
    // Null, empty or whitespace-only criteria add no clause, so the query covers the whole table.
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    CenbdmValidacion myCenbdmValidacion;
    Vector myCenbdmValidaciones = new Vector();
    // All rows are read into memory before the statement is closed.
    while( ls_rs.next() )
    {
      myCenbdmValidacion = new CenbdmValidacion();
      myCenbdmValidacion.loadResultSet( ls_rs );
      myCenbdmValidaciones.addElement( myCenbdmValidacion );
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmValidaciones;
  }



  /**
   * Runs the same query as search but returns a lazy iterator over the open result set. The
   * statement stays open until the caller closes the iterator.
   */
  public static ISQLIterator searchIterator( Connection _connection , String _where , String _sort ) throws SQLException
  {
    String query = "SELECT * FROM CENBDM_VALIDACION ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    if( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // The iterator's constructor already moves to the first row, so hasNext is correct straight
    // away.
    ISQLIterator itCenbdmValidaciones = new SQLIterator( ls_rs );
    return itCenbdmValidaciones;
  }



  /**
   * Holds the result set positioned one row ahead. ne records whether the cursor sits on an unread
   * row, so hasNext never touches the database.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator( ResultSet _rs ) throws SQLException
    {
      rs = _rs;
      // The first row is fetched here. An empty result makes hasNext false from the start.
      ne = rs.next();
    }



    public boolean hasNext() throws SQLException
    {
      return ne;
    }



    /**
     * Loads the row under the cursor, then moves ahead to find out whether another row follows.
     * Calling it when hasNext is false throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if( hasNext() )
      {
        CenbdmValidacion myCenbdmValidacion = new CenbdmValidacion();
        myCenbdmValidacion.loadResultSet( rs );
        // Moving ahead after loading keeps ne in line with the cursor. The object returned has
        // already copied its values, so it is unaffected by the move.
        ne = rs.next();
        return myCenbdmValidacion;
      }
      else
        throw new NoSuchElementException();
    }



    /**
     * Closes the statement that made the result set, then the result set itself. Callers must call
     * this to release both.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }



  /**
   * Counts the matching rows using the same optional raw WHERE text as search. COUNT(*) always
   * returns one row, so reading it without checking next is sound.
   */
  public static long countByCriteria( Connection _connection , String _where ) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_VALIDACION ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // The single aggregate row is read by its alias, RECORD_COUNT.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }



  /**
   * Behind all the static sum methods. The column name and the WHERE text are both pasted into the
   * query text.
   */
  private static double sumByCriteria( Connection _connection , String _where , String _columnName ) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_VALIDACION ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    // SUM over no matching rows, or over only NULLs, gives SQL NULL. JDBC's getDouble reports that
    // as 0, so callers cannot tell an empty match from a real total of zero.
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }



  /**
   * Applies an aggregate function such as MAX or MIN to a column and normalizes the result type.
   * It returns null when the result is SQL NULL, for example when no rows match.
   */
  private static Object functionByCriteria( Connection _connection , String _where , String _columnName, String _function ) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_VALIDACION ";
    if( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if( ls_rs.next()  )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      // A NUMERIC result arriving as BigDecimal comes back as a Double, so precision beyond a
      // double's is lost.
      if ( obj_result instanceof BigDecimal  )
      {
        obj_result = new Double( ( ( BigDecimal ) obj_result ).doubleValue() );
      }
      else
      {
        if ( obj_result instanceof Timestamp )
        {
          // A Timestamp result comes back as a java.sql.Date holding the same milliseconds. Any
          // other type is returned as the driver gave it.
          obj_result = new Date( ( ( Timestamp ) obj_result ).getTime() );
        }
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }



  /**
   * Public entry point for MAX. The column name is caller-supplied text, so it must be a real
   * column of the table.
   */
  public static Object maxByCriteria( Connection _connection , String _where , String _columnName ) throws SQLException
  {
    return functionByCriteria( _connection , _where , _columnName , "MAX" );
  }



  /**
   * Public entry point for MIN, with the same rule for the column name.
   */
  public static Object minByCriteria( Connection _connection , String _where , String _columnName ) throws SQLException
  {
    return functionByCriteria( _connection , _where , _columnName , "MIN" );
  }


  /**
   * Draws the next value from the CENBDM_SEQ_VALIDACION sequence of the default generator, passing
   * this class's name and the caller's connection. The value is stored through setCodValidacion,
   * so the key is marked modified and is included in the next insert.
   */
  public void newId( Connection _connection ) throws SQLException
  {
    setCodValidacion( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENBDM_SEQ_VALIDACION", this.getClass().getName(), _connection ));
  }



  /**
   * Variant for callers without a connection. It borrows one from the shared Pool for the sequence
   * call only.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId( conn );
    }
    finally
    {
      if( conn != null )
      {
        // The connection goes back to the pool even if the sequence call throws. The exception
        // still propagates to the caller.
        refPool.freeConnection( conn );
      }
    }
  }
}
