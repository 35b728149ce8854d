package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

/**
*<P>
* Ejecuta la consulta mensual de consumos previstos simples y la de sus resultados de calidad.
*<P>
**/
public class CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN implements IExecutorMethod {

	private String strError;
	private String strMethodName= null;
	private Vector vArguments= null;
	private Vector vResultSet= null;

	private boolean bSetConnection= false;
	private String strLanguageUser= null;

	private java.sql.PreparedStatement psConsumos= null;
	private java.sql.PreparedStatement psCalidad= null;

	private isf.db.Pool refPool= isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom= null;



/********* METODOS PUBLICOS **********/


	/**
	*<P>Debe ser invocado inmediatamente despues de haber construido la instancia
	*y antes de invocar el metodo execute()
	*@param strMethod	Nombre del metodo.
	*@param vArgumentValues	Vector de argumentos para el metodo.
	*@param lUserId	Lo recibe de la clase CMethodContext.
	*@param strUserName	Lo recibe de la clase CMethodContext.
	*@param lProfileId	Lo recibe de la clase CMethodContext.
	*@param strLanguage	Lo recibe de la clase CMethodContext.
	*@param strCountry	Lo recibe de la clase CMethodContext.
	**/
	public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		this.strMethodName= strMethod;
		this.strLanguageUser= strLanguage.toUpperCase();
		this.vArguments= vArgumentValues;
	} // Fin de init(.......)


	/**
	*Debe ser invocado antes que cualquier metodo de ejecucion
	*esto es init() o ejecucion directa de execute()
	*@param conn	Instancia de la clase java.sql.Connection activa.
	**/
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcencom= conn;
			this.bSetConnection= true;
		}
	} // Fin de setConnection(.......)


	/**
	*Devuelve un vector con los maximos valores de escritura que es
	*capaz de generar cada bloque SQL de esta instancia
	*@return Vector	Vector De Integer
	**/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords= new Vector(2);
		vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
		vMaxNumberOfRecords.add(1,new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	} // Fin de getMaxNumberOfRecords()


	/**
	*Devuelve el ResultSet al que referencia cada bloque SQL de esta instancia
	*@return ResultSet	resultset de la query al bloque SQL
	**/
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN_QUERY"))
			/* Devuelve el ResultSet actual */
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));

		else if (strQueryName.equals("CENCMB_GET_CONS_PREV_LIST_QUALITY_RESULT_SIMPLE_MEN_Q"))
			/* Devuelve el ResultSet actual */
			return (java.sql.ResultSet)(((Vector)vResultSet.get(1)).get(1));

		else {
			/* Nombre de ReferencedQuery inexistente */
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
		}

	} // Fin de getResultSet(...)


	/**
	*Ejecuta todas las queries pertenecientes a esta instancia de IExecutorMethod.
	*Debe ser usado despues de la invocacion de init().
	*La condicion logica para que se interprete que se ha producido un error generico
	*GcException sera que el metodo devuelva false.
	*@exception isf.util.GcqsQuerySystemException Error al ejecutar las querys.
	*@return boolean	<Tt>true</Tt> exito, <Tt>false</Tt> fallo.
	**/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // Fin de execute()


	/**
	*Ejecuta todas las queries pertenecientes a esta instancia de IExecutorMethod.
	*Debe ser usado despues de la invocacion de init().
	*La condicion logica para que se interprete que se ha producido un error generico
	*GcException sera que el metodo devuelva false.
	*@param nBrowseMode	Modo de browse.
	*@exception isf.util.GcqsQuerySystemException Error al ejecutar las querys.
	*@return boolean	<Tt>true</Tt> exito, <Tt>false</Tt> fallo.
	**/
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			/* Se preparan las sentencias SQL */
			this.prepare(nBrowseMode);
			/* Se ejecutan las querys */
			return this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	} // Fin de execute(...)


	/**
	*Ejecuta todas las queries pertenecientes a esta instancia de IExecutorMethod.
	**/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return this.execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	} // Fin de execute(...)


	/**
	*Ejecuta todas las queries pertenecientes a esta instancia de IExecutorMethod.
	*@param strMethod	Nombre del metodo.
	*@param vArgumentsParam	Vector de argumentos para el metodo.
	*@param nBrowseMode	Modo de browse.
	*@exception isf.util.GcqsQuerySystemException Error al ejecutar las querys.
	*@return boolean	<Tt>true</Tt> exito, <Tt>false</Tt> fallo.
	**/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Se cierran las sentencias preparadas actuales
			this.closeStatements();

			this.strMethodName= strMethod;
			this.vArguments= vArgumentsParam;

			// Se preparan las sentencias SQL
			this.prepare(nBrowseMode);

			/* Se ejecutan las querys */
			return this.executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	} // Fin de execute(...)


	/**
	*Devuelve un Vector con todos los ResultSet de todas las querys
	*realizadas por esta instancia.
	*Debe ser utilizado despues de ejecutar execute().
	**/
	public Vector getResults() {
		return vResultSet;
	} // Fin de getResults()


	/**
	*Cierra todos los statements de la instancia
	*@exception java.sql.SQLException Error al cerrar los statements.
	**/
	public void closeStatements() throws java.sql.SQLException {
		strError= new String();
		boolean bError= false;

		/* Se libera el Statement de la query CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN_QUERY*/
		try {
			if (psConsumos != null) psConsumos.close();
		} catch (java.sql.SQLException sqlex) {
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		psConsumos= null;

		/* Se libera el Statement de la query CENCMB_GET_CONS_PREV_LIST_QUALITY_RESULT_SIMPLE_MEN_Q*/
		try {
			if (psCalidad != null) psCalidad.close();
		} catch (java.sql.SQLException sqlex) {
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;
		}
		psCalidad= null;

		if (bError || !this.closeConnections()) throw new java.sql.SQLException(strError);
	} // Fin de closeStatements()



/********* METODOS PRIVADOS **********/


	/**
	*Construye y prepara una sentencia SQL por cada bloque que haya en el fichero
	*SQL asociado
	*@param nBrowseMode	Modo de browse .
	*@exception java.sql.SQLException Error al preparar las sentencias SQL.
	*@exception isf.util.GcqsQuerySystemException Error al preparar las sentencias SQL.
	**/
	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {
		// Verificacion de argumentos
		if (vArguments.size() != 2)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new java.sql.SQLException(strError);

		// Inicializacion del PreparedStatement psConsumos correspondiente al BloqueSQL principal
		String sQueryConsumos= 
				"SELECT   " +
				"\tTO_NUMBER ( NULL ) N_CONSUMOS_PREV ,   " +
				"\tTO_CHAR ( NULL ) AS COD_CONSUMO ,   " +
				"\tTO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   " +
				"\tTO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   " +
				"\tCENCMB_CONSUMOS_PREV.COD_GRUPO ,   " +
				"\tTO_NUMBER ( NULL ) N_TEST_CALIDAD ,   " +
				"\tTO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'MM/YYYY' ) AS DATE_CONSUMO ,   " +
				"\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   " +
				"\tSUM (CENCMB_CONSUMOS_PREV.CANTIDAD) AS CANTIDAD ,   " +
				"\t0 AS IND_PRINCIPAL ,   " +
				"\tTO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   " +
				"\tTO_DATE ( NULL ) AS FEC_RECALCULO ,   " +
				"\tTO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   " +
				"\tTO_NUMBER ( NULL ) AS AUTOMATICO ,   " +
				"\tTO_NUMBER ( NULL ) AS N_REGUL_CALIB ,   " +
				"\tSUM ( CENCMB_CONSUMOS_PREV.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   " +
				"\tTO_NUMBER ( NULL ) AS SUBELEMENTO,   " + 
				"\tSUM (CENCMB_CONSUMOS_PREV.CANTIDAD_FACTURABLE) AS CANTIDAD_FACTURABLE,   " +
				"\t1 AS PROVISION ,   " +
				"\tTO_NUMBER ( NULL ) AS COD_VERSION   FROM   "+
				
				"\tCENCMB_CONSUMOS_PREV   "+
				
				"WHERE   "+
				"\tCENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   "+
				"\t((CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "+
				"\tCENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   "+
				"\t(CENCMB_CONSUMOS_PREV.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "+
				"\tCENCMB_CONSUMOS_PREV.FEC_RECALCULO <= ? AND ? = 2)) AND   "+
				"\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   "+
				"\tCENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM'   " +
				
				"\tAND (   " +
				"\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO, 'DD/MM/YYYY') NOT IN   " +
				"\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_HOR_CONSUMO,'DD/MM/YYYY')   " +
				"\t\t\tFROM CENCMB_CONSUMOS WHERE   " +
				"\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN (? ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   " +
				"\t\t\t) AND ? = 1)   " +
				"\t\tOR   " +
				"\t\t(TO_CHAR(CENCMB_CONSUMOS_PREV.FEC_RECALCULO,'DD/MM/YYYY') NOT IN   " +
				"\t\t\t(SELECT TO_CHAR(CENCMB_CONSUMOS.FEC_RECALCULO,'DD/MM/YYYY')   " +
				"\t\t\tFROM CENCMB_CONSUMOS WHERE   " +
				"\t\t\tCENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.FEC_RECALCULO <= ? AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_PER_CONSUMO = 'DIA' AND   " +
				"\t\t\tCENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   " +
				"\t\t\t) AND ? = 2)   " +
				"\t)\t\t\t   " +
				
				"GROUP BY   "+
				"\tCENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO ,   "+
				"\tCENCMB_CONSUMOS_PREV.COD_GRUPO ,   "+
				"\tTO_CHAR ( CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "+
				"\tCENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE"
				;
		sQueryConsumos= CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN.replaceLanguage(sQueryConsumos,"LAN_i18N",strLanguageUser);

		// Obtencion de los argumentos que correspondan al BloqueSQL principal
		Vector vArgumentsConsumos= (Vector)vArguments.get(0);
		if (vArgumentsConsumos.size() != 5)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		// Obtencion del PatternTemplateSQL asociado
		boolean bArrayExpectedConsumos= false;
		try {
			isf.domain.gcqs.PatternTemplateSQL ptSQLConsumos= new isf.domain.gcqs.PatternTemplateSQL(sQueryConsumos);

			// Establecimiento de cada uno de los argumentos de la query

			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(0)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(0,(String[])vArgumentsConsumos.get(0),1);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(1,(String)vArgumentsConsumos.get(1),0);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(2,"TO_DATE(" + toSqlLiteral((String)vArgumentsConsumos.get(2)) + ", 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(3,toSqlLiteral((String)vArgumentsConsumos.get(4)),1);
			
			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(4,(String)vArgumentsConsumos.get(1),0);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(5,"TO_DATE(" + toSqlLiteral((String)vArgumentsConsumos.get(2)) + ", 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(6,toSqlLiteral((String)vArgumentsConsumos.get(4)),1);

			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(7,(String[])vArgumentsConsumos.get(3),1);


			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(0)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(8,(String[])vArgumentsConsumos.get(0),1);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(9,(String)vArgumentsConsumos.get(1),0);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(10,"TO_DATE(" + toSqlLiteral((String)vArgumentsConsumos.get(2)) + ", 'YYYY-MM-DD HH24:MI:SS.???')",1);


			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(11,(String[])vArgumentsConsumos.get(3),1);

			
			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(12,toSqlLiteral((String)vArgumentsConsumos.get(4)),1);


			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(0)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(13,(String[])vArgumentsConsumos.get(0),1);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(14,(String)vArgumentsConsumos.get(1),0);

			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(15,"TO_DATE(" + toSqlLiteral((String)vArgumentsConsumos.get(2)) + ", 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpectedConsumos= true;
			if (((String[])vArgumentsConsumos.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLConsumos.setArgumentArray(16,(String[])vArgumentsConsumos.get(3),1);
			
			bArrayExpectedConsumos= false;
			ptSQLConsumos.setArgument(17,toSqlLiteral((String)vArgumentsConsumos.get(4)),1);
			

			try {
				psConsumos= conndbcencom.prepareStatement(ptSQLConsumos.getCompleteForm());
				psConsumos.setMaxRows(0);
			} catch(isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (java.lang.ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException((bArrayExpectedConsumos?11:12),(bArrayExpectedConsumos?"An array value":"A primitive value")+" was expected");
		}


		// Inicializacion del PreparedStatement psCalidad correspondiente al BloqueSQL Condicionado a ninguna
		String sQueryCalidad="SELECT   \tTO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,   \tCOD_PARAMETRO ,   \tSUM ( CANTIDAD * RESULTADO * FACTOR_HUMEDAD ) / SUM ( DECODE(CANTIDAD,0,NULL,CANTIDAD) * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) AS RESULTADO ,   \tDECODE ( SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   \tSUM ( CANTIDAD * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) / SUM ( FACTOR_HUMEDAD ) AS CANTIDAD ,   \tTO_NUMBER ( NULL ) AS N_CONSUMOS_PREV ,   \tTO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   \tTO_CHAR ( FEC_HOR_CONSUMO , 'MM/YYYY' ) AS DATE_CONSUMO ,   \tCOD_ELEM_ALMAC ,   \tCOD_GRUPO ,   \tSUM(CALIDAD_ESTIMADA) AS CALIDAD_ESTIMADA ,   \tALARMA_CALIDAD ,   \tORDEN ,   \t1 AS PROVISION   FROM   \t (   \t SELECT   \t\t CENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO ,   \t\t CENCMB_CONSUMOS_PREV.CANTIDAD ,   \t\t CENCMB_CALIDAD_CONSUMOS_PREV.RESULTADO ,   \t\t CENCMB_CALIDAD_CONSUMOS_PREV.FACTOR_HUMEDAD ,   \t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO ,   \t\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   \t\t CENCMB_CONSUMOS_PREV.COD_GRUPO,   \t\t CENCMB_CALIDAD_CONSUMOS_PREV.CALIDAD_ESTIMADA ,   \t\t CENCMB_CALIDAD_CONSUMOS_PREV.ALARMA_CALIDAD ,   \t\t CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   \t FROM   \t\tCENCMB_CALIDAD_CONSUMOS_PREV ,   \t\tCENCMB_CONSUMOS_PREV ,   \t\tCENCMB_PARAM_TEST_CALIDAD   \t WHERE   \t\t CENCMB_CONSUMOS_PREV.COD_GRUPO IN ( ? ) AND   \t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   \t\t CENCMB_CONSUMOS_PREV.FEC_HOR_CONSUMO <= ? AND   \t\t CENCMB_CONSUMOS_PREV.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   \t\t CENCMB_CONSUMOS_PREV.COD_TIPO_CONSUMO = 'SIM' AND   \t\t CENCMB_CONSUMOS_PREV.CRITERIO_CALIDAD = 'GMU' AND   \t\t CENCMB_CONSUMOS_PREV.N_CONSUMOS_PREV = CENCMB_CALIDAD_CONSUMOS_PREV.N_CONSUMOS_PREV AND   \t\t CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS_PREV.COD_PARAMETRO AND   \t\t CENCMB_CONSUMOS_PREV.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD   \t ) CONSUMOS   GROUP BY   \tCOD_PARAMETRO ,   \tTO_CHAR ( FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   \tCOD_ELEM_ALMAC ,   \tCOD_GRUPO,   \tALARMA_CALIDAD,   \tORDEN";
		sQueryCalidad= CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN.replaceLanguage(sQueryCalidad,"LAN_i18N",strLanguageUser);

		// Obtencion de los argumentos que correspondan al BloqueSQL Condicionado a ninguna
		Vector vArgumentsCalidad= (Vector)vArguments.get(1);
		if (vArgumentsCalidad.size() != 4)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		// Obtencion del PatternTemplateSQL asociado
		boolean bArrayExpectedCalidad= false;
		try {
			isf.domain.gcqs.PatternTemplateSQL ptSQLCalidad= new isf.domain.gcqs.PatternTemplateSQL(sQueryCalidad);

			// Establecimiento de cada uno de los argumentos de la query

			bArrayExpectedCalidad= true;
			if (((String[])vArgumentsCalidad.get(0)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLCalidad.setArgumentArray(0,(String[])vArgumentsCalidad.get(0),1);

			bArrayExpectedCalidad= false;
			ptSQLCalidad.setArgument(1,(String)vArgumentsCalidad.get(1),0);

			bArrayExpectedCalidad= false;
			ptSQLCalidad.setArgument(2,"TO_DATE(" + toSqlLiteral((String)vArgumentsCalidad.get(2)) + ", 'YYYY-MM-DD HH24:MI:SS.???')",1);

			bArrayExpectedCalidad= true;
			if (((String[])vArgumentsCalidad.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			ptSQLCalidad.setArgumentArray(3,(String[])vArgumentsCalidad.get(3),1);


			try {
				psCalidad= conndbcencom.prepareStatement(ptSQLCalidad.getCompleteForm());
				psCalidad.setMaxRows(0);
			} catch(isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}

		} catch (java.lang.ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException((bArrayExpectedCalidad?11:12),(bArrayExpectedCalidad?"An array value":"A primitive value")+" was expected");
		}

	} // Fin de prepare(...)


	/**
	*Permite reemplazar en un String un fragmento cualquiera por otro
	*@param aInput	String original
	*@param aOldPattern	Patron que queremos borrar
	*@param aNewPattern	Patron que queremos insertar
	**/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  if ( aOldPattern.equals("") )
	  {
	    return aInput;
	  }

	  StringBuffer result= new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx= 0;
	  int idxOld= 0;
	  while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0)
	  {
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    //add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );

	    //reset the startIdx to just after the current match, to see
	    //if there are any further matches
	    startIdx= idxOld + aOldPattern.length();
	  }
	  //the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}


	/**
	*Devuelve el valor como literal de texto SQL entre comillas simples
	*@param aValue	Valor original
	**/
	private static String toSqlLiteral(String aValue)
	{
	  return "'" + replaceLanguage(String.valueOf(aValue), "'", "''") + "'";
	}


	/**
	*Abre todas las conexiones activas que tienen instanciados
	*los PreparedStatement de la instancia
	*<p>Las conexiones las recibe por el metodo setConnection(...)
	*@return boolean	<Tt>true</Tt> exito, <Tt>false</Tt> fallo.
	**/
	private boolean openConnections() {
		boolean bOk= true;
		strError= new String();

		/* Conexion con la base de datos dbcencom */
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) conndbcencom= refPool.getConnection("dbcencom","CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN");
			} catch (Exception excp) {
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}

		return bOk;
	} // Fin de openConnections()


	/**
	*Cierra todas las conexiones que tienen
	*los PreparedStatement de la instancia
	*@return boolean	<Tt>true</Tt> exito, <Tt>false</Tt> fallo.
	**/
	private boolean closeConnections() {
		boolean bOk= true;
		strError= new String();

		/* Liberar la conexion con la base de datos dbcencom */
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN",conndbcencom);
			} catch (Exception excp) {
				strError+="Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
			conndbcencom= null;
		}

		return bOk;
	} // Fin de closeConnections()


	/**
	*Se ejecutan todos los bloques referenciados (ReferencedQuerys) asociados a esta instanciacion.
	*<br>Este metodo es privado y se invoca desde este mismo objeto mediante el metodo execute().
	*Se construye un Vector con los NombreQuerySQL y los ResultSet obtenidos, y este Vector se añade
	*a otro Vector que se guarda en vResultSet.
	*@return <i>true</i> Si se ejecutaron correctamente las querys.
	*@exception isf.util.GcqsQuerySystemException Error al ejecutar las querys.
	**/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux= new Vector(2);

			// Query 0
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN_QUERY");
			vResultSetQuery.add(1,psConsumos.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query 1
			Vector vResultSetQueryCalidad= new Vector(2);
			vResultSetQueryCalidad.add(0,"CENCMB_GET_CONS_PREV_LIST_QUALITY_RESULT_SIMPLE_MEN_Q");
			vResultSetQueryCalidad.add(1,psCalidad.executeQuery());
			vResultSetAux.add(1, vResultSetQueryCalidad);


			vResultSet= vResultSetAux;

		} catch (java.sql.SQLException sqlex) {
			// Error ejecutando una de las queries
			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex) {
			// Error inesperado
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}

		return true;
	} // Fin de executeQuerys(...)

} // Fin de CENCMB_GET_CONS_PREV_LIST_CONSUM_SIMPLE_MEN
