/*
 * Maps one row of CENBDT_DMT_TIPO_DOC onto an object with nine columns, each held as a value, a
 * null flag and a modified flag. Setters mark a column modified. insert and update build their SQL
 * from only the modified columns plus OPTIMIST_LOCK, then clear the flags once the statement
 * succeeds. update and delete match the row on ID_TIPO_DOC and the lock value last seen, so a row
 * changed by someone else fails with GcgcCorruptedRegisterException. Static helpers run SELECT,
 * COUNT, SUM, MAX and MIN with caller-supplied WHERE and ORDER BY text, and build objects through
 * loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Every column moves through the same cycle: a setter marks it modified, insert or update writes
 * it, and loadResultSet or a successful write clears the flag.
 */
public class CenbdtDmtTipoDoc {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DMT_TIPO_DOC(ID_TIPO_DOC,FEC_HOR_CREACION,FEC_HOR_ACT," +
                              "COD_USUARIO_ACT,COD_TIPO_DOC,DES_TIPO_DOC,QUERY_METADATOS," +
                              "COD_TIPO_DOCUM_OCEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * The lock value in the WHERE makes the delete match nothing once another writer has advanced
     * OPTIMIST_LOCK.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_DMT_TIPO_DOC WHERE ID_TIPO_DOC=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_DMT_TIPO_DOC WHERE ID_TIPO_DOC=?";

    /**
     * For each column the xxxNull flag, not the value, decides whether SQL NULL is written,
     * because primitives such as idTipoDoc hold 0 when null; the xxxModified flag decides whether
     * insert or update includes the column at all.
     */
    private long idTipoDoc;
    private boolean idTipoDocNull = true;
    private boolean idTipoDocModified = false;
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Row version counter: insert sets it to 1 and each successful update moves it to the next
     * value in the cycle 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codTipoDoc;
    private boolean codTipoDocNull = true;
    private boolean codTipoDocModified = false;
    private String desTipoDoc;
    private boolean desTipoDocNull = true;
    private boolean desTipoDocModified = false;
    private String queryMetadatos;
    private boolean queryMetadatosNull = true;
    private boolean queryMetadatosModified = false;
    private String codTipoDocumOcen;
    private boolean codTipoDocumOcenNull = true;
    private boolean codTipoDocumOcenModified = false;

    public long getIdTipoDoc() {
        return idTipoDoc;
    }

    /**
     * Any explicit value, including 0, clears the null flag; only setNullIdTipoDoc makes the
     * column NULL.
     */
    public void setIdTipoDoc(long _idTipoDoc) {
        idTipoDoc = _idTipoDoc;
        idTipoDocModified = true;
        idTipoDocNull = false;
    }

    /**
     * The value is zeroed, but insert and update still write SQL NULL because they check
     * idTipoDocNull.
     */
    public void setNullIdTipoDoc() {
        idTipoDoc = 0;
        idTipoDocModified = true;
        idTipoDocNull = true;
    }

    /**
     * Sums ID_TIPO_DOC over the rows matching the raw WHERE text through sumByCriteria, so no
     * matching row gives 0.
     */
    public static double sumIdTipoDoc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_TIPO_DOC");
    }

