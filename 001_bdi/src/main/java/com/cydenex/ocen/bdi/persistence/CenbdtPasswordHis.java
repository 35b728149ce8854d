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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * DTO class for table CENBDT_PASSWORD_HIS
 */
public class CenbdtPasswordHis {

    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENBDT_PASSWORD_HIS(ID_PASSWORD_HIS,USER_ID,PASSWORD,FECHA_PASS,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    private static final String SQL_DELETE =
            "DELETE FROM CENBDT_PASSWORD_HIS WHERE ID_PASSWORD_HIS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
            "SELECT * FROM CENBDT_PASSWORD_HIS WHERE ID_PASSWORD_HIS=?";

    private  long idPasswordHis;

    /**
     * Flag to know if field ID_PASSWORD_HIS is null   */
    private boolean idPasswordHisNull = true;
    /**
     * Flag to know if field ID_PASSWORD_HIS has been modified   */
    private boolean idPasswordHisModified = false;

    private  long userId;

    /**
     * Flag to know if field USER_ID is null   */
    private boolean userIdNull = true;
    /**
     * Flag to know if field USER_ID has been modified   */
    private boolean userIdModified = false;

    private  String password;

    /**
     * Flag to know if field PASSWORD is null   */
    private boolean passwordNull = true;
    /**
     * Flag to know if field PASSWORD has been modified   */
    private boolean passwordModified = false;

    private  Date fechaPass;

    /**
     * Flag to know if field FECHA_PASS is null   */
    private boolean fechaPassNull = true;
    /**
     * Flag to know if field FECHA_PASS has been modified   */
    private boolean fechaPassModified = false;

    private  Date fecHorAct;

    /**
     * Flag to know if field FEC_HOR_ACT is null   */
    private boolean fecHorActNull = true;
    /**
     * Flag to know if field FEC_HOR_ACT has been modified   */
    private boolean fecHorActModified = false;

    private  String codUsuarioAct;

    /**
     * Flag to know if field COD_USUARIO_ACT is null   */
    private boolean codUsuarioActNull = true;
    /**
     * Flag to know if field COD_USUARIO_ACT has been modified   */
    private boolean codUsuarioActModified = false;

    private  long optimistLock;

    /**
     * Flag to know if field OPTIMIST_LOCK is null   */
    private boolean optimistLockNull = true;
    /**
     * Flag to know if field OPTIMIST_LOCK has been modified   */
    private boolean optimistLockModified = false;

    /**
     * gets the value of field ID_PASSWORD_HIS
     *
     * @return returns the value of the field ID_PASSWORD_HIS    **/
    public long getIdPasswordHis() {
        return this.idPasswordHis;
    }

    /**
     * sets the value to field ID_PASSWORD_HIS
     *
     * @param _idPasswordHis value to be set
     */
    public void setIdPasswordHis(long _idPasswordHis) {
        idPasswordHis = _idPasswordHis;
        idPasswordHisModified = true;
        idPasswordHisNull = false;
    }

    /**
     * Sets a null value to field ID_PASSWORD_HIS
     */
    public void setNullIdPasswordHis() {
        idPasswordHis = 0;
        idPasswordHisModified = true;
        idPasswordHisNull = true;
    }

    /**
     * Sums all the values of ID_PASSWORD_HIS on the basis of
     *
     * @param _connection connection with database
     * @param _where      to be used in the sum (without "WHERE")    **/
    public static double sumIdPasswordHis(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PASSWORD_HIS");
    }

    /**
     * check if field ID_PASSWORD_HIS are null    */
    public boolean isNullIdPasswordHis() {
        return idPasswordHisNull;
    }

    /**
     * gets the value of field USER_ID
     *
     * @return returns the value of the field USER_ID    **/
    public long getUserId() {
        return this.userId;
    }

    /**
     * sets the value to field USER_ID
     *
     * @param _userId value to be set
     */
    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    /**
     * Sets a null value to field USER_ID
     */
    public void setNullUserId() {
        userId = 0;
        userIdModified = true;
        userIdNull = true;
    }

    /**
     * Sums all the values of USER_ID on the basis of
     *
     * @param _connection connection with database
     * @param _where      to be used in the sum (without "WHERE")    **/
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    /**
     * check if field USER_ID are null    */
    public boolean isNullUserId() {
        return userIdNull;
    }

    /**
     * gets the value of field PASSWORD
     *
     * @return returns the value of the field PASSWORD    **/
    public String getPassword() {
        if (password == null)
            return "";
        if (password.equals("null"))
            return "";
        return this.password;
    }

    /**
     * sets the value to field PASSWORD
     *
     * @param _password value to be set
     */
    public void setPassword(String _password) {
        password = _password;
        passwordModified = true;
        passwordNull = (password == null);
    }

    /**
     * Sets a null value to field PASSWORD
     */
    public void setNullPassword() {
        password = null;
        passwordModified = true;
        passwordNull = true;
    }

    /**
     * check if field PASSWORD are null    */
    public boolean isNullPassword() {
        return passwordNull;
    }

    /**
     * gets the value of field FECHA_PASS
     *
     * @return returns the value of the field FECHA_PASS    **/
    public java.sql.Date getFechaPass() {
        return this.fechaPass;
    }

    /**
     * sets the value to field FECHA_PASS
     *
     * @param _fechaPass value to be set
     */
    public void setFechaPass(java.sql.Date _fechaPass) {
        fechaPass = SQLLanguageHelper.simpleDateWithoutTime(_fechaPass);
        fechaPassModified = true;
        fechaPassNull = (fechaPass == null);
    }

    public void setFechaPassExtended(java.sql.Date _fechaPass) {
        fechaPass = _fechaPass;
        fechaPassModified = true;
        fechaPassNull = (fechaPass == null);
    }

    /**
     * Sets a null value to field FECHA_PASS
     */
    public void setNullFechaPass() {
        fechaPass = null;
        fechaPassModified = true;
        fechaPassNull = true;
    }

    /**
     * check if field FECHA_PASS are null    */
    public boolean isNullFechaPass() {
        return fechaPassNull;
    }

    /**
     * gets the value of field FEC_HOR_ACT
     *
     * @return returns the value of the field FEC_HOR_ACT    **/
    public java.sql.Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * sets the value to field FEC_HOR_ACT
     *
     * @param _fecHorAct value to be set
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets a null value to field FEC_HOR_ACT
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * check if field FEC_HOR_ACT are null    */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * gets the value of field COD_USUARIO_ACT
     *
     * @return returns the value of the field COD_USUARIO_ACT    **/
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        return this.codUsuarioAct;
    }

