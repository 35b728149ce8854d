/*
 * Maps one row of the Oracle table CENBDT_CHECK_PROCESS to an object and writes it back. Each
 * column is held as three fields: the value, a Null flag that starts true, and a Modified flag
 * that starts false. Setters set the Modified flag, and insert and update build their SQL from the
 * modified columns only. A successful insert, insertAll, update or loadResultSet clears every
 * Modified flag, while delete sets them all. The BLOB column FICHERO is written in two steps: the
 * row first gets an empty LOB, then insertBlob locks the row and streams the bytes in. Static
 * helpers search, count, sum and take MIN or MAX over rows, appending caller-supplied WHERE and
 * ORDER BY text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

/**
 * One instance holds one row, or a row being built. Per column, the Null flag decides whether SQL
 * NULL is bound, and the Modified flag decides whether the column appears in insert or update at
 * all.
 */
public class CenbdtCheckProcess
{
    /**
     * Lists all 22 columns against 22 placeholders. insertAll binds parameters in exactly this
     * column order, so adding or moving a column means changing the column list, the placeholder
     * count and the binding sequence together.
     */
    private static final String SQL_INSERT_ALL =
	"INSERT INTO CENBDT_CHECK_PROCESS(" +
        "ID_CHECK_PROCESS," +
        "COMANDO," +
        "DESCRIPCION," +
        "MODULO," +
        "USUARIO," +
        "ACTIVO," +
        "WEB," +
        "AGRUPADO," +
        "CORREO," +
        "LOG," +
        "NODO," +
        "HORA," +
        "COMANDO_EXTRA," +
        "FICHERO," +
        "ULTIMA_EJEC_TS," +
        "PROG_TIPO," +
        "PROG_FECHA_TS," +
        "PROG_MINS," +
        "PROG_HORAS," +
        "PROG_DIAS_SEM," +
        "PROG_DIAS_MES," +
        "PROG_MESES) " +
	"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Keyed only on ID_CHECK_PROCESS. delete binds the object's current idCheckProcess, so the id
     * must be set or loaded before calling it.
     */
    private static final String SQL_DELETE = 
	"DELETE FROM CENBDT_CHECK_PROCESS WHERE ID_CHECK_PROCESS=?";

    /**
     * Used by read. SELECT * is acceptable here because loadResultSet fetches every column by
     * name, not by position.
     */
    private static final String SQL_READ =
	"SELECT * FROM CENBDT_CHECK_PROCESS WHERE ID_CHECK_PROCESS=?";

    /**
     * FOR UPDATE locks the row in the caller's transaction, so insertBlob can write through the
     * BLOB locator the query returns.
     */
    private static final String SQL_READ_FORUPDATE =
	"SELECT * FROM CENBDT_CHECK_PROCESS " +
	"WHERE ID_CHECK_PROCESS=? FOR UPDATE";

    /**
     * Every column repeats this triple. The value is meaningless while its Null flag is true, and
     * the Modified flag is what insert and update consult.
     */
    private long idCheckProcess;
    /**
     * Starts true, so a freshly built object treats every column as SQL NULL until a setter or
     * loadResultSet says otherwise.
     */
    private boolean idCheckProcessNull = true;
    /**
     * Starts false, so insert on a new object sends only the columns whose setters were called,
     * and the table supplies the rest.
     */
    private boolean idCheckProcessModified = false;

    private String comando;
    private boolean comandoNull = true;
    private boolean comandoModified = false;

    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    private String modulo;
    private boolean moduloNull = true;
    private boolean moduloModified = false;

    private String usuario;
    private boolean usuarioNull = true;
    private boolean usuarioModified = false;

    /**
     * Kept as a Java boolean but written as NUMERIC 1 or 0, and read back with getBoolean.
     */
    private boolean activo;
    private boolean activoNull = true;
    private boolean activoModified = false;

    private boolean web;
    private boolean webNull = true;
    private boolean webModified = false;

    /**
     * Plain long. A NULL column reads back as 0 with agrupadoNull true.
     */
    private long agrupado;
    private boolean agrupadoNull = true;
    private boolean agrupadoModified = false;

    private String correo;
    private boolean correoNull = true;
    private boolean correoModified = false;

    private String log;
    private boolean logNull = true;
    private boolean logModified = false;

    private String nodo;
    private boolean nodoNull = true;
    private boolean nodoModified = false;

    /**
     * Numeric column held as long. The Null flag, not the value 0, tells a NULL column apart from
     * a stored zero.
     */
    private long hora;
    private boolean horaNull = true;
    private boolean horaModified = false;

    private String comandoExtra;
    private boolean comandoExtraNull = true;
    private boolean comandoExtraModified = false;

    /**
     * Whole BLOB content held in memory. A non-null array is never bound directly; it goes through
     * insertBlob after the row exists.
     */
    private byte [] fichero;
    private boolean ficheroNull = true;
    private boolean ficheroModified = false;

    /**
     * Mutable java.sql.Timestamp. Getter, setter and copy hand the same object around without
     * copying it.
     */
    private Timestamp ultimaEjecTs;
    private boolean ultimaEjecTsNull = true;
    private boolean ultimaEjecTsModified = false;

    private String progTipo;
    private boolean progTipoNull = true;
    private boolean progTipoModified = false;

    private Timestamp progFechaTs;
    private boolean progFechaTsNull = true;
    private boolean progFechaTsModified = false;

    private String progMins;
    private boolean progMinsNull = true;
    private boolean progMinsModified = false;

    private String progHoras;
    private boolean progHorasNull = true;
    private boolean progHorasModified = false;

    private String progDiasSem;
    private boolean progDiasSemNull = true;
    private boolean progDiasSemModified = false;

    private String progDiasMes;
    private boolean progDiasMesNull = true;
    private boolean progDiasMesModified = false;

    private String progMeses;
    private boolean progMesesNull = true;
    private boolean progMesesModified = false;


    /**
     * Returns 0 both when the column is 0 and when it is NULL; call isNullIdCheckProcess to tell
     * the two apart.
     */
    public long getIdCheckProcess() {
        return idCheckProcess; 
    }

