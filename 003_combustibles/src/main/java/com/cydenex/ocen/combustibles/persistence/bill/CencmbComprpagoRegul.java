/*
 * Maps one row of table CENCMB_COMPRPAGO_REGUL to an object and moves it to and from a JDBC
 * connection. Each column is held as a value field with a Null flag and a Modified flag. Setters
 * raise the Modified flag, and insert and update build their column lists from those flags, while
 * insertAll writes every column. OPTIMIST_LOCK is an optimistic-locking counter: inserts store 1,
 * and update and delete match the row on key plus the counter held in memory, throwing
 * GcgcCorruptedRegisterException when no row matches, so an object must be read or inserted before
 * it is updated or deleted. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries with a
 * caller-supplied WHERE fragment, and newId fills the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new instance has every column flagged null and unmodified, so calling insert on it straight
 * away writes only OPTIMIST_LOCK.
 */
public class CencmbComprpagoRegul
{
	// Constantes de clase
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_COMPRPAGO_REGUL(N_COMPRPAGO_REGUL,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,N_CONCEPTOS_MARCO,COD_REGUL_PRECIOS,FEC_DESDE,FEC_HASTA,FEC_ALTA,N_PETICIONES_COMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on key and counter together, so a row whose counter has moved on since this object
	 * was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_COMPRPAGO_REGUL WHERE N_COMPRPAGO_REGUL=? AND OPTIMIST_LOCK=?";
	/**
	 * loadResultSet reads columns by name, so the column order returned by SELECT * does not
	 * matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_COMPRPAGO_REGUL WHERE N_COMPRPAGO_REGUL=?";
	
	
	// Datos miembros
	private long n_compr_pago_regul;
	private boolean n_compr_pago_regulNull=true;
	private boolean n_compr_pago_regulModified=false;
	private long n_usuario;
	private boolean n_usuarioNull=true;
	private boolean n_usuarioModified=false;
	private Date fec_hor_act;
	private boolean fec_hor_actNull=true;
	private boolean fec_hor_actModified=false;
	/**
	 * Kept in the range 1 to 99 by update's wrap-around, and set to 1 by both insert methods.
	 */
	private long optimist_lock;
	private boolean optimist_lockNull=true;
	private boolean optimist_lockModified=false;
	private long n_unidad_sumin;
	private boolean n_unidad_suminNull=true;
	private boolean n_unidad_suminModified=false;
	private long n_conceptos_marco;
	private boolean n_conceptos_marcoNull=true;
	private boolean n_conceptos_marcoModified=false;
	/**
	 * Unlike the numeric columns, its Null flag follows whether the reference itself is null.
	 */
	private String cod_regul_precios;
	private boolean cod_regul_preciosNull=true;
	private boolean cod_regul_preciosModified=false;
	private Date fec_desde;
	private boolean fec_desdeNull=true;
	private boolean fec_desdeModified=false;
	private Date fec_hasta;
	private boolean fec_hastaNull=true;
	private boolean fec_hastaModified=false;
	private Date fec_alta;
	private boolean fec_altaNull=true;
	private boolean fec_altaModified=false;
	private long n_peticiones_comb;
	private boolean n_peticiones_combNull=true;
	private boolean n_peticiones_combModified=false;


	
	// Getters/Setters
	public long getNComprpagoRegul()
	{
		// Returns 0 both for a stored 0 and for a null column; isNullNComprpagoRegul tells the two
		// apart.
		return n_compr_pago_regul;
	}
	
	/**
	 * Marks the column so that insert and update include it.
	 */
	public void setNComprpagoRegul(long _nComprpagoRegul)
	{
		n_compr_pago_regul=_nComprpagoRegul;
		n_compr_pago_regulModified=true;
		n_compr_pago_regulNull=false;
	}
	
	/**
	 * Stores 0 but still marks the column modified, so insert and update bind SQL NULL for it
	 * rather than skipping it.
	 */
	public void setNullNComprpagoRegul()
	{
		n_compr_pago_regul=0L;
		n_compr_pago_regulModified=true;
		n_compr_pago_regulNull=true;
	}

    /**
     * Runs SUM over the key column for the rows matching _where; see sumByCriteria for the empty
     * case.
     */
    public static double sumNComprpagoRegul(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "N_COMPRPAGO_REGUL");
    }
	
