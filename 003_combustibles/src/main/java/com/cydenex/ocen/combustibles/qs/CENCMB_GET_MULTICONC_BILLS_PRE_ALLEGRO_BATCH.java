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

/** Query Ejecutora
 *<HTML><BR><B><U>Descripcion:</U></B><BR></HTML>
 * Get ficheros multiconc no visados e impagos para reintentar el envio a allegro
<HTML><BR><B><U>  Argumentos Blocks:</U></B><BR></HTML>
1 Left Side SubQuery
 */

public class CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection dbConnection=null;

	/** Inicializa el objeto, llamado antes de ejecutar la query.
	 * @param strMethod nombre de la query a ejecutar.
	 * @param vArgumentValues vector con vectores para cada left subquery.
	 * @param lUserId ID del usuario que ejecuta la query.
	 * @param strUserName nombre del usuario.
	 * @param lProfileId perfil del usuario.
	 * @param strLanguage lengua.
	 * @param strCountry pais.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/** Metodo opcional, utilizado para que la clase tenga la misma transaccion de otra conexion.
	 * @param conn Connection a utilizar.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pool connection held is returned first, and
		// from then on the caller owns the connection: openConnections and closeConnections leave
		// it alone.
		if(conn!=null) {
			closeConnections();
			dbConnection=conn;
			bSetConnection=true;
		}
	}

	/** Devuelve el numero maximo de registros.
	 * @return Vector de 1 elemento:
	 * <UL>
	 * <LI>Integer numero maximo de registros solicitados por la query (0, sin limites).
	 * </UL>
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
	  	
		// 0 means no limit on records, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
	  	
		return vMaxNumberOfRecords;
	}

	/** Metodo utilizado para coger el resultado con un nombre determinado.
	 * @param strQueryName nombre de la query devuelta para ese resultset.
	 * @return el ResultSet con los datos.
	 * @throws NameNotFoundException si el nombre no se ha encontrado.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH")) {
			// Valid only after a successful execute; before that vResultSet is null and this
			// throws NullPointerException.
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			// Any name other than this query's own gives code 13.
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/** Ejecuta todas las querys.
	 * @return true si todo ha ido bien.
	 * @throws GcqsQuerySystemException si se produce una excepcion interna.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// prepare receives the browse mode but does not use it.
		return execute(1003);
	}

	/** Ejecuta todas las querys.
	 * @param nBrowseMode modo de lectura de la tabla (no se usa).
	 * @return true si todo ha ido bien.
	 * @throws GcqsQuerySystemException si se produce una excepcion interna.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/** Ejecuta todas las querys.
	 * @param strMethod nombre de la query.
	 * @param vArgumentsParam parametros de la query.
	 * @return true si todo ha ido bien.
	 * @throws GcqsQuerySystemException si se produce una excepcion interna.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,1003);
	}

	/** Ejecuta todas las querys.
	 * @param strMethod nombre de la query.
	 * @param vArgumentsParam parametros de la query.
	 * @param nBrowseMode modo de lectura de la tabla (no se usa).
	 * @return true si todo ha ido bien.
	 * @throws GcqsQuerySystemException si se produce una excepcion interna.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes its ResultSet and returns a pool
			// connection this object opened; prepare then opens a new one.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/** Devuelve todos los resultados (ResultSets).
	 * @return Vector de vectores, uno para cada query ejecutada con los resultados de la query:
	 * <UL>
	 *   <LI>Elemento 0: nombre de la query ejecutada.
	 *   <LI>Elemento 1: ResultSet de la ejecucion de esa query.
	 * </UL>
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/** Cierra todos los prepared statements. Llamar despues de leer los datos.
	 * @throws SQLException si se produce algun error al cerrar.
	 */
	public void closeStatements() throws SQLException {
	    	strError=new String();
	    	boolean bError=false;	

		try {
			if(preparedStatement!=null) preparedStatement.close();
	    	} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
	    	}
		// Cleared even when close failed, so the next call does not close it again.
		preparedStatement=null;

	    	// Throws if the statement failed to close or the pool connection could not be freed.
	    	if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/** Prepara los preparedstatements 
	 * @param nBrowseMode modo de lectura de la tabla.
	 * @throws SQLException si hay errores inseperados de la BDD.
	 * @throws GcqsQuerySystemException si se produce una excepcion interna.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
  		String query;
		Vector queryArguments;		
		byte nNumberBlocksExpected=1;	
		String strFechaDesde;
		String strFechaHasta;
		String[] estados;
		String strCodEmpresa;
		String strNSumin;
		boolean bArrayExpected=false;

		// Comprueba el numero de bloques de argumentos
		if(vArguments.size()!= (int)nNumberBlocksExpected)
	      		throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match");
	  
		// Abre las conexiones
		if(!openConnections()) throw new SQLException(strError);

		// The single block must hold exactly 5 values in this order: from date, to date, String[]
		// of states, company code and supply number.
		queryArguments=(Vector)vArguments.get(0);

		// Comprueba el numero de argumentos del bloque
		if(queryArguments.size()!=5)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		// Recoge los argumentos
		try {
			// The flag is set before each cast, so the catch can report whether the failed value
			// was the array (code 11) or a single value (code 12).
			bArrayExpected=false; strFechaDesde=(String)queryArguments.get(0);
			bArrayExpected=false; strFechaHasta=(String)queryArguments.get(1);
			bArrayExpected=true;  estados=(String[])queryArguments.get(2);
			// Code 19. The states array feeds the IN list and needs at least one entry.
			if(estados.length==0)
				throw new GcqsQuerySystemException(
					19,
					"Empty arrays not allowed");
			bArrayExpected=false; strCodEmpresa=(String)queryArguments.get(3);
			bArrayExpected=false; strNSumin=(String)queryArguments.get(4);
		} catch(ClassCastException ex) {
	  				throw new GcqsQuerySystemException(bArrayExpected?
							   11:
							   12,
							   (bArrayExpected?"An array value":"A primitive value")+
							   " was expected");
		}

		// Builds one placeholder per state for the IN list, so 3 states give "?, ?, ?". The empty
		// array was already rejected, because it would leave "IN ( )".
		StringBuffer sbEstados=new StringBuffer();
		for(int i=0;i<estados.length;i++) {
			if(i>0) sbEstados.append(", ");
			sbEstados.append("?");
		}

		// Selects parents not blocked, not regularised and not yet marked as sent with the OK
		// value (a null flag counts as '0'). A parent qualifies if it is registered with between 1
		// and UVF-1 visados, the last one in the range. It also qualifies if it has daughters and
		// either all are pre-visadas with the last in range, or pre-visadas plus visadas cover all
		// of them without all being visadas, with the last visado in range. All ranges are
		// inclusive, and dates are passed as 'YYYY-MM-DD' text. A version with no matching rows
		// gets 01/01/1900, so it only matches a range reaching back that far.
		query = "SELECT P.N_FACT_MULTICONC_PADRE "+
  				 "  FROM "+
  				 "   CENCMB_FACT_MULTICONC_PADRE P, "+
   				 "   (SELECT P.N_FACT_MULTICONC_VERSION, P.NUM_HIJAS, P.NUM_HIJAS_PREVISADAS, P.FEC_ULTIMO_PREVISADO, "+
    			 "			 NVL(C.NUM_HIJAS_VISADAS, 0) AS NUM_HIJAS_VISADAS, "+
    			 "			 NVL(C.FEC_ULTIMO_VISADO, TO_DATE('01011900','DDMMYYYY')) AS FEC_ULTIMO_VISADO "+
    			 "	   FROM "+
    			 "		(SELECT P.N_FACT_MULTICONC_VERSION, P.NUM_HIJAS, "+
     			 "				NVL(B.NUM_HIJAS_PREVISADAS, 0) AS NUM_HIJAS_PREVISADAS, "+
     			 "				NVL(B.FEC_ULTIMO_PREVISADO, TO_DATE('01011900','DDMMYYYY')) AS FEC_ULTIMO_PREVISADO "+
     			 "		FROM "+
      			 "			(SELECT 	P.N_FACT_MULTICONC_VERSION, "+
      			 "						NVL(A.NUM_HIJAS, 0) AS NUM_HIJAS "+
      			 "				FROM "+
     			 "				CENCMB_FACT_MULTICONC_PADRE P, "+
     			 "				/* Numero de hijas */ "+
     			 "				(SELECT FMH.N_FACT_MULTICONC_VERSION, COUNT(*) AS NUM_HIJAS "+
     			 "					FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F "+
     			 "					WHERE "+ 
     			 "					F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "+
     			 "					GROUP BY FMH.N_FACT_MULTICONC_VERSION "+
     			 "				) A "+
     			 "				WHERE "+
     			 "				/* Right Join */ "+
     			 "				P.N_FACT_MULTICONC_VERSION = A.N_FACT_MULTICONC_VERSION (+) "+
     			 "				) P, "+
     			 "			/* Numero de hijas previsadas y fecha \u00bfltimo previsado */ "+
     			 "			(SELECT N_FACT_MULTICONC_VERSION, COUNT(*) AS NUM_HIJAS_PREVISADAS, MAX(FECHA) AS FEC_ULTIMO_PREVISADO "+
     			 "			 FROM ( "+
    			 "					SELECT FMH.N_FACT_MULTICONC_VERSION, F.N_FACT_VERSION, COUNT(*) AS NUM_VISADOS, MAX(FV.FECHA) AS FECHA "+
     			 "					FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F, CENCMB_FACT_VISADOS FV "+
    			 "					WHERE  "+
    			 "					F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND "+ 
     			 "					F.N_FACT_VERSION = FV.N_FACT_VERSION AND "+
     			 "					F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul') AND "+
     			 "					F.FEC_REGUL IS NULL "+
     			 "					GROUP BY FMH.N_FACT_MULTICONC_VERSION, F.N_FACT_VERSION "+ 
    			 "			) "+
    			 "			WHERE NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM - 1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') "+ 
    			 "			GROUP BY N_FACT_MULTICONC_VERSION "+
    			 "			) B "+
   				 "			WHERE "+
   				 "			/* Right Join */ "+
   				 "			P.N_FACT_MULTICONC_VERSION = B.N_FACT_MULTICONC_VERSION (+) "+
   				 "		) P, "+
   				 "		/* Numero de hijas visadas y fecha \u00bfltimo visado */ "+ 
   				 "		(SELECT N_FACT_MULTICONC_VERSION, COUNT(*) AS NUM_HIJAS_VISADAS, MAX( FECHA) AS FEC_ULTIMO_VISADO "+
   				 "			FROM (  "+
   				 "			SELECT FMH.N_FACT_MULTICONC_VERSION, F.N_FACT_VERSION, MAX(H.FEC_CAMBIO) AS FECHA "+
    			 "			FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F, CENCMB_HISTORICOS H "+
    			 "			WHERE  "+
    			 "			FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND  "+
    			 "			F.N_FACT_VERSION = H.N_FACTURAS AND  "+
    			 "			F.COD_ESTADO = H.COD_ESTADO AND  "+
    			 "			F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse') AND  "+
    			 "			F.FEC_REGUL IS NULL  "+
    			 "			GROUP BY FMH.N_FACT_MULTICONC_VERSION, F.N_FACT_VERSION) "+ 
    			 "			GROUP BY N_FACT_MULTICONC_VERSION) C    "+   			 
   				 "	  WHERE "+
   				 "			/* Right Join */ "+
   				 "			P.N_FACT_MULTICONC_VERSION = C.N_FACT_MULTICONC_VERSION (+) "+
   				 "		) D  "+
  				 "  WHERE "+
  				 "   P.N_FACT_MULTICONC_VERSION = D.N_FACT_MULTICONC_VERSION AND "+
  				 "   ( /* Cuando la padre esta Previsada, es decir, estado de la padre es registrada y no tiene todos los visados */ "+
  				 "   (P.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_EST_FM_REGISTRADA') AND "+
   				 "   EXISTS ( "+
   				 "   SELECT FMV.N_FACT_MULTICONC_VERSION, COUNT(*) AS NUM_VISADOS, MAX(FMV.FECHA) AS FEC_ULTIMO_VISADO "+
   				 "   FROM CENCMB_FACT_MULTICONC_VISADOS FMV "+
   				 "   WHERE FMV.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION "+
   				 "   GROUP BY FMV.N_FACT_MULTICONC_VERSION "+
   				 "   HAVING COUNT(*) BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF') AND "+
   				 "   MAX(FMV.FECHA) BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') "+	
   				 "   ) "+
  				 "   )  "+
  				 "   OR  "+
  				 "   /* O cuando tiene hijas */  "+
  				 "   ( D.NUM_HIJAS > 0 AND  "+
  				 "   /* Y todas las hijas previsadas */  "+
  				 "   (( D.NUM_HIJAS = D.NUM_HIJAS_PREVISADAS  "+   
  				 "   AND D.FEC_ULTIMO_PREVISADO BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') )    "+
  				 "   OR  "+
  				 "   /* O el numero de hijas es igual al numero de hijas visadas mas el numero de hijas previsadas, sin estar todas visadas */  "+
  				 "   ( D.NUM_HIJAS = D.NUM_HIJAS_PREVISADAS + D.NUM_HIJAS_VISADAS AND D.NUM_HIJAS_VISADAS < D.NUM_HIJAS "+
  				 "   AND D.FEC_ULTIMO_VISADO BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') )) "+
   				 "   )  "+
  				 "  ) AND  "+
  				 "	P.COD_ESTADO IN ("+sbEstados.toString()+" ) AND  "+ /*estados*/
  				 "  P.COD_EMPRESA = ? AND  "+ /*cod empresa*/
   				 "	P.N_SUMIN = ? AND  "+ /*N_SUMIN*/  
   				 "	P.BLOQUEADO = 0 AND  "+
   				 "	NVL(P.ENVIO_ALLEGRO, '0') <> (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ENV_FACT_GAS_ALLEGRO_OK') AND "+
  				 "  P.FEC_REGUL IS NULL ";

		// The query text shown holds no "LAN_i18N", so it comes back unchanged.
		query=replaceLanguage(query,"LAN_i18N",strLanguageUser);

		// Crea el prepared statement y asigna los argumentos
		preparedStatement=dbConnection.prepareStatement(query);
		// 0 removes the driver row limit.
		preparedStatement.setMaxRows(0);
		int nIndex=1;
		// Binding order must match the order of the placeholders in the text: three from/to date
		// pairs first, then one per state, then company, then supply. With 2 states there are 6 +
		// 2 + 2 = 10 parameters, company at 9 and N_SUMIN at 10.
		for(int i=0;i<3;i++) {
			preparedStatement.setString(nIndex++,strFechaDesde);
			preparedStatement.setString(nIndex++,strFechaHasta);
		}
		for(int i=0;i<estados.length;i++) {
			preparedStatement.setString(nIndex++,estados[i]);
		}
		preparedStatement.setString(nIndex++,strCodEmpresa);
		preparedStatement.setString(nIndex++,strNSumin);
	}	

	/** Reemplazo de strings para aplicar la lengua de consulta.
	 * @param aInput texto a analizar.
	 * @param aOldPattern texto a buscar.
	 * @param aNewPattern texto para sustituir <CODE>aOldPattern</CODE> del texto <CODE>aInput</CODE>.
	 * @return texto resultado despues de aplicar el reemplazamiento.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
		// An empty pattern would match at every index without advancing startIdx, and the loop
		// would never end.
		if (aOldPattern.equals("")) return aInput;
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Scanning resumes after the match, so replacements never overlap: replacing "aa" with
			// "b" in "aaa" gives "ba".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));

		return result.toString();
    	} 

	/** Abre las conexiones genericas. No abre la conexion de cada query individual, solo la generica de la Base de Datos
	 * que sustituye a las anteriores. No abre conexiones propias si hay una abierta de fuera.
	 * @return true si se abrio correctamente, false si ocurrioun error.
	 */
	private boolean openConnections() {
	     	boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {
				// An already open pool connection is reused rather than requested again.
				if(dbConnection==null)
					dbConnection=refPool.getConnection("dbcencom","CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH");
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return bOk;
    	}
    	
	/** Cierra las conexiones genericas. Si se abrio una conexion de fuera no la cierra y si se abrieron conexiones propias,
	 * las libera y las pone a null.
	 * @return true si no ocurrio ningun error, false si hubo algun error (pero se liberan las conexiones igualmente).
	 */
    	private boolean closeConnections() {
	     	boolean bOk=true;

		strError=new String();
		if(!bSetConnection) {
			try {					
				if(dbConnection!=null)
					refPool.freeConnection("dbcencom","CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH",dbConnection);
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a
			// fresh one.
			dbConnection=null;
		}
   	
		return bOk;
	}

   	/** Ejecuta las querys y las almacena en vResultSet.
   	 * @throws GcqsQuerySystemException si ocurrio algun error en la ejecucion
   	 * @return true si todo fue bien.
   	 */	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// One entry per query, each a pair {query name, ResultSet}, as getResults documents.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_MULTICONC_BILLS_PRE_ALLEGRO_BATCH");
			// The ResultSet stays open and belongs to preparedStatement; read it before
			// closeStatements, which closes both.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;

			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(Exception ex) {
			// Any non-SQL failure, such as a statement not prepared, is reported with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
