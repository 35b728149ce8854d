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

@SuppressWarnings({"PMD.CognitiveComplexity", "PMD.CyclomaticComplexity", "PMD.NPathComplexity"})
public class CenbdtExportDwDef {

    /**
     * 
     * Esta clase representa la definicion de un DataWindow.
     * 
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EXPORT_DW_DEF(COD_DW,FEC_HOR_ACT,COD_USUARIO_ACT,TITULO_PANEL,NOMBRE_PANEL,NOMBRE_DW_CTRL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_EXPORT_DW_DEF WHERE COD_DW=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDT_EXPORT_DW_DEF WHERE COD_DW=?";

    // variables de nuestra clase
    //------------ COD_DW - Codigo del DW que se crea a partir de DW_(seq)
    private long codDw;
    private boolean codDwNull = true;
    private boolean codDwModified = false;
    //------------ FEC_HOR_ACT - Fecha y hora ultima actualizacion
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    //------------ COD_USUARIO_ACT - Usuario que realizó el último cambio en la taba
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    //------------ OPTIMIST_LOCK - Campo para el control de concurrencia optimista
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    //------------ TITULO_PANEL - Titulo del DW que aparece en la seccion principal del panel
    private String tituloPanel;
    private boolean tituloPanelNull = true;
    private boolean tituloPanelModified = false;
    //------------ NOMBRE_PANEL - Nombre del panel (ventana real) que muestra el DW en campo TITULO_PANEL.
    private String nombrePanel;
    private boolean nombrePanelNull = true;
    private boolean nombrePanelModified = false;
    //------------ NOMBRE_DW_CTRL - Nombre DW en el control de panel en el pb.
    private String nombreDwCtrl;
    private boolean nombreDwCtrlNull = true;
    private boolean nombreDwCtrlModified = false;

/*
    Codigo del DW que se crea a partir de DW_(seq).  Numero secuencial.
*/

    public long getCodDw() {
        return this.codDw;
    }

    public void setCodDw(long _codDw) {
        this.codDw = _codDw;
        this.codDwModified = true;
        this.codDwNull = false;
    }

    public void setNullCodDw() {
        this.codDw = 0;
        this.codDwModified = true;
        this.codDwNull = true;
    }

    /**
     * Returns the addition of all the non-null fields in the column COD_DW.
     * @throws SQLException
     * @param _connection the connection to the database
     * @param _where the where clause
     * @return the addition of all the non-null fields
     */
    public static double sumCodDw(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_DW");
    }
    
    public boolean isNullCodDw() {
        return this.codDwNull;
    }

/*
    Fecha y hora ultima actualizacion
*/

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /** 
     * This method works like the others set methods, but should be used with caution: 
     * The hour will not be deleted from the given date_time parameter.<br>
     * Not for common use, only for specific usages. 
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

/*
    Usuario que realizó el último cambio en la tabla
*/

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

    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

/*
    Campo para el control de concurrencia optimista
*/

