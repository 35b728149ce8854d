package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Base bean for database table CENBDT_CHECK_SERVER
 */
public class CenbdtCheckServer {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CHECK_SERVER(ID_CHECK_SERVER,FEC_HOR_ACT,COD_USUARIO_ACT,CHECK_GROUP,NODE,DESCRIPTION,ACTIVE,FIND_BY,FIND_VALUE,PROTOCOL,SERVER,PORT,URI,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_CHECK_SERVER WHERE ID_CHECK_SERVER=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_CHECK_SERVER WHERE ID_CHECK_SERVER=?";
    private long idCheckServer;
    private boolean idCheckServerNull = true;
    private boolean idCheckServerModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String checkGroup;
    private boolean checkGroupNull = true;
    private boolean checkGroupModified = false;
    private String node;
    private boolean nodeNull = true;
    private boolean nodeModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private String findBy;
    private boolean findByNull = true;
    private boolean findByModified = false;
    private String findValue;
    private boolean findValueNull = true;
    private boolean findValueModified = false;
    private String protocol;
    private boolean protocolNull = true;
    private boolean protocolModified = false;
    private String server;
    private boolean serverNull = true;
    private boolean serverModified = false;
    private long port;
    private boolean portNull = true;
    private boolean portModified = false;
    private String uri;
    private boolean uriNull = true;
    private boolean uriModified = false;

    /**
     * Returns the value for the field ID_CHECK_SERVER
     */
    public long getIdCheckServer() {
        return idCheckServer;
    }

    /**
     * Sets the value for the field ID_CHECK_SERVER
     * @param	_idCheckServer Value to be set
     */
    public void setIdCheckServer(long _idCheckServer) {
        idCheckServer = _idCheckServer;
        idCheckServerModified = true;
        idCheckServerNull = false;
    }

    /**
     * Sets to null the value for the field ID_CHECK_SERVER
     */
    public void setNullIdCheckServer() {
        idCheckServer = 0;
        idCheckServerModified = true;
        idCheckServerNull = true;
    }

    /**
     * Sums all table rows that satisfy the where clause, and returns the value of the sumatory for the field ID_CHECK_SERVER
     * @param	_connection	Database connection to be used
     * @param	_where	Criteria to select the rows to be summed
     */
    public static double sumIdCheckServer(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CHECK_SERVER");
    }

    /**
     * Checks if the value of the field ID_CHECK_SERVER is null
     */
    public boolean isNullIdCheckServer() {
        return idCheckServerNull;
    }

    /**
     * Returns the value for the field FEC_HOR_ACT
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets the value for the field FEC_HOR_ACT
     * @param	_fecHorAct Value to be set
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value for the field FEC_HOR_ACT, same as setFecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets to null the value for the field FEC_HOR_ACT
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Checks if the value of the field FEC_HOR_ACT is null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns the value for the field COD_USUARIO_ACT
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        } else if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * Sets the value for the field COD_USUARIO_ACT
     * @param	_codUsuarioAct Value to be set
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Sets to null the value for the field COD_USUARIO_ACT
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * Checks if the value of the field COD_USUARIO_ACT is null
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * Returns the value for the field OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value for the field OPTIMIST_LOCK
     * @param	_optimistLock Value to be set
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets to null the value for the field OPTIMIST_LOCK
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums all table rows that satisfy the where clause, and returns the value of the sumatory for the field OPTIMIST_LOCK
     * @param	_connection	Database connection to be used
     * @param	_where	Criteria to select the rows to be summed
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if the value of the field OPTIMIST_LOCK is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns the value for the field CHECK_GROUP
     */
    public String getCheckGroup() {
        if (checkGroup == null) {
            return "";
        } else if (checkGroup.equals("null")) {
            return "";
        }
        return checkGroup;
    }

    /**
     * Sets the value for the field CHECK_GROUP
     * @param	_checkGroup Value to be set
     */
    public void setCheckGroup(String _checkGroup) {
        checkGroup = _checkGroup;
        checkGroupModified = true;
        checkGroupNull = (checkGroup == null);
    }

    /**
     * Sets to null the value for the field CHECK_GROUP
     */
    public void setNullCheckGroup() {
        checkGroup = null;
        checkGroupModified = true;
        checkGroupNull = true;
    }

    /**
     * Checks if the value of the field CHECK_GROUP is null
     */
    public boolean isNullCheckGroup() {
        return checkGroupNull;
    }

    /**
     * Returns the value for the field NODE
     */
    public String getNode() {
        if (node == null) {
            return "";
        } else if (node.equals("null")) {
            return "";
        }
        return node;
    }

    /**
     * Sets the value for the field NODE
     * @param	_node Value to be set
     */
    public void setNode(String _node) {
        node = _node;
        nodeModified = true;
        nodeNull = (node == null);
    }

    /**
     * Sets to null the value for the field NODE
     */
    public void setNullNode() {
        node = null;
        nodeModified = true;
        nodeNull = true;
    }

    /**
     * Checks if the value of the field NODE is null
     */
    public boolean isNullNode() {
        return nodeNull;
    }

    /**
     * Returns the value for the field DESCRIPTION
     */
    public String getDescription() {
        if (description == null) {
            return "";
        } else if (description.equals("null")) {
            return "";
        }
        return description;
    }

    /**
     * Sets the value for the field DESCRIPTION
     * @param	_description Value to be set
     */
    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    /**
     * Sets to null the value for the field DESCRIPTION
     */
    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    /**
     * Checks if the value of the field DESCRIPTION is null
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }

    /**
     * Returns the value for the field ACTIVE
     */
    public boolean getActive() {
        return active;
    }

    /**
     * Sets the value for the field ACTIVE
     * @param	_active Value to be set
     */
    public void setActive(boolean _active) {
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
     * Sets to null the value for the field ACTIVE
     */
    public void setNullActive() {
        active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
     * Sums all table rows that satisfy the where clause, and returns the value of the sumatory for the field ACTIVE
     * @param	_connection	Database connection to be used
     * @param	_where	Criteria to select the rows to be summed
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    /**
     * Checks if the value of the field ACTIVE is null
     */
    public boolean isNullActive() {
        return activeNull;
    }

    /**
     * Returns the value for the field FIND_BY
     */
    public String getFindBy() {
        if (findBy == null) {
            return "";
        } else if (findBy.equals("null")) {
            return "";
        }
        return findBy;
    }

    /**
     * Sets the value for the field FIND_BY
     * @param	_findBy Value to be set
     */
    public void setFindBy(String _findBy) {
        findBy = _findBy;
        findByModified = true;
        findByNull = (findBy == null);
    }

    /**
     * Sets to null the value for the field FIND_BY
     */
    public void setNullFindBy() {
        findBy = null;
        findByModified = true;
        findByNull = true;
    }

    /**
     * Checks if the value of the field FIND_BY is null
     */
    public boolean isNullFindBy() {
        return findByNull;
    }

    /**
     * Returns the value for the field FIND_VALUE
     */
    public String getFindValue() {
        if (findValue == null) {
            return "";
        } else if (findValue.equals("null")) {
            return "";
        }
        return findValue;
    }

    /**
     * Sets the value for the field FIND_VALUE
     * @param	_findValue Value to be set
     */
    public void setFindValue(String _findValue) {
        findValue = _findValue;
        findValueModified = true;
        findValueNull = (findValue == null);
    }

    /**
     * Sets to null the value for the field FIND_VALUE
     */
    public void setNullFindValue() {
        findValue = null;
        findValueModified = true;
        findValueNull = true;
    }

    /**
     * Checks if the value of the field FIND_VALUE is null
     */
    public boolean isNullFindValue() {
        return findValueNull;
    }

    /**
     * Returns the value for the field PROTOCOL
     */
    public String getProtocol() {
        if (protocol == null) {
            return "";
        } else if (protocol.equals("null")) {
            return "";
        }
        return protocol;
    }

    /**
     * Sets the value for the field PROTOCOL
     * @param	_protocol Value to be set
     */
    public void setProtocol(String _protocol) {
        protocol = _protocol;
        protocolModified = true;
        protocolNull = (protocol == null);
    }

    /**
     * Sets to null the value for the field PROTOCOL
     */
    public void setNullProtocol() {
        protocol = null;
        protocolModified = true;
        protocolNull = true;
    }

    /**
     * Checks if the value of the field PROTOCOL is null
     */
    public boolean isNullProtocol() {
        return protocolNull;
    }

    /**
     * Returns the value for the field SERVER
     */
    public String getServer() {
        if (server == null) {
            return "";
        } else if (server.equals("null")) {
            return "";
        }
        return server;
    }

    /**
     * Sets the value for the field SERVER
     * @param	_server Value to be set
     */
    public void setServer(String _server) {
        server = _server;
        serverModified = true;
        serverNull = (server == null);
    }

    /**
     * Sets to null the value for the field SERVER
     */
    public void setNullServer() {
        server = null;
        serverModified = true;
        serverNull = true;
    }

    /**
     * Checks if the value of the field SERVER is null
     */
    public boolean isNullServer() {
        return serverNull;
    }

    /**
     * Returns the value for the field PORT
     */
    public long getPort() {
        return port;
    }

    /**
     * Sets the value for the field PORT
     * @param	_port Value to be set
     */
    public void setPort(long _port) {
        port = _port;
        portModified = true;
        portNull = false;
    }

    /**
     * Sets to null the value for the field PORT
     */
    public void setNullPort() {
        port = 0;
        portModified = true;
        portNull = true;
    }

    /**
     * Sums all table rows that satisfy the where clause, and returns the value of the sumatory for the field PORT
     * @param	_connection	Database connection to be used
     * @param	_where	Criteria to select the rows to be summed
     */
    public static double sumPort(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PORT");
    }

    /**
     * Checks if the value of the field PORT is null
     */
    public boolean isNullPort() {
        return portNull;
    }

    /**
     * Returns the value for the field URI
     */
    public String getUri() {
        if (uri == null) {
            return "";
        } else if (uri.equals("null")) {
            return "";
        }
        return uri;
    }

    /**
     * Sets the value for the field URI
     * @param	_uri Value to be set
     */
    public void setUri(String _uri) {
        uri = _uri;
        uriModified = true;
        uriNull = (uri == null);
    }

    /**
     * Sets to null the value for the field URI
     */
    public void setNullUri() {
        uri = null;
        uriModified = true;
        uriNull = true;
    }

    /**
     * Checks if the value of the field URI is null
     */
    public boolean isNullUri() {
        return uriNull;
    }

    /**
     * Makes a copy of this object
     */
    public CenbdtCheckServer copy() {
        CenbdtCheckServer newObj = new CenbdtCheckServer();
        if (idCheckServerNull) {
            newObj.setNullIdCheckServer();
        } else {
            newObj.setIdCheckServer(getIdCheckServer());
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
        if (checkGroupNull) {
            newObj.setNullCheckGroup();
        } else {
            newObj.setCheckGroup(getCheckGroup());
        }
        if (nodeNull) {
            newObj.setNullNode();
        } else {
            newObj.setNode(getNode());
        }
        if (descriptionNull) {
            newObj.setNullDescription();
        } else {
            newObj.setDescription(getDescription());
        }
        if (activeNull) {
            newObj.setNullActive();
        } else {
            newObj.setActive(getActive());
        }
        if (findByNull) {
            newObj.setNullFindBy();
        } else {
            newObj.setFindBy(getFindBy());
        }
        if (findValueNull) {
            newObj.setNullFindValue();
        } else {
            newObj.setFindValue(getFindValue());
        }
        if (protocolNull) {
            newObj.setNullProtocol();
        } else {
            newObj.setProtocol(getProtocol());
        }
        if (serverNull) {
            newObj.setNullServer();
        } else {
            newObj.setServer(getServer());
        }
        if (portNull) {
            newObj.setNullPort();
        } else {
            newObj.setPort(getPort());
        }
        if (uriNull) {
            newObj.setNullUri();
        } else {
            newObj.setUri(getUri());
        }
        return newObj;
    }

    /**
     * Resets all modified flags to false
     */
    protected void resetModifiedFlags() {
        idCheckServerModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        checkGroupModified = false;
        nodeModified = false;
        descriptionModified = false;
        activeModified = false;
        findByModified = false;
        findValueModified = false;
        protocolModified = false;
        serverModified = false;
        portModified = false;
        uriModified = false;
    }

    /**
     * Sets all modified flags to true
     */
    protected void setModifiedFlags() {
        idCheckServerModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        checkGroupModified = true;
        nodeModified = true;
        descriptionModified = true;
        activeModified = true;
        findByModified = true;
        findValueModified = true;
        protocolModified = true;
        serverModified = true;
        portModified = true;
        uriModified = true;
    }

    /**
     * Inserts the object into the database
     * @param	_connection	Database connection
     * @return	Always returns true, throws the exception otherwise
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(166);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (idCheckServerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CHECK_SERVER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (checkGroupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CHECK_GROUP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NODE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DESCRIPTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTIVE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (findByModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FIND_BY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (findValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FIND_VALUE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (protocolModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PROTOCOL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (serverModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SERVER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (portModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PORT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (uriModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("URI");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CHECK_SERVER(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCheckServerModified) {
                if (idCheckServerNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCheckServer);
                }
                ++iIndex;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                ++iIndex;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                ++iIndex;
            }
            if (checkGroupModified) {
                if (checkGroupNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, checkGroup);
                }
                ++iIndex;
            }
            if (nodeModified) {
                if (nodeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, node);
                }
                ++iIndex;
            }
            if (descriptionModified) {
                if (descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                ++iIndex;
            }
            if (activeModified) {
                if (activeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (active) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                ++iIndex;
            }
            if (findByModified) {
                if (findByNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, findBy);
                }
                ++iIndex;
            }
            if (findValueModified) {
                if (findValueNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, findValue);
                }
                ++iIndex;
            }
            if (protocolModified) {
                if (protocolNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, protocol);
                }
                ++iIndex;
            }
            if (serverModified) {
                if (serverNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, server);
                }
                ++iIndex;
            }
            if (portModified) {
                if (portNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, port);
                }
                ++iIndex;
            }
            if (uriModified) {
                if (uriNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, uri);
                }
                ++iIndex;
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
     * Inserts the object into the database, all fields are considered as modified
     * @param	_connection	Database connection
     * @return	Always returns true, throws the exception otherwise
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idCheckServerNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCheckServer);
            }
            ++iIndex;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            ++iIndex;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            ++iIndex;
            if (checkGroupNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, checkGroup);
            }
            ++iIndex;
            if (nodeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, node);
            }
            ++iIndex;
            if (descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            ++iIndex;
            if (activeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                if (active) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
            }
            ++iIndex;
            if (findByNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, findBy);
            }
            ++iIndex;
            if (findValueNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, findValue);
            }
            ++iIndex;
            if (protocolNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, protocol);
            }
            ++iIndex;
            if (serverNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, server);
            }
            ++iIndex;
            if (portNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, port);
            }
            ++iIndex;
            if (uriNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, uri);
            }
            ++iIndex;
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
     * Updates the object into the database
     * @param	_connection	Database connection
     * @return	Always returns true, throws the exception otherwise
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(194);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (idCheckServerModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CHECK_SERVER");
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
        if (checkGroupModified) {
            strSet.append(cFirstTime);
            strSet.append("CHECK_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nodeModified) {
            strSet.append(cFirstTime);
            strSet.append("NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (findByModified) {
            strSet.append(cFirstTime);
            strSet.append("FIND_BY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (findValueModified) {
            strSet.append(cFirstTime);
            strSet.append("FIND_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (protocolModified) {
            strSet.append(cFirstTime);
            strSet.append("PROTOCOL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (serverModified) {
            strSet.append(cFirstTime);
            strSet.append("SERVER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (portModified) {
            strSet.append(cFirstTime);
            strSet.append("PORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (uriModified) {
            strSet.append(cFirstTime);
            strSet.append("URI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDT_CHECK_SERVER SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CHECK_SERVER=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCheckServerModified) {
                    if (idCheckServerNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCheckServer);
                    }
                    ++iIndex;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    ++iIndex;
                }
                if (checkGroupModified) {
                    if (checkGroupNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, checkGroup);
                    }
                    ++iIndex;
                }
                if (nodeModified) {
                    if (nodeNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, node);
                    }
                    ++iIndex;
                }
                if (descriptionModified) {
                    if (descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    ++iIndex;
                }
                if (activeModified) {
                    if (activeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (active) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    ++iIndex;
                }
                if (findByModified) {
                    if (findByNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, findBy);
                    }
                    ++iIndex;
                }
                if (findValueModified) {
                    if (findValueNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, findValue);
                    }
                    ++iIndex;
                }
                if (protocolModified) {
                    if (protocolNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, protocol);
                    }
                    ++iIndex;
                }
                if (serverModified) {
                    if (serverNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, server);
                    }
                    ++iIndex;
                }
                if (portModified) {
                    if (portNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, port);
                    }
                    ++iIndex;
                }
                if (uriModified) {
                    if (uriNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, uri);
                    }
                    ++iIndex;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, idCheckServer);
                ++iIndex;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CHECK_SERVER");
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
     * Deletes the object from the database
     * @param	_connection	Database connection
     * @return	Always returns true, throws the exception otherwise
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idCheckServer);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CHECK_SERVER");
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
     * Reads the object from the database. If the object doesn't exist, it returns null
     * @param	_connection	Database connection
     * @return	The object read, or null if it doesn't exist
     */
    public static CenbdtCheckServer read(Connection _connection, long _idCheckServer) throws SQLException {
        CenbdtCheckServer refCenbdtCheckServer = new CenbdtCheckServer();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCheckServer);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCheckServer.loadResultSet(rs);
        } else {
            refCenbdtCheckServer = null;
        }
        ps.close();
        return refCenbdtCheckServer;
    }

    /**
     * Loads the object with the values of the resultset rs
     * @param	_rs	Result set
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCheckServer = _rs.getLong("ID_CHECK_SERVER");
        idCheckServerNull = _rs.wasNull();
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
        checkGroup = _rs.getString("CHECK_GROUP");
        checkGroupNull = _rs.wasNull();
        node = _rs.getString("NODE");
        nodeNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        findBy = _rs.getString("FIND_BY");
        findByNull = _rs.wasNull();
        findValue = _rs.getString("FIND_VALUE");
        findValueNull = _rs.wasNull();
        protocol = _rs.getString("PROTOCOL");
        protocolNull = _rs.wasNull();
        server = _rs.getString("SERVER");
        serverNull = _rs.wasNull();
        port = _rs.getLong("PORT");
        portNull = _rs.wasNull();
        uri = _rs.getString("URI");
        uriNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Search the rows that satisfy the where clause and return a vector with all objects
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CHECK_SERVER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtCheckServeres = new Vector();
        while (ls_rs.next()) {
            CenbdtCheckServer myCenbdtCheckServer = new CenbdtCheckServer();
            myCenbdtCheckServer.loadResultSet(ls_rs);
            myCenbdtCheckServeres.addElement(myCenbdtCheckServer);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCheckServeres;
    }

    /**
     * Search the rows that satisfy the where clause and return a ISQLIterator with all objects
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CHECK_SERVER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtCheckServeres = new SQLIterator(ls_rs);
        return itCenbdtCheckServeres;
    }

    /**
     * Implementation of the ISQLIterator interface to search for objects in the database. Combined with a ResultSet, it allows next operations, close iterator and get next object.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Constructor of the class.
         * @exception	SQLException	Thrown if some problems occur
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Returns true if there are more objects in the iteration, else otherwise.
         * @exception	SQLException	Thrown if an exception occurs
         * @return	true if there are more objects in the iteration, else false.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Gets the next object in the iteration.
         * @exception	SQLException	Thrown if an exception occurs
         * @return	  The object stored in that position of the iteration.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtCheckServer myCenbdtCheckServer = new CenbdtCheckServer();
                myCenbdtCheckServer.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtCheckServer;
            }
            throw new NoSuchElementException();
        }

        /**
         * Frees all resources allocated to the iterator
         * @exception	SQLException	Thrown if an exception occurs
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Counts all the rows that satisfy the where clause.
     * @param	_connection	Database connection to be used
     * @param	_where	Criteria to select the records to be counted
     * @exception	SQLException	Thrown if some problems occur
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CHECK_SERVER ";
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
     * Private method to do sumatories, used by other method
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CHECK_SERVER ";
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
     * Private method to do functions, used by other method
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CHECK_SERVER ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the maximum value according to the where clause. It is executed in the RDBMS.
     * @exception	SQLException	Thrown if some problems occur
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum value according to the where clause. It is executed in the RDBMS.
     * @exception	SQLException	Thrown if some problems occur
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Generates a ID_CHECK_SERVER.
    * Uses the default sequence generator with the sequence CENBDT_SEQ_CHECK_SERVER
    * @param	_connection	Database connection
    * @exception	SQLException	Thrown if some problems occur
    **/
    public void newId(Connection _connection) throws SQLException {
        setIdCheckServer(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CHECK_SERVER", getClass().getName(), _connection));
    }

    /**
    * Generates a ID_CHECK_SERVER.
    * Uses the default sequence generator with the sequence CENBDT_SEQ_CHECK_SERVER
    * Takes its own connection from the pool, use the other newId method inside a transaction
    * @exception	SQLException	Thrown if some problems occur
    **/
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


}