    /**
     * Also the path newId uses. Because it marks the column modified, the next insert includes the
     * id.
     */
    public void setIdCheckProcess(long _idCheckProcess) {
        idCheckProcess=_idCheckProcess;
        idCheckProcessModified=true;
        idCheckProcessNull=false;
    }

    /**
     * Resets the value to 0 and marks the column modified, so the next insert or update binds SQL
     * NULL for it.
     */
    public void setNullIdCheckProcess() {
        idCheckProcess=0;
        idCheckProcessModified=true;
        idCheckProcessNull=true;
    }

    /**
     * Runs SUM(ID_CHECK_PROCESS) over the rows matching _where, through sumByCriteria.
     */
    public static double sumIdCheckProcess(Connection _connection,
                                            String _where)
      throws SQLException
    {
	return sumByCriteria(_connection, _where, "ID_CHECK_PROCESS");
    }

    public boolean isNullIdCheckProcess() {
	return idCheckProcessNull;
    }

    /**
     * Turns both a Java null and the literal text "null" into an empty string. For example, a
     * stored value "null" comes back as "". Only isNullComando reveals a real SQL NULL.
     */
    public String getComando() {
    	if (comando == null) return "";
	if (comando.equals("null")) return "";
        return comando; 
    }

    /**
     * The Null flag is derived from the argument, so setComando(null) has the same effect as
     * setNullComando.
     */
    public void setComando(String _comando) {
	comando=_comando;
        comandoModified=true;
	comandoNull=(comando==null);
    }

    public void setNullComando() {
	comando=null;
        comandoModified=true;
	comandoNull=true;
    }

    public boolean isNullComando() {
	return comandoNull;
    }

    public String getDescripcion() {
    	if (descripcion == null) return "";
	if (descripcion.equals("null")) return "";
        return descripcion; 
    }

    public void setDescripcion(String _descripcion) {
	descripcion=_descripcion;
        descripcionModified=true;
	descripcionNull=(descripcion==null);
    }

    public void setNullDescripcion() {
	descripcion=null;
        descripcionModified=true;
	descripcionNull=true;
    }

    public boolean isNullDescripcion() {
	return descripcionNull;
    }

    public String getModulo() {
    	if (modulo == null) return "";
	if (modulo.equals("null")) return "";
        return modulo; 
    }

    public void setModulo(String _modulo) {
	modulo=_modulo;
        moduloModified=true;
	moduloNull=(modulo==null);
    }

    public void setNullModulo() {
	modulo=null;
        moduloModified=true;
	moduloNull=true;
    }

    public boolean isNullModulo() {
	return moduloNull;
    }

    public String getUsuario() {
    	if (usuario == null) return "";
	if (usuario.equals("null")) return "";
        return usuario; 
    }

    public void setUsuario(String _usuario) {
	usuario=_usuario;
        usuarioModified=true;
	usuarioNull=(usuario==null);
    }

    public void setNullUsuario() {
	usuario=null;
        usuarioModified=true;
	usuarioNull=true;
    }

    public boolean isNullUsuario() {
	return usuarioNull;
    }

    /**
     * Returns false both for a stored 0 and for NULL; isNullActivo tells them apart.
     */
    public boolean getActivo() {
        return activo; 
    }

    public void setActivo(boolean _activo) {
        activo=_activo;
        activoModified=true;
        activoNull=false;
    }

    public void setNullActivo() {
        activo=false;
        activoModified=true;
        activoNull=true;
    }

    /**
     * ACTIVO is stored as 1 or 0, so the sum counts the matching rows that are set. For example,
     * rows with 1, 0 and 1 give 2.0.
     */
    public static double sumActivo(Connection _connection,
                                            String _where)
      throws SQLException
    {
	return sumByCriteria(_connection, _where, "ACTIVO");
    }

    public boolean isNullActivo() {
	return activoNull;
    }

    public boolean getWeb() {
        return web; 
    }

    public void setWeb(boolean _web) {
        web=_web;
        webModified=true;
        webNull=false;
    }

    public void setNullWeb() {
        web=false;
        webModified=true;
        webNull=true;
    }

    /**
     * Same 1/0 counting as sumActivo, applied to WEB. Rows where WEB is NULL add nothing to the
     * sum.
     */
    public static double sumWeb(Connection _connection,
                                            String _where)
      throws SQLException
    {
	return sumByCriteria(_connection, _where, "WEB");
    }

    public boolean isNullWeb() {
	return webNull;
    }

    public long getAgrupado() {
        return agrupado; 
    }

    public void setAgrupado(long _agrupado) {
        agrupado=_agrupado;
        agrupadoModified=true;
        agrupadoNull=false;
    }

    public void setNullAgrupado() {
        agrupado=0;
        agrupadoModified=true;
        agrupadoNull=true;
    }

    /**
     * Numeric sum over AGRUPADO for the matching rows, returned as a double.
     */
    public static double sumAgrupado(Connection _connection,
                                            String _where)
      throws SQLException
    {
	return sumByCriteria(_connection, _where, "AGRUPADO");
    }

    public boolean isNullAgrupado() {
	return agrupadoNull;
    }

    public String getCorreo() {
    	if (correo == null) return "";
	if (correo.equals("null")) return "";
        return correo; 
    }

    public void setCorreo(String _correo) {
	correo=_correo;
        correoModified=true;
	correoNull=(correo==null);
    }

    public void setNullCorreo() {
	correo=null;
        correoModified=true;
	correoNull=true;
    }

    public boolean isNullCorreo() {
	return correoNull;
    }

    public String getLog() {
    	if (log == null) return "";
	if (log.equals("null")) return "";
        return log; 
    }

    public void setLog(String _log) {
	log=_log;
        logModified=true;
	logNull=(log==null);
    }

    public void setNullLog() {
	log=null;
        logModified=true;
	logNull=true;
    }

    public boolean isNullLog() {
	return logNull;
    }

    public String getNodo() {
    	if (nodo == null) return "";
	if (nodo.equals("null")) return "";
        return nodo; 
    }

    public void setNodo(String _nodo) {
	nodo=_nodo;
        nodoModified=true;
	nodoNull=(nodo==null);
    }

