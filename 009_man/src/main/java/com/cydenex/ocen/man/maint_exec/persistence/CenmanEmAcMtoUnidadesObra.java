/*
 * Maps rows of table CENMAN_EM_AC_MTO_UNIDADES_OBRA to objects and back over JDBC. Each column is
 * held as a value plus a null flag and a modified flag; setters raise the modified flag, and
 * insert, update and delete build their SQL from those flags. The OPTIMIST_LOCK column acts as a
 * version counter: it is written as 1 on insert, advanced on each update, and matched in the WHERE
 * of update and delete, so a stale object gets GcgcCorruptedRegisterException instead of
 * overwriting a newer row. Static methods read single rows, lists, iterators, counts, sums and
 * MIN/MAX over caller-supplied WHERE text, and newId fills the key from a named sequence.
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

public class CenmanEmAcMtoUnidadesObra
{
    /**
     * Column list used only by insertAll; its eleven placeholders are bound in this exact order,
     * with OPTIMIST_LOCK last, so adding or moving a column here means changing the binding order
     * in insertAll too.
     */
    private static final String SQL_INSERT_ALL =
          "INSERT INTO CENMAN_EM_AC_MTO_UNIDADES_OBRA(ID_UNIDAD_OBRA,"
        + "CREATE_DATE,"
        + "UPDATE_DATE,"
        + "UPDATE_USER,"
        + "UPDATE_PROGRAM,"
        + "ID_ACCION_MTO,"
        + "COD_UNIDAD_OBRA,"
        + "NUM_UUOO,"
        + "IMP_UNIDAD,"
        + "OBSERVACIONES,"
        + "OPTIMIST_LOCK)"
        + " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version the object holds still match; a row changed
     * by someone else since it was loaded no longer matches and nothing is deleted.
     */
    private static final String SQL_DELETE =
          "DELETE FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA WHERE "
        + "ID_UNIDAD_OBRA=? "
        + "AND OPTIMIST_LOCK=?";
    /**
     * Looks up a single row by key; read uses only the first row returned.
     */
    private static final String SQL_READ =
          "SELECT * FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA WHERE "
        + "ID_UNIDAD_OBRA=?";
    /**
     * Each column is held in three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. Numeric columns keep 0 in the value while null, so callers must
     * check isNull to tell a stored 0 from a missing value.
     */
    private long idUnidadObra;
    private boolean idUnidadObraNull=true;
    private boolean idUnidadObraModified=false;
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    /**
     * Version counter compared in the WHERE of update and delete; it must hold the value last read
     * or written, or those statements match no row.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long idAccionMto;
    private boolean idAccionMtoNull=true;
    private boolean idAccionMtoModified=false;
    private String codUnidadObra;
    private boolean codUnidadObraNull=true;
    private boolean codUnidadObraModified=false;
    private double numUuoo;
    private boolean numUuooNull=true;
    private boolean numUuooModified=false;
    private double impUnidad;
    private boolean impUnidadNull=true;
    private boolean impUnidadModified=false;
    private String observaciones;
    private boolean observacionesNull=true;
    private boolean observacionesModified=false;
    public CenmanEmAcMtoUnidadesObra()
    {
    }
    public long getIdUnidadObra()
    {
        return idUnidadObra;
    }
    /**
     * Marks the key as set and changed, so insert and update will include ID_UNIDAD_OBRA; newId
     * also goes through this setter.
     */
    public void setIdUnidadObra(long _idUnidadObra)
    {
        idUnidadObra=_idUnidadObra;
        idUnidadObraModified=true;
        idUnidadObraNull=false;
    }
    /**
     * Zeroes the value and sets both flags, so the next insert or update binds SQL NULL of type
     * NUMERIC for this column.
     */
    public void setNullIdUnidadObra()
    {
        idUnidadObra=0;
        idUnidadObraModified=true;
        idUnidadObraNull=true;
    }
    /**
     * Sums this column over the rows matching _where (null or blank means all rows) by way of
     * sumByCriteria; an empty match returns 0.
     */
    public static double sumIdUnidadObra(Connection _connection, String _where) throws java.sql.SQLException
    {
        return CenmanEmAcMtoUnidadesObra.sumByCriteria(_connection, _where, "ID_UNIDAD_OBRA");
    }
    public boolean isNullIdUnidadObra()
    {
        return this.idUnidadObraNull;
    }
    public Date getCreateDate()
    {
        return this.createDate;
    }
    /**
     * Drops the time of day through SQLLanguageHelper before storing; a null argument leaves the
     * value null and sets the null flag, so the column is written as NULL.
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified=true;
        this.createDateNull = this.createDate == null;
    }
    /**
     * Same as setCreateDate but keeps the time part; since insert and update bind dates as
     * Timestamp, that time reaches the database.
     */
    public void setCreateDateExtended(Date _createDate){
        this.createDate = _createDate;
        this.createDateModified=true;
        this.createDateNull = this.createDate == null;
    }
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified=true;
        this.createDateNull = true;
    }
    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }
    public Date getUpdateDate()
    {
        return this.updateDate;
    }
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified=true;
        this.updateDateNull = this.updateDate == null;
    }
    public void setUpdateDateExtended(Date _updateDate){
        this.updateDate = _updateDate;
        this.updateDateModified=true;
        this.updateDateNull = this.updateDate == null;
    }
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified=true;
        this.updateDateNull = true;
    }
    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }
    /**
     * Returns "" both for SQL NULL and for the literal text "null", so only isNullUpdateUser tells
     * a real null apart from those cases.
     */
    public String getUpdateUser()
    {
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified=true;
        this.updateUserNull = this.updateUser == null;
    }
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified=true;
        this.updateUserNull = true;
    }
    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }
    public String getUpdateProgram()
    {
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified=true;
        this.updateProgramNull = this.updateProgram == null;
    }
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified=true;
        this.updateProgramNull = true;
    }
    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }
    public long getOptimistLock()
    {
        return optimistLock;
    }
    /**
     * Called by insert and insertAll with 1 and by update with the next version, so after a
     * successful write the object holds the version now stored in the row.
     */
    public void setOptimistLock(long _optimistLock)
    {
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
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
    {
        return CenmanEmAcMtoUnidadesObra.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }
    public long getIdAccionMto()
    {
        return idAccionMto;
    }
    public void setIdAccionMto(long _idAccionMto)
    {
        idAccionMto=_idAccionMto;
        idAccionMtoModified=true;
        idAccionMtoNull=false;
    }
    public void setNullIdAccionMto()
    {
        idAccionMto=0;
        idAccionMtoModified=true;
        idAccionMtoNull=true;
    }
    public static double sumIdAccionMto(Connection _connection, String _where) throws java.sql.SQLException
    {
        return CenmanEmAcMtoUnidadesObra.sumByCriteria(_connection, _where, "ID_ACCION_MTO");
    }
    public boolean isNullIdAccionMto()
    {
        return idAccionMtoNull;
    }
    public String getCodUnidadObra()
    {
        if (this.codUnidadObra == null) return "";
        if (this.codUnidadObra.equals("null")) return "";
        return this.codUnidadObra;
    }
    public void setCodUnidadObra(String _codUnidadObra)
    {
        this.codUnidadObra = _codUnidadObra;
        this.codUnidadObraModified=true;
        this.codUnidadObraNull = this.codUnidadObra == null;
    }
    public void setNullCodUnidadObra()
    {
        this.codUnidadObra = null;
        this.codUnidadObraModified=true;
        this.codUnidadObraNull = true;
    }
    public boolean isNullCodUnidadObra()
    {
        return this.codUnidadObraNull;
    }
    public double getNumUuoo()
    {
        return numUuoo;
    }
    /**
     * Stored and bound as a double; setNullNumUuoo binds NULL with type DOUBLE.
     */
    public void setNumUuoo(double _numUuoo)
    {
        numUuoo=_numUuoo;
        numUuooModified=true;
        numUuooNull=false;
    }
    public void setNullNumUuoo()
    {
        numUuoo=0;
        numUuooModified=true;
        numUuooNull=true;
    }
    public static double sumNumUuoo(Connection _connection, String _where) throws java.sql.SQLException
    {
        return CenmanEmAcMtoUnidadesObra.sumByCriteria(_connection, _where, "NUM_UUOO");
    }
    public boolean isNullNumUuoo()
    {
        return numUuooNull;
    }
    public double getImpUnidad()
    {
        return impUnidad;
    }
    public void setImpUnidad(double _impUnidad)
    {
        impUnidad=_impUnidad;
        impUnidadModified=true;
        impUnidadNull=false;
    }
    public void setNullImpUnidad()
    {
        impUnidad=0;
        impUnidadModified=true;
        impUnidadNull=true;
    }
    public static double sumImpUnidad(Connection _connection, String _where) throws java.sql.SQLException
    {
        return CenmanEmAcMtoUnidadesObra.sumByCriteria(_connection, _where, "IMP_UNIDAD");
    }
    public boolean isNullImpUnidad()
    {
        return impUnidadNull;
    }
    /**
     * Like the other string getters, maps null and the text "null" to "".
     */
    public String getObservaciones()
    {
        if (this.observaciones == null) return "";
        if (this.observaciones.equals("null")) return "";
        return this.observaciones;
    }
    public void setObservaciones(String _observaciones)
    {
        this.observaciones = _observaciones;
        this.observacionesModified=true;
        this.observacionesNull = this.observaciones == null;
    }
    public void setNullObservaciones()
    {
        this.observaciones = null;
        this.observacionesModified=true;
        this.observacionesNull = true;
    }
    public boolean isNullObservaciones()
    {
        return this.observacionesNull;
    }
    /**
     * Builds the copy through the public setters, so every Modified flag in the copy is true;
     * calling insert on the copy therefore lists every column, and update on it writes every
     * column. Values are taken through the getters, so the string and date setters' conversions
     * apply to them.
     */
    public CenmanEmAcMtoUnidadesObra copy()
    {
        CenmanEmAcMtoUnidadesObra newObj=new CenmanEmAcMtoUnidadesObra();
        if (idUnidadObraNull) newObj.setNullIdUnidadObra();
        else newObj.setIdUnidadObra(getIdUnidadObra());
        if (createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if (idAccionMtoNull) newObj.setNullIdAccionMto();
        else newObj.setIdAccionMto(getIdAccionMto());
        if (codUnidadObraNull) newObj.setNullCodUnidadObra();
        else newObj.setCodUnidadObra(getCodUnidadObra());
        if (numUuooNull) newObj.setNullNumUuoo();
        else newObj.setNumUuoo(getNumUuoo());
        if (impUnidadNull) newObj.setNullImpUnidad();
        else newObj.setImpUnidad(getImpUnidad());
        if (observacionesNull) newObj.setNullObservaciones();
        else newObj.setObservaciones(getObservaciones());
        return newObj;
    }
    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
     * freshly loaded or saved object reports no pending changes and a later update writes only
     * what is set afterwards.
     */
    protected void resetModifiedFlags()
    {
        idUnidadObraModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateUserModified=false;
        updateProgramModified=false;
        optimistLockModified=false;
        idAccionMtoModified=false;
        codUnidadObraModified=false;
        numUuooModified=false;
        impUnidadModified=false;
        observacionesModified=false;
    }
    /**
     * Used after delete so that every column counts as changed; a later insert then writes the
     * whole object again.
     */
    protected void setModifiedFlags()
    {
        idUnidadObraModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateUserModified=true;
        updateProgramModified=true;
        optimistLockModified=true;
        idAccionMtoModified=true;
        codUnidadObraModified=true;
        numUuooModified=true;
        impUnidadModified=true;
        observacionesModified=true;
    }
    /**
     * Inserts a row holding only the columns whose Modified flag is set, plus OPTIMIST_LOCK, so
     * columns never set are left to their database defaults. For example, with only ID_UNIDAD_OBRA
     * and COD_UNIDAD_OBRA set, the SQL becomes INSERT INTO CENMAN_EM_AC_MTO_UNIDADES_OBRA(
     * "ID_UNIDAD_OBRA","COD_UNIDAD_OBRA","OPTIMIST_LOCK") VALUES ( ?,?,?). With no column set,
     * only OPTIMIST_LOCK is inserted.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException
    {
        StringBuffer strColumns=new StringBuffer(166);
        StringBuffer strValues=new StringBuffer(33);
        // Separator for the next entry: a space before the first column and a comma after it, so
        // the lists never begin with a comma.
        char cFirstTime=' ';
        if (idUnidadObraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UNIDAD_OBRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idAccionMtoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACCION_MTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codUnidadObraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD_OBRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (numUuooModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_UUOO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (impUnidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended whatever the flags say, so every inserted row starts with a
        // version.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        // 54 is the exact length of the fixed text appended around the two lists, so the buffer is
        // sized to fit the whole statement.
        StringBuffer strSentence=new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_UNIDADES_OBRA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps=_connection.prepareStatement(strSentence.toString());
            // Parameters are bound in the same column order used to build the SQL above, each one
            // advancing iIndex only when its column was included; reordering one block without the
            // other shifts every later value into the wrong column.
            if (idUnidadObraModified)
            {
                if (idUnidadObraNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, idUnidadObra);
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (idAccionMtoModified)
            {
                if (idAccionMtoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, idAccionMto);
                iIndex++;
            }
            if (codUnidadObraModified)
            {
                if (codUnidadObraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, codUnidadObra);
                iIndex++;
            }
            if (numUuooModified)
            {
                if (numUuooNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, numUuoo);
                iIndex++;
            }
            if (impUnidadModified)
            {
                if (impUnidadNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, impUnidad);
                iIndex++;
            }
            if (observacionesModified)
            {
                if (observacionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, observaciones);
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK, bound as 1; the object's own version
            // is set to 1 before the statement runs.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw; on failure the flags stay set, so
        // retrying insert writes the same columns.
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes all eleven columns with SQL_INSERT_ALL, binding NULL for every column whose null flag
     * is set, regardless of Modified flags; OPTIMIST_LOCK is again written as 1.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException
    {
        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps=_connection.prepareStatement(CenmanEmAcMtoUnidadesObra.SQL_INSERT_ALL);
            if (idUnidadObraNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, idUnidadObra);
            iIndex++;
            if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
            if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;
            if (idAccionMtoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, idAccionMto);
            iIndex++;
            if (codUnidadObraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, codUnidadObra);
            iIndex++;
            if (numUuooNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, numUuoo);
            iIndex++;
            if (impUnidadNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, impUnidad);
            iIndex++;
            if (observacionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, observaciones);
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * Updates only the modified columns of the row with this key, guarded by the version the
     * object holds, and returns true. With nothing modified, it runs no SQL and the version does
     * not change.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet=new StringBuffer(188);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Version to write; it stays 1 unless the wrap rule below computes another value.
        long lNextOptimistLock=1;
        if (idUnidadObraModified)
        {
            strSet.append(cFirstTime);
            // Column names here are written without the double quotes that insert puts around
            // them.
            strSet.append("ID_UNIDAD_OBRA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idAccionMtoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codUnidadObraModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD_OBRA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (numUuooModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_UUOO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (impUnidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_UNIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK is always the last SET entry, so its placeholder comes right after the
        // data columns and before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // hasColumnToUpdate is set only by data columns, so a change to OPTIMIST_LOCK alone never
        // issues an UPDATE.
        if (hasColumnToUpdate)
        {
            // 85 is the exact length of the fixed UPDATE, WHERE and AND text added around strSet.
            StringBuffer strSentence=new StringBuffer(85+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_UNIDADES_OBRA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_UNIDAD_OBRA=?");
            strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK=?");

            PreparedStatement psUpdate=null;
            int iIndex=1;
            try
            {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                // Binding must follow the same order as the SET list built above, one iIndex step
                // per included column.
                if (idUnidadObraModified)
                {
                    if (idUnidadObraNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idUnidadObra);
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (idAccionMtoModified)
                {
                    if (idAccionMtoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idAccionMto);
                    iIndex++;
                }
                if (codUnidadObraModified)
                {
                    if (codUnidadObraNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, codUnidadObra);
                    iIndex++;
                }
                if (numUuooModified)
                {
                    if (numUuooNull) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, numUuoo);
                    iIndex++;
                }
                if (impUnidadModified)
                {
                    if (impUnidadNull) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, impUnidad);
                    iIndex++;
                }
                if (observacionesModified)
                {
                    if (observacionesNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if (this.optimistLock<99) lNextOptimistLock=this.optimistLock+1;
                else lNextOptimistLock=1;
                // Example: with version 5 the SET writes OPTIMIST_LOCK=6 and the WHERE asks for
                // OPTIMIST_LOCK=5; with version 99 the SET writes 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key and the current version are the WHERE parameters; the key value bound
                // here is the field itself, so changing the key through setIdUnidadObra and then
                // updating both sets the new key and searches for it.
                psUpdate.setLong(iIndex, this.idUnidadObra);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row with this key still holds this version, either because it
                // was deleted or because another update advanced it; the exception leaves the
                // object's version and flags unchanged.
                if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_UNIDADES_OBRA");
            }
            finally
            {
                if (psUpdate != null) psUpdate.close();
            }
            // Only after a matched update does the object take the new version, so a following
            // update or delete uses it in its WHERE.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
     * Deletes the row with this key and version; zero rows affected throws
     * GcgcCorruptedRegisterException, for the same reasons as in update. The object's values stay
     * in memory.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps=null;
        int iIndex=1;
        try
        {
            ps=_connection.prepareStatement(CenmanEmAcMtoUnidadesObra.SQL_DELETE);
            ps.setLong(iIndex, this.idUnidadObra);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_UNIDADES_OBRA");
        }
        finally
        {
            if (ps != null) ps.close();
        }
        // Marking every column as changed lets the same object be inserted again with all its
        // values.
        setModifiedFlags();
        return true;
    }
    /**
     * Returns the row with the given key as a new object, or null when no row matches; only the
     * first row of the result is read.
     */
    public static CenmanEmAcMtoUnidadesObra read(Connection _connection,long _idUnidadObra) throws java.sql.SQLException
    {
        CenmanEmAcMtoUnidadesObra refCenmanEmAcMtoUnidadesObra=new CenmanEmAcMtoUnidadesObra();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(CenmanEmAcMtoUnidadesObra.SQL_READ);
        ps.setLong(iIndex, _idUnidadObra);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        if (rs.next()) refCenmanEmAcMtoUnidadesObra.loadResultSet(rs);
        else refCenmanEmAcMtoUnidadesObra=null;
        ps.close();
        return refCenmanEmAcMtoUnidadesObra;
    }
    /**
     * Fills every field from the current row of _rs, which must already be positioned on a row,
     * and clears all Modified flags, so the object counts as unchanged until a setter is called.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
    {
        idUnidadObra=_rs.getLong("ID_UNIDAD_OBRA");
        // wasNull refers to the most recent getter call, so each null flag must be read right
        // after its own column.
        idUnidadObraNull=_rs.wasNull();
        // CREATE_DATE is read twice; the second read is the last call before wasNull, so the null
        // flag reflects this column. The value is copied into a new java.sql.Date.
        if (_rs.getDate("CREATE_DATE")!=null) this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        else this.createDate = null;
        this.createDateNull=_rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null) this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        else this.updateDate = null;
        this.updateDateNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        idAccionMto=_rs.getLong("ID_ACCION_MTO");
        idAccionMtoNull=_rs.wasNull();
        codUnidadObra=_rs.getString("COD_UNIDAD_OBRA");
        codUnidadObraNull=_rs.wasNull();
        numUuoo=_rs.getDouble("NUM_UUOO");
        numUuooNull=_rs.wasNull();
        impUnidad=_rs.getDouble("IMP_UNIDAD");
        impUnidadNull=_rs.wasNull();
        observaciones=_rs.getString("OBSERVACIONES");
        observacionesNull=_rs.wasNull();
        resetModifiedFlags();
    }
    /**
     * Runs SELECT * with _where and _sort placed into the SQL as given; a null or blank string
     * leaves out its clause. Example: _where "ID_ACCION_MTO=7" and _sort "NUM_UUOO" give SELECT *
     * FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA WHERE ID_ACCION_MTO=7  ORDER BY NUM_UUOO . Every
     * matching row is loaded into a Vector, empty when none match.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query="SELECT * FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA ";
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet resultSet=myStatement.executeQuery(query);
        Vector myCenmanEmAcMtoUnidadesObraes=new Vector();
        while (resultSet.next())
        {
            CenmanEmAcMtoUnidadesObra myCenmanEmAcMtoUnidadesObra=new CenmanEmAcMtoUnidadesObra();
            myCenmanEmAcMtoUnidadesObra.loadResultSet(resultSet);
            myCenmanEmAcMtoUnidadesObraes.addElement(myCenmanEmAcMtoUnidadesObra);
        }
        resultSet.close();
        myStatement.close();
        return myCenmanEmAcMtoUnidadesObraes;
    }
    /**
     * Builds the same query as search but returns an iterator over the open ResultSet instead of
     * loading all rows; the statement stays open, so the caller must call close on the iterator to
     * close both the statement and the result.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
    {
        String query="SELECT * FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA ";
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet resultSet=myStatement.executeQuery(query);
        ISQLIterator itCenmanEmAcMtoUnidadesObraes=new SQLIterator(resultSet);
        return itCenmanEmAcMtoUnidadesObraes;
    }
    /**
     * COUNT(*) always yields one row, so the single next() before reading RECORD_COUNT always
     * lands on it; the result is 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
    {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA ";
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet resultSet=myStatement.executeQuery(query);
        resultSet.next();
        long recordCount=resultSet.getLong("RECORD_COUNT");
        resultSet.close();
        myStatement.close();
        return recordCount;
    }
    /**
     * _columnName is placed into the SQL as given. SUM over no matching rows returns SQL NULL,
     * which getDouble reads as 0, so an empty match gives 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA ";
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet resultSet=myStatement.executeQuery(query);
        resultSet.next();
        double sumatory=resultSet.getDouble("SUMATORY");
        resultSet.close();
        myStatement.close();
        return sumatory;
    }
    /**
     * Applies the aggregate named by _function to _columnName over the matching rows and returns
     * the value as an Object; MAX or MIN over no rows yields SQL NULL, so the result is then null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
    {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA ";
        if (_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet resultSet=myStatement.executeQuery(query);
        Object result=null;
        if (resultSet.next())
        {
            result=resultSet.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date, so
            // numeric and date columns come back as the types the object's own fields use; other
            // types pass through unchanged.
            if (result instanceof BigDecimal)
            { result=Double.valueOf(((BigDecimal)result).doubleValue()); }
            else if (result instanceof Timestamp)
            { result=new Date(((Timestamp)result).getTime()); }
        }
        resultSet.close();
        myStatement.close();
        return result;
    }
    /**
     * Returns the largest value of _columnName over the matching rows, converted as in
     * functionByCriteria, or null when none match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    /**
     * Sets the key from the default sequence generator, asking for sequence
     * CENMAN_SEQ_EM_AC_MTO_UNIDADES_ with this class name on the given connection; it also marks
     * the key as modified, so the next insert includes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdUnidadObra(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_UNIDADES_",getClass().getName(),_connection));
    }
    /**
     * Borrows a connection from the shared Pool for the sequence lookup and returns it in finally,
     * even when the lookup throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn=null;
        try {
            conn=refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn!=null) refPool.freeConnection(conn);
        }
    }
    /**
     * Turns an open ResultSet into CenmanEmAcMtoUnidadesObra objects one row at a time, reading
     * ahead one row so hasNext never touches the database.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * Holds the result of the latest rs.next(), that is, whether a row is waiting to be
         * returned.
         */
        boolean ne;
        /**
         * Moves to the first row at once, so an empty result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException
        {
            rs=_rs;
            ne=rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException
        {
            return ne;
        }
        /**
         * Loads the current row into a new object, then advances; once ne is false it throws
         * NoSuchElementException instead of returning null.
         */
        public Object next() throws java.sql.SQLException
        {
            if (hasNext())
            {
                CenmanEmAcMtoUnidadesObra myCenmanEmAcMtoUnidadesObra=new CenmanEmAcMtoUnidadesObra();
                myCenmanEmAcMtoUnidadesObra.loadResultSet(rs);
                ne=rs.next();
                return myCenmanEmAcMtoUnidadesObra;
            }
            else
                throw new NoSuchElementException();
        }
        /**
         * Closes the Statement that produced the ResultSet, which searchIterator leaves open, and
         * then the ResultSet itself.
         */
        public void close() throws java.sql.SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
