/*
 * Maps rows of table CENBDT_DEST_CORREO_CERTIF to objects. Each object holds four numeric columns,
 * keyed by ID_DEST_CORREO_CERTIF, and keeps a value, a null flag and a modified flag for each
 * column. Setters mark columns as modified. insert and update build their SQL from the modified
 * columns only, while insertAll always writes all four. A successful write or a load clears the
 * modified flags, and delete sets them all. Static methods read one row by key, search with
 * caller-supplied where and sort text into a Vector or a streaming iterator, and compute count,
 * sum, max or min. newId fills the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new instance has every column null and none modified, so the modified flags start out saying
 * nothing has been written.
 */
public class CenbdtDestCorreoCertif {

  /**
   * Binds the columns in a fixed order: key, group, email, certificate. insertAll must set
   * parameters 1 to 4 in that same order.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_DEST_CORREO_CERTIF(ID_DEST_CORREO_CERTIF,ID_CORREO_GRUPO,ID_CORREO_ELECTRONICO,ID_CERTIFICADO) VALUES(?,?,?,?)";

  /**
   * Deletes by key only; the other columns play no part in which row goes.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_DEST_CORREO_CERTIF WHERE ID_DEST_CORREO_CERTIF=?";

  /**
   * Reads by key only; read loads just the first row returned.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_DEST_CORREO_CERTIF WHERE ID_DEST_CORREO_CERTIF=?";

  // CENBDT_DEST_CORREO_CERTIF persistent fields

  // ID_DEST_CORREO_CERTIF
  private long idDestCorreoCertif;
  /**
   * Starts true, so a fresh object reads as null until a setter runs or a row is loaded, while the
   * long field itself stays 0.
   */
  private boolean idDestCorreoCertifNull = true;
  /**
   * Decides whether insert and update include this column; setters set it, and writes and loads
   * clear it.
   */
  private boolean idDestCorreoCertifModified = false;

  // ID_CORREO_GRUPO
  private long idCorreoGrupo;
  private boolean idCorreoGrupoNull = true;
  private boolean idCorreoGrupoModified = false;

  // ID_CORREO_ELECTRONICO
  private long idCorreoElectronico;
  private boolean idCorreoElectronicoNull = true;
  private boolean idCorreoElectronicoModified = false;

  // ID_CERTIFICADO
  private long idCertificado;
  private boolean idCertificadoNull = true;
  private boolean idCertificadoModified = false;

  // get and set for persistent fields

  // Getter y setter DAO CENBDT_DEST_CORREO_CERTIF-

  public long getIdDestCorreoCertif(){
    return idDestCorreoCertif;
  }

  /**
   * Always marks the column modified and not null, even when the value is unchanged, so the column
   * goes into the next insert or update.
   */
  public void setIdDestCorreoCertif( long _idDestCorreoCertif ){
    idDestCorreoCertif = _idDestCorreoCertif;
    idDestCorreoCertifModified = true;
    idDestCorreoCertifNull = false;
  }

  /**
   * Stores 0 but sets the null flag, so writes bind SQL NULL. getIdDestCorreoCertif still returns
   * 0, and callers must check isNullIdDestCorreoCertif to tell the two apart.
   */
  public void setNullIdDestCorreoCertif(){
    idDestCorreoCertif = 0;
    idDestCorreoCertifModified = true;
    idDestCorreoCertifNull = true;
  }

  /**
   * Sums the whole column through sumByCriteria; p_where is added as-is after WHERE, and the
   * result comes back as a double.
   */
  public static double sumIdDestCorreoCertif( Connection p_connection, String p_where ) throws SQLException {
    return sumByCriteria( p_connection, p_where, "ID_DEST_CORREO_CERTIF" );
  }
  /**
   * True after setNullIdDestCorreoCertif, on a new object, or when the loaded column was SQL NULL.
   */
  public boolean isNullIdDestCorreoCertif(){
    return idDestCorreoCertifNull;
  }
  public long getIdCorreoGrupo(){
    return idCorreoGrupo;
  }