	public boolean isNullNComprpagoRegul()
	{
		return n_compr_pago_regulNull;
	}

	public long getNUsuario()
	{
		return n_usuario;
	}
	
	/**
	 * Same pattern as the key setter: the value is stored, the column is marked for writing, and
	 * the null flag is cleared.
	 */
	public void setNUsuario(long _nUsuario)
	{
		n_usuario=_nUsuario;
		n_usuarioModified=true;
		n_usuarioNull=false;
	}
	
	/**
	 * Marks the column modified with a null flag, so the next insert or update writes NULL.
	 */
	public void setNullNUsuario()
	{
		n_usuario=0L;
		n_usuarioModified=true;
		n_usuarioNull=true;
	}

    public static double sumNUsuario(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
	
	public boolean isNullNUsuario()
	{
		return n_usuarioNull;
	}

	public Date getFecHorAct()
	{
		return fec_hor_act;
	}
	
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself. The null flag follows that stored result, so a null argument leaves a modified null
	 * column.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fec_hor_act=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fec_hor_actModified=true;
		fec_hor_actNull=(fec_hor_act==null) ? true : false;
	}
	
	/**
	 * Stores the argument as given, without passing it through the helper; the null flag is again
	 * derived from the stored reference.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fec_hor_act=_fecHorAct;
		fec_hor_actModified=true;
		fec_hor_actNull=(fec_hor_act==null) ? true : false;
	}
	
	/**
	 * Clears the value and marks the column, so the next insert or update binds SQL NULL of type
	 * DATE.
	 */
	public void setNullFecHorAct()
	{
		fec_hor_act=null;
		fec_hor_actModified=true;
		fec_hor_actNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return fec_hor_actNull;
	}

	public long getOptimistLock()
	{
		return optimist_lock;
	}
	
	/**
	 * Called by insert, insertAll and update after they write the counter, so the object holds the
	 * value now in the row.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimist_lock=_optimistLock;
		optimist_lockModified=true;
		optimist_lockNull=false;
	}
	
	/**
	 * insert and insertAll bind 1 for OPTIMIST_LOCK whatever this flag says, so setting it null
	 * does not change what they write.
	 */
	public void setNullOptimistLock()
	{
		optimist_lock=0L;
		optimist_lockModified=true;
		optimist_lockNull=true;
	}

