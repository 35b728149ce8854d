package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbSinDesplHorario {

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENCMB_SIN_DESPL_HORARIO" +
        "(N_DESPL_HORARIO,FEC_HOR_ACT,N_USUARIO,COD_CENTRAL,COD_TIPO_COMBUSTIBLE," +
        "COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,CODIGO,FUNC_CANT_CAL_MAM," +
        "FUNC_CANT_OPE_PADI,OPTIMIST_LOCK) VALUES" +
        "(?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =
        "DELETE FROM CENCMB_SIN_DESPL_HORARIO WHERE N_DESPL_HORARIO=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
        "SELECT * FROM CENCMB_SIN_DESPL_HORARIO WHERE N_DESPL_HORARIO=?";

    private long nDesplHorario;
    private boolean nDesplHorarioNull = true;
    private boolean nDesplHorarioModified = false;

    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;

    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;

    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;

    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;

    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;

    private boolean funcCantCalMam;
    private boolean funcCantCalMamNull = true;
    private boolean funcCantCalMamModified = false;

    private boolean funcCantOpePadi;
    private boolean funcCantOpePadiNull = true;
    private boolean funcCantOpePadiModified = false;

    public long getNDesplHorario() {
        return nDesplHorario;
    }

    public void setNDesplHorario(long _nDesplHorario) {
        this.nDesplHorario = _nDesplHorario;
        this.nDesplHorarioModified = true;
        this.nDesplHorarioNull = false;
    }

    public void setNullNDesplHorario() {
        this.nDesplHorario = 0;
        this.nDesplHorarioModified = true;
        this.nDesplHorarioNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumNDesplHorario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_DESPL_HORARIO");
    }

    public boolean isNullNDesplHorario() {
        return this.nDesplHorarioNull;
    }

    public java.sql.Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(java.sql.Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }


    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        this.codCentralModified = true;
        this.codCentralNull = false;
    }

    public void setNullCodCentral() {
        this.codCentral = 0;
        this.codCentralModified = true;
        this.codCentralNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_CENTRAL");
    }

    public boolean isNullCodCentral() {
        return this.codCentralNull;
    }

    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

    public void setCodTipoCombustible(long _codTipoCombustible) {
        this.codTipoCombustible = _codTipoCombustible;
        this.codTipoCombustibleModified = true;
        this.codTipoCombustibleNull = false;
    }

    public void setNullCodTipoCombustible() {
        this.codTipoCombustible = 0;
        this.codTipoCombustibleModified = true;
        this.codTipoCombustibleNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_TIPO_COMBUSTIBLE");
    }

    public boolean isNullCodTipoCombustible() {
        return this.codTipoCombustibleNull;
    }

    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        this.codSubtipoCombustible = _codSubtipoCombustible;
        this.codSubtipoCombustibleModified = true;
        this.codSubtipoCombustibleNull = false;
    }

    public void setNullCodSubtipoCombustible() {
        this.codSubtipoCombustible = 0;
        this.codSubtipoCombustibleModified = true;
        this.codSubtipoCombustibleNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullCodSubtipoCombustible() {
        return this.codSubtipoCombustibleNull;
    }

    public long getNCombustible() {
        return nCombustible;
    }

    public void setNCombustible(long _nCombustible) {
        this.nCombustible = _nCombustible;
        this.nCombustibleModified = true;
        this.nCombustibleNull = false;
    }

    public void setNullNCombustible() {
        this.nCombustible = 0;
        this.nCombustibleModified = true;
        this.nCombustibleNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible() {
        return this.nCombustibleNull;
    }

    public String getCodigo() {
        if ( this.codigo == null )
            return "";
        if ( this.codigo.equals("null") )
            return ""; 
        return this.codigo;
    }

    public void setCodigo(String _codigo) {
        this.codigo = _codigo;
        this.codigoModified = true;
        this.codigoNull = this.codigo == null;
    }

    public void setNullCodigo() {
        this.codigo = null;
        this.codigoModified = true;
        this.codigoNull = true;
    }

    public boolean isNullCodigo() {
        return this.codigoNull;
    }

    public boolean getFuncCantCalMam() {
        return funcCantCalMam;
    }

    public void setFuncCantCalMam(boolean _funcCantCalMam) {
        this.funcCantCalMam = _funcCantCalMam;
        this.funcCantCalMamModified = true;
        this.funcCantCalMamNull = false;
    }

    public void setNullFuncCantCalMam() {
        this.funcCantCalMam = false;
        this.funcCantCalMamModified = true;
        this.funcCantCalMamNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumFuncCantCalMam(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"FUNC_CANT_CAL_MAM");
    }

    public boolean isNullFuncCantCalMam() {
        return this.funcCantCalMamNull;
    }

    public boolean getFuncCantOpePadi() {
        return funcCantOpePadi;
    }

    public void setFuncCantOpePadi(boolean _funcCantOpePadi) {
        this.funcCantOpePadi = _funcCantOpePadi;
        this.funcCantOpePadiModified = true;
        this.funcCantOpePadiNull = false;
    }

    public void setNullFuncCantOpePadi() {
        this.funcCantOpePadi = false;
        this.funcCantOpePadiModified = true;
        this.funcCantOpePadiNull = true;
    }

    /**
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static double sumFuncCantOpePadi(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"FUNC_CANT_OPE_PADI");
    }

    public boolean isNullFuncCantOpePadi() {
        return this.funcCantOpePadiNull;
    }


    public CencmbSinDesplHorario copy() {
        CencmbSinDesplHorario newObj = new CencmbSinDesplHorario();

        if (this.nDesplHorarioNull)
            newObj.setNullNDesplHorario();
        else
            newObj.setNDesplHorario(this.getNDesplHorario());

        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (this.nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (this.codCentralNull)
            newObj.setNullCodCentral();
        else
            newObj.setCodCentral(this.getCodCentral());

        if (this.codTipoCombustibleNull)
            newObj.setNullCodTipoCombustible();
        else
            newObj.setCodTipoCombustible(this.getCodTipoCombustible());

        if (this.codSubtipoCombustibleNull)
            newObj.setNullCodSubtipoCombustible();
        else
            newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());

        if (this.nCombustibleNull)
            newObj.setNullNCombustible();
        else
            newObj.setNCombustible(this.getNCombustible());

        if (this.codigoNull)
            newObj.setNullCodigo();
        else
            newObj.setCodigo(this.getCodigo());

        if (this.funcCantCalMamNull)
            newObj.setNullFuncCantCalMam();
        else
            newObj.setFuncCantCalMam(this.getFuncCantCalMam());

        if (this.funcCantOpePadiNull)
            newObj.setNullFuncCantOpePadi();
        else
            newObj.setFuncCantOpePadi(this.getFuncCantOpePadi());

        return newObj;
    }

    protected void resetModifiedFlags(){
        this.nDesplHorarioModified = false;
        this.fecHorActModified = false;
        this.nUsuarioModified = false;
        this.optimistLockModified = false;
        this.codCentralModified = false;
        this.codTipoCombustibleModified = false;
        this.codSubtipoCombustibleModified = false;
        this.nCombustibleModified = false;
        this.codigoModified = false;
        this.funcCantCalMamModified = false;
        this.funcCantOpePadiModified = false;

    }

    protected void setModifiedFlags(){
        this.nDesplHorarioModified = true;
        this.fecHorActModified = true;
        this.nUsuarioModified = true;
        this.optimistLockModified = true;
        this.codCentralModified = true;
        this.codTipoCombustibleModified = true;
        this.codSubtipoCombustibleModified = true;
        this.nCombustibleModified = true;
        this.codigoModified = true;
        this.funcCantCalMamModified = true;
        this.funcCantOpePadiModified = true;

    }

    /**
     * Inserts a row in table. Builds a dynamic query with this entity's
     * modified fields and executes it in a prepared statement to persist
     * the entity.
     * @param _connection Open Connection to use.
     * @return True if the registry is inserted in table.
     * @throws SQLException in case of an SQL exception.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(189);
        StringBuffer strValues = new StringBuffer(33);

        char cFirstTime = ' ';

        if(!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if(this.nDesplHorarioModified) {
            strColumns.append(cFirstTime).append('\"').append("N_DESPL_HORARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.fecHorActModified) {
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.nUsuarioModified) {
            strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.codCentralModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_CENTRAL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.codTipoCombustibleModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_TIPO_COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime).append('\"').append("COD_SUBTIPO_COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.nCombustibleModified) {
            strColumns.append(cFirstTime).append('\"').append("N_COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.codigoModified) {
            strColumns.append(cFirstTime).append('\"').append("CODIGO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.funcCantCalMamModified) {
            strColumns.append(cFirstTime).append('\"').append("FUNC_CANT_CAL_MAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if(this.funcCantOpePadiModified) {
            strColumns.append(cFirstTime).append('\"').append("FUNC_CANT_OPE_PADI").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_SIN_DESPL_HORARIO(").append( strColumns );
        strSentence.append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( strSentence.toString() );

            if ( nDesplHorarioModified ) {
                if ( nDesplHorarioNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nDesplHorario);
                iIndex++;
            }

            if ( fecHorActModified ) {
                if ( fecHorActNull )
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime() ));
                iIndex++;
            }

            if ( nUsuarioModified ) {
                if ( nUsuarioNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nUsuario);
                iIndex++;
            }

            if ( codCentralModified ) {
                if ( codCentralNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,codCentral);
                iIndex++;
            }

            if ( codTipoCombustibleModified ) {
                if ( codTipoCombustibleNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,codTipoCombustible);
                iIndex++;
            }

            if ( codSubtipoCombustibleModified ) {
                if ( codSubtipoCombustibleNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,codSubtipoCombustible);
                iIndex++;
            }

            if ( nCombustibleModified ) {
                if ( nCombustibleNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,nCombustible);
                iIndex++;
            }

            if ( codigoModified ) {
                if ( codigoNull )
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,codigo);
                iIndex++;
            }

            if ( funcCantCalMamModified ) {
                if ( funcCantCalMamNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    if ( funcCantCalMam )ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
                iIndex++;
            }

            if ( funcCantOpePadiModified ) {
                if ( funcCantOpePadiNull )
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    if ( funcCantOpePadi )ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
                iIndex++;
            }

            ps.setLong(iIndex,1);
            setOptimistLock( 1);

            ps.executeUpdate();
        } finally {
            if ( ps != null )
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );

            if(this.nDesplHorarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nDesplHorario);
            iIndex++;

            if(this.fecHorActNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
            iIndex++;

            if(this.nUsuarioNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nUsuario);
            iIndex++;

            if(this.codCentralNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codCentral);
            iIndex++;

            if(this.codTipoCombustibleNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codTipoCombustible);
            iIndex++;

            if(this.codSubtipoCombustibleNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codSubtipoCombustible);
            iIndex++;

            if(this.nCombustibleNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nCombustible);
            iIndex++;

            if(this.codigoNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.codigo);
            iIndex++;

            if(this.funcCantCalMamNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex,this.funcCantCalMam?1:0);
            iIndex++;

            if(this.funcCantOpePadiNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex,this.funcCantOpePadi?1:0);
            iIndex++;

            ps.setLong(iIndex,1);
            this.setOptimistLock( 1);

            ps.executeUpdate();
        } finally {
            if ( ps != null )
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates a row in table. Builds a dynamic query with this entity's
     * modified fields and executes it in a prepared statement to persist
     * the entity, checking and advancing the optimistic lock.
     * @param _connection Open Connection to use.
     * @return True if the registry is updated successfully in table.
     * @throws SQLException in case of an SQL exception.
     * @throws GcgcCorruptedRegisterException when no row matches the key and optimistic lock (missing or updated meanwhile).
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(211);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if(!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if(this.nDesplHorarioModified) {
            strSet.append(cFirstTime).append("N_DESPL_HORARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.codCentralModified) {
            strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.codTipoCombustibleModified) {
            strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.codSubtipoCombustibleModified) {
            strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.nCombustibleModified) {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.codigoModified) {
            strSet.append(cFirstTime).append("CODIGO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.funcCantCalMamModified) {
            strSet.append(cFirstTime).append("FUNC_CANT_CAL_MAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(this.funcCantOpePadiModified) {
            strSet.append(cFirstTime).append("FUNC_CANT_OPE_PADI").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if ( hasColumnToUpdate ) {
            StringBuffer strSentence = new StringBuffer(80+ strSet.length());
            strSentence.append("UPDATE CENCMB_SIN_DESPL_HORARIO SET ").append( strSet ).append(" WHERE N_DESPL_HORARIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString() );

                if ( nDesplHorarioModified ) {
                    if ( nDesplHorarioNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nDesplHorario);
                    iIndex++;
                }

                if ( fecHorActModified ) {
                    if ( fecHorActNull )
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime() ));
                    iIndex++;
                }

                if ( nUsuarioModified ) {
                    if ( nUsuarioNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }

                if ( codCentralModified ) {
                    if ( codCentralNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codCentral);
                    iIndex++;
                }

                if ( codTipoCombustibleModified ) {
                    if ( codTipoCombustibleNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codTipoCombustible);
                    iIndex++;
                }

                if ( codSubtipoCombustibleModified ) {
                    if ( codSubtipoCombustibleNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codSubtipoCombustible);
                    iIndex++;
                }

                if ( nCombustibleModified ) {
                    if ( nCombustibleNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nCombustible);
                    iIndex++;
                }

                if ( codigoModified ) {
                    if ( codigoNull )
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codigo);
                    iIndex++;
                }

                if ( funcCantCalMamModified ) {
                    if ( funcCantCalMamNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        if ( funcCantCalMam )psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
                    iIndex++;
                }

                if ( funcCantOpePadiModified ) {
                    if ( funcCantOpePadiNull )
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        if ( funcCantOpePadi )psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
                    iIndex++;
                }

                if(optimistLock<99)
                    lNextOptimistLock=optimistLock+1;
                else
                    lNextOptimistLock=1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex,nDesplHorario); iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_SIN_DESPL_HORARIO");
            } finally {
                if ( psUpdate != null )
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes a row in table, using this entity's primary key and
     * optimistic lock as criteria.
     * @param _connection Open Connection to use.
     * @return True if the registry is deleted in table.
     * @throws SQLException in case of an SQL exception.
     * @throws GcgcCorruptedRegisterException when no row matches the key and optimistic lock (missing or updated meanwhile).
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong(iIndex,this.nDesplHorario);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            if (ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_SIN_DESPL_HORARIO");
        } finally {
            if ( ps != null )
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads the row from the table using primary keys criteria.
     * @param _connection Open Connection to use.
     * @param _nDesplHorario  Used to construct the key.
     * @return The entity loaded from the table, or null if no row is found.
     * @throws SQLException in case of an SQL exception.
     */
    public static CencmbSinDesplHorario read(Connection _connection, long _nDesplHorario) throws SQLException {
        CencmbSinDesplHorario refCencmbSinDesplHorario = new CencmbSinDesplHorario();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong(iIndex,_nDesplHorario);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if( rs.next() )
            refCencmbSinDesplHorario.loadResultSet( rs );
        else
            refCencmbSinDesplHorario = null;
        ps.close();
        return refCencmbSinDesplHorario;
    }

    /**
     * Sets all entity fields by taking all columns from a resultset.
     * @param _rs Opened resultset.
     * @throws SQLException in case an error exists.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException {

        this.nDesplHorario = _rs.getLong("N_DESPL_HORARIO");
        this.nDesplHorarioNull=_rs.wasNull();

        if(_rs.getDate("FEC_HOR_ACT")!=null)
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
        this.fecHorActNull=_rs.wasNull();

        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull=_rs.wasNull();

        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull=_rs.wasNull();

        this.codCentral = _rs.getLong("COD_CENTRAL");
        this.codCentralNull=_rs.wasNull();

        this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        this.codTipoCombustibleNull=_rs.wasNull();

        this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        this.codSubtipoCombustibleNull=_rs.wasNull();

        this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
        this.nCombustibleNull=_rs.wasNull();

        this.codigo = _rs.getString("CODIGO");
        this.codigoNull=_rs.wasNull();

        this.funcCantCalMam = _rs.getBoolean("FUNC_CANT_CAL_MAM");
        this.funcCantCalMamNull=_rs.wasNull();

        this.funcCantOpePadi = _rs.getBoolean("FUNC_CANT_OPE_PADI");
        this.funcCantOpePadiNull=_rs.wasNull();


        resetModifiedFlags();
    }  // End loadResultSet

    /**
     * Gets a list of entity by a criteria, the criteria can have a sort.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @param _sort        A string with the ORDER clause without the ORDER
     * word (for example: "ISBN DESC").
     * @return A Vector with Entity objects (even if the list is empty, not null).
     * @throws SQLException in case of an SQL exception.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_SIN_DESPL_HORARIO ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbSinDesplHorarioes = new Vector();
        while (ls_rs.next()) {
            CencmbSinDesplHorario myCencmbSinDesplHorario = new CencmbSinDesplHorario();
            myCencmbSinDesplHorario.loadResultSet(ls_rs);
            myCencmbSinDesplHorarioes.addElement(myCencmbSinDesplHorario);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbSinDesplHorarioes;
    }

    /**
     * Gets a list of entity by a criteria, the criteria can have a sort, and returns
     * the result in an iterator (so that take advantage of having operating in the
     * resulset only, instead of having to save them all in a vector/array).
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @param _sort        A string with the ORDER clause without the ORDER
     * word (for example: "ISBN DESC").
     * @return An Iterator where you can access all the objects.  NEVER FORGET TO CLOSE THE
     * ITERATOR AFTER USE!
     * @throws SQLException in case of an SQL exception.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_SIN_DESPL_HORARIO ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbSinDesplHorarioes = new SQLIterator(ls_rs);
        return itCencmbSinDesplHorarioes;
    }

    /**
     * Select count (*) from table by a criteria.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @return Count of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIN_DESPL_HORARIO ";
        if ( _where != null && _where.trim().length() > 0 )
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
     * Sum a column to know the stock of the possible stored items.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @param _columnName  Name of the column to calculate the sum.
     * @return  Sum of the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SIN_DESPL_HORARIO ";
        if ( _where != null && _where.trim().length() > 0 )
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
     * Calculate a function over a column to know its value.
     * @param _connection  Open Connection to use.
     * @param _where       A string with the WHERE clause without the WHERE
     * word (for example:  "ISBN>345").
     * @param _columnName  Name of the column to calculate the function.
     * @param _function    Function to apply.
     * @return  Result of the function in the column for the selected rows.
     * @throws SQLException in case of an SQL exception.
     */
    private static Object functionByCriteria(Connection _connection, String _where,
            String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SIN_DESPL_HORARIO ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject("CALCULATION");
            if ( obj_result instanceof java.math.BigDecimal )
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if ( obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        setNDesplHorario( SequenceGeneratorManager.getInstance().
                getDefaultGenerator().
                getSequence( "CENCMB_SEQ_SIN_DESPL_HORARIO", this.getClass().getName(), _connection ) );
    }

    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if ( conn != null )
                refPool.freeConnection( conn );
        }
    }

    /**
     * This class implements an iterator of entities access to the table.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Instantiates the iterator reading the first record.
         * @param _rs Resultset to iterate.
         * @throws SQLException In case of any error.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next(); // Read the first record.
        }

        /**
         * Returns true if there are more elements in the iterator.
         * @return true if there are more elements in the iterator.
         * @throws SQLException In case of any error.
         */
        @Override
        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Returns next element of the iterator.
         * @return next element of the iterator.
         * @throws SQLException In case of any error.
         */
        @Override
        public Object next() throws SQLException{
            if ( hasNext() ) {
                CencmbSinDesplHorario myCencmbSinDesplHorario = new CencmbSinDesplHorario();
                myCencmbSinDesplHorario.loadResultSet (rs);
                ne=rs.next(); // Read the next to verify it.
                return myCencmbSinDesplHorario;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Method to automatically close all internal used objects.
         * MUST BE CALLED ALWAYS BY THE CLIENT CLASSES AT THEIR finally {}
         * BLOCKS!
         * @throws SQLException In case of any error.
         */
        @Override
        public void close() throws SQLException {
            // The statement must be taken before the result set is closed.
            Statement statement = rs.getStatement();
            rs.close ();
            statement.close();
        }
    }


}
