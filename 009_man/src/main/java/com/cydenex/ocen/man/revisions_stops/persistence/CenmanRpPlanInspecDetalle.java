/*
 * Maps one row of CENMAN_RP_PLAN_INSPEC_DETALLE to an object and moves it between memory and the
 * database over JDBC. Each column is held as a value plus a Null flag and a Modified flag. Setters
 * raise the Modified flag; loadResultSet and successful insert, insertAll and update clear it
 * again. insert and update turn the raised flags into the column lists of the SQL they build.
 * OPTIMIST_LOCK holds an optimistic-locking counter: inserts write 1, update moves it on and
 * matches the old value in its WHERE, and delete matches it too, so a stale object makes update or
 * delete throw GcgcCorruptedRegisterException. Static helpers read by key, search with
 * caller-written WHERE and ORDER BY text, and compute COUNT, SUM, MAX or MIN; the nested
 * SQLIterator streams search results one row at a time.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * A new instance has every column null and unmodified, with numeric fields at 0. An insert right
 * after construction therefore lists only OPTIMIST_LOCK unless setters were called first. Use
 * newId or setIdPlanInspecDetalle to give the row a key before writing it.
 */
public class CenmanRpPlanInspecDetalle
{

    /**
     * Lists all eleven columns in a fixed order, and insertAll binds placeholders 1 to 11 in
     * exactly this order. Adding, removing or reordering a column here needs the same change in
     * insertAll's binding sequence.
     */
    private static final String SQL_INSERT_ALL
        ="INSERT INTO CENMAN_RP_PLAN_INSPEC_DETALLE(ID_PLAN_INSPEC_DETALLE,ID_PLAN_INSPECCIONES,ID_SECUENCIAL_ELEMENTOS,COD_TIPO_INSPECCION,FEC_INICIO,FEC_FIN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Removes the row only when both the key and the lock counter still match; the first
     * placeholder is the key, the second the lock value held in memory.
     */
    private static final String SQL_DELETE="DELETE FROM CENMAN_RP_PLAN_INSPEC_DETALLE WHERE ID_PLAN_INSPEC_DETALLE=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read; because it selects every column, loadResultSet picks columns by
     * name, not by position.
     */
    private static final String SQL_READ
        ="SELECT * FROM CENMAN_RP_PLAN_INSPEC_DETALLE WHERE ID_PLAN_INSPEC_DETALLE=?";

    /**
    * Atributo para la columna idPlanInspecDetalle de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private long idPlanInspecDetalle;
    /**
     * True when the column is SQL NULL. It starts true, so a fresh object reports every column as
     * null until a setter or loadResultSet changes it.
     */
    private boolean idPlanInspecDetalleNull=true;
    /**
     * Tells insert and update to include this column; resetModifiedFlags clears it and
     * setModifiedFlags raises it for every column at once.
     */
    private boolean idPlanInspecDetalleModified=false;
    /**
    * Atributo para la columna idPlanInspecciones de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private long idPlanInspecciones;
    private boolean idPlanInspeccionesNull=true;
    private boolean idPlanInspeccionesModified=false;
    /**
    * Atributo para la columna idSecuencialElementos de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull=true;
    private boolean idSecuencialElementosModified=false;
    /**
    * Atributo para la columna codTipoInspeccion de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private String codTipoInspeccion;
    /**
     * For this text column the Null flag follows the reference: setCodTipoInspeccion(null) also
     * raises it. The long columns differ, because their value setters always clear it.
     */
    private boolean codTipoInspeccionNull=true;
    private boolean codTipoInspeccionModified=false;
    /**
    * Atributo para la columna fecInicio de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private Date fecInicio;
    /**
     * Date columns hold java.sql.Date. After any setter, the Null flag reflects whether the stored
     * reference is null.
     */
    private boolean fecInicioNull=true;
    private boolean fecInicioModified=false;
    /**
    * Atributo para la columna fecFin de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private Date fecFin;
    private boolean fecFinNull=true;
    private boolean fecFinModified=false;
    /**
    * Atributo para la columna createDate de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    /**
    * Atributo para la columna updateDate de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    /**
    * Atributo para la columna updateProgram de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    /**
    * Atributo para la columna updateUser de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    /**
    * Atributo para la columna optimistLock de la tabla cENMAN_RP_PLAN_INSPEC_DETALLE
    */
    private long optimistLock;
    /**
     * Null until loaded or set; insert and insertAll write 1 to this column whatever this flag
     * says.
     */
    private boolean optimistLockNull=true;
    /**
     * insert never reads this flag, since OPTIMIST_LOCK is always in its column list. update also
     * always writes it, but this flag alone does not trigger an update.
     */
    private boolean optimistLockModified=false;