    public static double sumOptimistLock(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
	
	public boolean isNullOptimistLock()
	{
		return optimist_lockNull;
	}

	public long getNUnidadSumin()
	{
		return n_unidad_sumin;
	}
	
	public void setNUnidadSumin(long _nUnidadSumin)
	{
		n_unidad_sumin=_nUnidadSumin;
		n_unidad_suminModified=true;
		n_unidad_suminNull=false;
	}
	
	public void setNullNUnidadSumin()
	{
		n_unidad_sumin=0L;
		n_unidad_suminModified=true;
		n_unidad_suminNull=true;
	}

    public static double sumNUnidadSumin(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }
	
	public boolean isNullNUnidadSumin()
	{
		return n_unidad_suminNull;
	}

	public long getNConceptosMarco()
	{
		return n_conceptos_marco;
	}
	
	public void setNConceptosMarco(long _nConceptosMarco)
	{
		n_conceptos_marco=_nConceptosMarco;
		n_conceptos_marcoModified=true;
		n_conceptos_marcoNull=false;
	}
	
	public void setNullNConceptosMarco()
	{
		n_conceptos_marco=0L;
		n_conceptos_marcoModified=true;
		n_conceptos_marcoNull=true;
	}

    public static double sumNConceptosMarco(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }
	
	public boolean isNullNConceptosMarco()
	{
		return n_conceptos_marcoNull;
	}

	/**
	 * Returns an empty string both for a null reference and for the four-character text "null". A
	 * caller therefore cannot tell these apart from a real empty code and must use
	 * isNullCodRegulPrecios instead.
	 */
	public String getCodRegulPrecios()
	{
		if (cod_regul_precios==null) {
			return "";
		}
		if (cod_regul_precios.equals("null")) {
			return "";
		}
		return cod_regul_precios;
	}
	
	/**
	 * A null argument sets the Null flag, so insert and update bind VARCHAR NULL.
	 */
	public void setCodRegulPrecios(String _codRegulPrecios)
	{
		cod_regul_precios=_codRegulPrecios;
		cod_regul_preciosModified=true;
		cod_regul_preciosNull=(cod_regul_precios==null) ? true : false;
	}
	
	public void setNullCodRegulPrecios()
	{
		cod_regul_precios=null;
		cod_regul_preciosModified=true;
		cod_regul_preciosNull=true;
	}


	public boolean isNullCodRegulPrecios()
	{
		return cod_regul_preciosNull;
	}


	public Date getFecDesde()
	{
		return fec_desde;
	}
	
	/**
	 * Same helper-based storing as setFecHorAct; setFecDesdeExtended keeps the argument unchanged.
	 */
	public void setFecDesde(Date _fecDesde)
	{
		fec_desde=SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
		fec_desdeModified=true;
		fec_desdeNull=(fec_desde==null) ? true : false;
	}
	
	public void setFecDesdeExtended(Date _fecDesde)
	{
		fec_desde=_fecDesde;
		fec_desdeModified=true;
		fec_desdeNull=(fec_desde==null) ? true : false;
	}
	
	public void setNullFecDesde()
	{
		fec_desde=null;
		fec_desdeModified=true;
		fec_desdeNull=true;
	}

	public boolean isNullFecDesde()
	{
		return fec_desdeNull;
	}

	public Date getFecHasta()
	{
		return fec_hasta;
	}
	
	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
	 */
	public void setFecHasta(Date _fecHasta)
	{
		fec_hasta=SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
		fec_hastaModified=true;
		fec_hastaNull=(fec_hasta==null) ? true : false;
	}
	
	public void setFecHastaExtended(Date _fecHasta)
	{
		fec_hasta=_fecHasta;
		fec_hastaModified=true;
		fec_hastaNull=(fec_hasta==null) ? true : false;
	}
	
	public void setNullFecHasta()
	{
		fec_hasta=null;
		fec_hastaModified=true;
		fec_hastaNull=true;
	}

	public boolean isNullFecHasta()
	{
		return fec_hastaNull;
	}

	public Date getFecAlta()
	{
		return fec_alta;
	}
	
	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
	 */
	public void setFecAlta(Date _fecAlta)
	{
		fec_alta=SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		fec_altaModified=true;
		fec_altaNull=(fec_alta==null) ? true : false;
	}
	
	public void setFecAltaExtended(Date _fecAlta)
	{
		fec_alta=_fecAlta;
		fec_altaModified=true;
		fec_altaNull=(fec_alta==null) ? true : false;
	}
	
	public void setNullFecAlta()
	{
		fec_alta=null;
		fec_altaModified=true;
		fec_altaNull=true;
	}

	public boolean isNullFecAlta()
	{
		return fec_altaNull;
	}

	public long getNPeticionesComb()
	{
		return n_peticiones_comb;
	}
	
	/**
	 * Marks the column so insert and update include it.
	 */
	public void setNPeticionesComb(long _nPeticionesComb)
	{
		n_peticiones_comb=_nPeticionesComb;
		n_peticiones_combModified=true;
		n_peticiones_combNull=false;
	}
	
	public void setNullNPeticionesComb()
	{
		n_peticiones_comb=0L;
		n_peticiones_combModified=true;
		n_peticiones_combNull=true;
	}

    public static double sumNPeticionesComb(Connection _connection, String _where)
        throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
    }
	
	public boolean isNullNPeticionesComb()
	{
		return n_peticiones_combNull;
	}

	
	
