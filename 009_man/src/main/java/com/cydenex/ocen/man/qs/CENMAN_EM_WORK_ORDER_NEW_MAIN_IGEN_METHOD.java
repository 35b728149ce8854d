package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_WORK_ORDER_NEW_MAIN_IGEN_METHOD implements IExecutorMethod
{

	//	Declaration of attributes
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement preparedStatement=null;

private Pool refPool=Pool.getInstance();
private Connection conndbcenman=null;


  /**
   * Initializes the state of the object. 
   *
   * @param        String strMethod
   * @param        Vector vArgumentValues
   * @param        long lUserId
   * @param        String strUserName
   * @param        long lProfileId
   * @param        String strLanguage
   * @param        String strCountry
   */
 	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

  /**
   * Sets the connection to be used. By default it's obtained
   * using the connection pool. This method has to be called after 
   * init and before execute.
   *
   * @param        conn SQL connection to be used
   */
  public void setConnection(Connection conn)
  {
    if (conn!=null)
    {
      closeConnections();
      conndbcenman=conn;
      bSetConnection=true;
    }    
  }

  /**
   * Returns the maximum number of the records for each result set 
   * returned by the method. This operation will return the amount of the
   * records to a maximum of 2,147,483,647 the one that allows the JDBCdriver. 
   * 0 will be returned when it is not possible to determine. When the 
   * operation is not able to retrieve all the records of the  result set or 
   * it is being executed on a limited scrollability statement, 
   * a - 1 should be returned. 
   * <br>
   * NOTE: it is not usual for the JDBC driver to implement the method not 
   * using its maximum.
   */
	public Vector getMaxNumberOfRecords()
	{
    Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

  /**
   * Returns a query resultset
   *
   * @param        strQueryName The name  of the query which result by
   * 						            we want to supply
   * @return       a query resultset 
   * @exception    NameNotFoundException If the supplied strQueryName
   *										doesn't exist in the method
   */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_IGEN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);

	}

  /**
   * Executes the method. It is equivalent to execute(TYPE_FORWARD_ONLY)
   *
   * @return       true if the method was executed ok.
   * @exception    GcqsQuerySystemException if there was some problem during
   *                       the method's execution
   */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Executes the method.
   *
   * @param        nBrowseMode Requested browse mode; the statement is
   *										prepared with the driver defaults
   * @see	java.sql.ResultSet#TYPE_SCROLL_INSENSITIVE
   * @see	java.sql.ResultSet#TYPE_SCROLL_SENSITIVE
   * @see	java.sql.ResultSet#TYPE_FORWARD_ONLY
   * @return       true if the method was executed ok.
   * @exception    GcqsQuerySystemException if there were some problem during
   *                       the method's execution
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
    	throw new GcqsQuerySystemException(-1L,ex.toString());
    }
	}

  /**
   * Creates-changes the IExecutorMethod's attributes for the a new Method
   * and executes it. This method is thought to increase the performance, 
   * avoiding the creation of more objects of the  class.
   *
   * @param strMethod Name of the new method to execute
   * @param vArgumentsParam New arguments
   * @return       true if the method was executed ok.
   * @exception    GcqsQuerySystemException if there were some problem during
   *                       the method's execution
   * @see 	#closeStatements
   */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Creates-changes the IExecutorMethod's attributes for the a new Method
   * and executes it. This method is thought to increase the performance, 
   * avoiding the creation of more objects of the  class.
   *
   * @param strMethod Name of the new method to execute
   * @param vArgumentsParam New arguments
   * @param nBrowseMode Requested browse mode; the statement is
   *										prepared with the driver defaults
   * @see	java.sql.ResultSet#TYPE_SCROLL_INSENSITIVE
   * @see	java.sql.ResultSet#TYPE_SCROLL_SENSITIVE
   * @see	java.sql.ResultSet#TYPE_FORWARD_ONLY
   * @return       true if the method was executed ok.
   * @exception    GcqsQuerySystemException if there were some problem during
   *                       the method's execution
   * @see 	#closeStatements
   */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			if (vArgumentsParam!=null)
				vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
    catch(GcqsQuerySystemException ex)
    {
    	throw ex;
    }
    catch(SQLException ex)
    {
    	throw new GcqsQuerySystemException(-1L,ex.toString());
    }
	}

  /**
   * This operation has to return a Vector with the result sets. Each position
   * of the Vector has a Vector with the result sets obtained as the execution
   * of each query. These vectors of result sets contain also other vectors
   * with two strings. The first string contains the query name (not the query
   * id), and the second one, contains the result set object.
   * <pre><br><font face=courier, serif>
   * Vector
   * |------0-----------------------|
   * |       Vector             		|
   * |       |--0--qname resultset	|
   * |       |--1--qname resultset  |
   * |       |                     	|
   * |----------------------------|
   * </font></pre>
   * @return Vector with the result sets obtained
   */
	public Vector getResults()
	{
		return vResultSet;
	}

  /** SQLExcetion closeStatements
  * Close all the statements and connections used
  * the errors that occurs are log in the instance variables
  * @exception SQLException if a statement or connection could not be
  * 				closed; the message holds the collected errors
  */
	public void closeStatements() throws SQLException
	{
		//	Initialize the instance var for error
		strError= new String();
		boolean bError= false;

		try
		{
			if (preparedStatement!=null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError+=  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
		}
		
		preparedStatement=null;

		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

  /**
   * Prepares the statement using a PreparedStatement.
   *
   * @param nBrowseMode Requested browse mode; the statement is
   *										prepared with the driver defaults
   * @exception    SQLException If there were some problem with the DB system                  
   * @exception		 GcqsQuerySystemException If there were some problem with the number of
   * 								arguments
   */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		String sQuery=null; // Query
		Vector vQueryArgument=null;
	
		//	Checks the number of arguments
		if (vArguments.size()!=1)
				throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

//QUERY ------------------------------------------------------------------------------
	sQuery	=  
	"SELECT " +
	" 	/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) " +
	" 	OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) " +
	" 	OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) " +
	" 	*/ " +
	" 	DISTINCT " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO, " +  
	" 	NVL ( " +
	" 	(SELECT DES_AGRUPACION " +
	" 	FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION " +
	" 	WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
	" 	CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
	" 	AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
	" 	ELEMENTOS.NOM_FUNCIONAL) " +
	" 	AS NOM_FUNCIONAL, " +
	" 	(SELECT NOM_FUNCIONAL " +
	" 	FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS " +
	" 	WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
	" 	CENMAN_INV_ELEMENTOS.ID_PLANTA " +
	" 	AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) " +
	" 	AS PLANTA, " +
	" 	COD_ESTADO, " + 
	" 	CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,  " +
	" 	CENBDT_TRASLATE_VIEWID('M0V', 'DES', COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO, " +
	" 	CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM, " +
	" 	CENBDT_TRASLATE_VIEWID('M0D', 'DES', COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, " + 
	" 	(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
    		" 	FROM TABLE ( " +
    		" 	CAST ( " +
   		" 	CENMAN_F_GET_MAINT_GROUP ( " +
   		" 	 (SELECT ID_SECUENCIAL_ELEMENTOS " +
   		" 	 FROM CENMAN_EM_OT_ELEMENTOS EL " +
   		" 	 WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
   		" 	 AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
    		" 	 WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) " +
    		" 	 AS DES_SERV_EJEC, " +
	" 	CENBDT_TRASLATE_VIEWID('M09', 'DES', COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, " +
	" 	CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_REVISION, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV, " +
	" 	(SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE, " +  
	" 	CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, " +
	" 	FEC_PREV_FINAL_TS, " +
	" 	(SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA, " +
	" 	(SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO, " +
	" 	(SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO, " +
	" 	FEC_REAL_INICIO_TS, " + 
	" 	FEC_REAL_FINAL_TS, " +
	" 	(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
    		" 	FROM TABLE ( " +
    		" 	CAST ( " +
    		" 	CENMAN_F_GET_MAINT_GROUP ( " +
    		" 	(SELECT ID_SECUENCIAL_ELEMENTOS " +
    		" 	FROM CENMAN_EM_OT_ELEMENTOS EL " +
    		" 	WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
    		" 	AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
    		" 	WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, " +
	" 	(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, " +
	" 	(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
	" 	FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT " +
	" 	WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) " +
	" 	AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) " +
	" 	AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO, " +
	" 	(SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE, " +
	" 	(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO, " +
	" 	NVL ( " +
	" 	(SELECT COD_AGRUPACION " +
	" 	FROM CENMAN_INV_AGRUPACION " +
	" 	WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
	" 	ELEMENTOS.COD_FUNCIONAL) " +
	" 	AS ELEMENTO, " +
	" 	NVL ( " +
	" 	(SELECT COD_FUNCIONAL " +
	" 	FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
	" 	WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS = " +
	" 	CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
	" 	AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
	" 	ELEMENTOS.COD_FUNCIONAL) " +
	" 	AS ELEMENTO_OPE, " +
	" 	(SELECT COD_ACCION_MTO " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
	" 	WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
	" 	AS COD_ACCION_MTO, " +
	" 	(SELECT NUM_TAREA " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
	" 	WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
	" 	AS NUM_TAREA, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA, " +
	" 	FLG_RELEVANTE, " +
	" 	DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1) " +
	" 	AS FLG_IMPRESA, " +
	" 	FEC_GENERACION_TS, " +
	" 	FEC_CIERRE_OT, " +
	" 	FEC_IMPRESION_TS, " +
	" 	(SELECT FEC_AVERIA_TS " +
	" 	FROM CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
	" 	AS FEC_AVERIA_TS, " +
	" 	(SELECT DES_AVERIA " +
	" 	FROM CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	AND CENMAN_TIPO_AVERIA.ID_AVERIA = " +
	" 	CENMAN_EM_OT_AVERIAS.ID_AVERIA) " +
	" 	AS TIPO_AVERIA, " +
	" 	(SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', COD_AC_CORREC, 'LAN_i18N') " +
	" 	FROM CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	) AS COD_AC_CORREC, " +
	" 	(SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', COD_CAUSA, 'LAN_i18N') " +
	" 	FROM CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	) AS COD_CAUSA, " +
	" 	(SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', COD_EFECTO, 'LAN_i18N') " +
	" 	FROM CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	) AS COD_EFECTO, " +
	" 	(SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', COD_SINTOMA, 'LAN_i18N') " +
	" 	FROM CENMAN_EM_OT_AVERIAS " +
	" 	WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	) AS COD_SINTOMA, " +
	" 	(SELECT DES_REVISION " +
	" 	FROM CENMAN_RP_REVISION " +
	" 	WHERE CENMAN_RP_REVISION.ID_REVISION = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_REVISION) " +
	" 	AS DES_REVISION, " +
	" 	NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO, " +
	" 	( NVL (HORAS_UNIDADES_OBRA, 0) + NVL (HORAS_TANTO_ALZADO, 0) + NVL (HORAS_PERSONAL_EXTERNO, 0)) AS HORAS_PERSONAL_EXTERNO, " +
	" 	(NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) AS COSTE_MATERIAL_PROPIO, " +
	" 	NVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO, " +
	" 	NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO, " +
	" 	(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) AS COSTE_CONTRATA, " +
	" 	NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA, " +
	" 	TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, " +
	" 	TRIM ( " +
	" 	DECODE ( " +
	" 	(SELECT AM.FLG_GEN_PERIOD " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
	" 	WHERE (AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, 'P ', " +
	" 	'') " +
	" 	|| TRIM ( " +
	" 	(SELECT PER.CAN_PERIODO " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
	" 	WHERE (PER.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR PER.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)) " +
	" 	|| ' ' " +
	" 	|| SUBSTR ( " +
	" 	(SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', UND_PERIODO, 'LAN_i18N') " +
	" 	FROM " +
	" 	CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
	" 	WHERE (PER.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR PER.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, " +
	" 	3)) " +
	" 	|| ' ' " +
	" 	|| DECODE ( " +
	" 	(SELECT AM.FLG_GEN_CASO " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
	" 	WHERE (AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, 'CS ', " +
	" 	'') " +
	" 	|| TRIM ( " +
	" 	(SELECT CAS.VAL_GEN " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
	" 	WHERE (CAS.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CAS.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)) " +
	" 	|| ' ' " +
	" 	|| (SELECT CAS.COD_CASO " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
	" 	WHERE (CAS.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CAS.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO))) " +
	" 	|| ' ' " +
	" 	|| DECODE ( " +
	" 	(SELECT AM.FLG_GEN_CONTAD " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
	" 	WHERE (AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, 'CO ', " +
	" 	'') " +
	" 	|| TRIM ( " +
	" 	(SELECT CON.VAL_INTERVALO " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
	" 	WHERE (CON.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CON.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)) " +
	" 	|| ' ' " +
	" 	|| SUBSTR ( " +
	" 	(SELECT VMED.DES_UNIDAD " +
	" 	FROM CENBDM_V_MEDIDAS VMED, " +
	" 	CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
	" 	WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR " +
	" 	AND (CON.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR CON.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, " +
	" 	5)) " +
	" 	|| ' ' " +
	" 	|| DECODE ( " +
	" 	(SELECT AM.FLG_GEN_MEDIDA " +
	" 	FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
	" 	WHERE (AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR AM.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, 'M ', " +
	" 	'') " +
	" 	|| ' ' " +
	" 	|| (SELECT MED.OPERADOR " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
	" 	WHERE (MED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR MED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
	" 	|| ' ' " +
	" 	|| TRIM ( " +
	" 	(SELECT MED.VAL_MEDIDA " +
	" 	FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
	" 	WHERE (MED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR MED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)) " +
	" 	|| ' ' " +
	" 	|| SUBSTR ( " +
	" 	(SELECT MED.DES_UNIDAD " +
	" 	FROM CENBDM_V_MEDIDAS MED, " +
	" 	CENMAN_EM_AC_MTO_GEN_MEDIDA GMED " +
	" 	WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA " +
	" 	AND (GMED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
	" 	OR GMED.ID_ACCION_MTO = " +
	" 	CENMAN_EM_ORDEN_TRABAJO. " +
	" 	ID_ACCION_MTO_CORRECTIVO)), " +
	" 	1, " +
	" 	5))) " +
	" 	AS PERIODO, " +
	" 	(SELECT NUM_SOLICITUD " +
	" 	FROM CENMAN_EM_SOLICITUD_TRABAJO " +
	" 	WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = " +
	" 	CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) " +
	" 	AS NUM_SOLICITUD, " +
	" 	(SELECT INFORME " +
	" 	FROM CENMAN_EM_OT_ELEMENTOS " +
	" 	WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
	" 	UNION ALL " +
	" 	SELECT ? " +
	" 	FROM DUAL " +
	" 	WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) " +
	" 	AS INFORME, " +
	" 	NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO, " +
	" 	NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO, " +
	" 	CENBDT_TRASLATE_VIEWID('M63', 'DES', TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, " +
	" 	(SELECT EXPEDIENTE " +
	" 	FROM CENMAN_PEDIDO " +
	" 	WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) " +
	" 	AS EXPEDIENTE, " +
	" 	DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +
	" 	WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, " +
	" 	(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS " +
	" 	WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " +
	" 	AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, " +  
	" 	(SELECT COD_PERSONAL " +
	" 	FROM CENMAN_PERSONAL " +
	" 	WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) " +
	" 	AS COD_PERSONAL, " +
	" 	CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, " +
	" 	(SELECT COD_DOCUM " +
	" 	FROM CENBDT_DOCUMENTOS " +
	" 	WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) " +
	" 	AS COD_DOCUM, " +
	" 	CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO, " +
	" 	CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, " +
	" 	(SELECT SUM (NUM_HORAS) " +
	" 	FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
	" 	WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
	" 	AS PREV_HORAS, " +
	" 	NVL ( " +
	" 	(SELECT SUM (IMP_TOTAL) " +
	" 	FROM CENMAN_EM_OT_PR_MATERIAL " +
	" 	WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	AND cod_ambito = 'PROPIO'), " +
	" 	0) " +
	" 	+ NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) " +
	" 	FROM CENMAN_EM_OT_PR_REPUESTOS " +
	" 	WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT), " +
	" 	0) " +
	" 	AS PREV_COSTE_MATERIAL, " +
	" 	(SELECT SUM (NUM_HORAS * IMP_HORA) " +
	" 	FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
	" 	WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
	" 	AS PREV_COSTE_PROPIO, " +
	" 	FLG_FUERA_PLAZO , " +
	" 	( (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
	" 	+ NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) + " +
	" 	NVL( coste_material_externo ,0 ) + " +
	" 	NVL( coste_personal_propio ,0 ) + " +
	" 	(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
	" 	+ NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) + " +
	" 	NVL( coste_unidades_obra ,0) + " +
	" 	NVL( coste_otros_propio ,0) + " +
	" 	NVL( coste_otros_externo ,0)) as TOTAL_IMPORTES_OT, (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM " +
	" 	CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
	" 	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " +
	" 	(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM " +
	" 	CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
	" 	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
	" 	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, " +
	" 	NUM_OT_EXTERNO, " +
	" 	COD_MOTIVO, " +
	" 	ID_USUARIO_INGEN_MOBILE, " +
	" 	(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD " +
	" 	FROM " +
	" 	CENMAN_EM_ORDEN_TRABAJO, " +
	" 	(SELECT ID_SECUENCIAL_ELEMENTOS, " +
	" 		COD_FUNCIONAL, " +
	" 		NOM_FUNCIONAL, " +
	" 		ITEM_F " +
	" 		FROM CENBDE_V_ELEMENTOS " +
	" 		START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
	" 		? " +
	" 		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " +
	" 	CENBDE_V_INVENTARIO, " +
	" 	(SELECT ID_PERSONAL, " +
	" 		ID_DOCUM, " +
	" 		RESULTADO_SOLDADURA, " +
	" 		ID_ENTIDAD " +
	" 		FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA " +
	" 		WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = " +
	" 		CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD, " +
	" 	CENMAN_EM_OT_ELEMENTOS " +
	" WHERE " +
	" 	(ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) " +
	" 	AND (CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) " +
	" 	AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
	" 	AND (0 = ? " +
	" 		OR UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE " +
	" 		UPPER (? )) " +
	" 	AND ( 0 = ? " +
	" 		OR COD_CONDIC_OP = ? " +
	" 		OR COD_CONDIC_OP = ? " +
	" 		OR COD_CONDIC_OP = ? " +
	" 		OR COD_CONDIC_OP = ? " +
	" 		OR COD_CONDIC_OP = ? ) " +
	" 	AND ( 0 = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) " +
	"  AND ( 0 = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? ) " +
	" 	AND ( 0 = ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? " +
	" 		OR ID_TIPO_TBJO = ? " +
	" 		OR ID_TIPO_TBJO = ? " +
	" 		OR ID_TIPO_TBJO = ? " +
	" 		OR ID_TIPO_TBJO = ? ) " +
	" 	AND (1 = ? " +
	" 		OR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
	" 	AND (0 = ? " +
	" 		OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
	" 		OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
	" 		(SELECT ID_OT " +
	" 		FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_V_INVENTARIO " +
	" 		WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE " +
	" 		? " +
	" 		AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO(+) = " +
	" 		CENMAN_EM_OT_ELEMENTOS. " +
	" 		ID_SECUENCIAL_INVENTARIO)) " +
	" 	AND ( 0 = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? " +
	" 		OR COD_ESTADO = ? ) " +
	" 	AND (0 = ? OR FEC_IMPRESION_TS IS NULL) " +
	" 	AND ( (TO_DATE ( " +
	" 		TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), " +
	" 		'DD-MON-YYYY HH.MI.SS AM')) >= ? " +
	" 		AND (TO_DATE ( " +
	" 		TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), " +
	" 		'DD-MON-YYYY HH.MI.SS AM')) <= ? ) " +
	" 	AND (0 = ? OR FEC_IMPRESION_TS IS NOT NULL) " +
	" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? ) " +
	" 	AND (0 = ? OR FLG_RELEVANTE = ? ) " +
	" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) " +
	" 	AND (0 = ? OR ELEMENTOS.ITEM_F LIKE ? ) " +
	" 	AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) " +
	" 	AND (0 = ? OR FINANCIAL_YEAR_CODE = ? ) " +
	" 	AND (0 =? OR FEC_REAL_INICIO_TS BETWEEN ? AND ? ) " +
	" 	AND (0 =? OR FEC_REAL_FINAL_TS BETWEEN ? AND ? ) " +
	" 	AND (0 =? OR FEC_PREV_INICIO_TS BETWEEN ? AND ? ) " +
	" 	AND (0 =? OR FEC_PREV_FINAL_TS BETWEEN ? AND ? ) " +
	" 	AND (0 =? OR FEC_CIERRE_OT BETWEEN ? AND ? ) " +
	" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) 	" +
	" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? )) " +
	" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE IN (? )) " +
	" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ? )";

		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
	//End QUERY----------------------------------------------------------------------------------------------
			
		//	One Block for each Query
		vQueryArgument=(Vector) vArguments.get(0);

		//	Checks the number of arguments; if it doesn't match the expected ones,
		//	the caller sent a different number of arguments than the ones
		//	configured on the query.
		if (vQueryArgument.size()!=78)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		//	This variable is controlling if an array is expected and it is used
		// 	on the catch, when a ClassCastExeception is thrown it means that incorrect
		//	types were send (primitive instead of array or viceversa).
		boolean bArrayExpected=false;

		//	Each catch is for a kind of exception that can occur in the body of the try
		// 	The main reason to keep this structure is for identifying the kind of
		//	exception to the user.
		try
		{
			PatternTemplateSQL patternSql= new PatternTemplateSQL(sQuery);
			
			bArrayExpected=false;
			patternSql.setArgument(0, (String)vQueryArgument.get(0),0);
			

			bArrayExpected=false;
			patternSql.setArgument(1, (String)vQueryArgument.get(1),0);
			

			bArrayExpected=false;
			patternSql.setArgument(2, (String)vQueryArgument.get(29),1);
			

			bArrayExpected=false;
			patternSql.setArgument(3, (String)vQueryArgument.get(2),1);
			

			bArrayExpected=false;
			patternSql.setArgument(4, (String)vQueryArgument.get(3),0);
			

			bArrayExpected=false;
			patternSql.setArgument(5, (String)vQueryArgument.get(4),1);
			

			bArrayExpected=false;
			patternSql.setArgument(6, (String)vQueryArgument.get(5),0);
			

			bArrayExpected=false;
			patternSql.setArgument(7, (String)vQueryArgument.get(6),0);
			

			bArrayExpected=false;
			patternSql.setArgument(8, (String)vQueryArgument.get(7),0);
			

			bArrayExpected=false;
			patternSql.setArgument(9, (String)vQueryArgument.get(8),0);
			

			bArrayExpected=false;
			patternSql.setArgument(10, (String)vQueryArgument.get(9),0);
			

			bArrayExpected=false;
			patternSql.setArgument(11, (String)vQueryArgument.get(10),1);
			

			bArrayExpected=false;
			patternSql.setArgument(12, (String)vQueryArgument.get(11),0);
			

			bArrayExpected=false;
			patternSql.setArgument(13, (String)vQueryArgument.get(12),0);
			

			bArrayExpected=false;
			patternSql.setArgument(14, (String)vQueryArgument.get(13),0);
			

			bArrayExpected=false;
			patternSql.setArgument(15, (String)vQueryArgument.get(14),0);
			

			bArrayExpected=false;
			patternSql.setArgument(16, (String)vQueryArgument.get(15),0);
			

			bArrayExpected=false;
			patternSql.setArgument(17, (String)vQueryArgument.get(22),1);
			

			bArrayExpected=false;
			patternSql.setArgument(18, (String)vQueryArgument.get(23),0);
			

			bArrayExpected=false;
			patternSql.setArgument(19, (String)vQueryArgument.get(24),0);
			

			bArrayExpected=false;
			patternSql.setArgument(20, (String)vQueryArgument.get(25),0);
			

			bArrayExpected=false;
			patternSql.setArgument(21, (String)vQueryArgument.get(26),0);
			

			bArrayExpected=false;
			patternSql.setArgument(22, (String)vQueryArgument.get(27),0);
			

			bArrayExpected=false;
			patternSql.setArgument(23, (String)vQueryArgument.get(16),1);
			

			bArrayExpected=false;
			patternSql.setArgument(24, (String)vQueryArgument.get(17),0);
			

			bArrayExpected=false;
			patternSql.setArgument(25, (String)vQueryArgument.get(18),0);
			

			bArrayExpected=false;
			patternSql.setArgument(26, (String)vQueryArgument.get(19),0);
			

			bArrayExpected=false;
			patternSql.setArgument(27, (String)vQueryArgument.get(20),0);
			

			bArrayExpected=false;
			patternSql.setArgument(28, (String)vQueryArgument.get(21),0);
			

			bArrayExpected=false;
			patternSql.setArgument(29, (String)vQueryArgument.get(28),1);
			

			bArrayExpected=false;
			patternSql.setArgument(30, (String)vQueryArgument.get(29),1);
			

			bArrayExpected=false;
			patternSql.setArgument(31, (String)vQueryArgument.get(30),1);
			

			bArrayExpected=false;
			patternSql.setArgument(32, (String)vQueryArgument.get(31),0);
			

			bArrayExpected=false;
			patternSql.setArgument(33, (String)vQueryArgument.get(32),0);
			

			bArrayExpected=false;
			patternSql.setArgument(34, (String)vQueryArgument.get(33),1);
			

			bArrayExpected=false;
			patternSql.setArgument(35, (String)vQueryArgument.get(34),0);
			

			bArrayExpected=false;
			patternSql.setArgument(36, (String)vQueryArgument.get(35),0);
			

			bArrayExpected=false;
			patternSql.setArgument(37, (String)vQueryArgument.get(36),0);
			

			bArrayExpected=false;
			patternSql.setArgument(38, (String)vQueryArgument.get(37),0);
			

			bArrayExpected=false;
			patternSql.setArgument(39, (String)vQueryArgument.get(38),0);
			

			bArrayExpected=false;
			patternSql.setArgument(40, (String)vQueryArgument.get(39),0);
			

			bArrayExpected=false;
			patternSql.setArgument(41, (String)vQueryArgument.get(40),0);
			

			bArrayExpected=false;
			patternSql.setArgument(42, (String)vQueryArgument.get(41),1);
			

			//	Date arguments are inserted as TO_DATE expressions
			bArrayExpected=false;
			patternSql.setArgument(43, toDateExpression((String)vQueryArgument.get(42)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(44, toDateExpression((String)vQueryArgument.get(43)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(45, (String)vQueryArgument.get(44),1);
			

			bArrayExpected=false;
			patternSql.setArgument(46, (String)vQueryArgument.get(45),1);
			

			bArrayExpected=false;
			patternSql.setArgument(47, (String)vQueryArgument.get(46),1);
			

			bArrayExpected=false;
			patternSql.setArgument(48, (String)vQueryArgument.get(47),1);
			

			bArrayExpected=false;
			patternSql.setArgument(49, (String)vQueryArgument.get(48),1);
			

			bArrayExpected=false;
			patternSql.setArgument(50, (String)vQueryArgument.get(49),1);
			

			bArrayExpected=false;
			patternSql.setArgument(51, (String)vQueryArgument.get(50),1);
			

			bArrayExpected=false;
			patternSql.setArgument(52, (String)vQueryArgument.get(51),1);
			

			bArrayExpected=false;
			patternSql.setArgument(53, (String)vQueryArgument.get(52),0);
			

			bArrayExpected=false;
			patternSql.setArgument(54, (String)vQueryArgument.get(53),1);
			

			bArrayExpected=false;
			patternSql.setArgument(55, (String)vQueryArgument.get(54),1);
			

			bArrayExpected=false;
			patternSql.setArgument(56, (String)vQueryArgument.get(55),1);
			

			bArrayExpected=false;
			patternSql.setArgument(57, toDateExpression((String)vQueryArgument.get(56)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(58, toDateExpression((String)vQueryArgument.get(57)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(59, (String)vQueryArgument.get(58),1);
			

			bArrayExpected=false;
			patternSql.setArgument(60, toDateExpression((String)vQueryArgument.get(59)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(61, toDateExpression((String)vQueryArgument.get(60)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(62, (String)vQueryArgument.get(61),1);
			

			bArrayExpected=false;
			patternSql.setArgument(63, toDateExpression((String)vQueryArgument.get(62)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(64, toDateExpression((String)vQueryArgument.get(63)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(65, (String)vQueryArgument.get(64),1);
			

			bArrayExpected=false;
			patternSql.setArgument(66, toDateExpression((String)vQueryArgument.get(65)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(67, toDateExpression((String)vQueryArgument.get(66)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(68, (String)vQueryArgument.get(67),1);
			

			bArrayExpected=false;
			patternSql.setArgument(69, toDateExpression((String)vQueryArgument.get(68)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(70, toDateExpression((String)vQueryArgument.get(69)),1);
			

			bArrayExpected=false;
			patternSql.setArgument(71, (String)vQueryArgument.get(70),1);
			

			bArrayExpected=false;
			patternSql.setArgument(72, (String)vQueryArgument.get(71),0);
			

			bArrayExpected=false;
			patternSql.setArgument(73, (String)vQueryArgument.get(72),1);
			

			//	Array argument: values of the COD_MOTIVO IN list
			bArrayExpected=true;
			if (((String[])(String[]) vQueryArgument.get(73)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

			patternSql.setArgumentArray(74, (String[])(String[]) vQueryArgument.get(73),0);

			bArrayExpected=false;
			patternSql.setArgument(75, (String)vQueryArgument.get(74),1);
			

			bArrayExpected=false;
			patternSql.setArgument(76, (String)vQueryArgument.get(75),0);
			

			bArrayExpected=false;
			patternSql.setArgument(77, (String)vQueryArgument.get(76),1);
			

			bArrayExpected=false;
			patternSql.setArgument(78, (String)vQueryArgument.get(77),1);
			


			//	Creates the PreparedStatement object for the Complete Query
			try
			{
				preparedStatement=conndbcenman.prepareStatement(patternSql.getCompleteForm());
  			preparedStatement.setMaxRows(0);
			}
				catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpected==true?11:12),(bArrayExpected==true?"An array value":"A primitive value")+" was expected");
		}

	}

	/** String replaceLanguage (String, String, String)
	 * Replace the language in the query according to a string, only in case
	 * of necessity. Of no another case the original string is return that
	 * value passed by parameter. 
	 * @return String with the pattern replaced
	 * @param aInput queryOriginalText
	 * @param aOldPattern oldLanguageToReplace
	 * @param aNewPattern newLanguage	 
	 */
   public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern){
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these 
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       //grab a part of aInput which does not include aOldPattern
       result.append( aInput.substring(startIdx, idxOld) );
       //add aNewPattern to take place of aOldPattern
       result.append( aNewPattern );

       //reset the startIdx to just after the current match, to see 
       //if there are any further matches
       startIdx = idxOld + aOldPattern.length();
     }
     //the final chunk will go to the end of aInput
     result.append( aInput.substring(startIdx) );
     return result.toString();
   }

	/**
	 * Builds the TO_DATE expression for a date argument, doubling any
	 * single quote so the value stays inside the string literal.
	 */
	private static String toDateExpression(String strDate)
	{
		if (strDate==null)
			return "NULL";
		return "TO_DATE('" + replaceLanguage(strDate,"'","''") + "', 'YYYY-MM-DD HH24:MI:SS.???')";
	}
  
	 /** boolean openConnections
	  * Open all connections necessary for the method
	  * @return true if all the connections are open correctly. False
	  * 					in other case, the instance variable error have the
	  * 					info about this
	  * @see closeConnections
	  */   		
		private boolean openConnections()
		{
			boolean bOk=true;
	
			//	Initialize the instance var for error
			strError= new String();

	if (!bSetConnection)
	{
			try
			{
				if (conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WORK_ORDER_NEW_MAIN_IGEN_METHOD");
			}
			catch (Exception excp)
			{
				strError=strError +  "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
	}
			return bOk;
		}

   	 /** boolean closeConnections
	 * Close all the connections used
	 * @return true if all the connections are close correctly. False
	 * 					in other case, the instance variable error have the
	 * 					info about this
	 * @see openConnections
	 */   		
		private boolean closeConnections()
		{
			boolean bOk=true;

	//	Initialize the instance var for error
	strError= new String();

	if (!bSetConnection)
	{
	    try
			{
				if (conndbcenman!=null)
		    refPool.freeConnection("dbcenman","CENMAN_EM_WORK_ORDER_NEW_MAIN_IGEN_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
		    strError=strError+  "Msg=" + excp.getMessage() + "\r\n";
		    bOk=false;
			}
			conndbcenman=null; 
			}
			return bOk;
		}

  /**
   * Executes the query and save the resultset of it to attach
   * it to the method's resultset information.
   *
   * @return       true if the query was executed ok.
   * @exception    GcqsQuerySystemException cached errors
   */
		private boolean executeQuerys() throws GcqsQuerySystemException
		{
			Vector vResultSetAux=null; 
			Vector vResultSetQuery=null; //	 One TupleSet Container for each query

			vResultSetAux= new Vector(1);

			try
			{
					//	one tupleSet for each query
					vResultSetQuery=new Vector(2);
					vResultSetQuery.add(0,"CENMAN_EM_WORK_ORDER_NEW_MAIN_IGEN_QUERY");
					vResultSetQuery.add(1,preparedStatement.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);
					//	end
	
				//	Asigns the result set of the execution to the class attribute
				vResultSet=vResultSetAux;
	
				return true;
			}
			catch(SQLException sqlex)
			{
				throw new GcqsQuerySystemException(-1L,sqlex.toString());
			}
			catch (Exception ex)
			{
				throw new GcqsQuerySystemException(-2L,ex.toString());
			}
		}
	
}
