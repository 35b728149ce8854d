/*
 * Maps one row of the CENBDT_PLANO_UBICACION table to an object and runs the JDBC statements that
 * create, change, remove and query such rows. Each column is held as a value plus a null flag and
 * a modified flag. Setters raise these flags, and loadResultSet and successful inserts and updates
 * clear the modified flags; insert and update build their SQL only from columns whose modified
 * flag is set. OPTIMIST_LOCK works as a version counter: inserts write 1, update and delete match
 * on the value last held, and update advances it, so a stale object fails with
 * GcgcCorruptedRegisterException. Static finders build SELECT text from caller-supplied WHERE and
 * ORDER BY fragments and return a Vector, a lazy SQLIterator or aggregate values, while newId
 * fills the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtPlanoUbicacion
{
   /**
    * Placeholders follow this column order exactly; insertAll binds them in the same order, with
    * OPTIMIST_LOCK as the seventh and last.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANO_UBICACION(ID_CENBDT_PLANO_UBICACION,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_PLANO,ID_ELEMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matching on the lock as well as the key means a row changed by another writer since this
	 * object last read or wrote it is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANO_UBICACION WHERE ID_CENBDT_PLANO_UBICACION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_PLANO_UBICACION WHERE ID_CENBDT_PLANO_UBICACION=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so an untouched
	 * column counts as SQL NULL, and a Modified flag that starts false and tells insert and update
	 * whether to write the column.
	 */
	private long idCenbdtPlanoUbicacion;
	private boolean idCenbdtPlanoUbicacionNull = true;
	private boolean idCenbdtPlanoUbicacionModified = false;
	/**
	 * Declared as java.sql.Date but always written through a Timestamp built from getTime, so any
	 * time-of-day part the Date carries is sent to the database.
	 */
	private Date fecHorCreacion, fecHorAct;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Version counter for optimistic locking, kept in the range 1..99 by insert and update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
   private long idPlano;
   private boolean idPlanoNull = true;
   private boolean idPlanoModified = false;
   private long idElemento;
   private boolean idElementoNull = true;
   private boolean idElementoModified = false;

	public long getIdCenbdtPlanoUbicacion( ) { return idCenbdtPlanoUbicacion; }
	public void setIdCenbdtPlanoUbicacion( long _idCenbdtPlanoUbicacion ) { idCenbdtPlanoUbicacion = _idCenbdtPlanoUbicacion; idCenbdtPlanoUbicacionModified = true; idCenbdtPlanoUbicacionNull = false; }
	/**
	 * The stored 0 is never bound, because every write checks the Null flag first; isNull is the
	 * only way to tell this apart from a real 0.
	 */
	public void setNullIdCenbdtPlanoUbicacion( ) { idCenbdtPlanoUbicacion = (long) 0; idCenbdtPlanoUbicacionModified = true; idCenbdtPlanoUbicacionNull = true; }
	/**
	 * Sums the column over the rows matching _where; see sumByCriteria for the empty case.
	 */
	public static double sumIdCenbdtPlanoUbicacion( Connection _connection, String _where ) throws SQLException { return sumByCriteria(_connection,_where,"ID_CENBDT_PLANO_UBICACION"); }
	public boolean isNullIdCenbdtPlanoUbicacion( ) { return idCenbdtPlanoUbicacionNull; }
    public Date getFecHorCreacion( ) { return fecHorCreacion; }
    /**
     * Unlike setFecHorCreacionExtended, this passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime; the Null flag follows whatever that returns.
     */
    public void setFecHorCreacion( Date _fecHorCreacion ) { fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime( _fecHorCreacion );  fecHorCreacionModified = true; fecHorCreacionNull = (fecHorCreacion==null); }
    public void setFecHorCreacionExtended( Date _fecHorCreacion ) { fecHorCreacion = _fecHorCreacion;  fecHorCreacionModified = true; fecHorCreacionNull = (fecHorCreacion==null); }
    public void setNullFecHorCreacion( ) { fecHorCreacion = null; fecHorCreacionModified = true; fecHorCreacionNull = true; }
    public boolean isNullFecHorCreacion( ) { return fecHorCreacionNull; }
    public Date getFecHorAct( ) { return fecHorAct; }
    /**
     * Behaves exactly like setFecHorActExtended; both store the Date as given.
     */
    public void setFecHorAct( Date _fecHorAct ) { fecHorAct = _fecHorAct;  fecHorActModified = true; fecHorActNull = (fecHorAct==null); }
    public void setFecHorActExtended( Date _fecHorAct ) { fecHorAct = _fecHorAct;  fecHorActModified = true; fecHorActNull = (fecHorAct==null); }
    public void setNullFecHorAct( ) { fecHorAct = null; fecHorActModified = true; fecHorActNull = true; }
    public boolean isNullFecHorAct( ) { return fecHorActNull; }
    /**
     * Returns "" both for a Java null and for the literal text "null", so callers never receive
     * null; only a real null also sets the Null flag.
     */
    public String getCodUsuarioAct( ) { if ( codUsuarioAct==null ){ return ""; }else if ( codUsuarioAct.equals("null") ){ return ""; }else{ return codUsuarioAct; } }
	public void setCodUsuarioAct( String _codUsuarioAct ) { codUsuarioAct = _codUsuarioAct; codUsuarioActModified = true; codUsuarioActNull = (codUsuarioAct==null); }
	public void setNullCodUsuarioAct( ) { codUsuarioAct = null; codUsuarioActModified = true; codUsuarioActNull = true; }
	public boolean isNullCodUsuarioAct( ) { return codUsuarioActNull; }
    public long getOptimistLock( ) { return optimistLock; }
    public void setOptimistLock( long _optimistLock ) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
    public void setNullOptimistLock( ) { optimistLock = (long) 0; optimistLockModified = true; optimistLockNull = true; }
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException { return sumByCriteria(_connection,_where,"OPTIMIST_LOCK"); }
    public boolean isNullOptimistLock( ) { return optimistLockNull; }
      public long getIdPlano( ) { return idPlano; }
      public void setIdPlano( long _idPlano ) { idPlano = _idPlano; idPlanoModified = true; idPlanoNull = false; }
      public void setNullIdPlano( ) { idPlano = (long) 0; idPlanoModified = true; idPlanoNull = true; }
      public static double sumIdPlano( Connection _connection, String _where ) throws SQLException { return sumByCriteria(_connection,_where,"ID_PLANO"); }
      public boolean isNullIdPlano( ) { return idPlanoNull; }
      public long getIdElemento( ) { return idElemento; }
      public void setIdElemento( long _idElemento ) { idElemento = _idElemento; idElementoModified = true; idElementoNull = false; }
      public void setNullIdElemento( ) { idElemento = (long) 0; idElementoModified = true; idElementoNull = true; }
      public static double sumIdElemento( Connection _connection, String _where ) throws SQLException { return sumByCriteria(_connection,_where,"ID_ELEMENTO"); }
      public boolean isNullIdElemento( ) { return idElementoNull; }

	/**
	 * Every branch calls a setter, so every column of the copy is marked modified and an insert of
	 * the copy writes all of them. The copy of fecHorAct refers to the same Date object,
	 * fecHorCreacion goes through setFecHorCreacion and its helper, and a codUsuarioAct holding
	 * "null" is copied as "".
	 */
	public CenbdtPlanoUbicacion copy()
	{
		CenbdtPlanoUbicacion newObj = new CenbdtPlanoUbicacion();
		if ( idCenbdtPlanoUbicacionNull ) { newObj.setNullIdCenbdtPlanoUbicacion(); } else { newObj.setIdCenbdtPlanoUbicacion( getIdCenbdtPlanoUbicacion() ); }
		if ( fecHorCreacionNull ) { newObj.setNullFecHorCreacion(); } else { newObj.setFecHorCreacion( getFecHorCreacion() ); }
		if ( fecHorActNull ) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct( getFecHorAct() ); }
		if ( codUsuarioActNull ) { newObj.setNullCodUsuarioAct(); } else { newObj.setCodUsuarioAct( getCodUsuarioAct() ); }
		if ( optimistLockNull ) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock( getOptimistLock() ); }
		if ( idPlanoNull ) { newObj.setNullIdPlano(); } else { newObj.setIdPlano( getIdPlano() ); }
		if ( idElementoNull ) { newObj.setNullIdElemento(); } else { newObj.setIdElemento( getIdElemento() ); }
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so that a
	 * later update writes only the columns changed since then.
	 */
	protected void resetModifiedFlags( )
	{
		idCenbdtPlanoUbicacionModified = false;
		fecHorCreacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idPlanoModified = false;
		idElementoModified = false;
	}

	/**
	 * Used by delete, so that a later insert of this object writes every column.
	 */
	protected void setModifiedFlags( )
	{
		idCenbdtPlanoUbicacionModified = true;
		fecHorCreacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idPlanoModified = true;
		idElementoModified = true;
	}

   /**
    * Writes only the modified columns plus OPTIMIST_LOCK, leaving the other columns to the table's
    * defaults; it returns true or throws SQLException.
    */
   public boolean insert(Connection _connection) throws SQLException
      {
      StringBuffer strColumns = new StringBuffer(120);
      StringBuffer strValues  = new StringBuffer(21);
      // The first column is prefixed by a space and every later one by a comma; for example, with
      // only the key and FEC_HOR_ACT set, the text becomes '
      // "ID_CENBDT_PLANO_UBICACION","FEC_HOR_ACT","OPTIMIST_LOCK"' with values ' ?,?,?'.
      char cFirstTime = ' ';
      // An unset FEC_HOR_ACT is stamped with the current time, which also marks it modified, so
      // that column is in every insert built here.
      if(!fecHorActModified)
          setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

      if( idCenbdtPlanoUbicacionModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "ID_CENBDT_PLANO_UBICACION" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );         
         cFirstTime = ',';
         }
      if( fecHorCreacionModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "FEC_HOR_CREACION" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );         
         cFirstTime = ',';
         }
      if( fecHorActModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "FEC_HOR_ACT" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );         
         cFirstTime = ',';
         }
      if( codUsuarioActModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "COD_USUARIO_ACT" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );         
         cFirstTime = ',';
         }
      if( idPlanoModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "ID_PLANO" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
         }
      if( idElementoModified )
         {
         strColumns.append( cFirstTime );
         strColumns.append( '"' );
         strColumns.append( "ID_ELEMENTO" );
         strColumns.append( '"' );
         strValues.append( cFirstTime );
         strValues.append( '?' );
         cFirstTime = ',';
         }

      // OPTIMIST_LOCK is appended whatever the flags, so the statement always has at least one
      // column and its placeholder is always last.
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "OPTIMIST_LOCK" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';

      // The number only sizes the initial buffer; the buffer grows as needed.
      StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());

      strSentence.append( "INSERT INTO CENBDT_PLANO_UBICACION(" );
      strSentence.append( strColumns );
      strSentence.append( ") VALUES (" );
      strSentence.append( strValues );
      strSentence.append( ")" );

      // -- Construimos el objeto de envia a base de datos la sentencia SQL
      PreparedStatement ps = null;

      // -- identifica que parametro estamos asociando a la sentencia
      // -- iniciamos el indice por el numero 1
      int iIndex = 1;

      try
         {
         // -- sustituimos los parametros en la sentencia SQL
         ps = _connection.prepareStatement(strSentence.toString());
         // These binding blocks must follow the same order as the column blocks above; reordering
         // one without the other sends values to the wrong columns.
         if( idCenbdtPlanoUbicacionModified )
            {
            if( idCenbdtPlanoUbicacionNull )
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,idCenbdtPlanoUbicacion);
                // The increment sits outside the if/else, so it advances for both the null and the
                // non-null case.
                iIndex++;
            }
         if( fecHorCreacionModified )
            {
            if( fecHorCreacionNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
                iIndex++;
            }
         if( fecHorActModified )
            {
            if( fecHorActNull )
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
         if( codUsuarioActModified )
            {
            if( codUsuarioActNull )
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codUsuarioAct);
                iIndex++;
            }
         if ( idPlanoModified )
            {
            if ( idPlanoNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idPlano);
            iIndex++;
            }
         if ( idElementoModified )
            {
            if ( idElementoNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idElemento);
            iIndex++;
            }
         // The lock goes to the last placeholder with value 1, and the field is set to match so a
         // later update or delete can find the row.
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate();
         }
      finally
         {
         // The statement is closed even if binding or execution throws; the modified flags are
         // cleared only after success, so a failed insert can be retried with the same columns.
         if ( ps != null )
            {
            ps.close();
            }
         }

   	resetModifiedFlags();

      return true;
      }

   /**
    * Writes all seven columns through SQL_INSERT_ALL whatever the Modified flags say, using NULL
    * wherever a Null flag is set. It does not stamp FEC_HOR_ACT, so an unset date goes in as NULL.
    */
   public boolean insertAll(Connection _connection) throws SQLException
      {

      // -- Construimos el objeto de envia a base de datos la sentencia SQL
      PreparedStatement ps = null;

      // -- identifica que parametro estamos asociando a la sentencia
      // -- iniciamos el indice por el numero 1
      int iIndex = 1;

      try
         {
         // -- sustituimos los parametros en la sentencia SQL
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if ( idCenbdtPlanoUbicacionNull )
             ps.setNull(iIndex,Types.NUMERIC);
         else
             ps.setLong(iIndex,idCenbdtPlanoUbicacion);
             // As in insert, the increment runs whether the value was null or not.
             iIndex++;

         if ( fecHorCreacionNull )
             ps.setNull(iIndex,Types.DATE);
         else
             ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
             iIndex++;

         if ( fecHorActNull )
             ps.setNull(iIndex,Types.DATE);
         else
             ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
             iIndex++;

         if ( codUsuarioActNull )
             ps.setNull(iIndex,Types.VARCHAR);
         else
             ps.setString(iIndex,codUsuarioAct);
             iIndex++;

             if ( idPlanoNull )
               ps.setNull(iIndex, Types.NUMERIC);
             else
               ps.setLong(iIndex, idPlano);
             iIndex++;

             if ( idElementoNull )
               ps.setNull(iIndex, Types.NUMERIC);
             else
               ps.setLong(iIndex, idElemento);
             iIndex++;

             // OPTIMIST_LOCK is parameter 7 and always starts at 1.
             ps.setLong(iIndex,1);
             setOptimistLock(1);
             ps.executeUpdate();
         }
      finally
         {
         if ( ps != null )
            {
            ps.close();
            }
         }

   	resetModifiedFlags();

      return true;
      }

   /**
    * Writes the modified columns and the next lock value to the row whose key and lock match this
    * object. It throws GcgcCorruptedRegisterException when no row matches, and returns true
    * otherwise.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
      {
      StringBuffer strSet = new StringBuffer(134);

      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Next lock value; it is computed below from optimistLock and stored in the object only
      // after the row is updated.
      long lNextOptimistLock = 1;

      if(!fecHorActModified)
          setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

      if( idCenbdtPlanoUbicacionModified )
         {
         strSet.append( cFirstTime );
         strSet.append( "ID_CENBDT_PLANO_UBICACION" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if( fecHorCreacionModified )
         {
         strSet.append( cFirstTime );
         strSet.append( "FEC_HOR_CREACION" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if( fecHorActModified )
         {
         strSet.append( cFirstTime );
         strSet.append( "FEC_HOR_ACT" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      if( codUsuarioActModified )
         {
         strSet.append( cFirstTime );
         strSet.append( "COD_USUARIO_ACT" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
          if ( idPlanoModified )
          {
          strSet.append( cFirstTime );
          strSet.append( "ID_PLANO" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
          }
         if ( idElementoModified )
         {
         strSet.append( cFirstTime );
         strSet.append( "ID_ELEMENTO" );
         strSet.append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
         }
      // OPTIMIST_LOCK=? always closes the SET list, after a comma whenever another column came
      // before it.
      strSet.append( cFirstTime );
      strSet.append( "OPTIMIST_LOCK" );
      strSet.append( "=?" );

      // Because FEC_HOR_ACT is stamped above whenever it was not set, its block always runs, so
      // this test holds on every call.
      if ( hasColumnToUpdate )
         {
         // -- construimos la sentencia SQL.
         StringBuffer strSentence = new StringBuffer(88+strSet.length());
         strSentence.append( "UPDATE CENBDT_PLANO_UBICACION SET " );
         strSentence.append( strSet );
         // The key and the lock value this object holds form the match, so a row updated by
         // someone else since it was read is left alone.
         strSentence.append( " WHERE ID_CENBDT_PLANO_UBICACION=? AND OPTIMIST_LOCK=?" );

         // -- construimos el objeto que envia la sentencia SQL
         PreparedStatement psUpdate = null;

         // -- identifica que parametro estamos asociando a la sentencia
         // -- iniciamos el indice por el numero 1.
         int iIndex = 1;

         try
            {
            // -- sustituimos los parametros en la sentencia SQL
            psUpdate = _connection.prepareStatement(strSentence.toString());
            // Binding order must mirror the SET list built above.
            if( idCenbdtPlanoUbicacionModified )
               {
               if( idCenbdtPlanoUbicacionNull )
                   psUpdate.setNull(iIndex,Types.NUMERIC);
               else
                   psUpdate.setLong(iIndex,idCenbdtPlanoUbicacion);
                   // The increment runs for both null and non-null values.
                   iIndex++;
               }
            if( fecHorCreacionModified )
               {
               if( fecHorCreacionNull )
                   psUpdate.setNull(iIndex,Types.DATE);
               else
                   psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
                   iIndex++;
               }
            if( fecHorActModified )
               {
               if( fecHorActNull )
                   psUpdate.setNull(iIndex,Types.DATE);
               else
                   psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                   iIndex++;
               }
            if( codUsuarioActModified )
               {
               if( codUsuarioActNull )
                   psUpdate.setNull(iIndex,Types.VARCHAR);
               else
                   psUpdate.setString(iIndex,codUsuarioAct);
                   iIndex++;
               }
               if ( idPlanoModified )
               {
               if ( idPlanoNull )
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idPlano);
               iIndex++;
               }
            if ( idElementoModified )
               {
               if ( idElementoNull )
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idElemento);
               iIndex++;
               }
            // -- el cerrojo optimista vuelve a 1 al llegar a 99
            if ( optimistLock < 99 )
               {
               // Examples: 5 becomes 6 and 98 becomes 99, while 99 falls to the else branch and
               // becomes 1; an unset lock of 0 also becomes 1.
               lNextOptimistLock = optimistLock + 1;
               }
            else
               {
               lNextOptimistLock = 1;
               }
            // After the SET columns come the new lock, then the key, then the old lock; with only
            // COD_USUARIO_ACT and the stamped FEC_HOR_ACT modified, these are parameters 3, 4 and
            // 5.
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex = iIndex + 1;
            psUpdate.setLong(iIndex,idCenbdtPlanoUbicacion);
            iIndex = iIndex + 1;
            psUpdate.setLong(iIndex,optimistLock);
            // Zero rows means no row has this key with this lock, for example because it was
            // deleted or updated elsewhere; the exception leaves the lock and flags unchanged.
            if ( psUpdate.executeUpdate() == 0 )
               {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO_UBICACION");
               }
            }
         finally
            {
            if ( psUpdate != null )
               {
               psUpdate.close();
               }
            }

         // -- actualizamos el cerrojo optimista
         setOptimistLock(lNextOptimistLock);
         // setOptimistLock marks the lock modified, and this reset clears that together with the
         // other flags.
         resetModifiedFlags();
         }

      return true;
      }

   /**
    * Deletes by key and current lock without consulting the Null flags; an object that was never
    * loaded or given a key binds 0 as its key.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
      {
      // -- Construimos el objeto de envia a base de datos la sentencia SQL
   	PreparedStatement ps = null;

      // -- identifica que parametro estamos asociando a la sentencia
      // -- iniciamos el indice por el numero 1
      int iIndex = 1;

      try
      	{
      	// -- sustituimos los parametros en la sentencia SQL
      	ps = _connection.prepareStatement(SQL_DELETE);
      	ps.setLong(iIndex,idCenbdtPlanoUbicacion);
      	iIndex++;
      	ps.setLong(iIndex,optimistLock);
      	// No matching row means the row is gone or its lock has moved on since this object last
      	// saw it.
      	if ( ps.executeUpdate() == 0 )
      	   {
      		throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO_UBICACION");
      	   }
      	}
      finally
   		{
   		if ( ps != null )
   		   {
   		   ps.close();
   		   }
   		}
   		
   	// -- marcamos todos los campos como modificados
   	setModifiedFlags();

      // With every Modified flag now set, calling insert on this object would write all columns
      // again, with OPTIMIST_LOCK restarting at 1.
      return true;
      }

   /**
    * Returns a fully loaded object with clear modified flags, or null when no row has the key.
    */
   public static CenbdtPlanoUbicacion read(Connection _connection, long _idCenbdtPlanoUbicacion) throws SQLException
      {
   	// -- construimos el objeto que devolvera el metodo read
      CenbdtPlanoUbicacion refCenbdtPlanoUbicacion = new CenbdtPlanoUbicacion();

      PreparedStatement ps = null;

      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idCenbdtPlanoUbicacion);
      iIndex++;

      ResultSet rs = ps.executeQuery();

      if ( rs.next() )
         {
         refCenbdtPlanoUbicacion.loadResultSet(rs);
         }
      else
         {
         refCenbdtPlanoUbicacion = null;
         }
         
      // Closing the statement also closes the ResultSet it produced, as JDBC requires.
      ps.close();

      return refCenbdtPlanoUbicacion;
      }
      
   /**
    * Reads the row the cursor is currently on, by column name, without moving the cursor; callers
    * must position it first.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
      {
      idCenbdtPlanoUbicacion = _rs.getLong("ID_CENBDT_PLANO_UBICACION");
      idCenbdtPlanoUbicacionNull = _rs.wasNull();
      // When the date is present, getDate runs twice and wasNull below reflects the second call;
      // the value is copied into a new Date holding the same milliseconds.
      if(_rs.getDate("FEC_HOR_CREACION") != null)
              fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
          else
              fecHorCreacion = null;
      fecHorCreacionNull = _rs.wasNull();
      if(_rs.getDate("FEC_HOR_ACT") != null)
              fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
          else
              fecHorAct = null;
      fecHorActNull = _rs.wasNull();
      codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      idPlano = _rs.getLong("ID_PLANO");
      idPlanoNull = _rs.wasNull();
      idElemento = _rs.getLong("ID_ELEMENTO");
      idElementoNull = _rs.wasNull();
      
      // Clearing the flags makes the freshly loaded object count as unchanged, so update then
      // writes only later edits.
      resetModifiedFlags();
      }

   /**
    * _where and _sort are inserted into the SQL text as given, so each must be a valid SQL
    * fragment; a null or blank value is skipped. Every matching row is loaded into the returned
    * Vector at once.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
      {
      String query = "SELECT * FROM CENBDT_PLANO_UBICACION ";
      if ( _where != null && _where.trim().length() > 0)
         {
         query = query + "WHERE " + _where + " ";
         }

      if ( _sort != null && _sort.trim().length() > 0)
         {
         query = query + " ORDER BY " + _sort + " ";
         }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenbdtPlanoUbicaciones = new Vector();
      while(ls_rs.next())
         {
         CenbdtPlanoUbicacion myCenbdtPlanoUbicacion = new CenbdtPlanoUbicacion();
         myCenbdtPlanoUbicacion.loadResultSet(ls_rs);
         myCenbdtPlanoUbicaciones.addElement(myCenbdtPlanoUbicacion);
         }
         
      ls_rs.close(); // -- cerramos el cursor y liberamos el objeto ResultSet.
      myStatement.close(); // -- cerramos el objeto Statement.

      return myCenbdtPlanoUbicaciones;
      }

	 /**
	  * Unlike search, this leaves the Statement and ResultSet open and loads rows one at a time;
	  * the caller must call close on the returned iterator to release them.
	  */
	 public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
   	 {
   	 String query = "SELECT * FROM CENBDT_PLANO_UBICACION ";
   	 if ( _where != null && _where.trim().length() > 0)
   	    {
   	    query = query + "WHERE " + _where + " ";
   	    }

   	 if ( _sort != null && _sort.trim().length() > 0)
   	    {
   	    query = query + " ORDER BY " + _sort + " ";
   	    }

   	 Statement myStatement = _connection.createStatement();
   	 ResultSet ls_rs = myStatement.executeQuery(query);

   	 // -- devolvemos la instancia de la clase iteradora.
   	 ISQLIterator itCenbdtPlanoUbicaciones = new CenbdtPlanoUbicacion.SQLIterator(ls_rs);
   	 return itCenbdtPlanoUbicaciones;
   	 }
      
   /**
    * COUNT always yields exactly one row, even when nothing matches, so next() is called without
    * checking its result.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
      {
      // -- inicializamos la sentencia SQL.
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANO_UBICACION ";
      
      // -- comprobamos que se aoeden criterios de seleccion. En caso afirmativo se anaden a la sentencia SQL.
      if ( _where != null && _where.trim().length() > 0)
         {
         query = query + "WHERE " + _where + " ";
         }
         
      // -- obtenemos un Statement, ejecutamos la sentencia y obtenemos el cursor de resultados.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
         
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
         
      ls_rs.close(); // -- cerramos el cursor y liberamos el objeto ResultSet.
      myStatement.close(); // -- cerramos el objeto Statement.
         
      return ll_recordCount;
      }

   /**
    * SUM over no rows, or over only NULL values, yields SQL NULL, which getDouble returns as 0.0;
    * _columnName and _where go into the SQL text unchanged.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
      // -- inicializamos la sentencia SQL.
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_PLANO_UBICACION ";
      
      // -- comprobamos que se aoeden criterios de seleccion. En caso afirmativo se anaden a la sentencia SQL.
      if ( _where != null && _where.trim().length() > 0)
         {
         query = query + "WHERE " + _where + " ";
         }
         
      // -- obtenemos un Statement, ejecutamos la sentencia y obtenemos el cursor de resultados.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
         
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
         
      ls_rs.close(); // -- cerramos el cursor y liberamos el objeto ResultSet.
      myStatement.close(); // -- cerramos el objeto Statement.
      
      return ld_sumatory;
      }
   
   /**
    * Applies the named aggregate to the column and returns null if the result set has no row or
    * the value is SQL NULL, as MAX or MIN give when no rows match.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
      {
      // -- inicializamos la sentencia SQL.
      String query = "SELECT "+ _function +"("+_columnName+") AS CALCULATION FROM CENBDT_PLANO_UBICACION ";
      
      // -- comprobamos que se aoeden criterios de seleccion. En caso afirmativo se anaden a la sentencia SQL.
      if ( _where != null && _where.trim().length() > 0)
         {
         query = query + "WHERE " + _where + " ";
         }
         
      // -- obtenemos un Statement, ejecutamos la sentencia y obtenemos el cursor de resultados.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
         
      Object obj_result = null; 
      if ( ls_rs.next() )
         {
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric results arrive as BigDecimal and are returned as Double, for example 42 becomes
         // 42.0; timestamps become java.sql.Date with the same milliseconds; other types pass
         // through unchanged.
         if ( obj_result instanceof BigDecimal )
            {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
         else if ( obj_result instanceof Timestamp )
            {
            obj_result = new Date(((Timestamp)obj_result).getTime());
            }
         }
         
      ls_rs.close(); // -- cerramos el cursor y liberamos el objeto ResultSet.
      myStatement.close(); // -- cerramos el objeto Statement.
      
      return obj_result;
      }
      
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
      }
      
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
      {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
      }

   /**
    * Sets the key from the next value of CENBDT_SEQ_PLANO_UBICACION, which also marks it modified
    * for the next insert; if the query returns no row, the key stays as it was.
    */
   public void newId(Connection _connection) throws SQLException
      {
      ResultSet rs = null;
      Statement st = null;

      try
          {
          st = _connection.createStatement();
          rs = st.executeQuery("SELECT CENBDT_SEQ_PLANO_UBICACION.NEXTVAL FROM DUAL");
          if( rs.next() )
             {
             setIdCenbdtPlanoUbicacion(rs.getLong(1));
             }
          // The ResultSet is closed only on the normal path; the finally block closes the
          // statement in every case.
          rs.close();
          }
        finally
            {
            if( st!=null )
               {
               st.close();
               }
            }
      }
      
    /**
     * Borrows a connection from the shared Pool and always hands it back in finally, even when the
     * sequence query throws.
     */
    public void newId() throws SQLException
      {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try
         {
         conn = refPool.getConnection();
         newId(conn);
         }
      finally
         {
         if ( conn != null ) 
            {
            refPool.freeConnection(conn);
            }
         }
      }

   /**
    * Iterates over an open ResultSet with a one-row lookahead, so hasNext needs no database call.
    */
   protected static class SQLIterator implements ISQLIterator
      {
      ResultSet rs;
      /**
       * True while the cursor sits on a row that next has not yet returned.
       */
      boolean ne;
      
      public SQLIterator( ResultSet _rs ) throws SQLException
         {
         rs = _rs;
         // Moving to the first row here makes an empty result report hasNext false straight away.
         ne = rs.next();
         }

      public boolean hasNext( ) throws SQLException
         {
         return ne;
         }

      /**
       * Loads the current row, then advances the cursor. With two rows, the constructor sets ne
       * true, the first call returns row 1 and leaves ne true, the second returns row 2 and sets
       * ne false, and a third throws NoSuchElementException.
       */
      public Object next( ) throws SQLException
         {
         Object ret;
         if( hasNext( ) )
            {
            CenbdtPlanoUbicacion myCenbdtPlanoUbicacion = new CenbdtPlanoUbicacion();
            myCenbdtPlanoUbicacion.loadResultSet(rs);
            ne = rs.next();
            ret = (Object)myCenbdtPlanoUbicacion;
            }
         else
            {
           throw new NoSuchElementException();
            }
         return ret;
         }
         
      public void close( ) throws SQLException
         {
         // Closes the Statement that searchIterator created, which is otherwise left open, and
         // then the ResultSet.
         rs.getStatement().close();
         rs.close();
         }
      }
}
