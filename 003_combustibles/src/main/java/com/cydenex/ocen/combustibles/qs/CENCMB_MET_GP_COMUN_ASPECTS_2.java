/*
 * Runs eight fixed read-only queries for one budget configuration on a single database connection
 * and hands back each ResultSet under its query name. A caller stores the method name and argument
 * blocks with init, or passes them to execute. execute calls prepare, which checks that there are
 * eight blocks, opens the connection and prepares all eight statements. executeQuerys then binds
 * each block to its statement, runs it and publishes the results as eight [name, ResultSet] pairs,
 * which getResultSet looks up by name. closeStatements releases the statements and, unless the
 * caller supplied the connection through setConnection, returns the connection to the pool.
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

public class CENCMB_MET_GP_COMUN_ASPECTS_2 implements IExecutorMethod
{
	/**
	 * Collects error text from the close and open steps. closeStatements, openConnections and
	 * closeConnections each reset it to empty, so a message only describes the latest of these
	 * calls.
	 */
	private String             strError 				 = null;
	private String             strMethodName  = null;
	/**
	 * Expected to hold eight Vectors of Strings, one block per query, in the same order as the
	 * result slots 0 to 7.
	 */
	private Vector             vArguments 		 = null;
	/**
	 * Stays null until executeQuerys has run all eight queries. After that it holds eight
	 * two-element Vectors, each with the query name at index 0 and its ResultSet at index 1.
	 */
	private Vector             vResultSet 	   = null;
	/**
	 * Only ever set to true. Once a caller has supplied a connection, openConnections and
	 * closeConnections no longer take from or return to the pool for this object.
	 */
	private boolean						 bSetConnection  = false;									
//STATEMENTS ---------------------------------------
	
	private	PreparedStatement	stmtTiposCambio	= null;
	/**
	 * With stmtTiposCambio above, these eight statements match argument blocks and result slots 0
	 * to 7 in declaration order. prepare creates them and closeStatements closes them and sets
	 * them back to null.
	 */
	private	PreparedStatement	stmtRepartoMulticen=	null;
	private	PreparedStatement	stmtRepartoSinUs	=	null;
	private	PreparedStatement	stmtMonedas	=	null;					
	private	PreparedStatement	stmtConceptosTipoCambio	=	null;										
	private	PreparedStatement	stmtMermas	=	null;					
	private	PreparedStatement	stmtTablaRepartoNoUs	=	null;					
	private	PreparedStatement	stmtTablaRepartoUs	=	null;					

// REFERENCIAS ---------------------------------------		

	private Pool						refPool 	= Pool.getInstance();

