/*
 * Runs three read-only SQL queries in one call and makes their result sets available by query
 * name. The caller supplies a vector of three argument vectors, either through init followed by
 * execute, or directly through the three-argument execute. prepare opens the "dbcencom" connection
 * and prepares the three statements, and executeQuerys binds the arguments and runs the statements
 * in fixed order. The results are stored as name/ResultSet pairs at slots 0, 1 and 2 of
 * vResultSet, which getResultSet reads back. A connection taken from Pool is returned by
 * closeStatements; a connection passed to setConnection is never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_TOP_GET_ACT_GEN_US implements IExecutorMethod
{
	/**
	 * Reset to empty at the start of openConnections, closeConnections and closeStatements; its
	 * text becomes the message of the SQLException thrown on a failed open or close.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;//Un vector de Vectores, donde cada Vector elemento tiene los argumentos de una query
	private Vector vResultSet = null;//Un vector de vectores.Una elemento por cada query con un vector a continucion con key-value de nombre query y ResultSet
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, and nothing in this
	 * class sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom=null;

	public CENCMB_MET_TOP_GET_ACT_GEN_US()
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise closeConnections first returns any pool connection
	 * held (only while bSetConnection is still false) before the given one replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null) {
			closeConnections();
			conndbcencom=conn;
			bSetConnection = true;
		}
	}

	//Este método devuelve siempre 0,0,0
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, since vResultSet is null until then; each known name
	 * maps to a fixed slot and element 1 of the pair there is returned, and any other name raises
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_TOP_GET_ACTUAL_GENDET_US"))
		{
			Vector vResultSetQuery = (Vector)vResultSet.get(0);
			return (ResultSet)vResultSetQuery.get(1);
		}
		else if(strQueryName.equals("CENCMB_TOP_GET_ACTUAL_REGUL_DET"))
		{
			Vector vResultSetQuery = (Vector)vResultSet.get(1);
			return (ResultSet)vResultSetQuery.get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			Vector vResultSetQuery = (Vector)vResultSet.get(2);
			return (ResultSet)vResultSetQuery.get(1);
		}
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init, and does not call closeStatements first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closing first also closes the previous run's result sets (closing a JDBC statement
			// closes its ResultSet) and returns a pooled connection, which prepare then
			// reacquires.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//Vector de Vectores, el primer vector incluye los vectores que a su vez incluyen vector con key-value de nombre query y ResultSet
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the others from being
	 * closed and nulled.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{
			if(ps0!=null)ps0.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		try{
			if(ps1!=null)ps1.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;
		try{
			if(ps2!=null)ps2.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps2 = null;

		// Because || short-circuits, closeConnections runs only when all three statement closes
		// succeeded.
		if( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		//Controlamos que me pasen un vector de 3 vectores, esto es necesario xq este vector
		//nos indica los datos que son necesarios para ejecutar todas las querys a las que da respuesta este metodo
		//Este vector debera poseer n subvectores donde n es el N de querys de este metodo. Donde en el primer
		//vector iran los primeros argumentos necesarios para la primera query y a si sucesivamente.
		if(vArguments.size()!=3)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// A failed pool lookup surfaces here as SQLException, which execute wraps with code -1.
		if(!openConnections())
				throw new SQLException(strError);

		// Nine placeholders: the clause number, then four language pairs, each bound to the same
		// language. NVL(view.COD_IDIOMA(+), ?) = ? keeps a row with no match in the outer-joined
		// view and otherwise keeps only descriptions in that language. The paired IS NULL / IS NOT
		// NULL test drops units whose code is set but has no description in that language.
		// Example: a unit with COD_ESTADO null gets null V_ESTADO columns, NVL yields lang = lang,
		// so it appears with DES_ESTADO null.
		ps0 = conndbcencom.prepareStatement("SELECT "
			+ "  	US.COD_UD_SUMIN, "
			+ "  	US.NOM_UD_SUMIN, "
			+ "  	V_TIPO_UNIDAD.DESCRIPCION DES_TIPO_UNIDAD, "
			+ "  	US.COD_TIPO_COMBUSTIBLE, "
			+ "  	V_TIPO_COMBUS.DESCRIPCION DES_TIPO_COMBUS, "
			+ "  	US.COD_SUBTIPO_COMBUSTIBLE, "
			+ "  	V_SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO_COMBUS, "
			+ "  	US.N_COMBUSTIBLE, "
			+ "  	V_ESTADO.DESCRIPCION DES_ESTADO, "
			+ "  	TOP_US.N_UNIDAD_SUMIN, "
			+ "  	TOP_US.N_CLAUSULA_TOP_US, "
			+ "  	TOP_US.COD_TIPO_LIMITE, "
			+ "  	TOP_US.CODIGO, "
			+ "  	TOP_US.COD_CONDICION, "
			+ "  	TOP_US.COD_PERIODO, "
			+ "  	TOP_US.VAL_MIN, "
			+ "  	TOP_US.VAL_MAX, "
			+ "  	TOP_US.COD_UNIDAD, "
			+ "  	TOP_US.COD_TIPO_PENALIZ, "
			+ "  	TOP_US.VALOR, "
			+ "  	TOP_US.COD_FORMULA, "
			+ "  	TOP_US.COD_FORMULA_CANTIDAD, "
			+ "  	TOP_US.VIGENCIA_DERECHOS_TOP, "
			+ "  	TOP_US.TIPO_RECUPERACION, "
			+ "  	TOP_US.VALOR_RECUPERACION, "
			+ "  	TOP_US.COD_FORMULA_RECUPERACION, "
			+ "  	TOP_US.REPARTO_US "
			+ "  FROM "
			+ "  	CENCMB_CLAUSULA_TOP_US TOP_US, "
			+ "  	CENCMB_UNIDAD_SUMIN US, "
			+ "  	CENBDT_V_TIPO_COMBUSTIBLE V_TIPO_COMBUS, "
			+ "  	CENBDT_V_SUBTIPO_COMBUSTIBLE V_SUBTIPO_COMBUS, "
			+ "  	CENBDT_V_TUS V_TIPO_UNIDAD, "
			+ "  	CENBDT_V_EUS V_ESTADO "
			+ "  WHERE "
			+ "  	TOP_US.N_CLAUSULA_TOP_US = ? AND "
			+ "  	TOP_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
			+ "  	US.COD_TIPO_COMBUSTIBLE = V_TIPO_COMBUS.N_TIPO_COMBUSTIBLE(+) AND "
			+ "  	NVL(V_TIPO_COMBUS.COD_IDIOMA(+), ? ) = ? AND "
			+ "  	(US.COD_TIPO_COMBUSTIBLE IS NULL OR V_TIPO_COMBUS.N_TIPO_COMBUSTIBLE IS NOT NULL) AND "
			+ "  	US.COD_SUBTIPO_COMBUSTIBLE = V_SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE(+) AND "
			+ "  	NVL(V_SUBTIPO_COMBUS.COD_IDIOMA(+), ? ) = ? AND "
			+ "  	(US.COD_SUBTIPO_COMBUSTIBLE IS NULL OR V_SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE IS NOT NULL) AND "
			+ "  	US.COD_TIPO_UD_SUMIN = V_TIPO_UNIDAD.CODIGO(+) AND "
			+ "  	NVL(V_TIPO_UNIDAD.COD_IDIOMA(+), ? ) = ? AND "
			+ "  	(US.COD_TIPO_UD_SUMIN IS NULL OR V_TIPO_UNIDAD.CODIGO IS NOT NULL) AND "
			+ "  	US.COD_ESTADO = V_ESTADO.CODIGO(+) AND "
			+ "  	NVL(V_ESTADO.COD_IDIOMA(+), ? ) = ? AND "
			+ "  	(US.COD_ESTADO IS NULL OR V_ESTADO.CODIGO IS NOT NULL)",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

			// Zero means no row limit in JDBC.
			ps0.setMaxRows(0);

		// Each "0 = ? OR col = ?" pair works as an optional filter: binding 0 as the flag disables
		// it. Example: arguments "0","0","7","7" return every regularization of clause 7, whatever
		// its N_CONTCANT_LIMITES. The inner join to GCSS_USER drops rows whose N_USUARIO_REGUL has
		// no user.
		ps1=conndbcencom.prepareStatement("SELECT REGUL.N_REGUL_TOP, "
								+"  	 REGUL.MOTIVO, "
								+"  	 REGUL.FEC_ALTA, "
								+"  	 REGUL.FEC_REGUL, "
								+"  	 REGUL.N_USUARIO_REGUL, "
								+"  	 REGUL.CANTIDAD_INICIAL, "
								+"  	 REGUL.CANTIDAD_REG, "
								+"  	 REGUL.CANTIDAD_FINAL, "
								+"  	 REGUL.N_CLAUSULA_TOP_US, "
								+"  	 REGUL.N_CONTCANT_LIMITES, "
								+"  	 USR.LOGIN_NAME, "
								+"  	 USR.NAME "
								+"  FROM CENCMB_REGUL_TOP REGUL, "
								+"  	 GCSS_USER USR "
								+"  WHERE "
								+"  	 (0 = ? OR "
								+"  	 	 REGUL.N_CONTCANT_LIMITES = ? ) AND "
								+"  	 (0 = ? OR "
								+"  	 	 REGUL.N_CLAUSULA_TOP_US = ? ) AND "
								+"  	 USR.USER_ID = REGUL.N_USUARIO_REGUL",
								nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);
			ps1.setMaxRows(0);

		// Inner join of subtypes and fuels; the NVL tests keep rows whose COD_IDIOMA is null as
		// well as rows in the requested language.
		ps2=conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
								+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
								+"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
								+"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
								+"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
								+"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
			  					+"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
			  					+"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
								nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);

			ps2.setMaxRows(0);

	}

	/**
	 * With an externally set connection this does nothing and returns true; otherwise it asks the
	 * pool only when no connection is held, so repeated calls reuse the same one.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection){
			try
			{
				if(conndbcencom==null){
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_TOP_GET_ACT_GEN_US");
				}
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	/**
	 * A pooled connection is nulled even when freeing it throws, and the failure is reported only
	 * through the false result and strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection){
			try
			{
				if(conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_MET_TOP_GET_ACT_GEN_US", conndbcencom);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * Results go into a local vector and are assigned to vResultSet only after all three queries
	 * have run, so a failure part way leaves vResultSet as it was.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(3);

			// Por cada una de las querys, ejecutaremos los sign. bloques:
			// Vector vQueryArgument:  el vector con argumentos de la query
			// Vector vResultSetQuery: el vector con nombre query y su resultset
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Numeric arguments arrive as Strings, are parsed as Double and truncated, so "12.9"
			// binds 12; a non-numeric string or a non-String element ends in the generic catch as
			// code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// The second element of block 0 is the language, bound to all eight NVL placeholders.
			ps0.setString(2,(String)vQueryArgument.get(1));
			ps0.setString(3,(String)vQueryArgument.get(1));
			ps0.setString(4,(String)vQueryArgument.get(1));
			ps0.setString(5,(String)vQueryArgument.get(1));
			ps0.setString(6,(String)vQueryArgument.get(1));
			ps0.setString(7,(String)vQueryArgument.get(1));
			ps0.setString(8,(String)vQueryArgument.get(1));
			ps0.setString(9,(String)vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TOP_GET_ACTUAL_GENDET_US");
			vResultSetQuery.add(1,ps0.executeQuery());


			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if(vQueryArgument.size()!=4)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Block 1 holds, in order, the flag and value for N_CONTCANT_LIMITES, then the flag
			// and value for N_CLAUSULA_TOP_US.
			ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			ps1.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			ps1.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TOP_GET_ACTUAL_REGUL_DET");
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The single element of block 2 is the language, used for all four placeholders.
			ps2.setString(1,(String)vQueryArgument.get(0));
			ps2.setString(2,(String)vQueryArgument.get(0));
			ps2.setString(3,(String)vQueryArgument.get(0));
			ps2.setString(4,(String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
