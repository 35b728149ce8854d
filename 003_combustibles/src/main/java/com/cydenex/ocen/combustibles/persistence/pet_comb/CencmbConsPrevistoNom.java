/*
 * Maps one row of table CENCMB_CONS_PREVISTO_NOM onto an object and runs the JDBC statements that
 * insert, update, delete, read and search those rows. Each column is held as three fields: a
 * value, a null flag and a modified flag. Setters and setNull methods set these flags, and insert
 * and update send only the columns whose modified flag is set. A successful insert, update or load
 * clears the modified flags. The OPTIMIST_LOCK column works as a version counter: insert writes 1,
 * update and delete succeed only when the stored value still matches the object's, and update then
 * moves it forward. The static helpers append caller-supplied WHERE, ORDER BY and column text to
 * the SQL exactly as given.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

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

public class CencmbConsPrevistoNom {

    /**
     * Thirteen placeholders in fixed column order; insertAll binds them in this same order, so
     * both must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONS_PREVISTO_NOM(N_CONS_PREVISTO_NOM,N_USUARIO,FEC_HOR_ACT,N_PETIC_COMB_PER,COD_GRUPO,ENERGIA_PREVISTA,CONSUMO_ESPECIFICO,CONSUMO_PREVISTO,VALOR_NOMINADO,VALOR_PROGRAMADO,EP_ORIGINAL,CP_ORIGINAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the version the object last saw still match the row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONS_PREVISTO_NOM WHERE N_CONS_PREVISTO_NOM=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read; only the first returned row is loaded.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONS_PREVISTO_NOM WHERE N_CONS_PREVISTO_NOM=?";

    /**
     * Every column below follows the same pattern of a value, a Null flag and a Modified flag, and
     * the accessors keep the three in step.
     */
    private long nConsPrevistoNom;

	/**
	 * Starts true, so a newly built object reports every column as NULL until a setter or
	 * loadResultSet runs.
	 */
	private boolean nConsPrevistoNomNull = true;

	/**
	 * Starts false; insert and update use these flags to choose which columns appear in the
	 * generated SQL.
	 */
	private boolean nConsPrevistoNomModified = false;

	private long nUsuario;

	private boolean nUsuarioNull = true;

	private boolean nUsuarioModified = false;

	/**
	 * Stored as java.sql.Date but bound as a Timestamp on write, so the time of day in
	 * milliseconds is passed to the driver.
	 */
	private Date fecHorAct;

	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;

	/**
	 * Version counter for optimistic locking; update and delete put it in their WHERE clause.
	 */
	private long optimistLock;

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private long nPeticCombPer;

	private boolean nPeticCombPerNull = true;

	private boolean nPeticCombPerModified = false;

	private long codGrupo;

	private boolean codGrupoNull = true;

	private boolean codGrupoModified = false;

	private double energiaPrevista;

	private boolean energiaPrevistaNull = true;

	private boolean energiaPrevistaModified = false;

	private double consumoEspecifico;

	private boolean consumoEspecificoNull = true;

	private boolean consumoEspecificoModified = false;

	private double consumoPrevisto;

	private boolean consumoPrevistoNull = true;

	private boolean consumoPrevistoModified = false;

	private double valorNominado;

	private boolean valorNominadoNull = true;

	private boolean valorNominadoModified = false;

	private double valorProgramado;

	private boolean valorProgramadoNull = true;

	private boolean valorProgramadoModified = false;

	private double epOriginal;

	private boolean epOriginalNull = true;

	private boolean epOriginalModified = false;

	private double cpOriginal;

	private boolean cpOriginalNull = true;

	private boolean cpOriginalModified = false;

	
    /**
     * Returns 0 when the column is NULL, so check isNullNConsPrevistoNom to tell a real zero from
     * a NULL.
     */
    public long getNConsPrevistoNom() {
        return this.nConsPrevistoNom;
    }
    
    public void setNConsPrevistoNom(long _nConsPrevistoNom) {
		this.nConsPrevistoNom = _nConsPrevistoNom;
		this.nConsPrevistoNomModified = true;
		this.nConsPrevistoNomNull = false;
    }

    /**
     * Marks the column modified as well as null, so the next insert or update writes an explicit
     * NULL instead of leaving the column out.
     */
    public void setNullNConsPrevistoNom() {
        this.nConsPrevistoNom = 0;
        this.nConsPrevistoNomModified = true;
        this.nConsPrevistoNomNull = true;
    }

    /**
     * Adds up the column over rows matching the raw WHERE text; see sumByCriteria for the
     * empty-match case.
     */
    public static double sumNConsPrevistoNom(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONS_PREVISTO_NOM");
    }
    
    public boolean isNullNConsPrevistoNom() {
    	return this.nConsPrevistoNomNull;
    }

    
	
    public long getNUsuario() {
        return this.nUsuario;
    }
    
    /**
     * Like the other primitive setters, it marks the column modified and non-null, so the value is
     * sent on the next insert or update.
     */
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

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    public boolean isNullNUsuario() {
    	return this.nUsuarioNull;
    }

    
	
    public Date getFecHorAct() {
        return this.fecHorAct;
    }
    
    /**
     * A null argument is accepted and marks the column NULL while still flagging it modified.
     */
    public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Same effect as setFecHorAct: stores the reference, marks it modified and derives the null
     * flag from the argument.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
    }
     
    /**
     * An explicit NULL set here keeps the modified flag true, so insert and update do not replace
     * it with the current time.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    
    public boolean isNullFecHorAct() {
    	return this.fecHorActNull;
    }

    
	
    public long getOptimistLock() {
        return this.optimistLock;
    }
    
    /**
     * Marks the column modified, but insert and update always write OPTIMIST_LOCK whatever this
     * flag holds.
     */
    public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
    }

    /**
     * update still binds the zeroed value as the expected lock, so after this call it matches only
     * a row whose lock is 0.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the version counter over matching rows through the shared sumByCriteria query.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
    	return this.optimistLockNull;
    }

    
	
    public long getNPeticCombPer() {
        return this.nPeticCombPer;
    }
    
    public void setNPeticCombPer(long _nPeticCombPer) {
		this.nPeticCombPer = _nPeticCombPer;
		this.nPeticCombPerModified = true;
		this.nPeticCombPerNull = false;
    }

    public void setNullNPeticCombPer() {
        this.nPeticCombPer = 0;
        this.nPeticCombPerModified = true;
        this.nPeticCombPerNull = true;
    }

    public static double sumNPeticCombPer(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PETIC_COMB_PER");
    }
    
    public boolean isNullNPeticCombPer() {
    	return this.nPeticCombPerNull;
    }

    
	
    public long getCodGrupo() {
        return this.codGrupo;
    }
    
    public void setCodGrupo(long _codGrupo) {
		this.codGrupo = _codGrupo;
		this.codGrupoModified = true;
		this.codGrupoNull = false;
    }

    public void setNullCodGrupo() {
        this.codGrupo = 0;
        this.codGrupoModified = true;
        this.codGrupoNull = true;
    }

    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }
    
    public boolean isNullCodGrupo() {
    	return this.codGrupoNull;
    }

    
	
    public double getEnergiaPrevista() {
        return this.energiaPrevista;
    }
    
    /**
     * Stores the double exactly as given; any rounding happens only in the database column type.
     */
    public void setEnergiaPrevista(double _energiaPrevista) {
		this.energiaPrevista = _energiaPrevista;
		this.energiaPrevistaModified = true;
		this.energiaPrevistaNull = false;
    }

    public void setNullEnergiaPrevista() {
        this.energiaPrevista = 0;
        this.energiaPrevistaModified = true;
        this.energiaPrevistaNull = true;
    }

    public static double sumEnergiaPrevista(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ENERGIA_PREVISTA");
    }
    
    public boolean isNullEnergiaPrevista() {
    	return this.energiaPrevistaNull;
    }

    
	
    public double getConsumoEspecifico() {
        return this.consumoEspecifico;
    }
    
    public void setConsumoEspecifico(double _consumoEspecifico) {
		this.consumoEspecifico = _consumoEspecifico;
		this.consumoEspecificoModified = true;
		this.consumoEspecificoNull = false;
    }

    public void setNullConsumoEspecifico() {
        this.consumoEspecifico = 0;
        this.consumoEspecificoModified = true;
        this.consumoEspecificoNull = true;
    }

    public static double sumConsumoEspecifico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CONSUMO_ESPECIFICO");
    }
    
    public boolean isNullConsumoEspecifico() {
    	return this.consumoEspecificoNull;
    }

    
	
    public double getConsumoPrevisto() {
        return this.consumoPrevisto;
    }
    
    public void setConsumoPrevisto(double _consumoPrevisto) {
		this.consumoPrevisto = _consumoPrevisto;
		this.consumoPrevistoModified = true;
		this.consumoPrevistoNull = false;
    }

    public void setNullConsumoPrevisto() {
        this.consumoPrevisto = 0;
        this.consumoPrevistoModified = true;
        this.consumoPrevistoNull = true;
    }

    public static double sumConsumoPrevisto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CONSUMO_PREVISTO");
    }
    
    public boolean isNullConsumoPrevisto() {
    	return this.consumoPrevistoNull;
    }

    
	
    public double getValorNominado() {
        return this.valorNominado;
    }
    
    public void setValorNominado(double _valorNominado) {
		this.valorNominado = _valorNominado;
		this.valorNominadoModified = true;
		this.valorNominadoNull = false;
    }

    public void setNullValorNominado() {
        this.valorNominado = 0;
        this.valorNominadoModified = true;
        this.valorNominadoNull = true;
    }

    public static double sumValorNominado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_NOMINADO");
    }
    
    public boolean isNullValorNominado() {
    	return this.valorNominadoNull;
    }

    
	
    public double getValorProgramado() {
        return this.valorProgramado;
    }
    
    public void setValorProgramado(double _valorProgramado) {
		this.valorProgramado = _valorProgramado;
		this.valorProgramadoModified = true;
		this.valorProgramadoNull = false;
    }

    public void setNullValorProgramado() {
        this.valorProgramado = 0;
        this.valorProgramadoModified = true;
        this.valorProgramadoNull = true;
    }

    public static double sumValorProgramado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_PROGRAMADO");
    }
    
    public boolean isNullValorProgramado() {
    	return this.valorProgramadoNull;
    }

    
	
    public double getEpOriginal() {
        return this.epOriginal;
    }
    
    public void setEpOriginal(double _epOriginal) {
		this.epOriginal = _epOriginal;
		this.epOriginalModified = true;
		this.epOriginalNull = false;
    }

    public void setNullEpOriginal() {
        this.epOriginal = 0;
        this.epOriginalModified = true;
        this.epOriginalNull = true;
    }

    public static double sumEpOriginal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "EP_ORIGINAL");
    }
    
    public boolean isNullEpOriginal() {
    	return this.epOriginalNull;
    }

    
	
    public double getCpOriginal() {
        return this.cpOriginal;
    }
    
    public void setCpOriginal(double _cpOriginal) {
		this.cpOriginal = _cpOriginal;
		this.cpOriginalModified = true;
		this.cpOriginalNull = false;
    }

    public void setNullCpOriginal() {
        this.cpOriginal = 0;
        this.cpOriginalModified = true;
        this.cpOriginalNull = true;
    }

    public static double sumCpOriginal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CP_ORIGINAL");
    }
    
    public boolean isNullCpOriginal() {
    	return this.cpOriginalNull;
    }

    
	
    /**
     * Each column goes through a setter or setNull method, so every modified flag of the copy ends
     * true whatever the source flags were. Inserting the copy therefore writes all columns. The
     * fecHorAct Date reference is handed over as is, so both objects share the same Date instance.
     */
    public CencmbConsPrevistoNom copy() {
        CencmbConsPrevistoNom newObj = new CencmbConsPrevistoNom();

        // The null flag, not the value, decides the branch, because a null primitive column still
        // holds 0.
        if (nConsPrevistoNomNull) {
            newObj.setNullNConsPrevistoNom();
        } else {
            newObj.setNConsPrevistoNom(getNConsPrevistoNom());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }

        // setNullFecHorAct is used here instead of passing null on, with the same flag result.
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }

        // The version counter is copied as well, so an update through the copy matches the same
        // stored lock as the source object.
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (nPeticCombPerNull) {
            newObj.setNullNPeticCombPer();
        } else {
            newObj.setNPeticCombPer(getNPeticCombPer());
        }

        if (codGrupoNull) {
            newObj.setNullCodGrupo();
        } else {
            newObj.setCodGrupo(getCodGrupo());
        }

        if (energiaPrevistaNull) {
            newObj.setNullEnergiaPrevista();
        } else {
            newObj.setEnergiaPrevista(getEnergiaPrevista());
        }

        if (consumoEspecificoNull) {
            newObj.setNullConsumoEspecifico();
        } else {
            newObj.setConsumoEspecifico(getConsumoEspecifico());
        }

        if (consumoPrevistoNull) {
            newObj.setNullConsumoPrevisto();
        } else {
            newObj.setConsumoPrevisto(getConsumoPrevisto());
        }

        if (valorNominadoNull) {
            newObj.setNullValorNominado();
        } else {
            newObj.setValorNominado(getValorNominado());
        }

        if (valorProgramadoNull) {
            newObj.setNullValorProgramado();
        } else {
            newObj.setValorProgramado(getValorProgramado());
        }

        if (epOriginalNull) {
            newObj.setNullEpOriginal();
        } else {
            newObj.setEpOriginal(getEpOriginal());
        }

        if (cpOriginalNull) {
            newObj.setNullCpOriginal();
        } else {
            newObj.setCpOriginal(getCpOriginal());
        }

        return newObj;
    }

    
    /**
     * Runs after a successful insert, insertAll, update or loadResultSet. A later update then
     * sends only columns changed after that point.
     */
    protected void resetModifiedFlags() {
        
        this.nConsPrevistoNomModified = false;
        
        this.nUsuarioModified = false;
        
        this.fecHorActModified = false;
        
        this.optimistLockModified = false;
        
        this.nPeticCombPerModified = false;
        
        this.codGrupoModified = false;
        
        this.energiaPrevistaModified = false;
        
        this.consumoEspecificoModified = false;
        
        this.consumoPrevistoModified = false;
        
        this.valorNominadoModified = false;
        
        this.valorProgramadoModified = false;
        
        this.epOriginalModified = false;
        
        this.cpOriginalModified = false;
        
    }

    
    /**
     * Runs after delete, so a following insert of the same object writes every column instead of
     * only those changed since the last save.
     */
    protected void setModifiedFlags() {
        
        this.nConsPrevistoNomModified = true;
        
        this.nUsuarioModified = true;
        
        this.fecHorActModified = true;
        
        this.optimistLockModified = true;
        
        this.nPeticCombPerModified = true;
        
        this.codGrupoModified = true;
        
        this.energiaPrevistaModified = true;
        
        this.consumoEspecificoModified = true;
        
        this.consumoPrevistoModified = true;
        
        this.valorNominadoModified = true;
        
        this.valorProgramadoModified = true;
        
        this.epOriginalModified = true;
        
        this.cpOriginalModified = true;
        
    }

    
	/**
	 * Builds an INSERT containing only the modified columns plus OPTIMIST_LOCK, binds them in the
	 * same order, and writes lock value 1. For example, with only nUsuario and codGrupo set, the
	 * columns are "N_USUARIO","FEC_HOR_ACT","COD_GRUPO","OPTIMIST_LOCK" with four placeholders.
	 * FEC_HOR_ACT is in that list because of the auto-stamp below.
	 */
	public boolean insert(Connection _connection) throws SQLException {
	    StringBuffer strColumns = new StringBuffer(218);
	    StringBuffer strValues = new StringBuffer(39);
	    // Separator trick: the first column is preceded by a space and later ones by a comma, so
	    // no trailing comma needs trimming.
	    char cFirstTime = ' ';
        PreparedStatement ps = null;
        int iIndex = 1;

        // Stamps the current time when the caller has not touched the column. Because the setter
        // also marks it modified, FEC_HOR_ACT is always in the column list.
        if (!(this.fecHorActModified)) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

		if (nConsPrevistoNomModified) {
		    // Column names are wrapped in double quotes, which in standard SQL makes them
		    // exact-case identifiers.
		    strColumns.append(cFirstTime).append('"').append("N_CONS_PREVISTO_NOM").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (nUsuarioModified) {
		    strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (fecHorActModified) {
		    strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (nPeticCombPerModified) {
		    strColumns.append(cFirstTime).append('"').append("N_PETIC_COMB_PER").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (codGrupoModified) {
		    strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (energiaPrevistaModified) {
		    strColumns.append(cFirstTime).append('"').append("ENERGIA_PREVISTA").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (consumoEspecificoModified) {
		    strColumns.append(cFirstTime).append('"').append("CONSUMO_ESPECIFICO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (consumoPrevistoModified) {
		    strColumns.append(cFirstTime).append('"').append("CONSUMO_PREVISTO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (valorNominadoModified) {
		    strColumns.append(cFirstTime).append('"').append("VALOR_NOMINADO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (valorProgramadoModified) {
		    strColumns.append(cFirstTime).append('"').append("VALOR_PROGRAMADO").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (epOriginalModified) {
		    strColumns.append(cFirstTime).append('"').append("EP_ORIGINAL").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

		if (cpOriginalModified) {
		    strColumns.append(cFirstTime).append('"').append("CP_ORIGINAL").append('"');
		    strValues.append(cFirstTime).append('?');
		    cFirstTime = ',';
		}

	    // OPTIMIST_LOCK is always the last column, so its placeholder is bound after every
	    // conditional one.
	    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
	    strValues.append(cFirstTime).append('?');
	    cFirstTime = ',';

		// The 48 only sizes the buffer for the fixed keywords and table name; the buffer grows if
		// needed.
		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
	    strSentence.append("INSERT INTO ").append("CENCMB_CONS_PREVISTO_NOM");
	    strSentence.append("(").append(strColumns).append(") VALUES ");
	    strSentence.append("(").append(strValues).append(")");

	    // A prepared statement opened here is closed in the finally block even when binding or
	    // execution throws.
	    try {
		    ps = _connection.prepareStatement(strSentence.toString());

			// Binding repeats the same flag checks in the same order as the column list, because
			// iIndex must match each placeholder position exactly.
			if (nConsPrevistoNomModified) {
			    if (nConsPrevistoNomNull) {
			        // Numeric NULLs are typed NUMERIC and double NULLs DOUBLE, so the driver
			        // receives a SQL type for each NULL parameter.
			        ps.setNull(iIndex, Types.NUMERIC);
			    } else {
			        ps.setLong(iIndex, this.nConsPrevistoNom);
			    }

			    ++iIndex;
			}


			if (nUsuarioModified) {
			    if (nUsuarioNull) {
			        ps.setNull(iIndex, Types.NUMERIC);
			    } else {
			        ps.setLong(iIndex, this.nUsuario);
			    }

			    ++iIndex;
			}


			if (fecHorActModified) {
			    if (fecHorActNull) {
			        ps.setNull(iIndex, Types.DATE);
			    } else {
			        // Converts the Date's milliseconds to a Timestamp so the full time value is
			        // bound, not just a date.
			        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			    }

			    ++iIndex;
			}


			if (nPeticCombPerModified) {
			    if (nPeticCombPerNull) {
			        ps.setNull(iIndex, Types.NUMERIC);
			    } else {
			        ps.setLong(iIndex, this.nPeticCombPer);
			    }

			    ++iIndex;
			}


			if (codGrupoModified) {
			    if (codGrupoNull) {
			        ps.setNull(iIndex, Types.NUMERIC);
			    } else {
			        ps.setLong(iIndex, this.codGrupo);
			    }

			    ++iIndex;
			}


			if (energiaPrevistaModified) {
			    if (energiaPrevistaNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.energiaPrevista);
			    }

			    ++iIndex;
			}


			if (consumoEspecificoModified) {
			    if (consumoEspecificoNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.consumoEspecifico);
			    }

			    ++iIndex;
			}


			if (consumoPrevistoModified) {
			    if (consumoPrevistoNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.consumoPrevisto);
			    }

			    ++iIndex;
			}


			if (valorNominadoModified) {
			    if (valorNominadoNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.valorNominado);
			    }

			    ++iIndex;
			}


			if (valorProgramadoModified) {
			    if (valorProgramadoNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.valorProgramado);
			    }

			    ++iIndex;
			}


			if (epOriginalModified) {
			    if (epOriginalNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.epOriginal);
			    }

			    ++iIndex;
			}


			if (cpOriginalModified) {
			    if (cpOriginalNull) {
			        ps.setNull(iIndex, Types.DOUBLE);
			    } else {
			        ps.setDouble(iIndex, this.cpOriginal);
			    }

			    ++iIndex;
			}

		    // Binds the new row's version as 1 and sets the object to match before executing. If
		    // execution throws, the object already holds lock 1 but its modified flags are kept.
		    ps.setLong(iIndex, 1);
		    this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw; on failure the modified flags stay set,
        // so a retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    
	/**
	 * Writes all thirteen columns with the fixed SQL, ignoring modified flags and using only the
	 * null flags. Unlike insert, it does not stamp FEC_HOR_ACT, so a date that was never set is
	 * written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

	    try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Each bind must keep the column order of SQL_INSERT_ALL; iIndex moves forward once
			// per column whether the value is NULL or not.
			if (nConsPrevistoNomNull) {
			    ps.setNull(iIndex, Types.NUMERIC);
			} else {
			    ps.setLong(iIndex, this.nConsPrevistoNom);
			}

			++iIndex;

			if (nUsuarioNull) {
			    ps.setNull(iIndex, Types.NUMERIC);
			} else {
			    ps.setLong(iIndex, this.nUsuario);
			}

			++iIndex;

			if (fecHorActNull) {
			    ps.setNull(iIndex, Types.DATE);
			} else {
			    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}

			++iIndex;

			if (nPeticCombPerNull) {
			    ps.setNull(iIndex, Types.NUMERIC);
			} else {
			    ps.setLong(iIndex, this.nPeticCombPer);
			}

			++iIndex;

			if (codGrupoNull) {
			    ps.setNull(iIndex, Types.NUMERIC);
			} else {
			    ps.setLong(iIndex, this.codGrupo);
			}

			++iIndex;

			if (energiaPrevistaNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.energiaPrevista);
			}

			++iIndex;

			if (consumoEspecificoNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.consumoEspecifico);
			}

			++iIndex;

			if (consumoPrevistoNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.consumoPrevisto);
			}

			++iIndex;

			if (valorNominadoNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.valorNominado);
			}

			++iIndex;

			if (valorProgramadoNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.valorProgramado);
			}

			++iIndex;

			if (epOriginalNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.epOriginal);
			}

			++iIndex;

			if (cpOriginalNull) {
			    ps.setNull(iIndex, Types.DOUBLE);
			} else {
			    ps.setDouble(iIndex, this.cpOriginal);
			}

			++iIndex;

		    // The thirteenth parameter is the initial version 1, matched to the object as in
		    // insert.
		    ps.setLong(iIndex, 1);
		    this.setOptimistLock(1);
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
     * Updates the modified columns and moves the version forward, matching the row by key and by
     * the version the object last saw. If no row matches, it throws GcgcCorruptedRegisterException
     * and leaves the object's lock and flags unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	    StringBuffer strSet = new StringBuffer(244);
	    char cFirstTime = ' ';
        PreparedStatement psUpdate = null;
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        long lNextOptimistLock = 1;

        // As in insert, an untouched date is replaced with the current time and marked modified.
        // FEC_HOR_ACT is therefore part of the SET list unless the caller set the column
        // explicitly.
        if (!(this.fecHorActModified)) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

		// Each modified column adds "COLUMN=?" using the same space-then-comma separator scheme as
		// insert.
		if (nConsPrevistoNomModified) {
		    strSet.append(cFirstTime).append("N_CONS_PREVISTO_NOM").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
		    strSet.append(cFirstTime).append("N_USUARIO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
		    strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (nPeticCombPerModified) {
		    strSet.append(cFirstTime).append("N_PETIC_COMB_PER").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (codGrupoModified) {
		    strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (energiaPrevistaModified) {
		    strSet.append(cFirstTime).append("ENERGIA_PREVISTA").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (consumoEspecificoModified) {
		    strSet.append(cFirstTime).append("CONSUMO_ESPECIFICO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (consumoPrevistoModified) {
		    strSet.append(cFirstTime).append("CONSUMO_PREVISTO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (valorNominadoModified) {
		    strSet.append(cFirstTime).append("VALOR_NOMINADO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (valorProgramadoModified) {
		    strSet.append(cFirstTime).append("VALOR_PROGRAMADO").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (epOriginalModified) {
		    strSet.append(cFirstTime).append("EP_ORIGINAL").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

		if (cpOriginalModified) {
		    strSet.append(cFirstTime).append("CP_ORIGINAL").append("=?");
		    cFirstTime = ',';
		    hasColumnToUpdate = true;
		}

	    // OPTIMIST_LOCK=? is always the last SET entry; cFirstTime already holds the comma if any
	    // column came before it.
	    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// The statement is built and run only when at least one data column was flagged; otherwise
		// the method still returns true without touching the database.
		if (hasColumnToUpdate) {
			// 84 is only a starting capacity for the fixed UPDATE, WHERE and column text.
			StringBuffer strSentence = new StringBuffer(84+strSet.length());
		    strSentence.append("UPDATE ").append("CENCMB_CONS_PREVISTO_NOM").append(" SET ").append(strSet);
		    // The WHERE clause adds two more placeholders, bound last: the key and the old lock
		    // value.
		    strSentence.append(" WHERE ").append("N_CONS_PREVISTO_NOM").append("=? AND ").append("OPTIMIST_LOCK").append("=?");

		    try {
		        psUpdate = _connection.prepareStatement(strSentence.toString());

				// Bound in the same order and under the same flags as the SET list, so iIndex
				// lines up with each "=?".
				if (nConsPrevistoNomModified) {
				    if (nConsPrevistoNomNull) {
				        psUpdate.setNull(iIndex, Types.NUMERIC);
				    } else {
				        psUpdate.setLong(iIndex, this.nConsPrevistoNom);
				    }

				    ++iIndex;
				}


				if (nUsuarioModified) {
				    if (nUsuarioNull) {
				        psUpdate.setNull(iIndex, Types.NUMERIC);
				    } else {
				        psUpdate.setLong(iIndex, this.nUsuario);
				    }

				    ++iIndex;
				}


				if (fecHorActModified) {
				    if (fecHorActNull) {
				        psUpdate.setNull(iIndex, Types.DATE);
				    } else {
				        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				    }

				    ++iIndex;
				}


				if (nPeticCombPerModified) {
				    if (nPeticCombPerNull) {
				        psUpdate.setNull(iIndex, Types.NUMERIC);
				    } else {
				        psUpdate.setLong(iIndex, this.nPeticCombPer);
				    }

				    ++iIndex;
				}


				if (codGrupoModified) {
				    if (codGrupoNull) {
				        psUpdate.setNull(iIndex, Types.NUMERIC);
				    } else {
				        psUpdate.setLong(iIndex, this.codGrupo);
				    }

				    ++iIndex;
				}


				if (energiaPrevistaModified) {
				    if (energiaPrevistaNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.energiaPrevista);
				    }

				    ++iIndex;
				}


				if (consumoEspecificoModified) {
				    if (consumoEspecificoNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.consumoEspecifico);
				    }

				    ++iIndex;
				}


				if (consumoPrevistoModified) {
				    if (consumoPrevistoNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.consumoPrevisto);
				    }

				    ++iIndex;
				}


				if (valorNominadoModified) {
				    if (valorNominadoNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.valorNominado);
				    }

				    ++iIndex;
				}


				if (valorProgramadoModified) {
				    if (valorProgramadoNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.valorProgramado);
				    }

				    ++iIndex;
				}


				if (epOriginalModified) {
				    if (epOriginalNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.epOriginal);
				    }

				    ++iIndex;
				}


				if (cpOriginalModified) {
				    if (cpOriginalNull) {
				        psUpdate.setNull(iIndex, Types.DOUBLE);
				    } else {
				        psUpdate.setDouble(iIndex, this.cpOriginal);
				    }

				    ++iIndex;
				}

		        // The version wraps instead of growing: lock 5 becomes 6, lock 98 becomes 99, and
		        // 99 (or anything higher) becomes 1.
		        if (this.optimistLock < 99) {
		            lNextOptimistLock = this.optimistLock + 1;
		        } else {
		            lNextOptimistLock = 1;
		        }

		        // Parameter order after the data columns: the new lock for SET, then the key, then
		        // the current lock for WHERE.
		        psUpdate.setLong(iIndex, lNextOptimistLock);
		        ++iIndex;
		        // The key comes from the current field. If the key was modified, this is the same
		        // value written in SET, so the row matched is the one already carrying that key.
		        psUpdate.setLong(iIndex, this.nConsPrevistoNom);
		        ++iIndex;
		        psUpdate.setLong(iIndex, this.optimistLock);

		        // Zero rows means the key is missing or another writer changed OPTIMIST_LOCK since
		        // this object read it. The exception leaves the object's lock and flags as they
		        // were.
		        if (psUpdate.executeUpdate() == 0) {
		            throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONS_PREVISTO_NOM");
		        }
		    } finally {
		        if (psUpdate != null) {
		            psUpdate.close();
		        }
		    }

			// The object adopts the new version only after the update succeeded, so its next
			// update or delete matches the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
    }

    
    /**
     * Deletes the row only if the key and version still match, throwing
     * GcgcCorruptedRegisterException otherwise. Afterwards every column is flagged modified, so
     * the object can be inserted again in full.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.nConsPrevistoNom);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);

            // No matching row, whether it is gone or its version has changed, is reported as an
            // exception, not a false return.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONS_PREVISTO_NOM");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Field values, including the old lock, are kept; a later insert resets the lock to 1
        // anyway.
        setModifiedFlags();
        return true;
    }

    
    /**
     * Loads the row with the given key into a new object, or returns null when no row has that
     * key. Closing the statement under standard JDBC also closes its result set.
     */
    public static CencmbConsPrevistoNom read(Connection _connection, long _nConsPrevistoNom) throws SQLException {
        CencmbConsPrevistoNom refCencmbConsPrevistoNom = new CencmbConsPrevistoNom();
        ResultSet rs = null;
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nConsPrevistoNom);
        ++iIndex;

        rs = ps.executeQuery();

        // Only the first row is read, because the query filters on the key column.
        if (rs.next()) {
            refCencmbConsPrevistoNom.loadResultSet(rs);
        } else {
            refCencmbConsPrevistoNom = null;
        }

        ps.close();
        return refCencmbConsPrevistoNom;
    }

    /**
     * Copies the current row of the cursor into this object by column name. It checks wasNull
     * right after each read, because primitive getters return 0 for SQL NULL. Clearing the
     * modified flags at the end means the loaded values count as already saved.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.nConsPrevistoNom = _rs.getLong("N_CONS_PREVISTO_NOM");
        this.nConsPrevistoNomNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();

        // getDate is called a second time in the non-null branch. The wasNull check below
        // therefore reflects that second read (false), or the first read (true) when the column is
        // NULL.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }

        this.fecHorActNull = _rs.wasNull();
        // The stored version is loaded here; update and delete later compare against it.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nPeticCombPer = _rs.getLong("N_PETIC_COMB_PER");
        this.nPeticCombPerNull = _rs.wasNull();
        this.codGrupo = _rs.getLong("COD_GRUPO");
        this.codGrupoNull = _rs.wasNull();
        this.energiaPrevista = _rs.getDouble("ENERGIA_PREVISTA");
        this.energiaPrevistaNull = _rs.wasNull();
        this.consumoEspecifico = _rs.getDouble("CONSUMO_ESPECIFICO");
        this.consumoEspecificoNull = _rs.wasNull();
        this.consumoPrevisto = _rs.getDouble("CONSUMO_PREVISTO");
        this.consumoPrevistoNull = _rs.wasNull();
        this.valorNominado = _rs.getDouble("VALOR_NOMINADO");
        this.valorNominadoNull = _rs.wasNull();
        this.valorProgramado = _rs.getDouble("VALOR_PROGRAMADO");
        this.valorProgramadoNull = _rs.wasNull();
        this.epOriginal = _rs.getDouble("EP_ORIGINAL");
        this.epOriginalNull = _rs.wasNull();
        this.cpOriginal = _rs.getDouble("CP_ORIGINAL");
        this.cpOriginalNull = _rs.wasNull();

        // Without this reset, an update straight after loading would rewrite every column.
        resetModifiedFlags();
    }

    
    /**
     * Returns every row matching the raw WHERE text, ordered by the raw sort text, as a Vector of
     * loaded objects, which is empty when nothing matches. Null or blank arguments leave out the
     * WHERE or ORDER BY clause. The text is appended without the keywords, so callers pass only
     * the condition or the column list.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONS_PREVISTO_NOM ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        // All rows are loaded into memory before the statement is closed; use searchIterator for
        // large results.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        CencmbConsPrevistoNom myCencmbConsPrevistoNom = null;
        Vector myCencmbConsPrevistoNomes = new Vector();

        while (ls_rs.next()) {
            myCencmbConsPrevistoNom = new CencmbConsPrevistoNom();
            myCencmbConsPrevistoNom.loadResultSet(ls_rs);
            myCencmbConsPrevistoNomes.addElement(myCencmbConsPrevistoNom);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbConsPrevistoNomes;
    }

    /**
     * Runs the same query as search but returns an iterator that loads rows one at a time. The
     * Statement and ResultSet stay open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException {
        String query = "SELECT * FROM CENCMB_CONS_PREVISTO_NOM ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbConsPrevistoNomes = new SQLIterator(ls_rs);
        return itCencmbConsPrevistoNomes;
    }

    /**
     * COUNT(*) always returns exactly one row, so the single next() call is enough; the result is
     * 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONS_PREVISTO_NOM ";

        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Backs every public sum method. SUM over no matching rows yields SQL NULL, and getDouble
     * turns that into 0. A sum of 0 therefore cannot be told apart from "no rows" here.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        // The column name is inserted as raw text, so any column name or expression the database
        // accepts can be summed.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONS_PREVISTO_NOM ";

        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Runs any one-argument aggregate named by _function over _columnName and returns the single
     * result. BigDecimal results become Double and Timestamp results become java.sql.Date. Other
     * types come back as the driver returns them, and an empty match gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONS_PREVISTO_NOM ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                // Numeric aggregates arrive from many drivers as BigDecimal; this converts them so
                // callers get a Double, which can lose precision on very large or very exact
                // values.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of any named column over matching rows, typed as described for
     * functionByCriteria; null if none match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value counterpart of maxByCriteria, with the same type conversions and null result
     * for an empty match.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Read-ahead cursor wrapper: rs always sits on the row that next will return, and ne records
     * whether that row exists.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext can answer without moving the cursor and an
         * empty result reports false immediately.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances so ne is ready for the next hasNext. Calling it
         * past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbConsPrevistoNom myCencmbConsPrevistoNom = new CencmbConsPrevistoNom();
                myCencmbConsPrevistoNom.loadResultSet(rs);
                ne = rs.next();
                return myCencmbConsPrevistoNom;
            }

            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, then the result set, releasing both
         * resources searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    
    /**
     * Takes the next value of sequence CENCMB_SEQ_CONS_PREVISTO_NOM through the default generator,
     * also passing this class's name. It stores the value as the key, marking it modified so the
     * next insert writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setNConsPrevistoNom(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONS_PREVISTO_NOM", this.getClass()
                                                                                                                 .getName(),
                _connection));
    }

    
    /**
     * Same as newId(Connection) but borrows a connection from the shared Pool. The connection is
     * returned in the finally block even when getting the sequence fails.
     */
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
