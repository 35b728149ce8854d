/*
 * Maps one row of table CENMAN_EM_AC_MTO_OTROS to an object and back, with JDBC statements for
 * insert, update, delete, single-row read, search and aggregate queries. Each column has a field
 * plus a bit in two shared short bitmasks: __flagsNul records which columns hold SQL NULL, and
 * __flagsMod records which columns were set since the last load or save. Setters raise both kinds
 * of bit. insert and update build their SQL only from the modified columns and bind parameters in
 * the same fixed column order. Successful writes and loadResultSet clear the modified bits.
 * OPTIMIST_LOCK acts as a version counter that every update checks and advances.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Column bits run from 0x0001 for ID_RECURSO up to 0x1000 for COD_CONCEPTO, in the order the
 * fields are declared below. OPTIMIST_LOCK is 0x0020, so 13 bits are in use. Every accessor, copy,
 * the CRUD methods and loadResultSet test the same bit for a given column, so a column's bit must
 * stay the same everywhere it appears.
 */
public class CenmanEmAcMtoOtros  {

    /* CONSTANTS */ //{
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_OTROS(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,COD_AMBITO,TIPO_OTROS,CAN_PREVISTA,CTE_UNITARIO,OBSERVACIONES,COD_CONCEPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the current lock value must match, so a row whose lock was advanced by
     * another update is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_OTROS WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_OTROS WHERE ID_RECURSO=?";

    /* ATTRIBUTES */ //{
    private long    idRecurso;
    private Date    createDate;
    private Date    updateDate;
    private String  updateUser;
    private String  updateProgram;
    /**
     * Row version read from OPTIMIST_LOCK. insert sets it to 1, and each successful update moves
     * it one step through 1..99.
     */
    private long    optimistLock;
    private long    idAccionMto;
    private String  codAmbito;
    private String  tipoOtros;
    private double  canPrevista;
    private double  cteUnitario;
    private String  observaciones;
    private String  codConcepto;

    /**
     * Bit set means the column is SQL NULL. It starts at 0xFFFF, so a new object treats every
     * column as null until a setter or loadResultSet clears the bit.
     */
    private short __flagsNul = (short) 0xFFFF;
    /**
     * Bit set means the column was assigned since the last load or successful write; insert and
     * update only write these columns.
     */
    private short __flagsMod = (short) 0;
    //}

    /* PUBLIC METHODS */ //{

    /* ACCESSORS */ //{
    public long getIdRecurso( ) { return idRecurso; }
    /**
     * Stores the value, marks bit 0x0001 modified and clears its null bit. For example, on a new
     * object this leaves __flagsNul at 0xFFFE and __flagsMod at 0x0001.
     */
    public void setIdRecurso( long _idRecurso ) { idRecurso = _idRecurso; __flagsMod |= 0x000000001L; __flagsNul &= 0xFFFFFFFE; }
    /**
     * A null primitive column is kept as 0 with the null bit set, so getIdRecurso returns 0 and
     * only isNullIdRecurso can tell the two cases apart.
     */
    public void setNullIdRecurso() { idRecurso = 0; __flagsMod |= 0x00000001L; __flagsNul |= 0x0001L; }
    /**
     * Sums the column over the rows that match the caller's WHERE text by delegating to
     * sumByCriteria.
     */
    public static double sumIdRecurso( Connection _connection, String _where) throws SQLException { return sumByCriteria( _connection, _where,"ID_RECURSO"); }
    public boolean isNullIdRecurso( ) { return (__flagsNul & 0x001) != 0; }
    
    public Date getCreateDate( ) { return createDate; }
    /**
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. A null
     * result sets null bit 0x0002, and any other result clears it.
     */
    public void setCreateDate( Date _createDate ) { createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate ); __flagsMod |= 0x000000002L; __flagsNul = (short) (createDate==null ?__flagsNul|0x0002L : __flagsNul & 0xFFFD); }
    /**
     * Stores the given date unchanged, without the helper call used by setCreateDate; the null and
     * modified bits are handled the same way.
     */
    public void setCreateDateExtended( Date _createDate ) { createDate = _createDate; __flagsMod |= 0x000000002L; __flagsNul = (short) (createDate==null ?__flagsNul|0x0002L : __flagsNul & 0xFFFD); }
    public void setNullCreateDate() { createDate = null; __flagsMod |= 0x00000002L; __flagsNul |= 0x0002L; }
    public boolean isNullCreateDate( ) { return (__flagsNul & 0x002) != 0; }
    
