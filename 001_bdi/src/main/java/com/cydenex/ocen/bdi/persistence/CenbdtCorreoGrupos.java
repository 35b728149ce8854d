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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * DTO (Data Transfer Object) for table 'CENBDT_CORREO_GRUPOS'
 *
 */
public class CenbdtCorreoGrupos {
    private static final String SQL_INSERT_ALL;
    private static final String SQL_DELETE;
    private static final String SQL_READ;
    private long idCorreoGrupo;
    private boolean idCorreoGrupoNull = true;// TRUE if CENBDT_CORREO_GRUPOS.ID_CORREO_GRUPO is null
    private boolean idCorreoGrupoModified;
    private Date fecHorAct;
    private boolean fecHorActNull = true;// TRUE if CENBDT_CORREO_GRUPOS.FEC_HOR_ACT is null
    private boolean fecHorActModified;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;// TRUE if CENBDT_CORREO_GRUPOS.COD_USUARIO_ACT is null
    private boolean codUsuarioActModified;
    private long optimistLock;
    private boolean optimistLockNull = true;// TRUE if CENBDT_CORREO_GRUPOS.OPTIMIST_LOCK is null
    private boolean optimistLockModified;
    private String nombreGrupo;
    private boolean nombreGrupoNull = true;// TRUE if CENBDT_CORREO_GRUPOS.NOMBRE_GRUPO is null
    private boolean nombreGrupoModified;
    private String privado;
    private boolean privadoNull = true;// TRUE if CENBDT_CORREO_GRUPOS.PRIVADO is null
    private boolean privadoModified;
    private long userId;
    private boolean userIdNull = true;// TRUE if CENBDT_CORREO_GRUPOS.USER_ID is null
    private boolean userIdModified;
    private long tipo;
    private boolean tipoNull = true;// TRUE if CENBDT_CORREO_GRUPOS.TIPO is null
    private boolean tipoModified;
    public long getIdCorreoGrupo() {
        return idCorreoGrupo;
    }
    public void setIdCorreoGrupo(long _idCorreoGrupo) {
        this.idCorreoGrupo = _idCorreoGrupo;
        this.idCorreoGrupoModified = true;
        this.idCorreoGrupoNull = false;
    }
    /**
     * Set property 'idCorreoGrupo' as null value
     */
    public void setNullIdCorreoGrupo() {
        this.idCorreoGrupo = 0L;
        this.idCorreoGrupoModified = true;
        this.idCorreoGrupoNull = true;
    }
    /**
     * Sum of the 'idCorreoGrupo' property
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @return the value sum
     * @throws SQLException
     */
    public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
    }
    /**
     * The property 'idCorreoGrupo' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.ID_CORREO_GRUPO is null
     */
    public boolean isNullIdCorreoGrupo() {
        return this.idCorreoGrupoNull;
    }

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Set property 'fecHorAct' as null value
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    /**
     * The property 'fecHorAct' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.FEC_HOR_ACT is null
     */
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    public String getCodUsuarioAct() {
        if (this.codUsuarioAct == null)
            return "";
        if (this.codUsuarioAct.equals("null"))
            return "";
        return this.codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    /**
     * Set property 'codUsuarioAct' as null value
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }
    /**
     * The property 'codUsuarioAct' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.COD_USUARIO_ACT is null
     */
    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }
    public long getOptimistLock() {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Set property 'optimistLock' as null value
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    /**
     * Sum of the 'optimistLock' property
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @return the value sum
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * The property 'optimistLock' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.OPTIMIST_LOCK is null
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public String getNombreGrupo() {
        if (this.nombreGrupo == null)
            return "";
        if (this.nombreGrupo.equals("null"))
            return "";
        return this.nombreGrupo;
    }

    public void setNombreGrupo(String _nombreGrupo) {
        this.nombreGrupo = _nombreGrupo;
        this.nombreGrupoModified = true;
        this.nombreGrupoNull = (this.nombreGrupo == null);
    }

    /**
     * Set property 'nombreGrupo' as null value
     */
    public void setNullNombreGrupo() {
        this.nombreGrupo = null;
        this.nombreGrupoModified = true;
        this.nombreGrupoNull = true;
    }
    /**
     * The property 'nombreGrupo' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.NOMBRE_GRUPO is null
     */
    public boolean isNullNombreGrupo() {
        return this.nombreGrupoNull;
    }

    public String getPrivado() {
        if (this.privado == null)
            return "";
        if (this.privado.equals("null"))
            return "";
        return this.privado;
    }

    public void setPrivado(String _privado) {
        this.privado = _privado;
        this.privadoModified = true;
        this.privadoNull = (this.privado == null);
    }

    /**
     * Set property 'privado' as null value
     */
    public void setNullPrivado() {
        this.privado = null;
        this.privadoModified = true;
        this.privadoNull = true;
    }
    /**
     * The property 'privado' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.PRIVADO is null
     */
    public boolean isNullPrivado() {
        return this.privadoNull;
    }
    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long _userId) {
        this.userId = _userId;
        this.userIdModified = true;
        this.userIdNull = false;
    }

    /**
     * Set property 'userId' as null value
     */
    public void setNullUserId() {
        this.userId = 0L;
        this.userIdModified = true;
        this.userIdNull = true;
    }
    /**
     * Sum of the 'userId' property
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @return the value sum
     * @throws SQLException
     */
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }
    /**
     * The property 'userId' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.USER_ID is null
     */
    public boolean isNullUserId() {
        return this.userIdNull;
    }
    public long getTipo() {
        return this.tipo;
    }

    public void setTipo(long _tipo) {
        this.tipo = _tipo;
        this.tipoModified = true;
        this.tipoNull = false;
    }

    /**
     * Set property 'tipo' as null value
     */
    public void setNullTipo() {
        this.tipo = 0L;
        this.tipoModified = true;
        this.tipoNull = true;
    }
    /**
     * Sum of the 'tipo' property
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @return the value sum
     * @throws SQLException
     */
    public static double sumTipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "TIPO");
    }
    /**
     * The property 'tipo' has null value
     *
     * @return TRUE if CENBDT_CORREO_GRUPOS.TIPO is null
     */
    public boolean isNullTipo() {
        return this.tipoNull;
    }
    /**
     * Returns a new CenbdtCorreoGrupos object with the same data than the actual object
     *
     * @return new CenbdtCorreoGrupos
     */
    public CenbdtCorreoGrupos copy() {
        CenbdtCorreoGrupos newObj = new CenbdtCorreoGrupos();
        if(this.idCorreoGrupoNull)
            newObj.setNullIdCorreoGrupo();
        else
            newObj.setIdCorreoGrupo(this.getIdCorreoGrupo());
        if(this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());
        if(this.codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        if(this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if(this.nombreGrupoNull)
            newObj.setNullNombreGrupo();
        else
            newObj.setNombreGrupo(this.getNombreGrupo());
        if(this.privadoNull)
            newObj.setNullPrivado();
        else
            newObj.setPrivado(this.getPrivado());
        if(this.userIdNull)
            newObj.setNullUserId();
        else
            newObj.setUserId(this.getUserId());
        if(this.tipoNull)
            newObj.setNullTipo();
        else
            newObj.setTipo(this.getTipo());
        return newObj;
    }

    protected void resetModifiedFlags() {
        this.idCorreoGrupoModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.nombreGrupoModified = false;
        this.privadoModified = false;
        this.userIdModified = false;
        this.tipoModified = false;
    }

    protected void setModifiedFlags() {
        this.idCorreoGrupoModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.nombreGrupoModified = true;
        this.privadoModified = true;
        this.userIdModified = true;
        this.tipoModified = true;
    }

    /**
     * Inserts a new record in the table CENBDT_CORREO_GRUPOS
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @return true if the sentence has been executed successfully. If there is a database error will be thrown an SQLException
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(5 * 22);
        StringBuffer strValues = new StringBuffer(5 * 2);
        char cFirstTime = ' ';

        if (this.idCorreoGrupoModified) {
            strColumns.append(cFirstTime).append('"').append("ID_CORREO_GRUPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.nombreGrupoModified) {
            strColumns.append(cFirstTime).append('"').append("NOMBRE_GRUPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.privadoModified) {
            strColumns.append(cFirstTime).append('"').append("PRIVADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.userIdModified) {
            strColumns.append(cFirstTime).append('"').append("USER_ID").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.tipoModified) {
            strColumns.append(cFirstTime).append('"').append("TIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENBDT_CORREO_GRUPOS(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idCorreoGrupoModified) {
                if(this.idCorreoGrupoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idCorreoGrupo);
                iIndex++;
            }
            if(this.fecHorActModified) {
                if(this.fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
                iIndex++;
            }
            if(this.codUsuarioActModified) {
                if(this.codUsuarioActNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codUsuarioAct);
                iIndex++;
            }
            if(this.nombreGrupoModified) {
                if(this.nombreGrupoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.nombreGrupo);
                iIndex++;
            }
            if(this.privadoModified) {
                if(this.privadoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.privado);
                iIndex++;
            }
            if(this.userIdModified) {
                if(this.userIdNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.userId);
                iIndex++;
            }
            if(this.tipoModified) {
                if(this.tipoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.tipo);
                iIndex++;
            }
            ps.setLong(iIndex, 1L);// OPTIMIST_LOCK set to 1 default
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // RESET modified flags
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the columns. Use it only if you have used the newId(Connection _conn) method to retrieve the id.
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @return true if the sentence has been executed successfully. If there is a database error will be thrown an SQLException
     * @throws SQLException
     * @see #newId(Connection _conn)
     * @see #newId()
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idCorreoGrupoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idCorreoGrupo);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(codUsuarioActNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if(nombreGrupoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, nombreGrupo);
            iIndex++;
            if(privadoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, privado);
            iIndex++;
            if(userIdNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, userId);
            iIndex++;
            if(tipoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, tipo);
            iIndex++;
            ps.setLong(iIndex, 1L);// OPTIMIST_LOCK set to 1 default
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates the data in the table CENBDT_CORREO_GRUPOS
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @return true if the sentence has been executed successfully. If there is a database error will be thrown an SQLException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(15 * 17);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (this.idCorreoGrupoModified) {
            strSet.append(cFirstTime).append("ID_CORREO_GRUPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nombreGrupoModified) {
            strSet.append(cFirstTime).append("NOMBRE_GRUPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.privadoModified) {
            strSet.append(cFirstTime).append("PRIVADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.userIdModified) {
            strSet.append(cFirstTime).append("USER_ID").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.tipoModified) {
            strSet.append(cFirstTime).append("TIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(56 + strSet.length() + 20);
	    strSentence.append("UPDATE CENBDT_CORREO_GRUPOS SET ").append(strSet)
                    .append(" WHERE ID_CORREO_GRUPO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idCorreoGrupoModified) {
                    if (this.idCorreoGrupoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idCorreoGrupo);
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    iIndex++;
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    iIndex++;
                }
                if (this.nombreGrupoModified) {
                    if (this.nombreGrupoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.nombreGrupo);
                    iIndex++;
                }
                if (this.privadoModified) {
                    if (this.privadoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.privado);
                    iIndex++;
                }
                if (this.userIdModified) {
                    if (this.userIdNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.userId);
                    iIndex++;
                }
                if (this.tipoModified) {
                    if (this.tipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.tipo);
                    iIndex++;
                }
                if( optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock );
                iIndex++;
                psUpdate.setLong(iIndex, this.idCorreoGrupo);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if( psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_GRUPOS");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
        	this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }		  
        return true;
    }

    /**
     * Deletes a row in the table CENBDT_CORREO_GRUPOS
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @return true if the sentence has been executed successfully. If there is a database error will be thrown an SQLException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idCorreoGrupo);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);	
            if( ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_GRUPOS");
        } finally {
            if (ps != null)
                ps.close();
        }
        this.setModifiedFlags();
        return true;
    }
    /**
     * Retrieves one instance of this class based on the information stored in the database
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _idCorreoGrupo PK
     * @return a CenbdtCorreoGrupos object or null if the elemente does not exits in the table
     * @throws SQLException
     */
    public static CenbdtCorreoGrupos read(Connection _connection, long _idCorreoGrupo) throws SQLException {
        CenbdtCorreoGrupos refCenbdtCorreoGrupos = new CenbdtCorreoGrupos();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCorreoGrupo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if( rs.next() )
            refCenbdtCorreoGrupos.loadResultSet(rs);
        else
            refCenbdtCorreoGrupos = null;
        ps.close();
        return refCenbdtCorreoGrupos;
    }

    /**
     * It loads one table row in the actual object
     *
     * @param _rs ResulSet with a record in the correct structure (use only "SELECT *")
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
            this.idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
            this.idCorreoGrupoNull = _rs.wasNull();
            if (_rs.getDate("FEC_HOR_ACT") != null)
                this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
            else
                this.fecHorAct = null;
            this.fecHorActNull = _rs.wasNull();
            this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
            this.codUsuarioActNull = _rs.wasNull();
            this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
            this.optimistLockNull = _rs.wasNull();
            this.nombreGrupo = _rs.getString("NOMBRE_GRUPO");
            this.nombreGrupoNull = _rs.wasNull();
            this.privado = _rs.getString("PRIVADO");
            this.privadoNull = _rs.wasNull();
            this.userId = _rs.getLong("USER_ID");
            this.userIdNull = _rs.wasNull();
            this.tipo = _rs.getLong("TIPO");
            this.tipoNull = _rs.wasNull();
            this.resetModifiedFlags();
    }
    /**
     * Search database records and returns a Vector with CenbdtCorreoGrupos objects
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want a Vector with all the elements
     * @param _sort ORDER BY SQL expression or null if you don't want a sorted Vector
     * @return a Vector with the table records as CenbdtCorreoGrupos objects. The Vector will be empty if there is not data in the table.
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CORREO_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtCorreoGruposes = new Vector();
        while (ls_rs.next()) {
            CenbdtCorreoGrupos myCenbdtCorreoGrupos = new CenbdtCorreoGrupos();
            myCenbdtCorreoGrupos.loadResultSet(ls_rs);
            myCenbdtCorreoGruposes.addElement(myCenbdtCorreoGrupos);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCorreoGruposes;
    }

    /**
     * Search the database records and returns an ISQLIterator interface
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want an iterator with all the elements
     * @param _sort ORDER BY SQL expression or null if you don't want a sorted iterator
     * @return an ISQLIterator interface that points to the first element. If there is not any element the method next() will thrown a NoSuchElementException.
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CORREO_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtCorreoGruposes = new SQLIterator(ls_rs);
        return itCenbdtCorreoGruposes;
    }

    /**
     * Counts database records
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to count all the elements
     * @return an integer with the number of records
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_GRUPOS ";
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
     * Calculates the sum of a column. This method is used for sumIdCorreoGrupo, sumOptimistLock, sumUserId
     * and sumTipo  
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @param _columnName table unqualified column name
     * @return sum of the column or 0 if there is no data in the table.
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CORREO_GRUPOS ";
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
     * Calculates MAX or MIN. This method is used for maxByCriteria
     * and minByCriteria
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @param _columnName table unqualified column name
     * @return Double object or null if there is no data in the table.
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CORREO_GRUPOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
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
     * Returns the maximum value of the _columnName column.
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @param _columnName table unqualified column name
     * @return Object or null if there is no data in the table.
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the mintimum value of the _columnName column.
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     * @param _where WHERE SQL expression or null if you want to get the sum of all the elements
     * @param _columnName table unqualified column name
     * @return Object or null if there is no data in the table.
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Sets idCorreoGrupo to a new ID taken from the CENBDT_SEQ_CORREO_GRUPOS sequence
     *
     * @param _connection the Connection that will be used to execute the SQL sentence
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdCorreoGrupo(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENBDT_SEQ_CORREO_GRUPOS", this.getClass().getName(), _connection));
    }
    /**
     * Sets a new ID using a pooled connection. If you use this method you must use insertAll(Connection _conn) instead of insert
     *
     * @see #newId(Connection _conn)
     */
   public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    // Inner Class for access to the database information as an iterator
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(final ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdtCorreoGrupos myCenbdtCorreoGrupos = new CenbdtCorreoGrupos();
                myCenbdtCorreoGrupos.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenbdtCorreoGrupos;
            } else
                throw new NoSuchElementException();
        }
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    static {
       SQL_INSERT_ALL = "INSERT INTO CENBDT_CORREO_GRUPOS(ID_CORREO_GRUPO,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_GRUPO,PRIVADO,USER_ID,TIPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
       SQL_DELETE = "DELETE FROM CENBDT_CORREO_GRUPOS WHERE ID_CORREO_GRUPO=? AND OPTIMIST_LOCK=?";
       SQL_READ = "SELECT * FROM CENBDT_CORREO_GRUPOS WHERE ID_CORREO_GRUPO=?";
    }
}
