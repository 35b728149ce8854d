package com.cydenex.ocen.bdi.ig.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *         Representa un registro de la tabla CENBDT_GROUP_INFO_PANEL
 */


public class CenbdtGroupInfoPanel {
    // Constantes geradas
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GROUP_INFO_PANEL"
            + "(ID_GROUP_INFO_PANEL," + "ID_GROUP_INFO," + "ID_PANEL_CONFIGURATION,"
            + "CALC_ORDER," + "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_PROGRAM," + "UPDATE_USER,"
            + "ID_PROP_REPORT_VAL," + "OPTIMIST_LOCK)" + " VALUES(?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_GROUP_INFO_PANEL"
            + " WHERE ID_GROUP_INFO_PANEL=?" + " AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
            "SELECT * FROM CENBDT_GROUP_INFO_PANEL" + " WHERE ID_GROUP_INFO_PANEL=?";

    // Campos delegados
    private long idGroupInfoPanel;
    private boolean idGroupInfoPanelNull = true;
    private boolean idGroupInfoPanelModified = false;

    private long idGroupInfo;
    private boolean idGroupInfoNull = true;
    private boolean idGroupInfoModified = false;

    private long idPanelConfiguration;
    private boolean idPanelConfigurationNull = true;
    private boolean idPanelConfigurationModified = false;

    private long calcOrder;
    private boolean calcOrderNull = true;
    private boolean calcOrderModified = false;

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

    private long idPropReportVal;
    private boolean idPropReportValNull = true;
    private boolean idPropReportValModified = false;

    // Metodos públicos

    // Retorna ID_GROUP_INFO_PANEL
    public long getIdGroupInfoPanel() {
        return idGroupInfoPanel;
    }

    // Carga ID_GROUP_INFO_PANEL
    public void setIdGroupInfoPanel(long _idGroupInfoPanel) {
        idGroupInfoPanel = _idGroupInfoPanel;
        idGroupInfoPanelModified = true;
        idGroupInfoPanelNull = false;
    }

    // Carga ID_GROUP_INFO_PANEL a nulo
    public void setNullIdGroupInfoPanel() {
        idGroupInfoPanel = 0;
        idGroupInfoPanelModified = true;
        idGroupInfoPanelNull = true;
    }

