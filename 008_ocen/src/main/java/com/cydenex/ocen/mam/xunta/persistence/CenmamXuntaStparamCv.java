/*
 * Maps rows of the CENMAM_XUNTA_STPARAM_CV table to a record object that holds, for each column, a
 * value, a null flag and a modified flag. read, search and SQLIterator fill records through
 * loadResultSet, which clears the modified flags. Setters then mark changes, and insert or update
 * write only the changed columns. OPTIMIST_LOCK acts as a row version: inserts write 1, and update
 * and delete act only on the row whose stored lock equals the instance's, with update advancing
 * it. newId sets the key from a sequence and marks it for the next insert. Static helpers count,
 * sum or aggregate columns using caller-supplied WHERE text.
 */
package com.cydenex.ocen.mam.xunta.persistence;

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

/**
 * Instances start with every column null and unmodified. The class has no explicit constructor, so
 * copy, read, search and the iterator all build records through the default one.
 */
public class CenmamXuntaStparamCv {
    
    /**
     * Placeholders follow the table's column order. insertAll binds its nine parameters in exactly
     * this order, so adding or reordering a column means changing both places.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAM_XUNTA_STPARAM_CV(ID_STPARAM_CV,ID_STPARAM,VALOR,CODIGO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock match. A row whose lock was advanced since this
     * instance read it is left in place, and delete then sees zero rows.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAM_XUNTA_STPARAM_CV WHERE ID_STPARAM_CV=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by primary key. loadResultSet reads the columns by name, so their order
     * in the table does not matter here.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAM_XUNTA_STPARAM_CV WHERE ID_STPARAM_CV=?";
    /**
     * Each column is held as three fields: the value, a Null flag saying the column is SQL NULL,
     * and a Modified flag saying insert or update should write it. For primitive columns the value
     * alone cannot show NULL, so the flag decides.
     */
    private long idStparamCv;
    /**
     * Starts true, so a new instance reports every column as null until a setter or loadResultSet
     * says otherwise.
     */
    private boolean idStparamCvNull = true;
    /**
     * Starts false. Setters set it, and resetModifiedFlags clears it after a successful write or
     * load.
     */
    private boolean idStparamCvModified = false;
    private long idStparam;
    private boolean idStparamNull = true;
    private boolean idStparamModified = false;
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdStparamCv() {
        return this.idStparamCv;
    }
    
    /**
     * Any call, even with 0, marks the column non-null and modified. Use setNullIdStparamCv to
     * store SQL NULL.
     */
    public void setIdStparamCv( long _idStparamCv ) {
        this.idStparamCv = _idStparamCv;
        this.idStparamCvModified = true;
        this.idStparamCvNull = false;
    }
    
    public void setNullIdStparamCv() {
        // The value is zeroed, so getIdStparamCv returns 0 for a null column. Callers tell 0 from
        // NULL with isNullIdStparamCv.
        this.idStparamCv = 0;
        this.idStparamCvModified = true;     
        this.idStparamCvNull = true;
    }
    
    /**
     * Sums the column over rows matching _where via sumByCriteria. It returns 0 when no row
     * matches, because SUM then yields NULL and getDouble reports NULL as 0.
     */
    public static double sumIdStparamCv( Connection _connection, String _where ) throws SQLException {
        return( sumByCriteria( _connection, _where, "ID_STPARAM_CV" ) );
    }

        
    public boolean isNullIdStparamCv() {

        return this.idStparamCvNull;
    }
    
    public long getIdStparam() {
        return this.idStparam;
    }
    
    public void setIdStparam( long _idStparam ) {
        this.idStparam = _idStparam;
        this.idStparamModified = true;
        this.idStparamNull = false;
    }
    
    public void setNullIdStparam() {
        this.idStparam = 0;
        this.idStparamModified = true;     
        this.idStparamNull = true;
    }
    
    /**
     * Same as sumIdStparamCv, but over ID_STPARAM.
     */
    public static double sumIdStparam( Connection _connection, String _where ) throws SQLException {
        return( sumByCriteria( _connection, _where, "ID_STPARAM" ) );
    }

        
    public boolean isNullIdStparam() {

        return this.idStparamNull;
    }
    
    public double getValor() {
        return this.valor;
    }
    
    public void setValor( double _valor ) {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = false;
    }
    
    public void setNullValor() {
        this.valor = 0.0;
        this.valorModified = true;     
        this.valorNull = true;
    }
    