    public void setNullNodo() {
	nodo=null;
        nodoModified=true;
	nodoNull=true;
    }

    public boolean isNullNodo() {
	return nodoNull;
    }

    public long getHora() {
        return hora; 
    }

    public void setHora(long _hora) {
        hora=_hora;
        horaModified=true;
        horaNull=false;
    }

    public void setNullHora() {
        hora=0;
        horaModified=true;
        horaNull=true;
    }

    /**
     * Sums HORA for the rows matching _where. With no matching rows, sumByCriteria yields 0.0.
     */
    public static double sumHora(Connection _connection,
                                            String _where)
      throws SQLException
    {
	return sumByCriteria(_connection, _where, "HORA");
    }

    public boolean isNullHora() {
	return horaNull;
    }

    public String getComandoExtra() {
    	if (comandoExtra == null) return "";
	if (comandoExtra.equals("null")) return "";
        return comandoExtra; 
    }

    public void setComandoExtra(String _comandoExtra) {
	comandoExtra=_comandoExtra;
        comandoExtraModified=true;
	comandoExtraNull=(comandoExtra==null);
    }

    public void setNullComandoExtra() {
	comandoExtra=null;
        comandoExtraModified=true;
	comandoExtraNull=true;
    }

    public boolean isNullComandoExtra() {
	return comandoExtraNull;
    }

    /**
     * Returns the held array itself, so changing its bytes changes this object's data without
     * setting ficheroModified.
     */
    public byte[] getFichero() {
        return fichero; 
    }

    /**
     * Stores the caller's array reference. Later changes by the caller show up in what insert or
     * update writes.
     */
    public void setFichero(byte[] _fichero) {
        fichero=_fichero; 
        ficheroModified=true;
        ficheroNull=(fichero==null);
    }

    public void setNullFichero() {
        fichero=null; 
        ficheroModified=true;
        ficheroNull=true;
    }

    public boolean isNullFichero() {
	return ficheroNull;
    }

    /**
     * Returns the held Timestamp object; mutating it alters this object without marking the column
     * modified.
     */
    public Timestamp getUltimaEjecTs() {
        return ultimaEjecTs; 
    }

    public void setUltimaEjecTs(Timestamp _ultimaEjecTs) {
        ultimaEjecTs=_ultimaEjecTs; 
        ultimaEjecTsModified=true; 
        ultimaEjecTsNull=(ultimaEjecTs==null); 
    }

    public void setNullUltimaEjecTs() {
        ultimaEjecTs=null; 
        ultimaEjecTsModified=true;
        ultimaEjecTsNull=true;
    }

    public boolean isNullUltimaEjecTs() {
	return ultimaEjecTsNull;
    }

    public String getProgTipo() {
    	if (progTipo == null) return "";
	if (progTipo.equals("null")) return "";
        return progTipo; 
    }

    public void setProgTipo(String _progTipo) {
	progTipo=_progTipo;
        progTipoModified=true;
	progTipoNull=(progTipo==null);
    }

    public void setNullProgTipo() {
	progTipo=null;
        progTipoModified=true;
	progTipoNull=true;
    }

    public boolean isNullProgTipo() {
	return progTipoNull;
    }

    public Timestamp getProgFechaTs() {
        return progFechaTs; 
    }

    public void setProgFechaTs(Timestamp _progFechaTs) {
        progFechaTs=_progFechaTs; 
        progFechaTsModified=true; 
        progFechaTsNull=(progFechaTs==null); 
    }

    public void setNullProgFechaTs() {
        progFechaTs=null; 
        progFechaTsModified=true;
        progFechaTsNull=true;
    }

    public boolean isNullProgFechaTs() {
	return progFechaTsNull;
    }

    public String getProgMins() {
    	if (progMins == null) return "";
	if (progMins.equals("null")) return "";
        return progMins; 
    }

    public void setProgMins(String _progMins) {
	progMins=_progMins;
        progMinsModified=true;
	progMinsNull=(progMins==null);
    }

    public void setNullProgMins() {
	progMins=null;
        progMinsModified=true;
	progMinsNull=true;
    }

    public boolean isNullProgMins() {
	return progMinsNull;
    }

    public String getProgHoras() {
    	if (progHoras == null) return "";
	if (progHoras.equals("null")) return "";
        return progHoras; 
    }

    public void setProgHoras(String _progHoras) {
	progHoras=_progHoras;
        progHorasModified=true;
	progHorasNull=(progHoras==null);
    }

    public void setNullProgHoras() {
	progHoras=null;
        progHorasModified=true;
	progHorasNull=true;
    }

    public boolean isNullProgHoras() {
	return progHorasNull;
    }

    public String getProgDiasSem() {
    	if (progDiasSem == null) return "";
	if (progDiasSem.equals("null")) return "";
        return progDiasSem; 
    }

    public void setProgDiasSem(String _progDiasSem) {
	progDiasSem=_progDiasSem;
        progDiasSemModified=true;
	progDiasSemNull=(progDiasSem==null);
    }

    public void setNullProgDiasSem() {
	progDiasSem=null;
        progDiasSemModified=true;
	progDiasSemNull=true;
    }

    public boolean isNullProgDiasSem() {
	return progDiasSemNull;
    }

    public String getProgDiasMes() {
    	if (progDiasMes == null) return "";
	if (progDiasMes.equals("null")) return "";
        return progDiasMes; 
    }

    public void setProgDiasMes(String _progDiasMes) {
	progDiasMes=_progDiasMes;
        progDiasMesModified=true;
	progDiasMesNull=(progDiasMes==null);
    }

    public void setNullProgDiasMes() {
	progDiasMes=null;
        progDiasMesModified=true;
	progDiasMesNull=true;
    }

    public boolean isNullProgDiasMes() {
	return progDiasMesNull;
    }

    public String getProgMeses() {
    	if (progMeses == null) return "";
	if (progMeses.equals("null")) return "";
        return progMeses; 
    }

    public void setProgMeses(String _progMeses) {
	progMeses=_progMeses;
        progMesesModified=true;
	progMesesNull=(progMeses==null);
    }