    /**
     * sets the value to field COD_USUARIO_ACT
     *
     * @param _codUsuarioAct value to be set
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Sets a null value to field COD_USUARIO_ACT
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * check if field COD_USUARIO_ACT are null    */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * gets the value of field OPTIMIST_LOCK
     *
     * @return returns the value of the field OPTIMIST_LOCK    **/
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * sets the value to field OPTIMIST_LOCK
     *
     * @param _optimistLock value to be set
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets a null value to field OPTIMIST_LOCK
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums all the values of OPTIMIST_LOCK on the basis of
     *
     * @param _connection connection with database
     * @param _where      to be used in the sum (without "WHERE")    **/
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * check if field OPTIMIST_LOCK are null    */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Generates an exact copy (clone) of current object.
     *
     * @return An attached CenbdtPasswordHis.
     */
    public CenbdtPasswordHis copy() {
        CenbdtPasswordHis newObj = new CenbdtPasswordHis();
        if (idPasswordHisNull)
            newObj.setNullIdPasswordHis();
        else
            newObj.setIdPasswordHis(getIdPasswordHis());

        if (userIdNull)
            newObj.setNullUserId();
        else
            newObj.setUserId(getUserId());

        if (passwordNull)
            newObj.setNullPassword();
        else
            newObj.setPassword(getPassword());

        if (fechaPassNull)
            newObj.setNullFechaPass();
        else
            newObj.setFechaPass(getFechaPass());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }

    /**
     * Sets the not modified status to all fields.
     */
    protected void resetModifiedFlags() {
        idPasswordHisModified = false;
        userIdModified = false;
        passwordModified = false;
        fechaPassModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
    }

    /**
     * Sets the modified status to all fields.
     */
    protected void setModifiedFlags() {
        idPasswordHisModified = true;
        userIdModified = true;
        passwordModified = true;
        fechaPassModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
    }

