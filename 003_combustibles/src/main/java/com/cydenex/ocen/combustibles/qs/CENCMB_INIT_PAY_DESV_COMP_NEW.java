/*
 * Runs seven fixed read-only SQL queries against the dbcencom database and returns their open
 * ResultSets, each paired with a query name, through the IExecutorMethod calls. A caller supplies
 * the language and a Vector of seven argument blocks, through init or through the execute
 * overloads. execute first closes any earlier statements. prepare then compiles the seven
 * statements on a connection that is either borrowed from the Pool or supplied through
 * setConnection. executeQuerys binds each block and runs its query in a fixed order, and the
 * results stay open in vResultSet until the next execute or closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance keeps its statements, connection and results in fields between calls, so the
 * ResultSets from one execute belong to statements that the next execute or closeStatements will
 * close.
 */
public class CENCMB_INIT_PAY_DESV_COMP_NEW implements IExecutorMethod 
{
	/* ATRIBUTOS PRIVADOS DE LA CLASE */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Holds the seven argument blocks, one Vector per query in query order; prepare rejects any
	 * other count, and executeQuerys checks the size of each block.
	 */
	private Vector vArguments=null;
	/**
	 * Stays null until the first run succeeds. It then holds seven two-element Vectors, each with
	 * the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet=null;
	/**
	 * Becomes true once a caller-supplied connection is adopted and is never reset. From then on
	 * openConnections and closeConnections leave the connection alone, so the caller owns its
	 * closing.
	 */
	private boolean bSetConnection=false;
	/**
	 * Holds the uppercased language code from init; its only use is as the replacement text passed
	 * to replaceLanguage.
	 */
	private String strLanguageUser=null;

			

	/**
	* Método constructor de la clase CENCMB_INIT_PAY_DESV_COMP_NEW
	**/
	public CENCMB_INIT_PAY_DESV_COMP_NEW() 
	{
		
	} // Fin del constructor de la clase CENCMB_INIT_PAY_DESV_COMP_NEW

	
	/** Statements de la clase CENCMB_INIT_PAY_DESV_COMP_NEW
	 **/
	private PreparedStatement psSubtipoCombustible=null;
	private PreparedStatement psTipoCombustible=null;
	private PreparedStatement psAvailableFuel=null;
	private PreparedStatement psContractCse=null;
	private PreparedStatement psPayConcept=null;
	private PreparedStatement psPayComp=null;
	private PreparedStatement psPayDesvNewFact=null;
	


