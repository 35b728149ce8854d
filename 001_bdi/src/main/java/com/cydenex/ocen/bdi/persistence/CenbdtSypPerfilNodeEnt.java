/*
 * Maps rows of table CENBDT_SYP_PERFIL_NODE_ENT, keyed by ID_PERFIL_NODE, ID_ENTRADA and ID_NODO,
 * to objects and back through JDBC. Each column is held as a value plus a null flag and a modified
 * flag; setters raise the modified flag so that insert and update write only the columns touched,
 * while insertAll writes all six. An OPTIMIST_LOCK counter gives optimistic concurrency: inserts
 * start it at 1, and update and delete match on it and throw GcgcCorruptedRegisterException when
 * no row matches. Static helpers read, search, count and aggregate rows from caller-built WHERE
 * and ORDER BY text, and newId fills ID_NODO from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * One instance mirrors one row; a new instance has every column null and unmodified, so insert on
 * it writes only FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CenbdtSypPerfilNodeEnt {

    /**
     * Fixed six-column insert used by insertAll; its placeholder order is the order in which
     * insertAll binds values.
     */
    static final private String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_PERFIL_NODE_ENT(ID_PERFIL_NODE,ID_ENTRADA,ID_NODO,FEC_HOR_ACT,COD_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)" ;
    /**
     * Deletes only when the full key and the expected lock value all match, so a row changed since
     * it was read is left alone.
     */
    static final private String SQL_DELETE = "DELETE FROM CENBDT_SYP_PERFIL_NODE_ENT WHERE ID_PERFIL_NODE=? AND ID_ENTRADA=? AND ID_NODO=? AND OPTIMIST_LOCK=?" ;
    /**
     * Reads by the full three-column key, so at most the first matching row is used by read.
     */
    static final private String SQL_READ = "SELECT * FROM CENBDT_SYP_PERFIL_NODE_ENT WHERE ID_PERFIL_NODE=? AND ID_ENTRADA=? AND ID_NODO=?" ;
    /**
     * Every column follows the same three-field pattern: the value, a Null flag that starts true,
     * and a Modified flag that starts false and decides whether insert and update include the
     * column.
     */
    private long idPerfilNode ;
    private boolean idPerfilNodeNull = true ;
    private boolean idPerfilNodeModified = false ;
    private long idEntrada ;
    private boolean idEntradaNull = true ;
    private boolean idEntradaModified = false ;
    private long idNodo ;
    private boolean idNodoNull = true ;
    private boolean idNodoModified = false ;
    private Date fecHorAct ;
    private boolean fecHorActNull = true ;
    private boolean fecHorActModified = false ;
    private String codUsuario ;
    private boolean codUsuarioNull = true ;
    private boolean codUsuarioModified = false ;
    private long optimistLock ;
    private boolean optimistLockNull = true ;
    private boolean optimistLockModified = false ;

    public long getIdPerfilNode()
    {
    return idPerfilNode ;
    }

    public void setIdPerfilNode( long _idPerfilNode )
    {
    idPerfilNode = _idPerfilNode ;
    idPerfilNodeModified = true ;
    idPerfilNodeNull = false ;
    }

    /**
     * Stores 0L only as a placeholder; insert and update look at the null flag and bind SQL NULL
     * instead of the value.
     */
    public void setNullIdPerfilNode()
    {
    idPerfilNode = 0L ;
    idPerfilNodeModified = true ;
    idPerfilNodeNull = true ;
    }

    /**
     * Delegates to sumByCriteria, so the result is a double even though the column holds whole
     * numbers.
     */
    public static double sumIdPerfilNode( Connection _connection, String _where ) throws SQLException
    {
    return sumByCriteria( _connection, _where, "ID_PERFIL_NODE" ) ;
    }

    public boolean isNullIdPerfilNode()
    {
    return idPerfilNodeNull ;
    }

    public long getIdEntrada()
    {
    return idEntrada ;
    }

    public void setIdEntrada( long _idEntrada )
    {
    idEntrada = _idEntrada ;
    idEntradaModified = true ;
    idEntradaNull = false ;
    }

    public void setNullIdEntrada()
    {
    idEntrada = 0L ;
    idEntradaModified = true ;
    idEntradaNull = true ;
    }

    public static double sumIdEntrada( Connection _connection, String _where ) throws SQLException
    {
    return sumByCriteria( _connection, _where, "ID_ENTRADA" ) ;
    }

    public boolean isNullIdEntrada()
    {
    return idEntradaNull ;
    }

    public long getIdNodo()
    {
    return idNodo ;
    }

    public void setIdNodo( long _idNodo )
    {
    idNodo = _idNodo ;
    idNodoModified = true ;
    idNodoNull = false ;
    }

    public void setNullIdNodo()
    {
    idNodo = 0L ;
    idNodoModified = true ;
    idNodoNull = true ;
    }

    public static double sumIdNodo( Connection _connection, String _where ) throws SQLException
    {
    return sumByCriteria( _connection, _where, "ID_NODO" ) ;
    }

    public boolean isNullIdNodo()
    {
    return idNodoNull ;
    }

    public Date getFecHorAct()
    {
    return fecHorAct ;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct( Date _fecHorAct )
    {
    fecHorAct = _fecHorAct ;
    fecHorActModified = true ;
    fecHorActNull = (this.fecHorAct==null) ;
    }

    /**
     * Has the same effect as setFecHorAct.
     */
    public void setFecHorActExtended( Date _fecHorAct )
    {
    fecHorAct = _fecHorAct ;
    fecHorActModified = true ;
    fecHorActNull = ( this.fecHorAct == null ) ;
    }

    public void setNullFecHorAct()
    {
    fecHorAct = null ;
    fecHorActModified = true ;
    fecHorActNull = true ;
    }

    public boolean isNullFecHorAct()
    {
    return fecHorActNull ;
    }

    /**
     * Both a Java null and the literal text "null" come back as an empty string; use
     * isNullCodUsuario to tell a null column apart.
     */
    public String getCodUsuario()
    {
    if (codUsuario == null)
      return "" ;

    if (codUsuario.equals("null"))
      return "" ;

    return codUsuario ;
    }

    /**
     * A null argument marks the column null, the same as setNullCodUsuario.
     */
    public void setCodUsuario( String _codUsuario )
    {
    codUsuario = _codUsuario ;
    codUsuarioModified = true ;
    codUsuarioNull = (this.codUsuario==null) ;
    }

    public void setNullCodUsuario()
    {
    codUsuario = null ;
    codUsuarioModified = true ;
    codUsuarioNull = true ;
    }

    public boolean isNullCodUsuario()
    {
    return codUsuarioNull ;
    }

    public long getOptimistLock()
    {
    return optimistLock ;
    }

    public void setOptimistLock( long _optimistLock )
    {
    optimistLock = _optimistLock ;
    optimistLockModified = true ;
    optimistLockNull = false ;
    }

    public void setNullOptimistLock()
    {
    optimistLock = 0L ;
    optimistLockModified = true ;
    optimistLockNull = true ;
    }

    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ) ;
    }

    public boolean isNullOptimistLock()
    {
    return optimistLockNull ;
    }

    /**
     * Every field goes through a setter or a setNull method, so all six are marked modified in the
     * copy and an insert of it writes every column. The copy holds the same Date instance as the
     * source, and a stored "null" text becomes "" because getCodUsuario is used.
     */
    public CenbdtSypPerfilNodeEnt copy()
    {
    CenbdtSypPerfilNodeEnt newObj = new CenbdtSypPerfilNodeEnt() ;
    if (idPerfilNodeNull)
      { newObj.setNullIdPerfilNode(); }
    else
      { newObj.setIdPerfilNode( getIdPerfilNode() ); }
    if (idEntradaNull)
      { newObj.setNullIdEntrada(); }
    else
      { newObj.setIdEntrada( getIdEntrada() ); }
    if (idNodoNull)
      { newObj.setNullIdNodo(); }
    else
      { newObj.setIdNodo( getIdNodo() ); }
    if (fecHorActNull)
      { newObj.setNullFecHorAct(); }
    else
      { newObj.setFecHorAct( getFecHorAct() ); }
    if (codUsuarioNull)
      { newObj.setNullCodUsuario(); }
    else
      { newObj.setCodUsuario( getCodUsuario() ); }
    if (optimistLockNull)
      { newObj.setNullOptimistLock(); }
    else
      { newObj.setOptimistLock( getOptimistLock() ); }
    return newObj;
    }

    /**
     * Builds the column and placeholder lists at run time from the modified flags, then binds
     * values in the same order. For example, after only setIdNodo, the statement lists
     * "ID_NODO","FEC_HOR_ACT","OPTIMIST_LOCK" with three placeholders.
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
    StringBuffer strColumns = new StringBuffer( 84 ) ;
    StringBuffer strValues = new StringBuffer( 18 ) ;
    // Starts as a space and turns into a comma after the first column, so commas appear only
    // between entries.
    char cFirstTime = ' ' ;
    // When the caller never set the timestamp, the current time is used, which also makes
    // FEC_HOR_ACT a modified column.
    if (! fecHorActModified)
    	setFecHorAct(new Date(System.currentTimeMillis()));
    if (idPerfilNodeModified)
      {
      strColumns.append( cFirstTime ) ;
      // Column names are written as double-quoted identifiers, which SQL matches exactly as
      // written, in upper case.
      strColumns.append( '"' ) ;
      strColumns.append( "ID_PERFIL_NODE" ) ;
      strColumns.append( '"' ) ;
      strValues.append( cFirstTime ) ;
      strValues.append( '?' ) ;
      cFirstTime = ',' ;
      }
    if (idEntradaModified)
      {
      strColumns.append( cFirstTime ) ;
      strColumns.append( '"' ) ;
      strColumns.append( "ID_ENTRADA" ) ;
      strColumns.append( '"' ) ;
      strValues.append( cFirstTime ) ;
      strValues.append( '?' ) ;
      cFirstTime = ',' ;
      }
    if (idNodoModified)
      {
      strColumns.append( cFirstTime ) ;
      strColumns.append( '"' ) ;
      strColumns.append( "ID_NODO" ) ;
      strColumns.append( '"' ) ;
      strValues.append( cFirstTime ) ;
      strValues.append( '?' ) ;
      cFirstTime = ',' ;
      }
    if (fecHorActModified)
      {
      strColumns.append( cFirstTime ) ;
      strColumns.append( '"' ) ;
      strColumns.append( "FEC_HOR_ACT" ) ;
      strColumns.append( '"' ) ;
      strValues.append( cFirstTime ) ;
      strValues.append( '?' ) ;
      cFirstTime = ',' ;
      }
    if (codUsuarioModified)
      {
      strColumns.append( cFirstTime ) ;
      strColumns.append( '"' ) ;
      strColumns.append( "COD_USUARIO" ) ;
      strColumns.append( '"' ) ;
      strValues.append( cFirstTime ) ;
      strValues.append( '?' ) ;
      cFirstTime = ',' ;
      }
    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the final
    // one; FEC_HOR_ACT always comes before it, so the separator is a comma.
    strColumns.append( cFirstTime ) ;
    strColumns.append( '"' ) ;
    strColumns.append( "OPTIMIST_LOCK" ) ;
    strColumns.append( '"' ) ;
    strValues.append( cFirstTime ) ;
    strValues.append( '?' ) ;
    cFirstTime = ',' ;
    StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length() ) ;
    strSentence.append( "INSERT INTO CENBDT_SYP_PERFIL_NODE_ENT(" ) ;
    strSentence.append( strColumns ) ;
    strSentence.append( ") VALUES (" ) ;
    strSentence.append( strValues ) ;
    strSentence.append( ")" ) ;
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    try
      {
      // create prepared statement
      ps = _connection.prepareStatement( strSentence.toString() ) ;
      // This binding sequence must follow the same column order and the same modified checks as
      // the lists built above, or values land in the wrong columns.
      if (idPerfilNodeModified)
        {
        if (idPerfilNodeNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idPerfilNode ) ; }
        iIndex++;
        }
      if (idEntradaModified)
        {
        if (idEntradaNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idEntrada ) ; }
        iIndex++;
        }
      if (idNodoModified)
        {
        if (idNodoNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idNodo ) ; }
        iIndex++;
        }
      if (fecHorActModified)
        {
        if (fecHorActNull)
          { ps.setNull( iIndex, Types.DATE ) ; }
        else
          { ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) ); }
        iIndex++;
        }
      if (codUsuarioModified)
        {
        if (codUsuarioNull)
          { ps.setNull( iIndex, Types.VARCHAR ) ; }
        else
          { ps.setString( iIndex, codUsuario ) ; }
        iIndex++;
        }
      // A new row always starts with lock value 1, whatever optimistLock held, and the object is
      // updated to match before the statement runs.
      ps.setLong( iIndex, 1L ) ;
      setOptimistLock( 1L ) ;
      // execute statement
      ps.executeUpdate() ;
	  } finally {
      if (ps != null)
        {
        // close prepared statement
        ps.close() ;
        }
      }
    // everything was OK!!!
    return true ;
    }

    /**
     * Binds all six columns in the SQL_INSERT_ALL order from the null flags alone, ignoring the
     * modified flags. Unlike insert, it does not default the timestamp, so an unset fecHorAct is
     * written as NULL.
     */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    try
      {
      // create prepared statement
      ps = _connection.prepareStatement( SQL_INSERT_ALL ) ;
      if (idPerfilNodeNull)
        { ps.setNull( iIndex, Types.NUMERIC ) ; }
      else
        { ps.setLong( iIndex, idPerfilNode ) ; }
      iIndex++;
      if (idEntradaNull)
        { ps.setNull( iIndex, Types.NUMERIC ) ; }
      else
        { ps.setLong( iIndex, idEntrada ) ; }
      iIndex++;
      if (idNodoNull)
        { ps.setNull( iIndex, Types.NUMERIC ) ; }
      else
        { ps.setLong( iIndex, idNodo ) ; }
      iIndex++;
      if (fecHorActNull)
        { ps.setNull( iIndex, Types.DATE ) ; }
      else
        { ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) ); }
      iIndex++;
      if (codUsuarioNull)
        { ps.setNull( iIndex, Types.VARCHAR ) ; }
      else
        { ps.setString( iIndex, codUsuario ) ; }
      iIndex++;
      ps.setLong( iIndex, 1L ) ;
      setOptimistLock( 1L ) ;
      // execute statement
      ps.executeUpdate() ;
      } finally {
      if (ps != null)
        {
        // close prepared statement
        ps.close() ;
        }
      }
    // everything was OK!!!
    return true ;
    }

    /**
     * Sets only the modified columns plus the next lock value, on the row whose key and current
     * lock match this object. It throws GcgcCorruptedRegisterException when no row matches, and
     * advances the in-memory lock only after a successful update.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
    StringBuffer strSet = new StringBuffer( 96 ) ;
    // Acts as the separator before each SET entry: a space before the first one and a comma
    // afterwards.
    char cFirstTime = ' ' ;
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    // Same timestamp default as insert, so each update records the current time unless the caller
    // set one.
    if (! fecHorActModified)
    	setFecHorAct(new Date(System.currentTimeMillis()));
    if (idPerfilNodeModified)
      {
      strSet.append( cFirstTime ) ;
      strSet.append( "ID_PERFIL_NODE" ).append( "=?" ) ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true;
      }
    if (idEntradaModified)
      {
      strSet.append( cFirstTime ) ;
      strSet.append( "ID_ENTRADA" ).append( "=?" ) ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true;
      }
    if (idNodoModified)
      {
      strSet.append( cFirstTime ) ;
      strSet.append( "ID_NODO" ).append( "=?" ) ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true;
      }
    if (fecHorActModified)
      {
      strSet.append( cFirstTime ) ;
      strSet.append( "FEC_HOR_ACT" ).append( "=?" ) ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true;
      }
    if (codUsuarioModified)
      {
      strSet.append( cFirstTime ) ;
      strSet.append( "COD_USUARIO" ).append( "=?" ) ;
      cFirstTime = ',' ;
      hasColumnToUpdate = true;
      }
    strSet.append( cFirstTime ) ;
    strSet.append( "OPTIMIST_LOCK" ).append( "=?" ) ;
    // Only when at least one column was flagged is a statement built and run; otherwise nothing
    // runs and the method still returns true.
    if (hasColumnToUpdate)
    {
    StringBuffer strSentence = new StringBuffer( 112 + strSet.length() ) ;
    strSentence.append( "UPDATE CENBDT_SYP_PERFIL_NODE_ENT SET " ) ;
    // The WHERE placeholders come after all SET placeholders and are bound last, in key, key, key,
    // lock order.
    strSentence.append( strSet ).append( " WHERE ID_PERFIL_NODE=? AND ID_ENTRADA=? AND ID_NODO=? AND OPTIMIST_LOCK=?" ) ;
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    try
      {
      // create prepared statement
      ps = _connection.prepareStatement( strSentence.toString() ) ;
      if (idPerfilNodeModified)
        {
        if (idPerfilNodeNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idPerfilNode ) ; }
        iIndex++;
        }
      if (idEntradaModified)
        {
        if (idEntradaNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idEntrada ) ; }
        iIndex++;
        }
      if (idNodoModified)
        {
        if (idNodoNull)
          { ps.setNull( iIndex, Types.NUMERIC ) ; }
        else
          { ps.setLong( iIndex, idNodo ) ; }
        iIndex++;
        }
      if (fecHorActModified)
        {
        if (fecHorActNull)
          { ps.setNull( iIndex, Types.DATE ) ; }
        else
          { ps.setTimestamp( iIndex, new java.sql.Timestamp(fecHorAct.getTime()) ); }
        iIndex++;
        }
      if (codUsuarioModified)
        {
        if (codUsuarioNull)
          { ps.setNull( iIndex, Types.VARCHAR ) ; }
        else
          { ps.setString( iIndex, codUsuario ) ; }
        iIndex++;
        }
      // The lock cycles from 1 to 99: for example, 5 becomes 6, and 99 wraps back to 1.
      if (optimistLock < 99)
        { lNextOptimistLock = optimistLock + 1L ; }
      else
        { lNextOptimistLock = 1L ; }
      ps.setLong( iIndex, lNextOptimistLock ) ;
      iIndex++;
      // The key columns are bound from the fields' current values with setLong, whatever their
      // null flags say, so a null key binds 0.
      ps.setLong( iIndex, idPerfilNode ) ;
      iIndex++;
      ps.setLong( iIndex, idEntrada ) ;
      iIndex++;
      ps.setLong( iIndex, idNodo ) ;
      iIndex++;
      ps.setLong( iIndex, optimistLock ) ;
      // execute statement
      int i = ps.executeUpdate() ;
      // Zero rows means the key is absent or the lock no longer matches, meaning another writer
      // changed the row.
      if (i == 0)
        { throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_NODE_ENT") ; }
      } finally {
      if (ps != null)
        {
        // close prepared statement
        ps.close() ;
        }
      }
      // Modified flags are not cleared here, so a later update on the same object repeats these
      // columns.
      setOptimistLock(lNextOptimistLock) ;
      }
    // everything was OK!!!
    return true ;
    }

    /**
     * Removes the row only if the key and the current lock value match, and throws
     * GcgcCorruptedRegisterException when nothing was deleted.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    try
      {
      // create prepared statement
      ps = _connection.prepareStatement( SQL_DELETE ) ;
      // Fields are bound as they are, ignoring null flags, so the object should hold the key and
      // lock loaded by read or search.
      ps.setLong( iIndex, idPerfilNode ) ;
      iIndex++;
      ps.setLong( iIndex, idEntrada ) ;
      iIndex++;
      ps.setLong( iIndex, idNodo ) ;
      iIndex++;
      ps.setLong( iIndex, optimistLock ) ;
      // execute statement
      int i = ps.executeUpdate() ;
      if (i == 0)
        { throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_NODE_ENT") ; }
      } finally {
      if (ps != null)
        {
        // close prepared statement
        ps.close() ;
        }
      }
    // everything was OK!!!
    return true ;
    }

    /**
     * Returns a populated object for the key, or null when no row exists.
     */
    public static CenbdtSypPerfilNodeEnt read( Connection _connection, long _idPerfilNode, long _idEntrada, long _idNodo ) throws SQLException
    {
    CenbdtSypPerfilNodeEnt refCenbdtSypPerfilNodeEnt = new CenbdtSypPerfilNodeEnt() ;
    PreparedStatement ps = null ;
    int iIndex = 1 ;
    ps = _connection.prepareStatement( SQL_READ ) ;
    ps.setLong( iIndex, _idPerfilNode ) ;
    iIndex++;
    ps.setLong( iIndex, _idEntrada ) ;
    iIndex++;
    ps.setLong( iIndex, _idNodo ) ;
    iIndex++;
    // read info from db and put in refCenbdtSypPerfilNodeEnt
    ResultSet rs = ps.executeQuery() ;
    // Only the first row is loaded; the key is the full key, so any further rows are not read.
    if (rs.next()) {
      // populate refCenbdtSypPerfilNodeEnt with result set data
      refCenbdtSypPerfilNodeEnt.loadResultSet( rs ) ;
    }
    else { refCenbdtSypPerfilNodeEnt = null; }
    // Closing the statement also closes its result set under JDBC rules.
    ps.close() ;
    return refCenbdtSypPerfilNodeEnt ;
    }

    /**
     * Fills values and null flags from the current row by column name and leaves the modified
     * flags untouched, so a loaded object writes nothing extra on update beyond the timestamp and
     * lock.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
   {
    idPerfilNode = _rs.getLong( "ID_PERFIL_NODE" ) ;
    // wasNull reports on the most recent get call, so each check must come right after its own
    // getter.
    idPerfilNodeNull = _rs.wasNull() ;
    idEntrada = _rs.getLong( "ID_ENTRADA" ) ;
    idEntradaNull = _rs.wasNull() ;
    idNodo = _rs.getLong( "ID_NODO" ) ;
    idNodoNull = _rs.wasNull() ;
    // The column is read as a date and copied into a new Date through its milliseconds.
    if (null != _rs.getDate( "FEC_HOR_ACT" ))
      {
      fecHorAct = new Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );
      }
    else
      { fecHorAct = null ; }
    // When the date is present it was fetched a second time, so wasNull here reports on that
    // second read.
    fecHorActNull = _rs.wasNull() ;
    codUsuario = _rs.getString( "COD_USUARIO" ) ;
    codUsuarioNull = _rs.wasNull() ;
    optimistLock = _rs.getLong( "OPTIMIST_LOCK" ) ;
    optimistLockNull = _rs.wasNull() ;
    }

    /**
     * Appends the WHERE and ORDER BY text to the query exactly as given and returns one loaded
     * object per row, in result order. With no rows it returns an empty Vector.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
    String query = "SELECT * FROM CENBDT_SYP_PERFIL_NODE_ENT " ;
    // Null or whitespace-only criteria are ignored, so an empty filter selects the whole table.
    if (_where != null)
      {
      if (_where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
      }
    if (_sort != null)
      {
      if (_sort.trim().length() > 0)
        { query += " ORDER BY " + _sort + " "; }
      }
    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtSypPerfilNodeEntes = new Vector();
    while (ls_rs.next()) {
      CenbdtSypPerfilNodeEnt myCenbdtSypPerfilNodeEnt = new CenbdtSypPerfilNodeEnt();
      myCenbdtSypPerfilNodeEnt.loadResultSet(ls_rs);
      myCenbdtSypPerfilNodeEntes.addElement(myCenbdtSypPerfilNodeEnt);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtSypPerfilNodeEntes;
    }

    /**
     * Counts rows matching the caller's WHERE text; null or blank text counts all rows.
     */
    public static long countByCriteria(Connection _connection, String _where ) throws SQLException
    {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_NODE_ENT " ;
    if (_where != null)
      {
      if (_where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
      }
    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result of next is not checked.
    ls_rs.next() ;
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" ) ;
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
    }

    /**
     * getDouble returns 0 for SQL NULL, so a SUM over no matching rows gives 0.0 instead of null.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL_NODE_ENT " ;
    if (_where != null)
      {
      if (_where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
      }
    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next() ;
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" ) ;
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over one column. A BigDecimal result becomes a Double,
     * a Timestamp becomes a java.sql.Date, and any other type is returned as the driver gave it.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_PERFIL_NODE_ENT " ;
    if (_where != null)
      {
      if (_where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
      }
    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null ;
    // Returns null when the query yields no row; an aggregate over no matching rows gives a null
    // value in the single row.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject( "CALCULATION" ) ;
      if (obj_result instanceof java.math.BigDecimal)
        { obj_result = new Double(((BigDecimal) obj_result).doubleValue()); }
      else if (obj_result instanceof java.sql.Timestamp)
        { obj_result = new Date(((java.sql.Timestamp) obj_result).getTime()); }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
    }

    public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
    {
    return functionByCriteria( _connection, _where, _columnName, "MAX" ) ;
    }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
    {
    return functionByCriteria( _connection, _where, _columnName, "MIN" ) ;
    }

    /**
     * Draws the next value of sequence CENBDT_SEQ_SYP_PERFIL_NODE_ENT and stores it in ID_NODO
     * only; the other key columns must be set by the caller. If no row comes back, idNodo stays
     * unchanged.
     */
    public void newId( Connection _connection ) throws SQLException{

      Connection conn = null;
      /*
       * ID Fields:
       * NODO
       */
      ResultSet rs = null;
      Statement st = null;
      try {
        st = _connection.createStatement();
        // DUAL is Oracle's one-row table, so this statement expects an Oracle database.
        rs = st.executeQuery("SELECT CENBDT_SEQ_SYP_PERFIL_NODE_ENT.NEXTVAL FROM DUAL");
        if (rs.next()) {
            this.setIdNodo(rs.getLong(1));
          }
        rs.close();
      }
      finally {
        if (st != null) {
          st.close();
        }
      }
    }

    /**
     * Borrows a connection from the shared Pool, fills ID_NODO through newId(Connection), and
     * returns the connection in the finally block even when the query fails.
     */
    public void newId() throws java.sql.SQLException
   {
    Pool refPool = Pool.getInstance() ;
    Connection conn = null ;
    try {
      conn = refPool.getConnection() ;
      newId( conn ) ;
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn) ;
      }
    }
   }
}