  public void setIdCorreoGrupo( long _idCorreoGrupo ){
    idCorreoGrupo = _idCorreoGrupo;
    idCorreoGrupoModified = true;
    idCorreoGrupoNull = false;
  }

  public void setNullIdCorreoGrupo(){
    idCorreoGrupo = 0;
    idCorreoGrupoModified = true;
    idCorreoGrupoNull = true;
  }

  public static double sumIdCorreoGrupo( Connection p_connection, String p_where ) throws SQLException {
    return sumByCriteria( p_connection, p_where, "ID_CORREO_GRUPO" );
  }
  public boolean isNullIdCorreoGrupo(){
    return idCorreoGrupoNull;
  }
  public long getIdCorreoElectronico(){
    return idCorreoElectronico;
  }

  public void setIdCorreoElectronico( long _idCorreoElectronico ){
    idCorreoElectronico = _idCorreoElectronico;
    idCorreoElectronicoModified = true;
    idCorreoElectronicoNull = false;
  }

  public void setNullIdCorreoElectronico(){
    idCorreoElectronico = 0;
    idCorreoElectronicoModified = true;
    idCorreoElectronicoNull = true;
  }

  public static double sumIdCorreoElectronico( Connection p_connection, String p_where ) throws SQLException {
    return sumByCriteria( p_connection, p_where, "ID_CORREO_ELECTRONICO" );
  }
  public boolean isNullIdCorreoElectronico(){
    return idCorreoElectronicoNull;
  }
  public long getIdCertificado(){
    return idCertificado;
  }

  public void setIdCertificado( long _idCertificado ){
    idCertificado = _idCertificado;
    idCertificadoModified = true;
    idCertificadoNull = false;
  }

  public void setNullIdCertificado(){
    idCertificado = 0;
    idCertificadoModified = true;
    idCertificadoNull = true;
  }

  public static double sumIdCertificado( Connection p_connection, String p_where ) throws SQLException {
    return sumByCriteria( p_connection, p_where, "ID_CERTIFICADO" );
  }
  public boolean isNullIdCertificado(){
    return idCertificadoNull;
  }

  /**
   * Replays each column through the setters, so the copy has all four columns marked modified
   * whatever the source's flags were, and null columns stay null. Example: a copy of an object
   * just loaded by read will write all four columns on insert, though the source itself would
   * write none.
   */
  public CenbdtDestCorreoCertif copy(){
    CenbdtDestCorreoCertif newObj = new CenbdtDestCorreoCertif();
    if ( idDestCorreoCertifNull )
      newObj.setNullIdDestCorreoCertif();
    else
      newObj.setIdDestCorreoCertif( getIdDestCorreoCertif() );
    if ( idCorreoGrupoNull )
      newObj.setNullIdCorreoGrupo();
    else
      newObj.setIdCorreoGrupo( getIdCorreoGrupo() );
    if ( idCorreoElectronicoNull )
      newObj.setNullIdCorreoElectronico();
    else
      newObj.setIdCorreoElectronico( getIdCorreoElectronico() );
    if ( idCertificadoNull )
      newObj.setNullIdCertificado();
    else
      newObj.setIdCertificado( getIdCertificado() );
    return newObj;
  }

  /**
   * Run after every successful write and every load, so a later update sends only columns changed
   * since then.
   */
  protected void resetModifiedFlags(){
    idDestCorreoCertifModified = false;
    idCorreoGrupoModified = false;
    idCorreoElectronicoModified = false;
    idCertificadoModified = false;
  }

  /**
   * Run by delete, so a deleted object has every column marked and a following insert would
   * include all four.
   */
  protected void setModifiedFlags(){
    idDestCorreoCertifModified = true;
    idCorreoGrupoModified = true;
    idCorreoElectronicoModified = true;
    idCertificadoModified = true;
  }

