/*
 * Maps one row of table CENCMB_CONT_ENTREGAS_MED to an object and back, keeping each of the nine
 * columns as a value field plus a null flag and a modified flag. Setters raise the modified flag;
 * insert and update build their SQL from the modified columns only, bind parameters by checking
 * the same flags in the same column order, and then clear the flags. loadResultSet fills every
 * field from a row and also clears them. OPTIMIST_LOCK serves as a row version: insert writes 1,
 * while update and delete put the version held in memory into their WHERE clause, and update then
 * advances it. The static search, count, sum, min and max methods append caller-supplied where and
 * sort text to fixed SELECT statements, and searchIterator hands its open result set to a
 * SQLIterator, which the caller has to close.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Entity class CencmbContEntregasMed
*/
public class CencmbContEntregasMed
{

	/**
	 * Lists all nine columns in the exact order insertAll binds them, so the nine placeholders
	 * must stay aligned with that binding sequence.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CONT_ENTREGAS_MED(N_CONT_ENTREGAS_MED,N_CONTRATOS_COMB,COD_MEDIO_ENT,N_TIPO_COMBUSTIBLE,N_COMBUSTIBLE,N_SUBTIPO_COMBUSTIBLE,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the version, so if the row was changed after it was read its
	 * OPTIMIST_LOCK differs and no row is deleted.
	 */
	private static final String SQL_DELETE="DELETE FROM CENCMB_CONT_ENTREGAS_MED WHERE N_CONT_ENTREGAS_MED=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up a single row by its key column; read binds the one placeholder.
	 */
	private static final String SQL_READ="SELECT * FROM CENCMB_CONT_ENTREGAS_MED WHERE N_CONT_ENTREGAS_MED=?";

	/**
	 * Every column uses three fields: the value, a null flag that stays true until a setter or
	 * loadResultSet clears it, and a modified flag that decides whether insert and update include
	 * the column. For long columns the value is 0 while null.
	 */
	private long nContEntregasMed;
	private boolean nContEntregasMedNull=true;
	private boolean nContEntregasMedModified=false;

	private long nContratosComb;
	private boolean nContratosCombNull=true;
	private boolean nContratosCombModified=false;

	private String codMedioEnt;
	private boolean codMedioEntNull=true;
	private boolean codMedioEntModified=false;

	private long nTipoCombustible;
	private boolean nTipoCombustibleNull=true;
	private boolean nTipoCombustibleModified=false;

	private long nCombustible;
	private boolean nCombustibleNull=true;
	private boolean nCombustibleModified=false;

	private long nSubtipoCombustible;
	private boolean nSubtipoCombustibleNull=true;
	private boolean nSubtipoCombustibleModified=false;

	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;

	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	/**
	 * Row version compared in the WHERE clauses of update and delete; insert and insertAll set it
	 * to 1 and update replaces it only after a successful write.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;



							/**
	* Constructor.
*/
public CencmbContEntregasMed ()
							{} // Empty constructor does nothing, as every attribute was
							   // initialized at its declaration

	/**
	* Getter for attribute nContEntregasMed.
*/

	public long getNContEntregasMed()
	{
		// Returns 0 when the column is null; only isNullNContEntregasMed tells null apart from a
		// real zero.
		return this.nContEntregasMed;
    }




	/**
	* Setter for attribute nContEntregasMed.
*/
	public void setNContEntregasMed(long _nContEntregasMed)
	{
		// Marking the field modified and non-null makes the next insert or update write this
		// value.
		this.nContEntregasMed=_nContEntregasMed;
		this.nContEntregasMedModified=true;
		this.nContEntregasMedNull=false;
	}

	/**
		    * Sets attribute nContEntregasMed to null.
		    */
		    public void setNullNContEntregasMed(){
		        // The value is reset to 0 so the getter returns 0, and the modified flag makes the
		        // next insert or update write SQL NULL.
		        this.nContEntregasMed=0l;
		  		this.nContEntregasMedModified=true;
		        this.nContEntregasMedNull=true;
		    }

			/**
	   		 * Returns the sum o the nContEntregasMed column.
*/
			public static double sumNContEntregasMed(java.sql.Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria, which appends _where to the query text exactly as given.
		return sumByCriteria(_connection,_where,"N_CONT_ENTREGAS_MED");
	}



	/**
	* Return true if the attribute nContEntregasMed is null.
*/
	public boolean isNullNContEntregasMed()
	{
	return nContEntregasMedNull;
	}