    public void setNullProgMeses() {
	progMeses=null;
        progMesesModified=true;
	progMesesNull=true;
    }

    public boolean isNullProgMeses() {
	return progMesesNull;
    }

    /**
     * Builds the copy through the setters, so every column on the new object is marked modified
     * whatever the source's flags were, and inserting the copy writes all columns. String columns
     * pass through the getters, so a value held as the text "null" becomes "" in the copy.
     * Timestamps are shared, not duplicated.
     */
    public CenbdtCheckProcess copy() {
        CenbdtCheckProcess newObj=new CenbdtCheckProcess();

        if(idCheckProcessNull) newObj.setNullIdCheckProcess();
        else newObj.setIdCheckProcess(getIdCheckProcess());
            if(comandoNull) newObj.setNullComando();
        else newObj.setComando(getComando());
            if(descripcionNull) newObj.setNullDescripcion();
        else newObj.setDescripcion(getDescripcion());
            if(moduloNull) newObj.setNullModulo();
        else newObj.setModulo(getModulo());
            if(usuarioNull) newObj.setNullUsuario();
        else newObj.setUsuario(getUsuario());
        if(activoNull) newObj.setNullActivo();
        else newObj.setActivo(getActivo());
        if(webNull) newObj.setNullWeb();
        else newObj.setWeb(getWeb());
        if(agrupadoNull) newObj.setNullAgrupado();
        else newObj.setAgrupado(getAgrupado());
            if(correoNull) newObj.setNullCorreo();
        else newObj.setCorreo(getCorreo());
            if(logNull) newObj.setNullLog();
        else newObj.setLog(getLog());
            if(nodoNull) newObj.setNullNodo();
        else newObj.setNodo(getNodo());
        if(horaNull) newObj.setNullHora();
        else newObj.setHora(getHora());
            if(comandoExtraNull) newObj.setNullComandoExtra();
        else newObj.setComandoExtra(getComandoExtra());
        if(ficheroNull) newObj.setNullFichero();
        else {
            // Duplicates the bytes so the copy and the source never share one array; a later edit
            // to either leaves the other intact.
            byte[] aux = new byte[getFichero().length];
            System.arraycopy(getFichero(), 0, aux, 0, getFichero().length);
            newObj.setFichero(aux);
        }
        if(ultimaEjecTsNull) newObj.setNullUltimaEjecTs();
        else newObj.setUltimaEjecTs(getUltimaEjecTs());
            if(progTipoNull) newObj.setNullProgTipo();
        else newObj.setProgTipo(getProgTipo());
        if(progFechaTsNull) newObj.setNullProgFechaTs();
        else newObj.setProgFechaTs(getProgFechaTs());
            if(progMinsNull) newObj.setNullProgMins();
        else newObj.setProgMins(getProgMins());
            if(progHorasNull) newObj.setNullProgHoras();
        else newObj.setProgHoras(getProgHoras());
            if(progDiasSemNull) newObj.setNullProgDiasSem();
        else newObj.setProgDiasSem(getProgDiasSem());
            if(progDiasMesNull) newObj.setNullProgDiasMes();
        else newObj.setProgDiasMes(getProgDiasMes());
            if(progMesesNull) newObj.setNullProgMeses();
        else newObj.setProgMeses(getProgMeses());

        return newObj;
    }

    /**
     * Called once the object matches its row, after a successful write or a load. From then on,
     * update sends only the columns changed after this point.
     */
    protected void resetModifiedFlags() {
        idCheckProcessModified = false;
        comandoModified = false;
        descripcionModified = false;
        moduloModified = false;
        usuarioModified = false;
        activoModified = false;
        webModified = false;
        agrupadoModified = false;
        correoModified = false;
        logModified = false;
        nodoModified = false;
        horaModified = false;
        comandoExtraModified = false;
        ficheroModified = false;
        ultimaEjecTsModified = false;
        progTipoModified = false;
        progFechaTsModified = false;
        progMinsModified = false;
        progHorasModified = false;
        progDiasSemModified = false;
        progDiasMesModified = false;
        progMesesModified = false;
    }

    /**
     * Used after delete. The row is gone, so a later insert of this object should send every
     * column, recreating the row from the object's state.
     */
    protected void setModifiedFlags() {
        idCheckProcessModified = true;
        comandoModified = true;
        descripcionModified = true;
        moduloModified = true;
        usuarioModified = true;
        activoModified = true;
        webModified = true;
        agrupadoModified = true;
        correoModified = true;
        logModified = true;
        nodoModified = true;
        horaModified = true;
        comandoExtraModified = true;
        ficheroModified = true;
        ultimaEjecTsModified = true;
        progTipoModified = true;
        progFechaTsModified = true;
        progMinsModified = true;
        progHorasModified = true;
        progDiasSemModified = true;
        progDiasMesModified = true;
        progMesesModified = true;
    }