  // Insert Object
  public boolean insert( Connection p_connection ) throws SQLException { 

    // The sizes are only initial capacities; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer( 83 );
    StringBuffer strValues = new StringBuffer( 12 );
    // Starts as a space and becomes a comma after the first included column, so neither list gets
    // a leading comma. Example: with only group and certificate modified, the columns read '
    // "ID_CORREO_GRUPO","ID_CERTIFICADO"' and the values ' ?,?'.
    char cFirstTime = ' ';
    if ( idDestCorreoCertifModified ){
      strColumns.append( cFirstTime ).append( '\"' ).append( "ID_DEST_CORREO_CERTIF" ).append( '\"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if ( idCorreoGrupoModified ){
      strColumns.append( cFirstTime ).append( '\"' ).append( "ID_CORREO_GRUPO" ).append( '\"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if ( idCorreoElectronicoModified ){
      strColumns.append( cFirstTime ).append( '\"' ).append( "ID_CORREO_ELECTRONICO" ).append( '\"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    if ( idCertificadoModified ){
      strColumns.append( cFirstTime ).append( '\"' ).append( "ID_CERTIFICADO" ).append( '\"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';
    }
    StringBuffer strSentence = new StringBuffer( 49 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENBDT_DEST_CORREO_CERTIF(" ).append( strColumns ).
    append( ") VALUES (" ).append( strValues ).append( ")" );
    PreparedStatement ps = null;
    // Counts placeholders. The binding steps below must test the same flags in the same order as
    // the list building above, or values land in the wrong columns.
    int iIndex = 1;
    try{
      ps = p_connection.prepareStatement( strSentence.toString() );
      if ( idDestCorreoCertifModified ){
        // A column that is modified but null is bound as a NUMERIC NULL rather than as 0.
        if ( idDestCorreoCertifNull )
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong( iIndex, idDestCorreoCertif );
        iIndex++;
      }
      if ( idCorreoGrupoModified ){
        if ( idCorreoGrupoNull )
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong( iIndex, idCorreoGrupo );
        iIndex++;
      }
      if ( idCorreoElectronicoModified ){
        if ( idCorreoElectronicoNull )
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong( iIndex, idCorreoElectronico );
        iIndex++;
      }
      if ( idCertificadoModified ){
        if ( idCertificadoNull )
          ps.setNull( iIndex, java.sql.Types.NUMERIC );
        else
          ps.setLong( iIndex, idCertificado );
        iIndex++;
      }
      ps.executeUpdate();
    } finally{
      if( ps != null ) ps.close();
    }
    // Reached only if executeUpdate returns. If it throws, the flags stay set, so a retry sends
    // the same columns; the statement is closed in either case.
    resetModifiedFlags();
    // Returns true on every path that does not throw.
    return true;
  }

  // Insert Object
  public boolean insertAll( Connection p_connection ) throws SQLException { 

    // Ignores the modified flags: all four placeholders are bound, and each null flag alone picks
    // NULL or the value.
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = p_connection.prepareStatement( SQL_INSERT_ALL );
      if ( idDestCorreoCertifNull )
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idDestCorreoCertif );
      iIndex++;
      if ( idCorreoGrupoNull )
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idCorreoGrupo );
      iIndex++;
      if ( idCorreoElectronicoNull )
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idCorreoElectronico );
      iIndex++;
      if ( idCertificadoNull )
        ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idCertificado );
      iIndex++;
      ps.executeUpdate();
    } finally{
      if( ps != null ) ps.close();
    }
    // Clears the flags just as insert does, even though insertAll never read them.
    resetModifiedFlags();
    return true;
  }

  // Update Object
  public boolean update( Connection p_connection ) throws SQLException, GcgcCorruptedRegisterException { 

    StringBuffer strSet = new StringBuffer( 91 );
    char cFirstTime = ' ';
    // If no column is modified, no statement runs, nothing touches the database, and the method
    // still returns true.
    boolean hasColumnToUpdate = false;
    if ( idDestCorreoCertifModified ){
      strSet.append( cFirstTime ).append( "ID_DEST_CORREO_CERTIF" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idCorreoGrupoModified ){
      strSet.append( cFirstTime ).append( "ID_CORREO_GRUPO" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idCorreoElectronicoModified ){
      strSet.append( cFirstTime ).append( "ID_CORREO_ELECTRONICO" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idCertificadoModified ){
      strSet.append( cFirstTime ).append( "ID_CERTIFICADO" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( hasColumnToUpdate ){
      StringBuffer strSentence = new StringBuffer( 67 + strSet.length() );
      // The key is matched against the current idDestCorreoCertif field. When the key is also
      // modified, the SET and the WHERE both take the same field value.
      strSentence.append( "UPDATE CENBDT_DEST_CORREO_CERTIF SET " ).append( strSet ).append( " WHERE " ).
      append( "ID_DEST_CORREO_CERTIF=?" );
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try{
        psUpdate = p_connection.prepareStatement( strSentence.toString() );
        if ( idDestCorreoCertifModified ){
          if ( idDestCorreoCertifNull )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idDestCorreoCertif );
          iIndex++;
        }
        if ( idCorreoGrupoModified ){
          if ( idCorreoGrupoNull )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idCorreoGrupo );
          iIndex++;
        }
        if ( idCorreoElectronicoModified ){
          if ( idCorreoElectronicoNull )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idCorreoElectronico );
          iIndex++;
        }
        if ( idCertificadoModified ){
          if ( idCertificadoNull )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idCertificado );
          iIndex++;
        }
        // Where clause values
        psUpdate.setLong( iIndex, idDestCorreoCertif );
        iIndex++;
        // Zero affected rows raises GcgcCorruptedRegisterException; the flag reset below is then
        // skipped, and the modified columns stay marked.
        if( psUpdate.executeUpdate() == 0 )
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_DEST_CORREO_CERTIF" );
      } finally{
        if( psUpdate != null ) psUpdate.close();
      }
      resetModifiedFlags();
    }
    return true;
  }

  // Delete Object
  public boolean delete( Connection p_connection ) throws SQLException, GcgcCorruptedRegisterException { 

    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = p_connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, idDestCorreoCertif );
      iIndex++;
      // Zero deleted rows raises GcgcCorruptedRegisterException, and the flags are then left as
      // they were.
      if( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_DEST_CORREO_CERTIF" );
    } finally{
      if( ps != null ) ps.close();
    }
    // Marks every column so that the in-memory object, no longer backed by a row, can be written
    // back whole with insert.
    setModifiedFlags();
    return true;
  }

  // Load object 
  public static CenbdtDestCorreoCertif read( Connection p_connection, long p_id_dest_correo_certif ) throws SQLException {
    // Built before the query runs and replaced with null when no row matches, so callers must
    // handle a null return.
    CenbdtDestCorreoCertif refCenbdtDestCorreoCertif = new CenbdtDestCorreoCertif();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = p_connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, p_id_dest_correo_certif );
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is loaded; any further rows are ignored.
    if ( rs.next() )
      refCenbdtDestCorreoCertif.loadResultSet( rs );
    else
      refCenbdtDestCorreoCertif = null;
    ps.close();
    return refCenbdtDestCorreoCertif;
  }

