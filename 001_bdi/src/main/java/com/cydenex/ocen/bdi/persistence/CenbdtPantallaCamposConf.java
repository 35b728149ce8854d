/*
 * Maps one row of table CENBDT_PANTALLA_CAMPOS_CONF to an object and moves it to and from the
 * database over JDBC. Each column has a value field plus a null flag and a modified flag: setters
 * raise both flags, loadResultSet fills every value from the current row and clears the modified
 * flags, and insert and update write only the columns whose modified flag is set before clearing
 * the flags again. OPTIMIST_LOCK works as a version number: both inserts write 1, while update and
 * delete match on the key plus the value this object holds, and update then advances it. Static
 * helpers run SELECT statements built from caller-supplied WHERE and ORDER BY text to search,
 * iterate, count, sum, and take a maximum or minimum, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class CenbdtPantallaCamposConf
{
  /**
   * A primitive field cannot hold null, so its Null flag decides whether a write binds the value
   * or SQL NULL, and its Modified flag decides whether insert and update include the column at
   * all.
   */
  private long idCampoConf;
  /**
   * Null flags start true, so a freshly built object reports every column as null until a setter
   * or loadResultSet runs.
   */
  private boolean idCampoConfNull = true;
  /**
   * Modified flags start false; for a fresh object with no setter called, insert writes only
   * OPTIMIST_LOCK, which it adds regardless of any flag.
   */
  private boolean idCampoConfModified = false;
  private String createUser;
  private boolean createUserNull = true;
  private boolean createUserModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private java.sql.Timestamp createDateTs;
  private boolean createDateTsNull = true;
  private boolean createDateTsModified = false;
  private java.sql.Timestamp updateDateTs;
  private boolean updateDateTsNull = true;
  private boolean updateDateTsModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idConfNodo;
  private boolean idConfNodoNull = true;
  private boolean idConfNodoModified = false;
  private long idCampo;
  private boolean idCampoNull = true;
  private boolean idCampoModified = false;
  /**
   * Kept as a Java boolean but written to the database as the integer 1 or 0, and read back with
   * getBoolean.
   */
  private boolean indVisible;
  private boolean indVisibleNull = true;
  private boolean indVisibleModified = false;
  private boolean indObligatorio;
  private boolean indObligatorioNull = true;
  private boolean indObligatorioModified = false;

  /**
   * The column order here must match the bind order in insertAll, with OPTIMIST_LOCK as the tenth
   * and last parameter.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PANTALLA_CAMPOS_CONF(ID_CAMPO_CONF,CREATE_USER,UPDATE_USER,CREATE_DATE_TS,UPDATE_DATE_TS,ID_CONF_NODO,ID_CAMPO,IND_VISIBLE,IND_OBLIGATORIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on OPTIMIST_LOCK as well as the key means the delete only hits a row whose version
   * still equals the one this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_PANTALLA_CAMPOS_CONF WHERE ID_CAMPO_CONF=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_PANTALLA_CAMPOS_CONF WHERE ID_CAMPO_CONF=?";


  public long getIdCampoConf()
  {
    return idCampoConf;
  }


  /**
   * Marks the key modified and not null, so the next insert or update includes it; newId also
   * stores the generated key through this method.
   */
  public void setIdCampoConf( long _idCampoConf )
  {
    this.idCampoConf = _idCampoConf;
    this.idCampoConfModified = true;
    this.idCampoConfNull = false;
  }

  /**
   * The 0 stored here is not what insert, insertAll or the SET list of update send: the null flag
   * makes them bind SQL NULL instead.
   */
  public void setNullIdCampoConf()
  {
    this.idCampoConf = 0L;
    this.idCampoConfModified = true;
    this.idCampoConfNull = true;
  }


  /**
   * Delegates to sumByCriteria; when no row matches, SUM yields SQL NULL and getDouble turns it
   * into 0, so the result is 0.0 rather than an error.
   */
  public static double sumIdCampoConf( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "ID_CAMPO_CONF" ) );
  }


  public boolean isNullIdCampoConf()
  {
    return( idCampoConfNull );
  }

  /**
   * Returns an empty string both for a null field and for the literal text "null", so callers
   * never receive null here; only isNullCreateUser tells a real SQL NULL apart from the text.
   */
  public String getCreateUser()
  {
    if( createUser == null )
    {
      return "";
    }
    else if( createUser.equals("null") )
    {
      return "";
    }
    else
    {
      return( this.createUser );
    }
  }


  /**
   * The null flag follows the argument, so passing null has the same effect as setNullCreateUser.
   */
  public void setCreateUser( String _createUser )
  {
    this.createUser = _createUser;
    this.createUserModified = true;
    this.createUserNull = (createUser==null);
  }

  public void setNullCreateUser()
  {
    this.createUser = null;
    this.createUserModified = true;
    this.createUserNull = true;
  }


  public boolean isNullCreateUser()
  {
    return( createUserNull );
  }

  /**
   * Same rule as getCreateUser: null and the text "null" both come back as an empty string.
   */
  public String getUpdateUser()
  {
    if( updateUser == null )
    {
      return "";
    }
    else if( updateUser.equals("null") )
    {
      return "";
    }
    else
    {
      return( this.updateUser );
    }
  }


  public void setUpdateUser( String _updateUser )
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (updateUser==null);
  }

  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }


  public boolean isNullUpdateUser()
  {
    return( updateUserNull );
  }

  /**
   * Unlike the string getters, this returns null when the column is null.
   */
  public java.sql.Timestamp getCreateDateTs()
  {
    return( this.createDateTs );
  }


  public void setCreateDateTs( java.sql.Timestamp _createDateTs )
  {
    this.createDateTs = _createDateTs;
    this.createDateTsModified = true;
    this.createDateTsNull = (createDateTs==null);
  }

  public void setNullCreateDateTs()
  {
    this.createDateTs = null;
    this.createDateTsModified = true;
    this.createDateTsNull = true;
  }


  public boolean isNullCreateDateTs()
  {
    return( createDateTsNull );
  }

  public java.sql.Timestamp getUpdateDateTs()
  {
    return( this.updateDateTs );
  }


  public void setUpdateDateTs( java.sql.Timestamp _updateDateTs )
  {
    this.updateDateTs = _updateDateTs;
    this.updateDateTsModified = true;
    this.updateDateTsNull = (updateDateTs==null);
  }

  public void setNullUpdateDateTs()
  {
    this.updateDateTs = null;
    this.updateDateTsModified = true;
    this.updateDateTsNull = true;
  }


  public boolean isNullUpdateDateTs()
  {
    return( updateDateTsNull );
  }

  /**
   * Holds the version read from or last written to the row; update and delete send it in their
   * WHERE clause, so it must still equal the stored value for them to succeed.
   */
  public long getOptimistLock()
  {
    return( this.optimistLock );
  }


  /**
   * insert, insertAll and update call this themselves after binding the lock, so callers normally
   * do not need to.
   */
  public void setOptimistLock( long _optimistLock )
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }


  /**
   * Sums the version numbers of matching rows; see sumByCriteria for how the query is built.
   */
  public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ) );
  }


  public boolean isNullOptimistLock()
  {
    return( optimistLockNull );
  }

  public long getIdConfNodo()
  {
    return( this.idConfNodo );
  }


  public void setIdConfNodo( long _idConfNodo )
  {
    this.idConfNodo = _idConfNodo;
    this.idConfNodoModified = true;
    this.idConfNodoNull = false;
  }

  public void setNullIdConfNodo()
  {
    this.idConfNodo = 0L;
    this.idConfNodoModified = true;
    this.idConfNodoNull = true;
  }


  public static double sumIdConfNodo( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "ID_CONF_NODO" ) );
  }


  public boolean isNullIdConfNodo()
  {
    return( idConfNodoNull );
  }

  public long getIdCampo()
  {
    return( this.idCampo );
  }


  public void setIdCampo( long _idCampo )
  {
    this.idCampo = _idCampo;
    this.idCampoModified = true;
    this.idCampoNull = false;
  }

  public void setNullIdCampo()
  {
    this.idCampo = 0L;
    this.idCampoModified = true;
    this.idCampoNull = true;
  }


  public static double sumIdCampo( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "ID_CAMPO" ) );
  }


  public boolean isNullIdCampo()
  {
    return( idCampoNull );
  }

  /**
   * Returns false both for a false value and for SQL NULL; use isNullIndVisible to tell them
   * apart.
   */
  public boolean getIndVisible()
  {
    return( this.indVisible );
  }


  public void setIndVisible( boolean _indVisible )
  {
    this.indVisible = _indVisible;
    this.indVisibleModified = true;
    this.indVisibleNull = false;
  }

  public void setNullIndVisible()
  {
    this.indVisible = false;
    this.indVisibleModified = true;
    this.indVisibleNull = true;
  }


  /**
   * For rows written by this class, which stores 1 or 0, the sum equals the number of matching
   * rows with the flag set.
   */
  public static double sumIndVisible( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "IND_VISIBLE" ) );
  }


  public boolean isNullIndVisible()
  {
    return( indVisibleNull );
  }

  /**
   * Returns false both for a false value and for SQL NULL; use isNullIndObligatorio to tell them
   * apart.
   */
  public boolean getIndObligatorio()
  {
    return( this.indObligatorio );
  }


  public void setIndObligatorio( boolean _indObligatorio )
  {
    this.indObligatorio = _indObligatorio;
    this.indObligatorioModified = true;
    this.indObligatorioNull = false;
  }

  public void setNullIndObligatorio()
  {
    this.indObligatorio = false;
    this.indObligatorioModified = true;
    this.indObligatorioNull = true;
  }


  /**
   * For rows written by this class, which stores 1 or 0, the sum equals the number of matching
   * rows with the flag set.
   */
  public static double sumIndObligatorio( Connection _connection, String _where ) throws SQLException
  {
    return( sumByCriteria( _connection, _where, "IND_OBLIGATORIO" ) );
  }


  public boolean isNullIndObligatorio()
  {
    return( indObligatorioNull );
  }


  /**
   * Builds the new object only through setters, so every column of the copy is marked modified
   * whatever the source's flags were, and an insert of the copy writes all ten columns. Strings
   * pass through the getters, so a stored text "null" arrives in the copy as an empty string.
   */
  public CenbdtPantallaCamposConf copy()
  {
    CenbdtPantallaCamposConf newObj = new CenbdtPantallaCamposConf();
    if( idCampoConfNull )
    {
      newObj.setNullIdCampoConf();
    }
    else
    {
      newObj.setIdCampoConf( getIdCampoConf() );
    }
    if( createUserNull )
    {
      newObj.setNullCreateUser();
    }
    else
    {
      newObj.setCreateUser( getCreateUser() );
    }
    if( updateUserNull )
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser( getUpdateUser() );
    }
    if( createDateTsNull )
    {
      newObj.setNullCreateDateTs();
    }
    else
    {
      newObj.setCreateDateTs( getCreateDateTs() );
    }
    if( updateDateTsNull )
    {
      newObj.setNullUpdateDateTs();
    }
    else
    {
      newObj.setUpdateDateTs( getUpdateDateTs() );
    }
    if( optimistLockNull )
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock( getOptimistLock() );
    }
    if( idConfNodoNull )
    {
      newObj.setNullIdConfNodo();
    }
    else
    {
      newObj.setIdConfNodo( getIdConfNodo() );
    }
    if( idCampoNull )
    {
      newObj.setNullIdCampo();
    }
    else
    {
      newObj.setIdCampo( getIdCampo() );
    }
    if( indVisibleNull )
    {
      newObj.setNullIndVisible();
    }
    else
    {
      newObj.setIndVisible( getIndVisible() );
    }
    if( indObligatorioNull )
    {
      newObj.setNullIndObligatorio();
    }
    else
    {
      newObj.setIndObligatorio( getIndObligatorio() );
    }
    return( newObj );
  }


  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
   * later writes only send columns changed since then.
   */
  protected void resetModifiedFlags()
  {
    idCampoConfModified = false;
    createUserModified = false;
    updateUserModified = false;
    createDateTsModified = false;
    updateDateTsModified = false;
    optimistLockModified = false;
    idConfNodoModified = false;
    idCampoModified = false;
    indVisibleModified = false;
    indObligatorioModified = false;
  }

  /**
   * Called after delete, so that a later insert of the same object includes every column again.
   */
  protected void setModifiedFlags()
  {
    idCampoConfModified = true;
    createUserModified = true;
    updateUserModified = true;
    createDateTsModified = true;
    updateDateTsModified = true;
    optimistLockModified = true;
    idConfNodoModified = true;
    idCampoModified = true;
    indVisibleModified = true;
    indObligatorioModified = true;
  }


  /**
   * Builds the column list and the placeholder list from the modified flags, then binds values in
   * exactly the same order and sends OPTIMIST_LOCK last with the value 1. Example: with only the
   * key and ID_CAMPO modified, the statement is INSERT INTO CENBDT_PANTALLA_CAMPOS_CONF(
   * "ID_CAMPO_CONF","ID_CAMPO","OPTIMIST_LOCK") VALUES ( ?,?,?). Returns true on success; a
   * database error comes out as SQLException.
   */
  public boolean insert( Connection _connection ) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(152);
    StringBuffer strValues = new StringBuffer(30);
    // Starts as a space and becomes a comma after the first column, so the lists never start with
    // a comma and need no trimming afterwards.
    char cFirstTime = ' ';
    if( idCampoConfModified )
    {
      strColumns.append( cFirstTime );
      // Column names are written as double-quoted identifiers, which standard SQL matches
      // case-sensitively, so they must keep the table's exact upper-case spelling.
      strColumns.append( '"' );
      strColumns.append( "ID_CAMPO_CONF" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( createUserModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "CREATE_USER" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( updateUserModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_USER" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( createDateTsModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "CREATE_DATE_TS" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( updateDateTsModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_DATE_TS" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( idConfNodoModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_CONF_NODO" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( idCampoModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_CAMPO" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( indVisibleModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "IND_VISIBLE" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if( indObligatorioModified )
    {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "IND_OBLIGATORIO" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whatever its modified flag says, so the column list is never empty
    // even when no setter was called.
    strColumns.append( cFirstTime );
    strColumns.append( '"' );
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append( '"' );
    strValues.append( cFirstTime );
    strValues.append( '?' );
    cFirstTime = ',';
    // The initial capacity is only a sizing hint; StringBuffer grows if the text turns out longer.
    StringBuffer strSentence = new StringBuffer( 51 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENBDT_PANTALLA_CAMPOS_CONF(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );
    PreparedStatement ps = null;
    // Tracks the next placeholder; each bind block below must run in the same order and under the
    // same flag test as the column list above, or values land in the wrong columns.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );
      if( idCampoConfModified )
      {
        if( idCampoConfNull )
        {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, idCampoConf );
        }
        iIndex++;
      }
      if( createUserModified )
      {
        if( createUserNull )
        {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, createUser );
        }
        iIndex++;
      }
      if( updateUserModified )
      {
        if( updateUserNull )
        {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else
        {
          ps.setString( iIndex, updateUser );
        }
        iIndex++;
      }
      if( createDateTsModified )
      {
        if( createDateTsNull )
        {
          ps.setNull( iIndex, Types.TIMESTAMP );
        }
        else
        {
          ps.setTimestamp( iIndex, createDateTs );
        }
        iIndex++;
      }
      if( updateDateTsModified )
      {
        if( updateDateTsNull )
        {
          ps.setNull( iIndex, Types.TIMESTAMP );
        }
        else
        {
          ps.setTimestamp( iIndex, updateDateTs );
        }
        iIndex++;
      }
      if( idConfNodoModified )
      {
        if( idConfNodoNull )
        {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, idConfNodo );
        }
        iIndex++;
      }
      if( idCampoModified )
      {
        if( idCampoNull )
        {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else
        {
          ps.setLong( iIndex, idCampo );
        }
        iIndex++;
      }
      if( indVisibleModified )
      {
        if( indVisibleNull )
        {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else
        {
          // A boolean is sent as integer 1 or 0, matching the NUMERIC type used when it is null.
          if( indVisible )
          {
            ps.setInt( iIndex, 1 );
          }
          else
          {
            ps.setInt( iIndex, 0 );
          };
        }
        iIndex++;
      }
      if( indObligatorioModified )
      {
        if( indObligatorioNull )
        {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else
        {
          if( indObligatorio )
          {
            ps.setInt( iIndex, 1 );
          }
          else
          {
            ps.setInt( iIndex, 0 );
          };
        }
        iIndex++;
      }
      // The lock placeholder is always the last one; the object is set to the same value 1, so a
      // following update or delete matches the new row's version.
      ps.setLong( iIndex, 1 );
          this.setOptimistLock( 1 );
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
      {
        ps.close();
      }
    }
    // Flags are cleared only after executeUpdate returns; if it throws, the flags stay set.
    resetModifiedFlags();
    return( true );
  }


  /**
   * Writes all ten columns whatever the modified flags say, binding SQL NULL wherever a null flag
   * is set, and sends OPTIMIST_LOCK as 1.
   */
  public boolean insertAll( Connection _connection ) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      if( idCampoConfNull )
      {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, idCampoConf );
      }
      iIndex++;
      if( createUserNull )
      {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, createUser );
      }
      iIndex++;
      if( updateUserNull )
      {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else
      {
        ps.setString( iIndex, updateUser );
      }
      iIndex++;
      if( createDateTsNull )
      {
        ps.setNull( iIndex, Types.TIMESTAMP );
      }
      else
      {
        // A new Timestamp is built from getTime(), which carries whole milliseconds only, so finer
        // fractions of a second are not sent, unlike insert and update, which bind the field
        // itself.
        ps.setTimestamp( iIndex, new java.sql.Timestamp(createDateTs.getTime()) );
      }
      iIndex++;
      if( updateDateTsNull )
      {
        ps.setNull( iIndex, Types.TIMESTAMP );
      }
      else
      {
        ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDateTs.getTime()) );
      }
      iIndex++;
      if( idConfNodoNull )
      {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, idConfNodo );
      }
      iIndex++;
      if( idCampoNull )
      {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else
      {
        ps.setLong( iIndex, idCampo );
      }
      iIndex++;
      if( indVisibleNull )
      {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else
      {
        // The flag is sent as 1 or 0, the same encoding insert and update use.
        ps.setInt( iIndex, indVisible ? 1 : 0  );
      }
      iIndex++;
      if( indObligatorioNull )
      {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else
      {
        ps.setInt( iIndex, indObligatorio ? 1 : 0  );
      }
      iIndex++;
      ps.setLong( iIndex, 1 );
          this.setOptimistLock( 1 );
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return( true );
  }


  /**
   * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and a WHERE clause on the key
   * and the version this object holds. When no data column is modified, no statement runs and the
   * method still returns true. When the statement matches no row, meaning no row with that key
   * still carries this version, it throws GcgcCorruptedRegisterException and leaves the object's
   * lock and flags unchanged.
   */
  public boolean update( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(172);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Only a default; the real next version is computed just before binding.
    long lNextOptimistLock = 1L;
    if( idCampoConfModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_CAMPO_CONF" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( createUserModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_USER" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateUserModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( createDateTsModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE_TS" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateDateTsModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE_TS" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( idConfNodoModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_CONF_NODO" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( idCampoModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "ID_CAMPO" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( indVisibleModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "IND_VISIBLE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( indObligatorioModified )
    {
      strSet.append( cFirstTime );
      strSet.append( "IND_OBLIGATORIO" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, but it does not count toward hasColumnToUpdate, so
    // changing only the lock produces no statement.
    strSet.append( cFirstTime );
    strSet.append( "OPTIMIST_LOCK" );
    strSet.append( "=?" );
    if( hasColumnToUpdate )
    {
      // The initial capacity is a sizing hint only; the buffer grows if needed.
      StringBuffer strSentence = new StringBuffer( 81 + strSet.length() );
      strSentence.append( "UPDATE CENBDT_PANTALLA_CAMPOS_CONF SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_CAMPO_CONF=? AND OPTIMIST_LOCK=?" );
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if( idCampoConfModified )
        {
          if( idCampoConfNull )
          {
            psUpdate.setNull( iIndex, Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, idCampoConf );
          }
          iIndex++;
        }
        if( createUserModified )
        {
          if( createUserNull )
          {
            psUpdate.setNull( iIndex, Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, createUser );
          }
          iIndex++;
        }
        if( updateUserModified )
        {
          if( updateUserNull )
          {
            psUpdate.setNull( iIndex, Types.VARCHAR );
          }
          else
          {
            psUpdate.setString( iIndex, updateUser );
          }
          iIndex++;
        }
        if( createDateTsModified )
        {
          if( createDateTsNull )
          {
            psUpdate.setNull( iIndex, Types.TIMESTAMP );
          }
          else
          {
            psUpdate.setTimestamp( iIndex, createDateTs );
          }
          iIndex++;
        }
        if( updateDateTsModified )
        {
          if( updateDateTsNull )
          {
            psUpdate.setNull( iIndex, Types.TIMESTAMP );
          }
          else
          {
            psUpdate.setTimestamp( iIndex, updateDateTs );
          }
          iIndex++;
        }
        if( idConfNodoModified )
        {
          if( idConfNodoNull )
          {
            psUpdate.setNull( iIndex, Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, idConfNodo );
          }
          iIndex++;
        }
        if( idCampoModified )
        {
          if( idCampoNull )
          {
            psUpdate.setNull( iIndex, Types.NUMERIC );
          }
          else
          {
            psUpdate.setLong( iIndex, idCampo );
          }
          iIndex++;
        }
        if( indVisibleModified )
        {
          if( indVisibleNull )
          {
            psUpdate.setNull( iIndex, Types.NUMERIC );
          }
          else
          {
            if( indVisible )
            {
              psUpdate.setInt( iIndex, 1 );
            }
            else
            {
              psUpdate.setInt( iIndex, 0 );
            };
          }
          iIndex++;
        }
        if( indObligatorioModified )
        {
          if( indObligatorioNull )
          {
            psUpdate.setNull( iIndex, Types.NUMERIC );
          }
          else
          {
            if( indObligatorio )
            {
              psUpdate.setInt( iIndex, 1 );
            }
            else
            {
              psUpdate.setInt( iIndex, 0 );
            };
          }
          iIndex++;
        }
        // the optimistic lock counter wraps back to 1 after 99
        if( optimistLock < 99L )
        {
          // Example: holding 5 gives 6, while holding 99 gives 1, so the stored version stays
          // between 1 and 99 for rows written by this class.
          lNextOptimistLock = optimistLock + 1L;
        }
        else
        {
          lNextOptimistLock = 1L;
        }
        // After the SET values come the new version, then the key and the old version for the
        // WHERE clause. Example: holding 5 gives ... OPTIMIST_LOCK=6 WHERE ID_CAMPO_CONF=key AND
        // OPTIMIST_LOCK=5.
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        psUpdate.setLong( iIndex, idCampoConf );
        iIndex++;
        psUpdate.setLong( iIndex, optimistLock );
        // Zero affected rows means another writer changed or removed the row since this object
        // read it, or the key does not exist.
        if( psUpdate.executeUpdate() == 0  )
        {
          throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PANTALLA_CAMPOS_CONF" );
        }
      }
      finally
      {
        if( psUpdate != null )
        {
          psUpdate.close();
        }
      }
      // The object's version is advanced only after the row was written, so it matches the stored
      // value for the next update or delete.
      setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return( true );
  }


  /**
   * Deletes the row only if both the key and the version match the stored row; otherwise it throws
   * GcgcCorruptedRegisterException. After a successful delete all modified flags are raised, so a
   * later insert of this object would send every column.
   */
  public boolean delete( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, idCampoConf );
      iIndex++;
      ps.setLong( iIndex, optimistLock );
      if( ps.executeUpdate() == 0 )
      {
        throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PANTALLA_CAMPOS_CONF" );
      }
    }
    finally
    {
      if( ps != null )
      {
        ps.close();
      }
    }
    this.setModifiedFlags();
    return( true );
  }


  /**
   * Returns a loaded object with modified flags cleared, or null when no row has the given key.
   */
  public static CenbdtPantallaCamposConf read( Connection _connection, long _idCampoConf ) throws SQLException
  {
    CenbdtPantallaCamposConf refCenbdtPantallaCamposConf = new CenbdtPantallaCamposConf();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, _idCampoConf );
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if( rs.next() )
    {
      refCenbdtPantallaCamposConf.loadResultSet(rs);
    }
    else
    {
      refCenbdtPantallaCamposConf = null;
    }
    // Under JDBC rules, closing the statement also closes the ResultSet it produced.
    ps.close();
    return( refCenbdtPantallaCamposConf );
  }


  /**
   * Reads the row the cursor is on, so the caller must already have called next() with a true
   * result. Each column is read by name, and wasNull right after each read sets that column's null
   * flag. The method ends by clearing the modified flags, so a freshly loaded object writes
   * nothing until a setter runs.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException
  {
    idCampoConf = _rs.getLong("ID_CAMPO_CONF");
    // wasNull reports on the most recent get call, so each one must follow its own getter
    // directly.
    idCampoConfNull = _rs.wasNull();
    createUser = _rs.getString("CREATE_USER");
    createUserNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    // The column is read twice when it is not null; either way the last read is of this column, so
    // wasNull below reports on it.
    if( _rs.getTimestamp("CREATE_DATE_TS") != null )
    {
      createDateTs = _rs.getTimestamp("CREATE_DATE_TS");
    }
    else
    {
      createDateTs = null;
    }
    createDateTsNull = _rs.wasNull();
    if( _rs.getTimestamp("UPDATE_DATE_TS") != null )
    {
      updateDateTs = _rs.getTimestamp("UPDATE_DATE_TS");
    }
    else
    {
      updateDateTs = null;
    }
    updateDateTsNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idConfNodo = _rs.getLong("ID_CONF_NODO");
    idConfNodoNull = _rs.wasNull();
    idCampo = _rs.getLong("ID_CAMPO");
    idCampoNull = _rs.wasNull();
    // The 1 and 0 written by insert and update read back as true and false; a SQL NULL gives false
    // with the null flag set.
    indVisible = _rs.getBoolean("IND_VISIBLE");
    indVisibleNull = _rs.wasNull();
    indObligatorio = _rs.getBoolean("IND_OBLIGATORIO");
    indObligatorioNull = _rs.wasNull();
    resetModifiedFlags();
  }


  /**
   * Appends WHERE and ORDER BY only when the given text is non-null and not blank, inserting it as
   * SQL text rather than as a bound parameter, so callers pass complete fragments. Example: _where
   * "ID_CONF_NODO = 3" with a null _sort runs SELECT * FROM CENBDT_PANTALLA_CAMPOS_CONF WHERE
   * ID_CONF_NODO = 3. Returns an empty Vector when no row matches.
   */
  public static java.util.Vector search( Connection _connection, String _where, String _sort ) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_PANTALLA_CAMPOS_CONF ";
    if( _where != null )
    {
      // Text made only of whitespace counts as absent, so no empty WHERE keyword is produced.
      if( _where.trim().length() > 0 )
      {
        query += "WHERE " + _where + " ";
      }
    }
    if( _sort != null )
    {
      if( _sort.trim().length() > 0 )
      {
        query += " ORDER BY " + _sort + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    java.util.Vector myCenbdtPantallaCamposConfes = new java.util.Vector();
    while( ls_rs.next() )
    {
      CenbdtPantallaCamposConf myCenbdtPantallaCamposConf = new CenbdtPantallaCamposConf();
      myCenbdtPantallaCamposConf.loadResultSet(ls_rs);
      myCenbdtPantallaCamposConfes.addElement(myCenbdtPantallaCamposConf);
    }
    // Every row has been copied into objects by this point, so the result set and statement can be
    // closed before returning.
    ls_rs.close();
    myStatement.close();
    return( myCenbdtPantallaCamposConfes );
  }


  /**
   * Runs the same query as search but leaves the statement and result set open and wraps them in a
   * SQLIterator, so rows are loaded one at a time. The caller must call close on the iterator,
   * which closes both.
   */
  public static isf.persistence.ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_PANTALLA_CAMPOS_CONF ";
    if( _where != null )
    {
      if( _where.trim().length() > 0 )
      {
        query += "WHERE " + _where + " ";
      }
    }
    if( _sort != null )
    {
      if( _sort.trim().length() > 0 )
      {
        query += " ORDER BY " + _sort + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // The SQLIterator constructor already moves to the first row.
    isf.persistence.ISQLIterator itCenbdtPantallaCamposConfes = new SQLIterator( ls_rs );
    return( itCenbdtPantallaCamposConfes );
  }


  /**
   * Adds a WHERE clause under the same rules as search. COUNT(*) always returns exactly one row,
   * so next() is called without checking its result.
   */
  public static long countByCriteria( Connection _connection, String _where ) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANTALLA_CAMPOS_CONF ";
    if( _where != null )
    {
      if( _where.trim().length() > 0 )
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount );
  }


  /**
   * The column name and any WHERE text are joined into the SQL directly. A SUM over no rows is SQL
   * NULL, which getDouble returns as 0.
   */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PANTALLA_CAMPOS_CONF ";
    if( _where != null )
    {
      if( _where.trim().length() > 0 )
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory );
  }


  /**
   * Runs the named aggregate over the column and returns null when the result is SQL NULL. A
   * BigDecimal result comes back as a Double, and a Timestamp as a java.sql.Date with the same
   * millisecond value; other types are returned as the driver produced them.
   */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PANTALLA_CAMPOS_CONF ";
    if( _where != null )
    {
      if( _where.trim().length() > 0 )
      {
        query += "WHERE " + _where + " ";
      }
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if( ls_rs.next() )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if( obj_result instanceof java.math.BigDecimal )
      {
         obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
      }
      else if( obj_result instanceof java.sql.Timestamp )
      {
         obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return( obj_result );
  }


  /**
   * Example: maxByCriteria(conn, null, "ID_CAMPO") runs SELECT MAX(ID_CAMPO) AS CALCULATION FROM
   * CENBDT_PANTALLA_CAMPOS_CONF, and a BigDecimal result is returned as a Double.
   */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    return( functionByCriteria( _connection, _where, _columnName, "MAX" ) );
  }


  /**
   * Same query shape as maxByCriteria, using MIN.
   */
  public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    return( functionByCriteria( _connection, _where, _columnName, "MIN" ) );
  }



  /**
   * Takes the next value of sequence CENBDT_SEQ_PANT_CAMPOS_CONF from the default generator,
   * passing this class's name, and stores it through setIdCampoConf, which marks the key modified
   * so the next insert writes it.
   */
  public void newId( Connection _connection ) throws SQLException
  {
    setIdCampoConf( isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PANT_CAMPOS_CONF",this.getClass().getName(),_connection) );
  }


  /**
   * Borrows a connection from the Pool for the sequence call and hands it back in the finally
   * block, so the connection is freed even when newId throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
      Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
      finally
      {
        if( conn != null ) refPool.freeConnection(conn);
      }  }



  /**
   * Reads one row ahead, so hasNext can answer without moving the cursor; each next call builds a
   * new object from the current row.
   */
  protected static class SQLIterator implements isf.persistence.ISQLIterator
  {
    ResultSet rs;
    boolean hasNextRow;

    public SQLIterator( ResultSet _rs ) throws SQLException
    {
      this.rs = _rs;
      // The first row is fetched here, so an empty result makes hasNext false straight away.
      hasNextRow = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return( hasNextRow );
    }

    /**
     * Throws NoSuchElementException once the rows are used up, instead of returning null.
     */
    public Object next() throws SQLException
    {
      if( hasNext() )
      {
        CenbdtPantallaCamposConf myCenbdtPantallaCamposConf = new CenbdtPantallaCamposConf();
        myCenbdtPantallaCamposConf.loadResultSet(rs);
        // The cursor advances only after the current row has been loaded, so that row is neither
        // skipped nor read twice.
        hasNextRow = rs.next();
        return( myCenbdtPantallaCamposConf );
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the result set and then the result set itself, ending the
     * open query that searchIterator started.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }

  }
}