    /**
    * getter for idPlanInspecDetalle
    */
    public long getIdPlanInspecDetalle()
    {
        return idPlanInspecDetalle;
    }

    /**
    * setter for idPlanInspecDetalle
    */
    public void setIdPlanInspecDetalle(long _idPlanInspecDetalle)
    {
        // Marks the key as set and to be written. The Null flag is cleared even for 0, so 0 is
        // stored as a real value and not as NULL.
        idPlanInspecDetalle=_idPlanInspecDetalle;
        idPlanInspecDetalleModified=true;
        idPlanInspecDetalleNull=false;

    }

    public void setNullIdPlanInspecDetalle()
    {
        // The field is zeroed, so getIdPlanInspecDetalle returns 0 for a null key. Callers must
        // use isNullIdPlanInspecDetalle to tell NULL from a real 0.
        idPlanInspecDetalle=0;
        // Still marked modified, so the next insert or update writes an explicit NULL into the
        // column rather than leaving it out.
        idPlanInspecDetalleModified=true;
        idPlanInspecDetalleNull=true;

    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
    *	@return The sum of idPlanInspecDetalle in a Table.
    */
    public static double sumIdPlanInspecDetalle(Connection _connection,String _where) throws java.sql.SQLException
    {
        // Delegates to sumByCriteria with a fixed column name. The sum comes back as a double, and
        // as 0.0 when no rows match, since getDouble maps SQL NULL to 0.
        return sumByCriteria(_connection,_where,"ID_PLAN_INSPEC_DETALLE");
    }

    public boolean isNullIdPlanInspecDetalle()
    {
        return idPlanInspecDetalleNull;
    }

    /**
    * getter for idPlanInspecciones
    */
    public long getIdPlanInspecciones()
    {
        return idPlanInspecciones;
    }

    /**
    * setter for idPlanInspecciones
    */
    public void setIdPlanInspecciones(long _idPlanInspecciones)
    {
        idPlanInspecciones=_idPlanInspecciones;
        idPlanInspeccionesModified=true;
        idPlanInspeccionesNull=false;

    }

    public void setNullIdPlanInspecciones()
    {
        // Same pattern as the key: the field becomes 0 and only the Null flag tells it apart from
        // a stored 0.
        idPlanInspecciones=0;
        idPlanInspeccionesModified=true;
        idPlanInspeccionesNull=true;

    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
    *	@return The sum of idPlanInspecciones in a Table.
    */
    public static double sumIdPlanInspecciones(Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ID_PLAN_INSPECCIONES");
    }

    public boolean isNullIdPlanInspecciones()
    {
        return idPlanInspeccionesNull;
    }

    /**
    * getter for idSecuencialElementos
    */
    public long getIdSecuencialElementos()
    {
        return idSecuencialElementos;
    }

    /**
    * setter for idSecuencialElementos
    */
    public void setIdSecuencialElementos(long _idSecuencialElementos)
    {
        // The Null flag is cleared for every value passed, 0 included, because a primitive long
        // cannot carry null.
        idSecuencialElementos=_idSecuencialElementos;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=false;

    }

    public void setNullIdSecuencialElementos()
    {
        idSecuencialElementos=0;
        idSecuencialElementosModified=true;
        idSecuencialElementosNull=true;

    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
    *	@return The sum of idSecuencialElementos in a Table.
    */
    public static double sumIdSecuencialElementos(Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
    }

    public boolean isNullIdSecuencialElementos()
    {
        return idSecuencialElementosNull;
    }

    /**
    * getter for codTipoInspeccion
    */
    public String getCodTipoInspeccion()
    {
        // Returns empty text both when the field is null and when it holds the four-letter text
        // null, so callers never get a null reference. isNullCodTipoInspeccion still reports the
        // stored state.
        if (codTipoInspeccion==null) return "";
        if (codTipoInspeccion.equals("null")) return "";
        return codTipoInspeccion;
    }

    /**
    * setter for codTipoInspeccion
    */
    public void setCodTipoInspeccion(String _codTipoInspeccion)
    {
        codTipoInspeccion=_codTipoInspeccion;
        codTipoInspeccionModified=true;
        // Passing null has the same effect as setNullCodTipoInspeccion: the column is written as
        // NULL on the next insert or update.
        codTipoInspeccionNull=(codTipoInspeccion==null);

    }

    public void setNullCodTipoInspeccion()
    {
        codTipoInspeccion=null;
        codTipoInspeccionModified=true;
        codTipoInspeccionNull=true;

    }

    public boolean isNullCodTipoInspeccion()
    {
        return codTipoInspeccionNull;
    }

    /**
    * getter for fecInicio
    */
    public Date getFecInicio()
    {
        return fecInicio;
    }

    /**
    * Setter for fecInicio.
    */
    public void setFecInicio(Date _fecInicio)
    {
        // The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // while setFecInicioExtended stores it as given. The Null flag is computed from the stored
        // result, not from the argument.
        fecInicio=SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);
        fecInicioModified=true;
        fecInicioNull=(fecInicio==null);

    }

    public void setFecInicioExtended(Date _fecInicio)
    {
        // Stores the caller's reference itself, so later setTime calls on that Date object change
        // this field too.
        fecInicio=_fecInicio;
        fecInicioModified=true;
        fecInicioNull=(fecInicio==null);

    }

    public void setNullFecInicio()
    {
        fecInicio=null;
        fecInicioModified=true;
        fecInicioNull=true;

    }

    public boolean isNullFecInicio()
    {
        return fecInicioNull;
    }

    /**
    * getter for fecFin
    */
    public Date getFecFin()
    {
        return fecFin;
    }

    /**
    * Setter for fecFin.
    */
    public void setFecFin(Date _fecFin)
    {
        // Same path as setFecInicio: the value passes through simpleDateWithoutTime and the Null
        // flag follows the stored result.
        fecFin=SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
        fecFinModified=true;
        fecFinNull=(fecFin==null);

    }

    public void setFecFinExtended(Date _fecFin)
    {
        fecFin=_fecFin;
        fecFinModified=true;
        fecFinNull=(fecFin==null);

    }

    public void setNullFecFin()
    {
        fecFin=null;
        fecFinModified=true;
        fecFinNull=true;

    }

    public boolean isNullFecFin()
    {
        return fecFinNull;
    }

    /**
    * getter for createDate
    */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
    * Setter for createDate.
    */
    public void setCreateDate(Date _createDate)
    {
        // Same path as the other plain date setters; use setCreateDateExtended to keep the value
        // exactly as passed.
        createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified=true;
        createDateNull=(createDate==null);

    }

    public void setCreateDateExtended(Date _createDate)
    {
        createDate=_createDate;
        createDateModified=true;
        createDateNull=(createDate==null);

    }

    public void setNullCreateDate()
    {
        createDate=null;
        createDateModified=true;
        createDateNull=true;

    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    /**
    * getter for updateDate
    */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
    * Setter for updateDate.
    */
    public void setUpdateDate(Date _updateDate)
    {
        // Same path as the other plain date setters; use setUpdateDateExtended to keep the value
        // exactly as passed.
        updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=(updateDate==null);

    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate=_updateDate;
        updateDateModified=true;
        updateDateNull=(updateDate==null);

    }

    public void setNullUpdateDate()
    {
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;

    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
    * getter for updateProgram
    */
    public String getUpdateProgram()
    {
        // Same rule as getCodTipoInspeccion: a null field or the text null both read as empty
        // text.
        if (updateProgram==null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    /**
    * setter for updateProgram
    */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram=_updateProgram;
        updateProgramModified=true;
        // Passing null raises the Null flag, so the column is written as NULL on the next insert
        // or update.
        updateProgramNull=(updateProgram==null);

    }

    public void setNullUpdateProgram()
    {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;

    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
    * getter for updateUser
    */
    public String getUpdateUser()
    {
        // A null field or the text null both read as empty text; isNullUpdateUser reports the
        // stored state.
        if (updateUser==null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    /**
    * setter for updateUser
    */
    public void setUpdateUser(String _updateUser)
    {
        updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull=(updateUser==null);

    }

    public void setNullUpdateUser()
    {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;

    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
    * getter for optimistLock
    */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
    * setter for optimistLock
    */
    public void setOptimistLock(long _optimistLock)
    {
        // Normally set by insert, insertAll, update or loadResultSet. Setting it by hand changes
        // which stored row version update and delete will match.
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;

    }

    public void setNullOptimistLock()
    {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;

    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
    *	@return The sum of optimistLock in a Table.
    */
    public static double sumOptimistLock(Connection _connection,String _where) throws java.sql.SQLException
    {
        // Delegates to sumByCriteria over OPTIMIST_LOCK; it returns 0.0 when no rows match.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
    *	Returns a copy of the object. It is cloned at depth 1.
    *	@return	An instance of the object
    */
    public CenmanRpPlanInspecDetalle copy()
    {
        // Builds the copy through the public setters, so every Modified flag on the copy ends up
        // true and an insert of it writes every column. Text values pass through the getters, so a
        // null reference or the text null arrives as empty text. Dates pass through the plain date
        // setters and so through simpleDateWithoutTime.
        CenmanRpPlanInspecDetalle newObj=new CenmanRpPlanInspecDetalle();

        // Null columns are copied with the setNull method, so the copy's Null flags match this
        // object's; otherwise the value is copied through the setter.
        if (idPlanInspecDetalleNull) newObj.setNullIdPlanInspecDetalle();
        else newObj.setIdPlanInspecDetalle(this.getIdPlanInspecDetalle());
        if (idPlanInspeccionesNull) newObj.setNullIdPlanInspecciones();
        else newObj.setIdPlanInspecciones(this.getIdPlanInspecciones());
        if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos();
        else newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        if (codTipoInspeccionNull) newObj.setNullCodTipoInspeccion();
        else newObj.setCodTipoInspeccion(this.getCodTipoInspeccion());
        if (fecInicioNull) newObj.setNullFecInicio();
        else newObj.setFecInicio(this.getFecInicio());
        if (fecFinNull) newObj.setNullFecFin();
        else newObj.setFecFin(this.getFecFin());
        if (createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());
        if (updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());

        return newObj;
    }

    /**
    * Sets all modification flags to <CODE>false</CODE>
    */
    protected void resetModifiedFlags()
    {
        // Called after a successful write or a load, so the object counts as in step with its row.
        // An update called next without any setter runs no SQL and still returns true.
        idPlanInspecDetalleModified=false;
        idPlanInspeccionesModified=false;
        idSecuencialElementosModified=false;
        codTipoInspeccionModified=false;
        fecInicioModified=false;
        fecFinModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateProgramModified=false;
        updateUserModified=false;
        optimistLockModified=false;

    }

    protected void setModifiedFlags()
    {
        // Used after delete: every column then counts as changed, so inserting the same object
        // again writes all columns.
        idPlanInspecDetalleModified=true;
        idPlanInspeccionesModified=true;
        idSecuencialElementosModified=true;
        codTipoInspeccionModified=true;
        fecInicioModified=true;
        fecFinModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateProgramModified=true;
        updateUserModified=true;
        optimistLockModified=true;

    }

    public boolean insert(Connection _connection) throws java.sql.SQLException
    {
        // The column list and the placeholder list grow in step; the capacities are only starting
        // sizes and the buffers grow as needed.
        StringBuffer strColumns=new StringBuffer(194);
        StringBuffer strValues =new StringBuffer(33);

        // Separator placed before the next entry: a space for the first column, a comma
        // afterwards. Example: with only the key and COD_TIPO_INSPECCION modified, the lists
        // become "ID_PLAN_INSPEC_DETALLE","COD_TIPO_INSPECCION","OPTIMIST_LOCK" and ?,?,? each
        // after a leading space.
        char cFirstTime=' ';

        // idPlanInspecDetalle
        if (idPlanInspecDetalleModified)
        {
            // Column names are wrapped in double quotes, so the database matches them exactly as
            // written here, in upper case.
            strColumns.append(cFirstTime).append('"').append("ID_PLAN_INSPEC_DETALLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // idPlanInspecciones
        if (idPlanInspeccionesModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_PLAN_INSPECCIONES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // idSecuencialElementos
        if (idSecuencialElementosModified)
        {
            strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // codTipoInspeccion
        if (codTipoInspeccionModified)
        {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_INSPECCION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // fecInicio
        if (fecInicioModified)
        {
            strColumns.append(cFirstTime).append('"').append("FEC_INICIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // fecFin
        if (fecFinModified)
        {
            strColumns.append(cFirstTime).append('"').append("FEC_FIN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // createDate
        if (createDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // updateDate
        if (updateDateModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // updateProgram
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // updateUser
        if (updateUserModified)
        {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime=',';
        }

        // optimistLock
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        // OPTIMIST_LOCK is added every time, so the statement always has at least one column even
        // when no setter was called. Its placeholder must stay last, because the lock is bound
        // after every other column.
        strValues.append(cFirstTime).append('?');
        cFirstTime=',';


        // 53 is the length of the fixed text around the two lists: 42 characters up to the opening
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence=new StringBuffer(53+strColumns.length()+strValues.length());

        strSentence.append("INSERT INTO CENMAN_RP_PLAN_INSPEC_DETALLE(").append(strColumns).append(") VALUES (").append(strValues).append(")");



        PreparedStatement ps=null;
        // The placeholder index moves on only for columns that made it into the list, so each bind
        // below lands on the placeholder built for that column above.
        int iIndex=1;
        try
        {

            ps=_connection.prepareStatement(strSentence.toString());




            // idPlanInspecDetalle
            if (idPlanInspecDetalleModified)
            {
                // A modified column whose Null flag is set is written as SQL NULL typed NUMERIC,
                // not left out of the statement.
                if (idPlanInspecDetalleNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idPlanInspecDetalle);
                }
                iIndex++;
            }


            // idPlanInspecciones
            if (idPlanInspeccionesModified)
            {
                if (idPlanInspeccionesNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idPlanInspecciones);
                }
                iIndex++;
            }


            // idSecuencialElementos
            if (idSecuencialElementosModified)
            {
                if (idSecuencialElementosNull)
                {
                    ps.setNull(iIndex,Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idSecuencialElementos);
                }
                iIndex++;
            }


            // codTipoInspeccion
            if (codTipoInspeccionModified)
            {
                if (codTipoInspeccionNull)
                {
                    // Text columns bind NULL as VARCHAR, matching the setString used for their
                    // values.
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codTipoInspeccion);
                }
                iIndex++;
            }


            // fecInicio
            if (fecInicioModified)
            {
                if (fecInicioNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    // Dates are bound as a Timestamp built from the millisecond value, so any time
                    // of day held in the field is sent to the database.
                    ps.setTimestamp(iIndex,new Timestamp(fecInicio.getTime()));
                }
                iIndex++;
            }


            // fecFin
            if (fecFinModified)
            {
                if (fecFinNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(fecFin.getTime()));
                }
                iIndex++;
            }


            // createDate
            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }


            // updateDate
            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex,Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }


            // updateProgram
            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }


            // updateUser
            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex,Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }


            // optimistLock
            ps.setLong(iIndex,1);
            // The lock column is always bound to 1, and the field is set to match before the
            // statement runs. setOptimistLock raises its Modified flag, which resetModifiedFlags
            // clears once the insert succeeds.
            this.setOptimistLock(1);


            // If this throws, the finally still closes the statement, and resetModifiedFlags is
            // skipped, so the Modified flags stay as they were before the call.
            ps.executeUpdate();

        }
        finally
        {
            if (ps!=null) ps.close();
        }

        // Reached only after the insert succeeded; the object now counts as in step with its new
        // row.
        this.resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws java.sql.SQLException
    {
        PreparedStatement ps=null;
        int iIndex=1;


        try
        {

            // Writes all eleven columns whatever the Modified flags say, using each Null flag to
            // choose between NULL and the value. The bind order must follow the column list in
            // SQL_INSERT_ALL.
            ps=_connection.prepareStatement(SQL_INSERT_ALL);


            // idPlanInspecDetalle
            if (idPlanInspecDetalleNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idPlanInspecDetalle);
            }
            iIndex++;


            // idPlanInspecciones
            if (idPlanInspeccionesNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idPlanInspecciones);
            }
            iIndex++;


            // idSecuencialElementos
            if (idSecuencialElementosNull)
            {
                ps.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idSecuencialElementos);
            }
            iIndex++;


            // codTipoInspeccion
            if (codTipoInspeccionNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codTipoInspeccion);
            }
            iIndex++;


            // fecInicio
            if (fecInicioNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(fecInicio.getTime()));
            }
            iIndex++;


            // fecFin
            if (fecFinNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(fecFin.getTime()));
            }
            iIndex++;


            // createDate
            if (createDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;


            // updateDate
            if (updateDateNull)
            {
                ps.setNull(iIndex,Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;


            // updateProgram
            if (updateProgramNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;


            // updateUser
            if (updateUserNull)
            {
                ps.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;


            // optimistLock
            ps.setLong(iIndex,1);
            // As in insert, a new row always starts with lock value 1, and the field is set to
            // match.
            this.setOptimistLock(1);


            ps.executeUpdate();

        }
        finally
        {
            if (ps!=null) ps.close();
        }

        // Flags are cleared only after a successful execute; an exception above skips this line.
        this.resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list from modified columns in the same order in which the binds below use
        // them.
        StringBuffer strSet=new StringBuffer(216);

        char cFirstTime=' ';
        // Set only by columns other than OPTIMIST_LOCK. If it stays false, no statement is built
        // or run.
        boolean hasColumnToUpdate=false;
        // The value the lock column will hold after the update; it is computed only once a
        // statement is about to run.
        long lNextOptimistLock=1;

        // idPlanInspecDetalle
        if (idPlanInspecDetalleModified)
        {
            strSet.append(cFirstTime).append("ID_PLAN_INSPEC_DETALLE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // idPlanInspecciones
        if (idPlanInspeccionesModified)
        {
            strSet.append(cFirstTime).append("ID_PLAN_INSPECCIONES").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // idSecuencialElementos
        if (idSecuencialElementosModified)
        {
            strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // codTipoInspeccion
        if (codTipoInspeccionModified)
        {
            strSet.append(cFirstTime).append("COD_TIPO_INSPECCION").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // fecInicio
        if (fecInicioModified)
        {
            strSet.append(cFirstTime).append("FEC_INICIO").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // fecFin
        if (fecFinModified)
        {
            strSet.append(cFirstTime).append("FEC_FIN").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // createDate
        if (createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // updateDate
        if (updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // updateProgram
        if (updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // updateUser
        if (updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // optimistLock
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");


        // OPTIMIST_LOCK alone does not cause an UPDATE. When only that column would be set, the
        // method skips the database and returns true, leaving the Modified flags unchanged.
        if (hasColumnToUpdate)
        {
            // 92 is the length of the fixed text: 41 characters up to and including "SET ", 31 for
            // the key condition and 20 for the lock condition.
            StringBuffer strSentence=new StringBuffer(92+strSet.length());
            // The WHERE matches both the key and the lock value held in memory, so a row whose
            // lock has moved on since it was read is left untouched.
            strSentence.append("UPDATE CENMAN_RP_PLAN_INSPEC_DETALLE SET ").append(strSet).append(" WHERE ID_PLAN_INSPEC_DETALLE=?"+" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate=null;
            int iIndex=1;

            try
            {

                psUpdate=_connection.prepareStatement(strSentence.toString());




                // idPlanInspecDetalle
                if (idPlanInspecDetalleModified)
                {
                    if (idPlanInspecDetalleNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idPlanInspecDetalle);
                    }
                    iIndex++;
                }


                // idPlanInspecciones
                if (idPlanInspeccionesModified)
                {
                    if (idPlanInspeccionesNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idPlanInspecciones);
                    }
                    iIndex++;
                }


                // idSecuencialElementos
                if (idSecuencialElementosModified)
                {
                    if (idSecuencialElementosNull)
                    {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idSecuencialElementos);
                    }
                    iIndex++;
                }


                // codTipoInspeccion
                if (codTipoInspeccionModified)
                {
                    if (codTipoInspeccionNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codTipoInspeccion);
                    }
                    iIndex++;
                }


                // fecInicio
                if (fecInicioModified)
                {
                    if (fecInicioNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecInicio.getTime()));
                    }
                    iIndex++;
                }


                // fecFin
                if (fecFinModified)
                {
                    if (fecFinNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(fecFin.getTime()));
                    }
                    iIndex++;
                }


                // createDate
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }


                // updateDate
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex,Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }


                // updateProgram
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }


                // updateUser
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }


                // optimistLock
                if (optimistLock<99)
                {
                    // The counter cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
                    // any larger value wraps to 1. A stored 0 becomes 1.
                    lNextOptimistLock=optimistLock+1;
                }
                else
                {
                    lNextOptimistLock=1;
                }
                // After the SET values the bind order is: new lock, then key, then old lock, the
                // last two for the WHERE clause.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The key and the old lock come from the current fields, so the row is looked up
                // by the key as it stands in memory now.
                psUpdate.setLong(iIndex,idPlanInspecDetalle);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);


                // Zero rows means the key is absent or the stored lock no longer matches. The
                // exception skips the lines after the finally, so the in-memory lock and flags
                // stay unchanged.
                if (psUpdate.executeUpdate()==0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLAN_INSPEC_DETALLE");
                }


            }
            finally
            {
                if (psUpdate!=null) psUpdate.close();
            }
            // Reached only on success: the object takes the new lock value, so a further update or
            // delete matches the row as now stored.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        return true;
    }

    /**
         * 	Deletes a Record
         *	@param _connection DataBase Connection
         */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps=null;
        int iIndex=1;

        try
        {
            // Deletion needs the lock held in memory to equal the stored one; an object never
            // loaded or inserted binds 0 for both key and lock.
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idPlanInspecDetalle);
            iIndex++;
            ps.setLong(iIndex,optimistLock);


            // Zero rows affected means no row had this key with this lock value; the exception
            // leaves the flags untouched.
            if (ps.executeUpdate()==0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLAN_INSPEC_DETALLE");
            }

        }
        finally
        {
            if (ps!=null) ps.close();
        }

        // After a delete the object is treated as entirely unsaved, with every column marked for
        // the next insert.
        this.setModifiedFlags();
        return true;
    }

    /**
   * Read a record
   * @param _connection DataBase connection
   * @param _idPlanInspecDetalle record key
   */
    public static CenmanRpPlanInspecDetalle read(Connection _connection, long _idPlanInspecDetalle) throws java.sql.SQLException
    {
        // A new object is filled from the row when one is found; otherwise the method returns
        // null.
        CenmanRpPlanInspecDetalle refCenmanRpPlanInspecDetalle=new CenmanRpPlanInspecDetalle();

        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idPlanInspecDetalle);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        // Only the first row is used; the key is expected to identify at most one row.
        if (rs.next())
        {
            refCenmanRpPlanInspecDetalle.loadResultSet(rs);
        }
        else refCenmanRpPlanInspecDetalle=null;
        // Closing the statement also closes its result set, as JDBC specifies, so the result set
        // is not closed separately. The return value is null when no row has the key.
        ps.close();
        return refCenmanRpPlanInspecDetalle;
    }

    /**
    *	Loads this CenmanRpPlanInspecDetalle from a populated ResultSet
    *	@param _rs the populated ResultSet
    */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
    {
        // Columns are read by name. Each wasNull call must directly follow the read of its own
        // column, because it reports on the last value read.
        idPlanInspecDetalle=_rs.getLong("ID_PLAN_INSPEC_DETALLE");
        idPlanInspecDetalleNull=_rs.wasNull();
        idPlanInspecciones=_rs.getLong("ID_PLAN_INSPECCIONES");
        idPlanInspeccionesNull=_rs.wasNull();
        idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull=_rs.wasNull();
        codTipoInspeccion=_rs.getString("COD_TIPO_INSPECCION");
        codTipoInspeccionNull=_rs.wasNull();
        // When present, the date is fetched twice, and the second fetch is the last read before
        // wasNull, so the flag still describes FEC_INICIO. The value is wrapped in a new
        // java.sql.Date built from its milliseconds.
        if (_rs.getDate("FEC_INICIO")!=null) fecInicio=new Date(_rs.getDate("FEC_INICIO").getTime());
        else fecInicio=null;
        fecInicioNull=_rs.wasNull();
        if (_rs.getDate("FEC_FIN")!=null) fecFin=new Date(_rs.getDate("FEC_FIN").getTime());
        else fecFin=null;
        fecFinNull=_rs.wasNull();
        if (_rs.getDate("CREATE_DATE")!=null) createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate=null;
        createDateNull=_rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null) updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate=null;
        updateDateNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();

        // Loaded values count as unchanged, so a following update writes only what setters change
        // afterwards.
        this.resetModifiedFlags();
    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
   * @param _sort SQL ORDER BY sentence (sent to database withouth any checking)
    *	@return A populated list with the search result
    */
    public static Vector search(Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        // WHERE and ORDER BY are added only when their text is non-blank after trimming, and both
        // strings go into the SQL as given. Example: _where ID_PLAN_INSPECCIONES=7 and _sort
        // FEC_INICIO give SELECT * ... WHERE ID_PLAN_INSPECCIONES=7 ORDER BY FEC_INICIO.
        String query="SELECT * FROM CENMAN_RP_PLAN_INSPEC_DETALLE ";
        if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        // Every matching row is loaded into its own object before the method returns, so memory
        // grows with the result size; searchIterator streams the rows instead.
        Vector myCenmanRpPlanInspecDetallees=new Vector();
        while (ls_rs.next())
        {
            CenmanRpPlanInspecDetalle myCenmanRpPlanInspecDetalle=new CenmanRpPlanInspecDetalle();
            myCenmanRpPlanInspecDetalle.loadResultSet(ls_rs);
            myCenmanRpPlanInspecDetallees.addElement(myCenmanRpPlanInspecDetalle);
        }
        // Closed only after all rows have been copied into objects, since loadResultSet reads from
        // the open result set.
        ls_rs.close();
        myStatement.close();
        return myCenmanRpPlanInspecDetallees;
    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
   * @param _sort SQL ORDER BY sentence (sent to database withouth any checking)
    *	@return A populated iterator that iterates trough the result
    */

    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        String query="SELECT * FROM CENMAN_RP_PLAN_INSPEC_DETALLE ";
        if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

        // This statement stays open after the method returns. It belongs to the returned iterator,
        // whose close method shuts it through the result set, so callers must call close.
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row, so an empty result shows up
        // as hasNext returning false straight away.
        ISQLIterator itCenmanRpPlanInspecDetallees=new CenmanRpPlanInspecDetalle.SQLIterator(ls_rs);

        return itCenmanRpPlanInspecDetallees;
    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
    *	@return A number with the count.
    */
    public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException
    {
        // WHERE is added only for non-blank text, exactly as in search; no ORDER BY is needed for
        // a count.
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PLAN_INSPEC_DETALLE ";
        if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";


        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY always yields exactly one row, so the result of next() is not
        // checked.
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
   * @param _columnName column to make the sumatory
    *	@return A number with the sum.
    */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // SUM over no rows gives NULL, which getDouble returns as 0.0. The column name goes into
        // the SQL as given; the four sum methods pass fixed names.
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RP_PLAN_INSPEC_DETALLE ";
        if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";


        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
   * @param _connection DataBase connection
    * @param _where SQL WHERE sentence (sent to database withouth any checking)
   * @param _columnName column to use
   * @param _function function to use
    *	@return A an object with the result.
    */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException
    {
        // Builds, for example, SELECT MAX(FEC_FIN) AS CALCULATION FROM
        // CENMAN_RP_PLAN_INSPEC_DETALLE from the function and the column text, then adds the WHERE
        // when it is non-blank.
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RP_PLAN_INSPEC_DETALLE ";
        if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        // If no row comes back, the result stays null; a NULL aggregate, such as MAX over no
        // matching rows, also gives null through getObject.
        if (ls_rs.next())
        {
            obj_result=ls_rs.getObject("CALCULATION");

            // Numeric results that arrive as BigDecimal become Double, and Timestamps become
            // java.sql.Date with the same milliseconds; any other type is returned unchanged.
            if (obj_result instanceof BigDecimal)
            {
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result=new Date (((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
       * @param _connection DataBase connection
        * @param _where SQL WHERE sentence (sent to database withouth any checking)
       * @param _columnName column to make the max
        *	@return A the maximum.
        */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // Passes MAX as the function; the result type depends on the column, for example Double
        // for numbers or Date for timestamps.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
       * @param _connection DataBase connection
        * @param _where SQL WHERE sentence (sent to database withouth any checking)
       * @param _columnName column to make the minimum
        *	@return A the minimum.
        */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // Passes MIN as the function and returns the same types that maxByCriteria does.
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    public void newId(Connection _connection) throws java.sql.SQLException
    {
        // Fetches the next value of the CENMAN_SEQ_RP_PL_INSP_DET sequence from the default
        // generator, passing this class name, and stores it as the key. The key is thereby marked
        // modified for the next insert.
        this.setIdPlanInspecDetalle(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PL_INSP_DET",getClass().getName(),_connection));
    }

    public void newId() throws java.sql.SQLException
    {
        // Borrows a pooled connection just for the sequence fetch; the finally returns it to the
        // pool even when the fetch throws.
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try
        {
            conn=refPool.getConnection();
            this.newId(conn);
        }
        finally
        {
            if (conn!=null) refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne says whether the result set is positioned on a row that has not yet
     * been handed out.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            // Moving to the first row here lets hasNext answer before any call to next.
            ne=rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            return (ne);
        }
        public Object next() throws SQLException
        {
            if (this.hasNext())
            {
                // Loads the current row into a new object, then advances, so ne reflects the
                // following row before this one is returned.
                CenmanRpPlanInspecDetalle myCenmanRpPlanInspecDetalle=new CenmanRpPlanInspecDetalle();
                myCenmanRpPlanInspecDetalle.loadResultSet(rs);
                ne=rs.next();
                return myCenmanRpPlanInspecDetalle;
            }
            else throw new NoSuchElementException();
        }
        public void close() throws SQLException
        {
            // The statement is reached through the result set, so it is fetched before the result
            // set is closed.
            rs.getStatement().close();
            rs.close();
        }
    }

}