    /**
     * Sums VALOR under the same rules as sumIdStparamCv.
     */
    public static double sumValor( Connection _connection, String _where ) throws SQLException {
        return( sumByCriteria( _connection, _where, "VALOR" ) );
    }

        
    public boolean isNullValor() {

        return this.valorNull;
    }
    
    public String getCodigo() {
        // Both null and the literal text "null" read as an empty string. A stored "null" text
        // therefore reads as "" while isNullCodigo still returns false, because that flag reflects
        // only the stored null state.
        if ( this.codigo == null ) return "";
        if ( this.codigo.equals( "null" ) ) return "";
        return codigo;
    }
    
    public void setCodigo( String _codigo ) {
        this.codigo = _codigo;
        this.codigoModified = true;
        // Unlike the numeric setters, the null flag follows the argument, so setCodigo(null)
        // behaves like setNullCodigo.
        this.codigoNull = (codigo == null);        
    }
    
    public void setNullCodigo() {
        this.codigo = null;
        this.codigoModified = true;     
        this.codigoNull = true;
    }
    
    public boolean isNullCodigo() {

        return this.codigoNull;
    }
    
    public Date getCreateDate() {
        return this.createDate;
    }
    
    public void setCreateDate( Date _createDate ) {
        // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
        // null flag is taken from that result, not from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }
    
    public void setCreateDateExtended( Date _createDate ) {
        // Stores the date exactly as given, with no conversion.
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }
    
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;     
        this.createDateNull = true;
    }
    
    public boolean isNullCreateDate() {

        return this.createDateNull;
    }
    
    public Date getUpdateDate() {
        return this.updateDate;
    }
    
