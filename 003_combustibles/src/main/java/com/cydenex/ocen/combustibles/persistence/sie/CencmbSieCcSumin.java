package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CencmbSieCcSumin {
    // -- Atributes --
    private long nSieCcSumin;
    private boolean nSieCcSuminNull = true;
    private boolean nSieCcSuminModified = false;

    // -- Atributes --
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    // -- Atributes --
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    // -- Atributes --
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // -- Atributes --
    private String codEmpresaSie;
    private boolean codEmpresaSieNull = true;
    private boolean codEmpresaSieModified = false;

    // -- Atributes --
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;

    // -- Atributes --
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;

    // -- Atributes --
    private long nSuminEnvio;
    private boolean nSuminEnvioNull = true;
    private boolean nSuminEnvioModified = false;



    /**
     * This method gets the value persisted at <code>nSieCcSumin</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getNSieCcSumin() {
        return nSieCcSumin;
    }

    /**
     * This method sets the given value to <code>nSieCcSumin</code> field.
     *
     * @param _nSieCcSumin The <code>long</code> to set.
     */
    public void setNSieCcSumin(long _nSieCcSumin) {
        this.nSieCcSumin = _nSieCcSumin;
        this.nSieCcSuminModified = true;
        this.nSieCcSuminNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>nSieCcSumin</code> field.
     */
    public void setNullNSieCcSumin() {
        this.nSieCcSumin = 0L;
        this.nSieCcSuminModified = true;
        this.nSieCcSuminNull = true;
    }

    /**
     * This method sums the <code>nSieCcSumin</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumNSieCcSumin(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_SIE_CC_SUMIN");
    }

    /**
     * Determines if the <code>nSieCcSumin</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullNSieCcSumin() {
        return nSieCcSuminNull;
    }


    /**
     * This method gets the value persisted at <code>nUsuario</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * This method sets the given value to <code>nUsuario</code> field.
     *
     * @param _nUsuario The <code>long</code> to set.
     */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>nUsuario</code> field.
     */
    public void setNullNUsuario() {
        this.nUsuario = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    /**
     * This method sums the <code>nUsuario</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Determines if the <code>nUsuario</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }


    /**
     * This method gets the value persisted at <code>fecHorAct</code> field.
     *
     * @return A <code>Date</code> with the value.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * This method sets the given value to <code>fecHorAct</code> field.
     *
     * @param _fecHorAct The <code>Date</code> to set.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * This method sets the given value to <code>fecHorAct</code> field.
     *
     * @param _fecHorAct The <code>Date</code> to set.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * This method sets to <code>null</code> the value in <code>fecHorAct</code> field.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Determines if the <code>fecHorAct</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }


    /**
     * This method gets the value persisted at <code>optimistLock</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * This method sets the given value to <code>optimistLock</code> field.
     *
     * @param _optimistLock The <code>long</code> to set.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>optimistLock</code> field.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * This method sums the <code>optimistLock</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Determines if the <code>optimistLock</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * This method gets the value persisted at <code>codEmpresaSie</code> field.
     *
     * @return A <code>String</code> with the value.
     */
    public String getCodEmpresaSie() {
        if (codEmpresaSie == null)
            return "";
        if (codEmpresaSie.equals("null"))
            return "";
        return this.codEmpresaSie;
    }

    /**
     * This method sets the given value to <code>codEmpresaSie</code> field.
     *
     * @param _codEmpresaSie The <code>String</code> to set.
     */
    public void setCodEmpresaSie(String _codEmpresaSie) {
        this.codEmpresaSie = _codEmpresaSie;
        this.codEmpresaSieModified = true;
        this.codEmpresaSieNull = (codEmpresaSie == null);
    }

    /**
     * This method sets to <code>null</code> the value in <code>codEmpresaSie</code> field.
     */
    public void setNullCodEmpresaSie() {
        this.codEmpresaSie = null;
        this.codEmpresaSieModified = true;
        this.codEmpresaSieNull = true;
    }

    /**
     * Determines if the <code>codEmpresaSie</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullCodEmpresaSie() {
        return codEmpresaSieNull;
    }


    /**
     * This method gets the value persisted at <code>nSumin</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getNSumin() {
        return nSumin;
    }

    /**
     * This method sets the given value to <code>nSumin</code> field.
     *
     * @param _nSumin The <code>long</code> to set.
     */
    public void setNSumin(long _nSumin) {
        this.nSumin = _nSumin;
        this.nSuminModified = true;
        this.nSuminNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>nSumin</code> field.
     */
    public void setNullNSumin() {
        this.nSumin = 0L;
        this.nSuminModified = true;
        this.nSuminNull = true;
    }

    /**
     * This method sums the <code>nSumin</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumNSumin(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    /**
     * Determines if the <code>nSumin</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullNSumin() {
        return nSuminNull;
    }


    /**
     * This method gets the value persisted at <code>nCombustible</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getNCombustible() {
        return nCombustible;
    }

    /**
     * This method sets the given value to <code>nCombustible</code> field.
     *
     * @param _nCombustible The <code>long</code> to set.
     */
    public void setNCombustible(long _nCombustible) {
        this.nCombustible = _nCombustible;
        this.nCombustibleModified = true;
        this.nCombustibleNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>nCombustible</code> field.
     */
    public void setNullNCombustible() {
        this.nCombustible = 0L;
        this.nCombustibleModified = true;
        this.nCombustibleNull = true;
    }

    /**
     * This method sums the <code>nCombustible</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumNCombustible(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    /**
     * Determines if the <code>nCombustible</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }


    /**
     * This method gets the value persisted at <code>nSuminEnvio</code> field.
     *
     * @return A <code>long</code> with the value.
     */
    public long getNSuminEnvio() {
        return nSuminEnvio;
    }

    /**
     * This method sets the given value to <code>nSuminEnvio</code> field.
     *
     * @param _nSuminEnvio The <code>long</code> to set.
     */
    public void setNSuminEnvio(long _nSuminEnvio) {
        this.nSuminEnvio = _nSuminEnvio;
        this.nSuminEnvioModified = true;
        this.nSuminEnvioNull = false;
    }

    /**
     * This method sets to <code>null</code> the value in <code>nSuminEnvio</code> field.
     */
    public void setNullNSuminEnvio() {
        this.nSuminEnvio = 0L;
        this.nSuminEnvioModified = true;
        this.nSuminEnvioNull = true;
    }

    /**
     * This method sums the <code>nSuminEnvio</code> field to all the records satisfying the given criteria.
     * In case the criteria is <code>null</code> all the records in the database are summed.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>double</code> with the value.
     * @throws java.sql.SQLException
     */
    public static double sumNSuminEnvio(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN_ENVIO");
    }

    /**
     * Determines if the <code>nSuminEnvio</code> field is <code>null</code>.
     *
     * @return <code>true</code> if the field is <code>null</code>, <code>false</code> otherwise.
     */
    public boolean isNullNSuminEnvio() {
        return nSuminEnvioNull;
    }


    /**
     * This method makes an exact copy of the actual <code>CencmbSieCcSumin</code> object.
     *
     * @return The copied <code>CencmbSieCcSumin</code>.
     */
    public CencmbSieCcSumin copy() {
        CencmbSieCcSumin newObj = new CencmbSieCcSumin();

        if (this.nSieCcSuminNull)
           newObj.setNullNSieCcSumin();
        else
           newObj.setNSieCcSumin(this.getNSieCcSumin());

        if (this.nUsuarioNull)
           newObj.setNullNUsuario();
        else
           newObj.setNUsuario(this.getNUsuario());

        if (this.fecHorActNull)
           newObj.setNullFecHorAct();
        else
           newObj.setFecHorAct(this.getFecHorAct());

        if (this.optimistLockNull)
           newObj.setNullOptimistLock();
        else
           newObj.setOptimistLock(this.getOptimistLock());

        if (this.codEmpresaSieNull)
           newObj.setNullCodEmpresaSie();
        else
           newObj.setCodEmpresaSie(this.getCodEmpresaSie());

        if (this.nSuminNull)
           newObj.setNullNSumin();
        else
           newObj.setNSumin(this.getNSumin());

        if (this.nCombustibleNull)
           newObj.setNullNCombustible();
        else
           newObj.setNCombustible(this.getNCombustible());

        if (this.nSuminEnvioNull)
           newObj.setNullNSuminEnvio();
        else
           newObj.setNSuminEnvio(this.getNSuminEnvio());

        return newObj;
    }

    /**
     * This method resets to <code>false</code> all the modified flags
     * (this routine is called after an update, an insert or a load from a ResultSet).
     */
    protected void resetModifiedFlags() {
        this.nSieCcSuminModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.codEmpresaSieModified = false;
        this.nSuminModified = false;
        this.nCombustibleModified = false;
        this.nSuminEnvioModified = false;
    }

    /**
     * This method sets to <code>true</code> all the modified flags
     * (this routine is called only after a delete).
     */
    protected void setModifiedFlags() {
        this.nSieCcSuminModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.codEmpresaSieModified = true;
        this.nSuminModified = true;
        this.nCombustibleModified = true;
        this.nSuminEnvioModified = true;
    }

    /**
     * This method inserts the object states into the database.
     *
     * @param _connection The database connection.
     * @return <code>true</code>.
     * @throws java.sql.SQLException
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(15 * 8 - 1), strValues = new StringBuffer(8 * 3);
        String query;
        java.sql.PreparedStatement ps = null;
        char cFirstTime = ' ';
        int iIndex = 1;

        // -- Column --
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // -- Attribute --
        if (this.nSieCcSuminModified) {
            strColumns.append(cFirstTime).append('"').append("N_SIE_CC_SUMIN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.codEmpresaSieModified) {
            strColumns.append(cFirstTime).append('"').append("COD_EMPRESA_SIE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.nSuminModified) {
            strColumns.append(cFirstTime).append('"').append("N_SUMIN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.nCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        if (this.nSuminEnvioModified) {
            strColumns.append(cFirstTime).append('"').append("N_SUMIN_ENVIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // -- Attribute --
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        query = "INSERT INTO CENCMB_SIE_CC_SUMIN(" + strColumns + ") VALUES (" + strValues + ")";
        try {
            ps = _connection.prepareStatement(query);

            // -- Attribute --
            if (this.nSieCcSuminModified) {
                if (nSieCcSuminNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.nSieCcSumin);
                iIndex++;
            }

            // -- Attribute --
            if (this.nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.nUsuario);
                iIndex++;
            }

            // -- Attribute --
            if (this.fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
                iIndex++;
            }

            // -- Attribute --
            if (this.codEmpresaSieModified) {
                if (codEmpresaSieNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.codEmpresaSie);
                iIndex++;
            }

            // -- Attribute --
            if (this.nSuminModified) {
                if (nSuminNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.nSumin);
                iIndex++;
            }

            // -- Attribute --
            if (this.nCombustibleModified) {
                if (nCombustibleNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.nCombustible);
                iIndex++;
            }

            // -- Attribute --
            if (this.nSuminEnvioModified) {
                if (nSuminEnvioNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.nSuminEnvio);
                iIndex++;
            }

            // -- Attribute --
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        }
        finally {
            if (ps != null)
               ps.close();
        }

        this.resetModifiedFlags();
        return true;
    }

    /**
     * This method inserts the object states into the database without taking care of modified flags.
     *
     * @param _connection The database connection.
     * @return <code>true</code>.
     * @throws java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        String query;
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        query = "INSERT INTO CENCMB_SIE_CC_SUMIN(N_SIE_CC_SUMIN,N_USUARIO,FEC_HOR_ACT,COD_EMPRESA_SIE,N_SUMIN,N_COMBUSTIBLE,N_SUMIN_ENVIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
        try {
            ps = _connection.prepareStatement(query);

            // -- Attribute --
            if (this.nSieCcSuminNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nSieCcSumin);
            iIndex++;

            // -- Attribute --
            if (this.nUsuarioNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nUsuario);
            iIndex++;

            // -- Attribute --
            if (this.fecHorActNull)
               ps.setNull(iIndex,java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
            iIndex++;

            // -- Attribute --
            if (this.codEmpresaSieNull)
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex,this.codEmpresaSie);
            iIndex++;

            // -- Attribute --
            if (this.nSuminNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nSumin);
            iIndex++;

            // -- Attribute --
            if (this.nCombustibleNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nCombustible);
            iIndex++;

            // -- Attribute --
            if (this.nSuminEnvioNull)
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nSuminEnvio);
            iIndex++;

            // -- Attribute --
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        }
        finally {
            if (ps != null)
               ps.close();
        }

        this.resetModifiedFlags();
        return true;
    }

    /**
     * This method updates the object states into the database. Use the modified flags to optimize de update.
     *
     * @param _connection The database connection.
     * @return <code>true</code>.
     * @throws java.sql.SQLException
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(15 * 9);
        String query;
        java.sql.PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        long lNextOptimistLock = 1;

        // -- Column --
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // -- Attribute --
        if (this.nSieCcSuminModified) {
            strSet.append(cFirstTime).append("N_SIE_CC_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.codEmpresaSieModified) {
            strSet.append(cFirstTime).append("COD_EMPRESA_SIE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.nSuminModified) {
            strSet.append(cFirstTime).append("N_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.nCombustibleModified) {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        if (this.nSuminEnvioModified) {
            strSet.append(cFirstTime).append("N_SUMIN_ENVIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // -- Attribute --
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            query = "UPDATE CENCMB_SIE_CC_SUMIN SET " + strSet + " WHERE N_SIE_CC_SUMIN=? AND OPTIMIST_LOCK=?";
            try {
                psUpdate = _connection.prepareStatement(query);

                // -- Attribute --
                if (this.nSieCcSuminModified) {
                    if (nSieCcSuminNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.nSieCcSumin);
                    iIndex++;
                }

                // -- Attribute --
                if (this.nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.nUsuario);
                    iIndex++;
                }

                // -- Attribute --
                if (this.fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
                    iIndex++;
                }

                // -- Attribute --
                if (this.codEmpresaSieModified) {
                    if (codEmpresaSieNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.codEmpresaSie);
                    iIndex++;
                }

                // -- Attribute --
                if (this.nSuminModified) {
                    if (nSuminNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.nSumin);
                    iIndex++;
                }

                // -- Attribute --
                if (this.nCombustibleModified) {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.nCombustible);
                    iIndex++;
                }

                // -- Attribute --
                if (this.nSuminEnvioModified) {
                    if (nSuminEnvioNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.nSuminEnvio);
                    iIndex++;
                }

                // -- Attribute --
                if (this.optimistLock < 99L)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, this.nSieCcSumin);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_SUMIN");
            }
            finally {
                if (psUpdate != null)
                   psUpdate.close();
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * This method deletes the object states from the database.
     *
     * @param _connection The database connection.
     * @return <code>true</code>.
     * @throws java.sql.SQLException
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        String query;
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        query = "DELETE FROM CENCMB_SIE_CC_SUMIN WHERE N_SIE_CC_SUMIN=? AND OPTIMIST_LOCK=?";
        try {
            ps = _connection.prepareStatement(query);

            // -- Attribute --
            ps.setLong(iIndex, this.nSieCcSumin);
            iIndex++;

            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_SUMIN");

        }
        finally {
            if (ps != null)
                ps.close();
        }

        this.setModifiedFlags();
        return true;
    }

    /**
     * This method reads a register from the database.
     *
     * @param _connection The database connection.
     * @return A <code>CencmbSieCcSumin</code> if data found, otherwise <code>null</code>.
     * @throws java.sql.SQLException
     */
    public static CencmbSieCcSumin read(Connection _connection, long _nSieCcSumin) throws java.sql.SQLException {
        CencmbSieCcSumin refCencmbSieCcSumin = new CencmbSieCcSumin();
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        String query;
        int iIndex = 1;

        query = "SELECT * FROM CENCMB_SIE_CC_SUMIN WHERE N_SIE_CC_SUMIN=?";
        ps = _connection.prepareStatement(query);
        ps.setLong(iIndex, _nSieCcSumin);
        iIndex++;

        rs = ps.executeQuery();

        if (rs.next())
            refCencmbSieCcSumin.loadResultSet(rs);
        else
            refCencmbSieCcSumin = null;

        ps.close();
        return refCencmbSieCcSumin;
    }

    /**
     * This method loads the object values from a ResultSet into the <code>CencmbSieCcSumin</code>.
     *
     * @param _rs a ResultSet.
     * @throws java.sql.SQLException
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        // -- Attribute --
        this.nSieCcSumin = _rs.getLong("N_SIE_CC_SUMIN");
        this.nSieCcSuminNull = _rs.wasNull();

        // -- Attribute --
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();

        // -- Attribute --
        if (_rs.getDate("FEC_HOR_ACT") != null)
           this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
           this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();

        // -- Attribute --
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        // -- Attribute --
        this.codEmpresaSie = _rs.getString("COD_EMPRESA_SIE");
        this.codEmpresaSieNull = _rs.wasNull();

        // -- Attribute --
        this.nSumin = _rs.getLong("N_SUMIN");
        this.nSuminNull = _rs.wasNull();

        // -- Attribute --
        this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
        this.nCombustibleNull = _rs.wasNull();

        // -- Attribute --
        this.nSuminEnvio = _rs.getLong("N_SUMIN_ENVIO");
        this.nSuminEnvioNull = _rs.wasNull();

        this.resetModifiedFlags();
    }

    /**
     * This method searches for the database records that satisfy a given criteria sorted by the given sentence.
     * In case the criteria is <code>null</code>, all the records in the database are returned.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _sort The sentence.
     * @return A <code>Vector</code> with the <code>CencmbSieCcSumin</code> objects satisfying the criteria.
     * @throws java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        Statement myStatement;
        ResultSet ls_rs;
        String query = "SELECT * FROM CENCMB_SIE_CC_SUMIN ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        Vector myCencmbSieCcSumines = new Vector();
        while (ls_rs.next()) {
            CencmbSieCcSumin myCencmbSieCcSumin = new CencmbSieCcSumin();
            myCencmbSieCcSumin.loadResultSet(ls_rs);
            myCencmbSieCcSumines.addElement(myCencmbSieCcSumin);
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbSieCcSumines;
    }

    /**
     * This method searches for the database records that satisfy a given criteria sorted by the given sentence
     * returning an <code>CencmbSieCcSumin</code> iterator.
     * In case the criteria is <code>null</code>, all the records in the database are returned.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _sort The sentence.
     * @return A <code>ISQLIterator</code> with the <code>CencmbSieCcSumin</code> objects satisfying the criteria.
     * @throws java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        Statement myStatement;
        ResultSet ls_rs;
        String query = "SELECT * FROM CENCMB_SIE_CC_SUMIN ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbSieCcSumines = new SQLIterator(ls_rs);
        return itCencmbSieCcSumines;
    }

    /**
     * This method counts the number of records satisfying a given criteria.
     * In case the criteria is <code>null</code>, all the records in the database are counted.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @return A <code>long</code> with the number of records.
     * @throws java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        Statement myStatement;
        ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIE_CC_SUMIN ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Sums a column accomplishing a given criteria.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _columnName The column.
     * @return A <code>double</code> with the obtained result.
     * @throws java.sql.SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        Statement myStatement;
        ResultSet ls_rs;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SIE_CC_SUMIN ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Executes a function for column accomplishing a given criteria.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _columnName The column.
     * @param _function The function.
     * @return A <code>Object</code> with the obtained result.
     * @throws java.sql.SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        Statement myStatement;
        ResultSet ls_rs;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SIE_CC_SUMIN ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Gets the max of a column accomplishing a given criteria.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _columnName The column.
     * @return A <code>Object</code> with the obtained result.
     * @throws java.sql.SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Gets the min of a column accomplishing a given criteria.
     *
     * @param _connection The database connection.
     * @param _where The criteria.
     * @param _columnName The column.
     * @return A <code>Object</code> with the obtained result.
     * @throws java.sql.SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new unique id to this object; this unique id is the one used as table's primary key.
     *
     * @param _connection The database connection.
     * @throws java.sql.SQLException
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        this.setNSieCcSumin(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SIE_CC_SUMIN", this.getClass().getName(), _connection));
    }

    /**
     * Assigns a new unique id to this object; this unique id is the one used as table's primary key.
     * This routine does not expect an existing connection as a parameter, because the connection
     * is automatically obtained from the connection pool.
     *
     * @throws java.sql.SQLException
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }



    /**
     * Implementation of a wrapper class for a ResultSet avoiding
     * the direct manipulation of the ResultSet.<br>
     * The SQLIterator is returned by the static method
     * <code>CencmbSieCcSumin.searchIterator(java.sql.Connection, String, String)</code>.
     */
    protected static class SQLIterator implements ISQLIterator {
        // Attributes
        ResultSet rs;
        boolean ne;

        // Constructor
        public SQLIterator (ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        public Object next() throws java.sql.SQLException {
            if(this.hasNext()) {
                CencmbSieCcSumin myCencmbSieCcSumin = new CencmbSieCcSumin();
                myCencmbSieCcSumin.loadResultSet(rs);
                ne = rs.next();

                return myCencmbSieCcSumin;
            }
            else
                throw new java.util.NoSuchElementException();
        }

        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
