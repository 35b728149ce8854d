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

/** This class represents the table CENBDM_MEA_MATRIX_PANEL in the DB. */
public class CenbdmMeaMatrixPanel {
    /** Insert with all fields. */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_MATRIX_PANEL(ID_MEA_MATRIX_PANEL,FEC_HOR_ACT,COD_USUARIO_ACT,PANEL,ID_TREE,PERIOD,LABEL_FLAG_1,LABEL_CRIT_1,F_HISTORIC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /** Delete the register, checking the optimist lock. */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_MATRIX_PANEL WHERE ID_MEA_MATRIX_PANEL=? AND OPTIMIST_LOCK=?";

    /** Read the register. */
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_PANEL WHERE ID_MEA_MATRIX_PANEL=?";

    /** - ID_MEA_MATRIX_PANEL */
    private long idMeaMatrixPanel;
    /** - ID_MEA_MATRIX_PANEL is null or not ( true: is null; false: is not null ) */
    private boolean idMeaMatrixPanelNull = true;
    private boolean idMeaMatrixPanelModified = false;
    /** - FEC_HOR_ACT */
    private Date fecHorAct;
    /** - FEC_HOR_ACT is null or not ( true: is null; false: is not null ) */
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /** - COD_USUARIO_ACT */
    private String codUsuarioAct;
    /** - COD_USUARIO_ACT is null or not ( true: is null; false: is not null ) */
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /** - OPTIMIST_LOCK */
    private long optimistLock;
    /** - OPTIMIST_LOCK is null or not ( true: is null; false: is not null ) */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /** - PANEL */
    private String panel;
    /** - PANEL is null or not ( true: is null; false: is not null ) */
    private boolean panelNull = true;
    private boolean panelModified = false;
    /** - ID_TREE */
    private long idTree;
    /** - ID_TREE is null or not ( true: is null; false: is not null ) */
    private boolean idTreeNull = true;
    private boolean idTreeModified = false;
    /** - PERIOD */
    private String period;
    /** - PERIOD is null or not ( true: is null; false: is not null ) */
    private boolean periodNull = true;
    private boolean periodModified = false;
    /** - LABEL_FLAG_1 */
    private String labelFlag1;
    /** - LABEL_FLAG_1 is null or not ( true: is null; false: is not null ) */
    private boolean labelFlag1Null = true;
    private boolean labelFlag1Modified = false;
    /** - LABEL_CRIT_1 */
    private String labelCrit1;
    /** - LABEL_CRIT_1 is null or not ( true: is null; false: is not null ) */
    private boolean labelCrit1Null = true;
    private boolean labelCrit1Modified = false;
    /** - F_HISTORIC */
    private boolean fHistoric;
    /** - F_HISTORIC is null or not ( true: is null; false: is not null ) */
    private boolean fHistoricNull = true;
    private boolean fHistoricModified = false;
    /** This method returns the value for IdMeaMatrixPanel
     * @return The value for IdMeaMatrixPanel
     */
    public long getIdMeaMatrixPanel() {
        return idMeaMatrixPanel;
    }

    /** This method sets the value for IdMeaMatrixPanel
     * @param _idMeaMatrixPanel The new value for IdMeaMatrixPanel
     */
    public void setIdMeaMatrixPanel(final long _idMeaMatrixPanel) {
        idMeaMatrixPanel = _idMeaMatrixPanel;
        idMeaMatrixPanelModified = true;
        idMeaMatrixPanelNull = false;
    }

    /** This method sets the flag for IdMeaMatrixPanel to null */
    public void setNullIdMeaMatrixPanel() {
        idMeaMatrixPanel = 0;  // Default value
        idMeaMatrixPanelModified = true;
        idMeaMatrixPanelNull = true;
    }

    /** This method sums the values for IdMeaMatrixPanel in the table. */
    public static double sumIdMeaMatrixPanel(final Connection _connection,final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_PANEL");
    }

    /** This method answers if the IdMeaMatrixPanel is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullIdMeaMatrixPanel() {
        return idMeaMatrixPanelNull;
    }

    /** This method returns the value for FecHorAct
     * @return The value for FecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /** This method sets the value for FecHorAct
     * @param _fecHorAct The new value for FecHorAct
     */
    public void setFecHorAct(final Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /** Set date with all its actual precision
     * @param _fecHorAct The new value for FecHorAct
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /** This method sets the flag for FecHorAct to null */
    public void setNullFecHorAct() {
        fecHorAct = null;  // Default value
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /** This method answers if the FecHorAct is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /** This method returns the value for CodUsuarioAct
     * @return The value for CodUsuarioAct
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
          return "";
        if (codUsuarioAct.equals("null"))
          return "";

        return codUsuarioAct;
    }

    /** This method sets the value for CodUsuarioAct
     * @param _codUsuarioAct The new value for CodUsuarioAct
     */
    public void setCodUsuarioAct(final String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /** This method sets the flag for CodUsuarioAct to null */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;  // Default value
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /** This method answers if the CodUsuarioAct is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /** This method returns the value for OptimistLock
     * @return The value for OptimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /** This method sets the value for OptimistLock
     * @param _optimistLock The new value for OptimistLock
     */
    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /** This method sets the flag for OptimistLock to null */
    public void setNullOptimistLock() {
        optimistLock = 0;  // Default value
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /** This method sums the values for OptimistLock in the table. */
    public static double sumOptimistLock(final Connection _connection,final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** This method answers if the OptimistLock is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** This method returns the value for Panel
     * @return The value for Panel
     */
    public String getPanel() {
        if (panel == null)
          return "";
        if (panel.equals("null"))
          return "";

        return panel;
    }

    /** This method sets the value for Panel
     * @param _panel The new value for Panel
     */
    public void setPanel(final String _panel) {
        panel = _panel;
        panelModified = true;
        panelNull = (panel == null);
    }

    /** This method sets the flag for Panel to null */
    public void setNullPanel() {
        panel = null;  // Default value
        panelModified = true;
        panelNull = true;
    }

    /** This method answers if the Panel is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullPanel() {
        return panelNull;
    }

    /** This method returns the value for IdTree
     * @return The value for IdTree
     */
    public long getIdTree() {
        return idTree;
    }

    /** This method sets the value for IdTree
     * @param _idTree The new value for IdTree
     */
    public void setIdTree(final long _idTree) {
        idTree = _idTree;
        idTreeModified = true;
        idTreeNull = false;
    }

    /** This method sets the flag for IdTree to null */
    public void setNullIdTree() {
        idTree = 0;  // Default value
        idTreeModified = true;
        idTreeNull = true;
    }

    /** This method sums the values for IdTree in the table. */
    public static double sumIdTree(final Connection _connection,final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TREE");
    }

    /** This method answers if the IdTree is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullIdTree() {
        return idTreeNull;
    }

    /** This method returns the value for Period
     * @return The value for Period
     */
    public String getPeriod() {
        if (period == null)
          return "";
        if (period.equals("null"))
          return "";

        return period;
    }

    /** This method sets the value for Period
     * @param _period The new value for Period
     */
    public void setPeriod(final String _period) {
        period = _period;
        periodModified = true;
        periodNull = (period == null);
    }

    /** This method sets the flag for Period to null */
    public void setNullPeriod() {
        period = null;  // Default value
        periodModified = true;
        periodNull = true;
    }

    /** This method answers if the Period is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullPeriod() {
        return periodNull;
    }

    /** This method returns the value for LabelFlag1
     * @return The value for LabelFlag1
     */
    public String getLabelFlag1() {
        if (labelFlag1 == null)
          return "";
        if (labelFlag1.equals("null"))
          return "";

        return labelFlag1;
    }

    /** This method sets the value for LabelFlag1
     * @param _labelFlag1 The new value for LabelFlag1
     */
    public void setLabelFlag1(final String _labelFlag1) {
        labelFlag1 = _labelFlag1;
        labelFlag1Modified = true;
        labelFlag1Null = (labelFlag1 == null);
    }

    /** This method sets the flag for LabelFlag1 to null */
    public void setNullLabelFlag1() {
        labelFlag1 = null;  // Default value
        labelFlag1Modified = true;
        labelFlag1Null = true;
    }

    /** This method answers if the LabelFlag1 is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullLabelFlag1() {
        return labelFlag1Null;
    }

    /** This method returns the value for LabelCrit1
     * @return The value for LabelCrit1
     */
    public String getLabelCrit1() {
        if (labelCrit1 == null)
          return "";
        if (labelCrit1.equals("null"))
          return "";

        return labelCrit1;
    }

    /** This method sets the value for LabelCrit1
     * @param _labelCrit1 The new value for LabelCrit1
     */
    public void setLabelCrit1(final String _labelCrit1) {
        labelCrit1 = _labelCrit1;
        labelCrit1Modified = true;
        labelCrit1Null = (labelCrit1 == null);
    }

    /** This method sets the flag for LabelCrit1 to null */
    public void setNullLabelCrit1() {
        labelCrit1 = null;  // Default value
        labelCrit1Modified = true;
        labelCrit1Null = true;
    }

    /** This method answers if the LabelCrit1 is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullLabelCrit1() {
        return labelCrit1Null;
    }

    /** This method returns the value for FHistoric
     * @return The value for FHistoric
     */
    public boolean getFHistoric() {
        return fHistoric;
    }

    /** This method sets the value for FHistoric
     * @param _fHistoric The new value for FHistoric
     */
    public void setFHistoric(final boolean _fHistoric) {
        fHistoric = _fHistoric;
        fHistoricModified = true;
        fHistoricNull = false;
    }

    /** This method sets the flag for FHistoric to null */
    public void setNullFHistoric() {
        fHistoric = false;  // Default value
        fHistoricModified = true;
        fHistoricNull = true;
    }

    /** This method sums the values for FHistoric in the table. */
    public static double sumFHistoric(final Connection _connection,final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "F_HISTORIC");
    }

    /** This method answers if the FHistoric is null or not, with true or false.
     * @return null (true) or not (false)
     */
    public boolean isNullFHistoric() {
        return fHistoricNull;
    }

    /** This method returns a copy of the object this method is being invoked to. */
    public CenbdmMeaMatrixPanel copy() {
        final CenbdmMeaMatrixPanel newObj = new CenbdmMeaMatrixPanel();

        if (idMeaMatrixPanelNull) {
            newObj.setNullIdMeaMatrixPanel();
        } else {
            newObj.setIdMeaMatrixPanel( getIdMeaMatrixPanel() );
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct( getFecHorAct() );
        }

        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct( getCodUsuarioAct() );
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( getOptimistLock() );
        }

        if (panelNull) {
            newObj.setNullPanel();
        } else {
            newObj.setPanel( getPanel() );
        }

        if (idTreeNull) {
            newObj.setNullIdTree();
        } else {
            newObj.setIdTree( getIdTree() );
        }

        if (periodNull) {
            newObj.setNullPeriod();
        } else {
            newObj.setPeriod( getPeriod() );
        }

        if (labelFlag1Null) {
            newObj.setNullLabelFlag1();
        } else {
            newObj.setLabelFlag1( getLabelFlag1() );
        }

        if (labelCrit1Null) {
            newObj.setNullLabelCrit1();
        } else {
            newObj.setLabelCrit1( getLabelCrit1() );
        }

        if (fHistoricNull) {
            newObj.setNullFHistoric();
        } else {
            newObj.setFHistoric( getFHistoric() );
        }

        return newObj;
    }

    /** This method resets all the modified flags for that object. */
    protected void resetModifiedFlags() {
          idMeaMatrixPanelModified = false;
          fecHorActModified = false;
          codUsuarioActModified = false;
          optimistLockModified = false;
          panelModified = false;
          idTreeModified = false;
          periodModified = false;
          labelFlag1Modified = false;
          labelCrit1Modified = false;
          fHistoricModified = false;
    }

    /** This method marks all the fields of that object as modified. */
    protected void setModifiedFlags() {
          idMeaMatrixPanelModified = true;
          fecHorActModified = true;
          codUsuarioActModified = true;
          optimistLockModified = true;
          panelModified = true;
          idTreeModified = true;
          periodModified = true;
          labelFlag1Modified = true;
          labelCrit1Modified = true;
          fHistoricModified = true;
    }

    /** This method inserts the object into the database.
     */
    public boolean insert(final Connection _connection)
        throws SQLException
    {
        /* Construct the insert string dinamically */
        final StringBuffer strColumns = new StringBuffer(140);;
        final StringBuffer strValues = new StringBuffer(30);

        char cFirstTime = ' ';
        if (!fecHorActModified) {
            final java.util.Date ld = new java.util.Date(System.currentTimeMillis());
            setFecHorAct( new Date( ld.getTime() ) );
        }
        if (idMeaMatrixPanelModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_MEA_MATRIX_PANEL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (panelModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("PANEL");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (idTreeModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_TREE");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (periodModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("PERIOD");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (labelFlag1Modified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LABEL_FLAG_1");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (labelCrit1Modified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LABEL_CRIT_1");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (fHistoricModified) {
            strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("F_HISTORIC");strColumns.append('"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
          strValues.append(cFirstTime);strValues.append('?');
          cFirstTime = ',';

        final StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_PANEL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());

            if (idMeaMatrixPanelModified) {
                if (idMeaMatrixPanelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMeaMatrixPanel); // ID_MEA_MATRIX_PANEL
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); // FEC_HOR_ACT
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct); // COD_USUARIO_ACT
                iIndex++;
            }
            if (panelModified) {
                if (panelNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, panel); // PANEL
                iIndex++;
            }
            if (idTreeModified) {
                if (idTreeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTree); // ID_TREE
                iIndex++;
            }
            if (periodModified) {
                if (periodNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, period); // PERIOD
                iIndex++;
            }
            if (labelFlag1Modified) {
                if (labelFlag1Null)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, labelFlag1); // LABEL_FLAG_1
                iIndex++;
            }
            if (labelCrit1Modified) {
                if (labelCrit1Null)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, labelCrit1); // LABEL_CRIT_1
                iIndex++;
            }
            if (fHistoricModified) {
                if (fHistoricNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                {
                    if (fHistoric)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
              ps.setLong(iIndex, 1);
              setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if( ps != null ) ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    /** This method inserts the object into the database (all fields).
     */
    public boolean insertAll(final Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idMeaMatrixPanelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idMeaMatrixPanel); // ID_MEA_MATRIX_PANEL
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); // FEC_HOR_ACT
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct); // COD_USUARIO_ACT
            iIndex++;
            if (panelNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, panel); // PANEL
            iIndex++;
            if (idTreeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idTree); // ID_TREE
            iIndex++;
            if (periodNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, period); // PERIOD
            iIndex++;
            if (labelFlag1Null)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, labelFlag1); // LABEL_FLAG_1
            iIndex++;
            if (labelCrit1Null)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, labelCrit1); // LABEL_CRIT_1
            iIndex++;
            if (fHistoricNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, (fHistoric ? 1 : 0)); // F_HISTORIC
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if( ps != null )
              ps.close();
        }
        resetModifiedFlags();

        return true;
    }

    /** This method updates the object from the database (only modified fields).
     */
    public boolean update(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        /* Construct the update string dinamically */
        final StringBuffer strSet = new StringBuffer(160);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified) {
            final java.util.Date ld = new java.util.Date(System.currentTimeMillis());
            setFecHorAct( new Date( ld.getTime() ) );
        }

        if (idMeaMatrixPanelModified ) {
            strSet.append(cFirstTime); strSet.append("ID_MEA_MATRIX_PANEL"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified ) {
            strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified ) {
            strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (panelModified ) {
            strSet.append(cFirstTime); strSet.append("PANEL"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTreeModified ) {
            strSet.append(cFirstTime); strSet.append("ID_TREE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (periodModified ) {
            strSet.append(cFirstTime); strSet.append("PERIOD"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (labelFlag1Modified ) {
            strSet.append(cFirstTime); strSet.append("LABEL_FLAG_1"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (labelCrit1Modified ) {
            strSet.append(cFirstTime); strSet.append("LABEL_CRIT_1"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fHistoricModified ) {
            strSet.append(cFirstTime); strSet.append("F_HISTORIC"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
          strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

          if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENBDM_MEA_MATRIX_PANEL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MEA_MATRIX_PANEL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idMeaMatrixPanelModified) {
                    if (idMeaMatrixPanelNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMeaMatrixPanel); // ID_MEA_MATRIX_PANEL
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); // FEC_HOR_ACT
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct); // COD_USUARIO_ACT
                    iIndex++;
                }
                if (panelModified) {
                    if (panelNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, panel); // PANEL
                    iIndex++;
                }
                if (idTreeModified) {
                    if (idTreeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTree); // ID_TREE
                    iIndex++;
                }
                if (periodModified) {
                    if (periodNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, period); // PERIOD
                    iIndex++;
                }
                if (labelFlag1Modified) {
                    if (labelFlag1Null)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, labelFlag1); // LABEL_FLAG_1
                    iIndex++;
                }
                if (labelCrit1Modified) {
                    if (labelCrit1Null)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, labelCrit1); // LABEL_CRIT_1
                    iIndex++;
                }
                if (fHistoricModified) {
                    if (fHistoricNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                    {
                        if (fHistoric)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }

              if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex ++;

                /* Now assign where part */
                psUpdate.setLong(iIndex, idMeaMatrixPanel);
                iIndex ++;

                /* Assign optimist lock where part */
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_PANEL");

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

    /** This method deletes the object from the database.
     **/
    public boolean delete(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMeaMatrixPanel); // ID_MEA_MATRIX_PANEL
            iIndex++;
            ps.setLong(iIndex, optimistLock); // OPTIMIST_LOCK

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_PANEL");

        } finally {
            if( ps != null )
              ps.close();
        }

        /* Make sure all fields are marked as modified */
        setModifiedFlags();

        return true;
    }

    /** This method return the object for these keyValues.
     **/
    public static CenbdmMeaMatrixPanel read(final Connection _connection, final long _idMeaMatrixPanel) throws SQLException {
        CenbdmMeaMatrixPanel refCenbdmMeaMatrixPanel = new CenbdmMeaMatrixPanel();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeaMatrixPanel); // ID_MEA_MATRIX_PANEL
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMeaMatrixPanel.loadResultSet(rs);
        } else {
            refCenbdmMeaMatrixPanel = null;
        }
        ps.close();

        return refCenbdmMeaMatrixPanel;
    }

    /** This method loads the object with the current row of the ResultSet.
     **/
    public void loadResultSet(final ResultSet _rs) throws SQLException {
          idMeaMatrixPanel = _rs.getLong("ID_MEA_MATRIX_PANEL"); // ID_MEA_MATRIX_PANEL
            idMeaMatrixPanelNull = _rs.wasNull();
          if (_rs.getDate("FEC_HOR_ACT") != null)
                fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); // FEC_HOR_ACT
            else
                fecHorAct = null;
            fecHorActNull = _rs.wasNull();
          codUsuarioAct = _rs.getString("COD_USUARIO_ACT"); // COD_USUARIO_ACT
            codUsuarioActNull = _rs.wasNull();
          optimistLock = _rs.getLong("OPTIMIST_LOCK"); // OPTIMIST_LOCK
            optimistLockNull = _rs.wasNull();
          panel = _rs.getString("PANEL"); // PANEL
            panelNull = _rs.wasNull();
          idTree = _rs.getLong("ID_TREE"); // ID_TREE
            idTreeNull = _rs.wasNull();
          period = _rs.getString("PERIOD"); // PERIOD
            periodNull = _rs.wasNull();
          labelFlag1 = _rs.getString("LABEL_FLAG_1"); // LABEL_FLAG_1
            labelFlag1Null = _rs.wasNull();
          labelCrit1 = _rs.getString("LABEL_CRIT_1"); // LABEL_CRIT_1
            labelCrit1Null = _rs.wasNull();
          fHistoric = _rs.getBoolean("F_HISTORIC"); // F_HISTORIC
            fHistoricNull = _rs.wasNull();

          resetModifiedFlags();
    }

    /** This method return a vector of objects with these keyValues.
     */
    public static Vector search(final Connection _connection, 
                final String _where, 
                    final String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_PANEL ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";


        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);

        final Vector myCenbdmMeaMatrixPaneles  = new Vector();
        while (ls_rs.next()) {
            final CenbdmMeaMatrixPanel myCenbdmMeaMatrixPanel = new CenbdmMeaMatrixPanel();
            myCenbdmMeaMatrixPanel.loadResultSet( ls_rs );
            myCenbdmMeaMatrixPaneles.addElement( myCenbdmMeaMatrixPanel );
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdmMeaMatrixPaneles;
    }

    /** This method return an iterator of objects with these keyValues.
     */
    public static ISQLIterator searchIterator(final Connection _connection, 
                final String _where, 
                    final String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENBDM_MEA_MATRIX_PANEL ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";


        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);

        final ISQLIterator itCenbdmMeaMatrixPaneles  = new SQLIterator(ls_rs);

        return itCenbdmMeaMatrixPaneles;
    }

    /** This method counts the number of objects with these keyValues.
     */
    public static long countByCriteria(final Connection _connection, 
                final String _where)
            throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_PANEL ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /** This method sums the objects with these keyValues.
     */
    private static double sumByCriteria(final Connection _connection, 
                final String _where,
                    final String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_PANEL ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /** This method applies a function to the objects with these keyValues.
     */
    private static Object functionByCriteria(final Connection _connection, 
                final String _where,
                    final String _columnName,
                    final String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_PANEL ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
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

    /** This method calculates the maximun for a column of objects with these keyValues in a table.
     */
    public static Object maxByCriteria(final Connection _connection, 
                final String _where,
                    final String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /** This method calculates the minimum for a column of objects with these keyValues in a table.
     */
    public static Object minByCriteria(final Connection _connection, 
                final String _where,
                    final String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** This method obtains a new sequence for the key in this table. */
    public void newId(final Connection conn) throws SQLException {
        setIdMeaMatrixPanel( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEA_MATRIX_PANEL", this.getClass().getName(), conn) );
    }

    /** This method obtains a new sequence for the key in this table. */
    public void newId() throws SQLException {
        final Pool refPool = Pool.getInstance();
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

   /** Iterator helper class */
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;

      public SQLIterator(final ResultSet _rs)
         throws SQLException
      {
            rs = _rs;
            ne = rs.next();
      }

      public boolean hasNext()
         throws SQLException 
      {
            return ne;
      }

      public Object next()
         throws SQLException 
      {
            if( hasNext() ) {
                final CenbdmMeaMatrixPanel myCenbdmMeaMatrixPanel = new CenbdmMeaMatrixPanel();
                myCenbdmMeaMatrixPanel.loadResultSet( rs );
                ne = rs.next();
                return myCenbdmMeaMatrixPanel;
            }
            throw new NoSuchElementException();
      }

        public void close()
         throws SQLException
      {
            rs.getStatement().close();
            rs.close();
        }
   }

}
