/*
 * Maps one row of table CENBDT_INTERFASE_SERVLET to a bean and runs the SQL that reads, writes,
 * deletes and aggregates those rows over a JDBC Connection supplied by the caller. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise the modified flag, insert
 * and update build their column lists from the raised flags only, and loading or a successful
 * write clears the flags again. OPTIMIST_LOCK acts as a row version: every insert writes 1, and
 * update and delete match on ID_INTERFASE together with the held lock, so a row changed in between
 * is left untouched. The static finders build one bean per row with loadResultSet, either all at
 * once into a Vector or lazily through an iterator that the caller must close.
 */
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
 * A new instance starts with every column null and unmodified, so calling insert on a fresh bean
 * writes only OPTIMIST_LOCK.
 */
public class CenbdtInterfaseServlet {
    /**
     * Used by insertAll, which binds all twelve placeholders by position in this exact column
     * order, with OPTIMIST_LOCK twelfth; reordering this list means reordering those bindings too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_SERVLET(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,NOM_METODO,NOM_CLASE,CLASE_DATOS_IDA,CLASE_DATOS_VUELTA,CAMPOS_IDA,CAMPOS_VUELTA,SERVIDOR,FUNCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete: the row goes only if both the key and the held version still match, so zero
     * affected rows means the row is gone or was changed since it was read.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_SERVLET WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read, which loads only the first row this returns.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_SERVLET WHERE ID_INTERFASE=?";

    /**
     * Every column has three fields: the value, a Null flag telling whether the column is SQL
     * NULL, and a Modified flag telling insert and update to write it. Numeric columns hold 0
     * while null, so the Null flag is the only way to tell a stored 0 from NULL.
     */
    private long idInterfase;
    private boolean idInterfaseNull    = true;
    /**
     * Modified flags decide which columns insert and update send; they start false and are cleared
     * again after loading and after each successful write.
     */
    private boolean idInterfaseModified  = false;

    private Date fecHorAct;
    private boolean fecHorActNull    = true;
    private boolean fecHorActModified  = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull    = true;
    private boolean codUsuarioActModified  = false;

    /**
     * Row version kept in OPTIMIST_LOCK; insert and update always write this column, whatever its
     * Modified flag says.
     */
    private long optimistLock;
    private boolean optimistLockNull    = true;
    private boolean optimistLockModified  = false;

    private String nomMetodo;
    private boolean nomMetodoNull    = true;
    private boolean nomMetodoModified  = false;

    private String nomClase;
    private boolean nomClaseNull    = true;
    private boolean nomClaseModified  = false;

    private long claseDatosIda;
    private boolean claseDatosIdaNull    = true;
    private boolean claseDatosIdaModified  = false;

    private long claseDatosVuelta;
    private boolean claseDatosVueltaNull    = true;
    private boolean claseDatosVueltaModified  = false;

    private long camposIda;
    private boolean camposIdaNull    = true;
    private boolean camposIdaModified  = false;

    private long camposVuelta;
    private boolean camposVueltaNull    = true;
    private boolean camposVueltaModified  = false;

    private String servidor;
    private boolean servidorNull    = true;
    private boolean servidorModified  = false;

    private String funcion;
    private boolean funcionNull    = true;
    private boolean funcionModified  = false;


    public long getIdInterfase() {
        return this.idInterfase;
    }

    /**
     * Besides storing the key, clears the null flag and marks the column so the next insert or
     * update writes it.
     */
    public void setIdInterfase(long _idInterfase) {
        this.idInterfase = _idInterfase;
        this.idInterfaseModified = true;
        this.idInterfaseNull = false;
    }

    /**
     * Stores 0 but keeps the column marked, so the next insert or update binds SQL NULL for it.
     */
    public void setNullIdInterfase() {
        this.idInterfase = 0;
        this.idInterfaseModified = true;
        this.idInterfaseNull = true;
    }

    /**
    * Function which sum the column idInterfase in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumIdInterfase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INTERFASE");
    }

    /**
     * Reports the Null flag only; getIdInterfase returns 0 both for a stored 0 and for NULL.
     */
    public boolean isNullIdInterfase() {
        return this.idInterfaseNull;
    }

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        // Runs the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
        // setFecHorActExtended stores the argument as given. The null flag is derived from what
        // the helper returns, not from the argument.
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        // Keeps the Date object as passed; insert and update bind it as a Timestamp built from
        // getTime(), so whatever time part it carries reaches the database.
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