    /**
     * Builds an INSERT that names only modified columns, quoted, in a fixed order, then binds
     * values in that same order. For example, with only the id and comando set it prepares INSERT
     * INTO CENBDT_CHECK_PROCESS( "ID_CHECK_PROCESS","COMANDO") VALUES ( ?,?) and binds the id at 1
     * and comando at 2. Columns left out take the table's defaults.
     */
    public boolean insert(Connection _connection)
      throws SQLException
    {
        // The numbers are only starting capacities; both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(258);
        StringBuffer strValues = new StringBuffer(66);
        // Starts as a space so the first entry gets no leading comma. After the first appended
        // column it becomes ','.
        char cFirstTime = ' ';

        // Generate the list of columns and values
        if (idCheckProcessModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CHECK_PROCESS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (comandoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COMANDO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (descripcionModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DESCRIPCION"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (moduloModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("MODULO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (usuarioModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("USUARIO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (activoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ACTIVO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (webModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("WEB"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (agrupadoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("AGRUPADO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (correoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CORREO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (logModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("LOG"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (nodoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NODO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (horaModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("HORA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (comandoExtraModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COMANDO_EXTRA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (ficheroModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FICHERO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (ultimaEjecTsModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ULTIMA_EJEC_TS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progTipoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_TIPO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progFechaTsModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_FECHA_TS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progMinsModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_MINS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progHorasModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_HORAS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progDiasSemModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_DIAS_SEM"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progDiasMesModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_DIAS_MES"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (progMesesModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PROG_MESES"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        // 44 approximates the fixed text around the two lists, to size the buffer; the exact
        // figure does not affect the result.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CHECK_PROCESS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            // Records whether FICHERO got an empty LOB placeholder that still has to be filled
            // after the row is written.
            boolean createBlob = false;
            
            ps = _connection.prepareStatement(strSentence.toString());
            // The bind checks repeat the list-building checks in the same order. That keeps iIndex
            // in step with the placeholders, so reordering one block without the other shifts
            // every later value.
            if (idCheckProcessModified) {
                if (idCheckProcessNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex,idCheckProcess);
                iIndex ++;
            }
            if (comandoModified) {
                if (comandoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,comando);
                iIndex ++;
            }
            if (descripcionModified) {
                if (descripcionNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,descripcion);
                iIndex ++;
            }
            if (moduloModified) {
                if (moduloNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,modulo);
                iIndex ++;
            }
            if (usuarioModified) {
                if (usuarioNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,usuario);
                iIndex ++;
            }
            if (activoModified) {
                // A boolean is bound as NUMERIC 1 or 0, matching the 1/0 convention that the sum
                // helpers and loadResultSet rely on.
                if (activoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else if (activo) ps.setInt(iIndex,1);
                else ps.setInt(iIndex,0);
                iIndex ++;
            }
            if (webModified) {
                if (webNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else if (web) ps.setInt(iIndex,1);
                else ps.setInt(iIndex,0);
                iIndex ++;
            }
            if (agrupadoModified) {
                if (agrupadoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex,agrupado);
                iIndex ++;
            }
            if (correoModified) {
                if (correoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,correo);
                iIndex ++;
            }
            if (logModified) {
                if (logNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,log);
                iIndex ++;
            }
            if (nodoModified) {
                if (nodoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,nodo);
                iIndex ++;
            }
            if (horaModified) {
                if (horaNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else ps.setLong(iIndex,hora);
                iIndex ++;
            }
            if (comandoExtraModified) {
                if (comandoExtraNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,comandoExtra);
                iIndex ++;
            }
            // A non-null array is not bound here. The column gets Oracle's empty LOB, and
            // insertBlob streams the bytes into it afterwards.
            if (ficheroModified) {
                if (ficheroNull) ps.setNull(iIndex,java.sql.Types.BLOB);
                else {
                    createBlob = true;
                    ps.setBlob(iIndex,BLOB.empty_lob());
                }
                iIndex ++;
            }
            if (ultimaEjecTsModified) {
                if (ultimaEjecTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
                else ps.setTimestamp(iIndex,ultimaEjecTs);
                iIndex ++;
            }
            if (progTipoModified) {
                if (progTipoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progTipo);
                iIndex ++;
            }
            if (progFechaTsModified) {
                if (progFechaTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
                else ps.setTimestamp(iIndex,progFechaTs);
                iIndex ++;
            }
            if (progMinsModified) {
                if (progMinsNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progMins);
                iIndex ++;
            }
            if (progHorasModified) {
                if (progHorasNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progHoras);
                iIndex ++;
            }
            if (progDiasSemModified) {
                if (progDiasSemNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progDiasSem);
                iIndex ++;
            }
            if (progDiasMesModified) {
                if (progDiasMesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progDiasMes);
                iIndex ++;
            }
            if (progMesesModified) {
                if (progMesesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else ps.setString(iIndex,progMeses);
                iIndex ++;
            }

            // The row has to exist before insertBlob runs, because insertBlob finds it by
            // idCheckProcess.
            ps.executeUpdate();

            // insertBlob looks the row up by the held idCheckProcess. If that value does not match
            // the inserted row, it finds nothing and writes no bytes.
            if (createBlob) insertBlob(_connection);
        } finally {
            // Closes the statement whether or not the insert failed.
            if (ps != null) ps.close();
        }

	// Reached only when the insert succeeded. An exception leaves the Modified flags as they were,
	// so a retry sends the same columns.
	resetModifiedFlags();

	return true;
    }


    /**
     * Writes all 22 columns whatever their Modified flags are. Columns never set go in as SQL NULL
     * because their Null flags start true, so no table defaults apply, unlike insert.
     */
    public boolean insertAll(Connection _connection)
      throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            boolean createBlob = false;

            // Binding follows the column order of SQL_INSERT_ALL, one iIndex step per column.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idCheckProcessNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,idCheckProcess);
            iIndex ++;
            if (comandoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,comando);
            iIndex ++;
            if (descripcionNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,descripcion);
            iIndex ++;
            if (moduloNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,modulo);
            iIndex ++;
            if (usuarioNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,usuario);
            iIndex ++;
            if (activoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setInt(iIndex,activo?1:0);
            iIndex ++;
            if (webNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setInt(iIndex,web?1:0);
            iIndex ++;
            if (agrupadoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,agrupado);
            iIndex ++;
            if (correoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,correo);
            iIndex ++;
            if (logNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,log);
            iIndex ++;
            if (nodoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,nodo);
            iIndex ++;
            if (horaNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else ps.setLong(iIndex,hora);
            iIndex ++;
            if (comandoExtraNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,comandoExtra);
            iIndex ++;
            // Same two-step BLOB handling as insert: an empty LOB now, the bytes later through
            // insertBlob.
            if (ficheroNull) ps.setNull(iIndex,java.sql.Types.BLOB);
            else {
                createBlob = true;
                ps.setBlob(iIndex,BLOB.empty_lob());
            }
            iIndex ++;
            // Binds a new Timestamp built from getTime(), so only millisecond precision is sent.
            // insert and update bind the held object directly.
            if (ultimaEjecTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(ultimaEjecTs.getTime()));
            iIndex ++;
            if (progTipoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progTipo);
            iIndex ++;
            if (progFechaTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
            else ps.setTimestamp(iIndex,new java.sql.Timestamp(progFechaTs.getTime()));
            iIndex ++;
            if (progMinsNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progMins);
            iIndex ++;
            if (progHorasNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progHoras);
            iIndex ++;
            if (progDiasSemNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progDiasSem);
            iIndex ++;
            if (progDiasMesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progDiasMes);
            iIndex ++;
            if (progMesesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else ps.setString(iIndex,progMeses);
            iIndex ++;
            // Executes the insert before any BLOB work, so the row exists when insertBlob selects
            // it.
            ps.executeUpdate();
            if (createBlob) insertBlob(_connection);
        } finally {
            if (ps != null) ps.close();
        }

        // Flags are cleared only on success, as in insert.
        resetModifiedFlags();

        return true;
    }

    /**
     * Selects the row by idCheckProcess with a row lock and takes its FICHERO value as an Oracle
     * BLOB. It then empties the LOB and writes the whole fichero array through the LOB's output
     * stream. Callers run it right after setting the column to an empty LOB in the same
     * connection.
     */
    private void insertBlob(Connection _connection) throws SQLException {
        OracleResultSet rs = null;
        PreparedStatement ps = null;
        int index = 1;

        ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
        ps.setLong(index, idCheckProcess);
        index++;
        // The cast works only because the connection comes from the Oracle JDBC driver; getBLOB is
        // an Oracle-specific call.
        rs = (OracleResultSet) ps.executeQuery();
        // When no row has this id, the block is skipped and nothing is written.
        if (rs.next()) {
            try {
                // Guards against a null array, although callers only reach here after setting
                // createBlob for a non-null fichero.
                if (!ficheroNull) {
                    BLOB blob = rs.getBLOB("FICHERO");
                    // Truncating to zero first matters when the LOB already holds data. For
                    // example, 4 new bytes written over 10 old ones would otherwise leave the last
                    // 6 old bytes in place.
                    blob.trim(0);
                    OutputStream os = blob.getBinaryOutputStream();
                    os.write(fichero);
                    os.close();
                }
            } catch (IOException e) {
                // Stream failures are rethrown as SQLException carrying only the message, so
                // callers deal with a single exception type.
                throw new SQLException(e.getMessage());
            }
        }
        // Both handles are closed here on the normal path.
        if (rs != null) rs.close();
        if (ps != null) ps.close();
    }

    /**
     * Builds a SET list of the modified columns only and keys the WHERE clause on the held
     * idCheckProcess. For example, after only setDescripcion("x") it prepares UPDATE
     * CENBDT_CHECK_PROCESS SET  DESCRIPCION=? WHERE ID_CHECK_PROCESS=?, with "x" at 1 and the id
     * at 2. With nothing modified, it runs no SQL, leaves the flags alone and still returns true.
     */
    public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(302);
        char cFirstTime= ' ';
        // Decides whether any statement is sent at all, so a call with no pending changes does not
        // touch the database.
        boolean hasColumnToUpdate = false;

        // Generate the list of fields and values
        if (idCheckProcessModified) {
            strSet.append(cFirstTime); strSet.append("ID_CHECK_PROCESS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (comandoModified) {
            strSet.append(cFirstTime); strSet.append("COMANDO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descripcionModified) {
            strSet.append(cFirstTime); strSet.append("DESCRIPCION"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (moduloModified) {
            strSet.append(cFirstTime); strSet.append("MODULO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (usuarioModified) {
            strSet.append(cFirstTime); strSet.append("USUARIO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activoModified) {
            strSet.append(cFirstTime); strSet.append("ACTIVO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (webModified) {
            strSet.append(cFirstTime); strSet.append("WEB"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (agrupadoModified) {
            strSet.append(cFirstTime); strSet.append("AGRUPADO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (correoModified) {
            strSet.append(cFirstTime); strSet.append("CORREO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (logModified) {
            strSet.append(cFirstTime); strSet.append("LOG"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nodoModified) {
            strSet.append(cFirstTime); strSet.append("NODO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (horaModified) {
            strSet.append(cFirstTime); strSet.append("HORA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (comandoExtraModified) {
            strSet.append(cFirstTime); strSet.append("COMANDO_EXTRA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ficheroModified) {
            strSet.append(cFirstTime); strSet.append("FICHERO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ultimaEjecTsModified) {
            strSet.append(cFirstTime); strSet.append("ULTIMA_EJEC_TS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progTipoModified) {
            strSet.append(cFirstTime); strSet.append("PROG_TIPO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progFechaTsModified) {
            strSet.append(cFirstTime); strSet.append("PROG_FECHA_TS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progMinsModified) {
            strSet.append(cFirstTime); strSet.append("PROG_MINS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progHorasModified) {
            strSet.append(cFirstTime); strSet.append("PROG_HORAS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progDiasSemModified) {
            strSet.append(cFirstTime); strSet.append("PROG_DIAS_SEM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progDiasMesModified) {
            strSet.append(cFirstTime); strSet.append("PROG_DIAS_MES"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (progMesesModified) {
            strSet.append(cFirstTime); strSet.append("PROG_MESES"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (hasColumnToUpdate) {
            boolean createBlob = false;
            
            // 57 is only an initial capacity for the fixed text around the SET list.
            StringBuffer strSentence = new StringBuffer(57 + strSet.length());
            strSentence.append("UPDATE CENBDT_CHECK_PROCESS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CHECK_PROCESS=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // These bind blocks must follow the SET-list blocks column for column, so each ?
                // gets its own value.
                if (idCheckProcessModified) {
                    if (idCheckProcessNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex,idCheckProcess);
                    iIndex ++;
                }
                if (comandoModified) {
                    if (comandoNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,comando);
                    iIndex ++;
                }
                if (descripcionModified) {
                    if (descripcionNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,descripcion);
                    iIndex ++;
                }
                if (moduloModified) {
                    if (moduloNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,modulo);
                    iIndex ++;
                }
                if (usuarioModified) {
                    if (usuarioNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,usuario);
                    iIndex ++;
                }
                if (activoModified) {
                    if (activoNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else if (activo) psUpdate.setInt(iIndex,1);
                    else psUpdate.setInt(iIndex,0);
                    iIndex ++;
                }
                if (webModified) {
                    if (webNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else if (web) psUpdate.setInt(iIndex,1);
                    else psUpdate.setInt(iIndex,0);
                    iIndex ++;
                }
                if (agrupadoModified) {
                    if (agrupadoNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex,agrupado);
                    iIndex ++;
                }
                if (correoModified) {
                    if (correoNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,correo);
                    iIndex ++;
                }
                if (logModified) {
                    if (logNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,log);
                    iIndex ++;
                }
                if (nodoModified) {
                    if (nodoNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,nodo);
                    iIndex ++;
                }
                if (horaModified) {
                    if (horaNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex,hora);
                    iIndex ++;
                }
                if (comandoExtraModified) {
                    if (comandoExtraNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,comandoExtra);
                    iIndex ++;
                }
                // As in insert, a non-null array becomes an empty LOB here and is filled by
                // insertBlob after the statement runs.
                if (ficheroModified) {
                    if (ficheroNull) psUpdate.setNull(iIndex,java.sql.Types.BLOB);
                    else {
                        createBlob = true;
                        psUpdate.setBlob(iIndex,BLOB.empty_lob());
                    }
                    iIndex ++;
                }
                if (ultimaEjecTsModified) {
                    if (ultimaEjecTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
                    else psUpdate.setTimestamp(iIndex,ultimaEjecTs);
                    iIndex ++;
                }
                if (progTipoModified) {
                    if (progTipoNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progTipo);
                    iIndex ++;
                }
                if (progFechaTsModified) {
                    if (progFechaTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
                    else psUpdate.setTimestamp(iIndex,progFechaTs);
                    iIndex ++;
                }
                if (progMinsModified) {
                    if (progMinsNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progMins);
                    iIndex ++;
                }
                if (progHorasModified) {
                    if (progHorasNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progHoras);
                    iIndex ++;
                }
                if (progDiasSemModified) {
                    if (progDiasSemNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progDiasSem);
                    iIndex ++;
                }
                if (progDiasMesModified) {
                    if (progDiasMesNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progDiasMes);
                    iIndex ++;
                }
                if (progMesesModified) {
                    if (progMesesNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex,progMeses);
                    iIndex ++;
                }

                // The key is bound last, one position after the final SET placeholder, to match
                // the trailing WHERE clause.
                psUpdate.setLong(iIndex,idCheckProcess);
                iIndex ++;

                // Zero affected rows means no row has this id, and that is reported as
                // GcgcCorruptedRegisterException. The flags stay set because resetModifiedFlags is
                // never reached.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CHECK_PROCESS");
                }

                // Runs only after the row holds the empty LOB written by this update, so
                // insertBlob has a locator to write through.
                if (createBlob) insertBlob(_connection);
            } finally {
                if (psUpdate != null) psUpdate.close();
            }

      	    // Inside the hasColumnToUpdate branch, so the flags are cleared only when an UPDATE
      	    // actually ran and matched a row.
      	    resetModifiedFlags();
        }  // hasColumnToUpdate

	return true;
    }

    /**
     * Deletes by the held idCheckProcess. Zero deleted rows raises GcgcCorruptedRegisterException.
     * After success every column is marked modified, so inserting the same object again writes its
     * full state.
     */
    public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE); 
            ps.setLong(iIndex, idCheckProcess);
            iIndex ++;
            if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CHECK_PROCESS");
        } finally {
            if (ps != null) ps.close();
        }

	setModifiedFlags();

	return true;
    }

    /**
     * Returns a loaded object for the given id, or null when no row matches, so callers must check
     * for null before use. The statement is closed before returning, which also closes its result
     * set under JDBC rules.
     */
    public static CenbdtCheckProcess read(Connection _connection,
        long _idCheckProcess)
      throws SQLException
    {
        CenbdtCheckProcess refCenbdtCheckProcess = new CenbdtCheckProcess();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ); 
        ps.setLong(iIndex,_idCheckProcess);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCheckProcess.loadResultSet(rs);
        } else {
            // No row found: null is returned instead of an empty object.
            refCenbdtCheckProcess=null;
        }
        ps.close();
        return refCenbdtCheckProcess;
    }

    /**
     * Copies the result set's current row into this object by column name. After each getter,
     * wasNull sets the Null flag, because getLong and getBoolean return 0 or false for SQL NULL.
     * It ends by clearing the Modified flags, so a freshly loaded object has nothing pending.
     */
    public void loadResultSet(ResultSet _rs)
      throws SQLException
    {
        idCheckProcess = _rs.getLong("ID_CHECK_PROCESS");
        idCheckProcessNull = _rs.wasNull();

        comando = _rs.getString("COMANDO");
        comandoNull = _rs.wasNull();

        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();

        modulo = _rs.getString("MODULO");
        moduloNull = _rs.wasNull();

        usuario = _rs.getString("USUARIO");
        usuarioNull = _rs.wasNull();

        // getBoolean maps the stored 1 to true and 0 to false; the 1/0 convention comes from
        // insert and update.
        activo = _rs.getBoolean("ACTIVO");
        activoNull = _rs.wasNull();

        web = _rs.getBoolean("WEB");
        webNull = _rs.wasNull();

        agrupado = _rs.getLong("AGRUPADO");
        agrupadoNull = _rs.wasNull();

        correo = _rs.getString("CORREO");
        correoNull = _rs.wasNull();

        log = _rs.getString("LOG");
        logNull = _rs.wasNull();

        nodo = _rs.getString("NODO");
        nodoNull = _rs.wasNull();

        hora = _rs.getLong("HORA");
        horaNull = _rs.wasNull();

        comandoExtra = _rs.getString("COMANDO_EXTRA");
        comandoExtraNull = _rs.wasNull();

        // Reads the whole BLOB into a byte array. JDBC positions start at 1, so getBytes(1,
        // length) covers the full content. A NULL column leaves fichero null.
        Blob blob = _rs.getBlob("FICHERO");
        ficheroNull = _rs.wasNull();
        if (blob == null) {
            fichero = null;
        } else {
            fichero = blob.getBytes(1,(int)blob.length());
        }

        // The column may be read twice, but wasNull still reflects it correctly. A NULL makes only
        // the first read happen, so wasNull is true. A value makes the second read happen last, so
        // wasNull is false.
        if (_rs.getTimestamp("ULTIMA_EJEC_TS") != null) {
            ultimaEjecTs = _rs.getTimestamp("ULTIMA_EJEC_TS");
        } else {
            ultimaEjecTs = null;
        }
        ultimaEjecTsNull = _rs.wasNull();

        progTipo = _rs.getString("PROG_TIPO");
        progTipoNull = _rs.wasNull();

        // Same two-read pattern as ULTIMA_EJEC_TS, with the same reasoning for why wasNull stays
        // correct.
        if (_rs.getTimestamp("PROG_FECHA_TS") != null) {
            progFechaTs = _rs.getTimestamp("PROG_FECHA_TS");
        } else {
            progFechaTs = null;
        }
        progFechaTsNull = _rs.wasNull();

        progMins = _rs.getString("PROG_MINS");
        progMinsNull = _rs.wasNull();

        progHoras = _rs.getString("PROG_HORAS");
        progHorasNull = _rs.wasNull();

        progDiasSem = _rs.getString("PROG_DIAS_SEM");
        progDiasSemNull = _rs.wasNull();

        progDiasMes = _rs.getString("PROG_DIAS_MES");
        progDiasMesNull = _rs.wasNull();

        progMeses = _rs.getString("PROG_MESES");
        progMesesNull = _rs.wasNull();

  	// The object now matches the row, so a later update sends only what changes after this point.
  	resetModifiedFlags();

        return;
    }

    /**
     * Appends _where and _sort verbatim as SQL text, skipping either when it is null or blank. For
     * example, ("ACTIVO=1", "HORA") yields SELECT * FROM CENBDT_CHECK_PROCESS WHERE ACTIVO=1
     * ORDER BY HORA. Every matching row is loaded into memory and returned in a Vector, which is
     * empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException 
    {
        String query = "SELECT * FROM CENBDT_CHECK_PROCESS ";

        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " " ;

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtCheckProcesses = new Vector();

        // Each row gets its own object, loaded through loadResultSet, so all of them start with
        // cleared Modified flags.
        while (ls_rs.next()) {
            CenbdtCheckProcess myCenbdtCheckProcess = new CenbdtCheckProcess();

            myCenbdtCheckProcess.loadResultSet(ls_rs);
            
            myCenbdtCheckProcesses.addElement(myCenbdtCheckProcess);
        }

        // Result set and statement are closed once all rows are copied, since the returned objects
        // no longer need them.
        ls_rs.close();
        myStatement.close();

        return myCenbdtCheckProcesses;
    }

    /**
     * Builds the same query as search but returns an iterator over the open result set, turning
     * rows into objects one at a time. The statement stays open until the caller calls close() on
     * the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException 
    {
        String query = "SELECT * FROM CENBDT_CHECK_PROCESS ";

        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " " ;

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtCheckProcesses = new CenbdtCheckProcess.SQLIterator(ls_rs);

        return itCenbdtCheckProcesses;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is called without checking its result.
     * The same _where rules as search apply.
     */
    public static long countByCriteria(Connection _connection,
                                       String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CHECK_PROCESS ";

        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Used by the public sum methods with fixed column names. SUM over no rows, or over only
     * NULLs, returns NULL, and getDouble turns that into 0.0, so an empty match sums to 0.0.
     */
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName)
        throws SQLException {
        String query = "SELECT SUM(" +_columnName+ ") AS SUMATORY FROM CENBDT_CHECK_PROCESS ";

        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs _function(_columnName) over the matching rows and returns a single value. NUMBER
     * results arrive as BigDecimal and are returned as Double; TIMESTAMP results are returned as
     * java.sql.Date with the same millisecond value. A NULL aggregate, as from MAX over no rows,
     * comes back as null.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CHECK_PROCESS ";

        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        // An aggregate without GROUP BY yields one row, but the check still keeps obj_result null
        // if no row is returned.
        if (ls_rs.next()) {

   	    obj_result = ls_rs.getObject("CALCULATION");

            // Any other type, such as String for a text column, is returned as getObject produced
            // it.
            if (obj_result instanceof BigDecimal) {
            	obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Thin wrapper over functionByCriteria. For example, maxByCriteria(conn, null, "HORA") returns
     * a Double, or null when the table is empty.
     */
    public static Object maxByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * MIN counterpart of maxByCriteria, with the same result types and the same null on no rows.
     */
    public static Object minByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }


    /**
     * Gets the next value of the "CENBDT_SEQ_CHECK_PROCESS" sequence from the shared generator,
     * passing the class name, and stores it through setIdCheckProcess. That marks the id modified,
     * so the next insert includes it. insertBlob, update and delete all key on this value.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdCheckProcess(SequenceGeneratorManager.getInstance()
                                .getDefaultGenerator()
                                .getSequence("CENBDT_SEQ_CHECK_PROCESS",
                                    getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool only for the sequence call and frees it in the
     * finally block, even if getting the sequence fails. The id is therefore obtained outside the
     * caller's own connection.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Read-ahead iterator. The constructor advances once, and ne then says whether the result set
     * sits on a row not yet returned.
     */
    protected static class SQLIterator
      implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while rs is positioned on an unread row; next() refreshes it after each row is
         * consumed.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
          throws SQLException
        {
            rs=_rs;
            // Advancing here lets hasNext answer without moving the cursor, so it can be called
            // any number of times.
            ne=rs.next();
        }

        public boolean hasNext()
          throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances, so ne describes the following
         * row. Calling it past the end throws NoSuchElementException.
         */
        public Object next()
          throws SQLException
        {
            if (hasNext()) {
                CenbdtCheckProcess myCenbdtCheckProcess = new CenbdtCheckProcess();
                myCenbdtCheckProcess.loadResultSet(rs);
                ne=rs.next();
                return myCenbdtCheckProcess;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement created in searchIterator, reachable only through rs, and then the
         * result set. Callers must call this once they stop iterating.
         */
        public void close()
          throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