    /**
     * Returns the field itself, which is null when the column is null.
     */
    public Date getUpdateDate( ) { return updateDate; }
    /**
     * Same as setCreateDate but for UPDATE_DATE, bit 0x0004.
     */
    public void setUpdateDate( Date _updateDate ) { updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate ); __flagsMod |= 0x000000004L; __flagsNul = (short) (updateDate==null ?__flagsNul|0x0004L : __flagsNul & 0xFFFB); }
    public void setUpdateDateExtended( Date _updateDate ) { updateDate = _updateDate; __flagsMod |= 0x000000004L; __flagsNul = (short) (updateDate==null ?__flagsNul|0x0004L : __flagsNul & 0xFFFB); }
    public void setNullUpdateDate() { updateDate = null; __flagsMod |= 0x00000004L; __flagsNul |= 0x0004L; }
    public boolean isNullUpdateDate( ) { return (__flagsNul & 0x004) != 0; }
    
    /**
     * Returns "" both when the field is null and when it holds the four-character text null, so
     * callers never receive a null String from this getter.
     */
    public String getUpdateUser( ) { if(updateUser==null)return ""; else if(updateUser.equals("null")) return ""; return updateUser; }
    /**
     * Passing null is the same as setNullUpdateUser: the null bit 0x0008 is raised and the column
     * is still marked modified.
     */
    public void setUpdateUser( String _updateUser ) { updateUser = _updateUser; __flagsMod |= 0x000000008L; __flagsNul = (short) (updateUser==null ?__flagsNul|0x0008L : __flagsNul & 0xFFF7); }
    public void setNullUpdateUser() { updateUser = null; __flagsMod |= 0x00000008L; __flagsNul |= 0x0008L; }
    public boolean isNullUpdateUser( ) { return (__flagsNul & 0x008) != 0; }
    
    public String getUpdateProgram( ) { if(updateProgram==null)return ""; else if(updateProgram.equals("null")) return ""; return updateProgram; }
    public void setUpdateProgram( String _updateProgram ) { updateProgram = _updateProgram; __flagsMod |= 0x000000010L; __flagsNul = (short) (updateProgram==null ?__flagsNul|0x0010L : __flagsNul & 0xFFEF); }
    public void setNullUpdateProgram() { updateProgram = null; __flagsMod |= 0x00000010L; __flagsNul |= 0x0010L; }
    public boolean isNullUpdateProgram( ) { return (__flagsNul & 0x010) != 0; }
    
    /**
     * Returns 0 when the column is null; check isNullOptimistLock to tell that apart from a real
     * 0.
     */
    public long getOptimistLock( ) { return optimistLock; }
    /**
     * Marks bit 0x0020 modified, but insert and update never test that bit, because both always
     * write OPTIMIST_LOCK with a value they compute themselves.
     */
    public void setOptimistLock( long _optimistLock ) { optimistLock = _optimistLock; __flagsMod |= 0x000000020L; __flagsNul &= 0xFFFFFFDF; }
    public void setNullOptimistLock() { optimistLock = 0; __flagsMod |= 0x00000020L; __flagsNul |= 0x0020L; }
    public static double sumOptimistLock( Connection _connection, String _where) throws SQLException { return sumByCriteria( _connection, _where,"OPTIMIST_LOCK"); }
    public boolean isNullOptimistLock( ) { return (__flagsNul & 0x020) != 0; }
    
    public long getIdAccionMto( ) { return idAccionMto; }
    /**
     * Foreign value kept as a long; a null column is held as 0 with bit 0x0040 set.
     */
    public void setIdAccionMto( long _idAccionMto ) { idAccionMto = _idAccionMto; __flagsMod |= 0x000000040L; __flagsNul &= 0xFFFFFFBF; }
    public void setNullIdAccionMto() { idAccionMto = 0; __flagsMod |= 0x00000040L; __flagsNul |= 0x0040L; }
    public static double sumIdAccionMto( Connection _connection, String _where) throws SQLException { return sumByCriteria( _connection, _where,"ID_ACCION_MTO"); }
    public boolean isNullIdAccionMto( ) { return (__flagsNul & 0x040) != 0; }
    
    /**
     * Same empty-string handling as getUpdateUser.
     */
    public String getCodAmbito( ) { if(codAmbito==null)return ""; else if(codAmbito.equals("null")) return ""; return codAmbito; }
    public void setCodAmbito( String _codAmbito ) { codAmbito = _codAmbito; __flagsMod |= 0x000000080L; __flagsNul = (short) (codAmbito==null ?__flagsNul|0x0080L : __flagsNul & 0xFF7F); }
    public void setNullCodAmbito() { codAmbito = null; __flagsMod |= 0x00000080L; __flagsNul |= 0x0080L; }
    public boolean isNullCodAmbito( ) { return (__flagsNul & 0x080) != 0; }
    
    public String getTipoOtros( ) { if(tipoOtros==null)return ""; else if(tipoOtros.equals("null")) return ""; return tipoOtros; }
    public void setTipoOtros( String _tipoOtros ) { tipoOtros = _tipoOtros; __flagsMod |= 0x000000100L; __flagsNul = (short) (tipoOtros==null ?__flagsNul|0x0100L : __flagsNul & 0xFEFF); }
    public void setNullTipoOtros() { tipoOtros = null; __flagsMod |= 0x00000100L; __flagsNul |= 0x0100L; }
    public boolean isNullTipoOtros( ) { return (__flagsNul & 0x100) != 0; }
    
    /**
     * Returns 0.0 for a null column; isNullCanPrevista is the only way to detect NULL.
     */
    public double getCanPrevista( ) { return canPrevista; }
    public void setCanPrevista( double _canPrevista ) { canPrevista = _canPrevista; __flagsMod |= 0x000000200L; __flagsNul &= 0xFFFFFDFF; }
    public void setNullCanPrevista() { canPrevista = 0; __flagsMod |= 0x00000200L; __flagsNul |= 0x0200L; }
    public static double sumCanPrevista( Connection _connection, String _where) throws SQLException { return sumByCriteria( _connection, _where,"CAN_PREVISTA"); }
    public boolean isNullCanPrevista( ) { return (__flagsNul & 0x200) != 0; }
    
    public double getCteUnitario( ) { return cteUnitario; }
    /**
     * Same pattern as setCanPrevista, using bit 0x0400.
     */
    public void setCteUnitario( double _cteUnitario ) { cteUnitario = _cteUnitario; __flagsMod |= 0x000000400L; __flagsNul &= 0xFFFFFBFF; }
    public void setNullCteUnitario() { cteUnitario = 0; __flagsMod |= 0x00000400L; __flagsNul |= 0x0400L; }
    public static double sumCteUnitario( Connection _connection, String _where) throws SQLException { return sumByCriteria( _connection, _where,"CTE_UNITARIO"); }
    public boolean isNullCteUnitario( ) { return (__flagsNul & 0x400) != 0; }
    
    /**
     * Returns "" for null or for the text null.
     */
    public String getObservaciones( ) { if(observaciones==null)return ""; else if(observaciones.equals("null")) return ""; return observaciones; }
    public void setObservaciones( String _observaciones ) { observaciones = _observaciones; __flagsMod |= 0x000000800L; __flagsNul = (short) (observaciones==null ?__flagsNul|0x0800L : __flagsNul & 0xF7FF); }
    public void setNullObservaciones() { observaciones = null; __flagsMod |= 0x00000800L; __flagsNul |= 0x0800L; }
    public boolean isNullObservaciones( ) { return (__flagsNul & 0x800) != 0; }
    
    /**
     * Returns "" for null or for the text null.
     */
    public String getCodConcepto( ) { if(codConcepto==null)return ""; else if(codConcepto.equals("null")) return ""; return codConcepto; }
    public void setCodConcepto( String _codConcepto ) { codConcepto = _codConcepto; __flagsMod |= 0x000001000L; __flagsNul = (short) (codConcepto==null ?__flagsNul|0x1000L : __flagsNul & 0xEFFF); }
    public void setNullCodConcepto() { codConcepto = null; __flagsMod |= 0x00001000L; __flagsNul |= 0x1000L; }
    public boolean isNullCodConcepto( ) { return (__flagsNul & 0x1000) != 0; }
    /**
     * Builds a new instance by calling the setter or setNull method for each column, so the copy
     * has all 13 modified bits set and the same null bits as the source. An insert of the copy
     * therefore writes every column.
     */
    public CenmanEmAcMtoOtros copy( )
    {
        CenmanEmAcMtoOtros newObj = new CenmanEmAcMtoOtros ();
        // The value goes through the getters and setters. A non-null string field that holds the
        // text null therefore arrives in the copy as "". Dates are copied with setCreateDate and
        // setUpdateDate, not the Extended variants, so they pass through
        // SQLLanguageHelper.simpleDateWithoutTime again.
        if( (__flagsNul & 0x0001) != 0 ) newObj.setNullIdRecurso(); else newObj.setIdRecurso(getIdRecurso() );
        if( (__flagsNul & 0x0002) != 0 ) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate() );
        if( (__flagsNul & 0x0004) != 0 ) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate() );
        if( (__flagsNul & 0x0008) != 0 ) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser() );
        if( (__flagsNul & 0x0010) != 0 ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram() );
        // The lock is copied too, so update or delete on the copy checks the same version as the
        // source.
        if( (__flagsNul & 0x0020) != 0 ) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock() );
        if( (__flagsNul & 0x0040) != 0 ) newObj.setNullIdAccionMto(); else newObj.setIdAccionMto(getIdAccionMto() );
        if( (__flagsNul & 0x0080) != 0 ) newObj.setNullCodAmbito(); else newObj.setCodAmbito(getCodAmbito() );
        if( (__flagsNul & 0x0100) != 0 ) newObj.setNullTipoOtros(); else newObj.setTipoOtros(getTipoOtros() );
        if( (__flagsNul & 0x0200) != 0 ) newObj.setNullCanPrevista(); else newObj.setCanPrevista(getCanPrevista() );
        if( (__flagsNul & 0x0400) != 0 ) newObj.setNullCteUnitario(); else newObj.setCteUnitario(getCteUnitario() );
        if( (__flagsNul & 0x0800) != 0 ) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones() );
        if( (__flagsNul & 0x1000) != 0 ) newObj.setNullCodConcepto(); else newObj.setCodConcepto(getCodConcepto() );
        
        return newObj;
    }

    //}

    /* PROTECTED METHODS */ //{

    /* ACCESSORS */ //{
    protected void resetModifiedFlags()
    {
        // Clears bits 0x0001 through 0x1000 one at a time, with OPTIMIST_LOCK's bit 0x0020 among
        // them, and leaves the null bits alone. It is called after every successful insert,
        // insertAll and update and after loadResultSet.
        __flagsMod &= 0xFFFFFFFE;
        __flagsMod &= 0xFFFFFFFD;
        __flagsMod &= 0xFFFFFFFB;
        __flagsMod &= 0xFFFFFFF7;
        __flagsMod &= 0xFFFFFFEF;
        __flagsMod &= 0xFFFFFFDF;
        __flagsMod &= 0xFFFFFFBF;
        __flagsMod &= 0xFFFFFF7F;
        __flagsMod &= 0xFFFFFEFF;
        __flagsMod &= 0xFFFFFDFF;
        __flagsMod &= 0xFFFFFBFF;
        __flagsMod &= 0xFFFFF7FF;
        __flagsMod &= 0xFFFFEFFF;
        
    }
    protected void setModifiedFlags()
    {
        // Sets every column bit. delete calls this so the object counts as fully modified again,
        // and a later insert would write all columns.
        __flagsMod |= 0x00000001;
        __flagsMod |= 0x00000002;
        __flagsMod |= 0x00000004;
        __flagsMod |= 0x00000008;
        __flagsMod |= 0x00000010;
        __flagsMod |= 0x00000020;
        __flagsMod |= 0x00000040;
        __flagsMod |= 0x00000080;
        __flagsMod |= 0x00000100;
        __flagsMod |= 0x00000200;
        __flagsMod |= 0x00000400;
        __flagsMod |= 0x00000800;
        __flagsMod |= 0x00001000;
        
    }
    //}

    /* CRUD SUPPORT */ //{
    public boolean insert( Connection _connection ) throws SQLException 
    {
        // Builds the column list and the matching list of ? markers in the same pass. Only columns
        // whose modified bit is set are included, so unset columns get the database default rather
        // than an explicit NULL.
        StringBuffer strColumns = new StringBuffer( 191);
        StringBuffer strValues = new StringBuffer( 39);
        // The separator starts as a space and becomes a comma after the first column is written.
        // For example, with only ID_RECURSO and TIPO_OTROS modified the columns read
        // "ID_RECURSO","TIPO_OTROS","OPTIMIST_LOCK" and the values read ?,?,?.
        char cFirstTime = ' ';
        
        // Each block quotes the column name and follows the bit order. The binding loop below must
        // test the same bits in the same order, or parameters would land in the wrong columns.
        if( ( __flagsMod & 0x00000001 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_RECURSO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000002 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000004 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000008 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000010 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        // Bit 0x0020, the lock, is skipped here because OPTIMIST_LOCK is appended unconditionally
        // after the loop.
        if( ( __flagsMod & 0x00000040 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_ACCION_MTO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000080 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_AMBITO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000100 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "TIPO_OTROS" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000200 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CAN_PREVISTA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000400 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CTE_UNITARIO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00000800 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "OBSERVACIONES" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        if( ( __flagsMod & 0x00001000 ) != 0 )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_CONCEPTO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is always the last column. When nothing else was modified, the statement
        // still inserts a row that contains only this column.
        strColumns.append( cFirstTime );
        strColumns.append( '\"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '\"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        
        // 46 is the length of the fixed text: 35 for the INSERT INTO prefix with its opening
        // parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(46+strColumns.length() + strValues.length());
        strSentence.append( "INSERT INTO CENMAN_EM_AC_MTO_OTROS(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        
        
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1. iIndex only advances for columns that were added
        // above, so the positions follow the generated SQL.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            
            // For each included column, the null bit decides between setNull with the column's
            // JDBC type and the typed setter.
            if( (__flagsMod & 0x00000001) != 0 )
            {
                if( (__flagsNul & 0x0001) != 0 )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, idRecurso );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000002) != 0 )
            {
                // Non-null dates are bound with setTimestamp, built from the date's millisecond
                // value; the null case uses type DATE.
                if( (__flagsNul & 0x0002) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex,new java.sql.Timestamp(createDate.getTime() ) );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000004) != 0 )
            {
                if( (__flagsNul & 0x0004) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex,new java.sql.Timestamp(updateDate.getTime() ) );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000008) != 0 )
            {
                if( (__flagsNul & 0x0008) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, updateUser );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000010) != 0 )
            {
                if( (__flagsNul & 0x0010) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, updateProgram );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000040) != 0 )
            {
                if( (__flagsNul & 0x0040) != 0 )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, idAccionMto );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000080) != 0 )
            {
                if( (__flagsNul & 0x0080) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, codAmbito );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000100) != 0 )
            {
                if( (__flagsNul & 0x0100) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, tipoOtros );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000200) != 0 )
            {
                // Double columns bind with setDouble, or setNull with type DOUBLE.
                if( (__flagsNul & 0x0200) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, canPrevista );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000400) != 0 )
            {
                if( (__flagsNul & 0x0400) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, cteUnitario );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00000800) != 0 )
            {
                if( (__flagsNul & 0x0800) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, observaciones );
                ++iIndex;
            }
            
            if( (__flagsMod & 0x00001000) != 0 )
            {
                if( (__flagsNul & 0x1000) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, codConcepto );
                ++iIndex;
            }
               // The last parameter is the OPTIMIST_LOCK value, and a new row always starts at
               // version 1.
               ps.setLong(iIndex,1);
               // The object's lock is set to 1 before executeUpdate runs, so it reads 1 even if
               // the statement then throws.
               setOptimistLock(1);
            
            
            // The row count is not checked here. A failure reaches the caller as an SQLException
            // after the finally block closes the statement.
            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )
                ps.close();
        }
        // Runs only after a successful execute. It also clears bit 0x0020, which setOptimistLock
        // raised just above.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all thirteen columns with the fixed SQL_INSERT_ALL text and ignores the modified
     * bits. Any column never set on a new object is still null-flagged from the 0xFFFF start
     * value, so it is inserted as NULL.
     */
    public boolean insertAll( Connection _connection ) throws SQLException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            
            // Binding order must match the column order in SQL_INSERT_ALL; lock bit 0x0020 is
            // skipped here because the lock is bound last.
            if( (__flagsNul & 0x0001) != 0 )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, idRecurso );
            ++iIndex;
            
            // The null bit guards the dereference: setCreateDate and setCreateDateExtended raise
            // this bit whenever they store null, so createDate is non-null when the bit is clear.
            if( (__flagsNul & 0x0002) != 0 )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex,new java.sql.Timestamp(createDate.getTime() ) );
            ++iIndex;
            
            if( (__flagsNul & 0x0004) != 0 )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex,new java.sql.Timestamp(updateDate.getTime() ) );
            ++iIndex;
            
            if( (__flagsNul & 0x0008) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, updateUser );
            ++iIndex;
            
            if( (__flagsNul & 0x0010) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, updateProgram );
            ++iIndex;
            
            if( (__flagsNul & 0x0040) != 0 )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, idAccionMto );
            ++iIndex;
            
            if( (__flagsNul & 0x0080) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, codAmbito );
            ++iIndex;
            
            if( (__flagsNul & 0x0100) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, tipoOtros );
            ++iIndex;
            
            if( (__flagsNul & 0x0200) != 0 )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, canPrevista );
            ++iIndex;
            
            if( (__flagsNul & 0x0400) != 0 )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, cteUnitario );
            ++iIndex;
            
            if( (__flagsNul & 0x0800) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, observaciones );
            ++iIndex;
            
            if( (__flagsNul & 0x1000) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, codConcepto );
            ++iIndex;
               // Parameter 13 is OPTIMIST_LOCK, always set to 1 as in insert.
               ps.setLong(iIndex,1);
               setOptimistLock(1);
            
            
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
     * Builds an UPDATE that sets only the modified columns plus the next lock value. The WHERE
     * clause requires the current idRecurso and the lock held in memory, so the row changes only
     * if nobody advanced its version since it was loaded.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException 
    {
        StringBuffer strSet = new StringBuffer(217);
        char cFirstTime = ' ';
        // Tracks whether any data column was added. A change to optimistLock alone does not count,
        // since that bit is never tested here.
        boolean hasColumnToUpdate = false;
        
        // Holds the lock value written by SET; it is computed during binding and stored on the
        // object only after success.
        long lNextOptimistLock = 1;
        // Same bit order and SET-list building as insert, with comma separators and no quoting of
        // column names.
        if( ( __flagsMod & 0x00000001 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("ID_RECURSO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000002 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000004 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000008 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000010 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000040 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000080 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("COD_AMBITO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000100 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("TIPO_OTROS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000200 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("CAN_PREVISTA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000400 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("CTE_UNITARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00000800 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if( ( __flagsMod & 0x00001000 ) != 0 )
        {
            
            strSet.append(cFirstTime);
            strSet.append("COD_CONCEPTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        // OPTIMIST_LOCK=? is always the last SET item, so its parameter directly follows the data
        // columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column, no statement is prepared or run and the method still
        // returns true.
        if( hasColumnToUpdate )
        {
            // 73 is the combined length of the UPDATE prefix (34 characters) and the WHERE suffix
            // (39 characters).
            StringBuffer strSentence = new StringBuffer(73+strSet.length());
            strSentence.append( "UPDATE CENMAN_EM_AC_MTO_OTROS SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?" );
            
            PreparedStatement psUpdate = null;
            
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                
                // These bindings must test the same bits in the same order as the SET list above.
                if( (__flagsMod & 0x00000001) != 0 )
                {
                    if( (__flagsNul & 0x0001) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, idRecurso );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000002) != 0 )
                {
                    if( (__flagsNul & 0x0002) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex,new java.sql.Timestamp(createDate.getTime() ) );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000004) != 0 )
                {
                    if( (__flagsNul & 0x0004) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex,new java.sql.Timestamp(updateDate.getTime() ) );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000008) != 0 )
                {
                    if( (__flagsNul & 0x0008) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, updateUser );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000010) != 0 )
                {
                    if( (__flagsNul & 0x0010) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, updateProgram );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000040) != 0 )
                {
                    if( (__flagsNul & 0x0040) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, idAccionMto );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000080) != 0 )
                {
                    if( (__flagsNul & 0x0080) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, codAmbito );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000100) != 0 )
                {
                    if( (__flagsNul & 0x0100) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, tipoOtros );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000200) != 0 )
                {
                    if( (__flagsNul & 0x0200) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, canPrevista );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000400) != 0 )
                {
                    if( (__flagsNul & 0x0400) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, cteUnitario );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00000800) != 0 )
                {
                    if( (__flagsNul & 0x0800) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, observaciones );
                    ++iIndex;
                }
                
                if( (__flagsMod & 0x00001000) != 0 )
                {
                    if( (__flagsNul & 0x1000) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, codConcepto );
                    ++iIndex;
                }
                // The lock counts up to 99 and then wraps: a row at version 5 is written as 6, and
                // a row at 99 is written as 1.
                if (this.optimistLock<99)
                    lNextOptimistLock =  this.optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // The last three parameters follow the data columns: the new lock for SET, then
                // the key and the current lock for WHERE. The key is the current idRecurso field,
                // which is the same value bound in SET when that column was modified.
                psUpdate.setLong(iIndex,lNextOptimistLock );++iIndex;//OPTIMIST_LOCK (SET)
                psUpdate.setLong(iIndex,idRecurso );++iIndex;//ID_RECURSO (WHERE)
                psUpdate.setLong( iIndex, optimistLock );
                
                // Zero updated rows means no row has this key with this lock value. That is
                // reported as GcgcCorruptedRegisterException, and the object's lock and modified
                // bits are left unchanged.
                if( psUpdate.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_AC_MTO_OTROS" );
            }
            finally
            {
                if( psUpdate != null )
                    psUpdate.close();
            }
            // The new version is stored only after the row was written, so a retry after a failure
            // still sends the old lock. This call raises bit 0x0020, and the reset on the next
            // line clears it again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and lock together. If no row matches, usually because the lock moved on, it
     * throws instead of returning false.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            
            // Parameter 1 is the key and parameter 2 the lock, matching SQL_DELETE.
            ps.setLong( iIndex, idRecurso );
            iIndex++;
            ps.setLong( iIndex, optimistLock );
            if( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_AC_MTO_OTROS" );
        }
        finally
        {
            if( ps != null )
                ps.close();
        }
        // Marking every column modified lets the same object be written back with insert, which
        // would then include all columns.
        setModifiedFlags();
        return true;
    }

    //}

    /* READ METHODS */ //{
    public static CenmanEmAcMtoOtros read( Connection _connection, long _idRecurso ) throws SQLException 
    {
        // Returns null when no row has the given key; otherwise it returns a loaded object whose
        // modified bits are all clear.
        CenmanEmAcMtoOtros refCenmanEmAcMtoOtros = new CenmanEmAcMtoOtros ();
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        // Closing the statement at the end also closes its result set under JDBC rules.
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idRecurso );
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        // Only the first row is used; ID_RECURSO is the lookup key, so at most one row is
        // expected.
        if( rs.next() ) 
            refCenmanEmAcMtoOtros.loadResultSet( rs );
        else 
            refCenmanEmAcMtoOtros = null;
        ps.close();
        return refCenmanEmAcMtoOtros;
    }

    /**
     * Copies the current row of the given result set into the fields, reading each column by name.
     * It does not move the cursor; callers position it with next first.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException 
    {
        idRecurso = _rs.getLong("ID_RECURSO");
         // wasNull reports on the most recent getter call, so each flag update must come directly
         // after the read of its own column.
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0001 : __flagsNul&0xFFFE);
        // The date is read twice when present, and the stored value is a fresh java.sql.Date built
        // from the millisecond value.
        if( _rs.getDate("CREATE_DATE") != null )
            createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
        else
            createDate = null;
        // When the column is non-null, wasNull refers to the second getDate call above; either way
        // it reflects this column.
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0002 : __flagsNul&0xFFFD);
        if( _rs.getDate("UPDATE_DATE") != null )
            updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
        else
            updateDate = null;
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0004 : __flagsNul&0xFFFB);
        updateUser = _rs.getString("UPDATE_USER");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0008 : __flagsNul&0xFFF7);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0010 : __flagsNul&0xFFEF);
        // The lock is loaded with the row, and update and delete use it in their WHERE clauses.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0020 : __flagsNul&0xFFDF);
        idAccionMto = _rs.getLong("ID_ACCION_MTO");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0040 : __flagsNul&0xFFBF);
        codAmbito = _rs.getString("COD_AMBITO");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0080 : __flagsNul&0xFF7F);
        tipoOtros = _rs.getString("TIPO_OTROS");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0100 : __flagsNul&0xFEFF);
        canPrevista = _rs.getDouble("CAN_PREVISTA");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0200 : __flagsNul&0xFDFF);
        cteUnitario = _rs.getDouble("CTE_UNITARIO");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0400 : __flagsNul&0xFBFF);
        observaciones = _rs.getString("OBSERVACIONES");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x0800 : __flagsNul&0xF7FF);
        codConcepto = _rs.getString("COD_CONCEPTO");
         __flagsNul = (short) (_rs.wasNull() ? __flagsNul|0x1000 : __flagsNul&0xEFFF);
        
        // Loading marks the object unmodified, so a following update writes nothing until a setter
        // is called.
        resetModifiedFlags();
    }
    //}

    /* SEARCH METHODS */ //{

    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException 
    {
        // The WHERE and ORDER BY texts are concatenated into the SQL verbatim, so they must be
        // valid SQL fragments for this table. Null or blank text leaves that clause out.
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_OTROS ";
        if ( _where != null && _where.trim().length()>0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length()>0 )
            query += " ORDER BY " + _sort + " ";
        
        // Uses a plain Statement because the query text is assembled at runtime rather than taking
        // parameters.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        // Every matching row is loaded into memory before returning; the Vector is empty when
        // nothing matches.
        Vector myCenmanEmAcMtoOtroses = new Vector();
        while( ls_rs.next() )
        {
            CenmanEmAcMtoOtros myCenmanEmAcMtoOtros = new CenmanEmAcMtoOtros ();
            myCenmanEmAcMtoOtros.loadResultSet( ls_rs );
            myCenmanEmAcMtoOtroses.addElement( myCenmanEmAcMtoOtros );
        }
        // The result set and statement are closed here only when the loop completes normally.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoOtroses;
    }

    /**
     * Same query building as search, but it returns an iterator over the open result set instead
     * of loading all rows. The caller must call close on the iterator to release the statement.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException 
    {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_OTROS ";
        if ( _where != null && _where.trim().length()>0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length()>0 )
            query += " ORDER BY " + _sort + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        // The iterator takes over the result set and, through it, the statement that produced it.
        ISQLIterator itCenmanEmAcMtoOtroses = new SQLIterator ( ls_rs );
        return itCenmanEmAcMtoOtroses;
    }

    //}

    /* AUX METHODS */ //{
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException 
    {
        // COUNT(*) always yields exactly one row, even when no rows match, so the single next call
        // below is enough.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_OTROS ";
        if ( _where != null && _where.trim().length()>0 )
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Builds SUM over the named column with the same optional WHERE text. It is private, and the
     * public sum methods exist only for the numeric columns.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException 
    {
        String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENMAN_EM_AC_MTO_OTROS ";
        if ( _where != null && _where.trim().length()>0 )
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        // SUM over no rows gives SQL NULL, which getDouble returns as 0.0, so an empty match sums
        // to 0.
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over one column and returns the value as an Object, or
     * null when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException 
    {
        String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENMAN_EM_AC_MTO_OTROS ";
        if ( _where != null && _where.trim().length()>0 )
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if( ls_rs.next() )
        {
            //getObject() puede devolver tipos propios del driver; se normalizan
            //BigDecimal a Double y Timestamp a java.sql.Date.
            obj_result = ls_rs.getObject( "CALCULATION" );
            // Numeric results usually come back as BigDecimal and are turned into Double; other
            // types are returned as the driver gives them.
            if( obj_result instanceof java.math.BigDecimal )
            {
                obj_result = new Double ( ((BigDecimal)obj_result).doubleValue() ); 
            }
            else 
                if ( obj_result instanceof java.sql.Timestamp )
            {
                obj_result = new java.sql.Date ( ((java.sql.Timestamp)obj_result).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sum methods, any column name can be passed; the result type depends on the
     * column.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException 
    { return functionByCriteria( _connection, _where,_columnName,"MAX"); }

    /**
     * Same as maxByCriteria with MIN.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException 
    { return functionByCriteria( _connection, _where,_columnName,"MIN"); }
    /**
     * Takes the next value from sequence CENMAN_SEQ_EM_AC_MTO_OTROS on the given connection and
     * stores it through setIdRecurso, which marks the key modified and non-null so that insert
     * will include it.
     */
    public void newId( Connection _connection ) throws SQLException
    { this.setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_OTROS",this.getClass().getName(),_connection));}
    
    /**
     * Convenience form that borrows a connection from the shared Pool.
     */
    public void newId() throws SQLException
    {
                Pool refPool = Pool.getInstance();
                Connection  conn  = null;
                try {
                    // The borrowed connection is returned in the finally block even when the
                    // sequence call throws.
                    conn = refPool.getConnection();
                    newId(conn);
                }finally    {
                            if ( conn != null)  refPool.freeConnection(conn);
                    }
    }
 

    //}

    /* ISQLIterator */ //{
    protected static class SQLIterator implements ISQLIterator 
    {
        /**
         * Open result set shared with the caller's iteration; each next call moves it forward one
         * row.
         */
        ResultSet rs;
        /**
         * True while rs is positioned on a row that has not yet been returned.
         */
        boolean ne;
        /**
         * Reads the first row ahead, so hasNext can answer without touching the result set; an
         * empty query leaves ne false from the start.
         */
        public SQLIterator ( ResultSet _rs ) throws SQLException 
        {
            this.rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException 
        { return this.ne; }
        /**
         * Loads the current row into a new object, then moves forward so that ne reflects the
         * following row. Once rows are exhausted it throws NoSuchElementException.
         */
        public Object next() throws SQLException 
        {
            Object ret;
            if( hasNext() )
            {
                CenmanEmAcMtoOtros myCenmanEmAcMtoOtros = new CenmanEmAcMtoOtros ();
                myCenmanEmAcMtoOtros.loadResultSet( rs );
                ret = myCenmanEmAcMtoOtros;
                // The cursor advances only after loadResultSet has copied the current row.
                ne = rs.next();
            }
            else
                throw new NoSuchElementException();
            return ret;
            
        }
        /**
         * Closes the statement first, which under JDBC also closes its result set, and then closes
         * the result set itself.
         */
        public void close() throws SQLException 
        { 
            this.rs.getStatement().close();     this.rs.close();
        }
    }
    //}
    //}
}
