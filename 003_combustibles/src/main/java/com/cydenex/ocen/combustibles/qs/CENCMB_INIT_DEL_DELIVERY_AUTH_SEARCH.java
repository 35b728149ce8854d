/*
 * Runs one parameterised search over CENCMB_ENTREGAS rows in state 'PEN' and exposes the result
 * under the fixed name CENCMB_GET_DEL_DELIVERY_AUTH_SEARCH_QUERY. init stores the arguments and
 * language. execute then calls prepare, which checks the argument shape, opens a pooled connection
 * unless one was injected, binds seventeen values into twenty SQL placeholders and prepares the
 * statement. executeQuerys then runs it and stores a name/ResultSet pair for getResultSet and
 * getResults. closeStatements closes the statement and hands a pooled connection back; a
 * connection given through setConnection is never released here.
 */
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

/**
 * Executor for a single query; one instance holds one statement and one connection at a time, so
 * its calls must not overlap.
 */
public class CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH  implements IExecutorMethod
{
   // MEMBER VARIABLES
   private String strError = null;
   /**
    * Kept by init and by the three-argument execute.
    */
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections leave conndbcencom alone, because the caller
    * owns that connection.
    */
   private boolean bSetConnection = false ;
   private String strLanguageUser = null;
   /**
    * The only prepared statement. Each execute replaces it, and the ResultSet handed out depends
    * on it staying open until closeStatements.
    */
   private PreparedStatement ps0 = null;

   // Pool instance for management the jdbc resources
   private Pool refPool = Pool.getInstance();

   // DB instance variable. Field name must match with Connection Id in Pool instance
   private Connection conndbcencom = null;