  // Load object 
  public void loadResultSet( ResultSet rs ) throws SQLException {
    // getLong returns 0 for SQL NULL, so each read is followed at once by wasNull. That call
    // refers to the most recent get, which is why the pairs must stay together and in this order.
    idDestCorreoCertif = rs.getLong( "ID_DEST_CORREO_CERTIF" );
    idDestCorreoCertifNull = rs.wasNull();
    idCorreoGrupo = rs.getLong( "ID_CORREO_GRUPO" );
    idCorreoGrupoNull = rs.wasNull();
    idCorreoElectronico = rs.getLong( "ID_CORREO_ELECTRONICO" );
    idCorreoElectronicoNull = rs.wasNull();
    idCertificado = rs.getLong( "ID_CERTIFICADO" );
    idCertificadoNull = rs.wasNull();
    // A freshly loaded object has no modified columns, so an update straight after read executes
    // nothing.
    resetModifiedFlags();
  }

  /**
   * The where and sort texts are appended unchanged, and null or blank ones are skipped. Example:
   * p_where "ID_CORREO_GRUPO=5" with p_sort "ID_CERTIFICADO" gives "SELECT * FROM
   * CENBDT_DEST_CORREO_CERTIF WHERE ID_CORREO_GRUPO=5  ORDER BY ID_CERTIFICADO ".
   */
  public static Vector search( Connection p_connection, String p_where, String p_sort ) throws SQLException {
    String query = "SELECT * FROM CENBDT_DEST_CORREO_CERTIF ";
    if ( ( p_where != null ) && ( p_where.trim().length() > 0 ) )
      query += "WHERE " + p_where + " ";
    if ( ( p_sort != null ) && ( p_sort.trim().length() > 0 ) )
      query += " ORDER BY " + p_sort + " ";
    // Create statement
    Statement myStatement = p_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Vector myCenbdtDestCorreoCertifes = new Vector();
    CenbdtDestCorreoCertif myCenbdtDestCorreoCertif = null;;
    // Each row gets its own new object. With no rows, an empty Vector is returned, not null.
    while( ls_rs.next() ){
      myCenbdtDestCorreoCertif = new CenbdtDestCorreoCertif();
      myCenbdtDestCorreoCertif.loadResultSet( ls_rs );
      myCenbdtDestCorreoCertifes.addElement( myCenbdtDestCorreoCertif );
    }
  // Close resultset to free cache
  ls_rs.close();
    // Close statement
    myStatement.close();
    return myCenbdtDestCorreoCertifes;
  }

