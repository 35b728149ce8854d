/*
 * Maps one row of table CENMAN_EM_PLANT_GEN_MEDIDA, keyed by ID_PLANTILLA, to an object that keeps
 * three things for each column: a value, a null flag and a modified flag. Setters mark a column
 * modified, and insert and update write only the modified columns before clearing the flags;
 * loadResultSet also clears them, so a freshly read object counts as unchanged. OPTIMIST_LOCK acts
 * as a row version: insert writes 1, update moves it forward and matches on the old value, and
 * delete matches on it too. The static queries build SQL by pasting in caller-supplied WHERE,
 * ORDER BY and column text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each column has a value field, a Null flag and a Modified flag. Every setter and setNull method
 * sets the Modified flag, and the SQL builders read those flags, so the order of binds must match
 * the order in which columns were appended.
 */
public class CenmanEmPlantGenMedida {
    /**
     * Lists all ten columns in the same order that insertAll binds them, with OPTIMIST_LOCK last
     * as the tenth parameter.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_PLANT_GEN_MEDIDA(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_MEDIDA,OPERADOR,VAL_MEDIDA,FEC_PROX_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both key and lock means a row whose lock has moved on since it was read is not
     * deleted, and delete then reports zero rows.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_PLANT_GEN_MEDIDA WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";
    /**
     * Looks up a single row by its key, with the key bound as the only parameter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_PLANT_GEN_MEDIDA WHERE ID_PLANTILLA=?";
    /**
     * Primary key. Update, delete and read all use it in their WHERE clause.
     */
    private long idPlantilla;
    /**
     * Null flags start true and Modified flags start false, so a new object reports every column
     * as null until it is set or loaded.
     */
    private boolean idPlantillaNull = true;
    private boolean idPlantillaModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Row version counter. insert and update set it themselves, and update and delete bind its
     * current value in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;
    private String operador;
    private boolean operadorNull = true;
    private boolean operadorModified = false;
    /**
     * Bound and read as a SQL DOUBLE. While the Null flag is set it holds 0.0.
     */
    private double valMedida;
    private boolean valMedidaNull = true;
    private boolean valMedidaModified = false;
    private Date fecProxGen;
    private boolean fecProxGenNull = true;
    private boolean fecProxGenModified = false;
    public long getIdPlantilla() {
        return idPlantilla;
    }
    /**
     * Marks the key as modified and non-null, so the next insert or update writes it.
     */
    public void setIdPlantilla( long _idPlantilla ) {
       idPlantilla =  _idPlantilla ;
       idPlantillaModified = true;
       idPlantillaNull = false;
    }
    /**
     * Stores 0 but raises the Null flag. The getter still returns 0, so callers must check
     * isNullIdPlantilla to tell a null key from a real 0.
     */
    public void setNullIdPlantilla() {
       idPlantilla = 0 ;
       idPlantillaModified = true;
       idPlantillaNull = true;
    }
    /**
     * Passes the column name to sumByCriteria. The _where text is inserted into the SQL unchanged.
     */
    public static double sumIdPlantilla( Connection _connection, String _where  ) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_PLANTILLA" );
    }
    public boolean isNullIdPlantilla() { 
       return idPlantillaNull;
    }
    public Date getCreateDate() {
        return createDate;
    }
    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
     * Null flag follows the stored result, not the argument.
     */
    public void setCreateDate( Date _createDate ) {
       createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
       createDateModified = true;
       createDateNull = createDate == null;
    }
    /**
     * Stores the date unchanged. insert and update bind dates as Timestamp built from getTime(),
     * so whatever time part is kept here reaches the database.
     */
    public void setCreateDateExtended( Date _createDate ) {
       createDate =  _createDate ;
       createDateModified = true;
       createDateNull = createDate == null;
    }
    public void setNullCreateDate() {
       createDate = null ;
       createDateModified = true;
       createDateNull = true;
    }
    public boolean isNullCreateDate() { 
       return createDateNull;
    }
    public Date getUpdateDate() {
        return updateDate;
    }
    /**
     * Same conversion as setCreateDate. The Null flag is taken from the converted value.
     */
    public void setUpdateDate( Date _updateDate ) {
       updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
       updateDateModified = true;
       updateDateNull = updateDate == null;
    }
    public void setUpdateDateExtended( Date _updateDate ) {
       updateDate =  _updateDate ;
       updateDateModified = true;
       updateDateNull = updateDate == null;
    }
    public void setNullUpdateDate() {
       updateDate = null ;
       updateDateModified = true;
       updateDateNull = true;
    }
    public boolean isNullUpdateDate() { 
       return updateDateNull;
    }
    /**
     * Returns an empty string both for a real null and for the literal text "null".
     * isNullUpdateUser reports only a real null.
     */
    public String getUpdateUser() {
        if ( updateUser == null ) {
            return "";
        } else if ( updateUser.equals( "null" ) ) {
            return "";
        } else {
            return updateUser;
        }
    }
    /**
     * A null argument raises the Null flag, so insert and update bind SQL NULL for this column.
     */
    public void setUpdateUser( String _updateUser ) {
       updateUser =  _updateUser ;
       updateUserModified = true;
       updateUserNull = updateUser == null;
    }
    public void setNullUpdateUser() {
       updateUser = null ;
       updateUserModified = true;
       updateUserNull = true;
    }
    public boolean isNullUpdateUser() { 
       return updateUserNull;
    }
    /**
     * Same mapping as getUpdateUser: null and the text "null" both come back as an empty string.
     */
    public String getUpdateProgram() {
        if ( updateProgram == null ) {
            return "";
        } else if ( updateProgram.equals( "null" ) ) {
            return "";
        } else {
            return updateProgram;
        }
    }
    public void setUpdateProgram( String _updateProgram ) {
       updateProgram =  _updateProgram ;
       updateProgramModified = true;
       updateProgramNull = updateProgram == null;
    }
    public void setNullUpdateProgram() {
       updateProgram = null ;
       updateProgramModified = true;
       updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() { 
       return updateProgramNull;
    }
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * insert, insertAll and update also call this, so the field always shows the lock value last
     * written to the database.
     */
    public void setOptimistLock( long _optimistLock ) {
       optimistLock =  _optimistLock ;
       optimistLockModified = true;
       optimistLockNull = false;
    }
    public void setNullOptimistLock() {
       optimistLock = 0 ;
       optimistLockModified = true;
       optimistLockNull = true;
    }
    /**
     * Sums the lock column through sumByCriteria. The WHERE text is used exactly as given.
     */
    public static double sumOptimistLock( Connection _connection, String _where  ) throws SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    public boolean isNullOptimistLock() { 
       return optimistLockNull;
    }
    public long getCodMedida() {
        return codMedida;
    }
    /**
     * Marks the code as modified and non-null. It is bound as a long with SQL type NUMERIC.
     */
    public void setCodMedida( long _codMedida ) {
       codMedida =  _codMedida ;
       codMedidaModified = true;
       codMedidaNull = false;
    }
    public void setNullCodMedida() {
       codMedida = 0 ;
       codMedidaModified = true;
       codMedidaNull = true;
    }
    /**
     * Sums COD_MEDIDA through sumByCriteria. When no row matches, the result is 0.0.
     */
    public static double sumCodMedida( Connection _connection, String _where  ) throws SQLException {
        return sumByCriteria( _connection, _where, "COD_MEDIDA" );
    }
    public boolean isNullCodMedida() { 
       return codMedidaNull;
    }
    /**
     * Like the other String getters, this turns null and the text "null" into an empty string.
     */
    public String getOperador() {
        if ( operador == null ) {
            return "";
        } else if ( operador.equals( "null" ) ) {
            return "";
        } else {
            return operador;
        }
    }
    /**
     * A null argument raises operadorNull, so the column is written as SQL NULL.
     */
    public void setOperador( String _operador ) {
       operador =  _operador ;
       operadorModified = true;
       operadorNull = operador == null;
    }
    public void setNullOperador() {
       operador = null ;
       operadorModified = true;
       operadorNull = true;
    }
    public boolean isNullOperador() { 
       return operadorNull;
    }
    public double getValMedida() {
        return valMedida;
    }
    /**
     * Clears the Null flag. Any double, including 0.0, is then written as a value.
     */
    public void setValMedida( double _valMedida ) {
       valMedida =  _valMedida ;
       valMedidaModified = true;
       valMedidaNull = false;
    }
    /**
     * Resets the value to 0.0 and raises the Null flag, so the column is written as SQL NULL.
     */
    public void setNullValMedida() {
       valMedida = 0.0 ;
       valMedidaModified = true;
       valMedidaNull = true;
    }
    public static double sumValMedida( Connection _connection, String _where  ) throws SQLException {
        return sumByCriteria( _connection, _where, "VAL_MEDIDA" );
    }
    public boolean isNullValMedida() { 
       return valMedidaNull;
    }
    public Date getFecProxGen() {
        return fecProxGen;
    }
    /**
     * Goes through the same date conversion as the other non-Extended date setters.
     */
    public void setFecProxGen( Date _fecProxGen ) {
       fecProxGen = SQLLanguageHelper.simpleDateWithoutTime( _fecProxGen );
       fecProxGenModified = true;
       fecProxGenNull = fecProxGen == null;
    }
    /**
     * Keeps the full date value, which is bound as a Timestamp on insert or update.
     */
    public void setFecProxGenExtended( Date _fecProxGen ) {
       fecProxGen =  _fecProxGen ;
       fecProxGenModified = true;
       fecProxGenNull = fecProxGen == null;
    }
    public void setNullFecProxGen() {
       fecProxGen = null ;
       fecProxGenModified = true;
       fecProxGenNull = true;
    }
    public boolean isNullFecProxGen() { 
       return fecProxGenNull;
    }
    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were, and a later insert of the copy writes all columns. String
     * values pass through the getters, so a stored text "null" arrives in the copy as an empty
     * string.
     */
    public CenmanEmPlantGenMedida copy() {
       CenmanEmPlantGenMedida newObj = new CenmanEmPlantGenMedida();
       if( idPlantillaNull ) newObj.setNullIdPlantilla(); else newObj.setIdPlantilla( getIdPlantilla() );
       if( createDateNull ) newObj.setNullCreateDate(); else newObj.setCreateDate( getCreateDate() );
       if( updateDateNull ) newObj.setNullUpdateDate(); else newObj.setUpdateDate( getUpdateDate() );
       if( updateUserNull ) newObj.setNullUpdateUser(); else newObj.setUpdateUser( getUpdateUser() );
       if( updateProgramNull ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram( getUpdateProgram() );
       if( optimistLockNull ) newObj.setNullOptimistLock(); else newObj.setOptimistLock( getOptimistLock() );
       if( codMedidaNull ) newObj.setNullCodMedida(); else newObj.setCodMedida( getCodMedida() );
       if( operadorNull ) newObj.setNullOperador(); else newObj.setOperador( getOperador() );
       if( valMedidaNull ) newObj.setNullValMedida(); else newObj.setValMedida( getValMedida() );
       if( fecProxGenNull ) newObj.setNullFecProxGen(); else newObj.setFecProxGen( getFecProxGen() );
       return newObj;
    }
    /**
     * Called after a successful write or a load, so the next update sends only changes made after
     * that point.
     */
    protected void resetModifiedFlags() {
       idPlantillaModified = false;
       createDateModified = false;
       updateDateModified = false;
       updateUserModified = false;
       updateProgramModified = false;
       optimistLockModified = false;
       codMedidaModified = false;
       operadorModified = false;
       valMedidaModified = false;
       fecProxGenModified = false;
    }
    /**
     * Called after delete, so calling insert on the same object afterwards writes every column.
     */
    protected void setModifiedFlags() {
       idPlantillaModified = true;
       createDateModified = true;
       updateDateModified = true;
       updateUserModified = true;
       updateProgramModified = true;
       optimistLockModified = true;
       codMedidaModified = true;
       operadorModified = true;
       valMedidaModified = true;
       fecProxGenModified = true;
    }
    /**
     * Builds a column list and a placeholder list from the modified columns, then binds values in
     * the same order. OPTIMIST_LOCK is always added last and bound to 1. Example: if only
     * ID_PLANTILLA and VAL_MEDIDA were set, the SQL is INSERT INTO CENMAN_EM_PLANT_GEN_MEDIDA(
     * "ID_PLANTILLA","VAL_MEDIDA","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert( Connection _connection ) throws SQLException {
       StringBuffer strColumns = new StringBuffer( 142 );
       StringBuffer strValues = new StringBuffer( 30 );
       // Starts as a space and becomes a comma after the first entry, so the list never begins
       // with a comma.
       char cFirstTime = ' ';
       if( idPlantillaModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "ID_PLANTILLA" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( createDateModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "CREATE_DATE" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( updateDateModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "UPDATE_DATE" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( updateUserModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "UPDATE_USER" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( updateProgramModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "UPDATE_PROGRAM" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( codMedidaModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "COD_MEDIDA" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( operadorModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "OPERADOR" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( valMedidaModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "VAL_MEDIDA" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       if( fecProxGenModified ) {
          strColumns.append( cFirstTime );
          strColumns.append( '"' );
          strColumns.append( "FEC_PROX_GEN" );
          strColumns.append( '"' );
          strValues.append( cFirstTime );
          strValues.append( '?' );
          cFirstTime =',';
       }
       // Added whether or not optimistLockModified is set. If no other column was modified, the
       // statement inserts only the lock column.
       strColumns.append( cFirstTime );
       strColumns.append( '"' );
       strColumns.append( "OPTIMIST_LOCK" );
       strColumns.append( '"' );
       strValues.append( cFirstTime );
       strValues.append( '?' );
       cFirstTime =',';
       // The 50 reserves room for the fixed INSERT text around the two lists.
       StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length() );
       strSentence.append( "INSERT INTO CENMAN_EM_PLANT_GEN_MEDIDA(" );
       strSentence.append( strColumns );
       strSentence.append( ") VALUES (" );
       strSentence.append( strValues );
       strSentence.append( ")" );
       PreparedStatement ps = null;
       // Placeholders are numbered from 1. Each modified column uses one index in the order it was
       // appended above, and the lock takes the last index.
       int iIndex = 1;
       try {
          ps = _connection.prepareStatement( strSentence.toString() );
          // This block must test the same flags in the same order as the append block. Otherwise
          // values would land in the wrong columns.
          if( idPlantillaModified ) {
             if( idPlantillaNull ) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong( iIndex, idPlantilla );
             iIndex = iIndex + 1;
          }
          if( createDateModified ) {
             if( createDateNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
             iIndex = iIndex + 1;
          }
          if( updateDateModified ) {
             if( updateDateNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
             iIndex = iIndex + 1;
          }
          if( updateUserModified ) {
             if( updateUserNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, updateUser );
             iIndex = iIndex + 1;
          }
          if( updateProgramModified ) {
             if( updateProgramNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, updateProgram );
             iIndex = iIndex + 1;
          }
          if( codMedidaModified ) {
             if( codMedidaNull ) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong( iIndex, codMedida );
             iIndex = iIndex + 1;
          }
          if( operadorModified ) {
             if( operadorNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, operador );
             iIndex = iIndex + 1;
          }
          if( valMedidaModified ) {
             if( valMedidaNull ) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble( iIndex, valMedida );
             iIndex = iIndex + 1;
          }
          if( fecProxGenModified ) {
             if( fecProxGenNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( fecProxGen.getTime() ) );
             iIndex = iIndex + 1;
          }
          // Binds the lock as 1 and sets the field before executeUpdate runs. If the execute
          // throws, the field is already 1 but the Modified flags are left as they were.
          ps.setLong( iIndex, 1 );
          setOptimistLock( 1 );
          ps.executeUpdate();
       } finally {
          if ( ps != null )
             ps.close();
       }
       // Flags are cleared only after a successful execute. An exception skips this step, so a
       // retry sends the same columns.
       resetModifiedFlags();
       return true;
    }
    /**
     * Writes all ten columns with the fixed SQL, whatever the Modified flags say. Columns whose
     * Null flag is set are bound as SQL NULL, and the lock is forced to 1.
     */
    public boolean insertAll( Connection _connection ) throws SQLException {
       PreparedStatement ps = null;
       int iIndex = 1;
       try {
          ps = _connection.prepareStatement( SQL_INSERT_ALL );
          if( idPlantillaNull ) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong( iIndex, idPlantilla );
          iIndex = iIndex + 1;
          if( createDateNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
          iIndex = iIndex + 1;
          if( updateDateNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
          iIndex = iIndex + 1;
          if( updateUserNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, updateUser );
          iIndex = iIndex + 1;
          if( updateProgramNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, updateProgram );
          iIndex = iIndex + 1;
          if( codMedidaNull ) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong( iIndex, codMedida );
          iIndex = iIndex + 1;
          if( operadorNull ) ps.setNull(iIndex,Types.VARCHAR); else ps.setString( iIndex, operador );
          iIndex = iIndex + 1;
          if( valMedidaNull ) ps.setNull(iIndex,Types.DOUBLE); else ps.setDouble( iIndex, valMedida );
          iIndex = iIndex + 1;
          if( fecProxGenNull ) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp( iIndex, new Timestamp( fecProxGen.getTime() ) );
          iIndex = iIndex + 1;
          ps.setLong( iIndex, 1 );
          setOptimistLock( 1 );
          ps.executeUpdate();
       } finally {
          if ( ps != null )
             ps.close();
       }
       resetModifiedFlags();
       return true;
    }
    /**
     * Builds a SET list from the modified columns plus the next lock value, and limits the update
     * to the row whose key and current lock match this object. If no row matches, it throws
     * GcgcCorruptedRegisterException before the local lock changes.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException  {
       StringBuffer strSet = new StringBuffer( 162 );
       char cFirstTime = ' ';
       // If no column was modified, no statement runs, the lock stays as it is, and the method
       // still returns true.
       boolean hasColumnToUpdate = false;
       long lNextOptimistLock = 1;
       if( idPlantillaModified ) {
          strSet.append( cFirstTime );
          strSet.append( "ID_PLANTILLA" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( createDateModified ) {
          strSet.append( cFirstTime );
          strSet.append( "CREATE_DATE" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( updateDateModified ) {
          strSet.append( cFirstTime );
          strSet.append( "UPDATE_DATE" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( updateUserModified ) {
          strSet.append( cFirstTime );
          strSet.append( "UPDATE_USER" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( updateProgramModified ) {
          strSet.append( cFirstTime );
          strSet.append( "UPDATE_PROGRAM" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( codMedidaModified ) {
          strSet.append( cFirstTime );
          strSet.append( "COD_MEDIDA" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( operadorModified ) {
          strSet.append( cFirstTime );
          strSet.append( "OPERADOR" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( valMedidaModified ) {
          strSet.append( cFirstTime );
          strSet.append( "VAL_MEDIDA" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if( fecProxGenModified ) {
          strSet.append( cFirstTime );
          strSet.append( "FEC_PROX_GEN" );
          strSet.append( "=?" );
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       // Always added, so every real update also moves the lock forward. Only the flag check below
       // decides whether the statement runs at all.
       strSet.append( cFirstTime );
       strSet.append( "OPTIMIST_LOCK" );
       strSet.append( "=?" );
       if( hasColumnToUpdate ) {
          // The 79 reserves room for the fixed UPDATE prefix and the WHERE suffix.
          StringBuffer strSentence = new StringBuffer( 79 + strSet.length() );
          strSentence.append( "UPDATE CENMAN_EM_PLANT_GEN_MEDIDA SET " );
          strSentence.append( strSet );
          strSentence.append( " WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?" );
          PreparedStatement psUpdate = null;
          int iIndex = 1;
          try {
             // The SET binds come first and follow the append order. The new lock, the key and the
             // old lock take the last three indexes.
             psUpdate = _connection.prepareStatement( strSentence.toString() );
             if( idPlantillaModified ) {
                if( idPlantillaNull ) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong( iIndex, idPlantilla );
                iIndex = iIndex + 1;
             }
             if( createDateModified ) {
                if( createDateNull ) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
                iIndex = iIndex + 1;
             }
             if( updateDateModified ) {
                if( updateDateNull ) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
                iIndex = iIndex + 1;
             }
             if( updateUserModified ) {
                if( updateUserNull ) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString( iIndex, updateUser );
                iIndex = iIndex + 1;
             }
             if( updateProgramModified ) {
                if( updateProgramNull ) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString( iIndex, updateProgram );
                iIndex = iIndex + 1;
             }
             if( codMedidaModified ) {
                if( codMedidaNull ) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong( iIndex, codMedida );
                iIndex = iIndex + 1;
             }
             if( operadorModified ) {
                if( operadorNull ) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString( iIndex, operador );
                iIndex = iIndex + 1;
             }
             if( valMedidaModified ) {
                if( valMedidaNull ) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble( iIndex, valMedida );
                iIndex = iIndex + 1;
             }
             if( fecProxGenModified ) {
                if( fecProxGenNull ) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp( iIndex, new Timestamp( fecProxGen.getTime() ) );
                iIndex = iIndex + 1;
             }
             // The optimistic lock counter cycles through 1..99
             if( optimistLock < 99 ) {
                lNextOptimistLock = optimistLock + 1;
             } else {
                lNextOptimistLock = 1;
             }
             // Example: a stored lock of 98 becomes 99, a lock of 99 wraps to 1, and a null lock
             // held as 0 becomes 1.
             psUpdate.setLong( iIndex, lNextOptimistLock );
             iIndex = iIndex + 1;
             // The WHERE key is the current idPlantilla field. When ID_PLANTILLA is among the
             // modified columns, this is the same value bound in SET.
             psUpdate.setLong( iIndex, idPlantilla );
             iIndex = iIndex + 1;
             psUpdate.setLong( iIndex, optimistLock );
             // Zero rows means no row has this key with this lock value, either because the row is
             // gone or because another writer moved its lock forward since it was read.
             if( psUpdate.executeUpdate() == 0 ) {
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_GEN_MEDIDA" );
             }
          } finally {
             if ( psUpdate != null )
                psUpdate.close();
          }
          // The local lock is advanced only after the row was updated, so the object stays in step
          // with the database for the next update or delete.
          setOptimistLock( lNextOptimistLock );
          resetModifiedFlags();
       }
       return true;
    }
    /**
     * Deletes only when both the key and the lock match. Zero rows throw
     * GcgcCorruptedRegisterException. On success all columns are marked modified, while the field
     * values and the lock are left unchanged.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException  {
       PreparedStatement ps = null;
       int iIndex = 1;
       try {
          ps = _connection.prepareStatement( SQL_DELETE );
          ps.setLong( iIndex, idPlantilla );
          iIndex = iIndex + 1;
          ps.setLong( iIndex, optimistLock );
          if( ps.executeUpdate() == 0 ) {
             throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_GEN_MEDIDA" );
          }
       } finally {
          if ( ps != null )
             ps.close();
       }
       setModifiedFlags();
       return true;
    }
    /**
     * Returns a loaded object when a row has the key, and null when none does. The key is the only
     * bind, and the statement is closed after the row is read.
     */
    public static CenmanEmPlantGenMedida read( Connection _connection, long _idPlantilla ) throws SQLException {
       CenmanEmPlantGenMedida refCenmanEmPlantGenMedida =  new CenmanEmPlantGenMedida();
       PreparedStatement ps = null;
       int iIndex = 1;
       ps = _connection.prepareStatement( SQL_READ );
       ps.setLong( iIndex, _idPlantilla );
       iIndex = iIndex + 1;
       ResultSet rs = ps.executeQuery();
       if (rs.next()) {
          refCenmanEmPlantGenMedida.loadResultSet( rs );
       } else {
          refCenmanEmPlantGenMedida =  null;
       }
       ps.close();
       return refCenmanEmPlantGenMedida;
    }
    /**
     * Reads the current row by column name, so the caller must already have moved the cursor with
     * next(). Calling wasNull right after each getter sets the matching Null flag. Each date
     * column is read twice, and wasNull reflects the second read. Dates are rebuilt from
     * getTime(). Modified flags are cleared at the end, so a loaded object counts as unchanged.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException {
       idPlantilla = _rs.getLong( "ID_PLANTILLA" );
       idPlantillaNull = _rs.wasNull( );
       if(  _rs.getDate( "CREATE_DATE" ) != null )
          createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
       else
          createDate =  null;
       createDateNull = _rs.wasNull( );
       if(  _rs.getDate( "UPDATE_DATE" ) != null )
          updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
       else
          updateDate =  null;
       updateDateNull = _rs.wasNull( );
       updateUser = _rs.getString( "UPDATE_USER" );
       updateUserNull = _rs.wasNull( );
       updateProgram = _rs.getString( "UPDATE_PROGRAM" );
       updateProgramNull = _rs.wasNull( );
       optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
       optimistLockNull = _rs.wasNull( );
       codMedida = _rs.getLong( "COD_MEDIDA" );
       codMedidaNull = _rs.wasNull( );
       operador = _rs.getString( "OPERADOR" );
       operadorNull = _rs.wasNull( );
       valMedida = _rs.getDouble( "VAL_MEDIDA" );
       valMedidaNull = _rs.wasNull( );
       if(  _rs.getDate( "FEC_PROX_GEN" ) != null )
          fecProxGen = new Date( _rs.getDate( "FEC_PROX_GEN" ).getTime() );
       else
          fecProxGen =  null;
       fecProxGenNull = _rs.wasNull( );
       resetModifiedFlags();
    }
    /**
     * Adds WHERE and ORDER BY only when the text is non-blank, and uses that text as raw SQL.
     * Example: where "COD_MEDIDA=3" and sort "FEC_PROX_GEN" give SELECT * FROM
     * CENMAN_EM_PLANT_GEN_MEDIDA WHERE COD_MEDIDA=3  ORDER BY FEC_PROX_GEN. Every matching row is
     * loaded into the returned Vector.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
       String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_MEDIDA ";
       if ( _where != null && _where.trim().length() > 0 ) { 
          query = query + "WHERE " + _where + " ";
       }
       if ( _sort != null && _sort.trim().length() > 0 ) { 
          query = query + " ORDER BY " + _sort + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       Vector myCenmanEmPlantGenMedidaes = new Vector();
       while( ls_rs.next() ) {
          CenmanEmPlantGenMedida myCenmanEmPlantGenMedida = new CenmanEmPlantGenMedida();
          myCenmanEmPlantGenMedida.loadResultSet( ls_rs );
          myCenmanEmPlantGenMedidaes.addElement( myCenmanEmPlantGenMedida );
       }
       ls_rs.close();
       myStatement.close();
       return myCenmanEmPlantGenMedidaes;
    }
    /**
     * Builds the same query as search but leaves the Statement and ResultSet open. The caller must
     * call close on the returned iterator, which closes both.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
       String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_MEDIDA ";
       if ( _where != null && _where.trim().length() > 0 ) { 
          query = query + "WHERE " + _where + " ";
       }
       if ( _sort != null && _sort.trim().length() > 0 ) { 
          query = query + " ORDER BY " + _sort + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       ISQLIterator itCenmanEmPlantGenMedidaes = new SQLIterator( ls_rs );
       return itCenmanEmPlantGenMedidaes;
    }
    /**
     * Counts the matching rows. COUNT(*) always returns one row, so reading the first row directly
     * is enough.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
       String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_GEN_MEDIDA ";
       if ( _where != null && _where.trim().length() > 0 ) { 
          query = query + "WHERE " + _where + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       ls_rs.next();
       long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
       ls_rs.close();
       myStatement.close();
       return ll_recordCount;
    }
    /**
     * Pastes the column name into SUM(...). When no row matches, SUM yields SQL NULL, which
     * getDouble reads as 0.0.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
       String query = "SELECT SUM(" +  _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_GEN_MEDIDA ";
       if ( _where != null && _where.trim().length() > 0 ) { 
          query = query + "WHERE " + _where + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       ls_rs.next();
       double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
       ls_rs.close();
       myStatement.close();
       return ld_sumatory;
    }
    /**
     * Pastes both the function name and the column into the query. A BigDecimal result becomes a
     * Double and a Timestamp becomes a java.sql.Date. Other types come back as the driver returns
     * them, and the result is null when no row comes back.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
       String query = "SELECT " +  _function + "(" +  _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_GEN_MEDIDA ";
       if ( _where != null && _where.trim().length() > 0 ) { 
          query = query + "WHERE " + _where + " ";
       }
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       Object obj_result = null;
       if( ls_rs.next() ) {
          obj_result = ls_rs.getObject( "CALCULATION" );
          if( obj_result instanceof BigDecimal )
             obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
          else if( obj_result instanceof java.sql.Timestamp)
             obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
       }
       ls_rs.close();
       myStatement.close();
       return obj_result;
    }
    /**
     * Returns the largest value of the named column among rows matching _where, using the
     * conversions of functionByCriteria.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
        return functionByCriteria(  _connection, _where,  _columnName, "MAX" );
    }
    /**
     * Returns the smallest value of the named column, converted the same way as maxByCriteria.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
        return functionByCriteria(  _connection, _where,  _columnName, "MIN" );
    }
    /**
     * Reads one row ahead: ne records whether the cursor is currently on an unread row.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        /**
         * Moves to the first row straight away so that hasNext can answer without touching the
         * cursor.
         */
        public SQLIterator( ResultSet _rs ) throws SQLException {
           rs = _rs;
           ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
           return ne;
        }
        /**
         * Loads the current row and then moves the cursor on, updating ne. Calling this after the
         * last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
           if (hasNext())  {
              CenmanEmPlantGenMedida myCenmanEmPlantGenMedida = new CenmanEmPlantGenMedida();
              myCenmanEmPlantGenMedida.loadResultSet( rs );
              ne = rs.next();
              return myCenmanEmPlantGenMedida;
           } else {
              throw new NoSuchElementException();
           }
        }
        /**
         * Closes the Statement that produced the ResultSet, which searchIterator left open, and
         * then the ResultSet itself.
         */
        public void close() throws SQLException {
           rs.getStatement().close();
           rs.close();
        }
    }
    /**
     * Asks the default generator for the next value of sequence CENMAN_SEQ_EM_PLANT_GEN_MEDID on
     * the given connection, passing this class's name. The value is stored through setIdPlantilla,
     * so the key is marked modified for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
       setIdPlantilla( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_GEN_MEDID",this.getClass().getName(), _connection) );
    }
    /**
     * Takes a connection from the Pool and returns it in finally, so the connection goes back to
     * the pool even when the sequence call throws.
     */
    public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try 
      {
         conn = refPool.getConnection();
         newId( conn );
      } 
      finally 
      {
         if ( conn != null )
           refPool.freeConnection( conn );
      }
    }
}
