/*
 * Maps one row of the CENMAM_WAS_CONFIG_NODE table to an object and back, keeping for every column
 * a value, a null flag and a modified flag. Setters fill the value and flags. insert and update
 * read the modified flags to build SQL that touches only changed columns, while insertAll writes
 * every column. loadResultSet, used by read, search and SQLIterator, fills an object from a row
 * and clears the modified flags. OPTIMIST_LOCK acts as a version counter checked by update and
 * delete, and static helpers count, sum or apply MAX or MIN over rows picked by a caller-supplied
 * SQL condition.
 */
package com.cydenex.ocen.mam.waste.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row. The class declares no constructor, so a new object starts with every
 * column null and unmodified.
 */
public class CenmamWasConfigNode
{

    /**
     * Lists all 18 columns with 18 placeholders, and insertAll binds parameters in exactly this
     * column order. That order differs from the field declarations: OPTIMIST_LOCK comes last here,
     * after TEXT_WAREHOUSE through BLOG_REPORT. A column added here must be bound at the same
     * position in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_CONFIG_NODE(ID_W_CONFIG_NODE,ID_SECUENCIAL_ELEMENTOS,CODE_NACIONAL,CODE_LER,CODE_ONU,DCS,CRETIBM,RESP_BITACORA,NUEVO_MODO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,TEXT_WAREHOUSE,OFFICIAL_REPORT,ORIGEN,BLOG_REPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes the row only when both the key and the version match; delete treats zero affected
     * rows as a failure.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_CONFIG_NODE WHERE ID_W_CONFIG_NODE=? AND OPTIMIST_LOCK=?";
    /**
     * Looks the row up by key value; read keeps only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_CONFIG_NODE WHERE ID_W_CONFIG_NODE=?";

    /**
     * Each column is held as three fields. The value comes first. The Null flag starts true, so an
     * untouched column counts as SQL NULL. The Modified flag starts false and decides whether
     * insert and update include the column.
     */
    private long idWConfigNode;
    private boolean idWConfigNodeNull = true;
    private boolean idWConfigNodeModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * Boolean columns are stored in the table as numbers: written as 1 or 0, and bound as NUMERIC
     * when null.
     */
    private boolean codeNacional;
    private boolean codeNacionalNull = true;
    private boolean codeNacionalModified = false;
    private boolean codeLer;
    private boolean codeLerNull = true;
    private boolean codeLerModified = false;
    private boolean codeOnu;
    private boolean codeOnuNull = true;
    private boolean codeOnuModified = false;
    /**
     * String columns take their Null flag from whether the assigned value is null, unlike the
     * primitive columns, whose setters always clear it.
     */
    private String dcs;
    private boolean dcsNull = true;
    private boolean dcsModified = false;
    private boolean cretibm;
    private boolean cretibmNull = true;
    private boolean cretibmModified = false;
    private boolean respBitacora;
    private boolean respBitacoraNull = true;
    private boolean respBitacoraModified = false;
    private boolean nuevoModo;
    private boolean nuevoModoNull = true;
    private boolean nuevoModoModified = false;
    /**
     * Dates are java.sql.Date values but are written with setTimestamp, so whatever time of day
     * they carry is sent to the database.
     */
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
     * Version counter compared in the WHERE clause of update and delete. insert and insertAll
     * always write 1, and update cycles it upward to 99 and then back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String textWarehouse;
    private boolean textWarehouseNull = true;
    private boolean textWarehouseModified = false;
    private boolean officialReport;
    private boolean officialReportNull = true;
    private boolean officialReportModified = false;
    private boolean origen;
    private boolean origenNull = true;
    private boolean origenModified = false;
    private boolean blogReport;
    private boolean blogReportNull = true;
    private boolean blogReportModified = false;

    public long getIdWConfigNode()
    {
        return idWConfigNode;
    }

    /**
     * Marks the column as changed and non-null, so the next insert or update includes this value.
     */
    public void setIdWConfigNode(long _idWConfigNode)
    {
        idWConfigNode = _idWConfigNode;
        idWConfigNodeModified = true;
        idWConfigNodeNull = false;
    }

    /**
     * Stores 0 as a placeholder but flags the column null, so insert and update bind SQL NULL
     * instead of 0. isNullIdWConfigNode is the only way to tell this apart from a real 0.
     */
    public void setNullIdWConfigNode()
    {
        idWConfigNode = 0L;
        idWConfigNodeModified = true;
        idWConfigNodeNull = true;
    }

    /**
     * Coge la suma de los campos del objeto IdWConfigNode de todos los registros que cumplen el criterio
     */
    public static double sumIdWConfigNode( Connection _connection , String _where ) throws SQLException
    {
        // Delegates to sumByCriteria, so _where is placed verbatim after WHERE, and a condition
        // matching no rows yields 0.0.
        return sumByCriteria( _connection , _where , "ID_W_CONFIG_NODE" );
    }