  /**
   * Same query text as search, but the statement and result set stay open; the caller must call
   * close on the returned iterator to release both.
   */
  public static ISQLIterator searchIterator( Connection p_connection, String p_where, String p_sort ) throws SQLException {
    String query = "SELECT * FROM CENBDT_DEST_CORREO_CERTIF ";
    if ( ( p_where != null ) && ( p_where.trim().length() > 0 ) )
      query += "WHERE " + p_where + " ";
    if ( ( p_sort != null ) && ( p_sort.trim().length() > 0 ) )
      query += " ORDER BY " + p_sort + " ";
    // Create statement
    Statement myStatement = p_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ISQLIterator itCenbdtDestCorreoCertifes = new SQLIterator( ls_rs );
    return itCenbdtDestCorreoCertifes;
  }

  /**
   * Like search, the where text is appended unchanged when it is not blank.
   */
  public static long countByCriteria( Connection p_connection, String p_where ) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DEST_CORREO_CERTIF ";
    if ( ( p_where != null ) && ( p_where.trim().length() > 0 ) )
      query += "WHERE " + p_where + " ";
    // Create statement
    Statement myStatement = p_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // Read the record from table
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    // Close statement
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * p_columnName is inserted into the SQL as text. SUM over no rows, or over only nulls, is SQL
   * NULL, which getDouble turns into 0.0.
   */
  private static double sumByCriteria( Connection p_connection, String p_where, String p_columnName ) throws SQLException {
    String query = "SELECT SUM(" + p_columnName + ") AS SUMATORY FROM CENBDT_DEST_CORREO_CERTIF ";
    if ( ( p_where != null ) && ( p_where.trim().length() > 0 ) )
      query += "WHERE " + p_where + " ";
    // Create statement
    Statement myStatement = p_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // Read the calculation
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    // Close statement
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs any one-argument aggregate named by p_function over p_columnName and returns one value.
   * The result is null when there are no rows or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria( Connection p_connection, String p_where, String p_columnName, String p_function ) throws SQLException {
    String query = "SELECT " + p_function + "(" + p_columnName + ") AS CALCULATION FROM CENBDT_DEST_CORREO_CERTIF ";
    if ( ( p_where != null ) && ( p_where.trim().length() > 0 ) )
      query += "WHERE " + p_where + " ";
    // Create statement
    Statement myStatement = p_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    // Read the calculation
    Object obj_result = null;
    if ( ls_rs.next() ){
      obj_result = ls_rs.getObject( "CALCULATION" );
      // Numeric results arriving as BigDecimal come back as Double, and Timestamps come back as
      // java.sql.Date built from the same milliseconds. Any other type is returned as the driver
      // gave it.
      if ( obj_result instanceof java.math.BigDecimal )
        obj_result = new java.lang.Double( ( ( java.math.BigDecimal )obj_result).doubleValue() );
      else if ( obj_result instanceof java.sql.Timestamp ){
        obj_result = new java.sql.Date( ( ( java.sql.Timestamp )obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Example: maxByCriteria(conn, "ID_CORREO_GRUPO=5", "ID_CERTIFICADO") runs "SELECT
   * MAX(ID_CERTIFICADO) AS CALCULATION ... WHERE ID_CORREO_GRUPO=5".
   */
  public static Object maxByCriteria( Connection p_connection, String p_where, String p_columnName ) throws SQLException{
    return functionByCriteria( p_connection, p_where, p_columnName, "MAX" );
  }

  /**
   * Delegates in the same way, passing "MIN" as the function name.
   */
  public static Object minByCriteria( Connection p_connection, String p_where, String p_columnName ) throws SQLException{
    return functionByCriteria( p_connection, p_where, p_columnName, "MIN" );
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_DEST_CORREO_CERTIF, selected from DUAL, and stores
   * it through the setter, so the key is marked modified and not null. If no row comes back, the
   * key is left unchanged.
   */
  public void newId( Connection p_connection ) throws SQLException{
    ResultSet rs = null;
    Statement st = null;
    try{
      st = p_connection.createStatement();
      rs = st.executeQuery( "SELECT CENBDT_SEQ_DEST_CORREO_CERTIF.NEXTVAL FROM DUAL" );
      if ( rs.next() )
        setIdDestCorreoCertif( rs.getLong( 1 ) );
      rs.close();
    } finally{
      if( st != null ) st.close();
    }
  }

  /**
   * Borrows a connection from the shared Pool and hands it back in finally, whether
   * newId(Connection) succeeds or throws.
   */
  public void newId() throws SQLException{
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId( conn );
    } finally{
      if( conn != null ) refPool.freeConnection( conn );
    }
  }

  //
  // Implementación del iterator
  //
  protected static class SQLIterator implements ISQLIterator {

    /**
     * The open cursor shared by every call; ne tells whether it currently sits on a row that has
     * not yet been returned.
     */
    ResultSet rs;
    boolean ne;
    /**
     * Moves to the first row at once, so hasNext on an empty result is false from the start.
     */
    public SQLIterator( ResultSet _rs ) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException{
       return ne;
    }

    /**
     * Loads the current row, then moves the cursor on ahead of time, so hasNext needs no database
     * call. After the last row it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if ( hasNext() ){
        CenbdtDestCorreoCertif myCenbdtDestCorreoCertif = new CenbdtDestCorreoCertif();
        myCenbdtDestCorreoCertif.loadResultSet( rs );
        ne = rs.next();
        return myCenbdtDestCorreoCertif;
      } else
        throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the statement that produced the result set, then the result set itself; the order
     * matters because getStatement is called on rs.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }

}