    public boolean isNullIdTipoDoc() {
        return idTipoDocNull;
    }

    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    public void setFecHorCreacion(Date _fecHorCreacion) {
        // The stored value is whatever SQLLanguageHelper returns, and the null flag is computed
        // from that result, not from the argument.
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Keeps the Date exactly as given, without the helper, which is why copy uses this variant to
     * carry the stored value across unchanged.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Same rule as setFecHorCreacion: the null flag follows the helper's result.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the argument as given; copy relies on this to keep the value it holds.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns "" both for a Java null and for the literal text "null", so callers must use
     * isNullCodUsuarioAct to tell a NULL column apart.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * A null argument has the same effect as setNullCodUsuarioAct: the column is marked modified
     * and NULL.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Callers normally leave this to insert and update; a value set here becomes the lock that
     * update and delete match in their WHERE.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * SUM of OPTIMIST_LOCK over matching rows, or 0 when none match.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same mapping as the other string getters: null or "null" comes back as "".
     */
    public String getCodTipoDoc() {
        if (codTipoDoc == null) {
            return "";
        }
        if (codTipoDoc.equals("null")) {
            return "";
        }
        return codTipoDoc;
    }

    public void setCodTipoDoc(String _codTipoDoc) {
        codTipoDoc = _codTipoDoc;
        codTipoDocModified = true;
        codTipoDocNull = (codTipoDoc == null);
    }

    public void setNullCodTipoDoc() {
        codTipoDoc = null;
        codTipoDocModified = true;
        codTipoDocNull = true;
    }

    public boolean isNullCodTipoDoc() {
        return codTipoDocNull;
    }

    /**
     * null or "null" comes back as "".
     */
    public String getDesTipoDoc() {
        if (desTipoDoc == null) {
            return "";
        }
        if (desTipoDoc.equals("null")) {
            return "";
        }
        return desTipoDoc;
    }

    public void setDesTipoDoc(String _desTipoDoc) {
        desTipoDoc = _desTipoDoc;
        desTipoDocModified = true;
        desTipoDocNull = (desTipoDoc == null);
    }

    public void setNullDesTipoDoc() {
        desTipoDoc = null;
        desTipoDocModified = true;
        desTipoDocNull = true;
    }

    public boolean isNullDesTipoDoc() {
        return desTipoDocNull;
    }

    /**
     * null or "null" comes back as "".
     */
    public String getQueryMetadatos() {
        if (queryMetadatos == null) {
            return "";
        }
        if (queryMetadatos.equals("null")) {
            return "";
        }
        return queryMetadatos;
    }

    public void setQueryMetadatos(String _queryMetadatos) {
        queryMetadatos = _queryMetadatos;
        queryMetadatosModified = true;
        queryMetadatosNull = (queryMetadatos == null);
    }

    public void setNullQueryMetadatos() {
        queryMetadatos = null;
        queryMetadatosModified = true;
        queryMetadatosNull = true;
    }

    public boolean isNullQueryMetadatos() {
        return queryMetadatosNull;
    }

    /**
     * null or "null" comes back as "".
     */
    public String getCodTipoDocumOcen() {
        if (codTipoDocumOcen == null) {
            return "";
        }
        if (codTipoDocumOcen.equals("null")) {
            return "";
        }
        return codTipoDocumOcen;
    }

    public void setCodTipoDocumOcen(String _codTipoDocumOcen) {
        codTipoDocumOcen = _codTipoDocumOcen;
        codTipoDocumOcenModified = true;
        codTipoDocumOcenNull = (codTipoDocumOcen == null);
    }

    public void setNullCodTipoDocumOcen() {
        codTipoDocumOcen = null;
        codTipoDocumOcenModified = true;
        codTipoDocumOcenNull = true;
    }

    public boolean isNullCodTipoDocumOcen() {
        return codTipoDocumOcenNull;
    }

    /**
     * Each branch calls a setter, so every column of the new object ends up marked modified; a
     * later insert on it writes all nine columns. String values pass through the getters, so a
     * stored literal "null" arrives in the copy as "" with the null flag false.
     */
    public CenbdtDmtTipoDoc copy() {
        CenbdtDmtTipoDoc newObj=new CenbdtDmtTipoDoc();
        if (idTipoDocNull) {
            newObj.setNullIdTipoDoc();
        } else {
            newObj.setIdTipoDoc(getIdTipoDoc());
        }
        if (fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            newObj.setFecHorCreacionExtended(getFecHorCreacion());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codTipoDocNull) {
            newObj.setNullCodTipoDoc();
        } else {
            newObj.setCodTipoDoc(getCodTipoDoc());
        }
        if (desTipoDocNull) {
            newObj.setNullDesTipoDoc();
        } else {
            newObj.setDesTipoDoc(getDesTipoDoc());
        }
        if (queryMetadatosNull) {
            newObj.setNullQueryMetadatos();
        } else {
            newObj.setQueryMetadatos(getQueryMetadatos());
        }
        if (codTipoDocumOcenNull) {
            newObj.setNullCodTipoDocumOcen();
        } else {
            newObj.setCodTipoDocumOcen(getCodTipoDocumOcen());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and after loadResultSet, so the object
     * then matches the row and a later update writes only columns changed after that point.
     */
    protected void resetModifiedFlags() {
        idTipoDocModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codTipoDocModified = false;
        desTipoDocModified = false;
        queryMetadatosModified = false;
        codTipoDocumOcenModified = false;
    }

    /**
     * Used after delete so that a following insert writes every column.
     */
    protected void setModifiedFlags() {
        idTipoDocModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codTipoDocModified = true;
        desTipoDocModified = true;
        queryMetadatosModified = true;
        codTipoDocumOcenModified = true;
    }

    /**
     * Writes a new row holding only the modified columns, so unmodified columns take the database
     * defaults. OPTIMIST_LOCK is always written as 1. Example: with only ID and COD_TIPO_DOC set,
     * the columns become ' "ID_TIPO_DOC","COD_TIPO_DOC","OPTIMIST_LOCK"' and the values ' ?,?,?'.
     */
    public boolean insert(Connection _connection) throws SQLException{
        // STEP 1: Analyze the modified fields only
        StringBuffer strColumns=new StringBuffer(151);
        StringBuffer strValues=new StringBuffer(27);
        // The separator starts as a space and becomes a comma after the first entry, so the lists
        // need no trailing-comma cleanup.
        char cFirstTime=' ';
        if(idTipoDocModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TIPO_DOC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorCreacionModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorActModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codUsuarioActModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codTipoDocModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_DOC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(desTipoDocModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_TIPO_DOC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(queryMetadatosModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("QUERY_METADATOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codTipoDocumOcenModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_DOCUM_OCEN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended without a condition, so the column list is never empty even
        // when no field was modified.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        // STEP 2: Prepare the PreparedStatement
        StringBuffer strSentence=new StringBuffer(43+
                    strColumns.length()+strValues.length());
        // The 43 in the capacity is the length of the fixed text around the lists: 32 characters
        // for the INSERT prefix with its parenthesis, 10 for ") VALUES (" and 1 for the final ")".
        strSentence.append("INSERT INTO CENBDT_DMT_TIPO_DOC(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps=null;
        // Parameters are bound in the same fixed column order used in step 1, and iIndex advances
        // only for modified columns, so the two sequences must stay in step.
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
            // STEP 3: Set object fields in the PreparedStatement
            if(idTipoDocModified){
                if (idTipoDocNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTipoDoc);
                }
                iIndex++;
            }
            if(fecHorCreacionModified){
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is sent as a Timestamp built from its milliseconds, so any time
                    // part it holds reaches the column.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                }
                iIndex++;
            }
            if(fecHorActModified){
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if(codUsuarioActModified){
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if(codTipoDocModified){
                if (codTipoDocNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoDoc);
                }
                iIndex++;
            }
            if(desTipoDocModified){
                if (desTipoDocNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTipoDoc);
                }
                iIndex++;
            }
            if(queryMetadatosModified){
                if (queryMetadatosNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, queryMetadatos);
                }
                iIndex++;
            }
            if(codTipoDocumOcenModified){
                if (codTipoDocumOcenNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoDocumOcen);
                }
                iIndex++;
            }
            // The final placeholder is always OPTIMIST_LOCK, and a new row starts at version 1.
            ps.setLong(iIndex, 1);
            // The in-memory lock becomes 1 before executeUpdate runs, so it already matches the
            // row that update and delete will look for.
            setOptimistLock(1);
            // STEP 4: Execute the PreparedStatement
            ps.executeUpdate();
        } finally {
            if(ps!=null) {
                ps.close();
            }
        }
        // STEP 5: Set all the modified flags as persistent
        resetModifiedFlags();
        // A failure comes through as SQLException; on that path the finally closes the statement,
        // but the modified flags are not cleared.
        return true;
    }

    /**
     * Inserts all nine columns through the fixed SQL_INSERT_ALL, whatever the modified flags say.
     * NULL is written for each column whose null flag is set, and the lock is 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The binding order must follow the column order in SQL_INSERT_ALL, where
            // OPTIMIST_LOCK comes last even though its field is declared in the middle.
            if (idTipoDocNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTipoDoc);
            }
            iIndex++;
            if (fecHorCreacionNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (codTipoDocNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoDoc);
            }
            iIndex++;
            if (desTipoDocNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTipoDoc);
            }
            iIndex++;
            if (queryMetadatosNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, queryMetadatos);
            }
            iIndex++;
            if (codTipoDocumOcenNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoDocumOcen);
            }
            iIndex++;
            // Index 9 here is the OPTIMIST_LOCK placeholder.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates only the modified columns of the row whose ID_TIPO_DOC and OPTIMIST_LOCK match this
     * object, and writes the next lock value with them. If no column is modified, nothing is
     * executed and true is returned. Example: lock 5 with DES_TIPO_DOC changed gives "UPDATE
     * CENBDT_DMT_TIPO_DOC SET  DES_TIPO_DOC=?,OPTIMIST_LOCK=? WHERE ID_TIPO_DOC=? AND
     * OPTIMIST_LOCK=?" with binds desc, 6, id, 5.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        // STEP 1: Analyze the modified fields only
        StringBuffer strSet=new StringBuffer(169);
        char cFirstTime=' ';
        // OPTIMIST_LOCK alone does not set this flag, so an object with no modified data column
        // never touches the row or its version.
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;
        if(idTipoDocModified){
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_DOC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fecHorCreacionModified){
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fecHorActModified){
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codUsuarioActModified){
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codTipoDocModified){
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_DOC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(desTipoDocModified){
            strSet.append(cFirstTime);
            strSet.append("DES_TIPO_DOC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(queryMetadatosModified){
            strSet.append(cFirstTime);
            strSet.append("QUERY_METADATOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codTipoDocumOcenModified){
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_DOCUM_OCEN");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // The lock is always the last SET item, after any modified columns, which matches the
        // binding order in step 3.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate){
        // STEP 2: Calculate the optimist lock and prepare the
        // PreparedStatement
            StringBuffer strSentence=new StringBuffer(71+
                    strSet.length());
            // The 71 in the capacity is the 31-character UPDATE prefix plus the 40-character WHERE
            // clause.
            strSentence.append("UPDATE CENBDT_DMT_TIPO_DOC SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TIPO_DOC=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                // STEP 3: Set object fields in the PreparedStatement
                if(idTipoDocModified){
                    if (idTipoDocNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTipoDoc);
                    }
                    iIndex++;
                }
                if(fecHorCreacionModified){
                    if (fecHorCreacionNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                    }
                    iIndex++;
                }
                if(fecHorActModified){
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if(codUsuarioActModified){
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if(codTipoDocModified){
                    if (codTipoDocNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoDoc);
                    }
                    iIndex++;
                }
                if(desTipoDocModified){
                    if (desTipoDocNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTipoDoc);
                    }
                    iIndex++;
                }
                if(queryMetadatosModified){
                    if (queryMetadatosNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, queryMetadatos);
                    }
                    iIndex++;
                }
                if(codTipoDocumOcenModified){
                    if (codTipoDocumOcenNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoDocumOcen);
                    }
                    iIndex++;
                }
                // The version cycles through 1 to 99: 5 gives 6, 98 gives 99, and 99 or any larger
                // value wraps to 1.
                if (optimistLock<99) {
                    lNextOptimistLock=optimistLock+1;
                } else {
                    lNextOptimistLock=1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE uses the current idTipoDoc field, so after setIdTipoDoc it matches on
                // the new id rather than the one loaded.
                psUpdate.setLong(iIndex, idTipoDoc);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // STEP 4: Execute the PreparedStatement
                if (psUpdate.executeUpdate()==0) {
                    // Zero rows means the id is absent or the stored lock differs from
                    // optimistLock. The exception leaves the lock and the modified flags
                    // untouched, so the caller can reload and retry.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_TIPO_DOC");
                }
            } finally {
                if(psUpdate!=null) {
                    psUpdate.close();
                }
            }
            // The new version is recorded only after the row was updated, so the object stays in
            // step with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            // STEP 5: Set all the modified flags as persistent
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching both the id and the lock value this object holds. Zero rows deleted
     * raises GcgcCorruptedRegisterException, as a stale lock or a missing row would.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
           ps = _connection.prepareStatement(SQL_DELETE);
           ps.setLong(iIndex, idTipoDoc);
           iIndex++;
           ps.setLong(iIndex, optimistLock);
           // Execute the PreparedStatement
           if (ps.executeUpdate()==0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_TIPO_DOC");
           }
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        // Set all the modified flags as not persistent
        setModifiedFlags();
        // With every flag now set, an insert on the same object writes all nine columns.
        return true;
    }

    /**
     * Fetches the row by primary key and fills a new object through loadResultSet, so its flags
     * start cleared. Returns null when no row has that id.
     */
    public static CenbdtDmtTipoDoc read(Connection _connection, long _idTipoDoc) throws SQLException {
        CenbdtDmtTipoDoc refCenbdtDmtTipoDoc=new CenbdtDmtTipoDoc();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTipoDoc);
        iIndex++;
        ResultSet rs=ps.executeQuery();
        // STEP 3: Retrieve the data from the ResultSet
        if (rs.next()) {
            refCenbdtDmtTipoDoc.loadResultSet(rs);
        } else {
            refCenbdtDmtTipoDoc=null;
        }
        ps.close();
        return refCenbdtDmtTipoDoc;
    }

    /**
     * Columns are read by name, so the SELECT must return all nine. Each wasNull call refers to
     * the getter just before it, which for the dates is the second getDate call. The modified
     * flags are cleared at the end, so the object counts as unmodified.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idTipoDoc=_rs.getLong("ID_TIPO_DOC");
        idTipoDocNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_CREACION")!=null) {
            // A new java.sql.Date is built from the milliseconds the driver returns, so the object
            // holds its own instance.
            fecHorCreacion=new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        } else {
            fecHorCreacion=null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT")!=null) {
            fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct=null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // The lock is loaded together with the data, which makes a later update or delete match
        // this exact version.
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codTipoDoc=_rs.getString("COD_TIPO_DOC");
        codTipoDocNull = _rs.wasNull();
        desTipoDoc=_rs.getString("DES_TIPO_DOC");
        desTipoDocNull = _rs.wasNull();
        queryMetadatos=_rs.getString("QUERY_METADATOS");
        queryMetadatosNull = _rs.wasNull();
        codTipoDocumOcen=_rs.getString("COD_TIPO_DOCUM_OCEN");
        codTipoDocumOcenNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as a fully loaded object in a Vector; _where and _sort are
     * inserted into the SQL text verbatim, and a null or blank value leaves that clause out.
     */
    public static Vector search(Connection _connection, String _where,
                               String _sort) throws SQLException {
        // STEP 1: Prepare the search statement
        String query = "SELECT * FROM CENBDT_DMT_TIPO_DOC ";
        if (_where!=null && _where.trim().length()>0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // STEP 2: Perform the search
        Statement myStatement=_connection.createStatement();
        // The whole result is materialised before the ResultSet and Statement are closed, so the
        // returned objects need no open connection.
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenbdtDmtTipoDoces=new Vector();
        while(ls_rs.next()) {
            CenbdtDmtTipoDoc myCenbdtDmtTipoDoc=new CenbdtDmtTipoDoc();
            // STEP 3: Retrieve the data from the ResultSet
            myCenbdtDmtTipoDoc.loadResultSet(ls_rs);
            myCenbdtDmtTipoDoces.addElement(myCenbdtDmtTipoDoc);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtDmtTipoDoces;
    }

    /**
     * Like search but lazy: the returned iterator owns the open ResultSet and its Statement, so
     * the caller must call its close() when done and must keep the connection open until then.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where,
                                              String _sort) throws SQLException {
        //STEP 1: Prepare the search statement
        String query = "SELECT * FROM CENBDT_DMT_TIPO_DOC ";
        if (_where!=null && _where.trim().length()>0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // STEP 2: Perform the search
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenbdtDmtTipoDoces=new SQLIterator(ls_rs);
        return itCenbdtDmtTipoDoces;
    }

    /**
     * Counts the rows matching the raw WHERE text; COUNT(*) always returns exactly one row, so the
     * single next() call needs no check.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // STEP 1: Prepare the search statement
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_TIPO_DOC ";
        if (_where!=null && _where.trim().length()>0) {
            query = query + "WHERE " + _where + " ";
        }
        // STEP 2: Execute the search statement
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        // STEP 3: Retrieve the data from the ResultSet
        ls_rs.next();
        // Read through the RECORD_COUNT alias set in the query.
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums any column named by the caller; with no matching rows SUM yields SQL NULL, which
     * getDouble turns into 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // STEP 1: Prepare the search statement
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DMT_TIPO_DOC ";
        if (_where!=null && _where.trim().length()>0) {
            query = query + "WHERE " + _where + " ";
        }
        // STEP 2: Execute the search statement
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        // STEP 3: Retrieve the data from the ResultSet
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over a caller-named column and normalises the result
     * type. Returns null when the aggregate is SQL NULL, for example over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // STEP 1: Prepare the search statement
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DMT_TIPO_DOC ";
        if (_where!=null && _where.trim().length()>0) {
            query = query + "WHERE " + _where + " ";
        }
        // STEP 2: Execute the search statement
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        // STEP 3: Retrieve the data from the ResultSet
        if(ls_rs.next()){
            obj_result=ls_rs.getObject("CALCULATION");
            // Transform BigDecimal objects to Double objects
            if(obj_result instanceof java.math.BigDecimal){
                // Numeric results come back as Double, so callers of maxByCriteria and
                // minByCriteria can cast them without handling BigDecimal.
                obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else
            // Transform Timestamp objects to Date ones
            if(obj_result instanceof java.sql.Timestamp){
                // Timestamp results become java.sql.Date, the type used by the date fields of this
                // class.
                obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result is a Double, a Date, another driver type or null, depending on the column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Same result types as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the shared Pool, delegates to newId(Connection), and returns the
     * connection in the finally block even if that call throws.
     */
    public void newId() throws SQLException {
        Pool refPool=Pool.getInstance();
                Connection conn=null;
                try {
            conn=refPool.getConnection();
            newId(conn);
        } finally {
            if (conn!=null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Walks a live ResultSet one row ahead, building one object per row on demand through
     * loadResultSet.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * Whether the ResultSet is positioned on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs=_rs;
            // The first row is fetched up front, so hasNext can answer without touching the
            // database.
            ne=rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances, so hasNext already knows about the following row.
         * Calling it when no rows are left throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtDmtTipoDoc myCenbdtDmtTipoDoc=new CenbdtDmtTipoDoc();
                // Retrieve the data from the ResultSet
                myCenbdtDmtTipoDoc.loadResultSet(rs);
                ne=rs.next();
                return myCenbdtDmtTipoDoc;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // The Statement is taken before the ResultSet closes, because JDBC rejects most calls
            // on a closed ResultSet. Closing both releases what searchIterator opened.
            Statement st = rs.getStatement();
            rs.close();
            st.close();
        }
    }

}