    /**
     * Reports the flag rather than the value, because a primitive long cannot hold null.
     */
    public boolean isNullIdWConfigNode()
    {
        return idWConfigNodeNull;
    }

    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos = 0L;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    /**
     * Coge la suma de los campos del objeto IdSecuencialElementos de todos los registros que cumplen el criterio
     */
    public static double sumIdSecuencialElementos( Connection _connection , String _where ) throws SQLException
    {
        // Sums ID_SECUENCIAL_ELEMENTOS over the rows matching the raw _where text; a null or blank
        // condition sums over the whole table.
        return sumByCriteria( _connection , _where , "ID_SECUENCIAL_ELEMENTOS" );
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    public boolean getCodeNacional()
    {
        return codeNacional;
    }

    public void setCodeNacional(boolean _codeNacional)
    {
        codeNacional = _codeNacional;
        codeNacionalModified = true;
        codeNacionalNull = false;
    }

    /**
     * Resets the value to false, so getCodeNacional then returns false even though the column will
     * be written as NULL.
     */
    public void setNullCodeNacional()
    {
        codeNacional = false;
        codeNacionalModified = true;
        codeNacionalNull = true;
    }

    /**
     * Coge la suma de los campos del objeto CodeNacional de todos los registros que cumplen el criterio
     */
    public static double sumCodeNacional( Connection _connection , String _where ) throws SQLException
    {
        // Because true is stored as 1 and false as 0, the sum equals the number of matching rows
        // whose CODE_NACIONAL is true; SQL SUM skips NULL values, so those rows add nothing.
        return sumByCriteria( _connection , _where , "CODE_NACIONAL" );
    }

    public boolean isNullCodeNacional()
    {
        return codeNacionalNull;
    }

    public boolean getCodeLer()
    {
        return codeLer;
    }

    public void setCodeLer(boolean _codeLer)
    {
        codeLer = _codeLer;
        codeLerModified = true;
        codeLerNull = false;
    }

    public void setNullCodeLer()
    {
        codeLer = false;
        codeLerModified = true;
        codeLerNull = true;
    }

    /**
     * Coge la suma de los campos del objeto CodeLer de todos los registros que cumplen el criterio
     */
    public static double sumCodeLer( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "CODE_LER" );
    }

    public boolean isNullCodeLer()
    {
        return codeLerNull;
    }

    public boolean getCodeOnu()
    {
        return codeOnu;
    }

    public void setCodeOnu(boolean _codeOnu)
    {
        codeOnu = _codeOnu;
        codeOnuModified = true;
        codeOnuNull = false;
    }

    public void setNullCodeOnu()
    {
        codeOnu = false;
        codeOnuModified = true;
        codeOnuNull = true;
    }

