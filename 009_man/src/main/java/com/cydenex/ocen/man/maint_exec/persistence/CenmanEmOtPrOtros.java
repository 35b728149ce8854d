/*
 * Maps one row of table CENMAN_EM_OT_PR_OTROS to an object. Each column is held as a value, a null
 * flag and a modified flag. Setters mark a column modified; insert and update build SQL that names
 * only modified columns, bind values in the same fixed column order, and clear the flags on
 * success, while insertAll writes every column. OPTIMIST_LOCK acts as a row version: inserts set
 * it to 1, update and delete match on it, and update advances it from 1 to 99 and then back to 1.
 * Static methods read, search, count and aggregate rows by splicing caller-supplied WHERE and
 * ORDER BY text into the SQL, and newId takes the key from a named sequence.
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

public class CenmanEmOtPrOtros {

    /**
     * Key column: update, delete and read put it in their WHERE clause, binding whatever value the
     * field holds at call time.
     */
    private long               idRecurso;
    /**
     * Null flags start true, so a fresh object reports every column null until it is set or
     * loaded; modified flags start false, so insert on a fresh object names only OPTIMIST_LOCK.
     */
    private boolean            idRecursoNull        = true;
    private boolean            idRecursoModified    = false;
    private Date               createDate;
    private boolean            createDateNull       = true;
    private boolean            createDateModified   = false;
    private Date               updateDate;
    private boolean            updateDateNull       = true;
    private boolean            updateDateModified   = false;
    private String             updateUser;
    private boolean            updateUserNull       = true;
    private boolean            updateUserModified   = false;
    private String             updateProgram;
    private boolean            updateProgramNull    = true;
    private boolean            updateProgramModified = false;
    /**
     * Row version that update and delete compare against the stored row; both inserts set it to 1
     * and a successful update replaces it with the next value.
     */
    private long               optimistLock;
    private boolean            optimistLockNull     = true;
    private boolean            optimistLockModified = false;
    private long               idOt;
    private boolean            idOtNull             = true;
    private boolean            idOtModified         = false;
    private String             codAmbito;
    private boolean            codAmbitoNull        = true;
    private boolean            codAmbitoModified    = false;
    private String             tipoOtros;
    private boolean            tipoOtrosNull        = true;
    private boolean            tipoOtrosModified    = false;
    /**
     * For numeric columns the primitive holds 0 while the null flag is true, so 0 alone does not
     * tell a stored zero from SQL NULL.
     */
    private double             canPrevista;
    private boolean            canPrevistaNull      = true;
    private boolean            canPrevistaModified  = false;
    private double             cteUnitario;
    private boolean            cteUnitarioNull      = true;
    private boolean            cteUnitarioModified  = false;
    private String             observaciones;
    private boolean            observacionesNull    = true;
    private boolean            observacionesModified = false;
    private String             codConcepto;
    private boolean            codConceptoNull      = true;
    private boolean            codConceptoModified  = false;
    private String             accountCode;
    private boolean            accountCodeNull      = true;
    private boolean            accountCodeModified  = false;
    /**
     * The column order here fixes the binding order in insertAll: OPTIMIST_LOCK is last and is
     * therefore the 14th placeholder.
     */
    private static final String SQL_INSERT_ALL      = "INSERT INTO CENMAN_EM_OT_PR_OTROS(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,COD_AMBITO,TIPO_OTROS,CAN_PREVISTA,CTE_UNITARIO,OBSERVACIONES,COD_CONCEPTO,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the version must match, so a row changed since it was loaded is not
     * deleted.
     */
    private static final String SQL_DELETE          = "DELETE FROM CENMAN_EM_OT_PR_OTROS WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ            = "SELECT * FROM CENMAN_EM_OT_PR_OTROS WHERE ID_RECURSO=?";

    /**
     * Returns 0 when the column is null; use isNullIdRecurso to tell the two apart.
     */
    public long getIdRecurso()
    {
        return idRecurso;
    }

    /**
     * Marks the column non-null and modified so the next insert or update includes it; newId sets
     * the key through this method.
     */
    public void setIdRecurso( long _idRecurso )
    {
        idRecurso = _idRecurso;
        idRecursoModified = true;
        idRecursoNull = false;
    }

    /**
     * Keeps 0 in the field but sets the null flag, so insert and update bind SQL NULL for this
     * column.
     */
    public void setNullIdRecurso()
    {
        idRecurso = 0;
        idRecursoModified = true;
        idRecursoNull = true;
    }

    /**
     * Sums the column over rows matching the WHERE text; the long column comes back as a double,
     * and no matching rows gives 0.
     */
    public static double sumIdRecurso( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_RECURSO" );
    }

    public boolean isNullIdRecurso()
    {
        return idRecursoNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, and the null flag
     * follows that result rather than the argument.
     */
    public void setCreateDate( Date _createDate )
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    /**
     * Stores the Date exactly as given, without passing it through the helper that setCreateDate
     * uses.
     */
    public void setCreateDateExtended( Date _createDate )
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Same as setCreateDate: the helper's result is stored and decides the null flag.
     */
    public void setUpdateDate( Date _updateDate )
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    /**
     * Stores the Date unchanged, like setCreateDateExtended.
     */
    public void setUpdateDateExtended( Date _updateDate )
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Returns "" both for a Java null and for the literal text "null", so callers cannot tell
     * those cases from an empty string; isNullUpdateUser reports only a Java null.
     */
    public String getUpdateUser()
    {
        if ( updateUser == null )
        {
            return "";
        }
        if ( updateUser.equals( "null" ) )
        {
            return "";
        }
        return updateUser;
    }

    /**
     * Passing null has the same effect as setNullUpdateUser: the null flag comes from the
     * argument.
     */
    public void setUpdateUser( String _updateUser )
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = ( updateUser == null );
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Same mapping as getUpdateUser: null or the text "null" become "".
     */
    public String getUpdateProgram()
    {
        if ( updateProgram == null )
        {
            return "";
        }
        if ( updateProgram.equals( "null" ) )
        {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram( String _updateProgram )
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = ( updateProgram == null );
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Holds 0 when the version is null; update treats 0 like any value below 99 and writes 1 as
     * the next version.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Changing this by hand changes the version that update and delete require in the stored row.
     * On its own it does not make update run a statement, because update does not check this
     * column's modified flag.
     */
    public void setOptimistLock( long _optimistLock )
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version column over matching rows through sumByCriteria.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns 0 when the column is null.
     */
    public long getIdOt()
    {
        return idOt;
    }

    public void setIdOt( long _idOt )
    {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    public void setNullIdOt()
    {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * Sums ID_OT over matching rows; no matching rows gives 0.
     */
    public static double sumIdOt( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_OT" );
    }

    public boolean isNullIdOt()
    {
        return idOtNull;
    }

    /**
     * null or the text "null" come back as "", as in getUpdateUser.
     */
    public String getCodAmbito()
    {
        if ( codAmbito == null )
        {
            return "";
        }
        if ( codAmbito.equals( "null" ) )
        {
            return "";
        }
        return codAmbito;
    }

    public void setCodAmbito( String _codAmbito )
    {
        codAmbito = _codAmbito;
        codAmbitoModified = true;
        codAmbitoNull = ( codAmbito == null );
    }

    public void setNullCodAmbito()
    {
        codAmbito = null;
        codAmbitoModified = true;
        codAmbitoNull = true;
    }

    public boolean isNullCodAmbito()
    {
        return codAmbitoNull;
    }

    /**
     * null or the text "null" come back as "".
     */
    public String getTipoOtros()
    {
        if ( tipoOtros == null )
        {
            return "";
        }
        if ( tipoOtros.equals( "null" ) )
        {
            return "";
        }
        return tipoOtros;
    }

    public void setTipoOtros( String _tipoOtros )
    {
        tipoOtros = _tipoOtros;
        tipoOtrosModified = true;
        tipoOtrosNull = ( tipoOtros == null );
    }

    public void setNullTipoOtros()
    {
        tipoOtros = null;
        tipoOtrosModified = true;
        tipoOtrosNull = true;
    }

    public boolean isNullTipoOtros()
    {
        return tipoOtrosNull;
    }

    /**
     * Returns 0 when the column is null; check isNullCanPrevista first.
     */
    public double getCanPrevista()
    {
        return canPrevista;
    }

    public void setCanPrevista( double _canPrevista )
    {
        canPrevista = _canPrevista;
        canPrevistaModified = true;
        canPrevistaNull = false;
    }

    public void setNullCanPrevista()
    {
        canPrevista = 0;
        canPrevistaModified = true;
        canPrevistaNull = true;
    }

    /**
     * For example, two matching rows with 2.5 and 4 give 6.5; a WHERE text that matches nothing
     * gives 0.
     */
    public static double sumCanPrevista( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "CAN_PREVISTA" );
    }

    public boolean isNullCanPrevista()
    {
        return canPrevistaNull;
    }

    /**
     * Returns 0 when the column is null.
     */
    public double getCteUnitario()
    {
        return cteUnitario;
    }

    public void setCteUnitario( double _cteUnitario )
    {
        cteUnitario = _cteUnitario;
        cteUnitarioModified = true;
        cteUnitarioNull = false;
    }

    public void setNullCteUnitario()
    {
        cteUnitario = 0;
        cteUnitarioModified = true;
        cteUnitarioNull = true;
    }

    /**
     * Sums CTE_UNITARIO over rows matching the WHERE text.
     */
    public static double sumCteUnitario( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "CTE_UNITARIO" );
    }

    public boolean isNullCteUnitario()
    {
        return cteUnitarioNull;
    }

    /**
     * null or the text "null" come back as "".
     */
    public String getObservaciones()
    {
        if ( observaciones == null )
        {
            return "";
        }
        if ( observaciones.equals( "null" ) )
        {
            return "";
        }
        return observaciones;
    }

    public void setObservaciones( String _observaciones )
    {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = ( observaciones == null );
    }

    public void setNullObservaciones()
    {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
     * null or the text "null" come back as "".
     */
    public String getCodConcepto()
    {
        if ( codConcepto == null )
        {
            return "";
        }
        if ( codConcepto.equals( "null" ) )
        {
            return "";
        }
        return codConcepto;
    }

    public void setCodConcepto( String _codConcepto )
    {
        codConcepto = _codConcepto;
        codConceptoModified = true;
        codConceptoNull = ( codConcepto == null );
    }

    public void setNullCodConcepto()
    {
        codConcepto = null;
        codConceptoModified = true;
        codConceptoNull = true;
    }

    public boolean isNullCodConcepto()
    {
        return codConceptoNull;
    }

    /**
     * null or the text "null" come back as "".
     */
    public String getAccountCode()
    {
        if ( accountCode == null )
        {
            return "";
        }
        if ( accountCode.equals( "null" ) )
        {
            return "";
        }
        return accountCode;
    }

    public void setAccountCode( String _accountCode )
    {
        accountCode = _accountCode;
        accountCodeModified = true;
        accountCodeNull = ( accountCode == null );
    }

    public void setNullAccountCode()
    {
        accountCode = null;
        accountCodeModified = true;
        accountCodeNull = true;
    }

    public boolean isNullAccountCode()
    {
        return accountCodeNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the new object is marked
     * modified and its insert writes them all. Strings are copied through the getters, so a stored
     * text "null" arrives as "". Dates pass through setCreateDate and setUpdateDate again rather
     * than through the Extended setters.
     */
    public CenmanEmOtPrOtros copy()
    {
        CenmanEmOtPrOtros newObj = new CenmanEmOtPrOtros();
        if ( idRecursoNull )
        {
            newObj.setNullIdRecurso();
        }
        else
        {
            newObj.setIdRecurso( getIdRecurso() );
        }
        if ( createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate( getCreateDate() );
        }
        if ( updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate( getUpdateDate() );
        }
        if ( updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser( getUpdateUser() );
        }
        if ( updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram( getUpdateProgram() );
        }
        if ( optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( getOptimistLock() );
        }
        if ( idOtNull )
        {
            newObj.setNullIdOt();
        }
        else
        {
            newObj.setIdOt( getIdOt() );
        }
        if ( codAmbitoNull )
        {
            newObj.setNullCodAmbito();
        }
        else
        {
            newObj.setCodAmbito( getCodAmbito() );
        }
        if ( tipoOtrosNull )
        {
            newObj.setNullTipoOtros();
        }
        else
        {
            newObj.setTipoOtros( getTipoOtros() );
        }
        if ( canPrevistaNull )
        {
            newObj.setNullCanPrevista();
        }
        else
        {
            newObj.setCanPrevista( getCanPrevista() );
        }
        if ( cteUnitarioNull )
        {
            newObj.setNullCteUnitario();
        }
        else
        {
            newObj.setCteUnitario( getCteUnitario() );
        }
        if ( observacionesNull )
        {
            newObj.setNullObservaciones();
        }
        else
        {
            newObj.setObservaciones( getObservaciones() );
        }
        if ( codConceptoNull )
        {
            newObj.setNullCodConcepto();
        }
        else
        {
            newObj.setCodConcepto( getCodConcepto() );
        }
        if ( accountCodeNull )
        {
            newObj.setNullAccountCode();
        }
        else
        {
            newObj.setAccountCode( getAccountCode() );
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the flags then mean changed since the last database round trip.
     */
    protected void resetModifiedFlags()
    {
        idRecursoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idOtModified = false;
        codAmbitoModified = false;
        tipoOtrosModified = false;
        canPrevistaModified = false;
        cteUnitarioModified = false;
        observacionesModified = false;
        codConceptoModified = false;
        accountCodeModified = false;
    }

    /**
     * Called after a successful delete, so a later insert names every column and can write the row
     * back from the fields.
     */
    protected void setModifiedFlags()
    {
        idRecursoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idOtModified = true;
        codAmbitoModified = true;
        tipoOtrosModified = true;
        canPrevistaModified = true;
        cteUnitarioModified = true;
        observacionesModified = true;
        codConceptoModified = true;
        accountCodeModified = true;
    }

    /**
     * Builds an INSERT naming only the modified columns, each column name double-quoted, with
     * OPTIMIST_LOCK always appended last and bound to 1. For example, with only idRecurso and idOt
     * modified the text is INSERT INTO CENMAN_EM_OT_PR_OTROS(
     * "ID_RECURSO","ID_OT","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left unmodified are not
     * named, so the table decides their values.
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
        // These capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer( 198 );
        StringBuffer strValues = new StringBuffer( 42 );
        // The separator is a space before the first entry and a comma before every later one, so
        // the lists need no trailing-comma cleanup.
        char cFirstTime = ' ';
        if ( idRecursoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_RECURSO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( createDateModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( updateDateModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( updateUserModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( updateProgramModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( idOtModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_OT" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( codAmbitoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_AMBITO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( tipoOtrosModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "TIPO_OTROS" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( canPrevistaModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CAN_PREVISTA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( cteUnitarioModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CTE_UNITARIO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( observacionesModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "OBSERVACIONES" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( codConceptoModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_CONCEPTO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( accountCodeModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ACCOUNT_CODE" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Appended whatever optimistLockModified holds: the version column is always written, and
        // always last.
        strColumns.append( cFirstTime );
        strColumns.append( '\"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '\"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        // The extra 45 characters make room for the fixed INSERT text around the two lists.
        StringBuffer strSentence = new StringBuffer( 45 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAN_EM_OT_PR_OTROS(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        PreparedStatement ps = null;
        // The placeholder index must advance in exactly the same column order as the lists above,
        // otherwise values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            if ( idRecursoModified )
            {
                if ( idRecursoNull )
                {
                    ps.setNull( iIndex, Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idRecurso );
                }
                iIndex++;
            }
            if ( createDateModified )
            {
                if ( createDateNull )
                {
                    ps.setNull( iIndex, Types.DATE );
                }
                else
                {
                    // Dates are bound as Timestamps built from getTime, so whatever time part the
                    // stored Date carries is sent with it.
                    ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateDateModified )
            {
                if ( updateDateNull )
                {
                    ps.setNull( iIndex, Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateUserModified )
            {
                if ( updateUserNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateUser );
                }
                iIndex++;
            }
            if ( updateProgramModified )
            {
                if ( updateProgramNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateProgram );
                }
                iIndex++;
            }
            if ( idOtModified )
            {
                if ( idOtNull )
                {
                    ps.setNull( iIndex, Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idOt );
                }
                iIndex++;
            }
            if ( codAmbitoModified )
            {
                if ( codAmbitoNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, codAmbito );
                }
                iIndex++;
            }
            if ( tipoOtrosModified )
            {
                if ( tipoOtrosNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, tipoOtros );
                }
                iIndex++;
            }
            if ( canPrevistaModified )
            {
                if ( canPrevistaNull )
                {
                    ps.setNull( iIndex, Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, canPrevista );
                }
                iIndex++;
            }
            if ( cteUnitarioModified )
            {
                if ( cteUnitarioNull )
                {
                    ps.setNull( iIndex, Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, cteUnitario );
                }
                iIndex++;
            }
            if ( observacionesModified )
            {
                if ( observacionesNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, observaciones );
                }
                iIndex++;
            }
            if ( codConceptoModified )
            {
                if ( codConceptoNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, codConcepto );
                }
                iIndex++;
            }
            if ( accountCodeModified )
            {
                if ( accountCodeNull )
                {
                    ps.setNull( iIndex, Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, accountCode );
                }
                iIndex++;
            }
            // After the modified columns, iIndex points at the last placeholder, the one for
            // OPTIMIST_LOCK.
            ps.setLong( iIndex, 1 );
            // The in-memory version becomes 1 before the statement runs; if executeUpdate throws,
            // the field stays 1 and the modified flags are left set.
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        // Reached only when the statement succeeded; failures surface as SQLException, so the
        // result is true whenever the method returns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 14 columns from the fields whatever the modified flags say, binding SQL NULL
     * wherever a null flag is set and 1 for the version.
     */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if ( idRecursoNull )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idRecurso );
            }
            iIndex++;
            if ( createDateNull )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
            }
            iIndex++;
            if ( updateDateNull )
            {
                ps.setNull( iIndex, Types.DATE );
            }
            else
            {
                ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
            }
            iIndex++;
            if ( updateUserNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, updateUser );
            }
            iIndex++;
            if ( updateProgramNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, updateProgram );
            }
            iIndex++;
            if ( idOtNull )
            {
                ps.setNull( iIndex, Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex, idOt );
            }
            iIndex++;
            if ( codAmbitoNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, codAmbito );
            }
            iIndex++;
            if ( tipoOtrosNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, tipoOtros );
            }
            iIndex++;
            if ( canPrevistaNull )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, canPrevista );
            }
            iIndex++;
            if ( cteUnitarioNull )
            {
                ps.setNull( iIndex, Types.DOUBLE );
            }
            else
            {
                ps.setDouble( iIndex, cteUnitario );
            }
            iIndex++;
            if ( observacionesNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, observaciones );
            }
            iIndex++;
            if ( codConceptoNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, codConcepto );
            }
            iIndex++;
            if ( accountCodeNull )
            {
                ps.setNull( iIndex, Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex, accountCode );
            }
            iIndex++;
            // After the 13 data columns iIndex is 14, the OPTIMIST_LOCK placeholder of
            // SQL_INSERT_ALL.
            ps.setLong( iIndex, 1 );
            // As in insert, the object adopts version 1 before the statement executes.
            setOptimistLock( 1 );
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
     * Builds an UPDATE whose SET list names the modified columns plus OPTIMIST_LOCK, with WHERE on
     * the key and the current version. For example, with version 5 it sends OPTIMIST_LOCK=6 WHERE
     * ID_RECURSO=? AND OPTIMIST_LOCK=5. If no data column is modified, nothing is sent and the
     * method still returns true.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer( 226 );
        char cFirstTime = ' ';
        // Only data columns set this; the version column alone never causes a statement.
        boolean hasColumnToUpdate = false;
        // Default before the real next version is worked out inside the try block.
        long lNextOptimistLock = 1;
        if ( idRecursoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_RECURSO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( createDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateUserModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateProgramModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( idOtModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_OT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codAmbitoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_AMBITO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( tipoOtrosModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "TIPO_OTROS" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( canPrevistaModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CAN_PREVISTA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( cteUnitarioModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CTE_UNITARIO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( observacionesModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "OBSERVACIONES" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codConceptoModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_CONCEPTO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( accountCodeModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ACCOUNT_CODE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK always ends the SET list, so the three placeholders after the data columns
        // are new version, key and old version.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        if ( hasColumnToUpdate )
        {
            // The extra 72 characters make room for the UPDATE prefix and the WHERE suffix.
            StringBuffer strSentence = new StringBuffer( 72 + strSet.length() );
            strSentence.append( "UPDATE CENMAN_EM_OT_PR_OTROS SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                // Binding order must match the SET list built above column by column.
                if ( idRecursoModified )
                {
                    if ( idRecursoNull )
                    {
                        psUpdate.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idRecurso );
                    }
                    iIndex++;
                }
                if ( createDateModified )
                {
                    if ( createDateNull )
                    {
                        psUpdate.setNull( iIndex, Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( updateDateModified )
                {
                    if ( updateDateNull )
                    {
                        psUpdate.setNull( iIndex, Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( updateUserModified )
                {
                    if ( updateUserNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, updateUser );
                    }
                    iIndex++;
                }
                if ( updateProgramModified )
                {
                    if ( updateProgramNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, updateProgram );
                    }
                    iIndex++;
                }
                if ( idOtModified )
                {
                    if ( idOtNull )
                    {
                        psUpdate.setNull( iIndex, Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idOt );
                    }
                    iIndex++;
                }
                if ( codAmbitoModified )
                {
                    if ( codAmbitoNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, codAmbito );
                    }
                    iIndex++;
                }
                if ( tipoOtrosModified )
                {
                    if ( tipoOtrosNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, tipoOtros );
                    }
                    iIndex++;
                }
                if ( canPrevistaModified )
                {
                    if ( canPrevistaNull )
                    {
                        psUpdate.setNull( iIndex, Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, canPrevista );
                    }
                    iIndex++;
                }
                if ( cteUnitarioModified )
                {
                    if ( cteUnitarioNull )
                    {
                        psUpdate.setNull( iIndex, Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, cteUnitario );
                    }
                    iIndex++;
                }
                if ( observacionesModified )
                {
                    if ( observacionesNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, observaciones );
                    }
                    iIndex++;
                }
                if ( codConceptoModified )
                {
                    if ( codConceptoNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, codConcepto );
                    }
                    iIndex++;
                }
                if ( accountCodeModified )
                {
                    if ( accountCodeNull )
                    {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex, accountCode );
                    }
                    iIndex++;
                }
                // The version cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 or more goes
                // back to 1; 0 (a null version) becomes 1.
                if ( optimistLock < 99 )
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // New version for the SET list, then the key and the version the caller loaded,
                // for the WHERE clause.
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                psUpdate.setLong( iIndex, idRecurso );
                iIndex++;
                psUpdate.setLong( iIndex, optimistLock );
                // Zero rows means no row with this key still holds the expected version. The
                // exception leaves the object's version and flags unchanged, so the caller can
                // re-read before retrying.
                if ( psUpdate.executeUpdate() == 0 )
                {
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_OT_PR_OTROS" );
                }
            }
            finally
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
            }
            // Only after success does the object take the new version, so a following update or
            // delete matches the stored row.
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row only if both key and version match, throwing GcgcCorruptedRegisterException
     * when no row is removed. The fields are kept and all flags are set afterwards.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            // Binds the field values even when their null flags are set, in which case 0 is sent.
            ps.setLong( iIndex, idRecurso );
            iIndex++;
            ps.setLong( iIndex, optimistLock );
            if ( ps.executeUpdate() == 0 )
            {
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_OT_PR_OTROS" );
            }
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Loads the row with the given key into a new object with all flags cleared, or returns null
     * when no row matches.
     */
    public static CenmanEmOtPrOtros read( Connection _connection, long _idRecurso ) throws SQLException
    {
        CenmanEmOtPrOtros refCenmanEmOtPrOtros = new CenmanEmOtPrOtros();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idRecurso );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; ID_RECURSO is the lookup key, so at most one is expected.
        if ( rs.next() )
        {
            refCenmanEmOtPrOtros.loadResultSet( rs );
        }
        else
        {
            refCenmanEmOtPrOtros = null;
        }
        ps.close();
        return refCenmanEmOtPrOtros;
    }

    /**
     * Copies the current row into the fields by column name, taking each null flag from wasNull
     * right after the get that read it. It ends by clearing the modified flags, so a freshly
     * loaded object counts as unchanged. Strings are kept as stored, including any text "null".
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        idRecurso = _rs.getLong( "ID_RECURSO" );
        idRecursoNull = _rs.wasNull();
        // getDate runs twice when the value is present; wasNull below then reflects the second
        // call, and when the value is absent the call in the condition was the last read, so the
        // flag is still right.
        if ( _rs.getDate( "CREATE_DATE" ) != null )
        {
            // Wraps the milliseconds in a new java.sql.Date so the field does not share the
            // driver's object.
            createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime() );
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if ( _rs.getDate( "UPDATE_DATE" ) != null )
        {
            updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString( "UPDATE_USER" );
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        updateProgramNull = _rs.wasNull();
        // The version is loaded along with the data, so a later update or delete on this object
        // matches the row as it was read.
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();
        idOt = _rs.getLong( "ID_OT" );
        idOtNull = _rs.wasNull();
        codAmbito = _rs.getString( "COD_AMBITO" );
        codAmbitoNull = _rs.wasNull();
        tipoOtros = _rs.getString( "TIPO_OTROS" );
        tipoOtrosNull = _rs.wasNull();
        canPrevista = _rs.getDouble( "CAN_PREVISTA" );
        canPrevistaNull = _rs.wasNull();
        cteUnitario = _rs.getDouble( "CTE_UNITARIO" );
        cteUnitarioNull = _rs.wasNull();
        observaciones = _rs.getString( "OBSERVACIONES" );
        observacionesNull = _rs.wasNull();
        codConcepto = _rs.getString( "COD_CONCEPTO" );
        codConceptoNull = _rs.wasNull();
        accountCode = _rs.getString( "ACCOUNT_CODE" );
        accountCodeNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as a loaded object, or an empty Vector when none match. _where
     * and _sort are inserted into the SQL text as given, and are left out when null or blank. For
     * example, _where "ID_OT=7" and _sort "ID_RECURSO" give SELECT * FROM CENMAN_EM_OT_PR_OTROS
     * WHERE ID_OT=7  ORDER BY ID_RECURSO.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_PR_OTROS ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenmanEmOtPrOtroses = new Vector();
        while ( ls_rs.next() )
        {
            CenmanEmOtPrOtros myCenmanEmOtPrOtros = new CenmanEmOtPrOtros();
            myCenmanEmOtPrOtros.loadResultSet( ls_rs );
            myCenmanEmOtPrOtroses.addElement( myCenmanEmOtPrOtros );
        }
        // All rows are read into memory before the result set and statement are closed.
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtPrOtroses;
    }

    /**
     * Same query rules as search, but returns rows one at a time through SQLIterator. The
     * Statement stays open, and the caller must call close on the iterator to release it and its
     * result set.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_OT_PR_OTROS ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCenmanEmOtPrOtroses = new SQLIterator( ls_rs );
        return itCenmanEmOtPrOtroses;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call needs no check; _where is
     * spliced in the same way as in search.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_OTROS ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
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
     * Shared by the public sum methods, with the column name spliced into the SQL. SUM over no
     * rows gives SQL NULL, which getDouble returns as 0, so an empty match and a true total of 0
     * look the same.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_OTROS ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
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
     * Applies the named aggregate to one column and normalises the result: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date, while other types pass through as the driver
     * returns them. For example, MAX(CAN_PREVISTA) returned as BigDecimal 12.5 comes back as
     * Double 12.5. An aggregate over no rows returns SQL NULL, which reaches the caller as null.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_OTROS ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if ( obj_result instanceof BigDecimal )
            {
                obj_result = new Double( ( ( BigDecimal ) obj_result ).doubleValue() );
            }
            else if ( obj_result instanceof Timestamp )
            {
                obj_result = new java.sql.Date( ( ( Timestamp ) obj_result ).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Any column name may be passed; the result type follows the normalisation in
     * functionByCriteria.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    /**
     * Returns null when no row matches, as with maxByCriteria.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_OT_PR_OTROS from the default generator,
     * passing this class's name, and stores it through setIdRecurso. The key is then marked
     * modified, so call this before insert for the key to be written.
     */
    public void newId( Connection _connection ) throws SQLException
    {
        setIdRecurso( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EM_OT_PR_OTROS", getClass().getName(), _connection ) );
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * so it goes back even when the call throws.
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
            if ( conn != null )
            {
                refPool.freeConnection( conn );
            }
        }
    }

    /**
     * Reads one row ahead: the constructor moves to the first row and ne records whether an unread
     * current row exists. next loads that row, then advances. For an empty result, hasNext is
     * false at once and next throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * Cursor from searchIterator; this iterator owns it from construction on.
         */
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        public Object next() throws SQLException
        {
            if ( hasNext() )
            {
                CenmanEmOtPrOtros myCenmanEmOtPrOtros = new CenmanEmOtPrOtros();
                myCenmanEmOtPrOtros.loadResultSet( rs );
                // Advancing only after the row is loaded keeps the cursor on the row being read
                // while loadResultSet runs.
                ne = rs.next();
                return myCenmanEmOtPrOtros;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that searchIterator created and then the result set; without this
         * call the iterator's JDBC resources stay open.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