    public String getCodUsuarioAct() {
    	// Both a Java null and the four-letter text null read back as an empty string, but
    	// isNullCodUsuarioAct reports only the Java null. Example: after setCodUsuarioAct("null")
    	// this returns "" while isNullCodUsuarioAct is false, and insert still writes the stored
    	// text.
    	if (this.codUsuarioAct==null)
    		return "";
    	if (this.codUsuarioAct.equals("null"))	
        	return "";
    	else
    		return this.codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullCodUsuarioAct.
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

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Normally set by insert, update or loadResultSet. Update and delete use this value in their
     * WHERE clause, so setting it by hand makes them match a different row version.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * With the lock cleared to 0, update computes 1 as the next version and matches only a row
     * whose OPTIMIST_LOCK is 0.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
    * Function which sum the column optimistLock in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public String getNomMetodo() {
    	// Same mapping as getCodUsuarioAct: a Java null and the text null both read as "".
    	if (this.nomMetodo==null)
    		return "";
    	if (this.nomMetodo.equals("null"))	
        	return "";
    	else
    		return this.nomMetodo;
    }

    public void setNomMetodo(String _nomMetodo) {
        this.nomMetodo = _nomMetodo;
        this.nomMetodoModified = true;
        this.nomMetodoNull = (this.nomMetodo == null);
    }

    public void setNullNomMetodo() {
        this.nomMetodo = null;
        this.nomMetodoModified = true;
        this.nomMetodoNull = true;
    }

    public boolean isNullNomMetodo() {
        return this.nomMetodoNull;
    }

    public String getNomClase() {
    	// Same mapping as getCodUsuarioAct; the Null flag still tells the two cases apart.
    	if (this.nomClase==null)
    		return "";
    	if (this.nomClase.equals("null"))	
        	return "";
    	else
    		return this.nomClase;
    }

    public void setNomClase(String _nomClase) {
        this.nomClase = _nomClase;
        this.nomClaseModified = true;
        this.nomClaseNull = (this.nomClase == null);
    }

    public void setNullNomClase() {
        this.nomClase = null;
        this.nomClaseModified = true;
        this.nomClaseNull = true;
    }

    public boolean isNullNomClase() {
        return this.nomClaseNull;
    }

    /**
     * The numeric columns are held as long, read with getLong and bound with setLong, or bound as
     * NUMERIC when null.
     */
    public long getClaseDatosIda() {
        return this.claseDatosIda;
    }

    public void setClaseDatosIda(long _claseDatosIda) {
        this.claseDatosIda = _claseDatosIda;
        this.claseDatosIdaModified = true;
        this.claseDatosIdaNull = false;
    }

    public void setNullClaseDatosIda() {
        this.claseDatosIda = 0;
        this.claseDatosIdaModified = true;
        this.claseDatosIdaNull = true;
    }

    /**
    * Function which sum the column claseDatosIda in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumClaseDatosIda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CLASE_DATOS_IDA");
    }

    public boolean isNullClaseDatosIda() {
        return this.claseDatosIdaNull;
    }

    public long getClaseDatosVuelta() {
        return this.claseDatosVuelta;
    }

    public void setClaseDatosVuelta(long _claseDatosVuelta) {
        this.claseDatosVuelta = _claseDatosVuelta;
        this.claseDatosVueltaModified = true;
        this.claseDatosVueltaNull = false;
    }

    public void setNullClaseDatosVuelta() {
        this.claseDatosVuelta = 0;
        this.claseDatosVueltaModified = true;
        this.claseDatosVueltaNull = true;
    }

    /**
    * Function which sum the column claseDatosVuelta in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumClaseDatosVuelta(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CLASE_DATOS_VUELTA");
    }

    public boolean isNullClaseDatosVuelta() {
        return this.claseDatosVueltaNull;
    }

    public long getCamposIda() {
        return this.camposIda;
    }

    public void setCamposIda(long _camposIda) {
        this.camposIda = _camposIda;
        this.camposIdaModified = true;
        this.camposIdaNull = false;
    }

    public void setNullCamposIda() {
        this.camposIda = 0;
        this.camposIdaModified = true;
        this.camposIdaNull = true;
    }

    /**
    * Function which sum the column camposIda in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumCamposIda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CAMPOS_IDA");
    }

    public boolean isNullCamposIda() {
        return this.camposIdaNull;
    }

    public long getCamposVuelta() {
        return this.camposVuelta;
    }

    public void setCamposVuelta(long _camposVuelta) {
        this.camposVuelta = _camposVuelta;
        this.camposVueltaModified = true;
        this.camposVueltaNull = false;
    }

    public void setNullCamposVuelta() {
        this.camposVuelta = 0;
        this.camposVueltaModified = true;
        this.camposVueltaNull = true;
    }

    /**
    * Function which sum the column camposVuelta in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @return double The sum of the values
    */
    public static double sumCamposVuelta(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CAMPOS_VUELTA");
    }

    public boolean isNullCamposVuelta() {
        return this.camposVueltaNull;
    }

    public String getServidor() {
    	// Same mapping as getCodUsuarioAct; use isNullServidor to tell NULL from stored text.
    	if (this.servidor==null)
    		return "";
    	if (this.servidor.equals("null"))	
        	return "";
    	else
    		return this.servidor;
    }

    public void setServidor(String _servidor) {
        this.servidor = _servidor;
        this.servidorModified = true;
        this.servidorNull = (this.servidor == null);
    }

    public void setNullServidor() {
        this.servidor = null;
        this.servidorModified = true;
        this.servidorNull = true;
    }

    public boolean isNullServidor() {
        return this.servidorNull;
    }

    public String getFuncion() {
    	// Same mapping as getCodUsuarioAct; use isNullFuncion to tell NULL from stored text.
    	if (this.funcion==null)
    		return "";
    	if (this.funcion.equals("null"))	
        	return "";
    	else
    		return this.funcion;
    }

    public void setFuncion(String _funcion) {
        this.funcion = _funcion;
        this.funcionModified = true;
        this.funcionNull = (this.funcion == null);
    }

    public void setNullFuncion() {
        this.funcion = null;
        this.funcionModified = true;
        this.funcionNull = true;
    }

    public boolean isNullFuncion() {
        return this.funcionNull;
    }


    /**
     * Builds the new bean through its public setters, so every column of the copy is marked
     * modified and inserting the copy writes all of them. String columns are copied through their
     * getters, so a stored text null arrives as "". FEC_HOR_ACT goes through setFecHorAct and its
     * helper, not through setFecHorActExtended.
     */
    public CenbdtInterfaseServlet copy() {
        CenbdtInterfaseServlet newObj = new CenbdtInterfaseServlet();
        if (this.idInterfaseNull) {
            newObj.setNullIdInterfase();
        } else {
            newObj.setIdInterfase(this.getIdInterfase());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        // The version is copied as well, so the copy can update or delete the same row version as
        // the original.
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.nomMetodoNull) {
            newObj.setNullNomMetodo();
        } else {
            newObj.setNomMetodo(this.getNomMetodo());
        }
        if (this.nomClaseNull) {
            newObj.setNullNomClase();
        } else {
            newObj.setNomClase(this.getNomClase());
        }
        if (this.claseDatosIdaNull) {
            newObj.setNullClaseDatosIda();
        } else {
            newObj.setClaseDatosIda(this.getClaseDatosIda());
        }
        if (this.claseDatosVueltaNull) {
            newObj.setNullClaseDatosVuelta();
        } else {
            newObj.setClaseDatosVuelta(this.getClaseDatosVuelta());
        }
        if (this.camposIdaNull) {
            newObj.setNullCamposIda();
        } else {
            newObj.setCamposIda(this.getCamposIda());
        }
        if (this.camposVueltaNull) {
            newObj.setNullCamposVuelta();
        } else {
            newObj.setCamposVuelta(this.getCamposVuelta());
        }
        if (this.servidorNull) {
            newObj.setNullServidor();
        } else {
            newObj.setServidor(this.getServidor());
        }
        if (this.funcionNull) {
            newObj.setNullFuncion();
        } else {
            newObj.setFuncion(this.getFuncion());
        }
        return newObj;
    }

    /**
    * Reset all modified flags of the table
    */
    protected void resetModifiedFlags() {
        // Called after each successful write and after loadResultSet, so the bean then reports
        // nothing pending, and a later update with no setter calls skips the database.
        this.idInterfaseModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.nomMetodoModified = false;
        this.nomClaseModified = false;
        this.claseDatosIdaModified = false;
        this.claseDatosVueltaModified = false;
        this.camposIdaModified = false;
        this.camposVueltaModified = false;
        this.servidorModified = false;
        this.funcionModified = false;
    }

    /**
     * Set all modified flags of the table
     */
    protected void setModifiedFlags() {
        // Used by delete so that a deleted bean, if inserted again, writes every column and not
        // only those changed since it was loaded.
        this.idInterfaseModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.nomMetodoModified = true;
        this.nomClaseModified = true;
        this.claseDatosIdaModified = true;
        this.claseDatosVueltaModified = true;
        this.camposIdaModified = true;
        this.camposVueltaModified = true;
        this.servidorModified = true;
        this.funcionModified = true;
    }

    /**
     * Method to save the data from the bean inserting a new record
     * @param _connection JDBC connection
     * @return exito True if operation is satisfactory
     */
    public boolean insert(Connection _connection)
    throws SQLException {
        // Column names and placeholders are built side by side. cFirstTime is a space before the
        // first entry and a comma after it, which keeps a separator off the front. The capacities
        // are only starting sizes.
        StringBuffer strColumns = new StringBuffer(177);
        StringBuffer strValues = new StringBuffer(36);
        PreparedStatement ps = null;
        char cFirstTime = ' ';
        int iIndex = 1;

        // Example: with only the key and SERVIDOR modified, the statement becomes INSERT INTO
        // CENBDT_INTERFASE_SERVLET( "ID_INTERFASE","SERVIDOR","OPTIMIST_LOCK") VALUES ( ?,?,?),
        // with three parameters.
        if (this.idInterfaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_INTERFASE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nomMetodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NOM_METODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.nomClaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NOM_CLASE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.claseDatosIdaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASE_DATOS_IDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.claseDatosVueltaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CLASE_DATOS_VUELTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.camposIdaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPOS_IDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.camposVueltaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPOS_VUELTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.servidorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("SERVIDOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.funcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FUNCION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        {
            // OPTIMIST_LOCK is always added last, even when no other column is modified, so the
            // column list is never empty.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // 48 is the exact length of the fixed text: 37 characters for the INSERT INTO prefix with
        // its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INTERFASE_SERVLET(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());
        
            // Bindings repeat the same flag checks in the same order as the column list above,
            // which keeps iIndex aligned with the placeholders; adding a column means changing
            // both blocks together.
            if (this.idInterfaseModified) {
                if (this.idInterfaseNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idInterfase);
                }
                iIndex = iIndex + 1;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    // A null date is bound with type DATE, while a present one is sent as a
                    // Timestamp carrying its full millisecond value.
                    ps.setNull(iIndex, java.sql.Types.DATE );
                } else {
                    ps.setTimestamp(iIndex , new java.sql.Timestamp(this.fecHorAct.getTime()));
                }
                iIndex = iIndex + 1;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codUsuarioAct);
                }
                iIndex = iIndex + 1;
            }
            if (this.nomMetodoModified) {
                if (this.nomMetodoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.nomMetodo);
                }
                iIndex = iIndex + 1;
            }
            if (this.nomClaseModified) {
                if (this.nomClaseNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.nomClase);
                }
                iIndex = iIndex + 1;
            }
            if (this.claseDatosIdaModified) {
                if (this.claseDatosIdaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.claseDatosIda);
                }
                iIndex = iIndex + 1;
            }
            if (this.claseDatosVueltaModified) {
                if (this.claseDatosVueltaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.claseDatosVuelta);
                }
                iIndex = iIndex + 1;
            }
            if (this.camposIdaModified) {
                if (this.camposIdaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.camposIda);
                }
                iIndex = iIndex + 1;
            }
            if (this.camposVueltaModified) {
                if (this.camposVueltaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.camposVuelta);
                }
                iIndex = iIndex + 1;
            }
            if (this.servidorModified) {
                if (this.servidorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.servidor);
                }
                iIndex = iIndex + 1;
            }
            if (this.funcionModified) {
                if (this.funcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.funcion);
                }
                iIndex = iIndex + 1;
            }
            {
                // A new row always starts at version 1, and the bean adopts that version so an
                // immediate update or delete can match it.
                ps.setLong(iIndex, 1L);
                this.setOptimistLock(1L);
            }

            // If this throws, the finally block still closes the statement, but the bean keeps its
            // modified flags and the lock value of 1 set just above.
            ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only after executeUpdate has returned, so true is the only return value and
        // failures surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Method to save the data from the bean inserting a new record
     * @param _connection JDBC connection
     * @return exito True if operation is satisfactory
     */
    public boolean insertAll(Connection _connection)
    throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Writes every column whatever the Modified flags say, using each Null flag to choose
            // between SQL NULL and the stored value.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        
            // Parameter order must follow the column order of SQL_INSERT_ALL, ending at index 12
            // with OPTIMIST_LOCK.
            if (this.idInterfaseNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idInterfase);
            }
            iIndex = iIndex + 1;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE );
            } else {
                ps.setTimestamp(iIndex , new java.sql.Timestamp(this.fecHorAct.getTime()));
            }
            iIndex = iIndex + 1;
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codUsuarioAct);
            }
            iIndex = iIndex + 1;
            if (this.nomMetodoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.nomMetodo);
            }
            iIndex = iIndex + 1;
            if (this.nomClaseNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.nomClase);
            }
            iIndex = iIndex + 1;
            if (this.claseDatosIdaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.claseDatosIda);
            }
            iIndex = iIndex + 1;
            if (this.claseDatosVueltaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.claseDatosVuelta);
            }
            iIndex = iIndex + 1;
            if (this.camposIdaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.camposIda);
            }
            iIndex = iIndex + 1;
            if (this.camposVueltaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.camposVuelta);
            }
            iIndex = iIndex + 1;
            if (this.servidorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.servidor);
            }
            iIndex = iIndex + 1;
            if (this.funcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.funcion);
            }
            iIndex = iIndex + 1;
            // As in insert, the stored version starts at 1 and the bean is set to match.
            ps.setLong(iIndex, 1L);
                this.setOptimistLock(1L);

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
    * Update the persistence object with the params of the bean
    * @param _connection SQL connection
    * @return exito True if operation is satisfactory
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        // The SET list is assembled from the modified columns in the same order they are bound
        // below; unlike insert, the column names are not quoted.
        StringBuffer strSet = new StringBuffer(201);
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        // OPTIMIST_LOCK alone does not count, so a bean with no modified data column skips the
        // database entirely and still returns true with its version unchanged.
        boolean hasColumnToUpdate = false;
        // Placeholder value only; recomputed from the held lock before binding.
        long lNextOptimistLock = 1;
        int iIndex = 1;

        if (this.idInterfaseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INTERFASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nomMetodoModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_METODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.nomClaseModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_CLASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.claseDatosIdaModified) {
            strSet.append(cFirstTime);
            strSet.append("CLASE_DATOS_IDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.claseDatosVueltaModified) {
            strSet.append(cFirstTime);
            strSet.append("CLASE_DATOS_VUELTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.camposIdaModified) {
            strSet.append(cFirstTime);
            strSet.append("CAMPOS_IDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.camposVueltaModified) {
            strSet.append(cFirstTime);
            strSet.append("CAMPOS_VUELTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.servidorModified) {
            strSet.append(cFirstTime);
            strSet.append("SERVIDOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.funcionModified) {
            strSet.append(cFirstTime);
            strSet.append("FUNCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        {
            // The version assignment is added unconditionally; cFirstTime is not advanced because
            // nothing follows it in the SET list.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        }

        if (hasColumnToUpdate) {
            // 77 is the exact length of the fixed text: 36 characters for the UPDATE prefix with
            // SET and 41 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENBDT_INTERFASE_SERVLET SET ");
            strSentence.append(strSet);
            // Example: with only FUNCION modified the statement is UPDATE CENBDT_INTERFASE_SERVLET
            // SET  FUNCION=?,OPTIMIST_LOCK=? WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?, with four
            // parameters.
            strSentence.append(" WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Bindings mirror the order of the SET list, and each modified column takes
                // exactly one index.
                if (this.idInterfaseModified) {
                    if (this.idInterfaseNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idInterfase);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE );
                    } else {
                        psUpdate.setTimestamp(iIndex , new java.sql.Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex = iIndex + 1;
                }

                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.nomMetodoModified) {
                    if (this.nomMetodoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.nomMetodo);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.nomClaseModified) {
                    if (this.nomClaseNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.nomClase);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.claseDatosIdaModified) {
                    if (this.claseDatosIdaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.claseDatosIda);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.claseDatosVueltaModified) {
                    if (this.claseDatosVueltaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.claseDatosVuelta);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.camposIdaModified) {
                    if (this.camposIdaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.camposIda);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.camposVueltaModified) {
                    if (this.camposVueltaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.camposVuelta);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.servidorModified) {
                    if (this.servidorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.servidor);
                    }
                    iIndex = iIndex + 1;
                }

                if (this.funcionModified) {
                    if (this.funcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.funcion);
                    }
                    iIndex = iIndex + 1;
                }

                // The next version cycles within 1 to 99: a held lock of 0 gives 1, 5 gives 6, 98
                // gives 99, and 99 or any larger value wraps to 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET values come the new version, then the key, then the held version
                // for the WHERE check, in that order.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex = iIndex + 1;
                psUpdate.setLong(iIndex, this.idInterfase);
                iIndex = iIndex + 1;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means no row has this key at this version, for instance
                // because another writer already moved it from 5 to 6. The bean then keeps its old
                // lock and its flags.
                if (psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_SERVLET");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The bean adopts the new version only after the row was updated, so a following
            // update or delete matches the row just written.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete the bean object in the persitence database
     * @param _connection SQL connection
     * @return exito True if operation is satisfactory
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Only the key and the held version are taken from the bean; no other column is
            // checked.
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, this.idInterfase);
            iIndex = iIndex + 1;
            ps.setLong(iIndex, this.optimistLock);
            // Zero affected rows raises the same exception as update, so a missing or changed row
            // is reported instead of passing silently.
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_SERVLET");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The values stay in the bean and every column is marked modified, so calling insert
        // afterwards recreates the row with all its columns.
        setModifiedFlags();
        return true;
    }

    /**
     * Search a table row from the PK and set its values in a new object
     * @param _connection SQL connection
     * @param _idInterfase PK of the field idInterfase
     * @return CenbdtInterfaseServlet Return (if exists) the searched object, null otherwise
     */
    public static CenbdtInterfaseServlet read(Connection _connection, long _idInterfase) throws SQLException {
        // Returns a freshly loaded bean, or null when no row has the given key.
        CenbdtInterfaseServlet refCenbdtInterfaseServlet = new CenbdtInterfaseServlet() ;
        PreparedStatement ps = null;
        int iIndex = 1;

        // The statement is prepared for each call and closed once the row has been read.
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idInterfase);
        iIndex = iIndex + 1;
        ResultSet rs = ps.executeQuery();

        // Only the first returned row is loaded; any further rows are not read.
        if (rs.next()) {
            refCenbdtInterfaseServlet.loadResultSet(rs);
        } else {
            refCenbdtInterfaseServlet = null;
        }
        // By this point the bean already holds its own values, including a new Date object for
        // FEC_HOR_ACT.
        ps.close();
        return refCenbdtInterfaseServlet;
    }

    /**
    * Set the resulset values in the bean parameters
    * @param _rs Load the content of the actual register from a resultset
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name, so the ResultSet must contain every one of these columns, as
        // SELECT * does. Each wasNull call refers to the read just before it, so every read must
        // stay directly followed by its wasNull.
        this.idInterfase = _rs.getLong("ID_INTERFASE");
        this.idInterfaseNull = _rs.wasNull();
        // getDate is called twice. The second call supplies the value copied into a new
        // java.sql.Date, and the wasNull below refers to that last call.
        if (_rs.getDate("FEC_HOR_ACT")!=null) {
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {            
            this.fecHorAct  = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nomMetodo = _rs.getString("NOM_METODO");
        this.nomMetodoNull = _rs.wasNull();
        this.nomClase = _rs.getString("NOM_CLASE");
        this.nomClaseNull = _rs.wasNull();
        this.claseDatosIda = _rs.getLong("CLASE_DATOS_IDA");
        this.claseDatosIdaNull = _rs.wasNull();
        this.claseDatosVuelta = _rs.getLong("CLASE_DATOS_VUELTA");
        this.claseDatosVueltaNull = _rs.wasNull();
        this.camposIda = _rs.getLong("CAMPOS_IDA");
        this.camposIdaNull = _rs.wasNull();
        this.camposVuelta = _rs.getLong("CAMPOS_VUELTA");
        this.camposVueltaNull = _rs.wasNull();
        this.servidor = _rs.getString("SERVIDOR");
        this.servidorNull = _rs.wasNull();
        this.funcion = _rs.getString("FUNCION");
        this.funcionNull = _rs.wasNull();
        // Loaded values count as unchanged, so a later update sends only the columns set after
        // loading.
        resetModifiedFlags();
    }

    /**
     * Performs a search in the table using the next params to define the query
     * @param _where String filter of the query
     * @param _sort String order by params of the query
     * @return Vector Vector of elements of CenbdtInterfaseServlet
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are pasted into the SQL exactly as given, so they must be valid SQL
        // fragments over this table's columns. A null or blank value leaves its clause out.
        String query = "SELECT * FROM CENBDT_INTERFASE_SERVLET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // Every matching row is loaded into memory before the method returns; searchIterator
        // instead builds beans one at a time.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInterfaseServletes = new Vector();

        // Each row gets its own unmodified bean that carries its row version, ready for update or
        // delete.
        while (ls_rs.next()) {
             CenbdtInterfaseServlet myCenbdtInterfaseServlet = new CenbdtInterfaseServlet();
             myCenbdtInterfaseServlet.loadResultSet(ls_rs);
             myCenbdtInterfaseServletes.addElement(myCenbdtInterfaseServlet);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenbdtInterfaseServletes);
    }

    /**
     * Class to encapsulate the resultset of a sentence for a table and retrieve as Object
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Cursor owned by this iterator; it sits on the next unread row whenever ne is true.
         */
        ResultSet rs;
        /**
         * True while a row has been fetched but not yet turned into a bean.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException {
            rs = _rs;
            // Fetches the first row at once, so hasNext never moves the cursor and an empty result
            // answers false straight away.
            ne = rs.next();
        }

        public boolean hasNext()
        throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor before returning. Calling next after the
         * last row throws NoSuchElementException.
         */
        public Object next()
        throws SQLException {
            if (hasNext()) {
                CenbdtInterfaseServlet myCenbdtInterfaseServlet = new CenbdtInterfaseServlet();
                myCenbdtInterfaseServlet.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInterfaseServlet;
            }
            throw new NoSuchElementException();
        }

        public void close()
        throws SQLException {
            // Closes the statement that produced the result set, then the result set itself.
            // searchIterator hands both to the iterator, so callers must call close once they are
            // done.
            rs.getStatement().close();
            rs.close();
        }
    }


    /**
     * Performs a search in the table using the next params to define the query
     * @param _where String filter of the query
     * @param _sort String order by params of the query
     * @return SQLIterator iterator for element of CenbdtInterfaseServlet
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the query exactly as search does, but passes the open statement and result set to
        // SQLIterator, which owns them from here on.
        String query = "SELECT * FROM CENBDT_INTERFASE_SERVLET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInterfaseServletes = new SQLIterator(ls_rs);
        return(itCenbdtInterfaseServletes);
    }

    /**
    * Function which counts the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the count will be calculated
    * @return long Number of rows
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, even when nothing matches, so a single next call
        // is enough. The where text is pasted in as given.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_SERVLET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
    * Function which performs a sum over the specified column, in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the sum will be calculated
    * @param _columnName name of the column to be calculated
    * @return double Sum of values
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is concatenated into the SQL and must be a valid column expression. When
        // no row matches, SUM yields SQL NULL and getDouble returns 0.0, so an empty match reads
        // the same as a real zero sum.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_SERVLET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /**
     * Runs the aggregate named by _function over _columnName and normalizes the result type:
     * BigDecimal becomes Double, and Timestamp becomes java.sql.Date with the same millisecond
     * value. Other types are returned as the driver gives them, and the result is null when the
     * aggregate is SQL NULL, as with MAX over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_SERVLET ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: if the driver returns BigDecimal 42 for a MAX over ID_INTERFASE, the caller
            // receives Double 42.0.
            if (obj_result instanceof BigDecimal) {
               obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    /**
    * Function which performs a max over the specified column, in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the max will be calculated
    * @param _columnName name of the column to be calculated
    * @return Object Maximum value
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Callers receive a Double for decimal results, a java.sql.Date for timestamps, or null
        // when no row matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Function which performs a min over the specified column, in the rows setted by the criteria passed as param
    * @param _connection SQL connection
    * @param _where SQL criteria which implies the rows from which the min will be calculated
    * @param _columnName name of the column to be calculated
    * @return Object Minimum value
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same conversions and null result as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Method to set the object id from one created in the database.
    */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENBDT_SEQ_INTERFASE_SERVLET from the default
        // generator, passing this class name and the given connection. setIdInterfase then marks
        // the key modified, so the next insert writes it.
        setIdInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE_SERVLET", getClass().getName(), _connection));
    }

    /**
    * Method to set the object id from one created in the database. Creates a connection
    */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and returns it in
        // finally, even when fetching the sequence throws.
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