    public long getOptimistLock() {
        return this.optimistLock;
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
     * Returns the addition of all the non-null fields in the column OPTIMIST_LOCK.
     * @throws SQLException
     * @param _connection the connection to the database
     * @param _where the where clause
     * @return the addition of all the non-null fields
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

/*
    Titulo del DW que aparece en la seccion principal del panel
*/

    public String getTituloPanel() {
        if (this.tituloPanel == null)
            return "";
        if (this.tituloPanel.equals("null"))
            return "";
        return this.tituloPanel;
    }

    public void setTituloPanel(String _tituloPanel) {
        this.tituloPanel = _tituloPanel;
        this.tituloPanelModified = true;
        this.tituloPanelNull = (this.tituloPanel == null);
    }

    public void setNullTituloPanel() {
        this.tituloPanel = null;
        this.tituloPanelModified = true;
        this.tituloPanelNull = true;
    }

    public boolean isNullTituloPanel() {
        return this.tituloPanelNull;
    }

/*
    NOMBRE_PANEL - Nombre del panel (ventana real) que muestra el DW en campo TITULO_PANEL.
*/

    public String getNombrePanel() {
        if (this.nombrePanel == null)
            return "";
        if (this.nombrePanel.equals("null"))
            return "";
        return this.nombrePanel;
    }

    public void setNombrePanel(String _nombrePanel) {
        this.nombrePanel = _nombrePanel;
        this.nombrePanelModified = true;
        this.nombrePanelNull = (this.nombrePanel == null);
    }

    public void setNullNombrePanel() {
        this.nombrePanel = null;
        this.nombrePanelModified = true;
        this.nombrePanelNull = true;
    }

    public boolean isNullNombrePanel() {
        return this.nombrePanelNull;
    }

/*
    NOMBRE_DW_CTRL - Nombre DW en el control de panel en el pb.
*/

    public String getNombreDwCtrl() {
        if (this.nombreDwCtrl == null)
            return "";
        if (this.nombreDwCtrl.equals("null"))
            return "";
        return this.nombreDwCtrl;
    }

    public void setNombreDwCtrl(String _nombreDwCtrl) {
        this.nombreDwCtrl = _nombreDwCtrl;
        this.nombreDwCtrlModified = true;
        this.nombreDwCtrlNull = (this.nombreDwCtrl == null);
    }

    public void setNullNombreDwCtrl() {
        this.nombreDwCtrl = null;
        this.nombreDwCtrlModified = true;
        this.nombreDwCtrlNull = true;
    }

    public boolean isNullNombreDwCtrl() {
        return this.nombreDwCtrlNull;
    }

    /**
     * Returns a new CenbdtExportDwDef with the content of this CenbdtExportDwDef.
     * @return a new CenbdtExportDwDef with the content of this CenbdtExportDwDef
     */
    public CenbdtExportDwDef copy() {
        CenbdtExportDwDef newObj = new CenbdtExportDwDef();
        if (this.codDwNull)
            newObj.setNullCodDw();
        else
            newObj.setCodDw(this.getCodDw());

        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (this.codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (this.tituloPanelNull)
            newObj.setNullTituloPanel();
        else
            newObj.setTituloPanel(this.getTituloPanel());

        if (this.nombrePanelNull)
            newObj.setNullNombrePanel();
        else
            newObj.setNombrePanel(this.getNombrePanel());

        if (this.nombreDwCtrlNull)
            newObj.setNullNombreDwCtrl();
        else
            newObj.setNombreDwCtrl(this.getNombreDwCtrl());

        return newObj;
    }

    /**
     * Method to reset all the modifiedXXXX data members to false.
     */
    protected void resetModifiedFlags() {
        codDwModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        tituloPanelModified = false;
        nombrePanelModified = false;
        nombreDwCtrlModified = false;

    }

    /**
     * Method to set all the modifiedXXXX data members to true.
     */
    protected void setModifiedFlags() {
        codDwModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        tituloPanelModified = true;
        nombrePanelModified = true;
        nombreDwCtrlModified = true;

    }

    /*
    * This method insert a Cenbdt_Export_Dw_Def entity
    * @return true when done; errors are thrown as SQLException.
    */

    public boolean insert(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        char cFirstTime = ' ';
        int iCountPost = 1;

        // Creo las columnas de la consulta
        StringBuffer strColumns = new StringBuffer(104);
        StringBuffer strValues = new StringBuffer(21);

        if (this.codDwModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_DW").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.tituloPanelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("TITULO_PANEL").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nombrePanelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("NOMBRE_PANEL").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nombreDwCtrlModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("NOMBRE_DW_CTRL").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Ahora creo la sentencia
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_EXPORT_DW_DEF(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        try {
            // creo la sentencia preparada (y la configuro)
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.codDwModified) {
                if (this.codDwNull)
                    ps.setNull(iCountPost, Types.NUMERIC);
                else
                    ps.setLong(iCountPost, this.codDw);
                iCountPost++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull)
                    ps.setNull(iCountPost, Types.DATE);
                else
                    ps.setTimestamp(iCountPost, new Timestamp(this.fecHorAct.getTime()));
                iCountPost++;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull)
                    ps.setNull(iCountPost, Types.VARCHAR);
                else
                    ps.setString(iCountPost, this.codUsuarioAct);
                iCountPost++;
            }
            if (this.tituloPanelModified) {
                if (this.tituloPanelNull)
                    ps.setNull(iCountPost, Types.VARCHAR);
                else
                    ps.setString(iCountPost, this.tituloPanel);
                iCountPost++;
            }
            if (this.nombrePanelModified) {
                if (this.nombrePanelNull)
                    ps.setNull(iCountPost, Types.VARCHAR);
                else
                    ps.setString(iCountPost, this.nombrePanel);
                iCountPost++;
            }
            if (this.nombreDwCtrlModified) {
                if (this.nombreDwCtrlNull)
                    ps.setNull(iCountPost, Types.VARCHAR);
                else
                    ps.setString(iCountPost, this.nombreDwCtrl);
                iCountPost++;
            }
            ps.setLong(iCountPost, 1);
            setOptimistLock(1);

            // ejecuto la sentencia
            ps.executeUpdate();
        }
        finally {
            // cierro todos los objetos abiertos
            if (ps != null)
                ps.close();
        }
        // Reseteo los valores modificados
        resetModifiedFlags();
        // Todo ha sido correcto
        return true;
    }

    /*
    * This method insert a Cenbdt_Export_Dw_Def entity
    * this method executes an INSERT...VALUES instead of INSERT...SELECT,
    * and inserts all the fields in the table with their values, or NULL
    * in the case they are null, and the modified flags are ignored
    * @return true when done; errors are thrown as SQLException.
    */

    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iCountPost = 1;

        try {
            // creo la sentencia preparada (y la configuro)
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.codDwNull)
                ps.setNull(iCountPost, Types.NUMERIC);
            else
                ps.setLong(iCountPost, this.codDw);
            iCountPost++;
            if (this.fecHorActNull)
                ps.setNull(iCountPost, Types.DATE);
            else
                ps.setTimestamp(iCountPost, new Timestamp(this.fecHorAct.getTime()));
            iCountPost++;
            if (this.codUsuarioActNull)
                ps.setNull(iCountPost, Types.VARCHAR);
            else
                ps.setString(iCountPost, this.codUsuarioAct);
            iCountPost++;
            if (this.tituloPanelNull)
                ps.setNull(iCountPost, Types.VARCHAR);
            else
                ps.setString(iCountPost, this.tituloPanel);
            iCountPost++;
            if (this.nombrePanelNull)
                ps.setNull(iCountPost, Types.VARCHAR);
            else
                ps.setString(iCountPost, this.nombrePanel);
            iCountPost++;
            if (this.nombreDwCtrlNull)
                ps.setNull(iCountPost, Types.VARCHAR);
            else
                ps.setString(iCountPost, this.nombreDwCtrl);
            iCountPost++;
            ps.setLong(iCountPost, 1);
            setOptimistLock(1);

            // ejecuto la sentencia
            ps.executeUpdate();
        }
        finally {
            // cierro todos los objetos abiertos
            if (ps != null)
                ps.close();
        }
        // Reseteo los valores modificados
        resetModifiedFlags();
        // Todo ha sido correcto
        return true;
    }

    /*
    * This method update the Cenbdt_Export_Dw_Def entity
    * @return true when done; errors are thrown as exceptions.
    */
    
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iCountPost = 1;
        long lNextOptimistLock = 1;

        // Creo las columnas de la consulta
        StringBuffer strSet = new StringBuffer(118);

        if (this.codDwModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DW").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.tituloPanelModified) {
            strSet.append(cFirstTime);
            strSet.append("TITULO_PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nombrePanelModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nombreDwCtrlModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_DW_CTRL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            // Ahora creo la sentencia
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());
            strSentence.append("UPDATE CENBDT_EXPORT_DW_DEF SET ").append(strSet).append(" WHERE COD_DW=? AND OPTIMIST_LOCK=?");

            try {
                // creo la sentencia preparada (y la configuro)
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.codDwModified) {
                    if (this.codDwNull)
                        psUpdate.setNull(iCountPost, Types.NUMERIC);
                    else
                        psUpdate.setLong(iCountPost, this.codDw);
                    iCountPost++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull)
                        psUpdate.setNull(iCountPost, Types.DATE);
                    else
                        psUpdate.setTimestamp(iCountPost, new Timestamp(this.fecHorAct.getTime()));
                    iCountPost++;
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull)
                        psUpdate.setNull(iCountPost, Types.VARCHAR);
                    else
                        psUpdate.setString(iCountPost, this.codUsuarioAct);
                    iCountPost++;
                }
                if (this.tituloPanelModified) {
                    if (this.tituloPanelNull)
                        psUpdate.setNull(iCountPost, Types.VARCHAR);
                    else
                        psUpdate.setString(iCountPost, this.tituloPanel);
                    iCountPost++;
                }
                if (this.nombrePanelModified) {
                    if (this.nombrePanelNull)
                        psUpdate.setNull(iCountPost, Types.VARCHAR);
                    else
                        psUpdate.setString(iCountPost, this.nombrePanel);
                    iCountPost++;
                }
                if (this.nombreDwCtrlModified) {
                    if (this.nombreDwCtrlNull)
                        psUpdate.setNull(iCountPost, Types.VARCHAR);
                    else
                        psUpdate.setString(iCountPost, this.nombreDwCtrl);
                    iCountPost++;
                }
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1; 	
                }
                psUpdate.setLong(iCountPost, lNextOptimistLock);
                iCountPost++;

                // Establezco los parametros para el where
                psUpdate.setLong(iCountPost, codDw);
                iCountPost++;
                psUpdate.setLong(iCountPost, optimistLock);

                // ejecuto el update
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EXPORT_DW_DEF");
            }
            finally {
                // cierro todos los objetos abiertos
                if (psUpdate != null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            // Reseteo los valores modificados
            this.resetModifiedFlags();
        }

        // Todo ha sido correcto
        return true;
    }

    /*
    * This method deletes the Cenbdt_Export_Dw_Def entity
    * @throws SQLException
    * @return true when done; errors are thrown as exceptions.
    */

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iCountPost = 1;

        try {
            // creo la sentencia preparada (y la configuro)
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iCountPost, codDw);
            iCountPost++;
            ps.setLong(iCountPost, optimistLock);

            // ejecuto el delete
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EXPORT_DW_DEF");
        }
        finally {
            // cierro todos los objetos abiertos
            if (ps != null)
                ps.close();
        }
        this.setModifiedFlags();
        // Todo ha sido correcto
        return true;
    }

    /*
    * This method fills an CenbdtExportDwDef instance
    * @return the filled instance of CenbdtExportDwDef, or null if no row matches.
    */

    public static CenbdtExportDwDef read(Connection _connection, long _codDw) throws SQLException {
        CenbdtExportDwDef refCenbdtExportDwDef = new CenbdtExportDwDef();
        PreparedStatement ps = null;
        int iCountPost = 1;

        ps =  _connection.prepareStatement(SQL_READ);
        ps.setLong(iCountPost, _codDw);
        iCountPost++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtExportDwDef.loadResultSet(rs);
        }
        else {
            refCenbdtExportDwDef = null;
        }
        // Cierro la sentencia
        ps.close();
        
        // Todo ha sido correcto
        return refCenbdtExportDwDef;
    }

    /*
    * This method fills an CENBDT_EXPORT_DW_DEF instance with the content of the given ResultSet.
    * @param a ResultSet, with the cursor in the position of the row to load.
    */

    public void loadResultSet(ResultSet _rs) throws SQLException {
        codDw = _rs.getLong("COD_DW");
        codDwNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null)
        	fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
        	fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        tituloPanel = _rs.getString("TITULO_PANEL");
        tituloPanelNull = _rs.wasNull();
        nombrePanel = _rs.getString("NOMBRE_PANEL");
        nombrePanelNull = _rs.wasNull();
        nombreDwCtrl = _rs.getString("NOMBRE_DW_CTRL");
        nombreDwCtrlNull = _rs.wasNull();
        // Reseteo los valores modificados
        this.resetModifiedFlags();
    }

        /**
     * Search in the database the CenbdtExportDwDef entities that fulfill the criteria.
     * The results are sorted as specified.
     * @param a connection to the database
     * @return a Vector with all the CenbdtExportDwDef entities included the given restrictions.
     * @throws SQLException
     */

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        Vector<CenbdtExportDwDef> myCenbdtExportDwDefes = null;

        String query = "SELECT * FROM CENBDT_EXPORT_DW_DEF ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        // Creo la sentencia
        Statement myStatement = _connection.createStatement();

        // Ejecuto la consulta
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Creo el vector
        myCenbdtExportDwDefes = new Vector<CenbdtExportDwDef>();
        // Leo todos los registros y los voy guardando en el vector
        while (ls_rs.next()) {
            CenbdtExportDwDef myCenbdtExportDwDef = new CenbdtExportDwDef();
            myCenbdtExportDwDef.loadResultSet(ls_rs);
            myCenbdtExportDwDefes.addElement(myCenbdtExportDwDef);
        }
        // Cierro el stamen y el record set manager
        ls_rs.close();
        myStatement.close();
        // Entrego el vector
        return myCenbdtExportDwDefes;
    }

    /**
     * Search in the database the CenbdtExportDwDef entities that fulfill the criteria.
     * The results are sorted as specified.
     * @param a connection to the database
     * @return an ISQLIterator over the CenbdtExportDwDef entities included the given restrictions.
     * @throws SQLException
     */
    
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        ISQLIterator itCenbdtExportDwDefes = null;

        String query = "SELECT * FROM CENBDT_EXPORT_DW_DEF ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        // Creo la sentencia
        Statement myStatement = _connection.createStatement();

        // Ejecuto la consulta
        ResultSet ls_rs = myStatement.executeQuery(query);
        itCenbdtExportDwDefes = new SQLIterator(ls_rs); 
        // Entrego el iterador
        return itCenbdtExportDwDefes;
    }

    /**
     * Returns the number of records that fulfil the given criteria.
     * Note that this call opens a done a close a ResultSetManager for every call.
     * @param _connection the connection to the database
     * @param _where the criteria to evaluate the registers
     * @return the number of records (registers) of the table (with the given criteria)
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Creo la consulta
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EXPORT_DW_DEF ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        // Creo la sentencia
        Statement myStatement = _connection.createStatement();

        // Ejecuto la consulta
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        // Cierro el stamen y el record set manager
        ls_rs.close();
        myStatement.close();
        // Entrego el total
        return ll_recordCount;
    }

    /**
     * Returns the addition of all the non-null fields in the given column and accomplishing the given where clause.
     * Note that this call opens a done a close a ResultSetManager for every call.
     * @param _connection the connection to the database
     * @param _where the criteria to evaluate the registers
     * @return the addition of the fields accomplishing the given where clause
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Creo la consulta
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EXPORT_DW_DEF ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        // Creo la sentencia
        Statement myStatement = _connection.createStatement();

        // Ejecuto la consulta
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // Cierro el stamen y el record set manager
        ls_rs.close();
        myStatement.close();
        // Entrego el total
        return ld_sumatory;
    }

    /**
     * Returns the math function(<i>MIN</i>,<i>MAX</i>,...) given (functionName argument) of all the non-null fields in the given column and accomplishing the given 
     * where clause. Note that this call opens a done a close a ResultSetManager for every call.
     * @param _connection the connection to the database
     * @param _where the criteria to evaluate the registers
     * @return the result of the function over the fields accomplishing the given where clause, or null if there is no row
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Creo la consulta
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EXPORT_DW_DEF ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        // Creo la sentencia
        Statement myStatement = _connection.createStatement();

        // Ejecuto la consulta
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Leo el resultado
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        // Cierro el stamen y el record set manager
        ls_rs.close();
        myStatement.close();
        // Entrego el resultado
        return obj_result;
    }

    /**
     * Returns the maximmum value of all the non-null fields in the given column and accomplishing the given where clause.
     * Note that this call opens a done a close a ResultSetManager for every call.
     * @param _connection the connection to the database
     * @param _where the criteria to evaluate the registers
     * @return the maximum of the fields accomplishing the given where clause
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimun value of all the non-null fields in the given column and accomplishing the given where clause.
     * Note that this call opens a done a close a ResultSetManager for every call.
     * @param _connection the connection to the database
     * @param _where the criteria to evaluate the registers
     * @return the minimum of the fields accomplishing the given where clause
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next number of the sequence of this entity and sets it as COD_DW.
     * This method modifies the value of this instance.
     * @param _connection a connection to the DB
     * @exception SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setCodDw(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EXPORT_DW_DEF",
                                                                                          getClass().getName(),
                                                                                          _connection));
    }

    /**
     * Takes the next number of the sequence of this entity and sets it as COD_DW,
     * using a connection from the pool.
     * This method modifies the value of this instance.
     * @exception SQLException
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn !=null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * This protected class defines the ISQLIterator for CenbdtExportDwDef entities.
     */
    static protected class SQLIterator implements ISQLIterator {

        /** The ResulSet to iterate.*/
        ResultSet rs;
        
        /** The exists a next element flag. */
        boolean ne;
        
        /**
         * The constructor method.
         * Gets the ResultSet iterator.
         * @param _rs the ResultSet to iterate
         * @throws SQLException
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtExportDwDef myCenbdtExportDwDef = new CenbdtExportDwDef();
                myCenbdtExportDwDef.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtExportDwDef;
            }
            throw new NoSuchElementException();
        }
        
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
