/*
 * Maps one row of table CENCMB_CONTSERV_PRECIOS_DET to an object in which each column has a value,
 * a null flag and a modified flag. Setters and setNull methods raise the modified flag. insert and
 * update build their SQL from only the flagged columns and bind parameters in the same order the
 * columns were listed, while insertAll writes every column from the null flags. OPTIMIST_LOCK
 * works as a version counter: insert stores 1, update advances it, and both update and delete
 * match on the in-memory value and throw GcgcCorruptedRegisterException when no row matches.
 * Static helpers read by key, search with caller-written WHERE and ORDER BY text, count and
 * aggregate, and they load rows through loadResultSet, which clears the modified flags.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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

/**
 * This class is used to map table <B>CENCMB_CONTSERV_PRECIOS_DET</B>
 */
public class CencmbContservPreciosDet {
    
      
    /**
     * Column list in the fixed order in which insertAll binds its 22 parameters. Adding a column
     * means changing this list and that binding sequence together; otherwise values land in the
     * wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTSERV_PRECIOS_DET(N_CONTSERV_PRECIOS_DET,N_USUARIO,FEC_HOR_ACT,N_CONTSERV_PRECIOS,FEC_DESDE,FEC_HASTA,N_CONT_SERVICIOS,N_CONTSERV_CONCEPTOS,VALOR,COD_FORMULA,COD_TIPO_PERIODO,COD_CATEGORIA,GRUPO_ID,PREC_FIJO,N_PUERTOS_ORIGEN,COD_TIPO_TRAMOS,CANT_MIN_TR,CANT_MAX_TR,COD_PERIODO_TRANSP,CONF_NUMBER,CONF_DESC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock value, so a row whose OPTIMIST_LOCK has changed since this
     * object last read or wrote it is not removed, and delete sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTSERV_PRECIOS_DET WHERE N_CONTSERV_PRECIOS_DET=? AND OPTIMIST_LOCK=?";
    /**
     * Used only by read. SELECT * lets loadResultSet pick every column by name, so the column
     * order in the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONTSERV_PRECIOS_DET WHERE N_CONTSERV_PRECIOS_DET=?";
      
    
    // Properties for DB Columns
    
    // N_CONTSERV_PRECIOS_DET
    private long nContservPreciosDet;
    /**
     * Every null flag starts true, so a newly built object reads as all-null until a setter or
     * loadResultSet runs. While a column is flagged null, its primitive field holds 0 or false.
     */
    private boolean nContservPreciosDetNull = true;
    /**
     * Modified flags decide which columns insert and update put into their SQL. They start false,
     * every setter and setNull method raises them, and resetModifiedFlags clears them.
     */
    private boolean nContservPreciosDetModified = false;
    // N_USUARIO
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    // FEC_HOR_ACT
    private Date fecHorAct;
    /**
     * FEC_HOR_ACT starts unset and unmodified. insert and update fill it with the current time
     * unless a setter has run since the last flag reset.
     */
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    // OPTIMIST_LOCK
    private long optimistLock;
    /**
     * insert and update always append OPTIMIST_LOCK themselves, whatever this flag says, so it
     * does not control whether the lock is written.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    // N_CONTSERV_PRECIOS
    private long nContservPrecios;
    private boolean nContservPreciosNull = true;
    private boolean nContservPreciosModified = false;
    // FEC_DESDE
    private Date fecDesde;
    /**
     * FEC_DESDE and FEC_HASTA are java.sql.Date fields but are bound as Timestamps, so whatever
     * time part the stored Date holds is sent along.
     */
    private boolean fecDesdeNull = true;
    private boolean fecDesdeModified = false;
    // FEC_HASTA
    private Date fecHasta;
    private boolean fecHastaNull = true;
    private boolean fecHastaModified = false;
    // N_CONT_SERVICIOS
    private long nContServicios;
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;
    // N_CONTSERV_CONCEPTOS
    private long nContservConceptos;
    private boolean nContservConceptosNull = true;
    private boolean nContservConceptosModified = false;
    // VALOR
    private double valor;
    /**
     * A null-flagged double holds 0, which getValor returns just as it returns a real zero.
     * isNullValor is the only way to tell the two apart.
     */
    private boolean valorNull = true;
    private boolean valorModified = false;
    // COD_FORMULA
    private long codFormula;
    private boolean codFormulaNull = true;
    private boolean codFormulaModified = false;
    // COD_TIPO_PERIODO
    private String codTipoPeriodo;
    private boolean codTipoPeriodoNull = true;
    private boolean codTipoPeriodoModified = false;
    // COD_CATEGORIA
    private String codCategoria;
    private boolean codCategoriaNull = true;
    private boolean codCategoriaModified = false;
    // GRUPO_ID
    private long grupoId;
    private boolean grupoIdNull = true;
    private boolean grupoIdModified = false;
    // PREC_FIJO
    private boolean precFijo;
    /**
     * PREC_FIJO is kept as a boolean here. It is bound as integer 1 or 0 on write and read back
     * with getBoolean.
     */
    private boolean precFijoNull = true;
    private boolean precFijoModified = false;
    // N_PUERTOS_ORIGEN
    private long nPuertosOrigen;
    private boolean nPuertosOrigenNull = true;
    private boolean nPuertosOrigenModified = false;
    // COD_TIPO_TRAMOS
    private String codTipoTramos;
    private boolean codTipoTramosNull = true;
    private boolean codTipoTramosModified = false;
    // CANT_MIN_TR
    private double cantMinTr;
    private boolean cantMinTrNull = true;
    private boolean cantMinTrModified = false;
    // CANT_MAX_TR
    private double cantMaxTr;
    private boolean cantMaxTrNull = true;
    private boolean cantMaxTrModified = false;
    // COD_PERIODO_TRANSP
    private String codPeriodoTransp;
    private boolean codPeriodoTranspNull = true;
    private boolean codPeriodoTranspModified = false;
    // CONF_NUMBER
    private long confNumber;
    private boolean confNumberNull = true;
    private boolean confNumberModified = false;
    // CONF_DESC
    private String confDesc;
    private boolean confDescNull = true;
    private boolean confDescModified = false;


    public long getNContservPreciosDet() {
        return nContservPreciosDet;
    }


    /**
     * Setting the key raises its modified flag, so insert lists N_CONTSERV_PRECIOS_DET. update
     * also puts it in SET, and its WHERE clause matches on this same in-memory value.
     */
    public void setNContservPreciosDet(long _nContservPreciosDet) {
        this.nContservPreciosDet = _nContservPreciosDet;
        this.nContservPreciosDetModified = true;
        this.nContservPreciosDetNull = false;
    }


    /**
     * Clears the key to 0 and raises the null flag. insert and the SET part of update then bind
     * SQL NULL, while the WHERE clauses of update and delete bind the 0 held in the field.
     */
    public void setNullNContservPreciosDet() {
        this.nContservPreciosDet = 0;
        this.nContservPreciosDetModified = true;
        this.nContservPreciosDetNull = true;
    }


    /**
     * Calculates a summatory for column <B>N_CONTSERV_PRECIOS_DET</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNContservPreciosDet(Connection _connection, String _where) throws SQLException {
        // The column name is fixed here. sumByCriteria splices _where verbatim after WHERE, and a
        // null or blank _where sums over the whole table.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS_DET");
    }
    
    
    /**
     * getNContservPreciosDet returns 0 both for a stored zero and for SQL NULL; this flag tells
     * the two apart.
     */
    public boolean isNullNContservPreciosDet() {
        return nContservPreciosDetNull;
    }


