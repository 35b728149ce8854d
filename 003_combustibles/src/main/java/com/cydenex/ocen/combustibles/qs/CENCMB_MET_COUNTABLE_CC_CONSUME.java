/*
 * Runs seven fixed read-only SQL queries on one database connection and hands back their open
 * result sets, either as a whole vector or looked up by query name. A caller supplies a method
 * name and a vector of seven argument blocks through init or an execute overload. Execute closes
 * the previous statements, then prepare checks the block count, gets a connection and prepares all
 * seven statements, and executeQuerys binds each block in turn and runs its statement. The
 * connection comes from the shared pool unless setConnection injected one, and an injected
 * connection is never handed back to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_COUNTABLE_CC_CONSUME implements IExecutorMethod
{

	//atributos de instancia
	private String strError=null;
	private String strMethodName = null; //nombre del metodo de consulta
	/**
	 * Each element is itself a Vector of String arguments for the query at the same index, so
	 * element 0 feeds ps0 and element 6 feeds ps6.
	 */
	private Vector vArguments=null;		//Vector con los valores de los argumentos de las consultas
	/**
	 * Each element is a two-element Vector holding the query name at index 0 and its open
	 * ResultSet at index 1, in statement order.
	 */
	private Vector vResultSet=null;		//Vector que contiene los conjuntos de datos vResultSet
	/**
	 * Once set by setConnection it stays true for the life of the object, and openConnections and
	 * closeConnections then leave the pool alone.
	 */
	private boolean bSetConnection=false;

	//Querys.
	private PreparedStatement ps0=null;
	/**
	 * Each statement ps0 to ps6 lines up by index with an argument block and with a slot in
	 * vResultSet.
	 */
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;
	private PreparedStatement ps3=null;
	private PreparedStatement ps4=null;
	private PreparedStatement ps5=null;
	private PreparedStatement ps6=null;

	//pool de conexiones
	private Pool refPool=Pool.getInstance();

	//Conexiones.
	private Connection conndbcencom=null;

	public CENCMB_MET_COUNTABLE_CC_CONSUME()
	{
	}

	/**
	 * Only the method name and the argument vector are kept; the user, profile and locale
	 * parameters are not used, and nothing is prepared until execute runs.
	 */
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored and leaves all state as it was.
		if(conn!=null)
		{
			// While bSetConnection is still false, this hands any pooled connection from an
			// earlier run back to the pool before it is replaced; the boolean result is discarded.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}

		return;
	}

	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the statements, which matches the setMaxRows(0)
		// each statement is prepared with.
		Vector vMaxNumberOfRecords= new Vector(7);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

			// Each name maps to a fixed slot and returns index 1 of that slot. This works only
			// after a successful execute, since vResultSet stays null until then.
			if (strQueryName.equals("CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE")) return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
			if (strQueryName.equals("CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT")) return (ResultSet) (((Vector) vResultSet.get(1)).get(1));
			if (strQueryName.equals("CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE")) return (ResultSet) (((Vector) vResultSet.get(2)).get(1));
			if (strQueryName.equals("CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT")) return (ResultSet) (((Vector) vResultSet.get(3)).get(1));
			if (strQueryName.equals("CENCMB_QRY_GET_CC_PRODUCCION")) return (ResultSet) (((Vector) vResultSet.get(4)).get(1));
			if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) return (ResultSet) (((Vector) vResultSet.get(5)).get(1));
			if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return (ResultSet) (((Vector) vResultSet.get(6)).get(1));

		// Any name not in the seven checks above gets code 13 together with the requested name.
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// The default browse mode is forward-only.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{

			// Like the overload that takes a method name, this one closes statements from a
			// previous run before preparing new ones.
			closeStatements();
			// nBrowseMode is passed as the result set type to every prepareStatement call.
			// Failures from closing, preparing or running come out as GcqsQuerySystemException,
			// and a plain SQLException is wrapped with code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex1)
		{
			throw ex1;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}

	}


	public boolean execute(String strMethod,  Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,  Vector vArgumentsParam,  int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also frees a pooled connection, and prepare then gets a fresh one
			// before the new method name and arguments are used.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex1)
		{
			throw ex1;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Resetting the error text keeps messages from an earlier close out of this one.
		strError= new String();
		boolean bError=false;
		try
		{
			// Each statement is closed in its own try, so one failure does not stop the rest.
			// Every field is nulled whether or not its close worked. Closing a statement also
			// closes the ResultSet it produced.
			if(ps0!=null)ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps0=null;
		try
		{
			if(ps1!=null)ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps1=null;
		try
		{
			if(ps2!=null)ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps2=null;
		try
		{
			if(ps3!=null)ps3.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps3=null;
		try
		{
			if(ps4!=null)ps4.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps4=null;
		try
		{
			if(ps5!=null)ps5.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps5=null;
		try
		{
			if(ps6!=null)ps6.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+ sqlex.getMessage()+", Error code="+ sqlex.getErrorCode()+ ", State="+sqlex.getSQLState() +"\r\n";
			bError=true;
		}
		ps6=null;

		//cerramos las conexiones
		if(!bError)
		{
			// The pooled connection is freed only when all seven statements closed cleanly. If
			// freeing fails, closeConnections has reset strError to hold only the pool message,
			// and that message is the one thrown below.
			if(closeConnections())return;
		}

	  // Reached when a statement failed to close, in which case the connection is still held, or
	  // when freeing the connection failed.
	  throw new SQLException(strError);
	}

	// --------------------------------------------
	//  PRIVATE
	// --------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		 // Only the outer block count is checked here; executeQuerys checks the size of each
		 // block.
		 if( vArguments.size() != 7 ) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"  );

		 // On failure strError holds the pool's message, which becomes the SQLException text.
		 if( !openConnections() ) throw new SQLException(strError);

		// Parameters 1 and 3 both take the central code, 2 takes the date and 4 takes the ratio
		// type. The subquery finds the latest ratio date on or before the first day of the given
		// date's month for that central. Only rows whose month-truncated ratio date equals that
		// value are kept.
		ps0 = conndbcencom.prepareStatement("SELECT    RC.COD_CENTRAL,    RCG.COD_GRUPO,    DRC.COD_TIPO_COMBUSTIBLE AS TIPO_COMB,    DRC.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMB,    DRC.N_COMBUSTIBLE AS COMB,    TRUNC(RC.FEC_RATIO, 'MONTH') AS FECHA,    DRC.CANTIDAD_TOTAL_CONSUMO,    RCG.PRODUCCION,    DRC.ENERGIA_CONSUMO_PCI,    DRC.COD_UNIDAD_PCI,    DRC.ENERGIA_CONSUMO_PCS,    DRC.COD_UNIDAD_PCS,    RCG.PRODUCCION_CIERRE   FROM    CENCMB_RATIOS_CONSUMO RC,    CENCMB_RATIOS_CONSUMO_GRUPO RCG,    CENCMB_DET_RATIOS_CONSUMO DRC   WHERE    RC.COD_CENTRAL = ?    AND TRUNC(RC.FEC_RATIO, 'MONTH')=    (SELECT MAX(RATIO.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO RATIO    WHERE RATIO.FEC_RATIO <= TRUNC(? , 'MONTH')    AND RATIO.COD_CENTRAL = ? )    AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO    AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO    AND RC.COD_TIPO_RATIO = ?   ORDER BY RC.COD_CENTRAL,    DRC.COD_TIPO_COMBUSTIBLE,    DRC.COD_SUBTIPO_COMBUSTIBLE,    DRC.N_COMBUSTIBLE,    RC.FEC_RATIO ,    RCG.COD_GRUPO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no limit on rows returned, and the same setting is used for every statement.
		ps0.setMaxRows(0);
		// This matches every mix row in the same calendar year as the bound date, whatever the
		// month or day.
		ps1 = conndbcencom.prepareStatement("SELECT    COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,    FEC_CONSUMO_MIX, VALOR_CONSUMO_MIX, OPTIMIST_LOCK, N_MIX_CONSUMOS_CONTABLE, CONSUMO_REAL_AUTORIZADO,    CONSUMO_REAL_PENDIENTE, CONSUMO_ESTIMADO, CONSUMO_ESTIMADO_ENERGETICO, VALOR_UNIT_CONSUMO, COD_UNIDAD, COD_TERM_EN   FROM CENCMB_MIX_CONSUMOS_CONTABLE   WHERE TRUNC(FEC_CONSUMO_MIX, 'YEAR')=TRUNC(? , 'YEAR')",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Like ps1, this filters only by the year of the bound date.
		ps2 = conndbcencom.prepareStatement("SELECT COD_CENTRAL, COD_GRUPO, FEC_CONSUMO_ESPECIFICO, VALOR_CONSUMO_ESPECIFICO, OPTIMIST_LOCK, N_CCEE_CONTABLE   FROM CENCMB_CCEE_CONTABLE   WHERE TRUNC(FEC_CONSUMO_ESPECIFICO, 'YEAR')=TRUNC(? , 'YEAR')",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// The central id is bound twice, so a value of 0 turns off the filter and returns groups
		// for every central, while 12 returns only central 12.
		ps3 = conndbcencom.prepareStatement("SELECT DISTINCT    CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL, CENTRAL.NOM_FUNCIONAL AS NOM_CENTRAL,    CMB_GRUP.COD_GRUPO, GRUPOS.NOM_FUNCIONAL AS NOM_GRUPO, CMB_GRUP.COD_ELEM_ALMAC   FROM    CENBDE_V_ELEMENTOS GRUPOS,    CENCMB_ELEM_ALMAC_GRUPOS CMB_GRUP,    CENBDE_V_ELEMENTOS CENTRAL   WHERE    GRUPOS.ID_SECUENCIAL_ELEMENTOS = CMB_GRUP.COD_GRUPO    AND CENTRAL.COD_FUNCIONAL = GRUPOS.COD_FUNCIONAL_PADRE    AND CENTRAL.ID_SECUENCIAL_EMPRESA = GRUPOS.ID_SECUENCIAL_EMPRESA    AND (? = 0 OR CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Unlike ps1 and ps2, this matches on the month of the bound date.
		ps4 = conndbcencom.prepareStatement("SELECT COD_CENTRAL, COD_GRUPO, FEC_PRODUCCION_PREVISTA, VALOR_PRODUCCION_PREVISTA, OPTIMIST_LOCK, N_PRODUCCION_CONTABLE, COD_UNIDAD   FROM CENCMB_CC_PRODUCCION   WHERE TRUNC(FEC_PRODUCCION_PREVISTA, 'MONTH')=TRUNC(? , 'MONTH')",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		// The hierarchical subquery starts at the elements of the given company code and follows
		// COD_FUNCIONAL_PADRE upward. It returns aggregation rows tied to that element or to any
		// of its ancestors.
		ps5 = conndbcencom.prepareStatement("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);
		// The language code is bound twice, so rows with a null COD_IDIOMA always match and other
		// rows match only that exact code.
		ps6 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps6.setMaxRows(0);
	}

	/**
	 * With an injected connection this does nothing and returns true. Any exception from the pool,
	 * not only SQLException, is turned into a false result.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		//get all connections from the pool
		if(!bSetConnection)
		{
			try
			{
				// A connection still held from an earlier run is reused rather than fetched again.
				if(conndbcencom==null)
					 conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_COUNTABLE_CC_CONSUME");

			}
			catch( Exception excp )
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		// free connection to the pool
		if(!bSetConnection)
		{
			try{

				// The pool key and the class name passed here must match those used in
				// openConnections.
				if(conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_MET_COUNTABLE_CC_CONSUME",conndbcencom);
			}
			catch( Exception excp )
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The field is cleared even if freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * For each block in order, this checks its size, binds it, runs the statement and stores the
	 * name and ResultSet pair. If a step fails, vResultSet keeps what it held before, and
	 * statements already run stay open until closeStatements.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{

			//Inicializacion del vector de resultSets.
			Vector vResultSetAux = new Vector(7);
			Vector  vQueryArgument = (Vector) vArguments.get(0);

		   // Block 0 needs three strings: the date at index 0, the central code at index 1 and the
		   // ratio type at index 2.
		   if( vQueryArgument.size() != 3 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps0.setString(1,(String)vQueryArgument.get(1));
			// The date string is parsed by DateConverse and passed to JDBC as a java.sql.Date
			// built from its milliseconds.
			ps0.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setString(3,(String)vQueryArgument.get(1));
			ps0.setString(4,(String)vQueryArgument.get(2));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			Vector  vQueryArgument1 = (Vector) vArguments.get(1);

		   if( vQueryArgument1.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps1.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(0)).getTime()));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			Vector  vQueryArgument2 = (Vector) vArguments.get(2);

		   if( vQueryArgument2.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps2.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument2.get(0)).getTime()));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			Vector  vQueryArgument3 = (Vector) vArguments.get(3);

		   if( vQueryArgument3.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The value is parsed as a Double and truncated, so "12" and "12.9" both bind as 12. A
			// string that is not a number raises NumberFormatException, which is reported below
			// with code -2.
			ps3.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue());
			ps3.setLong(2,(new Double((String)vQueryArgument3.get(0))).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT");
			vResultSetQuery3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			Vector  vQueryArgument4 = (Vector) vArguments.get(4);

		   if( vQueryArgument4.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps4.setDate(1, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument4.get(0)).getTime()));
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_QRY_GET_CC_PRODUCCION");
			vResultSetQuery4.add(1,ps4.executeQuery());
			vResultSetAux.add(4,vResultSetQuery4);
			Vector  vQueryArgument5 = (Vector) vArguments.get(5);

		   if( vQueryArgument5.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps5.setString(1,(String)vQueryArgument5.get(0));
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQuery5.add(1,ps5.executeQuery());
			vResultSetAux.add(5,vResultSetQuery5);
			Vector  vQueryArgument6 = (Vector) vArguments.get(6);

		   if( vQueryArgument6.size() != 1 )  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			ps6.setString(1,(String)vQueryArgument6.get(0));
			ps6.setString(2,(String)vQueryArgument6.get(0));
			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery6.add(1,ps6.executeQuery());
			vResultSetAux.add(6,vResultSetQuery6);

			// The result vector is published only after all seven queries have run.
			vResultSet=vResultSetAux;

			return true;

		}
		catch(SQLException sqlex)
		{
			// SQL errors get code -1, the same code the execute overloads use.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// The argument-count errors with code 1 are passed on unchanged.
			throw ex;
		}
		catch(Exception ex)
		{
			// Other failures, such as a bad cast, a parse error or a missing argument, get code
			// -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

	}

}
