/*
 * Maps one row of table CENCMB_CONT_COMB_PRECIOS_MARCO, keyed by N_CONT_COMB_PRECIOS, onto an
 * object that keeps a value, a null flag and a modified flag for each column. Setters mark columns
 * as modified. insert and update build SQL from just those columns, bind them in one fixed column
 * order and clear the flags when they succeed; loadResultSet fills every field and also clears
 * them. Writes and deletes carry an OPTIMIST_LOCK counter: insert sets it to 1, and update and
 * delete match the row on key plus the last lock value seen, throwing
 * GcgcCorruptedRegisterException when nothing matches. Static helpers run searches, counts, sums,
 * MAX and MIN on the same table with caller-supplied WHERE and ORDER BY text, and newId draws the
 * key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.util.Vector;

public class CencmbContCombPreciosMarco
{
	/**
	 * Fixed statement for insertAll, whose eleven placeholders are bound in exactly this column
	 * order, so a column added here must also be bound at the same position in insertAll.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CONT_COMB_PRECIOS_MARCO(N_CONT_COMB_PRECIOS,N_USUARIO,FEC_HOR_ACT,N_CONTMARCO_COMB,FEC_DESDE,FEC_HASTA,VALOR,COD_FORMULA,PREC_FIJO,ID_PLANTILLA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock value, so a row whose lock changed after this object last
	 * saw it is not removed.
	 */
	private static final String SQL_DELETE="DELETE FROM CENCMB_CONT_COMB_PRECIOS_MARCO WHERE N_CONT_COMB_PRECIOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; it selects every column so that loadResultSet can fetch each one by name.
	 */
	private static final String SQL_READ="SELECT * FROM CENCMB_CONT_COMB_PRECIOS_MARCO WHERE N_CONT_COMB_PRECIOS=?";
	/**
	 * Each column keeps three fields: the value, a Null flag that tells SQL NULL apart from the
	 * value's default (0, 0.0, false or null), and a Modified flag that decides whether insert and
	 * update include the column. Primitive values sit at their default whenever the Null flag is
	 * true.
	 */
	private long nContCombPrecios;
	private boolean nContCombPreciosNull;
	private boolean nContCombPreciosModified;
	private long nUsuario;
	private boolean nUsuarioNull;
	private boolean nUsuarioModified;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull;
	private boolean fecHorActModified;
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;
	private long nContmarcoComb;
	private boolean nContmarcoCombNull;
	private boolean nContmarcoCombModified;
	private java.sql.Date fecDesde;
	private boolean fecDesdeNull;
	private boolean fecDesdeModified;
	private java.sql.Date fecHasta;
	private boolean fecHastaNull;
	private boolean fecHastaModified;
	private double valor;
	private boolean valorNull;
	private boolean valorModified;
	private long codFormula;
	private boolean codFormulaNull;
	private boolean codFormulaModified;
	private boolean precFijo;
	private boolean precFijoNull;
	private boolean precFijoModified;
	private long idPlantilla;
	private boolean idPlantillaNull;
	private boolean idPlantillaModified;

	/**
	 * A new object holds every column as null with nothing modified, so insert on it writes only
	 * FEC_HOR_ACT (filled with the current time) and OPTIMIST_LOCK unless setters are called
	 * first.
	 */
	public CencmbContCombPreciosMarco()
	{
		nContCombPreciosNull=true;
		nContCombPreciosModified=false;
		nUsuarioNull=true;
		nUsuarioModified=false;
		fecHorActNull=true;
		fecHorActModified=false;
		optimistLockNull=true;
		optimistLockModified=false;
		nContmarcoCombNull=true;
		nContmarcoCombModified=false;
		fecDesdeNull=true;
		fecDesdeModified=false;
		fecHastaNull=true;
		fecHastaModified=false;
		valorNull=true;
		valorModified=false;
		codFormulaNull=true;
		codFormulaModified=false;
		precFijoNull=true;
		precFijoModified=false;
		idPlantillaNull=true;
		idPlantillaModified=false;
	}
	public long getNContCombPrecios()
	{
		return nContCombPrecios;
	}
	/**
	 * Like every value setter, this clears the Null flag and marks the column modified, even when
	 * the new value equals the old one, so the column is sent by the next insert or update.
	 */
	public void setNContCombPrecios(long _nContCombPrecios)
	{
		this.nContCombPrecios=_nContCombPrecios;
		 nContCombPreciosModified = true;
		nContCombPreciosNull=false;
	}
	/**
	 * Null setters reset the value to its default and raise both flags, so the column is written
	 * as SQL NULL instead of being left out of the statement.
	 */
	public void setNullNContCombPrecios()
	{
		this.nContCombPrecios=0;
		 nContCombPreciosModified = true;
		nContCombPreciosNull=true;
	}
	/**
	 * The sum helpers pass this column's name to sumByCriteria; the cast is a no-op because that
	 * method already returns a double.
	 */
	public static double sumNContCombPrecios(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"N_CONT_COMB_PRECIOS");
	}
	/**
	 * Return true if the column n_cont_comb_precios is null
	 */
	public boolean isNullNContCombPrecios()
	{
		return nContCombPreciosNull;
	}
	public long getNUsuario()
	{
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario=_nUsuario;
		 nUsuarioModified = true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario()
	{
		this.nUsuario=0;
		 nUsuarioModified = true;
		nUsuarioNull=true;
	}
	public static double sumNUsuario(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"N_USUARIO");
	}
	/**
	 * Return true if the column n_usuario is null
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	/**
	* It return the same value than the getTime function which
	* does not have time zone.
	*/
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		// Unlike the numeric setters, the Null flag here follows the argument, so passing null has
		// the same effect as setNullFecHorAct.
		fecHorAct = _fecHorAct;
		 fecHorActModified = true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	* It is similar than setFecHorAct but with two differences:
	* - If the date is null it is stored instead of the current date.
	* - The date includes time. 
	*/
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		// Stores the argument as given, null included, and marks the column modified; the
		// statements are the same as those in setFecHorAct, and neither one alters the time part.
		fecHorAct = _fecHorAct;
		 fecHorActModified = true;
		fecHorActNull=(fecHorAct==null);
	}
	public void setNullFecHorAct()
	{
		this.fecHorAct=null;
		 fecHorActModified = true;
		fecHorActNull=true;
	}
	/**
	 * Return true if the column fec_hor_act is null
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	public long getOptimistLock()
	{
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		 optimistLockModified = true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock=0;
		 optimistLockModified = true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * Return true if the column optimist_lock is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	public long getNContmarcoComb()
	{
		return nContmarcoComb;
	}
	public void setNContmarcoComb(long _nContmarcoComb)
	{
		this.nContmarcoComb=_nContmarcoComb;
		 nContmarcoCombModified = true;
		nContmarcoCombNull=false;
	}
	public void setNullNContmarcoComb()
	{
		this.nContmarcoComb=0;
		 nContmarcoCombModified = true;
		nContmarcoCombNull=true;
	}
	public static double sumNContmarcoComb(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"N_CONTMARCO_COMB");
	}
	/**
	 * Return true if the column n_contmarco_comb is null
	 */
	public boolean isNullNContmarcoComb()
	{
		return nContmarcoCombNull;
	}
	/**
	* It return the same value than the getTime function which
	* does not have time zone.
	*/
	public java.sql.Date getFecDesde()
	{
		return fecDesde;
	}
	public void setFecDesde(java.sql.Date _fecDesde)
	{
		// The argument goes through SQLLanguageHelper.simpleDateWithoutTime and is cast back to
		// java.sql.Date, and the Null flag is taken from that result rather than from the
		// argument.
		fecDesde = (java.sql.Date)SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
		 fecDesdeModified = true;
		fecDesdeNull=(fecDesde==null);
	}
	/**
	* It is similar than setFecDesde but with two differences:
	* - If the date is null it is stored instead of the current date.
	* - The date includes time. 
	*/
	public void setFecDesdeExtended(java.sql.Date _fecDesde)
	{
		// Stores the argument unchanged, so any time of day it carries reaches the database,
		// because writes bind dates with setTimestamp; setFecDesde instead routes the value
		// through the helper.
		fecDesde = _fecDesde;
		 fecDesdeModified = true;
		fecDesdeNull=(fecDesde==null);
	}
	public void setNullFecDesde()
	{
		this.fecDesde=null;
		 fecDesdeModified = true;
		fecDesdeNull=true;
	}
	/**
	 * Return true if the column fec_desde is null
	 */
	public boolean isNullFecDesde()
	{
		return fecDesdeNull;
	}
	/**
	* It return the same value than the getTime function which
	* does not have time zone.
	*/
	public java.sql.Date getFecHasta()
	{
		return fecHasta;
	}
	public void setFecHasta(java.sql.Date _fecHasta)
	{
		// Same handling as setFecDesde: the helper's result is stored and decides the Null flag.
		fecHasta = (java.sql.Date)SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
		 fecHastaModified = true;
		fecHastaNull=(fecHasta==null);
	}
	/**
	* It is similar than setFecHasta but with two differences:
	* - If the date is null it is stored instead of the current date.
	* - The date includes time. 
	*/
	public void setFecHastaExtended(java.sql.Date _fecHasta)
	{
		// Stores the argument unchanged, as setFecDesdeExtended does.
		fecHasta = _fecHasta;
		 fecHastaModified = true;
		fecHastaNull=(fecHasta==null);
	}
	public void setNullFecHasta()
	{
		this.fecHasta=null;
		 fecHastaModified = true;
		fecHastaNull=true;
	}
	/**
	 * Return true if the column fec_hasta is null
	 */
	public boolean isNullFecHasta()
	{
		return fecHastaNull;
	}
	public double getValor()
	{
		return valor;
	}
	public void setValor(double _valor)
	{
		this.valor=_valor;
		 valorModified = true;
		valorNull=false;
	}
	public void setNullValor()
	{
		this.valor=0.0;
		 valorModified = true;
		valorNull=true;
	}
	public static double sumValor(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"VALOR");
	}
	/**
	 * Return true if the column valor is null
	 */
	public boolean isNullValor()
	{
		return valorNull;
	}
	public long getCodFormula()
	{
		return codFormula;
	}
	public void setCodFormula(long _codFormula)
	{
		this.codFormula=_codFormula;
		 codFormulaModified = true;
		codFormulaNull=false;
	}
	public void setNullCodFormula()
	{
		this.codFormula=0;
		 codFormulaModified = true;
		codFormulaNull=true;
	}
	public static double sumCodFormula(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"COD_FORMULA");
	}
	/**
	 * Return true if the column cod_formula is null
	 */
	public boolean isNullCodFormula()
	{
		return codFormulaNull;
	}
	public boolean getPrecFijo()
	{
		return precFijo;
	}
	/**
	 * PREC_FIJO is held as a boolean here, but writes send it as integer 1 or 0, and loadResultSet
	 * reads it back with getBoolean.
	 */
	public void setPrecFijo(boolean _precFijo)
	{
		this.precFijo=_precFijo;
		 precFijoModified = true;
		precFijoNull=false;
	}
	public void setNullPrecFijo()
	{
		this.precFijo=false;
		 precFijoModified = true;
		precFijoNull=true;
	}
	public static double sumPrecFijo(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		// Because PREC_FIJO is stored as 1 or 0, this sum counts the matching rows whose flag is
		// true; for stored values 1, 0 and 1 it returns 2.0.
		return(double)sumByCriteria(_connection,_where,"PREC_FIJO");
	}
	/**
	 * Return true if the column prec_fijo is null
	 */
	public boolean isNullPrecFijo()
	{
		return precFijoNull;
	}
	public long getIdPlantilla()
	{
		return idPlantilla;
	}
	public void setIdPlantilla(long _idPlantilla)
	{
		this.idPlantilla=_idPlantilla;
		 idPlantillaModified = true;
		idPlantillaNull=false;
	}
	public void setNullIdPlantilla()
	{
		this.idPlantilla=0;
		 idPlantillaModified = true;
		idPlantillaNull=true;
	}
	public static double sumIdPlantilla(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		return(double)sumByCriteria(_connection,_where,"ID_PLANTILLA");
	}
	/**
	 * Return true if the column id_plantilla is null
	 */
	public boolean isNullIdPlantilla()
	{
		return idPlantillaNull;
	}
	public CencmbContCombPreciosMarco copy()
	{
		// The copy is built through the setters, so every column in it ends up marked modified,
		// the null ones included, and insert on the copy lists all columns. fecDesde and fecHasta
		// pass through SQLLanguageHelper.simpleDateWithoutTime again, fecHorAct's Date instance is
		// shared rather than cloned, and the copy keeps the original's lock value.
		CencmbContCombPreciosMarco newObj = new CencmbContCombPreciosMarco();
		if(nContCombPreciosNull)
			newObj.setNullNContCombPrecios();
		else
			newObj.setNContCombPrecios(this.getNContCombPrecios());
		if(nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(nContmarcoCombNull)
			newObj.setNullNContmarcoComb();
		else
			newObj.setNContmarcoComb(this.getNContmarcoComb());
		if(fecDesdeNull)
			newObj.setNullFecDesde();
		else
			newObj.setFecDesde(this.getFecDesde());
		if(fecHastaNull)
			newObj.setNullFecHasta();
		else
			newObj.setFecHasta(this.getFecHasta());
		if(valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(this.getValor());
		if(codFormulaNull)
			newObj.setNullCodFormula();
		else
			newObj.setCodFormula(this.getCodFormula());
		if(precFijoNull)
			newObj.setNullPrecFijo();
		else
			newObj.setPrecFijo(this.getPrecFijo());
		if(idPlantillaNull)
			newObj.setNullIdPlantilla();
		else
			newObj.setIdPlantilla(this.getIdPlantilla());

		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * later writes send only the columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		nContCombPreciosModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		nContmarcoCombModified=false;
		fecDesdeModified=false;
		fecHastaModified=false;
		valorModified=false;
		codFormulaModified=false;
		precFijoModified=false;
		idPlantillaModified=false;
	}
	/**
	 * Called after delete so that the object, if inserted again, writes every column with its
	 * current value and null state.
	 */
	protected void setModifiedFlags()
	{
		nContCombPreciosModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		nContmarcoCombModified=true;
		fecDesdeModified=true;
		fecHastaModified=true;
		valorModified=true;
		codFormulaModified=true;
		precFijoModified=true;
		idPlantillaModified=true;
	}
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		// These capacities are only initial sizes; StringBuffer grows as text is appended.
		StringBuffer strColumns=new StringBuffer(156);
		StringBuffer strValues=new StringBuffer(33);
		// Add columns and values to the SQL statement
		char cFirstTime=' ';
		// Default value
if(!fecHorActModified)
this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		// FEC_HOR_ACT was just forced to modified if the caller left it untouched, so it is always
		// listed. Each modified column appends its quoted name and a placeholder, and cFirstTime
		// puts a space before the first entry and a comma before the rest. With only N_USUARIO
		// set, the lists become  "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and  ?,?,?.
		if(nContCombPreciosModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONT_COMB_PRECIOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(nUsuarioModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(fecHorActModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(nContmarcoCombModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONTMARCO_COMB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(fecDesdeModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_DESDE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(fecHastaModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HASTA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(valorModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VALOR");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(codFormulaModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_FORMULA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(precFijoModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PREC_FIJO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		if(idPlantillaModified)
		{
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_PLANTILLA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended without any condition, so the statement always has at least
		// one column, and it is always the last one.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// Complete the SQL statement
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_COMB_PRECIOS_MARCO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Execute insert statement
		java.sql.PreparedStatement ps = null;
		int iIndex =1;
		try
		{
			// Binding walks the same flags in the same order as the column list, and iIndex
			// advances only for listed columns, so each placeholder receives its own column's
			// value; reordering either sequence alone would bind values to the wrong columns.
			ps=_connection.prepareStatement(strSentence.toString());
		if(nContCombPreciosModified)
		{
			if(nContCombPreciosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.nContCombPrecios);
			iIndex++;
		}
		if(nUsuarioModified)
		{
			if(nUsuarioNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.nUsuario);
			iIndex++;
		}
		if(fecHorActModified)
		{
			// Date columns are bound as Timestamp built from getTime(), so whatever time of day
			// the stored Date holds is sent as well.
			if(fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
		}
		if(nContmarcoCombModified)
		{
			if(nContmarcoCombNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.nContmarcoComb);
			iIndex++;
		}
		if(fecDesdeModified)
		{
			if(fecDesdeNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
			iIndex++;
		}
		if(fecHastaModified)
		{
			if(fecHastaNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
			iIndex++;
		}
		if(valorModified)
		{
			if(valorNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,this.valor);
			iIndex++;
		}
		if(codFormulaModified)
		{
			if(codFormulaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.codFormula);
			iIndex++;
		}
		if(precFijoModified)
		{
			// A null PREC_FIJO is bound as NUMERIC NULL; true and false become 1 and 0.
			if(precFijoNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				if(this.precFijo)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
			iIndex++;
		}
		if(idPlantillaModified)
		{
			if(idPlantillaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idPlantilla);
			iIndex++;
		}
			// Set the 1 to the value of insert optimist lock field
			ps.setLong(iIndex,1);
			// The in-memory lock is set to 1 before executeUpdate runs; if the statement throws,
			// the object keeps lock 1 and its modified flags remain set.
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally
		{
			if(ps!=null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns, so after an exception a retry sends
		// the same columns again.
		resetModifiedFlags();
		return true;
	}
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds all eleven columns whatever their Modified flags say, using each Null flag to
			// choose between setNull and a value. Unlike insert, FEC_HOR_ACT is not defaulted to
			// the current time, so a null fecHorAct is written as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
				if(nContCombPreciosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.nContCombPrecios);
				iIndex++;
				if(nUsuarioNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.nUsuario);
				iIndex++;
				if(fecHorActNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
				if(nContmarcoCombNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.nContmarcoComb);
				iIndex++;
				if(fecDesdeNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
				iIndex++;
				if(fecHastaNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
				iIndex++;
				if(valorNull)
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,this.valor);
				iIndex++;
				if(codFormulaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.codFormula);
				iIndex++;
				if(precFijoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setInt(iIndex,precFijo?1:0);
				iIndex++;
				if(idPlantillaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idPlantilla);
				iIndex++;
			// Set the 1 to the value of insert optimist lock field
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally
		{
			if(ps!=null)
				ps.close();
		}
		// As in insert, the flags are cleared only once the row has been written.
		resetModifiedFlags();
		return true;
	}
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(178);
		// Add columns and values to the SQL statement
		char cFirstTime=' ';
		// Records whether any column was added to the SET list; the UPDATE runs only when this is
		// true.
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		// As in insert, an untouched FEC_HOR_ACT is set to the current time, which marks it
		// modified and places it in the SET list.
		if(!fecHorActModified)
this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if(nContCombPreciosModified)
		{
         strSet.append(cFirstTime);
         strSet.append("N_CONT_COMB_PRECIOS");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(nUsuarioModified)
		{
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(fecHorActModified)
		{
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(nContmarcoCombModified)
		{
         strSet.append(cFirstTime);
         strSet.append("N_CONTMARCO_COMB");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(fecDesdeModified)
		{
         strSet.append(cFirstTime);
         strSet.append("FEC_DESDE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(fecHastaModified)
		{
         strSet.append(cFirstTime);
         strSet.append("FEC_HASTA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(valorModified)
		{
         strSet.append(cFirstTime);
         strSet.append("VALOR");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(codFormulaModified)
		{
         strSet.append(cFirstTime);
         strSet.append("COD_FORMULA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(precFijoModified)
		{
         strSet.append(cFirstTime);
         strSet.append("PREC_FIJO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		if(idPlantillaModified)
		{
         strSet.append(cFirstTime);
         strSet.append("ID_PLANTILLA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK always closes the SET list and receives the next counter value, after
		// every data column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate)
		{
			// Add the update statement
			StringBuffer strSentence = new StringBuffer(90+strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_COMB_PRECIOS_MARCO SET ");
			strSentence.append(strSet);
			// The WHERE placeholders follow all the SET placeholders, so they are bound last: the
			// key first, then the current lock value.
			strSentence.append(" WHERE N_CONT_COMB_PRECIOS=? AND OPTIMIST_LOCK=?");

			// Execute update statement
			java.sql.PreparedStatement psUpdate=null;
			int iIndex =1;
			try
			{
				// Placeholders are bound in the same flag order used to build the SET list, one
				// iIndex step per listed column.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nContCombPreciosModified)
				{
					if(nContCombPreciosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.nContCombPrecios);
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.nUsuario);
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
				if(nContmarcoCombModified)
				{
					if(nContmarcoCombNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.nContmarcoComb);
					iIndex++;
				}
				if(fecDesdeModified)
				{
					if(fecDesdeNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecDesde.getTime()));
					iIndex++;
				}
				if(fecHastaModified)
				{
					if(fecHastaNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHasta.getTime()));
					iIndex++;
				}
				if(valorModified)
				{
					if(valorNull)
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,this.valor);
					iIndex++;
				}
				if(codFormulaModified)
				{
					if(codFormulaNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.codFormula);
					iIndex++;
				}
				if(precFijoModified)
				{
					if(precFijoNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						if(this.precFijo)
							psUpdate.setInt(iIndex,1);
						else
							psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if(idPlantillaModified)
				{
					if(idPlantillaNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,this.idPlantilla);
					iIndex++;
				}
				// The optimist lock field has to be incremented
				if(optimistLock<99)
lNextOptimistLock=optimistLock+1;
else
lNextOptimistLock=1;

				// The new lock value computed just above is optimistLock+1 while the current value
				// is below 99, and 1 otherwise; lock 5 becomes 6, and lock 99 wraps to 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// Set the values of the primary key
				// Get the primary key from the object(old values not changed)
				psUpdate.setLong(iIndex,this.nContCombPrecios);
				iIndex++;
				// The WHERE uses the lock value held in memory, which is what the last read,
				// insert or update left. If the row was changed by another writer since then, or
				// is gone, no row matches and GcgcCorruptedRegisterException is thrown, leaving
				// the object's lock and flags as they were.
				psUpdate.setLong(iIndex,this.optimistLock);
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table "+("CENCMB_CONT_COMB_PRECIOS_MARCO"));
			}finally
			{
				if(psUpdate!=null)
					psUpdate.close();
			}
			// The new lock value is stored only after the row was updated, so the object can be
			// updated again without being read first.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Delete binds the key and the lock value the object last saw; if no row is deleted,
			// GcgcCorruptedRegisterException is thrown and the flags stay as they were.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.nContCombPrecios);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table "+("CENCMB_CONT_COMB_PRECIOS_MARCO"));
		}finally
		{
			if(ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	public static CencmbContCombPreciosMarco read(java.sql.Connection _connection,long _nContCombPrecios)
			throws java.sql.SQLException
	{
		// Returns null when no row has the key; when a row is found, only the first one is loaded.
		CencmbContCombPreciosMarco refCencmbContCombPreciosMarco=new CencmbContCombPreciosMarco();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		// Execute the query that retrieves a single row from the db
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nContCombPrecios);
		iIndex++;
		java.sql.ResultSet rs=ps.executeQuery();
		if(rs.next())
		{
			// The object is initialized
			refCencmbContCombPreciosMarco.loadResultSet(rs);
		}else refCencmbContCombPreciosMarco=null;
		ps.close();
		return refCencmbContCombPreciosMarco;
	}
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
			// Columns are read by name, so the column order of SELECT * does not matter. Each
			// wasNull call must follow the getter for its own column, because it reports only on
			// the value read last.
			nContCombPrecios= _rs.getLong("N_CONT_COMB_PRECIOS");
			nContCombPreciosNull=_rs.wasNull();
			nUsuario= _rs.getLong("N_USUARIO");
			nUsuarioNull=_rs.wasNull();
			// getDate is called twice for each date column, and wasNull then reports on the second
			// call; a non-null value is copied into a new java.sql.Date built from getTime().
			if(_rs.getDate("FEC_HOR_ACT")!=null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
			else fecHorAct = null;
				fecHorActNull=_rs.wasNull();
			optimistLock= _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull=_rs.wasNull();
			nContmarcoComb= _rs.getLong("N_CONTMARCO_COMB");
			nContmarcoCombNull=_rs.wasNull();
			if(_rs.getDate("FEC_DESDE")!=null) fecDesde = new java.sql.Date(_rs.getDate("FEC_DESDE").getTime());
			else fecDesde = null;
				fecDesdeNull=_rs.wasNull();
			if(_rs.getDate("FEC_HASTA")!=null) fecHasta = new java.sql.Date(_rs.getDate("FEC_HASTA").getTime());
			else fecHasta = null;
				fecHastaNull=_rs.wasNull();
			valor= _rs.getDouble("VALOR");
			valorNull=_rs.wasNull();
			codFormula= _rs.getLong("COD_FORMULA");
			codFormulaNull=_rs.wasNull();
			// PREC_FIJO is read as a boolean from the stored 1 or 0.
			precFijo= _rs.getBoolean("PREC_FIJO");
			precFijoNull=_rs.wasNull();
			idPlantilla= _rs.getLong("ID_PLANTILLA");
			idPlantillaNull=_rs.wasNull();
		// A freshly loaded object has nothing pending, so a following update sends only the
		// columns changed afterwards, plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are appended as SQL text after WHERE and ORDER BY, and a null or blank one
	 * is left out. For example, "N_CONTMARCO_COMB=7" and "FEC_DESDE" give SELECT * FROM
	 * CENCMB_CONT_COMB_PRECIOS_MARCO WHERE N_CONTMARCO_COMB=7  ORDER BY FEC_DESDE. Every row is
	 * loaded into the Vector before the statement is closed.
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		// Add the segment "FROM" to the empty query
		String query="SELECT * FROM CENCMB_CONT_COMB_PRECIOS_MARCO ";
		// Add where segment
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Add sort segment
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		// Execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		// Creates a vector with the matching rows
		Vector myCencmbContCombPreciosMarcoes=new Vector();
		while(ls_rs.next())
		{
			CencmbContCombPreciosMarco myCencmbContCombPreciosMarco=new CencmbContCombPreciosMarco();
			myCencmbContCombPreciosMarco.loadResultSet(ls_rs);
			myCencmbContCombPreciosMarcoes.addElement(myCencmbContCombPreciosMarco);
		}
		ls_rs.close();
		myStatement.close();
		return(myCencmbContCombPreciosMarcoes);
	}
	/**
	 * Builds the same query as search but reads and closes nothing; the returned SQLIterator takes
	 * over the result set and its statement, and the caller must call its close method.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where,
			String _sort) throws java.sql.SQLException
	{
		// Add the segment "FROM" to the empty query
		String query="SELECT * FROM CENCMB_CONT_COMB_PRECIOS_MARCO ";
		// Add where segment
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Add sort segment
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		// Execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		// Wrap the result set in an iterator over the matching rows
		ISQLIterator itCencmbContCombPreciosMarcoes=new SQLIterator(ls_rs);
		return itCencmbContCombPreciosMarcoes;
	}
	/**
	 * COUNT(*) always returns exactly one row, so the single next() call always has a row to read;
	 * a null or blank _where counts the whole table.
	 */
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		// Add the segment "FROM" to the empty query
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_PRECIOS_MARCO ";
		// Add where segment
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		// Retrieve the row
		ls_rs.next();
		// Retrieve the count
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM gives SQL NULL when no rows match or all values are null, and getDouble turns that into
	 * 0.0, so an empty match returns 0.0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException
	{
		// Add the segment "FROM" to the empty query
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONT_COMB_PRECIOS_MARCO ";
		// Add where segment
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		// Retrieve the row
		ls_rs.next();
		// Retrieve the sumatory
		double ld_sumatory =ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * The function and column names are spliced into the SELECT text. A BigDecimal result becomes
	 * a Double, a Timestamp becomes a java.sql.Date, any other type is returned as the driver gave
	 * it, and SQL NULL comes back as null.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,String _where, String _columnName,
			String _function) throws java.sql.SQLException
	{
		// Add the segment "FROM" to the empty query
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM ";
		query+="CENCMB_CONT_COMB_PRECIOS_MARCO ";
		// Add where segment
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
		// Retrieve the row
		Object obj_result=null;
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				// Numeric results are returned as Double
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				// Timestamp results are returned as java.sql.Date
				java.sql.Timestamp ts=(java.sql.Timestamp)obj_result;
				obj_result=new java.sql.Date(ts.getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * For example, maxByCriteria(conn, null, "FEC_HASTA") returns the latest FEC_HASTA in the
	 * table, as a java.sql.Date when the driver reports a Timestamp.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName)
			throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName)
			throws java.sql.SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * The key comes from the CENCMB_SEQ_CONT_COMB_PRECIOS_M sequence through the default
	 * generator, which also receives the class name; it is stored through setNContCombPrecios, so
	 * the key column is marked modified for the next insert.
	 */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
		this.setNContCombPrecios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_CONT_COMB_PRECIOS_M",this.getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from Pool and returns it in finally, so the connection is freed even
	 * when fetching the sequence value throws.
	 */
	public void newId() throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn=refPool.getConnection();
			this.newId(conn);
		}finally
		{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

// Inner class for the iterator interface
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * ne holds whether rs is positioned on a row that next has not yet returned.
		 */
		java.sql.ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row straight away, so hasNext can answer without touching the
		 * result set.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{rs=_rs;ne=rs.next();}
		public boolean hasNext() throws java.sql.SQLException
		{return ne;}
		/**
		 * Loads the current row and then advances, which keeps the look-ahead one row ahead; once
		 * the rows are used up, a call throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException
		{
			if(hasNext())
			{
				CencmbContCombPreciosMarco myCencmbContCombPreciosMarco= new CencmbContCombPreciosMarco();
				myCencmbContCombPreciosMarco.loadResultSet(rs);
				ne=rs.next();
				return myCencmbContCombPreciosMarco;
			}else throw new java.util.NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself; no other
		 * code path closes the statement that searchIterator opened.
		 */
		public void close() throws java.sql.SQLException
		{
		rs.getStatement().close();
		rs.close();
		}
	}

}
