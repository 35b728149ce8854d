/*
 * Runs five fixed read-only SQL queries on one database connection as a single executor method,
 * binding each to its own block of string arguments, and hands back the result sets by query name.
 * A caller sets the argument blocks through init or the three-argument execute, may supply its own
 * connection through setConnection, then calls execute and reads results through getResultSet or
 * getResults. Each execute closes the previous statements (and returns a pooled connection), takes
 * a connection again, prepares all five statements, then binds and runs them in a fixed order. The
 * statements, the connection, the external-connection flag and the error text are instance state
 * shared by these calls, so one instance serves one execution at a time.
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

public class CENCMB_MET_GP_DAT_CONFIG_PRESUP implements IExecutorMethod
{

    /**
     * Error text built by closeStatements, openConnections and closeConnections, each of which
     * resets it first; it becomes the message of the SQLException thrown when closing or opening
     * fails.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Expected to hold exactly five Vectors of String values, one per query in the order general,
     * fuel subtypes, exchange rates, transits, centrals; prepare and executeQuerys read it by
     * those positions.
     */
    private Vector vArguments=null;
    /**
     * Null until the first successful execute; afterwards five two-element Vectors, each holding
     * the query name at index 0 and its ResultSet at index 1, in the same order as the argument
     * blocks.
     */
    private Vector vResultSet=null;
    /**
     * Once true, openConnections and closeConnections leave the pool alone, so the supplied
     * connection is neither fetched, returned nor cleared by this class; nothing here sets it back
     * to false.
     */
    private boolean bSetConnection=false;
    /**
     * One statement per query; closeStatements closes each and sets it back to null before the
     * next prepare.
     */
    private PreparedStatement psGeneral=null;
    private PreparedStatement psFuelSubtypes=null;
    private PreparedStatement psExchangeRates=null;
    private PreparedStatement psTransits=null;
    private PreparedStatement psCentrals=null;

	/**
	 * The pool is reached through its shared instance; connections come from and return to it
	 * under the name "dbcencom".
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom=null;


    /**
     * No set-up is done here; vArguments stays null until init or the three-argument execute
     * stores it, and prepare reads its size first.
     */
    public CENCMB_MET_GP_DAT_CONFIG_PRESUP()
    {
    }


	/**
	 * Initializes components.
	 *
	 * Stores the method name and the argument blocks to be used on execution.
	 *
	 * @param strMethod Contains the method name to be executed.
	 * @param vArgumentValues Contains the arguments for executing the query
	 * @param lUserId Contains the user id using the method.
	 * @param strUserName Contains the user name using the method.
	 * @param lProfileId Contains the profile id of the user using the method.
	 * @param strLanguage Contains the user language.
	 * @param strCountry Contains the user country.
	 */

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
	    String strLanguage, String strCountry)
	{
		// The name and the argument Vector are kept as given, and nothing is read from the
		// arguments until execute runs; the user, profile, language and country parameters are not
		// stored.
		strMethodName = strMethod;
		vArguments=vArgumentValues;
	}

    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the current connection and flag as they were.
        if(conn!=null)
        {
        	// While the flag is still false, a pooled connection held from an earlier execute is
        	// returned to the pool before it is replaced; once the flag is true, this call does
        	// nothing and the earlier supplied connection is simply overwritten. The boolean
        	// result is ignored.
        	closeConnections();
            conndbcencom=conn;
            bSetConnection=true;
        }
    }



    public	Vector	getMaxNumberOfRecords()
    {
        // One entry per query, in the same order as vResultSet; each is 0, the same value prepare
        // passes to setMaxRows.
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return(vMaxNumberOfRecords);
    }
	
	/**
	 * Gets a ResultSet with the specified name.
	 *
	 * @param strQueryName - a String that contains the desired query name.
	 * @return ResultSet        The desired ResultSet.
	 * @throws isf.domain.gcqs.NameNotFoundException - when the name does not match any query of this method.
	 */
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Names are matched exactly and map to fixed positions in vResultSet; the same ResultSet
		// object is returned on every call, so its cursor position is shared between callers.
		// Calling this before a successful execute dereferences a null vResultSet.
		if(strQueryName.equals("CENCMB_QRY_GP_DAT_GENERAL"))
		{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		if(strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST"))
		{
			return((ResultSet)((Vector)vResultSet.get(1)).get(1));
		}
		if(strQueryName.equals("CENCMB_QRY_GP_DAT_TIPOS_CAMBIO"))
		{
			return((ResultSet)((Vector)vResultSet.get(2)).get(1));
		}
		if(strQueryName.equals("CENCMB_QRY_GP_TRANS_EXISTS"))
		{
			return((ResultSet)((Vector)vResultSet.get(3)).get(1));
		}
		if(strQueryName.equals("CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2"))
		{
			return((ResultSet)((Vector)vResultSet.get(4)).get(1));
		}
		// Any other name, including a correct name with different case, ends here with error code
		// 13.
		throw(new NameNotFoundException(13L,strQueryName));
	}


	
	/**
	 * Executes a method.
	 *
	 * Executes a method with forward-only resultset property.
	 *
	 * @throws GcqsQuerySystemException.
	 * @return  true if able to execute, else false.
	 */
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Delegates with a forward-only cursor type, keeping the argument blocks stored by init.
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Executes a method.
	 *
	 * Executes a method with the desired scrolling/updatable resultset property.
	 *
	 * @param nBrowseMode - desired scrolling/updatable resultset property.
	 * @throws GcqsQuerySystemException.
	 * @return  true if able to execute, else false.
	 */
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk;
		
		try
		{
			// Closing the statements also closes their earlier ResultSets, as JDBC requires, and
			// returns a pooled connection; prepare then takes a connection again. A failure while
			// closing stops the execution before any query runs.
			closeStatements();
			prepare(nBrowseMode);
			// executeQuerys either returns true or throws, so failures reach the caller only as
			// exceptions.
			bOk=executeQuerys();
        }catch(GcqsQuerySystemException ex){
			  throw(ex);	
	    }catch(SQLException ex){
			  // SQLExceptions from closing, connecting or preparing are reported with code -1 and
			  // the exception's text.
			  throw(new GcqsQuerySystemException(-1L,ex.toString()));	
		}

		return(bOk);
	}
	
	/**
	 * Executes the desired method.
	 *
	 * Executes a method with forward-only resultset property
	 * and specifying other arguments.
	 *
	 * @param strMethod - desired method name.
	 * @param vArgumentsParam - desired method arguments.
	 * @throws GcqsQuerySystemException.
	 * @return  true if able to execute, else false.
	 */
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Executes the desired method.
	 *
	 * Executes a method with the desired scrolling/updatable
	 * resultset property and specifying other arguments.
	 *
	 * @param strMethod - desired method name.
	 * @param vArgumentsParam - desired method arguments.
	 * @param nBrowseMode - desired scrolling/updatable resultset property.
	 * @throws GcqsQuerySystemException.
	 * @return  true if able to execute, else false.
	 */
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bOk;
		
		try
		{
			closeStatements();
			// The new name and arguments replace the stored ones and remain in place for later
			// calls to the no-argument execute.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			bOk=executeQuerys();
        }catch(GcqsQuerySystemException ex){
			  throw(ex);	
	    }catch(SQLException ex){
			  throw(new GcqsQuerySystemException(-1L,ex.toString()));	
		}

		return(bOk);

	}


    public Vector	getResults()
    {
        // The internal Vector itself is returned, so it reflects the last successful execute and
        // holds closed ResultSets after a later execute has started.
        return(vResultSet);
    }

    
    /**
     * Each statement is closed in its own try block, so one failure does not stop the others from
     * being closed, and every field is set to null even when its close failed.
     */
    public void closeStatements() throws SQLException
    {
        boolean bError=false;

        strError=new String();

        try
        {
            if(psGeneral!=null)
            psGeneral.close();
        }catch(SQLException sqlex){
            // Each failure adds one line with the driver's message, vendor error code and SQL
            // state, so several failures are all reported together.
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                    + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        psGeneral=null;

        try
        {
            if(psFuelSubtypes!=null)
            psFuelSubtypes.close();
        }catch(SQLException sqlex){
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                    + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        psFuelSubtypes=null;

        try
        {
            if(psExchangeRates!=null)
            psExchangeRates.close();
        }catch(SQLException sqlex){
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                    + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        psExchangeRates=null;

        try
        {
            if(psTransits!=null)
            psTransits.close();
        }catch(SQLException sqlex){
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                    + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        psTransits=null;

        try
        {
            if(psCentrals!=null)
            psCentrals.close();
        }catch(SQLException sqlex){
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()
                    + ", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }

        psCentrals=null;


        // Because of the short-circuit, closeConnections runs only when every statement closed, so
        // the text thrown after a statement failure is not reset by it; otherwise the connection
        // error text is thrown.
        if(bError||(!closeConnections()))
            throw new SQLException(strError);
    }
    
    
	/**
	 * Prepares all five statements on the current connection with the caller's cursor type and
	 * read-only concurrency; parameters are bound later in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

        // Only the number of blocks is checked here, with code 6; the size of each block is
        // checked in executeQuerys.
        if(vArguments.size()!=5)
        throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));

        // The pool's message collected in strError becomes the SQLException text, which execute
        // wraps with code -1.
        if(!openConnections())
            throw new SQLException(strError);

        // Parameter 1 is the year and 2 the company code; the required status code is looked up
        // from CENBDT_GLOBAL_CTE under the key 'CMB_GP_budget_status_validated', so only
        // configurations in that state match.
        psGeneral=conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP,   "+
            "\tCFG_PRESUP.COD_TIPO_REPARTO,    CFG_PRESUP.COD_TIPO_DESGLOSE, CFG_PRESUP.COD_TIPO_CARGA, CFG_PRESUP.COD_TIPO_SERVICIOS   "+
            "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP   "+
            "WHERE CFG_PRESUP.ANYO = ? AND   "+
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "+
            "\t\t\tFROM CENBDT_GLOBAL_CTE   "+
            "\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "+
            "\t CFG_PRESUP.COD_EMPRESA = ?"
            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // Under JDBC a limit of zero means no row limit; the other statements use the same
        // setting.
        psGeneral.setMaxRows(0);

        // Parameter 1 is the company: START WITH picks its element and CONNECT BY PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs from it through each ancestor, so
        // aggregation-level data set on any of them is returned. A null COD_SUBTIPO_COMBUSTIBLE
        // matches every subtype of the fuel type, and NVL(S.COD_IDIOMA, ?) = ? with one language
        // bound twice keeps rows in that language plus rows with no language.
        psFuelSubtypes=conndbcencom.prepareStatement("SELECT   S.N_TIPO_COMBUSTIBLE ,   S.N_SUBTIPO_COMBUSTIBLE ,   D.COD_UNIDAD_CON ,   D.COD_TERM_EN_CON ,   "+
            "D.N_PARAM_ENERG ,   D.N_UNIDAD_ENERG ,   D.COD_TERM_EN_EXIST ,   D.FACTOR_CONVERSION_PCI,   D.COD_UNIDAD_EN_CON_PCI,   D.COD_TERM_EN_PCI,   "+
            "S.DESCRIPCION,   S.DESC_CORTA,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG,   "+
            "D.COD_PARAM_ENERG_PPTO,   D.COD_UNIDAD_EN_PPTO,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO,   D.COND_TERM_EN_PPTO   "+
            "FROM   CENCMB_DATOS_NIVEL_AGR D ,   CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   "+
            "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
            "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   "+
            "D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   AND    "+
            "(    D.COD_SUBTIPO_COMBUSTIBLE IS NULL    OR    D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   AND NVL(S.COD_IDIOMA , ? )=?"
            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        psFuelSubtypes.setMaxRows(0);


        // Parameters are year, company and the scenario twice; the test (0 = ? OR ESCENARIO = ?)
        // returns every scenario when 0 is bound and only the matching one otherwise, for example
        // 2 keeps only scenario 2.
        psExchangeRates=conndbcencom.prepareStatement("SELECT CFG_CAMBIOS.ESCENARIO, CFG_PRESUP.ID_CFG_PRESUP,   "+
            "\t CFG_CAMBIOS.ID_CFG_CAMBIOS,   \t CFG_CAMBIOS.ID_MONEDA_1,   "+
            "\t (SELECT MON.DESCRIPCION   \t FROM CENBDT_V_MONEDAS MON   "+
            "\t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_1) DES_MONEDA_1,   "+
            "\t CFG_CAMBIOS.ID_MONEDA_2,   \t (SELECT MON.DESCRIPCION   "+
            "\t FROM CENBDT_V_MONEDAS MON   \t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_2) DES_MONEDA_2,   "+
            "\t CFG_CAMBIOS.COD_TIPO_CAMBIO,   \t CFG_CAMBIOS.VALOR,   "+
            "\t CFG_CAMBIOS.ID_PARAMETRO   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "+
            "\t CENCMB_PPT_CFG_CAMBIOS CFG_CAMBIOS   WHERE CFG_PRESUP.ANYO = ? AND   "+
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   \t \t \t \t FROM CENBDT_GLOBAL_CTE   \t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "+
            "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_CAMBIOS.ID_CFG_PRESUP AND   \t CFG_PRESUP.COD_EMPRESA = ? AND   "+
            "\t (0 = ? OR CFG_CAMBIOS.ESCENARIO = ? )"
            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        psExchangeRates.setMaxRows(0);


        // Parameters are year, company, storage element type and company again. The innermost
        // query sums purchases per month, central, supply unit and fuel for stores of the given
        // type under the validated configuration's centrals; the next level keeps the smallest of
        // those sums across centrals; the outer level totals quantities per fuel and month and
        // divides the quantity-weighted quality value by it. Example: quantities 100 and 300 with
        // values 10 and 20 give (1000 + 6000) / 400 = 17.5, and a zero total gives 0 through
        // DECODE.
        psTransits=conndbcencom.prepareStatement("SELECT TRANSITOS_2.ID_TIPO,    "+
            "TRANSITOS_2.ID_SUBTIPO,   \t TRANSITOS_2.ID_COMBUSTIBLE,   "+
            "\t SUM(TRANSITOS_2.CANT_TRANSITOS) CANT_TRANSITOS,   "+
            "\t TRANSITOS_2.FECHA,   \t "+
            "DECODE(SUM(TRANSITOS_2.CANT_TRANSITOS),0,0,SUM(TRANSITOS_2.VALOR_PONDERADO) / SUM(TRANSITOS_2.CANT_TRANSITOS)) PCI   "+
            "FROM   \t(SELECT TRANSITOS.N_VALOR_COMPRA_US,   "+
            "\t\tTRANSITOS.ID_TIPO,   \t\tTRANSITOS.ID_SUBTIPO,   "+
            "\t\tTRANSITOS.ID_COMBUSTIBLE,   "+
            "\t\tTRANSITOS.CANT_TRANSITOS,   \t\tTRANSITOS.FECHA,   "+
            "\t\tTRANSITOS.N_UNIDAD_SUMIN,   \t (TRANSITOS.CANT_TRANSITOS * NVL((SELECT VALOR    \t\t\t\t\t\t\t\t \t FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS    "+
            "\t\t\t\t\t\t\t\t\t\t WHERE TRANSITOS.N_VALOR_COMPRA_US = CALIDAD_RATIOS.N_VALOR_COMPRA_US (+) AND   "+
            "\t\t\t\t\t\t\t\t\t\t \t\t CALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t \t\t\t\t\t\t\t\t FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE TRANSITOS.ID_TIPO = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t (TRANSITOS.ID_SUBTIPO IS NOT NULL AND   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t TRANSITOS.ID_SUBTIPO = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0)) VALOR_PONDERADO   "+
            "\tFROM   "+
            "\t\t(SELECT MIN(QUERY_1.N_VALOR_COMPRA_US) N_VALOR_COMPRA_US, \t   "+
            "\t\t\tQUERY_1.ID_TIPO,   "+
            "\t\t\tQUERY_1.ID_SUBTIPO,   "+
            "\t\t\tQUERY_1.ID_COMBUSTIBLE,   "+
            "\t\t\tQUERY_1.N_UNIDAD_SUMIN,   "+
            "\t\t\tMIN(QUERY_1.COMPRAS_PERIODO) CANT_TRANSITOS,   "+
            "\t\t\tQUERY_1.FECHA   "+
            "\t\tFROM   "+
            "\t\t (SELECT MIN(COMPRAS_US.N_VALOR_COMPRA_US) N_VALOR_COMPRA_US,   "+
            "\t\t \t\t \tCOMBUS_ALMAC.ID_TIPO,   "+
            "\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO,   "+
            "\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE,   "+
            "\t\t\t\t\tCOMPRAS_US.N_UNIDAD_SUMIN,   "+
            "\t\t\t\t\tSUM(COMPRAS_US.COMPRAS_PERIODO) COMPRAS_PERIODO,   "+
            "\t\t\t\t\tTRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH') FECHA   "+
            "\t\t\t\tFROM   "+
            "\t\t\t\t\t(SELECT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   "+
            "\t\t\t\t\t\t\tCFG_UNID_PRES_ELEM.COD_CENTRAL,   "+
            "\t\t\t\t\t\t\tALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   "+
            "\t\t\t\t\t\t\tCFG_COMB.ID_TIPO,   "+
            "\t\t\t\t\t\t\tCFG_COMB.ID_SUBTIPO,   "+
            "\t\t\t\t\t\t\tCFG_COMB.ID_COMBUSTIBLE   "+
            "\t\t\t\t\t\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "+
            "\t\t\t\t\t\t\tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "+
            "\t\t\t\t\t\t\tCENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   "+
            "\t\t\t\t\t\t\tCENCMB_PPT_CFG_COMB CFG_COMB,   "+
            "\t\t\t\t\t\t\tCENBDE_ELEMENTOS ALMACEN,   "+
            "\t\t\t\t\t\t\tCENBDE_ELEMENTOS CENTRAL   "+
            "\t\t\t\t\t\tWHERE CFG_PRESUP.ANYO = ? AND   "+
            "\t\t\t\t\t\t\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "+
            "\t\t\t\t\t \t \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "+
            "\t\t\t\t\t\t\tCFG_PRESUP.COD_EMPRESA = ? AND   "+
            "\t\t\t\t\t\t\tCFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "+
            "\t\t\t\t\t\t\tCFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "+
            "\t\t\t\t\t\t\tCFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "+
            "\t\t\t\t\t\t\tCENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   "+
            "\t\t\t\t\t\t\tALMACEN.COD_TIPO_ELEMENTO = ? AND   "+
            "\t\t\t\t\t\t\tALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL   "+
            "\t\t\t\t\t\t) COMBUS_ALMAC,   "+
            "\t\t\t\t\t\tCENCMB_VALOR_COMPRA_US COMPRAS_US,   "+
            "\t\t\t\t\t\tCENCMB_UNIDAD_SUMIN UNID_SUMIN,   "+
            "\t\t\t\t\t\tCENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,   "+
            "\t\t\t\t\t\tCENCMB_MARCOS_ENTREGA MARCOS   "+
            "\t\t\t\t\tWHERE RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   "+
            "\t\t\t\t\t\t \t\t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND   "+
            "\t\t\t\t \t RATIOS_CONSUMO.N_RATIOS_CONSUMO = COMPRAS_US.N_RATIOS_CONSUMO AND   "+
            "\t\t\t\t\t \t RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL AND   "+
            "\t\t\t\t\t\t UNID_SUMIN.N_UNIDAD_SUMIN = COMPRAS_US.N_UNIDAD_SUMIN AND   "+
            "\t\t\t\t UNID_SUMIN.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND   "+
            "\t\t\t\t\t\t(COMBUS_ALMAC.ID_SUBTIPO IS NULL OR   "+
            "\t\t\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO = UNID_SUMIN.COD_SUBTIPO_COMBUSTIBLE) AND   "+
            "\t\t\t\t\t\t(COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR   "+
            "\t\t\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE = UNID_SUMIN.N_COMBUSTIBLE) AND   "+
            "\t\t\t\t\t\tUNID_SUMIN.COD_EMPRESA = ? AND   "+
            "\t\t\t\t\t\tMARCOS.N_MARCOS_ENTREGA = COMPRAS_US.N_MARCOS_ENTREGA AND   "+
            "\t\t\t\t\t\t(MARCOS.COD_TIPO_MARCO = (SELECT VALOR   "+
            "\t\t\t\t\t\t \t\t\t\t \t FROM CENBDT_GLOBAL_CTE   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') OR   "+
            "\t\t\t\t\t MARCOS.COD_TIPO_MARCO = (SELECT VALOR   "+
            "\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
            "\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate'))   "+
            "\t\t\t\t GROUP BY COMBUS_ALMAC.ID_TIPO,   "+
            "\t\t\t\t\t\tCOMBUS_ALMAC.ID_SUBTIPO,   "+
            "\t\t\t\t\t\tCOMBUS_ALMAC.ID_COMBUSTIBLE,   "+
            "\t\t\t\t TRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH'),   "+
            "\t\t\t\t \t\tRATIOS_CONSUMO.COD_CENTRAL,   "+
            "\t\t\t\t\t\tCOMPRAS_US.N_UNIDAD_SUMIN) QUERY_1   "+
            "\t\tGROUP BY QUERY_1.ID_TIPO,   "+
            "\t\tQUERY_1.ID_SUBTIPO,   "+
            "\t\tQUERY_1.ID_COMBUSTIBLE,   "+
            "\t\tQUERY_1.FECHA,   "+
            "\t\tQUERY_1.N_UNIDAD_SUMIN) TRANSITOS) TRANSITOS_2   "+
            "GROUP BY TRANSITOS_2.ID_TIPO,   "+
            "\t TRANSITOS_2.ID_SUBTIPO,   "+
            "\t TRANSITOS_2.ID_COMBUSTIBLE,   "+
            "\t\t TRANSITOS_2.FECHA"
            , nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        psTransits.setMaxRows(0);

        // Parameters are year and company; DISTINCT applies to the whole row, so each central
        // appears once per validated configuration id.
        psCentrals=conndbcencom.prepareStatement("SELECT DISTINCT(CFG_UNID_PRES_ELEM.COD_CENTRAL),   "+
            "\t CFG_PRESUP.ID_CFG_PRESUP   "+
            "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "+
            "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "+
            "\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM   "+
            "WHERE CFG_PRESUP.ANYO = ? AND   "+
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "+
            "\t \t \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "+
            "\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "+
            "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "+
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "+
            "\t CFG_PRESUP.COD_EMPRESA = ?"
            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        psCentrals.setMaxRows(0);

	}
	
	
    /**
     * Only fetches from the pool when no external connection was supplied and none is held; any
     * exception is caught and reported as false with its message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk=true;

        strError=new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_DAT_CONFIG_PRESUP");
            }catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }

        return(bOk);

    }



    /**
     * The field is cleared even when returning the connection fails, so the next openConnections
     * always fetches a new one; with an external connection nothing is done and true is returned.
     */
    private boolean closeConnections()
    {
        boolean bOk=true;

        strError=new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_MET_GP_DAT_CONFIG_PRESUP",conndbcencom);
            }catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }

            conndbcencom=null;
        }

        return(bOk);

    }


    /**
     * Results are collected in a local Vector and published only after all five queries succeed,
     * so a failure leaves vResultSet at its previous value. Numeric arguments are parsed as Double
     * and truncated by longValue, so "12" binds 12 and "3.9" binds 3.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux= new Vector(5);

            //Preparing queries for method CENCMB_MET_GP_DAT_CONFIG_PRESUP
            
            
        // Preparing query: CENCMB_QRY_GP_DAT_GENERAL
            
            Vector vArgGeneral= (Vector)vArguments.get(0);
            
            // A block with the wrong number of elements stops execution with code 1, and
            // ResultSets opened by earlier queries in this call stay open until the next
            // closeStatements.
            if(vArgGeneral.size()!=2)            
                throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
                
            // The block order matches the placeholders: element 0 is the year and element 1 the
            // company.
            psGeneral.setLong(1,(new Double((String)vArgGeneral.get(0))).longValue());
            psGeneral.setLong(2,(new Double((String)vArgGeneral.get(1))).longValue());
            Vector vQueryGeneral= new Vector(2);
            vQueryGeneral.add(0,"CENCMB_QRY_GP_DAT_GENERAL");
            vQueryGeneral.add(1,psGeneral.executeQuery());
            vResultSetAux.add(0,vQueryGeneral);
            
        // Preparing query: CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST
            
            Vector vArgFuelSubtypes= (Vector)vArguments.get(1);
            
            if(vArgFuelSubtypes.size()!=2)            
                throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
                
            psFuelSubtypes.setLong(1,(new Double((String)vArgFuelSubtypes.get(0))).longValue());
            // The same language string fills both placeholders of the NVL comparison.
            psFuelSubtypes.setString(2,(String)vArgFuelSubtypes.get(1));
            psFuelSubtypes.setString(3,(String)vArgFuelSubtypes.get(1));
            Vector vQueryFuelSubtypes= new Vector(2);
            vQueryFuelSubtypes.add(0,"CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
            vQueryFuelSubtypes.add(1,psFuelSubtypes.executeQuery());
            vResultSetAux.add(1,vQueryFuelSubtypes);
            
        // Preparing query: CENCMB_QRY_GP_DAT_TIPOS_CAMBIO
            
            Vector vArgExchangeRates= (Vector)vArguments.get(2);
            
            if(vArgExchangeRates.size()!=3)            
                throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
                
            psExchangeRates.setLong(1,(new Double((String)vArgExchangeRates.get(0))).longValue());
            psExchangeRates.setLong(2,(new Double((String)vArgExchangeRates.get(1))).longValue());
            // Element 2, the scenario, is bound to both placeholders of the (0 = ? OR ESCENARIO =
            // ?) test.
            psExchangeRates.setLong(3,(new Double((String)vArgExchangeRates.get(2))).longValue());
            psExchangeRates.setLong(4,(new Double((String)vArgExchangeRates.get(2))).longValue());
            Vector vQueryExchangeRates= new Vector(2);
            vQueryExchangeRates.add(0,"CENCMB_QRY_GP_DAT_TIPOS_CAMBIO");
            vQueryExchangeRates.add(1,psExchangeRates.executeQuery());
            vResultSetAux.add(2,vQueryExchangeRates);
            
        // Preparing query: CENCMB_QRY_GP_TRANS_EXISTS
            
            Vector vArgTransits= (Vector)vArguments.get(3);
            
            if(vArgTransits.size()!=3)            
                throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
                
            // The block order differs from the placeholder order: element 0 is the year, element 2
            // the company, used for parameters 2 and 4, and element 1 the element type string. For
            // example ["5","T","7"] binds year 5, company 7 twice and type "T".
            psTransits.setLong(1,(new Double((String)vArgTransits.get(0))).longValue());
            psTransits.setLong(2,(new Double((String)vArgTransits.get(2))).longValue());
            psTransits.setString(3,(String)vArgTransits.get(1));
            psTransits.setLong(4,(new Double((String)vArgTransits.get(2))).longValue());
            Vector vQueryTransits= new Vector(2);
            vQueryTransits.add(0,"CENCMB_QRY_GP_TRANS_EXISTS");
            vQueryTransits.add(1,psTransits.executeQuery());
            vResultSetAux.add(3,vQueryTransits);
            
        // Preparing query: CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2
            
            Vector vArgCentrals= (Vector)vArguments.get(4);
            
            if(vArgCentrals.size()!=2)            
                throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
                
            // Element 0 is the year and element 1 the company, in placeholder order.
            psCentrals.setLong(1,(new Double((String)vArgCentrals.get(0))).longValue());
            psCentrals.setLong(2,(new Double((String)vArgCentrals.get(1))).longValue());
            Vector vQueryCentrals= new Vector(2);
            vQueryCentrals.add(0,"CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2");
            vQueryCentrals.add(1,psCentrals.executeQuery());
            vResultSetAux.add(4,vQueryCentrals);
            


            // Publishing only after the fifth query keeps vResultSet either complete from this
            // call or unchanged.
            vResultSet=vResultSetAux;

            return(true);

        }catch(SQLException sqlex){
            // SQL failures are reported with code -1, and argument checks keep their own codes.
            throw(new GcqsQuerySystemException(-1L,sqlex.toString()));
        }catch(GcqsQuerySystemException ex){
            throw(ex);
        }catch(Exception ex){
            // Other failures, such as a non-numeric string or an element that is not a String, are
            // reported with code -2.
            throw(new GcqsQuerySystemException(-2L,ex.toString()));
		}
    }


}