    public void setUpdateDate( Date _updateDate ) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }
    
    public void setUpdateDateExtended( Date _updateDate ) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }
    
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;     
        this.updateDateNull = true;
    }
    
    public boolean isNullUpdateDate() {

        return this.updateDateNull;
    }
    
    public String getUpdateProgram() {
        // As in getCodigo, null or the text "null" reads as an empty string.
        if ( this.updateProgram == null ) return "";
        if ( this.updateProgram.equals( "null" ) ) return "";
        return updateProgram;
    }
    
    public void setUpdateProgram( String _updateProgram ) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);        
    }
    
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;     
        this.updateProgramNull = true;
    }
    
    public boolean isNullUpdateProgram() {

        return this.updateProgramNull;
    }
    
    public String getUpdateUser() {
        // As in getCodigo, null or the text "null" reads as an empty string.
        if ( this.updateUser == null ) return "";
        if ( this.updateUser.equals( "null" ) ) return "";
        return updateUser;
    }
    
    public void setUpdateUser( String _updateUser ) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);        
    }
    
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;     
        this.updateUserNull = true;
    }
    
    public boolean isNullUpdateUser() {

        return this.updateUserNull;
    }
    
    public long getOptimistLock() {
        return this.optimistLock;
    }
    
    public void setOptimistLock( long _optimistLock ) {
        // Normally set by insert, insertAll, update and loadResultSet. Setting it by hand changes
        // which row version update and delete will match.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;     
        this.optimistLockNull = true;
    }
    
    /**
     * Sums the version column itself, under the same rules as sumIdStparamCv.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
        return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ) );
    }

        
    public boolean isNullOptimistLock() {

        return this.optimistLockNull;
    }
    
    /**
     *  Crea una nueva instancia independiente con los mismos valores
     *	que la actual. Funciona como una copia del registro.
     *  @return El nuevo objeto copiado.
     */
    public CenmamXuntaStparamCv copy( ) {
        // Every field goes through a setter, so the copy has all modified flags true and its
        // insert writes every column. Strings pass through their getters, so a stored "null" text
        // becomes "" in the copy. Dates pass through setCreateDate and setUpdateDate, so they go
        // through simpleDateWithoutTime rather than being taken as they are.
        CenmamXuntaStparamCv newObj = new CenmamXuntaStparamCv();
        if ( this.idStparamCvNull ) 
            newObj.setNullIdStparamCv();
        else
            newObj.setIdStparamCv( getIdStparamCv() );
        if ( this.idStparamNull ) 
            newObj.setNullIdStparam();
        else
            newObj.setIdStparam( getIdStparam() );
        if ( this.valorNull ) 
            newObj.setNullValor();
        else
            newObj.setValor( getValor() );
        if ( this.codigoNull ) 
            newObj.setNullCodigo();
        else
            newObj.setCodigo( getCodigo() );
        if ( this.createDateNull ) 
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate( getCreateDate() );
        if ( this.updateDateNull ) 
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate( getUpdateDate() );
        if ( this.updateProgramNull ) 
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram( getUpdateProgram() );
        if ( this.updateUserNull ) 
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser( getUpdateUser() );
        if ( this.optimistLockNull ) 
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock( getOptimistLock() );
        return newObj;
    }
    
    /**
     *  Resetea el estado de modificación que tiene cada campo
     */
    protected void resetModifiedFlags(  ) {
        // Called after insert, insertAll, an update that ran, and loadResultSet. A later update
        // therefore writes only what changed after that point.
        this.idStparamCvModified = false;
        this.idStparamModified = false;
        this.valorModified = false;
        this.codigoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }
    
    /**
     *  Marca todos los campos como modificados.
     */
    protected void setModifiedFlags(  ) {
        // Used by delete. If the deleted record is later inserted again with insert, every column
        // is written, not just those changed since the load.
        this.idStparamCvModified = true;
        this.idStparamModified = true;
        this.valorModified = true;
        this.codigoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }
    
    /**
     * Inserts a new record with the modified fields.
     *
     *  @param _connection Conexión con base de datos.
     *  @return true si todo ha terminado correctamente
     *  @throws SQLException
     */
    public boolean insert( Connection _connection ) throws SQLException {
        // Columns and placeholders are built in parallel. The capacities are only initial sizes,
        // and the buffers grow if needed.
        java.lang.StringBuffer strColumns = new StringBuffer( 11 * 11 );
        java.lang.StringBuffer strValues = new StringBuffer( 9 * 3 );
        // Separator placed before the next item: a space before the first column, then a comma, so
        // the lists never start with a comma.
        char cFirstTime = ' ';
        // Columns not marked modified are left out of the INSERT, so the database applies its own
        // default for them rather than receiving NULL.
        if ( this.idStparamCvModified ) {
            strColumns.append( cFirstTime );
            // Names are wrapped in double quotes, which makes them quoted identifiers that must
            // match the table's column names exactly.
            strColumns.append( '"' );
            strColumns.append( "ID_STPARAM_CV" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.idStparamModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_STPARAM" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.valorModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "VALOR" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.codigoModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CODIGO" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.createDateModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.updateDateModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.updateProgramModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.updateUserModified ) {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always listed, whatever its flag. Example: with only VALOR and CODIGO
        // modified, columns become ' "VALOR","CODIGO","OPTIMIST_LOCK"' and values ' ?,?,?'.
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        // 47 is the length of the fixed text: 36 for the INSERT prefix, 10 for ") VALUES (" and 1
        // for the closing parenthesis.
        StringBuffer strSentence =  new StringBuffer( 47 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAM_XUNTA_STPARAM_CV(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        // Insert into table
        PreparedStatement ps = null;
        // Parameter positions start at 1 and advance only for columns that were appended above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( strSentence.toString() );
            
            
            // Binding must test the same modified flags in the same order as the list-building
            // above, or values land in the wrong columns.
            if ( this.idStparamCvModified ) {
                if ( this.idStparamCvNull ) {
                    // A column that is modified but null is written as SQL NULL, with a JDBC type
                    // matching the column kind.
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, this.idStparamCv );
                }
                iIndex++;
            }
            if ( this.idStparamModified ) {
                if ( this.idStparamNull ) {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, this.idStparam );
                }
                iIndex++;
            }
            if ( this.valorModified ) {
                if ( this.valorNull ) {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                } else {
                    ps.setDouble( iIndex, this.valor );
                }
                iIndex++;
            }
            if ( this.codigoModified ) {
                if ( this.codigoNull ) {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                } else {
                    ps.setString( iIndex, this.codigo );
                }
                iIndex++;
            }
            if ( this.createDateModified ) {
                if ( this.createDateNull ) {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                } else {
                    // Dates are bound as a Timestamp built from the millisecond value, so any time
                    // of day held in the Date is sent too. setCreateDate may already have removed
                    // it.
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
                }
                iIndex++;
            }
            if ( this.updateDateModified ) {
                if ( this.updateDateNull ) {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                } else {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
                }
                iIndex++;
            }
            if ( this.updateProgramModified ) {
                if ( this.updateProgramNull ) {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                } else {
                    ps.setString( iIndex, this.updateProgram );
                }
                iIndex++;
            }
            if ( this.updateUserModified ) {
                if ( this.updateUserNull ) {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                } else {
                    ps.setString( iIndex, this.updateUser );
                }
                iIndex++;
            }
            // A new record always starts with OPTIMIST_LOCK = 1
            ps.setLong( iIndex, (long)1 );
            // The setter marks the lock modified, but resetModifiedFlags below clears that flag,
            // leaving the instance in step with the stored row at lock 1.
            this.setOptimistLock( 1 );
            ps.executeUpdate(  );
        } finally {
            if ( ps != null ) {
                ps.close(  );
            }
        }
        // Reached only if executeUpdate did not throw. On failure the flags stay set, so the same
        // instance can be inserted again.
        resetModifiedFlags();
        return( true );
    }
    
    /**
     * Inserts all fields.
     *
     *  @param _connection Conexión con base de datos.
     *  @return true si todo ha terminado correctamente
     *  @throws SQLException
     */
    public boolean insertAll( Connection _connection ) throws SQLException {
        // Unlike insert, every column is written, with the null flags deciding between a value and
        // SQL NULL. The instance's current optimistLock is ignored in favour of 1.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if ( this.idStparamCvNull ) {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            } else {
                ps.setLong( iIndex, this.idStparamCv );
            }
            iIndex++;
            if ( this.idStparamNull ) {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            } else {
                ps.setLong( iIndex, this.idStparam );
            }
            iIndex++;
            if ( this.valorNull ) {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            } else {
                ps.setDouble( iIndex, this.valor );
            }
            iIndex++;
            if ( this.codigoNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, this.codigo );
            }
            iIndex++;
            if ( this.createDateNull ) {
                ps.setNull( iIndex, java.sql.Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
            }
            iIndex++;
            if ( this.updateDateNull ) {
                ps.setNull( iIndex, java.sql.Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
            }
            iIndex++;
            if ( this.updateProgramNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, this.updateProgram );
            }
            iIndex++;
            if ( this.updateUserNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, this.updateUser );
            }
            iIndex++;
		// A new record always starts with OPTIMIST_LOCK = 1
            ps.setLong( iIndex, (long)1 );
            this.setOptimistLock( 1 );
            
            ps.executeUpdate(  );
            
        } finally {
            if ( ps != null ) {
                ps.close(  );
            }
        }
        // Runs only after a successful execution, as in insert.
        resetModifiedFlags();
        return( true );
    }
    
    /**
     * Updates the modified fields of the record if it has been loaded previously (using "read", for example).
     *
     * @param _connection A valid connection
     * @return true if the update was correctly done
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException {
        // Generates the UPDATE clause
        java.lang.StringBuffer strSet = new StringBuffer( 139 );
        
        // Same separator scheme as insert. Here the SET names are not quoted.
        char cFirstTime = ' ';
        // Tracks whether any data column changed. The OPTIMIST_LOCK assignment appended below does
        // not count, so a record with no changes issues no statement.
        boolean hasColumnToUpdate = false;
        // Starts at 1 and becomes the current lock plus one only when the current lock is under
        // 99.
        long lNextOptimistLock = 1;
	// The optimist lock cycles through values from 1 to 99
        
        if ( this.idStparamCvModified) {
            strSet.append( cFirstTime );
            strSet.append( "ID_STPARAM_CV" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.idStparamModified) {
            strSet.append( cFirstTime );
            strSet.append( "ID_STPARAM" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.valorModified) {
            strSet.append( cFirstTime );
            strSet.append( "VALOR" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.codigoModified) {
            strSet.append( cFirstTime );
            strSet.append( "CODIGO" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.createDateModified) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.updateDateModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.updateProgramModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        if ( this.updateUserModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            hasColumnToUpdate = true;
            cFirstTime = ',';
        }
        // The lock assignment is always the last SET item, so its parameter comes after all the
        // data columns.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        // Updates only if one or more fields are modified
        if ( hasColumnToUpdate ) {
            // 25 + 52 equals the 77 characters of fixed text: 35 in the UPDATE prefix and 42 in
            // the WHERE part.
            StringBuffer strSentence =  new StringBuffer( 25 + 52 + strSet.length());
            strSentence.append( "UPDATE CENMAM_XUNTA_STPARAM_CV SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_STPARAM_CV=?" );
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                
                // As in insert, binding repeats the modified tests in the same order as the SET
                // list.
                if ( this.idStparamCvModified) {
                    if ( this.idStparamCvNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    } else {
                        psUpdate.setLong( iIndex, this.idStparamCv );
                    }
                    iIndex++;
                }
                if ( this.idStparamModified) {
                    if ( this.idStparamNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    } else {
                        psUpdate.setLong( iIndex, this.idStparam );
                    }
                    iIndex++;
                }
                if ( this.valorModified) {
                    if ( this.valorNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    } else {
                        psUpdate.setDouble( iIndex, this.valor );
                    }
                    iIndex++;
                }
                if ( this.codigoModified) {
                    if ( this.codigoNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, this.codigo );
                    }
                    iIndex++;
                }
                if ( this.createDateModified) {
                    if ( this.createDateNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    } else {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.createDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( this.updateDateModified) {
                    if ( this.updateDateNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    } else {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( this.updateDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( this.updateProgramModified) {
                    if ( this.updateProgramNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, this.updateProgram );
                    }
                    iIndex++;
                }
                if ( this.updateUserModified) {
                    if ( this.updateUserNull ) {
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, this.updateUser );
                    }
                    iIndex++;
                }
		// We change the OPTIMIST_LOCK to the next value
                if (this.optimistLock < 99) {
                    // Example: lock 5 gives 6 and 98 gives 99, while 99 or more leaves the value
                    // at 1. The version therefore wraps within 1 to 99.
                    lNextOptimistLock += this.optimistLock;
                }
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                
            // Finally, the WHERE parameters
                psUpdate.setLong( iIndex, this.idStparamCv );
                iIndex++;
                psUpdate.setLong( iIndex, this.optimistLock );
                // Zero rows means no row has this key with this lock, for example because another
                // writer advanced the lock or removed the row. Throwing here skips the lock and
                // flag updates below.
                if( psUpdate.executeUpdate() == 0 ) {
                    throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENMAM_XUNTA_STPARAM_CV" );
                }                    
            } finally {
                if( psUpdate != null) {
                    psUpdate.close();
                }
            }
            // We make sure the optimist lock of the instance has the new necessary value
            this.setOptimistLock( lNextOptimistLock );
            // We reset the modified flags
            resetModifiedFlags();
        }
        // Also returns true when nothing was modified and no statement ran.
        return( true );
    }
    
    /**
     * Deletes the record from the database.
     *
     * @param _connection A valid connection
     * @return true if the delete was completed
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException {
        // Binds the key and the lock that the instance holds. A lock that no longer matches the
        // stored row makes the delete match nothing.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, this.idStparamCv );
            iIndex++;
            ps.setLong( iIndex, this.optimistLock );
            int rowsDeleted = ps.executeUpdate( );
            // Zero rows deleted raises the same exception as update, with the same "No rows
            // updated" text.
            if ( rowsDeleted == 0 ) {
                 throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENMAM_XUNTA_STPARAM_CV" );
            }
        } finally {
            if ( ps != null ) {
                ps.close(  );
            }
        }
        // We set all modified flags to true
        setModifiedFlags( );
        return( true );
    }
    
    /**
     * Reads a record from de database within the current connection
     *
     * @param _connection A valid connection to a database
     * @param _idStparamCv Primary key column
     * @return A retrieved CenmamXuntaStparamCv, or null if not found
     * @throws SQLException
     */
    public static CenmamXuntaStparamCv read( Connection _connection,
long _idStparamCv )
    throws SQLException {
        // The instance is created up front and discarded if no row matches, so the method returns
        // null rather than an empty record.
        CenmamXuntaStparamCv refCenmamXuntaStparamCv = new CenmamXuntaStparamCv();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idStparamCv );
        iIndex++;
        ResultSet rs = ps.executeQuery(  );
        // The key is the primary key, so at most one row is expected, and only the first is
        // loaded.
        if ( rs.next() ) {
            refCenmamXuntaStparamCv.loadResultSet( rs );
        } else {
            refCenmamXuntaStparamCv = null;
        }
        // Closing the statement also closes its ResultSet, as JDBC specifies.
        ps.close(  );
        return( refCenmamXuntaStparamCv );
    }
    
    /**
     * Loads the fields from the current row of a ResultSet.
     *
     * @param _rs A valid ResultSet with all the fields.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException {
        // Each wasNull call must come directly after the getter for its column, since it reports
        // on the last column read. getLong and getDouble return 0 for NULL.
        this.idStparamCv = _rs.getLong( "ID_STPARAM_CV" );
        this.idStparamCvNull = _rs.wasNull();
        this.idStparam = _rs.getLong( "ID_STPARAM" );
        this.idStparamNull = _rs.wasNull();
        this.valor = _rs.getDouble( "VALOR" );
        this.valorNull = _rs.wasNull();
        this.codigo = _rs.getString( "CODIGO" );
        this.codigoNull = _rs.wasNull();
        // For a non-null value getDate is called twice. Either way the last column read is
        // CREATE_DATE, so wasNull below still reports on it. The value is copied into a new
        // java.sql.Date.
        if ( _rs.getDate( "CREATE_DATE" ) != null ) {
            this.createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime() );
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if ( _rs.getDate( "UPDATE_DATE" ) != null ) {
            this.updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString( "UPDATE_USER" );
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.optimistLockNull = _rs.wasNull();
        // The loaded values now match the row, so nothing is marked modified, and update with no
        // setter calls runs no statement.
        resetModifiedFlags();
    }

    /**
     * Searches a list given a where clause and a sorting clause
     *
     * @param _connection Conexión con base de datos
     * @param _where Clausula señalando el filtro y los criterios
     * @param _sort Criterio del orden
     * @return A vector with all the found persistences
     * @throws SQLException
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException  {
        // _where and _sort are inserted into the SQL text as given, after the WHERE and ORDER BY
        // keywords added here. Null or blank strings are skipped.
        String query = "SELECT * FROM CENMAM_XUNTA_STPARAM_CV ";
        // Filtrado
        if (_where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        // Ordenación
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs  = myStatement.executeQuery(query);
        Vector myCenmamXuntaStparamCves = new Vector();
        // Every matching row is loaded into memory at once. For large results, searchIterator
        // reads rows on demand instead.
        while (ls_rs.next()) {
            CenmamXuntaStparamCv myCenmamXuntaStparamCv = new CenmamXuntaStparamCv();
            myCenmamXuntaStparamCv.loadResultSet(ls_rs);
            myCenmamXuntaStparamCves.addElement(myCenmamXuntaStparamCv);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamXuntaStparamCves;
    }
    
   /**
     * Searches a list given a where clause and a sorting clause.
     * This methods does not itere over all the rows immediately,
     * becoming very useful when having a large collection of
     * data.
     *
     * You must call the close method of the iterator after using it.
     *
     * @param _connection Conexión con base de datos
     * @param _where Clausula señalando el filtro y los criterios
     * @param _sort Criterio del orden
     * @return An iterator over the found persistences
     * @throws SQLException
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException  {
        // Builds the same query text as search.
        final String query = "SELECT * FROM CENMAM_XUNTA_STPARAM_CV ";
        StringBuffer strSentence =  new StringBuffer( query.length() );
        strSentence.append( query );
        // Filtrado
        if (_where != null && _where.trim().length() > 0 ) {
            strSentence.append( "WHERE " );
            strSentence.append( _where );
            strSentence.append( " " );
        }
        // Ordenación
        if (_sort != null && _sort.trim().length() > 0) {
            strSentence.append( " ORDER BY " );
            strSentence.append( _sort );
            strSentence.append( " " );
        }
        // The statement is left open here and is closed only when the caller calls close on the
        // returned iterator.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs  = myStatement.executeQuery(strSentence.toString());
        // The iterator takes over the result set and moves to its first row when constructed.
        ISQLIterator itCenmamXuntaStparamCves = new SQLIterator(ls_rs);
        return itCenmamXuntaStparamCves;
    }

    /**
     * Counts the number of rows that satisfy a condition
     *
     * @param _connection Conexión con base de datos
     * @param _where Clausula señalando el filtro y los criterios
     * @return A long number showing the number of records filtered
     * @throws SQLException
     */
    public static long countByCriteria( Connection _connection, String _where) throws SQLException  {
        // COUNT(*) always yields exactly one row, so the single next() call below is enough even
        // when no record matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XUNTA_STPARAM_CV ";
        // Filtrado
        if (_where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs  = myStatement.executeQuery(query);
        // We go to the first element
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
    /**
     * Sums a column in a single query, avoiding the need to load a complete list of records
     * @param _connection Database connection to be used in the query
     * @param _where Where condition
     * @param _columnName table column name to sum
     * @return The sum of the column
     **/
    private static double sumByCriteria( Connection _connection, String _where, String _columnName )
    throws SQLException {
        // _columnName is placed into the SQL as text. Within this class it comes only from the
        // fixed column names in the sum methods.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XUNTA_STPARAM_CV ";
        // Filter
        if (_where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs  = myStatement.executeQuery(query);
        // We go to the first element
        ls_rs.next();
        // SUM over no rows gives NULL, which getDouble reports as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * Performs a single query, avoiding the need to load a complete list of records.
     * @param _connection Database connection to be used in the query
     * @param _where Where condition
     * @param _columnName table column name to operate
     * @param _function SQL aggregate function to apply
     * @return Calculated value, or null if there is no row
     **/
    private static java.lang.Object functionByCriteria(
        final Connection _connection,
        String _where,
        final String _columnName,
        final String _function)
    throws SQLException {
        // _function and _columnName go into the SQL as text. This class passes only MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XUNTA_STPARAM_CV ";
        // Filter
        if (_where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs  = myStatement.executeQuery(query);
        // We go to the first element
        Object obj_result = null;
        // obj_result stays null if no row comes back. MAX or MIN over no matching rows still gives
        // one row holding NULL, which getObject returns as null.
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results are returned as Double, and Timestamp results as java.sql.Date.
            // Any other type passes through as the driver gave it.
            if ( obj_result instanceof java.math.BigDecimal ) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if ( obj_result instanceof java.sql.Timestamp ) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Performs a maximum query, avoiding the need to load a complete list of records.
     * @param _connection Database connection to be use the query
     * @param _where Where condition
     * @param _columnName table column name to operate
     * @return Calculated maximum value
     **/
    public static java.lang.Object maxByCriteria(
        final Connection _connection,
        final String _where,
        final String _columnName )
    throws SQLException {
        // Returns a Double for BigDecimal results, a java.sql.Date for timestamps, otherwise the
        // driver's object, or null when there is no value.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Performs a minimum query, avoiding the need to load a complete list of records.
     * @param _connection Database connection to be use din the query
     * @return Calculated minimun value
     * @throws SQLException in case of problems
     **/
    public static java.lang.Object minByCriteria(
        final Connection _connection,
        final String _where,
        final String _columnName )
    throws SQLException {
        // Same conversions and null result as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    
    /**
     *  Assigns the next identifier for the table as primary key
     *  @param _connection A connection with the database
     */
    public void newId( Connection _connection ) throws SQLException  {
        // Takes the next value of CENMAM_SEQ_XUNTA_STPARAM_CV from the default generator, also
        // passing the class name. It stores the value through setIdStparamCv, so the key is marked
        // modified for the next insert.
        this.setIdStparamCv( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAM_SEQ_XUNTA_STPARAM_CV", this.getClass().getName(), _connection ) );
    }
    
    /**
     *  Assigns the next identifier for the table as primary key
     */
    public void newId() throws SQLException  {
        // To avoid having to pass a connection we
        // allow this method to get a connection from a pool
        Pool refPool  = Pool.getInstance();
        // The connection is borrowed from the shared Pool and returned in finally, so it goes back
        // even when the sequence call throws.
        Connection conn = null;
        try {
            // Obtiene una conexión del pool
            conn = refPool.getConnection();
            this.newId( conn );
        } finally {
            // Libera la conexión de vuelta al pool
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    
    /**
     * Class to iterate over a ResultSet
     *
     * */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Cursor over the query rows. close shuts both it and its statement.
         */
        ResultSet rs;
        /**
         * True while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException {
            this.rs = _rs;
            // Advances to the first row at once, so hasNext can answer without moving the cursor.
            this.ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            // Only reports the look-ahead flag, so calling it repeatedly does not skip rows.
            return ne;
        }

        @Override
        public Object next() throws SQLException {
            // Loads the current row and then advances. An empty or exhausted set throws
            // NoSuchElementException instead.
            if ( hasNext() ) {
                CenmamXuntaStparamCv myCenmamXuntaStparamCv = new CenmamXuntaStparamCv();
                myCenmamXuntaStparamCv.loadResultSet(rs);
                // We go to the next one, if we can
                this.ne = rs.next();
                return myCenmamXuntaStparamCv;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * When you are done, close this iterator's result set and its statement
         * */
        @Override
        public void close( ) throws SQLException {
            // The statement is taken from the result set and closed first. Under JDBC that also
            // closes its result set, so the following close is a permitted no-op.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
            
}
