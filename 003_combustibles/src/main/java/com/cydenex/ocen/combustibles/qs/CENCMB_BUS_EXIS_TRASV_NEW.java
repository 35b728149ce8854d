package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_EXIS_TRASV_NEW implements IExecutorMethod
{	
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	// Indica si la conexion ha sido asignada desde fuera de la clase
	private boolean bSetConnection=false;
//se añade para multi-idioma
        private String strLanguageUser=null;
	// Contiene la sentencia preparada
	private PreparedStatement psExistencias=null;
	private PreparedStatement psDatosNivelAgr=null;
	private Pool refPool=Pool.getInstance();
	// Contiene la conexion a la base de datos
	private Connection conndbcencom=null;

	/** Inicializar atributos de la clase
	  * @param strMethod string que contiene el nombre del método
	  * @param vArgumentValues vector con los valores de los argumentos que se pasan a las sql-s
	  * @param lUserId  identificador de usuario
	  * @param strUserName  nombre del usuario
	  * @param lProfileId  identificador de perfil de usuario
	  * @param strLanguage  idioma de usuario
	  * @param strCountry  pais de usuario
	*/
	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
        {
	strMethodName=strMethod;
//se añade para multi-idioma
strLanguageUser=strLanguage.toUpperCase();
	vArguments=vArgumentValues;
	}

	/** Asociar la conexión activa a la clase
	*  @param conn objeto de tipo conexión
	*/
	public void setConnection(Connection conn)
	{
	if (conn != null)
		{
		closeConnections();
		conndbcencom = conn;
		bSetConnection = true;
		}
	}

	/** Obtener el numero máximo de filas asociadas a cada sentencia que ejecuta la clase
	*   @return vector de números máximos de filas, debe ser en el siguiente formato:
	*   cuando la existencia de sentencias condicionales <Vector requirements=Integer>
	*   idéntico a la propiedad requirements de la clase Vector
	*   cuando un conjunto de sentencias fijas es posible obtener un vector de enteros
	*   en el cual cada entero es el valor máximo de filas de recuperación
	*/
	public Vector getMaxNumberOfRecords()
	{
  
  Vector vMaxNumberOfRecords = new Vector(2);
  vMaxNumberOfRecords.add(0, new Integer(0));
	vMaxNumberOfRecords.add(1, new Integer(0));
  return (vMaxNumberOfRecords);
	}

	/** Obtener datos de salida de la clase, cuando se necesita saber que particion del sql es la que ha sido ejecutada
	* se debe llamar a este método, técnica basada en indicación
	* @param strQueryName string con el nombre de la sql
	* @return objeto de tipo ResultSet con los resultados
	* @throws NameNotFoundException cuando el nombre de la sql no coincide con ninguna de las existentes
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
  if (strQueryName.equals("CENCMB_GET_EXIS_ALMAC_FECREGISTRO_QUERY")){return((ResultSet)((Vector)vResultSet.get(0)).get(1));}
  else if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR")){return((ResultSet)((Vector)vResultSet.get(1)).get(1));}
	else throw new NameNotFoundException(13,strQueryName);
	}


	/** Ejecutar el método
	* @return true si puede recuperar el resultset
	* @throws GcqsQuerySystemException si se da alguna excepcion
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
	return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/** Ejecutar el método
	* @param nBrowseMode modo de recorrido del juego de resultados,
	* p. ej. "ResultSet.TYPE_FORWARD_ONLY"
	* @return true si puede recuperar el resultset
	* @throws GcqsQuerySystemException si se da alguna excepcion
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	try
		{
		prepare(nBrowseMode);
		return(executeQuerys());
		}
	catch(GcqsQuerySystemException ex){throw ex;}
	catch(SQLException ex){throw new GcqsQuerySystemException(-1,ex.toString());}
	}

	/** Implementar el método execute
	  * @param strMethod string con el nombre del método
	  * @param vArgumentsParam vector con los valores de los argumentos que se pasan a las sql-s
	  * @return true si puede recuperar el resultset
	  * @throws GcqsQuerySystemException si se da alguna excepcion
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
	return(execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/** Implementar el método execute
	* @param strMethod string con el nombre del método
	* @param vArgumentsParam vector con los valores de los argumentos que se pasan a las sql-s
	* @param nBrowseMode modo de recorrido del juego de resultados,
	* p. ej. "ResultSet.TYPE_FORWARD_ONLY"
	* @return true si puede recuperar el resultset
	* @throws GcqsQuerySystemException si se da alguna excepcion
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
	try
		{
		closeStatements();
		strMethodName=strMethod;
		vArguments=vArgumentsParam;
		prepare(nBrowseMode);
		return(executeQuerys());
		}
	catch(GcqsQuerySystemException ex){throw ex;}
	catch(SQLException ex){throw new GcqsQuerySystemException(-1,ex.toString());}
	}

	/** Obtener todos los resultsets
	  * @return vector de resultsets
	*/
	public Vector getResults()
	{
	return(vResultSet);
	}

	/** Cerrar todos los Statement abiertos por la clase
	* @throws SQLException si se da algún error en la base de datos
	*/
	public void closeStatements() throws SQLException
	{
	strError=new String();
	boolean bError=false;

	try
		{
		if (psExistencias != null)
			psExistencias.close();
		}
	catch (SQLException sqlex)
		{
	strError+="Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
		bError=true;
		}
	psExistencias = null;
	try
		{
		if (psDatosNivelAgr != null)
			psDatosNivelAgr.close();
		}
	catch (SQLException sqlex)
		{
	strError+="Msg="+sqlex.getMessage()+", "+"Error code="+sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
		bError=true;
		}
	psDatosNivelAgr = null;
	if (bError || !closeConnections()) throw new SQLException(strError);
	}
  
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
  int nNumberQueries=2;
  String sQueryExistencias=null;
  String sQueryDatosNivelAgr=null;
	if (vArguments.size() != nNumberQueries) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
	if (!openConnections()) throw new SQLException(strError);
  //Sentencia SQL
   sQueryExistencias="SELECT COD_ELEM_ALMAC , CANT_EXIST_FIN_PER , FEC_REGISTRO    FROM CENCMB_EXISTENCIAS   WHERE ( COD_ELEM_ALMAC , FEC_REGISTRO ) IN ( SELECT COD_ELEM_ALMAC , MAX ( FEC_REGISTRO ) FROM CENCMB_EXISTENCIAS   WHERE FEC_REGISTRO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND COD_ELEM_ALMAC IN ( ? ) GROUP BY COD_ELEM_ALMAC )" ;
sQueryExistencias =replaceLanguage(sQueryExistencias ,"LAN_i18N",strLanguageUser);
  PatternTemplateSQL ptSqlExistencias = null;
  Vector vArgumentsQuery0=(Vector)vArguments.get(0);
  if (vArgumentsQuery0.size() != 2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  boolean bArrayExpectedQ0=false;
  try
    {
    ptSqlExistencias = new PatternTemplateSQL(sQueryExistencias);
	bArrayExpectedQ0=false;
    ptSqlExistencias.setArgument(0,(String)vArgumentsQuery0.get(0),0);
	bArrayExpectedQ0=true;
	if (((String[])(String[])vArgumentsQuery0.get(1)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
    ptSqlExistencias.setArgumentArray(1,(String[])(String[])vArgumentsQuery0.get(1),1);
    try {
      psExistencias = conndbcencom.prepareStatement(ptSqlExistencias.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);  
      psExistencias.setMaxRows(0);
      }
    catch (NotEnoughArgumentsException neaex){throw new SQLException(neaex.toString());}
    }
  
  catch(ClassCastException ex)
	{
	throw new GcqsQuerySystemException((bArrayExpectedQ0?(long)11:(long)12),(bArrayExpectedQ0?"An array value":"A primitive value")+" was expected");
	}
  //Sentencia SQL
   sQueryDatosNivelAgr="SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))" ;
sQueryDatosNivelAgr =replaceLanguage(sQueryDatosNivelAgr ,"LAN_i18N",strLanguageUser);
  PatternTemplateSQL ptSqlDatosNivelAgr = null;
  Vector vArgumentsQuery1=(Vector)vArguments.get(1);
  if (vArgumentsQuery1.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  boolean bArrayExpectedQ1=false;
  try
    {
    ptSqlDatosNivelAgr = new PatternTemplateSQL(sQueryDatosNivelAgr);
	bArrayExpectedQ1=false;
    ptSqlDatosNivelAgr.setArgument(0,(String)vArgumentsQuery1.get(0),1);
	bArrayExpectedQ1=true;
	if (((String[])(String[])vArgumentsQuery1.get(1)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
    ptSqlDatosNivelAgr.setArgumentArray(1,(String[])(String[])vArgumentsQuery1.get(1),1);
	bArrayExpectedQ1=false;
    ptSqlDatosNivelAgr.setArgument(2,(String)vArgumentsQuery1.get(2),1);
	bArrayExpectedQ1=true;
	if (((String[])(String[])vArgumentsQuery1.get(3)).length==0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
    ptSqlDatosNivelAgr.setArgumentArray(3,(String[])(String[])vArgumentsQuery1.get(3),1);
    try {
      psDatosNivelAgr = conndbcencom.prepareStatement(ptSqlDatosNivelAgr.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);  
      psDatosNivelAgr.setMaxRows(0);
      }
    catch (NotEnoughArgumentsException neaex){throw new SQLException(neaex.toString());}
    }
  
  catch(ClassCastException ex)
	{
	throw new GcqsQuerySystemException((bArrayExpectedQ1?(long)11:(long)12),(bArrayExpectedQ1?"An array value":"A primitive value")+" was expected");
	}

	}
//Metodo que realiza la traduccion de la sentencia SQL
public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}

			result.append( aInput.substring( startIdx ) );
		return result.toString();
	}  
  private boolean openConnections()
	{
	boolean bOk=true;
	strError=new String();
	if (!bSetConnection)
		{
		// Conexion a la base de datos
		try
			{
			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_EXIS_TRASV_NEW");
			}
		catch (Exception excp)
			{
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk=false;
			}
		}
	return(bOk);
	}

	private boolean closeConnections()
	{
	boolean bOk=true;
	strError=new String();

	if (!bSetConnection)
		{
		// Liberacion de la conexion a la base de datos
		try
			{
			if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_BUS_EXIS_TRASV_NEW",conndbcencom);
			}
		catch (Exception excp)
			{
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk=false;
			}
		conndbcencom = null;
		}
	return(bOk);
	}

	// Metodo para ejecutar todas las sentencias
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	{
	try
		{
    Vector vResultSetAux = new Vector(2);
     
      Vector vResultSetExistencias = new Vector(2);
        
      vResultSetExistencias.add(0,"CENCMB_GET_EXIS_ALMAC_FECREGISTRO_QUERY");
	  vResultSetExistencias.add(1,psExistencias.executeQuery());
      vResultSetAux.add(0,vResultSetExistencias);
      
      
      Vector vResultSetDatosNivelAgr = new Vector(2);
        
      vResultSetDatosNivelAgr.add(0,"CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
	  vResultSetDatosNivelAgr.add(1,psDatosNivelAgr.executeQuery());
      vResultSetAux.add(1,vResultSetDatosNivelAgr);
      
      
	vResultSet=vResultSetAux;
	return(true);
	}
	catch(SQLException sqlex){throw new GcqsQuerySystemException(-1,sqlex.toString());}
	catch(Exception ex){throw new GcqsQuerySystemException(-2,ex.toString());}
	}
	}
}
