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

/**
 * Objetoquery que ejecuta las queries de inicializaci&oacute;n de la cabecera de solicitud.
 */
 public class CENCMB_INIT_REQUEST_HEADER implements IExecutorMethod
{
	
	/** Nombre del m&eacute;todo que se ejecuta. */
	private String strMethodName = null;
	/** Errores de query. */
	private String strError = null;
	
	/** Argumentos de entrada. */
	private Vector vArguments = null;	
	
	/** Vector con un Vector (nombre de la query, ResultSet) por cada query del objetoquery. */
	private Vector vResultSet = null;
	
	/** Boolean que indica si la conexi&oacute;n se ha asignado externamente. */
	private boolean bSetConnection = false;

	/** Statement de la query CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY. */
	private PreparedStatement psUnidadSumin = null;	
	/** Statement de la query CENCMB_TABLE_TCB_QUERY. */
	private PreparedStatement psTipoCombustible = null;	
	/** Statement de la query CENCMB_GET_FUEL_SUBTYPE_LIST. */
	private PreparedStatement psSubtipoCombustible = null;	
	/** Statement de la query CENCMB_GET_FUEL_LIST. */
	private PreparedStatement psCombustible = null;
	/** Statement de la query CENCMB_TABLE_MEN_QUERY. */
	private PreparedStatement psMedioEntrega = null;
	/** Statement de la query CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY. */
	private PreparedStatement psUnidadSuminAgrup = null;
	/** Pool de conexiones. */
	private Pool refPool = Pool.getInstance();
	/** Objeto conexi&oacute; de la bases de datos dbcencom utilizada por este objeto. */
	private Connection conndbcencom = null;
	/**
	 * M&eacute;todo de inicializaci&oacute;n de los datos necesarios para ejecutar un objetoquery.
	 * @param strMethod String Nombre del m&eacute;todo cuyo objetoquery reejcutará.
	 * @param vArgumentValues Vector Valores de los argumentos de cada query del objetoquery en que se encuentra el m&eacute;todo.
	 * @param lUserId long.
	 * @param strUserName String.
	 * @param lProfileId long.
	 * @param strLanguage String.
	 * @param strCountry String.
	 */
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName,
					 long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * M&eacute;todo para asignar una conexi&oacute;n. Si la conexi&oacute;n es distinta de null, se cierran las conexiones actuales.
	 * @param conn Connection Conexi&oacute;n.
	 */
	public void setConnection(Connection conn)
	{
		
		// A null connection is ignored and the current one is kept. Otherwise a pooled connection
		// goes back to the pool before the new one replaces it. Once bSetConnection is true it
		// never returns to false, so this object stops taking or freeing pool connections and the
		// caller keeps ownership of the connection it gave.
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;		
			bSetConnection = true;
		}					
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		  // There are six entries, in the same order as the queries. Each is 0, the value prepare
		  // passes to setMaxRows, which JDBC takes as no row limit.
		  Vector vMaxNumberOfRecords = new Vector(6);
		  vMaxNumberOfRecords.add(0,new Integer(0));
		  vMaxNumberOfRecords.add(1,new Integer(0));
		  vMaxNumberOfRecords.add(2,new Integer(0));
		  vMaxNumberOfRecords.add(3,new Integer(0));
		  vMaxNumberOfRecords.add(4,new Integer(0));
		  vMaxNumberOfRecords.add(5,new Integer(0));
		  return vMaxNumberOfRecords;
	}

	/**
	 * M&eacute;todo que devuelve el ResultSet de una query.
	 * @param strQueryName String nombre de la query.
	 * @throws isf.domain.gcqs.NameNotFoundException.
	 * @return java.sql.ResultSet objeto ResultSet de la query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		
		// Indexes 0 to 5 follow the order in which executeQuerys adds the pairs. Each entry is a
		// [name, ResultSet] pair, so get(1) is the ResultSet. vResultSet stays null until the
		// first successful execute. A null query name throws NullPointerException, and an unknown
		// name throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_FUEL_LIST"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}			
		else
			 throw new NameNotFoundException(13,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; scrollable types can be passed through
		// execute(int).
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException
	{
		
		try
		{
			/* Se cierran los cursores, y se recrean. */
			closeStatements();
			// se preparan los m&eacute;todos
			prepare(nBrowseMode);
			// This runs with the method and arguments stored by init or by the last
			// execute(String, Vector...) call.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	
			{throw ex;}
		catch(SQLException ex)
			{throw new GcqsQuerySystemException(-1,ex.toString());}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// The old statements are closed and, for a pooled connection, the connection goes back to
		// the pool; prepare then takes one again. The new method name and arguments are stored
		// only after that close succeeds, so a failure there keeps the previous ones.
		try
		{
			/* Se cierran los cursores, y se recrean con el nuevo m&eacute;todo. */
			closeStatements();
			/* Se almacenan los valores del nuevo m&eacute;odo */
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			/* se preparan los m&eacute;todos */
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1,ex.toString());}
	}
	
	/**
	 * M&eacute;todo que devuelve los vectores vResults.
	 * @return java.util.Vector vResults.
	 */
	public Vector getResults(){return vResultSet;}
	
	/**
	 * M&eacute;todo para cerrar todos los cursores.
	 */
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so one failure still lets the others close. The
		// field is set to null either way and the failure text is appended to strError. Failures
		// are collected and thrown in one SQLException after the six attempts. A failure to free
		// the connection is thrown the same way when every close succeeded.
		strError = new String();
		boolean bError = false;
		// BP: Close Statement of CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY.
		try{
			if(psUnidadSumin != null){ psUnidadSumin.close();}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psUnidadSumin = null;
		// BP: Close Statement of CENCMB_TABLE_TCB_QUERY.
		try{
			if(psTipoCombustible != null){ psTipoCombustible.close();}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psTipoCombustible = null;
		// BP: Close Statement of CENCMB_GET_FUEL_SUBTYPE_LIST.
		try{
			if(psSubtipoCombustible != null){ psSubtipoCombustible.close();}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psSubtipoCombustible = null;
		// BP: Close Statement of CENCMB_GET_FUEL_LIST.
		try{
			if(psCombustible != null){ psCombustible.close();}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psCombustible = null;
		// BP: Close Statement of CENCMB_TABLE_MEN_QUERY.
		try{
			if(psMedioEntrega != null){ psMedioEntrega.close();}
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psMedioEntrega = null;
		// BP: Close Statement of CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY.
		try{
			if(psUnidadSuminAgrup != null){ psUnidadSuminAgrup.close();}			
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;}
		psUnidadSuminAgrup = null;
		// Se cierran todas las conexiones.
		if(bError || (!bError && !closeConnections()))
			throw new SQLException(strError);
	}
	
	/**
	 * M&eacute;todo que prepara todas las queries.
	 * @param nBrowseMode Desplazamiento con que se recuperar&aacute;n los datos de los cursores.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments must hold exactly six blocks, one Vector per query, in the order the queries
		// run, with sizes 1, 1, 1, 1, 2 and 0. The block count is checked here, before any
		// connection is taken; the size of each block is checked in executeQuerys.
		if(vArguments.size() != 6){ throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");}
		if(!openConnections())throw new SQLException(strError);
		
		// Only rows for contracts of type 'MAR', concept 'CC' and a delivery frame of type 'EC'
		// are returned. CENCMB_MARCOS_ENTREGA is joined twice, and the CENTRALES alias supplies
		// COD_ALMACEN_CENTRAL. The only placeholder is the request type inside EXISTS.
		psUnidadSumin = conndbcencom.prepareStatement(
		 		"SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE " 
				+ ", " 
				+ "  CENTRALES.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_CENTRAL " 
				+ ", " 
				+ "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " 
				+ ", " 
				+ "  CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS COD_MEDIO_ENT " 
				+ ", " 
				+ "  CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB " 
				+ ", " 
				+ "  CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES AS N_CONT_SOLICITUDES " 
				+ ", " 
				+ "  CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO " 
				+ ", " 
				+ "  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL, " 
				+ "  CENCMB_CONTRATOS.TIPO_GESTION, " 
				+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP " 
				+ "  FROM " 
				+ "  CENCMB_UNIDAD_SUMIN , " 
				+ "  CENCMB_MARCOS_ENTREGA , " 
				+ "  CENCMB_CONCEPTOS_MARCO , " 
				+ "  CENCMB_CONTRATOS_COMB , " 
				+ "  CENCMB_CONTRATOS , " 
				+ "  CENCMB_MARCOS_ENTREGA CENTRALES " 
				+ "  WHERE " 
				+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " 
				+ "  AND " 
				+ "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " 
				+ "  AND " 
				+ "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " 
				+ "  AND " 
				+ "  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " 
				+ "  AND " 
				+ "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO= 'MAR' " 
				+ "  AND " 
				+ "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC' " 
				+ "  AND " 
				+ "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN " 
				+ "  AND " 
				+ "  CENTRALES.COD_TIPO_MARCO='EC' " 
				+ "  AND " 
				+ "  EXISTS ( SELECT N_CONT_SOLICITUDES FROM CENCMB_CONT_SOLICITUDES WHERE " 
				+ "  CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " 
				+ "  AND " 
				+ "  CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ? )",
				nBrowseMode ,
				ResultSet.CONCUR_READ_ONLY);
		// BP: Set query's MaxRows of CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY
		psUnidadSumin.setMaxRows(0);

		psTipoCombustible = conndbcencom.prepareStatement(
		 		"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " 
				+ "  WHERE " 
				+ "  NVL(COD_IDIOMA, ? ) = ?",
				nBrowseMode ,
				ResultSet.CONCUR_READ_ONLY);
		// BP: Set query's MaxRows of CENCMB_TABLE_TCB_QUERY
		psTipoCombustible.setMaxRows(0);

		psSubtipoCombustible = conndbcencom.prepareStatement(
		 		"SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " 
				+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " 
				+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO " 
				+ "  FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE " 
				+ "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND " 
				+ "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " 
				+ "  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",
				nBrowseMode ,
				ResultSet.CONCUR_READ_ONLY);
		// BP: Set query's MaxRows of CENCMB_GET_FUEL_SUBTYPE_LIST
		psSubtipoCombustible.setMaxRows(0);

		psCombustible = conndbcencom.prepareStatement(
		 		"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " 
				+ "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " 
				+ "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " 
				+ "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " 
				+ "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " 
				+ "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " 
				+ "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
				nBrowseMode ,
				ResultSet.CONCUR_READ_ONLY);
		// BP: Set query's MaxRows of CENCMB_GET_FUEL_LIST
		psCombustible.setMaxRows(0);

		// The subquery starts at the company's elements and, with PRIOR COD_FUNCIONAL_PADRE =
		// COD_FUNCIONAL, climbs to each parent. Delivery means configured on the company's element
		// or on any ancestor are therefore returned.
		psMedioEntrega = conndbcencom.prepareStatement(		
				 "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, " 
				 + "  CENBDT_V_MEN.CODIGO, "
				 + "  CENBDT_V_MEN.DESCRIPCION, "
				 + "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
				 + "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "
				 + "  FROM "
				 + "  CENBDT_V_MEN, "
				 + "  CENCMB_SUBTIPO_MED_ENT, "
				 + "  CENBDT_SUBTIPO_COMBUSTIBLE , "
				 + "  ( " 
				 + "  SELECT  " 
				 + "  ID_SECUENCIAL_ELEMENTOS " 
				 + "  FROM " 
				 + "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " 
				 + "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " 
				 + "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " 
				 + "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " 
				 + "  ) ELEMENTOS " 
				 + "  WHERE " 
				 + "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
				 + "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "
				 + "  AND " 
				 + "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE " 
				 + "  AND " 
				 + "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?",
				nBrowseMode ,
				ResultSet.CONCUR_READ_ONLY );		
				// BP: Set query's MaxRows of CENCMB_TABLE_MEN_QUERY
				psMedioEntrega.setMaxRows(0);				
		
		
		// The (+) outer join keeps groupings without a matching request, with the SOLICITUDES
		// columns null. The query has no placeholders: the request type and the accepted states
		// come from CENBDT_GLOBAL_CTE.
		psUnidadSuminAgrup = conndbcencom.prepareStatement( "SELECT   "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP ,   "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION ,   "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION ,   "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE,  " 
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MINIMO,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MAXIMO,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG,  "
				+ "UNIDADES.DESCRIPCION DES_UNIDAD,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_TERM_EN_CDG,  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_FORMULA,  "
				+ "SOLICITUDES.N_CONT_SOLICITUDES,  "
				+ "SOLICITUDES.NUM_PER_INCLUIDOS,   " 
				+ "SOLICITUDES.COD_TIPO_PER_INC,   " 
				+ "SOLICITUDES.COD_TIPO_PER_DETALL,  "
				+ "SOLICITUDES.NUM_PER_ANTICIPO,  "
				+ "SOLICITUDES.COD_TIPO_PER_ANTICIPO  "
				+ "FROM   CENCMB_UNIDAD_SUMIN_AGRUP,CENBDT_V_UNIDADES_ABRV UNIDADES,  "
				+ "(SELECT * FROM CENCMB_CONT_SOLICITUDES   "
				+ "\t\tWHERE TIPO_SOLICITUD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   "
				+ "\t\t\t  \t\t\t\t   \t\t   \t\t \t  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code')  "
				+ ") SOLICITUDES  "
				+ "WHERE   CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE   "
				+ "\t \t\t\t\t\t\t  \t \t   \t WHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_cur'  "
				+ "\t\t\t\t\t\t\t\t\t   \t OR GLOBAL_CTE = 'CMB_agr_udsumin_state_val') AND  "
				+ "CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG = UNIDADES.CODIGO  "
				+ "AND SOLICITUDES.N_UNIDAD_SUMIN_AGRUP (+)= CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
				// BP: Set query's MaxRows of CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY
				psUnidadSuminAgrup.setMaxRows(0);
	}
	
	
	
	
	/**
	 * M&eacute;todo que abre las conexiones que necesitan los objetos PreparedStatements.
	 * <br>En el caso de que el objetoquery se ejecute con conexiones o transacciones externas &eacute;sta se habr&aacute;
	 * guardado en una variable de instancia para que no se creen las conexiones desde aqu&iacute;.
	 * @return boolean Indica si no se ha producido error.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();			
						
		if(!bSetConnection)
		{
			
			try
			{
				// An existing connection is reused, so repeated prepare calls take at most one
				// connection from the pool until closeConnections frees it.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom" , "CENCMB_INIT_REQUEST_HEADER");
			}
			catch(Exception excp){strError = strError + "Msg=" + excp.getMessage() + "\r\n";bOk = false;}			
		}			
		return bOk;
	}
	
	/**
	 * M&eacute;todo que cierra las conexiones.
	 * <br>En el caso de que el objetoquery se ejecute con conexiones o transacciones externas &eacute;stas se habr&aacute;n
	 * guardado en una variable de instancia para que no se cierren desde aqu&iacute;.
	 * @return boolean Indica si no se ha producido error.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// A connection given through setConnection is never freed or cleared here.
		if(!bSetConnection)
		{			
			// The pool name and owner string must match those passed to getConnection in
			// openConnections.
			try{if(conndbcencom != null )refPool.freeConnection("dbcencom" ,  "CENCMB_INIT_REQUEST_HEADER" , conndbcencom);}
			catch(Exception excp){strError = strError + "Msg=" + excp.getMessage() + "\r\n";bOk = false;}
			conndbcencom = null;
		}				
		
		return bOk;
	}
	
	/**
	 * M&eacute;todo para ejecutar las queries del m&eacute;todo.
	 * @return boolean.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// GcqsQuerySystemException passes through with its own code (1 for a wrong block size) and
		// SQLException becomes code -1. Any other exception becomes code -2, such as a
		// ClassCastException from a block element that is not a String or a Vector.
		try{
			Vector vResultSetAux = new Vector(6);
			
			//BP: Execution of query CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY.
			// BP: Get Arguments of CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Block sizes are checked exactly, so an extra or missing value fails with code 1
			// before this query runs. Earlier queries in the same call have already been executed
			// by then.
			if(vQueryArgument.size() != 1){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
			// SetParameters of CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY
			// BP: Set String argument TIPO_SOLICITUD.
			psUnidadSumin.setString(1,(String)vQueryArgument.get(0));
			// BP: ResultSet of CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY");
			vResultSetQuery.add(1,psUnidadSumin.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_GET_UDSUM_DELIVERY_DETAIL_QUERY
			vResultSetAux.add(0,vResultSetQuery);
			//BP: Execution of query CENCMB_TABLE_TCB_QUERY.
			// BP: Get Arguments of CENCMB_TABLE_TCB_QUERY.
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 1){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
			// SetParameters of CENCMB_TABLE_TCB_QUERY
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			psTipoCombustible.setString(1,(String)vQueryArgument1.get(0));
			psTipoCombustible.setString(2,(String)vQueryArgument1.get(0));
			// BP: ResultSet of CENCMB_TABLE_TCB_QUERY.
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery1.add(1,psTipoCombustible.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_TABLE_TCB_QUERY
			vResultSetAux.add(1,vResultSetQuery1);
			
			//BP: Execution of query CENCMB_GET_FUEL_SUBTYPE_LIST.
			// BP: Get Arguments of CENCMB_GET_FUEL_SUBTYPE_LIST.
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 1){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
			// SetParameters of CENCMB_GET_FUEL_SUBTYPE_LIST
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			psSubtipoCombustible.setString(1,(String)vQueryArgument2.get(0));
			psSubtipoCombustible.setString(2,(String)vQueryArgument2.get(0));
			psSubtipoCombustible.setString(3,(String)vQueryArgument2.get(0));
			psSubtipoCombustible.setString(4,(String)vQueryArgument2.get(0));
			// BP: ResultSet of CENCMB_GET_FUEL_SUBTYPE_LIST.
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
			vResultSetQuery2.add(1,psSubtipoCombustible.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_GET_FUEL_SUBTYPE_LIST
			vResultSetAux.add(2,vResultSetQuery2);
			
			//BP: Execution of query CENCMB_GET_FUEL_LIST.
			// BP: Get Arguments of CENCMB_GET_FUEL_LIST.
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 1){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
			// SetParameters of CENCMB_GET_FUEL_LIST
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			psCombustible.setString(1,(String)vQueryArgument3.get(0));
			psCombustible.setString(2,(String)vQueryArgument3.get(0));
			psCombustible.setString(3,(String)vQueryArgument3.get(0));
			psCombustible.setString(4,(String)vQueryArgument3.get(0));
			// BP: ResultSet of CENCMB_GET_FUEL_LIST.
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_FUEL_LIST");
			vResultSetQuery3.add(1,psCombustible.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_GET_FUEL_LIST
			vResultSetAux.add(3,vResultSetQuery3);
			
			//BP: Execution of query CENCMB_TABLE_MEN_QUERY.
			// BP: Get Arguments of CENCMB_TABLE_MEN_QUERY.
			Vector vQueryArgument4 = (Vector)vArguments.get(4);
			if(vQueryArgument4.size() != 2){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}
			// SetParameters of CENCMB_TABLE_MEN_QUERY
			// BP: Set long argument COD_EMPRESA.
			psMedioEntrega.setLong(1,new Double((String)vQueryArgument4.get(0)).longValue());
			// BP: Set String argument COD_IDIOMA.
			// BP: Set String argument COD_IDIOMA.
			psMedioEntrega.setString(2,(String)vQueryArgument4.get(1));
			psMedioEntrega.setString(3,(String)vQueryArgument4.get(1));
			// BP: ResultSet of CENCMB_TABLE_MEN_QUERY.
			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_TABLE_MEN_QUERY");
			vResultSetQuery4.add(1,psMedioEntrega.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_TABLE_MEN_QUERY
			vResultSetAux.add(4,vResultSetQuery4);

			// BP: Execution of query CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY.
			// BP: Get Arguments of CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY.
			Vector vQueryArgument5 = (Vector)vArguments.get(5);
			// This query takes no parameters, yet its block must still be present and empty.
			if(vQueryArgument5.size() != 0){throw new GcqsQuerySystemException(1,"Invalid number of arguments");}

			// BP: ResultSet of CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY.
			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY");
			vResultSetQuery5.add(1,psUnidadSuminAgrup.executeQuery());
			// BP: Add ResultSet to Vector Of ResultSet CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY
			vResultSetAux.add(5,vResultSetQuery5);
						
			// vResultSet is replaced only after all six queries have run, so a failure partway
			// leaves getResults and getResultSet pointing at the previous vector.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)	{throw new GcqsQuerySystemException(-1,sqlex.toString());}
		catch (GcqsQuerySystemException ex)	{throw ex;}
		catch (Exception ex)	{throw new GcqsQuerySystemException(-2,ex.toString());}
	}
}
