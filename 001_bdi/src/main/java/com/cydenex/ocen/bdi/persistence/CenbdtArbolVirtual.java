package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtArbolVirtual {

    /**
     * Union insert of table cENBDT_ARBOL_VIRTUAL
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_ARBOL_VIRTUAL(ID_ARBOL,FEC_HOR_ACT,COD_USUARIO_ACT,DES_ARBOL,MODULO,ID_ELEM_VIRTUAL,ID_ELEM_SINCRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Unique delete of table cENBDT_ARBOL_VIRTUAL
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_ARBOL_VIRTUAL WHERE ID_ARBOL=? AND OPTIMIST_LOCK=?";

    /**
     * Read of table cENBDT_ARBOL_VIRTUAL
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_ARBOL_VIRTUAL WHERE ID_ARBOL=?";

    // cENBDT_ARBOL_VIRTUAL fields

    /**
     * idArbol NUMBER 
     */
    private long idArbol;

    private boolean idArbolNull = true;

    private boolean idArbolModified = false;

    /**
     * fecHorAct DATE 
     */
    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * codUsuarioAct VARCHAR2 
     */
    private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;

    /**
     * optimistLock NUMBER 
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * desArbol VARCHAR2 
     */
    private String desArbol;

    private boolean desArbolNull = true;

    private boolean desArbolModified = false;

    /**
     * modulo VARCHAR2 
     */
    private String modulo;

    private boolean moduloNull = true;

    private boolean moduloModified = false;

    /**
     * idElemVirtual NUMBER 
     */
    private long idElemVirtual;

    private boolean idElemVirtualNull = true;

    private boolean idElemVirtualModified = false;

    /**
     * idElemSincro NUMBER 
     */
    private long idElemSincro;

    private boolean idElemSincroNull = true;

    private boolean idElemSincroModified = false;

    /**
     * Returns the Primary Key idArbol of column
     * 
     * @return the Primary Key idArbol of column
     */
    public long getIdArbol() {
        return idArbol;
    }

    /**
     * Sets Primary Key idArbol of column
     * 
     * @param _idArbol the Primary Key idArbol of column
     */
    public void setIdArbol(long _idArbol) {
        idArbol = _idArbol;
        idArbolModified = true;
        idArbolNull = false;
    }

    /**
     * Set to null the Primary Key idArbol of column
     */
    public void setNullIdArbol() {
        idArbol = 0;
        idArbolModified = true;
        idArbolNull = true;

    }

    /**
     * Sums all idArbol for records that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @return the sum
     * @throws SQLException exception when problems occurs accessing database
     */
    public static double sumIdArbol(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ARBOL");
    }

    /**
     * Checks if Primary Key idArbol is null
     * 
     * @return <b>true</b> if Primary Key idArbol is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullIdArbol() {
        return idArbolNull;
    }

    /**
     * Returns column fecHorAct
     * 
     * @return the column fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets column fecHorAct
     * 
     * @param _fecHorAct column fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        if (fecHorAct == null) {
            fecHorActNull = true;
        } else {
            fecHorActNull = false;
        }
    }

    /**
     * Sets column fecHorAct. Does not cut extra collumns, i.e. hour, minutes, etc.
     * 
     * @param _fecHorAct column fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        if (fecHorAct == null) {
            fecHorActNull = true;
        } else {
            fecHorActNull = false;
        }
    }

    /**
     * Set to null the column fecHorAct
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;

    }

    /**
     * Checks if column fecHorAct is null
     * 
     * @return <b>true</b> if column fecHorAct is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns column codUsuarioAct
     * 
     * @return the column codUsuarioAct
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";

        if (codUsuarioAct.equals("null"))
            return "";

        return codUsuarioAct;
    }

    /**
     * Sets column codUsuarioAct
     * 
     * @param _codUsuarioAct column codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        if (codUsuarioAct == null) {
            codUsuarioActNull = true;
        } else {
            codUsuarioActNull = false;
        }
    }

    /**
     * Set to null the column codUsuarioAct
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;

    }

    /**
     * Checks if column codUsuarioAct is null
     * 
     * @return <b>true</b> if column codUsuarioAct is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Returns column optimistLock
     * 
     * @return the column optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets column optimistLock
     * 
     * @param _optimistLock column optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set to null the column optimistLock
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;

    }

    /**
     * Sums all optimistLock for records that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @return the sum
     * @throws SQLException exception when problems occurs accessing database
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if column optimistLock is null
     * 
     * @return <b>true</b> if column optimistLock is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns column desArbol
     * 
     * @return the column desArbol
     */
    public String getDesArbol() {
        if (desArbol == null)
            return "";

        if (desArbol.equals("null"))
            return "";

        return desArbol;
    }

    /**
     * Sets column desArbol
     * 
     * @param _desArbol column desArbol
     */
    public void setDesArbol(String _desArbol) {
        desArbol = _desArbol;
        desArbolModified = true;
        if (desArbol == null) {
            desArbolNull = true;
        } else {
            desArbolNull = false;
        }
    }

    /**
     * Set to null the column desArbol
     */
    public void setNullDesArbol() {
        desArbol = null;
        desArbolModified = true;
        desArbolNull = true;

    }

    /**
     * Checks if column desArbol is null
     * 
     * @return <b>true</b> if column desArbol is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullDesArbol() {
        return desArbolNull;
    }

    /**
     * Returns column modulo
     * 
     * @return the column modulo
     */
    public String getModulo() {
        if (modulo == null)
            return "";

        if (modulo.equals("null"))
            return "";

        return modulo;
    }

    /**
     * Sets column modulo
     * 
     * @param _modulo column modulo
     */
    public void setModulo(String _modulo) {
        modulo = _modulo;
        moduloModified = true;
        if (modulo == null) {
            moduloNull = true;
        } else {
            moduloNull = false;
        }
    }

    /**
     * Set to null the column modulo
     */
    public void setNullModulo() {
        modulo = null;
        moduloModified = true;
        moduloNull = true;

    }

    /**
     * Checks if column modulo is null
     * 
     * @return <b>true</b> if column modulo is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullModulo() {
        return moduloNull;
    }

    /**
     * Returns column idElemVirtual
     * 
     * @return the column idElemVirtual
     */
    public long getIdElemVirtual() {
        return idElemVirtual;
    }

    /**
     * Sets column idElemVirtual
     * 
     * @param _idElemVirtual column idElemVirtual
     */
    public void setIdElemVirtual(long _idElemVirtual) {
        idElemVirtual = _idElemVirtual;
        idElemVirtualModified = true;
        idElemVirtualNull = false;
    }

    /**
     * Set to null the column idElemVirtual
     */
    public void setNullIdElemVirtual() {
        idElemVirtual = 0;
        idElemVirtualModified = true;
        idElemVirtualNull = true;

    }

    /**
     * Sums all idElemVirtual for records that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @return the sum
     * @throws SQLException exception when problems occurs accessing database
     */
    public static double sumIdElemVirtual(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ELEM_VIRTUAL");
    }

    /**
     * Checks if column idElemVirtual is null
     * 
     * @return <b>true</b> if column idElemVirtual is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullIdElemVirtual() {
        return idElemVirtualNull;
    }

    /**
     * Returns column idElemSincro
     * 
     * @return the column idElemSincro
     */
    public long getIdElemSincro() {
        return idElemSincro;
    }

    /**
     * Sets column idElemSincro
     * 
     * @param _idElemSincro column idElemSincro
     */
    public void setIdElemSincro(long _idElemSincro) {
        idElemSincro = _idElemSincro;
        idElemSincroModified = true;
        idElemSincroNull = false;
    }

    /**
     * Set to null the column idElemSincro
     */
    public void setNullIdElemSincro() {
        idElemSincro = 0;
        idElemSincroModified = true;
        idElemSincroNull = true;

    }

    /**
     * Sums all idElemSincro for records that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @return the sum
     * @throws SQLException exception when problems occurs accessing database
     */
    public static double sumIdElemSincro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ELEM_SINCRO");
    }

    /**
     * Checks if column idElemSincro is null
     * 
     * @return <b>true</b> if column idElemSincro is null <br/>
     *         <b>false</b> otherwise
     */
    public boolean isNullIdElemSincro() {
        return idElemSincroNull;
    }

    /**
     * Creates a <b>clean</b> copy of this object
     * 
     * @return returns a <b>clean</b> copy of this object that does not contains the state of object.
     */
    public CenbdtArbolVirtual copy() {
        CenbdtArbolVirtual newObj = new CenbdtArbolVirtual();
        if (idArbolNull) {
            newObj.setNullIdArbol();
        } else {
            newObj.setIdArbol(getIdArbol());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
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
        if (desArbolNull) {
            newObj.setNullDesArbol();
        } else {
            newObj.setDesArbol(getDesArbol());
        }
        if (moduloNull) {
            newObj.setNullModulo();
        } else {
            newObj.setModulo(getModulo());
        }
        if (idElemVirtualNull) {
            newObj.setNullIdElemVirtual();
        } else {
            newObj.setIdElemVirtual(getIdElemVirtual());
        }
        if (idElemSincroNull) {
            newObj.setNullIdElemSincro();
        } else {
            newObj.setIdElemSincro(getIdElemSincro());
        }
        return newObj;
    }

    /**
     * Marks all columns that it contains as not modified since last persistent action.
     */
    protected void resetModifiedFlags() {
        idArbolModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desArbolModified = false;
        moduloModified = false;
        idElemVirtualModified = false;
        idElemSincroModified = false;

    }

    /**
     * Marks all columns that it contains as modified.
     */
    protected void setModifiedFlags() {
        idArbolModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desArbolModified = true;
        moduloModified = true;
        idElemVirtualModified = true;
        idElemSincroModified = true;

    }

    /**
     * Inserts this object in database
     * 
     * @param _connection the connection
     * @return <b>true</b> if index was inserted<br/>
     *         <b>false</b> otherwise
     * @throws SQLException exception when problems occurs accessing database
     */
    public boolean insert(Connection _connection) throws SQLException {

        // Strings that will keep columns and values to be used in insert statement

        StringBuffer strColumns = new StringBuffer(115);

        StringBuffer strValues = new StringBuffer(24);

        char cFirstTime = ' ';

        if (idArbolModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ARBOL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (desArbolModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_ARBOL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (moduloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MODULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idElemVirtualModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ELEM_VIRTUAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idElemSincroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ELEM_SINCRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_ARBOL_VIRTUAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idArbolModified) {
                if (idArbolNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idArbol);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (desArbolModified) {
                if (desArbolNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desArbol);
                }
                iIndex++;
            }
            if (moduloModified) {
                if (moduloNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, modulo);
                }
                iIndex++;
            }
            if (idElemVirtualModified) {
                if (idElemVirtualNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idElemVirtual);
                }
                iIndex++;
            }
            if (idElemSincroModified) {
                if (idElemSincroNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idElemSincro);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all columns in database
     * 
     * @param _connection the connection
     * @return <b>true</b> if index was inserted<br/>
     *         <b>false</b> otherwise
     * @throws SQLException exception when problems occurs accessing database
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idArbolNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idArbol);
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
            if (desArbolNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desArbol);
            }
            iIndex++;
            if (moduloNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, modulo);
            }
            iIndex++;
            if (idElemVirtualNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idElemVirtual);
            }
            iIndex++;
            if (idElemSincroNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idElemSincro);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates in database all modified columns of this object
     * 
     * @param _connection the connection
     * @return <b>true</b> if index was updated<br/>
     *         <b>false</b> otherwise
     * @throws SQLException exception when problems occurs accessing database
     * @throws GcgcCorruptedRegisterException exception when problem with optimist lock occours
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(131);

        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;

        long lNextOptimistLock = 1;

        if (idArbolModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ARBOL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desArbolModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ARBOL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (moduloModified) {
            strSet.append(cFirstTime);
            strSet.append("MODULO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idElemVirtualModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ELEM_VIRTUAL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idElemSincroModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ELEM_SINCRO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // if the object is really modified, then the update statement is to be
        // used
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(69 + strSet.length());
            strSentence.append("UPDATE CENBDT_ARBOL_VIRTUAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ARBOL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idArbolModified) {
                    if (idArbolNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idArbol);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (desArbolModified) {
                    if (desArbolNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desArbol);
                    }
                    iIndex++;
                }
                if (moduloModified) {
                    if (moduloNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, modulo);
                    }
                    iIndex++;
                }
                if (idElemVirtualModified) {
                    if (idElemVirtualNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idElemVirtual);
                    }
                    iIndex++;
                }
                if (idElemSincroModified) {
                    if (idElemSincroNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idElemSincro);
                    }
                    iIndex++;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idArbol);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_ARBOL_VIRTUAL");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete current index in database
     * 
     * @param _connection the connection
     * @return <b>true</b> if index was deleted<br/>
     *         <b>false</b> otherwise
     * @throws SQLException exception when problems occurs accessing database
     * @throws GcgcCorruptedRegisterException exception when problem with optimist lock occours
     */
    public boolean delete(Connection _connection)
            throws SQLException,
                GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idArbol);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENBDT_ARBOL_VIRTUAL");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Read a index with idArbol
     * 
     * @param _connection the connection
     * @param _idArbol the primary key idArbol for reading
     * @return a cENBDT_ARBOL_VIRTUAL object is index was read<br/>
     *         <b>null</b> otherwise
     * @throws SQLException exception when problems occurs accessing database
     */
    public static CenbdtArbolVirtual read(Connection _connection, long _idArbol)
            throws SQLException {

        CenbdtArbolVirtual refCenbdtArbolVirtual = new CenbdtArbolVirtual();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idArbol);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtArbolVirtual.loadResultSet(rs);
        } else {
            refCenbdtArbolVirtual = null;
        }

        ps.close();
        return refCenbdtArbolVirtual;
    }

    /**
     * Places in the current object, results of query
     * 
     * @param _rs the ResultSet with results of query for all columns of table
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idArbol = _rs.getLong("ID_ARBOL");
        idArbolNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        desArbol = _rs.getString("DES_ARBOL");
        desArbolNull = _rs.wasNull();

        modulo = _rs.getString("MODULO");
        moduloNull = _rs.wasNull();

        idElemVirtual = _rs.getLong("ID_ELEM_VIRTUAL");
        idElemVirtualNull = _rs.wasNull();

        idElemSincro = _rs.getLong("ID_ELEM_SINCRO");
        idElemSincroNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Search records in database
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @param _sort the couple String order, i.e. ORDER BY field1, field2
     * @return a Vector of CenbdtArbolVirtual objects
     * @throws SQLException exception when problems occurs
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException {

        String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtArbolVirtuales = new Vector();
        while (ls_rs.next()) {
            CenbdtArbolVirtual myCenbdtArbolVirtual = new CenbdtArbolVirtual();
            myCenbdtArbolVirtual.loadResultSet(ls_rs);
            myCenbdtArbolVirtuales.addElement(myCenbdtArbolVirtual);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtArbolVirtuales;
    }

    /**
     * Search records in database
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @param _sort the couple String order, i.e. ORDER BY field1, field2
     * @return a Iterator of CenbdtArbolVirtual objects
     * @throws SQLException exception when problems occurs
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {

        String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtArbolVirtuales = new SQLIterator(ls_rs);
        return itCenbdtArbolVirtuales;
    }

    /**
     * Returns the count of records that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the string condition, i.e. where field1=value1 and
     *            field2=value2 ...
     * @return the count
     * @throws SQLException exception when problems occurs accessing database
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ARBOL_VIRTUAL ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the records of some column that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @param _columnName the column name to Sum
     * @return the sum of column
     * @throws SQLException exception when problems occurs accessing database
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ARBOL_VIRTUAL ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Executes a column function and returns result that matches with the couple _where condition
     * 
     * @param _connection the connection
     * @param _where the couple String condition, i.e. where field1=value1 and
     *            field2=value2
     * @param _columnName the column name
     * @param _function function name to be used
     * @return the function result
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where,
            String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ARBOL_VIRTUAL ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the maximun value of some column in records that matches with the couple _where
     * condition
     * 
     * @param _connection the connection
     * @param _where the string condition, i.e. where field1=value1 and
     *            field2=value2 ...
     * @param _columnName the column name for which one the maximun value will be computed
     * @return the maximun value
     * @throws SQLException exception when problems occurs accessing database
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimum value of some column in records that matches with the couple _where
     * condition
     * 
     * @param _connection the connection
     * @param _where the string condition, i.e. where field1=value1 and
     *            field2=value2 ...
     * @param _columnName the column name for which one the minimum value will be computed
     * @return the minimum value
     * @throws SQLException exception when problems occurs accessing database
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new Id. Sets the generated Id in the primary key for this object
     * 
     * @param _connection the connection
     * @throws SQLException exception when problems occurs accessing database
     */
    public void newId(Connection _connection) throws SQLException {
        setIdArbol(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENBDT_SEQ_ARBOL_VIRTUAL", getClass().getName(), _connection));
    }

    /**
     * Generates a new Id. Sets the generated Id in the primary key para this object
     * 
     * @throws SQLException exception when problems occurs accessing database
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtArbolVirtual myCenbdtArbolVirtual = new CenbdtArbolVirtual();
                myCenbdtArbolVirtual.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtArbolVirtual;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