    public long getNUsuario() {
        return nUsuario;
    }


    /**
     * Primitive setters always clear the null flag. Call setNullNUsuario to write SQL NULL
     * instead.
     */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }


    /**
     * Zeroes the value and raises both flags, so insert and update bind SQL NULL for N_USUARIO
     * rather than leaving the column out.
     */
    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }


    /**
     * Calculates a summatory for column <B>N_USUARIO</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        // Sums N_USUARIO over the matching rows. The result comes back as a double whatever the
        // column's type.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }


    /**
     * Returns the stored Date instance itself. Changing that instance in place alters this
     * object's value without raising the modified flag.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }


    /**
     * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
     * insert and update call this setter with the current time when the modified flag is down.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

	/**
	 * This method sets the time also.
	 * @param _fecHorAct the date
	 */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the argument unchanged and takes the null flag from it, exactly as setFecHorAct
        // does.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * The explicit NULL survives into insert or update because the modified flag is raised. Those
     * methods only put in the current time when that flag is down.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    
	public boolean isNullFecHorAct() {
	    return fecHorActNull;
	}


	public long getOptimistLock() {
	    return optimistLock;
	}


	/**
	 * insert, insertAll and update call this themselves, so the in-memory value follows the lock
	 * they wrote. update and delete then match on it.
	 */
	public void setOptimistLock(long _optimistLock) {
	    this.optimistLock = _optimistLock;
	    this.optimistLockModified = true;
	    this.optimistLockNull = false;
	}


	/**
	 * A null lock leaves 0 in the field, so update and delete would match only rows whose
	 * OPTIMIST_LOCK is 0.
	 */
	public void setNullOptimistLock() {
	    this.optimistLock = 0;
	    this.optimistLockModified = true;
	    this.optimistLockNull = true;
	}


    /**
     * Calculates a summatory for column <B>OPTIMIST_LOCK</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Adds up the lock counters of the matching rows. For rows written by this class's insert
        // and update, each counter lies between 1 and 99.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
	public boolean isNullOptimistLock() {
	    return optimistLockNull;
	}


	public long getNContservPrecios() {
	    return nContservPrecios;
	}


	/**
	 * Stores the value and raises both flags, so the next insert or update writes
	 * N_CONTSERV_PRECIOS.
	 */
	public void setNContservPrecios(long _nContservPrecios) {
	    this.nContservPrecios = _nContservPrecios;
	    this.nContservPreciosModified = true;
	    this.nContservPreciosNull = false;
	}


	public void setNullNContservPrecios() {
	    this.nContservPrecios = 0;
	    this.nContservPreciosModified = true;
	    this.nContservPreciosNull = true;
	}


    /**
     * Calculates a summatory for column <B>N_CONTSERV_PRECIOS</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNContservPrecios(Connection _connection, String _where) throws SQLException {
        // Uses the same summation path as the other sum methods, applied to N_CONTSERV_PRECIOS.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS");
    }
    
	public boolean isNullNContservPrecios() {
	    return nContservPreciosNull;
	}


	/**
	 * Returns the stored instance, as getFecHorAct does, so callers share the same Date object.
	 */
	public Date getFecDesde() {
	    return fecDesde;
	}


	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
	 * null flag comes from the helper's result, not from the argument. copy also goes through this
	 * setter, so a copied FEC_DESDE passes the helper again.
	 */
	public void setFecDesde(Date _fecDesde) {
        /* Removal of hours*/
        _fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
        this.fecDesde = _fecDesde;
        this.fecDesdeModified = true;
        this.fecDesdeNull = (fecDesde == null);
	}

	/**
	 * This method sets the time also.
	 * @param _fecDesde the date
	 */
	public void setFecDesdeExtended(Date _fecDesde) {
	    // Keeps the value exactly as passed, skipping the helper call that setFecDesde makes.
	    // insert and update then bind it as a Timestamp carrying its full millisecond value.
	    this.fecDesde = _fecDesde;
	    this.fecDesdeModified = true;
	    this.fecDesdeNull = (fecDesde == null);
	}


	public void setNullFecDesde() {
	    this.fecDesde = null;
	    this.fecDesdeModified = true;
	    this.fecDesdeNull = true;
	}
    
	public boolean isNullFecDesde() {
	    return fecDesdeNull;
	}


	public Date getFecHasta() {
	    return fecHasta;
	}


	/**
	 * Works like setFecDesde for FEC_HASTA: the helper's result is what gets stored and what
	 * decides the null flag.
	 */
	public void setFecHasta(Date _fecHasta) {
        /* Removal of hours*/
        _fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
        this.fecHasta = _fecHasta;
        this.fecHastaModified = true;
        this.fecHastaNull = (fecHasta == null);
	}

	/**
	 * This method sets the time also.
	 * @param _fecHasta the date
	 */
	public void setFecHastaExtended(Date _fecHasta) {
	    // Stores FEC_HASTA unchanged. loadResultSet later rebuilds the field from getDate, so the
	    // value read back depends on how the driver returns the column as a date.
	    this.fecHasta = _fecHasta;
	    this.fecHastaModified = true;
	    this.fecHastaNull = (fecHasta == null);
	}


	public void setNullFecHasta() {
	    this.fecHasta = null;
	    this.fecHastaModified = true;
	    this.fecHastaNull = true;
	}
    
	public boolean isNullFecHasta() {
	    return fecHastaNull;
	}


	public long getNContServicios() {
	    return nContServicios;
	}


	/**
	 * Raises both flags, so N_CONT_SERVICIOS joins the column list of the next insert or update.
	 */
	public void setNContServicios(long _nContServicios) {
	    this.nContServicios = _nContServicios;
	    this.nContServiciosModified = true;
	    this.nContServiciosNull = false;
	}


	public void setNullNContServicios() {
	    this.nContServicios = 0;
	    this.nContServiciosModified = true;
	    this.nContServiciosNull = true;
	}


    /**
     * Calculates a summatory for column <B>N_CONT_SERVICIOS</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNContServicios(Connection _connection, String _where) throws SQLException {
        // Sums N_CONT_SERVICIOS over the rows that match _where. A null or blank _where means all
        // rows.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }
    
	public boolean isNullNContServicios() {
	    return nContServiciosNull;
	}


	public long getNContservConceptos() {
	    return nContservConceptos;
	}


	/**
	 * Stores the value and flags the column as modified and not null.
	 */
	public void setNContservConceptos(long _nContservConceptos) {
	    this.nContservConceptos = _nContservConceptos;
	    this.nContservConceptosModified = true;
	    this.nContservConceptosNull = false;
	}


	public void setNullNContservConceptos() {
	    this.nContservConceptos = 0;
	    this.nContservConceptosModified = true;
	    this.nContservConceptosNull = true;
	}


    /**
     * Calculates a summatory for column <B>N_CONTSERV_CONCEPTOS</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNContservConceptos(Connection _connection, String _where) throws SQLException {
        // Sums N_CONTSERV_CONCEPTOS. Rows whose value is NULL add nothing to the total.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_CONTSERV_CONCEPTOS");
    }
    
	public boolean isNullNContservConceptos() {
	    return nContservConceptosNull;
	}


	public double getValor() {
	    return valor;
	}


	/**
	 * VALOR is a double both here and in the bindings, so decimal column values pass through
	 * binary floating point on read and on write.
	 */
	public void setValor(double _valor) {
	    this.valor = _valor;
	    this.valorModified = true;
	    this.valorNull = false;
	}


	/**
	 * Leaves 0 in the field and binds SQL NULL, typed DOUBLE, on the next write.
	 */
	public void setNullValor() {
	    this.valor = 0;
	    this.valorModified = true;
	    this.valorNull = true;
	}


    /**
     * Calculates a summatory for column <B>VALOR</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumValor(Connection _connection, String _where) throws SQLException {
        // Totals VALOR over the matching rows. For example, rows holding 10.5 and 4.25 give 14.75,
        // and no matching rows give 0 rather than null.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "VALOR");
    }
    
	public boolean isNullValor() {
	    return valorNull;
	}


	public long getCodFormula() {
	    return codFormula;
	}


	/**
	 * Stores COD_FORMULA and flags it for the next insert or update.
	 */
	public void setCodFormula(long _codFormula) {
	    this.codFormula = _codFormula;
	    this.codFormulaModified = true;
	    this.codFormulaNull = false;
	}


	public void setNullCodFormula() {
	    this.codFormula = 0;
	    this.codFormulaModified = true;
	    this.codFormulaNull = true;
	}


    /**
     * Calculates a summatory for column <B>COD_FORMULA</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumCodFormula(Connection _connection, String _where) throws SQLException {
        // Sums COD_FORMULA over the matching rows through the shared SUM query.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "COD_FORMULA");
    }
    
	public boolean isNullCodFormula() {
	    return codFormulaNull;
	}


	/**
	 * Returns empty text both for a Java null and for the literal text "null", so callers cannot
	 * tell either from real empty text. isNullCodTipoPeriodo reports only the null flag.
	 */
	public String getCodTipoPeriodo() {
	    if (codTipoPeriodo == null) {
	        return "";
	    }

	    if (codTipoPeriodo.equals("null")) {
	        return "";
	    }
	    
	    return codTipoPeriodo;
	}


	/**
	 * Passing null raises the null flag exactly as setNullCodTipoPeriodo does. Any non-null text,
	 * empty text included, is stored and written as given.
	 */
	public void setCodTipoPeriodo(String _codTipoPeriodo) {
	    this.codTipoPeriodo = _codTipoPeriodo;
	    this.codTipoPeriodoModified = true;
	    this.codTipoPeriodoNull = (codTipoPeriodo == null);
	}


	public void setNullCodTipoPeriodo() {
	    this.codTipoPeriodo = null;
	    this.codTipoPeriodoModified = true;
	    this.codTipoPeriodoNull = true;
	}


	public boolean isNullCodTipoPeriodo() {
	    return codTipoPeriodoNull;
	}


	/**
	 * Applies the same mapping as getCodTipoPeriodo: null and the text "null" both come back as
	 * empty text.
	 */
	public String getCodCategoria() {
	    if (codCategoria == null) {
	        return "";
	    }

	    if (codCategoria.equals("null")) {
	        return "";
	    }
	    
	    return codCategoria;
	}


	/**
	 * The null flag follows the argument, so null here writes SQL NULL for COD_CATEGORIA on the
	 * next insert or update.
	 */
	public void setCodCategoria(String _codCategoria) {
	    this.codCategoria = _codCategoria;
	    this.codCategoriaModified = true;
	    this.codCategoriaNull = (codCategoria == null);
	}


	public void setNullCodCategoria() {
	    this.codCategoria = null;
	    this.codCategoriaModified = true;
	    this.codCategoriaNull = true;
	}


	public boolean isNullCodCategoria() {
	    return codCategoriaNull;
	}


	public long getGrupoId() {
	    return grupoId;
	}


	/**
	 * Stores GRUPO_ID and raises both flags.
	 */
	public void setGrupoId(long _grupoId) {
	    this.grupoId = _grupoId;
	    this.grupoIdModified = true;
	    this.grupoIdNull = false;
	}


	public void setNullGrupoId() {
	    this.grupoId = 0;
	    this.grupoIdModified = true;
	    this.grupoIdNull = true;
	}


    /**
     * Calculates a summatory for column <B>GRUPO_ID</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumGrupoId(Connection _connection, String _where) throws SQLException {
        // Sums GRUPO_ID over the rows selected by _where.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "GRUPO_ID");
    }
    
	public boolean isNullGrupoId() {
	    return grupoIdNull;
	}


	/**
	 * Returns false both for a stored 0 and for SQL NULL. isNullPrecFijo separates the two cases.
	 */
	public boolean getPrecFijo() {
	    return precFijo;
	}


	/**
	 * insert, insertAll and update bind this boolean as integer 1 or 0.
	 */
	public void setPrecFijo(boolean _precFijo) {
	    this.precFijo = _precFijo;
	    this.precFijoModified = true;
	    this.precFijoNull = false;
	}


	/**
	 * Leaves false in the field and binds SQL NULL, typed NUMERIC, on the next write.
	 */
	public void setNullPrecFijo() {
	    this.precFijo = false;
	    this.precFijoModified = true;
	    this.precFijoNull = true;
	}


    /**
     * Calculates a summatory for column <B>PREC_FIJO</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumPrecFijo(Connection _connection, String _where) throws SQLException {
        // This class writes PREC_FIJO as 1 or 0, so over such rows the sum is the number flagged
        // true. For example, matching rows holding 1, 0 and 1 sum to 2.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "PREC_FIJO");
    }
    
	public boolean isNullPrecFijo() {
	    return precFijoNull;
	}


	public long getNPuertosOrigen() {
	    return nPuertosOrigen;
	}


	/**
	 * Stores N_PUERTOS_ORIGEN and marks it modified and not null.
	 */
	public void setNPuertosOrigen(long _nPuertosOrigen) {
	    this.nPuertosOrigen = _nPuertosOrigen;
	    this.nPuertosOrigenModified = true;
	    this.nPuertosOrigenNull = false;
	}


	public void setNullNPuertosOrigen() {
	    this.nPuertosOrigen = 0;
	    this.nPuertosOrigenModified = true;
	    this.nPuertosOrigenNull = true;
	}


    /**
     * Calculates a summatory for column <B>N_PUERTOS_ORIGEN</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumNPuertosOrigen(Connection _connection, String _where) throws SQLException {
        // Sums N_PUERTOS_ORIGEN over the rows that match _where.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "N_PUERTOS_ORIGEN");
    }
    
	public boolean isNullNPuertosOrigen() {
	    return nPuertosOrigenNull;
	}


	/**
	 * Empty text stands in for both null and the literal text "null"; the null flag still holds
	 * the real state.
	 */
	public String getCodTipoTramos() {
	    if (codTipoTramos == null) {
	        return "";
	    }

	    if (codTipoTramos.equals("null")) {
	        return "";
	    }
	    
	    return codTipoTramos;
	}


	/**
	 * Null sets the null flag; any other text, including empty text, is bound with setString as
	 * given.
	 */
	public void setCodTipoTramos(String _codTipoTramos) {
	    this.codTipoTramos = _codTipoTramos;
	    this.codTipoTramosModified = true;
	    this.codTipoTramosNull = (codTipoTramos == null);
	}


	public void setNullCodTipoTramos() {
	    this.codTipoTramos = null;
	    this.codTipoTramosModified = true;
	    this.codTipoTramosNull = true;
	}


	public boolean isNullCodTipoTramos() {
	    return codTipoTramosNull;
	}


	public double getCantMinTr() {
	    return cantMinTr;
	}


	/**
	 * CANT_MIN_TR and CANT_MAX_TR are set on their own; nothing in this class compares the minimum
	 * with the maximum.
	 */
	public void setCantMinTr(double _cantMinTr) {
	    this.cantMinTr = _cantMinTr;
	    this.cantMinTrModified = true;
	    this.cantMinTrNull = false;
	}


	public void setNullCantMinTr() {
	    this.cantMinTr = 0;
	    this.cantMinTrModified = true;
	    this.cantMinTrNull = true;
	}


    /**
     * Calculates a summatory for column <B>CANT_MIN_TR</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumCantMinTr(Connection _connection, String _where) throws SQLException {
        // Sums CANT_MIN_TR as a double over the matching rows.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "CANT_MIN_TR");
    }
    
	public boolean isNullCantMinTr() {
	    return cantMinTrNull;
	}


	public double getCantMaxTr() {
	    return cantMaxTr;
	}


	public void setCantMaxTr(double _cantMaxTr) {
	    this.cantMaxTr = _cantMaxTr;
	    this.cantMaxTrModified = true;
	    this.cantMaxTrNull = false;
	}


	public void setNullCantMaxTr() {
	    this.cantMaxTr = 0;
	    this.cantMaxTrModified = true;
	    this.cantMaxTrNull = true;
	}


    /**
     * Calculates a summatory for column <B>CANT_MAX_TR</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumCantMaxTr(Connection _connection, String _where) throws SQLException {
        // Sums CANT_MAX_TR as a double over the matching rows.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "CANT_MAX_TR");
    }
    
	public boolean isNullCantMaxTr() {
	    return cantMaxTrNull;
	}


	/**
	 * Returns empty text for null or the literal text "null", as the other text getters do.
	 */
	public String getCodPeriodoTransp() {
	    if (codPeriodoTransp == null) {
	        return "";
	    }

	    if (codPeriodoTransp.equals("null")) {
	        return "";
	    }
	    
	    return codPeriodoTransp;
	}


	/**
	 * The null flag follows the argument, so null here marks COD_PERIODO_TRANSP for SQL NULL.
	 */
	public void setCodPeriodoTransp(String _codPeriodoTransp) {
	    this.codPeriodoTransp = _codPeriodoTransp;
	    this.codPeriodoTranspModified = true;
	    this.codPeriodoTranspNull = (codPeriodoTransp == null);
	}


	public void setNullCodPeriodoTransp() {
	    this.codPeriodoTransp = null;
	    this.codPeriodoTranspModified = true;
	    this.codPeriodoTranspNull = true;
	}


	public boolean isNullCodPeriodoTransp() {
	    return codPeriodoTranspNull;
	}


	public long getConfNumber() {
	    return confNumber;
	}


	/**
	 * Stores CONF_NUMBER and flags it for the next write.
	 */
	public void setConfNumber(long _confNumber) {
	    this.confNumber = _confNumber;
	    this.confNumberModified = true;
	    this.confNumberNull = false;
	}


	public void setNullConfNumber() {
	    this.confNumber = 0;
	    this.confNumberModified = true;
	    this.confNumberNull = true;
	}


    /**
     * Calculates a summatory for column <B>CONF_NUMBER</B>
     *
     * @param _connection Connection where the statement for sumation will be done
     * @param _where Where to determine the criteria for smmation
     * @returns double with the result of the summatory
     * @throws SQLException if the summatory throws an SQLException
     */
    public static double sumConfNumber(Connection _connection, String _where) throws SQLException {
        // Sums CONF_NUMBER over the rows selected by _where.
        return CencmbContservPreciosDet.sumByCriteria(_connection, _where, "CONF_NUMBER");
    }
    
	public boolean isNullConfNumber() {
	    return confNumberNull;
	}


	/**
	 * Returns empty text for null or the literal text "null"; isNullConfDesc gives the real null
	 * state.
	 */
	public String getConfDesc() {
	    if (confDesc == null) {
	        return "";
	    }

	    if (confDesc.equals("null")) {
	        return "";
	    }
	    
	    return confDesc;
	}


	/**
	 * The null flag follows the argument, so null and setNullConfDesc act the same.
	 */
	public void setConfDesc(String _confDesc) {
	    this.confDesc = _confDesc;
	    this.confDescModified = true;
	    this.confDescNull = (confDesc == null);
	}


	public void setNullConfDesc() {
	    this.confDesc = null;
	    this.confDescModified = true;
	    this.confDescNull = true;
	}


	public boolean isNullConfDesc() {
	    return confDescNull;
	}


    /**
     * Makes a copy of the object.<p>
     * <B>Note:</B><I> All fields from DB table will be copied.</I>
     *
     * @return A copy of the current object
     */
    public CencmbContservPreciosDet copy() {
        // Builds the copy through the public setters, so every column of the new object ends up
        // with its modified flag raised, whatever the source's flags were. An insert of the copy
        // therefore lists every column.
        CencmbContservPreciosDet newObj = new CencmbContservPreciosDet();
        
        // Each column is copied by its null flag. A null-flagged source column becomes a setNull
        // call on the copy; otherwise the getter's value goes to the setter.
        if (this.nContservPreciosDetNull) {
            newObj.setNullNContservPreciosDet();
        } else {
            newObj.setNContservPreciosDet(this.getNContservPreciosDet());
        }

        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // Plain setFecHorAct is used, so the same Date instance is shared by the source and
            // the copy.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.nContservPreciosNull) {
            newObj.setNullNContservPrecios();
        } else {
            newObj.setNContservPrecios(this.getNContservPrecios());
        }

        if (this.fecDesdeNull) {
            newObj.setNullFecDesde();
        } else {
            // Goes through setFecDesde, so the value passes
            // SQLLanguageHelper.simpleDateWithoutTime again, even when the source was set with
            // setFecDesdeExtended.
            newObj.setFecDesde(this.getFecDesde());
        }

        if (this.fecHastaNull) {
            newObj.setNullFecHasta();
        } else {
            newObj.setFecHasta(this.getFecHasta());
        }

        if (this.nContServiciosNull) {
            newObj.setNullNContServicios();
        } else {
            newObj.setNContServicios(this.getNContServicios());
        }

        if (this.nContservConceptosNull) {
            newObj.setNullNContservConceptos();
        } else {
            newObj.setNContservConceptos(this.getNContservConceptos());
        }

        if (this.valorNull) {
            newObj.setNullValor();
        } else {
            newObj.setValor(this.getValor());
        }

        if (this.codFormulaNull) {
            newObj.setNullCodFormula();
        } else {
            newObj.setCodFormula(this.getCodFormula());
        }

        if (this.codTipoPeriodoNull) {
            newObj.setNullCodTipoPeriodo();
        } else {
            // The getter maps the stored text "null" to empty text, so such a value reaches the
            // copy as an empty string with its null flag still false.
            newObj.setCodTipoPeriodo(this.getCodTipoPeriodo());
        }

        if (this.codCategoriaNull) {
            newObj.setNullCodCategoria();
        } else {
            newObj.setCodCategoria(this.getCodCategoria());
        }

        if (this.grupoIdNull) {
            newObj.setNullGrupoId();
        } else {
            newObj.setGrupoId(this.getGrupoId());
        }

        if (this.precFijoNull) {
            newObj.setNullPrecFijo();
        } else {
            newObj.setPrecFijo(this.getPrecFijo());
        }

        if (this.nPuertosOrigenNull) {
            newObj.setNullNPuertosOrigen();
        } else {
            newObj.setNPuertosOrigen(this.getNPuertosOrigen());
        }

        if (this.codTipoTramosNull) {
            newObj.setNullCodTipoTramos();
        } else {
            newObj.setCodTipoTramos(this.getCodTipoTramos());
        }

        if (this.cantMinTrNull) {
            newObj.setNullCantMinTr();
        } else {
            newObj.setCantMinTr(this.getCantMinTr());
        }

        if (this.cantMaxTrNull) {
            newObj.setNullCantMaxTr();
        } else {
            newObj.setCantMaxTr(this.getCantMaxTr());
        }

        if (this.codPeriodoTranspNull) {
            newObj.setNullCodPeriodoTransp();
        } else {
            newObj.setCodPeriodoTransp(this.getCodPeriodoTransp());
        }

        if (this.confNumberNull) {
            newObj.setNullConfNumber();
        } else {
            newObj.setConfNumber(this.getConfNumber());
        }

        if (this.confDescNull) {
            newObj.setNullConfDesc();
        } else {
            newObj.setConfDesc(this.getConfDesc());
        }

        // The copy carries the same key and lock values, so update or delete on the copy target
        // the same row.
        return newObj;
    }
  
  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet. From
   * that point the object counts as unchanged, and a later update writes only the columns changed
   * afterwards.
   */
  protected void resetModifiedFlags() {
      this.nContservPreciosDetModified = false;
      this.nUsuarioModified = false;
      this.fecHorActModified = false;
      this.optimistLockModified = false;
      this.nContservPreciosModified = false;
      this.fecDesdeModified = false;
      this.fecHastaModified = false;
      this.nContServiciosModified = false;
      this.nContservConceptosModified = false;
      this.valorModified = false;
      this.codFormulaModified = false;
      this.codTipoPeriodoModified = false;
      this.codCategoriaModified = false;
      this.grupoIdModified = false;
      this.precFijoModified = false;
      this.nPuertosOrigenModified = false;
      this.codTipoTramosModified = false;
      this.cantMinTrModified = false;
      this.cantMaxTrModified = false;
      this.codPeriodoTranspModified = false;
      this.confNumberModified = false;
      this.confDescModified = false;
  }
  

  /**
   * Used by delete. Afterwards every column counts as changed, so calling insert on the same
   * object writes all columns back, sending null-flagged ones as SQL NULL.
   */
  protected void setModifiedFlags() {
      this.nContservPreciosDetModified = true;
      this.nUsuarioModified = true;
      this.fecHorActModified = true;
      this.optimistLockModified = true;
      this.nContservPreciosModified = true;
      this.fecDesdeModified = true;
      this.fecHastaModified = true;
      this.nContServiciosModified = true;
      this.nContservConceptosModified = true;
      this.valorModified = true;
      this.codFormulaModified = true;
      this.codTipoPeriodoModified = true;
      this.codCategoriaModified = true;
      this.grupoIdModified = true;
      this.precFijoModified = true;
      this.nPuertosOrigenModified = true;
      this.codTipoTramosModified = true;
      this.cantMinTrModified = true;
      this.cantMaxTrModified = true;
      this.codPeriodoTranspModified = true;
      this.confNumberModified = true;
      this.confDescModified = true;
  }
 
  
    /**
     * Stores the object to the Database.
     *
     * @param _connection The connection to do this operation
     * @return <B>true</B> if the operation is OK
     * @throws SQLException when occurs a database error
     */    

    public boolean insert(Connection _connection) throws SQLException {
        PreparedStatement ps = null;

        
        // Column names and placeholders are built in two buffers that must stay in step: each
        // modified column adds one quoted name and one '?'. The binding blocks below walk the same
        // columns in the same order to number the parameters.
        StringBuffer strColumns = new StringBuffer(346);
        StringBuffer strValues = new StringBuffer(66);
        // The separator starts as a space and becomes a comma after the first column, which avoids
        // a leading comma. For example, two columns give ` "N_USUARIO","FEC_HOR_ACT"` and ` ?,?`.
        char cFirstTime = ' ';

        // When the caller has not set FEC_HOR_ACT, the current time is filled in. setFecHorAct
        // raises the modified flag, so the column is then listed below like any other.
        if (!fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Column names are wrapped in double quotes in this statement, which makes them quoted
        // identifiers; update lists its columns without quotes.
        if (this.nContservPreciosDetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTSERV_PRECIOS_DET");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nContservPreciosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTSERV_PRECIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nContServiciosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_SERVICIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nContservConceptosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTSERV_CONCEPTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codFormulaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FORMULA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PERIODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codCategoriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CATEGORIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.grupoIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GRUPO_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.precFijoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PREC_FIJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nPuertosOrigenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PUERTOS_ORIGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoTramosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_TRAMOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.cantMinTrModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_MIN_TR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.cantMaxTrModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_MAX_TR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codPeriodoTranspModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERIODO_TRANSP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.confNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONF_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.confDescModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONF_DESC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended whatever the flags say, and always last, so its placeholder is
        // the final parameter index.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';


        // Worked example: with only the key and VALOR set, the statement reads INSERT INTO
        // CENCMB_CONTSERV_PRECIOS_DET(
        // "N_CONTSERV_PRECIOS_DET","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTSERV_PRECIOS_DET(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");


        // JDBC parameter numbers start at 1 and advance only for listed columns, matching the
        // placeholders. In the example above, the key binds at 1, FEC_HOR_ACT at 2, VALOR at 3 and
        // the lock at 4.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Each binding block mirrors one column block above and increments iIndex only when
            // its column was listed.
            if (this.nContservPreciosDetModified) {
                // A modified column flagged null is still listed and binds SQL NULL with a type
                // matching the column kind.
                if (this.nContservPreciosDetNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nContservPreciosDet);
                }
                iIndex++;
            }

            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The field is a java.sql.Date but is bound as a Timestamp built from its
                    // millisecond value, so any time part the field holds is sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (this.nContservPreciosModified) {
                if (this.nContservPreciosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nContservPrecios);
                }
                iIndex++;
            }

            if (this.fecDesdeModified) {
                if (this.fecDesdeNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
                }
                iIndex++;
            }

            if (this.fecHastaModified) {
                if (this.fecHastaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
                }
                iIndex++;
            }

            if (this.nContServiciosModified) {
                if (this.nContServiciosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nContServicios);
                }
                iIndex++;
            }

            if (this.nContservConceptosModified) {
                if (this.nContservConceptosNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nContservConceptos);
                }
                iIndex++;
            }

            // VALOR and the two quantity columns bind as DOUBLE, matching their double fields.
            if (this.valorModified) {
                if (this.valorNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valor);
                }
                iIndex++;
            }

            if (this.codFormulaModified) {
                if (this.codFormulaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codFormula);
                }
                iIndex++;
            }

            // Text columns bind with setString, so empty text is sent as given; only the null flag
            // leads to SQL NULL.
            if (this.codTipoPeriodoModified) {
                if (this.codTipoPeriodoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codTipoPeriodo);
                }
                iIndex++;
            }

            if (this.codCategoriaModified) {
                if (this.codCategoriaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codCategoria);
                }
                iIndex++;
            }

            if (this.grupoIdModified) {
                if (this.grupoIdNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.grupoId);
                }
                iIndex++;
            }

            // PREC_FIJO is written as a NUMERIC 1 or 0 rather than with setBoolean.
            if (this.precFijoModified) {
                if (this.precFijoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else if (this.precFijo) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (this.nPuertosOrigenModified) {
                if (this.nPuertosOrigenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nPuertosOrigen);
                }
                iIndex++;
            }

            if (this.codTipoTramosModified) {
                if (this.codTipoTramosNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codTipoTramos);
                }
                iIndex++;
            }

            if (this.cantMinTrModified) {
                if (this.cantMinTrNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.cantMinTr);
                }
                iIndex++;
            }

            if (this.cantMaxTrModified) {
                if (this.cantMaxTrNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.cantMaxTr);
                }
                iIndex++;
            }

            if (this.codPeriodoTranspModified) {
                if (this.codPeriodoTranspNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codPeriodoTransp);
                }
                iIndex++;
            }

            if (this.confNumberModified) {
                if (this.confNumberNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.confNumber);
                }
                iIndex++;
            }

            if (this.confDescModified) {
                if (this.confDescNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.confDesc);
                }
                iIndex++;
            }

            // A new row's lock always starts at 1. The in-memory value is set before
            // executeUpdate, so if execution throws, the object already holds 1 while its modified
            // flags stay raised.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            // If the driver throws, the finally block still closes the statement and the exception
            // propagates, skipping the flag reset and the true result.
            ps.executeUpdate();
		} finally {
            if (ps != null) {
                ps.close();
            }
		}

        // Flags are cleared only after a successful insert. A later update then sends only the
        // columns changed from here on, plus FEC_HOR_ACT and the lock.
        this.resetModifiedFlags();
        // Returns true on every path that does not throw; failures show up only as SQLException.
        return true;
    }

	/**
	 * Stores the object to the Database.
	 *
     * @param _connection The connection to do this operation
	 * @return Return <b>true</b> if the operation is OK
	 * @exception SQLException when occurs a Database error
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
        // Writes every column from the null flags alone, ignores the modified flags, and binds in
        // the order of SQL_INSERT_ALL.
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(CencmbContservPreciosDet.SQL_INSERT_ALL);

            // A column never set since construction goes in as SQL NULL, because its null flag
            // starts true.
            if (this.nContservPreciosDetNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nContservPreciosDet);
            }
            iIndex++;

            if (this.nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }
            iIndex++;

            // Unlike insert, this method does not default FEC_HOR_ACT, so an unset value is stored
            // as SQL NULL.
            if (this.fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;

            if (this.nContservPreciosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nContservPrecios);
            }
            iIndex++;

            if (this.fecDesdeNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
            }
            iIndex++;

            if (this.fecHastaNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
            }
            iIndex++;

            if (this.nContServiciosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nContServicios);
            }
            iIndex++;

            if (this.nContservConceptosNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nContservConceptos);
            }
            iIndex++;

            if (this.valorNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valor);
            }
            iIndex++;

            if (this.codFormulaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codFormula);
            }
            iIndex++;

            if (this.codTipoPeriodoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoPeriodo);
            }
            iIndex++;

            if (this.codCategoriaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codCategoria);
            }
            iIndex++;

            if (this.grupoIdNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.grupoId);
            }
            iIndex++;

            if (this.precFijoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // Uses the same 1 or 0 encoding of PREC_FIJO as insert, written inline.
                ps.setInt(iIndex, (this.precFijo ? 1 : 0));
            }
            iIndex++;

            if (this.nPuertosOrigenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nPuertosOrigen);
            }
            iIndex++;

            if (this.codTipoTramosNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codTipoTramos);
            }
            iIndex++;

            if (this.cantMinTrNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.cantMinTr);
            }
            iIndex++;

            if (this.cantMaxTrNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.cantMaxTr);
            }
            iIndex++;

            if (this.codPeriodoTranspNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codPeriodoTransp);
            }
            iIndex++;

            if (this.confNumberNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.confNumber);
            }
            iIndex++;

            if (this.confDescNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.confDesc);
            }
            iIndex++;

            // iIndex is 22 at this point, after 21 column parameters, which is the last
            // placeholder of SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
		} finally {
            if (ps != null) {
                ps.close();
            }
		}

        // As in insert, the object counts as unchanged only after the statement has run without
        // error.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates the object to the Database.
     *
     * @param _connection The connection to do this operation
     * @return Return <b>true</b> if the operation is OK
     * @exception SQLException when occurs a database error
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // The SET text is built from the modified columns only, with the same space-then-comma
        // separator as insert. Column names here are unquoted.
        StringBuffer strSet = new StringBuffer(390);
        char cFirstTime = ' ';
        // Records whether any column entered the SET list. The statement is built and run only
        // when one did; otherwise the method returns true without touching the database, the lock
        // or the flags.
        boolean hasColumnToUpdate = false;

        // Holds the lock value to be written; it is computed inside the try block below from the
        // current in-memory lock.
        long lNextOptimistLock = 1;

        // Each update stamps FEC_HOR_ACT with the current time unless the caller set it since the
        // last reset, which puts FEC_HOR_ACT in the SET list.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // The key column may be changed. SET writes the new value, and the WHERE clause below
        // binds the current in-memory key, which is that same new value.
        if (this.nContservPreciosDetModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_PRECIOS_DET");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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

        if (this.nContservPreciosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_PRECIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nContServiciosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONT_SERVICIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nContservConceptosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTSERV_CONCEPTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codFormulaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FORMULA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codCategoriaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CATEGORIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.grupoIdModified) {
            strSet.append(cFirstTime);
            strSet.append("GRUPO_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.precFijoModified) {
            strSet.append(cFirstTime);
            strSet.append("PREC_FIJO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nPuertosOrigenModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PUERTOS_ORIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoTramosModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_TRAMOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.cantMinTrModified) {
            strSet.append(cFirstTime);
            strSet.append("CANT_MIN_TR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.cantMaxTrModified) {
            strSet.append(cFirstTime);
            strSet.append("CANT_MAX_TR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codPeriodoTranspModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODO_TRANSP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.confNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("CONF_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.confDescModified) {
            strSet.append(cFirstTime);
            strSet.append("CONF_DESC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock is always assigned last in SET, so its new value binds right after the last
        // modified column.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");


        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(90 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONTSERV_PRECIOS_DET SET ");
            strSentence.append(strSet);
            // The WHERE parameters follow the SET ones: first the key, then the lock value this
            // object last read or wrote.
            strSentence.append(" WHERE N_CONTSERV_PRECIOS_DET=? AND OPTIMIST_LOCK=?");


            PreparedStatement psUpdate = null;
            // Parameter numbering must follow the column order of the SET text. A new column has
            // to be added in both places at the same position.
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Each binding block below matches one SET block above, in the same order.
                if (this.nContservPreciosDetModified) {
                    if (this.nContservPreciosDetNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nContservPreciosDet);
                    }
                    iIndex++;
                }

                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }
                    iIndex++;
                }

                // FEC_HOR_ACT is bound as a Timestamp here too, carrying the time set at the start
                // of this method.
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (this.nContservPreciosModified) {
                    if (this.nContservPreciosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nContservPrecios);
                    }
                    iIndex++;
                }

                if (this.fecDesdeModified) {
                    if (this.fecDesdeNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
                    }
                    iIndex++;
                }

                if (this.fecHastaModified) {
                    if (this.fecHastaNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
                    }
                    iIndex++;
                }

                if (this.nContServiciosModified) {
                    if (this.nContServiciosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nContServicios);
                    }
                    iIndex++;
                }

                if (this.nContservConceptosModified) {
                    if (this.nContservConceptosNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nContservConceptos);
                    }
                    iIndex++;
                }

                if (this.valorModified) {
                    if (this.valorNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valor);
                    }
                    iIndex++;
                }

                if (this.codFormulaModified) {
                    if (this.codFormulaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codFormula);
                    }
                    iIndex++;
                }

                if (this.codTipoPeriodoModified) {
                    if (this.codTipoPeriodoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codTipoPeriodo);
                    }
                    iIndex++;
                }

                if (this.codCategoriaModified) {
                    if (this.codCategoriaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codCategoria);
                    }
                    iIndex++;
                }

                if (this.grupoIdModified) {
                    if (this.grupoIdNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.grupoId);
                    }
                    iIndex++;
                }

                // Uses the same 1 or 0 encoding of PREC_FIJO as insert.
                if (this.precFijoModified) {
                    if (this.precFijoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else if (this.precFijo) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }

                if (this.nPuertosOrigenModified) {
                    if (this.nPuertosOrigenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nPuertosOrigen);
                    }
                    iIndex++;
                }

                if (this.codTipoTramosModified) {
                    if (this.codTipoTramosNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codTipoTramos);
                    }
                    iIndex++;
                }

                if (this.cantMinTrModified) {
                    if (this.cantMinTrNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.cantMinTr);
                    }
                    iIndex++;
                }

                if (this.cantMaxTrModified) {
                    if (this.cantMaxTrNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.cantMaxTr);
                    }
                    iIndex++;
                }

                if (this.codPeriodoTranspModified) {
                    if (this.codPeriodoTranspNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codPeriodoTransp);
                    }
                    iIndex++;
                }

                if (this.confNumberModified) {
                    if (this.confNumberNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.confNumber);
                    }
                    iIndex++;
                }

                if (this.confDescModified) {
                    if (this.confDescNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.confDesc);
                    }
                    iIndex++;
                }

                // The lock cycles from 1 to 99: a current value of 5 becomes 6, while 99 or any
                // larger value wraps to 1. A null lock held as 0 becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // With k modified columns, the new lock binds at index k+1, the key at k+2 and the
                // expected old lock at k+3. For example, with only FEC_HOR_ACT and VALOR these are
                // 3, 4 and 5.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.nContservPreciosDet);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                // Zero rows means no row has this key with this lock value, for example because
                // the row was deleted or its lock was advanced elsewhere. The object then keeps
                // its old lock and its flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS_DET");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object takes the new lock only after the statement succeeds, so its next update
            // or delete matches the row as just written.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        return true;
    }

	/**
	 * Deletes a row in Database
	 *
	 * @param _connection The connection to do this operation
	 * @return Return <b>true</b> if the operation is OK
	 * @exception SQLException when occurs a Database error
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Matches on the key and the current lock only; no column flags are consulted.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(CencmbContservPreciosDet.SQL_DELETE);
		
            ps.setLong(iIndex, this.nContservPreciosDet);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // Zero affected rows raise GcgcCorruptedRegisterException, and the object's flags stay
            // as they were.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS_DET");
            }
		} finally {
            if (ps != null) {
                ps.close();
            }
		}

        // Marks every column modified, so the object can be written back in full with insert. The
        // key and lock values in memory are kept.
        this.setModifiedFlags();
        return true;
    }

	/**
	 * Reads an object from Database.
	 *
	 * @param _connection The connection to do this operation
	 * @return The CencmbContservPreciosDet object, null if no row is returned with that <I>_nContservPreciosDet</I>
	 * @exception SQLException when occurs a database error
	 */
	public static CencmbContservPreciosDet read(Connection _connection, long _nContservPreciosDet) throws SQLException {
        // Starts from an empty object, which is replaced by null when no row has the given key.
        CencmbContservPreciosDet refCencmbContservPreciosDet = new CencmbContservPreciosDet();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(CencmbContservPreciosDet.SQL_READ);
        ps.setLong(iIndex, _nContservPreciosDet);
        iIndex++;
        rs = ps.executeQuery();

        // Only the first returned row is loaded into the object; any further rows are ignored.
        if (rs.next()) {
            refCencmbContservPreciosDet.loadResultSet(rs);

        } else {
            refCencmbContservPreciosDet = null;
        }

        // Under JDBC, closing the statement also closes the ResultSet it produced.
        ps.close();
        return refCencmbContservPreciosDet;
    }

    /**
     * Loads the object with a result set.<p>
     * <b>Note:</b><i> Modified flags are cleared after this method execution.</i>
     *
     * @param _rs Database result set.
     * @throws SQLException when occurs a database error
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // N_CONTSERV_PRECIOS_DET
        this.nContservPreciosDet = _rs.getLong("N_CONTSERV_PRECIOS_DET");
        // Each primitive column is read and then checked with wasNull, because getLong and
        // getDouble return 0 for SQL NULL. The check has to come straight after the read it refers
        // to.
        this.nContservPreciosDetNull = _rs.wasNull();
        // N_USUARIO
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        // FEC_HOR_ACT
        if (_rs.getDate("FEC_HOR_ACT") != null) {
           // Dates are read with getDate and wrapped in a new java.sql.Date built from the
           // millisecond value. The wasNull that follows refers to the last getDate call on the
           // column.
           this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
           this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();

        // The stored lock is loaded so that a later update or delete on this object matches the
        // row's current version.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // N_CONTSERV_PRECIOS
        this.nContservPrecios = _rs.getLong("N_CONTSERV_PRECIOS");
        this.nContservPreciosNull = _rs.wasNull();
        // FEC_DESDE
        if (_rs.getDate("FEC_DESDE") != null) {
           this.fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
        } else {
           this.fecDesde = null;
        }
        this.fecDesdeNull = _rs.wasNull();
        // FEC_HASTA
        if (_rs.getDate("FEC_HASTA") != null) {
           this.fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
        } else {
           this.fecHasta = null;
        }
        this.fecHastaNull = _rs.wasNull();
        // N_CONT_SERVICIOS
        this.nContServicios = _rs.getLong("N_CONT_SERVICIOS");
        this.nContServiciosNull = _rs.wasNull();
        // N_CONTSERV_CONCEPTOS
        this.nContservConceptos = _rs.getLong("N_CONTSERV_CONCEPTOS");
        this.nContservConceptosNull = _rs.wasNull();
        // VALOR
        this.valor = _rs.getDouble("VALOR");
        this.valorNull = _rs.wasNull();
        // COD_FORMULA
        this.codFormula = _rs.getLong("COD_FORMULA");
        this.codFormulaNull = _rs.wasNull();
        // COD_TIPO_PERIODO
        this.codTipoPeriodo = _rs.getString("COD_TIPO_PERIODO");
        this.codTipoPeriodoNull = _rs.wasNull();
        // COD_CATEGORIA
        this.codCategoria = _rs.getString("COD_CATEGORIA");
        this.codCategoriaNull = _rs.wasNull();
        // GRUPO_ID
        this.grupoId = _rs.getLong("GRUPO_ID");
        this.grupoIdNull = _rs.wasNull();
        // PREC_FIJO
        this.precFijo = _rs.getBoolean("PREC_FIJO");
        // getBoolean turns the stored number into a boolean, so the 1 and 0 this class writes come
        // back as true and false.
        this.precFijoNull = _rs.wasNull();
        // N_PUERTOS_ORIGEN
        this.nPuertosOrigen = _rs.getLong("N_PUERTOS_ORIGEN");
        this.nPuertosOrigenNull = _rs.wasNull();
        // COD_TIPO_TRAMOS
        this.codTipoTramos = _rs.getString("COD_TIPO_TRAMOS");
        this.codTipoTramosNull = _rs.wasNull();
        // CANT_MIN_TR
        this.cantMinTr = _rs.getDouble("CANT_MIN_TR");
        this.cantMinTrNull = _rs.wasNull();
        // CANT_MAX_TR
        this.cantMaxTr = _rs.getDouble("CANT_MAX_TR");
        this.cantMaxTrNull = _rs.wasNull();
        // COD_PERIODO_TRANSP
        this.codPeriodoTransp = _rs.getString("COD_PERIODO_TRANSP");
        this.codPeriodoTranspNull = _rs.wasNull();
        // CONF_NUMBER
        this.confNumber = _rs.getLong("CONF_NUMBER");
        this.confNumberNull = _rs.wasNull();
        // CONF_DESC
        this.confDesc = _rs.getString("CONF_DESC");
        this.confDescNull = _rs.wasNull();

        // Clearing the flags last makes the loaded object count as unchanged. Setters called
        // afterwards decide what update sends.
        this.resetModifiedFlags();
    }



    /**
     * Searches in the database, filtering with an clause and sorting with an clause<p>
     * <b>Note:</b><i> Be careful on using the first parameters because the use of 'order by' or 'where' clauses.</i>
     *
     * @param _connection The connection to do this operation
     * @param _where The <b><i>WHERE</i></b> clause of the search
     * @param _sort The <b><i>ORDER BY</i></b> clause of the search.
     * @return A vector with the selected data
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // WHERE and ORDER BY text is added only when it is non-null and not blank after trimming,
        // and it goes in exactly as given. For example, _where "VALOR > 0" with _sort "FEC_DESDE"
        // gives SELECT * FROM CENCMB_CONTSERV_PRECIOS_DET WHERE VALOR > 0  ORDER BY FEC_DESDE.
        String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        // Each part is checked on its own, so a sort without a where clause still produces a valid
        // query.
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // All matching rows are loaded into memory before the method returns, each through
        // loadResultSet, so every element starts with cleared flags. An empty result gives an
        // empty Vector.
        Vector myCencmbContservPreciosDetes = new Vector();

        while(ls_rs.next()){
            CencmbContservPreciosDet myCencmbContservPreciosDet = new CencmbContservPreciosDet();
            myCencmbContservPreciosDet.loadResultSet(ls_rs);
            myCencmbContservPreciosDetes.addElement(myCencmbContservPreciosDet);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbContservPreciosDetes;
    }



    /**
     * Searches in the database, filtering with an clause and sorting with an clause<p>
     * <p> Rows are loaded one by one as the iterator advances; the iterator must be closed after use.</p>
     * <B>Note:</B><I> Be careful on using the first parameters because the use of 'order by' or 'where' clauses.</I>
     *
     * @param _connection The connection to do this operation
     * @param _where The <b><i>WHERE</i></b> clause of the search
     * @param _sort The <b><i>ORDER BY</i></b> clause of the search.
     * @return An ISQLIterator over the result of the query
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query text as search but hands rows out one at a time instead of loading
        // them all.
        String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // The statement stays open after this method returns. Only the iterator's close releases
        // it, reaching it through the result set.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result is known
        // before the first hasNext call.
        ISQLIterator itCencmbContservPreciosDetes = new SQLIterator(ls_rs);
        
        return itCencmbContservPreciosDetes;
    }


    /**
     * Gets a count of the rows with the given criteria.
     *
     * @param _connection The connection to do this operation
     * @param _where The <b><i>WHERE</i></b> clause for the row count.
     * @return The count of rows
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) yields exactly one row even when nothing matches, so the single next call
        // always lands on a row and the count can be 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_PRECIOS_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // Reads the count through its alias, RECORD_COUNT.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }


    /**
     * Shared by every sumX method: both the column name and _where are concatenated into the SQL
     * text. SUM over no matching rows, or over only NULL values, is SQL NULL, which getDouble
     * reads as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_PRECIOS_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // An aggregate without GROUP BY returns one row, so next is called once without checking
        // its result.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }


    /**
     * Generic aggregate behind maxByCriteria and minByCriteria. Both the function name and the
     * column are spliced into the SQL, and the column may be any column of the table.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_PRECIOS_DET ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Numeric results are returned as Double and timestamps as Date
        if (ls_rs.next()) {
            // Converts driver types: a BigDecimal becomes a Double (12.50 becomes 12.5), and a
            // Timestamp becomes a java.sql.Date with the same milliseconds. Other types, such as
            // strings from a text column, are returned as the driver gives them.
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }

        }

        ls_rs.close();
        myStatement.close();
        // Returns null when the aggregate is SQL NULL, as MAX or MIN over no matching rows gives.
        return obj_result;
    }


    /**
     * Returns the largest value of the named column among the matching rows, converted as
     * functionByCriteria does.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CencmbContservPreciosDet.functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Returns the smallest value of the named column among the matching rows, converted in the
     * same way.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CencmbContservPreciosDet.functionByCriteria(_connection, _where, _columnName, "MIN");
    }



    /**
     * Generates a new Identification
     *
     * @param _connection The connection to do this operation
     * @exception SQLException If can not generate the sequence
     */
    public void newId(Connection _connection) throws SQLException{
        // Draws the next value of sequence CENCMB_SEQ_CONTSERV_PRECIOS_DE through the default
        // generator, passing this class's name. The value is stored with the key setter, so the
        // key is flagged modified; calling this before insert makes insert list the key column.
        this.setNContservPreciosDet(
          SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_PRECIOS_DE", this.getClass().getName(), _connection)
        );
    }

    /**
     * Generates a new Identification using a managed connection
     *
     * @exception SQLException If can not generate the sequence
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and returns it in the finally block, even when
        // the sequence call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // The null check covers getConnection throwing before any connection was obtained.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }


  /**
 * Iterator over the rows of an SQL search.
 * Each row is loaded when the <I>next</I> element is requested.<p>
 * <b>NOTE:</b> This iterator MUST to be closed each use, also when an exception happened
 */