	/**
	* Getter for attribute nContratosComb.
*/

	public long getNContratosComb()
	{
		return this.nContratosComb;
    }




	/**
	* Setter for attribute nContratosComb.
*/
	public void setNContratosComb(long _nContratosComb)
	{
		this.nContratosComb=_nContratosComb;
		this.nContratosCombModified=true;
		this.nContratosCombNull=false;
	}

	/**
		    * Sets attribute nContratosComb to null.
		    */
		    public void setNullNContratosComb(){
		        this.nContratosComb=0l;
		  		this.nContratosCombModified=true;
		        this.nContratosCombNull=true;
		    }

			/**
	   		 * Returns the sum o the nContratosComb column.
*/
			public static double sumNContratosComb(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CONTRATOS_COMB");
	}



	/**
	* Return true if the attribute nContratosComb is null.
*/
	public boolean isNullNContratosComb()
	{
	return nContratosCombNull;
	}


	/**
	* Getter for attribute codMedioEnt.
*/

	public String getCodMedioEnt()
	{
			// Both Java null and the literal text "null" come back as an empty string, so this
			// getter cannot reveal a null value; isNullCodMedioEnt can.
			if(codMedioEnt==null) return "";
			if(codMedioEnt.equals("null")) return "";

		return this.codMedioEnt;
    }




	/**
	* Setter for attribute codMedioEnt.
*/
	public void setCodMedioEnt(String _codMedioEnt)
	{
		this.codMedioEnt=_codMedioEnt;
		this.codMedioEntModified=true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullCodMedioEnt.
		this.codMedioEntNull=(this.codMedioEnt==null);
	}

	/**
		    * Sets attribute codMedioEnt to null.
		    */
		    public void setNullCodMedioEnt(){
		        // Unlike the numeric columns, the string field itself becomes null here, and
		        // insert and update then bind VARCHAR NULL.
		        this.codMedioEnt=null;
		  		this.codMedioEntModified=true;
		        this.codMedioEntNull=true;
		    }


	/**
	* Return true if the attribute codMedioEnt is null.
*/
	public boolean isNullCodMedioEnt()
	{
	return codMedioEntNull;
	}


	/**
	* Getter for attribute nTipoCombustible.
*/

	public long getNTipoCombustible()
	{
		return this.nTipoCombustible;
    }




	/**
	* Setter for attribute nTipoCombustible.
*/
	public void setNTipoCombustible(long _nTipoCombustible)
	{
		this.nTipoCombustible=_nTipoCombustible;
		this.nTipoCombustibleModified=true;
		this.nTipoCombustibleNull=false;
	}

	/**
		    * Sets attribute nTipoCombustible to null.
		    */
		    public void setNullNTipoCombustible(){
		        this.nTipoCombustible=0l;
		  		this.nTipoCombustibleModified=true;
		        this.nTipoCombustibleNull=true;
		    }

			/**
	   		 * Returns the sum o the nTipoCombustible column.
*/
			public static double sumNTipoCombustible(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_TIPO_COMBUSTIBLE");
	}



	/**
	* Return true if the attribute nTipoCombustible is null.
*/
	public boolean isNullNTipoCombustible()
	{
	return nTipoCombustibleNull;
	}


	/**
	* Getter for attribute nCombustible.
*/

	public long getNCombustible()
	{
		return this.nCombustible;
    }




	/**
	* Setter for attribute nCombustible.
*/
	public void setNCombustible(long _nCombustible)
	{
		this.nCombustible=_nCombustible;
		this.nCombustibleModified=true;
		this.nCombustibleNull=false;
	}

	/**
		    * Sets attribute nCombustible to null.
		    */
		    public void setNullNCombustible(){
		        this.nCombustible=0l;
		  		this.nCombustibleModified=true;
		        this.nCombustibleNull=true;
		    }

			/**
	   		 * Returns the sum o the nCombustible column.
*/
			public static double sumNCombustible(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_COMBUSTIBLE");
	}



	/**
	* Return true if the attribute nCombustible is null.
*/
	public boolean isNullNCombustible()
	{
	return nCombustibleNull;
	}


	/**
	* Getter for attribute nSubtipoCombustible.
*/

	public long getNSubtipoCombustible()
	{
		return this.nSubtipoCombustible;
    }




