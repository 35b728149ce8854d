package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_INF_GET_INFORME_PLANTILLA_EXTRA_METHOD implements IExecutorMethod{
       
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private String strLanguageUser = null;
        
    private PreparedStatement psQuery=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;
        
    /**
    * Sets the method name, the argument values and the user language
    */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String  strCountry) {
		strMethodName=strMethod;
		// strLanguage must not be null. The upper-cased value later replaces LAN_i18N in the query
		// text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
        
       
    /** Sets the connection if you want to use a statement connection outside the Query object. When using this method
    * the connection object must be disposed manually by the user.*/        
    public void setConnection(Connection conn) {
        // A null connection is ignored. Any pooled connection is released first. From then on this
        // object never takes or frees pool connections, so the caller must close the one given.
        if (conn!=null) {
            closeConnections();     
            conndbcenbdi=conn;                                  
            bSetConnection=true;
       }
	}

    
    /**Gets the MaxNumberOfRecords parameter associated to this domain method.*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		// 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
    * Returns the result set associated to a query identifier
    * <@param strQueryName Query name
    * <@throw NameNotFoundException If the name does not have associated any query
    * <@return Returns a java.sql.ResultSet
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {						
        // Only this one name is known. Results exist only after a successful execute; before that
        // vResultSet is null. The pair holds the name at 0 and the ResultSet at 1.
        if (strQueryName.equals("CENBDT_INF_GET_INFORME_PLANTILLA_EXTRA"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13,strQueryName);
	}
        
	/**
    * Executes the associated querys. The ResultSet are managed as forward navigation. 
    * <@return boolean  returns true if the execution succeeds.
    * <@throw GcqsQuerySystemException Throws GcqsQuerySystemException when the argument arrays are not coherent. Such as the SQLExceptions
    */
    public boolean execute() throws GcqsQuerySystemException {		
        // Forward-only results; init must have supplied the arguments first.
        return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
    
	/** 
    * Executes the associated querys. The ResultSet navigation is set by nBrowseMode. 
    * <@return boolean  returns true if the execution succeeds.
    * <@throw GcqsQuerySystemException Throws GcqsQuerySystemException when the argument arrays are not coherent. Such as the SQLExceptions
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
       try {
		  prepare(nBrowseMode);
		  return executeQuerys();
       } catch (GcqsQuerySystemException ex) {
		  throw ex;
       } catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString());}            
	}

    /**
    * Executes the associated querys. The ResultSet are managed as forward navigation. 
    * <@return boolean  returns true if the execution succeeds.
    * <@throw GcqsQuerySystemException Throws GcqsQuerySystemException when the argument arrays are not coherent. Such as the SQLExceptions
    */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}    
       
    /** Executes the associated querys. The ResultSet navigation is set by nBrowseMode. 
    * <@return boolean  returns true if the execution succeeds.
    * <@throw GcqsQuerySystemException Throws GcqsQuerySystemException when the argument arrays are not coherent. Such as the SQLExceptions
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
       try {
		  // Closing the previous statement also closes the result set from the previous run. A
		  // pooled connection is released here and taken again by prepare.
		  closeStatements();
		  strMethodName=strMethod;
		  vArguments=vArgumentsParam;		   			  
		  prepare(nBrowseMode);
		  return executeQuerys();
       } catch (GcqsQuerySystemException ex) {
		  throw ex;
       } catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString());}            
	}
    /**
    * Returns a vector with the java.sql.Resulset which have as value part of the vector parameter for each query
    * <@return java.util.Vector  vector with the java.sql.Resulset which have as value part of the vector parameter for each query
    */
	public Vector getResults() {	
		return vResultSet;
	}

	
	/**
	* Closes the associated JDBC statements
    * <@throw SQLException Throws SQLException when a JDBC error occurs
    */
    public void closeStatements() throws  SQLException {    
        strError=new String();
		boolean bError=false;
        try {if (psQuery!=null) psQuery.close();
        } catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
        }
        psQuery=null;
				
		// Throws if the statement failed to close or the pool release failed; the statement
		// reference is cleared either way.
		if (bError || !closeConnections()) throw new SQLException(strError);				
    }
    
     /**
    * It is executed before to call executeQuerys() to prepare the statement
    * <@param nBrowseMode Execution mode to set the statement result set behaviour
    * <@throw SQLException Throws SQLException when a JDBC error occurs
    * <@throw GcqsQuerySystemException When any syntax error is detected in the argument arrays
    */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly one argument block, since this method runs a single query.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections()) {
			throw new SQLException(strError);
		}
        // Templates without a row in the extra table are left out. The batch table is outer-joined
        // and only its rows with a PROGRAMACION take part, so a template without one still appears
        // with null batch columns. Subject and body come from the batch row when MODO_ENVIO_CORREO
        // equals the BDI_INFORME_ENVIO_BATCH constant, otherwise from the extra table. Panel and
        // schedule come from the batch row for that mode or BDI_INFORME_ENVIO_ONLINE_BATCH, else
        // null. The DESC_NODO and NUM_NIVEL subqueries fail the statement if an ID_NODO matches
        // more than one element.
        String sQuery = "SELECT   " +
						"\t CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA,   " +
						"\t DESCRIPCION,   " +
						"\t CENBDT_INFORME_PLANTILLA.ID_DOCUM,   " +
						"\t TITULO_DOCUM AS DESC_DOCUM,   " +
						"\t ID_NODO,    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS DESC_NODO,   " +
						"\t COD_TIPO_INFORME,   " +
						"\t COD_CLASS_INFORME,   " +
						"\t MODULO,   " +
						"\t CENBDT_INFORME_PLANTILLA.OPTIMIST_LOCK,   " +
						"\t (SELECT NUM_NIVEL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS NUM_NIVEL,   " +
						"\t ACTIVO,   " +
						"\t ALMACENAR,   " +
						"\t CLASE_DOMINIO,   " +
						"\t ENVIO_CONTENT,   " +
						"\t INFO_ADICIONAL,   " +
						"\t FLG_MULTIPLANTILLA,   " +
						"\t CRITERIO_FECHA,   " +
						"\t CENBDT_INFORME_PLANTILLA.VERSIONADO   " +
	                    ", cenbdt_informe_plantilla_extra.GUARDAR_FICHERO_ENVIO " +
	                    "   , cenbdt_informe_plantilla_extra.MODIFICAR_CONCEPTOS " +
	                    "   , cenbdt_informe_plantilla_extra.MODIFICAR_MEDIDAS " +
	                    "   , cenbdt_informe_plantilla_extra.ENVIAR " +
	                    "   , cenbdt_informe_plantilla_extra.GUARDAR " +
	                    "   , cenbdt_informe_plantilla_extra.GENERAR " +
	                    "   , cenbdt_informe_plantilla_extra.MODO_ENVIO_CORREO " +
	                    "   , cenbdt_informe_plantilla_extra.PERIODICIDAD " +
	                    "   ,DECODE(MODO_ENVIO_CORREO, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_BATCH'), cenbdt_inf_plan_batch.ASUNTO, cenbdt_informe_plantilla_extra.ASUNTO_CORREO) AS ASUNTO_CORREO " +
	                    "   ,DECODE(MODO_ENVIO_CORREO, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_BATCH'), cenbdt_inf_plan_batch.CUERPO_CORREO, cenbdt_informe_plantilla_extra.CUERPO_CORREO) AS CUERPO_CORREO " +
	                    "   ,DECODE(MODO_ENVIO_CORREO, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_BATCH'), cenbdt_inf_plan_batch.panel, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_ONLINE_BATCH'), cenbdt_inf_plan_batch.panel, null) AS PANEL " +
	                    "   ,DECODE(MODO_ENVIO_CORREO, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_BATCH'), cenbdt_inf_plan_batch.programacion, (select valor from cenbdt_global_cte where global_cte = 'BDI_INFORME_ENVIO_ONLINE_BATCH'), cenbdt_inf_plan_batch.programacion, null) AS PROGRAMACION" +
	                    ",    NVL(cenbdt_informe_plantilla_extra.ALMACENAR_GENERAR, 0) AS ALMACENAR_GENERAR " +
						"  FROM CENBDT_INFORME_PLANTILLA, CENBDT_DOCUMENTOS " +
	                    ", cenbdt_informe_plantilla_extra, cenbdt_inf_plan_batch " +
						"  WHERE    CENBDT_INFORME_PLANTILLA.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM   " +
	                    "AND cenbdt_informe_plantilla_extra.COD_INFORME_PLANTILLA = cenbdt_inf_plan_batch.COD_INFORME_PLANTILLA(+) " +
	                    "  AND cenbdt_inf_plan_batch.PROGRAMACION(+) IS NOT NULL " +
	                    "  AND cenbdt_informe_plantilla_extra.COD_INFORME_PLANTILLA = CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA " +
						"   AND    (DESCRIPCION LIKE ?    OR ? = 0)   " +
						"AND    (MODULO = ?    OR ? = 0)   " +
						"AND    (? = 0    " +
						"OR    (? = 0    " +
						"AND ID_NODO IN (SELECT ID_ELEMENTO FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
						"\t WHERE ID_ARBOL = ? ))    " +
						"OR   \t(? = 1    AND ((? = 0 AND ID_NODO = ? )   " +
						"\t\t OR   " +
						"\t\t\t (? = 1 AND ID_NODO IN ( SELECT ID_ELEMENTO   " +
						"\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
						"\t WHERE ID_ARBOL = ?   " +
						"\t START WITH ID_ELEMENTO = ?   " +
						"\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE)))))   " +
						"AND    (? = 0    " +
						"OR COD_CLASS_INFORME = ? )   " +
						"AND    (? = 0    " +
						"OR COD_TIPO_INFORME = ? )   " +
						"AND (? = 0    " +
						"OR ACTIVO = ? )    " +
						"AND    (    ? = 0    " +
						"OR CENBDT_INFORME_PLANTILLA.ALMACENAR = ?    )    " +
						"AND    (    ? = -1    or cenbdt_informe_plantilla_extra.ENVIAR = ?    )    " +
						"AND    (    ? = 0    OR cenbdt_informe_plantilla_extra.GUARDAR_FICHERO_ENVIO = ?    )    " +
						"AND    (    ? = -1    OR cenbdt_informe_plantilla_extra.MODIFICAR_CONCEPTOS = ?    )    " +
						"AND    (    ? = -1    OR cenbdt_informe_plantilla_extra.MODIFICAR_MEDIDAS = ?    )   " +
						"ORDER BY NUM_NIVEL, DESC_NODO, DESCRIPCION";
        sQuery = replaceLanguage(sQuery ,"LAN_i18N", strLanguageUser);
   		 // Read-only statement; nBrowseMode sets the scroll type, forward-only by default.
   		 psQuery=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);   		
		 psQuery.setMaxRows(0);
	}

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position without advancing, so the input is
        // returned as is.
        if ( aOldPattern.equals( "" ) ) {
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput; these chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match left to right, e.g. ("A_X_X", "X", "EN") gives
        // "A_EN_EN".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          // grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          // add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);
          // reset the startIdx to just after the current match, to see if there are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
      }

    private boolean openConnections() {
      boolean bOk=true;
      strError=new String();

      if (!bSetConnection) {
		try {
		  // A held connection is reused; only when none is held is one taken from the pool.
		  if (conndbcenbdi==null) 
	                conndbcenbdi=(Connection)refPool.getConnection("dbcenbdi","CENBDT_INF_GET_INFORME_PLANTILLA_EXTRA_METHOD");			
		} catch(Exception excp) { 
            strError+="Msg="+excp.getMessage()+"\r\n";
            bOk=false;
	    }
      }
 
      return bOk;
    }

	private boolean closeConnections() {
	  boolean bOk=true;
	  strError=new String();
	
	  if (!bSetConnection) {
	     try {
		    if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDT_INF_GET_INFORME_PLANTILLA_EXTRA_METHOD",conndbcenbdi);
	        } catch(Exception excp) { 
		        strError+="Msg="+excp.getMessage()+"\r\n";
		        bOk=false;
	      }
	      // Cleared even if the release failed, so the next open takes a new connection.
	      conndbcenbdi=null;		   
	  }
			
	  return bOk;
	}			
	
	/** 
    * It executes the query with the argument parameters set
    * <@return boolean Returns true if it is executed OK.
    * <@throw GcqsQuerySystemException When any syntax error is detected in the argument arrays
    */
  
    private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery=null;
			Vector vResultSetAux=new Vector(1);
				
			Vector vQueryArgument=(Vector)vArguments.get(0);  
			// The argument block must hold exactly 19 strings. They fill the 29 placeholders, so
			// several are bound twice. Indexes 1, 3, 9 and 11 are switches where 0 turns off the
			// description, module, class and type filters.
			if (vQueryArgument.size()!=19) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// Index 0 goes to LIKE unchanged, so any wildcards must already be in the value.
			psQuery.setString(1,(String)vQueryArgument.get(0));
			// Numbers arrive as text and pass through Double, so "3.0" binds 3 and "2.9" binds 2.
			// Text that is not a number ends as error -2.
			psQuery.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			psQuery.setString(3,(String)vQueryArgument.get(2));
			psQuery.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			// Node filter. Index 4 = 0 turns it off. Index 5 = 0 keeps the nodes of tree index 7.
			// Index 5 = 1 with index 6 = 0 keeps only node index 8, and with index 6 = 1 keeps the
			// subtree of index 8 within tree index 7.
			psQuery.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			psQuery.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
			psQuery.setLong(7,new Double((String)vQueryArgument.get(7)).longValue());
			psQuery.setLong(8,new Double((String)vQueryArgument.get(5)).longValue());
			psQuery.setLong(9,new Double((String)vQueryArgument.get(6)).longValue());
			psQuery.setLong(10,new Double((String)vQueryArgument.get(8)).longValue());
			psQuery.setLong(11,new Double((String)vQueryArgument.get(6)).longValue());
			psQuery.setLong(12,new Double((String)vQueryArgument.get(7)).longValue());
			psQuery.setLong(13,new Double((String)vQueryArgument.get(8)).longValue());
			psQuery.setLong(14,new Double((String)vQueryArgument.get(9)).longValue());
			psQuery.setString(15,(String)vQueryArgument.get(10));
			psQuery.setLong(16,new Double((String)vQueryArgument.get(11)).longValue());
			psQuery.setString(17,(String)vQueryArgument.get(12));
			// From here each value is bound twice, as switch and as compared value. For ACTIVO,
			// ALMACENAR and GUARDAR_FICHERO_ENVIO, 0 means no filter. For ENVIAR,
			// MODIFICAR_CONCEPTOS and MODIFICAR_MEDIDAS, -1 means no filter, so 0 can be searched
			// for only in those three.
			psQuery.setLong(18,new Double((String)vQueryArgument.get(13)).longValue());
			psQuery.setLong(19,new Double((String)vQueryArgument.get(13)).longValue());
			psQuery.setLong(20,new Double((String)vQueryArgument.get(14)).longValue());
			psQuery.setLong(21,new Double((String)vQueryArgument.get(14)).longValue());
			psQuery.setLong(22,new Double((String)vQueryArgument.get(15)).longValue());
			psQuery.setLong(23,new Double((String)vQueryArgument.get(15)).longValue());
			psQuery.setLong(24,new Double((String)vQueryArgument.get(16)).longValue());
			psQuery.setLong(25,new Double((String)vQueryArgument.get(16)).longValue());
			psQuery.setLong(26,new Double((String)vQueryArgument.get(17)).longValue());
			psQuery.setLong(27,new Double((String)vQueryArgument.get(17)).longValue());
			psQuery.setLong(28,new Double((String)vQueryArgument.get(18)).longValue());
			psQuery.setLong(29,new Double((String)vQueryArgument.get(18)).longValue());
			vResultSetQuery=new Vector(2);			
		    vResultSetQuery.add(0,"CENBDT_INF_GET_INFORME_PLANTILLA_EXTRA");
		    vResultSetQuery.add(1,psQuery.executeQuery());
					
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after the query runs, so a failed run keeps the earlier results.
			vResultSet=vResultSetAux;
			return true;
				
		} catch(SQLException sqlex) {					
			  // SQL failures become code -1, argument errors keep their own codes, and anything
			  // else, such as a value that is not a number, becomes -2.
			  throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) { throw ex;
		} catch(Exception ex) {
		   throw new GcqsQuerySystemException(-2,ex.toString());   
		} 
	}
}