   /**
    * Only stores state; nothing is opened or run until execute. A null strLanguage makes
    * toUpperCase throw NullPointerException.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {

     // Assign the query name to be executed
     strMethodName = strMethod;

     // Assign the user language
     strLanguageUser = strLanguage.toUpperCase();

     // Assign query arguments
     vArguments = vArgumentValues;

   }

public void setConnection(Connection conn)
   {
      // A non-null connection is used by this Episode from now on and is not released by it; a null one is ignored
     if ( conn != null)
     {
      // Runs while bSetConnection is still false on a first injection, so any connection already
      // taken from the pool goes back before it is overwritten. After an injection the call does
      // nothing.
      this.closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
     }
   }

   /**
    * One entry per query, in query order; this Episode has a single query, so the vector holds one
    * Integer.
    */
   public Vector getMaxNumberOfRecords()
   {
     // Vector of maxim number of records, one record each query
     Vector vMaxNumberOfRecords = new Vector(1);

     vMaxNumberOfRecords.add(0,new Integer(0));

     return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet( String strQueryName )
       throws NameNotFoundException
   {
     // Index 1 of the pair built in executeQuerys is the ResultSet. Before any execute, vResultSet
     // is null and this line throws NullPointerException; any other name gets
     // NameNotFoundException with code 13.
     if ( strQueryName.equals( "CENCMB_GET_DEL_DELIVERY_AUTH_SEARCH_QUERY" ) )
       // The blockId should be a constant
       return ((ResultSet)(((Vector) vResultSet.get(0)).get(1)));
     else throw new NameNotFoundException(13,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException
   {
     // Uses a forward-only cursor by default.
     return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
            // execute the Episode with the arguments loaded at init time
            prepare( nBrowseMode );
            // Runs with the arguments stored by init and does not call closeStatements first.
            return executeQuerys();
       }
       catch(GcqsQuerySystemException ex)
       { throw ex; }
       catch (SQLException ex)
       { throw new GcqsQuerySystemException(-1,ex.toString()); }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
     // Same forward-only default as the no-argument form.
     return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
    try
      {

      // Clear the statements and connections for use them again.
      closeStatements();

      strMethodName      = strMethod;

      vArguments         = vArgumentsParam;

      prepare( nBrowseMode );

      return executeQuerys();

      }
      catch(GcqsQuerySystemException ex)
      { throw ex; }
      catch (SQLException ex)
      { throw new GcqsQuerySystemException(-1,ex.toString()); }

   }


   /**
    * Outer vector with one element, itself a vector of [query name, ResultSet]; null until an
    * execute succeeds.
    */
   public Vector getResults()
   {
       return vResultSet;
   }


   /**
    * Closes ps0 and then releases the connection. A failure in either step ends in an SQLException
    * carrying the collected message text.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();

      boolean bError = false;

      try
      {
         if (ps0 != null)
         {
            ps0.close();
         }
      }
      catch(SQLException sqlex)
      {
         strError = strError +
                    "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close failed, so a later call does not try to close the same statement
      // again.
      ps0 = null;

      if (bError || !closeConnections())
      {
         throw new SQLException(strError);
      }
   }

   /**
    * Order matters: the block count is checked before a connection is taken, but the
    * seventeen-value check comes after the connection opens.
    */
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
   {
     // number of query this Episode
     if (vArguments.size() != 1)
     {
       // vArguments must contain exactly one block, one per query. For example, a vector holding
       // two blocks fails here with code 6.
       throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
     }

     if (! openConnections())
     {
        // strError was filled by openConnections with the pool's message.
        throw new SQLException(strError);
     }

     // Setting the query token
     String sQueryToken0 = "SELECT   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.COD_ALMACEN ,   CENCMB_ENTREGAS.COD_REFERENCIA ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   CENCMB_ENTREGAS.N_SUMIN ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_PETICIONES_COMB ,   CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   CENCMB_ENTREGAS.CANTIDAD_REFER ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_ENTREGAS.COD_TERM_EN_CON ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,   CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,   CENCMB_MEDIO_ENTREGA.COD_ID_TREN,   CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,   CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,   CENBDM_V_MEDIDAS.DES_MEDIDA,   CENBDM_V_MEDIDAS.COD_UNIDAD,   CENBDM_V_MEDIDAS.ARV_UNIDAD,   CENCMB_MEDIO_ENTREGA.COD_ALBARAN   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB ,   CENCMB_PETICIONES_COMB ,   CENCMB_MEDIO_ENTREGA ,   CENCMB_CALIDAD_MUESTRAS,   CENBDM_V_MEDIDAS,   CENCMB_PARAM_TEST_CALIDAD   WHERE   CENCMB_UNIDAD_SUMIN.COD_EMPRESA=?   AND   CENCMB_ENTREGAS.COD_ESTADO='PEN'   AND   (CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? OR   (? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp')    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_del')))   AND   (? <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp') OR    (? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp')    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')    AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')    AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')    AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')    AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')    AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')))   AND   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ?   AND    ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) = ? )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) = ? )   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND    ( ? = '%' OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = ? OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'AL')   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND    (   CENCMB_ENTREGAS.COD_ALMACEN=?   OR    ( ? IS NULL AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL )    )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_SUMIN) = ? )   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   AND   CENCMB_MEDIO_ENTREGA.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   AND   CENCMB_MEDIO_ENTREGA.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION   AND   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS ( + ) = CENCMB_ENTREGAS.N_ENTREGAS   AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+)= CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   AND   CENBDM_V_MEDIDAS.COD_MEDIDA (+)= CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   ORDER BY N_ENTREGAS";

     // Every LAN_i18N token in the text is swapped for the upper-cased language. The query above
     // contains none, so the text comes back unchanged.
     sQueryToken0 = CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);



     // Values in this block are positional, indexes 0 to 16. Index 4 must be a String[]; every
     // other index must be a String.
     Vector vQueryArgument=(Vector) vArguments.get(0);

     // Seventeen values fill twenty placeholders because some values are bound more than once.
     if (vQueryArgument.size() != 17)
     {
       throw new GcqsQuerySystemException(1,"Invalid number of arguments");
     }
     // Bind the query arguments into the SQL template; bArrayExpected tells which kind of value a failed cast was for
     boolean bArrayExpected = false;
     try
     {
           PatternTemplateSQL ptSQL0=new PatternTemplateSQL(sQueryToken0);

           // Placeholder order follows the '?' marks. Value 0 is the company code; value 1 is the
           // movement type and fills the four movement comparisons 1–4; value 2 is the fuel type.
           bArrayExpected = false;ptSQL0.setArgument(0,(String) vQueryArgument.get(0),1);
           bArrayExpected = false;ptSQL0.setArgument(1,(String) vQueryArgument.get(1),0);
           bArrayExpected = false;ptSQL0.setArgument(2,(String) vQueryArgument.get(1),0);
           bArrayExpected = false;ptSQL0.setArgument(3,(String) vQueryArgument.get(1),0);
           bArrayExpected = false;ptSQL0.setArgument(4,(String) vQueryArgument.get(1),0);
           bArrayExpected = false;ptSQL0.setArgument(5,(String) vQueryArgument.get(2),0);
           // Value 3 goes to "? = '1'"; passing '1' disables the subtype IN filter that follows.
           bArrayExpected = false;ptSQL0.setArgument(6,(String) vQueryArgument.get(3),0);
           bArrayExpected = true;
           // A zero-length subtype array is refused with code 19 before binding. A non-array value
           // here fails the cast and is reported with code 11.
           if (((String[]) vQueryArgument.get(4)).length == 0)
           {
             throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
           }
           ptSQL0.setArgumentArray(7,(String[]) vQueryArgument.get(4),0);
           // Values 5/6, 7/8, 9/10 and 13/14 come in pairs: the first is tested against '%' as a
           // wildcard and the second is the value to match. For example, 5='%' skips the
           // N_COMBUSTIBLE filter whatever value 6 holds.
           bArrayExpected = false;ptSQL0.setArgument(8,(String) vQueryArgument.get(5),0);
           bArrayExpected = false;ptSQL0.setArgument(9,(String) vQueryArgument.get(6),0);
           bArrayExpected = false;ptSQL0.setArgument(10,(String) vQueryArgument.get(7),0);
           bArrayExpected = false;ptSQL0.setArgument(11,(String) vQueryArgument.get(8),0);
           // Value 10 is the unit type; a row whose unit type is 'AL' also passes.
           bArrayExpected = false;ptSQL0.setArgument(12,(String) vQueryArgument.get(9),0);
           bArrayExpected = false;ptSQL0.setArgument(13,(String) vQueryArgument.get(10),0);
           // Values 11 and 12 both feed the store check. 11 is compared with COD_ALMACEN; 12 being
           // NULL also lets rows whose store is NULL through.
           bArrayExpected = false;ptSQL0.setArgument(14,(String) vQueryArgument.get(11),0);
           bArrayExpected = false;ptSQL0.setArgument(15,(String) vQueryArgument.get(12),0);
           bArrayExpected = false;ptSQL0.setArgument(16,(String) vQueryArgument.get(13),0);
           bArrayExpected = false;ptSQL0.setArgument(17,(String) vQueryArgument.get(14),0);
           // Values 15 and 16 are 'YYYY-MM-DD' dates. The end gets ' 23.59.59' appended, so
           // "2020-01-01" to "2020-01-01" covers that whole day.
           bArrayExpected = false;ptSQL0.setArgument(18,(String) vQueryArgument.get(15),0);
           bArrayExpected = false;ptSQL0.setArgument(19,(String) vQueryArgument.get(16),0);

           try
           {
               // Prepared with the caller's browse mode and read-only concurrency.
               ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
               // In JDBC, zero means no row limit.
               ps0.setMaxRows(0);
             }
             catch (NotEnoughArgumentsException neaex)
             {
               // A NotEnoughArgumentsException is turned into an SQLException, so execute reports
               // it with code -1.
               throw new SQLException(neaex.toString());
             }
       }
     catch (ClassCastException ex)
     {
       // bArrayExpected is set just before each cast, so this picks code 11 for a failed String[]
       // cast and code 12 for a failed String cast.
       throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),(bArrayExpected ? "An array value" : "A primitive value")+" was expected");
     }
     return;
   }

	/**
	 * Replaces every non-overlapping occurrence, left to right. For example, ("A_X_B_X", "X",
	 * "ES") gives "A_ES_B_ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // Needed because indexOf("") matches at startIdx, which would never advance, so the loop
	    // below would run forever.
	    if ( aOldPattern.equals("") ) { return aInput; }
	    
	    StringBuffer    result         = new StringBuffer();
	    // startIdx and idxOld delimit various chunks of aInput; these 
	    // chunks always end where aOldPattern begins
	    int             startIdx       = 0;
	    int             idxOld         = 0;
	    
	    // Go through aInput and replace all occurances of aOldPattern 
	    // with the new String specified by aNewPattern
	    while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	    {
	    	// grab a part of aInput which does not include aOldPattern
	        result.append( aInput.substring(startIdx, idxOld) );
	        
	        // add aNewPattern to take place of aOldPattern
	        result.append( aNewPattern );
	        
	        // reset the startIdx to just after the current match, to 
	        // see if there are anymore occurances of aOldPattern
	        startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the tail after the last match, or the whole input when nothing matched.
	    result.append( aInput.substring(startIdx) );
	    
	    return result.toString();
	}

   /**
    * Takes a connection from the pool only when none was injected and none is held yet. On failure
    * it records the message and returns false.
    */
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (! bSetConnection )
      {
          try
          {
             if (conndbcencom == null)
             {
               // The pool key "dbcencom" must match the key used in closeConnections.
               conndbcencom = refPool.getConnection("dbcencom",
			"CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH");
             }
          }
          catch(Exception excp)
          {
             strError = strError +
                       "Msg=" + excp.getMessage() + "\r\n";

             bOk = false;
          }
       }
       return bOk;
   }

   /**
    * Returns a pooled connection to the pool; an injected one is left untouched and true is
    * returned.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();

      if (! bSetConnection )
      {
        try
        {
          if (conndbcencom != null)
          {
            refPool.freeConnection("dbcencom",
                                   "CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH",
                                   conndbcencom);
          }
        }
        catch(Exception excp)
        {
           strError = strError +
                      "Msg=" + excp.getMessage() + "\r\n";
           bOk = false;
        }
        // Cleared even if freeConnection failed, so the next openConnections asks the pool for a
        // new connection.
        conndbcencom = null;
      }

     return bOk;
   }

   /**
    * Runs ps0 and wraps the ResultSet with its query name, in the shape getResultSet reads. A null
    * ps0 ends up as code -2.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = null;

        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENCMB_GET_DEL_DELIVERY_AUTH_SEARCH_QUERY");
        vResultSetQuery.add(1,ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);

        // Assigned only after executeQuery succeeds, so a failed run leaves the previous results
        // in place.
        vResultSet = vResultSetAux;

      }
      catch (SQLException sqlex)
      {
        // Database errors map to code -1 and any other exception to code -2; on success the method
        // always returns true.
        throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch (Exception ex)
      {
        throw new GcqsQuerySystemException(-2,ex.toString());
      }

      return true;
   }

}