//CONEXIONES ---------------------------------------------

	private Connection			conndbcencom	=	null;																			
	

	//--------------------------------------------------------------------------
  // MÉTODOS PÚBLICOS
  //--------------------------------------------------------------------------

 public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
      String strLanguage,String strCountry)
  {
    // Only the method name and the argument blocks are kept. The user, profile and locale
    // parameters are ignored, so the language code has to arrive inside argument blocks 2 and 4.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

	/**
	 * Lets the caller supply its own connection in place of one from the pool; a null argument
	 * leaves the current state unchanged.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Runs while bSetConnection is still false on the first call, so any connection this
			// object took from the pool is returned before it is replaced. Its boolean result is
			// ignored.
			closeConnections();
			conndbcencom = conn;
			// From here on, opening and closing leave the connection's lifetime to the caller.
			bSetConnection = true;
		}
	}
	

  /**
   * Returns eight Integer zeros, one per query slot in result order, which matches the
   * setMaxRows(0) applied to every statement in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(8);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Maps each known name to its fixed slot and returns element 1 of that pair; the name stored at
   * element 0 is not compared. This needs a completed execute first, because vResultSet stays null
   * until then. An unknown name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
                if (strQueryName.equals("CENCMB_QRY_GP_LIST_TIPOS_CAMBIO")) {
                        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_REPARTO_MULTICEN")) {
                        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_REPARTO_SIN_US")) {
                        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
                        return (ResultSet)((Vector)vResultSet.get(3)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO")) {
                        return (ResultSet)((Vector)vResultSet.get(4)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_MERMAS")) {
                        return (ResultSet)((Vector)vResultSet.get(5)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_TABLA_REPARTO_NO_US")) {
                        return (ResultSet)((Vector)vResultSet.get(6)).get(1);
                }
        
                if (strQueryName.equals("CENCMB_QRY_GP_TABLA_REPARTO_US")) {
                        return (ResultSet)((Vector)vResultSet.get(7)).get(1);
                }
        
        throw new NameNotFoundException(13L, strQueryName);
  }

  
  public boolean execute() throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor for every statement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
 
  /**
   * Uses the method name and arguments from init. Unlike the overload that takes arguments, it
   * does not call closeStatements before preparing.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys(); 
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;        
    }
    catch(SQLException ex)
    {
      // An SQLException from prepare, such as a failed pool connection or a prepareStatement
      // error, is reported as code -1 with the exception text.
      throw new GcqsQuerySystemException(-1,ex.toString());  
    }
  }
  
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous run's statements first, which under JDBC also closes their ResultSets.
      // For a pooled connection it also returns that connection, and prepare then takes a new one.
      // If closing fails, the new arguments are never stored and the error surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys(); 
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;        
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());  
    }
  }

  public Vector getResults()
  {
    // Returns the internal Vector itself, not a copy.
    return this.vResultSet;
  }

  //--------------------------------------------------------------------------
  // MÉTODOS PRIVADOS
  //--------------------------------------------------------------------------

	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try, so one failure does not stop the rest from
		// closing. Every failure adds a line in the form "Msg=..., Error code=..., State=..." to
		// strError.
		strError = new String();
		boolean bError = false;

		try {
			if (stmtTiposCambio != null) 
				stmtTiposCambio.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		// The field is set to null even when close failed, so the next prepare always creates a
		// fresh statement.
		stmtTiposCambio = null;

		try {
			if (stmtRepartoMulticen != null) 
				stmtRepartoMulticen.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtRepartoMulticen = null;

		try {
			if (stmtRepartoSinUs != null) 
				stmtRepartoSinUs.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtRepartoSinUs = null;

		try {
			if (stmtMonedas != null) 
				stmtMonedas.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtMonedas = null;

		try {
			if (stmtConceptosTipoCambio != null) 
				stmtConceptosTipoCambio.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtConceptosTipoCambio = null;

		try {
			if (stmtMermas != null) 
				stmtMermas.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtMermas = null;

		try {
			if (stmtTablaRepartoNoUs != null) 
				stmtTablaRepartoNoUs.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtTablaRepartoNoUs = null;

		try {
			if (stmtTablaRepartoUs != null) 
				stmtTablaRepartoUs.close();
		} catch (SQLException sqlex) {
			strError +=
				"Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		stmtTablaRepartoUs = null;

		// The connection is released only when every statement closed cleanly; otherwise it stays
		// held and the joined messages are thrown. If releasing fails, closeConnections has reset
		// strError, so the exception carries only the pool message.
		if (!bError)
			if (closeConnections())
				return;
		 throw new SQLException(strError); 	 
  }

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{ 
		// Exactly eight blocks are required, including the empty block 3 for the currency query.
		// Any other count throws code 6 before a connection is opened.
		if(vArguments.size() != 8)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");		    
		}

		// Se abren todas las conexiones a las bases de datos.
		if (!openConnections()){
			// strError here holds the message that openConnections captured from the pool
			// exception.
			throw new SQLException(strError);
		}

		// Takes one parameter, ID_CFG_PRESUP, and joins each budget configuration to its
		// exchange-rate rows.
		stmtTiposCambio = conndbcencom.prepareStatement("SELECT CP.ID_CFG_PRESUP, COD_TIPO_DESGLOSE, COD_TIPO_REPARTO, ID_CFG_CAMBIOS, ID_MONEDA_1, ID_MONEDA_2, COD_TIPO_CAMBIO, VALOR, ID_PARAMETRO, TC.OPTIMIST_LOCK,TC.ESCENARIO " +
		"  FROM CENCMB_PPT_CFG_PRESUP CP, CENCMB_PPT_CFG_CAMBIOS TC "+
		"  WHERE (CP.ID_CFG_PRESUP = TC.ID_CFG_PRESUP) AND "+
		"  CP.ID_CFG_PRESUP = ?",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		// In JDBC, setMaxRows(0) means the number of rows is not limited.
		stmtTiposCambio.setMaxRows(0);

		// Placeholders in order: ID_CFG_PRESUP, COD_EMPRESA, then the same year three times. For a
		// year Y, '3112' || Y read as DDMMYYYY is 31 December of Y, so the query keeps units
		// registered by the end of that year. It also keeps contracts whose validity years span Y.
		// The (+) joins keep delivery frames that have no distribution row, leaving ID_REPARTO_US
		// and PORCENTAJE null for them. Frame type, unit states, unit type and contract states are
		// read from CENBDT_GLOBAL_CTE.
		stmtRepartoMulticen = conndbcencom.prepareStatement("SELECT UNIDADES.ID_REPARTO_US, "+
		"  \t UNIDADES.ID_CFG_PRESUP, "+
		"  \t UNIDADES.N_UNIDAD_SUMIN, "+
		"  \t UNIDADES.NOM_UD_SUMIN, "+
		"  \t UNIDADES.COD_TIPO_COMBUSTIBLE, "+
		"  \t UNIDADES.COD_SUBTIPO_COMBUSTIBLE, "+
		"  \t UNIDADES.N_COMBUSTIBLE, "+
		"  \t UNIDADES.COD_ALMACEN_ENTREGAS, "+
		"  \t UNIDADES.PORCENTAJE, "+
		"  \t UNIDADES.OPTIMIST_LOCK, "+
		"  \t CONTRATOS.N_CONTRATOS, "+
		"  \t CONTRATOS.COD_CONTRATO || ' - ' || CONTRATOS.DES_CONTRATO AS COD_DES_CONTRATO "+ 
		"  FROM "+
		"  (SELECT DISTINCT ID_REPARTO_US, "+
		"  \t REPARTO_US.ID_CFG_PRESUP, "+
		"  \t UNIDAD_SUMIN.N_UNIDAD_SUMIN, "+
		"  \t UNIDAD_SUMIN.NOM_UD_SUMIN, "+
		"  \t UNIDAD_SUMIN.N_CONTRATOS_COMB, "+
		"  \t UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, "+
		"  \t UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, "+
		"  \t UNIDAD_SUMIN.N_COMBUSTIBLE, "+
		"  \t UNIDAD_SUMIN.FEC_ALTA, "+
		"  \t MARCOS_ENT.COD_ALMACEN_ENTREGAS, "+
		"  \t PORCENTAJE, "+
		"  \t REPARTO_US.OPTIMIST_LOCK "+
		"  FROM CENCMB_MARCOS_ENTREGA MARCOS_ENT, "+
		"  \t CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, "+
		"  \t (SELECT ID_REPARTO_US,ID_CFG_PRESUP,PORCENTAJE, N_UNIDAD_SUMIN,OPTIMIST_LOCK, COD_ALMACEN_ENTREGAS "+
		"  \t FROM CENCMB_PPT_CFG_REPARTO_US "+
		"  \t WHERE ID_CFG_PRESUP = ? ) REPARTO_US "+
		"  WHERE COD_TIPO_MARCO ="+
		"\t(SELECT VALOR "+
		"  \t\tFROM CENBDT_GLOBAL_CTE "+
		"  \t\tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central'"+
		"   \t\t) AND "+
		"  \tMARCOS_ENT.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
		"  \tUNIDAD_SUMIN.COD_EMPRESA = ? AND "+
		"  \tMARCOS_ENT.N_UNIDAD_SUMIN = REPARTO_US.N_UNIDAD_SUMIN (+) AND "+
		"  \tMARCOS_ENT.COD_ALMACEN_ENTREGAS = REPARTO_US.COD_ALMACEN_ENTREGAS (+) "+
		"  \tAND UNIDAD_SUMIN.COD_ESTADO IN ("+
		"   \t SELECT VALOR "+
		"  \t FROM CENBDT_GLOBAL_CTE "+
		"  \t WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi' "+
		"  \t OR GLOBAL_CTE = 'CMB_req_udsumin_state_cur') "+
		"  \tAND UNIDAD_SUMIN.FEC_ALTA <= TO_DATE('3112' || TO_CHAR(? ),'DDMMYYYY') "+
		"  \tAND UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR "+
		"  \t FROM CENBDT_GLOBAL_CTE "+
		"  \t WHERE GLOBAL_CTE = 'CMB_su_type_us_buy')) UNIDADES, "+
		"  \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
		"  \tCENCMB_CONTRATOS CONTRATOS "+
		"  WHERE "+
		"  \tCONTRATOS_COMB.N_CONTRATOS_COMB = UNIDADES.N_CONTRATOS_COMB AND "+
		"  \tCONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS AND "+
		"  \tCONTRATOS.COD_ESTADO IN ("+
		"   \t SELECT VALOR "+
		"  \t FROM CENBDT_GLOBAL_CTE "+
		"  \t WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' "+
		"  \t OR GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' "+
		"  \t OR GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress') AND "+
		"   TO_CHAR(CONTRATOS.FEC_VIGENCIA_HASTA,'YYYY') >= TO_CHAR(? ) AND "+
		"   \t TO_CHAR(CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY') <= TO_CHAR(? )",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtRepartoMulticen.setMaxRows(0);

		// Placeholders in order: ID_CFG_PRESUP, language for fuel type, language for subtype,
		// COD_EMPRESA, language for fuel. NOT EXISTS drops contract fuels linked to any supply
		// unit. The (+) joins keep contracts with no warehouse row or no distribution row.
		stmtRepartoSinUs = conndbcencom.prepareStatement("SELECT REPARTO_NO_US.ID_REPARTO_NO_US, "+
		"  \t CONTRATOS.N_CONTRATOS, "+  
		"  \t N_CONTRATOS_COMB,  "+ 
		"  \t CONTRATOS.DES_CONTRATO, "+
		"  \t CONTRATOS.N_SUMIN, "+
		"  \t SUMIN.EMP_DES_CONTRATA||'-'||SUMIN.COD_EXTERNO SUMINISTRADOR, "+	       
		"  \t CONTRATOS.COD_TIPO_COMBUSTIBLE, "+
		"  \t V_COMBUS.N_SUBTIPO_COMBUSTIBLE ID_SUBTIPO, "+
		"  \t CONTRATOS_COMB.N_COMBUSTIBLE ID_COMBUSTIBLE, "+
		"  \t V_TIPO_COMBUS.DESCRIPCION||'/'||V_SUBTIPO_COMBUS.DESCRIPCION||'/'||V_COMBUS.DESCRIPCION DESC_COMBUSTIBLE, "+ 
		"  \t REPARTO_NO_US.COD_ALMACEN COD_ALMACEN_REPARTO, "+
		"   COMB_ALMAC.COD_ALMACEN, "+
		"  \t CONTRATOS.FEC_VIGENCIA_DESDE, "+
		"  \t CONTRATOS.FEC_VIGENCIA_HASTA, "+
		"  \t REPARTO_NO_US.PORCENTAJE, "+
		"  \t REPARTO_NO_US.ID_CFG_PRESUP, "+ 	 
		"   REPARTO_NO_US.OPTIMIST_LOCK "+ 	
		"  FROM CENCMB_CONTRATOS CONTRATOS, "+
		"  \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB, "+
		"  \tCENBDT_V_COMBUSTIBLES V_COMBUS, "+
		"  \tCENBDT_V_SUMINISTRADORES SUMIN, "+
		"  \tCENCMB_CONT_COMB_ALMAC COMB_ALMAC, "+
		"  \tCENBDT_V_TIPO_COMBUSTIBLE V_TIPO_COMBUS, "+
		"  \tCENBDT_V_SUBTIPO_COMB_TABLA V_SUBTIPO_COMBUS, "+
		"  \t(SELECT ID_REPARTO_NO_US,N_CONTRATO,ID_CFG_PRESUP,PORCENTAJE, OPTIMIST_LOCK, COD_ALMACEN " +
		"  \tFROM CENCMB_PPT_CFG_REPARTO_NO_US "+
		"  \tWHERE ID_CFG_PRESUP = ? )REPARTO_NO_US "+
		"  WHERE "+
		"  \tCONTRATOS.COD_ESTADO IN (SELECT VALOR "+
		"  \t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE "+
		"  \t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "+
		"  \t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress' OR "+
		"  \t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND "+
		"  \tCONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR "+
		"  \t\t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE "+
		"  \t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual' OR  "+
		"  \t\t\t\t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_type_supply') AND "+
		"  \tCONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "+
		"  \tNOT EXISTS (SELECT N_CONTRATOS_COMB "+
		"  \t\t\t FROM CENCMB_UNIDAD_SUMIN US "+
		"  \t\t\t\tWHERE CONTRATOS_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) AND "+
		"  \tCONTRATOS_COMB.N_COMBUSTIBLE = V_COMBUS.N_COMBUSTIBLE AND "+
		"  \tCONTRATOS.N_SUMIN = SUMIN.COD_CONTRATA AND "+
		"  \tCONTRATOS.N_CONTRATOS = COMB_ALMAC.N_CONTRATOS (+) AND "+
		"  \tCONTRATOS.COD_TIPO_COMBUSTIBLE = V_TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND "+
		"  \tV_TIPO_COMBUS.COD_IDIOMA = ? AND "+
		"  \tV_COMBUS.N_SUBTIPO_COMBUSTIBLE = V_SUBTIPO_COMBUS.CODIGO AND "+
		"  \tV_SUBTIPO_COMBUS.COD_IDIOMA = ? AND "+
		"  \tCONTRATOS.COD_EMPRESA = ? AND "+
		"  \tV_COMBUS.COD_IDIOMA = ? AND "+
		"  \tCONTRATOS.N_CONTRATOS = REPARTO_NO_US.N_CONTRATO (+)",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtRepartoSinUs.setMaxRows(0);

		// Has no parameters, which is why argument block 3 must be empty.
		stmtMonedas = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA "+
		", CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "+
		"FROM CENBDT_V_MONEDAS",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtMonedas.setMaxRows(0);

		// Because of NVL, a periodicity row with a null COD_IDIOMA matches whatever language is
		// passed. LIKE 'TCA' contains no wildcard, so it works as an equality test.
		stmtConceptosTipoCambio = conndbcencom.prepareStatement("SELECT   C.N_CONCEPTO ,"+
		"   C.NOM_CONCEPTO || ' (' || P.DESCRIPCION || ')' AS NOM_CONCEPTO ,"+
		"   C.COD_PERIODICIDAD ," +
		"   C.COD_TIPO_CONCEPTO ,"+
		"   C.COD_TIPO_INFORMACION ,"+
		"   C.COD_AMBITO ,"+
		"   C.COD_UNIDAD ,"+
		"   C.COD_TERM_EN"+
		"   FROM   CENCMB_CONCEPTOS C,"+
		"   CENBDT_V_PIM P"+
		"   WHERE C.COD_TIPO_CONCEPTO LIKE 'TCA' " +
		"AND C.COD_PERIODICIDAD = P.CODIGO " +
		//parametro 1 es el idioma, y parametro 2 el idioma
		"AND NVL(P.COD_IDIOMA, ? ) = ?",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtConceptosTipoCambio.setMaxRows(0);

		// Takes one parameter, ID_CFG_PRESUP, and returns the loss rows stored for that
		// configuration.
		stmtMermas = conndbcencom.prepareStatement("SELECT ID_MERMAS, "+
		"  \tID_CFG_PRESUP, "+
		"  \tN_TIPO, "+
		"  \tN_SUBTIPO, "+
		"  \tN_COMBUSTIBLE, "+
		"  \tDES_COMBUSTIBLE, "+
		"  \tTIPO, "+
		"  \tVALOR, "+
		"  \tID_CENTRAL, "+
		"  \tID_CFG_UNID_PRESUP, "+
		"  \tID_FORMULA, "+
		"  \tOPTIMIST_LOCK "+
		"  FROM CENCMB_PPT_CFG_MERMAS MERMAS "+
		"  WHERE ID_CFG_PRESUP = ?",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtMermas.setMaxRows(0);

		// Reads the saved non-supply-unit distribution rows directly for one ID_CFG_PRESUP.
		stmtTablaRepartoNoUs = conndbcencom.prepareStatement("SELECT ID_REPARTO_NO_US, N_CONTRATO, N_CONTRATO_COMB, "+  
		"   DES_CONTRATO, N_SUMINISTRADOR, SUMINISTRADOR, "+  
		"   TIPO, SUBTIPO, COMBUSTIBLE, "+  
		"   DES_COMBUSTIBLE, COD_ALMACEN, FEC_VIGENCIA_DESDE, "+  
		"   FEC_VIGENCIA_HASTA, PORCENTAJE, ID_CFG_PRESUP, "+  
		"   N_USUARIO, FEC_HOR_ACT, OPTIMIST_LOCK, "+  
		"   COD_ALMACEN_SUMIN "+
		"FROM CENCMB_PPT_CFG_REPARTO_NO_US "+
		"WHERE ID_CFG_PRESUP = ?",nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtTablaRepartoNoUs.setMaxRows(0);

		// Uses inner joins only, so a saved distribution row whose supply unit or contract is
		// missing is left out. This differs from the outer joins in the multi-plant query.
		stmtTablaRepartoUs = conndbcencom.prepareStatement("SELECT   REPARTO_US.ID_REPARTO_US,"+
		"   REPARTO_US.ID_CFG_PRESUP,"+
		"   REPARTO_US.N_UNIDAD_SUMIN,"+
		"   REPARTO_US.NOM_UD_SUMIN,"+
		"   REPARTO_US.COD_ALMACEN_ENTREGAS,"+
		"   REPARTO_US.PORCENTAJE,"+
		"   REPARTO_US.N_USUARIO,"+
		"   REPARTO_US.FEC_HOR_ACT,"+
		"   REPARTO_US.OPTIMIST_LOCK,"+
		"   UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,"+
		"   UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,"+
		"   UNIDAD_SUMIN.N_COMBUSTIBLE,"+
		"   CONTRATOS.N_CONTRATOS,"+
		"   CONTRATOS.COD_CONTRATO || ' - ' || CONTRATOS.DES_CONTRATO AS COD_DES_CONTRATO"+
		"   FROM   CENCMB_PPT_CFG_REPARTO_US REPARTO_US,"+
		"   CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,"+
		"CENCMB_CONTRATOS_COMB CONTRATOS_COMB,"+
		"CENCMB_CONTRATOS CONTRATOS"+
		"   WHERE"+
		"   ID_CFG_PRESUP = ?"+
		"   AND UNIDAD_SUMIN.N_UNIDAD_SUMIN = REPARTO_US.N_UNIDAD_SUMIN"+
		"   AND UNIDAD_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB"+
		"   AND CONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS"
		,nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);

		stmtTablaRepartoUs.setMaxRows(0);

	} 

	private boolean openConnections()
	{
		// Returns true without any check when the caller supplied the connection, or when a pooled
		// connection is already held.
		boolean bOk = true;
		strError=new String();

		if (!bSetConnection){
			try
			{

				if (conndbcencom==null){
					// Requests the "dbcencom" pool under this class's name. Any exception is
					// turned into a false return, and the message is kept in strError.
					conndbcencom = refPool.getConnection("dbcencom",
											 "CENCMB_MET_GP_COMUN_ASPECTS_2");
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		// Returns only a connection taken from the pool; a connection supplied by the caller is
		// left open.
		boolean bOk = true;
		strError=new String();
		if (!bSetConnection){
			try
			{
				if (conndbcencom!=null){
					refPool.freeConnection("dbcencom",
							   "CENCMB_MET_GP_COMUN_ASPECTS_2", 
								conndbcencom);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeConnection threw, so the next openConnections
			// asks the pool for a new connection.
			conndbcencom=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results go into a local Vector so that vResultSet is replaced only after all eight
			// queries succeed. If one fails, the previous results stay in place.
			Vector vResultSetAux = new Vector(8);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			// Numeric arguments arrive as Strings, pass through Double and are truncated to long:
			// "12.0" binds 12 and "7.9" binds 7. Text that is not a number throws
			// NumberFormatException, which the generic catch reports as code -2.
			vQueryArgument = (Vector)vArguments.get(0);
			// A wrong block size throws code 1 before any value from that block is bound.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			stmtTiposCambio.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_LIST_TIPOS_CAMBIO");
			vResultSetQuery.add(1,stmtTiposCambio.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			// Block 1 is [ID_CFG_PRESUP, company, year], and the year fills placeholders 3 to 5.
			// For example, {"15", "2", "Y"} binds 15, 2, Y, Y, Y.
			stmtRepartoMulticen.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			stmtRepartoMulticen.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			stmtRepartoMulticen.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			stmtRepartoMulticen.setLong(4,new Double((String)vQueryArgument.get(2)).longValue());
			stmtRepartoMulticen.setLong(5,new Double((String)vQueryArgument.get(2)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_REPARTO_MULTICEN");
			vResultSetQuery.add(1,stmtRepartoMulticen.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			// Block 2 is [ID_CFG_PRESUP, company, language]. The language goes to placeholders 2,
			// 3 and 5, and the company to placeholder 4.
			stmtRepartoSinUs.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			stmtRepartoSinUs.setString(2,(String)vQueryArgument.get(2));
			stmtRepartoSinUs.setString(3,(String)vQueryArgument.get(2));
			stmtRepartoSinUs.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());
			stmtRepartoSinUs.setString(5,(String)vQueryArgument.get(2));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_REPARTO_SIN_US");
			vResultSetQuery.add(1,stmtRepartoSinUs.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(3);
			// The currency query takes no parameters, so its block must be empty.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1,stmtMonedas.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(4);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
				// Despite the indentation, both setString calls run after the size check; the if
				// guards only the throw. Block 4 holds just the language, which is bound twice.
				stmtConceptosTipoCambio.setString(1,(String)vQueryArgument.get(0));
				stmtConceptosTipoCambio.setString(2,(String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_CONCEPT_TIPO_CAMBIO");
			vResultSetQuery.add(1,stmtConceptosTipoCambio.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(5);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			stmtMermas.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_MERMAS");
			vResultSetQuery.add(1,stmtMermas.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(6);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			stmtTablaRepartoNoUs.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_TABLA_REPARTO_NO_US");
			vResultSetQuery.add(1,stmtTablaRepartoNoUs.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(7);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");    
			stmtTablaRepartoUs.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_TABLA_REPARTO_US");
			vResultSetQuery.add(1,stmtTablaRepartoUs.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);

			// Publishes the eight pairs only after every query has run.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1; GcqsQuerySystemException is rethrown so its own code (1)
			// survives; any other failure, such as a bad cast or a number that does not parse,
			// becomes code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;    
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());    
		}
	}
}