	/**
	 * Builds the copy only through the public setters, so every column of the copy ends up flagged
	 * modified, whether its value was set or null. A later insert on the copy therefore lists
	 * every column, and an update writes them all.
	 */
	public CencmbComprpagoRegul copy()
	{
		CencmbComprpagoRegul newObj=new CencmbComprpagoRegul();

		
		if (this.n_compr_pago_regulNull) {
			newObj.setNullNComprpagoRegul();
		} else {
			newObj.setNComprpagoRegul(this.getNComprpagoRegul());
		}
		if (this.n_usuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(this.getNUsuario());
		}
		if (this.fec_hor_actNull) {
			newObj.setNullFecHorAct();
		} else {
			// Dates are copied through the non-Extended setters, so they pass through
			// SQLLanguageHelper.simpleDateWithoutTime once more on the copy.
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.optimist_lockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.n_unidad_suminNull) {
			newObj.setNullNUnidadSumin();
		} else {
			newObj.setNUnidadSumin(this.getNUnidadSumin());
		}
		if (this.n_conceptos_marcoNull) {
			newObj.setNullNConceptosMarco();
		} else {
			newObj.setNConceptosMarco(this.getNConceptosMarco());
		}
		if (this.cod_regul_preciosNull) {
			newObj.setNullCodRegulPrecios();
		} else {
			newObj.setCodRegulPrecios(this.getCodRegulPrecios());
		}
		if (this.fec_desdeNull) {
			newObj.setNullFecDesde();
		} else {
			newObj.setFecDesde(this.getFecDesde());
		}
		if (this.fec_hastaNull) {
			newObj.setNullFecHasta();
		} else {
			newObj.setFecHasta(this.getFecHasta());
		}
		if (this.fec_altaNull) {
			newObj.setNullFecAlta();
		} else {
			newObj.setFecAlta(this.getFecAlta());
		}
		if (this.n_peticiones_combNull) {
			newObj.setNullNPeticionesComb();
		} else {
			newObj.setNPeticionesComb(this.getNPeticionesComb());
		}
		
		return newObj;
	}


	
	
	
	
	
	
	
	