    /**
     * Store CenbdtPasswordHis into database.
     *
     * @param _connection Connection to database.
     * @return true whether operation succeeded, false otherwise.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(100);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (idPasswordHisModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PASSWORD_HIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (passwordModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PASSWORD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaPassModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_PASS");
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

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_PASSWORD_HIS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idPasswordHisModified) {
                if (idPasswordHisNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPasswordHis);
                iIndex++;
            }
            if (userIdModified) {
                if (userIdNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, userId);
                iIndex++;
            }
            if (passwordModified) {
                if (passwordNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, password);
                iIndex++;
            }
            if (fechaPassModified) {
                if (fechaPassNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaPass.getTime()));
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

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
     * Store CenbdtPasswordHis all fields into database.
     *
     * @param _connection Connection to database.
     * @return true whether operation succeeded, false otherwise.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idPasswordHisNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPasswordHis);
            iIndex++;

            if (userIdNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, userId);
            iIndex++;

            if (passwordNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, password);
            iIndex++;

            if (fechaPassNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaPass.getTime()));
            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;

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
     * Update the current object in the database.
     *
     * @param _connection Connection to the database.
     * @return true whether operation succeeded, false otherwise.     **/
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(114);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idPasswordHisModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PASSWORD_HIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (passwordModified) {
            strSet.append(cFirstTime);
            strSet.append("PASSWORD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaPassModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_PASS");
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

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDT_PASSWORD_HIS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PASSWORD_HIS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idPasswordHisModified) {
                    if (idPasswordHisNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPasswordHis);
                    iIndex++;
                }
                if (userIdModified) {
                    if (userIdNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, userId);
                    iIndex++;
                }
                if (passwordModified) {
                    if (passwordNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, password);
                    iIndex++;
                }
                if (fechaPassModified) {
                    if (fechaPassNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaPass.getTime()));
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }

                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);//el que mandaremos
                iIndex++;
                psUpdate.setLong(iIndex, idPasswordHis);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);	//el valor leido
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PASSWORD_HIS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete the current object from the database.
     *
     * @param _connection Connection to the database.
     * @return true whether operation succeeded, false otherwise.     **/
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idPasswordHis);
            iIndex++;
            ps.setLong(iIndex, optimistLock);	//el valor leido
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PASSWORD_HIS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        setModifiedFlags();
        return true;
    }

    /**
     * Read and retrieve a CenbdtPasswordHis from database.
     *
     * @param _connection   Connection to database.
     * @param _idPasswordHis value of ID_PASSWORD_HIS to look for
     * @return the CenbdtPasswordHis read, or null if not found.
     */
    public static CenbdtPasswordHis read(Connection _connection, long _idPasswordHis) throws SQLException {
        CenbdtPasswordHis refCenbdtPasswordHis = new CenbdtPasswordHis();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPasswordHis);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtPasswordHis.loadResultSet(rs);
        } else {
            refCenbdtPasswordHis = null;
        }
        ps.close();
        return refCenbdtPasswordHis;
    }

    /**
     * Load this bean from a ResultSet.
     *
     * @param _rs A ResultSet positioned to the desired call.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idPasswordHis = _rs.getLong("ID_PASSWORD_HIS");
        idPasswordHisNull = _rs.wasNull();

        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();

        password = _rs.getString("PASSWORD");
        passwordNull = _rs.wasNull();

        if (_rs.getDate("FECHA_PASS") != null)
            fechaPass = new java.sql.Date(_rs.getDate("FECHA_PASS").getTime());
        else
            fechaPass = null;
        fechaPassNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        resetModifiedFlags(); //no fueron modificados
    }


    /**
     * Retrieve a filtered vector of CenbdtPasswordHis
     *
     * @param _connection Connection to database.
     * @param _where      WHERE clause to filter the result.
     * @param _sort       ORDER BY clause to order the result.
     * @return A Vector containing CenbdtPasswordHis.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_PASSWORD_HIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtPasswordHises = new Vector();
        while (ls_rs.next()) {
            CenbdtPasswordHis myCenbdtPasswordHis = new CenbdtPasswordHis();
            myCenbdtPasswordHis.loadResultSet(ls_rs);
            myCenbdtPasswordHises.addElement(myCenbdtPasswordHis);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtPasswordHises;
    }

    /**
     * Retrieve a filtered iterator of CenbdtPasswordHis
     *
     * @param _connection Connection to database.
     * @param _where      WHERE clause to filter the result.
     * @param _sort       ORDER BY clause to order the result.
     * @return An iterator over CenbdtPasswordHis.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_PASSWORD_HIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtPasswordHises = new SQLIterator(ls_rs);
        return itCenbdtPasswordHises;
    }

    /**
     * Calculates the number of records for the current object on the basis of the WHERE clause
     *
     * @param _connection Connection to database.
     * @param _where      WHERE clause to filter the result.
     * @return count
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PASSWORD_HIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Calculates the sum for the columnName in the basis of a where clause
     *
     * @param _connection Connection to database.
     * @param _where      WHERE clause to be used in the sum
     * @param _columnName Column of the table CENBDT_PASSWORD_HIS
     * @return sum
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PASSWORD_HIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculates a function for the columnName on the basis of the where clause
     *
     * @param _connection Connection stablished with the database
     * @param _where      WHERE clause to filter the result.
     * @param _columnName Column of the table CENBDT_PASSWORD_HIS that the function operates across.
     * @param _function   Function to apply (examples MAX, MIN, etc)
     * @return result     a java object (Double or java.sql.Date)
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PASSWORD_HIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the maximum value for the specified column on the basis of the where clause
     *
     * @param _connection Connection stablished with the database
     * @param _where      WHERE clause to filter the result.
     * @param _columnName Column of the table CENBDT_PASSWORD_HIS that the function operates across.
     * @return result     a java object (Double or java.sql.Date)
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum value for the specified column on the basis of the where clause
     *
     * @param _connection Connection stablished with the database
     * @param _where      WHERE clause to filter the result.
     * @param _columnName Column of the table CENBDT_PASSWORD_HIS that the function operates across.
     * @return result     a java object (Double or java.sql.Date)
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Calculates the primary keys for the current object and update the values of the
     * object based on the current values of the sequence specified
     *
     * @param _connection Connection with database.
     **/
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_PASSWORD_HIS.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdPasswordHis(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Calculates the primary keys for the current object and update the values of the
     * object based on the current values of the sequence specified
     **/
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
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
                CenbdtPasswordHis myCenbdtPasswordHis = new CenbdtPasswordHis();
                myCenbdtPasswordHis.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtPasswordHis;
            } else
                throw new NoSuchElementException();
        }
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