protected static class SQLIterator implements ISQLIterator {

    /**
     * Open result set; its current row is the one next will load.
     */
    ResultSet rs;
    /**
     * True while the result set sits on a row not yet handed out; it is set from every call to
     * rs.next.
     */
    boolean ne;


    public SQLIterator (ResultSet _rs) throws SQLException {
        this.rs = _rs;
        // Advancing once here sets ne up front, so hasNext needs no database access.
        this.ne = this.rs.next();
    }


    public boolean hasNext() throws SQLException {
        return this.ne;
    }


    public Object next() throws SQLException {
        if (this.hasNext()) {
            CencmbContservPreciosDet myCencmbContservPreciosDet = new CencmbContservPreciosDet();
            // Loads the current row into a new object, then moves the cursor on and records
            // whether another row exists. Once past the last row, a further call throws
            // NoSuchElementException.
            myCencmbContservPreciosDet.loadResultSet(this.rs);
            this.ne = this.rs.next();
            return myCencmbContservPreciosDet;
        } else {
            throw new java.util.NoSuchElementException();
        }
    }


    public void close() throws SQLException {
        // Closes the statement that produced the result set, obtained through getStatement, and
        // then the result set itself. This is the only place where the statement opened by
        // searchIterator is released.
        this.rs.getStatement().close();
        this.rs.close();
    }

}

}