	// Métodos de Persistencia
	public boolean insert(Connection _connection)
		throws java.sql.SQLException
	{
		// The numbers are only starting capacities; StringBuffer grows as needed.
		StringBuffer strColumns=new StringBuffer(174);
		StringBuffer strValues=new StringBuffer(33);
		
		// The separator starts as a space and becomes a comma after the first column, which avoids
		// a leading comma. With only N_USUARIO and FEC_ALTA modified, the columns become '
		// "N_USUARIO","FEC_ALTA","OPTIMIST_LOCK"' and the values become ' ?,?,?'.
		char cFirstTime=' ';
		
		if (this.n_compr_pago_regulModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_COMPRPAGO_REGUL");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.n_usuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.fec_hor_actModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.n_unidad_suminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.n_conceptos_marcoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONCEPTOS_MARCO");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.cod_regul_preciosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_REGUL_PRECIOS");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.fec_desdeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_DESDE");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.fec_hastaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HASTA");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.fec_altaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ALTA");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}
		if (this.n_peticiones_combModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_PETICIONES_COMB");
			strColumns.append('\"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is appended without checking any flag, so the column list is never empty
		// and always ends with the counter.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		
		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime=',';

		
		// The 46 is the fixed text: 35 characters of "INSERT INTO CENCMB_COMPRPAGO_REGUL(", 10 of
		// ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_COMPRPAGO_REGUL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		// Placeholders are numbered from 1 and advance only for modified columns. The binding
		// checks below must run in the same order as the column appends above, or values land in
		// the wrong columns.
		int iIndex=1;
		
		try {
			ps=_connection.prepareStatement(strSentence.toString());
	
			if (this.n_compr_pago_regulModified) {
				if (this.n_compr_pago_regulNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.n_compr_pago_regul);
				}
				iIndex++;
			}
			if (this.n_usuarioModified) {
				if (this.n_usuarioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.n_usuario);
				}
				iIndex++;
			}
			if (this.fec_hor_actModified) {
				if (this.fec_hor_actNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// A non-null date is bound as a Timestamp built from its milliseconds, so any
					// time-of-day it carries is sent; a null date is bound as Types.DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hor_act.getTime()));
				}
				iIndex++;
			}
			if (this.n_unidad_suminModified) {
				if (this.n_unidad_suminNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.n_unidad_sumin);
				}
				iIndex++;
			}
			if (this.n_conceptos_marcoModified) {
				if (this.n_conceptos_marcoNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.n_conceptos_marco);
				}
				iIndex++;
			}
			if (this.cod_regul_preciosModified) {
				if (this.cod_regul_preciosNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.cod_regul_precios);
				}
				iIndex++;
			}
			if (this.fec_desdeModified) {
				if (this.fec_desdeNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_desde.getTime()));
				}
				iIndex++;
			}
			if (this.fec_hastaModified) {
				if (this.fec_hastaNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hasta.getTime()));
				}
				iIndex++;
			}
			if (this.fec_altaModified) {
				if (this.fec_altaNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_alta.getTime()));
				}
				iIndex++;
			}
			if (this.n_peticiones_combModified) {
				if (this.n_peticiones_combNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.n_peticiones_comb);
				}
				iIndex++;
			}

			// The counter placeholder is always last and always receives 1. The object's counter
			// is set to 1 before executeUpdate runs, so it reads 1 even if the statement then
			// fails.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			
			
			// Any failure reaches the caller as SQLException; the return value is always true.
			ps.executeUpdate();
			
		} finally {
			// Runs on success and on exception, so the statement is not left open.
			if (ps!=null) ps.close();
		}
		
		
		return true;
	}

	/**
	 * Binds every column from its Null flag alone, ignoring the Modified flags, so unset columns
	 * are written as NULL. The binding order must match SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection)
		throws java.sql.SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if (this.n_compr_pago_regulNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.n_compr_pago_regul);
			}
			iIndex++;
			if (this.n_usuarioNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.n_usuario);
			}
			iIndex++;
			if (this.fec_hor_actNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hor_act.getTime()));
			}
			iIndex++;
			if (this.n_unidad_suminNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.n_unidad_sumin);
			}
			iIndex++;
			if (this.n_conceptos_marcoNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.n_conceptos_marco);
			}
			iIndex++;
			if (this.cod_regul_preciosNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.cod_regul_precios);
			}
			iIndex++;
			if (this.fec_desdeNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_desde.getTime()));
			}
			iIndex++;
			if (this.fec_hastaNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hasta.getTime()));
			}
			iIndex++;
			if (this.fec_altaNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_alta.getTime()));
			}
			iIndex++;
			if (this.n_peticiones_combNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.n_peticiones_comb);
			}
			iIndex++;

			// Eleventh and last placeholder: OPTIMIST_LOCK starts at 1, as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			
			
			ps.executeUpdate();
			
		} finally {
			if (ps!=null) ps.close();
		}
		
		return true;
	}


	
	public boolean update(Connection _connection)
		throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		// Only the SET clause is built here; the WHERE clause is fixed and appended later.
		StringBuffer strSet=new StringBuffer(196);
		char cFirstTime=' ';
		// Only data columns raise this flag. When nothing was modified, no SQL runs, the counter
		// is unchanged, and the method returns true.
		boolean hasColumnToUpdate=false;
		
		// Stays 1 unless the statement is actually built below.
		long lNextOptimistLock=1L;
		
		if (this.n_compr_pago_regulModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMPRPAGO_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.n_usuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.fec_hor_actModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.n_unidad_suminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.n_conceptos_marcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.cod_regul_preciosModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL_PRECIOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.fec_desdeModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_DESDE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.fec_hastaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HASTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.fec_altaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			
		if (this.n_peticiones_combModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PETICIONES_COMB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		// The counter is always the last SET item. With only FEC_DESDE modified, the clause is "
		// FEC_DESDE=?,OPTIMIST_LOCK=?".
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
			// The 80 is the fixed text exactly: 34 characters of "UPDATE CENCMB_COMPRPAGO_REGUL
			// SET " and 46 of the WHERE clause.
			StringBuffer strSentence=new StringBuffer(80+strSet.length());
			strSentence.append("UPDATE CENCMB_COMPRPAGO_REGUL SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_COMPRPAGO_REGUL=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps=null;
			// Binding follows the same column order as the SET clause, and the two WHERE
			// parameters come after it.
			int iIndex=1;
		
			try {
				ps=_connection.prepareStatement(strSentence.toString());
		
				if (this.n_compr_pago_regulModified) {
				if (this.n_compr_pago_regulNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.n_compr_pago_regul);
					}
					iIndex++;
				}
				if (this.n_usuarioModified) {
				if (this.n_usuarioNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.n_usuario);
					}
					iIndex++;
				}
				if (this.fec_hor_actModified) {
				if (this.fec_hor_actNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hor_act.getTime()));
					}
					iIndex++;
				}
				if (this.n_unidad_suminModified) {
				if (this.n_unidad_suminNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.n_unidad_sumin);
					}
					iIndex++;
				}
				if (this.n_conceptos_marcoModified) {
				if (this.n_conceptos_marcoNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.n_conceptos_marco);
					}
					iIndex++;
				}
				if (this.cod_regul_preciosModified) {
				if (this.cod_regul_preciosNull) {
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex,this.cod_regul_precios);
					}
					iIndex++;
				}
				if (this.fec_desdeModified) {
				if (this.fec_desdeNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_desde.getTime()));
					}
					iIndex++;
				}
				if (this.fec_hastaModified) {
				if (this.fec_hastaNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_hasta.getTime()));
					}
					iIndex++;
				}
				if (this.fec_altaModified) {
				if (this.fec_altaNull) {
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fec_alta.getTime()));
					}
					iIndex++;
				}
				if (this.n_peticiones_combModified) {
				if (this.n_peticiones_combNull) {
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.n_peticiones_comb);
					}
					iIndex++;
				}

				// The counter cycles from 1 to 99: for example 42 becomes 43, while 99 or anything
				// above becomes 1.
				if (this.optimist_lock<99) {
					lNextOptimistLock=this.optimist_lock+1;
				} else {
					lNextOptimistLock=1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// WHERE parameters: the key held in memory, then the counter as it was when this
				// object last read or wrote the row.
				ps.setLong(iIndex,n_compr_pago_regul);
				iIndex++;
				ps.setLong(iIndex,this.optimist_lock);

				// Zero rows means the key is absent or another writer has changed the counter
				// since. The exception leaves the in-memory counter unchanged, and the finally
				// block still closes the statement.
				if (ps.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPRPAGO_REGUL");
				}
				
			} finally {
				if (ps!=null) ps.close();
			}
			// Advanced only after a successful update, so the next update or delete matches the
			// counter now stored in the row.
			this.setOptimistLock(lNextOptimistLock);
		
		}
		
		return true;
	}





	
	
	/**
	 * Matches on the in-memory key and counter and ignores their Null flags, so a null key is
	 * bound as 0. Zero rows deleted means the row is missing or its counter has changed, and
	 * raises GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try {
			ps=_connection.prepareStatement(SQL_DELETE);

			
			ps.setLong(iIndex,this.n_compr_pago_regul);
			iIndex++;
			ps.setLong(iIndex,optimist_lock);

			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPRPAGO_REGUL");
			}
			
		} finally {
			if (ps!=null) ps.close();
		}
		
		return true;
	}


	
	
	
	/**
	 * Returns null when no row has the given key. A found object has all Modified flags false, so
	 * a later update writes only the columns changed afterwards.
	 */
	public static CencmbComprpagoRegul read(Connection _connection,long _nComprpagoRegul)
		throws java.sql.SQLException
	{
		CencmbComprpagoRegul refCencmbComprpagoRegul=new CencmbComprpagoRegul();

		PreparedStatement ps=null;
		ResultSet rs=null;
		int iIndex=1;
		
		ps=_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_nComprpagoRegul);
		iIndex++;
		rs=ps.executeQuery();

		// Only the first row is loaded; the key is expected to be unique.
		if (rs.next()) {
			refCencmbComprpagoRegul.loadResultSet(rs);
		} else {
			refCencmbComprpagoRegul=null;
		}
					
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
				

		return refCencmbComprpagoRegul;
	}

	/**
	 * Reads the cursor's current row by column name and sets each value and Null flag. It leaves
	 * the Modified flags alone, and the caller must already have positioned the cursor with
	 * next().
	 */
	public void loadResultSet(ResultSet _rs)
		throws java.sql.SQLException
	{
		this.n_compr_pago_regul=_rs.getLong("N_COMPRPAGO_REGUL");
		// wasNull refers to the last column read, so each Null flag must be set right after its
		// own getter.
		this.n_compr_pago_regulNull=_rs.wasNull();
		this.n_usuario=_rs.getLong("N_USUARIO");
		this.n_usuarioNull=_rs.wasNull();
		// getDate is called twice on the same column, and wasNull then reflects the last of those
		// calls. Each date is copied into a new java.sql.Date from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			this.fec_hor_act=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fec_hor_act=null;
		}
		this.fec_hor_actNull=_rs.wasNull();
		this.optimist_lock=_rs.getLong("OPTIMIST_LOCK");
		this.optimist_lockNull=_rs.wasNull();
		this.n_unidad_sumin=_rs.getLong("N_UNIDAD_SUMIN");
		this.n_unidad_suminNull=_rs.wasNull();
		this.n_conceptos_marco=_rs.getLong("N_CONCEPTOS_MARCO");
		this.n_conceptos_marcoNull=_rs.wasNull();
		this.cod_regul_precios=_rs.getString("COD_REGUL_PRECIOS");
		this.cod_regul_preciosNull=_rs.wasNull();
		if (_rs.getDate("FEC_DESDE")!=null) {
			this.fec_desde=new Date(_rs.getDate("FEC_DESDE").getTime());
		} else {
			this.fec_desde=null;
		}
		this.fec_desdeNull=_rs.wasNull();
		if (_rs.getDate("FEC_HASTA")!=null) {
			this.fec_hasta=new Date(_rs.getDate("FEC_HASTA").getTime());
		} else {
			this.fec_hasta=null;
		}
		this.fec_hastaNull=_rs.wasNull();
		if (_rs.getDate("FEC_ALTA")!=null) {
			this.fec_alta=new Date(_rs.getDate("FEC_ALTA").getTime());
		} else {
			this.fec_alta=null;
		}
		this.fec_altaNull=_rs.wasNull();
		this.n_peticiones_comb=_rs.getLong("N_PETICIONES_COMB");
		this.n_peticiones_combNull=_rs.wasNull();
	}


	/**
	 * _where and _sort are pasted into the SQL text as given, and null or blank values are left
	 * out. Each row becomes a new object in a raw Vector, in the order the database returns them;
	 * no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
		throws java.sql.SQLException
	{
		String query="SELECT * FROM CENCMB_COMPRPAGO_REGUL ";
		if (_where!=null && _where.trim().length() > 0) {
		   query+="WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length() > 0) {
		   query+=" ORDER BY " + _sort + " ";
		}
			
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
			
		Vector myCencmbComprpagoRegules=new Vector();
		
		// Each row gets a fresh instance, because loadResultSet overwrites every field.
		while (ls_rs.next())
		{
			CencmbComprpagoRegul myCencmbComprpagoRegul=new CencmbComprpagoRegul();
			myCencmbComprpagoRegul.loadResultSet(ls_rs);
			myCencmbComprpagoRegules.addElement(myCencmbComprpagoRegul);
		}
		ls_rs.close();
		myStatement.close();
		
		return myCencmbComprpagoRegules;
	}


	/**
	 * COUNT without GROUP BY always returns exactly one row, so next() is not checked. A null or
	 * blank _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection,String _where)
		throws java.sql.SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMPRPAGO_REGUL ";
		if (_where!=null && _where.trim().length() > 0) {
		   query+="WHERE " + _where + " ";
		}
			
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
			
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	/**
	 * The column name and _where are concatenated into SQL. When no row matches, SUM is NULL and
	 * getDouble maps it to 0.0, so an empty selection and a true zero both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws java.sql.SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_COMPRPAGO_REGUL ";
		if (_where!=null && _where.trim().length() > 0) {
		   query+="WHERE " + _where + " ";
		}
			
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
			
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}

	/**
	 * Applies an SQL aggregate named by _function to _columnName. BigDecimal results become Double
	 * and Timestamp results become java.sql.Date. The result is null when the aggregate is NULL,
	 * for example MAX over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws java.sql.SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_COMPRPAGO_REGUL ";
		if (_where!=null && _where.trim().length() > 0) {
		   query+="WHERE " + _where + " ";
		}
			
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
			
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result=new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result=new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		
			
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Result type depends on the column: Double for numbers, Date for dates, String for text.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Same conversions as maxByCriteria, through functionByCriteria with MIN.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	
	/**
	 * Fetches NEXTVAL from the CENCMB_SEQ_COMPRPAGO_REGUL sequence using Oracle's DUAL table and
	 * stores it through the setter, so insert includes the key. If no row comes back, the key is
	 * left unchanged.
	 */
	public void newId(Connection _connection)
		throws java.sql.SQLException
	{
		Connection conn=null;
		ResultSet rs=null;
		Statement st=null;
		try {
			st=_connection.createStatement();
			rs=st.executeQuery("SELECT CENCMB_SEQ_COMPRPAGO_REGUL.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setNComprpagoRegul(rs.getLong(1));
			}
			// The statement is closed in the finally block even if the query or the read throws.
			rs.close(); rs=null;
		} finally {
			if (st!=null) st.close();
		}
	}
	
	/**
	 * Borrows a connection from the Pool singleton, so the sequence is read outside the caller's
	 * connection. The connection is returned in the finally block even if the query throws.
	 */
	public void newId()
		throws java.sql.SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}
        
}