    /**
     * Coge la suma de los campos del objeto CodeOnu de todos los registros que cumplen el criterio
     */
    public static double sumCodeOnu( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "CODE_ONU" );
    }

    public boolean isNullCodeOnu()
    {
        return codeOnuNull;
    }

    /**
     * Returns an empty string both for a null value and for the literal text "null", so callers
     * never receive null. Use isNullDcs to tell a real NULL apart from these.
     */
    public String getDcs()
    {
        if ( dcs == null )
        {
            return ( "" );
        }
        if ( dcs.equals( "null" ) )
        {
            return ( "" );
        }
        return dcs;
    }

    /**
     * Passing null here works like setNullDcs, because the Null flag follows the stored value.
     */
    public void setDcs(String _dcs)
    {
        dcs = _dcs;
        dcsModified = true;
        dcsNull = ( dcs == null );
    }

    /**
     * Stores a real null, so getDcs returns an empty string and insert or update binds a VARCHAR
     * NULL.
     */
    public void setNullDcs()
    {
        dcs = null;
        dcsModified = true;
        dcsNull = true;
    }

    public boolean isNullDcs()
    {
        return dcsNull;
    }

    public boolean getCretibm()
    {
        return cretibm;
    }

    public void setCretibm(boolean _cretibm)
    {
        cretibm = _cretibm;
        cretibmModified = true;
        cretibmNull = false;
    }

    public void setNullCretibm()
    {
        cretibm = false;
        cretibmModified = true;
        cretibmNull = true;
    }

    /**
     * Coge la suma de los campos del objeto Cretibm de todos los registros que cumplen el criterio
     */
    public static double sumCretibm( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "CRETIBM" );
    }

    public boolean isNullCretibm()
    {
        return cretibmNull;
    }

    public boolean getRespBitacora()
    {
        return respBitacora;
    }

    public void setRespBitacora(boolean _respBitacora)
    {
        respBitacora = _respBitacora;
        respBitacoraModified = true;
        respBitacoraNull = false;
    }

    public void setNullRespBitacora()
    {
        respBitacora = false;
        respBitacoraModified = true;
        respBitacoraNull = true;
    }

    /**
     * Coge la suma de los campos del objeto RespBitacora de todos los registros que cumplen el criterio
     */
    public static double sumRespBitacora( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "RESP_BITACORA" );
    }

    public boolean isNullRespBitacora()
    {
        return respBitacoraNull;
    }

    public boolean getNuevoModo()
    {
        return nuevoModo;
    }

    public void setNuevoModo(boolean _nuevoModo)
    {
        nuevoModo = _nuevoModo;
        nuevoModoModified = true;
        nuevoModoNull = false;
    }

    public void setNullNuevoModo()
    {
        nuevoModo = false;
        nuevoModoModified = true;
        nuevoModoNull = true;
    }

    /**
     * Coge la suma de los campos del objeto NuevoModo de todos los registros que cumplen el criterio
     */
    public static double sumNuevoModo( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "NUEVO_MODO" );
    }

    public boolean isNullNuevoModo()
    {
        return nuevoModoNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * The date first passes through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag is
     * taken from that helper's result rather than from the argument. setCreateDateExtended below
     * stores the argument unchanged.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    /**
     * Keeps the Date exactly as passed. insert and update then send its full millisecond value
     * through setTimestamp.
     */
    public void setCreateDateExtended( Date _createDate )
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    /**
     * Besides clearing the value, marks the column modified, so insert and update bind a DATE
     * NULL.
     */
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

    public void setUpdateDate(Date _updateDate)
    {
        // Same treatment as setCreateDate: the stored value and its Null flag come from
        // SQLLanguageHelper.simpleDateWithoutTime.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    /**
     * Use this when the exact time must reach the database, since insert and update bind the full
     * milliseconds of whatever is stored.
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
     * Applies the same null and "null" to empty-string mapping as getDcs.
     */
    public String getUpdateUser()
    {
        if ( updateUser == null )
        {
            return ( "" );
        }
        if ( updateUser.equals( "null" ) )
        {
            return ( "" );
        }
        return updateUser;
    }

    /**
     * A null argument flags the column null. An empty string is kept as a non-null value and
     * written as such.
     */
    public void setUpdateUser(String _updateUser)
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

    public String getUpdateProgram()
    {
        if ( updateProgram == null )
        {
            return ( "" );
        }
        if ( updateProgram.equals( "null" ) )
        {
            return ( "" );
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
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

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * A value set here is what update and delete compare in their WHERE clause. insert and
     * insertAll overwrite it with 1, and a successful update replaces it with the next version.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Flags the version null, but update and delete still bind the field's 0 in their WHERE
     * clause.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Coge la suma de los campos del objeto OptimistLock de todos los registros que cumplen el criterio
     */
    public static double sumOptimistLock( Connection _connection , String _where ) throws SQLException
    {
        // Adds up the version counters of the matching rows. Like every sum helper, it returns 0.0
        // when no rows match.
        return sumByCriteria( _connection , _where , "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Same null and "null" mapping as the other text getters.
     */
    public String getTextWarehouse()
    {
        if ( textWarehouse == null )
        {
            return ( "" );
        }
        if ( textWarehouse.equals( "null" ) )
        {
            return ( "" );
        }
        return textWarehouse;
    }

    public void setTextWarehouse(String _textWarehouse)
    {
        textWarehouse = _textWarehouse;
        textWarehouseModified = true;
        textWarehouseNull = ( textWarehouse == null );
    }

    public void setNullTextWarehouse()
    {
        textWarehouse = null;
        textWarehouseModified = true;
        textWarehouseNull = true;
    }

    public boolean isNullTextWarehouse()
    {
        return textWarehouseNull;
    }

    public boolean getOfficialReport()
    {
        return officialReport;
    }

    public void setOfficialReport(boolean _officialReport)
    {
        officialReport = _officialReport;
        officialReportModified = true;
        officialReportNull = false;
    }

    public void setNullOfficialReport()
    {
        officialReport = false;
        officialReportModified = true;
        officialReportNull = true;
    }

    /**
     * Coge la suma de los campos del objeto OfficialReport de todos los registros que cumplen el criterio
     */
    public static double sumOfficialReport( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "OFFICIAL_REPORT" );
    }

    public boolean isNullOfficialReport()
    {
        return officialReportNull;
    }

    public boolean getOrigen()
    {
        return origen;
    }

    public void setOrigen(boolean _origen)
    {
        origen = _origen;
        origenModified = true;
        origenNull = false;
    }

    public void setNullOrigen()
    {
        origen = false;
        origenModified = true;
        origenNull = true;
    }

    /**
     * Coge la suma de los campos del objeto Origen de todos los registros que cumplen el criterio
     */
    public static double sumOrigen( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "ORIGEN" );
    }

    public boolean isNullOrigen()
    {
        return origenNull;
    }

    public boolean getBlogReport()
    {
        return blogReport;
    }

    public void setBlogReport(boolean _blogReport)
    {
        blogReport = _blogReport;
        blogReportModified = true;
        blogReportNull = false;
    }

    public void setNullBlogReport()
    {
        blogReport = false;
        blogReportModified = true;
        blogReportNull = true;
    }

    /**
     * Coge la suma de los campos del objeto BlogReport de todos los registros que cumplen el criterio
     */
    public static double sumBlogReport( Connection _connection , String _where ) throws SQLException
    {
        return sumByCriteria( _connection , _where , "BLOG_REPORT" );
    }

    public boolean isNullBlogReport()
    {
        return blogReportNull;
    }

    /**
     * Builds a detached object by replaying each column through its setter or setNull method, so
     * every Modified flag on the copy ends up true and inserting it writes all columns. Text
     * columns are read through their getters, so a stored literal "null" becomes an empty string
     * in the copy. Dates pass again through the trimming setters rather than the Extended ones.
     */
    public CenmamWasConfigNode copy()
    {
        CenmamWasConfigNode newObj = new CenmamWasConfigNode();
        // A null column is copied with setNull rather than through the getter, because the getters
        // return 0, false or empty text for null.
        if ( this.idWConfigNodeNull )
        {
            newObj.setNullIdWConfigNode();
        }
        else
        {
            newObj.setIdWConfigNode( this.getIdWConfigNode() );
        }
        if ( this.idSecuencialElementosNull )
        {
            newObj.setNullIdSecuencialElementos();
        }
        else
        {
            newObj.setIdSecuencialElementos( this.getIdSecuencialElementos() );
        }
        if ( this.codeNacionalNull )
        {
            newObj.setNullCodeNacional();
        }
        else
        {
            newObj.setCodeNacional( this.getCodeNacional() );
        }
        if ( this.codeLerNull )
        {
            newObj.setNullCodeLer();
        }
        else
        {
            newObj.setCodeLer( this.getCodeLer() );
        }
        if ( this.codeOnuNull )
        {
            newObj.setNullCodeOnu();
        }
        else
        {
            newObj.setCodeOnu( this.getCodeOnu() );
        }
        if ( this.dcsNull )
        {
            newObj.setNullDcs();
        }
        else
        {
            // Only reached when dcs is non-null; getDcs still turns the text "null" into "", which
            // the copy then stores as a non-null empty string.
            newObj.setDcs( this.getDcs() );
        }
        if ( this.cretibmNull )
        {
            newObj.setNullCretibm();
        }
        else
        {
            newObj.setCretibm( this.getCretibm() );
        }
        if ( this.respBitacoraNull )
        {
            newObj.setNullRespBitacora();
        }
        else
        {
            newObj.setRespBitacora( this.getRespBitacora() );
        }
        if ( this.nuevoModoNull )
        {
            newObj.setNullNuevoModo();
        }
        else
        {
            newObj.setNuevoModo( this.getNuevoModo() );
        }
        if ( this.createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // Uses setCreateDate, not setCreateDateExtended, so the copied date goes through
            // simpleDateWithoutTime again.
            newObj.setCreateDate( this.getCreateDate() );
        }
        if ( this.updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate( this.getUpdateDate() );
        }
        if ( this.updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser( this.getUpdateUser() );
        }
        if ( this.updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram( this.getUpdateProgram() );
        }
        if ( this.optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The version is copied too, so the copy can update or delete the same row only while
            // the database still holds that version.
            newObj.setOptimistLock( this.getOptimistLock() );
        }
        if ( this.textWarehouseNull )
        {
            newObj.setNullTextWarehouse();
        }
        else
        {
            newObj.setTextWarehouse( this.getTextWarehouse() );
        }
        if ( this.officialReportNull )
        {
            newObj.setNullOfficialReport();
        }
        else
        {
            newObj.setOfficialReport( this.getOfficialReport() );
        }
        if ( this.origenNull )
        {
            newObj.setNullOrigen();
        }
        else
        {
            newObj.setOrigen( this.getOrigen() );
        }
        if ( this.blogReportNull )
        {
            newObj.setNullBlogReport();
        }
        else
        {
            newObj.setBlogReport( this.getBlogReport() );
        }
        return newObj;
    }


    /**
     * Called after every successful insert, insertAll and update, and at the end of loadResultSet.
     * From then on the object counts as matching its row, and a later update sends only columns
     * set afterwards.
     */
    protected void resetModifiedFlags()
    {
        idWConfigNodeModified = false;
        idSecuencialElementosModified = false;
        codeNacionalModified = false;
        codeLerModified = false;
        codeOnuModified = false;
        dcsModified = false;
        cretibmModified = false;
        respBitacoraModified = false;
        nuevoModoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        textWarehouseModified = false;
        officialReportModified = false;
        origenModified = false;
        blogReportModified = false;
    }

    /**
     * Used after delete so that every column counts as changed. An insert of the same object then
     * writes the whole row again, not only its later edits.
     */
    protected void setModifiedFlags()
    {
        idWConfigNodeModified = true;
        idSecuencialElementosModified = true;
        codeNacionalModified = true;
        codeLerModified = true;
        codeOnuModified = true;
        dcsModified = true;
        cretibmModified = true;
        respBitacoraModified = true;
        nuevoModoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        textWarehouseModified = true;
        officialReportModified = true;
        origenModified = true;
        blogReportModified = true;
    }

    /**
     * Inserts a new row holding only the columns whose Modified flag is set, plus OPTIMIST_LOCK,
     * which is always written as 1. Unmodified columns are left out of the statement entirely, so
     * the database decides their values. Returns true whenever it completes; failures arrive as
     * SQLException, and the Modified flags then stay set.
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
        // These capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer( 261 );
        StringBuffer strValues = new StringBuffer( 54 );
        // Separator written before each item: a space before the first, then a comma, so the lists
        // never need trailing-comma cleanup. Example: with only the key and DCS modified,
        // strColumns becomes "ID_W_CONFIG_NODE","DCS","OPTIMIST_LOCK" with a leading space, and
        // strValues becomes ?,?,? also with a leading space.
        char cFirstTime = ' ';

        if ( this.idWConfigNodeModified )
        {
                // Names are wrapped in double quotes, making them quoted SQL identifiers that must
                // match the table's column names exactly, including case.
                strColumns.append( cFirstTime ).append( '"' ).append( "ID_W_CONFIG_NODE" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.idSecuencialElementosModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "ID_SECUENCIAL_ELEMENTOS" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.codeNacionalModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "CODE_NACIONAL" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.codeLerModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "CODE_LER" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.codeOnuModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "CODE_ONU" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.dcsModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "DCS" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.cretibmModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "CRETIBM" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.respBitacoraModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "RESP_BITACORA" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.nuevoModoModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "NUEVO_MODO" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.createDateModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "CREATE_DATE" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.updateDateModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_DATE" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.updateUserModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_USER" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.updateProgramModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_PROGRAM" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.textWarehouseModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "TEXT_WAREHOUSE" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.officialReportModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "OFFICIAL_REPORT" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.origenModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "ORIGEN" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }
        if ( this.blogReportModified )
        {
                strColumns.append( cFirstTime ).append( '"' ).append( "BLOG_REPORT" ).append( '"' );
                strValues.append( cFirstTime ).append( '?' );
                cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended regardless of its Modified flag, so the statement always has
        // at least one column and one placeholder.
        strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
        strValues.append( cFirstTime ).append( '?' );
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer( 46 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAM_WAS_CONFIG_NODE(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" ).append( strValues ).append( ")" );

        PreparedStatement ps = null;
        // Placeholder position. The bind blocks below must test the same flags in the same order
        // as the list-building blocks above, or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            if ( idWConfigNodeModified )
            {
                if ( idWConfigNodeNull )
                {
                    // setNull needs an SQL type, so numeric columns pass NUMERIC.
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex , this.idWConfigNode );
                }
                iIndex++;
            }
            if ( idSecuencialElementosModified )
            {
                if ( idSecuencialElementosNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex , this.idSecuencialElementos );
                }
                iIndex++;
            }
            if ( codeNacionalModified )
            {
                if ( codeNacionalNull )
                {
                    // Booleans become 1 for true and 0 for false, and a null boolean is sent as a
                    // NUMERIC NULL.
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.codeNacional )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( codeLerModified )
            {
                if ( codeLerNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.codeLer )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( codeOnuModified )
            {
                if ( codeOnuNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.codeOnu )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            // Text is bound as stored, so the literal "null" is written as that text even though
            // getDcs would report an empty string.
            if ( dcsModified )
            {
                if ( dcsNull )
                {
                    ps.setNull( iIndex , java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex , this.dcs );
                }
                iIndex++;
            }
            if ( cretibmModified )
            {
                if ( cretibmNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.cretibm )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( respBitacoraModified )
            {
                if ( respBitacoraNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.respBitacora )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( nuevoModoModified )
            {
                if ( nuevoModoNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.nuevoModo )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( createDateModified )
            {
                if ( createDateNull )
                {
                    // DATE is the type given for NULL, while non-null values go in as Timestamp.
                    ps.setNull( iIndex , java.sql.Types.DATE );
                }
                else
                {
					// Converting to Timestamp keeps the Date's milliseconds, time of day included.
					ps.setTimestamp( iIndex , new Timestamp( this.createDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateDateModified )
            {
                if ( updateDateNull )
                {
                    ps.setNull( iIndex , java.sql.Types.DATE );
                }
                else
                {
					ps.setTimestamp( iIndex , new Timestamp( this.updateDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateUserModified )
            {
                if ( updateUserNull )
                {
                    ps.setNull( iIndex , java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex , this.updateUser );
                }
                iIndex++;
            }
            if ( updateProgramModified )
            {
                if ( updateProgramNull )
                {
                    ps.setNull( iIndex , java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex , this.updateProgram );
                }
                iIndex++;
            }
            if ( textWarehouseModified )
            {
                if ( textWarehouseNull )
                {
                    ps.setNull( iIndex , java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex , this.textWarehouse );
                }
                iIndex++;
            }
            if ( officialReportModified )
            {
                if ( officialReportNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.officialReport )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( origenModified )
            {
                if ( origenNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.origen )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            if ( blogReportModified )
            {
                if ( blogReportNull )
                {
                    ps.setNull( iIndex , java.sql.Types.NUMERIC );
                }
                else if ( this.blogReport )
                {
                    ps.setInt( iIndex , 1 );;
                }
                else
                {
                    ps.setInt( iIndex , 0 );
                }
                iIndex++;
            }
            // The version is bound last because OPTIMIST_LOCK was appended last, after all
            // modified columns.
            ps.setLong( iIndex , 1L );
            // The field is set to 1 before execution. If executeUpdate throws, the object already
            // holds 1 while its Modified flags stay set.
            this.setOptimistLock( 1L );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        // Runs only after the statement succeeded and was closed, so a later update sends only
        // later changes.
        resetModifiedFlags();
        return true;
    }


    /**
     * Inserts a row with every column, binding SQL NULL wherever a Null flag is set and ignoring
     * the Modified flags. Parameters follow the column order of SQL_INSERT_ALL, and OPTIMIST_LOCK
     * is again written as 1.
     */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            // Unlike insert, an unset key is not left out but sent as NULL.
            if ( idWConfigNodeNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , this.idWConfigNode );
            }
            iIndex++;
            if ( idSecuencialElementosNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong( iIndex , this.idSecuencialElementos );
            }
            iIndex++;
            if ( codeNacionalNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                // The conditional writes 1 or 0, the same encoding insert and update use.
                ps.setInt( iIndex , this.codeNacional? 1 : 0 );;
            }
            iIndex++;
            if ( codeLerNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.codeLer? 1 : 0 );;
            }
            iIndex++;
            if ( codeOnuNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.codeOnu? 1 : 0 );;
            }
            iIndex++;
            if ( dcsNull )
            {
                ps.setNull( iIndex , java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , this.dcs );
            }
            iIndex++;
            if ( cretibmNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.cretibm? 1 : 0 );;
            }
            iIndex++;
            if ( respBitacoraNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.respBitacora? 1 : 0 );;
            }
            iIndex++;
            if ( nuevoModoNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.nuevoModo? 1 : 0 );;
            }
            iIndex++;
            if ( createDateNull )
            {
                ps.setNull( iIndex , java.sql.Types.DATE );
            }
            else
            {
				// As in insert, the full millisecond value of the date is sent.
				ps.setTimestamp( iIndex , new Timestamp( this.createDate.getTime() ) );
            }
            iIndex++;
            if ( updateDateNull )
            {
                ps.setNull( iIndex , java.sql.Types.DATE );
            }
            else
            {
				ps.setTimestamp( iIndex , new Timestamp( this.updateDate.getTime() ) );
            }
            iIndex++;
            if ( updateUserNull )
            {
                ps.setNull( iIndex , java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , this.updateUser );
            }
            iIndex++;
            if ( updateProgramNull )
            {
                ps.setNull( iIndex , java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , this.updateProgram );
            }
            iIndex++;
            // TEXT_WAREHOUSE follows UPDATE_PROGRAM here to match SQL_INSERT_ALL, even though
            // optimistLock is declared between those fields.
            if ( textWarehouseNull )
            {
                ps.setNull( iIndex , java.sql.Types.VARCHAR );
            }
            else
            {
                ps.setString( iIndex , this.textWarehouse );
            }
            iIndex++;
            if ( officialReportNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.officialReport? 1 : 0 );;
            }
            iIndex++;
            if ( origenNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.origen? 1 : 0 );;
            }
            iIndex++;
            if ( blogReportNull )
            {
                ps.setNull( iIndex , java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setInt( iIndex , this.blogReport? 1 : 0 );;
            }
            iIndex++;
            // Eighteenth placeholder: the OPTIMIST_LOCK column at the end of SQL_INSERT_ALL.
            ps.setLong( iIndex , 1L );
            this.setOptimistLock( 1L );
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        // Clears every Modified flag, including the one set by setOptimistLock above.
        resetModifiedFlags();
        return true;
    }

    /**
     * Realiza la actualización en la base de datos de todos los campos modificados
     */

    public boolean update( Connection _connection ) throws SQLException , GcgcCorruptedRegisterException
    {
        // Collects one "column=?" entry per modified column. Example: with only DCS and
        // UPDATE_USER modified, the final sentence is UPDATE CENMAM_WAS_CONFIG_NODE SET
        // DCS=?,UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_W_CONFIG_NODE=? AND OPTIMIST_LOCK=?.
        StringBuffer strSet = new StringBuffer( 297 );
        char cFirstTime = ' ';
        // Set only by data columns. OPTIMIST_LOCK's own Modified flag is never checked, so calling
        // setOptimistLock alone triggers no write.
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is recomputed before use, and it reaches setOptimistLock only after the
        // statement succeeds.
        long lNextOptimistLock = 1L;;

        if ( this.idWConfigNodeModified )
        {
            strSet.append( cFirstTime ).append( "ID_W_CONFIG_NODE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.idSecuencialElementosModified )
        {
            strSet.append( cFirstTime ).append( "ID_SECUENCIAL_ELEMENTOS" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.codeNacionalModified )
        {
            strSet.append( cFirstTime ).append( "CODE_NACIONAL" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.codeLerModified )
        {
            strSet.append( cFirstTime ).append( "CODE_LER" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.codeOnuModified )
        {
            strSet.append( cFirstTime ).append( "CODE_ONU" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.dcsModified )
        {
            strSet.append( cFirstTime ).append( "DCS" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.cretibmModified )
        {
            strSet.append( cFirstTime ).append( "CRETIBM" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.respBitacoraModified )
        {
            strSet.append( cFirstTime ).append( "RESP_BITACORA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.nuevoModoModified )
        {
            strSet.append( cFirstTime ).append( "NUEVO_MODO" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.createDateModified )
        {
            strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.updateDateModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.updateUserModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.updateProgramModified )
        {
            strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.textWarehouseModified )
        {
            strSet.append( cFirstTime ).append( "TEXT_WAREHOUSE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.officialReportModified )
        {
            strSet.append( cFirstTime ).append( "OFFICIAL_REPORT" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.origenModified )
        {
            strSet.append( cFirstTime ).append( "ORIGEN" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }
        if ( this.blogReportModified )
        {
            strSet.append( cFirstTime ).append( "BLOG_REPORT" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        // The version column is always in the SET list, so each successful update also moves the
        // row to a new version.
        strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );

        // When no data column is modified, the method returns true without touching the database,
        // and the version stays as it was.
        if ( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer( 79 + strSet.length() );
            strSentence.append( "UPDATE CENMAM_WAS_CONFIG_NODE SET " ).append( strSet );
            strSentence.append( " WHERE ID_W_CONFIG_NODE=? AND OPTIMIST_LOCK=?" );

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                // These bind blocks repeat the flag tests of the SET-building blocks above, in the
                // same order, so each value meets its own placeholder.
                if ( idWConfigNodeModified )
                {
                    if ( idWConfigNodeNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex , this.idWConfigNode );
                    }
                    iIndex++;
                }
                if ( idSecuencialElementosModified )
                {
                    if ( idSecuencialElementosNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex , this.idSecuencialElementos );
                    }
                    iIndex++;
                }
                if ( codeNacionalModified )
                {
                    if ( codeNacionalNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.codeNacional )
                    {
                        // Same 1 and 0 encoding as insert.
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( codeLerModified )
                {
                    if ( codeLerNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.codeLer )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( codeOnuModified )
                {
                    if ( codeOnuNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.codeOnu )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( dcsModified )
                {
                    if ( dcsNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex , this.dcs );
                    }
                    iIndex++;
                }
                if ( cretibmModified )
                {
                    if ( cretibmNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.cretibm )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( respBitacoraModified )
                {
                    if ( respBitacoraNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.respBitacora )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( nuevoModoModified )
                {
                    if ( nuevoModoNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.nuevoModo )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( createDateModified )
                {
                    if ( createDateNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.DATE );
                    }
                    else
                    {
                        // Sends the full milliseconds of the stored date, as insert does.
                        psUpdate.setTimestamp( iIndex , new Timestamp( this.createDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( updateDateModified )
                {
                    if ( updateDateNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex , new Timestamp( this.updateDate.getTime() ) );
                    }
                    iIndex++;
                }
                if ( updateUserModified )
                {
                    if ( updateUserNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex , this.updateUser );
                    }
                    iIndex++;
                }
                if ( updateProgramModified )
                {
                    if ( updateProgramNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex , this.updateProgram );
                    }
                    iIndex++;
                }
                if ( textWarehouseModified )
                {
                    if ( textWarehouseNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.VARCHAR );
                    }
                    else
                    {
                        psUpdate.setString( iIndex , this.textWarehouse );
                    }
                    iIndex++;
                }
                if ( officialReportModified )
                {
                    if ( officialReportNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.officialReport )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( origenModified )
                {
                    if ( origenNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.origen )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                if ( blogReportModified )
                {
                    if ( blogReportNull )
                    {
                        psUpdate.setNull( iIndex , java.sql.Types.NUMERIC );
                    }
                    else if ( this.blogReport )
                    {
                        psUpdate.setInt( iIndex , 1 );
                    }
                    else
                    {
                        psUpdate.setInt( iIndex , 0 );
                    }
                    iIndex++;
                }
                // Next version: values below 99 advance by one, and anything from 99 upward wraps
                // to 1. For example, 5 becomes 6 and 99 becomes 1; a counter of 0, as left by
                // setNullOptimistLock, becomes 1.
                if ( optimistLock < 99 )
                {
                    lNextOptimistLock = optimistLock + 1L;
                }
                else
                {
                    lNextOptimistLock = 1L;
                }
                // After the SET values come the new version, then the key and the old version for
                // the WHERE clause.
                psUpdate.setLong( iIndex , lNextOptimistLock );
                iIndex++;
                // The WHERE clause uses the key currently held in the field.
                psUpdate.setLong( iIndex , this.idWConfigNode );
                iIndex++;
                // Matching on the version held since loading means a row whose version has since
                // moved on no longer matches.
                psUpdate.setLong( iIndex , this.optimistLock );
                // Zero rows means no row has this key with this version. The exception leaves the
                // object's version and Modified flags untouched.
                if ( psUpdate.executeUpdate() == 0 )
                {
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_WAS_CONFIG_NODE" );
                }
            }
            finally
            {
                if ( psUpdate != null )
                {
                    psUpdate.close();
                }
            }
            // Only after success does the object adopt the new version, so a following update or
            // delete matches the row as now stored.
            this.setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row matching both the key and the held version, throwing
     * GcgcCorruptedRegisterException when nothing matched. The object keeps its values afterwards.
     */
    public boolean delete( Connection _connection ) throws SQLException , GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex , this.idWConfigNode );
            iIndex++;
            ps.setLong( iIndex , this.optimistLock );
            // Zero affected rows covers both a key that is gone and a row whose version no longer
            // equals the one held here.
            if ( ps.executeUpdate() == 0 )
            {
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_WAS_CONFIG_NODE" );
            }
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        // Marks every column modified so that a later insert of this object writes all of them.
        this.setModifiedFlags();
        return true;
    }



    /**
     * Returns a loaded object for the key, or null when no row has it.
     */
    public static CenmamWasConfigNode read( Connection _connection , long _idWConfigNode )
        throws SQLException
    {
        CenmamWasConfigNode refCenmamWasConfigNode = new CenmamWasConfigNode();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex , _idWConfigNode );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; any further rows are ignored.
        if ( rs.next() )
        {
            refCenmamWasConfigNode.loadResultSet( rs );
        }
        else
        {
            refCenmamWasConfigNode = null;
        }
        // Under JDBC, closing the statement also closes its ResultSet.
        ps.close();
        return refCenmamWasConfigNode;
    }

    /**
     * Reads the current row by column name, so it works with SELECT * in any column order. Each
     * getter is paired with wasNull, which reports on the last value read, to set the Null flags.
     * The cursor is not moved, so callers must position it first.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        idWConfigNode = _rs.getLong( "ID_W_CONFIG_NODE" );
        idWConfigNodeNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong( "ID_SECUENCIAL_ELEMENTOS" );
        idSecuencialElementosNull = _rs.wasNull();
        // getBoolean reads a stored 1 as true and 0 as false. A NULL reads as false, and wasNull
        // then sets the Null flag.
        codeNacional = _rs.getBoolean( "CODE_NACIONAL" );
        codeNacionalNull = _rs.wasNull();
        codeLer = _rs.getBoolean( "CODE_LER" );
        codeLerNull = _rs.wasNull();
        codeOnu = _rs.getBoolean( "CODE_ONU" );
        codeOnuNull = _rs.wasNull();
        dcs = _rs.getString( "DCS" );
        dcsNull = _rs.wasNull();
        cretibm = _rs.getBoolean( "CRETIBM" );
        cretibmNull = _rs.wasNull();
        respBitacora = _rs.getBoolean( "RESP_BITACORA" );
        respBitacoraNull = _rs.wasNull();
        nuevoModo = _rs.getBoolean( "NUEVO_MODO" );
        nuevoModoNull = _rs.wasNull();
		// getDate is called twice when a value is present, so wasNull below refers to the second
		// call; in the null case it refers to the only call.
		if ( _rs.getDate( "CREATE_DATE" ) != null )
		{
			// Rebuilt from the milliseconds, so the field holds a new java.sql.Date object rather
			// than the driver's.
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
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();
        textWarehouse = _rs.getString( "TEXT_WAREHOUSE" );
        textWarehouseNull = _rs.wasNull();
        officialReport = _rs.getBoolean( "OFFICIAL_REPORT" );
        officialReportNull = _rs.wasNull();
        origen = _rs.getBoolean( "ORIGEN" );
        origenNull = _rs.wasNull();
        blogReport = _rs.getBoolean( "BLOG_REPORT" );
        blogReportNull = _rs.wasNull();
        // Clearing last means a freshly read object reports no pending changes, so update writes
        // nothing until a setter is called.
        resetModifiedFlags();
    }

    /**
     * Busca todos los objetos de tipo CENMAM_WAS_CONFIG_NODE que cumplen las condiciones y las devuelve en un Vector
     * @return Vector con los registros resultado de la consulta.
     * @param _where criterio de busqueda.
     */
    public static Vector search( Connection _connection , String _where , String _sort ) throws SQLException
    {
        // The condition and sort texts are inserted verbatim, and null or blank arguments are
        // skipped. Example: where ORIGEN=1 and sort CREATE_DATE give SELECT * FROM
        // CENMAM_WAS_CONFIG_NODE WHERE ORIGEN=1 ORDER BY CREATE_DATE.
        String query = "SELECT * FROM CENMAM_WAS_CONFIG_NODE ";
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

        // Every matching row is loaded into memory before returning; with no matches the Vector is
        // empty, not null.
        Vector myCenmamWasConfigNodees = new Vector();

        while( ls_rs.next() )
        {
            CenmamWasConfigNode myCenmamWasConfigNode = new CenmamWasConfigNode();

            myCenmamWasConfigNode.loadResultSet( ls_rs );

            myCenmamWasConfigNodees.addElement(  myCenmamWasConfigNode );
        }

        ls_rs.close();
        myStatement.close();

        return myCenmamWasConfigNodees;
    }

     /**
      * Busca todos los objetos de tipo CENMAM_WAS_CONFIG_NODE que cumplen las condiciones y las devuelve en un ISQLIterator
      * @return ISQLIterator con los registros resultado de la consulta.
      * @param _where criterio de busqueda.
      */
     public static ISQLIterator searchIterator( Connection _connection , String _where , String _sort ) throws SQLException
     {
         // Builds the same query text as search, but rows become objects one at a time through
         // SQLIterator.
         String query = "SELECT * FROM CENMAM_WAS_CONFIG_NODE ";
         if ( _where != null && _where.trim().length() > 0 )
         {
             query += "WHERE " + _where + " ";
         }
         if ( _sort != null && _sort.trim().length() > 0 )
         {
             query += " ORDER BY " + _sort + " ";
         }
         // The Statement stays open after this method returns. The caller must call close on the
         // iterator, which closes the Statement through the ResultSet.
         Statement myStatement = _connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery( query );

         ISQLIterator itCenmamWasConfigNodees = new SQLIterator( ls_rs );

         return itCenmamWasConfigNodees;
     }


    /**
     * Cuenta los registros que cumplen el criterio
     * @return long con el numero de registros.
     * @param _where criterio de seleccion para el recuento.
     */
     public static long countByCriteria( Connection _connection , String _where) throws SQLException
    {
        // COUNT(*) always yields exactly one row, so the unconditional next() below finds it, and
        // the count is 0 when nothing matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_CONFIG_NODE ";

       if ( _where != null && _where.trim().length() > 0 )
       {    
           query += "WHERE " + _where + " ";
       }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );

       ls_rs.next();

       long ll_recordCount = ls_rs.getLong(  "RECORD_COUNT" );

       ls_rs.close();
       myStatement.close();

       return ( ll_recordCount );
    }


    /**
     * Coge la suma de los campos del objeto campo de todos los registros que cumplen el criterio
     * @return double con el resultado de la suma.
     * @param _where criterio de seleccion para aplicar la suma.
     * @param _columnName columna a la que aplicar la suma.
     */
    private static double sumByCriteria( Connection _connection , String _where , String _columnName) throws SQLException
    {
        // The column name is concatenated into the SQL as passed by the public sum wrappers. SUM
        // over no rows, or over only NULL values, yields SQL NULL, which getDouble returns as 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_CONFIG_NODE ";

        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        // An aggregate without GROUP BY returns one row, so the result of next() is not checked.
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Genera funciones basadas en el criterio
     * @return Object con el resultado del la operacion.
     * @param _where criterio de seleccion para aplicar la operacion.
     * @param _columnName columna a la que aplicar la operacion.
     */
    private static Object functionByCriteria( Connection _connection ,
        String _where ,
        String _columnName ,
        String _function )
        throws SQLException
    {
        // Function and column names are concatenated as given; maxByCriteria and minByCriteria
        // pass MAX and MIN. Example: MAX with CREATE_DATE gives SELECT MAX(CREATE_DATE) AS
        // CALCULATION FROM CENMAM_WAS_CONFIG_NODE.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_CONFIG_NODE ";

        if ( _where != null && _where.trim().length() > 0 )
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        // Stays null when no row comes back or the aggregate is NULL, as with MAX over zero
        // matching rows.
        Object obj_result = null;

        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            // A BigDecimal result is handed back as a Double; types other than BigDecimal and
            // Timestamp pass through unchanged.
            if ( obj_result instanceof java.math.BigDecimal )
            {
                obj_result = new Double( ( (java.math.BigDecimal) obj_result ).doubleValue() );
            }
            else 
				if ( obj_result instanceof java.sql.Timestamp )
			{
				// A Timestamp result is returned as a java.sql.Date built from the same
				// milliseconds, the type the date fields use.
				obj_result = new java.sql.Date( ( (java.sql.Timestamp) obj_result ).getTime() );
			}
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Obtiene el valor maximo de la columna en los registros que cumplen el criterio
     * @return Object con el resultado del MAX.
     * @param _where criterio de seleccion para aplicar el MAX.
     * @param _columnName columna a la que aplicar el MAX.
     */
    public static Object maxByCriteria( Connection _connection , String _where , String _columnName ) throws SQLException
    {
        // Returns a Double for BigDecimal results, a java.sql.Date for Timestamp results, or null
        // when nothing matches. _columnName is placed into the SQL unchanged.
        return ( functionByCriteria( _connection , _where , _columnName , "MAX" ) );
    }


    /**
     * Obtiene el valor minimo de la columna en los registros que cumplen el criterio
     * @return Object con el resultado del MIN.
     * @param _where criterio de seleccion para aplicar el MIN.
     * @param _columnName columna a la que aplicar el MIN.
     */
    public static Object minByCriteria( Connection _connection , String _where , String _columnName ) throws SQLException
    {
        // Same conversions and null result as maxByCriteria, with MIN as the function.
        return ( functionByCriteria( _connection , _where , _columnName , "MIN" ) );
    }


    /**
     * Takes the next value of the CENMAM_SEQ_WAS_CONFIG_NODE sequence with the Oracle-style DUAL
     * query. The value is stored through setIdWConfigNode, which marks the key modified so that
     * insert includes it.
     */
    public void newId( Connection _connection ) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;

        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery( "SELECT CENMAM_SEQ_WAS_CONFIG_NODE.NEXTVAL FROM DUAL" );

            // If the query returns no row, the key is left as it was.
            if ( rs.next() )
            {
                setIdWConfigNode( rs.getLong( 1 ) );
            }

            // The ResultSet is closed here on the normal path, and the Statement is closed in the
            // finally block on every path.
            rs.close();
        }
        finally
        {
            if ( st != null )
            {
                st.close();
            }
        }
    }

    /**
     * Variant for callers without a connection. It takes one from the Pool singleton and hands it
     * back with freeConnection in the finally block, even when the sequence query fails.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            this.newId( conn );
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
     * Read-ahead iterator over a live ResultSet: ne tells whether the cursor sits on a row not yet
     * returned.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator( ResultSet _rs )
                    throws SQLException
        {
            rs = _rs;
            // Advancing here puts the cursor on the first row, so hasNext can answer without
            // moving it; an empty result gives false at once.
            ne = rs.next();
        }

        /**
         * Only reads the flag, so repeated calls have no side effects.
         */
        public boolean hasNext()
                    throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances, so the object is built before the cursor moves.
         * Past the end it throws NoSuchElementException.
         */
        public Object next()
                    throws SQLException
        {
            if ( hasNext() )
            {
                CenmamWasConfigNode myCenmamWasConfigNode = new CenmamWasConfigNode();
                myCenmamWasConfigNode.loadResultSet( rs );

                // Advancing after the load keeps ne in step; it turns false once the last row has
                // been returned.
                ne = rs.next();
                return myCenmamWasConfigNode;
            }
            throw new NoSuchElementException();

        }

        /**
         * Closes the Statement obtained from the ResultSet, which under JDBC also closes the
         * ResultSet, and then closes the ResultSet directly.
         */
        public void close()
                    throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