	/**
	* Setter for attribute nSubtipoCombustible.
*/
	public void setNSubtipoCombustible(long _nSubtipoCombustible)
	{
		this.nSubtipoCombustible=_nSubtipoCombustible;
		this.nSubtipoCombustibleModified=true;
		this.nSubtipoCombustibleNull=false;
	}

	/**
		    * Sets attribute nSubtipoCombustible to null.
		    */
		    public void setNullNSubtipoCombustible(){
		        this.nSubtipoCombustible=0l;
		  		this.nSubtipoCombustibleModified=true;
		        this.nSubtipoCombustibleNull=true;
		    }

			/**
	   		 * Returns the sum o the nSubtipoCombustible column.
*/
			public static double sumNSubtipoCombustible(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_SUBTIPO_COMBUSTIBLE");
	}



	/**
	* Return true if the attribute nSubtipoCombustible is null.
*/
	public boolean isNullNSubtipoCombustible()
	{
	return nSubtipoCombustibleNull;
	}


	/**
	* Getter for attribute nUsuario.
*/

	public long getNUsuario()
	{
		return this.nUsuario;
    }




	/**
	* Setter for attribute nUsuario.
*/
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario=_nUsuario;
		this.nUsuarioModified=true;
		this.nUsuarioNull=false;
	}

	/**
		    * Sets attribute nUsuario to null.
		    */
		    public void setNullNUsuario(){
		        this.nUsuario=0l;
		  		this.nUsuarioModified=true;
		        this.nUsuarioNull=true;
		    }

			/**
	   		 * Returns the sum o the nUsuario column.
*/
			public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}



	/**
	* Return true if the attribute nUsuario is null.
*/
	public boolean isNullNUsuario()
	{
	return nUsuarioNull;
	}


	/**
	* Getter for attribute fecHorAct.
*/

	public Date getFecHorAct()
	{
		return this.fecHorAct;
    }




	/**
	* Setter for attribute fecHorAct.
*/
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		// Passing null works like setNullFecHorAct; a non-null Date is stored as that same
		// reference, not a copy.
		this.fecHorActNull=(this.fecHorAct==null);
	}



	/**
	* Setter Extended for attribute fecHorAct.
*/
	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Its body matches setFecHorAct line for line: same field, same flags.
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}
	/**
		    * Sets attribute fecHorAct to null.
		    */
		    public void setNullFecHorAct(){
		        this.fecHorAct=null;
		  		this.fecHorActModified=true;
		        this.fecHorActNull=true;
		    }


	/**
	* Return true if the attribute fecHorAct is null.
*/
	public boolean isNullFecHorAct()
	{
	return fecHorActNull;
	}


	/**
	* Getter for attribute optimistLock.
*/

	public long getOptimistLock()
	{
		return this.optimistLock;
    }




	/**
	* Setter for attribute optimistLock.
*/
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}

	/**
		    * Sets attribute optimistLock to null.
		    */
		    public void setNullOptimistLock(){
		        this.optimistLock=0l;
		  		this.optimistLockModified=true;
		        this.optimistLockNull=true;
		    }

			/**
	   		 * Returns the sum o the optimistLock column.
*/
			public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}



	/**
	* Return true if the attribute optimistLock is null.
*/
	public boolean isNullOptimistLock()
	{
	return optimistLockNull;
	}

	/**
	* Returns a copy of the object.
*/
	public CencmbContEntregasMed copy()
	{
		// Every attribute goes through a setter or setNull method, so each one in the copy is
		// marked modified whatever the source flags were; inserting the copy writes all columns.
		// The copy holds the same Date object as the source.
		CencmbContEntregasMed newObj=new CencmbContEntregasMed();
		if(this.nContEntregasMedNull)
			newObj.setNullNContEntregasMed();
		else
			newObj.setNContEntregasMed(this.getNContEntregasMed());
		if(this.nContratosCombNull)
			newObj.setNullNContratosComb();
		else
			newObj.setNContratosComb(this.getNContratosComb());
		if(this.codMedioEntNull)
			newObj.setNullCodMedioEnt();
		else
			newObj.setCodMedioEnt(this.getCodMedioEnt());
		if(this.nTipoCombustibleNull)
			newObj.setNullNTipoCombustible();
		else
			newObj.setNTipoCombustible(this.getNTipoCombustible());
		if(this.nCombustibleNull)
			newObj.setNullNCombustible();
		else
			newObj.setNCombustible(this.getNCombustible());
		if(this.nSubtipoCombustibleNull)
			newObj.setNullNSubtipoCombustible();
		else
			newObj.setNSubtipoCombustible(this.getNSubtipoCombustible());
		if(this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if(this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		return newObj;
	}

	/**
	* Sets the modified flags of all the attributes to false
*/
	protected void resetModifiedFlags()
	{
		// Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
		// a later update sends only the changes made after that point.
		this.nContEntregasMedModified=false;
		this.nContratosCombModified=false;
		this.codMedioEntModified=false;
		this.nTipoCombustibleModified=false;
		this.nCombustibleModified=false;
		this.nSubtipoCombustibleModified=false;
		this.nUsuarioModified=false;
		this.fecHorActModified=false;
		this.optimistLockModified=false;
	}

	/**
	* Sets the modified flags of all the attributes to true
*/
	protected void setModifiedFlags()
	{
		// delete calls this so the object, still holding its values, would write every column
		// again if inserted.
		this.nContEntregasMedModified=true;
		this.nContratosCombModified=true;
		this.codMedioEntModified=true;
		this.nTipoCombustibleModified=true;
		this.nCombustibleModified=true;
		this.nSubtipoCombustibleModified=true;
		this.nUsuarioModified=true;
		this.fecHorActModified=true;
		this.optimistLockModified=true;
	}

	/**
	* Inserts this CencmbContEntregasMed in the database using only the modified columns.
* The optimistLock column is always inserted with the value one (1).
*/
public boolean insert(Connection _connection) throws SQLException
{
	// The column list and the placeholder list grow in step. cFirstTime is a space before the
	// first entry and a comma after it, so two columns give ' "A","B"' and ' ?,?'.
	StringBuffer strColumns=new StringBuffer(160);
	StringBuffer strValues=new StringBuffer(27);
	char cFirstTime=' ';
	// When the caller did not set the date, the current time is stamped; the setter also marks it
	// modified, so FEC_HOR_ACT is always part of the insert.
	if(!this.fecHorActModified)
		this.setFecHorAct(new Date(System.currentTimeMillis()));
	if(this.nContEntregasMedModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_CONT_ENTREGAS_MED");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.nContratosCombModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_CONTRATOS_COMB");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.codMedioEntModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("COD_MEDIO_ENT");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.nTipoCombustibleModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_TIPO_COMBUSTIBLE");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.nCombustibleModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_COMBUSTIBLE");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.nSubtipoCombustibleModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_SUBTIPO_COMBUSTIBLE");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.nUsuarioModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("N_USUARIO");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	if(this.fecHorActModified){
		strColumns.append(cFirstTime);
		strColumns.append('\"');strColumns.append("FEC_HOR_ACT");strColumns.append('\"');
		strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
	}
	// OPTIMIST_LOCK is appended unconditionally. Example: with only N_CONT_ENTREGAS_MED set, the
	// columns become N_CONT_ENTREGAS_MED, FEC_HOR_ACT and OPTIMIST_LOCK with three placeholders.
	strColumns.append(cFirstTime);
	strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
	strValues.append(cFirstTime);strValues.append('?');cFirstTime=',';
		// The fixed text around the two lists fits in the extra 48 characters of initial capacity.
		StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENCMB_CONT_ENTREGAS_MED(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps=null;
	// iIndex counts placeholders from 1; each block below tests the same modified flag in the same
	// order as the column list, so parameter N always lands on column N.
	int iIndex=1;
	try
	{        ps=_connection.prepareStatement(strSentence.toString());

		if(this.nContEntregasMedModified)
		{
			// A modified column whose null flag is set is bound as SQL NULL with the type matching
			// the column.
			if(this.nContEntregasMedNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nContEntregasMed);
			iIndex++;
		}
		if(this.nContratosCombModified)
		{
			if(this.nContratosCombNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nContratosComb);
			iIndex++;
		}
		if(this.codMedioEntModified)
		{
			if(this.codMedioEntNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
	    	    ps.setString(iIndex,this.codMedioEnt);
			iIndex++;
		}
		if(this.nTipoCombustibleModified)
		{
			if(this.nTipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nTipoCombustible);
			iIndex++;
		}
		if(this.nCombustibleModified)
		{
			if(this.nCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nCombustible);
			iIndex++;
		}
		if(this.nSubtipoCombustibleModified)
		{
			if(this.nSubtipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nSubtipoCombustible);
			iIndex++;
		}
		if(this.nUsuarioModified)
		{
			if(this.nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
	    	    ps.setLong(iIndex,this.nUsuario);
			iIndex++;
		}
		if(this.fecHorActModified)
		{
			// A non-null date is bound as a Timestamp built from its milliseconds, so the time of
			// day is sent along with the date.
			if(this.fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
	    	    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
		}
        // The last placeholder is always OPTIMIST_LOCK, bound to 1, and the object takes the same
        // version so its first update can match the row.
        ps.setLong(iIndex,1l);
		this.setOptimistLock(1l);
        ps.executeUpdate();
	}
	finally
	{
		// The statement is closed even when executeUpdate throws; in that case the modified flags
		// are not reset, because that call comes after the finally block.
		if(ps!=null) ps.close();
	}
	this.resetModifiedFlags();
	// Always returns true; a failure reaches the caller only as an SQLException.
	return true;
}


	/**
	* Inserts this CencmbContEntregasMed in the database with all its columns.
* The optimistLock column is always inserted with the value one (1).
*/
public boolean insertAll(Connection _connection) throws SQLException
{
	PreparedStatement ps=null;
	int iIndex=1;
	try
	{        
		// All nine columns are bound in SQL_INSERT_ALL order whatever the modified flags say.
		// Unlike insert, the date is not stamped here, so an unset date is written as NULL.
		ps=_connection.prepareStatement(SQL_INSERT_ALL);
		if(this.nContEntregasMedNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nContEntregasMed);
			iIndex++;
		if(this.nContratosCombNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nContratosComb);
			iIndex++;
		if(this.codMedioEntNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
	    	    ps.setString(iIndex,this.codMedioEnt);
			iIndex++;
		if(this.nTipoCombustibleNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nTipoCombustible);
			iIndex++;
		if(this.nCombustibleNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nCombustible);
			iIndex++;
		if(this.nSubtipoCombustibleNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nSubtipoCombustible);
			iIndex++;
		if(this.nUsuarioNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
	    	    ps.setLong(iIndex,this.nUsuario);
			iIndex++;
		if(this.fecHorActNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
	    	    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
        // The ninth placeholder is OPTIMIST_LOCK; like insert, the row and the object both start
        // at version 1.
        ps.setLong(iIndex,1l);
		this.setOptimistLock(1l);
        ps.executeUpdate();
	}
	finally
	{
		if(ps!=null) ps.close();
	}
	this.resetModifiedFlags();
	return true;
}


	/**
	* Updates this CencmbContEntregasMed in the database, but it does so optimistically.
* I.e., it will check the expected version before updating.
*/
public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
{
	// strSet collects "COL=?" pairs with the same space-then-comma separator scheme as insert.
	StringBuffer strSet=new StringBuffer(178);
	char cFirstTime=' ';
	boolean hasColumnToUpdate=false;
	// Stays 1 unless the version computation below replaces it.
	long lNextOptimistLock=1l;
	// This stamp marks FEC_HOR_ACT modified whenever it was not already, so hasColumnToUpdate
	// always ends true and the UPDATE always runs.
	if(!this.fecHorActModified)
		this.setFecHorAct(new Date(System.currentTimeMillis()));
	if(this.nContEntregasMedModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_CONT_ENTREGAS_MED");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.nContratosCombModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_CONTRATOS_COMB");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.codMedioEntModified)
	{
		strSet.append(cFirstTime);
		strSet.append("COD_MEDIO_ENT");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.nTipoCombustibleModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_TIPO_COMBUSTIBLE");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.nCombustibleModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_COMBUSTIBLE");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.nSubtipoCombustibleModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_SUBTIPO_COMBUSTIBLE");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.nUsuarioModified)
	{
		strSet.append(cFirstTime);
		strSet.append("N_USUARIO");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	if(this.fecHorActModified)
	{
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		cFirstTime=',';hasColumnToUpdate=true;
		strSet.append("=?");
	}
	// The version column is always set but does not count toward hasColumnToUpdate.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	if(hasColumnToUpdate)
	{
		StringBuffer strSentence=new StringBuffer(84+strSet.length());
		strSentence.append("UPDATE CENCMB_CONT_ENTREGAS_MED SET ");
		strSentence.append(strSet);
		// The row must match both the key and the version this object last read or wrote.
		strSentence.append(" WHERE N_CONT_ENTREGAS_MED=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate=null;
		int iIndex=1;
		try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
			if(this.nContEntregasMedModified)
			{
			if(this.nContEntregasMedNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nContEntregasMed);
				iIndex++;
			}
			if(this.nContratosCombModified)
			{
			if(this.nContratosCombNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nContratosComb);
				iIndex++;
			}
			if(this.codMedioEntModified)
			{
			if(this.codMedioEntNull)
				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
			else
			    psUpdate.setString(iIndex,this.codMedioEnt);
				iIndex++;
			}
			if(this.nTipoCombustibleModified)
			{
			if(this.nTipoCombustibleNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nTipoCombustible);
				iIndex++;
			}
			if(this.nCombustibleModified)
			{
			if(this.nCombustibleNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nCombustible);
				iIndex++;
			}
			if(this.nSubtipoCombustibleModified)
			{
			if(this.nSubtipoCombustibleNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nSubtipoCombustible);
				iIndex++;
			}
			if(this.nUsuarioModified)
			{
			if(this.nUsuarioNull)
				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
			else
			    psUpdate.setLong(iIndex,this.nUsuario);
				iIndex++;
			}
			if(this.fecHorActModified)
			{
			if(this.fecHorActNull)
				psUpdate.setNull(iIndex,java.sql.Types.DATE);
			else
			        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			// Version advance: 5 becomes 6 and 98 becomes 99, while 99 or more wraps to 1.
			if(this.optimistLock<99)
				lNextOptimistLock=this.optimistLock+1l;
			else
				lNextOptimistLock=1l;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The WHERE parameters come after all SET parameters: first the key, then the current
			// version.
			psUpdate.setLong(iIndex,this.nContEntregasMed);
				iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);
			// Zero rows means the key no longer exists or another writer changed the version. The
			// exception leaves this object's version and flags as they were, so the caller can
			// reload it.
			if(psUpdate.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENTREGAS_MED");
		}
		finally
		{
			if(psUpdate!=null) psUpdate.close();
		}
		// The new version is adopted only after the row was written, keeping the object in step
		// with the database.
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
	}
	// Always returns true; a version conflict surfaces as GcgcCorruptedRegisterException.
	return true;
}

	/**
	* Deletes this CencmbContEntregasMed in the database, but it does so optimistically
* I.e., it will check the last version before updating.
*/
public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
{
	PreparedStatement ps=null;
	int iIndex=1;
	try
	{
		ps=_connection.prepareStatement(SQL_DELETE);

		// Key and version are bound even when their null flags are set, in which case both go as
		// 0.
		ps.setLong(iIndex,this.nContEntregasMed);
	   		iIndex++;
    	ps.setLong(iIndex,this.optimistLock);

		// As in update, zero rows means a missing row or a changed version.
		if(ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_ENTREGAS_MED");
	}
	finally
	{
		if(ps!=null) ps.close();
	}
	// Field values are kept and every modified flag is raised, so inserting this object again
	// would write all columns.
	this.setModifiedFlags();
	return true;
}

	/**
	* Returns a CencmbContEntregasMed instance matching the passed parameters.
**/
public static CencmbContEntregasMed read(Connection _connection,long _nContEntregasMed)
throws SQLException
{
	// Returns null when no row has the key; otherwise the loaded object, with no modified flags
	// set.
	CencmbContEntregasMed refCencmbContEntregasMed=new CencmbContEntregasMed();

	PreparedStatement ps=null;
	int iIndex=1;
	// If this statement or the query throws, the exception propagates and the close call at the
	// end of the method is not reached.
	ps=_connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex,_nContEntregasMed);
	iIndex++;

	ResultSet rs=ps.executeQuery();
	// Only the first row returned is loaded.
	if(rs.next())
	{
		refCencmbContEntregasMed.loadResultSet(rs);
	}
	else
	{
		refCencmbContEntregasMed=null;
	}
	// Closing the statement also closes its ResultSet under JDBC rules.
	ps.close();
	return refCencmbContEntregasMed;
}

	/**
	* Refreshes this CencmbContEntregasMed attributes getting the information from
* a <CODE>ResultSet</CODE>.
*/
public void loadResultSet(ResultSet _rs) throws SQLException
  {

  	// wasNull reports on the column read just before it, so each get must be followed directly by
  	// its wasNull check; reordering these pairs would set the wrong null flags.
  	this.nContEntregasMed=_rs.getLong("N_CONT_ENTREGAS_MED");
  	this.nContEntregasMedNull=_rs.wasNull();

  	this.nContratosComb=_rs.getLong("N_CONTRATOS_COMB");
  	this.nContratosCombNull=_rs.wasNull();

  	this.codMedioEnt=_rs.getString("COD_MEDIO_ENT");
  	this.codMedioEntNull=_rs.wasNull();

  	this.nTipoCombustible=_rs.getLong("N_TIPO_COMBUSTIBLE");
  	this.nTipoCombustibleNull=_rs.wasNull();

  	this.nCombustible=_rs.getLong("N_COMBUSTIBLE");
  	this.nCombustibleNull=_rs.wasNull();

  	this.nSubtipoCombustible=_rs.getLong("N_SUBTIPO_COMBUSTIBLE");
  	this.nSubtipoCombustibleNull=_rs.wasNull();

  	this.nUsuario=_rs.getLong("N_USUARIO");
  	this.nUsuarioNull=_rs.wasNull();

  	// When the date is present it is read twice, and the second getDate is the last read before
  	// wasNull, so the flag still reflects FEC_HOR_ACT. The value is copied into a new Date object.
  	if(_rs.getDate("FEC_HOR_ACT")!=null)
  		this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
  	else
  		this.fecHorAct=null;
  	this.fecHorActNull=_rs.wasNull();

  	this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
  	this.optimistLockNull=_rs.wasNull();

	// A freshly loaded object counts as unmodified, so an update straight afterwards writes only
	// FEC_HOR_ACT and the version.
	this.resetModifiedFlags();
}

	/**
	* Perfroms a search on this persisten bean table using a where clause.
* The where clause can include ordering.
*/
public static Vector search(java.sql.Connection _connection,String _where,String _sort)
throws SQLException
{
	// Null or blank where and sort text is skipped. Example: where "N_USUARIO=5" with sort
	// "N_COMBUSTIBLE" gives "SELECT * FROM CENCMB_CONT_ENTREGAS_MED WHERE N_USUARIO=5  ORDER BY
	// N_COMBUSTIBLE ".
	String query="SELECT * FROM CENCMB_CONT_ENTREGAS_MED ";
	if(_where!=null && _where.trim().length()>0)
	    query+="WHERE "+_where+" ";
	if(_sort!=null && _sort.trim().length()>0)
	    query+=" ORDER BY "+_sort+" ";
	java.sql.Statement myStatement=_connection.createStatement();
	java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
	Vector myCencmbContEntregasMedes=new Vector();
	// Every matching row is loaded into the Vector before the statement is closed, so the result
	// no longer needs the connection.
	while(ls_rs.next())
	{
		CencmbContEntregasMed myCencmbContEntregasMed=new CencmbContEntregasMed();
	    myCencmbContEntregasMed.loadResultSet(ls_rs);
	    myCencmbContEntregasMedes.addElement(myCencmbContEntregasMed);
	}
	ls_rs.close();
	myStatement.close();
	return myCencmbContEntregasMedes;
}

	/**
	* Perfroms a search on this persisten bean table using a where clause.
* The result is returned using an iterator pattern, so it is faster.
*/
public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort)
throws SQLException
{
	// Builds the same query as search but leaves the Statement and ResultSet open; the returned
	// iterator owns them until its close is called.
	String query="SELECT * FROM CENCMB_CONT_ENTREGAS_MED ";
	if(_where!=null && _where.trim().length()>0)
	    query+="WHERE "+_where+" ";
	if(_sort!=null && _sort.trim().length()>0)
	    query+=" ORDER BY "+_sort+" ";
	java.sql.Statement myStatement=_connection.createStatement();
	java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
	ISQLIterator itCencmbContEntregasMedes=new SQLIterator(ls_rs);
	return itCencmbContEntregasMedes;
}

	/**
	* Returns the records count.
* The where clause can include ordering.
*/
public static long countByCriteria(Connection _connection, String _where)
   throws SQLException
{
	// COUNT(*) always yields exactly one row, so the result of next is not checked.
	String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_ENTREGAS_MED ";
	if(_where!=null && _where.trim().length()>0)
	    query+="WHERE "+_where+" ";
	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

	/**
	* Returns the sum of a column.
* The where clause can include ordering.
*/
private static double sumByCriteria(Connection _connection,
                                    String _where,
                                    String _columnName)
   throws SQLException
{
	// The column name is inserted into the SQL as given. SUM over no matching rows is SQL NULL,
	// and getDouble returns 0 for NULL, so an empty match yields 0.0.
	String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONT_ENTREGAS_MED ";
	if(_where!=null && _where.trim().length()>0)
	    query+="WHERE "+_where+" ";
	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory=ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

	/**
	* Returns a function result.
* The where clause can include ordering.
*/
private static Object functionByCriteria(Connection _connection,
                                         String _where,
                                         String _columnName,
										 String _function)
   throws SQLException
{
	// Both the function name and the column name are inserted into the SQL text as given.
	String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONT_ENTREGAS_MED ";
	if(_where!=null && _where.trim().length()>0)
	    query+="WHERE "+_where+" ";
	Statement myStatement=_connection.createStatement();
	ResultSet ls_rs=myStatement.executeQuery(query);
	Object obj_result=null;
	// BigDecimal results become Double and Timestamp results become java.sql.Date; other types
	// pass through as the driver returns them, and a NULL aggregate gives null.
	if(ls_rs.next())
	{
		obj_result=ls_rs.getObject("CALCULATION");
		if(obj_result instanceof java.math.BigDecimal)
		{
		    obj_result=new Double((
		    ((java.math.BigDecimal)obj_result)).doubleValue());
		} else if(obj_result instanceof java.sql.Timestamp)
		    obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

	/**
	* Returns the maximum value.
* The where clause can include ordering.
*/
public static Object maxByCriteria(Connection _connection,
                                    String _where,
                                    String _columnName)
throws SQLException
{
	// MAX result after the conversions made in functionByCriteria.
	return functionByCriteria(_connection,_where,_columnName,"MAX");
}

	/**
	* Returns the minimum value.
* The where clause can include ordering.
*/
public static Object minByCriteria(Connection _connection,
                                    String _where,
                                    String _columnName)
throws SQLException
{
	// MIN result after the conversions made in functionByCriteria.
	return functionByCriteria(_connection,_where,_columnName,"MIN");
}


	/**
	* Creates a new Id for this object.
* Invocations to this method must commit or rollback the current transaction
* to free the Id Generation entity.
*/
public void newId(Connection _connection) throws SQLException
{this.setNContEntregasMed(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_ENTREGAS_MED",getClass().getName(),_connection));
}

/**
 * Borrows a pooled connection, obtains the next CENCMB_SEQ_CONT_ENTREGAS_MED value through
 * newId(Connection), which stores it with the key setter so the next insert includes it, and
 * returns the connection in the finally block. This variant neither commits nor rolls back the
 * borrowed connection itself.
 */
public void newId() throws SQLException
{
	/*
	* Obtains a connection from the data base pool.
	*/
	Pool refPool=Pool.getInstance();
	// Stays null if getConnection throws, and the null check in the finally block then skips
	// freeConnection.
	Connection conn=null;
	try
	{
		conn=refPool.getConnection();
		newId(conn);
	}
	finally
	{
		// Releases the connection.
        if(conn!=null) refPool.freeConnection(conn);
	}
}

	/**
	* Iterator of elements on a database using a SQL query result.
*/
protected static class SQLIterator implements ISQLIterator
{
	/* ResultSet to iterate.*/
	ResultSet rs;

	/* True if there is at least one more record.*/
	boolean ne;

	/*
	* Creates the iterator over the <CODE>ResultSet</CODE>
*/
	public SQLIterator(ResultSet _rs) throws SQLException
	{
		// Advances to the first row right away, so ne already tells whether any row exists and
		// hasNext needs no database call.
		this.rs=_rs;
		this.ne=this.rs.next();
	}

	/**
	* Returns true if the iteration has more elements. (In other words, returns
* true if next would return an element rather than throwing an exception.)
*/
	public boolean hasNext() throws SQLException
	{
		return ne;
	}

	/**
	* Returns the next element in the iteration.
*/
	public Object next() throws SQLException
	{
		// Loads the current row, then moves ahead so ne describes the following row; once the last
		// row is consumed ne is false and any further call throws NoSuchElementException.
		if(hasNext())
		{
			CencmbContEntregasMed myCencmbContEntregasMed=new CencmbContEntregasMed();
			myCencmbContEntregasMed.loadResultSet(this.rs);
			ne=rs.next();
			return myCencmbContEntregasMed;
		}
		throw new NoSuchElementException();
	}

	/**
	* Closes the iterator liberating the associeted resources.
*/
	public void close() throws SQLException
	{
		// Closes the Statement created by searchIterator and then the result set; without this
		// call both remain open on the connection.
		this.rs.getStatement().close();
		this.rs.close();
	}
}
}