    public static double sumIdGroupInfoPanel(Connection _connection, String _where)
            throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "ID_GROUP_INFO_PANEL");
    }

    // Indica se ID_GROUP_INFO_PANEL está nulo, e não possui valor
    public boolean isNullIdGroupInfoPanel() {
        return idGroupInfoPanelNull;
    }

    // Retorna ID_GROUP_INFO
    public long getIdGroupInfo() {
        return idGroupInfo;
    }

    // Carga ID_GROUP_INFO
    public void setIdGroupInfo(long _idGroupInfo) {
        idGroupInfo = _idGroupInfo;
        idGroupInfoModified = true;
        idGroupInfoNull = false;
    }

    // Carga ID_GROUP_INFO a nulo
    public void setNullIdGroupInfo() {
        idGroupInfo = 0;
        idGroupInfoModified = true;
        idGroupInfoNull = true;
    }

    public static double sumIdGroupInfo(Connection _connection, String _where) throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "ID_GROUP_INFO");
    }

    // Indica se ID_GROUP_INFO está nulo, e não possui valor
    public boolean isNullIdGroupInfo() {
        return idGroupInfoNull;
    }

    // Retorna ID_PANEL_CONFIGURATION
    public long getIdPanelConfiguration() {
        return idPanelConfiguration;
    }

    // Carga ID_PANEL_CONFIGURATION
    public void setIdPanelConfiguration(long _idPanelConfiguration) {
        idPanelConfiguration = _idPanelConfiguration;
        idPanelConfigurationModified = true;
        idPanelConfigurationNull = false;
    }

    // Carga ID_PANEL_CONFIGURATION a nulo
    public void setNullIdPanelConfiguration() {
        idPanelConfiguration = 0;
        idPanelConfigurationModified = true;
        idPanelConfigurationNull = true;
    }

    public static double sumIdPanelConfiguration(Connection _connection, String _where)
            throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "ID_PANEL_CONFIGURATION");
    }

    // Indica se ID_PANEL_CONFIGURATION está nulo, e não possui valor
    public boolean isNullIdPanelConfiguration() {
        return idPanelConfigurationNull;
    }

    // Retorna CALC_ORDER
    public long getCalcOrder() {
        return calcOrder;
    }

    // Carga CALC_ORDER
    public void setCalcOrder(long _calcOrder) {
        calcOrder = _calcOrder;
        calcOrderModified = true;
        calcOrderNull = false;
    }

    // Carga CALC_ORDER a nulo
    public void setNullCalcOrder() {
        calcOrder = 0;
        calcOrderModified = true;
        calcOrderNull = true;
    }

    public static double sumCalcOrder(Connection _connection, String _where) throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "CALC_ORDER");
    }

    // Indica se CALC_ORDER está nulo, e não possui valor
    public boolean isNullCalcOrder() {
        return calcOrderNull;
    }

    // Retorna CREATE_DATE
    public Date getCreateDate() {
        return createDate;
    }

    // Carga CREATE_DATE
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    // Carga CREATE_DATE
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    // Carga CREATE_DATE a nulo
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    // Indica se CREATE_DATE está nulo, e não possui valor
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    // Retorna UPDATE_DATE
    public Date getUpdateDate() {
        return updateDate;
    }

    // Carga UPDATE_DATE
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    // Carga UPDATE_DATE
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    // Carga UPDATE_DATE a nulo
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    // Indica se UPDATE_DATE está nulo, e não possui valor
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    // Retorna UPDATE_PROGRAM
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    // Carga UPDATE_PROGRAM
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    // Carga UPDATE_PROGRAM a nulo
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    // Indica se UPDATE_PROGRAM está nulo, e não possui valor
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    // Retorna UPDATE_USER
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    // Carga UPDATE_USER
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    // Carga UPDATE_USER a nulo
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    // Indica se UPDATE_USER está nulo, e não possui valor
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    // Retorna OPTIMIST_LOCK
    public long getOptimistLock() {
        return optimistLock;
    }

    // Carga OPTIMIST_LOCK
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    // Carga OPTIMIST_LOCK a nulo
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    // Indica se OPTIMIST_LOCK está nulo, e não possui valor
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    // Retorna ID_PROP_REPORT_VAL
    public long getIdPropReportVal() {
        return idPropReportVal;
    }

    // Carga ID_PROP_REPORT_VAL
    public void setIdPropReportVal(long _idPropReportVal) {
        idPropReportVal = _idPropReportVal;
        idPropReportValModified = true;
        idPropReportValNull = false;
    }

    // Carga ID_PROP_REPORT_VAL a nulo
    public void setNullIdPropReportVal() {
        idPropReportVal = 0;
        idPropReportValModified = true;
        idPropReportValNull = true;
    }

    public static double sumIdPropReportVal(Connection _connection, String _where)
            throws SQLException {
        return CenbdtGroupInfoPanel.sumByCriteria(_connection, _where, "ID_PROP_REPORT_VAL");
    }

    // Indica se ID_PROP_REPORT_VAL está nulo, e não possui valor
    public boolean isNullIdPropReportVal() {
        return idPropReportValNull;
    }

    /**
     * Cria un CenbdtGroupInfoPanel igual ao objeto correntemente.
     * 
     * @return o objeto da classe CenbdtGroupInfoPanel, que possui os mesmos atributos.
     */
    public CenbdtGroupInfoPanel copy() {
        CenbdtGroupInfoPanel newObj = new CenbdtGroupInfoPanel();

        if (this.idGroupInfoPanelNull)
            newObj.setNullIdGroupInfoPanel();
        else
            newObj.setIdGroupInfoPanel(this.getIdGroupInfoPanel());

        if (this.idGroupInfoNull)
            newObj.setNullIdGroupInfo();
        else
            newObj.setIdGroupInfo(this.getIdGroupInfo());

        if (this.idPanelConfigurationNull)
            newObj.setNullIdPanelConfiguration();
        else
            newObj.setIdPanelConfiguration(this.getIdPanelConfiguration());

        if (this.calcOrderNull)
            newObj.setNullCalcOrder();
        else
            newObj.setCalcOrder(this.getCalcOrder());

        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());

        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());

        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());

        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (this.idPropReportValNull)
            newObj.setNullIdPropReportVal();
        else
            newObj.setIdPropReportVal(this.getIdPropReportVal());

        return newObj;
    }

    // Refresca a flag de atualização de todos os atributos a 'não atualizar'
    protected void resetModifiedFlags() {
        idGroupInfoPanelModified = false;
        idGroupInfoModified = false;
        idPanelConfigurationModified = false;
        calcOrderModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idPropReportValModified = false;
    }

    // Refresca a flag de atualização de todos os atributos a 'atualizar'
    protected void setModifiedFlags() {
        idGroupInfoPanelModified = true;
        idGroupInfoModified = true;
        idPanelConfigurationModified = true;
        calcOrderModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idPropReportValModified = true;
    }

    /**
     * Insere os dados correntes do CenbdtGroupInfoPanel em uma fila da Tabela CENBDT_GROUP_INFO_PANEL.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @return true se o método foi executado com sucesso.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(172);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';

        if (idGroupInfoPanelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_GROUP_INFO_PANEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idGroupInfoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_GROUP_INFO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idPanelConfigurationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PANEL_CONFIGURATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (calcOrderModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CALC_ORDER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idPropReportValModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PROP_REPORT_VAL");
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

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDT_GROUP_INFO_PANEL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idGroupInfoPanelModified) {
                if (idGroupInfoPanelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idGroupInfoPanel);

                iIndex++;
            }

            if (idGroupInfoModified) {
                if (idGroupInfoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idGroupInfo);

                iIndex++;
            }

            if (idPanelConfigurationModified) {
                if (idPanelConfigurationNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPanelConfiguration);

                iIndex++;
            }

            if (calcOrderModified) {
                if (calcOrderNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, calcOrder);

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);

                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);

                iIndex++;
            }

            if (idPropReportValModified) {
                if (idPropReportValNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPropReportVal);

                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }

        finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Insere os dados correntes do CenbdtGroupInfoPanel em uma fila da Tabela CENBDT_GROUP_INFO_PANEL.
     * Ao contrario do metodo insert, este método insere todos os campos da tabela.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @return true se o método foi executado com sucesso.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idGroupInfoPanelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idGroupInfoPanel);

            iIndex++;

            if (idGroupInfoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idGroupInfo);

            iIndex++;

            if (idPanelConfigurationNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPanelConfiguration);

            iIndex++;

            if (calcOrderNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, calcOrder);

            iIndex++;

            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

            iIndex++;

            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

            iIndex++;

            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);

            iIndex++;

            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);

            iIndex++;

            if (idPropReportValNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPropReportVal);

            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }

        finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Atualiza os dados correntes do CenbdtGroupInfoPanel em uma fila da Tabela CENBDT_GROUP_INFO_PANEL.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @return true se o método foi executado com sucesso.
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(192);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idGroupInfoPanelModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GROUP_INFO_PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idGroupInfoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GROUP_INFO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idPanelConfigurationModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PANEL_CONFIGURATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (calcOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("CALC_ORDER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idPropReportValModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PROP_REPORT_VAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENBDT_GROUP_INFO_PANEL SET ");
            strSentence.append(strSet);
            strSentence
                    .append(" WHERE ID_GROUP_INFO_PANEL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idGroupInfoPanelModified) {
                    if (idGroupInfoPanelNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idGroupInfoPanel);

                    iIndex++;
                }

                if (idGroupInfoModified) {
                    if (idGroupInfoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idGroupInfo);

                    iIndex++;
                }

                if (idPanelConfigurationModified) {
                    if (idPanelConfigurationNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPanelConfiguration);

                    iIndex++;
                }

                if (calcOrderModified) {
                    if (calcOrderNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, calcOrder);

                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);

                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);

                    iIndex++;
                }

                if (idPropReportValModified) {
                    if (idPropReportValNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPropReportVal);

                    iIndex++;
                }

                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idGroupInfoPanel);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_GROUP_INFO_PANEL");
            }

            finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Apaga os dados correntes do CenbdtGroupInfoPanel de uma fila da Tabela CENBDT_GROUP_INFO_PANEL.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @return true se o método foi executado com sucesso.
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idGroupInfoPanel);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_GROUP_INFO_PANEL");
        }

        finally {
            if (ps != null)
                ps.close();
        }

        setModifiedFlags();
        return true;
    }

    /**
     * Retorna uma instancia de CenbdtGroupInfoPanel que contenha os valores da Tabela
     * CENBDT_GROUP_INFO_PANEL que seja identificada pela chave primária. Se não é encontrada
     * nenhuma fila, retorna null.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @return CenbdtGroupInfoPanel refCenbdtGroupInfoPanel uma referencia ao objeto recuperado.
     */
    public static CenbdtGroupInfoPanel read(Connection _connection, long _idGroupInfoPanel)
            throws SQLException {
        CenbdtGroupInfoPanel refCenbdtGroupInfoPanel = new CenbdtGroupInfoPanel();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idGroupInfoPanel);
        iIndex++;
        rs = ps.executeQuery();

        if (rs.next())
            refCenbdtGroupInfoPanel.loadResultSet(rs);
        else
            refCenbdtGroupInfoPanel = null;

        ps.close();

        return refCenbdtGroupInfoPanel;
    }

    /**
     * Carga os dados do ResultSet recebido como parâmetro nos atributos do objeto.
     * 
     * @param _rs é o ResultSet que contem os dados que serão carregados nos atributos do objeto.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idGroupInfoPanel = _rs.getLong("ID_GROUP_INFO_PANEL");
        idGroupInfoPanelNull = _rs.wasNull();

        idGroupInfo = _rs.getLong("ID_GROUP_INFO");
        idGroupInfoNull = _rs.wasNull();

        idPanelConfiguration = _rs.getLong("ID_PANEL_CONFIGURATION");
        idPanelConfigurationNull = _rs.wasNull();

        calcOrder = _rs.getLong("CALC_ORDER");
        calcOrderNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;

        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        idPropReportVal = _rs.getLong("ID_PROP_REPORT_VAL");
        idPropReportValNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Busca todas as filas que cumpram com as clausulas especificadas como parâmetro no banco, nas
     * tabelas CENBDT_GROUP_INFO_PANEL. Adicinalmente, é especificada a ordem em que se quer obter ditas
     * filas.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @param _where especifica uma clausula em linguagem SQL estándar, na que se expressam as
     *        condições a ser cumplidas. Se o parâmetro passado é null, não é colocado nenhum
     *        filtro.
     * @param _sort especifica porque atributos deseja ordenar a resposta. Se o parâmetro passado
     *        é null, não é colocada nenhuma ordem.
     * @return Vetor de CenbdtGroupInfoPanel. O objeto que contêm o array dos CenbdtGroupInfoPanel que
     *         cumpram com as condições do 'where'. Se nenhuma fila cumpra com as condições, o vetor
     *         não poderá tem nenhum elemento dentro (size=0).
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDT_GROUP_INFO_PANEL ";

        // Concatena filtro
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where + " ");

        // Concatena ordem
        if (_sort != null && _sort.trim().length() > 0)
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtGroupInfoPaneles = new Vector();

        while (ls_rs.next()) {
            CenbdtGroupInfoPanel myCenbdtGroupInfoPanel = new CenbdtGroupInfoPanel();

            myCenbdtGroupInfoPanel.loadResultSet(ls_rs);
            myCenbdtGroupInfoPaneles.addElement(myCenbdtGroupInfoPanel);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtGroupInfoPaneles;
    }

    /**
     * Busca todas as filas que cumpram com as clausulas especificadas no banco, na tabela
     * CENBDT_GROUP_INFO_PANEL. Adicinalmente, é especificada a ordem em que se quer obter ditas filas.
     * Permite recuperar tudo isto através de um ResultSetIterator.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @param _where especifica uma clausula em linguagem SQL estándar, na que se expressam as
     *        condições a ser cumplidas. Se o parâmetro passado é null, não é colocado nenhum
     *        filtro.
     * @param _sort especifica porque atributos deseja ordenar a resposta. Se o parâmetro passado
     *        é null, não é colocada nenhuma ordem.
     * @return Iterator de SQLIterator. Contem um iterator que permite percorrer o resultado da
     *         pesquisa, na que como campo CURRENT, devolve um CenbdtGroupInfoPanel que possui um
     *         registro do resultado anterior.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDT_GROUP_INFO_PANEL ";

        // Concatena filtro
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where + " ");

        // Concatena ordem
        if (_sort != null && _sort.trim().length() > 0)
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtGroupInfoPaneles = new SQLIterator(ls_rs);

        return itCenbdtGroupInfoPaneles;
    }

    /**
     * Calcula o número de filas que cumpram com os atributos fornecidos na Tabela
     * CENBDT_GROUP_INFO_PANEL.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @param _where Clausula de 'Where' do SQL estándar. É uma condição que indica às filas que
     *        devem ser cumpridas. Permite integridade parcial (LIKE).
     * @return long ll_recordCount número de filas que cumpram com as condições do parâmetro
     *         'where'.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GROUP_INFO_PANEL ";

        // Concatena filtro
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Calcula a sumatoria de um campo numérico que cumpram com os atributos fornecidos na Tabela
     * CENBDT_GROUP_INFO_PANEL.
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     * @param _where Clausula de 'Where' do SQL estándar. É uma condição que indica às filas que
     *        devem ser cumpridas. Permite integridade parcial (LIKE).
     * @param _columnName Define o campo do qual obterá a sumatoria.
     * @return double ld_sumatory sumatoria do campo que cumpram com as condições do parâmetro
     *         'where'.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GROUP_INFO_PANEL ";

        // Concatena filtro
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where,
            String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENBDT_GROUP_INFO_PANEL ";

        // Concatena filtro
        if (_where != null && _where.trim().length() > 0)
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Gera un novo número de chave primária para a tabela CENBDT_GROUP_INFO_PANEL a partir de uma
     * seqüência e o atribui no atributo correspondiente do objeto ativo (this) para ser inserido
     * com o método insert(Connection).
     * 
     * @param _connection define a conexão que a aplicação deverá usar para interatuar com o banco
     *        de dados.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_GROUP_INFO_PANEL.NEXTVAL FROM DUAL");
            if (rs.next())
                this.setIdGroupInfoPanel(rs.getLong(1));
            rs.close();
        }

        finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * Gera um novo número de chave primária para a tabela CENBDT_GROUP_INFO_PANEL a partir de uma
     * seqüência e o atribui no atributo correspondente do objeto ativo (this) para ser inserido com
     * o método insert(Connection). Prove sua própria conexão, não é necessário ter uma previamente.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();

        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        }

        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Classe interna que emula o ResultSet Iterator para percorer e manusear varios registros de
     * uma seleção.
     */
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
                CenbdtGroupInfoPanel myCenbdtGroupInfoPanel = new CenbdtGroupInfoPanel();

                myCenbdtGroupInfoPanel.loadResultSet(rs);
                ne = rs.next();

                return myCenbdtGroupInfoPanel;
            }

            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