	/**
	 * Shared pool from which a connection is borrowed under the name dbcencom when no connection
	 * was supplied.
	 */
	private Pool refPool=Pool.getInstance();
	/**
	 * Holds either a pooled connection, which this class borrows and returns, or the caller's
	 * connection after setConnection, which this class never closes.
	 */
	private java.sql.Connection conndbcencom=null;

		
	/**
	* Método que será llamado antes de ejecutar el conjunto de queries que generan la clase CENCMB_INIT_PAY_DESV_COMP_NEW
	*
	* @param strMethod Nombre del método que desencadena la ejecución de las queries
	* @param vArgumentValues Vector con los argumentos de entrada a cada una de las queries
	* @param lUserId ID del usuario que lanza la ejecución de las queries
	* @param strUserName Nombre del usuario que lanza la ejecución de las queries
	* @param lProfileId  ID del perfil del usuario que lanza la ejecución de las queries
	* @param strLanguage Lenguaje de la aplicación
	* @param strCountry Pais del usuario que lanza la ejecución de las queries
	**/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		this.strMethodName=strMethod;
		// strLanguage must not be null, since toUpperCase is called on it. init does not touch the
		// connection or statements, so it can be followed by setConnection and then execute().
		this.strLanguageUser=strLanguage.toUpperCase();
		this.vArguments=vArgumentValues;		
	} // Fin init


	/**
	* Método para asignar la conexión a la BD antes de ejecutar las queries
	*
	* @param conn Conexión JDBC a utilizar
	**/
	public void setConnection(java.sql.Connection conn) 
	{
		// A null connection is ignored, which leaves any pooled connection in use and
		// bSetConnection unchanged.
		if (conn!=null)
		{
			// Returns any connection previously borrowed from the pool before the reference is
			// overwritten, so the pooled one is given back.
			this.closeConnections();
			this.conndbcencom=conn;	
			// From here on the pool is bypassed for this instance.
			this.bSetConnection=true;
		}	
	} // Fin setConnection
		

	/**
	* Método para obtener un Vector con el número máximo de registros que devolverá cada query.
	*/
	public Vector getMaxNumberOfRecords() 
	{
		
		// Holds one entry per query, in the same order as the results. Each entry is 0, the same
		// value prepare passes to setMaxRows, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords=new Vector(7);
	
		vMaxNumberOfRecords.add(0,new Integer(0));	
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
			
		return vMaxNumberOfRecords;
	
	} // Fin getMaxNumberOfRecords


	/**
	* Método para obtener el ResultSet de la ejecución de la query indicada.
	*/
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	
		// Each name maps to the fixed position where executeQuerys stores its pair, and index 1 of
		// the pair is the ResultSet. vResultSet is null until a run completes, so this call must
		// follow a successful execute. A name not listed, including one that differs only in
		// letter case since equals is exact, raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(0)).get(1) );
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(1)).get(1) );
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(2)).get(1) );
		else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(3)).get(1) );
		else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(4)).get(1) );
		else if (strQueryName.equals("CENCMB_GET_PAY_COMP_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(5)).get(1) );
		else if (strQueryName.equals("CENCMB_GET_PAY_DESV_NEW_FACT_QUERY"))
			return(	(java.sql.ResultSet) ((Vector) this.vResultSet.get(6)).get(1) );
		else throw new NameNotFoundException(13L,strQueryName);
			
  } // Fin getResultSet
 	

 	/**
	* Método principal para ejecutar el conjunto de queries.
	* Se ejecutará con opciones de navegación por defecto (solo avance y ReadOnly).
	*/ 	
	public boolean execute() throws GcqsQuerySystemException
	{	
		// Uses the arguments and language already stored by init. The resulting ResultSets are
		// forward-only and, as prepare always requests, read-only.
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // Fin execute
	
	
 	/**
	* Método para ejecutar el conjunto de queries.
	* @param nBrowseMode Modo de navegación de los ResultSets
	*/ 	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing first releases the previous run's statements and, for a pooled connection,
			// returns it to the pool; prepare then borrows a fresh one. Closing a statement also
			// closes any ResultSet an earlier run handed out.
			this.closeStatements();
			// prepare validates the block count and compiles all seven statements before any query
			// runs.
			this.prepare(nBrowseMode);	
			return(this.executeQuerys());
		}
		catch (GcqsQuerySystemException ex) 
		{
			// Rethrown unchanged so that its own code reaches the caller without being rewrapped:
			// 6 from prepare, or 1 or -2 from executeQuerys.
			throw ex;
		}
		catch (SQLException ex) 
		{
			// SQLExceptions from closing, opening or preparing are reported with code -1 and the
			// exception's text.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		
	} // Fin execute
	
	
	/**
	* Método para ejecutar el conjunto de queries.
	* Se ejecutará con opciones de navegación por defecto (solo avance y ReadOnly).
	* @param strMethod Nombre del método que desencadena la ejecución de las queries
	* @param vArgumentsParam Vector con los argumentos de entrada a cada una de las queries
	*/ 	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(this.execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY));
	} // Fin execute
	
	
	/**
	* Método para ejecutar el conjunto de queries.
	* @param strMethod Nombre del método que desencadena la ejecución de las queries
	* @param vArgumentsParam Vector con los argumentos de entrada a cada una de las queries
	* @param nBrowseMode Modo de navegación de los ResultSets
	*/ 	
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
	{
		
		try
		{
			// Follows the same sequence as execute(int). The only difference is that the method
			// name and argument blocks given here replace those stored by init before prepare
			// checks them.
			this.closeStatements();
			
			this.strMethodName=strMethod;
			this.vArguments=vArgumentsParam;
			this.prepare(nBrowseMode);

			return(this.executeQuerys());
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
		
	} // Fin execute
		

	/**
	* Método para devolver el resultado de execute().
	* Devolverá un Vector con dos elementos por cada query ejecutada. El primer elemento es el nombre de la query y el segundo un ResultSet que contendrá los registros seleccionados.
	*/
	public Vector getResults()
	{
		
		// Returns the live Vector held in the field. Its ResultSets become unusable after the next
		// execute or closeStatements.
		return this.vResultSet;
		
	} // Fin getResults


	/**
	* Método para cerrar todos los Statements, y ResultSets asociados
	* @throws SQLException
	*/
	public void closeStatements() throws SQLException
	{
	
		// The error text restarts on each call. Every statement is attempted even if an earlier
		// one fails, so one failure does not leave the later statements unattempted.
		this.strError=new String();
		boolean	bError=false;
		
		try	{ if (this.psSubtipoCombustible!=null) this.psSubtipoCombustible.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		// Cleared whatever the outcome of close, so a later call will not try to close the same
		// statement again.
		this.psSubtipoCombustible=null;
		try	{ if (this.psTipoCombustible!=null) this.psTipoCombustible.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psTipoCombustible=null;
		try	{ if (this.psAvailableFuel!=null) this.psAvailableFuel.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psAvailableFuel=null;
		try	{ if (this.psContractCse!=null) this.psContractCse.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psContractCse=null;
		try	{ if (this.psPayConcept!=null) this.psPayConcept.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psPayConcept=null;
		try	{ if (this.psPayComp!=null) this.psPayComp.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psPayComp=null;
		try	{ if (this.psPayDesvNewFact!=null) this.psPayDesvNewFact.close();} catch(SQLException sqlex) { this.strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ; bError=true; }
		this.psPayDesvNewFact=null;
		
		// Because && short-circuits, closeConnections runs only when every statement closed. A
		// close failure or a failed return to the pool ends in an SQLException carrying strError.
		if (!bError && this.closeConnections()) return; else throw(new SQLException(this.strError));

	} // Fin closeStatements
	

	/**
	* Método para preparar y compilar las queries a ejecutar
	* @param nBrowseMode Modo de navegación de los ResultSets. Se pueden hacer cualquier combinación de valor de las constantes TYPE_XXX y CONCUR_XXX
	* @throws SQLException
	**/ 	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String	sQuerySubtipo=null;
		String sQueryTipo=null;
		String sQueryAvailableFuel=null;
		String sQueryContractCse=null;
		String sQueryPayConcept=null;
		String sQueryPayComp=null;
		String sQueryPayDesvNewFact=null;
		


		// Exactly seven argument blocks are required, one per query. Any other count fails with
		// code 6 before a connection is taken.
		if (this.vArguments.size()!=7)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Borrows a pooled connection if none is held and none was supplied. A pool failure
		// becomes an SQLException with the pool's message, which the execute methods report as
		// code -1.
		if (!this.openConnections())
			throw(new SQLException(this.strError));
		
		
		// Each NVL(COD_IDIOMA, ?) = ? pair receives the same language value twice, so rows with a
		// null COD_IDIOMA match any language and other rows must match exactly. With "ES", a null
		// row gives NVL = "ES" and passes, while an "EN" row fails.
		sQuerySubtipo="SELECT "
		+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
		+" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
		+" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
		+" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
		+" WHERE "
		+" NVL(COD_IDIOMA, ? ) = ?";
		sQuerySubtipo=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQuerySubtipo,"LAN_i18N",strLanguageUser);

		// Every statement uses the caller's browse mode with read-only concurrency, so the
		// ResultSets cannot be updated through them.
		psSubtipoCombustible=conndbcencom.prepareStatement(sQuerySubtipo,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching the zeros returned by getMaxNumberOfRecords.
		psSubtipoCombustible.setMaxRows(0);

		sQueryTipo="SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
		+" WHERE "
		+" NVL(COD_IDIOMA, ? ) = ?";
		sQueryTipo=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryTipo,"LAN_i18N",strLanguageUser);

		psTipoCombustible=conndbcencom.prepareStatement(sQueryTipo,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psTipoCombustible.setMaxRows(0);

		// Joins fuels to their subtypes and filters both views by language. This statement
		// therefore has four placeholders, and executeQuerys binds all of them to the same value.
		sQueryAvailableFuel="SELECT "
		+"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
		+"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
		+"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
		+"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
		+"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
		+"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
		+"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
		+"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryAvailableFuel=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryAvailableFuel,"LAN_i18N",strLanguageUser);

		psAvailableFuel=conndbcencom.prepareStatement(sQueryAvailableFuel,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);

		// Returns only CSE codes that appear as a concept in CENCMB_SERVICIOS_CONCEPTOS, each with
		// that concept's service type.
		sQueryContractCse="SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS "
		+"FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS "
		+"WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND "
		+"NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sQueryContractCse=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryContractCse,"LAN_i18N",strLanguageUser);

		psContractCse=conndbcencom.prepareStatement(sQueryContractCse,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);

		// Looks up one N_CONCEPTOS_MARCO row with its delivery frame and supply unit; the contract
		// tables are outer-joined with (+), so a concept with no contract still returns. The
		// DECODE chains prefer the service contract, then the contract, else empty: CODIGO is the
		// service contract's code when N_CONT_SERVICIOS is set, otherwise the contract's code.
		// NUM_MARCOS is NUM_NIVEL minus 1 for frame types EC, EA and VE, so an EA frame at level 3
		// gives 2.
		sQueryPayConcept="SELECT "
		+ "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,"
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) ,"
		+ "   \tCENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,"
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , "
		+ "   \tDECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,"
		+ "   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,"
		+ "   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,"
		+ "   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,"
		+ "   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"
		+ "   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"
		+ "    \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,"
		+ "   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,"
		+ "   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,"
		+ "   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,"
		+ "   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,"
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,"
		+ "   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,"
		+ "   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,"
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tNVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,"
		+ "   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , "
		+ "   \tDECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,"
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,"
		+ "   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , "
		+ "   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,"
		+ "   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , "
		+ "   \tCENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,"
		+ "   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , "
		+ "   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , "
		+ "   \tCENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,"
		+ "   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,"
		+ "   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES"
		+ "   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"
		+ "   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND"
		+ "   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t"
		+ "   \t)"
		+ "   \t +"
		+ "   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "
		+ "   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"
		+ "   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND"
		+ "   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,"
		+ "   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES"
		+ "   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"
		+ "   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND"
		+ "   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t"
		+ "   \t)"
		+ "   \t +"
		+ "   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "
		+ "   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"
		+ "   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND"
		+ "   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD "
		+ "   FROM "
		+ "   \tCENCMB_UNIDAD_SUMIN ,"
		+ "   \tCENCMB_MARCOS_ENTREGA ,"
		+ "   \tCENCMB_CONCEPTOS_MARCO ,"
		+ "   \tCENCMB_CONT_SERVICIOS ,"
		+ "   \tCENCMB_CONTRATOS ,"
		+ "   \tCENCMB_CONTRATOS_COMB ,"
		+ "   \tCENCMB_CONT_COMB_ALMAC ,"
		+ "   \tCENCMB_CONTMARCO_COMB ,"
		+ "   \tCENCMB_CONT_SOLICITUDES "
		+ "   WHERE "
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? "
		+ "   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"
		+ "   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"
		+ "   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS"
		+ "   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS"
		+ "   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB"
		+ "   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS"
		+ "   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB"
		+ "   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL"
		+ "   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' "
		+ "   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' "
		+ "   \t\t\tAND "
		+ "   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS"
		+ "   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)"
		+ "   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) "
		+ "   \t\t) "
		+ "   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
		+ "   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		// Contracts of type MAR are kept only when the warehouse and frame-contract joins match or
		// the frame type is VE. The two CLAUSULAS columns add the contract-level and unit-level
		// TOP limit counts.
		sQueryPayConcept=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryPayConcept,"LAN_i18N",strLanguageUser);

		psPayConcept=conndbcencom.prepareStatement(sQueryPayConcept,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psPayConcept.setMaxRows(0);

		// Loads one payment voucher by N_COMPR_PAGO and COD_VERSION, both bound as longs. LIM_MAX
		// takes the limit joined through the supply unit's request (alias A) and falls back to the
		// one joined through the contract's deliveries (alias B). N_MONEDA falls back from the
		// voucher currency to the contract currency. NUM_VISADOS counts approvals for the voucher
		// version and is 0 when the voucher's state equals the value stored under
		// CMB_bill_com_pay_annul.
		sQueryPayComp="SELECT "
		+ "\tCENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_ELEMENTO ,"
		+ "   \tCENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,"
		+ "   \tCENCMB_GRUPO_DESVIOS.COD_DESVIO ,"
		+ "   \tCENCMB_COMPR_PAGO.OPTIMIST_LOCK ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,"
		+ "   \tCENCMB_COMPR_PAGO.N_COMPR_VERSION ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_VERSION ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_ESTADO ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_TIPO_COMPR AS TIPO ,"
		+ "   \tNVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,"
		+ "   \tCENCMB_COMPR_PAGO.FEC_DESDE ,"
		+ "   \tCENCMB_COMPR_PAGO.FEC_HASTA ,"
		+ "   \tCENCMB_COMPR_PAGO.FEC_ALTA ,"
		+ "   \tCENCMB_COMPR_PAGO.CANTIDAD ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_UNIDAD ,"
		+ "   \tCENCMB_COMPR_PAGO.PORC_IVA ,"
		+ "   \tCENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,"
		+ "   \tCENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,"
		+ "   \tCENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,"
		+ "   \tCENCMB_COMPR_PAGO.PRECIO_MEDIO ,"
		+ "   \tCENCMB_COMPR_PAGO.FEC_REGUL ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_TERM_EN ,"
		+ "   \tCENCMB_COMPR_PAGO.CANTIDAD_SOL ,"
		+ "   \tCENCMB_COMPR_PAGO.PRECIO_DESB ,"
		+ "   \tCENCMB_COMPR_PAGO.PRECIO_PEN ,"
		+ "   \tCENCMB_COMPR_PAGO.SUS_DESB ,"
		+ "   \tCENCMB_COMPR_PAGO.SUS_PEN ,"
		+ "   \tCENCMB_COMPR_PAGO.SUS ,"
		+ "   \tCENCMB_COMPR_PAGO.COD_PERIODO ,"
		+ "   \tCENCMB_COMPR_PAGO.FEC_ORIGEN ,"
		+ "   \tNVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX,"
		+ "   \tCENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ,"
		+ "   \tCENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,"
		+ "   \tCENCMB_CONTRATOS_COMB.FRANQUICIA,"
		+ "   \tCENCMB_COMPR_PAGO.PENALIZACION_LOTE,"
		+ "   \tCENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,"
		+ "   \tCENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,"
		+ "   \tCENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,"
		+ "   \t(SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV"
		+ "   \t WHERE CV.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND"
		+ "   \t CENCMB_COMPR_PAGO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS "
		+ "   FROM "
		+ "   \tCENCMB_COMPR_PAGO ,"
		+ "   \tCENCMB_GRUPO_DESVIOS ,"
		+ "   \tCENCMB_UNIDAD_SUMIN ,"
		+ "   \tCENCMB_CONTRATOS_COMB ,"
		+ "   \tCENCMB_CONT_ENTREGAS ,"
		+ "   \tCENCMB_CONT_ENT_PENALIZ A ,"
		+ "   \tCENCMB_CONT_ENT_PENALIZ B ,"
		+ "   \tCENCMB_CONT_SOLICITUDES,"
		+ "   \tCENCMB_CONCEPTOS_MARCO "
		+ "   WHERE "
		+ "   \tCENCMB_COMPR_PAGO.N_COMPR_PAGO=? "
		+ "   \tAND "
		+ "   \tCENCMB_COMPR_PAGO.COD_VERSION=? "
		+ "   \tAND "
		+ "   \tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS "
		+ "   \tAND "
		+ "   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN "
		+ "   \tAND "
		+ "   \tCENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "
		+ "   \tAND "
		+ "   \tCENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "
		+ "   \tAND "
		+ "   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO "
		+ "   \tAND "
		+ "   \tCENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES "
		+ "   \tAND "
		+ "   \tA.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES "
		+ "   \tAND "
		+ "   \tB.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
		sQueryPayComp=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryPayComp,"LAN_i18N",strLanguageUser);

		psPayComp=conndbcencom.prepareStatement(sQueryPayComp,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psPayComp.setMaxRows(0);

		// Returns invoices of one concept that are in state 'VIS', at version 1, with no FEC_REGUL
		// and no N_GRUPO_DESVIOS. The single placeholder takes the concept number.
		sQueryPayDesvNewFact="SELECT "
		+"CENCMB_FACTURAS.N_FACTURAS, "
		+"CENCMB_FACTURAS.COD_FACTURA, "
		+"CENCMB_FACTURAS.COD_VERSION, "
		+"CENCMB_FACTURAS.COD_ESTADO, "
		+"CENCMB_FACTURAS.FEC_FACTURA, "
		+"CENCMB_FACTURAS.FEC_ALTA, "
		+"CENCMB_FACTURAS.IMP_FACT, "
		+"CENCMB_FACTURAS.N_MONEDA_FACT, "
		+"CENCMB_FACTURAS.COD_TIPO_CAMBIO, "
		+"CENCMB_FACTURAS.IMP_FACT2, "
		+"CENCMB_FACTURAS.IMP_IVA, "
		+"CENCMB_FACTURAS.IMP_FACT_SIST, "
		+"CENCMB_FACTURAS.OPTIMIST_LOCK, "
		+"CENCMB_FACTURAS.PREV_PAGO, "
		+"CENCMB_FACTURAS.MES_CONTAB, "
		+"CENCMB_FACTURAS.N_UNIDAD_SUMIN, "
		+"CENCMB_FACTURAS.N_CONCEPTOS_MARCO, "
		+"CENCMB_FACTURAS.N_GRUPO_DESVIOS, "
		+"CENCMB_FACTURAS.N_FACT_HIJA_VERSION "
		+"FROM "
		+"CENCMB_FACTURAS "
		+"WHERE "
		+"CENCMB_FACTURAS.N_CONCEPTOS_MARCO=? AND "
		+"CENCMB_FACTURAS.COD_ESTADO='VIS' AND "
		+"CENCMB_FACTURAS.COD_VERSION=1 AND "
		+"CENCMB_FACTURAS.FEC_REGUL IS NULL AND "
		+"CENCMB_FACTURAS.N_GRUPO_DESVIOS IS NULL";
		sQueryPayDesvNewFact=CENCMB_INIT_PAY_DESV_COMP_NEW.replaceLanguage(sQueryPayDesvNewFact,"LAN_i18N",strLanguageUser);

		psPayDesvNewFact=conndbcencom.prepareStatement(sQueryPayDesvNewFact,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		psPayDesvNewFact.setMaxRows(0);
		

	} // Fin prepare
 	

 	/*
 	* Método estático para sustituir la presencia de una subcadena en otra
 	* @param aInput Cadena a examinar
 	* @param aOldPattern Cadena a sustituir
 	* @param aNewPattern Cadena nueva
 	*/
 	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		
		// An empty pattern would match at every position and never advance startIdx, so the input
		// is returned unchanged instead.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		// Scans left to right, copying the text between matches and appending the replacement for
		// each match. Matches never overlap because the search resumes after the whole pattern.
		// For example, input "a_X_b_X" with pattern "X" and replacement "ES" yields "a_ES_b_ES".
		while ((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0)
		{
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx=idxOld+aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
		
	} // Fin replaceLanguage
	

	/**
	* Método privado para obtener del pool la conexión a la BD
	* si no se ha asignado una mediante setConnection
	*/
	private boolean openConnections()
	{
		boolean bOk=true;
		this.strError=new String();
		
		// A supplied connection is never replaced from the pool.
		if (!bSetConnection)
		{
			try
			{
				// Reuses a connection still held, and borrows under this class's name only when
				// the reference is null.
				if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_PAY_DESV_COMP_NEW");
			}
			catch(Exception excp)
			{
				// Any exception from the pool, not only SQLException, becomes a false result plus
				// message text.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
	} // Fin openConnections
	
	
	/**
	* Método privado para devolver al pool la conexión a la BD
	* si no se ha asignado una mediante setConnection
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		this.strError=new String();
		
		// A caller-supplied connection is left open for its owner to close.
		if (!bSetConnection)
		{
			try
			{
				// Gives back the pooled connection under the same pool name and owner label used
				// to borrow it.
				if (conndbcencom!=null)	refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_DESV_COMP_NEW",conndbcencom);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			// Cleared even if returning failed, so openConnections borrows a new connection next
			// time.
			conndbcencom=null;
		}

		return bOk;
	} // Fin closeConnections
	

	/**
	* Método privado para
	* Ejecutar el conjunto de queries
	**/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected in a local Vector and published to vResultSet only after all
			// seven queries succeed. A failure partway therefore keeps the previous vResultSet,
			// and ResultSets opened before the failure stay open until the next closeStatements.
			Vector vResultSetAux=new Vector(7);
			Vector vSubtipoArgs=null;
			Vector vTipoArgs=null;
			Vector vFuelArgs=null;
			Vector vCseArgs=null;
			Vector vPayConceptArgs=null;
			Vector vPayCompArgs=null;
			Vector vPayDesvArgs=null;
			
			Vector vResultSetQueryTcb=null;
			Vector vResultSetQueryFuel=null;
			Vector vResultSetQueryCse=null;
			Vector vResultSetQueryPayConcept=null;
			Vector vResultSetQueryPayComp=null;
			Vector vResultSetQueryPayDesv=null;
			
			Vector vResultSetQuery=null;
			
			// Block 0 must hold exactly one String, the language code, which is bound to both
			// placeholders; a wrong size fails with code 1.
			vSubtipoArgs=(Vector) this.vArguments.get(0);	
			if (vSubtipoArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			// An element that is not a String raises ClassCastException, which is reported as code
			// -2.
			psSubtipoCombustible.setString(1,(java.lang.String) vSubtipoArgs.get(0));
			psSubtipoCombustible.setString(2,(java.lang.String) vSubtipoArgs.get(0));
				
			// Each result is a two-element pair, name then ResultSet, which is the layout
			// getResultSet reads.
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1,psSubtipoCombustible.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			vTipoArgs=(Vector) this.vArguments.get(1);	
			if (vTipoArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			psTipoCombustible.setString(1,(java.lang.String) vTipoArgs.get(0));
			psTipoCombustible.setString(2,(java.lang.String) vTipoArgs.get(0));
				
			vResultSetQueryTcb=new Vector(2);
			vResultSetQueryTcb.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQueryTcb.add(1,psTipoCombustible.executeQuery());

			vResultSetAux.add(1,vResultSetQueryTcb);
			
			
			// The fuel block holds one value, which is bound to all four language placeholders.
			vFuelArgs=(Vector) this.vArguments.get(2);	
			if (vFuelArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			psAvailableFuel.setString(1,(java.lang.String) vFuelArgs.get(0));
			psAvailableFuel.setString(2,(java.lang.String) vFuelArgs.get(0));
			psAvailableFuel.setString(3,(java.lang.String) vFuelArgs.get(0));
			psAvailableFuel.setString(4,(java.lang.String) vFuelArgs.get(0));
				
			vResultSetQueryFuel=new Vector(2);
			vResultSetQueryFuel.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQueryFuel.add(1,psAvailableFuel.executeQuery());

			vResultSetAux.add(2,vResultSetQueryFuel);
			
			
			vCseArgs=(Vector) this.vArguments.get(3);	
			if (vCseArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			psContractCse.setString(1,(java.lang.String) vCseArgs.get(0));
			psContractCse.setString(2,(java.lang.String) vCseArgs.get(0));
				
			vResultSetQueryCse=new Vector(2);
			vResultSetQueryCse.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
			vResultSetQueryCse.add(1,psContractCse.executeQuery());

			vResultSetAux.add(3,vResultSetQueryCse);
			
			
			vPayConceptArgs=(Vector) this.vArguments.get(4);	
			if (vPayConceptArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			// The concept number arrives as a String parsed through Double and truncated by
			// longValue, so "42.9" binds 42. Text that is not a number throws
			// NumberFormatException, which is reported as code -2.
			psPayConcept.setLong(1,new Double((java.lang.String) vPayConceptArgs.get(0)).longValue());
				
			vResultSetQueryPayConcept=new Vector(2);
			vResultSetQueryPayConcept.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vResultSetQueryPayConcept.add(1,psPayConcept.executeQuery());

			vResultSetAux.add(4,vResultSetQueryPayConcept);
			
			
			vPayCompArgs=(Vector) this.vArguments.get(5);	
			// Block 5 needs two values, the voucher number and then the version, bound in that
			// order.
			if (vPayCompArgs.size()!=2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			psPayComp.setLong(1,new Double((java.lang.String) vPayCompArgs.get(0)).longValue());
			psPayComp.setLong(2,new Double((java.lang.String) vPayCompArgs.get(1)).longValue());
				
			vResultSetQueryPayComp=new Vector(2);
			vResultSetQueryPayComp.add(0,"CENCMB_GET_PAY_COMP_QUERY");
			vResultSetQueryPayComp.add(1,psPayComp.executeQuery());

			vResultSetAux.add(5,vResultSetQueryPayComp);
			
			
			vPayDesvArgs=(Vector) this.vArguments.get(6);	
			if (vPayDesvArgs.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
												
			
			// Parsed the same way as the concept number; the result selects the concept whose new
			// invoices are listed.
			psPayDesvNewFact.setLong(1,new Double((java.lang.String) vPayDesvArgs.get(0)).longValue());
				
			vResultSetQueryPayDesv=new Vector(2);
			vResultSetQueryPayDesv.add(0,"CENCMB_GET_PAY_DESV_NEW_FACT_QUERY");
			vResultSetQueryPayDesv.add(1,psPayDesvNewFact.executeQuery());

			vResultSetAux.add(6,vResultSetQueryPayDesv);
			


			// The previous results are replaced only on full success.
			this.vResultSet=vResultSetAux;
					
			return(true);	
		}
		catch(java.sql.SQLException sqlex)
		{
			// SQL failures while binding or executing become code -1.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a cast or number-format failure in an argument block, becomes
			// code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	} // Fin executeQuerys

} // Fin de la clase CENCMB_INIT_PAY_DESV_COMP_NEW
